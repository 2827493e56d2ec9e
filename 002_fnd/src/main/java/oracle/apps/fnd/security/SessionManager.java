/*
 * Handles login for an AppsContext: user names and passwords are checked through PL/SQL calls on
 * JDBC connections taken from the context or its connection manager, failed and successful logins
 * are recorded, and the user, responsibility and security group ids are then written to the
 * context's environment store. Responsibilities can also be listed, filtered by trust level and
 * assigned, and users can be created, disabled and given new passwords against password-policy
 * checks. Most methods report problems by adding messages to the context's ErrorStack and
 * returning false or null rather than throwing. Many calls overwrite the shared mStatus flag, so
 * it only describes the most recent operation. mUserId and mUserIdBeingValidated carry user ids
 * from the lookup or connect step of a login to its success or failure recording.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.apps.fnd.common.AOLCloneable;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsEnvironmentStore;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Guest;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.RespInfo;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 *
 * Handles login validation, password maintenance, responsibilities and
 * the user/responsibility settings kept in the environment store of an
 * AppsContext.
 *
 */
public class SessionManager implements AOLCloneable, DatabaseClass
{
  // Identifies the version of this class.
  public static final String RCS_ID="$Header: SessionManager.java 120.56.12020000.12 2018/09/06 15:35:36 devuser ship $";
  /**
   * Evaluated when the class is initialized, so loading SessionManager registers RCS_ID with
   * VersionInfo as a side effect.
   */
  public static final String RCS_ID_RECORDED =
						VersionInfo.recordVersion(RCS_ID,
						      oracle.apps.fnd.security.SessionManager.class);

  /**
   * Context that supplies the environment store, JDBC connections, profile store, error stack and
   * log used by every method here.
   */
  private AppsContext mCtx;
  /**
   * Read from the environment at construction and upper-cased when present; the copy constructor
   * upper-cases it again.
   */
  private String mGwyuid;
  private String mFndnam;
  private String mGuestUsrPwd;
  private String mApplServerId;
  /**
   * Outcome of the most recent operation; many methods both set and return it, and getStatus
   * exposes it, so a later call replaces an earlier result.
   */
  private boolean mStatus;
  private AppsEnvironmentStore mEnvStore;
  /**
   * Set only by recordSuccess from the FND_SIGNON.is_pwd_expired flag and read back by
   * passwordExpired.
   */
  private boolean mPwdExpired;
  // user id returned by the last localAppsConnect call
  private String mUserId;
  /**
   * Connection manager taken from the context; it opens, borrows, returns and closes connections
   * and runs the session initialization calls.
   */
  private AppsConnectionManager mAppsConnMgr;

  // this is the userId associated with the username being validated
  // ( used by recordFailure to ensure correct userId is updated )
  private String mUserIdBeingValidated = null;
  /**
   * Created the first time validateCustom loads the profile-named class, then reused for every
   * later call on this instance.
   */
  private PasswordValidation m_customPasswordValidation = null;

  /** number of bytes in a version entity */
  private static final int VERS_BYTES = 2;


  /**
   * Case flags handed to AolSecurity.encrypt by encOraclePwdUsingGuest: SENSITIVE when
   * FND_WEB_SEC.db_case_sensitive returns "Y", INSENSITIVE otherwise.
   */
  private static final String INSENSITIVE = "1";
  private static final String SENSITIVE = "2";
  /**
   * Bind 1 is the numeric user id returned, bind 2 the user name (upper-cased by createUser) and
   * bind 3 the clear password.
   */
  private static final String SQL_FND_USER_PKG_CreateUserId =
"BEGIN :1 := fnd_user_pkg.CreateUserId(  x_user_name=>:2  ,x_owner=>null  ,x_unencrypted_password=>:3);END;";

/**
 * Takes the user name as its only bind and disables that user.
 */
private static final String SQL_FND_USER_PKG_DisableUser = "BEGIN fnd_user_pkg.DisableUser(:1); END;";


/**
 * The PL/SQL result comes back through bind 3; changePassword treats only "Y" as success.
 */
private static final String SQL_FND_WEB_SEC_Change_Password =
"DECLARE  l_retval varchar2(1);BEGIN  l_retval := fnd_web_sec.Change_Password(:1,:2);  :3 := l_retval;END;";

/**
 * Looks up the active user by name, then reads the SIGNONAUDIT:NOTIFY profile, which decides
 * whether the invalid-login count is fetched or forced to 0. Outputs are the expired flag (2), the
 * count (3) and the profile value (4). An inactive or unknown name makes the SELECT INTO fail, so
 * the call raises a SQLException.
 */
private static final String SQL_FND_USER_IS_EXPIRED =
        "DECLARE  expired varchar(1);   l_user_id number;   no_of_invalid_logins NUMBER;   l_soa_notify_value varchar(1); BEGIN   select user_id into l_user_id    from fnd_user  where user_name = :1    AND (START_DATE <= SYSDATE)    AND (END_DATE IS NULL OR END_DATE > SYSDATE);  l_soa_notify_value:=  fnd_profile.value_specific('SIGNONAUDIT:NOTIFY',l_user_id);   if (l_soa_notify_value='Y') then     no_of_invalid_logins:=FND_SIGNON.get_invalid_logins(l_user_id);   else     no_of_invalid_logins:=0;   end if;   FND_SIGNON.Is_Pwd_Expired(l_user_id, expired);   :2 := expired;   :3 := no_of_invalid_logins;   :4 := l_soa_notify_value; END; ";


/**
 * Records an unsuccessful login for the active user with this name; an unknown or inactive name is
 * recorded against user id -1 instead of failing.
 */
private static final String SQL_FND_USER_LOGIN_FAILED =
"DECLARE  l_user_id number;BEGIN  select user_id into l_user_id    from fnd_user  where user_name = :1    AND (START_DATE <= SYSDATE)    AND (END_DATE IS NULL OR END_DATE > SYSDATE);  FND_WEB_SEC.UNSUCCESSFUL_LOGIN(l_user_id);EXCEPTION  when no_data_found then    l_user_id := -1;    FND_WEB_SEC.UNSUCCESSFUL_LOGIN(l_user_id);END;";

  /**
   * Active assignments of the user to responsibilities whose VERSION is W or 4. An assignment with
   * security group -1 matches every security group numbered 0 or above, so it yields one row per
   * group. Rows are ordered by application id.
   */
  private final static String SQL_getResponsibilities_1  =
      "SELECT R.APPLICATION_ID,R.RESPONSIBILITY_ID,RESPONSIBILITY_KEY,       RESPONSIBILITY_NAME, U.SECURITY_GROUP_ID, S.SECURITY_GROUP_KEY,       R.VERSION  FROM FND_RESPONSIBILITY_VL R,        FND_USER_RESP_GROUPS U,       FND_SECURITY_GROUPS S WHERE USER_ID = :1 AND SYSDATE BETWEEN U.START_DATE   AND NVL(U.END_DATE, SYSDATE)   AND R.APPLICATION_ID = U.RESPONSIBILITY_APPLICATION_ID   AND R.RESPONSIBILITY_ID = U.RESPONSIBILITY_ID   AND R.VERSION IN ('W','4')   AND SYSDATE BETWEEN R.START_DATE   AND NVL(R.END_DATE, SYSDATE)   AND U.SECURITY_GROUP_ID IN (-1, S.SECURITY_GROUP_ID)   AND S.SECURITY_GROUP_ID >= 0 ORDER BY R.APPLICATION_ID";

/**
 * Variant restricted to one application through bind 2, with end dates compared strictly and rows
 * ordered by responsibility name; NVL would widen it to all applications for a null bind.
 */
private final static String SQL_getResponsibilities_2  =
      "SELECT A.APPLICATION_ID,A.RESPONSIBILITY_ID,RESPONSIBILITY_KEY,        A.RESPONSIBILITY_NAME, A.VERSION   FROM FND_SECURITY_GROUPS_VL FSG,       FND_RESPONSIBILITY_VL A,       FND_USER_RESP_GROUPS B  WHERE B.USER_ID = :1    AND B.START_DATE <= SYSDATE    AND (B.END_DATE IS NULL OR B.END_DATE > SYSDATE)    AND B.RESPONSIBILITY_ID = A.RESPONSIBILITY_ID    AND B.RESPONSIBILITY_APPLICATION_ID = A.APPLICATION_ID    AND A.APPLICATION_ID = NVL(:2, A.APPLICATION_ID)    AND A.VERSION IN ('W','4')    AND A.START_DATE <= SYSDATE    AND (A.END_DATE IS NULL OR A.END_DATE > SYSDATE)    AND B.SECURITY_GROUP_ID = FSG.SECURITY_GROUP_ID  ORDER BY RESPONSIBILITY_NAME";


/**
 * Returns the stored encrypted password of the active user with the given name.
 */
private static final String SQL_FND_USER_changePassword =
"SELECT ENCRYPTED_USER_PASSWORD   FROM FND_USER WHERE USER_NAME=:1    AND (START_DATE <= SYSDATE)    AND (END_DATE IS NULL OR END_DATE > SYSDATE)";

/**
 * Binds 1 to 3 are user name, current password and new password; the function result is copied to
 * out bind 4.
 */
private final static String SQL_upgradeWebPassword =
"declare    ret_val varchar2(1); begin     ret_val := fnd_web_sec.upgrade_web_password(:1,:2,:3);     :4 := ret_val; end;";


/**
 * Bind order is user id, responsibility id, application id, security group id; the assignment
 * starts at SYSDATE with no end date.
 */
private static final String SQL_assignResponsibility =
"begin fnd_user_resp_groups_api.Insert_Assignment(:1,:2,:3,:4,sysdate,null,null); end;";


/**
 * Follows the user's active assignment to the responsibility in the given application through its
 * data group to the database user name and its encrypted password.
 */
private final static String SQL_getOraUsrPwd =
"SELECT OU.ORACLE_USERNAME,OU.ENCRYPTED_ORACLE_PASSWORD   FROM FND_USER_RESP_GROUPS UR,       FND_RESPONSIBILITY R, FND_APPLICATION A,       FND_DATA_GROUP_UNITS DGU,FND_ORACLE_USERID OU WHERE UR.USER_ID=:1   AND UR.RESPONSIBILITY_ID=R.RESPONSIBILITY_ID    AND UR.RESPONSIBILITY_APPLICATION_ID=R.APPLICATION_ID    AND SYSDATE BETWEEN UR.START_DATE AND NVL(UR.END_DATE,SYSDATE)   AND R.RESPONSIBILITY_ID=:2   AND A.APPLICATION_ID =:3   AND R.APPLICATION_ID = A.APPLICATION_ID    AND SYSDATE BETWEEN R.START_DATE AND NVL(R.END_DATE, SYSDATE)   AND R.DATA_GROUP_ID = DGU.DATA_GROUP_ID    AND R.DATA_GROUP_APPLICATION_ID = DGU.APPLICATION_ID    AND DGU.ORACLE_ID = OU.ORACLE_ID";


/**
 * Matches the user name exactly as bound, with no case change.
 */
private static final String SQL_fndUserId =
"SELECT USER_ID   FROM FND_USER WHERE USER_NAME = :1";

/**
 * Removes the USER_LOGIN_FAILURE_COUNT preference of the user only when it exists, so the next run
 * of failed attempts is counted from zero.
 */
private static final String SQL_resetFailedLoginCounter =
"declare    ret_val boolean;    l_user varchar2(100); begin     l_user := :1;     ret_val := fnd_preference.exists(l_user, 'FND_SECURITY', 'USER_LOGIN_FAILURE_COUNT');     if (ret_val) then        fnd_preference.remove(l_user, 'FND_SECURITY', 'USER_LOGIN_FAILURE_COUNT');     end if; end;";


  /**
   *  create a new SessionManager with a associated Context and Environment
   */
  public SessionManager(AppsContext ctx)
  {
    // Every setting is read from the context's environment store once here; only the guest
    // password is read again later, and only if it was null at construction.
    mCtx = ctx;
    mEnvStore = (AppsEnvironmentStore) ctx.getEnvStore();
    mAppsConnMgr = ctx.getConnectionManager();

    mGwyuid = mEnvStore.getEnv(Const.GWYUID);
    if (mGwyuid != null) {
      mGwyuid = mGwyuid.toUpperCase();
    }
    mFndnam = mEnvStore.getEnv(Const.FNDNAM);
    mGuestUsrPwd = mEnvStore.getEnv(Const.GUEST_USER_PWD);
    mApplServerId = mEnvStore.getEnv(Const.APPL_SERVER_ID);
    // A new instance starts with mStatus true, so getStatus reports success until an operation
    // fails.
    mStatus = true;
  }

