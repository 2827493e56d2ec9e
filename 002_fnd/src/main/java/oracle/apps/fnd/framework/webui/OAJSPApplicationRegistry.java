package oracle.apps.fnd.framework.webui;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Properties;
import java.util.UUID;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.OASessionCookie;
import oracle.apps.fnd.framework.OASessionCookieInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.jbo.ApplicationModuleHome;
import oracle.jbo.JboException;
import oracle.jbo.NotConnectedException;
import oracle.jbo.Session;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.common.MOMProperties;
import oracle.jbo.common.PropertyMetadata;
import oracle.jbo.common.ampool.PoolMgr;
import oracle.jbo.http.HttpContainer;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.MetaObjectManager;
import oracle.jdbc.OracleCallableStatement;

// ---------------------------------------------------------------------------
// ---    File:
// ---    OAJSPApplicationRegistry.java
// ---
// ---    Description: Class for registering an application module in
// ---                 the web context.
// ---------------------------------------------------------------------------
@SuppressWarnings("unchecked")
class OAJSPApplicationRegistry implements OAWebBeanConstants
{

  public static final String RCS_ID = "$Header: OAJSPApplicationRegistry.java 120.11.12020000.11.1221000.2 2021/02/26 10:12:43 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * A single AK AM is shared by all requests in the JVM. It is created lazily and never taken from
   * a pool.
   */
  private static OAApplicationModule mAKApplicationModule = null;
  /**
   * Lets setAMPoolMonitorSleepInterval set the MOM property only once per JVM; mSyncLock guards
   * the set.
   */
  private static boolean                     mAMPoolMonitorSleepIntervalSet = false;
  private static Object                      mSyncLock     = new Object();

  /**
   * Implementation class passed to PoolMgr.findPool when a pool is first created.
   */
  private static final String AMPOOL_CLASS_NAME = "oracle.apps.fnd.framework.OAApplicationPoolImpl";

  public OAJSPApplicationRegistry()
  {
  }

  /**
   * Provides the ability to find or create an instance of an
   * application module. Stores the session cookie in the session
   * store, keyed by a special key.
   *
   * @param session the session object
   * @param request the request object
   * @param response the response object
   * @param moduleName the application module name
   * @return the instance of the application module
   */
  static OAApplicationModule registerApplicationModule(  HttpSession session,
                                                              HttpServletRequest request,
                                                              HttpServletResponse response,
                                                              String moduleName)
  {
    // Check if moduleName is valid
    if (!JboNameUtil.isFullNameValid(moduleName))
    {
      if (Diagnostic.isOn())
        Diagnostic.println("Invalid application module name: '"+moduleName+"'.");

      // An invalid name is reported as not found, with the name as the USAGE_NAME token, before
      // any session state is touched.
      throw new OAException("FND", "FND_AM_NOT_FOUND", new MessageToken[] { new MessageToken("USAGE_NAME", moduleName)});
    }

    return registerApplicationModule(session, request, response, moduleName, false);
  } // registerApplicationModule

  /**
   * Same as registerApplicationModule, except that the cookie is stored under the internal key and
   * no AM state-found flag is written.
   */
  static OAApplicationModule registerInternalApplicationModule(  HttpSession session,
                                                              HttpServletRequest request,
                                                              HttpServletResponse response,
                                                              String moduleName)
  {
    // Check if moduleName is valid
    if (!JboNameUtil.isFullNameValid(moduleName))
    {
      if (Diagnostic.isOn())
        Diagnostic.println("Invalid application module name: '"+moduleName+"'.");

      throw new OAException("FND", "FND_AM_NOT_FOUND", new MessageToken[] { new MessageToken("USAGE_NAME", moduleName)});
    }

    return registerApplicationModule(session, request, response, moduleName, true);
  } // registerInternalApplicationModule

