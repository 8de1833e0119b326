package obsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talnovex.game.GameCanvas;
import com.talnovex.maincanvas.RunnerMenuTest;

import org.junit.Test;

public class AdvertisementsTest {

    @Test
    public void aSelectedBannerOpensByFireAndAFullScreenAdEndsInTheCallback() {
        RunnerMenuTest.toMenu();
        Host.key(-5);
        Host.waitFor(GameCanvas.class);
        // Stopped so that the game does not move on while the ads are driven.
        GameCanvas.stoptimer = true;
        final Advertisements ads = Host.ads();
        // The test waits for the bottom URL before checking the banners.
        Host.until("the banners", new Host.Condition() {
            public boolean holds() {
                return Host.get(ads, "bottomUrl") != null;
            }
        });
        assertTrue(ads.getTopAddHeight() > 0);

        // up selects the top banner, fire opens it
        Host.key(-1);
        Host.key(-5);
        assertEquals(Host.get(ads, "topUrl"), Host.urls.lastElement());

        // fire opens the full screen ad, a touch on its skip label ends it in the canvas's callback
        GameCanvas.skipAction = 2;
        GameCanvas.screen = 6;
        Host.waitForSkipLabel();
        Host.key(-5);
        assertEquals(Host.get(ads, "fullUrl"), Host.urls.lastElement());
        // A point 2 pixels in from the top right corner, inside the skip label box.
        Host.touch(GameCanvas.SW - 2, 2);
        assertEquals("the game over screen", 3, GameCanvas.screen);
    }
}
