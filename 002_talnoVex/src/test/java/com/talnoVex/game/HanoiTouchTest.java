/*
 * Plays the Hanoi game by touch on the host: two touches in the centre column reach screen 3, and
 * a press, drag and release carries the left peg's top disk to the right peg. A larger disk
 * dropped on a smaller one is refused, and touches near the bottom-right and bottom-left corners
 * refresh the pegs and pause the game.
 */
package com.talnoVex.game;

import static org.junit.Assert.assertEquals;

import obsatra.Host;

import org.junit.Test;

public class HanoiTouchTest {

    @Test
    public void dragADiskThenPauseAndRefreshByTheirButtons() {
        main game = HanoiStartTest.toMenu();
        int ringX = game.width / 2;
        int top = game.height / 2 - game.block.getHeight() / 2;
        Host.touch(ringX, top + game.ring1.getHeight() - 10);
        Host.touch(ringX, top);
        assertEquals(3, game.screen);

        int y = game.height / 2;
        Host.pointer("pointerPressed", game.leftX[0], y);
        Host.pointer("pointerDragged", game.rightX[0] - 20, y);
        Host.pointer("pointerReleased", game.rightX[0], y);
        assertEquals(2, game.rightPeg[0]);
        assertEquals(2, game.leftCount);

        // a larger disk dragged onto the smaller one goes back
        Host.pointer("pointerPressed", game.leftX[0], y);
        Host.pointer("pointerReleased", game.rightX[0], y);
        assertEquals(1, game.rightCount);
        assertEquals(2, game.leftCount);

        // Refresh also puts main.moves, a static count, back to 0 and returns all three disks to
        // the left peg.
        Host.touch(game.width - 30, game.height - 30);
        assertEquals("refreshed", 3, game.leftCount);
        assertEquals(0, main.moves);

        Host.touch(10, game.height - 30);
        assertEquals("paused", 10, game.screen);
    }
}
