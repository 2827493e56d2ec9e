/*
 * Handles login and logout for an OAM web UI. A login event reads the username, password and JDBC
 * URL, replaces the HTTP session, and builds connection info through the database connection
 * service. It then stores user data with a bridge, makes the first application system the current
 * target and saves a default forward page in the session. Data-provider methods expose login
 * state, links, mode, error text and help destination to rendered pages. Failures go through
 * createLoginFailedEventResult, which saves a formatted message under a session key that
 * getErrorMsg reads back later.
 */
package oracle.apps.fnd.oam.sdk.srvc.login;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.oam.sdk.bridge.BridgeImpl;
import oracle.apps.fnd.oam.sdk.bridge.OAMLoginImpl;
import oracle.apps.fnd.oam.sdk.bridge.OAMUserData;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.srvc.Service;
import oracle.apps.fnd.oam.sdk.srvc.connection.database.OAMDBConnectionService;
import oracle.apps.fnd.oam.sdk.srvc.connection.database.OAMDBConnectionServiceBase;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Holds no per-user state in fields; everything per user lives in the HTTP session or OAMUserData,
 * and the three protected fields below act as shared configuration.
 */
public class OAMLoginService implements Service
{
  public static final String RCS_ID =
    "$Header: OAMLoginService.java 120.1 2005/06/20 22:56:01 devuser noship $";
  public static final String clNm =
    "oracle.apps.fnd.oam.sdk.srvc.login.OAMLoginService";
    
  public static final String SERVICE_NAME =
    "oracle.apps.fnd.oam.sdk.srvc.login.OAMLoginService";
  /** Tells whether any user is logged in currently. */
  public static final String LOGGED_IN_KEY = "loggedIn";
   /**
    * Log level passed with most trace messages here; failures and exceptions are logged at level 3
    * instead.
    */
   public static final int DEV_LEVEL = 0;
  public static final String IN = "In";
  public static final String OUT = "Out";
  
  /**
   * A key under which we stuff the default forward page
   * after login.
   */
  public static final String _OAM_DEFAULT_FORWARD_PAGE =
    "clNm._OAM_DEFAULT_FORWARD_PAGE";
  
  
  /**
   * Session key where createLoginFailedEventResult stores the formatted failure text and
   * getErrorMsg reads it.
   */
  private static String _OMS_ERROR_KEY =
    "oracle.apps.fnd.oam.servlet.ui.handlers.omsError";

  /**
   * Only reported by getLoginMode and copied into the session by setLoginMode after a successful
   * login; nothing here switches behaviour on it.
   */
  protected String _loginMode = "DB";	// FND based, or DB based
  /**
   * Page key resolved by OAMHandler.getFileName to build the home page URL, and also handed to the
   * connect info as its default OAM page.
   */
  protected String _defaultHomePageKey = "WF_WORKFLOW";
  /**
   * Used both as the redirect target after logout and to build the login page URL.
   */
  protected String _loginPageName = "oam/oamLogin23";

  /**
   * Returns null unless user data exists, then the page stored by setDefaultForwardPage during
   * login, falling back to a redirect to the home page built from pPage's "target" property.
   */
  public Page getDefaultForwardPage(BajaContext pContext, Page pPage)
  {
    final String mth = clNm+".getDefaultForwardPage";
    // not logged in?
    if(!isLoggedIn(pContext))
    {
      Logger.println(mth, "Not Lgged in returning null ", DEV_LEVEL);
      return null;
    }

    Page lPage =
      (Page)OAMHandler.getSessionObject(pContext, _OAM_DEFAULT_FORWARD_PAGE);
    if(lPage == null)
    {     
      lPage =
        RedirectUtils.getRedirectPage(getHomePageURL(pContext, pPage));
    }

    return lPage;
  }

 
  /**
   * Being logged in means only that OAMUserData holds an object for this context; no credential or
   * connection check is made.
   */
  public boolean isLoggedIn(BajaContext pContext)
  {
    boolean lBoolean =false;
    
    Object lOamLogin =OAMUserData.getOAMUserData(pContext);
    
    if(lOamLogin!= null) {
        lBoolean  = true;
    }
   
    return lBoolean;
  }


  /**
   * Logs in the given user to OAM.
   */

