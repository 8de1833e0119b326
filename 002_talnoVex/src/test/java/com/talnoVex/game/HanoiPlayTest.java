/*
 * Solves the first Hanoi level by keys and checks the win, the next level and the move limit. Pegs
 * are numbered 1 to 3, -4 and -3 move the selection, up lifts the top disk and down drops it. Past
 * maxMoves, a full screen ad appears and its skip leads to screen 11 without resetting the move
 * count.
 */
package com.talnoVex.game;

import static org.junit.Assert.assertEquals;

import obsatra.Host;

import org.junit.Test;

public class HanoiPlayTest {

    static void selectPeg(main game, int peg) {
        // -4 raises selPeg and -3 lowers it, each loop stopping once the wanted peg is reached.
        while (game.selPeg < peg) {
            Host.key(-4);
        }
        while (game.selPeg > peg) {
            Host.key(-3);
        }
    }

    // lifts the top disk of one peg with up, and drops it on another with down
    static void moveByKeys(main game, int from, int to) {
        selectPeg(game, from);
        Host.key(-1);
        selectPeg(game, to);
        Host.key(-2);
    }

    static void waitForScreen(final main game, final int screen) {
        Host.until("screen " + screen, new Host.Condition() {
            public boolean holds() {
                return game.screen == screen;
            }
        });
    }

    @Test
    public void solveTheFirstLevelByKeysThenTheNextThenTooManyMoves() {
        main game = HanoiStartTest.toMenu();
        Host.key(-2);
        Host.key(-5);
        assertEquals("the help first", 8, game.screen);
        Host.key(-5);
        assertEquals(3, game.screen);
        assertEquals(3, game.diskCount);
        assertEquals(37, game.maxMoves);

        // The shortest solution for three disks, 2^3 - 1 = 7 moves, from peg 1 to peg 3.
        int[][] solution = {{1, 3}, {1, 2}, {3, 2}, {1, 3}, {2, 1}, {2, 3}, {1, 3}};
        for (int i = 0; i < solution.length; i++) {
            moveByKeys(game, solution[i][0], solution[i][1]);
        }
        assertEquals(7, main.moves);
        waitForScreen(game, 9);
        // Level 0's best is kept both in memory and in the record store.
        assertEquals(7, game.bestScores[0]);
        assertEquals(7, game.db.Read_Score(0));

        Host.key(-5);
        assertEquals("the next level", 4, game.diskCount);
        assertEquals(3, game.screen);

        // past the maximum: a full screen ad, ended by the right soft key, then game over
        main.moves = game.maxMoves + 1;
        Host.waitForSkipLabel();
        Host.key(-7);
        waitForScreen(game, 11);
        assertEquals("the level is not reset first", game.maxMoves + 1, main.moves);
    }
}
