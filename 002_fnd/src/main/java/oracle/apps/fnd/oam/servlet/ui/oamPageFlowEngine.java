/*
 * Routes pages for a UIX/Baja servlet, adding login-driven handling on top of
 * TrivialPageFlowEngine. For each request, handleRequest runs first. When a user is logged in and
 * a session exists, it sets the accessibility cookie from a profile value, checks the ICX session
 * and page access, and may send support pages back to the referrer. It then delegates to the
 * sub-engine registered under the longest matching page-name prefix, or to the parent. getPage
 * picks the next page: a temporary page with no .uix file goes to the default forward page, and
 * otherwise the parent's result may be replaced by an SSO, SSWA or login-forward redirect. A
 * redirect that adds a "target" property comes last. init must run first, and the session
 * attribute BOOKMARK_URL carries a URL from a failed login to a later successful one.
 */
package oracle.apps.fnd.oam.servlet.ui;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.files.FileUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.servlet.ui.handlers.oamLogin;
import oracle.apps.fnd.oam.servlet.ui.handlers.sql.OAMSQLHandler;
import oracle.apps.fnd.oam.servlet.ui.util.ICXSessionDeputy;
import oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventHandler;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.event.PageEventException;
import oracle.cabo.servlet.event.PageFlowEngine;
import oracle.cabo.servlet.event.TrivialPageFlowEngine;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.share.config.AccessibilityMode;
import oracle.cabo.share.config.UIXCookie;
import oracle.cabo.share.url.EncoderUtils;

public class oamPageFlowEngine extends TrivialPageFlowEngine 
{
   public static final String RCS_ID = 
      "$Header: oamPageFlowEngine.java 120.8 2011/05/11 18:28:58 devuser ship $";

  
  public oamPageFlowEngine()
  {
  }
  
  /**
   * Sets the login page and the session key that marks a logged-in user.
   */
  public void init(Servlet servlet, ServletConfig config)
  {
    String fn = "init";
    
    oamPageFlowEngine this_ = this;
    String fullFN = clNm + "." + fn;

    Logger.println(fullFN, "In", 0);
    
    // Runs on the same config before the login page is read from it; its return value is not kept.
    oamLogin.isFromSSO(config);
    
    this_.setLoginPage(oamLogin.getLoginPage(config));
    setLoggedInKey(OAM_LOGGED_IN_KEY);
    
    Logger.println(fullFN, "Out", 0);
    
  }

 

