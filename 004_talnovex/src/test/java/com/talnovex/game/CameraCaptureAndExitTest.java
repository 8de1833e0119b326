/*
 * Checks the camera screen from the menu. Key -5 opens a Form titled Camera holding the live view
 * item, Back returns, and Capture shows an untitled full screen ad before a Captured image form.
 * The captured picture is compared pixel by pixel with the grey of a snapshot from a fresh capture
 * player. With no capture locator, an error alert stays until OK, and the app is then left through
 * the end ad.
 */
package com.talnovex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talnovex.maincanvas.CameraStartTest;
import com.talnovex.maincanvas.GameMidlet;
import com.talnovex.maincanvas.MainCanvas;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.media.Manager;
import javax.microedition.media.control.VideoControl;

import obsatra.GetFullScreenAdd;
import obsatra.Host;

import org.junit.Test;

public class CameraCaptureAndExitTest {

    @Test
    public void captureShowsTheSnapshotInGreyThenExitShowsTheEndAd() throws Exception {
        CameraStartTest.toMenu();
        Host.key(-5);
        Form camera = (Form) Host.waitFor(Form.class);
        assertEquals("Camera", camera.getTitle());
        assertTrue(camera.get(0) instanceof ImageItem);
        Host.command("Back");
        Host.waitFor(MainCanvas.class);

        Host.key(-5);
        Host.waitFor(Form.class);
        Host.command("Capture");
        final GetFullScreenAdd ad = (GetFullScreenAdd) Host.waitFor(GetFullScreenAdd.class);
        assertNull("an ad without a title", ad.getTitle());
        Host.until("the ad", new Host.Condition() {
            public boolean holds() {
                return ad.getAdsImage() != null;
            }
        });
        Host.command("Skip");
        Form captured = (Form) Host.waitFor(Form.class);
        assertEquals("Captured image", captured.getTitle());

        // The capture player's picture is fixed, so a new player's snapshot matches the one the
        // app captured.
        VideoControl snapshotCamera = (VideoControl) Manager.createPlayer("capture://video").getControl("VideoControl");
        byte[] png = snapshotCamera.getSnapshot(null);
        int[] snapshot = Host.pixels(Image.createImage(png, 0, png.length));
        int[] grey = Host.pixels(((ImageItem) captured.get(0)).getImage());
        assertEquals(snapshot.length, grey.length);
        for (int i = 0; i < grey.length; i++) {
            int c = snapshot[i];
            // The same 30, 59 and 11 weights as ImageEffect; e.g. a pure green pixel gives 255 *
            // 59 / 100 = 150.
            int g = (((c >> 16) & 0xFF) * 30 + ((c >> 8) & 0xFF) * 59 + (c & 0xFF) * 11) / 100;
            // Alpha is expected opaque, as the snapshot PNG carries no alpha.
            assertEquals(0xFF000000 | g << 16 | g << 8 | g, grey[i]);
        }

        Host.command("Back");
        assertEquals("Camera", Host.waitFor(Form.class).getTitle());
        Host.command("Back");
        Host.waitFor(MainCanvas.class);

        // without a camera, the error stays until it is dismissed, and then the menu shows
        GameMidlet.mobj.captureLocator = null;
        Host.key(-5);
        Alert error = (Alert) Host.waitFor(Alert.class);
        Host.pause(1000);
        assertSame(error, Host.current());
        Host.command("OK");
        Host.waitFor(MainCanvas.class);
        // Three presses of key -4 and then -5 reach exit, which leaves through the end ad.
        for (int i = 0; i < 3; i++) {
            Host.key(-4);
        }
        Host.key(-5);
        Host.exitThroughTheEndAd(GameMidlet.mobj);
    }
}
