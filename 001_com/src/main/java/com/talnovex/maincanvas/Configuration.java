package com.talnovex.maincanvas;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration {
/**
 * Records are stored as "#key#value" strings in this one store, shared by Get, Set and Add.
 */
private static String storeName = "loveSMS_11";
    private static RecordStore recordStore = null;    
    
    private Configuration(){
        
    }
    
    /**
	 * Returns the value stored after "#key#" in the record store,
	 * or an empty string if the key is not present.
	 * Returns null if there is any RecordStoreException.
	 * 
	 * @param key
	 * @return
	 */
	public static String Get(String key) {
		try {
			String value = "";
			recordStore = RecordStore.openRecordStore(storeName, true);
			// RMS record ids start at 1, so the loop runs from 1 up to the record count.
			for (int i = 1; i <= recordStore.getNumRecords(); i++) {
				String keyString = "#" + key + "#";
				byte[] data = recordStore.getRecord(i);
				String dataString = new String(data);
				// If several records hold the key, the value from the last one read is returned.
				if (dataString.indexOf(keyString) >= 0) {
					// The value is the rest of the record after the marker, so "#lang#en" gives
					// "en".
					value = dataString.substring(dataString
							.indexOf(keyString)
							+ keyString.length());
				}
			}
                        recordStore.closeRecordStore();
			return value;
		} catch (RecordStoreException ex) {
			return null;
		}
	}
        
        /**
	 * Overwrites every record containing the key with the new value,
	 * or adds a new record if none was found.
	 * Returns the exception message if there is any RecordStoreException.
	 * 
	 * @param key
	 * @param val
	 * @return
	 */
	public static String Set(String key,String val) {
		try {
			String entryString = "";
			recordStore = RecordStore.openRecordStore(storeName, true);
			for (int i = 1; i <= recordStore.getNumRecords(); i++) {
				String keyString = "#" + key + "#";
				byte[] data = recordStore.getRecord(i);
				String dataString = new String(data);
				if (dataString.indexOf(keyString) >= 0) {
                                        entryString = "#" + key + "#"+val;
                                        int l=entryString.getBytes().length;
                                        // The whole record is replaced, so any other text it held
                                        // is dropped.
                                        recordStore.setRecord(i, entryString.getBytes(),0,l);
				}
			}
                        recordStore.closeRecordStore();
                        // Add opens the store itself, so it runs only after this method has closed
                        // it.
                        if(entryString=="")
                        {
                            Add(key,val);
                        }
                        return "";
		} catch (RecordStoreException ex) {
			return ex.getMessage();
		}
	}
        /**
	 * Opens the RMS store or creates it if not already present and adds
         * a new "#key#value" record.
	 *
	 * @param key
	 * @param value
	 * @return
	 */
	public static String Add(String key, String value) {
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			String entryString = "#" +key + "#"+value;

			byte[] entry = entryString.getBytes();
			recordStore.addRecord(entry, 0, entry.length);
                        recordStore.closeRecordStore();
			return "";
		} catch (RecordStoreException ex) {
			return ex.getMessage();
		}
	}
}
