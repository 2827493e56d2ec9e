/*
 * Shared static helpers for the single sign-on pages. They bind a WebAppsContext to the current
 * thread, take JDBC connections from it, read profile options, and look up FND_USER rows by name,
 * id or GUID. Most lookups follow one pattern: note whether a context was already bound, call
 * getAppsContext (which creates one if none is bound), do the work, and in finally release the
 * context only if this call created it, so a caller's own context survives. A static initializer
 * reads the JVM version and this class's revision tag. These set the java, release11i, release12,
 * branch12 and rup flags, which split and forwardOrRedirect consult. Reflection helpers reach
 * framework classes and members that may not be on the classpath.
 */
package oracle.apps.fnd.sso;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Guest;
import oracle.apps.fnd.common.LangInfo;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.i18n.util.SSOMapper;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Holds only static members. Results such as the database id, the base language and the framework
 * version are cached in static fields that all threads share.
 */
public class Utils
{

    /**
     * getTag parses the third space-separated word of this string in the static initializer to
     * derive the release flags, so its word layout must be kept.
     */
    public static final String RCS_ID = "$Header: Utils.java 120.33.12020000.6 2016/02/04 20:16:34 devuser ship $";
    /**
     * Evaluated when the class loads; it registers RCS_ID with VersionInfo under this package
     * name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");


    /**
     * Cached database id. It stays null until getDbId succeeds, and nothing in this class resets
     * it afterwards.
     */
    private static String db_id = null;
    private static int MAX_SIZE = 5;
    private static int SLEEP_TIME = 30000;
    /**
     * These fields hold the last values computed by the agent and server getters. Each call
     * overwrites them; the getters never read them back as a cache.
     */
    private static String fwkAgent = null;
    private static String fwkAgentWithoutTS = null;
    private static String servletAgent = null;
    private static String fwkServer = null;
    private static String fwkServerWithoutTS = null;


    // Apps Framework version, obtained lazily by getFwkPhase() and getFwkMajorVersion()
    private static int s_fwkPhase = -1 ;
    private static int s_fwkMajorVersion = -1 ;

    /**
     * Reflective handle to the servlet API's request setCharacterEncoding. It stays null when the
     * method cannot be found, and setRequestCharacterEncoding tries it before the OJSP helper.
     */
    private static Method  sHttpSetReqCharacterEncoding   = null;
    /**
     * Reflective handle to the static OJSP setReqCharacterEncoding helper. It stays null unless
     * both classes resolve in the static initializer.
     */
    private static Method  sOJSPSetReqCharacterEncoding   = null;

    /**
     * Defaults that apply until the static initializer runs caculateVersions. That call overwrites
     * them from the revision tag, or from the ebz.ut.mockversion system property when it is set.
     */
    public static boolean release11i = true;
    public static boolean release12 = false;
    public static boolean branch12 = false;
    public static int rup = 7;

    /**
     * Set in the static initializer from the second atom of java.version, or from the only atom
     * when there is one; split uses String.split when this is at least 4. It is declared before
     * the static block, so it is still 0 when the block's first split call runs, and that call
     * therefore goes through splitPre14.
     */
    public static int java = 0;
    /**
     * Cached String.split method, looked up by the first split call that takes the reflective
     * path.
     */
    public static Method splitMethod = null;

    /**
     * Key under which the thread's WebAppsContext is stored in ThreadContext; every context helper
     * below reads or writes this entry.
     */
    private static final String wctxLabel = "oracle.apps.fnd.sso.Utils.WebAppsContext";

    /**
     * Language mapper shared with Authenticator. getPreferedLang uses it to turn browser language
     * codes into installed language codes.
     */
    private static SSOMapper lmap = Authenticator.lmap;

    /**
     * Runs once when the class loads. Every failure in the reflective lookups is ignored, so a
     * missing API only leaves the matching handle null.
     */
    static
    {
        //Initialize methods for setting request char encoding from either ServletRequest or JSPUtils
        try{ sHttpSetReqCharacterEncoding = HttpServletRequest.class.
                                                getMethod("setCharacterEncoding",
                                                          new Class[] {String.class});}
        catch(Exception e){ }

        // The OJSP helper is resolved only when the JBO class loads. If either Class.forName call
        // throws, the handle stays null.
        try{
             Class.forName("oracle.jbo.common.JBOClass");
             sOJSPSetReqCharacterEncoding = Class.forName("oracle.jsp.util.PublicUtil").
                                                      getMethod("setReqCharacterEncoding",
                                                      new Class[] {HttpServletRequest.class, String.class});
        } catch(Exception e){
        }

        //Used to check for JDK 1.4 compatible versions of: String.split().
        String[] javaVersion = split(System.getProperty("java.version"),".");
        // For a java.version of 1.8.0_292 the pieces are 1, 8 and 0_292, so java becomes 8. A
        // version with a single piece uses that piece directly.
        java = Integer.parseInt(javaVersion[(javaVersion.length > 1) ? 1 : 0]);

        //Determine the release and rollup level from this class's version tag.
        caculateVersions(getTag(Utils.class));
    }

    /**
     * Checks whether the level is enabled before writing, so a disabled level costs no write. wctx
     * must be non-null because its log is read without a check.
     */
    public static void writeToLog (String pagename, String msg, WebAppsContext wctx, int
                                   loglevel)
    {
        if(((AppsLog) wctx.getLog()).isEnabled(loglevel))
            ((AppsLog) wctx.getLog()).write(pagename, msg, loglevel);
    }



    /**
     * Same as the four-argument form, always at STATEMENT level.
     */
    public static void writeToLog (String pagename, String msg, WebAppsContext wctx)
    {
        if(((AppsLog) wctx.getLog()).isEnabled(AppsLog.STATEMENT))
            ((AppsLog) wctx.getLog()).write(pagename, msg, AppsLog.STATEMENT);
    }

    /**
     * Applies SessionMgr's character set to the request through whichever reflective handle the
     * static initializer found. It has to run before the request parameters are decoded to have
     * any effect.
     */
    public static void setRequestCharacterEncoding(HttpServletRequest req){
        String charSet = SessionMgr.getCharSet();

        String requestEncoding = req.getCharacterEncoding();

        // When the request encoding and charSet are both null, the setter is still invoked, with a
        // null argument.
        if ((requestEncoding == null) ||
             ((charSet != null) && (!requestEncoding.equals(charSet)))){
            // only need to set the characterEncoding if:
            // 1. the current characterEncoding is null
            // 2. current characterEncoding is different from charSet found in SessionMgr.

            if (sHttpSetReqCharacterEncoding != null){
                try {
                    Object[] args = new Object[]{charSet};
                    // If the servlet setter throws, the OJSP helper is tried as a fallback. If
                    // both fail, the request encoding is left unchanged without any report.
                    sHttpSetReqCharacterEncoding.invoke(req, args);
                } catch(Exception e){
                    if (sOJSPSetReqCharacterEncoding != null){
                        try {
                            Object[] args = new Object[]{req, charSet};
                            sOJSPSetReqCharacterEncoding.invoke(null, args);
                        } catch (Exception oje){
                            // not much to do here.
                        }
                    }
                }
            } else if (sOJSPSetReqCharacterEncoding != null){
                        try {
                            Object[] args = new Object[]{req, charSet};
                            sOJSPSetReqCharacterEncoding.invoke(null, args);
                        } catch (Exception oje){
                            // not much to do here.
                        }
            }
        }
    }

    /**
       Returns the exception message followed by its stack trace.
       @param e the exception to describe
     */
    public static String getExceptionStackTrace(Exception e)
    {
        // A null message gives the text null in front of the trace, because string concatenation
        // renders null that way.
        String stack_info = e.getMessage();
        PrintWriter pw = null;
        try
        {
            StringWriter sw = new StringWriter();
            pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            stack_info += sw.toString();
        }
        catch (Exception e1)
        {
        //do nothing, just return exception error message
        }
        finally
        {
            try
            {
                if (pw != null)
                {
                    // Closing the PrintWriter also closes the StringWriter. Errors here are
                    // ignored so that the message text is still returned.
                    pw.close();
                }
            }
            catch (Exception fe)
            {
            //do nothing, just return exception error message.
            }
        }
        return stack_info;
    }

    /**
     * Returns true only when the upper-cased agent string contains MSIE 6.0. ctx is not consulted,
     * and a null userAgent throws NullPointerException.
     */
    public static boolean isHttpOnlyUserAgent(String userAgent,
                                              WebAppsContext ctx)
    {
        boolean supportHttpOnlyCookie = false;;
        if ((userAgent.toUpperCase()).indexOf("MSIE 6.0") != -1)
        {
            supportHttpOnlyCookie = true;
        }

        return supportHttpOnlyCookie;
    }



    //--------------------------------------------------------------------------------
    // Start Utilities for looking up configuration information.
    //--------------------------------------------------------------------------------

