/*
 * MIDlet entry point: the constructor builds the GameCanvas and makes it current, so startApp
 * needs no work; destroyApp drops the canvas, clears the display and notifies the platform.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class FireShark extends MIDlet {

    private Display display;
    private GameCanvas gameScreen;

    public FireShark() {
        gameScreen = new GameCanvas(this);
        display = Display.getDisplay(this);
        display.setCurrent(gameScreen);
    }

    protected void startApp() {
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        gameScreen = null;
        display.setCurrent(null);
        notifyDestroyed();
    }

    public void reset() {
        
    }

    public void onHidden() {
        
    }
}
