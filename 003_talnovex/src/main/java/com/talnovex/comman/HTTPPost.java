/*
 * Sends a POST request that carries ConfigValue.SmId as a header and returns one response header
 * value; instanse lazily creates a single shared instance.
 */
package com.talnovex.comman;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HTTPPost
{

	public HTTPPost()
	{

	}

	private static HTTPPost instance;

	public static HTTPPost instanse()
	{
		if (instance == null)
		{
			instance = new HTTPPost();
		}
		return instance;

	}

	public String HttpByPost(String Url)
	{

		HttpConnection httpConnection = null;
		InputStream inStream = null;
		OutputStream outStream = null;
		String respText = null;

		try
		{
			try
			{
				httpConnection = (HttpConnection) Connector.open(Url);
				// The method and request properties must be set before any stream opens, because
				// HttpConnection accepts them only in its setup state.
				httpConnection.setRequestMethod(HttpConnection.POST);
				httpConnection.setRequestProperty("smAppId", ConfigValue.SmId);
				httpConnection.setRequestProperty("RequestCode", "get");

				outStream = httpConnection.openOutputStream();

				StringBuffer Data = new StringBuffer();

				// Opening the input stream sends the request with an empty body, and the loop then
				// drains the response.
				inStream = httpConnection.openDataInputStream();

				int ch;
				while ((ch = inStream.read()) != -1)
				{
					Data.append((char) ch);
				}

				// This is null when the response lacks the header.
				respText = httpConnection.getHeaderField("VservAppAdsEnabled");

			} finally
			{
				if (inStream != null)
				{
					inStream.close();
				}
				if (outStream != null)
				{
					outStream.close();
				}
				if (httpConnection != null)
				{
					httpConnection.close();
				}
			}
		} catch (IOException e)
		{
			// The IOException escapes unchecked but unchanged, so callers receive the original
			// exception even though no throws clause declares it.
			throw HTTPPost.<RuntimeException>rethrow(e);
		}
		return respText;
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
