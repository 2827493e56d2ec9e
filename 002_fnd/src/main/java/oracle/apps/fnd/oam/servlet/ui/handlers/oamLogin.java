package oracle.apps.fnd.oam.servlet.ui.handlers;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.oam.bobj.systems.SystemMetricActions;
import oracle.apps.fnd.oam.launchMode.apps.srvcs.OAMDBConnectionServiceApps;
import oracle.apps.fnd.oam.sdk.bridge.OAMLogin;
import oracle.apps.fnd.oam.sdk.bridge.OAMUserData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.ConnectionManager;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException;
import oracle.apps.fnd.oam.sdk.connection.DBSettings;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.srvc.common.CommonServiceApps;
import oracle.apps.fnd.oam.sdk.srvc.common.IHelpProvider;
import oracle.apps.fnd.oam.sdk.srvc.connection.database.OAMDBConnectionService;
import oracle.apps.fnd.oam.sdk.srvc.connection.database.OAMDBConnectionServiceBase;
import oracle.apps.fnd.oam.sdk.srvc.nav.NavManager;
import oracle.apps.fnd.oam.sdk.util.AppsUtil;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.handlers.chart.ConnectionPoolDeputy;
import oracle.apps.fnd.oam.servlet.ui.oamUIXPageBroker;
import oracle.apps.fnd.oam.servlet.ui.util.Bridge;
import oracle.apps.fnd.oam.servlet.ui.util.BridgeImpl;
import oracle.apps.fnd.oam.servlet.ui.util.ICXSessionDeputy;
import oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil;
import oracle.apps.fnd.oam.servlet.ui.util.OAMBridge;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.sso.SSOUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jdbc.OracleCallableStatement;

/**
 * Instances carry the credentials, mode, DBC details and bridge of a single login. The request
 * handling is static and reaches the current instance through
 * oamUserData.getUserData(context).login or through the object stored under SESSION_NOTIFIER_KEY.
 */
public class oamLogin implements OAMLogin, HttpSessionBindingListener {
    /**
     * isVersion115 passes this header text to AppsUtil.isVersion115. That result decides whether
     * getHelpDest uses the framework help link and whether doHelp acts at all.
     */
    public static final String RCS_ID =
            "$Header: oamLogin.java 120.29.12020000.9 2016/11/03 15:03:48 devuser ship $";

    /**
     * The per-login fields are set only by the constructors. _mode is "sm" for the five- and
     * six-argument forms and "em" for the three-argument form.
     */
    private String _username;
    private String _password;
    private String _oms;
    private String _fndnam;
    private String _gw;
    private String _mode;
    /**
     * Holds the bridge that carries this login's CpConnectInfo. It is set only after the
     * connection info is built, so it is null before that step. returnToPortal, getLinksForPortal
     * and getCpConnectInfoOrg read application systems or credentials from it.
     */
    private Bridge _omsb;

    // session key used to render OMS Error detected
    private static String _OMS_ERROR_KEY = "oracle.apps.fnd.oam.servlet.ui.handlers.omsError";
    /**
     * This field is static, so each six-argument construction replaces one value that every
     * instance shares.
     */
    private static String _jdbcURL;

    private static final String clNm =
            "oracle.apps.fnd.oam.servlet.ui.handlers.oamLogin";
    /**
     * Trace messages are logged at this level. Failures are logged at level 3 and a few notices at
     * level 1.
     */
    private static final int DEV_LEVEL = 0;
    private static final String IN = "In";
    private static final String OUT = "Out";

    /**
     * comeFromSSWA checks whether the parsed query string contains this key, and
     * getDBCFileNameFromURL returns its value.
     */
    public static final String DBC_PARAM = "dbc";
    public static final boolean DEBUG = false;
    /**
     * Key of the "yes" or "no" entry that getLoginData returns.
     */
    public static final String LOGGED_IN_KEY = "loggedIn";

    // Mode set during login which defines whether we are running in "EM" mode
    // or "SM" mode.
    public static final String OAM_LOGIN_MODE_KEY = "loginmode";
    /**
     * Ends with a dot, so packageName+"doHelp" reads as a qualified method name in log lines.
     * getLoginMode also builds its per-session cache key from it.
     */
    private static final String packageName =
            "oracle.apps.fnd.oam.servlet.ui.handlers.oamLogin.";

    // this session variable is set to true when an user successfully logs in to OA Manager.
    // and it is set to false or removed when the user wants to login as someone else.
    public static final String LOGIN_FROM_ICX = "LOGIN_FROM_ICX";
    
    /**
     * RENDER_RETURN_TO_PORTAL_BUTTON, RETURN_TO_PORTAL and RETURN_TO_PORTAL_URL are the entry keys
     * that getLinksForPortal fills. RETURN_TO_PORTAL is also the event name in the generated URL,
     * and that event reaches returnToPortal.
     */
    public static final String RETURN_TO_PORTAL = "returnToPortal";
    public static final String RETURN_TO_PORTAL_URL = "returnToPortalURL";
    public static final String RENDER_RETURN_TO_PORTAL_BUTTON = "renderReturnToPortalButton";
    /**
     * Session attribute keys for form values echoed back on the login page. loginFromICX stores
     * OAM_INPUT_CREDENTIALS; getOAMCredentials and getDBCFileNames read it, and getOMSCredentials
     * reads the OMS key.
     */
    public static final String OAM_INPUT_CREDENTIALS =
            "oracle.apps.fnd.oam.servlet.ui.handlers.oamc";
    public static final String OMS_INPUT_CREDENTIALS =
            "oracle.apps.fnd.oam.servlet.ui.handlers.omsc";
    /**
     * Session key for the header tab last chosen on a tab page. getHeaderLinks writes and reads it
     * so that ordinary pages keep the site map tab highlighted after it was visited.
     */
    public static final String SELECTED_HEADER =
            "oracle.apps.fnd.oam.servlet.ui.handlers.oamLoginSELECTED_TOP_HEADER";
    
    /**
     * getCpConnectInfoOrg expects the OAMUserData of the current login under this session
     * attribute.
     */
    public static final String _OAM_USER_DATA_KEY =
        "oracle.apps.fnd.oam.oamUserData";
    /**
     * init stores the login object under this key. Because the class listens for session
     * unbinding, the container calls valueUnbound when that object leaves the HTTP session, and
     * valueUnbound frees the login's connection.
     */
    public static final String  SESSION_NOTIFIER_KEY=
        "oracle.apps.fnd.oam.servlet.ui.handlers.oamLogin"+
        ".SESSION_NOTIFIER_KEY"+"_KEY";
    /**
     * Session key of the ICXSessionDeputy that wraps the ICXSessionUtil. loginFromICX replaces it.
     * removeOAMLoginInformation, getICXSessionUtilFromSess, checkICXSession and clearSessionItems
     * read it, clearSessionItems through the identical literal.
     */
    public static final String  OAM_ICX_SESSION_DEPUTY_KEY = "ICXSessionDeputy";
    /**
     * Session key of the Page stored by setDefaultForwardPage. Both forward-page getters fall back
     * to the apps home page when nothing is stored here.
     */
    public static final String  _OAM_DEFAULT_FORWARD_PAGE  = "clNm._OAM_DEFAULT_FORWARD_PAGE";
    /**
     * Mode value for restricted mode. doLogin, getLoginMode, canAccessPage and
     * isUserAccessRestrictedMode compare the stored or configured mode against it.
     */
    public static final String  UIX_VAR_RESTRICTED_MODE  = "rm";
    
    /**
     * loginFromICX uses this constructor. Unlike the other forms it also writes the static
     * _jdbcURL; the mode is fixed at "sm".
     */
    public oamLogin(String url, String username, String password, String oms,
                    String fndnam, String gw) {
        _jdbcURL = url;
        _username = username;
        _password = password;
        _oms = oms;
        _fndnam = fndnam;
        _gw = gw;
        _mode = "sm";
    }


    /**
     * This oamLogin will be used to login OAM in the EM mode.
     * username, password and oms address are sufficient.
     * @param u
     * @param p
     * @param o
     */
    public oamLogin(String u, String p, String o) {
        _username = u;
        _password = p;
        _oms = o;
        _mode = "em";
        _gw = null;
        _fndnam = null;
    }


    /**
     * Matches the six-argument form but leaves _jdbcURL unchanged.
     */
    public oamLogin(String u, String p, String o, String fndnam, String gw) {
        _username = u;
        _password = p;
        _oms = o;
        _fndnam = fndnam;
        _gw = gw;
        _mode = "sm";
    }


    /**
     * Returns the mode under which OAM is being logged in. This can be
     * SM or EM mode.
     * @return
     */
    public String getMode() {
        return _mode;
    }


    /**
     * @return The username
     */
    public String getUsername() {
        return _username;
    }


    /**
     * @return The gateway node.
     */
    public String getGW()
    {
        return _gw;
    }


    public String getFndNam() {
        return _fndnam;
    }


