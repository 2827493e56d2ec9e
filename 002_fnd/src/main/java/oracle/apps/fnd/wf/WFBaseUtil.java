/*
 * Static helpers for an AWT workflow client: logging through the anonymous applet and apps logs,
 * font and text-width measurement, URL encoding, opening readers on URLs or connections,
 * converting Arabic-Indic digits and switching component cursors. Each fetchThuUrl variant opens a
 * stream and wraps it in a BufferedReader for the named Java charset. On an unknown charset it
 * logs the problem and calls a two-argument overload once with "8859_1", which does not retry
 * again. Overloads taking WFContext or WFResourceManager first record that fallback charset there.
 * I/O and null-pointer failures are logged and yield null, so callers must check the result.
 */
package oracle.apps.fnd.wf;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;

public class WFBaseUtil
{
  public static final String RCS_ID="$Header: WFBaseUtil.java 120.8.12020000.2 2015/07/28 08:34:00 wfdev ship $";
  /**
   * Evaluated once when the class initializes, registering RCS_ID with VersionInfo under the
   * package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");
  /**
   * Picks how the URL-based fetch overloads open connections: true routes through SessionManager,
   * false opens the URL directly with caching turned off.
   */
  private static boolean sessionCookieHttpOnlyFlag = false;

  /**
   * Only message is logged; location and srcModule are ignored.
   */
  public static void error(String message, String location, String srcModule)
  {
    error(message);
  }

  /** Writes the message to the log, printing it to the console
   * if logging fails.
   */
  public static void error( String message )
  {
    // The console fallback runs only when getting or writing the log throws; when STATEMENT level
    // is disabled, the message is dropped without output.
    try {
      AppletLog log = AppletLog.getAnonymousLog();
      if (log.isEnabled(AppletLog.STATEMENT))
        log.write(WFBaseUtil.class, message, AppletLog.STATEMENT);
    }
    catch (Exception e) {
      System.out.println( message );
    }
  }

  public static Font getPtSize( Font ft, int sizeInPt )
  {
    return (new Font( ft.getName(), ft.getStyle(), sizeInPt ));
  }

  public static Font getPlain( Font ft )
  {
    return (new Font( ft.getName(), ft.PLAIN, ft.getSize() ));
  }

  public static Font getBold( Font ft )
  {
    // Unlike getPlain, the size is fixed at 12 points rather than copied from ft.
    return (new Font( ft.getName(), ft.BOLD, 12 ));
  }

  public static String rtrimNext( StringTokenizer st )
  {
    String token;

    // Throws NoSuchElementException when the tokenizer is exhausted, and
    // StringIndexOutOfBoundsException on an empty token because the end index would be -1.
    token = st.nextToken();
    // chop off the last char
    return (token.substring(0, token.length()-1));
  }

  public static String blankString( String s, FontMetrics fm )
  {
    // Integer division rounds down, so a string 25 pixels wide with 4-pixel spaces yields 6
    // spaces; a zero-width space would throw ArithmeticException.
    int length = fm.stringWidth(s)/fm.stringWidth(" ");
    char ca[] = new char[length];
    int i;

    for( i=0; i<length; i++ ) ca[i] = ' ';

    return (new String( ca ) );
  }

  public static int wordSubstr( String s, int width, FontMetrics fm )
  {
    int length = s.length();

    // The result is a split index: the full length if s fits strictly inside width, otherwise the
    // index of the last space whose prefix fits, or -1 if none does.
    if( fm.stringWidth(s) < width ) return (length);

    while( true )
    {
      // Searches backward: for "ab cd ef" where only "ab cd" fits, the search from 8 finds 5 and
      // returns 5; had that prefix been too wide, the decrement would start the next search at 4
      // and find 2.
      length = s.lastIndexOf( " ", length );
      if( length == -1 )
        return (-1);
      if( fm.stringWidth( s.substring( 0, length ) ) < width )
        return (length);
      length--;
    }
  }

  public static void println( String s )
  {
  }

  public static String convertSpecialChars(String oldStr)
  {
    // varible to hold the new string
    String newStr = null;

    // nothing to convert for a null or empty string
    if (oldStr == null || oldStr.equals(""))
    {
      return "";
    }

    // Round-trips the text through the platform default charset: the writer encodes into baos and
    // toString decodes it back, then URLEncoder.encode, also using the default charset,
    // percent-encodes it and turns spaces into plus signs.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    OutputStreamWriter osw = new OutputStreamWriter(baos);

    // write the string to the OutputStreamWriter
    try {
      osw.write(oldStr, 0, oldStr.length());
    } catch (IOException e) {
      // A write failure is only logged; encoding continues with whatever reached baos.
      error("java.io.IOException in convertSpecChars");
    }
    try {
      // OutputStreamWriter buffers characters, so without this flush baos could be empty or
      // partial.
      osw.flush();
    } catch (IOException e){
      error("java.io.IOException in convertSpecChars");
    }

    newStr = URLEncoder.encode(baos.toString());

    // return the new string
    return newStr;
  }

