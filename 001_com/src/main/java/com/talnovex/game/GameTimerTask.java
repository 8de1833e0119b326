package com.talnovex.game;

import java.util.TimerTask;

/**
 * Timer callback that advances then repaints the canvas on each tick, unless stopped.
 */
final class GameTimerTask extends TimerTask {
	
	public GameTimerTask(GameCanvas aGameCanvas) {
		canvas = aGameCanvas;
	}
	//----------------------------------------------------------
	public final void run() {
		// Advance the game and redraw unless the timer is stopped.
		if (!GameCanvas.stoptimer) {
			// Move runs before repaint so the drawn frame already shows this tick's state.
			canvas.move();
			canvas.repaint();
		}
	}
	
	private GameCanvas canvas;	

}
