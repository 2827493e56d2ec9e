/*
 * Models one transaction-type concurrent manager and keeps it in step with the
 * fnd_concurrent_queues and fnd_concurrent_queues_tl tables, together with its data group and its
 * workshift associations. The constructors fix the manager type to the TM code and create an empty
 * DataGroup, WorkshiftAssocList and status holder. initialize and initializeForModify read the
 * translated name row, then the base row, then resolve the application, library and node names,
 * then load the workshifts. addToDatabase and modifyDatabase validate everything first, then write
 * the base row, the translated rows and the workshifts, and commit once. The site-level CONC_DEBUG
 * diagnostic level is held in one static field that every instance shares; setDebugOption saves a
 * new value and can then verify or restart the manager.
 */
package oracle.apps.fnd.oam.bobj.manager.tm;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.bobj.common.CpConst;
import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBase;
import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBaseException;
import oracle.apps.fnd.oam.bobj.manager.base.ManagerDataException;
import oracle.apps.fnd.oam.bobj.manager.base.ManagerStatusException;
import oracle.apps.fnd.oam.bobj.manager.base.RestartException;
import oracle.apps.fnd.oam.bobj.manager.base.VerifyException;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssoc;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssocException;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssocList;
import oracle.apps.fnd.oam.bobj.util.CpDbQuery;
import oracle.apps.fnd.oam.bobj.util.CpDbQueryException;
import oracle.apps.fnd.oam.bobj.util.CpUtil;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
    This class stores information on a particular Transaction Manager

    Inherits from: ConcManagerBase
*/

public class TransactionManager extends ConcManagerBase
{
    public static final String RCS_ID=
        "$Header: TransactionManager.java 120.5 2008/01/10 15:28:51 jdoe ship $";

    /**
     * Data group whose ID is bound into data_group_id on insert and update. On load it is filled
     * from that column, and it is checked by validateDataGroup before each write.
     */
    DataGroup       mDg;
    /**
     * Resource consumer group. It is persisted only when the site release string compares at or
     * above "11.5.0", and a null or empty value is written as a database NULL.
     */
    String          mResConsGroup;
    /**
     * Workshift associations for this manager. associateWorkshifts replaces the list, and
     * initialize, initializeForModify and setMinProcessOfWS reload it. It is written after the
     * manager rows and before the single commit.
     */
    WorkshiftAssocList mWsList;
    /**
     * Holds the timeout process and request counts that retrieveTimeoutInfo fills and the
     * getTimeout methods read.
     */
    TransactionManagerStatus mStatus;

    /**
     * Static, so one value is shared by every instance. retrieveDiagnosticLevel sets it and
     * getDiagnosticLevel returns it. It stays null until some instance retrieves it.
     */
    static String   mSvcDiagonosticLevel;

    private static final boolean DEBUG = true;

    /**
       Constructor
    */
    public TransactionManager()
    {
        super();
        // The type code is assigned after the base constructor runs, so TYPECODE_TM is what
        // setAddParams later binds into manager_type.
        mManagerType = CpConst.TYPECODE_TM;
        this.mDg     = new DataGroup();
        this.mWsList = new WorkshiftAssocList();
        // This status holder starts without IDs, but retrieveTimeoutInfo passes the manager and
        // application IDs explicitly, so timeout reads still work.
        this.mStatus = new TransactionManagerStatus();
    }

    /**
       Constructor
    */
    public TransactionManager(String dbUnitName)
    {
        // Same setup as the no-argument constructor, except that dbUnitName is handed to the base
        // constructor.
        super(dbUnitName);
        mManagerType = CpConst.TYPECODE_TM;
        this.mDg     = new DataGroup();
        this.mWsList = new WorkshiftAssocList();
        this.mStatus = new TransactionManagerStatus();
    }

    /**
       Constructor used when creating TransactionManager
       with connections

       @param managerID - ID of the Transaction Manager
       @param applicationID - Application ID
       @param shortManagerName - Short name
       @param userManagerName  - User defined name
       @param progLibAppID     - Application ID of the program library
       @param progLibID        - ID of program library used
       @param maxProcesses     - Number of processes
       @param runningProcesses - Number of processes running
       @param primaryNode      - Main node
       @param enabledFlag      - If program is enabled or disabled

    */
    public TransactionManager(  int managerID,
                  int applicationID,
                  String shortManagerName,
                  String userManagerName,
                  int progLibAppID,
                  int progLibID,
                  int maxProcesses,
                  int runningProcesses,
                  String primaryNode,
                  String secondaryNode,
                  String primaryQueue,
                  String enabledFlag,
                  Connection connection)
    {
        // The base constructor receives the identifying, sizing, node, queue and enabled values
        // plus the connection. The lines after it add only the TM-specific members.
        super (managerID,
               applicationID,
               shortManagerName,
               userManagerName,
               progLibAppID,
               progLibID,
               maxProcesses,
               runningProcesses,
               primaryNode,
               secondaryNode,
               primaryQueue,
               enabledFlag,
               connection);

        mManagerType = CpConst.TYPECODE_TM;
        this.mDg     = new DataGroup();
        this.mWsList = new WorkshiftAssocList();
        // The status holder is seeded with the manager and application IDs already assigned by the
        // base constructor above.
        this.mStatus = new TransactionManagerStatus(mManagerID, mApplicationID);
    }

    /**
       Constructor used when creating TransactionManager
       with connections

       Inserts 'Y' as default for enabled flag

       @param managerID - ID of the Transaction Manager
       @param applicationID - Application ID
       @param shortManagerName - Short name
       @param userManagerName  - User defined name
       @param progLibAppID     - Application ID of the program library
       @param progLibID        - ID of program library used
       @param maxProcesses     - Number of processes
       @param runningProcesses - Number of processes running
       @param primaryNode      - Main node

    */
    public TransactionManager(  int managerID,
                  int applicationID,
                  String shortManagerName,
                  String userManagerName,
                  int progLibAppID,
                  int progLibID,
                  int maxProcesses,
                  int runningProcesses,
                  String primaryNode,
                  String secondaryNode,
                  String primaryQueue,
                  Connection connection)
    {
        // Delegates to the full constructor, supplying "Y" as the enabled flag.
        this (managerID,
              applicationID,
              shortManagerName,
              userManagerName,
              progLibAppID,
              progLibID,
              maxProcesses,
              runningProcesses,
              primaryNode,
              secondaryNode,
              primaryQueue,
              "Y",
              connection);
    }

