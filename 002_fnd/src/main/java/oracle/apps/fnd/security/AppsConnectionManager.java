/*
 * Manages an applications context's database connections and returns failures as null, false or -1
 * with the reason pushed on the context's error stack, instead of throwing. Pooled connections are
 * borrowed with selection attributes taken from the context; before one is handed out, its
 * database session gets the apps initialization and NLS setup it still lacks. The applications
 * schema is reached in two steps. First, the gateway connection, cached in the pool, runs a PL/SQL
 * lookup for the user's encrypted schema password. Then that password is decrypted with
 * "USER/password" and used to connect as FNDNAM. The guest connection follows the same path with
 * GUEST_USER_PWD.
 */
package oracle.apps.fnd.security;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.pool.SelectionAttributes;
import oracle.apps.fnd.util.JDBC;

/**
 * The connections of an applications context: the gateway connection (as GWYUID of the
 * settings), connections as the applications schema (FNDNAM) for a user whose password opens
 * the encrypted schema password the database keeps for that user, the guest connection (the same
 * for GUEST_USER_PWD), and connections lent out by the connection pool (DBConnObjPool) and taken
 * back into it.
 */
public class AppsConnectionManager extends ConnectionManager
{
  /** Looks up the id and the encrypted schema password of a user (the gateway account runs it). */
  private static final String SQL_ENCRYPTED_PWD =
    "BEGIN fnd_security_pkg.fnd_encrypted_pwd_x(:1,:2,:3,:4,:5,:6,:7,:8); END;";
  /**
   * Binds are the user, the responsibility, its application and the security group, in that order.
   */
  private static final String SQL_APPS_INITIALIZE =
    "begin fnd_global.apps_initialize(:1, :2, :3, :4); end;";
  /** As SQL_APPS_INITIALIZE, and the concurrent process, its queue and the queue's application. */
  private static final String SQL_INITIALIZE_CP =
    "begin fnd_global.initialize(:1, :2, :3, :4, :5, -1, -1, -1, -1, -1, -1, null, null, null,"
    + " :6, :7, :8, -1); end;";
  /**
   * The node name is compared without regard to case.
   */
  private static final String SQL_NODE_ID =
    "select node_id from fnd_nodes where upper(node_name) = upper(:1)";

  public AppsConnectionManager()
  {
    super(null);
  }

  public AppsConnectionManager(Context cxt)
  {
    super(cxt);
  }

  // ---- the pool -------------------------------------------------------------

  /** The class of the connection pool; it has a static getInstance(). */
  protected Class getPoolClass()
  {
    return DBConnObjPool.class;
  }

  /** The pool (the single instance of getPoolClass()). */
  public DBConnObjPool getPool()
  {
    try
    {
      // The pool class is resolved through reflection, so a subclass that overrides getPoolClass
      // gets its own pool's static getInstance. Any failure, including a non-static getInstance
      // (invoked on null), surfaces as a PoolException.
      Method m = getPoolClass().getMethod("getInstance", new Class[0]);
      return (DBConnObjPool) m.invoke(null, new Object[0]);
    }
    catch (Exception e)
    {
      throw new PoolException("No instance of " + getPoolClass().getName(), e);
    }
  }

  /**
   * Borrows a connection from the pool for the owner o and the session s: one fitting the ids and
   * language of the context, else a new guest connection. The session of a connection that does
   * not fit yet is set up (apps initialization, NLS settings) before it is handed out.
   * @param hasModMethodJDBC4 whether the caller needs the JDBC 4 methods; the connections of this
   *        manager come from DriverManager and have them
   * @return the DBConnObj holding the connection
   * @throws PoolException when no connection can be had
   */
  public Object borrowConnection(Object o, String s, boolean hasModMethodJDBC4)
    throws PoolException
  {
    DBConnObjPool pool = getPool();
    // The owner is passed as String.valueOf(o), so a null owner becomes the text "null".
    SelectionAttributes attrs = new SelectionAttributes()
      .setSessionId(s)
      .setDatabaseId(getDatabaseId())
      .setEnvironmentStore(getEnvironmentStore())
      .setLog(getLog())
      .setErrorStack(getErrorStack())
      .set(Const.CONNECTION_MANAGER, this)
      .set(Const.OWNER, String.valueOf(o));
    DBConnObj obj = (DBConnObj) pool.borrowObject(attrs);
    if (obj == null)
      return null;
    Connection conn = obj.getConnection();
    // The borrowing thread is recorded against the connection before any session setup, so a
    // connection that fails setup has already been registered when it is handed back.
    pool.setBorrowingThread(conn, Thread.currentThread());
    // The ids come from the environment store, and missing or non-numeric values become -1. If
    // initialization fails, the connection goes back to the pool and the caller gets null. The
    // flag is cleared only on success, so the next borrower tries again.
    if (obj.needAppInit())
    {
      EnvironmentStore env = getEnvironmentStore();
      if (!appsInitialize(envInt(env, Const.USER_ID), envInt(env, Const.RESP_ID),
                          envInt(env, Const.RESP_APPL_ID), envInt(env, Const.SECURITY_GROUP_ID),
                          conn))
      {
        returnConnection(conn, s);
        return null;
      }
      obj.setNeedAppInit(false);
    }
    // The NLS step runs only when the context is an AppsContext. Otherwise the flag stays set and
    // the connection is returned without it.
    if (obj.needAltSession() && mCtx instanceof AppsContext)
    {
      ((AppsContext) mCtx).setNLSInDB(conn);
      obj.setNeedAltSession(false);
    }
    return obj;
  }