  /**
   * copies the session state of another SessionManager into a new one
   * bound to the given context
   */
  public SessionManager(AppsContext ctx, SessionManager s)
  {
    // Copies the cached settings, status, expiry flag and last connected user id, but takes the
    // environment store and connection manager from the new context; the id under validation and
    // the cached custom validator start out empty.
    mCtx   = ctx;
    if (s.mGwyuid != null) {
      mGwyuid = s.mGwyuid.toUpperCase();
    }
    mFndnam = s.mFndnam;
    mGuestUsrPwd = s.mGuestUsrPwd;
    mApplServerId = s.mApplServerId;
    mStatus = s.mStatus;
    mPwdExpired = s.mPwdExpired;
    mUserId = s.mUserId;
    mEnvStore = (AppsEnvironmentStore) ctx.getEnvStore();
    mAppsConnMgr = ctx.getConnectionManager();
 }

  public void returnConnection(Connection conn,String s) {
  // Hands the connection back to the connection manager under the given key.
  mAppsConnMgr.returnConnection(conn,s);
  }

   public DBConnectionObj borrowConnection(Object o,String s) {
   writeToLog("borrowConnection(Object, String)", "BEGIN", Log.PROCEDURE);

   // Uses false for the JDBC4 flag.
   return borrowConnection(o,s, false);
  }

   public DBConnectionObj borrowConnection(Object o,String s, boolean hasModMethodJDBC4) {
String metName =
		"borrowConnection(Object,String,boolean)";

        try{
 // A PoolException becomes an AOLJ_JAVA_EXCEPTION message; when a wrapped cause exists, its text
 // is appended to the message token and its stack trace is recorded instead of the pool
 // exception's.
 return(DBConnectionObj )mAppsConnMgr.borrowConnection(o,s, hasModMethodJDBC4);
        }
        catch (PoolException e){
         Throwable theWrappedEx = e.getWrappedException();
          ErrorStack es = this.getES();
          es.addMessage("FND","AOLJ_JAVA_EXCEPTION");
if (theWrappedEx != null) {
          es.addToken("MESSAGE", e.getMessage()+" Cause:"+theWrappedEx.toString());
          es.addStackTrace(theWrappedEx);

}
else{
		es.addToken("MESSAGE", e.getMessage());
		es.addStackTrace(e);
  }

        }
        // Reached only after a PoolException, so a null result means the ErrorStack holds the
        // reason.
        return null;

}
  /**
   *
   */
  public boolean getStatus()
  {
    // Reflects whichever operation last assigned mStatus, not a lasting login state.
    return (mStatus);
  }

  /**
   *
   */
  public String getGuestUserPwd()
  {
    // Reads the environment again only while the cached value is null, so a value found once stays
    // cached.
    if (mGuestUsrPwd == null) {
      mGuestUsrPwd = mEnvStore.getEnv(Const.GUEST_USER_PWD);
    }
    return mGuestUsrPwd;
  }

  /**
   *
   */

  String getTwoTask()
  {
    return mEnvStore.getEnv(Const.TWO_TASK);
  }

  /**
   * @return the database identifier string as given by the connection manager.
   */
  public String getDBIdentifier()
  {
    return mAppsConnMgr.getDatabaseId();
  }

  /**
   * Sets the user and the responsibility. A change of user clears the
   * NLS settings of a web context; the responsibility is set by setResp.
   * @param userId int
   * @param respApplId int
   * @param respId int
   */
  public void setUser(int userId, int respApplId, int respId)
  {
      // Only a different user id writes USER_ID, and for a WebAppsContext also clears the NLS
      // settings of the previous user; setResp runs in every case.
      if (userId!=mCtx.getUserId()) {

          if (mCtx instanceof WebAppsContext) {
              mEnvStore.clearNLSSetting();
          }

          mEnvStore.setEnv(Const.USER_ID,String.valueOf(userId));
      }
      setResp(respApplId, respId);
  }

    /**
     *	Set the security group as well.
     */
  public void setUser(int userId, int respApplId, int respId, int secGrpId)
  {
      setUser(userId, respApplId, respId);
      // Written after setResp so the new security group stays in place whatever setResp changed.
      mEnvStore.setEnv(Const.SECURITY_GROUP_ID,
		       String.valueOf(secGrpId));
  }


    /**
     * Method setUser.
     * Initializes the session on the connection when the user,
     * responsibility or security group differ from the current ones.
     * @param userId
     * @param conn
     */
  public boolean setUser(int userId, int respApplId, int respId, int secGrpId,
			 Connection conn)
  {
      // Without a connection nothing is initialized and the environment stays as it was.
      if (conn == null) {
        return(false);
      }

      String orgUserId = mEnvStore.getEnv(Const.USER_ID);
      String orgRespApplId = mEnvStore.getEnv(Const.RESP_APPL_ID);
      String orgRespId = mEnvStore.getEnv(Const.RESP_ID);
      String orgSecGrpId = mEnvStore.getEnv(Const.SECURITY_GROUP_ID);

      // Initialization runs when any of the four stored ids is missing or differs. Example:
      // USER_ID "5", RESP_APPL_ID "0", RESP_ID "20", SECURITY_GROUP_ID "0", called with 5, 0, 21,
      // 0 → RESP_ID differs, so the session is initialized again. When all four match, the method
      // returns true without any database call.
      if (orgUserId == null
	  || !orgUserId.equals(String.valueOf(userId))
	  || orgRespApplId== null
	  || !orgRespApplId.equals(String.valueOf(respApplId))
	  || orgRespId== null
	  || !orgRespId.equals( String.valueOf(respId))
	  || orgSecGrpId== null
	  || !orgSecGrpId.equals( String.valueOf(secGrpId))) {

    // The session is initialized on the connection first; the environment is changed only when
    // that succeeds, so a failure leaves the previous ids in place.
    boolean ret = appsInitialize(userId, respId, respApplId, secGrpId, conn);
    if (ret) {
        // clear the settings of the previous user before setting the new values
        mCtx.getProfileStore().clear();
        // Profiles and security-context dependencies of the previous ids are dropped before the
        // new ids are written.
        mEnvStore.clearScDependencies();
      mEnvStore.setEnv(Const.USER_ID,String.valueOf(userId));
      mEnvStore.setEnv(Const.RESP_APPL_ID,String.valueOf(respApplId));
      mEnvStore.setEnv(Const.RESP_ID,String.valueOf(respId));
      mEnvStore.setEnv(Const.SECURITY_GROUP_ID,String.valueOf(secGrpId));
      // Called after all four ids are stored, so the org id is set for the new user and
      // responsibility.
      mCtx.setOrgID();

      Log log = mCtx.getLog();
      if (log instanceof AppsLog)
        ((AppsLog)log).reInitialize();
    }

    return ret;
      }

    return(true);
  }

    /**
     *
     * @param userId
     * @param conn
     */
  public boolean setUser(int userId, int respApplId, int respId, Connection conn)
  {
      // Uses -1 as the security group id.
      return( setUser(userId, respApplId, respId, -1, conn) );
  }


  /** Changes the responsibility of the context.
      When the responsibility changes, the JDBC connection, the profile
      store and the security context dependencies are released first;
      then the org id is set and the AppsLog is re-initialized. */

  public void setResp(int respApplId, int respId)
  {
    // Only a change of application or responsibility id releases the context's JDBC connection and
    // clears the profile store and security-context dependencies; the two ids, org id and log are
    // set again on every call.
    if( mEnvStore.getEnv(Const.RESP_APPL_ID) == null ||
        !mEnvStore.getEnv(Const.RESP_APPL_ID).equals(String.valueOf(respApplId)) ||
        mEnvStore.getEnv(Const.RESP_ID) == null ||
        !mEnvStore.getEnv(Const.RESP_ID).equals(String.valueOf(respId)) )
    {
        // a) cleanup the local resources if they have been initialized
        mCtx.releaseJDBCConnection();
        // b) clear of profile store.
        mCtx.getProfileStore().clear();
        // c) clear the site  sc dependencies
        mEnvStore.clearScDependencies();
    }

    // d) Set/Reset AppsLog File according to new login user context
   mEnvStore.setEnv(Const.RESP_APPL_ID, String.valueOf(respApplId));
   mEnvStore.setEnv(Const.RESP_ID, String.valueOf(respId));
   mCtx.setOrgID();

   Log log = mCtx.getLog();
   if (log instanceof AppsLog)
     ((AppsLog)log).reInitialize();

  }


    public void setResp(int respApplId, int respId, int secGrpId) {
	setResp(respApplId, respId);
	// The security group is written after setResp, which never changes SECURITY_GROUP_ID.
	mEnvStore.setEnv(Const.SECURITY_GROUP_ID,
			 String.valueOf(secGrpId));
    }

  /**
   *  connects the Guest user as defined by the DBC file
   */
   public Connection makeGuestConnection()
   {
    // Delegates to the connection manager, which connects with the guest user of the DBC settings.
    return mAppsConnMgr.makeGuestConnection();
   }

  /**
   * assigns a responsibility to a user in the current security group
   */
  public boolean assignResponsibility(int userId, int applId, int respId)
  {
    boolean retOK = false;

    // Uses the context's JDBC connection and does not release it; a null connection returns false
    // with no message.
    Connection localConn = mCtx.getJDBCConnection(this, mCtx.toString());

    OracleCallableStatement cs = null;

    if (localConn != null) {
      try {
        cs = (OracleCallableStatement) localConn.prepareCall(SQL_assignResponsibility);
        cs.setInt(1,userId);
        cs.setInt(2,respId);
        cs.setInt(3,applId);
        // The assignment goes into the security group the context currently holds, not one given
        // by the caller.
        cs.setInt(4, this.mCtx.getSecurityGroupID());
        cs.execute();
        retOK = true;
      } catch(SQLException se) {
        retOK = false;
        ErrorStack es = this.getES();
        es.addMessage("FND","SQL_PLSQL_ERROR");
        es.addToken("ERRNO",se.getErrorCode());
        es.addToken("REASON",se.toString());
        es.addToken("ROUTINE","SessionManager.assignResponsibility");
        es.addStackTrace(se);
      } finally {
        // close statement
        JDBC.close(cs);
      } // finally
    } // if

    // True only when the PL/SQL call ran without a SQLException.
    return (retOK);
  }

  /**
   *  returns the responsibilities of the logged in user
   */
  public RespInfo[] getResponsibilities()
  {
    // Uses the user id the context currently holds.
    return getResponsibilities(mCtx.getUserId());
  }

  /**
   * returns the responsibilities of a given user that pass the trust level check
   * @param userId for which to check the responsibilities
   * @return array of RespInfo, or null if there is none
   */
   public RespInfo[] getResponsibilities(int userId)
   {
    // The context's connection is not released here, so it stays with the context.
    Connection locConn = mCtx.getJDBCConnection(this, mCtx.toString());
    RespInfo[] respInfo = null;
    OraclePreparedStatement stmt = null;
    // result is declared outside of try so that we can clean up in finally
    ResultSet result = null;
    // A null connection adds a message and returns null. Because of this early return, the later
    // null test always passes.
    if(locConn == null)
    {
      getES().addMessage("FND", "getLocalJDBCConnection return null.");
      return null;
    }
    if (locConn != null) {
      try {
        Vector vecRespInfo = new Vector();
        RespInfo newRespInfo = null;

        stmt =(OraclePreparedStatement)locConn.prepareStatement(SQL_getResponsibilities_1);

        // define the return types
        stmt.defineColumnType(1,Types.NUMERIC);
        stmt.defineColumnType(2,Types.NUMERIC);
        stmt.defineColumnType(3,Types.VARCHAR,30);
        stmt.defineColumnType(4,Types.VARCHAR,100);
        stmt.defineColumnType(5,Types.NUMERIC);
        stmt.defineColumnType(6,Types.VARCHAR,30);
        // Column 7 is the one-character VERSION value, later stored on each RespInfo.
        stmt.defineColumnType(7, Types.VARCHAR, 1);


        // fill in the bind with the userid
        stmt.setInt(1,userId);
        result = stmt.executeQuery();
        while (result.next()) {
              int applId = result.getInt(1);
              int respId = result.getInt(2);
              String respKey = result.getString(3);
              String respName = result.getString(4);
              int securityGroupId = result.getInt(5);
              String securityGroupKey = result.getString(6);
              String secMethod = result.getString(7);


              // This query supplies the security group id and key, so the six-argument RespInfo
              // constructor is used.
              newRespInfo = new RespInfo(applId, respId, respKey, respName, securityGroupId, securityGroupKey);
              newRespInfo.setVersion(secMethod);

              // Responsibilities that fail the node/component trust comparison are skipped.
              if (checkRespTrustLevel(newRespInfo)) {

                vecRespInfo.addElement(newRespInfo);

              }
        }
        // No matching rows gives null, not an empty array, so callers must test for null.
        if (vecRespInfo.size() > 0) {
           respInfo = new RespInfo[vecRespInfo.size()];
	vecRespInfo.copyInto(respInfo);
	}
      }catch(SQLException se) {
        ErrorStack es = this.getES();
        es.addMessage("FND","SQL_PLSQL_ERROR");
        es.addToken("ERRNO",se.getErrorCode());
        es.addToken("REASON",se.toString());
        es.addToken("ROUTINE","SessionManager.getResponsibilities");
        es.addStackTrace(se);
        respInfo = null;
      } finally {
          // Any exception while closing the result set or statement is swallowed.
          try {
            result.close();
            stmt.close();
          }catch(Throwable thr) {}
      } // finally
    } //not null
    return (respInfo);
  }