  /**
   * Picks the next page for a request. It first checks whether a temporary page exists on disk,
   * then asks the parent engine, lets the redirect rules replace that result, and finally applies
   * the target-property redirect.
   */
  @Override
  protected Page getPage(BajaContext bajaContext, Page page, PageEvent event, EventResult eventResult)
    throws PageEventException
  {
    
    
    String fn="getPage";
    
    String fullFN = clNm + "." + fn;
    Logger.println(fullFN, "In", 0);
    OAMHandler.print(page);
    Page origPage = page;
    
    Page result = null;
    
    // The decoded "forward" property is used only if it points under oam/tmp/; otherwise the
    // request page's own name is checked. For example, forward "oam/tmp/r1$x" gives pageName
    // "oam/tmp/r1" and the file basePath + "oam" + sep + "tmp" + sep + "r1.uix".
    String tmpForwardPage = PageUtil.getDecodedPageProperty(bajaContext, page, "forward");
    if (tmpForwardPage == null || tmpForwardPage.indexOf("oam/tmp/") < 0)
      tmpForwardPage = page.getName();
    
    if (tmpForwardPage != null && tmpForwardPage.indexOf("oam/tmp/") >= 0)
    {
      int dIndx = tmpForwardPage.indexOf("$");
      String pageName;
      // The test is dIndx > 0, not >= 0, so a "$" at the very start keeps the whole name.
      if (dIndx > 0)
        pageName=tmpForwardPage.substring(0, dIndx);
      else
        pageName = tmpForwardPage;
      
      String basePath = oamUIXPageBroker.getOAMRealPath();
      String tmpPage = replaceSpecificString(pageName, "/", FileUtil.getFilePathSeperator());
     
      String uixPageName = basePath + tmpPage + ".uix";
      
      File f1 = new File(uixPageName);
      // A missing .uix file sends the user to the default forward page, and the parent engine is
      // never consulted.
      if (f1.exists() == false)
      {
        result = oamLogin.goToDefaultForwardPage(bajaContext);
        Logger.println(fullFN, "Out", 0);
        return result;
        
      }
    }
      
    
       
    // A "_ui" page returns the parent's result untouched, skipping both the redirect rules and the
    // target-property step.
    if (tmpForwardPage != null && tmpForwardPage.equals("_ui"))
    {
      Logger.println(fullFN, "Found _ui", 0);
      result = super.getPage(bajaContext, origPage, event, eventResult);
      Logger.println(fullFN, "Out", 0);
      return result;
    }
    
    Logger.println(fullFN, "calling super.getPage", 0);
    // The parent result must exist before the redirect rules run, because they match against its
    // name.
    result = super.getPage(bajaContext, origPage, event, eventResult);
    
    Logger.println(fullFN, "calling getNewForwardPage", 0);
    Page tmpResult = null;
    // Any failure in the redirect rules is rethrown as PageEventException, carrying the request
    // page and event.
    try
    {
      tmpResult = getNewForwardPage(bajaContext, origPage, result, event);
 
    }
    catch (Exception ex)
    {
      Logger.println(ex, 3);
      throw new PageEventException( ex.getMessage(), page, event, ex);
    }
    
    // A null result means no rule matched, so the parent's page stands.
    if (tmpResult != null)
      result = tmpResult;
       
    // Runs on whichever page was chosen, redirects included.
    result = getPageWithRequiredProperties(bajaContext, result, page, event);
    
    Logger.println(fullFN, "Printing Final Page", 0);
    OAMHandler.print(result);
    Logger.println(fullFN, "Out", 0);
    return result;
  }

  /**
   * Returns result unchanged unless the user is logged in, the page lacks a non-empty "target"
   * property, and its name is under oam/ but not under oam/tmp or oam/common. In that case it
   * builds a redirect to the same name with its existing properties plus target set to the apps
   * name. Errors are logged and the unchanged result is returned.
   */
  private Page getPageWithRequiredProperties(BajaContext bajaContext, Page result, 
                                             Page page, PageEvent event)
     
  { 
    String fn="getPageWithRequiredProperties";
    
    Page nResult = result;
    String fullFN = clNm + "." + fn;
    
    try
    {      
      if (oamLogin.isLoggedIn(bajaContext) == false)
      {
        debugPrint(fullFN , "Not Logged In -- returning");
        return nResult;
      }
      
      String targetProp = result.getProperty("target");
      if (JavaUtil.isNullOrEmpty(targetProp) == false)
      {
        //Required Prop exists -- return
        return nResult;
      }
      
      // Also, if page not a OAM page, don't add target property
      // all known oam pages start with oam/
      String srcPageName = result.getName();
      // These are prefix tests without a trailing slash on oam/tmp and oam/common, so a name such
      // as "oam/tmpX" is also left alone.
      if (srcPageName.startsWith("oam/") == false || srcPageName.startsWith("oam/tmp") || 
          srcPageName.startsWith("oam/common"))
      {
        return nResult;
      }
        
      debugPrint(fullFN , "Adding required prop to page. " + srcPageName);
      Logger.println(fullFN , "Adding required prop to page. " + srcPageName, 0);
      
      
      ArrayMap map = PageUtil.toArrayMap(bajaContext, result);
      // A page with no properties still gets a map, so the target can be added.
      if (map == null)
        map = new ArrayMap();
        
      map.put ("target", OAMHandler.getAppsName(bajaContext));
        
      ArrayMap eventArrayMap = null;
      
      String eventName = null;
      String oldPagename = page.getName();
      Logger.println(fullFN , "Old page. " + oldPagename, 0);
      // The event name and parameters are carried over only when the redirect goes back to the
      // page that received the request, so that the event reaches the redirected copy.
      if (event != null && JavaUtil.areEqual(srcPageName, oldPagename))
      {
        eventName = event.getName();
        Logger.println(fullFN , "Adding Event name. " + eventName, 0);
        eventArrayMap = PageUtil.toArrayMap(bajaContext, event);
      }
      
      nResult = PageUtil.generateRedirectPage(bajaContext, srcPageName, map, 
                                              eventName,  eventArrayMap);
       
        
      
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      
    }
    catch (Throwable t)
    {
      OAMException ex = new OAMException("Unable to getPageWithRequiredProperties ", t);
      Logger.println(ex, 3);
    }
        
    return nResult;
  }
  

