/*
 * Sends the Back soft command on a ScoreCanvas to its buttonClicked handler with id 0, the menu
 * action, so Back returns to the main menu.
 */
package com.talnovex.Game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class ScoreCanvasBackListener implements CommandListener {
    private final ScoreCanvas canvas;

    ScoreCanvasBackListener(ScoreCanvas canvas) {
        this.canvas = canvas;
    }

    public final void commandAction(Command command, Displayable displayable) {
        this.canvas.buttonClicked(0);
    }
}
