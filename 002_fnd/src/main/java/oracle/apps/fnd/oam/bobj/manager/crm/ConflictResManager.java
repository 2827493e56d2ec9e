/*
 * Models the Conflict Resolution manager as a concurrent manager subtype, fixing the manager type
 * to CpConst.TYPECODE_CRM and adding a list of workshift associations. initialize loads attributes
 * from fnd_concurrent_queues_tl, fnd_concurrent_queues and the workshift list; initializeForModify
 * loads the same data and also locks the rows. modifyDatabase writes only the node, queue and
 * audit columns back and commits, which ends those locks. setDebugOption calls FND_OAM.SET_DEBUG,
 * and activate, deactivate, restart and terminate are refused with encoded message ids. Attribute
 * fields other than mWsList are inherited from ConcManagerBase.
 */
package oracle.apps.fnd.oam.bobj.manager.crm;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.oam.bobj.common.CpConst;
import oracle.apps.fnd.oam.bobj.manager.base.ActivateException;
import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBase;
import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBaseException;
import oracle.apps.fnd.oam.bobj.manager.base.DeactivateException;
import oracle.apps.fnd.oam.bobj.manager.base.RestartException;
import oracle.apps.fnd.oam.bobj.manager.base.TerminateException;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssocException;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssocList;
import oracle.apps.fnd.oam.bobj.util.CpDbQuery;
import oracle.apps.fnd.oam.bobj.util.CpDbQueryException;
import oracle.apps.fnd.oam.bobj.util.CpUtil;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

public class ConflictResManager extends ConcManagerBase
{
    public static final String RCS_ID 
       = "$Header: ConflictResManager.java 120.3 2008/01/10 15:21:24 devuser ship $";

    // Workshift associations 
    WorkshiftAssocList mWsList;

    /**
     * Constructor
     */
    public ConflictResManager() 
    {
        super();
        // Conflict Resolution manager type
        mManagerType = CpConst.TYPECODE_CRM;
        // Every constructor, directly or through chaining, sets the CRM type code after the
        // superclass constructor and allocates an empty workshift list, so mWsList is non-null
        // until associateWorkshifts replaces it.
        mWsList = new WorkshiftAssocList(); 
    }

    /**
     * Constructor with manager name parameter
     *
     * @param name String
     */
    public ConflictResManager(String name)
    {
        // The name is handled by the base class; only the type and workshift list are set here.
        super(name);
        mManagerType = CpConst.TYPECODE_CRM;
        mWsList = new WorkshiftAssocList(); 
    }

    /**
     * Constructor with all the attributes as parameters. 
     * mManagerType is 4.
     *
     * @param mConcManagerId int
     * @param mAppId int
     * @param strUserMgrName String
     * @param strMgrName String
     * @param inProgAppId int
     * @param inProgIdId int
     * @param inMaxProcesses int
     * @param inMinProcesses int
     * @param strTargetNode String
     * @param strTargetQueue String
     * @param strPriNode String
     * @param strSecNode String
     * @param connection Connection
     */
    public ConflictResManager(int mConcManagerId, int mAppId, 
                              String strUserMgrName, String strMgrName, 
                              int inProgAppId, int inProgIdId, int inMaxProcesses, 
                              int inMinProcesses, String strTargetNode, 
                              String strTargetQueue, String strPriNode, 
                              String strSecNode, Connection connection)
    {
        super(mConcManagerId, mAppId, strUserMgrName, strMgrName, 
              inProgAppId, inProgIdId, inMaxProcesses, inMinProcesses, 
              strTargetNode, strTargetQueue, strPriNode, strSecNode, connection);

        // The type is set after super(...) so it replaces whatever the base constructor assigned.
        mManagerType = CpConst.TYPECODE_CRM;
        mWsList = new WorkshiftAssocList(); 
    }

    /**
     * Constructor that passes "Y" for the last string attribute.
     *
     * @param mConcManagerId int
     * @param mAppId int
     * @param strUserMgrName String
     * @param strMgrName String
     * @param inProgAppId int
     * @param inProgIdId int
     * @param inMaxProcesses int
     * @param inMinProcesses int
     * @param strTargetNode String
     * @param strTargetQueue String
     * @param strPriNode String
     * @param connection Connection
     */
    public ConflictResManager(int mConcManagerId, int mAppId, 
                              String strUserMgrName, String strMgrName, 
                              int inProgAppId, int inProgIdId, int inMaxProcesses, 
                              int inMinProcesses, String strTargetNode, 
                              String strTargetQueue, String strPriNode, 
                              Connection connection)
    {
        // Delegates to the full constructor; the "Y" literal fills the strSecNode position.
        this(mConcManagerId, mAppId, strUserMgrName, strMgrName, 
             inProgAppId, inProgIdId, inMaxProcesses, inMinProcesses, 
             strTargetNode, strTargetQueue, strPriNode, "Y", connection);
    }


