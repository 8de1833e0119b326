/*
 * Builds the game's menu screen and switches it between the main menu, a submenu, a help screen
 * that shows the stored score, and an about screen with a privacy link. The constructor loads and
 * scales every image once. paint draws whatever state holds, and keyPressed changes state and
 * selection. pointerPressed turns taps into key codes and feeds them through keyPressed. Opening
 * Options, Help or About first sets state 6 and records pendingAction. paint then shows a
 * full-screen ad, and advertisementsCallBack applies the recorded action once the ad ends or is
 * skipped.
 */
package com.talnovex.maincanvas;

import com.talnovex.game.TextWriter;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obsatra.Advertisements;
import obsatra.AdvertisementsListner;

/*
 * Class for MainCanvas and Game State Controllers
 */
public class MainCanvas extends Canvas implements CommandListener
	,AdvertisementsListner{
	
	private int screenHeight;
	private int screenWidth;
	/**
	 * Holds 0 to 3 as named by the constants below, or 6 while a full-screen ad is showing before
	 * a menu action is applied.
	 */
	private int state = 1;
	private Advertisements advertisements;
	private Command backCommand;
	/**
	 * Set to 1 (Options), 2 (Help) or 3 (About) before entering state 6, and read and reset to -1
	 * by advertisementsCallBack.
	 */
	private int pendingAction;
	public static boolean isTouchEnable = false;
	private GameMidlet midlet;
	
	private int stateNone = 0;      // for Game state
	private int stateMenu = 1;
	private int stateScore = 2;
	private int stateAbout = 3;
	
	private Image menuBackground;   // for Game background
	private Image gameBackground;
	
	private Image[] menu1Images;
	private Image[] menu2Images;
	private Image boardImage;
	private Image[] soundImages;
	private Image aboutImage;
	private Image helpImage;
	private Image backImage;
	private Image messageBoard;
	private Image privacyImage1;
	private Image privacyImage2;
	
	
	/**
	 * Number of board rows drawn and reachable by Up and Down. It is 2 when
	 * GameMidlet.isNokiaAsha501() is true, which hides the third row on the main page.
	 */
	private int itemCount = 3;
	private int menuItemCount = 6;
	
	private int itemX;
	private int itemY;
	private int boardX;
	private int selectedIndex;
	/**
	 * Either 0 (images 0 to 2: Play, Options, Exit) or 3 (images 3 to 5: Help, Sound, About),
	 * added to the row index to pick the image.
	 */
	private int menuOffset;
	/**
	 * Only the value 1 highlights the privacy link and lets OK open the URL; Up and Down keep it
	 * within 0 to 2.
	 */
	private int privacySelection;

	public static boolean soundOn = false;
	
	private TextWriter textWriter;
	
	/*
	 * Constructor for Creating MainCanvas Object
	 */
	public MainCanvas(GameMidlet m) {
		midlet = m;
		try {
			setFullScreenMode(true);
			screenHeight = getHeight();
			screenWidth = getWidth();
			
			if (GameMidlet.isNokiaAsha501()) {
				itemCount = 2;
			} else {
				itemCount = 3;
			}
			
			// The canvas is passed both as the display and as the listener, so ad callbacks return
			// to advertisementsCallBack.
			advertisements = Advertisements.getInstanse(m,screenWidth, screenHeight,this,this,GameMidlet.isRFWP);
				
			if (GameMidlet.isNokiaAsha501()) {
				backCommand = new Command("BACK", Command.BACK, 1);
				addCommand(backCommand);
				setCommandListener(this);
			}
			
			menuBackground = Image.createImage("/res/menu/bg.png");
			menuBackground = CommanFunctions.scale(menuBackground,screenWidth, screenHeight);
			
			gameBackground = Image.createImage("/res/game/bg.png");
			gameBackground = CommanFunctions.scale(gameBackground,screenWidth, screenHeight);
			
			backImage = Image.createImage("/res/game/back.png");
			boardImage = Image.createImage("/res/menu/board.png");
			messageBoard = Image.createImage("/res/menu/msgboard.jpg");
			aboutImage = Image.createImage("/res/menu/about.png");
			helpImage = Image.createImage("/res/menu/help.png");
			privacyImage1 = Image.createImage("/res/menu/pp1.png");
			privacyImage2 = Image.createImage("/res/menu/pp2.png");
			soundImages = new Image[4];
			
			soundImages[0] = Image.createImage("/res/menu/menu1/soundoff.png");
			soundImages[1] = Image.createImage("/res/menu/menu2/soundoff.png");
			
			// On screens narrower than 240 pixels, images shrink in proportion to a 240 by 320
			// layout. For example, a 120 by 40 image on a 176 by 208 screen becomes 120*176/240 =
			// 88 by 40*208/320 = 26.
			if (screenWidth < 240) {
				int width = (soundImages[0].getWidth() * screenWidth) / 240;
				int height = (soundImages[1].getHeight() * screenHeight) / 320; 
				soundImages[0] = CommanFunctions.scale(soundImages[0],width,height);
				soundImages[1] = CommanFunctions.scale(soundImages[1],width,height);
			}
			
			menu1Images = new Image[menuItemCount];
			menu2Images = new Image[menuItemCount];
			
			for(int i=0;i<menuItemCount;i++){
				menu1Images[i] = Image.createImage("/res/menu/menu1/"+i+".png");
				menu2Images[i] = Image.createImage("/res/menu/menu2/"+i+".png");
				
				if (screenWidth < 240) {
					int width1 = (menu1Images[i].getWidth() * screenWidth) / 240;
					int width2 = (menu2Images[i].getWidth() * screenWidth) / 240;
					int height1 = (menu1Images[i].getHeight() * screenHeight) / 320; 
					int height2 = (menu2Images[i].getHeight() * screenHeight) / 320;
					menu1Images[i] = CommanFunctions.scale(menu1Images[i],width1,height1);
					menu2Images[i] = CommanFunctions.scale(menu2Images[i],width2,height2);
				}
			}
			// The original sound images are saved after the loop has scaled them, so the Sound
			// toggle can swap slot 4 back without reloading or rescaling.
			soundImages[2] = menu1Images[4];
			soundImages[3] = menu2Images[4];
			
			// These sizes are fractions of the screen rather than of the source image. For
			// example, the back button becomes 14% by 11% of the screen.
			if (screenWidth < 240) {
				backImage = CommanFunctions.scale(backImage,screenWidth * 14/100, screenHeight * 11/100);
				boardImage = CommanFunctions.scale(boardImage,screenWidth * 46/100, screenHeight * 17/100);
				messageBoard = CommanFunctions.scale(messageBoard,screenWidth, screenHeight);
				aboutImage = CommanFunctions.scale(aboutImage,screenWidth * 62/100, screenHeight * 38/100);
				helpImage = CommanFunctions.scale(helpImage,screenWidth, screenHeight);
				privacyImage1 = CommanFunctions.scale(privacyImage1,screenWidth * 62/100, screenHeight * 7/100);
				privacyImage2 = CommanFunctions.scale(privacyImage2,screenWidth * 62/100, screenHeight * 7/100);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		textWriter = new TextWriter();
		// The first board row starts 18% down the menu background, for example 320*18/100 = 57.
		// pointerPressed uses the same itemY and boardX for its hit tests, so they must match what
		// paint draws.
		itemY = (menuBackground.getHeight() * 18)/100;
		boardX = (screenWidth - boardImage.getWidth())/2;
	}
	
	/*
	 * Paint Method 
	 */
	
	public void paint(Graphics g) {
		// Re-registering the listener and setting fulladSkipAction to 1 on each paint lets
		// advertisementsCallBack act, because it ignores calls while that field is 2.
		advertisements.setAdvertisementsListner(this);
		GameMidlet.mobj.fulladSkipAction = 1;
		
		g.drawImage(gameBackground, screenWidth / 2, screenHeight / 2,
				Graphics.VCENTER | Graphics.HCENTER);
		
		if(state != stateNone){
			if(state == stateMenu){
				g.drawImage(menuBackground, screenWidth / 2, 0,
						Graphics.HCENTER | Graphics.TOP);
				
				int iy = itemY;
				// Each label is drawn 60% of the way down its board. The selected row uses
				// menu1Images and the other rows use menu2Images.
				int imageY1 = (boardImage.getHeight()*60)/100;
				
				for(int i=0;i<itemCount;i++){
					itemX = (screenWidth - menu1Images[i+menuOffset].getWidth())/2;
					g.drawImage(boardImage, boardX, iy, Graphics.LEFT|Graphics.TOP);
					if(i == selectedIndex){
						g.drawImage(menu1Images[i+menuOffset], itemX, iy+imageY1, Graphics.LEFT|Graphics.TOP);
					}else{
						g.drawImage(menu2Images[i+menuOffset], itemX, iy+imageY1, Graphics.LEFT|Graphics.TOP);
					}
					iy += boardImage.getHeight();
				}
				
			}else if(state == stateScore){
				g.drawImage(messageBoard, screenWidth / 2, screenHeight / 2,
						Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(helpImage, screenWidth / 2, screenHeight / 2,
						Graphics.VCENTER | Graphics.HCENTER);
				
				// GetScore is called before storedScore is read so that the number drawn is
				// current.
				GameMidlet.mobj.gameCanvas.GetScore();
				textWriter.paint(g, 0, GameMidlet.mobj.gameCanvas.storedScore+""
						, screenWidth / 2,
						screenHeight / 2, Graphics.LEFT | Graphics.HCENTER, 1);
			}else if(state == stateAbout){
				g.drawImage(messageBoard, screenWidth / 2, screenHeight / 2,
						Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(aboutImage, screenWidth / 2, screenHeight / 2,
						Graphics.VCENTER | Graphics.HCENTER);
				
				if(privacySelection == 1){
					g.drawImage(privacyImage1, screenWidth / 2, screenHeight / 2 + aboutImage.getHeight()/2,
							Graphics.TOP|Graphics.HCENTER);
				}else{
					g.drawImage(privacyImage2, screenWidth / 2, screenHeight / 2 + aboutImage.getHeight()/2,
							Graphics.TOP|Graphics.HCENTER);
				}
			}
		}

		// While the ad is in state 6, the menu is not drawn on top of it. If no full-screen ad can
		// be drawn, the skip code is sent at once so the pending action is not left waiting.
		if(state==6){
			advertisements.setShowFullScreenAdd(true);
			boolean isFullAddShown = advertisements.drawFullScreenAdd(g);
			
			if(!isFullAddShown){
				advertisementsCallBack(Advertisements.skipAddCode);	
			}
			
		}else{
			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);
			// The back image is drawn at the bottom-right corner, in the same area that
			// pointerPressed treats as the Right soft key.
			if ((state == stateMenu && menuOffset==0 ) || GameMidlet.isNokiaAsha501()) {
				// no on-screen back button on the main menu or on Asha 501
			}else {
				g.drawImage(backImage, screenWidth, screenHeight,
						Graphics.RIGHT | Graphics.BOTTOM);
			}
		}
	}
	
	/*
	 *  Initialization of Steps for Game
	 */
	public void callMainGame(){
		// Resets to the first row of the main page, so Play is selected whatever page or screen
		// was showing before.
		state = stateMenu;
		selectedIndex = 0;
		menuOffset = 0;
	}
	
	/*
	 *  Method for Handling Keys
	 */
	protected void keyPressed(int keyCode) {
		
		if(state != stateNone){
			if(state == stateMenu){
				// Moving past the first or last row does not wrap. Instead, selectAdds gets its
				// first flag set for Up on the top row or its second flag for Down on the bottom
				// row. Any move within the rows sends both flags as false.
				if(keyCode == Constants.UP_KEY){
					if(selectedIndex > 0){
						selectedIndex--;
						advertisements.selectAdds(false, false);
					}else{
						advertisements.selectAdds(true, false);
					}
				}else if(keyCode == Constants.DOWN_KEY){
					if(selectedIndex < itemCount-1){
						selectedIndex++;
						advertisements.selectAdds(false, false);
					}else{
						advertisements.selectAdds(false, true);
					}
				}else if(keyCode == Constants.OK_KEY){
					// The action is picked from both selectedIndex and menuOffset. For example,
					// row 1 means Options on page 0 and Sound on page 3.
					if(selectedIndex == 0 && menuOffset==0){   //Play
						GameMidlet.mobj.gameCanvas.startGame();
						GameMidlet.mobj.callGameCanvas();
						
					}else if(selectedIndex == 1  && menuOffset==0){  //Options submenu
						// Options, Help and About do not change the screen directly. They go
						// through the ad state, and advertisementsCallBack finishes the move.
						state = 6;
						pendingAction = 1;
						
					}else if(selectedIndex == 2  && menuOffset==0){   //Exit
						midlet.midpStop();
						
					}else if(selectedIndex == 0  && menuOffset==3){  //Help screen
						state = 6;
						pendingAction = 2;
						
					}else if(selectedIndex == 1  && menuOffset==3){   //Sound On/Off
						
						// Toggles soundOn and swaps image slot 4 between the loaded soundoff
						// images and the saved originals, so the Sound row shows the current
						// setting.
						if(!soundOn){
							menu1Images[4] = soundImages[0];
							menu2Images[4] = soundImages[1];
							soundOn = true;
						}else if(soundOn){
							menu1Images[4] = soundImages[2];
							menu2Images[4] = soundImages[3]; 
							soundOn = false;
						}
						
					}else if(selectedIndex == 2  && menuOffset==3){   //About
						
						state = 6;
						pendingAction = 3;
					}
					
				}else if(keyCode == Constants.RIGHT_SOFT_KEY){
					
					// Right soft key returns from the submenu to the main page; on the main page
					// it changes nothing. itemCount is set back to 2 because a tap can have raised
					// it to 3.
					if(menuOffset==3){
						menuOffset = 0;
					}
					if (GameMidlet.isNokiaAsha501()) {
						itemCount = 2;
					}
				}	
			}else if(state == stateScore ){
				advertisements.selectAdds(true, false);
			}else if(state == stateAbout ){
				if(keyCode == Constants.UP_KEY){
					if(privacySelection > 0){
						privacySelection--;
					}
				}else if(keyCode == Constants.DOWN_KEY){
					if(privacySelection < 2){
						privacySelection++;
					}
				}else if(keyCode == Constants.OK_KEY && privacySelection==1){
					GameMidlet.mobj.iOpenUrl(Constants.privacy_Policy_URL);
				}
				
				if(privacySelection == 1){
					advertisements.selectAdds(false, false);
				}else{
					advertisements.selectAdds(true, false);
				}
			}
		}
		
		// Runs after the state branches, so Right soft key leaves About or Help for the menu even
		// after those branches have handled the key.
		if((state == stateAbout || state == stateScore || state == stateNone) && (keyCode == Constants.RIGHT_SOFT_KEY)){
			state = stateMenu;
			advertisements.selectAdds(false, false);
		}
		
		// Keys are forwarded to the ads only when touch is off, because on touch devices the ads
		// get pointerPressed instead.
		if(!isTouchEnable){
			advertisements.keyPressed(keyCode);
		}
		repaint();
	}
	
	/*
	 *  Method for Handling Touch 
	 */
	protected void pointerPressed(int x, int y) {
		
		if(state != stateNone){
			if(state == stateMenu){
				int imgY = itemY;
				int imgX = boardX;
				int height = boardImage.getHeight();
				int width = boardImage.getWidth();
				
				// The bounds are strict, so a tap exactly on a board edge selects nothing. Each
				// row spans one board height below itemY.
				if(x>imgX && x<imgX+width){
					if(y>imgY && y<imgY + height){
						selectedIndex = 0;
						keyPressed(Constants.OK_KEY);
					}
					
					if(y>imgY + height && y<imgY + 2*height){
						selectedIndex = 1;
						// Tapping row 1 raises itemCount to 3 on the flagged device, so the
						// submenu it opens shows all three rows.
						if (GameMidlet.isNokiaAsha501()) {
							itemCount = 3;
						}
						keyPressed(Constants.OK_KEY);
					}
					
					if(y>imgY + 2*height && y< imgY + 3*height){
						selectedIndex = 2;
						
						// The third row only acts on page 3, or on page 0 when
						// GameMidlet.isNokiaAsha501() is false, because that row is not drawn on
						// page 0 on the flagged device.
						if ((!GameMidlet.isNokiaAsha501() && menuOffset==0) ||
								(GameMidlet.isNokiaAsha501() && menuOffset==3) ||
								(!GameMidlet.isNokiaAsha501() && menuOffset==3) ) {
							keyPressed(Constants.OK_KEY);
						}
					}
				}
				
				// The back button is hit-tested only on page 3 of the menu, matching the case
				// where paint draws it.
				if(!GameMidlet.isNokiaAsha501() && x > (screenWidth) - backImage.getWidth() && x < (screenWidth )){
					if(y > screenHeight - backImage.getHeight() && y < screenHeight && menuOffset==3){
						keyPressed(Constants.RIGHT_SOFT_KEY);
					}
				}
			}else if(state == stateScore ){
				if(!GameMidlet.isNokiaAsha501() && x > (screenWidth) - backImage.getWidth() && x < (screenWidth )){
					if(y > screenHeight - backImage.getHeight() && y < screenHeight){
						keyPressed(Constants.RIGHT_SOFT_KEY);
					}
				}
			}else if(state == stateAbout ){
				if(!GameMidlet.isNokiaAsha501() && x > (screenWidth) - backImage.getWidth() && x < (screenWidth )){
					if(y > screenHeight - backImage.getHeight() && y < screenHeight){
						keyPressed(Constants.RIGHT_SOFT_KEY);
					}
				}
				
				// The privacy link is centred horizontally and starts at the bottom edge of the
				// about image, the same place paint draws it. A tap there selects it and then
				// sends OK.
				int imgX = (screenWidth - privacyImage1.getWidth())/2;
				int imgY = screenHeight / 2 + aboutImage.getHeight()/2;
				
				if(state == stateAbout && x > imgX && x < screenWidth - imgX){
					if(y > imgY && y < imgY+privacyImage1.getHeight()){
						privacySelection = 1;
						keyPressed(Constants.OK_KEY);
					}
				}
				
			}
		}
		
		// Every tap is also passed to the ads, whatever the state, after the menu has handled it.
		advertisements.pointerPressed(x, y);
		repaint();
	}
	
	/*
	 *  Callback method of implemented interface 
	 */
	public void advertisementsCallBack(int code) {
		// When fulladSkipAction is 2 the callback does nothing, and pendingAction stays as it was.
		if(GameMidlet.mobj.fulladSkipAction==2){
			return;
		}
		// Options sets menuOffset to 3, so state 6 returns to the menu showing the submenu instead
		// of the main page.
		if(pendingAction==1){
			menuOffset = 3;
			state = stateMenu;
			
		}else if(pendingAction==2){
			state = stateScore;
			
		}else if(pendingAction==3){
			state = stateAbout;
		}
		// Reset to -1 so a repeated callback finds no action left to apply.
		pendingAction = -1;
		repaint();
	}
	
	/**
	 * Makes repaint available to other objects, since repaint itself is not public.
	 */
	public void doRepaint(){
		repaint();
	}

	public void commandAction(Command command, Displayable arg1) {
		if(command == backCommand){
			 // The Back command exits from the main page and otherwise acts as the Right soft key.
			 if(state == stateMenu && menuOffset ==0){
				GameMidlet.mobj.midpStop();
			}else{
				keyPressed(Constants.RIGHT_SOFT_KEY);
			}
		}
	}
}
