package obsatra;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/*
 * Starts a suite's MIDlet in MicroEmulator's headless host and drives it as a user would.
 */
public final class Host {

    /**
     * Milliseconds that each wait allows before failing the test.
     */
    private static final long WAIT = 15000L;
    // the URLs that the MIDlet asked the device to open
    public static final Vector urls = new Vector();

    /**
     * A platformRequest shows up as a message with this text before the URL.
     */
    private static final String URL_PREFIX = "MIDlet requests that the device handle the following URL: ";

    private Host() {
    }

    public static MIDlet start(String midletClass, String jad) {
        // A new listener is added on each start within the same JVM.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                if (text != null && text.startsWith(URL_PREFIX)) {
                    urls.addElement(text.substring(URL_PREFIX.length()));
                }
            }
        });
        // The system class loader lets the tests read the same static fields the MIDlet uses. RMS
        // kept in memory is not written to disk.
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
                "--device", "org/microemu/device/large/device.xml", midletClass,
                "--propertiesjad", jad});
        return MIDletBridge.getCurrentMIDlet();
    }

    public static Displayable current() {
        return display().getCurrent();
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    // waits until the shown screen is of the given type, and a few paints have passed
    public static Displayable waitFor(Class type) {
        // Polls every 50 ms, then settles so that the screen has painted before it is returned.
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            Displayable d = current();
            if (type.isInstance(d)) {
                settle();
                return d;
            }
            pause(50);
        }
        throw new AssertionError("not shown: " + type.getName() + ", shown: " + current());
    }

    public static void until(String what, Condition condition) {
        long end = System.currentTimeMillis() + WAIT;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            pause(50);
        }
    }

    public interface Condition {
        boolean holds();
    }

    // repaints the shown screen and waits for the paint
    public static void settle() {
        // Three repaint-and-wait rounds, 30 ms apart.
        for (int i = 0; i < 3; i++) {
            display().repaint();
            display().serviceRepaints();
            pause(30);
        }
    }

    public static void key(int keyCode) {
        // A press, then a release, each followed by a settle.
        keyDown(keyCode);
        display().keyReleased(keyCode);
        settle();
    }

    // presses the key until the screen that it leads to shows, as a user does on a screen that is not ready yet
    public static Displayable keyUntil(int keyCode, Class screen) {
        long end = System.currentTimeMillis() + WAIT;
        // Presses about every 200 ms. A screen not yet ready ignores the key and the next press
        // tries again.
        while (!screen.isInstance(current()) && System.currentTimeMillis() < end) {
            key(keyCode);
            pause(200);
        }
        return waitFor(screen);
    }

    public static void keyDown(int keyCode) {
        display().keyPressed(keyCode);
        settle();
    }

    public static void command(String label) {
        Displayable d = current();
        try {
            // Read by reflection, since Displayable has no public way to list its commands.
            Method commands = Displayable.class.getDeclaredMethod("getCommands");
            commands.setAccessible(true);
            Vector list = (Vector) commands.invoke(d);
            for (int i = 0; i < list.size(); i++) {
                Command c = (Command) list.elementAt(i);
                if (c.getLabel().equals(label)) {
                    display().commandAction(c, d);
                    settle();
                    return;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no command " + label + " on " + d);
    }

    // the headless device has no pointer: a touch is the canvas's own pointerPressed
    public static void touch(int x, int y) {
        pointer("pointerPressed", x, y);
        pointer("pointerReleased", x, y);
        settle();
    }

    public static void pointer(String event, int x, int y) {
        Canvas canvas = (Canvas) current();
        // getDeclaredMethod sees only one class, so the search walks up to where the handler is
        // declared.
        for (Class c = canvas.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(event, new Class[] {int.class, int.class});
                m.setAccessible(true);
                m.invoke(canvas, new Object[] {new Integer(x), new Integer(y)});
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    // starts the MIDlet and skips its start ad
    public static MIDlet startPastAd(String midletClass, String jad) {
        MIDlet midlet = start(midletClass, jad);
        // The Skip command is sent only once the ad image has arrived.
        waitFor(GetFullScreenAdd.class);
        until("the start ad", new Condition() {
            public boolean holds() {
                return ((GetFullScreenAdd) current()).getAdsImage() != null;
            }
        });
        command("Skip");
        return midlet;
    }

    // the Advertisements that every canvas of the suite shares
    public static Advertisements ads() {
        try {
            // The private static instance shared by every canvas.
            Field f = Advertisements.class.getDeclaredField("instance");
            f.setAccessible(true);
            return (Advertisements) f.get(null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // waits until the full screen ad on screen shows its skip label
    public static void waitForSkipLabel() {
        until("the skip label", new Condition() {
            public boolean holds() {
                // The skip thread starts only from drawFullScreenAdd, so each check must paint
                // first.
                settle();
                return Boolean.TRUE.equals(get(ads(), "skipShown"));
            }
        });
    }

    // reads a field that the class keeps to itself
    public static Object get(Object owner, String name) {
        // Walks up the classes. A field in a subclass hides one of the same name above it.
        for (Class c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    // the end ad that Exit shows, whose Exit command destroys the MIDlet
    public static void exitThroughTheEndAd(final MIDlet midlet) {
        final GetFullScreenAdd ad = (GetFullScreenAdd) waitFor(GetFullScreenAdd.class);
        until("the end ad", new Condition() {
            public boolean holds() {
                return ad.getAdsImage() != null;
            }
        });
        command("Exit");
        until("the MIDlet is destroyed", new Condition() {
            public boolean holds() {
                return destroyed(midlet);
            }
        });
    }

    public static boolean destroyed(MIDlet midlet) {
        // Destroyed means the current MIDlet is no longer this one.
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }

    // the picture's pixels, row by row
    public static int[] pixels(Image image) {
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        // A scan length of one image width packs the rows with no gaps.
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return rgb;
    }

    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupted wait fails the test rather than ending early.
            throw new AssertionError(e);
        }
    }
}
