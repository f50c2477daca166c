/*
 * Reads the stage file /sce/<levelIndex + 1>.rj into TileBoard pages that getPages returns. The
 * file starts with a 2-byte little-endian page count. Each page then has an 8-byte header and
 * 5-byte records that become CellData. Pages flagged 0x33 or 0x35 take their kind, in file order,
 * from the level's row of kindTable or kindTable2. A missing file leaves pages null; an
 * IOException stops reading and keeps the pages already built.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

class StageLoader
{
    public static final byte KIND_4 = 4;
	public static final byte KIND_5 = 5;
	public static final byte KIND_6 = 6;
	public static final byte KIND_7 = 7;
	public static final byte KIND_8 = 8;
	public static final byte KIND_9 = 9;
	public static final byte KIND_10 = 10;

	/**
	 * One row per level index; the nth page flagged 0x33 in that level takes the nth entry of its
	 * row.
	 */
	public static final byte[][] kindTable = {
    {KIND_5, KIND_5, KIND_9, KIND_8, KIND_10, KIND_9, KIND_5, KIND_8, KIND_5, KIND_4},
    {KIND_5, KIND_8, KIND_9, KIND_4, KIND_8, KIND_9, KIND_8, KIND_5},
    {KIND_5, KIND_9, KIND_8, KIND_5, KIND_9, KIND_5},
    {KIND_8, KIND_5, KIND_9, KIND_5, KIND_8, KIND_9, KIND_10, KIND_4, KIND_5},
    {KIND_4, KIND_5, KIND_7, KIND_5, KIND_8, KIND_5, KIND_4, KIND_10},
    {KIND_10, KIND_5, KIND_4, KIND_5, KIND_8, KIND_5, KIND_9, KIND_5, KIND_8},
    {KIND_5, KIND_4, KIND_5, KIND_9, KIND_5, KIND_10, KIND_8, KIND_5},
    {KIND_9, KIND_5, KIND_9, KIND_10},
    {KIND_9, KIND_5, KIND_8, KIND_4, KIND_5, KIND_10, KIND_9, KIND_5, KIND_8},
    {KIND_5, KIND_5, KIND_10, KIND_5, KIND_8, KIND_9, KIND_5, KIND_5, KIND_7}
	};

	/**
	 * Same scheme for pages flagged 0x35; an empty row holds no kinds for that level.
	 */
	public static final byte[][] kindTable2 = {
    new byte[0],
    new byte[0],
    {KIND_8, KIND_6, KIND_8, KIND_8, KIND_9, KIND_9, KIND_10, KIND_10, KIND_10, KIND_6, KIND_8, KIND_9},
    new byte[0],
    {KIND_9, KIND_10, KIND_10},
    new byte[0],
    new byte[0],
    {KIND_8, KIND_10, KIND_9, KIND_9, KIND_6, KIND_8, KIND_8, KIND_9, KIND_6, KIND_8, KIND_8, KIND_9, KIND_6, KIND_8, KIND_8, KIND_9, KIND_8, KIND_10, KIND_9, KIND_9, KIND_6, KIND_8, KIND_8, KIND_9, KIND_6, KIND_8, KIND_8, KIND_9, KIND_6, KIND_8, KIND_8, KIND_9},
    new byte[0],
    {KIND_9, KIND_9, KIND_10, KIND_10}
	};
	TileBoard[] pages;

	InputStream input;
	short pageCount;

	public TileBoard[] getPages() {
		return pages;
	}
	static final byte[] header = new byte[]{0, 0, 0, 16, 48, 0, 0, 0, 0, 0, 0};

	public StageLoader(int levelIndex) {
		try {
			String url = "/sce/" + (levelIndex + 1) + ".rj";

			input = getClass().getResourceAsStream(url); 
			if(null==input) return;
			DataInputStream data = new DataInputStream(input);
			byte[] buffer = null;
			buffer = new byte[2];
			data.readFully(buffer, 0, 2);
			// Little-endian: bytes 05 00 give 5 pages.
			pageCount = (short)((buffer[1]&0xff)<<8 | (buffer[0]&0xff));
			pages = new TileBoard[pageCount];
			buffer = null;

			int kindIndex = 0,kindIndex2 = 0;
			for (short i = 0; i < pageCount; i++) {
				// 8-byte page header, followed by entryCount records of 5 bytes
				buffer = new byte[8];
				data.readFully(buffer, 0, 8);
				// The record count is one unsigned byte, so a page holds 0 to 255 records.
				short entryCount = (short)(buffer[7]&0xff);
				pages[i] = new TileBoard(entryCount);
				pages[i].x = (short)((buffer[0]&0xff) | ((buffer[1]&0xff)<<8));
                                // Rescales the stored x: 170 becomes (170 - 70) / 2 + 30 = 80,
                                // and level index 9 adds another 33.
                                pages[i].x = (short)((pages[i].x-70)/2+30);
				if(levelIndex==9)pages[i].x += 33;
                                // Header byte 2 is kept as flags and also chooses which kind table
                                // applies.
                                pages[i].flags = buffer[2];
                                if(buffer[2]==0x33){
                                    pages[i].kind = kindTable[levelIndex][kindIndex++];
                                }else if(buffer[2]==0x35){
                                    pages[i].kind = kindTable2[levelIndex][kindIndex2++];
                                }
				// Bytes 3-4 give row and bytes 5-6 give tileSize, both little-endian.
				pages[i].row = (short)((buffer[3]&0xff) | ((buffer[4]&0xff)<<8));
				pages[i].tileSize = (short)((buffer[5]&0xff) | ((buffer[6]&0xff)<<8));
				buffer = null;
				buffer = new byte[entryCount * 5];
				data.readFully(buffer, 0, entryCount * 5);
				for (short j = 0; j < entryCount; j++) {
					// Each record's five signed bytes are the width followed by the four offsets.
					pages[i].entries[j] = new CellData(
							buffer[j * 5],
							buffer[j * 5 + 1],
							buffer[j * 5 + 2],
							buffer[j * 5 + 3],
							buffer[j * 5 + 4]
							);
				}
				buffer = null;
			}
			input.close();
			input = null;
		} catch (IOException e) {
			e.printStackTrace();
			try { input.close(); } catch (IOException x) {}
		}
	}
}
