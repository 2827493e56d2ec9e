/*
 * Represents one concurrent manager of the internal monitor type and moves it between its Java
 * fields and the fnd_concurrent_queues, fnd_concurrent_queues_tl and workshift association tables.
 * initialize and initializeForModify load the base row, the session-language translated row and
 * the workshift list for a given manager and application ID; initializeForModify also locks the
 * base and translated rows. addToDatabase and modifyDatabase validate first, then write the base
 * row, the translated rows and the workshift list, and commit once. Private binder methods map
 * fields to SQL placeholders by position. Most fields are inherited from ConcManagerBase; the only
 * state this class adds is mWsList, which every load and write passes the manager and application
 * IDs to.
 */
package oracle.apps.fnd.oam.bobj.manager.im;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.bobj.common.CpConst;
import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBase;
import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBaseException;
import oracle.apps.fnd.oam.bobj.manager.base.RestartException;
import oracle.apps.fnd.oam.bobj.manager.base.VerifyException;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssocException;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssocList;
import oracle.apps.fnd.oam.bobj.util.CpDbQuery;
import oracle.apps.fnd.oam.bobj.util.CpDbQueryException;
import oracle.apps.fnd.oam.bobj.util.CpUtil;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Every constructor fixes mManagerType to CpConst.TYPECODE_IM, and request counting, verify and
 * restart are overridden for that type.
 */
public class InternalMonitor extends ConcManagerBase
{

    /**
     * Workshift associations loaded and written together with the manager rows. Every constructor
     * starts it empty and associateWorkshifts replaces it outright. Add, modify, both initialize
     * methods and the debug printers all dereference it, so it must not be null when they run.
     */
    WorkshiftAssocList mWsList;
    public static final String RCS_ID = "$Header: InternalMonitor.java 120.3 2005/10/20 10:12:26 devuser noship $";
    private static final boolean DEBUG = false;

    public InternalMonitor()
    {
        mManagerType = CpConst.TYPECODE_IM;
        mWsList = new WorkshiftAssocList();
    }

    public InternalMonitor(String managerShortName)
    {
        super(managerShortName);
        mManagerType = CpConst.TYPECODE_IM;
        mWsList = new WorkshiftAssocList();
    }

    /**
     * Delegates with "Y" as the enabled flag, so callers of this form cannot choose it.
     */
    public InternalMonitor(int applicationID, int managerID, String shortManagerName, String userManagerName, int progLibAppID, int progLibID, int maxProcesses, 
            int sleepSeconds, String description, String primaryNode, String primaryQueue, Connection connection)
    {
        this(applicationID, managerID, shortManagerName, userManagerName, progLibAppID, progLibID, maxProcesses, sleepSeconds, description, primaryNode, primaryQueue, "Y", connection);
    }

    public InternalMonitor(int applicationID, int managerID, String shortManagerName, String userManagerName, int progLibAppID, int progLibID, int maxProcesses, 
            int sleepSeconds, String description, String primaryNode, String primaryQueue, String enabledFlag, Connection connection)
    {
        super(applicationID, managerID, shortManagerName, userManagerName, progLibAppID, progLibID, maxProcesses, sleepSeconds, description, primaryNode, primaryQueue, enabledFlag, connection);
        mManagerType = CpConst.TYPECODE_IM;
        mWsList = new WorkshiftAssocList();
    }

    @Override
    public void setRequestsCount(Connection connection)
    {
        // Both counts are set to -1 and the connection is not used, so no pending or running
        // request query runs for this manager type.
        mPendingRequests = -1;
        mRunningRequests = -1;
    }

    public void associateWorkshifts(WorkshiftAssocList wsList)
    {
        // Keeps the caller's list reference as it is. addToDatabase and modifyDatabase pass this
        // manager's IDs to it with setMgrAppID before using it, so the caller does not have to set
        // them.
        mWsList = wsList;
    }

    public WorkshiftAssocList getWorkshiftAssociations()
    {
        return mWsList;
    }

