/*
 * Stand-in for the phone's camera player and its VideoControl, which this host lacks.
 * What the camera sees is a plain picture that it draws itself: a few coloured bands.
 */
package javax.microedition.media;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.media.control.VideoControl;

import org.microemu.midp.media.BasicPlayer;

class CameraPlayer extends BasicPlayer implements VideoControl {

    static final int WIDTH = 160;
    static final int HEIGHT = 120;
    private static final int[] BANDS = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00};

    private final int[] view = new int[WIDTH * HEIGHT];

    CameraPlayer() {
        for (int i = 0; i < view.length; i++) {
            view[i] = 0xFF000000 | BANDS[(i % WIDTH) * BANDS.length / WIDTH];
        }
    }

    public void close() {
        setState(CLOSED);
    }

    public String getContentType() {
        return "video/x-camera";
    }

    public Control[] getControls() {
        return new Control[] {this};
    }

    public Control getControl(String controlType) {
        return "VideoControl".equals(controlType) ? this : null;
    }

    public Object initDisplayMode(int mode, Object arg) {
        Image picture = Image.createRGBImage(view, WIDTH, HEIGHT, false);
        return new ImageItem(null, picture, Item.LAYOUT_CENTER, "camera");
    }

    /**
     * Does nothing in this stub, where MMAPI's VideoControl switches the video to full screen.
     */
    public void setDisplayFullScreen(boolean fullScreenMode) {
    }

    /**
     * Ignores imageType and gives PNG bytes of the fixed bands, whereas in MMAPI a non-null type
     * asks for that format.
     */
    public byte[] getSnapshot(String imageType) throws MediaException {
        BufferedImage picture = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(0, 0, WIDTH, HEIGHT, view, 0, WIDTH);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new MediaException(e.getMessage());
        }
        return png.toByteArray();
    }
}
