package oracle.apps.ieu.util.dbAccess;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.FNDTraceWrapper;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.collections.Iterator;
import oracle.apps.ieu.util.collections.List;

/**
 * DBAccess
 * ============================================================================
 * This is the main interface class that is used by the clients for managing
 * the database connections. The functions available here
 * include methods to access single connection or connections based
 * upon priorities. Of course this interface needs a object
 * extended from DBAccess that actually implements the way connections
 * are created and managed.
 *
 */

public class DBAccess implements DBConsts
{
  /*====================================================================================
   * CONSTANTS
   *===================================================================================*/

   public static final String RCS_ID = "$Header: DBAccess.java 120.2 2008/04/22 06:09:02 jsmith ship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.dbAccess");

    /*======================================================================================
     * Instance Members
     *======================================================================================
     */
    /**
     * This is the dedicated thread that is used for creating and managing
     * the connections.
     */
    protected DBConnectionThread    m_connThread                                = null;

    /**
     * This is used for handing out connections that are managed by the
     * DBConnectionThread class.
     */
    protected DBConnectionSelector  m_selector                                  = null;

    /* Indicates whether DBAccess is ready to use. */
    protected boolean               m_isInitialized                             = false;

    /** Indicates whether we are connected successfully. */
    protected boolean               m_isConnected                               = false;

    /** Percentage of high priority connections allocated */
    protected int                   m_highPriorityPercentage                    = 30;

    /** Percentage of autocommit disabled connections allocated */
    protected int                   m_autoCommDisabledPercent                   = 20;

    /**
     * getConnection(long) waits on this monitor for the first connection. A waiter wakes only on a
     * notify on this same object, or when the timeout ends.
     */
    protected Object                m_connectionAvailable                       = new Object();

    /**
     * This guards m_isConnected. It is kept apart from the wait monitor so that reading the flag
     * never blocks on a waiting initialize().
     */
    protected Object                m_connectSync                               = new Object();

    /**
     * Number of database connections allocated.
     */
    protected int                   m_dbConnectionCount                         = 5;

    /**
     * Static trace object.
     */
    protected static Trace s_trace = null;


    /**
     * Static trace message table to hold message text.
     */
    private static Hashtable m_messageTable = null;

    /******************************************************************************
     * Static Members
     *****************************************************************************/
    private static final String  ORACLE_DRIVER                                  = "oracle.jdbc.OracleDriver";

    /**
     * Static trace token for managing the s_trace buffer.
     */
    private static final Object s_traceToken = new Object();



    /*======================================================================================
     * Constructors
     *======================================================================================
     */
    /**
     * Default Constructor
     */
    DBAccess()
    {
      // With no arguments, no autocommit-off pool is requested, tracing is off, and trace goes to
      // ".".
      this(false, false, null);
    }


    /**
     * Constructor
     * @param withAutoCommitOff - This is advisory to indicate to the DBAccess class
     * that client would like to support a connection set that is used when connections
     * with autocommit OFF are needed by any particular transaction.  IF YOU DO NOT
     * NEED CONNECTIONS WITHOUT AUTOCOMMIT, PASS FALSE TO PREVENT THE CONNECTION
     * THREAD TO SET AUTOCOMMIT OFF FOR ANY CONNECTION AND ALSO SHUT OFF
     * MAINTENANCE PROCESSING THAT MANAGES THIS POOL.
     * @param traceOn - Turn on expanded trace
     * @param traceLocation - Where your trace file should be located.  Defaults to
     * "." if null
     */
    DBAccess(boolean withAutoCommitOff, boolean traceOn, String traceLocation)
    {

      // A null location means the current directory.
      if(traceLocation == null)
        traceLocation = ".";

      // s_trace is static, so every DBAccess constructed reassigns it. The last one built decides
      // the trace for all instances, and DBConnection reads it through DBAccess.s_trace.
      s_trace = Trace.getInstance(traceLocation + File.separator + "DBAccess", s_traceToken);

      // This must follow the assignment above, because getTraceMessages checks the type of
      // s_trace. The table is built once on the first construction, so on the FNDTraceWrapper path
      // its entries keep pointing at the first DBAccess.
      s_trace.addToMessageTable( getTraceMessages(this) );

      if( traceOn == true)
        s_trace.setLvl( Trace.LEVEL_ALL, s_traceToken);
      else
      {
        s_trace.setOutFlag(Trace.NO_TRACE, s_traceToken) ;
        s_trace.setLvl( 0, s_traceToken);
      }

      //Create the connection selector that manages the connection handout.
      m_selector  = new DBConnectionSelector( withAutoCommitOff );

      // Create connection thread
      m_connThread = new DBConnectionThread(this);
    }


    /**
     * This method starts the connection thread and initializes connections with data base.
     */
    public synchronized void initialize() throws ClassNotFoundException,
                                                    SQLException,
                                                    IllegalStateException
    {
      // This prefix goes on the exception messages and trace lines of this method.
      String OBJECT_NAME      = "initialize() ";

      // m_isInitialized is set only at the very end, so a call that throws part way through leaves
      // it false.
      if( m_isInitialized == true)
      throw new IllegalStateException(OBJECT_NAME+"Already initialized.");

      if( s_trace.doTrace(71) )
        s_trace.write(71, OBJECT_NAME+"Entering..");

      // Get the connection prioriites
      this.setConnectionPriorities();

      // Priorities were just assigned to the connections that the subclass constructor put into
      // the list; an empty list gets none. If the driver class cannot be loaded, the message of
      // the caught exception is dropped.
      try
      {
        Class.forName(ORACLE_DRIVER);
      }
      catch(ClassNotFoundException ex)
      {
        throw new ClassNotFoundException(OBJECT_NAME+"Driver not found..");
      }

      // Subclasses override validateLogin(). A false result stops initialization before the
      // connection thread starts.
      if( validateLogin() == false )
        throw new IllegalStateException(OBJECT_NAME+"Login Validation Failed ");

      //OK start the thread
      m_connThread.start();
      // Wait up to three hours for the first connection
      getConnection(10800000L);

      // The wait above can end by notify, by interrupt, or by its timeout of 10800000 ms (3 h).
      // Only the connected flag decides whether initialization succeeds.
      if( isConnected() == false)
        throw new IllegalStateException(OBJECT_NAME+"Cannot connect to DB");

      //Initialization Successful
      m_isInitialized = true;
    }

    /**
     * Sets the high priority database connection percentage.  If not set, the
     * default of 30 percent will be used.
     * @param percentage int - The percentage of high priority database connections
     * to mark on initialization expressed as an int.  Value must be greater than
     * zero but less than fifty to be used.
     */
    public void setHighPriorityPercentage(int percentage)
    {
      // Only 1 to 49 is accepted; any other value is ignored and the previous value (default 30)
      // is kept. It takes effect only if set before initialize(), which is the only caller of
      // setConnectionPriorities().
      if(percentage > 0 && percentage < 50)
        m_highPriorityPercentage = percentage;
    }

    /**
     * Sets the percentage of database connections shuttin autocommit off.  If
     * not set, the default of 20 percent will be used.
     * @param percentage int - The percentage of database connections to shut autocommit off
     * on at initialization expressed as an int.  Value must be greater than zero but
     * but less than or equal to fifty to be used.
     */
    public void setNoAutoCommitPercentage(int percentage)
    {
      // Only 1 to 50 is accepted; any other value is ignored and the previous value (default 20)
      // is kept.
      if(percentage > 0 && percentage <= 50)
        m_autoCommDisabledPercent = percentage;
    }

    /**
     * Get a JDBC Connection.
     * @return Connection - JDBC Connection
     */
    public Connection getConnection()
    {
      Connection conn  = null;
      // This throws IllegalStateException before initialize(). While disconnected it returns null,
      // so callers must handle null.
      if( validateConnectionState() == true )
        conn  = m_selector.getConnection();
      return conn;
    }

    /**
     * Gets a DBConnection class that contains the reference to the database
     * connection.
     * @return DBConnection object that has the connection  inside it.
     */
    public DBConnection getDBConnection()
    {
      // No listener is registered.
      return getDBConnection(null);
    }

    /**
     * Gets a DBConnection class that contains a reference to the connection
     * object.  The listener can be
     * added to catch connection lost events so that the program can be notified
     * so that required measures can be taken.
     * @param listener DBConnectionEventListener Listner that will listen for connection lost
     * events.
     * @return DBConnection returns the DBConnection class
     */
    public DBConnection getDBConnection(DBConnectionEventListener listener)
    {
      DBConnection conn  = null;

      if( validateConnectionState() == true )
        conn  = m_selector.getDBConnection(listener);

      return conn;
    }

    /**
     * Gets a DBConnection class that contains a reference to the connection
     * object.
     * @param currentPriority int The current DBConnection priority.
     * @param listener DBConnectionEventListener Listner that will listen for connection lost
     * events.  Pass in null if not needed.
     * @param existingDBCon DBConnection - An existing DBConnection for which you now
     * need a new or another DBConnection.  Passing in the DBConnection used
     * to populate this method lets the class take into account the percentage
     * of connections used by each priority and autocommit = off/on connections
     * so that the ratio stays correct.  Pass in null if there is no
     * existing connection you are trying to replace.
     * @return DBConnection class
     */
    public DBConnection getDBConnection(int currentPriority,
                                        DBConnectionEventListener listener,
                                        DBConnection existingDBCon)
    {
        DBConnection conn = null;

        if( validateConnectionState() == true )
            conn  = m_selector.getDBConnection(currentPriority, listener, existingDBCon);

        return conn;
    }


    /**
     * Gets a DBConnection class that contains a reference to the connection
     * object based upon the priority.  The assumption is that you are trying
     * to replace an existing DBConnection thus the percentage count maintained
     * by the DBConnectionSelector will know to take it into account.
     * If you are not
     * replacing an existing connection, use getDBConnection(int currentPriority,
     * DBConnectionEventListener listener)
     * @param currentPriority int The current DBConnection priority.
     * @param existingDBCon DBConnection - An existing DBConnection for which you now
     * need a new or another DBConnection.  Passing in the DBConnection used
     * to populate this method lets the class take into account the percentage
     * of connections used by each priority and autocommit = off/on connections
     * so that the ratio stays correct.  Pass in null if there is no
     * existing connection you are trying to replace.
     * @return DBConnection class
     */
    public DBConnection getDBConnection(int currentPriority,
                                        DBConnection existingDBCon)
    {
      // No listener is registered, and the selector's counter is adjusted.
      return getDBConnection(currentPriority, existingDBCon, true);
    }



    /**
     * Gets a DBConnection class that contains a reference to the connection
     * object based upon the priority.  The assumption is that you are trying
     * to replace an existing DBConnection thus the percentage count maintained
     * by the DBConnectionSelector will know to take it into account.
     * If you are not
     * replacing an existing connection, use getDBConnection(int currentPriority,
     * DBConnectionEventListener listener)
     * @param currentPriority int The current DBConnection priority.
     * @param existingDBCon DBConnection - An existing DBConnection for which you now
     * need a new or another DBConnection.  Passing in the DBConnection used
     * to populate this method lets the class take into account the percentage
     * of connections used by each priority and autocommit = off/on connections
     * so that the ratio stays correct.  Pass in null if there is no
     * existing connection you are trying to replace.
     * @param adjustCounter boolean If true is passed, the counter used to manage
     * connections for weighing connections by size will be adjusted.  If false
     * is passed, it won't.
     * @return DBConnection class
     */
    public DBConnection getDBConnection(int currentPriority,
                                        DBConnection existingDBCon,
                                        boolean adjustCounter)
    {
      // Unlike the guarded overloads, this one skips validateConnectionState(). It neither throws
      // before initialize() nor checks the connected flag; the result is whatever the selector
      // returns.
      return m_selector.getDBConnection(currentPriority, null, existingDBCon, adjustCounter);
    }


    /**
     * Gets a DBConnection class that contains a reference to the connection
     * object based upon the priority.  The listener
     * can be added to catch connection lost events so that the program can
     * be notified so that required measures can be taken.
     * @param currentPriority int The current DBConnection priority.
     * @param listener DBConnectionEventListener Listner that will listen for connection lost
     * events.  Pass in null if not needed.
     * @param existingDBCon DBConnection - An existing DBConnection for which you now
     * need a new or another DBConnection.  Pass in null if there is no
     * existing connection you are trying to replace.
     * @param adjustCounter boolean If true is passed, the counter used to manage
     * connections will be adjusted.  If false is passed, it won't.
     * @return DBConnection class
     */
    public DBConnection getDBConnection(int currentPriority,
                                        DBConnectionEventListener listener,
                                        DBConnection existingDBCon,
                                        boolean adjustCounter)
    {
      // This also skips validateConnectionState(), so it can be called before initialize().
      return m_selector.getDBConnection(currentPriority, listener, existingDBCon, adjustCounter);
    }


    /**
     * Gets a DBConnection class that contains a reference to the connection
     * object based upon the priority.  The listener
     * can be added to catch connection lost events so that the program can
     * be notified so that required measures can be taken. To prevent duplicates
     * and keep the counters correct, use public DBConnection getDBConnection(int currentPriority,
                                        DBConnection existingDBCon) when replacing
     * an existing DBConnection.
     * @param currentPriority int The current DBConnection priority.
     * @param listener DBConnectionEventListener Listner that will listen for connection lost
     * events.  Pass in null if not needed.
     * @return DBConnection class
     */
    public DBConnection getDBConnection(int currentPriority,
                                        DBConnectionEventListener listener)
    {
        DBConnection conn = null;

        // This throws before initialize() and returns null while disconnected.
        if( validateConnectionState() == true )
            conn  = m_selector.getDBConnection(currentPriority, listener);
      

        return conn;
    }


    /**
     * Gets an anonymous DBConnection class based upon the
     * connection priority.
     * @param currentPriority int The connection priority
     * @return DBConnection class that you can call releaseConnection() on when finished
     */
    public DBConnection getDBConnection(int currentPriority)
    {
        // This goes straight to the selector with no state check, so it does not throw before
        // initialize().
        return m_selector.getDBConnection(currentPriority, null);
    }


    /**
     * Returns the fnd$sessions.login_id for the current session.  Always -1
     * here; subclasses supply the real value.
     * @return The fnd$sessions.login_id for the current session.
     */
    public int getLoginID()
    {
        // -1 means unknown. AOLJAccess overrides this.
        return -1;
    }

    /**
     * Returns the fnd$sessions.user_id for the current session.  Always -1
     * here; subclasses supply the real value.
     * @return The fnd$sessions.user_id for the current session.
     */
    public int getUserID()
    {
        return -1;
    }

    /**
     * Is the class connected to the database.
     * @return boolean is Connected.
     */
    public boolean isConnected()
    {
      //Protect the connection state.
      synchronized( m_connectSync ) { return m_isConnected; }
    }

    /**
     * Set if Connected to the database.
     * @param connected boolean - Pass in true if connected.
     */
    public void setConnected(boolean connected)
    {
      //Protect the connection state.
      synchronized( m_connectSync ) { m_isConnected = connected; }
    }

    /**
     * Informs the Connection maintenance thread to reset the connections.
     */
    public void resetConnection()
    {
      if( s_trace.doTrace(71) )
        s_trace.write(71, "DBAccess.resetConnection() Entering..");

      // This only signals the connection thread. It returns without waiting for the reconnect, so
      // isConnected() may still be false afterwards.
      m_connThread.notifyForConnection();
    }

    /**
     * Ask the class to flush itself.
     */
    public void flush()
    {
      //Flush the connections
      clearConnections(false);
      //Flush the selector
      m_selector.reset();
      //Flush the connection thread
      m_connThread.flush();
      //Flush any remaining trace
      s_trace.flush();
    }

    //###############################################################################
     /*
      * Protected Methods
      *
      *###############################################################################
      */

    protected boolean validateLogin()
    {
      // The base class accepts every login.
      return true;
    }


     /*
      * This method marks the access as not connected and, if asked, closes all the connections
      */
    protected void clearConnections( boolean validateAutoCommit )
    {
      String  OBJECT_NAME     = "clearConnectionList() ";

      if( s_trace.doTrace(79) )
        s_trace.write(79, OBJECT_NAME+"Entering ..");

      // When already disconnected it returns at once, so a second call closes nothing even with
      // validateAutoCommit true.
      if( isConnected() == false)
        return;

      //Set the status to not connected.
      setConnected(false);

      List connList              = m_selector.m_connectionList;
      Iterator iterator           = null;
      DBConnection conn          = null;

      int count = 0;

      // Connections are closed only when the argument is true. flush() passes false, which just
      // clears the connected flag. Each close notifies that connection's listeners and runs its
      // postReleaseProcess().
      if( validateAutoCommit == true)
      {
        //Close every connection in the list
        synchronized( connList )
        {
            // Holding the list lock keeps setConnectionPriorities() and
            // setAutoCommitDisabledConnections() out while the connections close.
            iterator = connList.getIterator();
            while( iterator.end() == false )
            {
              conn      = (DBConnection)iterator.getElement();
              conn.close();
              iterator.next();
            }
        }//Sync
      }


      if( s_trace.doTrace(79) )
        s_trace.write(79, OBJECT_NAME+"Leaving..");
    }


    /*
     * This method validates whether the connection can be handed out.
     */
    protected boolean validateConnectionState()
    {
      // Calling this before initialize() is an error, while being disconnected is a normal null
      // result for the caller.
      if( m_isInitialized == false)
        throw new IllegalStateException("Database not Initialized");

      if( isConnected() == false)
        return false;

      return true;
    }


     /*
      * This method validates the connection count value
      */
    protected void validateConnectionCount(int connCount)
    {
      // Only an upper cap of 20 is applied, so 25 becomes 20. This must run before a subclass
      // creates connections, since it loops up to m_dbConnectionCount.
      if(connCount > 20)
        connCount = 20;

      m_dbConnectionCount = connCount;
    }



     /**
      * When you override this method, you must get a JDBC connection that is not an extra
      * connection from the getConnection of AppsContext or whatever you use to get a
      * connection.
      */
     protected Connection getJDBCConnection(DBConnection conn)  throws Exception
     {
           //This must be over ridden
           if( s_trace.doTrace(67) )
             s_trace.write(67, "DBAccess.getJDBCConnection() function not overridden "  );
            return null;
     }


     /**
      * This waits at most once and returns silently on timeout or interrupt, so the caller must
      * check isConnected() afterwards.
      */
     private void getConnection(long timeout)
    {
      long           connTimeOut = timeout;

      //Check to see if connection established. If established return. else wait in the synchronized block
      synchronized( m_connectionAvailable )
      {

          if( isConnected() == false )
          {
              try
              {
                    // A timeout of 0 would wait with no limit, as Object.wait defines it.
                    m_connectionAvailable.wait( connTimeOut );
                    //Fall through can occur because of timeout
                    if( s_trace.doTrace(71) )
                      s_trace.write(71, "Finished waiting for database connection");
               }catch( InterruptedException ex ) {}
          }
      }
    }


    /**
     * Sets the first x percentage of Database connections in the pool to have
     * autocommit off; the first connection is always included.
     * m_autoCommDisabledPercent defines the value of x.
     */
 protected void setAutoCommitDisabledConnections()
    {
        String OBJECT_NAME = "DBConnectionSelector.setAutoCommitDisabledConnections: ";
        List connList = m_selector.m_connectionList;
        DBConnection dbConn = null;
        // percentage is position/size*100, counted after the current element. For 5 connections at
        // 20%, the 1st is at 20%: that is not below 20, but it is forced because it is first, and
        // the 2nd (40%) stops the loop, giving 1 of 5. For 20 connections, 5%, 10% and 15% are
        // turned off and 20% stops, giving 3.
        float percentage = (float)0.0, count =(float)0.0, totalCount = connList.size();
        boolean first = true;
        boolean check = true;
        Connection conn = null;

        synchronized( connList )
        {
            Iterator iterator = connList.getIterator();
            for( ; (iterator.end() == false) ; iterator.next() )
            {
                dbConn = (DBConnection)iterator.getElement();
                count++;
                // Once a connection falls outside the percentage the loop ends, and the rest keep
                // their current autocommit setting.
                if( check == false ) break;
                percentage = count/totalCount * 100;

                // Disable the auto commint for the percentage m_autoCommDisabledPercent
                if( percentage < m_autoCommDisabledPercent || first == true)
                {
                    first = false;
                    // A connection not yet set (null), or a failing setAutoCommit, is only logged
                    // at level 65, and the loop goes on.
                    conn = dbConn.getConnection();
                    try
                    {
                      conn.setAutoCommit(false);
                    }
                    catch(Exception ee)
                    {
                          if( s_trace.doTrace(65) )
                            s_trace.write( 65 ,
                                      OBJECT_NAME+"Unable to diable autocommit for conn: "+dbConn.m_index+" Error: "+ee);
                    }
                }
                else
                    check = false;
            }//For
        }//Sync
    }//Method



    /**
     * Sets the first x percentage of Database connections in the pool to have
     * HIGH priority. The connections after the first one outside that
     * percentage get LOW priority.
     * m_highPriorityPercentage defines the value of x.
     */
    void setConnectionPriorities()
    {
        List connList = m_selector.m_connectionList;
        DBConnection dbConn = null;
        // For 5 connections at 30%, the 1st (20%) gets 1. The 2nd (40%) ends the high run and
        // keeps its current priority, and the 3rd to 5th get 10. An empty list changes nothing.
        float percentage = (float)0.0, count =(float)0.0, totalCount = connList.size();
        boolean check = true;

        synchronized( connList )
        {
            Iterator iterator = connList.getIterator();
            for( ; iterator.end() == false; iterator.next() )
            {
                dbConn = (DBConnection)iterator.getElement();
                count++;
                percentage = count/totalCount * 100;

                // mark the first set of connectionss with HIGH priority
                if( check == true )
                {
                    // The first connection is not forced here. With 3 connections at 30% the first
                    // is already at 33%, so none get priority 1.
                    if( percentage < m_highPriorityPercentage )
                        dbConn.setPriority( 1 );
                    else
                        check = false;
                }
                // mark the remaining connectionss with LOW priority
                else
                    dbConn.setPriority( 10 );
            }//end of for loop
        }//Sync
    }//Method

    /**
     * The table is built once. With FND tracing each level maps to the DBAccess object; otherwise
     * it maps to a label text.
     */
    private static Hashtable getTraceMessages(DBAccess dbAccess)
    {
      //Assign message table
      if( m_messageTable == null )
      {
          m_messageTable = new Hashtable(5);
          if( s_trace instanceof FNDTraceWrapper )
          {
            m_messageTable.put(new Integer(65), dbAccess);
            m_messageTable.put(new Integer(67), dbAccess);
            m_messageTable.put(new Integer(71), dbAccess);
            m_messageTable.put(new Integer(79), dbAccess);
          }
          else
          {
            m_messageTable.put(new Integer(65), "Database ERROR");
            m_messageTable.put(new Integer(67), "Database WARNING");
            m_messageTable.put(new Integer(71), "Database INFO");
            m_messageTable.put(new Integer(79), "Database TRACE");
          }
      }

      return m_messageTable;
    }
}
