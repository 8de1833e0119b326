/*
 * Main menu with two levels. The first is a column of sprite rows (play, info, about, sound, and
 * quit when GeneralInfo.ASHA_501 is false). The second is a mode menu of three buttons that start
 * MainCanvas in mode 0, 1 or 2. Tapping a row shows its highlighted sprite and schedules a
 * MainMenuTimerTask that calls buttonClicked with that row's index 500 ms later. Info and about
 * set the static screen to 6 and record skipAction. paint then shows a full-screen ad, and
 * advertisementsCallBack opens AboutOrHelp in Help or About mode.
 */
package com.talnovex.general;

import com.talnovex.Apps.GameMidlet;
import com.talnovex.Game.MainCanvas;
import com.talnovex.app.GeneralFunction;
import com.talnovex.app.GeneralInfo;
import com.talnovex.utility.Button;
import com.talnovex.utility.Button.ButtonCallback;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import obsatra.Advertisements;
import obsatra.AdvertisementsListner;

public class MainMenu extends Canvas implements ButtonCallback,AdvertisementsListner {

	public static int SW, SH;

	/**
	 * Each array holds the normal sprite at 0 and the highlighted one at 1, and only one of them
	 * is visible.
	 */
	private Sprite[] P = new Sprite[2];
	private Sprite[] I = new Sprite[2];
	private Sprite[] A = new Sprite[2];
	private Sprite[] S = new Sprite[2];
	private Sprite[] QuitSprite = new Sprite[2];

	/**
	 * Index of the row waiting for the timer. checkHit treats 0 as "nothing pending", so while it
	 * is nonzero other taps are ignored. Play uses index 0 and never blocks. buttonClicked sets it
	 * back to 0 only for id 3.
	 */
	private int pressedIndex = 0;

	private Button backButton;

	private final Image backGround;

	/**
	 * Button i gets id i+5, so normal, double and hell map to ids 5, 6 and 7, which buttonClicked
	 * turns into MainCanvas modes 0, 1 and 2.
	 */
	private final String[] buttonImageName = { "normal", "double", "hell" };
	private final Button[] button = new Button[buttonImageName.length];

	/**
	 * A value of 6 makes paint show the full-screen ad. skipAction 2 means Help and 3 means About;
	 * advertisementsCallBack then resets them to 0 and -1.
	 */
	public static int screen = 1;
	public static int skipAction;

	private AboutOrHelp aboutOrHelp;
	
	private Advertisements ads;
	
	/**
	 * false draws the sprite rows and true draws the mode buttons. id 0 sets it and id 8 clears
	 * it.
	 */
	private boolean showModeMenu;
	
	private Image ninjaMode;
	/**
	 * Once a mode button has been pressed, further presses on the mode buttons are ignored until
	 * id 0 reopens the mode menu.
	 */
	private boolean isSelected;
	
	/**
	 * Counts layoutRow calls; the count chooses each row's horizontal position.
	 */
	private int initialised;
	
	private Timer timer;
	private MainMenuTimerTask timerTask;
	
	
	public MainMenu(GameMidlet mMidlet) {
		setFullScreenMode(true);
	
		SW = getWidth();
		SH = getHeight();
		
		ads = Advertisements.getInstanse(mMidlet, getWidth(), getHeight(), this, this, GameMidlet.isRFWP);
		
		backGround = GeneralFunction.createbgImage("res/mainmenu/bg.png", 0);
		
		ninjaMode = GeneralFunction
		.createImage("res/mainmenu/ninjamode.png");
		// Any exception while loading the sprites is printed and construction continues, so
		// entries that were not set stay null.
		try {

			P[0] = new Sprite(GeneralFunction.createbgImage(
					"res/menu2/Play.png", 10));
			I[0] = new Sprite(GeneralFunction.createbgImage(
					"res/menu2/Info.png", 10));
			A[0] = new Sprite(GeneralFunction.createbgImage(
					"res/menu2/About.png", 10));
			S[0] = new Sprite(GeneralFunction.createbgImage(
					"res/menu2/Sound.png", 10));

			P[1] = new Sprite(GeneralFunction
					.createImage("res/menu2/Play2.png"));
			I[1] = new Sprite(GeneralFunction
					.createImage("res/menu2/Info2.png"));
			A[1] = new Sprite(GeneralFunction
					.createImage("res/menu2/About2.png"));
			S[1] = new Sprite(GeneralFunction
					.createImage("res/menu2/Sound2.png"));

			S[1].setVisible(false);
			A[1].setVisible(false);
			P[1].setVisible(false);
			I[1].setVisible(false);

			// Rows sit at 15, 30, 45 and 60% of the height, e.g. 48, 96, 144 and 192 when SH is
			// 320; the quit row goes at 75%, which is 240.
			layoutRow(P, SH * 15 / 100);
			layoutRow(I, SH * 30 / 100);
			layoutRow(A, SH * 45 / 100);
			layoutRow(S, SH * 60 / 100);

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!GeneralInfo.ASHA_501) {
			backButton = new Button(GeneralFunction
					.createImage("res/mainmenu/back.png"), GeneralFunction
					.createImage("res/mainmenu/back.png"), getWidth() - 50,
					getHeight() - 45, 8, this);
			backButton.SetCordinate(getWidth() - backButton.getWidth(),
					getHeight() - backButton.getHeight());

			QuitSprite[0] = new Sprite(GeneralFunction.createbgImage(
					"res/menu2/Exit.png", 10));
			QuitSprite[1] = new Sprite(GeneralFunction
					.createImage("res/menu2/Exit2.png"));
			QuitSprite[1].setVisible(false);

			layoutRow(QuitSprite, SH * 75 / 100);
		} else {
			// The BACK command's listener stops the midlet.
			addCommand(new Command("Back", Command.BACK, 0));
			setCommandListener(new MainMenuExitListener(this));
		}
	}