    /**
        Retrieves info on timeout processes and requests

        @param connection
        @exception ManagerStatusException
    */
    public void retrieveTimeoutInfo(Connection connection)
        throws ManagerStatusException
    {
        // Reads timeout data for the current manager and application IDs into mStatus. Call it
        // before getTimeoutProcesses, getTimeoutRequests or their sum, or those return whatever
        // the status held before.
        mStatus.retrieveTimeoutInfo(mManagerID, mApplicationID, connection);
    }

    /**
        Associates the manager to a certain workshift list

        @param - WorkshiftAssocList associations
    */
    public void associateWorkshifts(WorkshiftAssocList assoc)
    {
        // Stores the caller's list by reference, so later changes the caller makes to it are what
        // addToDatabase and modifyDatabase validate and write.
        this.mWsList   = assoc;
    }

    /**
        Override setRequestsCount
    */
    @Override
    public void setRequestsCount(Connection connection)
    {
        // The connection is ignored and no query runs. Both counts are set to -1 for this manager
        // type.
        mPendingRequests    = -1;
        mRunningRequests    = -1;
    }

    /**
        Returns Data Group Name

        @return mName Data Group Name
    */
    public String getDataGroupName()
    {
        return this.mDg.getDataGroupName();
    }

    /**
        Returns the data group object

        @return mDg - Data group object
    */
    public DataGroup getDataGroup ()
    {
        return this.mDg;
    }

    /**
        Sets the Data Group Name

        @param dataGroupName Data Group name
        @param connection    Database connection
        @exception ManagerDataException
    */
    public void setDataGroupName(String dataGroupName,
                                 Connection connection)
        throws ManagerDataException
    {
        try
        {
            // The group name is resolved through the connection. A DataGroupException is rethrown
            // as ManagerDataException carrying the same message.
            this.mDg.setDataGroupName(dataGroupName, connection);
        }
        catch (DataGroupException e)
        {
            String errMsg = e.getMessage();
            throw new ManagerDataException(errMsg);
        }
    }

    /**
        Sets the Resource Consumer Group

        @param resConsGroup Resource Consumer Group
    */
    public void setResConsGroup(String resConsGroup)
        throws ManagerDataException
    {
        // A null group is rejected with an encoded message, and the stored value is left unchanged
        // when that happens.
        if( resConsGroup == null || resConsGroup == "")
        {
            String errMsg = CpUtil.encodeMsgID("1019");
            throw new ManagerDataException(errMsg);
        }
        this.mResConsGroup   = resConsGroup;
    }

    /**
        Gets the Resource Consumer Group

        @return - Resource Consumer Group
    */
    public String getResConsGroup()
    {
        return mResConsGroup;
    }

    /**
        Returns number of timeout processes

        @return - Timeout process count
    */
    public int getTimeoutProcesses()
    {
        return mStatus.getTimeoutProcesses();
    }

    /**
        Returns number of timeout requests

        @return - Timeout requests count
    */
    public int getTimeoutRequests()
    {
        return mStatus.getTimeoutRequests();
    }

    /**
        Returns processes + requests

        @return - Process and requests count
    */
    public int getTimeoutProcessesAndRequests()
    {
        // Adds the two status counts. For example, 2 timed-out processes and 3 timed-out requests
        // give 5. Both values come from mStatus, so retrieveTimeoutInfo should run first.
        return getTimeoutProcesses() + getTimeoutRequests();
    }

    /**
        Returns workshift associations list

        @return WorkshiftAssocList - worshift associations
    */
    public WorkshiftAssocList getWorkshiftAssociations()
    {
        return mWsList;
    }

    /**
        Returns the diagnostic level last retrieved from the database

        @return - Diagnostics level set in db
    */
    @Override
    public String getDiagnosticLevel()
    {
        // Returns the shared static value, so it reflects the most recent retrieveDiagnosticLevel
        // call made by any instance, not a per-manager value.
        return mSvcDiagonosticLevel;
    }

    /**
        Sets the parameters for the add call

        @param stmt SQL statement object
    */
    private void setAddParams(PreparedStatement stmt,String currentSiteRelease)
        throws SQLException
    {

//         Get the standard WHO columns
        long      createdTime = this.mCrLog.getCreatedOn().getTime();
        // The creation and update logs inherited from the base supply the WHO values, so both must
        // be populated before an add. A missing log would fail with a NullPointerException here.
        java.sql.Date  createdOn   = new java.sql.Date(createdTime);
        int              createdBy   = this.mCrLog.getCreatedBy();

        long      updateTime  = this.mUpLog.getUpdatedOn().getTime();
        java.sql.Date  updatedOn   = new java.sql.Date(updateTime);
        int              updatedBy   = this.mUpLog.getUpdatedBy();
        int              updateLogin = this.mUpLog.getUpdateLogin();

        try
        {
            // Binds 1 to 7 follow the INSERT column order in addToDatabase: application_id,
            // concurrent_queue_id, concurrent_queue_name, processor_application_id,
            // concurrent_processor_id, running_processes, then max_processes.
            stmt.setInt    (1,  this.mApplicationID);
            stmt.setInt    (2,  this.mManagerID);
            stmt.setString (3,  this.mShortManagerName);
            stmt.setInt    (4,  this.mProgLibAppID);
            stmt.setInt    (5,  this.mProgLibID);
            stmt.setInt    (6,  this.mRunningProcesses);
            stmt.setInt    (7,  this.mMaxProcesses);

            // Binds 8 to 12 are the creation_date, created_by, last_update_date, last_updated_by
            // and last_update_login columns, in that order.
            stmt.setDate   (8,  createdOn);
            stmt.setInt    (9,  createdBy);
            stmt.setDate   (10, updatedOn);
            stmt.setInt    (11, updatedBy);
            stmt.setInt    (12, updateLogin);

            // standard manager columns
            stmt.setString (13, this.mControlCode);
            // manager_type receives the TM type code fixed by the constructors, not a value read
            // from the database.
            stmt.setInt    (14, this.mManagerType);
            stmt.setString (15, this.mPrimaryNode);
            stmt.setString (16, this.mSecondaryNode);
            stmt.setString (17, this.mPrimaryQueue);
            stmt.setString (18, this.mSecondaryQueue);

            // data_group_id comes from mDg, which addToDatabase has already run through
            // validateDataGroup.
            stmt.setInt    (19, this.mDg.getDataGroupID());

            stmt.setString (20, this.mEnabledFlag);
            // Bind 21 exists only in the 11.5.0-and-later INSERT, which has 21 placeholders
            // against 20 in the older one. An empty group is written as a database NULL. A null
            // group is written as a database NULL as well.
            if(currentSiteRelease.compareTo("11.5.0") >= 0)
                {
                 if(this.mResConsGroup == null || this.mResConsGroup.equals(""))
                 {
                    stmt.setNull (21, Types.VARCHAR);
                 }
                 else
                 {
                    stmt.setString (21, this.mResConsGroup);
                 }
            }
        }
        catch (SQLException e)
        {
            // The exception is rethrown unchanged. addToDatabase turns it into a formatted
            // TransactionManagerException.
            throw e;
        }
    }

