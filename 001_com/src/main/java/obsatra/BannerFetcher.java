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
            final Vector vector = (IADView.getBannerAdData(Advertisements.a_6(ads)));
            if (vector != null) {
                final Image bannerImage = (Image) vector.elementAt(0);
                final String bannerContent = (String) vector.elementAt(1);
                Advertisements.a(ads, bannerImage);
                Advertisements.a(ads, bannerContent);
            }
        } catch (final Exception exception) {
        }
        Advertisements.a_7(ads).repaint();
    }
}
