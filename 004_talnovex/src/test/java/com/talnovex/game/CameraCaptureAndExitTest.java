package com.talnovex.game;

import static org.junit.Assert.assertArrayEquals;

import com.talnovex.maincanvas.CameraStartTest;
import com.talnovex.maincanvas.GameMidlet;

import javax.microedition.lcdui.Image;

import obsatra.Host;

import org.junit.Test;

public class CameraCaptureAndExitTest {

    @Test
    public void theSnapshotTurnsGreyThenExitShowsTheEndAd() {
        CameraStartTest.toMenu();
        int[] colours = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0x80FFFFFF};
        Image snapshot = Image.createRGBImage(colours, 2, 2, true);
        Image grey = new ImageEffect().imageColor(snapshot, 2);
        int[] pixels = new int[4];
        grey.getRGB(pixels, 0, 2, 0, 0, 2, 2);
        assertArrayEquals(new int[] {0xFF4C4C4C, 0xFF969696, 0xFF1C1C1C, 0x80FFFFFF}, pixels);
        snapshot.getRGB(pixels, 0, 2, 0, 0, 2, 2);
        assertArrayEquals("the picture itself is kept", colours, pixels);

        for (int i = 0; i < 3; i++) {
            Host.key(-4);
        }
        Host.key(-5);
        Host.exitThroughTheEndAd(GameMidlet.mobj);
    }
}
