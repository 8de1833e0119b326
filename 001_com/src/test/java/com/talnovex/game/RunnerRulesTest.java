package com.talnovex.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talnovex.maincanvas.CommanFunctions;
import com.talnovex.maincanvas.Configuration;
import com.talnovex.maincanvas.RunnerMenuTest;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import obsatra.Host;

import org.junit.Test;

public class RunnerRulesTest {

    @Test
    public void foodEnergyAndTheStoredScore() {
        RunnerMenuTest.toMenu();
        Host.key(-5);
        GameCanvas game = (GameCanvas) Host.waitFor(GameCanvas.class);
        // Stopped before the level is driven by the paint and move calls below.
        GameCanvas.stoptimer = true;
        LevelDesign level = (LevelDesign) Host.get(game, "levelDesign");

        // food that the squirrel reaches is collected once, for 10 points and energy
        level.keyPressed(-1);
        Food[] food = (Food[]) Host.get(level, "food");
        // Food placed on the squirrel's own position is reached at the next paint.
        Food first = new Food();
        food[0] = first;
        first.x = ((Integer) Host.get(level, "squirrelX")).intValue();
        first.y = ((Integer) Host.get(level, "squirrelY")).intValue();
        int score = game.score;
        int energy = level.energy;
        Image screen = Image.createImage(GameCanvas.SW, GameCanvas.SH);
        // One paint collects it: score +10, energy +4, and the food starts falling.
        level.paint(screen.getGraphics());
        assertEquals(score + 10, game.score);
        assertEquals(energy + 4, level.energy);
        assertTrue(first.falling);
        // A second paint over the same food must not score again.
        level.paint(screen.getGraphics());
        assertEquals(score + 10, game.score);

        // energy left goes on, energy at zero ends the game
        level.move();
        assertEquals(game.playScreen, GameCanvas.screen);
        level.energy = 0;
        level.move();
        // skipAction 2 leads to the game over screen once the ad is skipped.
        assertEquals(6, GameCanvas.screen);
        assertEquals(2, GameCanvas.skipAction);

        // the score is stored only when it beats the stored one
        Configuration.Set(null, "50");
        game.GetScore();
        game.score = 30;
        game.SetScore();
        assertEquals("50", Configuration.Get(null));
        game.score = 80;
        game.SetScore();
        assertEquals("80", Configuration.Get(null));

        // a coin hurdle that the player touches shows the warning, though the other hurdle is not touched
        Hurdle[] hurdles = (Hurdle[]) Host.get(level, "hurdle");
        Sprite player = (Sprite) Host.get(level, "playerSprite");
        hurdles[0] = new Hurdle(3);
        // The coin hurdle is centred on the player. The other hurdle is moved off the right edge
        // so it cannot touch.
        hurdles[0].sprite.setPosition(player.getX() + player.getWidth() / 2 - hurdles[0].width / 2,
                player.getY() + player.getHeight() / 2 - hurdles[0].height / 2);
        hurdles[1] = new Hurdle(1);
        hurdles[1].x = GameCanvas.SW;
        hurdles[1].sprite.setPosition(GameCanvas.SW, 0);
        level.checkCollitionWithHurdles();
        assertTrue(((Boolean) Host.get(level, "hit")).booleanValue());

        // food comes in pairs beside each hurdle but a coin hurdle
        java.util.Arrays.fill(food, null);
        level.genrateFood();
        assertNull(food[0]);
        assertNull(food[1]);
        assertNotNull(food[2]);
        assertNotNull(food[3]);

        // a break tag starts one new row, and the next word keeps its first letter
        String[] rows = {"one", "two x"};
        assertArrayEquals(rows, CommanFunctions.getTextRows("one #two x", 1000, 1));
        assertArrayEquals(rows, CommanFunctions.getTextRows2("one #two x", Font.getDefaultFont(), 1000));
    }
}
