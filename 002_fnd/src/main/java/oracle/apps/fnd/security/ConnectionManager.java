/*
 * Opens JDBC connections to the database whose URL the context supplies, passing the user, the
 * password and any network encryption and checksum settings as driver properties, and reports
 * failures on the context's error stack instead of throwing. When bit 2 of the leak mode is on,
 * each new connection is counted, wrapped in a TrackHandler proxy and entered into sTracked with
 * the caller's stack. Closing the proxy removes that entry again, and so does StopTrack for a
 * pooled container. TrackHandler also keeps a second map from each connection to the thread that
 * borrowed it, filled by setThread. All tracking state is static, so every manager in the process
 * shares it.
 */
package oracle.apps.fnd.security;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.Poolable;

/**
 * Opens JDBC connections (through java.sql.DriverManager) to the database named by the settings
 * of a context, as a user and password given by the caller, and keeps the record of connections
 * handed out while leak tracking is on (bit 2 of FND_POOL_LEAK_MODE, see Pool.LeakSettings):
 * each with the stack that opened it and the thread that borrowed it, until it is closed.
 * Failures go on the error stack of the context.
 */
public class ConnectionManager
{
  /** Counts of the connections made and closed while leak tracking is on. */
  public static final LeakHandler leakHandler = new LeakHandler();

  /** Connections handed out while leak tracking is on, each with the stack that opened it. */
  private static final Map sTracked = Collections.synchronizedMap(new IdentityHashMap());

  /** The context whose settings, error stack and log this manager uses. */
  protected final Context mCtx;

  /**
   * Passes null on, which the other constructor replaces with a new Context, so mCtx is never
   * null.
   */
  public ConnectionManager()
  {
    this(null);
  }

  public ConnectionManager(Context cxt)
  {
    mCtx = cxt != null ? cxt : new Context();
  }

  // ---- settings -------------------------------------------------------------

  public EnvironmentStore getEnvironmentStore()
  {
    return mCtx.getEnvStore();
  }

  public String getDatabaseId()
  {
    return mCtx.getDatabaseId();
  }

  /** The JDBC URL of the database connections go to. */
  public String getConnectString()
  {
    return mCtx.getJdbcUrl();
  }

  public ErrorStack getErrorStack()
  {
    return mCtx.getErrorStack();
  }

  /** The log of the context when it is an AppsLog, else null. */
  public AppsLog getLog()
  {
    Log l = mCtx.getLog();
    // Only an AppsLog can be written to, so any other kind of Log turns off both log() and
    // isLoggingEnabled().
    return l instanceof AppsLog ? (AppsLog) l : null;
  }

  public boolean isLoggingEnabled(int level)
  {
    AppsLog l = getLog();
    return l != null && l.isEnabled(level);
  }

  /**
   * Entries are tagged with the runtime class name, so a subclass's messages carry its own name;
   * nothing is written when getLog() is null.
   */
  public void log(String method, String message, int level)
  {
    AppsLog l = getLog();
    if (l != null)
      l.write(getClass().getName() + "." + method, message, level);
  }

  public void log(String method, Throwable e)
  {
    AppsLog l = getLog();
    if (l != null)
      l.write(getClass().getName() + "." + method, e, Log.EXCEPTION);
  }

  // ---- connecting -------------------------------------------------------------

  /**
   * Network encryption and checksum settings for the driver, taken from the settings
   * ENCRYPTION_CLIENT, ENCRYPTION_TYPES_CLIENT, CRYPTO_CHECKSUM_CLIENT and
   * CRYPTO_CHECKSUM_TYPES_CLIENT; empty when none is set.
   */
  public Properties createSecureConnectionProperties()
  {
    Properties p = new Properties();
    EnvironmentStore env = getEnvironmentStore();
    // Each row pairs a settings name with the driver property it feeds, so adding a row is enough
    // to pass one more setting through.
    String[][] names = {
      { Const.ENCRYPTION_CLIENT, "oracle.net.encryption_client" },
      { Const.ENCRYPTION_TYPES_CLIENT, "oracle.net.encryption_types_client" },
      { Const.CRYPTO_CHECKSUM_CLIENT, "oracle.net.crypto_checksum_client" },
      { Const.CRYPTO_CHECKSUM_TYPES_CLIENT, "oracle.net.crypto_checksum_types_client" } };
    for (int i = 0; i < names.length; i++)
    {
      String v = env.getEnv(names[i][0]);
      // Empty values are skipped like unset ones, so a blank setting never overrides the driver's
      // default.
      if (v != null && v.length() > 0)
        p.setProperty(names[i][1], v);
    }
    return p;
  }

