/*
 * Requests one URL on its own thread and records the HTTP response code, or the exception raised
 * while opening the connection or reading the status. A caller constructs it with the URL, starts
 * it, and reads getResponseCode and getException after the thread has finished, for example after
 * join. The response code stays -1 when the request fails before a status is read.
 */
package oracle.apps.fnd.oam.concprogs.dashboard;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Reads a URL. Kind of like ping, but ok, it's the web...
 */
public class URLPing extends Thread
{
    public static final String RCS_ID = "$Header: URLPing.java 120.1 2005/10/13 08:13:56 devuser2 noship $";

    // task member variables
    private String mURL = null;

    /**
     * Stays -1 until readURL obtains a status; a caught exception leaves it at -1.
     */
    private int mResponseCode = -1;
    private StringBuffer mURLContents = null;

    /**
     * Holds the MalformedURLException or IOException caught in run; it stays null when the status
     * was read.
     */
    private Exception mException = null;

    public URLPing(String url)
    {
        this.mURL = url;

        this.mURLContents = new StringBuffer();
    }

    public int getResponseCode()
    {
        return this.mResponseCode;
    }

    public String getURL()
    {
        return this.mURL;
    }

    public Exception getException()
    {
        return this.mException;
    }

    @Override
    public void run()
    {
        try
        {
          readURL();
        }
        catch(MalformedURLException e)
        {
          Logger.print_stack_trace(e);
          this.mException = e;
        }
        catch(IOException e)
        {
          Logger.print_stack_trace(e);
          this.mException = e;
        }
    }

    /**
     * getResponseCode sends the request and reads only the status line; the response body is never
     * read.
     */
    private void readURL() throws MalformedURLException, IOException
    {
      URL url = new URL(this.mURL);
      HttpURLConnection con = (HttpURLConnection) url.openConnection();
      this.mResponseCode = con.getResponseCode();

      Logger.systemOutPrintln("URL: " + this.mURL);

      Logger.systemOutPrintln("Response Code: " + this.mResponseCode);
      Logger.systemOutPrintln("Response Message: " + con.getResponseMessage());
    }

}
