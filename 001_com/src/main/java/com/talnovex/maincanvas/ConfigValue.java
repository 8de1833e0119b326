/*
 * Static fields that GameMidlet fills from application properties for other classes.
 */
package com.talnovex.maincanvas;

public class ConfigValue {
	public static String Zid,isOFi,AppNAme,AppVer,VenderName,SmId,OnOffPath,WwwPath,innerID;
	public static int SmIdint;
}
