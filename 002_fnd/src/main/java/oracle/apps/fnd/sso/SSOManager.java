/*
 * Builds the URLs that surround sign-on: login, logout, password change, home page, post-logout
 * and authentication-agent targets. It picks among local pages, SSO redirect servlets and a portal
 * from profile values, the SSO mode and the mode code of the ICX session found through the request
 * cookie. Every member is static. Methods either take a WebAppsContext or borrow one from Utils,
 * and release it in finally only when none was bound before the call. Database helpers run PL/SQL
 * through callable statements on the context's connection, agent base URLs are cached in static
 * fields after the first lookup, and the POST_LOGOUT_URL session attribute links
 * storePostLogoutUrl and setPostLogoutUrl to the logout redirect logic.
 */
package oracle.apps.fnd.sso;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Guest;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.util.URLEncoder;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleTypes;

/**
 * Single Sign-On utility class, containing static methods to be called by
 * servlets, JSPs or other classes.
 * This class is not meant to be instantiated; its interface is given by the
 * public static methods.
 */
public class SSOManager 
{
  public static final String RCS_ID = "$Header: SSOManager.java 120.65.12020000.15 2015/12/31 08:14:00 jdoe ship $";
  /**
   * Registers the header string with VersionInfo while the class initializes; keeping the result
   * in a field makes the call run once per class load.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.fnd.sso");
  /**
   * Ends with a dot so that each method appends its own signature to form the log module name, for
   * example ClassName + "getDasUrl".
   */
  private static final String ClassName = "oracle.apps.fnd.sso.SSOManager.";
  
  /**
   * The post logout URL session attribute
   */
  public static final String POST_LOGOUT_URL = "POST_LOGOUT_URL";
 
  /**
   * Key read from the ICX session info hashtable in storePostLogoutUrl; getAttributeValue treats a
   * value equal to this key as unset.
   */
  private static final String HOME_URL = "HOME_URL";
  
  
  /** 
   * Query to check if password is changeable for user 
   */
  private static final String SQL_IS_PASSWORD_CHANGEABLE = "declare"+
          "   retbol boolean;" +
          "   retstr varchar2(1);"+
          "begin " +
          "  retbol:=fnd_sso_manager.isPasswordChangeable(:1);"+
          "  if (retbol=true) "+
          " then retstr:='Y'; "+
          " else retstr:='N'; "+
          " end if;"+
          "  :2:=retstr;"+
          "end;";
          
  /** 
   * System property flagging WNA authentication
   */
  public static final  String isWNA = System.getProperty("oracle.apps.fnd.sso.wna"); 
  
  /* ========================================
   * Synch User, getLDAPUsername calls
   * ========================================
   */
  /** Synchronizes the user from LDAP 
   * @param context : WebAppsContext instance
   * @param userName : Username to synchronize
   */
  public static void synchUserFromLDAP(WebAppsContext context, String userName)
  {
    // All exceptions are caught and only logged, so a caller cannot tell whether the LDAP
    // synchronization ran or failed.
    String methodName = ClassName + "synchUserFromLDAP(WebAppsContext, String)";
    OracleCallableStatement ocs = null;
    if ( ((AppsLog)context.getLog()).isEnabled(AppsLog.PROCEDURE) )
    {
      Utils.writeToLog(methodName, "BEGIN", context, AppsLog.PROCEDURE);
    }
    
    try 
    {
      // Outside SSO mode no database call is made and the method only logs.
      if ( Utils.isSSOMode() )
      {
        String sql = " BEGIN"+
                     "   FND_SSO_MANAGER.synch_user_from_LDAP(p_user_name => :1); " +
                     "END;";
        
        // The connection belongs to the context; only the statement is closed in finally and the
        // connection stays open.
        ocs = (OracleCallableStatement)((OracleConnection)Utils.getConnection(context)).prepareCall(sql);
        // The name is upper-cased before binding; a null userName throws NullPointerException
        // here, which the catch below logs and swallows.
        ocs.setString(1, userName.toUpperCase()); 
        
        if ( ((AppsLog)context.getLog()).isEnabled(AppsLog.STATEMENT) )
        {
          Utils.writeToLog(methodName, "Executing query: " + sql, context);
        }
        
        // No value is read back; the effect of the call stays on the database side.
        ocs.execute(); 
        
      } 
      else if ( ((AppsLog)context.getLog()).isEnabled(AppsLog.STATEMENT) )
      {
        Utils.writeToLog(methodName, "Not registered with SSO", context);
      }
      
    }
    catch (Exception e) 
    {
      if ( ((AppsLog)context.getLog()).isEnabled(AppsLog.EXCEPTION) )
      {
        Utils.writeToLog(methodName, "Exception occurred: " + Utils.getExceptionStackTrace(e), context, AppsLog.EXCEPTION);
      }  
    }  
    finally
    {
      // A failure while closing is ignored so that the END log line is still written.
      try
      {
        if(ocs != null)
          ocs.close();
      }
      catch(Exception e)
      {
        // do nothing
      }
      
      if ( ((AppsLog)context.getLog()).isEnabled(AppsLog.PROCEDURE) )
      {
        Utils.writeToLog(methodName, "END", context, AppsLog.PROCEDURE);
      }
    }
  }
  
  /** Gets the LDAPUsername based on the username specified
   * @param context : WebAppsContext instance
   * @param userName : Username to look up
   */  
  public static String getLDAPUsername(WebAppsContext context, String userName)
  {
    // Returns null when not in SSO mode and also when the lookup throws, because nickname keeps
    // its initial null in both cases.
    String methodName = ClassName + "getLDAPUsername(WebAppsContext, String)";
    OracleCallableStatement ocs = null;
    String nickname = null;
    
    if ( ((AppsLog)context.getLog()).isEnabled(AppsLog.PROCEDURE) )
    {
      Utils.writeToLog(methodName, "BEGIN", context, AppsLog.PROCEDURE);
    }
        
    if ( Utils.isSSOMode() )
    {
      String sql = " BEGIN"+
                   "   :1 := FND_SSO_MANAGER.get_ldap_user_name(p_user_name => :2); " +
                   "END;";
      try 
      {
        ocs = (OracleCallableStatement)((OracleConnection)Utils.getConnection(context)).prepareCall(sql);
        // Output slot 1 takes the function result as VARCHAR, up to 4000 characters.
        ocs.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
        // Unlike synchUserFromLDAP, the name is bound exactly as given, without upper-casing.
        ocs.setString(2, userName); 
            
        if ( ((AppsLog)context.getLog()).isEnabled(AppsLog.STATEMENT) )
        {
          Utils.writeToLog(methodName, "Executing query: " + sql, context);
        }
            
        ocs.execute(); 
        // May be null when the PL/SQL function returns null; the value is passed to the caller
        // unchanged.
        nickname = ocs.getString(1);
        
        if ( ((AppsLog)context.getLog()).isEnabled(AppsLog.STATEMENT) )
        {
          Utils.writeToLog(methodName, "nickname:: " + nickname, context);
        }
      }
      catch (Exception e) 
      {
        if ( ((AppsLog)context.getLog()).isEnabled(AppsLog.EXCEPTION) )
        {
          Utils.writeToLog(methodName, "Exception occurred: " + Utils.getExceptionStackTrace(e), context, AppsLog.EXCEPTION);
        }  
      }
      finally 
      {
        // The finally block logs the value that will be returned, which is still null when execute
        // failed.
        if ( ((AppsLog)context.getLog()).isEnabled(AppsLog.STATEMENT) )
        {
          Utils.writeToLog(methodName, "return: " + nickname, context);
        }
                
        try
        {
          if(ocs != null)
            ocs.close();
        }
        catch(Exception e)
        {
          // do nothing
        }
                
        if ( ((AppsLog)context.getLog()).isEnabled(AppsLog.PROCEDURE) )
        {
          Utils.writeToLog(methodName, "END", context, AppsLog.PROCEDURE);
        }
      }
          
    }
    else
    {
      // Explicitly null so that non-SSO installations always get null, never a stale value.
      nickname = null;
      if ( ((AppsLog)context.getLog()).isEnabled(AppsLog.STATEMENT) )
      {
        Utils.writeToLog(methodName, "Not SSO Mode hence retunring NULL:: " + nickname, context);
      }
    }
        
    return nickname;
  }
  
  /** Gets the LDAPUsername of the username specified
   * @param userName : Username to look up
   */
  
  public static String getLDAPUsername (String userName)
  { 
    String methodName = ClassName + "getLDAPUsername(String)";
    String nickname = null;
    WebAppsContext context = null;
    boolean appsContextAvailable = false;
    // Both branches call getAppsContext; the flag only records whether a context was already
    // bound, so the finally block releases only one that this call created.
    if (Utils.isAppsContextAvailable())
    {
      context = Utils.getAppsContext();
      appsContextAvailable = true;
    }
    else
    {
      context = Utils.getAppsContext();
    }
    
    if ( ((AppsLog)context.getLog()).isEnabled(AppsLog.PROCEDURE) )
    {
      Utils.writeToLog(methodName, "BEGIN", context, AppsLog.PROCEDURE);
    }
    
    try 
    {
      // The two-argument overload already catches its own errors, so this catch only sees failures
      // raised outside that method's try.
      nickname = getLDAPUsername(context, userName);
    }
    catch (Exception e) 
    {
     if ( ((AppsLog)context.getLog()).isEnabled(AppsLog.EXCEPTION) )
     {
       Utils.writeToLog(methodName, "Exception occurred: " + Utils.getExceptionStackTrace(e), context, AppsLog.EXCEPTION);
     }
    }
    
    finally
    {
      if ( ((AppsLog)context.getLog()).isEnabled(AppsLog.STATEMENT) )
      {
        Utils.writeToLog(methodName, "return: " + nickname, context);
      }
      
      if (((AppsLog)context.getLog()).isEnabled(AppsLog.PROCEDURE))
      {
        Utils.writeToLog(methodName, "END", context, AppsLog.PROCEDURE);
      }
      
      // Release happens after the logging above because the logging still reads the context.
      if (!appsContextAvailable) 
      {
        Utils.releaseAppsContext();
      }
    }
    
    return nickname;
  }
  /** Synchronizes the username with LDAP 
   * @param userName : Username to synchronize
   */
  
  public static void synchUserFromLDAP(String userName)
  { 
    String methodName = ClassName + "synchUserFromLDAP(String)";
    
    WebAppsContext context = null;
    boolean appsContextAvailable = false;
    // Same acquire pattern as getLDAPUsername(String): a context bound before the call stays bound
    // afterwards.
    if (Utils.isAppsContextAvailable())
    {
       context = Utils.getAppsContext();
       appsContextAvailable = true;
    }
    else
    {
       context = Utils.getAppsContext();
    }

    try 
    {
      // The overload swallows its own errors, so this catch only sees runtime errors raised
      // outside that overload's try block.
      synchUserFromLDAP(context, userName);
    }
    catch (Exception e) 
    {
     if ( ((AppsLog)context.getLog()).isEnabled(AppsLog.EXCEPTION) )
     {
       Utils.writeToLog(methodName, "Exception occurred: " + Utils.getExceptionStackTrace(e), context, AppsLog.EXCEPTION);
     }
    }
    
    finally
    {
      if(((AppsLog)context.getLog()).isEnabled(AppsLog.PROCEDURE))
      {
        Utils.writeToLog(methodName, "END", context, AppsLog.PROCEDURE);
      }
      
      // Releasing a context that was bound before the call would detach it from the caller, so
      // release is guarded by the flag.
      if (!appsContextAvailable) 
      {
         Utils.releaseAppsContext();
      }
    }
  }
  /**
   * Returns the URL of the AppsLogin servlet.
   */
  
  public static String getLoginUrl() 
  {
    String methodName = ClassName + "getLoginUrl()";
    AppsLog appsLog = Utils.getLog();
    // Log flags are read once up front so each write below is a cheap boolean test.
    boolean procedure = appsLog.isEnabled(methodName, appsLog.PROCEDURE);
    boolean statement = appsLog.isEnabled(methodName, appsLog.STATEMENT);

    if (procedure)
      appsLog.write(methodName, "BEGIN", appsLog.PROCEDURE);

    // The base is the cached APPS_SERVLET_AGENT value, which getAppsServletAgent guarantees ends
    // with "/".
    StringBuffer url = new StringBuffer(getAppsServletAgent());
    if(Utils.release11i)
    {
      url.append("oracle.apps.fnd.sso.");
    }
    url.append("AppsLogin");
    // The return value is logged at PROCEDURE level even though the guard tests the STATEMENT
    // flag.
    if (statement)
      appsLog.write(methodName, "ret=" + url.toString(),
                           appsLog.PROCEDURE);
    if (procedure)
      appsLog.write(methodName, "END", appsLog.PROCEDURE);

    return(url.toString());
  }

  /**
   * Returns the login URL with the request URL and cancel URL appended
   * as parameters.
   * @param requestedUrl the URL requested during a session. When the
   * user successfully logs in, he will be directly taken to this
   * requested URL.
   * @param cancelUrl cancelUrl parameter is the URL to re-direct the user
   * when he cancels the login screen while SSO Login.
   */

