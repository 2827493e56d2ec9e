/*
 * Holds an applications session against one database. The constructors fill an
 * AppsEnvironmentStore from a DBC file, from NAME=VALUE text or around a supplied connection, then
 * seed defaults and mark the state NORMAL. Ids, language and the JDBC URL are read back from that
 * store as text settings. Database work goes through the context's one connection, binds its
 * values, records any SQLException on the error stack through sqlFailed instead of throwing, and
 * closes statements and result sets in finally blocks. connectionOpened pushes the user ids and
 * NLS settings onto each newly opened connection.
 */
package oracle.apps.fnd.common;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.sql.Timestamp;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.gfm.GenericFileManager;
import oracle.apps.fnd.profiles.ExtendedProfileStore;
import oracle.apps.fnd.security.AppsConnectionManager;
import oracle.apps.fnd.security.DBConnObjPool;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.security.UserPwd;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;

/**
 * The context of an applications session. Its settings come from a database connection settings
 * (DBC) file of NAME=VALUE lines (APPS_JDBC_URL or DB_HOST, DB_PORT and DB_NAME/TWO_TASK, GWYUID,
 * FNDNAM, GUEST_USER_PWD, APPL_SERVER_ID, FND_JDBC_* ...), or it is built around a connection it
 * is given. It hands out JDBC connections to that database and holds the session's user,
 * responsibility, application, language and ids (kept as settings under the names of Const),
 * its error stack, log and stores.
 */
public class AppsContext extends Context implements NLSLocale
{
  public static final String RCS_ID = "$Header: AppsContext.java 120.0 2005/05/07 09:27:30 appldev ship $";
  /**
   * This runs once when the class loads, so the version string is registered with VersionInfo as a
   * side effect of loading.
   */
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * Both application queries return the same four columns in the order queryAppInfo reads them
   * into AppInfo: id, short name, name and base path.
   */
  private static final String SQL_APP_BY_NAME =
    "select application_id, application_short_name, application_name, basepath"
    + " from fnd_application_vl where application_short_name = ?";
  private static final String SQL_APP_BY_ID =
    "select application_id, application_short_name, application_name, basepath"
    + " from fnd_application_vl where application_id = ?";
  private static final String SQL_LANG_CODE =
    "select language_code from fnd_languages where nls_language = ?";
  private static final String SQL_NLS_LANGUAGE =
    "select nls_language from fnd_languages where language_code = ?";
  /**
   * The four positions take the user, responsibility, responsibility application and security
   * group, in that order, as setDBEnv binds them.
   */
  private static final String SQL_APPS_INITIALIZE =
    "begin fnd_global.apps_initialize(:1, :2, :3, :4); end;";
  /**
   * The first position takes a parameter name and the second its value; setNLSInDB passes each
   * value already wrapped in quotes.
   */
  private static final String SQL_SET_NLS =
    "begin dbms_session.set_nls(:1, :2); end;";
  private static final String SQL_SID =
    "select sys_context('USERENV', 'INSTANCE_NAME') from dual";
  private static final String SQL_LOGON_TIME =
    "select start_time from fnd_logins where login_id = ?";
  private static final String SQL_SET_MODULE =
    "begin dbms_application_info.set_module(:1, :2); end;";

  /**
   * This stays INIT until a constructor finishes its work, and then becomes NORMAL.
   */
  private State mState = ContextState.INIT;
  /**
   * getNLSLocale builds this over the environment store, so the NLS values live in the same
   * settings as the ids.
   */
  private NLSLocaleImpl mNLS;
  /**
   * Each helper below is built on the first call of its synchronized getter, so concurrent callers
   * share one instance; free resets only mSessionMgr.
   */
  private AppsConnectionManager mConnMgr;
  private SessionManager mSessionMgr;
  private AppsCacheContext mCacheCtx;
  private GenericFileManager mGfm;
  private URLUtils mURLUtils;

  /**
   * A context with the settings of this JVM's DBC file (DBC.getFileName(): JTFDBCFILE, else
   * DBCFILE), or with none yet where neither is set.
   */
  public AppsContext()
  {
    String dbcFile = DBC.getFileName();
    if (dbcFile != null)
      mEnvStore = new AppsEnvironmentStore(this, dbcFile);
    seedSessionDefaults();
    mState = State.NORMAL;
  }

