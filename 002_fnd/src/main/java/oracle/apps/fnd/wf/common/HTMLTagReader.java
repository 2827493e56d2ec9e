package oracle.apps.fnd.wf.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 *<p>HTMLTagReader is the main engine of the reading tag from an HTML stream.</p>
 *
 * <p>
 * Using the parseHtml() method, tags within the HTML stream are only read.  When
 * a tag matches a HTMLTagFilter of a listener added through addTagEventListener(), a tagFound()
 * event is fired for the listener.
 * </p>
 *
 *<p>
 * As HTML stream is parsed, it is also stored in a temporary cache.
 * </p>
 *
 *<p>
 * HTTP connections and HTML content type/codeset are determined in initialize().
 * </p>
 *
 *<p>
 * Information may be retrieved from the Tag event, or from the retrieved HTML content.
 * </p>
 *
 **/
public class HTMLTagReader
{
  public static final String RCS_ID="$Header: HTMLTagReader.java 120.7.12020000.5 2016/06/17 12:21:03 jsmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

  /**
   * Prefix for messages from this class.
   */
  private static final String CLASS_PREFIX = HTMLTagReader.class.getName() + ".";

  private static int URL_TIMEOUT=120;
  private BufferedReader mInReader = null;
  private URL mHtmlURL;
  private java.lang.StringBuffer mCache;
  private java.lang.StringBuffer mTagCache;
  private ArrayList mListeners;
  private Log mLog;

  // To store the HTTPClientObject
  private HTTPClient_2 mHttpClient;
  private StringBuffer mResponseDetails;
  /**
   * Static, so every HTMLTagReader shares this one lock and only one initialize() runs at a time
   * across all instances.
   */
  private final static Object mGateKeeper="GateKeeper";

  public HTMLTagReader(Log log) {
    mLog = log;
    mListeners = new ArrayList();
    mHttpClient = new HTTPClient_2();
  }

