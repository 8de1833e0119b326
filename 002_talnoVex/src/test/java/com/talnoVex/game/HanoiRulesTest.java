package com.talnoVex.game;

import static org.junit.Assert.assertEquals;

import obsatra.Host;

import org.junit.Test;

public class HanoiRulesTest {

    /**
     * Sets the three peg arrays directly, each listed from the bottom, -1 for an empty place and 0
     * the largest disk, then lets the game react.
     */
    static void place(main game, int[] left, int[] mid, int[] right) {
        game.leftPeg = left;
        game.midPeg = mid;
        game.rightPeg = right;
        Host.settle();
    }

    @Test
    public void refusedMovesTheWinAndTheBestMoves() {
        main game = HanoiStartTest.toMenu();
        Host.key(-2);
        Host.key(-5);
        Host.key(-5);

        // a disk lifted at the fifth level is let go when the first level starts again
        game.level = 4;
        game.resetGame();
        Host.key(-1);
        game.level = 0;
        Host.key(-7);
        // Lifting after the restart must take the top of three disks, index 2, not the disk held
        // from the fifth level.
        game.DiskUp();
        assertEquals("the top disk of three", 2, game.dragIndex);
        Host.key(-7);

        // a larger disk on a smaller one is refused and goes back
        HanoiPlayTest.moveByKeys(game, 1, 2);
        HanoiPlayTest.moveByKeys(game, 1, 2);
        assertEquals(1, game.midCount);
        assertEquals(2, game.leftCount);
        assertEquals(1, game.leftPeg[1]);

        // won only when every disk is on peg C
        place(game, new int[] {0, -1, -1}, new int[] {-1, -1, -1}, new int[] {1, 2, -1});
        assertEquals(3, game.screen);
        // A stored best of 5 is not replaced by 9 moves.
        game.bestScores[0] = 5;
        main.moves = 9;
        place(game, new int[] {-1, -1, -1}, new int[] {-1, -1, -1}, new int[] {0, 1, 2});
        HanoiPlayTest.waitForScreen(game, 9);
        assertEquals("more moves are not kept", 5, game.bestScores[0]);

        Host.key(-2);
        Host.key(-5);
        assertEquals("the same level again", 3, game.diskCount);
        // Four moves beat the stored 5, so they are kept in memory and in the record store.
        main.moves = 4;
        place(game, new int[] {-1, -1, -1}, new int[] {-1, -1, -1}, new int[] {0, 1, 2});
        HanoiPlayTest.waitForScreen(game, 9);
        assertEquals(4, game.bestScores[0]);
        assertEquals(4, game.db.Read_Score(0));

        // after the fifth level, a full screen ad, then the congratulations
        game.level = 4;
        game.resetGame();
        // The fifth level has seven disks, 0 to 6; all of them on C with A and B emptied wins the
        // last level.
        place(game, new int[7], new int[7], new int[] {0, 1, 2, 3, 4, 5, 6});
        java.util.Arrays.fill(game.leftPeg, -1);
        java.util.Arrays.fill(game.midPeg, -1);
        Host.waitForSkipLabel();
        // A touch at the top right corner ends the ad, as the right soft key does.
        Host.touch(game.width - 2, 2);
        HanoiPlayTest.waitForScreen(game, 13);
    }
}
