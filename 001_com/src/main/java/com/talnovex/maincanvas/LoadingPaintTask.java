package com.talnovex.maincanvas;

import java.util.TimerTask;

/*
 * This class is use for Making Our LoadingCanvas Repaint Itself.
 */
final class LoadingPaintTask extends TimerTask {
	
	/**
	 * Held for the task's whole life; each timer tick repaints this same canvas.
	 */
	private LoadingCanvas loadingCanvas;

	/**
	 * Schedule on a java.util.Timer; run() then executes on the timer's thread.
	 */
	public LoadingPaintTask(LoadingCanvas loadingCanvas2) {
		loadingCanvas = loadingCanvas2;
	}

	public final void run() {
		loadingCanvas.myPaint();
	}

}
