/*
 * Shows a full-screen ad canvas with a logo and an animated loading bar until a GetAds request
 * delivers an image, then offers commands to open the ad's URL or leave. It works in two modes: at
 * start, Skip hands control to the main app through the observer's startMainApp; at end, Exit
 * calls ExisMainApp. The constructor starts a thread that repaints every 50 ms, and each show call
 * starts an AdsPoller that times out the request. GetAds calls back adsReceived or
 * adsReceivedError, and both clear the loading flag the poller watches.
 */
package obsatra;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd extends Canvas implements AdsObserver, Runnable, CommandListener {

    public GetAds getAds = null;
    private int width, height;
    private String appName;
    /**
     * Static, so the most recently constructed screen's MIDlet is the one every instance uses for
     * platformRequest.
     */
    private static MIDlet midlet;
    private boolean startMode = true;
    private String adUrl = "";
    private Display display;
    private Command skipCommand = new Command("Skip", Command.BACK, 2);
    private Command clickCommand = new Command("Click", Command.OK, 1);
    private Command exitCommand = new Command("Exit", Command.EXIT, 2);
    private FullScreenAdsObserver observer;
    private LoadingBar loadingBar = null;

    public GetFullScreenAdd(MIDlet midlet1, int screenId, String key, FullScreenAdsObserver observer1) {
        try {

            midlet = midlet1;
            observer = observer1;
            appName = midlet1.getAppProperty("MIDlet-Name");            
            width = getWidth();
            height = getHeight();
            display = Display.getDisplay(midlet1);
            logoImage = Image.createImage("/addimg/logo.png");
            // On screens 128 pixels tall or less, the logo is shrunk to 75x75 so the bar still
            // fits below it.
            if (this.getHeight() <= 128) {
                logoImage = scale(logoImage, 75, 75);
            }
            getAds = new GetAds(midlet, screenId, this.getWidth(), this.getHeight(), key, this);
            setTitle(appName);
            
            // The bar spans the screen width minus a 20-pixel margin on each side.
            loadingBar = new LoadingBar(getWidth() - 20 * 2, 40, 10, 5, 0xFF9A00);
            loadingBar.start();
            // Starts the endless repaint loop in run, which keeps the loading bar animating.
            new Thread(this).start();
        } catch (Exception e) {
            System.out.println("Exception in GetFullScreenAdd " + e);
        }
    }

    /**
     * Nearest-neighbour scaling: each target pixel copies the source pixel at the proportional
     * position, keeping alpha. For example, scaling 150 wide to 75, target x 10 reads source x 20.
     * If reading or allocating fails with an Exception or an Error such as running out of memory,
     * the unscaled image is returned.
     */
    public static Image scale(Image img, int targetWidth, int targetHeight) {
        Image retImg = img;
        try {
            int w = img.getWidth();
            int[] rgb = new int[w * img.getHeight()];
            img.getRGB(rgb, 0, w, 0, 0, img.getWidth(), img.getHeight());

            int[] rgb2 = new int[targetWidth * targetHeight];

            for (int y = 0; y < targetHeight; y++) {
                int offset2 = y * targetWidth;
                int offset = (y * img.getHeight() / targetHeight) * w;

                for (int x = 0; x < targetWidth; x++) {
                    int x2 = x * img.getWidth() / targetWidth;

                    rgb2[offset2 + x] = rgb[offset + x2];
                }
            }
            retImg = Image.createRGBImage(rgb2, targetWidth, targetHeight, true);

        } catch (Exception e) {
            return retImg;
        } catch (Error e) {
            return retImg;
        }

        return retImg;
    }

    /**
     * Start mode: the ad leads into the main app, with Skip and Click commands once it loads.
     */
    public void showAtStart() {
        try {
            startMode = true;
            clickCommand = new Command("Click", Command.OK, 1);
            skipCommand = new Command("Skip", Command.BACK, 2);
            startAdsThread();
            display.setCurrent(this);
        } catch (Exception e) {
            System.out.println("Exception in showAtStart " + e);
        }
    }

    // shows the ad as showAtStart does, without the title
    public void fullAddWithoutTittle() {
        setTitle(null);
        showAtStart();
    }

    public Image getAdsImage() {
        return adImage;
    }

    /**
     * End mode resets the counter, the loading flag and the image. This lets the poller run again
     * and shows the logo and bar until the new ad arrives.
     */
    public void showAtEnd() {
        startMode = false;
        removeCommand(clickCommand);
        removeCommand(skipCommand);
        clickCommand = new Command("Click", Command.OK, 1);
        exitCommand = new Command("Exit", Command.EXIT, 2);
        counter = 0;
        loading = true;
        adImage = null;
        startAdsThread();

        display.setCurrent(this);
    }
    private boolean loading = true;

    private void startAdsThread() {
        Thread t = new Thread(new AdsPoller(this));
        t.start();
    }
    private int counter = 0;
    private int timeout = 300;
    private Image adImage = null, logoImage;

    /**
     * Draws the ad centred when present, otherwise the logo with the bar 5 pixels below it. Each
     * translate is undone afterwards so later drawing keeps the original origin. For example, a
     * height of 320 and a 100-pixel logo place the bar at y 160 + 50 + 5 = 215, and at x width/5
     * on screens taller than 128.
     */
    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, width, height);
        g.setColor(0xFF00FF);
        if (adImage != null) {
            g.drawImage(adImage, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
        } else {
            g.drawImage(logoImage, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
            if (this.getHeight() <= 128) {
                g.translate(0, height / 2 + logoImage.getHeight() / 2 + 5);
                loadingBar.paint(g);
                g.translate(0, -(height / 2 + logoImage.getHeight() / 2 + 5));
            } else {
                g.translate(width / 5, height / 2 + logoImage.getHeight() / 2 + 5);
                loadingBar.paint(g);
                g.translate(-width / 5, -(height / 2 + logoImage.getHeight() / 2 + 5));
            }
        }
    }

    public void adsReceived(Vector adsVector, GetAds ad) {
        try {
            System.out.println("vector size " + adsVector);
            loading = false;
            // Needs more than two elements: element 0 is the image and element 1 the URL. Anything
            // less is treated as no ad and ends this screen through the observer.
            if (adsVector != null && adsVector.size() > 2) {
                adImage = (Image) adsVector.elementAt(0);
                adUrl = (String) adsVector.elementAt(1);
                System.out.println("URL" + adUrl);

                this.repaint();
                // All three commands are removed first so a repeat call never adds duplicates.
                removeCommand(clickCommand);
                removeCommand(skipCommand);
                removeCommand(exitCommand);
                if (startMode) {
                    addCommand(skipCommand);
                    addCommand(clickCommand);
                } else {
                    addCommand(clickCommand);
                    addCommand(exitCommand);                
                }
                setCommandListener(this);
            } else {
                if (startMode) {
                    observer.startMainApp();
                } else {
                    observer.ExisMainApp();
                }
            }
        } catch (Exception e) {
            System.out.println("Exception in adsReceived " + e);
        }
    }

    public void adsReceivedError(int error) {
        //open main app
        loading = false;
        if (startMode) {
            observer.startMainApp();
        } else {
            observer.ExisMainApp();
        }
    }

    /**
     * Click keeps the screen shown and asks the platform to open the ad URL; Skip and Exit hand
     * control back to the observer.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == exitCommand) {
            observer.ExisMainApp();
        } else if (c == clickCommand) {
            try {
                midlet.platformRequest(adUrl);
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        } else if (c == skipCommand) {
            observer.startMainApp();
        }
    }

    /**
     * Repaints about every 50 ms for as long as the thread lives; the wait has a timeout, so no
     * notify is needed to wake it.
     */
    public void run() {
        while (true) {
            try {
                repaint();
                synchronized (this) {
                    this.wait(50);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // accessors used by AdsPoller
    static boolean isLoading(GetFullScreenAdd screen) {
        return screen.loading;
    }

    /**
     * Returns the value before incrementing; AdsPoller ignores the result.
     */
    static int incrementCounter(GetFullScreenAdd screen) {
        return screen.counter++;
    }

    static int getCounter(GetFullScreenAdd screen) {
        return screen.counter;
    }

    static int getTimeout(GetFullScreenAdd screen) {
        return screen.timeout;
    }
}
