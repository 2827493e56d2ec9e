package oracle.apps.fnd.oam.sdk.common;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.oam.sdk.bridge.Bridge;
import oracle.apps.fnd.oam.sdk.bridge.OAMUserData;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.srvc.common.CommonService;
import oracle.apps.fnd.oam.sdk.srvc.common.OAMDateTimeInfo;
import oracle.apps.fnd.oam.sdk.srvc.common.OAMNumberFormatter;
import oracle.apps.fnd.oam.sdk.srvc.connection.database.OAMDBConnectionException;
import oracle.apps.fnd.oam.sdk.srvc.connection.database.OAMDBConnectionService;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.TimeZoneInfo;
import oracle.apps.fnd.oam.sdk.util.TimeZoneUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Static helpers over the servlet session and the Baja context. Implementing OAMConstants lets its
 * constants, such as OAM_DATE_FORMAT, be used unqualified.
 */
public class OAMHandler implements OAMConstants {
    /**
     * Message of the NullPointerException thrown by the session helpers when the request has no
     * session.
     */
    private static String NULL_SESSION = "Null Sesssion";
    
    
    /* Gets the AppsWare login credential of a specified Oracle Applications
    * instance (data base) from an application session
    *
    * @param  context application context (BajaContext)
    * @param  appsName name of the applications instance (data base) which
    *         login credential is gotten for.
    * @return the AppsWare login credential of the specified Oracle Applications
    *         instance.
    * @throws NullPointerException when no session exists or there is no
    *         corresponding value for the specified appsName
    */
   public static CpConnectInfo getCpConnectInfo(BajaContext context, String appsName) throws NullPointerException {
      CpConnectInfo appsDBCredentials = null;
      OAMUserData oAMUserData = null;
      Bridge bridge = null;
      String currentDataBaseSID = null;
      ArrayMap dataMap = null;
      // Throws NullPointerException with NULL_SESSION when the request has no session, because
      // getSessionObject never creates one.
      oAMUserData =(OAMUserData)getSessionObject(context, "oracle.apps.fnd.oam.oamUserData");
      bridge = oAMUserData.getOAMLogin().getBridge();
      // The database SID comes from the session's current-apps map, not from appsName. appsName is
      // used only in the error message below.
      dataMap = (ArrayMap)getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.CURRENT_APPS_INFO_KEY");
      currentDataBaseSID = (String)dataMap.get("DBSID_KEY");
      
      appsDBCredentials = bridge.getAppsDBCredentials(currentDataBaseSID); 
      
      String ssId =null;
      // A session exists at this point, because the lookups above throw when there is none.
      ssId = (getSession(context, false)).getId();
      
      
      String msg = null;
      if (appsDBCredentials == null) {
         msg = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", context.getLocaleContext().getLocale()).getString("APPS_NAME_INVALID");
         throw new NullPointerException(MessageFormat.format(msg, new String[] {appsName}));
      }
      // The fields set below go to the clone, so the object held by the bridge keeps its own
      // values for service, locale, session id and the ids cleared here.
      CpConnectInfo connectInfo = (CpConnectInfo)appsDBCredentials.clone();
      connectInfo.encoding = appsDBCredentials.encoding;
      bridge.getAppDatabaseURL(currentDataBaseSID);
      Locale locale = context.getLocaleContext().getLocale();          
      connectInfo.service = bridge.getAppDatabaseURL(currentDataBaseSID);
      connectInfo.clientLocale = locale;
      connectInfo.sessionID=ssId;    
      // respId, applId and applUid are always cleared on the returned info, whatever the bridge
      // held.
      connectInfo.respId = null; 
      connectInfo.applId = null;
      connectInfo.applUid = null;    

      // session tracing is switched by a system property
      String toTrace = (String) System.getProperties().get("oracle.apps.oam.trace");
      // Only "on" or "off", in any case, change the trace flag. Any other value, or no property at
      // all, leaves the flag the clone came with.
      if(toTrace!=null){
         if(toTrace.equalsIgnoreCase("on")){
            connectInfo.setSessionTrace(true);
         }else if(toTrace.equalsIgnoreCase("off")){
            connectInfo.setSessionTrace(false);
         }
      }
      

      return connectInfo;
   }
  
  
  
   /** Gets the AppsWare login credential by a specified Oracle Applications
    * instance (data base) from an application session
    *
    * @param  context application context (RenderingContext)
    * @param  appsName name of the applications instance (data base) which
    *         login credential is gotten for.
    * @return the AppsWare login credential for the specified Oracle Applications
    *         instance.
    * @throws NullPointerException when no session exists or there is no
    *         corresponding value for the specified appsName
    */
   public static CpConnectInfo getCpConnectInfo( RenderingContext context, String appsName) throws NullPointerException {
     // Unwraps the Baja context and uses the same lookup, with the same exceptions.
     return getCpConnectInfo(BajaRenderingContext.getBajaContext(context), appsName);
   }


