/*
 * Starts the camera app past its opening ad, waits for a loading canvas that expects a key and
 * presses key -5 until the main canvas shows. The helpers read the canvas's private state and
 * button positions and skip the menu's ad for the other camera tests.
 */
package com.talnovex.maincanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import obsatra.Host;

import org.junit.Test;

public class CameraStartTest {

    public static MainCanvas toMenu() {
        Host.startPastAd("com.talnovex.maincanvas.GameMidlet", "src/main/resources/004_talnovex.jad");
        LoadingCanvas loading = (LoadingCanvas) Host.waitFor(LoadingCanvas.class);
        assertTrue("the footer and a key", loading.waitForKey);
        return (MainCanvas) Host.keyUntil(-5, MainCanvas.class);
    }

    public static int state(MainCanvas menu) {
        return ((Integer) Host.get(menu, "state")).intValue();
    }

    // the menu's full screen ad, skipped with the right soft key once its label shows
    public static void skipAd(MainCanvas menu) {
        // State 6 is the ad; the assert fails if the action led anywhere else.
        assertEquals(6, state(menu));
        Host.waitForSkipLabel();
        Host.key(-7);
    }

    public static void touchButton(MainCanvas menu, int index) {
        int[] x = (int[]) Host.get(menu, "buttonX");
        int[] y = (int[]) Host.get(menu, "buttonY");
        // Touches 5 pixels inside the button's top-left corner, so it lands on any button wider
        // and taller than 5 pixels.
        Host.touch(x[index] + 5, y[index] + 5);
    }

    @Test
    public void startAdThenTheMenuByKeysAndByTouch() {
        MainCanvas menu = toMenu();
        assertEquals(1, state(menu));
        Host.key(-4);
        Host.key(-2);
        assertEquals(2, ((Integer) Host.get(menu, "selected")).intValue());
        Host.key(-3);
        assertEquals(1, ((Integer) Host.get(menu, "selected")).intValue());
        touchButton(menu, 2);
        skipAd(menu);
        assertEquals("Options", 3, state(menu));
    }
}
