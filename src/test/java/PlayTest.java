/*
 * Plays the first level. The first page's effect must carry the kind from kindTable. A fired
 * KIND_12 shot must move up, and a full paint of the play screen must not throw.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PlayTest {

    /**
     * Returns the first effect of the given kind, or null when there is none.
     */
    static Effect find(GameCanvas canvas, int kind) {
        for (int i = 0; i < canvas.effects.size(); i++) {
            Effect effect = (Effect) canvas.effects.elementAt(i);
            if (effect.kind == kind) {
                return effect;
            }
        }
        return null;
    }

    @Test
    public void aLevelScrollsSpawnsItsPagesAndShoots() throws Exception {
        GameCanvas canvas = Host.play(GameConstants.KEY_SOFT_RIGHT);
        // Row 2 comes after the first page's row 0, so that page's effect has spawned by then.
        Host.waitFor(() -> canvas.scroller.firstRow >= 2);
        // The first page of /sce/1.rj is due at row 0 and flagged 0x33.
        assertEquals(StageLoader.kindTable[0][0], ((Effect) canvas.effects.elementAt(0)).kind);

        Host.press(GameConstants.KEY_FIRE);
        Host.waitFor(() -> find(canvas, Effect.KIND_12) != null);
        Effect shot = find(canvas, Effect.KIND_12);
        int y = shot.y;
        int tick = canvas.tick;
        Host.waitFor(() -> canvas.tick >= tick + 2);
        // A smaller y after two ticks means the shot moves up the screen.
        assertTrue(shot.y < y);

        // Everything on screen paints, on the host's event thread as its own paints do.
        Throwable[] failure = new Throwable[1];
        boolean[] painted = new boolean[1];
        // The paint runs through callSerially. Anything it throws is caught into failure, because
        // a throw on that thread would not fail the test.
        Display.getDisplay(canvas.midlet).callSerially(() -> {
            try {
                canvas.paint(Image.createImage(240, 320).getGraphics());
            } catch (Throwable t) {
                failure[0] = t;
            }
            // painted is set even after a throw, so waitFor ends and the failure is reported.
            painted[0] = true;
        });
        Host.waitFor(() -> painted[0]);
        assertNull(failure[0]);
    }
}