  public EventResult doLogin(
    BajaContext    pContext,
    Page           pPage,
    PageEvent      pPageEvent)
    throws Throwable
  {
    Logger.println(clNm+"doLogin", "In", DEV_LEVEL);

    // Missing parameters arrive as null and pass straight through; a null or empty jdbcurl makes
    // the inner doLogin return a login-failed result.
    String pUName =
      pPageEvent.getParameter("username");
    String pUPswd =
      pPageEvent.getParameter("password");
    String pJDBCUrl =
      pPageEvent.getParameter("jdbcurl");

    return doLogin(pContext, pPage, pUName, pUPswd, pJDBCUrl);
  }

  public EventResult returnToPortal(BajaContext pContext,
                                    Page pPage,
                                    PageEvent pPageEvent) throws Throwable
  {
    
    // Only logs; the null result means no page change is requested.
    Logger.println(   clNm+"returnToPortal", "In", DEV_LEVEL);
    return null;
  }

  public EventResult doLogout(
    BajaContext    pContext,
    Page           pPage,
    PageEvent      pPageEvent)
    throws Throwable
  {
    // User data is destroyed before the session is invalidated; any throwable is logged and
    // rethrown, so no redirect to the login page happens on failure.
    final String mth = clNm + "doLogout";

    Logger.println(mth, "In", DEV_LEVEL);
    
    try
    { 
      
          OAMUserData.destroyUserData(pContext);
          

          /*Invalidate the http session so that listeners get the event
          and can reset any local login state.*/
          Logger.println("local OAM logout, invalidate the http session",3);  
          // getSession(false) avoids creating a new session only to invalidate it.
          HttpSession lHttpSession = pContext.getServletRequest().getSession(false);
          if(lHttpSession != null)
          {
            lHttpSession.invalidate();
          }

    }
    catch(Throwable pException)
    {
      Logger.println(new OAMException("Error happens in doLogout", pException), 3);
      throw pException;
    }
    // Redirect to the login page.
    Page lPage = new Page(getLoginPageName());
    
    
    
    Logger.println(mth,"Out", DEV_LEVEL);

    return new EventResult(lPage);
   
  }

