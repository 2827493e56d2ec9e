/*
 * Administers a remote search server for the applications tier. It stores and reads connection
 * settings as FND profile values and FND vault entries through short PL/SQL calls, manages crawl
 * schedules and the index through a SearchAdminClient web-service proxy, and deploys
 * searchable-object metadata through DeployManager. Static helpers borrow the context's JDBC
 * connection, run one statement and release the connection in a finally block, and the write
 * helpers and the vault read also commit there. The admin endpoint and admin credentials live in
 * static fields that initialize fills. Every deploy and version-check method calls initialize
 * first, and getSESSession calls it before logging in a new proxy. Instance methods take a
 * logged-in proxy from the session bound to the SearchContext, call one web-service operation and
 * refresh the session's admin timestamp after success, and most methods log failures and rethrow
 * them as SearchException.
 */
package oracle.apps.fnd.search.ses.admin;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchException;
import oracle.apps.fnd.search.SearchSecurityException;
import oracle.apps.fnd.search.meta.DeployManager;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;
import oracle.apps.fnd.search.ses.impl.SearcherImpl;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.search.admin.ws.client.SearchAdminClient;

/**
 * Each instance holds only its own cached fragmentation estimate; every other field it relies on
 * is static and shared by all callers, so changing the endpoint or credential fields affects every
 * instance at once.
 */
public class SESAdmin {

    /**
     * Identification header kept as a public constant; no code in this class reads it.
     */
    public static final String RCS_ID =
        "$Header: SESAdmin.java 120.38 2011/03/02 06:54:04 builder ship $";
    /**
     * Appended to the APPS_FRAMEWORK_AGENT profile value to form the host passed to DeployManager;
     * for an agent value A the result is A followed by /webservices/AppSearch/, and an A that ends
     * in a slash yields a doubled slash.
     */
    public static final String CONTEXT_ROOT = "/webservices/AppSearch/";
    
    /**
     * Admin session timeout text, loaded from FND_SEARCH_ADMIN_SESSION_TIMEOUT by the first
     * getSESSession call; the empty string marks it as not yet loaded, and "1200" replaces an
     * unset profile. It is public and static, so the value is shared by all callers.
     */
    public static String SESSION_TIMEOUT = "";

    /**
     * Reads a profile: :1 is the profile name and :2 is the out value, which getProfileValue
     * registers as VARCHAR of at most 200 characters.
     */
    private static String GET_PROFILE_STMT = "begin fnd_profile.get(:1, :2); end;";
    /**
     * Saves a profile at SITE level; the boolean from fnd_profile.save lands in the local dummyTxt
     * and is not bound out, so the caller learns only whether the block raised an error, not what
     * the save reported.
     */
    private static String PUT_PROFILE_STMT = "declare " + 
        "    dummyTxt varchar2(1); " +
        "begin " + 
        "    dummyTxt:= 'F'; "+
        "    if(fnd_profile.save(:1,:2,'SITE')) then " +
        "        dummyTxt:='T'; "+
        "    end if; "+
        "end;";

    /**
     * Admin web-service endpoint; it stays empty until initialize builds it from
     * FND_SEARCH_SES_URL, and after that it is never rebuilt.
     */
    static String ADMIN_SOAP_URL = "";
    // need credentials
    static String SES_ADMIN_USERNAME = "";
    /**
     * Both credential fields are filled from the vault by getProxyCredentials; initialize fetches
     * them again while either one is null or empty, so a failed or blank read is retried on the
     * next call.
     */
    static String SES_ADMIN_PASSWORD = "";

    /**
     * Set only after initialize has built the endpoint and read both credentials; once it is true,
     * initialize returns at once without taking the lock.
     */
    private static boolean initialized = false;
    /**
     * Vault write with three binds: key, attribute name and value, in that order.
     */
    private static String PUT_VAULT_STMT = "begin fnd_vault.put(:1,:2,:3); end;";
    /**
     * Vault read written as a function call, so :1 is the result and the key and attribute move to
     * :2 and :3.
     */
    private static String GET_VAULT_STMT = "begin :1:=fnd_vault.get(:2,:3); end;";

    /**
     * Log module for the static methods, which have no instance; the instance methods pass this
     * instead.
     */
    private static final String CLASS_NAME = "oracle.apps.fnd.search.ses.admin.SESAdmin";
 
    /**
     * Name of the global profile whose value is a suffix that startSchedule strips from source
     * names before it looks up the searchable object.
     */
    private String NAME_SUFFIX = "FND_SEARCH_NAME_SUFFIX";
    /**
     * Cached result of getIndexFragmentation; -1 means no estimate has been fetched yet for this
     * instance.
     */
    private int estimateFragmentation = -1;

    /**
     * Saves a SITE-level profile value. It returns true whenever the block runs without an
     * SQLException, because the save result never leaves the PL/SQL block; SQL errors propagate to
     * the caller.
     */
    private static boolean setProfileValue(String name, String value,
                                           WebAppsContext context) throws SQLException {
        Connection c = context.getJDBCConnection();
        OracleCallableStatement cs = null;
        try {
            cs = (OracleCallableStatement) c.prepareCall(PUT_PROFILE_STMT);
            cs.setString(1, name);
            cs.setString(2, value);
            cs.execute();
            return true;
        } finally {
            if (cs != null)
                cs.close();
            // The commit runs in finally, so it is issued on failure as well as on success, and it
            // comes before the connection is released back to the context.
            c.commit();
            if (context != null)
                context.releaseJDBCConnection();
        } 

    }

    /**
     * Reads a profile value for the context's session, with the out value capped at 200
     * characters. Most callers treat a null result as an unset profile and either substitute a
     * default or raise an error. No commit is issued because nothing is written.
     */
    public static String getProfileValue(String name, WebAppsContext context) throws SQLException {
        Connection c = context.getJDBCConnection();
        OracleCallableStatement cs = null;
        try {
            cs = (OracleCallableStatement) c.prepareCall(GET_PROFILE_STMT);
            cs.setString(1, name);
            cs.registerOutParameter(2, Types.VARCHAR, 0, 200);
            cs.executeQuery();
            return cs.getString(2);
        } finally {
            if (cs != null)
                cs.close();
            if (context != null)
                context.releaseJDBCConnection();
        } 
    }

