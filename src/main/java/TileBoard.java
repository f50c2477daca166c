/**
 * Holds a fixed-length CellData array alongside short and byte fields, which default to zero.
 */
class TileBoard {
	CellData[] entries;
	short count;
	short x;
	short row;
	short tileSize;
	byte flags;
	byte kind;

	/**
	 * Every slot starts null, and a negative dim throws NegativeArraySizeException.
	 */
	public TileBoard(int dim) {
		entries = new CellData[dim];
	}

}