  static OAApplicationModule registerApplicationModule(
    HttpSession        session,
    HttpServletRequest request,
    HttpServletResponse response,
    String                     moduleName,
    boolean                    isInternalAM)
  {
    OASessionCookie       sessionCookie = null;
    OAApplicationModule   aApplicationModule = null;
    OAApplicationModuleCache    aApplicationModuleCache = null;
    OASessionCookieInfo   aApplicationModuleInfo = null;

    String                       transactionId   = null;
    String                       applicationId   = null;
    String                       tabId           = null;

    // Internal and regular AMs are stored in the session store under different keys, so both can
    // be registered for the same transaction without overwriting each other's cookie.
    String                       bc4jCookieName = isInternalAM ? "BC4J_INTERNAL_SESSION_COOKIE" : "BC4J_SESSION_COOKIE";

    try
    {
      transactionId = OAJSPHelper.getTransactionId(request);
      Object sessionLock = null;

      synchronized(session)
      {
        sessionLock = OAHttpSessionManager.getSessionLock(session);
      }

      tabId = getTabId(request);

      // Get the cookie to Application Module mapping
      synchronized(sessionLock)
      {
        aApplicationModuleCache = OAPageContextImpl.getApplicationModuleCache(session, request);
        if (aApplicationModuleCache == null)
        {
          aApplicationModuleCache = new OAApplicationModuleCache();
          OAPageContextImpl.putApplicationModuleCache(session, aApplicationModuleCache, request);
        }
      }

      // Get the application module
      applicationId = OAHttpSessionCookieImpl.getApplicationId(  OAPageContextImpl.isPortletMode(session, transactionId),
                                                            transactionId,
                                                            moduleName,
                                                            tabId);
      // The cache is keyed by the applicationId just built from portlet mode, transaction id,
      // module name and tab id. The same module opened in two tabs can therefore map to two
      // entries.
      aApplicationModuleInfo = aApplicationModuleCache.getApplicationModuleInfo(applicationId);

      if (aApplicationModuleInfo != null)
      {
        // On a cache hit the cookie is reused, but useApplicationModule may still return null. In
        // that case the pool path below runs as on a miss.
        sessionCookie = OAJSPApplicationRegistry.findSessionCookie(session, request, response, aApplicationModuleInfo);
        aApplicationModule = (OAApplicationModule)sessionCookie.useApplicationModule(false);
      }

      // Save the Application Module's in use state in the PageContext
      if ( !isInternalAM ) {

        if (aApplicationModule != null
            && OAPassivationUtils.applicationModuleStateExists(aApplicationModule)) {
          // The state-found flag is written only for regular AMs. On a miss it is first written
          // false here, then written again after the pool checkout.
          OAPageContextImpl.setApplicationModuleStateFound(session, transactionId, true);
        } else {
          OAPageContextImpl.setApplicationModuleStateFound(session, transactionId, false);
        }

      }

      // If the correct application module was not found
      // in the cache, we will get it from the pool
      if (aApplicationModule == null)
      {
        // Check if the icx session has expired.  If it has, throw an exception
        // with error FND_ICX_EXPIRED_ERR so that the correct messsage will be
        // shown to the user
        if (isIcxSessionExpired(request, response))
        {
          // Expiry is checked only before a pool checkout. The error code lets the caller show the
          // expired-session message instead of the generic checkout failure.
          OAException exception = new OAException("FND", "POOL_CHECKOUT_NULL_APP_MOD");
          exception.setErrorCode("FND_ICX_EXPIRED_ERR");
          throw exception;
        }

        Properties dbcProperties = OAJSPHelper.getDbcInfo(request);
        // Pool names depend only on the dbc properties and the module name, so sessions share a
        // pool per database and module.
        String poolName = getApplicationPoolName(dbcProperties, moduleName);

        aApplicationModuleInfo = new OASessionCookieInfo(applicationId,
                                                               poolName,
                                                               moduleName);

        sessionCookie = OAJSPApplicationRegistry.findSessionCookie(session, request, response, aApplicationModuleInfo);
        aApplicationModule = (OAApplicationModule) sessionCookie.useApplicationModule(false);
        if (aApplicationModule == null)
        {
          // A null AM after checkout is an error. It is caught below, where the entry is cleared
          // and the exception wrapped.
          throw new OAException("FND", "POOL_CHECKOUT_NULL_APP_MOD");
        }

        // Save the Application Module's in use state in the PageContext
        if ( !isInternalAM ) {
          if ( OAPassivationUtils.applicationModuleStateExists(aApplicationModule)) {
            OAPageContextImpl.setApplicationModuleStateFound(session, transactionId, true);
          } else {
            OAPageContextImpl.setApplicationModuleStateFound(session, transactionId, false);
          }
        }

        // Create new map entry (applicationId ==> sessionCookie)
        aApplicationModuleCache.putApplicationModuleEntry( applicationId,
                                                                        aApplicationModuleInfo,
                                                                        sessionCookie );
        // Update entry for this session
        OAPageContextImpl.putApplicationModuleCache(session, aApplicationModuleCache, request);

      }

      // NLS context, the in-use mark and the SQL trace level are applied on every call, on a cache
      // hit as well as after a checkout.
      OAServerDelegate.setNLSContext(request, aApplicationModule);
      // Mark AM as in use
      OAPassivationUtils.setInUse(aApplicationModule);

      // Set the SQL Trace Level
      setSqlTraceLevel(session, aApplicationModule);

    } // Outer try
    catch (Exception e)
    {
      String errorMsg = "Could not load application module '"+moduleName+"'.";
      if (Diagnostic.isOn()) {
        Diagnostic.println(errorMsg);
        Diagnostic.printStackTrace(e);
      }

      // Any failure removes this applicationId from the cache, so the next request does not find a
      // mapping to a cookie that may hold a broken or half-checked-out AM. A reserved AM is then
      // released, while an unreserved cookie only has its state reset.
      if (aApplicationModuleCache != null && applicationId != null) {
        aApplicationModuleCache.removeApplicationModuleEntry(applicationId); /* Clear state */
      }

      if (sessionCookie != null) {
        if (sessionCookie.isApplicationModuleReserved())
          sessionCookie.releaseApplicationModule(1);
        else
          sessionCookie.resetState();
      }

      // Wrap the original exception
      OAException oe = new OAException(errorMsg, OAException.SEVERE);
      // The cause is attached so it stays visible inside the wrapped exception, whose message
      // names the module.
      oe.setExceptions(new Exception[] { e });
      throw oe;
    } // Outer try


    // Put the Session Cookie into the session store
    if (sessionCookie != null) {
      // Store the BC4J Session Cookie Name -> BC4J Session Cookie
      Dictionary sessionDictionary = OAPageContextImpl.getSessionStore(transactionId, session);
      // With no session store the cookie is not recorded, but the AM is still returned.
      if (sessionDictionary != null) {
        sessionDictionary.put(bc4jCookieName,sessionCookie);
      }
    }
    return aApplicationModule;
  } // registerApplicationModule

