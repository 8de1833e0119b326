/*
 * Walks the Info, About and S rows of the ninja main menu, then Exit. Info and About each open
 * behind a full screen ad skipped by a touch at the top-right corner, and an AboutOrHelp screen
 * goes back on a touch in its bottom-right corner. The About screen's privacy link sits just below
 * its centred picture, row S leads to the store page, and Exit ends through the end ad.
 */
package com.talnovex.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talnovex.Apps.GameMidlet;
import com.talnovex.comman.Constants;

import javax.microedition.lcdui.Image;

import obsatra.Host;

import org.junit.Test;

public class NinjaScreensTest {

    /**
     * Menu screen 6 is the full screen ad; the helper waits for it and its skip label, then checks
     * that the AboutOrHelp opened has the expected mode.
     */
    static AboutOrHelp openAfterAd(MainMenu menu, String row, int mode) {
        NinjaStartTest.touchRow(menu, row);
        Host.until("the full screen ad", new Host.Condition() {
            public boolean holds() {
                return MainMenu.screen == 6;
            }
        });
        Host.waitForSkipLabel();
        Host.touch(menu.getWidth() - 2, 2);
        AboutOrHelp screen = (AboutOrHelp) Host.waitFor(AboutOrHelp.class);
        assertEquals(mode, ((Integer) Host.get(screen, "mode")).intValue());
        return screen;
    }

    static void back(AboutOrHelp screen) {
        Host.touch(screen.getWidth() - 5, screen.getHeight() - 5);
    }

    @Test
    public void infoAboutSoundThenExit() {
        MainMenu menu = NinjaStartTest.toMenu();
        AboutOrHelp help = openAfterAd(menu, "I", AboutOrHelp.Help);
        back(help);
        menu = (MainMenu) Host.waitFor(MainMenu.class);

        AboutOrHelp about = openAfterAd(menu, "A", AboutOrHelp.About);
        Image about1 = (Image) Host.get(about, "aboutImage");
        // Touches the screen's centre column 5 pixels below the bottom of the centred about
        // picture, where the privacy link is expected.
        Host.touch(about.getWidth() / 2, about.getHeight() / 2 + about1.getHeight() / 2 + 5);
        assertTrue(Host.urls.contains(Constants.privacy_Policy_URL));
        back(about);
        menu = (MainMenu) Host.waitFor(MainMenu.class);

        // Row S gives no screen of its own, so the store page is polled for in Host.urls.
        NinjaStartTest.touchRow(menu, "S");
        Host.until("the store link", new Host.Condition() {
            public boolean holds() {
                return Host.urls.contains("http://store.example/publisher/sample%20publisher/");
            }
        });

        NinjaStartTest.touchRow(menu, "QuitSprite");
        Host.exitThroughTheEndAd(GameMidlet.mMidlet);
    }
}
