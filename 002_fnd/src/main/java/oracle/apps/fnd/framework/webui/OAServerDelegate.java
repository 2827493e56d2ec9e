/*
 * Static helpers for the web tier that run database and profile work for a request: reading
 * profile values, resolving the ICX session behind the browser cookie, reading and writing ICX
 * session attributes, creating transactions, persisting serialized session values, and raising a
 * fatal-error event. Most public entry points get a WebAppsContext through getWebAppsContext and
 * hand it back through releaseWebAppsContext in a finally block. When a request is given, one
 * context is cached per request under the "_oaSDWCtx" attribute and keeps its JDBC connection
 * until releaseCachedWebAppsContext. Database-side errors collect on the context's AOLJ error
 * stack, so each step clears that stack first and converts what is left on it into an OAException
 * afterwards.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAObjectInputStream;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAUtility;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.bali.share.util.IntegerUtils;
import oracle.jbo.Transaction;
import oracle.jbo.common.Diagnostic;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.BLOB;
import oracle.sql.CLOB;

/**
 * Every member is static, so the class holds no state of its own; shared state lives only in
 * request attributes, the HTTP session and the database.
 */
class OAServerDelegate implements OAFwkConstants
{
  public static final String RCS_ID = "$Header: OAServerDelegate.java 120.7 2009/07/30 11:56:38 builder ship $";
  /**
   * Evaluated once when the class is initialized, which registers RCS_ID with VersionInfo under
   * this package name.
   */
  public static final boolean RCS_ID_RECORDED = 
                              VersionInfo.recordClassVersion(RCS_ID,
                                                             "oracle.apps.fnd.framework.webui");
                                                             
  /**
   * Get an Application preference
   */                                                             
  static String getProfileValue(HttpServletRequest httpRequest, String name)
  {
    // Passes getSite false, so the value is resolved for the user and responsibility of the
    // request's ICX session when one can be read.
    return (getProfileValue(httpRequest, name, false));
  }

  /**
   * Get multiple Application preferences
   */                                                             
  static Properties getProfileValues(HttpServletRequest httpRequest, 
                                     Vector names)
  {
    // Passes getSite false; the result is null when no names are given or none of them resolves.
    return (getProfileValues(httpRequest, names, false));
  }

  /**
   * Get a Site preference
   */                                                             
  static String getSiteProfileValue(HttpServletRequest httpRequest, String name)
  {
    // Passes getSite true, so the plain profile store value is returned and the ICX session is
    // never consulted.
    return (getProfileValue(httpRequest, name, true));
  }

  /**
   * Get multiple Site preferences
   */                                                             
  static Properties getSiteProfileValues(HttpServletRequest httpRequest, 
                                         Vector names)
  {
    // Passes getSite true; the result follows the same null rules as getProfileValues.
    return (getProfileValues(httpRequest, names, true));
  }

  /**
   * Get preference value(s)
   *
   * @param   httpRequest
   * @param   name
   * @param   getSite   true if getting a site profile
   */                                                             
  private static String getProfileValue(HttpServletRequest httpRequest, 
                                        String name,
                                        boolean getSite)
  {
    // Stays null for a null or empty name; in that case no WebAppsContext is obtained and nothing
    // is released.
    String profile = null;

    if ((name == null) || (name.length() == 0))
    {
      // do nothing
    }
    else 
    {
      WebAppsContext webAppsContext = null;
      // The context is either the one cached on this request or a new one, and it must be matched
      // by releaseWebAppsContext, which the finally block below guarantees.
      webAppsContext = getWebAppsContext(httpRequest, OAJSPHelper.getDbcName());
      try
      {
        profile = getProfileValue(httpRequest, webAppsContext, name, getSite);

        // Profile lookups report problems on the context's error stack instead of throwing, so the
        // stack is checked once the value has been read and any error is raised as an OAException.
        OAException oaStackException = 
          OACommonUtils.processAOLJErrorStack(webAppsContext.getErrorStack());
  
        if (oaStackException != null)
        {
          throw oaStackException;
        }
      }
      finally
      {
        // Runs on success and on failure; when a request is given, the connection stays with the
        // request-cached context for later calls in the same request.
        if (webAppsContext != null)
        {
          releaseWebAppsContext(httpRequest, webAppsContext);
        }
      }
    }

    return profile;
  }

  /**
   * Get preference value(s)
   *
   * @param   httpRequest
   * @param   name
   * @param   getSite     true if getting a site profile
   */                                                             
  private static Properties getProfileValues(HttpServletRequest httpRequest, 
                                             Vector names, 
                                             boolean getSite)
  {
    Properties profileValues = null;

    if ((names == null) || (names.size() == 0))
    {
      // do nothing
    }
    else 
    {
      WebAppsContext webAppsContext = null;
      webAppsContext = getWebAppsContext(httpRequest, OAJSPHelper.getDbcName());

      try
      {
        // One context serves every lookup, and the error stack is checked only after the loop, so
        // an error from any name surfaces once all names have been tried.
        int  numProfiles = names.size();
        for (int i = 0; i < numProfiles; i++)
        {
          String profileName = (String)names.elementAt(i);
          if (profileName != null)
          {
            String profile = getProfileValue(httpRequest, 
                                             webAppsContext, 
                                             profileName, 
                                             getSite);
  
            // Properties extends Hashtable, which rejects null values, so unresolved names are
            // skipped; the map is created lazily. For example, names [A, null, B] where A resolves
            // to "x" and B to null give {A=x}; if none resolve, null is returned.
            if (profile != null)
            {
              if (profileValues == null)
                profileValues = new Properties();
  
              profileValues.put(profileName, profile);
            }
          }
        }
  
        OAException oaStackException = 
          OACommonUtils.processAOLJErrorStack(webAppsContext.getErrorStack());

        if (oaStackException != null)
        {
          throw oaStackException;
        }
      }
      finally
      {
        if (webAppsContext != null)
        {
          releaseWebAppsContext(httpRequest, webAppsContext);
        }
      }
    }

    return profileValues;
  }

  /**
   * Get preference value(s)
   *
   * @param   httpRequest
   * @param   name
   * @param   getSite     true if getting a site profile
   */                                                             
  private static String getProfileValue(HttpServletRequest httpRequest, 
                                        AppsContext appsContext, 
                                        String name, 
                                        boolean getSite)
  {
    String profile = null;

    // A site lookup reads the store directly; otherwise the user and responsibility IDs come from
    // the ICX_SESSIONS row that matches the request's cookie.
    if (getSite)
    {
      profile = appsContext.getProfileStore().getProfile(name);
    }
    else 
    {
      HashMap icxContext = getIcxSessionContext(httpRequest, appsContext);
      if (icxContext == null)
      {
        profile = appsContext.getProfileStore().getProfile(name);
      }
      else 
      {
        // getIcxSessionContext stores "" for IDs it could not read, and each "" is turned into
        // null here before the call. For example, USER_ID "1001" with empty responsibility IDs
        // gives getSpecificProfile(name, "1001", null, null).
        String userIdString = (String)icxContext.get("USER_ID");
        String applicationRespApplIdString = 
                 (String)icxContext.get("RESP_APPL_ID");
        String applicationRespIdString = (String)icxContext.get("RESP_ID");
        profile = appsContext.getProfileStore().getSpecificProfile(name,
                                                                   userIdString.length() == 0 ? null : userIdString,
                                                                   applicationRespApplIdString.length() == 0 ? null : applicationRespApplIdString,
                                                                   applicationRespIdString.length() == 0 ? null : applicationRespIdString);
      }
    }

    return profile;
  }