  public static BufferedReader fetchThuUrl(URL url, String lang)
  {
    BufferedReader in = null;

    try {

      // error serves as the trace log here, recording the charset and URL at STATEMENT level.
      error(lang + " URL3= " + url.toString());
      URLConnection urlConn = null;

      if (sessionCookieHttpOnlyFlag)
      {
        urlConn = SessionManager.getSessionManager().getUrlConnection(url);
      }
      else
      {
        urlConn = url.openConnection();
        urlConn.setUseCaches(false);
      }

      // getInputStream sends the request; the charset name is checked only afterwards by the
      // InputStreamReader constructor, so an unknown name fails after the connection is open.
      InputStream is = urlConn.getInputStream();

      in = new BufferedReader(new InputStreamReader(is, lang));

    } catch (UnsupportedEncodingException e) {
      // Trimming lets a padded "8859_1" count as the fallback already tried, which ends the
      // recursion; any other name retries once.
      if (lang.trim().equals("8859_1"))
      {
        error("Bad url to fetch data from: " + e);
        error("Java Character Set is: " + lang);
      }
      else
      {
        error("Warning: exception happened using Java Characterset " + lang + " to fetch data. " + e);
        error("Now defaulting character set to 8859_1");
        // The retry reopens the URL, so a second request is made.
        return fetchThuUrl(url, "8859_1");
      }
    } catch (java.io.IOException e) {
      error("IOException while fetching data" + e);
      error("Java Character Set is:" + lang);
    } catch (java.lang.NullPointerException e) {
       // A null url, connection or lang ends here, and the method returns null.
       error("NullPointerException encountered in WFBaseUtil.fetchThuUrl");
    }

    return in;
  }

  public static BufferedReader fetchThuUrl(URLConnection urlConn, String lang)
  {
    BufferedReader in = null;

    try {

      // Skipping setUseCaches when caching is already off matters on the charset retry: the
      // connection is open by then, and URLConnection.setUseCaches throws IllegalStateException on
      // an open connection.
      if (urlConn.getUseCaches())
        urlConn.setUseCaches(false);

      InputStream is = urlConn.getInputStream();

      in = new BufferedReader(new InputStreamReader(is, lang));

    } catch (UnsupportedEncodingException e) {
      if (lang.trim().equals("8859_1"))
      {
        error("Bad url to fetch data from: " + e);
        error("Java Character Set is: " + lang);
      }
      else
      {
        error("Warning: exception happened using Java Characterset " + lang + " to fetch data. " + e);
        error("Now defaulting character set to 8859_1");
        // Reuses the same connection, so its input stream is requested a second time.
        return fetchThuUrl (urlConn, "8859_1");
      }
    } catch (java.io.IOException e) {
      error("IOException while fetching data" + e);
      error("Java Character Set is:" + lang);
    } catch (java.lang.NullPointerException e) {
     error("NullPointerException encountered in WFBaseUtil.fetchThuUrl");
    }

    return in;
  }

  public static BufferedReader fetchThuUrl(URL url, String lang, WFContext wfCont)
  {
    BufferedReader in = null;

    try {

      error(lang + " URL2 : " + url.toString());
      URLConnection urlConn = null;

      if (sessionCookieHttpOnlyFlag)
      {
        urlConn = SessionManager.getSessionManager().getUrlConnection(url);
      }
      else
      {
        urlConn = url.openConnection();
        urlConn.setUseCaches(false);
      }

      InputStream is = urlConn.getInputStream();

      in = new BufferedReader(new InputStreamReader(is, lang));

    } catch (UnsupportedEncodingException e) {
      if (lang.trim().equals("8859_1"))
      {
        error("Bad url to fetch data from: " + e);
        error("Java Character Set is: " + lang);
      }
      else
      {
        error("Warning1: exception happened using Java Characterset " + lang + " to fetch data. " + e);
        error("Now defaulting character set to 8859_1");
        // The context is updated before the retry so it reflects the charset actually used; the
        // two-argument overload does not touch it again.
        wfCont.setCurrLangCode("8859_1");
        return fetchThuUrl (url, "8859_1");
      }
    } catch (java.io.IOException e) {
      error("IOException while fetching data" + e);
      error("Java Character Set is:" + lang);
    } catch (java.lang.NullPointerException e) {
      error("NullPointerException encountered in WFBaseUtil.fetchThuUrl");
    }

    return in;
  }

