/*
 * Drives login and logout for the stand-alone workflow manager and supplies the data its pages
 * render. doLogin reads the user name, password and connect string from the event, clears any
 * earlier user data and connection, and opens a new connection. On success it stores a wfmLogin in
 * the user data and moves to the system status page, with that page's target set to the SID. On
 * failure it stays on the current page and leaves an error message in the session, which
 * getErrorMsg later reads. getConnectionData prefills the connect string by turning the page's
 * tns_address descriptor into host:port:SID, the shape that extractSID later splits, and doLogout
 * clears the connection and user data and invalidates the session.
 */
package oracle.apps.fnd.wf.oam.stdalone;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.http.HttpSession;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.login.OAMLoginService;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.wf.oam.handlers.WfHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
  * workflow business logic for standalone wfmanager
 */
public final class wfmLogin {

  public final static String RCS_ID = "$Header: wfmLogin.java 120.0 2005/05/07 11:29:55 builduser noship $";
  /**
   * Credentials from the login form. Only the connect string and the SID have getters.
   */
  private String _username;
  private String _password;
  private String _connectionString;
  /**
   * The part of the connect string after its last colon, used as the target name of the system
   * status page.
   */
  private String _SID;
  private static String _WFLOGIN = "WF STAND ALONE LOGIN: ";

  /** handler to access the sys status page */
  public static String WFM_SYS_STATUS_PAGE = WfHandler.WFM_SYS_STATUS_PAGE;

  /** handler to access the login page */
  public static String WFM_LOGIN_PAGE = WfHandler.WFM_LOGIN_PAGE;

  /** system status page file name */
  public final static String WF_SYSTEM_PAGE = "sysStatus";

  /** root page name for workflow application */
  public final static String WF_WORKFLOW = "WF_WORKFLOW";

  /** key to check for stand-alone workflow sessions */
  public final static String WF_STANDALONE = "WF_STANDALONE";

  /**
   * Session key shared by doLogin, which stores a connect failure message under it, and
   * getErrorMsg, which reads it.
   */
  private static String _OMS_ERROR_KEY =
                        "oracle.apps.fnd.wf.oam.handlers.wfmError";

  /** key for the logged-in flag in the rendering data */
  public final static String LOGGED_IN_KEY  = "loggedIn";

  // page property and TNS descriptor names
  private static final String TNS_STRING      = "tns_address";
  private static final String HOST            = "HOST";
  private static final String PORT            = "PORT";
  private static final String SID             = "SID";
  private static final String SERVICE_NAME    = "SERVICE_NAME";

  // constants for rendering model data
  private static final String DBUSERNAME    = "dbusername";
  private static final String DBPASSWORD    = "dbpassword";
  private static final String DBCONNSTRING  = "dbconnstring";


  /**
   * Derives the SID at once, so a null or empty connect string leaves getSID returning null.
   */
  public wfmLogin( String username, String password, String connstring) {
    _username = username;
    _password = password;
    _connectionString = connstring;
    _SID = extractSID (connstring);
  }

  public String getConnectionString () {
    return _connectionString;
  }

  public String getSID () {
    return _SID;
  }

