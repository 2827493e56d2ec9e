/*
 * Opens HTTP connections to a directory service as a proxy for the signed-in user. getAppsDN and
 * getAppsPWD call PL/SQL fnd_preference functions and cache the results in static fields that
 * every caller shares. getNickName finds the user name, either from an AppsContext environment
 * store or from the session behind the request's apps cookie. Each getConnectionForCurrentUser
 * variant checks its arguments, registers digest credentials and sends a GET with an
 * ORA_S2S_PROXY_USER header naming that user. A 200 status returns the connection, 401 throws
 * AuthenticationException and any other status throws UnexpectedHTTPStatusException.
 */
package oracle.apps.fnd.sso;

import HTTPClient.DefaultAuthHandler;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.jdbc.OracleCallableStatement;

public class ProxyUtils
{

  public final static String  RCS_ID =
"$Header: ProxyUtils.java 120.10 2008/01/04 13:32:47 devuser ship $";
  /**
   * Evaluated once when the class loads, so RCS_ID is registered under package oracle.apps.fnd.sso
   * before any method runs.
   */
  public final static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");
  
  /**
   * Cached DN shared by all callers in the JVM. Null means it has not been read yet, so the next
   * getAppsDN call queries the database.
   */
  private static String appDN;
  /**
   * Cached value from fnd_preference.eget, filled by getAppsPWD and read directly by
   * addDigestAuthorization in each connection method.
   */
  private static String appPwd;

  /**
   * Environment store key that getNickName(AppsContext) reads and main writes before connecting.
   */
  public static final String SSO_USER_NAME = "SSO_USER_NAME";

  /**
   * Returns the application DN stored in the LDAP synch preferences.
   * The value is read once and cached.
   */
  public static String getAppsDN()
  {
    
     // Only a call that finds the cache empty touches the database; every later call returns the
     // cached string without a query.
     if(appDN == null)
     {
      
     Connection sqlConn = null;
      
    // Only release the apps context afterwards if it was not already available
    boolean hasAppsCtx = false;
    WebAppsContext appsCtx = null;
    // Both branches fetch the context. hasAppsCtx records whether one already existed, so the
    // finally block releases only a context this method caused to be created.
    if (Utils.isAppsContextAvailable())
      {
        appsCtx = Utils.getAppsContext();
        hasAppsCtx = true;
      }
    else
      appsCtx = Utils.getAppsContext();
     
      OracleCallableStatement stmt = null;
      try
      {
      // The first bind is the function result; binds 2 to 4 are set below to "#INTERNAL",
      // "LDAP_SYNCH" and "USERNAME".
      String sqlGetAppDN = 
        "BEGIN :1 := fnd_preference.get(:2, :3, :4);" + "END;";
      sqlConn = Utils.getConnection();
      if (sqlConn == null) 
        throw new RuntimeException("Connection not found");
      stmt = 
        (OracleCallableStatement)sqlConn.prepareCall(sqlGetAppDN);
      // The result is read as a VARCHAR of at most 256 characters.
      stmt.registerOutParameter(1, Types.VARCHAR, 0, 256);
      stmt.setString(2, "#INTERNAL");
      stmt.setString(3, "LDAP_SYNCH");
      stmt.setString(4, "USERNAME");
      stmt.execute();
      // The stored DN is lower-cased and stripped of double quotes, so "CN=App,DC=X" with
      // surrounding quotes is cached as cn=app,dc=x.
      appDN = stmt.getString(1).toLowerCase();
      appDN = appDN.replaceAll("\"","");
    }
    catch (SQLException  se)
      {  
        // Wrapping in RuntimeException lets callers skip declaring SQLException. Because appDN
        // stays null, the next call retries the query.
        throw new RuntimeException("Exception: error while getting appPWd: " + 
                                  Utils.getExceptionStackTrace(se));
      }
      finally
      {
        // close connections close statements and release the context
        try{if (stmt != null) stmt.close();} catch (Exception ex){};
        // Releases the pooled connection through the context, not through sqlConn, and only when a
        // connection was obtained.
        if (sqlConn!=null)Utils.releaseConnection(appsCtx);
        if (hasAppsCtx == false)
            Utils.releaseAppsContext();
      }
    
    }
    
    return appDN;
  }

