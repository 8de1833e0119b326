/*
 * Starts the Hanoi suite past its start ad and reaches the menu, screen 2, with fire on the
 * loading screen. Two downs select item 2, which opens Help (screen 7), and the right soft key
 * returns. A touch on the fourth ring opens the high scores, screen 6.
 */
package com.talnoVex.game;

import static org.junit.Assert.assertEquals;

import com.talnoVex.ads.LoadingCanvas;

import obsatra.Host;

import org.junit.Test;

public class HanoiStartTest {

    public static main toMenu() {
        Host.startPastAd("com.talnoVex.game.GameMidlet", "src/main/resources/002_talnoVex.jad");
        Host.waitFor(LoadingCanvas.class);
        return (main) Host.keyUntil(-5, main.class);
    }

    @Test
    public void startAdThenPressAnyKeyThenTheMenuByKeysAndTouch() {
        main game = toMenu();
        assertEquals(2, game.screen);
        Host.key(-2);
        Host.key(-2);
        assertEquals(2, game.menuSel);
        Host.key(-5);
        assertEquals("Help", 7, game.screen);
        Host.key(-7);
        assertEquals(2, game.screen);

        // the fourth ring, by touch, opens the high scores
        int x = game.width / 2;
        // Four ring heights below the top of the block, less 10 pixels, lands inside the fourth
        // ring.
        int y = game.height / 2 - game.block.getHeight() / 2 + game.ring1.getHeight() * 4 - 10;
        Host.touch(x, y);
        assertEquals(6, game.screen);
    }
}