    /**
     * True as soon as oamUserData.getUserData finds data for this context. Login paths make it
     * true through createUserData, and logout paths make it false through destroyUserData.
     */
    public static boolean isLoggedIn(BajaContext context) {
        oamUserData data = oamUserData.getUserData(context);
        if (data != null) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Differs from getDefaultForwardPage when no forward page is stored. In that case it also
     * frees the ICX WebAppsContext and destroys the user data before redirecting to the apps home
     * page, so the user leaves OAM but keeps the portal session. Returns null when not logged in.
     */
    public static Page goToDefaultForwardPage(BajaContext context) {
        String methodName = packageName+"getDefaultForwardPage";
        if (!isLoggedIn(context)) {
            Logger.println(methodName, "Not Lgged in returning null ",
                           DEV_LEVEL);
            return null;
        } else {

            Page forwardPage =
                (Page)OAMHandler.getSessionObject(context, _OAM_DEFAULT_FORWARD_PAGE);
            if (forwardPage == null) {
                //if user logged out of oams, forwardPage set to null.
                removeOAMLoginInformation(context);
                forwardPage =
                        RedirectUtils.getRedirectPage(getAppsHomePageURL(context));
            }
            return forwardPage;
        }
    }
    
    /**
     * Dereferences the deputy without a null check, so a session without an ICXSessionDeputy
     * raises NullPointerException here. The deputy's WebAppsContext is freed before the user data
     * is destroyed.
     */
    private static void removeOAMLoginInformation(BajaContext context){
        String methodName = packageName+"removeOAMLoginInformation";
        ICXSessionDeputy app_deputy =
                   (ICXSessionDeputy)OAMHandler.getSessionObject(context,
                                                               OAM_ICX_SESSION_DEPUTY_KEY);
        //free the dbc when the user wants to logout of oams but remain loged in apps
        app_deputy.getICXSessionUtil().freeWepAppsContext();
        oamUserData.destroyUserData(context);
        Logger.println(methodName, "..done", DEV_LEVEL);
        
        
    }


    /**
     * Returns null when not logged in, otherwise the Page stored by setDefaultForwardPage,
     * otherwise a redirect to getAppsHomePageURL. loginFromICX returns this Page after a
     * successful login.
     */
    public static Page getDefaultForwardPage(BajaContext context) {
        String methodName = packageName+"getDefaultForwardPage";
        if (!isLoggedIn(context)) {
            Logger.println(methodName, "Not Lgged in returning null ",
                           DEV_LEVEL);
            return null;
        } else {

            Page forwardPage =
                (Page)OAMHandler.getSessionObject(context, _OAM_DEFAULT_FORWARD_PAGE);
            if (forwardPage == null) {
                Logger.println(methodName, "Redirecting to HomePageURL",
                               DEV_LEVEL);
                forwardPage =
                        RedirectUtils.getRedirectPage(getAppsHomePageURL(context));
            }
            return forwardPage;
        }
    }


    /**
     * Builds a redirect Page for the file mapped from pForwardPageKey, adds a single target
     * parameter, and stores the Page in the session. If the key is null or OAMHandler.getFileName
     * cannot map it, any Page stored earlier stays in place. init calls this with the key held by
     * the CpConnectInfo.
     */
    static void setDefaultForwardPage(BajaContext context,
                                      String pForwardPageKey,
                                      String pTarget) {
        String methodName = packageName+"setDefaultForwardPage";
        Logger.println(methodName, "pForwardPageKey="+pForwardPageKey,
                       DEV_LEVEL);
        
        if (pForwardPageKey != null) {
            String lFileName = OAMHandler.getFileName(pForwardPageKey);
            Logger.println(methodName, "lFileName="+lFileName, DEV_LEVEL);
            if (lFileName != null) {
                ArrayMap paramMap = new ArrayMap(1);
                paramMap.put("target", pTarget);
                Page redPage =
                    PageUtil.generateRedirectPage(context, lFileName, paramMap);
                OAMHandler.setSessionObject(context, _OAM_DEFAULT_FORWARD_PAGE,
                                            redPage);
            }
        }
    }


    /*
     Returns the navigator URL of the applications home page.
     */
    public static String getAppsHomePageURL(BajaContext context) {

        return   SSOUtil.getNavigatorUrl(context.getServletRequest(),context.getServletResponse());
    }


    /**
     * Data provider that ignores namespace and key. LOGGED_IN_KEY maps to "yes" when user data
     * exists for the rendering context and to "no" otherwise.
     */
    public static DataObject getLoginData(RenderingContext rc,
                                          String namespace, String key) {
        DictionaryData ddo = new DictionaryData();
        if (oamUserData.getUserData(rc) != null) {
            ddo.put(LOGGED_IN_KEY, "yes");
        } else {
            ddo.put(LOGGED_IN_KEY, "no");
        }
        return ddo;
    }


    /**
     * Returns the DBC file names configured in the system properties.
     * @param context
     */
    public static Vector getDBCFiles(BajaContext context) {
        // Reads two system properties. With the path property unset the result is empty. With both
        // set it holds only the configured file name. With only the path set,
        // oamUIXPageBroker.getFileNamesUnderDirectory fills it from that directory.
        HttpServletRequest req = context.getServletRequest();

        String path =
            (String)System.getProperties().get("oamDBCFilePathoracle.apps.fnd.oam.servlet.ui");
        String filename_fromprops =
            (String)System.getProperties().get("oamDBCFileNameoracle.apps.fnd.oam.servlet.ui");

        Vector v = new java.util.Vector();
        if (path != null) {
            if (filename_fromprops != null) {
                v.addElement(filename_fromprops);
            } else {
                //no dbc file name configured: use the files under the path
                oamUIXPageBroker.getFileNamesUnderDirectory(v,path);
            }
        }
        return v;
    }

    public static boolean isMultipleDBCFilesConfigured(BajaContext context) {

        // True only for more than one name, for example a DBC directory that holds two files with
        // no file-name property set.
        Vector dbcs = getDBCFiles(context);
        
        if (dbcs!=null&&dbcs.size()>1){
            return true;
        }else
        {
            return false;
        }
    }

   /*
   *return position of dbcname in the vector of dbcs
   * -1, dbcname not exists.
   */
    public static int getDBCPosInVector(BajaContext context,String dbcname){
        // Comparison ignores case, so "PROD.dbc" matches "prod.dbc" and returns that index. A null
        // name, or no match among the configured files, gives -1.
        int pos = -1;
        if (dbcname==null)
            return pos;
        Vector dbcs = getDBCFiles(context);
        if (dbcs!=null&&dbcs.size()>0){
            String curDbc=null;
            for(int i=0;i<dbcs.size();i++){
                curDbc = (String)dbcs.elementAt(i);
                if (curDbc.equalsIgnoreCase(dbcname))
                    return i;
            }
        }
        return pos;
    }

    //Parses the request query string into a table of key/value pairs.
    public static Hashtable getQueryStrings(BajaContext context) {
        // Splits the raw query string on '&' and then on '=' without URL decoding. A pair is kept
        // only when both a key token and a value token exist. For "dbc=a.dbc&x&y=" only dbc ->
        // a.dbc survives, because "y=" yields a single token. "k=v=w" stores k -> v, and a
        // repeated key keeps its last value.
        HttpServletRequest req = context.getServletRequest();
        String s = req.getQueryString();

        Hashtable returns = new Hashtable();
        if (s != null) {
            StringTokenizer st = new StringTokenizer(s, "&");
            while (st.hasMoreTokens()) {
                String t = st.nextToken();

                String key = null;
                String vals = null;
                if (t != null) {
                    StringTokenizer qs = new StringTokenizer(t, "=");
                    if (qs.hasMoreTokens())
                        key = qs.nextToken();
                    if (qs.hasMoreTokens())
                        vals = qs.nextToken();

                    if (key != null && vals != null)
                        returns.put(key, vals);
                }
            }
        } // if (s != null)
        return returns;
    }
    
    /*Returns the name of the DBC file as resolved by oamUIXPageBroker.
    */
    public static String getDBCFileFromJTF(BajaContext context) {
        return oamUIXPageBroker.getDBCFileFromJTF();
    }

    /*
    Returns the DBC file name given by the dbc query string parameter.
    */
    public static String getDBCFileNameFromURL(BajaContext context) {
        // Returns null when the query string has no dbc pair with a non-empty value.
        Hashtable queryStrings = getQueryStrings(context);

        return (String)queryStrings.get(DBC_PARAM);
    }

    /**
     * Returns the value of the first cookie whose name matches exactly. Returns null when the
     * request has no cookies or none match.
     */
    public static String getCookieValue(BajaContext context, String name) {
        HttpServletRequest req = context.getServletRequest();
        Cookie[] cookies = req.getCookies();

        String val = null;
        if (cookies != null) {
            boolean found = false;
            for (int i = 0; i < cookies.length && !found; i++) {
                Cookie c = cookies[i];
                if (c.getName().equals(name)) {
                    val = c.getValue();
                    found = true;
                }
            }
        }
        return val;
    }


    public static ICXSessionUtil
    getICXSessionUtilFromSess(BajaContext context) {

        // getSession(false) never creates a session. The result is null when there is no session
        // or no deputy stored in it.
        HttpServletRequest req = context.getServletRequest();
        HttpSession sess = req.getSession(false);
        ICXSessionUtil icxutil = null;
        if (sess != null) {
            ICXSessionDeputy deputy = null;
            deputy =
                    (ICXSessionDeputy)OAMHandler.getAttribute(sess, OAM_ICX_SESSION_DEPUTY_KEY);
            if (deputy != null) {
                icxutil = deputy.getICXSessionUtil();
            }
        }
        return icxutil;
    }

    public static Cookie[] getCookies(BajaContext context) {
        HttpServletRequest req = context.getServletRequest();
        return req.getCookies();
    }


    /**
     * Per-login state. loginFromICX sets the DBC file path on every login, and sets the ICX
     * session id and the came-from-ICX flag for portal access.
     */
    private String _sessionid = null;

    private String _dbcfilename = null;
    private boolean _comefromSSO = false;
    private boolean _comefromICX = false;
    private String _dbcfilepath = null;


    public void setComeFromSSO(boolean from) {
        _comefromSSO = from;
    }


    public void setComeFromICX(boolean from) {
        _comefromICX = from;
    }


    /**
     * Returns the DBC file path set for this login.
     */
    public String getDBCFilePath() {
        return _dbcfilepath;
    }


    public void setDBCFilePath(String path) {
        _dbcfilepath = path;
    }


    public void setDBCFileName(String f) {
        _dbcfilename = f;
    }


    public String getDBCFileName() {
        return _dbcfilename;
    }

    public void setICXSessionId(String sessionid) {
        _sessionid = sessionid;
    }


    /**
     * Returns the ICX session id.
     */
    public String getICXSessionId() {
        return _sessionid;
    }


    //Looks up a label in the OAM resource bundle for the current locale.
    private static String getTranslatedLabel(BajaContext context, String key) {
        // Loads OAMResourceBundle for the context's locale on every call. ResourceBundle throws
        // MissingResourceException when the bundle or the key is absent, and that exception
        // reaches the caller.
        String datefmt = null;
        ResourceBundle bundle =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                     context.getLocaleContext().getLocale());

        datefmt = bundle.getString(key);
        return datefmt;
    }


    public static DataObject getHelpDest(RenderingContext rc,
                                         String namespace, String key) {
        String methodName = "oracle.apps.fnd.oam.servlet.ui.handlers.oamLogin"+
            ".getHelpDest";
        String helpdest = null;
        DictionaryData ddo = new DictionaryData();

        String version = BajaUtil.getCaboVersion();

        BajaContext bajactx = BajaRenderingContext.getBajaContext(rc);
        // helpEnabled is always "Y"; only helpDest varies.
        ddo.put("helpEnabled", "Y");

        // When isVersion115 holds, the framework help link is used. Otherwise the link is a
        // show_help script around a login-page URL that fires the doHelp event. The hPage
        // parameter carries the key OAMHandler.getPageKey gives for the page name, or FUNCTION_MAP
        // when that key is empty.
        if (isVersion115(bajactx)) {
            helpdest = OAMHandler.getHelpLinkHtml(rc);
        } else {
            Page page = BajaRenderingContext.getPage(rc);
            ArrayMap paramMap = new ArrayMap();

            ArrayMap topsops = new ArrayMap();
            topsops.put("event", "doHelp");

            String helpPage = OAMHandler.getPageKey(page.getName());
            if (JavaUtil.isNullOrEmpty(helpPage)) {
                //pages without a page key get the site map help
                helpPage = CF_FUNCTION_MAP;
            }
            topsops.put(EP_HELP_PAGE, helpPage);

            String dest =
                PageUtil.getDestination(bajactx, OAM_LOGIN_PAGE, paramMap,
                                        topsops);
            helpdest = "javascript:show_help('"+dest+"')";
        }

        Logger.println(methodName, "Help URL="+helpdest, DEV_LEVEL);
        ddo.put("helpDest", helpdest);
        return ddo;
    }


    /**
     * On the login page itself no header links are built. Elsewhere the tab links are added when
     * the disable flag of either the applications function or the site map function equals FALSE
     * in getFunctionsCustomization. LOGIN and LOGOUT URLs are added in every case; LOGOUT fires
     * the logout event on oam/oamLogin.
     */
    public static DataObject getLinks(RenderingContext rc, String namespace,
                                      String key) {
        DictionaryData Headerlinks = new DictionaryData();
        BajaContext context = BajaRenderingContext.getBajaContext(rc);
        String login_page = OAM_LOGIN_PAGE;
        if (JavaUtil.areEqual(BajaRenderingContext.getPage(rc).getName(),
                              login_page)) {
            //no header links on the login page
            Headerlinks = new DictionaryData();
        } else {
            // check whether the header functions are disabled
            DataObject cfdo =
                getFunctionsCustomization(rc, namespace, key);
            Boolean appOFF =
                (Boolean)cfdo.selectValue(rc, OAMHandler.makeFunctionDisableKey(CF_APP_SYSTEM));
            Boolean ttOFF =
                (Boolean)cfdo.selectValue(rc, OAMHandler.makeFunctionDisableKey(CF_FUNCTION_MAP));
            if (appOFF.equals(Boolean.FALSE) ||
                ttOFF.equals(Boolean.FALSE)) {
                Headerlinks = getHeaderLinks(rc, namespace, key);
            } else
                Headerlinks = new DictionaryData();
        }
        Headerlinks.put("LOGIN", PageUtil.generatePageURL(true, context,
                                                          login_page, null,
                                                          null, null));

        Hashtable h = new Hashtable();
        Headerlinks.put("LOGOUT", PageUtil.generatePageURL(true, context,
                                                           "oam/oamLogin", h,
                                                           "logout", null));

        return Headerlinks;

    }

    /**
     * Function names whose disable flags getLinks checks. CF_FUNCTION_MAP also serves as the help
     * page key for pages that have no key of their own.
     */
    private static final String CF_FUNCTION_MAP = "FUNCTION_MAP";
    private static final String CF_APP_SYSTEM = "APP_SYSTEM";
    /**
     * Builds APPS_LINK and SITEMAP_LINK for the current apps target and chooses the selected tab.
     * The site map page selects site map, the apps page selects apps, setup and support pages
     * select nothing, and any other page reuses the tab saved in SELECTED_HEADER, defaulting to
     * apps.
     */
    public static DictionaryData getHeaderLinks(RenderingContext rc,
                                      String namespace, String key) {
        final String SITE_MAP_PAGE_KEY="oam/functionMap";
        final String APPS_PAGE_KEY="oam/oamApps";
        Logger.println("****in.getHeaderLinks", DEV_LEVEL);
        DictionaryData Headerlinks = new DictionaryData();
        BajaContext context=BajaRenderingContext.getBajaContext(rc);
        String target = OAMHandler.getAppsName(context);
        ArrayMap targetMap = new ArrayMap(1);
        targetMap.put("target", target);
        String link = PageUtil.generatePageURL(true, context, APPS_PAGE_KEY, targetMap, null, null);
        Headerlinks.put("APPS_LINK", link);
        link = PageUtil.generatePageURL(true, context, SITE_MAP_PAGE_KEY, targetMap, null, null);
        Headerlinks.put("SITEMAP_LINK", link);
        boolean selectApp = true;
        boolean selectSitemap=false;
        Page page = BajaRenderingContext.getPage(rc);
        String pageStr=page.getName();
        // Only these two tab pages write SELECTED_HEADER. Visiting a setup or support page
        // therefore leaves the saved choice unchanged for the next ordinary page.
        if (JavaUtil.areEqual(SITE_MAP_PAGE_KEY,pageStr)){
            selectSitemap=true;
            selectApp=false;
            OAMHandler.setSessionObject(context,SELECTED_HEADER,SITE_MAP_PAGE_KEY);
        }else if (JavaUtil.areEqual(APPS_PAGE_KEY,pageStr)) {
            OAMHandler.setSessionObject(context,SELECTED_HEADER,APPS_PAGE_KEY);
        }else if (isGlobalPage(context,pageStr)) {
            //setup and support pages select no header tab
            selectSitemap=false;
            selectApp = false;
        } else {
            String previousSelectedTab=(String)OAMHandler.getSessionObject(context,SELECTED_HEADER);
            if (JavaUtil.areEqual(SITE_MAP_PAGE_KEY,previousSelectedTab)) {
                selectSitemap = true;
                selectApp = false;
            }
        }
        
        // index of the selected header tab, -1 when none is selected
        int index = 0;
        // For oam/functionMap this yields SELECT_APP "false", SELECT_SITEMAP "true" and index "1".
        // For a page under oam/support/ both flags are "false" and index is "-1".
        if(selectApp)
        {
            index = 0;
        }else if (selectSitemap){
            index = 1;
        }else
        {
            index = -1;
            
        }
        
        
        Headerlinks.put("SELECT_APP", String.valueOf(selectApp));
        Headerlinks.put("SELECT_SITEMAP", String.valueOf(selectSitemap));
        Headerlinks.put("index", String.valueOf(index));
        Logger.println("****out.getHeaderLinks", DEV_LEVEL);
        return Headerlinks;

    }
    private static boolean isGlobalPage(BajaContext context,String pageKey)
    {
        // A prefix test on the key; a null key gives false. For example, oam/setup/host matches,
        // while oam/setupx does not because of the trailing slash in the prefix.
        boolean pBool = false;
        if (pageKey==null)
            return pBool;
        if (pageKey.startsWith("oam/setup/") || pageKey.startsWith("oam/support/")) 
            pBool = true;
        return pBool;
    }
        
