/*
 * Represents the Internal Concurrent Manager as a manager object whose state is loaded from the
 * fnd_concurrent_queues table and its translated-name table, and written back through an UPDATE of
 * the audit, node and queue columns. The two initialize methods read one manager row by manager
 * and application id; the no-argument variant first finds those ids by manager type 0.
 * initializeForModify reads the same rows with FOR UPDATE NOWAIT and also loads IcmParameters, so
 * calling it before modifyDatabase keeps the rows locked until that method's commit. Static
 * helpers submit a request that deactivates all concurrent processing services, and setDebugOption
 * calls a stored function to switch debugging. Database errors reach callers as
 * InternalConcManagerException or DeactivateException carrying the message text.
 */
package oracle.apps.fnd.oam.bobj.manager.icm;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.oam.bobj.common.CpConst;
import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBase;
import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBaseException;
import oracle.apps.fnd.oam.bobj.manager.base.DeactivateException;
import oracle.apps.fnd.oam.bobj.manager.base.RestartException;
import oracle.apps.fnd.oam.bobj.util.CpDbQuery;
import oracle.apps.fnd.oam.bobj.util.CpDbQueryException;
import oracle.apps.fnd.oam.bobj.util.CpUtil;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

/**
 * Concurrent manager object for the Internal Concurrent Manager (ICM),
 * manager type 0.
 */

