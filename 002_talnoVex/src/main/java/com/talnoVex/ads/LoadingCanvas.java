/*
 * Full-screen splash screen driven by a one-second Timer, whose RepaintTask calls myPaint and so
 * repaint. Each paint call advances frame: the first two show the logo on black, later ones show
 * the splash scaled to the screen. After more than threshold frames with waitForKey set, a prompt
 * bar appears, and a key or pointer press then stops the timer, drops the images and calls
 * midlet.MainApp().
 */
package com.talnoVex.ads;

import com.talnoVex.game.GameMidlet;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obsatra.Advertisements;

public class LoadingCanvas extends Canvas {

	private int height;
	private int width;

	private Timer timer;

	/**
	 * Static, so it is shared by every instance and is set to null on leaving the screen.
	 */
	public static Image spalsh;
	private Image logoImage;
	private Image ttImage;


	private GameMidlet midlet;

	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	/**
	 * Counts paint calls, not timer ticks, so system-triggered repaints also move the screen
	 * forward.
	 */
	private int frame = 0;
	public boolean waitForKey = false;
	/**
	 * With one tick a second and no other repaints, the prompt and input become active from the
	 * sixth paint, about five seconds in.
	 */
	private int threshold = 5;

	public LoadingCanvas(GameMidlet midlet,boolean isButtonDisplay) {

		this.setFullScreenMode(true);
		this.waitForKey = isButtonDisplay;
		this.midlet = midlet;

		// Read after switching to full-screen mode so the size covers the whole display.
		this.height = this.getHeight();
		this.width = this.getWidth();
		
		// All three images share one try block, so a failure leaves the later images null and the
		// splash left unscaled.
		try {
			spalsh = Image.createImage("/res/splash/splash.png");
			logoImage=Image.createImage("/res/splash/logo.png");
			ttImage=Image.createImage("/res/splash/tt.png");
			
			System.out.println("scale image");
			spalsh = GeneralFunction.scaleImage(spalsh, this.width,
					this.height);
			
			
		} catch (Exception e) {
			// images that fail to load stay as they are
		}

		if (timer == null) {
			timer = new Timer();
			timer.schedule(new RepaintTask(this), 0, 1000);
		}

	}
	public void setNameXYCord(int x, int y){
	}
	
	public void setNameXYCord() 
	{
		
	}
	public void setNameAnchor(int anc){
		
	}

	

	/**
	 * The timer is set to null after cancel, so a second call does nothing.
	 */
	public void stopTimer() {
		System.out.println("call logo");
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void paint(Graphics g) {
		g.setFont(font);

		frame = frame + 1;

		// The white fill is drawn every frame; during frames one and two the black fill below
		// covers it.
		g.setColor(0xffffff);
		g.fillRect(0, 0, width, height);

		if (spalsh != null && frame > 2) {

			g.drawImage(spalsh, this.getWidth() / 2, 0, Graphics.TOP
					| Graphics.HCENTER);
			
		}
		if(frame <= 2 && logoImage != null){
			g.setColor(0,0,0);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
			g.drawImage(logoImage,this.getWidth() / 2,this.getHeight() / 2,Graphics.HCENTER|Graphics.VCENTER);
		}

		if (waitForKey && frame > threshold) 
		{
			// Screens wider than 128 pixels get a bar font height plus 20 tall holding ttImage;
			// narrower ones get a bar font height plus 5 tall with a drawn text prompt.
			if (width > 128) 
			{
				g.setColor(0x000000);
				g.fillRect(0, height - ((font.getHeight()) + 20), width,
						(font.getHeight()) + 20);
				g.setColor(0xffffff);
				g.drawImage(ttImage,width / 2,height - ((font.getHeight())+20),Graphics.HCENTER| Graphics.TOP);

				
			} else 
			{
				g.setColor(0x000000);
				g.fillRect(0, height - ((font.getHeight()) + 5), width,
						(font.getHeight()) + 5);
				g.setColor(0xffffff);
				g.drawString("Press Any Key", width / 2, height
						- ((font.getHeight()) + 8), Graphics.HCENTER
						| Graphics.TOP);

			}
		}
	}

	protected void pointerPressed(int x, int y){
		// The touch flag is set on every press, even one that arrives before the prompt is active.
		Advertisements.setIsTouchSupport(true);
		// Earlier presses are ignored, so the splash cannot be skipped before the prompt shows.
		if (frame > threshold && waitForKey) {
			stopTimer();
			spalsh=null;
			logoImage=null;
			ttImage=null;
			this.midlet.MainApp();
		}
		
	}
	protected void keyPressed(int keyCode) {

        // Any key code is accepted once the prompt is active.
        if (frame > threshold && waitForKey) {
        	stopTimer();
        	spalsh=null;
            logoImage=null;
            ttImage=null;
            this.midlet.MainApp();
        	
        }
    }

	/**
	 * Called from the timer thread; repaint only queues a paint, which then runs on the UI thread.
	 */
	public void myPaint() {
		repaint();
	}
}