    /**
        Sets the parameters for the add TL call

        @param stmt SQL statement object
    */
    private void setAddTlParams(PreparedStatement stmt)
        throws SQLException
    {
//         Get the standard WHO columns
        long      createdTime = this.mCrLog.getCreatedOn().getTime();
        java.sql.Date  createdOn   = new java.sql.Date(createdTime);
        int              createdBy   = this.mCrLog.getCreatedBy();

        long      updateTime  = this.mUpLog.getUpdatedOn().getTime();
        java.sql.Date  updatedOn   = new java.sql.Date(updateTime);
        int              updatedBy   = this.mUpLog.getUpdatedBy();
        int              updateLogin = this.mUpLog.getUpdateLogin();

        try
        {
            // Binds 1 to 10 fill the SELECT list of the translated-row INSERT, ending with the
            // description.
            stmt.setString (1,  this.mUserManagerName);
            stmt.setInt    (2,  this.mApplicationID);
            stmt.setInt    (3,  this.mManagerID);
            stmt.setString (4,  this.mShortManagerName);
            stmt.setDate   (5,  createdOn);
            stmt.setInt    (6,  createdBy);
            stmt.setDate   (7, updatedOn);
            stmt.setInt    (8, updatedBy);
            stmt.setInt    (9, updateLogin);

            stmt.setString (10, this.mDescription);

            // Binds 11 and 12 repeat the application and manager IDs for the NOT EXISTS subquery.
            // Any installed language that already has a translated row is therefore skipped
            // instead of duplicated.
            stmt.setInt    (11, this.mApplicationID);
            stmt.setInt    (12, this.mManagerID);
        }
        catch (SQLException e)
        {
            throw e;
        }
    }


    /**
        Sets the parameters for the modify call

        @param stmt SQL statement object
    */
    private void setModParams(PreparedStatement stmt,String currentSiteRelease)
        throws SQLException
    {

        // An update uses only the update log. The creation columns are never touched after the row
        // exists.
        long    updateTime  = this.mUpLog.getUpdatedOn().getTime();
        java.sql.Date    updatedOn   = new java.sql.Date(updateTime);
        int               updatedBy   = this.mUpLog.getUpdatedBy();
        int               updateLogin = this.mUpLog.getUpdateLogin();

        try
        {
            // Binds 1 to 11 follow the SET clause order of both UPDATE strings in modifyDatabase:
            // program library application and ID, WHO columns, data group, nodes, queues, enabled
            // flag.
            stmt.setInt    (1, this.mProgLibAppID);
            stmt.setInt    (2, this.mProgLibID);

            stmt.setDate   (3, updatedOn);
            stmt.setInt    (4, updatedBy);
            stmt.setInt    (5, updateLogin);

            stmt.setInt    (6, this.mDg.getDataGroupID());
            stmt.setString (7, this.mPrimaryNode);
            stmt.setString (8, this.mSecondaryNode);
            stmt.setString (9, this.mPrimaryQueue);
            stmt.setString (10, this.mSecondaryQueue);
            stmt.setString (11, this.mEnabledFlag);

            // The two UPDATE texts differ by one placeholder, so the WHERE binds shift. With the
            // group, resource_consumer_group is 12 and the keys are 13 and 14; without it, the
            // keys are 12 and 13. The order must stay concurrent_queue_id, then application_id.
            if(currentSiteRelease.compareTo("11.5.0") >= 0)
            {
                if(this.mResConsGroup == null || this.mResConsGroup.equals(""))
                {
                    stmt.setNull (12, Types.VARCHAR);
                }
                else
                {
                    stmt.setString (12, this.mResConsGroup);
                }

                stmt.setInt    (13,  this.mManagerID);
                stmt.setInt    (14,  this.mApplicationID);
            }
            else
            {
                stmt.setInt    (12,  this.mManagerID);
                stmt.setInt    (13,  this.mApplicationID);
            }
        }
        catch (SQLException e)
        {
            // The exception is rethrown as is, and modifyDatabase formats it.
            throw e;
        }
    }

    /**
        Sets the parameters for the modify TL call

        @param stmt SQL statement object
    */
    private void setModTlParams(PreparedStatement stmt)
        throws SQLException
    {

        long    updateTime  = this.mUpLog.getUpdatedOn().getTime();
        java.sql.Date    updatedOn   = new java.sql.Date(updateTime);
        int              updatedBy   = this.mUpLog.getUpdatedBy();
        int              updateLogin = this.mUpLog.getUpdateLogin();
        try
        {
            // Binds 1 to 5 fill the SET clause, and 6 and 7 are the manager ID and application ID
            // used in the WHERE clause.
            stmt.setString     (1, this.mUserManagerName);

            stmt.setDate   (2, updatedOn);
            stmt.setInt    (3, updatedBy);
            stmt.setInt    (4, updateLogin);

            stmt.setString (5, this.mDescription);
            stmt.setInt    (6, this.mManagerID);
            stmt.setInt    (7, this.mApplicationID);
        }
        catch (SQLException e)
        {
            throw e;
        }
    }

