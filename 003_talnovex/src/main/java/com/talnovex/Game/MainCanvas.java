/*
 * Full-screen play canvas that holds one, two or three obstacle lanes chosen by game type. It
 * draws a running min.sec.msec timer and a top ad banner, and it switches to a full-screen ad
 * while the static screen value is 6. The first touch stores the start time, sets the static
 * threadStatus flag and starts a MainCanvasLoop thread. The static accessors near the end let that
 * loop update time and lanes and read the score and back state. The back button, or a collision in
 * ObstacleManger, clears threadStatus.
 */
package com.talnovex.Game;

import com.talnovex.Apps.GameMidlet;
import com.talnovex.app.GeneralFunction;
import com.talnovex.app.GeneralInfo;
import com.talnovex.utility.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import obsatra.Advertisements;
import obsatra.AdvertisementsListner;

public class MainCanvas extends Canvas implements GameMidlet.Callback,
		Button.ButtonCallback,AdvertisementsListner {
	/**
	 * While this equals 6, paint draws only the full-screen ad; advertisementsCallBack sets it
	 * back to 1.
	 */
	public static int screen = 1 ;
	private ObstacleManger obstacleManger;
	private DualGameManger dualGameManger;
	private TripleGameManager tripleGameManger;
	private int gameType;
	private Button backButton;
	public static int skipAction;
	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_MEDIUM);
	private float elapsedSeconds;
	private long startTime;
	private boolean backClicked = false;
	/**
	 * Static, so it is shared by all canvases; ObstacleManger.checkColision also clears it.
	 */
	public static boolean threadStatus=false;
	private Advertisements ads;

	public MainCanvas(int GameType) {
		this.setFullScreenMode(true);
		// The canvas passes itself as both callback arguments, along with the screen size and
		// GameMidlet.isRFWP.
		ads	 = Advertisements.getInstanse(GameMidlet.mMidlet, getWidth(), getHeight(), this, this,GameMidlet.isRFWP);

		gameType = GameType;

		// 0 is one full-height lane, 1 is DualGameManger, and any other value is
		// TripleGameManager.
		if (GameType == 0) {
					obstacleManger = new ObstacleManger(0, getHeight(),
					GeneralFunction.createbgImage("res/maincanvas/bg.png",
							GameType), GeneralFunction
							.createImage("res/maincanvas/floor.png"), GameType);
		} else if (GameType == 1)
			dualGameManger = new DualGameManger();
		else
			tripleGameManger = new TripleGameManager();
		
		// Only Asha 501 devices get a Back command instead of the on-screen button.
		if (!GeneralInfo.ASHA_501) {
			backButton = new Button(GeneralFunction
					.createImage("res/mainmenu/back.png"), GeneralFunction
					.createImage("res/mainmenu/back.png"), getWidth() - 30,
					getHeight() - 20, 0, this);
			// Moves the button so its right and bottom edges meet the screen corner once its image
			// size is known.
			backButton.SetCordinate(getWidth() - backButton.getWidth(),
					getHeight() - backButton.getHeight());
		} else {
			this.addCommand(new Command("Back", Command.BACK, 0));
			this.setCommandListener(new MainCanvasBackListener(this));
		}
	}

	public void paint(Graphics g) {
		if (screen != 6) {

			if (gameType == 0) {
				obstacleManger.paint(g);
			}

			else if (gameType == 1)
				dualGameManger.paint(g);
			else
				tripleGameManger.paint(g);
			
			g.setFont(font);
			g.setColor(0x000000);
			
			String min = "00", sec = "00", msec = "";
			
			// Float division, so this holds for any positive time. Example: 75.25 s gives (int)75
			// / 60 = 1, so min is "01", and 75 - 60 = 15, so sec is "15".
			if (elapsedSeconds / 60 > 0) {
				int timeSec = (int) elapsedSeconds / 60;
				if (timeSec < 10) {
					min = "0" + timeSec;
				} else
					min = "" + timeSec;
				timeSec = (int) elapsedSeconds - timeSec * 60;
				if (timeSec < 10) {
					sec = "0" + timeSec;
				} else
					sec = "" + timeSec;
			}
			// The milliseconds come from the float's text after the '.', so 75.25 gives "25".
			int i = ("" + elapsedSeconds).indexOf('.');
			msec = ("" + elapsedSeconds).substring(i + 1,
					("" + elapsedSeconds).length());
			// Pads short fractions to three digits ("25" becomes "250", "0" becomes "000"); longer
			// ones are kept as they are.
			if (msec.length() == 2) {
				msec = msec + "0";
			} else if (msec.length() == 1) {
				msec = msec + "00";
			} else if (msec.length() == 0) {
				msec = msec + "000";
			}
			
			String gameTime = min + "." + sec + "." + msec;
			
			// Right-aligned 10 px from the edge, just below the top ad.
			g.drawString(gameTime, getWidth() - font.stringWidth(gameTime)-10, ads.getTopAddHeight(), Graphics.LEFT | Graphics.TOP);
				
			
			// During play only the top ad is drawn.
			ads.setShowFullScreenAdd(false);
			ads.setShowBottomAdd(false);
			ads.drawAdds(g, 0, 0);
			
			if (!GeneralInfo.ASHA_501){
				backButton.paint(g);
			}
			
		} else {
			ads.setShowFullScreenAdd(true);
			// If no full-screen ad can be drawn, the skip callback returns to play at once.
			boolean full = ads.drawFullScreenAdd(g);
			if(!full)
			advertisementsCallBack(Advertisements.skipAddCode);
		}
	}

	protected void pointerPressed(int x, int y) {
		// The touch that starts the loop is still passed to the lanes, where ObstacleManger uses
		// its first touch only to set started.
		if(!threadStatus){
			startTime =  System.currentTimeMillis();
			threadStatus = true;
			new Thread(new MainCanvasLoop(this)).start();
		}
		
		if (gameType == 0)
				obstacleManger.pointerPressed(x, y);
			else if (gameType == 1)
				dualGameManger.pointerPressed(x, y);
			else
				tripleGameManger.pointerPressed(x, y);
			
		if (!GeneralInfo.ASHA_501) {
			backButton.pointerPressed(x, y);
		}
		ads.pointerPressed(x, y);
	}

	/**
	 * Drags go only to the single-lane game.
	 */
	protected void pointerDragged(int x, int y) {
		if (gameType == 0)
			obstacleManger.pointerDragged(x, y);
	}

	/**
	 * Index 0 is the back button created in the constructor.
	 */
	public void buttonClicked(int index) {
		switch (index) {
		case 0:
			backClicked = true;
			threadStatus = false;
			GameMidlet.mMidlet.startMainMenu();
			break;
		}
	}

	public void callRepaint(int x, int y, int width, int height) {

	}

	public void advertisementsCallBack(int index) {
		// The index is ignored; any callback resets skipAction and returns to screen 1.
		skipAction = -1;
		MainCanvas.screen = 1;
		repaint();
	}
	
	public void doRepaint(){
		repaint();
	}

	// accessors used by MainCanvasLoop
	static void updateTime(MainCanvas canvas) {
		canvas.updateTime();
	}

	static int getGameMode(MainCanvas canvas) {
		return canvas.gameType;
	}

	static void updateSingleGame(MainCanvas canvas) {
		canvas.updateSingleGame();
	}

	static void updateDualGame(MainCanvas canvas) {
		canvas.updateDualGame();
	}

	static void updateTripleGame(MainCanvas canvas) {
		canvas.updateTripleGame();
	}

	static ObstacleManger getObstacleManger(MainCanvas canvas) {
		return canvas.obstacleManger;
	}

	static DualGameManger getDualGameManger(MainCanvas canvas) {
		return canvas.dualGameManger;
	}

	static TripleGameManager getTripleGameManager(MainCanvas canvas) {
		return canvas.tripleGameManger;
	}

	// whether back was pressed
	static boolean isBackClicked(MainCanvas canvas) {
		return canvas.backClicked;
	}

	// the elapsed time
	static float getScore(MainCanvas canvas) {
		return canvas.elapsedSeconds;
	}

	// seconds elapsed since the first touch
	private void updateTime() {
		// Milliseconds since the first touch, as seconds: 75250 ms gives 75.25.
		elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000.0F;
	}

	private void updateSingleGame() {
		obstacleManger.updateFloor();
		obstacleManger.update();
	}

	private void updateDualGame() {
		// Floors scroll first; each lane's update then moves the ninja and obstacles and checks
		// for collisions.
		dualGameManger.getUpperGameManger().updateFloor();
		dualGameManger.getLowerGameManager().updateFloor();
		dualGameManger.getLowerGameManager().update();
		dualGameManger.getUpperGameManger().update();
	}

	private void updateTripleGame() {
		tripleGameManger.getFirstManger().updateFloor();
		tripleGameManger.getSecondManger().updateFloor();
		tripleGameManger.getThirdManger().updateFloor();
		tripleGameManger.getFirstManger().update();
		tripleGameManger.getSecondManger().update();
		tripleGameManger.getThirdManger().update();
	}

}
