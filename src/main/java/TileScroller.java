import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class TileScroller {
	GameCanvas game;
	Image[] tileImages;
	short[] tileIndices;
	boolean pending=false;
	boolean hasMore=true;
	short nextRow;
	int firstRow=0;
	int endRow;

	public TileScroller(GameCanvas instance, Image[] tiles, short[] indices) {
		game = instance;
		tileImages = tiles;
		tileIndices = indices;
		hasMore = true;
	}

	public void scroll() {
		if(!game.paused) {
			game.scrollY = 0;
			game.paused = true;
			Graphics g = game.backBuffer.getGraphics();
			//the top shows the last row, while the bottom is the first row
			//
			//find out which rows to draw
			firstRow = rowAt(game.tick);
			
            for(int row = firstRow; row < firstRow+(game.screenHeight/8); ++row) {
                // Row firstRow sits at the bottom, at y = screenHeight-8, and later rows stack
                // upward.
                drawRow(g, game.screenHeight-((row-firstRow)+1)*8, row);

            }
            endRow = firstRow+(game.screenHeight/8);

			//acquire image of top
			drawRow(game.backgroundTop.getGraphics(), 0, endRow);

			//pre-calculate the next row
			nextRow = (short)(endRow+1);

		} else {
			int thisRow = rowAt(game.tick);
			if(thisRow == firstRow+1) { //take another step
				// First shift the buffer down one row, then paste the prepared top strip into the
				// band this frees.
				composeAt(game.backBuffer, 8);
				game.backBuffer.getGraphics().drawImage(game.backgroundTop, 0, 0, Graphics.TOP|Graphics.LEFT);
				//draw the next row into the top strip
                drawRow(game.backgroundTop.getGraphics(), 0, nextRow);

                game.scrollY -= 8;
				++nextRow;
				pending = false;
				++firstRow;
			}
		}
	}
	void drawRow(Graphics g, int startY, int row) {
	    int tileId;
	    int imageIndex;
	    int offX;
	    int offY;
	    int x=0;
	    int y = startY;

        int startIndex = 30 * row;
        // Each row holds 30 tiles. A row past the end draws nothing and clears hasMore.
        if( startIndex >= tileIndices.length)
        {
            hasMore = false;
            return;
        }
        for(int column = 0; column < 30; ++column) {
            tileId = tileIndices[startIndex + column];
            // Each sheet holds 300 tiles, 30 across. For example, tile 645 is sheet 2, local id
            // 45, at column 15, row 1.
            imageIndex = tileId / 300;
            int localId = tileId % 300; //represents this id within the respective small bitmap
            offX = localId % 30;
            offY = localId / 30;
            // The clip keeps the shifted sheet from drawing outside this one 8x8 cell.
            g.setClip(x, y, 8, 8);
            g.drawImage(tileImages[imageIndex], x-(offX*8),y-(offY*8), Graphics.TOP|Graphics.LEFT);
		    g.setClip(0, 0, 240, 320);
            x += 8;
        }
	}
	//row reached at the given tick; stays 0 until tick 30
	int rowAt(int tick) {
        int row=-1;
        if(tick < 30)
        {
            row = 0;
        }
        else
        {
            // After tick 30 the row advances once every 4 ticks, so tick 38 gives row 2.
            row = (tick-(30))*2/8;
        }
        return row;
	}
	//copy the target into the frame buffer, then draw it back shifted down by y
	void composeAt(Image target, int y) {
		Image frameBuffer = game.frameBuffer;
		frameBuffer.getGraphics().drawImage(target, 0, 0, Graphics.TOP|Graphics.LEFT);
		target.getGraphics().drawImage(frameBuffer, 0, y, Graphics.TOP|Graphics.LEFT);
	}
}