  /** Hands a connection borrowed for the session s back to the pool. */
  public void returnConnection(Connection conn, String s)
  {
    if (conn == null)
      return;
    getPool().returnDBConnObj(conn, s, getDatabaseId(), getEnvironmentStore(), getLog());
  }

  /**
   * Returns the trimmed integer value of the key, or -1 when it is unset or not a number. For
   * example, " 1318 " gives 1318 and "x1" gives -1.
   */
  private static int envInt(EnvironmentStore env, String key)
  {
    String v = env.getEnv(key);
    if (v == null)
      return -1;
    try
    {
      return Integer.parseInt(v.trim());
    }
    catch (NumberFormatException e)
    {
      return -1;
    }
  }

  // ---- gateway and guest ------------------------------------------------------

  /** The guest user of the settings (GUEST_USER_PWD), or null when none is set. */
  public UserPwd getGuestUserPwd()
  {
    String gp = getEnvironmentStore().getEnv(Const.GUEST_USER_PWD);
    // A value without '/' is treated like an unset one and gives null.
    return gp == null || gp.indexOf('/') < 0 ? null : new UserPwd(gp);
  }

  /**
   * The connection as the gateway user (GWYUID of the settings): the pool keeps one per gateway
   * user, and a new one is opened when it has none that still answers. Null when it cannot be
   * opened.
   */
  public Connection getGwyuidConn()
  {
    String gwyuid = getEnvironmentStore().getEnv(Const.GWYUID);
    // A GWYUID that is missing or has no '/' is reported with the settings file path, and no
    // connection is attempted.
    if (gwyuid == null || gwyuid.indexOf('/') < 0)
    {
      ErrorStack es = getErrorStack();
      es.addMessage("FND", "SECURITY_INVALID_DBC_PARAMETER");
      es.addToken("PARAMETER", Const.GWYUID);
      es.addToken("FILE", getEnvironmentStore().getEnv(Const.DBC_FILE_PATH));
      es.addToken("ROUTINE", "AppsConnectionManager.getGwyuidConn");
      return null;
    }
    DBConnObjPool pool = getPool();
    // The pool's lock makes a check followed by an open atomic, so concurrent callers do not each
    // open a gateway connection for the same GWYUID string.
    synchronized (pool.mGwyuidConnLock)
    {
      Connection c = pool.getGwyuidConn(gwyuid);
      if (c == null)
      {
        // A failed open caches nothing, so the next call tries again.
        c = dbConnect(gwyuid);
        if (c != null)
          pool.setGwyuidConn(c, gwyuid);
      }
      return c;
    }
  }

