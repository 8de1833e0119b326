/*
 * Walks the menu's Help, Sound and About items by keys, skipping the full screen ad that precedes
 * each of Options, Help and About. Help is compared pixel for pixel under two stored best scores
 * to prove it draws the stored value. The Sound item toggles soundOn and swaps the image at index
 * 4 of the menu images; About's second item must request the privacy policy URL.
 */
package com.talnovex.maincanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import obsatra.Host;

import org.junit.Test;

public class RunnerScreensTest {

    static int[] screen(MainCanvas menu) {
        // Paints into a 240 x 320 off-screen image so two states can be compared as pixel arrays.
        Image image = Image.createImage(240, 320);
        menu.paint(image.getGraphics());
        return Host.pixels(image);
    }

    @Test
    public void helpSoundAndAboutWithItsPrivacyLink() {
        MainCanvas menu = RunnerMenuTest.toMenu();
        Host.key(-2);
        Host.key(-5);
        RunnerMenuTest.skipAd(menu);

        // Stores 80 as the best before entering Help, so the later change to 0 must alter the
        // picture.
        Configuration.Set(null, "80");
        Host.key(-1);
        Host.key(-5);
        RunnerMenuTest.skipAd(menu);
        assertEquals("Help", 2, RunnerMenuTest.state(menu));
        int[] best = screen(menu);
        Configuration.Set(null, "0");
        assertFalse("Help shows the stored best", Arrays.equals(best, screen(menu)));
        Host.key(-7);
        assertEquals(1, RunnerMenuTest.state(menu));
        // Leaving Help must also clear the top banner selection that up set inside it.
        assertFalse("the top banner is not left selected", ((Boolean) Host.get(Host.ads(), "topSelected")).booleanValue());

        Object[] images = (Object[]) Host.get(menu, "menu1Images");
        Object[] sounds = (Object[]) Host.get(menu, "soundImages");
        Host.key(-2);
        Host.key(-5);
        assertTrue(MainCanvas.soundOn);
        // Sound on shows soundImages[0] in slot 4 and sound off shows soundImages[2].
        assertSame(sounds[0], images[4]);
        Host.key(-5);
        assertFalse(MainCanvas.soundOn);
        assertSame(sounds[2], images[4]);

        Host.key(-2);
        Host.key(-5);
        RunnerMenuTest.skipAd(menu);
        assertEquals("About", 3, RunnerMenuTest.state(menu));
        Host.key(-2);
        Host.key(-5);
        assertTrue(Host.urls.contains(Constants.privacy_Policy_URL));
    }
}
