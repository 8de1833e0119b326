/*
 * Static helpers for loading, scaling and showing images and alerts, plus a sleep wrapper that
 * swallows interruption.
 */
package com.talnoVex.ads;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

public class GeneralFunction {

    /************************ General Functions ********************/

  
    public static Image createImage(final String image) {
        // The name is prefixed with "/" so it resolves from the root of the application's
        // resources; on IOException the trace is printed and null is returned.
        Image img = null;
        try {
            img = Image.createImage("/" + image);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return img;
    }

    /**
     * An interrupt ends the sleep early and is only printed, so callers cannot tell a full delay
     * from a cut-short one.
     */
    public static void sleepThread(int delayMillis) {
        try {
            Thread.sleep(delayMillis);
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void startViberation(final int interval) {

    }
    
    /**
     * The alert replaces whatever is current on the display, with the default timeout.
     */
    public static void showAlert(String message, Display display) {
        Alert alert = new Alert("Info");
        alert.setString(message);
        display.setCurrent(alert);
    }
    
    // Nearest-neighbour scaling of the image to the given size.
    public static Image scaleImage(Image input, int scaledWidth, int scaledHeight) {
        if (scaledWidth <= 0 || scaledHeight <= 0 || input == null) {
            throw new IllegalArgumentException("Invalid width or height or the given image is null!");
        }
        // Source rows and columns are picked by integer division, which floors, so indices stay
        // inside the input. For example, with a 4x2 input scaled to 2x4, row i=3 reads source row
        // 3*2/4=1, and column j=1 reads source column 1*4/2=2.
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        int[] pixels = new int[inputWidth * inputHeight];
        input.getRGB(pixels, 0, inputWidth, 0, 0, inputWidth, inputHeight);

        int[] scaledPixels = new int[scaledWidth * scaledHeight];

        for (int i = 0; i < scaledHeight; i++) {
            int sourceRow = i * inputHeight / scaledHeight;
            for (int j = 0; j < scaledWidth; j++) {
                scaledPixels[scaledWidth * i + j] = pixels[inputWidth * sourceRow + j * inputWidth / scaledWidth];
            }
        }
        // Passing true keeps the alpha channel read by getRGB, so transparent pixels stay
        // transparent.
        return Image.createRGBImage(scaledPixels, scaledWidth, scaledHeight, true);
    }

}
