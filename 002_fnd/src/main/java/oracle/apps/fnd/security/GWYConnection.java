/*
 * Hands out Oracle JDBC connections wrapped in this class, all drawn from one class-wide data
 * source that createPool builds once from the DBC file properties. createPool picks the data
 * source class by reflection and falls back to a plain OracleDataSource. It installs a GWYPool
 * only when that data source is not already a pooled kind. The constructor calls newConnection,
 * which either reserves a slot in the GWYPool and reuses or creates a connection there, or takes
 * one from the shared PooledConnection or the data source directly. close follows the same choice:
 * it returns the physical connection to the GWYPool or closes it. Every field except lastClose is
 * static and shared by all instances.
 */
package oracle.apps.fnd.security;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.DBC;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.GWYPool;
import oracle.apps.fnd.common.pool.ReservationQueue;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleConnectionWrapper;
import oracle.jdbc.pool.OracleDataSource;

/**
 * Extends OracleConnectionWrapper with additional
 * pooling capability
 */

public class GWYConnection extends OracleConnectionWrapper {
  // ---------------------------------------------------------------------
  // ---                      RCS Id
  // ---------------------------------------------------------------------

  public static final String RCS_ID =
    "$Header: GWYConnection.java 120.5 2010/05/18 18:37:25 jdoe noship $";
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(
                                                 RCS_ID,
                                                 GWYConnection.class);


  // ---------------------------------------------------------------------
  // ---                     Member Variables
  // ---------------------------------------------------------------------

  private long lastClose = 0;
  // ---------------------------------------------------------------------
  // ---                       Constants
  // ---------------------------------------------------------------------

  static final String GWY_DATASOURCE_CLASS =
    "oracle.jdbc.pool.OracleConnectionPoolDataSource.XX";
  /**
   * Loaded by reflection and cast to GWYPool only when the data source is not already pooled.
   */
  static final String GWY_CACHE_CLASS = "oracle.apps.fnd.common.pool.GWYPool";
  /**
   * Parsed by Utils.stringToProperties into the cache properties handed to the data source;
   * defCache only adds keys this string leaves unset.
   */
  static final String GWY_CONNECTIONCACHEPROPERTIES =
    "InactivityTimeout=30,TimeToLiveTimeout=30,AbandonedConnectionTimeout=30,PropertyCheckInterval=10";

  // ---------------------------------------------------------------------
  // ---                       Data Members
  // ---------------------------------------------------------------------

  private static final String defConnectionProps[] = new String[0];
  /**
   * Flat key/value pairs, read two at a time by defaultProperties. For example, InactivityTimeout
   * is already 30 from GWY_CONNECTIONCACHEPROPERTIES, so its 60 here is skipped, while MinLimit 0
   * and MaxLimit 10 are added.
   */
  private static final String defCache[] =
    {
    "MinLimit", "0", "MaxLimit", "10", "InactivityTimeout", "60",
    "AbandonedConnectionTimeout", "300", "ConnectionWaitTimeout", "10",
    "PropertiCheckInterval", "300" };

  /**
   * Set by createPool and then reused by every newConnection call.
   */
  private static OracleDataSource dataSource = null;
  /**
   * Used only when pool is null; one PooledConnection hands out the logical connections for all
   * instances.
   */
  private static PooledConnection pooledConnection;
  /**
   * Null when the data source already pools connections; otherwise it is the reservation queue
   * that newConnection and close go through.
   */
  private static GWYPool pool;

  /**
   * Becomes non-null early in the first createPool call, so every later call returns the existing
   * dataSource.
   */
  private static Properties props;

  /**
   * total counts wrappers built by the public constructor and is decremented only on the non-pool
   * close path; max keeps the highest total seen.
   */
  private static int total = 0, max = 0;

  static {
    // Builds the data source when the class loads; any failure inside createPool arrives here as a
    // RuntimeException and fails class initialization.
    try {
      createPool();
    } catch (ReservationQueue.QueueException e) {
    }
  }

  // ---------------------------------------------------------------------
  // ---                       Constructor and Factory Methods
  // ---------------------------------------------------------------------

  private GWYConnection(
                        final OracleConnection connection) throws SQLException {
    super(connection);
  }


  /**
   * Each new instance wraps a connection from newConnection, so construction blocks or fails
   * exactly as that method does.
   */
  public GWYConnection() throws SQLException {
    this(newConnection());
    total++;
    // Keeps the high-water mark: with total 3 and max 2, max becomes 3; with total 1 and max 3, it
    // stays 3.
    max = total < max ? max : total;
  }


  // ---------------------------------------------------------------------
  // ---                     Pool Operations
  // ---------------------------------------------------------------------

