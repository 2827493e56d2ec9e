/*
 * Static helpers for single sign-on code. They read and write sign-on profile options at site and
 * user level through the profile store of the current apps context. They read and write per-user
 * preferences through the fnd_preference PL/SQL package, look up users in FND_USER, and map login
 * error keys to message codes. User-level profile helpers first turn a name into an id with
 * getUserIdFromName, so an unknown name is handled as id -1. Helpers that fetch their own context
 * release it in a finally block only when none was available on entry. The five-argument
 * putDefinedPreference leaves commit or rollback to its caller, so several writes can share one
 * transaction.
 */
package oracle.apps.fnd.sso;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Contains various helper methods used by SSO.
*/

public class SSOCommon
{
    public static final String RCS_ID="$Header: SSOCommon.java 120.19 2009/06/10 21:38:02 devuser ship $";
    /**
     * Evaluated once during class initialization, so loading the class registers RCS_ID under this
     * package with VersionInfo; the flag keeps whatever recordClassVersion returns.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

    /**
     * Maps login error keys to message codes. The static block below fills it once with fifteen
     * entries, and it is read only through getSSOLoginErrorCode.
     */
    private static final Hashtable SSO_LOGIN_ERRORS = new Hashtable(15);
    /**
     * Prefix for the method names written to the log by hasLinkableAppsUser, isUserNameExist,
     * useParanoidSSO and getUserPreference.
     */
    private static final String ClassName = "oracle.apps.fnd.sso.SSOCommon[$Revision: 120.19 $].";

    // Profile that determines whether LDAP synchronization is enabled
    public static final String LDAP_SYNC = "APPS_SSO_LDAP_SYNC";
    // Profile that determines the login mode (SSO login, local login or both)
    public static final String LOGIN_MODE = "APPS_SSO_LOCAL_LOGIN";
    // Profile that determines if EBS  user accounts can be optionally  autolinked to LDAP users.
    public static final String AUTO_LINK_USER = "APPS_SSO_AUTO_LINK_USER";
    // Enable auto linking
    public static final String AUTO_LINK_USER_ENABLED = "Y";
    // Disable auto linking
    public static final String AUTO_LINK_USER_DISABLED = "N";
    // Enable user creation on the fly.
    public static final String AUTO_LINK_CREATE_ONDEMAND = "CREATE_LINK";

    //Preference that determines whether an Oracle EBS  user can link to more
    //than one LDAP user and an LDAP user to more than one Oracle EBS user.
    public static final String ALLOW_MULTIPLE_ACCOUNTS = "APPS_SSO_ALLOW_MULTIPLE_ACCOUNTS";

    /**
     * Only the exact value Y turns synchronization on: isLDAPSyncEnabled and
     * isUserLevelLDAPSyncEnabled treat null, N, lower-case y or any other string as disabled.
     */
    public static final String LDAP_SYNC_ENABLED = "Y";
    public static final String LDAP_SYNC_DISABLED = "N";


    public static final String LOCAL_SSO_LOGIN = "BOTH";        // Both local and SSO login allowed
    public static final String LOCAL_LOGIN = "LOCAL";         // Only local login allowed
    public static final String SSO_LOGIN = "SSO";             // Only SSO login allowed

    // Enable multiple links from a single LDAP user to multiple EBS user(s)
    public static final String MULTIPLE_ACCOUNTS_ALLOWED = "Y";  
    // Disable multiple links from a single LDAP user to multiple EBS user(s)
    public static final String MULTIPLE_ACCOUNTS_DISALLOWED = "N";
    public static final String FORCED_AUTHENTICATION = "Y";

    /**
     * Values stored under the DEFAULT_USER key of module APPS_SSO. setDefaultUser writes Yes for
     * one user and No for the others, and isDefaultUser reports true only for an exact Yes.
     */
    public static final String IS_DEFAULT_USER = "Yes";
    public static final String NOT_DEFAULT_USER = "No";