  /**
   * Intialize the HTTPClient object with a new URL
   * @param aHtmlURL URL
   * @param aWebSession WebSession
   * @param aUseSession boolean
   * @param urlTimeout Timeout in seconds
   * @param proxyHost proxy server to use.
   * @throws IOException
   * @throws NoRouteToHostException
   * @throws HTTPClientException
   */
  void initialize(URL aHtmlURL, WebSession aWebSession, boolean aUseSession, int urlTimeout, String proxyHost) throws IOException,
     NoRouteToHostException, HTTPClientException
  {
    getLog().write(this, "Initializing (Synchronized)", Log.STATEMENT);

    synchronized(mGateKeeper)
    {
      if (aUseSession)
      {
        // When the session was recreated, discard all the cookies so that
        // only the new session id is used.
        if(aWebSession.isSessionRecreated())
        {
          getLog().write(this, "Discarding cookies since session was recreated", Log.STATEMENT);
          if(mHttpClient != null)
          {
            mHttpClient.discardAllCookies();
          }
          // Clearing the flag means cookies are discarded only once per recreation.
          aWebSession.setSessionRecreated(false);
        }

        getLog().write(this, "SESSION ID {" + aWebSession.getCurrentSessionId() + "}", Log.STATEMENT);
        // From here on the MACed URL replaces the caller's URL for the connection, the cookie host
        // and getURL().
        mHtmlURL = new URL(aWebSession.getMacUrl(aHtmlURL.toString(), mHttpClient));
        getLog().write(this, "initialize(URL, WebSession, boolean, int) MACed URL {" + mHtmlURL + "}", Log.STATEMENT);
      }
      else
      {
        mHtmlURL = aHtmlURL;
      }

      // The cache is reset before any request, so content from a previous fetch is never kept,
      // even if this call throws.
      mCache = new java.lang.StringBuffer();

      if (mHttpClient.isInitialized() == false)
      {
        throw new IOException("HTTPClient has not been initialized {" + HTTPClient_2.mInitMessage + "}");
      }

      String headerName = null;
      String funcName = null;

      // Create a Connection
      funcName = "Start";

      funcName = "Creating new connection and setting timeout";
      // Seconds are converted to milliseconds, e.g. 120 becomes 120000.
      mHttpClient.newHTTPConnection(mHtmlURL, ( urlTimeout * 1000), proxyHost);

      funcName = "Setting cookie policy handler";
      mHttpClient.setCookiePolicyHandler();

      // Pass the session cookie with the GET request.
      if(aUseSession)
      {
        String[] sessionCookie = aWebSession.getSessionCookie();
        if (sessionCookie != null)
        {
          funcName = "Adding cookie to the call";
          mHttpClient.addCookie(sessionCookie[0], sessionCookie[1], mHtmlURL.getHost(), "/", null, false);
        }
        else
        {
          getLog().write(this, "initialize(URL, WebSession, boolean, int) webSession.getSessionCookie() returning null.", Log.STATEMENT);
        }
      }

      // Issue the request
      funcName = "Executing HTTPConnection.Get( URL{" + mHtmlURL.toString() + "} FILE {" + mHtmlURL.getFile()+ "})";
      mHttpClient.HTTPConnectionGet(mHtmlURL.getFile());

      funcName = "Getting the response headers for URL{" + mHtmlURL.toString() + "} FILE {" + mHtmlURL.getFile()+ "}";
      mResponseDetails = new StringBuffer();
      // read the headers
      Enumeration headerNames = mHttpClient.listHeaders();

      mResponseDetails.append("Headers ");
      // Go thru the list of headers and record their values.
      while (headerNames.hasMoreElements())
      {
        headerName = headerNames.nextElement().toString();
        mResponseDetails.append("{" + headerName + "=" + mHttpClient.getHeader(headerName) + "}");
      }

      getLog().write(this, "initialize(URL, WebSession, boolean, int)  HttpResponse Headers' value {" + mResponseDetails + "}", Log.STATEMENT);

      // This is appended after the log line, so the logged text has only headers and the exception
      // message has the status as well.
      mResponseDetails.append(" Response Code {" + mHttpClient.getResponseStatusCode() + "} Reason Line{" + mHttpClient.getResponseReasonLine() + "}");
      funcName = "Getting the response code for URL{" + mHtmlURL.toString() + "} FILE {" + mHtmlURL.getFile()+ "}";
      // Any status of 300 or more fails, redirects included; a 3xx response is not followed here.
      if (mHttpClient.getResponseStatusCode() >= 300)
      {
        getLog().write(this, "initialize(URL, WebSession, boolean, int) HTTP Request error when performing {" + funcName + "} Response Details {" + mResponseDetails + "}", Log.ERROR);
        throw new HTTPClientException("HTTP Request error when performing {" + funcName + "} Response Details {" + mResponseDetails + "}");
      }

      // Now read the response content
      funcName = "Getting the input stream";
      InputStream inStream = mHttpClient.getResponseInputStream();
      funcName = "Getting the document content-type and encoding";
      String contentType = mHttpClient.getHeader("Content-Type");
      String urlCharset = null;
      if (contentType != null)
      {
        urlCharset = mHttpClient.getParameter("charset", contentType);
      }

      if (urlCharset == null)
      {
        // This default is used when Content-Type is absent or has no charset parameter.
        urlCharset = "ISO-8859-1";
      }

      getLog().write(this, "initialize(URL, WebSession, boolean, int) Document content type and codeset {" + contentType + "} {" + urlCharset + "}", Log.STATEMENT);

      // An unknown charset name throws UnsupportedEncodingException, which is an IOException.
      InputStreamReader reader = new InputStreamReader(inStream, urlCharset);
      mInReader = new BufferedReader(reader);

      mGateKeeper.notifyAll();
    } // synchronized block

    getLog().write(this, "Initialized (Synchronized)", Log.STATEMENT);
  }

  /**
   * Release the current stream and tag cache.
   */
  public void release()
  {
    if(mListeners != null)
    {
      mListeners.clear();
      // After release(), adding or firing listeners throws NullPointerException, and so does
      // initialize(), because mHttpClient is null.
      mListeners = null;
    }

    if (mInReader != null)
    {
      try { close(); }
      catch(IOException ioe) {}
      mInReader = null;
    }

    mHttpClient = null;
  }

  /**
   * Retrieve next tag or null when End-of-Stream
   */
  private String nextTag() throws IOException
  {
    int ch;

    while((ch = mInReader.read()) != -1)
    {
      char c = (char)ch;

      // The '<' is not added to mCache here because readTag() puts it at the start of the tag
      // text.
      if (c == '<') return readTag();

      // If this is a content, append it to the main cached html
      mCache.append(c);
    }
    return null;
  }

  /**
   * Close the url connections
   */
  private void close() throws IOException
  {
    if (mInReader != null) mInReader.close();
  }

  /**
   * <p>Read tag until closing bracket.</p>
   *
   * The starting bracket has already been read.
   */
  private String readTag() throws IOException
  {
    java.lang.StringBuffer sb = new java.lang.StringBuffer("<");
    int ch = '<';

    // ch starts as '<' so the first read happens, and '>' is tested before the next read, so
    // reading stops right after '>' is appended. At end of stream an unclosed tag is returned as
    // read so far.
    while((ch != '>') && ((ch = mInReader.read()) != -1))
    {
      sb.append((char)ch);
    }
    mTagCache = sb;
    // Listeners are notified before the tag is added to mCache, so during tagFound() getCache()
    // ends just before this tag, while getTagCache() holds the tag itself.
    fireTagEvent(new HTMLTag(mTagCache.toString()));

    // If this is a tag, append it to the main cached html
    mCache.append(mTagCache.toString());

    return mTagCache.toString();
  }