    /**
     * Set only after the bridge has received its connection info, so getOMSBridge and getBridge
     * return null for a login that has not reached that step.
     */
    public void setOMSBridge(Bridge b) {
        _omsb = b;
    }


    public oracle.apps.fnd.oam.sdk.bridge.Bridge getBridge() {
        return getOMSBridge();
    }


    public Bridge getOMSBridge() {
        return _omsb;
    }

    //this function checks the query strings and if the dbc parameter is found, that means the request is
    //coming via SSWA
    public static boolean comeFromSSWA(BajaContext context) {
        Hashtable queryStrs = oamLogin.getQueryStrings(context);
        boolean b = false;
        // getQueryStrings drops a pair with no value, so a request ending in "?dbc=" does not
        // count as SSWA access.
        if (queryStrs != null && queryStrs.containsKey(DBC_PARAM))
            b = true;

        return b;
    }

    //true when the request came via SSO or carries a dbc query parameter
    public static boolean comeFromICX(BajaContext context) {
        // comeFromSSO is true for every servlet path not ending in weboamLocal. The query string
        // is therefore consulted only for the local servlet.
        boolean b = oamLogin.comeFromSSO(context);

        if (!b) {
            b = oamLogin.comeFromSSWA(context);
        }

        return b;
    }

    /**
     * This method determines whether user was accessing OAM application
     * through SSO or through the local oam login page, whose servlet path
     * ends with "weboamLocal".
     *@param context The current Baja Context
     *@return boolean return true if access is coming from SSO.
     */
    public static boolean comeFromSSO(BajaContext context) {
        final String method = "oracle.apps.fnd.oam.servlet.ui.handlers.oamLogin" +
            "comeFromSSO";
        HttpServletRequest request = context.getServletRequest();
        String servletPath = request.getServletPath();
        Logger.println("servlet path:" + servletPath, DEV_LEVEL);
        boolean fromSSO = true;
        Logger.println(method, "Servlet Path: " + servletPath, DEV_LEVEL);
        // For example, a servlet path of /weboamLocal gives false and /weboam gives true.
        if (servletPath.endsWith("weboamLocal")) {
            fromSSO = false;
        }
        return fromSSO;
    }


    /**
     * This method will be called if user has clicked on "Return to Portal"
     * button to return back to home
     * @param context The current Baja Context
     * @param page non-null page object
     * @param pageEvent non-null pageEvent object.
     * @return EventResult.
     */
    public static EventResult returnToPortal(BajaContext context, Page page,
                                             PageEvent pageEvent) {
        final String method = "oracle.apps.fnd.oam.servlet.ui.handlers.oamLogin" +
            "returnToPortal";
        
        Bridge oamBridge =
                oamUserData.getUserData(context).login.getOMSBridge();

        Page redPage = null;
        try {
         
        String[] appsSystems = null;
        // Only the presence of application systems is checked here. With none, or with no home
        // page URL, the handler returns null and the OAM login stays in place.
        appsSystems = oamBridge.getApplicationSystems();
        if (appsSystems == null)
            return null;
        
        String systemName = appsSystems[0];
        String homePageURL = getAppsHomePageURL(context);
        Logger.println(method, "return to portal url:" + homePageURL,
                       DEV_LEVEL);
        if (homePageURL == null)
            return null;
        redPage = RedirectUtils.getRedirectPage(homePageURL);
        // The OAM login information is removed only after the redirect Page has been built. Any
        // exception in this block is logged and makes the handler return null.
        removeOAMLoginInformation(context);
        return new EventResult(redPage);
        
        } catch (Exception ex) {
        Logger.println(ex, 3);
        }
        return null;
        
            
        
    }

    private static String getLinkFromProfile(BajaContext context, String target) {
        String returnURL = null;
        Connection conn = null;
        try {
            // Borrows an apps connection for the target, reads the APPS_WEB_AGENT profile value
            // and returns the connection. Any exception is logged and gives a null URL.
            conn = OAMHandler.getAppsDatabaseConnection(context, target);
            returnURL = getProfileOptionValue("APPS_WEB_AGENT", conn);
            OAMHandler.returnAppsDatabaseConnection(context, conn);
        } catch (Exception ex) {
            Logger.println(ex, 3);
        }
        return returnURL;
    }

    public static String getProfileOptionValue(String pName, Connection conn) {

        // Joins each profile option with its values for the given name, binding level_id 10001 and
        // application_id 0 or 178. Only the first row's value is returned. With no row, or on any
        // error, the result is null. The caller owns the connection and must return it.
        String po_value = null;
        String sqlString = "SELECT profile_option_value po_value from " +
                "fnd_profile_options o , " +
                " fnd_profile_option_values v where  (v.level_id = :1) " +
                "and (o.application_id = :2 or o.application_id = :3) and " +
                "o.profile_option_name= :4 " +
                "and o.application_id = v.application_id and " +
                "o.profile_option_id=v.profile_option_id ";
        try {

            PreparedStatement stmt = conn.prepareStatement(sqlString);

            stmt.setInt(1, 10001);
            stmt.setInt(2, 0);
            stmt.setInt(3, 178);
            stmt.setString(4, pName);
            ResultSet rs = stmt.executeQuery();

            if (rs.next()) {
                po_value = rs.getString(1);
            }
            rs.close();
            stmt.close();
        } catch (Exception ex) {
            Logger.println(ex, 3);
        }
        return po_value;

    }


    /**
     * Fills v_inout from the same two system properties as getDBCFiles and returns the path
     * property. When that property is unset, nothing is added and null is returned.
     */
    private static String generateDBCFileVector(Vector v_inout) {
        String methodName = clNm+"generateDBCFileVector";
        Logger.println(methodName, IN, DEV_LEVEL);

        String path =
            (String)System.getProperties().get("oamDBCFilePathoracle.apps.fnd.oam.servlet.ui");
        String filename_fromprops =
            (String)System.getProperties().get("oamDBCFileNameoracle.apps.fnd.oam.servlet.ui");

        if (path != null) {
            if (filename_fromprops == null) {
                oamUIXPageBroker.getFileNamesUnderDirectory(v_inout,path);
                Logger.println("Use all the files under "+path+
                               " as the dbc file name list.", 1);
            } else {
                v_inout.addElement(filename_fromprops);
                Logger.println("oracle.apps.oam.dbcfilename="+
                               filename_fromprops, 1);
                Logger.println("Use "+filename_fromprops+
                               " as the default dbc file.", 1);

            }
        }


        Logger.println(methodName, OUT+" Path="+path, DEV_LEVEL);
        return path;
    }


    /**
     * Returns the entry at fpos, or null when the vector or the path is null or fpos is negative.
     * For example, fpos 1 over [a.dbc, b.dbc] gives b.dbc. An fpos at or beyond the size makes
     * Vector.elementAt throw ArrayIndexOutOfBoundsException.
     */
    private static String generateDBCFileName(int fpos, String path,
                                              Vector v_dbcs) {
        String filename = null;
        if (v_dbcs != null&&path!=null) {
            if (fpos < 0)
                filename = null;
            else{
                filename = (String)v_dbcs.elementAt(fpos);
            }
                
        }
        return filename;
    }


    /**
     * Never attempts a login; it always returns an error page whose result is flagged error=true.
     */
    private static EventResult doLoginFromOEM(HttpSession sess,
                                              BajaContext context,
                                              Page page,
                                              PageEvent actionEvent) {
        /*
         Login in EM mode is not supported.
         */
        EventResult rs = OAMHandler.createErrorPage(context, 
                                                    "Login from EM Mode not valid!.");
        rs.setProperty("error", "true");
        return rs;

    }

    /**
     * Login form event handler. It makes sure a session exists, attaches a new
     * ConnectionPoolDeputy keyed by the session id, destroys any current user data, and stores the
     * posted loginmode in the session. Only the restricted value rm leads to a login through
     * doLoginOAMViaDB; any other or missing mode returns null.
     */
    public static EventResult doLogin(BajaContext context, Page page,
                                      PageEvent actionEvent) throws Throwable {
        String methodName = clNm+"doLogin";
        Logger.println(methodName, IN, DEV_LEVEL);

        HttpServletRequest req = context.getServletRequest();
        String server = req.getServerName();
        int port = req.getServerPort();

        HttpSession sess = context.getServletRequest().getSession(false);
        if (sess == null) {
            // getSession(true) creates a session when none exists, so sess is non-null from here
            // on.
            sess = context.getServletRequest().getSession(true);
        }

        if (sess != null) {
            String sessionid = sess.getId();
            ConnectionPoolDeputy cpd =
                new ConnectionPoolDeputy(sessionid);
            OAMHandler.setAttribute(sess, "ConnectionPoolDeputy", cpd);
        }

        //A user was logged in.
        oamUserData oamudata = oamUserData.getUserData(context);
        String oldusername = null;
        if (oamudata != null) {
            oldusername = oamudata.login.getUsername();
            //logout.
            oamUserData.destroyUserData(context);
        }

        String loginMode = actionEvent.getParameter(OAM_LOGIN_MODE_KEY);
        Logger.println(methodName, "loginmode:"+loginMode, DEV_LEVEL);
        if (loginMode != null) {
            OAMHandler.setAttribute(sess, OAM_LOGIN_MODE_KEY, loginMode);
            if (loginMode.equals(UIX_VAR_RESTRICTED_MODE )) {
                return doLoginOAMViaDB(sess, context, page, actionEvent,
                                   loginMode);
            }
        }
        return null;

    }


    public static String getAppsCookie(HttpServletRequest req,
                                       WebAppsContext wctx) {
        // The cookie name comes from the WebAppsContext, so that context must be built from the
        // right DBC file first. Returns null when no cookie with that name was sent.
        Cookie[] rcookies = req.getCookies();

        String cokStrName = wctx.getSessionCookieName();

        String cok = null;
        for (int k = 0;
             rcookies != null && k < rcookies.length; k++) {
            Cookie c = rcookies[k];
            if (c.getName().equals(cokStrName)) {
                cok = c.getValue();
                break;
            }
        }
        return cok;
    }

