/*
 * Loads, creates and updates one general service manager record: its base row in
 * fnd_concurrent_queues, its translated rows in fnd_concurrent_queues_tl, and the workshift
 * associations held in mWsList. initialize and initializeForModify first read the translated row
 * for the session language, then the base row, then resolve display names and node platforms
 * through CpDbQuery, and finally load the workshift list. addToDatabase and modifyDatabase
 * validate through the base class and the workshift list before binding who columns and values
 * into prepared statements through the private set*Params helpers. They then write the workshift
 * rows and commit once. Base-class, workshift, lookup and SQL errors all reach callers as
 * GeneralServiceException carrying only a message string.
 */
package oracle.apps.fnd.oam.bobj.manager.gs;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBase;
import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBaseException;
import oracle.apps.fnd.oam.bobj.manager.base.RestartException;
import oracle.apps.fnd.oam.bobj.manager.base.VerifyException;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssocException;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssocList;
import oracle.apps.fnd.oam.bobj.util.CpUtil;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

/**
 * A concurrent manager whose pending and running request counts are reported as unknown, and which
 * refuses verify and restart.
 */
public class GeneralService extends ConcManagerBase
{
    public static final String RCS_ID="$Header: GeneralService.java 120.5 2008/01/11 12:54:19 builder ship $";
    /**
     * Shared by every database method and by equals. The five-argument identity constructor leaves
     * it unset, so objects built that way need associateWorkshifts before debugPrint,
     * addToDatabase, modifyDatabase, initialize or initializeForModify.
     */
    WorkshiftAssocList mWsList;
    private static final boolean DEBUG = false;

    //--------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------

    public GeneralService(int managerID, int applicationID,
                          String shortManagerName, 
                          String userManagerName,
                          int maxProcesses,
                          int runningProcesses,
                          int minProcesses,
                          int targetProcesses,
                          String targetNode, 
                          String targetQueue,
                          String controlCode,
                          Connection conn,
                          int mgrType)
    {
        // Delegates with the enabled flag fixed to "Y", so managers built this way start enabled.
        this(managerID, applicationID, shortManagerName, userManagerName, 
             maxProcesses, runningProcesses, minProcesses, targetProcesses,
             targetNode, targetQueue, controlCode, "Y", conn, mgrType);
    }


    public GeneralService(int mgrID, int applicationID, String shortName,
                          String userName,
                          int maxProcesses, int runningProcesses,
                          int minProcesses, int targetProcesses,
                          String targetNode, 
                          String targetQueue, String controlCode,
                          String enabled, 
                          Connection conn,
                          int mgrType)
    {
        // The base class stores the shared manager fields and the connection; the manager type is
        // not among its arguments, so it is assigned separately below.
        super(mgrID, applicationID, shortName, userName,
              maxProcesses, runningProcesses, minProcesses,
              targetProcesses, targetNode, targetQueue, 
              controlCode, enabled, conn);

        mManagerType = mgrType;
        mWsList      = new WorkshiftAssocList();
    }

    /**
     * Sets only identity fields directly, running the base no-argument constructor and creating no
     * workshift list.
     */
    public GeneralService(int mgrID, int applicationID, int mgrType,
                           String shortName, String userName)
    {
        mManagerID     = mgrID;
        mApplicationID = applicationID;
        mManagerType   = mgrType;
        mUserManagerName  = userName;
        mShortManagerName = shortName;
    }


    public GeneralService(int mgrType) 
    {
        mManagerType = mgrType;
        mWsList      = new WorkshiftAssocList();
    }

    /**
     * The manager type stays -1 until setManagerType or a database write supplies a real one;
     * addToDatabase binds mManagerType as it stands.
     */
    public GeneralService(String logName)
    {
        super(logName);
        mManagerType = -1;
        mWsList      = new WorkshiftAssocList();
    }

    public GeneralService(String logName, int mgrType)
    {
        super(logName);

        mManagerType = mgrType;
        mWsList      = new WorkshiftAssocList();
    }

    /*==============================================================
    Function:   setManagerType

    Purpose:    Sets the Manager Type for General Service

    Parameters: int
    ===============================================================*/

    @Override
    public void setManagerType(int managerType)
    {
        mManagerType = managerType;
    }
    

    /*==============================================================
    Function:   setRequestsCount

    Purpose:    Marks the pending and running request counts as
                unknown (-1) for General Services.
                
    Parameters: Connection
    ===============================================================*/


    @Override
    public void setRequestsCount(Connection conn)
    {
        // The connection is not used and no query runs; both counts are forced to -1 on every
        // call.
        mPendingRequests  = -1;
        mRunningRequests  = -1;
    }