    public static final String IS_CURRENT_USER = "Yes";
    public static final String NOT_CURRENT_USER = "No";
    // Location to store various SSO related preferences.
    public static final String APPS_SSO = "APPS_SSO";
    /**
     * Preference key used with module APPS_SSO for the default-user flag read by isDefaultUser and
     * written by setDefaultUser.
     */
    public static final String DEFAULT_USER = "DEFAULT_USER";
    public static final String SSO_LINK_ACCOUNT = "OA.jsp?OAFunc=SSOLINKACCOUNT";
    public final static String UNAME_KEY  = "$FND$USER$NAME$";
    public final static String SSO_HINT_SESSION = "SSO_HINT_SESSION";
    public final static String SSO_HINT_SESSION_SUCCESS = "SUCCESS";
    public final static String SSO_HINT_SESSION_FAILURE = "FAILURE";
    static final String SSO_HINT_TOKEN = "_peerAuth=true";
    public static final String SSO_ACCOUNT_SETTINGS = "OA.jsp?OAFunc=SSOACCOUNTSETTINGS";
    public static final String OAF_HOME_PAGE = "OA.jsp?OAFunc=OAHOMEPAGE";

    public static final String USER_AUTOLINK = "AUTOLINKABLE";
    public static final String CAN_LINK = "01";
    public static final String CANNOT_LINK = "02";
    /**
     * Anonymous PL/SQL block calling fnd_preference.get: bind 1 receives the result, and binds 2
     * to 4 take user name, module and key. isDefaultUser uses it; getUserPreference builds the
     * same text locally.
     */
    public static final String sqlPreference = "begin :1 := fnd_preference.get(:2, :3, :4);end;";
    /**
     * Name of the JVM system property read by useParanoidSSO; when it is unset the method treats
     * it as TRUE.
     */
    public static final String SSO_PARANOID_ENABLED = "oracle.apps.fnd.sso.forcedAuth";
    static {
        /**
         * Different types of errors encountered during an SSO  login.
         * Used by Controllers.
         */

        SSO_LOGIN_ERRORS.put("acct_ip_lock_err","FND_SSO_CL_IP_LOCK");
        SSO_LOGIN_ERRORS.put("acct_lock_err","FND_SSO_CL_GLOBAL_LOCK");
        SSO_LOGIN_ERRORS.put("null_uname_pwd_err","FND_SSO_CL_USER_NULL");
        SSO_LOGIN_ERRORS.put("no_papp_err","FND_SSO_CL_PAPP_ERR");
        SSO_LOGIN_ERRORS.put("ssl_not_used_err","FND_SSO_CL_SSL_NOT_USED");
        SSO_LOGIN_ERRORS.put("ls_config_not_found_err","FND_SSO_CL_NO_LS_CONFIG");
        SSO_LOGIN_ERRORS.put("cookies_disabled_err","FND_SSO_CL_COOKIE_DISABLED");
        SSO_LOGIN_ERRORS.put("auth_fail_exception","FND_SSO_CL_AUTH_FAILED");
        SSO_LOGIN_ERRORS.put("account_deactivated_err","FND_SSO_CL_INACTIVE_ACCOUNT");
        SSO_LOGIN_ERRORS.put("value_error_exception","FND_SSO_CL_INVALID_SITETOKEN");
        SSO_LOGIN_ERRORS.put("null_password_err","FND_SSO_CL_NULL_PWD");
        SSO_LOGIN_ERRORS.put("ext_auth_unknown_err","FND_SSO_CL_EXT_AUTH_UNKNOWN");
        SSO_LOGIN_ERRORS.put("ext_auth_setup_err","FND_SSO_CL_EXT_AUTH_SETUP_ERR");
        SSO_LOGIN_ERRORS.put("sso_cookie_expired_err","FND_SSO_CL_COOKIE_EXPIRED");
        SSO_LOGIN_ERRORS.put("unexpected_exception","FND_SSO_CL_UNEXPECTED_ERR");
    }

    /**
     * Returns the cannonical error code for a SSO login error corresponding
     * to the given error key.
     */
    public static String getSSOLoginErrorCode(String error_key)
    {
        // Returns null for a key with no entry; a null key makes Hashtable throw
        // NullPointerException.
        return (String) SSO_LOGIN_ERRORS.get(error_key);
    }

    /**
     * Checks if site profile APPS_SSO_LDAP_SYNC is Y or N.
     */
    public static boolean isLDAPSyncEnabled()
    {
        String val  = Utils.getAppsContext().getProfileStore().getProfile(LDAP_SYNC);
        // Constant first, so a null profile value gives false instead of an exception.
        if(LDAP_SYNC_ENABLED.equals(val))
            return true ;
        else
            return false ;
    }


    /**
     * Set the site profile APPS_SSO_LDAP_SYNC to Y or N.
     */
    public static void setLDAPSync(String flag)
    {
       WebAppsContext ctx  = Utils.getAppsContext();
       // Saved at the SITE level, so both level-value arguments are null; the flag is stored as
       // given, without checking for Y or N.
       ctx.getProfileStore().saveSpecificProfile(LDAP_SYNC,flag,"SITE",
                                         null, null);
    }

