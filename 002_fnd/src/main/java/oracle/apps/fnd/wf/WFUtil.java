/*
 * Sends a request to a server-side procedure and turns its reply into either silence or a visible
 * ErrorDialog. The request URL is the context's web agent address with the given suffix appended,
 * and the reply is read in the context's current language encoding. The three-argument handleUrl
 * does all the work and returns null on success. The four-argument form delegates to it and, only
 * on success, asks the given component to reload.
 */
package oracle.apps.fnd.wf;

import java.awt.Component;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import oracle.apps.fnd.common.VersionInfo;

/* Utility class. */
public class WFUtil extends WFBaseUtil
{
  public static final String RCS_ID =
    "$Header: WFUtil.java 120.4 2006/05/02 03:16:02 devthree ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.wf");

  // Handle the OWA calls.
  public static ErrorDialog handleUrl(Component c, Frame f,
                                      WFContext context, String urlString)
  {
    // Any dialog returned here has already been made visible, so this method only passes it on.
    ErrorDialog ed = handleUrl(f, context, urlString);

    // The component is cast to ReloadListener only on success, so it must implement that interface
    // or a ClassCastException is thrown.
    if (ed == null)
    {
      ((ReloadListener)c).reload();
      return null; // No errors, need to return immediately.
    }
    else
    {
      return ed;
    }
  }

  /**
   * Success means the first reply line equals exactly "ENG_API_SUCC:". Every other outcome builds
   * an ErrorDialog, shows it and returns it.
   */
  public static ErrorDialog handleUrl(Frame f, WFContext context,
                                      String urlString)
  {
    BufferedReader in = null;
    InputStream is = null;
    // The URL is declared outside the try so that error messages can append it.
    URL url = null;

    WFResourceManager wResStore = context.wResStore;

    ErrorDialog ed = null;

    try
    {
      // Submit the URL to the OWA.
      url = new URL(context.getWebAgent() + urlString);

      try
      {
        // Open the connection to the URL.
        URLConnection owa = url.openConnection();
        // Turning caching off makes each call reach the server rather than reuse an earlier reply.
        owa.setUseCaches(false);

        is = owa.getInputStream();
        in = new BufferedReader(new InputStreamReader
                                (is, context.getCurrLangCode()));

        // Get a success message or error message.
        String  fromServer = in.readLine();
        String  line;

        // A null first line means the reply was empty.
        if (fromServer == null)
        {
          ed = new ErrorDialog(f, context,
                               wResStore.getResourceText("WF", "WFMON_FAILED_TO_CALL_ENGINE"));
        ed.setVisible(true);
        }
        else if (fromServer.equals("ENG_API_SUCC:"))
        {
          // Successful.
        }
        else
        {
          // The remaining lines are joined without separators, so "ERR:" followed by "bad" becomes
          // "ERR:bad".
          line = fromServer;

          while (line != null)
          {
            line = in.readLine();
            if (line != null)
              fromServer += line;
          }

          ed = new ErrorDialog(f, context, fromServer);
          ed.setVisible(true);
        }
      }
      catch (IOException e)
      {
            ed = new ErrorDialog(f, context,
                                 wResStore.getResourceText("WF", "WFMON_IO_EXCEPTION_OWA") + url);
        ed.setVisible(true);
      }
      finally
      {
        try
        {
          // Only the raw stream is closed here, and a failure to close is ignored so that it
          // cannot replace the result.
          if (is != null)
            is.close();
        }
        catch (IOException ioe)
        {
        }
      }
    }
    catch (MalformedURLException e)
    {
      // The URL is still null here because its constructor threw.
      ed = new ErrorDialog(f, context,
                           wResStore.getResourceText("WF", "WFMON_MALFORED_URL") +
                           " " + url + wResStore.getResourceText("WF", "WFMON_PASSED_AS_ARG"));
      ed.setVisible(true);
    }

    return ed;
  }
}