    /**
        Adds to the database

        @param connection Connection to the database
        @exception TransactionManagerException
    */
    public void addToDatabase(Connection connection,String currentSiteRelease)
        throws TransactionManagerException
    {
        // Validate the objects internally before we persist them

        try
        {
            // setCmID runs before setMgrAppID, so the workshift list receives the manager ID as it
            // stands after this call.
            this.setCmID(connection);

            // All validation happens before any SQL runs. Any failure is rewrapped with its
            // message as TransactionManagerException, and nothing is written.
            this.mDg.validateDataGroup();

            this.validateBeforeAdd(connection);

            // Stamps this manager's IDs onto every association, so the workshift validation and
            // insert refer to this manager.
            this.mWsList.setMgrAppID(this.mManagerID,
                                     this.mApplicationID);

            this.mWsList.validateBeforeAdd(connection);

        }
        catch  (DataGroupException e)
        {
            String errMsg = e.getMessage();
            throw new TransactionManagerException(errMsg);
        }
        catch (ConcManagerBaseException e)
        {
            String errMsg = e.getMessage();
            throw new TransactionManagerException(errMsg);
        }
        catch (WorkshiftAssocException e)
        {
            String errMsg = e.getMessage();
            throw new TransactionManagerException(errMsg);
        }

        try
        {
            // For 11.5.0 or higher versions

            String queryFndQueuesWithGroup =
                "INSERT INTO fnd_concurrent_queues (application_id, "

                + "concurrent_queue_id, concurrent_queue_name,"
                + " processor_application_id, concurrent_processor_id, "
                + "running_processes, max_processes, "
                + "creation_date, created_by, last_update_date, "
                + "last_updated_by, last_update_login,"
                + "control_code, manager_type, node_name, "
                + "node_name2, os_queue, os_queue2, "
                + "data_group_id, enabled_flag,"
                + "resource_consumer_group ) "
                + " VALUES (:1, :2, :3, "
                + ":4, :5, :6, :7, "
                + ":8, :9, :10, :11, :12, "
                + ":13, :14, :15, :16, "
                + ":17, :18, :19, "
                + ":20, :21)";

            // For versions less than 11.5.0

            String queryFndQueuesWithoutGroup =
                "INSERT INTO fnd_concurrent_queues (application_id, "
                + "concurrent_queue_id, concurrent_queue_name,"
                + " processor_application_id, concurrent_processor_id, "
                + "running_processes, max_processes, "
                + "creation_date, created_by, last_update_date, "
                + "last_updated_by, last_update_login,"
                + "control_code, manager_type, node_name, "
                + "node_name2, os_queue, os_queue2, "
                + "data_group_id, enabled_flag) VALUES "
                + "(:1, :2, :3, :4, :5, :6, :7, "
                + ":8, :9, :10, :11,"
                + " :12, :13, :14, :15, :16, :17, :18, :19, :20)";

            // Creates one translated row per language marked installed ('I' or 'B') in
            // fnd_languages. source_lang is set to the session language, and languages that
            // already have a row are skipped.
            String queryFndQueuesTl =
                "INSERT INTO fnd_concurrent_queues_tl "
                + "(user_concurrent_queue_name, application_id, "
                + " concurrent_queue_id, concurrent_queue_name, "
                + "creation_date, created_by, "
                + "last_update_date, last_updated_by, last_update_login, "
                + "description, source_lang, language)"
                + " SELECT :1, :2, :3, :4, :5, :6, :7, :8, :9, :10, "
                + "userenv('LANG'), L.language_code "
                + "FROM fnd_languages L "
                + "WHERE L.installed_flag IN ('I', 'B') "
                + "AND NOT EXISTS "
                + "(SELECT NULL FROM fnd_concurrent_queues_tl T "
                + "WHERE T.application_id =:11"
                + "AND T.concurrent_queue_id = :12 "
                + "AND T.language = L.language_code)";

            PreparedStatement stmt = null;
            PreparedStatement stmtTl = null;

            String fndQueuesSql = null;

            // The release is compared as a string. For example, "11.5.10" against "11.5.0" first
            // differs at '1' versus '0', giving a positive result and choosing the statement with
            // 21 placeholders. "11.0.3" differs at '0' versus '5', giving a negative result and
            // choosing the 20-placeholder form.
            if(currentSiteRelease.compareTo("11.5.0") >= 0)
                fndQueuesSql = queryFndQueuesWithGroup;
            else fndQueuesSql = queryFndQueuesWithoutGroup;

            stmt = connection.prepareStatement(fndQueuesSql);

            this.setAddParams(stmt,currentSiteRelease);
            // The order is: base row, translated rows, workshift rows, then one commit. If any
            // step throws, this method neither commits nor rolls back, so undoing partial work is
            // left to whoever owns the connection.
            stmt.execute();
            stmt.close();

            stmtTl = connection.prepareStatement(queryFndQueuesTl);
            this.setAddTlParams(stmtTl);
            stmtTl.execute();
            stmtTl.close();

            // The workshift rows are written on the same connection, so they are covered by the
            // commit that follows.
            this.mWsList.addToDatabase(connection);

            // This commit covers everything pending on the connection, including any earlier
            // uncommitted work by the caller.
            connection.commit();
        }
        catch (WorkshiftAssocException e)
        {
            String errMsg = e.getMessage();
            throw new TransactionManagerException(errMsg);
        }
        catch (SQLException e)
        {
            // SQL errors pass through SQLExceptionFormat, while workshift errors keep their own
            // message.
            String errMsg = SQLExceptionFormat.formatMessage(e);
            throw new TransactionManagerException(errMsg);
        }
    }