  public static String getLoginUrl(String requestedUrl,
                                   String cancelUrl) {
    String methodName = ClassName + "getLoginUrl(req,cancel)";
    AppsLog appsLog = Utils.getLog();
    boolean procedure = appsLog.isEnabled(methodName, appsLog.PROCEDURE);
    boolean statement = appsLog.isEnabled(methodName, appsLog.STATEMENT);

    if (procedure)
      appsLog.write(methodName, "BEGIN", appsLog.PROCEDURE);

    String url = getLoginUrl();
    StringBuffer newUrl = new StringBuffer(url);
    // Null and empty request URLs add nothing, so getLoginUrl(null, null) equals getLoginUrl().
    if (requestedUrl != null && !requestedUrl.equals("")) {
      // The separator depends on whether the base already holds a query string; the request URL
      // itself is encoded with the session character set, so its own '?' and '&' do not split the
      // outer query.
      if (url != null && url.indexOf("?") == -1) {
        // No param sign
        newUrl.append("?requestUrl=");
      }
      else {
        newUrl.append("&requestUrl=");
      }
      newUrl.append(URLEncoder.encode(requestedUrl, 
        SessionMgr.getCharSet()));
    }
    if (cancelUrl != null && !cancelUrl.equals("")) {
      // The URL built so far is re-read so that cancelUrl gets '&' when requestUrl was already
      // appended and '?' when it was not; for example, a base B with only cancelUrl "/c" gives
      // "B?cancelUrl=" followed by the encoded "/c".
      url = newUrl.toString();
      if (url != null && url.indexOf("?") == -1) {
        // No param sign
        newUrl.append("?cancelUrl=");
      }
      else {
        newUrl.append("&cancelUrl=");
      }
      newUrl.append(URLEncoder.encode(cancelUrl,
        SessionMgr.getCharSet()));
    }
    if (statement)
      appsLog.write(methodName, "ret=" + newUrl.toString(),
                           appsLog.STATEMENT);

    if (procedure)
      appsLog.write(methodName, "END", appsLog.PROCEDURE);

    return(newUrl.toString());
  }

  /**
   * Sign & hash an URL. Signs only the parameters. If the
   * parameters already contain a signature, it will be replaced
   */
  public static String signUrl(String url)
  {
    // Records whether a context was bound before the call, so the finally block releases only one
    // that getAppsContext created here.
    boolean availableAppsContext = Utils.isAppsContextAvailable();
    WebAppsContext webAppsContext = null;
    try {
      webAppsContext = Utils.getAppsContext();
      // The return value is computed before finally runs, so the context is released only after
      // signing has finished.
      return signUrl(url, webAppsContext); }
    finally {
      if (!availableAppsContext) Utils.releaseAppsContext(); }
  }

  /**
   * Sign & hash an URL. Signs only the parameters. If the
   * parameters already contain a signature, it will be replaced
   */
  public static String  signUrl(String url,
                                WebAppsContext webAppsContext)
  {
    int startIndex;
    // A null URL is returned as is.
    if (url == null) return(url);
    // URLs that SecureHttpRequest.isLocal rejects are returned unchanged, without any signature.
    if (!SecureHttpRequest.isLocal(url, webAppsContext))
    {
      // if the URL is outside domain, we cannot sign/hash it
      return(url);
    }
    startIndex = url.indexOf('?');
    // A URL without a query string is returned unchanged, since only the parameters are signed.
    if (startIndex < 0) return(url);  // no parameters
    String paramStr = url.substring(startIndex+1);
    // before signing & hashing, zap out old signature
    paramStr = SecureHttpRequest.removeParameter(paramStr, "s2");
    // When nothing is left after removing s2, the original URL is returned exactly as passed in.
    if (paramStr == null || paramStr.length() == 0) return(url);
    // The hash covers only the remaining parameter string, so the base part of the URL can change
    // without affecting the signature.
    String hashValue = SecureHttpRequest.HASHSignatureParams(paramStr,
                                                webAppsContext);
    // Rebuilds the URL with s2 last: "x?a=1&s2=old" becomes paramStr "a=1" and then "x?a=1&s2="
    // followed by the hash of "a=1".
    return(url.substring(0, startIndex+1) + paramStr +
            "&" + "s2" +
            "=" + hashValue);
  }

  /**
   * Returns the URL to login to the local login page.
   */
  public static String getLocalLoginUrl()
  {
    // Uses the cached local login URL, so the SSOUtil lookup runs only on the first call.
    return(getLocalLogin());
  }

  /**
   * Returns the login URL whose request URL carries the peer
   * authentication flag.
   */
  public static String getLoginVerifyUrl(String requestUrl,
                                         String cancelUrl,
                                         String langCode)
  {
    String methodName =
      ClassName + "getLoginVerifyUrl";
    AppsLog appsLog = Utils.getLog();
    boolean procedure = appsLog.isEnabled(methodName, appsLog.PROCEDURE);
    boolean statement = appsLog.isEnabled(methodName, appsLog.STATEMENT);

    if (procedure)
      appsLog.write(methodName, "BEGIN", appsLog.PROCEDURE);
    if (statement)
    {
      appsLog.write(methodName, "requestURL=" + requestUrl, appsLog.STATEMENT);
      appsLog.write(methodName, "cancelURL=" + cancelUrl, appsLog.STATEMENT);
      appsLog.write(methodName, "langCode=" + langCode, appsLog.STATEMENT);
    }

    StringBuffer newUrl = new StringBuffer(requestUrl);
    // The flag goes into the request URL itself, before that URL is encoded as a parameter, so it
    // travels inside requestUrl: "/p" becomes "/p?_peerAuth=true" and "/p?x=1" becomes
    // "/p?x=1&_peerAuth=true".
    if (requestUrl != null && requestUrl.indexOf("?") == -1)
    {
      newUrl.append("?");
    }
    else
    {
      newUrl.append("&");
    }
    newUrl.append("_peerAuth=true");
    // The three-argument overload adds the cancel URL and language code on top of the login
    // servlet URL.
    String url = getLoginUrl(newUrl.toString(), cancelUrl, langCode);
    if (statement)
      appsLog.write(methodName, "ret=" + url, appsLog.STATEMENT);
    if (procedure)
      appsLog.write(methodName, "END", appsLog.PROCEDURE);
    return(url);
  }

  /**
   * Returns the login URL with the request URL, cancel URL and
   * language code appended as parameters.
   * @param requestUrl the URL requested during a session. When the
   * user successfully logs in, he will be directly taken to this
   * requested URL.
   * @param cancelUrl cancelUrl parameter is the URL to re-direct the user
   * when he cancels the login screen while SSO Login.
   * @param langCode the language code to be used for the login.
   */
  public static String getLoginUrl(String requestUrl,
                                   String cancelUrl,
                                   String langCode)
  {
    String methodName = ClassName + "getLoginUrl(req,cancel,lang)";
    AppsLog appsLog = Utils.getLog();
    boolean procedure = appsLog.isEnabled(methodName, appsLog.PROCEDURE);
    boolean statement = appsLog.isEnabled(methodName, appsLog.STATEMENT);

    if (procedure)
      appsLog.write(methodName, "BEGIN", appsLog.PROCEDURE);

    // Builds on the two-argument overload, so requestUrl and cancelUrl come first and langCode is
    // appended last.
    String url = getLoginUrl(requestUrl, cancelUrl);
    StringBuffer newUrl = new StringBuffer(url);
    // Null or empty language codes are skipped; the separator below is chosen from the URL built
    // so far.
    if (langCode != null && !langCode.equals(""))
    {
      if (url != null && url.indexOf("?") == -1) {
        // No param sign
        newUrl.append("?langCode=");
      }
      else {
        newUrl.append("&langCode=");
      }
      newUrl.append(URLEncoder.encode(langCode, SessionMgr.getCharSet()));
    }
    if (statement)
      appsLog.write(methodName, "ret=" + newUrl.toString(),
                           appsLog.STATEMENT);

    if (procedure)
      appsLog.write(methodName, "END", appsLog.PROCEDURE);

    return(newUrl.toString());
  }

  /**
   * Returns the login URL with the request URL, cancel URL, language
   * code and error code appended as parameters.
   * @param requestUrl the URL requested during a session. When the
   * user successfully logs in, he will be directly taken to this
   * requested URL.
   * @param cancelUrl cancelUrl parameter is the URL to re-direct the user
   * when he cancels the login screen while SSO Login.
   * @param langCode the language code to be used for the login.
   * @param errCode FND Message errCode 
   */
  public static String getLoginUrl(String requestUrl,
                                   String cancelUrl,
                                   String langCode,
                                   String errCode) 
  {
    // Layers errCode on top of the three-argument result; an empty errCode leaves that result
    // unchanged.
    String url = getLoginUrl(requestUrl, cancelUrl, langCode);
    StringBuffer newUrl = new StringBuffer(url);
    if (errCode != null && !errCode.equals(""))
    {
      if (url != null && url.indexOf("?") == -1) 
      {
        // No param sign
        newUrl.append("?errCode=");
      }
      else 
      {
        newUrl.append("&errCode=");
      }
      newUrl.append(URLEncoder.encode(errCode, SessionMgr.getCharSet()));
    }
    return(newUrl.toString());     
  }
  
  /**
   * Returns the login URL with the request URL, cancel URL, language
   * code and error text appended as parameters.
   * @param requestUrl the URL requested during a session. When the
   * user successfully logs in, he will be directly taken to this
   * requested URL.
   * @param cancelUrl cancelUrl parameter is the URL to re-direct the user
   * when he cancels the login screen while SSO Login.
   * @param langCode the language code to be used for the login.
   * @param errText FND Message Error text 
   */
  public static String getLoginUrlWithErrText (String requestUrl,
                                               String cancelUrl,
                                               String langCode,
                                               String errText)
  {
    // Same layering as the errCode overload, but the parameter is named errText and carries
    // message text rather than a code.
    String url = getLoginUrl(requestUrl, cancelUrl, langCode);
    StringBuffer newUrl = new StringBuffer(url);
    if (errText != null && !errText.equals("")) 
    {
      if (url != null && url.indexOf("?") == -1) 
      {
        // No param sign
        newUrl.append("?errText=");
      }
      else 
      {
        newUrl.append("&errText=");
      }
      newUrl.append(URLEncoder.encode(errText, SessionMgr.getCharSet()));
    }
    
    return(newUrl.toString());     
  }

  /**
   * Returns the URL of the AppsLogout servlet.
   */
  public static String getLogoutUrl()
  {
    // Same base and 11i prefix rule as getLoginUrl(), ending in AppsLogout instead of AppsLogin.
    StringBuffer url = new StringBuffer(getAppsServletAgent());
    if (Utils.release11i)
    {
      url.append("oracle.apps.fnd.sso.");
    }
    url.append("AppsLogout");
    return(url.toString());
  }

  /**
   * Returns the URL of the AppsLogout servlet.
   * @param request is the normal HTTP request for the application.
   */
  public static String getLogoutUrl(HttpServletRequest request)
  {
    // The request is not consulted; the result equals getLogoutUrl().
    return(getLogoutUrl());
  }

  /**
   * Returns the URL of the AppsLogout servlet, based on the servlet
   * agent of the given context.
   * @param request is the normal HTTP request for the application.
   */
  public static String getLogoutUrl(
                          HttpServletRequest request,
                          WebAppsContext webAppsContext)
  {
    // Unlike getLogoutUrl(), the base comes from the OA_SERVLETS agent resolved for the given
    // context rather than from the cached APPS_SERVLET_AGENT value.
    String baseAgent =
      AppsAgent.getServer(AppsAgent.OA_SERVLETS, webAppsContext);
    StringBuffer url = new StringBuffer(baseAgent);
    if (Utils.release11i)
    {
      url.append("oracle.apps.fnd.sso.");
    }
    url.append("AppsLogout");
    return(url.toString());
  }

  /**
   * Returns the logout URL with the return URL appended.
   * @param returnUrl is the URL to return to after logout
   */
  public static String getLogoutUrl(String returnUrl) 
  {
    StringBuffer url = new StringBuffer(getLogoutUrl());
    // The logout base never has a query, so returnUrl always starts the query with '?', encoded
    // with the session character set.
    url.append("?returnUrl=").append(URLEncoder.encode(returnUrl, 
        SessionMgr.getCharSet()));
    return(url.toString());
  }

  /**
   * Returns the logout URL with the return URL appended.
   * @param returnUrl is the URL to return to after logout
   * @param webAppsContext current context
   */
  public static String getLogoutUrl(String returnUrl,
                                    WebAppsContext webAppsContext) 
  {
    // Builds exactly the same URL as getLogoutUrl(String); the context is not used here.
    StringBuffer url = new StringBuffer(getLogoutUrl());
    url.append("?returnUrl=").append(URLEncoder.encode(returnUrl, 
        SessionMgr.getCharSet()));
    return(url.toString());
  }