    /**
     * Checks if user level profile APPS_SSO_LDAP_SYNC is enabled.
     */
    public static boolean isUserLevelLDAPSyncEnabled(String user)
    {

       WebAppsContext ctx = Utils.getAppsContext();
       // The user name becomes a numeric id first. An unknown, end-dated or failed lookup gives
       // -1, so the profile is then read for user id "-1".
       String val = ctx.getProfileStore().getSpecificProfile(LDAP_SYNC,
                                                           String.valueOf(getUserIdFromName(user)),null,null);
        if(LDAP_SYNC_ENABLED.equals(val))
            return true ;
        else
            return false ;
    }

    /**
     * Set the user level profile APPS_SSO_LDAP_SYNC to Y or N.
     */
    public static void setUserLevelLDAPSync(String user , String value)
    {
       WebAppsContext ctx  = Utils.getAppsContext();
       // When the name is not found among active FND_USER rows, the value is saved at USER level
       // under id -1.
       ctx.getProfileStore().saveSpecificProfile(LDAP_SYNC,value,
                               "USER", String.valueOf(getUserIdFromName(user)), null);
    }

    /**
     * Get Site Level Login Mode
     * Profile APPS_SSO_LOCAL_LOGIN  Valid values will be BOTH,SSO or LOCAL.
    */
    public static String getLoginMode()
    {
        WebAppsContext ctx  = Utils.getAppsContext();
        // The value is passed through unchecked, so null or any string other than BOTH, SSO or
        // LOCAL reaches the caller as is.
        return ctx.getProfileStore().getProfile(LOGIN_MODE);
    }


    /**
     * Set Site Level Login Mode
     * Profile APPS_SSO_LOCAL_LOGIN  Valid values will be BOTH,SSO or LOCAL.
    */
    public static void setLoginMode(String value)
    {
        WebAppsContext ctx  = Utils.getAppsContext();
        // Saved without checking the value against LOCAL_SSO_LOGIN, LOCAL_LOGIN or SSO_LOGIN.
        ctx.getProfileStore().saveSpecificProfile(LOGIN_MODE,value,"SITE",
                                               null, null);
    }

    /**
     * Get User Level Login Mode
     * Profile APPS_SSO_LOCAL_LOGIN  Valid values will be BOTH,SSO or LOCAL.
    */
    public static String getUserLevelLoginMode(String user)
    {
       WebAppsContext ctx = Utils.getAppsContext();
       // Same id lookup as isUserLevelLDAPSyncEnabled, so an unknown user reads the profile for id
       // -1.
       return ctx.getProfileStore().getSpecificProfile(LOGIN_MODE,
                                          String.valueOf(getUserIdFromName(user)), null, null);
    }

    /**
     * Set User Level Login Mode
     * Profile APPS_SSO_LOCAL_LOGIN  Valid values will be BOTH,SSO or LOCAL.
    */
    public static void setUserLevelLoginMode(String user ,String value)
    {
       WebAppsContext ctx  = Utils.getAppsContext();
       ctx.getProfileStore().saveSpecificProfile(LOGIN_MODE,value,"USER",
                                               String.valueOf(getUserIdFromName(user)), null);
    }

    /**
     * Checks if site profile APPS_SSO_ALLOW_MULTIPLE_ACCOUNTS is Y or N.
     */
    public static boolean isMultiAccountAllowed()
    {
       // Only an exact Y counts, so a missing site value means multiple accounts are not allowed.
       String val  = Utils.getAppsContext().getProfileStore().getProfile(ALLOW_MULTIPLE_ACCOUNTS);
       if(MULTIPLE_ACCOUNTS_ALLOWED.equals(val))
           return true ;
       else
           return false ;
    }

    /**
     * Set the site profile APPS_SSO_ALLOW_MULTIPLE_ACCOUNTS to Y or N.
     */
    public static void setMultiAccount(String flag)
    {
       WebAppsContext ctx  = Utils.getAppsContext();
       ctx.getProfileStore().saveSpecificProfile(ALLOW_MULTIPLE_ACCOUNTS,flag,"SITE",
                                               null, null);
    }