  /**
   * returns the responsibilities of a given user in a given application
   * that pass the trust level check
   * @param userId for which to check the responsibilities
   * @param applId application of the responsibilities
   * @return array of RespInfo, or null if there is none
   */
   public RespInfo[] getResponsibilities(int userId, int applId)
   {
    RespInfo[] respInfo = null;
    Connection locConn = mCtx.getJDBCConnection(this, mCtx.toString());
    OraclePreparedStatement stmt = null;
    ResultSet result = null;
    if (locConn != null) {
      try {
        Vector vecRespInfo = new Vector();

        stmt =(OraclePreparedStatement)locConn.prepareStatement(SQL_getResponsibilities_2);

        // define the return types
        stmt.defineColumnType(1,Types.NUMERIC);
        stmt.defineColumnType(2,Types.NUMERIC);
        stmt.defineColumnType(3,Types.VARCHAR,30);
        stmt.defineColumnType(4,Types.VARCHAR,100);
        stmt.defineColumnType(5, Types.VARCHAR, 1);

        stmt.setInt(1,userId);
        // The application id is always bound as a number, so only responsibilities of that
        // application are returned.
        stmt.setInt(2,applId);
        result = stmt.executeQuery();
        while (result.next()) {
              // This query has no security group columns, so the four-argument RespInfo
              // constructor is used.
              RespInfo newRespInfo = new RespInfo(result.getInt(1), result.getInt(2),
                                                  result.getString(3), result.getString(4));
              newRespInfo.setVersion(result.getString(5));

              if (checkRespTrustLevel(newRespInfo)) {
                vecRespInfo.addElement(newRespInfo);
              }
        }
        if (vecRespInfo.size() > 0) {
           respInfo = new RespInfo[vecRespInfo.size()];
           vecRespInfo.copyInto(respInfo);
        }
      }catch(SQLException se) {
        ErrorStack es = this.getES();
        es.addMessage("FND","SQL_PLSQL_ERROR");
        es.addToken("ERRNO",se.getErrorCode());
        es.addToken("REASON",se.toString());
        es.addToken("ROUTINE","SessionManager.getResponsibilities");
        es.addStackTrace(se);
        respInfo = null;
      } finally {
        JDBC.close(stmt, result);
      } // finally
    } //not null
    // Null means an error, no connection, or no responsibility that passed the trust check.
    return (respInfo);
  }

  /**
   * Checks that a connection can be made with the guest user/password
   * of the DBC file
   */
   boolean validateGuestUserPwd(Connection connGateway)
   {
    // make the connection
    Connection connGuest;
    // Connects as the guest user of the environment settings over the given gateway connection.
    // The new connection is closed at once, because it only proves that the guest login works.
    connGuest = this.localAppsConnect(new UserPwd(this.getGuestUserPwd()), connGateway, new StringBuffer());
    if (connGuest == null) {
      return(false);
    }

    closeConnection(connGuest);
    return(true);
   }

  /**
   * Status returned by validatePwd() and validateLogin() methods in class SessionManager
   *
   * @see SessionManager#validatePwd
   * @see SessionManager#validateLogin
   */
  public static class AuthStatusCode
  {
      /**
       * Fixed set of instances with a private constructor; callers compare them by identity (==),
       * and toString gives the name.
       */
      private String name;

      private AuthStatusCode(String name) {
          this.name = name;
      }

     /**
       * The username or password was invalid
       */
      public static final AuthStatusCode INVALID
          = new AuthStatusCode("INVALID");

      /**
       * The username and passord was valid
       */
      public static final AuthStatusCode VALID
          = new AuthStatusCode("VALID");

      /**
       * The password was valid, but expired
       */
      public static final AuthStatusCode EXPIRED
          = new AuthStatusCode("EXPIRED");

      /**
       * The password was valid and thru a plug-in
       */
      public static final AuthStatusCode EXTERNALVALID
          = new AuthStatusCode("EXTERNALVALID");
      /**
       * Counterpart of EXTERNALVALID; validatePwd and validateLogin report it to callers as
       * INVALID.
       */
      public static final AuthStatusCode EXTERNALINVALID
          = new AuthStatusCode("EXTERNALINVALID");


      public String toString()
      {
          return this.name;
      }
  }

  /**
   * validates a user/password combination
   * @param thePwd user and password that need to be validated
   * @return AuthStatusCode.INVALID for invalid user-password combination;
   *         AuthStatusCode.VALID user-password combination is valid
   */
  public AuthStatusCode validatePwd(UserPwd thePwd)
  {
      // Public callers only ever see INVALID, VALID or EXPIRED, because the two external codes are
      // mapped to their plain equivalents.
      if (thePwd == null)
        throw new IllegalArgumentException();

      AuthStatusCode apiRetVal = validatePwdInternal(thePwd);

      if (apiRetVal == AuthStatusCode.EXTERNALINVALID) {
          return AuthStatusCode.INVALID;
      } else if (apiRetVal == AuthStatusCode.EXTERNALVALID) {
          return AuthStatusCode.VALID;
      } else {
          return apiRetVal;
      }
  }

  /**
   * Returns only VALID or INVALID; a null user name or password is INVALID without any database
   * call.
   */
  AuthStatusCode validatePwdInternal(UserPwd thePwd)
  {
    writeToLog("validatePwdInternal(UserPwd)", "BEGIN", Log.PROCEDURE);

    if (thePwd == null)
      throw new IllegalArgumentException();

    String uName = thePwd.getUsername();
    String pwd = thePwd.getPassword();

    if (uName == null || pwd == null)
      return AuthStatusCode.INVALID;

    // validateIcxLogin also updates mStatus and, on failure, the ErrorStack.
    if (this.validateIcxLogin(uName, pwd))
    {
      return AuthStatusCode.VALID;
    }
    else
    {
      return AuthStatusCode.INVALID;
    }
  }

  /**
   * Validates the logon password account information against the
   * database. If the user name is Guest, it returns INVALID.
   *
   * @param thePwd password struct that needs validation
   * @return status code of the validation
   */
  public AuthStatusCode validateLogin(UserPwd thePwd)
  {
      // Returns EXPIRED or VALID on a correct password, INVALID on a wrong one, and null when a
      // connection is missing or a database step fails.
      String apiName = "validateLogin(UserPwd)";
      writeToLog(apiName, "BEGIN", Log.PROCEDURE);
      AuthStatusCode authStatusCode = null;

      OracleCallableStatement cs = null;

      if (thePwd == null) throw new IllegalArgumentException();

      // Do not allow validation with a Guest account ID
      if(Guest.isGuest(thePwd.getUsername())) {
        if (recordFailure(thePwd)) {
          getES().addMessage("FND", "FND_APPL_LOGIN_FAILED");
          if (isLoggingEnabled(Log.EVENT)) {
            writeToLog(apiName, "guest " + thePwd.getUsername() + " login attempted", Log.EVENT);
          }

      }
      return AuthStatusCode.INVALID;
    }

    // Returns only VALID or INVALID, so the external branches below are never reached from here.
    authStatusCode = validatePwdInternal(thePwd);
    boolean  login;
    try {

        if (authStatusCode == AuthStatusCode.VALID) {
            // Clear the failed login count so the next set of
            // consecutive failed attempts can be counted.
            try{
		// Uses the context's primary JDBC connection, which is not released here.
		Connection conn = mCtx.getJDBCConnection(this);
		if(conn == null){
		    getES().addMessage("FND", "NO CONNECTION");
		    getES().addToken("ROUTINE", apiName);
		    getES().addMessage("FND", "GETJDBCCONNECTION FAILED");
		    // Returns null, not a status code, when no connection is available.
		    return null;
		    }
                    // A correct password resets the stored failed-login count before the expiry
                    // check.
                    cs = (OracleCallableStatement) conn.prepareCall(SQL_resetFailedLoginCounter);
                    cs.defineColumnType(1, Types.VARCHAR, 100);
                    cs.setString(1, thePwd.getUsername());
                    cs.execute();
            }
            catch(SQLException se)
		    {
			    ErrorStack es = this.getES();
			    es.addMessage("FND","SQL_PLSQL_ERROR");
			    es.addToken("ERRNO",se.getErrorCode());
			    es.addToken("REASON",se.toString());
			    es.addToken("ROUTINE","SessionManager.validateLogin(UserPwd)");
			    es.addStackTrace(se);
			    return null;
                     }
                // The expiry check decides between VALID and EXPIRED, and also records the
                // invalid-login count.
                return isExpired(thePwd);
            }  else if (authStatusCode == AuthStatusCode.EXTERNALVALID) {
                return AuthStatusCode.VALID;
            }  else if (authStatusCode == AuthStatusCode.EXTERNALINVALID) {
                return AuthStatusCode.INVALID;
            }  else if (authStatusCode == AuthStatusCode.INVALID) {
                // A wrong password is written to the failure log by user name; INVALID is returned
                // only when that write succeeded.
                login = recordFailure(thePwd);
                if (login) {
                    getES().addMessage("FND", "FND_APPL_LOGIN_FAILED");
                    if (isLoggingEnabled(Log.EVENT)) {
                        writeToLog(apiName, "invalid user " + thePwd.getUsername(),
                               Log.EVENT);
                    }

                    return authStatusCode;
                }
           }
            // Reached when recording the failure did not succeed, so the caller gets null rather
            // than INVALID.
            return null;

        } finally {
            // Runs on every return path, including the early null returns inside the try block.
            JDBC.close(cs);
            writeToLog(apiName, "END", Log.PROCEDURE);
        }
    }

    /**
     * Returns EXPIRED when the password is expired and VALID otherwise; a missing connection or
     * SQL error returns null. It also passes the invalid-login count and the notify profile value
     * to a ThreadContext.
     */
    private AuthStatusCode isExpired(UserPwd thePwd) {
        String apiName = "isExpired";

        OracleCallableStatement cs = null;
        try {
            Connection conn = mCtx.getJDBCConnection(this);
            if(conn == null){
                getES().addMessage("FND", "NO CONNECTION");
                getES().addToken("ROUTINE", apiName);
                getES().addMessage("FND", "GETJDBCCONNECTION FAILED");
                return null;
            }

            // Check if PASSWORD is expired
            cs = (OracleCallableStatement) conn.prepareCall(SQL_FND_USER_IS_EXPIRED);
            cs.defineColumnType(1, Types.VARCHAR, 100);
            cs.setString(1, thePwd.getUsername());
            // The expired flag and notify value come back as one-character strings; the
            // invalid-login count comes back as an integer.
            cs.registerOutParameter(2, Types.VARCHAR, 0, 1);
            //InValidLogins
            cs.registerOutParameter(3, Types.INTEGER);
            cs.registerOutParameter(4, Types.VARCHAR, 0, 1);
            cs.execute();
            String isExpired = cs.getString(2);
            int invalidLogins = 0;
            String soaNotify = null;
            invalidLogins = cs.getInt(3);
            soaNotify = cs.getString(4);
            // The count (0 unless the notify profile is Y) and the profile value are put into a
            // new ThreadContext.
            ThreadContext  tc = new ThreadContext();
            tc.put(Const.INVALID_LOGINS,new Integer(invalidLogins));
            tc.put(Const.SIGNON_AUDIT_NOTIFY_PROFILE,soaNotify);
            // Only "Y" means expired; any other flag falls through to VALID.
            if (isExpired.equals("Y")) {
                return AuthStatusCode.EXPIRED;
            }
        } catch (SQLException se) {
            ErrorStack es = this.getES();
            es.addMessage("FND","SQL_PLSQL_ERROR");
            es.addToken("ERRNO",se.getErrorCode());
            es.addToken("REASON",se.toString());
            es.addToken("ROUTINE","SessionManager.isExpired");
            es.addStackTrace(se);
            return null;

        } finally {
            JDBC.close(cs);
        }
        return AuthStatusCode.VALID;
    }