  /**
   * Returns the application password stored in the LDAP synch preferences.
   * The value is read once and cached.
   */
  public static String getAppsPWD()
  {
      Connection sqlConn = null;
      
      // Same read-once caching as getAppsDN; a non-null appPwd skips the whole block.
      if(appPwd == null)
      {
     
        // Only release the apps context afterwards if it was not already available
        boolean hasAppsCtx = false;
        WebAppsContext appsCtx = null;
        if (Utils.isAppsContextAvailable())
        {
          appsCtx = Utils.getAppsContext();
          hasAppsCtx = true;
        }
      else
        appsCtx = Utils.getAppsContext();
     
        OracleCallableStatement stmt = null;
          try
      {
         
        // eget takes a fifth argument, "LDAP_PWD", beyond the module, group and name used by get.
        // Its result is cached unchanged, without the lower-casing applied to the DN.
        String sqlGetAppPWD = 
          "BEGIN :1 := fnd_preference.eget(:2, :3, :4, :5); " + "END;";
        stmt = null;
        sqlConn = Utils.getConnection();
        if (sqlConn == null) 
          throw new RuntimeException("Connection not found");
      
    
      stmt = (OracleCallableStatement)sqlConn.prepareCall(sqlGetAppPWD);
      // The result is read as a VARCHAR of at most 100 characters.
      stmt.registerOutParameter(1, Types.VARCHAR, 0, 100);
      stmt.setString(2, "#INTERNAL");
      stmt.setString(3, "LDAP_SYNCH");
      stmt.setString(4, "EPWD");
      stmt.setString(5, "LDAP_PWD");
      stmt.execute();
      appPwd = stmt.getString(1);
      }
      catch (SQLException  se)
      {
        throw new RuntimeException("Exception: error while getting appPWd: " + 
                                  Utils.getExceptionStackTrace(se));
      }
      finally
      {
        
        try{if (stmt != null) stmt.close();} catch (Exception ex){};
        if (sqlConn!=null)Utils.releaseConnection(appsCtx);
        // Releases the context only when this call caused it to be created.
        if (hasAppsCtx == false)
        Utils.releaseAppsContext();
      }
      
     }
    
    return appPwd;
    }
    /**
   * Return a connection to host, port on behalf of a user.
   */
  public static HTTPConnection getConnectionForCurrentUser(HttpServletRequest request, 
                                   String host, 
                                   int port, 
                                   String realm, 
                                   String connectURL)
    throws AuthenticationException, IOException, 
           ModuleException, 
           UnexpectedHTTPStatusException
  {
    HTTPConnection con=null;
    int statusCode=-1;
    String nickname=null;
    NVPair[] nvPairs;
    // These calls also fill appDN and appPwd, which addDigestAuthorization reads directly a few
    // lines below. A database failure here surfaces as RuntimeException, not
    // IllegalStateException.
    if (getAppsDN() == null || getAppsPWD() == null)
    throw new IllegalStateException();
    // Port 0 passes this check; only negative ports are rejected.
    if (host == null || realm == null || connectURL == null || port < 0)
      throw new IllegalArgumentException();

    // Passing null turns off interactive credential prompting in HTTPClient. This is a static
    // setting, so it applies beyond this one connection.
    DefaultAuthHandler.setAuthorizationPrompter(null);
    
    con = new HTTPConnection(host, port);
    // The DN and password are answered to digest challenges from the given realm.
    con.addDigestAuthorization(realm, appDN, appPwd);

    
    nickname = getNickName(request);
    // A null name means the request has no valid session. The method then returns null without
    // sending anything, and the new connection is dropped.
    if( nickname == null ) return null;

    NVPair ph = new NVPair("ORA_S2S_PROXY_USER", nickname);
    nvPairs = new NVPair[1] ;
    nvPairs[0] = ph;
    // Set as default headers, so this request and any later request the caller makes on the
    // returned connection carry the proxy-user header.
    con.setDefaultHeaders(nvPairs);
    // This variant passes connectURL whole, while the AppsContext variants pass only its path and
    // query.
    HTTPResponse resp = con.Get(connectURL);
    statusCode = resp.getStatusCode();
    // Only an exact 200 returns the connection. For example, 302 or 403 reach the final branch as
    // UnexpectedHTTPStatusException carrying that code.
    if(statusCode == HttpURLConnection.HTTP_OK)
    {
      return con;
    }
    else if(statusCode == HttpURLConnection.HTTP_UNAUTHORIZED)
    {
      throw new AuthenticationException();
    }
    else
    {
      throw new UnexpectedHTTPStatusException(statusCode);
    }
  }
    