  // This static method will get the appropriate home page URL.
  /**
   * @param webAppsContext current context
   */
  public static String getHomePageURL(WebAppsContext webAppsContext)
  {
    // Starts as the empty string so that the profile fallback below runs whenever no session value
    // replaces it.
    String home_url="";
    String methodName=ClassName+"getHomePageURL(WebAppsContext)";

    // A missing context is a caller error and is raised at once, before any logging.
    if (webAppsContext == null)
    {
      throw new RuntimeException("Web Apps Context is null");
    }

    AppsLog appsLog = Utils.getLog(webAppsContext);
    boolean statement = appsLog.isEnabled(methodName, appsLog.STATEMENT);
    boolean procedure = appsLog.isEnabled(methodName, appsLog.PROCEDURE);
    boolean exception = appsLog.isEnabled(methodName, appsLog.EXCEPTION);

    if (procedure) appsLog.write(methodName, "BEGIN", appsLog.PROCEDURE);

    try
    {
      String sessionCookie=null;

      /*
      * If the user is coming thru a login session,
      * then session id will not be null/emptystring.
      * Here, we need to get the home page url value from session.
      *
      */
      sessionCookie = webAppsContext.getSessionId();
      // Only a request that arrives with a session id can have a session-level home page.
      if (sessionCookie != null && !"".equals(sessionCookie))
      {
        if (statement) appsLog.write(methodName, 
            "Check home page from session:"+sessionCookie, appsLog.STATEMENT);
        home_url = webAppsContext.getSessionAttribute("FND_HOME_PAGE_URL", true);
        // A null attribute, or one that comes back equal to its own name, means unset and is
        // turned into "" so that the profile path runs.
        home_url = (home_url==null || home_url.equals("FND_HOME_PAGE_URL"))? 
            "":home_url;
      }

    // Order of precedence: the session attribute first, then the APPS_SSO profile, then
    // APPLICATIONS_HOME_PAGE.
    if (home_url == null || home_url.equals("")) 
    {
      // retrieve APPS_SSO value to see home page source
      String apps_sso = webAppsContext.getProfileStore().getProfile("APPS_SSO");
      if (statement) appsLog.write(methodName, 
          "No session, using APPS_SSO=" + apps_sso, appsLog.STATEMENT);
          // In SSO_SDK mode the portal URL is the home page, whatever APPLICATIONS_HOME_PAGE says.
          if ("SSO_SDK".equals(apps_sso)) 
          {
            home_url = SSOUtil.getPortalUrl();
        if (statement)
        {
          appsLog.write(methodName, "Returning Portal URL="+
                                  home_url, appsLog.STATEMENT);
        }
      }
      else
      {
        String aahp = webAppsContext.getProfileStore().getProfile("APPLICATIONS_HOME_PAGE");
        if (statement)
        {
          appsLog.write(methodName, 
                "Considering APPLICATIONS_HOME_PAGE="+aahp, appsLog.STATEMENT);
        }
        // PHP and PHP_FWK map to the PL/SQL navigator only on 11i; elsewhere these values match no
        // branch and the method returns "".
        if (Utils.release11i && ("PHP".equals(aahp) || "PHP_FWK".equals(aahp)))
        {
          home_url = new StringBuffer(AppsAgent.getServer("PLSQL", webAppsContext))
                           .append("OracleNavigate.Responsibility").toString();
          if (statement) appsLog.write(methodName, "PLSQL home page", appsLog.STATEMENT);
        }
        else if ("FWK".equals(aahp))
        {
          StringBuffer link =
            new StringBuffer(AppsAgent.getServer("OA_HTML", webAppsContext)).append(
            "OA.jsp?OAFunc=OAHOMEPAGE");
          if (statement) appsLog.write(methodName, 
              "FWK home page", appsLog.STATEMENT);
          // The dbc is added only for 11i frameworks at phase 5 or lower with a major version
          // below 10, and only when AppsAgent returns a non-empty value.
          if( Utils.release11i && Utils.getFwkPhase()<= 5
              && Utils.getFwkMajorVersion() < 10 )
          {
            // Older 11i framework versions get the dbc passed to the home page
            String dbc=AppsAgent.getDBC(webAppsContext);
            if (dbc!=null && !"".equals(dbc))
            {
              link.append("&dbc=").append(dbc);
              if (statement) appsLog.write(methodName, 
                  "with DBC ", appsLog.STATEMENT);
            }
          }
          home_url = link.toString();
        }
        else if ("FWK_TREE".equals(aahp))
        {
          StringBuffer link =
            new StringBuffer(AppsAgent.getServer("OA_HTML", webAppsContext)).append(
            "OA.jsp?OAFunc=OANEWHOMEPAGE");
          if (statement) appsLog.write(methodName, 
              "FWK new homepage::"+link.toString(), appsLog.STATEMENT);
          home_url = link.toString();
        }
        else if ("FWK_SIMPLE".equals(aahp))
        {
          StringBuffer link =
            new StringBuffer(AppsAgent.getServer("OA_HTML", webAppsContext)).append(
            "OA.jsp?OAFunc=OASIMPLEHOMEPAGE");
          if (statement) appsLog.write(methodName, 
              "FWK simple homepage::"+link.toString(), appsLog.STATEMENT);
          home_url = link.toString();
        }
        else if ("NONE".equals(aahp))
        {
          if (statement) appsLog.write(methodName, 
              "Explicitly returning NULL", appsLog.STATEMENT);
          // NONE is the one value that yields null on the success path; any unrecognised value
          // leaves home_url as "".
          home_url=null;
        }
      }
    }
    else
    {
      if (statement) appsLog.write(methodName, 
          "HOME Page found from Session.  Retur: "+home_url, appsLog.STATEMENT);
    }

    return (home_url);
    }
    catch (Exception ex)
    {
      // Any failure, including a profile lookup error, becomes a null return; home_url is cleared
      // so the END log shows null.
      if (exception) appsLog.write(methodName, ex, appsLog.EXCEPTION);
      home_url = null;
      return(null);
    }
    finally 
    {
      // Runs on both paths and logs the value that was actually returned.
      if (procedure) appsLog.write(methodName, "END->"+home_url, appsLog.PROCEDURE);
    }
  } // getHomePageURL

