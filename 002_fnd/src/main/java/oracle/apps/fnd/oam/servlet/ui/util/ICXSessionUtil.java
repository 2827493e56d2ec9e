/*
 * Wraps one applications session context (WebAppsContext) for the OAM servlet UI. Each constructor
 * builds the context, validates the session cookie, takes a database connection, and then resolves
 * the user name and responsibility key with SQL on that connection. Callers borrow the main
 * connection through getJDBCConFromICXSession and give it back with returnConnection, and the two
 * share refCount. The pool or a LAPConnection can also take the connection back through the
 * listener callbacks; these null _conn, so the next borrow reconnects. freeWepAppsContext closes
 * out the session: it resets the module name, returns the extra connection, then frees ctx.
 */
package oracle.apps.fnd.oam.servlet.ui.util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Locale;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.pool.event.PoolHarvestEvent;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.oam.sdk.LAPCFactory;
import oracle.apps.fnd.oam.sdk.LAPConnection;
import oracle.apps.fnd.oam.sdk.LAPException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.lap.Monitor;
import oracle.apps.fnd.oam.sdk.srvc.cache.CacheEvent;
import oracle.apps.fnd.oam.sdk.srvc.cache.CacheListener;
import oracle.apps.fnd.oam.sdk.srvc.connection.OAMConNotifier;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Implements PoolHarvestListener and CacheListener so the connection pool, a LAPConnection and the
 * UI object cache can call back into releaseConnection and unCached.
 */
public class ICXSessionUtil implements PoolHarvestListener, CacheListener {
    public static final String RCS_ID = "$Header: ICXSessionUtil.java 120.7.12020000.4 2020/05/20 19:36:54 devuser ship $";
    /**
     * Main session connection. It comes from the LAPC persistent factory when that is enabled, and
     * from ctx otherwise. It is null after releaseConnection until the next
     * getJDBCConFromICXSession.
     */
    private Connection _conn = null;
    private WebAppsContext ctx = null;
    private String _user;
    private String _respKey;
    /**
     * True only when the cookie validated and a connection was present at construction; the user
     * name and responsibility key are filled in only on that path.
     */
    private boolean _cookieValidate = false;
    private String _sessId;
    private String _icxsessId;
    private String _dbcfilename;
    private Locale _locale = null;
    private String _encoding = null;
    private String _moduleName = null;
    /**
     * Second connection from ctx.getExtraJDBCConnection, held apart from _conn and counted
     * separately by extraJdbcRefCount.
     */
    private Connection _extraConn = null;
    /**
     * Borrow count of _conn: getJDBCConFromICXSession raises it and returnConnection lowers it,
     * releasing at 0. The constructors open _conn but leave the count at 0, so the first borrow
     * makes it 1.
     */
    private int refCount = 0;
    private int extraJdbcRefCount = 0;
    private final static String clNm = "oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil";

    /**
     * Log levels passed to Logger for entry, exit and debug messages; both are 0.
     */
    private static int DEV_LEVEL = 0;
    private static int DEBUG_LEVEL = 0;

    /* Constructors */

