/*
 * Handles the BACK command on AboutOrHelp: any command is passed on as buttonClicked(1), the same
 * path the on-screen back button takes.
 */
package com.talnovex.general;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class AboutOrHelpBackListener implements CommandListener {
	private final AboutOrHelp aboutOrHelp;

	AboutOrHelpBackListener(AboutOrHelp aboutOrHelp) {
		this.aboutOrHelp = aboutOrHelp;
	}

	public final void commandAction(Command command, Displayable arg1) {
		aboutOrHelp.buttonClicked(1);
	}
}
