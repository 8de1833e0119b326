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
                Thread.sleep(delay);
            } catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
        }
        if (Advertisements.b(ads).equalsIgnoreCase(Advertisements.a_4(ads))) {
            System.out.println("Get Full Screen add from server");
            Advertisements.a_5(ads).getAdsBannerInThread(true);
        } else {
            Advertisements.b_2(ads);
        }       
    }
}