  protected EventResult doLogin(
    BajaContext pContext,
    Page        pPage,
    String      pUName,
    String      pUPswd,
    String      pJDBCUrl) throws Throwable
  {
    // The username and JDBC URL are logged below, but the password is not.
    final String mth = 
      clNm + "doLogin(bc, page, pUName, pUPswd,pJDBCUrl";
    Logger.println(mth, "In", DEV_LEVEL);

    Logger.println(
          mth,
          "User InputData "+
          " username"+pUName+
          " jdbcurl="+pJDBCUrl,1);
    

    try
    {
	// Any existing session is discarded and a fresh one created, so attributes from an earlier
	// login cannot leak in, and the new session id keys the connection info below.
	HttpSession lHttpSession = pContext.getServletRequest().getSession(false);
	if (lHttpSession != null)
	{
	  lHttpSession.invalidate();
	  lHttpSession = null;
	}
   
	// Always true at this point, since the session was either absent or just set to null.
	if (lHttpSession == null) 
{
      lHttpSession = pContext.getServletRequest().getSession(true);
	

} 

			
    OAMLoginImpl lLogin =null;
      // Checked before any object is created; the exception is caught below and turned into a
      // login-failed result showing this message.
      if (JavaUtil.isNullOrEmpty(pJDBCUrl))
      {
        throw new Exception("Error: " +
                             "Connect String of Database is null.");
      }
      // Create a Login object
     lLogin = new OAMLoginImpl(pUName, pUPswd, pJDBCUrl);
      // Create an OMSBridge object and save it to the login object
     BridgeImpl lOMSB = new BridgeImpl();

     Logger.println(mth, " DBConnection.createNewConnection",DEV_LEVEL);
     OAMDBConnectionService lDBCS =
      (OAMDBConnectionService) OAMHandler.getService(
        pContext,
        "oracle.apps.fnd.oam.sdk.srvc.connection.OAMDBConnectionService");
      // Connection info is keyed by the new session id, then set to base mode with default values,
      // the home page key and a fixed MM/dd/yyyy date format.
      CpConnectInfo lCInfo = ((OAMDBConnectionServiceBase) lDBCS).initConnection(lHttpSession.getId(),
        pUName, pUPswd, pJDBCUrl);
      lCInfo.setDefaultOAMPage(this._defaultHomePageKey);
        lCInfo.setInBaseMode();
        lCInfo.setDefaultInitValues();
	 String lDateFormat = "MM/dd/yyyy";
        lCInfo.setDateFormat(lDateFormat);
       Logger.println(mth,"Setting Default Date format="+lDateFormat, DEV_LEVEL);


    // From here on isLoggedIn returns true; if a later step throws, the catch block destroys this
    // user data again.
    OAMUserData.createUserData(pContext, lLogin);
    

      //Set connection information in the bridge

      lOMSB.setConnectionInfo(lCInfo);
      
      Logger.println(mth, "login.setOMSBridge", DEV_LEVEL);
      //Set the bridge in the login object
      lLogin.setBridge(lOMSB);
    
      // The first system returned becomes the current target; a null array leaves no target set.
      String[] lSystems =
      lOMSB.getApplicationSystems();
    String sysname = null;
    if (lSystems != null )
    { 
      sysname =  lSystems[0];
    }
			
      Logger.println(mth, "CpConnectionPool.getConnection", DEV_LEVEL);
      
      OAMDBConnectionService lConnSrvc = (OAMDBConnectionService) OAMHandler.getService(
      pContext,
      "oracle.apps.fnd.oam.sdk.srvc.connection.OAMDBConnectionService");
    
      // A pooled connection is borrowed with a null first argument and handed back after init
      // runs.
      Connection lConnection =
      lConnSrvc.getConnection(null,lCInfo);
    
      if(sysname != null)
      {
        setCurrentTargetName(
          pContext,  sysname , lConnection);
      }
      // Read after setCurrentTargetName, so it reflects the chosen system when one was found.
      String lCurrentApp  = OAMHandler.getCurrentAppsName(pContext);
        
      Logger.println(mth, "CpConnectionPool.getConnection", DEV_LEVEL);
        // init saves the default forward page that is read back a few lines below.
        init(pContext, pPage,
             lCurrentApp,lCInfo);
      

        lConnSrvc.returnConnection(lConnection,null,lCInfo);

    
    ArrayMap lParams = new ArrayMap();
     lParams.put("target", lCurrentApp);

    // May be null when the connect info's forward key or its file name did not resolve; the result
    // then carries a null page.
    Page lForwardPage =
        (Page)OAMHandler.getSessionObject(pContext, _OAM_DEFAULT_FORWARD_PAGE);
    setLoginMode(pContext, pPage );

    Logger.println(mth, "Out", DEV_LEVEL);
    // Mark the session as a standalone workflow session
    OAMHandler.setSessionObject(pContext, "oracle.apps.fnd.wf.oam.stdalone", Boolean.TRUE);
    OAMHandler.setSessionObject(pContext, "oracle.apps.fnd.wf.oam.stdalone.WF_ROOT_NAME", "$WF_ROOT_NO_EXTERNAL_NAME$" );
    OAMHandler.setSessionObject(pContext, "oracle.apps.fnd.wf.oam.stdalone.WF_ROOT_URL", "$WF_ROOT_NO_EXTERNAL_NAME$" );
 

    Logger.println(mth, "Out", DEV_LEVEL);
    return new EventResult(lForwardPage);
  }
  catch(Exception e)
  {

    // Only Exception is caught, so Errors propagate; clearing user data makes isLoggedIn false
    // again before the login page is re-rendered with the message.
    Logger.println(e, 3);

    if (OAMUserData.getOAMUserData(pContext) != null)
      OAMUserData.destroyUserData(pContext);

     return createLoginFailedEventResult(
      pContext,
      pPage,
      e.getMessage());
  }
  
  }
 
  /**
   * LOGIN points to the login page; APPS_LINK points to the home page for the rendered page's
   * "target" property.
   */
  public DataObject getLinks(
    RenderingContext pContext,
    String           pPropertyName,
    String           pValue)
  {
 
    DictionaryData lData = new DictionaryData();

    BajaContext lBC = BajaRenderingContext.getBajaContext(pContext);
    Page lPage = BajaRenderingContext.getPage(pContext);

    lData.put("LOGIN", getLoginPageURL(lBC));
    lData.put("APPS_LINK", getHomePageURL(lBC, lPage));

    return lData;
  }

