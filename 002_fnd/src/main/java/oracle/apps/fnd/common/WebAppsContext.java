/*
 * Binds an AppsContext to a web session, a row of ICX_SESSIONS keyed by the session cookie value
 * (XSID). checkSession asks the database whether that row is VALID, EXPIRED or INVALID.
 * loadSession then copies the row's ids, language, NLS settings, mode and keys into the
 * environment store and the fields. newSession creates a row through a PL/SQL call and loads it
 * the same way. Attribute, context, NLS, MAC and encryption calls rely on the session id and keys
 * loaded this way, and logOut clears them. Database methods pass SQL errors to sqlFailed and
 * return a failure value instead of throwing.
 */
package oracle.apps.fnd.common;

import java.io.UnsupportedEncodingException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.security.HMAC;
import oracle.apps.fnd.security.HTTPData;
import oracle.apps.fnd.security.PrivateKey;
import oracle.apps.fnd.security.SessionKey;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.security.UserPwd;

/**
 * The context of a web session: an applications context bound to an ICX session (a row of
 * ICX_SESSIONS found by the session cookie value, its XSID). It validates, creates and ends
 * sessions, keeps session attributes, signs URLs with the session's MAC key and encrypts with
 * its encryption key. Users and responsibilities are set through the session manager.
 */
public class WebAppsContext extends AppsContext
{
  public static final String RCS_ID = "$Header: WebAppsContext.java 120.0 2005/05/07 09:30:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /** Setting holding the ICX session id; ProfileValueCache reads it too. */
  static final String ICX_SESSION_ID = "ICX_SESSION_ID";

  /**
   * loadSession reads these columns by position, so their order must match the indexes 1 to 18
   * used there.
   */
  private static final String SQL_SESSION =
    "select session_id, user_id, responsibility_application_id, responsibility_id,"
    + " security_group_id, org_id, function_id, login_id, language_code, nls_language,"
    + " date_format_mask, nls_date_language, nls_numeric_characters, nls_sort, nls_territory,"
    + " mode_code, mac_key, enc_key"
    + " from icx_sessions where xsid = ?";

  /** VALID, EXPIRED (timed out or out of hits) or INVALID (disabled), as the session list tells. */
  private static final String SQL_CHECK =
    "select case when nvl(disabled_flag, 'N') = 'Y' then 'INVALID'"
    + " when (last_connect + decode(fnd_profile.value('ICX_SESSION_TIMEOUT'), null, limit_time,"
    + " 0, limit_time, fnd_profile.value('ICX_SESSION_TIMEOUT')/60)/24) > sysdate"
    + " and counter < limit_connects then 'VALID' else 'EXPIRED' end"
    + " from icx_sessions where xsid = ?";

  /**
   * Each touch sets last_connect to now and adds one hit to counter; the validity check compares
   * both against the row's limits.
   */
  private static final String SQL_TOUCH =
    "update icx_sessions set last_connect = sysdate, counter = counter + 1 where session_id = ?";

  /**
   * newSession binds these in order: :1 is the new session id (out), :2 the user, :3 the language
   * code, and :4 the proxy user or null.
   */
  private static final String SQL_CREATE =
    "begin :1 := fnd_session_management.createSession(p_user_id => :2, p_language_code => :3,"
    + " p_proxy_user => :4); end;";

  private static final String SQL_XSID =
    "select xsid from icx_sessions where session_id = ?";

  private static final String SQL_DISABLE =
    "update icx_sessions set disabled_flag = 'Y' where session_id = ?";

  /**
   * updateSessionContext binds the six parameters in this order; :1 may be bound as SQL null, and
   * :6 always is.
   */
  private static final String SQL_UPDATE_CONTEXT =
    "begin fnd_session_management.updateSessionContext(p_function_id => :1,"
    + " p_application_id => :2, p_responsibility_id => :3, p_security_group_id => :4,"
    + " p_session_id => :5, p_transaction_id => :6); end;";

  private static final String SQL_CREATE_TRANSACTION =
    "begin :1 := fnd_session_management.createTransaction(:2); end;";

  private static final String SQL_PUT_ATTRIBUTE =
    "begin fnd_session_management.putSessionAttributeValue(:1, :2, :3); end;";

  private static final String SQL_CLEAR_ATTRIBUTE =
    "begin fnd_session_management.clearSessionAttributeValue(:1, :2); end;";

  private static final String SQL_GET_ATTRIBUTE =
    "select value from icx_session_attributes where session_id = ? and name = ?";

  private static final String SQL_IS_PROXY =
    "select fnd_session_management.isProxySession from dual";

  private static final String SQL_COOKIE =
    "select session_cookie_name, session_cookie_domain from icx_parameters";

  private static final String SQL_USER_ID =
    "select user_id from fnd_user where user_name = ?";

  private static final String SQL_LANG_INFO =
    "select language_code, nls_language, nls_territory, nls_codeset, installed_flag, description"
    + " from fnd_languages_vl where language_code = ? or nls_language = ?";

  private static final String SQL_SIGNON_AUDIT =
    "update fnd_logins set terminal_id = ? where login_id = ?";

