/*
 * One moving obstacle. Its frames come from shared static image sets, chosen by a random kind 0 to
 * 11. Kinds 0 to 7 are single still images, and 8 to 11 cycle animation frames. Kind 9 floats 30
 * px above the floor, and all other kinds stand on it. Each update moves it 5 px left; once it is
 * fully off the left edge it takes a new kind and re-enters at x 640 to 789. The static lastKind
 * is shared by all instances.
 */
package com.talnovex.Game;

import com.talnovex.app.GeneralFunction;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Obstatcle {
	private static final Image[] obstacleImages = new Image[8];
	private static final Image[] fireImages = new Image[8];
	private static final Image[] rocketImages = new Image[6];
	private static final Image[] greenSkullImages = new Image[5];
	private static final Image[] redSkullImages = new Image[5];

	private Image image;
	private Image[] frames;
	
	private Random random = new Random();
	
	private int x;
	private int y;
	private int lastX;
	private int lastY;
	private int width;
	private int frameIndex;
	private int baseY;
	
	private boolean downStatus;
	private int kind;
	/**
	 * Kind most recently chosen by any instance.
	 */
	private static int lastKind;

	static {
		for (int i = 0; i < obstacleImages.length; i++) {
			obstacleImages[i] = GeneralFunction
					.createImage("res/maincanvas/obstacle/" + i + ".png");
		}

		for (int i = 0; i < fireImages.length; i++) {
			fireImages[i] = GeneralFunction
					.createImage("res/maincanvas/fire/" + i + ".png");
		}

		for (int i = 0; i < rocketImages.length; i++) {
			rocketImages[i] = GeneralFunction
					.createImage("res/maincanvas/rocket/" + i + ".png");
		}

		for (int i = 0; i < greenSkullImages.length; i++) {
			greenSkullImages[i] = GeneralFunction
					.createImage("res/maincanvas/greenscull/" + i + ".png");
		}

		for (int i = 0; i < redSkullImages.length; i++) {
			redSkullImages[i] = GeneralFunction
					.createImage("res/maincanvas/redscull/" + i + ".png");
		}
	}

	public Obstatcle(int slot, int floorY) {
		chooseFrames();

		baseY = floorY;
		image = frames[frameIndex];
		
		width = image.getWidth();

		// Slot 0 starts at x 240 to 389, slot 1 at 540 to 689.
		x = 240 + (slot * 300) + random.nextInt(150);
		lastX = x + width;

		place();
	}

	private void chooseFrames() {
		// Draws again only while kind equals the shared lastKind. A new instance starts at 0, so
		// it keeps kind 0 unless lastKind is 0, and a recycled obstacle keeps its own kind when
		// another instance changed lastKind.
		while (kind == lastKind) {
			kind = random.nextInt(12);
		}
		lastKind = kind;

		switch (kind) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			// Still kinds get a one-element array so the animation code below works the same for
			// every kind.
			frames = new Image[1];
			frames[0] = obstacleImages[kind];
			break;

		case 8:
			frames = fireImages;
			break;

		case 9:
			frames = rocketImages;
			break;

		case 10:
			frames = greenSkullImages;
			break;

		case 11:
			frames = redSkullImages;
			break;
		}
	}

	private void place() {
		// Kind 9 is raised 30 px above the floor and marked as not down.
		if (kind == 9) {
			downStatus = false;
			y = (baseY - image.getHeight()) - 30; // air obstacle
			
			lastY = y + image.getHeight();
		} else {
			downStatus = true;
			y = baseY - image.getHeight(); // on ground obstacle
			
			lastY = baseY;
		}
	}

	public void paint(Graphics g) {
		g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public void update() {
		// Only fully off-screen, when x is below minus its width.
		if (x < -width) { // obstacle left the screen
			chooseFrames();
			// A random frame from the new set becomes the image before place, so its height sets
			// y.
			image = frames[random.nextInt(frames.length)];
			place();

			Random random = new Random();
			x = 640 + random.nextInt(150);
		} else {
			// Single-image kinds stay at 0; a frameIndex left over from a longer set wraps to 0
			// here.
			if (frameIndex < frames.length - 1) { // switch to the next frame
				frameIndex++;
			} else {
				frameIndex = 0;
			}

			image = frames[frameIndex];
			x -= 5;
		}
		

		width = image.getWidth();
		// Animated kinds have a hitbox 30 px narrower on the right: x 100 and width 50 give lastX
		// 120.
		if(kind < 8)
			lastX = x + width;
		else
			lastX = (x + width) - 30;
	
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getLastX() {
		return lastX;
	}

	public int getLastY() {
		return lastY;
	}

	public boolean isDownStatus() {
		return downStatus;
	}
}
