/*
 * Boots the game as a MIDlet: the constructor copies application properties into ConfigValue,
 * records whether the device is an Asha 501, and then chooses a start path from the stored
 * "CheckADD" value. If that value already equals "Yes" (ignoring case), a full-screen start ad is
 * shown at once. Otherwise a LoadingCanvas is shown while a blocking HTTP request asks the server
 * for the value. The instance and its Display are kept in static fields so other screens can
 * switch views through startMainMenu, startMainApp and midpStop.
 */
package com.talnovex.Apps;

import com.talnovex.app.GeneralInfo;
import com.talnovex.comman.ConfigValue;
import com.talnovex.comman.Configuration;
import com.talnovex.comman.HTTPPost;
import com.talnovex.comman.LoadingCanvas;
import com.talnovex.general.MainMenu;
import com.talnovex.general.SoundManger;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import obsatra.Advertisements;
import obsatra.FullScreenAdsObserver;
import obsatra.GetFullScreenAdd;

public class GameMidlet extends MIDlet implements
		FullScreenAdsObserver {

	/**
	 * Repaint hook; MainCanvas implements it with an empty body.
	 */
	public interface Callback {
		
		public void callRepaint(int x, int y, int width, int height);
		
	}

	/**
	 * Set in the constructor; MainCanvas reads it and isRFWP to reach the MIDlet and to build its
	 * ads.
	 */
	public static GameMidlet mMidlet;
	public static Display mDisplay;
	/**
	 * Marker compared case-insensitively against the stored and server values.
	 */
	public static String pasString = "Yes";
	public int fulladSkipAction;
	public MainMenu mc;
	public static String isRFWP = "";
	private String configKey = "CheckADD";
	private boolean adFromServer = false;
	private GetFullScreenAdd fullScreenAd;

	public GameMidlet() {
		mMidlet = this;
		// Every read shares one try, so the first exception skips the rest. The last step,
		// parseInt, throws when SMID is missing or not numeric, which leaves SmIdint unchanged.
		try {
	             		ConfigValue.AppVer="Version "+mMidlet .getAppProperty("MIDlet-Version");
	             		
	             		ConfigValue.VenderName    =mMidlet .getAppProperty("MIDlet-Vendor");
	                 	ConfigValue.AppNAme    	  =mMidlet .getAppProperty("MIDlet-Name");
	                 	ConfigValue.SmId    	  =mMidlet .getAppProperty("SMID");
	                 	ConfigValue.OnOffPath     =mMidlet .getAppProperty("STATS");
	                 	ConfigValue.isOFi         =mMidlet .getAppProperty("IOF");
	                 	ConfigValue.Zid       		=mMidlet .getAppProperty("ZID");
	                 	ConfigValue.innerID 	  		=mMidlet .getAppProperty("IA-X-appID");
	                 	ConfigValue.WwwPath       =mMidlet .getAppProperty("WWWD");
	                 	ConfigValue.SmIdint=Integer.parseInt(ConfigValue.SmId);
		}
		catch (Exception e) {
		}
		String result ="";

		mDisplay = Display.getDisplay(this);

		GeneralInfo.ASHA_501 = System.getProperty("microedition.platform")
				.startsWith("Nokia501");
		try {
			// An IOF value of "No" forces the stored flag to "Yes" before the read below, so the
			// start ad path is taken.
			if (ConfigValue.isOFi.equalsIgnoreCase("No")) {
				isRFWP = pasString;
				Configuration.Set(configKey, pasString);

			}

			isRFWP = Configuration.Get(configKey);

			// The request runs on the constructor's thread while the loader is on screen.
			if (!isRFWP.equalsIgnoreCase(pasString)) {
				LoadingCanvas loader=new LoadingCanvas(this, false);

				 mDisplay.setCurrent(loader);
				 
				 try {
						result = HTTPPost.instanse().HttpByPost(Advertisements.ReadisRFWPValue);
					} catch (Exception e) {
					}
					// A failed or null response becomes empty, so it fails the "Yes" test and
					// falls to the waiting branch.
					if (result == null)
						result = "";
					// Storing "Yes" lets later launches skip the request; adFromServer records
					// that it came from the server this run.
					if (result.equalsIgnoreCase(pasString)) {
						adFromServer = true;
						isRFWP = pasString;
						Configuration.Set(configKey, pasString);
						loader.stopTimer();
				showStartAd();
			}
					else {
							// Only sets the loader's waitForKey flag; no ad is shown on this path.
							loader.waitForKey=true;
					}

			}else{
				showStartAd();
			}

		} catch (Exception e) {
			System.out.println("" + e.getMessage());
		}

		// Created after the start screen is chosen; the static field is declared further down.
		soundManger = new SoundManger();
	}

	public void startApp() {

	}

	public void startMainApp2() {
	}

	public void pauseApp() {
	}

	/**
	 * notifyDestroyed is called whatever the unconditional flag is.
	 */
	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	/**
	 * Builds a fresh MainMenu on each call; MainCanvas's back button calls this.
	 */
	public void startMainMenu() {
		mDisplay.setCurrent(new MainMenu(this));
	}

	public void startLevelCanvas() {
		Runtime.getRuntime().gc();
	}

	public static SoundManger soundManger;

	public void iOpenUrl(String iOpen) {
		if (iOpen.length() != 0) {
			if (iOpen.startsWith("http")) {
			}
		}
		try {
			System.out.println("iOpenUrl " + iOpen);
			// Any string is handed to platformRequest, and its exceptions are ignored.
			this.platformRequest(iOpen);
		} catch (Exception e) {
		}
	}

	public void startMainApp() {
		if (isRFWP.equalsIgnoreCase(pasString) && !adFromServer)
			mDisplay.setCurrent(new LoadingCanvas(this,true));
		else
			mDisplay.setCurrent(new LoadingCanvas(this,true));
	}

	/**
	 * Uses SmIdint and OnOffPath as parsed in the constructor, with this MIDlet as both owner and
	 * observer.
	 */
	private void showStartAd() {
		fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint,
				ConfigValue.OnOffPath, this);
		fullScreenAd.showAtStart();
	}

	public void midpStop() {
		// Without the "Yes" flag the app exits directly; with it, an end ad is shown instead.
		if (!isRFWP.equalsIgnoreCase(pasString))
			destroyApp(true);
		else {
			fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint,
					ConfigValue.OnOffPath, this);
			fullScreenAd.showAtEnd();
		}

	}

	public void exitApp() {
		destroyApp(true);
	}

	public void ExisMainApp() {
		destroyApp(true);
			
	}

}
