/*
 * Runs one lane in a band that starts at top. It draws two side-by-side copies of the background
 * and floor that scroll left, a Ninja and two obstacles. update moves the ninja and obstacles and
 * then tests each obstacle for overlap; a hit sets collided and clears MainCanvas.threadStatus.
 * The static started flag is shared by every lane, so the first touch in any lane only starts
 * play.
 */
package com.talnovex.Game;

import com.talnovex.general.MainMenu;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ObstacleManger {

	private Image background;
	private final Image floor;
	private int bgOffset;
	private int bgOffset2;
	private Obstatcle[] obstactle;
	private Ninja ninja;
	private int top;
	public final int floorY;
	/**
	 * Nothing in this class sets it back to 0.
	 */
	static int started = 0;

	private boolean collided;
	public ObstacleManger(int top, int bottom, Image bgImage, Image floorImage,int type) {
		this.top = top;
		background = bgImage;
		floor = floorImage;
		bgOffset2 =MainMenu.SW;
		bgOffset = 0;
		// The second constructor argument acts as lane height: top 160 and height 160 put floorY
		// at 320 minus the floor image height.
		floorY = (top + bottom) - floor.getHeight();
		obstactle = new Obstatcle[2];
		
		ninja=new Ninja(floorY);
		
		for (int i = 0; i < obstactle.length; i++) {
			// The slot index spaces the starting x of the two obstacles 300 px apart.
			obstactle[i] = new Obstatcle(i, floorY);
		}
	}

	public void paint(Graphics g) {
		g.drawImage(background, bgOffset, top,Graphics.TOP | Graphics.LEFT);
		g.drawImage(background, bgOffset2, top,Graphics.TOP| Graphics.LEFT);
		g.drawImage(floor, bgOffset, floorY,Graphics.TOP | Graphics.LEFT);
		g.drawImage(floor, bgOffset2, floorY,Graphics.TOP | Graphics.LEFT);
			
		ninja.paint(g);
				for (int i = 0; i < obstactle.length; i++) {
					obstactle[i].paint(g);
				}


	}

	public void pointerPressed(int x, int y) {

		// the first touch only starts the game
		if (started > 0) {
					ninja.pointerPressed(x, y);
			
		} else
			started = 1;
	}

	public void pointerDragged(int x, int y) {
	}

	public void update() {
				ninja.update();
				for (int i = 0; i < obstactle.length; i++) {
					
					obstactle[i].update();
				}

				checkColision();

			}

			public void checkColision() {

				for (int i = 0; i < obstactle.length; i++) {
					// A hit needs horizontal overlap of the ninja's x..lastX with the obstacle's
					// x..lastX, plus the ninja's bottom below the obstacle's top. Example: ninja
					// 40..68 with bottom 300 and obstacle 60..90 with top 280 collide.
					if ((ninja.getLastX() > obstactle[i].getX() && ninja.getX() < obstactle[i]
							.getLastX())
							&& (ninja.getLastY() > obstactle[i].getY())) {
						MainCanvas.threadStatus = false;
						collided = true;
					}
				}
			}
			public void gameOver(int state) {
				ninja.setGameOverImage(state);

			}
		
		public void updateFloor(){
			// Each copy moves 5 px left per call and jumps to 240 once it is past -230.
			if (bgOffset < -230)
				bgOffset = 240;
			else
				bgOffset = bgOffset - 5;
		
			if (bgOffset2 < -230)
				bgOffset2 = 240;
			else
				bgOffset2 = bgOffset2 - 5;
		}
		public boolean isCollisionStatus() {
			return collided;
		}
		
		
}