    /**This function logs in a user coming from the portal, using the DBC file and the
     * ICX session cookie, and returns the default forward page.
     * On failure the error message is stored in the session and the given page is returned.
     */
    public static Page loginFromICX(BajaContext context,
                                    Page mainPage, PageEvent actionEvent) throws Exception {
        String methodName = packageName+"loginFromICX";
        Logger.println(methodName, IN, DEV_LEVEL);

        HttpServletRequest req = context.getServletRequest();
        String server = req.getServerName();
        int port = req.getServerPort();

        // Same session preparation as doLogin: a session is created if needed, and a fresh
        // ConnectionPoolDeputy is stored under the session id.
        HttpSession sess = context.getServletRequest().getSession(false);
        if (sess == null) {
            sess = context.getServletRequest().getSession(true);
        }

        String sessionID = null;
        if (sess != null) {
            sessionID = sess.getId();
            ConnectionPoolDeputy cpd =
                new ConnectionPoolDeputy(sessionID);
            OAMHandler.setAttribute(sess, "ConnectionPoolDeputy", cpd);
        }

        //A user was logged in.
        oamUserData oamudata = oamUserData.getUserData(context);
        String oldusername = null;
        if (oamudata != null) {
            oldusername = oamudata.login.getUsername();
            //logout.
            oamUserData.destroyUserData(context);
        }

        //The login object may have been stored over a previous login.
        //It is removed from the Session before proceeding
        oamLogin omslgn_object =
            (oamLogin)OAMHandler.getSessionObject(context, SESSION_NOTIFIER_KEY);

        if (omslgn_object != null) {
            OAMHandler.removeSessionObject(context, SESSION_NOTIFIER_KEY);
        }
        //handle username password
        String username = null;
        String password = null;

        String dbcindexStr = null;

        String dbc = null;
        String errMsg = null;
        boolean error = false;
        int dbcindex = -1;
        if (dbcindexStr != null) {
            dbcindex = Integer.parseInt(dbcindexStr);
        }
        // The DBC file name always comes from oamUIXPageBroker. The WebAppsContext lives only long
        // enough to give the session cookie name, read that cookie and be freed.
        dbc = getDBCFileFromJTF(context);
        Logger.println(methodName, "dbc="+dbc, 1);
        
        WebAppsContext wctx = new WebAppsContext(dbc);
        String _cookie = getAppsCookie(req, wctx);
        wctx.freeWebAppsContext();

        // The checks run in order and the first failure sets the message. A missing DBC name gives
        // DBC_FILE_CONFIGURE_MISSING; only when a name exists is the file loaded, and a load
        // failure gives CAN_NOT_READ_DBC_FILE.
        if (dbc == null) {
            error = true;
            errMsg =
                    getTranslatedLabel(context, "DBC_FILE_CONFIGURE_MISSING");
        }
        DBSettings dbsettings = new DBSettings();
        if (!error && !dbsettings.load(dbc)) {
            error = true;
            errMsg =
                    getTranslatedLabel(context, "CAN_NOT_READ_DBC_FILE");
        }


        // icx is true for SSO access or a dbc query parameter. Only then is the portal cookie
        // validated and the connection tied to the ICX session.
        boolean icx = oamLogin.comeFromICX(context);
        if (!error) {
            String sessionid = null;
            Boolean bLogin = Boolean.FALSE;
            Connection appsjdbccon = null;
            OAMDBConnectionService oamCS =
                (OAMDBConnectionService)OAMHandler.getService(context, 
                                                              "oracle.apps.fnd.oam.sdk.srvc.connection.OAMDBConnectionService");
            if (icx) {
                Logger.println(methodName, "came from icx", DEV_LEVEL);
                ICXSessionUtil icxutil = null;
                ICXSessionDeputy deputy =
                    (ICXSessionDeputy)OAMHandler.getAttribute(sess,
                                                          OAM_ICX_SESSION_DEPUTY_KEY);

                // Any earlier deputy is removed before a new one is stored. The new ICXSessionUtil
                // is built from the HTTP session id, the DBC file and the portal cookie.
                if (deputy != null) {
                    OAMHandler.removeAttribute(sess, OAM_ICX_SESSION_DEPUTY_KEY);
                }
                icxutil = new ICXSessionUtil(sessionID, dbc, _cookie);
                ICXSessionDeputy deputy_new =
                    new ICXSessionDeputy(sessionID, icxutil);
                OAMHandler.setAttribute(sess, OAM_ICX_SESSION_DEPUTY_KEY,
                                    deputy_new);
                // Connection info left from a previous login, found through getCpConnectInfoOrg,
                // is handed back to the connection service before the new cookie is checked.
                // appsjdbccon is still null at this point.
                CpConnectInfo existOldConInfo =
                    getCpConnectInfoOrg(sess); // get old conn info to release
                if (existOldConInfo != null) {
                    oamCS.returnConnection(appsjdbccon, context,
                                           existOldConInfo);
                }
                boolean loginsuccfromicx = icxutil.isCookieValidated();
                username = icxutil.getUserName();
                // A cookie that fails validation, or one that resolves to the user GUEST, is
                // rejected with NO_AUTHORIZED. The util's WebAppsContext is then freed and bLogin
                // stays FALSE.
                if (!loginsuccfromicx || username.equals("GUEST")) {
                    //login failure
                    error = true;
                    errMsg =
                            getTranslatedLabel(context, "NO_AUTHORIZED");
                    if (icxutil != null) {
                        Logger.println(methodName,
                                       "Cookie is not valid. Freeing resources",
                                       3);
                        icxutil.freeWepAppsContext();
                    }
                    bLogin = Boolean.FALSE;
                } else {
                    sessionid = icxutil.getICXSessionId();
                    Logger.println(methodName, "username:"+username,
                                   DEV_LEVEL);
                    Logger.println(methodName, "sessionID:"+sessionid,
                                   DEV_LEVEL);
                    Logger.println(methodName,
                                   "cookieValidate:"+loginsuccfromicx,
                                   DEV_LEVEL);
                    Logger.println(methodName,
                                   "icxutil.getResponsibilyKey:"+
                                   icxutil.getResponsibilyKey(), DEV_LEVEL);
                    bLogin = Boolean.TRUE;
                        // A successful portal login stores the mode "sm" under the OAMHandler
                        // login mode key.
                        OAMHandler.setAttribute(sess,
                                                "oracle.apps.fnd.oam.sdk.common.OAMHandler.OAM_LOGIN_MODE_KEY",
                                                "sm");
                    icxutil.freeWepAppsContext();
                }
                //store it in the user data: indicate the user logged via JTF portal.
                if (OAMHandler.getSessionObject(context, LOGIN_FROM_ICX)!=null){
                    OAMHandler.removeSessionObject(context,LOGIN_FROM_ICX);
                }
                    
                OAMHandler.setSessionObject(context,LOGIN_FROM_ICX,bLogin);
                
            }
            if (!error) {
                String fndnam = dbsettings.getFndnam();
                String gwyuid = dbsettings.getGwyuid();
                String oms = dbsettings.getDBHost();
                String portS = dbsettings.getDBPort();
                String sid = dbsettings.getDBName();
                String twotask = dbsettings.getTwoTask();
                String jdbcUrl = dbsettings.getAppsJDBCUrl();
                boolean bNullOrEmptySID = false;
                boolean bNullOrEmptyTwotask = false;
                // DB_NAME and TWO_TASK stand in for each other: when exactly one is blank, the
                // other's value is copied. For example, a blank DB_NAME with TWO_TASK PROD gives
                // sid PROD. When both are blank only an error line is logged and the login
                // continues with those values.
                if (twotask == null || twotask.trim().length() <= 0)
                    bNullOrEmptyTwotask = true;
                if (sid == null || sid.trim().length() <= 0)
                    bNullOrEmptySID = true;
                if (bNullOrEmptySID && !bNullOrEmptyTwotask) {
                    //use twotask as the sid
                    sid = twotask;
                    Logger.println(methodName,
                                   "DB_NAME not set in dbc file. Try using TWO_TASK for DB_NAME instead.",
                                   3);
                }
                if (bNullOrEmptyTwotask && !bNullOrEmptySID) {
                    //use sid as the twotask
                    twotask = sid;
                    Logger.println(methodName,
                                   "TWO_TASK not set in dbc file. Try using DB_NAME for TWO_TASK instead.",
                                   3);
                }
                if (bNullOrEmptyTwotask && bNullOrEmptySID) {
                    Logger.println(methodName,
                                   "[Error]Both TWO_TASK and DB_NAME are not set in dbc file.",
                                   3);
                }

                // connect string host:port:sid
                oms += (":"+portS+":"+sid);

                String serverid = dbsettings.getServerId();

                // Saves the values used, with dbc index -1, so that getOAMCredentials and
                // getDBCFileNames can redraw the login form from the session.
                OAMInputCredentials oamc =
                    new OAMInputCredentials(username, password, oms,
                                            fndnam, gwyuid, dbcindex);
                if (sess != null) {
                    OAMHandler.setAttribute(sess, OAM_INPUT_CREDENTIALS,
                                        oamc);
                }

                // The six-argument constructor sets the static _jdbcURL and mode "sm". The DBC
                // path is recorded on every login, and the ICX session id only for portal access.
                oamLogin lgn =
                    new oamLogin(jdbcUrl, username, password, oms, fndnam, gwyuid);
                lgn.setDBCFilePath(dbc);
                if (icx) {
                    lgn.setComeFromICX(true);
                    lgn.setICXSessionId(sessionid);
                }

                OAMBridge bridge = new OAMBridge();
                CpConnectInfo conninfo = null;
                try {

                    Locale userLocale=context.getLocaleContext().getLocale();
                    // The gateway value must look like user/password and is split at the first
                    // '/'. For example, "u/p/q" gives user u and password p/q. A value that is
                    // empty or has no '/' fails with INVALID_GWUID_GWPWD.
                    if (gwyuid == null || gwyuid.length() <= 0 || gwyuid.indexOf('/') < 0) {
                        errMsg =
                                getTranslatedLabel(context, "INVALID_GWUID_GWPWD");
                        throw new CpInvalidLoginException(errMsg);
                    }
                    String gwuid = gwyuid.substring(0, gwyuid.indexOf('/'));
                    String gwpwd = gwyuid.substring(gwyuid.indexOf('/')+1);

                    // A connect string that is empty or lacks ':' fails with
                    // INVALID_DB_CONNECTION_STRING. Throwing CpInvalidLoginException routes it to
                    // the catch block below, which keeps this translated message.
                    if (oms == null || oms.length() <= 0 ||
                        oms.indexOf(':') < 0) {
                        errMsg =
                                getTranslatedLabel(context, "INVALID_DB_CONNECTION_STRING");
                        throw new CpInvalidLoginException(errMsg);

                    }


                    // Host and port are copied directly from the DBC file, while SID and TWO_TASK
                    // take the values left after the fallback above.
                    conninfo =
                            new CpConnectInfo(jdbcUrl, sessionID, fndnam, null,
                                              gwuid, gwpwd, username, password,
                                              null, null, null, oms,userLocale);
                    conninfo.hostname = dbsettings.getDBHost();
                    conninfo.port = dbsettings.getDBPort();
                    conninfo.SID = sid;
                    conninfo.setTwoTask(twotask);
                    conninfo.setServerID(serverid);
                    // For portal logins the responsibility, application and user ids come from the
                    // validated ICX session, and initCpConnectInfo takes the date format from that
                    // session's WebAppsContext.
                    if (icx) {
                        Logger.println(methodName, "From fromICX",
                                       DEV_LEVEL);
                        ICXSessionDeputy deputy1 =
                            (ICXSessionDeputy)OAMHandler.getAttribute(sess,
                                                                  "ICXSessionDeputy");

                        ICXSessionUtil icxutil =
                            deputy1.getICXSessionUtil();

                        String respId = String.valueOf(icxutil.getRespId());
                        conninfo.setResponsibilityId(respId);
                        conninfo.setResponsibilityKey(icxutil.getResponsibilyKey());
                        conninfo.setApplicationId(String.valueOf(icxutil.getRespApplId()));
                        conninfo.setApplicationUserId(String.valueOf(icxutil.getUserId()));
                        
                        WebAppsContext wap_ctx = icxutil.getWebAppsContext();
                        Logger.println(methodName,
                                       "Using icxutil.getWebAppsContext",
                                       DEV_LEVEL);

                        initCpConnectInfo(conninfo, wap_ctx, context);
                        
                        // When the DBC guest value contains '/', it is split at the first '/' into
                        // guest name and password. The login is then validated as guest over a
                        // JDBC connection borrowed from the ICX session, which is returned right
                        // after.
                        String guestup=dbsettings.getGuestUsrPwd();
                        if (guestup!=null&&guestup.indexOf("/")>=0){
                            conninfo.guestName=guestup.substring(0,guestup.indexOf("/"));
                            conninfo.guestPwd=guestup.substring(guestup.indexOf("/")+1);
                            Logger.println(methodName,
                                           "Calling validateByGuest",
                                           DEV_LEVEL);
                            Connection apConn=icxutil.getJDBCConFromICXSession();
                            ConnectionManager.validateLoginByGuest(apConn,conninfo);
                            icxutil.returnConnection();
                        }
                        ((OAMDBConnectionServiceApps)oamCS).setConnection(icxutil,
                                                                          conninfo);

                    }

                    // isLoggedIn reports true from this point on. The bridge is attached next, and
                    // later steps read the login through it.
                    oamUserData.createUserData(context, lgn);

                    bridge.setConnectionInfo(conninfo);
                    lgn.setOMSBridge(bridge);

                    String[] systems = null;
                    String lAppShortName = null;
                    // The first application system the bridge returns becomes the current target.
                    // When the bridge returns null, no target name is set.
                    systems = bridge.getApplicationSystems();
                    if (systems != null)
                        lAppShortName = systems[0];

                    appsjdbccon = oamCS.getConnection(context, conninfo);

                    if (lAppShortName != null) {
                        setCurrentTargetName(context,
                                             lAppShortName,
                                             appsjdbccon);
                    }
                    // setCurrentTargetName must run before init, because init receives
                    // OAMHandler.getCurrentAppsName, which reads the name recorded there. init
                    // then stores the login object only after the forward page and the service
                    // container key are in place.
                    AppsUtil.setOAMVersion(appsjdbccon);
                      init(context,mainPage,OAMHandler.getCurrentAppsName(context),conninfo,lgn);

                    oamCS.returnConnection(appsjdbccon, context, conninfo);

                    // Dashboard setup borrows its own connection and only logs its errors, so it
                    // cannot fail the login.
                    initDashboardCollection(context, mainPage);
                    Logger.println(methodName, OUT, DEV_LEVEL);
                    //set the default page to the Apps home page

                    return getDefaultForwardPage(context);

                } catch (CpInvalidLoginException ly) {
                    error = true;
                    errMsg = ly.getMessage();
                    Logger.println(ly, 3);
                } catch (SQLInvalidCredentialsException loe) {
                    error = true;
                    errMsg =
                            loe.getMessage();
                    Logger.println(loe, 3);

                } catch (SQLException se) {
                    error = true;
                    errMsg = se.getMessage();
                    Logger.println(se, 3);

                } catch (Exception se) {
                    error = true;
                    errMsg = se.getMessage();
                    Logger.println(se, 3);
                } finally {
                  if (oamCS != null)
                      oamCS.returnConnection(appsjdbccon, context, conninfo);
                }
                // An exception that carries no message falls back to the translated
                // DB_CONNECTION_ERR.
                if (error == true && errMsg == null) {
                    errMsg = getTranslatedLabel(context, "DB_CONNECTION_ERR");
                }
            } //!error check loged or not.

        }
        // On failure the message is stored under _OMS_ERROR_KEY, where getErrorMsg reads it, and
        // the page passed in is returned so it renders again.
        if (error == true) {
            EventResult evRes = new EventResult(mainPage);
            evRes.setProperty("error", "true");
            OAMHandler.setAttribute(sess, _OMS_ERROR_KEY, errMsg);
            return mainPage;
        }
        Logger.println(methodName, OUT, DEV_LEVEL);
        return null;
    }


