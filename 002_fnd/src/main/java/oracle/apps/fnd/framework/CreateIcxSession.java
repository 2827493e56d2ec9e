package oracle.apps.fnd.framework;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.RespInfo;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAUtility;
import oracle.apps.fnd.framework.webui.OAJSPHelper;
import oracle.apps.fnd.security.HMAC;
import oracle.apps.fnd.security.SessionManager;
import oracle.jbo.common.Diagnostic;
import oracle.jdbc.OraclePreparedStatement;

/**
 * CreateIcxSession is just a thin wrapper class for a servlet to
 * create a session.
 * Note that the responsibilityKey, applicationShortName and
 * password must be filled in with valid values.
 * Once you create a session, createSession() returns the
 * encrypted session ID, which is the cookie value of the session.
 */
public final class CreateIcxSession
{
  // Local variables
  private String mSvrHost;
  private String mPort;

  private String  mEncryptedSessionID = null;
  private String  mUserName= null;
  /**
   * Holds application_id, responsibility_id and security_group_id in that order; -1 in any slot
   * means no matching responsibility was found.
   */
  public int[] mRespInfo = {-1, -1, -1};
  private int   mSessionID  = -1;

  // connection to be used
  private Connection myConn = null;

  // Dependencies
  private WebAppsContext  mCtx =  null;
  final static String SESSION_MAC_KEY =  "SESSION_MAC_KEY";

  final static String CANNOT_GET_MAC_KEY =  "Session MAC Key cannot be retrieved";
  final static String DBCONNECT_ERROR_MSG = "Cannot get Connection to the database";

  public static final String RCS_ID = "$Header: CreateIcxSession.java 120.7.12020000.2 2013/05/15 04:31:53 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  /**
   * Creates a new user session and adds the session cookie to the response.
   * Note that the responsibilityKey, applicationShortName and
   * password must be filled in with valid values.
   * @param request User HTTP request
   * @param response User HTTP response
   * @param fndTopOrDBCFilePath DBC file path used to derive FND_TOP
   * @param userName User name.
   * @param password User password to gain access to the responsibility.
   * @param appShortName Application Short Name.  The responsibility
   * defined in respKey is defined in this particular application.
   * @param respKey Responsibility Key for the responsibility which
   * the user is going to log in.
   * @return the encrypted session ID
   */
  public String createSession(
    HttpServletRequest request,
    HttpServletResponse response,
    String fndTopOrDBCFilePath,
    String userName,
    String password,
    String appShortName,
    String respKey)
  {
    return getEncryptedSessId(request, response, fndTopOrDBCFilePath,
                              userName, password, appShortName, respKey, false);
  }

  /**
   * Creates a new user session for a login; no cookie is added to the
   * response and the language is taken from the language_code parameter.
   * Note that the responsibilityKey, applicationShortName and
   * password must be filled in with valid values.
   * @param request User HTTP request
   * @param response User HTTP response
   * @param fndTopOrDBCFilePath DBC file path used to derive FND_TOP
   * @param userName User name.
   * @param password User password to gain access to the responsibility.
   * @param appShortName Application Short Name.  The responsibility
   * defined in respKey is defined in this particular application.
   * @param respKey Responsibility Key for the responsibility which
   * the user is going to log in.
   * @param securityCheck Not used
   * @return the encrypted session ID
   */
  public String createSession(
    HttpServletRequest request,
    HttpServletResponse response,
    String fndTopOrDBCFilePath,
    String userName,
    String password,
    String appShortName,
    String respKey,
    String securityCheck)
  {
    return getEncryptedSessId(request, response, fndTopOrDBCFilePath,
                              userName, password, appShortName, respKey, true);
  }

