/*
 * Opens Help from the camera menu behind its ad, scrolls and leaves with key -7, then checks
 * ScrollableTextFieldExt directly. paint draws the field on a black 240 by 320 image, and drawn
 * looks for any non-black pixel in a rectangle. The checks therefore test where the text lands and
 * whether scrolling changes the picture.
 */
package com.talnovex.maincanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import obsatra.Host;

import org.junit.Test;

public class CameraHelpTest {

    static int[] paint(ScrollableTextFieldExt text) {
        Image screen = Image.createImage(240, 320);
        // A new Graphics draws in black, so this turns the white mutable image black, and the
        // field's white text stands out.
        screen.getGraphics().fillRect(0, 0, 240, 320);
        text.paint(screen.getGraphics());
        return Host.pixels(screen);
    }

    // whether anything is drawn in the rectangle
    static boolean drawn(int[] pixels, int left, int top, int right, int bottom) {
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                // Alpha is masked off so only colour counts; right and bottom are exclusive, and
                // 240 is the width that paint uses.
                if ((pixels[y * 240 + x] & 0xFFFFFF) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void helpAfterItsAdScrollsAndBackReturns() {
        MainCanvas menu = CameraStartTest.toMenu();
        Host.key(-2);
        Host.key(-5);
        CameraStartTest.skipAd(menu);
        // Keys -2 and -5 pick Help, which opens in state 2 once its ad is skipped.
        assertEquals("Help", 2, CameraStartTest.state(menu));
        Host.key(-2);
        Host.key(-1);
        Host.key(-7);
        // Key -7 leaves Help for the menu, state 1.
        assertEquals(1, CameraStartTest.state(menu));
        assertEquals("Help's banner selection is cleared", Boolean.FALSE, Host.get(Host.ads(), "topSelected"));

        // the text wraps to the width and scrolls a line at a time, within its rows
        int line = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM).getHeight();
        ScrollableTextFieldExt text = new ScrollableTextFieldExt();
        // Three lines tall and 100 wide at (10, 10), so text belongs within x 10 to 110 and y 10
        // to 10 + 3 * line.
        text.setWidthHeight(100, line * 3);
        text.setXYCordinate(10, 10);
        text.setText("one two three four five six seven eight nine ten eleven twelve thirteen fourteen");
        int[] top = paint(text);
        assertTrue(drawn(top, 10, 10, 110, 10 + line));
        assertFalse("nothing right of the width", drawn(top, 110, 0, 240, 320));
        assertFalse("nothing below the height", drawn(top, 0, 10 + line * 3, 240, 320));

        text.scrollUp();
        assertTrue("up at the top stays", Arrays.equals(top, paint(text)));
        text.scrollDown();
        int[] next = paint(text);
        assertFalse(Arrays.equals(top, next));
        // Twenty more downs are taken as enough to reach the last rows of this text.
        for (int i = 0; i < 20; i++) {
            text.scrollDown();
        }
        int[] last = paint(text);
        text.scrollDown();
        assertTrue("down at the last row stays", Arrays.equals(last, paint(text)));
        // The third line is drawn, so scrolling stops with the last row at the bottom rather than
        // with blank lines below.
        assertTrue("the last rows fill the height", drawn(last, 10, 10 + line * 2, 110, 10 + line * 3));
    }
}
