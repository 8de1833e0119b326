/*
 * Draws strings from bitmap font sheets, turning each character's position in a lookup string into
 * a sprite frame number. paint works out the top-left start from the anchors, SelectText picks the
 * sheet, sprite and lookup string for the mode, and each glyph is drawn one cell right of the
 * previous one. Mode 0 uses the 10-digit number sheet, mode 1 the 15-by-9 font sheet, mode 2 a
 * 12-cell symbol sheet and mode 3 a second 15-by-9 sheet. The images are static, so all instances
 * share them.
 */
package com.talnovex.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class TextWriter {
	public static final int TOP = 1;
	public static final int BOTTOM = 2;
	public static final int LEFT = 3;
	public static final int RIGHT = 4;
	public static final int HCENTER = 5;
	public static final int VCENTER = 6;

	/**
	 * These cell sizes only shift the anchor point; glyph spacing comes from the sheet width
	 * divided by its cell count.
	 */
	public static final int CELLH = 8;
	public static final int CELLW = 6;

	public Sprite sprite;
	public Sprite sprite2;
	public Sprite orgsprite;
	public Sprite sprite3;
	public static Image Text_Image;
	public static Image Text_Image2;
	public static Image orgimage1;
	public static Image Text_Image3;
	public static Image Text_Image4;

	private String numberChars = "0123456789";
	/**
	 * Frames are numbered row by row across 15 columns, so 'a' is frame 0 and 'p', at index 15,
	 * starts the second row. indexOf returns the first match, and a character not found gives -1,
	 * which Sprite.setFrame rejects with an exception.
	 */
	private String fontChars = "abcdefghijklmnopqrstuvwxyz-,;:0123456789     ABCDEFGHIJKLMNOPQRSTUVWXYZ    >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>";
	private String symbolChars = "/:9876543210";
	/**
	 * defaultChars copies fontChars as declared, relying on field order, and keeps the full set
	 * after SelectText overwrites fontChars.
	 */
	private String defaultChars = fontChars;

	private int xPos;
	private int yPos;
	private int charIndex;
	private int mode;
	
	public TextWriter() {
		try {
			// Load the font images.
			orgimage1 = Text_Image = Image.createImage("/res/game/font1.png");
			Text_Image2 = Image.createImage("/res/game/number.png");
		} catch (Exception e) { }
		
		// Initialize sprite object from the image and cell dimentions of font1.png.
		sprite = new Sprite(Text_Image, Text_Image.getWidth() / 15,Text_Image.getHeight() / 9);
		// orgsprite keeps the font sprite so that mode 1 can return to it after another mode.
		orgsprite = sprite;
		sprite2 = new Sprite(Text_Image2, Text_Image2.getWidth() / 10,Text_Image2.getHeight());
	}
	
	public void SelectText() {
		if (mode == 0) {
			Text_Image = Text_Image2;
			sprite = sprite2;
			fontChars = numberChars;
		} else if (mode == 1) {
			Text_Image = orgimage1;
			sprite = orgsprite;
			fontChars = defaultChars;
		} else if (mode == 2) {
			Text_Image = Text_Image3;
			sprite = sprite3;
			fontChars = symbolChars;
		} else if (mode == 3) {
			Text_Image = Text_Image4;
			// Mode 3 swaps no sprite; it re-images whichever sprite is current as a 15-by-9 grid.
			sprite.setImage(Text_Image4, Text_Image4.getWidth() / 15,Text_Image4.getHeight() / 9);
			fontChars = defaultChars;
		}

	}
	
	public void paint(Graphics aGraphics, int aMode, String aStr, int aX, int aY, int aHAnchoor, int aVAnchoor) {
		int stringLength;
		stringLength = aStr.length();
		
		// An anchor outside the listed values leaves yPos or xPos from the previous call. Example:
		// RIGHT with "123" at x 100 gives xPos 100 - 18 = 82.
		if (aVAnchoor == TOP)
			yPos = aY;
		else if (aVAnchoor == BOTTOM)
			yPos = (aY - CELLH);
		else if (aVAnchoor == VCENTER)
			yPos = aY - (CELLH >> 1);
		
		if (aHAnchoor == LEFT)
			xPos = aX;
		else if (aHAnchoor == RIGHT)
			xPos = aX - (stringLength * CELLW);
		else if (aHAnchoor == HCENTER)
			xPos = aX - (stringLength * CELLW) / 2;
		
		mode = aMode;
		SelectText();
		for (int i = 0; i < aStr.length(); i++) {
			if (aMode == 1) {
				// Only mode 1 reads fontChars; the other modes look characters up in their own
				// string directly.
				charIndex = fontChars.indexOf(aStr.charAt(i));
				// The reference pixel is left at its default, so this places each frame's top-left
				// corner.
				sprite.setRefPixelPosition(xPos+((i * Text_Image.getWidth()) / 15), yPos);
				sprite.setFrame(charIndex);
				sprite.paint(aGraphics);				
			} else if (aMode == 0) {
				charIndex = numberChars.indexOf(aStr.charAt(i));
				sprite2.setRefPixelPosition(xPos + ((i * Text_Image2.getWidth()) / 10), yPos);
				sprite2.setFrame(charIndex);
				sprite2.paint(aGraphics);
			} else  if (aMode == 2) {
				charIndex = symbolChars.indexOf(aStr.charAt(i));
				sprite3.setRefPixelPosition(xPos + ((i * Text_Image3.getWidth()) / 12), yPos);
				sprite3.setFrame(charIndex);
				sprite3.paint(aGraphics);
			} else  if (aMode == 3) {
				charIndex = defaultChars.indexOf(aStr.charAt(i));
				sprite.setRefPixelPosition(xPos+((i * Text_Image4.getWidth()) / 15), yPos);
				sprite.setFrame(charIndex);
				sprite.paint(aGraphics);				
			}
		}
	}

}