  /**
   * Get the application pool related properties from the profile values.
   */                                                             
  static Properties getApplicationPoolProfileValues(HttpServletRequest httpRequest, 
                                                    Properties props)
  {
    // The given Properties is filled in place and returned, so existing keys with the same names
    // are overwritten.
    if (props == null) props = new Properties();

    WebAppsContext webAppsContext = null;
    webAppsContext = getWebAppsContext(httpRequest, OAJSPHelper.getDbcName());

    try
    {
      // Each pool setting follows the same pattern: read the profile and substitute a fixed
      // default when it is null or empty. For example, an unset AMPOOL_MONITOR_SLEEP_INTERVAL
      // yields "300000" under jbo.ampool.monitorsleepinterval.
      String value = 
             webAppsContext.getProfileStore().getProfile("AMPOOL_MONITOR_SLEEP_INTERVAL");
      if (value == null || value.length() == 0) value = "300000";
      props.put("jbo.ampool.monitorsleepinterval", value);

      value = webAppsContext.getProfileStore().getProfile("AMPOOL_MIN_AVAIL_SIZE");
      if (value == null || value.length() == 0) value = "0";
      props.put("jbo.ampool.minavailablesize", value);

      value = webAppsContext.getProfileStore().getProfile("AMPOOL_MAX_AVAIL_SIZE");
      if (value == null || value.length() == 0) value = "10";
      props.put("jbo.ampool.maxavailablesize", value);

      value = webAppsContext.getProfileStore().getProfile("AMPOOL_MAX_INACTIVE_AGE");
      if (value == null || value.length() == 0) value = "180000";
      props.put("jbo.ampool.maxinactiveage", value);

      value = webAppsContext.getProfileStore().getProfile("AMPOOL_RECYCLE_THRESHOLD");
      if (value == null || value.length() == 0) value = "10";
      props.put("jbo.recyclethreshold", value);

      value = 
        webAppsContext.getProfileStore().getProfile("AMPOOL_CONNECTION_POOL_ENABLED");      
      if (value == null || value.length() == 0) value = "N";
      // Only the exact string "Y" maps to "true"; "N", "y", or any other value maps to "false".
      props.put("jbo.doconnectionpooling", "Y".equals(value) ? "true" : "false");

      OAException oaStackException = 
        OACommonUtils.processAOLJErrorStack(webAppsContext.getErrorStack());

      if (oaStackException != null)
      {
        throw oaStackException;
      }
    }
    finally
    {
      if (webAppsContext != null)
      {
        releaseWebAppsContext(httpRequest, webAppsContext);
      }
    }

    return props;
  }

