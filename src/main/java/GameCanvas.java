import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The full-screen canvas every other class talks to. state is 0 for the intro, 16 to load the
 * level, 1 to play it and 2 for the exit dialog; a thread steps the state about every 60 ms and
 * repaints.
 */
public class GameCanvas extends Canvas implements Runnable {
    FireShark midlet;
    MenuScreen menu;

    /** 0 to 5, times 20 is the VolumeControl level. */
    static int volume = 3;

    int state = 0;
    int level;
    int levelState, cycleA;

    int screenWidth = 240;
    int screenHeight = 320;

    Image[] introImages;
    Sprite[] directionSprites, flagSprites, barSprites, itemFrames, itemBFrames;
    Sprite[][] fireFrames;
    Image[] tiles;

    Vector effects = new Vector();
    int bonusTime;
    int blinkRoll;
    Random random = new Random();

    TileScroller scroller;
    TileBoard[] pages;
    int pageIndex;
    int tick;
    boolean paused;
    int scrollY;
    Image backBuffer, backgroundTop, frameBuffer;

    /** The Graphics being painted, for drawSprite and drawSpriteFlipped. */
    Graphics graphics;

    public GameCanvas(FireShark midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        menu = new MenuScreen(this);
        menu.loadButtonImages();
        introImages = new ImageLoader().loadMpngImages("intro");
        new Thread(this).start();
    }

    /** Continue: the level SaveStore saved, or 0 when there is no save. */
    public void startGame() {
        int[] saved = new SaveStore().loadData("FireShark", 1);
        level = saved == null ? 0 : saved[0];
    }

    /** New game: back to the first level, with the save deleted. */
    public void resetLevel() {
        level = 0;
        new SaveStore().deleteStore("FireShark");
    }

    public void run() {
        while (true) {
            switch (state) {
            case 16:
                loadLevel();
                state = 1;
                break;
            case 1:
                play();
                break;
            case 2:
                menu.exitGame();
                break;
            }
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
            }
        }
    }

    void loadLevel() {
        if (itemFrames == null) {
            ImageLoader loader = new ImageLoader();
            itemFrames = sprites(loader.loadMpngImages("item"));
            fireFrames = new Sprite[][]{sprites(loader.loadMpngRange(0, "fire", 0, 3)), sprites(loader.loadMpngRange(0, "fire", 4, 13))};
            directionSprites = sprites(loader.loadMpngRange(0, "bullet", 0, 3));
            flagSprites = sprites(loader.loadMpngRange(0, "bullet", 4, 6));
            barSprites = sprites(loader.loadMpngRange(0, "bullet", 7, 8));
            itemBFrames = sprites(loader.loadEpgImages("itemb"));
            tiles = loader.loadMpngImages("tile");
            backBuffer = Image.createImage(screenWidth, screenHeight);
            backgroundTop = Image.createImage(screenWidth, 8);
            frameBuffer = Image.createImage(screenWidth, screenHeight);
        }
        menu.releaseImages();
        // One little-endian short per cell.
        byte[] cells = new MapLoader(level + 1).cells;
        short[] indices = new short[cells.length / 2];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = (short) ((cells[i * 2] & 0xff) | (cells[i * 2 + 1] << 8));
        }
        scroller = new TileScroller(this, tiles, indices);
        pages = new StageLoader(level).getPages();
        pageIndex = 0;
        effects.removeAllElements();
        tick = 0;
        paused = false;
        menu.soundPlayer.play(level % 6, 1);
    }

    /** Each image becomes a Sprite anchored at its centre. */
    static Sprite[] sprites(Image[] images) {
        Sprite[] result = new Sprite[images.length];
        for (int i = 0; i < images.length; i++) {
            result[i] = new Sprite();
            result[i].image = images[i];
            result[i].anchorX = (short) (images[i].getWidth() / 2);
            result[i].anchorY = (short) (images[i].getHeight() / 2);
        }
        return result;
    }

    void play() {
        tick++;
        blinkRoll = randomRange(0, 8);
        scroller.scroll();
        // Pages come due in file order once the scroller reaches their row.
        while (pageIndex < pages.length && scroller.firstRow >= pages[pageIndex].row) {
            TileBoard page = pages[pageIndex++];
            if (page.kind != 0) {
                Effect.spawn(this, 270, page.kind, page.x, 8);
            }
        }
        for (int i = effects.size() - 1; i >= 0; i--) {
            Effect effect = (Effect) effects.elementAt(i);
            effect.update();
            if (effect.x < 0 || effect.x > screenWidth || effect.y < 0 || effect.y > screenHeight) {
                effects.removeElementAt(i);
            }
        }
        if (!scroller.hasMore) {
            // The map ran out: 40 ticks of bonus time, then the next level.
            if (bonusTime == 0) {
                bonusTime = 40;
            } else if (--bonusTime == 0) {
                if (level == 9) {
                    resetLevel();
                    menu.loadExitImages();
                    menu.screenState = 1;
                    state = 2;
                } else {
                    level++;
                    new SaveStore().saveData("FireShark", new int[]{level});
                    state = 16;
                }
            }
        }
    }

    protected void paint(Graphics g) {
        graphics = g;
        switch (state) {
        case 0:
            menu.drawIntro(g);
            break;
        case 1:
            // The buffer moves 2 px a tick from tick 30; scrollY takes back each row shifted in.
            int p = tick < 30 ? 0 : (tick - 30) * 2;
            g.drawImage(backBuffer, 0, p + scrollY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(backgroundTop, 0, p + scrollY - 8, Graphics.TOP | Graphics.LEFT);
            for (int i = 0; i < effects.size(); i++) {
                ((Effect) effects.elementAt(i)).draw(g);
            }
            break;
        case 2:
            menu.paint(g);
            break;
        }
    }

    protected void keyPressed(int keyCode) {
        switch (state) {
        case 0:
            menu.onSoftKey(keyCode);
            break;
        case 2:
            menu.onKeyPressed(keyCode);
            break;
        case 1:
            if (keyCode == GameConstants.KEY_SOFT_RIGHT) {
                menu.loadExitImages();
                menu.screenState = 0;
                state = 2;
            } else if (keyCode == GameConstants.KEY_FIRE || keyCode == GameConstants.KEY_NUM5) {
                Effect.spawn(this, 90, Effect.KIND_12, screenWidth / 2, screenHeight);
            } else if (keyCode == GameConstants.KEY_NUM0) {
                Effect.spawnWithSpin(this, 90, Effect.KIND_13, screenWidth / 2, screenHeight, 5);
            }
            break;
        }
    }

    void drawSprite(int x, int y, Sprite sprite) {
        sprite.draw(graphics, x, y, Graphics.TOP | Graphics.LEFT);
    }

    void drawSpriteFlipped(int x, int y, Sprite sprite, int orientation, int method) {
        sprite.drawOriented(graphics, x, y, orientation, method);
    }

    /** 1000 * sin(a): the downward part of heading a, with 0 = right and 90 = down. */
    int sinDeg(int a) {
        return (int) (Math.sin(Math.toRadians(a)) * 1000);
    }

    /** 1000 * cos(a): the rightward part of heading a. */
    int cosDeg(int a) {
        return (int) (Math.cos(Math.toRadians(a)) * 1000);
    }

    /** min to max - 1. */
    int randomRange(int min, int max) {
        return min + random.nextInt(max - min);
    }
}
