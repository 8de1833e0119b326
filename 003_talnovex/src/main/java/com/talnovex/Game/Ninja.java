/*
 * Runner sprite for one lane. Run, slide and game-over frames are loaded once per class in the
 * static block. Each update sets the current frame and refreshes width and height. It keeps the
 * right edge at lastX 68 by setting x to lastX minus width, and it advances a simple jump. y is
 * the top edge and lastY the bottom edge; ObstacleManger reads them with x and lastX for collision
 * tests.
 */
package com.talnovex.Game;

import com.talnovex.app.GeneralFunction;
import com.talnovex.general.SoundManger;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Ninja {

	/**
	 * Index 4 is also the pose used in the air.
	 */
	private static Image[] runImages = new Image[5];
	public static Image[] img_Sliding_Ninja = new Image[2];
	private static final Image[] gameOverImages = new Image[10];
	private Image currentImage;
	private int width;
	private int height;

	private float x;
	private float y;
	private float lastX;
	private float lastY;

	private int frameIndex;
	private boolean landed;
	private boolean jumping;
	private float velocity;
	private int groundY;

	private boolean rising;
	private boolean falling;

	static {
		for (int i = 0; i < runImages.length; i++) {
			runImages[i] = GeneralFunction
					.createImage("res/maincanvas/ninja/" + i + ".png");
		}

		for (int i = 0; i < img_Sliding_Ninja.length; i++) {
			img_Sliding_Ninja[i] = GeneralFunction
					.createImage("res/maincanvas/ninja/slide" + i + ".png");
		}

		for (int i = 0; i < gameOverImages.length; i++) {
			gameOverImages[i] = GeneralFunction
					.createImage("res/maincanvas/gameover/" + i + ".png");
		}

	
	}

	/**
	 * Starts standing on the floor, bottom at floor and right edge at x 68.
	 */
	public Ninja(int floor) {
		currentImage = runImages[frameIndex];

		height = currentImage.getHeight();
		width = currentImage.getWidth();

		groundY = floor;
		y = groundY - height;
		lastY = y + height;

		lastX = 68;
		x = lastX - width;
	}

	public void paint(Graphics g) {
		g.drawImage(currentImage, (int) x, (int) y, Graphics.TOP
				| Graphics.LEFT);
	}

	public void pointerPressed(int x, int y) {
		// Ignored while airborne, so only one jump runs at a time.
		if (!jumping) {
			SoundManger.playAudioSound.PlaySample("sounds/touch.mp3", false, 1,
					"audio/mpeg");

			landed = false;
			jumping = true;
			rising = true;
			velocity = 12;
		}
	}

	public void update() {

		if (!jumping) {
			currentImage = runImages[frameIndex];
		}

		// Re-read each frame so frames of different widths keep the same right edge.
		height = currentImage.getHeight();
		width = currentImage.getWidth();
		x = lastX - width;

		if (jumping) {
			currentImage = runImages[4];

			// Each rising step subtracts 0.8 from the speed, so starting from 12 the ninja climbs
			// about 96 px over about 15 frames before falling starts.
			if (rising) {
				y = y - velocity;
				lastY = lastY - velocity;
				velocity = velocity - 0.8f;
				if (velocity <= 0) {
					rising = false;
					falling = true;
				}

			} else if (falling) {
				// Snaps to the floor when the next step would pass it, instead of sinking below.
				if ((y + velocity) >= (groundY - height)) {
					jumping = false;
					falling = false;
					y = groundY - height;
					lastY = groundY;
				} else {
					y = y + velocity;
					lastY = lastY + velocity;
					velocity = velocity + 0.8f;
				}
			}
		}

		// Cycles 0 to 4 even in the air, so running resumes on a later frame after landing.
		if (frameIndex < 4)
			frameIndex++;

		else
			frameIndex = 0; 



	}

	public Image getImgNinja() {
		return currentImage;
	}

	public void setImgNinja(Image imgNinja) {
		this.currentImage = imgNinja;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getLastX() {
		return lastX;
	}

	public float getLastY() {
		return lastY;
	}
	

	/**
	 * state indexes the 10 game-over frames; the next update while not jumping replaces the image
	 * with a run frame.
	 */
	final void setGameOverImage(int state) {

		currentImage = gameOverImages[state];
		

	}
}