    /**
     * Records a failed login by user name through the PL/SQL block; true means only that the block
     * ran, not that the user exists.
     */
    private boolean recordFailure(UserPwd thePwd)
    {
        String apiName = "recordFailure(UserPwd)";
        OracleCallableStatement cs = null;

        try {
            Connection conn = mCtx.getJDBCConnection(this);
            if(conn == null){
                getES().addMessage("FND", "NO CONNECTION");
                getES().addToken("ROUTINE", apiName);
                getES().addMessage("FND", "GETJDBCCONNECTION FAILED");
                return false;
            }
            cs = (OracleCallableStatement) conn.prepareCall(SQL_FND_USER_LOGIN_FAILED);
            cs.defineColumnType(1, Types.VARCHAR, 100);
            cs.setString(1, thePwd.getUsername());

            cs.execute();
            return true;
        } catch (SQLException se) {
            ErrorStack es = this.getES();
            es.addMessage("FND","SQL_PLSQL_ERROR");
            es.addToken("ERRNO",se.getErrorCode());
            es.addToken("REASON",se.toString());
            es.addToken("ROUTINE","SessionManager.recordFailure(UserPwd)");
            es.addStackTrace(se);
            return false;
        } finally {
            JDBC.close(cs);
        }
    }

  /**
   * Validates the user name and password and initializes the apps
   * session on the JDBC connection of the context.
   */
  public boolean validateLogin(String aname, String pw)
  {
    String apiName = "validateLogin(String, String)";
    writeToLog(apiName, "BEGIN", Log.PROCEDURE);

    Connection  conn;

    // Cleared first so that a null connection returns false.
    mStatus = false;

    conn = mCtx.getJDBCConnection(this);


        if (conn != null) {

            // do the login
            mStatus = validateLogin(aname, pw, conn);
               if (mStatus) {
                   // concurrent processing contexts pass the request ids as well
                   if(Const.CPID>=0 && Const.CONC_QUEUE_ID >= 0 && Const.QUEUE_APPL_ID >= 0){
                       mStatus = mCtx.getAppsConnectionManager().appsInitialize(mCtx.getUserId(), mCtx.getRespId(), mCtx.getRespApplId(), mCtx.getSecurityGroupID(), conn, Const.CPID, Const.CONC_QUEUE_ID, Const.QUEUE_APPL_ID);
                   }
                   else{
                       mStatus = mCtx.getAppsConnectionManager().appsInitialize(mCtx.getUserId(), mCtx.getRespId(), mCtx.getRespApplId(), mCtx.getSecurityGroupID(), conn);
                   }

               }

                writeToLog(apiName, "END", Log.PROCEDURE);

               } //if (conn...)

            // Releases the context's JDBC connection on every path, including when no connection
            // was obtained.
            mCtx.releaseJDBCConnection();


            return (mStatus);
        }

    boolean validateLogin(String name, String pwd, Connection ifaceConn) {

        String apiName = "validateLogin(String, String, Connection)";
        writeToLog(apiName, "BEGIN", Log.PROCEDURE);

        // Cleared so that a failure recorded for this attempt never uses the user id of an earlier
        // attempt.
        mUserIdBeingValidated = null;

                String[] parts;

                // With null application and responsibility, parseArguments only splits user and
                // password; a null result means the arguments were invalid.
                parts = parseArguments(name, pwd, null, null);
                if (parts == null)
                            return false;

                String username = parts[0];
                String userpwd = parts[1];

                // Looked up before the password check so recordFailure can record against the
                // right id. An unknown name leaves null, which recordFailure turns into -1.
                mUserIdBeingValidated = getUserId(username,ifaceConn);

                // First validate the user/pwd
                boolean retval;
                // The password check runs on the context's extra connection, not on ifaceConn.
                retval = validateIcxLogin(username, userpwd);
                writeToLog(apiName, "retval=" + retval, Log.PROCEDURE);
                if (retval) {
                        writeToLog(apiName, "Inside retval= true", Log.PROCEDURE);
                        OracleCallableStatement cs = null;
                        try {
                            // The null connection is detected only after the password check has
                            // already run.
                            if(ifaceConn == null){
                                getES().addMessage("FND", "NO CONNECTION");
                                getES().addToken("ROUTINE", apiName);
                                getES().addMessage("FND", "GETJDBCCONNECTION FAILED");
                                writeToLog(apiName, "pConn is NULL - returning", Log.PROCEDURE);
                                return false;
                            }
                            writeToLog(apiName, "Executing Callable Statement "+
                                             "SQL_resetFailedLoginCounter with pUser = " + username, Log.PROCEDURE);


                            cs = (OracleCallableStatement)ifaceConn.prepareCall(SQL_resetFailedLoginCounter);
                            cs.defineColumnType(1, Types.VARCHAR, 100);
                            cs.setString(1, username);
                            // Removes the stored failed-login count so the next run of failures
                            // starts from zero.
                            cs.execute();
                            cs.close();
                        } catch(SQLException se)
                        {
                        writeToLog(apiName, "exception occured  "+se.toString(), Log.PROCEDURE);
                        ErrorStack es = this.getES();
                        es.addMessage("FND","SQL_PLSQL_ERROR");
                        es.addToken("ERRNO",se.getErrorCode());
                        es.addToken("REASON",se.toString());
                        es.addToken("ROUTINE","SessionManager.validateLogin(UserPwd)");
                        es.addStackTrace(se);
                        return false;
                        }

                     // USER_ID must be set before recordSuccess, which reads the user id back from
                     // the context.
                     mEnvStore.setEnv(Const.USER_ID, mUserIdBeingValidated);
                      // recordSuccess sets mPwdExpired, applies the database environment to this
                      // connection and sets mStatus to true.
                      recordSuccess(ifaceConn);
                      if (mCtx instanceof WebAppsContext) {
                          mEnvStore.clearNLSSetting();
                      }
                      mEnvStore.clearScDependencies();
                      // The new user starts with no responsibility, and profiles and
                      // security-context dependencies cached for the previous user are dropped.
                      mEnvStore.reset(Const.RESP_ID);
                      mEnvStore.reset(Const.RESP_APPL_ID);
                      mCtx.getProfileStore().clear();

                    // reinit AppsLog for the settings of the new user
                    Log log = mCtx.getLog();
                    if (log instanceof AppsLog)
                      ((AppsLog)log).reInitialize();

                }

                else {

                         // On a wrong password, the failure is recorded against
                         // mUserIdBeingValidated on the same connection.
                         recordFailure(ifaceConn);
                 }
               writeToLog(apiName, "  END", Log.PROCEDURE);
                // Returns the password check result, not mStatus.
                return retval;
    }

    /**
     * Validates the user through the gateway connection, looks up the
     * application and responsibility and initializes the session on a
     * connection made as the Oracle user of the responsibility.
     */
    public boolean validateLogin(String aname, String pw, String applName, String respName)
    {
        String apiName = "validateLogin(String, String, String, String)";
        writeToLog(apiName, "BEGIN", Log.PROCEDURE);

        StringBuffer enOrapwd;
        String uname, pwd;

            // Decrypts the responsibility's database password after the gateway login.
            AolSecurity aoldec = new AolSecurity();

            int respId = -1;
            int applId = -1;
            Connection gatewayConn;
            String[] parts;

            // Returns user, password, application and responsibility; "APPL/RESP" in applName is
            // split here, and everything except user and password is upper-cased.
            parts = parseArguments(aname, pw, applName, respName);
            if (parts != null) {

            uname = parts[0];
            pwd = parts[1];
            applName = parts[2];
            respName = parts[3];

                // Get gateway connection
                mUserIdBeingValidated = null;
                enOrapwd = new StringBuffer();
                // Connects the user through the gateway connection; the manager fills enOrapwd
                // and, through localAppsConnect, mUserId.
                gatewayConn = localAppsConnect(uname, pwd, getGwyuidConn(), enOrapwd);
                if (gatewayConn == null) {
                        // recordFailure uses the gateway user connection when it is given null.
                        recordFailure(gatewayConn);
                }
                else {
                    // Get appl/resp IDs
                    int[] appRespIds = getAppRespIds(applName, respName, gatewayConn);
                    if (appRespIds != null) {
                        applId = appRespIds[0];
                        respId = appRespIds[1];
                    }

                    // The id returned by the gateway connect becomes the context's user before the
                    // responsibility lookup.
                    mEnvStore.setEnv(Const.USER_ID, mUserId);
                    int userId = mCtx.getUserId();

                    String[] oraUsrPwd = getOraUsrPwd(userId,respId,applId,gatewayConn);
                    // The gateway connection is closed as soon as the database user name and
                    // password are known.
                    closeConnection(gatewayConn);

                    if (oraUsrPwd != null) {
                        // The stored encrypted password is decrypted with the upper-cased buffer
                        // filled by the connect as the key.
                        String clearOrapwd = aoldec.decryptAolUser(enOrapwd.toString().toUpperCase(), oraUsrPwd[1]);
                        // connect as the Oracle user of the responsibility
                        Connection d_conn = dbConnect(oraUsrPwd[0], clearOrapwd);
                        if (d_conn == null) {
                                mStatus = false;

                                ErrorStack es = this.getES();
                                es.addMessage("FND","CONC-INVALID APPL/RESP");
                                es.addToken("APPLID", applName);
                                es.addToken("RESPID", respName);
                                recordFailure(d_conn);
                        } else {
                                // The responsibility ids are stored only after a successful
                                // initialization.
                                if(appsInitialize(userId, respId, applId, -1, d_conn) == true)
                                {

                                    recordSuccess(d_conn);
                                    closeConnection(d_conn);
                                    mEnvStore.setEnv(Const.RESP_ID, String.valueOf( respId));
                                    mEnvStore.setEnv(Const.RESP_APPL_ID, String.valueOf( applId));
                                }
                                else
                                {
                                    mStatus = false;
                                    closeConnection(d_conn);
                                }
                        }

                    }
                }
            }
            writeToLog(apiName, "END", Log.PROCEDURE);

            // Comes from the last step that set mStatus: parseArguments, a recorded failure, a
            // failed lookup, or recordSuccess.
            return mStatus;
      }

    /**
     *  checks the user name and password with FND_WEB_SEC.validate_login, or
     *  with FND_LDAP_USER.validate_login when LDAP is the preferred
     *  authentication of the user
     */
  boolean validateIcxLogin(String pUser, String pPwd) {
    String apiName = "validateIcxLogin(String, String)";
    OracleCallableStatement cs = null;

    // if we have nothing to validate or no user
    if (pUser == null || pPwd == null) {
      // With no user or password, the method returns mStatus unchanged and contacts no database.
      return (mStatus);
    }

        // Uses the context's extra connection, which is released in the finally block on every
        // path.
        Connection myIfaceConn = mCtx.getExtraJDBCConnection();
        if (myIfaceConn == null) {
            getES().addMessage("FND", "NO CONNECTION");
            getES().addToken("ROUTINE", apiName);
            getES().addMessage("FND", "GETJDBCCONNECTION FAILED");
            mStatus = false;
            return (mStatus);
        }

    // Validate via fnd_web_sec.validate_login by default
    String wrappers = "BEGIN :1 := FND_WEB_SEC.validate_login(:2, :3); END;";
    String expectedResult = "Y";


    // Keyed by the user name exactly as passed; a name without an entry uses the default check.
    String methodUsedForUser = preferedAuth.containsKey(pUser) ? (String)preferedAuth.get(pUser) : null;
        if (isLoggingEnabled(Log.STATEMENT)) {
          writeToLog(apiName, "preferedAuth["+pUser+"]="+methodUsedForUser, Log.STATEMENT);
        }

        // Per user setting for LDAP authentication
    if ("LDAP".equals(methodUsedForUser)) {
          if (isLoggingEnabled(Log.STATEMENT)) {
          writeToLog(apiName, "Will use LDAP", Log.STATEMENT);
    }
          wrappers = "BEGIN :1 := FND_LDAP_USER.validate_login(:2, :3); END;";
          expectedResult = "1";
    }

    try {
      // 1) Prepare wrapper and register output parameters
      cs = (OracleCallableStatement) myIfaceConn.prepareCall(wrappers);
      cs.registerOutParameter(1, Types.VARCHAR, 0, 1);
      // Set and pass parameters in
      cs.setString(2, pUser);
      cs.setString(3, pPwd);
      // 2) Execute wrapping PL/SQL
      cs.execute();
      String actualResult = cs.getString(1);

      if (isLoggingEnabled(Log.STATEMENT)) {
                String msg = "returned " + actualResult + " expected " + expectedResult;
                writeToLog(apiName, msg, Log.STATEMENT);
      }

      // 3) Interpret results and log validity check
      if (expectedResult.equals(actualResult)) {
        mStatus = true;
      } else {
        mStatus = false;
        getES().retrievePLSQLError(myIfaceConn);
        getES().addMessage("FND", "SECURITY_APPL_LOGIN_FAILED");
        if (isLoggingEnabled(Log.EVENT)) {
          writeToLog(apiName, "invalid user/pwd " + pUser, Log.EVENT);
        }
      }

    } catch (SQLException se) {
      ErrorStack es = this.getES();
      es.addMessage("FND", "SQL_PLSQL_ERROR");
      es.addToken("ERRNO", se.getErrorCode());
      es.addToken("REASON", se.toString());
      es.addToken("ROUTINE", "SessionManager.validateIcxLogin");
      es.addStackTrace(se);
      mStatus = false;
    } finally {
      mCtx.releaseExtraJDBCConnection(myIfaceConn);
      JDBC.close(cs);
    }
    // Also stored in mStatus, which the public validateLogin methods rely on.
    return (mStatus);
  }

