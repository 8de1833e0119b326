/*
 * A full-screen splash canvas driven by a Timer whose RepaintTask requests a repaint every second.
 * paint counts frames: the first two show the logo on black, later ones show the splash scaled to
 * the canvas, and once frameThreshold is passed with waitForKey set, a bottom bar appears. A key
 * press or tap in that state stops the timer and calls midlet.startMainMenu.
 */
package com.talnovex.comman;

import com.talnovex.Apps.GameMidlet;
import com.talnovex.app.GeneralFunction;
import com.talnovex.general.MainMenu;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obsatra.Advertisements;

public class LoadingCanvas extends Canvas
{
	private Timer timer;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private int canvasWidth, canvasHeight;
	private Image logoImage;
	private Image titleImage;
	private GameMidlet midlet;
	private int frameCount = 0;
	public boolean waitForKey=false;
	private int frameThreshold = 5;
	 public static Image spalsh ;
	public LoadingCanvas(GameMidlet midlet,boolean waitForKey)
	{
		
		// Full-screen mode is set before the size is read, so the stored width and height cover
		// the whole display.
		setFullScreenMode(true);
		System.out.println("SH="+MainMenu.SH);
		this.waitForKey=waitForKey;
		this.midlet = midlet;
		canvasHeight = getHeight();
		canvasWidth = getWidth();
		try
		{
		 // Any failure while loading or scaling is swallowed and leaves the affected images null;
		 // paint skips a null splash or logo.
		 spalsh=Image.createImage("/res/splash/splash.png");

			logoImage = Image.createImage("/res/splash/logo.png");
			titleImage = Image.createImage("/res/splash/tt.png");
			System.out.println("scale image");
			spalsh=GeneralFunction.scaleImage(spalsh,canvasWidth,canvasHeight);
			
		} catch (Exception e)
		{
		}

		if (timer == null)
		{
			timer = new Timer();
			timer.schedule(new RepaintTask(this), 0, 1000);
		}

	}

	public void stopTimer()
	{
		System.out.println("call logo");
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

	public void setNameXYCord()
	{

	}

	public void setNameAnchor(int anchor)
	{

	}

	public void setNameXYCord(int x, int y)
	{

	}

	public void paint(Graphics graphics)
	{
		graphics.setFont(font);
		// frameCount counts paint calls, not seconds, so system repaints also advance it. With
		// only timer repaints, the prompt appears on the sixth paint, about five seconds in.
		frameCount++;
		graphics.setColor(0xFFFFFF);
		graphics.fillRect(0, 0, canvasWidth, canvasHeight);
		if (spalsh != null && frameCount>2 )
		{
			graphics.drawImage(spalsh, getWidth()/2, 0,Graphics.HCENTER | Graphics.TOP);
		}
		if (frameCount<=2 &&  logoImage != null)
		{
		    graphics.setColor(0X000000);
			graphics.fillRect(0, 0, getWidth(), getHeight());
			graphics.drawImage(logoImage, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
		}
		if(waitForKey){
		
		if (frameCount > frameThreshold)
		{
			// Screens wider than 128 pixels show titleImage in a bar one font height plus 20 tall;
			// narrower ones show a text prompt in a shorter bar.
			if (canvasWidth > 128)
			{
				graphics.setColor(0X000000);
				graphics.fillRect(0, canvasHeight - (font.getHeight()+ 20), canvasWidth, (font.getHeight()+20));
				graphics.setColor(0XFFFFFF);

				graphics.drawImage(titleImage, canvasWidth / 2, canvasHeight - (font.getHeight()+ 20), Graphics.HCENTER | Graphics.TOP);
			} else
			{
				graphics.setColor(0X000000);
				graphics.fillRect(0, canvasHeight - (font.getHeight() + 5), canvasWidth, (font.getHeight() + 5));
				graphics.setColor(0XFFFFFF);
				graphics.drawString("Press Any Key", canvasWidth / 2, (canvasHeight - (font.getHeight() + 8)), Graphics.HCENTER | Graphics.TOP);
			}
		}
		}

	}

	protected void pointerPressed(int x,int y)
	{
		// Touch support is reported on every tap, even before the prompt can be dismissed.
		Advertisements.setIsTouchSupport(true);
		if (frameCount > frameThreshold&&waitForKey)
		{
			stopTimer();
			 spalsh = null;
			logoImage = null;
			titleImage = null;
			midlet.startMainMenu();
		}
	}
	
	protected void keyPressed(int keycode)
	{
		if (frameCount > frameThreshold&&waitForKey)
		{
			stopTimer();
			midlet.startMainMenu();
		}
	}

	public void myPaint()
	{
		repaint();
	}

}
