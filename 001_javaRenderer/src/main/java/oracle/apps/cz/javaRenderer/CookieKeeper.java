/*
 * Keeps session cookies in insertion order and attaches them to URL connections it opens. On a 1.5
 * Java plugin, detected in the constructor, cookies are left to default handling and
 * openConnection only opens the connection. Otherwise it sends all stored cookies as one Cookie
 * header. When none are stored yet, it stores the response's Set-Cookie header instead.
 * checkForMac must be called before openConnection for the Mac rule to apply, since nothing else
 * sets mIsMacTrue.
 */
package oracle.apps.cz.javaRenderer;

import com.objectspace.jgl.OrderedMap;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

public class CookieKeeper
{
  public static final String RCS_ID = "$Header: CookieKeeper.java 120.4.12020000.2 2015/12/15 09:34:38 bjones ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: CookieKeeper.java 120.4.12020000.2 2015/12/15 09:34:38 bjones ship $", "oracle.apps.cz.javaRenderer");

  OrderedMap m_cookies;
  /**
   * Set to false when no cookie is stored and the response has no Set-Cookie header, meaning the
   * cookie must come from the response content.
   */
  protected boolean m_fromHeader = true;
  private boolean mIsMacTrue = false;

  private boolean mIsSSLModeTrue = false;

  private String m_plugin = null;

  private boolean m_useDefaultCookieHandling = false;

  public CookieKeeper()
  {
    this.m_cookies = new OrderedMap();
    this.m_plugin = checkPlugin();
  }

  private String checkPlugin()
  {
    String plugin = null;
    try {
      // A restricted applet may be refused this property. In that case the keeper keeps its own
      // cookie handling and the method returns null.
      plugin = System.getProperty("javaplugin.version");
    }
    catch (Exception e) {
      this.m_useDefaultCookieHandling = false;
      CfgClientApplet.logOutput(this, e.getMessage());
      CfgClientApplet.logOutput(this, "cannot read System property javaplugin.version, continue to use CookieKeeper");
      return plugin;
    }

    CfgClientApplet.logOutput(this, "using plugin:" + plugin);

    if (plugin != null && plugin.startsWith("1.5")) {
      this.m_useDefaultCookieHandling = true;
      CfgClientApplet.logOutput(this, "Resort to default cookie handling");
    }
    else {
      this.m_useDefaultCookieHandling = false;
      CfgClientApplet.logOutput(this, "Continue to use CookieKeeper");
    }

    return plugin;
  }

  public URLConnection openConnection(URL url)
    throws IOException
  {
    // Set for any https URL and never reset, so isSSLMode stays true after the first https
    // connection.
    if (url.getProtocol().equals("https"))
    {
      this.mIsSSLModeTrue = true;
    }
    String cookieList = null;
    URLConnection connection = null;
    connection = url.openConnection();
    // Cookie handling runs unless default handling was chosen. On a detected Mac it runs only for
    // plain http URLs.
    if ((!this.m_useDefaultCookieHandling) && ((!isMacTrue()) || (url.getProtocol().equals("http"))))
    {
      Enumeration e = this.m_cookies.keys();
      while (e.hasMoreElements()) {
        String key = (String)e.nextElement();
        String val = (String)this.m_cookies.get(key);

        String item = key + "=" + val;

        // Pairs are joined with "; ", so stored a=1 and b=2 give "a=1; b=2".
        if (cookieList == null)
        {
          cookieList = item;
        }
        else {
          cookieList = cookieList + "; " + item;
        }

      }

      if (cookieList != null)
      {
        connection.setRequestProperty("Cookie", cookieList);
      }

      if (cookieList == null) {
        // Reading a header field makes the connection contact the server, so this is done only
        // when there were no cookies to send.
        String setCookie = connection.getHeaderField("Set-Cookie");
        if (setCookie == null) {
          CfgClientApplet.logOutput(this, "Using cookie from the response content");
          this.m_fromHeader = false;
        }
        else
        {
          addCookie(setCookie);
          this.m_fromHeader = true;

          CfgClientApplet.logOutput(this, "Using cookie from header field");
        }
      }
    }

    return connection;
  }

  void checkForMac()
  {
    try {
      String osName = System.getProperty("os.name");
      CfgClientApplet.logOutput(this, "Using Operating System : " + osName);
      if ((osName != null) && (osName.startsWith("Mac")))
      {
        String versionNumber = System.getProperty("mrj.version");
        if ((versionNumber != null) && (versionNumber.startsWith("2")))
        {
          CfgClientApplet.logOutput(this, "Using mrj version : " + versionNumber);
          this.mIsMacTrue = true;
        }
      }
    }
    catch (Exception e)
    {
      CfgClientApplet.logOutput(this, "cannot read System property due to security reasons, hence using regular URLConnection object");
    }
  }

  public boolean isMacTrue()
  {
    return this.mIsMacTrue;
  }

  public boolean isSSLMode()
  {
    return this.mIsSSLModeTrue;
  }

  /**
   * Splits the header on ';' and each part on '=', storing consecutive name and value tokens. For
   * example "a=1; path=/" stores "a" with "1" and " path" with "/", keeping the leading space.
   */
  void addCookie(String cookieHeader)
  {
    StringTokenizer totalTokens = new StringTokenizer(cookieHeader, ";");
    while (totalTokens.hasMoreElements())
    {
      String subString = (String)totalTokens.nextElement();
      StringTokenizer st = new StringTokenizer(subString, "=");
      while (st.hasMoreElements())
        addCookieIteratively(st);
    }
  }

  /**
   * Takes the next two tokens as name and value. If only one token remains, the exception is
   * caught and that lone token is not stored; "a=b=c" stores "a" with "b" and drops "c".
   */
  void addCookieIteratively(StringTokenizer st)
  {
    try {
      String k = (String)st.nextElement();
      String v = (String)st.nextElement();
      this.m_cookies.put(k, v);
    }
    catch (NoSuchElementException localNoSuchElementException)
    {
    }
  }

  /**
   * Returns the map this keeper holds, so changes made by the caller affect later requests.
   */
  public OrderedMap getCookies()
  {
    return this.m_cookies;
  }
}
