/*
 * Splits the screen into two lanes, each an ObstacleManger with its own background and floor
 * images. The upper lane covers y 0 to SH/2 and the lower lane the next SH/2. Painting draws both
 * lanes, and touches go to the lane under the finger. The getters let MainCanvas advance each
 * lane.
 */
package com.talnovex.Game;

import com.talnovex.app.GeneralFunction;
import com.talnovex.general.MainMenu;

import javax.microedition.lcdui.Graphics;

public class DualGameManger {
	private ObstacleManger upperGameManger;
	private ObstacleManger lowerGameManger;

	public DualGameManger() {
		// The second argument is used as the lane height, so both lanes are SH/2 tall.
		upperGameManger = new ObstacleManger(0, MainMenu.SH / 2, GeneralFunction
				.createbgImage("res/maincanvas/upperbg.png", 2), GeneralFunction
				.createImage("res/maincanvas/upperstrip.png"), 1);
		lowerGameManger = new ObstacleManger(MainMenu.SH / 2,
				MainMenu.SH / 2, GeneralFunction.createbgImage(
						"res/maincanvas/downbg.png", 2), GeneralFunction
						.createImage("res/maincanvas/downstrip.png"), 1);
	}

	public void paint(Graphics g) {
		upperGameManger.paint(g);
		lowerGameManger.paint(g);
	}

	public void pointerPressed(int x, int y) {
		// A 5-pixel band on each side of the middle reaches neither lane; with SH 320, taps from y
		// 155 to 165 are ignored.
		if (y < (MainMenu.SH/ 2) - 5)
			upperGameManger.pointerPressed(x, y);
		else if (y > (MainMenu.SH/ 2) + 5)
			lowerGameManger.pointerPressed(x, y);
	}

	public ObstacleManger getUpperGameManger() {
		return upperGameManger;
	}

	public ObstacleManger getLowerGameManager() {
		return lowerGameManger;
	}

}
