/*
 * Starts the first suite past its start ad and checks that the loading screen waits for a key,
 * that fire reaches MainCanvas, and that CheckADD holds "Yes".
 */
package com.talnovex.maincanvas;

import static org.junit.Assert.assertTrue;

import obsatra.Host;

import org.junit.Test;

public class RunnerStartTest {

    @Test
    public void startAdThenPressAnyKeyThenMenu() {
        Host.startPastAd("com.talnovex.maincanvas.GameMidlet", "src/main/resources/001_com.jad");
        LoadingCanvas loading = (LoadingCanvas) Host.waitFor(LoadingCanvas.class);
        assertTrue("waits for a key", loading.waitForKey);
        Host.keyUntil(-5, MainCanvas.class);
        assertTrue(Configuration.Get("CheckADD").equals("Yes"));
    }
}