   /** Gets gateway login information for the current Oracle Applications
    * instance (data base(SID)) from an application session
    *
    * @param  context application context (BajaContext)
    * @param  appsName name of the applications instance (data base) which
    *         login credential is gotten for.
    * @return current Oracle Applications instance gateway information.
    * @throws NullPointerException when no session exists or there is no
    *         corresponding value for the specified appsName
    */
   public static String[] getGateWayInfo(BajaContext context, String appsName) {
     CpConnectInfo connectInfo = getCpConnectInfo(context, appsName);
     // Returns gateway user name and password, in that order.
     return new String[] {connectInfo.gwUsrName, connectInfo.gwPwd};
   }


   /** Gets the AppsWare login information for a specified Oracle Applications
    * instance (data base) from an application session
    *
    * @param  context application context (BajaContext)
    * @param  appsName name of the applications instance (data base) which
    *         login credential is gotten for.
    * @return current Oracle Applications instance AppsWare login information.
    * @throws NullPointerException when no session exists or there is no
    *         corresponding value for the specified appsName
    */
   public static String[] getAppsUserInfo(BajaContext context, String appsName) {
     CpConnectInfo connectInfo = getCpConnectInfo(context, appsName);
     // Returns AppsWare user name and password, in that order. getAppsUserID relies on element 0
     // being the user name.
     return new String[] {connectInfo.applUsrName, connectInfo.applPwd};
   }


   /** Gets the User_ID for a specified Oracle Applications
    * instance (data base) from an application session
    *
    * @param  context application context (BajaContext)
    * @param  appsName name of the applications instance (data base) which
    *         login credential is gotten for.
    * @return User_ID of the specified Oracle Applications instance.
    * @throws Exception when no connection exists for the specified appsName
    */
   public static int getAppsUserID(BajaContext context, String appsName) throws Exception {
     Integer userID = null;
    
     // The user id is cached per appsName. The key is the prefix with appsName appended and no
     // separator, so "PROD" gives "oracle.apps.fnd.oam.sdk.common.OAMHandlerUSER_IDPROD".
     String sessionKey = "oracle.apps.fnd.oam.sdk.common.OAMHandlerUSER_ID" + appsName;
     userID = (Integer)getSessionObject(context, sessionKey);
     // Only the first call for an appsName queries the database. Later calls in the same session
     // are answered from the session.
     if ( userID == null ) {
        String[] loginCred;
        Connection conn = getAppsDatabaseConnection(context, appsName);
        loginCred = getAppsUserInfo(context, appsName);
        // The id is looked up by the AppsWare user name, which is the first element of
        // getAppsUserInfo.
        userID = new Integer(CpDbQuery.queryUserID( conn, loginCred[0] ));
        returnAppsDatabaseConnection(context, conn);
        setSessionObject(context,sessionKey, userID);
     }
     return userID.intValue();
   }


  protected static String getDBCFilePath(BajaContext context, String appsName) {
    OAMUserData oAMUserData = OAMUserData.getOAMUserData(context);
    
    // The path comes from the session's login data; appsName does not affect it.
    return oAMUserData.getOAMLogin().getDBCFilePath();
  }


  /**
   * Gets a sql.Connection associated with the current session.
   *
   * @param context context object to get session object and service object.
   * @param appsName current Applications name
   * @return Connection
   * @throws NullPointerException when no session exists or there is no
   *         corresponding value for the specified appsName
   * @throws CpInvalidLoginException unable to connect due to invalid login
   * @throws SQLException SQL errors
   */
  public static Connection getAppsDatabaseConnection(RenderingContext context, String appsName) 
        throws CpInvalidLoginException, SQLInvalidCredentialsException, SQLException, NullPointerException {
    return getAppsDatabaseConnection( BajaRenderingContext.getBajaContext(context), appsName);
  }  


  /**
   * Gets a sql.Connection associated with the current session.
   *
   * @param context context object to get session object and service object.
   * @return Connection
   * @throws NullPointerException when no session exists or there is no
   *         corresponding value for the specified appsName
   * @throws CpInvalidLoginException unable to connect due to invalid login
   * @throws SQLException SQL errors
   */
  public static Connection getAppsDatabaseConnection(BajaContext context) 
    throws CpInvalidLoginException,SQLInvalidCredentialsException, SQLException, NullPointerException {
    // Uses the current apps name from the session.
    return getAppsDatabaseConnection(context, getCurrentAppsName(context));
  }


  /**
   * Gets a sql.Connection associated with the current session.
   *
   * @param context context object (RenderingContext) to get session object and 
   * service object.
   * @return Connection
   * @throws NullPointerException when no session exists or there is no
   *         corresponding value for the specified appsName
   * @throws CpInvalidLoginException unable to connect due to invalid login
   * @throws SQLException SQL errors
   */
  public static Connection getAppsDatabaseConnection(RenderingContext context) 
    throws CpInvalidLoginException,SQLInvalidCredentialsException, SQLException, NullPointerException {
    return getAppsDatabaseConnection(BajaRenderingContext.getBajaContext(context));
  }