  /**
   * Obtain ICX Session ID, User ID, Responsibility Application ID, 
   * Responsibility Id and Security Group Id for the specified request.
   */
  static HashMap getIcxSessionContext(HttpServletRequest httpRequest, 
                                      AppsContext webAppsContext)
  {
    // Look at the session binding listener.
    HttpSession httpSession = httpRequest.getSession(true);
    // The encrypted cookie is taken from the session binding listener when the session has one,
    // and from the request otherwise.
    OAHttpSessionBindingListener sessionBindingListener = 
        OAHttpSessionManager.getSessionBindingListener(httpSession);
    String encryptedIcxCookie = 
        (sessionBindingListener != null) ?
          sessionBindingListener.getIcxCookie() :
          OAJSPHelper.getIcxCookie(httpRequest);
    
    // Cleared first so that the check after getJDBCConnection reports only errors raised by that
    // call.
    webAppsContext.getErrorStack().clear();

    // First try to establish a database connection, to get
    // the ICX session from the database.
    Connection conn = null;
    OraclePreparedStatement stmt = null;
    ResultSet rset = null;

    try
    {
      conn = (Connection)webAppsContext.getJDBCConnection();

      OAException oaException = 
        OACommonUtils.processAOLJErrorStack(webAppsContext.getErrorStack());
      if (oaException != null)
      {
        throw oaException;
      }

      if (conn == null)
      {
        throw new OAException("Failed to establish the database connection.");
      }

      // -1 marks "not read": if no ICX_SESSIONS row matches, every ID stays -1 and is turned into
      // a value below.
      int sessionId = -1;
      int userId = -1;
      int respApplId = -1;
      int respId = -1;
      int securityGroupid = -1;


      String sql = "SELECT SESSION_ID, USER_ID, RESPONSIBILITY_ID, " +
                   "RESPONSIBILITY_APPLICATION_ID, SECURITY_GROUP_ID " +
                   "FROM ICX_SESSIONS WHERE XSID = :1";
      stmt = (OraclePreparedStatement)conn.prepareStatement(sql);
      // Declaring column types before execution fixes the fetch types for Oracle JDBC. Escape
      // processing is off because the SQL has no JDBC escape syntax.
      stmt.defineColumnType(1, Types.NUMERIC);
      stmt.defineColumnType(2, Types.INTEGER);
      stmt.defineColumnType(3, Types.NUMERIC);
      stmt.defineColumnType(4, Types.NUMERIC);
      stmt.defineColumnType(5, Types.NUMERIC);
      stmt.setEscapeProcessing(false);
      stmt.setString(1, encryptedIcxCookie);
      rset = stmt.executeQuery();
      // Only the first matching row is read; any further rows for the same XSID are ignored.
      if (rset != null && rset.next ())
      {
        sessionId = rset.getBigDecimal(1, 0).intValue();
        userId = rset.getInt(2);

        BigDecimal temp = rset.getBigDecimal(3, 0);
        // getBigDecimal returns null for SQL NULL, so wasNull is tested before intValue is called;
        // a NULL responsibility becomes -1.
        respId = rset.wasNull() ? -1 : temp.intValue();

        BigDecimal temp2 = rset.getBigDecimal(4, 0);
        respApplId = rset.wasNull() ? -1 : temp2.intValue();

        BigDecimal temp3 = rset.getBigDecimal(5, 0);
        securityGroupid = rset.wasNull() ? -1 : temp3.intValue();
      }

      // ICX_SESSION_ID is always the string form of the int, giving "-1" when no row matched; the
      // other four entries are "" when the ID was not read or was NULL.
      HashMap icxContext = new HashMap(13);
      icxContext.put("ICX_SESSION_ID", String.valueOf(sessionId));
      icxContext.put("USER_ID", userId == -1 ? "" : String.valueOf(userId));
      icxContext.put("RESP_ID", respId == -1 ? "" : String.valueOf(respId));
      icxContext.put("RESP_APPL_ID", respApplId == -1 ? "" : String.valueOf(respApplId));
      icxContext.put("SECURITY_GROUP_ID", securityGroupid == -1 ? "" : String.valueOf(securityGroupid));
      return icxContext;
    }
    catch (Exception sqlException)
    {
      // Every exception is wrapped, including the OAException thrown above for a failed
      // connection.
      throw OAException.wrapperException(sqlException);
    }
    finally
    {
      // Only the result set and statement are closed; the connection belongs to the WebAppsContext
      // and is left open.
      try
      {
        if (rset != null)
        {
          rset.close();
        }
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (Exception sqlExc)
      {
        throw OAException.wrapperException(sqlExc);
      }
    }
  }

  /**
   * Set the language code in the current session based on the 
   * language_code parameter in the request, if any.
   */
  static void setNLSContext(HttpServletRequest httpRequest, 
                            OAApplicationModule rootAM)
  {
    // The request's language_code parameter decides whether the root application module's NLS
    // settings are changed.
    String newUriLangCode = getLanguageCodeParameter(httpRequest);

    OADBTransactionImpl txn = (OADBTransactionImpl)rootAM.getOADBTransaction();

    // Get the AppsContext from the root application module.
    AppsContext nlsAppsContext = 
                ((OADBTransactionImpl)rootAM.getOADBTransaction()).getAppsContext();

    String currentAppsLangCode = nlsAppsContext.getCurrLangCode();

    // Map the language code in the request to an Oracle language.
    String newLangTerritory = NLSMapper.getLanguage(13, 10, newUriLangCode);

    if (Diagnostic.isOn())
    {
      Diagnostic.println("New Language Code = " + newUriLangCode);
      Diagnostic.println("Current Language Code = " + currentAppsLangCode);
    }

    // Change the NLS Context if there is a change in the language parameter
    // on the request and if the requested language can be mapped to an 
    // Oracle language.
    if (newUriLangCode != null && 
        !newUriLangCode.equals(currentAppsLangCode) &&
        newLangTerritory != null)
    {
      nlsAppsContext.getErrorStack().clear();

      EnvironmentStore envStore = nlsAppsContext.getEnvStore();

      // Only the language is replaced; the territory, date format, numeric characters, date
      // language and sort are re-read from the environment store and passed back unchanged.
      txn.updateNLSContext(newLangTerritory,
                           envStore.getEnv("NLS_TERRITORY"),
                           envStore.getEnv("NLS_DATE_FORMAT"),
                           envStore.getEnv("NLS_NUMERIC_CHARACTERS"),
                           envStore.getEnv("NLS_DATE_LANGUAGE"),
                           envStore.getEnv("NLS_SORT"));
    }
  }
  
  /**
   * Return the language_code parameter in the current request, if any.
   * If there are several values, the first or the last one is returned,
   * whichever appears later in the request URL.
   */
  private static String getLanguageCodeParameter(HttpServletRequest httpRequest)
  {
    // For example, a URL ending "?language_code=US&language_code=D" yields values [US, D];
    // "language_code=US" is found before "language_code=D", so fzIndex < lzIndex and "D" is
    // returned.
    String [] icoValues = httpRequest.getParameterValues("language_code");
    if (icoValues == null)
    {
      return null;
    }
    
    int numValues = icoValues.length;
    if (numValues == 0)
    {
      return null;
    }
  
    // A single value needs no position check.
    if (numValues == 1)
    {
      return icoValues[0];
    }
    
    String fz = icoValues[0];
    String lz = icoValues[numValues - 1];
    
    String urlPath = httpRequest.getRequestURI();
    String queryString = OAJSPHelper.getRealQueryString(httpRequest);

    // The URL is rebuilt from the URI and the real query string. If neither "language_code=" pair
    // is found in it, both indexes are -1 and the first value is returned.
    String checkUrl = (queryString == null) ? 
                        urlPath : urlPath + '?' + queryString;
    int fzIndex = checkUrl.indexOf("language_code=" + fz);
    int lzIndex = checkUrl.indexOf("language_code=" + lz);
    
    // Equal indexes, which happen when the first and last values are the same, also return the
    // first value.
    if (fzIndex < lzIndex)
      return lz;
    else
      return fz;
  }

  /**
   * Get the ICX Cookie Name for storing a cookie on the client browser.
   * Uses the session cookie name of the context, or the DBC file short
   * name if none is set.
   */
  static String getIcxCookieName(HttpServletRequest httpRequest, 
                                 String dbcFileName)
  {
    // The context comes from the request cache or is created and cached; it is not released here,
    // so with a request it stays until releaseCachedWebAppsContext.
    WebAppsContext webAppsContext = 
                   getWebAppsContext(httpRequest, dbcFileName);
    String cookieName = webAppsContext.getSessionCookieName();

    // If cookie name is not set in context, use the DBC short name.
    return (cookieName == null ? getDbcShortName(dbcFileName) : cookieName);
  }

  /**
   * Derive the ICX cookie name from the DBC file name.
   * Returns the file name without directory and ".dbc" extension.
   */
  private static String getDbcShortName(String dfName)
  {
    String value = null;

    // e.g., $FND_TOP/secure/CTX_${CONTEXT_NAME}.dbc
    if (dfName != null && dfName.length() > 0)
    {
      // For example, with separator "/", "/u01/secure/CTX_X.dbc" gives sIndex just past the last
      // "/" and eIndex equal to the length minus 4, so the result is "CTX_X". A name without a
      // separator starts at 0, and a name without ".dbc" is kept whole.
      int sIndex = dfName.lastIndexOf(File.separator);
      sIndex = (sIndex == -1) ? 0 : ++sIndex;
      int eIndex = dfName.length();
      if (dfName.endsWith(".dbc"))
      {
        eIndex = eIndex - ".dbc".length();
      }
      value = dfName.substring(sIndex, eIndex);
    }

    return value;
  }

  /**
   * Decrypt the encrypted ICX cookie to a session ID.
   *
   * @param   encryptedIcxCookie  - Encypted ICX cookie from request
   * @param   httpRequest         - current request
   */
  static int decryptIcxCookie(String encryptedIcxCookie, 
                              HttpServletRequest httpRequest)
  {
    // A null cookie returns -1 without touching the session or the database.
    if (encryptedIcxCookie == null)
    {
      return -1;
    }

    int icxSessionID = -1;

    HttpSession httpSession = httpRequest.getSession(true);

    Object sessionLockObject = null;
    // The lock object is fetched while holding the session's monitor so that concurrent requests
    // on one session get the same object. Holding that lock while decrypting means only the first
    // request queries the database, and the others find the cached ID.
    synchronized (httpSession)
    {
      sessionLockObject = OAHttpSessionManager.getSessionLock(httpSession);
    }
    
    synchronized (sessionLockObject)
    {
      // First check for a cached decrypted ICX session id in HttpSession.
      icxSessionID = 
              OAHttpSessionManager.getCachedDecryptedIcxSessionId(httpSession);
      // -1 from the cache means nothing has been cached yet.
      if (icxSessionID != -1)
      {
        return icxSessionID;
      }

      WebAppsContext webAppsContext = 
                  getWebAppsContext(httpRequest, OAJSPHelper.getDbcName());
      Connection conn = null;
      OracleCallableStatement callStmt = null;
      try
      {
        conn = (Connection)webAppsContext.getJDBCConnection();
        OAException oaException = 
          OACommonUtils.processAOLJErrorStack(webAppsContext.getErrorStack());
        if (oaException != null)
        {
          throw oaException;
        }
  
        if (conn == null)
        {
          throw new OAException("Failed to establish the database connection.");
        }
  
        // The PL/SQL function converts the XSID into the numeric ICX session ID, which is returned
        // through out parameter 1.
        String callStmtSql = "begin :1 := fnd_session_utilities.xsid_to_sessionid(:2); end;";
        callStmt = (OracleCallableStatement)conn.prepareCall(callStmtSql);
        callStmt.setEscapeProcessing(false);
        callStmt.setString(2, encryptedIcxCookie);
        callStmt.registerOutParameter(1, Types.INTEGER);
  
        if (Diagnostic.isOn())
        {
          Diagnostic.println("decryptIcxCookie: SQL - " + callStmtSql);
          // Only a placeholder is logged for the bind value, so the cookie itself never reaches
          // the diagnostic output.
          Diagnostic.println(":2 = <XSID>");
        }
        callStmt.execute ();
  
        icxSessionID = callStmt.getInt(1);
        // A NULL result becomes -1 and is not cached, so later calls ask the database again; a
        // real ID is cached in the HttpSession for later requests on that session.
        if (callStmt.wasNull())
        {
          icxSessionID = -1;
        }
        else 
        {
          OAHttpSessionManager.cacheDecryptedIcxSessionId(httpSession, icxSessionID);
        }
      }
      catch (Exception sqlException)
      {
        throw OAException.wrapperException(sqlException);
      }
      finally
      {
        // The context is released whether or not closing the statement fails, and a close failure
        // is wrapped after the release.
        try
        {
          if (callStmt != null)
          {
            callStmt.close();
          }
        }
        catch (Exception sqlExc)
        {
          releaseWebAppsContext(httpRequest, webAppsContext);
          throw OAException.wrapperException(sqlExc);
        }
  
        // Always release the WebAppsContext
        releaseWebAppsContext(httpRequest, webAppsContext);
      }
    }

    return icxSessionID;
  }                              

  // Wrapper for ICX:SESSION attribute methods currently using a separate connection.
  static void setIcxSessionAttribute(OAApplicationModule am, 
                                     String name, 
                                     String value,
                                     boolean postTxnChange)
  {
    // Returns quietly when there is no AM, the transaction is not an OADBTransactionImpl, or
    // (below) no ICX session is current; a context that is not a WebAppsContext throws instead.
    if (am == null) return;

    Transaction transaction = am.getTransaction();
    if (transaction instanceof OADBTransactionImpl == false) return;
    OADBTransactionImpl txn = (OADBTransactionImpl)transaction;

    AppsContext appsContext = txn.getAppsContext();
    if ((appsContext instanceof WebAppsContext) == false)
    {
      throw new OAException("FND", "FND_ILLEGAL_APPS_CONTEXT");
    }
    WebAppsContext webAppsContext = (WebAppsContext)appsContext;

    webAppsContext.getErrorStack().clear();
    int icxSessionID = webAppsContext.getCurrentSessionId();
    // -1 means the context has no current ICX session, so there is nothing to attach the attribute
    // to.
    if (icxSessionID == -1) return;

if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
{
txn.writeDiagnostics("oracle.apps.fnd.framework.webui.OAServerDelegate", "setIcxSessionAttribute: name = " + name + ", value = " + value + ", session ID = " + icxSessionID, OAFwkConstants.STATEMENT);
}

    Connection conn = null;
    OracleCallableStatement stmt = null;

    try
    {
      // Use a separate connection to execute the PUTSESSIONATTRIBUTEVALUE call
      String componentName = "OAServerDelegate.icxSessionAttribute";
      // The extra connection is requested under a fixed component name plus the session ID as an
      // int, and it is handed back through releaseExtraJDBCConnection in the finally block.
      int regionID = webAppsContext.getSessionIdAsInt();
      conn = (Connection)webAppsContext.getExtraJDBCConnection(componentName,
                                                               regionID);

      OAException oaException = 
        OACommonUtils.processAOLJErrorStack(webAppsContext.getErrorStack());
      if (oaException != null)
      {
        throw oaException;
      }

      if (conn == null)
      {
        throw new OAException("Failed to establish the database connection.");
      }

      // Binds name, value and ICX session ID in that order to the three procedure parameters.
      stmt = 
        (OracleCallableStatement)conn.prepareCall("begin fnd_session_management.PUTSESSIONATTRIBUTEVALUE(:1,:2,:3); end;");
      stmt.setString(1, name);
      stmt.setString(2, value);
      stmt.setInt(3, icxSessionID);
      stmt.execute();
    }
    catch (Exception sqlException)
    {
      throw OAException.wrapperException(sqlException);
    }
    finally
    {
      try
      {
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (Exception sqlExc)
      {
        if (conn != null) webAppsContext.releaseExtraJDBCConnection(conn);
        throw OAException.wrapperException(sqlExc);
      }

      // The connection is released before the error stack is checked, so it is returned even when
      // the final check throws.
      if (conn != null) webAppsContext.releaseExtraJDBCConnection(conn);
      OAException oaException = 
        OACommonUtils.processAOLJErrorStack(webAppsContext.getErrorStack());
      if (oaException != null)
      {
        throw oaException;
      }
    }
  }


  /**
   * Follows the same sequence as setIcxSessionAttribute, with the same quiet returns, but calls
   * CLEARSESSIONATTRIBUTEVALUE with only the name and session ID.
   */
  static void clearIcxSessionAttribute(OAApplicationModule am, 
                                       String name, 
                                       boolean postTxnChange)
  {
    if (am == null) return;

    Transaction transaction = am.getTransaction();
    if (transaction instanceof OADBTransactionImpl == false) return;
    OADBTransactionImpl txn = (OADBTransactionImpl)transaction;

    AppsContext appsContext = txn.getAppsContext();
    if ((appsContext instanceof WebAppsContext) == false)
    {
      throw new OAException("FND", "FND_ILLEGAL_APPS_CONTEXT");
    }
    WebAppsContext webAppsContext = (WebAppsContext)appsContext;

    webAppsContext.getErrorStack().clear();
    int icxSessionID = webAppsContext.getCurrentSessionId();
    if (icxSessionID == -1) return;
if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
{
txn.writeDiagnostics("oracle.apps.fnd.framework.webui.OAServerDelegate", "clearIcxSessionAttribute: name = " + name + ", session ID = " + icxSessionID, OAFwkConstants.STATEMENT);
}

    Connection conn = null;
    OracleCallableStatement stmt = null;

    try
    {
      // Use a separate connection to execute the CLEARSESSIONATTRIBUTEVALUE call
      String componentName = "OAServerDelegate.icxSessionAttribute";
      int regionID = webAppsContext.getSessionIdAsInt();
      conn = (Connection)webAppsContext.getExtraJDBCConnection(componentName,
                                                               regionID);

      OAException oaException = 
        OACommonUtils.processAOLJErrorStack(webAppsContext.getErrorStack());
      if (oaException != null)
      {
        throw oaException;
      }

      if (conn == null)
      {
        throw new OAException("Failed to establish the database connection.");
      }

      // Binds name then ICX session ID; the connection is released in finally before the error
      // stack is checked.
      stmt = (OracleCallableStatement)conn.prepareCall("begin fnd_session_management.CLEARSESSIONATTRIBUTEVALUE(:1,:2); end;");
      stmt.setString(1, name);
      stmt.setInt(2, icxSessionID);
      stmt.execute();
    }
    catch (Exception sqlException)
    {
      throw OAException.wrapperException(sqlException);
    }
    finally
    {
      try
      {
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (Exception sqlExc)
      {
        if (conn != null) webAppsContext.releaseExtraJDBCConnection(conn);
        throw OAException.wrapperException(sqlExc);
      }

      if (conn != null) webAppsContext.releaseExtraJDBCConnection(conn);
      OAException oaException = 
        OACommonUtils.processAOLJErrorStack(webAppsContext.getErrorStack());
      if (oaException != null)
      {
        throw oaException;
      }
    }
  }


  /**
   * Reads through the context's own getSessionAttribute rather than an extra connection. Returns
   * null for a null AM, a non-OADBTransactionImpl transaction, or no current ICX session.
   */
  static String getIcxSessionAttribute(OAApplicationModule am, String name)
  {
    if (am == null) return null;

    Transaction transaction = am.getTransaction();
    if (transaction instanceof OADBTransactionImpl == false) return null;
    OADBTransactionImpl txn = (OADBTransactionImpl)transaction;

    AppsContext appsContext = txn.getAppsContext();
    if ((appsContext instanceof WebAppsContext) == false)
    {
      throw new OAException("FND", "FND_ILLEGAL_APPS_CONTEXT");
    }
    WebAppsContext webAppsContext = (WebAppsContext)appsContext;

    String value = null;

    webAppsContext.getErrorStack().clear();
    int icxSessionID = webAppsContext.getCurrentSessionId();
    if (icxSessionID == -1) return null;

if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
{
txn.writeDiagnostics("oracle.apps.fnd.framework.webui.OAServerDelegate", "getIcxSessionAttribute: name = " + name + ", session ID = " + icxSessionID, OAFwkConstants.STATEMENT);
}

    try
    {
      // Cleared again right before the read so that only errors raised by getSessionAttribute are
      // turned into an exception.
      webAppsContext.getErrorStack().clear();
      value = 
        webAppsContext.getSessionAttribute(name, icxSessionID);
      OAException oaException = 
        OACommonUtils.processAOLJErrorStack(webAppsContext.getErrorStack());
      if (oaException != null)
      {
        throw oaException;
      }
    }
    catch (Exception sqlException)
    {
      // Any exception, including the OAException thrown just above, is passed through
      // OAException.wrapperException.
      throw OAException.wrapperException(sqlException);
    }
  
    return value;
  }

  // wrapper for call to technology store 
  static String createTransaction(HttpServletRequest httpRequest, 
                                  String xsid)
  {
    // Owns the context it obtains: it releases it in the catch before rethrowing, and again after
    // a normal return.
    String transid = null;

    WebAppsContext webAppsContext = 
      getWebAppsContext(httpRequest, OAJSPHelper.getDbcName());

    try
    {
      transid = createTransaction(httpRequest, xsid, webAppsContext);
    }
    catch (Exception exc)
    {
      // release the context
      releaseWebAppsContext(httpRequest, webAppsContext);
      // rethrow the exception
      throw OAException.wrapperException(exc);
    }

    releaseWebAppsContext(httpRequest, webAppsContext);
    return transid;
  }

  /**
   * Uses the caller's context and never releases it; the caller stays responsible for
   * releaseWebAppsContext.
   */
  static String createTransaction(HttpServletRequest httpRequest, 
                                  String xsid,
                                  WebAppsContext wac)
  {
    String transid = null;

    // Get results from a PL/SQL unit
    wac.getErrorStack().clear();
    Connection conn = (Connection)wac.getJDBCConnection();
    OAException oaException = OACommonUtils.processAOLJErrorStack(wac.getErrorStack());
    if (oaException != null)
    {
      throw oaException;
    }
  
    if (conn == null)
    {
      throw new OAException("Failed to establish the database connection.");
    }

    // One anonymous block converts the XSID into the session ID, creates the transaction for that
    // session, and returns the new transaction ID through out parameter 2.
    String callStmtSql = 
      "declare " + 
      "session_id number; " + 
      "transaction_id number; " + 
      "begin " + 
      "  session_id := FND_SESSION_UTILITIES.XSID_to_SessionID(:1); " + 
      "  transaction_id := FND_SESSION_MANAGEMENT.createTransaction(session_id); " + 
      "  :2 := transaction_id; " + 
      "end; ";
    CallableStatement callStmt = null;
    OracleCallableStatement ocallStmt = null;

    try
    {

    callStmt = conn.prepareCall(callStmtSql);
    callStmt.setString(1, xsid);
    ocallStmt = (OracleCallableStatement)callStmt;
    // The out parameter is registered as VARCHAR with a maximum length of 40, so the transaction
    // ID is read back as a string.
    ocallStmt.registerOutParameter(2, Types.VARCHAR, 0, 40);

    callStmt.execute();
    transid = callStmt.getString(2);
    callStmt.close();
    }
    catch (Exception exc)
    {
      throw OAException.wrapperException(exc);
    }

    // Checked again after execution because the PL/SQL work can leave errors on the stack without
    // throwing.
    oaException = OACommonUtils.processAOLJErrorStack(wac.getErrorStack());
    if (oaException != null)
    {
      throw oaException;
    }

    return transid;

  }


  /**
   * Read the serialized session values of the ICX session if the stored
   * object version number is newer than the given one.
   * Returns the object version number and the session values (or null).
   */
  static Object[] readSessionValues(HttpServletRequest httpRequest, 
                                    int icxSessionID, 
                                    int objectVersionNumber,
                                    String dbcName)
  {
    // Slot 0 holds the version as an Integer and slot 1 holds the Hashtable, or null when nothing
    // newer is stored.
    Object[] returnValues = new Object[2];
    // -1 means no ICX session: the given version is echoed back with null values and the database
    // is not touched.
    if (icxSessionID == -1)
    {
      returnValues[0] = IntegerUtils.getInteger(objectVersionNumber);
      returnValues[1] = null;
      return returnValues;
    }

    WebAppsContext webAppsContext = getWebAppsContext(httpRequest, dbcName);
    Connection conn = null;
    OraclePreparedStatement pstmt = null;
    OraclePreparedStatement pstmtDeleteSessionValues = null;
    OraclePreparedStatement stmt = null;
    ResultSet rset = null;
    InputStream blobData = null;
    OAObjectInputStream vis = null;
    Hashtable sessionValues = null;
    int jboVersion = objectVersionNumber;

    try
    {
      conn = (Connection)webAppsContext.getJDBCConnection();
      OAException oaException = 
        OACommonUtils.processAOLJErrorStack(webAppsContext.getErrorStack());
      if (oaException != null)
      {
        throw oaException;
      }

      if (conn == null)
      {
        throw new OAException("Failed to establish the database connection.");
      }
      // Auto-commit is off so that the rollback in the SQLException handler has an effect on this
      // connection.
      conn.setAutoCommit(false);

      // A row is returned only when its version is newer than the caller's, and a NULL stored
      // version counts as 1. For example, a caller holding 2 gets the row back when 3 is stored
      // but no row when 2 is stored, and then receives [2, null].
      String sql = "select session_value, object_version_number from FND_SESSION_VALUES where icx_session_id = :1 and nvl(object_version_number, 1) > :2";
      pstmt= (OraclePreparedStatement)conn.prepareStatement(sql);
      pstmt.defineColumnType(1, Types.BLOB);
      pstmt.defineColumnType(2, Types.NUMERIC);
      pstmt.setEscapeProcessing(false);
      pstmt.setInt(1, icxSessionID);
      pstmt.setInt(2, objectVersionNumber);

      if (Diagnostic.isOn())
      {
        Diagnostic.println("readSessionValues: SQL - " + sql);
        Diagnostic.println(":1 = " + icxSessionID);
        Diagnostic.println(":2 = " + objectVersionNumber);
      }

      rset = pstmt.executeQuery();
      if (rset != null && rset.next ())
      {
        BLOB blob = (BLOB)rset.getObject(1);
        blobData = blob.getBinaryStream();
        BigDecimal temp = rset.getBigDecimal(2, 0);
        // A NULL version is read as 1, matching the nvl in the WHERE clause.
        jboVersion = rset.wasNull() ? 1 : temp.intValue();
      }

      // blobData is still null when no newer row was found, so sessionValues stays null and
      // jboVersion keeps the caller's number.
      if (blobData != null)
      {
        // special object input stream that restores the session context
        vis = new OAObjectInputStream(blobData);
        sessionValues = (Hashtable)vis.readObject();
      }
    }
    catch (SQLException sqlException)
    {
      // Only SQL failures trigger a rollback; other failures, such as deserialization errors, are
      // wrapped without one.
      try
      {
        if (conn != null) conn.rollback();
      }
      catch (SQLException sqlException1)
      {
        throw OAException.wrapperException(sqlException1);
      }

      throw OAException.wrapperException(sqlException);
    }
    catch (Exception exc)
    {
      throw OAException.wrapperException(exc);
    }
    finally
    {
      // Streams are closed before the result set and statements. IOException from closing is
      // ignored, while any other failure releases the context first and is then wrapped.
      try
      {
        if (vis != null)
        {
          vis.close();
        }
        if (blobData != null)
        {
          blobData.close();
        }
        if (rset != null)
        {
          rset.close();
        }
        if (pstmt != null)
        {
          pstmt.close();
        }
        if (pstmtDeleteSessionValues != null)
        {
          pstmtDeleteSessionValues.close();
        }
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (IOException ioEx)
      {
        // ignored
      }
      catch (Exception sqlExc)
      {
        releaseWebAppsContext(httpRequest, webAppsContext);
        throw OAException.wrapperException(sqlExc);
      }
      // Always release the WebAppsContext
      releaseWebAppsContext(httpRequest, webAppsContext);
    }

    // jboVersion is the stored version when a newer row was read, and the caller's version
    // otherwise.
    returnValues[0] = IntegerUtils.getInteger(jboVersion);
    returnValues[1] = sessionValues;
    return returnValues;
  }

  /**
   * Replace the serialized session values of the ICX session and return
   * the new object version number. Nothing is written if the row is locked
   * by another session, holds a newer version, or the ICX session is gone.
   */
  static int writeSessionValues(HttpServletRequest httpRequest, 
                                int icxSessionID, 
                                Hashtable sessionValues, 
                                int objectVersionNumber,
                                String dbcName)
  {
    // -1 means no ICX session: nothing is written and the caller's version is returned unchanged.
    if (icxSessionID == -1)
    {
      return objectVersionNumber;
    }


    WebAppsContext webAppsContext = getWebAppsContext(httpRequest, 
                                                      dbcName);
    Connection conn = null;
    OraclePreparedStatement pstmtIsLocked = null;
    OraclePreparedStatement pstmtUserClause = null;
    OraclePreparedStatement pstmtDeleteSessionValues = null;
    OracleCallableStatement stmtAddSessionValue = null;
    OraclePreparedStatement pstmtGetLocator = null;
    ResultSet rsetIsLocked = null;
    ResultSet rsetUserClause = null;
    boolean rowLocked = false;

    try
    {
      conn = (Connection)webAppsContext.getJDBCConnection();
      OAException oaException = 
        OACommonUtils.processAOLJErrorStack(webAppsContext.getErrorStack());
      if (oaException != null)
      {
        throw oaException;
      }

      if (conn == null)
      {
        throw new OAException("Failed to establish the database connection.");
      }
      // set auto commit off so delete and insert are part of same unit
      conn.setAutoCommit(false);
      
      // Stays -1 when no FND_SESSION_VALUES row exists for the session, which skips the delete
      // below.
      int lockedOVN = -1;
      try 
      {
        // lock the row without waiting for it
        String sql3 = "select object_version_number from FND_SESSION_VALUES where icx_session_id = :1 for update nowait";
        pstmtIsLocked = (OraclePreparedStatement)conn.prepareStatement(sql3);
        pstmtIsLocked.defineColumnType(1, Types.NUMERIC);
        pstmtIsLocked.setEscapeProcessing(false);
        pstmtIsLocked.setInt(1, icxSessionID);
        if (Diagnostic.isOn())
        {
          Diagnostic.println("writeSessionValues: SQL - " + sql3);
          Diagnostic.println(":1 = " + icxSessionID);
        }
        rsetIsLocked = pstmtIsLocked.executeQuery();
        if (rsetIsLocked != null && rsetIsLocked.next ()) 
        {
          rowLocked = true;
          BigDecimal temp0 = rsetIsLocked.getBigDecimal(1, 0);
          // A NULL stored version counts as 1, as in readSessionValues.
          lockedOVN = rsetIsLocked.wasNull() ? 1 : temp0.intValue();
        } 
      } 
      catch(SQLException sqlException) 
      {
        // ORA-00054: the row is locked by another session, ignore the write
        if(sqlException.getErrorCode() == 54)
        {
          // Returning the caller's own version number tells the caller that nothing was written.
          return objectVersionNumber;                                                                 
        } 
         else 
        {
          throw OAException.wrapperException(sqlException);
        }
      } 
      // if the stored row has a later version, ignore this persist
      if (lockedOVN > objectVersionNumber) 
      {
        if (rowLocked) conn.rollback();
        return objectVersionNumber;
      } 

      // The delete and the insert below belong to one uncommitted unit, so a later rollback
      // restores the old row.
      if (lockedOVN != -1) 
      {    
        // row exists if we get this far so delete it
        String sql2 = "delete from FND_SESSION_VALUES where icx_session_id = :1";
 
        pstmtDeleteSessionValues = (OraclePreparedStatement)conn.prepareStatement(sql2);
        pstmtDeleteSessionValues.setEscapeProcessing(false);
        pstmtDeleteSessionValues.setInt(1, icxSessionID);

        if (Diagnostic.isOn())
        {
          Diagnostic.println("writeSessionValues: SQL - " + sql2);
          Diagnostic.println(":1 = " + icxSessionID);
        }
        pstmtDeleteSessionValues.executeUpdate();
      }

      // if there is no user for the ICX session, do not write
      int icxUserID = -1;
      int icxLoginID = -1;
      // The ICX_SESSIONS row supplies the user and login IDs for the audit columns; if no row
      // matches, icxUserID stays -1.
      String sqlUserClause = "select user_id, login_id from ICX_SESSIONS where session_id = :1";

      pstmtUserClause = (OraclePreparedStatement)conn.prepareStatement(sqlUserClause);
      pstmtUserClause.defineColumnType(1, Types.INTEGER);
      pstmtUserClause.defineColumnType(2, Types.NUMERIC);
      pstmtUserClause.setEscapeProcessing(false);
      pstmtUserClause.setInt(1, icxSessionID);
      rsetUserClause = pstmtUserClause.executeQuery();
      if (rsetUserClause != null && rsetUserClause.next ())
      {
          // set user id if returned
          icxUserID = rsetUserClause.getInt(1);

          // set login_id if non null
          BigDecimal temp1 = rsetUserClause.getBigDecimal(2, 0);
          // A NULL login_id becomes -1, and that value is bound as last_update_login.
          icxLoginID = rsetUserClause.wasNull() ? -1 : temp1.intValue();
      }
      // Without an ICX user nothing is inserted. When a row was locked, the rollback releases the
      // lock and also undoes the delete above.
      if (icxUserID == -1) 
      {
        if (rowLocked) 
        {
          conn.rollback(); // release the lock
        } 
        return objectVersionNumber;
      }

      // Serialized before the insert, so a serialization failure goes to the catch block before
      // any row is inserted.
      byte[] compileableData = serializeObject(sessionValues);

      StringBuffer buffer = new StringBuffer(150);
      buffer.append("begin ");
      buffer.append("insert into FND_SESSION_VALUES "); 
      buffer.append("(icx_session_id, session_value, disabled_flag, timestamp, created_by, creation_date, last_updated_by, last_update_date, last_update_login, object_version_number) "); 
      // The row is inserted with empty_blob(), and the new LOB locator comes back through out
      // parameter 6 so the bytes can be written into it afterwards.
      buffer.append("values (:1, empty_blob(), null, sysdate, :2, sysdate, :3, sysdate, :4, :5) returning session_value into :6; ");
      buffer.append("end;");
      String sql4 = buffer.toString();

      stmtAddSessionValue = 
        (OracleCallableStatement)conn.prepareCall(sql4);
      stmtAddSessionValue.setEscapeProcessing(false);
      // session id
      stmtAddSessionValue.setInt(1, icxSessionID);
      // created by
      stmtAddSessionValue.setInt(2, icxUserID);
      // last_updated_by
      stmtAddSessionValue.setInt(3, icxUserID);
      // last_update_login
      stmtAddSessionValue.setInt(4, icxLoginID);
      // increment the version number
      int incSessionVN = objectVersionNumber + 1;
      stmtAddSessionValue.setInt(5, incSessionVN);

      stmtAddSessionValue.registerOutParameter(6, Types.BLOB);

      if (Diagnostic.isOn())
      {
        Diagnostic.println("writeSessionValues: SQL - " + sql4);
        Diagnostic.println(":1 = " + icxSessionID);
        Diagnostic.println(":2 = " + icxUserID);
        Diagnostic.println(":3 = " + icxLoginID);
        Diagnostic.println(":4 = " + incSessionVN);
      }

      stmtAddSessionValue.execute();

      // write the serialized data into the returned empty BLOB
      BLOB targetCastBlob = (BLOB)stmtAddSessionValue.getObject(6);
      // LOB offsets start at 1, so the serialized bytes fill the BLOB from its beginning.
      targetCastBlob.putBytes(1, compileableData);

      // Writes the filled locator back into the same row before the commit.
      String sql6 = "update FND_SESSION_VALUES set session_value = :1 where icx_session_id = :2";
      pstmtGetLocator = (OraclePreparedStatement)conn.prepareStatement(sql6);
      pstmtGetLocator.setEscapeProcessing(false);
      pstmtGetLocator.setBLOB(1, targetCastBlob);
      pstmtGetLocator.setInt(2, icxSessionID);

      if (Diagnostic.isOn())
      {
        Diagnostic.println("writeSessionValues: SQL - " + sql6);
        Diagnostic.println(":1 = <BLOB>, :2 = " + icxSessionID);
      }
      pstmtGetLocator.executeUpdate();
      // commit also releases the lock
      conn.commit();

      // The caller should keep this new version and pass it to the next readSessionValues or
      // writeSessionValues call.
      return incSessionVN; 
    }
    catch (Exception exc)
    {
      try
      {
        // always rollback if we have a locked row
        if (rowLocked && conn != null) 
        {
          // A rollback happens only when the existing row was locked, which undoes its delete
          // along with any partial insert.
          conn.rollback();
        }
      }
      catch (SQLException sqlException1)
      {
        throw OAException.wrapperException(sqlException1);
      }
      throw OAException.wrapperException(exc);
    }
    finally
    {
      // All result sets and statements are closed here; any failure releases the context first and
      // is then wrapped.
      try
      {
        if (rsetIsLocked != null)
        {
          rsetIsLocked.close();
        }
        if (rsetUserClause != null)
        {
          rsetUserClause.close();
        }
        if (pstmtIsLocked != null)
        {
          pstmtIsLocked.close();
        }
        if (pstmtUserClause != null)
        {
          pstmtUserClause.close();
        }
        if (pstmtDeleteSessionValues != null)
        {
          pstmtDeleteSessionValues.close();
        }
        if (stmtAddSessionValue != null)
        {
          stmtAddSessionValue.close();
        }
        if (pstmtGetLocator != null)
        {
          pstmtGetLocator.close();
        }
      }
      catch (Exception sqlExc)
      {
        releaseWebAppsContext(httpRequest, webAppsContext);
        throw OAException.wrapperException(sqlExc);
      }
      // Always release the WebAppsContext
      releaseWebAppsContext(httpRequest, webAppsContext);
    }
  }

  /**
   * Delete the stored session values of the ICX session.
   */
  static void deleteSessionValues(HttpServletRequest httpRequest, 
                                  int icxSessionID,
                                  String dbcName)
  {
    // -1 means no ICX session, so there is nothing to delete and no context is obtained.
    if (icxSessionID == -1)
    {
      return;
    }

    WebAppsContext webAppsContext = 
                   getWebAppsContext(httpRequest, dbcName);
    Connection conn = null;
    OraclePreparedStatement pstmt = null;

    try
    {
      conn = (Connection)webAppsContext.getJDBCConnection();
      OAException oaException = 
        OACommonUtils.processAOLJErrorStack(webAppsContext.getErrorStack());
      if (oaException != null)
      {
        throw oaException;
      }

      if (conn == null)
      {
        throw new OAException("Failed to establish the database connection.");
      }
      // Auto-commit is off so that the delete is either committed below or rolled back in the
      // SQLException handler.
      conn.setAutoCommit(false);

      String sql2 = "delete from FND_SESSION_VALUES where icx_session_id = :1";
 
      pstmt = (OraclePreparedStatement)conn.prepareStatement(sql2);
      pstmt.setEscapeProcessing(false);

      pstmt.setInt(1, icxSessionID);

      if (Diagnostic.isOn())
      {
        Diagnostic.println("deleteSessionValues: SQL - " + sql2);
        Diagnostic.println(":1 = " + icxSessionID);
      }

      pstmt.executeUpdate();
      
      // Committed right away; deleting no rows is not an error.
      conn.commit();
    }
    catch (SQLException sqlException)
    {
      try
      {
        if (conn != null) conn.rollback();
      }
      catch (SQLException sqlException1)
      {
        throw OAException.wrapperException(sqlException1);
      }

      throw OAException.wrapperException(sqlException);
    }
    catch (Exception exc)
    {
      throw OAException.wrapperException(exc);
    }
    finally
    {
      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception sqlExc)
      {
        releaseWebAppsContext(httpRequest, webAppsContext);
        throw OAException.wrapperException(sqlExc);
      }
      // Always release the WebAppsContext
      releaseWebAppsContext(httpRequest, webAppsContext);
    }
  }

  /**
   * This function serializes a java object into a byte array and returns it.
   *
   * @param   aobject An object implementing the Serializable interface.
   *
   * @return Serialized byte array of an object implementing Serializable.
   */
  private static byte[] serializeObject(Object aobject)
  {
    // The object and everything it refers to must be Serializable; an IOException from writing is
    // wrapped in an OAException.
    ByteArrayOutputStream baos = null;
    ObjectOutputStream dos = null;
    byte[] bytes = null;

    try
    {
      baos = new ByteArrayOutputStream();
      dos = new ObjectOutputStream(baos);
      dos.writeObject(aobject);
      // Flushing pushes data that ObjectOutputStream still holds in its buffer into baos, so
      // toByteArray returns the complete stream.
      dos.flush();

      bytes = baos.toByteArray();
    }
    catch (IOException ioe)
    {
      throw OAException.wrapperException(ioe);
    }
    finally
    {
      // Closing in-memory streams does not change the bytes already copied, so close failures are
      // ignored.
      try 
      {
        if (dos != null)
        {
          dos.close();
        }
        if (baos != null)
        {
          baos.close();
        }
      }
      catch (IOException ioex)
      {
        // ignored
      }
    }
    return bytes;
  }


  /* ****************************
   * WebAppsContext caching utils
   */


  /**
   * Obtain a WebAppsContext, cached as request attribute if a request
   * is given.
   */
  protected static WebAppsContext getWebAppsContext(
                                         HttpServletRequest httpRequest,
	                                 String dbcFileName, 
	                                 String username, 
	                                 String passwd)
  {
    // Look for the WebAppsContext in the HttpRequest
    WebAppsContext webAppsContext = getCachedWebAppsContext(httpRequest);

    // With a null request, getCachedWebAppsContext returns null and cacheWebAppsContext does
    // nothing, so every call creates a new context whose connection releaseWebAppsContext(null,
    // ...) frees.
    if (webAppsContext == null)
    {
      webAppsContext = OAUtility.getWebAppsContext(dbcFileName, username, 
                                                   passwd);

      // cache the webAppsContext in the HttpRequest
      cacheWebAppsContext(httpRequest, webAppsContext);
    } 

    // Be sure to clear the error stack because this instance can be cached
    // within this request.
    webAppsContext.getErrorStack().clear();

    return webAppsContext;
  }


                                         
  /**
   * Obtain a WebAppsContext, cached as request attribute if a request
   * is given.
   */
  protected static WebAppsContext getWebAppsContext(
                                         HttpServletRequest httpRequest,
	                                 String dbcFileName, 
	                                 String username)
  {
    // Look for the WebAppsContext in the HttpRequest
    WebAppsContext webAppsContext = getCachedWebAppsContext(httpRequest);

    if (webAppsContext == null)
    {
      // Same caching rules as the four-argument overload; only the arguments passed to OAUtility
      // differ.
      webAppsContext = OAUtility.getWebAppsContext(dbcFileName, username);

      // cache the webAppsContext in the HttpRequest
      cacheWebAppsContext(httpRequest, webAppsContext);
    } 

    // Be sure to clear the error stack because this instance can be cached
    // within this request.
    webAppsContext.getErrorStack().clear();

    return webAppsContext;
  }


  /**
   * Obtain a WebAppsContext, cached as request attribute if a request
   * is given.
   */
  protected static WebAppsContext getWebAppsContext(
                                         HttpServletRequest httpRequest,
  	                                 String dbcFileName)
  {
    // Look for the WebAppsContext in the HttpRequest
    WebAppsContext webAppsContext = getCachedWebAppsContext(httpRequest);

    if (webAppsContext == null)
    {
      // Same caching rules as the other overloads, creating the context from the DBC file name
      // alone.
      webAppsContext = OAUtility.getWebAppsContext(dbcFileName);

      // cache the webAppsContext in the HttpRequest
      cacheWebAppsContext(httpRequest, webAppsContext);
    } 

    // Be sure to clear the error stack because this instance can be cached
    // within this request.
    webAppsContext.getErrorStack().clear();

    return webAppsContext;
  }

  /**
   * Release a WebAppsContext. The JDBC connection is released only when
   * no request is given; a request-cached context keeps it until
   * releaseCachedWebAppsContext. Throws any error left on the error stack.
   */
  protected static void releaseWebAppsContext(
                             HttpServletRequest  httpRequest,
                             WebAppsContext wac)
  {
    // A null context is ignored, which lets finally blocks call this without checking.
    if (wac == null) return;

    // A request-cached context keeps its connection so later helpers in the same request reuse it;
    // only an uncached context, identified by a null request, gives its connection back here.
    if (httpRequest == null)
    {
      wac.releaseJDBCConnection();
    }

    // Errors left on the stack are raised here, so a release inside a finally block can still
    // throw.
    OAException oaException = 
      OACommonUtils.processAOLJErrorStack(wac.getErrorStack());
    if (oaException != null)
    {
      throw oaException;
    }
  }

  /**
   * Obtain the WebAppsContext cached as HttpRequest attribute.
   */
  private static WebAppsContext getCachedWebAppsContext(HttpServletRequest httpRequest)
  {
    if (httpRequest == null)
    {
      return null;
    }

    // Reads the attribute that cacheWebAppsContext writes under the same "_oaSDWCtx" key.
    return (WebAppsContext)
           OAJSPHelper.getRequestAttribute(httpRequest, "_oaSDWCtx");
  }

  /**
   * Cache a WebAppsContext instance as HttpRequest attribute.
   * Does nothing if either parameter is null.
   */
  static void cacheWebAppsContext(HttpServletRequest httpRequest, 
                                          WebAppsContext webAppsContext)
  {
    // With a null request nothing is stored, which is why the getWebAppsContext overloads create a
    // fresh context on each call when no request is given.
    if (httpRequest == null || webAppsContext == null) return;

    OAJSPHelper.setRequestAttribute(httpRequest, 
                                    "_oaSDWCtx", 
                                    webAppsContext);
  }


  /**
   * Release the WebAppsContext cached as HttpRequest attribute.
   */
  protected static void releaseCachedWebAppsContext(HttpServletRequest httpRequest)
  {
    // Frees the connection of the request-cached context but leaves the attribute set. Errors on
    // its stack are only printed when diagnostics are on and are never thrown.
    WebAppsContext webAppsContext = getCachedWebAppsContext(httpRequest);
    if (webAppsContext != null)
    {
      webAppsContext.releaseJDBCConnection();

      if (Diagnostic.isOn())
      {
        OAException oaException = 
          OACommonUtils.processAOLJErrorStack(webAppsContext.getErrorStack());
        if (oaException != null)
        {
          Diagnostic.printStackTrace(oaException);
        }
      }
    }
  }
  
  /**
   * Create a temporary CLOB.
   *
   * @param  connection Connection which the CLOB locator will be valid on.
   */
  protected static CLOB createTemporaryClob(
    OracleConnection connection
   )
   throws SQLException
  {
    CLOB clob;
    CallableStatement stmt = null;

    try
    {
      // The temporary CLOB is created with caching on and session duration, so the returned
      // locator stays usable on this connection after the statement is closed.
      stmt = (OracleCallableStatement)connection.prepareCall("begin dbms_lob.createtemporary(:1, true, dbms_lob.session);end;");
      ((OracleCallableStatement)stmt).registerOutParameter(1, Types.CLOB);

      stmt.executeUpdate();
      clob = (CLOB)((OracleCallableStatement)stmt).getObject(1);
    }
    finally
    {
      if (stmt != null)
        stmt.close();
    }

    return clob;
  } // createTemporaryClob

  /**
   * Display the error stack and raise the oracle.apps.fnd.framework.OAFatalError
   * business event with the stack traces.
   */
  protected static void handleError(OAApplicationModule am, 
                                    OAPageContext pageContext, 
                                    HttpServletRequest request, 
                                    HttpSession session, 
                                    OAException oaException,
                                    String regionCode)
  {
    // Errors inside this method are printed and swallowed, so error handling cannot itself throw
    // to the caller.
    OracleConnection connection = null;
    WebAppsContext wac = null;
    String webAgent = null;
    String userName = null;
    String responsibility = null;
    OracleCallableStatement callStmt = null;
    PreparedStatement preStmt = null;
    ResultSet rSet = null;
    String itemKey = null;
    boolean releaseConn = false;
    String query = 
      "select to_char(WF_ERROR_PROCESSES_S.nextval) from sys.dual";
    String postEventStr = 
      "Begin wf_event.raise2(" +
      "p_event_name => :1," +
      "p_event_key  => :2," +
      "p_event_data => :3," +
      "p_parameter_name1 => :4," +
      "p_parameter_value1 => :5," +
      "p_parameter_name2 => :6," +
      "p_parameter_value2 => :7," +
      "p_parameter_name3 => :8," +
      "p_parameter_value3 => :9," +
      "p_parameter_name4 => :10," +
      "p_parameter_value4 => :11);" +
      "end;";
    
    try
    {
      // When the AM has an OADBTransactionImpl, its context supplies an extra connection, and the
      // web agent, user name and responsibility name come from the transaction.
      if (am != null)
      {
        OADBTransaction txn = am.getOADBTransaction();
        if (txn instanceof OADBTransactionImpl)
        {
         OADBTransactionImpl txnImpl = (OADBTransactionImpl)txn;
         wac = (WebAppsContext)txnImpl.getAppsContext();
         connection = (OracleConnection)wac.getExtraJDBCConnection(pageContext, 
                                                                   wac.getSessionId());
         webAgent = txnImpl.getProfile("APPS_WEB_AGENT");
         userName = txnImpl.getUserName();
         responsibility = txnImpl.getResponsibilityName();
        }
      }
      
      // Falls back to the request's context and marks it for release in finally. In this path the
      // user and responsibility names stay null when bound below.
      if (connection == null)
      {
        wac = getWebAppsContext(request, OAJSPHelper.getDbcName());
        releaseConn = true;
        connection = (OracleConnection)wac.getExtraJDBCConnection(pageContext, 
                                                                  wac.getSessionId());
        webAgent = getProfileValue(request, "APPS_WEB_AGENT");
      }
          
      // display the error stack
      OAJSPHelper.handleErrorStackDisplay(am, 
                                          wac, 
                                          request, 
                                          session, 
                                          oaException);
      
      if (connection != null)
      {
        // The "<end>" marker is appended to the full stack trace text before it is written into
        // the temporary CLOB.
        String stackTrace = oaException.getMessageStackTraces() + "<end>";
        
        CLOB eStack = createTemporaryClob(connection);
        Writer w = eStack.getCharacterOutputStream();
        w.write(stackTrace);
        w.flush();
        w.close();
        
        // generate the key
        preStmt = connection.prepareStatement(query);
        ((OraclePreparedStatement)preStmt).defineColumnType(1,
                                                            Types.VARCHAR,
                                                            20);
        rSet = preStmt.executeQuery();
        if (rSet.next())
        {
          itemKey = rSet.getString(1);
        }
        
        // create the url
        String urlAddress = webAgent + "Wf_Event_Html.EventDataContents?P_EventAttribute=EMESG&P_ItemType=OAERROR&P_ItemKey=" + itemKey + "&P_Mime_Type=text/plain";
        
        callStmt = (OracleCallableStatement)connection.prepareCall(postEventStr);
          
        // The event name, key and CLOB data fill binds 1 to 3, and binds 4 to 11 pass four name
        // and value pairs: ESTACK_URL, USERNAME, RESPNAME and REGIONCODE.
        callStmt.setString(1, "oracle.apps.fnd.framework.OAFatalError");
        callStmt.setString(2, itemKey);
        callStmt.setCLOB(3, eStack);
        callStmt.setString(4, "ESTACK_URL");
        callStmt.setString(5, urlAddress);
        callStmt.setString(6, "USERNAME");
        callStmt.setString(7, userName);
        callStmt.setString(8, "RESPNAME");
        callStmt.setString(9, responsibility);
        callStmt.setString(10, "REGIONCODE");
        callStmt.setString(11, regionCode);
          
        callStmt.execute();
        // Committed on the extra connection so the raised event persists on its own.
        connection.commit();
      }
    }
    catch (Exception ex)
    {
      // The failure is printed and the extra connection rolled back; nothing is rethrown.
      ex.printStackTrace();
      // rollback - anyway
      try
      {
        if (connection != null)
        {
          connection.rollback();
        }
      }
      catch (SQLException sqlex)
      {
        sqlex.printStackTrace();
      }
    }
    finally
    {
      try
      {
        if (rSet != null)
          rSet.close();
          
        if (preStmt != null)
          preStmt.close();
          
        if (callStmt != null)
          callStmt.close();
      }
      catch (Exception ex2)
      {
        ex2.printStackTrace();
      }
      if (wac != null)
      {
        // The extra connection is always returned to its context. Only the fallback context is
        // released, and with a null request, so its JDBC connection is freed too.
        if (connection != null) wac.releaseExtraJDBCConnection(connection);
        if (releaseConn) releaseWebAppsContext(null, wac);
        
      }
    }
  }
}
