package oracle.apps.fnd.login;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.sql.DataSource;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.RunFunctionUtil;
import oracle.apps.fnd.i18n.util.NLSInfo;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.login.lang.LanguageContext;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.apps.fnd.security.UserPwd;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.sso.SSOUtil;
import oracle.apps.fnd.sso.SecureHttpRequest;
import oracle.apps.fnd.sso.SessionMgr;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.fnd.umx.password.PasswordUtil;
import oracle.apps.fnd.umx.util.regURL.RegURLGenerator;
import oracle.apps.fnd.util.URLEncoder;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.agent.HttpAgents;

import weblogic.servlet.jsp.JspBase;

/**
 *  Helper class for the jspx page, all business logic is in this class Has default contructor since
 *  it is used in a JSP Context
 */
public abstract class LoginHelper extends JspBase {

    public static final String RCS_ID = "$Header: LoginHelper.java 120.0.12020000.55 2019/08/19 06:41:43 devuser noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.login");

    static boolean initialized = false;

    public static final int IE = 0;

    public static final int WEBKIT = 1;

    public static final int MOZILLA = 2;

    protected static boolean initializationFailed = false;
    protected static Throwable failException = null;
    protected static String failMessage = null;

    private static ServletConfig servletConfig = null;

    static Hashtable<String, String> resourceType = null;

    private static Cookie icxCookie = null;

    /**
     *  Logger to be used for not-in-session log statements
     */
    private static AppsLog anonymousLog;

    private static final String module = "oracle.apps.fnd.login.LoginHelper";

    /**  Severity enabled for procedures */
    private static boolean slProc = false;

    /**   Severity enabled for statements */
    private static boolean slStmt = false;

    /**   Severity enabled for exceptions */
    private static boolean slException = true;

    /**   Severity enabled for unexpected errors */
    private static boolean slUnexpected = true;

    // Aligns the session NLS date language with the user's settings after login
    private static final String FIX_NLS_DATE = "DECLARE \n x varchar2(100) := :1;\n  sid  INTEGER ; \n  langCode VARCHAR2(100); \n  language VARCHAR2(100); \n  date_language VARCHAR2(100); \n  u_date_language VARCHAR2(100); \nBEGIN \n      SELECT \n               SESSION_ID,LANGUAGE_CODE,NLS_LANGUAGE,NLS_DATE_LANGUAGE,FND_GLOBAL.NLS_DATE_LANGUAGE \n          INTO sid,langCode,language,date_language,u_date_language \n       FROM icx_sessions \n       WHERE xsid=x; \n       IF (language is not null and date_language!=u_date_language) THEN\n         FND_SESSION_MANAGEMENT.set_session_nls \n         (sid,language, FND_GLOBAL.NLS_DATE_FORMAT, \n         langCode,FND_GLOBAL.NLS_DATE_LANGUAGE,FND_GLOBAL.NLS_NUMERIC_CHARACTERS, \n         FND_GLOBAL.NLS_SORT,FND_GLOBAL.NLS_TERRITORY); \n          x:='EXECUTED';\n       ELSE \n            x:= 'NOT EXECUTED';\n       END IF; \n      :2 := x; \nEND; ";

    // Stores a one time use value (currently unused)
    private static final String GET_USR_TKT = "BEGIN \n   :1 := FND_GFM.one_time_use_store(:2, 300, 'SEC_CFG'); \nEND; ";

    /**
     * Inner class to hold a Language  code translation and title values
     */
    static public class LangProperty {
        protected boolean base = false;
        public String langCode;
        public String tag;
        public String title[];
        public String code;
        protected String name;
        protected Map<String, String> txn = new Hashtable<String, String>();

        /**
         *  Used by logs
         *  @return a loggable string representation
         */
        @Override
        public String toString() {
            return "[base=" + base + ",langCode=" + langCode + ",tag=" + tag + ",code=" + code +
                   ",name=" + name + "]";
        }
    }

    /**
     *  Array with language properities
     */
    protected static LangProperty lang[];

    public int agent = 0;
    public float agentVersion = 6.0f;

    public String usernameField = "usernameField";
    public String passwordField = "passwordField";

    public String browserClass;
    public String myName;

    public static String defaultLoginURL = null;

    // If this URL is provided it will be used to redirect after succesfull login/password
    public String requestUrl;

    // If this URL is provided it will be raised when 'Cancel' button is pressed
    public String cancelUrl;

    public String langCode;

    public String errCode;

    public String _msg1;

    // if there is a ICX cookie currentUsername would be populated from DB,
    // otherwise it would be a empty string
    public String currentUsername;

    // Set to true if the request already contains a valid ICX session
    public boolean hasSession;


    /**
     * Inits the helper, anything in here should be initialized BEFORE log in goes on
     */
    public static void intialize(ServletConfig config) {
        if (initialized)
            return;
        synchronized (LoginHelper.class) {
            if (initialized)
                return;
            initialized = initializeInternal(config);
        }
    }

    /**
     * Inits the helper with the last known ServletConfig
     */
    public static void intialize() {
        LoginHelper.intialize(servletConfig);
    }

    /**
     * Entry point for the login page. Handles CORS preflight requests, service calls
     * (POST with an X-Service header) and the login.js / login.css resources.
     * Requests are served one at a time, as each keeps its values in the fields of the shared page.
     *
     * @return true if the response was completely handled here, false if the page
     *         has to be rendered
     */
    public synchronized boolean service(ServletConfig sConfig, HttpServletRequest request,
                           HttpServletResponse response, JspWriter out) throws SQLException,
                                                                              Exception {

        AppsLog log = AppsLog.getAnonymousLog();
        String module = AppsLog.getCaller();
        boolean lProc = log.isEnabled(AppsLog.PROCEDURE);
        boolean lStmt = log.isEnabled(AppsLog.STATEMENT);
        boolean lUnex = log.isEnabled(AppsLog.UNEXPECTED);
        if (lProc)
            log.procedure(module, "BEGIN");
        try {
            request.setCharacterEncoding("utf8");
            LoginHelper.intialize(sConfig);

            if (initializationFailed) {
                // Write the error page only if Accept contains: text/html

                if (lUnex)
                    log.write(module, "END: initialization failed", AppsLog.UNEXPECTED);
                if (request.getHeader("Accept") != null &&
                    request.getHeader("Accept").indexOf("text/html") >= 0) {
                    out.println(ShowError(failMessage));
                } else {
                    out.println("<!-- Initialization failed: " + failMessage + "-->");
                }
                return true; // Yes this was hanled

            } else {
                if (lStmt)
                    logRequest(request);

                hasSession = false;
                currentUsername = null;
                _msg1 = null;
                errCode = null;
                langCode = null;
                cancelUrl = null;
                requestUrl = null;
                browserNotSupported = false;

                this.sConfig = sConfig;
                sContext = sConfig.getServletContext();
                String loginPageName[] = request.getRequestURI().split("/");
                myName = loginPageName[loginPageName.length - 1];
                icx = getICXCookie(request);
                langCode = determineLang(request);
                browserClass = getBrowserClass(request.getHeader("User-Agent"));

                requestUrl = request.getParameter("requestUrl");
                cancelUrl = request.getParameter("cancelUrl");
                errCode = sanitizeErrCode(request.getParameter("errCode"));

                _msg1 =
(errCode == null || errCode.trim().equals("")) ? "no error" : getMessage(errCode, langCode);

                String accept = request.getHeader("Accept");
                currentUsername = getCurrentUsername(icx, request, response);

                String queryString = request.getQueryString();
                if (lStmt)
                    log.write(module,
                              "\tname=" + myName + "\n" + "\tlangCode=" + langCode + "\n" +
                              "\tbrowserClass=" + browserClass + "\tusername=" + currentUsername +
                              "\thasSession=" + hasSession, AppsLog.STATEMENT);

                Agent a = HttpAgents.getAgent(request);

                if (lStmt)
                    log.write(module,
                              "Agent Dectected:\n" + "\tversion='" + a.getAgentVersion() + "'\n" +
                              "\tmajor='" + a.getAgentMajorVersion() + "'\n" + "t\ttype='" +
                              a.getAgentType() + "'\n" + "\tapplication='" + a.getAgentApplication() +
                              "'\n" + "\tOS='" + a.getAgentOS() + "'", AppsLog.STATEMENT);
               
                // 2 is the Internet Explorer agent application
                if (2 == a.getAgentApplication() ) {
                    if (a.getAgentMajorVersion() >= 10) {
                        response.addHeader("X-UA-Compatible", "IE=10");
                        if (lStmt)
                            log.write(module,
                                      "Added HttpHeader X-UA-Compatibl: IE=10", AppsLog.STATEMENT);
                    } else {
                        if (lStmt)
                            log.write(
                                      module,
                                      "This version if IE is not supported:",
                                      AppsLog.STATEMENT);
                        browserNotSupported =true;
                    }
                }else {
                    if (lStmt)
                        log.write(module,
                                  "Agent=" +  a , AppsLog.STATEMENT);
                    
                }
                if ("OPTIONS".equals(request.getMethod())) {
                    response.addHeader("Cache-Control", "no-cache,no-store,must-revalidate");
    
                    String originHeader = request.getHeader("Origin");
                    String accessHeader = request.getHeader("Access-Control-Request-Method");
                    String accessHeadersHeader = request.getHeader("Access-Control-Request-Headers");
                    response.addHeader("X-Debug-Origin", originHeader == null ? "null" : originHeader);
                    if (originHeader == null || accessHeader == null || accessHeadersHeader == null) {
                        // 405  Method not allowed
                        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "CORS");
                        return true;
                    }
                    String reqHeaader = "," + accessHeadersHeader.trim().toLowerCase() + ",";
                    if ("POST".equals(accessHeader) && reqHeaader.indexOf(",x-cors,") >= 0 &&
                        reqHeaader.indexOf(",x-service,") >= 0 && validOrigin(originHeader)) {
                        // Allowed
                        response.addHeader("Access-Control-Allow-Origin", originHeader);
                        response.addHeader("Access-Control-Allow-Methods", "POST, PUT");
                        response.addHeader("Access-Control-Allow-Headers", reqHeaader);
                        response.addHeader("Content-Type", "text/html; charset=utf-8");
                        response.setStatus(HttpServletResponse.SC_OK);
                    } else {
                        // 405  Method not allowed
                        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
                                           "CORS");
                        return true;
                    }
                    return true;
                } else if ("POST".equals(request.getMethod()) &&
                           request.getHeader("X-Service") != null) {
                    callService(request, response, out);
                    if (lProc)
                        log.write(module, "END Service->false", AppsLog.PROCEDURE);
                    return true;

                } else if (getResourceType(queryString) != null) {
                    if (lStmt)
                        log.write(module, "Returning resource '" + queryString + "'",
                                  AppsLog.STATEMENT);
                    response.setHeader("Content-type", getResourceType(queryString));
                    copyResource(queryString, request, out);

                    if ("login.css".equals(queryString) || "login.js".equals(queryString)) {
                        copyResource("custom-" + queryString, request, out);
                    }

                    return true;
                }
            }
        } catch (Throwable t) {
            if (lUnex) {
                if (log == null) {
                    StringWriter sw = new StringWriter();
                    t.printStackTrace(new PrintWriter(sw));
                    out.println("<pre><code>Error:\b" + sw.toString());
                    out.println("</code></pre><h4>Check the classpath</h4>");
                    return true;
                } else
                    log.write(module, t, AppsLog.PROCEDURE);
            }
        }
        if (getDefaultLogin() != null) {
            String defall = getDefaultLogin();
            String queryString = request.getQueryString();

            if (queryString != null && queryString.trim().length() > 0)
                defall += "?" + queryString;
            response.sendRedirect(defall);
            return true;
        }
        out.println("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">");
        if (lProc)
            log.write(module, "END->false", AppsLog.PROCEDURE);
        return false;
    }

    /**
     *  Cached reflective handle to HarvestableConnection.setConnectionHarvestable
     */
    private static Method setConnectionHarvestable = null;

    /**
     *  Gets a connection from the data source named by the system property
     *  oracle.apps.fnd.jdbc.connection.reference and marks it as not harvestable when possible
     *
     *  @exception NamingException if the property is not set or the lookup fails
     *  @exception SQLException if no connection could be obtained
     */
    private static Connection newGetConnection(LogAnyway anyway) throws NamingException,
                                                                        SQLException {
        
        boolean lStmt = true;
        if(lStmt) anyway.write(module + ".newGetConnection","BEGIN",LogAnyway.STATEMENT);
        
        Context ctx = new InitialContext();
        if(lStmt) anyway.write(module + ".newGetConnection","Got initial context " + ctx ,LogAnyway.STATEMENT);
        
        String sJdbcConnectionReference = System.getProperty("oracle.apps.fnd.jdbc.connection.reference");
        if(lStmt) anyway.write(module + ".newGetConnection","JNDI=" +sJdbcConnectionReference  ,LogAnyway.STATEMENT);
        
        if (sJdbcConnectionReference == null || sJdbcConnectionReference.trim().length() == 0) {
            if(lStmt) anyway.write(module + ".newGetConnection","Aborting",LogAnyway.STATEMENT);
            throw new NamingException("Property oracle.apps.fnd.jdbc.connection.reference is not set");
        }
        DataSource ds =(javax.sql.DataSource)ctx.lookup(sJdbcConnectionReference);
        if(lStmt) anyway.write(module + ".newGetConnection","Datasource=" + ds ,LogAnyway.STATEMENT);

        if(ctx != null) ctx.close();
        Connection c = ds.getConnection();
        if(lStmt) anyway.write(module + ".newGetConnection","connection=" + c ,LogAnyway.STATEMENT);

        if(c == null){
            if(lStmt) anyway.write(module + ".newGetConnection","Bug 20302087: got null connection from datasource "  ,LogAnyway.STATEMENT);
            throw new SQLException("Got null connection");   
        }

        // Just in case there is some harvestable pool in place 
        // try to mark the connection as non-harvestable. 
        // If any error is found then just log it and continue
        try{
            if (setConnectionHarvestable == null)
                setConnectionHarvestable = Class.forName("oracle.ucp.jdbc.HarvestableConnection").
                                              getDeclaredMethod("setConnectionHarvestable", 
                                                                new Class[] {Boolean.TYPE});

            setConnectionHarvestable.invoke(c, new Object[] {false});
            if(lStmt)   anyway.write(module+".newGetConnection", "Explicitly make connection NOT HARVESTABLE ", LogAnyway.STATEMENT);

        }catch(Exception x2){
            // Expected when the connection is not harvestable, processing continues
            if(lStmt) anyway.write(module+".newGetConnection", "Could't mark the connection as NOT harvestable", LogAnyway.STATEMENT);
            if(lStmt) anyway.write(module+".newGetConnection", "following ERROR is INFORMATIVE, processing continued.", LogAnyway.STATEMENT);
            if(lStmt) anyway.write(module+".newGetConnection", x2,LogAnyway.STATEMENT);
        }
        
        if(lStmt) anyway.write(module + ".newGetConnection","END",LogAnyway.STATEMENT);
        return c;
    }


    /**
     * Returns a connection from the WLS pool, falling back to an extra connection
     * from a basic WebAppsContext. Returns null if initialization has failed.
     */
    private static Connection getConnection() {
        if(initializationFailed){
            return null;
        }
        LogAnyway o = new LogAnyway();
        boolean log = o.isEnabled(module + ".getConnection", LogAnyway.STATEMENT);
        if (log)
            o.write(module + ".getConnection", "BEGIN", LogAnyway.STATEMENT);

        Connection c =null;
        try {
            c= newGetConnection(o);
            if ( c != null) {
                if (log)
                    o.write(module + ".getConnection", "END: Connection from WLS pool " + c,
                            LogAnyway.STATEMENT);
                return c;
            }
        } catch (Exception e) {
            if (log)
                o.write(module + ".getConnection",
                        "Exception while grabing connection from WLS pool", LogAnyway.STATEMENT);
            if (log)
                o.write(module + ".getConnection", e, LogAnyway.STATEMENT);
            if (log)
                o.write(module + ".getConnection", "Trying other alternatives",
                        LogAnyway.STATEMENT);
        }

        WebAppsContext ctx = null;
        c = null;

        try {
            ctx = new WebAppsContext();
        }catch(Throwable e){
        if (log)
            o.write(module + ".getConnection", "Exception while creating a basic WebappsContext",
                    LogAnyway.STATEMENT);
        if (log)
            o.write(module + ".getConnection", e, LogAnyway.STATEMENT);
        if (log)
          o.write(module + ".getConnection","FAILED", LogAnyway.STATEMENT);
          throw new RuntimeException("Failed to get a context to get a connection", e);
        }

        if (log)
            o.write(module + ".getConnection", "Got context:" + ctx, LogAnyway.STATEMENT);

        c = ctx.getExtraJDBCConnection(null, ctx.getSessionId());

        if (log)
            o.write(module + ".getConnection", "getExtraJDBCConnection:" + c, LogAnyway.STATEMENT);

        ctx.freeWebAppsContext();

        if (log)
            o.write(module + ".getConnection", "Context released", LogAnyway.STATEMENT);
        if (c == null) {
            if (log)
                o.write(module + ".getConnection", "connection was null: PANIC", LogAnyway.STATEMENT);
            throw new RuntimeException("Failed to get a connection");
        }
        if (log)
            o.write(module + ".getConnection", "END:" + c, LogAnyway.STATEMENT);
        return c;
    }

    /**
     * Message to get translated for login page
     */
    static String[] preloadMsg = { "FND_SSO_LOGIN",    //Login
                                   "FND_SSO_CANCEL",   //Cancel
                                   "FND_SSO_SIGNIN_DESC",    //Required information
                                   "FND_SSO_USER_NAME",    //Username
                                   "FND_SSO_PASSWORD",    //Password
                                   "FND_SSO_FORGOT_PASSWORD",    //Forgot Password
                                   "FND_COPYRIGHT",    // Copyright notice
                                   "FND_SSO_TERMS_OF_USE",    // Terms of Use
                                   "FND_SSO_LEGAL_NOTICE",    // Legal Notices
                                   "FND_SSO_ABOUT_PRODUCT",    // About this Product
                                   "FND_SSO_PRIVACY_STMT",    // Privacy Statement
                                   "AFPASSWD_PWD_VERI_ERROR",    // Incorrect password
                                   "AFPASSWD_UNAME_ERROR",    // username does not match record
                                   "FND_SSO_FORGOT_PASSWORD",    // Forgot password message
                                   "FND_SSO_ACCESSIBILITY",    // Preferences
                                   "FND_SSO_LOGIN_LANG_SELECT",    // Language
                                   "FND_SSO_ADA_NONE",    // None
                                   "FND_SSO_ADA_STANDARD",    // Standard
                                   "FND_SSO_ADA_SCREEN",    // Screen Reader
                                   "FND_SSO_LOGOUT",     //Logout
                                    "FND_SSO_REGISTER_HERE"
    };// Register here

    /**
     * Lookup Tables required to translate forr the login page
     */
    static String preLoadLookup[] =
    {
        "ACCESSIBILITY"
    };// Accessibility lookup


    static String baseLang;
    
    /**
     * List of mesages that may be requested through web service
     */
                                                                   
    static String[] validLoginMessagesArray =
                                                            { "FND_APPL_LOGIN_FAILED",
                                                              "FND_COPYRIGHT",
                                                              "FND_ORACLE_LOGO",
                                                              "FND_SSO_ABOUT_PRODUCT",
                                                              "FND_SSO_ACCESSIBILITY",
                                                              "FND_SSO_CANCEL",
                                                              "FND_SSO_FORGOT_PASSWORD",
                                                              "FND_SSO_LANGUAGE",
                                                              "FND_SSO_LEGAL_NOTICE",
                                                              "FND_SSO_LOGIN",
                                                              "FND_SSO_LOGIN_LANG_SELECT",
                                                              "FND_SSO_LOGOUT_CONFIRM",
                                                              "FND_SSO_NOTSAME_USER",
                                                              "FND_SSO_PASSWORD",
                                                              "FND_SSO_PHISH_ERROR",
                                                              "FND_SSO_PRIVACY_STMT",
                                                              "FND_SSO_REGISTER_HERE",
                                                              "FND_SSO_TERMS_OF_USE",
                                                              "FND_SSO_USER_NAME" };

    static Vector<String> validLoginMessages =
        new Vector<String>(Arrays.asList(validLoginMessagesArray));

    /**
     * Whether existing sessions are looked up through the HttpSession (currently unused)
     */
    private static final boolean useHttpSession = false;
    
    /**
     *  Returns a valid user session value, never null string "" on not set
     *  either we would have:
     *  hasSession==true then we have a valid logged guest or user
     *  hasSession==false then we have no session for this request (guest not logged)
     */
    private String getCurrentUsername(Cookie icx, HttpServletRequest request,
                               HttpServletResponse response) throws SQLException {
        AppsLog log = AppsLog.getAnonymousLog();
        String module = AppsLog.getCaller();
        boolean lProc = log.isEnabled(AppsLog.PROCEDURE);
        boolean lStmt = log.isEnabled(AppsLog.STATEMENT);
        boolean lUnex = log.isEnabled(AppsLog.UNEXPECTED);
        if (lProc)
            log.write(module, "BEGIN", AppsLog.PROCEDURE);

        if (icx != null && !"-1".equals(icx.getValue()) && icx.getValue().trim().length() != 0) {
            Connection c = null;
            PreparedStatement ps = null;
            ResultSet rs = null;

            try {
                if (lStmt)
                    log.write(module,
                              "Retrieving ICX_SESSIONS with xsid='" + icx.getValue() + "'",
                              AppsLog.STATEMENT);

                c = getConnection();
                ps =
c.prepareStatement("select user_name from fnd_user u,icx_sessions s where u.user_id=nvl(proxy_user_id,s.user_id) and s.xsid=:1");
                ps.setString(1, icx.getValue());
                rs = ps.executeQuery();
                String user = null;
                if (rs.next()) {
                    user = rs.getString(1);
                    if (lStmt)
                        log.write(module, "Retrieved '" + user + "'", AppsLog.STATEMENT);
                } else if (lException)
                    log.write(module, "Invalid ICX cookie value '" + icx.getValue() + "' ",
                              AppsLog.EXCEPTION);
                hasSession = (user != null && user.trim().length() > 0);
                if (lStmt)
                    log.write(module,
                              "hasSession=" + hasSession + " " + (hasSession ? "Does" : "Doesn't ") +
                              "have a valid session uname='" + user + "'", AppsLog.STATEMENT);

                if (hasSession && !"GUEST".equals(user)) {
                    // Store username on the http session too
                    if (lStmt)
                        log.write(module, "Storing username on HTTPSession:'" + user + "'",
                                  AppsLog.STATEMENT);
                    request.getSession(true).setAttribute("icx.username", user);
                    if (lProc)
                        log.write(module, "END:" + user, AppsLog.PROCEDURE);
                    return user;
                } else if (lStmt && hasSession)
                    log.write(module, "Guest session presented", AppsLog.STATEMENT);
            } catch (SQLException e) {
                // May/will fail if ICX_SESSION Cookie is tampered with
                if (lException)
                    log.write(module, e, AppsLog.EXCEPTION);
                if (lException)
                    log.write(module, "Above exception will be ignored", AppsLog.EXCEPTION);
            } finally {
                try {
                    rs.close();
                } catch (Throwable t) {
                }
                try {
                    ps.close();
                } catch (Throwable t) {
                }
                try {
                    c.close();
                } catch (Throwable t) {
                }
            }
            if (lProc)
                log.write(module, "END: no user ''", AppsLog.PROCEDURE);
            return "";
        } else {
            if (lStmt) {
                String v = icx == null ? "null" : icx.getValue().trim();
                log.write(module, "ICX Cookie not set xsid='" + v + "'", AppsLog.STATEMENT);
            }
            if (lProc)
                log.write(module, "END: not set", AppsLog.PROCEDURE);
            return "";
        }
    }


    /**
     * Performs the authentication with the request parameters username and password
     * (and optionally displayLangCode), establishes the user session through RunFunction
     * and returns a JSON response.
     * 
     * @param request Request, may be replaced by the secured request
     * @param response Response
     * @return JSON reponse String
     */
    private String doAuthenticate(HttpServletRequest request, HttpServletResponse response) {
         final AppsLog log = AppsLog.getAnonymousLog();
        final String module = AppsLog.getCaller();
        final boolean lProc = log.isEnabled(module, AppsLog.PROCEDURE);
        final boolean lStmt = log.isEnabled(module, AppsLog.STATEMENT);
        final boolean lUnex = log.isEnabled(module, AppsLog.UNEXPECTED);
        StringBuffer b = new StringBuffer("{");

        try {
            String notifyFailedAttempts = "N";
            if (lProc)
                log.write(module, "BEGIN", AppsLog.PROCEDURE);
            String invalidLoginNumber = "0";
            ThreadContext threadContext = new ThreadContext();
            threadContext.put(Const.INVALID_LOGINS, invalidLoginNumber);
            threadContext.put(Const.SIGNON_AUDIT_NOTIFY_PROFILE, notifyFailedAttempts);

            WebAppsContext ctx=null;
            try {
                ctx = Utils.getAppsContext();
                if (lStmt)
                    log.write(module, "Created context available for SSO API", AppsLog.STATEMENT);

            } catch (Throwable t) {
                if (lUnex)
                    log.write(module, t, AppsLog.UNEXPECTED);

                if (lProc)
                    log.write(module, "END: failed", AppsLog.PROCEDURE);
                return "{ status:'failed' }";
            }

            String uname = "";
            if (lStmt)
                log.write(module, "Validating security", AppsLog.STATEMENT);

            if (ctx != null)
                request = SecureHttpRequest.check(request, ctx);

            uname = request.getParameter("username");
            uname = uname == null ? "" : uname.trim();
            if (currentUsername != null && !"".equals(currentUsername) &&
                !uname.equalsIgnoreCase(currentUsername) ||
                !isValidUsername(uname)) {
                // A different user than the one of the current session, or an invalid username
                if (lStmt)
                    log.write(module, "FAIL:username='" + uname + "' <> currentUser='" +
                              currentUsername + "'", AppsLog.STATEMENT);

                return "{ status:'failed', errCode:'" + "FND_APPL_LOGIN_FAILED"  + "' }";
            }

            String pwd = request.getParameter("password");
            pwd = pwd == null ? "" : pwd;

            if (lStmt)
                log.write(module, "username='" + uname + "' p.length:" + pwd.length(),
                          AppsLog.STATEMENT);
            if (lStmt)
                log.write(module, "langCode:" + langCode, AppsLog.STATEMENT);

            LanguageContext lc = LanguageContext.getThreadLangContext();


            if (request != null)
                lc.putHttpServletRequest(request);
            if (ctx != null)
                lc.putWebAppsContext(ctx);
            if (uname != null)
                lc.putUsername(uname);
            String dispLangCode = request.getParameter("displayLangCode");
            if (lStmt)
                log.write(module, "displayLangCode='" + dispLangCode, AppsLog.STATEMENT);

            if (dispLangCode != null)
                lc.putDisplayedLang(dispLangCode);
            String forwardUrl = null;

            ctx.getSessionManager();
            String lockedDownMode = "NO_LOCKED_FLOW";

            if (lStmt)
                log.write(module, "Before calling SSOUtil.isLockedDownFlow() ", AppsLog.STATEMENT);

            lockedDownMode = SSOUtil.isLockedDownFlow(new UserPwd(uname, pwd));
            if (lStmt)
                log.write(module, "locked Down Mode is : " + lockedDownMode, AppsLog.STATEMENT);


            ResourceStore resourceStore = ctx.getResourceStore();

            if (lockedDownMode.equals("NO_LOCKED_FLOW")) {

                forwardUrl =
                        RunFunctionUtil.processRequestURL(SessionMgr.createAppsSession(new UserPwd(uname,
                                                                                                   pwd),
                                                                                       request,
                                                                                       response),
                                                          ctx.getUserId(), ctx);

                if (lStmt)
                    log.write(module, "forwardUrl = " + forwardUrl, AppsLog.STATEMENT);

                String ic = String.valueOf(threadContext.get(Const.INVALID_LOGINS));
                notifyFailedAttempts =
String.valueOf(threadContext.get(Const.SIGNON_AUDIT_NOTIFY_PROFILE));
                if (lStmt)
                    log.write(module,
                              "Notify Failed Attemps:'" + notifyFailedAttempts + "' current count:" +
                              ic, AppsLog.STATEMENT);
                if (Integer.parseInt(ic) > 0 && "Y".equals(notifyFailedAttempts) &&
                    request.getParameter("nojavascript") == null) {
                    Message invalidLogin = new Message("FND", "SECURITY-UNSUCCESSFUL LOGINS");
                    invalidLogin.setToken("NUMBER", ic, false);

                    String invalidLoginMsg = invalidLogin.getMessageText(resourceStore, langCode);
                    b.append(" popup:'").append(jsEncode(invalidLoginMsg)).append("',\n");
                } else if (lStmt)
                    log.write(module, "not failed attemtpts notification to user", AppsLog.STATEMENT);
                b.append("username:'").append(jsEncode(ctx.getUserName())).append("',\n");
                b.append("  userid:'").append(ctx.getUserId()).append("',\n");
                b.append("     url:'").append(jsEncode(forwardUrl)).append("',\n");
                b.append("    xsid:'").append(jsEncode(ctx.getSessionCookieValue())).append("',\n");
                if (ctx.getUserId() == -1) {

                    b.append("status:'failed',\n");


                    String ecode = "FND_APPL_LOGIN_FAILED"; // Unless anything else came with
                    if (forwardUrl.indexOf("errorCode=") >= 0) {
                        // Parse the error code so we have it at front end
                        String rest[] = forwardUrl.split("&");
                        for (String s : rest) {
                            String param[] = s.split("=", 2);
                            if ("errCode".equals(param[0]))
                                ecode = param[1];
                        }
                    }
                    b.append(" errorCode: '" + jsEncode(ecode) + "',\n");
                } else {
                    b.append("  status: 'success', ");

                    CallableStatement stmt = null;
                    try {
                        stmt =
ctx.getJDBCConnection().prepareCall("DECLARE \n x varchar2(100) := :1;\n  sid  INTEGER ; \n  langCode VARCHAR2(100); \n  language VARCHAR2(100); \n  date_language VARCHAR2(100); \n  u_date_language VARCHAR2(100); \nBEGIN \n      SELECT \n               SESSION_ID,LANGUAGE_CODE,NLS_LANGUAGE,NLS_DATE_LANGUAGE,FND_GLOBAL.NLS_DATE_LANGUAGE \n          INTO sid,langCode,language,date_language,u_date_language \n       FROM icx_sessions \n       WHERE xsid=x; \n       IF (language is not null and date_language!=u_date_language) THEN\n         FND_SESSION_MANAGEMENT.set_session_nls \n         (sid,language, FND_GLOBAL.NLS_DATE_FORMAT, \n         langCode,FND_GLOBAL.NLS_DATE_LANGUAGE,FND_GLOBAL.NLS_NUMERIC_CHARACTERS, \n         FND_GLOBAL.NLS_SORT,FND_GLOBAL.NLS_TERRITORY); \n          x:='EXECUTED';\n       ELSE \n            x:= 'NOT EXECUTED';\n       END IF; \n      :2 := x; \nEND; ");
                        stmt.setString(1, ctx.getSessionCookieValue());
                        stmt.registerOutParameter(2, Types.VARCHAR);
                        stmt.execute();
                        if (lStmt)
                            log.write(module,
                                      "Fixed up NLS_DATE_LANGUAGE:" + stmt.getString(2),
                                      AppsLog.STATEMENT);
                    } catch (SQLException t) {
                        if (lUnex)
                            log.write(module, t, AppsLog.UNEXPECTED);
                        if (lUnex)
                            log.write(module,
                                      "failed to correct NLS_DATE_LANGUAGE, will continue anyway",
                                      AppsLog.UNEXPECTED);
                    } finally {
                        try {
                            stmt.close();
                        } catch (Throwable t) {
                        }
                    }
                }
            }

            else {

                if (lStmt)
                    log.write(module, "Locked Flow", AppsLog.STATEMENT);
                forwardUrl =
                        RunFunctionUtil.processRequestURL(SSOUtil.createLockedSession(uname,
                                                                                      lockedDownMode,
                                                                                      request,
                                                                                      response),
                                                          ctx.getUserId(), ctx);

                if (lStmt)
                    log.write(module, "forwardUrl = " + forwardUrl, AppsLog.STATEMENT);

                // A redirection carrying errCode means the locked flow failed, parse the code
                if (forwardUrl.indexOf("errCode=") >= 0) {
                    if (lStmt)
                        log.write(module, "Failed flow in LOCKED flow", AppsLog.STATEMENT);
                    b.append("status:'failed',\n");
                    String queryParams =
forwardUrl.substring(forwardUrl.indexOf("?") + 1);
                    String[] rest = queryParams.split("&");
                    for (String s : rest) {
                        String[] pv =
                            s.split("=", 2); // split on the first '=' only
                        if ("errCode".equals(pv[0])) {
                            errCode = pv[1];
                        }
                    }
                    if (lStmt)
                        log.write(module, "errorCode = " + errCode, AppsLog.STATEMENT);

                    Message msg = new Message("FND", errCode);
                    b.append(" errorCode: '" + jsEncode(errCode) + "',\n");
                } else {
                    if (lStmt)
                        log.write(module, "SUCCESS flow under locked flow ", AppsLog.STATEMENT);
                    b.append("  status: 'success', ");
                }
                b.append("username:'").append(jsEncode(uname)).append("',\n");
                b.append("     url:'").append(jsEncode(forwardUrl)).append("',\n");

            }
            b.append("}");
        } catch (Throwable t) {
            if (lUnex)
                log.unexpected(module, t);

            String msg = t.toString();
            if (lStmt) {
                StringBuffer stack = new StringBuffer();
                Throwable tt = t;
                while (tt != null) {
                    stack.append(tt.getMessage()).append("\n");
                    for (StackTraceElement e : tt.getStackTrace()) {
                        stack.append("at ").append(e).append("\n");
                    }
                    tt = (tt == tt.getCause()) ? null : tt.getCause();
                }
                b =
new StringBuffer("{ status:'failed', message:'Exception " + jsEncode(msg) + "', stack:'" +
                                 jsEncode(stack.toString()) + "' }");
            } else
                b =
new StringBuffer("{ status:'failed', message:'Exception " + jsEncode(msg) + "' }");
        } finally {
            try {
                Utils.releaseAppsContext();
            } catch (Throwable t) {
            }
        }


        if (lStmt)
            log.write(module, b.toString(), AppsLog.STATEMENT);
        if (lProc)
            log.write(module, "END", AppsLog.PROCEDURE);
        return b.toString();
    }

    /**
     *  Copies resource from current ServletContext to JspWriter out.
     */
    private void copyResource(String resource, HttpServletRequest request, JspWriter out) throws IOException {
        if(resource == null || resource.trim().length() == 0 ) return ;
        if(resource.startsWith("http:") || resource.startsWith("https:") || resource.startsWith("//"))
               return ; // Resoruces retrieved by URL not allowed only through WAR
        if (! resource.startsWith("/")) 
            resource = request.getRequestURI().replaceAll(request.getContextPath(),"").replaceAll(myName,resource)  ;
        
        InputStream data = sContext.getResourceAsStream(resource);
        
        if (data == null) {
            try {
                data = new FileInputStream(sContext.getRealPath(resource));
            } catch (IOException io) {
                return;
            }
        }
        int size = 1024;
            
        byte [] buffer =  new byte[size];
        int read =  0;
            
        try {
            while(data != null && (read =data.read(buffer,0,size)) > 0 ){
                  out.print(new String(buffer,0,read));   
            }
        } finally {
            if (data != null)
                try {
                    data.close();
                } catch (IOException io) {
                }
        }
    }
    
    /**
     * Translates all messages needed in one single pass, note that parameter Collection
     * may contain different class of elements 
     * * Message codes as is (wihtouth any translation) 
     * * Lookup fine ID:  LU/&lt;LOOKUP_TYPE&gt;:&lt;LOOKUP_CODE&gt;
     **/
    private void translateAll(Collection<String> all) {
        if(all == null || all.isEmpty()) return ;
    
        // Element either start with 'LU/'  (LookUp) or is a message ID (all caps)
        Vector<String> lookups = new Vector<String>();
        Vector<String> messages = new Vector<String>();
        for(String m : all){
            if(m.startsWith("LU/")){
                lookups.add(m.split("[/:]")[1]);    
            }            
            else messages.add(m);
        }
        Connection c = null;
        try {
            c = getConnection();
            loadMessages(new LogAnyway(),c,
                         messages.toArray(new String[messages.size()]),
                         lookups.toArray(new String[lookups.size()]));                                    

        } catch (Exception ex) {} finally {
            try {
                c.close();
            } catch (Throwable t) {
            }
        }      
  
    }
    
    /**
     *  Checks a mesage code for valid chars, to prevent js breach 
     *  returns a null if the code is not good, so it then be ignored 
     */
    private static String sanitizeMsgCode(String s){ 
        if(s== null || s.trim().length() == 0) return null;
        
        String msg = s.toUpperCase();
        for(char c : msg.toCharArray()){
            if((c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c=='_') continue ;
            return null;
        }
        return msg;
    }
    
    /**
     *  Handles translation requests, returns a JSON object with the requested message
     *  translated to every installed language; never returns null
     */
    private String doTranslate(HttpServletRequest request, HttpServletResponse response) {
        final AppsLog log = AppsLog.getAnonymousLog();
        final String module = AppsLog.getCaller();
        final boolean lProc = log.isEnabled(AppsLog.PROCEDURE);
        final boolean lStmt = log.isEnabled(AppsLog.STATEMENT);
        final boolean lUnex = log.isEnabled(AppsLog.UNEXPECTED);
        if (lProc)
            log.write(module, "BEGIN", AppsLog.PROCEDURE);

        StringBuffer b = new StringBuffer("{");
        
        String msg = sanitizeMsgCode(request.getParameter("message"));

        String msgs[] = msg == null ? null : new String[] { msg };
        boolean[] valid = new boolean [msgs == null ? 0 : msgs.length];
        
        if (msgs != null && msgs.length > 0) {
                // Collect the messages not cached yet for any language
                Vector<String> toTranslate = new Vector<String>();
                for (int l = 0; lang != null && l < lang.length; l++) { 
                    int t = 0;
                    for (String m : msgs) {
                        // Only authorized messages may be translated
                        if (!(m.startsWith("LU/") ||  LoginHelper.validLoginMessages.contains(m))) {
                            if (lStmt)
                                log.write(module,
                                          "Message not on valid translation message list: " + m,
                                          AppsLog.EXCEPTION);
                            valid[t++] =false;
                            continue; // ignore
                        } else {
                            valid[t++] =true;
                            if (!toTranslate.contains(m)) {
                                if (!lang[l].txn.containsKey(m)) {
                                    if (lStmt)
                                        log.write(module,
                                                  "Will translate " + lang[l].langCode + " " + m,
                                                  AppsLog.STATEMENT);
                                    toTranslate.add(m);
                                }

                                else {
                                    if (lStmt)
                                        log.write(module,
                                                  "Already translated (cached) " + m + " [" +
                                                  lang[l].langCode + "]", AppsLog.STATEMENT);
                                }
                            } else {
                                if (lStmt)
                                    log.write(module,
                                              "Message on list already " + m, AppsLog.STATEMENT);
                            }
                        }
                    }
                }
                if(!toTranslate.isEmpty()){
                    // Do not allow multiple thread to attempt to translate while 
                    // somebody else is doing it
                    synchronized (lang) {
                        translateAll(toTranslate);
                    }
                    
                }else {
                    if (lStmt)
                        log.write(module,
                                  "All (cached) ", AppsLog.STATEMENT);
                }
                for (LangProperty l : lang) {
                    b.append("   ").append(l.langCode).append(" :{\n");
                    int i =0;
                    for (String m : msgs) {
                        String message = jsEncode(m);
                        b.append("    '").append(message).append("':'");
                        if(valid[i++]){
                            b.append(jsEncode(l.txn.get(m)));
                        }else {
                            int len = message.length() < 30 ? message.length() : 30;
                            b.append(jsEncode(m), 0,len);
                        }
                        b.append("',\n");
                    }
                    b.setLength(b.length() - 2); // Get rid of last ",\n"
                    b.append("\n},\n");
                }
            } else {
                if (lStmt)
                    log.write(module, "No messages to translate", AppsLog.STATEMENT);
            }
        if (b.length() >= 2)
            b.setLength(b.length() - 2); // Get rid of last ",\n"
        b.append("\n}");
        if (lStmt)
            log.write(module, "Translation repsone\n" + b.toString(), AppsLog.STATEMENT);

        if (lProc)
            log.write(module, "END", AppsLog.PROCEDURE);
        return b.toString();
    }
    
    /**
     *  An Origin is accepted when it has the scheme, port and domain of APPS_SERVLET_AGENT,
     *  requests without an Origin header are same-origin requests
     */
    private static boolean validOrigin(String origin) { 
        if (origin == null)
            return true;
        String agentURL = null;
        synchronized (cachedProfile) {
            if (!cachedProfile.containsKey("APPS_SERVLET_AGENT"))
                loadProfiles(new Vector<String>(Arrays.asList("APPS_SERVLET_AGENT")));
            agentURL = cachedProfile.get("APPS_SERVLET_AGENT");
        }
        if (agentURL == null || agentURL == NULL)
            return false;
        try {
            URL o = new URL(origin);
            URL a = new URL(agentURL);
            return o.getProtocol().equalsIgnoreCase(a.getProtocol()) &&
                   (o.getPort() < 0 ? o.getDefaultPort() : o.getPort()) ==
                   (a.getPort() < 0 ? a.getDefaultPort() : a.getPort()) &&
                   domainOf(o).equals(domainOf(a));
        } catch (MalformedURLException m) {
            return false;
        }
    }

    /**
     *  Handles service invocation this are RPC service invoked dinamically from
     *  javascript client side
     */
    private boolean callService(HttpServletRequest request, HttpServletResponse response,
                      JspWriter out) throws SQLException, Exception {


        final AppsLog log = AppsLog.getAnonymousLog();
        final String module = AppsLog.getCaller();
        final boolean lProc = log.isEnabled(AppsLog.PROCEDURE);
        final boolean lStmt = log.isEnabled(AppsLog.STATEMENT);
        final boolean lUnex = log.isEnabled(AppsLog.UNEXPECTED);


        String cservice = request.getHeader("X-Service");
        String origin = request.getHeader("Origin");
        String xcors =  request.getHeader("X-CORS");
        if (!validOrigin(origin)) {
            response.sendError(HttpServletResponse.SC_NOT_ACCEPTABLE);
            return true;
        }
        if("1".equals(xcors) && validOrigin(origin)) {
            // Also prepare for credentials
            response.addHeader("Access-Control-Allow-Origin", origin);
            response.addHeader("Access-Control-Allow-Credentials", "true");
            response.addHeader("Access-Control-Expose-Headers", "Extra-Header");
            response.addHeader("Extra-Header", "nothig");
		}
        if ("forgotPasswordLink".equals(cservice)) {
            out.print(forgotPasswordLink(request, response));
        } else if ("jsStartup".equals(cservice))
            out.print(jsStartup(request, response));
        else if ("registerHereLink".equals(cservice))
            out.print(registerHereLink(request, response));
        else if ("AuthenticateUser".equals(cservice))
            out.print(doAuthenticate(request, response));
        else if ("translate".equals(cservice))
            out.print(doTranslate(request, response));
        else if ("log".equals(cservice)) {
            String level = request.getParameter("level");
            String message = request.getParameter("message");
            try {
                int lvl = Integer.parseInt(level);
                if(lvl > 0 && log.isEnabled(LoginHelper.module,lvl)) 
                    log.write(LoginHelper.module+".javascript",message,lvl);
            }catch( Throwable t){}
            out.print( "{ status:'success'}");
        } else if ("logout".equals(cservice)) {
            try {
                // Only the logout URL is returned here
                String ssoLogOutUrl = SSOManager.getLogoutUrl(request);
                out.print("{ status:'success', url:'" + jsEncode(ssoLogOutUrl) + "'}");
            } catch (Throwable t) {
                out.println ("{ status:'failed'} ");
            }
        } else {
            response.setStatus(HttpServletResponse.SC_OK);
            out.print( "{ service :'" + jsEncode(onlyChars(cservice)) + "', status:'fail', reason='Not implemented'}" );
        }
        return true;
    }

    /**
     *  Instance ServletContext. When a resource has to be sent read before <HTML> is sent
     */
    ServletContext sContext;

    /**
     *  Instance ServletConfig get the ServletContext
     */
    ServletConfig sConfig;


    /**
     * This instance variable is to be returned with request, if there is an icx_session the
     * variable will be populated otherwise would be null
     */
    Cookie icx = null;
    
    /**
     * Set to true for Internet Explorer versions before 10
     */
    boolean browserNotSupported = false;

    LogAnyway log;

    /**
     *  If cached value is true skip logic around log-levels
     */
    private boolean lProc = false;

    private boolean lStmt = false;

    private boolean lException = true;

    private boolean lUnexpected = true;

    /**
     * Returns the ICX session cookie present on the request, or null if there is none
     */
    private Cookie getICXCookie(HttpServletRequest request) {
        AppsLog log = AppsLog.getAnonymousLog();
        final String module = AppsLog.getCaller();
        final boolean lProc = log.isEnabled(AppsLog.PROCEDURE);
        final boolean lStmt = log.isEnabled(AppsLog.STATEMENT);
        final boolean lUnex = log.isEnabled(AppsLog.UNEXPECTED);

        int found = 0;
        Cookie cookie = null;
        if (request.getCookies() != null) {
            for (Cookie o : request.getCookies()) {
                if (o.getName().equals(icxCookie.getName())) {
                    cookie = o;
                    found++;
                    if (lStmt)
                        log.write(module, "Cookie found: " + o.getValue() + " [" + found + "]",
                                  AppsLog.STATEMENT);
                    if (found > 1 && lUnex)
                        log.write(module,
                                  "Too many ICX cookies on the request : configuration issue ",
                                  AppsLog.UNEXPECTED);
                }
            }
        }

        if (lProc && cookie == null)
            log.write(module, "No ICX cookie present ", AppsLog.PROCEDURE);
        if (lProc && cookie != null)
            log.write(module, "ICX cookie " + cookie.getName() + "=" + cookie.getValue(),
                      AppsLog.PROCEDURE);

        return cookie;
    }


    /**
     * Return browser clas based on user-agent header
     */
    private String getBrowserClass(String useragent) {
        if(useragent == null || useragent.trim().length() == 0) return "";
        agent = getAgent(useragent);
        agentVersion = getAgentVersion(useragent);
        StringBuffer sb = new StringBuffer();
        if (agent == WEBKIT)
            sb.append(" webkit");
        if (agent == MOZILLA)
            sb.append(" moz");
        if (agent == IE) {
            if (agentVersion < 9)
                sb.append(" ie");
            else
                sb.append(" ie9");
        }
        return sb.toString();
    }

    private String forgotPasswordLink(HttpServletRequest request,
                                      HttpServletResponse response) {
        AppsLog log = AppsLog.getAnonymousLog();
        final String module = AppsLog.getCaller();
        final boolean lProc = log.isEnabled(AppsLog.PROCEDURE);
        final boolean lStmt = log.isEnabled(AppsLog.STATEMENT);
        final boolean lUnex = log.isEnabled(AppsLog.UNEXPECTED);
        if (lProc)
            log.write(module, "BEGIN", AppsLog.PROCEDURE);

        boolean validSession = false;

        WebAppsContext ctx = null;

        try {
            ctx = new WebAppsContext();
            if (lStmt)
                log.write(module, (icx == null ? "NO" : "") + " ICX session cookie present",
                          AppsLog.STATEMENT);
            boolean validate =
                icx != null && !"".equals(icx.getValue()) && !"-1".equals(icx.getValue());

            if (lStmt)
                log.write(module, (validate ? "Will" : "Will not try to ") + "validate the session",
                          AppsLog.STATEMENT);
            validSession = validate ? ctx.validateSession(icx.getValue()) : false;

            if (lStmt && validate)
                log.write(module, "isValid=" + validSession, AppsLog.STATEMENT);
            if (!validSession) {
                if (lProc)
                    log.write(module, "Creating guest session", AppsLog.PROCEDURE);
                ctx.createSession(6, this.langCode);
                icx = new Cookie(ctx.getSessionCookieName(), ctx.getSessionCookieValue());
                
                // set up cookie path and domain if available
                if(ctx.getSessionCookieDomain() != null){
                	icx.setDomain(ctx.getSessionCookieDomain());
                }
                icx.setPath(ctx.getSessionCookieHttpOnlyFlag()? "/;httponly" : "/");
                if (lStmt)
                    log.write(module,
                              "Adding cookie " + icx.getName() + "=" + icx.getValue() + ":" +
                              icx.getPath() + " domain=" + icx.getDomain(), AppsLog.STATEMENT);
                response.addCookie(icx);
            } else {
                if (lStmt)
                    log.write(module,
                              "Current session is valid username:" + ctx.getUserName(),
                              AppsLog.STATEMENT);
            }

            String dafaultUrl = request.getRequestURI();

            StringBuffer params = new StringBuffer();

            String param = request.getParameter("requestUrl");
            if (param != null && param.trim().length() != 0) {
                params.append("requestUrl=").append(URLEncoder.encode(param));
            }

            param = request.getParameter("cancelUrl");
            if (param != null && param.trim().length() != 0) {
                if (params.length() > 0)
                    params.append('&');
                params.append("cancelUrl=").append(URLEncoder.encode(param));
            }

            if (params.length() != 0)
                dafaultUrl += "?" + params.toString();
            String url =
PasswordUtil.generateForgotPwdUrl(ctx, dafaultUrl, request.getParameter("cancelUrl"),
                                                 "FND_SSO_LOGIN");
            if (lProc)
                log.write(module, "END:" + url, AppsLog.PROCEDURE);
            return "{ status:'success', url:'" + jsEncode(url) + "'}";
        } catch (Exception t) {
            if (lUnex)
                log.write(module, t, AppsLog.UNEXPECTED);
            if (lProc)
                log.write(module, "END: failed", AppsLog.PROCEDURE);
            return "  {status:'failed', url:''} ";
        } finally {
            try {
                ctx.freeWebAppsContext();
            } catch (Throwable t) {
            }
        }
    }
    
    private String registerHereLink(HttpServletRequest request,HttpServletResponse response){
        AppsLog log = AppsLog.getAnonymousLog();
        final String module = AppsLog.getCaller();
        final boolean lProc = log.isEnabled(AppsLog.PROCEDURE);
        final boolean lStmt = log.isEnabled(AppsLog.STATEMENT);
        final boolean lUnex = log.isEnabled(AppsLog.UNEXPECTED);
        if (lProc)
            log.write(module, "BEGIN", AppsLog.PROCEDURE);
        WebAppsContext ctx = null;
                
        
        try {
            ctx = new WebAppsContext();
            if (lStmt)
                log.write(module, (icx == null ? "NO" : "") + " ICX session cookie present",
                          AppsLog.STATEMENT);
            boolean validate =
                icx != null && !"".equals(icx.getValue()) && !"-1".equals(icx.getValue());
            if (lStmt)
                log.write(module, (validate ? "Will" : "Will not try to ") + "validate the session",
                          AppsLog.STATEMENT);
           boolean validSession = validate ? ctx.validateSession(icx.getValue()) : false;
            if (lStmt && validate)
                log.write(module, "isValid=" + validSession, AppsLog.STATEMENT);
                if (!validSession) {
                    if (lProc)
                        log.write(module, "Creating guest session", AppsLog.PROCEDURE);
                    ctx.createSession(6, this.langCode);
                    icx = new Cookie(ctx.getSessionCookieName(), ctx.getSessionCookieValue());
                    
                    // set up cookie path and domain if available
                    if(ctx.getSessionCookieDomain() != null){
                        icx.setDomain(ctx.getSessionCookieDomain());
                    }
                    icx.setPath(ctx.getSessionCookieHttpOnlyFlag()? "/;httponly" : "/");
                    if (lStmt)
                        log.write(module,
                                  "Adding cookie " + icx.getName() + "=" + icx.getValue() + ":" +
                                  icx.getPath() + " domain=" + icx.getDomain(), AppsLog.STATEMENT);
                    response.addCookie(icx);
                }
            else {
                    if (lStmt)
                        log.write(module,
                                  "Current session is valid username:" + ctx.getUserName(),
                                  AppsLog.STATEMENT);
            }

            if (lProc)
                log.write(module,"The requestUrl is "+request.getParameter("requestUrl"), AppsLog.PROCEDURE);
            String requestURL = request.getParameter("requestUrl");
            if (requestURL == null || requestURL.equals(""))
                requestURL = SSOManager.getLocalLoginUrl();
            
            if (lProc)
                log.write(module, "Now requestUrl is "+requestURL, AppsLog.PROCEDURE);

            String url =RegURLGenerator.generateDefaultURL(ctx, requestURL);

            if (lProc)
                log.write(module, "END:" + url, AppsLog.PROCEDURE);
            return "{ status:'success', url:'" + jsEncode(url) + "'}";
                
            } catch (Exception t) {
                    if (lUnex)
                        log.write(module, t, AppsLog.UNEXPECTED);
                    if (lProc)
                        log.write(module, "END: failed", AppsLog.PROCEDURE);
            return "  {status:'failed', url:''} ";
            } finally {
            try {
                ctx.freeWebAppsContext();
                    } catch (Throwable t) {
                    }
            }
        
            }

    /** Compute and obtain the index for a language
     */
    private static int langIndex(final String code) {
        int i = 0;
        while (!code.equals(lang[i].langCode))
            i++;

        return i;
    }

    /**
     *  Returns the connection when reuse is requested and it is still open, otherwise
     *  closes it and gets a new one
     */
    private static Connection recreateConnection(Connection c, boolean reuseOpen) {
        try {
            if (reuseOpen && !c.isClosed())
                return c;
            c.close();
        } catch (Throwable t) {}
        return getConnection();
    }

    private static Connection recreateConnection(Connection c) {
        return recreateConnection(c, false);
    }

    /*
    Sturdy approach: Distinguish between fatal and non fatal errors, for those permitting processing of 
    the other sets of messages we do a new approach otherwise we mark failure and establish that all strings will 
    be shown 
    */
    private static void loadLanguages(LogAnyway anyway, Connection c,
                                      boolean sturdy) throws SQLException {
        Connection cr = sturdy ? c : null; // Keep reference
        final boolean lStmt = anyway.isEnabled(module, LogAnyway.PROCEDURE);
        Vector<LangProperty> vlang = new Vector<LangProperty>();
        String query = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        query = "select * from fnd_languages where installed_flag in ('I','B')";
        try {
            ps = c.prepareStatement(query);
            rs = ps.executeQuery();
            while (rs.next()) {
                LangProperty l = new LangProperty();
                l.base = "B".equals(rs.getString("installed_flag"));
                l.langCode = rs.getString("language_code");
                // Lookup the ISO code from language_code
                l.code = NLSMapper.getLanguage(10, 11, l.langCode);
                // Lookup LANGUAGE_TAG or back to ISO if not present
                l.tag = NLSMapper.getLanguage(10, 14, l.langCode);
                if (l.code == null)
                    l.code = rs.getString("ISO_LANGUAGE").toLowerCase();
                if (l.tag == null)
                    l.tag = l.code;
                l.name = NLSInfo.getLanguageTranslation(l.langCode);
                if (lStmt)
                    anyway.write(module, "Loaded: " + l.toString(), AppsLog.STATEMENT);
                vlang.add(l);
            }
            if (vlang.size() == 0 && !sturdy) {
                throw new SQLException("Cannot load installed languages from fnd_languages");
            }
        } catch (Throwable t) {
            anyway.write(module, "Failed to load languages", AppsLog.STATEMENT);
            anyway.write(module, t, AppsLog.STATEMENT);
            anyway.write(module, query, AppsLog.STATEMENT);
            if (sturdy) {
                anyway.write(module, "CONTINUE PROCESS", AppsLog.STATEMENT);
                c = recreateConnection(c);
            } else
                throw(t instanceof SQLException) ? (SQLException)t :
                      new SQLException("Failed to load languages", t);
        } finally {
            try {
                rs.close();
            } catch (Throwable t) {
            }
            try {
                ps.close();
            } catch (Throwable t) {
            }
        }
        lang = vlang.toArray(new LangProperty[vlang.size()]);
        for (int i = 0; i < lang.length; i++) {
            lang[i].title = new String[lang.length]; // Load titles
            // BaseLanguage (or first not a base language) will be first on list
            if (i > 0 && lang[i].base) {
                LangProperty l = lang[0];
                lang[0] = lang[i];
                lang[i] = l;
            }
        }
        baseLang = lang[0].langCode;
        StringBuffer langCodeList = new StringBuffer();
        for (int i = 0; i < lang.length; i++) {
            if (langCodeList.length() > 0)
                langCodeList.append(',');
            langCodeList.append("'").append(lang[i].langCode).append("'");
        }

        query =
                "select SOURCE_LANG,language_code,DESCRIPTION from fnd_languages_tl where source_lang in (" +
                langCodeList.toString() + ") and language_code in (" + langCodeList.toString() +
                ")";
        try {
            ps = c.prepareStatement(query);
            rs = ps.executeQuery(); // Get all
            while (rs.next()) {
                int ll = langIndex(rs.getString("LANGUAGE_CODE"));
                int sl = langIndex(rs.getString("SOURCE_LANG"));
                lang[ll].title[sl] = rs.getString("DESCRIPTION");
            }

        } catch (Throwable t) {
            anyway.write(module, "Failed to load language descriptions", AppsLog.STATEMENT);
            anyway.write(module, t, AppsLog.STATEMENT);
            anyway.write(module, query, AppsLog.STATEMENT);
            if (sturdy) {
                anyway.write(module, "CONTINUE PROCESS", AppsLog.STATEMENT);
                c = recreateConnection(c);
            } else
                throw(t instanceof SQLException) ? (SQLException)t :
                      new SQLException("Failed to load language description", t);
        } finally {
            try {
                rs.close();
            } catch (Throwable t) {
            }
            try {
                ps.close();
            } catch (Throwable t) {
            }
        }
        // Only close this reference if is not the original
        if (sturdy && cr != c) {
            c.close();
        }
    }

    /**
     * Sturdy load languages
     */
    private static void loadLanguages(LogAnyway anyway, Connection c) throws SQLException {

        final boolean lStmt = true;
        try {
            loadLanguages(anyway, c, false);
        } catch (Throwable t) {
            if (lStmt)
                anyway.write(module, "Language setup Failed (Bug 20302087)", AppsLog.EXCEPTION);
            if (lStmt)
                anyway.write(module, t, AppsLog.EXCEPTION);
            if (lStmt)
                anyway.write(module, "attempt sturdy mechanism", AppsLog.STATEMENT);
            try {
                loadLanguages(anyway, c, true);
                if (lStmt)
                    anyway.write(module, "SUCCESS!!, continue processing", AppsLog.STATEMENT);
            } catch (Throwable t1) {
                if (lStmt)
                    anyway.write(module, "Failed sturdy language init too PANIC!!)",
                                 AppsLog.EXCEPTION);
                if (lStmt)
                    anyway.write(module, t1, AppsLog.EXCEPTION);
                throw new SQLException("Language Initialization failed", t1);
            }
        }
    }

    /**
     * Load messages and lookups into the translation tables
     */
    static private void loadMessages(LogAnyway anyway, Connection c,
                                     String[] messages, String[] lookup,
                                     boolean sturdy) throws SQLException {
        Connection cr = sturdy ? c : null;
        final String module = LoginHelper.class.getName() + ".loadMessagesRegular";
        final boolean lProc = true;
        final boolean lStmt = true;

        if (lProc)
            anyway.write(module, "BEGIN", AppsLog.PROCEDURE);

        StringBuffer d = new StringBuffer();
        StringBuffer q = new StringBuffer();
        for (LangProperty l : lang) {
            if (d.length() > 0)
                d.append(',');
            d.append("'").append(l.langCode).append("'");
        }
        if (lStmt)
            anyway.write(module, "Language list: " + d.toString(), AppsLog.STATEMENT);

        String query;
        PreparedStatement ps = null;
        ResultSet rs = null;
        // Get translations
        if (messages != null && messages.length > 0) {
            int req = 0;
            int got = 0;
            for (String m : messages) {
                req++; // Log the number of messages
                q.append(q.length() > 0 ? ",'" : "'").append(m).append("'");
            }
            if (lStmt)
                anyway.write(module, "Message list: " + q.toString(), AppsLog.STATEMENT);

            query =
                    "select LANGUAGE_CODE,MESSAGE_NAME,MESSAGE_TEXT from fnd_new_messages where language_code in (" +
                    d.toString() + ") and message_name in (" + q.toString() + ")";
            if (lStmt)
                anyway.write(module, "query:" + query, AppsLog.STATEMENT);
            try {
                ps = c.prepareStatement(query);
                rs = ps.executeQuery();
                while (rs.next()) {
                    try {
                        lang[langIndex(rs.getString("LANGUAGE_CODE"))].txn.put(rs.getString("MESSAGE_NAME"),
                                                                               rs.getString("MESSAGE_TEXT"));
                        if (lStmt)
                            anyway.write(module,
                                         "   " + rs.getString("LANGUAGE_CODE") + "[" +
                                         rs.getString("MESSAGE_NAME") + "]=[" +
                                         rs.getString("MESSAGE_TEXT") + "]", AppsLog.STATEMENT);
                    } catch (SQLException t) {
                        anyway.write(module, "Bug 20302087 reproduced", AppsLog.STATEMENT);
                        throw t; // Sturdy logic is up there
                    }
                    got++;
                }
                if (lStmt)
                    anyway.write(module,
                                 "Finished messages without issues total read=" + got,
                                 AppsLog.STATEMENT);
            } catch (Throwable t) {
                anyway.write(module, "Failed to load messages", AppsLog.STATEMENT);
                anyway.write(module, t, AppsLog.STATEMENT);
                anyway.write(module, query, AppsLog.STATEMENT);
                anyway.write(module, "requested=" + req + " got=" + got, AppsLog.STATEMENT);
                if (sturdy) {
                    anyway.write(module, "CONTINUE" + got, AppsLog.STATEMENT);
                    c = recreateConnection(c);
                } else
                    throw new SQLException("Failed to load messages", t);
            } finally {
                try {
                    rs.close();
                } catch (Throwable t) {
                }
                try {
                    ps.close();
                } catch (Throwable t) {
                }
            }
            if (got != req)
                anyway.write(module, "requested=" + req + " got=" + got, AppsLog.STATEMENT);
            /*
            Message Keys must not be missing, untranslated messages map to their own code
             */
            for (LangProperty l : lang) {
                for (String m : messages) {
                    if (!l.txn.containsKey(m)) {
                        l.txn.put(m, m); // This one should not be happening.....
                        if (lStmt)
                            anyway.write(module,
                                         "Missed translation : " + l.langCode + " " + m,
                                         AppsLog.STATEMENT);
                    }
                }
            }
        } else {
            if (lStmt)
                anyway.write(module, "no messages requested", AppsLog.STATEMENT);
        }


        if (lookup != null && lookup.length > 0) {

            StringBuffer l = new StringBuffer();
            int req = 0;
            int got = 0;
            for (String tag : lookup) {
                req++;
                l.append(l.length() > 0 ? "," : "").append('\'').append(tag.toUpperCase()).append('\'');
            }

            query =
                    "select LOOKUP_TYPE,LANGUAGE,LOOKUP_CODE,MEANING   " + "from fnd_lookup_values " +
                    "where lookup_type in (" + l.toString() + ")";
            try {
                ps = c.prepareStatement(query);
                rs = ps.executeQuery();
                while (rs.next()) {
                    try {
                        lang[langIndex(rs.getString("LANGUAGE"))].txn.put("LU/" +
                                                                          rs.getString("LOOKUP_TYPE") +
                                                                          ":" +
                                                                          rs.getString("LOOKUP_CODE"),
                                                                          rs.getString("MEANING"));
                        got++;
                    } catch (SQLException t) {
                        // Only this lookup is missing, it would be obtained as untranslated
                        anyway.write(module, "Bug 20302087 while loading lookups", AppsLog.STATEMENT);
                    }
                }
            } catch (Throwable t) {
                anyway.write(module, "failed to retrieve lookups", AppsLog.STATEMENT);
                anyway.write(module, t, AppsLog.STATEMENT);
                anyway.write(module, query, AppsLog.STATEMENT);
                if (sturdy) {
                    anyway.write(module, "CONTINUE", AppsLog.STATEMENT);
                } else
                    throw new SQLException("failed to trieve lookups after " + got, t);
            } finally {
                try {
                    rs.close();
                } catch (Throwable t) {
                }
                try {
                    ps.close();
                } catch (Throwable t) {
                }
            }
            if (got != req)
                anyway.write(module, "requested=" + req + " got=" + got, AppsLog.STATEMENT);
        }
        if (sturdy && cr != c) {
            c.close();
        }
    }

    /**
     *  Loads messages, retrying with the sturdy mechanism on failure
     */
    static private void loadMessages(LogAnyway anyway, Connection c,
                                     String[] messages, String[] lookup) throws SQLException {
        final boolean lStmt = true;
        try {
            loadMessages(anyway, c, messages, lookup, false);
        } catch (Throwable t) {
            if (lStmt)
                anyway.write(module, "Message setup Failed old fashion JDBC (Bug 20302087)",
                             AppsLog.EXCEPTION);
            if (lStmt)
                anyway.write(module, t, AppsLog.EXCEPTION);
            if (lStmt)
                anyway.write(module, "attempt sturdy mechanism", AppsLog.STATEMENT);
            try {
                loadMessages(anyway, c, messages, lookup, true);
                if (lStmt)
                    anyway.write(module, "SUCCESS!!, continue processing", AppsLog.STATEMENT);
            } catch (Throwable t1) {
                if (lStmt)
                    anyway.write(module, "Failed sturdy messages init too PANIC!!)",
                                 AppsLog.EXCEPTION);
                if (lStmt)
                    anyway.write(module, t1, AppsLog.EXCEPTION);
                throw new SQLException("Messages Initialization failed", t1);
            }
        }
    }


    /**
     *  Initialization steps for the login page
     */
    static private void loadMessages(LogAnyway anyway, Connection c) throws SQLException {
        loadMessages(anyway, c, preloadMsg, preLoadLookup);
    }


    public static String getTranslations() {
        if (!initialized)
            intialize();
        if (initializationFailed) {
            return "{ 'US':{ INITIALIZATION_FAILED:'ERROR' }}";
        }
        StringBuffer b = new StringBuffer();

        // Return the translated messages as a JSON object

        for (LangProperty l : lang) {
            b.append(b.length() == 0 ? "{\n" : ",\n").append("\t'").append(l.langCode).append("': {\n");
            for (String m : l.txn.keySet()) {
                b.append("\t\t'").append(jsEncode(m)).append("':'").append(jsEncode(l.txn.get(m))).append("',\n");
            }
            // second set
            b.append("\t\t'").append(jsEncode("LANG/ISOCODE")).append("':'").append(jsEncode(l.code)).append("',\n");
            b.append("\t\t'").append(jsEncode("LANG/TITLE")).append("':'").append(jsEncode(l.title[0])).append("',\n");
            b.append("\t\t'").append(jsEncode("LANG/SELECT")).append("':'").append(l.base?"SELECTED":"").append("',\n");
            b.append("\t\t'").append(jsEncode("LANG/NAME")).append("':'").append(jsEncode(l.name)).append("',\n");
            b.append("\t\t'").append(jsEncode("LANG/TRANSLATION")).append("':{ \n");
            
            for(int i=0; i < lang.length ; i++) {
                b.append("\t\t\t").append(lang[i].langCode).append(":'").append(jsEncode(l.title[i])).append("',\n");         
            }
            b.append("\t\t   },\n");
            
            b.append("\t}");
        }
        b.append("\n}\n");
        return b.toString();
    }

    final static String[] shortEscapes = { "\\x00", "\\x0", "\\x" };
    final static String[] longEscapes =
    { "\\u0000", "\\u000", "\\u00", "\\u0", "\\u" };

    /**
     * Escapes every character except ASCII letters and digits as a hexadecimal
     * escape sequence, for use inside JavaScript string literals
     */
    public static String jsEncode(final String text) {
        if (text == null || text.length() == 0)
            return "";

        StringBuffer t = new StringBuffer(text.length());
        for (char c : text.toCharArray()) {
            if (c >= 'a' && c <= 'z')
                t.append(c);
            else if (c >= 'A' && c <= 'Z')
                t.append(c);
            else if (c >= '0' && c <= '9')
                t.append(c);
            else {
                String s = Integer.toHexString(c);
                t.append(c <= 255 ? shortEscapes[s.length()] : longEscapes[s.length()]).append(s);
            }
        }
        return t.toString();
    }

    /**
     * Get a Cookie to manage ICX sessions.
     *
     * @param  c database connection.
     * @return ICX Cookie template - note that value is not set.
     */
    private static Cookie getICXCookieTemplate(Connection c) {
        Cookie icx = null;
        WebAppsContext ctx = null;

        try {
            ctx = new WebAppsContext(c);
            icx = new Cookie(ctx.getSessionCookieName(), "-1");
            
            if(ctx.getSessionCookieDomain() != null){
            	String domain = ctx.getSessionCookieDomain();
            	icx.setDomain(ctx.getSessionCookieDomain());
            }
             icx.setPath(ctx.getSessionCookieHttpOnlyFlag()? "/;httponly" : "/");
            
            ctx.freeWebAppsContext();
        } catch (Throwable t) {
            if (anonymousLog.isEnabled(module, AppsLog.UNEXPECTED)) {
                anonymousLog.write(module, t, AppsLog.UNEXPECTED);
            }
            icx = new Cookie("ICX_SESSION", "-1");
            initializationFailed = false;
            failException = t;
            failMessage = "cannot determine cookie";
        }

        return icx;
    }

    /**
     * Set log flags.
     */
    private static void setLogFlags() {
        if (anonymousLog != null) {
            slProc = anonymousLog.isEnabled(module, AppsLog.PROCEDURE);
            slStmt = anonymousLog.isEnabled(module, AppsLog.STATEMENT);
            slException = anonymousLog.isEnabled(module, AppsLog.EXCEPTION);
            slUnexpected = anonymousLog.isEnabled(module, AppsLog.UNEXPECTED);
        } else {
            slProc = slStmt = slException = slUnexpected = false;
        }
    }

    private void setrLogflags() {
        AppsLog log = AppsLog.getAnonymousLog();
        final String module = AppsLog.getCaller();
        log.isEnabled(AppsLog.PROCEDURE);
        log.isEnabled(AppsLog.STATEMENT);
        log.isEnabled(AppsLog.UNEXPECTED);

        // Exceptions are always logged
        final boolean force = true;
        lException = force || log.isEnabled(module, AppsLog.EXCEPTION);
    }


    /**
     * Returns the content type of a resource served by this helper (login.js, login.css),
     * or null for resources not handled here
     */
    String getResourceType(String resource) {

        final AppsLog log = AppsLog.getAnonymousLog();
        final String module = AppsLog.getCaller();
        final boolean lProc = log.isEnabled(AppsLog.PROCEDURE);
        final boolean lStmt = log.isEnabled(AppsLog.STATEMENT);
        final boolean lUnex = log.isEnabled(AppsLog.UNEXPECTED);


        if (lProc)
            log.write(module, "getResourceType: " + resource, AppsLog.PROCEDURE);

        if (resource == null || resource.trim().length() == 0) {
            if (lStmt)
                log.write(module,
                          "Requested a null resource, returning null then",
                          AppsLog.STATEMENT);
            return null;
        }

        if (resourceType == null) {
            synchronized (LoginHelper.class) {
                if (resourceType == null) {
                    if (lProc)
                        log.write(module, "getResourceType: Initialize", AppsLog.PROCEDURE);
                    resourceType = new Hashtable<String, String>();

                    resourceType.put("login.js", "text/javascript");
                    resourceType.put("login.css", "text/css");
                }
            }
        }
        if (!resourceType.containsKey(resource)) {
            // Returns null for resources not handled internally
            if (lStmt)
                log.write(module, "Resource '" + resource + "' is unknwon", AppsLog.STATEMENT);
            return null;
        }
        return resourceType.get(resource);
    }

    static ScheduledExecutorService execService = null;

    /**
     * Initializes logging, obtains a connection, loads the installed languages and
     * messages, determines the ICX cookie and schedules the profile refresh.
     * 
     *  If any of the above fails, then the page will just display an error
     */
    private static boolean initializeInternal(ServletConfig sConfig) {

        Connection c = null;
        servletConfig = sConfig;
        LoginHelper.LogAnyway o = new LoginHelper.LogAnyway(sConfig);
        final String fModule = LoginHelper.class.getName() + ".initializeInternal";
        final boolean lStmt = true;
        final boolean fLProc = o.isEnabled(fModule, AppsLog.PROCEDURE);
        final boolean fLStmt = o.isEnabled(fModule, AppsLog.STATEMENT);
        final boolean fLUnex = o.isEnabled(fModule, AppsLog.UNEXPECTED);

        if (fLProc)
            o.write(fModule, "initializeInternal", LoginHelper.LogAnyway.PROCEDURE);

        try {
            initializationFailed = false;
            // Initialize Logger to be used before log-in, it is NOT used during a request

            anonymousLog = AppsLog.getAnonymousLog();
            if (anonymousLog == null) {
                if (fLUnex)
                    o.write(fModule,
                            "Failed to obtain an anonymous log",
                            LoginHelper.LogAnyway.UNEXPECTED);
            } else if (fLStmt)
                o.write(fModule, "Got anonymous log", LoginHelper.LogAnyway.STATEMENT);

            setLogFlags();
            // Establish a connection and load all apps context stuff
            if (slProc)
                anonymousLog.write(fModule, "Initalize", AppsLog.PROCEDURE);

            c = getConnection();

            if (slStmt)
                anonymousLog.write(fModule,
                                   "Got connection " + c, AppsLog.STATEMENT);

            if (fLStmt)
                o.write(fModule, "Got connection " + c, LoginHelper.LogAnyway.STATEMENT);
            
            // Sanity test of the connection
            if (!connectionSanityTest(o, c) && fLStmt)
                o.write(fModule,
                        "connection sanitity test failed, continue anyway [check logs]",
                        LoginHelper.LogAnyway.STATEMENT);

            // Load the avaliable languages, related titles but not the messages yet
            loadLanguages(o, c);

            if (lStmt)
                c = recreateConnection(c, true);

            if (slProc)
                anonymousLog.write(fModule,
                                   "Intalled languages:" + (lang == null ? 0 : lang.length),
                                   AppsLog.PROCEDURE);
            if (fLProc)
                o.write(fModule,
                        "Intalled languages:" + (lang == null ? 0 : lang.length),
                        LoginHelper.LogAnyway.PROCEDURE);

            // Carry on with all translations to the pages (usernam/password fields, and so on)
            loadMessages(o, c);

            if (lStmt)
                c = recreateConnection(c, true);

            if (slStmt)
                anonymousLog.write(fModule, "Messages loaded", AppsLog.STATEMENT);

            if (fLStmt)
                o.write(fModule, "Messages loaded", LoginHelper.LogAnyway.STATEMENT);

            icxCookie = getICXCookieTemplate(c);

            if (slProc)
                anonymousLog.write(fModule,
                                   "ICX COOKIE:\n" + "   name=" + icxCookie.getName() + "\n" +
                                   "   domain=" + icxCookie.getDomain() + "\n" + "   path=" +
                                   icxCookie.getPath(), AppsLog.PROCEDURE);

            if (fLProc)
                o.write(fModule,
                        "ICX COOKIE:\n" + "   name=" + icxCookie.getName() + "\n" + "   domain=" +
                        icxCookie.getDomain() + "\n" + "   path=" + icxCookie.getPath(),
                        LoginHelper.LogAnyway.PROCEDURE);

            // Creates an scheduler to refresh the cached profiles
            final LoginHelper.LogAnyway fLog = o;
            final boolean flConfig = fLProc;
            execService = Executors.newScheduledThreadPool(5);

            execService.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    if (flConfig) {
                        fLog.write(fModule, "Profile refresh started",
                                   LoginHelper.LogAnyway.PROCEDURE);
                    }
                    loadProfiles(new Vector(Arrays.asList(profileList)));
                }
            }, 3, 1, TimeUnit.MINUTES);
        } catch (Throwable t) {
            if (fLProc)
                o.write(fModule,
                        "Initialization FAILED!!",
                        LoginHelper.LogAnyway.UNEXPECTED);
            if (fLStmt)
                o.write(fModule, t, LoginHelper.LogAnyway.EXCEPTION);

            if (slUnexpected)
                anonymousLog.write(fModule, "Initialization FAILED!!",
                                   AppsLog.UNEXPECTED);
            if (slException)
                anonymousLog.write(fModule, t, AppsLog.EXCEPTION);

            initializationFailed = true;
            failException = t;
            if (fLStmt) {
                StringWriter sw = new StringWriter();
                t.printStackTrace(new PrintWriter(sw));
                failMessage = "Internal error :" + sw.toString();
            } else
                failMessage = "Internal error";
            return false;
        } finally {
            if (c != null)
                try {
                    c.close();
                } catch (Throwable t) {}
            if (slStmt)
                anonymousLog.write(fModule, "Connection released", AppsLog.STATEMENT);

            if (fLStmt)
                o.write(fModule, "Connection released", LoginHelper.LogAnyway.STATEMENT);
        }
        if (slProc)
            anonymousLog.write(fModule, "Initialization END: success",
                               AppsLog.PROCEDURE);
        if (fLProc)
            o.write(fModule, "Initialization END: success", LoginHelper.LogAnyway.PROCEDURE);
        return true;
    }

    /**
     *  Checks a language is installed for a matching languageCode ("AR","US","JA").
     *
     *  @param  languageCode Value used, compared ignoring case
     *  @return true if the language is installed
     */

    public static boolean isInstalled(String languageCode) {
        if (!initialized)
            intialize();
        if (initializationFailed)
            return false;

        if (languageCode == null || languageCode.trim().length() == 0) {
            return false;
        }
        for (int i = 0; i < lang.length; i++) {
            if (lang[i].langCode.equalsIgnoreCase(languageCode)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Determine NLS language to be used on the request
     *
     *  @param  req Request object used to calculate the language
     *  @return String language code
     */
    public static String determineLang(HttpServletRequest req) {

        if (!initialized)
            intialize();
        if (initializationFailed)
            return "US";

        LanguageContext lc = LanguageContext.getThreadLangContext();
        if (req != null)
            lc.putHttpServletRequest(req);
        return lc.calculate();
    }


    /**
     * Returns the text of message msgId in languageCode (the base language if the code
     * is not installed), loading it from the database and caching it when not cached yet.
     * Missing messages are cached as the FND_MESSAGE_NOT_FOUND text for every language.
     */

    public static String getMessage(String msgId, String languageCode) {
        LangProperty l = lang[0];
        for (int i = 0; i < lang.length; i++) {
            if (lang[i].langCode.equalsIgnoreCase(languageCode))
                l = lang[i];
        }

        if (l.txn.containsKey(msgId)) {
            return l.txn.get(msgId);
        }
        synchronized (l.txn) {

            if (l.txn.containsKey(msgId))
                return l.txn.get(msgId);

            String query =
                "BEGIN FND_MESSAGE.GET_MESSAGE_INTERNAL(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10); END;";
            String message = null;
            Connection c = null;
            CallableStatement stmt = null;

            try {
                c = getConnection();
                stmt = c.prepareCall(query);
                stmt.setString(1, "FND"); // Always the same application
                stmt.setString(2, msgId);
                stmt.setString(3, languageCode);
                stmt.setString(4, "N");
                stmt.registerOutParameter(5, Types.VARCHAR);
                stmt.registerOutParameter(6, Types.INTEGER);
                stmt.registerOutParameter(7, Types.VARCHAR);
                stmt.registerOutParameter(8, Types.INTEGER);
                stmt.registerOutParameter(9, Types.VARCHAR);
                stmt.registerOutParameter(10, Types.VARCHAR);
                stmt.execute();
                message = stmt.getString(5);
                if (message == null || message.trim().length() == 0 || msgId.equals(message)) {
                    message = msgId + "[null]";
                    String resp =
                        getMessage("FND_MESSAGE_NOT_FOUND", languageCode).replace("&APP_SHORT_NAME",
                                                                                  "FND").replace("&MESSAGE_NAME",
                                                                                                 msgId).replace("&TOKENS",
                                                                                                                "");
                    l.txn.put(msgId, resp);
                    // Store always a valid message return
                    l =lang[0];
                    for(int i =0; i < lang.length;i++){
                        l = lang[i];
                        resp =
                                getMessage("FND_MESSAGE_NOT_FOUND", l.langCode).replace("&APP_SHORT_NAME", 
                                                                                  "FND").replace("&MESSAGE_NAME",
                                                                                                 msgId).replace("&TOKENS",
                                                                                                                "");
                        l.txn.put(msgId, resp);
                     
                    }
                } else {
                    l.txn.put(msgId, message);
                }

            } catch (SQLException ex) {
                message = msgId + ' ' +ex.getMessage(); 
            } finally {
                if (stmt != null)
                    try {
                        stmt.close();
                    } catch (Exception ex) {}
                if (c != null)
                    try {
                        c.close();
                    } catch (Exception ex) {}
            }
            return message;
        }
    }

    /**
     * Classifies a user-agent header as WEBKIT, MOZILLA or IE (the default)
     */
    public static int getAgent(String useragent) {
        if (useragent.indexOf("AppleWebKit") >= 0)
            return WEBKIT;
        if (useragent.indexOf(" MSIE ") >= 0)
            return IE;
        if (useragent.indexOf(" MSIE ") >= 0)
            return IE;
        if (useragent.indexOf("Firefox") >= 0)
            return MOZILLA;
        if (useragent.indexOf("Trident") >= 0)
            return IE;
        return IE;
    }

    /**
     * Extracts the browser version from the MSIE token or the rv: token of a user-agent header
     */
    public static float getAgentVersion(String useragent) {
        int msie = useragent.indexOf("MSIE");
        if (msie > 0) {
            int end = useragent.indexOf(";", msie + 5);
            if (end > msie) {
                String version = useragent.substring(msie + 5, end - 1);
                try {
                    return Float.parseFloat(version);
                } catch (Exception e) {
                    return 1.0f;
                }
            }
        } else {
            int rv = useragent.indexOf(" rv:");
            int end = useragent.indexOf(")");
            if (rv > 0) {
                String version = useragent.substring(rv + 4, end);
                try {
                    return Float.parseFloat(version);
                } catch (Exception e) {
                    return Float.parseFloat("9.0");
                }
            }
        }
        return 1.0f;
    }

    /**
     *  Logs the request method, headers, cookies and parameters at statement level
     */
    private void logRequest(HttpServletRequest request) {
        AppsLog log = AppsLog.getAnonymousLog();
        final String module = AppsLog.getCaller();
        final boolean lProc = log.isEnabled(AppsLog.PROCEDURE);
        final boolean lStmt = log.isEnabled(AppsLog.STATEMENT);
        final boolean lUnex = log.isEnabled(AppsLog.UNEXPECTED);
        if (!lStmt)
            return;

        StringWriter sw = new StringWriter();
        sw.write("Request " + request + "\n");
        sw.write("  METHOD " + request.getMethod());
        sw.write("  HEADERS\n");
        Enumeration names = request.getHeaderNames();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            sw.write("\t" + name + ": " + request.getHeader(name) + "\n");
        }
        Cookie[] cookies = request.getCookies();
        if (cookies != null && cookies.length != 0) {
            sw.write("   COOKIES\n");
            for (Cookie cookie : cookies)
                sw.write("\t" + cookie.getName() + "=" + cookie.getValue() + "\n");
        } else
            sw.write("   NO Cookies\n");
        Map params = request.getParameterMap();
        if (params == null)
            sw.write(" No parameters");
        else {
            sw.write("  PARAMETERS\n");
            for (String name : (Set<String>) params.keySet()) {
                sw.write("\t" + name + ": ");
                String[] values = (String[]) params.get(name);
                if ("password".equals(name))
                    sw.write("********"); // never log the password
                else if (values != null && values.length == 1)
                    sw.write(values[0]);
                else if (values != null && values.length > 1) {
                    sw.write("[\n");
                    for (String value : values)
                        sw.write("\t\t'" + value + "'\n");
                    sw.write("\t   ]");
                }
                sw.write("\n");
            }
        }
        if (lStmt)
            log.write(module, sw.toString(), AppsLog.STATEMENT);
    }

    /**
     * Handles Logging at login page level, on initialization and invocation. Writes to
     * java util logging when configured, to the ServletContext log when available,
     * otherwise to the standard error
     */
    public static class LogAnyway {

        public static int PROCEDURE = 2;
        public static int STATEMENT = 1;
        public static int EXCEPTION = 4;
        public static int UNEXPECTED = 6;

        ServletContext servletContext = null;
        Logger l4j = null;
        boolean clog = false;

        public LogAnyway() {
            this(servletConfig);
        }

        public LogAnyway(ServletConfig servletConfig) {
            servletContext = servletConfig == null ? null : servletConfig.getServletContext();
            try {
                l4j = null;
            } catch (Throwable t) {
                l4j = null;
            }
            if (l4j != null && l4j.isLoggable(Level.CONFIG)) {
                clog = false;
            } else
                clog = servletContext != null;
            // Test log
            write("oracle.apps.fnd.login", "Logger created", PROCEDURE);
        }

        private void write(String module, String message, int level) {
            try {
                String text = AppsLog.nopass(message);
                if (l4j != null)
                    l4j.log(Level.CONFIG, module, text);
                else if (true && clog == true && servletContext != null)
                    servletContext.log(module + ":" + text);
                else
                    System.err.println("[" + level + "]" + module + ":" + text);
            } catch (Throwable t) {

            }
        }

        private int getLevel() {
            return STATEMENT;
        }

        private boolean isEnabled(String module, int level) {
            return true;
        }

        private void write(String module, Throwable t, int level) {
            if (l4j != null)
                l4j.log(Level.CONFIG, module, t);
            else if (true && clog == true && servletContext != null)
                servletContext.log(module, t);
            else {
                write(module, t.toString(), level);
                t.printStackTrace(System.err);
            }
        }
    }

    // Followin profiles will be cached while log-in is active and refreshed
    // by a schedule process
    private static final String profileList[] =
    {
        "UMX_REGISTER_HERE_REG_SRV",
        "FND_LOGIN_HIDE",
        "FND_LOGIN_USE_TERMS",
        "FND_LOGIN_LEGAL_NOTICE",
        "FND_LOGIN_ABOUT",
        "FND_LOGIN_PRIVACY",
        "APPS_SECURITY_CONFIG_MAINTENANCE_MODE",
        "APPS_LOCAL_LOGIN_URL"
    };
    // These profiles may have url links
    private static final String linkProfiles[] = new String[] {
           "FND_SSO_TERMS_OF_USE","FND_LOGIN_USE_TERMS",
           "FND_SSO_LEGAL_NOTICE","FND_LOGIN_LEGAL_NOTICE", 
           "FND_SSO_ABOUT_PRODUCT","FND_LOGIN_ABOUT", 
           "FND_SSO_PRIVACY_STMT","FND_LOGIN_PRIVACY" };
        
  
    
    private static final int linksStartAt = 2 ;
    private String jsStartup(HttpServletRequest request, HttpServletResponse response) {
        
        final AppsLog log = AppsLog.getAnonymousLog();
        final String module = AppsLog.getCaller();
        final boolean lProc = log.isEnabled(AppsLog.PROCEDURE);
        final boolean lStmt = log.isEnabled(AppsLog.STATEMENT);
        final boolean lUnex = log.isEnabled(AppsLog.UNEXPECTED);

        String requestUrl = request.getParameter("requestUrl");
        String cancelUrl = request.getParameter("cancelUrl");
        
        try {
            // Reject request and cancel URLs that are not considered secure
            
            if(requestUrl != null && requestUrl.length()> 0 &&
               !HTMLUtil.isSecureURL(requestUrl)) {
                errCode = "FND_SSO_PHISH_ERROR";
                requestUrl = null;
            }

            if(cancelUrl != null && cancelUrl.length() > 0 &&
               !HTMLUtil.isSecureURL(cancelUrl)) {
                errCode ="FND_SSO_PHISH_ERROR";
                cancelUrl = null;
            }
        } catch(Throwable t){
            requestUrl= cancelUrl = null;
        }
        
        // Load profile info and links
        
       Map<String,String> profiles = getProfiles(profileList);
        
        // Build a map with keys/values
    
        Vector<String> removedMessages = new  Vector<String>();
        Vector<String> hideElements = new  Vector<String>();
        
        String hide = profiles.get("FND_LOGIN_HIDE");
        if( hide != null && hide != NULL && hide.trim().length() > 0){
            String values[] = hide.split(",");
            for(String s : values) {
                String h =s.trim();   // Force to trim values
                if(h.startsWith("#")) removedMessages.add(h.substring(1));
                else hideElements.add(h.toUpperCase());
            }
            
        }

        StringBuffer links = new StringBuffer("{");
        for(int l =0;l < linkProfiles.length; l+=2) {
            if(profiles.get(linkProfiles[l+1]) !=NULL){
                links.append(linkProfiles[l])
                    .append(':').append('"')
                    .append(jsEncode(profiles.get(linkProfiles[l+1])))
                    .append('"')
                    .append(",");
            }
        }
        links.append("}");
   
        StringBuffer bsu = new StringBuffer();
        bsu.append("{\n");
        bsu.append("  currentUser:'").append(jsEncode(currentUsername)).append("',\n");
        bsu.append("  currentLang:'").append(langCode).append("',\n");
        bsu.append("  hasSession:").append(hasSession).append(",\n");
        bsu.append("  requestUrl:'").append(jsEncode(requestUrl)).append("',\n");
        bsu.append("  cancelUrl:'").append(jsEncode(cancelUrl)).append("',\n");
        bsu.append("  browserClass:'").append(browserClass).append("',\n");
        bsu.append("  supportedBrowser:").append (browserNotSupported ? "false" :"true").append(",\n");
        bsu.append("  lockLanguage:").append(hasSession).append(",\n");
        bsu.append("  lockADA:").append(hasSession).append(",\n");
        bsu.append("  translations:").append(getTranslations()).append(",\n");
        bsu.append("  logLevel:").append(log.getLevel()).append(",\n");
        bsu.append("  links:").append(links.toString()).append(",\n");
        bsu.append("  hide: { ").append("\n");
        
        bsu.append("        id:[");
        for(int i =0; i < removedMessages.size();i++){
            bsu.append(i == 0 ? ' ' :',').append('"')
                .append(jsEncode(removedMessages.elementAt(i)))
                .append('"');            
        }
        
        bsu.append("],\n        message:[");
        for(int i =0; i < hideElements.size();i++){
            bsu.append(i == 0 ? ' ' :',').append('"')
                .append(jsEncode(hideElements.elementAt(i)))
                .append('"');            
        }
        
        bsu.append(']').append("\n");
        bsu.append("\n   }\n");
        bsu.append("}");
        
     
        if (lStmt)
            log.write(module, "jstartup:\n" + bsu.toString(), AppsLog.STATEMENT);
        return bsu.toString();
    }

    private String ShowError(String detail)
    {
        StringBuffer html = new StringBuffer("<html><head><title>Error</title>");
        html.append("<script type=\"text/javascript\" >\n");
        html.append("function d(){ document.getElementById('detail').style.display='block'; } ") ;   
        html.append("</script>\n");
        html.append("</head><body>");
        html.append("<h3>Internal Error</h3> <a onclick='d()'>Show Details</a> <pre id=detail style='display:none'><code>\n");
        html.append(detail);
        html.append("</code></pre>");
        html.append("</body></html>");
        return html.toString();
    }
    
    /**
     *  Checks the connection is open and runs a single row query on it
     *  @return true if exactly one row was returned
     */
    private static boolean connectionSanityTest(LogAnyway anyway,Connection c)throws SQLException{
        final boolean lStmt = true;
        
        if(lStmt) anyway.write(module + ".sanityTest","Sanity test",LogAnyway.STATEMENT);
        if (c == null) {
            if(lStmt) anyway.write(module + ".sanityTest","!!!!Null Connection",LogAnyway.STATEMENT);
            throw new NullPointerException("Null Connection");
        }
        boolean invalid = false;
        
        try{
            if(c.isClosed()){
                if(lStmt) anyway.write(module + ".sanityTest","!!!!Null Connection",LogAnyway.STATEMENT); 
                invalid = true ; 
            }
        }catch(SQLException e){
            if(lStmt) anyway.write(module + ".sanityTest","while validating connection:"+e,LogAnyway.STATEMENT);
            if(lStmt) anyway.write(module + ".sanityTest",e ,LogAnyway.STATEMENT); 
            throw e; 
        }
        
        
        if(invalid) { 
            throw new SQLException("Connection is closed");
        }
        
        if(lStmt) anyway.write(module + ".sanityTest","Connection : " + c,LogAnyway.STATEMENT);
        PreparedStatement ps = null ;
        ResultSet rs = null;
        
        // Query database identity values to log them
        String query = "select DB_UNIQUE_NAME,user,userenv('LANG') "  +
                       ",sys_context('USERENV','INSTANCE_NAME')"  +
                       ", to_char(sysdate,'DD-MON-YYYY HH24:MI:SS') "  + 
                       "from v$database";
                       
                  
        try{
            ps = c.prepareStatement(query);
            rs= ps.executeQuery();
            int rows= 0;
            while(rs.next()){
                rows++;
                if(lStmt) anyway.write(module + ".sanityTest","DB_UNIQUE_NAME=" + rs.getString(1),LogAnyway.STATEMENT);
                if(lStmt) anyway.write(module + ".sanityTest","USER=" + rs.getString(2),LogAnyway.STATEMENT);
                if(lStmt) anyway.write(module + ".sanityTest","LANG=" + rs.getString(3),LogAnyway.STATEMENT);
                if(lStmt) anyway.write(module + ".sanityTest","INSTANCE=" + rs.getString(4),LogAnyway.STATEMENT);
                if(lStmt) anyway.write(module + ".sanityTest","SYSADTE=" + rs.getString(5),LogAnyway.STATEMENT);
            }
            if(rows == 0){
                if(lStmt) anyway.write(module + ".sanityTest"," No rows : Failed to run '"+ query + "' ",LogAnyway.STATEMENT);
                return false;
            }else if(rows> 1) {
                if(lStmt) anyway.write(module + ".sanityTest"," Too many rows ("+ rows+") returned by '"+ query + "' ",LogAnyway.STATEMENT);
                return false;
            }else {
                return true;
            }
        }catch(SQLException e){
            if(lStmt) anyway.write(module + ".sanityTest","while running a select statement :"+e,LogAnyway.STATEMENT);
            if(lStmt) anyway.write(module + ".sanityTest",e ,LogAnyway.STATEMENT);
            throw e;
        }finally{
            try{ rs.close();}catch(Throwable t){}
            try{ ps.close();}catch(Throwable t){}
        }
        
    }
    
    // Cached profile values, refreshed by the scheduled task
    static Map<String, String> cachedProfile = Collections.synchronizedMap(new HashMap<String, String>());

    static final String NULL = "**NULL**";
    
    /**
     *  Profile holding the local login URL
     */
    private static final String defaultProfileName = "APPS_LOCAL_LOGIN_URL" ;   
    private final static String NOTSET = "NOTSET"; // Will never be returned to client
    protected Map<String,String> getProfiles(String[] codes) {
        final AppsLog log = AppsLog.getAnonymousLog();
        final String module = AppsLog.getCaller();
        final boolean lProc = log.isEnabled(AppsLog.PROCEDURE);
        final boolean lStmt = log.isEnabled(AppsLog.STATEMENT);
        final boolean lUnex = log.isEnabled(AppsLog.UNEXPECTED);

        if (lStmt)
            log.write(module, "getProfiles:", AppsLog.STATEMENT);
        
        Vector<String> pnames = new   Vector<String>();
        for (String id : codes) {
            if (lStmt)
                log.write(module,
                          "getProfiles: checking " + id, AppsLog.STATEMENT);
            if (!cachedProfile.containsKey(id)) {
                pnames.add(id);
                if (lStmt)
                    log.write(module,
                              "getProfiles: not cached " + id, AppsLog.STATEMENT);
            } else {
                if (lStmt)
                    log.write(module,
                              "getProfiles:  cached " + id, AppsLog.STATEMENT);
            }
        }
     
        if(!pnames.isEmpty()) {
            if (lStmt)
                log.write(module,
                          "getProfiles: missed=" + pnames, AppsLog.STATEMENT);            
        }

        synchronized (cachedProfile) {
            Vector<String> cleft = new Vector<String>();
            for (String id : codes) {
                if (!cachedProfile.containsKey(id))
                     cleft.add(id);
            }
            if(!cleft.isEmpty())
                loadProfiles(cleft);
               
        }
        
        for (String id : codes)  
            if (lStmt)
                log.write(module,
                          "getProfiles: final :" + id+"=" + cachedProfile.get(id), AppsLog.STATEMENT);
        return cachedProfile;
    }

    /**
     * Critical section to load profiles into cache
     */
    static protected synchronized void loadProfiles(Vector<String> pnames) {
        Connection cp = null; // Apps Context profile
        WebAppsContext ctx = null;

        CallableStatement call = null;
        Vector<String> inCache = new Vector<String>();

        // Read through the profile store first, fall back to FND_PROFILES.VALUE on any failure

        try {
            cp = getConnection();
            ctx = new WebAppsContext(cp);
   
            // Look up getProfile by reflection
            ProfileStore ps = ctx.getProfileStore();

            Method m = null;
            for(java.lang.reflect.Method p: ps.getClass().getMethods()){
                if(m == null && "getProfile".equals(p.getName()) ){
                    m = p;        
                }
            }
            
            // Fall back to the declared methods
            for(java.lang.reflect.Method p: ps.getClass().getDeclaredMethods()){
                if(m == null && "getProfile".equals(p.getName()) ){
                    m = p;        
                }
            }

            
            m.setAccessible(true) ;
           
            for (String p : pnames) {
              
                String value = (String)m.invoke(ps,p);
                
                if (value == null || p.equals(value))
                    value = NULL;
                cachedProfile.put(p, value);
                inCache.add(p);
            }
            
          
            
        } catch (Throwable t) {
            
            try {
                if(cp == null) cp = getConnection();
                call = cp.prepareCall("BEGIN :1 := FND_PROFILES.VALUE(:2); END; ");
                for (String pname : pnames) {
                    call.registerOutParameter(1, Types.VARCHAR, 400);
                    call.setString(2, pname);
                    call.execute();
                    String value = call.getString(1);
                    if (value == null || pname.equals(value))
                        value = NULL;
                    cachedProfile.put(pname, value);
                    inCache.add(pname);
                }
            } catch (Throwable t2) {
                t.printStackTrace(System.err);
            } finally {
                try {
                    call.close();
                } catch (Throwable t2) {}
                try {
                    cp.close();
                } catch (Throwable t2) {}
            }
        } finally {
            try {
                ctx.freeWebAppsContext();
            } catch (Throwable t) {}
            try {
                cp.close();
            } catch (Throwable t) {}
        }

        // Any still unchanged takes a null
        for(String s : pnames) {
            if(inCache.contains(s)) continue;
            cachedProfile.put(s,NULL);
            inCache.add(s);
        }
    }

    /**
     *  Returns the local login URL profile value when it is set and its domain matches
     *  the one of APPS_SERVLET_AGENT, otherwise null
     */
    private String getDefaultLogin() {
        final AppsLog log = AppsLog.getAnonymousLog();
        final String module = AppsLog.getCaller();
        final boolean lProc = log.isEnabled(AppsLog.PROCEDURE);
        final boolean lStmt = log.isEnabled(AppsLog.STATEMENT);
        final boolean lUnex = log.isEnabled(AppsLog.UNEXPECTED);
        
        if (lStmt)
            log.write(module, "getDefaultLogin", AppsLog.STATEMENT);
 
        String defparams[] = new String[]{defaultProfileName,"APPS_SERVLET_AGENT"};
       
        // Force All parameters to be loaded 
        Map<String,String> profiles = getProfiles(defparams);
      
        if(!profiles.containsKey(defaultProfileName)) {
             if(lStmt) log.write(module
             , defaultProfileName+" was not cached", AppsLog.STATEMENT);
             profiles.put(defaultProfileName,NOTSET);
        }
        String url =profiles.get(defaultProfileName) ;
        if (lStmt)
            log.write(module, "getDefaultLogin: url " + url, AppsLog.STATEMENT);
        if(url == NOTSET) {
            if (lStmt)
                log.write(module, "getDefaultLogin: not set ", AppsLog.STATEMENT);
            return null;
        }
        try {
            URL lu = new URL(url);
            String agentURL =(String) profiles.get("APPS_SERVLET_AGENT"); 
            URL appsURL = new URL(agentURL);
            String dls = domainOf(lu);
            String das = domainOf(appsURL);
            if(!dls.equals(das) ) {
                if (lStmt)
                    log.write(module, "getDefaultLogin invalid domain '"+dls+"' should be " + das, AppsLog.STATEMENT);
                return null;
            }
            if (lStmt)
                log.write(module, "getDefaultLogin return url", AppsLog.STATEMENT);
            return url;
        } catch (MalformedURLException m) {
            if (lStmt)
                log.write(module, "getDefaultLogin: invalid URL ", AppsLog.STATEMENT);
            profiles.put(defaultProfileName,NOTSET);
            return null;
        }
    }
    
    
    /**
     *  Return domain component of the host: the host name from its first '.' on,
     *  e.g. ".example.com" for "www.example.com", or the whole host if it has fewer than two dots
     **/
    private static String domainOf(URL u) {
        String h = u.getHost();
        if(h== null || h.trim().length() == 0 ) return "";
        int d=h.indexOf('.');
        return d < 0 || h.indexOf('.', d + 1) < 0 ? h : h.substring(d) ;
    }

    /**
    * Filters out a string to return only [a-zA-Z] characters
    *  to prevent script inject method return a null for a null
    * param
    **/
    public String onlyChars(String code){
        if(code == null) return null;
        return code.replaceAll("[^A-Za-z]", "");
    }

    /**
    * This method upper cases the string and returns only chars [A-Z0-9_-]
    *  for JSON client responses and web services, to prevent script
    *  inject method return a null for a null
    *  param
    **/
    public static String sanitizeErrCode(String code){
      if(code == null) return null;
      return code.toUpperCase().replaceAll("[^A-Z0-9_-]", "");
    }
    
    /**
     *  Validate a username doesn't contain xml/js dangerous chars
     *  return false on invalid values
     */
    public boolean isValidUsername(String s){

        if(s ==null || "".equals(s.trim()))
            return false;

         if(s.matches(".*[\\/\"\\(\\)\\*\\+\\,\\;\\<\\>\\~\\:].*"))
            return false;
         return true;
    }
    
}
