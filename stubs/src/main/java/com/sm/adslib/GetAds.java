/*
 * Stand-in for the full-screen ad network client (com.sm.adslib.GetAds), which is
 * not available here. It asks no server: in a thread of its own it answers its
 * observer with one blank placeholder ad of the size it was given.
 */
package com.sm.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAds implements Runnable {

    private final int screenId;
    private final int width;
    private final int height;
    private final String key;
    private final AdsObserver observer;

    public GetAds(MIDlet midlet, int screenId, int width, int height, String key, AdsObserver observer) {
        this.screenId = screenId;
        this.width = width;
        this.height = height;
        this.key = key;
        this.observer = observer;
    }

    public void getAdsBannerInThread(boolean fullScreen) {
        new Thread(this).start();
    }

    public void run() {
        Image image = Image.createImage(width, height);
        Graphics g = image.getGraphics();
        g.setColor(0xD0D0D0);
        g.fillRect(0, 0, width, height);
        Vector ad = new Vector();
        ad.addElement(image);
        ad.addElement("http://localhost/ads/" + key);
        ad.addElement(String.valueOf(screenId));
        observer.adsReceived(ad, this);
    }
}