  public static BufferedReader fetchThuUrl(URLConnection urlConn, String lang, WFContext wfCont)
  {
    BufferedReader in = null;

    try {

      // Caching is always cleared here, so the connection passed in must not be open yet.
      urlConn.setUseCaches(false);

      InputStream is = urlConn.getInputStream();

      in = new BufferedReader(new InputStreamReader(is, lang));

    } catch (UnsupportedEncodingException e) {
      if (lang.trim().equals("8859_1"))
      {
        error("Bad url to fetch data from: " + e);
        error("Java Character Set is: " + lang);
      }
      else
      {
        error("Warning1: exception happened using Java Characterset " + lang + " to fetch data. " + e);
        error("Now defaulting character set to 8859_1");
        wfCont.setCurrLangCode("8859_1");
        // The retry goes to the two-argument overload, whose getUseCaches check avoids calling
        // setUseCaches again on the now-open connection.
        return fetchThuUrl (urlConn, "8859_1");
      }
    } catch (java.io.IOException e) {
      error("IOException while fetching data" + e);
      error("Java Character Set is:" + lang);
    } catch (java.lang.NullPointerException e) {
      error("NullPointerException encountered in WFBaseUtil.fetchThuUrl");
    }

    return in;
  }


  /**
   * Unlike the other connection overloads, this one does not call setUseCaches before reading. The
   * charset retry still goes through fetchThuUrl(URLConnection, String), which calls it only when
   * caching is still on.
   */
  public static BufferedReader fetchThuUrlPost(URLConnection urlConn, String lang, WFContext wfCont)
  {
    BufferedReader in = null;

    try {


      InputStream is = urlConn.getInputStream();

      in = new BufferedReader(new InputStreamReader(is, lang));

    } catch (UnsupportedEncodingException e) {
      if (lang.trim().equals("8859_1"))
      {
        error("Bad url to fetch data from: " + e);
        error("Java Character Set is: " + lang);
      }
      else
      {
        error("Warning1: exception happened using Java Characterset " + lang + " to fetch data. " + e);
        error("Now defaulting character set to 8859_1");
        wfCont.setCurrLangCode("8859_1");
        return fetchThuUrl (urlConn, "8859_1");
      }
    } catch (java.io.IOException e) {
      error("IOException while fetching data" + e);
      error("Java Character Set is:" + lang);
    } catch (java.lang.NullPointerException e) {
      error("NullPointerException encountered in WFBaseUtil.fetchThuUrl");
    }

    return in;
  }

  public static BufferedReader fetchThuUrl(URL url, String lang, WFResourceManager resourceMan)
  {
    BufferedReader in = null;

    try {

      error(lang + " URL1 = " + url.toString());
      URLConnection urlConn = null;

      if (sessionCookieHttpOnlyFlag)
      {
        urlConn = SessionManager.getSessionManager().getUrlConnection(url);
      }
      else
      {
        urlConn = url.openConnection();
        urlConn.setUseCaches(false);
      }

      InputStream is = urlConn.getInputStream();

      in = new BufferedReader(new InputStreamReader(is, lang));

    } catch (UnsupportedEncodingException e) {
      if (lang.trim().equals("8859_1"))
      {
        error("Bad url to fetch data from:" + e);
        error("Java Character Set is:" + lang);
      }
      else
      {
        error("Warning2: exception happened using Java Characterset " + lang + " to fetch data. " + e);
        error("Now defaulting character set to 8859_1");
        // The resource manager is switched to 8859_1 before retrying, mirroring the WFContext
        // overload.
        resourceMan.setLang("8859_1");
        return fetchThuUrl (url, "8859_1");
      }
    } catch (java.io.IOException e) {
        error("IOException while fetching data" + e);
        error("Java Character Set is:" + lang);
    } catch (java.lang.NullPointerException e) {
       error("NullPointerException encountered in WFBaseUtil.fetchThuUrl");
    }

    return in;
  }

  public static BufferedReader fetchThuUrl(URLConnection urlConn, String lang, WFResourceManager resourceMan)
  {
    BufferedReader in = null;

    try {

      // As in the WFContext overload, the connection must not be open yet when caching is cleared.
      urlConn.setUseCaches(false);

      InputStream is = urlConn.getInputStream();

      in = new BufferedReader(new InputStreamReader(is, lang));

    } catch (UnsupportedEncodingException e) {
      if (lang.trim().equals("8859_1"))
      {
        error("Bad url to fetch data from:" + e);
        error("Java Character Set is:" + lang);
      }
      else
      {
        error("Warning2: exception happened using Java Characterset " + lang + " to fetch data. " + e);
        error("Now defaulting character set to 8859_1");
        resourceMan.setLang("8859_1");
	return fetchThuUrl (urlConn, "8859_1");
      }
    } catch (java.io.IOException e) {
        error("IOException while fetching data" + e);
	error("Java Character Set is:" + lang);
    } catch (java.lang.NullPointerException e) {
       error("NullPointerException encountered in WFBaseUtil.fetchThuUrl");
    }

    return in;
  }