  /**
   * Creates the session and returns its encrypted session ID.
   */
  private String getEncryptedSessId(HttpServletRequest request,
    HttpServletResponse response,
    String fndTopOrDBCFilePath,
    String userName,
    String password,
    String appShortName,
    String respKey,
    boolean calledFromLogin)
  {
    // this is the DBC file path
    initializefndTop(request, fndTopOrDBCFilePath);

    // Cleared so the final null check below reflects only this call, even when the instance is
    // reused.
    mEncryptedSessionID = null;
    // userName must be upper case
    mUserName = userName.toUpperCase();

    mSvrHost = request.getServerName();
    mPort = Integer.toString(request.getServerPort());

    boolean serverNameIsNumericHostAddress = false;

    if (!calledFromLogin)
    {
      try
      {
        String hostAddress = InetAddress.getByName(mSvrHost).getHostAddress();
        if (!(hostAddress.equals(mSvrHost)))
         serverNameIsNumericHostAddress = true;
      }
      catch (Exception e)
      { // do nothing, proceed
      }
    }

    // Checked before any database work, because getRespInfo calls respKey.equals on it.
    if (respKey == null)
      throw new OAException("ICX", "You must specify a valid responsibilityKey in order to successfully login.");

    // Get the application context
        String dbcName = OAJSPHelper.getDbcName();
        // mCtx is assigned before the try block, so the finally block and getWebAppsContext can
        // use it even when a later step fails.
        mCtx = OAUtility.getWebAppsContext(dbcName);
        try
        {
            int userID = getUserID(mCtx, mUserName);
            int appID = getAppID(mCtx, appShortName);
            // validate that this user is actually granted
            // access to this responsibility before going any further.
            mRespInfo = getRespInfo(mCtx, appID,
                                             respKey, userID);
            if (Diagnostic.isOn())
            {
              Diagnostic.println("ICX DIAGNOSTIC: FND_TOP = " + System.getProperty("FND_TOP"));
              Diagnostic.println("ICX DIAGNOSTIC: application_id = " + mRespInfo[0]);
              Diagnostic.println("ICX DIAGNOSTIC: responsibility_id = " + mRespInfo[1]);
              Diagnostic.println("ICX DIAGNOSTIC: security_group_id = " + mRespInfo[2]);
            }

            // The responsibility_id must be positive, while application and security group IDs may
            // be zero; -1 in any slot means getRespInfo found no match.
            if (mRespInfo[0] < 0 || mRespInfo[1] <= 0 || mRespInfo[2] < 0)
            {
              throw new OAException("ICX", "Could not find the specified responsibility");
            }

            // now validate the password
            if (!mCtx.getSessionManager().validateLogin(userName, password)){
                // A specific AOL/J error from the failed login takes precedence over the generic
                // message below.
                OAException ex = OACommonUtils.processAOLJErrorStack(mCtx.getErrorStack());
                if(ex != null)
                  throw ex;
                throw new OAException("ICX", "Could not validate the user name and password.");
            }

            // On the login path no cookie is written. If createSession fails, mEncryptedSessionID
            // stays null and the check further down throws.
            if (calledFromLogin) {
              if (mCtx.createSession(userID))
              {
                mEncryptedSessionID  = mCtx.getSessionCookieValue();
                // Validate the session
                mCtx.validateSession(mEncryptedSessionID);
              }
            }
            else
            {
              // reset any prior error condition
              mCtx.getErrorStack().clear();

              // The cookie name depends on the request and the DBC name, not on the new session.
              String cookName = OAJSPHelper.getIcxCookieName(request,
                                                 OAJSPHelper.getDbcName());
              boolean validation = mCtx.createSession(userID);
              mEncryptedSessionID  = mCtx.getSessionCookieValue();

              // The cookie value is read before this check, but on failure the method throws, so
              // that value is never returned.
              if (!validation) {
                throw new OAException("Cannot create Session."+mCtx.getErrorStack().getAllMessages());
              }

              // Path "/" makes the browser send the cookie for every path on the host.
              Cookie c = new Cookie(cookName, mEncryptedSessionID);
              c.setPath("/");
              String domain = getDomain(mCtx, request);
              // A domain is set only when the request came by a host name (see
              // serverNameIsNumericHostAddress above) and getDomain could derive one.
              if(serverNameIsNumericHostAddress && domain != null) // need to set domain in this case
              {
                c.setDomain(domain);
              }
              response.addCookie (c);

              mCtx.validateSession(mEncryptedSessionID);
            }

            // This turns the cookie value into the numeric session ID through the database; any
            // failure there surfaces as an OAException.
            mSessionID = decryptSessionCookie(mCtx, mEncryptedSessionID);

            if (Diagnostic.isOn())
            {
              Diagnostic.println("ICX DIAGNOSTIC: mEncryptedSessionID = " + (mEncryptedSessionID != null ? "<set>" : "null"));
              Diagnostic.println("ICX DIAGNOSTIC: mSessionID = " + mSessionID);
            }

      // Only the login path switches language. An empty or missing language_code keeps the current
      // one, and all other NLS settings are carried over from the current environment.
      if (calledFromLogin)
      {
        // from user preference
        String language = request.getParameter("language_code");
        if (null != language && !"".equals(language))
        {
             String nlsDate    = mCtx.getNLSDateFormat();
         String nlsSort    = mCtx.getEnvStore().getEnv("NLS_SORT");
         String nlsTerr    = mCtx.getEnvStore().getEnv("NLS_TERRITORY");
             String nlsNum    = mCtx.getEnvStore().getEnv("NLS_NUMERIC_CHARACTERS");
             String nlsDateLang = mCtx.getEnvStore().getEnv("NLS_DATE_LANGUAGE");
         String nlsLang = mCtx.getNLSLanguage(language);
             mCtx.setNLSContext(nlsLang, nlsDate, nlsDateLang,
                   nlsNum, nlsSort, nlsTerr);
         mCtx.setCurrLang(language);
         // Will switch to the correct language environment.
         mCtx.setDBEnv(mCtx.getJDBCConnection());
        }
      }

      // This is the last guard: a missing cookie value or a non-positive session ID counts as a
      // failed session.
      if (mEncryptedSessionID == null || mSessionID <= 0)
        throw new OAException("ICX", "Could not create a session.");
    }
    catch (Exception e)
    {
        e.printStackTrace();
      if (Diagnostic.isOn())
        Diagnostic.println("ICX DIAGNOSTIC: routine createSession: Stack Trace from createSession when active session not found");

        // Every exception is wrapped, including OAExceptions thrown above.
        throw OAException.wrapperException(e);
    }
    finally
    {
    // Pending AOL/J errors are collected before the connection is released and raised after it. That
    // throw replaces any exception coming from the try or catch block.
    OAException ex = OACommonUtils.processAOLJErrorStack(mCtx.getErrorStack());
        // dispose connection in any case
  try {
          if (mCtx != null) {
                        mCtx.releaseJDBCConnection();
      // This throw is caught just below, so errors from releasing the connection are only printed.
      OAException relEx = OACommonUtils.processAOLJErrorStack(mCtx.getErrorStack());
      if(relEx != null)  throw relEx;
        }
    } catch (Exception e) {
          // ignore exceptions generated during disconnect of
      // jdbc connection
      e.printStackTrace();
        }
    if(ex != null)  throw ex;
    }

    // Only the cookie path caches the numeric session ID in the environment store.
    if (!calledFromLogin)
    {
      // cache the session id in the application context
      mCtx.getEnvStore().setEnv("ICX_SESSION_ID",
        Integer.toString(mSessionID));
    }
    // clear MAC key
    hmac = null;
    // Dropping the cached HMAC makes getMACKey read the key of the session just created.
    return mEncryptedSessionID;
  }
  /**
   * Gets the cookie domain name from the context or according to the server name.
   * @return  Domain name.  If cannot be derived, null is returned.
   */
  private String getDomain (WebAppsContext ctx, HttpServletRequest request)
  {
    String domain = ctx.getSessionCookieDomain();
    // A configured value of "NONE" turns off the cookie domain; any other configured value is used
    // as is.
    if ("NONE".equals(domain))
      return null;
    if (domain != null)
      return domain;
    String svrName  = request.getServerName();

    if (svrName == null) return null;
    try
    {
      int lastDotIndex = svrName.lastIndexOf('.');
      // If there is no dot, lastDotIndex is -1; a negative fromIndex makes lastIndexOf return -1.
      int lastSecond = svrName.lastIndexOf('.', lastDotIndex-1);
      if (lastSecond != -1)
      {
        int firstDotIndex = svrName.indexOf('.');
        int lastThird = svrName.lastIndexOf('.', lastSecond-1);
        if (lastThird != -1)
          domain = svrName.substring(lastThird);
        else
          domain = svrName.substring(firstDotIndex);
      }
      else
      {
        domain = "." + svrName;
      }
    }
    catch (Exception e)
    {
      // domain is still null at this point, so null is returned.
      if(Diagnostic.isOn())
        Diagnostic.println("Cannot get Domain " + e.getMessage() +
                           " " + OACommonUtils.getStackTrace(e));
    }
    return domain;
  }

