/*
 * Reads a picture's ARGB pixels and, for GREY, replaces each colour with a weighted grey while
 * keeping alpha; any other effect gives an unchanged copy.
 */
package com.talnovex.game;

import javax.microedition.lcdui.Image;

/*
 * Makes a recoloured copy of a picture.
 */
public class ImageEffect {

    // the effect that CaptureImage asks for: the picture in grey
    public static final int GREY = 2;

    public Image imageColor(Image image, int effect) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, 0, 0, width, height);
        if (effect == GREY) {
            for (int i = 0; i < rgb.length; i++) {
                int red = (rgb[i] >> 16) & 0xFF;
                int green = (rgb[i] >> 8) & 0xFF;
                int blue = rgb[i] & 0xFF;
                // Weights of 30, 59 and 11 percent; e.g. pure red 255 gives 7650 / 100 = 76, the
                // integer division dropping the rest.
                int grey = (red * 30 + green * 59 + blue * 11) / 100;
                rgb[i] = (rgb[i] & 0xFF000000) | (grey << 16) | (grey << 8) | grey;
            }
        }
        return Image.createRGBImage(rgb, width, height, true);
    }
}