    /*====================================================================
    This function associates the passed workshifts with the general service.
    ====================================================================*/ 

    public void associateWorkshifts(WorkshiftAssocList wsList)
    {
        // Stores the caller's list reference itself, so later changes to that list are what
        // addToDatabase and modifyDatabase write.
        mWsList = wsList;
    }



    /*====================================================================
    This function returns the workshift associated with this program.
    ====================================================================*/ 

    public WorkshiftAssocList getWorkshiftAssociations() 
    {
        // Returns the live list rather than a copy; equals compares instances through this getter.
        return (mWsList);
    }


    //--------------------------------------------------------------
    // Verify 
    //
    // General Services cannot be verified.
    //--------------------------------------------------------------

    public void verify()
        throws    VerifyException
    {
        // Thrown unconditionally with an encoded message ID, so any caller of verify must be
        // prepared to handle VerifyException.
        String msg = CpUtil.encodeMsgID("1403");
        throw new VerifyException(msg);
    }


    //--------------------------------------------------------------
    // Restart 
    //
    // GS's cannots be restarted.
    //--------------------------------------------------------------

    public void restart()
        throws    RestartException
    {
        // Thrown unconditionally with the same encoded message ID as verify.
        String msg = CpUtil.encodeMsgID("1403");
        throw new RestartException(msg);
    }


    //--------------------------------------------------------------
    // DebugPrint
    //--------------------------------------------------------------

    @Override
    public void debugPrint()
    {
        // Base-class fields are printed first, then the workshift associations.
        super.debugPrint();
        debugPrintWorkshiftAssoc();
    }

    //--------------------------------------------------------------
    // DebugPrintWorkshiftAssoc
    //--------------------------------------------------------------

    public void debugPrintWorkshiftAssoc()
    {
        // Requires mWsList to be set; see the field note about the identity constructor.
        mWsList.debugPrint();
    }


    /*---------------------------------------------------------------
    The following functions are used when inserting the instance
    into db.
    ---------------------------------------------------------------*/

    /*====================================================================
    Insert data into fnd_concurrent_queues (base table for general service).
    ====================================================================*/ 
    private void setAddParams(PreparedStatement stmt) throws SQLException
    {
        // Binds the 20 placeholders of the INSERT built in addToDatabase. mCrLog and mUpLog and
        // their dates must be non-null, because getTime is called on them before any binding.
        long   millis    = 0;
        Date   creOn  = null;
        Date   updOn  = null;
        int    creBy  = 0;
        int    updBy  = 0;
        int    updSn  = 0;

 
        /*-----------------------------------------------------
          get the who columns
        -----------------------------------------------------*/
        millis   = mCrLog.getCreatedOn().getTime();
        // The creation timestamp is rebuilt as java.sql.Date from its epoch milliseconds, which is
        // the type setDate needs.
        creOn = new Date(millis);
        creBy = mCrLog.getCreatedBy();

        millis   = mUpLog.getUpdatedOn().getTime();
        updOn = new Date(millis);
        updBy = mUpLog.getUpdatedBy();
        updSn = mUpLog.getUpdateLogin();

        /*--------------------------------------------------
        Bind the 20 columns of the fnd_concurrent_queues
        insert; data_group_id is bound as NULL.
        --------------------------------------------------*/
        try
        {
            // Positions follow the column list of the INSERT exactly: 1 application_id, 2
            // concurrent_queue_id, 3 concurrent_queue_name, and so on to 20 enabled_flag.
            // Reordering either side writes values into the wrong columns.
            stmt.setInt(     1, mApplicationID);
 
            stmt.setInt(     2, mManagerID);
            stmt.setString(  3, mShortManagerName);
            // processor_application_id and concurrent_processor_id come from the program library
            // application and library IDs.
            stmt.setInt(     4, mProgLibAppID);
            stmt.setInt(     5, mProgLibID);
            stmt.setInt(     6, mRunningProcesses);
            stmt.setInt(     7, mMaxProcesses);
            // Creation who columns fill positions 8 and 9, and update who columns fill 10 through
            // 12, matching creation_date through last_update_login.
            stmt.setDate(    8, creOn);
            stmt.setInt(     9, creBy);
            stmt.setDate(   10, updOn);
            stmt.setInt(    11, updBy);
            stmt.setInt(    12, updSn);
            stmt.setString( 13, mControlCode);
            stmt.setInt(    14, mManagerType);
            // Primary and secondary node and queue go to node_name, node_name2, os_queue and
            // os_queue2 in that order.
            stmt.setString( 15, mPrimaryNode);
            stmt.setString( 16, mSecondaryNode);
            stmt.setString( 17, mPrimaryQueue);
            stmt.setString( 18, mSecondaryQueue);
            stmt.setNull(   19, Types.INTEGER);
            stmt.setString( 20, mEnabledFlag);
        }
        catch (SQLException e)
        {
            throw(e);
        }
    }



