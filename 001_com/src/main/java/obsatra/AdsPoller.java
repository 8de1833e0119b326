/*
 * Requests a full-screen ad on a background thread. It then polls the screen's loading flag every
 * 100 ms, repainting each time, and reports error 0 once the counter passes the timeout.
 */
package obsatra;

final class AdsPoller implements Runnable {

    private final GetFullScreenAdd screen;

    AdsPoller(GetFullScreenAdd gfsa) {
        this.screen = gfsa;
    }

    public final void run() {
        screen.getAds.getAdsBannerInThread(true);
        while (GetFullScreenAdd.isLoading(screen)) {
            try {
                Thread.sleep(100);
                GetFullScreenAdd.incrementCounter(screen);

                // With the default timeout of 300 and 100 ms sleeps, this fires after about 30
                // seconds; adsReceivedError clears loading, which ends the loop.
                if (GetFullScreenAdd.getCounter(screen) > GetFullScreenAdd.getTimeout(screen)) {
                    screen.adsReceivedError(0);
                }
                screen.repaint();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
