/*
 * Checks the readers of level data. These are the frame widths and counts in the epg and mpng
 * image files, the page x values and kinds from a stage file, and the offset and range of an mpng
 * load. They also include a reader that gets its bytes one at a time, and the tick-to-row timing
 * of TileScroller.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The level files' readers: SpriteSheet, StageLoader, ImageLoader and TileScroller's rows. */
public class LevelDataTest {

    @Test
    public void epgFramesRebuildIntoPngsThatDecode() throws Exception {
        Host.boot();
        Image[] frames = new ImageLoader().loadEpgImages("itemb");
        // The 36 frames are 9 columns of 4 rows, stored column by column, so a frame's index is
        // column * 4 + row.
        assertEquals(36, frames.length);
        for (int column = 0; column < 9; column++) {
            for (int row = 0; row < 4; row++) {
                Image frame = frames[column * 4 + row];
                assertNotNull("column " + column + " row " + row, frame);
                // The placeholder's frames are 12, 14, 16 and 18 pixels square.
                assertEquals(12 + 2 * row, frame.getWidth());
                assertEquals(12 + 2 * row, frame.getHeight());
            }
            if (column > 0) {
                // The first frames of neighbouring columns must differ in their top-left pixel,
                // which shows that each column decodes its own data.
                assertNotEquals(Host.rgb(frames[column * 4 - 4], 0, 0), Host.rgb(frames[column * 4], 0, 0));
            }
        }
    }

    @Test
    public void stagePagesRescaleTheirXAndTakeKindsFromTheTables() throws Exception {
        Host.boot();
        // /sce/10.rj: four 0x33 pages, two 0x35 pages and one page without a kind.
        TileBoard[] pages = new StageLoader(9).getPages();
        short[] xs = new short[pages.length];
        byte[] kinds = new byte[pages.length];
        for (int i = 0; i < pages.length; i++) {
            xs[i] = pages[i].x;
            kinds[i] = pages[i].kind;
        }
        // Within each group the x values step by 53: 53, 106, 159, then 72, 125, 178, then 91.
        assertArrayEquals(new short[]{53, 106, 159, 72, 125, 178, 91}, xs);
        // Row 9 of both tables matches the level index 9 passed to StageLoader.
        byte[] row = StageLoader.kindTable[9];
        byte[] row2 = StageLoader.kindTable2[9];
        assertArrayEquals(new byte[]{row[0], row[1], row[2], row[3], row2[0], row2[1], 0}, kinds);
    }

    @Test
    public void mpngRangeSkipsTheEntriesBeforeItsStart() throws Exception {
        Host.boot();
        ImageLoader loader = new ImageLoader();
        Image[] all = loader.loadMpngImages("fire");
        Image[] range = loader.loadMpngRange(2, "fire", 4, 13);
        assertEquals(14, all.length);
        // An offset of 2 plus entries 4 to 13 gives 2 + 10 = 12 slots, and the first two are left
        // null.
        assertEquals(12, range.length);
        assertNull(range[0]);
        assertNull(range[1]);
        for (int i = 0; i < 10; i++) {
            // Each ranged image must match its entry in the full load by its top-left pixel.
            assertEquals(Host.rgb(all[4 + i], 0, 0), Host.rgb(range[2 + i], 0, 0));
        }
    }

    /** What the readers make of level 10's files, in short. */
    public static String readLevelFiles() {
        // The string sums up each page's x, row and entry count, a hash of level 10's map cells,
        // the item image count and every itemb frame width. It is public and static so that the
        // copy of this class in the other loader can be called through reflection.
        String out = "";
        TileBoard[] pages = new StageLoader(9).getPages();
        for (int i = 0; i < pages.length; i++) {
            out += pages[i].x + "," + pages[i].row + "," + pages[i].entries.length + " ";
        }
        // MapLoader takes level + 1, as loadLevel does, so 10 here and 9 in StageLoader name the
        // same level.
        out += Arrays.hashCode(new MapLoader(10).cells) + " " + new ImageLoader().loadMpngImages("item").length;
        Image[] frames = new ImageLoader().loadEpgImages("itemb");
        for (int i = 0; i < frames.length; i++) {
            out += " " + frames[i].getWidth();
        }
        return out;
    }

    @Test
    public void theReadersGetWholeFilesFromStreamsThatGiveFewerBytesThanAsked() throws Exception {
        Host.boot();
        // These are the locations of the game's classes and of the test classes, which the new
        // loader reads again.
        URL[] classes = {StageLoader.class.getProtectionDomain().getCodeSource().getLocation(),
                LevelDataTest.class.getProtectionDomain().getCodeSource().getLocation()};
        ClassLoader trickling = new URLClassLoader(classes, LevelDataTest.class.getClassLoader()) {
            // The game's and this test's classes afresh; only those in a package come from the parent.
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                Class<?> loaded = findLoadedClass(name);
                // Names without a dot are classes in the default package. They are defined again
                // by this loader, so their own loader is this one rather than the parent. Classes
                // already defined are returned as they are, so a class is never defined twice.
                return loaded != null ? loaded : name.indexOf('.') < 0 ? findClass(name) : super.loadClass(name, resolve);
            }

            // One byte a read, as a compressed archive's stream may give fewer bytes than asked.
            public InputStream getResourceAsStream(String name) {
                InputStream in = super.getResourceAsStream(name);
                return in == null ? null : new FilterInputStream(in) {
                    public int read(byte[] b, int off, int len) throws IOException {
                        // Each read gives at most one byte, and a request for zero bytes still
                        // gives zero.
                        return super.read(b, off, Math.min(len, 1));
                    }
                };
            }
        };
        // The summary must be the same whether the readers get whole buffers or a single byte on
        // each read.
        assertEquals(readLevelFiles(), trickling.loadClass("LevelDataTest").getMethod("readLevelFiles").invoke(null));
    }

    @Test
    public void rowAtWaits30TicksThenStepsEvery4() throws Exception {
        // Null tiles and indices are enough for this test, so rowAt needs neither.
        TileScroller scroller = new TileScroller(Host.boot(), null, null);
        // These three points fit (t - 30) / 4 in integer division: 33 gives 0, 34 gives 1 and 38
        // gives 2.
        assertEquals(0, scroller.rowAt(33));
        assertEquals(1, scroller.rowAt(34));
        assertEquals(2, scroller.rowAt(38));
    }
}
