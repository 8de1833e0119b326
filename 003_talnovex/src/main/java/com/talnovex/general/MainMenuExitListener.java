/*
 * Handles the main menu's BACK command: any command stops the midlet through midpStop, and the
 * menu passed in is not stored.
 */
package com.talnovex.general;

import com.talnovex.Apps.GameMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class MainMenuExitListener implements CommandListener{
	MainMenuExitListener(MainMenu menu) {
		
	}

	public final void commandAction(Command command, Displayable arg1) {
		GameMidlet.mMidlet.midpStop();
	}

}