    /**
     * Returns true if the given EBS user has the default user 
     * preference set.
     */
    public static boolean isDefaultUser(String username)
    {
       boolean isDefaultUser = false;
       // Remembers whether a context existed on entry; the finally block releases the context only
       // when it did not.
       boolean releaseFlag   = Utils.isAppsContextAvailable();
       Connection conn = null;

       try {
           conn = Utils.getConnection(Utils.getAppsContext());
           // This exception is thrown outside the inner try, so it reaches the caller after the
           // context is released. Query errors, by contrast, are swallowed.
           if (null == conn)
               throw new RuntimeException("Connection not found");
           try {
               // Any failure from the query, including the RuntimeException the two-argument
               // overload throws on SQLException, is swallowed and leaves the result false.
               isDefaultUser   = isDefaultUser(username,conn);
           } catch (Exception e) {
           }
       } finally {
           if (!releaseFlag)
               Utils.releaseAppsContext();
       }

       return isDefaultUser;
    }

    /**
     * Returns true if the given EBS user has the default user
     * preference set. Connection used for performing the query is
     * passed in by the caller.
     */
    public static boolean isDefaultUser(String username, Connection conn)
    {
        CallableStatement cstmt = null;
        String table = APPS_SSO;
        String key =  DEFAULT_USER;
        if (null != conn ) {
          try {
           cstmt  = (OracleCallableStatement)
                    conn.prepareCall(sqlPreference);
           ((OracleCallableStatement)cstmt).registerOutParameter(1,Types.VARCHAR,0,100);
           cstmt.setString(2,username);
           cstmt.setString(3,table);
           cstmt.setString(4,key);
           cstmt.execute();

           String defUser = ((OracleCallableStatement)cstmt).getString(1);
           // Only the exact string Yes means true; No, null or any other value gives false.
           if (IS_DEFAULT_USER.equals(defUser)) {
               return  true;
           } else {
               return  false;
           }

          } catch (SQLException e) {
              // SQL errors become unchecked exceptions carrying the driver message; the finally
              // block still closes the statement.
              throw new RuntimeException("isDefaultUser: error while calling fnd_preference.get(...): " + e.toString());
          } finally {
              try {
                 if (cstmt != null) cstmt.close();
              } catch (Exception e) {
              }
          }
        } else {
            throw new RuntimeException("Connection not found");
        }
    }

    /**
     * Sets the given EBS user as the default user and unsets the
     * default user for the rest of the EBS users.
     */
    public static void setDefaultUser(String defUser, String[] otherUsers)
    {
       Connection conn    = null;
       // Same release rule as isDefaultUser: the context is released only when none was available
       // on entry.
       boolean releaseContext =  Utils.isAppsContextAvailable();
       try {
          conn   = Utils.getConnection(Utils.getAppsContext());

          try {

              int cntr = 0;
              String otherUser;
              // otherUsers must not be null. An empty array clears no one and only marks defUser.
              for (cntr = 0; cntr < otherUsers.length; cntr++) {
                  otherUser = otherUsers[cntr];
                  putDefinedPreference(otherUser, APPS_SSO,
                                       DEFAULT_USER, NOT_DEFAULT_USER, conn);
              }
              // Set after the loop so defUser ends marked Yes even if it also appears in
              // otherUsers. For example, defUser A with otherUsers {A, B} writes A=No, B=No, then
              // A=Yes, all before the single commit.
              putDefinedPreference(defUser, APPS_SSO, DEFAULT_USER,
                                   IS_DEFAULT_USER, conn);
              // All writes share one connection and become permanent only at this commit.
              // putDefinedPreference rolls back and rethrows a failed call itself as an unchecked
              // exception, so this catch sees only errors from commit.
              conn.commit();
          } catch (SQLException e) {

              try {
                  // Rolls back the pending writes when commit fails. The commit error itself is
                  // not rethrown; only a failed rollback raises a RuntimeException.
                  conn.rollback();
              } catch (SQLException e2) {
                  throw new RuntimeException(e2.toString());
              }
          }
      } finally {
          if (!releaseContext)
              Utils.releaseAppsContext();
      }
    }

    /**
     * Reads a profile at user level for a numeric id through getSpecificProfile of the profile
     * store, passing "-1" for both remaining level arguments. It logs entry and exit, with the
     * value, at PROCEDURE level.
     */
    protected static String getUserSpecificProfile(
        WebAppsContext ctx, int userId, String profile_name)
    {
        final String methodName = "oracle.apps.fnd.sso.SSOCommon.getUserSpecificProfile";

        AppsLog log = Utils.getLog(ctx);
        boolean isStateEnabled = log.isEnabled(methodName, Log.PROCEDURE);

        if (isStateEnabled) log.write(methodName, "BEGIN", Log.PROCEDURE);

        String user_id = Integer.toString(userId);

        String profile_value = ctx.getProfileStore().getSpecificProfile(
            profile_name,user_id,"-1","-1");

        if (isStateEnabled) {
            log.write(
                methodName,
                "END:"+profile_name+"["+userId+"]" + profile_value,
                Log.PROCEDURE);
        }

        return profile_value;
    }

