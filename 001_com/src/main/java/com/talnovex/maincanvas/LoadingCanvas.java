/*
 * Full-screen loading screen. frameCount counts paint calls, and a task is scheduled on a Timer
 * every second. The first two paints show the logo on black, later paints show the splash scaled
 * to the screen, and after five paints a prompt appears if waitForKey is set. A key or touch after
 * that stops the timer and asks GameMidlet to show the main canvas. GameMidlet may also stop the
 * timer or set waitForKey directly.
 */
package com.talnovex.maincanvas;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obsatra.Advertisements;

public class LoadingCanvas extends Canvas {
	private int height, width;
	private Timer timer;
	/**
	 * Static and shared across instances; each new LoadingCanvas reloads and rescales it.
	 */
	public static Image spalsh;
	private Image logo;
	private int centerX;
	private int anchor;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	private GameMidlet midlet;
	private int frameCount = 0;
	public boolean waitForKey = false;
	/**
	 * Number of paints after which the prompt shows and input is accepted.
	 */
	private int readyFrames = 5;
	/**
	 * Shows the logo first, then the splash image, and waits for a key or touch.
	 */
	public LoadingCanvas(GameMidlet midlet, boolean onCall) {
		this.setFullScreenMode(true);
		this.waitForKey = onCall;
		this.midlet=midlet;
		height = getHeight();
		width = getWidth();
		centerX = width / 2;
		anchor = Graphics.HCENTER | Graphics.TOP;
		Image temp;
		try {
				spalsh = Image.createImage("/res/splash/splash.png");
				logo = Image.createImage("/res/splash/logo.png");
				System.out.println("scale image");
				// If scaling fails, the original image comes back. A logo that fails to load stays
				// null, so paint skips the logo phase.
				temp = CommanFunctions.scale(spalsh, width, height);
				spalsh=temp;
		} catch (Exception e) {

		}
		startTimer();
	}

	// to set the x coordinate of player name; the second value is ignored
	public void setNameXYCord(int xNameCord, int yNameCord) {
		centerX = xNameCord;
	}

	// to set the Anchor of player name
	public void setNameAnchor(int cordinate) {
		anchor = cordinate;
	}

	private void startTimer() {
		// The null check prevents a second task, and stopTimer resets the field to null.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new LoadingPaintTask(this), 0l, 1000l);
		}
	}

	void stopTimer() {
		System.out.println("call logo");
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void setNameXYCord() {
	}

	public void paint(Graphics g) {
		g.setFont(font);
		frameCount++;
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, width, height);
		if (spalsh != null) {
			// From the third paint onward; earlier paints are covered by the logo when one loaded.
			if(frameCount > 2){
			g.drawImage(spalsh, width / 2, 0, Graphics.HCENTER | Graphics.TOP);
			}
		}

		if (frameCount <= 2 && logo!=null) {
			
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, width, height);
			g.drawImage(logo, width / 2, height / 2, Graphics.HCENTER
					| Graphics.VCENTER);
		}

		if (waitForKey && frameCount > readyFrames) {
			// Screens 128 px wide or narrower get a shorter prompt in a thinner bar.
			if (width > 128) {
				g.setColor(Color.BLACK);
				g.fillRect(0, (height - (font.getHeight() + 20)), width,
						font.getHeight() + 20);
				g.setColor(Color.WHITE);
				g.drawString("Press Any Key/Touch Screen", width / 2, height
						- (font.getHeight() + 10), Graphics.HCENTER
						| Graphics.TOP);
			} else {
				g.setColor(Color.BLACK);
				g.fillRect(0, (height - (font.getHeight() + 5)), width,
						font.getHeight() + 5);
				g.setColor(Color.WHITE);
				g.drawString("Press Any Key", width / 2, height
						- (font.getHeight() + 8), Graphics.HCENTER
						| Graphics.TOP);
			}
		}
	}

	protected void pointerPressed(int x, int y) {
		// Any touch marks touch support for ads, even before input is accepted.
		Advertisements.setIsTouchSupport(true);
		// Touches during the first five paints are ignored.
		if (frameCount > readyFrames) {
			MainCanvas.isTouchEnable = true;
			if (waitForKey) {
				stopTimer();
				midlet.callMainCanvas();
			}
		}
	}

	protected void keyPressed(int keyCode) {
		if (frameCount > readyFrames) {
			if (waitForKey) {
				stopTimer();
				midlet.callMainCanvas();
			}
		}
	}
	public void myPaint(){
		repaint();
	}

}
