/*
 * Holds everything application code needs from its surroundings, with each piece built on first
 * use by an overridable make* factory and then kept. The context's connection comes from
 * makeConnection, which reads the URL and driver from the environment store, and stays in mJConn
 * until it is released. Extra connections are made the same way but belong to the caller. Every
 * connection opened passes through connectionOpened, and a failure to connect is written to the
 * error stack before an AppsException is thrown.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.UserPwd;

/**
 * The base of all contexts: it holds the environment settings, the error stack, the log, the
 * resource, profile and preference stores, and a JDBC connection it opens on demand (through
 * java.sql.DriverManager, to the URL of its settings, as the user it was given).
 * Subclasses choose the pieces by overriding the make* methods.
 */
public class Context implements DatabaseClass
{
  public static final String RCS_ID = "$Header: Context.java 120.0 2005/05/07 09:28:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /** Driver loaded when the settings name none. */
  static final String DEFAULT_DRIVER = "oracle.jdbc.OracleDriver";

  protected GenericEnvironmentStore mEnvStore;
  protected ErrorStack mErrorStack;
  protected Log mLog;
  /**
   * True once makeLog has been called or a log has been set, so a factory that returns null is not
   * called again on every getLog.
   */
  protected boolean mLogMade;
  protected ResourceStore mResourceStore;
  protected ProfileStore mProfileStore;
  protected PreferenceStore mPreferenceStore;
  protected UserPwd mUserPwd;
  /** URL to connect to when the settings hold none. */
  protected String mConnectString;

  /** The connection of this context, and whether this context opened it (and so closes it). */
  protected Connection mJConn;
  protected boolean mOwnConn;

  public Context()
  {
  }

  /** Sets the user to connect as and the JDBC URL to connect to. */
  public Context initialize(UserPwd up, String connectString)
  {
    setUserPwd(up);
    mConnectString = connectString;
    return this;
  }

  /** The type of connection pool in use: the CONNECTION_POOL_TYPE property, else the legacy one. */
  public static String poolType()
  {
    String t = null;
    // A SecurityException from a restricted System.getProperty is swallowed and treated as no
    // property, which selects FND_POOL_LEGACY.
    try
    {
      t = System.getProperty(Const.FND_CONNECTION_POOL_TYPE);
    }
    catch (SecurityException e)
    {
    }
    return t == null ? Const.FND_POOL_LEGACY : t;
  }

  // ---- pieces -------------------------------------------------------------

  protected GenericEnvironmentStore makeEnvironmentStore(Object[] args)
  {
    return new GenericEnvironmentStore();
  }

  protected ErrorStack makeErrorStack(Object[] args)
  {
    return new ErrorStack(this);
  }

  protected Log makeLog(Object[] args)
  {
    return null;
  }

  protected ResourceStore makeResourceStore(Object[] args)
  {
    return null;
  }

  protected ProfileStore makeProfileStore(Object[] args)
  {
    return null;
  }

  protected PreferenceStore makePreferenceStore(Object[] args)
  {
    return null;
  }

  public GenericEnvironmentStore getEnvStore()
  {
    // Each getter builds its piece while the field is null. Because the base makers for resource,
    // profile and preference stores return null, those getters call the maker again on each use
    // until a subclass returns a store.
    if (mEnvStore == null)
      mEnvStore = makeEnvironmentStore(null);
    return mEnvStore;
  }

  public GenericEnvironmentStore getEnvironmentStore()
  {
    return getEnvStore();
  }

  public ErrorStack getErrorStack()
  {
    if (mErrorStack == null)
      mErrorStack = makeErrorStack(null);
    return mErrorStack;
  }

  public Log getLog()
  {
    // setLog(null) also counts as made, so getLog stays null after it.
    if (mLog == null && !mLogMade)
    {
      mLogMade = true;
      mLog = makeLog(null);
    }
    return mLog;
  }

  public void setLog(Log log)
  {
    mLog = log;
    mLogMade = true;
  }

  public ResourceStore getResourceStore()
  {
    if (mResourceStore == null)
      mResourceStore = makeResourceStore(null);
    return mResourceStore;
  }

  public void setResourceStore(ResourceStore store)
  {
    mResourceStore = store;
  }

  public ProfileStore getProfileStore()
  {
    if (mProfileStore == null)
      mProfileStore = makeProfileStore(null);
    return mProfileStore;
  }

  public PreferenceStore getPreferenceStore()
  {
    if (mPreferenceStore == null)
      mPreferenceStore = makePreferenceStore(null);
    return mPreferenceStore;
  }

  public UserPwd getUserPwd()
  {
    return mUserPwd;
  }

  public UserPwd setUserPwd(UserPwd userPwd)
  {
    mUserPwd = userPwd;
    return mUserPwd;
  }

  /** Settings value, or null. */
  protected String env(String key)
  {
    return getEnvStore().getEnv(key);
  }

  public String getDatabaseId()
  {
    return env(Const.DB_ID);
  }

  public String getSessionId()
  {
    return env(Const.SESSION_ID);
  }

  // ---- connections --------------------------------------------------------