    /**
        Commits the changes to the database

        @param connection Connection to the database
        @exception TransactionManagerException
    */
    public void modifyDatabase(Connection connection,String currentSiteRelease)
        throws TransactionManagerException
    {

        try
        {
            // Unlike addToDatabase, there is no setCmID call here. The update keys are the IDs
            // already held, typically set by initializeForModify.
            this.mDg.validateDataGroup();

            this.validateBeforeModify(connection);

            this.mWsList.setMgrAppID(this.mManagerID,
                                     this.mApplicationID);

            this.mWsList.validateBeforeModify(connection);

        }
        catch  (DataGroupException e)
        {
            String errMsg = e.getMessage();
            throw new TransactionManagerException(errMsg);
        }
        catch (ConcManagerBaseException e)
        {
            String errMsg = e.getMessage();
            throw new TransactionManagerException(errMsg);
        }
        catch (WorkshiftAssocException e)
        {
            String errMsg = e.getMessage();
            throw new TransactionManagerException(errMsg);
        }

        try
        {
            //
            // For 11.5.0 or higher versions
            //
            String queryManagerWithGroup =
                "UPDATE fnd_concurrent_queues "
                + "SET processor_application_id = :1,"
                + " concurrent_processor_id = :2,"
                + " last_update_date = :3,"
                + "last_updated_by =:4,"
                + " last_update_login =:5,"
                + " data_group_id =:6,"
                + " node_name =:7,"
                + " node_name2 =:8,"
                + " os_queue =:9,"
                + " os_queue2 =:10,"
                + " enabled_flag =:11,"
                + " resource_consumer_group = :12"
                + " WHERE concurrent_queue_id = :13"
                + " AND application_id = :14";

            //
            //For versions less than 11.5.0
            //
            String queryManagerWithoutGroup =
                "UPDATE fnd_concurrent_queues "
                + "SET processor_application_id = :1,"
                + " concurrent_processor_id = :2,"
                + " last_update_date = :3,"
                + "last_updated_by =:4,"
                + " last_update_login =:5,"
                + " data_group_id =:6,"
                + " node_name =:7,"
                + " node_name2 =:8,"
                + " os_queue =:9,"
                + " os_queue2 =:10,"
                + " enabled_flag =:11 "
                + " WHERE concurrent_queue_id = :12"
                + " AND application_id = :13";

            // Updates translated rows whose LANGUAGE or SOURCE_LANG equals the session language,
            // and stamps source_lang with that session language.
            String queryManagerTl =
                "UPDATE FND_CONCURRENT_QUEUES_TL "
                + "SET user_concurrent_queue_name = :1,"
                + " last_update_date = :2,"
                + " last_updated_by = :3,"
                + " last_update_login = :4,"
                + " description = :5,"
                + " source_lang = userenv('LANG') "
                + " WHERE concurrent_queue_id = :6"
                + " AND application_id = :7"
                + " AND userenv('LANG') in (LANGUAGE, SOURCE_LANG)" ;


            PreparedStatement stmt = null;
            PreparedStatement stmtTl = null;

            String queryManagerSql = null;

            // Same release test as in addToDatabase. It must agree with setModParams, which uses
            // the same comparison to decide how many binds to set.
            if(currentSiteRelease.compareTo("11.5.0") >= 0)
                queryManagerSql = queryManagerWithGroup;
            else 
            queryManagerSql = queryManagerWithoutGroup;

            stmt = connection.prepareStatement(queryManagerSql);

            this.setModParams(stmt,currentSiteRelease);
            stmt.execute();
            stmt.close();

            stmtTl = connection.prepareStatement(queryManagerTl);
            this.setModTlParams(stmtTl);
            stmtTl.execute();
            stmtTl.close();

            // Workshift changes are written after both manager statements and before the commit.
            this.mWsList.modifyDatabase(connection);

            connection.commit();
        }
        catch (WorkshiftAssocException e)
        {
            String errMsg = e.getMessage();
            throw new TransactionManagerException(errMsg);
        }
        catch (SQLException e)
        {
            String errMsg = SQLExceptionFormat.formatMessage(e);
            throw new TransactionManagerException(errMsg);
        }
    }

    /**
        Verifies whether the manager can be started;
        not supported for this manager type

        @exception VerifyException
    */
    public void verify()
        throws VerifyException
    {
        // Always throws with an encoded message for this no-argument form. setDebugOption calls
        // the overload that takes a connection instead.
        String errMsg =
            CpUtil.encodeMsgID("1402");
        throw new VerifyException(errMsg);
    }