    /**
     * Resolves a profile with fallback: the value for the given user id first, then, only when
     * that is null, the value read for id -1, which the log reports as the server/site level. For
     * example, user 1005 with no own value but a -1 value of Y gets Y.
     */
    protected static String getSpecificProfile(
        WebAppsContext ctx, int userId, String profile_name)
    {
        final String methodName = "oracle.apps.fnd.sso.SSOCommon.getSpecificProfile";

        AppsLog log = Utils.getLog(ctx);
        boolean isStateEnabled = log.isEnabled(methodName, Log.PROCEDURE);
        boolean isStmtEnabled = log.isEnabled(methodName, Log.STATEMENT);

        if (isStateEnabled) log.write(methodName, "BEGIN", Log.PROCEDURE);

        String profile_value = getUserSpecificProfile(ctx,userId,profile_name);

        // Only null triggers the fallback; any non-null user-level value is returned as found.
        if (null == profile_value) {
            profile_value = getUserSpecificProfile(ctx,-1,profile_name);

            if (isStmtEnabled) {
                log.write(
                    methodName,
                    "Using server/site level:"+profile_value,
                    Log.STATEMENT);
            }
        } else if (isStmtEnabled) {
            log.write(
                methodName,
                "Using user level:"+profile_value,
                Log.STATEMENT);
        }

        if (isStateEnabled) {
            log.write(
                methodName,
                "END:"+profile_name+"="+profile_value,
                Log.PROCEDURE);
        }

        return profile_value;
    }

    /**
     * Get User Level Profile .
    */
    public static  String getUserLevelProfile(String user, String profile)
    {
       // General form of the user-level getters: the id comes from getUserIdFromName and the value
       // is passed through, so an unknown user reads id -1.
       return Utils.getAppsContext().getProfileStore().
                     getSpecificProfile(profile,String.valueOf(getUserIdFromName(user)), null, null);
    }

    /**
     * Set User Level Profile .
    */
    public static void setUserLevelProfile(String user ,String profile, String value)
    {
       WebAppsContext ctx = Utils.getAppsContext();
       // Saves at USER level for the looked-up id; any profile name and value are accepted as
       // given.
       ctx.getProfileStore().saveSpecificProfile(profile,value,"USER",
                                               String.valueOf(getUserIdFromName(user)), null);
    }

    /**
     * Define a preference for a user, obtaining a connection from the
     * connection manager.
    */
    static void putDefinedPreference(String username, String table, String key,
                                   String contents)
    {
        Connection conn = null;
        boolean releaseContext = Utils.isAppsContextAvailable();
        try {
           // Opens its own context and connection, so this single write is committed on its own,
           // unlike the batch in setDefaultUser.
           conn   = Utils.getConnection(Utils.getAppsContext());

           try {
              putDefinedPreference(username,table,key,contents,conn);
              conn.commit();
           } catch (SQLException e) {
              try {
                 conn.rollback();
              } catch (SQLException e2) {
                  throw new RuntimeException(e2.toString());
              }
           }
        } finally {
            if (!releaseContext)
                Utils.releaseAppsContext();
        }
     }

     /**
      * Define a preference for a user, the connection to be used by the call
      * is passed in by the caller.
     */
     static void putDefinedPreference(String username, String table, String key, String contents, Connection conn)
     {
        // Binds 1 to 4 carry user name, module, key and value in that order.
        String query = "begin fnd_preference.putDefined(:1, :2, :3, :4);end;";
        CallableStatement cstmt = null;
        // No commit happens here. The write stays pending on the caller's connection until the
        // caller commits, which lets setDefaultUser group several calls into one transaction.
        if (null != conn) {
            try {
               cstmt   = (OracleCallableStatement) conn.prepareCall(query);

               cstmt.setString(1,username);
               cstmt.setString(2,table);
               cstmt.setString(3,key);
               cstmt.setString(4,contents);
               cstmt.execute();
            }
            catch (SQLException e) {
               // A failed call rolls back everything pending on the shared connection and is
               // rethrown as a RuntimeException, as is a failed rollback.
               try {
                  conn.rollback();
               } catch (SQLException e2) {
                   throw new RuntimeException("putDefinedPreference: error while calling fnd_preference.get(...): " + e2.toString());
               }
               throw new RuntimeException("putDefinedPreference: error while calling fnd_preference.putDefined(...): " + e.toString());
            } finally {
               try {
                  if (cstmt != null) cstmt.close();
               }
               catch (Exception e) {}
            }
        } else {
           throw new RuntimeException("Connection not found");
        }
     }