  private static synchronized OracleDataSource createPool() throws ReservationQueue.QueueException {
    // Synchronized together with the props check so that concurrent callers build at most one data
    // source.
    try {
      if (props != null)
        return dataSource;

      props = Utils.load(DBC.getFileName()); // Load DBC file properties

      // Attempt to load XX class
      // if this fails we will try to use standard Connection cache
      try {
        // Any failure here, whether a missing class or an object that is not an OracleDataSource,
        // falls through to a plain OracleDataSource named GWY.
        dataSource =
            (OracleDataSource)instantiate(GWY_DATASOURCE_CLASS);
      } catch (Exception e) {
        // can't find xx version
        try {
          dataSource = new OracleDataSource();
          props.setProperty("GWY_DATASOURCENAME", "GWY");
        } catch (SQLException sqle) {
          dataSource = null;
        }
      }

      if (dataSource == null) {
        throw new RuntimeException("Cannot instantiage datasource ");

      }
      // Apply PoolManager parameters
      // check if the cache pool class is present
      if (dataSource instanceof PooledConnection ||
          dataSource instanceof ConnectionPoolDataSource) {
        // already pooled
        pool = null;
      } else {
        // Locate POOL implementation class
        pool = (GWYPool)instantiate(GWY_CACHE_CLASS);
        // Configures the new pool from the DBC properties under the GWY_CACHE name.
        Utils.apply("GWY_CACHE", pool, props);
      }

      String gwyCred = props.getProperty(Const.GWYUID);
      // The GWYUID value is split at its first slash into user and password. A missing value
      // throws NullPointerException, and a value with no slash makes substring throw; both end as
      // the RuntimeException thrown below.
      int slash = gwyCred.indexOf("/");
      String gwy_user = gwyCred.substring(0, slash);
      String gwy_pass = gwyCred.substring(slash + 1);
      // Entries already present in the DBC file win; the split credential and APPS_JDBC_URL fill
      // in only what is absent.
      if (props.getProperty("GWY_URL") == null)
        props.setProperty("GWY_URL", props.getProperty("APPS_JDBC_URL"));
      if (props.getProperty("GWY_USER") == null)
        props.setProperty("GWY_USER", gwy_user);
      if (props.getProperty("GWY_PASSWORD") == null)
        props.setProperty("GWY_PASSWORD", gwy_pass);

      // Apply connection Caching parameters
      Properties cacheProperties =
          Utils.stringToProperties(GWY_CONNECTIONCACHEPROPERTIES);
      if (cacheProperties == null)
        cacheProperties = new Properties();

      dataSource.setConnectionCachingEnabled(true);
      dataSource.setConnectionCacheProperties(cacheProperties);
      defaultProperties(defCache, cacheProperties);

      // Applied after the caching setup, so the GWY properties from the DBC file are set on the
      // data source last.
      Utils.apply("GWY", dataSource, props);

      // With no GWYPool, a single PooledConnection is opened here and shared by later
      // newConnection calls.
      if (pool == null)
        pooledConnection =
            ((ConnectionPoolDataSource)dataSource).getPooledConnection();

      return dataSource;
    } catch (Throwable e) {
      log("CreatePool problem:" + e.toString());
      log(e);
      throw new RuntimeException(e);
    }
  }

