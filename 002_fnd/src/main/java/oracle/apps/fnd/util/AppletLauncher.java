/*
 * Builds the forms-launcher URL that starts a Java applet, and can send the browser straight to
 * it. The launch overloads obtain a context if none was passed, delegate to getLaunchURL and
 * redirect. getLaunchURL reads the launcher base from a profile and returns an error URL for
 * Android and iOS. It then picks Java Web Start mode, which sends jar pairs and a browser name, or
 * applet mode, which may add config=browserMode when the site enables Java Web Start. Title,
 * class, size, archive, cache setting and a one-time ticket are appended before the URL is
 * secured. The helpers read the current request from ThreadContext and share one cached site-level
 * profile value.
 */
package oracle.apps.fnd.util;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.gfm.GenericFileManager;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.URLTools;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.profiles.Profiles;

/**
 *  A generic class to streamline the launching of applets.
 */
public class AppletLauncher {

    public static final String RCS_ID = "$Header: AppletLauncher.java 120.5.12020000.23 2021/05/27 06:02:57 kdev ship $";
    public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID,
            AppletLauncher.class);

    /**
     * Default applet frame size used by the overloads that take no height or width: 300 high and
     * 400 wide.
     */
    private static final int APPLET_HEIGHT_DEFAULT = 300;
    private static final int APPLET_WIDTH_DEFAULT = 400;
    /**
     * Cache setting sent as jinit_appletcache when the caller gives none.
     */
    private static final String JINIT_CACHE_DEFAULT = "off";
    /**
     * Log level passed to AppsLog for failure messages; the procedure level below is used for
     * trace messages.
     */
    private static final int LOG_EXCEPTION = 5;
    private static final int LOG_PROCEDURE = 1;
    /**
     * Static, so one value is shared by every request and context; getJWSSite fills it on first
     * use and never refreshes it unless the profile read returned null.
     */
    private static String useJWSSiteProf;

    /**
     *
     * Creates and sends a client redirect message to launch the client
     * side JInitializer controlled Java-Plugin.
     *
     * This implementation uses default values of 300 and 400 and 'off' for
     * height, width and jinit caching.
     *
     *
     * @param request      - HttpServletRequest
     * @param response     - HttpServletResponse
     * @param context      - WebAppsContext
     * @param appletCode   - Applet classname, including package package prefix
     * @param archive      - Comma separated list of archives to provide to
     *                     - the applet.  If specified this must include the Applet
     *                     - class.
     * @param trailer      - This value is added to the end of the generated
     *                     - forms url.
     * @param resourceKey  - A key used to tag resources such as messages or menus
     * @param resourceApp  - The name of the corresponding application used to
     *                     - locate the resources
     *
     * @returns            - String Url used to launch the applet
     *
     */
    public static String launch(HttpServletRequest request,
                                HttpServletResponse response,
                                WebAppsContext context,
                                String appletCode,
                                String archive,
                                String trailer,
                                String resourceKey,
                                String resourceApp) throws IOException {
        // Delegates with the default height, width and cache setting.
        return launch(request,
                      response,
                      context,
                      appletCode,
                      archive,
                      trailer,
                      resourceKey, resourceApp, APPLET_HEIGHT_DEFAULT,
                      APPLET_WIDTH_DEFAULT, JINIT_CACHE_DEFAULT );
    }

    /**
     * Similar to launch, creates and sends a client redirect message to
     * launch the client side JInitializer controlled Java-Plugin.
     *
     * This method allows the height, width and jinit caching values to be set.
     *
     *
     * @param request      - HttpServletRequest
     * @param response     - HttpServletResponse
     * @param context      - WebAppsContext
     * @param appletCode   - String Applet classname, including package package prefix
     * @param archive      - String comma separated list of archives to provide to
     *                     - the applet.  If specified this must include the applet
     *                     - class.
     * @param trailer      - String This value is added to the end of the generated
     *                     - forms url.
     * @param resourceKey  - String A key used to tag resources such as messages or menus
     * @param resourceApp  - String The name of the corresponding application used to
     *                     - locate the resources
     * @param height       - int The height of the java applet container frame.
     * @param width        - int The width of the java applet container frame.
     * @param jinitCache   - String Indicates if JInitailzer should cache the
     *                     - applet;  valid values are "on, off and restore".
     *
     * @returns            - String Url used to launch the applet
     *
     */
    public static String launch(HttpServletRequest request,
                                HttpServletResponse response,
                                WebAppsContext context,
                                String appletCode,
                                String archive,
                                String trailer,
                                String resourceKey,
                                String resourceApp,
                                int height,
                                int width,
                                String jinitCache) throws IOException {

        // When no context is passed, one is validated from the request; if that fails, null is
        // returned and no redirect is sent.
        if (context == null) {
            context = WebRequestUtil.validateContext(request, response);
            if (context == null) {
                return null;
            }
        }

        // The URL used for the redirect is also the value returned to the caller.
        String formsUrl = getLaunchURL( context, appletCode, archive, trailer, resourceKey, resourceApp, height, width, jinitCache);

        //redirect and return
        response.sendRedirect(formsUrl);

        return formsUrl;
    }



    /**
     *
     * Get url needed at client side to launch the client
     * side JInitializer controlled Java-Plugin.
     *
     * This implementation uses default values of 300 and 400 and 'off' for
     * height, width and jinit caching.
     *
     * @param context      - WebAppsContext
     * @param appletCode   - String Applet classname, including package package prefix
     * @param archive      - String comma separated list of archives to provide to
     *                     - the applet.  If specified this must include the applet
     *                     - class.
     * @param trailer      - String This value is added to the end of the generated
     *                     - forms url.
     * @param resourceKey  - String A key used to tag resources such as messages or menus
     * @param resourceApp  - String The name of the corresponding application used to
     *                     - locate the resources
     *
     * @returns            - String Url used to launch the applet
     *
     */
    public static String getLaunchURL(WebAppsContext context,
                                String appletCode,
                                String archive,
                                String trailer,
                                String resourceKey,
                                String resourceApp) throws IOException {
        // Delegates with the default height, width and cache setting.
        return getLaunchURL(context, appletCode, archive, trailer, resourceKey, resourceApp,
                            APPLET_HEIGHT_DEFAULT, APPLET_WIDTH_DEFAULT, JINIT_CACHE_DEFAULT);
    }


    /**
     * Builds the url needed at client side to launch the client side
     * JInitializer controlled Java-Plugin.
     *
     * This method allows the height, width and jinit caching values to be set.
     *
     *
     * @param context      - WebAppsContext
     * @param appletCode   - String Applet classname, including package package prefix
     * @param archive      - String comma separated list of archives to provide to
     *                     - the applet.  If specified this must include the applet
     *                     - class.
     * @param trailer      - String This value is added to the end of the generated
     *                     - forms url.
     * @param resourceKey  - String A key used to tag resources such as messages or menus
     * @param resourceApp  - String The name of the corresponding application used to
     *                     - locate the resources
     * @param height       - int The height of the java applet container frame.
     * @param width        - int The width of the java applet container frame.
     * @param jinitCache   - String Indicates if JInitailzer should cache the
     *                     - applet;  valid values are "on, off and restore".
     *
     * @returns            - String Url used to launch the applet
     *
     */
    public static String getLaunchURL(WebAppsContext context,
                                String appletCode,
                                String archive,
                                String trailer,
                                String resourceKey,
                                String resourceApp,
                                int height,
                                int width,
                                String jinitCache) throws IOException {


        // The ICX_FORMS_LAUNCHER profile supplies the base URL; without it nothing can be built,
        // so the failure is logged and null returned.
        String launcherName = context.getProfileStore().getProfile("ICX_FORMS_LAUNCHER");



        AppsLog log = context.getAppsLog();

        if (launcherName == null) {
            if (log!=null && log.isEnabled(LOG_EXCEPTION)) {
                log.write((Object)AppletLauncher.class, "Unable to get ICX_FORMS_LAUNCHER profile, failed to launch " + appletCode, LOG_EXCEPTION) ;
            }
            return null;
        }

        // Holds the prefix written before the archive value; Java Web Start mode empties it
        // because the archive then carries its own &jarN= pairs.
        String krauLength = "&archive=";

        // Applets are blocked on Android and iOS
        HttpServletRequest request = (HttpServletRequest)ThreadContext.getCurrent().get("request.http.request");

        // The request taken from the thread context is handed to the browser checks.
        Boolean isSupported = supportedDevice(request);

        if (log!=null && log.isEnabled(LOG_PROCEDURE)){
            log.write((Object)AppletLauncher.class, "Check if device is supported:"+ isSupported, LOG_PROCEDURE);
        }
        
        // Unsupported devices get a secured error-page URL under the JSP agent instead of a launch
        // URL, and no ticket is created for them.
        if(!isSupported) {
            if (log!=null && log.isEnabled(LOG_PROCEDURE)){
                log.write((Object)AppletLauncher.class, "Applets are not supported on mobile devices - return error", LOG_PROCEDURE);
            }
      
            String jspAgent = context.getURLUtils().jspAgent();        
            String mUrl = jspAgent+"jsp/fnd/fnderror.jsp?msg_app=FND&msg_name=FND_UNSUPPORTED_DEVICE";
            
           return URLTools.generateSecureErrUrl(mUrl, context);   
        }
        
        // Support for JWS
        if ( isLaunchModeJWS(context) )
        {
            krauLength = "";
            archive = appletArchiveToJNLPJarHref(archive);
            
            if(request != null)
              archive = archive + getBrowserParamsAsQueryString(request);
            
        }
        // if JWS is not enabled at launch time
        // and it is enabled at site level
        // override to add config=browserMode
       else if ((!isLaunchModeJWS(context) ) && ("Y".equalsIgnoreCase(getJWSSite(context))) && (!launcherName.contains("config=")) )
        {
        if (log!=null && log.isEnabled(LOG_PROCEDURE))
          log.write((Object)AppletLauncher.class, "Overriding config - useJWSSite is  " +  useJWSSiteProf , LOG_PROCEDURE);

        // The separator depends on whether the base already has a query: "base?x=1" becomes
        // "base?x=1&config=browserMode", and "base" becomes "base?config=browserMode".
        if (launcherName.contains("?"))
        {
          if (log!=null && log.isEnabled(LOG_PROCEDURE))
                         log.write((Object)AppletLauncher.class, "Appending &config=browserMode ", LOG_PROCEDURE);

          launcherName = launcherName + "&config=browserMode";
        }
        else
        {
          if (log!=null && log.isEnabled(LOG_PROCEDURE))
                           log.write((Object)AppletLauncher.class, "Appending ?config=browserMode ", LOG_PROCEDURE);

          launcherName = launcherName + "?config=browserMode";
        }
      }
        else
        {
          if (log!=null && log.isEnabled(LOG_PROCEDURE))
                           log.write((Object)AppletLauncher.class, "Do not override config", LOG_PROCEDURE);
        }
      
        String defaultPageTitle = "";
        // The title stays empty unless both key and application are given; the looked-up text is
        // URL-encoded in the client encoding because it goes into a query string, and the same
        // value fills HTMLpageTitle and HTMLpreApplet.
        if ((resourceKey != null) && (resourceApp != null)) {
            ResourceStore mos = context.getResourceStore();
            defaultPageTitle = mos.getResourceText(resourceApp, resourceKey);
            defaultPageTitle = URLEncoder.encode(defaultPageTitle,context.getClientEncoding());
        }



        //To make the performance predicatable, using the StringBufer method of concatenation
        int bufSize = 150 + launcherName.length()
                      + defaultPageTitle.length()
                      + appletCode.length()
                      + archive.length()
                      + jinitCache.length()
                      + trailer.length() + 200;
        // The capacity is the summed lengths plus 350 spare characters; appletCode, archive,
        // jinitCache and trailer must be non-null because their lengths are read here.
        StringBuffer buf = new StringBuffer(bufSize);
        buf.append(launcherName);

        // The check runs on the possibly extended launcherName, so after "?config=browserMode" was
        // added the next separator is "&".
        if (launcherName.indexOf((int)'?') == -1) {
            buf.append('?');
        } else {
            buf.append('&');
        }
        buf.append("appletmode=nonforms&HTMLpageTitle=");
        buf.append(defaultPageTitle);
        buf.append("&HTMLpreApplet=");
        buf.append(defaultPageTitle);
        buf.append("&code=");
        buf.append(appletCode);
        buf.append("&width=");
        buf.append(width);
        buf.append("&height=");
        buf.append(height);
        buf.append(krauLength);
        buf.append(archive);
        buf.append("&jinit_appletcache=");
        buf.append(jinitCache);

        // one time use ticket for the applet session
        GenericFileManager fileManager = new GenericFileManager(context);
        int timeout = 300;
        // The ticket is stored for the session with a timeout of 300 under the FORMS_APPLET tag,
        // then sent as the gp15/gv15 name/value pair.
        String ticket = fileManager.oneTimeUseStore(context.getSessionId(), timeout, "FORMS_APPLET");

        buf.append("&gp15=icx_ticket&gv15=");
        buf.append(ticket);

        // The trailer is added last exactly as given, with no separator put in front of it.
        buf.append(trailer);
        return URLTools.generateSecureFormsUrl(buf.toString(), context);
    }

  /**
   * Turns a comma separated string of archives into a string of
   * &jarN= name/value pairs, taking at most eight archives.
   *
   * @param archive - comma separated list of archives to provide to
   *                - the applet
   * @return String - string of name value pairs
   */
    private static String appletArchiveToJNLPJarHref(String archive) {
        
        // The index starts at -1 and is pre-incremented, so jar numbers run 0 to 7 and any ninth
        // archive onward is dropped; an empty archive yields an empty string.
        String buf = "";

        StringTokenizer tok = new StringTokenizer(archive, ",");
        int i = -1;
        while (++i < 8 && tok.hasMoreElements()) {
           buf = buf + "&jar" + i + "=" + tok.nextToken(); 
        }
        return (buf);
    }

    /**
     * Returns true only when FND_ENABLE_JAVA_WEB_START equals Y ignoring case and isMacEnabled
     * agrees; a missing profile or any other value gives false.
     */
    public static boolean isLaunchModeJWS(WebAppsContext context)
    {
      AppsLog log = context.getAppsLog();

      if (log!=null && log.isEnabled(LOG_PROCEDURE))
          log.write((Object)AppletLauncher.class, "isLaunchModeJWS - begin ", LOG_PROCEDURE);

      //Check for Java Web Start
      String launchModeJWS = context.getProfileStore().getProfile("FND_ENABLE_JAVA_WEB_START");

      if (launchModeJWS != null)
      {
        if (log!=null && log.isEnabled(LOG_PROCEDURE))
            log.write((Object)AppletLauncher.class, "isLaunchModeJWS - profile value: " + launchModeJWS, LOG_PROCEDURE);

        if  (launchModeJWS.equalsIgnoreCase("Y"))
        {
          if (log!=null && log.isEnabled(LOG_PROCEDURE))
                log.write((Object)AppletLauncher.class, "isLaunchModeJWS - true - check if on Mac  ", LOG_PROCEDURE);

          // Add check to see if on Mac
          if (!(isMacEnabled()))
          {
            if (log!=null && log.isEnabled(LOG_PROCEDURE))
                  log.write((Object)AppletLauncher.class, "isLaunchMode: Note: on Mac only FF is supported.  Returning false  ", LOG_PROCEDURE);

            return false;
          }
          else
          {
            if (log!=null && log.isEnabled(LOG_PROCEDURE))
                  log.write((Object)AppletLauncher.class, "isLaunchMode: Windows and Mac using FF is supported - return true  ", LOG_PROCEDURE);

            return true;
          }
        }
      }

      if (log!=null && log.isEnabled(LOG_PROCEDURE))
          log.write((Object)AppletLauncher.class, "isLaunchModeJWS - profile is null or N defaulting to false - end ", LOG_PROCEDURE);

    return false;
    }


  /**
   * getJWSSite
   * Gets the site level FND_ENABLE_JAVA_WEB_START profile value.
   */
  public static String getJWSSite(WebAppsContext context)
  {

    // The site-level profile is read once and kept in the static field for all later calls.
    if (useJWSSiteProf == null)
    {
      Profiles profilesP = new Profiles(context);
      useJWSSiteProf = profilesP.getSiteLevelProfile("FND_ENABLE_JAVA_WEB_START");

    }

   return useJWSSiteProf;
  }


  /** isMacEnabled
   *  Mac OS will only support FireFox.
   *  We check for FireFox or if the request param jam_id = JWS.
   * @return true if not on Mac, or on Mac using FF or with jam_id = JWS
   */
  private static boolean isMacEnabled()
  {

    // The thread's current request must be present, since its parameter is read directly.
    HttpServletRequest request = (HttpServletRequest)ThreadContext.getCurrent().get("request.http.request");

    BrowserDetector bd = new BrowserDetector(request);
    String jamId = request.getParameter("jam_id");

    // Non-Mac clients always pass; a Mac passes only with Firefox or with jam_id equal to JWS.
    if (!(bd.isMac()))
      return true;
    else if (bd.isMac() && ((bd.isFirefox()) || ((jamId != null) && (jamId.equals("JWS")))))
      return true;
    else
      return false;
 }
    
  /**  
   * Webstart requires: &browserName=firefox
   * @param request
   * @return String browserName and value
   */
  public static String getBrowserParamsAsQueryString(HttpServletRequest request)
  {
    String browserName =  "";
    String browserNameRequestParam = "&browserName=";
    
    // An unrecognised browser yields an empty name, giving just "&browserName=".
    browserName = getBrowser(request);

    return browserNameRequestParam + browserName;
  }
  
    public static String getBrowser(HttpServletRequest request)
    {

        BrowserDetector bd = new BrowserDetector(request);
        String bn = "";
        
        // Checks run in the order written and the first match wins; Windows and Mac use different
        // names for the same browser, and any other platform yields an empty string.
        if (bd.isWindows())
        {
          if (bd.isChrome()) { bn += "chrome"; }
          else if (bd.isFirefox()) {  bn += "firefox";   }
          else if (bd.isIE())  { bn += "iexplore"; }
          else if (bd.isEdgeLegacy()) { bn += "microsoft-edge:"; }
          else if(bd.isEdgeChromium()){ bn += "msedge"; }

        }
        else if (bd.isMac()) 
        {
          if (bd.isSafari())
        { bn += "Safari"; }
        else if (bd.isFirefox())
        {  bn += "firefox";   }
          else if (bd.isChrome())
          { bn += "google chrome";  }
          else if(bd.isEdgeChromium()){ bn += "microsoft edge"; }

        }
        
        return bn;
    }
  
    /**
     * Determine whether mobile device is supported
     * validation to return message if applets on android or iOS
     * @param request
     * @return false on Android or iOS, true otherwise
     */
    public static boolean supportedDevice(HttpServletRequest request) {
        // Starts as supported and turns false only when the detector reports Android or iOS.
        boolean isSupported  = true;
        
        BrowserDetector bd = new BrowserDetector(request);

        if( bd.isAndroid() || bd.isIOS()){
            isSupported = false;
        }
        return isSupported;
    }
}