    /**
     * Sets the pending requests count and sets mRunningRequests to -1.
     *
     * @param connection Connection
     */
    public void setRequestsCount(Connection connection)
    {     
       // Only the pending count is queried, through the base class; the running count is not read
       // from the database here.
       super.setPendingRequestsCount(connection);
       mRunningRequests = -1;
    }


    /**
     * Associates a list of workshifts to the concurrent manager.
     *
     * @param inWsList WorkshiftAssocList
     */
    public void associateWorkshifts(WorkshiftAssocList inWsList)
    {
       // Stores the caller's list object itself, not a copy, so later changes the caller makes to
       // it are seen by this manager.
       mWsList = inWsList;
    }


    /**
     * Returns the workshifts of the concurrent manager.
     *
     * @return WorkshiftAssocList
     */
    public WorkshiftAssocList getWorkshiftAssociations()
    {
       // Returns the internal list, so changes made through it alter this manager's associations.
       return mWsList;
    }

    /**
     * Binds the nine placeholders of the UPDATE in modifyDatabase by position. Update-log values
     * go to 1-3, primary node and queue to 4-5, secondary node and queue to 6-7, and the key
     * (manager id, then application id) to 8-9. The bind order must match the column order in that
     * statement.
     */
    private void setModParams(PreparedStatement statement)
        throws SQLException
    {

        // The update timestamp from mUpLog is converted to java.sql.Date through its millisecond
        // value so it can be passed to setDate.
        long lTemp = mUpLog.getUpdatedOn().getTime();
        Date updatedOn = new Date(lTemp);

        // The updated-by user id and login id come from the same update log record.
        int mUpdatedBy = mUpLog.getUpdatedBy();
        int mLogin_ID = mUpLog.getUpdateLogin();

        try
        {
            statement.setDate(1, updatedOn);
            statement.setInt(2, mUpdatedBy);
            statement.setInt(3, mLogin_ID);
            statement.setString(4, mPrimaryNode);
            statement.setString(5, mPrimaryQueue);
            statement.setString(6, mSecondaryNode);
            statement.setString(7, mSecondaryQueue);
            statement.setInt(8, mManagerID);
            statement.setInt(9, mApplicationID);
        }
        catch(SQLException e)
        {
            throw e; 
        }
    }


    /**
     * Implementaion of abstract method to update the information related to 
     * Conflict Resolution Manager to the database.
     *
     * @param tmpConnection Connection
     * @throws ConflictResManagerException if there is any error in 
     *          updating the database
     */

    public void modifyDatabase(Connection tmpConnection)
        throws ConflictResManagerException
    {
        /* Can change Primary/Secondary node/queue only */ 
        try
        {
            // Validation runs before any SQL is prepared. A ConcManagerBaseException is rewrapped
            // with its message, and nothing is written.
            validateBeforeModify(tmpConnection);
        }
        catch (ConcManagerBaseException e)
        {
            throw new ConflictResManagerException(e.getMessage());  
        }
       
        /* Now update the database */ 
        PreparedStatement sqlStatement; 
        try 
        {
               // Only the last-update audit columns, node_name/os_queue and node_name2/os_queue2
               // change. The row is matched on both concurrent_queue_id and application_id, and
               // the :n markers are bound by index in setModParams.
               sqlStatement = tmpConnection.prepareStatement(                                                  
              " UPDATE fnd_concurrent_queues"  +                             
              " SET last_update_date = :1, last_updated_by =:2,"               + 
              " last_update_login =:3, node_name =:4, os_queue=:5, "          + 
              "  node_name2 =:6, os_queue2=:7 "                                +
              "  WHERE concurrent_queue_id = :8 " +
              " AND application_id = :9 ");
        }
        catch (SQLException  sqlexception)
        {
           throw new ConflictResManagerException(SQLExceptionFormat.formatMessage(sqlexception)); 
        }

        try 
        {
           setModParams(sqlStatement); 
           // Modify fnd_concurrent_queues 
           sqlStatement.execute();
           sqlStatement.close();
           // Commits the whole transaction on this connection, so any other pending work on it is
           // committed too. This also releases row locks taken by initializeForModify's FOR UPDATE
           // NOWAIT.
           tmpConnection.commit(); 
        } 
        catch (SQLException  sqlexception)
        {
           // A failure in binding or execute skips the commit, so this method does not commit the
           // update.
           throw new ConflictResManagerException(SQLExceptionFormat.formatMessage(sqlexception)); 
        }
    }

