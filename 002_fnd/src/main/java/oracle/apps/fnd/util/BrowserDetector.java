package oracle.apps.fnd.util;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;

/******************************************************************
 * This class will extract information in a more easily-digested format
 * from two <tt>HTTP</tt> request headers: <code>User-Agent</code>,
 * <code>Accept-Language</code>.
 * <p>
 * It will extract the following:
 * <ul>
 * <li> Browser and version, OS version
 * <li> The user's preferred language(s)
 * </ul>
 * The information extracted will be helpful to the Pages team in deciding
 * whether to render in <tt>HTML</tt> or <tt>XHTML</tt>, and
 * which CSS style to use. Note that in rare cases it may be impossible
 * to determine the browser value; use the <code>getBrowser()</code>
 * method to check for that.
 */

public class BrowserDetector {

  public static final String RCS_ID = "$Header: BrowserDetector.java 120.2.12020000.7 2021/05/20 19:17:35 dev2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /**
   * Codes returned by getBrowser. Detection sets exactly one of them, or leaves BROWSER_UNKNOWN.
   */
  public static final int BROWSER_UNKNOWN  = 0;
  public static final int BROWSER_NETSCAPE = 1;
  public static final int BROWSER_IE       = 2;
  public static final int BROWSER_MOZZILA  = 3;
  public static final int BROWSER_FIREFOX  = 4;
  public static final int BROWSER_SAFARI   = 5;
  public static final int BROWSER_CHROME   = 6;
  public static final int BROWSER_EDGE     = 7;

  /**
   * Codes returned by getOS.
   */
  public static final int OS_UNKNOWN       = 0;
  public static final int OS_WINDOWS       = 1;
  public static final int OS_MAC           = 2;
  public static final int OS_SUN           = 3;
  public static final int OS_LINUX         = 4;
  public static final int OS_ANDROID       = 5;
  public static final int OS_IOS           = 6;

  /**
   * getVersion returns this null both for an unknown browser and for a detected browser whose
   * version could not be parsed.
   */
  public static final String VERSION_UNKNOWN     = null;
  public static final int    MAJOR_VERSION_UNKNOWN = 0;


  private int    _browser = BROWSER_UNKNOWN;
  private int    _os = OS_UNKNOWN;
  private int    _majorVersion = MAJOR_VERSION_UNKNOWN;
  private String _version = VERSION_UNKNOWN;
  private boolean _ie = false;
  private boolean _ns = false;
  private boolean _ff = false;
  private boolean _mz = false;
  private boolean _sf = false;
  private boolean _ch = false;
  private boolean _ed = false;
  private boolean _win = false;
  private boolean _sun = false;
  private boolean _mac = false;
  private boolean _linux = false;
  private boolean _android = false;
  private boolean _ios = false;
  private boolean _ed_chromium = false;
  private boolean _ed_legacy = false;

  private String[]   _languages = null;
  private String     _language = null;

  /**
   * request must not be null. A missing header is passed on as null and leaves the matching fields
   * unknown or null.
   */
  public BrowserDetector(HttpServletRequest request) {
    this(request.getHeader("User-Agent"), request.getHeader("Accept-Language"));
  }

 /**********************************************************************
  * @param userAgent value to parse
  * @param acceptLang Accept-Language header value
  */
  private BrowserDetector(String userAgent, String acceptLang) {
    _detectBrowser(userAgent);
    _detectOS(userAgent);
    _parseLang(acceptLang);
  }

