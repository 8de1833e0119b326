/*
 * MIDlet entry point that loads deployment properties into ConfigValue, decides whether
 * full-screen ads are enabled, and switches the Display between a loading screen, the main canvas
 * and the game canvas. The constructor does all setup. The ad flag comes from the IOF property, a
 * stored Configuration value or a server reply, and it decides between showing a start ad and
 * waiting for a key. Other screens call back through the static mobj, using callMainCanvas,
 * callGameCanvas and midpStop.
 */
package com.talnovex.maincanvas;

import com.talnovex.game.GameCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import obsatra.Advertisements;
import obsatra.FullScreenAdsObserver;
import obsatra.GetFullScreenAdd;

public class GameMidlet extends MIDlet implements FullScreenAdsObserver {
	public MainCanvas mc;
	GameCanvas gameCanvas;
	private Display display;
	public static GameMidlet mobj;
	/**
	 * Holds pasString when ads are enabled; any other value takes the no-ad paths.
	 */
	public static String isRFWP = "";
	private GetFullScreenAdd fullScreenAd;
	public static String pasString = "Yes";
	 private  String adCheckKey = "CheckADD";
	 private boolean adServerEnabled = false;
	 public int fulladSkipAction;
	 public static int callBackJuggar = -1; 

	public GameMidlet() {
		mobj = this;
		String result = "";
		try {
			// All reads share one try, so a missing or non-numeric SMID leaves SmIdint at 0 while
			// the earlier fields are already set.
			ConfigValue.AppVer = "Version "+ this.getAppProperty("MIDlet-Version");
			ConfigValue.VenderName = this.getAppProperty("MIDlet-Vendor");
			ConfigValue.AppNAme = this.getAppProperty("MIDlet-Name");
			ConfigValue.SmId = this.getAppProperty("SMID");
			ConfigValue.OnOffPath = this.getAppProperty("STATS");
			ConfigValue.isOFi = this.getAppProperty("IOF");
			ConfigValue.Zid = this.getAppProperty("ZID");
			ConfigValue.innerID = this.getAppProperty("IA-X-appID");
			ConfigValue.WwwPath = this.getAppProperty("WWWD");
				ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
		} catch (Exception e) {

		}

		display = Display.getDisplay(this);
		try {
			if (ConfigValue.isOFi.equalsIgnoreCase("No")) {
				isRFWP = pasString;
				Configuration.Set(adCheckKey, pasString); // store the flag so the stored check passes
			}
			// The value is read back from storage, whether or not it was just written.
			isRFWP = Configuration.Get(adCheckKey);
		
			// Not enabled yet: ask the server
			if (!(isRFWP.equalsIgnoreCase(pasString))) {
				// Built with waitForKey false, so input is ignored while the blocking request
				// runs.
				LoadingCanvas loading = new LoadingCanvas(this, false);
				display.setCurrent(loading);
				
				try{
					result=HTTPPost.instanse().HttpByPost(Advertisements.ReadisRFWPValue);
				}
				catch (Exception e) {
				}
				
				// A null header or failed request becomes "", which counts as disabled.
				if (result == null) {
					result = "";
					}		
				
				// When the server says yes, the flag is stored so later launches skip the request,
				// and the app goes straight to the start ad.
				if (result.equalsIgnoreCase(pasString)) {
					adServerEnabled = true;
					isRFWP = pasString;
					Configuration.Set(adCheckKey,pasString);
					mc = new MainCanvas(this);
					 createGameCanvas();
					loading.stopTimer();
					showStartAd();
					return;
				} else {
					mc = new MainCanvas(this);
					createGameCanvas();
					// With ads off, the loading screen now accepts a key, which opens the main
					// canvas.
					loading.waitForKey = true;

				}
			
			}
			else {
			mc = new MainCanvas(this);
			createGameCanvas();
			showStartAd();
			}
		} catch (Exception e) {
		}
	}

	private void createGameCanvas() {
		gameCanvas=new GameCanvas();
	}

	/**
	 * Passes the URL to platformRequest and swallows any exception.
	 */
	public void iOpenUrl(String strUrl) {
		System.out.println("iOpenUrl " + strUrl);
		if (strUrl.length() != 0) {
			final boolean isInternetURL = strUrl.startsWith("http");
		}
		try {
			System.out.println("iOpenUrl " + strUrl);
			platformRequest(strUrl);
		} catch (Exception e) {
		}
	}

	public void startApp() {
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	/**
	 * Returns true when the microedition.platform property contains "501".
	 */
	public static boolean isNokiaAsha501() {
		boolean result = false;
		String platform = System.getProperty("microedition.platform");
		if (platform != null && platform.indexOf("501") != -1) {
			result = true;
		}
		return result;
	}

	public void callMainCanvas() {
		display.setCurrent(mc);
	}

	public void callGameCanvas() {
		display.setCurrent(gameCanvas);
	}
	/**
	 * Without ads, this exits at once; with ads, it builds a new GetFullScreenAdd with this as
	 * observer and shows the end ad.
	 */
	public void midpStop() {
		if (!(isRFWP.equalsIgnoreCase(pasString))) {
		destroyApp(true);
		} else {
				fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
				fullScreenAd.showAtEnd();
		}
	}

	private void showStartAd() {
		fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
		fullScreenAd.showAtStart();
	}
	/**
	 * Both branches show a loading screen that waits for input and then opens the main canvas.
	 */
	public void startMainApp() {
		if(isRFWP.equalsIgnoreCase(pasString)&&!adServerEnabled){
			LoadingCanvas loading = new LoadingCanvas(this, true);
			display.setCurrent(loading);
		}
		else{
			LoadingCanvas loading = new LoadingCanvas(this, true);
			display.setCurrent(loading);
		}
	}

	public void ExisMainApp() {
		destroyApp(true);	
	}
}
