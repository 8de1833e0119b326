/*
 * Starts the application by copying descriptor properties into ConfigValue. It then decides from a
 * stored flag, or else from a server reply, whether to open with a full-screen ad or with a
 * loading screen that waits for a key. The flag is stored under the key CheckADD and compared with
 * pasString; once it matches, it is saved in Configuration, so later launches skip the server
 * call. The static md lets other classes reach midpStop. MainApp builds TowerProblem, which starts
 * the game itself.
 */
package com.talnoVex.game;

import com.talnoVex.ads.ConfigValue;
import com.talnoVex.ads.Configuration;
import com.talnoVex.ads.HTTPPost;
import com.talnoVex.ads.LoadingCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import obsatra.Advertisements;
import obsatra.FullScreenAdsObserver;
import obsatra.GetFullScreenAdd;

public class GameMidlet extends MIDlet implements
		FullScreenAdsObserver {
	
	public  static String isRFWP ="";
	private GetFullScreenAdd fullScreenAd;
	public static   String pasString="Yes";
	
	private String checkAddKey = "CheckADD";
	/**
	 * Set only when the server replied with pasString during this launch; startMainApp reads it.
	 */
	private boolean serverApproved = false;
	
	public int fulladSkipAction;
	
	 public static boolean ASHA501=false;
	    private Display display;
	    /**
	     * Set to this instance in the constructor so GameCommandListener can call midpStop.
	     */
	    public static GameMidlet md;

	public GameMidlet() {

		md=this;
		 GameMidlet midlet = this;
	        try
	        {


	        	ConfigValue.AppVer = "Version " + midlet.getAppProperty("MIDlet-Version");
				ConfigValue.VenderName  = midlet.getAppProperty("MIDlet-Vendor");
				ConfigValue.AppNAme =midlet.getAppProperty("MIDlet-Name");
				ConfigValue.SmId = midlet.getAppProperty("SMID");
				ConfigValue.OnOffPath = midlet.getAppProperty("STATS");
				ConfigValue.isOFi = midlet.getAppProperty("IOF");
				ConfigValue.Zid = midlet.getAppProperty("ZID");
				ConfigValue.innerID = midlet.getAppProperty("IA-X-appID");
				ConfigValue.WwwPath = midlet.getAppProperty("WWWD");
				// A missing or non-numeric SMID throws here; the empty catch keeps the fields
				// already assigned, and SmIdint stays at its default.
				ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
	        }
	        catch(Exception e)
	        {

	        }
        String result="";
        display = Display.getDisplay(this);
        ASHA501=isNokiaAsha501();
        try
        {
        	    // With IOF set to No, the flag is forced to pasString before it is read back, so
        	    // the ad path is taken without asking the server. A missing IOF makes this call
        	    // throw, and the outer catch only prints the message.
        	    if(ConfigValue.isOFi.equalsIgnoreCase("No"))
            	{
        	    	isRFWP=pasString;
        	    	Configuration.Set(checkAddKey, pasString);
            	}

        	  isRFWP = Configuration.Get(checkAddKey);
        	  if(isRFWP.equalsIgnoreCase(pasString))
        	  {
        		  showAdAtStart();
        		  return;
        	  }

        	LoadingCanvas loadCanvas = new LoadingCanvas(this, false);
            display.setCurrent(loadCanvas);

        	 try
   		 	{
    	     // Any failure or null reply is treated as an empty string, so only a case-insensitive
    	     // match with pasString counts as approval.
    	     result=HTTPPost.instanse().HttpByPost(Advertisements.ReadisRFWPValue);
		 	}
           catch(Exception e){}
           if(result == null)
           {
        	   result="";
           }
           if(result.equalsIgnoreCase(pasString))
           {
        	   serverApproved = true;
        	   isRFWP=pasString;
        	   Configuration.Set(checkAddKey, pasString);
        	   // The loading canvas's timer is stopped before the ad replaces it.
        	   loadCanvas.stopTimer();
      		   showAdAtStart();
      		   return;
           }
           // Without approval, the loading canvas stays on screen and waits for a key press.
           loadCanvas.waitForKey = true;
        		
        	
        }
        catch (Exception e) 
        {
        	System.out.println("" + e.getMessage());		
		}
        
        
    }
	
	 public static boolean isNokiaAsha501()
	    {
	        boolean isAsha = false;
	        String platform;
	        // Example: a platform string containing 501 gives true; a missing property gives
	        // false.
	        if((platform = System.getProperty("microedition.platform")) != null && platform.indexOf("501") != -1)
	            isAsha = true;
	        return isAsha;
	    }
	
	 public void iOpenUrl(String s)
	    {
	        try
	        {
	            System.out.println("iOpenUrl " + s);
	            platformRequest(s);
	        }
	        catch(Exception exception) { }
	    }

	public void constructorMainApp() {

	}

	public void startMainApp() 
	{
		// Both paths show a fresh LoadingCanvas built with true; the first only returns early.
		if (isRFWP.equalsIgnoreCase(pasString) && !serverApproved)
		 {
	 
			LoadingCanvas loadCanvas = new LoadingCanvas(this, true);
			display.setCurrent(loadCanvas);
			return;
		}
			
		LoadingCanvas loadCanvas = new LoadingCanvas(this, true);
        display.setCurrent(loadCanvas);
	}

	public void pauseMainApp() {	}

	
	private void showAdAtStart() {
		fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
		 fullScreenAd.showAtStart();
	}
	
	public void midpStop()
	{

		// Without the flag, the app is destroyed at once; with it, a new full-screen ad object is
		// made and its end ad is shown instead.
		if (!isRFWP.equalsIgnoreCase(pasString))
		{
			destroyApp(true);
			return;
		}
		fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
	 
		fullScreenAd.showAtEnd();
	}
	
	public void exitApp() {
		destroyApp(true);
	}
	
	
	
	public void ExisMainApp() 
	{
		
		destroyApp(true);
	}
	
	public void startApp() {
	}

	public void pauseApp() {
		pauseMainApp();
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	
	public void MainApp()
	{
		// The TowerProblem constructor builds and starts the game, so no reference is kept here.
		new TowerProblem(this);
		
	}

	
}
