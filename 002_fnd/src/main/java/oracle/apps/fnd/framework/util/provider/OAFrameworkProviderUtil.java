/*
 * Static helpers for provider and portal code. getFunctionURL builds a launch URL for a function
 * under a responsibility, varying it for form functions, portal mode, page branding and portlet
 * show mode. Other helpers sort responsibilities by name, resolve the framework agent and DBC from
 * the agent or from profile levels, and reach the WebAppsContext and FunctionSecurity through the
 * root application module's transaction. Another helper raises a portlet caching key in the
 * database. A static map keyed by Thread records which threads are serving portal requests, so
 * register and deregister must be called on the same thread.
 */
package oracle.apps.fnd.framework.util.provider;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAHomePageHelper;
import oracle.apps.fnd.framework.webui.OAPageBean;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.sso.AppsAgent;
import oracle.fnd.util.AppsConcurrentHashMap;
import oracle.jdbc.OraclePreparedStatement;

public class OAFrameworkProviderUtil
{
  public static final String RCS_ID = "$Header: OAFrameworkProviderUtil.java 120.20 2008/02/12 13:30:48 builder ship $";
  /**
   * Request parameter names tried, in this order, by getPortalBackUrl.
   */
  private static final String PORTAL_PAGE_URL = "_page_url";
  private static final String PORTAL_BACK_URL = "_back_url";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.provider");
  /**
   * Only the starting capacity of the parameter buffer in getFunctionURL; a StringBuffer grows
   * past it, so it does not cap URL length.
   */
  private static final int _URL_MAX_LEN = 1000;

  /**
   * Returns null when funId is -1, the responsibility is not found for respId and appId, or the
   * function is not found. Form functions get a run URL with no extra parameters, later wrapped in
   * a launchForm call. Other functions get extra parameters when a page context is present, and in
   * portlet show mode a portal ticket is appended before any form wrapping.
   */
  public static String getFunctionURL(long funId,
                                    FunctionSecurity functionSecurity,
                                    long respId,
                                    long appId,
                                    long menuId,
                                    long oafmid,
                                    OAPageContext pageContext)
  {

    String String_Url = null;
    Resp respInfo = functionSecurity.getResp(respId, appId);

    if ((funId != -1) && (respInfo != null))
    {
      Function f = functionSecurity.getFunction(funId);
      String inType = (f != null) ? f.getType() : null;
      SecurityGroup sgInfo = functionSecurity.getSecurityGroup(menuId);

      if (f != null)
      {
        if( isFormFunction(functionSecurity, funId) )
        {
          String_Url = functionSecurity.getRunFunctionURL(f, respInfo, sgInfo, "");
        }
        else
        {
          if (pageContext != null)
          {
            //Get the OAPB parameter passed in as a part of request.
            String sOAPBParamValue = pageContext.getParameter("OAPB");
     
            StringBuffer allParams = new StringBuffer(_URL_MAX_LEN);
            // In portal mode, JSP functions get a _backurl leading back to the portal.
            if (pageContext.isPortal()  && (inType.equals("JSP") || 
                inType.equals("INTEROPJSP")))
            {
              // The incoming _backurl is processed and encoded as _userOrSSWAPortalUrl inside an
              // application JSP URL, and that whole URL is encoded and processed again, so the
              // nested query survives as one _backurl value.
              allParams.append("_backurl=").append
              (OAHomePageHelper.processNavigateFuncUrl(pageContext,
                  OAUrl.encode(pageContext,"/OA_HTML/"+
                    pageContext.getApplicationJSP()+
                  "?akRegionCode=FNDPORTALRELEASEAM&akRegionApplicationId=0"+
                  "&_userOrSSWAPortalUrl="+OAUrl.encode(pageContext,
                  OAHomePageHelper.processNavigateFuncUrl(pageContext, pageContext.getParameter("_backurl")))
              )));
            }
            // Without page branding (or with the home page brand), JSP functions in
            // 11.5.10 compatibility mode get the home page menu id.

            if ( (sOAPBParamValue == null  || "".equals(sOAPBParamValue.trim())|| "FWK_HOMEPAGE_BRAND".equals(sOAPBParamValue.trim()) ) && 
                     (inType.equals("JSP") || inType.equals("INTEROPJSP")) && 
                         ("11.5.10".equals( pageContext.getProfile("FND_FWK_COMPATIBILITY_MODE") )))
            {
              // The '&' is added only when _backurl was already written. With both parts and
              // oafmid 42 the string is "_backurl=...&OAFMID=42&OAPB=_OAFMID"; with only this part
              // it is "OAFMID=42&OAPB=_OAFMID".
              if (allParams.length() > 0)
                allParams.append("&");

              allParams.append("OAFMID="+oafmid+"&OAPB=_OAFMID");
            }

            String_Url = functionSecurity.getRunFunctionURL(f, respInfo,
                                                            functionSecurity.getSecurityGroup(menuId),
                                                            allParams.toString());

          } else
            String_Url = functionSecurity.getRunFunctionURL(f, respInfo,
                                                            functionSecurity.getSecurityGroup(menuId),
                                                            "");
        }
        // This also applies to form functions, because the launchForm wrapping is done after this
        // step.
        if ((pageContext != null) && (OAPageBean.isPortletRenderModeShow( pageContext ) == true) )
        {
          WebAppsContext webAppsCtx = getWebAppsContext( pageContext );
          String ticket = webAppsCtx.getPortalTicket( webAppsCtx.getSessionCookieValue() );

          //Append the portal ticket parameter.
          String_Url = String_Url + '&' + Const.PORTAL_REDIRECT + '=' + ticket;
          //Process the outgoing URL
          OAUrl oa = new OAUrl(String_Url);
          String_Url = oa.processOutgoingURL(pageContext, String_Url);
        }
        // Wrapping comes last so the ticket and outgoing processing above act on the plain URL
        // rather than on the javascript: string.
        if( isFormFunction(functionSecurity, funId) )
        {
          //If this function is a form function , then use javascript to launch form
          String_Url = "javascript:launchForm('" + String_Url + "')";
        }
      } // if f
    }   // if funId .. respInfo

    return String_Url;
  }

