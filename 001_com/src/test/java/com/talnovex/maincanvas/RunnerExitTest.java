/*
 * From the menu, down twice and fire pick exit, and Host checks that the end ad's exit destroys
 * GameMidlet.mobj.
 */
package com.talnovex.maincanvas;

import obsatra.Host;

import org.junit.Test;

public class RunnerExitTest {

    @Test
    public void exitShowsTheEndAdWhoseExitDestroysTheMidlet() {
        RunnerMenuTest.toMenu();
        Host.key(-2);
        Host.key(-2);
        Host.key(-5);
        Host.exitThroughTheEndAd(GameMidlet.mobj);
    }
}
