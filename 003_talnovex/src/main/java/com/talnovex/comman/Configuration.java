/*
 * Persists string settings in one RMS record store, with one record per key in the form
 * "#key#value". Get scans every record for that marker, Set rewrites matching records or falls
 * back to Add, and each call opens and closes the store on its own.
 */
package com.talnovex.comman;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration
{
	private static String RECORD_STORE_NAME = "loveSMS_11";

	private static RecordStore recordStore;

	private Configuration()
	{
	}

	public static String Get(String key)
	{
		String val = "";
		try
		{
			recordStore = RecordStore.openRecordStore(RECORD_STORE_NAME, true);
			byte[] txt;
			int id = 1;
			// Record ids are read as 1 to getNumRecords, and if several records hold the key, the
			// last one wins. For example, the record "#lang#en" with key "lang" yields "en". An
			// absent key gives "", and a store error gives null.
			while (id <= recordStore.getNumRecords())
			{
				String checkID = "#" + key + "#", str;
				txt = recordStore.getRecord(id);
				str = new String(txt);
				if (str.indexOf(checkID) >= 0)
				{

					val = str.substring(str.indexOf(checkID) + checkID.length());

				}
				id++;

			}
			recordStore.closeRecordStore();
		} catch (RecordStoreException rse)
		{
			val = null;
		}
		return val;
	}

	public static String Set(String key, String val)
	{
		String value = "";
		try
		{
			recordStore = RecordStore.openRecordStore(RECORD_STORE_NAME, true);
			byte[] txt;
			int id = 1;
			while (id <= recordStore.getNumRecords())
			{
				String checkID = "#" + key + "#", str;

				txt = recordStore.getRecord(id);
				str = new String(txt);
				if (str.indexOf(checkID) >= 0)
				{

					value = "#" + key + "#" + val;
					recordStore.setRecord(id, value.getBytes(), 0, value.getBytes().length);

				}
				id++;

			}
			recordStore.closeRecordStore();
			// A reference comparison works here because value keeps the "" literal only when no
			// record matched, so a new key gets appended.
			if (value == "")
				Add(key, val);
		} catch (RecordStoreException rse)
		{
			return rse.getMessage();
		}

		return "";
	}

	public static String Add(String key, String val)
	{
		try
		{
			recordStore = RecordStore.openRecordStore(RECORD_STORE_NAME, true);
			String value = "#" + key + "#" + val;
			recordStore.addRecord(value.getBytes(), 0, value.getBytes().length);
			recordStore.closeRecordStore();
		} catch (RecordStoreException rse)
		{
			return rse.getMessage();
		}
		return "";

	}
}