  /**
   * This method is used to find out if the passed function is
   * of type FORM.
   */
  public static boolean isFormFunction(FunctionSecurity functionSecurity, long functionId)
  {
    // True only when the function exists and its type equals "FORM" exactly; a null or differently
    // cased type gives false.
    if( (functionSecurity.getFunction(functionId) != null) && ("FORM".equals(functionSecurity.getFunction(functionId).getType()) ))
      return true;
    return false;
  }
  /**
   * This method sorts the Resp info array passed by the responsibility name.
   *
   * @param respInfoArray
   */
  public static void sortRespInfoByName(Resp[] respInfoArray)
  {
    // Sorts in place by comparing each slot with every later one and swapping when the later name
    // is smaller. Names are compared upper-cased and null names count as empty, so they sort
    // first. Equal names are never swapped. For example, names b, A, c become A, b, c after the
    // first pass.
    if ((respInfoArray == null) || (respInfoArray.length == 0))
      return;

    for (int i = 0; i < (respInfoArray.length - 1); i++)
      for (int j = i + 1; j < respInfoArray.length; j++)
      {
        Resp ri1 = respInfoArray[i];
        Resp ri2 = respInfoArray[j];

        String ri1rn = ri1.getRespName();
        String ri2rn = ri2.getRespName();

        if( ri1rn == null )
          ri1rn = "";

        if( ri2rn == null )
          ri2rn = "";


        if( (ri2rn.toUpperCase()).compareTo(ri1rn.toUpperCase()) < 0 )
        {
          respInfoArray[i] = ri2;
          respInfoArray[j] = ri1;
        }
      }
  }
  /**
   * Shared by every thread in the class loader. The key is the serving Thread and the value is its
   * request, or the thread itself when no request was given.
   */
  static AppsConcurrentHashMap portalRequests = new AppsConcurrentHashMap( 31 );