	protected void showNotify() {
		super.showNotify();
		// The three mode buttons are rebuilt each time the menu is shown.
		loadImage();
	}

	protected void hideNotify() {
		super.hideNotify();
		Runtime.getRuntime().gc();
	}

	public void loadImage() {
		for (int i = 0; i < buttonImageName.length; i++) {
			button[i] = new Button(GeneralFunction
					.createImage("res/mainmenu/" + buttonImageName[i] + ".png"),
					10, 10, i + 5, this);
			// 35% of the height is split into three slots, and each button is centred in its slot
			// and then moved down 130. E.g. SH 320 gives slots of 112/3 = 37; a 30-high button at
			// i=1 lands at 37 + 3 + 130 = 170.
			int y = (getHeight() * 35 / 100 / 3)
					* i
					+ ((getHeight() * 35 / 100 / 3) - button[i].getHeight())
					/ 2;
			button[i].SetCordinate((getWidth() - button[i].getWidth()) / 2,
					y + 130);

		}

	}

	protected void paint(Graphics g) {
		
		// Re-registered on every paint because AboutOrHelp also passes itself as listener to
		// Advertisements.getInstanse.
		ads.setAdvertisementsListner(this);
		ads.setShowBottomAdd(true);
		
		g.drawImage(backGround, 0, 0, Graphics.TOP | Graphics.LEFT);
		// screen 6 shows the full-screen advertisement
		if(screen != 6){
			if(!showModeMenu){
				drawmenu(g);
				ads.setShowFullScreenAdd(false);
				ads.drawAdds(g, 0, 0);
				return;
			}else{
				g.drawImage(ninjaMode, (getWidth() - ninjaMode.getWidth())/2,90, 0);
				for(int i = 0; i<button.length; i++){
					button[i].paint(g);
				}
				if (!GeneralInfo.ASHA_501)
					backButton.paint(g);
				ads.setShowFullScreenAdd(false);
				ads.drawAdds(g, 0, 0);
				return;
			}
		} else{
			
			ads.setShowFullScreenAdd(true);
			// If no full-screen ad is drawn, the callback runs straight away with skipAddCode, so
			// the move to AboutOrHelp still happens.
			if(!ads.drawFullScreenAdd(g)){
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		}
				
	}

	public void drawmenu(Graphics g) {
		// Both sprites of each row are painted, and their visibility decides which one appears.
		for (int i = 0; i < 2; i++) {
			S[i].paint(g);
			if(!GeneralInfo.ASHA_501)
				QuitSprite[i].paint(g);
			A[i].paint(g);
			P[i].paint(g);
			I[i].paint(g);
		}
	}

	public void pointerPressed(int x, int y) {
		if (!showModeMenu) {
			checkHit(P, 0, x, y);
			checkHit(I, 1, x, y);
			checkHit(A, 2, x, y);
			checkHit(S, 3, x, y);
			if (!GeneralInfo.ASHA_501)
				checkHit(QuitSprite, 4, x, y);
		}else{
			
			if(!isSelected){
				boolean isPressed = false;
				// Every button gets the press; isSelected becomes true if any of them reports a
				// hit.
				for(int i=0; i < button.length;i++){
					isPressed = button[i].pointerPressed(x, y);
					if(isPressed){
						isSelected = true;
					}
				}
			}
			
	       	if (!GeneralInfo.ASHA_501){
	   			backButton.pointerPressed(x, y);
	       	}
		}

		ads.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
	}

	public void showSelected(Sprite[] selectedSprite) {
		selectedSprite[0].setVisible(false);
		selectedSprite[1].setVisible(true);

		repaint();
	}

	// first row is centered, the following rows alternate between left and right
	public void layoutRow(Sprite[] sprite, int y) {
		if (initialised == 1 || initialised == 3) {
			sprite[0].setPosition(SW / 3 - sprite[0].getWidth() / 2,
					y);
			sprite[1].setPosition(SW / 3 - sprite[1].getWidth() / 2,
					y - (sprite[1].getHeight() - sprite[0].getHeight()) / 2);
			initialised++;
		} else if (initialised == 2 || initialised == 4) {
			sprite[0].setPosition(SW / 3 + sprite[0].getWidth() / 4,
					y);
			sprite[1].setPosition(SW / 3 + sprite[1].getWidth() / 4,
					y - (sprite[1].getHeight() - sprite[0].getHeight()) / 2);
			initialised++;
		} else {
			sprite[0].setPosition(SW / 2 - sprite[0].getWidth() / 2, y);
			sprite[1].setPosition(SW / 2 - sprite[1].getWidth() / 2,
					y - (sprite[1].getHeight() - sprite[0].getHeight()) / 2);
			initialised++;
		}

	}

	public void checkHit(Sprite[] selectedSprite, int selectedIndex, int x,
			int y) {

		// Only the normal sprite's bounds count, strictly inside.
		if (x > selectedSprite[0].getX() && x < selectedSprite[0].getX() + selectedSprite[0].getWidth()
				&& y > selectedSprite[0].getY() && y < selectedSprite[0].getY() + selectedSprite[0].getHeight()) {
				if(pressedIndex == 0){
					showSelected(selectedSprite);
					pressedIndex = selectedIndex;
					// Any earlier timer is cancelled first, so only one selection can be pending
					// at a time.
					if(timer != null){
						timer.cancel();
						timer = null;
						timerTask = null;
					}
					timer = new Timer();
					timerTask = new MainMenuTimerTask(this);
					timer.schedule(timerTask, 500L);
				}
		}
	}

	public void areaToRepaint(int x, int y, int w, int h) {
		repaint();
	}

	public void callRepaint(int x, int y, int w, int h) {
		repaint();
	}

	public void callRepaint() {
		repaint();
		
	}

	/**
	 * Ids 0 to 4 arrive from the sprite rows through the timer, 5 to 7 from the mode buttons, and
	 * 8 from the mode-menu back button.
	 */
	public void buttonClicked(int id) {
		Runtime.getRuntime().gc();
		if(id == 0){
			showModeMenu = true;
			isSelected = false;
		}else if(id == 1){
			screen = 6;
			skipAction = 2;
		} else if(id == 2){
			screen = 6;
			skipAction = 3;
		}else if(id == 3){
			GameMidlet.mMidlet.iOpenUrl("http://store.example/publisher/sample%20publisher/");
			// Sound restores its normal sprite and clears pressedIndex itself, because this menu
			// stays on screen afterwards.
			S[0].setVisible(true);
			S[1].setVisible(false);
			pressedIndex = 0;
		}else if(id == 4){
			Runtime.getRuntime().gc();
			if (!GeneralInfo.ASHA_501)
				GameMidlet.mMidlet.midpStop();
		}else if(id == 8){
			showModeMenu = false;
			repaint();
		}else if(id == 5){
			isSelected = true;
			GameMidlet.mDisplay.setCurrent(new MainCanvas(0));
		}else if(id == 6){
			isSelected = true;
			GameMidlet.mDisplay.setCurrent(new MainCanvas(1));
		}else if(id == 7){
			isSelected = true;
			GameMidlet.mDisplay.setCurrent(new MainCanvas(2));
		}
	}

	public void callRepaint(Image loadingGSP) {
		repaint();
	}
	
	/**
	 * Runs on the Timer thread and dispatches the recorded row index to the menu passed in.
	 */
	public void fireSelected(MainMenu mainMenu){
		mainMenu.buttonClicked(pressedIndex);
	}

	/**
	 * this method is called from Advertisement
	 * @param code
	 */
	@Override
	public void advertisementsCallBack(int code) {
		// Reached after the full-screen ad, or straight from paint when none was drawn. Setting
		// screen to 0 makes the next paint show the menu again.
		if(skipAction == 2){
			aboutOrHelp = new AboutOrHelp(AboutOrHelp.Help);
			GameMidlet.mDisplay.setCurrent(aboutOrHelp);
		}else if(skipAction == 3){
			aboutOrHelp = new AboutOrHelp(AboutOrHelp.About);
			GameMidlet.mDisplay.setCurrent(aboutOrHelp);
		}
		skipAction = -1;
		screen = 0;
		repaint();
	}

	/**
	 * this method is called from Advertisement
	 */
	public void doRepaint(){
		repaint();
	}
	
}
