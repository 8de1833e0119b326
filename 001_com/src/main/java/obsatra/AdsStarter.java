/*
 * Starts a full-screen ad fetch for an Advertisements instance, optionally after a delay in
 * milliseconds. It compares two values held by ads, ignoring case: on a match the ad is requested
 * from the server through GetAds, otherwise it is taken from a banner fetch.
 */
package obsatra;

final class AdsStarter implements Runnable {

    private final boolean delayed;
    private final int delay;
    private final Advertisements ads;

    AdsStarter(final Advertisements ads, final boolean delayed, final int delay) {
        this.ads = ads;
        this.delayed = delayed;
        this.delay = delay;
    }

    public final void run() {
        if (delayed) {
            try {
                // An interrupted sleep is only printed; the fetch below still runs.
                Thread.sleep(delay);
            } catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
        }
        if (Advertisements.getIsRFWP(ads).equalsIgnoreCase(Advertisements.getPassValue(ads))) {
            System.out.println("Get Full Screen add from server");
            Advertisements.getGetAds(ads).getAdsBannerInThread(true);
        } else {
            Advertisements.fetchFullScreenFromBanner(ads);
        }       
    }
}