  /**
   * creates a user with the given name and password on the JDBC
   * connection of the context; the new user id is appended to pUserid
   */
  public boolean createUser(String aname, String pw, StringBuffer pUserid)
  {
    // Uses the context's JDBC connection without releasing it.
    Connection lconn;
    lconn = mCtx.getJDBCConnection(this, mCtx.toString());
    if (lconn != null) {
      // do the work and assign the state to mStatus
      mStatus = createUser(aname, pw, lconn, pUserid);
    } else {
      // got a null connection
      mStatus = false;
    }
    return (mStatus);
  }

  /**
   * creates a user with the given name and password through
   * fnd_user_pkg.CreateUserId; the new user id (or -1) is appended to pUserid
   */
   boolean createUser(String aname, String pw, Connection connGateway, StringBuffer pUserid)
  {
    // Stays -1 unless the PL/SQL call returns an id. A null name or password returns before the
    // outer try, so nothing is appended. A null connection returns inside it, so "-1" is appended.
    int useridNew = -1;
    if (aname == null) {
      mStatus = false;
      return (mStatus);
    }
    if (pw == null) {
      mStatus = false;
      return (mStatus);
    }

    try {
      if (connGateway == null) {
        mStatus = false;
        return (mStatus);
      }

      OracleCallableStatement cs = null;
      try {
        cs = (OracleCallableStatement)connGateway.prepareCall(SQL_FND_USER_PKG_CreateUserId);
        cs.registerOutParameter(1, Types.NUMERIC);
        // The user name is always stored upper-cased; the password is passed unchanged.
        cs.setString(2, aname.toUpperCase());
        cs.setString(3, pw);
        cs.execute();
        useridNew = cs.getInt(1);

        mStatus = true;
      } catch(SQLException se)
      {
        // On a SQL error the message comes from the PL/SQL error stack, with no connection passed.
        getES().retrievePLSQLError();
        mStatus = false;
      } finally {
        JDBC.close(cs);
      }
    } finally {
      // set the output buffer
      if (pUserid != null) {
        // Runs on every path inside the outer try, so the buffer receives either the new id or -1.
        pUserid.append(useridNew);
      }
    }
    return (mStatus);
  }

  /**
   * creates an Oracle User in FND_ORACLE_USERID; the user name is stored
   * in upper case and the new oracle id (or -1) is appended to pUserid
   */

  boolean createOracleUser(String aname, String pw, Connection connGateway, StringBuffer pUserid) {
    String encOraPassword = null;
    int oracleIdNew = -1;
    String sqladd = "";
    OraclePreparedStatement ps = null;
    ResultSet r = null;
    AolSecurity aoldec = new AolSecurity();

    // A null gateway connection skips all work and appends "-1".
    if (connGateway == null) {
      mStatus = false;
    } else {

    // The words INVALID and EXTERNAL are stored as the password marker unchanged; any other
    // password is encrypted first.
    if (pw.equals("INVALID")) {
      // nobody can log on with this password
      encOraPassword = "INVALID";
    } else if (pw.equals("EXTERNAL")) {
      // external authentication
      encOraPassword = "EXTERNAL";
    } else {
      // The given password is passed as the key argument of encOraclePwdUsingGuest, which encrypts
      // the apps password derived from the guest settings; a null result stops creation.
      encOraPassword = encOraclePwdUsingGuest(pw,connGateway);
      if (encOraPassword == null) {
        mStatus = false;
      }
    }

    if (encOraPassword != null) {
    boolean haveId = false;

    // get the sequence id
    sqladd = "SELECT FND_ORACLE_USERID_S.NEXTVAL " + "FROM DUAL";
    try {
      ps = (OraclePreparedStatement)connGateway.prepareStatement(sqladd);
      ps.defineColumnType(1,Types.NUMERIC);
      r = ps.executeQuery();
      if (r.next()) {
        oracleIdNew = r.getInt(1);
        haveId = true;
      } else {
        // No row from the sequence is treated like a SQL error.
        throw new SQLException();
      }
    } catch (SQLException e) {
      mStatus = false;
      ErrorStack es = this.getES();
      es.addMessage("FND","SQL_PLSQL_ERROR");
      es.addToken("ERRNO",e.getErrorCode());
      es.addToken("REASON",e.toString());
      es.addToken("ROUTINE","SessionManager.createOracleUser");
      es.addStackTrace(e);
    } finally{
      JDBC.close(ps, r);
      ps = null;

    }

    if (haveId) {
    // The new oracle id is also written to LAST_UPDATED_BY, CREATED_BY and LAST_UPDATE_LOGIN.
    sqladd = "INSERT INTO FND_ORACLE_USERID " +
      " (ORACLE_ID, ORACLE_USERNAME, LAST_UPDATE_DATE, LAST_UPDATED_BY, CREATION_DATE, " +
      "CREATED_BY, LAST_UPDATE_LOGIN, ENCRYPTED_ORACLE_PASSWORD)" + "VALUES (:1,:2," +
      "SYSDATE,:3," + "SYSDATE,:4,:5,:6)";
    try {
      ps = (OraclePreparedStatement)connGateway.prepareStatement(sqladd);
      ps.setInt(1, oracleIdNew);
      ps.setString(2, aname.toUpperCase());
      ps.setInt(3, oracleIdNew);
      ps.setInt(4, oracleIdNew);
      ps.setInt(5, oracleIdNew);
      ps.setString(6, encOraPassword);
      ps.executeUpdate();
      mStatus = true;
    } catch (SQLException e) {
      mStatus = false;
      ErrorStack es = this.getES();
      // Every insert failure is reported as a duplicate oracle user, whatever the SQL error was.
      es.addMessage("FND","SECURITY-DUPLICATE ORACLE USER");
      es.addToken("ERRNO",e.getErrorCode());
      es.addToken("REASON",e.toString());
      es.addToken("ROUTINE","SessionManager.createOracleUser");
      es.addStackTrace(e);
    } finally{
      JDBC.close(ps);
      ps = null;
    }
    }
    }
    }

    // The id is appended only when mStatus is true after the insert; every failure path leaves
    // mStatus false and appends "-1".
    if (pUserid != null) {
      if (mStatus) {
        pUserid.append(oracleIdNew);
      } else {
        // we get back an invalid id in the case we could not create it
        pUserid.append("-1");
      }
    }
    return (mStatus);
  }


  /**
   * disables the user through fnd_user_pkg.DisableUser
   */
  public boolean deleteUser(String pUsername)
  {
    // Disables the user on the context's JDBC connection; returns false with no message when there
    // is no connection.
    OracleCallableStatement cs = null;
    try {
      Connection lconn = mCtx.getJDBCConnection(this, mCtx.toString());
      if (lconn == null) {
        return false;
      }
      cs = (OracleCallableStatement)lconn.prepareCall(SQL_FND_USER_PKG_DisableUser);
      cs.setString(1, pUsername);
      cs.execute();
    return true;
    } catch(SQLException se)
    {
      ErrorStack es = this.getES();
      es.addMessage("FND","SQL_PLSQL_ERROR");
      es.addToken("ERRNO",se.getErrorCode());
      es.addToken("REASON",se.toString());
      es.addToken("ROUTINE","SessionManager.deleteUser");
      es.addStackTrace(se);
      return false;
    } finally {
      JDBC.close(cs);
    }
  }

  boolean changePassword(String userName, String password, Connection lconn) {
    // Names or passwords that are blank after trimming are rejected before any database call.
    if (userName == null || userName.trim().length() == 0 || password == null || password.trim().length() == 0) {
      getES().addMessage("FND", "FND_SSO_USER_PASSWD_EMPTY");
      return (false);
    }

    OracleCallableStatement cs = null;
    try {
      cs = (OracleCallableStatement)lconn.prepareCall(SQL_FND_WEB_SEC_Change_Password);

      // The user name is upper-cased here, unlike the five-argument changePassword.
      cs.setString(1, userName.toUpperCase());
      cs.setString(2, password);
      cs.registerOutParameter(3, Types.VARCHAR, 0, 1);
      cs.execute();
      // Only "Y" counts as success; on failure the PL/SQL error is pulled from the connection.
      mStatus = ("Y".equals(cs.getString(3)));
      if (!mStatus) {
        getES().retrievePLSQLError(lconn);
      }
    } catch (SQLException se) {
      mStatus = false;
      getES().addMessage("FND","PASSWORD-NOT CHANGED");
    } finally{
      JDBC.close(cs);
      cs = null;
    }
    return(mStatus);
  }

  /**
   * changes the password of the user through fnd_web_sec.Change_Password
   */
  public boolean changePassword(String u,String p)
  {
    Connection lconn;
    // Null arguments fail at once; blank ones are rejected by the three-argument overload.
    if (u == null || p == null) {
      mStatus = false;
      return(mStatus);
    }

    lconn = mCtx.getJDBCConnection(this, mCtx.toString());
    if (lconn == null) {
      // the connection was null, so it is a failure
      mStatus = false;
    } else {
      mStatus = changePassword(u, p, lconn);
    }

    return(mStatus);
  }


  /**
   * Does not set mStatus. A SQL error is turned into a RuntimeException after the ErrorStack is
   * updated.
   */
  boolean changePassword(String userName, String oldPassword, String newPassword, String passwordConfirmation, Connection conn) {
      OracleCallableStatement cstmt = null;
      int result = 0;
      String apiName = "SessionManager.changePassword(String, String, String, String, Connection)";

     if (isLoggingEnabled(Log.PROCEDURE)) {
         writeToLog(apiName, "BEGIN", Log.PROCEDURE);
     }

     // All four values must be non-blank after trimming; this check already covers null.
     if (userName == null || userName.trim().length() == 0 || oldPassword == null ||
        oldPassword.trim().length() == 0 || newPassword == null ||
        newPassword.trim().length() == 0 || passwordConfirmation == null ||
        passwordConfirmation.trim().length() == 0) {
        getES().addMessage("FND", "FND_SSO_USER_PASSWD_EMPTY");
        if (isLoggingEnabled(Log.PROCEDURE)) {
            writeToLog(apiName, "END: false (null argument)", Log.PROCEDURE);
        }
        return false;
     }
     boolean passwordChanged = false;
     if (userName == null || oldPassword == null || newPassword == null || passwordConfirmation == null)
         {
          ErrorStack es = this.getES();
          es.addMessage("FND","SYSTEM-INVALID ARGS");
          es.addToken("ROUTINE",apiName);
          return passwordChanged;
         }

        try {

        // fnd_user_pkg.ChangePassword checks the old password and the confirmation; the user name
        // is passed without a case change.
        cstmt = (OracleCallableStatement)conn.prepareCall("BEGIN :1 := fnd_user_pkg.ChangePassword(:2, :3, :4, :5); END;");
        cstmt.registerOutParameter( 1, Types.VARCHAR,0,1 );
        cstmt.setString(2,userName);
        cstmt.setString(3,oldPassword);
        cstmt.setString(4,newPassword);
        cstmt.setString(5,passwordConfirmation);
        cstmt.execute();
        String resultString = cstmt.getString(1);
        if (isLoggingEnabled(Log.PROCEDURE)) {
            writeToLog(apiName, "passwordChanged = " + resultString, Log.PROCEDURE);
        }

        // Only "Y" means the password changed; other results leave false and pull the PL/SQL error
        // from the connection.
        if ("Y".equals(resultString))
        {
            passwordChanged = true;
            if (isLoggingEnabled(Log.PROCEDURE)) {
                writeToLog(apiName, "Password is changed!", Log.PROCEDURE);
            }

        }
        else {
            if (isLoggingEnabled(Log.STATEMENT)) {
                writeToLog(apiName, "Attempt to change password failed.", Log.STATEMENT);
            }
            // get the error message, e.g. when the password does not
            // meet the requirements
            getES().retrievePLSQLError(conn);
        }  // end else
       }
        catch (SQLException sqlE)
       {
            writeToLog(apiName, "Exception occurred :: " + sqlE.toString(), Log.EXCEPTION);

            // When the PL/SQL error contains ORA-20001, everything after its last occurrence plus
            // one separator character replaces the whole stack. Example: "ORA-20001: Too short" →
            // substring from index+10 is " Too short".
            String strES = this.getES().retrievePLSQLError(conn);
            if (strES != null) {
                int index = strES.lastIndexOf("ORA-20001");
                if (index > -1) {
                    String userErrorMessage = strES.substring(index + 10);
                    // Clear error stack and set it with the actual error message
                    ErrorStack errStack = this.getES();
                    errStack.clear();
                    errStack.addMessage("FND", userErrorMessage);
                }
            }
            // Rethrown unchecked, so callers of the public overloads get a RuntimeException
            // instead of false.
            throw new RuntimeException(sqlE);
         }
        finally
        {
           // cstmt may be null if prepareCall failed; the resulting exception is ignored.
           try{cstmt.close();} catch(Throwable ignore_e){}
           if (isLoggingEnabled(Log.PROCEDURE)) {
               writeToLog(apiName, "END", Log.PROCEDURE);
           }
        }
         return passwordChanged;
         }

