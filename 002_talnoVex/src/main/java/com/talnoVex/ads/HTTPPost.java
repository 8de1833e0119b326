/*
 * Sends one POST request and returns a single response header. A single lazily created instance is
 * handed out by instanse(), and ConfigValue.SmId must be assigned first because it is sent as a
 * header. The whole response body is read before the header is returned, and every exception,
 * including checked ones, reaches the caller unchanged.
 */
package com.talnoVex.ads;

import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Posts a request to the given URL and returns the "VservAppAdsEnabled" response header.
 */
public class HTTPPost
{
    private static HTTPPost instance;
    /**
     * Creates the instance on the first call and returns the same object afterwards.
     */
    public static HTTPPost instanse()
    {
        if(instance == null)
        {
            instance = new HTTPPost();
        }
        return instance;
    }

    public String  HttpByPost(String toUrl)
    {
        try
        {
            HttpConnection c = null;
            InputStream is = null;
            OutputStream os = null;
            try
            {
                c = (HttpConnection)Connector.open(toUrl);
                c.setRequestMethod(HttpConnection.POST);
                c.setRequestProperty("smAppId", ConfigValue.SmId);
                c.setRequestProperty("RequestCode", "get");

                // The output stream is opened but nothing is written to it, so the POST goes out
                // with an empty body.
                os = c.openOutputStream();
                StringBuffer b = new StringBuffer();


                is = c.openDataInputStream();
                int ch;
                // The body is consumed to its end, and the header is read only after that.
                while ((ch = is.read()) != -1)
                {
                    b.append( (char) ch);
                }
                return c.getHeaderField("VservAppAdsEnabled");
            }
            finally
            {
                // Streams are closed before the connection, whether the request succeeded or
                // threw.
                if (is != null)
                {
                    is.close();
                }
                if (os != null)
                {
                    os.close();
                }
                if (c != null)
                {
                    c.close();
                }
            }
        }
        catch(Throwable t)
        {
            // IOException and other checked exceptions leave this method undeclared, so callers
            // must catch them on their own.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Because the cast is erased, the original object is thrown as it is; the RuntimeException
        // return type only lets a caller write "throw sneakyThrow(t)" so the compiler sees the
        // method end.
        throw (T) thrown;
    }
}
