/*
 * Checks the ninja game's rules apart from the touch flow. On the Asha 501 platform the Back
 * command ends a run with no score screen, and an ObstacleManger built on its own collides within
 * 200 updates and stops the run. ScoreCanvas keeps a mode's stored score only when the new one is
 * higher. The canvas clock draws elapsed seconds as minutes, seconds and milliseconds. Scores are
 * read straight from the ninja record store, and the clock is checked by comparing painted pixels
 * with the same text drawn alone.
 */
package com.talnovex.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talnovex.app.GeneralFunction;
import com.talnovex.app.GeneralInfo;
import com.talnovex.general.MainMenu;
import com.talnovex.general.NinjaStartTest;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import obsatra.Host;

import org.microemu.app.util.MIDletSystemProperties;

import org.junit.Test;

public class NinjaRulesTest {

    /**
     * Record ids start at 1, so mode 0's score is record 1 and mode 2's is record 3; the bytes
     * come back as text such as "5.5".
     */
    static String stored(int mode) throws Exception {
        RecordStore store = RecordStore.openRecordStore("ninja", true);
        String value = new String(store.getRecord(mode + 1));
        store.closeRecordStore();
        return value;
    }

    /**
     * Reads ScoreCanvas's private newScore flag: true for 5.5 and 7.25 below, false for 3.0 after
     * 5.5.
     */
    static boolean isNew(ScoreCanvas canvas) {
        return ((Boolean) Host.get(canvas, "newScore")).booleanValue();
    }

    /**
     * Opens the mode menu, picks mode button 0, starts the run with one touch and returns the
     * running canvas.
     */
    static MainCanvas startRun(MainMenu menu) {
        NinjaPlayTest.openModeMenu(menu);
        NinjaPlayTest.touchButton(NinjaPlayTest.modeButton(menu, 0));
        MainCanvas game = (MainCanvas) Host.waitFor(MainCanvas.class);
        Host.touch(100, 100);
        assertTrue("the first touch starts the run", MainCanvas.threadStatus);
        return game;
    }

    @Test
    public void theAshaBackCommandEndsTheRunAndAnObstacleCollidesAndOnlyABetterScoreIsKept() throws Exception {
        // Set before the app starts, so that GeneralInfo.ASHA_501 reads true as asserted just
        // after.
        MIDletSystemProperties.setProperty("microedition.platform", "Nokia501");
        MainMenu menu = NinjaStartTest.toMenu();
        assertTrue("the Asha 501 path", GeneralInfo.ASHA_501);
        startRun(menu);
        // On this path Back is a soft command, not the on-screen back button used in
        // NinjaPlayTest.
        Host.command("Back");
        menu = (MainMenu) Host.waitFor(MainMenu.class);
        assertFalse("Back ends the run", MainCanvas.threadStatus);
        Host.pause(1000);
        assertTrue("without a score screen", Host.current() instanceof MainMenu);
        // A second run shows that the mode menu and a new run still work after the Asha Back.
        startRun(menu);
        Host.command("Back");
        Host.waitFor(MainMenu.class);

        // A lane built apart from any canvas, so it moves only when update is called here.
        ObstacleManger lane = new ObstacleManger(0, MainMenu.SH,
                GeneralFunction.createbgImage("res/maincanvas/bg.png", 0),
                GeneralFunction.createImage("res/maincanvas/floor.png"), 0);
        // Set by hand because no run is active after Back; the collision is expected to clear it.
        MainCanvas.threadStatus = true;
        lane.checkColision();
        assertFalse("the obstacles start off screen", lane.isCollisionStatus());
        // Steps at most 200 updates, stopping at the first collision, so the obstacles must reach
        // the ninja within that count.
        for (int i = 0; i < 200 && !lane.isCollisionStatus(); i++) {
            lane.update();
        }
        assertTrue(lane.isCollisionStatus());
        assertFalse("a collision stops the run", MainCanvas.threadStatus);

        assertTrue(isNew(new ScoreCanvas(5.5f, 0)));
        assertEquals("5.5", stored(0));
        assertFalse(isNew(new ScoreCanvas(3.0f, 0)));
        assertEquals("5.5", stored(0));
        assertTrue(isNew(new ScoreCanvas(7.25f, 0)));
        assertEquals("7.25", stored(0));
        // A score of 1.0 is new for mode 2 although 7.25 is stored for mode 0, and record 1 is
        // left unchanged.
        assertTrue("each mode keeps its own", isNew(new ScoreCanvas(1.0f, 2)));
        assertEquals("7.25", stored(0));
        RecordStore store = RecordStore.openRecordStore("ninja", true);
        assertEquals("each score screen reuses the records", 15, store.getNumRecords());
        store.closeRecordStore();

        // the clock shows minutes of 60 seconds
        MainCanvas game = new MainCanvas(0);
        // The field is private, so reflection sets it; 75.125 seconds are 1 minute, 15 seconds and
        // 125 milliseconds, drawn as 01.15.125.
        Field elapsed = MainCanvas.class.getDeclaredField("elapsedSeconds");
        elapsed.setAccessible(true);
        elapsed.setFloat(game, 75.125f);
        Image shown = Image.createImage(game.getWidth(), game.getHeight());
        game.paint(shown.getGraphics());
        Font font = (Font) Host.get(game, "font");
        String time = "01.15.125";
        // The time is expected to sit 10 pixels from the right edge and just below the top banner,
        // whose height Host.ads() reports.
        assertTrue(time, shows(shown, time, font, game.getWidth() - font.stringWidth(time) - 10, Host.ads().getTopAddHeight()));
    }

    // whether the text's box in the shown picture holds the text, drawn alone in black at (x, y) on the box's background
    static boolean shows(Image shown, String text, Font font, int x, int y) {
        // Redraws the text on a plain image and compares only its box, font height rows by
        // stringWidth columns, with the painted screen.
        int[] screen = Host.pixels(shown);
        Image alone = Image.createImage(shown.getWidth(), shown.getHeight());
        Graphics g = alone.getGraphics();
        // Takes the background from the screen pixel at (x, y), so that pixel must be background
        // and not part of a glyph.
        g.setColor(screen[y * shown.getWidth() + x]);
        g.fillRect(0, 0, alone.getWidth(), alone.getHeight());
        g.setFont(font);
        g.setColor(0);
        g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);
        int[] drawn = Host.pixels(alone);
        for (int row = y; row < y + font.getHeight(); row++) {
            int start = row * shown.getWidth() + x;
            for (int i = start; i < start + font.stringWidth(text); i++) {
                // Any differing pixel in the box means other text or the same text at another
                // place.
                if (drawn[i] != screen[i]) {
                    return false;
                }
            }
        }
        return true;
    }
}