  /**
   * Replaces each non-overlapping occurrence of subString, scanning left to right; for example,
   * "oam/tmp/r" with "/" to "\\" gives "oam\\tmp\\r". A null input returns null. subString must be
   * non-empty, since an empty one matches at index 0 on every pass without shortening tmpString.
   */
  private static String replaceSpecificString(String inString, String subString, String replaceString)
  {
    if (inString == null)
      return null;
      
    StringBuffer sb = new StringBuffer();
    String tmpString=inString;
    int index=0;
    
    while(tmpString.indexOf(subString) >= 0) 
    {
      index = tmpString.indexOf(subString);
      
      sb.append(tmpString.substring(0, index)).append(replaceString);
      
      tmpString = tmpString.substring(index+subString.length());
    }
    sb.append(tmpString);
    
    return sb.toString();
  }

    
  /**
   * Tries three rules in order (SSO, SSWA, then login forwarding), and the first non-null page
   * wins. The target is matched by its toString text here, not by getName.
   */
  private static Page getNewForwardPage(BajaContext bajaContext, Page srcPage, Page tgtPage, 
                                        PageEvent event)
    throws Exception
  {
    String fn="getNewForwardPage";
    String fullFN = clNm + "." + fn;
    Logger.println(fullFN, "In", 0);
    
    String srcPageName = srcPage.getName();
    String tgtPageName = tgtPage.toString();
    Logger.println(fullFN , "srcPageName=" + srcPageName, 0);
    Logger.println(fullFN , "tgtPageName=" + tgtPageName, 0);
    
   
    Page pg = launchFromSSO(srcPage, tgtPage, bajaContext, event);
    if (pg != null)
    {
      Logger.println(fullFN, "Out.From SSO", 0);
      return pg;
      
    }
    
    pg = launchFromSSWA(srcPage, tgtPage, bajaContext, event);
    if (pg != null)
    {
      Logger.println(fullFN, "Out.From SSWA", 0);
      return pg;
    }
      
    Logger.println(fullFN , " from OAM", 0);
    
    pg = forwardToNewPage(bajaContext, srcPage, tgtPage);
    if (pg != null)
    {
      Logger.println(fullFN, "Out.From forwardToNewPage", 0);
      return pg;
    }
        
    Logger.println(fullFN, "Out.From _return Null", 0);
    return null;
  }
  
  
  /**
   * Only when leaving a login page for a page that is not a login page, this redirects to a copy
   * of the target whose properties are decoded; otherwise it returns null.
   */
  private static Page _getForwardPage(BajaContext bajaContext,Page srcPage, Page tgtPage)
  { 
    String srcPageName = srcPage.getName();   
    String tgtPageName = tgtPage.getName();
    
    Page result = null;
    
    if (srcPageName.indexOf("oamLogin") >= 0 && 
        tgtPageName.indexOf("oamLogin") < 0)
    {
      result = RedirectUtils.getRedirectPage(bajaContext, samePage(bajaContext, tgtPage));
    }
    
    return result;
  }
  