    /**
     * Loads the manager the same way initialize does, but both SELECTs use FOR UPDATE NOWAIT. The
     * translated row for the session language and the base row stay locked until the connection
     * commits or rolls back, for example in modifyDatabase. If another session already holds
     * either lock, the database raises an error at once; it surfaces as a SQLException and is
     * reported as TransactionManagerException.
     */
    public void initializeForModify(int managerID,
                                    int applicationID,
                                    String currentSiteRelease,
                                    Connection connection)
        throws TransactionManagerException
    {

//      Query for fnd_concurrent_queues_tl

        String queryFndQueuesTl =
            "SELECT user_concurrent_queue_name,"
            +" description"
            +" FROM fnd_concurrent_queues_tl"
            +" WHERE application_id = :1"
            +" AND concurrent_queue_id = :2"
            +" AND language = userenv('LANG') FOR UPDATE NOWAIT";

        // The IDs are assigned before the queries so the binds use them. They remain set even if a
        // later query fails.
        this.mManagerID = managerID;
        this.mApplicationID = applicationID;

        try
        {
            PreparedStatement stmtTl = connection.
                prepareStatement(queryFndQueuesTl);

            stmtTl.setInt (1, this.mApplicationID);
            stmtTl.setInt (2, this.mManagerID);

            ResultSet RsTl = stmtTl.executeQuery();

            // Only the first row is used. No matching row raises an encoded message; that
            // exception is not caught by the SQLException handler, so it reaches the caller
            // directly.
            if( RsTl.next() )
            {
                this.mUserManagerName = RsTl.getString(1);
                this.mDescription     = RsTl.getString(2);
            }
            else
            {
                String errMsg =
                    CpUtil.encodeMsgID("1015");
                throw new TransactionManagerException(errMsg);
            }

            RsTl.close();
            stmtTl.close();
        }
        catch (SQLException e)
        {
            String errMsg =
                SQLExceptionFormat.formatMessage(e);
            throw new TransactionManagerException(errMsg);
        }

        // For 11.5.0 or higher versions

//      Query for fnd_concurrent_queues

        String queryFndQueuesEx =
            "SELECT concurrent_queue_name,"
            +" processor_application_id, concurrent_processor_id, max_processes, "
            +" running_processes, "
            +" min_processes, "
            +" target_processes, target_node, target_queue, "
            +" sleep_seconds, control_code, diagnostic_level, manager_type,"
            +" node_name, node_name2, os_queue, "
            +" os_queue2,"
            +" data_group_id, restart_type, "
            +" restart_interval, enabled_flag, resource_consumer_group"
            +" FROM  fnd_concurrent_queues"
            +" WHERE application_id = :1  AND concurrent_queue_id = :2 FOR UPDATE NOWAIT";

        //
        //For versions less than 11.5.0
        //
        String queryFndQueues =
            "SELECT concurrent_queue_name, processor_application_id,"
            +" concurrent_processor_id, max_processes, "
            +" running_processes, "
            +" min_processes, "
            +" target_processes, target_node, target_queue, "
            +" sleep_seconds, control_code, diagnostic_level, manager_type,"
            +" node_name, node_name2, os_queue, "
            +" os_queue2,"
            +" data_group_id, restart_type, "
            +" restart_interval, enabled_flag"
            +" FROM  fnd_concurrent_queues"
            +" WHERE application_id = :1  AND concurrent_queue_id = :2 FOR UPDATE NOWAIT";

        try
            {
                PreparedStatement stmt = null;

                String sqlString = null;

                // Only the 11.5.0-and-later query selects resource_consumer_group as column 22.
                // The read of that column further down is guarded by the same comparison.
                if(currentSiteRelease.compareTo("11.5.0") >= 0)
                    sqlString = queryFndQueuesEx;
                else
                    sqlString = queryFndQueues;

                stmt = connection.prepareStatement(sqlString);

                stmt.setInt (1, this.mApplicationID);
                stmt.setInt (2, this.mManagerID);

                ResultSet Rs = stmt.executeQuery();

                if( Rs.next() )
                {
                    // CONC NOTE - this short name is not used
                    this.mShortManagerName = Rs.getString(1);
                    this.mProgLibAppID     = Rs.getInt(2);
                    this.mProgLibID        = Rs.getInt(3);
                    this.mMaxProcesses     = Rs.getInt(4);
                    this.mRunningProcesses = Rs.getInt(5);
                    this.mMinProcesses     = Rs.getInt(6);
                    this.mTargetProcesses  = Rs.getInt(7);
                    this.mTargetNode       = Rs.getString(8);
                    this.mTargetQueue      = Rs.getString(9);
                    this.mSleepSeconds     = Rs.getInt(10);
                    this.mControlCode      = Rs.getString(11);
                    // This is the per-manager diagnostic_level column, separate from the static
                    // site-level value read by retrieveDiagnosticLevel.
                    this.mDiagonosticLevel = Rs.getString(12);



                    // CONC NOTE - manager type not used
                    Rs.getString(13);

                    // Columns 14 to 17 map to node_name, node_name2, os_queue and os_queue2, the
                    // same fields that setModParams writes back.
                    this.mPrimaryNode      = Rs.getString(14);
                    this.mSecondaryNode    = Rs.getString(15);

                    this.mPrimaryQueue      = Rs.getString(16);
                    this.mSecondaryQueue    = Rs.getString(17);

                    int dataGroupID             = Rs.getInt(18);
                    // The data group is looked up by ID through the connection. A failed lookup
                    // raises DataGroupException, which is wrapped below.
                    this.mDg.setDataGroup(dataGroupID, connection);

                    this.mRestartType       = Rs.getString(19);
                    this.mRestartInterval   = Rs.getInt(20);
                    this.mEnabledFlag       = Rs.getString(21);

                    if(currentSiteRelease.
                       compareTo("11.5.0") >= 0)
                    {
                        // Below the 11.5.0 release the field keeps whatever value it already had,
                        // because the column is not selected.
                        this.mResConsGroup = Rs.getString(22);
                    }

                    // Now retrieve data from the fnd_application for this
                    //application and libID
                    //
                    this.mProgLibAppName = CpDbQuery.queryApplicationName(connection,
                                                                       this.mProgLibAppID);
                    this.mProgLibName = CpDbQuery.queryLibraryName(connection,
                                                                   this.mProgLibID,
                                                                   this.mProgLibAppID);
                    this.mApplicationName = CpDbQuery.queryApplicationName(connection,
                                                                           this.mApplicationID);
                    // The platform lookup is skipped when the node is null, leaving
                    // mPrimaryPlatform as it was.
                    if ((this.mPrimaryNode != null) &&
                        (this.mPrimaryNode != ""))
                    {
                        this.mPrimaryPlatform = CpDbQuery.queryNodePlatform(connection,
                                                                            this.mPrimaryNode);
                    }
                    // The same guard applies to the secondary node and its platform.
                    if ((this.mSecondaryNode != null) &&
                        (this.mSecondaryNode != ""))
                    {
                        this.mSecondaryPlatform = CpDbQuery.
                            queryNodePlatform(connection,
                                              this.mSecondaryNode);
                    }

                }
                else
                {
                    String errMsg =
                        CpUtil.encodeMsgID("1015");
                    throw new TransactionManagerException(errMsg);
                }

                // The base row's result set and statement are closed only when the row was found
                // and every lookup succeeded.
                Rs.close();
                stmt.close();
            }
        catch (DataGroupException e)
            {
                throw new TransactionManagerException(e.getMessage());
            }
        catch (CpDbQueryException e)
            {
                throw new TransactionManagerException(e.getMessage());
            }
        catch (SQLException e)
            {
                String errMsg =
                    SQLExceptionFormat.formatMessage(e);
                throw new TransactionManagerException(errMsg);
            }
        try
            {
                // Workshifts load last, through their modify-mode initializer, after all manager
                // fields are set.
                this.mWsList.initializeForModify(mManagerID, mApplicationID,connection);
            }
        catch( WorkshiftAssocException e )
            {
                String errMsg =  e.getMessage();
                throw new TransactionManagerException(errMsg);
            }
    }

