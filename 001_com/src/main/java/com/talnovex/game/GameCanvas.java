/*
 * Full-screen canvas running the play, level-complete and game-over screens plus ads. The static
 * screen value picks what paint() draws and how keys and taps are handled; advertisementsCallBack
 * moves it by skipAction. A Timer runs a GameTimerTask for this canvas every 50 or 100 ms. paint()
 * always draws three background layers and, on the play screen, scrolls them and hands drawing to
 * levelDesign; GetScore and SetScore read and write the best score.
 */
package com.talnovex.game;

import com.talnovex.maincanvas.CommanFunctions;
import com.talnovex.maincanvas.GameMidlet;
import com.talnovex.maincanvas.MainCanvas;
import com.talnovex.maincanvas.Configuration;
import com.talnovex.maincanvas.Constants;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obsatra.Advertisements;
import obsatra.AdvertisementsListner;

public class GameCanvas extends Canvas implements CommandListener,
		AdvertisementsListner {
	/**
	 * Shared by every instance: 1 play, 2 complete, 3 over, 6 full-screen ad, -1 ignores game
	 * input.
	 */
	public static int screen = 1;
	private int noScreen = -1;
	int playScreen = 1;
	private int completeScreen = 2;
	int overScreen = 3;

	private Timer timer;
	/**
	 * Refreshed from the ads object on each paint; the HUD and the tap area start below it.
	 */
	public static int adsHeight = 20;
	/**
	 * Set in the constructor; Food and Hurdle read them when built.
	 */
	public static int SW, SH;
	public static int catindex;
	private Advertisements ads;
	public static boolean stoptimer;
	public static int levelNo = 0;
	/**
	 * Per-paint scroll of layer 2; layers 0 and 1 move bgspeed-3 and bgspeed-2.
	 */
	public static int bgspeed = 7;
	private Image goImage;
	private Image completeImage;
	private Image backImage;
	private Image nextImage;
	private Image tryAgainImage;
	/**
	 * Read by advertisementsCallBack: 1 goes to the complete screen, 2 to game over, anything else
	 * keeps the screen.
	 */
	public static int skipAction = 0;

	private int screenState;
	private boolean scoreSaved;
	private LevelDesign levelDesign;
	private Image[] bgImages;
	private int bgCount = 3;
	private int[] bgX;
	private int[] bgY;

	public int score = 0;
	/**
	 * Best score loaded by GetScore; SetScore does not update it, so on game over it still holds
	 * the old best.
	 */
	public int storedScore = 0;
	private Command backCommand;
	private TextWriter textWriter;

	public GameCanvas() {
		// Full-screen mode comes first so SH and SW measure the whole display.
		this.setFullScreenMode(true);
		SH = getHeight();
		SW = getWidth();
		ads = Advertisements.getInstanse(null, SW, SH, this, this,
				GameMidlet.isRFWP);
		if (GameMidlet.isNokiaAsha501()) {
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}
		try {
			goImage = Image.createImage("/res/game/go.png");
			nextImage = Image.createImage("/res/game/next.png");
			backImage = Image.createImage("/res/game/back.png");
			tryAgainImage = Image.createImage("/res/game/tryAgain.png");
			bgX = new int[bgCount];
			bgY = new int[bgCount];
			bgImages = new Image[bgCount];
			for (int i = 0; i < bgCount; i++) {
				bgImages[i] = Image
						.createImage(("/res/game/bg/" + i + ".png"));
			}
			if (SW < 240) {
				bgImages[0] = CommanFunctions.scale(bgImages[0], SW, SH * 60
						/ 100);
				bgImages[1] = CommanFunctions.scale(bgImages[1], SW, SH * 41
						/ 100);
				bgImages[2] = CommanFunctions.scale(bgImages[2], SW, SH * 33
						/ 100);
				completeImage = CommanFunctions.scale(completeImage,
						SW * 56 / 100, SH * 45 / 100);
				goImage = CommanFunctions
						.scale(goImage, SW * 90 / 100, SH * 90 / 100);
				backImage = CommanFunctions.scale(backImage, SW * 14 / 100, SH
						* 11 / 100);
				nextImage = CommanFunctions.scale(nextImage, SW * 14 / 100, SH
						* 11 / 100);
				tryAgainImage = CommanFunctions.scale(tryAgainImage, SW * 14
						/ 100, SH * 11 / 100);
			}

		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// Built after the images load because preSetvalue() reads bgImages[0].
		levelDesign = new LevelDesign(this);
		textWriter = new TextWriter();
		preSetvalue();
		starttimer();
	}

	public void preSetvalue() {
		bgY[0] = 0;
		// Layer 1 starts 70% down layer 0 and layer 2 at 70%+30%; with a 192 px layer 0 that is
		// 134 and 134+57=191, one pixel short from truncation. bgX is not reset here.
		bgY[1] = bgImages[0].getHeight() * 70 / 100;
		bgY[2] = bgY[1] + bgImages[0].getHeight() * 30 / 100;
	}

	protected void paint(Graphics g) {
		adsHeight = ads.getTopAddHeight();
		ads.setAdvertisementsListner(this);
		g.setColor(0x6cbb3c);
		g.fillRect(0, 0, SW, SH);
		// Each layer is drawn twice side by side so that, as bgX moves left, the second copy fills
		// the space behind the first.
		g.drawImage(bgImages[0], bgX[0], bgY[0], Graphics.LEFT | Graphics.TOP);
		g.drawImage(bgImages[0], bgX[0] + bgImages[0].getWidth(), bgY[0],
				Graphics.LEFT | Graphics.TOP);
		g.drawImage(bgImages[1], bgX[1], bgY[1], Graphics.LEFT | Graphics.TOP);
		g.drawImage(bgImages[1], bgX[1] + bgImages[1].getWidth(), bgY[1],
				Graphics.LEFT | Graphics.TOP);
		g.drawImage(bgImages[2], bgX[2], bgY[2], Graphics.LEFT | Graphics.TOP);
		g.drawImage(bgImages[2], bgX[2] + bgImages[2].getWidth(), bgY[2],
				Graphics.LEFT | Graphics.TOP);
		if (screen == playScreen) {
			levelDesign.paint(g);

			int x = 5 * SW / 100;
			// The HUD row sits 5% of the width below the ad strip, e.g. 12+20=32 on a 240 px
			// screen with a 20 px ad.
			int y = x + adsHeight;
			int height = 5 * SH / 100;
			textWriter.paint(g, 0, score + "", 2, y, 3, 1);
			g.setColor(0xADFF2F);
			// The energy bar fill is levelDesign.energy pixels wide, starting at mid-screen.
			g.fillRect(SW / 2, y, levelDesign.energy, height);
			g.setColor(0xffffff);
			g.drawRect(SW / 2, y, SW, height);
			// Scrolling happens inside paint, so its speed follows the paint rate; past one full
			// width left a layer jumps back one width, e.g. width 240, speed 7: -238, -245, then
			// -5.
			if (bgX[0] < -bgImages[0].getWidth()) {
				bgX[0] += bgImages[0].getWidth();
			} else {
				bgX[0] -= bgspeed - 3;
			}
			if (bgX[1] < -bgImages[1].getWidth()) {
				bgX[1] += bgImages[1].getWidth();
			} else {
				bgX[1] -= bgspeed - 2;
			}
			if (bgX[2] < -bgImages[2].getWidth()) {
				bgX[2] += bgImages[2].getWidth();
				// Each wrap of layer 2 takes 3 from levelDesign.energy.
				levelDesign.energy -= 3;
			} else {
				bgX[2] -= bgspeed;
			}
		} else if (screen == completeScreen) {

			g.drawImage(completeImage, SW / 2, SH / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			if (screenState != completeScreen) {
				screenState = completeScreen;
			}
		} else if (screen == overScreen) {
			g.drawImage(goImage, SW / 2, SH / 2, Graphics.HCENTER
					| Graphics.VCENTER);
			// scoreSaved makes the save run once per game over, though paint repeats.
			if (!scoreSaved) {
				SetScore();
				scoreSaved = true;
			}
			int y = SH / 2 - goImage.getHeight() / 2;
			if (SW > 239) {
				// Shows the larger of best and current score at 57% of the image height, and the
				// current score lower down.
				if (storedScore < score) {
					textWriter.paint(g, 0, score + "",
							SW / 2, y + goImage.getHeight() * 57 / 100,
							5, 1);
				} else {
					textWriter.paint(g, 0, storedScore
							+ "", SW / 2, y + goImage.getHeight() * 57 / 100,
							5, 1);
				}
				textWriter.paint(g, 0, score + "", SW / 2,
						y + goImage.getHeight() * 85 / 100, 5, 1);

			} else {
				g.setColor(0xff0000);

				if (storedScore < score) {
					g.drawString(score + "", SW / 2, y + goImage.getHeight()
							* 57 / 100, Graphics.HCENTER | Graphics.TOP);
				} else {
					g.drawString(storedScore + "", SW / 2,
							y + goImage.getHeight() * 57 / 100, Graphics.HCENTER
									| Graphics.TOP);

				}
				g.drawString(score + "", SW / 2,
						y + goImage.getHeight() * 83 / 100, Graphics.HCENTER
								| Graphics.TOP);
			}
			if (screenState != overScreen) {
				screenState = overScreen;
			}
		}
		// Screen 6 gives the frame to the full-screen ad; once it reports inactive, the callback
		// runs at once to pick the next screen.
		if (screen == 6) {
			ads.setShowFullScreenAdd(true);
			boolean active = ads.drawFullScreenAdd(g);
			if (active == false) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		} else {
			ads.setShowFullScreenAdd(false);
			ads.drawAdds(g, 0, 0);
			// The back image is drawn only where no BACK command was added in the constructor.
			if (!GameMidlet.isNokiaAsha501()) {
				g.drawImage(backImage, SW, SH, Graphics.RIGHT | Graphics.BOTTOM);
			}
		}

		if (screen == completeScreen) {
			g.drawImage(nextImage, 0, SH, Graphics.LEFT | Graphics.BOTTOM);
		} else if (screen == overScreen) {
			g.drawImage(tryAgainImage, 0, SH, Graphics.LEFT | Graphics.BOTTOM);
		}

	}

	public void move() {

		if (screen == playScreen) {
			levelDesign.move();
		}
	}

	public void startGame() {
		score = 0;
		GetScore();
		scoreSaved = false;
		preSetvalue();
		levelDesign.preSetValue();
		screen = playScreen;
	}

	protected void keyPressed(int keyCode) {
		if (screen == noScreen) {
		} else {
			if (screen == playScreen) {
				// The key reaches levelDesign before the soft-key checks, so every key on the play
				// screen gets there.
				levelDesign.keyPressed(keyCode);
				if (keyCode == Constants.RIGHT_SOFT_KEY) {
					preSetvalue();
					GameMidlet.mobj.callMainCanvas();
					SetScore();
				} else if (keyCode == Constants.UP_KEY) {
					ads.selectAdds(true, false);
				}
			} else if (screen == completeScreen) {
			} else if (screen == overScreen) {
				ads.selectAdds(true, false);
				if (keyCode == Constants.LEFT_SOFT_KEY) {
					// Left soft key restarts: startGame reloads the best score and resets canvas
					// and level state.
					startGame();
				} else if (keyCode == Constants.RIGHT_SOFT_KEY) {
					preSetvalue();
					GameMidlet.mobj.callMainCanvas();
					scoreSaved = false;
				}
			}
		}
		if (!MainCanvas.isTouchEnable) {
			ads.keyPressed(keyCode);
		}
	}

	public void keyReleased(int key) {

		if (screen == playScreen) {
			levelDesign.keyReleased(key);
		}
	}

	public void pointerPressed(int x, int y) {
		if (screen == noScreen) {

		} else {
			if (screen == playScreen) {
				// Taps become soft keys through button-sized rectangles in the bottom corners,
				// sized from backImage.
				if (x > 0 && x < backImage.getWidth()
						&& y > SH - backImage.getHeight() && y < SH) {
					keyPressed(Constants.LEFT_SOFT_KEY);
				}
				if (x > SW - backImage.getWidth() && x < SW
						&& y > SH - backImage.getHeight() && y < SH
						&& !GameMidlet.isNokiaAsha501()) {
					keyPressed(Constants.RIGHT_SOFT_KEY);
				}
				// A tap between the ad strip and the button row goes straight to levelDesign as
				// UP_KEY, bypassing keyPressed's ad selection.
				if (x > 0 && x < SW && y > adsHeight
						&& y < SH - backImage.getHeight()) {
					levelDesign.keyPressed(Constants.UP_KEY);
				}
			} else if (screen == completeScreen) {
				if (!GameMidlet.isNokiaAsha501() && x > SW - backImage.getWidth()
						&& x < SW && y > SH - backImage.getHeight() && y < SH) {
					keyPressed(Constants.RIGHT_SOFT_KEY);
				}
				if (x > 0 && x < backImage.getWidth()
						&& y > SH - backImage.getHeight() && y < SH) {
					keyPressed(Constants.LEFT_SOFT_KEY);
				}
			} else if (screen == overScreen) {
				if (!GameMidlet.isNokiaAsha501() && x > SW - backImage.getWidth()
						&& x < SW && y > SH - backImage.getHeight() && y < SH) {
					keyPressed(Constants.RIGHT_SOFT_KEY);
				}
				if (x > 0 && x < backImage.getWidth()
						&& y > SH - backImage.getHeight() && y < SH) {
					keyPressed(Constants.LEFT_SOFT_KEY);
				}
			}
		}
		ads.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
	}

	public void GetScore() {
		String Data = "";
		Data = Configuration.Get(null);
		// Empty data keeps the previous storedScore; other text must parse as an int or parseInt
		// throws NumberFormatException.
		if (Data.length() > 0) {
			storedScore = Integer.parseInt(Data);
		}
	}

	public void SetScore() {
		if (storedScore < score) {
			Configuration.Set(null, "" + score);
		}
	}

	public void starttimer() {
		// One Timer is reused, but each call schedules a further task on it.
		if (timer == null) {
			timer = new Timer();
		}
		TimerTask timerTask = new GameTimerTask(this);
		// Screens at least 240 px tall tick every 50 ms, shorter ones every 100 ms.
		if (SH >= 240) {
			timer.schedule(timerTask, 0, 50);
		} else {

			timer.schedule(timerTask, 0, 100);
		}

	}

	public void advertisementsCallBack(int skipcode) {
		System.out.println("screen" + screen);
		System.out.println("skipcode" + skipAction);
		// The screen is chosen from skipAction, not from the skipcode argument.
		if (skipAction == 1) {
			screen = completeScreen;
		} else if (skipAction == 2) {
			screen = overScreen;
		}
		repaint();

	}

	public void doRepaint() {
		repaint();
	}

	public void commandAction(Command cmd, Displayable disp) {
		if (cmd == backCommand) {
			// The BACK command acts like the right soft key.
			keyPressed(Constants.RIGHT_SOFT_KEY);
		}
	}
}