  /**
   * Retrieves the responsibility information (application_id, responsiblity_id and
   * security_group_id) given the responsibility_key and the application_id.
   * The information is returned in an integer array in this order :
   * application_id, responsibility_id, security_group_id
   * @param appID application_id
   * @param respKey Responsibility key
   * @param userID user ID
   * @return An integer array containing the responsiblity information as
   * explained above, or -1 values if not found
   */
   private final int[] getRespInfo(WebAppsContext ctx, int appID,
                          String respKey, int userID)
   {
      // Stays {-1,-1,-1} when no responsibility matches.
      int[] arrResponsibility = {-1,-1,-1};

   Connection con =  getConnection(ctx);
   if (con != null)
   {
     RespInfo[] respInfo = null;
         SessionManager sm = new SessionManager(ctx);
     respInfo = sm.getResponsibilities(userID);
       if(respInfo != null) {
       for(int i = 0; i< respInfo.length; i++) {
         // The first responsibility matching both key and application ID wins. respKey must be
         // non-null, which the caller checks.
         if(respKey.equals(respInfo[i].getRespKey()) &&
      appID == (respInfo[i].getAppId())) {
             arrResponsibility[0] = respInfo[i].getAppId();
               arrResponsibility[1] = respInfo[i].getRespId();
               arrResponsibility[2] = respInfo[i].getSecgpId();
               return arrResponsibility;
               }
           }
         }
     return arrResponsibility;
      }
      throw new OAException("Failed to establish the database connection.");
  }



