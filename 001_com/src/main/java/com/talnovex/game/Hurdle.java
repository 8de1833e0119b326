/*
 * Loads image number index from /res/game/obj/, shrinks it on narrow screens in proportion to a
 * 240 by 320 layout, and draws it through an ExplodingImage so it can be blown apart; y is set so
 * its bottom rests on LevelDesign.fixbase.
 */
package com.talnovex.game;

import com.talnovex.maincanvas.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Hurdle {

	private int screenHeight;
	private int screenWidth;
	private Image image;
	Sprite sprite;
	int x, y;
	int height;
	int width;
	int index;
	boolean hit;
	ExplodingImage explosion;

	public Hurdle(int index) {
		this.index = index;
		screenHeight = GameCanvas.SH;
		screenWidth = GameCanvas.SW;
		try {
			image = Image.createImage("/res/game/obj/" + index + ".png");
			if (screenWidth < 240) {
				// E.g. a 60 by 40 image on a 176 by 208 screen becomes 44 by 26.
				int width = (image.getWidth()) * screenWidth / 240;
				int height = (image.getHeight()) * screenHeight / 320;
				image = CommanFunctions.scale(image, width, height);
			}
			sprite = new Sprite(image, image.getWidth(), image.getHeight());

		} catch (IOException ex) {
			ex.printStackTrace();
		}
		explosion = new ExplodingImage(image, 5, 10, 10);
		height = image.getHeight();
		width = image.getWidth();
		y = LevelDesign.fixbase - height;

	}

	public void paint(Graphics g) {

		sprite.setRefPixelPosition(x, y);
		// Anchor 0 places the top-left at x, y; the sprite is only positioned, while the explosion
		// does the drawing.
		explosion.paint(g, x, y, 0);
	}

	public void move() {

	}

	public void changeImage() {

		System.out.println("___________________");
	}
}
