/*
 * Stand-in for the banner ad network (InneractiveSDK.IADView), which is not
 * available here. It asks no server: it answers with a blank placeholder banner
 * and a URL on this machine.
 */
package InneractiveSDK;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class IADView {

    private static final int BANNER_WIDTH = 216;
    private static final int BANNER_HEIGHT = 36;

    public static Vector getBannerAdData(MIDlet midlet) {
        Image banner = Image.createImage(BANNER_WIDTH, BANNER_HEIGHT);
        Graphics g = banner.getGraphics();
        g.setColor(0xA0A0A0);
        g.fillRect(0, 0, BANNER_WIDTH, BANNER_HEIGHT);
        Vector data = new Vector();
        data.addElement(banner);
        data.addElement("http://localhost/banner");
        return data;
    }
}