     public boolean changePassword(String userName,
                                 String oldPassword,
                                 String newPassword,
                                 String passwordConfirmation)
  {
     String apiName = "SessionManager.changePassword(String, String, String, String)";

     if (userName == null || userName.trim().length() == 0 || oldPassword == null ||
         oldPassword.trim().length() == 0 || newPassword == null ||
         newPassword.trim().length() == 0 || passwordConfirmation == null ||
         passwordConfirmation.trim().length() == 0) {
         getES().addMessage("FND", "FND_SSO_USER_PASSWD_EMPTY");
         return false;
     }
     boolean passwordChanged = false;

        // Recorded before getJDBCConnection so that only a connection obtained by this call is
        // released afterwards.
        boolean isCntnAlrady = mCtx.hasConnectionAlready();

    Connection locConn = mCtx.getJDBCConnection(this);
    if(locConn == null){
        getES().addMessage("FND", "NO CONNECTION");
        getES().addToken("ROUTINE", apiName);
        getES().addMessage("FND", "GETJDBCCONNECTION FAILED");
        return false;
    }

        passwordChanged =  changePassword( userName,  oldPassword,
                                     newPassword,  passwordConfirmation,  locConn);

       writeToLog(apiName, "END", Log.PROCEDURE);
        // release only a connection this call obtained
        if (!isCntnAlrady) {
           mCtx.releaseJDBCConnection();
           }

     return passwordChanged;
  }

  public boolean upgradeWebPassword(String u,String curPw, String p)
  {
    Connection lcConn;


    // Uses the context's JDBC connection without releasing it.
    lcConn = mCtx.getJDBCConnection(this, mCtx.toString());
    if (lcConn == null) {
      // the connection was null, so it is a failure
      mStatus = false;
    } else {
      mStatus = upgradeWebPassword( u,curPw,p,  lcConn);
    }

    return(mStatus);
  }


  public boolean upgradeWebPassword(String userName, String curPassword, String newPassword, Connection conn) {
      OracleCallableStatement cstmt = null;
      try {
        if (userName == null || curPassword == null || newPassword == null) {
           ErrorStack es = this.getES();
           es.addMessage("FND","SYSTEM-INVALID ARGS");
           es.addToken("ROUTINE","SessionManager.upgradeWebPassword");
           mStatus = false;
        } else {
           cstmt = (OracleCallableStatement)conn.prepareCall(SQL_upgradeWebPassword);
           cstmt.setString( 1, userName );
           cstmt.setString( 2, curPassword );
           cstmt.setString( 3, newPassword );
           // The out bind is cleared to null before registration.
           cstmt.setString( 4, null);// set the status return value to NULL first
           cstmt.registerOutParameter( 4, Types.VARCHAR,0,1 );

           // Execute the statement and validate the OUT parameter

           cstmt.execute();
           String resultString = cstmt.getString(4);

           // Only "n" or "N" is failure; any other value counts as success.
           if (resultString.equalsIgnoreCase("n"))
             mStatus = false;
           else
             mStatus = true;
           }
        }//end try
     catch (SQLException e)
      {

        mStatus = false;
        getES().addMessage("FND","PASSWORD-NOT CHANGED");

      } // end catch
       finally
      {
         JDBC.close(cstmt);
      }
       return mStatus;
}

  /**
   * determines if the password has expired
   */
  public boolean passwordExpired()
  {
    // Value from the last recordSuccess; false before any successful login on this instance.
    return(mPwdExpired);
  }

  /**
   * Checks the password with AppsPasswordValidation when the hard-to-guess
   * profile of the user is set to 'Y'
   */
  boolean validateHardToGuess(String uname, String pwd) {

    // Reads the hard-to-guess profile for the user's id; the check applies only when the value is
    // "y" in any case, and unset or other values pass at once.
    String profile = mCtx.getProfileStore().getSpecificProfile(Const.SIGNON_PASSWORD_HARD_TO_GUESS,
                                                               this.getUserId(uname), null, null);

    if (profile == null || profile.toLowerCase().compareTo("y") != 0) {
        return true;
    }

    // A blank user or password fails with PASSWORD-INVALID before any validator runs.
    if (pwd != null && pwd.length() != 0 && uname != null && uname.length() != 0) {

        // A fresh AppsPasswordValidation is used on each call; on rejection its application and
        // message names go onto the ErrorStack.
        PasswordValidation pv = new AppsPasswordValidation();
        boolean isValid = pv.validate(uname, pwd);
        if (isValid) {
            return true;
        }
        else {
            String appident = pv.getErrorStackApplicationName();
            String msgkey = pv.getErrorStackMessageName();
            getES().addMessage(appident, msgkey);
            return false;
        }

    }
    else {
        getES().addMessage("FND", "PASSWORD-INVALID");
        return false;
    }
  }

    /**
     * Checks the password with the custom PasswordValidation class named
     * in the custom password profile of the user
     * @param uname  username to choose this password
     * @param pwd cleartext password chosen
     * @return true if no custom class is set or the password passes it
     */
    boolean validateCustom(String uname, String pwd) {
        String userid = this.getUserId(uname);
        // A null profile means no custom validator is configured, so the password passes.
        String profile = mCtx.getProfileStore().getSpecificProfile(Const.SIGNON_PASSWORD_CUSTOM, userid, null, null);

        if (profile == null) {
            return true;
        }

        if (pwd != null && pwd.length() != 0 && uname != null && uname.length() != 0) {

            // The class named by the profile is loaded on first use only. It needs a public
            // no-argument constructor and must implement PasswordValidation; any failure,
            // including a failed cast, is reported with the class name.
            if (m_customPasswordValidation == null) {
                try {
                    m_customPasswordValidation = (PasswordValidation)Class.forName(profile).newInstance();
                }
                catch (Exception e) {
                     ErrorStack es = this.getES();
                     es.addMessage("FND","PASSWORD-INVALID-CUSTOM");
                     es.addToken("CLASS",profile);
                     es.addToken("OPTION","SIGNON_PASSWORD_CUSTOM");
                     es.addToken("INTERFACE","oracle.apps.fnd.security.PasswordValidation");
                     es.addStackTrace(e);
                     return false;
                }
            }
            if (m_customPasswordValidation.validate(uname, pwd)) {
                return true;
            }
            else {
                String appIdentifier = m_customPasswordValidation.getErrorStackApplicationName();
                String msgKey = m_customPasswordValidation.getErrorStackMessageName();
                // The validator's own message is used only when it gives both names; otherwise the
                // generic PASSWORD-INVALID is added.
                if (appIdentifier != null && msgKey != null) {
                    getES().addMessage(appIdentifier, msgKey);
                }
                else {
                    getES().addMessage("FND", "PASSWORD-INVALID");
                }
                return false;
            }

        }
        else {
            getES().addMessage("FND", "PASSWORD-INVALID");
            return false;

        }
    }

  /**
   * Checks with FND_WEB_SEC.validate_password whether the password may be
   * used for the user
   */
  boolean validateNoReuse(String uname, String pwd)
  {
    OracleCallableStatement cs = null;
    // Blank input is rejected before a connection is requested; a null connection returns false
    // with no message.
    if (uname == null || uname.trim().length() == 0 || pwd == null || pwd.trim().length() == 0)
     {
      getES().addMessage("FND", "FND_SSO_USER_PASSWD_EMPTY");
      return false;
    }

    Connection lContext = mCtx.getJDBCConnection(this, mCtx.toString());
    if(lContext == null){
        return false;
    }
    try {
      // FND_WEB_SEC.validate_password decides acceptance; only "Y" passes.
      cs = (OracleCallableStatement) lContext.prepareCall("BEGIN :1 := FND_WEB_SEC.validate_password(:2, :3); END;");
      cs.registerOutParameter(1, Types.VARCHAR,0,1);
      cs.setString(2, uname);
      cs.setString(3, pwd);
      cs.execute();
      if ("Y".equals(cs.getString(1))) {
            return (true);
      }
      else {
        getES().retrievePLSQLError(lContext);
        return (false);
      }
    } catch(SQLException se)
    {
      ErrorStack es = this.getES();
      es.addMessage("FND","SQL_PLSQL_ERROR");
      es.addToken("ERRNO",se.getErrorCode());
      es.addToken("REASON",se.toString());
      es.addToken("ROUTINE","SessionManager.validateNoReuse");
      es.addStackTrace(se);
      return false;
    } finally {
      JDBC.close(cs);
    }
  }



  /**
   * records the password through FND_WEB_SEC.update_no_reuse
   */
  boolean updateNoReuse(String uname, String pwd) {

    // Same blank check and connection handling as validateNoReuse.
    if (uname == null || uname.trim().length() == 0 || pwd == null || pwd.trim().length() == 0)
     {
      getES().addMessage("FND", "FND_SSO_USER_PASSWD_EMPTY");
      return false;
    }

    OracleCallableStatement cs = null;

    Connection lContext = mCtx.getJDBCConnection(this, mCtx.toString());
    if(lContext == null){
        return false;
    }

    try {
      // FND_WEB_SEC.update_no_reuse records the password; only a "Y" result is success.
      cs = (OracleCallableStatement) lContext.prepareCall("BEGIN :1 := FND_WEB_SEC.update_no_reuse(:2, :3); END;");
      cs.registerOutParameter(1, Types.VARCHAR,0,1);
      cs.setString(2, uname);
      cs.setString(3, pwd);

      cs.execute();

      if ("Y".equals(cs.getString(1))) {
            return (true);
      }
      else {
        getES().retrievePLSQLError(lContext);
        return (false);
      }
    } catch(SQLException se)
    {
      ErrorStack es = this.getES();
      es.addMessage("FND","SQL_PLSQL_ERROR");
      es.addToken("ERRNO",se.getErrorCode());
      es.addToken("REASON",se.toString());
      es.addToken("ROUTINE","SessionManager.updateNoReuse");
      es.addStackTrace(se);
      return false;
    } finally {
      JDBC.close(cs);
    }
  }
  /**
   *   returns the error stack of the context
   */
  ErrorStack getES() {
    // All failures in this class are reported on the context's error stack.
    return(mCtx.getErrorStack());
  }

  private Connection getGwyuidConn()
  {
    // Gateway user connection held by the connection manager; recordFailure falls back to it.
    return(mAppsConnMgr.getGwyuidConn());
  }

  /**
   *  Get encrypted applsysPwd from fnd_oracle_userid
   */

  public UserPwd getEncApplsysPwd(String gwyuid, Connection gatewayConn) {
    // Delegates to the connection manager with the gwyuid string and gateway connection.
    return mAppsConnMgr.getEncApplsysPwd(gwyuid,gatewayConn);
  }

  /**
   *  Makes a local gateway connection
   * @param gwyuid user/password combination used for authenticating
   * @param connGateway the connection used to do the validation
   * @param clearGwyLP buffer filled by the connection manager
   */
   private Connection localAppsConnect(UserPwd gwyuid, Connection connGateway,
                                        StringBuffer clearGwyLP)
   {
    // Splits the UserPwd and uses the String overload, so mUserId is updated here too.
    return localAppsConnect(gwyuid.getUsername(), gwyuid.getPassword(), connGateway, clearGwyLP);
   }

