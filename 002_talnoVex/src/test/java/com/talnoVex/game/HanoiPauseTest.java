/*
 * From the Hanoi menu, down and fire, then fire past Help, start play; the left soft key pauses
 * into screen 10 with item 1 selected, and fire continues on screen 3. Pausing again, down and
 * fire turn sound off, and a further down and fire return to the menu, screen 2.
 */
package com.talnoVex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import obsatra.Host;

import org.junit.Test;

public class HanoiPauseTest {

    @Test
    public void pauseThenContinueSoundAndMenu() {
        main game = HanoiStartTest.toMenu();
        Host.key(-2);
        Host.key(-5);
        Host.key(-5);
        Host.key(-6);
        assertEquals(10, game.screen);
        assertEquals(1, game.menuSel);
        Host.key(-5);
        assertEquals("continue", 3, game.screen);

        Host.key(-6);
        Host.key(-2);
        Host.key(-5);
        assertFalse("sound off", game.soundOn);
        Host.key(-2);
        Host.key(-5);
        assertEquals("menu", 2, game.screen);
    }
}
