/*
 * Fetches two banners in turn for the top and bottom slots of an Advertisements instance. It asks
 * the listener to repaint after each banner that arrives and repaints the canvas at the end. Any
 * exception silently skips the remaining steps.
 */
package obsatra;

import InneractiveSDK.IADView;

import java.util.Vector;

import javax.microedition.lcdui.Image;

final class BannerRefresher implements Runnable {

    private final Advertisements ads;

    BannerRefresher(final Advertisements ads) {
        this.ads = ads;
    }

    public final void run() {
        try {
            Vector topBanner = IADView.getBannerAdData(Advertisements.getMidlet(ads));
            if (topBanner != null) {

                Advertisements.setTopImage(ads, (Image) topBanner.elementAt(0));
                // A top banner taller than the maximum is scaled to that height at its own width;
                // for example, 320x80 with a maximum of 50 becomes 320x50.
                if (Advertisements.getTopImage(ads).getHeight() > Advertisements.getMaxBannerHeight(ads)) {
                    Advertisements.setTopImage(ads, GetFullScreenAdd.scale(Advertisements.getTopImage(ads), Advertisements.getTopImage(ads).getWidth(), Advertisements.getMaxBannerHeight(ads)));
                }
                Advertisements.setTopUrl(ads, (String) topBanner.elementAt(1));
                Advertisements.getListener(ads).doRepaint();
            }
            Vector bottomBanner = IADView.getBannerAdData(Advertisements.getMidlet(ads));
            if (bottomBanner != null) {
                // While the top ad is still under the maximum height, the second banner also goes
                // into the top slot, so top and bottom show the same ad.
                if (ads.getTopAddHeight() < Advertisements.getMaxBannerHeight(ads)) {
                    Advertisements.setTopImage(ads, (Image) bottomBanner.elementAt(0));
                    Advertisements.setTopUrl(ads, (String) bottomBanner.elementAt(1));
                }

                Advertisements.setBottomImage(ads, (Image) bottomBanner.elementAt(0));
                Advertisements.setBottomUrl(ads, (String) bottomBanner.elementAt(1));
                Advertisements.getListener(ads).doRepaint();
            }
        } catch (Exception exception) {
        }
        // Reached even after an exception, so the canvas is repainted in every case.
        Advertisements.getCanvas(ads).repaint();
    }
}