    /**
     * Sets the debug options of the Conflict Resolution manager through
     * FND_OAM.SET_DEBUG.
     *
     * @param debugType int
     * @param debugLevel int
     * @param isEnabled boolean
     * @param connection Connection
     * @throws ConflictResManagerException if the debug option could not
     *         be set
     */
    
    public void setDebugOption(int debugType, int debugLevel, boolean isEnabled,
                               Connection connection)
        throws ConflictResManagerException
    {       
        OracleCallableStatement sqlStatementDebug =  null;   
        try 
        {


           // Out parameter 1 receives an integer status and out parameter 6 the error text. The
           // inputs are the level at 2, the type at 3 (the reverse of this method's parameter
           // order), a fixed 4 at 4, and Y or N at 5.
           sqlStatementDebug = (OracleCallableStatement)connection.
               prepareCall("{:1 = call FND_OAM.SET_DEBUG(:2, :3, :4, :5, :6)}");
           sqlStatementDebug.registerOutParameter (1, java.sql.Types.INTEGER);
           
           sqlStatementDebug.setInt (2, debugLevel); 
           sqlStatementDebug.setInt (3, debugType); 
           sqlStatementDebug.setInt (4, 4);
           sqlStatementDebug.setString (5, (isEnabled ? "Y" : "N"));

           sqlStatementDebug.registerOutParameter(6, java.sql.Types.VARCHAR, 
                                    0, 31999);  
           
           sqlStatementDebug.execute ();
           int returnCode = sqlStatementDebug.getInt(1); 
           // A status of 0 means failure, and the text from parameter 6 becomes the exception
           // message. Because ConflictResManagerException is not a SQLException, it passes the
           // catch below untouched, and the finally block still closes the statement.
           if (returnCode == 0) 
           {
               Logger.systemOutPrintln("Reached code == 0 block");
               String errorMessage = sqlStatementDebug.getString(6); 
               throw new ConflictResManagerException(errorMessage);  
          }
        }
        catch (SQLException sqlexception)
        {
            Logger.systemOutPrintln("Reached inside SQLException block");   
            Logger.print_stack_trace(sqlexception);             
            // Any SQL failure is logged with its stack trace and rethrown as a
            // ConflictResManagerException carrying the driver's message.
            int errorCode = sqlexception.getErrorCode();  
            String errorMessage = sqlexception.getMessage();  
            // ORA-06550: PL/SQL compilation error
            if (errorCode == 6550)
            {
                Logger.systemOutPrintln("Reached here and mesg is:" 
                                        + "Patch not applied");
            }      
            throw new ConflictResManagerException(errorMessage);
        }
        finally 
        {
            // Close failures are only logged, so they cannot replace the exception or result of
            // the call.
            try 
            {
                if (sqlStatementDebug != null) 
                 sqlStatementDebug.close(); 
            }
            catch (Exception e)
            {
                Logger.print_stack_trace(e);
            }
        }
    }

    /**
     * Retrieves Conc Manger attributes, such as manager name, manager
     * processing rules, workshift assignments etc.
     *
     * @param mgrID int
     * @param appID int
     * @param tmpConnection Connection
     */