    /*====================================================================
    Insert data into fnd_concurrent_queue_tl.
    ====================================================================*/ 
    private void setAddTlParams(PreparedStatement stmt) throws SQLException
    {
        // Binds the INSERT ... SELECT into fnd_concurrent_queues_tl, using the same who-column
        // sources as setAddParams.
        long     millis     = 0;
        Date     creOn   = null;
        Date     updOn   = null;
        int      creBy   = 0;
        int      updBy   = 0;
        int      updSn   = 0;

       

        /*-----------------------------------------------------
          get the who columns
        -----------------------------------------------------*/
        millis   = mCrLog.getCreatedOn().getTime();
        creOn = new Date(millis);
        creBy = mCrLog.getCreatedBy();

        millis   = mUpLog.getUpdatedOn().getTime();
        updOn = new Date(millis);
        updBy = mUpLog.getUpdatedBy();
        updSn = mUpLog.getUpdateLogin();

        /*--------------------------------------------------
        Bind the translated values; :11 and :12 are the keys
        of the NOT EXISTS check.
        --------------------------------------------------*/

        try
        {
            // Positions 1 to 10 form the SELECT list and are copied into every language row
            // created; source_lang and language are filled by the SQL itself.
            stmt.setString(  1,  mUserManagerName);
            stmt.setInt(     2,  mApplicationID);
            stmt.setInt(     3,  mManagerID);
            stmt.setString(  4,  mShortManagerName);
            stmt.setDate(    5,  creOn);
            stmt.setInt(     6,  creBy);
            stmt.setDate(    7,  updOn);
            stmt.setInt(     8,  updBy);
            stmt.setInt(     9,  updSn);
            // A null description is bound as-is, so each inserted language row gets a NULL
            // description.
            stmt.setString( 10,  mDescription);
            stmt.setInt(    11,  mApplicationID);
            stmt.setInt(    12,  mManagerID);
        }
        catch (SQLException e)
        {
            throw(e);
        }
    }


    /**
     * Binds the base-table UPDATE from modifyDatabase. Only update who columns are read, because
     * creation columns are never changed by a modify.
     */
    private void setModParams
    (PreparedStatement stmt)
    throws SQLException
    {
        long   millis   = 0;
        Date   updOn = null;
        int    updBy = 0;
        int    updSn = 0;
    



        /*-----------------------------------------------------
           get the who columns.
        -----------------------------------------------------*/

        millis = mUpLog.getUpdatedOn().getTime();
        updOn = new Date(millis);
        updBy = mUpLog.getUpdatedBy();
        updSn = mUpLog.getUpdateLogin();


        /*-----------------------------------------------------
             Update FND_CONCURRENT_QUEUES table
        -----------------------------------------------------*/

        try
        {
            // Positions 1 to 10 are the SET values. Short name, process counts, control code and
            // manager type are not part of this UPDATE and keep their stored values.
            stmt.setInt(    1, mProgLibAppID);
            stmt.setInt(    2, mProgLibID);
            stmt.setDate(   3, updOn);
            stmt.setInt(    4, updBy);
            stmt.setInt(    5, updSn);
            stmt.setString( 6, mPrimaryNode);
            stmt.setString( 7, mSecondaryNode);
            stmt.setString( 8, mPrimaryQueue);
            stmt.setString( 9, mSecondaryQueue);
            stmt.setString(10, mEnabledFlag);
   
            // WHERE COnditions
            stmt.setInt(   11, mManagerID);
            // The WHERE order is queue ID then application ID (:11, :12), the reverse of the
            // INSERT, where application_id comes first.
            stmt.setInt(   12, mApplicationID);
        }
        catch (SQLException e)
        {
            throw(e);
        }
    }


    /**
     * Binds the translated-row UPDATE: name, who columns and description, then the two key values.
     */
    private void setModTlParams(PreparedStatement stmt)
    throws SQLException
    {
        long   millis   = 0;
        Date   updOn = null;
        int    updBy = 0;
        int    updSn = 0;
    

        /*----------------------------------------------------
          get the who columns 
          ----------------------------------------------------*/
        millis = mUpLog.getUpdatedOn().getTime();
        updOn = new Date(millis);
        updBy = mUpLog.getUpdatedBy();
        updSn = mUpLog.getUpdateLogin();

        /*----------------------------------------------------
        UPDATE FND_CONCURRENT_QUEUES_TL table 
         ----------------------------------------------------*/
        try
        {
            // Positions 1 to 5 match the SET clause; source_lang is set by the SQL from the
            // session language, not bound.
            stmt.setString(1, mUserManagerName);
            stmt.setDate(  2, updOn);
            stmt.setInt(   3, updBy);
            stmt.setInt(   4, updSn);
            stmt.setString(5, mDescription);

            // WHERE Conditions
            stmt.setInt(   6, mManagerID);
            // Keys follow the WHERE order: manager ID at 6, application ID at 7.
            stmt.setInt(   7, mApplicationID);
        }
        catch (SQLException e)
        {
            throw(e);
        }
    }