  /**
   * Retrieves user ID given the user name
   * @param userName user name
   * @return the user ID
   */
  private final int getUserID(WebAppsContext ctx, String userName)
  {
    // this function will return -1 if the lookup fails.
    return getIntValue(
       ctx,
       userName,
       "select user_id from fnd_user where user_name = upper(:1) ",
       "ICX DIAGNOSTIC: routine getUserId : couldn't get a UserId");
  }


  /**
   * Retrieves application ID given the application short name
   * @param appShortName application short name
   * @return the application ID
   */
  private final int getAppID(WebAppsContext ctx, String appShortName)
  {
    // this function will return -1 if the lookup fails.
    return getIntValue(
       ctx,
       appShortName,
       "select application_id from fnd_application where "+
       "application_short_name = upper(:1) ",
       "ICX DIAGNOSTIC: routine getAppID : couldn't get a getAppID");
  }




/**
 * This util method used to get a numeric value from the db
 * based on predefined arguments
 * @param ctx WebAppsContext reference
 * @param arg String argument value
 * @param sql Basic select-clause,which will use the single supplied
 * argument in the where-clause to retrieve the result using a
 * PreparedStatement.
 * @param msg debug message
 * @return numeric result from the db, or -1 if it cannot be retrieved
 */
private final int getIntValue(WebAppsContext ctx,
                              String arg,
                              String sql,
                              String msg)
{
  int iInt=-1;
   PreparedStatement pStmt = null;
    ResultSet rSet = null;

      Connection con =  getConnection(ctx);
    if (con != null)
    {
     try
     {
     pStmt = con.prepareStatement(sql);
     // The single bind value fills :1; the SQL applies upper() itself.
     pStmt.setString(1,arg);
   rSet = pStmt.executeQuery();
   // When no row is found, getInt throws an SQLException, which is caught below and leaves -1. The
   // caller therefore gets -1 both for a missing row and for any SQL error.
   rSet.next();
   iInt = rSet.getInt(1);
   rSet.close();
   }
   catch (SQLException e)
   {
     if (Diagnostic.isOn())
      Diagnostic.println(msg);
   }
   finally
   {
      // A failure while closing becomes an unchecked OAException.
      closeJdbcStatements(rSet, pStmt);
   }
 }
    else
    {
      throw new OAException("Failed to establish the database connection.");
    }

   return iInt;
  }