  /** The JDBC URL connections go to: APPS_JDBC_URL of the settings, else the connect string. */
  public String getJdbcUrl()
  {
    String url = env(Const.APPS_JDBC_URL);
    // An empty APPS_JDBC_URL counts as missing; with neither value set the result is null, and
    // makeConnection refuses to connect.
    if (url == null || url.length() == 0)
      url = mConnectString;
    return url;
  }

  /** The user (and password) connections are made as. */
  protected UserPwd getConnectUser()
  {
    return mUserPwd;
  }

  /**
   * Opens a new connection to getJdbcUrl() as getConnectUser(), loading the driver class the
   * settings name (FND_JDBC_DRIVER) first.
   */
  protected Connection makeConnection() throws SQLException
  {
    String url = getJdbcUrl();
    if (url == null)
      throw new SQLException("No JDBC URL in the context settings");
    String driver = env("FND_JDBC_DRIVER");
    if (driver == null || driver.length() == 0)
      driver = DEFAULT_DRIVER;
    try
    {
      // Loading the class lets the driver register with DriverManager. A failure to load is
      // ignored because a driver already registered for the URL may still be found.
      Class.forName(driver);
    }
    catch (ClassNotFoundException e)
    {
      // DriverManager may still find a driver for the URL
    }
    catch (LinkageError e)
    {
    }
    UserPwd up = getConnectUser();
    // Without a username only the URL is used, so any credentials must be part of the URL.
    if (up == null || up.getUsername() == null)
      return DriverManager.getConnection(url);
    return DriverManager.getConnection(url, up.getUsername(), up.getPassword());
  }

  /** Records a failed connect on the error stack. */
  protected void connectFailed(SQLException e, String routine)
  {
    ErrorStack es = getErrorStack();
    // Records message FND SQL_PLSQL_ERROR with tokens for the error code, the message and the
    // routine name, followed by the stack trace.
    es.addMessage("FND", "SQL_PLSQL_ERROR");
    es.addToken("ERRNO", String.valueOf(e.getErrorCode()));
    es.addToken("REASON", e.getMessage());
    es.addToken("ROUTINE", routine);
    es.addStackTrace(e);
  }

  static boolean isClosed(Connection c)
  {
    try
    {
      return c.isClosed();
    }
    catch (SQLException e)
    {
      // A connection that cannot report its state is treated as closed, so hasConnectionAlready
      // turns false and the next ownConnection opens a fresh one.
      return true;
    }
  }

  public boolean hasConnectionAlready()
  {
    return mJConn != null && !isClosed(mJConn);
  }

  /**
   * The connection of this context, opened on first use. When it cannot be opened, the
   * SQLException is put on the error stack and thrown on in an AppsException.
   */
  public Connection getJDBCConnection()
  {
    return ownConnection();
  }

  /**
   * The connection of this context, opened when needed. The overloads of the subclasses use
   * this, not getJDBCConnection(), which subclasses may override in terms of them.
   */
  final synchronized Connection ownConnection()
  {
    // Synchronized so that two threads cannot both find no connection and each open one.
    if (hasConnectionAlready())
      return mJConn;
    try
    {
      mJConn = makeConnection();
      // Set only for connections this method opened, which tells releaseOwnConnection to close
      // them.
      mOwnConn = true;
      connectionOpened(mJConn);
      return mJConn;
    }
    catch (SQLException e)
    {
      // Cleared so that a failed reopen does not leave the old closed connection in the field.
      mJConn = null;
      connectFailed(e, getClass().getName() + ".getJDBCConnection");
      throw new AppsException(e);
    }
  }

  /** Called when this context has opened its connection; subclasses set up the session there. */
  protected void connectionOpened(Connection conn)
  {
  }

  /** Closes the connection of this context, if it opened it. */
  public void releaseJDBCConnection()
  {
    releaseOwnConnection();
  }

  final synchronized void releaseOwnConnection()
  {
    // A connection this context did not open is only forgotten, not closed; both fields are reset
    // either way.
    if (mJConn != null && mOwnConn)
    {
      try
      {
        mJConn.close();
      }
      catch (SQLException e)
      {
      }
    }
    mJConn = null;
    mOwnConn = false;
  }

  /**
   * A connection besides the context's own, for work that must not share it; the caller hands it
   * back with releaseExtraJDBCConnection. When it cannot be opened, the SQLException is put on the
   * error stack and thrown on in an AppsException.
   */
  public Connection getExtraJDBCConnection()
  {
    try
    {
      Connection c = makeConnection();
      // The hook runs for extra connections too, so they get the same session setup as the
      // context's own.
      connectionOpened(c);
      return c;
    }
    catch (SQLException e)
    {
      connectFailed(e, getClass().getName() + ".getExtraJDBCConnection");
      throw new AppsException(e);
    }
  }

  public void releaseExtraJDBCConnection(Connection conn)
  {
    // If the context's own connection is passed in, it is left open. Errors while closing any
    // other connection are swallowed.
    if (conn == null || conn == mJConn)
      return;
    try
    {
      conn.close();
    }
    catch (SQLException e)
    {
    }
  }

  /** Lets go of the connection and the pieces of this context. */
  public void free()
  {
    // Only the connection and the error stack messages are released. The stores and settings stay,
    // so the context remains usable and reconnects on demand.
    releaseOwnConnection();
    if (mErrorStack != null)
      mErrorStack.clear();
  }
}
