/*
 * Works out where the user goes on home navigation and builds the redirect for it.
 * releaseAMsOnHomeNavigation takes a saved portal URL from the apps context or the HTTP session,
 * or falls back to the responsibility's default home page. It then releases cached application
 * modules and transaction session stores, applies MAC processing to stored URLs when MAC checking
 * is on, and passes the result through getPortalHomeProcessedUrl before redirecting. That helper
 * wraps the target in a call to the portal language API only when portal and SSO URLs are stored
 * and the session language has changed. isStatelessHomePage classifies requests by their
 * parameters, and a static key list gates a small cache of transient session values.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.Vector;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;
import javax.servlet.jsp.PageContext;

import oracle.apps.fnd.common.LangInfo;
import oracle.apps.fnd.common.Languages;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.i18n.util.SSOMapper;
import oracle.apps.fnd.sso.SSOManager;
import oracle.jbo.common.Diagnostic;

/**
 *  Helper methods for home page navigation.
 */
public class OAHomePageHelper implements OAWebBeanConstants
{
    public static final String RCS_ID="$Header: OAHomePageHelper.java 120.27.12020000.2 2014/03/27 08:53:32 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Procedure name placed after the portal or SSO base URL and a dot to form the
     * language-setting request; its length is cached in updateSSOPortalLocaleAPILen.
     */
    private static final String updateSSOPortalLocaleAPI =
           "wwctx_app_language.set_language";

    /**
     * Returns true when user is at a stateless homepage such as
     * OAFunc=OAHOMEPAGE or one of the navigator home pages. Else returns false.
     */
    public static boolean isStatelessHomePage(OAPageContext pageContext)
    {
      // A missing page context counts as not being on a home page, so callers need no null check
      // of their own.
      if (pageContext == null) 
        return false;
      // Matches any one of three request parameters: OAFunc for the function-based home pages,
      // page for the navigator page paths, and akRegionCode for the dual pane refresh region.
      if ("OAHOMEPAGE".equals(pageContext.getParameter("OAFunc")) ||
          "/oracle/apps/fnd/framework/navigate/webui/HomePG".equals(
          pageContext.getParameter("page")) ||
          "/oracle/apps/fnd/framework/navigate/webui/NewHomePG".equals(
          pageContext.getParameter("page")) ||
          "/oracle/apps/fnd/framework/navigate/webui/OASimpleHomePG".equals(
          pageContext.getParameter("page")) ||
          "FNDDUALPANENAVREFRESHPORTLET".equals(
          pageContext.getParameter("akRegionCode")) ||
          "OAMOBILEHOMEPAGE".equals(pageContext.getParameter("OAFunc"))||
          "/oracle/apps/fnd/framework/navigate/webui/AppsNavigateMobilePG".equals(
           pageContext.getParameter("page"))) 
      {
        return true;
      }
      return false;              
    }

    static boolean isGlobalHomeAMReleasePage(HttpServletRequest request)
    {
      return OAPageLayoutHelper.isGlobalHomeAMReleasePage(request);
    }

