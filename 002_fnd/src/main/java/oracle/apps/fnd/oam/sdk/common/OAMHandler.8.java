package oracle.apps.fnd.oam.sdk.common;
import java.sql.Connection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.oam.sdk.bridge.OAMUserData;
import oracle.apps.fnd.oam.sdk.srvc.nav.NavManager;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.URLUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.regexp.RegExpUtil;
import oracle.apps.fnd.oam.servlet.ui.handlers.sql.SQLConfigFileParser;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class OAMHandler implements OAMConstants {
  /**
   * setNavData calls this through OAMHandler.sNavManager, so it must be set before any navigation
   * method runs. Being static, it is shared by all sessions.
   */
  private static NavManager sNavManager;

  public static DataObject getRegExpPatternData(RenderingContext rc, String viewNameInfo, String pUserName) {
    DictionaryData result = new DictionaryData();
    // Column 0 of each pattern row is the key and column 1 the value; a later row with the same
    // key overwrites an earlier one.
    for (int lIndex = 0; lIndex < RegExpUtil.ALL_PATTERNS.length; lIndex++) {
      result.put(RegExpUtil.ALL_PATTERNS[lIndex][0], RegExpUtil.ALL_PATTERNS[lIndex][1]);
    }
    return result;
  }


  private static String NULL_SESSION = "Null Sesssion";
  private static Hashtable sServiceUtil = new Hashtable();


  private static String BREAD_CRUMBS_KEY = "oracle.apps.fnd.oam.sdk.common.OAMHandler.BREAD_CRUMBS_KEY";

  private static String NAV_PATH_KEY = "NAV_PATH_KEY";

  public static final String WF_STDALONE_KEY = "oracle.apps.fnd.wf.oam.stdalone";
  /**
   * This resolves to "oracle.apps.fnd.wf.oam.stdalone.WF_ROOT_NAME"; WF_ROOT_URL is built from the
   * same prefix.
   */
  public static final String WF_ROOT_NAME = WF_STDALONE_KEY + ".WF_ROOT_NAME";

  public static final String WF_ROOT_NO_EXTERNAL_NAME = "$WF_ROOT_NO_EXTERNAL_NAME$";

  public static final String WF_ROOT_URL = WF_STDALONE_KEY + ".WF_ROOT_URL";

  public static final String NAV_HISTORY_KEY = "oracle.apps.fnd.oam.sdk.common.OAMHandler.NAV_HISTORY_KEY";
  public static final String USER_DATE_FORMAT = "oracle.apps.fnd.oam.sdk.common.OAMHandler.USER_DATE_FORMAT";
  public static final String USER_DATE_TIME_FORMAT = "oracle.apps.fnd.oam.sdk.common.OAMHandler.USER_DATE_TIME_FORMAT";
  public static final String OAM_ERROR_PAGE = "oam/oamErrorPage";
  public static final String OAM_MESSAGE_PAGE = "oam/oamMessagePage";
  public static final String MESSAGE = "message";
  private static final String DELIM = "DELIM";

  public static String APPS_SYSTEM_KEY = "APP_SYSTEM";
  public static String SITE_MAP_KEY = "FUNCTION_MAP";

  public static String OAM_RB = "oracle.apps.fnd.oam.resources.OAMResourceBundle";


  private static final String LGR_PAGE_ABSENT = " Page doesn't exist in Route";
  private static final String LGR_APP_SYSTEM_ABSENT = " Route doesn't have APP_SYSTEM";
  private static final String LGR_ROOT_ABSENT = " Route doesn't have Root";
  private static final String LGR_KEY_NOT_FOUND = " Key not found ";
  private static final String LGR_NULL_ROUTE = " Route is null ";
  private static final String LGR_RSETORING_FROM_HISTORY_NULL_VECTOR =
      " Route vector is null. Restoring from Navigation History. ";
  private static final String LGR_RSETORING_FROM_HISTORY_NO_PARENT =
      " No Parent in current route. Restoring from Navigation History. ";

  public static final String OAM_ERROR = "OAM::error";
  private static long sErrorCount = 0;

  public static final String PAGE_PROP_FUNCTION_SECURITY = "fnctNm";

  public static final String LOGIN_FROM_SSF = "oracle.apps.fnd.oam.sdk.common.OAMHandlerloggedInFromSSF";

  public static final String RESPONSIBILITY = "oracle.apps.fnd.oam.sdk.common.OAMHandler.RESPONSIBILITY";
  public static final String ALL_RESP_PAGES = "oracle.apps.fnd.oam.sdk.common.OAMHandler.ALL_RESP_PAGES";
  public static final String PATCH_RESP_PAGES = "oracle.apps.fnd.oam.sdk.common.OAMHandler.PATCH_RESP_PAGES";
  public static final String SYS_ADMIN_PAGES = "oracle.apps.fnd.oam.sdk.common.OAMHandler.SYS_ADMIN_PAGES";
  // RESPONSIBILITY session Objects value
  public static final String OAM_RES_SYS_ADMIN = "0";
  /**
   * OAM_RES_SYS_ADMIN, this and OAM_RES_PATCH_HISTORY must stay distinct, since they are compared
   * as values of one session object.
   */
  public static final String OAM_RES_READONLY_MODE = "1";

  public static final String OAM_RES_PATCH_HISTORY = "2";

  public static final String RESET = "RESET";

  /** This is the tempory page url prifix. */
  public static final String OAM_TEMP_PAGES_PREFIX = "oam/tmp";

  public static final String TIMEZONE_DIFF_MIDTIER_DB = "oracle.apps.fnd.oam.sdk.common.OAMHandler.TIMEZONE_DIFF_MIDTIER_DB";
  public static final String DBSID_KEY = "DBSID_KEY";
  private static final String APPS_NAME_KEY = "APPS_NAME_KEY";
  public static final String CURRENT_APPS_INFO_KEY = "oracle.apps.fnd.oam.sdk.common.OAMHandler.CURRENT_APPS_INFO_KEY";
  public static final String OAM_LOGIN_MODE_KEY = "oracle.apps.fnd.oam.sdk.common.OAMHandler.OAM_LOGIN_MODE_KEY";
  public static final String UIX_VAR_LOGIN_MODE = "loginmode";
  public static final String ICX_ACCESIBILITY_MODE = "ICX_ACCESIBILITY_MODE";

  private static final String WF_LOOKUP_TYPE_LOV_ML_KEY =
      "oracle.apps.fnd.oam.sdk.common.OAMHandlerWF_LOOKUP_TYPE_LOV_ML_KEY";


  public static void print(PageEvent pPageEvent) {
    try {

      Logger.println("OAM:", "Printing Event: Start", 0);
      if (pPageEvent == null) {
        Logger.println("OAM:", " event: is null: END", 0);
        return;
      }

      String lName = pPageEvent.getName();
      Logger.println("OAM:", " Name=" + lName, 0);

      Enumeration eKeys = pPageEvent.getParameterNames();
      if (eKeys == null) {
        Logger.println("OAM:", " no event parameters is null: END", 0);
        return;
      }
      while (eKeys.hasMoreElements()) {
        String lKey = (String)eKeys.nextElement();
        String lValue = pPageEvent.getParameter(lKey);
        Logger.println("OAM:", lKey + ":" + lValue, 0);
      }
      Logger.println("OAM:", "Printing Event: END", 0);

    } catch (Exception ex) {
      final String lErrorMessage = "Error in printing event: END";
      Logger.println("OAM:", lErrorMessage, 0);
      Logger.println(ex, 0);
    }

  }

  public static void printNavHistory(Hashtable pHistory) {
    Logger.println("OAM:", "printNavHistory: Start", 0);

    if (pHistory == null) {
      Logger.println("OAM:", " Hashtable: is null: END", 0);
      return;
    }
    Enumeration eKeys = pHistory.keys();
    if (eKeys == null) {
      Logger.println("OAM:", " Hashtable: Keys are null: END", 0);
      return;
    }

    while (eKeys.hasMoreElements()) {
      String lKey = (String)eKeys.nextElement();
      Logger.println("OAM:", "lKey=" + lKey, 0);
      // Each history entry maps a String key to a Vector route.
      Vector lVector = (Vector)pHistory.get(lKey);
      NavManager.print(lVector);
    }
    Logger.println("OAM:", "printNavHistory: END", 0);
  }

  /**
   * prints the arraymap for debugging
   */

  public static void print(ArrayMap pArgMap) {

    Logger.println("OAM:", "Printing ArrayMap: Start", 0);

    if (pArgMap == null) {
      Logger.println("OAM:", " ArrayMap: is null: END", 0);
      return;
    }
    Enumeration lKeys = pArgMap.keys();
    String lKey = null;
    String lValue = null;
    if (lKeys == null) {
      Logger.println("OAM:", " No Keys: END", 0);
      return;
    }
    while (lKeys.hasMoreElements()) {
      lKey = (String)lKeys.nextElement();
      // Values are cast to String, so a map holding other value types throws ClassCastException
      // here.
      lValue = (String)pArgMap.get(lKey);
      Logger.println("OAM:", lKey + ":" + lValue, 0);
    }
    Logger.println("OAM:", "Printing ArrayMap: End", 0);
  }

  /**
   * prints the current page for debugging
   */

  public static void print(Page pPage) {

    Logger.println("OAM:", "Printing Page: Start", 0);

    if (pPage == null) {
      Logger.println("OAM:", " page: is null: END", 0);
      return;
    }
    Logger.println("OAM:", "Name: " + pPage.getName(), 0);
    Logger.println("OAM:", "BooleanProperty: " + pPage.getProperties(), 0);
    Dictionary lDict = pPage.getProperties();
    if (lDict == null) {
      Logger.println("OAM:", "No Property", 0);
    } else {
      Enumeration lKeys = lDict.keys();
      String lKey = null;
      String lValue = null;
      while (lKeys.hasMoreElements()) {
        lKey = (String)lKeys.nextElement();
        lValue = pPage.getProperty(lKey);
        Logger.println("OAM:", lKey + ":" + lValue, 0);
      }
    }
    Logger.println("OAM:", "Printing Page: End", 0);
  }


  /**
   * Builds the link that doLinkURLKey handles, for example ("/oam", "k1", "u1") gives
   * "/oam?event=link&page=k1&url=u1". The parts are concatenated without encoding.
   */
  public static String getNavLinkURL(String lServlet, String lKey, String lSubURL) {
    String lURL =
        lServlet + "?event=" + "link" + "&" + "page" + "=" + lKey + "&" + "url" + "=" + lSubURL;
    return lURL;
  }


  /**
   * Adds the page URL to the navigation route of the given page and returns the decoded URL of the
   * last page in that route.
   *
   * @param pBajaContext
   * @param pPage
   * @param pKey  key the page
   * @param pPageURL  url to add
   * @param pPageTitle  title of the page
   * @return url that is added to the Navigation map
   */
  private static String setNavData(BajaContext pBajaContext, Page pPage, String pKey, String pPageURL,
                                   String pPageTitle) {
    final String lMethodName = "setNavData(bc, pg, " + pKey + "," + pPageURL + ", title)";
    final String lPkgName = "oracle.apps.fnd.oam.sdk.common.OAMHandler." + lMethodName;
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName, "In", 0);

    // check input
    if (logNullObject(pBajaContext, "BajaContext", "oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName)
        || logNullObject(pPage, "Page", "oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName)
        || logNullObject(pKey, "String pPageKey", "oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName)
        || logNullObject(pPageURL, "String pSubUrl", "oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName)) {
      Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName, "Out", 0);
      return null;
    }

    // The route must be updated before setNavigationMap, which receives that route and returns it
    // with the current page appended.
    String lPageKey = OAMHandler.sNavManager.getKey(pPage.getName());
    Vector lRoute = upDateNavRoute(pBajaContext, pPage);

    String lRouteName = pPage.getProperty("route");

    // A missing "route" property is only logged, and only for non-root pages; navigation continues
    // with a null route name.
    if (lRouteName == null && !OAMHandler.sNavManager.isRoot(lPageKey)) {
      Logger.println("error", lPkgName + LGR_NULL_ROUTE, 1);
    }

    HashMap lNavHashMap = new HashMap();
    String lServletPath = BajaUtil.getServletContextPath(pBajaContext, "");
    // sets the Navigation map and returns the route with the current page
    Vector lRouteWithCurrPage = sNavManager.setNavigationMap(pBajaContext, pKey, lServletPath, lRouteName,
                                                             pPageURL, lRoute, lNavHashMap, pPageTitle);
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName,
                   "***Print vector Aftert sNavManager.setNavigationMap", 0);
    NavManager.print(lRouteWithCurrPage);

    updateNavData(pBajaContext, lRouteWithCurrPage, lNavHashMap);
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName,
                   "***Print vector Aftert updateNavData", 0);
    NavManager.print(lRouteWithCurrPage);

    // The last element of the route is the current page, so its "url" entry is the one returned,
    // first enabled, then decoded.
    ArrayMap lPageMap = (ArrayMap)lRouteWithCurrPage.lastElement();
    String lPageURL = (String)lPageMap.get("url");
    lPageURL = sNavManager.enableURL(lPageURL);

    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName, "Out", 0);
    return URLUtil.decode(lPageURL);
  }

  /**
   * Deprecated: only logs that it should not be used.
   *
   * @param pBajaContext
   * @param pKey  key the page
   * @param pURL  url
   */
  public static void setNavData(BajaContext pBajaContext, String pKey, String pURL) {
    final String lMethodName = "setNavData(" + pKey + "," + pURL + ")";
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName, "In", 0);

    Logger.println("error", "Don't use this method. deprecated", 0);
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName, "Out", 0);
  }

  /**
   * Sets the navigation data for the page; a "pageName" entry in the properties is used as the page title.
   *
   * @param pBajaContext
   * @param pPage page
   * @param pPageKey key of the page that is used
   * @param pProp properties from navigation link
   */

  public static String setNavData(BajaContext pBajaContext, Page pPage, String pPageKey, Dictionary pProp) {
    final String lMethodName = "setNavData(BC, pg, " + pPageKey + ",prop)";
    final String lPkgName = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName, pBajaContext);
    Logger.println(lPkgName, "In", 0);
    Logger.println(lPkgName, "pPage Name:" + pPage.getName(), 0);
    String lPageTitle = null;
    Dictionary lProp = null;
    // "pageName" is removed from a clone, so the caller's dictionary is left unchanged and the
    // title does not end up in the destination URL. When there is no "pageName", the original
    // dictionary is passed on, and a null pProp stays null.
    if (pProp != null) {
      String lTitle = (String)pProp.get("pageName");
      if (lTitle != null) {
        lPageTitle = lTitle;
        lProp = (Dictionary)JavaUtil.clone(pProp);
        lProp.remove("pageName");
      } else {
        lProp = pProp;
      }
    }
    String result = setNavData(pBajaContext, pPage, pPageKey, lProp, lPageTitle);
    Logger.println(lPkgName, "Out", 0);
    return result;

  }

  /**
   * Sets the navigation data for the page with the given title.
   *
   * @param pBajaContext
   * @param pPage
   * @param pPageKey
   * @param pProp
   * @param pPageTitle
   */
  public static String setNavData(BajaContext pBajaContext, Page pPage, String pPageKey, Dictionary pProp,
                                  String pPageTitle) {
    final String lMethodName = "setNavData(BC, pg, " + pPageKey + ",prop, title)";
    final String lPkgName = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", lMethodName, pBajaContext);
    Logger.println(lPkgName, "In", 0);
    Logger.println(lPkgName, "pPage Name:" + pPage.getName(), 0);

    // The page URL is built from the remaining properties, and the title travels separately to the
    // private overload.
    String lPageURL = PageUtil.getDestination(pBajaContext, "", pProp, null);
    String result = setNavData(pBajaContext, pPage, pPageKey, lPageURL, pPageTitle);
    Logger.println(lPkgName, "Out", 0);
    return result;

  }


  /**
   * Redirects to the URL stored in the session under the event's url parameter.
   *
   * @param pBajaContext
   * @param pPage
   * @param pEvent
   * @return EventResult for the redirect page
   */

  public static EventResult doLinkURLKey(BajaContext pBajaContext, Page pPage,
                                         final PageEvent pEvent) throws Throwable {
    EventResult lResult = null;
    Page lPage = null;
    //get new page name and properties
    String lURL = pEvent.getParameter("url");
    String lPageKey = pEvent.getParameter("page");
    String lDecodedURL = (String)getSessionObject(pBajaContext, lURL);
    if (lDecodedURL != null) {
      lPage = RedirectUtils.getRedirectPage(lDecodedURL);
      lResult = new EventResult(lPage);
    }


    // This overload only logs, so the page key has no effect on navigation.
    if (lPageKey != null) {
      setNavData(pBajaContext, lPageKey, lDecodedURL);
    }
    // The result is built again here; when the session has no entry for the key, it holds a null
    // page.
    lResult = new EventResult(lPage);
    return lResult;
  }


  /**
   * Builds a string out of the input ArrayMap to be used as the Unique key of the page element in the bread
   * crumbs tree. It also declares the delimiter character used in separating the individual values in the
   * string and the characters in the (attribute,value) pairing.
   *
   * @param pInput page properties
   * @return String input map as a string
   */
  protected static String toStringForRowKey(ArrayMap pInput) {
    // Builds the row key in two passes: first pick a delimiter that occurs in no key and no
    // encoded value, then join the entries with it, so the key can be split apart again without
    // ambiguity.
    String StringKeyDelim = ";";
    String lDelim = StringKeyDelim;

    String lValuesOnly = "";

    // Loop and get Unique separator from both keys and values:
    Enumeration lEnum = pInput.keys();
    String lKey = null;
    String lValue = null;
    while (lEnum.hasMoreElements()) {
      lKey = (String)lEnum.nextElement();
      lDelim = getUniqueDelimiter(lDelim, lKey);

      Object oVal = pInput.get(lKey);
      if (oVal != null) {
        lValue = oVal.toString();
        // Values are checked in encoded form because that is how they are written into the key;
        // keys are written as they are, so they are checked raw.
        lDelim = getUniqueDelimiter(lDelim, URLUtil.encode(lValue));
      }
    }
    // The key starts with the chosen delimiter followed by "DELIM", so a reader can tell which
    // delimiter separates the entries. If the delimiter stays ";" and encoding leaves the values
    // unchanged, {a=1, b=2} becomes ";DELIM;a=1;b=2".
    lValuesOnly = lDelim + DELIM;

    // Use the Unique Delimiter and build the String Key:


    lEnum = pInput.keys();
    while (lEnum.hasMoreElements()) {
      lKey = (String)lEnum.nextElement();

      Object oVal = pInput.get(lKey);

      // A null value is written as an empty string, so "a=" stands for both a null and an empty
      // value.
      lValue = "";
      if (oVal != null)
        lValue = URLUtil.encode(oVal.toString());

      lValuesOnly += lDelim + lKey + "=" + lValue;
    }

    return (lValuesOnly);
  }

  protected static String lookupMeaningForWfLookup(BajaContext pBajaContext, Page pPage,
                                                   String pWfLookupType, String pWfLookupCode) throws Exception {
    // first look in the cached lookups
    String lMeaning = (String)getWfLookupTypeLOVML(pBajaContext, pPage, pWfLookupType, false).get(pWfLookupCode);
    if (lMeaning == null) {
      // then reload the lookups from the database
      lMeaning = (String)getWfLookupTypeLOVML(pBajaContext, pPage, pWfLookupType, true).get(pWfLookupCode);
    }
    return lMeaning;
  }

  /**
   * Gets all the workflow lookupcodes and corresponding meaning for the specified pwfLookupType
   *
   * @param pBajaContext
   * @param pPage
   * @param pWfLookupType
   * @param pWithWorkFlowID when true, the lookups are reloaded even if cached
   * @return Hashtable
   * @throws Exception
   */
  private static Hashtable getWfLookupTypeLOVML(BajaContext pBajaContext, Page pPage, String pWfLookupType,
                                                boolean pWithWorkFlowID) throws Exception {
    final String lTargetName = PageUtil.getDecodedPageProperty(pBajaContext, pPage, "target");
    Hashtable lWfLookupTypelovMLMap = null;
    // There is one cache entry per lookup type, so different types never share a map.
    String lWfLookupTypeLOVMLKey = WF_LOOKUP_TYPE_LOV_ML_KEY + pWfLookupType;
    lWfLookupTypelovMLMap = (Hashtable)getCachedObject(pBajaContext, lWfLookupTypeLOVMLKey);
    // Queries the database when nothing is cached or when the caller forces a reload; otherwise
    // the cached map is returned as it is.
    if (lWfLookupTypelovMLMap == null || pWithWorkFlowID) {
      Connection lAppsDBInfo = null;
      // get connection from session
      lAppsDBInfo = getAppsDatabaseConnection(pBajaContext, lTargetName);
      // invoking lov utility
      String[][] lReturn = CpLOVUtil.getWfLookupLOV("", lAppsDBInfo, pWfLookupType);
      // Convert String[][] to Hashtable
      lWfLookupTypelovMLMap = new Hashtable(lReturn.length);
      if ((lReturn != null) && (lReturn.length > 0)) {
        for (int i = 0; i < lReturn.length; i++) {
          String lLookupCode = lReturn[i][0];
          String lMeaning = lReturn[i][1];

          // Rows with a null or empty code or meaning are dropped, so a lookup for such a code
          // always misses and triggers a reload.
          if (JavaUtil.isNullOrEmpty(lLookupCode) || JavaUtil.isNullOrEmpty(lMeaning))
            continue;

          lWfLookupTypelovMLMap.put(lLookupCode, lMeaning);
        }
      }
      // cached for ten minutes
      setCachedObject(pBajaContext, lWfLookupTypeLOVMLKey, lWfLookupTypelovMLMap, 600000L);
      // return connection
      returnAppsDatabaseConnection(pBajaContext, lAppsDBInfo);
    }
    return lWfLookupTypelovMLMap;
  }

  /**
   * get formatter for displaying user/locale specific dates
   * @param pBajaContext
   * @return AppsDateFormatter
   */
  public static AppsDateFormatter getDateFormatter(BajaContext pBajaContext) {
    AppsDateFormatter lDateFormatter =
        (AppsDateFormatter)getSessionObject(pBajaContext, OAMHandler.USER_DATE_FORMAT);

    // The formatter is built once per session and reused; the user's date format is read through
    // the login bridge only on the first call.
    if (lDateFormatter == null) {
      String lAppsName = getCurrentAppsName(pBajaContext);
      OAMUserData lUserData = (OAMUserData)getSessionObject(pBajaContext, "oracle.apps.fnd.oam.oamUserData");
      String lDateFormat =
          lUserData.getOAMLogin().getBridge().getClientDateFormate(lAppsName);
      lDateFormatter =
          new AppsDateFormatter(10, lDateFormat, 9,
                                pBajaContext.getLocaleContext().getLocale());
      setSessionObject(pBajaContext, OAMHandler.USER_DATE_FORMAT, lDateFormatter);
    }
    return lDateFormatter;
  }

  /**
   * get formatter for displaying user/locale specific dates with time
   * @param pBajaContext
   * @return AppsDateFormatter
   */
  public static AppsDateFormatter getDateFormatterWithTime(BajaContext pBajaContext) {
    AppsDateFormatter lDateFormatter =
        (AppsDateFormatter)getSessionObject(pBajaContext, OAMHandler.USER_DATE_TIME_FORMAT);

    if (lDateFormatter == null) {
      String lAppsName = getCurrentAppsName(pBajaContext);
      OAMUserData lUserData = (OAMUserData)getSessionObject(pBajaContext, "oracle.apps.fnd.oam.oamUserData");
      String lDateFormat =
          lUserData.getOAMLogin().getBridge().getClientDateFormate(lAppsName);
      lDateFormatter =
          new AppsDateFormatter(10, lDateFormat + " HH24:MI:SS",
                                9, pBajaContext.getLocaleContext().getLocale());
      setSessionObject(pBajaContext, OAMHandler.USER_DATE_TIME_FORMAT, lDateFormatter);
    }
    return lDateFormatter;
  }

  /**
   * Reads the APPS_LOOK_AND_FEEL profile in lower case, or "skyros.desktop" when it is not available.
   */
  private static String getLookAndFeelProfileValue(BajaContext pBajaContext) {
    String lLookAndFeel = null;
    String lAppsName = getCurrentAppsName(pBajaContext);
    Connection lConnection = null;
    try {
      lConnection = getAppsDatabaseConnection(pBajaContext, lAppsName);
      lLookAndFeel = CpDbQuery.getProfileOptionValue(lConnection, "APPS_LOOK_AND_FEEL");
    } catch (Exception e) {
      lLookAndFeel = null;
    } finally {
      // The connection is handed back in finally, so it is returned even when the query fails; an
      // error while returning it is only logged.
      try {
        returnAppsDatabaseConnection(pBajaContext, lConnection);
      } catch (Exception e) {
        Logger.println(e, 3);
      }

    }

    if (lLookAndFeel == null) {
      String lMethodName = "OAMHandler.getLookAndFeelProfileValue";
      lMethodName += ": APPS_LOOK_AND_FEEL is NULL";
      Logger.println(lMethodName, 0);
      // An unset profile falls back to "skyros.desktop"; a set value is lower-cased so callers can
      // compare it without regard to case.
      lLookAndFeel = "skyros.desktop";
    } else {
      lLookAndFeel = lLookAndFeel.toLowerCase();
    }
    return lLookAndFeel;
  }

  private static String getProfile(BajaContext pBajaContext, String pProfileName) {
    ThreadContext lTxnCtx = ThreadContext.getCurrent();
    lTxnCtx.getICXSessionIdFromRequest();

    String lProfileValue = null;
    lProfileValue = lTxnCtx.getWebAppsContext().getProfileStore().getProfile(pProfileName);
    return lProfileValue;
  }

  public static boolean requiresAccesibility(BajaContext pbc) {
    String lIsAccesibilityModeON = (String)getSessionObject(pbc, ICX_ACCESIBILITY_MODE);

    // The flag is read from the profile only once per session and then cached in upper case.
    if (lIsAccesibilityModeON == null) {
      lIsAccesibilityModeON = getProfile(pbc, ICX_ACCESIBILITY_MODE);
      // An unset profile counts as "N", meaning accessibility is off.
      if (lIsAccesibilityModeON == null)
        lIsAccesibilityModeON = "N";

      lIsAccesibilityModeON = lIsAccesibilityModeON.toUpperCase();
      setSessionObject(pbc, ICX_ACCESIBILITY_MODE, lIsAccesibilityModeON);
    }

    // Any value other than "N" turns accessibility on, so "Y" and any other non-"N" value both
    // count; "n" was upper-cased above and counts as off.
    return !"N".equals(lIsAccesibilityModeON);
  }

  /**
   * This method is used for getting document id for a given file. If the file is having matching ID then
   * returns the ID. Otherwise returns same name which is passed as input parameter.
   * @param pbc
   * @param pInputName
   */
  public static String getScriptId(BajaContext pbc, String pInputName) {
    String lId = SQLConfigFileParser.getId(pbc, pInputName);
    // When the file has no matching ID, the input name itself serves as the ID.
    if (lId == null) {
      lId = pInputName;
    }
    return lId;
  }

}
