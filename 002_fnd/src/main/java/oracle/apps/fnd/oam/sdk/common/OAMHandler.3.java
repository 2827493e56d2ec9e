package oracle.apps.fnd.oam.sdk.common;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;
import oracle.apps.fnd.oam.sdk.srvc.functSecurity.FunctionSecurityService;
import oracle.apps.fnd.oam.sdk.srvc.nav.NavManager;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Title: OAMHandler Description: Shares navigation, session and logging
 * helper methods and constants across the handlers.
 ******************************************************************************/

public class OAMHandler implements OAMConstants 
{
  private static NavManager sNavManager;

  private static String BREAD_CRUMBS_KEY = OAMHandler.class.getName()
                                           + ".BREAD_CRUMBS_KEY";

  public static String APPS_SYSTEM_KEY   = "APP_SYSTEM";

  public static String SITE_MAP_KEY      = "FUNCTION_MAP";

  public static String OAM_RB            = "oracle.apps.fnd.oam.resources"
                                           + ".OAMResourceBundle";

  protected static void setFILTER_CONDITION(BajaContext pBajaContext,
                                            String pKey,
                                            String FILTER_COLUMN_NAME,
                                            String FILTER_CONDITION_NAME) 
  {
    String[] lFilter = new String[2];
    lFilter[0] = FILTER_COLUMN_NAME;
    lFilter[1] = FILTER_CONDITION_NAME;

    setSessionObject(pBajaContext, pKey, lFilter);
  }

  protected static void setFILTER_CONDITION(RenderingContext pContext,
                                            String pKey,
                                            String FILTER_COLUMN_NAME,
                                            String FILTER_CONDITION_NAME)
                                          {

    String[] lFilter = new String[2];
    lFilter[0] = FILTER_COLUMN_NAME;
    lFilter[1] = FILTER_CONDITION_NAME;

    setSessionObject(pContext, pKey, lFilter);
  }

  protected static String[] getFILTER_CONDITION(BajaContext pBajaContext,
                                                String pKey) 
  {
    return (String[]) getSessionObject(pBajaContext, pKey);
  }

  protected static String[] getFILTER_CONDITION(RenderingContext pContext,
                                                String pKey) 
  {
    return (String[]) getSessionObject(pContext, pKey);
  }

  protected static int getSTART_INDEX(String pSTART_INDEX, BajaContext context) 
  {
    String lStartIndex = (String) getSessionObject(context, pSTART_INDEX);

    int lStarIndexInt = 0;

    if (lStartIndex != null) 
    {
      lStarIndexInt = Integer.parseInt(lStartIndex) - 1;
    }

    if (lStarIndexInt < 0) 
    {
      lStarIndexInt = 0;
    }

    return lStarIndexInt;

  }

  public static String getPageKey(String pFileName) 
  {
    return (String) sNavManager.getKey(pFileName);

  }

  public static String getFileName(String pPageKey) 
  {
    return (String) sNavManager.getFileName(pPageKey);
  }

  public static String getNavLinkURL(BajaContext pBajaContext,
                                     Page pPage,
                                     String pFileName,
                                     Dictionary pProp) 
  {

    Dictionary lPProp = (Dictionary) JavaUtil.clone(pProp);
    lPProp.put("page", pFileName);

    String lURL = PageUtil.generatePageURL(true, pBajaContext, pPage, "link",
                                           lPProp);
    Logger.println("**********", "getNavLinkURL:" + lURL, 0);

    return lURL;
  }

  public static String getNavLinkURL(BajaContext pBajaContext,
                                     Page pPage,
                                     String pFileName,
                                     String pFnctNm,
                                     Dictionary pProp) 
  {
    return getNavLinkURL(pBajaContext, pPage, pFileName,
                         createPagePropWithFuncSecurity(pProp, pFnctNm));
  }

  public static String getNavLinkURL(BajaContext pContext,
                                     Page pPage,
                                     String pFileName,
                                     String pFnctNm,
                                     Dictionary pProp,
                                     String pPageEvent,
                                     Dictionary pEventProp) 
  {
    return getNavLinkURL(pContext, pPage, pFileName,
                         createPagePropWithFuncSecurity(pProp, pFnctNm),
                         pPageEvent, pEventProp);
  }