  /**
   * Returns a sql.Connection to database connection to connection pool.
   *
   * @param context application context. (companion method with getAppsDatabaseConnection
   *        so that get and return connection from same context.)
   * @param conn connection
   * @throws NullPointerException when no session exists or there is no
   *         corresponding value for the specified appsName
   * @throws SQLInvalidCredentialsException credentials for the database connection 
   *         are not valid
   * @throws SQLException SQL errors
   */
  public static void returnAppsDatabaseConnection(BajaContext context, Connection conn) 
        throws SQLInvalidCredentialsException, SQLException, NullPointerException {
     
     OAMDBConnectionService oAMDBConnectionService = null;

     // When no connect info is found for the current apps name, nothing is done with conn.
     CpConnectInfo info =  getCpConnectInfoOrg(context, getAppsName(context));
     
     if(info != null){
        try{
            oAMDBConnectionService = (OAMDBConnectionService)getService(context,"oracle.apps.fnd.oam.sdk.srvc.connection.OAMDBConnectionService");
            oAMDBConnectionService.returnConnection(conn,context,info);
       }catch(OAMDBConnectionException oce){
            Logger.println(oce, 3);
            // A pool error is logged at level 3 and rethrown as SQLInvalidCredentialsException
            // with code 0, so callers see it as a credentials failure.
            throw new SQLInvalidCredentialsException(oce.getMessage(), 0);
       }
     }
  }    


    /** Returns a sql.Connection to database connection to connection pool.
    *
    * @param context application context (RenderingContext). (companion method with getAppsDatabaseConnection
    *        so that get and return connection from same context.)
    * @param conn connection
    * @throws NullPointerException when no session exists or there is no
    *         corresponding value for the specified appsName
    * @throws SQLInvalidCredentialsException credentials for the database connection 
    *         are not valid
    * @throws SQLException SQL errors
    */
   public static void returnAppsDatabaseConnection(RenderingContext context, Connection conn) 
     throws SQLInvalidCredentialsException, SQLException, NullPointerException {
     returnAppsDatabaseConnection(BajaRenderingContext.getBajaContext(context), conn);
   }


   /** Does nothing.
    *
    * @param request HttpServletRequest object
    * @param response HttpServletResponse object
    * @param conn connection
    */
   public static void returnAppsDatabaseConnection(HttpServletRequest request, HttpServletResponse response, Connection conn) 
        throws SQLInvalidCredentialsException, SQLException, NullPointerException {
   }

  /**
   * Does nothing.
   */
  public static void destroyAllConnections() {
  }



  ////////////////////////////////////////////////////////////////////
  //  Handle Locale, Currency, Date/Time format  issues
  ////////////////////////////////////////////////////////////////////

  /**
   * Returns the TimeZoneInfo cached in the session for a profile option.
   * When none is cached, it is looked up through the profile option value;
   * if that gives nothing, an empty TimeZoneInfo is stored in the session.
   *
   * @param context - instance of BajaContext
   * @param connection
   * @param applName
   * @exception SQLException jdbc exceptions
   */
   private TimeZoneInfo getTimeZoneInfo(BajaContext context, Connection connection, String applName) throws SQLException {
     String sessionKey = "oracle.apps.fnd.oam.sdk.common.OAMHandler." + applName;
     String timezoneId = null;
     // Caches per applName under the key prefix plus applName, for example "XYZ" gives
     // "oracle.apps.fnd.oam.sdk.common.OAMHandler.XYZ".
     TimeZoneInfo represents = (TimeZoneInfo)getSessionObject(context, sessionKey);
     if ( represents == null ) {
       timezoneId = CpDbQuery.getProfileOptionValue(connection, applName);
       if ( !JavaUtil.isNullOrEmpty(timezoneId) ) {
         // The profile value must be a decimal integer id; any other non-empty text makes
         // Integer.parseInt throw NumberFormatException.
         represents = TimeZoneUtil.getTimezoneInfo(connection, Integer.parseInt(timezoneId) );
       }
       // When no time zone is found, an empty TimeZoneInfo is stored but null is still returned on
       // this call. Later calls find that placeholder and return it without querying the profile
       // option again.
       if ( represents == null ) {
          setSessionObject(context, sessionKey, new TimeZoneInfo());
       }
     }
     return represents;
   }




    /**
     * Converts User to Server Timezone
     */

    public static java.util.Date convertUserToServerTimezone( BajaContext context, java.util.Date in )
        throws SQLInvalidCredentialsException, SQLException, CpInvalidLoginException {
        // The SID and connection both come from the current apps selection in the session. The
        // conversion is then delegated to CommonService.
        String sid= getCurrentDataBaseSID(context);
        Connection connection = getAppsDatabaseConnection(context, getCurrentAppsName(context));
        CommonService service= (CommonService)getService(context, "oracle.apps.fnd.oam.sdk.srvc.common.CommonService");
	return service.convertUserToServerTimezone(context, in, sid, connection);
    }