    public void initializeForModify(int mgrID, int appID, Connection tmpConnection)
               throws ConflictResManagerException
    {

            // Both queries lock their rows with FOR UPDATE NOWAIT. If another session already
            // holds a lock, Oracle raises an error at once instead of waiting, and it surfaces as
            // ConflictResManagerException. The locks last until the connection commits or rolls
            // back, as modifyDatabase does. The translated name is read in the session language
            // given by userenv('LANG').
            String sqlString1 = 
       (String)("SELECT concurrent_queue_id, user_concurrent_queue_name,description" + 
          " FROM fnd_concurrent_queues_tl "  + 
                                      " WHERE application_id = :1" + 
                                      " AND  concurrent_queue_id = :2" +
                                      " AND  language = userenv('LANG') FOR UPDATE NOWAIT");

            // The select list's column positions 1-19 are read by index below, so the list and the
            // getter indexes must change together.
            String sqlString2 = (String)("SELECT concurrent_queue_name, " +
                                        "processor_application_id, " + 
                                         "concurrent_processor_id, max_processes, " +
                                         " running_processes, " +
                                  " min_processes, target_processes, target_node, target_queue," +
                                  " sleep_seconds, control_code, diagnostic_level, node_name," +
                                  " node_name2, os_queue, os_queue2, restart_type, " + 
                                  " restart_interval, enabled_flag " + 
                                  " FROM fnd_concurrent_queues " + 
                                  "WHERE  application_id = :1 AND concurrent_queue_id = :2 FOR UPDATE NOWAIT");

        // The ids are stored first because both queries bind them. If no row matches, no exception
        // is raised and the other fields keep the values they had before the call.
        mManagerID = mgrID;  
        mApplicationID = appID; 

        // Get the user manager name and manager description 
        try 
        { 
             PreparedStatement sqlStatement1 = tmpConnection.prepareStatement(sqlString1);
             // The application id is bound first, matching the :1/:2 order in the SQL.
             sqlStatement1.setInt(1, mApplicationID);
             sqlStatement1.setInt(2, mManagerID);
             ResultSet resultSet1 = sqlStatement1.executeQuery();
             // Only the first row is used. The id is reassigned from the row, which equals the
             // bound value since it was part of the filter.
             if (resultSet1.next())
             {
                 mManagerID = resultSet1.getInt(1);
                 mUserManagerName = resultSet1.getString(2);
                 mDescription = resultSet1.getString(3);
             }
             resultSet1.close();
             sqlStatement1.close();
        }
        catch(SQLException sqlexception)
        {
            String errorMessage = SQLExceptionFormat.formatMessage(sqlexception);                
            throw new ConflictResManagerException(errorMessage);
        }
      
        try 
        {
            // Get the rest of the manager attributes
            PreparedStatement sqlStatement2 = tmpConnection.prepareStatement(sqlString2);
            sqlStatement2.setInt(1, mApplicationID);
            sqlStatement2.setInt(2, mManagerID);
            ResultSet resultSet2 = sqlStatement2.executeQuery();
            if (resultSet2.next())
            {
               mShortManagerName = resultSet2.getString(1);
               mProgLibAppID = resultSet2.getInt(2);
               mProgLibID = resultSet2.getInt(3);
               mMaxProcesses = resultSet2.getInt(4);
               mRunningProcesses = resultSet2.getInt(5);
               mMinProcesses = resultSet2.getInt(6);
               mTargetProcesses = resultSet2.getInt(7);
               mTargetNode = resultSet2.getString(8);
               mTargetQueue = resultSet2.getString(9);
               mSleepSeconds = resultSet2.getInt(10);
               mControlCode = resultSet2.getString(11);
               mDiagonosticLevel = resultSet2.getString(12);
               mPrimaryNode = resultSet2.getString(13);
               mSecondaryNode = resultSet2.getString(14);
               mPrimaryQueue = resultSet2.getString(15);
               mSecondaryQueue = resultSet2.getString(16);
               mRestartType = resultSet2.getString(17);
               mRestartInterval = resultSet2.getInt(18);
               mEnabledFlag = resultSet2.getString(19);
                
               // The program library's application name, the library name and the manager's
               // application name are resolved through further CpDbQuery lookups. Any lookup
               // failure aborts with its message.
               mProgLibAppName = CpDbQuery.queryApplicationName(tmpConnection,
                                                                mProgLibAppID);
               mProgLibName = CpDbQuery.queryLibraryName(tmpConnection, 
                                                         mProgLibID, mProgLibAppID);
               mApplicationName = CpDbQuery.queryApplicationName(tmpConnection, 
                                                               mApplicationID);
               // Get the node platform from node name
               if ((mPrimaryNode != null) && (mPrimaryNode != "")) 
               {
                   // A platform is looked up only when its node column is present; a null node
                   // leaves the platform field unchanged.
                   mPrimaryPlatform = CpDbQuery.queryNodePlatform(tmpConnection,
                                                                  mPrimaryNode); 
               }
               if ((mSecondaryNode != null) && (mSecondaryNode != ""))
               {
                   mSecondaryPlatform = 
                       CpDbQuery.queryNodePlatform(tmpConnection, mSecondaryNode); 
               }       
            }
            resultSet2.close();
            sqlStatement2.close();
            } catch(CpDbQueryException rtm) {
                throw new ConflictResManagerException(rtm.getMessage());
            } catch(SQLException sqlexception) {
                String errorMessage = 
                       SQLExceptionFormat.formatMessage(sqlexception);                
                throw new ConflictResManagerException(errorMessage);
            }
        
        // Now get workshifts 
        try {
            // Workshifts are loaded last with the same ids and connection, through the list's
            // initializeForModify to mirror this method.
            mWsList.initializeForModify(mManagerID, mApplicationID, tmpConnection);
        } catch(WorkshiftAssocException exc) {
            String errorMessage = exc.getMessage();  
            throw new ConflictResManagerException(errorMessage);
        } 
        return;
    }