  /**
   * Acts only when the target text names sso.AppsLogin or /OA_HTML/AppsLogin and the user arrived
   * from ICX without being logged in. It attempts the ICX login. On failure it stores the current
   * URL as BOOKMARK_URL and returns null, so the later rules still run. On success it consumes the
   * bookmark and redirects to it, or to the default page.
   */
  private static Page launchFromSSO(Page srcPage, Page tgtPage, BajaContext bajaContext, 
                                    PageEvent event)
    throws Exception
  {
    String fn = "launchFromSSO";
    String fullFN = clNm + "." + fn;
    Logger.println(fullFN, "In", 0);
    
    String srcPageName = srcPage.getName();
    String tgtPageName = tgtPage.toString();
    Logger.println(fullFN , "srcPageName=" + srcPageName, 0);
    Logger.println(fullFN , "tgtPageName=" + tgtPageName, 0);
      
    String url = bajaContext.getServletRequest().getRequestURI();
    Logger.println(fullFN , "url=" + url, 0);
    
    String qString =  bajaContext.getServletRequest().getQueryString();
    
    // The query string is kept so that replaying the bookmark restores the request parameters.
    if (JavaUtil.isNullOrEmpty(qString) == false)
    {
      url = url + "?" + qString;
    }
    
    Logger.println(fullFN , "url With Querry String=" + url, 0);
    
    Page result = null;
      

    if (tgtPageName.indexOf("sso.AppsLogin") >= 0 || 
        tgtPageName.indexOf("/OA_HTML/AppsLogin") >= 0) 
    {        
      Logger.println(fullFN, "tgtPageName is sso.AppsLogin or /OA_HTML/AppsLogin", 0);
      
      if (oamLogin.isLoggedIn(bajaContext) == false && 
          oamLogin.comeFromICX(bajaContext) == true) 
      {   
        oamLogin.loginFromICX(bajaContext, srcPage, event);

        if (oamLogin.isLoggedIn(bajaContext) == false) 
        {
          Logger.println(fullFN, "Not Logged in = return null" , 0);
          
      
          //Replace any stored bookmark url with the current url
          if (OAMHandler.getSessionObject(bajaContext, "BOOKMARK_URL") != null)
            OAMHandler.removeSessionObject(bajaContext, "BOOKMARK_URL");
          
          OAMHandler.setSessionObject(bajaContext, "BOOKMARK_URL", url);
          Logger.println(fullFN, "Out" , 0); 
          return null;
        }
    
        String bkMarkUrl = (String)OAMHandler.getSessionObject(bajaContext, "BOOKMARK_URL");
        // Removed straight after reading, so a bookmark is replayed at most once.
        OAMHandler.removeSessionObject(bajaContext, "BOOKMARK_URL");
        
        if (bkMarkUrl == null)
        {
          Logger.println(fullFN, "Book mark url== null. Setting it to " + url, 
                         0);
                         
          bkMarkUrl = url;
        }
        // A bookmark that points at the login page or at a temporary page is never replayed.
        if (bkMarkUrl == null || bkMarkUrl.indexOf("oamLogin") >= 0 || 
            bkMarkUrl.indexOf("oam/tmp/") >= 0)
        {    
          Logger.println(fullFN, "Logged in but no book mark url " +
                         "redirect to default login page", 0);
          result = oamLogin.goToDefaultForwardPage(bajaContext);
        }
        else 
        {          
          // The bookmarked page is checked against the user's access before redirecting; a denied
          // page, or a check that fails, falls back to the default page.
          if (hasAccessToURL(bajaContext, bkMarkUrl) == true)
          {
            Logger.println(fullFN, "Logged in redirect to BOOKMARK=" + bkMarkUrl,
             0);
             
            result = RedirectUtils.getRedirectPage(bkMarkUrl);
          }
          else
          {          
            Logger.println(fullFN, 
                 "Logged rediredt to default page, because doesn't have directe access to " +
                 "BOOKMARK=" + 
                                              bkMarkUrl, 
                                            0);
            result = oamLogin.goToDefaultForwardPage(bajaContext);   
          }
        }  
        Logger.println(fullFN, "Out" , 0);
        return result;
      }
    }

    Logger.println(fullFN, "Out not SSO" , 0);
    return result;
  }  
  