    //--------------------------------------------------------------
    // addToDatabase
    //--------------------------------------------------------------

    public void addToDatabase( Connection conn )
    throws GeneralServiceException
    {
        // Validation runs in a first try block and the writes run in a second, so a validation
        // failure leaves the database untouched.
        String strQuery;
        String strTlQuery;

        // The base-class set calls and validateBeforeAdd run before the IDs are handed to the
        // workshift list, so the list receives mManagerID and mApplicationID as they stand after
        // those calls.
        try
        {
            // Give GeneralService the reference
            super.setCmID(conn);
            super.setApplicationID(mApplicationID);

            validateBeforeAdd(conn);

            // Pass on the reference to WorkshiftAssociation
            mWsList.setMgrAppID(mManagerID, mApplicationID);
            // Workshift validation also runs before any INSERT, so a bad association stops the add
            // before a row is written.
            mWsList.validateBeforeAdd(conn);

            // Twenty placeholders in column order; setAddParams must bind them in this same order.
            strQuery =
            "INSERT INTO fnd_concurrent_queues" +
            " (application_id, concurrent_queue_id, concurrent_queue_name,"+
            " processor_application_id, concurrent_processor_id,"+
            " running_processes,  max_processes," +
            " creation_date, created_by, "+
            " last_update_date, last_updated_by, last_update_login,"+
            " control_code, manager_type, node_name, node_name2,"+
            " os_queue, os_queue2, data_group_id, enabled_flag)"+
            " VALUES" +
            " (:1, :2, :3, :4, :5, :6, :7, :8,"+
            " :9, :10, :11, :12, :13, :14, :15, :16, :17, :18, :19, :20)";
             
            // Inserts one row per language whose installed_flag is 'I' or 'B', with source_lang
            // set to the session language. NOT EXISTS skips languages that already have a row for
            // this key. For example, with two installed languages and one row already present,
            // only one row is inserted.
            strTlQuery =
            "INSERT INTO fnd_concurrent_queues_tl"+
            " (user_concurrent_queue_name, application_id, "+
            " concurrent_queue_id, concurrent_queue_name, "+
            " creation_date, created_by, last_update_date, "+
            " last_updated_by, last_update_login, description, "+
            " source_lang, language)"+
            " SELECT :1, :2, :3, :4,"+
            " :5, :6, :7, :8, :9, :10, "+
            " userenv('LANG'), L.language_code"+
            " FROM fnd_languages L"+
            " where L.installed_flag IN ('I', 'B')"+
            " AND NOT EXISTS"+
            " (SELECT NULL"+
            " FROM fnd_concurrent_queues_tl T"+
            " where T.application_id = :11"+
            " and T.concurrent_queue_id = :12"+
            " and T.language = L.language_code)";
        }
        catch (ConcManagerBaseException e)
        {
            // Only the message text is carried into the new exception; the same mapping is used
            // for workshift errors below.
            String err = e.getMessage();
            throw new GeneralServiceException(err);
        }
        catch (WorkshiftAssocException e)
        {
            String err = e.getMessage();
            throw new GeneralServiceException(err);
        }

        try
        {
            PreparedStatement stmt;

            // Order is base row, translated rows, workshift rows, then one commit. If any step
            // throws, no commit or rollback is issued here, so the caller decides what happens to
            // rows already written on this connection.
            stmt = conn.prepareStatement(strQuery);

            setAddParams(stmt);
            stmt.execute();
            // Each statement is closed before the variable is reused for the next one.
            stmt.close();

            stmt = conn.prepareStatement(strTlQuery);
            setAddTlParams(stmt);
            stmt.execute();
            stmt.close();
   
            // Workshift rows are written after the manager rows they refer to, inside the same
            // uncommitted work.
            mWsList.addToDatabase(conn);

            conn.commit();
        }
        catch (WorkshiftAssocException e)
        {
            String err = e.getMessage();
            throw new GeneralServiceException(err);
        }
        catch (SQLException e)
        {
            // SQL failures are formatted, printed with a stack trace, and then rethrown as
            // GeneralServiceException with that formatted text.
            String err =  SQLExceptionFormat.formatMessage(e); 
            Logger.systemOutPrintln(err);
            Logger.print_stack_trace(e);
            throw new GeneralServiceException(err);
        }
    }


