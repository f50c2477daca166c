/*
 * Cuts individual PNG images out of one packed resource file. load reads the whole file into
 * memory, takes seven little-endian ints from its 28-byte header and works out where the per-row
 * records begin. getImage then builds a standalone PNG for one column and row by joining the
 * shared leading bytes, that column's chunk, an optional extra block, the row's chunk and the
 * shared trailer, patching width, height and CRCs before Image.createImage decodes it. load must
 * run before getImage, and release drops the loaded bytes.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 *
 * <p> 说明:精灵 </p>
 */
public class SpriteSheet {
    private DataInputStream input = null;
    private InputStream resourceStream = null;
    private byte data[];
    private byte header[]; // 帧信息头
    private int fileSize;
    private int columns;
    private int rows;

    private int totalSize; // 大小
    private int frameSize;
    private int tableSize;
    private int widthHeaderSize;
    private int trailerSize; // 文件尾长度

    private int dataOffset;

    public SpriteSheet() {
        header = new byte[28];
    }

    /*读取文件*/
    void load(String path) {
        try {
            resourceStream = this.getClass().getResourceAsStream(path);
            fileSize = resourceStream.available();
            data = new byte[fileSize];
            input = new DataInputStream(resourceStream);
            input.readFully(data);
            System.arraycopy(data, 0, header, 0, 28);

            // Header ints are little-endian, byte 0 lowest, unlike the big-endian lengths inside
            // the PNG chunks read later.
            totalSize = ((header[3] << 24) | (header[2] & 0xff) << 16 | (header[1] & 0xff) << 8 | (header[0] & 0xff));
            columns = ((header[7] << 24) | (header[6] & 0xff) << 16 | (header[5] & 0xff) << 8 | (header[4] & 0xff));
            frameSize = ((header[11] << 24) | (header[10] & 0xff) << 16 | (header[9] & 0xff) << 8 | (header[8] & 0xff));
            tableSize = ((header[15] << 24) | (header[14] & 0xff) << 16 | (header[13] & 0xff) << 8 | (header[12] & 0xff));
            widthHeaderSize = ((header[19] << 24) | (header[18] & 0xff) << 16 | (header[17] & 0xff) << 8 | (header[16] & 0xff));
            rows = ((header[23] << 24) | (header[22] & 0xff) << 16 | (header[21] & 0xff) << 8 | (header[20] & 0xff));
            trailerSize = ((header[27] << 24) | (header[26] & 0xff) << 16 | (header[25] & 0xff) << 8 | (header[24] & 0xff));
            // The file holds 28 header bytes, tableSize leading bytes, the extra block if it is
            // over 12 bytes, trailerSize bytes and one (frameSize + 12)-byte chunk per column, so
            // rows start after all of them; with tableSize 33, frameSize 48, 4 columns, no extra
            // block and trailerSize 12, dataOffset is 28 + 33 + 240 + 12 = 313.
            if (widthHeaderSize > 12) {
                dataOffset = 28 + tableSize + (frameSize + 8 + 4) * columns + widthHeaderSize + trailerSize;
            } else {
                dataOffset = 28 + tableSize + (frameSize + 8 + 4) * columns + trailerSize;
            }

            input.close();
            input = null;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
            try { if (resourceStream != null) resourceStream.close(); } catch (Exception x) {}
        }
    }

    int getColumns() {
        return columns;
    }

    int getRows() {
        return rows;
    }

    /**
     * Walks the same row records as getImage and returns the byte length getImage would allocate
     * for that row.
     */
    int getFrameLength(int col, int row) {
        int totalFrameLength = 0;
        int i = 0;
        int frameLength = 0; // 第几帧的大小
        byte buffer[] = new byte[4];
        int curDataOffset = dataOffset;
        // Each row record is 4 bytes width and 4 bytes height, then a chunk of 4-byte big-endian
        // length, 4-byte type, frameLength data bytes and 4-byte CRC, so one step is 8 + 8 +
        // frameLength + 4; with frameLength 100 a row takes 120 bytes, and later rows cost a
        // longer walk.
        for (i = 0; i <= row; i++) {
            System.arraycopy(data, curDataOffset + 8, buffer, 0, 4);
            frameLength = ((buffer[0] & 0xff) << 24 | (buffer[1] & 0xff) << 16 | (buffer[2] & 0xff) << 8 | (buffer[3] & 0xff));
            curDataOffset += 8 + 8 + frameLength + 4;
        }
        if (widthHeaderSize > 12) {
            totalFrameLength = tableSize + frameSize + 12 + widthHeaderSize + frameLength + 12 + trailerSize;
        } else {
            totalFrameLength = tableSize + frameSize + 12 + frameLength + 12 + trailerSize;
        }
        return totalFrameLength;
    }

