/*
 * Loads image arrays from resources under image/. Epg files pass through one SpriteSheet, which is
 * loaded, read column by column and released on each call. Mpng files are a run of entries, each a
 * 2-byte little-endian length followed by PNG bytes decoded with Image.createImage. A read error
 * ends the load without an exception.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
    public short unitWidth;
    public short unitHeight;
    public short unitCount;
    public short unitIndex;
    SpriteSheet spriteSheet;
    InputStream input;

    /**
     * Reads the first four bytes as a little-endian int; the masks stop sign extension. Bytes 01
     * 02 00 00 give 0x0201 = 513.
     */
    public int readIntLE(byte[] data) {
        return (data[0]&0xff) | ((data[1]&0xff)<<8) | ((data[2]&0xff)<<16) | ((data[3]&0xff)<<24);
    }

    public ImageLoader() {
        spriteSheet = new SpriteSheet();
    }

    public Image[] loadEpgImages(String logicalName) {
        spriteSheet.load("image/" + logicalName + ".epg");
        Image[] result = spriteSheet.getImagesByColumn();
        spriteSheet.release();
        return result;
    }

    public Image[] loadMpngImages(String logicalName) {
        // The fixed table caps a file at 1000 entries; the result is trimmed to the number
        // actually decoded.
        Image[] table = new Image[1000];
        int entryCount = 0;
        InputStream input = null;
        try {
            int remaining;
            input = getClass().getResourceAsStream("image/" + logicalName + ".mpng");
            DataInputStream data = new DataInputStream(input);
            // available() is taken as the whole file size, and the loop subtracts 2 + length per
            // entry until nothing is left.
            remaining = input.available();
            // Each entry: 2-byte little-endian length followed by the PNG data
            do {
                int first = input.read();
                remaining -= 1;
                int second = input.read();
                remaining -= 1;
                // Length from two bytes: 0x10 then 0x02 gives 0x0210 = 528.
                int chunkLength = first | (second<<8);

                byte[] chunkData = new byte[chunkLength];
                data.readFully(chunkData, 0, chunkLength);
                remaining -= chunkLength;
                table[entryCount++] = Image.createImage(chunkData, 0, chunkLength);
                chunkData = null;
            }while(remaining>0);
        input.close();
        input = null;
        }catch(Exception ex){
            try { if(input != null) input.close(); } catch(IOException e) {}
        }

        Image[] out = new Image[entryCount];
        for(int i=0;i<entryCount;i++) out[i] = table[i];
        return out;
    }

    /**
     * The result has outputIndex + endIndex - startIndex + 1 slots, and the entries fill them from
     * outputIndex on. Any exception is swallowed, and slots not yet filled stay null.
     */
    public Image[] loadMpngRange(int outputIndex, String logicalName, int startIndex, int endIndex) {
        // Example: outputIndex 2, startIndex 3, endIndex 5 gives 5 slots; entries 3, 4 and 5 land
        // in slots 2, 3 and 4, and slots 0 and 1 stay null.
        Image[] out = new Image[outputIndex + endIndex - startIndex + 1];
        InputStream input = null;

        try {
            int chunkLength;
            byte[] chunkData;
            int i;
            input = getClass().getResourceAsStream("image/" + logicalName + ".mpng");
            DataInputStream data = new DataInputStream(input);
            // Each entry has to be read to reach the next, because lengths appear only inline.
            for(i=0;i<=endIndex;i++){
                chunkLength = 0;
                chunkLength |= input.read();
                chunkLength |= input.read()<<8;
                chunkData = new byte[chunkLength];

                data.readFully(chunkData, 0, chunkLength);
                // Entries before startIndex are read and skipped
                if(i>startIndex-1)out[outputIndex+i-startIndex] = Image.createImage(chunkData, 0, chunkLength);
                chunkData = null;
            }
            input.close();
            input = null;
            chunkData = null;
        }catch(Exception ex){
            try { if(input != null) input.close(); } catch(IOException e) {}
        }

        return out;
    }
}
