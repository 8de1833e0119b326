/*
 * Keeps name/value settings in a persistent MIDP record store, one record per setting, each stored
 * as the text "#name#value". Each call opens the store, creating it if absent, does its work and
 * closes it again, so no store handle is held between calls. Get scans every record for the
 * marker, and Set rewrites matching records or falls back to Add, which always appends a new
 * record.
 */
package com.talnoVex.ads;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration {

	private static RecordStore recordStore;
	private static String storeName = "loveSMS_11";
	private Configuration()
	{
	
		
	}
	/**
	 * Returns the text after "#name#" in the last matching record, so later records win. For
	 * example, the record "#lang#en" gives "en" for Get("lang"). It returns "" when no record
	 * matches and null on a record store error. The marker may sit anywhere in a record, not only
	 * at its start.
	 */
	public static String Get(String name){
		
		String mName = "";
		try
		{
			recordStore = RecordStore.openRecordStore(storeName, true);
			for(int i=1; i <= recordStore.getNumRecords(); i++)
			{
				String name1 = "#" +name+ "#";
				String aa =(new String(recordStore.getRecord(i)));
				if(aa.indexOf(name1)>=0){
					mName =aa.substring((aa.indexOf(name1))+name1.length());
				}
			}
			recordStore.closeRecordStore();
			return mName;
		}
		catch (RecordStoreException e)
		{
			
		}
		return null;
	}

	/**
	 * Every record containing the marker is replaced with "#name#value"; mName stays the empty
	 * literal only when none matched, and then the setting is appended with Add. Returns "" on
	 * success or the exception message on failure.
	 */
	public static String Set(String name, String value){
		
		String mName = "";
		try
		{
			recordStore = RecordStore.openRecordStore(storeName, true);
			for(int i=1; i <= recordStore.getNumRecords(); i++)
			{
				String name1 = "#" +name+ "#";
				String aa =(new String(recordStore.getRecord(i)));
				if(aa.indexOf(name1)>=0){
					mName = "#" +name+ "#"+value;
					recordStore.setRecord(i, mName.getBytes(), 0, mName.getBytes().length);
				}
			}
			recordStore.closeRecordStore();
			if(mName=="")
				Add(name, value);
			return "";
		}
		catch (RecordStoreException e)
		{
			return e.getMessage();
		}
	}
	/**
	 * Appends without checking for an existing key, so calling it directly for a name already
	 * stored leaves two records, and Get then returns the later one.
	 */
	public static String Add(String name, String value){
		
		String mName = "";
		try
		{
			recordStore = RecordStore.openRecordStore(storeName, true);
			{
			mName = "#" +name+ "#"+value;
			recordStore.addRecord(mName.getBytes(), 0, mName.getBytes().length);
			}
			recordStore.closeRecordStore();
			
			return "";
		}
		catch (RecordStoreException e)
		{
			return e.getMessage();
		}
	}
    
 
    
   
}
