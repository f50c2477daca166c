import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

class MapLoader //地图加载
{

  short width;
  short cellCount;
  InputStream stream;
  byte buffer[] = null;
  byte cells[] = null;

  public MapLoader(int k)
  {
    try
    {
        String s = "/map/" + k + ".map";
        stream = getClass().getResourceAsStream(s);
        if (stream == null)
          return;

        DataInputStream data = new DataInputStream(stream);
        buffer = new byte[2];
        data.readFully(buffer, 0, 2);

        width = (short)((buffer[0] & 0xff) | ((buffer[1] & 0xff) << 8));
        buffer = null;

        buffer = new byte[4];
        data.readFully(buffer, 0, 4);

        // Four little-endian bytes are read, but the short cast keeps the low 16, so counts above
        // 32767 turn negative. cells holds two bytes per cell.
        cellCount = (short)((buffer[0] & 0xff) | ((buffer[1] & 0xff) << 8) | ((buffer[2] & 0xff) << 0x10) | ((buffer[3] & 0xff) << 0x18));
        buffer = null;
        cells = new byte[cellCount * 2];
        data.readFully(cells, 0, cellCount * 2);
        stream.close();
      }
        
    catch(IOException e) {
      e.printStackTrace();
      try { stream.close(); } catch (IOException x) {}
    }
  }
}
