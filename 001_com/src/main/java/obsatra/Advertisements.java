/*
 * Shares one set of ads between every canvas of a suite: a top banner and a bottom banner, each
 * with its link, plus one full screen ad with its link. A canvas gets the single instance from
 * getInstanse, calls drawAdds on each paint and forwards its key and pointer events. For a full
 * screen ad it calls setShowFullScreenAdd(true), then draws with drawFullScreenAdd until that
 * returns false. The fetches and the skip delay run on separate threads that write back through
 * the static package accessors, and each result asks the listener to repaint. Ending a full screen
 * ad reports skipAddCode through advertisementsCallBack.
 */
package obsatra;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/*
 * The banner and full screen ad manager that every canvas of a suite shares.
 */
public class Advertisements implements AdsObserver {

    // handed to advertisementsCallBack when a full screen ad ends
    public static int skipAddCode = 1;
    // asked by every GameMidlet whether the ads are on
    public static String ReadisRFWPValue = "http://localhost:8080/ads/enabled";

    /**
     * Returned by getPassValue whatever instance is passed.
     */
    private static final String PASS_VALUE = "Yes";
    private static final String SKIP_LABEL = "Skip";
    /**
     * Milliseconds a full screen fetch may stay in the loading state; after 10 s with no image,
     * drawFullScreenAdd gives up and returns false.
     */
    private static final long FETCH_TIMEOUT = 10000L;
    /**
     * Static, so one flag holds for the whole suite; it is only stored and read here.
     */
    private static boolean isTouchSupport = false;
    /**
     * Created by the first getInstanse call and never replaced.
     */
    private static Advertisements instance;

    private MIDlet midlet;
    private Canvas canvas;
    private AdvertisementsListner listener;
    /**
     * Fixed by the first getInstanse call; sizes passed to later calls are ignored.
     */
    private final int width, height;
    private final String isRFWP;
    private final GetAds getAds;
    /**
     * One eighth of the screen height, e.g. 320 gives 40; only handed out through
     * getMaxBannerHeight.
     */
    private final int maxBannerHeight;
    private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    private Image topImage, bottomImage, fullImage;
    private String topUrl, bottomUrl, fullUrl;
    private boolean showBottom = true;
    private boolean topSelected, bottomSelected;
    /**
     * fullRequested means a canvas wants the ad, fullLoading means a fetch is still open,
     * skipStarted keeps the skip delay thread to one per ad, and skipShown lets the skip label be
     * drawn and pressed.
     */
    private boolean fullRequested, fullLoading, skipStarted, skipShown;
    /**
     * Time the current full screen fetch began, measured against FETCH_TIMEOUT.
     */
    private long fetchStart;

    private Advertisements(MIDlet midlet, int width, int height, Canvas canvas,
            AdvertisementsListner listener, String isRFWP) {
        this.midlet = midlet;
        this.width = width;
        this.height = height;
        this.canvas = canvas;
        this.listener = listener;
        this.isRFWP = isRFWP;
        maxBannerHeight = height / 8;
        // A missing or non-numeric SMID property makes parseInt throw, which leaves the id at 0.
        int screenId = 0;
        try {
            screenId = Integer.parseInt(midlet.getAppProperty("SMID"));
        } catch (Exception e) {
        }
        // Passing this as observer routes the answers to adsReceived and adsReceivedError.
        getAds = new GetAds(midlet, screenId, width, height, midlet.getAppProperty("STATS"), this);
    }