    //--------------------------------------------------------------
    // modifyDatabase
    //--------------------------------------------------------------

    public void modifyDatabase( Connection conn )
    throws GeneralServiceException
    {
        // Mirrors addToDatabase: validation of the manager and its workshifts first, then the
        // updates and a single commit.
        try
        {
            // Give GeneralService the reference
            validateBeforeModify(conn);

            // Pass on the reference to WorkshiftAssociation
            mWsList.setMgrAppID(mManagerID, mApplicationID);
            mWsList.validateBeforeModify(conn);
        }
        catch (ConcManagerBaseException e)
        {
            String err = e.getMessage();
            throw new GeneralServiceException(err);
        }
        catch (WorkshiftAssocException e)
        {
            String err = e.getMessage();
            throw new GeneralServiceException(err);
        }

        try
        {
            PreparedStatement stmt;
            String strQuery;
            String strTlQuery;

            // Updates library IDs, update who columns, nodes, queues and enabled flag for one
            // queue ID and application ID pair.
            strQuery  =
            "UPDATE fnd_concurrent_queues"+
            " SET"+
            " processor_application_id = :1,"+
            " concurrent_processor_id = :2,"+
            " last_update_date = :3,"+
            "last_updated_by =:4,"+
            " last_update_login =:5, node_name =:6, node_name2 =:7,"+
            " os_queue =:8, os_queue2 =:9,"+
            " enabled_flag =:10"+
            " WHERE concurrent_queue_id = :11"+
            " AND application_id = :12";

            // Touches rows whose language or source_lang equals the session language, then marks
            // them as sourced from it. For example, a session in language X updates the X row plus
            // any row whose source_lang was X, leaving rows translated from other languages
            // unchanged.
            strTlQuery =
            "UPDATE FND_CONCURRENT_QUEUES_TL" +
            " SET user_concurrent_queue_name = :1," +
            " last_update_date = :2,"+
            " last_updated_by = :3," +
            " last_update_login = :4,"+
            " description = :5,"+
            " source_lang = userenv('LANG')" +
            " WHERE concurrent_queue_id = :6" +
            " AND application_id = :7" +
            " AND userenv('LANG') in (LANGUAGE, SOURCE_LANG)";

            // Base row before translated rows, the same order as the insert path.
            stmt  = conn.prepareStatement(strQuery);
            setModParams(stmt);
            stmt.execute();
            stmt.close();

            stmt  = conn.prepareStatement(strTlQuery);
            // The translated-row UPDATE text is printed through Logger before it runs.
            Logger.systemOutPrintln(strTlQuery);
            setModTlParams(stmt);
            stmt.execute();
            stmt.close();

            // Workshift changes are written last, and one commit covers all three writes.
            mWsList.modifyDatabase(conn);
            conn.commit();
        }
        catch (WorkshiftAssocException e)
        {
            String err = e.getMessage();
            throw new GeneralServiceException(err);
        }
        catch (SQLException e)
        {
            String err =  SQLExceptionFormat.formatMessage(e); 

            // SQL failures here go to Logger.println at level 3 instead of the
            // print-and-stack-trace pair used in addToDatabase.
            Logger.println(e, 3);

            throw new GeneralServiceException(err);
        }
    }


    //--------------------------------------------------------------
    // initializeForModify
    // 
    // Locks the tl and base records (FOR UPDATE NOWAIT) and
    // fetches their data.
    //--------------------------------------------------------------