   /*
   * Converts Server to User Timezone
   */

   public static java.util.Date convertServerToUserTimezone(BajaContext context, java.util.Date in)
       throws SQLInvalidCredentialsException, SQLException, CpInvalidLoginException {
       String sid= getCurrentDataBaseSID(context);
       Connection connection = getAppsDatabaseConnection(context, getCurrentAppsName(context));
       CommonService service= (CommonService)getService(context, "oracle.apps.fnd.oam.sdk.srvc.common.CommonService");
       return service.convertServerToUserTimezone(context, in, sid, connection);
   }


    /*
   * Converts Server to User Timezone  and formats to user format
   */

    public static String convertServerToUserTimezoneString( BajaContext context, java.util.Date in)
        throws SQLInvalidCredentialsException, SQLException, CpInvalidLoginException {
        // Converts with the current apps SID and connection, then formats the result in the user's
        // format through CommonService.
        String sid= getCurrentDataBaseSID(context);
        Connection connection = getAppsDatabaseConnection(context, getCurrentAppsName(context));
        CommonService service= (CommonService)getService(context, "oracle.apps.fnd.oam.sdk.srvc.common.CommonService");
	return service.convertServerToUserTimezoneString(context, in, sid, connection);
    }


/*
   * Converts Server to User Timezone  and formats to user format
   */

 public static OAMDateTimeInfo convertServerToUserTimezoneAsOAMDateTimeInfo( BajaContext context, java.util.Date in)
     throws SQLInvalidCredentialsException, SQLException, CpInvalidLoginException {
     String sid= getCurrentDataBaseSID(context);
     Connection connection = getAppsDatabaseConnection(context, getCurrentAppsName(context));
     CommonService service= (CommonService)getService(context, "oracle.apps.fnd.oam.sdk.srvc.common.CommonService");
     return service.convertServerToUserTimezoneAsOAMDateTimeInfo(context, in, sid, connection);
 }


   /**
    * Return a string of formatted date - in User Date/Time format and locale.
    * Uses the session's date formatter when there is one, otherwise the
    * common service; on error the exception message is returned.
    *
    * @param context BajaContext object
    * @param inDate time needs to be formated in client's Date Time Format
    * @return String
    */
   private static String formatInUserDateAndTimeFormat(BajaContext context, java.util.Date inDate) {
      final String iProcess = "oracle.apps.fnd.oam.sdk.common.OAMHandler.formatInUserDateAndTimeFormat";
      String retString="";
      AppsDateFormatter dateFormat=null;
      // The session's date formatter takes precedence. The common service, which needs a database
      // connection, is used only when there is no formatter.
      dateFormat = getDateFormatter(context);
      if (dateFormat == null) {


        try{
        
        String sid= getCurrentDataBaseSID(context);
        Connection connection = getAppsDatabaseConnection(context, getCurrentAppsName(context));
        CommonService service= (CommonService)getService(context, "oracle.apps.fnd.oam.sdk.srvc.common.CommonService");
        retString=service.formatInUserDateAndTimeFormat(context, inDate, sid, connection);
        }catch(Exception e){
        Logger.println(e, 3);  
        retString=e.getMessage();
        }
        
      }else{
          retString = dateFormat.format(inDate);
      }      
      // Logged at level 0 with the input and the result, for tracing.
      Logger.println(iProcess, "InDate="+inDate+" retu="+retString, 0);
      return retString;
   }



     /**
     * Returns Number formatter
     *
     * @param  context (BajaContext)
     * @param  applName name of product
     * @return number formatter of the current applications instance
     * @exception Exception exception to service error
     */
    public static OAMNumberFormatter getOAMNumberFormatter(BajaContext context, String applName) throws Exception {
          // The formatter is always for the current applications instance; applName does not
          // select it.
          String sid = getCurrentDataBaseSID(context);
          Connection connection = getAppsDatabaseConnection(context, getCurrentAppsName(context));
          CommonService service = (CommonService)getService(context, "oracle.apps.fnd.oam.sdk.srvc.common.CommonService");
          return service.getOAMNumberFormatter(context, sid, connection);

    }

    /**
     * Returns Number formatter
     *
     * @param  applName name of product
     * @param  decimalPlaces number of decimalPlaces to retrieve
     * @return number formatter of the current applications instance
     * @exception Exception exception to service error
    */
    public static OAMNumberFormatter getOAMNumberFormatter(BajaContext context, String applName, String decimalPlaces) throws Exception {

          // As above, applName does not select the formatter; only decimalPlaces is passed on to
          // the service.
          String sid = getCurrentDataBaseSID(context);
          Connection connection = getAppsDatabaseConnection(context, getCurrentAppsName(context));
          CommonService service = (CommonService)getService(context, "oracle.apps.fnd.oam.sdk.srvc.common.CommonService");
          return  service.getOAMNumberFormatter(context, sid, connection, decimalPlaces);

    }