  /**
   * A context with the settings of the given DBC file (a path, or a name under FND_TOP/secure;
   * ".dbc" is added when missing).
   * @throws RuntimeException when the file cannot be read
   */
  public AppsContext(String dbcFile)
  {
    mEnvStore = new AppsEnvironmentStore(this, dbcFile);
    seedSessionDefaults();
    mState = State.NORMAL;
  }

  /** A context that works on the given connection, which it never closes. */
  public AppsContext(Connection conn)
  {
    mJConn = conn;
    mOwnConn = false;
    seedSessionDefaults();
    mState = State.NORMAL;
  }

  /**
   * A context from the gateway user ("user/password"), the database (TWO_TASK) and the schema
   * of the applications (FNDNAM). envArg holds further NAME=VALUE settings separated by ';' or
   * new lines, or names a settings file.
   */
  public AppsContext(String gwyuid, String twoTask, String fndnam, String envArg)
  {
    AppsEnvironmentStore es = getAppsEnvironmentStore();
    if (envArg != null && envArg.length() > 0)
    {
      // An argument that names an existing file is read as a DBC file; anything else is parsed as
      // inline pairs, so "a = 1;B=2" sets A to 1 and B to 2.
      if (new File(envArg).isFile())
        es.loadDbcFile(envArg);
      else
      {
        StringTokenizer st = new StringTokenizer(envArg, ";\n");
        while (st.hasMoreTokens())
        {
          String pair = st.nextToken();
          int eq = pair.indexOf('=');
          // eq > 0 skips tokens with no '=' and tokens that start with it, such as "=x"; names are
          // upper-cased and both sides are trimmed.
          if (eq > 0)
            es.setEnv(pair.substring(0, eq).trim().toUpperCase(), pair.substring(eq + 1).trim());
        }
      }
    }
    // The explicit arguments are set after envArg is read, so they override any GWYUID, TWO_TASK
    // or FNDNAM it carried; null or empty arguments leave those values alone.
    if (gwyuid != null && gwyuid.length() > 0)
      es.setEnv(Const.GWYUID, gwyuid);
    if (twoTask != null && twoTask.length() > 0)
      es.setEnv(Const.TWO_TASK, twoTask);
    if (fndnam != null && fndnam.length() > 0)
      es.setEnv(Const.FNDNAM, fndnam);
    seedSessionDefaults();
    mState = State.NORMAL;
  }

  /**
   * Session values read before a session is set up: the standard security group (0) where none
   * is set.
   */
  void seedSessionDefaults()
  {
    // Every constructor calls this after loading its settings, so a SECURITY_GROUP_ID given by the
    // file or the pairs is kept and only a missing one becomes "0".
    if (env(Const.SECURITY_GROUP_ID) == null)
      getEnvStore().setEnv(Const.SECURITY_GROUP_ID, "0");
  }

  // ---- pieces -------------------------------------------------------------

  protected GenericEnvironmentStore makeEnvironmentStore(Object[] args)
  {
    // Each factory hands this context to the store it builds, so the log and the resource, profile
    // and preference stores work through this context's settings and database; the args array is
    // not used.
    return new AppsEnvironmentStore(this);
  }

  protected Log makeLog(Object[] args)
  {
    return new AppsLog(this);
  }

  protected ResourceStore makeResourceStore(Object[] args)
  {
    return new DBResourceStore(this);
  }

  protected ProfileStore makeProfileStore(Object[] args)
  {
    return new ExtendedProfileStore(this);
  }

  protected PreferenceStore makePreferenceStore(Object[] args)
  {
    return new DBPreferenceStore(this);
  }

  public AppsEnvironmentStore getEnvStore()
  {
    // The cast relies on every store this class creates being an AppsEnvironmentStore, whether
    // built here or by a constructor.
    return (AppsEnvironmentStore) super.getEnvStore();
  }

  public AppsEnvironmentStore getEnvironmentStore()
  {
    return getEnvStore();
  }

  public AppsEnvironmentStore getAppsEnvironmentStore()
  {
    return getEnvStore();
  }

  /** The log of this context as an AppsLog (a new one when the log set is of another kind). */
  public AppsLog getAppsLog()
  {
    // The fallback AppsLog is not stored, so each such call returns a fresh log with its settings
    // read anew.
    Log l = getLog();
    if (l instanceof AppsLog)
      return (AppsLog) l;
    return new AppsLog(this);
  }