  /**
   * Opens a connection as the user of a "user/password" text. Null (with the failure on the
   * error stack) when it cannot be opened.
   */
  public Connection dbConnect(String strUserPwd)
  {
    if (strUserPwd == null)
      return null;
    // A null text returns before this point, so it leaves nothing on the error stack.
    UserPwd up = new UserPwd(strUserPwd);
    return dbConnect(up.getUsername(), up.getPassword());
  }

  /**
   * Opens a connection to getConnectString() as the given user, loading the driver the settings
   * name (FND_JDBC_DRIVER, else the thin driver) first. Null (with the failure on the error
   * stack) when it cannot be opened.
   */
  public Connection dbConnect(String user, String pwd)
  {
    String url = getConnectString();
    try
    {
      // A missing URL is raised as an SQLException so that it reaches the same error-stack
      // reporting as a failed connect.
      if (url == null)
        throw new SQLException("No JDBC URL in the settings");
      String driver = getEnvironmentStore().getEnv("FND_JDBC_DRIVER");
      try
      {
        // Loading the class lets a driver that registers itself on loading make itself known to
        // DriverManager; an empty FND_JDBC_DRIVER counts as unset and selects the default driver
        // class.
        Class.forName(driver == null || driver.length() == 0 ? "oracle.jdbc.OracleDriver" : driver);
      }
      catch (ClassNotFoundException e)
      {
        // DriverManager may still know a driver for the URL
      }
      // The encryption properties come first, and user and password go into the same object, so
      // one Properties carries everything to the driver; a null user or password is simply left
      // out.
      Properties props = createSecureConnectionProperties();
      if (user != null)
        props.setProperty("user", user);
      if (pwd != null)
        props.setProperty("password", pwd);
      Connection conn = DriverManager.getConnection(url, props);
      // Only connections made while bit 2 of the leak mode is on are counted, wrapped and
      // recorded.
      if (trackLeaksEnabled())
      {
        leakHandler.inc("Created Connections");
        conn = TrackHandler.wrapConnection(conn);
        // The proxy, not the raw connection, is recorded, because TrackHandler.invoke removes the
        // entry keyed by the proxy when it is closed.
        trackLeak(conn);
      }
      return conn;
    }
    catch (SQLException e)
    {
      if (isLoggingEnabled(Log.EXCEPTION))
        log("dbConnect(String,String)", e);
      ErrorStack es = getErrorStack();
      // The message takes the tokens ERRNO (the vendor error code), REASON and ROUTINE; callers
      // see only the null return and must read the error stack for the cause.
      es.addMessage("FND", "SQL_PLSQL_ERROR");
      es.addToken("ERRNO", String.valueOf(e.getErrorCode()));
      es.addToken("REASON", e.getMessage());
      es.addToken("ROUTINE", getClass().getName() + ".dbConnect");
      es.addStackTrace(e);
      return null;
    }
  }

  /** Closes a connection, ignoring a failure. */
  public void closeConnection(Connection conn)
  {
    if (conn == null)
      return;
    try
    {
      conn.close();
    }
    catch (SQLException e)
    {
      // A failed close is only logged and is not reported on the error stack.
      if (isLoggingEnabled(Log.EXCEPTION))
        log("closeConnection(Connection)", e);
    }
  }

  // ---- checks -------------------------------------------------------------

  /** Whether pingDatabase can be used: the JDBC 4 validity check is always there. */
  public static boolean canPingDatabase()
  {
    return true;
  }

  /** Whether the database still answers on the connection (within 10 seconds). */
  public static boolean pingDatabase(Connection conn)
  {
    if (conn == null)
      return false;
    try
    {
      // isValid waits up to 10 seconds; a driver that lacks the method throws AbstractMethodError,
      // and that is taken as a dead connection.
      return conn.isValid(10);
    }
    catch (SQLException e)
    {
      return false;
    }
    catch (AbstractMethodError e)
    {
      return false;
    }
  }

  /** A failure of the pool turned into an SQLException, with the failure as its cause. */
  public static SQLException sqlException(Exception e)
  {
    // An exception with no message gives an SQLException with a null message.
    return sqlException(e.getMessage(), e);
  }

  public static SQLException sqlException(String message, Throwable cause)
  {
    SQLException s = new SQLException(message);
    // initCause is needed because the one-argument SQLException constructor sets no cause.
    s.initCause(cause);
    return s;
  }

  // ---- leak tracking ----------------------------------------------------------

  public static boolean trackLeaksEnabled()
  {
    // Reads bit 2 of the pool's leak mode on every call.
    return Pool.LeakSettings.getMode(2);
  }