    /**
     * Binds all 20 placeholders of the base INSERT in addToDatabase, index for index with its
     * column list; for example, index 14 is manager_type and receives mManagerType. mCrLog and
     * mUpLog and their dates must be non-null, or a NullPointerException is thrown before anything
     * is bound. Any change to that column list needs matching renumbering here.
     */
    private void setAddParams(PreparedStatement preparedstatement)
        throws SQLException
    {
        long createdTime = mCrLog.getCreatedOn().getTime();
        Date createdDate = new Date(createdTime);
        int createdBy = mCrLog.getCreatedBy();
        long updatedTime = mUpLog.getUpdatedOn().getTime();
        Date updatedDate = new Date(updatedTime);
        int updatedBy = mUpLog.getUpdatedBy();
        int updateLogin = mUpLog.getUpdateLogin();
        try
        {
            preparedstatement.setInt(1, mApplicationID);
            preparedstatement.setInt(2, mManagerID);
            preparedstatement.setString(3, mShortManagerName);
            preparedstatement.setInt(4, mProgLibAppID);
            preparedstatement.setInt(5, mProgLibID);
            preparedstatement.setInt(6, mRunningProcesses);
            preparedstatement.setInt(7, mMaxProcesses);
            preparedstatement.setDate(8, createdDate);
            preparedstatement.setInt(9, createdBy);
            preparedstatement.setDate(10, updatedDate);
            preparedstatement.setInt(11, updatedBy);
            preparedstatement.setInt(12, updateLogin);
            preparedstatement.setString(13, mControlCode);
            preparedstatement.setInt(14, mManagerType);
            preparedstatement.setString(15, mPrimaryNode);
            preparedstatement.setString(16, mSecondaryNode);
            preparedstatement.setString(17, mPrimaryQueue);
            preparedstatement.setString(18, mSecondaryQueue);
            // data_group_id is always inserted as SQL NULL.
            preparedstatement.setNull(19, Types.INTEGER);
            preparedstatement.setString(20, mEnabledFlag);
        }
        catch(SQLException sqlexception)
        {
            throw sqlexception;
        }
    }

    /**
     * Binds the translated-row INSERT. Indexes 1 to 10 fill the SELECT list in column order, with
     * description at 10. Indexes 11 and 12 repeat the application and manager IDs for the NOT
     * EXISTS check. source_lang and language come from the SQL itself, not from here.
     */
    private void setAddTlParams(PreparedStatement preparedstatement)
        throws SQLException
    {
        long createdTime = mCrLog.getCreatedOn().getTime();
        Date createdDate = new Date(createdTime);
        int createdBy = mCrLog.getCreatedBy();
        long updatedTime = mUpLog.getUpdatedOn().getTime();
        Date updatedDate = new Date(updatedTime);
        int updatedBy = mUpLog.getUpdatedBy();
        int updateLogin = mUpLog.getUpdateLogin();
        try
        {
            preparedstatement.setString(1, mUserManagerName);
            preparedstatement.setInt(2, mApplicationID);
            preparedstatement.setInt(3, mManagerID);
            preparedstatement.setString(4, mShortManagerName);
            preparedstatement.setDate(5, createdDate);
            preparedstatement.setInt(6, createdBy);
            preparedstatement.setDate(7, updatedDate);
            preparedstatement.setInt(8, updatedBy);
            preparedstatement.setInt(9, updateLogin);
            preparedstatement.setString(10, mDescription);
            preparedstatement.setInt(11, mApplicationID);
            preparedstatement.setInt(12, mManagerID);
        }
        catch(SQLException sqlexception)
        {
            throw sqlexception;
        }
    }

    /**
     * Binds the base UPDATE. Indexes 1 to 10 are the SET values and 11 and 12 are the WHERE keys,
     * with the manager ID at 11 before the application ID at 12 to match concurrent_queue_id = :11
     * AND application_id = :12. Swapping them would target a different row or none. Short name,
     * max processes and the creation fields are not in the UPDATE, so modify leaves them
     * unchanged.
     */
    private void setModParams(PreparedStatement preparedstatement)
        throws SQLException
    {
        long updatedTime = mUpLog.getUpdatedOn().getTime();
        Date updatedDate = new Date(updatedTime);
        int updatedBy = mUpLog.getUpdatedBy();
        int updateLogin = mUpLog.getUpdateLogin();
        try
        {
            preparedstatement.setInt(1, mProgLibAppID);
            preparedstatement.setInt(2, mProgLibID);
            preparedstatement.setDate(3, updatedDate);
            preparedstatement.setInt(4, updatedBy);
            preparedstatement.setInt(5, updateLogin);
            preparedstatement.setString(6, mPrimaryNode);
            preparedstatement.setString(7, mSecondaryNode);
            preparedstatement.setString(8, mPrimaryQueue);
            preparedstatement.setString(9, mSecondaryQueue);
            preparedstatement.setString(10, mEnabledFlag);
            preparedstatement.setInt(11, mManagerID);
            preparedstatement.setInt(12, mApplicationID);
        }
        catch(SQLException sqlexception)
        {
            throw sqlexception;
        }
    }

