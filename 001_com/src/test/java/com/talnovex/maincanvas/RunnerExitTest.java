package com.talnovex.maincanvas;

import javax.microedition.midlet.MIDlet;

import obsatra.GetFullScreenAdd;
import obsatra.Host;

import org.junit.Test;

public class RunnerExitTest {

    @Test
    public void exitShowsTheEndAdWhoseExitDestroysTheMidlet() {
        RunnerMenuTest.toMenu();
        final MIDlet midlet = GameMidlet.mobj;
        Host.key(-2);
        Host.key(-2);
        Host.key(-5);
        final GetFullScreenAdd ad = (GetFullScreenAdd) Host.waitFor(GetFullScreenAdd.class);
        Host.until("the end ad", new Host.Condition() {
            public boolean holds() {
                return ad.getAdsImage() != null;
            }
        });
        Host.command("Exit");
        Host.until("the MIDlet is destroyed", new Host.Condition() {
            public boolean holds() {
                return Host.destroyed(midlet);
            }
        });
    }
}