    /**
        Initializes the manager from database

        @param managerID ID of the manager
        @param applicationID Application ID
        @param currentSiteRelease Release of the site
        @param connection Connection to the database
        @exception TransactionManagerException
    */
    public void initialize(int managerID,
                           int applicationID,
                           String currentSiteRelease,
                           Connection connection)
        throws TransactionManagerException
    {

        //Query for fnd_concurrent_queues_tl
        String queryFndQueuesTl =
            "SELECT user_concurrent_queue_name,"
            +" description"
            +" FROM fnd_concurrent_queues_tl"
            +" WHERE application_id = :1"
            +" AND concurrent_queue_id = :2"
            +" AND language = userenv('LANG')";

        // Same read path as initializeForModify, but the selects take no row locks, so this suits
        // display-only use.
        this.mManagerID = managerID;
        this.mApplicationID = applicationID;

        try
        {
            PreparedStatement stmtTl = connection.
                prepareStatement(queryFndQueuesTl);

            stmtTl.setInt (1, this.mApplicationID);
            stmtTl.setInt (2, this.mManagerID);

            ResultSet RsTl = stmtTl.executeQuery();

            // Only the first row is used. No translated row for the session language yields the
            // encoded message, and the later queries are not run.
            if( RsTl.next() )
            {
                this.mUserManagerName = RsTl.getString(1);
                this.mDescription     = RsTl.getString(2);
            }
            else
            {
                String errMsg =
                    CpUtil.encodeMsgID("1015");
                throw new TransactionManagerException(errMsg);
            }

            RsTl.close();
            stmtTl.close();
        }
        catch (SQLException e)
        {
            String errMsg =
                SQLExceptionFormat.formatMessage(e);
            throw new TransactionManagerException(errMsg);
        }

        // For 11.5.0 or higher versions

        //Query for fnd_concurrent_queues
        String queryFndQueuesEx =
            "SELECT concurrent_queue_name,"
            +" processor_application_id, concurrent_processor_id, max_processes, "
            +" running_processes, "
            +" min_processes, "
            +" target_processes, target_node, target_queue, "
            +" sleep_seconds, control_code, diagnostic_level, manager_type,"
            +" node_name, node_name2, os_queue, "
            +" os_queue2,"
            +" data_group_id, restart_type, "
            +" restart_interval, enabled_flag, resource_consumer_group"
            +" FROM  fnd_concurrent_queues"
            +" WHERE application_id = :1  AND concurrent_queue_id = :2";

        //
        //For versions less than 11.5.0
        //
        String queryFndQueues =
            "SELECT concurrent_queue_name, processor_application_id,"
            +" concurrent_processor_id, max_processes, "
            +" running_processes, "
            +" min_processes, "
            +" target_processes, target_node, target_queue, "
            +" sleep_seconds, control_code, diagnostic_level, manager_type,"
            +" node_name, node_name2, os_queue, "
            +" os_queue2,"
            +" data_group_id, restart_type, "
            +" restart_interval, enabled_flag"
            +" FROM  fnd_concurrent_queues"
            +" WHERE application_id = :1  AND concurrent_queue_id = :2";

        try
        {
            PreparedStatement stmt = null;

            String sqlString = null;

            // The release test picks between the 22-column and 21-column SELECT, exactly as in
            // initializeForModify.
            if(currentSiteRelease.compareTo("11.5.0") >= 0)
                sqlString = queryFndQueuesEx;
            else
                sqlString = queryFndQueues;

            stmt = connection.prepareStatement(sqlString);

            stmt.setInt (1, this.mApplicationID);
            stmt.setInt (2, this.mManagerID);

            ResultSet Rs = stmt.executeQuery();

            if( Rs.next() )
            {
                // CONC NOTE - this short name is not used
                this.mShortManagerName = Rs.getString(1);
                this.mProgLibAppID     = Rs.getInt(2);
                this.mProgLibID        = Rs.getInt(3);
                this.mMaxProcesses     = Rs.getInt(4);
                this.mRunningProcesses = Rs.getInt(5);
                this.mMinProcesses     = Rs.getInt(6);
                this.mTargetProcesses  = Rs.getInt(7);
                this.mTargetNode       = Rs.getString(8);
                this.mTargetQueue      = Rs.getString(9);
                this.mSleepSeconds     = Rs.getInt(10);
                this.mControlCode      = Rs.getString(11);
                this.mDiagonosticLevel = Rs.getString(12);

                // Column 13 is read and discarded, so mManagerType keeps the TM code set by the
                // constructor.
                Rs.getString(13);

                this.mPrimaryNode      = Rs.getString(14);
                this.mSecondaryNode    = Rs.getString(15);

                this.mPrimaryQueue      = Rs.getString(16);
                this.mSecondaryQueue    = Rs.getString(17);

                int dataGroupID             = Rs.getInt(18);
                // A failed data group lookup propagates as DataGroupException and is wrapped
                // below, stopping the load before the restart and enabled fields are read.
                this.mDg.setDataGroup(dataGroupID, connection);

                this.mRestartType       = Rs.getString(19);
                this.mRestartInterval   = Rs.getInt(20);
                this.mEnabledFlag       = Rs.getString(21);

                if(currentSiteRelease.compareTo("11.5.0") >= 0)
                {
                    this.mResConsGroup = Rs.getString(22);
                }

                // Now retrieve data from the fnd_application for this
                //application and libID
                //
                this.mProgLibAppName =
                    CpDbQuery.queryApplicationName(connection,
                                                   this.mProgLibAppID);
                this.mProgLibName =
                    CpDbQuery.queryLibraryName(connection,
                                               this.mProgLibID,
                                               this.mProgLibAppID);
                this.mApplicationName =
                    CpDbQuery.
                    queryApplicationName(connection, this.mApplicationID);
                // The platform is resolved only for a non-null primary node, and likewise for the
                // secondary node below.
                if ((this.mPrimaryNode != null) &&
                    (this.mPrimaryNode != ""))
                {
                    this.mPrimaryPlatform =
                        CpDbQuery.
                        queryNodePlatform(connection, this.mPrimaryNode);
                }
                if ((this.mSecondaryNode != null) &&
                    (this.mSecondaryNode != ""))
                {
                    this.mSecondaryPlatform =
                        CpDbQuery.
                        queryNodePlatform (connection, this.mSecondaryNode);
                }

            }
            else
            {
                String errMsg =
                    CpUtil.encodeMsgID("1015");
                throw new TransactionManagerException(errMsg);
            }
            Rs.close();
            stmt.close();
        }
        catch (DataGroupException e)
        {
            throw new TransactionManagerException(e.getMessage());
        }
        catch (CpDbQueryException e)
        {
            throw new TransactionManagerException(e.getMessage());
        }
        catch (SQLException e)
        {
            String errMsg =
                SQLExceptionFormat.formatMessage(e);
            throw new TransactionManagerException(errMsg);
        }

        try
        {
            // Uses the plain workshift initializer, matching the unlocked reads above.
            this.mWsList.initialize(mManagerID, mApplicationID,connection);
        }
        catch( WorkshiftAssocException e )
        {
            String errMsg =  e.getMessage();
            throw new TransactionManagerException(errMsg);
        }
    }

    /**
        Retrieves the diagnostics level set in the database

        @param connection  Connection to the database

        @exception  TransactionManagerException
    */
    public void retrieveDiagnosticLevel(Connection connection)
        throws TransactionManagerException
    {
        // Reads the CONC_DEBUG profile value stored at level_id 10001, joining option values to
        // options by profile_option_id.
        String queryCMDebug =
            " select  profile_option_value "
            + " from  fnd_profile_option_values v, fnd_profile_options o "
            + " where      o.profile_option_name='CONC_DEBUG' "
            + " and v.profile_option_id=o.profile_option_id "
            + " and level_id = 10001";

        ResultSet Rs;

        try
        {
            PreparedStatement stmt = connection.prepareStatement(queryCMDebug);
            Rs = stmt.executeQuery();

            // Each row overwrites the static field, so the last row returned wins. With no rows,
            // the previous value stays, which is null if none was ever read.
            while(Rs.next())
            {
                mSvcDiagonosticLevel = Rs.getString(1);
            }
            Rs.close();
            stmt.close();
        }
	catch (SQLException e)
        {
            // Unlike the other methods, the SQL error is logged and rethrown with its raw message
            // rather than passed through SQLExceptionFormat.
            Logger.println(e, 3);
            throw new TransactionManagerException(e.getMessage());
        }
    }