  public DataObject getLoginMode(
    RenderingContext pContext,
    String           pPropertyName,
    String           pValue)
  {
    // linkenabled is always the string "true".
    DictionaryData lData = new DictionaryData();
    lData.put("loginmode", _loginMode);
    lData.put("linkenabled", "true");

    return lData;
  }

  public void setLoginMode(BajaContext pContext, Page pPage)
  {
    // Stored under a fully spelled string key rather than a constant reference.
    OAMHandler.setSessionObject(pContext, "oracle.apps.fnd.oam.sdk.common.OAMHandler.OAM_LOGIN_MODE_KEY",
        this._loginMode);
  }

  /**
   * Returns an error message if the user did not login for some reason.
   * Reads it from the session object; falls back to the default message.
   */
  public DataObject getErrorMsg(
    RenderingContext pContext,
    String           pPropertyName,
    String           pValue)
  {
    // Returns null when there is no session, and getSession(false) does not create one.
    BajaContext lBC = BajaRenderingContext.getBajaContext(pContext);
    HttpSession lSession = lBC.getServletRequest().getSession(false);
    if(lSession == null)
    {
      return null;
    }
    
    // This method does not remove the stored message, so it keeps showing for the rest of the
    // session.
    String lMsg = (String)OAMHandler.getAttribute(lSession, _OMS_ERROR_KEY);

    // error is "true" only when a failure message was stored; otherwise the default label is shown
    // with "false".
    String lError = "true";
    if(lMsg == null)
    { 
      lMsg = getTranslatedLabel(lBC,"OMS_DEFAULT_ERROR");

      lError = "false";
    }

    DictionaryData lData = new DictionaryData();
    lData.put("errMsg", lMsg);
    lData.put("error", lError);
    return lData;
  }
  
  
  public DataObject getFunctionsCustomization(
    RenderingContext pContext,
    String           pPropertyName,
    String           pValue)
  {
    // Always null.
    return null;

  }
  
  
  public DataObject getCredentials(
    RenderingContext pContext,
    String           pPropertyName,
    String           pValue)
  {
    // Always null.
    return null;
  }
  
  

  /**
   * Returns a data object having the login data under the key
   * <TT>LOGGED_IN_KEY</TT>.
   */
  public DataObject getLoginData(
    RenderingContext pContext,
    String           pPropertyName,
    String           pValue)
  {
    DictionaryData lData = new DictionaryData();
    // Yields "yes" or "no" under LOGGED_IN_KEY, by the same test isLoggedIn uses.
    if(OAMUserData.getOAMUserData(pContext) != null)
    {
      lData.put(LOGGED_IN_KEY, "yes");
    }
    else
    {
      lData.put(LOGGED_IN_KEY, "no");  

    }
    return lData;
    
  }
    
  
  public DataObject getHelpDest(
    RenderingContext pContext,
    String           pPropertyName,
    String           pValue)
  {
    DictionaryData lData = new DictionaryData();
    String lPage = null;
    
    // The page argument is always null here, so the topic URL depends only on the context.
    lData.put("helpDest", OAMHandler.getHelpTopicURL(pContext, lPage));
    
    // Help is always reported as enabled.
    lData.put("helpEnabled", "Y"); 
    return lData;   
  
  }  
  

  /**
   * Services do not have anything significant to do here.
   */
  public void cleanup()
  {
  }

  /**
   * Services do not have anything significant to do here.
   */
  public void initialize(ServletConfig pConfig) throws Exception
  {
  }

  protected String getHomePageURL(BajaContext pContext, Page pPage)
  {
    ArrayMap lAMap = new ArrayMap();
    // Example: a page whose target property is "X" yields a URL to the file mapped from
    // WF_WORKFLOW with target=X.
    String lTarget = pPage.getProperty("target");
    lAMap.put("target",lTarget);   
  
    return PageUtil.generatePageURL(pContext,
      OAMHandler.getFileName(this._defaultHomePageKey), 
         lAMap);
  }

   public String getLoginMode(BajaContext pContext)
   {
     // The context argument is not used; the configured mode is returned as is.
     return this._loginMode;
   }

   public String getLoginPageName() { return this._loginPageName; }

