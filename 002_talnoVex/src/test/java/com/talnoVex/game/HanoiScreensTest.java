/*
 * Opens the Hanoi high scores, Help and About from the menu, backing out of each with the right
 * soft key, then exits through the end ad. A best of 9 written to the record store for level 1
 * must show up in bestScores once the high scores open.
 */
package com.talnoVex.game;

import static org.junit.Assert.assertEquals;

import obsatra.Host;

import org.junit.Test;

public class HanoiScreensTest {

    static void menuItem(main game, int item) {
        // Only moves down, so the wanted item must not be above the current selection.
        while (game.menuSel < item) {
            Host.key(-2);
        }
        Host.key(-5);
    }

    @Test
    public void highScoresHelpAboutThenExit() {
        main game = HanoiStartTest.toMenu();
        game.db.Updat_Score(9, 1);
        menuItem(game, 4);
        assertEquals(6, game.screen);
        assertEquals("the best moves from the record store", 9, game.bestScores[1]);
        Host.key(-7);
        menuItem(game, 2);
        assertEquals("Help", 7, game.screen);
        Host.key(-7);
        menuItem(game, 3);
        assertEquals("About", 12, game.screen);
        Host.key(-7);
        assertEquals(2, game.screen);

        menuItem(game, 6);
        Host.exitThroughTheEndAd(GameMidlet.md);
    }
}