  public static String getNavLinkURL(BajaContext pContext,
                                     Page pPage,
                                     String pFileName,
                                     Dictionary pProp,
                                     String pPageEvent,
                                     Dictionary pEventProp) 
  {

    // Copy the event properties
    Dictionary lEventProp = (Dictionary) JavaUtil.clone(pEventProp);

    // Create target
    ArrayMap lProp = new ArrayMap();

    // Add PageEvent and fileName
    lEventProp.put("pageEvent", pPageEvent);
    lEventProp.put("page", pFileName);

    // Split target and funcitonNm
    if (pProp != null) 
    {
      Enumeration lKeys = pProp.keys();
      String lFnctNm = (String) pProp.get("fnctNm");

      // If function name is not null added it to pEventProp
      if (lFnctNm != null) 
      {
        lEventProp.put("fnctNm", lFnctNm);
      }

      // Add rest properties to lProp
      while (lKeys != null && lKeys.hasMoreElements()) 
      {
        String lKey = (String) lKeys.nextElement();
        String lValue = (String) pProp.get(lKey);

        if (!"fnctNm".equals(lKey)) 
        {
          lProp.put(lKey, lValue);
        }
      }

    }

    String lURL = PageUtil.generatePageURL(true, pContext, pPage.getName(),
                                           lProp, "linkWithEvent", lEventProp);

    Logger.println("getNavLinkURL:" + lURL, 0);

    return lURL;
  }

  public static EventResult goToPreviousPage(BajaContext pContext,
                                             Page pPage,
                                             PageEvent pEvent)
    throws Throwable 
  {
    String lMethodName = "gotToPreviousPage";
    String lFullClassName = oamLogCntx(OAMHandler.class.getName(),
                                       lMethodName, pContext);

    Logger.println(lFullClassName, "In", 0);

    EventResult result = null;
    Page lPage = null;

    removeContainer(pContext);

    Vector lNavRoute = upDateNavRoute(pContext, pPage);

    if (lNavRoute != null) 
    {
      int lNavRouteVectorSize = lNavRoute.size();

      if (lNavRouteVectorSize >= 2) 
      {
        // Get the previous page
        ArrayMap lPrevArrayMap = (ArrayMap) lNavRoute
            .get(lNavRouteVectorSize - 2);
        NavManager lNavManager = sNavManager;

        lPage = (Page) lPrevArrayMap.get("urlPage");

        if (lPage == null) 
        {
          String lPageFileName = (String) lPrevArrayMap.get("url");

          if (lPageFileName != null) 
          {
            lPage = RedirectUtils.getRedirectPage(lPageFileName);
          }
        }
      }
    }

    // No previous page found: fall back to the site map page
    if (lPage == null) 
    {
      String targetURL = sNavManager.getFileName(SITE_MAP_KEY);
      ArrayMap lProps = new ArrayMap(1);
      String lAppsName = getAppsName(pContext);
      lProps.put("target", lAppsName);      
      lPage = PageUtil.generateRedirectPage(pContext, targetURL, lProps);
    }

    result = new EventResult(lPage);

    Logger.println(lFullClassName, "Out", 0);
    return result;
  }

  public static EventResult goToAppsPage(BajaContext pContext, Page pPage,
      PageEvent pEvent) throws Throwable 
  {
    String lMethodName = "gotToAppsPage";
    String lFullClassName = oamLogCntx(OAMHandler.class.getName(),
                                       lMethodName, pContext);
    Logger.println(lFullClassName, "In", 0);

    EventResult result = null;
    Page lPage             = null;
    String lAppsPageURL = sNavManager.getFileName(APPS_SYSTEM_KEY);

    String lPageURL = PageUtil.generatePageURL(true, pContext,
                                               lAppsPageURL,
                                               null, "loadDummySession",
                                               null);
    lPage           = RedirectUtils.getRedirectPage(lPageURL);
    result          = new EventResult(lPage);

    Logger.println(lFullClassName, "Out", 0);
    return result;
  }

