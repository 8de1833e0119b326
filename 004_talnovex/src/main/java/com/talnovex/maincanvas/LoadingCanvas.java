/*
 * Full-screen splash screen that a Timer refreshes by running a LoadingPaintTask every second.
 * paintCount counts paint calls: the first two show the logo on black, and later ones show the
 * scaled splash. Once the count passes readyCount with waitForKey set, a footer prompt appears,
 * and any key or tap stops the timer and opens the midlet's main canvas. GameMidlet can also call
 * stopTimer directly when it leaves this screen itself.
 */
package com.talnovex.maincanvas;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obsatra.Advertisements;

public class LoadingCanvas extends Canvas{
    
    private int height, width;
    
    /**
     * Static, so the most recently loaded splash is shared; leaving the screen sets it to null.
     */
    public static Image spalsh;
    
    private Image logo;
    private Image footer;

    private Timer timer;

    private GameMidlet midlet;

    private Font font = Font.getFont(Font.FACE_SYSTEM,
                                     Font.STYLE_PLAIN,
                                     Font.SIZE_SMALL);

    /**
     * Raised on every paint; it decides which of the logo, splash and prompt phases is drawn.
     */
    private int paintCount = 0;

    public boolean waitForKey=false;

    /**
     * Key and tap input is ignored until paintCount exceeds this, which means from the sixth paint
     * on.
     */
    private int readyCount = 5;


    public LoadingCanvas(GameMidlet midlet,boolean waitForKey) {
        
        this.setFullScreenMode(true);
        
        this.waitForKey = waitForKey;
        this.midlet = midlet;
        
        // Read after setFullScreenMode(true) and cached; paint uses these sizes for its fills and
        // the footer bar.
        height = this.getHeight();
        width = this.getWidth();        

        // A failure at any step leaves the images after it unloaded; paint skips a null splash or
        // logo.
        try{
            spalsh = Image.createImage("/res/splash/splash.png");
            logo =Image.createImage("/res/splash/logo.png");
            footer =Image.createImage("/res/splash/tt.png");
            System.out.println("scale image");
            spalsh=CommanFunctions.scale(spalsh, width, height);
        }catch(Exception exp)
        {

        }
        
        if (timer == null) {
            timer = new Timer();
            // Runs the first task at once, then every 1000 ms.
            timer.schedule(new LoadingPaintTask(this),0, 1000);
        }
    }
    
    public void setNameXYCord(int a, int b) {

    }
    
    public void setNameAnchor(int aa) {
       
    }

    

    /**
     * The null check makes a second call do nothing.
     */
    void stopTimer() {
        System.out.println("call logo");

        if (this.timer != null) {
            timer.cancel();
            timer = null;
        }
        
    }

    public void setNameXYCord() {

    }

    /**
     * Example: paints 1 and 2 draw the logo centred on black; from paint 3 the splash is drawn at
     * the top. From paint 6 with waitForKey set, a black bar is added at the bottom, font height
     * plus 20 px tall, or plus 5 px on screens 128 px wide or less.
     */
    public void paint(Graphics g) {
        g.setFont(font);
        paintCount++;
        g.setColor(0xffffff);

        g.fillRect(0,0,width,height);
        
        if(spalsh!=null && paintCount>2)
        {
            g.drawImage(spalsh,getWidth()/2,0, Graphics.HCENTER | Graphics.TOP);
        }

        if (paintCount <=2 ) {         
            

            if(logo!=null)
            {
                  
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, getWidth(), getHeight());
                g.drawImage(logo,getWidth()/2,getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
            }
        }        



        if (this.waitForKey && paintCount > this.readyCount) {          

                // Wider screens show the footer image in the bar; narrow ones draw a text prompt
                // instead.
                if(width>128)
                {
                    g.setColor(0);
                    g.fillRect(0, height-(font.getHeight()+20), width,font.getHeight()+20);
                    g.setColor(0xffffff);
                    g.drawImage(footer, width/2, height-(font.getHeight()+20), Graphics.HCENTER | Graphics.TOP);
                }
                else
                {
                   g.setColor(0);
                   g.fillRect(0, height-(font.getHeight()+5), width,font.getHeight()+5);
                   g.setColor(0xffffff);
                   g.drawString("Press Any Key", width / 2, height-(font.getHeight()+8), Graphics.HCENTER | Graphics.TOP);
                }
        }     

    }

    protected void pointerPressed(int x, int y) {
        // Touch support is recorded on any tap, even before the screen accepts input.
        Advertisements.setIsTouchSupport(true);
        if (paintCount > this.readyCount && this.waitForKey) {
            stopTimer();
            midlet.callMainCanvas();
            // Dropping the images, the static splash included, after leaving frees their memory.
            spalsh=null;
            logo = null;
            footer=null;

        }
    }

    protected void keyPressed(int keyCode) {
        if (paintCount > this.readyCount && this.waitForKey) {
            stopTimer();
            midlet.callMainCanvas();
            spalsh=null;
            logo = null;
            footer=null;
        }
    }

    public void myPaint(){
        repaint();
    }
}