    public Image getImage(int col, int row) {
        try {
            byte[] buffer = new byte[4];
            int curDataOffset = dataOffset;
            int i = 0;
            int frameLength = 0;
            int imageDataOffset = 0;
            byte bufWidth[] = new byte[4];
            byte bufHeight[] = new byte[4];
            // The last pass is for the requested row, so afterwards imageDataOffset, bufWidth,
            // bufHeight and frameLength describe that row.
            for (i = 0; i <= row; i++) {
                System.arraycopy(data, curDataOffset, bufWidth, 0, 4);
                System.arraycopy(data, curDataOffset + 4, bufHeight, 0, 4);
                System.arraycopy(data, curDataOffset + 8, buffer, 0, 4);
                frameLength = ((buffer[0] & 0xff) << 24 | (buffer[1] & 0xff) << 16 | (buffer[2] & 0xff) << 8 | (buffer[3] & 0xff));

                imageDataOffset = curDataOffset;
                curDataOffset += 8 + 8 + frameLength + 4;
            }
            int fullDataLen;
            if (widthHeaderSize > 12) {
                fullDataLen = tableSize + frameSize + 12 + widthHeaderSize + frameLength + 12 + trailerSize;
            } else {
                fullDataLen = tableSize + frameSize + 12 + frameLength + 12 + trailerSize;
            }
            byte[] fullData = new byte[fullDataLen];
            int headerOffset = 28;
            int fullDataOffset = 0;
            int srcOff = 0;
            // The leading tableSize bytes must hold the PNG signature and first chunk: the row's
            // width and height, stored little-endian in the file, are written big-endian at bytes
            // 16 to 23, and the chunk at offset 8 gets a fresh CRC so the decoder accepts it.
            System.arraycopy(data, headerOffset, fullData, fullDataOffset, tableSize);
            fullData[16] = bufWidth[3];
            fullData[17] = bufWidth[2];
            fullData[18] = bufWidth[1];
            fullData[19] = bufWidth[0];

            fullData[20] = bufHeight[3];
            fullData[21] = bufHeight[2];
            fullData[22] = bufHeight[1];
            fullData[23] = bufHeight[0];

            updateChunkCrc(fullData, 8); // 计算新的CRC
            fullDataOffset += tableSize;
            headerOffset += tableSize;
            if (widthHeaderSize > 12) {
                // Picks column col's chunk from the run that follows the trailer; its CRC is
                // recomputed in place once copied.
                srcOff = headerOffset + widthHeaderSize + trailerSize + (frameSize + 12) * col;
                System.arraycopy(data, srcOff, fullData, fullDataOffset, frameSize + 12);
                updateChunkCrc(fullData, tableSize); // 计算新的CRC
                fullDataOffset += (frameSize + 12);
                // The extra block goes right after the column chunk, and headerOffset moves past
                // it so it then points at the trailer.
                System.arraycopy(data, headerOffset, fullData, fullDataOffset, widthHeaderSize);
                headerOffset += widthHeaderSize;
                fullDataOffset += widthHeaderSize;
            } else {
                srcOff = headerOffset + trailerSize + (frameSize + 12) * col;
                System.arraycopy(data, srcOff, fullData, fullDataOffset, frameSize + 12);
                updateChunkCrc(fullData, tableSize); // 计算新的CRC
                fullDataOffset += (frameSize + 12);
            }
            // Copies the row's chunk without its width and height words, then appends the trailer;
            // the pieces add up to fullDataLen, so the array is filled exactly.
            System.arraycopy(data, imageDataOffset + 8, fullData, fullDataOffset, 8 + frameLength + 4);
            System.arraycopy(data, headerOffset, fullData, fullDataOffset + (8 + frameLength + 4), trailerSize);

            return Image.createImage(fullData, 0, fullData.length);
        } catch (Exception e) {
            System.out.print(e.toString());
            return null;
        }
    }