  /**
   * A null URL, or any error during the access check, yields false; errors are logged.
   */
  private static boolean hasAccessToURL(BajaContext bajaContext, String url)
  {
    String fn="hasAccessToURL";
    String fullFN = clNm + "." + fn;
    Logger.println(fullFN , "In URL:" + url, 0);
    if (url == null)
      return false;
      
    Page pg = createPageFromURL(bajaContext, url);
    boolean retu=false;
  
    try
    {
      retu = OAMHandler.canAccessPage(bajaContext, pg);
    }
    catch(Exception e)
    {
      Logger.println(e, 1);
    }
    catch(Throwable t)
    {
    }
    finally
    {
      Logger.println(fullFN, "OUT: retu=" + retu, 0);
    }
    
    return retu;
  }
  
    /**
   * method to figure out a pageName from a given url.
   */
  public static Page createPageFromURL(BajaContext bajaContext, String url)
  {
    String fullFN =clNm + ".createPageFromURL";

    Logger.println(fullFN, "URL:" + url, 0);

    // The page name starts just past "weboam/". It ends at whichever of "$" and "?" comes first,
    // or at the end of the URL. Trace "…/weboam/oam/functionMap$target=t1": there is no "?", so
    // lLastIndex is the "$" index and the name is "oam/functionMap".
    int lStartIndex = url.indexOf(SERVLET_NAME_WEBOAM) +
                      SERVLET_NAME_WEBOAM.length() + 1;
    int lDlrIndex = url.indexOf("$");
    int lQsmIndex = url.indexOf("?");

    // With only "?" present, as in "…/weboam/oam/functionMap?dbcfile=d1", this picks the "$" index
    // of -1. The check below then resets it to the "?" index, giving "oam/functionMap".
    int lLastIndex = ((lDlrIndex > lQsmIndex) &&
                      (lQsmIndex > -1)) ? lQsmIndex : lDlrIndex;

    Logger.println(fullFN, "lStartIndex:" + lStartIndex, 0);
    Logger.println(fullFN, "lDlrIndex:" + lDlrIndex, 0);
    Logger.println(fullFN, "lQsmIndex:" + lQsmIndex, 0);
    Logger.println(fullFN, "lLastIndex:" + lLastIndex, 0);


    String pageName = null;

    if (lLastIndex < lStartIndex)
      lLastIndex = url.indexOf("?");

    // If neither delimiter follows the start, lLastIndex stays at or below lStartIndex and the
    // rest of the URL is taken.
    if (lLastIndex > lStartIndex)
      pageName = url.substring(lStartIndex, lLastIndex);
    else
      pageName = url.substring(lStartIndex);

    Logger.println(fullFN, "lPageName:" + pageName, 0);

    return new Page(pageName);
  }

  
  /**
   * Acts only when both the source and target text contain oam/oamLogin and the user arrived from
   * ICX without being logged in. A successful ICX login goes to the default forward page;
   * otherwise it returns null, so forwardToNewPage decides.
   */
  private static Page launchFromSSWA(Page srcPage, Page tgtPage, BajaContext bajaContext, 
                                     PageEvent event)
   throws Exception 
  {
    String fn = "launchFromSSWA";
    String fullFN = clNm + "." + fn;
    Logger.println(fullFN , "In" , 0); 
    String srcPageName = srcPage.getName();
    String tgtPageName = tgtPage.toString();
    Logger.println(fullFN , "srcPageName=" + srcPageName, 0); 
    Logger.println(fullFN , "tgtPageName=" + tgtPageName, 0);
    
    Page result = null;
    
        
    if (srcPageName.indexOf("oam/oamLogin") >= 0 && 
        tgtPageName.indexOf("oam/oamLogin") >= 0) 
    {        
      if (oamLogin.isLoggedIn(bajaContext) == false && 
          oamLogin.comeFromICX(bajaContext) == true) 
      {
        
        oamLogin.loginFromICX(bajaContext, srcPage, event);

        if (oamLogin.isLoggedIn(bajaContext) == true) 
        {
          result = oamLogin.goToDefaultForwardPage(bajaContext);
          Logger.println(fullFN, "Out return goToDefaultForwardPage", 0);
          return result;
        }
          
      }
    }
    
    Logger.println(fullFN, "Out return null", 0);
    return result;
  }
  
