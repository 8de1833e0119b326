/*
 * Fetches one banner on a background thread, stores its image and URL as the full-screen ad of an
 * Advertisements instance, then repaints its canvas.
 */
package obsatra;

import InneractiveSDK.IADView;

import java.util.Vector;

import javax.microedition.lcdui.Image;

final class BannerFetcher implements Runnable {

    private final Advertisements ads;

    BannerFetcher(final Advertisements ads) {
        this.ads = ads;
    }

    public final void run() {
        try {
            final Vector banner = IADView.getBannerAdData(Advertisements.getMidlet(ads));
            // Element 0 is the image and element 1 the URL; a null result leaves the previous
            // values in place.
            if (banner != null) {
                Advertisements.setFullImage(ads, (Image) banner.elementAt(0));
                Advertisements.setFullUrl(ads, (String) banner.elementAt(1));
            }
        } catch (final Exception exception) {
        }
        // Runs after failures too, since the catch above swallows them.
        Advertisements.getCanvas(ads).repaint();
    }
}