    /**
     * Only the first call builds the instance and starts its banner refresh thread; later calls
     * just rebind the canvas and listener and show the bottom banner again, ignoring the other
     * arguments.
     */
    public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas,
            AdvertisementsListner listener, String isRFWP) {
        if (instance == null) {
            instance = new Advertisements(midlet, width, height, canvas, listener, isRFWP);
            new Thread(new BannerRefresher(instance)).start();
        } else {
            instance.canvas = canvas;
            instance.listener = listener;
            instance.showBottom = true;
        }
        return instance;
    }

    public static void setIsTouchSupport(boolean touch) {
        isTouchSupport = touch;
    }

    public static boolean isIsTouchSupport() {
        return isTouchSupport;
    }

    public void setAdvertisementsListner(AdvertisementsListner listener) {
        this.listener = listener;
    }

    /**
     * 0 until a top banner image has arrived, so a canvas can lay out below it.
     */
    public int getTopAddHeight() {
        return topImage == null ? 0 : topImage.getHeight();
    }

    public void setShowBottomAdd(boolean show) {
        showBottom = show;
    }

    public void selectAdds(boolean top, boolean bottom) {
        topSelected = top;
        bottomSelected = bottom;
    }

    public void drawAdds(Graphics g, int x, int y) {
        if (topImage != null) {
            // Centres each banner, e.g. width 240 and a 200 pixel banner draw at x + 20; the
            // bottom one sits flush with y + height.
            drawBanner(g, topImage, x + (width - topImage.getWidth()) / 2, y, topSelected);
        }
        if (showBottom && bottomImage != null) {
            drawBanner(g, bottomImage, x + (width - bottomImage.getWidth()) / 2,
                    y + height - bottomImage.getHeight(), bottomSelected);
        }
    }

    private void drawBanner(Graphics g, Image banner, int x, int y, boolean selected) {
        g.drawImage(banner, x, y, Graphics.LEFT | Graphics.TOP);
        if (selected) {
            g.setColor(0xFF0000);
            // drawRect covers width + 1 pixels, hence the -1; the second, inset rectangle makes
            // the frame 2 pixels thick.
            g.drawRect(x, y, banner.getWidth() - 1, banner.getHeight() - 1);
            g.drawRect(x + 1, y + 1, banner.getWidth() - 3, banner.getHeight() - 3);
        }
    }

    // a canvas turns it on while it wants a full screen ad, and off otherwise
    public void setShowFullScreenAdd(boolean show) {
        // Only the first true of a request resets the state and starts a fetch; repeated true
        // calls while it is pending do nothing.
        if (show && !fullRequested) {
            fullRequested = true;
            fullLoading = true;
            fullImage = null;
            fullUrl = null;
            skipStarted = false;
            skipShown = false;
            fetchStart = System.currentTimeMillis();
            new Thread(new AdsStarter(this, false, 0)).start();
        } else if (!show) {
            fullRequested = false;
        }
    }

    // true while the full screen ad is loading or on screen
    public boolean drawFullScreenAdd(Graphics g) {
        // A fetch that never answers is dropped after the timeout.
        if (fullLoading && System.currentTimeMillis() - fetchStart > FETCH_TIMEOUT) {
            fullLoading = false;
        }
        // Nothing requested, or loading ended without an image (no ads, an error or the timeout),
        // clears the request and returns false so the caller moves on.
        if (!fullRequested || (fullImage == null && !fullLoading)) {
            fullRequested = false;
            return false;
        }
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, width, height);
        g.setColor(0x000000);
        g.setFont(font);
        if (fullImage == null) {
            g.drawString("Loading...", width / 2, height / 2, Graphics.HCENTER | Graphics.BASELINE);
            return true;
        }
        g.drawImage(fullImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        // The skip delay thread starts once per ad, on the first frame that shows its image.
        if (!skipStarted) {
            skipStarted = true;
            new Thread(new SkipButtonShower(this)).start();
        }
        if (skipShown) {
            g.setColor(0x000000);
            // The skip box sits in the top right corner, text width + 16 wide and font height + 6
            // high; pointerPressed hits the same box.
            g.fillRect(width - skipLabelWidth(), 0, skipLabelWidth(), skipLabelHeight());
            g.setColor(0xFFFFFF);
            g.drawString(SKIP_LABEL, width - skipLabelWidth() / 2, 3, Graphics.HCENTER | Graphics.TOP);
        }
        return true;
    }

    private int skipLabelWidth() {
        return font.stringWidth(SKIP_LABEL) + 16;
    }

    private int skipLabelHeight() {
        return font.getHeight() + 6;
    }

    private boolean fullScreenAdShown() {
        // Requires the image, so events during the Loading text still go to the banners.
        return fullRequested && fullImage != null;
    }

    private void endFullScreenAdd() {
        // Cleared before the callback, so the next drawFullScreenAdd returns false.
        fullRequested = false;
        listener.advertisementsCallBack(skipAddCode);
    }

    public void keyPressed(int keyCode) {
        if (fullScreenAdShown()) {
            // On a full screen ad, -7 ends it only once the skip label is visible, and -5 opens
            // its link; with no full screen ad, -5 opens the top banner first, otherwise the
            // bottom one.
            if (keyCode == -7 && skipShown) {
                endFullScreenAdd();
            } else if (keyCode == -5) {
                openUrl(fullUrl);
            }
        } else if (keyCode == -5) {
            if (topSelected) {
                openUrl(topUrl);
            } else if (bottomSelected) {
                openUrl(bottomUrl);
            }
        }
    }

    public void pointerPressed(int x, int y) {
        if (fullScreenAdShown()) {
            // Hit boxes use the same placement as drawing with a zero offset, the skip box taking
            // priority over the ad image.
            if (skipShown && x > width - skipLabelWidth() && y < skipLabelHeight()) {
                endFullScreenAdd();
            } else if (inside(fullImage, (width - fullImage.getWidth()) / 2,
                    (height - fullImage.getHeight()) / 2, x, y)) {
                openUrl(fullUrl);
            }
        } else if (topImage != null && inside(topImage, (width - topImage.getWidth()) / 2, 0, x, y)) {
            openUrl(topUrl);
        } else if (showBottom && bottomImage != null && inside(bottomImage,
                (width - bottomImage.getWidth()) / 2, height - bottomImage.getHeight(), x, y)) {
            openUrl(bottomUrl);
        }
    }

    private static boolean inside(Image image, int left, int top, int x, int y) {
        // Half-open bounds: a point at left + width is outside.
        return x >= left && x < left + image.getWidth() && y >= top && y < top + image.getHeight();
    }

    private void openUrl(String url) {
        // A banner or ad with no link ignores the press.
        if (url == null) {
            return;
        }
        try {
            midlet.platformRequest(url);
        } catch (ConnectionNotFoundException e) {
            // A failed platform request is only printed.
            e.printStackTrace();
        }
    }

    public void adsReceived(Vector ads, GetAds getAds) {
        // A vector of fewer than two elements leaves no image, so the next drawFullScreenAdd ends
        // the request; element 0 must be the image and element 1 the link.
        if (ads != null && ads.size() > 1) {
            fullImage = (Image) ads.elementAt(0);
            fullUrl = (String) ads.elementAt(1);
        }
        fullLoading = false;
        // Repaints so the canvas leaves the Loading text.
        listener.doRepaint();
    }

    public void adsReceivedError(int error) {
        fullLoading = false;
        listener.doRepaint();
    }

    // accessors used by AdsStarter, BannerFetcher, BannerRefresher and SkipButtonShower

    static void showSkipButton(Advertisements ads) {
        ads.skipShown = true;
    }

    static AdvertisementsListner getListener(Advertisements ads) {
        return ads.listener;
    }

    static String getPassValue(Advertisements ads) {
        return PASS_VALUE;
    }

    static String getIsRFWP(Advertisements ads) {
        return ads.isRFWP;
    }

    static GetAds getGetAds(Advertisements ads) {
        return ads.getAds;
    }

    static MIDlet getMidlet(Advertisements ads) {
        return ads.midlet;
    }

    static Canvas getCanvas(Advertisements ads) {
        return ads.canvas;
    }

    static Image getTopImage(Advertisements ads) {
        return ads.topImage;
    }

    static int getMaxBannerHeight(Advertisements ads) {
        return ads.maxBannerHeight;
    }

    // fetches the full screen ad from the banner network instead of the ad server
    static void fetchFullScreenFromBanner(Advertisements ads) {
        // Runs BannerFetcher on the calling thread, then ends the loading state and repaints
        // whatever it stored.
        new BannerFetcher(ads).run();
        ads.fullLoading = false;
        ads.listener.doRepaint();
    }

    static void setFullImage(Advertisements ads, Image image) {
        ads.fullImage = image;
    }

    static void setFullUrl(Advertisements ads, String url) {
        ads.fullUrl = url;
    }

    static void setTopImage(Advertisements ads, Image image) {
        ads.topImage = image;
    }

    static void setTopUrl(Advertisements ads, String url) {
        ads.topUrl = url;
    }

    static void setBottomImage(Advertisements ads, Image image) {
        ads.bottomImage = image;
    }

    static void setBottomUrl(Advertisements ads, String url) {
        ads.bottomUrl = url;
    }
}