  /***********************************************************************
   * This method will parse the given user-agent string and prepare a clean
   * set of data for the Page Service to use during rendering
   *
   * @param userAgent User-Agent header string
   **/
  private void _detectBrowser(String userAgent) {
    // A null User-Agent leaves every browser flag false.
    if (userAgent == null) {
      _browser = BROWSER_UNKNOWN;
      _os = OS_UNKNOWN;
      _majorVersion = MAJOR_VERSION_UNKNOWN;
      _version = VERSION_UNKNOWN;
      return;
    }

    // convert userAgent to lowercase and start parsing for info
    userAgent = userAgent.toLowerCase();

    int startIndex = -1;
    int offsetIndex = -1;

    /**
     * IE or other broswers don't always have a string before the version number
     **/
    int mozillaIndex = userAgent.indexOf("mozilla");

    // User-Agents without "mozilla" are never classified. The browser stays unknown, but _detectOS
    // still looks for an OS.
    if (mozillaIndex != -1) {
      startIndex = userAgent.indexOf("msie");

      if (startIndex != -1) {

        // we're running in msie
        _browser = BROWSER_IE;
        _ie = true;


        try {
          // "msie " is 5 characters long. For example, "msie 5.5; windows 98" gives version "5.5"
          // and major 5. Without a later ";" the substring throws and the version stays unknown.
          offsetIndex = startIndex + 5;
         /***************************************************************
          * We may have something like this: MSIE 5.5; Windows 98; Win 9x 4.90
          *                                             ^
          * offsetIndex = startIndex + 5;                  ------------
          *                                                  |  |
          *                             endIndex = offsetIndex--    |
          *                                                       offsetIndex
          ***************************************************************/
          _version = userAgent.substring(offsetIndex, userAgent.indexOf(";", startIndex));
          _majorVersion = _getMajorVersion(_version);
        } catch (StringIndexOutOfBoundsException e) {
          _majorVersion = MAJOR_VERSION_UNKNOWN;
          _version = VERSION_UNKNOWN;
        }

      } else {
       /****************************************************************
        * we're not running in ie, so check for netscape. Get the index
        * where "netscape" started in the userAgent string and then try
        * to find the trailing "/".
        * ex: Netscape/6.0b2 [en] (Win98; U)
        *        ^
        *    startIndex
        *        ^
        *   offsetIndex
        *****************************************************************/
        startIndex = userAgent.indexOf("netscape");

        if (startIndex != -1) {
          _browser = BROWSER_NETSCAPE;
          _ns = true;

          try {
            // The version runs to the end of the string. "netscape/6.0b2 [en] (win98; u)" gives
            // "6.0b2 [en] (win98; u)", whose major version is 6.
            offsetIndex = userAgent.indexOf("/", startIndex) + 1;
            _version = userAgent.substring(offsetIndex, userAgent.length());
            _majorVersion = _getMajorVersion(_version);
          } catch (StringIndexOutOfBoundsException e) {
            _majorVersion = MAJOR_VERSION_UNKNOWN;
            _version = VERSION_UNKNOWN;
          }

        } else {
          /*****************************************************************
           * We're not running in ie OR netscape. Try to figure out
           * which other browsers we are running under. Or we may also
           * be running in google GRS.
           * ex for google grs: Mozilla\4.0
           *       Mozilla/4.0 (compatible; MSIE 5.0; Windows 95)
           *                                ^
           * offsetIndex = startIndex +8;    -----------
           **************************************************************/

          startIndex = userAgent.indexOf("firefox");

          if (startIndex != -1) {
            _browser = BROWSER_FIREFOX;
            _ff = true;
            try {
              // The version runs to the end of the string, so "firefox/59.0" must be the last
              // token to give "59.0", major 59.
              offsetIndex = userAgent.indexOf("/", startIndex) + 1;
              _version = userAgent.substring(offsetIndex, userAgent.length());
             _majorVersion = _getMajorVersion(_version);
           } catch (StringIndexOutOfBoundsException e) {
              _majorVersion = MAJOR_VERSION_UNKNOWN;
              _version = VERSION_UNKNOWN;
            }
          } else {
            
            /**
             * There are 2 version of Edge browser: EdgeHTML (EdgeLegacy) and EdgeChromium which is based on blink, same as Chrome
             * EdgeChromium: Mozilla/5.0 (X11; CrOS x86_64 13904.99.0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.4430.110 Edg/90.0.818.62   
             * EdgeHTML: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/69.0.3497.100 Safari/537.36 Edge/18.17763
             * The 'edg' string appears in both EdgeHTML and EdgeChromium. A full 'edge' string marks EdgeHTML.
             * The version ends at the next whitespace, or at the end of the string.
             */
            
            startIndex = userAgent.indexOf("edg");

            // Must come before the chrome and safari checks, because Edge User-Agents contain both
            // of those words.
            if(startIndex != -1) {
              _browser = BROWSER_EDGE;
              _ed = true;
              
              // "edge" contains "edg", so only a full "edge" marks the legacy form. Everything
              // else found by "edg" counts as Chromium.
              int edgeIndex = userAgent.indexOf("edge");
              if(edgeIndex != -1) {
                _ed_legacy = true;
              }
              // Anything that is not classified as Legacy Edge will be assumed to be EdgeChromium
              else {
                _ed_chromium = true;
              }
              try {
                int endIndex = userAgent.indexOf(" ", startIndex);
                if(endIndex == -1) {
                  endIndex = userAgent.length();
                }
                offsetIndex = userAgent.indexOf("/", startIndex) + 1;
                _version = userAgent.substring(offsetIndex, endIndex);
                _majorVersion = _getMajorVersion(_version);
              } catch (StringIndexOutOfBoundsException e) {
              _majorVersion = MAJOR_VERSION_UNKNOWN;
              _version = VERSION_UNKNOWN;
              }
              
            } else {
            // Must come before the safari check, because Chrome User-Agents also contain "safari".
            startIndex = userAgent.indexOf("chrome");

            if (startIndex != -1) {
              _browser = BROWSER_CHROME;
              _ch = true;
              try {
                // "chrome/90.0.4430.110 safari/537.36" gives "90.0.4430.110", major 90.
                int endIndex = userAgent.indexOf(" ", startIndex);
                if(endIndex == -1) {
                  endIndex = userAgent.length();
                }
                offsetIndex = userAgent.indexOf("/", startIndex) + 1;
                _version = userAgent.substring(offsetIndex, endIndex);
                _majorVersion = _getMajorVersion(_version);
              } catch (StringIndexOutOfBoundsException e) {
              _majorVersion = MAJOR_VERSION_UNKNOWN;
              _version = VERSION_UNKNOWN;
              }

            } else {
            startIndex = userAgent.indexOf("safari");

            if (startIndex != -1) {
              _browser = BROWSER_SAFARI;
              _sf = true;
              try {
                // The version runs to the end of the string. "safari/604.1" gives "604.1", major
                // 604.
                offsetIndex = userAgent.indexOf("/", startIndex) + 1;
                _version = userAgent.substring(offsetIndex, userAgent.length());
               _majorVersion = _getMajorVersion(_version);
            } catch (StringIndexOutOfBoundsException e) {
              _majorVersion = MAJOR_VERSION_UNKNOWN;
              _version = VERSION_UNKNOWN;
              }

            } else {
           /* Trident: MSIE11 : Mozilla/5.0 (Windows NT 10.0; WOW64; Trident/7.0; rv:11.0) like Gecko
            *                         ^             ^             ^
            *      startIndex = userAgent.indexOf("trident");       ^
            *                                      ^                ^
            *      offsetIndex = startIndex + 8;   ---------------
            */
            startIndex = userAgent.indexOf("trident");

              if(startIndex != -1) {

                _browser = BROWSER_IE;
                _ie = true;

                try {
                  // "trident/" is 8 characters long. The reported version is the Trident major
                  // plus 4. "trident/7.0; rv:11.0" gives "7.0", so version "11" and major 11. A
                  // non-numeric value is caught and left unknown.
                  offsetIndex = startIndex + 8;
                  _version = userAgent.substring(offsetIndex, userAgent.indexOf(";", startIndex));
                  int dotIndex = _version.indexOf(".");
                  if(dotIndex != -1) {
                    _version = Integer.toString(Integer.parseInt(_version.substring(0, dotIndex)) + 4);
                    }
                    else {
                      _version = Integer.toString(Integer.parseInt(_version) + 4);
                    }
                  _majorVersion = _getMajorVersion(_version);
                } catch (StringIndexOutOfBoundsException|NumberFormatException e) {
                  _majorVersion = MAJOR_VERSION_UNKNOWN;
                  _version = VERSION_UNKNOWN;
                }
              } else {
           /*****************************************************************
            * MozZilla: Mozilla/5.0 (Windows NT 10.0; WOW64; rv:59.0) Gecko/20100101 Firefox/59.0
            *                        startIndex = userAgent.indexOf("gecko");
            *                        offsetIndex = userAgent.indexOf("rv:") + 3;
            * The version runs from offsetIndex up to two characters before "gecko".
            *******************************************************************/
            startIndex = userAgent.indexOf("gecko");

              // Reached only after the firefox check, because Firefox User-Agents also contain
              // "gecko".
              if(startIndex != -1) {

                _browser = BROWSER_MOZZILA;
                _mz = true;

                try {
                  offsetIndex = userAgent.indexOf("rv:") + 3;
                  // The end index drops the ") " before "gecko". "rv:59.0) gecko/20100101" gives
                  // "59.0", major 59.
                  _version = userAgent.substring(offsetIndex, startIndex - 2);
                  _majorVersion = _getMajorVersion(_version);
                } catch (StringIndexOutOfBoundsException e) {
                  _majorVersion = MAJOR_VERSION_UNKNOWN;
                  _version = VERSION_UNKNOWN;
                }
              } else {

                _browser = BROWSER_NETSCAPE;
                _ns = true;

                try {
                  // yikes, got mozzila
                  offsetIndex = mozillaIndex + 8;
                  _version = userAgent.substring(offsetIndex, userAgent.indexOf(" ", mozillaIndex));
                  _majorVersion = _getMajorVersion(_version);
                } catch (StringIndexOutOfBoundsException e) {
                  _majorVersion = MAJOR_VERSION_UNKNOWN;
                  _version = VERSION_UNKNOWN;
                }

              } // else gecko
            } // else trident
            } // safari
            } //chrome
            } //edge
          } // firefox
        } // else netscape
      } // else ie
    }// mozilla
   }