    /**
     * Reads the same columns into the same fields, in the same order, as initializeForModify, but
     * without FOR UPDATE NOWAIT, so nothing is locked and other sessions are not blocked. The two
     * methods repeat their SQL and field mapping, so a column change must be made in both.
     */
    public void initialize(int mgrID, int appID, Connection tmpConnection)
               throws ConflictResManagerException
    {

            String sqlString1 = 
          (String)("SELECT concurrent_queue_id, user_concurrent_queue_name,description" + 
          " FROM fnd_concurrent_queues_tl "  + 
                                      " WHERE application_id = :1" + 
                                      " AND  concurrent_queue_id = :2" +
                                      " AND  language = userenv('LANG') ");

            String sqlString2 = (String)("SELECT concurrent_queue_name, " +
                                        "processor_application_id, " + 
                                         "concurrent_processor_id, max_processes, " +
                                         " running_processes, " +
                                  " min_processes, target_processes, target_node, target_queue," +
                                  " sleep_seconds, control_code, diagnostic_level, node_name," +
                                  " node_name2, os_queue, os_queue2, restart_type, " + 
                                  " restart_interval, enabled_flag " + 
                                  " FROM fnd_concurrent_queues " + 
                                  "WHERE  application_id = :1 AND concurrent_queue_id = :2 ");

        mManagerID = mgrID;  
        mApplicationID = appID; 

        // Get the user manager name and manager description 
        try 
        { 
             PreparedStatement sqlStatement1 = tmpConnection.prepareStatement(sqlString1);
             sqlStatement1.setInt(1, mApplicationID);
             sqlStatement1.setInt(2, mManagerID);
             ResultSet resultSet1 = sqlStatement1.executeQuery();
             if (resultSet1.next())
             {
                 mManagerID = resultSet1.getInt(1);
                 mUserManagerName = resultSet1.getString(2);
                 mDescription = resultSet1.getString(3);
             }
             resultSet1.close();
             sqlStatement1.close();
        }
        catch(SQLException sqlexception)
        {
            String errorMessage = SQLExceptionFormat.formatMessage(sqlexception);                
            throw new ConflictResManagerException(errorMessage);
        }
     
        
        try 
        {
            // Get the rest of the manager attributes
            PreparedStatement sqlStatement2 = tmpConnection.prepareStatement(sqlString2);
            sqlStatement2.setInt(1, mApplicationID);
            sqlStatement2.setInt(2, mManagerID);
            ResultSet resultSet2 = sqlStatement2.executeQuery();
            // As in initializeForModify, a missing row raises nothing; the fields simply keep
            // their earlier values.
            if (resultSet2.next())
            {
               mShortManagerName = resultSet2.getString(1);
               mProgLibAppID = resultSet2.getInt(2);
               mProgLibID = resultSet2.getInt(3);
               mMaxProcesses = resultSet2.getInt(4);
               mRunningProcesses = resultSet2.getInt(5);
               mMinProcesses = resultSet2.getInt(6);
               mTargetProcesses = resultSet2.getInt(7);
               mTargetNode = resultSet2.getString(8);
               mTargetQueue = resultSet2.getString(9);
               mSleepSeconds = resultSet2.getInt(10);
               mControlCode = resultSet2.getString(11);
               mDiagonosticLevel = resultSet2.getString(12);
               mPrimaryNode = resultSet2.getString(13);
               mSecondaryNode = resultSet2.getString(14);
               mPrimaryQueue = resultSet2.getString(15);
               mSecondaryQueue = resultSet2.getString(16);
               mRestartType = resultSet2.getString(17);
               mRestartInterval = resultSet2.getInt(18);
               mEnabledFlag = resultSet2.getString(19);
                
               mProgLibAppName = CpDbQuery.queryApplicationName(tmpConnection,
                                                                mProgLibAppID);
               mProgLibName = CpDbQuery.queryLibraryName(tmpConnection, 
                                                         mProgLibID, mProgLibAppID);
               mApplicationName = CpDbQuery.queryApplicationName(tmpConnection, 
                                                               mApplicationID);
               // Get the node platform from node name
               if ((mPrimaryNode != null) && (mPrimaryNode != "")) 
               {
                   mPrimaryPlatform = CpDbQuery.queryNodePlatform(tmpConnection,
                                                                  mPrimaryNode); 
               }
               if ((mSecondaryNode != null) && (mSecondaryNode != ""))
               {
                   mSecondaryPlatform = 
                       CpDbQuery.queryNodePlatform(tmpConnection, mSecondaryNode); 
               }       
            }
            resultSet2.close();
            sqlStatement2.close();
            } catch(CpDbQueryException rtm) {
                throw new ConflictResManagerException(rtm.getMessage());
            } catch(SQLException sqlexception) {
                String errorMessage = 
                       SQLExceptionFormat.formatMessage(sqlexception);                
                throw new ConflictResManagerException(errorMessage);
            }
        
        // Now get workshifts 
        try {
            // Workshift loading here uses the list's non-locking initialize.
            mWsList.initialize(mManagerID, mApplicationID, tmpConnection);
        } catch(WorkshiftAssocException exc) {
            String errorMessage = exc.getMessage();  
            throw new ConflictResManagerException(errorMessage);
        } 
        return;
    }