  /** Records the connection as handed out, with the stack of the caller. */
  public static void trackLeak(Connection con)
  {
    if (con != null)
      sTracked.put(con, CallStack.getInstance(con));
  }

  /** Drops the record of the connection of a pooled object that came back. */
  public static void StopTrack(Poolable po)
  {
    // Only a ConnectionContainer carries a connection; any other Poolable, or null, leaves the map
    // unchanged.
    if (po instanceof ConnectionContainer)
      sTracked.remove(((ConnectionContainer) po).getConnection());
  }

  /** Named counters of connection events. */
  public static class LeakHandler
  {
    private final Hashtable mCounts = new Hashtable();

    /**
     * Synchronized so that concurrent connects cannot lose a count; a name seen for the first time
     * starts at 1, so the third call for "Created Connections" returns 3.
     */
    public synchronized int inc(String name)
    {
      Integer n = (Integer) mCounts.get(name);
      int v = n == null ? 1 : n.intValue() + 1;
      mCounts.put(name, new Integer(v));
      return v;
    }

    public synchronized String toString()
    {
      return mCounts.toString();
    }
  }

  /**
   * Wraps tracked connections so that closing one drops its record, and keeps the thread that
   * borrowed each.
   */
  public static class TrackHandler implements InvocationHandler
  {
    /**
     * Read once, when TrackHandler is first initialized, so later changes to the leak mode do not
     * change this flag.
     */
    public static final boolean isEnabled = trackLeaksEnabled();

    /**
     * Keyed by identity like sTracked; an entry goes away when its proxy is closed or when
     * setThread gets null.
     */
    private static final Map sThreads = Collections.synchronizedMap(new IdentityHashMap());

    private final Connection mConn;

    public TrackHandler(Connection conn)
    {
      mConn = conn;
    }

    /** Records the thread that borrowed the connection (null forgets it). */
    public static void setThread(Connection conn, Thread thread)
    {
      if (conn == null)
        return;
      if (thread == null)
        sThreads.remove(conn);
      else
        sThreads.put(conn, thread);
    }

    /**
     * A connection that passes every call on to con (with all of its interfaces), and drops the
     * tracking record when it is closed.
     */
    public static Connection wrapConnection(Connection con)
    {
      // Any dynamic proxy is returned unchanged, not only a TrackHandler one, so a connection that
      // is already wrapped is not wrapped twice.
      if (con == null || Proxy.isProxyClass(con.getClass()))
        return con;
      Set interfaces = new LinkedHashSet();
      // Walking every superclass also gathers the interfaces declared on parent classes, so the
      // proxy implements them as well.
      for (Class c = con.getClass(); c != null; c = c.getSuperclass())
        collectInterfaces(c, interfaces);
      // The cast on the result relies on Connection being present; the set ignores it when it was
      // already collected.
      interfaces.add(Connection.class);
      ClassLoader loader = con.getClass().getClassLoader();
      // A null loader falls back to the loader of ConnectionManager.
      if (loader == null)
        loader = ConnectionManager.class.getClassLoader();
      return (Connection) Proxy.newProxyInstance(loader,
        (Class[]) interfaces.toArray(new Class[interfaces.size()]), new TrackHandler(con));
    }

    private static void collectInterfaces(Class c, Set into)
    {
      Class[] ifs = c.getInterfaces();
      // Only public interfaces are taken, because a proxy over a non-public interface is bound to
      // that interface's package; add returning false stops the recursion at interfaces already
      // seen.
      for (int i = 0; i < ifs.length; i++)
        if (java.lang.reflect.Modifier.isPublic(ifs[i].getModifiers()) && into.add(ifs[i]))
          collectInterfaces(ifs[i], into);
    }

    public Object invoke(Object proxy, Method method, Object[] args)
      throws Throwable
    {
      String name = method.getName();
      // close() forgets the proxy in both maps before the call is passed on, so the record is gone
      // even when the real close throws.
      if ("close".equals(name) && (args == null || args.length == 0))
      {
        sTracked.remove(proxy);
        sThreads.remove(proxy);
      }
      else if ("equals".equals(name) && args != null && args.length == 1)
        return Boolean.valueOf(proxy == args[0]);
      else if ("hashCode".equals(name) && (args == null || args.length == 0))
        return new Integer(System.identityHashCode(proxy));
      // equals and hashCode were answered above by the identity of the proxy, matching how the
      // IdentityHashMaps key it; every other call, close included, reaches the real connection
      // here.
      try
      {
        return method.invoke(mConn, args);
      }
      catch (InvocationTargetException e)
      {
        // The target's own exception is rethrown, so callers see the SQLException rather than the
        // reflection wrapper.
        throw e.getTargetException();
      }
    }
  }
}
