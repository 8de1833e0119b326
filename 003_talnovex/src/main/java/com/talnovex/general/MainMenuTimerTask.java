/*
 * One-shot task that dispatches the menu's pending selection through fireSelected, then repaints
 * the menu.
 */
package com.talnovex.general;

import java.util.TimerTask;

final class MainMenuTimerTask extends TimerTask {
	
	private MainMenu menu;

	MainMenuTimerTask(MainMenu menu) {
		this.menu = menu;
	}

	public final void run() {
		menu.fireSelected(menu);
		menu.repaint();
	}

}
