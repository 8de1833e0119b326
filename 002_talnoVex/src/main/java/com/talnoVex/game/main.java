/*
 * Runs a three-peg disk-stacking puzzle on a full-screen MIDP canvas, together with menu, help,
 * about, score, pause, win and game-over screens chosen by the integer screen and mostly drawn and
 * touched through the game object. Key and pointer handlers only change state (screen, menuSel,
 * selPeg, the peg arrays and drag fields), while paint redraws the current screen, detects a
 * solved or failed level and calls repaint again, so it runs as a continuous loop. DiskUp lifts
 * the top disk of the selected peg and DiskDown drops it, enforcing the stacking rule and counting
 * moves. Level-end transitions can wait behind a full-screen ad: paint records adState,
 * advertisementsCallBack copies it to actionCode, and the next play frame acts on it. Best move
 * counts per level are read from and written to database.
 */
package com.talnoVex.game;

import com.talnoVex.ads.Constants;
import com.talnoVex.ads.GeneralFunction;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import obsatra.Advertisements;
import obsatra.AdvertisementsListner;

public final class main extends Canvas implements Runnable,AdvertisementsListner {
	
	/**
	 * adState names the transition waiting behind a full-screen ad (1 after the last level is
	 * solved, 2 after the move limit is passed, -1 none); topAdHeight is re-read every paint and
	 * pushes the play HUD below the top banner.
	 */
	int adState,topAdHeight;
	/**
	 * Set from adState when the ad ends; the play frame acts on 1 or 2 once and then sets it to
	 * -1.
	 */
	int actionCode;
    /**
     * While true, paint draws only the full-screen ad and keyPressed hands every key to the ad.
     */
    boolean showFullScreenAd;
	/**
	 * Static so other classes can read the canvas size; taken after setFullScreenMode so they
	 * cover the whole screen.
	 */
	public static int SH, SW;
	private MIDlet midlet;
	protected Player[] players;
	boolean soundOn = true;
	/**
	 * Screen codes as used here: 1 goes to the menu on any input, 2 menu, 3 play, 6 DrawHighScore,
	 * 7 and 8 DrawHelp (8 starts the level on any key or release), 9 DrawGameWin, 10 DrawPause, 11
	 * DrawGameOver, 12 DrawAbt, 13 DrawCongratulation.
	 */
	int screen;
	int level;
	/**
	 * One best move count for each level 0 to 4; 0 means nothing recorded yet, so any finish
	 * replaces it.
	 */
	int bestScores[];
	/**
	 * On the menu, 1 to 6 pick the entry FIRE acts on, while -1 and 8 put focus on the ad; on
	 * screens 9 and 10 and in play it picks among two or three buttons.
	 */
	int menuSel = 1;
	int width, height;
	database db;
	private game gameScreen;
	Image letterA, letterB, letterC, backgrounds[], menuBg, winLevel, line2, help, aboutUs, ring1, ring2, ring3, ring4,
			ring5, ring6, moveImg, bestMoves, max, levelImg, cong, gameOver;
	Image block;
	Image fontDigits[];
	Image towers[], nextBtn[], backBtn[], pauseBtn[], upBtn[], downBtn[], startBtn[], highBtn[], aboutBtn[],
			soundBtn[], soundOnBtn[], exitBtn[], helpBtn[], retryBtn[], refreshBtn[], menuBtn[], continueBtn[], stars[];
	Image particles[];
	int diskCount;
	private int[] diskOrder;
	int dragX, dragY;
	/**
	 * X arrays are indexed by disk number and Y arrays by stack slot, so a disk is drawn at
	 * leftX[disk], leftY[slot]; seven entries cover the largest level.
	 */
	int[] leftX = new int[7], leftY = new int[7];
	int[] midX = new int[7], midY = new int[7];
	int[] rightX = new int[7], rightY = new int[7];
	/**
	 * Left edge of each peg's column, used to place the selection arrow and star bursts.
	 */
	int[] pegX = new int[3];
	StarAnimation starAnims[];
	/**
	 * Each peg lists disk numbers from the bottom slot up, with -1 for empty slots; disk 0 starts
	 * at the bottom, and a disk may only sit on disks with lower numbers.
	 */
	int leftPeg[], midPeg[], rightPeg[];
	/**
	 * Filled slots per peg, which is also the slot where the next disk is pushed.
	 */
	int leftCount, midCount = 0, rightCount = 0;
	/**
	 * dragDisk is -1 when nothing is lifted; dragFrom, dropTo and selPeg are peg numbers 1 to 3
	 * for left, middle and right.
	 */
	int dragDisk = -1, dragFrom = 1, dropTo = 1, selPeg = 1;
	/**
	 * dragIndex is the lifted disk's slot on its source peg; liftY is the raised Y, and any slot
	 * sitting at that Y makes the play screen show the down arrow.
	 */
	int dragIndex, slideX, liftY;
	static int moves = 0;
	/**
	 * placedCount counts the disks drawn on the right peg during one frame, and the next frame
	 * compares it with diskCount.
	 */
	int placedCount, maxMoves;
	/**
	 * Set to 2 to the power diskCount in resetGame, and maxMoves is derived from it.
	 */
	private int minMoves = 2;
	private boolean dragging = false;
	private Advertisements ads;