    /**
     * Retrieve the User id associated with the
     * given username from FND_USER.
    */
    public static int getUserIdFromName(String userName) {

        // Matches only active accounts, where END_DATE is empty or later than the database time,
        // so an end-dated user yields -1 just like an unknown one.
        String userNameQuery = "select USER_ID from FND_USER where USER_NAME = :1 and (END_DATE is NULL or END_DATE > sysdate)";
        OraclePreparedStatement pstmt = null;
        ResultSet rset = null;
        // Stays -1 when no active row matches, when no connection is available, or when the query
        // fails, since SQLException is swallowed below.
        int pUserId = -1;
        boolean releaseContext   = Utils.isAppsContextAvailable();
        try {
            Connection conn = Utils.getConnection(Utils.getAppsContext());
            if(conn != null) {
                try  {
                    pstmt =(OraclePreparedStatement)
                           conn.prepareCall(userNameQuery);
                    // Declares the result column as NUMERIC to the driver before execution, ahead
                    // of the getInt read.
                    pstmt.defineColumnType(1,Types.NUMERIC);
                    // The name is upper-cased before binding, so input case does not matter: guest
                    // is searched as GUEST. A null name throws NullPointerException here, which
                    // the SQLException catch does not handle.
                    pstmt.setString(1, userName.toUpperCase());
                    rset = pstmt.executeQuery();
                    // Only the first matching row is read.
                    if (rset.next()) {
                        pUserId  = rset.getInt(1);
                    }
                } catch (SQLException e) {
                } finally {
                    try {
                        if (pstmt != null) pstmt.close();
                        if (rset != null) rset.close();
                    } catch (Exception e) {
                    }
                }
            }
        } finally {
            if (!releaseContext)
                Utils.releaseAppsContext();
        }
        return pUserId;
    }