    public ICXSessionUtil(String sid, String servername, int port, String dbc_file,
                          String icxSId) {
        final String logSource =
            "oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil.ICXSessionUtil(ssnId,sn, sp, DBC,icxSId)";
        // Builds the context from server name, port, DBC file and ICX session id, so _icxsessId is
        // the id given by the caller, not one read back from the context.
        _sessId = sid;
        _icxsessId = icxSId;
        _dbcfilename = dbc_file;
        ctx = new WebAppsContext(servername, String.valueOf(port), dbc_file, icxSId);
        if (ctx != null) {
            PrintOutContext(ctx);
            // validateSession() without arguments checks the session the context was built with;
            // its result gates the dedicated flag and the user lookups below.
            boolean validCookie = ctx.validateSession();
            Logger.println(logSource,
                           "ICXSessionUtil, after validateSession(cookie), valid:" +
                           validCookie, 0);
            if (validCookie) {
                ctx.setContextProperty("dedicated", "true");
                Logger.println(logSource,
                               "setContextProperty (dedicated,true)", 1);
            }
            
            // With LAPC enabled, the connection comes from the persistent factory and a failure
            // aborts construction with a RuntimeException; otherwise ctx hands out a connection
            // for this object and sid.
            if (LAPCFactory.isEnabled()) {
                try {
                _conn = LAPCFactory.persistent().getConnection(ctx);
                } catch (LAPException e) {
                    Logger.println("Failed to get a connection", e,
                                   3);
                    throw new RuntimeException("Failed to get a connection",
                                               e);
                }
                Logger.println(logSource,
                               "ICXSessionUtil,  Created Persistent [former Dedicated] Connection",
                               0);
                
            } else {
                _conn = ctx.getJDBCConnection(this, sid, true);
                Monitor.logCreation(_conn);
                Logger.println("ICXSessionUtil const-5p,  Created Dedicated Connection",
                               0);
            }
            int userId = ctx.getUserId();

            // The user name and responsibility key need both a connection and a valid cookie;
            // otherwise they stay null and _cookieValidate stays false.
            if (_conn != null && validCookie) {
                _user = getUserName(userId, _conn);
                _respKey = getResponsibiltyKey(ctx, _conn);
                _cookieValidate = true;
                setListener();
            }
            // Runs whether or not the cookie was valid; it only logs the fnd_global values and
            // swallows any error, including one from a null connection.
            _debugAppsInitialize(_conn);
        }
    }

    /** <pre>
     * Creates the WebAppsContext from the DBC file and validates the session cookie.
     * </pre>
     */
    public ICXSessionUtil(String sid, String dbc_file, String cookie) {
        final String logSource =
            "oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil.ICXSessionUtil(ssnId,DBC,Ck)";

        // Builds the context from the DBC file alone and validates the supplied cookie value.
        // Unlike the other constructor, _icxsessId is read from the context and only on the valid
        // path, so it stays null for an invalid cookie.
        _sessId = sid;
        _dbcfilename = dbc_file;
        ctx = new WebAppsContext(dbc_file);
        if (ctx != null) {
            PrintOutContext(ctx);
            boolean validCookie = ctx.validateSession(cookie);
            if (validCookie) {
                ctx.setContextProperty("dedicated", "true");
                Logger.println(logSource,
                               "setContextProperty (dedicated,true)", 1);
            }
            Logger.println(logSource,
                           "ICXSessionUtil, after validateSession(cookie), valid:" +
                           validCookie, 0);
            if (LAPCFactory.isEnabled()) { 
                try {
                    _conn = LAPCFactory.persistent().getConnection(ctx);
                } catch (LAPException e) {
                    Logger.println("Failed to get a connection", e,
                                   3);
                    throw new RuntimeException("Failed to get a connection",
                                               e);
                }
                Logger.println(logSource,
                               "ICXSessionUtil,  Created Persistent [former Dedicated] Connection",
                               0);
                
            } else {
            _conn = ctx.getJDBCConnection(this, sid, true);
            Monitor.logCreation(_conn);
            Logger.println(logSource,
                           "ICXSessionUtil,  Created Dedicated Connection",
                           0);
            }
            int userId = ctx.getUserId();
            Logger.println(logSource, "ICXSessionUtil, user id:" + userId,
                           0);
            // Here _debugAppsInitialize runs only for a valid session that has a connection.
            if (_conn != null && validCookie) {
                _user = getUserName(userId, _conn);
                _respKey = getResponsibiltyKey(ctx, _conn);
                _icxsessId = ctx.getSessionId();
                _cookieValidate = true;
                setListener();
                Logger.println(logSource, "_user=" + _user, 0);
                Logger.println(logSource, "_icxsessId=" + _icxsessId,
                               0);
                Logger.println(logSource, "_respKey=" + _respKey, 0);
                _debugAppsInitialize(_conn);
            }
        }
    }