    /**
     * Activation is not supported for the Conflict Resolution manager.
     *
     * @throws ActivateException always
     */
    public void activate()
        throws ActivateException
    {
        // The exception message is the encoded id returned by CpUtil.encodeMsgID, not display
        // text; no state or database row is touched.
        String message = CpUtil.encodeMsgID("1400");
        throw new ActivateException(message);
    }

    /**
     * Deactivation is not supported for the Conflict Resolution manager.
     *
     * @throws DeactivateException always
     */
    public void deactivate()
        throws DeactivateException
    {
        // Same pattern as activate, with its own message id.
        String message = CpUtil.encodeMsgID("1401");
        throw new DeactivateException(message);
    }

    /**
     * Restart is not supported for the Conflict Resolution manager.
     *
     * @throws RestartException always
     */
    public void restart()
        throws RestartException
    {
        String message = CpUtil.encodeMsgID("1403");
        throw new RestartException(message);
    }

    /**
     * Termination is not supported for the Conflict Resolution manager.
     *
     * @throws TerminateException always
     */     
    public void terminate()
      throws TerminateException
    {
      String message = CpUtil.encodeMsgID("1404");
      throw new TerminateException(message);
    }


    /**
     * Prints the base class attributes first, then the workshift associations.
     */
    public void debugPrint()
    {
         super.debugPrint();
         debugPrintWorkshiftAssoc();
    }

    public void debugPrintWorkshiftAssoc()
    {
         Logger.systemOutPrintln("Workshifts:");
         mWsList.debugPrint();
    }

    /**
     * Manual test harness: it connects with the thin driver and enables debugging with type 4 and
     * level 0 on a freshly constructed, uninitialized manager. A ConflictResManagerException is
     * only printed, while a SQLException from getConnection ends the test.
     */
    public static void main(String args[]) 
    {
        // Test
        
        String DB_URL = null; 
        DB_URL = "jdbc:oracle:thin:@dbhost2.example:1521:vis115p";
        try {
            Class.forName("oracle.jdbc.OracleDriver");
        } catch (ClassNotFoundException classnotfoundexception) {
            Logger.print_stack_trace(classnotfoundexception);
        }
       
        try 
        {
            Connection con =  
                DriverManager.getConnection(DB_URL,"apps", "<password>");

            // Test Conflict Resolution manager
            ConflictResManager conflictResManager = 
                new ConflictResManager();


            
            if (con == null) 
                Logger.systemOutPrintln("Null Connection");

            try {
                  conflictResManager.setDebugOption(4, 0, true, con);
            }
            catch (ConflictResManagerException e)
            {
               Logger.print_stack_trace(e);
            }
        } 
        catch (SQLException sqlexception)
        {
            Logger.print_stack_trace (sqlexception);
        }
    }

}