  /**
   * Looks up, through the gateway connection, the user id and the encrypted schema password kept
   * for a user. gwyuid is "user/password" (the password then also picks the user's stored
   * hashes) or the user name alone.
   * @return the user id (as the user name) and the encrypted password, or null
   */
  public UserPwd getEncApplsysPwd(String gwyuid, Connection gatewayConn)
  {
    if (gwyuid == null || gatewayConn == null)
      return null;
    int slash = gwyuid.indexOf('/');
    // Only the user part is uppercased. For example, "guest/pw" looks up user "GUEST".
    String user = (slash < 0 ? gwyuid : gwyuid.substring(0, slash)).toUpperCase();
    String hashD = null;
    String hashU = null;
    if (slash >= 0)
    {
      // For "guest/pw", userPwd is "GUEST/pw". hashD is the hash of that string and hashU the hash
      // of "GUEST/PW", so both password casings are sent.
      String userPwd = user + gwyuid.substring(slash);
      Security sec = new Security();
      hashD = sec.userPwdHash(userPwd);
      hashU = sec.userPwdHash(userPwd.toUpperCase());
    }
    CallableStatement cs = null;
    try
    {
      cs = gatewayConn.prepareCall(SQL_ENCRYPTED_PWD);
      cs.setString(1, user);
      // The application server id is optional and is bound as SQL NULL when unset.
      String serverId = getEnvironmentStore().getEnv(Const.APPL_SERVER_ID);
      if (serverId != null)
        cs.setString(2, serverId);
      else
        cs.setNull(2, Types.VARCHAR);
      // Binds 3 and 4 start as null and are also registered as outputs; they return the user id
      // and the encrypted password. Binds 7 and 8 stay null when gwyuid has no password.
      cs.setString(3, null);
      cs.setString(4, null);
      cs.setString(5, "FNDPUB");
      cs.setString(6, null);
      cs.setString(7, hashD);
      cs.setString(8, hashU);
      cs.registerOutParameter(3, Types.VARCHAR);
      cs.registerOutParameter(4, Types.VARCHAR);
      cs.execute();
      String userId = cs.getString(3);
      String encPwd = cs.getString(4);
      // A missing output in either place counts as a failed login.
      if (userId == null || encPwd == null)
      {
        getErrorStack().addMessage("FND", "SECURITY_APPL_LOGIN_FAILED");
        return null;
      }
      return new UserPwd(userId, encPwd);
    }
    catch (SQLException e)
    {
      sqlFailed(e, "AppsConnectionManager.getEncApplsysPwd");
      return null;
    }
    finally
    {
      // Only the statement is closed. The gateway connection belongs to the caller, or to the pool
      // cache when it came from getGwyuidConn.
      JDBC.close(cs);
    }
  }

  /** A connection as the guest user of the settings, or null (see makeGuestConnection(Hashtable)). */
  public Connection makeGuestConnection()
  {
    return makeGuestConnection(null);
  }

  /**
   * A connection as the applications schema, opened with the guest user of the settings. Null
   * (with the reason on the error stack) when the guest user or the gateway connection fails.
   * @param labels names of the connection for pools that label them; none here
   */
  public Connection makeGuestConnection(Hashtable labels)
  {
    String mn = "makeGuestConnection(Hashtable)";
    UserPwd guest = getGuestUserPwd();
    // The gateway connection is fetched only when a guest user is set.
    Connection gwyConn = guest == null ? null : getGwyuidConn();
    Connection result = null;
    if (gwyConn != null)
      result = labels == null
        ? localAppsConnect(guest.getUsername(), guest.getPassword(), gwyConn,
                           new StringBuffer(), new StringBuffer())
        : localAppsConnect(guest.getUsername(), guest.getPassword(), gwyConn,
                           new StringBuffer(), new StringBuffer(), labels);
    // The GUEST_USER_PWD message is added when no guest is set, or when the gateway connection
    // existed but the connect still failed. When the gateway connection itself is what failed,
    // this message is not added.
    if (result == null && (guest == null || gwyConn != null))
    {
      ErrorStack es = getErrorStack();
      es.addMessage("FND", "SECURITY_INVALID_DBC_PARAMETER");
      es.addToken("PARAMETER", Const.GUEST_USER_PWD);
      es.addToken("FILE", getEnvironmentStore().getEnv(Const.DBC_FILE_PATH));
      es.addToken("ROUTINE", "AppsConnectionManager.makeGuestConnection");
    }
    if (result == null && isLoggingEnabled(Log.PROCEDURE))
      log(mn, "returning null", Log.PROCEDURE);
    return result;
  }

  /**
   * Connects as the applications schema (FNDNAM) for the user pUser/pPwd: the user's encrypted
   * schema password is looked up through the gateway connection and opened with "USER/password";
   * a wrong password cannot open it.
   * @param pEncryptedPwds receives the schema password opened
   * @param pUsername receives the id of the user
   * @return the connection, or null when the user or the connect fails
   */
  Connection localAppsConnect(String pUser, String pPwd, Connection pGwyuidConn,
                              StringBuffer pEncryptedPwds, StringBuffer pUsername)
  {
    if (pGwyuidConn == null || pUser == null || pPwd == null)
      return null;
    // The user is uppercased and the password is left as given, for example "scott"/"pw" gives
    // "SCOTT/pw". The same string drives both the lookup hashes and the decryption.
    String userPwd = pUser.toUpperCase() + "/" + pPwd;
    UserPwd aup = getEncApplsysPwd(userPwd, pGwyuidConn);
    if (aup == null)
      return null;
    // The user id is appended before decryption and connect, so the caller's buffer holds it even
    // when a later step fails.
    pUsername.append(aup.getUsername());
    String clear = new AolSecurity().decryptAolUser(userPwd, aup.getPassword());
    if (clear == null)
    {
      getErrorStack().addMessage("FND", "SECURITY_APPL_LOGIN_FAILED");
      return null;
    }
    // The schema password is appended before the connect, so the buffer holds it even when
    // dbConnect returns null.
    pEncryptedPwds.append(clear);
    Connection result = dbConnect(getEnvironmentStore().getEnv(Const.FNDNAM), clear);
    if (result == null)
      getErrorStack().addMessage("FND", "SECURITY_APPL_LOGIN_FAILED");
    return result;
  }