    /**
     * As in setModParams, the keys come last: manager ID at 6, then application ID at 7.
     */
    private void setModTlParams(PreparedStatement preparedstatement)
        throws SQLException
    {
        long updatedTime = mUpLog.getUpdatedOn().getTime();
        Date updatedDate = new Date(updatedTime);
        int updatedBy = mUpLog.getUpdatedBy();
        int updateLogin = mUpLog.getUpdateLogin();
        try
        {
            preparedstatement.setString(1, mUserManagerName);
            preparedstatement.setDate(2, updatedDate);
            preparedstatement.setInt(3, updatedBy);
            preparedstatement.setInt(4, updateLogin);
            preparedstatement.setString(5, mDescription);
            preparedstatement.setInt(6, mManagerID);
            preparedstatement.setInt(7, mApplicationID);
        }
        catch(SQLException sqlexception)
        {
            throw sqlexception;
        }
    }

    /**
     * Validates the manager and its workshift list, then inserts the base row, one translated row
     * per installed language and the workshift rows, and commits once at the end. Validation and
     * SQL failures all reach the caller as InternalMonitorException carrying only the message
     * text. If a write fails, this method neither commits nor rolls back, so earlier inserts stay
     * uncommitted on the connection for the caller to handle.
     */
    public void addToDatabase(Connection connection)
        throws InternalMonitorException
    {
        String insertSql = null;
        String insertTlSql = null;
        try
        {
            // Runs before mManagerID is handed to the workshift list and bound into the inserts.
            super.setCmID(connection);
            validateBeforeAdd(connection);
            // The list gets this manager's keys before its own validation and insert, so both use
            // the same IDs as the queue row.
            mWsList.setMgrAppID(mManagerID, mApplicationID);
            mWsList.validateBeforeAdd(connection);
            insertSql = "INSERT INTO fnd_concurrent_queues (application_id, concurrent_queue_id, concurrent_queue_name, processor_application_id, concurrent_processor_id, running_processes,  max_processes, creation_date, created_by,  last_update_date, last_updated_by, last_update_login, control_code, manager_type, node_name, node_name2, os_queue, os_queue2, data_group_id, enabled_flag) VALUES (:1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15, :16, :17, :18, :19, :20)";
            insertTlSql = "INSERT INTO fnd_concurrent_queues_tl (user_concurrent_queue_name, application_id,  concurrent_queue_id, concurrent_queue_name,  creation_date, created_by, last_update_date,  last_updated_by, last_update_login, description,  source_lang, language) SELECT :1, :2, :3, :4, :5, :6, :7, :8, :9, :10,  userenv('LANG'), L.language_code FROM fnd_languages L where L.installed_flag IN ('I', 'B') AND NOT EXISTS (SELECT NULL FROM fnd_concurrent_queues_tl T where T.application_id = :11 and T.concurrent_queue_id = :12 and T.language = L.language_code)";
        }
        catch(ConcManagerBaseException cmbe)
        {
            throw new InternalMonitorException(cmbe.getMessage());
        }
        catch(WorkshiftAssocException wse)
        {
            throw new InternalMonitorException(wse.getMessage());
        }
        try
        {
            // The base row, then the translated rows, then the workshift rows are written; the
            // single commit below covers all three.
            PreparedStatement insertStatement = connection.prepareStatement(insertSql);
            setAddParams(insertStatement);
            insertStatement.execute();
            insertStatement.close();
            PreparedStatement insertTlStatement = connection.prepareStatement(insertTlSql);
            setAddTlParams(insertTlStatement);
            insertTlStatement.execute();
            insertTlStatement.close();
            mWsList.addToDatabase(connection);
            connection.commit();
        }
        catch(WorkshiftAssocException wse)
        {
            throw new InternalMonitorException(wse.getMessage());
        }
        catch(SQLException sqlexception)
        {
            String message = SQLExceptionFormat.formatMessage(sqlexception);
            throw new InternalMonitorException(message);
        }
    }

