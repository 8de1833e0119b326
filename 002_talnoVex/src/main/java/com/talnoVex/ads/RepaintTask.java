/*
 * A TimerTask that asks its LoadingCanvas to repaint on each run.
 */
package com.talnoVex.ads;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {
	private LoadingCanvas canvas;

	public RepaintTask(LoadingCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		canvas.myPaint();
	}
}