  public State getState()
  {
    return mState;
  }

  public synchronized AppsConnectionManager getConnectionManager()
  {
    if (mConnMgr == null)
      mConnMgr = new AppsConnectionManager(this);
    return mConnMgr;
  }

  public AppsConnectionManager getAppsConnectionManager()
  {
    return getConnectionManager();
  }

  public synchronized SessionManager getSessionManager()
  {
    if (mSessionMgr == null)
      mSessionMgr = new SessionManager(this);
    return mSessionMgr;
  }

  public synchronized AppsCacheContext getAppsCacheContext()
  {
    if (mCacheCtx == null)
      mCacheCtx = new AppsCacheContext(this);
    return mCacheCtx;
  }

  public synchronized GenericFileManager getGenericFileManager()
  {
    if (mGfm == null)
      mGfm = new GenericFileManager(this);
    return mGfm;
  }

  public synchronized URLUtils getURLUtils()
  {
    if (mURLUtils == null)
      mURLUtils = new URLUtils(this);
    return mURLUtils;
  }

  // ---- ids ----------------------------------------------------------------

  private int envInt(String key)
  {
    // Ids are kept as text settings and converted by the store's getInt.
    return getEnvStore().getInt(key);
  }

  public int getUserId()          { return envInt(Const.USER_ID); }
  public int getRespId()          { return envInt(Const.RESP_ID); }
  public int getRespApplId()      { return envInt(Const.RESP_APPL_ID); }
  public int getSecurityGroupID() { return envInt(Const.SECURITY_GROUP_ID); }
  public int getLoginId()         { return envInt(Const.LOGIN_ID); }
  public String getUserName()     { return env(Const.USER_NAME); }

  public void setSecurityGroupID(int securityGroupId)
  {
    // The id is stored as text (42 becomes "42") and read back by getSecurityGroupID through
    // getInt.
    getEnvStore().setEnv(Const.SECURITY_GROUP_ID, String.valueOf(securityGroupId));
  }

  public String getSessionId()
  {
    // SESSION_ID wins, and ICX_SESSION_ID is used only when SESSION_ID is absent.
    String s = env(Const.SESSION_ID);
    if (s == null)
      s = env("ICX_SESSION_ID");
    return s;
  }

  /** The session id as a number, or -1 without a session. */
  public int getSessionIdAsInt()
  {
    String s = getSessionId();
    if (s == null)
      return -1;
    try
    {
      // The text is trimmed first, so " 42 " gives 42; text such as "abc" reaches the catch and
      // gives -1, the same value as having no session.
      return Integer.parseInt(s.trim());
    }
    catch (NumberFormatException e)
    {
      return -1;
    }
  }

  public String getDatabaseId()
  {
    // The lookup order is DB_ID, then TWO_TASK, then DB_NAME, and the result is null when none of
    // them is set.
    String id = env(Const.DB_ID);
    if (id == null)
      id = env(Const.TWO_TASK);
    if (id == null)
      id = env(Const.DB_NAME);
    return id;
  }

  /** Sets a setting of this context; a null value removes it. */
  public void setContextProperty(String name, String value)
  {
    getEnvStore().setEnv(name, value);
  }

  /** The current language code (LANG_CODE), "US" when none is set. */
  public String getCurrLangCode()
  {
    String l = env(Const.LANG_CODE);
    return l == null ? "US" : l;
  }

  /** The installed language of the current language code, or null. */
  public LangInfo getCurrLangInfo()
  {
    // A new Languages list is built on every call; an index below 0 means the code is not in the
    // list.
    Languages langs = new Languages(this);
    int i = langs.getIndex(getCurrLangCode());
    return i < 0 ? null : langs.getLanguages()[i];
  }

  // ---- connections --------------------------------------------------------

