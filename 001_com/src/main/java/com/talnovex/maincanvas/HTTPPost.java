/*
 * Lazily created single instance that sends a POST carrying the app id and a "get" request code.
 * It reads the response body to its end and returns one header's value. The streams and connection
 * are closed in finally, and I/O errors propagate to the caller.
 */
package com.talnovex.maincanvas;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HTTPPost {
	private static HTTPPost instance = null;

	public static HTTPPost instanse() {
		if (instance == null) {
			instance = new HTTPPost();
		}
		return instance;
	}

	public String HttpByPost(String url) throws IOException {
		InputStream inputStream = null;
		OutputStream outputStream = null;
		String iOfString = "";
		HttpConnection hc = null;
		try {
			hc = (HttpConnection) Connector.open(url);
			hc.setRequestMethod(HttpConnection.POST);
			hc.setRequestProperty("smAppId", ConfigValue.SmId);
			hc.setRequestProperty("RequestCode", "get");
			outputStream = hc.openOutputStream();
			int value;
			StringBuffer rsp = new StringBuffer();
			inputStream = hc.openDataInputStream();
			while ((value = inputStream.read()) != -1) {
				rsp.append((char) value);
			}
			// getHeaderField returns null when the header is absent, so callers must handle null.
			iOfString = hc.getHeaderField("VservAppAdsEnabled");

		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
			if (hc != null) {
				hc.close();
			}
		}

		return iOfString;
	}

}
