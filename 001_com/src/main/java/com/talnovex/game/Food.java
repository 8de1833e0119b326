/*
 * A two-frame sprite that alternates frames while idle and rises 5 pixels per move() once falling
 * is set; GameCanvas.SW and SH are read at construction, so they must already be set.
 */
package com.talnovex.game;

import com.talnovex.maincanvas.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Food {

	private int screenHeight = GameCanvas.SH;
	private int screenWidth = GameCanvas.SW;
	private Image foodImage;
	Image pointImage;

	Sprite sprite;
	int x, y;
	private int timer;
	int frame;
	boolean falling;

	public Food() {

		try {
			pointImage = Image.createImage("/res/game/point.png");
			foodImage = Image.createImage("/res/game/food.png");
			if (screenWidth < 240) {
				pointImage = CommanFunctions.scale(pointImage, screenWidth * 20
						/ 100, screenHeight * 8 / 100);
				foodImage = CommanFunctions.scale(foodImage, screenWidth * 20
						/ 100 * 2, screenHeight * 15 / 100);
			}
			// Frames are half the image width; on narrow screens the image was scaled to two
			// 20%-wide frames.
			sprite = new Sprite(foodImage, (foodImage.getWidth() / 2),
					foodImage.getHeight());

		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	public void paint(Graphics g) {
		sprite.setFrame(frame);
		sprite.setRefPixelPosition(x, y);
		sprite.paint(g);

	}

	public void move() {
		if (!falling) {

			timer++;
			// Counting from 0, ticks 4 to 6 show frame 1 and tick 7 resets to frame 0.
			if (timer > 3) {
				frame = 1;
			}
			if (timer > 6) {
				frame = 0;
				timer = 0;
			}
		} else {
			y -= 5;
		}

	}
}