  public String getLoginPageURL(BajaContext pContext)
  {
    // The login page name is passed with a true flag and three null arguments.
    return PageUtil.generatePageURL(true, pContext,
      _loginPageName, null, null, null);
  }

  /** Sets the given target as the current applications system. */
  protected void setCurrentTargetName(
    BajaContext pContext,
    String pTargetNode,
    Connection pConnection
   )
    throws SQLException
  {
    // The same name is passed as both arguments, and the connection is not used.
    OAMHandler.setCurrentAppsRealName(pContext, pTargetNode, pTargetNode);
  }

  private void init(BajaContext pContext,
                    Page        pPage,
                    String      pCurrentAppsName,
                    CpConnectInfo pCPInfo)
                    throws Exception
  {
    // The new session is set up first, then the forward page is stored using the connect info's
    // forward key and the current application name.
    OAMHandler.initForNewSession(pContext, pPage,pCurrentAppsName);
    setDefaultForwardPage(
      pContext,
      pCPInfo.getDefaultForwardPageKey(),
      pCurrentAppsName);
  }
  
  /**
   * Sets the default forward page after login in session.
   *
   * @param pCxt BajaContext
   * @param pForwardPageKey The key of the page to go to afterlogin.
   * @note The URL to this page is stored in the session.
   */
   static void setDefaultForwardPage(
     BajaContext pCxt,
     String pForwardPageKey,
     String pTarget)
  {
    // Stores nothing when the key or its file name is null, leaving any earlier stored page.
    // Example: key K mapping to file F with target T stores a redirect page to F with target=T.
    final String mth =
      clNm+".setDefaultForwardPage";

    Logger.println(mth,"pForwardPageKey="+pForwardPageKey, DEV_LEVEL);
      
    if(pForwardPageKey != null)
    {
      String lFileName = OAMHandler.getFileName(pForwardPageKey);
        
      Logger.println(mth,"lFileName="+lFileName, DEV_LEVEL);           
                     
      if(lFileName != null)
      {
        ArrayMap lParams = new ArrayMap(1);
        lParams.put("target",pTarget);
             
        OAMHandler.setSessionObject(pCxt, _OAM_DEFAULT_FORWARD_PAGE,
                                    PageUtil.generateRedirectPage(pCxt,
                                                                  lFileName,
                                                                  lParams));  
      }
    }
  }
  
  protected EventResult createLoginFailedEventResult(
    BajaContext pContext,
    Page        pPage,
    String      pException)
  {
    // The original page is re-rendered with an error property instead of moving on.
    EventResult lEventResult = new EventResult(pPage);
    lEventResult.setProperty("error", "true");

    String lDefaultMsgKey ="OMS_DEFAULT_ERROR0";
    String lErrorMsgKey ="OMS_ERROR";
    String lErrMsg = null;
    String lMsg = null;

    // A null message uses the OMS_DEFAULT_ERROR0 label; either text is then inserted as argument 0
    // of the OMS_ERROR pattern by MessageFormat.
    if(pException == null)
    {
      lErrMsg = getTranslatedLabel(pContext,lDefaultMsgKey);
    }
    else
    {
      lErrMsg = pException;
    }

    lMsg  = MessageFormat.format(
                         getTranslatedLabel(pContext,lErrorMsgKey),
                         lErrMsg);

    try
    {
      Logger.println("OAMRS: Failed Login: Sleep", DEV_LEVEL);
      // Every failed login blocks the request thread for 3000 ms; an interruption is only logged
      // and the failure result is still returned.
      Thread.sleep(3000);
      Logger.println("OAMRS: Failed Login: Wake", DEV_LEVEL);
    }
    catch(Exception pExcp)
    {
      Logger.println(pExcp, 3);
    }

    // getErrorMsg reads this value on the next render.
    OAMHandler.setSessionObject(pContext, _OMS_ERROR_KEY, lMsg);

    return lEventResult;
  }
  
  protected static String getTranslatedLabel(BajaContext pContext,
                                             String pKey)
  {
    // The bundle is looked up for the request's locale; ResourceBundle.getString throws
    // MissingResourceException for an unknown key.
    ResourceBundle lBundle =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                               pContext.getLocaleContext().getLocale());
    
    return lBundle.getString(pKey);
  }
}