  /**********************************************************************
  * Opens an input stream on the given URL, logging each step.
  **********************************************************************/
  public static InputStream fetchThuUrl2(URL url,
                         String lang)
  {
    InputStream in = null;

    try {
      // The standard http.proxyPort property is read only to log whether a proxy is configured; it
      // does not change how the connection is made.
      String proxyPort = System.getProperty("http.proxyPort");
      if (proxyPort == null || proxyPort.equals("") ) {
          logMessage("NO Proxy is being used");

      }
      else {
          logMessage("proxyPort used: " + proxyPort);

      }
      logMessage("URL = " + url.toString());

      // Unlike the fetchThuUrl URL overloads, this ignores sessionCookieHttpOnlyFlag and returns
      // the raw stream, so lang appears only in the failure log.
      URLConnection urlConn = url.openConnection();
      logMessage("Done openConnection");

      logMessage("String representation of urlConn: " + urlConn.toString());

      urlConn.setUseCaches(false);
      logMessage("Done setUseCaches");

      in = urlConn.getInputStream();
      if (in != null) {
        logMessage("Input Stream returned is not null");
      }
      else
      {
        logMessage("NULL input stream");
      }
      logMessage("Done getInputStream");
    } catch (IOException e) {
        // Only IOException is handled; the failure is logged through logMessage rather than error,
        // and null is returned.
        logMessage("Bad url to fetch data from:" + e);
        logMessage("Java Character Set is:" + lang);

    }
    return in;
 }

  public static InputStream fetchThuUrl2(URLConnection urlConn, String lang)
  {
    InputStream in = null;

    try {

      // Caching is cleared first, so the connection must not be open yet; failures return null.
      urlConn.setUseCaches(false);

      in = urlConn.getInputStream();

    } catch (IOException e) {
        error("Bad url to fetch data from:" + e);
        error("Java Character Set is:" + lang);
    }
    return in;
  }


  public static String fixArabicNumericsfor8859_6(String strToBeFixed) {


    // A null argument throws NullPointerException here.
    int length = strToBeFixed.length();

    char charArray[] = new char[length];

    strToBeFixed.getChars(0, length, charArray, 0);

    for (int i = 0; i < length ; i++) {


      // Maps the Arabic-Indic digits U+0660 to U+0669 onto ASCII '0' to '9', so U+0661 followed by
      // U+0662 becomes "12"; every other character is copied unchanged.
      switch (charArray[i]) {

      case (char)0x0669 : charArray[i] = '9';
                      break;
      case (char)0x0668 : charArray[i] = '8';
                      break;
      case (char)0x0667 : charArray[i] = '7';
                      break;
      case (char)0x0666 : charArray[i] = '6';
                      break;
      case (char)0x0665 : charArray[i] = '5';
                      break;
      case (char)0x0664 : charArray[i] = '4';
                      break;
      case (char)0x0663 : charArray[i] = '3';
                      break;
      case (char)0x0662 : charArray[i] = '2';
                      break;
      case (char)0x0661 : charArray[i] = '1';
                      break;
      case (char)0x0660 : charArray[i] = '0';
                      break;
      }
    }
    return (new String(charArray));
  }


  public static void setCursorBusy (Component c) {

    setCursor (c, Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));

  }

  public static void setCursorDefault (Component c) {

    setCursor (c, Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));

  }

  /**
   * Restore the cursor back the given component to its default predefined cursor.
   * @param c     Component whose cursor needs to be set.
   */
  public static void resetCursor(Component c)
  {
    // Same effect as setCursorDefault.
    setCursor (c, Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
  }

  public static void setCursor (Component c, Cursor cursor) {

    c.setCursor(cursor);
    // Toolkit.sync pushes pending display state out at once, so the cursor change shows without
    // waiting for later event processing.
    c.getToolkit().sync();

  }
  /**
   * Writes the message to the anonymous log if logging is enabled.
   */
  public static void logMessage(String message)
  {
    // Unlike error, this uses AppsLog and drops the message without any output if logging throws.
    try
    {
      AppsLog log = AppsLog.getAnonymousLog();
      if (log.isEnabled(AppsLog.STATEMENT)) {
        log.write(WFBaseUtil.class, message, AppsLog.STATEMENT);
      }
    } catch (Exception e) {
    }
  }
  public static void logException(Exception e)
  {
    try
    {

      // Passes the exception object itself to the log; any failure while logging is swallowed.
      AppsLog log = AppsLog.getAnonymousLog();
      if (log.isEnabled(AppsLog.STATEMENT))
      {
        log.write(WFBaseUtil.class, e, AppsLog.STATEMENT);
      }
    } catch (Exception ex) {
    }
  }

}