  private void _detectOS(String userAgent){
    if ( userAgent != null ) {

      userAgent = userAgent.toLowerCase();

      // The first match wins, so order matters. "android" comes before "linux", which Android
      // User-Agents contain. "iphone" and "ipad" come before "mac", because iOS User-Agents
      // contain "mac os x".
      int offsetIndex = userAgent.indexOf("win");

      if (offsetIndex != -1) {
        _os = OS_WINDOWS;
        _win = true;
      } else {
        offsetIndex = userAgent.indexOf("android");

        if (offsetIndex != -1){
          _os = OS_ANDROID;
          _android = true;
        } else {
          /**************************************************************
           * iPhone OS: Mozilla/5.0 (iPhone; CPU iPhone OS 11_0 like Mac OS X)
           *          AppleWebKit/604.1.38 (KHTML, like Gecko) Version/11.0
           *          Mobile/15A372 Safari/604.1
           *
           * iPad OS: Mozilla/5.0 (iPad; CPU OS 12_0 like Mac OS X)
           *          AppleWebKit/604.1.38 (KHTML, like Gecko) Version/12.0
           *          Mobile/15A372 Safari/604.1
           ********************************************************************/
          offsetIndex = userAgent.indexOf("iphone") == -1 ? userAgent.indexOf("ipad") : userAgent.indexOf("iphone");

          if (offsetIndex != -1){
            _os = OS_IOS;
            _ios = true;
          } else{
          offsetIndex = userAgent.indexOf("mac");

          if (offsetIndex != -1){
            _os = OS_MAC;
            _mac = true;
          } else {
            offsetIndex = userAgent.indexOf("sun");

            if (offsetIndex != -1){
              _os = OS_SUN;
              _sun = true;
            } else {
            offsetIndex = userAgent.indexOf("linux");

            if (offsetIndex != -1){
              _os = OS_LINUX;
              _linux = true;
            }
            }
          }
          }
         }
      }
    }
  }