  private static boolean shouldForwardEvent(Page tgtPage)
  {
    return true;
  }
  
  /**
   * Case-insensitive check for either keyword anywhere in the name; a null name gives false.
   */
  private static boolean existsKeyWords(String pageName)
  {

    String[] keyWords = {"oamNewWindow", "redirectNewWindow"};

    boolean result=false;
    
    for (int i=0; i < keyWords.length; i++)
    {
      if (pageName != null && pageName.toUpperCase().indexOf(keyWords[i].toUpperCase()) >= 0)
      {
        result= true;
        break;
      }
    }
    return result;
    
  }
  
  /**
   * Builds a page with the same name, with each property value decoded using the request encoding.
   * Values that decode to null are dropped, and a page with no property dictionary is returned as
   * it is.
   */
  private static Page samePage(BajaContext bajaContext, Page oldPage)
  {
    Dictionary props= oldPage.getProperties();
    String name = oldPage.getName();
    if (props == null)
      return oldPage;
    
    Enumeration e=props.keys();
    
    Page result = new Page(name);
    
    while (e.hasMoreElements())
    {
      String key = (String)e.nextElement();
      String value=decode(bajaContext, oldPage.getProperty(key));
      
      if (value != null)
        result.setProperty(key, value);
    }
    
    return result;
  }
  
  /**
   * When the source is a login page, this goes to the default forward page if the target is under
   * oam/tmp/ or the forward property names either SQL result page. Otherwise it returns null.
   */
  private static Page forwardToNewPage(BajaContext bajaContext, Page srcPage, Page tgtPage)
  {
    String srcPageName = srcPage.getName();
    String tgtPageName = tgtPage.getName();
    String forward = PageUtil.getDecodedPageProperty(bajaContext, srcPage, "forward");
    
    Page result = null;
    
    boolean redirectToDefPage=false;
    
    if (srcPageName.indexOf("oamLogin") >= 0 && tgtPageName.indexOf("oam/tmp/") >= 0)
    {
      redirectToDefPage = true;
    }
    
    if (redirectToDefPage)
    {
      result = oamLogin.goToDefaultForwardPage(bajaContext);
      return result;
    }
    
    redirectToDefPage=false;
    if (srcPageName.indexOf("oamLogin") >= 0 && forward != null && 
        forward.indexOf(OAMSQLHandler.SQL_RESULT_PAGE_NAME) >= 0)
    {
      redirectToDefPage = true;
    }
    
    if (srcPageName.indexOf("oamLogin") >= 0 && forward != null && 
        forward.indexOf(OAMSQLHandler.SQL_SQLPLUS_REPORTS_RESULT_PAGE_NAME) >= 0)
    {
      redirectToDefPage = true;
    }
    
    if (redirectToDefPage)
    {
      result = oamLogin.goToDefaultForwardPage(bajaContext);
      return result;
    }
    
 
    return result;
  }

  /**
   * Decodes with the request's character encoding; if that encoding is unsupported, the input is
   * returned as given.
   */
  private static String decode(BajaContext bajaContext, String sStr)
  {
    String finalStr;
    String encoding = bajaContext.getPageDecoder().getRequestCharacterEncoding();
    
    try
    {
      finalStr = EncoderUtils.decodeString(sStr, encoding);
    }
    catch(UnsupportedEncodingException ex)
    {
      finalStr = sStr;
    }
    return finalStr;
  }

