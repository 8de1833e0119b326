package com.talnovex.maincanvas;

import static org.junit.Assert.assertEquals;

import obsatra.Host;

import org.junit.Test;

public class RunnerMenuTest {

    public static MainCanvas toMenu() {
        // The loading screen waits for a key, so fire is pressed until the menu shows.
        Host.startPastAd("com.talnovex.maincanvas.GameMidlet", "src/main/resources/001_com.jad");
        Host.waitFor(LoadingCanvas.class);
        return (MainCanvas) Host.keyUntil(-5, MainCanvas.class);
    }

    public static int state(MainCanvas menu) {
        return ((Integer) Host.get(menu, "state")).intValue();
    }

    // waits out the full screen ad that the menu shows, and skips it with the right soft key
    public static void skipAd(MainCanvas menu) {
        // State 6 is the full screen ad that comes before each menu choice.
        assertEquals("a full screen ad first", 6, state(menu));
        Host.waitForSkipLabel();
        Host.key(-7);
    }

    @Test
    public void optionsByKeysThenBackThenOptionsByTouch() {
        MainCanvas menu = toMenu();
        Host.key(-2);
        Host.key(-5);
        skipAd(menu);
        assertEquals(1, state(menu));
        // In Options the visible items start at offset 3.
        assertEquals("Help, Sound and About", 3, ((Integer) Host.get(menu, "menuOffset")).intValue());
        Host.key(-7);
        assertEquals(0, ((Integer) Host.get(menu, "menuOffset")).intValue());

        // the second board by touch opens Options after its ad, and leaves Sound alone
        boolean sound = MainCanvas.soundOn;
        int x = ((Integer) Host.get(menu, "boardX")).intValue() + 15;
        // 54 + 27 below the first item's y is the point touched on the second board.
        int y = ((Integer) Host.get(menu, "itemY")).intValue() + 54 + 27;
        Host.touch(x, y);
        skipAd(menu);
        assertEquals(3, ((Integer) Host.get(menu, "menuOffset")).intValue());
        assertEquals(sound, MainCanvas.soundOn);
    }
}