  /***********************************************************************
   * This method will parse the given accept-language string and prepare an
   * ordered list of preferred languages for the client
   *
   * @param acceptLang Accept-Language header string
   **/
  private void _parseLang(String acceptLang) {
    // A null header leaves both _languages and _language null. Entries keep header order and their
    // q values are dropped, not sorted. "en-us,fr;q=0.9" gives ["en-us","fr"] with preferred
    // "en-us".
    if ( acceptLang != null ) {
      acceptLang = acceptLang.toLowerCase();
      // Prepare an ordered list of locales, each identified by its
      // language id (and optional country id) and optional float q:
      // Example: 'en-us,fr;q=0.9,de;q=0.9,en;q=0.6,el;q=0.5,*;q=0.5'

      StringTokenizer st = new StringTokenizer(acceptLang, ",");
      int tokenCount = st.countTokens();
      _languages = new String[tokenCount];

      for ( int i=0; i<tokenCount; ++i ) {
        String tok = st.nextToken();
        int semiIndex = tok.indexOf(";");
        String lang;

        if ( semiIndex != -1 ) { // there's a ;
          lang = tok.substring(0, semiIndex).trim();
        } else {
          lang = tok.trim();
        }

        _languages[i] = lang;

        // Only the first entry becomes the preferred language.
        if ( _language == null ) {
          _language = lang;
        }
      }

    }
  }