  /**
   * Appends a trailing slash when the profile value lacks one, so "/OA_HTML" becomes "/OA_HTML/".
   * A null profile is returned as null.
   */
  public static String getAppsFrameworkAgent(WebAppsContext webAppsContext)
  {
    String methodName = "getAppsFrameworkAgent()";
    String appsFrameworkAgent = webAppsContext.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");
    if (appsFrameworkAgent != null && !("/".equals(appsFrameworkAgent.substring(appsFrameworkAgent.length()-1))))
      appsFrameworkAgent = appsFrameworkAgent +"/";
    return appsFrameworkAgent;
  }
  
  //Get the home page server
  public static String getHomePageServer(WebAppsContext webAppsContext)
  {
    String homePageServer = null;
    // The server comes from AppsAgent for this context, with no profile fallback and no slash
    // added.
    homePageServer = AppsAgent.getServer( webAppsContext );
    return homePageServer;
  }

  //Apps framework agent from the agent, else the server, user or site level profile
  public static String getAppsFrameworkAgentAtSiteLevel(WebAppsContext webAppsContext)
  {
    Profiles profiles = new Profiles( webAppsContext );
    String appsFrameworkAgent = null;
    // A non-empty agent value is returned at once, without the trailing-slash step applied to
    // profile values below.
    appsFrameworkAgent = AppsAgent.getServer();
    if( appsFrameworkAgent != null && !"".equals(appsFrameworkAgent) )
      return appsFrameworkAgent;

    // When the server level is enabled, only the server-level value is used, even if it is empty.
    // User and site levels are read only otherwise, with the site level taking over when the user
    // value is null or empty.
    if( profiles.isProfileServerLevelEnabled( "APPS_FRAMEWORK_AGENT" ) )
    {
      appsFrameworkAgent = profiles.getServerLevelProfile( "APPS_FRAMEWORK_AGENT", profiles.getServerID() );
    } else
    {
      appsFrameworkAgent = profiles.getUserLevelProfile( "APPS_FRAMEWORK_AGENT", webAppsContext.getUserId() );
      if( (appsFrameworkAgent == null) || "".equals(appsFrameworkAgent) )
      {
        appsFrameworkAgent = profiles.getSiteLevelProfile( "APPS_FRAMEWORK_AGENT" );
      }
    }
    if (appsFrameworkAgent != null && !("/".equals(appsFrameworkAgent.substring(appsFrameworkAgent.length()-1))))
      appsFrameworkAgent = appsFrameworkAgent +"/";
    return appsFrameworkAgent;

  }
  //DBC from the agent, else the server, user or site level profile, else the root application module
  public static String getDBCAtSiteLevel(OAPageContext pageContext, WebAppsContext webAppsContext )
  {
    Profiles profiles = new Profiles( webAppsContext );
    String appsDatabase = null;
    // DBC resolution follows the same order as getAppsFrameworkAgentAtSiteLevel, with no slash
    // handling. If every source is null or empty, the root application module's DBC is used last.
    appsDatabase = AppsAgent.getDBC();
    if( appsDatabase != null && !"".equals(appsDatabase) )
      return appsDatabase;
    if( profiles.isProfileServerLevelEnabled( "APPS_DATABASE_ID" ) )
    {
      appsDatabase = profiles.getServerLevelProfile( "APPS_DATABASE_ID", profiles.getServerID() );
    } 
    else
    {
      appsDatabase = profiles.getUserLevelProfile( "APPS_DATABASE_ID", webAppsContext.getUserId() );
      if( (appsDatabase == null) || "".equals(appsDatabase) )
      {
        appsDatabase = profiles.getSiteLevelProfile( "APPS_DATABASE_ID" );
      }
    }
    if(appsDatabase== null || "".equals(appsDatabase))
    {
        appsDatabase = pageContext.getRootApplicationModule().getDbc();
    } 
     
    
    return appsDatabase;

  }
  
  /**
   * Returns the function security of the page context.
   * @param pageContext OAPageContext
   * @return FunctionSecurity
   */
  public static FunctionSecurity getFunctionSecurity(OAPageContext pageContext)
  {
    return pageContext.getFunctionSecurity();
  }