  /**
   * The first null check is made without a lock, and creation is left to the synchronized helper.
   * Reconnecting is optional and runs at most once per request.
   */
  public static OAApplicationModule getStaticAKApplicationModule(HttpServletRequest request, boolean reconnect)
  {
    // Create an instance of the application module the first
    // time - then return the same instance whenever needed.
    if (mAKApplicationModule == null)
    {
      getStaticAKApplicationModuleSync(request);
    }

    if (reconnect)
      reconnectStaticAKApplicationModule(request, mAKApplicationModule);

    return mAKApplicationModule;
  }// getStaticAKApplicationModule

  private static synchronized OAApplicationModule getStaticAKApplicationModuleSync(HttpServletRequest request)
  {
    // A second check under the class lock keeps two threads that both saw null from creating two
    // static AK AMs.
    if (mAKApplicationModule == null)
    {
      mAKApplicationModule = createStaticAKApplicationModule(request);
    }

    return mAKApplicationModule;
  } // getStaticAKApplicationModuleSync

  /**
   * Builds the shared AK AM. It connects directly with a connect string from the dbc properties,
   * with no ICX cookie and no pool.
   */
  private static OAApplicationModule createStaticAKApplicationModule(HttpServletRequest request)
  {
    ApplicationModuleHome amHome = null;
    OAApplicationModule   aApplicationModule   = null;
    String                moduleName    = "oracle.apps.fnd.framework.server.OAApplicationModule";
    Properties props = loadProperties( moduleName,
                                      request,
                                      null,
                                      false,
                                      true);
    String connectString = getConnectString(
                               props.getProperty("GWYUID").toUpperCase(),
                               props.getProperty("DB_HOST_NAME"),
                               props.getProperty("ConnectionPort"),
                               props.getProperty("Sid") );
    InitialContext ctx = null;

    try
    {
      ctx = new InitialContext(props);
      amHome = (ApplicationModuleHome) ctx.lookup( moduleName );
      aApplicationModule = (OAApplicationModule) amHome.create();
      aApplicationModule.getTransaction().connect(connectString);

      OADBTransaction oaDBTransaction = aApplicationModule.getOADBTransaction();
      // Every connect path here (create, connect, reconnect) forces locking mode 2 afterwards, so
      // the static AM keeps one mode whichever path connected it.
      if (oaDBTransaction.getLockingMode() != 2)
        oaDBTransaction.setLockingMode(2);

      String contextFactory = PropertyMetadata.MOM_CONTEXT_FACTORY.getProperty();
      String contextName = PropertyMetadata.MOM_INITIAL_CONTEXT.getProperty();
      // The MDS context is loaded only when the MOM initial context property does not already name
      // JBODefManager.
      if (contextName == null || !"oracle.adf.mds.jbo.JBODefManager".equals(contextName)) // avoid loadContext if it was already done through properties
        MetaObjectManager.getSingleton().loadContext(contextFactory, "oracle.adf.mds.jbo.JBODefManager");

      // Call the method to activate the OAF Alert Concurrent Manager
      activateOAFAlertConcurrentManager(aApplicationModule);

    }
    catch (OAException oaExc)
    {
      // An OAException is rethrown unchanged. Any other exception is wrapped once.
      throw oaExc;
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
    return aApplicationModule;
  } // createStaticAKApplicationModule

  // Method to activate the OAF Alert Concurrent Manager
  private static void activateOAFAlertConcurrentManager(OAApplicationModule aApplicationModule)
  {
    ((OAApplicationModuleImpl)aApplicationModule).setProperty("OAF_ALERTS_CP_MGR_ACTIVATION_REQUEST_SENT", Boolean.FALSE);
    ((OAApplicationModuleImpl)aApplicationModule).setProperty("OAF_ALERTS_CP_MGR_ACTIVATION_CRID", -1);
    ((OAApplicationModuleImpl)aApplicationModule).setProperty("OAF_ALERTS_CP_MGR_ACTIVATION_SQLExcep_DETAILS", "");

    // Check the value of the profile FND_ENABLE_SAVED_SEARCH_NOTIFICATIONS
    String enableSavedSearchNotifications = null;
    // The three properties were just reset to not sent, -1 and empty, so they describe only this
    // attempt. Only the value FALSE, in any case, skips the submit; null or any other value
    // submits.
    enableSavedSearchNotifications = ((OADBTransactionImpl)aApplicationModule.getOADBTransaction()).getProfile("FND_ENABLE_SAVED_SEARCH_NOTIFICATIONS");

    if ( (enableSavedSearchNotifications != null) &&
         ("FALSE".equalsIgnoreCase(enableSavedSearchNotifications)) )
    {
       // Do not submit the OAF Alerts Concurrent Manager request and return
       return;
    }

    // First step is to get the Database Connection (having APPS Schema credentials)
    Connection connection = null;
    // The extra connection is taken from the apps context and is handed back to it in the finally
    // block, not closed.
    connection =  ((OADBTransactionImpl)aApplicationModule.getOADBTransaction()).getAppsContext().getExtraJDBCConnection();

    // Call fnd_conc_maintain.apps_initialize_for_mgr unless the profile
    // FND_ENABLE_SAVED_SEARCH_NOTIFICATIONS is FALSE
    String initializeMgrString = "begin fnd_conc_maintain.apps_initialize_for_mgr(); end;";
    OracleCallableStatement initializeMgrStatement = null;

    // Second step is to submit the request for activating the OAF Alerts Concurrent Manager
    // through the fnd_request.submit_svc_ctl_request API
    String fndRequestString = "begin :1 := fnd_request.submit_svc_ctl_request(:2, :3, :4); end;";

    OracleCallableStatement fndRequestStatement = null;

    int crId = 0;

    try {
      // Execute the apps_initialize_for_mgr() procedure
      initializeMgrStatement = (OracleCallableStatement) connection.prepareCall(initializeMgrString);
      initializeMgrStatement.execute();

      fndRequestStatement = (OracleCallableStatement) connection.prepareCall(fndRequestString);

      fndRequestStatement.registerOutParameter(1, java.sql.Types.INTEGER); // Set the Concurrent Request ID returned by the fnd_request.submit_svc_ctl_request call as OUT parameter
      fndRequestStatement.setString(2, "ACTIVATE");       // Set p_control_code parameter
      fndRequestStatement.setString(3, "OAF_CP_MGR");     // Set p_shortname parameter
      fndRequestStatement.setString(4, "FND");            // Set p_application parameter

      fndRequestStatement.execute();

      crId = fndRequestStatement.getInt(1); // The Concurrency Request ID (CRID) that was submitted for OAF Alert Concurrent Manager activation

      // A request id of 0 counts as no request, and the properties keep their reset values. A
      // non-zero id is stored as a String, where the reset value was an Integer.
      if (crId != 0)
      {
         // Set the OAF_ALERTS_CP_MGR_ACTIVATION_REQUEST_SENT application module property to TRUE
         ((OAApplicationModuleImpl)aApplicationModule).setProperty("OAF_ALERTS_CP_MGR_ACTIVATION_REQUEST_SENT", Boolean.TRUE);

         // Set the OAF_ALERTS_CP_MGR_ACTIVATION_CRID application module property to crId returned by the fnd_request.submit_svc_ctl_request call
         ((OAApplicationModuleImpl)aApplicationModule).setProperty("OAF_ALERTS_CP_MGR_ACTIVATION_CRID", Integer.toString(crId));
      }
    }
    catch(SQLException sqlE) {
      // Set the OAF_ALERTS_CP_MGR_ACTIVATION_SQLExcep_DETAILS application module property to the SQL Exception details
      ((OAApplicationModuleImpl)aApplicationModule).setProperty("OAF_ALERTS_CP_MGR_ACTIVATION_SQLExcep_DETAILS", sqlE.toString());
    }
    finally {
              try {
                    if (initializeMgrStatement != null) initializeMgrStatement.close();
                    if (fndRequestStatement != null) fndRequestStatement.close();
                    if (connection != null)
                    {
                       ((OADBTransactionImpl)aApplicationModule.getOADBTransaction()).getAppsContext().releaseExtraJDBCConnection(connection);
                    }

              }
              catch(Exception exception) {
                // Do nothing
              }
    }
  } // activateOAFAlertConcurrentManager

  /**
   * Connection details come from the AM session environment. The dbc properties are used only when
   * no user id was read there.
   */
  private static void connectStaticAKApplicationModule(HttpServletRequest request, OAApplicationModule amInstance)
  {
    // Connect the Application Module from here.
    String moduleName    = "oracle.apps.fnd.framework.server.OAApplicationModule";
    String userId = null;
    String hostName = null;
    String port = null;
    String sid = null;
    Session session = amInstance.getSession();
    if (session != null) {
      Hashtable environment = session.getEnvironment();
      if (environment != null) {
        userId = ((String)environment.get("GWYUID")).toUpperCase();
        hostName = ((String)environment.get("DB_HOST_NAME"));
        port = ((String)environment.get("ConnectionPort"));
        sid = ((String)environment.get("Sid"));
      }
    }
    if (userId == null) {
      Properties props = loadProperties( moduleName,
                                        request,
                                        null,
                                        false,
                                        true);
      userId = props.getProperty("GWYUID").toUpperCase();
      hostName = props.getProperty("DB_HOST_NAME");
      port = props.getProperty("ConnectionPort");
      sid = props.getProperty("Sid");
    }
    String connectString = getConnectString(userId, hostName, port, sid);
    try {
      amInstance.getTransaction().connect(connectString);

      OADBTransaction oaDBTransaction = amInstance.getOADBTransaction();
      if (oaDBTransaction.getLockingMode() != 2)
        oaDBTransaction.setLockingMode(2);
    }
    catch (Exception e) {
      throw OAException.wrapperException(e);
    }

  } // connectStaticAKApplicationModule

  /**
   * Synchronized on the class, the same monitor as getStaticAKApplicationModuleSync, so
   * reconnecting and creating never run at the same time.
   */
  public static synchronized void reconnectStaticAKApplicationModule(
    HttpServletRequest request,
    OAApplicationModule amInstance)
  {
    // Check if the connection was already checked for this request
    // and if it was, just return immediately.
    if (OAJSPHelper.getRequestAttribute(request, "_oaCheckedConn") != null)  //done to ensure that this code is exec just once / page submission
    {
      return;
    }
    else
    {
      // The marker is set before the connection is tested. Later calls in the same request return
      // at once, even if this reconnect fails.
      OAJSPHelper.setRequestAttribute(request, "_oaCheckedConn", "Y");
    }

    if (!amInstance.getTransaction().isConnected())
    {
      // Log diagnostic message
      if (Diagnostic.isOn())
        Diagnostic.println("Re-establishing database connection for static AK AM.");

      // Handle the case where the transaction state is dirty,
      // and the connection have been dropped.
      DBTransaction trans = amInstance.getOADBTransaction();
      try
      {
        trans.disconnect(true);
      }
      catch (NotConnectedException ex)
      {
        // Do nothing if it is not connected.
      }
      catch (JboException ex)
      {
        // Handle the case where the dbtransaction is dirty
        // and the connection have been dropped.
        if (ex.getErrorCode() != null && ex.getErrorCode().equals("25224"))
        {
          // Rollback the transaction
          try
          {
            trans.rollback();
          }
          catch (Exception e)
          {
            // Do nothing. Best effort.
          }
          // Try to disconnect again, if it fails again, then do nothing.
          try
          {
            trans.disconnect(true);
          }
          catch (NotConnectedException ex1)
          {
          }
        }
        else throw ex;
      }

      trans = amInstance.getOADBTransaction();
      try
      {
        // Reconnect is tried first. If the transaction is still not connected, a full connect with
        // a freshly built connect string follows.
        trans.reconnect();

        OADBTransaction oaDBTransaction = amInstance.getOADBTransaction();
        if (oaDBTransaction.getLockingMode() != 2)
          oaDBTransaction.setLockingMode(2);
      }
      catch (NotConnectedException ex)
      {
        connectStaticAKApplicationModule(request, amInstance);
      }
    }
  } // reconnectStaticAKApplicationModule

  /**
   * For the AK AM (isAKAppModule) no COOKIE_ID is set. Otherwise a null cookieId is replaced by
   * the ICX cookie from the request. Only with usePool are pool profile values and the JDBC
   * connect string added.
   */
  private static Properties loadProperties(   String moduleName,
                                                    HttpServletRequest request,
                                                    String cookieId,
                                                    boolean usePool,
                                                    boolean isAKAppModule)
  {
    String dbcFileFullPath = OAJSPHelper.getDbcName();
    String serverName      = request.getServerName();
    String serverPort      = String.valueOf(request.getServerPort());

    if (!isAKAppModule && cookieId == null)
      cookieId = OAJSPHelper.getIcxCookie(request);

    try
    {
      Properties dbcProperties = OAJSPHelper.getDbcInfo(request);

      Properties props = new Properties();

      props.put("java.naming.factory.initial",     "oracle.jbo.common.JboInitialContextFactory");

      String databasePort = OAJSPHelper.getDatabasePort(dbcProperties);
      props.put("ConnectionPort", databasePort);

      props.put("DeployPlatform",     "LOCAL");

      String databaseSid = OAJSPHelper.getDatabaseName(dbcProperties);
      props.put("Sid",                databaseSid);

      props.put("DBC_FILE_NAME",      dbcFileFullPath+".dbc");

      if (!isAKAppModule)
        props.put("COOKIE_ID",          cookieId);

      String databaseHost = OAJSPHelper.getDatabaseHost(dbcProperties);
      props.put("DB_HOST_NAME",       databaseHost);

      String fndSchemaName = OAJSPHelper.getFndSchemaName(dbcProperties);
      props.put("FNDNAM",             fndSchemaName);

      String GWYUID = OAJSPHelper.getGatewayUID(dbcProperties).toUpperCase();
      props.put("GWYUID",             GWYUID);

      props.put("OA_JSP_MODE",        "Y");

      props.put("ApplicationModuleName",  moduleName);
      props.put("ConnectMode",        "Local");
      props.put("JndiPath",           "test");
      props.put("ServerName",         serverName);
      props.put("ServerPort",         serverPort);
      props.put("ImageBase", "OA_MEDIA" + File.separator);

      // We must have common properties initialized before
      // handling pooling stuff
      props = OAApplicationModuleFactory.getCommonProperties(props);

      if (usePool)
      {
        props = OAServerDelegate.getApplicationPoolProfileValues(request, OAApplicationModuleFactory.getApplicationPoolProperties(props, true));
        // The pool monitor interval is pushed to the MOM properties once per JVM, from the first
        // pool load that carries a value.
        setAMPoolMonitorSleepInterval(props);

        // Set the JDBC connect string
        props.put("jbo.jdbc.connectstring",
          getConnectString(GWYUID,
                           databaseHost,
                           databasePort,
                           databaseSid));
      }

      return (props);
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
  } // loadProperties

  private static String getApplicationPoolName( Properties aDBCProperties,
                                                      String  amInstanceName)
  {
    String hostName = OAJSPHelper.getDatabaseHost(aDBCProperties);
    String hostPort = OAJSPHelper.getDatabaseName(aDBCProperties);
    String hostSid  = OAJSPHelper.getDatabasePort(aDBCProperties);

    // The parts are joined with no separator. For example, host "h", name "DB", port "1521" and
    // module "a.b.AM" give "hDB1521a.b.AM": one pool per database and module.
    return (hostName + hostPort + hostSid + amInstanceName);
  } // getApplicationPoolName

  private static String getConnectString(   String  GWYUID,
                                                  String  hostname,
                                                  String  hostPort,
                                                  String  hostSid)
  {
    // Builds a thin-driver descriptor. For example, user "u", host "h", port "1521" and SID "S"
    // give
    // jdbc:oracle:thin:U@(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(PROTOCOL=TCP)(HOST=h)(PORT=1521)))(CONNECT_DATA=(SID=S))).
    return ("jdbc:oracle:thin:" +
              GWYUID.toUpperCase() +
              "@(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(PROTOCOL=TCP)(HOST=" +
              hostname + ")(PORT=" +
              hostPort + ")))(CONNECT_DATA=(SID=" +
              hostSid + ")))");
  } // getConnectString

  private static void setAMPoolMonitorSleepInterval(final Properties props)
  {
    // The flag lets callers skip the synchronized block
    // once the interval has been set.
    if (!mAMPoolMonitorSleepIntervalSet)
    {
      final String SLEEP_INTERVAL = "jbo.ampool.monitorsleepinterval";

      final String sleepIntervals = props.getProperty(SLEEP_INTERVAL);

      // A null interval leaves the flag unset, so a later load can still set it. Once it is set,
      // later values, even different ones, are ignored.
      if (sleepIntervals != null)
      {
        // Synchronize all access to statics.
        synchronized (mSyncLock)
        {
          // Re-check inside a sync block.
          if (!mAMPoolMonitorSleepIntervalSet)
          {
            MOMProperties.setProperty(SLEEP_INTERVAL, sleepIntervals);
            mAMPoolMonitorSleepIntervalSet = true;
          }
        }
      }
    }
  }

  /**
   * Creates the pool for this pool name when it is absent, then returns the session's cookie for
   * the applicationId, creating one if needed. Properties are loaded at most once per call.
   */
  static OASessionCookie findSessionCookie(   HttpSession            session,
                                                    HttpServletRequest     request,
                                                    HttpServletResponse    response,
                                                    OASessionCookieInfo appModuleInfo)
  {

    String   poolName = appModuleInfo.getPoolName();
    OAHttpSessionCookieImpl sessionCookie = null;
    String   applicationId = appModuleInfo.getApplicationId();
    String   moduleName = null;
    String   cookieId = OAJSPHelper.getIcxCookie(request);
    Properties poolProps = null;
    Properties sessionProps = null;
    boolean loadAMProps = false;

    PoolMgr poolManager = PoolMgr.getInstance();

    // Check to see if pool exists
    if (poolManager.getResourcePool(poolName) == null)
    {
      // if pool does not exist, we must get the other properties too
      loadAMProps = true;
      moduleName = appModuleInfo.getApplicationModuleName();
      poolProps = loadProperties( moduleName,
                                  request,
                                  cookieId,
                                  true,
                                  false);
      // Loaded AM Props for pool so now we can create it
      poolManager.findPool (
                       poolName,
                       AMPOOL_CLASS_NAME,
                       moduleName,
                       getConnectString(
                               poolProps.getProperty("GWYUID").toUpperCase(),
                               poolProps.getProperty("DB_HOST_NAME"),
                               poolProps.getProperty("ConnectionPort"),
                               poolProps.getProperty("Sid") ),
                       poolProps);
    }

    // An existing cookie for this applicationId is reused as is. Pool properties are loaded only
    // if a new cookie has to be made.
    sessionCookie = (OAHttpSessionCookieImpl)HttpContainer.getInstanceFromSession(session).getSessionCookie(applicationId);

    if (sessionCookie == null)
    {
      if (!loadAMProps)
      {
        // if pool not created, we must first load AM props to create Session Cookie
        // Else, poolProps would be set above
        moduleName = appModuleInfo.getApplicationModuleName();
        poolProps = loadProperties( moduleName,
                                    request,
                                    cookieId,
                                    true,
                                    false);
      }
      sessionProps = new Properties();
      // The current request always goes into the session properties. COOKIE_ID is added only when
      // an ICX cookie is present.
      sessionProps.put("jbo.http.httprequest", request);
      // Set the icx cookie
      if (cookieId != null)
        sessionProps.put("COOKIE_ID", cookieId);

      sessionCookie =(OAHttpSessionCookieImpl)HttpContainer
                                            .findSessionCookie(session,
                                                                    applicationId,
                                                                    poolName,
                                                                    "",
                                                                    "",
                                                                    poolProps,
                                                                    sessionProps);
    }
    // Set the sesion request and response
    sessionCookie.setSessionCookieUserData(session, request, response, cookieId);
    // User data is set on new and reused cookies alike, so the cookie always holds this request's
    // session, request, response and cookie.
    return sessionCookie;
  } // findSessionCookie

  private static void setSqlTraceLevel( HttpSession session,
                                              OAApplicationModule aApplicationModule)
  {
    // Ensure that we logon to DB with the right SQL Trace Level
    // Get the value from the session
    Integer sqlTraceLevel = (Integer)OAPageContextImpl.getSessionValueRaw(session, "sqlTraceLevel");
    if (sqlTraceLevel != null)
    {
      int trcInt = sqlTraceLevel.intValue();
      // Set the value in the connected AM
      aApplicationModule.getOADBTransaction().setSqlTraceLevel(trcInt);

      // Level 0 clears the SPID stack, and a positive level records this connection's SPID once. A
      // negative level is passed to the transaction and leaves the stack unchanged.
      if (trcInt == 0)
      {
        OAPageContextImpl.removeSessionValueRaw(session,"USER_SESSION_SPID_STACK");
      }
      else if (trcInt > 0)
      {
        String spid = aApplicationModule.getOADBTransaction().getSPID();
        Vector spidStack = (Vector)OAPageContextImpl.getSessionValueRaw(session,"USER_SESSION_SPID_STACK");
        if (spidStack == null)
        {
          spidStack = new Vector();
          spidStack.addElement(spid);
          OAPageContextImpl.putSessionValueRaw(session,"USER_SESSION_SPID_STACK",spidStack);
        }
        else
        {
          if (!spidStack.contains(spid)) // Avoid duplicates
          {
            spidStack.addElement(spid);
            // The vector is put back after it changes so the session store holds the updated
            // value.
            OAPageContextImpl.putSessionValueRaw(session,"USER_SESSION_SPID_STACK",spidStack);
          }
        }
      }
    }
  }

  /**
   * Retrieves the tab ID from the request behind the given page context.
   * @param context the page context
   * @return the tab ID, or null if none or not valid
   */
  public static String getTabId(OAPageContext context)
  {
    // Contexts that are not OAPageContextImpl have no reachable request and yield null.
    if (context instanceof OAPageContextImpl) {
      return getTabId(((OAPageContextImpl)context).getRequest());
    } else {
      return null;
    }
  }

  /**
   * @param request the request object
   * @return the tab ID, or null if none or not a valid UUID
   */
  public static String getTabId(HttpServletRequest request) {
    if (request == null) {
      return null;
    }
    String tabId = request.getParameter("tabId");
    // verify the tabId before return.
    if (!validTabId(tabId)) {
      tabId = null;
    }
    return tabId;
  }

  private static boolean validTabId(String tabId) {
    try {
      UUID.fromString(tabId);
      return true;
    } catch (Exception e) {
      return false;
    }
  }
  
  /**
   * Returns true only when validateContext reports "EXPIRED". No ICX cookie, no dbc, or any
   * exception gives false. The cookie value is masked in every log line.
   */
  private static boolean isIcxSessionExpired(HttpServletRequest request, HttpServletResponse response)
   {
     final boolean dg = Diagnostic.isOn();
     long startVT = System.currentTimeMillis();

     String icxCookie = OAJSPHelper.getIcxCookie(request);

     boolean isIcxExpired=false;

     if (dg)
         Diagnostic.println("enter OAJSPApplicationRegistry.isIcxSessionExpired icxCookie="+ (icxCookie != null ? "****" : null));

     if (icxCookie != null)
     {
       WebAppsContext ctx = null;
       try
       {
         String dbc = WebRequestUtil.getDBC(request, response);
         if (dbc==null)
         {
           if (dg)
             Diagnostic.println("OAJSPApplicationRetistry.isIcxSessionExpired: dbc file is null");
           return isIcxExpired;
         }
         String webhost = request.getServerName();
         String port = new Integer(request.getServerPort()).toString();

         ctx = new WebAppsContext(webhost, port, dbc);

         Function fn = null;
         String icxStatus = null;

         // If an exception is thrown while validating, catch it and continue.
         try
         {

           // Uses the static AK AM without reconnecting to find the function name. A null name
           // leaves fn null for validateContext.
           String functionName = OAPageBean.getFunctionName(request, getStaticAKApplicationModule(request, false));
           if (functionName != null)
           {
             FunctionSecurity functionSecurity = new FunctionSecurity(ctx);
             fn = functionSecurity.getFunction(functionName);
           }
           if (Diagnostic.isOn())
            Diagnostic.println("\n<ICX_SessionValues_Diagnostics - ICX Cookie = " + "****" +
                               ">: " + "WebRequestUtil.validateContext is called.");

           icxStatus = WebRequestUtil.validateContext(request, response, ctx, fn);

           if (dg)
             Diagnostic.println("OAJSPApplicationRetistry.isIcxSessionExpired: am is null and icx status ="+ icxStatus);
         }

         catch (Exception e)
         {
           if (dg)
             Diagnostic.println("OAJSPApplicationRetistry.isIcxSessionExpired: caught exception: "+ e.getMessage());
           // fall through to return isIcxExpired
         }

         if ("EXPIRED".equals(icxStatus))
         {
           isIcxExpired = true;
           if (dg)
             Diagnostic.println("OAJSPApplicationRetistry.isIcxSessionExpired: detected expired ICX session");
         }

       }

       catch (Exception e)
       {
           if (dg)
             Diagnostic.println("OAJSPApplicationRetistry.isIcxSessionExpired: caught exception: "+ e.getMessage());
       }

       finally
       {
         // The apps context is freed on every exit after it is built, including the early return
         // when no dbc is found.
         if (ctx != null)
           ctx.freeWebAppsContext();
         if(dg)
         {
           long endVT = System.currentTimeMillis();
           Diagnostic.println("exit OAJSPApplicationRegistry.isIcxSessionExpired: " +
                              "elapsedTime =" + (endVT - startVT));
         }
       }
     }

     return isIcxExpired;
   }

}// class OAJSPApplicationRegistry