  private final static String filterValue(String value)
  {
    java.lang.StringBuffer sb = new java.lang.StringBuffer();

    for(int i = 0; i < value.length(); i++)
    {
      // Each whitespace character becomes exactly one space, so the length is unchanged and match
      // positions line up with the original target.
      if (Character.isWhitespace(value.charAt(i)))
      {
        sb.append(" ");
      }
      else
      {
        sb.append(value.charAt(i));
      }
    }
    return sb.toString();
  }

  /**
   * Retrieve attribute value from tag text.
   */
  public static String getAttribute(String target, String attrName)
  {
    // A null target gives null. A null attrName throws NullPointerException.
    if (target == null) return null;

    RE regexp = null;
    attrName = attrName.toUpperCase();
    // Matching is done on an upper-cased copy; the value is taken from the original text.
    String upperTarget = filterValue(target.toUpperCase());
    try
    {
      // The quoted form is tried first, and the value keeps its original case, e.g. HREF in <a
      // href="X.htm"> gives X.htm.
      regexp = new RE("(^|[\\s\"'])" + attrName + "\\s*?=\\s*?\"([^\"]*)\"", RE.MATCH_CASEINDEPENDENT);

      if (regexp.match(upperTarget))
      {
        return target.substring(regexp.getParenStart(2), regexp.getParenEnd(2));
      }
      else
      {
        // This is the unquoted fallback, e.g. <img src=a.gif> gives a.gif. Single quotes are not
        // treated as delimiters, so src='a.gif' gives 'a.gif'.
        regexp = new RE("(^|[\\s\"'])" + attrName + "\\s*=\\s*([^\\s>]+)\\s*?", RE.MATCH_CASEINDEPENDENT);
        if (regexp.match(upperTarget))
        {
          return target.substring(regexp.getParenStart(2), regexp.getParenEnd(2));
        }
      }
    }
    catch (RESyntaxException e)
    {
      // A name that yields an invalid pattern returns null instead of throwing.
      return null;
    }

    return null;
  }

  /**
   *  Return the content URL
   */
  URL getURL()
  {
    return mHtmlURL;
  }


  /* -- Listener Functionalities -- */

  public final void addTagEventListener(HTMLTagEventListener aHTMLTagEventListener)
  {
    mListeners.add(aHTMLTagEventListener);
  }

  public final void removeTagEventListener(HTMLTagEventListener aHTMLTagEventListener)
  {
    mListeners.remove(aHTMLTagEventListener);
  }

  public void fireTagEvent(HTMLTag aHTMLTag) throws IOException
  {
    // Each listener gets at most one event per tag, however many of its filters match. A listener
    // with a null filter iterator is never notified, and an exception from tagFound() stops the
    // parse.
    for(Iterator i = mListeners.iterator(); i.hasNext();)
    {
      HTMLTagEventListener listener = (HTMLTagEventListener)i.next();

      Iterator htmlFilters = listener.getHTMLTagFilters();
      if (htmlFilters != null)
      {
        while (htmlFilters.hasNext())
        {
          HTMLTagFilter filter = (HTMLTagFilter)htmlFilters.next();
          if (filter.match(aHTMLTag))
          {
            listener.tagFound(new HTMLTagEvent(this, aHTMLTag));
            break;
          }
        }
      }
    }
  }

  public void parseHtml() throws IOException
  {
    try
    {
      String tag;
      while ((tag = nextTag()) != null)
      {
        // tag events are fired while reading
      }
    }
    finally
    {
      // The reader is closed even when a listener throws, so each initialize() supports a single
      // parse.
      close();
    }
  }

  void resetCache()
  {
    mCache = new java.lang.StringBuffer();
  }

  /**
   * Return the content cache.
   */
  public java.lang.StringBuffer getCache()
  {
    return mCache;
  }

  /**
   * Sets the tag cache to the specific value.
   */
  public void setTagCache(StringBuffer aTagCache)
  {
    this.mTagCache = aTagCache;
  }

  /**
   * Returns the tag cache. At any point, internal tag-specific cache is stored here so that
   * it can be accessed by classes.
   */
  public java.lang.StringBuffer getTagCache()
  {
    return mTagCache;
  }

  /**
   * Gets the response status details - the status code and other headers present in the connection
   */
  public StringBuffer getResponseDetails()
  {
    return mResponseDetails;
  }

  private Log getLog()
  {
    return mLog;
  }
}