  // Checks whether the request is SSO authenticated: WNA flag,
  // mod_osso header (R12) or a non expired SSO hint cookie
  public static boolean isSSOAuthenticated(WebAppsContext wctx,
                                    HttpServletRequest req)
  {
    String methodName  = ClassName + "isSSOAuthenticated(HttpServletRequest)";
    // Stays false unless the hint cookie check below sets it, and is also what the catch block
    // returns.
    boolean retVal=false;

    AppsLog appsLog = Utils.getLog(wctx);
    boolean procedure= appsLog.isEnabled(methodName, appsLog.PROCEDURE);
    boolean statement = appsLog.isEnabled(methodName, appsLog.STATEMENT);
    boolean unexpected = appsLog.isEnabled(methodName, appsLog.EXCEPTION);

    if (procedure) appsLog.write(methodName, "BEGIN", appsLog.PROCEDURE);

    try
    {
      // First thing to analyse is if the APPS_SSO mode is enabled.
      String apps_sso = wctx.getProfileStore().getProfile("APPS_SSO");
      // When SSO is not enabled, then there is no point in checking authentication....
      if (apps_sso==null || apps_sso.equals("") || apps_sso.equals("SSWA") )
      {
        if (procedure) appsLog.write(methodName, "END->No, no SSO integration "+
                                        "APPS_SSO="+apps_sso, appsLog.PROCEDURE);
        return false;
      }

      // isWNA is read from the system property once, when the class loads, and "Y" makes every
      // request count as authenticated regardless of its content.
      if ( "Y".equals(isWNA))
      {
        // WNA flagged by system property at startup
        if (statement) appsLog.write(methodName, "System Property[" +
                           "oracle.apps.fnd.sso.wna" +"]=Y at startup", 
                           appsLog.PROCEDURE);
        if (procedure) appsLog.write(methodName, "END-> TRUE[WNA]", 
                                        appsLog.PROCEDURE);
        return true;
      }

      if (statement) appsLog.write(methodName, "Not WNA", appsLog.PROCEDURE);

      // On R12 a mod_osso username found on the request is enough by itself; otherwise the method
      // goes on to the hint cookie.
      if (Utils.release12)
      {
          String ssoUsername = SSOAppsUser.getSSOUsername(req);
          if (statement) appsLog.write(methodName, "mod_osso username:" +
                                 ssoUsername, appsLog.STATEMENT);
          if (ssoUsername != null)
          {
            if (procedure) appsLog.write(methodName, "END->YEs(mod_osso)" +
                                   ssoUsername, appsLog.PROCEDURE);
            return(true);
          }
          if (statement)  appsLog.write(methodName, 
                 " no mod_osso header present", appsLog.STATEMENT);
      }

      /* Next thing here is to check the SSO Hint Cookie:
       * authenticated if its timestamp is later than the current time
       */
      if (statement) { appsLog.write(methodName, 
          "looking for SSO hint cookie", appsLog.STATEMENT); }

      String ssoHintCookieValue=null;
      Cookie cookies[] = req.getCookies();
      // The cookie name comes from the profile when it is set; otherwise the older form
      // host_port_ORASSO_HINT is built from the SSO host and port.
      String hintCookieName =  wctx.getProfileStore().getProfile("APPS_SSO_HINT_COOKIE_NAME");
      if(hintCookieName != null && !hintCookieName.equals("")) 
      {
        if (statement) appsLog.write(methodName, "hintCookieName[APPS_SSO_HINT_COOKIE_NAME]=" +
                           hintCookieName, appsLog.STATEMENT);
      }
      else 
      {
        // going for backward compatible, old way of checking hint cookies:
        // the hint cookie name is built as <host>_<port>_ORASSO_HINT
        String hostName = SSOUtil.getSSOHostName();
        String portNumber = SSOUtil.getSSOPort();
        hintCookieName = hostName+"_"+portNumber+"_ORASSO_HINT";
        if (statement) appsLog.write(methodName, "hintCookieName="+hintCookieName, appsLog.STATEMENT);
      }
      // The first cookie with a matching name wins; a request without cookies leaves the value
      // null.
      for (int i = 0; cookies != null && i < cookies.length; i++)
      {
        if(cookies[i].getName().equals(hintCookieName))
        {
            ssoHintCookieValue = cookies[i].getValue();
            break;
        }
      }
      if (statement) appsLog.write(methodName, "hintCookieValue="+ssoHintCookieValue, appsLog.STATEMENT);
      if(ssoHintCookieValue != null && !ssoHintCookieValue.equals(""))
      {
        if (statement)
            appsLog.write(methodName, "cheking for timestamp", appsLog.STATEMENT);
        // kk is the hour of day as 1 to 24, and the timestamp is read as GMT to match the time the
        // cookie carries.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddkkmmss");

        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));                   // set timeZone GMT (as SSO)
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        java.util.Date currentTime = cal.getTime();
        java.util.Date sessionExpTime = new Date(0);                    //just in case
        try
        {
          // The timestamp starts after the first '~'; with no '~' the index is -1, so parsing
          // starts at position 0.
          int index = ssoHintCookieValue.indexOf("~");                  //timestamp starts after the first "~"
          // Parsing with a ParsePosition returns null instead of throwing; a null then fails in
          // format or in compareTo, and either way the result ends as false.
          sessionExpTime = sdf.parse(ssoHintCookieValue,
                                     new ParsePosition(index + 1));
          if (statement) appsLog.write(methodName, "Timestamp time: "+sdf.format(sessionExpTime)+ " Current time: "+sdf.format(currentTime), appsLog.STATEMENT);
        }
        catch(NullPointerException npe)
        {
          if (statement) appsLog.write(methodName, "NullPointerException,  setting timestamp to 0", appsLog.STATEMENT);
          sessionExpTime = new Date(0);
        }
        // Authenticated only while the cookie time is after now, for example "a~20300101120000"
        // parsed as 2030-01-01 12:00:00 GMT gives true until that moment.
        retVal = sessionExpTime.compareTo(currentTime) > 0;             // true if: sessionExpTime > currentTime else false
        if (statement) appsLog.write(methodName, (retVal==false)?"Timestamp less than current time" : "Timestamp greater than current time", appsLog.STATEMENT);
      }
      else 
      { 
          if (statement) appsLog.write(methodName, "Cookie value is null", appsLog.STATEMENT);
          retVal= false;
      }
    }
    catch (Exception e) 
    {
      // Exceptions are logged and not rethrown, so any failure in the checks reports false.
      if (unexpected) appsLog.write(methodName, e, appsLog.EXCEPTION);
      if (unexpected) appsLog.write(methodName, "Do not propagate expcetion", appsLog.EXCEPTION);
    }
    finally 
    {
      if (unexpected) appsLog.write(methodName, "END return Value: "+retVal, appsLog.PROCEDURE);
    }
    return(retVal);
  }
  
  /**
   * @param wctx current context
   * @return true unless profile APPS_SSO_USER_CREATE_UPDATE is N
   */
 public static boolean isUserCreateUpdateAllowed(WebAppsContext  wctx) {
   // Only the exact value "N" disables user create and update; null, empty or any other value
   // keeps the default of true.
   boolean retValue = true;
   String methodName = ClassName + "isUserCreateUpdateAllowed(WebAppsContext)";
   try {
     if (((AppsLog)wctx.getLog()).isEnabled(AppsLog.PROCEDURE)) 
     {
       Utils.writeToLog(methodName, "BEGIN", 
                        wctx, AppsLog.PROCEDURE);
     }
     // Nothing here is caught, so a profile lookup failure propagates to the caller after the
     // finally block logs.
     ProfileStore pstore = wctx.getProfileStore();
     String val = pstore.getProfile("APPS_SSO_USER_CREATE_UPDATE");
     if (val != null && !val.equals("")) {
       if (val.equals("N")) {
         retValue = false;
       }
     }
   } finally {
     if (((AppsLog)wctx.getLog()).isEnabled(AppsLog.PROCEDURE)) 
     {
       Utils.writeToLog(methodName, 
                        "END returnValue: "+retValue, wctx, AppsLog.PROCEDURE);
     }
   }
   return(retValue);
 }

  /**
   * @return true unless profile APPS_SSO_USER_CREATE_UPDATE is N
   */
 public static boolean isUserCreateUpdateAllowed() {
   boolean retValue = true;
   WebAppsContext  wctx = null;
   boolean appsContextAvailable = false;
   String methodName = ClassName + "isUserCreateUpdateAllowed()";
   // Both branches obtain the context; the flag controls the release in finally.
   if (Utils.isAppsContextAvailable()) 
   {
     wctx = Utils.getAppsContext();
     appsContextAvailable = true;
   }
   else 
   {
     wctx = Utils.getAppsContext();
   }
   try {
     if (((AppsLog)wctx.getLog()).isEnabled(AppsLog.PROCEDURE)) 
     {
       Utils.writeToLog(methodName, "BEGIN", wctx, AppsLog.PROCEDURE);
     }
     // The context overload does the profile check; this overload only adds the acquire and
     // release around it.
     retValue = isUserCreateUpdateAllowed(wctx);
   } finally {
     if (((AppsLog)wctx.getLog()).isEnabled(AppsLog.PROCEDURE)) 
     {
       Utils.writeToLog(methodName, "END returnValue: "+retValue, wctx, AppsLog.PROCEDURE);
     }
     
     if (!appsContextAvailable) 
     {
       Utils.releaseAppsContext();
     }
   }
   return(retValue);
 }

  /** Function to check if password is changeable for user
   * @param userName : Username whose password changeability is being checked
   * @return true is if password is changeable
   */
  public static boolean isPasswordChangeable(String userName) 
  {
    
    String methodName = ClassName + "isPasswordChangeable(WebAppsContext, String)";
    // Captured before getAppsContext, because that call makes a context available and the flag
    // would always read true afterwards.
    boolean appsContextAvailable = Utils.isAppsContextAvailable();
    WebAppsContext  wctx = Utils.getAppsContext();
    boolean retVal = false;
    
    if ( ((AppsLog)wctx.getLog()).isEnabled(AppsLog.PROCEDURE) )
    {
      Utils.writeToLog(methodName, "BEGIN", wctx, AppsLog.PROCEDURE );
    }
    
    String res="";
    // Uses the no-argument Utils.getConnection rather than the context's connection.
    OracleConnection con = 
      (OracleConnection)Utils.getConnection();
    // Without a connection nothing is executed and false is returned.
    if (con != null) 
    {
      OracleCallableStatement ocs = null;

      try 
      {
        ocs = (OracleCallableStatement)con.prepareCall( SQL_IS_PASSWORD_CHANGEABLE );
        // The PL/SQL block converts the boolean result into 'Y' or 'N', which is why the output
        // slot is bound with a length of 1.
        ocs.setString(1, userName.toUpperCase());
        ocs.registerOutParameter(2, OracleTypes.VARCHAR,0,1);

        if ( ((AppsLog)wctx.getLog()).isEnabled(AppsLog.STATEMENT) )
        {
          Utils.writeToLog(methodName, "Calling fnd_sso_manager.isPasswordChangeable ", wctx, AppsLog.STATEMENT );
        }
        ocs.execute(); 
        res = ocs.getString(2);
        
        if ( ((AppsLog)wctx.getLog()).isEnabled(AppsLog.STATEMENT) )
        {
          Utils.writeToLog(methodName, "Done executing sql",  wctx, AppsLog.STATEMENT );
        }
        
        // Only 'Y' gives true; 'N' or any other value gives false.
        if (res.equals("Y")) 
        {
          if ( ((AppsLog)wctx.getLog()).isEnabled(AppsLog.STATEMENT) )
          {
            Utils.writeToLog(methodName, "Password changeable",  wctx, AppsLog.STATEMENT );
          }
          retVal = true;
        } 
        else 
        {
          if ( ((AppsLog)wctx.getLog()).isEnabled(AppsLog.STATEMENT) )
          {
            Utils.writeToLog(methodName, "Password not changeable",  wctx, AppsLog.STATEMENT );
          }
          retVal = false;
        }

      } 
      catch (SQLException e_sql) 
      {
        if ( ((AppsLog)wctx.getLog()).isEnabled(AppsLog.EXCEPTION) )
        {
          Utils.writeToLog(methodName, "Exception occurred", wctx, AppsLog.EXCEPTION );
        }
          
        // SQL failures are reported through the context error stack as SQL_PLSQL_ERROR, with the
        // error code, message and method name as tokens, and the method returns false.
        ErrorStack errorstack = wctx.getErrorStack();
        errorstack.addMessage("FND", "SQL_PLSQL_ERROR");
        errorstack.addToken("ERRNO", e_sql.getErrorCode());
        errorstack.addToken("REASON", e_sql.toString());
        errorstack.addToken("ROUTINE", methodName);
        errorstack.addStackTrace(e_sql);
        retVal = false;

      }
      finally 
      {
        if (ocs != null) 
        {
          try 
          {
            ocs.close();
          } 
          catch (Exception e_closestmt) 
          {
            // ignore close failure
          }
        }
        
        if ( ((AppsLog)wctx.getLog()).isEnabled(AppsLog.PROCEDURE) )
        {
          Utils.writeToLog(methodName, "END", wctx, AppsLog.PROCEDURE );
        }
        
        // Release comes after the END log line because the log call still reads the context.
        if (!appsContextAvailable)
        {
          Utils.releaseAppsContext();
        }
      }
    }

    return(retVal);
  }
  /**
   * @param returnUrl, this is URL the user will be redirected after 
   * successful password change.
   * @return Password Change Url
   */
    
  public static String getChangePasswordUrl (String returnUrl, String cancelUrl) 
  {
    String methodName = ClassName + "getChangePasswordUrl";
    AppsLog appsLog = Utils.getLog();
    boolean procedure = appsLog.isEnabled(methodName, appsLog.PROCEDURE);
    boolean statement = appsLog.isEnabled(methodName, appsLog.STATEMENT);
    String localPwd;
    
    if (procedure) appsLog.write(methodName, "BEGIN", appsLog.PROCEDURE);      
    
   if (statement) appsLog.write(methodName, 
                                 " returnUrl:"
                                  +returnUrl
                                  +"\ncancelUrl="
                                  +cancelUrl, appsLog.STATEMENT);
   // Nulls become empty strings so that both parameters are always present; a null returnUrl and a
   // cancelUrl of "/c" give "AppsPwdChange?returnUrl=&cancelUrl=" followed by the encoded "/c".
   returnUrl = returnUrl==null? "" : returnUrl;
   cancelUrl = cancelUrl==null? "" : cancelUrl;
   // The base comes from the OA_SERVLETS agent, and both values are encoded with the session
   // character set.
   localPwd = AppsAgent.getServer(AppsAgent.OA_SERVLETS)
              + "AppsPwdChange?returnUrl="
              + URLEncoder.encode(returnUrl,  SessionMgr.getCharSet())
              + "&cancelUrl="
              + URLEncoder.encode(cancelUrl,  SessionMgr.getCharSet());
      
    if (statement) appsLog.write(methodName, "return:"+localPwd, appsLog.STATEMENT);
    if (procedure) appsLog.write(methodName, "END", appsLog.PROCEDURE);
   return(localPwd);
   
  }
  
  // Builds the login redirect url. With forced authentication the
  // SSO redirect link is used, otherwise the url depends on the
  // session mode and the SSO mode.
  static protected String getLoginRedirectUrl(HttpServletRequest request, 
                                             String requestUrl, 
                                             String cancelUrl,
                                             boolean forceAuthentication,
                                             String errCode,
                                             String langCode, 
                                             WebAppsContext webAppsContext  )
  {
     String lsRedirectLink = null;
     // Forced authentication bypasses the session and SSO mode logic entirely and uses the SSOUtil
     // redirect link with the force flag set.
     if(forceAuthentication)
     {
         try
         {
           lsRedirectLink = SSOUtil.getLSRedirectLink(requestUrl, cancelUrl, new Boolean(true));
         }
         catch(Exception e)
         {
            // Any failure while building the forced link becomes a RuntimeException carrying a
            // fixed message.
            throw new java.lang.RuntimeException("Unable to create forced authentication url");
         }
     }
     else
     {
        // errCode and langCode are used only on this path; the forced path ignores them.
        lsRedirectLink = getLoginRedirectUrl(request, requestUrl, cancelUrl, errCode, langCode, webAppsContext);
     }
     return lsRedirectLink;
  }
  /*
    Builds the login redirect url from the session mode (or the SSO mode
    when there is no user session) and signs it.
    @param requestUrl the URL requested during a session. When the
    user successfully logs in, he will be directly taken to this
    requested URL.
    @param cancelUrl cancelUrl parameter is the URL to re-direct the user
    when he cancels the login screen while SSO Login.
    @param langCode the language code to be used for the login.
    @param errCode FND Message errCode 
  */
  static protected String getLoginRedirectUrl(HttpServletRequest request, 
                                             String requestUrl, 
                                             String cancelUrl,
                                             String errCode,
                                             String langCode,
                                             WebAppsContext wctx)
  {
    String methodName = "oracle.apps.fnd.sso.SSOMananger.getLoginRedirectUrl";
    AppsLog appsLog = Utils.getLog(wctx);
    boolean procedure = appsLog.isEnabled(methodName, appsLog.PROCEDURE);
    boolean statement = appsLog.isEnabled(methodName, appsLog.STATEMENT);
    
    if (procedure)
      appsLog.write(methodName, "BEGIN", appsLog.PROCEDURE);
    
    String url = null;
    // username, errText and home_url come from the incoming request parameters, not from the
    // method arguments.
    String username = request.getParameter("username");
    String errText = request.getParameter("errText");
    String home_url = request.getParameter("home_url");
    String ssoMode = Utils.getSSOMode(wctx);
    String sessionMode = null;
    String appsCookie = SessionMgr.getAppsCookie(request);
    // Session info is looked up from the apps cookie and is null when no ICX session matches it.
    Hashtable sessionInfo = SessionMgr.getICXSessionInfo(appsCookie, wctx);
    
    if (statement)
    {
      appsLog.write(methodName, "username="+username+" errText="+errText+
                   " home_url="+home_url+" mode="+ssoMode,
                    appsLog.STATEMENT);
    }
     
    if (sessionInfo != null)
    {
      sessionMode = (String)sessionInfo.get("MODE_CODE");
      if (statement) 
       appsLog.write(methodName, "sesMode="+sessionMode, appsLog.STATEMENT);
    }
    else
    {
      if (statement) appsLog.write(methodName, "No ICX session info", appsLog.STATEMENT);
    }

    if (statement) {
        appsLog.write(methodName, "Just before checking ssoMode mode " +
                                  "sesMode => " +
                                   sessionMode, appsLog.STATEMENT); }

    String gusername = Utils.getGuestUserName();
    String susername = null;
    boolean isGuestUser = false;
    if (sessionInfo != null)
    {    
      susername = (String)sessionInfo.get("USER_NAME");
      // The session user overrides any username sent as a request parameter.
      username = susername;
      if (langCode==null || langCode.equals(""))
      {
        // The session language fills in only when the caller passed no language code.
        langCode = (String)sessionInfo.get("LANGUAGE_CODE");
      }
      if (statement) appsLog.write(methodName, "ICX Info: username="+susername+
                                                  " langcode="+langCode, appsLog.STATEMENT); 
    }

    if (statement) 
    {
      appsLog.write(methodName, "Just before checking for guest user "+
                                 "gusername=> " + gusername + " susername => " +
                                 susername, appsLog.STATEMENT);
    }
    // A guest session is handled as if there were no session: the username is dropped and the SSO
    // mode decides the target.
    if (gusername != null && susername != null && 
                               susername.equalsIgnoreCase(gusername))
    {
        isGuestUser = true;
        username = null;
        if (statement) appsLog.write(methodName, "Is guest", appsLog.STATEMENT);
    }

    if ((sessionMode != null) && (isGuestUser == false))
    {
      // 115P: local login page
      if (sessionMode.equals("115P"))
      {
        // 115P sessions return to the local login page.
        url = getLocalLogin();
      }
      // 115X: portal, unless the SSO mode is SSWA_SSO or SSO_SDK
      else if (sessionMode.equals("115X"))
      {
             // A 115X session goes straight to the portal, unsigned and without parameters, unless
             // the SSO mode is SSWA_SSO or SSO_SDK.
             if ( !ssoMode.equals("SSWA_SSO") && !ssoMode.equals("SSO_SDK") ) return getPortal();  // go to portal
             url = SSO_LOGIN_REDIRECT;
      }
      else if (sessionMode.equals("115J"))
      {
        // 115J sessions always use the SSO login redirect servlet.
        url = SSO_LOGIN_REDIRECT;
      }
    }
    else
    {
      // No user session mode: decide from the SSO mode
      if (ssoMode.equals("SSWA"))
      {
        // Without a usable session, SSWA mode uses the local login page.
        url = getLocalLogin();
      }
      else
      {
             // Any other SSO mode returns the portal URL immediately, except SSWA_SSO and SSO_SDK,
             // which use the SSO login redirect.
             if ( !ssoMode.equals("SSWA_SSO") && !ssoMode.equals("SSO_SDK")) return getPortal();  // go to portal
             url = SSO_LOGIN_REDIRECT;  
      }
    }

    if (statement)
    {
       appsLog.write(methodName, "Constructing url="+url, appsLog.STATEMENT);
       appsLog.write(methodName, "Constructing requestUrl="+requestUrl, appsLog.STATEMENT);
       appsLog.write(methodName, "Constructing cancelUrl="+cancelUrl, appsLog.STATEMENT);
       appsLog.write(methodName, "Constructing errCode="+errCode, appsLog.STATEMENT);
       appsLog.write(methodName, "Constructing langCode="+langCode, appsLog.STATEMENT);
       appsLog.write(methodName, "Constructing errText="+errText, appsLog.STATEMENT);
       appsLog.write(methodName, "Constructing home_url="+home_url, appsLog.STATEMENT);
       appsLog.write(methodName, "Constructing username="+username, appsLog.STATEMENT);
    }

    // Appends every non-null value as an encoded parameter, with the request URL first.
    String retUrl = constructUrl(url, requestUrl, cancelUrl, 
                                   errCode, langCode, errText, home_url, username);

    // On the local-login paths, the username parameter is encrypted by SSOUtil.encryptParam over
    // the whole URL.
    if ("SSWA".equals(ssoMode) ||
        (sessionMode != null && "115P".equals(sessionMode)))
    {
      retUrl = SSOUtil.encryptParam("username", retUrl);          // now pass the whole url to decrypt
    }

    if (statement) appsLog.write(methodName, "Just before returning url => "+url+
                                 " retUrl => " + retUrl,  appsLog.STATEMENT);
             
    try
    {
      String newRetUrl = null;
      // Any session mode other than 115X, guest sessions included, is signed against the session
      // cookie; with no session, or in 115X, the cookie-less signature is used.
      if (sessionMode != null && !("115X".equals(sessionMode)))
      {
        newRetUrl = SecureHttpRequest.ICX_Sign(retUrl, appsCookie,wctx);
      }
      else
      {
        newRetUrl = SecureHttpRequest.NOICX_Sign(retUrl, wctx);         // empty cookie case
      }
      retUrl = newRetUrl;
      if (statement) appsLog.write(methodName, "url="+retUrl, appsLog.STATEMENT);		
      if (procedure) appsLog.write(methodName, "END", appsLog.PROCEDURE);
      return(retUrl);
    }
    catch (Exception e)
    {
      // When signing fails, the unsigned URL is returned and the stack trace is written at
      // statement level.
      appsLog.write(methodName, Utils.getExceptionStackTrace(e), 
                   appsLog.STATEMENT);
      return(retUrl);
    }
    finally
    {
      if (procedure)
        appsLog.write(methodName, "END-> finally", appsLog.PROCEDURE);
    }
  }
  static protected String getLoginRedirectUrl(HttpServletRequest request, 
                                             String requestUrl, 
                                             String cancelUrl,
                                             String errCode,
                                             String langCode)
  {
    // The flag is taken before getAppsContext runs, so the release in finally only undoes a
    // context created by this call.
    boolean appsContextAvailable = Utils.isAppsContextAvailable();

    try {
      return(getLoginRedirectUrl(request, 
                                 requestUrl, 
                                 cancelUrl,
                                 errCode,
                                 langCode,
                                 Utils.getAppsContext())); }
    finally {
      if (!appsContextAvailable) 
      {
         Utils.releaseAppsContext();
      }
    }
  }

  /** Takes the HTTP request in to find out what this user was using for logging in.
   *  And returns the correct url based on what the user was using.
   */
  static protected String getLogoutRedirectUrl(String returnUrl,
                                               HttpServletRequest request,
                                               WebAppsContext wctx)
  {
    String methodName = ClassName + "getLogoutRedirectUrl";
    // Uses the shared log from Utils rather than the log of the context that was passed in.
    AppsLog appsLog = Utils.getLog();
    boolean statement = appsLog.isEnabled(methodName, appsLog.STATEMENT);
    boolean procedure = appsLog.isEnabled(methodName, appsLog.PROCEDURE);
    boolean unexpected = appsLog.isEnabled(methodName, appsLog.EXCEPTION);
    String url=null;
    String langCode = null;

    if (procedure) { appsLog.write(methodName, "BEGIN", appsLog.PROCEDURE); }

    try
    {
      // First job is to analyse the url coming in the stream
      // If the url coming in is not secured, throw exception
      if (returnUrl != null)
      {
        // A non-null returnUrl must pass SecureHttpRequest.isSecure before any redirect is built;
        // a null returnUrl is resolved further down.
        if (!SecureHttpRequest.isSecure(returnUrl, wctx))
        {
          if (unexpected) 
             appsLog.write(methodName, 
                               "Unsecure url redirection: denied, offending url:"
                               + returnUrl, appsLog.EXCEPTION);
          throw new RuntimeException("Attempted to create redirection to unsecure URL: "
                                                              +"antiphishing reaction");
        }
      }
    }
    catch (Exception ex)
    {
      // Any exception in the check, including the one thrown just above, is replaced by the same
      // RuntimeException, so callers always see one message.
      throw new RuntimeException("Attempted to create redirection to unsecure URL: "
                                                              +"antiphishing reaction");
    }

    boolean phpFlow = false;
    // Tells whether the request has an ICX session; it controls whether the current session's
    // POST_LOGOUT_URL is read below.
    boolean sessionAvailable=SecureHttpRequest.hasICXSession(request,wctx);

    String apps_cookie_value = SessionMgr.getAppsCookie(request);
    Hashtable sessionInfo = SessionMgr.getICXSessionInfo(apps_cookie_value, wctx);

    // Without session info, the flow is decided from the configured SSO mode
    if (sessionInfo == null)
    {
      if (statement) appsLog.write(methodName, "sessionInfo==null", appsLog.STATEMENT); 
      // Without session info, the flow is the local (PHP) one unless the installation is in SSO
      // mode.
      phpFlow = !Utils.isSSOMode();
      if (statement) appsLog.write(methodName, "isPHPMode="+phpFlow, appsLog.STATEMENT); 
    }
    else
    {
      String mode = (String)sessionInfo.get("MODE_CODE");
      // A null mode, the literal "NULL" or 115P selects the local flow; 115J, 115X and any other
      // mode use the SSO flow.
      phpFlow = ( ((mode == null) || (mode.equals("NULL"))) ||
                   (mode.equals("115P")) );
      langCode = (String)sessionInfo.get("LANGUAGE_CODE");
      if (statement) appsLog.write(methodName, "SessionInfo:  mode_code="+mode+
                                               " isPHPMode="+phpFlow + " langCode=" + langCode, 
                                                appsLog.STATEMENT); 
      // 115J and 115X follow the SSO flow
    }

    // Post logout: if no url is given, then we check session attributes
    if (returnUrl == null)
    {
      // Try to fetch either from session attributes or from profile
      String postLogoutUrl = null;
      // Without a returnUrl, the current session's POST_LOGOUT_URL attribute is tried first, then
      // the APPS_SSO_POSTLOGOUT_HOME_URL profile, with an empty profile value treated as unset.
      if (sessionAvailable)
      {
        postLogoutUrl = getAttributeValue(POST_LOGOUT_URL, wctx.getSessionAttribute(POST_LOGOUT_URL));
        if (statement) appsLog.write(methodName, "has session "+POST_LOGOUT_URL+
                     "="+postLogoutUrl, appsLog.STATEMENT);
      }
      else
      {
        if (statement) appsLog.write(methodName, "Postlogout: no session no attributes "+
                     postLogoutUrl, appsLog.STATEMENT);
      }
      
      if (postLogoutUrl == null) 
      {
        // get APPS_SSO_POSTLOGOUT_HOME_URL
        ProfileStore pstore = wctx.getProfileStore();
        postLogoutUrl = pstore.getProfile("APPS_SSO_POSTLOGOUT_HOME_URL");
        if (postLogoutUrl != null && "".equals(postLogoutUrl)) postLogoutUrl = null;
        if (statement) appsLog.write(methodName, "Profile APPS_SSO_POSTLOGOUT_HOME_URL="+
                                     postLogoutUrl, appsLog.STATEMENT);
      }
      
      if (postLogoutUrl != null) 
      {
        if (statement) appsLog.write(methodName, "PostLogout: returnUrl="+
                                     postLogoutUrl, appsLog.STATEMENT);
        returnUrl = postLogoutUrl;
      }
      else 
      { 
        if (statement) appsLog.write(methodName, "Post logout will be corresponding login(later)", 
                                     appsLog.STATEMENT); 
      }
    }
    if (phpFlow)
    {
      if (statement) appsLog.write(methodName, "PHP FLow", appsLog.STATEMENT);
      
      // Without a returnUrl, use the session attribute POST_LOGOUT_URL,
      // else the local login page
      if (returnUrl != null)
      {
        // On the local flow the returnUrl is joined unencoded, with the local login page as the
        // cancel URL.
        url = getLocal_Logout()+"?returnUrl="+returnUrl
                               + "&cancelUrl="+getLocalLogin();
        if (statement) appsLog.write(methodName, 
                               "return passed returnURL for PHP", appsLog.STATEMENT);
        if (procedure) appsLog.write(methodName, "END ->"+ url, appsLog.PROCEDURE);
      }
      else
      { if (statement) appsLog.write(methodName, "No returnUrl given", appsLog.STATEMENT);}
      
      // url is still null here only when no returnUrl was found by any of the earlier steps.
      if (url == null)
      {
        if (sessionInfo != null)
        {
          // Reads POST_LOGOUT_URL for the session id held in the session info; a non-numeric
          // SESSION_ID makes parseInt throw.
          String postLogoutUrl = getAttributeValue(POST_LOGOUT_URL,
            wctx.getSessionAttribute(POST_LOGOUT_URL,
            Integer.parseInt((String)sessionInfo.get("SESSION_ID"))));
          if (statement) appsLog.write(methodName, "sessionInfo: "+POST_LOGOUT_URL+"="+
                                       postLogoutUrl, appsLog.STATEMENT);
          if (postLogoutUrl != null)
          {
            returnUrl = postLogoutUrl;
            if (statement) appsLog.write(methodName, "Using HOME_URL for PHP", appsLog.STATEMENT);
          }
          else
          {
            // Without an attribute value the local login page becomes the return target: a login
            // URL L without '?' gives "L?cancelUrl=L", and one with '?' gives "L&cancelUrl=L".
            String mStr = getLocalLogin();                                // PHP
            if (mStr.indexOf("?") != -1)
            {
              returnUrl = mStr+"&cancelUrl="+getLocalLogin();
            }
            else
            {
              returnUrl = mStr+"?cancelUrl="+getLocalLogin();
            }
            if (statement) appsLog.write(methodName, "NO HOME_URL, using="+returnUrl, 
                           appsLog.STATEMENT);
          }

        }
        else
        {
          if (statement) appsLog.write(methodName, "No session info available", 
                         appsLog.STATEMENT);
        }
      
        // Still no returnUrl: fall back to the local login page
        if (returnUrl == null)
        {
          // Same local login fallback when there is no session info either.
          String mStr = getLocalLogin();
          if (mStr.indexOf("?") != -1)
          {
            returnUrl = mStr+"&cancelUrl="+getLocalLogin();
          }
          else
          {
            returnUrl = mStr+"?cancelUrl="+getLocalLogin();
          }
          if (statement) appsLog.write(methodName, "not returnUrl given yet, using returnUrl="+
                                       returnUrl, appsLog.STATEMENT);
        }
        else
        {
          if (statement) appsLog.write(methodName, "using url="+returnUrl, appsLog.STATEMENT);
        }
        
        // The local logout page carries the chosen returnUrl, which is appended without encoding.
        url = getLocal_Logout()+"?returnUrl="+returnUrl;
        if (procedure) appsLog.write(methodName, "END ->[PHP] url="+ url, appsLog.PROCEDURE);
      }
    }
    else // not PHP mode
    {
      if (statement) appsLog.write(methodName, "SSO FLow", appsLog.STATEMENT);
           
      if (returnUrl != null)
      {
        if (statement) appsLog.write(methodName, 
                       "Using returnUrl="+returnUrl, appsLog.STATEMENT);
        // On the SSO flow, an explicit returnUrl is encoded before being appended to the logout
        // redirect servlet.
        url = SSO_LOGOUT_REDIRECT+"?returnUrl="+
              URLEncoder.encode(returnUrl,  SessionMgr.getCharSet());
        if (procedure) appsLog.write(methodName, "END->[SSO] url="+ url, 
                                     appsLog.PROCEDURE);
      }
      else
      {
        if (sessionInfo != null)
        {
          // Without a returnUrl, the POST_LOGOUT_URL attribute of the session in the session info
          // is tried.
          String postLogoutUrl = getAttributeValue(POST_LOGOUT_URL,
            wctx.getSessionAttribute(POST_LOGOUT_URL,
            Integer.parseInt((String)sessionInfo.get("SESSION_ID"))));
          if (statement) appsLog.write(methodName, "sessionInfo: "+POST_LOGOUT_URL+"="+
                                       postLogoutUrl, appsLog.STATEMENT);
          if (postLogoutUrl != null)
          {
            returnUrl = postLogoutUrl;
            if (statement) appsLog.write(methodName, "Using HOME_URL for PHP", appsLog.STATEMENT);
          }
        }
        if (returnUrl == null)
        {
          // Last resort on the SSO flow: the default login URL in the session language, encoded
          // here because the line below appends it unchanged.
          returnUrl = URLEncoder.encode(getLoginUrl(null, null, langCode), 
                                        SessionMgr.getCharSet());
        }      

        url = SSO_LOGOUT_REDIRECT;
        if (returnUrl != null) 
        {
          url = SSO_LOGOUT_REDIRECT+"?returnUrl="+returnUrl;
        }
        if (procedure) appsLog.write(methodName, "END->[SSO] (given) url="+ url, 
                                     appsLog.PROCEDURE);
      }
    }
    // Every path ends here, so each logout URL goes through signUrl, which leaves URLs that
    // isLocal rejects unchanged.
    url = signUrl(url, wctx);
    return(url);
  }
  // return the params added to standard url processing
  protected static String getParams(String requestUrl, String cancelUrl,
                                    String errCode, String langCode, String errText,  
                                    String home_url, String username)
  {
    // The first parameter is joined with no separator; when requestUrl is null the result starts
    // with '&'.
    StringBuffer params = new StringBuffer(128);
    
    if (requestUrl != null)
    {
      params.append("requestUrl="+
        URLEncoder.encode(requestUrl,  SessionMgr.getCharSet()));
    }
    if (cancelUrl != null)
    {
      params.append("&cancelUrl="+
         URLEncoder.encode(cancelUrl,  SessionMgr.getCharSet()));
    }
    if (errCode != null)
    {
      params.append("&errCode="+
        URLEncoder.encode(errCode,  SessionMgr.getCharSet()));
    }
    if (langCode != null)
    {
      params.append("&langCode="+
        URLEncoder.encode(langCode,  SessionMgr.getCharSet()));
    }
    if (errText != null)
    {
      params.append("&errText="+
              URLEncoder.encode(errText,  SessionMgr.getCharSet()));
    }
    if (home_url != null)
    {
      params.append("&home_url="+
              URLEncoder.encode(home_url,  SessionMgr.getCharSet()));
    }
    // The guest user's name is never added, whatever case it is written in.
    if (username != null && !username.equalsIgnoreCase(Utils.getGuestUserName()))
    {
      params.append("&username="+
         URLEncoder.encode(username,  SessionMgr.getCharSet()));
    }
    return(params.toString());
  }
  /** Takes the HTTP request in to find out what this user was using for logging in.
   *  And returns the correct url based on what the user was using.
   */
  static String getLogoutRedirectUrl(String returnUrl, HttpServletRequest request)
  {
    // The flag is read before getAppsContext binds a context; only a context created here is
    // released afterwards.
    boolean appsContextAvailable = Utils.isAppsContextAvailable();

    try {
      return(getLogoutRedirectUrl(returnUrl,
                                     request, Utils.getAppsContext())); }
    finally {
      if (!appsContextAvailable) 
      {
         Utils.releaseAppsContext();
      }
    }
  }

  // Appends the encoded parameters to the given url
  static String constructUrl(String url, String requestUrl, String cancelUrl,
                             String errCode, String langCode, String errText,
                             String home_url, String username)
  {
    StringBuffer newUrl = new StringBuffer(128);
    // The base is appended exactly as given; the parameters are encoded with the session character
    // set.
    newUrl.append(url);
    if (requestUrl != null)
    {
      // Only requestUrl chooses between '?' and '&'; every later parameter is joined with '&'. For
      // example, base "R", requestUrl "/a" and langCode "US" give "R?requestUrl=" followed by the
      // encoded "/a", then "&langCode=US".
      if (url.indexOf('?') == -1)
      {
        newUrl.append("?requestUrl="+
          URLEncoder.encode(requestUrl,  SessionMgr.getCharSet()));
      }
      else
      {
        newUrl.append("&requestUrl="+
          URLEncoder.encode(requestUrl,  SessionMgr.getCharSet()));
      }
    }
    if (cancelUrl != null)
    {
      newUrl.append("&cancelUrl="+
         URLEncoder.encode(cancelUrl,  SessionMgr.getCharSet()));
    }
    if (errCode != null)
    {
      newUrl.append("&errCode="+
        URLEncoder.encode(errCode,  SessionMgr.getCharSet()));
    }
    if (langCode != null)
    {
      newUrl.append("&langCode="+
        URLEncoder.encode(langCode,  SessionMgr.getCharSet()));
    }
    if (errText != null)
    {
      newUrl.append("&errText="+
              URLEncoder.encode(errText,  SessionMgr.getCharSet()));
    }
    if (home_url != null)
    {
      newUrl.append("&home_url="+
              URLEncoder.encode(home_url,  SessionMgr.getCharSet()));
    }
    // The username is appended whenever it is non-null; guest names are removed by the caller
    // before this point.
    if (username != null)
    {
      newUrl.append("&username="+
         URLEncoder.encode(username,  SessionMgr.getCharSet()));
    }
    return(newUrl.toString());
  }

  // Returns the DAS url defined for the given operation
  static String getDasUrl(String operation)
  {
    String methodName = ClassName + "getDasUrl";
    WebAppsContext wctx = null;
    // The flag is read before getAppsContext so that finally releases only a context this method
    // created.
    boolean appsContextAvailable = Utils.isAppsContextAvailable();
    String result = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      wctx = Utils.getAppsContext();
      if ( ((AppsLog)wctx.getLog()).isEnabled(AppsLog.PROCEDURE) )
      {
        Utils.writeToLog(methodName, "BEGIN", wctx, AppsLog.PROCEDURE);
      }
      ps = Utils.getConnection(wctx)
             .prepareStatement("select FND_LDAP_UTIL.get_DAS_OperationUrl(null,:1) from dual");
      ps.setString(1, operation);
      rs = ps.executeQuery();
      // Only the first row is read; an empty result set leaves the result null.
      if (rs.next())
      {
        result = rs.getString(1);
      }
      if ( ((AppsLog)wctx.getLog()).isEnabled(AppsLog.STATEMENT) )
      {
        Utils.writeToLog(methodName, " result:" + result, wctx);
      }
    }
    catch (SQLException e)
    {
      if ( ((AppsLog)wctx.getLog()).isEnabled(AppsLog.EXCEPTION) )
      {
        Utils.writeToLog(methodName, "Exception occurred: " + Utils.getExceptionStackTrace(e), wctx, AppsLog.EXCEPTION);
      }
      // SQL failures return null; finally still closes the statement and result set and releases
      // the context, while other exceptions propagate.
      return(null);
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Exception e)
        {
          // ignore close failure
        }
      }
      if (ps != null)
      {
        try
        {
          ps.close();
        }
        catch (Exception e)
        {
          // ignore close failure
        }
      }
      if (!appsContextAvailable)
      {
        Utils.releaseAppsContext();
      }
    }
    return(result);
  }

  // Returns the password change url: local page when there is no valid
  // session or the password is changeable, else the configured or DAS url
  static String getPwdChangeRedirectUrl(HttpServletRequest request,
                                        String returnUrl,
                                        String cancelUrl) throws RuntimeException
  {
    String methodName = ClassName + "getPwdChangeRedirectUrl";
    boolean appsContextAvailable = Utils.isAppsContextAvailable();
    // Starts as true so that the no-session path skips the block that appends doneURL and homeURL.
    boolean isPwdChangeable = true;
    String localPwd;
    try
    {
      WebAppsContext wctx = Utils.getAppsContext();
      AppsLog appsLog = Utils.getLog(wctx);
      boolean procedure = appsLog.isEnabled(methodName, appsLog.PROCEDURE);
      boolean statement = appsLog.isEnabled(methodName, appsLog.STATEMENT);

      if (procedure) appsLog.write(methodName, " BEGIN", appsLog.PROCEDURE);
      if (statement)
      {
        appsLog.write(methodName, "returnUrl=" + returnUrl, appsLog.STATEMENT);
        appsLog.write(methodName, "cancelUrl=" + cancelUrl, appsLog.STATEMENT);
      }
      String appsCookie = SessionMgr.getAppsCookie(request);
      // An invalid or missing session cookie sends the user to the local password change page.
      boolean validSession = wctx.validateSession(appsCookie);
      // Leads with '&' because getLocalPwd appends it to the local page URL; both values are
      // encoded with the context's character set.
      String extraParams = "&returnUrl=" + URLEncoder.encode(returnUrl, SessionMgr.getCharSet(wctx))
                         + "&cancelUrl=" + URLEncoder.encode(cancelUrl, SessionMgr.getCharSet(wctx));
      if (statement) appsLog.write(methodName, "validateSession=" + validSession, appsLog.STATEMENT);
      ProfileStore pstore = wctx.getProfileStore();
      if (!validSession)
      {
        localPwd = getLocalPwd(extraParams);
        if (statement) appsLog.write(methodName, " No session-> LOCAL_PWD=" + localPwd, appsLog.STATEMENT);
      }
      else
      {
        // The user name is read from the context using the PV_USER_NAME identifier.
        String username = wctx.getID(PV_USER_NAME);
        // isPasswordChangeable finds this context already bound, so it does not release it.
        isPwdChangeable = isPasswordChangeable(username);
        if (statement) appsLog.write(methodName, "susername=" + username +
                                     " isPwdChangeable=" + isPwdChangeable, appsLog.STATEMENT);
        if (isPwdChangeable)
        {
          if (statement) appsLog.write(methodName, " PasswordChangeable-> LOCAL_PWD", appsLog.STATEMENT);
          localPwd = getLocalPwd(extraParams);
        }
        else
        {
          String changePwdUrl = pstore.getProfile("APPS_SSO_CHANGE_PWD_URL");
          if (statement) appsLog.write(methodName, "APPS_SSO_CHANGE_PWD_URL=" + changePwdUrl, appsLog.STATEMENT);
          if (changePwdUrl != null && !"".equals(changePwdUrl))
          {
            if (statement) appsLog.write(methodName, " returning APPS_SSO_CHANGE_PWD_URL", appsLog.STATEMENT);
            // A configured APPS_SSO_CHANGE_PWD_URL is returned as is, without the done, home or
            // cancel URLs.
            return(changePwdUrl);
          }
          // Without the profile, the directory (DAS) definition for the "Password Change"
          // operation is used; it may be null.
          localPwd = getDasUrl("Password Change");
          if (statement) appsLog.write(methodName, 
              " APPS_SSO_CHANGE_PWD_URL Not set, Using DAS definition url=" + localPwd, appsLog.STATEMENT);
        }
      }
      // A null target is returned at once, so no parameters are appended to a missing URL.
      if (localPwd == null)
      {
        if (procedure) appsLog.write(methodName, "END->null", appsLog.PROCEDURE);
        return(localPwd);
      }
      if (!isPwdChangeable)
      {
        // Picks the separator from the URL: "D?op=x" becomes "D?op=x&" and "D" becomes "D?".
        String base = localPwd + (localPwd.indexOf('?') >= 0 ? "&" : "?");
        if ( ((AppsLog)wctx.getLog()).isEnabled(AppsLog.STATEMENT) )
        {
          Utils.writeToLog(methodName, " NOT isPwdChangeable-> adding doneURL,homeURL", wctx);
        }
        // On 11i the done, home and cancel URLs are shortened one by one through
        // SecureHttpRequest.shortUrl; otherwise AppsPwdChange.shortUrl builds them together.
        if (Utils.release11i)
        {
          localPwd = base + "doneURL=" + SecureHttpRequest.shortUrl(returnUrl, wctx)
                   + "&homeURL=" + SecureHttpRequest.shortUrl(
                       SSOUtil.getHomePage(wctx, null, request, null), wctx)
                   + "&cancelURL=" + SecureHttpRequest.shortUrl(cancelUrl, wctx);
        }
        else
        {
          localPwd = base + AppsPwdChange.shortUrl(getAppsServletAgent(), returnUrl, cancelUrl,
                       SSOUtil.getHomePage(wctx, null, request, null), wctx);
        }
      }
      if (procedure) appsLog.write(methodName, "END->" + localPwd, appsLog.PROCEDURE);
    }
    finally
    {
      if (!appsContextAvailable)
      {
        Utils.releaseAppsContext();
      }
    }
    return(localPwd);
  }

  // Returns the cached APPS_SERVLET_AGENT value, ending with "/"
  static String getAppsServletAgent()
  {
    // The first successful lookup is stored in a static field and served to every later call
    // without touching the context.
    if (appsServletAgent == null)
    {
      WebAppsContext wctx = null;
      boolean appsContextAvailable = false;
      if (Utils.isAppsContextAvailable())
      {
        wctx = Utils.getAppsContext();
        appsContextAvailable = true;
      }
      else
      {
        wctx = Utils.getAppsContext();
      }
      try
      {
        new Profiles(wctx);
        appsServletAgent = wctx.getProfileStore().getProfile("APPS_SERVLET_AGENT");
        // An unset profile throws; the cache stays null, so the next call tries the lookup again.
        if (appsServletAgent == null)
        {
          throw new RuntimeException("Application Servlet Agent is not set. Please contact your System Administrator for help.");
        }
        if (!appsServletAgent.endsWith("/"))
        {
          appsServletAgent += "/";
        }
      }
      finally
      {
        if (!appsContextAvailable)
        {
          Utils.releaseAppsContext();
        }
      }
    }
    return(appsServletAgent);
  }

  // Returns the cached APPS_FRAMEWORK_AGENT value, ending with "/"
  static String getAppsFwkAgent()
  {
    WebAppsContext wctx = null;
    boolean appsContextAvailable = false;
    if (Utils.isAppsContextAvailable())
    {
      wctx = Utils.getAppsContext();
      appsContextAvailable = true;
    }
    else
    {
      wctx = Utils.getAppsContext();
    }
    try
    {
      // Cached after the first lookup; the server-level value is used when that level is enabled
      // for the profile, otherwise the site-level value.
      if (appsFwkAgent == null)
      {
        Profiles profiles = new Profiles(wctx);
        if (profiles.isProfileServerLevelEnabled("APPS_FRAMEWORK_AGENT"))
        {
          appsFwkAgent = wctx.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");
        }
        else
        {
          appsFwkAgent = profiles.getSiteLevelProfile("APPS_FRAMEWORK_AGENT");
        }
      }
      // The slash check runs on every call, but after the first call the cached value already ends
      // with "/".
      if (!appsFwkAgent.endsWith("/"))
      {
        appsFwkAgent += "/";
      }
    }
    finally
    {
      if (!appsContextAvailable)
      {
        Utils.releaseAppsContext();
      }
    }
    return(appsFwkAgent);
  }

  // Returns the cached APPS_WEB_AGENT value, ending with "/"
  static String getAppsWebAgent()
  {
    WebAppsContext wctx = null;
    boolean appsContextAvailable = false;
    if (Utils.isAppsContextAvailable())
    {
      wctx = Utils.getAppsContext();
      appsContextAvailable = true;
    }
    else
    {
      wctx = Utils.getAppsContext();
    }
    try
    {
      // Same lookup and caching rules as getAppsFwkAgent, applied to APPS_WEB_AGENT.
      if (appsWebAgent == null)
      {
        Profiles profiles = new Profiles(wctx);
        if (profiles.isProfileServerLevelEnabled("APPS_WEB_AGENT"))
        {
          appsWebAgent = wctx.getProfileStore().getProfile("APPS_WEB_AGENT");
        }
        else
        {
          appsWebAgent = profiles.getSiteLevelProfile("APPS_WEB_AGENT");
        }
      }
      if (!appsWebAgent.endsWith("/"))
      {
        appsWebAgent += "/";
      }
    }
    finally
    {
      if (!appsContextAvailable)
      {
        Utils.releaseAppsContext();
      }
    }
    return(appsWebAgent);
  }

  /**
   * @param wctx current context
   * @return profile APPS_SSO_POSTLOGOUT_HOME_URL, or the login url when not set
   */
  public static String getPostLogoutHomeUrl(WebAppsContext wctx)
  {
    String methodName = ClassName + "getPostLogoutHomeUrl";
    // A null context is rejected before any logging, because logging reads the context.
    if (wctx == null)
    {
      throw new RuntimeException("Web Apps Context is null");
    }
    if ( ((AppsLog)wctx.getLog()).isEnabled(AppsLog.PROCEDURE) )
    {
      Utils.writeToLog(methodName, "BEGIN", wctx, AppsLog.PROCEDURE);
    }
    String postLogoutUrl = wctx.getProfileStore().getProfile("APPS_SSO_POSTLOGOUT_HOME_URL");
    if (postLogoutUrl == null || postLogoutUrl.equals(""))
    {
      // Without the profile, the login URL in the context's current language is the post-logout
      // target.
      postLogoutUrl = getLoginUrl(null, null, wctx.getCurrLangCode());
    }
    if ( ((AppsLog)wctx.getLog()).isEnabled(AppsLog.PROCEDURE) )
    {
      Utils.writeToLog(methodName, "END return :: ***" + postLogoutUrl + "***", wctx, AppsLog.PROCEDURE);
    }
    return(postLogoutUrl);
  }

  /**
   * Returns the post logout home url for the given user: user or site level
   * profile APPS_SSO_POSTLOGOUT_HOME_URL, else a url based on the session mode.
   * For guest or empty users, the site level profile or a login url.
   */
  public static String getPostLogoutHomeUrl(String username,
                                            HttpServletRequest request,
                                            WebAppsContext wctx)
  {
    String methodName = ClassName + "getPostLogoutHomeUrl(username)";
    if (wctx == null)
    {
      throw new RuntimeException("Web Apps Context is null");
    }
    AppsLog appsLog = Utils.getLog(wctx);
    boolean procedure = appsLog.isEnabled(methodName, appsLog.PROCEDURE);
    boolean statement = appsLog.isEnabled(methodName, appsLog.STATEMENT);

    if (procedure) appsLog.write(methodName, "BEGIN", appsLog.PROCEDURE);
    if (statement)
    {
      appsLog.write(methodName, "username=" + username, appsLog.STATEMENT);
      appsLog.write(methodName, "request=" + request, appsLog.STATEMENT);
      // Only the parameter names are logged, not their values.
      Enumeration paramNames = request.getParameterNames();
      while (paramNames.hasMoreElements())
      {
        String paramName = (String)paramNames.nextElement();
        appsLog.write(methodName, "\t" + paramName, appsLog.STATEMENT);
      }
    }
    String langCode = request.getParameter("langCode");
    String postLogoutUrl;
    // A named, non-guest user first gets the user-level profile, then the site-level one;
    // getSpecificProfile is given the user name and nulls for the other levels.
    if (username != null && !"".equals(username) && !Utils.getGuestUserName().equals(username))
    {
      postLogoutUrl = wctx.getProfileStore()
                        .getSpecificProfile("APPS_SSO_POSTLOGOUT_HOME_URL", username, null, null);
      if (postLogoutUrl != null && !"".equals(postLogoutUrl))
      {
        if (statement) appsLog.write(methodName, "pick user profile", appsLog.STATEMENT);
      }
      else
      {
        postLogoutUrl = wctx.getProfileStore()
                          .getSpecificProfile("APPS_SSO_POSTLOGOUT_HOME_URL", null, null, null);
        if (statement) appsLog.write(methodName, "pick site  profile", appsLog.STATEMENT);
      }
      if (postLogoutUrl != null && !"".equals(postLogoutUrl))
      {
        // A profile URL is used as it stands, so a requested language code cannot be added to it.
        if (statement && langCode != null)
          appsLog.write(methodName, "Cannot set langCode=" + langCode, appsLog.STATEMENT);
      }
      else
      {
        if (statement) appsLog.write(methodName, "No profile, using current mode_code", appsLog.STATEMENT);
        // Without any profile value, the session mode from the ICX_PV_SESSION_MODE environment
        // entry decides the target.
        String mode = wctx.getEnvStore().getEnv("ICX_PV_SESSION_MODE");
        if (mode != null && !"".equals(mode))
        {
          // 115P keeps the empty or null profile value as the result.
          if ("115P".equals(mode))
          {
            if (statement) appsLog.write(methodName, "115P postLogout=" + postLogoutUrl, appsLog.STATEMENT);
          }
          else if ("115J".equals(mode))
          {
            postLogoutUrl = getLoginUrl();
            if (statement) appsLog.write(methodName, "115J postLogout=" + postLogoutUrl, appsLog.STATEMENT);
          }
          else if ("115X".equals(mode))
          {
            // 115X sessions return to the portal; 115J, unknown or missing modes return to the
            // AppsLogin servlet.
            postLogoutUrl = SSOUtil.getPortalUrl();
            if (statement) appsLog.write(methodName, "115X postLogout=" + postLogoutUrl, appsLog.STATEMENT);
          }
          else
          {
            postLogoutUrl = getLoginUrl();
            if (statement) appsLog.write(methodName, "unknonw mode_code=" + mode +
                                         " postLogout=" + postLogoutUrl, appsLog.STATEMENT);
          }
        }
        else
        {
          postLogoutUrl = getLoginUrl();
          if (statement) appsLog.write(methodName, "No mode_code postLogout=" + postLogoutUrl, appsLog.STATEMENT);
        }
      }
      if (procedure) appsLog.write(methodName, "END->" + postLogoutUrl, appsLog.PROCEDURE);
    }
    else
    {
      if (statement) appsLog.write(methodName, 
          "GUEST session, returning default APPS_SSO_POSTLOGOUT_HOME_URL", appsLog.STATEMENT);
      // Guest and unnamed users skip the user level and read only the site-level profile.
      postLogoutUrl = wctx.getProfileStore()
                        .getSpecificProfile("APPS_SSO_POSTLOGOUT_HOME_URL", null, null, null);
      if (postLogoutUrl == null || postLogoutUrl.equals(""))
      {
        if (statement) appsLog.write(methodName, 
            "Wasn't set, using request pathInfo=" + request.getPathInfo(), appsLog.STATEMENT);
        // After /fndvald.jsp, the local login page receives the raw langCode and username request
        // parameters, unencoded: langCode=US and username=X give "L?langCode=US&username=X".
        if ("/fndvald.jsp".equals(request.getPathInfo()))
        {
          if (statement) appsLog.write(methodName, "constructiong Local Login", appsLog.STATEMENT);
          StringBuffer url = new StringBuffer(SSOUtil.getLocalLoginUrl());
          String reqLangCode = request.getParameter("langCode");
          String reqUsername = request.getParameter("username");
          if (reqLangCode != null || reqUsername != null)
          {
            url.append("?");
            if (reqLangCode != null)
            {
              url.append("langCode=").append(reqLangCode);
              if (reqUsername != null)
              {
                url.append('&');
              }
            }
            if (reqUsername != null)
            {
              url.append("username=").append(reqUsername);
            }
          }
          postLogoutUrl = url.toString();
        }
        else
        {
          if (statement) appsLog.write(methodName, 
              "Not recognized, set postLogout to 'default Login' ", appsLog.STATEMENT);
          // Other paths use the default login URL, in the requested language or else the context's
          // current language.
          postLogoutUrl = getLoginUrl(null, null, langCode != null ? langCode : wctx.getCurrLangCode());
        }
      }
    }
    if ( ((AppsLog)wctx.getLog()).isEnabled(AppsLog.PROCEDURE) )
    {
      Utils.writeToLog(methodName, "END return :: ***" + postLogoutUrl + "***", wctx, AppsLog.PROCEDURE);
    }
    return(postLogoutUrl);
  }

  public static String recalcSignature(String url, WebAppsContext wctx)
  {
    // Delegates entirely to SecureHttpRequest.recalc_Sign with the given context.
    return(SecureHttpRequest.recalc_Sign(url, wctx));
  }

  public static String getAuthAgentLoginUrl()
  {
    // Null when APPS_AUTH_AGENT is not set; otherwise the agent, which ends with "/", followed by
    // ssologin.
    String url= getAuthAgentUrl();
    if (url != null)
    {
      url += "ssologin";
    }
    return(url);
  }
  public static String getAuthAgentLogoutUrl() 
  {
    // Same null rule as the login variant, with ssologout.do as the suffix.
    String url= getAuthAgentUrl();
    if (url != null)
    {
      url += "ssologout.do";
    }
    return(url);
  }
  public static String getAuthAgentLogoutUrl(String returnUrl)
  {
    // Passing a null language means no langCode is ever appended.
    return(getAuthAgentLogoutUrl(returnUrl, null));
  }

  public static String getAuthAgentLogoutUrl(String returnUrl, String langCode)
  {
    String url = getAuthAgentLogoutUrl();
    boolean postLogoutUrlIsHomePage = false; 
    WebAppsContext  wctx = null;
    boolean appsContextAvailable = false;
    if (Utils.isAppsContextAvailable()) 
    {
      wctx = Utils.getAppsContext();
      appsContextAvailable = true;
    }
    else
    {
      wctx = Utils.getAppsContext();
    }

    try 
    {
      new Profiles(wctx);
      String postLogoutProfileVal=
        wctx.getProfileStore().getProfile("APPS_SSO_POSTLOGOUT_HOME_URL");
      // When returnUrl equals the APPS_SSO_POSTLOGOUT_HOME_URL profile, no language code is added
      // to it.
      if (postLogoutProfileVal != null && postLogoutProfileVal.equals(returnUrl))
      {
        postLogoutUrlIsHomePage = true;
      }
    }
    finally 
    {
      if (!appsContextAvailable) 
      {
         Utils.releaseAppsContext();
      }
    }

      // Without an authentication agent the method returns null, whatever returnUrl was passed.
      if (url != null)
      {
          StringBuffer tmpStr=new StringBuffer(url);
          tmpStr.append("?returnUrl=")
                .append(URLEncoder.encode(returnUrl,  SessionMgr.getCharSet()));
          if ( (langCode != null) && !postLogoutUrlIsHomePage)
          {
              // The encoded "?langCode=" text and the encoded language go right after the encoded
              // returnUrl, so the language travels inside the returnUrl value rather than as a
              // separate parameter.
              tmpStr.append(URLEncoder.encode("?langCode=", SessionMgr.getCharSet()))
                    .append(URLEncoder.encode(langCode, SessionMgr.getCharSet()));
          }
      url=tmpStr.toString();
      }
    return(url);
  }
  private static String getAuthAgentUrl()
  {
    Profiles profiles = null;
    WebAppsContext  wctx = null;
    boolean appsContextAvailable = false;
    String url = null;
    if (Utils.isAppsContextAvailable()) 
    {
      wctx = Utils.getAppsContext();
      appsContextAvailable = true;
    }
    else
    {
      wctx = Utils.getAppsContext();
    }

    try 
    {
      // The server-level value is used when that level is enabled for APPS_AUTH_AGENT, otherwise
      // the site-level value; unlike the other agents, it is not cached.
      profiles = new Profiles(wctx);
      if (profiles.isProfileServerLevelEnabled("APPS_AUTH_AGENT"))
      {
        url = wctx.getProfileStore().getProfile("APPS_AUTH_AGENT");
      }
      else
      {
        url  = profiles.getSiteLevelProfile("APPS_AUTH_AGENT");
      }
      if (url != null)
      {
        url = url.trim();  
        if (!url.endsWith("/"))
        {
          url += "/";
        }
      }
    }
    finally 
    {
      if (!appsContextAvailable) 
      {
         Utils.releaseAppsContext();
      }
    }
    return(url);
  }
