package oracle.apps.ieu.util.dbAccess;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.collections.List;

/*
   AOLJAccess
   ----------------
   This is the class that manages the database connections in AOLJ mode of
   operation.
 */

public class AOLJAccess extends DBAccess
{

  public static final String RCS_ID = "$Header: AOLJAccess.java 120.0 2005/06/02 15:57:56 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.dbAccess");

    //-----------------------------------------------------------------------------------------
      /*
       *  Static members
       */
    //-----------------------------------------------------------------------------------------
    // Parameter from the dbc file.
    public static final String AOLJ_USER_ID_PRM = "GUEST_USER_PWD";


    //-----------------------------------------------------------------------------------------
      /*
       *  Instance Members
       */
    //-----------------------------------------------------------------------------------------
    protected File                m_dbcFile = null;

    protected AppsContext       m_appCtx = null;

    //-----------------------------------------------------------------------------------------
      /*
       *  Constructors
       */
    //-----------------------------------------------------------------------------------------
    public AOLJAccess(File dbcFile)
    {
      // With no count given the pool holds five connections.
      this(dbcFile, 5);
    }

    public AOLJAccess(File dbcFile, int connectionCount)
    {
      this(dbcFile, connectionCount, false);
    }

    public AOLJAccess(File dbcFile,
                      int connectionCount,
                      boolean autoCommitPoolRequired)
    {
      // Tracing stays off, and DBAccess turns the null trace location into ".".
      this(dbcFile, connectionCount, autoCommitPoolRequired, false, null);
    }

    public AOLJAccess(File dbcFile,
                      int connectionCount,
                      boolean autoCommitPoolRequired,
                      boolean traceOn,
                      String traceLocation)
    {
        // The superclass constructor must run first because it creates m_selector and s_trace, and
        // both are used below.
        super(autoCommitPoolRequired, traceOn, traceLocation);

        //Validate the connectionCount
      validateConnectionCount(connectionCount);

      //Store the dbc file
      m_dbcFile              = dbcFile;

      // dbcFile must not be null, since getAbsolutePath is called on it here.
      String absFileName = dbcFile.getAbsolutePath();
      List connectionList = m_selector.m_connectionList;

      if( s_trace.doTrace(79) )
        s_trace.write(79, "AOLJAccess<init> entering ");

      // Create the AppsContext object from the dbc file.
      m_appCtx = new AppsContext( absFileName );

      // This creates one AOLJConnection per slot, with indexes 0 to m_dbConnectionCount-1, and all
      // of them share the single AppsContext. The count is capped at 20 by
      // validateConnectionCount, so a request for 25 gives 20. A zero or negative count leaves the
      // list empty.
      for( int cursor =0; cursor < m_dbConnectionCount; cursor++)
         connectionList.insert( new AOLJConnection(this, m_appCtx, cursor));

      //Initialise the iterator
      m_selector.m_connectionIterator     = connectionList.getIterator();

      if( s_trace.doTrace(79) )
        s_trace.write(79, "AOLJAccess<init> leaving ");
    }

    /*
     * protected method that reads the guest password from the dbc file.
     * The login is always reported as valid.
     */
    protected boolean validateLogin()
    {
      try
      {
        if( s_trace.doTrace(79) )
          s_trace.write(79, "AOLJAccess.validateLogin().. validating DB Login");

        Properties dbcProps = new Properties();
        dbcProps.load(new FileInputStream(m_dbcFile.getAbsolutePath()));

        dbcProps.getProperty(AOLJ_USER_ID_PRM);
      }
      catch( Exception ex )
      {
        //Ignored; the login is treated as valid.
      }

      if( s_trace.doTrace(79) )
        s_trace.write(79, "AOLJAccess.validateLogin().. leaving");

      // initialize() fails here only on false, so in AOLJ mode the login check never stops
      // initialization.
      return true;
    }

    /**
     * Returns the fnd$sessions.login_id for the current session, or -1 if it
     * can't be determined.
     * @return The fnd$sessions.login_id for the current session.
     */
    public int getLoginID()
    {
        // -1 means the value is unknown, which matches what DBAccess.getLoginID() returns.
        int loginID = -1;

        if (m_appCtx != null)
            loginID = m_appCtx.getLoginId();

        return loginID;
    }

    /**
     * Returns the fnd$sessions.user_id for the current session, or -1 if it
     * can't be determined.
     * @return The fnd$sessions.user_id for the current session.
     */
    public int getUserID()
    {
        int userID = -1;

        if (m_appCtx != null)
            userID = m_appCtx.getUserId();

        return userID;
    }

     /*
      * Override this method and return the JDBC connection for AOLJ mode.
      */
    protected Connection getJDBCConnection(DBConnection conn) throws Exception
    {
        Connection jdbcConnection = null;

        /*
         * If DBConnection is AOLJConnection request the extra JDBC connection
         * from the AppsContext.
         */
        if (conn instanceof AOLJConnection)
        {
            // The extra connection is requested for this access object and the context's session
            // id. AOLJConnection hands it back through releaseExtraJDBCConnection when the
            // DBConnection is closed.
            jdbcConnection = m_appCtx.getExtraJDBCConnection(this,
                                                            m_appCtx.getSessionId());

           if (jdbcConnection != null)
           {
                /*
                 * Log the JDBC driver version.
                 */
                DatabaseMetaData dbmd = jdbcConnection.getMetaData();
                // getMetaData runs whatever the trace level is; only the write depends on it.
                if( s_trace.doTrace(79) )
                    s_trace.write(79, "JDBC driver version is " + dbmd.getDriverVersion());
           }
        }

        // This is null for any DBConnection that is not an AOLJConnection, and also when the
        // context supplies no connection.
        return jdbcConnection;
    }
}
