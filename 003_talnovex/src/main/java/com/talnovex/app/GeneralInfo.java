/*
 * Holds the 240x400 design screen size that createbgImage compares against, a mutable flag and two
 * link strings.
 */
package com.talnovex.app;

public class GeneralInfo
{

	public static final int SCREEN_WIDTH = 240;
	public static final int SCREEN_HEIGHT = 400;
	public static boolean ASHA_501 = false;

	public static final String mMOREAPPS = "http://store.ovi.com/publisher/example%20publisher/";
	public static final String fb = "https://www.facebook.com/examplePublisher";
}
