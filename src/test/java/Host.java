import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Boots FireShark in MicroEmulator's headless host, once per test class, as the host starts it. */
class Host {
    static GameCanvas canvas;

    static GameCanvas boot() throws InterruptedException {
        if (canvas == null) {
            Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320", "FireShark"});
            waitFor(() -> MIDletBridge.getCurrentMIDlet() != null && current() != null);
            canvas = (GameCanvas) current();
        }
        return canvas;
    }

    static Object current() {
        return Display.getDisplay((MIDlet) MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    /** A key press through the host's event queue, as its keypad sends one. */
    static void press(int keyCode) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
    }

    /** From the intro, a soft key and its animation, on to play. */
    static GameCanvas play(int softKey) throws InterruptedException {
        boot();
        press(softKey);
        waitFor(() -> canvas.state == 1);
        return canvas;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0];
    }
}