    private static void init(BajaContext context, Page page, String target,
                             CpConnectInfo ci, oamLogin lgn) throws Exception {
        // Prepares the session for the new target first, then records the forward page and the
        // service container key. The login object is stored last, so its unbinding cleanup covers
        // a fully set-up session.
        OAMHandler.initForNewSession(context, page, target);

        //set the default page to the Apps home page
        setDefaultForwardPage(context, ci.getDefaultForwardPageKey(), target);

        setServiceContainerKeyInSession(context);
        //Used for creating the services
        OAMHandler.setSessionObject(context,
                                    SESSION_NOTIFIER_KEY, lgn);
    }

    private static void setCurrentTargetName(BajaContext context,
                                             String pApplicationsName,
                                             Connection pConnection) throws SQLException {
        String methodName = clNm+"setCurrentTargetName";
        // Prefers the system name stored in the database. When that name is null or empty, the
        // bridge's short name fills both arguments, so short name PROD with an empty database name
        // gives (PROD, PROD). SQLException reaches the caller.
        String lAppsName = AppsUtil.getApplicationsSystemName(pConnection);
        Logger.println(methodName, "lAppsName="+lAppsName, DEV_LEVEL);
        if (JavaUtil.isNullOrEmpty(lAppsName))
            lAppsName = pApplicationsName;
        OAMHandler.setCurrentAppsRealName(context, pApplicationsName, lAppsName);
        
    }

    public static DataObject getSitemapLink(RenderingContext rc,
                                            String namespace,
                                            String elementName) {
        BajaContext context =
            BajaRenderingContext.getBajaContext(rc);
        Page page = BajaRenderingContext.getPage(rc);

        // The destination points at the FUNCTION_MAP navigation key, with the current apps name as
        // target.
        String target = null;
        target = OAMHandler.getCurrentAppsName(context);

        DictionaryData ddo = new DictionaryData();
        Hashtable paramMap = new Hashtable();
        String go_pagekey = "FUNCTION_MAP";
        paramMap.put("target", target);
        String sitemapUrl =
            OAMHandler.getNavLinkURL(context, page, go_pagekey, paramMap);
        ddo.put("destination", sitemapUrl);
        return ddo;

    }


    public static DataObject getDBCFileNames(RenderingContext rc,
                                             String namespace,
                                             String elementName) {
        HttpSession sess =
            BajaRenderingContext.getBajaContext(rc).getServletRequest().getSession(false);
        OAMInputCredentials oamc = null;
        if (sess != null) {
            oamc =
                    (OAMInputCredentials)OAMHandler.getAttribute(sess, OAM_INPUT_CREDENTIALS);
        }
        if (oamc == null) {
            oamc = new OAMInputCredentials();
        }

        // Builds HTML option markup with one option per configured DBC file, valued by its
        // position, and marks the position saved in the session credentials as selected. With
        // [a.dbc, b.dbc] and saved index 1, options is <option value = "0">a.dbc</option><option
        // value = "1" selected >b.dbc</option>. With no files, showdbcoptions is "no" and options
        // is empty.
        int dbcfileindex = oamc.dbcfileindex;
        String filename = null;

        String filename_fromprops = null;
        String path =
            (String)System.getProperties().get("oamDBCFilePathoracle.apps.fnd.oam.servlet.ui");
        filename_fromprops =
                (String)System.getProperties().get("oamDBCFileNameoracle.apps.fnd.oam.servlet.ui");

        Vector v = new java.util.Vector();
        if (path != null) {
            if (filename_fromprops != null) {
                v.addElement(filename_fromprops);
            } else {
                //no dbc file name configured: use the files under the path
                oamUIXPageBroker.getFileNamesUnderDirectory(v,path);
            }
        }
        String showdbcoptions = "yes";
        String options = "";
        DictionaryData ddo = new DictionaryData();
        if (v == null|| v.size() ==0) {
            showdbcoptions = "no";
        } else {

            //DBC files exist: one option per file
            for (int k = 0; k < v.size(); k++) {
                filename = (String)v.elementAt(k);
                String one_option = "<option";
                one_option += " value = ";
                one_option += "\""+k+"\"";
                if (k==dbcfileindex){
                   //in session
                   one_option += " selected "; 
                }
                one_option += ">";
                one_option += filename+"</option>";
                options += one_option;
            }
        }
        ddo.put("showdbcoptions", showdbcoptions);
        ddo.put("options", options);
        return ddo;
    }


    public static DataObject getLoginMode(RenderingContext rc,
                                          String namespace,
                                          String elementName) {
        String methodName = clNm+"getLoginMode";
        DataObject returno = null;
        BajaContext bajactx =
            BajaRenderingContext.getBajaContext(rc);
        HttpSession sess =
            bajactx.getServletRequest().getSession(false);

        //First, read it from the cache
        String datakey = packageName+"getLoginMode(rc)";
        // The result is cached per session under datakey. The first computation in a session
        // therefore fixes the returned mode until that attribute is removed, and later mode
        // changes do not affect it.
        if (sess != null) {
            returno = (DictionaryData)OAMHandler.getAttribute(sess, datakey);
            if (returno != null) {
                return returno;
            }
        }
        //Now: read it from the configuration; if not found there, check the session object.

        Configuration config = rc.getConfiguration();
        String mode = null;
        Configuration oamConfig = null;
        String oamConfigKey = oamUIXPageBroker.getOMS_CONFIG_Key(bajactx);
        // The OMS configuration is read only when the rendering context has a configuration. Its
        // oms property decides the mode: "off" gives sm with links disabled, "rm" gives rm with
        // links disabled, and anything else uses the session's loginmode or "em".
        if (config != null) {
            oamConfig = Configuration.getConfiguration(oamConfigKey);
        }

        String sesmode = null;
        if (oamConfig != null) {
            sesmode = (String)oamConfig.getProperty("oms");
        }
        boolean bLinkEnable = true;
        if (sesmode != null && sesmode.equalsIgnoreCase("off")) {
            mode = "sm";
            bLinkEnable = false;
        } else if (sesmode!=null&&sesmode.equalsIgnoreCase(UIX_VAR_RESTRICTED_MODE ))
        {
            mode = UIX_VAR_RESTRICTED_MODE ;
            bLinkEnable = false;
        } else {
            HttpServletRequest req =
                BajaRenderingContext.getBajaContext(rc).getServletRequest();
            if (sess != null) {
                mode = (String)OAMHandler.getAttribute(sess, OAM_LOGIN_MODE_KEY);
            }
            //By default, we use the EM mode.
            if (mode == null) {
                mode = "em";
            }
        }

        DictionaryData ddo = new DictionaryData();
        ddo.put("loginmode", mode);
        ddo.put("linkenabled", bLinkEnable == true ? "yes" : "no");
        // Besides caching the result, the chosen mode is copied under the OAMHandler login mode
        // key.
        if (sess != null && ddo != null) {
            //Store this mode and the result under this session
            OAMHandler.setAttribute(sess, "oracle.apps.fnd.oam.sdk.common.OAMHandler.OAM_LOGIN_MODE_KEY",
                                    mode);
            OAMHandler.setAttribute(sess, datakey, ddo);
            Logger.println(methodName, "loginmode="+mode, DEV_LEVEL);
        }

        return ddo;
    }


    public static DataObject getOAMCredentials(RenderingContext rc,
                                               String namespace,
                                               String elementName) {
        HttpSession sess =
            BajaRenderingContext.getBajaContext(rc).getServletRequest().getSession(false);
        OAMInputCredentials oamc = null;
        if (sess != null) {
            oamc =
                    (OAMInputCredentials)OAMHandler.getAttribute(sess, OAM_INPUT_CREDENTIALS);
        }


        DictionaryData ddo = new DictionaryData();
        // Echoes the saved form values back; the password entry is always empty, so a stored
        // password is never rendered.
        if (oamc == null) {
            oamc = new OAMInputCredentials();
        }
        ddo.put("applUser", oamc.applUser);
        ddo.put("applPwd", "");
        ddo.put("machine", oamc.dbsConnectionString);
        ddo.put("fndnam", oamc.fndnam);
        ddo.put("gwInfo", oamc.gwdinfo);
        ddo.put("dbcfileindex", String.valueOf(oamc.dbcfileindex));

        return ddo;
    }


    public static DataObject getOMSCredentials(RenderingContext rc,
                                               String namespace,
                                               String elementName) {
        DictionaryData ddo = new DictionaryData();
        OMSInputCredentials omsc = null;
        HttpSession sess =
            BajaRenderingContext.getBajaContext(rc).getServletRequest().getSession(false);
        if (sess != null) {
            omsc =
                    (OMSInputCredentials)OAMHandler.getAttribute(sess, OMS_INPUT_CREDENTIALS);
        }
        if (omsc == null) {
            omsc = new OMSInputCredentials();
        }
        // The OMS password entry is always rendered empty, whatever is stored.
        ddo.put("omsusername", omsc.username);
        ddo.put("omspassword", "");
        ddo.put("omsmachine", omsc.machine);

        return ddo;
    }


    public static DataObject getErrorMsg(RenderingContext rc,
                                         String namespace,
                                         String elementName) {
        BajaContext bajactx =
            BajaRenderingContext.getBajaContext(rc);
        HttpSession sess =
            bajactx.getServletRequest().getSession(false);
        // Returns null without a session. Otherwise error is "true" with the stored message, or
        // "false" with the translated OMS_DEFAULT_ERROR text. The stored message is not removed,
        // so it reappears on later renders until replaced.
        if (sess == null)
            return null;
        String message = (String)OAMHandler.getAttribute(sess, _OMS_ERROR_KEY);
        String errorDetected = "true";
        if (message == null) {
            errorDetected = "false";
            message =
                    getTranslatedLabel(bajactx, "OMS_DEFAULT_ERROR");
        }
        DictionaryData ddo = new DictionaryData();
        ddo.put("errMsg", message);
        ddo.put("error", errorDetected);
        return ddo;
    }


    public static EventResult setModeToSM(BajaContext context, Page page,
                                          PageEvent pageEvent) {
        HttpServletRequest req = context.getServletRequest();
        HttpSession sess = context.getServletRequest().getSession(false);
        if (sess == null) {
            sess = context.getServletRequest().getSession(true);
        }
        // Creates the session if needed and stores "sm" under OAM_LOGIN_MODE_KEY. getLoginMode
        // only uses this value when it has no cached result and the configuration does not fix the
        // mode.
        String loginMode = "sm";
        if (sess != null) {
            OAMHandler.setAttribute(sess, OAM_LOGIN_MODE_KEY, loginMode);
        }
        return null;
    }


    public static EventResult setModeToEM(BajaContext context, Page page,
                                          PageEvent pageEvent) {
        HttpServletRequest req = context.getServletRequest();
        HttpSession sess = context.getServletRequest().getSession(false);
        if (sess == null) {
            sess = context.getServletRequest().getSession(true);
        }
        // Same as setModeToSM, but stores "em".
        String loginMode = "em";
        if (sess != null) {
            OAMHandler.setAttribute(sess, OAM_LOGIN_MODE_KEY, loginMode);
        }
        return null;
    }


    public static EventResult doLogout(BajaContext context, oracle.cabo.servlet.Page page,
                                       PageEvent pageEvent) {
        String method = "oracle.apps.fnd.oam.servlet.ui.handlers.oamLogin.doLogout";
        Logger.println(method, IN, DEV_LEVEL);
        EventResult returnValue = null;
        try {
            String logoutUrl = SSOManager.getLogoutUrl(context.getServletRequest());
            HttpSession session = context.getServletRequest().getSession(false);

            // There are two paths. For ICX or SSO access with a logout URL, the session survives:
            // its connection and ICX deputy are released, the user data is destroyed and the
            // browser is redirected to that URL. Otherwise the whole HTTP session is invalidated
            // and null is returned. Exceptions are logged and also give null.
            if (comeFromICX(context) && logoutUrl != null) {
                Page redPage = RedirectUtils.getRedirectPage(logoutUrl);

                clearSessionItems(session);
                oamUserData.destroyUserData(context);
                returnValue = new EventResult(redPage);
                Logger.println(method, OUT, DEV_LEVEL);
                return returnValue;
            } else {
                Logger.println(method, "local OAM logout, invalidate the http session", DEV_LEVEL);
                if (session != null)
                    session.invalidate();
            }

        } catch (Exception ex) {
            Logger.println(ex, 3);
        }
        Logger.println(method, OUT, DEV_LEVEL);
        return returnValue;
    }


