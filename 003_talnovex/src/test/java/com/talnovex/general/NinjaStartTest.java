/*
 * Starts the ninja app past its opening ad and brings up the main menu; toMenu and touchRow are
 * shared by the other ninja tests.
 */
package com.talnovex.general;

import static org.junit.Assert.assertTrue;

import com.talnovex.comman.LoadingCanvas;

import javax.microedition.lcdui.game.Sprite;

import obsatra.Host;

import org.junit.Test;

public class NinjaStartTest {

    /**
     * The loading canvas must appear first; only then is key -5 pressed, repeatedly, until a
     * MainMenu is current.
     */
    public static MainMenu toMenu() {
        Host.startPastAd("com.talnovex.Apps.GameMidlet", "src/main/resources/003_talnovex.jad");
        Host.waitFor(LoadingCanvas.class);
        return (MainMenu) Host.keyUntil(-5, MainMenu.class);
    }

    // touches a row of the main menu's sprites: 0 Play, 1 Info, 2 About, 3 Sound, 4 Exit
    public static void touchRow(MainMenu menu, String row) {
        // Rows are private Sprite arrays read by field name, and only the first sprite of a row is
        // touched, at its centre.
        Sprite sprite = ((Sprite[]) Host.get(menu, row))[0];
        Host.touch(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
    }

    @Test
    public void startAdThenPressAnyKeyThenTheMenu() {
        MainMenu menu = toMenu();
        assertTrue(((Sprite[]) Host.get(menu, "P"))[0].isVisible());
    }
}
