/*
 * Checks the start path when the ad server cannot be reached. Opening and closing a ServerSocket
 * yields a port with nothing listening, so the GameMidlet's query fails. The loading screen must
 * still wait for a key and lead to the menu, with CheckADD and GameMidlet.isRFWP left as empty
 * strings.
 */
package com.talnovex.maincanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;

import obsatra.Advertisements;
import obsatra.Host;

import org.junit.Test;

public class RunnerNoAdServerTest {

    @Test
    public void withNoServerTheLoadingScreenWaitsForAKeyThenTheMenu() throws IOException {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        Advertisements.ReadisRFWPValue = "http://localhost:" + closed.getLocalPort() + "/";
        Host.start("com.talnovex.maincanvas.GameMidlet", RunnerAdServerTest.jadAskingTheServer());
        LoadingCanvas loading = (LoadingCanvas) Host.waitFor(LoadingCanvas.class);
        assertTrue(loading.waitForKey);
        Host.keyUntil(-5, MainCanvas.class);
        assertEquals("", Configuration.Get("CheckADD"));
        assertEquals("", GameMidlet.isRFWP);
    }
}