  /***********************************************************************
   * This method will return the major version number as an integer
   ***********************************************************************/
  private int _getMajorVersion(String versionString) {
    // Takes the digits before the first dot: "6.0b2" gives 6 and "11" gives 11. Anything
    // unparseable gives MAJOR_VERSION_UNKNOWN. versionString must not be null.
    int version = 0;
    int indexOfDot = versionString.indexOf(".");

    if ( indexOfDot != -1 ) {
      try {
        version = Integer.parseInt(versionString.substring(0, indexOfDot));
      } catch (StringIndexOutOfBoundsException | NumberFormatException e) {
        version = MAJOR_VERSION_UNKNOWN;
      }

    } else {

      try {
         version = Integer.parseInt(versionString);
      }catch (NumberFormatException e) {
         version = MAJOR_VERSION_UNKNOWN;
      }
    }
    return version;
  }

  /***********************************************************************
   * Returns the browser as one of the BROWSER_ constants.
   *
   * @return int
   ***********************************************************************/
  public int getBrowser() {
    return _browser;
  }

  /***********************************************************************
   * Returns the OS as one of the constants
   * OS_UNKNOWN, OS_WINDOWS, OS_MAC, OS_SUN, OS_LINUX, OS_ANDROID or OS_IOS.
   *
   * @return int
   ***********************************************************************/
  public int getOS() {
    return _os;
  }

  /***********************************************************************
   * Returns the major version of the detected browser.
   * If the major version could not be determined *or* if the browser
   * is unknown then MAJOR_VERSION_UNKNOWN is returned.
   *
   * @return int
   ***********************************************************************/
  public int getMajorVersion() {
    return _majorVersion;
  }

  /***********************************************************************
   * Returns the version of the browser, or <code>null</code> if the
   * browser is unknown.
   *
   * @return String
   ***********************************************************************/
  public String getVersion() {
    // Also null when a browser was detected but its version could not be parsed.
    return _version;
  }

  /***********************************************************************
   * Returns <code>true</code> if the browser is MSIE.
   *
   * @return boolean
   **/
  public boolean isIE() {
    return _ie;
  }

  /***********************************************************************
   * Returns <code>true</code> if the browser is Netscape.  Since detection
   * of Netscape is not reliable, you might be better off checking for IE
   * and then using the Netscape option as a default.
   *
   * @return boolean
   **/
  public boolean isNS() {
    return _ns;
  }

  /***********************************************************************
   * Returns <code>true</code> if the browser is Firefox.
   *
   * @return boolean
   **/
  public boolean isFirefox() {
    return _ff;
  }

  /***********************************************************************
   * Returns <code>true</code> if the browser is Safari.
   *
   * @return boolean
   **/
  public boolean isSafari() {
    return _sf;
  }

  /***********************************************************************
   * Returns <code>true</code> if the browser is Chrome.
   *
   * @return boolean
   **/
  public boolean isChrome() {
    return _ch;
  }

  /***********************************************************************
   * Returns <code>true</code> if the browser is Mozzila.
   *
   * @return boolean
   **/
  public boolean isMozzila() {
    return _mz;
  }

  /***********************************************************************
   * Returns <code>true</code> if the browser is Edge.
   *
   * @return boolean
   **/
  public boolean isEdge() {
    return _ed;
  }
  
  /**
   * True for any "edg" User-Agent that lacks a full "edge".
   */
  public boolean isEdgeChromium() {
    return _ed_chromium;
  }
  