  /**
   * Logs each event parameter as key=value between separator lines, and does nothing for a null
   * event or a null name enumeration.
   */
  private void analyzeEventParameters(PageEvent event)
  {
    if (event == null)
      return;
    
    Enumeration e=event.getParameterNames();
    if (e == null)
      return;
    
    Logger.println("+++++++++++++++++++++++++++++", 0);
    while (e.hasMoreElements())
    {
      String key = (String)e.nextElement();
      String value=event.getParameter(key);
      Logger.println(key + "=" + value, 0);
    }
    Logger.println("+++++++++++++++++++++++++++++", 0);
  }

   
  /**
   * Entry point for each request. The sub-engine is looked up before any checks. Every Exception
   * or Throwable, including one from a delegated engine, is turned into an error page instead of
   * being thrown.
   */
  @Override
  public Page handleRequest(BajaContext bbajaContext, Page ppage, PageEvent eevent, EventHandler idGenerator) 
    throws PageEventException
  {
    String fn="handleRequest";
    String fullFN = clNm + "." + fn;
    Logger.println(fullFN,  "In" , 0); 
    Page page = ppage;
    BajaContext bajaContext = bbajaContext;
    PageEvent event = eevent;

    PageFlowEngine delegatedBroker = _getPageFlowEngine(page);
    Page result = null;
    
    try 
    { 
       OAMHandler.print(page);
       if (page.getName().indexOf("oam/diagnostics") < 0 && page.getName().indexOf("setupCred") < 0)
       {
         OAMHandler.print(event);
       }
 
      // A message or error page with no event is returned as it is, bypassing the login checks and
      // delegation.
      if (event == null && OAMHandler.isOAMMessagePage(bajaContext, page)) {
        Logger.println(fullFN,  "Out..Message/Error Page" , 0); 
        return page;
      }
      
      // Session checks run only for a logged-in user with an existing session; anyone else goes
      // straight to delegation.
      if (oamLogin.isLoggedIn(bajaContext) == true && 
          OAMHandler.getSession(bajaContext, false) != null)
      {
        try 
        {
          UIXCookie uixCookie = 
          UIXCookie.getUIXCookie(bajaContext.getServletRequest(), 
                                 bajaContext.getServletResponse());
                         
          HttpSession sess =  bajaContext.getServletRequest().getSession(false);

          ICXSessionDeputy icxsessionDeputy = (ICXSessionDeputy)OAMHandler.getAttribute(sess, "ICXSessionDeputy");
          // A profile value of S selects screen-reader mode, N selects inaccessible mode, and
          // anything else, null included, selects default mode. Any failure on the way, such as no
          // deputy in the session, is logged and the cookie is left unset for this request.
          String acess_mode = icxsessionDeputy.getICXSessionUtil().getWebAppsContext().getProfileStore().getProfile("ICX_ACCESSIBILITY_FEATURES");

          if (acess_mode != null && "S".equalsIgnoreCase(acess_mode))
          {
            uixCookie.setAccessibilityMode(AccessibilityMode.SCREEN_READER_MODE);
          }
          else if (acess_mode != null && "N".equalsIgnoreCase(acess_mode))
          {
            uixCookie.setAccessibilityMode(AccessibilityMode.INACCESSIBLE_MODE);
          }
          else 
          {
            uixCookie.setAccessibilityMode(AccessibilityMode.DEFAULT_MODE);
          }
          
        }
        catch (Exception ex)
        {
            //some problems - ignore
            Logger.println(ex , 0); 
        }

        EventResult er = oamLogin.checkICXSession(bajaContext, page, event);
      
        // A non-null result from the ICX session check ends the request with its page.
        if (er != null)
        {
          return (Page)er.getResult();
        }
    
      
        //check the page Access 
        String accessErrorMsg = oamLogin.canAccessPage(bajaContext, page, event);
      
        // A non-null message means access is denied, and the user sees an error page built from
        // it.
        if (accessErrorMsg != null) 
        { 
          EventResult errPg = OAMHandler.createErrorPage(bajaContext, accessErrorMsg);
          return (Page)errPg.getResult();
        }
      
        String pageCatg = page.getProperty("pageCatg");


        ICXSessionUtil icxSessUtil = oamLogin.getICXSessionUtilFromSess(bajaContext);
      
        // Runs before the support branch, so it also applies to support pages.
        if (icxSessUtil != null)
          icxSessUtil.setReleasePriorityLock(bajaContext);
      
        // Support pages redirect to the referrer and skip the cache reset and delegation.
        if (pageCatg != null && pageCatg.equals("support"))
        {
          er = OAMSupportUtil.redirectToReferrer(bajaContext, page, event);
          return (Page) er.getResult();
        }
      
        //reset the common cache objects
        OAMHandler.checkAndResetCache(bajaContext, page, event);
      }
      
      if (delegatedBroker != null)
      {
        result =  delegatedBroker.handleRequest(bajaContext, page, event, idGenerator);
      }
      else
        result = super.handleRequest(bajaContext, page, event, idGenerator);
      
      Logger.println(fullFN,  "Out" , 0); 
      return result;
      
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      EventResult errPg = OAMHandler.createErrorPage(bajaContext, e.getMessage());
      return (Page)errPg.getResult();
    }
    catch (Throwable t)
    {
      OAMException ex = new OAMException("Error handle request", t);
      Logger.println(ex, 3);
      EventResult errPg = OAMHandler.createErrorPage(bajaContext, ex.getMessage());
      return (Page)errPg.getResult();
    }
    
  }
  