    /**
     * Same shape as addToDatabase, but it updates: it validates, rewrites the base row and the
     * session-language translated row, updates the workshift list and commits once. setCmID is not
     * called, so the keys are whatever mManagerID and mApplicationID already hold, as set for
     * example by initializeForModify.
     */
    public void modifyDatabase(Connection connection)
        throws InternalMonitorException
    {
        String updateSql = null;
        String updateTlSql = null;
        try
        {
            validateBeforeModify(connection);
            mWsList.setMgrAppID(mManagerID, mApplicationID);
            mWsList.validateBeforeModify(connection);
            updateSql = "UPDATE fnd_concurrent_queues SET processor_application_id = :1, concurrent_processor_id = :2, last_update_date = :3,last_updated_by =:4, last_update_login =:5, node_name =:6, node_name2 =:7, os_queue =:8, os_queue2 =:9, enabled_flag =:10 WHERE concurrent_queue_id = :11 AND application_id = :12";
            // Only translated rows whose language or source language equals the session language
            // are updated, and their source_lang becomes the session language; rows in other
            // languages keep their text.
            updateTlSql = "UPDATE FND_CONCURRENT_QUEUES_TL SET user_concurrent_queue_name = :1, last_update_date = :2, last_updated_by = :3, last_update_login = :4, description = :5, source_lang = userenv('LANG') WHERE concurrent_queue_id = :6 AND application_id = :7 AND userenv('LANG') in (LANGUAGE, SOURCE_LANG)";
        }
        catch(ConcManagerBaseException cmbe)
        {
            Logger.print_stack_trace(cmbe);
            throw new InternalMonitorException(cmbe.getMessage());
        }
        catch(WorkshiftAssocException wse)
        {
            throw new InternalMonitorException(wse.getMessage());
        }
        try
        {
            PreparedStatement updateStatement = connection.prepareStatement(updateSql);
            setModParams(updateStatement);
            updateStatement.execute();
            updateStatement.close();
            PreparedStatement updateTlStatement = connection.prepareStatement(updateTlSql);
            setModTlParams(updateTlStatement);
            updateTlStatement.execute();
            updateTlStatement.close();
            mWsList.modifyDatabase(connection);
            connection.commit();
        }
        catch(WorkshiftAssocException wse)
        {
            throw new InternalMonitorException(wse.getMessage());
        }
        catch(SQLException sqlexception)
        {
            String message = SQLExceptionFormat.formatMessage(sqlexception);
            throw new InternalMonitorException(message);
        }
    }

