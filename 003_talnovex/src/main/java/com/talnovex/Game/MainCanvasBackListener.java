/*
 * Sends the platform Back command on a MainCanvas into that canvas's own button handler as id 0,
 * so Back follows the same path as that button.
 */
package com.talnovex.Game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class MainCanvasBackListener implements CommandListener {
    private final MainCanvas canvas;

    MainCanvasBackListener(MainCanvas canvas) {
        this.canvas = canvas;
    }

    public final void commandAction(Command command, Displayable displayable) {
        this.canvas.buttonClicked(0);
    }
}
