/*
 * Plays a two-lane ninja run through the host. It opens the mode menu from the main menu's P row,
 * backs out and opens it again, picks mode button 1, starts the run with a touch and makes the
 * upper ninja jump. It then waits for the score screen, skips its full screen ad, checks the new
 * score and the returned bottom banner, follows the studio link, replays and goes back to the
 * menu. The static helpers touch a button's centre, read the menu's private button array and wait
 * on the current screen's showModeMenu flag, and NinjaRulesTest reuses them.
 */
package com.talnovex.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import com.talnovex.general.MainMenu;
import com.talnovex.general.NinjaStartTest;
import com.talnovex.utility.Button;

import obsatra.Host;

import org.junit.Test;

public class NinjaPlayTest {

    /**
     * Touches the centre of the button's bounds; e.g. a button at (20, 40) sized 100 by 30 is
     * touched at (70, 55).
     */
    static void touchButton(Button button) {
        Host.touch(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
    }

    /**
     * Reads MainMenu's private field named button by reflection and indexes it by mode; index 1 is
     * the one asserted below to give game mode 1.
     */
    static Button modeButton(MainMenu menu, int mode) {
        return ((Button[]) Host.get(menu, "button"))[mode];
    }

    /**
     * Polls Host.current() rather than the given menu, so the wait holds whichever displayable is
     * shown once its showModeMenu field is TRUE.
     */
    static void openModeMenu(MainMenu menu) {
        NinjaStartTest.touchRow(menu, "P");
        Host.until("the mode menu", new Host.Condition() {
            public boolean holds() {
                return Boolean.TRUE.equals(Host.get(Host.current(), "showModeMenu"));
            }
        });
    }

    @Test
    public void modeMenuThenARunThatEndsInTheScoreScreenThenReplayAndMenu() {
        MainMenu menu = NinjaStartTest.toMenu();
        openModeMenu(menu);
        touchButton((Button) Host.get(menu, "backButton"));
        Host.until("back from the mode menu", new Host.Condition() {
            public boolean holds() {
                return Boolean.FALSE.equals(Host.get(Host.current(), "showModeMenu"));
            }
        });
        openModeMenu(menu);
        touchButton(modeButton(menu, 1));
        final MainCanvas game = (MainCanvas) Host.waitFor(MainCanvas.class);
        assertEquals("two lanes", 1, MainCanvas.getGameMode(game));

        // The first touch starts the run, so the jump is checked on a second touch made only after
        // the score has risen above zero.
        Host.touch(100, 100);
        assertTrue("the first touch starts the run", MainCanvas.threadStatus);
        Host.until("the time runs", new Host.Condition() {
            public boolean holds() {
                return MainCanvas.getScore(game) > 0;
            }
        });
        Host.touch(100, 100);
        assertTrue("the upper ninja jumps", ((Boolean) Host.get(Host.get(
                MainCanvas.getDualGameManger(game).getUpperGameManger(), "ninja"), "jumping")).booleanValue());

        // No more touches follow, so the run is left to end by itself and the score screen is
        // awaited.
        final ScoreCanvas score = (ScoreCanvas) Host.waitFor(ScoreCanvas.class);
        // By now the run has stopped, and ObstacleManger.started is back to 0, so a later run
        // waits for its own first touch.
        assertFalse(MainCanvas.threadStatus);
        assertEquals("a new run starts on its first touch", 0, ObstacleManger.started);
        // The score screen opens on a full screen ad; once its skip label shows, a touch near the
        // top-right corner moves ScoreCanvas to screen 2.
        Host.waitForSkipLabel();
        Host.touch(score.getWidth() - 2, 2);
        assertEquals(2, ScoreCanvas.screen);
        assertTrue("New Score", ((Boolean) Host.get(score, "newScore")).booleanValue());
        assertTrue("the bottom banner is back after the game", ((Boolean) Host.get(Host.ads(), "showBottom")).booleanValue());

        Button[] buttons = (Button[]) Host.get(score, "buttons");
        touchButton(buttons[2]);
        Host.until("the studio's page", new Host.Condition() {
            public boolean holds() {
                return Host.urls.contains("https://www.facebook.com/ExampleStudio");
            }
        });
        // Replay keeps the chosen mode: the new canvas is again in mode 1.
        touchButton(buttons[1]);
        MainCanvas again = (MainCanvas) Host.waitFor(MainCanvas.class);
        assertEquals(1, MainCanvas.getGameMode(again));
        Host.touch(100, 100);
        assertTrue(MainCanvas.threadStatus);
        touchButton((Button) Host.get(again, "backButton"));
        Host.waitFor(MainMenu.class);
        assertFalse("back ends the run", MainCanvas.threadStatus);
        // A paint of the finished game arriving after the switch to the menu; the banner flag must
        // still be true after it.
        again.paint(Image.createImage(240, 320).getGraphics());
        Host.settle();
        assertTrue("the menu's paint shows the bottom banner after a late game paint",
                ((Boolean) Host.get(Host.ads(), "showBottom")).booleanValue());
        // Waits a second so that a score screen left over from the ended run would have appeared
        // by now.
        Host.pause(1000);
        assertTrue("without a score screen", Host.current() instanceof MainMenu);
    }
}