  /**
   * Creates a new connection by retrieving one from pool
   * or creating one if needed.
   *
   * @return the new connection
   * @exception SQLException a connection could not be established
   */
  private static OracleConnection newConnection() throws SQLException {

    Connection _connection = null;

    // Covers the case where the static initializer left dataSource null.
    if (dataSource == null) {
      try {
        dataSource = createPool();
      } catch (ReservationQueue.QueueException qe) {
        throw ConnectionManager.sqlException(qe);
      }
    }

    if (pool != null) {
      Object userData = null;
      boolean markedForClosing = false;

      log("GWY newConnection BEFORE\n\tpool:" + pool.toString());
      try {
        // get the key to an empty slot from the pool
        ReservationQueue.Token handle = pool.getOrAllocate(1000);
        if (pool.retriveObject(handle) != null) {
          // it is an existing connection
          _connection = (OracleConnection)pool.retriveObject(handle);
          log("GWY newConnection REUSE\n\tpool:" + pool.toString() +
              "\n\tConnection:" + _connection.toString());
        } else {
          // it is a resource we should create
          _connection = (OracleConnection)dataSource.getConnection();

          // Registering the new connection under the token is what lets later reservations of this
          // slot reuse it.
          pool.regiterUsingToken(handle, _connection);
          log("GWY newConnection CREATED pool:\n\t" + pool.toString() +
              "\n\tConnection:" + _connection.toString());
        }
      } catch (ReservationQueue.QueueLimitException qle) {
        // A full queue and any other queue failure both become SQLExceptions and flag the
        // connection for closing in the finally block; an interrupt becomes a RuntimeException.
        markedForClosing = true;
        log(qle);
        throw ConnectionManager.sqlException("Pool is full", qle);
      } catch (ReservationQueue.QueueException qe) {
        markedForClosing = true;
        log(qe);
        throw ConnectionManager.sqlException("Failed too add new connection to the pool",
                                             qe);
      } catch (InterruptedException qe) {
        log(qe);
        throw new RuntimeException(qe);
      } finally {
        log("   finally\n\tpool:" + pool.toString() + "\n\tConnection:" +
            (_connection != null ? _connection.toString() : "null"));
        // A connection opened before a queue failure is closed here so it does not stay open
        // outside the pool.
        if (markedForClosing && _connection != null) {
          try {
            _connection.close();
          } catch (Exception ignore) {
          }
          userData = null;
          _connection = null;
        }
      }
    } else {
      try {
        if (dataSource instanceof ConnectionPoolDataSource) {
          // Opened lazily in case createPool did not open it.
          if (pooledConnection == null) {
            pooledConnection =
                ((ConnectionPoolDataSource)dataSource).getPooledConnection();
          }
          _connection = pooledConnection.getConnection();
        } else

          _connection = dataSource.getConnection();
      } catch (Exception e) {
        log(e);
        // SQLExceptions pass through unchanged; anything else is wrapped.
        if (e instanceof SQLException)
          throw (SQLException)e;
        else
          throw ConnectionManager.sqlException(e);
      }
    }

    // A closed connection triggers a fresh recursive attempt, with no limit on the number of
    // retries.
    if (_connection.isClosed()) {
      // we got a bad connection -> repeat
      return newConnection();
    } else {
      return (oracle.jdbc.OracleConnection)_connection;
    }
  }


  // ---------------------------------------------------------------------
  // ---                     Connection Operations
  // ---------------------------------------------------------------------

  /**
   * Closes this connection and returns it to the pool.
   */

  public void close() throws SQLException {
    if (pool != null) {
      // unwrap yields the physical connection, which is what the pool stores and later hands back
      // through retriveObject.
      Connection connection = (Connection)this.unwrap();
      log("GWY  Returnin to Prev pool :" + connection.toString() + " " +
          pool.toString());
      boolean markedForClosing = false;
      try {
        // lastClose is set after the first successful return, so a second close on the same
        // wrapper throws this SQLException before touching the pool.
        if (lastClose != 0) {
          SQLException sqle =
            new SQLException("Connection already closed");
          throw sqle;
        }
        pool.returnObject(connection);
        lastClose = System.currentTimeMillis();
      } catch (ReservationQueue.QueueException qe) {
        // If the queue refuses the connection, it is closed physically instead.
        markedForClosing = true;
      } finally {
        if (markedForClosing)
          connection.close();
      }
      log("GWY  Returnin to pool AFTER :" + pool.toString());
    } else {
      // Without a GWYPool, the underlying connection is closed and total drops by one.
      this.unwrap().close();
      total--;
    }
  }

  /**
   * Closes the given connection, ignoring any error.
   */

  public static void invalid(
                                final Connection connection) {
    // Any error from close is swallowed, including the NullPointerException raised for a null
    // connection.
    try {
      connection.close();
    } catch (Exception e) {
    }
  }


  /**
   * Walks key in pairs and sets each pair only when into has no value for it; the length - 1 bound
   * skips an unpaired trailing key, so {"A","1","B"} sets only A.
   */
  private static void defaultProperties(final String key[],
                                          final Properties into) {
    // ensure default cache properties are set
    for (int cacheProperty = 0; cacheProperty < key.length - 1; cacheProperty +=
         2)
      if (into.getProperty(key[cacheProperty]) == null)
        into.setProperty(key[cacheProperty], key[cacheProperty + 1]);
  }

  // ---------------------------------------------------------------------
  // ---                       Class Methods
  // ---------------------------------------------------------------------

  private static <T> T instantiate(
                                  final String klass) throws Exception {
    try {
      // Loads and initializes the class through this class's own loader and calls its no-argument
      // constructor; because the cast is unchecked, a wrong type only fails at the caller's cast.
      return (T)Class.forName(klass, true,
                              GWYConnection.class.getClassLoader()).newInstance();
    } catch (Exception e) {
      throw e;
    }
  }

  /**
   * Renders the full stack trace into one string so it goes through the same log path.
   */
  private static void log(final Throwable t) {
    StringWriter sw = new StringWriter();
    t.printStackTrace(new PrintWriter(sw));
    log(sw.toString());
  }

  private static void log(final String line) {
    System.err.println(line);
  }

} // end GWYConnection