  /**
   *  Makes a local gateway connection and keeps the user id returned
   *  by the connection manager
   **/

  private Connection localAppsConnect(String userName, String userpwd,
                                      Connection connGateway, StringBuffer oclearGwyLP){
    // The manager writes the connected user's id into uidMap; mUserId becomes its text, an empty
    // string if nothing was written.
    StringBuffer uidMap = new StringBuffer();
    Connection retval = mAppsConnMgr.localAppsConnect(userName,userpwd,connGateway,oclearGwyLP,uidMap);
    mUserId = uidMap.toString();
    return (retval);
  }

  /**
   * parses the logon name and password, and the optional application and
   * responsibility (either "appl/resp" in applName, or applName and respName).
   * Returns null if the arguments are invalid.
   */
  String[] parseArguments(String name, String pwd, String applName, String respName)
  {
    // Slots: user, password, application, responsibility; the last two stay null when neither
    // argument is given.
    String[] retargs = new String[4];
    int ipoint = -1;
    try {
        UserPwd thePwd = new UserPwd(name, pwd);
        retargs[0] = new String(thePwd.getUsername());
        retargs[1] = new String(thePwd.getPassword());

        // Neither given → user and password only. Only a responsibility → invalid. "APPL/RESP" in
        // applName → split at the first "/" and respName ignored, e.g. "fnd/admin" → "FND",
        // "ADMIN". Otherwise both names are upper-cased.
        if ((respName == null) && (applName == null)) {
        // in this case, the initial responsibility is not set
        } else if (applName == null) {
          throw new IllegalArgumentException();
        } else {
          // we have set an application and a responsibility
          ipoint = applName.indexOf("/");
          if (ipoint != -1) {
            retargs[2] = new String(applName.substring(0, ipoint).toUpperCase());
            retargs[3] = new String(applName.substring(ipoint + 1).toUpperCase());
          } else {
            retargs[2] = new String(applName.toUpperCase());
            if (respName == null) {
              throw new IllegalArgumentException();
            }
            retargs[3] = new String(respName.toUpperCase());
          }
        } //null
    } catch (IllegalArgumentException iae){
      // Invalid input returns null, adds an invalid-arguments message and sets mStatus to false.
      retargs = null;
      ErrorStack es = this.getES();
      es.addMessage("FND","SYSTEM-INVALID ARGS");
      es.addToken("ROUTINE","SessionManager.validateLogin");
      es.addStackTrace(iae);
      mStatus = false;
    }
    return (retargs);
  }

  private Connection dbConnect(String aApplsys, String pwd){
    // Connects through the connection manager with the given database user and password.
    return mAppsConnMgr.dbConnect(aApplsys,pwd);
  }


  private Properties createSecureConnectionProperties(){
    return mAppsConnMgr.createSecureConnectionProperties();
  }

  /**
   *  encrypts the apps password of the guest user of the DBC file with
   *  the given oracle id as key; the case sensitivity follows
   *  FND_WEB_SEC.db_case_sensitive. Returns null on failure.
   */
  public String encOraclePwdUsingGuest (String pOracleId, Connection connGateway) {
    OracleCallableStatement cs = null;
    String encOraclePwd = null;
    String clearApplsysPwd = null;
    String parts[] = null;
    AolSecurity aolenc;
       String apiName = "SessionManager.encOraclePwdUsingGuest";

    aolenc = new AolSecurity();
    // guest user/password of the DBC file
    parts = parseArguments(getGuestUserPwd(),null,null,null);
    if (parts == null) {
    ErrorStack es = this.getES();
    es.addMessage("FND","SECURITY_INVALID_DBC_PARAMETER");
        es.addToken("PARAMETER", "GUEST_USER_PWD");
    es.addToken("FILE",mEnvStore.getEnv("DBC_FILE_PATH"));
    es.addToken("ROUTINE","SessionManager.encOraclePwdUsingGuest");
    } else {
        // get Encrypted Applsys Password
        UserPwd appsPwd = this.getEncApplsysPwd(parts[0] + "/" + parts[1], connGateway);
        if (appsPwd != null) {
          clearApplsysPwd = aolenc.decryptAolUser(parts[0] + "/" + parts[1], appsPwd.getPassword());
      }

      // A missing or undecryptable apps password is reported as a bad GUEST_USER_PWD setting, and
      // null is returned.
      if (clearApplsysPwd == null) {
        ErrorStack es = this.getES();
        es.addMessage("FND","SECURITY_INVALID_DBC_PARAMETER");
            es.addToken("PARAMETER", "GUEST_USER_PWD");
        es.addToken("FILE",mEnvStore.getEnv("DBC_FILE_PATH"));
        es.addToken("ROUTINE","SessionManager.encOraclePwdUsingGuest");
      } else {

        String sEnabled = null;
        String nEnabled = null;
        try{
            cs = (OracleCallableStatement)connGateway.prepareCall("BEGIN :1 := FND_WEB_SEC.db_case_sensitive; END;");
            cs.registerOutParameter(1,Types.VARCHAR,0,1);
            cs.execute();
            sEnabled = cs.getString(1);
        } catch(SQLException se){
            mStatus = false;
            ErrorStack es = this.getES();
            es.addMessage("FND","SQL_PLSQL_ERROR");
            es.addToken("ERRNO",se.getErrorCode());
            es.addToken("REASON",se.toString());
            es.addToken("ROUTINE",apiName);
            es.addStackTrace(se);
            return null;
        } finally{
            JDBC.close(cs);
        }
        // "Y" selects the case-sensitive flag; any other value selects the insensitive one.
        if(sEnabled.equals("Y")) {
            nEnabled = SENSITIVE;
        }
        else{
            nEnabled = INSENSITIVE;
        }

        // The clear apps password is upper-cased before encryption with pOracleId.
        encOraclePwd = aolenc.encrypt(clearApplsysPwd.toUpperCase(),
                 100, pOracleId,nEnabled);

        if (encOraclePwd == null) {
          String eOraclePwd = "NULL";
          mStatus = false;
          ErrorStack es = this.getES();
          es.addMessage("FND","SECURITY-Cannot encrypt");
          es.addToken("RETURN",eOraclePwd);
          return (null);
        } else {
          // A result of 30 characters or fewer is treated as a failed encryption; e.g. length 30 →
          // null, length 31 → returned.
          if (encOraclePwd.length() <= 30) {
            mStatus = false;
            ErrorStack es = this.getES();
            es.addMessage("FND","SECURITY-Cannot encrypt");
            es.addToken("RETURN",encOraclePwd);
            encOraclePwd = null;
          } // length
        } // null
      } // null apps string
    }

    return (encOraclePwd);
  }

  // closes a connection
  private void closeConnection(Connection appsConn) {
    // Closing is left to the connection manager.
    mAppsConnMgr.closeConnection(appsConn);
  }
 /**
  * initializes the session on the connection for the
  * user id, security group id, responsibility id, and application id
  */
  private boolean appsInitialize(int userId, int respId, int applId, int scId, Connection ifaceConn)
  {
    // If the context is being used for concurrent processing then make appsInitialize call with requests id's
    if(Const.CPID>=0 && Const.CONC_QUEUE_ID >= 0 && Const.QUEUE_APPL_ID >= 0){
        // The concurrent-processing form runs only when all three request ids in Const are zero or
        // more.
        return mAppsConnMgr.appsInitialize(userId, respId, applId, scId, ifaceConn,Const.CPID, Const.CONC_QUEUE_ID, Const.QUEUE_APPL_ID);
    }
		else{
        return mAppsConnMgr.appsInitialize(userId, respId, applId, scId, ifaceConn);
    }
  }

  // Accepts "#id", a numeric id, or a short name / responsibility key
  private int[] getAppRespIds(String applName, String respName,Connection localConn)
  {
    // Each name may be "#id", a plain number, or a short name or key that is looked up. Example:
    // applName "#200" → applId 200 with no query; respName "admin" → key "ADMIN" looked up in
    // FND_RESPONSIBILITY.
    String respKey = null;
    String applShortName = null;
    int respId = -1;
    int applId = -1;
    OraclePreparedStatement ps = null;

    ResultSet result = null;

    int[] retIds = null;

    try {

      if (applName.startsWith("#")) {
        applId = Integer.parseInt(applName.substring(1));
      } else if (Character.isDigit(applName.charAt(0))) {
        applId = Integer.parseInt(applName);
      } else {
        applShortName = applName.toUpperCase();
      }
      if (respName.startsWith("#")) {
        respId = Integer.parseInt(respName.substring(1));
      } else if (Character.isDigit(respName.charAt(0))) {
        respId = Integer.parseInt(respName);
      } else {
        respKey = respName.toUpperCase();
      }
      // translate the shortname
      if(applId == -1) {
        ps = (OraclePreparedStatement)localConn.prepareStatement("SELECT APPLICATION_ID " +
                      "FROM FND_APPLICATION " +
                      "WHERE APPLICATION_SHORT_NAME=:1");
        ps.defineColumnType(1, Types.NUMERIC);
        ps.setString(1,applShortName);
        result = ps.executeQuery();
        // An unknown short name adds its own message and returns null; the finally block still
        // closes the statement.
        if( !result.next() ){
            mStatus = false;
            ErrorStack es = this.getES();
            es.addMessage("FND","CONC-INVALID RESP APPLSNAME");
            es.addToken("APPLSNAME",applShortName);
            return (retIds);
        }else{
            applId = result.getInt(1);
        }
        result.close();
        ps.close();
        result = null;
        ps = null;
      }

      // Runs only for a responsibility given by key; no defineColumnType is used here.
      if(respId == -1) {
        ps = (OraclePreparedStatement)localConn.prepareStatement("SELECT RESPONSIBILITY_ID " +
                     "FROM FND_RESPONSIBILITY " +
                     "WHERE RESPONSIBILITY_KEY=:1");

        ps.setString(1,respKey);

        result = ps.executeQuery();

        if( result.next() ){
          respId = result.getInt(1);
        } else {
          // An unknown key becomes a SQLException and is reported as an invalid responsibility
          // name.
          throw new SQLException();
        }
      }
      retIds = new int[2];
      retIds[0] = applId;
      retIds[1] = respId;
    } catch(SQLException se) {
        mStatus = false;
        ErrorStack es = this.getES();
        es.addMessage("FND","CONC-INVALID RESP NAME");
        es.addToken("RESPNAME",respKey);
        es.addStackTrace(se);
    } catch (NumberFormatException nfe){
      mStatus = false;
      ErrorStack es = this.getES();
        es.addMessage("FND","SYSTEM-INVALID ARGS");
        es.addToken("ROUTINE","SessionManager.validateLogin");
        es.addStackTrace(nfe);
    } finally {
      JDBC.close(ps,result);
    }
    return(retIds);
  }

  /**
   * returns the Oracle user name and encrypted password of the
   * responsibility, or null if the user has no access to it
   **/
  private String[] getOraUsrPwd(int userId, int respId, int appId, Connection localConn)
  {
    // Only the first matching row is used; no row becomes a SQLException.
    String[] retry = new String[2];
    OraclePreparedStatement ops = null;
    ResultSet result = null;


      try{
    ops = (OraclePreparedStatement)localConn.prepareStatement(SQL_getOraUsrPwd);
        ops.defineColumnType(1,Types.VARCHAR,30);
        ops.defineColumnType(2,Types.VARCHAR,100);

        ops.setInt(1,userId);
        ops.setInt(2,respId);
        ops.setInt(3,appId);
    result = ops.executeQuery();
    if (result.next()){

        retry = new String[2];


        retry[0]= result.getString(1);
        retry[1] = result.getString(2);
    }else{
        throw new SQLException();
      }

    } catch(SQLException se) {
      ErrorStack es = this.getES();
      es.addMessage("FND","CONC-INVALID APPL/RESP");
      es.addToken("APPLID", appId);
      es.addToken("RESPID", respId);
      es.addStackTrace(se);
      mStatus = false;
      // Null here means the user has no active access to that responsibility or the query failed;
      // mStatus is false.
      return(null);
    } finally {
        JDBC.close(ops,result);
    }
    return (retry);
  }