  /**
   * APPS_JDBC_URL of the settings, else a URL built from them: for the OCI driver type
   * (APPS_JDBC_DRIVER_TYPE=OCI) one naming TWO_TASK, else a thin one from DB_HOST, DB_PORT and
   * DB_NAME (or TWO_TASK); else the connect string this context was initialized with.
   */
  public String getJdbcUrl()
  {
    // An explicit URL wins over any of the parts, even when the driver type says OCI.
    String url = env(Const.APPS_JDBC_URL);
    if (url != null && url.length() > 0)
      return url;
    String type = env(Const.APPS_JDBC_DRIVER_TYPE);
    // The OCI form needs TWO_TASK, and without it the thin form is tried next; the type is trimmed
    // and compared without case, so " oci8" counts.
    if (type != null && type.trim().toUpperCase().startsWith("OCI") && env(Const.TWO_TASK) != null)
      return "jdbc:oracle:oci:@" + env(Const.TWO_TASK);
    String host = env(Const.DB_HOST);
    String port = env(Const.DB_PORT);
    String sid = env(Const.DB_NAME);
    if (sid == null)
      sid = env(Const.TWO_TASK);
    // All three parts are needed: host h, port 1521 and name DB give
    // "jdbc:oracle:thin:@h:1521:DB". Otherwise the connect string the context was initialized with
    // is returned.
    if (host != null && port != null && sid != null)
      return "jdbc:oracle:thin:@" + host + ":" + port + ":" + sid;
    return mConnectString;
  }

  /** The user set on this context, else the gateway user of the settings (GWYUID). */
  protected UserPwd getConnectUser()
  {
    UserPwd up = getUserPwd();
    if (up != null)
      return up;
    String gwy = env(Const.GWYUID);
    // indexOf('/') > 0 requires a user part before the slash, so "/pw" or a bare "user" gives
    // null.
    if (gwy != null && gwy.indexOf('/') > 0)
      return new UserPwd(gwy);
    return null;
  }

  /** A newly opened connection gets the session's ids and language. */
  protected void connectionOpened(Connection conn)
  {
    // apps_initialize runs only for a non-negative user id, and NLS is pushed only when a language
    // is held, so with neither set the connection is left as it was opened.
    if (getUserId() >= 0)
      setDBEnv(conn);
    if (getNLSLanguage() != null)
      setNLSInDB(conn);
  }

  /**
   * The caller, tag and secure arguments are not used: every overload below returns the context's
   * one connection from ownConnection.
   */
  public Connection getJDBCConnection(Object caller)
  {
    return ownConnection();
  }

  public Connection getJDBCConnection(Object caller, String tag)
  {
    return ownConnection();
  }

  public Connection getJDBCConnection(Object caller, String tag, boolean secure)
  {
    return ownConnection();
  }

  public Connection getLocalJDBCConnection()
  {
    return ownConnection();
  }

  public Connection getLocalJDBCConnection(Object caller)
  {
    return ownConnection();
  }

  public Connection getLocalJDBCConnection(Object caller, String tag)
  {
    return ownConnection();
  }

  /** Hands back a connection got from getLocalJDBCConnection; the context's own one stays open. */
  public void releaseLocalJDBCConnection(Connection conn)
  {
    // The local getters return mJConn, so releasing one of their connections does nothing here;
    // only a different connection is passed on.
    if (conn != null && conn != mJConn)
      releaseExtraJDBCConnection(conn);
  }

  /** Hands back an extra connection given as an Object (anything else is ignored). */
  public void releaseExtraJDBCConnection(Object conn)
  {
    if (conn instanceof Connection)
      releaseExtraJDBCConnection((Connection) conn);
  }

  public Connection getExtraJDBCConnection(Object caller, String tag)
  {
    // The caller and tag are ignored, and a separate connection comes from the no-argument
    // overload.
    return getExtraJDBCConnection();
  }

  /** Hands back a connection: the context's own one is released, any other closed. */
  public void releaseJDBCConnection(Connection conn, String tag)
  {
    if (conn == null)
      return;
    // The comparison is by identity, so only the very object handed out as the context's
    // connection counts as its own.
    if (conn == mJConn)
      releaseOwnConnection();
    else
      releaseExtraJDBCConnection(conn);
  }