    static String getPartnerAppToken()
    {

        // Returns the APPS_SSO_LISTENER_TOKEN profile and falls back to APPS_FRAMEWORK_AGENT. An
        // empty string counts as unset, and null is returned when neither profile has a value.
        String thisMethod = "oracle.apps.fnd.sso.Utils.getPartnerAppToken";
        boolean wctx_available = false;
        WebAppsContext ctx = null;
        String retVal = null;
        // Both branches call getAppsContext, which binds a new context if none exists.
        // wctx_available records whether one was already bound, so finally releases only a context
        // that this call created.
        if (isAppsContextAvailable())
        {
            ctx = getAppsContext();
            wctx_available = true;
        }
        else
        {
            ctx = getAppsContext();
        }
        try
        {
            if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.PROCEDURE))
                writeToLog(thisMethod, "BEGIN", ctx, AppsLog.PROCEDURE);

            // The profile store reads through the thread's context, so the lookup sees that
            // context's user, responsibility and site levels.
            String tokenLoaded = ctx.getProfileStore().
                getProfile("APPS_SSO_LISTENER_TOKEN");
            if ((tokenLoaded != null) && (!"".equals(tokenLoaded)))
            {
                retVal = tokenLoaded;
            }
            else
            {
                // Now try the APPS_FRAMEWORK_AGENT
                tokenLoaded = ctx.getProfileStore().
                    getProfile("APPS_FRAMEWORK_AGENT");
                if ((tokenLoaded != null) && (!"".equals(tokenLoaded)))
                {
                    retVal = tokenLoaded;
                }
            }

