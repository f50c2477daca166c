/**
 * Stores one stage record: width halved with a minimum of 1 (width 1 gives 1, width 6 gives 3),
 * and four offsets doubled and narrowed to bytes.
 */
class CellData {

            int halfWidth;
            byte offsetX;
            byte offsetY;
            byte offsetZ;
            byte offsetW;

            public CellData(int width, int x, int y, int z, int w) {
                halfWidth = width / 2;
                if (halfWidth == 0) {
                    halfWidth = 1;
                }
                offsetX = (byte)(x*2);
                offsetY = (byte)(y*2);
                offsetZ = (byte)(z*2);
                offsetW = (byte)(w*2);
            }

        }