  /** As the five-argument form; pools that label their connections use the labels. */
  Connection localAppsConnect(String pUser, String pPwd, Connection pGwyuidConn,
                              StringBuffer pEncryptedPwds, StringBuffer pUsername,
                              Hashtable labels)
  {
    // The labels are not used here; this form behaves exactly like the five-argument one.
    return localAppsConnect(pUser, pPwd, pGwyuidConn, pEncryptedPwds, pUsername);
  }

  // ---- sessions -------------------------------------------------------------

  /**
   * Sets the user, responsibility, its application and the security group on the database
   * session of the connection.
   * @return false (with the failure on the error stack) when the database refused
   */
  public boolean appsInitialize(int userId, int respId, int applId, int scId, Connection ifaceConn)
  {
    if (ifaceConn == null)
      return false;
    CallableStatement cs = null;
    try
    {
      cs = ifaceConn.prepareCall(SQL_APPS_INITIALIZE);
      cs.setInt(1, userId);
      cs.setInt(2, respId);
      cs.setInt(3, applId);
      // A negative security group is sent as 0. An unset environment value, which envInt turns
      // into -1, therefore ends up as 0.
      cs.setInt(4, Math.max(scId, 0));
      cs.execute();
      return true;
    }
    catch (SQLException e)
    {
      sqlFailed(e, "AppsConnectionManager.appsInitialize");
      return false;
    }
    finally
    {
      JDBC.close(cs);
    }
  }

  /**
   * As the five-argument form, for a concurrent process: also sets the process, its queue and
   * the application of the queue.
   */
  public boolean appsInitialize(int userId, int respId, int applId, int scId, Connection ifaceConn,
                                int cpId, int concQueueId, int queueApplId)
  {
    if (ifaceConn == null)
      return false;
    CallableStatement cs = null;
    try
    {
      cs = ifaceConn.prepareCall(SQL_INITIALIZE_CP);
      // Bind 1 is registered as an output, which the call needs, but its value is never read.
      cs.registerOutParameter(1, Types.INTEGER);
      cs.setInt(2, userId);
      cs.setInt(3, respId);
      cs.setInt(4, applId);
      cs.setInt(5, Math.max(scId, 0));
      cs.setInt(6, cpId);
      cs.setInt(7, concQueueId);
      cs.setInt(8, queueApplId);
      cs.execute();
      return true;
    }
    catch (SQLException e)
    {
      sqlFailed(e, "AppsConnectionManager.appsInitialize");
      return false;
    }
    finally
    {
      JDBC.close(cs);
    }
  }

  /** The id of this host among the nodes of the database (FND_NODES), or -1. */
  public int getNodeID(Connection ifaceConn)
  {
    if (ifaceConn == null)
      return -1;
    String host;
    try
    {
      host = InetAddress.getLocalHost().getHostName();
    }
    catch (UnknownHostException e)
    {
      return -1;
    }
    // Only the short host name is matched, so "app01.corp" is looked up as "app01". A name that
    // starts with a dot is kept whole.
    int dot = host.indexOf('.');
    if (dot > 0)
      host = host.substring(0, dot);
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = ifaceConn.prepareStatement(SQL_NODE_ID);
      ps.setString(1, host);
      rs = ps.executeQuery();
      // Only the first matching row is used. No match gives -1.
      return rs.next() ? rs.getInt(1) : -1;
    }
    catch (SQLException e)
    {
      sqlFailed(e, "AppsConnectionManager.getNodeID");
      return -1;
    }
    finally
    {
      JDBC.close(ps, rs);
    }
  }

  /**
   * Logs the SQL error when exception logging is on, then pushes SQL_PLSQL_ERROR with the error
   * code, message, routine name and stack trace. The callers then return their failure value.
   */
  private void sqlFailed(SQLException e, String routine)
  {
    if (isLoggingEnabled(Log.EXCEPTION))
      log(routine, e);
    ErrorStack es = getErrorStack();
    es.addMessage("FND", "SQL_PLSQL_ERROR");
    es.addToken("ERRNO", String.valueOf(e.getErrorCode()));
    es.addToken("REASON", e.getMessage());
    es.addToken("ROUTINE", routine);
    es.addStackTrace(e);
  }

  public String toString()
  {
    // The URL and database id come from the base class getters.
    return "[" + AppsConnectionManager.class.getName() + "@" + Integer.toHexString(hashCode())
      + " url=" + getConnectString() + " db=" + getDatabaseId() + "]";
  }
}
