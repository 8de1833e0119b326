/*
 * Static settings shared across the app that all start as null or zero; HTTPPost sends SmId as a
 * request header.
 */
package com.talnovex.comman;

public class ConfigValue
{
	
	public static String AppNAme;
	public static String AppVer;
	public static String VenderName;
	public static String SmId;
	public static String OnOffPath;
	public static String WwwPath;
	public static String Zid;
	public static String isOFi;

	public static int SmIdint;

	public static String innerID;

}
