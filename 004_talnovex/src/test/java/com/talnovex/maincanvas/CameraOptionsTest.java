/*
 * Reaches Options from the camera menu and toggles sound by key and then by touch, with the button
 * image at index 4 swapping between the sound off and sound on pictures. It then opens About
 * behind its ad, checks the name, version and vendor values and the privacy link, and backs out to
 * Options and then the menu with key -7.
 */
package com.talnovex.maincanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import obsatra.Host;

import org.junit.Test;

public class CameraOptionsTest {

    @Test
    public void soundAndAboutWithTheJadsNameAndThePrivacyLogo() {
        MainCanvas menu = CameraStartTest.toMenu();
        Host.key(-4);
        Host.key(-4);
        Host.key(-5);
        CameraStartTest.skipAd(menu);
        assertEquals("Options", 3, CameraStartTest.state(menu));

        // The array is read once and checked again after each toggle, so the swap happens in place
        // at index 4.
        Image[] buttons = (Image[]) Host.get(menu, "buttonImages");
        Host.key(-5);
        assertFalse(MainCanvas.soundOn);
        assertSame(Host.get(menu, "soundOffImage"), buttons[4]);
        CameraStartTest.touchButton(menu, 4);
        assertTrue(MainCanvas.soundOn);
        assertSame(Host.get(menu, "soundOnImage"), buttons[4]);

        Host.key(-2);
        Host.key(-5);
        CameraStartTest.skipAd(menu);
        assertEquals("About", 4, CameraStartTest.state(menu));
        assertEquals("Color Camera", ConfigValue.AppNAme);
        assertEquals("Version 1.0.0", ConfigValue.AppVer);
        assertEquals("Talnovex", ConfigValue.VenderName);
        Host.key(-2);
        Host.key(-5);
        assertTrue(Host.urls.contains(Constants.privacy_Policy_URL));

        Host.key(-7);
        assertEquals(3, CameraStartTest.state(menu));
        Host.key(-7);
        assertEquals(1, CameraStartTest.state(menu));
    }
}
