package oracle.apps.fnd.oam.sdk.common;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import javax.servlet.http.HttpSession;
import oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager;
import oracle.apps.fnd.oam.sdk.srvc.nav.NavManager;
import oracle.apps.fnd.oam.sdk.srvc.nav.OAMPage;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * Static entry points for OAM pages: breadcrumb routes kept in the HTTP session, a per-session
 * object cache, and redirects to the shared message page. Routes are Vectors of ArrayMap nodes
 * whose first node must be a root for them to be rendered.
 */
public class OAMHandler implements OAMConstants 
{
  private static NavManager sNavManager;

  /**
   * This text is also the resource bundle key that getMessages looks up when there is no session,
   * so changing it changes both the exception text and the lookup.
   */
  private static String NULL_SESSION = "Null Sesssion";
  private static String BREAD_CRUMBS_KEY = 
    "oracle.apps.fnd.oam.sdk.common.OAMHandler.BREAD_CRUMBS_KEY"; 
  private static String NAV_PATH_KEY = "NAV_PATH_KEY";

  /**
   * Finds the stored route for the current request. The lookups run in this order: the raw request
   * URL, the decoded request URL, then (except on the error page) the full page name, the last
   * path segment of the page name, and finally each stored key after decoding. Returns null when
   * there is no request URL or no match.
   */
  private static Vector getNavFromHistory(BajaContext context, String pageName)
  {
    Vector retVector = null;
    String METHOD_NAME = "getNavFromHistory("+pageName+")";
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"In",0);
    //1) Get History
    Hashtable navHistoryHash = (Hashtable)getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.NAV_HISTORY_KEY");
    if(navHistoryHash == null)
    {
      navHistoryHash = new Hashtable();
      setSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.NAV_HISTORY_KEY", navHistoryHash);
    }
    //2) Loop thru the hash and check the url in hastable with current req url
    //2.1) same as normal case look at pageName-oam/error.jspx
    //     check in nav routes for this page
    String lReqURL = BajaUtil.getRequestURLRelativeToHost(context);
    if(lReqURL == null)
    {
            Logger.println("error", "lReqURL == null", 1);
            Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"Out",0);
      return null;
    }

    Logger.println("OAM:", "ReqUrl:"+lReqURL, 0);
    Logger.println("OAM:", "ReqUrl:decoded="+PageUtil.decode(context, lReqURL), 0);
    String lHashKey = null;
   //Before employing any aggressive search, see if we can directly lookup by 
    //real request url ,  decoded url and stored pagename
    if(navHistoryHash.containsKey(lReqURL))
    {
      lHashKey = lReqURL;
    }
    else if (navHistoryHash.containsKey(PageUtil.decode(context, lReqURL)))
    {
      Logger.println("OAM:", "Found after decode", 0);
      lHashKey = PageUtil.decode(context, lReqURL);
    }
    else
    {

      // On the error page only an exact URL match restores a route, so an error never takes
      // another page's route by name.
      if(lReqURL != null && !(lReqURL.indexOf("oam/oamErrorPage") >=0))
      {
        if(navHistoryHash.containsKey(pageName))
        {
          lHashKey = pageName;
        }
        else
        {
          // Example: "oam/foo" gives "foo". A name without "/" gives lastIndexOf -1, so
          // substring(0) is the whole name again.
          String lTemp = pageName.substring(pageName.lastIndexOf("/")+1);
          if(navHistoryHash.containsKey(lTemp))
          {
            lHashKey = lTemp;
          }
        }
        //Try to decode all the pages in history
        if(lHashKey == null)
        {
            Logger.println("OAM:", " Checking each individual key with decode", 0);
          Enumeration enum1 = navHistoryHash.keys();
          if(enum1 != null)
          {
            // Stops at the first key that decodes to the request URL. Hashtable enumeration order
            // is not defined, so if several keys decode to the same URL, the one chosen is not
            // fixed.
            while(lHashKey == null && enum1.hasMoreElements())
            {
              String lTempURL = (String)enum1.nextElement();
              if(lTempURL != null)
              {
                Logger.println("OAM:", "Before Decode lTempURL:"+lTempURL, 0);
                Logger.println("OAM:", "After Decode lTempURL:"+PageUtil.decode(context, lTempURL), 0);
                if(lReqURL.equals(PageUtil.decode(context, lTempURL)))
                {
                  lHashKey = lTempURL;
                }
              }
            }
          }
        }
      }
    }
    //3) restore all the navigation for all pages referred by Url
    //3.1) both History and Nav Manager
    if(lHashKey != null)
    {
      Logger.println("OAM:", "Restoring Bread Crubms for Url: "+lReqURL, 0);
      retVector = (Vector)navHistoryHash.get(lHashKey);
      if(retVector == null)
      {
        Logger.println("error", " Returned Vector is null ", 0);
        printNavHistory(navHistoryHash);
      }
      else
      {
        // A route taken from history is checked against the navigation map for the current page
        // before it is returned.
        retVector = sNavManager.checkNavigationMap(pageName, retVector, null);
      }
    }
    else
    {
      //No history entry matches this request; log the stored urls
      Enumeration enum1 = navHistoryHash.keys();
      Logger.println("OAM:", " Printing History Start", 0);
      if(enum1 != null)
      {
        while(enum1.hasMoreElements())
        {
          Object  lURL = enum1.nextElement();
          Logger.println("OAM:", " URL:"+lURL, 0);
        }
      }
      Logger.println("OAM:", " Printing History End", 0);
    }
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"Out",0);
    return retVector;
  }

  /**
   * Replaces the session breadcrumbs with vector, then copies every entry of map into the
   * navigation history. Existing history under the same key is overwritten, not merged. A null map
   * still replaces the breadcrumbs.
   */
  private static void updateNavData(BajaContext context, Vector vector, HashMap map)
  {
    final String METHOD_NAME = "updateNavData";
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"In",0);
    Hashtable navHistoryHash = (Hashtable)getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.NAV_HISTORY_KEY");
    if(navHistoryHash == null)
    {
      navHistoryHash = new Hashtable();
      setSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.NAV_HISTORY_KEY", navHistoryHash);
    }
    // Breadcrumbs are stored before the null-map early return, so they are set on both paths.
    removeSessionObject(context, BREAD_CRUMBS_KEY);
    setSessionObject(context, BREAD_CRUMBS_KEY, vector);
    if(map == null)
    {
      Logger.println("OAM:", "HashMap == null", 0);
      return;
    }
    else
    {
      Set lSet = map.keySet();
      Iterator lIter = lSet.iterator();
      while(lIter.hasNext() )
      {
        String key = (String)lIter.next();
        {
          if(navHistoryHash.containsKey(key))
          {
            navHistoryHash.remove(key);
          }
          navHistoryHash.put(key, map.get(key));
        }
      }
    }

    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"Out",0);
  }

  //Bread Crunb stuff
  //Sets the first Bread Crumb for in case all the previous pages are not there
  private static Vector getFirstBreadCrumb(BajaContext context, Page page)
  {
    // Builds a fresh route when there is nothing to restore. A root page starts the route at
    // itself. Otherwise only the first listed parent is tried, and only if it is a root. Any other
    // case returns null.
    final String METHOD_NAME = "getFirtBreadCrumb";
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"In",0);
    String pageName = getPageKey(page.getName());
    Vector lRetVector  = null;
    //Check if newly come page is root
    if(sNavManager.isRoot(pageName))
    {
      lRetVector = setFirstBreadCrumb(context, pageName);
    }
    else
    {
      Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,
        "Setting firstBread Crumb to app system "+pageName+" is not root.",0);
      OAMPage oamPage = sNavManager.getPage(pageName);
      ArrayList parents = oamPage.getParents();
      if(parents != null && parents.size() > 0)
      {
        String parent = (String)parents.get(0);
        if(sNavManager.isRoot(parent))
        {
          lRetVector = setFirstBreadCrumb(context, parent);
          String destination = PageUtil.getDestination(context, page);
          lRetVector.addAll(sNavManager.setNavigationMap(context, pageName, destination, page));
        }
      }
    }
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"Out",0);
    return lRetVector;
  }

  private static DataObject createNavDataObject(BajaContext context, Vector navPath, String pageName)
  {
    final String METHOD_NAME = "createNavDataObject";
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"In",0);

    String errorInfo = "oracle.apps.fnd.oam.sdk.common.OAMHandler" + ":" + METHOD_NAME
                     + " Page: " + pageName
                     + "-Unable to create dataObject. Route is null. Probably this page is accessed "
                     + "after session timed out or via book mark. ";

    ListDataObjectList lMainList = new ListDataObjectList();
    ArrayMap am = null;
    int lIndex = 0;
    /*
     * 1) Check null condition and if null then only return empty object else
     * o Start Looping
     * 1)   Check for root then add more objects
     */
    removeSessionObject(context, BREAD_CRUMBS_KEY);
    if(navPath == null || navPath.size() < 1)
    {
      Logger.println("Warning",errorInfo+" Route is null ", 1);
    }
    else
    {     
      ArrayMap am1 = (ArrayMap)(navPath.firstElement());
      if(sNavManager.isRoot(am1) )
      {
        //put back so ready to use for rest of app
        setSessionObject(context, BREAD_CRUMBS_KEY, navPath);
        {
          //Generate oamData
          int lCurrIndx = 0;
          //Check any additional nav data is there
          Object externalPageNameObj = getSessionObject(context, "oracle.apps.fnd.wf.oam.stdalone.WF_ROOT_NAME");
          Object externalPageURLObj =  getSessionObject(context, "oracle.apps.fnd.wf.oam.stdalone.WF_ROOT_URL");
          // Standalone workflow launch: when both session values are set, the first route node is
          // always skipped. A usable external name takes its place; an empty name or the
          // "$WF_ROOT_NO_EXTERNAL_NAME$" placeholder drops it with no replacement. Example: for
          // the route [root, A, B], an external name gives [external, A, B] and the placeholder
          // gives [A, B].
          if(externalPageNameObj != null && externalPageURLObj != null)
          {
            Logger.println("WF Standalone em alunch", 0);
            Logger.println("lObjName:"+externalPageNameObj, 0);
            Logger.println("lObjUrl:"+externalPageURLObj, 0);
            String lExternalPageName = externalPageNameObj.toString();
            String lExternalPageURL = externalPageURLObj.toString();
            if(!JavaUtil.isNullOrEmpty(lExternalPageName)
               && !JavaUtil.isNullOrEmpty(lExternalPageURL)
               &&! "$WF_ROOT_NO_EXTERNAL_NAME$".equals(lExternalPageName))
            {
              ArrayMap additinalLevelData = new ArrayMap();
              additinalLevelData.put("pageName", externalPageNameObj);
              additinalLevelData.put("url", externalPageURLObj);
              lMainList.addItem(new DictionaryData(additinalLevelData));
            }
            lCurrIndx ++;
          }

          //print
          sNavManager.print(navPath);
          for(int i=lCurrIndx, size =navPath.size(); i<size; i++)
          {
            ArrayMap lTempNodeData = (ArrayMap) navPath.get(i);
            lMainList.addItem(new DictionaryData(lTempNodeData));
          }
        }
      }
      else
      {
        Logger.println("error",errorInfo+" Route doesn't have Root",1);
        sNavManager.print(navPath);
      }

    }

    // The result always holds NAV_PATH_KEY, with an empty list when the route was null, empty or
    // rootless, so renderers never get a missing entry.
    am = new ArrayMap(1);

    am.put(NAV_PATH_KEY, lMainList);
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"Out",0);
    return new DictionaryData(am);
  }
  /**
   * Caches a diagnostic under a new key and returns the message page URL, in the form "<context
   * path>oam/oamMessagePage$key=<key>". Any failure while building or caching is swallowed and the
   * URL is still returned. The message page then finds no entry for that key.
   */
  static String createErrorMessageForBreadCrumbs(BajaContext context,String pageName)
  {
    String key = getNextErrorKey();
    try
    {
      ArrayList lAM = new ArrayList();
      String pageKey = sNavManager.getKey(pageName);
      OAMPage oamPage = sNavManager.getPage(pageKey);
      lAM.add("Bread Crumb Error ..");
      lAM.add("Page (Key:"+pageKey+")"+pageName);
      lAM.add("Reason: Page doesn't exist in Route");
      lAM.add("Parents: "+oamPage.getParentsAsString());
      lAM.add("Possible Causes:");
      lAM.add("1. OAMPageNavMap does not have route where some of previous pages and this pages are present.");
      lAM.add("...Example: Page Route in OAMPageNavMap is   HWY001, A;B;C");
      lAM.add("..........: Page 'D' can be accessed from PAge 'C' on Pressing a button.");
      lAM.add("..........: Then user will see this behavior when he/she accesses page 'D' from 'C'.");
      lAM.add("..........: Correction - A) Put Page D on HWY001 as A;D;B;C or A;B;C;D (depends on product architecture)");
      lAM.add("..........: Correction - B) Don't allow access to D from C");
      lAM.add("2. C is not calling method setNavData/getNavData");
      lAM.add("3. Previous Bread Crumb Error");
      lAM.add("4. Bug in NavigationService:) Oooops ...Sorry! Please log a bug and thanks for making my life difficult:)");
      lAM.add("..........For more details check the weboam Log file for WARNING/ERROR/Failed messages from NavManager for this page.");
      // The entry expires after 120000, the same expiry used by the other message pages here.
      setCachedObject(context, key, new OAMMessages("error", lAM) ,120000);
    }
    catch(NullPointerException e)
    {
      // the message page url is returned even when the messages could not be cached
    }
    catch(Throwable t )
    {
      // the message page url is returned even when the messages could not be cached
    }
    String lURL = BajaUtil.getServletContextPath(context, "oam/oamMessagePage");
    String lResultURL = lURL+"$"+"key"+"="+key;
    return lResultURL;
  }