    /**
     * Releases cached application modules and transaction session stores,
     * then redirects to the stored portal URL or the default home page.
     */
    static void releaseAMsOnHomeNavigation(PageContext context, 
                                           HttpSession session, 
                                           HttpServletRequest request, 
                                           HttpServletResponse response)
    {
      // The apps context is fetched once and reused both for reading the stored portal URL and for
      // looking up the default home page below.
      WebAppsContext waCtx = (WebAppsContext)OAServerDelegate.getWebAppsContext(request,OAJSPHelper.getDbcName());
      String sUrl = null;
      try
      {
        //The call below will return a non-null if 
        //the session exists and is valid
        Object sessionExists = WebRequestUtil.validateContext(request, response, waCtx);
        if(sessionExists != null){
          // Only a valid session is read, and the attribute is cleared right after reading, so a
          // stored URL is used once.
          sUrl = waCtx.getSessionAttribute("_userOrSSWAPortalUrl", true);
          //Reset the value of the session attribute once it's retrieved
          waCtx.setSessionAttribute("_userOrSSWAPortalUrl", null);
        }
      }
      catch (IOException ioe)
      {
        // A failed validation is only logged; sUrl stays null and the HTTP session value is tried
        // next.
        if (Diagnostic.isOn())
          Diagnostic.println("Error while validating the session context " + ioe.getLocalizedMessage());
      }

      // A value equal to the attribute name is treated as no value
      String nulls = "_userOrSSWAPortalUrl";
      if(nulls.equalsIgnoreCase(sUrl))
         sUrl = null;

      // This is case where 
      // 1.no session exists (or)
      // 2.Session exists but the session attribute is not available
      if(sUrl == null){
        // When the attribute is absent, String.valueOf yields the text "null", which the check
        // below treats like a missing URL; the attribute is removed either way, so it is read
        // once.
        sUrl = String.valueOf(session.getAttribute("_userOrSSWAPortalUrl"));
        session.removeAttribute("_userOrSSWAPortalUrl");
      }        

      // Cached application modules are released before any redirect is sent, whichever URL is
      // chosen.
      OAPageBean.releaseCachedApplicationModules(session, request, response, null, 4, null);

      if (MobileUtils.getMobileUtils().isAgentPDA(context)){
          try {
              String enc = request.getCharacterEncoding();
              // Mobile agents get the URL decoded, using the request's character encoding when one
              // is set and the platform default otherwise; an unknown encoding leaves sUrl as it
              // was.
              sUrl = (enc == null) ? URLDecoder.decode(sUrl) : URLDecoder.decode(sUrl, enc);
          } catch (UnsupportedEncodingException ue) {
              if (Diagnostic.isOn())
                  Diagnostic.println("Error while decoding the mobile homepage Url  " + ue);
          }
      }
      boolean isDefaultHomePage =false;
      // Example: with no stored URL in either place, sUrl is "null" here, so the default home page
      // is used and flagged, which later skips MAC processing for it.
      if (sUrl == null || "null".equalsIgnoreCase(sUrl))
      { 
        //get the default homepage associated with the responsibility etc 
         sUrl = SSOManager.getHomePageURL(waCtx);
        isDefaultHomePage = true;
      }        

      // The transaction id comes from _ti first and from transactionid only when _ti is absent.
      String transactionId = request.getParameter("_ti");
      if( transactionId == null )
      {
        transactionId = request.getParameter("transactionid");
      }

      //clean up of values stored in sessionStore from MultProcessAM etc
      if (transactionId != null)
        OAHttpSessionManager.removeSessionStores(session, transactionId, true);
        
      try
      {
        // A null or empty URL sends no redirect, leaving the response untouched.
        if (sUrl != null && !("".equals(sUrl))) 
        {
          //Remove the 'transactionid' and '_ti' parameter values from the url.
          sUrl = OAUrl.removeParamFromUrlString(sUrl, 
                                                (new String[] {"transactionid","_ti"}));
          // In JDeveloper development mode the target is replaced by the current request URL plus
          // OAFunc=OAHOMEPAGE, and the portal language step below is skipped.
          boolean developmentMode = OAPageBean.isRunningOnJDeveloperIAS(context, "OA_LOGIN_USERNAME");
          if(developmentMode)
          {
            StringBuffer theURL = HttpUtils.getRequestURL(request); 
            theURL.append("?OAFunc=OAHOMEPAGE");
            sUrl = theURL.toString();
          }
          // Stored portal URLs go through URLMgr with the MAC key only when MAC or MAC lite is
          // enabled and the incoming request passes the MAC check; the default home page URL is
          // sent as is.
          if ( (OAPageBean.isMacEnabled(request) || 
                OAPageBean.isMacLiteEnabled(request)) && 
               OAPageBean.isMACValid(request))
          {
            if(isDefaultHomePage) // means taken from default responsibility
            {
              //Do nothing , in this way the url is not encoded for the mac
            }
            else
            sUrl = URLMgr.processOutgoingURL(sUrl,
                                 OAPageBean.getMACKeyStatic(context));
          }
          
          //If the portal URL is in the session and the language changed,
          //route the redirect through the portal language setting API.
          
          if (!developmentMode)
          {
            sUrl = getPortalHomeProcessedUrl(session, request, response, sUrl);
          }
          // Indicate that the Portal code path has executed.
          OAHttpSessionManager.putSessionValueRaw(session, "GLOBAL_HOME", "YES");          
          response.sendRedirect(sUrl);
        }
      }
      catch (IOException ioe)
      {
        // A failing sendRedirect surfaces as an OAException that names the target URL through the
        // PORTAL_URL token.
        throw new OAException("FND", "CANNOT_RETURN_TO_PORTAL",
                                   new MessageToken[] { new MessageToken("PORTAL_URL", sUrl)} );
      }
}