    public void initializeForModify( int  mgrID,
                               int  appID,
                               Connection conn)
        throws GeneralServiceException
    {
        /*----------------------------------------------------
           First FND_CONCURRENT_QUEUES_TL, then BASE.
        ----------------------------------------------------*/
        String strTlQuery = 
        "SELECT user_concurrent_queue_name,"+
        " description"+
        " FROM fnd_concurrent_queues_tl"+ 
        " WHERE application_id = :1" +
        " AND concurrent_queue_id = :2"+
        " AND language = userenv('LANG')"+
        " FOR UPDATE NOWAIT";

        // The IDs are stored before any query runs, so they stay set on the object even when no
        // row is found.
        mManagerID = mgrID;
        mApplicationID = appID;

        try
        {
            PreparedStatement stmt;
            ResultSet rs;

            // FOR UPDATE NOWAIT makes the query fail at once with an SQLException when another
            // session holds the row, rather than waiting. The lock lasts until this connection
            // commits or rolls back, for example in modifyDatabase.
            stmt = conn.prepareStatement(strTlQuery);
            stmt.setInt(1, mApplicationID);
            stmt.setInt(2, mManagerID);
            rs = stmt.executeQuery();

            // With no translated row for the session language, the method stops with an encoded
            // message ID before reading or locking the base row.
            if (rs.next() == false)
            {
                String msg = CpUtil.encodeMsgID("1015");
                throw new GeneralServiceException(msg);
            }
            else
            {
                // Only the first row is read; the language filter on the key selects the
                // session-language row.
                mUserManagerName = rs.getString(1); // null okay
                mDescription = rs.getString(2); // null okay
            }

            rs.close();
            stmt.close();
        }
        catch (SQLException e)
        {
            // Lock conflicts and other SQL errors both arrive here as formatted text.
            String msg = SQLExceptionFormat.formatMessage(e);
            throw new GeneralServiceException(msg);
        }
        /*----------------------------------------------------
           Now FND_CONCURRENT_QUEUES for the BASE data.
        ----------------------------------------------------*/
        String strQuery = 
        "SELECT concurrent_queue_name,"+ 
        " processor_application_id,"+ 
        " concurrent_processor_id,"+ 
        " max_processes, "+ 
        " running_processes, "+ 
        " min_processes, "+ 
        " target_processes,"+ 
        " target_node,"+ 
        " target_queue, "+ 
        " sleep_seconds,"+ 
        " control_code,"+ 
        " diagnostic_level,"+
        " manager_type,"+ 
        " node_name,"+ 
        " node_name2,"+ 
        " os_queue, "+ 
        " os_queue2,"+ 
        " restart_type, "+ 
        " restart_interval,"+ 
        " enabled_flag"+
        " FROM "+
        " fnd_concurrent_queues"+
        " WHERE application_id = :1 "+
        " AND concurrent_queue_id = :2"+
        " FOR UPDATE NOWAIT";


        try
        {
            PreparedStatement stmt;
            ResultSet rs;

            // The base row is locked the same way, so both rows stay locked together until the
            // transaction ends.
            stmt = conn.prepareStatement(strQuery);
            stmt.setInt(1, mApplicationID);
            stmt.setInt(2, mManagerID);
            rs = stmt.executeQuery();

            if (rs.next() == false)
            {
                String msg = CpUtil.encodeMsgID("1015");
                throw new GeneralServiceException(msg);
            }

            // Column positions 1 to 20 follow the SELECT list; inserting a column into the query
            // shifts every index after it.
            mShortManagerName = rs.getString(1);
            // JDBC getInt returns 0 for SQL NULL, so NULL numeric columns become 0 in these
            // fields.
            mProgLibAppID = rs.getInt(2);
            mProgLibID = rs.getInt(3);
            mMaxProcesses = rs.getInt(4);
            mRunningProcesses = rs.getInt(5);
            mMinProcesses = rs.getInt(6);
            mTargetProcesses = rs.getInt(7);
            mTargetNode = rs.getString(8);
            mTargetQueue = rs.getString(9);
            mSleepSeconds = rs.getInt(10);
            mControlCode = rs.getString(11);

            // -- FND Constants Begin--
            mDiagonosticLevel = rs.getString(12);
            // manager_type is read but the current manager type is kept
            rs.getString(13);
            mPrimaryNode = rs.getString(14);
            mSecondaryNode = rs.getString(15);

            mPrimaryQueue = rs.getString(16);
            mSecondaryQueue = rs.getString(17);

            mRestartType = rs.getString(18);
            mRestartInterval = rs.getInt(19);
            mEnabledFlag = rs.getString(20);

            // -- FND Constants End--

            // Query the Names
            mProgLibAppName =
               CpDbQuery.queryApplicationName(conn, mProgLibAppID);
            mProgLibName =
              CpDbQuery.queryLibraryName(conn, mProgLibID, mProgLibAppID);
            mApplicationName = 
              CpDbQuery.queryApplicationName(conn, mApplicationID);

            // Query the Platform Name
            if (mPrimaryNode != null && mPrimaryNode != "")
            {
                // The platform lookup is skipped for a null node, so the platform field keeps
                // whatever value it already had.
                mPrimaryPlatform =  
                CpDbQuery.queryNodePlatform(conn, mPrimaryNode);
            }

            if (mSecondaryNode != null && mSecondaryNode != "")
            {
                mSecondaryPlatform =  
                CpDbQuery.queryNodePlatform(conn, mSecondaryNode);
            }


            rs.close();
            stmt.close();
        }
        catch (CpDbQueryException e)
        {
            String msg = e.getMessage();
            throw new GeneralServiceException(msg);
        }
        catch (SQLException e)
        {
            String msg = SQLExceptionFormat.formatMessage(e);
            throw new GeneralServiceException(msg);
        }
        
        /*---------------------------------------------------------
           Grab the workshift association  data.
        ---------------------------------------------------------*/
        try
        {
            // Workshift associations are loaded last, through the locking variant meant for
            // general services, and only after both manager rows are read.
            mWsList.initializeForModifyGS(mgrID, appID, conn);
        }
        catch (WorkshiftAssocException e)
        {
            String msg = e.getMessage();
            throw new GeneralServiceException(msg);
        }
    }