/**
 * Picks the breadcrumb route for thisPage. Error and message pages and pages without a navigation
 * key keep the previous route unchanged. With no stored route, history is tried first and then a
 * first breadcrumb. Otherwise the current route is checked against the map and falls back to root
 * or history when nothing remains.
 */
private static Vector upDateNavRoute(BajaContext context, Page thisPage)
  {
    Vector navPath = null;

    final String METHOD_NAME = "upDateNavRoute";
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"In",0);

    String thisPageName = thisPage.getName();
    String errorInfo = "oracle.apps.fnd.oam.sdk.common.OAMHandler" + ":" + METHOD_NAME
                     + " Page: " + thisPageName + "-";
    
    String key = null;
    Vector routeVector = null;

    routeVector = (Vector) getSessionObject(context, BREAD_CRUMBS_KEY);
    key = sNavManager.getKey(thisPageName);    

    //Check for exception pages like error page and add this page without checking anything

    if( (thisPageName.equals("oam/oamErrorPage"))
      || (thisPageName.equals("oam/oamMessagePage"))
      )
    {
      //Just reuse the vector that was set in previous page
      navPath = routeVector;
    }
    else if(key == null)
    {
      navPath = routeVector;
      Logger.println("OAM::error",
        errorInfo + " Key not found ", 1);
    }
    else if(routeVector == null)
    {
      Logger.println("OAM:",
      errorInfo + " Route Is Null. ", 1);
      Hashtable navHistoryHash = (Hashtable)getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.NAV_HISTORY_KEY");        
      // If no history was ever recorded in this session, it goes straight to a first breadcrumb.
      if(navHistoryHash == null)
      {
        navPath = getFirstBreadCrumb(context, thisPage);
      }
      else
      {
        Logger.println("OAM:",
         errorInfo + " Route vector is null. Restoring from Navigation History. ", 1);
         navPath = getNavFromHistory(context, thisPageName);
         if(navPath == null)
         {
           navPath = getFirstBreadCrumb(context, thisPage);
         }
      }
    }
    else 
    {
      HashMap lHash = new HashMap();
      navPath = sNavManager.checkNavigationMap(thisPageName, routeVector, lHash);
      // Runs before the empty check below, so an empty or null result is written to the session
      // breadcrumbs and the new routes in lHash enter history even when a fallback route is chosen
      // next.
      updateNavData(context, navPath, lHash);
     
      if(navPath == null || navPath.size() == 0)
      {
        // A root page with no surviving route starts over at itself.
        if(sNavManager.isRoot(key))
        {
          navPath = getFirstBreadCrumb(context, thisPage);
        }
        else
        {
          //Check the session if there are any navigation routes for this page got set in previous page visit
          Logger.println("OAM:",
            errorInfo+ " No Parent in current route. Restoring from Navigation History. ", 1);
          Vector newNavPath = getNavFromHistory(context, thisPageName);
          //add any new nodes come up in current page to this route
          navPath = sNavManager.checkNavigationMap(thisPageName, newNavPath, lHash);
        }
      }
    }
    Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler",METHOD_NAME,"Out",0);
    return navPath;
  }
  /**
   * Saves the object in the Session Cache with provided key. 
   * The caller can remove this object any time when it does not need the object. 
   * Typical use case:
   * ->Say A is page and A has a button to create B (Page) and has a secondary window.
   * ->A will setCachedObject(context, A.class.getName(), data, expiryTime) to store the object
   * ->If you have two or more secondary windows then use Differentiate the keys
   * ->A will now call B->Here B is a detail page
   * ->B (JSPX page class) will call OAMHandler.getCachedObject(A.class.getName()) to get the data
   * ->Now B will use this data to fill out the data and remove the data using OAMHandler.removeCachedObject(A.class.getName())
   * ->Now A will get back the request on secondary window closure
   * ->A will use this data to update the table
   * @param context BajaContext
   * @param key Key to cache the object
   * @param obj Object to cache against the key
   * @param lExpiryTime expiry time of the cached object
   * @throws NullPointerException if there is no session
   */
  public static void setCachedObject(BajaContext context, String key, Object obj, long lExpiryTime)
    throws   NullPointerException, IllegalArgumentException
  {
    HttpSession       lHSession = null;
    // The session is requested with false. When none is returned, the method throws
    // NullPointerException(NULL_SESSION) rather than caching.
    lHSession = getSession(context, false);
    CacheManager lCM  = null;
    if (lHSession != null)
    {
      // The CacheManager is looked up per call from the context's services and stores the entry
      // inside this session.
      Object o = getService(context, CacheManager.class.getName());
      lCM = (CacheManager)o;
      lCM.setCachedObject(lHSession, key, obj, lExpiryTime);
    }
    else
    {
      throw new NullPointerException(NULL_SESSION);
    }
  }
  /**
   * gets the object in the Session Cache with provided key
   * Typical use case:
   * ->Say A is page and A has a button to create B (Page) and has a secondary window.
   * ->A will setCachedObject(context, A.class.getName(), data, expiryTime) to store the object
   * ->If you have two or more secondary windows then use Differentiate the keys
   * ->A will now call B->Here B is a detail page
   * ->B (JSPX page class) will call OAMHandler.getCachedObject(A.class.getName()) to get the data
   * ->Now B will use this data to fill out the data and remove the data using OAMHandler.removeCachedObject(A.class.getName())
   * ->Now A will get back the request on secondary window closure
   * ->A will use this data to update the table
   * @param context BajaContext
   * @param key Key to cache the object
   * @return Object Object 
   * @throws NullPointerException if there is no session
   */
  public static Object getCachedObject(BajaContext context, String key)
    throws   NullPointerException, IllegalArgumentException
  {
    HttpSession       lHSession = null;
    Object            lObj      = null;
    lHSession = getSession(context, false);
    CacheManager lCM  = null;
    if (lHSession != null)
    {
      Object o = getService(context, CacheManager.class.getName());
      lCM = (CacheManager)o;
      lObj = lCM.getCachedObject(lHSession, key);
    }
    else
    {
      throw new NullPointerException(NULL_SESSION);
    }
    return lObj;
  }
  /**
   * removes the object in the Session Cache with provided key
   * Typical use case:
   * ->Say A is page and A has a button to create B (Page) and has a secondary window.
   * ->A will setCachedObject(context, A.class.getName(), data, expiryTime) to store the object
   * ->If you have two or more secondary windows then use Differentiate the keys
   * ->A will now call B->Here B is a detail page
   * ->B (JSPX page class) will call OAMHandler.getCachedObject(A.class.getName()) to get the data
   * ->Now B will use this data to fill out the data and remove the data using OAMHandler.removeCachedObject(A.class.getName())
   * ->Now A will get back the request on secondary window closure
   * ->A will use this data to update the table
   * @param context BajaContext
   * @param key Key till then the object is cached
   * @return Object Object that was retrieved with the said Key
   * @throws NullPointerException if there is no session
   */
  public static Object removeCachedObject(BajaContext context, String key)
   throws NullPointerException, IllegalArgumentException
  {
    HttpSession       lHSession = null;
    Object            lObj      = null;
    lHSession = getSession(context, false);
    CacheManager lCM  = null;
    if (lHSession != null)
    {
      Object o = getService(context, CacheManager.class.getName());
      lCM  = (CacheManager)o;
      lObj = lCM.removeCachedObject(lHSession, key);
    }
    else
    {
      throw new NullPointerException(NULL_SESSION);
    }
    return lObj;
  }
  /**
   * removes the object in the Session Cache with provided key
   * Typical use case:
   * ->Say A is page and A has a button to create B (Page) and has a secondary window.
   * ->A will setCachedObject(context, A.class.getName(), data, expiryTime) to store the object
   * ->If you have two or more secondary windows then use Differentiate the keys
   * ->A will now call B->Here B is a detail page
   * ->B (JSPX page class) will call OAMHandler.getCachedObject(A.class.getName()) to get the data
   * ->Now B will use this data to fill out the data and remove the data using OAMHandler.removeCachedObject(A.class.getName())
   * ->Now A will get back the request on secondary window closure
   * ->A will use this data to update the table
   * @param context RenderingContext
   * @param key Key till then the object is cached
   */
  public static void removeCachedObject(RenderingContext context, String key)
    throws NullPointerException
  {
    removeCachedObject(BajaRenderingContext.getBajaContext(context), key);
  }
  /**
   * Saves the object in the Session Cache with provided key. 
   * The caller can remove this object any time when it does not need the object. 
   * Typical use case:
   * ->Say A is page and A has a button to create B (Page) and has a secondary window.
   * ->A will setCachedObject(context, A.class.getName(), data, expiryTime) to store the object
   * ->If you have two or more secondary windows then use Differentiate the keys
   * ->A will now call B->Here B is a detail page
   * ->B (JSPX page class) will call OAMHandler.getCachedObject(A.class.getName()) to get the data
   * ->Now B will use this data to fill out the data and remove the data using OAMHandler.removeCachedObject(A.class.getName())
   * ->Now A will get back the request on secondary window closure
   * ->A will use this data to update the table
   * @param context RenderingContext
   * @param key Key to cache the object
   * @param obj Object to cache against the key
   * @param lExpiryTime expiry time of the cached object
   */
  public static void setCachedObject(RenderingContext context, String key, Object obj, long lExpiryTime)
   throws   NullPointerException, IllegalArgumentException
  {
    setCachedObject(BajaRenderingContext.getBajaContext(context), key, obj, lExpiryTime);
  }
  /**
   * gets the object in the Session Cache with provided key
   * Typical use case:
   * ->Say A is page and A has a button to create B (Page) and has a secondary window.
   * ->A will setCachedObject(context, A.class.getName(), data, expiryTime) to store the object
   * ->If you have two or more secondary windows then use Differentiate the keys
   * ->A will now call B->Here B is a detail page
   * ->B (JSPX page class) will call OAMHandler.getCachedObject(A.class.getName()) to get the data
   * ->Now B will use this data to fill out the data and remove the data using OAMHandler.removeCachedObject(A.class.getName())
   * ->Now A will get back the request on secondary window closure
   * ->A will use this data to update the table
   * @param context RenderingContext
   * @param key Key to cache the object
   * @return Object Object 
   */
  public static Object getCachedObject(RenderingContext context, String key)
   throws   NullPointerException
  {
    return getCachedObject(BajaRenderingContext.getBajaContext(context), key);
  }

  /**
   * Creates a ready-to-go Page with the message popped
   * @param pContext Baja Context
   * @param message Message that needs to be sent
   * @param destination Destination URL to go back
   */
  public static EventResult createMessagePage(BajaContext pContext, String message, String destination)
   throws NullPointerException
  {
    String lURL = BajaUtil.getServletContextPath(pContext, "oam/oamMessagePage");
    String nextKey = getNextErrorKey();
    // The key is drawn before this check, so a rejected call still uses one key.
    if(message==null || destination ==null)
    {
            throw new NullPointerException();
    }
    ArrayList lAM = new ArrayList();
    lAM.add(message);
    // The message, plus the destination used to return, lives in the session cache for 120000, and
    // the redirect carries only its key.
    setCachedObject(pContext, nextKey,new OAMMessages("info", lAM, destination), 120000);
    ArrayMap lUpdatedAM = null;
    EventResult lEvResult = null;
    lUpdatedAM = new ArrayMap(1);
    lUpdatedAM.put("key", nextKey);
    String target = getCurrentAppsName(pContext);
    // "target" is added only when a current application name is known.
    if(target !=null)
    {
        lUpdatedAM.put("target", target);
    } 
    Page page = PageUtil.generateRedirectPage(pContext, "oam/oamMessagePage", lUpdatedAM);
    lEvResult = new EventResult(page);
    return lEvResult;
  }
  /**
   * Always returns a redirect to the message page carrying the key. If caching fails for any
   * reason, the redirect still happens and the page finds nothing under that key.
   */
  public static EventResult createMessagePage(BajaContext context, OAMMessages pOAMMessages)
  {
    EventResult lEventResult = null;
    String lNextErrorKey  = getNextErrorKey();
    try
    {
      setCachedObject(context, lNextErrorKey, pOAMMessages, 120000);
    }
    catch(NullPointerException e)
    {
      ArrayMap lUpdatedAM = new ArrayMap();
      lUpdatedAM.put("key", lNextErrorKey);
      String target = getCurrentAppsName(context);
      if(target !=null)
      {
        lUpdatedAM.put("target", target);
      }
      Page page = PageUtil.generateRedirectPage(context, "oam/oamMessagePage", lUpdatedAM);
      lEventResult = new EventResult(page);
      return lEventResult;
    }
    catch(Throwable t )
    {
      ArrayMap lUpdatedAM = new ArrayMap();
      lUpdatedAM.put("key", lNextErrorKey);
      String target = getCurrentAppsName(context);
      if(target !=null)
      {
        lUpdatedAM.put("target", target);
      }
      Page page = PageUtil.generateRedirectPage(context, "oam/oamMessagePage", lUpdatedAM);
      lEventResult = new EventResult(page);
      return lEventResult;
    }
    ArrayMap lUpdatedAM = new ArrayMap();
    lUpdatedAM.put("key", lNextErrorKey);
    String target = getCurrentAppsName(context);
    if(target !=null)
    {
      lUpdatedAM.put("target", target);
    }
    Page page = PageUtil.generateRedirectPage(context, "oam/oamMessagePage", lUpdatedAM);
    lEventResult = new EventResult(page);
    return lEventResult;
  }
  /**
   * Returns the message dataObject and saves the page
   * @param context Baja RenderingContext
   * @param title Title Message to be displayed
   * @param Summary Summary Message to be displayed
   */
  public static DataObject getMessage(RenderingContext context, String title, String Summary)
  {
    DataObject retDataObject = null;
    BajaContext lBajaContext = BajaRenderingContext.getBajaContext(context);
    Page lPage = BajaRenderingContext.getPage(context);
    // Get the page request parameters here.
    PageUtil.decodePageProperties(lBajaContext, lPage);
    // "key" is the parameter that createMessagePage puts on the redirect. It is decoded from the
    // page properties just above.
    String lKey = lPage.getProperty("key");
    Object lReqObject = getCachedObject(context, lKey);
    retDataObject = (DataObject)lReqObject;
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler" + ".getMessage", retDataObject);
    return retDataObject; 
  }
  /**
   * Returns the messages dataObject and saves the page
   * @param context Baja RenderingContext
   * @param title Title Message to be displayed
   * @param Summary Summary Message to be displayed
   */
  public static DataObject getMessages(RenderingContext context, String title, String Summary)
  {
    DataObject retDataObject = null;
    BajaContext lBajaContext = BajaRenderingContext.getBajaContext(context);
    Page lPage = BajaRenderingContext.getPage(context);
    // Get the page request parameters here.
    PageUtil.decodePageProperties(lBajaContext, lPage);
    String lKey = lPage.getProperty("key");
    String exceptionMessage = null;
    OAMMessages lOAMMessages = null;
    try
    {
      // Any failure to read the cache is turned into an error message list. A missing session gets
      // the localized NULL_SESSION text, and other exceptions use their own message.
      lOAMMessages = (OAMMessages)getCachedObject(context, lKey);
    }
    catch(NullPointerException e)
    {
      Logger.println(e, 3);
      ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",lBajaContext.getLocaleContext().getLocale());
      exceptionMessage = rb.getString(NULL_SESSION);
    }
    catch(Exception e)
    {
      Logger.println(e, 3);
      exceptionMessage = e.getMessage();
    }
    finally
    {
      if(exceptionMessage != null)
      {
        ArrayList msgs = new ArrayList();
        msgs.add(exceptionMessage);
        //the cached messages could not be read, so they are built from the error
        if(lOAMMessages == null)
        {
          lOAMMessages = new OAMMessages("error", msgs);
        }
        else
        {
          lOAMMessages.setMessages(msgs);
        }
        retDataObject = lOAMMessages.toDataObject();
      }
      else
      {
        retDataObject = lOAMMessages.toDataObject();
      }
      // The page is saved and returned from finally, so this runs on every path through the try.
      OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler" + ".getMessages", retDataObject);
      return retDataObject; 
    }
  }
  public static EventResult createConfirmationPage(BajaContext context, Page requestPage, String message, ArrayMap urlParams)
  {
    ArrayList lAM = new ArrayList();
    lAM.add(message);
    // The destination is rebuilt from the request page's name, its current properties and
    // urlParams, so the message page can return to the same page with the same state.
    String destination = PageUtil.getDestination(context, requestPage.getName(), PageUtil.toArrayMap(context, requestPage),urlParams);
    return createMessagePage(context, new OAMMessages("confirmation", lAM, destination));
  }
  /**
   * Same as createConfirmationPage, but the message type is "info".
   */
  public static EventResult createInformationPage(BajaContext context, Page requestPage, String message, ArrayMap urlParams)
  {
    ArrayList lAM = new ArrayList();
    lAM.add(message);
    String destination = PageUtil.getDestination(context, requestPage.getName(), PageUtil.toArrayMap(context, requestPage),urlParams);
    return createMessagePage(context, new OAMMessages("info", lAM, destination));
  }
}