  public static FunctionSecurity getFunctionSecurity(OAPageContext pageContext, OAWebBean webBean)
  {
    // The hidden-menus flag is set on the WebAppsContext taken from the transaction before
    // FunctionSecurity is built from it, so the new instance can see hidden menus.
    WebAppsContext appsContext = OAFrameworkProviderUtil.getWebAppsContext(pageContext, webBean);
    //Include hidden menus
    appsContext.getEnvStore().setEnv("SHOW_HIDDEN_MENUS", "TRUE");
    return new FunctionSecurity(appsContext);
  }

  /**
   * webBean is not read; this overload returns the same context as the single-argument one, cast
   * from the root transaction's apps context.
   */
  public static WebAppsContext getWebAppsContext(OAPageContext pageContext, OAWebBean webBean)
  {
    OADBTransactionImpl dbTxn = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
    return (WebAppsContext)dbTxn.getAppsContext();
  }
  
  public static WebAppsContext getWebAppsContext(OAPageContext pageContext)
  {
    OADBTransactionImpl dbTxn = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
    return (WebAppsContext)dbTxn.getAppsContext();
  }

  /**
   * Raises caching_key by one for rows with the given reference path. A userId of -1 updates every
   * user's row for that path; any other value limits it to that user.
   */
  public static void incrementPortletCachingKey(AppsContext appsContext, String portletRefPath, int userId)
  {
    StringBuffer sqlString = new StringBuffer(100);

    sqlString.append("update icx_portlet_customizations ");
    sqlString.append("set caching_key = caching_key + 1");
    sqlString.append("where reference_path = :1");

    Connection conn = appsContext.getExtraJDBCConnection();
    OraclePreparedStatement pstmt = null;

    // The user clause is added only for a real user id, and the matching bind at :2 is set under
    // the same test, so the placeholders and binds stay in step.
    if (userId != -1)
    {
      sqlString.append(" and user_id = :2");
    }

    // With no extra connection nothing is run. SQLExceptions from the update and from cleanup are
    // caught and dropped, so the caller cannot tell whether a row changed.
    if (conn != null)
    {
      try
      {
        pstmt = (OraclePreparedStatement)conn.prepareStatement(sqlString.toString());
        pstmt.setString(1, portletRefPath);
        if (userId != -1)
        pstmt.setInt(2, userId);
        pstmt.executeUpdate();
      } catch (SQLException e)
        {
        } finally
        {
          try
          {
            // The extra connection is handed back in finally whether the update succeeded or
            // threw.
            appsContext.releaseExtraJDBCConnection(conn);
            if(pstmt != null)
            {
              pstmt.close();
              pstmt = null;
            }
          } catch (SQLException e)
            {
            }
        }
    }
  }

  /**
   * When request is null the thread itself is stored as the value, so the thread still counts as a
   * portal request, because isPortalRequest checks only the key.
   */
  public static void registerPortalRequestObject(HttpServletRequest request)
  {
    if(request == null)
    {
      portalRequests.put(Thread.currentThread(),Thread.currentThread());
    }
    else
    {
      portalRequests.put(Thread.currentThread(),request);
    }
  }

  /**
   * The argument is not used. The entry is removed by the current thread, so this must run on the
   * thread that registered it, or the entry stays in the map.
   */
  public static void deRegisterPortalRequestObject(HttpServletRequest request)
  {
    portalRequests.remove(Thread.currentThread());
  }

  /**
   * True only between register and deregister calls made on the current thread.
   */
  public static boolean isPortalRequest()
  {
    return portalRequests.containsKey(Thread.currentThread());
  }
  
  public static String getPortalBackUrl( OAPageContext pageContext)
  {
    // Falls back from _page_url to _back_url and then to the current URL. Only null counts as
    // missing, so an empty parameter is returned as it is.
    String backUrl =  pageContext.getParameter( PORTAL_PAGE_URL );
    
    if ( backUrl == null )
    {
      backUrl = pageContext.getParameter( PORTAL_BACK_URL );
    }
    
    if ( backUrl == null )
    {
      backUrl = pageContext.getCurrentUrl();
    }
    
    return backUrl;    
  }
}