  /**
   * True when "edge" appears after an "edg" match.
   */
  public boolean isEdgeLegacy() {
    return _ed_legacy;
  }

  /***********************************************************************
   * Returns <code>true</code> if the operating system is Windows.
   *
   * @return boolean
   */
  public boolean isWindows() {
    return _win;
  }

  /***********************************************************************
   * Returns <code>true</code> if the operating system is Mac.
   *
   * @return boolean
   **/
  public boolean isMac() {
    return _mac;
  }

  /***********************************************************************
   * Returns <code>true</code> if the operating system is SunOS.
   *
   * @return boolean
   */
  public boolean isSunOS() {
    return _sun;
  }

  /***********************************************************************
   * Returns <code>true</code> if the operating system is Linux.
   *
   * @return boolean
   */
  public boolean isLinux() {
    return _linux;
  }

  /***********************************************************************
   * Returns <code>true</code> if the operating system is Android.
   *
   * @return boolean
   */
  public boolean isAndroid() {
    return _android;
  }

  /***********************************************************************
   * Returns <code>true</code> if the operating system is IOS.
   *
   * @return boolean
   */
  public boolean isIOS() {
    return _ios;
  }

  /***********************************************************************
   * Returns an ordered array of language IDs, in order of preference,
   * based on the <tt>HTTP</tt> header <code>Accept-Language</code>.
   * For example,
   * <pre>
   * Accept-Language: zh-cn,zh;q=0.5
   * </pre>
   * means that <tt>zh-cn</tt> is the preferred language, and
   * <tt>zh</tt> is second, regardless of region
   *
   * @return array of language identifiers
   */
  public String [] getLanguages() {
    // Returns this detector's own array, so changes made by a caller are seen by later calls.
    return _languages;
  }

  /***********************************************************************
   * Returns the user's preferred language, as a string. May return
   * <code>null</code> if no <code>Accept-Language</code> header was
   * provided in the <tt>HTTP</tt> request.
   *
   * @return string identifying a locale
   */
  public String getLanguage() {
    return _language;
  }


 /***********************************************************************
  * Utility to dump state of browser detector.
  *
  * @return string represenation of browser detector.
  **/
  @Override
  public String toString() {
    String os = "Unknown";
    String browser = "Unknown";

    if (isWindows()) {
      os = "Windows";
    } else if (isMac()) {
      os = "Mac";
    } else if (isSunOS()) {
      os = "SunOS";
    } else if (isLinux()) {
      os = "Linux";
    } else if (isAndroid()){
      os = "Android";
    } else if (isIOS()) {
      os = "iOS";
    }

    // Detection sets at most one of the IE, NS, Firefox, Safari, Chrome, Mozilla and Edge flags.
    if (isIE()) {
      browser = "IE";
    } else if (isNS()) {
      browser = "NS";
    } else if (isFirefox()) {
      browser = "FireFox";
    } else if (isSafari()) {
      browser = "Safari";
    } else if (isChrome()) {
      browser = "Chrome"; 
    } else if (isMozzila()) {
      browser = "Mozilla";
    } else if (isEdge()) {
        browser = "Edge";
    } else if (isEdgeChromium()) {
        browser = "Edge (Chromium)";
    } else if (isEdgeLegacy()) {
        browser = "Edge (Legacy)";
    }

    return   "[Version="       + getVersion()
      + ",Major Version="      + getMajorVersion()
      + ",OS="                 + os
      + ",Browser="            + browser
      + ",IsWindows="          + isWindows()
      + ",IsMac="              + isMac()
      + ",IsSun="              + isSunOS()
      + ",IsLinux="            + isLinux()
      + ",IsAndroid="          + isAndroid()
      + ",IsIOS="              + isIOS()
      + ",IsIE="               + isIE()
      + ",IsNS="               + isNS()
      + ",IsFireFox="          + isFirefox()
      + ",IsSafari="		     + isSafari()
      + ",IsChrome="           + isChrome()
      + ",IsEdge="             + isEdge()
      + ",IsEdgeChromium()="   + isEdgeChromium()
      + ",IsEdgeLegacy()="     + isEdgeLegacy()
      + ",IsMozilla="          + isMozzila()
      + ",Language="           + getLanguage()
      + ']';
  }
}