    /**
     * Gets the value associated with the given key.
     *
     * @param context RenderingContext object
     * @param key the key value of the attribute
     *
     * @return value object
     */
    public static Object getPageProperty(RenderingContext context, String key) {
        return (BajaRenderingContext.getPage(context)).getProperty(key);
    }

    /**
     * Gets the header information
     *
     * @param context RenderingContext object
     * @param headerId the header id
     * @param headerResource the header resource value
     * @return DataObject
     */
  public static DataObject getPageHeader( RenderingContext context,
                                          String headerId,
                                          String headerResource ) {
    BajaContext bContext = BajaRenderingContext.getBajaContext( context );
    Page page = BajaRenderingContext.getPage( context );
    String message = BajaUtil.getResourceBundleString( headerResource,
                                                       headerId,
                                                       bContext );
    // get target info
    String target = page.getProperty( "target" );
    // The page's "target" property fills placeholder {0} of the resource message. For example,
    // "Status of {0}" with target "PROD" gives "Status of PROD". A missing property is formatted
    // as "null".
    String[] targets = new String[] { target };
    String valuesArray = MessageFormat.format( message, targets );
    DictionaryData dictionary = new DictionaryData();
    dictionary.put("header", valuesArray);
    return dictionary;
  }


   /**
    * Returns HttpSession of a web browser (client) in a specified context.
    *
    * @param context RenderingContext object
    * @param create true if a new session should be created when no session exists;
    *               false to do nothing and return null.
    * @return  HttpSession object
    */
   public static HttpSession getSession(RenderingContext context, boolean create) {

      BajaContext baja_context = BajaRenderingContext.getBajaContext(context);
      // With create false, this returns null when the request has no session.
      return baja_context.getServletRequest().getSession(create);
   }


   /**
    * Returns HttpSession of a web browser (client) in a specified context.
    *
    * @param context BajaContext object
    * @param create true if a new session should be created when no session exists;
    *               false to do nothing and return null.
    * @return  HttpSession object
    */
   public static HttpSession getSession(BajaContext context, boolean create) {

      return context.getServletRequest().getSession(create);
   }



   ////////////////////////////////////////////////////////////////////
   //  These methods operate on HttpSession or session object.
   ////////////////////////////////////////////////////////////////////

   /**
    * Returns the object associated with the specified key, from a session,
    * in a specified context.
    *
    * @param context RenderingContext object which has the session.
    * @param key name of the key associated with the object
    * @return the object associated with the specified key.
    * @throws NullPointerException no session exists in the context
    */
   public static Object getSessionObject(RenderingContext context, String key)
         throws NullPointerException {
      return getSessionObject(BajaRenderingContext.getBajaContext(context), key);
   }


   /**
    * Removes the object associated with specified key
    *
    * @param context BajaContext object
    * @param key name of the key associated with the object
    * @throws NullPointerException no session exists in the context
    */
   public static void removeCurrentAppsObject(BajaContext context, String key)
         throws NullPointerException {
      String appsName = getCurrentAppsName( context);
      // The stored key is key + ":" + current apps name, for example "filter" and "PROD" give
      // "filter:PROD". Objects must be stored under the same composite key for this to remove
      // them.
      removeSessionObject(context, key + ":" + appsName);
   }


   /**
    * Removes the object associated with specified key
    *
    * @param context RenderingContext object
    * @param key name of the key associated with the object
    * @throws NullPointerException no session exists in the context
    */
   public static void removeCurrentAppsObject(RenderingContext context, String key)
         throws NullPointerException {
      BajaContext baja_context = BajaRenderingContext.getBajaContext(context);
      removeCurrentAppsObject(baja_context, key);
   }


   /**
    * Removes the object associated with specified key from a session,
    * in a specified baja context.
    *
    * @param context BajaContext object
    * @param key name of the key associated with the object
    * @throws NullPointerException no session exists in the context
    */
   public static void removeSessionObject(BajaContext context, String key)
         throws NullPointerException {
      // get session. Will not create new one if there is no session
      HttpSession session =  getSession(context, false);
      if (session == null) {
         throw new NullPointerException(NULL_SESSION);
      }
      removeAttribute(session, key);
   }


   /**
    * Removes the object associated with specified key from a session,
    * in a specified RenderingContext.
    *
    * @param context RenderingContext object
    * @param key name of the key associated with the object
    * @throws NullPointerException no session exists in the context
    */
   public static void removeSessionObject(RenderingContext context, String key)
         throws NullPointerException {
      BajaContext baja_context = BajaRenderingContext.getBajaContext(context);
      removeSessionObject(baja_context, key);
   }


   /**
    * Stores the object associated with specified key into a session,
    * in a specified context.
    *
    * @param context RenderingContext object
    * @param key name of the key associated with the object
    * @param object the object
    * @throws NullPointerException no session exists in the context
    */
   public static void setSessionObject(RenderingContext context, String key, Object object)
         throws NullPointerException {
      setSessionObject(BajaRenderingContext.getBajaContext(context), key, object);
   }