    /**
     * NLS_LANG must be set. Without '_' it names only a language, up to the period, and no
     * territory.
     */
    public Locale getLocale() {
        if (ctx == null)
            return null;
        String lan = null;
        String loc = null;
        String nls_lang = ctx.getEnvStore().getEnv("NLS_LANG");
        //The extra string starting with a dot, which we get from NLS_LANG, we also want it.
        // eg. american_america.we8iso8859p1 
        int poundIdx = nls_lang.indexOf('_');
        // Without '_', the text before the first dot is the language: 'american.we8iso8859p1'
        // gives 'american', passed on as is and not upper-cased; an empty result becomes a null
        // language.
        if (poundIdx == -1) {
            lan = nls_lang.split("\\.")[0].trim();
            return NLSMapper.getLocale((lan.length() == 0) ? null : lan, null);
        }
        // The dot is searched for only in the part before '_'. For 'american_america.we8iso8859p1'
        // the underscore is at 8 and dotIdx is -1, so the territory becomes everything after '_'.
        int dotIdx = nls_lang.substring(0, poundIdx).indexOf(".");

        String af;
        if (dotIdx == -1)
            af = nls_lang.substring(poundIdx + 1);
        else
            af = nls_lang.substring(poundIdx + 1, dotIdx);
        // That example yields language 'AMERICAN' and territory 'AMERICA.WE8ISO8859P1'; both are
        // upper-cased before NLSMapper maps them to a Locale.
        lan = nls_lang.substring(0, poundIdx).trim().toUpperCase();
        loc = af.trim().toUpperCase();
        return NLSMapper.getLocale(lan.trim(), loc.trim());
    }

    /**
     * Reads the ICX_CLIENT_IANA_ENCODING profile; returns null when ctx is null, and otherwise
     * whatever getProfile returns.
     */
    public String getEncoding() {
        String encoding = null;
        if (ctx != null)
            encoding =
                    ctx.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");
        return encoding;
    }

    /**
     * Logs the context's ids, cookie details and every EnvStore entry at level 0. Any Throwable is
     * wrapped and logged at level 3, so this diagnostic output cannot abort the constructors that
     * call it.
     */
    private void PrintOutContext(WebAppsContext ctx) {
        try {
            Logger.println("Prinitng WebAppsContext", 0);
            Logger.println("ctx.getCurrentSessionId()=" +
                           ctx.getCurrentSessionId(), 0);
            Logger.println("ctx.getRespApplId()=" + ctx.getRespApplId(),
                           0);
            Logger.println("ctx.getRespId()=" + ctx.getRespId(), 0);
            Logger.println("ctx.getLoginId()=" + ctx.getLoginId(), 0);
            Logger.println("ctx.getUserId()=" + ctx.getUserId(), 0);
            Logger.println("ctx.getSessionId()=" + ctx.getSessionId(),
                           0);
            Logger.println("ctx.getSessionCookieDomain()=" +
                           ctx.getSessionCookieDomain(), 0);
            Logger.println("ctx.getSessionCookieName()=" +
                           ctx.getSessionCookieName(), 0);
            // the cookie value is a session credential, so only its presence is logged
            Logger.println("ctx.getSessionCookieValue()=" +
                           (ctx.getSessionCookieValue() == null ? "null" : "****"), 0);
            Logger.println("ctx.validateSession()=" + ctx.validateSession(),
                           0);
            Logger.println("ctx.validateSession()=" + ctx.validateSession(),
                           0);
            Enumeration en = ctx.getEnvStore().getEnvNames();
            while (en != null && en.hasMoreElements()) {
                String key = (String)en.nextElement();
                String val = ctx.getEnvStore().getEnv(key);
                Logger.println("EnvStore:" + key + "=" + val, 0);
            }

        } catch (Throwable thrw) {
            Logger.println(new Exception(thrw), 3);
        }
    }