  /**
   * Registers an engine for a page-name prefix. A repeated prefix replaces the earlier engine, and
   * a null prefix or engine makes the Hashtable throw NullPointerException.
   */
  public void registerPageFlowEngine(String prefix, PageFlowEngine subEngine)
  {
    _subEngines.put(prefix, subEngine);
  }
  
  /**
   * Picks the registered engine with the longest key that prefixes the page name; for example,
   * with "oam/" and "oam/diagnostics/" registered, "oam/diagnostics/x" gets the latter. Ties
   * cannot occur, because two different keys of equal length cannot both prefix the same name, so
   * enumeration order does not matter.
   */
  private PageFlowEngine _getPageFlowEngine(Page page)
  {
    if (page == null)
      return null;
      
    String pageName = page.getName();
    int maxLen = -1;
    PageFlowEngine result = null;
    
    Enumeration e = _subEngines.keys();
    while(e.hasMoreElements())
    {
      String key = (String)e.nextElement();
      if (pageName.startsWith(key) && key.length() > maxLen)
      {
        maxLen = key.length();
        result = (PageFlowEngine)_subEngines.get(key);
      }
    }
    
    return result;
  }
  
  public boolean isSSOEnabled()
  {
    return _isSSOEnabled;
  }
  
      
  /**
   * Maps page-name prefixes to sub-engines for handleRequest; it is filled only through
   * registerPageFlowEngine.
   */
  private final Hashtable _subEngines = new Hashtable();
  /**
   * Session key passed to setLoggedInKey in init.
   */
  private final String OAM_LOGGED_IN_KEY = "oracle.apps.fnd.oam.oamUserData";
  private void debugPrint(String method, String msg) {
  }
  private Page _login = null;
  
  private boolean _isSSOEnabled=false;

  /**
   * Prefix for the method names written to the log.
   */
  private static final String clNm = 
          "oracle.apps.fnd.oam.servlet.ui.oamPagFlowEngine";
          
          
  /**
   * createPageFromURL looks for this servlet segment to find where the page name begins in a URL.
   */
  public static final String SERVLET_NAME_WEBOAM = "weboam";

  
  /**
   * Exercises the URL parsing on a "$"-delimited URL and a "?"-delimited URL, logging the
   * extracted page names.
   */
  public static void main(String[] args)
  {
    String url="http://host1.example:8050/oa_servlets/weboam/oam/functionMap$target=oam1159";
    int lStartIndex = url.indexOf(oamPageFlowEngine.SERVLET_NAME_WEBOAM) +
                      oamPageFlowEngine.SERVLET_NAME_WEBOAM.length() + 1;
    int lDlrIndex = url.indexOf("$");

    Logger.println(url.substring(lStartIndex, lDlrIndex), 0);
    
    createPageFromURL(null, "http://host1.example:8050/oa_servlets/weboam/oam/functionMap?dbcfile=oam1159");
  }

      
}