//------------------------------------------//
//  -------------
// CREATE AND GET ONCE LINK
//  -------------

private static String LOCAL_LOGOUT_cached = null;
/**
 * Computed on the first call from the HTML alias plus AppsLocalLogout.jsp, then served from the
 * static field.
 */
private static String getLocal_Logout() {

  return (LOCAL_LOGOUT_cached!=null)?
          LOCAL_LOGOUT_cached :
          (LOCAL_LOGOUT_cached = SSOUtil.getHtmlAlias()+"AppsLocalLogout.jsp");
}

private static String LOCAL_LOGIN_cached = null;
/**
 * Cached on the first call; getLocalLoginUrl and the logout fallbacks all share this value.
 */
private static String getLocalLogin() {
  return (LOCAL_LOGIN_cached!=null)? 
          LOCAL_LOGIN_cached : 
         (LOCAL_LOGIN_cached = SSOUtil.getLocalLoginUrl());

}


private static String LOCAL_PWD_cached = null;
/**
 * Not cached, because the extra parameters carry request-specific return and cancel URLs.
 */
private static String getLocalPwd(String extraParm) {
  return SSOUtil.getLocalPwdChangeUrl(extraParm);
}


private static String PORTAL_cached = null;
/**
 * Cached on the first call; the login redirect logic returns this URL directly for portal modes.
 */