  /**
   * Same flow as the request-based variant, with two differences. The user comes from the
   * AppsContext environment store instead of a session cookie, and the proxy header is sent with
   * this one GET instead of as a connection default. Every step is logged through the context's
   * AppsLog.
   */
  public static HTTPConnection getConnectionForCurrentUser(AppsContext appsContext, 
                                   String host, 
                                   int port, 
                                   String realm,                                 
                                   String connectURL)
    throws AuthenticationException, IOException, 
           ModuleException, 
           UnexpectedHTTPStatusException
  {
    HTTPConnection con=null;
    int statusCode=-1;
    String nickname=null;
    NVPair[] nvPairs;
    String logFileName = 
          "oracle.apps.fnd.sso.ProxyUtils.getConnectionForCurrentUser(appsctx, host, port, realm, connectURL)" ;
    // Each write is guarded by isEnabled, so message strings such as the nickname concatenation
    // are built only when that log level is on.
    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
      ((AppsLog)appsContext.getLog()).write(logFileName, "BEGIN", AppsLog.PROCEDURE);
    if (getAppsDN() == null || getAppsPWD() == null)
    {
      if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
        ((AppsLog)appsContext.getLog()).write(logFileName, "Appdn or app pwd is null", AppsLog.STATEMENT);
      throw new IllegalStateException();
    }
    if (host == null || realm == null || connectURL == null || port < 0)
    {
      if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
        ((AppsLog)appsContext.getLog()).write(logFileName, "realm or host or port is invalid", AppsLog.STATEMENT);
      throw new IllegalArgumentException();
    }
    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
      ((AppsLog)appsContext.getLog()).write(logFileName, "Before setting authorization", AppsLog.STATEMENT);
    DefaultAuthHandler.setAuthorizationPrompter(null);
    
    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
      ((AppsLog)appsContext.getLog()).write(logFileName, "Before intializing connection", AppsLog.STATEMENT);
    con = new HTTPConnection(host, port);
    
    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
      ((AppsLog)appsContext.getLog()).write(logFileName, "Before adding digest auth ", AppsLog.STATEMENT);
    con.addDigestAuthorization(realm, appDN, appPwd);

    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
      ((AppsLog)appsContext.getLog()).write(logFileName, "Before getting nickname ", AppsLog.STATEMENT);
    // The name comes from the SSO_USER_NAME environment entry, so the caller must set it first, as
    // main does.
    nickname = getNickName(appsContext);
    
    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
       ((AppsLog)appsContext.getLog()).write(logFileName, "After getting nickname = " + nickname, AppsLog.STATEMENT);
    if( nickname == null )
    {
      if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
        ((AppsLog)appsContext.getLog()).write(logFileName, "END : nickname val is null return null", AppsLog.PROCEDURE);
        return null;
    }
    NVPair ph = new NVPair("ORA_S2S_PROXY_USER", nickname);
    nvPairs = new NVPair[1] ;
    nvPairs[0] = ph;
    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
      ((AppsLog)appsContext.getLog()).write(logFileName, "Before making HTTP get", AppsLog.STATEMENT);
    HTTPResponse resp = con.Get((new URL(connectURL)).getFile() , (NVPair[])null, nvPairs);
    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
      ((AppsLog)appsContext.getLog()).write(logFileName, "After making HTTP get", AppsLog.STATEMENT);
    statusCode = resp.getStatusCode();
    if(statusCode == HttpURLConnection.HTTP_OK)
    {
      if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
        ((AppsLog)appsContext.getLog()).write(logFileName, "END :: Connection status OK con = " + con, AppsLog.PROCEDURE);
      return con;
    }
    else if(statusCode == HttpURLConnection.HTTP_UNAUTHORIZED)
    {
      if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
        ((AppsLog)appsContext.getLog()).write(logFileName, "END :: Uauthorised con =" + con, AppsLog.PROCEDURE);
      throw new AuthenticationException();
    }
    else
    {
       if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
          ((AppsLog)appsContext.getLog()).write(logFileName, "END :: Connection status unknown con = " + con, AppsLog.PROCEDURE);
      throw new UnexpectedHTTPStatusException(statusCode);
    }
  }
  