	public main(MIDlet m) {
		// Must come before the size queries so SH, SW, width and height describe the full-screen
		// area.
		setFullScreenMode(true);
		SH = getHeight();
		SW = getWidth();
		this.midlet = m;
		ads = Advertisements.getInstanse(GameMidlet.md, SW, SH, this, this, GameMidlet.isRFWP);
		// With the bottom banner off, the play layout only has to leave room for topAdHeight at
		// the top.
		ads.setShowBottomAdd(false);
		width = getWidth();
		height = getHeight();
		try {
			gameScreen = new game(this);
		} catch (Exception e) {
		}
		loadImages();

		// Start on the menu with no entry highlighted.
		screen = 2;
		menuSel = 0;
		try {
			LoadSound();
		} catch (Exception e) {
		}
		loadFont();
		MainCanvas aC = new MainCanvas(this);
		aC.hasPointerEvents();
		// The Back command and its listener are added only on ASHA501 devices.
		if (GameMidlet.ASHA501) {
			addCommand(new Command("Back", Command.BACK, 0));
			setCommandListener(new GameCommandListener(this));
		}

	}

	private void loadImages() {
		loadImage("/mono.png");
		moveImg = loadImage("/move.png");
		menuBg = loadImage("/menuBg.png");
		// Backgrounds are stretched to the canvas so they can be drawn at 0,0 with no offset.
		menuBg = GeneralFunction.scaleImage(menuBg, SW, SH);
		winLevel = loadImage("/Win-level.png");
		line2 = loadImage("/line2.png");
		help = loadImage("/help.png");
		aboutUs = loadImage("/aboutus.png");
		ring1 = loadImage("/ring1.png");
		ring2 = loadImage("/ring2.png");
		ring3 = loadImage("/ring3.png");
		ring4 = loadImage("/ring4.png");
		ring5 = loadImage("/ring5.png");
		ring6 = loadImage("/ring6.png");
		loadImage("/sound_off.png");
		bestMoves = loadImage("/best-moves.png");
		stars = new Image[6];
		for (int s = 0; s < stars.length; s++)
			stars[s] = loadImage("/star" + s + ".png");
		particles = new Image[8];
		for (int p = 0; p < particles.length; p++)
			particles[p] = loadImage("/partical" + p + ".png");
		levelImg = loadImage("/level.png");
		backgrounds = new Image[3];
		for (int a = 0; a < backgrounds.length; a++) {
			backgrounds[a] = loadImage("/bg" + a + ".png");
			backgrounds[a] = GeneralFunction.scaleImage(backgrounds[a], SW, SH);

		}
		letterA = loadImage("/A.png");
		letterB = loadImage("/B.png");
		letterC = loadImage("/C.png");
		loadImage("/arrow02.png");
		loadImage("/arrow01.png");
		block = loadImage("/block.png");
		startBtn = new Image[2];
		startBtn[0] = loadImage("/start.png");
		startBtn[1] = loadImage("/start1.png");
		highBtn = new Image[2];
		highBtn[0] = loadImage("/high.png");
		highBtn[1] = loadImage("/high1.png");
		aboutBtn = new Image[2];
		aboutBtn[0] = loadImage("/about-us.png");
		aboutBtn[1] = loadImage("/about-us_2.png");
		soundBtn = new Image[2];
		soundBtn[0] = loadImage("/sound_of_s.png");
		soundBtn[1] = loadImage("/sound-o.png");
		soundOnBtn = new Image[2];
		soundOnBtn[0] = loadImage("/soundon.png");
		soundOnBtn[1] = loadImage("/soundon1.png");
		exitBtn = new Image[2];
		exitBtn[0] = loadImage("/exit.png");
		exitBtn[1] = loadImage("/exit1.png");
		helpBtn = new Image[2];
		helpBtn[0] = loadImage("/help_2.png");
		helpBtn[1] = loadImage("/help_1.png");
		retryBtn = new Image[2];
		retryBtn[0] = loadImage("/retry.png");
		retryBtn[1] = loadImage("/retry1.png");
		refreshBtn = new Image[2];
		refreshBtn[0] = loadImage("/refresh.png");
		refreshBtn[1] = loadImage("/refresh1.png");
		menuBtn = new Image[2];
		menuBtn[0] = loadImage("/menu.png");
		menuBtn[1] = loadImage("/menu1.png");
		continueBtn = new Image[2];
		continueBtn[0] = loadImage("/continue0.png");
		continueBtn[1] = loadImage("/continue1.png");

		// Stored in reverse so towers[0] is tower7; disk numbers index this array directly.
		towers = new Image[7];
		towers[0] = loadImage("/tower7.png");
		towers[1] = loadImage("/tower6.png");
		towers[2] = loadImage("/tower5.png");
		towers[3] = loadImage("/tower4.png");
		towers[4] = loadImage("/tower3.png");
		towers[5] = loadImage("/tower2.png");
		towers[6] = loadImage("/tower1.png");

		nextBtn = new Image[2];
		nextBtn[0] = loadImage("/next1.png");
		nextBtn[1] = loadImage("/next.png");
		backBtn = new Image[2];
		backBtn[0] = loadImage("/back.png");
		backBtn[1] = loadImage("/back1.png");
		pauseBtn = new Image[2];
		pauseBtn[0] = loadImage("/pause.png");
		pauseBtn[1] = loadImage("/pausesel.png");

		upBtn = new Image[2];
		upBtn[0] = loadImage("/up1.png");
		upBtn[1] = loadImage("/up2.png");
		downBtn = new Image[2];
		downBtn[0] = loadImage("/down1.png");
		downBtn[1] = loadImage("/down2.png");

		cong = loadImage("/cong.png");

		gameOver = loadImage("/gameover.png");
		bestMoves = loadImage("/best-moves.png");
		max = loadImage("/max.png");

		// READ_db returning 0 is treated as a first run: a record is inserted and a score table
		// written before the five best scores are read back.
		bestScores = new int[5];
		db = new database();
		int Readdb = db.READ_db();
		if (Readdb == 0) {
			db.INSERT_db("1");
			db.writeScore();
		}
		for (int a = 0; a < bestScores.length; a++) {
			bestScores[a] = db.Read_Score(a);
		}
		// 120 particles are allocated, but play draws and moves only the first 30.
		starAnims = new StarAnimation[120];
		for (int i = 0; i < starAnims.length; i++) {
			starAnims[i] = new StarAnimation();
		}
		System.out.println("Outtttttttttt ");
	}