private static String getPortal() {
  return (PORTAL_cached!=null)? 
          PORTAL_cached : 
          (PORTAL_cached = SSOUtil.getPortalUrl());
}
//------------- END CACHE

  // ======================= CACHE INTERNAL VALUES ====================
  // The values are static, they are cached because they are used all the time

  private static String SSO_LOGOUT_REDIRECT = 
              "oracle.apps.fnd.sso.FNDSSOLogoutRedirect";
  /**
   * The redirect servlets are named by their class names, and URLs are built by appending
   * parameters directly to these names.
   */
  private static String SSO_LOGIN_REDIRECT = 
              "oracle.apps.fnd.sso.FNDSSOLoginRedirect";
              
  /** PV session attribute identification code */
  private static final int PV_USER_NAME=99;
  
  // APPS_SERVLET_AGENT value, needed to create
  // local requests. value from APPS_SERVLET_AGENT
  private static String appsServletAgent = null;
  // APPS_FRAMEWORK_AGENT value, needed to create
  // local requests. value from APPS_FRAMEWORK_AGENT
  private static String appsFwkAgent = null;
  // APPS_WEB_AGENT value, needed to create
  // local requests. value from APPS_WEB_AGENT
  private static String appsWebAgent = null;

  static protected void storePostLogoutUrl(WebAppsContext wctx, String cookie,
                             boolean sdiFound, String ssoHostPort, 
                             String dasPostLogoutUrl)
  {
      // Delegates with a null postLogoutUrl argument.
      storePostLogoutUrl(wctx, cookie, sdiFound, ssoHostPort, null,
                         dasPostLogoutUrl);
  }
  /** 
   * Stores the POST_LOGOUT_URL session attribute when it is not yet set.
   * Precedence:<br>
   * - HOME_URL of the session reached by the given cookie, or by the
   *   session cookie of the context<br>
   * - profile APPS_SSO_POSTLOGOUT_HOME_URL<br>
   * - dasPostLogoutUrl<br>
   * @param dasPostLogoutUrl fallback post logout url
   */
  static protected void storePostLogoutUrl(WebAppsContext wctx, String cookie,
                    boolean sdiFound, String ssoHostPort, 
                    String postLogoutUrl, String dasPostLogoutUrl)
  {
    Hashtable sessionInfo = null;
    AppsLog appsLog = Utils.getLog(wctx);
    String methodName = "oracle.apps.fnd.sso.SSOMananger.storePostLogoutUrl()";
    String postLogoutSrc = null;
    String postLogoutUrlStr = null;
    boolean statement = appsLog.isEnabled(methodName, appsLog.STATEMENT);
    if (statement) appsLog.write(methodName, "BEGIN", appsLog.STATEMENT);
   
    // With a null context, nothing is stored and only a log line is written.
    if (wctx != null)
    {
       // Acts only while POST_LOGOUT_URL is unset, so a value already stored for the session is
       // never overwritten.
       if (getAttributeValue(POST_LOGOUT_URL, wctx.getSessionAttribute(POST_LOGOUT_URL))==null)  {
          postLogoutSrc="COLUMN";
          // A cookie of "-1" or null means none was given, so the context's own session cookie is
          // used instead.
          if (cookie != null && !"-1".equals(cookie))
          {
            if (statement) appsLog.write(methodName, 
                      "using cookie to reach session attached to wctx", 
                      appsLog.STATEMENT);
            sessionInfo = SessionMgr.getICXSessionInfo(cookie, wctx);
            if (sessionInfo != null)
            {
              // HOME_URL from the session info becomes the candidate; getAttributeValue turns
              // placeholder values into null.
              postLogoutUrlStr=getAttributeValue(HOME_URL, (String)sessionInfo.get(HOME_URL));
            } else {
              if (statement) appsLog.write(methodName, "Hashtable sessionInfo is null ?! ", appsLog.STATEMENT);
            }
          }
          else
          {
            String ctxCookie = wctx.getSessionCookieValue();
            if (!"-1".equals(ctxCookie) && ctxCookie!=null)
            {
             
              if (statement) appsLog.write(methodName,
                 "getting ctx cookie to get session attached to wctx",
                           appsLog.STATEMENT);
              sessionInfo =
                SessionMgr.getICXSessionInfo(ctxCookie, wctx);
              if (sessionInfo != null)
              {
                postLogoutUrlStr=getAttributeValue(HOME_URL, (String)sessionInfo.get(HOME_URL));
              } else {
                if (statement) appsLog.write(methodName, "Hashtable sessionInfo is null ?! ", appsLog.STATEMENT);
              }
            }
          }

          // Use APPS_SSO_POSTLOGOUT_HOME_URL, only if no other session
          // post logout URL has been found
          if (postLogoutUrlStr == null) {
            // The profile is consulted only when no session HOME_URL was found.
            postLogoutSrc = "APPS_SSO_POSTLOGOUT_HOME_URL";
            postLogoutUrlStr = wctx.getProfileStore().getProfile("APPS_SSO_POSTLOGOUT_HOME_URL");
          }

          if (postLogoutUrlStr == null)
          {
            postLogoutSrc="CONSTANT";
            // The DAS-supplied URL is the last fallback; postLogoutSrc only records which source
            // won, for the log.
            postLogoutUrlStr = dasPostLogoutUrl;
          }
          if (postLogoutUrlStr != null)
          {
            // A false status is only logged; the details are on the context error stack.
            boolean status=SSOManager.setPostLogoutUrl(wctx, postLogoutUrlStr);
            if (!status)
            { 
              if (statement) appsLog.write(methodName, "something went wrong in setPostLogoutUrl", 
                      appsLog.STATEMENT);
            }
            else 
            {
              if (statement) appsLog.write(methodName, "set session attribute POST_LOGOUT_URL ok, value: "
                      +postLogoutUrlStr+", source:"+postLogoutSrc, appsLog.STATEMENT);
            }
          }
       }
    } // wctx != null
    else
    {
      if (statement) appsLog.write(methodName, " wctx is null!", appsLog.STATEMENT);
    }
    if (statement) appsLog.write(methodName, "END ", appsLog.STATEMENT);
  }
  
  private static String getAttributeValue(String attr, String val)
  {
    String lcl = null;
    // Null, the attribute's own name and the literal "NULL" all mean unset: ("HOME_URL",
    // "HOME_URL") gives null and ("HOME_URL", "/x") gives "/x".
    if (attr != null && val != null && !val.equals(attr) && !"NULL".equals(val))
    {
        lcl = val;
    }
    return lcl;
  }

 /** 
  * Set the session attribute POST_LOGOUT_URL from keyed wctx object reference
  * @return True if the POST_LOGOUT_URL session attribute was set
  */
  public static boolean setPostLogoutUrl(WebAppsContext wctx, String pstLogoutUrlStr)
  {
    AppsLog appsLog = Utils.getLog();
    String methodName="oracle.apps.fnd.sso.SessionMgr.setPostLogoutUrl";
    boolean statement = appsLog.isEnabled(methodName, appsLog.STATEMENT);
    boolean returnVal = false;
    
    if (statement) appsLog.write(methodName, "BEGIN", appsLog.STATEMENT);
    
    // A null context is a caller error and is raised as an unchecked exception.
    if (wctx == null)
    {
        throw new RuntimeException("WebAppsContext object is null!");
    }
    if (statement) appsLog.write(methodName, "Setting post Logout Url to "+pstLogoutUrlStr
                             +", as WebAppsContext", appsLog.STATEMENT);
    try {
        // A null URL is not written, but the method can still return true when the error stack is
        // empty.
        if (pstLogoutUrlStr !=null ) { 
            wctx.setSessionAttribute(POST_LOGOUT_URL, pstLogoutUrlStr); 
        } 
        ErrorStack estack = wctx.getErrorStack();
        // Any message already on the error stack, including ones added before this call, makes the
        // result false and adds FND_SSO_UNEXP_ERROR.
        if (estack.getMessageCount() > 0) 
        {
            estack.addMessage("FND","FND_SSO_UNEXP_ERROR");
        }
        else
        {
            returnVal = true;
        }
    }
    catch (Exception e) 
    {
        ErrorStack estack = wctx.getErrorStack();
        estack.addMessage("FND", "FND_SSO_UPDATE_SESSION_FAILED");
        estack.addStackTrace(e);
    }
    
    if (statement) appsLog.write(methodName, "END, return: "+returnVal, appsLog.STATEMENT);
    return (returnVal);
  }
  
  /** 
   * Set the session attribute POST_LOGOUT_URL from keyed request object
   * @return True if the POST_LOGOUT_URL session attribute was set
   */
  public static boolean setPostLogoutUrl(HttpServletRequest req, String pstLogoutUrlStr)
  {
    AppsLog appsLog = Utils.getLog();
    String methodName="oracle.apps.fnd.sso.SessionMgr.setPostLogoutUrl";
    boolean statement = appsLog.isEnabled(methodName, appsLog.STATEMENT);
    boolean returnVal = false;

    if (statement) appsLog.write(methodName, "BEGIN", appsLog.STATEMENT);

    if (req == null)
    {
        throw new RuntimeException("HttpServletRequest object is null!");
    }
    if (statement)
    {
        appsLog.write(methodName, "Setting post Logout Url to "+pstLogoutUrlStr
                             +", as HttpRequest", appsLog.STATEMENT);
    }

    // Without an apps cookie in the request, nothing is written and false is returned.
    String cookie = SessionMgr.getAppsCookie(req);
    WebAppsContext wctx = null;

    if (cookie != null)
    {
        if (statement) 
        {
            appsLog.write(methodName, 
                        "using cookie to reach session attached to wctx", appsLog.STATEMENT);
        }
        
        boolean availableAppsContext = Utils.isAppsContextAvailable();
        try {
            wctx = Utils.getAppsContext();
            // The attribute is set only when the cookie validates a session; otherwise
            // FND_INSUFF_PRIVILEGES_FUNC is pushed and false is returned.
            if (wctx.validateSession(cookie, false)) {
                returnVal = setPostLogoutUrl(wctx,pstLogoutUrlStr);
            } else {
                ErrorStack estack = wctx.getErrorStack();
                estack.addMessage("FND","FND_INSUFF_PRIVILEGES_FUNC");
                estack.addToken("FUNCTION", methodName);
            }
        } catch (Exception e) {
            if (statement) {
                appsLog.write(methodName, "Exception, unable to set session "
                    +"attribute using cookie, "+e, appsLog.STATEMENT);
            }
            // The context may still be null if getAppsContext itself failed, in which case there
            // is no error stack to write to.
            if (wctx != null)
            {
                ErrorStack estack = wctx.getErrorStack();
                estack.addMessage("FND","FND_SSO_UPDATE_SESSION_FAILED");
                estack.addStackTrace(e);
            }
        } finally {
            // A context bound before the call remains bound for the caller.
            if (!availableAppsContext) Utils.releaseAppsContext();
        }
    } // cookie != null
    else
    {
        if (statement) appsLog.write(methodName, "appsCookie from request is null!",
                 appsLog.STATEMENT);
    }
    if (statement) appsLog.write(methodName, "END, return: "+returnVal, appsLog.STATEMENT);
    return (returnVal);
  }

  /**
   * Checks whether a guest session can be upgraded to the default apps user
   * linked to the mod_osso authenticated user (R12 only).
   */
   public static boolean canUpgradeToUserSession(
                            javax.servlet.http.HttpServletRequest req ,
                            WebAppsContext wctx )
   {
     String methodName = ClassName+"upgradeToUserSession"; 
     AppsLog appsLog = Utils.getLog(wctx); 
     boolean debug = appsLog.isEnabled(methodName, appsLog.STATEMENT);
     boolean procedure = appsLog.isEnabled(methodName, appsLog.STATEMENT);
     boolean exception = appsLog.isEnabled(methodName, appsLog.STATEMENT);
     boolean retVal = false;
     
     if (procedure) appsLog.write(methodName, "BEGIN", appsLog.PROCEDURE); 
     try 
     {
       // Only guest sessions can be upgraded; any other user returns false at once.
       if (Guest.isGuest(wctx.getUserId()))
       {
         AppsUser appsUser = null ;
         SSOAppsUser ssoAppsUser   = null;
         // Outside R12 the check always returns false.
         if (Utils.release12)
         {
            // Requires a mod_osso username on the request before any linked apps users are looked
            // up.
            if (SSOAppsUser.getSSOUsername(req)!= null)
            {
              ssoAppsUser = new SSOAppsUser("mod_osso", req);
              if (ssoAppsUser.getValidAppsUsers()!= null)
              {
                // Returns true only when the SSO user has linked apps users and one of them is the
                // default.
                appsUser=ssoAppsUser.getDefaultAppsUser();
                if (appsUser != null)
                {
                  if (debug) appsLog.write(methodName, "FOund default apps user: "+appsUser.getName(), appsLog.STATEMENT);
                  retVal = true;
                  return retVal;
                
                }
                else
                {
                  if (debug) appsLog.write(methodName, "Not Suitable apps User", appsLog.STATEMENT);
                  retVal = false;
                  return retVal;
                }
              }
              else
              {
                if (debug) appsLog.write(methodName, "no valid linked users avaiable ", appsLog.STATEMENT);
                retVal = false;
                return retVal;
              }
            }
            else
            {
              if (debug) appsLog.write(methodName, "There is no SSO auth on the request", appsLog.STATEMENT);
              retVal = false;
              return retVal;
            }
         }
         else
         {
           if (procedure)  appsLog.write(methodName, "Not a valid call outside R12", appsLog.PROCEDURE);
           retVal = false;
           return retVal;
         }
           
       }
       else
       {
         if (debug) appsLog.write(methodName, "not a Guest session", appsLog.STATEMENT);
         retVal = false;
         return retVal;
       }
       
     }
     catch (Exception  e ) 
     {
       // Any exception gives false; finally still logs the result.
       if (exception)  appsLog.write(methodName, e , appsLog.UNEXPECTED);
       retVal = false; 
       return retVal;
     }
     finally
     {
       if (procedure) appsLog.write(methodName, "END->"+retVal, appsLog.PROCEDURE);
     }
   }
   
}
