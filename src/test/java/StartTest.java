/*
 * The tests share the one canvas that Host boots, so each depends on the state the one before it
 * left. The intro is checked first, then the left soft key takes the game to play, and then the
 * exit dialog is opened and closed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One start of the MIDlet, taken in order: the intro, continue, then the exit dialog in play. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @Test
    public void start1_introPaintsTitleAndButtons() throws Exception {
        GameCanvas canvas = Host.boot();
        Image screen = Image.createImage(240, 320);
        canvas.paint(screen.getGraphics());
        Image title = canvas.introImages[4];
        // Each check compares one screen pixel with that image's top-left pixel. For a title 30 px
        // high, the screen pixel is (123, 55), and the buttons are sampled at rows 267 and 222.
        assertEquals(Host.rgb(title, 0, 0), Host.rgb(screen, 123, 40 + title.getHeight() / 2));
        assertEquals(Host.rgb(canvas.menu.buttonImages[0], 0, 0), Host.rgb(screen, 120, 320 - 55 + 2));
        assertEquals(Host.rgb(canvas.menu.buttonImages[1], 0, 0), Host.rgb(screen, 120, 320 - 100 + 2));
    }

    @Test
    public void start2_continueRestoresTheSavedLevel() throws Exception {
        new SaveStore().saveData("FireShark", new int[]{4});
        GameCanvas canvas = Host.play(GameConstants.KEY_SOFT_LEFT);
        // Reaching play must take at least 95 intro frames.
        assertTrue(canvas.menu.frameCount >= 95);
        assertEquals(4, canvas.level);
    }

    @Test
    public void start3_exitDialogGoesBackToPlay() throws Exception {
        GameCanvas canvas = Host.boot();
        Host.press(GameConstants.KEY_SOFT_RIGHT);
        // The right soft key in play opens the dialog with screenState 0.
        Host.waitFor(() -> canvas.state == 2);
        assertEquals(0, canvas.menu.screenState);
        assertNotNull(canvas.menu.exitButtons);
        Host.press(GameConstants.KEY_SOFT_RIGHT);
        Host.waitFor(() -> canvas.state == 1);
        // A second right soft key returns to play, and the dialog's exitButtons are released.
        assertNull(canvas.menu.exitButtons);
    }
}