    //--------------------------------------------------------------
    // initialize
    // 
    // fetches a particular namesapce data.
    // No locks on the DB records are obtained.
    //--------------------------------------------------------------

    public void initialize( int  mgrID,
                               int  appID,
                               Connection conn)
        throws GeneralServiceException
    {
        /*----------------------------------------------------
           First FND_CONCURRENT_QUEUES_TL, then BASE.
        ----------------------------------------------------*/
        String strTlQuery = 
        "SELECT user_concurrent_queue_name,"+
        " description"+
        " FROM fnd_concurrent_queues_tl"+ 
        " WHERE application_id = :1" +
        " AND concurrent_queue_id = :2"+
        " AND language = userenv('LANG')";

        // Same reads as initializeForModify, but without FOR UPDATE, so concurrent sessions are
        // not blocked and later changes by them are not prevented.
        mManagerID = mgrID;
        mApplicationID = appID;

        try
        {
            PreparedStatement stmt;
            ResultSet rs;

            stmt = conn.prepareStatement(strTlQuery);
            stmt.setInt(1, mApplicationID);
            stmt.setInt(2, mManagerID);
            rs = stmt.executeQuery();

            // A missing session-language row is reported with the same encoded message ID as the
            // locking path.
            if (rs.next() == false)
            {
                String msg = CpUtil.encodeMsgID("1015");
                throw new GeneralServiceException(msg);
            }
            else
            {
                mUserManagerName = rs.getString(1); // null okay
                mDescription = rs.getString(2); // null okay
            }

            rs.close();
            stmt.close();
        }
        catch (SQLException e)
        {
            String msg = SQLExceptionFormat.formatMessage(e);
            throw new GeneralServiceException(msg);
        }
        /*----------------------------------------------------
           Now FND_CONCURRENT_QUEUES for the BASE data.
        ----------------------------------------------------*/
        String strQuery = 
        "SELECT concurrent_queue_name,"+ 
        " processor_application_id,"+ 
        " concurrent_processor_id,"+ 
        " max_processes, "+ 
        " running_processes, "+ 
        " min_processes, "+ 
        " target_processes,"+ 
        " target_node,"+ 
        " target_queue, "+ 
        " sleep_seconds,"+ 
        " control_code,"+ 
        " diagnostic_level,"+
        " manager_type,"+ 
        " node_name,"+ 
        " node_name2,"+ 
        " os_queue, "+ 
        " os_queue2,"+ 
        " restart_type, "+ 
        " restart_interval,"+ 
        " enabled_flag"+
        " FROM "+
        " fnd_concurrent_queues"+
        " WHERE application_id = :1 "+
        " AND concurrent_queue_id = :2";


        try
        {
            PreparedStatement stmt;
            ResultSet rs;

            // The base query has the same column order as the locking variant, so the getter
            // indexes below must stay identical to those in initializeForModify.
            stmt = conn.prepareStatement(strQuery);
            stmt.setInt(1, mApplicationID);
            stmt.setInt(2, mManagerID);
            rs = stmt.executeQuery();

            if (rs.next() == false)
            {
                String msg = CpUtil.encodeMsgID("1015");
                throw new GeneralServiceException(msg);
            }

            mShortManagerName = rs.getString(1);
            mProgLibAppID = rs.getInt(2);
            mProgLibID = rs.getInt(3);
            mMaxProcesses = rs.getInt(4);
            mRunningProcesses = rs.getInt(5);
            mMinProcesses = rs.getInt(6);
            mTargetProcesses = rs.getInt(7);
            mTargetNode = rs.getString(8);
            mTargetQueue = rs.getString(9);
            mSleepSeconds = rs.getInt(10);
            // Control code is loaded here, but modifyDatabase does not write it back.
            mControlCode = rs.getString(11);

            // -- FND Constants Begin--
            mDiagonosticLevel = rs.getString(12);
            // manager_type is read but the current manager type is kept
            rs.getString(13);
            mPrimaryNode = rs.getString(14);
            mSecondaryNode = rs.getString(15);

            mPrimaryQueue = rs.getString(16);
            mSecondaryQueue = rs.getString(17);

            mRestartType = rs.getString(18);
            mRestartInterval = rs.getInt(19);
            mEnabledFlag = rs.getString(20);

            // -- FND Constants End--

            // Query the Names
            mProgLibAppName =
              CpDbQuery.queryApplicationName(conn, mProgLibAppID);
            mProgLibName =
              CpDbQuery.queryLibraryName(conn, mProgLibID, mProgLibAppID);
            mApplicationName = 
              CpDbQuery.queryApplicationName(conn, mApplicationID);

            // Query the Platform Name
            if (mPrimaryNode != null && mPrimaryNode != "")
            {
                mPrimaryPlatform =  
                CpDbQuery.queryNodePlatform(conn, mPrimaryNode);
            }
            if (mSecondaryNode != null && mSecondaryNode != "")
            {
                mSecondaryPlatform =  
                CpDbQuery.queryNodePlatform(conn, mSecondaryNode);
            }


            rs.close();
            stmt.close();
        }
        catch (CpDbQueryException e)
        {
            String msg = e.getMessage();
            throw new GeneralServiceException(msg);
        }
        catch (SQLException e)
        {
            String msg = SQLExceptionFormat.formatMessage(e);
            throw new GeneralServiceException(msg);
        }

        /*---------------------------------------------------------
           Grab the workshift association  data.
        ---------------------------------------------------------*/      
        try
        {
            // Non-locking workshift load, matching the non-locking manager reads.
            mWsList.initialize(mgrID, appID, conn);
        }
        catch (WorkshiftAssocException e)
        {
            String msg = e.getMessage();
            throw new GeneralServiceException(msg);
        }
    }