   /**
    * Returns the object associated with the specified key, from a session,
    * in a specified baja context.
    *
    * @param context BajaContext object which has the session
    * @param key name of the key associated with the object
    * @return the object associated with the specified key.
    * @throws NullPointerException no session exists in the context
    */
   public static Object getSessionObject(BajaContext context, String key)
         throws NullPointerException {
      // get session. Will not create new one if there is no session
      HttpSession session =  getSession(context, false);
      // The session is never created here. A missing session is reported as NullPointerException
      // with NULL_SESSION, so callers cannot tell it apart from other null errors except by the
      // message.
      if (session == null) {
         throw new NullPointerException(NULL_SESSION);
      }
      return getAttribute(session, key);
   }


   /**
    * Stores the object associated with specified key into a session,
    * in a specified baja context.
    *
    * @param context BajaContext object
    * @param key name of the key associated with the object
    * @param object the object
    * @throws NullPointerException no session exists in the context
    */
   public static void setSessionObject(BajaContext context, String key, Object object)
         throws NullPointerException {
      // get session. Will not create new one if there is no session
      HttpSession session = getSession(context, false);
      if (session == null) {
         throw new NullPointerException(NULL_SESSION);
      }
      setAttribute(session, key, object);
   }




  public static DictionaryData getTableDataMap(Exception ex, DataObject currentTable,
          DataObject sortState) throws NullPointerException {
          ArrayMap members = new ArrayMap(3, 3);
          // "node" selects which subtree the page renders. On error only the message is kept, and
          // currentTable and sortState are dropped. ex.toString() includes the exception class
          // name.
          if (ex != null) {
              members.put("node", "errNode");
              members.put("errMsg", ex.toString());
          } else {
              members.put("node", "okNode");
              members.put("currentTable", currentTable);
              members.put("sortState", sortState);
          }
          return new DictionaryData(members);
  }

    /**
     * Gets DictionaryData objects for servlet in user's context.
     * Depending on the success of the method or not, puts method's parameter
     * DataObjects into the DictionaryData in different names or an error message.
     *
     * @param ex the exception when execution of the method hits error.
     * @param currentTable DataObject object which is table (list of data) to display
     * @param sortState DataObject object which is state of sorting for the table
     * @return DictionaryData object to render in servlet page for table.
     *
     * @throws NullPointerException no session exist in the context
     */
    public static DictionaryData getTableDataMap(Exception ex,
               String header,
            DataObject currentTable,
            DataObject sortState) throws NullPointerException {
          ArrayMap members = new ArrayMap(4, 4);
          if (ex != null) {
              members.put("node", "errNode");
              members.put("errMsg", ex.toString());
          } else {
              members.put("node", "okNode");
              members.put("header", header);
              members.put("currentTable", currentTable);
              members.put("sortState", sortState);
          }
          return new DictionaryData(members);

    }

    /** Converts an array of ArrayMaps to an array of DataObjects.
     *
     * @param arrayMaps the maps to convert
     * @return DataObject[], or null when arrayMaps is null
     */
    public static DataObject[] toDataObjectsArray(ArrayMap[] arrayMaps) {
            DataObject[] returns = null;
            // A null input gives null, and an empty input gives an empty array. Each map is
            // wrapped in its own DictionaryData.
            if (arrayMaps != null) {
                int len = arrayMaps.length;
                returns = new DataObject[len];
                for (int i=0; i<len; i++) {
                     returns[i] = new DictionaryData(arrayMaps[i]);
                }
            }
            return returns;
    }



    /**
     * Gets DictionaryData objects for servlet in user's context.
     * Depending on the success of the method or not, puts method's parameter
     * DataObjectinto the DictionaryData in different names or an error message.
     *
     * @param ex the exception when execution of the method hits error.
     * @param dataObject the data object
     * @return DictionaryData object to render in servlet page for table.
     */
    public static DictionaryData getDataMap(Exception ex, DataObject dataObject) {
          ArrayMap members = new ArrayMap(2, 2);
          if (ex != null) {
              members.put("node", "errNode");
              members.put("errMsg", ex.toString());
          } else {
              members.put("node", "okNode");
              members.put("DATA_OBJECT", dataObject);
          }
          return new DictionaryData(members);

    }

 /**
     * Gets DictionaryData objects for servlet in user's context.
     * Depending on the success of the method or not, puts method's parameter
     * DataObjects into the DictionaryData in different names or an error message.
     *
     * @param ex the exception when execution of the method hits error.
     * @param currentTable DataObject object which is table (list of data) to display
     * @param sortState DataObject object which is state of sorting for the table
     * @return DictionaryData object to render in servlet page for table.
     *
     * @throws NullPointerException no session exist in the context
     */
    public static DictionaryData getTableDataMap(Exception ex,
               String header,
               String tableDest,
            DataObject currentTable,
            DataObject sortState) throws NullPointerException {
          ArrayMap members = new ArrayMap(4, 4);
          if (ex != null) {
              members.put("node", "errNode");
              members.put("errMsg", ex.toString());
          } else {
              members.put("node", "okNode");
              members.put("header", header);
              members.put("tableDest", tableDest);
              members.put("currentTable", currentTable);
              members.put("sortState", sortState);
          }
          return new DictionaryData(members);

    }

