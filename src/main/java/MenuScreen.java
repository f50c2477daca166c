/*
 * Draws and drives the intro and exit screens for the GameCanvas. Soft keys on the intro pick
 * continue or new game, drop the button images and load the intro images. drawIntro then plays the
 * icon animation as frameCount rises from 40 and, at the end, sets the canvas level fields and
 * state 16. The exit screens load their images through loadExitImages, are laid out by screenState
 * in paint, and end the app through the canvas's midlet.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuScreen {
    GameCanvas game;
    SoundPlayer soundPlayer;

    /**
     * Layout assumes a 240 x 320 screen with its centre at (120, 160).
     */
    int screenWidth = 240;
    int screenHeight = 320;
    int centerX = 120;
    int centerY = 160;

    public int frameCount = 0;
    /**
     * While true, exitGame does nothing; clearing it lets exitGame act once.
     */
    boolean exitHandled = true;
    /**
     * Soft keys act on the intro only while this is true; drawIntro clears it once the animation
     * starts.
     */
    boolean introActive = true;
    int selectedOption;
    Image bgImage;
    Image[] iconImages, frameImages;
    Image[] buttonImages = new Image[2];

    /**
     * Indices into frameImages that start one apart and advance together mod 3, so the three icons
     * always show different frames.
     */
    int iconFrameA = 0;
    int iconFrameB = 1;
    int iconFrameC = 2;
    String[] urls = new String[]{"\u786e\u951f\u65a4\u62f7\u951f\u527f\u7b79\u62f7", "http://go.portal.example/gcomm1/portal/spchannel.do?url=http://games.portal.example/wap/s.do?j=3channel"};
    GameConstants helper;

    static final int OPTION_NEW_GAME = 0x00;
    static final int OPTION_CONTINUE = 0x01;


    /**
     * Selects the exit layout in paint and the soft-key meaning in onKeyPressed; cases 0 and 1 are
     * handled.
     */
    int screenState;
    Image exitImage;
    Image[] exitButtons;

    int unusedIndex = 0x00;
	int bgPhase;

	public MenuScreen(GameCanvas v) {
		game = v;
		soundPlayer = new SoundPlayer(game);
	}

	public void onSoftKey(int keyCode) {
		if (introActive) {
			switch (keyCode) {
			// Continue also calls game.startGame. Both options null the button array and jump
			// frameCount to 40, so drawIntro no longer takes the branch that draws the buttons.
			case GameConstants.KEY_SOFT_LEFT:
				selectedOption = OPTION_CONTINUE;
				game.startGame();
                releaseButtonImages();
				loadImages();
				frameCount = 40;
				break;
			case GameConstants.KEY_SOFT_RIGHT:
				selectedOption = OPTION_NEW_GAME;

				releaseButtonImages();
				loadImages();
				frameCount = 40;

                break;

			default:
				break;
			}
		}
	}

	public void drawIntro(Graphics g) {
		if (frameCount < 40) {
			drawBackground(g);
			drawButtons(g);
		} else {
			introActive = false;
			// frameCount grows by one per call from 40: under 55 shows static icons, 55 to 74
			// cycles frames, 75 to 94 shows a second set, and 95 or more ends the intro.
			frameCount++;
			g.drawImage(bgImage, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
			if (frameCount < 55) {
				g.drawImage(iconImages[0], centerX - iconImages[0].getWidth() - 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(iconImages[1], centerX + 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(iconImages[2], centerX + iconImages[2].getWidth() + 6, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
			} else if (frameCount < 75) {
				g.drawImage(frameImages[iconFrameA], centerX - frameImages[0].getWidth() - 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(frameImages[iconFrameB], centerX + 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(frameImages[iconFrameC], centerX + frameImages[0].getWidth() + 6, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
				iconFrameA = (iconFrameA + 1) % 3;
				iconFrameB = (iconFrameB + 1) % 3;
				iconFrameC = (iconFrameC + 1) % 3;
			} else if (frameCount < 95) {
				g.drawImage(iconImages[3], centerX - iconImages[3].getWidth() - 20, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(iconImages[0], centerX + 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(iconImages[4], centerX + iconImages[4].getWidth() + 7, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
			} else {
				// Continue sets levelState and cycleA to 1. A new game sets both to 0
				// and also resets the level.
				if (selectedOption == OPTION_CONTINUE) {
					game.levelState = 1;
					game.cycleA = 1;
				} else if (selectedOption == OPTION_NEW_GAME) {
					game.levelState = 0;
					game.cycleA = 0;
					game.resetLevel();
				}
				game.state = 16;
			}
		}
	}

	public void drawButtons(Graphics g) {
		// Button 0 sits 55 pixels above the bottom edge and button 1 sits 100 pixels above it,
		// both centred horizontally.
		g.drawImage(buttonImages[0], centerX - buttonImages[0].getWidth() / 2, screenHeight - 55, Graphics.TOP | Graphics.LEFT);
		g.drawImage(buttonImages[1], centerX - buttonImages[1].getWidth() / 2, screenHeight - 100, Graphics.TOP | Graphics.LEFT);
	}

	public void loadButtonImages() {
		try {
			// Loads only when the first slot is empty. Once releaseButtonImages has nulled the
			// array, this index throws, the exception is caught and nothing is loaded.
			if (buttonImages[0] == null) {
				for (int i = 0; i < 2; i++) {
					buttonImages[i] = loadLogo("s" + i);
				}
                            }
		} catch (Exception e) {
                }
	}

	public void releaseButtonImages() {
                buttonImages = null;
	}

	/**
	 * Reads /image/logo/<name>.png; a missing file prints a message and returns null, which
	 * callers store as it is.
	 */
	public Image loadLogo(String name) {
		try {
			return Image.createImage("/image/logo/" + name + ".png");
		} catch (Exception e) {
			System.out.println("load_Image:" + name + " don't exist!");
        }
		return null;
    }

	public void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		switch (screenState) {
		case 0:// 确认退出
			g.setColor(GameConstants.COLOR_WHITE);
			g.drawString("确认退出", screenWidth / 2, screenHeight / 2 - 10, Graphics.TOP | Graphics.HCENTER);

			// Screen 0 puts exit button 1 bottom-left and 0 bottom-right; screen 1 uses 3 and 2
			// the same way.
			g.drawImage(exitButtons[1], 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
			g.drawImage(exitButtons[0], screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);

			break;
		case 1:
			g.drawImage(exitImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

			g.drawImage(exitButtons[3], 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
			g.drawImage(exitButtons[2], screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);

			break;
		default:
		}
	}

	/**
	 * Combines the centred image used in screen 1 with the buttons used in screen 0.
	 */
	void drawExitScreen(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.drawImage(exitImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

		g.drawImage(exitButtons[1], 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
		g.drawImage(exitButtons[0], screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
	}

	/**
	 * The right soft key sets canvas state 1, and the left one clears exitHandled so exitGame will
	 * act.
	 */
	void onExitKey(int keyCode) {
		switch (keyCode) {
		case GameConstants.KEY_SOFT_RIGHT:

			game.state = 1;
			break;
		case GameConstants.KEY_SOFT_LEFT:
		        exitHandled = false;
			break;
		default:
		}
	}

	/**
	 * Key -7 returns to state 1 and frees the exit images in screen 0, or ends the app in screen
	 * 1. Key -6 ends the app in screen 0, or clears exitHandled in screen 1 so exitGame will
	 * act.
	 */
	public void onKeyPressed(int keyCode) {
		switch (keyCode) {
		case GameConstants.KEY_SOFT_RIGHT:
			switch (screenState) {
			case 0:
				game.state = 1;
				releaseExitImages();
				break;
			case 1:
				game.midlet.notifyDestroyed(); 
				break;
			}
			break;
		case GameConstants.KEY_SOFT_LEFT:
			switch (screenState) {
			case 0:
				game.midlet.notifyDestroyed();
				break;
			case 1:
                                    exitHandled = false;
				break;
			default:
			}
			break;
		}
	}

	/**
	 * Each part loads only if absent, so later calls reuse the images until releaseExitImages
	 * nulls them.
	 */
	public void loadExitImages() {
		if (exitImage == null)
			exitImage = loadLogo("exit");
		if (exitButtons == null) {
			exitButtons = new Image[4];
			for (int i = 0; i < 4; i++) {
				exitButtons[i] = loadLogo("0" + i);
			}
		}
	}

	public void releaseExitImages() {
		exitImage = null;
		exitButtons = null;
	}

	/**
	 * Icons come from logo files 0 to 4 and the cycling frames from files 5 to 7; missing files
	 * leave null entries.
	 */
	public void loadImages() {
		try {
			bgImage = loadLogo("bg");
			iconImages = new Image[5];
			for (int i = 0; i < iconImages.length; i++) {
				iconImages[i] = loadLogo("" + i);
			}
			frameImages = new Image[3];
			for (int i = 0; i < frameImages.length; i++) {
				frameImages[i] = loadLogo("" + (i + 5));
			}
		} catch (Exception e) {
		}

		bgPhase = 0;
	}

	public void releaseImages() {
		bgImage = null;
		iconImages = null;
		frameImages = null;
	}
	
	public void drawBackground(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		// Draws the canvas's introImages[4] one eighth of the way down, centred and shifted 3
		// pixels right.
		g.drawImage(game.introImages[4], screenWidth / 2 + 3, screenHeight / 8, Graphics.TOP | Graphics.HCENTER);

	}
	/**
	 * Acts only after exitHandled has been cleared. It sets the flag again before ending, so a
	 * second call makes no new platform request.
	 */
	public void exitGame() {
		if (!exitHandled) {
			try {
			// Any exception from the platform request is dropped, so the app still ends below.
			game.midlet.platformRequest("http://wap.portal.example/gamecms/go/jpgd?cpId=YOUR_CP_ID&contentId=YOUR_CONTENT_ID");
			} catch (Exception e) {
			}
			exitHandled = true;
			game.midlet.notifyDestroyed();
		}
	}
}
