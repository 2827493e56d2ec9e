package oracle.apps.fnd.services.rest;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.RunFunction;

public class RestContext {

    public static final String RCS_ID="$Header: RestContext.java 120.0.12020000.10 2019/04/02 13:43:59 jsmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.RestContext");

    private static final String REQUEST = "REQUEST";
    private static final String RESPONSE = "RESPONSE";
    private static final String APPS_CONTEXT = "APPS_CONTEXT";
    private static final String OBJECTS = "OBJECTS";
    
    /**
     * Each thread lazily gets its own HashMap, so no locking is needed. The context entries,
     * string attributes and per-category maps all share this one key space. A putAttribute or
     * putObject under "REQUEST", "RESPONSE" or "APPS_CONTEXT", or under a category name, replaces
     * what was stored there.
     */
    private static ThreadLocal<Map<String,Object>> threadLocal=
       new ThreadLocal<Map<String,Object>>() {
           protected Map<String,Object> initialValue() {
               return new HashMap<String,Object>();
           }
       };

    /**
     * Store the request, response and apps context for the current thread.
     *
     * Its handler will clean up.
     *
     * @param request the HTTP request
     */
    protected static void addContext(HttpServletRequest request, 
            HttpServletResponse response, WebAppsContext wctx) {
        // Calling this again on the same thread overwrites these three entries but keeps any
        // attributes or objects already stored.
        Map<String,Object> l = threadLocal.get();
        l.put(REQUEST, request);
        l.put(RESPONSE, response);
        l.put(APPS_CONTEXT, wctx);
    }

    /**
     * Remove the context from ThreadLocal variable.
     * This avoid memory leaks.
     */
    protected static void clearContext() {
        // Drops the whole map, including attributes, category maps and the cached
        // FunctionSecurity. The next get() starts a fresh empty map, so checkState fails until
        // addContext runs again. Pooled threads would otherwise carry one request's state into the
        // next.
        threadLocal.remove();
    }

    /**
     * These getters do not call checkState; on a thread without addContext they return null.
     */
    public static HttpServletRequest getRequest() {
        return (HttpServletRequest) threadLocal.get().get(REQUEST);
    }

    public static HttpServletResponse getResponse() {
        return (HttpServletResponse) threadLocal.get().get(RESPONSE);
    }

    public static WebAppsContext getWebAppsContext() {
        return (WebAppsContext) threadLocal.get().get(APPS_CONTEXT);
    }

    /**
     * Store an arbitrary object
     *
     * @param category the caller
     * @param key a string that discriminates within the category
     * @param o object to be stored
     * @return the old value if there were one
     */
    @SuppressWarnings("unchecked")
    public static <T> T putObject(String category, String key, T o) {
        Object donnes = threadLocal.get().get(category);
        Map<String,T> soardata = (Map<String,T>) donnes;
        // The category map is created on first use. Hashtable rejects null keys and values, so
        // storing a null object throws NullPointerException.
        if (soardata == null) {
            soardata = new Hashtable<String,T>();
            threadLocal.get().put(category, soardata);
        }
        return soardata.put(key, o);
    }

    /**
     * Retrieve an object
     *
     * @param category the caller
     * @param key the discriminant within that category
     * @return the stored object
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String category, String key) {
        Object omap = threadLocal.get().get(category);
        if (omap == null) {
            // A missing category and a missing key both yield null.
            return (T) null;
        }
        Map<String,T> map = (Map<String,T>) omap;
        return map.get(key);
    }

    public static RunFunction getRunFunction() {
        getRequest();
        Object in = getRequest().getAttribute("_run_function");
        // Checking presence and type first gives a message naming the actual class instead of a
        // bare ClassCastException.
        if (in == null) {
            throw new RuntimeException("_run_function is NULL");
        }
        if (! (in instanceof RunFunction)) {
            throw new RuntimeException("_run_function is not a RunFunction " + in.getClass().getName() + "\n" + in.toString());
        }
        return (RunFunction) getRequest().getAttribute("_run_function");
    }

    public static Function getFunction() {
        getRequest();
        getRequest().getAttribute("_fnd_function");
        return (Function)getRequest().getAttribute("_fnd_function");
    }

    /**
     * Get a string attribute
     * 
     * @return the attribute else null
     */
    public static String getAttribute(String name) {
        // Throws ClassCastException if the name holds a non-String entry, such as a category map.
        Object o = threadLocal.get().get(name);
        if (o == null) {
            return null;
        } else {
            return (String) o;
        }
    }

    /**
     * Store an attribute
     * 
     * @param name the name of the attribute
     * @param value the value of the attribute
     */
    public static void putAttribute(String name, String value) {
        threadLocal.get().put(name, value);
    }

    public static void clearAttribute(String name) {
        threadLocal.get().remove(name);
    }

    /**
     * Shared by all threads for the life of the class. Only non-null results are stored, so a
     * query that found no row or failed is run again on the next call.
     */
    private static final ConcurrentHashMap<String,String> VALUES = 
        new ConcurrentHashMap<String,String>();

    private static final String COOKIE_DOMAIN_SQL =
        "select SESSION_COOKIE_DOMAIN from ICX_PARAMETERS";
    private static final String SESSION_COOKIE_DOMAIN =
        "SESSION_COOKIE_DOMAIN";

    private static final String COOKIE_NAME_SQL =
        "select FND_SESSION_MANAGEMENT.getsessioncookiename from dual";
    private static final String COOKIE_NAME = "COOKIE_NAME";

    private static final String RELEASE_NAME_SQL =
        "select release_name from fnd_product_groups";
    private static final String RELEASE_NAME = "RELEASE_NAME";

    private static final String GUEST_USERNAME_SQL =
        "select USER_NAME from fnd_user where USER_ID=6";
    private static final String GUEST_USER_NAME = "GUEST_NAME";
    
    private static final String PROTOCOL_SQL =
        "select FND_WEB_CONFIG.PROTOCOL from dual";
    private static final String PROTOCOL = "PROTOCOL";


    // Reads a value once from the database and caches it for all threads
    private static String getValue(
            WebAppsContext wctx, String property, String sql) {
        String donne = VALUES.get(property);
        if (donne == null) {
            donne = null;
            PreparedStatement ps = null;
            try {
                ps = wctx.getJDBCConnection().prepareStatement(sql);
                ResultSet rs = ps.executeQuery();
                // With several rows, the first column of the last row wins.
                while (rs.next()) {
                    donne = rs.getString(1);
                }
            } catch (SQLException e) {
                // A SQL failure is treated as "no value" and is therefore not cached.
                donne = null;
            } finally {
                if (null != ps) {
                    try {
                        // Closing the statement also closes its result set under JDBC; close
                        // failures are ignored.
                        ps.close();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
            if (donne != null) {
                // If another thread cached the property first, its value is returned, so every
                // caller sees one value.
                String una =
                    VALUES.putIfAbsent(property, donne);
                if (una != null) {
                    donne = una;
                }
            }
        }
        return donne;
    }

    private static boolean checkState() {
        // The test is only that the thread's map holds some entry; a prior putAttribute or
        // putObject also satisfies it.
        if (threadLocal.get().isEmpty()) {
            throw new IllegalStateException("You must call #addContext(HttpServletRequest, HttpServletResponse,WebAppsContext)"
                                    + " before calling this method");
        }
        return true;
    }

    /**
     * Return the release name as it is in the database.
     *
     * @return  the release name (e.g., "R12").
     */
    public static String getReleaseName() {
        checkState();
        return getValue(getWebAppsContext(),RELEASE_NAME,RELEASE_NAME_SQL);
    }

    /**
     * Return the name of the ICX cookie
     *
     * @return  the name of the ICX cookie.
     */
    public static String getICXCookieName() {
        checkState();
        return getValue(getWebAppsContext(),COOKIE_NAME,COOKIE_NAME_SQL);
    }

    /**
     *  Return the user name for the guest.
     *
     * @return  the user name of the guest.
     */
    public static String getGuestUserName() {
        checkState();
        return getValue(getWebAppsContext(),GUEST_USER_NAME,GUEST_USERNAME_SQL);
    }
    
    /**
     *  Return the protocol type (HTTP or HTTPS).
     *
     * @return  the protocol.
     */
    public static String getProtocol() {
        checkState();
        return getValue(getWebAppsContext(),PROTOCOL,PROTOCOL_SQL);
    }

    /**
     * This static flag indicates that the value of the cookie domain is correctly read from the DB
     */
    private static volatile boolean COOKIE_DOMAIN_DEFINED_IN_DB = true;
    /**
     * Return the fully qualified domain name that is to be used for
     * the session cookie. For example, "myhost.example.com".
     *
     * If a domain has been specified in the DB it will be used,
     * otherwise the domain is obtained from the agent.
     *
     * @return The fully qualified domain name
     */
    public static String getCookieDomainName() {
        checkState();
        WebAppsContext wctx = getWebAppsContext();
        String cookieDomain = null;
        String dbDomain = null;

        // The flag is static. After one null from the database, whether no row or an SQL error,
        // every later call in this JVM uses the agent and never queries the table again.
        if( COOKIE_DOMAIN_DEFINED_IN_DB ) {
            // Check if a domain has been explicitly defined in the DB if one could not be obtained
            // from a previous request
            dbDomain = getValue(wctx,SESSION_COOKIE_DOMAIN,COOKIE_DOMAIN_SQL);
            if( dbDomain != null  ) {
                return dbDomain;
            } else {
                // This means that there is no defined domain in the db, in which case
                // set the static flag to false (all subsequent requests will directly fall into
                // the next block)
                COOKIE_DOMAIN_DEFINED_IN_DB = false;
            }
        }
        cookieDomain = wctx.getCookieDomainFromAgent();
        return cookieDomain;

    }


    public static String getICXCookiValue() {
        checkState();
        WebAppsContext wctx = getWebAppsContext();
        String l = wctx.getSessionCookieValue();
        // The cheap cookie checks run first; the guest-name lookup, which may hit the database,
        // runs only for a cookie that looks set.
        if (l == null || "".equals(l.trim()) || "-1".equals(l)
                || getGuestUserName().equalsIgnoreCase(wctx.getUserName())) {
            return null;
        } else {
            return l;
        }
    }

    /**
     * Validate the session from the ICX cookie
     * @return the user name if the session is valid, else null
     */
    public static String validateSession() {
        checkState();
        WebAppsContext wctx = getWebAppsContext();
        // When the cookie is absent, a null value is passed on to validateSession.
        if(wctx.validateSession(getCookieValue(getICXCookieName()))) {
            return wctx.getUserName();
        }
        return null;
    }

    /**
     * @param  name name of cookie
     * @return cookie value if not null
     */
    private static String getCookieValue(String name) {
        checkState();
        Cookie as = getCookie(name);
        if (as != null) {
            return as.getValue();
        }
        return null;
    }

    /**
     * Return the whole cookie data
     * 
     * @param strName
     * @return null if no cookie has been set
     */
    public static Cookie getCookie(String strName) {
        checkState();
        // getCookies returns null when the request carries no cookies. With duplicate names the
        // first match wins.
        Cookie ar[] = getRequest().getCookies();
        if (ar != null) {
            for (int i = 0; i < ar.length; ++i) {
                if (strName.equals(ar[i].getName())) {
                    return ar[i];
                }
            }
        }
        return null;
    }

    /**
     * Get the mime type of the body line type
     * @return the mimetype of the request
     */
    static String getRequestContentType() {
        checkState();
        String ret = getAttribute("request.content-type");
        // The parsed result is cached as a thread attribute. An absent header is stored as "" so
        // later calls skip parsing, and "" is returned as null.
        if (ret == null) {
            String ct = getRequest().getContentType();
            if (ct == null) {
                ret = ""; // if null, store empty attribute
            } else {
                // Example: "multipart/form-data; boundary=abc" returns "multipart/form-data" and
                // stores "abc" under "request.content-type.boundary". Parameter names keep the
                // case sent.
                String ar[] = ct.split(";");
                ret = ar[0];
                // parse the rest of the value
                for (int i = 1; i < ar.length; ++i) {
                    String qw[] = ar[i].split("=", 2);
                    putAttribute(
                            "request.content-type." + qw[0].trim(), 
                            qw[1].trim());
                }
            }
            putAttribute("request.content-type", ret);
        }
        if (ret != null && ret.length() == 0)
            return null;
        return ret;
    }

    static String getRequestContentTypeAttribute(String name) {
        // Forces parsing so the parameter attributes exist before they are read.
        getRequestContentType(); // initialize
        return getAttribute("request.content-type."+name);
    }
    
    //
    // TEMPORARY FILES
    //
    private static String tmp_path = " ";
    
    /**
     * Return a temporary File. Please use this method
     * instead of direct creation if you need a temporary file.
     */
    static File getTemporaryFile() throws IOException {
        if (" ".equals(tmp_path)) {
            synchronized(tmp_path) {
                if (" ".equals(tmp_path)) { // will happen for the first thread only
                    try {
                        /* 
                         * Use the first non-null of the APPLRGF system
                         * property or java temp path. If the string does not
                         * end with a /, add one at its end.
                         */
                        String pname = System.getProperty("APPLRGF");
                        if (pname == null) {
                            pname = System.getProperty("java.io.tmpdir");
                        }
                        if (! pname.endsWith("/")) {
                            pname = pname+"/";
                        }
                        // tmp_path is set before the probe below, so once this block has run,
                        // later calls skip it even if the probe threw.
                        tmp_path = pname;
                        File dir = new File(tmp_path);
                        /*
                         * Create a heart-beat file in the java tmp directory,
                         * then delete it. If the file cannot be created, an
                         * exception is thrown.
                         */
                        File heartbeat = File.createTempFile("rest", ".dat");
                        heartbeat.delete();
                        // The success of the delete is not checked.
                    } catch (Exception e) {
                        throw new RestServiceException(
                                "failed to create temp file in UPLOAD_DIR directory",
                                e);
                    }
                }
            }
        }
        try {
            // Each call creates a new empty file with a unique name; the caller is responsible for
            // deleting it.
            return File.createTempFile("rest", ".dat", new File(tmp_path));
        } catch (Exception e) {
            throw new RestServiceException(
                    "failed to create temporary file '"+tmp_path+"'",
                    e);
        }
    }

    /**
     * Remove an object
     *
     * @param category the caller
     * @param key the discriminant within that category
     */
    public static void clearObject(String category, String key) {
        Object donnes = threadLocal.get().get(category);
        // No-op when the category is absent; the category map stays even when emptied.
        if (donnes != null) {
            @SuppressWarnings("unchecked")
            Map<String,Object> soardata = (Map<String,Object>) donnes;
            soardata.remove(key);
        }
    }

    //
    //
    // SECURITY
    //
    //
    public static FunctionSecurity getFunctionSecurity() {
        // Created once per thread context from the apps context and reused until clearContext, so
        // addContext must precede the first call.
        Object o = threadLocal.get().get("functionSecurity");
        if (o == null) {
            o = new FunctionSecurity(getWebAppsContext());
            threadLocal.get().put("functionSecurity", o);
        }
        return (FunctionSecurity) o;
    }

    //
    //
    // DIAGNOSTICS
    //
    //
    /**
     * Get the connection from the thread stored the apps context
     *
     * @return the JDBC connection
     */
    public static Connection getConnection() {
        return getWebAppsContext().getJDBCConnection();
    }

    /**
     * Log a piece of information for diagnostic purposes.
     *
     * @param o the objects to be stored for diagnostics. The following
     * object types are supported: <UL>
     * <LI>String: this will be sent as is to the log
     * <LI>Throwable: its stack trace will be logged.
     * </UL>
     */
    public static void diagnostic(Object... o) {
        @SuppressWarnings("unchecked")
        Vector<Object> lines = (Vector<Object>) RestContext.getObject("log", "diagnostic");
        if (lines == null) {
            lines = new Vector<Object>();
            RestContext.putObject("log", "diagnostic", lines);
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; o != null && i < o.length; ++i) {
            if (o[i] == null) {
                sb.append(" null ");
            } else if (o[i] instanceof Throwable) {
                Throwable thr = (Throwable) o[i];
                StringWriter sw = new StringWriter();
                thr.printStackTrace(new PrintWriter(sw));
                sb.append("\n").append(sw.toString()).append("\n");
            } else if (o[i] instanceof String) {
                // A String consumes the following argument as its value. For example,
                // diagnostic("user", "bob") appends " user:bob", and diagnostic("done") appends "
                // done".
                sb.append(' ').append(o[i++]);
                if (i < o.length) {
                    sb.append(':').append(o[i++]);
                }
            } else {
                sb.append(' ').append(o[i]);
            }
        }
        // Each call adds exactly one entry, even when o is null or empty.
        lines.add(new Data.Flat(sb.toString()));
    }

    /**
     * Get the log stored for diagnostic purposes converted to Flat data.
     *
     * @param category the category of the object that have called
     * diagnostic.
     * @param key the discriminant within that category
     * @return the log data, if any
     */
    @SuppressWarnings("unchecked")
    public static Data getLog(String category, String key) {
        Object o = RestContext.getObject(category, key);
        if (o == null) {
            return null;
        }
        Data.Array ret = null;
        // Only List values are converted; any other stored type yields null.
        if (o instanceof List) {
            ret = new Data.Array((List<Data>) o);
        }
        return ret;
    }
    
    
    //
    //
    // AUTHENTICATION
    //
    //
    public static final String GetAuthPreferences = 
            "select fnd_preference.get(?,'FND_REST','AUTHENTICATION_PREFERENCE')," + 
            "fnd_preference.get('#INTERNAL','FND_REST','AUTHENTICATION_PREFERENCE') from dual";
    
    /**
     * Get the prefered authentication mechansim from user or system preference
     * 
     * Navigates the preferences chain from the hightest user preference to the
     * lowest system preference. This allows to differentiate users' preferences
     * from the global systems settings.
     * 
     * @param wctx the Apps context where the JDBC must be got
     * @param user the full user name (fnd_user)
     * @return the authentication mechanism can be null if neither the user
     *         nor the system has any preference declared
     */
    public static String preferedAuthentication(
            WebAppsContext wctx, String user) {
        AppsLog logs = wctx.getAppsLog();
        final String M = "oracle.apps.fnd.services.rest.RestContext.preferedAuthentication";
        // Levels are checked once so disabled levels skip building log strings.
        boolean logStm=logs.isEnabled(M,AppsLog.STATEMENT);
        boolean logProc=logs.isEnabled(M,AppsLog.PROCEDURE);
        boolean logExc=logs.isEnabled(M,AppsLog.EXCEPTION);
        if (logProc) { logs.write(M, "BEGIN", AppsLog.PROCEDURE); }
        if (logStm) { logs.write(M, "User="+user, AppsLog.STATEMENT); }
        String ret = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = wctx.getJDBCConnection().prepareStatement(GetAuthPreferences);
            ps.setString(1, user);
            rs = ps.executeQuery();
            if (rs.next()) {
                // User preference
                ret = rs.getString(1);
                if (logStm) {
                    logs.write(M, "User preference='"+ret+"'", AppsLog.STATEMENT);
                }
                // wasNull refers to the column just read, so it must follow getString(1) and,
                // later, getString(2).
                if (rs.wasNull()) {
                    // Server preference
                    ret = rs.getString(2);
                    if (logStm) {
                        logs.write(M, "Fallback to Server preference='"+ret+"'", AppsLog.STATEMENT);
                    }
                    if (rs.wasNull()) {
                        ret = null;
                        if (logStm) {
                            logs.write(M, "Not set att all: preference='"+ret+"'", AppsLog.STATEMENT);
                        }
                    }
                }
                // A select from dual must give exactly one row; zero or several rows go to the
                // catch and yield null.
                if (rs.next()) {
                    throw new SQLException("Too many lines returned from select from dual");
                }
            } else {
                throw new SQLException("Expected one line from select from dual");
            }
        } catch (SQLException e) {
            if (logProc) {
                logs.write(M, "Exception:"+e.getMessage(), AppsLog.PROCEDURE);
            }
            if (logExc) {
                logs.write(M, e, AppsLog.EXCEPTION);
            }
            ret = null;
            if (logStm) {
                logs.write(M, "Will not use any preference at all", AppsLog.PROCEDURE);
            }
        } finally {
            // Catching Throwable also covers rs or ps still being null when prepareStatement or
            // executeQuery threw.
            try { rs.close(); } catch(Throwable thr) {}
            try { ps.close(); } catch(Throwable thr) {}
            // The apps context connection is released after every call, on success and on failure.
            try { wctx.releaseJDBCConnection(); } catch(Throwable thr) {}
        }
        if (logProc) {
            logs.write(M, "END '" + ret + "'", AppsLog.PROCEDURE);
        }
        return ret;
    }
}
