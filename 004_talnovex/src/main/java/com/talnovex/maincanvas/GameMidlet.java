/*
 * Entry MIDlet whose constructor copies JAD attributes into ConfigValue and picks the start
 * screen, then chooses a camera capture locator. It picks the start screen from a check flag that
 * is either stored already or confirmed by the server. The flag is kept in the record store
 * through Configuration under the key in adCheckKey, and mirrored in the static isRFWP, which
 * midpStop also checks. The static mobj reference lets other screens reach this midlet, its
 * captureLocator and callMainCanvas. The ad observer methods startMainApp and ExisMainApp either
 * move to a loading screen or end the application.
 */
package com.talnovex.maincanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import obsatra.Advertisements;
import obsatra.FullScreenAdsObserver;
import obsatra.GetFullScreenAdd;

public class GameMidlet extends MIDlet implements FullScreenAdsObserver {

    Display display;

    public static GameMidlet mobj;

    /**
     * Holds the stored flag; it is compared case-insensitively with pasString to choose between
     * the ad path and the plain path.
     */
    public static String isRFWP = "";

    private GetFullScreenAdd fullScreenAd;
    /**
     * The value that means the check passed, both in storage and in the HTTP reply.
     */
    public static String pasString = "Yes";
    
    private String adCheckKey="CheckADD";
    
    private boolean verified=false;

    public int fulladSkipAction;

    public static int callBackJuggar = -1;
    
    private MainCanvas mainCanvas;
    
    public static boolean ASHA_501=false;
    
    public String captureLocator;
    
    
    public GameMidlet() {
        mobj = this;
        
        // getAppProperty returns null for an absent attribute; only the final parseInt can throw
        // here. If SMID is missing or not numeric, SmIdint is left unset and the exception is
        // ignored.
        try {
            String Version = mobj.getAppProperty("MIDlet-Version");
            ConfigValue.AppVer = "Version " + Version;
            
            ConfigValue.VenderName = mobj.getAppProperty("MIDlet-Vendor");
            
            ConfigValue.AppNAme = mobj.getAppProperty("MIDlet-Name");
            
            ConfigValue.SmId = mobj.getAppProperty("SMID");
            
            ConfigValue.OnOffPath = mobj.getAppProperty("STATS");
            
            ConfigValue.isOFi = mobj.getAppProperty("IOF");
            
            ConfigValue.Zid = mobj.getAppProperty("ZID");
            
            ConfigValue.innerID = mobj.getAppProperty("IA-X-appID");
            
            ConfigValue.WwwPath = mobj.getAppProperty("WWWD");
            
            ConfigValue.SmIdint =Integer.parseInt( ConfigValue.SmId);
            
        } catch (Exception e) {
        }
        
        String pas="";

        display = Display.getDisplay(this);
        
        ASHA_501=isNokiaAsha501();

        // When IOF is "No", the flag is written before it is read, so the read below returns it
        // and no request is made. A null IOF throws here, and the outer catch skips the whole
        // block.
        try {
            if (ConfigValue.isOFi.equalsIgnoreCase("No")) {
                isRFWP =pasString;
                Configuration.Set(adCheckKey,pasString);
            }
            // Get returns "" for a key that was never stored and null on a record store error;
            // null throws on the next line and falls to the outer catch.
            isRFWP = Configuration.Get(adCheckKey);
            if (!isRFWP.equalsIgnoreCase(pasString)) {
                // show loading
                LoadingCanvas loading = new LoadingCanvas(this, false);
                display.setCurrent(loading);
                                
              
                try {
                    
                    // Any failure leaves pas empty, which counts as not verified.
                    pas=HTTPPost.instanse().HttpByPost(Advertisements.ReadisRFWPValue);

                } catch (Exception ex) {
                    
                }
                
                if(pas==null)
                {
                    pas="";
                }
                
                // A confirmed reply is stored, so later starts take the stored-flag branch without
                // a request. It then stops the loading timer and shows the start ad. Otherwise the
                // loading screen waits for a key that leads to the main canvas.
                if (pas.equalsIgnoreCase(pasString)) {
                    verified = true;
                    isRFWP = pasString;
                    Configuration.Set(adCheckKey,pasString);
                    mainCanvas = new MainCanvas();
                    loading.stopTimer();
                    showStartAd();
                } else {
                    mainCanvas = new MainCanvas();
                    loading.waitForKey = true;
                }

            } else {

                mainCanvas = new MainCanvas();
                showStartAd();
            }
        } catch (Exception e) {
        }
        
        mainCanvas = new MainCanvas();

        // Video capture will only work on a device with camera
        String videoCapture = System.getProperty("supports.video.capture");
        // Without "true" in this MMAPI property, captureLocator stays null.
        boolean hasCamera = (videoCapture != null && videoCapture.equals("true"));

        if (!hasCamera) {
            return;
        }

        // Select the capture locator from the supported snapshot encodings.
        
        if (!hasSnapshotEncodings()) {
            captureLocator = "capture://image";
        }

        if (hasSnapshotEncodings()) {
            captureLocator = "capture://video";
        }
    }
    
    private static boolean hasSnapshotEncodings() {
        String encodings = System.getProperty("video.snapshot.encodings");
        return encodings != null && encodings.indexOf("png") != -1
                && encodings.indexOf("image/bmp") != -1;
    }
    
    public void startApp() {
        
    }

    public void pauseApp() {
        
    }

    /**
     * notifyDestroyed tells the application manager that the MIDlet is finished; no cleanup runs
     * before it.
     */
    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }
    
     public void vibratePhone() {
        Display.getDisplay(this).vibrate(800);
    }
     
     /**
      * Matches any platform string that contains both "50" and "Asha", for example "Asha 501" or
      * "Asha 503".
      */
     public static boolean isNokiaAsha501(){
        boolean isAsha501Type=false;
        String model = System.getProperty("microedition.platform");
        System.out.println("model:"+model);
        if((model != null) && (model.indexOf("50") != -1) && (model.indexOf("Asha") != -1)){
            isAsha501Type=true;
        }
        System.out.println("isAsha:"+isAsha501Type);
        return isAsha501Type;
    }
    
    /**
     * Passes the URL to platformRequest and ignores its exceptions; a null url throws at length()
     * before the try is reached.
     */
    public void iOpenUrl(String url)
    {
        System.out.println("iOpenUrl "+url);
        if(url.length()!=0)
        {
            if(url.startsWith("http"))
            {
            }
        }
        
        try
        {
            System.out.println("iOpenUrl "+url);
            platformRequest(url);
        }catch(Exception exp)
        {
            
        }
    }
    
    public void callMainCanvas()
    {        
        display.setCurrent(mainCanvas);
    }
    
    public void callGameCanvas()
    {
    }
    
    /**
     * When the flag is set, the end ad is shown with this midlet as observer; otherwise the
     * application ends at once.
     */
    public void midpStop()
    {
        if (GameMidlet.isRFWP.equalsIgnoreCase(GameMidlet.pasString)) {
            fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath,this);
            fullScreenAd.showAtEnd();
        } else {
            destroyApp(true);
        }
    }
    
    private void showStartAd()
    {
        fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath,this);
        fullScreenAd.showAtStart();
    }

    /**
     * Either branch shows a LoadingCanvas that waits for input and then opens the main canvas.
     */
    public void startMainApp() {
        if (isRFWP.equalsIgnoreCase(pasString) && !verified) {
            LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);
            display.setCurrent(loadingCanvas);
        }else
        {
            LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);
            display.setCurrent(loadingCanvas);
        }
    }
       
     public void ExisMainApp() {
        destroyApp(true);
    }

}
