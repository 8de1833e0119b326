/*
 * An image button for a MIDP screen. pointerPressed checks whether a point falls inside the
 * current image and shows the press, either by switching to the pressed image or by shifting the
 * button 5 pixels right. It then asks the callback to repaint and starts a ButtonReleaseTask
 * thread, which undoes the press and reports the click. The fields are package-private so that the
 * task can change them. The owner draws the button by calling paint.
 */
package com.talnovex.utility;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Button {
	Image pressedImage;
	Image normalImage;
	Image currentImage;
	int x, y;
	int id;
	ButtonCallback callback;
	
	public interface ButtonCallback {
		public void buttonClicked(int id);
		public void callRepaint(int x, int y, int w, int h);
	}
	
	public Button(Image normalImage, Image pressedImage, int x, int y, int id, ButtonCallback callback){
		this.normalImage = normalImage;
		this.pressedImage = pressedImage;
		this.x = x;
		this.y = y;
		this.id = id;
		this.callback = callback;
		currentImage = normalImage;
	}
	
	/**
	 * Without a pressed image, a press is shown by moving the button instead.
	 */
	public Button(Image normalImage, int x, int y, int id, ButtonCallback callback){
		this.normalImage = normalImage;
		this.x = x;
		this.y = y;
		this.id = id;
		this.callback = callback;
		currentImage = normalImage;
	}

	public boolean pointerPressed(int xPosition, int yPosition) {
		// The bounds are strict, so a point exactly on an edge is a miss.
		if (xPosition > x && xPosition < (x + this.currentImage.getWidth()) && yPosition > this.y && yPosition < (this.y + this.currentImage.getHeight())) {
			if (pressedImage == null) {
				// no pressed image: shift the button right to show the press
				x += 5;
			}
			else {
				currentImage = pressedImage;
			}
			// The extra 5 in the width also covers the area the shifted image moved into.
			callback.callRepaint(x, y, this.currentImage.getWidth() + 5, this.currentImage.getHeight());
			// buttonClicked runs later on this new thread, not on the caller's.
			new Thread(new ButtonReleaseTask(this)).start();
			return true;
		}
		return false;
	}

	public void paint(Graphics g) {
		g.drawImage(currentImage, x, y, 0);
	}

	public void SetCordinate(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Replaces both the normal and the shown image, but the pressed image stays as it is.
	 */
	public void setImage(Image normalImage) {
		this.currentImage = normalImage;
		this.normalImage = currentImage;
	}
	
	/**
	 * Measures the normal image, while hit tests use the image currently shown.
	 */
	public int getWidth()
	{
		return this.normalImage.getWidth();
	}
	
	public int getHeight()
	{
		return this.normalImage.getHeight();
	}
	
	public int getX() {
		return x;
	}
	
	public int getY(){
		return y;
	}
	
	
}