  private void recordFailure(Connection aConn) {
      // Falls back to the gateway user connection when null is given; if that is null too, nothing
      // is recorded.
      Connection applsysConn = aConn;
      if(applsysConn == null){
          applsysConn = getGwyuidConn();
      }
      if (applsysConn != null) {
          PreparedStatement cs = null;

          int userId = -1;

          try{
              // A null or non-numeric id under validation, e.g. after a failed name lookup, is
              // recorded as -1.
              userId = Integer.parseInt(mUserIdBeingValidated);
          } catch(NumberFormatException nfe){
              userId = -1;
          }

          try {
              cs = applsysConn.prepareStatement("BEGIN FND_WEB_SEC.UNSUCCESSFUL_LOGIN(:1); END;");
              cs.setInt(1,userId);
              cs.execute();
              // mStatus becomes false only when the failure was actually recorded.
              mStatus = false;
          } catch (SQLException se) {
              ErrorStack es = this.getES();
              es.addMessage("FND","SQL_PLSQL_ERROR");
              es.addToken("ERRNO",se.getErrorCode());
              es.addToken("REASON",se.toString());
              es.addToken("ROUTINE","SessionManager.recordFailure->FND_WEB_SEC.UNSUCCESSFUL_LOGIN");
              es.addStackTrace(se);
              return;
          } finally {
              JDBC.close(cs);

          }
      }
  }

  private void recordSuccess(Connection aConn) {
    String apiName = "recordSuccess";
    OracleCallableStatement cs = null;

    // USER_ID must already be set; a value of -1 adds a login-failed message and returns without
    // touching mStatus or the database environment.
    int userId = mCtx.getUserId();
    if(userId == -1){
        getES().addMessage("FND","SECURITY_APPL_LOGIN_FAILED");
        writeToLog(apiName, "validateLogin succeeded, but userId = -1", Log.EXCEPTION);
        return;
    }

    try {
      // With SIGNONAUDIT:NOTIFY = Y, one block fetches both the invalid-login count and the
      // expired flag; otherwise only the flag is fetched and the count stays 0.
      String soaProfileValue = mCtx.getProfileStore().getSpecificProfile("SIGNONAUDIT:NOTIFY", String.valueOf(userId), null, null);
      int invalidLogins=0;
      String pwdExpired = null;
      if ("Y".equals(soaProfileValue)){
            cs = (OracleCallableStatement)aConn.prepareCall(" DECLARE   uid NUMBER;  expired varchar(1);  BEGIN   uid:=to_number(:1);  :2:=FND_SIGNON.get_invalid_logins(uid);   FND_SIGNON.is_pwd_expired(uid,expired);   :3 :=expired;  END; ");
            cs.setInt(1,userId);
            cs.registerOutParameter(2,Types.INTEGER);
            cs.registerOutParameter(3,Types.VARCHAR,0,1);
            cs.execute();
           invalidLogins = cs.getInt(2);
           pwdExpired = cs.getString(3);
      }else{
          cs = (OracleCallableStatement)aConn.prepareCall("BEGIN FND_SIGNON.is_pwd_expired(:1,:2);end;");
          cs.setInt(1,userId);
          cs.registerOutParameter(2,Types.VARCHAR,0,1);
          cs.execute();
        pwdExpired = cs.getString(2);
      }

      // Only "Y" marks the password as expired for passwordExpired.
      if(pwdExpired.equals("Y")) {
          mPwdExpired = true;
      }
      else {
          mPwdExpired = false;
      }

     // The count and profile value are put into a new ThreadContext, the same way isExpired does.
     ThreadContext  tc = new ThreadContext();
     tc.put(Const.INVALID_LOGINS,new Integer(invalidLogins));
     tc.put(Const.SIGNON_AUDIT_NOTIFY_PROFILE,soaProfileValue);
     } catch (SQLException se) {
      ErrorStack es = this.getES();
      es.addMessage("FND","SQL_PLSQL_ERROR");
      es.addToken("ERRNO",se.getErrorCode());
      es.addToken("REASON",se.toString());
      es.addToken("ROUTINE","SessionManager.recordSuccess");
      es.addStackTrace(se);
      } finally{
        JDBC.close(cs);
      }
    // Runs even after a SQL error above, so the database environment is applied and mStatus
    // becomes true whenever the user id is set.
    mCtx.setDBEnv(aConn);
    mStatus=true;
  }

    /**
     * Same environment store that was taken from the context.
     */
    public EnvironmentStore getEnvStore() { return mEnvStore; }

    public Log getLog() { return mCtx.getLog(); }

    private void writeToLog(String apiName, String msg, int level)
    {
        // skip the message when an AppsLog has the level disabled
        Log theLog = getLog();
        // Only an AppsLog can suppress a level; any other Log receives every message, prefixed
        // with the class and method name.
        if ((theLog instanceof AppsLog) && ! ((AppsLog)theLog).isEnabled(level)) {
            return;
        }
        theLog.write(this, "SessionManager.".concat(apiName).concat(": ").concat(msg), level);
    }

    private boolean isLoggingEnabled(int level) {
        Log theLog = getLog();
        // Unlike writeToLog, a non-AppsLog counts as disabled, so guarded messages are skipped for
        // it.
        return ((theLog instanceof AppsLog) && ((AppsLog)theLog).isEnabled(level));
    }

    // the responsibility is allowed when the node trust level does not
    // exceed the one required by the responsibility (1 when unset)
    private boolean checkRespTrustLevel(RespInfo ri) {

        int nodeTrust;
        int compTrust;

        //node setting
        String nts = mCtx.getProfileStore().getProfile(Const.NODE_TRUST_LEVEL);
        // Node trust comes from the NODE_TRUST_LEVEL profile; anything but "2" or "3", including
        // unset, counts as 1.
        if (nts == null) {
            nodeTrust = 1;
        }
        else if (nts.equals("1")) {
            nodeTrust = 1;
        }
        else if (nts.equals("2")) {
            nodeTrust = 2;
        }
        else if (nts.equals("3")) {
            nodeTrust = 3;
        }
        else {
            nodeTrust = 1;
        }

        //component setting
        String cts = mCtx.getProfileStore().getSpecificProfile(Const.APPL_SERVER_TRUST_LEVEL, null, String.valueOf(ri.getAppId()), String.valueOf(ri.getRespId()));
        if (cts == null) {
            compTrust = 1;
        }
        else if (cts.equals("1")) {
            compTrust = 1;
        }
        else if (cts.equals("2")) {
            compTrust = 2;
        }
        else if (cts.equals("3")) {
            compTrust = 3;
        }
        else {
            compTrust = 1;
        }

        // Allowed when the node level is at most the required level. Example: node "2", component
        // unset → 2 ≤ 1 is false, so the responsibility is hidden.
        if (nodeTrust <= compTrust) {
            return true;
        }
        else {
            return false;
        }


    }

    public java.lang.Object clone(Context ctx) {
            // Returns null for a null context or this instance's own context; otherwise copies the
            // state into a new instance bound to the other context.
            if ((ctx == null) || (ctx == mCtx)) {
                return null;
            }
            return new SessionManager((AppsContext)ctx, this);
    }


    /**
     * @return Node ID of the node from where the requests originate
     */
    private int getNodeID(Connection ifaceConn) {
        // Delegates to the connection manager with the given connection.
        return mAppsConnMgr.getNodeID(ifaceConn);
    }

    /**
     * @return password case settting
     */
    public String getPasswordCaseOption() {
        // Reads SIGNON_PASSWORD_CASE for the context's current settings.
        return mCtx.getProfileStore().getProfile("SIGNON_PASSWORD_CASE");
    }

    /**
     * @param userName passed in user
     * @return password case settting
     */
    public String getPasswordCaseOption(String userName) {
        // The user name goes in the user position of getSpecificProfile, where other callers pass
        // a user id string.
        return mCtx.getProfileStore().getSpecificProfile("SIGNON_PASSWORD_CASE", userName, null, null);
    }


  /**
   *  returns the user id from the username
   *
   **/

  public String getUserId(String un){
      String apiName = "getUserId";
        try {
            // Uses the context's primary connection; the finally block releases it on every path,
            // including the null-connection return.
            Connection conn = mCtx.getJDBCConnection(this);
            if(conn ==null){

                getES().addMessage("FND", "NO CONNECTION");
                getES().addToken("ROUTINE", apiName);
                getES().addMessage("FND", "GETJDBCCONNECTION FAILED");

        return null;
            }
            return getUserId(un, conn);
        }
        finally {
            mCtx.releaseJDBCConnection();

        writeToLog(apiName, "END", Log.PROCEDURE);
        }

    }

    /**
     *  returns the user id from the username
     *
     **/
    public String getUserId(String un, Connection conn){
        String apiName = "getUserId";

        OraclePreparedStatement ps = null;
        ResultSet rs = null;

        String retry = null;
        // Returns the id as a string; a null name, an unknown name or a SQL error all give null,
        // with only the SQL error reaching the ErrorStack.
        try {

        try {
            if (un!=null) {
                ps = (OraclePreparedStatement)conn.prepareStatement(SQL_fndUserId);
                ps.defineColumnType(1,Types.NUMERIC);
                // The name is bound unchanged, so the match is exact and case-sensitive.
                ps.setString(1,un);
                rs = ps.executeQuery();
                if (rs.next()) {
                    retry = String.valueOf(rs.getInt(1));
                }else{

            if(isLoggingEnabled(Log.EVENT)) {
                writeToLog(apiName, "username not found"+ un, Log.EVENT);
            }
                }
            }else{

            if(isLoggingEnabled(Log.EVENT)) {
                writeToLog(apiName, "username is null"+ un, Log.EVENT);
            }
            }
      } catch(SQLException se){
                ErrorStack es = this.getES();
                es.addMessage("FND","SQL_PLSQL_ERROR");
                es.addToken("ERRNO",se.getErrorCode());
                es.addToken("REASON",se.toString());
                es.addToken("ROUTINE","SessionManager.getUserId(u, c)");
                es.addStackTrace(se);
                return null;
            }
        }
        finally {

        writeToLog(apiName, "END", Log.PROCEDURE);

        // Closing failures are ignored, including when the statement was never created.
        try {rs.close();ps.close();
        } catch(Exception ignore_e){}
        }
        return retry;
  }

    /**
     * Changes the password and, if that succeeds, sets
     * LAST_UPDATED_BY of the user in FND_USER.
     *
     * @param userName The user name to be changed the password for
     * @param oldPwd The Current Password
     * @param newPwd The New Password
     * @param pwdConfirm Password Confirmation
     * @param lastUpdatedBy value for LAST_UPDATED_BY in FND_USER
     */
  public boolean changePassword(String userName,
                                String oldPwd,
                                String newPwd,
                                String pwdConfirm,
                                int lastUpdatedBy) {
      String apiName="SessionManager.changePassword(String, String, String, String, int)";

      Connection conn = mCtx.getJDBCConnection(this);
      if(conn == null){
        getES().addMessage("FND", "NO CONNECTION");
        getES().addToken("ROUTINE", apiName);
        getES().addMessage("FND", "GETJDBCCONNECTION FAILED");

        return false;
      }

      // The password change runs first; LAST_UPDATED_BY is written only when it reports success.
      boolean pwdChanged = this.changePassword(userName, oldPwd, newPwd, pwdConfirm, conn);

      if (pwdChanged == true) {

          OraclePreparedStatement ps = null;
          // The user name is matched as given, with no case change.
          String sql = "UPDATE FND_USER SET LAST_UPDATED_BY=:1 WHERE USER_NAME=  :2";

          if (conn != null) {
              try {
                  ps = (OraclePreparedStatement)conn.prepareStatement(sql);
                  ps.setInt(1, lastUpdatedBy);
                  ps.setString(2, userName);
                  ps.executeUpdate();
                  // Commits the connection's transaction, which also includes the password change
                  // just made on this connection.
                  conn.commit();

              }
              catch (SQLException se) {
                  ErrorStack es = this.getES();
                  es.addMessage("FND", "SQL_PLSQL_ERROR");
                  es.addToken("ERRNO", se.getErrorCode());
                  es.addToken("REASON", se.toString());
                  es.addToken("ROUTINE", apiName);
                  // A failed update is only reported; the method still returns true because the
                  // password did change.
                  es.addStackTrace(se);
              }
              finally {
                   JDBC.close(ps);
              }
          }
      }
      writeToLog(apiName, "END", Log.PROCEDURE);
      return pwdChanged;
    }

    // preferred authentication method per user name
    Hashtable preferedAuth = new Hashtable();
    /**
     * Stores the method in preferedAuth, which validateIcxLogin reads; only "LDAP" changes its
     * behavior, and null arguments are ignored.
     */
    public void setPreferedAuth(String user, String authType) {
      if (user != null && authType != null)
        preferedAuth.put(user,authType);
    }
    public void clearPreferedAuth(String user) {
      // Removes the user's entry so validateIcxLogin goes back to the default check.
      if (user != null)
        preferedAuth.remove(user);
    }
}