     /**
     * Returns DataObject[] from master DataObject[] given starting index and row count.
     * Used for paging a table.
     *
     * @param bigDataTable an array holding the original set of rows.
     * @param startingRow the starting row of the returned range.
     * @param rowCount the maximum number of rows to return.
     * @return DataObject[] part of the data, or null when startingRow is out of range.
     */
    public static DataObject[] getDataObjectForTable(DataObject[] bigDataTable, int startingRow, int rowCount) {
              // Extracts one page of rows for a table. A startingRow outside 0..length-1,
              // including any start on an empty table, gives null rather than an empty array; a
              // null bigDataTable throws NullPointerException. For example, with 10 rows,
              // startingRow 8 and rowCount 5, the result holds rows 8 and 9 only.
              DataObject[] resultTable = null;
              int originalLength = bigDataTable.length;
              int roiStartingRow = startingRow;
              int roiLastRow = startingRow + rowCount;
              if (roiStartingRow >= 0 && roiStartingRow < originalLength) {
                 int roiLenth = rowCount;
                  //make sure roiEndingRow does not exceed original data total rows.
                  if (roiLastRow+1 > originalLength) {
                     roiLenth = originalLength - roiStartingRow;
                  }
                  //initialize returned array holding region of interest (roi) part of the data.
                  resultTable = new DataObject[roiLenth];
                  //collecting part of rows from the master data and put them into ROI array, then
                  //return this array.
                  for (int j=0; j<rowCount; j++) {
                      if (j + roiStartingRow < originalLength) {
                            resultTable[j] = bigDataTable[j + roiStartingRow];
                      } else {
                           // Pushing j past rowCount ends the loop at the first index beyond the
                           // source rows, so no slot past roiLenth is written.
                           j = rowCount + 1;
                      }
                  }
              }
          return resultTable;
    }





  public static DataObject getUpDateTime(RenderingContext context,
                                         String type,
                                         String label) {
        ArrayMap members = new ArrayMap(1, 1);        
        members.put("updateTime",getUpdateTimeWithTZCorrection(BajaRenderingContext.getBajaContext(context)));      
        DictionaryData returnData = new DictionaryData(members);
        // The result is saved under this method's name through OAMSupportUtil. type and label do
        // not affect the output.
        OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.sdk.common.OAMHandler.getUpDateTime",returnData);
        return returnData;

  }

  public static String geCurrentDateTimeStringInUserTZ(BajaContext context,
                                          Page parent) {
                                          
     
     
      return getUpdateTimeWithTZCorrection(context);

  }

  public static java.util.Date geCurrentDateTimeInUserTZ(BajaContext context,
                                          Page parent) throws Exception {
                                          
     OAMHandler.getContainer(context);  
     java.util.Date date = new Date();
     long currentTime = date.getTime();
     // Subtracts the stored mid-tier/database time difference, so "now" follows the database clock
     // before it is converted to the user's time zone. For example, a stored 3600000 ms moves the
     // time one hour back. With no value stored, the mid-tier clock is used as is.
     Long diffLong = (Long)OAMHandler.getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.TIMEZONE_DIFF_MIDTIER_DB");
     
     if(diffLong!=null){
        currentTime = currentTime - diffLong.longValue();
     }
     Date updatetime = new Date(currentTime);
     return convertServerToUserTimezone(context,updatetime); 

  }






