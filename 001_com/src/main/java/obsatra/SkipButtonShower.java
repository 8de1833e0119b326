/*
 * Waits three seconds on its own thread, then makes the Advertisements skip button visible and
 * asks the listener to repaint.
 */
package obsatra;

final class SkipButtonShower implements Runnable {

    private final Advertisements ads;
    SkipButtonShower(final Advertisements ads) {
        this.ads = ads;
    }

    public final void run() {
        try {
            Thread.sleep(3000);
            Advertisements.showSkipButton(ads);
            Advertisements.getListener(ads).doRepaint();
            System.out.println("show skip button");

        } catch (InterruptedException interruptedexception) {
            // If the sleep is interrupted, the button stays hidden.
            interruptedexception.printStackTrace();
        }
    }
}