public class InternalConcManager
        extends ConcManagerBase
{
    public static final String RCS_ID = "$Header: InternalConcManager.java 120.3 2008/01/10 15:25:01 devuser ship $";

    /***** Constructors *****/

    /**
     * Default Constructor. Sets the ManagerType to Internal ConcurrentManager.
     */

    public InternalConcManager()
    {
        super();
        // Each constructor fixes the manager type to the ICM code after the base constructor runs,
        // so the base never keeps its own default type for this object.
        mManagerType = CpConst.TYPECODE_ICM;
    }

    /**
     * Constructor.
     * 
     * @param _ShortManagerName
     *            The name of the manager.
     */

    public InternalConcManager( String _ShortManagerName )
    {
        super( _ShortManagerName );
        mManagerType = CpConst.TYPECODE_ICM;
    }

    public InternalConcManager( int _ApplicationID, int _ManagerID,
                                String _ShortManagerName,
                                String _ProgLibName, int _MaxProcesses,
                                int _RunningProcesses, int _MinProcesses,
                                int _TargetProcesses, String _ProgLibApp,
                                String _MgrQueueName, String _MgrApp,
                                String _AlertFlag, Connection dbc )
    {
        super( _ApplicationID, _ManagerID, _ShortManagerName, _ProgLibName,
               _MaxProcesses, _RunningProcesses, _MinProcesses,
               _TargetProcesses, _ProgLibApp, _MgrQueueName, _MgrApp,
               _AlertFlag, dbc );
        mManagerType = CpConst.TYPECODE_ICM;
    }

    /**
     * Same as the full constructor but with the alert flag fixed to "Y".
     */
    public InternalConcManager( int _ApplicationID, int _ManagerID,
                                String _ShortManagerName,
                                String _ProgLibName, int _MaxProcesses,
                                int _RunningProcesses, int _MinProcesses,
                                int _TargetProcesses, String _ProgLibApp,
                                String _MgrQueueName, String _MgrApp,
                                Connection dbc )
    {
        this( _ApplicationID, _ManagerID, _ShortManagerName, _ProgLibName,
              _MaxProcesses, _RunningProcesses, _MinProcesses,
              _TargetProcesses, _ProgLibApp, _MgrQueueName, _MgrApp, "Y", dbc );
    }

    /**
     * Sets the pending requests count. Running requests are not
     * tracked for the ICM and are set to -1.
     */

    @Override
    public void setRequestsCount( Connection dbc )
    {
        // Only pending requests are counted; the running count is set to -1 to mark it as not
        // tracked, so callers must not add it to totals.
        super.setPendingRequestsCount( dbc );
        mRunningRequests = -1;
    }

    /**
     * Set the ICM Debug option. This is implemented by invoking the stored
     * procedure FND_OAM.SET_DEBUG().
     * 
     * @param _Action
     *            The value passed as the third argument of FND_OAM.SET_DEBUG
     * @param _ApplicationId
     *            The application id
     * @param _SetDebug
     *            Whether debugging is turned on
     * @param _DBC
     *            A database connection
     */

    public void setDebugOption( int _Action, int _ApplicationId,
                                boolean _SetDebug, Connection _DBC )
            throws InternalConcManagerException
    {
        // Declared outside the try so the finally block can close whatever statement was prepared,
        // even when execute or the result check throws.
        OracleCallableStatement callStmt = null;

        try
        {
            // The :1 to :6 placeholders are bound by position. The cast needs an Oracle JDBC
            // connection; any other driver raises ClassCastException, which the SQLException
            // handler below does not catch.
            callStmt = (OracleCallableStatement) (_DBC.prepareCall
                    ( "{:1 = call FND_OAM.SET_DEBUG(:2, :3, "
                            + ":4, :5, :6)}" ));
            callStmt.registerOutParameter( 1, java.sql.Types.INTEGER );
            callStmt.setInt( 2, _ApplicationId );
            // The third argument of the stored function is the caller's action value, the second
            // the application id, and the fourth is always 0.
            callStmt.setInt( 3, _Action );
            callStmt.setInt( 4, 0 );

            // The boolean becomes the "Y" or "N" flag expected by the fifth argument.
            if( _SetDebug )
            {
                callStmt.setString( 5, "Y" );
            }
            else
            {
                callStmt.setString( 5, "N" );
            }

            // Parameter 6 returns the error text, with room for up to 31999 characters.
            callStmt.registerOutParameter( 6, java.sql.Types.VARCHAR,
                                           0, 31999 );
            callStmt.execute();

            // A return value of 0 signals failure; the text in parameter 6 becomes the exception
            // message. This exception is not an SQLException, so it bypasses the handler below and
            // reaches the caller directly, after the finally block closes the statement.
            if( 0 == callStmt.getInt( 1 ) )
            {
                Logger.systemOutPrintln( "Reached code == 0 block" );

                String lStrErrorMessage = callStmt.getString( 6 );

                throw new InternalConcManagerException( lStrErrorMessage );
            }

            // ICM Debug option was set successfully
        }

        catch( SQLException sqlexp )
        {
            Logger.systemOutPrintln( "Reached inside SQLException block" );

            Logger.print_stack_trace( sqlexp );

            // Error code 6550 only adds a log line; for every SQL error the caller receives the
            // raw driver message, unlike modifyDatabase, which formats it first.
            int errCode = sqlexp.getErrorCode();
            String mesg = sqlexp.getMessage();

            // Check: pl/sql package not found for invocation
            if( errCode == 6550 )
            {
                Logger.systemOutPrintln
                        ( "Reached here and mesg is:" +
                                  "Patch not applied" );
            }

            throw new InternalConcManagerException( mesg );
        }

        finally
        {
            // Clean up
            try
            {
                // Close failures are only logged, so they never replace the exception already on
                // its way to the caller.
                if( callStmt != null )
                {
                    callStmt.close();
                }
            }

            catch( Exception ex )
            {
                Logger.print_stack_trace( ex );
            }
        }
    }

    /*
       * Takes care of substituting parameters in the SQL statement
       * for the prepared statement used for updating a manager.
       */

    private void setModParams( PreparedStatement pstmt )
            throws SQLException
    {
        // convert update stamp to a SQL Date.
        long ts = mUpLog.getUpdatedOn().getTime();
        // The update stamp comes from mUpLog, so that object must be set before modifyDatabase
        // runs, or reading it throws.
        Date ts2 = new Date( ts );
        int uby = mUpLog.getUpdatedBy();
        int ulog = mUpLog.getUpdateLogin();

        // Bind order follows the UPDATE in modifyDatabase: indexes 1 to 3 are the audit columns, 4
        // to 7 the primary and secondary node and queue, 8 and 9 the row key.
        try
        {
            // UPDATE ITEMS
            pstmt.setDate( 1, ts2 );
            pstmt.setInt( 2, uby );
            pstmt.setInt( 3, ulog );
            pstmt.setString( 4, mPrimaryNode );
            pstmt.setString( 5, mPrimaryQueue );
            pstmt.setString( 6, mSecondaryNode );
            pstmt.setString( 7, mSecondaryQueue );

            // END UPDATE ITEMS

            // WHERE ITEM
            pstmt.setInt( 8, mManagerID );
            // END WHERE ITEM

            // WHERE ITEM
            pstmt.setInt( 9, mApplicationID );
            // END WHERE ITEM


        }

        catch( SQLException e )
        {
            throw e;
        }

    }

    /**
     * Only the audit, node and queue columns are written; every other field loaded by
     * initializeForModify is ignored here.
     */
    public void modifyDatabase( Connection dbc )
            throws InternalConcManagerException
    {


	// Check the max processes is with in range
        try
        {
            // The base class check runs first; on failure its message is passed on unchanged and
            // no update is attempted.
            validateBeforeModify( dbc );
        }
        catch( ConcManagerBaseException exp )
        {
            throw new InternalConcManagerException( exp.getMessage() );
        }


        try
        {

            // The WHERE clause matches at most the one row keyed by manager id and application id;
            // if no row matches, the update changes nothing and no error is raised.
            PreparedStatement pstmt =

                dbc.prepareStatement(
                        "UPDATE fnd_concurrent_queues " +
                                " SET " +
                                " last_update_date = :1, " +
                                "last_updated_by =:2, " +
                                "last_update_login =:3, " +
                                " node_name =:4, os_queue=:5, " +
                                "  node_name2 =:6, os_queue2=:7 " +
                                "  WHERE concurrent_queue_id = :8 AND application_id = :9" );
            setModParams( pstmt );
            pstmt.execute();
            pstmt.close();
            // The commit makes the update permanent and ends the transaction, which also releases
            // the row locks taken by initializeForModify on the same connection.
            dbc.commit();
        }

        catch( SQLException e )
        {
            // Format SQL error before sending it to the UI
            String errMesg = SQLExceptionFormat.formatMessage( e );

            // Errors are formatted by SQLExceptionFormat before being wrapped, so the message is
            // ready for display.
            throw new InternalConcManagerException( errMesg );
        }
    }

    /**
     * Loads the same fields as initialize(int, int, Connection), but both queries lock their rows
     * with FOR UPDATE NOWAIT, so a row already locked by another session makes the query fail at
     * once with an SQLException instead of waiting. It also loads IcmParameters, which initialize
     * does not.
     */
    public void initializeForModify( int _ManagerID, int _ApplicationID,
                                     Connection dbc )
            throws InternalConcManagerException
    {
        // The ids are stored before any query, so they stay set even if a later query fails.
        mManagerID = _ManagerID;
        mApplicationID = _ApplicationID;

        // Initialize the modifiable parameters

        String LocalizeQuery =
                "SELECT user_concurrent_queue_name,description" +
                        " FROM fnd_concurrent_queues_tl " +
                        " WHERE application_id = :1 " +
                        " AND concurrent_queue_id = :2 " +
                        " AND language = userenv('LANG') FOR UPDATE NOWAIT";

        String querySQL =
                "SELECT concurrent_queue_name, " +
                        "processor_application_id, " +
                        "concurrent_processor_id, " +
                        "max_processes, " +
                        "running_processes, " +
                        "cache_size, " +
                        "min_processes, " +
                        "target_processes, " +
                        "target_node, " +
                        "target_queue,  " +
                        "sleep_seconds, " +
                        "control_code, " +
                        "diagnostic_level, " +
                        "node_name, " +
                        "node_name2, " +
                        "os_queue, " +
                        "os_queue2, " +
                        "restart_type, " +
                        "restart_interval," +
                        "enabled_flag " +
                        "FROM fnd_concurrent_queues " +
                        "WHERE application_id = :1 " +
                        "AND concurrent_queue_id = :2 " +
                        "FOR UPDATE NOWAIT";

        try
        {
            PreparedStatement pstmt = dbc.prepareStatement( LocalizeQuery );
            pstmt.setInt( 1, mApplicationID );
            pstmt.setInt( 2, mManagerID );

            ResultSet rset = pstmt.executeQuery();

            // When no translated row exists for the session language, the name and description
            // keep their previous values and no error is raised.
            if( rset.next() )
            {
                mUserManagerName = rset.getString( 1 );
                mDescription = rset.getString( 2 );
            }

            rset.close();
            // IcmParameters are loaded inside this try, so an SQLException from them is formatted
            // and wrapped like the name query's errors and stops the method before the main row is
            // read.
            pstmt.close();
             
             
 	   // Initialize ICM multi-node parameters.
	   initIcmParameters( dbc );
        }

        catch( SQLException e )
        {
            String errMesg = SQLExceptionFormat.formatMessage( e );
            throw new InternalConcManagerException( errMesg );
        }


        try
        {
            PreparedStatement pstmt = dbc.prepareStatement( querySQL );
            pstmt.setInt( 1, mApplicationID );
            pstmt.setInt( 2, mManagerID );
            ResultSet rset = pstmt.executeQuery();

            // If no row matches, none of the fields below change and the method returns normally.
            if( rset.next() )
            {
                // Set instance data
                mShortManagerName = rset.getString( 1 );
                mProgLibAppID = rset.getInt( 2 );
                mProgLibID = rset.getInt( 3 );
                mMaxProcesses = rset.getInt( 4 );
                mRunningProcesses = rset.getInt( 5 );
                // cache_size (column 6) is not used.
                mMinProcesses = rset.getInt( 7 );
                mTargetProcesses = rset.getInt( 8 );
                mTargetNode = rset.getString( 9 );
                mTargetQueue = rset.getString( 10 );
                mSleepSeconds = rset.getInt( 11 );
                mControlCode = rset.getString( 12 );
                mDiagonosticLevel = rset.getString( 13 );
                mPrimaryNode = rset.getString( 14 );
                mSecondaryNode = rset.getString( 15 );
                mPrimaryQueue = rset.getString( 16 );
                mSecondaryQueue = rset.getString( 17 );
                mRestartType = rset.getString( 18 );
                mRestartInterval = rset.getInt( 19 );

                // Column 20 is read by position, so any change to the select list must keep these
                // indexes in step.
                mEnabledFlag = rset.getString( 20 );

                // Set property-dependent instance data
                mProgLibAppName = CpDbQuery.queryApplicationName
                        ( dbc, mProgLibAppID );

                // The names are looked up only after the row is read, because they depend on the
                // ids just loaded; a CpDbQueryException here leaves the fields already assigned in
                // place.
                mProgLibName = CpDbQuery.queryLibraryName
                        ( dbc, mProgLibID, mProgLibAppID );

                mApplicationName = CpDbQuery.queryApplicationName
                        ( dbc, mApplicationID );

                // query all platform names of the
                // primary and secondary node

                if( (mPrimaryNode != null) && (mPrimaryNode != "") )

                {
                    // A platform is looked up only for a node name that is present; otherwise the
                    // platform field keeps its earlier value.
                    mPrimaryPlatform =
                            CpDbQuery.queryNodePlatform( dbc,
                                                         mPrimaryNode );

                }

                if( (mSecondaryNode != null) && (mSecondaryNode != "") )
                {
                    mSecondaryPlatform =
                            CpDbQuery.queryNodePlatform( dbc,
                                                         mSecondaryNode );

                }
            }

            rset.close();
            pstmt.close();
        }

        // Select Query exception Thrown by Utility
        // methods

        catch( CpDbQueryException cpexp )
        {
            String strValue = cpexp.getMessage();

            // The utility's message is passed on as it is, without the SQL formatting used for
            // SQLException.
            throw new InternalConcManagerException
                    ( cpexp.getMessage() );
        }

        // SQL Exception
        catch( SQLException e )
        {
            // Format SQL error before sending it to the UI
            String errMesg =
                    SQLExceptionFormat.formatMessage( e );
            throw new InternalConcManagerException( errMesg );
        }
    }

    public void initialize( Connection dbc )
            throws InternalConcManagerException
    {
        try
        {

            // Finds the ICM row by manager type, so callers need not know its ids.
            PreparedStatement pstmt =
                    dbc.prepareStatement(
                            "SELECT CQ.concurrent_queue_id, " +
                                    "CQ.application_id " +
                                    " FROM fnd_concurrent_queues CQ " +
                                    "WHERE  CQ.manager_type = :1" );

            // The type code 0 is bound as the string "0".
            pstmt.setString( 1, String.valueOf( 0 ) );
            ResultSet rset = pstmt.executeQuery();

            // If several rows match, the ids of the last row read are kept; if none match, the ids
            // keep their current values and the delegated initialize then runs with them.
            while( rset.next() )
            {
                mManagerID = rset.getInt( 1 );
                mApplicationID = rset.getInt( 2 );
            }


            rset.close();
            pstmt.close();
             
             
            // The lookup ids are passed on to the full initializer, which reads the names and the
            // manager row without locking them.
            initialize( mManagerID, mApplicationID, dbc );
        }

        catch( Exception exp )
        {
            // Every exception, including InternalConcManagerException from the delegated call, is
            // wrapped again here with the same message text.
            throw new InternalConcManagerException( exp.getMessage() );
             
        }
    }


    /**
     * Reads the translated name and the manager row without row locks and does not load
     * IcmParameters, so getIcmParameters keeps returning its previous value.
     */
    public void initialize( int _ManagerID, int _ApplicationID, Connection dbc )
            throws InternalConcManagerException
    {
        mManagerID = _ManagerID;
        mApplicationID = _ApplicationID;

        // Initialize the modifiable parameters

        String LocalizeQuery =
                "SELECT user_concurrent_queue_name,description" +
                        " FROM fnd_concurrent_queues_tl " +
                        " WHERE application_id = :1 " +
                        " AND concurrent_queue_id = :2 " +
                        " AND language = userenv('LANG')";

        String querySQL =
                "SELECT concurrent_queue_name, " +
                        "processor_application_id, " +
                        "concurrent_processor_id, " +
                        "max_processes, " +
                        "running_processes, " +
                        "cache_size, " +
                        "min_processes, " +
                        "target_processes, " +
                        "target_node, " +
                        "target_queue,  " +
                        "sleep_seconds, " +
                        "control_code, " +
                        "diagnostic_level, " +
                        "node_name, " +
                        "node_name2, " +
                        "os_queue, " +
                        "os_queue2, " +
                        "restart_type, " +
                        "restart_interval," +
                        "enabled_flag " +
                        "FROM fnd_concurrent_queues " +
                        "WHERE application_id = :1 " +
                        "AND concurrent_queue_id = :2 ";

        try
        {
            PreparedStatement pstmt = dbc.prepareStatement(
                    LocalizeQuery );
            pstmt.setInt( 1, mApplicationID );
            pstmt.setInt( 2, mManagerID );

            ResultSet rset = pstmt.executeQuery();

            if( rset.next() )
            {
                mUserManagerName = rset.getString( 1 );
                mDescription = rset.getString( 2 );
            }

            rset.close();
            pstmt.close();
        }

        catch( SQLException e )
        {
            String errMesg = SQLExceptionFormat.formatMessage( e );
            throw new InternalConcManagerException( errMesg );
        }


        // The second query runs only if the first succeeded, because a failure there throws out of
        // the method.
        try
        {
            PreparedStatement pstmt = dbc.prepareStatement( querySQL );
            pstmt.setInt( 1, mApplicationID );
            pstmt.setInt( 2, mManagerID );
            ResultSet rset = pstmt.executeQuery();

            if( rset.next() )
            {
                // Set instance data
                mShortManagerName = rset.getString( 1 );
                mProgLibAppID = rset.getInt( 2 );
                mProgLibID = rset.getInt( 3 );
                mMaxProcesses = rset.getInt( 4 );
                mRunningProcesses = rset.getInt( 5 );
                // cache_size (column 6) is not used.
                mMinProcesses = rset.getInt( 7 );
                mTargetProcesses = rset.getInt( 8 );
                mTargetNode = rset.getString( 9 );
                mTargetQueue = rset.getString( 10 );
                mSleepSeconds = rset.getInt( 11 );
                mControlCode = rset.getString( 12 );
                mDiagonosticLevel = rset.getString( 13 );
                mPrimaryNode = rset.getString( 14 );
                mSecondaryNode = rset.getString( 15 );
                mPrimaryQueue = rset.getString( 16 );
                mSecondaryQueue = rset.getString( 17 );
                mRestartType = rset.getString( 18 );
                mRestartInterval = rset.getInt( 19 );

                mEnabledFlag = rset.getString( 20 );

                // Set property-dependent instance data
                mProgLibAppName = CpDbQuery.queryApplicationName( dbc, mProgLibAppID );
                mProgLibName = CpDbQuery.queryLibraryName( dbc, mProgLibID, mProgLibAppID );
                mApplicationName = CpDbQuery.queryApplicationName( dbc, mApplicationID );

                // query all platform names of the
                // primary and secondary node

                if( (mPrimaryNode != null) && (mPrimaryNode != "") )

                {
                    mPrimaryPlatform =
                            CpDbQuery.queryNodePlatform( dbc,
                                                         mPrimaryNode );

                }

                // As with the primary node, the platform is looked up only when a secondary node
                // name is present.
                if( (mSecondaryNode != null) && (mSecondaryNode != "") )
                {
                    mSecondaryPlatform =
                            CpDbQuery.queryNodePlatform( dbc,
                                                         mSecondaryNode );

                }
            }

            rset.close();
            pstmt.close();
        }

        // Select Query exception Thrown by Utility
        // methods

        catch( CpDbQueryException cpexp )
        {
            String strValue = cpexp.getMessage();

            throw new InternalConcManagerException
                    ( cpexp.getMessage() );
        }

        // pl/sql error
        catch( SQLException e )
        {
            // Format SQL error before sending it to the UI

            String errMesg =
                    SQLExceptionFormat.formatMessage( e );

            throw new InternalConcManagerException( errMesg );
        }
    }

    /*  Implements ConcManagerBase.activate().<br>
     *Does nothing.
     */

    public void activate()
    {


    }

    /**
     * Restarting through this object always fails with an encoded message id; no database call is
     * made.
     */
    public void restart()
            throws RestartException
    {
        // Restarting the ICM through this object always fails.
        String message = CpUtil.encodeMsgID( "1403" );
        throw new RestartException( message );
    }

    /**
     * Deleting the ICM is a no-op, so callers get no error and nothing changes.
     */
    @Override
    public void delete( Connection dbc )
    {
        // empty implement
    }

    /**
     * Submits a service control request for all concurrent processing
     * services with the given action.
     * @return the request id, or 0 if no request was submitted
     */


    private static int changeAllCpServiceState( String action,
                                                Connection dbc )
            throws SQLException
    {


        CallableStatement stmt = null;
        int reqId = -1;
        // The anonymous PL/SQL block stores the submit function's result in a local and copies it
        // to the integer out bind 2, because a function result cannot be bound straight as an out
        // parameter from this block.
        String stmtStr = "DECLARE reqId NUMBER; " +
                " BEGIN reqId:=fnd_request.submit_svc_ctl_cpall(:1);:2:=reqId; END;";
        try
        {
            stmt = dbc.prepareCall( stmtStr );
            stmt.setString( 1, action );
            stmt.registerOutParameter( 2, java.sql.Types.INTEGER );

            stmt.execute();

            reqId = stmt.getInt( 2 );

            // Commits only when a request was submitted; a result of 0 means none was, and nothing
            // is committed.
            if( reqId != 0 )
            {
                dbc.commit();
            }

        }
        finally
        {
            // Close failures are swallowed so that an SQLException from execute, if any, is the
            // one that propagates.
            try
            {
                if( stmt != null )
                {
                    stmt.close();
                }
            }

            catch( Exception ex )
            {
                // empty error - intentionally
            }
        }


        return reqId;
    }

    /**
     * This will Shutdown all Service Components. This function generates
     * the Shutdown all Services Request
     * @return int the request id
     * @param dbc Connection
     */


    public static int deactivateAllCpServices( Connection dbc )
            throws DeactivateException
    {

        String action = "deactivate";
        // The upper-case "DEACTIVATE" string is the value passed to the submit function.
        String status = "DEACTIVATE";
        String notFoundErrMsg =
                CpUtil.encodeMsgID( "1406" );
        int reqId = -1;
        try
        {
            reqId = changeAllCpServiceState( status, dbc );
            // A request id of 0 means nothing was submitted, which becomes a DeactivateException
            // with an encoded message id; any nonzero id is returned to the caller.
            if( reqId == 0 )
            {
                throw new DeactivateException( notFoundErrMsg );
            }
	    else
	    {
		return reqId;
	    }
	}
        catch( SQLException e )
        {
            // Format SQL error before sending it to the UI
            String errMesg = SQLExceptionFormat.formatMessage( e );

            // SQL errors are formatted and rethrown as DeactivateException, so callers handle a
            // single exception type.
            throw new DeactivateException( errMesg );
        }

    }
    // Parameters pertaining to multiple node support of ICM.
    // See definition of IcmParameters class.
    private IcmParameters mIcmParameters = null;

    /**
     * A fresh IcmParameters object replaces any earlier one before retrive runs, so if retrive
     * throws, the field holds the new, partly loaded object.
     */
    public void initIcmParameters( Connection dbc )
            throws SQLException
    {
        mIcmParameters = new IcmParameters();
        mIcmParameters.retrive( dbc );
    }

    /**
     * Returns null until initIcmParameters has run, for example after a plain initialize.
     */
    public IcmParameters getIcmParameters()
    {
        return mIcmParameters;
    }
    
    /**
     * Two managers are equal when they are the same class and their IcmParameters are equal, or
     * both null; ids, names and process counts are not compared.
     */
    @Override
    public boolean equals(Object obj)
    {
		boolean rc = false;
		if (obj == null)
		{
			rc = false;
		}
        else if (this == obj)
		{
			rc = true;
		}
        else if (getClass() != obj.getClass())
		{
			rc = false;
		}
		else
		{	
			InternalConcManager x = (InternalConcManager)obj;
			IcmParameters icmParam = x.getIcmParameters();
			// A null local value matches only a null value on the other object; otherwise
			// comparison is left to IcmParameters.equals.
			if (mIcmParameters == null)
			{
				if ( icmParam == null)
				{
					rc = true;
				}
			}
			else if (mIcmParameters.equals(icmParam))
			{
				rc=true;
			}
		}
		return rc;
    }   
   

    /**
     * Standalone test entry point: loads the Oracle driver, opens a thin-driver connection and
     * runs the no-argument initialize.
     */
    static public void main( String[] args )
    {
        InternalConcManager im;
        String userName = "apps";
        String password = "<password>";
        String host = "dbhost.example";
        String port = "1530";
        String dbname = "oamtest";
        String driverName = "oracle.jdbc.OracleDriver";
        String dbmsType = "jdbc:oracle:thin";


        // 2nd part of dbname contains hostname, port number and the instance name


        String url = dbmsType + ":@" + host + ":" + port + ":" + dbname;


        try
        {

            // A missing driver class is ignored here, so the failure appears later when
            // getConnection finds no suitable driver.
            Class.forName( driverName );
        }

        // Class not found exception is ignored

        catch( java.lang.ClassNotFoundException eClass )
        {
        }
        try
        {

            Connection mDbc = DriverManager.getConnection( url, userName,
                                                           password );
            // Initialize the object
            // under test
            im = new InternalConcManager();

            im.initialize( mDbc );



        }

        // Catchall, should break out and
        // return errors

        catch( Exception exp )
        {
            // Any failure in connecting or initializing is only logged; main then returns
            // normally.
            Logger.print_stack_trace( exp );
        }

    }


}