  public static EventResult goToSiteMapPage(BajaContext pContext, Page pPage,
      PageEvent pEvent) throws Throwable 
  {
    String lMethodName = "gotToAppsPage";
    String lFullClassName = oamLogCntx(OAMHandler.class.getName(),
                                       lMethodName, pContext);
    Logger.println(lFullClassName, "In", 0);

    EventResult result = null;
    Page lPage = null;

    String lSiteMapFileName = sNavManager.getFileName(SITE_MAP_KEY);
    String lPageURL = PageUtil.generatePageURL(true, pContext,
                                               lSiteMapFileName,
                                               null, null, null);
    lPage = RedirectUtils.getRedirectPage(lPageURL);
    result = new EventResult(lPage);

    Logger.println(lFullClassName, "Out", 0);
    return result;
  }

  public static EventResult getNoDataChangedPage(BajaContext pContext) 
  {

    ResourceBundle lResourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                                              pContext
                                                                  .getLocaleContext()
                                                                  .getLocale());

    ArrayList lMsgArray = new ArrayList();
    lMsgArray.add(lResourceBundle.getString("NO_DATA_CHANGE"));

    String lRecoveryKey = (String) BajaUtil.getRequestURLWithPageProp(pContext);

    OAMMessages lMessages = new OAMMessages("info",
                                            lMsgArray, lRecoveryKey);

