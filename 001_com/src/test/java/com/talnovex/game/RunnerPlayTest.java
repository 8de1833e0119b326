/*
 * Plays the first suite's runner from the menu to game over and back. Fire starts GameCanvas; up
 * sets the jump boost, holding down ducks (state 3) and a new press of down stands again (state
 * 0). Once a hurdle explodes and the energy drops, it forces energy to 0 with score 40, skips the
 * full screen ad (screen 6), and checks the game over screen and the stored best. The left soft
 * key then starts a new game at 0, and the right soft key returns to MainCanvas.
 */
package com.talnovex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talnovex.maincanvas.Configuration;
import com.talnovex.maincanvas.MainCanvas;
import com.talnovex.maincanvas.RunnerMenuTest;

import obsatra.Host;

import org.junit.Test;

public class RunnerPlayTest {

    private static boolean anyHurdleHit(LevelDesign level) {
        // Reads the level's private hurdle array through Host.get by field name; empty slots are
        // skipped.
        Hurdle[] hurdles = (Hurdle[]) Host.get(level, "hurdle");
        for (int i = 0; i < hurdles.length; i++) {
            if (hurdles[i] != null && hurdles[i].hit) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void playUntilTheEnergyRunsOutThenAgainThenMenu() {
        RunnerMenuTest.toMenu();
        Host.key(-5);
        final GameCanvas game = (GameCanvas) Host.waitFor(GameCanvas.class);
        final LevelDesign level = (LevelDesign) Host.get(game, "levelDesign");
        assertEquals(game.playScreen, GameCanvas.screen);
        // Baseline for the later check that energy ran down during play.
        final int energy = level.energy;

        Host.key(-1);
        assertTrue("the squirrel boost", ((Boolean) Host.get(level, "jumpBoost")).booleanValue());
        Host.keyDown(-2);
        assertEquals("ducks", 3, ((Integer) Host.get(level, "playerState")).intValue());
        Host.key(-2);
        assertEquals("stands again", 0, ((Integer) Host.get(level, "playerState")).intValue());
        Host.until("a hurdle explodes", new Host.Condition() {
            public boolean holds() {
                return anyHurdleHit(level);
            }
        });
        Host.until("the energy runs down", new Host.Condition() {
            public boolean holds() {
                return level.energy < energy;
            }
        });

        // The score is set before energy hits 0, so the game over path stores "40" as the best.
        game.score = 40;
        level.energy = 0;
        Host.until("the full screen ad", new Host.Condition() {
            public boolean holds() {
                return GameCanvas.screen == 6;
            }
        });
        Host.waitForSkipLabel();
        Host.key(-7);
        assertEquals(game.overScreen, GameCanvas.screen);
        assertEquals("the best score is kept", "40", Configuration.Get(null));

        Host.key(-6);
        assertEquals(game.playScreen, GameCanvas.screen);
        assertEquals("a new game starts at 0", 0, game.score);
        Host.key(-7);
        Host.waitFor(MainCanvas.class);
    }
}