    /**
     * Applies the same MAC processing as home navigation to a navigator URL, returning it
     * unchanged when MAC is off or the request fails the MAC check. The page context must be an
     * OAPageContextImpl, since the request and JSP context are taken from it.
     */
    public static String processNavigateFuncUrl(OAPageContext pageContext, String sUrl)
    {
      OAPageContextImpl pCtx   = (OAPageContextImpl)pageContext;
      HttpServletRequest request = pCtx.getRequest();
      PageContext jspPageContext = pCtx.getJspPageContext();
       if ( (OAPageBean.isMacEnabled(request) || 
             OAPageBean.isMacLiteEnabled(request)) && 
            OAPageBean.isMACValid(request))
        {
        sUrl = URLMgr.processOutgoingURL(sUrl,
                             OAPageBean.getMACKeyStatic(jspPageContext));
        }
      
      return sUrl;
    }




    /**
     * Returns sUrl unchanged unless the session holds a portal URL, an SSO URL and an ICX_LANG
     * value that differs, ignoring case, from USER_SESS_LANG. Otherwise it builds an SSO request
     * to the language API carrying the NLS language, HTTP language, territory and the encoded
     * target, then nests that encoded request as p_requested_url in the same API call on the
     * portal URL.
     */
    private static String getPortalHomeProcessedUrl(HttpSession session, HttpServletRequest request, HttpServletResponse response, String sUrl)
    {
      String portalUrl  = null; 
      String portalSSOUrl = null;
      String newPortalLang = null;
      String oldPortalLang = null;

      if (session != null)
      {
        portalUrl = (String) session.getValue("PORTALURL");
        portalSSOUrl = (String) session.getValue("SSOURL");
          
        oldPortalLang =(String) session.getValue("USER_SESS_LANG");
        newPortalLang = (String) session.getValue("ICX_LANG");
        // An empty ICX_LANG is treated as unset; otherwise it is upper-cased before the comparison
        // and the lookups below.
        newPortalLang = ((newPortalLang==null)||("".equals(newPortalLang)))?null:newPortalLang.toUpperCase();
      }
                      
      if(portalUrl == null || "".equals(portalUrl) || portalSSOUrl == null ||
          "".equals(portalSSOUrl) || newPortalLang == null || "".equals(newPortalLang) || newPortalLang.equalsIgnoreCase(oldPortalLang))
      {
         //Means that the PORTALURL is not there
         //Means that the SSOURL is not there
         //This is not a portal integration case.

         //OR

         //Nothing changed for portal., then just return the normal sUrl
         return sUrl;
        } 

        //Get the base language of the EBS Instance..
        WebAppsContext waCtx = (WebAppsContext)OAServerDelegate.getWebAppsContext(request, OAJSPHelper.getDbcName());
        // The base language selects the mapping SSOMapper uses to turn the Oracle language code
        // into an HTTP language.
        LangInfo li = new Languages(waCtx).getBaseLanguage();
        String basedOnLang = li!=null ? li.getLangCode() : null ;
        
        SSOMapper mapper    =  new SSOMapper(basedOnLang);
        String    httpLang  =  mapper!=null?mapper.getHttpLangFromOracle(newPortalLang):null;

        li = waCtx.getLangInfo(newPortalLang, null, waCtx.getJDBCConnection());
        // The context is released right after the language lookup; everything needed later is read
        // from li.
        OAServerDelegate.releaseWebAppsContext(request, waCtx);
        
        String nlsLang    = li.getLangCode();
        String nlsTerritory = li.getNLSTerritory();

        // The target is encoded once for the inner SSO request, and the whole inner request is
        // encoded again below before it becomes the outer p_requested_url.
        String encodedUrl = OAUrl.encode(null, sUrl);
        // The capacity is only a sizing hint for the buffer; the appends alone decide the content.
        StringBuffer requestUrlBuffer =
              new StringBuffer(updateSSOPortalLocaleAPILen +
                               paramOneLen + paramTwoLen + paramThreeLen +
                               paramFourLen + encodedUrl.length() + 2+ 
                               nlsLang.length() + httpLang.length() +
                               nlsTerritory.length() + encodedUrl.length());
              requestUrlBuffer.append(portalSSOUrl).
                               append('.').
                               append(updateSSOPortalLocaleAPI).
                               append('?').
                               append(paramOne).
                               append(nlsLang).
                               append(paramTwo).
                               append(httpLang).
                               append(paramThree).
                               append(nlsTerritory).
                               append(paramFour).
                               append(encodedUrl);
            String requestUrl = requestUrlBuffer.toString();

        //Encode the requestUrl
            String encodedRequestUrl = OAUrl.encode(null, requestUrl);
          
        StringBuffer locSettingUrlBuffer =
              new StringBuffer(portalUrl.length() + paramOneLen +
                               paramTwoLen + paramThreeLen + paramFourLen +
                               2+ 
                               nlsLang.length() + httpLang.length() +
                               nlsTerritory.length() + encodedRequestUrl.length());
        locSettingUrlBuffer.append(portalUrl).
                            append('.').
                            append(updateSSOPortalLocaleAPI).
                            append('?').
                            append(paramOne).
                            append(nlsLang).
                            append(paramTwo).
                            append(httpLang).
                            append(paramThree).
                            append(nlsTerritory).
                            append(paramFour).
                            append(encodedRequestUrl);
        // We have the required portal url
      sUrl = locSettingUrlBuffer.toString();
      // Removing ICX_LANG and recording the new language makes the language check return sUrl
      // unchanged on the next call, so the portal API is invoked once per change.
      session.removeValue("ICX_LANG");
      session.putValue("USER_SESS_LANG",newPortalLang);
     
      return sUrl;
    }
    
   
    private static final int updateSSOPortalLocaleAPILen =
                                                     updateSSOPortalLocaleAPI.length();
    private static final String paramOne =
       "p_nls_language=";
    private static final int paramOneLen =
       paramOne.length();

