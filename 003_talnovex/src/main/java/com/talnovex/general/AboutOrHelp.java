/*
 * Shows one of two full-screen pages, chosen by the mode passed in: an about picture with a
 * privacy-policy image just below it, or a help picture. showNotify loads the images and the back
 * control, and hideNotify drops some of them, so paint and pointerPressed rely on showNotify
 * having run first. Back, either from the on-screen Button or from a BACK command routed through
 * AboutOrHelpBackListener, arrives as buttonClicked(1) and returns to the main menu. On every
 * paint an Advertisements instance draws its banner, and it also receives every pointer press.
 */
package com.talnovex.general;

import com.talnovex.Apps.GameMidlet;
import com.talnovex.app.GeneralFunction;
import com.talnovex.app.GeneralInfo;
import com.talnovex.comman.Constants;
import com.talnovex.utility.Button;
import com.talnovex.utility.Button.ButtonCallback;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obsatra.Advertisements;
import obsatra.AdvertisementsListner;

public class AboutOrHelp extends Canvas implements ButtonCallback,AdvertisementsListner {

	private Image background, aboutImage,privacyImage;
	
	private Image helpImage;
	private int mode;
	/**
	 * About and Help are the mode values tested in showNotify, paint and pointerPressed; any other
	 * mode draws only the background, the back button and the ads.
	 */
	public static int About = 1;
	public static int Help = 2;

	private Button backButton;

	private int index = 0;

	private int scrollY;

	/**
	 * Previous pointer y, so pointerDragged can work out how far each drag step moved.
	 */
	private int lastY;

	private Advertisements ads;

	/**
	 * 
	 * @param mode
	 *            Sent from the main menu, if it was the Help menu button or
	 *            about menu button
	 */
	public AboutOrHelp(int mode) {

		setFullScreenMode(true);
		// The canvas passes itself as both listener arguments, along with the full-screen width
		// and height.
		ads = Advertisements.getInstanse(GameMidlet.mMidlet, getWidth(), getHeight(), this,this, GameMidlet.isRFWP);
		this.mode = mode;
		
	}

	protected void showNotify() {
		super.showNotify();
		background = GeneralFunction.createImage("res/mainmenu/bg.png");

		// When GeneralInfo.ASHA_501 is false an image button handles back; otherwise a BACK soft
		// command does.
		if (!GeneralInfo.ASHA_501) {
			backButton = new Button(GeneralFunction
					.createImage("res/mainmenu/back.png"), GeneralFunction
					.createImage("res/mainmenu/back.png"), 195, 355, 1, this);
			// Moves the button flush with the bottom-right corner, replacing the 195,355 given to
			// the constructor.
			backButton.SetCordinate(getWidth() - backButton.getWidth(),
					getHeight() - backButton.getHeight());
		} else {
			addCommand(new Command("Back", Command.BACK, 0));
			setCommandListener(new AboutOrHelpBackListener(this));
		}
		

		aboutImage = GeneralFunction
				.createImage("res/mainmenu/aboutimage.png");
		// Scaled to 80% of the width and 40% of the height, e.g. 192x128 on a 240x320 screen.
		aboutImage = GeneralFunction.scaleImage(aboutImage, (getWidth() * 80)/100, (getHeight() * 40)/100);
		
		privacyImage = GeneralFunction.createImage("res/mainmenu/privacyPolicy.png");
		// Scaled to 80% by 10%, e.g. 192x32 on a 240x320 screen.
		privacyImage = GeneralFunction.scaleImage(privacyImage, (getWidth() * 80)/100, (getHeight() * 10)/100);
		
		if (mode == Help) {
			helpImage = GeneralFunction.createImage("res/general/help.png");
		}

	}

	/**
	 * showNotify rebuilds all of these, so the screen can be hidden and shown again.
	 */
	protected void hideNotify() {
		super.hideNotify();
		background = null;
		helpImage = null;
		backButton = null;
	}