    /**
     * Check if the given user is linkable to the LDAP identity
    */
    static boolean hasLinkableAppsUser(String userName) {
        // Same active-account filter as getUserIdFromName plus USER_GUID is NULL, so a user whose
        // row already holds a GUID counts as not linkable.
        String userNameQuery = "select USER_ID from FND_USER where USER_NAME = :1 and USER_GUID is NULL and (END_DATE is NULL or END_DATE > sysdate)";
        OraclePreparedStatement pstmt = null;
        ResultSet rset = null;
        final String methodName = ClassName + "hasLinkableAppsUser(userName)";
        boolean releaseContext    = Utils.isAppsContextAvailable();
        int pUserId = -1;

        try {
            WebAppsContext ctx = Utils.getAppsContext();
            Connection conn = Utils.getConnection(ctx);
            AppsLog log = (AppsLog)ctx.getLog();
            if(log.isEnabled(AppsLog.PROCEDURE)) { Utils.writeToLog(methodName,"INSIDE METHOD " ,ctx,AppsLog.PROCEDURE);}
            if(conn != null) {
                try  {
                    pstmt =(OraclePreparedStatement)
                           conn.prepareCall(userNameQuery);
                    pstmt.defineColumnType(1,Types.NUMERIC);
                    pstmt.setString(1, userName.toUpperCase());
                    rset = pstmt.executeQuery();
                    if (rset.next()) {
                       pUserId = rset.getInt(1);
                    }
                    if(log.isEnabled(AppsLog.PROCEDURE)) { Utils.writeToLog(methodName,"pUserId :"+pUserId ,ctx,AppsLog.PROCEDURE);}
                } catch (SQLException e) {
                } finally {
                    try {
                        if (pstmt != null) pstmt.close();
                        if (rset != null) rset.close();
                    } catch (Exception e) {
                    }
                }
            } 
        } finally {
            if (!releaseContext)
                Utils.releaseAppsContext();
        }
        // True exactly when a row was read. A query failure or a missing connection leaves -1 and
        // gives false.
        if (pUserId == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Check if the given EBS user name exists.
    */
    static boolean hasAppsUser(String userName) {

        String userNameQuery = "select USER_ID from FND_USER where USER_NAME = :1 and (END_DATE is NULL or END_DATE > sysdate)";
        OraclePreparedStatement pstmt = null;
        ResultSet rset = null;
        boolean releaseContext   = Utils.isAppsContextAvailable();
        int pUserId = -1;
        try {
            Connection conn = Utils.getConnection(Utils.getAppsContext());
            if(conn != null) {
                try  {
                    pstmt =(OraclePreparedStatement)
                           conn.prepareCall(userNameQuery);
                    pstmt.defineColumnType(1,Types.NUMERIC);
                    pstmt.setString(1, userName.toUpperCase());
                    rset = pstmt.executeQuery();
                    if (rset.next()) {
                       pUserId = rset.getInt(1);
                    } else {
                       // Returning inside the try still runs both finally blocks, so the statement
                       // and the context are released before false reaches the caller.
                       return false;
                    }
                } catch (SQLException e) {
                } finally {
                    try {
                       if (pstmt != null) pstmt.close();
                       if (rset != null) rset.close();
                    } catch (Exception e) {
                    }
                }
            } 
        } finally {
            if (!releaseContext)
                Utils.releaseAppsContext();
        }

        // Reached when a row was found, or with -1 when the query failed or no connection was
        // available.
        if (pUserId == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
    * Check if the given user exists in Fnd_User
    */
    static boolean isUserNameExist(String userName)
    {
        final String methodName = ClassName +
             "isUserNameExist(userName)";
        boolean userPresent = false;
        Connection con = null;
        boolean releaseContext = false;

        WebAppsContext ctx;
        // Here releaseContext is true when a context already existed, and the finally block
        // releases only when it is false, which is the same rule the other helpers follow.
        if(Utils.isAppsContextAvailable()) {
            ctx =  Utils.getAppsContext();
            releaseContext = true;
        } else {
            ctx =  Utils.getAppsContext();
        }

        if(((AppsLog)ctx.getLog()).isEnabled(AppsLog.PROCEDURE)) {
            Utils.writeToLog(methodName,"BEGIN",ctx,AppsLog.PROCEDURE);
            Utils.writeToLog(methodName,"User Name :"+userName ,ctx,AppsLog.PROCEDURE);
        }

        OracleCallableStatement stmt = null;
        // The PL/SQL block turns the boolean result of fnd_user_pkg.userExists into the string
        // TRUE or FALSE and returns it in bind 2.
        String query = "declare userStatus varchar2(200) := 'FALSE'; begin if fnd_user_pkg.userExists( :1 ) then userStatus := 'TRUE'; end if; :2 := userStatus; end;";
        try {
            con = Utils.getConnection(ctx);
            stmt = (OracleCallableStatement)
                   con.prepareCall(query);
            // Unlike the FND_USER queries above, the name is bound without upper-casing.
            stmt.setString(1, userName);
            stmt.registerOutParameter(2, Types.VARCHAR, 0, 200);
            if(((AppsLog)ctx.getLog()).isEnabled(AppsLog.PROCEDURE)) Utils.writeToLog(methodName,"query :"+query ,ctx,AppsLog.PROCEDURE);
            stmt.execute();
            // Any exception in this try, including one from this comparison, is rethrown below as
            // a RuntimeException that keeps only the original message.
            if(stmt.getString(2).equals("TRUE"))
                userPresent = true;
            else
                userPresent = false;
        } catch(Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            if(((AppsLog)ctx.getLog()).isEnabled(AppsLog.PROCEDURE)) Utils.writeToLog(methodName,"userPresent :"+userPresent ,ctx,AppsLog.PROCEDURE);
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {}
            // Unlike the other helpers, this one hands its connection back through
            // Utils.releaseConnection once a connection was obtained.
            if (con!=null)
                Utils.releaseConnection();
            if(!releaseContext) Utils.releaseAppsContext();
        }
        if(((AppsLog)ctx.getLog()).isEnabled(AppsLog.PROCEDURE)) Utils.writeToLog(methodName,"END",ctx,AppsLog.PROCEDURE);
        return userPresent;
    }



    /**
     * Returns true only when the thread context's session.mode is 115J and the system property
     * named by SSO_PARANOID_ENABLED is neither FALSE nor DISABLED, ignoring case. An unset
     * property defaults to TRUE, so the mode is on unless switched off. For example, disabled
     * gives false and yes gives true. Any exception during the checks is logged and yields false.
     */
    protected static boolean useParanoidSSO(WebAppsContext ctx)
    {
        final String methodName = ClassName+"useParanoidSSO(userName)";
        AppsLog log = Utils.getLog(ctx);
        boolean isStateEnabled = log.isEnabled(methodName, Log.PROCEDURE);
        boolean isStmtEnabled = log.isEnabled(methodName, Log.STATEMENT);
        boolean ret = false;

        if (isStateEnabled) log.write(methodName, "BEGIN", Log.PROCEDURE);

        ThreadContext threadCtx = ThreadContext.getCurrent();
        try {
            // The constant comes first, so a missing session.mode entry counts as a mismatch
            // rather than an error.
            if (!"115J".equals(
                threadCtx.get("session.mode"))) {

                if (isStmtEnabled) {
                    log.write(
                        methodName,
                        "Only SSO session can use paranoid, got '" +
                            threadCtx.get("status.mode")+"'",
                        Log.PROCEDURE);
                }
                ret = false;
            } else {

                String propertyVal = System.getProperty(
                    SSO_PARANOID_ENABLED,"TRUE");
                if (isStmtEnabled) {
                    log.write(
                        methodName,
                        "Got property value for SSO_PARANOID_ENABLED: "+propertyVal,
                        Log.STATEMENT);
                }

                if ("FALSE".equalsIgnoreCase(propertyVal) ||
                        "DISABLED".equalsIgnoreCase(propertyVal)) {
                    if (isStmtEnabled) {
                        log.write(
                            methodName,
                            "Paranoid mode is being overridden",
                            Log.STATEMENT);
                    }
                    propertyVal = "FALSE";

                } else {
                    // Every value other than FALSE or DISABLED, including unexpected text, is
                    // normalized to TRUE.
                    propertyVal = "TRUE";
                    if (isStmtEnabled) {
                    log.write(
                        methodName,
                        "Paranoid mode is the default per security team",
                        Log.STATEMENT);
                    }


                }
                ret = ("TRUE".equals(propertyVal));

                if (isStmtEnabled) log.write(
                    methodName,"ret="+ret,Log.STATEMENT);

            }
        } catch (Exception excp) {
            if (log.isEnabled(methodName, Log.EXCEPTION)) {
                log.write(
                    methodName,
                    "Exception occurred.  Check property successfully retrieved",
                    Log.EXCEPTION);
                log.write(methodName,excp,Log.EXCEPTION);
            }
            // Returning here still runs the finally block, which logs END with ret still false.
            return false;
        } finally {
            if (isStateEnabled) log.write(
                methodName,"END->"+ret,Log.PROCEDURE);
        }

        return ret;
    }


    /**
     * Fetches the preference named <CODE>key</CODE> of module
     * <CODE>table</CODE> for the user specified, using the connection of
     * the given context. Returns null on a database error.
    */
    public static String getUserPreference(String username,
                                           String table,
                                           String key,
                                           WebAppsContext ctx)
    {
        final String methodName = ClassName + "getUserPreference";
        AppsLog log = Utils.getLog(ctx);
        boolean isStateEnabled = log.isEnabled(methodName, Log.PROCEDURE);
        boolean isStmtEnabled = log.isEnabled(methodName, Log.STATEMENT);
        boolean isExcEnabled = log.isEnabled(methodName, Log.EXCEPTION);
        String ret = null;


        if (isStateEnabled) log.write(
            methodName, "BEGIN", Log.PROCEDURE);

        if (isStmtEnabled) {
            log.write(
                methodName,
                "user:"+username+" module:"+table+" name:"+key,
                Log.STATEMENT);
        }



        // Same call shape as sqlPreference: bind 1 is the returned value, registered below with a
        // maximum size of 100.
        String query = "begin :1 := fnd_preference.get(:2, :3, :4);end;";
        OracleCallableStatement stmt = null;

        // The connection comes from the given context and is neither closed nor released here;
        // only the statement is closed.
        Connection conn = Utils.getConnection(ctx);

        try
        {
            stmt = (OracleCallableStatement)
                    conn.prepareCall(query);

            stmt.registerOutParameter(1, Types.VARCHAR, 0, 100);

            stmt.setString(2, username);
            stmt.setString(3, table);
            stmt.setString(4, key);

            stmt.execute();

            ret = stmt.getString(1);
        }
        catch (SQLException excp)
        {
            ret = null;
        }


        finally
        {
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
            // The exit log shows the returned value, which is null after a database error.
            if (isStateEnabled) {
                log.write(methodName, "END->"+ret, Log.PROCEDURE);
            }

        }

        return ret;
    }
}