    public WebAppsContext getWebAppsContext() {
        return ctx;
    }

    public String getUserName() {
        return _user;
    }

    public String getResponsibilyKey() {
        return _respKey;
    }

    /**
     * These ids are read from ctx on each call, not cached at construction the way _user and
     * _respKey are.
     */
    public int getUserId() {
        return ctx.getUserId();
    }

    public int getRespId() {
        return ctx.getRespId();
    }

    public int getRespApplId() {
        return ctx.getRespApplId();
    }

    public String getICXSessionId() {
        return _icxsessId;
    }

    public String getDBCFileName() {
        return _dbcfilename;
    }

    public boolean isCookieValidated() {
        return _cookieValidate;
    }


    /**
     * Resets the module name on the main connection and returns the extra connection before
     * freeing ctx, because returnExtraConnection itself calls ctx. The main connection is left to
     * releaseConnection. When ctx is null, only the In/Out lines are logged.
     */
    public void freeWepAppsContext() {
        final String logSource =
            "oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil.freeWepAppsContext";
        Logger.println(clNm, "In", 0);
        if (ctx != null) {
            if (_conn != null) {
                ICXSessionUtil.unSetOAMModule(_conn);
            }
            returnExtraConnection();
            ctx.freeWebAppsContext();
            Logger.println(clNm,
                           " .. WebAppContext Free. Success! " + _sessId,
                           3);
        }
        Logger.println(clNm, "Out", 0);
    }

    /**
     * Static, so it can be applied to any connection: calls DBMS_APPLICATION_INFO.SET_MODULE with
     * module 'RETURN_OAM' and an empty action. Errors are logged at level 3 and not rethrown.
     */
    public static void unSetOAMModule(Connection con) {
        final String logSource =
            "oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtilsetOAMModule";
        Logger.println(logSource, "In", DEV_LEVEL);
        // The SET_MODULE call runs only when the logging policy logs level 0; otherwise the method
        // returns right after its entry log.
        if (!Logger.getPolicy().logsForLevel(0)) {
            return;
        }
        CallableStatement cstmt = null;
        try {
            cstmt =
                    con.prepareCall("{call DBMS_APPLICATION_INFO.SET_MODULE(:1,:2)}");
            cstmt.setString(1, "RETURN_OAM");
            cstmt.setString(2, "");
            cstmt.execute();
            cstmt.close();
            Logger.println(logSource,
                           "Success fully Set Module to RETURN_OAM",
                           1);
        } catch (Exception e) {
            Logger.println(e, 3);
        } finally {
            try {
                if (cstmt != null) {
                    cstmt.close();
                }
            } catch (SQLException e) {
            }
        }
        Logger.println(logSource, "Out", DEV_LEVEL);
    }