    /**
        Sets the Diagnostics level in the database

        @param connection  Connection to the database

        @exception  TransactionManagerException
    */
    private void setDebugOptionDB(String debugValue, Connection connection)
        throws TransactionManagerException
    {

        String errorAPI1Msg =
            CpUtil.encodeMsgID("1423");

        // The PL/SQL block calls FND_PROFILE.SAVE with the profile name, the value and the level.
        // It turns the boolean result into 'T' or 'F', so the outcome can come back through the
        // VARCHAR out parameter bound as :4.
        String lPlsql =
            "declare b boolean; "
            + "retval varchar2(1); begin "
            + "b := FND_PROFILE.SAVE(:1,:2,:3, null, null); "
            + " if ( b ) then "
            + " retval := 'T'; else retval := 'F'; "
            + " end if; :4 := retval; end; ";
        try
        {
            OracleCallableStatement lStmt;
            lStmt = (OracleCallableStatement)
                connection.prepareCall(lPlsql);
            lStmt.setString(1, "CONC_DEBUG");
            lStmt.setString(2, debugValue);
            lStmt.setString(3, "SITE");
            // The out parameter is registered as VARCHAR with a maximum length of 31999; only a
            // single character is expected back.
            lStmt.registerOutParameter(4, OracleTypes.VARCHAR,0,31999);

            lStmt.execute();
            String rc = lStmt.getString(4);
            Logger.println("OAM:TransactionManager.setDebugOptionDb",
                                "code =  lStmt.getString: "+rc, 3);

            // An 'F' result means the save reported failure. An encoded message is thrown, and
            // nothing is committed.
            if(rc.equals("F"))
            {
                Logger.println("OAM:TransactionManager.setDebugOptionDb",
                                    "Failed", 3);
                lStmt.getString(6);

                throw new TransactionManagerException(errorAPI1Msg);
            }

            // The commit happens only after a 'T' result and takes in all pending work on the
            // connection.
            connection.commit();
            lStmt.close();
        }
        catch(SQLException e)
        {
            Logger.systemOutPrintln(e.getMessage());
            Logger.println(e, 3);
            throw new TransactionManagerException(e.getMessage());
        }
    }


    /**
     * Saves the debug value first, then acts on the action code, matched without regard to case:
     * "V" verifies and "R" restarts. Any other code, such as "P", only saves. The action must be
     * non-null, since equalsIgnoreCase is called on it.
     */
    public void setDebugOption(String debugValue, String action,
                                  Connection connection)
        throws TransactionManagerException
    {

        try
        {
            setDebugOptionDB(debugValue,connection);
            if( action.equalsIgnoreCase("V") )
            {
                // This calls the overloads that take a connection. Their VerifyException and
                // RestartException are rethrown as TransactionManagerException.
                this.verify(connection);
            }
            else if( action.equalsIgnoreCase("R") )
            {
                this.restart(connection);
            }
        }
        catch(VerifyException e)
        {
            String errMsg =  e.getMessage();
            throw new TransactionManagerException(errMsg);
        }
        catch(RestartException e)
        {
            String errMsg =  e.getMessage();
            throw new TransactionManagerException(errMsg);
        }
    }

    public void debugPrintAssociations ()
    {
        Logger.systemOutPrintln ("Workshifts:");
        // Prints a heading, then delegates the listing of each association to the workshift list.
        this.mWsList.debugPrint();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Entry and exit are logged on every call, including the quick null and same-reference
        // cases.
        Logger.systemOutPrintln("In:TransactionManager.equals");

        boolean equals = false;

        // Returns false for null and true for the same reference. It also returns false when the
        // runtime classes differ, so a subclass instance never equals a TransactionManager.
        if (obj == null)
        {
            equals = false;
        }
        else if (this == obj)
        {
            equals = true;
        }
        else if (getClass() != obj.getClass())
        {
            equals = false;
        }
        else
        {
            TransactionManager tmgr = (TransactionManager) obj;
            // Equal only if the base fields match and the resource group, data group and workshift
            // list all match under JavaUtil.areEqual.
            equals = super.equals (tmgr) &&
                JavaUtil.areEqual (this.getResConsGroup(), tmgr.getResConsGroup()) &&
                JavaUtil.areEqual (this.getDataGroup(), tmgr.getDataGroup()) &&
                JavaUtil.areEqual (this.getWorkshiftAssociations(), tmgr.getWorkshiftAssociations());

        }

        Logger.systemOutPrintln("Out:TransactionManager.equals");

        return equals;
    }

    static public void main(String[] args)
    {
        // Standalone check of the diagnostic level path: connect, read the level, save a new site
        // value, then read it again to show the change.
        String DBconnect = "jdbc:oracle:thin:@db.example:1521:orcl";

        try
        {
            Class.forName("oracle.jdbc.OracleDriver");
            Connection con = DriverManager.getConnection(DBconnect,
                                                         "apps","<password>");
            TransactionManager ptm = new TransactionManager();
            ptm.retrieveDiagnosticLevel(con);

            Logger.systemOutPrintln("Debug level:"
                               +ptm.getDiagnosticLevel());

            if (con == null)
            {
                Logger.systemOutPrintln("Null Connection");
            }
            else
            {
                // Action "P" matches neither "V" nor "R", so this only saves "TC:TM1" to
                // CONC_DEBUG and commits.
                ptm.setDebugOption("TC:TM1","P",con);
            }
            ptm.retrieveDiagnosticLevel(con);

            Logger.systemOutPrintln("Debug level:"
                               +ptm.getDiagnosticLevel());

        }
        catch( Exception e)
        {
            // Any failure, from driver loading to the profile save, is caught here and its stack
            // trace printed.
            Logger.print_stack_trace(e);
        }
    }
    public void setMinProcessOfWS(Connection conn, int minProcess)
        throws WorkshiftAssocException
    {
        // A negative input is clamped to zero, so -3 becomes 0, while 4 stays 4.
        int min = minProcess;
        if( min < 0 )
            min = 0;

        // The list is reloaded from the database first, discarding any unsaved in-memory
        // association changes.
        mWsList.initialize(mManagerID, mApplicationID,conn);

        // Only the first association is considered. An empty list writes nothing.
        if(mWsList != null && mWsList.size()>0)
            {
                WorkshiftAssoc ws = mWsList.get(0);
                if(ws.getMinProc() != min)
                    {
                        ws.setMinProc(min);
                        // That association is written only when its minimum differs. No commit is
                        // made here, so the caller decides when the change becomes permanent.
                        ws.modifyDatabase(conn);
                    }
            }

    }
}