            if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.PROCEDURE))
                writeToLog(thisMethod, "END return value:: "
                           + retVal, ctx, AppsLog.PROCEDURE);

            return retVal;
        }
        finally
        {
            // Releasing a caller's context here would free it while the caller still uses it, so
            // only a context created by this call is freed.
            if(!wctx_available)
            {
                releaseAppsContext();
            }
        }
    }

    /**
     * Reads the database id once and caches it in db_id for all threads. The unsynchronized null
     * check skips locking after the first success. The check repeated inside the lock keeps a
     * second waiting thread from querying again.
     */
    public static String getDbId()
    {
        if (null == db_id)
        {
            synchronized (Utils.class)
            {
                if (null != db_id)
                {
                    return db_id;
                }

                WebAppsContext ctx = null;
                boolean wctx_available = false;
                if (isAppsContextAvailable())
                {
                    ctx = getAppsContext();
                    wctx_available = true;
                }
                else
                {
                    ctx = getAppsContext();
                }
                Statement stmt = null;
                ResultSet rset = null;
                Connection conn = null;
                String db_id_tmp = null;
                String sql =
                        "select fnd_web_config.database_id from dual";
                try
                {
                    // The connection belongs to the context, so it is not closed here. A context
                    // that this call bound is released in finally.
                    conn = Utils.getConnection(ctx);
                    stmt = conn.createStatement();
                    rset = stmt.executeQuery(sql);
                    // If the query returns several rows, the last one wins. No rows leaves
                    // db_id_tmp null, which raises FND-9901.
                    while (rset.next())
                    {
                        db_id_tmp = rset.getString(1);
                    }
                    if (null == db_id_tmp)
                    {
                        throw new RuntimeException("FND-9901");
                    }
                    // db_id is assigned only after a non-null value is read, so a failed attempt
                    // leaves the cache empty and the next call retries.
                    db_id = db_id_tmp;
                }
                catch (Exception e)
                {
                    // Any failure is rethrown as FND-9901 with its cause dropped; this covers the
                    // FND-9901 thrown just above and any connection error.
                    throw new RuntimeException("FND-9901");
                }
                finally
                {
                    try
                    {
                        // rset or stmt can be null when an earlier step failed. The
                        // NullPointerException from close is caught and ignored, so cleanup
                        // continues to the context release.
                        rset.close();
                    }
                    catch (Exception e)
                    {
                    }
                    try
                    {
                        stmt.close();
                    }
                    catch (Exception e)
                    {
                    }
                    if (!wctx_available)
                    {
                        Utils.releaseAppsContext();
                    }
                }
            }
        }
        return db_id;
    }

    /**
     * Uses the same caching as getDbId() but works with the caller's context, which it never
     * releases. A null ctx throws only while db_id is still uncached; once cached, any ctx,
     * including null, returns the stored value.
     */
    public static String getDbId(WebAppsContext ctx)
    {
        if (null == db_id)
        {
            synchronized (Utils.class)
            {
                if (null != db_id)
                {
                    return db_id;
                }
                if (null == ctx)
                {
                    throw new RuntimeException("Web Apps Context is null");
                }
                Statement stmt = null;
                ResultSet rset = null;
                Connection conn = null;
                String db_id_tmp = null;
                String sql =
                        "select fnd_web_config.database_id from dual";
                try
                {
                    // Shares the db_id cache with the no-argument form, so whichever overload
                    // succeeds first fills it for both.
                    conn = Utils.getConnection(ctx);
                    stmt = conn.createStatement();
                    rset = stmt.executeQuery(sql);
                    while (rset.next())
                    {
                        db_id_tmp = rset.getString(1);
                    }
                    if (null == db_id_tmp)
                    {
                        throw new RuntimeException("FND-9901");
                    }
                    db_id = db_id_tmp;
                }
                catch (Exception e)
                {
                    throw new RuntimeException("FND-9901");
                }
                finally
                {
                    try
                    {
                        rset.close();
                    }
                    catch (Exception e)
                    {
                    }
                    try
                    {
                        stmt.close();
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
        return db_id;
    }

    // Apps Framework version, read from OAWebBeanConstants when first requested
    public static int getFwkMajorVersion()
    {
        // Parses the OA_MAJOR_VERSION string constant through reflection. On any failure the field
        // keeps -1, so the lookup is tried again on every call until it succeeds.
        if ( s_fwkMajorVersion == -1 )
            try { s_fwkMajorVersion=
                  Integer.parseInt((String)
                    Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants")
                         .getDeclaredField("OA_MAJOR_VERSION")
                         .get(null));
            } catch(Exception e){ }
        return s_fwkMajorVersion; }

    /**
     * Same lazy reflective parse as getFwkMajorVersion, reading OA_PHASE into s_fwkPhase.
     */
    public static int getFwkPhase()
    { if ( s_fwkPhase == -1)
            try { s_fwkPhase=
                  Integer.parseInt((String)
                                   Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants")
                                   .getDeclaredField("OA_PHASE")
                                   .get(null));
            } catch(Exception e){ }
        return s_fwkPhase; }

    //--------------------------------------------------------------------------------
    // Start Utilities for managing the WebAppsContext bound to the current thread.
    //--------------------------------------------------------------------------------

    public static boolean isAppsContextAvailable()
    {
        // True only when a WebAppsContext is stored under wctxLabel for this thread; an entry of
        // any other type counts as unavailable.
        return (ThreadContext.getCurrent().get(wctxLabel)
                instanceof WebAppsContext);
    }

    /**
     * When no context is bound, creates one from the JTFDBCFILE system property and binds it, so a
     * missing entry never yields null. A caller that causes this creation should end with
     * releaseAppsContext.
     */
    public static WebAppsContext getAppsContext()
    {
        ThreadContext context = ThreadContext.getCurrent();
        if (context.get(wctxLabel) == null)
        {
            context.put(wctxLabel, new WebAppsContext(System
                                                      .getProperty(
                    "JTFDBCFILE")));
        }
        return (WebAppsContext) context.get(wctxLabel);
    }

    /**
     * Binds newContext, or unbinds when it is null, and returns the previous context without
     * freeing it. The caller then owns the returned context and can restore it with a second swap.
     */
    public static WebAppsContext swapContext(WebAppsContext newContext)
    {
        ThreadContext context = ThreadContext.getCurrent();

        WebAppsContext oldContext = (WebAppsContext)
            context.get(wctxLabel);

        if(newContext == null)
        {
            context.remove(wctxLabel);
        }
        else
        {
            context.put(wctxLabel, newContext);
        }
        return oldContext;
    }

    /**
     * Unbinds the thread's context and frees it. Does nothing when none is bound.
     */
    public static void releaseAppsContext()
    {
        ThreadContext context = ThreadContext.getCurrent();

        WebAppsContext oldContext = (WebAppsContext) context.get(wctxLabel);

        // The entry is removed before freeing, so a later getAppsContext on this thread builds a
        // fresh context instead of returning the freed one.
        context.remove(wctxLabel);

        if(oldContext != null)
        {
            oldContext.freeWebAppsContext();
        }
    }

    //--------------------------------------------------------------------------------
    // Start Utilities for acquiring and releasing connections.
    //--------------------------------------------------------------------------------

    // Obtain a JDBC connection from the supplied AppsContext's associated
    // connection pool

    public static Connection getConnection(WebAppsContext ctx)
    {
        // Returns null only when ctx is null; otherwise returns the context's connection with
        // auto-commit turned off, so callers must commit or roll back themselves. The connection
        // stays owned by ctx and is given back through releaseConnection.
        Connection conn = null;
        if (ctx == null)
        {
            return null;
        }
        conn = ctx.getJDBCConnection();
        if (conn == null)
        {
            throw new RuntimeException("Cannot get Connection to the Database");
        }

        try
        {
            conn.setAutoCommit(false);
        }
        catch (SQLException sqle)
        {
            // The SQLException is replaced by the FND-9902 code, and its details are dropped.
            throw new RuntimeException("FND-9902");
        }
        return conn;
    }

    // Obtain a JDBC connection from the WebAppsContext associated with
    // the current thread

    public static Connection getConnection()
    {
        Connection conn = null;
        // A context created here by getAppsContext stays bound to the thread, because nothing in
        // this method releases it.
        WebAppsContext ctx = getAppsContext();
        if (ctx == null)
        {
            return null;
        }
        conn = ctx.getJDBCConnection();
        if (conn == null)
        {
            throw new RuntimeException("Cannot get Connection to the Database");
        }

        try
        {
            conn.setAutoCommit(false);
        }
        catch (SQLException sqle)
        {
            throw new RuntimeException("FND-9902");
        }
        return conn;
    }

    // Release the JDBC connection associated with the supplied AppsContext

    public static void releaseConnection(WebAppsContext ctx)
    {
        // A null ctx is ignored.
        if (ctx != null)
        {
            ctx.releaseJDBCConnection();
        }
    }

    // Release the JDBC connection associated with the WebAppsContext
    // associated with the current thread

    public static void releaseConnection()
    {
        // If no context is bound, this first creates one and then releases that context's
        // connection. The new context stays bound.
        WebAppsContext ctx = getAppsContext();
        if (ctx != null)
        {
            ctx.releaseJDBCConnection();
        }
    }

    //--------------------------------------------------------------------------------
    // Start Other Utilities
    //--------------------------------------------------------------------------------

    // Takes a Apps user name and looks up its user_id in the database

    protected static int getUserId(String name)
    {
        // Runs getUserId(String, WebAppsContext) under the thread's context and releases only a
        // context it bound itself. The result is -1 for a null, empty, unknown or end-dated name.
        int userId = -1;
        String sql =
        "select USER_ID from FND_USER where USER_NAME = :1 and (END_DATE is NULL or END_DATE > sysdate)";
        String username = null;

        WebAppsContext ctx = null;
        boolean wctx_available = false;

        if (isAppsContextAvailable())
        {
            ctx = getAppsContext();
            wctx_available = true;
        }
        else
        {
            ctx = getAppsContext();
        }
        try
        {
            userId = getUserId(name, ctx);
            writeToLog("oracle.apps.fnd.sso.Utils.getUserId",
                       ("Username : " + name + " , " + "UserId : " + userId),
                       ctx, AppsLog.STATEMENT);
        }
        finally
        {
            if (!wctx_available)
            {
                Utils.releaseAppsContext();
            }
        }

        return userId;
    }

    /**
     * Looks up the id of an active user. The name is upper-cased before binding, so the case given
     * does not matter. Returns -1 without querying for a null or empty name, -1 when no active row
     * matches, and -1 on SQLException, which is logged at EXCEPTION level.
     */
    protected static int getUserId(String name, WebAppsContext ctx)
    {
        int userId = -1;
        String sql =
        "select USER_ID from FND_USER where USER_NAME = :1 and (END_DATE is NULL or END_DATE > sysdate)";
        OraclePreparedStatement stmt = null;
        ResultSet rset = null;
        if (ctx == null)
        {
            throw new RuntimeException("Web Apps Context is null");
        }
        try
        {
            //Avoid calling setString() if data is null or empty. -1 is returned instead.
            if (name != null && !name.equals(""))
            {
                stmt = (OraclePreparedStatement)
                    Utils.getConnection(ctx).prepareCall(sql);
                // Tells the Oracle driver the result column's type before the query runs.
                stmt.defineColumnType(1, Types.NUMERIC);
                stmt.setString(1, name.toUpperCase());
                rset = stmt.executeQuery();
                // Only the first matching row is read.
                if (rset.next())
                {
                    userId = rset.getInt(1);
                }
            }
            writeToLog("oracle.apps.fnd.sso.Utils.getUserId",
                       ("Username : " + name + " , " + "UserId : " + userId),
                       ctx, AppsLog.STATEMENT);
        }
        catch (SQLException se)
        {
            //Do not throw exception if userid is not found. UserId of -1 will be returned.
            writeToLog("oracle.apps.fnd.sso.Utils.getUserId",
                       ("ERROR : " + se.getMessage()), ctx, AppsLog.EXCEPTION);
            // Returning from the catch block still runs finally, so the statement is closed.
            return -1;
        }
        finally
        {
            // When no query ran, stmt is null, and the NullPointerException from close is caught
            // below.
            try
            {
                stmt.close();
                rset.close();
            }
            catch (Exception e)
            {
                //Do not throw exception.
            }
        }
        return userId;
    }

    // Takes a Apps user id and looks up its user name in the database

    public static String getUserNameFromId(BigDecimal userId,
                                           boolean forceUserActive)
    {
        // Returns the user name for userId. It returns null when userId is null, when no row
        // matches, or on a SQLException, which is logged. With forceUserActive the row must also
        // have no passed END_DATE and a START_DATE before now; for example, an end-dated user
        // gives null only when the flag is true.
        String thisMethod = "oracle.apps.fnd.sso.Utils.getUserNameFromId";
        String userName = null;

        // userId is passed as a bind variable.
        String sql = "select USER_NAME from FND_USER where USER_ID = :1 ";

        // The date filter is appended to the SQL text, but the id itself is always bound as a
        // parameter.
        if (forceUserActive)
        {
            sql = sql + "and (END_DATE is NULL or END_DATE > sysdate) and START_DATE < sysdate";
        }

        OraclePreparedStatement stmt = null;
        ResultSet rset = null;
        Connection con = null;
        WebAppsContext appsContext = null;
        boolean wctx_available = false;

        if (isAppsContextAvailable())
        {
            appsContext = getAppsContext();
            wctx_available = true;
        }
        else
        {
            appsContext = getAppsContext();
        }

        try
        {

            //Avoid calling setBigDecimal() if data is null. null is returned instead.
            if (userId != null)
            {
                stmt = (OraclePreparedStatement)
                    Utils.getConnection(appsContext).prepareCall(sql);
                // Declares the column to the driver as VARCHAR of up to 200 characters.
                stmt.defineColumnType(1, Types.VARCHAR, 200);
                stmt.setBigDecimal(1, userId);

                rset = stmt.executeQuery();

                if (rset.next())
                    userName = rset.getString(1);
            }

            writeToLog(thisMethod, ("Username : " + userName + " , " + "UserId : " + userId), appsContext, AppsLog.STATEMENT);

        }
        catch (SQLException se)
        {
            writeToLog(thisMethod, "ERROR : " + se.getMessage(), appsContext, AppsLog.EXCEPTION);
        }
        finally
        {
            try
            {

                if (stmt != null)
                {
                    stmt.close();
                }
                if (rset != null)
                {
                    rset.close();
                }

                if (!wctx_available)
                {
                    Utils.releaseAppsContext();
                }
            }
            catch (Exception e)
            {
                //Do not throw exception.
            }
        }

        return userName;
    }

    /**
     * Thread-context wrapper around getGuestUserName(WebAppsContext). There, the context is used
     * only for logging.
     */
    public static String getGuestUserName()
    {
        boolean wctx_available = false;
        WebAppsContext appsContext = null;
        if (isAppsContextAvailable())
        {
            appsContext = getAppsContext();
            wctx_available = true;
        }
        else
        {
            appsContext = getAppsContext();
        }
        Connection con = null;
        try
        {
            return getGuestUserName(appsContext);
        }
        finally
        {
            if (!wctx_available)
            {
                Utils.releaseAppsContext();
            }
        }
    }

    /**
     * Returns the user name of the Guest instance obtained through reflection. The context serves
     * only logging, and a null context throws before any work is done. The END entry is written in
     * finally, so it appears even when getUser throws, with retVal still null.
     */
    protected static String getGuestUserName(WebAppsContext appsContext)
    {
        String thisMethod = "oracle.apps.fnd.sso.Utils.getGuestUserName(WebAppsContext)";
        String retVal = null;
        if (appsContext == null)
        {
            throw new RuntimeException("Web Apps Context is null");
        }
        try
        {
          	if(((AppsLog) appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
                writeToLog(thisMethod, "BEGIN", appsContext, AppsLog.PROCEDURE);

            // Guest_getInstance falls back to Guest.GUEST, so this line does not see a null Guest
            // from a failed reflective lookup.
            retVal = Guest_getInstance().getUser();

            return retVal;

        }
        finally
        {
          	if(((AppsLog) appsContext.getLog()).isEnabled(AppsLog.PROCEDURE))
                writeToLog(thisMethod, "END returning: " + retVal,
                             appsContext, AppsLog.PROCEDURE);

        }
    }

    // Indicates whether the Apps SSO Standalone SSO or the out-of-the-box SSWA (Seamless SSO)
    // solution is being used by checking whether the APPS_SSO profile option is set
    // to SSWA_SSO or SSO_SDK.
    public static boolean isSSOMode()
    {
        // True only when APPS_SSO is SSWA_SSO or SSO_SDK; null or any other value gives false. The
        // context is released before the comparison because only the profile string is needed.
        WebAppsContext appsContext = null;
        boolean wctx_available = false;
        String value = null;
        if (isAppsContextAvailable())
        {
            appsContext = getAppsContext();
            wctx_available = true;
        }
        else
        {
            appsContext = getAppsContext();
        }
        try
        {
            value = appsContext.getProfileStore().getProfile("APPS_SSO");
        }
        finally
        {
            if (!wctx_available)
            {
                Utils.releaseAppsContext();
            }
        }

        if (value != null && (value.equals("SSWA_SSO")
                              || value.equals("SSO_SDK") ) )
        {
            return true;
        }
        else
            return false;
    }
    /**
     * Thread-context wrapper. It records whether a context was bound before getAppsContext might
     * create one, and releases the context only in that case.
     */
    public static String getSSOMode()
    {

        String SSOMode = null;
        boolean wctx_available = false;
        wctx_available = isAppsContextAvailable();
        try { SSOMode = getSSOMode(getAppsContext()); }
        finally { if (!wctx_available) { releaseAppsContext(); } }

        return SSOMode;

    }

    // Returns the APPS_SSO profile option value, defaulting to "SSWA" when it is not set.
    public static String getSSOMode(WebAppsContext appsContext)
    {
        // Only a null profile value is replaced by the SSWA default; any other value, such as
        // SSO_SDK, is returned as read. A null appsContext throws NullPointerException.
        String SSOMode = null;
        SSOMode = appsContext.getProfileStore().getProfile("APPS_SSO");

        if ( SSOMode == null)
        {   //set default
            SSOMode = "SSWA";
        }

         return SSOMode;
    }



    // returns a URL starting from the my.domain
    // like http://host:port/<context>/OA_HTML/xyz.jsp
    public static String getUrl(HttpServletRequest request, String url)
    {
        // A url that already contains the HTML alias gets only the server prefix; any other url
        // gets the server plus the alias. For example, xyz.jsp becomes the server, then the alias,
        // then xyz.jsp. A null url throws NullPointerException.
        boolean wctx_available = false;
        WebAppsContext ctx = null;
        String retUrl = null;
        if (isAppsContextAvailable())
        {
            ctx = getAppsContext();
            wctx_available = true;
        }
        else
        {
            ctx = getAppsContext();
        }
        try
        {
            if (url.indexOf(SSOUtil.getHtmlAlias()) == -1)
            {
                retUrl = getFwkAgent(ctx) + url;
            }
            else
            {
                retUrl = getFwkServerWithoutTS(ctx) + url;
            }
        }
       finally
       {
            if (!wctx_available)
            {
                Utils.releaseAppsContext();
            }
       }

        return retUrl;
    }

    // returns a URL starting from the my.domain
    // (http://host:port/context/OA_HTML/xyz.jsp)
    private static StringBuffer getRequestURL(HttpServletRequest req)
    {
        // Rebuilds the current page URL from the framework server without its trailing slash. When
        // a servlet path exists, it appends the servlet path and any path info; otherwise it
        // appends the request URI.
        StringBuffer url = new StringBuffer();
        String scheme = req.getScheme();             // http
        int port = req.getServerPort();              // 80
        String urlPath = null;
        WebAppsContext ctx = null;
        boolean wctx_available = false;
        if (isAppsContextAvailable())
        {
            ctx = getAppsContext();
            wctx_available = true;
        }
        else
        {
            ctx = getAppsContext();
        }
        try
        {
            urlPath = req.getRequestURI();         // /file.txt
            if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT))
                ((AppsLog) ctx.getLog()).write("oracle.apps.fnd.sso.Utils",
                                               "Utils...uri " + urlPath, AppsLog.STATEMENT);

            String sp = req.getServletPath(); // null if servlet is NOT an action servlet
            if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT))
                ((AppsLog) ctx.getLog()).write("oracle.apps.fnd.sso.Utils",
                                               "Utils...servletPath " + sp, AppsLog.STATEMENT);

            String pi = req.getPathInfo();       // null if no path after servlet NAME
            if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT))
                ((AppsLog) ctx.getLog()).write("oracle.apps.fnd.sso.Utils",
                                               "Utils...pathInfo " + pi, AppsLog.STATEMENT);

            // The host part comes from the APPS_FRAMEWORK_AGENT profile, not from the request's
            // own scheme, host and port. A page reached through another host name is therefore
            // rebuilt under the configured agent.
            url.append(getFwkServerWithoutTS(ctx));

            if (sp != null)
            {                  // if servlet is an action servlet
                url.append(sp);    // add servletpath
                if (pi != null)
                    url.append(pi); // if exists then append pathInfo
            }
            else
            {// if servletpath is null, then let's try and make use of uri
                // if uri doesn't exist, then just skip this here and jsps will take
                // care of it.
                if (urlPath != null)
                {
                    url.append(urlPath);   // /file.txt
                }
            }
            if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT))
                ((AppsLog) ctx.getLog()).write("oracle.apps.fnd.sso.Utils",
                                               "currentPage URL is  " + url, AppsLog.STATEMENT);
        }
        finally
        {
            if (!wctx_available)
            {
                Utils.releaseAppsContext();
            }
        }
        return url;
    }

    // Checks the session management profile option APPS_SSO_LOCAL_LOGIN (either
    // sitewide or for the specified user) as well as the user's password to see
    // if user can link to their existing account
    public static boolean isLinkable(String username)
    {
        // Decides in this order. An APPS_SSO_LOCAL_LOGIN value of LOCAL for the user gives false.
        // Next, a missing active user or an unreadable password gives false, and EXTERNAL also
        // gives false. Any other stored password value gives true.
        boolean wctx_available = false;
        WebAppsContext ctx = null;
        if (isAppsContextAvailable())
        {
            ctx = getAppsContext();
            wctx_available = true;
        }
        else
        {
            ctx = getAppsContext();
        }
        try
        {
            // Check the local login profile, then the user's password
            String profile = "APPS_SSO_LOCAL_LOGIN";
            String val = "LOCAL";
            String pwd = null;
            // getUserId reuses the thread context bound here. An unknown name yields -1, which is
            // then passed as the user id for the profile lookup.
            String userId = String.valueOf(getUserId(username));

            // pwd first holds the profile value and is then reused for the password.
            pwd = ctx.getProfileStore().getSpecificProfile(profile, userId, null,
                                                       null);
            if (pwd != null)
            {
                if (pwd.equals(val))
                {
                    return false;
                }
            }

            // getUserPassword returns null for an unknown or end-dated user and on SQLException,
            // and both cases make the account not linkable.
            pwd = getUserPassword(username);
            if (pwd == null)
                return false;
            else
            {
                if (pwd.equals("EXTERNAL"))
                    return false;
                else
                    return true;
            }

        }
       finally
       {
            if (!wctx_available)
            {
                Utils.releaseAppsContext();
            }
       }
    }
    //--------------------------------------------------------------------------------
    // Start Utilities for looking up information about the user(s)
    // linked to a particular GUID
    //--------------------------------------------------------------------------------


    public static String getAppsUser(String guid)
    {
        // A null connection makes getAppsUsers fetch its own connection from the thread context.
        return getAppsUser(guid, null);
    }

    public static String getAppsUser(String guid, Connection conn)
    {
        // getAppsUsers always returns an array, so an empty result falls through to a null user
        // name.
        AppsUser[] users = getAppsUsers(guid, conn);
        String username = null;

        // With several linked users, returns the first one for which SSOCommon.isDefaultUser
        // holds. If none qualifies, returns the first by user name, because the query orders by
        // USER_NAME.
        if (users.length > 1)
        {
            username = users[0].getName();
            for (int i = 0; i < users.length; i++)
            {
                if (SSOCommon.isDefaultUser(users[i].getName()))
                {
                    return users[i].getName();
                }
            }
        }
        else if (users.length == 1)
        {
            username = users[0].getName();
        }

        return username;
    }

    // Used by getAppsUser(String, Connection)
    //
    static AppsUser[] getAppsUsers(String oidGuid, Connection conn)
    {
        // Returns every FND_USER row whose USER_GUID equals the given hex GUID, ordered by name,
        // as AppsUser objects. End-dated users are included because the query has no date filter.
        // A SQLException becomes a RuntimeException that carries only its message.
        ResultSet rset = null;
        PreparedStatement stmt = null;
        WebAppsContext ctx = null;
        Vector users = new Vector();
        String sql =
            "select encrypted_user_password, user_id, user_name" + "  from fnd_user" + " where user_guid = hextoraw(:1)"
            + " order by user_name";
        // Starts true so that a caller-supplied connection never triggers a context release. It is
        // recomputed only when this method fetches its own connection.
        boolean wctx_available = true;
        boolean local_conn = false;

        try
        {
            if (conn == null)
            {
                wctx_available = isAppsContextAvailable();
                ctx = getAppsContext();
                conn = getConnection(ctx);
                local_conn = true;
            }
            stmt = conn.prepareStatement(sql);
            // The GUID is bound as a string and converted by hextoraw in SQL, so it must be a hex
            // string.
            stmt.setString(1, oidGuid);
            rset = stmt.executeQuery();
            while (rset.next())
            {
                AppsUser user = new AppsUser();
                user.setGuid(oidGuid);
                user.setEncryptedPassword(rset.getString(1));
                user.setId(rset.getBigDecimal(2));
                user.setName(rset.getString(3));
                users.addElement(user);
            }
        }
        catch (SQLException e)
        {
            throw new RuntimeException(e.getMessage());
        }
        finally
        {
            // Close or release resources obtained
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception e)
                {
                }
            }
            if (rset != null)
            {
                try
                {
                    rset.close();
                }
                catch (Exception e)
                {
                }
            }
            // Only a connection fetched here is closed, and the context is released only if this
            // call bound it. A caller-supplied connection is left open.
            if (local_conn)
            {
                if (conn != null)
                {
                    try
                    {
                        conn.close();
                    }
                    catch (Exception e)
                    {
                    }
                }
                if (!wctx_available)
                    releaseAppsContext();
            }
        }

        // Copy elements to an array
        AppsUser[] result = new AppsUser[users.size()];
        // Copies the Vector into a typed array, which callers index directly.
        for (int i = 0; i < result.length; i++)
        {
            result[i] = (AppsUser) users.elementAt(i);
        }
        return result;
    }

    // Used by isLinkable(String)
    //
    static String getUserPassword(String name)
    {
        // Returns ENCRYPTED_USER_PASSWORD for an active user; the name is upper-cased before
        // binding. Returns null when no row matches or on SQLException. A null name throws
        // NullPointerException at toUpperCase.
        OraclePreparedStatement stmt = null;
        ResultSet rset = null;
        Connection conn = null;
        String sql =
            "select ENCRYPTED_USER_PASSWORD from FND_USER where USER_NAME = :1"
            + " and (END_DATE is NULL or END_DATE > sysdate)";
        boolean wctx_available = false;
        WebAppsContext wctx = null;
        if (isAppsContextAvailable())
        {
            wctx = getAppsContext();
            wctx_available = true;
        }
        else
        {
            wctx = getAppsContext();
        }
        try
        {
            stmt = (OraclePreparedStatement)
                Utils.getConnection(wctx).prepareCall(sql);
            // Declares the column to the driver as CHAR of up to 100 characters.
            stmt.defineColumnType(1, Types.CHAR, 100);
            stmt.setString(1, name.toUpperCase());

            rset = stmt.executeQuery();
            if (rset.next())
            {
                // Returning inside try still runs finally, so the statement closes and a
                // self-bound context is released.
                return rset.getString(1);
            }
        }
        catch (SQLException se)
        {
            return null;
        }
        finally
        {
            try
            {
                if (stmt != null)
                    stmt.close();
                if (rset != null)
                    rset.close();

                if (!wctx_available)
                    Utils.releaseAppsContext();
            }
            catch (Exception e)
            {
                //Do not throw exception.
            }
        }
        return null;
    }

    // Gets the APPS Servlet agent from the database
    // Profile: APPS_SERVLET_AGENT
    public static String getAppsServletAgent(WebAppsContext ctx)
    {

        String tmp =
            ctx.getProfileStore().getProfile("APPS_SERVLET_AGENT");
        if (tmp == null)
        {
            throw new RuntimeException(
                "Apps Servlet Agent is not set. Please contact your System Administrator"
                + " for help.");
        }
        if (!tmp.endsWith("/"))
        {
            tmp = tmp + "/";
        }
        servletAgent = tmp;
        return servletAgent;
    }

    // Returns the APPS Framework Agent followed by the HTML alias
    // Profile: APPS_FRAMEWORK_AGENT
    public static String getFwkAgent(WebAppsContext ctx)
    {

        fwkAgent = getFwkServerWithoutTS(ctx)
                   + SSOUtil.getHtmlAlias();
        return fwkAgent;
    }

    // Returns the APPS Framework Agent followed by the HTML alias, without the trailing slash
    // Profile: APPS_FRAMEWORK_AGENT
    public static String getFwkAgentWithoutTS(WebAppsContext ctx)
    {
        fwkAgentWithoutTS = getFwkServerWithoutTS(ctx) + SSOUtil.getHtmlAlias();
        // Drops the final character of the joined string, whatever that character is.
        fwkAgentWithoutTS = fwkAgentWithoutTS.substring(0,
                fwkAgentWithoutTS.length() - 1);
        return fwkAgentWithoutTS;
    }

    // returns the APPS_FRAMEWORK_AGENT profile value, ending with a slash
    public static String getFwkServer(WebAppsContext ctx)
    {

        // Throws when APPS_FRAMEWORK_AGENT is unset. The trailing slash is added when missing, so
        // the WithoutTS variants can always strip exactly one character.
        String tmp =
            ctx.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");
        if (tmp == null)
        {
            throw new RuntimeException(
                "Apps Framework Agent is not set. Please contact your System Administrator"
                + " for help.");
        }
        if (!tmp.endsWith("/"))
        {
            tmp = tmp + "/";
        }
        fwkServer = tmp;
        return fwkServer;
    }

    public static String getFwkServerWithoutTS(WebAppsContext ctx)
    {
        fwkServerWithoutTS = getFwkServer(ctx);
        fwkServerWithoutTS = fwkServerWithoutTS.substring(0,
                fwkServerWithoutTS.length() - 1);
        return fwkServerWithoutTS;
    }

    // Takes a Apps user name and looks up its user guid in the database
    public static String getUserGuid(String name)
    {
        // Returns USER_GUID for an active user; the name is upper-cased before binding. Returns
        // null when no row matches or on SQLException. Unlike getUserId, this method does not
        // check for a null name.
        OraclePreparedStatement stmt = null;
        ResultSet rset = null;
        Connection conn = null;
        String sql =
            "select USER_GUID from FND_USER where USER_NAME = :1"
            + " and (END_DATE is NULL or END_DATE > sysdate)";
        boolean wctx_available = false;
        WebAppsContext wctx = null;
        if (isAppsContextAvailable())
        {
            wctx = getAppsContext();
            wctx_available = true;
        }
        else
        {
            wctx = getAppsContext();
        }
        try
        {
            stmt = (OraclePreparedStatement)
                Utils.getConnection(wctx).prepareCall(sql);
            stmt.defineColumnType(1, Types.VARCHAR, 50);
            stmt.setString(1, name.toUpperCase());

            rset = stmt.executeQuery();
            if (rset.next())
            {
                return rset.getString(1);
            }
        }
        catch (SQLException se)
        {
            return null;
        }
        finally
        {
            try
            {
                if (stmt != null)
                    stmt.close();
                if (rset != null)
                    rset.close();

                if (!wctx_available)
                    Utils.releaseAppsContext();
            }
            catch (Exception e)
            {
                //Do not throw exception.
            }
        }

        return null;
    }

    // Takes a Apps user id and looks up its user guid in the database
    public static String getUserGuid(BigDecimal userId, boolean
        forceUserActive)
    {
        // Applies the same filtering rules as getUserNameFromId but returns USER_GUID. A null
        // userId returns null before any query, and SQLExceptions give null without being logged.
        String thisMethod = "oracle.apps.fnd.sso.Utils.getUserGuid";
        String userGuid = null;

        // userId is passed as a bind variable.
        String sql = "select USER_GUID from FND_USER where USER_ID = :1 ";

        if (forceUserActive)
        {
            sql = sql + "and (END_DATE is NULL or END_DATE > sysdate) and START_DATE < sysdate";
        }

        OraclePreparedStatement stmt = null;
        ResultSet rset = null;
        Connection con = null;
        WebAppsContext appsContext = null;
        boolean wctx_available = false;

        if (isAppsContextAvailable())
        {
            appsContext = getAppsContext();
            wctx_available = true;
        }
        else
        {
            appsContext = getAppsContext();
        }

        try
        {

            //Avoid calling setBigDecimal() if data is null. null is returned instead.
            if (userId == null)
            {
                // Returning from try still runs finally, so a context bound by this call is
                // released.
                return userGuid;
            }

            stmt = (OraclePreparedStatement)
                Utils.getConnection(appsContext).prepareCall(sql);
            stmt.defineColumnType(1, Types.VARCHAR, 200);
            stmt.setBigDecimal(1, userId);

            rset = stmt.executeQuery();

            if (rset.next())
                userGuid = rset.getString(1);

        }
        catch (SQLException se)
        {
            //Do not throw exception; null will be returned.
        }
        finally
        {
            try
            {

                if (stmt != null)
                {
                    stmt.close();
                }
                if (rset != null)
                {
                    rset.close();
                }

                if (!wctx_available)
                {
                    Utils.releaseAppsContext();
                }
            }
            catch (Exception e)
            {
                //Do not throw exception.
            }
        }

        return userGuid;
    }

    // Takes a Apps message text and looks up its message name in the database
    public static String getMessageNameFromText(String msgText)
    {
        // Finds the MESSAGE_NAME whose trimmed MESSAGE_TEXT equals the trimmed input. Only the
        // first matching row is used, so a text shared by several messages returns whichever row
        // the database gives first. Null or empty input returns null without a query; input of
        // only whitespace is trimmed to empty and still queried.
        String thisMethod = "oracle.apps.fnd.sso.Utils.getMessageNameFromText";
        String msgName = null;

        String sql =
            "select MESSAGE_NAME "
            + " from FND_NEW_MESSAGES "
            + " where trim(MESSAGE_TEXT) = trim(:1) ";

        OraclePreparedStatement stmt = null;
        ResultSet rset = null;
        Connection con = null;
        WebAppsContext appsContext = null;
        boolean wctx_available = false;

        if (isAppsContextAvailable())
        {
            appsContext = getAppsContext();
            wctx_available = true;
        }
        else
        {
            appsContext = getAppsContext();
        }

        try
        {

            //Avoid calling setString() if data is null or empty. null is returned instead.
            if (msgText != null && !msgText.equals(""))
            {
                stmt = (OraclePreparedStatement)
                    Utils.getConnection(appsContext).prepareCall(sql);
                // Declares the column to the driver as VARCHAR of up to 30 characters.
                stmt.defineColumnType(1, Types.VARCHAR, 30);
                stmt.setString(1, msgText.trim());

                rset = stmt.executeQuery();

                if (rset.next())
                    msgName = rset.getString(1);
            }

            // Logs the trimmed text, or null, so the log line matches what was bound.
            writeToLog(thisMethod, ("msgName : " + msgName + " , " +
                                    "msgText : " + (msgText == null ? null : msgText.trim())),
                       appsContext, AppsLog.STATEMENT);

        }
        catch (SQLException se)
        {
            writeToLog(thisMethod, "ERROR : " + se.getMessage(), appsContext, AppsLog.EXCEPTION);
        }
        finally
        {
            try
            {

                if (stmt != null)
                {
                    stmt.close();
                }
                if (rset != null)
                {
                    rset.close();
                }

                if (!wctx_available)
                {
                    Utils.releaseAppsContext();
                }
            }
            catch (Exception e)
            {
                //Do not throw exception.
            }
        }

        return msgName;
    }

    //End other utilities

    //---------------------------------------------------
    // returns the code of the base installed language,
    // falling back to the first installed language.
    //---------------------------------------------------

    public static String getBaseInstalledLangCode()
    {
        // Caches the answer in baseInstalledLang for the life of the class, so later changes to
        // the installed languages are not seen.
        if (baseInstalledLang != null)
            return baseInstalledLang;

        String lptr = null;
        ListIterator iter = SessionMgr.getInstalledLanguages()
                                      .listIterator();
        while (iter.hasNext())
        {
            LangInfo info = (LangInfo) iter.next();
            // The first language flagged B is returned at once. lptr keeps the first language seen
            // as a fallback, so a list with no B-flagged entry returns its first language.
            if ("B".equals(info.getInstalledFlag()))
            {
                baseInstalledLang = info.getLangCode();
                return baseInstalledLang;
            }
            if (lptr == null)
                lptr = info.getLangCode();
        }
        if (lptr != null)
        {
            baseInstalledLang = lptr;
            return baseInstalledLang;
        }

        // Reached only when SessionMgr lists no languages.
        throw new RuntimeException("No installed language found");
    }

    /**
     * Cache for getBaseInstalledLangCode; it is not cleared anywhere in this class.
     */
    static String baseInstalledLang = null;

    // Gets the preferred installed language, in upper case, from the given Accept-Language list.
    public static String getPreferedLang(
            String sortedAltLangs, WebAppsContext ctx)
    {

        String thisMethod = "oracle.apps.fnd.sso.Utils.getPreferedLang";

        // Delegates to the three-argument form with testFlag true. The base language is therefore
        // always appended as a fallback, and the result is non-null unless that lookup throws. The
        // chosen code is then upper-cased.
        AppsLog alog = (AppsLog) ctx.getLog();
        boolean logYes = false;

        if (alog.isEnabled(thisMethod, AppsLog.PROCEDURE))
            logYes = true;

        // Uses the same PROCEDURE check as logYes, so the detail lines appear exactly when the
        // BEGIN and END lines do.
        boolean logThisDetail =  ( alog.isEnabled(thisMethod, AppsLog.PROCEDURE)  ) ? true:false ;

        if (logYes)
            alog.write(thisMethod, "BEGIN :" + sortedAltLangs, AppsLog.PROCEDURE);

        String retVal = getPreferedLang(sortedAltLangs, ctx, true);

        if (retVal != null)
          {
            // Converting lang code to uppercase
            retVal = retVal.toUpperCase();

            //Check if log detail is enabled
            if (logThisDetail)
                alog.write(thisMethod, "uppercase:" + retVal, AppsLog.STATEMENT);
          }

        if ( logYes )
            alog.write(thisMethod, "END :" + retVal, AppsLog.PROCEDURE);

        return retVal;
    }
    /**
     * Parses a comma-separated language list, maps each entry through lmap, keeps the installed
     * ones ordered by quality, and returns the first. With testFlag, the base installed language
     * is appended last. Without it, null is returned when no entry qualifies.
     */
    public static String getPreferedLang(
            String sortedAltLangs, WebAppsContext ctx, boolean testFlag)
    {
        String thisMethod =
                "oracle.apps.fnd.sso.Utils.getPreferedLang(String, WebAppsContext, boolean)";

        AppsLog alog = (AppsLog) ctx.getLog();
        boolean logYes = false;

        if (alog.isEnabled(thisMethod, AppsLog.PROCEDURE))
            logYes = true;

        boolean logThisDetail =  ( alog.isEnabled(thisMethod, AppsLog.PROCEDURE)  ) ? true:false ;

        if (logYes)
            alog.write(thisMethod, "BEGIN :" + sortedAltLangs, AppsLog.PROCEDURE);

        lmap.getOracleLangFromHttp((String)null).toLowerCase();

        // A null list skips parsing. The result is the base language with testFlag and null
        // without it.
        if (sortedAltLangs == null)
        {
            String retVal = null;

            if (logYes)
                alog.write(thisMethod, "No Browser Language Selected ", AppsLog.PROCEDURE);
            if (testFlag)
            {
                retVal = getBaseInstalledLangCode();

                if (logYes)
                    alog.write(thisMethod, "Base Language Selected : " + retVal , AppsLog.PROCEDURE);
            }

            if (logYes)
                alog.write(thisMethod, "END :" + retVal, AppsLog.PROCEDURE);

            return retVal; //this may be null
        }

        Vector langs = new Vector();
        Vector quality = new Vector();
        // Split string before tokenizing
        String[] langQ = split(sortedAltLangs, ",");
        for (int i = 0; i < langQ.length; i++)
        {
            String[] tmpQ = split(langQ[i], ";");
            String langCode = tmpQ[0];
            float qualCode;

            if (tmpQ.length > 1)
            {
                try
                {
                    qualCode = Float.parseFloat(tmpQ[1]);
                }
                catch (NumberFormatException nfe)
                {
                    qualCode = 1.0f;
                }
            }
            else
            {
                qualCode = 1.0f;
            }


            // Use case insensitive ISO language codes
            String tmpI18nLang = lmap.getOracleLangFromHttp(langCode);

            //Check if log detail is enabled
            if (logThisDetail && tmpI18nLang != null)
                alog.write(thisMethod,
                               "i18n suggest " + tmpI18nLang + " for " + langCode,
                               AppsLog.STATEMENT);

            // An extra explicit check to ascertain Language being set to US
            if (tmpI18nLang != null)
                if ( tmpI18nLang.equalsIgnoreCase("US") && (!langCode.toUpperCase().startsWith("EN")))
                  {
                    // A mapping to US is declined unless the browser code starts with EN. For
                    // example, a non-English code that maps to US is skipped, while en-gb is kept.
                    if (logThisDetail)
                        alog.write(thisMethod, langCode +
                                   " is not a valid language, declining sugestion",
                                   AppsLog.STATEMENT);
                  }
                else
                  {
                    if (logThisDetail)
                        alog.write(thisMethod, langCode + "->" + tmpI18nLang, AppsLog.STATEMENT);

                    //check if installed first.
                    //
                    if (SessionMgr.isInstalledLanguage(tmpI18nLang))
                      {
                        //insert in order based on q attribute.
                        boolean added = false;

                        // Inserts before the first entry with strictly lower quality, so equal
                        // qualities keep their input order. For example, de;0.5 followed by fr
                        // puts fr's mapping at index 0 and de's after it, provided both are
                        // installed.
                        for (int j = 0; (!added) && (j < quality.size());
                             j++)
                          {
                            if (qualCode > ((Float) quality.elementAt(j))
                                          .floatValue())
                              {
                                langs.insertElementAt(tmpI18nLang, j);
                                quality.insertElementAt(new Float(qualCode), j);

                                //Check if log detail is enabled
                                if (logThisDetail)
                                    alog.write(thisMethod,
                                               "Inserted " + langCode + "," +
                                               tmpI18nLang + "," + qualCode + " at " + j,
                                               AppsLog.STATEMENT);

                                added = true;
                              }
                          }

                        // No entry had lower quality, so this one goes to the end of the list.
                        if (!added)
                          {
                            langs.add(tmpI18nLang);
                            quality.add(new Float(qualCode));

                            //Check if log detail is enabled
                            if (logThisDetail)
                                alog.write(thisMethod,
                                               "Appended " + langCode + "," + tmpI18nLang + "," +  qualCode,
                                               AppsLog.STATEMENT);

                          }
                      }
                    else
                      {
                        if (logThisDetail)
                            alog.write(thisMethod, tmpI18nLang + " is not installed",
                                       AppsLog.STATEMENT);


                      }
                  }  // end of English valid language check.
          }     // end of for statement.

        if (testFlag)
          {
            //Add BASE language as a fallback.
            langs.add(getBaseInstalledLangCode());
            // The fallback gets an Integer quality of 0 and always sits last, so any installed
            // match from the list comes before it.
            quality.add(new Integer(0));
          }

        //get first language
        String retVal = null;
        // Takes the highest-quality entry. A null mapping or a language that is not installed
        // never enters the list.
        if (langs.size() > 0)
            retVal = langs.firstElement().toString();

        //Check if log detail is enabled
        if (logThisDetail)
          {
            //print list of prioritized of langs
            StringBuffer list = new StringBuffer();
            for (int i = 0; i < langs.size(); i++)
              {
                list.append(langs.elementAt(i)).append('[').
                    append(quality.elementAt(i)).append("] ");
              }
            if (list != null)
            {
                alog.write(thisMethod, "LIST: "+ list.toString(), AppsLog.STATEMENT);
            }
          }

        if (retVal != null) {
            if (logThisDetail)
                alog.write(thisMethod,"Selected Language :" + retVal, AppsLog.PROCEDURE);
        }
        else {
            if (logThisDetail)
                alog.write(thisMethod,"No Language Selected :" + retVal, AppsLog.PROCEDURE);
        }

        if (logYes) alog.write(thisMethod,"END :" + retVal, AppsLog.PROCEDURE);

        return retVal;
    }

    //********* Convenience methods *********//

    public static AppsLog getLog()
    {
        // When no context is bound, falls back to the anonymous log rather than creating a
        // context.
        return isAppsContextAvailable() ? getLog(getAppsContext())
               : AppsLog.getAnonymousLog();
    }

    public static AppsLog getLog(WebAppsContext ctx)
    {
        return (AppsLog) ctx.getLog();
    }


    protected static String getRCS_ID(Class clazz)
    {
        // Reads the static RCS_ID field of clazz. Returns null when the field is missing or cannot
        // be read.
        try
        {
            Field idField = clazz.getDeclaredField("RCS_ID");
            return (String) idField.get(null);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    // Returns the third space-separated word of the RCS id (the version)
    protected static String getTag(String rcsID)
    {
        // Returns the third space-separated word. For $Header: Utils.java 1.2 x, first is the
        // space after $Header:, start is the index after the second space, and last is the space
        // after 1.2, which gives 1.2. A string with no space after the third word throws
        // StringIndexOutOfBoundsException.
        int first =  rcsID.indexOf(" ");
        int start = rcsID.indexOf(" ", first+1)+1;
        int last = rcsID.indexOf(" ",start);
        return rcsID.substring(start, last);

    }

    protected static String getTag(Class clazz)
    {
        return getTag(getRCS_ID(clazz));
    }

    protected static String release(Class clazz)
    {
        // Returns the first dot-separated atom of the revision tag, or null on any failure.
        try
        {
            return split(getTag(clazz), "\\.")[0];
        }
        catch (Exception e)
        {
            return null;
        }
    }

    protected static int compareVersions(String a, String b)
    {
        // Orders dotted versions. Null sorts below any string, missing atoms count as 0, and the
        // first differing atom decides by numeric difference. For example, 115.36 against 115.0
        // gives 36, and 1.2 against 1.2.0 gives 0. A differing atom that is not numeric gives -1
        // whatever the order. caculateVersions uses the size of the result, not only its sign.
        if (a == null || b == null)
        {
            return (a == b) ? 0 : (a == null ? -1 : 1);
        }

        if ((a == b) || (a.equals(b)))
        {
            return 0;
        }

        String[] a_atoms = split(a, "\\.");
        String[] b_atoms = split(b, "\\.");

        int count =
            (a_atoms.length >= b_atoms.length) ? (a_atoms.length)
            : (b_atoms.length);

        for (int i = 0; i < count; i++)
        {
            String a_part = ((i >= a_atoms.length) ? "0" : a_atoms[i]);
            String b_part = ((i >= b_atoms.length) ? "0" : b_atoms[i]);

            if (!a_part.equals(b_part))
            {
                try
                {
                    return Integer.parseInt(a_part)
                            - Integer.parseInt(b_part);
                }
                catch (Exception e)
                {
                    return -1;
                }
            }
        }
        return 0;
    }

    static void caculateVersions(String self)
    {
        String[] rev;
        // When ebz.ut.mockversion is set, it replaces the tag for choosing the release branch. The
        // rup comparisons below still use self.
        if (System.getProperty("ebz.ut.mockversion") != null)
        {
         rev = split(System.getProperty("ebz.ut.mockversion"), "\\.");
        }
        else
        {
         rev = split(self, "\\.");
        }

        if ("115".equals(rev[0]))
        {
        release11i = true;
        release12 = false;

        // cmp is the difference in the second atom, since the first atoms match at 115. For
        // example, 115.40 gives 40, which falls in the 39 to 40 range and sets rup to 3.
        int cmp = compareVersions(self, "115.0");
        if ((cmp < 36)) {rup=0;}
        else if ((36 <= cmp) && (cmp < 39)) {rup=2; }
        else if ((39 <= cmp) && (cmp < 41)) {rup=3;}
        else if ((41 <= cmp) && (cmp < 52)) {rup=4;}

        else if ((52 <= cmp) && (cmp < 106)) {rup=5;}
        else if ((106 <= cmp) && (cmp < 109)) {rup=6;}
        else if ((cmp >= 109)) {rup=7;}
      }

      if ("120".equals(rev[0])) {
         release11i = false;
         release12 = true;

         // branch12 holds only when the third atom is exactly 12000000. For example,
         // 120.13.12000000.5 sets it and 120.13 does not.
         branch12 = (rev.length >= 3) && "12000000".equals(rev[2]);
         // A tag at or above 120.12 gives rup 0. Otherwise the second comparison is tried, and rup
         // is -1 when neither comparison holds.
         rup  = (compareVersions("120.12",self) <= 0) ? 0 : (compareVersions("120.13.12000000.5",self) <= 0) ? 3 : -1;
       }
    }

    /**
     * Reads a possibly private static field by class name and field name. Every failure, including
     * a missing class, returns null, which cannot be told apart from a field that holds null.
     */
    public static Object getStaticField(String class_name, String field_name)
    {
        Field field = null;
        Object val = null;

        try
        {
            field = Class.forName(class_name).getDeclaredField(field_name);
            field.setAccessible(true);
            val = field.get(null);
        }
        catch (Exception e)
        {
        }

        return val;
    }

    public static Object getField(Object object, String name)
    {
        // object must be non-null, because its runtime class is the one searched.
        return getField(object.getClass(), object, name);
    }


    /**
     * Tries a field declared directly on base first, then a public field, which may be inherited.
     * Each failure is printed to System.err, and null is returned when both lookups fail.
     */
    public static Object getField(Class base, Object object, String name)
    {
        Field field = null;
        Object ret = null;

        try
        {
            field = base.getDeclaredField(name);
            field.setAccessible(true);
            ret = field.get(object);
        }
        catch (Exception e)
        {
            System.err.println(e);

            try
            {
                field = base.getField(name);
                field.setAccessible(true);
                ret = field.get(object);
            }
            catch (Exception f)
            {
                System.err.println(f);
            }
        }

        return ret;
    }

    /**
     * Matches by name only. Each method with that name is invoked in turn until one does not
     * throw, first among base's declared methods and then among its public ones, including
     * inherited ones. Returns null if none succeeds, so a failed call looks the same as a method
     * that returned null.
     */
    public static Object callMethod(Class base, Object object, String name,
                                    Object[] args)
    throws Exception
    {

        try
        {

            Method[] methods = base.getDeclaredMethods();

            for (int i = 0; i < methods.length; i++)
            {
                if (name.equals(methods[i].getName()))
                {
                    methods[i].setAccessible(true);
                    try
                    {
                        // An exception thrown inside a matching method is swallowed just like an
                        // argument mismatch, and the next method with the same name is then tried.
                        return methods[i].invoke(object, args);
                    }
                    catch (Exception f)
                    {
                        // try the next method with this name
                    }
                }
            }


            methods = base.getMethods();
            for (int i = 0; i < methods.length; i++)
            {
                if (name.equals(methods[i].getName()))
                {
                    methods[i].setAccessible(true);
                    try
                    {
                        return methods[i].invoke(object, args);
                    }
                    catch (Exception f)
                    {
                        // try the next method with this name
                    }
                }
            }

        }
        catch (Exception ex)
        {
            // Also catches failures from listing the methods, such as a null name, so no exception
            // leaves this method despite its throws clause.
            return null;
        }
        return null;
    }

    public static Object callMethod(Object object, String name, Object[] args)
    throws Exception
    {
        // A null object throws NullPointerException here, before callMethod is reached.
        return callMethod(object.getClass(), object, name, args);
    }

    public static Object callStaticMethod(Class base, String name,
                                          Object[] args)
    throws Exception
    {
        // With a null target, invoke works only for static methods. Instance methods with the same
        // name throw and are skipped.
        return callMethod(base, null, name, args);
    }

    protected static void forwardOrRedirect(String link,
                                            HttpServletRequest request,
                                            HttpServletResponse response,
                                            WebAppsContext ctx)
    {
        // Under a release 11i tag, the link is always sent as a redirect.
        if (release11i)
        {
            try
            {
                response.sendRedirect(link);
            }
            catch (IOException ioe)
            {

                AppsLog alog = getLog(ctx);
                if ( alog.isEnabled(AppsLog.EXCEPTION) )
                    alog.write("oracle.apps.fnd.sso.Utils.forwardOrRedirect"
                            , ioe, AppsLog.EXCEPTION);
            }
        }
        else
        {
            boolean forwarded = false;

            try
            {
                // The assignment inside the condition marks the request as forwarded only for
                // app-relative links that start with /. Any other link goes straight to
                // sendRedirect.
                if (link.startsWith("/") &&
                    (forwarded = true))
                {
                    try
                    {
                        // Both calls go through callMethod, which returns null instead of
                        // throwing. A null dispatcher makes the second call throw
                        // NullPointerException on getClass. That resets forwarded, so the link is
                        // redirected instead.
                        Object dispatcher =
                                callMethod(
                                request, "getRequestDispatcher",
                                new Object[] { link });

                        callMethod(
                                dispatcher, "forward",
                                new Object[] { request, response });

                    }
                        catch (Exception e)
                        {
                            forwarded = false;
                        }

                }

                if (!forwarded)
                {
                    response.sendRedirect(link);
                }
            }
            catch (IOException ioe)
            {
                AppsLog alog = getLog(ctx);
                if ( alog.isEnabled(AppsLog.EXCEPTION) )
                    alog.write("oracle.apps.fnd.sso.Utils.forwardOrRedirect"
                            , ioe, AppsLog.EXCEPTION);
            }
        }
    }

    /**
     * Splits on a literal delimiter without regular expressions, for JVMs where java is below 4.
     * Backslashes are first removed from delim, so the regex-style \\. that callers pass becomes a
     * plain dot. A leading delimiter or a run of delimiters produces no empty pieces.
     */
    public static String[] splitPre14(String input, String delim)
    {
        if (input == null)
        {
            return null;
        }

        if (delim == null)
        {
            // A null delimiter returns the whole input as the only element.
            return new String[] { input };
        }

        // A StringTokenizer with a backslash delimiter drops every backslash, and the remaining
        // pieces are joined into the byte pattern d.
        StringTokenizer st = new StringTokenizer(delim, "\\");

        Vector list = new Vector();
        int total = 0;

        while (st.hasMoreElements())
        {
            byte[] seg = st.nextToken().getBytes();
            list.add(seg);
            total += seg.length;
        }

        byte[] d = new byte[total];

        // Input and delimiter are both compared as bytes in the platform default charset, and the
        // pieces are rebuilt with that same charset.
        byte[] s = input.getBytes();

        int top = 0;
        for (int i = 0; i < list.size(); i++)
        {
            byte[] seg = (byte[]) list.elementAt(i);
            for (int j = 0; j < seg.length; j++)
            {
                d[top++] = seg[j];
            }
        }

        int beg = 0, pos = 0, start = 0;
        boolean found = false;

        Vector arr = new Vector();

        // For example, input a..b with delimiter . works as follows. a is emitted at the first dot
        // and start moves past it. The second dot matches while start equals beg, so nothing is
        // emitted. The tail b is added after the loop, giving a and b.
        while (beg < s.length)
        {
            pos = 0;
            found = false;

            while (!found && s[beg + pos] == d[pos])
            {
                pos++;

                if (found = (pos == d.length))
                {
                    if (start != beg)
                    {
                        arr.add(new String(s, start, beg - start));
                    }
                    // Both start and beg jump past the matched delimiter, so the next piece begins
                    // right after it.
                    start = beg += pos;
                }
            }

            if (!found)
            {
                beg++;
            }
        }

        // When no delimiter was found, the whole input is the single result. Otherwise any text
        // after the last delimiter is added.
        if (arr.size() == 0)
        {
            arr.add(input);
        }
        else if (start < s.length)
        {
            arr.add(new String(s, start, s.length - start));
        }

        return (String[]) arr.toArray(new String[arr.size()]);
    }

    /**
     * For java 4 and up, calls String.split through reflection, so delim is a regular expression
     * there and trailing empty strings are dropped. Otherwise splitPre14 treats delim literally.
     * Returns null when the reflective call fails.
     */
    public static String[] split(String input, String delim)
    {
        if (java >= 4)
        {
            if (splitMethod == null)
            {
                try
                {
                    // The lookup is cached in splitMethod, so later calls skip it.
                    splitMethod = String.class.getMethod("split",
                            new Class[] { String.class });
                }
                catch (NoSuchMethodException e)
                {
                    java = 0;
                }
            }
            try
            {
                return (String[]) splitMethod.invoke(input, new Object[] {
                    delim });
            }
            catch (IllegalAccessException e)
            {

            }
            catch (InvocationTargetException e)
            {

            }
            return null;
        }
        else
        {
            return splitPre14(input, delim);
        }
    }

    /**
     * Searches declared methods first, so a private method on base is found; then public methods,
     * including inherited ones. Returns null when neither search finds an exact parameter match.
     */
    public static Method locateMethod(Class base, String method,
                                      Class[] types)
    {
        try
        {
            return base.getDeclaredMethod(method, types);
        }
        catch (NoSuchMethodException e)
        {

        }

        try
        {
            return base.getMethod(method, types);
        }
        catch (NoSuchMethodException e)
        {

        }

        return null;
    }

    /**
     * Also returns null when the class cannot be loaded.
     */
    public static Method locateMethod(String name, String method, Class[] types)
    {
        try
        {
            return locateMethod(Class.forName(name), method, types);
        }
        catch (ClassNotFoundException e)
        {

        }

        return null;
    }

    /**
     * Reaches Guest.getInstance through reflection with no parameter types. If that method is
     * missing or throws, the shared Guest.GUEST is returned.
     */
    private static Guest Guest_getInstance() {
        try {
            return (Guest) locateMethod(Guest.class, "getInstance", null).invoke(null, (Object[]) null);
        } catch (Exception ex) {
            return Guest.GUEST;
        }
    }
}