    /**
     * Returns the user_name of a user whose end_date is null or still in the future. Returns null
     * when no row matches or the query fails.
     */
    private String getUserName(int uid, Connection con) {
        String sql =
            "select user_name from fnd_user where user_id = :1 " +
            " and (end_date is null or end_date > sysdate)";

        String str = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = con.prepareStatement(sql);
            pstmt.setInt(1, uid);
            rs = pstmt.executeQuery();
            if (rs != null && rs.next()) {
                str = rs.getString(1);
            }
        } catch (SQLException e) {
            Logger.println(e, 3);
            return null;
        } finally {
            try {
                if (rs != null) rs.close();
                if (pstmt != null) pstmt.close();
            } catch (SQLException e) {
            }
        }
        return str;
    }

    private String getResponsibiltyKey(WebAppsContext pctx,
                                       Connection con) {
        // Looks up the responsibility key for the context's user, responsibility and
        // responsibility application; returns null on no match or on a SQLException.
        String responsibilityKey = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String respSql = getRespKeySQLString();
             int lUserId = pctx.getUserId();
             int lRespId = pctx.getRespId();
             int lRespAppId = pctx.getRespApplId();
             Logger.println("Resp SQL:"+respSql,0);
             Logger.println("lUserId:"+lUserId,0);
             Logger.println("lRespId:"+lRespId,0);
             Logger.println("lRespAppId:"+lRespAppId,0);
             // The next line's defineColumnType declares column 1 as VARCHAR of up to 30
             // characters. It casts the statement to OraclePreparedStatement; a ClassCastException
             // is not a SQLException, so the catch below would not handle it.
             pstmt = con.prepareStatement(respSql);
             ((OraclePreparedStatement)pstmt).defineColumnType(1,Types.VARCHAR,30);
             pstmt.setInt(1,lUserId);
             pstmt.setInt(2,lRespId);
             pstmt.setInt(3,lRespAppId);

             rs=pstmt.executeQuery();

            if (rs != null && rs.next()) {
                responsibilityKey = rs.getString(1);
            }
        } catch (SQLException e) {
            Logger.println(e, 3);
            return null;
        } finally {
            try {
                if (rs != null) rs.close();
                if (pstmt != null) pstmt.close();
            } catch (SQLException e) {
            }
        }
        return responsibilityKey;
    }
    
    private static String getRespKeySQL() {
         return "SELECT            R.RESPONSIBILITY_KEY   "+
             "FROM   FND_USER_RESP_GROUPS UR," +
             "          FND_RESPONSIBILITY R," +
             "          FND_APPLICATION A,"+
             "          FND_DATA_GROUP_UNITS DGU," +
             "          FND_ORACLE_USERID OU," +
             "          FND_SECURITY_GROUPS S," +
             "          FND_USER  FU  " +
                "WHERE   FU.USER_ID = :1    "+
                "AND   UR.USER_ID = FU.USER_ID    "+
                "AND   SYSDATE BETWEEN FU.START_DATE AND NVL(FU.END_DATE, SYSDATE)    "+
                "AND   UR.RESPONSIBILITY_ID = R.RESPONSIBILITY_ID    "+
                "AND   UR.RESPONSIBILITY_APPLICATION_ID = R.APPLICATION_ID    "+
                "AND   SYSDATE BETWEEN UR.START_DATE AND NVL(UR.END_DATE, SYSDATE)    "+
                "AND   R.APPLICATION_ID = A.APPLICATION_ID    "+
                "AND   SYSDATE BETWEEN R.START_DATE AND NVL(R.END_DATE, SYSDATE)    "+
                "AND   R.DATA_GROUP_ID = DGU.DATA_GROUP_ID    " +
                "AND   R.DATA_GROUP_APPLICATION_ID = DGU.APPLICATION_ID    " +
                "AND   DGU.ORACLE_ID = OU.ORACLE_ID    "+
                "AND   UR.SECURITY_GROUP_ID IN (-1, S.SECURITY_GROUP_ID) ";
    }
     /**
      * Same joins as getRespKeySQL plus binds :2 and :3 for the responsibility and its
      * application. The user, user-responsibility and responsibility rows must each be in date at
      * SYSDATE, and ROWNUM = 1 caps the result at one row.
      */
     private static String getRespKeySQLString() {
         return "SELECT            R.RESPONSIBILITY_KEY   "+
             "FROM   FND_USER_RESP_GROUPS UR," +
             "          FND_RESPONSIBILITY R," +
             "          FND_APPLICATION A,"+
             "          FND_DATA_GROUP_UNITS DGU," +
             "          FND_ORACLE_USERID OU," +
             "          FND_SECURITY_GROUPS S," +
             "          FND_USER  FU  " +
                "WHERE   FU.USER_ID = :1    "+
                "AND   UR.USER_ID = FU.USER_ID    "+
                "AND   SYSDATE BETWEEN FU.START_DATE AND NVL(FU.END_DATE, SYSDATE)    "+
                "AND   UR.RESPONSIBILITY_ID = :2    "+
                "AND   UR.RESPONSIBILITY_APPLICATION_ID = :3   "+
                "AND   UR.RESPONSIBILITY_ID = R.RESPONSIBILITY_ID    "+
                "AND   UR.RESPONSIBILITY_APPLICATION_ID = R.APPLICATION_ID    "+
                "AND   SYSDATE BETWEEN UR.START_DATE AND NVL(UR.END_DATE, SYSDATE)    "+
                "AND   R.APPLICATION_ID = A.APPLICATION_ID    "+
                "AND   SYSDATE BETWEEN R.START_DATE AND NVL(R.END_DATE, SYSDATE)    "+
                "AND   R.DATA_GROUP_ID = DGU.DATA_GROUP_ID    " +
                "AND   R.DATA_GROUP_APPLICATION_ID = DGU.APPLICATION_ID    " +
                "AND   DGU.ORACLE_ID = OU.ORACLE_ID    "+
                "AND   UR.SECURITY_GROUP_ID IN (-1, S.SECURITY_GROUP_ID)    "+
                "AND   ROWNUM = 1    "+
                "ORDER BY R.RESPONSIBILITY_KEY DESC ";
    }
    
       /**
        * Diagnostic only: reads fnd_global USER_ID, RESP_ID and RESP_APPL_ID in the connection's
        * session and logs them, so the log shows what apps_initialize left on that connection. Any
        * exception, including one from a null connection, is logged and swallowed.
        */
       public static void _debugAppsInitialize(Connection con){
           final String logSource = "oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil._debugAppsInitialize";
           final String sql = " select   fnd_global.USER_ID  " +
                              ",fnd_global.RESP_ID  " +
                              ",fnd_global.RESP_APPL_ID  " +
                              "from dual";
           PreparedStatement pstmt = null;
           ResultSet rs = null;
           try {
               pstmt = con.prepareStatement(sql);
               rs =pstmt.executeQuery();
               while(rs.next()){
                   int userId =       rs.getInt(1);
                   int respId =       rs.getInt(2);
                   int respApplId =   rs.getInt(3);
                   Logger.println(logSource,"****Check fnd_global.apps_initialize",0);
                   Logger.println(logSource,"User Id="+userId,0);
                   Logger.println(logSource,"Resp Id="+respId,0);
                   Logger.println(logSource,"Resp App Id="+respApplId,0);
               }
           } catch(Exception e){
               Logger.println(e,3);
           } finally {
               try {
                   if (rs != null) rs.close();
                   if (pstmt != null) pstmt.close();
               } catch (SQLException sque){
                   
               }
           }
       }

    /**
     * Runs fnd_global.apps_initialize with the three ids on pCon. A SQLException is logged and not
     * propagated. If prepareCall itself fails, closing the null cstmt throws inside the swallowing
     * catch.
     */
    private static void setSecurityContext(int user_Id,
                                           int resp_id,
                                           int resp_appl_id,
                                           Connection pCon) throws SQLException {
        String initApps =
            "BEGIN fnd_global.apps_initialize(:1,:2,:3); END;";
        CallableStatement cstmt = null;
        try {
            cstmt = pCon.prepareCall(initApps);
            cstmt.setInt(1, user_Id);
            cstmt.setInt(2, resp_id);
            cstmt.setInt(3, resp_appl_id);
            cstmt.executeQuery();
        } catch (SQLException se) {
            // eat the exception
            Logger.println(se, 3);
        } finally {
            try {
                cstmt.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Delegates to the context's checkSession and returns its string result unchanged.
     */
    public String checkICXSession() {
        return ctx.checkSession();
    }

    // release listener



    public void setListener(){
        // A LAPC-managed connection takes this object as its listener directly. Any other
        // connection is registered with ctx's pool listener and given release level 2, the same
        // level that setReleasePriorityHigh and unCached restore. Called after each new _conn, so
        // the callbacks follow the current connection.
        Logger.println("oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil.setListner"," called",DEBUG_LEVEL);
        if(_conn instanceof LAPConnection && LAPCFactory.isEnabled()) {
            ((LAPConnection)_conn).addListener(this);
        }else {
            ctx.addPoolListener(this,_conn);
            ctx.setReleaseLevel(_conn, 2);
        }
    }
    public void setReleasePriorityHigh(BajaContext bctx){
        final String logSource = "oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil.setReleasePriorityHigh"; 
        // Level 2 is put back only when nothing is cached under CON_CACHE_KEY. While an entry
        // stored by setReleasePriorityLock is still cached, the current level is left alone.
        final Object obt = OAMHandler.getCachedObject(bctx,"oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil.CON_CACHE_KEY");
        if(obt == null){
            Logger.println(logSource," called ",DEBUG_LEVEL);
            ctx.setReleaseLevel(_conn, 2);
        } 
    }
    
    public void setReleasePriorityLock(BajaContext bctx){
        final String logSource = "oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil.setReleasePriorityLock";
        // Caches this object for 5*60*1000 = 300000 ms under CON_CACHE_KEY and drops the release
        // level to 0. unCached, the CacheListener callback, sets level 2 again.
        OAMHandler.setCachedObject(bctx,"oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil.CON_CACHE_KEY",this,5*60*1000L);
        ctx.setReleaseLevel(_conn, 0);
    }

    public Connection getJDBCConFromICXSession() {
        final String logSource =
            "oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil._getJDBCConFromICXSession";
        // An open _conn counts as one more borrow. A null or closed one resets the count, so a
        // fresh connection is taken below. If isClosed throws, the count is left unchanged.
        try {
            if ((_conn != null) && (!_conn.isClosed())) {
                refCount++;
            } else {
                refCount = 0;
            }
        } catch (SQLException e) {
            Logger.println(e, 3);
        }
        // Example: after construction refCount is 0 and _conn is open, so the first call makes it
        // 1 and the second makes it 2. After a harvest nulls _conn, the next call resets the count
        // to 0, reconnects, re-registers the listener and sets it to 1.
        if (refCount == 0) {
            Logger.println(logSource, "Getting new connection from Ctx",DEBUG_LEVEL);
            if (LAPCFactory.isEnabled()) {
                try {
                    _conn = LAPCFactory.persistent().getConnection(ctx);
                } catch (LAPException e) {
                    Logger.println("Failed to get a connection", e,
                                   3);
                    throw new RuntimeException("Failed to get a connection",
                                               e);
                }
                Logger.println(logSource,
                               "ICXSessionUtil,  Created Persistent [former Dedicated] Connection",
                               0);

            } else {
                _conn = ctx.getJDBCConnection(this, _sessId, true);
                Monitor.logCreation(_conn);
                Logger.println("ICXSessionUtil ,  Created Dedicated Connection",
                               0);
            }
            // setListener must run for every new connection, or the pool or LAPC release callbacks
            // would not reach this object for it.
            setListener();
            refCount = 1;
        }
        return _conn;
    }

    /**
     * Returns the held extra connection and raises its count. A new one comes from ctx when none
     * is held, or when the held one is closed, and the count is reset to 1. If the closed-check
     * throws, _extraConn becomes null and null is returned. Monitor.logCreation is called only
     * when a closed connection is replaced.
     */
    public Connection getExtraJDBCConFromICXSession() {
        String logSource =
            "oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil.getExtraJDBCConFromICXSession";
        if (_extraConn != null) {
            extraJdbcRefCount++;
            try {
                if (_extraConn.isClosed()) {
                    _extraConn = ctx.getExtraJDBCConnection();
                    Monitor.logCreation(_extraConn);
                    Logger.println(logSource, " Creating New", DEBUG_LEVEL);
                    extraJdbcRefCount = 1;
                } else {
                    Logger.println(logSource, " Return Existing con. ",
                                   DEBUG_LEVEL);
                }
            } catch (Exception e) {
                Logger.println(e, 3);
                _extraConn = null;
            }
        } else {
            _extraConn = ctx.getExtraJDBCConnection();
            Logger.println(logSource, " Creating New", DEBUG_LEVEL);
            extraJdbcRefCount = 1;
        }
        return _extraConn;
    }

    /**
     * Pool harvest callback: releases the main connection whatever the event's release priority
     * is.
     */
    public void releaseConnection(PoolHarvestEvent pEvent) {
        Logger.println("oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil.releaseConnection(PoolHarvestEvent pEvent)",
                       " called",DEBUG_LEVEL);
        final int priority = pEvent.getReleasePriority();
        releaseConnection();
    }

    /**
     * Notifies OAMConNotifier listeners first, then returns _conn to ctx under _sessId and nulls
     * it, so isCurrentConnectionNull turns true. refCount is not reset here; the next
     * getJDBCConFromICXSession resets it when it sees the null.
     */
    public void releaseConnection() {
        Logger.println("oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil.releaseConnection", " called",DEBUG_LEVEL);
        if(_conn != null){
            
            OAMConNotifier.notifyListnerToReleaseConnection(_conn);
            ctx.releaseJDBCConnection(_conn, _sessId);
            _conn = null;
        }
    }

    /**
     * Example: two borrows give refCount 2; the first return leaves 1, and the second reaches 0
     * and releases. A return with no borrow outstanding takes the count below 0 and releases
     * nothing.
     */
    public void returnConnection() {
        // Only releases when the ref count drops to 0
        refCount--;
        if (refCount == 0) {
            releaseConnection();
        }
    }

    /**
     * Releases the extra connection in one call whatever extraJdbcRefCount says, and clears the
     * field so the next request opens a new one.
     */
    public void returnExtraConnection() {
        String logSource =
            "oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil.returnExtraConnection";
        if (_extraConn != null) {
            ctx.releaseExtraJDBCConnection(_extraConn);
            Logger.println(logSource, " called",DEBUG_LEVEL);
        }
        _extraConn = null;
    }

    public int getRefCount() {
        return refCount;
    }
    public boolean isCurrentConnectionNull(){
        if(_conn == null){
            return true;
        } else {
            return false;
        }
    }
    public void cached(CacheEvent evt){
        
    }
    /**
     * Cache-removal callback: sets the release level of _conn back to 2, ending the lowered level
     * that setReleasePriorityLock applied.
     */
    public void unCached(CacheEvent evt){
        final String logSource = "oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil.unCached";
        ctx.setReleaseLevel(_conn, 2);
        Logger.println(logSource," Setting Release Priority High",DEBUG_LEVEL);
    }
    /**
     * Test helper: opens and then releases a batch of extra connections through ctx without
     * touching _extraConn. Counts outside 1..499 are clamped to 1: 0 or 600 give one connection,
     * while 20 gives 20.
     */
    public void devTest_CreateExtraConnAndClose(int conCnt){
        WebAppsContext wCtx   = this.ctx;
        int totalCreated = 1;
        
        if(conCnt <= 0 || conCnt >= 500){
            totalCreated = 1;
        } else {
            totalCreated = conCnt;
        }
        // Every connection in the batch is opened before any is released, so all of them are held
        // open at the same time.
        Connection[] cons = new Connection[totalCreated];
        for(int i=0; i<totalCreated ;i++){
           cons[i] = wCtx.getExtraJDBCConnection();
           Monitor.logCreation(cons[i]);
        }
        Logger.println("ICXSessionDeputy - Connection Created="+conCnt,DEBUG_LEVEL);
        for(int i=0;i<totalCreated;i++){
            wCtx.releaseExtraJDBCConnection(cons[i]);
        }
        Logger.println("ICXSessionDeputy - Connection Created="+conCnt,DEBUG_LEVEL); 
     }
}