    /**
     * Stores one vault entry under proxy_key and attribute. Like setProfileValue, it returns true
     * or throws; an SQLException is logged at EXCEPTION level and rethrown unchanged.
     */
    private static boolean setVaultValue(String proxy_key, String attr, String value,
                                         WebAppsContext context) throws SQLException {
        Log log = context.getLog();
        if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Start setVaultValue(String,String,String)", 
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }    

        Connection c = null;
        OraclePreparedStatement cs = null;
        try {
            // The connection is taken inside the try, so the catch also logs a failure to obtain
            // it; in that case c stays null and the commit in finally is skipped.
            c = context.getJDBCConnection();
            cs = (OraclePreparedStatement) c.prepareCall(PUT_VAULT_STMT);
            cs.setString(1, proxy_key);
            cs.setString(2, attr);
            cs.setString(3, value);
            cs.execute();
            return true;
        } catch (SQLException sqle) {
           if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION)) {
               log.write(CLASS_NAME, "Failed setVaultValue: " + sqle,
                         oracle.apps.fnd.common.Log.EXCEPTION);
            }
            throw sqle;
        } finally {

            if (cs != null)
                cs.close();
            // The commit follows the close in finally and runs whether execute succeeded or threw.
            if (c != null)
                c.commit();

            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(CLASS_NAME, "End setVaultValue(String,String,String)", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }
            
            if (context != null)
                context.releaseJDBCConnection();
        } 
    }

    /**
     * Reads one vault entry as the function result in out parameter 1, capped at 200 characters.
     * Although nothing is written, the connection is still committed in finally before it is
     * released.
     */
    public static String getVaultValue(String proxy_key, String attr,
                                       WebAppsContext context) throws SQLException {
        Log log = context.getLog();
        if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Start getVaultValue(String,String,WebAppsContext)", 
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }

        Connection c = null;
        OracleCallableStatement cs = null;
        try {
            c = context.getJDBCConnection();            
            cs = (OracleCallableStatement) c.prepareCall(GET_VAULT_STMT);
            cs.registerOutParameter(1, Types.VARCHAR, 0, 200);
            cs.setString(2, proxy_key);
            cs.setString(3, attr);
            cs.executeQuery();
            return cs.getString(1);

        } catch (SQLException sqle) {
           if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION)) {
               log.write(CLASS_NAME, "Failed getVaultValue: " + sqle,
                         oracle.apps.fnd.common.Log.EXCEPTION);
            }
            throw sqle;
        } finally {

            if (cs != null)
                cs.close();
            if (c != null)
                c.commit();
            
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(CLASS_NAME, "End getVaultValue(String,String,WebAppsContext)", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }

            if (context != null)
                context.releaseJDBCConnection();
        } 
    }

    /**
     * Loads the admin username and password from the vault into the static fields. Each field is
     * assigned before it is checked, so a null or empty value stays in the field and is rejected
     * with SearchSecurityException; the password is not read if the username check fails.
     */
    private static void getProxyCredentials(WebAppsContext context) throws SearchSecurityException,
                                                                           SQLException {


        SES_ADMIN_USERNAME =
                getVaultValue("FND_SEARCH_ADMIN_USERNAME", "USERNAME",
                              context);
        if (SES_ADMIN_USERNAME == null || SES_ADMIN_USERNAME.equals(""))
            throw new SearchSecurityException("FND vault option FND_ADMIN_USERNAME not set.");

        SES_ADMIN_PASSWORD =
                getVaultValue("FND_SEARCH_ADMIN_PASSWORD", "PASSWORD",
                              context);
        if (SES_ADMIN_PASSWORD == null || SES_ADMIN_PASSWORD.equals(""))
            throw new SearchSecurityException("FND vault option FND_ADMIN_PASSWORD not set.");

    }


    /**
     * Initialize admin webservices proxy objects
     */
    private SESSessionObject getSESSession(SearchContext context) throws SearchException {

        // Returns the session bound to the context and logs in a new admin proxy only when that
        // session reports its admin session as timed out; otherwise the proxy already stored on
        // the session is reused as it is.
        AppsContext appsContext = (AppsContext) context.getAppsContext();
        
        Log log = appsContext.getLog();
        if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(this, "Start getSESSession(SearchContext)", 
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }   
        try {

            // The timeout is loaded once: after the first call leaves a non-empty string, later
            // calls skip the profile read.
            synchronized (SESSION_TIMEOUT) {
                if (SESSION_TIMEOUT.length() == 0) {
                    
                    SESSION_TIMEOUT = getProfileValue("FND_SEARCH_ADMIN_SESSION_TIMEOUT",
                                                      (WebAppsContext) appsContext);
                    // An unset profile falls back to 1200; otherwise the value is kept as text,
                    // exactly as the profile holds it.
                    if (SESSION_TIMEOUT == null)                                                                  
                        SESSION_TIMEOUT = "1200";
                }
            }

            SearchAdminClient proxy = null;
            SESSessionObject sessionObj = (SESSessionObject) context.getSession();
            // A missing session is an error, not a cue to create one, so the caller must bind a
            // session to the context beforehand.
            if (sessionObj == null)
                throw new SearchException("No session is not bound to the context");
            // On the relogin path, initialize makes sure the endpoint and admin credentials are
            // loaded; then a fresh proxy is built, pointed at the endpoint, logged in, and stored
            // in place of the session's previous proxy.
            if (sessionObj.isAdminSessionTimeOut()) {
                initialize(context);
                proxy = new SearchAdminClient();
                proxy.setEndpoint(ADMIN_SOAP_URL);
                // this is required for maintaining session between caller and
                // webservice
                proxy.setMaintainSession(true);
                if (log.test(this, oracle.apps.fnd.common.Log.STATEMENT)) {
                    log.write(this, "Call proxy.proxyLogin", oracle.apps.fnd.common.Log.STATEMENT);
                }   
                // If login throws, setAdminProxy is never reached, so the session keeps whatever
                // proxy it held before and the failure surfaces as SearchException.
                proxy.login(SES_ADMIN_USERNAME, SES_ADMIN_PASSWORD);
                sessionObj.setAdminProxy(proxy);
            }

            return sessionObj;
        } catch (Exception e) {
            if (log.test(this, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(this, "Failed admin login: " + e, oracle.apps.fnd.common.Log.EXCEPTION);
            }  
            // A SearchException from initialize or from the missing-session check passes through
            // unchanged; anything else, including web-service and SQL errors, is wrapped.
            if (e instanceof SearchException) {
                throw (SearchException) e;
            } else
                throw new SearchException(e);
        } finally {
           
            if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(this, "End getSESSession(SearchContext)", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }   
        } 
    }

    /**
     * Copies the error log, last and next crawl times, status and translated status from the
     * web-service client's status object into this package's ScheduleStatus.
     */
    private ScheduleStatus wrapStatus(oracle.search.admin.ws.client.ScheduleStatus status) {
        ScheduleStatus returnStatus = new ScheduleStatus();
        returnStatus.setErrorLog(status.getErrorLog());
        returnStatus.setLastCrawled(status.getLastCrawled());
        returnStatus.setNextCrawl(status.getNextCrawl());
        returnStatus.setStatus(status.getStatus());
        returnStatus.setTranslatedStatus(status.getTranslatedStatus());
        return returnStatus;
    }

    /**
     * Stores the search server's base URL in the FND_SEARCH_SES_URL profile, which initialize
     * reads to build ADMIN_SOAP_URL. Because the endpoint is built only once, a URL saved here
     * does not change ADMIN_SOAP_URL where it has already been built.
     */
    public static boolean setSESEndpoint(String url, WebAppsContext context) throws SearchException {

        Log log = context.getLog();
        if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Start setSESURL(String,WebAppsContext)", 
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }
        try {
            return setProfileValue("FND_SEARCH_SES_URL", url, context);
        } catch (SQLException e) {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(CLASS_NAME, "Failed setSESURL :" + e.getMessage(),
                          oracle.apps.fnd.common.Log.EXCEPTION);
            }
            throw new SearchException(e);
        } finally {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(CLASS_NAME, "End setSESURL(String,WebAppsContext)", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }

        } 
    }

    /**
     * Returns the raw FND_SEARCH_SES_URL profile, or null when it is unset; SQL failures are
     * logged and wrapped in SearchException.
     */
    public static String getSESEndpoint(WebAppsContext context) throws SearchException {

        Log log = context.getLog();
        if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Start getSESURL(WebAppsContext)", 
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }
        try {
            return getProfileValue("FND_SEARCH_SES_URL", context);
        } catch (SQLException e) {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(CLASS_NAME, "Failed getSESURL :" + e.getMessage(),
                          oracle.apps.fnd.common.Log.EXCEPTION);
            }
            throw new SearchException(e);
        } finally {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(CLASS_NAME, "End getSESURL(WebAppsContext)", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }

        }
    }


    /**
     * Saves the version text to FND_SEARCH_SES_VERSION at SITE level. It returns true unless the
     * save raises, in which case a SearchException carries the SQLException.
     */
    public static boolean setSESVersion(String version, WebAppsContext context) throws SearchException {

        Log log = context.getLog();
        if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Start setSESVersion(String,WebAppsContext) Version: " + version,
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }
        try {
            return setProfileValue("FND_SEARCH_SES_VERSION", version, context);
        } catch (SQLException e) {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(CLASS_NAME, "Failed setSESVersion :" + e.getMessage(),
                          oracle.apps.fnd.common.Log.EXCEPTION);
            }
            throw new SearchException(e);
        } finally {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(CLASS_NAME, "End setSESVersion(String,WebAppsContext)", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }

        }
    }

    /**
     * Reads FND_SEARCH_SES_VERSION back unchanged, with no default for an unset profile.
     */
    public static String getSESVersion(WebAppsContext context) throws SearchException {

        Log log = context.getLog();
        if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Start getSESVersion(WebAppsContext)", 
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }
        try {
            return getProfileValue("FND_SEARCH_SES_VERSION", context);
        } catch (SQLException e) {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(CLASS_NAME, "Failed getSESVersion :" + e.getMessage(),
                          oracle.apps.fnd.common.Log.EXCEPTION);
            }
            throw new SearchException(e);
        } finally {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(CLASS_NAME, "End getSESVersion(WebAppsContext)", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }

        }
    }

    /**
     * Returns true if proxy credentials were set or updated successfully
     * @param username
     * @param password
     * @param sessionTimeout in seconds
     * @param context user context
     * @throws oracle.apps.fnd.search.SearchException exception related to search
     */
    public static boolean setQueryProxyInfo(String username, String password, int sessionTimeout,
                                            WebAppsContext context) throws SearchException {

        // The three writes run as separate committed calls, so if the password write fails, the
        // username is already stored. The returned conjunction is true whenever no SQLException
        // occurs, since each helper either returns true or throws.
        Log log = context.getLog();
        if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Start setQueryProxyInfo", oracle.apps.fnd.common.Log.PROCEDURE);
        }  

        try {
            boolean userName =
                setVaultValue("FND_SEARCH_USERNAME", "USERNAME", 
                              username, context);
            boolean passWord =
                setVaultValue("FND_SEARCH_PASSWORD", "PASSWORD", 
                              password, context);
            // The timeout is stored as its decimal text; for example, 1800 becomes "1800".
            boolean timeOut =
                setProfileValue("FND_SEARCH_SESSION_TIMEOUT", "" + sessionTimeout, context);
            return userName && passWord && timeOut;
        } catch (SQLException e) {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(CLASS_NAME, 
                          "Failed setQueryProxyInfo(String,String,int,WebAppsContext) :" +
                          e.getMessage(), oracle.apps.fnd.common.Log.EXCEPTION);
            }
            throw new SearchException(e);
        } finally {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(CLASS_NAME, "End setQueryProxyInfo", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }
        }
    }

    /**
     * Reads the query proxy username and password from the vault and the session timeout from its
     * profile, and returns them as a ProxyInfo; null vault values are passed through as they are.
     */
    public static ProxyInfo getQueryProxyInfo(WebAppsContext context) throws SearchException {

        Log log = context.getLog();
        if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Start getQueryProxyInfo", oracle.apps.fnd.common.Log.PROCEDURE);
        }
        try {
            String username =
                getVaultValue("FND_SEARCH_USERNAME", "USERNAME", 
                              context);
            String password =
                getVaultValue("FND_SEARCH_PASSWORD", "PASSWORD", 
                              context);
            String timeout =
                getProfileValue("FND_SEARCH_SESSION_TIMEOUT", context);
            int sessionTimeout = 0;
            // An unset timeout profile gives 1200, and "900" gives 900. A non-numeric value makes
            // Integer.parseInt throw NumberFormatException, which the SQLException handler does
            // not catch, so it reaches the caller unwrapped.
            if (timeout == null)
                sessionTimeout = 1200;
            else
                sessionTimeout = Integer.parseInt(timeout);
            return new ProxyInfo(username, password, sessionTimeout);
        } catch (SQLException e) {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(CLASS_NAME, 
                          "Failed getQueryProxyInfo(WebAppsContext) :" + e.getMessage(), 
                          oracle.apps.fnd.common.Log.EXCEPTION);
            }
            throw new SearchException(e);
        } finally {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(CLASS_NAME, "End getQueryProxyInfo", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }
        }
    }

    /**
     * Returns true if proxy credentials were set or updated successfully

     * @param username
     * @param password
     * @param sessionTimeout in seconds
     * @param context user context
     * @throws oracle.apps.fnd.search.SearchException exception related to search
     */
    public static boolean setAdminProxyInfo(String username, String password, int sessionTimeout,
                                            WebAppsContext context) throws SearchException {

        // Same write sequence as setQueryProxyInfo, but under the admin vault keys and
        // FND_SEARCH_ADMIN_SESSION_TIMEOUT. Static fields that are already loaded keep their old
        // values, because initialize refetches credentials only while one of them is empty and
        // getSESSession loads the timeout only once.
        Log log = context.getLog();
        if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Start setAdminProxyInfo", oracle.apps.fnd.common.Log.PROCEDURE);
        }  

        try {
            boolean userName =
                setVaultValue("FND_SEARCH_ADMIN_USERNAME", 
                              "USERNAME", username, context);
            boolean passWord =
                setVaultValue("FND_SEARCH_ADMIN_PASSWORD", 
                              "PASSWORD", password, context);
            boolean timeOut =
                setProfileValue("FND_SEARCH_ADMIN_SESSION_TIMEOUT", "" + sessionTimeout, context);
            return userName && passWord && timeOut;
        } catch (SQLException e) {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(CLASS_NAME, 
                          "Failed setAdminProxyInfo(String,String,int,WebAppsContext) :" +
                          e.getMessage(), oracle.apps.fnd.common.Log.EXCEPTION);
            }
            throw new SearchException(e);
        } finally {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(CLASS_NAME, "End setAdminProxyInfo", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }
        }
    }

    /**
     * Reads the admin credentials and admin timeout from the keys that setAdminProxyInfo writes;
     * the timeout defaults to 1200 and is parsed the same way as in getQueryProxyInfo.
     */
    public static ProxyInfo getAdminProxyInfo(WebAppsContext context) throws SearchException {


        Log log = context.getLog();
        if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Start getAminProxyInfo", oracle.apps.fnd.common.Log.PROCEDURE);
        }  
        try {
            String username =
                getVaultValue("FND_SEARCH_ADMIN_USERNAME", 
                              "USERNAME", context);
            String password =
                getVaultValue("FND_SEARCH_ADMIN_PASSWORD", 
                              "PASSWORD", context);
            String timeout = getProfileValue("FND_SEARCH_ADMIN_SESSION_TIMEOUT", context);
            int sessionTimeout = 0;
            if (timeout == null)
                sessionTimeout = 1200;
            else
                sessionTimeout = Integer.parseInt(timeout);
            return new ProxyInfo(username, password, sessionTimeout);
        } catch (SQLException e) {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(CLASS_NAME, 
                          "Failed getAminProxyInfo(WebAppsContext) :" + e.getMessage(), 
                          oracle.apps.fnd.common.Log.EXCEPTION);
            }
            throw new SearchException(e);
        } finally {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(CLASS_NAME, "End getAdminProxyInfo", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }
        }
    }


    /**
     * Fetches one schedule's status in the context's current language code, so the translated
     * status follows that language.
     */
    public ScheduleStatus getScheduleStatus(String ScheduleName,
                                            SearchContext context) throws SearchException {

        WebAppsContext ctx = (WebAppsContext) context.getAppsContext();
        String languageCode = ctx.getCurrLangCode();
        Log log = ctx.getLog();
        if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(this, "Start getScheduleStatus(String,SearchContext)", 
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }  

        // getSESSession is called outside the try, so its SearchException propagates without this
        // method's exception log and without the end trace.
        SESSessionObject sesSessionObject = getSESSession(context);
        SearchAdminClient adminproxy = sesSessionObject.getAdminProxy();
        try {
            oracle.search.admin.ws.client.ScheduleStatus status =
                adminproxy.getScheduleStatus(ScheduleName, languageCode);
            // The admin timestamp is updated only after the web-service call returns normally; a
            // failed call leaves it untouched.
            sesSessionObject.updateAdminTimestamp();
            return wrapStatus(status);
        } catch (Exception e) {
            if (log.test(this, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(this, "Failed getScheduleStatus: " + e, 
                          oracle.apps.fnd.common.Log.EXCEPTION);
            }
            if (e instanceof SearchException) {
                throw (SearchException) e;
            } else
                throw new SearchException(e);
        } finally {
           
            if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(this, "End getScheduleStatus(String,SearchContext", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }

        } 
    }

    /**
     * Builds an array of the same length holding one wrapped Schedule per client schedule, with
     * each current status wrapped through wrapStatus; an empty input gives an empty array.
     */
    private Schedule[] wrapSchedules(oracle.search.admin.ws.client.Schedule[] schedules) {

        Schedule[] wrappedsch = new Schedule[schedules.length];
        for (int i = 0; i < schedules.length; i++) {
            wrappedsch[i] = new Schedule();
            wrappedsch[i].setAssignedSources(schedules[i].getAssignedSources());
            wrappedsch[i].setCurrentStatus(wrapStatus(schedules[i].getCurrentStatus()));
            wrappedsch[i].setName(schedules[i].getName());
        }
        return wrappedsch;
    }

    /**
     * Lists every schedule in the context's current language code and wraps the result, refreshing
     * the admin timestamp on success.
     */
    public Schedule[] getSchedules(SearchContext context) throws SearchException {

        WebAppsContext ctx = (WebAppsContext) context.getAppsContext();
        String languageCode = ctx.getCurrLangCode();
        Log log = ctx.getLog();
        if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(this, "Start getSchedules(SearchContext)", 
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }   


        SESSessionObject sesSessionObject = getSESSession(context);
        SearchAdminClient adminproxy = sesSessionObject.getAdminProxy();
        try {
            oracle.search.admin.ws.client.Schedule[] schedules = adminproxy.getSchedules(languageCode);
            sesSessionObject.updateAdminTimestamp();
            return wrapSchedules(schedules);
        } catch (Exception e) {
            if (log.test(this, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(this, "Failed getSchedules: " + e, 
                          oracle.apps.fnd.common.Log.EXCEPTION);
            }
            if (e instanceof SearchException) {
                throw (SearchException) e;
            } else
                throw new SearchException(e);
        } finally {

            if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(this, "End getSchedules(SearchContext", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }
        } 
    }

    /**
     * Finds a schedule by its exact, case-sensitive name by fetching the whole list through
     * getSchedules, and returns null when no name matches. Each call makes a fresh web-service
     * request, and errors from getSchedules propagate unchanged.
     */
    public Schedule getSchedule(SearchContext context,
                                String scheduleName) throws SearchException {

        Log log = ((WebAppsContext) context.getAppsContext()).getLog();
        if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(this, "Start getSchedule(String,SearchContext)", 
                      oracle.apps.fnd.common.Log.PROCEDURE);
        } 
        try {
            Schedule[] schedules = getSchedules(context);
            for (int i = 0; i < schedules.length; i++) {
                Schedule obj = schedules[i];
                if (obj.getName().equals(scheduleName))
                    return obj;
            }
            return null;
        } finally {
            if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(this, "Done getSchedule(String,SearchContext)", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }
        } 
    }

    /**
     * Starts a schedule, but when forceCrawl is set it first clears the last-crawled time of each
     * source the schedule covers. It returns false without starting anything when no schedule has
     * that name; otherwise it returns the result of the two-argument startSchedule.
     */
    public boolean startSchedule(SearchContext context, String schedulename,
                                 boolean forceCrawl) throws SearchException, SQLException {

        Log log = ((WebAppsContext) context.getAppsContext()).getLog();
        if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(this, "Start startSchedule(String,SearchContext)", 
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }  
        Schedule s = getSchedule(context, schedulename);
        if (s == null)
            return false;
        if (forceCrawl) {
            String[] objectNames = s.getAssignedSources();
            String globalProfileValue = EbsCommonUtil.getGlobalProfileValue(context,NAME_SUFFIX);

                for (int i = 0 ; i < objectNames.length; i++) {
                    String objectName = objectNames[i];
                    // A source name may carry the global suffix after a colon, and only the part
                    // before the last ":suffix" is kept. For suffix X1, "EMP:X1" becomes "EMP"
                    // while "EMP" stays unchanged, and a null or empty suffix leaves every name as
                    // it is.
                    if (globalProfileValue != null && !"".equals(globalProfileValue) &&
                        objectName.lastIndexOf(":"+globalProfileValue)!=-1) {
                       objectName = objectName.substring(0,objectName.lastIndexOf(":"+globalProfileValue));
                    }
                    // The lookup uses EbsUtil's search context; a source with no matching
                    // searchable object is skipped, and each match gets a null last-crawled time
                    // through setLastTimeCrawled.
                    SearchableObject sObj =
                        MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(),
                                                            objectName);
                    if (sObj != null && forceCrawl) {
                        sObj.setLastTimeCrawled(null, context);
                    }
                }


        }
        return startSchedule(schedulename, context);
    }    

    /**
     * Starts a schedule unless its status is Launching, Executing or Stopping, in which case it
     * returns false. The status is requested with language "en", so the fixed English words in the
     * checks match whatever the user's language is.
     */
    public boolean startSchedule(String ScheduleName, SearchContext context) throws SearchException {


        Log log = ((WebAppsContext) context.getAppsContext()).getLog();
        if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(this, "Start startSchedule(String,SearchContext)", 
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }  


        SESSessionObject sesSessionObject = getSESSession(context);
        SearchAdminClient adminproxy = sesSessionObject.getAdminProxy();
        try {
            String status =
                adminproxy.getScheduleStatus(ScheduleName, "en").getTranslatedStatus();
            if (status.equals("Launching") || status.equals("Executing") ||
                status.equals("Stopping")) {
                return false;
                } else {
                adminproxy.startSchedule(ScheduleName);
                sesSessionObject.updateAdminTimestamp();
                return true;
                }
        } catch (Exception e) {
            if (log.test(this, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(this, "Failed startSchedule: " + e,
                          oracle.apps.fnd.common.Log.EXCEPTION);
            }
            if (e instanceof SearchException) {
                throw (SearchException) e;
            } else
                throw new SearchException(e);
        } finally {

            if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(this, "End startSchedule(String,SearchContext)", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }

        } 
    }
    
    

    /**
     * Stops a schedule unless its translated status is Stopping, Scheduled or Failed, and returns
     * false in those cases. Like startSchedule, it requests the status in "en" so the string
     * checks match.
     */
    public boolean stopSchedule(String ScheduleName, SearchContext context) throws SearchException {
        Log log = ((WebAppsContext) context.getAppsContext()).getLog();
        if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(this, "Start stopSchedule(String,SearchContext)", 
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }   

        SESSessionObject sesSessionObject = getSESSession(context);
        SearchAdminClient adminproxy = sesSessionObject.getAdminProxy();
        try {
            String status =
                adminproxy.getScheduleStatus(ScheduleName, "en").getTranslatedStatus();
            if (status.equals("Stopping") || status.equals("Scheduled") ||
                status.equals("Failed")) {
                return false;
                } else {
                adminproxy.stopSchedule(ScheduleName);
                sesSessionObject.updateAdminTimestamp();
                return true;
                }
        } catch (Exception e) {
            if (log.test(this, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(this, "Failed stopSchedule: " + e,
                          oracle.apps.fnd.common.Log.EXCEPTION);
            }
            if (e instanceof SearchException) {
                throw (SearchException) e;
            } else
                throw new SearchException(e);
        } finally {
            if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(this, "End stopSchedule(String,SearchContext)", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }
        } 
    }

    /**
     * Asks the server to optimize the index right away; success returns nothing, and any failure
     * is logged and wrapped in SearchException.
     */
    public void optimizeIndex(SearchContext context) throws SearchException {

        Log log = ((WebAppsContext) context.getAppsContext()).getLog();
        if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(this, "Start optimizeIndex(SearchContext)", 
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }  

        SESSessionObject sesSessionObject = getSESSession(context);
        SearchAdminClient adminproxy = sesSessionObject.getAdminProxy();
        try {
            adminproxy.optimizeIndexNow();
            return;
        } catch (Exception e) {
            if (log.test(this, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(this, "Failed optimizeIndex: " + e, 
                          oracle.apps.fnd.common.Log.EXCEPTION);
            }
            if (e instanceof SearchException) {
                throw (SearchException) e;
            } else
                throw new SearchException(e);
        } finally {
            if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(this, "End optimizeIndex(SearchContext)", 
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }     
        } 
    }



    /**
     * Returns the estimated index fragmentation. It fetches the value from the server on the first
     * call for this instance, or whenever forceAlgorithm is true; otherwise it returns the cached
     * value without contacting the server.
     */
    public int getIndexFragmentation(SearchContext context,
                                     boolean forceAlgorithm) throws SearchException {

        // The lock serializes fetches on this instance; a thread that passed the check while
        // another was fetching waits, then fetches again and stores its own result.
        if (estimateFragmentation == -1 || forceAlgorithm) {
            synchronized (this) {
                Log log = ((WebAppsContext) context.getAppsContext()).getLog();
                if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
                    log.write(this, "Start getIndexFragmentation(SearchContext)", 
                              oracle.apps.fnd.common.Log.PROCEDURE);
                }

                SESSessionObject sesSessionObject = getSESSession(context);
                SearchAdminClient adminproxy = sesSessionObject.getAdminProxy();
                try {
                    // The field changes only on success, so a failure leaves the previous value in
                    // place; while that value is still -1, every call retries the fetch.
                    estimateFragmentation = adminproxy.getEstimatedIndexFragmentation();
                    return estimateFragmentation;
                } catch (Exception e) {
                    if (log.test(this, oracle.apps.fnd.common.Log.EXCEPTION)) {
                        log.write(this, "Failed to get index fragmentation " + e, 
                                  oracle.apps.fnd.common.Log.EXCEPTION);
                    }
                    if (e instanceof SearchException) {
                        throw (SearchException) e;
                    } else
                        throw new SearchException(e);
                } finally {
                    if (log.test(this, oracle.apps.fnd.common.Log.PROCEDURE)) {
                        log.write(this, "End getIndexFragmentation(SearchContext)", 
                                  oracle.apps.fnd.common.Log.PROCEDURE);
                    }
                } 
            }
        } else
            return estimateFragmentation;

    }

    /**
     * Loads the admin endpoint and credentials into the static fields. The unlocked flag check
     * lets every call after a success return at once. Inside the lock, each piece is loaded only
     * while it is still missing, so a thread that waited does not repeat work that is already
     * done.
     */
    private static void initialize(SearchContext context) throws SearchException {

        if (initialized)
            return;
        synchronized (SESAdmin.class) {
            WebAppsContext appsContext = (WebAppsContext) context.getAppsContext();
            Log log = appsContext.getLog();
            try {

                // the endpoint is built once, so a retry after a credentials failure keeps it intact
                if (ADMIN_SOAP_URL.length() == 0) {
                    // A null profile stops initialization with an unchecked RuntimeException,
                    // which the SQLException handler does not catch, so initialized stays false.
                    String sesUrl = getProfileValue("FND_SEARCH_SES_URL", appsContext);
                    if (sesUrl == null)
                        throw new RuntimeException("FND profile value FND_SEARCH_SES_URL not set");
                    // For a profile value B, the endpoint becomes B followed by
                    // /search/ws/admin/SearchAdmin.
                    ADMIN_SOAP_URL = sesUrl + "/search/ws/admin/SearchAdmin";
                }

                // Credentials are fetched only while the username or password is still missing.
                if (SES_ADMIN_USERNAME == null || SES_ADMIN_USERNAME.length() == 0 ||
                    SES_ADMIN_PASSWORD == null || SES_ADMIN_PASSWORD.length() == 0) {
                    getProxyCredentials(appsContext);
                }
                // Reached only when both steps succeed; any exception leaves the flag false, so
                // the next call tries again.
                initialized = true;
            } catch (SQLException e) {
                if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION)) {
                    log.write(CLASS_NAME, "Failed stopSchedule: " + e,
                              oracle.apps.fnd.common.Log.EXCEPTION);
                }
                throw new SearchException(e);
            } 
        }
    }
    

    /**
     * Redeploys the full metadata set. It reloads the metadata cache, sets up the secure crawler
     * and the identity plugin, deploys every searchable object and then every group, and finally
     * synchronizes the searcher's metadata.
     */
    public static void synchSES(SearchContext context) throws SearchException {

        WebAppsContext appsContext = (WebAppsContext) context.getAppsContext();
        Log log = appsContext.getAppsLog();
        if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Enter synchSES(SearchContext)",
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }
        try {
            initialize(context);
            // The cache is flushed and reloaded before anything is read from MetaDataManager, so
            // deployment works from freshly loaded metadata rather than earlier cached entries.
            MetaDataManager.flushCache();
            MetaDataManager.forceReload(context);
            DeployManager dp =
                new DeployManager(ADMIN_SOAP_URL, SES_ADMIN_USERNAME, SES_ADMIN_PASSWORD);
            // The framework agent profile plus CONTEXT_ROOT gives the host passed to the identity
            // plugin and to each deployment; a null profile aborts with a RuntimeException, which
            // the general handler wraps.
            String oacorehost =
                getProfileValue("APPS_FRAMEWORK_AGENT", appsContext);
            if (oacorehost == null)
                throw new RuntimeException("Profile option FND_FRAMEWORK_URL not set");
            String searchHost = oacorehost + CONTEXT_ROOT;
            // The query proxy credentials, not the admin ones, are passed to the plugin and to
            // each deployment. A null value aborts the run, but an empty string is passed on.
            String proxyUser =
                getVaultValue("FND_SEARCH_USERNAME", "USERNAME", 
                              appsContext);
            if (proxyUser == null)
                throw new SearchSecurityException("FND_VAULT option FND_SEARCH_USERNAME not set.");
            String proxyPassword =
                getVaultValue("FND_SEARCH_PASSWORD", "PASSWORD", 
                              appsContext);
            if (proxyPassword == null)
                throw new SearchSecurityException("FND_VAULT option FND_SEARCH_PASSWORD not set.");

            // The secure crawler and the identity plugin are set up before any object is deployed.
            dp.createR12SecureCrawler(context);
            dp.registerIdentityPlugin(context, searchHost, proxyUser, proxyPassword);

            Collection cc = MetaDataManager.getSearchObjects();
            for (Iterator c = cc.iterator(); c.hasNext(); ) {
                SearchableObject o = (SearchableObject) c.next();
                // A SearchException for one object is logged at EVENT level and the loop moves on
                // to the next object. Any other exception type still aborts the whole run.
                try {
                    dp.deploySearchableObject(context, o, searchHost, proxyUser, proxyPassword, false, null);
                } catch (SearchException e) {
                    if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EVENT))
                        log.write(CLASS_NAME, e.getMessage(), oracle.apps.fnd.common.Log.EVENT);
                    //continue attempting deploying
                }
            }

            // Groups are deployed after the individual objects, with the group flag set to true.
            // Here a failure on any group aborts the run and skips the remaining groups and the
            // final metadata synchronization.
            cc = MetaDataManager.getSearchableObjectGroups();
            for (Iterator c = cc.iterator(); c.hasNext(); ) {
                SearchableObject o = (SearchableObject) c.next();
                dp.deploySearchableObject(context, o, searchHost, proxyUser, proxyPassword, true, null);
            }
            // Reached only when every group was deployed without an exception.
            SearcherImpl.synchMetaData(context);
        } catch (SearchException e) {
            // A SearchException is logged and rethrown unchanged, while SQL and other exceptions
            // are wrapped.
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION))
                log.write(CLASS_NAME, e.getMessage(), oracle.apps.fnd.common.Log.EXCEPTION);
            throw e;
        } catch (SQLException e) {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION))
                log.write(CLASS_NAME, e.getMessage(), oracle.apps.fnd.common.Log.EXCEPTION);
            throw new SearchException(e);
        } catch (Exception e) {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION))
                log.write(CLASS_NAME, e.getMessage(), oracle.apps.fnd.common.Log.EXCEPTION);
            throw new SearchException(e);
        } finally {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
                log.write(CLASS_NAME, "Exit synchSES(SearchContext)",
                          oracle.apps.fnd.common.Log.PROCEDURE);
            }
        } 
    }

    /**
     * Deploys one named searchable object, and when deploySearchableObject returns true, it
     * redeploys every searchable object group as well. An unknown name raises SearchException.
     */
    public static void deploySearchObject(SearchContext context, String objectName,
                                          boolean forcegroup) throws SearchException {

        WebAppsContext appsContext = (WebAppsContext) context.getAppsContext();
        Log log = appsContext.getAppsLog();
        if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Enter deploySearchObject(SearchContext, String, boolean)",
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }
        try {
            initialize(context);
            MetaDataManager.flushCache();
            MetaDataManager.forceReload(context);
            DeployManager dp =
                new DeployManager(ADMIN_SOAP_URL, SES_ADMIN_USERNAME, SES_ADMIN_PASSWORD);
            String oacorehost =
                getProfileValue("APPS_FRAMEWORK_AGENT", appsContext);
            if (oacorehost == null)
                throw new RuntimeException("Profile option FND_FRAMEWORK_URL not set");
            String searchHost = oacorehost + CONTEXT_ROOT;
            String proxyUser =
                getVaultValue("FND_SEARCH_USERNAME", "USERNAME", 
                              appsContext);
            if (proxyUser == null)
                throw new SearchSecurityException("FND_VAULT option FND_SEARCH_USERNAME not set.");
            String proxyPassword =
                getVaultValue("FND_SEARCH_PASSWORD", "PASSWORD", 
                              appsContext);
            if (proxyPassword == null)
                throw new SearchSecurityException("FND_VAULT option FND_SEARCH_PASSWORD not set.");


            SearchableObject o =
                MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), objectName);
            if (o == null)
                throw new SearchException("Failed to find searchable object " + objectName);
            // The forcegroup flag is passed straight through to deploySearchableObject, and only a
            // true return starts the group redeployment loop.
            if (dp.deploySearchableObject(context, o, searchHost, proxyUser, proxyPassword, forcegroup, null)) {
                Collection cc = MetaDataManager.getSearchableObjectGroups();
                for (Iterator c = cc.iterator(); c.hasNext(); ) {
                    SearchableObject obj = (SearchableObject) c.next();
                    dp.deploySearchableObject(context, obj, searchHost, proxyUser, proxyPassword,
                                              true, null);
                }
            }

        } catch (SQLException e) {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION))
                log.write(CLASS_NAME, e.getMessage(), oracle.apps.fnd.common.Log.EXCEPTION);
            throw new SearchException(e);
        } catch (Exception e) {
            // A SearchException raised in the try, including the unknown-name case, has no handler
            // of its own here, so it lands in this general handler and is wrapped in a new
            // SearchException.
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION))
                log.write(CLASS_NAME, e.getMessage(), oracle.apps.fnd.common.Log.EXCEPTION);
            throw new SearchException(e);
        } finally {
            // The exit trace is tested and written at EXCEPTION level, so it appears only when
            // that level is enabled.
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(CLASS_NAME, "Exit deploySearchObject(SearchContext, String, boolean)",
                          oracle.apps.fnd.common.Log.EXCEPTION);
            }
        } 
    }


    /**
     * Follows the same flow as deploySearchObject, but after a successful deploy it redeploys only
     * the groups that list the named object among their children.
     */
    public static void deploySearchObjectGroup(SearchContext context, String objectName,
                                               boolean forcegroup) throws SearchException {

        WebAppsContext appsContext = (WebAppsContext) context.getAppsContext();
        Log log = appsContext.getAppsLog();
        if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Enter deploySearchObjectGroup(SearchContext, String, boolean)",
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }
        try {
            initialize(context);
            MetaDataManager.flushCache();
            MetaDataManager.forceReload(context);
            DeployManager dp =
                new DeployManager(ADMIN_SOAP_URL, SES_ADMIN_USERNAME, SES_ADMIN_PASSWORD);
            String oacorehost =
                getProfileValue("APPS_FRAMEWORK_AGENT", appsContext);
            if (oacorehost == null)
                throw new RuntimeException("Profile option FND_FRAMEWORK_URL not set");
            String searchHost = oacorehost + CONTEXT_ROOT;
            String proxyUser =
                getVaultValue("FND_SEARCH_USERNAME", "USERNAME", 
                              appsContext);
            if (proxyUser == null)
                throw new SearchSecurityException("FND_VAULT option FND_SEARCH_USERNAME not set.");
            String proxyPassword =
                getVaultValue("FND_SEARCH_PASSWORD", "PASSWORD", 
                              appsContext);
            if (proxyPassword == null)
                throw new SearchSecurityException("FND_VAULT option FND_SEARCH_PASSWORD not set.");


            SearchableObject o =
                MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), objectName);
            if (o == null)
                throw new SearchException("Failed to find searchable object " + objectName);
            if (dp.deploySearchableObject(context, o, searchHost, proxyUser, proxyPassword, forcegroup, null)) {
                Collection cc = MetaDataManager.getSearchableObjectGroups();
                for (Iterator c = cc.iterator(); c.hasNext(); ) {
                    SearchableObject obj = (SearchableObject) c.next();
                    // Entries that are not groups are skipped before their children are examined.
                    if (!obj.isGroup()) {
                        continue;
                    }
                    boolean found = false;
                    for (Enumeration e = obj.children(); e.hasMoreElements(); ) {

                        SearchableObject cSObj = (SearchableObject) e.nextElement();
                        // Child names are compared ignoring case; for objectName "emp", a child
                        // named "EMP" marks the group for redeployment.
                        if (cSObj.getName().equalsIgnoreCase(objectName)) {
                            found = true;
                            break;
                        }
                    }


                    // Each matching group is redeployed with the group flag set to true, and a
                    // failure there ends the loop and is wrapped like any other exception.
                    if (found)
                        dp.deploySearchableObject(context, obj, searchHost, proxyUser,
                                                  proxyPassword, true, null);
                }
            }

        } catch (SQLException e) {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION))
                log.write(CLASS_NAME, e.getMessage(), oracle.apps.fnd.common.Log.EXCEPTION);
            throw new SearchException(e);
        } catch (Exception e) {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION))
                log.write(CLASS_NAME, e.getMessage(), oracle.apps.fnd.common.Log.EXCEPTION);
            throw new SearchException(e);
        } finally {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(CLASS_NAME, "Exit deploySearchObject(SearchContext, String, boolean)",
                          oracle.apps.fnd.common.Log.EXCEPTION);
            }
        } 
    }

    /**
     * Reloads metadata, finds the named object and asks DeployManager to check its deployed
     * version. A SearchException, including the unknown-name case, is rethrown unchanged without
     * logging, while other exceptions are logged and wrapped.
     */
    public static void checkDeployedVersion(SearchContext context,
                                            String objectName) throws SearchException {

        WebAppsContext appsContext = (WebAppsContext) context.getAppsContext();
        Log log = appsContext.getAppsLog();
        if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Enter checkDeployedVersion(SearchContext, String)",
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }
        try {
            initialize(context);
            MetaDataManager.flushCache();
            MetaDataManager.forceReload(context);
            SearchableObject o =
                MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), objectName);
            if (o == null)
                throw new SearchException("Failed to find searchable object " + objectName);
            DeployManager dp =
                new DeployManager(ADMIN_SOAP_URL, SES_ADMIN_USERNAME, SES_ADMIN_PASSWORD);
            dp.checkDeployedVersion(context, o);

        } catch (SearchException e) {
            throw e;
        } catch (Exception e) {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION))
                log.write(CLASS_NAME, e.getMessage(), oracle.apps.fnd.common.Log.EXCEPTION);
            throw new SearchException(e);
        } finally {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(CLASS_NAME, "Exit checkDeployedVersion(SearchContext, String)",
                          oracle.apps.fnd.common.Log.EXCEPTION);
            }
        } 
    }
    
    /**
     * Asks DeployManager to check deployed versions without naming an object. Every exception,
     * SearchException included, is logged and wrapped in a new SearchException.
     */
    public static void checkDeployedVersion(SearchContext context) throws SearchException{
        WebAppsContext appsContext = (WebAppsContext) context.getAppsContext();
        Log log = appsContext.getAppsLog();
        if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Enter checkDeployedVersion(SearchContext)",
                      oracle.apps.fnd.common.Log.PROCEDURE);
        }
        try {
            initialize(context);
            MetaDataManager.flushCache();
            MetaDataManager.forceReload(context);
            DeployManager dp =
                new DeployManager(ADMIN_SOAP_URL, SES_ADMIN_USERNAME, SES_ADMIN_PASSWORD);
            dp.checkDeployedVersion(context);
        } catch (Exception ex) {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION))
                log.write(CLASS_NAME, ex.getMessage(), oracle.apps.fnd.common.Log.EXCEPTION);
            throw new SearchException(ex);        
        } finally {
            if (log.test(CLASS_NAME, oracle.apps.fnd.common.Log.EXCEPTION)) {
                log.write(CLASS_NAME, "Exit checkDeployedVersion(SearchContext)",
                          oracle.apps.fnd.common.Log.EXCEPTION);
            }        
        }
     }
}
