package obsatra;

/*
 * Implemented by every game canvas that shows the shared Advertisements.
 */
public interface AdvertisementsListner {

    // called with Advertisements.skipAddCode when a full screen ad ends
    public void advertisementsCallBack(int code);

    /**
     * Called when an ad arrives or fails, from a non-painting thread.
     */
    public void doRepaint();
}