    /**
     * Loads the same fields as initialize but with FOR UPDATE NOWAIT, so the translated and base
     * rows are locked on this connection until its transaction ends, for example by the commit in
     * modifyDatabase. If another session holds the lock, the query fails at once rather than
     * waiting, and that SQLException is reported as InternalMonitorException. mManagerID and
     * mApplicationID are set before any query and stay set even if loading fails.
     */
    public void initializeForModify(int managerID, int applicationID, Connection connection)
        throws InternalMonitorException
    {
        String tlSql = null;
        String queueSql = null;
        mManagerID = managerID;
        mApplicationID = applicationID;
        try
        {
            // Only the session-language translated row is read; if it is missing, encoded message
            // 1015 is raised before the base row is queried.
            tlSql = "SELECT user_concurrent_queue_name, description FROM fnd_concurrent_queues_tl WHERE application_id = :1 AND concurrent_queue_id = :2 AND language = userenv('LANG') FOR UPDATE NOWAIT";
            PreparedStatement tlStatement = connection.prepareStatement(tlSql);
            tlStatement.setInt(1, mApplicationID);
            tlStatement.setInt(2, mManagerID);
            ResultSet tlResult = tlStatement.executeQuery();
            if(!tlResult.next())
            {
                String message = CpUtil.encodeMsgID("1015");
                // Thrown inside the try, but it is not a SQLException, so it propagates unchanged.
                throw new InternalMonitorException(message);
            }
            mUserManagerName = tlResult.getString(1);
            mDescription = tlResult.getString(2);
            tlResult.close();
            tlStatement.close();
            queueSql = "SELECT concurrent_queue_name, processor_application_id, concurrent_processor_id, max_processes,  running_processes,  min_processes,  target_processes, target_node, target_queue,  sleep_seconds, control_code, diagnostic_level, manager_type, node_name, node_name2, os_queue,  os_queue2, restart_type,  restart_interval, enabled_flag FROM  fnd_concurrent_queues WHERE application_id = :1  AND concurrent_queue_id = :2 FOR UPDATE NOWAIT";
        }
        catch(SQLException sqlexception)
        {
            String message = SQLExceptionFormat.formatMessage(sqlexception);
            throw new InternalMonitorException(message);
        }
        try
        {
            PreparedStatement queueStatement = connection.prepareStatement(queueSql);
            queueStatement.setInt(1, mApplicationID);
            queueStatement.setInt(2, mManagerID);
            ResultSet queueResult = queueStatement.executeQuery();
            if(!queueResult.next())
            {
                String message = CpUtil.encodeMsgID("1015");
                throw new InternalMonitorException(message);
            }
            // Columns are read by position, so these reads must follow the SELECT's column order
            // exactly.
            mShortManagerName = queueResult.getString(1);
            mProgLibAppID = queueResult.getInt(2);
            mProgLibID = queueResult.getInt(3);
            mMaxProcesses = queueResult.getInt(4);
            mRunningProcesses = queueResult.getInt(5);
            mMinProcesses = queueResult.getInt(6);
            mTargetProcesses = queueResult.getInt(7);
            mTargetNode = queueResult.getString(8);
            mTargetQueue = queueResult.getString(9);
            mSleepSeconds = queueResult.getInt(10);
            mControlCode = queueResult.getString(11);
            mDiagonosticLevel = queueResult.getString(12);
            // manager_type is read but not stored; the type is fixed for this class
            queueResult.getString(13);
            mPrimaryNode = queueResult.getString(14);
            mSecondaryNode = queueResult.getString(15);
            mPrimaryQueue = queueResult.getString(16);
            mSecondaryQueue = queueResult.getString(17);
            mRestartType = queueResult.getString(18);
            mRestartInterval = queueResult.getInt(19);
            mEnabledFlag = queueResult.getString(20);
            // Names are looked up after the row is read; a CpDbQueryException from any lookup
            // becomes an InternalMonitorException with the same message.
            mProgLibAppName = CpDbQuery.queryApplicationName(connection, mProgLibAppID);
            mProgLibName = CpDbQuery.queryLibraryName(connection, mProgLibID, mProgLibAppID);
            mApplicationName = CpDbQuery.queryApplicationName(connection, mApplicationID);
            // A platform is looked up only for a non-null, non-empty node name; otherwise the
            // matching platform field keeps whatever value it held before this call.
            if(mPrimaryNode != null && !mPrimaryNode.equals(""))
                mPrimaryPlatform = CpDbQuery.queryNodePlatform(connection, mPrimaryNode);
            if(mSecondaryNode != null && !mSecondaryNode.equals(""))
                mSecondaryPlatform = CpDbQuery.queryNodePlatform(connection, mSecondaryNode);
            queueResult.close();
            queueStatement.close();
        }
        catch(CpDbQueryException dbqe)
        {
            throw new InternalMonitorException(dbqe.getMessage());
        }
        catch(SQLException sqlexception)
        {
            String message = SQLExceptionFormat.formatMessage(sqlexception);
            throw new InternalMonitorException(message);
        }
        try
        {
            // The workshift list is loaded last with the IDs passed in, so if it fails, all
            // manager fields have already been overwritten.
            mWsList.initializeForModify(managerID, applicationID, connection);
        }
        catch(WorkshiftAssocException wse)
        {
            String message = wse.getMessage();
            throw new InternalMonitorException(message);
        }
    }