  /**
   * setNLSContext binds, in order, the session id, NLS language, date format, language code, date
   * language, numeric characters, sort and territory.
   */
  private static final String SQL_SET_NLS =
    "begin fnd_session_management.set_session_nls(:1, :2, :3, :4, :5, :6, :7, :8); end;";

  private String mXsid;
  private String mMacKey;
  private String mEncKey;
  private String mMode;
  /**
   * -1 means no function. The value comes from the session row and is reset by forgetSession and
   * resetFunctionIdCache.
   */
  private int mFunctionId = -1;
  /**
   * The cookie name and domain are read together from icx_parameters; a non-null name marks them
   * as already read.
   */
  private String mCookieName;
  private String mCookieDomain;
  /**
   * Set by setClientAddress; signOnAuditIP prefers it over the REMOTE_ADDR setting.
   */
  private String mClientAddress;
  /** Session attributes this context has set or read. */
  private Hashtable mAttributes = new Hashtable();

  public WebAppsContext()
  {
    super();
  }

  public WebAppsContext(String dbcFile)
  {
    super(dbcFile);
  }

  public WebAppsContext(Connection conn)
  {
    super(conn);
  }

  /**
   * A context with the settings of the DBC file of the given server: the file is looked for
   * under the FND_TOP the server's env.txt names.
   */
  public WebAppsContext(String host, String port, String dbcFile)
  {
    super();
    // The DBC path is built from the host, port and file name. A null path or a failed load
    // throws, so no context is returned without settings.
    AppsEnvironmentStore es = getEnvStore();
    String path = es.generateDBCPath(host, port, dbcFile);
    if (path == null || !es.loadDbcFile(path))
      throw new RuntimeException("DBC Load failure: " + dbcFile);
    seedSessionDefaults();
  }

  /** As WebAppsContext(host, port, dbcFile), then bound to the given session. */
  public WebAppsContext(String host, String port, String dbcFile, String sessionCookieValue)
  {
    this(host, port, dbcFile);
    // The validation result is not checked; an invalid cookie value still yields a context, but
    // one with no session loaded.
    validateSession(sessionCookieValue);
  }

  // ---- session ------------------------------------------------------------

  /**
   * Whether the session of the cookie value is valid; if so this context takes over its user,
   * responsibility, language and keys.
   */
  public boolean validateSession(String xsid)
  {
    return validateSession(xsid, true);
  }

  /** As validateSession(xsid); with touch set, the session's last use is brought up to now. */
  public boolean validateSession(String xsid, boolean touch)
  {
    // Only VALID goes on to load the row. EXPIRED and INVALID return false and leave this context
    // unchanged.
    if (!Const.VALID.equals(checkSession(xsid)))
      return false;
    return loadSession(xsid, touch);
  }

  /** Validates the session this context is bound to. */
  public boolean validateSession()
  {
    // With no bound session this returns false without a database check.
    return mXsid != null && validateSession(mXsid);
  }

  /** The state of the session of this context: VALID, EXPIRED or INVALID. */
  public String checkSession()
  {
    return checkSession(mXsid);
  }