    protected static void initDashboardCollection(BajaContext context,
                                                  Page page) {
        Connection conn = null;
        try {
            // Borrows a connection for the current apps name to initialize dashboard collection,
            // then returns it. Errors are logged and not rethrown, so a caller's login still
            // succeeds.
            String target = OAMHandler.getAppsName(context);
            conn =
                    OAMHandler.getAppsDatabaseConnection(context, target);
            SystemMetricActions.initDashboardCollection(conn);
            OAMHandler.returnAppsDatabaseConnection(context, conn);
            Logger.println("Done initializing Dashboard Collection,",
                           1);
        } catch (Exception ex) {
            Logger.println("Error during initDashboardCollection.",
                           3);
            Logger.println(ex, 3);
        }
    }


    private static void setResponsbility(BajaContext context,
                                         String pResKey) {
        String lMethod = clNm+".setResponsbility";
        Logger.println(lMethod, "pResKey="+pResKey, DEV_LEVEL);
        final String SA = "2";
        final String SM = "0";
        final String RM = "1";
        String lResponsibility = SA;
        String reskey = pResKey;
        if (reskey != null) {
            if (reskey.equals("SYSTEM_ADMINISTRATOR") ||
                reskey.equals("SYSTEM_ADMINISTRATION"))
                lResponsibility = SM;
            else if (reskey.equals("OAM_READONLY_MODE"))
                lResponsibility = RM;
        }
        Logger.println(lMethod, "lResponsibility="+
                       lResponsibility, DEV_LEVEL);
    }


    public static final String getOMS_CONFIG_key(ServletConfig config) {
        // Gives "<servletName>.oms_config". For example, a servlet name parameter of weboam yields
        // weboam.oms_config, and a missing parameter yields "null.oms_config" through string
        // concatenation.
        return makeUniqueServletKey("oms_config", config);
    }

    public static final String makeUniqueServletKey(String key,
                                                    ServletConfig config) {
        String appName =
            config.getInitParameter("oracle.apps.oam.servletName");
        return appName+"."+key;
    }

    public static DataObject getLinksForPortal(RenderingContext rc,
                                         String namespace,
                                         String elementName) {
        BajaContext context =
            BajaRenderingContext.getBajaContext(rc);
        //only log in via JTF portal, we will show his button.
        HttpSession sess =
            context.getServletRequest().getSession(false);
        DictionaryData ddo = new DictionaryData();
        // With no session the button flag is "false". With a session, the flag is set only when
        // LOGIN_FROM_ICX holds TRUE; otherwise no flag is added.
        if (sess ==null)
            ddo.put(RENDER_RETURN_TO_PORTAL_BUTTON,"false");
        else
        {
            try
            {
               Boolean icx_exist = (Boolean)OAMHandler.getSessionObject(rc,LOGIN_FROM_ICX);
               // icx_exist==true unboxes the Boolean. Only a stored TRUE adds the flag, the
               // translated HOME label and, when application systems exist, the returnToPortal
               // URL.
               if (icx_exist !=null&&icx_exist==true)
               {
                   ddo.put(RENDER_RETURN_TO_PORTAL_BUTTON,"true");
                   String label = getTranslatedLabel(context,"HOME");
                   ddo.put(RETURN_TO_PORTAL, label);

                    Bridge oamBridge =
                            oamUserData.getUserData(context).login.getOMSBridge();
                    String[] appsSystems = null;
    
                    appsSystems = oamBridge.getApplicationSystems();
                    // Without application systems, the flag and label are returned without a URL.
                    if (appsSystems==null)
                        return ddo;
                    
                    String systemName = appsSystems[0];
                    
                
                    Hashtable h = new Hashtable();
                    String returnToPortalURL =
                            PageUtil.generatePageURL(true, context, "oam/oamLogin", h,
                                                         oamLogin.RETURN_TO_PORTAL, null);
                    ddo.put(RETURN_TO_PORTAL_URL,returnToPortalURL);
               }
            }catch(Exception ex)
            {
                Logger.println(ex,3);
            }       

        }

        return ddo;
    }


    private static EventResult doLoginOAMViaDB(HttpSession sess,
                                                BajaContext context,
                                                Page page,
                                                PageEvent actionEvent,
                                                String pLoginMode) {
        final String lMethod = clNm+"doLoginOAMViaDB";
        Logger.println(lMethod, IN, DEV_LEVEL);

        oamLogin omslgn_object =
            (oamLogin)OAMHandler.getSessionObject(context,
                                                  SESSION_NOTIFIER_KEY);

        // A login object left from an earlier login causes its user data to be destroyed and the
        // object to be removed before the new credentials are used.
        if (omslgn_object != null) {
            oamUserData.destroyUserData(context);
            OAMHandler.removeSessionObject(context, SESSION_NOTIFIER_KEY);
        }
        EventResult rs = null;

        String username = actionEvent.getParameter("username");
        String password = actionEvent.getParameter("password");

        String jdbcURL = actionEvent.getParameter("jdbcurl");
        
        Logger.println(lMethod, "User InputData  username"+username+" jdbcurl="+jdbcURL, 1);
        
        CpConnectInfo conninfo = null;
        try {
          DBSettings dbsettings = null; 
          boolean userProvidedConnectionString = false;
          // A blank jdbcurl means the connect data comes from the DBC file: its apps JDBC URL, or
          // host:port:sid built from its fields. When neither exists the login fails through the
          // catch block.
          if (JavaUtil.isNullOrEmpty(jdbcURL))
            userProvidedConnectionString = false;
          else
            userProvidedConnectionString = true;
          if (!userProvidedConnectionString)
          {
            Logger.println(lMethod, "User input for jdbcurl is null. Trying to retrieve from DBC from DBC File", 1);
            dbsettings = loadAndGetDbSetting(context);
            jdbcURL = getDBConnectStringFromDBCFile(context, dbsettings);
            if (JavaUtil.isNullOrEmpty(jdbcURL))
              throw new Exception("Error: Connect String of Database is null.");
          }
          // The three-argument constructor is used here with the final connect string as the oms
          // value.
          oamLogin lgn = new oamLogin(username,password,jdbcURL);
          
          BridgeImpl bridge = new BridgeImpl();          
          String fndnam = getFndNamFromDBCFile(context);
          
          Logger.println(lMethod, " DBConnection.createNewConnection",
                         DEV_LEVEL);
          OAMDBConnectionServiceBase lConService =
            (OAMDBConnectionServiceBase)OAMHandler.getService(context, "oracle.apps.fnd.oam.sdk.srvc.connection.OAMDBConnectionService" );
          // The session id comes from getSession(false), which relies on doLogin having created
          // the session first.
          conninfo = lConService.initConnection(context.getServletRequest().getSession(false).getId(), username, password, jdbcURL);

          Logger.println(lMethod, "lConService.initConnection",
                         DEV_LEVEL);
          
          String hostname;
          String port;
          String siddb;
          String twotask;
          // A typed connect string must have three ':'-separated tokens. For example,
          // dbhost:1521:PROD gives host dbhost, port 1521, and SID and TWO_TASK PROD. With fewer
          // tokens StringTokenizer throws NoSuchElementException, which ends in the failure path.
          if (userProvidedConnectionString)
          {
              //connect string given as host:port:sid
              StringTokenizer st = new StringTokenizer(jdbcURL, ":");
              hostname=st.nextToken();
              port=st.nextToken();
              siddb=st.nextToken();
              twotask = siddb;
          }
          else
          {
              // When read from the DBC file, both the SID and TWO_TASK fields take the file's
              // TWO_TASK value.
              hostname = dbsettings.getDBHost();
              port = dbsettings.getDBPort();
              siddb = dbsettings.getTwoTask();
              twotask = dbsettings.getTwoTask();
          }
          
          conninfo.hostname = hostname;
          conninfo.port = port;
          conninfo.SID = siddb;
          conninfo.setTwoTask(twotask);
          // Restricted-mode connections start on the site map page, are flagged restricted, get
          // default init values and use the fixed MM/dd/yyyy date format.
          conninfo.setDefaultOAMPage(OAM_SITE_MAP_PAGE_KEY);
          conninfo.setInRestrictedMode();
          conninfo.setDefaultInitValues();
          
          String defaultPattern="MM/dd/yyyy";
          conninfo.setDateFormat(defaultPattern);
          Logger.println(lMethod, "CommonService.DEAFULT_ONLY_DATE_FORMAT="+defaultPattern, DEV_LEVEL);
          Logger.println(lMethod, "Setting Default Date format="+defaultPattern, DEV_LEVEL);

          oamUserData.createUserData(context, lgn);
          
          bridge.setConnectionInfo(conninfo);
          Logger.println(lMethod, "login.setOMSBridge",
                         DEV_LEVEL);
          lgn.setOMSBridge(bridge);

          String[] systems = null;
          String target = null;


          systems = bridge.getApplicationSystems();

          if (systems != null){
              target = systems[0];
          }
          
          // The service container key is stored before a connection is requested and is stored
          // again by init.
          setServiceContainerKeyInSession(context);
          Connection appsjdbccon = lConService.getConnection(context,conninfo);
          
          // The borrowed connection's schema is set to the DBC file's FNDNAM before the target
          // name and version are read over it.
          OAMDBConnectionServiceBase.setSchema(appsjdbccon, fndnam);

          if (target != null)
              setCurrentTargetName(context,target,appsjdbccon);
          
          AppsUtil.setOAMVersion(appsjdbccon);
          
          lConService.returnConnection(appsjdbccon, context, conninfo);
          
          // The target is read again after setCurrentTargetName, so init and the redirect use the
          // name that was recorded.
          target = OAMHandler.getCurrentAppsName(context);
          OAMHandler.setAttribute(sess, "oracle.apps.fnd.oam.sdk.common.OAMHandler.OAM_LOGIN_MODE_KEY", UIX_VAR_RESTRICTED_MODE);
          init(context, page,target,conninfo,lgn);
          
          // On success the browser is redirected to oam/functionMap with the target and index "2".
          ArrayMap paramMap = new ArrayMap();
          paramMap.put("target", target);
          paramMap.put("index", "2");
          Page lPage =
              PageUtil.generateRedirectPage(context, "oam/functionMap",
                                            paramMap);
          Logger.println(lMethod, OUT, DEV_LEVEL);
          return new EventResult(lPage);
        } catch (Exception ex) {
          Logger.println(lMethod, "EWxception: "+ex.getMessage(),
                           3);
          Logger.println(ex, 3);
          rs = createLoginFailedEventResult(context, page, sess, ex.getMessage(),conninfo);
          return rs;
        }

    }
    private static final String getFndNamFromDBCFile(BajaContext context){
        final String lMethod = clNm+"getFndNamFromDBCFile";
        String lFndNam = null;
        String lDBCFile = getDBCFileFromJTF(context);  
        Logger.println(lMethod, "lDBCFile="+lDBCFile, DEV_LEVEL);
        DBSettings dbsettings = new DBSettings();
        // Returns null when the DBC file named by oamUIXPageBroker cannot be loaded.
        if (dbsettings.load(lDBCFile)) {
        lFndNam  = dbsettings.getFndnam();
        }

        return lFndNam;
    }
    private static final String getDBConnectStringFromDBCFile(BajaContext context, DBSettings dbs) throws Exception{
        final String lMethod = clNm+"getDBConnectStringFromDBCFile";
        String lDBConnectString = null;
        DBSettings dbsettings = dbs;
        // A null DBSettings gives null. Otherwise the apps JDBC URL is preferred. When it is blank
        // and host, port and DB name are all non-empty, host:port:sid is returned; a null DB name
        // is first replaced by TWO_TASK. In every other case the blank URL itself is returned.
        if (dbsettings != null) {
            lDBConnectString = dbsettings.getAppsJDBCUrl();
            Logger.println(lMethod, "dbs.getAppsJDBCUrl(): "+lDBConnectString, DEV_LEVEL);
            if (JavaUtil.isNullOrEmpty(lDBConnectString))
            {
              String h = dbsettings.getDBHost();
              String p = dbsettings.getDBPort();
              String sid = dbsettings.getDBName();
              if (sid == null)
              {
                sid = dbsettings.getTwoTask();
                Logger.println(lMethod, "DBName is null using twotask"+sid, DEV_LEVEL);
              }
              Logger.println(lMethod, "dbs.getDBHost(): "+h+" dbs.getDBPort(): "+p+" dbs.getDBName(): "+sid, DEV_LEVEL);
              
              if (!JavaUtil.isNullOrEmpty(h) && !JavaUtil.isNullOrEmpty(p) && !JavaUtil.isNullOrEmpty(sid))
                lDBConnectString = h+":"+p+":"+sid;
            }
        }

        return lDBConnectString;
    }    private static DBSettings loadAndGetDbSetting(BajaContext context) throws Exception{
        final String lMethod = clNm+"loadAndGetDbSetting";
        DBSettings dbsettings = null;
        // Throws when the DBC file cannot be loaded, so callers receive either a loaded DBSettings
        // or an exception.
        String lDBCFile = getDBCFileFromJTF(context);  
        Logger.println(lMethod, "lDBCFile="+lDBCFile, DEV_LEVEL);
        dbsettings = new DBSettings();
        if (!dbsettings.load(lDBCFile)) {
          throw new Exception("Unable to load DBC file: "+lDBCFile);
        }
          return dbsettings;
    }
    private static EventResult createLoginFailedEventResult(BajaContext context,
                                                   Page page,
                                                   HttpSession sess,
                                                   String errMsg,CpConnectInfo conninfo) {
        final String lMethod = clNm+"createLoginFailedEventResult";
        String message = null;
        String disMessage = null;
        Logger.println(lMethod, IN, DEV_LEVEL);
        Page lPage = page;

        // Destroys the user data and releases the connection for conninfo; errors during that step
        // are only logged. A null message becomes OMS_DEFAULT_ERROR0 before it is formatted into
        // the OMS_ERROR template.
        EventResult er = new EventResult(lPage);
        try {
          oamUserData.destroyUserData(context);
          clearSessionItems(sess,conninfo);
        } catch (Exception e) {
            Logger.println(e, 3);
        }
        er.setProperty("error", "true");

        message = errMsg;
        if (message == null) {
            message =
                    getTranslatedLabel(context, "OMS_DEFAULT_ERROR0");
        }
        disMessage =
                MessageFormat.format(getTranslatedLabel(context, "OMS_ERROR"),
                                     new Object[] { message });
        try {
            Logger.println("OAMRS: Failed Login: Sleep", DEV_LEVEL);
            // The request thread sleeps for 3000 ms before the error text is stored under
            // _OMS_ERROR_KEY and the error result for the same page is returned.
            Thread.sleep(3000);
            Logger.println("OAMRS: Failed Login: Wake", DEV_LEVEL);
        } catch (Exception e) {
            Logger.println(e, 3);
        }
        OAMHandler.setAttribute(sess, _OMS_ERROR_KEY, disMessage);
        Logger.println(lMethod, OUT, DEV_LEVEL);
        return er;
    }