    /**
     * Read-only counterpart of initializeForModify: the same two queries without row locks,
     * followed by mWsList.initialize instead of initializeForModify. The resulting fields are the
     * same.
     */
    public void initialize(int managerID, int applicationID, Connection connection)
        throws InternalMonitorException
    {
        String tlSql = null;
        String queueSql = null;
        mManagerID = managerID;
        mApplicationID = applicationID;
        try
        {
            tlSql = "SELECT user_concurrent_queue_name, description FROM fnd_concurrent_queues_tl WHERE application_id = :1 AND concurrent_queue_id = :2 AND language = userenv('LANG')";
            PreparedStatement tlStatement = connection.prepareStatement(tlSql);
            tlStatement.setInt(1, mApplicationID);
            tlStatement.setInt(2, mManagerID);
            ResultSet tlResult = tlStatement.executeQuery();
            if(!tlResult.next())
            {
                String message = CpUtil.encodeMsgID("1015");
                throw new InternalMonitorException(message);
            }
            mUserManagerName = tlResult.getString(1);
            mDescription = tlResult.getString(2);
            tlResult.close();
            tlStatement.close();
            queueSql = "SELECT concurrent_queue_name, processor_application_id, concurrent_processor_id, max_processes,  running_processes,  min_processes,  target_processes, target_node, target_queue,  sleep_seconds, control_code, diagnostic_level, manager_type, node_name, node_name2, os_queue,  os_queue2, restart_type,  restart_interval, enabled_flag FROM  fnd_concurrent_queues WHERE application_id = :1  AND concurrent_queue_id = :2";
        }
        catch(SQLException sqlexception)
        {
            String message = SQLExceptionFormat.formatMessage(sqlexception);
            throw new InternalMonitorException(message);
        }
        try
        {
            PreparedStatement queueStatement = connection.prepareStatement(queueSql);
            queueStatement.setInt(1, mApplicationID);
            queueStatement.setInt(2, mManagerID);
            ResultSet queueResult = queueStatement.executeQuery();
            if(!queueResult.next())
            {
                String message = CpUtil.encodeMsgID("1015");
                throw new InternalMonitorException(message);
            }
            mShortManagerName = queueResult.getString(1);
            mProgLibAppID = queueResult.getInt(2);
            mProgLibID = queueResult.getInt(3);
            mMaxProcesses = queueResult.getInt(4);
            mRunningProcesses = queueResult.getInt(5);
            mMinProcesses = queueResult.getInt(6);
            mTargetProcesses = queueResult.getInt(7);
            mTargetNode = queueResult.getString(8);
            mTargetQueue = queueResult.getString(9);
            mSleepSeconds = queueResult.getInt(10);
            mControlCode = queueResult.getString(11);
            mDiagonosticLevel = queueResult.getString(12);
            // manager_type is read but not stored; the type is fixed for this class
            queueResult.getString(13);
            mPrimaryNode = queueResult.getString(14);
            mSecondaryNode = queueResult.getString(15);
            mPrimaryQueue = queueResult.getString(16);
            mSecondaryQueue = queueResult.getString(17);
            mRestartType = queueResult.getString(18);
            mRestartInterval = queueResult.getInt(19);
            mEnabledFlag = queueResult.getString(20);
            mProgLibAppName = CpDbQuery.queryApplicationName(connection, mProgLibAppID);
            mProgLibName = CpDbQuery.queryLibraryName(connection, mProgLibID, mProgLibAppID);
            mApplicationName = CpDbQuery.queryApplicationName(connection, mApplicationID);
            if(mPrimaryNode != null && !mPrimaryNode.equals(""))
                mPrimaryPlatform = CpDbQuery.queryNodePlatform(connection, mPrimaryNode);
            if(mSecondaryNode != null && !mSecondaryNode.equals(""))
                mSecondaryPlatform = CpDbQuery.queryNodePlatform(connection, mSecondaryNode);
            queueResult.close();
            queueStatement.close();
        }
        catch(CpDbQueryException dbqe)
        {
            throw new InternalMonitorException(dbqe.getMessage());
        }
        catch(SQLException sqlexception)
        {
            String message = SQLExceptionFormat.formatMessage(sqlexception);
            throw new InternalMonitorException(message);
        }
        try
        {
            mWsList.initialize(managerID, applicationID, connection);
        }
        catch(WorkshiftAssocException wse)
        {
            String message = wse.getMessage();
            throw new InternalMonitorException(message);
        }
    }

    /**
     * Never returns normally: every call throws VerifyException carrying encoded message 1403.
     */
    public void verify()
        throws VerifyException
    {
        String message = CpUtil.encodeMsgID("1403");
        throw new VerifyException(message);
    }

    /**
     * Like verify, every call throws RestartException carrying encoded message 1403.
     */
    public void restart()
        throws RestartException
    {
        String message = CpUtil.encodeMsgID("1403");
        throw new RestartException(message);
    }

    @Override
    public void debugPrint()
    {
        // Prints the inherited manager fields first, then the workshift associations.
        super.debugPrint();
        debugPrintWorkshiftAssoc();
    }

    public void debugPrintWorkshiftAssoc()
    {
        mWsList.debugPrint();
    }

    /**
     * Equal only to an object of exactly this class, so a subclass never matches, whose inherited
     * fields compare equal by super.equals and whose workshift lists compare equal by
     * JavaUtil.areEqual. Null gives false and the same reference gives true without further
     * checks.
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean result = false;
        if(obj == null)
            result = false;
        else
        if(this == obj)
            result = true;
        else
        if(getClass() != obj.getClass())
        {
            result = false;
        } else
        {
            InternalMonitor monitor = (InternalMonitor)obj;
            if(super.equals(monitor) && JavaUtil.areEqual(getWorkshiftAssociations(), monitor.getWorkshiftAssociations()))
                result = true;
        }
        return result;
    }

}