  /** The state of the session of the cookie value: VALID, EXPIRED or INVALID. */
  public String checkSession(String xsid)
  {
    // A null or empty value, or a missing connection, counts as INVALID without a query.
    if (xsid == null || xsid.length() == 0)
      return Const.INVALID;
    Connection conn = getJDBCConnection();
    if (conn == null)
      return Const.INVALID;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      // A disabled row is INVALID first. Otherwise the row is VALID while last_connect plus the
      // timeout is later than now and counter is below limit_connects. The timeout is
      // ICX_SESSION_TIMEOUT divided by 60, or limit_time when that profile is null or 0, and the
      // sum divides it by 24 before adding it to a date. E.g. a profile of 30 gives 0.5, so
      // last_connect + 0.5/24.
      ps = conn.prepareStatement(SQL_CHECK);
      ps.setString(1, xsid);
      rs = ps.executeQuery();
      // An unknown cookie value returns no row, reads as null, and so ends as INVALID.
      String st = rs.next() ? rs.getString(1) : null;
      // the constants themselves, so that callers may compare them by identity
      if (Const.VALID.equals(st))
        return Const.VALID;
      // Any other text also maps to INVALID, so callers only ever get one of the three constants.
      return Const.EXPIRED.equals(st) ? Const.EXPIRED : Const.INVALID;
    }
    catch (SQLException e)
    {
      // A database error also reports INVALID, after the error has been recorded.
      sqlFailed(e, "WebAppsContext.checkSession");
      return Const.INVALID;
    }
    finally
    {
      close(rs);
      close(ps);
    }
  }

  /** The state of the session of the given id: VALID, EXPIRED or INVALID. */
  public String checkSession(int sessionId)
  {
    return checkSession(xsidOf(sessionId));
  }

  /** The state of the given session, for a portal: VALID, EXPIRED or INVALID. */
  public String checkPortalSession(int sessionId)
  {
    return checkSession(sessionId);
  }

  /** Whether the session of the given id is valid; if so this context takes it over. */
  public boolean validateSession(int sessionId, boolean touch)
  {
    return validateSession(xsidOf(sessionId), touch);
  }

  /** The cookie value (XSID) of the session of the given id, or null. */
  private String xsidOf(int sessionId)
  {
    // The bound session's own id is answered from memory, without a query.
    if (sessionId == getSessionIdAsInt() && mXsid != null)
      return mXsid;
    Connection conn = getJDBCConnection();
    if (conn == null)
      return null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = conn.prepareStatement(SQL_XSID);
      ps.setInt(1, sessionId);
      rs = ps.executeQuery();
      // An unknown id gives null, which checkSession then reports as INVALID.
      return rs.next() ? rs.getString(1) : null;
    }
    catch (SQLException e)
    {
      sqlFailed(e, "WebAppsContext.checkSession");
      return null;
    }
    finally
    {
      close(rs);
      close(ps);
    }
  }

  private boolean loadSession(String xsid, boolean touch)
  {
    Connection conn = getJDBCConnection();
    if (conn == null)
      return false;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = conn.prepareStatement(SQL_SESSION);
      ps.setString(1, xsid);
      rs = ps.executeQuery();
      // No row means the XSID is unknown. At this point nothing in the context has changed yet.
      if (!rs.next())
        return false;
      AppsEnvironmentStore es = getEnvStore();
      int sessionId = rs.getInt(1);
      // The id goes under both SESSION_ID and ICX_SESSION_ID, so readers of either setting see the
      // same session.
      setIdEnv(es, Const.SESSION_ID, sessionId, false);
      setIdEnv(es, ICX_SESSION_ID, sessionId, false);
      // wasNull has to be read right after each getInt, because getInt returns 0 for a SQL null. A
      // null column then clears the setting instead of storing "0".
      setIdEnv(es, Const.USER_ID, rs.getInt(2), rs.wasNull());
      setIdEnv(es, Const.RESP_APPL_ID, rs.getInt(3), rs.wasNull());
      setIdEnv(es, Const.RESP_ID, rs.getInt(4), rs.wasNull());
      setIdEnv(es, Const.SECURITY_GROUP_ID, rs.getInt(5), rs.wasNull());
      setIdEnv(es, Const.ORG_ID, rs.getInt(6), rs.wasNull());
      // A null function column becomes -1, the same value used elsewhere for no function.
      mFunctionId = rs.getInt(7);
      if (rs.wasNull())
        mFunctionId = -1;
      setIdEnv(es, Const.LOGIN_ID, rs.getInt(8), rs.wasNull());
      es.setEnv(Const.LANG_CODE, rs.getString(9));
      // Columns 10 to 15 are passed to the six-argument setNLSContext in the order language, date
      // format, date language, numeric characters, sort, territory, matching the column order of
      // the query.
      setNLSContext(rs.getString(10), rs.getString(11), rs.getString(12), rs.getString(13),
                    rs.getString(14), rs.getString(15));
      mMode = rs.getString(16);
      mMacKey = rs.getString(17);
      mEncKey = rs.getString(18);
      // Binding the XSID here makes later calls of checkSession() and validateSession() with no
      // argument use this session.
      mXsid = xsid;
      // The query's result set and statement are closed and set to null before ps is reused. The
      // finally block then does not close them twice, and it does close the update statement.
      close(rs);
      rs = null;
      close(ps);
      ps = null;
      if (touch)
      {
        // A touch counts as a hit against limit_connects. Validating without touch leaves
        // last_connect and counter as they were.
        ps = conn.prepareStatement(SQL_TOUCH);
        ps.setInt(1, sessionId);
        ps.executeUpdate();
      }
      return true;
    }
    catch (SQLException e)
    {
      sqlFailed(e, "WebAppsContext.validateSession");
      return false;
    }
    finally
    {
      close(rs);
      close(ps);
    }
  }

  private static void setIdEnv(AppsEnvironmentStore es, String key, int value, boolean isNull)
  {
    // A SQL null is stored as a null setting, not as a number.
    es.setEnv(key, isNull ? null : String.valueOf(value));
  }

  /** Creates a session for the given user (an id or a user name), in the current language. */
  public boolean createSession(int userId)
  {
    return createSession(userId, getCurrLangCode());
  }

  public boolean createSession(String userName)
  {
    return createSession(userName, getCurrLangCode(), null);
  }

  public boolean createSession(int userId, String langCode)
  {
    return newSession(userId, langCode, null);
  }

  /**
   * Creates a session for the named user in the given language; the attributes given are kept
   * as session attributes.
   */
  public boolean createSession(String userName, String langCode, Hashtable attributes)
  {
    int userId = getUserIdFromName(userName);
    // An unknown user name (-1) fails before any session is created.
    return userId >= 0 && createSession(userId, langCode, attributes);
  }

  public boolean createSession(String userName, String langCode)
  {
    return createSession(userName, langCode, null);
  }

  public boolean createSession(int userId, String langCode, Hashtable attributes)
  {
    // Attributes are written only after the session exists, because setSessionAttribute does
    // nothing while no session id is set.
    if (!newSession(userId, langCode, null))
      return false;
    if (attributes != null)
      for (Enumeration e = attributes.keys(); e.hasMoreElements();)
      {
        Object k = e.nextElement();
        Object v = attributes.get(k);
        // Keys and values are stored in their string forms.
        setSessionAttribute(String.valueOf(k), v == null ? null : v.toString());
      }
    return true;
  }

  /** Creates a session for the guest user of the settings. */
  public boolean createAnonymousSession()
  {
    // Without the GUEST_USER_PWD setting no session is made; otherwise only the user name that
    // UserPwd reads from it is used.
    String guest = env(Const.GUEST_USER_PWD);
    if (guest == null)
      return false;
    String user = new UserPwd(guest).getUsername();
    return createSession(user, getCurrLangCode(), null);
  }

  /** Creates a session in which the current user acts for the given user. */
  public void createProxySession(int proxiedUserId)
  {
    // The current user id is sent as the proxy user and the given id as the session's user. The
    // outcome of newSession is not returned.
    newSession(proxiedUserId, getCurrLangCode(), String.valueOf(getUserId()));
  }

  private boolean newSession(int userId, String langCode, String proxyUser)
  {
    Connection conn = getJDBCConnection();
    if (conn == null)
      return false;
    CallableStatement cs = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      cs = conn.prepareCall(SQL_CREATE);
      cs.registerOutParameter(1, Types.NUMERIC);
      cs.setInt(2, userId);
      cs.setString(3, langCode);
      cs.setString(4, proxyUser);
      cs.execute();
      // The call returns only the numeric session id, so the XSID is read back and the new session
      // can be loaded by cookie value like any other.
      int sessionId = cs.getInt(1);
      ps = conn.prepareStatement(SQL_XSID);
      ps.setInt(1, sessionId);
      rs = ps.executeQuery();
      if (!rs.next())
        return false;
      String xsid = rs.getString(1);
      // The result set is closed and set to null before loadSession opens its own statements, so
      // the finally block skips it.
      close(rs);
      rs = null;
      // The new session is loaded without a touch, so its counter is left as the create call set
      // it.
      return loadSession(xsid, false);
    }
    catch (SQLException e)
    {
      sqlFailed(e, "WebAppsContext.createSession");
      return false;
    }
    finally
    {
      close(rs);
      close(ps);
      close(cs);
    }
  }

  /** Ends the session of this context. */
  public void disableUserSession()
  {
    int sid = getSessionIdAsInt();
    // A negative id means no session is bound, and nothing is ended.
    if (sid >= 0)
      disableUserSession(String.valueOf(sid));
  }

  /** Ends the given session; true when it was found. */
  public boolean disableUserSession(String sessionId)
  {
    if (sessionId == null)
      return false;
    Connection conn = getJDBCConnection();
    if (conn == null)
      return false;
    PreparedStatement ps = null;
    try
    {
      ps = conn.prepareStatement(SQL_DISABLE);
      // The id is trimmed and then parsed; text that is not a number returns false through the
      // NumberFormatException branch, without a query.
      ps.setInt(1, Integer.parseInt(sessionId.trim()));
      // True only when a row was updated, that is, when the id exists.
      return ps.executeUpdate() > 0;
    }
    catch (SQLException e)
    {
      sqlFailed(e, "WebAppsContext.disableUserSession");
      return false;
    }
    catch (NumberFormatException e)
    {
      return false;
    }
    finally
    {
      close(ps);
    }
  }

  /** Ends the session and forgets it. */
  public void logOut()
  {
    // The row is disabled first, while the session id is still set. forgetSession then clears that
    // id, so the two calls cannot be swapped.
    disableUserSession();
    forgetSession();
  }

  private void forgetSession()
  {
    AppsEnvironmentStore es = getEnvStore();
    // Only the session, user, responsibility and security group settings are cleared; LOGIN_ID,
    // ORG_ID and the language code keep their values.
    es.setEnv(Const.SESSION_ID, null);
    es.setEnv(ICX_SESSION_ID, null);
    es.setEnv(Const.USER_ID, null);
    es.setEnv(Const.RESP_ID, null);
    es.setEnv(Const.RESP_APPL_ID, null);
    es.setEnv(Const.SECURITY_GROUP_ID, null);
    seedSessionDefaults();
    mXsid = null;
    mMacKey = null;
    mEncKey = null;
    mMode = null;
    mFunctionId = -1;
    // The cached attributes belong to the old session, and getSessionAttribute(name, false) would
    // otherwise still return them.
    mAttributes.clear();
  }

  /** Records the responsibility, security group and function in the session. */
  public boolean updateSessionContext(int appId, int respId, int securityGroupId)
  {
    int sid = getSessionIdAsInt();
    if (sid < 0)
      return false;
    Connection conn = getJDBCConnection();
    if (conn == null)
      return false;
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall(SQL_UPDATE_CONTEXT);
      // A function id of -1 is sent as SQL null, and the transaction id is always sent as null.
      if (mFunctionId >= 0)
        cs.setInt(1, mFunctionId);
      else
        cs.setNull(1, Types.NUMERIC);
      cs.setInt(2, appId);
      cs.setInt(3, respId);
      cs.setInt(4, securityGroupId);
      cs.setInt(5, sid);
      cs.setNull(6, Types.NUMERIC);
      cs.execute();
      // The local settings change only after the call succeeds, so a failed call leaves this
      // context as it was.
      AppsEnvironmentStore es = getEnvStore();
      es.setEnv(Const.RESP_APPL_ID, String.valueOf(appId));
      es.setEnv(Const.RESP_ID, String.valueOf(respId));
      es.setEnv(Const.SECURITY_GROUP_ID, String.valueOf(securityGroupId));
      return true;
    }
    catch (SQLException e)
    {
      sqlFailed(e, "WebAppsContext.updateSessionContext");
      return false;
    }
    finally
    {
      close(cs);
    }
  }

  /** Opens a transaction in the given session; its id, or -1. */
  public int createTransaction(int sessionId)
  {
    Connection conn = getJDBCConnection();
    if (conn == null)
      return -1;
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall(SQL_CREATE_TRANSACTION);
      cs.registerOutParameter(1, Types.NUMERIC);
      cs.setInt(2, sessionId);
      cs.execute();
      // The out parameter holds the new transaction id; any SQL error gives -1 instead.
      return cs.getInt(1);
    }
    catch (SQLException e)
    {
      sqlFailed(e, "WebAppsContext.createTransaction");
      return -1;
    }
    finally
    {
      close(cs);
    }
  }

  /** The id of the user this session acts for when it is a proxy session, else null. */
  public Integer isProxySession()
  {
    String v = queryString(SQL_IS_PROXY, null, "WebAppsContext.isProxySession");
    if (v == null)
      return null;
    try
    {
      // A null result, or text that is not a number after trimming, gives null.
      return Integer.valueOf(v.trim());
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  // ---- session attributes ---------------------------------------------------

  public void setSessionAttribute(String name, String value)
  {
    int sid = getSessionIdAsInt();
    // Without a session id or a name nothing happens, not even in the local cache.
    if (sid < 0 || name == null)
      return;
    // The local copy changes before the database call, so it holds the new value even when that
    // call fails.
    if (value == null)
      mAttributes.remove(name);
    else
      mAttributes.put(name, value);
    // A null value clears the attribute in the database instead of storing a null.
    callAttr(value == null ? SQL_CLEAR_ATTRIBUTE : SQL_PUT_ATTRIBUTE, sid, name, value);
  }

  /** Sets the attribute; refCounter is kept with the value, so that it can be told apart. */
  public void setSessionAttribute(String name, String value, int refCounter)
  {
    // E.g. value "abc" with refCounter 3 is stored as "abc:3"; a null value still clears the
    // attribute.
    setSessionAttribute(name, value == null ? null : value + ":" + refCounter);
  }

  public void clearSessionAttribute(String name)
  {
    int sid = getSessionIdAsInt();
    if (sid < 0 || name == null)
      return;
    mAttributes.remove(name);
    callAttr(SQL_CLEAR_ATTRIBUTE, sid, name, null);
  }

  private void callAttr(String sql, int sid, String name, String value)
  {
    Connection conn = getJDBCConnection();
    if (conn == null)
      return;
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall(sql);
      cs.setInt(1, sid);
      cs.setString(2, name);
      // The statement constants are compared by identity; only the put statement has a third,
      // value parameter.
      if (sql == SQL_PUT_ATTRIBUTE)
        cs.setString(3, value);
      cs.execute();
    }
    catch (SQLException e)
    {
      sqlFailed(e, "WebAppsContext.setSessionAttribute");
    }
    finally
    {
      close(cs);
    }
  }

  /**
   * The attribute of this session: read again from the database when refresh is set, else the
   * value this context last set or read, if any.
   */
  public String getSessionAttribute(String name, boolean refresh)
  {
    if (name == null)
      return null;
    // containsKey is used because a null value is never cached, so a missing name always goes to
    // the database.
    if (!refresh && mAttributes.containsKey(name))
      return (String) mAttributes.get(name);
    // The session id is passed as text to the String overload. The result updates the cache either
    // way, so an attribute gone from the database is dropped locally too.
    String v = getSessionAttribute(name, getSessionId());
    if (v == null)
      mAttributes.remove(name);
    else
      mAttributes.put(name, v);
    return v;
  }

  public String getSessionAttribute(String name)
  {
    return getSessionAttribute(name, true);
  }

  /** The attribute of the given session; the name itself when the session has no such attribute. */
  public String getSessionAttribute(String name, int sessionId)
  {
    String v = getSessionAttribute(name, String.valueOf(sessionId));
    return v == null ? name : v;
  }

  /** The attribute of the given session, or null. */
  public String getSessionAttribute(String name, String sessionId)
  {
    if (name == null || sessionId == null)
      return null;
    Connection conn = getJDBCConnection();
    if (conn == null)
      return null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = conn.prepareStatement(SQL_GET_ATTRIBUTE);
      // A session id that is not a number gives null without a query.
      ps.setInt(1, Integer.parseInt(sessionId.trim()));
      ps.setString(2, name);
      rs = ps.executeQuery();
      return rs.next() ? rs.getString(1) : null;
    }
    catch (SQLException e)
    {
      sqlFailed(e, "WebAppsContext.getSessionAttribute");
      return null;
    }
    catch (NumberFormatException e)
    {
      return null;
    }
    finally
    {
      close(rs);
      close(ps);
    }
  }

  // ---- ids ------------------------------------------------------------------

  public int getCurrentSessionId()
  {
    return getSessionIdAsInt();
  }

  public int getFunctionID()
  {
    return mFunctionId;
  }

  /** Forgets the function of the session, so that it is read again with the session. */
  public void resetFunctionIdCache()
  {
    mFunctionId = -1;
  }

  /**
   * A value of the session by its code: 10 the user id, 11 the responsibility id, 12 the
   * responsibility application id, 13 the security group id, 14 the organization, 20 the
   * language code, 30 the session mode; null for other codes.
   */
  public String getID(int code)
  {
    switch (code)
    {
      case 10: return env(Const.USER_ID);
      case 11: return env(Const.RESP_ID);
      case 12: return env(Const.RESP_APPL_ID);
      case 13: return env(Const.SECURITY_GROUP_ID);
      case 14: return env(Const.ORG_ID);
      case 20: return getCurrLangCode();
      case 30: return mMode;
      default: return null;
    }
  }

  /** The id of the named user, or -1. */
  public int getUserIdFromName(String userName)
  {
    if (userName == null)
      return -1;
    // The name is upper-cased before the lookup, so the match does not depend on the case given.
    String v = queryString(SQL_USER_ID, userName.toUpperCase(), "WebAppsContext.getUserIdFromName");
    return v == null ? -1 : Integer.parseInt(v);
  }

  // ---- users and responsibilities -----------------------------------------

  public void setUser(int userId, int respApplId, int respId, int securityGroupId, Connection conn)
  {
    getSessionManager().setUser(userId, respApplId, respId, securityGroupId, conn);
  }

  public boolean setUser(int userId, int respApplId, int respId, Connection conn)
  {
    return getSessionManager().setUser(userId, respApplId, respId, conn);
  }

  public void setResp(int respApplId, int respId)
  {
    getSessionManager().setResp(respApplId, respId);
  }

  public void setResp(int respApplId, int respId, int securityGroupId)
  {
    getSessionManager().setResp(respApplId, respId, securityGroupId);
  }

  public void setSecurityGroupID(int securityGroupId)
  {
    super.setSecurityGroupID(securityGroupId);
  }

  /** Sets the user, responsibility and security group on this context and the connection. */
  public void setSecurityContext(int userId, int respId, int respApplId, int securityGroupId,
                                 Connection conn)
  {
    // The parameter order differs from the session manager's: respId comes before respApplId here,
    // and the two are passed in swapped positions.
    getSessionManager().setUser(userId, respApplId, respId, securityGroupId, conn);
  }

  /**
   * Sets the security context of the given session (-1: the session of this context) for the
   * user, responsibility, application and security group, on the connection.
   */
  public boolean setSecurityContext(int sessionId, int userId, int respId, int respApplId,
                                    int securityGroupId, int unused, Connection conn)
  {
    // Only a non-negative session id replaces the SESSION_ID setting; -1 keeps the current one.
    if (sessionId >= 0)
      getEnvStore().setEnv(Const.SESSION_ID, String.valueOf(sessionId));
    return getSessionManager().setUser(userId, respApplId, respId, securityGroupId, conn);
  }

  public SessionManager.AuthStatusCode validateLogin(UserPwd up)
  {
    return getSessionManager().validateLogin(up);
  }

  public boolean validateLogin(String userName, String password)
  {
    return getSessionManager().validateLogin(userName, password);
  }

  public boolean validateLogin(String userName, String password, String appName, String respKey)
  {
    return getSessionManager().validateLogin(userName, password, appName, respKey);
  }

  public boolean changePassword(String userName, String oldPassword, String newPassword,
                                String confirmation)
  {
    return getSessionManager().changePassword(userName, oldPassword, newPassword, confirmation);
  }

  public boolean passwordExpired()
  {
    return getSessionManager().passwordExpired();
  }

  /** Records the address the user signed on from, taken from the client address setting. */
  public void signOnAuditIP()
  {
    int login = getLoginId();
    // The address from setClientAddress wins over the REMOTE_ADDR setting. Without a login id or
    // an address nothing is written.
    String ip = mClientAddress != null ? mClientAddress : env("REMOTE_ADDR");
    if (login < 0 || ip == null)
      return;
    Connection conn = getJDBCConnection();
    if (conn == null)
      return;
    PreparedStatement ps = null;
    try
    {
      ps = conn.prepareStatement(SQL_SIGNON_AUDIT);
      ps.setString(1, ip);
      ps.setInt(2, login);
      ps.executeUpdate();
    }
    catch (SQLException e)
    {
      sqlFailed(e, "WebAppsContext.signOnAuditIP");
    }
    finally
    {
      close(ps);
    }
  }

  /** The address of the client the requests come from. */
  public void setClientAddress(String address)
  {
    mClientAddress = address;
  }

  // ---- language -------------------------------------------------------------

  public void setCurrLang(String langCode)
  {
    getEnvStore().setEnv(Const.LANG_CODE, langCode);
  }

  /** The installed language of the given code or NLS name, read through the connection. */
  public LangInfo getLangInfo(String lang, String unused, Connection conn)
  {
    if (lang == null)
      return null;
    // A null connection falls back to this context's own connection.
    if (conn == null)
      conn = getJDBCConnection();
    if (conn == null)
      return null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = conn.prepareStatement(SQL_LANG_INFO);
      ps.setString(1, lang);
      // The value is compared as given against the language code and upper-cased against the NLS
      // name, so either form finds the row; the first matching row is returned.
      ps.setString(2, lang.toUpperCase());
      rs = ps.executeQuery();
      if (!rs.next())
        return null;
      return new LangInfo(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4),
                          rs.getString(5), rs.getString(6));
    }
    catch (SQLException e)
    {
      sqlFailed(e, "WebAppsContext.getLangInfo");
      return null;
    }
    finally
    {
      close(rs);
      close(ps);
    }
  }

  /**
   * Sets the NLS context of this context and of the session (in the database).
   * @return false when the session could not be updated
   */
  public boolean setNLSContext(String sessionLang, String language, String dateFormat,
                               String dateLanguage, String numericChars, String sort,
                               String territory)
  {
    // The local settings change first. Without a session that is all that happens, and true is
    // returned.
    setNLSContext(language, dateFormat, dateLanguage, numericChars, sort, territory);
    if (sessionLang != null)
      setCurrLang(sessionLang);
    int sid = getSessionIdAsInt();
    if (sid < 0)
      return true;
    Connection conn = getJDBCConnection();
    if (conn == null)
      return false;
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall(SQL_SET_NLS);
      cs.setInt(1, sid);
      // Values are read back through the getters after the local update, so the database receives
      // what this context now holds.
      cs.setString(2, getNLSLanguage());
      cs.setString(3, getNLSDateFormat());
      cs.setString(4, getCurrLangCode());
      cs.setString(5, getNLSDateLanguage());
      cs.setString(6, getNLSNumericCharacters());
      cs.setString(7, getNLSSort());
      cs.setString(8, getNLSTerritory());
      cs.execute();
      return true;
    }
    catch (SQLException e)
    {
      sqlFailed(e, "WebAppsContext.setNLSContext");
      return false;
    }
    finally
    {
      close(cs);
    }
  }

  /** The character set of the client pages, from the profile ICX_CLIENT_IANA_ENCODING. */
  public String getClientEncoding()
  {
    ProfileStore ps = getProfileStore();
    String enc = ps == null ? null : ps.getProfile("ICX_CLIENT_IANA_ENCODING");
    // Falls back to UTF-8 when the profile is unset or there is no profile store.
    return enc == null ? "UTF-8" : enc;
  }

  // ---- cookies, keys and tickets ---------------------------------------------

  private void readCookieSettings()
  {
    // The query runs only until a name is found. If it fails or returns no row, the name stays
    // null and the next call queries again.
    if (mCookieName != null)
      return;
    Connection conn = getJDBCConnection();
    if (conn == null)
      return;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = conn.prepareStatement(SQL_COOKIE);
      rs = ps.executeQuery();
      if (rs.next())
      {
        mCookieName = rs.getString(1);
        mCookieDomain = rs.getString(2);
      }
    }
    catch (SQLException e)
    {
      sqlFailed(e, "WebAppsContext.getSessionCookieName");
    }
    finally
    {
      close(rs);
      close(ps);
    }
  }

  /** The name of the session cookie; the database id when none is set. */
  public String getSessionCookieName()
  {
    readCookieSettings();
    // Without a configured name, the database id is used as the cookie name.
    return mCookieName != null ? mCookieName : getDatabaseId();
  }

  public String getSessionCookieDomain()
  {
    readCookieSettings();
    return mCookieDomain;
  }

  /** The domain part of the host of the web agent profile (e.g. ".example.com"), or null. */
  public String getCookieDomainFromAgent()
  {
    ProfileStore ps = getProfileStore();
    String agent = ps == null ? null : ps.getProfile("APPS_FRAMEWORK_AGENT");
    if (agent == null)
      return null;
    int p = agent.indexOf("://");
    String host = p < 0 ? agent : agent.substring(p + 3);
    int e = host.indexOf('/');
    if (e >= 0)
      host = host.substring(0, e);
    e = host.indexOf(':');
    if (e >= 0)
      host = host.substring(0, e);
    int dot = host.indexOf('.');
    return dot < 0 ? null : host.substring(dot);
  }

  public String getSessionCookieValue()
  {
    return mXsid;
  }

  /** Whether the session cookie is kept from scripts: the setting SESSION_COOKIE_HTTPONLY, Y by default. */
  public boolean getSessionCookieHttpOnlyFlag()
  {
    String v = env("SESSION_COOKIE_HTTPONLY");
    // Unset means on. Any value that starts with Y or y after trimming also counts as on, e.g.
    // "yes".
    return v == null || v.trim().toUpperCase().startsWith("Y");
  }

  public boolean isSessionCookieHttpOnly()
  {
    return getSessionCookieHttpOnlyFlag();
  }

  /** The SameSite value of the session cookie: the setting SESSION_COOKIE_SAMESITE, or null. */
  public String getSameSiteCookieValue()
  {
    return env("SESSION_COOKIE_SAMESITE");
  }

  /** The value of the session cookie of the request, or null. */
  public static String getICXSessionCookieValue(HttpServletRequest request)
  {
    if (request == null)
      return null;
    Cookie[] cookies = request.getCookies();
    if (cookies == null)
      return null;
    // The cookie name comes from the web context of the current thread. Without one, no cookie
    // matches and null is returned.
    WebAppsContext ctx = ThreadContext.getCurrent().getWebAppsContext();
    String name = ctx == null ? null : ctx.getSessionCookieName();
    for (int i = 0; i < cookies.length; i++)
      if (name != null && name.equals(cookies[i].getName()))
        return cookies[i].getValue();
    return null;
  }

  /** The MAC generator of the session (keyed with its MAC key), or null without a session. */
  public HMAC getSessionMAC()
  {
    if (mMacKey == null)
      return null;
    // The HMAC is keyed with the UTF-8 bytes of the MAC key; the platform charset is used only if
    // UTF-8 is unsupported.
    HMAC h = new HMAC(HMAC.HMAC_MD5_80);
    try
    {
      h.setKey(mMacKey.getBytes("UTF-8"));
    }
    catch (UnsupportedEncodingException e)
    {
      h.setKey(mMacKey.getBytes());
    }
    return h;
  }

  /** The MAC of the text with the session's key, or null without a session. */
  public String computeMAC(String text)
  {
    HMAC h = getSessionMAC();
    return h == null || text == null ? null : h.getHMAC(text, 2);
  }

  /** The encryption key of the session, or null without a session. */
  public SessionKey getSessionEncKey()
  {
    // A new key object is built from the stored key text on every call.
    return mEncKey == null ? null : new PrivateKey(mEncKey);
  }

  /** The text encrypted with the session key; null without a session or when it fails. */
  public String encrypt(String text)
  {
    SessionKey k = getSessionEncKey();
    if (k == null || text == null)
      return null;
    try
    {
      return HTTPData.encrypt(k, text);
    }
    catch (Exception e)
    {
      // Failures are recorded on the error stack instead of being thrown.
      cryptFailed(e, "WebAppsContext.encrypt");
      return null;
    }
  }

  /** The text decrypted with the session key; null without a session or when it fails. */
  public String decrypt(String encrypted)
  {
    SessionKey k = getSessionEncKey();
    if (k == null || encrypted == null)
      return null;
    try
    {
      return HTTPData.decrypt(k, encrypted);
    }
    catch (Exception e)
    {
      cryptFailed(e, "WebAppsContext.decrypt");
      return null;
    }
  }

  private void cryptFailed(Exception e, String routine)
  {
    ErrorStack es = getErrorStack();
    es.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
    es.addToken("MESSAGE", e.toString());
    es.addToken("ROUTINE", routine);
    es.addStackTrace(e);
  }

  /**
   * A ticket a portal hands back to reach the given session: the session cookie value,
   * encrypted with the session key and signed with its MAC.
   */
  public String getPortalTicket(String xsid)
  {
    if (xsid == null || mEncKey == null || mMacKey == null)
      return null;
    String enc = encrypt(xsid);
    // The ticket is the encrypted XSID, a dot, then the MAC of the encrypted part;
    // getSessionFromPortalTicket splits it at the last dot.
    return enc + "." + computeMAC(enc);
  }

  /** Whether the session of the given cookie value is valid, for a portal; binds to it. */
  public boolean validatePortalSession(String xsid)
  {
    return validateSession(xsid);
  }

  /**
   * The session key (cookie value) and MAC key a portal ticket of this session stands for,
   * or null when the ticket is not one of this session.
   */
  public Object[] getSessionFromPortalTicket(String ticket)
  {
    if (ticket == null || mMacKey == null)
      return null;
    // Splitting at the last dot leaves any dots in the encrypted part intact.
    int dot = ticket.lastIndexOf('.');
    if (dot < 0)
      return null;
    String enc = ticket.substring(0, dot);
    // The MAC part must equal a fresh MAC of the rest, computed with this context's key, before
    // anything is decrypted. Tickets signed by another session therefore give null.
    if (!ticket.substring(dot + 1).equals(computeMAC(enc)))
      return null;
    String xsid = decrypt(enc);
    if (xsid == null)
      return null;
    try
    {
      // The MAC key is returned as the same UTF-8 bytes that getSessionMAC uses as its key.
      return new Object[] { xsid, mMacKey.getBytes("UTF-8") };
    }
    catch (UnsupportedEncodingException e)
    {
      return new Object[] { xsid, mMacKey.getBytes() };
    }
  }

  // ---- connections ----------------------------------------------------------

  public Connection getJDBCConnection(String tag)
  {
    return ownConnection();
  }

  public Connection getExtraJDBCConnection(String componentName, int regionId)
  {
    return getExtraJDBCConnection();
  }

  /** The bindings of the naming context under the given name. */
  public NamingEnumeration listBindings(String name) throws NamingException
  {
    // A null name lists the root of the default initial context.
    return new InitialContext().listBindings(name == null ? "" : name);
  }

  /** Lets go of the session and the connection. */
  public void freeWebAppsContext()
  {
    free();
  }
}