  /**
   * Like the AppsContext variant, but it chooses http or https from connectURL. For https it
   * trusts the certificate file at certPath for this connection before the GET.
   */
  public static HTTPConnection getConnectionForCurrentUser(AppsContext appsContext, 
                                   String host, 
                                   int port, 
                                   String realm,                                 
                                   String connectURL,
                                   String certPath)
    throws AuthenticationException, IOException, 
           ModuleException, 
           UnexpectedHTTPStatusException
  {
    HTTPConnection con=null;
    int statusCode=-1;
    String nickname=null;
    NVPair[] nvPairs;
    String logFileName = 
          "oracle.apps.fnd.sso.ProxyUtils.getConnectionForCurrentUser(appsctx, host, port, realm, connectURL, certPath)" ;
    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
      ((AppsLog)appsContext.getLog()).write(logFileName, "BEGIN", AppsLog.PROCEDURE);
    if (getAppsDN() == null || getAppsPWD() == null)
    {
      if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
        ((AppsLog)appsContext.getLog()).write(logFileName, "Appdn or app pwd is null", AppsLog.STATEMENT);
      throw new IllegalStateException();
    }
    if (host == null || realm == null || connectURL == null || port < 0)
    {
      if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
        ((AppsLog)appsContext.getLog()).write(logFileName, "realm or host or port is invalid", AppsLog.STATEMENT);
      throw new IllegalArgumentException();
    }
    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
      ((AppsLog)appsContext.getLog()).write(logFileName, "Before setting authorization", AppsLog.STATEMENT);
    DefaultAuthHandler.setAuthorizationPrompter(null);
    
    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
      ((AppsLog)appsContext.getLog()).write(logFileName, "Before intializing connection", AppsLog.STATEMENT);
    con = new HTTPConnection(connectURL.startsWith("https") ? "https" : "http", host, port);
    
    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
      ((AppsLog)appsContext.getLog()).write(logFileName, "Before adding digest auth ", AppsLog.STATEMENT);
    con.addDigestAuthorization(realm, appDN, appPwd);

    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
      ((AppsLog)appsContext.getLog()).write(logFileName, "Before getting nickname ", AppsLog.STATEMENT);
    nickname = getNickName(appsContext);
    
    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
       ((AppsLog)appsContext.getLog()).write(logFileName, "After getting nickname = " + nickname, AppsLog.STATEMENT);
    
    if( nickname == null ){
      if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
        ((AppsLog)appsContext.getLog()).write(logFileName, "END : nickname val is null return null", AppsLog.PROCEDURE);
        return null;
    }
    
    NVPair ph = new NVPair("ORA_S2S_PROXY_USER", nickname);
    nvPairs = new NVPair[1] ;
    nvPairs[0] = ph;
    // The trust point is added only for https. For http URLs certPath is ignored and may be null.
    if (connectURL != null && connectURL.startsWith("https"))
    {
        if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
          ((AppsLog)appsContext.getLog()).write(logFileName, "Handling ssl", AppsLog.STATEMENT);
        // trust the certificate found at certPath for this connection
        try{   
           // Reads one X.509 certificate from certPath and adds its encoded bytes as a trust point
           // on this connection. Any failure, such as a missing file, a null certPath or an
           // unparsable certificate, is logged at EXCEPTION level and returns null. The caller
           // gets the same null as when no user name is found.
           FileInputStream fis = new FileInputStream(certPath);
           CertificateFactory cf = CertificateFactory.getInstance("X.509");
           Certificate cert = cf.generateCertificate(fis);
           con.addTrustPoint(cert.getEncoded());
        }
        catch(Exception e)
        {
          if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.EXCEPTION))
            ((AppsLog)appsContext.getLog()).write(logFileName, "Exception occured in SSL: "+e.toString(), AppsLog.EXCEPTION);
          return null;
        }
    }
    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
      ((AppsLog)appsContext.getLog()).write(logFileName, "Before making HTTP get", AppsLog.STATEMENT);
    // The request goes out only after the trust point is in place, so the TLS handshake can accept
    // the server certificate loaded above.
    HTTPResponse resp = con.Get((new URL(connectURL)).getFile() , (NVPair[])null, nvPairs);
    if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
      ((AppsLog)appsContext.getLog()).write(logFileName, "After making HTTP get", AppsLog.STATEMENT);
    statusCode = resp.getStatusCode();
    // Same status mapping as the other variants.
    if(statusCode == HttpURLConnection.HTTP_OK)
    {
      if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
        ((AppsLog)appsContext.getLog()).write(logFileName, "END :: Connection status OK con = " + con, AppsLog.PROCEDURE);
      return con;
    }
    else if(statusCode == HttpURLConnection.HTTP_UNAUTHORIZED)
    {
      if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
        ((AppsLog)appsContext.getLog()).write(logFileName, "END :: Uauthorised con =" + con, AppsLog.PROCEDURE);
      throw new AuthenticationException();
    }
    else
    {
       if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
          ((AppsLog)appsContext.getLog()).write(logFileName, "END :: Connection status unknown con = " + con, AppsLog.PROCEDURE);
      throw new UnexpectedHTTPStatusException(statusCode);
    }
  }
  
  
  
  
    
    
    // Reads the nickname from the environment store of an existing apps context.

    public static String getNickName (AppsContext appsContext)
    {
        // Returns the SSO_USER_NAME environment value, or null when it was never set.
        String logFileName = 
          "oracle.apps.fnd.sso.ProxyUtils.getNickName(AppsContext)" ;
          

        if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
          ((AppsLog)appsContext.getLog()).write(logFileName, "BEGIN", AppsLog.PROCEDURE);
        String username = null;
        if (appsContext != null)
        {
          if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
            ((AppsLog)appsContext.getLog()).write(logFileName, "Apps ctx not NULL", AppsLog.STATEMENT);
          // No database call and no session check happen here. The name is whatever value was
          // stored in the environment store.
          username = appsContext.getEnvironmentStore().getEnv(SSO_USER_NAME);
          if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
            ((AppsLog)appsContext.getLog()).write(logFileName, "Username from ENV store" + username, AppsLog.STATEMENT);
        }
        else
        {
          if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.STATEMENT))
            ((AppsLog)appsContext.getLog()).write(logFileName, "Apps ctx is NULL", AppsLog.STATEMENT);
        }
      

      if (((AppsLog)appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
            ((AppsLog)appsContext.getLog()).write(logFileName, "END :: returning "+username, AppsLog.PROCEDURE);
      return username;
    }
  
  
  /**
   * This method is used to get the nick name of the logged in user.  
   * The HttpServletRequest is needed for this method to find out the current
   * user.
   */
  public static String getNickName(HttpServletRequest request)
  {
    // Validates the apps session cookie on the request, then reads the "authUser" session
    // attribute through a database connection. It returns null when the session is not valid.
    String logFileName = 
      "oracle.apps.fnd.sso.ProxyUtils.getNickName(HttpServletRequest)" ;
      
    String nickName = null;
    boolean hasAppsCtx = false;
    WebAppsContext appsCtx = null;
    if (Utils.isAppsContextAvailable())
    {
      appsCtx = Utils.getAppsContext();
      hasAppsCtx = true;
    }
    else
      appsCtx = Utils.getAppsContext();
    Connection sqlConn = null;
    Utils.writeToLog(logFileName, "BEGIN", appsCtx);
    try
    {  
      // Only whether the cookie exists is logged, never its value.
      String cookieValue = SessionMgr.getAppsCookie(request);
      Utils.writeToLog(logFileName, 
                 "cookieValue present: " + (cookieValue != null), appsCtx);
      //validate cookie. If the session attribute is needed then context needs
      //to be returned.
      boolean validSession = appsCtx.validateSession(cookieValue);
      // A database connection is opened only for a valid session; an invalid one returns null
      // without touching the database.
      if (validSession)
      {
        sqlConn = Utils.getConnection();
        nickName = SessionMgr.getSessionAttribute(sqlConn, appsCtx, "authUser");
      }
      else
      {
        Utils.writeToLog(logFileName, 
               "No valid session validSession: " + validSession, appsCtx);
        nickName = null;
      }
    } finally
    {
       // The finally block logs the result even when validation or the attribute lookup throws,
       // and then releases whatever was acquired.
       Utils.writeToLog(logFileName, 
              "END return Value: " + nickName, appsCtx);
      // The connection is released only if one was taken, which happens only on the valid-session
      // path.
      if (sqlConn != null) Utils.releaseConnection();
      // The context is released only when it did not exist before this call, matching the
      // credential getters.
      if (hasAppsCtx == false) Utils.releaseAppsContext();
    }
    return nickName;
  }
  

   /**
    * Command-line entry point. It builds an AppsContext from the file named by the JTFDBCFILE
    * system property, stores a fixed user name in its environment store, and calls the AppsContext
    * variant. The returned connection and any exception are discarded.
    */
   public static void main(String argc[])
  {
    String host, realm, connectURL, nickName, jtfdbcFile;
    int port;
    
    try
    {
        host="proxyhost.example";
        port= 7783;
        // An empty realm passes the null check in getConnectionForCurrentUser, so the digest
        // credentials are registered for realm "".
        realm = "";
        connectURL="http://proxyhost.example:7783/oiddas/ui/oracle/ldap/das/directory/DASUserMgmtDir";
        nickName="orcladmin";
        jtfdbcFile = System.getProperty("JTFDBCFILE");
        AppsContext appsCtx = new AppsContext(jtfdbcFile);     

        // This entry must be set before the call, because getNickName(AppsContext) reads
        // SSO_USER_NAME. Without it the call would return null without sending a request.
        appsCtx.getEnvironmentStore().setEnv(SSO_USER_NAME, nickName); 
        ProxyUtils.getConnectionForCurrentUser(appsCtx,  host, port, realm, connectURL);
    }
    catch(Exception e){};
   
   }

}