    return createMessagePage(pContext, lMessages);
  }

  /**
   * Redirects to the site map page when no bread crumbs are stored in the
   * session; otherwise returns null.
   */
  public static EventResult loadAppsPageIfNullRoute(BajaContext pContext,
                                                    Page pPage,
                                                    PageEvent pEvent)
    throws Throwable 
  {
    String lMethodName = "loadAppsPageIfNullRoute";
    String lFullClassName = oamLogCntx(OAMHandler.class.getName(),
                                       lMethodName, pContext);
    Logger.println(lFullClassName, "In", 0);

    EventResult lEventResult = null;

    Vector lBreadCrumbs = (Vector) getSessionObject(pContext, BREAD_CRUMBS_KEY);

    if ((lBreadCrumbs == null) || (lBreadCrumbs.size() < 1)) 
    {
      lEventResult = goToSiteMapPage(pContext, pPage, pEvent);
    }

    Logger.println(lFullClassName, "Out", 0);

    return lEventResult;
  }

  public static EventResult doLink(BajaContext pContext,
                                   Page pPage,
                                   PageEvent pEvent)
    throws Throwable 
  {
    String lMethodName = "doLink";
    String lFullClassName = oamLogCntx(OAMHandler.class.getName(),
                                       lMethodName, pContext);
    Logger.println(lFullClassName, "In", 0);

    EventResult result = null;
    Page lPage = null;

    // Get Parameters from EVENT
    ArrayMap lPrams = PageUtil.toArrayMap(pContext, pEvent);
    String lFileName = (String) lPrams.remove("page");
    String lBreadCrumbName = (String) lPrams.remove("pageName");
    String lFnctNm = (String) lPrams.get("fnctNm");

    lPage = setNavRoute(pContext, pPage, lFileName, lFnctNm, lPrams,
                        lBreadCrumbName);

    result = new EventResult(lPage);

    Logger.println(lFullClassName, "Out", 0);
    return result;
  }

  public static EventResult doLinkWithEvent(BajaContext pContext,
                                            Page pPage,
                                            PageEvent pEvent)
    throws Throwable 
  {
    String lMethodName = "doLinkWithEvent";
    String lFullClassName = oamLogCntx(OAMHandler.class.getName(),
                                       lMethodName, pContext);
    Logger.println(lFullClassName, "In", 0);

    EventResult result = null;
    Page lPage = null;

    // Get Parameters from PAGE
    ArrayMap lPrams = PageUtil.toArrayMap(pContext, pPage);

    // Get Parameters from EVENT
    ArrayMap lEventParams = PageUtil.toArrayMap(pContext, pEvent);
      
    String pEventPageName = (String) lEventParams.remove("pageEvent");
    String lFileName = (String) lEventParams.remove("page");
    String lBreadCrumbName = (String) lEventParams.remove("pageName");
    String lFnctNm = (String) lEventParams.remove("fnctNm");

    lPage = setNavRoute(pContext, pPage, lFileName, lFnctNm, lPrams,
                        lBreadCrumbName, pEventPageName, lEventParams);

    result = new EventResult(lPage);

    Logger.println(lFullClassName, "Out", 0);
    return result;
  }


  /**
   * Marks the page, optionally qualified by the event's refresh key, as to be
   * refreshed by storing a flag in the session.
   */
  public static EventResult doRefresh(BajaContext pContext, Page pPage,
      PageEvent pEvent) throws Throwable 
  {
    String methodName = "doRefresh";

    String sessionKey = pPage.getName() + ":REFRESH";

    String pRefeshkey = (String) pEvent
        .getParameter("refreshKey");

    if (pRefeshkey != null) 
    {
      sessionKey = sessionKey + pRefeshkey;
    }

    setSessionObject(pContext, sessionKey, "TRUE");

    return null;
  }

  public static String getPageURL(BajaContext context, String pFuncKey,
      Dictionary pDest, Dictionary pProp) 
  {
    String fileName = getFileName(pFuncKey);

    return PageUtil.getDestination(context, fileName, pDest, pProp);
  }

  public static DataObject getNavData(RenderingContext pRenderingContext,
                                      String pApp, String pLevel) {

    String lMethodName = "getNavData(" + pLevel + ")";
    Logger.println(OAMHandler.class.getName(), lMethodName, "In", 0);
      
    //    Get current Page instance from current Rendering Context if exists
    Page lPage = BajaRenderingContext.getPage(pRenderingContext);
      
    // Get current page name
    String lPageName = lPage.getName();
    Logger.println("OAM:", "Page:" + lPageName, 0);

    //Get current Baja Context form current Rendering Context if exits
    BajaContext lBajaContext =
      BajaRenderingContext.getBajaContext(pRenderingContext);
      
    Vector lNavigationVector = upDateNavRoute(lBajaContext, lPage);

    if (lNavigationVector == null) 
    {
        
      // No route yet: start one if the current page is a root page
      String lPageKey = sNavManager.getKey(lPageName);
        
      if (sNavManager.isRoot(lPageKey)) 
      {
          
        String lRoot = lPageKey;
          
        lNavigationVector = setFirstBreadCrumb(lBajaContext, lRoot);
      }

    }

    DataObject lNavData = createNavDataObject(lBajaContext, lNavigationVector,
                                              lPageName);

    Logger.println(OAMHandler.class.getName(), lMethodName, "Out", 0);
        
    return lNavData;
  }

  /**
   * Stores the navigation route to the page of the given key and returns the
   * page to redirect to.
   */
  public static Page setNavRoute(BajaContext pContext, Page pPage,
                                 String pRdPageKey, Dictionary pDestProp) 
  {
    String functionName = "setNavRoute(BC, P, " + pRdPageKey + ",D, D)";
    String lFullMethodName = oamLogCntx(OAMHandler.class.getName(),
                                        functionName, pContext);
    Logger.println(lFullMethodName, "In", 0);

    String lPageName = pPage.getName();
    Logger.println(lFullMethodName, "pPage Name:" + lPageName, 0);

    Dictionary lPagePropNavDet = null;
    String lBreadCrumbName = null;

    if (pDestProp != null) 
    {
      lBreadCrumbName = (String) pDestProp.get("pageName");

      if (lBreadCrumbName != null) {
        lPagePropNavDet = (Dictionary) JavaUtil.clone(pDestProp);
        lPagePropNavDet.remove("pageName");
      }
      else 
      {
        // Rely on sNavManager defined name
        lPagePropNavDet = pDestProp;
      }
    }

    Page lPage = setNavRoute(pContext, pPage, pRdPageKey, null,
                             lPagePropNavDet, lBreadCrumbName);

    Logger.println(lFullMethodName, "Out", 0);

    return lPage;
  }

  /**
   * Stores the navigation route to the page of the given key, with the given
   * function name for function security, and returns the page to redirect to.
   */
  public static Page setNavRoute(BajaContext pContext, Page pPage,
                                 String pRdPageKey, String pFnctNm,
                                 Dictionary pDestProp) 
  {
    String functionName = "setNavRoute(BC, P, " + pRdPageKey + "," + pFnctNm
                          + ",D, D)";
    String lFullMethodName = oamLogCntx(OAMHandler.class.getName(),
                                        functionName, pContext);
    Logger.println(lFullMethodName, "In", 0);

    String lPageName = pPage.getName();
      
    Logger.println(lFullMethodName, "pPage Name:" + lPageName, 0);

    Dictionary lPagePropNavDet = null;
    String lBreadCrumbName = null;

    if (pDestProp != null) 
    {
      // An explicit bread crumb name is taken from the page properties
      lBreadCrumbName = (String) pDestProp.get("pageName");

      if (lBreadCrumbName != null) {
        lPagePropNavDet = (Dictionary) JavaUtil.clone(pDestProp);
        lPagePropNavDet.remove("pageName");
      }
      else 
      {
        // Rely on sNavManager defined name
        lPagePropNavDet = pDestProp;
      }
    }

    Page lPage = setNavRoute(pContext, pPage, pRdPageKey, pFnctNm,
                             lPagePropNavDet, lBreadCrumbName);

    Logger.println(lFullMethodName, "Out", 0);
    return lPage;
  }

  /**
   * Extend the function security rules to implicitly allow acces to include
   * other function.
   * 
   * @param pContext
   *          BajaContext
   * @param pPage
   *          Page
   * @param pFromFromFunction
   *          String - Name of the definition to apply on the function
   * @param pExtendedToFunction
   *          String - Name of the definition to extend on the function
   */
  private static void extendFunctionAccess(BajaContext pContext, Page pPage,
                                           String pFromFromFunction,
                                           String pExtendedToFunction) 
  {
    String lMethodName = "extendFunctionAccess";
    String lFullMethodName = oamLogCntx(OAMHandler.class.getName(),
                                        lMethodName, pContext);

    String lErrorMsg = null;

    if (JavaUtil.isNullOrEmpty(pFromFromFunction))
      lErrorMsg = "Parameter pFromFunction";

    if (JavaUtil.isNullOrEmpty(pExtendedToFunction))
      lErrorMsg = lErrorMsg + "  Parameter pExtendedFunction";

    if (!JavaUtil.isNullOrEmpty(lErrorMsg)) 
    {
      Logger.println(lFullMethodName, "Warning! " + lErrorMsg + " are null.",
                     0);
      return;
    }

    try 
    {

      String lTarget = (String) pPage.getProperty("target");

      Connection lConnection = getAppsDatabaseConnection(pContext, lTarget);

      FunctionSecurityService lFuncSecService = (FunctionSecurityService) getService(pContext,
                      "oracle.apps.fnd.oam.sdk.srvc.functSecurity.FunctionSecurityService");

      String lAppsSid = getCurrentDataBaseSID(pContext);

      lFuncSecService.extendAccess(pContext, pFromFromFunction,
                                   pExtendedToFunction, lAppsSid, lConnection);
    }
    catch (Exception e) 
    {
      Logger.println(e, 3);
    }
  }

  private static Dictionary createPagePropWithFuncSecurity(Dictionary pDestProp,
                                                           String pFnctNm) 
  {
    Dictionary lPagePropNavDet = null;

    if (pDestProp != null) 
    {
      lPagePropNavDet = (Dictionary) JavaUtil.clone(pDestProp);
      lPagePropNavDet.put("fnctNm", pFnctNm);
    }

    return lPagePropNavDet;
  }

  private static Page setNavRoute(BajaContext pContext, Page pPage,
                                  String pRdPageKey, String pFnctNm,
                                  Dictionary pDestProp,
                                  String pBreadCrumbName) 
  {
    String functionName = "setNavRoute(" + pRdPageKey + ")";
    String lClassName = OAMHandler.class.getName();
    String lFullMethodName = lClassName + "." + functionName;
    Logger.println(lClassName, functionName, "In", 0);

    // Extend function security rule for destination
    extendFunctionAccess(pContext, pPage, pFnctNm, pRdPageKey);
    Dictionary lPagePropNavDet = createPagePropWithFuncSecurity(pDestProp,
                                                                pFnctNm);

    boolean lErrorFound = logNullObject(pContext, "BajaContext",
                                        lClassName, functionName);
    lErrorFound = lErrorFound
                  || logNullObject(pPage, "Page",
                                   lClassName, functionName);

    if (lErrorFound
        || logNullObject(pRdPageKey, "String pRdPageKey",
                         lClassName, functionName)) 
    {
      Logger.println(lClassName, functionName, "Out", 0);
      return null;
    }

    String lPageKey = sNavManager.getKey(pPage.getName());

    Vector lNavigationVector = upDateNavRoute(pContext, pPage);

    String pRoot = (String) pPage.getProperty("route");

    if (pRoot == null) 
    {
      if (!sNavManager.isRoot(lPageKey))
        Logger.println("error", lFullMethodName + " Route is null ", 0);
    }

    HashMap lBreadcrumbDetailsMapReference = new HashMap();
    lNavigationVector = sNavManager.setNavigationMap(pContext, pRdPageKey,
                                                     pRoot, lPagePropNavDet,
                                                     lNavigationVector,
                                                     lBreadcrumbDetailsMapReference,
                                                     pBreadCrumbName);

    Logger.println(lClassName, functionName,
                   "***Print vector Aftert sNavManager.setNavigationMap", 0);

    sNavManager.print(lNavigationVector);

    // Update the navigation data
    updateNavData(pContext, lNavigationVector,
                  lBreadcrumbDetailsMapReference);

    Logger.println(lClassName, functionName,
                   "***Print vector Aftert updateNavData", 0);

    sNavManager.print(lNavigationVector);

    Page lGenRdPage = PageUtil.generateRedirectPage(pContext,
                                                    sNavManager
                                                        .getFileName(pRdPageKey),
                                                    lPagePropNavDet);

    return lGenRdPage;
  }

  private static Page setNavRoute(BajaContext pContext, Page pPage,
                                  String pRdPageKey, String pFnctNm,
                                  Dictionary pDestProp,
                                  String pBreadCrumbName,
                                  String pPageEventName,
                                  Dictionary pEventparams) 
  {
    String functionName = "setNavRoute(" + pRdPageKey + ")";
    String lClassName = OAMHandler.class.getName();
    String lFullMethodName = lClassName + "." + functionName;
    Logger.println(lClassName, functionName, "In", 0);

    // Extend function security rule for destination
    extendFunctionAccess(pContext, pPage, pFnctNm, pRdPageKey);
    Dictionary lPagePropNavDet = createPagePropWithFuncSecurity(pDestProp,
                                                                pFnctNm);

    boolean lErrorFound = logNullObject(pContext, "BajaContext",
                                        lClassName, functionName);
    lErrorFound = lErrorFound
                  || logNullObject(pPage, "Page",
                                   lClassName, functionName);

    if (lErrorFound
        || logNullObject(pRdPageKey, "String pRdPageKey",
                         lClassName, functionName)) 
    {
      Logger.println(lClassName, functionName, "Out", 0);
      return null;
    }

    String lPageKey = sNavManager.getKey(pPage.getName());

    Vector lNavigationVector = upDateNavRoute(pContext, pPage);

    String pRoot = (String) pPage.getProperty("route");

    if (pRoot == null) 
    {
      if (!sNavManager.isRoot(lPageKey))
        Logger.println("error", lFullMethodName + " Route is null ", 0);
    }

    HashMap lBreadcrumbDetailsMapReference = new HashMap();
    lNavigationVector = sNavManager.setNavigationMap(pContext, pRdPageKey,
                                                     pRoot, lPagePropNavDet,
                                                     lNavigationVector,
                                                     lBreadcrumbDetailsMapReference,
                                                     pBreadCrumbName);

    Logger.println(lClassName, functionName,
                   "***Print vector Aftert sNavManager.setNavigationMap", 0);

    sNavManager.print(lNavigationVector);

    // Update the navigation data
    updateNavData(pContext, lNavigationVector,
                  lBreadcrumbDetailsMapReference);

    Logger.println(lClassName, functionName,
                   "***Print vector Aftert updateNavData", 0);

    sNavManager.print(lNavigationVector);

    Page lGenRdPage = PageUtil.generateRedirectPage(pContext,
                                                    sNavManager
                                                        .getFileName(pRdPageKey),
                                                    lPagePropNavDet,
                                                    pPageEventName,
                                                    pEventparams);

    return lGenRdPage;
  }

  public static boolean logNullObject(Object pObject, String pObjectName,
                                      String pClassName, String pMethodName) 
  {

    if (pObject == null) 
    {
      Logger
          .println("error", pClassName + "." + pMethodName + ":" + "NUll - "
                            + pObjectName, 1);
      return true;
    }
    return false;
  }

  /**
   * Creates the first bread crumb for the given page key and stores the route
   * in the session.
   * 
   * @param pContext
   *          BajaContext
   * 
   * @param pPageKey
   *          key of the page of the first bread crumb
   * 
   * @return Vector of NavigationMaps
   */
  protected static Vector setFirstBreadCrumb(BajaContext pContext,
                                             String pPageKey) 
  {
    String lMethodName = "setFirstBreadCrumb";
    Logger.println(OAMHandler.class.getName(), lMethodName, "In", 0);
      
    Vector lNavigationVector = new Vector();

    String lFileName = sNavManager.getFileName(pPageKey);
    ArrayMap lArrayMap = new ArrayMap(1);
  
    String lAppsSytmName = getAppsName(pContext);
    lArrayMap.put("target", lAppsSytmName);

    String lFirstBreadCrumbURL = PageUtil.generatePageURL(true, pContext,
                                                          lFileName, lArrayMap,
                                                          null, null);

    Page lRedirectPage = PageUtil.generateRedirectPage(pContext, lFileName,
                                                       lArrayMap);

    lNavigationVector = sNavManager.setNavigationMap(pContext, pPageKey,
                                                     lFirstBreadCrumbURL,
                                                     lRedirectPage);

    // Outside Workflow standalone mode the first bread crumb of the
    // applications system and site map pages shows the applications name
    boolean lWFStandaloneOn = false;

    Object tWFRootUrl = getSessionObject(pContext,
                                         "oracle.apps.fnd.wf.oam.stdalone.WF_ROOT_NAME");

    if (tWFRootUrl != null) 
    {
      lWFStandaloneOn = true;
    }

    if ((lWFStandaloneOn == false)
        && ((JavaUtil.areEqual(pPageKey, APPS_SYSTEM_KEY)) || JavaUtil
            .areEqual(pPageKey, "FUNCTION_MAP"))) 
    {
      ArrayMap firstBreadCrumb = (ArrayMap) lNavigationVector.firstElement();
      String lAppsNameBreadCrumb = getAppsSystemBreadCrumbName(pContext);
      firstBreadCrumb.put("pageName", lAppsNameBreadCrumb);
    }

    setSessionObject(pContext, BREAD_CRUMBS_KEY, lNavigationVector);

    Logger.println(OAMHandler.class.getName(), lMethodName, "Out", 0);    
    return lNavigationVector;
  }

  protected static String getAppsSystemBreadCrumbName(BajaContext pContext) 
  {

    String lAppsName = getAppsName(pContext);

    String keys[] = new String[1];
    keys[0] = lAppsName;

    String lAppsNameBreadCrumb = BajaUtil
        .getResourceBundleString("FIRTS_BREAD_CRUMB", OAM_RB,
                                 keys, pContext);

    return lAppsNameBreadCrumb;
  }
}

/* End of OAMHandler.java */