  /**
   * Returns keyed data with loggedIn set to yes or no according to the OAM login service. The two
   * string parameters are not used.
   */
  public static DataObject getLoginData(RenderingContext rc,
                                            String iparam1, String iparam2)
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
    DictionaryData dd = new DictionaryData();
    OAMLoginService loginSvc =
            (OAMLoginService)OAMHandler.getService(ctx,
                "oracle.apps.fnd.oam.sdk.srvc.login.OAMLoginService");
    if (loginSvc.isLoggedIn(ctx)) {
      dd.put(LOGGED_IN_KEY,  "yes");
    } else {
      dd.put(LOGGED_IN_KEY,  "no");
    }//else
    return dd;
  }//getLoginData

  /**
   * Yields an empty dbconnstring when the page has no tns_address or the descriptor lacks a host,
   * port or SID. The form field therefore starts blank rather than null.
   */
  public static DataObject getConnectionData(RenderingContext rc,
                                             String iparam1, String iparam2) {
    String connString = "";
    // build the connection string from the Page's tns property
    Page page = BajaRenderingContext.getPage(rc);
    Page decodedPage = PageUtil.getDecodedPage(BajaRenderingContext.getBajaContext(rc), page);
    String tnsAddress = decodedPage.getProperty(TNS_STRING);
    if ( ! JavaUtil.isNullOrEmpty(tnsAddress) ) {
      String connectionString = createConnectionString(tnsAddress);
      if ( ! JavaUtil.isNullOrEmpty(connectionString) ) {
        connString = connectionString;
      } else {
        Logger.println("*** UNABLE TO PARSE TNS DESCRIPTOR: "+tnsAddress,
                    3);
      }
    }
    DictionaryData dd = new DictionaryData();
    dd.put(DBCONNSTRING, connString);
    return dd;
  }//getConnectionData

  /**
   * APPS_LINK points to the system status page and carries the current page's target, so the user
   * returns to the same database. LOGIN comes from the login service.
   */
  public static DataObject getLinks( RenderingContext rc,
                                     String iParam1, String iParam2) {
    DictionaryData dd = new DictionaryData();
    // get the context, and the page
    BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
    Page p = BajaRenderingContext.getPage(rc);
    // get the targetName
    String targetName = p.getProperty("target");
    ArrayMap pd = new ArrayMap();
    // generate links for the sys status and login pages
    pd.put("target", targetName);
    dd.put("APPS_LINK", PageUtil.generatePageURL(ctx,
                      WFM_SYS_STATUS_PAGE, pd));
    OAMLoginService loginSvc =
                             (OAMLoginService)OAMHandler.getService(ctx,
                                              "oracle.apps.fnd.oam.sdk.srvc.login.OAMLoginService");
    dd.put("LOGIN", loginSvc.getLoginPageURL(ctx));
    return dd;
  }//getLinks

  public static DataObject getHelpDest( RenderingContext ctx,
                                        String indicator1, String indicator2)
  {
    BajaUtil.getCaboVersion();
    DictionaryData dd = new DictionaryData();
    dd.put("helpDest", OAMHandler.getHelpTopicURL(ctx, null));
    // Help is always reported as enabled.
    dd.put("helpEnabled", "Y");
    return dd;
  }//getHelpDest

  /**
   * Cancelling a logout returns to the system status page for the SID stored at login, so it
   * depends on user data existing for this session.
   */
  public static EventResult doCancelLogout( BajaContext ctx, Page p,
                                                      PageEvent pe) {
    Page login = new Page(p, WF_SYSTEM_PAGE);
    // add the target name to the new page
    login.setProperty("target",
        wfmUserData.getUserData(ctx).login.getSID());
    return(new EventResult(login)) ;
  }//doCancelLogout

  /**
   * Uses getSession(true) so that a first-time visitor gets a session to hold the stand-alone
   * flag, the connection and any error message.
   */
  public static EventResult doLogin(BajaContext ctx, Page p, PageEvent pe) {
    ctx.getServletRequest();
    HttpSession session = ctx.getServletRequest().getSession(true);
    String sid = null;
    wfmLogin login = null;
    EventResult eventResult = null;

    if (session != null) {
      session.getId();
      // put the flag for a workflow stand-alone manager session
      WfHandler.setAttribute(session, WF_STANDALONE, Boolean.TRUE);
      Logger.println("WF_STANDALONE: " + WF_STANDALONE,
                         0);
    }

    // Earlier user data and the earlier connection are cleared before connecting, so a second
    // login in one session replaces the old database rather than keeping both.
    if ( wfmUserData.getUserData(ctx) != null ) {
      wfmUserData.destroyUserData(ctx);
    }
    try {
      // A failure to drop the old connection is only logged, and the login continues.
      oracle.apps.fnd.oam.servlet.ui.handlers.gsc.stdalone.DBConnection.destroyConnection(ctx);
    } catch(SQLException sqlex) {
      Logger.println(_WFLOGIN, sqlex, 3);
    }
    String username = pe.getParameter(DBUSERNAME);
    String password = pe.getParameter(DBPASSWORD);
    String connString = pe.getParameter(DBCONNSTRING);
    login = new wfmLogin(username, password, connString);
    boolean isConnected = true;
    Exception exception = null;
    try {
      // The returned connection is not used here. Only whether the call throws decides success.
      oracle.apps.fnd.oam.servlet.ui.handlers.gsc.stdalone.DBConnection.createNewConnection(ctx,
                                              username, password, connString);
    } catch (java.lang.ClassNotFoundException e) {
      isConnected = false;
      exception = e;
      Logger.println(_WFLOGIN, e, 3);
    } catch (java.sql.SQLException sSQLe) {
      isConnected=false;
      exception = sSQLe;
      Logger.println(_WFLOGIN, sSQLe, 3);
    }
    if (isConnected) {
      sid = login.getSID();
      // User data is created only after the connection succeeds, so pages that read it never see a
      // failed login.
      wfmUserData.createUserData(ctx,login);
      Page sysPage = new Page(p, WF_SYSTEM_PAGE);
      // set the target name in the page properties
      sysPage.setProperty("target", sid);
      // These session objects mark the session as stand-alone and give the workflow root name and
      // the root URL the same placeholder value.
      WfHandler.setSessionObject(ctx, "oracle.apps.fnd.wf.oam.stdalone",
                                 Boolean.TRUE );
      WfHandler.setSessionObject( ctx
                                , "oracle.apps.fnd.wf.oam.stdalone." +
                                "WF_ROOT_NAME"
                                , "$WF_ROOT_NO_EXTERNAL_NAME$"
                                );
      WfHandler.setSessionObject( ctx
                                , "oracle.apps.fnd.wf.oam.stdalone." +
                                "WF_ROOT_URL"
                                , "$WF_ROOT_NO_EXTERNAL_NAME$"
                                );
      eventResult = new EventResult(sysPage);
      return(eventResult);
    } else { // unable to connect
      // On failure the user stays on the same page with an error property set. The exception
      // message, or a generic text, is stored for getErrorMsg.
      eventResult = new EventResult(p);
      eventResult.setProperty("error", "true") ;
      String errorMsg2 = null;
      if (exception != null) {
        errorMsg2 = exception.getMessage();
      } else {
        errorMsg2 = "Error Occurred While Logging in";
      }
      WfHandler.setAttribute(session, _OMS_ERROR_KEY, errorMsg2);
    }

    return(eventResult);
  }//doLogin

  /**
   * Errors while dropping the connection are logged and ignored, and user data is removed even
   * when there is no session. The result is always null.
   */
  public static EventResult doLogout(BajaContext ctx, Page p, PageEvent pe) {
    HttpSession session = ctx.getServletRequest().getSession(false);

    try {
      oracle.apps.fnd.oam.servlet.ui.handlers.gsc.stdalone.DBConnection.destroyConnection(ctx);
    } catch(SQLException sqlex) {
      Logger.println(sqlex, 1);
    }
    //remove wfm userdata;
    wfmUserData.destroyUserData(ctx);
    if (session != null)
      session.invalidate();
    EventResult er = null;
    return er;
  }//doLogout

  /**
   * Returns null when there is no session. Otherwise it returns the stored failure message, or,
   * when none was stored, the OMS_DEFAULT_ERROR label from OAMResourceBundle in the request's
   * locale. The message is not removed after reading, so it shows again until it is replaced.
   */
  public static DataObject getErrorMsg(RenderingContext rc,
                                       String iparam1, String iparam2) {

    BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
    HttpSession session = ctx.getServletRequest().getSession(false);

    if (session == null) {
      return null;
    }
    // get the message string from the session
    String message = (String) WfHandler.getAttribute(session,
                                  _OMS_ERROR_KEY);
    if (message == null) {
      message = getTranslatedLabel(ctx, "OMS_DEFAULT_ERROR");
    }//if
    // create the dictionarydata and set the error message in it
    DictionaryData dd = new DictionaryData();
    dd.put("errMsg", message);
    return dd;
  }//getErrorMsg

  /**
   * getString throws MissingResourceException if the key is absent from the bundle.
   */
  private static String getTranslatedLabel(BajaContext ctx, String key) {
    String label =
         ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                      ctx.getLocaleContext().getLocale()
                                      ).getString(key);
    return label;
  }//getTranslatedLabel

  /**
   * Takes everything after the last colon, so h1:1234:orcl gives orcl. With no colon, lastIndexOf
   * returns -1 and the whole string is returned.
   */
  private String extractSID (String connString) {
    int index = 0;
    String sid = null;
    if ( ! JavaUtil.isNullOrEmpty(connString) ) {
      index = connString.lastIndexOf(":");
      try {
        sid = connString.substring(index+1);
      } catch ( StringIndexOutOfBoundsException e ) {
        Logger.println(e, 0);
      } //catch
    } // connString
    return sid;
  } //extractSID

  /**
   * Parses a TNS descriptor into host:port:SID. Splitting on both parentheses turns
   * (ADDRESS=(HOST=h1)(PORT=1234))(CONNECT_DATA=(SID=orcl)) into the tokens ADDRESS=, HOST=h1,
   * PORT=1234, CONNECT_DATA= and SID=orcl. Each matching token is split on = and its last piece is
   * kept, which gives h1:1234:orcl. A SERVICE_NAME value fills the same slot as SID, and a later
   * matching token overwrites an earlier one.
   */
  private static String createConnectionString(String tnsAddressVal) {

    if (tnsAddressVal == null ) {
      return null;
    }
    String delims = ")(";
    String delims2 = "=";
    String host = null;
    String port = null;
    String sid = null;
    String connectionString = null;
    StringTokenizer stkTNS = new StringTokenizer(tnsAddressVal,delims);
    String token = null;
    int parenPos = 0; // for error condition

    while (stkTNS.hasMoreTokens()) {
      token = stkTNS.nextToken();
      StringTokenizer stk2 = new StringTokenizer(token,delims2);
      if( token.indexOf(HOST+delims2) >= 0 ) {
        while (stk2.hasMoreTokens()) {
          host = stk2.nextToken();
        }
        parenPos = host.indexOf(')');
        if (parenPos > 0) {
          host = host.substring(0, parenPos);
        }
      } else if ( token.indexOf(PORT+delims2) >= 0 ) {
        while (stk2.hasMoreTokens()) {
          port = stk2.nextToken();
        }
        parenPos = port.indexOf(')');
        if (parenPos > 0) {
          port = port.substring(0, parenPos);
        }
      } else if ( (token.indexOf(SID+delims2) >= 0) ||
                  (token.indexOf(SERVICE_NAME+delims2) >= 0)) {
        while (stk2.hasMoreTokens()) {
          sid = stk2.nextToken();
        }
        parenPos = sid.indexOf(')');
        if (parenPos > 0) {
          sid = sid.substring(0, parenPos);
        }
      }
    }
    // If any of the three parts is missing, the result is null, and getConnectionData logs that as
    // a parse failure.
    if ((host != null) && (port != null) && (sid != null)) {
      connectionString = new String(host + ":" + port + ":" +sid);
    }
    return connectionString;
  } //createConnectionString

} //class