	/**
	 * Greedy word wrap: splits on single spaces, skips the empty words that repeated spaces
	 * produce, and keeps appending while f.stringWidth stays within areaW. When a word would
	 * overflow, the last fitting row is stored and the word starts the next row. E.g. with room
	 * for five characters, "aa bb cc" gives "aa bb" and "cc". A word wider than areaW gets a row
	 * to itself, and empty text gives an empty array.
	 */
	public static String[] drawStringVector(String text, Font f, int areaW) {
		Vector rows = new Vector();
		int prevSpace = 0;
		int wordStart;
		String word;
		int nextSpace = text.indexOf(' ');
		StringBuffer row = new StringBuffer();
		String fittingRow = "";
		while (prevSpace != -1) {
			wordStart = prevSpace == 0 ? prevSpace : prevSpace + 1;
			if (nextSpace != -1) {
				word = text.substring(wordStart, nextSpace);
			} else {
				word = text.substring(wordStart);
			}
			prevSpace = nextSpace;
			nextSpace = text.indexOf(' ', prevSpace + 1);
			if (word.length() == 0) {
				continue;
			}
			if (row.length() > 0) {
				row.append(' ');
			}
			row.append(word);
			if (f.stringWidth(row.toString()) > areaW) {
				// fittingRow is empty only when the very first word overflows; nothing is stored
				// yet in that case.
				if (fittingRow.length() > 0) {
					rows.addElement(fittingRow);
				}
				row.setLength(0);
				row.append(word);
			}
			fittingRow = row.toString();
		}
		if (fittingRow.length() > 0) {
			rows.addElement(fittingRow);
		}
		String rowArr[] = new String[rows.size()];
		rows.copyInto(rowArr);
		return rowArr;
	}

	protected void paint(Graphics g) {
		g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);

		if (mode == About) {
			g.drawImage(aboutImage, getWidth()/2, getHeight()/2,
					Graphics.HCENTER | Graphics.VCENTER);
			
			// The top edge sits at the bottom of the centred about image, e.g. 160 + 128/2 = 224
			// on a 320-high screen.
			g.drawImage(privacyImage, getWidth()/2, getHeight()/2 + aboutImage.getHeight()/2,
					Graphics.TOP | Graphics.HCENTER);
			
		} else if (mode == Help) {
			g.drawImage(helpImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		}
		
		if (!GeneralInfo.ASHA_501)
			backButton.paint(g);
		
		// Turns off the full-screen ad so only the regular ad area is drawn over the page.
		ads.setShowFullScreenAdd(false);
		ads.drawAdds(g, 0, 0);

	}

	protected void pointerPressed(int x, int y) {
		if (!GeneralInfo.ASHA_501)
			backButton.pointerPressed(x, y);

		lastY = y;
		
		// privacy policy image sits just below the about image
		if(mode == About){
			// Mirrors the placement used in paint, with strict bounds. E.g. width 240 and image
			// width 192 give min_x 24, so x from 25 to 215 counts.
			int min_y = getHeight()/2 + aboutImage.getHeight()/2;
			int min_x = (getWidth() - privacyImage.getWidth())/2;
			if(x > min_x && x < (getWidth() - min_x) && y > min_y && y < (min_y  + privacyImage.getHeight())){
				GameMidlet.mMidlet.iOpenUrl(Constants.privacy_Policy_URL);
			}
		}
		
		ads.pointerPressed(x, y);
	}

	protected void pointerDragged(int x, int y) {

		// A drag step is added to scrollY only while the total stays strictly between 0 and 10.
		// lastY updates on every step, and every step repaints.
		int temppoint = y - lastY;
		lastY = y;
		if ((scrollY + temppoint) > 0 && (scrollY + temppoint) < 10) {
			scrollY += temppoint;
		}
		if ((scrollY + temppoint) < 0 && (scrollY + temppoint) > getHeight()) {
			scrollY += temppoint;
		}
		repaint();

	}

	public void areaToRepaint(int x, int y, int w, int h) {
		repaint();
		
	}

	@Override
	public void buttonClicked(int id) {
		// Id 1 is the id given to the back button in showNotify and the one
		// AboutOrHelpBackListener sends.
		if (id == 1) { // back
			GameMidlet.mMidlet.startMainMenu();
		}		
	}

	@Override
	public void callRepaint(int x, int y, int w, int h) {
		repaint();
	}

	@Override
	public void advertisementsCallBack(int code) {
		
	}

	@Override
	public void doRepaint() {
		
	}

}