    public Image[] getAllImages() {
        Image[] images = new Image[rows * columns];
        int pos;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                // Row-major: with 3 rows and 4 columns, column 1 row 2 lands at 2 * 4 + 1 = 9.
                pos = row * columns + col;
                images[pos] = getImage(col, row);
            }
        }
        return images;
    }

    public Image[] getColumnImages(int col) {
        Image[] images = new Image[rows];
        for (int row = 0; row < rows; row++) {
            images[row] = (getImage(col, row));
        }
        return images;
    }

    public Image[] getImagesByColumn() {
        Image[] images = new Image[rows * columns];
        int pos;
        for (int col = 0; col < columns; col++) {
            for (int row = 0; row < rows; row++) {
                // Column-major: the same column 1 row 2 with 3 rows lands at 1 * 3 + 2 = 5.
                pos = col * rows + row;
                images[pos] = (getImage(col, row));
            }
        }
        return images;
    }

    public Image[] getRowImages(int row) {
        Image[] images = new Image[columns];
        for (int col = 0; col < columns; col++) {
            images[col] = (getImage(col, row));
        }
        return images;
    }

    public void release() {
        // Only data is dropped; the header values stay, but getImage then fails on the null array
        // and returns null.
        data = null;
        System.gc();
    }

    /**
     * A chunk is a 4-byte big-endian length, 4-byte type, the data and a 4-byte CRC over type and
     * data; this reads the length at startOffset, recomputes the CRC and writes it after the data,
     * returning the offset just past it.
     */
    public static int updateChunkCrc(byte[] pngData, int startOffset) {
        final int len = readInt(pngData, startOffset);
        int offset = startOffset + 4; // first 4 bytes are blocklength
        final int crc = computeCrc(pngData, offset, 4 + len);
        return writeInt(pngData, offset + 4 + len, crc);
    }

    private static int readInt(byte[] data, int offset) {
        return ((data[offset + 0] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16) | ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
    }

    /**
     * Table-driven CRC-32: the 256-entry table is rebuilt on each call, each byte then updates a
     * register that starts at all ones, and the result is inverted.
     */
    private static int computeCrc(byte data[], int offset, int len) {
        int crc = 0xffffffff;
        int crcTable[] = new int[0x100];
        for (int n = 0x0; n < 0x100; ++n) {
            int c = n;
            for (int k = 0; k < 8; ++k) {
                if (0 != (c & 1)) {
                    c = 0xedb88320 ^ (c >>> 1);
                } else {
                    c >>>= 1;
                }
            }

            crcTable[n] = c;
        }
        for (int n = offset, end = offset + len; n != end; ++n) {
            crc = crcTable[(crc ^ data[n]) & 0xff] ^ (crc >>> 8);
        }
        crc = crc ^ 0xffffffff;

        return crc;
    }

    private static int writeInt(byte[] data, int offset, int val) {
        data[offset + 0] = (byte) (val >>> 24);
        data[offset + 1] = (byte) ((val >>> 16) & 0xFF);
        data[offset + 2] = (byte) ((val >>> 8) & 0xFF);
        data[offset + 3] = (byte) val;

        return offset + 4;
    }

    private int findPlteChunk(byte pngData[]) {
        final int chunkBegin = 29;
        int offset = chunkBegin;
        // we assume the chunk PLTE will be found after the chunk IHDR
        while ((pngData[offset] != (byte) 'P') || (pngData[offset + 1] != (byte) 'L') || (pngData[offset + 2] != (byte) 'T') || (pngData[offset + 3] != (byte) 'E')) {
            ++offset;
        }
        offset -= 4; // before chunk type
        return offset;
    }
}