	/**
	 * Index 0 plays on a rejected drop, 1 on an accepted drop and 2 on level completion; SoundPlay
	 * and SoundStop use these indexes.
	 */
	public final void LoadSound() throws IOException, MediaException {
		players = new Player[3];
		players[0] = Manager
				.createPlayer(getClass().getResourceAsStream("/wrong2.mid"), "audio/midi");
		players[1] = Manager
				.createPlayer(getClass().getResourceAsStream("/right.mid"), "audio/midi");
		players[2] = Manager.createPlayer(getClass().getResourceAsStream("/level complete.wav"),
				"audio/x-wav");

	}

	/**
	 * Returns null instead of throwing when a resource is missing or unreadable.
	 */
	private static Image loadImage(String name) {
		try {
			return Image.createImage(name);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Starts or restarts the current level: picks the disk count, stacks every disk on the left
	 * peg, works out the move limit and rest positions, then switches to play.
	 */
	final void resetGame() {
		// Initial raised height; DiskUp computes its own value when a disk is lifted.
		liftY = (height / 2 - letterA.getHeight() / 2) + 2 * towers[0].getHeight() + 20;

		leftCount = 0;
		midCount = 0;
		rightCount = 0;
		selPeg = 1;
		dragging = false;
		dragDisk = -1;
		// Levels 0 to 4 give 3 to 7 disks; any other level keeps the previous diskCount.
		if (level == 0)
			diskCount = 3;
		if (level == 1)
			diskCount = 4;
		if (level == 2)
			diskCount = 5;
		if (level == 3)
			diskCount = 6;
		if (level == 4)
			diskCount = 7;
		leftCount = diskCount;
		diskOrder = new int[diskCount];
		leftPeg = new int[diskCount];
		midPeg = new int[diskCount];
		rightPeg = new int[diskCount];
		// Disk p starts in slot p of the left peg, so disk 0 is at the bottom and the highest
		// number on top.
		for (int p = 0; p < diskCount; p++) {
			diskOrder[p] = p;
			leftPeg[p] = p;
			midPeg[p] = -1;
			rightPeg[p] = -1;
		}

		moves = 0;
		minMoves = 2;
		// Shifting 2 left diskCount-1 times gives 2^diskCount; for 3 disks 2 becomes 8, so
		// maxMoves is 8 - 1 + 30 = 37, and for 7 disks it is 128 - 1 + 30 = 157.
		for (int p = 1; p <= diskCount - 1; p++) {
			minMoves = minMoves << 1;
		}
		maxMoves = minMoves - 1 + 30;
		for (int p = 0; p < diskCount; p++) {
			// Slot p sits p tower-image heights above a base 25 px up from the letter row's lower
			// edge; the three pegs share slot heights and differ in X by one letter width.
			leftY[p] = (height / 2 + letterA.getHeight() / 2) - p * towers[p].getHeight() - 25;
			midY[p] = (height / 2 + letterA.getHeight() / 2) - p * towers[p].getHeight() - 25;
			rightY[p] = (height / 2 + letterA.getHeight() / 2) - p * towers[p].getHeight() - 25;
			leftX[p] = (width / 2) - letterA.getWidth();
			midX[p] = (width / 2);
			rightX[p] = (width / 2) + letterA.getWidth();
		}
		// Each peg's centre minus half the widest disk image.
		pegX[0] = leftX[0] - towers[0].getWidth() / 2;
		pegX[1] = midX[0] - towers[0].getWidth() / 2;
		pegX[2] = rightX[0] - towers[0].getWidth() / 2;
		moves = 0;
		screen = 3;

	}

	/**
	 * Only play receives drag events; every other screen ignores them.
	 */
	protected final void pointerDragged(int x, int y) {
		switch (screen) {
		case 3:
			gameScreen.touch(1, x, y);
			break;
		}
	}

	/**
	 * Release is the action step: touch type 2 is forwarded, the menu acts on the entry under the
	 * finger, and screen 8 starts the level.
	 */
	public final void pointerReleased(int x, int y) {
		switch (screen) {
		case 1:
			screen = 2;
			menuSel = 0;
			break;
		case 2:
			handleMenuTouch(2, x, y);
			break;
		
		case 3:
			gameScreen.touch(2, x, y);
			break;

		case 6:
		case 11:
		case 13:
			gameScreen.touchHighScore(2, x, y);
			break;

		case 7:
		case 12:
			gameScreen.touchAbout(2, x, y);
			break;
		case 8:
			resetGame();
			break;
		case 9:
			gameScreen.touchGameWin(2, x, y);
			break;
		case 10:
			gameScreen.touchMenu(2, x, y);
			break;

		}
	}

	/**
	 * Press uses touch type 0, mostly to highlight; afterwards the ad gets the same point so it
	 * can react to a tap on it.
	 */
	public final void pointerPressed(int x, int y) {
		switch (screen) {
		case 1:
			menuSel = 0;
			break;
		case 2:
			handleMenuTouch(0, x, y);
			break;
		
		case 3:
			gameScreen.touch(0, x, y);
			break;

		case 6:
		case 11:
		case 13:
			gameScreen.touchHighScore(0, x, y);
			break;

		case 7:
		case 12:
			gameScreen.touchAbout(0, x, y);
			break;
		case 9:
			gameScreen.touchGameWin(0, x, y);
			break;
		case 10:
			gameScreen.touchMenu(0, x, y);
			break;
		}
		ads.pointerPressed(x, y);
	}

	

	public final void handle_menu(int touchType, int x, int y) {
	}

	/**
	 * Strict comparisons, so a point on the edge is outside: for a rectangle at 10,10 of size
	 * 20,20, x 10 fails and x 11 to 29 pass.
	 */
	public final boolean check_touch(int x, int y, int rect_x, int rect_y, int w, int h) {
		if (x > rect_x && x < rect_x + w)
			if (y > rect_y && y < rect_y + h)
				return true;
			else
				return false;
		else
			return false;
	}

	protected final void keyReleased(int keyCode) {
		getGameAction(keyCode);
	}

	protected final void keyPressed(int keyCode) {
		// While the full-screen ad is up, every key goes to the ad and none reaches the game.
		if (showFullScreenAd) {
			ads.keyPressed(keyCode);
			return;
		}
		int key = getGameAction(keyCode);
		System.out.println("key:" + key);
		System.out.println("mMenuSel:" + menuSel);

		// Any key leaves screen 1 for the menu, and on screen 8 any key starts the level.
		if (screen == 1) {
			screen = 2;
			return;
		}

		

		if (screen == 8) {

			resetGame();
			return;
		}

		// The right soft key backs out of the help, about, score and end screens to the menu, and
		// in play restarts the level.
		if (keyCode == Constants.RIGHT_SOFT_KEY) {
			if (screen == 7 || screen == 12 || screen == 6 || screen == 11 || screen == 13) {
				screen = 2;
			}
			if (screen == 3) {
				resetGame();
				menuSel = 1;
				return;
			} else {
				menuSel = 1;
			}
		}
		// The left soft key pauses play, first stopping all three players so no sound keeps
		// running on the pause screen.
		if (keyCode == Constants.LEFT_SOFT_KEY && screen == 3) {
			SoundStop(0);
			SoundStop(1);
			SoundStop(2);
			screen = 10;
		}

		// Switches on the game action, not the raw key code; getGameAction gives 0 for keys with
		// no game action.
		switch (key) {
		case 0:
			if (menuSel == 6) {
				GameMidlet.md.midpStop();
			}
			break;

		case UP:
		case KEY_NUM2:
			switch (screen) {
			// Menu focus runs 1 to 6; stepping up from 0 goes to -1 with the ad focused, and from
			// a negative value wraps to 6.
			case 2:
				if (menuSel > 0) {
					ads.selectAdds(false, false);
					menuSel--;
				} else {
					if (menuSel == 0) {
						ads.selectAdds(true, false);
						menuSel = -1;
					} else {
						ads.selectAdds(false, false);
						menuSel = 6;
					}
				}
				break;
			case 3:
				DiskUp();
				break;
			case 6:

				ads.selectAdds(true, false);
				break;
			case 7:
				ads.selectAdds(true, false);
				break;
			case 12:
				ads.selectAdds(true, false);
				break;
			case 9:
				// Screen 9 cycles menuSel through 2 and 1, screen 10 through 3, 2 and 1.
				menuSel--;
				if (menuSel <= 0) {
					menuSel = 2;
				}
				break;
			case 10:

				menuSel--;
				if (menuSel <= 0) {
					menuSel = 3;
				}
				break;
			}
			break;

		

		case RIGHT:
		case KEY_NUM6:
			switch (screen) {
			case 3:
				// selPeg is clamped to 1..3 rather than wrapped.
				selPeg++;
				if (selPeg > 3)
					selPeg = 3;
				break;
			}
			break;

		case LEFT:

			switch (screen) {

			case 3:
				selPeg--;
				if (selPeg <= 0)
					selPeg = 1;
				break;
			}
			break;

		case DOWN:
		case KEY_NUM8:

			switch (screen) {
			case 2:
				// Stepping down from 6 reaches 7, from 7 reaches 8 with the ad focused, and from 8
				// or above wraps to 1.
				if (menuSel > 6) {
					if (menuSel == 7) {
						ads.selectAdds(true, false);
						menuSel++;
					} else {
						ads.selectAdds(false, false);
						menuSel = 1;
					}
				} else {
					menuSel++;
					ads.selectAdds(false, false);
				}
				break;

			case 3:
				DiskDown();
				break;
			case 6:

				ads.selectAdds(true, false);
				break;

			case 7:
				ads.selectAdds(true, false);
				break;
			case 12:
				ads.selectAdds(true, false);
				break;
			case 9:
				menuSel++;
				if (menuSel > 2) {
					menuSel = 1;

				}

				break;
			case 10:
				menuSel++;
				if (menuSel > 3) {
					menuSel = 1;

				}

				break;
			}

			break;

		case FIRE:
		case KEY_NUM5:
			// FIRE acts on the pair of menuSel and screen; for example on screen 9, item 1 goes to
			// the next level and item 2 replays the same one.
			switch (menuSel) {

			case 1:
				switch (screen) {
				case 2:
					level = 0;
					screen = 8;

					break;
				case 6:

					soundOn = !soundOn;
					break;

				case 9:
					// Incremented before resetGame so the next level's disk count is used.
					level++;
					SoundStop(2);

					resetGame();
					break;
				case 10:
					screen = 3;
					break;
				case 11:
					screen = 2;
					break;

				}
				break;

			case 2:
				switch (screen) {
				case 2:
					screen = 7;
					break;
				case 9:
					SoundStop(2);

					resetGame();
					break;

				case 10:
					soundOn = !soundOn;
					break;

				case 11:
					resetGame();
					screen = 3;
					break;

				}
				break;

			case 3:
				switch (screen) {
				case 2:
					screen = 12;
					break;
				case 6:
					screen = 2;
					break;
				case 10:
					screen = 2;
					break;
				}
				break;

			case 4:
				switch (screen) {
				case 2:
					screen = 6;
					break;
				}
				break;
			case 5:
				switch (screen) {
				case 2:
					soundOn = !soundOn;
				}
				break;
			case 6:
				switch (screen) {
				case 2:

					GameMidlet.md.midpStop();

				}
				break;
			}

			// After FIRE, menuSel returns to 1, except pause item 2, which keeps focus and returns
			// without forwarding the key or repainting, and item 5, which keeps focus.
			if (screen == 10) {

				if (menuSel == 2) {
					menuSel = 2;
					return;
				}

			}

			if (menuSel == 5) {
				menuSel = 5;
				break;
			}

			menuSel = 1;
			break;
		}
		// The key also goes to the ad, which may move its own focus.
		ads.keyPressed(keyCode);
		repaint();
	}

	/**
	 * Draws n's decimal digits left to right, each one digit-0 width further on; characters
	 * outside 0..9, such as a minus sign, are skipped but still take their slot. For 37, digit 3
	 * goes at x and 7 at x plus one width.
	 */
	final void drawNumber(Graphics g, int n, int x, int y) {
		String num = n + "";
		float width = fontDigits[0].getWidth();
		for (int i = 0; i < num.length(); i++) {
			int digit = num.charAt(i) - '0';
			if (digit < 0 || digit >= fontDigits.length)
				continue;
			g.drawImage(fontDigits[digit], (int) (x + i * width), y, Graphics.LEFT | Graphics.TOP);
		}
	}

	private void loadFont() {
		fontDigits = new Image[10];
		Image strip = loadImage("/font_strip.png");
		for (int i = 0; i < fontDigits.length; i++) {
			// Cuts the strip into ten equal columns: with a 200 px strip, digit i spans x 20i to
			// 20i + 20.
			fontDigits[i] = Image.createImage(strip, i * strip.getWidth() / fontDigits.length, 0,
					strip.getWidth() / fontDigits.length, strip.getHeight(), Sprite.TRANS_NONE);
		}

	}

	public final void paint(Graphics g) {
		// Re-read every frame so the HUD follows the banner's current height.
		ads.setAdvertisementsListner(this);
		topAdHeight=ads.getTopAddHeight();
		if (!showFullScreenAd) {
			// Clearing the whole canvas first keeps no trace of the previous screen.
			g.setColor(0, 216, 44);
			g.fillRect(0, 0, getWidth(), getHeight());
			switch (screen) {
			case 1:
				break;
			case 2:
				gameScreen.DrawMenu(g);
				drawAds(g);
				break;
			
			case 3:
				game play = gameScreen;
				play.frames++;

				play.optionFlag = false;
				// placedCount holds the previous frame's count, so the level ends one frame after
				// every disk reaches the right peg.
				if (placedCount == diskCount) {
					// After the last level the congratulations screen follows only once the ad has
					// finished (actionCode 1); until then the ad is requested with adState 1.
					if (level == 4) {
						if (actionCode == 1) {
							System.out.println("Game Cong8s");

							screen = 13;// Congratulations screen

							SoundPlay(2);
							if (moves < bestScores[level] || bestScores[level] == 0) {
								bestScores[level] = moves;
								db.Updat_Score(moves, level);
							}
							actionCode = -1;
						} else {
							adState = 1;
							showFullScreenAd = true;
						}
					} else {
						// Earlier levels keep a better score, seed the star particles at y -10 and
						// go to screen 9 with no ad.
						if (moves < bestScores[level] || bestScores[level] == 0) {
							bestScores[level] = moves;
							db.Updat_Score(moves, level);
						}
						for (int i = 0; i < starAnims.length; i++) {
							// The % results keep the sign of nextInt, so start X falls in (-width,
							// width) and only the fourth argument is forced non-negative by
							// Math.abs.
							starAnims[i].init(play.rnd.nextInt() % width, -10.0F, play.rnd.nextInt() % 10,
									Math.abs(play.rnd.nextInt()) % 20, play.rnd.nextInt() % particles.length);
						}
						screen = 9;

						SoundPlay(2);
					}
				} else {
					// Cleared here and refilled by the draw loop below.
					placedCount = 0;
				}

				
				// Passing the move limit reaches game over the same way: first the ad with adState
				// 2, then screen 11 once actionCode is 2.
				if (maxMoves < moves) {
					if (actionCode == 2) {
						screen = 11;
						actionCode = -1;
					} else {
						adState = 2;
						showFullScreenAd = true;
					}
				}
				g.drawImage(backgrounds[level%backgrounds.length], 0, 0, Graphics.LEFT | Graphics.TOP);
				g.drawImage(letterA, width / 2 - letterA.getWidth(), height / 2 + 25, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(letterB, width / 2, height / 2 + 25, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(letterC, width / 2 + letterA.getWidth(), height / 2 + 25, Graphics.HCENTER | Graphics.VCENTER);
				// HUD below the top banner: moves and the limit on the left, level counted from 1
				// on the right.
				g.drawImage(moveImg, 2, topAdHeight, Graphics.LEFT | Graphics.TOP);
				drawNumber(g, moves, moveImg.getWidth() + 5, topAdHeight);
				g.drawImage(max, 2, (2 * max.getHeight() - 8)+topAdHeight, Graphics.LEFT | Graphics.TOP);
				drawNumber(g, maxMoves, max.getWidth() + 5, (2 * max.getHeight() - 8)+topAdHeight);
				g.drawImage(levelImg, width - levelImg.getWidth() - 30, topAdHeight, Graphics.LEFT|Graphics.TOP);
				drawNumber(g, level + 1, width - levelImg.getWidth() / 2, topAdHeight);

				// The arrow image changes every fourth frame.
				if (play.frames % 4 == 0) {
					play.animFrame++;
				}
				// pending counts up to 10 with cursor +5, then back down with cursor -5, so the
				// arrow bobs between two heights 10 px apart.
				if (play.pending >= 0 && !play.dirty) {
					play.cursor = 5;
					play.pending++;
					if (play.pending >= 10)
						play.dirty = true;
				}
				if (play.pending < 12 && play.dirty) {
					play.pending--;
					play.cursor = -5;
					if (play.pending <= 0)
						play.dirty = false;
				}
				// Disks are drawn slot by slot; optionFlag is set when any slot sits at liftY,
				// which turns the selection arrow from up to down.
				for (int i = 0; i < diskCount; i++) {
					if (liftY == leftY[i] || liftY == midY[i] || liftY == rightY[i]) {
						play.optionFlag = true;
					}

					if (leftPeg[i] != -1) {
						g.drawImage(towers[leftPeg[i]], leftX[leftPeg[i]], leftY[i],
								Graphics.HCENTER | Graphics.VCENTER);
					}
					if (midPeg[i] != -1) {
						g.drawImage(towers[midPeg[i]], midX[midPeg[i]], midY[i],
								Graphics.HCENTER | Graphics.VCENTER);
					}
					if (rightPeg[i] != -1) {
						// Counts filled right-peg slots for the next frame's win check.
						placedCount++;

						g.drawImage(towers[rightPeg[i]], rightX[rightPeg[i]], rightY[i],
								Graphics.HCENTER | Graphics.VCENTER);
					}
				}

				if (!play.optionFlag) {
					g.drawImage(upBtn[play.animFrame % upBtn.length],
							pegX[selPeg - 1] + towers[0].getWidth() / 2 + 2,
							(height / 2 - letterA.getHeight() / 2) + 13 + play.cursor,
							Graphics.HCENTER | Graphics.VCENTER);
				} else {
					g.drawImage(downBtn[play.animFrame % downBtn.length],
							pegX[selPeg - 1] + towers[0].getWidth() / 2 + 2,
							(height / 2 - letterA.getHeight() / 2) + 13 + play.cursor,
							Graphics.HCENTER | Graphics.VCENTER);
				}
				g.drawImage(pauseBtn[0], 0, height - pauseBtn[0].getHeight(),
						Graphics.LEFT | Graphics.TOP);
				g.drawImage(refreshBtn[1], width - refreshBtn[0].getWidth(),
						height - refreshBtn[0].getHeight(), Graphics.LEFT | Graphics.TOP);
				// Overlays the highlighted button: 1 refresh, 2 pause.
				switch (menuSel) {

				case 1:
					g.drawImage(refreshBtn[0], width - refreshBtn[1].getWidth(),
							height - refreshBtn[1].getHeight(), Graphics.LEFT | Graphics.TOP);
					break;
				case 2:
					g.drawImage(pauseBtn[1], 0, height - pauseBtn[0].getHeight(),
							Graphics.LEFT | Graphics.TOP);
					break;

				}
				if (moves != 0) {
					
					// Only the first 30 particles are drawn and moved, and only after the first
					// move of a level.
					for (int i = 0; i < 30; i++) {
						g.drawImage(stars[i % stars.length], (int) starAnims[i].x,
								(int) starAnims[i].y, Graphics.HCENTER | Graphics.VCENTER);
						// advance the star: move by its velocity, apply gravity and fade
						StarAnimation anim = starAnims[i];
						anim.x += anim.dx;
						anim.y += anim.dy;
						anim.dy += 0.3F;
						anim.alpha -= 0.02F;
					}
				}
				
				drawAds(g);
				break;
			case 6:
				gameScreen.DrawHighScore(g);
				drawAds(g);
				break;
			case 7:
			case 8:
				gameScreen.DrawHelp(g);
				drawAds(g);
				break;
			case 9:
				gameScreen.DrawGameWin(g);
				drawAds(g);
				break;
			case 10:
				gameScreen.DrawPause(g);
				drawAds(g);
				break;
			case 11:
				gameScreen.DrawGameOver(g);
				break;
			case 12:
				gameScreen.DrawAbt(g);
				drawAds(g);
				break;
			case 13:
				gameScreen.DrawCongratulation(g);
				drawAds(g);
				break;
			}
			try {
				// Paces the loop on every screen but the menu, since paint re-requests itself.
				if (screen != 2)
					Thread.sleep(20);
			} catch (InterruptedException e) {
			}
		} else {
			ads.setShowFullScreenAdd(true);
			// If the ad cannot be drawn it is treated as skipped, so the pending transition still
			// happens.
			if(!ads.drawFullScreenAdd(g)) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		}
		// Asking for another repaint here keeps paint running as a loop.
		repaint();
	}

	
	private void drawAds(Graphics g) {
		// Puts the ad back in banner mode before drawing at the origin.
		ads.setShowFullScreenAdd(false);
		ads.drawAdds(g,0,0);
	}

	/**
	 * Asks for one repaint; the continuous loop comes from paint itself.
	 */
	public final void run() {
		try {
			Thread.sleep(0);
			repaint();
		} catch (InterruptedException e) {
		}
	}

	public final void drawLogo(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
	}

	

	public final void move_up() {
	}

	public final void move_down() {
	}

	/**
	 * Six entries are stacked one ring1 height apart below begY at the centre X, and each is
	 * tested with game.hitTest using half its ring image's width and height and 5; press (0) only
	 * highlights, release (2) acts. Entry 6 exits on press unless ASHA501.
	 */
	private boolean handleMenuTouch(int ptype, int tx, int ty) {
		int begX = width / 2;
		int begY = height / 2 - block.getHeight() / 2;
		if (ptype == 0) {
			menuSel = 0;
			if (game.hitTest(begX, begY + ring1.getHeight() - 10, ring1.getWidth() / 2,
					ring1.getHeight() / 2, tx, ty, 5)) {
				menuSel = 1;
			}
			if (game.hitTest(begX, begY + ring1.getHeight() * 2 - 10, ring2.getWidth() / 2,
					ring2.getHeight() / 2, tx, ty, 5)) {
				menuSel = 2;
			}
			if (game.hitTest(begX, begY + ring1.getHeight() * 3 - 10, ring3.getWidth() / 2,
					ring3.getHeight() / 2, tx, ty, 5)) {
				menuSel = 3;
			}
			if (game.hitTest(begX, begY + ring1.getHeight() * 4 - 10, ring4.getWidth() / 2,
					ring4.getHeight() / 2, tx, ty, 5)) {
				menuSel = 4;
			}
			if (game.hitTest(begX, begY + ring1.getHeight() * 5 - 10, ring5.getWidth() / 2,
					ring5.getHeight() / 2, tx, ty, 5)) {
				menuSel = 5;
			}
			if (game.hitTest(begX, begY + ring1.getHeight() * 6 - 10, ring6.getWidth() / 2,
					ring6.getHeight() / 2, tx, ty, 5)) {
				menuSel = 6;
				if(!GameMidlet.ASHA501) {
				GameMidlet.md.midpStop();
				}
			}
			
		}
		if (ptype == 2) {
			if (game.hitTest(begX, begY + ring1.getHeight() - 10, ring1.getWidth() / 2,
					ring1.getHeight() / 2, tx, ty, 5)) {
				level = 0;
				screen = 8;
			}
			if (game.hitTest(begX, begY + ring1.getHeight() * 2 - 10, ring2.getWidth() / 2,
					ring2.getHeight() / 2, tx, ty, 5)) {
				screen = 7;
			}
			if (game.hitTest(begX, begY + ring1.getHeight() * 3 - 10, ring3.getWidth() / 2,
					ring3.getHeight() / 2, tx, ty, 5)) {
				screen = 12;
			}
			if (game.hitTest(begX, begY + ring1.getHeight() * 4 - 10, ring4.getWidth() / 2,
					ring4.getHeight() / 2, tx, ty, 5)) {
				screen = 6;
			}
			if (game.hitTest(begX, begY + ring1.getHeight() * 5 - 10, ring5.getWidth() / 2,
					ring5.getHeight() / 2, tx, ty, 5)) {
				soundOn = !soundOn;
			}
			
			game.hitTest(begX, begY + ring1.getHeight() * 6 - 10, ring6.getWidth() / 2,
					ring6.getHeight() / 2, tx, ty, 5);
			// The highlight is cleared after every release.
			menuSel = 0;
		}
		return true;
	}

	/**
	 * Plays only when sound is on; any exception from the player is swallowed.
	 */
	public final void SoundPlay(int match) {
		try {
			if (soundOn)
				players[match].start();
		} catch (Exception e) {
		}
	}

	/**
	 * Stops regardless of soundOn, so pausing silences sounds started before sound was turned off.
	 */
	public final void SoundStop(int stop) {
		try {
			players[stop].stop();
		} catch (Exception e) {
		}
	}

	public final void DiskUp() {

		// On the first call the source peg is the selected peg, and the scan keeps the last
		// non-empty slot, which is the top disk; its rest position is saved in dragX and dragY for
		// restoring later.
		if (dragging == false) {

			dragFrom = selPeg;

			dragging = true;

			for (int t = 0; t < diskCount; t++) {
				if (dragFrom == 1 && leftPeg[t] != -1) {
					dragDisk = leftPeg[t];
					dragX = leftX[leftPeg[t]];
					dragY = leftY[t];
					dragIndex = t;
				}
				if (dragFrom == 2 && midPeg[t] != -1) {
					dragDisk = midPeg[t];
					dragX = midX[midPeg[t]];
					dragY = midY[t];
					dragIndex = t;
				}
				if (dragFrom == 3 && rightPeg[t] != -1) {
					dragDisk = rightPeg[t];
					dragX = rightX[rightPeg[t]];
					dragY = rightY[t];
					dragIndex = t;
				}
			}
			if (selPeg <= 0) {
				dragging = false;
			}

		} // if dragging

		// With a disk found, it is moved to the source peg's X and raised to liftY; an empty peg
		// leaves dragDisk -1 and cancels the drag. Calling again while dragging re-lifts the same
		// disk.
		if (dragging) {

			if (dragDisk != -1) {
				if (dragFrom == 1) {
					slideX = (width / 2) - letterA.getWidth();
					liftY = (height / 2 - letterA.getHeight() / 2) + 2 * towers[0].getHeight() + 25;
					leftX[leftPeg[dragIndex]] = slideX;
					leftY[dragIndex] = liftY;
					return;
				}
				if (dragFrom == 2) {
					slideX = width / 2;
					liftY = (height / 2 - letterA.getHeight() / 2) + 2 * towers[0].getHeight() + 25;
					midX[midPeg[dragIndex]] = slideX;
					midY[dragIndex] = liftY;
					return;
				}
				if (dragFrom == 3) {
					slideX = (width / 2) + letterA.getWidth();
					liftY = (height / 2 - letterA.getHeight() / 2) + 2 * towers[0].getHeight() + 25;
					rightX[rightPeg[dragIndex]] = slideX;
					rightY[dragIndex] = liftY;
					return;
				}
			} else {
				dragging = false;
			}

		}

		return;
	}

	public final void DiskDown() {

		// Nothing changes unless a disk is lifted, but the drag state is always cleared at the
		// end.
		if (dragDisk != -1) {

			// dropTo ends as selPeg whenever selPeg is 1 to 3.
			for (int y = 0; y < 3; y++) {

				if (selPeg == 1) {
					dropTo = 1;
				} else if (selPeg == 2) {
					dropTo = 2;
				} else if (selPeg == 3) {
					dropTo = 3;
				}
			}

			// Dropping back on the source peg only returns the disk to its saved position and
			// costs no move.
			if (dragFrom == dropTo) {
				if (dragFrom == 1) {
					leftX[leftPeg[dragIndex]] = dragX;
					leftY[dragIndex] = dragY;
				} else if (dragFrom == 2) {
					midX[midPeg[dragIndex]] = dragX;
					midY[dragIndex] = dragY;
				} else if (dragFrom == 3) {
					rightX[rightPeg[dragIndex]] = dragX;
					rightY[dragIndex] = dragY;
				}
			} else {
				// Any drop on another peg counts as a move, even one rejected below.
				moves++;
				int oversize = 0;

				// Rejects when the target holds any disk numbered higher than the lifted one: disk
				// 1 onto a peg holding disk 2 fails, onto a peg holding only disk 0 succeeds.
				// Empty slots (-1) never block. A rejection plays sound 0 and returns the disk to
				// its saved spot.
				if (dropTo == 2) {
					for (int i = 0; i < diskCount; i++) {
						if (midPeg[i] > dragDisk) {
							oversize = 1;
							SoundPlay(0);
							if (dragFrom == 1) {
								leftX[leftPeg[dragIndex]] = dragX;
								leftY[dragIndex] = dragY;
							} else if (dragFrom == 3) {
								rightX[rightPeg[dragIndex]] = dragX;
								rightY[dragIndex] = dragY;
							}
						}
					}
				}

				if (dropTo == 1) {
					for (int i = 0; i < diskCount; i++) {
						if (leftPeg[i] > dragDisk) {
							oversize = 1;

							SoundPlay(0);
							if (dragFrom == 2) {
								midX[midPeg[dragIndex]] = dragX;
								midY[dragIndex] = dragY;
							} else if (dragFrom == 3) {
								rightX[rightPeg[dragIndex]] = dragX;
								rightY[dragIndex] = dragY;
							}
						}
					}
				}

				if (dropTo == 3) {
					for (int i = 0; i < diskCount; i++) {
						if (rightPeg[i] > dragDisk) {
							oversize = 1;
							SoundPlay(0);
							if (dragFrom == 1) {
								leftX[leftPeg[dragIndex]] = dragX;
								leftY[dragIndex] = dragY;
							} else if (dragFrom == 2) {
								midX[midPeg[dragIndex]] = dragX;
								midY[dragIndex] = dragY;
							}
						}
					}
				}

				// Accepted: push onto the target at its count, then pop from the source.
				if (oversize == 0) {
					if (dropTo == 1) {
						leftPeg[leftCount] = dragDisk;
						leftCount++;
					}
					if (dropTo == 2) {
						midPeg[midCount] = dragDisk;
						midCount++;
					}
					if (dropTo == 3) {
						rightPeg[rightCount] = dragDisk;
						rightCount++;
					}

					if (dragFrom == 1) {
						// Star burst at the target peg's centre, at the disk's old rest height.
						SoundPlay(1);
						gameScreen.StarReset1(pegX[selPeg - 1] + towers[0].getWidth() / 2, dragY);

						// The position is restored before the slot is cleared, because once the
						// top slot, which equals dragIndex, is set to -1 it no longer names the
						// disk whose coordinates must go back to rest.
						leftCount--;
						leftX[leftPeg[dragIndex]] = dragX;
						leftY[dragIndex] = dragY;
						leftPeg[leftCount] = -1;
					}
					if (dragFrom == 2) {
						SoundPlay(1);
						gameScreen.StarReset1(pegX[selPeg - 1] + towers[0].getWidth() / 2, dragY);
						midCount--;

						midX[midPeg[dragIndex]] = dragX;
						midY[dragIndex] = dragY;
						midPeg[midCount] = -1;
					}
					if (dragFrom == 3) {
						SoundPlay(1);
						gameScreen.StarReset1(pegX[selPeg - 1] + towers[0].getWidth() / 2, dragY);

						rightCount--;
						rightX[rightPeg[dragIndex]] = dragX;
						rightY[dragIndex] = dragY;
						rightPeg[rightCount] = -1;

					}

				}

			}
		}
		// Always leaving dragDisk at -1 lets the next DiskUp start a fresh lift.
		dragging = false;
		dragDisk = -1;
		dragX = 0;
		dragY = 0;
		dragFrom = 0;
	}

	/**
	 * Rotates clockwise by 90 or 270 degrees and treats any other nonzero value as 180, keeping
	 * alpha. For a 2-wide, 3-high image at 90, pixel (0,0) goes to index 2, the top-right corner
	 * of the 3-wide result.
	 */
	public static Image rotateImage(Image src, int degree) {
		if (degree == 0)
			return src;
		int width = src.getWidth();
		int height = src.getHeight();
		int[] rgbSrc = new int[width];
		int[] rgbDest = new int[width * height];

		for (int y = 0; y < height; y++) {
			src.getRGB(rgbSrc, 0, width, 0, y, width, 1);
			for (int x = 0; x < width; x++) {
				int index;

				if (degree == 90) {
					index = height - y - 1 + x * height;
				} else if (degree == 270) {
					index = y + height * (width - x - 1);
				} else {
					index = width * height - (y * width + x) - 1;
				}
				rgbDest[index] = rgbSrc[x];
			}
		}

		if (degree == 90 || degree == 270) {
			return Image.createRGBImage(rgbDest, height, width, true);
		}
		return Image.createRGBImage(rgbDest, width, height, true);
	}

	@Override
	public final void advertisementsCallBack(int addCode) {
		showFullScreenAd = false;
		actionCode = adState;
		adState = -1;
	}

	@Override
	public final void doRepaint() {
		repaint();
		
	}
}