  /** Sets the session's user, responsibility and security group on the given connection. */
  public void setDBEnv(Connection conn)
  {
    if (conn == null)
      return;
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall(SQL_APPS_INITIALIZE);
      cs.setInt(1, getUserId());
      cs.setInt(2, getRespId());
      cs.setInt(3, getRespApplId());
      // A negative security group is sent as 0 (-1 becomes 0), while the other ids are sent as
      // stored.
      cs.setInt(4, Math.max(getSecurityGroupID(), 0));
      cs.execute();
    }
    catch (SQLException e)
    {
      // Failures go on the error stack and are not thrown, so the caller goes on regardless; the
      // statement is closed either way.
      sqlFailed(e, "AppsContext.setDBEnv");
    }
    finally
    {
      close(cs);
    }
  }

  /** Names the module and action of the database session, for monitoring. */
  public void tagDBSession(String module, String action)
  {
    // This uses the context's own connection, and nothing is tagged when there is none.
    Connection conn = getJDBCConnection();
    if (conn == null)
      return;
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall(SQL_SET_MODULE);
      cs.setString(1, module);
      cs.setString(2, action);
      cs.execute();
    }
    catch (SQLException e)
    {
      sqlFailed(e, "AppsContext.tagDBSession");
    }
    finally
    {
      close(cs);
    }
  }

  /** The value of a package function of fnd_global (USER_ID, LOGIN_ID, EMPLOYEE_ID ...). */
  public String getFNDGlobal(String name)
  {
    // The name is pasted into the PL/SQL text rather than bound, so only a plain identifier gets
    // through. "USER_ID" runs begin :1 := to_char(fnd_global.USER_ID); end;, while "A;B" or "1X"
    // returns null without a call.
    if (name == null || !name.matches("[A-Za-z_][A-Za-z0-9_]*"))
      return null;
    Connection conn = getJDBCConnection();
    if (conn == null)
      return null;
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall("begin :1 := to_char(fnd_global." + name + "); end;");
      cs.registerOutParameter(1, Types.VARCHAR);
      cs.execute();
      // to_char turns numeric functions into text, so one VARCHAR out parameter serves all of
      // them.
      return cs.getString(1);
    }
    catch (SQLException e)
    {
      sqlFailed(e, "AppsContext.getFNDGlobal");
      return null;
    }
    finally
    {
      close(cs);
    }
  }

  // ---- applications and languages ------------------------------------------

  /** The id of the application with the given short name, or -1. */
  public int getAppId(String appShortName)
  {
    AppInfo ai = getAppInfo(appShortName);
    // -1 covers both an unknown short name and a failed query.
    return ai == null ? -1 : ai.getId();
  }

  public AppInfo getAppInfo(String appShortName)
  {
    return queryAppInfo(SQL_APP_BY_NAME, appShortName, 0);
  }

  public AppInfo getAppInfo(int appId)
  {
    // The null name tells queryAppInfo to bind the id instead.
    return queryAppInfo(SQL_APP_BY_ID, null, appId);
  }

  private AppInfo queryAppInfo(String sql, String name, int id)
  {
    Connection conn = getJDBCConnection();
    if (conn == null)
      return null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = conn.prepareStatement(sql);
      // The name is bound when given, else the id, into the single placeholder of either query.
      if (name != null)
        ps.setString(1, name);
      else
        ps.setInt(1, id);
      rs = ps.executeQuery();
      // Only the first row is read; no row gives null.
      if (!rs.next())
        return null;
      return new AppInfo(rs.getInt(1), rs.getString(2), rs.getString(3), rs.getString(4));
    }
    catch (SQLException e)
    {
      sqlFailed(e, "AppsContext.getAppInfo");
      return null;
    }
    finally
    {
      close(rs);
      close(ps);
    }
  }

  /** The language code of an NLS language name (e.g. AMERICAN gives US), or null. */
  public String getLangCode(String nlsLanguage)
  {
    // A null input returns without touching the database.
    if (nlsLanguage == null)
      return null;
    return queryString(SQL_LANG_CODE, nlsLanguage, "AppsContext.getLangCode");
  }

  /** The NLS language name of a language code (e.g. US gives AMERICAN), or null. */
  public String getNLSLanguage(String langCode)
  {
    if (langCode == null)
      return null;
    return queryString(SQL_NLS_LANGUAGE, langCode, "AppsContext.getNLSLanguage");
  }

  /** The first column of the first row of the query, with at most one bind value; null when none. */
  protected String queryString(String sql, String arg, String routine)
  {
    Connection conn = getJDBCConnection();
    if (conn == null)
      return null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = conn.prepareStatement(sql);
      // With a null arg nothing is bound, which suits queries without a placeholder, such as the
      // SID query.
      if (arg != null)
        ps.setString(1, arg);
      rs = ps.executeQuery();
      // Only the first row counts. Both no row and a SQL failure give null, and a failure is also
      // recorded by sqlFailed.
      return rs.next() ? rs.getString(1) : null;
    }
    catch (SQLException e)
    {
      sqlFailed(e, routine);
      return null;
    }
    finally
    {
      close(rs);
      close(ps);
    }
  }

  // ---- NLS ----------------------------------------------------------------

  public synchronized NLSLocale getNLSLocale()
  {
    // There is one NLSLocaleImpl per context, made on first use over the environment store.
    if (mNLS == null)
      mNLS = new NLSLocaleImpl(getEnvStore());
    return mNLS;
  }

  public void setNLSContext(String language, String dateFormat, String dateLanguage,
                            String numericChars, String sort, String territory)
  {
    // NLSLocaleImpl takes them interleaved: language, date format, date language,
    // numeric characters, sort, territory at 0, 2, 4 and 5, 1, 3.
    getNLSLocale().setNLSContext(language, dateFormat, dateLanguage, numericChars, sort, territory);
  }

  public String getNLSLang()                        { return getNLSLocale().getNLSLang(); }
  public String getNLSLanguage()                    { return getNLSLocale().getNLSLanguage(); }
  public String setNLSLanguage(String l)            { return getNLSLocale().setNLSLanguage(l); }
  public String setNLSLanguage(String l, String d, String s) { return getNLSLocale().setNLSLanguage(l, d, s); }
  public String getNLSDateLanguage()                { return getNLSLocale().getNLSDateLanguage(); }
  public String setNLSDateLanguage(String l)        { return getNLSLocale().setNLSDateLanguage(l); }
  public String getNLSSort()                        { return getNLSLocale().getNLSSort(); }
  public String setNLSSort(String s)                { return getNLSLocale().setNLSSort(s); }
  public String getNLSTerritory()                   { return getNLSLocale().getNLSTerritory(); }
  public String setNLSTerritory(String t)           { return getNLSLocale().setNLSTerritory(t); }
  public String setNLSTerritory(String t, String f, String n) { return getNLSLocale().setNLSTerritory(t, f, n); }
  public String getNLSDateFormat()                  { return getNLSLocale().getNLSDateFormat(); }
  public String setNLSDateFormat(String f)          { return getNLSLocale().setNLSDateFormat(f); }
  public String getNLSNumericCharacters()           { return getNLSLocale().getNLSNumericCharacters(); }
  public String setNLSNumericCharacters(String c)   { return getNLSLocale().setNLSNumericCharacters(c); }
  public String getNLSCharacterSet()                { return getNLSLocale().getNLSCharacterSet(); }
  public String setNLSCharacterSet(String c)        { return getNLSLocale().setNLSCharacterSet(c); }

  /**
   * Sets the NLS settings held by this context on the database session of the connection.
   * @return false when the database refused one of them
   */
  public boolean setNLSInDB(Connection conn)
  {
    if (conn == null)
      return false;
    // Each pair is a parameter name and its current value. Pairs whose value is null are skipped,
    // so only the settings actually held are sent.
    String[][] nls = {
      { Const.NLS_LANGUAGE, getNLSLanguage() },
      { Const.NLS_TERRITORY, getNLSTerritory() },
      { Const.NLS_DATE_FORMAT, getNLSDateFormat() },
      { Const.NLS_DATE_LANGUAGE, getNLSDateLanguage() },
      { Const.NLS_NUMERIC_CHARACTERS, getNLSNumericCharacters() },
      { Const.NLS_SORT, getNLSSort() } };
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall(SQL_SET_NLS);
      for (int i = 0; i < nls.length; i++)
      {
        if (nls[i][1] == null)
          continue;
        cs.setString(1, nls[i][0]);
        // The value goes as a quoted literal with inner quotes doubled: DD-MON-RR becomes
        // 'DD-MON-RR' and O'X becomes 'O''X'.
        cs.setString(2, "'" + nls[i][1].replace("'", "''") + "'");
        // One statement is reused for up to six calls; the first failure stops the loop and leaves
        // the earlier settings applied.
        cs.execute();
      }
      return true;
    }
    catch (SQLException e)
    {
      sqlFailed(e, "AppsContext.setNLSInDB");
      return false;
    }
    finally
    {
      close(cs);
    }
  }

  /**
   * Sets the NLS context (null values keep the current ones) and applies it to the connection.
   */
  public boolean setLanguageContext(String language, String dateFormat, String dateLanguage,
                                    String numericChars, String sort, String territory,
                                    Connection conn)
  {
    setNLSContext(language, dateFormat, dateLanguage, numericChars, sort, territory);
    // The context is changed before the database is, so a false result means the session may hold
    // only part of the new settings.
    return setNLSInDB(conn);
  }

  /** Takes the operating unit of the session from the ORG_ID profile. */
  public void setOrgID()
  {
    ProfileStore ps = getProfileStore();
    // Without a profile store or an ORG_ID profile, null is stored, which removes ORG_ID from the
    // settings.
    String org = ps == null ? null : ps.getProfile(Const.ORG_ID);
    getEnvStore().setEnv(Const.ORG_ID, org);
  }

  /** The name of the database instance, or null when the database cannot tell. */
  public String getSID()
  {
    // No value is bound because the SID query has no placeholder.
    return queryString(SQL_SID, null, "AppsContext.getSID");
  }

  /** When the current user signed on (from the login of this session), or null. */
  public Timestamp getLogonTime()
  {
    int login = getLoginId();
    // A negative login id means there is no login to look up, and no query is run.
    if (login < 0)
      return null;
    Connection conn = getJDBCConnection();
    if (conn == null)
      return null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = conn.prepareStatement(SQL_LOGON_TIME);
      ps.setInt(1, login);
      rs = ps.executeQuery();
      return rs.next() ? rs.getTimestamp(1) : null;
    }
    catch (SQLException e)
    {
      sqlFailed(e, "AppsContext.getLogonTime");
      return null;
    }
    finally
    {
      close(rs);
      close(ps);
    }
  }

  /**
   * Registers a listener to be told (through its releaseConnection method) when the pool takes
   * back the given connection while this context still uses it. Only connections lent by the
   * connection pool can be taken back; for others there is nothing to register.
   */
  public void addPoolListener(PoolHarvestListener listener, Connection conn)
  {
    // Only connections that the pool tracks can be taken back, so any other connection is ignored
    // rather than registered.
    if (listener != null && conn != null && DBConnObjPool.getConnections().containsKey(conn))
      DBConnObjPool.getInstance().addListener(listener, this, conn);
  }

  public void removePoolListener(PoolHarvestListener listener, Connection conn)
  {
    // Removal is not checked against the pool and is passed on for any non-null pair.
    if (listener != null && conn != null)
      DBConnObjPool.getInstance().removeListener(listener, conn);
  }

  /**
   * Sets how readily (0 not at all, up to 2) the pool may take the connection back from this
   * context; only connections lent by the connection pool have a release level.
   */
  public void setReleaseLevel(Connection conn, int level)
  {
    if (conn != null)
      DBConnObjPool.getInstance().setReleaseLevel(conn, level);
  }

  // ---- helpers ------------------------------------------------------------

  void sqlFailed(SQLException e, String routine)
  {
    ErrorStack es = getErrorStack();
    // This pushes message FND SQL_PLSQL_ERROR with the error code, the driver message and the
    // routine name as tokens, then the stack trace; the callers return null or false afterwards.
    es.addMessage("FND", "SQL_PLSQL_ERROR");
    es.addToken("ERRNO", String.valueOf(e.getErrorCode()));
    es.addToken("REASON", e.getMessage());
    es.addToken("ROUTINE", routine);
    es.addStackTrace(e);
  }

  static void close(java.sql.Statement s)
  {
    if (s != null)
      try { s.close(); } catch (SQLException e) { }
  }

  static void close(ResultSet rs)
  {
    if (rs != null)
      try { rs.close(); } catch (SQLException e) { }
  }

  public void free()
  {
    // Clearing mSessionMgr makes a later getSessionManager build a new one, while the other
    // helpers are kept.
    super.free();
    mSessionMgr = null;
  }

  public String toString()
  {
    // This reads settings only and makes no database call.
    return "[" + getClass().getName() + "@" + Integer.toHexString(hashCode())
      + " db=" + getDatabaseId() + " user=" + getUserId() + " resp=" + getRespId()
      + " appl=" + getRespApplId() + " session=" + getSessionId() + "]";
  }
}