    public static String canAccessPage(BajaContext context, Page page, PageEvent pageEvent) throws Exception {
      final String method = "oracle.apps.fnd.oam.servlet.ui.handlers.oamLogindoLogin";
      // First check against OAMHandler.canAccessPage
      String error = null;
      
      // Exception for SQL Page in RM mode:
      String mode = (String) OAMHandler.getSessionObject(context, OAM_LOGIN_MODE_KEY);
      // In restricted mode the CUSTOM_SQL_REPORTS page is refused with SQL_EXTEN_NA unless the
      // event is executeSQLStatement with sqlFileName afamdbss.sql. A null pageEvent is refused as
      // well.
      if (JavaUtil.areEqual(mode, UIX_VAR_RESTRICTED_MODE) &&
          JavaUtil.areEqual(OAMHandler.getPageKey(page.getName()),"CUSTOM_SQL_REPORTS")) {
        boolean drop = true;
        if (pageEvent!=null) {
          String eventName = pageEvent.getName();
          String filename  = pageEvent.getParameter("sqlFileName");
          if ( JavaUtil.areEqual(eventName, "executeSQLStatement") && 
               JavaUtil.areEqual(filename, "afamdbss.sql"))
            drop = false;
        }
        if (drop)
          error = BajaUtil.getResourceBundleString("SQL_EXTEN_NA","oracle.apps.fnd.oam.resources.OAMResourceBundle",context);
      }
      // The general check runs only when the restricted-mode rule has not already refused access.
      // The result is null when access is allowed, otherwise a translated message.
      if (error==null) {
        Logger.println(method, "Checking via OAMHandler.canAccessPage",DEV_LEVEL);
        if (!OAMHandler.canAccessPage(context, page))
          error = BajaUtil.getResourceBundleString("INVALID_PAGE_ACCESS_MSG",
                                                   "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                                   context);
      }
      return error;
    }
    
    
    
    /**
     * Default page key set on restricted-mode connections in doLoginOAMViaDB.
     */
    public static String OAM_SITE_MAP_PAGE_KEY = "FUNCTION_MAP";

    /**
     * Function names passed to the customization lookups. makeFunctionCustomization pairs them
     * with flags by index, so the order matters.
     */
    private static final String[] sCustomFunction =
    { CF_APP_SYSTEM,
      CF_FUNCTION_MAP };

    private static final boolean[] sCustomFunctionT =
    { false,
      false,
      };
    /**
     * Session key that caches the customization data of a logged-in user after the first lookup.
     */
    private static final String CUSTOM_FUNCTIONS_KEY =
      "oracle.apps.fnd.oam.servlet.ui.handlers.oamLogin"+".CUSTOM_FUNCTION"+"_KEY";
    
    public static DataObject getFunctionsCustomization(RenderingContext rc,
                                 String namespace,
                                 String elementName) {
        DataObject returno = null;
        BajaContext bc = BajaRenderingContext.getBajaContext(rc);
        // A user who is not logged in gets freshly built data with all flags false on every call.
        // Logged-in users get OAMHandler's data, cached in the session after the first lookup.
        if (!isLoggedIn(bc)) {
          boolean[] fa = {
            false,
            false};
          returno = makeFunctionCustomization(rc,namespace,elementName,sCustomFunction,fa);
        }
        else {
          returno = (DataObject)OAMHandler.getSessionObject(rc,CUSTOM_FUNCTIONS_KEY);
          if (returno==null) {
            returno = OAMHandler.getFunctionsCustomization(rc,namespace,elementName,sCustomFunction);
            OAMHandler.setSessionObject(rc,CUSTOM_FUNCTIONS_KEY,returno);
          }
        }
        return returno;
      }

      public static DataObject makeFunctionCustomization(RenderingContext rc,
                                                   String namespace,
                                                   String elementName,
                                                   String[] functions,
                                                   boolean[] functionsT) {
        Boolean no = Boolean.FALSE,
                yes = Boolean.TRUE;

        DataObject returno = null;
        Page p = BajaRenderingContext.getPage(rc);
        BajaContext bctx = BajaRenderingContext.getBajaContext(rc);

        // For each function F, F_R gets the flag and F_D its opposite; a null flag array counts as
        // all false. For example, [APP_SYSTEM, FUNCTION_MAP] with [true, false] gives APP_SYSTEM_R
        // TRUE, APP_SYSTEM_D FALSE, FUNCTION_MAP_R FALSE and FUNCTION_MAP_D TRUE. A non-null flag
        // array must be at least as long as the name array.
        int n = functions.length;
        ArrayMap ddo = new ArrayMap(n*2);
        String text = "" ;
        Boolean out,
                in;
        for (int i=0; i<n; i++) {
          in = no;
          out = yes;
          if (functionsT!=null &&
              functionsT[i]) {
            in = yes;
            out = no;
          }
          ddo.put(functions[i]+"_R", in);
          ddo.put(functions[i]+"_D", out);
          text += ' '+ functions[i];
        }

        returno = new DictionaryData(ddo);
        return returno;

      }

      public static boolean isFromSSO(ServletConfig config) {
        return oamUIXPageBroker.isFromSSO(config);
      }

      /** Returns true if apache is started in restricted Mode. */
      public static boolean isApacheStartedInRestrictedMode(String rootPath) throws IOException,
                                                                                    FileNotFoundException {

        return oamUIXPageBroker.isApacheStartedInRestrictedMode(rootPath);
      }
      
      public static boolean isUserAccessRestrictedMode(BajaContext bc) throws IOException,
                                                                                    FileNotFoundException {

        boolean isRM=false;
        // True only when the session object under OAM_LOGIN_MODE_KEY equals "rm", the value
        // doLogin stores for restricted logins.
        String mode = (String) OAMHandler.getSessionObject(bc, OAM_LOGIN_MODE_KEY);
        if (JavaUtil.areEqual(mode, UIX_VAR_RESTRICTED_MODE))
          isRM = true;
        return isRM;
      }

      /**
       * @return Page to log in: the SSO login redirect, or the local login page
       *         when the servlet is "weboamLocal"
       */
      public static Page getLoginPage(ServletConfig config) {
        String logMethod = clNm+"getLoginPage";

        boolean fromSSO = true;
        Page page = null;
        // Only a servlet name init parameter equal to weboamLocal selects the local login page. A
        // missing parameter counts as SSO.
        if ("weboamLocal".equals(config.getInitParameter("oracle.apps.oam.servletName")))
          fromSSO = false;

        if (fromSSO) {
          Logger.println(logMethod, "Login from SSO", DEV_LEVEL);
          //Without OAM_CONF_DIR the login page is under /oa_servlets/, otherwise under /OA_HTML/
          String confDir = System.getProperty("OAM_CONF_DIR");
          Logger.println(logMethod, "System.getProperty(OAM_CONF_DIR)=" +
                         confDir, 3);
          String loginPage = null;
          String ns = null;

          if (JavaUtil.isNullOrEmpty(confDir))
              ns = "/oa_servlets/";
          else
              ns = "/OA_HTML/";
          // For example, with OAM_CONF_DIR unset, SSO returns to /oa_servlets/weboam/oam/oamLogin
          // after login.
          loginPage = ns + "weboam/oam/oamLogin";

          String loginUrl = SSOManager.getLoginUrl(loginPage,SSOManager.getLoginUrl());
          Logger.println(logMethod, " Login Page URL=" + loginUrl, 3);
          page = RedirectUtils.getRedirectPage(loginUrl);

          Logger.println(logMethod, "Login page=" + loginUrl, DEV_LEVEL);
        } else {
          Logger.println(logMethod, "Login page=" + OAM_LOGIN_PAGE, DEV_LEVEL);
          page = new Page(OAM_LOGIN_PAGE);
        }
        return page;

      }
    /**
     * Page key of the login page. It is used for the local login, the header LOGIN link, help
     * event URLs and the help cache key.
     */
    private static final String OAM_LOGIN_PAGE = "oam/oamLogin";
    private static void initCpConnectInfo(CpConnectInfo pConnInfo,
                                          WebAppsContext ctx,
                                          BajaContext pBajaContext) throws SQLException {
        // The WebAppsContext must be the one from the validated ICX session, because both the
        // connection defaults and the date format are read from it.
        pConnInfo.init(ctx);
        pConnInfo.setDateFormat(CommonServiceApps.getJavaDateFormat(ctx));
        //Remove these data from the Session since any previous values in the Sessions needs to be removed.
        OAMHandler.removeSessionObject(pBajaContext, "oracle.apps.fnd.oam.sdk.srvc.common.CommonService.USER_DATE_FORMAT_KEY");
        OAMHandler.removeSessionObject(pBajaContext, "oracle.apps.fnd.oam.sdk.common.OAMHandler.USER_DATE_TIME_FORMAT");
        OAMHandler.removeSessionObject(pBajaContext, "oracle.apps.fnd.oam.sdk.common.OAMHandler.USER_DATE_FORMAT");
    }

    public static EventResult checkICXSession(BajaContext context, Page pPage, PageEvent pPageEvent) throws Exception{
      String lMethod = clNm + "checkICXSession";
      EventResult rs = null;
      // Restricted-mode logins are skipped. For a portal login whose ICX session check returns
      // anything other than VALID, the user is sent to the SSO login and back to the same page.
      // Returns null when nothing needs to happen.
      if (isLoggedIn(context)) {
        if (!isUserAccessRestrictedMode(context)){
          ICXSessionUtil icxSessUtil = ((ICXSessionDeputy)OAMHandler.getSessionObject(context, 
                                                                                                                                                OAM_ICX_SESSION_DEPUTY_KEY)).getICXSessionUtil();
          String icxSessionId = icxSessUtil.getICXSessionId();
          String validSession = icxSessUtil.checkICXSession();
          if (!"VALID".equals(validSession)) {
            Logger.println(lMethod, "Logging out this session(id = " + icxSessionId + ", not Valid Session. checkICXSession = " + validSession, 3);
            Logger.println(lMethod, "User of this session: name=" + icxSessUtil.getUserName()+
                                "  resp key="+icxSessUtil.getResponsibilyKey()+  "  resp Id="+icxSessUtil.getRespId()+
                                "  resp App Id="+icxSessUtil.getRespApplId() , 3);
            rs = doLoginAfterExpire(context, pPage, pPageEvent);            
          }
        }
      }
      return rs;
    }

  private static EventResult doLoginAfterExpire(BajaContext context, Page pPage, PageEvent pPageEvent){
    String lMethodName = packageName + "doLoginAfterExpire";
    Logger.println(lMethodName, IN, DEV_LEVEL);
    
    try {
      HttpServletRequest httpReq = context.getServletRequest();
      String reqProtocol = httpReq.getProtocol();
      String protocol = reqProtocol.substring(0, reqProtocol.indexOf("/")).toLowerCase();
      String server = httpReq.getServerName();
      int port = httpReq.getServerPort();
    
      String loginUrl =
       SSOManager.getLoginUrl(protocol + "://" + server + ":" 
                                    + port + "/OA_HTML/weboam/" + pPage.getName(), 
                                 SSOManager.getLoginUrl());
      Page lRedirectedPage = RedirectUtils.getRedirectPage(context, loginUrl);
     return new EventResult(lRedirectedPage);
    } catch (Exception e) {
      Logger.println(e, 3);
    }
    Logger.println(lMethodName, OUT, DEV_LEVEL);
    return null;
  }

  
  private static CpConnectInfo getCpConnectInfoOrg(HttpSession sess) throws NullPointerException{
    // Returns null when no OAMUserData is stored under _OAM_USER_DATA_KEY. Otherwise it reads
    // DBSID_KEY from the current apps info map and asks the login's bridge for that SID's
    // credentials. A missing apps info map raises NullPointerException, as the signature declares.
    CpConnectInfo oldConInfo = null;
    OAMUserData oamUserData =
    (OAMUserData)OAMHandler.getAttribute(sess, _OAM_USER_DATA_KEY);
    if (oamUserData!=null) {
    String lDbSid =
        (String)((ArrayMap)OAMHandler.getAttribute(sess, "oracle.apps.fnd.oam.sdk.common.OAMHandler.CURRENT_APPS_INFO_KEY")).get("DBSID_KEY");
    oldConInfo = oamUserData.getOAMLogin().getBridge().getAppsDBCredentials(lDbSid);
    }
    return oldConInfo;
  }

    /**
     * The container calls this when this object is unbound from an HTTP session, including when
     * the session is invalidated or expires. Only the event's session is available here, so the
     * cleanup works from session attributes alone.
     */
    public void valueUnbound(HttpSessionBindingEvent httpsessionbindingevent) {
        final String logMethod = packageName+"valueUnbound";
        Logger.println(logMethod, IN, DEV_LEVEL);

        clearSessionItems(httpsessionbindingevent.getSession());
        Logger.println(logMethod, OUT, DEV_LEVEL);
    }

    private static void clearSessionItems(HttpSession sess) {
        final String logMethod = packageName+"clearSessionItems";
        Logger.println(logMethod, IN, DEV_LEVEL);
        HttpSession session = sess;
        // Looks up the connection info of the current login before releasing it.
        CpConnectInfo conInfo = getCpConnectInfoOrg(sess);
        clearSessionItems(session,conInfo);
    }
    private static void clearSessionItems(HttpSession sess,CpConnectInfo pConInfo) {
        final String logMethod = packageName+"clearSessionItems(sess, info)";
        Logger.println(logMethod, IN, DEV_LEVEL);

        HttpSession session = sess;
        CpConnectInfo conInfo = pConInfo;
        
        // Get the Connection objects from session and Release the connection from pool
        OAMDBConnectionService cs= (OAMDBConnectionService)getService(session, "oracle.apps.fnd.oam.sdk.srvc.connection.OAMDBConnectionService");
        try {
            // The release is skipped when either the service or the connection info is missing.
            // The ICX deputy's valueUnbound runs in the finally block, so it happens even when
            // releasing the connection fails.
            if (cs != null && conInfo != null) {
                cs.releaseConnection(session, conInfo);
                Logger.println(logMethod,
                               " Called: OAMDBConnectionService.releaseConnection for user " +
                               conInfo.getApplUsrName(), 3);
            }

        } catch (Exception ex) {
            Logger.println(ex, 3);
        } finally {
            ICXSessionDeputy deputy =
                (ICXSessionDeputy)OAMHandler.getAttribute(session, "ICXSessionDeputy");
            if (deputy != null) {
                deputy.valueUnbound();
            }

            Logger.println(logMethod, OUT, DEV_LEVEL);
        }
    }

    private static Object getService(HttpSession session, String key) {
        Object service = null;
        // Works from the HTTP session alone. The container key stored by
        // setServiceContainerKeyInSession selects OAMHandler's service table, and the service is
        // looked up by its class-name key; any missing step gives null.
        String sContainerKey =
            (String)OAMHandler.getAttribute(session, SERVICE_CONTAINER_KEY);
        if (sContainerKey != null) {
            Hashtable serviceContainer =
                (Hashtable)OAMHandler.getServiceContainer(sContainerKey);
            if (serviceContainer != null)
                service = serviceContainer.get(key);
        }
        return service;
      }

    public void valueBound(HttpSessionBindingEvent httpsessionbindingevent) {
        final String logMethod = packageName+"valueBound";
        // Binding only logs; all cleanup happens on unbinding.
        Logger.println(logMethod, "..Called", DEV_LEVEL);
    }


    private static void setServiceContainerKeyInSession(BajaContext context){
      String LOGMETHOD = packageName+"setServiceContainerKeyInSession";
      // Prefers the servlet's init parameter and falls back to the servlet context attribute of
      // the same name. The value becomes the service container key that getService reads back
      // during session cleanup.
      ServletConfig config = BajaUtil.getServletConfig(context);
      String appName = config.getInitParameter("oracle.apps.oam.servletName");
      if (appName==null) 
        appName = (String)config.getServletContext().getAttribute("oracle.apps.oam.servletName");
      OAMHandler.setSessionObject(context,SERVICE_CONTAINER_KEY,appName);
      Logger.println(LOGMETHOD, SERVICE_CONTAINER_KEY+" = " + appName, DEV_LEVEL);

    
    
    
}

    /**
     * Session key that holds the servlet name identifying the service container.
     */
    private static String SERVICE_CONTAINER_KEY = clNm+".ServiceContainerKey";
    // *** This is the access restriction message used by OAM in RM mode when Apache IS NOT started in RM mode ***
    public static final String ERROR_APACHE_NOT_IN_RM = "Oracle Application Manager can not be accessed "+
      "in restricted "+" mode because Apache has not been started in restricted Mode.";
    // *** This is the access restriction message used by OAM in RM mode when Apache IS started in RM mode ***
    public static final String ERROR_APACHE_IN_RM = "Oracle Application Manager is accessible in restricted "+
      " mode only because Apache has been started in restricted Mode.";
    public static final String ERROR_ACCESS_OAM_WRONG_MODE = "oracle.apps.fnd.oam.servlet.ui.handlers.oamLogin.ERROR_ACCESS_OAM_WRONG_MODE";
    
private static final boolean isVersion115(BajaContext context){
    // The answer depends only on this class's RCS_ID, not on the context.
    return AppsUtil.isVersion115(RCS_ID); 
}


/**
 * Event parameter that carries the page key from the link built in getHelpDest to doHelp.
 */
private static String EP_HELP_PAGE="hPage";
/**
 * Cache key of the table that maps function keys to help URLs.
 */
private static String HELP_CACHE_HT = OAM_LOGIN_PAGE+".HELP_CACHE_HT";

/**
 * Returns help URL. 
 * It uses function key calculated from pageKey and PageEvent using IHelpProvider
 * If no functionKey found, pageKey used as a functionKey.
 * Help URL getting retrieved from 
 * FND_HELP.GET_URL(oamFunctionKey +|FUNCTION_MAP)
 * If url not found for oamFunctionKey, FUNCTION_MAP url used.
 * 
 * @param context - BajaContext
 * @param page - current Page in baja context
 * @param pageEvent - PageEvent comming with request
 * @return EventResult redirecting to url retrieved
 */
 public static EventResult doHelp(BajaContext context, Page page, PageEvent pageEvent)
 {
    final String logMethod = packageName+"doHelp";
    Logger.println(logMethod, IN, DEV_LEVEL);
    
    EventResult oResult = null;
    String functionKey = null;
    String help_url = null;
    try {
      // Acts only when isVersion115 is false; otherwise it returns null. A provider key K yields
      // the function key OAM_K. Without a provider key the page key is used, so hPage FUNCTION_MAP
      // gives OAM_FUNCTION_MAP. Any exception is logged and gives null.
      if (!isVersion115(context)) {
        String pageKey = pageEvent.getParameter(EP_HELP_PAGE);
        functionKey = getIHelpOAMFunctionKey(context, pageKey, pageEvent);
        if (functionKey==null)
            functionKey = pageKey;

        help_url= getHelpURL(context, page,"OAM_"+functionKey, pageKey);
        
        Logger.println(logMethod, "lHelpUrl = " + help_url, DEV_LEVEL);
        Page oPage = RedirectUtils.getRedirectPage(help_url);
        oResult = new EventResult(oPage);
      }
    }catch (Exception ex){
        Logger.println(ex,3);
    }

    Logger.println(logMethod, OUT, DEV_LEVEL);
    return oResult;
 }
 
   /**
    * 
    * @param context - BajaContext
    * @param page - current page need to provide contextual infromation for help
    * @param functionKey - OAM function Key to land in help
    * @param pPageName - target page key
    * 
    * @return
    * @throws Exception exception while generating HelpURL
    */
    private static String getHelpURL(BajaContext context, Page page, String functionKey, String pPageName) throws Exception{
        final String logMethod = packageName+"getHelpURL"+".pFunctionKey = " + functionKey;
        String help_url = null;
        Hashtable commonCache = null;
        String productCode = "FND";
        Connection conn = null;

        // The table is shared through OAMHandler's cache with a lifetime argument of 5*60*1000 =
        // 300000. A missing table is replaced by an empty one before lookup.
        commonCache = (Hashtable)OAMHandler.getCachedObject(context, HELP_CACHE_HT);
        if (commonCache == null) {
            commonCache = new Hashtable();
            OAMHandler.setCachedObject(context, HELP_CACHE_HT, commonCache, 5*60*1000L);
        }

        help_url = (String)commonCache.get(functionKey);
        
        if (JavaUtil.isNullOrEmpty(help_url)) {
            // get help url for function (page in this case) from DB
            
            String pageKey = OAMHandler.getFileName(pPageName);
            if (!JavaUtil.isNullOrEmpty(pageKey)) {
                // Support existing AD pages
                if (pageKey.indexOf("oam/patch")>=0 && pageKey.indexOf("oam/patch/pia")<0)
                    productCode = "AD";
            }
            Logger.println(logMethod, "Page Key=" + pPageName + " Page Name" + pageKey + " ProductCode: " + productCode, 1);

            // The connection is borrowed for the page's target property and returned after both
            // lookups. When the function has no URL, the FND OAM_FUNCTION_MAP URL is used.
            // Exceptions reach doHelp.
            conn = OAMHandler.getAppsDatabaseConnection(context, page.getProperty("target"));
            help_url = getHelpURLFromDB(conn, productCode, functionKey);
            if (JavaUtil.isNullOrEmpty(help_url)) {
                Logger.println(logMethod, "Warning !.. No url found for function: " + functionKey, 1);
                help_url = getHelpURLFromDB(conn, "FND", "OAM_FUNCTION_MAP");
            }
            OAMHandler.returnAppsDatabaseConnection(context, conn);
        }
        return help_url;
    }

        
    private static String getHelpURLFromDB(Connection conn, String productCode, String helpKey) throws Exception{
        // An anonymous block calls FND_HELP.GET_URL with the product code and help key. The third
        // bind is the OUT value, registered as VARCHAR with a maximum size of 500. The statement
        // is closed in finally and close errors are ignored; other exceptions are rethrown.
        final String GET_HELP_URL = "declare retval varchar2(1000); begin retval := FND_HELP.GET_URL(:1,:2);" + 
                "      :3 := retval;end; ";
        OracleCallableStatement ocs = null;
        String url = null;
        try {
            ocs = (OracleCallableStatement)conn.prepareCall(GET_HELP_URL);
            ocs.setString(1, productCode);
            ocs.setString(2, helpKey);
            ocs.registerOutParameter(3, Types.VARCHAR,0,500);
            ocs.execute();
            url = ocs.getString(3);
        } catch (Exception ex) {
            throw ex;
        } finally {
            try {
                if (ocs != null)
                    ocs.close();
            } catch (Exception ignore) {
            }
        }
        return url;
    }

    /**
     * Calculates help functionkey for pageKey using IHelpProvider
     * and pageEvent.
     * IHelpProvider implemented class need to provide functionKey.
     * 
     * @param context - BajaContext
     * @param pageKey - pageKey to find appropriate IHelpProvider
     * @param pageEvent - pageEvent
     * 
     * @return functionKey calculated by IHelpProvider
     */
    private static String getIHelpOAMFunctionKey(BajaContext context, String pageKey, PageEvent pageEvent){
        String returnVal = null;
        final String logMethod = packageName+"getIHelpOAMFunctionKey"+".pPageKey = " + pageKey;
        Logger.println(logMethod, IN, DEV_LEVEL);
        
        try {
            // Asks the NavManager service for the page's help provider class and creates an
            // instance of it by reflection; Class.newInstance needs an accessible no-argument
            // constructor. A missing class name gives null, and any exception, including an
            // unknown page, is logged and gives null, so doHelp falls back to the page key.
            NavManager navManager =
                (NavManager)OAMHandler.getService(context, "oracle.sysman.emSDK.eml.srvc.Nav.NavManager");
            String iHelpClassName = navManager.getPage(pageKey).getIHelpClassName();

            if (iHelpClassName != null) {
                Class providerClass = Class.forName(iHelpClassName);
                IHelpProvider helpProvider = (IHelpProvider)providerClass.newInstance();
                returnVal = helpProvider.getIHelpOAMFunctionKey(context, pageKey, pageEvent);
                Logger.println(logMethod, "Class=" + iHelpClassName +
                           " Function Key=" + returnVal, 1);
            }

        } catch (Exception ex) {
            Logger.println(ex, 3);
        }
        Logger.println(logMethod, OUT, DEV_LEVEL);
        return returnVal;

    }

}