  /*
   * Closes the given result set and statement.
   */
  private void closeJdbcStatements(ResultSet rs, PreparedStatement stmt)
  {
    try
    {
      if (rs != null) rs.close();
      if (stmt != null) stmt.close();
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
  }

  /**
   * Decrypt the session cookie value to retrieve its session ID
   * @return the session ID
   */
  private final int decryptSessionCookie(WebAppsContext ctx,
                                         String xsid)
  {
    int sessionID = -1;
    CallableStatement cStmt = null;


      Connection con =  getConnection(ctx);
    if (con != null)
    {
     try
     {
       cStmt =
           con.prepareCall(
               "begin :1 := fnd_session_utilities.xsid_to_sessionid(:2); end;");

       // Parameter 1 is the function result and parameter 2 the cookie value.
       cStmt.setString(2, xsid);
       cStmt.registerOutParameter(1, java.sql.Types.INTEGER);
       cStmt.execute();

      sessionID = cStmt.getInt(1);
      // getInt returns 0 for SQL NULL, so wasNull is the only way to tell that no session row
      // exists.
      if (cStmt.wasNull())
         throw new OAException("ICX", "Could not decrypt the session cookie.  The session record was deleted.");
     }
     catch (Exception e)
   {
     e.printStackTrace();
     sessionID = -1;
     throw new OAException("ICX", "Could not decrypt the session cookie.");
   }
   finally
  {
        try { cStmt.close(); } catch (Exception e) {throw OAException.wrapperException(e); }
  }
    }
    else
    {
      throw new OAException("Failed to establish the database connection.");
    }
    return sessionID;
  }

/**
 * Returns the transaction ID as a string; no encryption is applied.
 * @param id transaction ID
 * @return the transaction ID as a string
 */
  private final String encryptTransactionId(WebAppsContext ctx, int id)
  {
    return String.valueOf(id);
  }


  /**
   * Creates a new transaction ID for the current session and updates the
   * session context with the application_id, responsibility_id
   * and security_group_id passed in.
   * @param application_id Application ID
   * @param responsibility_id Responsibility ID
   * @param security_group_id Security Group ID
   * @param securityCheck Not used
   * @return A newly created transaction ID
   */
  public String createTransaction(int application_id,
                                  int responsibility_id,
                                  int security_group_id,
                                  String securityCheck)
  {
    // Uses mSessionID and mCtx, so createSession must have succeeded on this instance first.
    int mTransactionID = -1;

   try
   {
      mTransactionID = mCtx.createTransaction(mSessionID);

      // -1 is the failure value returned by createTransaction.
      if (mTransactionID == -1)
        throw new OAException("ICX", "Could not create the transaction Id for this session");

        if (Diagnostic.isOn())
      Diagnostic.println("ICX DIAGNOSTIC: mTransactionID = " + mTransactionID);

      // The context is updated only after a transaction ID has been obtained.
      OAUtility.updateSessionContext(mCtx, application_id,
                                  responsibility_id, security_group_id);
      return String.valueOf(mTransactionID);


   }
   catch (Exception e)
   {
        throw OAException.wrapperException(e);
   }
        finally
         {
            // Check for errors first; they are raised after the connection is released
            OAException ex = OACommonUtils.processAOLJErrorStack(mCtx.getErrorStack());

         // dispose your persistent connection
     try {
           if (mCtx != null) {
                          mCtx.releaseJDBCConnection();
             // Process any error(s) generated by disconnect() *SAFETY* check
         OAException relEx = OACommonUtils.processAOLJErrorStack(mCtx.getErrorStack());
         // Caught just below, so release errors are only printed.
         if(relEx != null) throw relEx;
           }
     } catch (Exception e) {
           // ignore exceptions generated during disconnect of
         // jdbc connection
       e.printStackTrace();
           }
            if(ex != null) throw ex;
       }
  }


  /**
   * Returns a cached or new JDBC connection.
   * This function will return a non-null value or else an exception
   * will be raised
   */
   private Connection getConnection(WebAppsContext ctx){
    try{
      // An open cached connection is reused. If isClosed fails, a fresh connection is fetched
      // instead.
      if (myConn != null && !myConn.isClosed())
            return myConn;
    }catch(Exception e){};

    // Cleared so that the check below reports only errors from this fetch.
    ctx.getErrorStack().clear();
    myConn = ctx.getJDBCConnection();
    if (myConn == null)
      throw new OAException("Failed to establish the database connection.");
    OAException ex = OAExceptionUtils.processAOLJErrorStack(ctx.getErrorStack());
    if (ex != null)
      throw ex;

    // Every freshly fetched connection is switched to AMERICAN before it is cached.
    setNLSLanguageToAmerican(myConn);
    return myConn;
  }


  /*
   * Sets the NLS language of the database session to AMERICAN.
   */
  private final void setNLSLanguageToAmerican(Connection con)
  {
    if (con == null) return;
    PreparedStatement pStmt = null;
    try
    {
      pStmt = con.prepareStatement("ALTER SESSION SET NLS_LANGUAGE='AMERICAN'");
      pStmt.executeUpdate();
      // The commit also ends any transaction already open on this connection.
      con.commit();
    }
    catch(SQLException e)
    {
      // A failure is only printed; the connection is still returned.
      e.printStackTrace();
    }
    finally
    {
      try { if (pStmt != null) pStmt.close(); } catch (Exception e) {}
    }
  }

  /**
   * Gets the file name from the given dbc file path.
   * For example, if there is /dev1/comn/dbc/PROD.dbc is given,
   * the method will return PROD.dbc
   * @param fndTopOrDBCFilePath - Given dbc file path
   * @return DBC file name as described above
   */
  private static final String getDBCFileNameFromPath(String fndTopOrDBCFilePath)
  {
    if (fndTopOrDBCFilePath == null)
      return null;
    // With no separator, lastSep is -1 and the whole string is returned.
    int lastSep = fndTopOrDBCFilePath.lastIndexOf(File.separator);
    return fndTopOrDBCFilePath.substring(lastSep+1);
  }


  private static final String getFndTopFromDBCFilePath(String dbcFile)
  {
    if (dbcFile == null)
      return dbcFile;            // if null, just return
    // Cuts at the last "secure" directory and keeps the trailing separator:
    // "/u01/fnd/secure/PROD.dbc" gives "/u01/fnd/".
    int index = dbcFile.lastIndexOf("secure" + File.separator);
    // No fnd_top found
    if (index == -1)
      return null;
    return dbcFile.substring(0, index);
  }

  public void initializefndTop(HttpServletRequest request,
                               String fndTopOrDBCFilePath)
  {
    String dbcFile = fndTopOrDBCFilePath;
    // Does nothing once FND_TOP is set; the first successful derivation decides it for the whole
    // JVM.
    String fndTop = System.getProperty("FND_TOP");
    if (fndTop == null)
    {
      fndTop = getFndTopFromDBCFilePath(dbcFile);
      if (fndTop == null)
      {
        // get it from the servlet context
        if (sGetServletContext == null || sGetInitParameter == null)
          return;
        try
        {
          // Creates an HTTP session if the request has none.
          HttpSession session = request.getSession(true);
          Object ctx = sGetServletContext.invoke(session, null);
          dbcFile = (String)sGetInitParameter.invoke(ctx,
                           new String[] {"DBC_FULL_PATH_NAME"});
        }
        catch (Exception e)
        {

        }
        // If the lookup above failed, dbcFile is unchanged and this again yields null.
        fndTop = getFndTopFromDBCFilePath(dbcFile);
      }

      if (fndTop != null)
      {
        // These are JVM-wide system properties, so every later request sees them.
        Properties props = System.getProperties();
        // dbcFile will always be set at this point
        props.put("FND_TOP", fndTop);
        props.put("JTFDBCFILE", dbcFile);
        System.setProperties(props);
      }
    }
  }

  private static Method sGetServletContext = null;
  private static Method sGetInitParameter = null;
  private HMAC hmac = null;
  /**
   * The methods are looked up reflectively; a failed lookup leaves the field null, which disables
   * the fallback in initializefndTop.
   */
  static
  {
    try
    {
      sGetServletContext =
         HttpSession.class.getMethod("getServletContext", null);
    }
    catch (Exception e)
    {
    }

    try
    {
      sGetInitParameter =
        ServletContext.class.getMethod("getInitParameter",
                                       new Class[] {String.class});
    }
    catch (Exception e) {}
  }
  /**
   * Cached per instance until the next createSession clears it. Returns null when the session has
   * no MAC key row.
   */
  public HMAC getMACKey(HttpSession session)
  {
    if (hmac != null)
      return hmac;
    byte[] key = getMACKey1(session);

    if (key == null)
      return null;
    hmac = new HMAC(0);
    hmac.setKey(key);
    return hmac;
  }

  /**
   * Reads the key of the session last created by this instance, so createSession must run first.
   * It uses the context connection directly, not the cached one, and releases it when done.
   */
  byte[] getMACKey1(HttpSession session)
  {
    String              icxSessionID = mEncryptedSessionID;
    WebAppsContext      ctx = mCtx;
    Connection          con = ctx.getJDBCConnection();
    OAException ex = OACommonUtils.processAOLJErrorStack(ctx.getErrorStack());
    if(ex != null)
      throw ex;
    if ( con == null )
    {
       throw new OAException(DBCONNECT_ERROR_MSG);
    }

    PreparedStatement pStmt = null;
    ResultSet rSet = null;
    OAException e = null;
    byte[] mac_key = null;

    String query = "select MAC_KEY from icx_sessions where xsid = :1";

    try
    {
        pStmt = con.prepareStatement(query);
        if ( pStmt != null )
        {
                        // The cast requires the Oracle JDBC driver's statement class; BINARY makes
                        // the driver return the raw bytes.
                        OraclePreparedStatement opStmt = (OraclePreparedStatement)pStmt;
                        opStmt.defineColumnType(1 ,java.sql.Types.BINARY);
                        pStmt.setString(1,icxSessionID);
                        rSet = pStmt.executeQuery();
            // No matching row leaves mac_key null.
            if ( rSet != null && rSet.next())
            {
                   mac_key =  rSet.getBytes(1);
            }
        }
    }
    catch (OAException oae)
    {
      e = oae;
    }
        catch (Exception exx)
    {
            e = OAException.wrapperException(exx);
    }
    finally
    {
            if ( rSet != null )
            {
                try
                {
                        rSet.close();
        }
                catch (SQLException rsClose)
                {
                  // A later close failure overwrites any earlier exception; only the last one is
                  // thrown.
                  e = OAException.wrapperException(rsClose);
                }
            }

            // Close the PreparedStatement
            if ( pStmt != null )
            {
                try
                {
                        pStmt.close();
        }
                catch (SQLException psClose){
                  e = OAException.wrapperException(psClose);
                }
            }
        // dispose connection in any case
    if (ctx != null)
       ctx.releaseJDBCConnection();
    // Thrown only after the connection has been released.
    if(e != null)
      throw e;
    }

    return mac_key;
  }

  public WebAppsContext getWebAppsContext()
  {
    // mCtx is set once createSession reaches the context lookup, even if that call later failed.
    if (mCtx == null)
    {
      throw new OAException("CreateIcxSession instance not yet initialized correctly. Call createSession() API before invoking this API.");
    }
    return mCtx;
  }
}
