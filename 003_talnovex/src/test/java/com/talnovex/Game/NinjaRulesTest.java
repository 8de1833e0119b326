package com.talnovex.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talnovex.app.GeneralFunction;
import com.talnovex.general.MainMenu;
import com.talnovex.general.NinjaStartTest;

import javax.microedition.rms.RecordStore;

import obsatra.Host;

import org.junit.Test;

public class NinjaRulesTest {

    static String stored(int mode) throws Exception {
        RecordStore store = RecordStore.openRecordStore("ninja", true);
        String value = new String(store.getRecord(mode + 1));
        store.closeRecordStore();
        return value;
    }

    static boolean isNew(ScoreCanvas canvas) {
        return ((Boolean) Host.get(canvas, "newScore")).booleanValue();
    }

    @Test
    public void anObstacleThatReachesTheNinjaCollidesAndOnlyABetterScoreIsKept() throws Exception {
        NinjaStartTest.toMenu();
        ObstacleManger lane = new ObstacleManger(0, MainMenu.SH,
                GeneralFunction.createbgImage("res/maincanvas/bg.png", 0),
                GeneralFunction.createImage("res/maincanvas/floor.png"), 0);
        MainCanvas.threadStatus = true;
        lane.checkColision();
        assertFalse("the obstacles start off screen", lane.isCollisionStatus());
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
        assertTrue("each mode keeps its own", isNew(new ScoreCanvas(1.0f, 2)));
        assertEquals("7.25", stored(0));
    }
}
