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
            Vector vector = IADView.getBannerAdData(Advertisements.a_6(ads));
            if (vector != null) {

                final Image image1 = (Image) vector.elementAt(0);
                Advertisements.b(ads, image1);
                if (Advertisements.a_8(ads).getHeight() > Advertisements.a_9(ads)) {
                    Advertisements.b(ads, Advertisements.a(Advertisements.a_8(ads), Advertisements.a_8(ads).getWidth(), Advertisements.a_9(ads)));
                }
                final String string1 = (String) vector.elementAt(1);
                Advertisements.b(ads, string1);
                Advertisements.a_3(ads).doRepaint();
            }
            Vector vector2 = IADView.getBannerAdData(Advertisements.a_6(ads));
            if (vector2 != null) {
                if (Advertisements.b_3(ads) < Advertisements.c(ads)) {
                    final Image image2 = (Image) vector2.elementAt(0);
                    Advertisements.b(ads, image2);
                    final String string2 = (String) vector2.elementAt(1);
                    Advertisements.b(ads, string2);
                }

                final Image image3 = (Image) vector2.elementAt(0);
                Advertisements.c(ads, image3);
                final String string3 = (String) vector2.elementAt(1);
                Advertisements.c(ads, string3);
                Advertisements.a_3(ads).doRepaint();
            }
        } catch (Exception exception) {
        }
        Advertisements.a_7(ads).repaint();
    }
}
