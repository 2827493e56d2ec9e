/*
 * Lazily builds one shared helper per class loader that sets up the request trace log and, when
 * database access is asked for and JTF mode is off, opens an AOLJ-backed connection pool and
 * starts a daemon health-check thread. Callers get the instance through getInstance, then borrow
 * DBConnection objects through the getDBConnection overloads. resetConnection sends connection
 * failures either to the health-check thread or straight to the pool. The inner checker runs a
 * trivial query and resets the pool when that query fails. Only the arguments of the first
 * getInstance call take effect.
 */
package oracle.apps.ieu.servlet;

import java.io.File;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.dbAccess.AOLJAccess;
import oracle.apps.ieu.util.dbAccess.DBAccess;
import oracle.apps.ieu.util.dbAccess.DBConnection;
import oracle.apps.ieu.util.dbAccess.Timeout;
import oracle.apps.ieu.util.server.ServerUtilHolder;

public class ServletUtilWrapper implements DBConnectionSelector {

  public static final String RCS_ID
    = "$Header: ServletUtilWrapper.java 120.2 2006/01/25 20:20:14 jdoe ship $";

  public static final boolean                        RCS_ID_RECORDED;


  static {
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                     "oracle.apps.ieu.servlet");
  }

  /**
   * Uses the configured default pool size and skips database setup; if an instance already exists
   * it is returned as is.
   */
  public static ServletUtilWrapper getInstance() {
    return getInstance(ServletUtilConfig.NUM_DB_CONNECTIONS, false);
  }
  
  public static ServletUtilWrapper getInstance(boolean a_initDb) {
    return getInstance(ServletUtilConfig.NUM_DB_CONNECTIONS, a_initDb);
  }
 
  /**
   * Creation runs under s_instanceSync so that concurrent first calls build a single instance.
   * Later calls ignore both arguments: getInstance(5, true) after getInstance(false) returns the
   * earlier instance, which has no pool.
   */
  public static ServletUtilWrapper getInstance(int a_numDBConnections,
                                               boolean a_initDb) {

    synchronized (s_instanceSync) {
      if ( s_instance == null )
        s_instance = new ServletUtilWrapper(a_numDBConnections,a_initDb);
    }

    return s_instance;
  }

  public java.sql.Connection getConnection() throws Exception {
    // method not supported. For Compatability Only
    return null;
  }


  public void releaseConnection(java.sql.Connection a_connection)
    throws Exception {
    // method not supported. For Compatability Only
    return;
  }

  /**
   * Returns null rather than throwing when no pool was requested or JTF mode is set, so callers
   * must handle a null connection.
   */
  public DBConnection getDBConnection() {
    if (!m_initDB || ServletUtilConfig.USE_JTF) {
      return null;
    }
    if (m_dbAccess == null)
      throw new IllegalStateException("ServletUtilWrapper."
                                      + "Accessing DBAccess w/o initilization");
    return m_dbAccess.getDBConnection();
  }
  
  /**
   * Same guards as the no-argument overload; the timeout is passed through to the pool unchanged.
   */
  public DBConnection getDBConnection(int a_timeout) {
    if (!m_initDB || ServletUtilConfig.USE_JTF) {
      return null;
    }
    if (m_dbAccess == null)
      throw new IllegalStateException("ServletUtilWrapper."
                                      + "Accessing DBAccess w/o initilization");
    return m_dbAccess.getDBConnection(a_timeout);
  }
  
  /**
   * Same guards as the other overloads; hands the caller's connection to the pool's two-argument
   * lookup.
   */
  public DBConnection getDBConnection(DBConnection dbConnection) {
    if (!m_initDB || ServletUtilConfig.USE_JTF) {
      return null;
    }
    if (m_dbAccess == null)
      throw new IllegalStateException("ServletUtilWrapper."
                                      + "Accessing DBAccess w/o initilization");
    return m_dbAccess.getDBConnection(10, dbConnection);
  }

  public void resetConnection() {
    if (!m_initDB || ServletUtilConfig.USE_JTF) {
      return;
    }
    // When the checker thread exists, the reset is left to it by waking it, so its probe decides
    // whether a reset is needed; otherwise the pool is reset at once on the caller's thread.
    if ( m_dbStatusChecker != null ) {
      //
      // signal the status checker thread that
      // a connection had a problem
      //
      m_dbStatusChecker.notifyThread();
    }
    else 
      m_dbAccess.resetConnection();
  }

  public static Trace getTrace() {
    return s_trace;
  }

  /**
   * Flushes the checker and the pool only under the same condition that created them, then flushes
   * the trace so buffered lines are written out.
   */
  public void finalize() {
    s_trace.write(Trace.LEVEL_TRACE, "ServletUtilWrapper<finalize> entering");

    if (m_initDB && !ServletUtilConfig.USE_JTF) {
      m_dbStatusChecker.immediateFlush();
      m_dbAccess.flush();
    }
    s_trace.write(Trace.LEVEL_TRACE, "ServletUtilWrapper<finalize> leaving");
    s_trace.flush();
    
  }
  
 
  /**
   * Pushes an overwrite property to ServerUtilHolder first. A pool size is accepted only from 1 to
   * 20; otherwise the static default of 1, or a value set earlier, remains. Trace output then goes
   * to a file at the configured level.
   */
  protected ServletUtilWrapper( int a_numDBConnections, boolean a_initDb) {
    super();
    Properties props = new Properties();
    props.put("overwrite", "");
    //
    ServerUtilHolder.setProperties(props);
    //
    if ( a_numDBConnections > 0 && a_numDBConnections <= 20 )
         s_numConnections = a_numDBConnections;
    //
    s_trace = UtilityFunctions.getTrace();
    //
    // configure the servlet's trace object.
    //
    s_trace.setOutFlag(Trace.FILE_OUT, null);
    s_trace.setLvl(ServletUtilConfig.TRACE_LEVEL, null);

    m_initDB = a_initDb;
    if ( m_initDB && !ServletUtilConfig.USE_JTF ) {

      m_dbAccess = new AOLJAccess(new File(m_dbcFile), s_numConnections);
      
      try {
        // A failed initialization is only logged: m_isInitialized stays false, but the checker
        // thread is still created and started.
        m_dbAccess.initialize();
        m_isInitialized = true;
      }
      catch ( Exception e ) {
        s_trace.printStackTrace(e);
      }

      s_trace.write(Trace.LEVEL_TRACE, "ServletUtilWrapper<init> Creating Database status checker");
      m_dbStatusChecker = new DBStatusChecker();
      Thread th = new Thread(m_dbStatusChecker);
      // Daemon status lets the JVM exit without waiting for this background checker.
      th.setDaemon(true);
      th.start();
    }
    s_trace.write(Trace.LEVEL_TRACE, "ServletUtilWrapper<init> leaving");
  }

  /**
   * Timeout subclass given a five-minute value; action performs one liveness probe through the
   * shared pool.
   */
  class DBStatusChecker extends Timeout {

    DBStatusChecker() {
      super(5 * 60 * 1000); // 5 mins
    }

    /**
     * Borrows a connection, runs SELECT 1 FROM DUAL, and calls notifyThread on success. Any
     * exception from borrowing, creating the statement or querying is logged and triggers a pool
     * reset. The method returns true only when this call reset the pool.
     */
    public boolean action() {
      DBConnection conn = null;
      Connection dbCon = null;
      Statement stmt = null;
      boolean canReset = true;
      try {
        conn = m_dbAccess.getDBConnection();
        dbCon = conn.getConnection();
        //
        stmt = dbCon.createStatement(); 
        stmt.executeQuery("SELECT 1 FROM DUAL");
        s_trace.write(Trace.LEVEL_TRACE, "DBStatusChecker Database Alive!!!");
        notifyThread();
      }
      catch(Exception e) {
        s_trace.write(Trace.LEVEL_ERROR, "DBStatusChecker !!!!!!!!Caught DB Exception!!!!");
        if ( canReset ) {
          s_trace.write(Trace.LEVEL_ERROR, "DBStatusChecker !!!Resetting DB Connections!!!!");
          m_dbAccess.resetConnection();
          canReset = false;
        }
      }
      finally {
        // Cleanup errors are swallowed so they never replace the probe's outcome.
        try {
          if ( conn != null )
            conn.releaseConnection();
          if ( stmt != null )
            stmt.close();
        } catch(Exception ignore ) {}
        conn = null;
        stmt = null;
      }
      //
      // returns true only when the connections were reset
      //
      return !canReset;
    }
  }

  final static protected Object         s_instanceSync  = new Object();
  static protected  ServletUtilWrapper          s_instance      = null;

  protected DBStatusChecker m_dbStatusChecker = null;
  /**
   * Read from the JTFDBCFILE system property each time an instance is created, and used as the
   * AOLJ configuration file path.
   */
  protected String m_dbcFile = System.getProperty("JTFDBCFILE");
  static protected Trace          s_trace         = null;
  protected DBAccess m_dbAccess = null;
  /**
   * Default pool size of 1, kept when the requested count is outside 1 to 20.
   */
  static protected int s_numConnections = 1;
  /**
   * Set to true only after the pool initializes without an exception.
   */
  protected boolean m_isInitialized = false;
  protected boolean m_initDB = false;
}