  public static DataObject getUpDateTimeWithLabel(RenderingContext context,
                                         String type,
                                         String label) {
        ArrayMap members = new ArrayMap(1, 1);
        BajaContext baja_context = BajaRenderingContext.getBajaContext(context);
        ResourceBundle rBundle = ResourceBundle.getBundle( "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                                    baja_context.getLocaleContext().getLocale() );
          
        String labelMsg = rBundle.getString( "LAST_UPDATE_TIME" );
        String updateTime =  getUpdateTimeWithTZCorrection(baja_context);
        Object[] arr = {updateTime};
        // The resource label becomes part of a MessageFormat pattern. Apostrophes or braces in the
        // label are therefore read as pattern syntax, not literal text. For example, "Last Update
        // Time" gives "Last Update Time : <time>".
        String msg = labelMsg + " : "+"{0}";
        MessageFormat form = new MessageFormat(msg);
        String output = form.format(arr);
        members.put("updateTime",output);      
        DictionaryData returnData = new DictionaryData(members);
        // Saved under this method's own name, separate from getUpDateTime's entry.
        OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.sdk.common.OAMHandler.getUpDateTimeWithLabel",returnData);
        return returnData;

    }

   /**
    * Returns the current time, corrected by the session's mid-tier/database difference, as a
    * string in the user's time zone and format.
    */
   private static final String getUpdateTimeWithTZCorrection(BajaContext baja_context){
        OAMHandler.getContainer(baja_context);  
        java.util.Date date = new java.util.Date();
        long currentTime = date.getTime();
        // Same correction as geCurrentDateTimeInUserTZ: the session's mid-tier/database difference
        // in milliseconds is subtracted from the mid-tier clock when it is present.
        Long diffLong = (Long)OAMHandler.getSessionObject(baja_context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.TIMEZONE_DIFF_MIDTIER_DB");
        if(diffLong!=null){
                currentTime = currentTime - diffLong.longValue();
        }
        date = new java.util.Date(currentTime);    
        String updateTime = null;
        // A conversion failure is logged, and its message is returned in place of the time, so the
        // page still renders. The message may be null.
        try{
                updateTime = convertServerToUserTimezoneString(baja_context,date);
        }catch(Exception e){
                Logger.println(e, 3);  
                updateTime = e.getMessage();
        }
        return updateTime;
    }

    /*
    * @return formated String for Date
    * @param locale user's locale (not used)
    * @param date date to be formated
    */
   public static String getDateTime(Locale locale, Date date) {
      // The locale is ignored; every caller gets the same shared format.
      return OAM_DATE_FORMAT.format(date);
   }

   /** Returns the opposite sort order of "ascending" or "descending",
    * or null for any other value.
    */
   public static String reverseSortOrder(String sortOrder) {
      String value = null;
      if (sortOrder != null) {
         // The comparison is case sensitive, so "Ascending" is treated as unknown and gives null.
         if (sortOrder.equals("ascending")) {
            value = "descending";
         } else if (sortOrder.equals("descending")) {
            value = "ascending";
         }
      }
      return value;
   }
   
   
   /**
    * Tells whether the reversed sorting order is ascending.
    *
    * @param sortOrder is the current state of sorting order.
    * @return false for "ascending", true for "descending" or any other value.
    */
   public static boolean reverseSortOrderB(String sortOrder) {
      boolean value = false;
     String strValue = reverseSortOrder(sortOrder);
     // A null, unknown or "null" order counts as reversing to ascending, so the first click on an
     // unsorted column sorts ascending.
     if (strValue == null) {
         value = true;
      } else {
            value = strValue.equals("ascending");
      }
      return value;
   }
   
   
   /**
    * Returns sort states for the table
    *
    * @param currentSortColumn the column being sorted
    * @param newSortOrder new order to be applied on the column
    * @param tableFields fields of the columns
    * @return table sort states
    */
   public static DataObject getSortStates(String currentSortColumn, String newSortOrder, String[] tableFields) {
     if ((tableFields == null) || (tableFields.length == 0)) {
       return null;
     }
     int len = tableFields.length;
     ArrayMap map = new ArrayMap(len, len);
     for (int index=0; index<len; index++) {
       String field = tableFields[index];
       // A null currentSortColumn only matches a null field, and only if JavaUtil.areEqual treats
       // two nulls as equal.
       if (JavaUtil.areEqual(currentSortColumn, field)) {
         map.put(field, newSortOrder);
       } else {
         // Unsorted columns get the string "null", not a null reference. reverseSortOrder treats
         // that string as unknown, so such a column reverses to ascending.
         map.put(field, "null");
       }
     }
     return new DictionaryData(map);
   }

   
  /**
    * Returns states for a table of data.
    *
    * @param currentSortColumn column for which sorting order applies
    * @param newSortOrder the new sorting order of the column
    * @param numCols number of columns
    *
    * @return states
    */
   public static DataObject getSortStates(int currentSortColumn, String newSortOrder, int numCols) {
      // Columns are named "column0" to "column" + (numCols - 1). A currentSortColumn outside that
      // range leaves every column as "null".
      ArrayMap map = new ArrayMap (numCols, numCols);
      String columnName;
      for (int i=0; i<numCols; i++) {
        columnName = "column" + i;
        if (i == currentSortColumn) {
          map.put(columnName, newSortOrder);
        } else {
          map.put(columnName, "null");
        }
      }
      return new DictionaryData(map);
   }
   
   
     protected static void setFILTER_CONDITION( RenderingContext context, 
                                               String key,String filterField, String optValue, String filterText) {
        setFILTER_CONDITION( BajaRenderingContext.getBajaContext(context), key, filterField, optValue, filterText );

  }

     protected static void setFILTER_CONDITION( BajaContext context, 
                                               String key,String filterField, String optValue, String filterText) {
    
       // Readers of this key depend on the order: field, operator, then text. The key is used
       // exactly as given and is not made per apps instance.
       String[] currentFilters = {filterField, optValue,  filterText};
      setSessionObject(context,key, currentFilters);

  }


    


}