    /**
     * A manual run against a database: it builds a manager by log name and type, sets names
     * through connection lookups, attaches an empty workshift list, then adds, disables, modifies
     * and deletes the same record.
     */
    public static void main(String[] args)
    {
        String url = "jdbc:oracle:thin:@dbhost.example:1524:oam12dev";

        try 
        {
             // Load the Oracle JDBC driver
            Class.forName ("oracle.jdbc.OracleDriver");
        }
        catch (ClassNotFoundException e)
        {
            Logger.print_stack_trace(e);
        }

        try 
        {
            DriverManager.registerDriver(new OracleDriver());
            Connection conn = DriverManager.getConnection(url, "apps", 
								 "<password>");

            // This constructor goes through the base log-name constructor and creates an empty
            // workshift list.
            GeneralService gs = new GeneralService("rmT9", 5009);

            // These setters take the connection, so the names are looked up against the database
            // before any insert.
            gs.setManagerName("rmTestGS9", conn);
            gs.setManagerShortName("rm9", conn);
            gs.setApplicationName("Application Object Library", conn);
            gs.setDescription("desc");
            gs.setEnabledFlag("y");

            gs.setLibName("FNDSM", conn);
            gs.setLibAppName("Application Object Library", conn);

            // Replaces the list created by the constructor with a new empty one.
            WorkshiftAssocList ws = new WorkshiftAssocList();

            gs.associateWorkshifts(ws);

            Logger.systemOutPrintln("Testing..");

            // Adds the record and commits; any failure goes to the catch-all below.
            gs.addToDatabase(conn);
            Logger.systemOutPrintln("addToDatabase...Ok");

            // Only the enabled flag changes before modifyDatabase, and enabled_flag is one of the
            // columns that UPDATE writes.
            gs.setEnabledFlag("N");
            gs.modifyDatabase(conn);

            // The inherited delete runs after the modify, so the test leaves the record it created
            // removed.
            gs.delete(conn);

            Logger.systemOutPrintln("modifyDatabase...Ok");
        }
        catch (Exception e)
        {
            // Any failure in the sequence is logged with its stack trace and nothing else is done.
            Logger.print_stack_trace(e);
        }
    }




    /**
      * Checks concurrent manager objects for equality
      * @param obj The object to compare with
      */    
    @Override
    public boolean equals(Object obj)
    {
        // Checks go in this order: null, the same instance, the exact runtime class, then
        // base-class fields and the workshift lists.
        if (obj == null) 
        {
            return false;
        }

        if (this == obj)
        {
            return true;
        }

        // Comparing getClass values means an instance of a subclass never equals a plain
        // GeneralService.
        if (getClass() != obj.getClass())
        {
            return false;
        }

        GeneralService other = (GeneralService) obj;

        boolean b1 = super.equals(other);
       
        // Workshift lists are compared through JavaUtil.areEqual, so two objects match only if the
        // base fields match and their lists compare equal there.
        return     (b1  &&
                   JavaUtil.areEqual(
                   getWorkshiftAssociations(), 
                   other.getWorkshiftAssociations()));
    }

}