    private static final String paramTwo =
       "&p_http_language=";
    private static final int paramTwoLen =
       paramTwo.length();

    private static final String paramThree =
       "&p_nls_territory=";
    private static final int paramThreeLen =
       paramThree.length();

    private static final String paramFour =
       "&p_requested_url=";
    private static final int paramFourLen =
       paramFour.length();
       
    
    
    /**
     * Static list of keys shared by every caller in the JVM; a key must be registered here by
     * putCachedHomeNavigatorValue before getCachedHomeNavigatorValue will read it.
     */
    private static Vector keyStorage = new Vector();
    public static void putCachedHomeNavigatorValue(OAPageContext pc,String key, Object val) {
      // Keys are registered once, so repeated puts of the same key keep a single entry in the
      // list.
      if (!keyStorage.contains(key))
        keyStorage.addElement(key);
        
      ((OAPageContextImpl) pc).putTransientSessionValueRaw(key, val);
    }
    
    public static Object getCachedHomeNavigatorValue(OAPageContext pc,String key){
      // An unregistered key returns null without reading the session store.
      if (!keyStorage.contains(key)) return null;
      
      return (((OAPageContextImpl) pc).getTransientSessionValueRaw(key));
    }
    
    public static void removeCachedHomeNavigatorValue(OAPageContext pc,String key) {
      // Removal from the shared list makes get return null for this key in every page context
      // until it is put again.
      keyStorage.removeElement(key);
      
      ((OAPageContextImpl) pc).removeTransientSessionValueRaw(key);
    }
}
