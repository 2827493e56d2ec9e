/*
 * Loads, creates and updates the definition of an output post processor manager: its row in
 * fnd_concurrent_queues, one translated row per installed language and its workshift associations.
 * It also reads its service parameters, debug level meaning and running request count.
 * addToDatabase fixes the IDs and validates, inserts the base and translated rows, renames them
 * from the temporary queue name to FNDOPP plus the queue ID, writes the workshifts and commits
 * once at the end. modifyDatabase works the same way with updates and relies on IDs already
 * loaded, as initializeForModify does while locking the rows. The inherited manager fields and
 * mWsList carry state between these calls; the caller owns the connection.
 */
package oracle.apps.fnd.oam.bobj.manager.opp;

import java.sql.Connection;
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
import oracle.apps.fnd.oam.bobj.manager.gs.GeneralServiceException;
import oracle.apps.fnd.oam.bobj.util.CpDbQuery;
import oracle.apps.fnd.oam.bobj.util.CpDbQueryException;
import oracle.apps.fnd.oam.bobj.util.CpUtil;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

/**
 * Stores property and operations for an output post processor concurrent manager.
 **/
public class OutputPostProcManager extends ConcManagerBase
{
  public static final String
    RCS_ID="$Header: OutputPostProcManager.java 120.3 2008/01/10 15:36:22 jdoe ship $";

  /**
   * Workshift associations that are validated, written and loaded along with the manager. The add
   * and modify paths copy the manager and application IDs into it before validating it, and equals
   * compares it. Every constructor starts it as a new empty list, and associateWorkshifts replaces
   * it with the caller's list.
   */
  WorkshiftAssocList mWsList;
  /**
   * Maximum threads per process, read from the max_threads service parameter. 0 means the
   * parameter is absent or empty, and isThreadPerProcValid accepts only 1 through 20. No insert or
   * update in this class writes it.
   */
  private int mMaxThreadPerProc;

  /**
   * updateConcurrentQueueName looks for TEMP_CONC_QUEUE_NAME after an insert and replaces it with
   * FNDOPP followed by the queue ID. USER_NAME_PREFIX is the fixed start of user-visible names:
   * createUsername adds it and getNamePostFix strips it.
   */
  private static final String
    TEMP_CONC_QUEUE_NAME = "FNDOPP_TEMP",
    USER_NAME_PREFIX = "Output Post Processor";

  /**
   * Meaning text for the current diagnostic level, set by retrieveDebugLevelString or
   * setLogLevelString. It is null until one of them runs.
   */
  private String mLogLevelString;
  public static int DEFAULT_THREAD_COUNT = 1;

  private static final boolean DEBUG = false;

  /**
   * Loads the manager type and application ID of the earliest created FNDOPP queue.
   * @param conn database connection.
   */
  public void initOPPManager(Connection conn) throws SQLException
  {
      // Selects queue rows whose manager type is the service ID registered under the handle,
      // keeping only those with the earliest creation date for that service. The subquery and the
      // outer query filter on the handle separately, so :1 and :2 both carry it. Only the first
      // row returned is read, so a tie on creation date resolves in database order. If nothing
      // matches, mManagerType and mApplicationID keep their previous values.
      String queryStr =
            "SELECT MANAGER_TYPE, APPLICATION_ID  FROM FND_CONCURRENT_QUEUES_VL f1,  fnd_cp_services_vl SR  where  (f1.creation_date = ( select MIN(f2.CREATION_DATE)  from FND_CONCURRENT_QUEUES_VL f2 WHERE SR.service_handle = :1   AND f2.manager_type = SR.service_id ))  and SR.service_handle = :2  AND f1.manager_type = SR.service_id ";

      PreparedStatement pstmt = null;
      ResultSet res = null;
      try {
          pstmt = conn.prepareStatement(queryStr);
          pstmt.setString(1, "FNDOPP");
          pstmt.setString(2, "FNDOPP");
          res = pstmt.executeQuery();
          if (res.next()) {
              mManagerType = res.getInt(1);
              mApplicationID = res.getInt(2);
          }
      } finally {
          // Close failures are swallowed so that a SQLException from the query itself is the one
          // that propagates out of the method.
          if (res != null)
          { try { res.close(); } catch (SQLException ex) {} }
          if (pstmt != null)
          { try { pstmt.close(); } catch (SQLException ex) {} }
      }
  }

  /**
   * Constructor, constructs an OutputPostProcManager object with the specifed manager name.
   * @param name manager name.
   */
  public OutputPostProcManager(String name)
  {
    // -1 marks the manager type as not yet known until initOPPManager or setManagerType replaces
    // it.
    super(name);
    mManagerType = -1;
    mWsList = new WorkshiftAssocList();
    mLogLevelString = null;
  }

  /**
   * Only the workshift list and the log level are initialised here. The inherited fields stay as
   * the implicit no-argument base constructor leaves them.
   */
  public OutputPostProcManager()
  {
    mMaxThreadPerProc = 0;
    mWsList = new WorkshiftAssocList();
    mLogLevelString = null;
  }

  /**
   * Sets only the manager type. IDs, names and nodes stay at their defaults until an initialize or
   * retrieve call loads them.
   */
  public OutputPostProcManager(int mgr)
  {
    mManagerType = mgr;
    mWsList = new WorkshiftAssocList();
    mLogLevelString = null;
  }

  /**
   * Assigns the identity fields directly instead of passing them to a base constructor. Node,
   * process-count and flag fields are left at their defaults.
   */
  public OutputPostProcManager(
         int     asPMgrID,
         int     appID,
         String  ssShortMgrName,
         String  ssUserMgrName,
         int     mgr)
   {
      mManagerID       = asPMgrID ;
      mApplicationID   = appID ;
      mManagerType     = mgr ;

      mUserManagerName = ssUserMgrName ;
      mShortManagerName = ssShortMgrName ;
      mWsList = new WorkshiftAssocList();

      mLogLevelString = null;
   }

  public OutputPostProcManager(
         int     mgrID,
         int     appID,
         String  shortMgrName,
         String  userMgrName,
         int     exeAppID,     //ST Exec File Name Application ID
         int     exeLibID,     //ST Exec File Name Program ID
         int     maxProcess,
         int     mgr,
         String  ctlCode,
         String  primaryNode,
         String  secondaryNode,
         Connection conn)
   {
      // Delegates with enabledFlag "Y", so managers built this way start enabled. mgr is passed
      // twice, so the stored manager type equals the one given to the base.
      this(mgrID, appID, shortMgrName, userMgrName, exeAppID, exeLibID, maxProcess, mgr,
           ctlCode, primaryNode, secondaryNode, "Y", conn, mgr);
   }

  /**
   * The manager type stored here, oppMgrType, can differ from the mgr passed to the base
   * constructor. It is assigned after super returns, so it wins over anything the base stored.
   */
  public OutputPostProcManager(
         int     mgrID,
         int     appID,
         String  shortMgrName,
         String  userMgrName,
         int     exeAppID,
         int     exeLibID,
         int     maxProcess,
         int     mgr,
         String  ctlCode,
         String  primaryNode,
         String  secondaryNode,
         String  enabledFlag,
         Connection conn,
         int     oppMgrType)
   {
      super(mgrID, appID, shortMgrName, userMgrName, exeAppID, exeLibID, maxProcess, mgr,
            ctlCode, primaryNode, secondaryNode, enabledFlag, conn);
      mManagerType = oppMgrType;
      mWsList = new WorkshiftAssocList();

      mLogLevelString = null;
   }

  /**
   * mgr is assigned again after the base constructor, so mManagerType equals mgr whatever the base
   * constructor did with it.
   */
  public OutputPostProcManager(
         int     mgrID,
         int     appID,
         String  shortMgrName,
         String  userMgrName,
         int     exeAppID,
         int     exeLibID,
         int     maxProcess,
         int     mgr,
         String  ctlCode,
         String  primaryNode,
         String  secondaryNode,
         String  enabledFlag,
         Connection conn)
   {
      super(mgrID, appID, shortMgrName, userMgrName, exeAppID, exeLibID, maxProcess, mgr,
            ctlCode, primaryNode, secondaryNode, enabledFlag, conn);
      mManagerType = mgr;
      mWsList = new WorkshiftAssocList();

      mLogLevelString = null;
   }

   /**
    * Overrides the type from a constructor or initOPPManager. retrieveDetails later overwrites it
    * from the database.
    */
   public void setManagerType(int aType)
   {
      mManagerType = aType;
   }

  /**
   * Sets the requests count.
   */

   public void setRequestsCount(Connection conn)
   {
    // num of pending requests is not querriable for this manager
    mPendingRequests = -1;

    // gets num of running request
    setRunningRequestsCount(conn);

   }

   /**
    * The list is replaced as a whole, so workshift data that initialize or initializeForModify
    * loaded earlier is no longer held by this object.
    */
   public void associateWorkshifts(WorkshiftAssocList wsList)
    {
        mWsList = wsList;
    }

    public WorkshiftAssocList getWorkshiftAssociations()
     {
         return(mWsList);
     }

     /**
      * Returns 0 until retrieveMaxThreadPerProc or setMaxThreadPerProc has run.
      */
     public int getMaxThreadPerProc()
     {
        return mMaxThreadPerProc;
     }

     /**
      * The value is not range-checked. isThreadPerProcValid reloads it from the database, so a
      * value set here is overwritten there.
      */
     public void setMaxThreadPerProc(int maxThreadPerProc)
     {
         mMaxThreadPerProc = maxThreadPerProc;
     }

    /**
     * Returns the cached meaning without querying; call retrieveDebugLevelString to refresh it.
     */
    public String getLogLevelString()
    {
        return mLogLevelString;
    }

    public void setLogLevelString(String aStr)
    {
        mLogLevelString = aStr;
    }

  /**
   * Performs verify manager program operation.
   */
  public void verify() throws VerifyException
  {
     // Always fails with message ID 1403, so callers must expect a VerifyException from every
     // call.
     String msg = CpUtil.encodeMsgID("1403") ;
     throw new VerifyException(msg) ;
  }

  /**
   * Performs restart manager program operation.
   */
  public void restart() throws RestartException
  {
     // Like verify, restart always throws, here a RestartException carrying message ID 1403.
     String msg = CpUtil.encodeMsgID("1403") ;
     throw new RestartException(msg) ;
  }

  public void debugPrint()
  {
     // Prints the inherited manager attributes first, then the workshift associations.
     super.debugPrint();
     debugPrintWorkshiftAssoc() ;
  }

  /**
   * Prints out workshift association
   */
  public void debugPrintWorkshiftAssoc()
  {
     // mWsList must not be null here, so a null passed to associateWorkshifts makes this throw
     // NullPointerException.
     mWsList.debugPrint() ;
  }

  // load the maximum thread count per process from the service parameters
  public void retrieveMaxThreadPerProc(Connection conn) throws ConcManagerBaseException {
      // Reads the raw parameter string for this queue ID, then takes the max_threads entry. For
      // example, "max_threads=5;" gives "5", so the count is 5. A value that
      // JavaUtil.isNullOrEmpty rejects, such as null when no row or key exists, sets 0. A
      // non-numeric value makes Integer.parseInt throw NumberFormatException, which is unchecked
      // and passes straight through.
      String sParamStr = retrieveServiceParam(mManagerID, conn);

      String sThdCount = extractServiceParamInfo(sParamStr, "max_threads");
      if (JavaUtil.isNullOrEmpty(sThdCount))
          mMaxThreadPerProc = 0;
      else
          mMaxThreadPerProc = Integer.parseInt(sThdCount);

      return;
  }

  public String retrieveDebugLevelString(Connection conn, int managerType)
    throws ConcManagerBaseException {

      // Turns the diagnostic level code into its lookup meaning. The lookup type comes from
      // CpDbQuery.queryDebugType for the given manager type and is matched with LIKE, so pattern
      // characters in it act as wildcards. If no debug type or no lookup row is found,
      // mLogLevelString is returned unchanged, which is null on a fresh object. Every failure is
      // logged and rethrown as ConcManagerBaseException carrying only the message.
      String queryStr =
            "SELECT  fl.meaning FROM fnd_lookups fl WHERE fl.lookup_type like :1 AND fl.lookup_code = :2";

      PreparedStatement pstmt = null;
      ResultSet res = null;
      try {
        String debugType = CpDbQuery.queryDebugType(conn, managerType);
        // first retrieve diag level information.
        retrieveDiagnosticLevel (mManagerID, mApplicationID, conn);

        // The diagnostic level is loaded before this branch because :2 below binds
        // mDiagonosticLevel. Without that call the lookup would use a stale or null code.
        if (!JavaUtil.isNullOrEmpty(debugType)) {
              pstmt = conn.prepareStatement(queryStr);
              pstmt.setString(1, debugType);
              pstmt.setString(2,mDiagonosticLevel) ;
              res = pstmt.executeQuery();
              if (res.next()) {
                mLogLevelString = res.getString(1);
              }
              res.close();
              pstmt.close();
        }
      } catch (SQLException sqle) {
        Logger.println(sqle, 0);
        throw new ConcManagerBaseException(sqle.getMessage());
      } catch (Exception e) {
        Logger.println(e, 0);
        throw new ConcManagerBaseException(e.getMessage());
      }
      return mLogLevelString;
  }

  public static String retrieveServiceParam(int mgrID, Connection conn)
    throws ConcManagerBaseException {
    // Static, so parameters can be read for any queue ID without a manager object. Returns null
    // when no row exists for the ID or the column is null. SQL errors are logged and rethrown with
    // the driver message.
    String queryStr =
            "select SERVICE_PARAMETERS from FND_CONCURRENT_QUEUE_SIZE where CONCURRENT_QUEUE_ID = :1";

    PreparedStatement pstmt = null;
    ResultSet res = null;
    String sParam = null;
    try {
          pstmt = conn.prepareStatement(queryStr);
          pstmt.setInt(1,mgrID) ;
          res = pstmt.executeQuery();
          if (res.next()) {
            sParam = res.getString(1);
          }
          res.close();
          pstmt.close();

    } catch (SQLException sqle) {
      Logger.println(sqle, 0);
      throw new ConcManagerBaseException(sqle.getMessage());
    }
    return sParam;
  }

  public static String extractServiceParamInfo(String sParamStr, String key) {
      // Returns "" when the parameter string or the key is null or empty, and null when the key
      // does not occur, so callers must handle both results.
      String sValue = null;

      if (JavaUtil.isNullOrEmpty(sParamStr) || JavaUtil.isNullOrEmpty(key)) {
          sValue = "";
      } else {
          // Uses the first occurrence of key anywhere in the string and skips exactly one
          // character after it (the = in these examples). With "a=1;max_threads=4", idx is 4 and
          // beginIdx is 4+11+1=16. No ; follows, so the value runs to the end and is "4".
          int idx = sParamStr.indexOf(key);
          // The do-while(false) body runs once; it exists only so that break can leave early when
          // the key is missing, leaving sValue null.
          do {
              if (idx < 0) break;
              String DELIMITER = ";";
              int beginIdx = idx + key.length() + 1;
              int endIdx = sParamStr.indexOf(DELIMITER, beginIdx);
              if (endIdx < 0)
                  sValue = sParamStr.substring(beginIdx);
              else
                  sValue = sParamStr.substring(beginIdx, endIdx);
          } while (false);
      }
      return sValue;
  }

  public boolean isThreadPerProcValid(Connection conn) throws Exception {
      // Reloads mMaxThreadPerProc from the database on every call, replacing any value set through
      // the setter. It then accepts 1 through 20 inclusive, so 0 (unset) and anything above 20
      // give false. A non-numeric parameter surfaces as NumberFormatException through the declared
      // Exception.
      boolean bRet = false;
      retrieveMaxThreadPerProc(conn);

      if (mMaxThreadPerProc > 0 && mMaxThreadPerProc <= 20) {
          return true;
      }
        return bRet;
  }

    /**
     * Binds all 20 placeholders of the fnd_concurrent_queues insert in column order, so a column
     * added to that statement must be bound here at the same position. The two dates are rebuilt
     * as java.sql.Date from the millisecond time of the audit log dates. mCrLog and mUpLog must
     * already be set, because a null log or date throws NullPointerException before any binding.
     */
    private void setAddParams(PreparedStatement pstmt)
        throws SQLException
    {

        // set java.sql.date parameters
        final java.util.Date cd = mCrLog.getCreatedOn() ;
        final long cdTmp = cd.getTime() ;
        final java.sql.Date creationDate = new java.sql.Date(cdTmp) ;

        final int createdBy = mCrLog.getCreatedBy();

        final java.util.Date ud = mUpLog.getUpdatedOn() ;
        final long udTmp = ud.getTime() ;
        final java.sql.Date updatedDate = new java.sql.Date(udTmp) ;

        final int updatedBy = mUpLog.getUpdatedBy();
        final int updateLogin = mUpLog.getUpdateLogin();


        try
        {
            pstmt.setInt(1,mApplicationID) ;
            pstmt.setInt(2,mManagerID) ;
            pstmt.setString(3, mShortManagerName);
            pstmt.setInt(4,mProgLibAppID) ;
            pstmt.setInt(5,mProgLibID) ;
            pstmt.setInt(6,mRunningProcesses);
            pstmt.setInt(7,mMaxProcesses);
            pstmt.setDate(8,creationDate) ;
            pstmt.setInt(9,createdBy) ;
            pstmt.setDate(10,updatedDate) ;
            pstmt.setInt(11,updatedBy) ;
            pstmt.setInt(12, updateLogin);
            pstmt.setString(13,mControlCode) ;
            pstmt.setInt(14,mManagerType) ;
            pstmt.setString(15, mPrimaryNode);
            pstmt.setString(16, mSecondaryNode);
            pstmt.setString(17, mPrimaryQueue);
            pstmt.setString(18, mSecondaryQueue);
            // Bound as a typed INTEGER null, so a new manager is stored with no data group.
            pstmt.setNull(19, Types.INTEGER); // data_group_id
            pstmt.setString(20, mEnabledFlag);
        }
        catch(SQLException sqle)
        {
            throw sqle ;
        }
    }

    /**
     * Binds the 12 placeholders of the translated-row insert. Positions 1 to 10 are the selected
     * column values, and 11 and 12 repeat the application and queue IDs for the NOT EXISTS test.
     * Both pairs must hold the same IDs for the guard to match this manager.
     */
    private void setAddTlParams(PreparedStatement pstmt )
        throws SQLException
    {

        // set java.sql.date parameters
        final java.util.Date cd = mCrLog.getCreatedOn() ;
        final long cdTmp = cd.getTime() ;
        final java.sql.Date creationDate = new java.sql.Date(cdTmp) ;

        final int createdBy = mCrLog.getCreatedBy();

        final java.util.Date ud = mUpLog.getUpdatedOn() ;
        final long udTmp = ud.getTime() ;
        final java.sql.Date updatedDate = new java.sql.Date(udTmp) ;

        final int updatedBy = mUpLog.getUpdatedBy();
        final int updateLogin = mUpLog.getUpdateLogin();


        try
        {
            pstmt.setString(1, mUserManagerName) ;
            pstmt.setInt(2,mApplicationID) ;
            pstmt.setInt(3,mManagerID) ;
            pstmt.setString(4, mShortManagerName);
            pstmt.setDate(5,creationDate) ;
            pstmt.setInt(6,createdBy) ;
            pstmt.setDate(7,updatedDate) ;
            pstmt.setInt(8,updatedBy) ;
            pstmt.setInt(9, updateLogin);
            pstmt.setString(10,mDescription);
            pstmt.setInt(11,mApplicationID) ;
            pstmt.setInt(12,mManagerID) ;
        }
        catch(SQLException sqle)
        {
            throw sqle ;
        }
    }

    /**
     * Binds the base-table update: 1 to 10 are SET values, and 11 and 12 are the WHERE keys, queue
     * ID before application ID as the statement expects. Only program, audit, node, OS queue and
     * enabled values change. Names, process counts, control code and manager type keep their
     * stored values.
     */
    private void setModParams(PreparedStatement pstmt)
        throws SQLException
    {

        // set java.sql.date parameters
        final java.util.Date ud = mUpLog.getUpdatedOn() ;
        final long udTmp = ud.getTime() ;
        final java.sql.Date updatedDate = new java.sql.Date(udTmp) ;

        final int updatedBy = mUpLog.getUpdatedBy();

        final int updateLogin = mUpLog.getUpdateLogin();
        try
        {
            pstmt.setInt(1,mProgLibAppID) ;
            pstmt.setInt(2,mProgLibID) ;
            pstmt.setDate(3,updatedDate) ;
            pstmt.setInt(4,updatedBy) ;
            pstmt.setInt(5, updateLogin);
            pstmt.setString(6, mPrimaryNode);
            pstmt.setString(7, mSecondaryNode);
            pstmt.setString(8, mPrimaryQueue);
            pstmt.setString(9, mSecondaryQueue);
            pstmt.setString(10, mEnabledFlag);
            pstmt.setInt(11,mManagerID) ;
            pstmt.setInt(12,mApplicationID) ;

        }
        catch(SQLException sqle)
        {
            throw sqle ;
        }
    }

    /**
     * Binds the translated-row update: user name, update audit values and description, then the
     * queue ID at 6 and the application ID at 7 for the WHERE clause. Creation audit columns are
     * left as they are.
     */
    private void setModTlParams(PreparedStatement pstmt)
        throws SQLException
    {

        // set java.sql.date parameters
        final java.util.Date ud = mUpLog.getUpdatedOn() ;
        final long udTmp = ud.getTime() ;
        final java.sql.Date updatedDate = new java.sql.Date(udTmp) ;

        final int updatedBy = mUpLog.getUpdatedBy();

        final int updateLogin = mUpLog.getUpdateLogin();
        try
        {
            pstmt.setString(1,mUserManagerName) ;
            pstmt.setDate(2,updatedDate) ;
            pstmt.setInt(3,updatedBy) ;
            pstmt.setInt(4, updateLogin);
            pstmt.setString(5, mDescription);
            pstmt.setInt(6,mManagerID) ;
            pstmt.setInt(7,mApplicationID) ;
        }
        catch(SQLException sqle)
        {
            throw sqle ;
        }


    }

    /**
     * Add a default output post processor concurrent manager to database.
     * @param conn database connection.
     */
    public void addToDatabase(Connection conn) throws GeneralServiceException
    {

        // The IDs are fixed first: the manager ID comes from the base class and the application ID
        // is forced to 0. Validation and the workshift list therefore see the final values, and
        // the workshift rows point at the new manager. Validation errors from either object become
        // GeneralServiceException before anything is written.
        try
        {
            // Set manager ID
            super.setCmID(conn);

            // Set application ID to 0
            super.setApplicationID(0);

            // Validate attributes for manager entity
            validateBeforeAdd(conn);

            // Initialize workshift assoc
            mWsList.setMgrAppID(mManagerID, mApplicationID);

            // Validate attributes for workshift association
            mWsList.validateBeforeAdd(conn);
        }
        catch (ConcManagerBaseException mbe)
        {
            throw new GeneralServiceException(mbe.getMessage()) ;
        }
        catch (WorkshiftAssocException mbe)
        {
            throw new GeneralServiceException(mbe.getMessage()) ;
        }

       // Twenty placeholders in the order setAddParams binds them. The queue name at :3 is the
       // short name, which updateConcurrentQueueName rewrites afterwards only where it equals the
       // temporary name.
       String jdbcSql =
            "INSERT INTO fnd_concurrent_queues " +
            "(application_id, " +
            "concurrent_queue_id, " +
            "concurrent_queue_name, " +
            "processor_application_id, " +
            "concurrent_processor_id, " +
            "running_processes, "+
            " max_processes, " +
            "creation_date, " +
            "created_by, "+
            " last_update_date, " +
            "last_updated_by, " +
            "last_update_login, " +
            "control_code, " +
            "manager_type, " +
            "node_name, " +
            "node_name2, " +
            "os_queue, " +
            "os_queue2, " +
            "data_group_id, " +
            "enabled_flag) " +
            "VALUES " +
            "(:1," +
            ":2," +
            ":3," +
            ":4," +
            ":5," +
            ":6," +
            ":7," +
            ":8," +
            ":9," +
            ":10," +
            ":11," +
            ":12," +
            ":13," +
            ":14," +
            ":15," +
            ":16," +
            ":17," +
            ":18," +
            ":19," +
            ":20)";

        String jdbcForTLSql =
        "INSERT INTO fnd_concurrent_queues_tl " +
        "(user_concurrent_queue_name, " +
        "application_id, " +
        " concurrent_queue_id, " +
        "concurrent_queue_name, " +
        " creation_date, " +
        "created_by, " +
        "last_update_date, " +
        " last_updated_by, " +
        "last_update_login, " +
        "description, " +
        " source_lang, " +
        "language) " +
        "SELECT :1, :2, :3, :4, :5, :6, :7, :8, :9, :10, " +
        "userenv('LANG'), L.language_code " +
        "FROM fnd_languages L " +
        "where L.installed_flag IN ('I', 'B') " +
        "AND NOT EXISTS " +
        "(SELECT NULL " +
        "FROM fnd_concurrent_queues_tl T " +
        "where T.application_id = :11 " +
        "and T.concurrent_queue_id = :12 " +
        "and T.language = L.language_code)";

        PreparedStatement pstmt1 = null;
        PreparedStatement pstmt2 = null;

        try
        {

            // The base row is inserted first, then the translated rows, the rename and the
            // workshift rows. The single commit comes last, so a failure at any step leaves the
            // transaction uncommitted and is reported as GeneralServiceException.
            pstmt1 = conn.prepareStatement(jdbcSql);
            setAddParams(pstmt1);
            pstmt1.execute();
            pstmt1.close();

            pstmt2 = conn.prepareStatement(jdbcForTLSql);
            setAddTlParams(pstmt2);
            pstmt2.execute();
            pstmt2.close();



            //Update concurrent name based on TEMP_CONC_QUEUE_NAME
            updateConcurrentQueueName(conn);

            // Add workshift associations
            mWsList.addToDatabase(conn);  //workshift assoc

            conn.commit() ;
         }
         catch (WorkshiftAssocException wae)
         {
           throw new GeneralServiceException(wae.getMessage()) ;
         }
         catch (SQLException sqle)
         {
           String m =  SQLExceptionFormat.formatMessage(sqle);
           Logger.println(m, 0);
           throw new GeneralServiceException(m) ;
         }

     }

    /**
     * Modifies a default output post processor concurrent manager to the database.
     * @param conn database connection.
     */
    public void modifyDatabase(Connection conn) throws GeneralServiceException
    {

      // Assigns no IDs, unlike addToDatabase. It relies on mManagerID and mApplicationID already
      // being set, as initializeForModify does. The workshift list gets those IDs before its own
      // validation.
      try
        {
            // Validate attributes for manager entity
             validateBeforeModify(conn);

            // Initialize workshift assoc
            mWsList.setMgrAppID(mManagerID, mApplicationID);

            // Validate attributes for workshift association
            mWsList.validateBeforeModify(conn);
        }
        catch (ConcManagerBaseException mbe)
        {
            throw new GeneralServiceException(mbe.getMessage()) ;
        }
        catch (WorkshiftAssocException mbe)
        {
            throw new GeneralServiceException(mbe.getMessage()) ;
        }


     try
        {
          String jdbcModSql =
                "UPDATE fnd_concurrent_queues " +
                "SET processor_application_id = :1, concurrent_processor_id = :2, last_update_date = :3,last_updated_by =:4, last_update_login =:5, node_name =:6, node_name2 =:7, os_queue =:8, os_queue2 =:9, enabled_flag =:10 " +
                "WHERE concurrent_queue_id = :11 " +
                "AND application_id = :12";

            // use userenv to figure out which language to update
            // to - upgraded rows might have source_lang set to blank
            // otherwise; this should update only the base installed lang
            // and the source lang.
            String jdbcTLUpdSql =
                "UPDATE FND_CONCURRENT_QUEUES_TL " +
                "SET user_concurrent_queue_name = :1, " +
                "last_update_date = :2, " +
                "last_updated_by = :3, " +
                "last_update_login = :4, " +
                "description = :5, " +
                "source_lang = userenv('LANG') " +
                "WHERE concurrent_queue_id = :6 " +
                "AND application_id = :7 " +
                "AND userenv('LANG') in (LANGUAGE, SOURCE_LANG)";

            PreparedStatement pstmt1 = null;
            PreparedStatement pstmt2 = null;

            // Updates the base row, then the session-language translated row, then the workshift
            // changes, and commits once. An error at any step skips the commit and is rethrown as
            // GeneralServiceException.
            pstmt1 = conn.prepareStatement(jdbcModSql);
            setModParams(pstmt1);
            pstmt1.execute();
            pstmt1.close();

            pstmt2 = conn.prepareStatement(jdbcTLUpdSql);
            setModTlParams(pstmt2);
            pstmt2.execute();
            pstmt2.close();

            //-Modify workshift associations -
            mWsList.modifyDatabase(conn);

            conn.commit();
        }
        catch (WorkshiftAssocException wae)
        {
        throw new GeneralServiceException(wae.getMessage());
        }

        catch (SQLException sqle)
        {
            String m = SQLExceptionFormat.formatMessage(sqle);
            Logger.println(m,0);
            throw new GeneralServiceException(m);
        }
    }

  /**
   * Initalize output post processor concurrent manager for the modification pages.
   * @param ssCPMID concurrent program ID.
   * @param aAppID application ID.
   * @param conn database connection.
   */
    public void initializeForModify(int ssCPMID, int aAppID, Connection conn)
        throws GeneralServiceException
    {
       // FOR UPDATE NOWAIT locks the translated row and then the base row for this session. It
       // fails at once with a SQLException if another session already holds them, and the locks
       // last until the caller commits or rolls back. If either row is missing, message ID 1015 is
       // thrown.
       String   jdbcNameSql =
              "SELECT user_concurrent_queue_name, description " +
              "FROM fnd_concurrent_queues_tl " +
              "WHERE application_id = :1 " +
              "AND concurrent_queue_id = :2 " +
              "AND language = userenv('LANG') " +
              "FOR UPDATE NOWAIT";

       mManagerID     = ssCPMID ;
       mApplicationID = aAppID ;

       String msg = null ;

        try
        {
             PreparedStatement pstmt1 = null;
             pstmt1 = conn.prepareStatement(jdbcNameSql);

             pstmt1.setInt(1,mApplicationID) ;
             pstmt1.setInt(2,mManagerID) ;

             ResultSet res = pstmt1.executeQuery() ;

             if(res.next())
             {
                 mUserManagerName = res.getString(1) ;
                 mDescription     = res.getString(2);
                 res.close() ;
                 pstmt1.close() ;
              }
              else
              {
                msg = CpUtil.encodeMsgID("1015") ;
                throw new GeneralServiceException(msg) ;
              }





            String jdbcSelSql =
               "SELECT concurrent_queue_name, " +
               "processor_application_id, " +
               "concurrent_processor_id, " +
               "max_processes,  " +
               "running_processes,  " +
               "min_processes,  " +
               "target_processes, " +
               "target_node, " +
               "target_queue,  " +
               "sleep_seconds, " +
               "control_code, " +
               "diagnostic_level, " +
               "manager_type, " +
               "node_name, " +
               "node_name2, " +
               "os_queue,  " +
               "os_queue2, " +
               "restart_type,  " +
               "restart_interval, " +
               "enabled_flag " +
               "FROM  fnd_concurrent_queues " +
               "WHERE application_id = :1  " +
               "AND concurrent_queue_id = :2 " +
               "FOR UPDATE NOWAIT";

           PreparedStatement pstmt = null;

           pstmt = conn.prepareStatement(jdbcSelSql);

            pstmt.setInt(1,mApplicationID) ;
            pstmt.setInt(2,mManagerID) ;
            res = pstmt.executeQuery();

            // Column positions below must match the SELECT list. The manager_type column is read
            // but not stored, so this method leaves mManagerType as it was.
            if(res.next()){
               // retrieve attributes for concurrent manger entity.
                mShortManagerName = res.getString(1) ;
                mProgLibAppID     = res.getInt(2) ;
                mProgLibID        = res.getInt(3) ;
                mMaxProcesses     = res.getInt(4) ;
                mRunningProcesses= res.getInt(5) ;
                mMinProcesses     = res.getInt(6) ;
                mTargetProcesses  = res.getInt(7) ;
                mTargetNode       = res.getString(8) ;
                mTargetQueue      = res.getString(9) ;
                mSleepSeconds     = res.getInt(10) ;
                mControlCode      = res.getString(11) ;
                mDiagonosticLevel = res.getString(12) ;
                res.getString(13);  //manager_type
                mPrimaryNode      = res.getString(14) ;
                mSecondaryNode    = res.getString(15) ;
                mPrimaryQueue     = res.getString(16) ;
                mSecondaryQueue   = res.getString(17) ;
                mRestartType      = res.getString(18) ;
                mRestartInterval  = res.getInt(19) ;
                mEnabledFlag      = res.getString(20);

                // query for application names and GS executable file names
                // query for GS executable file program names
               mProgLibAppName = CpDbQuery.queryApplicationName(conn,mProgLibAppID) ;
               mProgLibName = CpDbQuery.queryLibraryName(conn,mProgLibID,mProgLibAppID) ;

               // query for application name
               mApplicationName = CpDbQuery.queryApplicationName(conn,mApplicationID) ;

               // query for primary and secondary node platform
               if (mPrimaryNode != null && mPrimaryNode != "")
                   mPrimaryPlatform = CpDbQuery.queryNodePlatform(conn,mPrimaryNode) ;
               if (mSecondaryNode != null && mSecondaryNode != "")
                   mSecondaryPlatform = CpDbQuery.queryNodePlatform(conn,mSecondaryNode) ;


            }
            else
            {
                msg = CpUtil.encodeMsgID("1015") ;
                throw new GeneralServiceException(msg) ;
            }
            res.close();
            pstmt.close();
        }
        catch (CpDbQueryException cqle)
        {
            // CpDbQuery failures keep their own message. SQL errors, including a failed NOWAIT
            // lock, are formatted by SQLExceptionFormat and logged before being rethrown.
            throw new GeneralServiceException(cqle.getMessage());
        }
        catch (SQLException sqle)
        {
            String m = SQLExceptionFormat.formatMessage(sqle);
            Logger.println(m,0);
            throw new GeneralServiceException(m);
        }


        //initialize workshift associations
        try
        {
            // Workshift data loads after the manager rows, reusing the IDs just stored, through
            // the modify-specific initializer; the view path calls initialize instead.
            mWsList.initializeForModifyGS(mManagerID,mApplicationID, conn);
         }
         catch (WorkshiftAssocException wae)
         {
            msg = wae.getMessage() ;
            throw new GeneralServiceException(msg) ;
         }
    }

  /**
   * Initalize output post processor concurrent manager for a view page.
   *
   * @param ssCPMID concurrent program ID.
   * @param aAppID application ID.
   * @param conn database connection.
   */
    public void initialize(int ssCPMID, int aAppID, Connection conn)
        throws GeneralServiceException
    {
       // Same two queries as initializeForModify but without FOR UPDATE NOWAIT, so no rows are
       // locked and other editors are not blocked. Message ID 1015 is thrown when either the
       // session-language translated row or the base row is missing.
       String   jdbcNameSql =
              "SELECT user_concurrent_queue_name, " +
              "description " +
              "FROM fnd_concurrent_queues_tl " +
              "WHERE application_id = :1 " +
              "AND concurrent_queue_id = :2 " +
              "AND language = userenv('LANG')";

       mManagerID     = ssCPMID ;
       mApplicationID = aAppID ;

       String msg = null ;

        try
        {
             PreparedStatement pstmt1 = null;
             pstmt1 = conn.prepareStatement(jdbcNameSql);

             pstmt1.setInt(1,mApplicationID) ;
             pstmt1.setInt(2,mManagerID) ;

             ResultSet res = pstmt1.executeQuery() ;

             if(res.next())
             {
                 mUserManagerName = res.getString(1) ;
                 mDescription     = res.getString(2);
                 res.close() ;
                 pstmt1.close() ;
              }
              else
              {
                msg = CpUtil.encodeMsgID("1015") ;
                throw new GeneralServiceException(msg) ;
              }





            String jdbcSelSql =
               "SELECT concurrent_queue_name, " +
               "processor_application_id, " +
               "concurrent_processor_id, " +
               "max_processes,  " +
               "running_processes,  " +
               "min_processes,  " +
               "target_processes, " +
               "target_node, " +
               "target_queue,  " +
               "sleep_seconds, " +
               "control_code, " +
               "diagnostic_level, " +
               "manager_type, " +
               "node_name, " +
               "node_name2, " +
               "os_queue,  " +
               "os_queue2, " +
               "restart_type,  " +
               "restart_interval, " +
               "enabled_flag " +
               "FROM  fnd_concurrent_queues " +
               "WHERE application_id = :1  " +
               "AND concurrent_queue_id = :2";

           PreparedStatement pstmt = null;

           pstmt = conn.prepareStatement(jdbcSelSql);

            pstmt.setInt(1,mApplicationID) ;
            pstmt.setInt(2,mManagerID) ;
            res = pstmt.executeQuery();

            if(res.next()){
               // retrieve attributes for concurrent manger entity.
                mShortManagerName = res.getString(1) ;
                mProgLibAppID     = res.getInt(2) ;
                mProgLibID        = res.getInt(3) ;
                mMaxProcesses     = res.getInt(4) ;
                mRunningProcesses= res.getInt(5) ;
                mMinProcesses     = res.getInt(6) ;
                mTargetProcesses  = res.getInt(7) ;
                mTargetNode       = res.getString(8) ;
                mTargetQueue      = res.getString(9) ;
                mSleepSeconds     = res.getInt(10) ;
                mControlCode      = res.getString(11) ;
                mDiagonosticLevel = res.getString(12) ;
                res.getString(13);  //manager_type
                mPrimaryNode      = res.getString(14) ;
                mSecondaryNode    = res.getString(15) ;
                mPrimaryQueue     = res.getString(16) ;
                mSecondaryQueue   = res.getString(17) ;
                mRestartType      = res.getString(18) ;
                mRestartInterval  = res.getInt(19) ;
                mEnabledFlag      = res.getString(20);

                // query for application names and GS executable file names
                // query for GS executable file program names
               mProgLibAppName = CpDbQuery.queryApplicationName(conn,mProgLibAppID) ;
               mProgLibName = CpDbQuery.queryLibraryName(conn,mProgLibID,mProgLibAppID) ;

               // query for application name
               mApplicationName = CpDbQuery.queryApplicationName(conn,mApplicationID) ;

               // query for primary and secondary node platform
               if (mPrimaryNode != null && mPrimaryNode != "")
                   mPrimaryPlatform = CpDbQuery.queryNodePlatform(conn,mPrimaryNode) ;
               if (mSecondaryNode != null && mSecondaryNode != "")
                   mSecondaryPlatform = CpDbQuery.queryNodePlatform(conn,mSecondaryNode) ;


            }
            else
            {
                msg = CpUtil.encodeMsgID("1015") ;
                throw new GeneralServiceException(msg) ;
            }
            res.close();
            pstmt.close();
        }
        catch (CpDbQueryException cqle)
        {
            throw new GeneralServiceException(cqle.getMessage());
        }
        catch (SQLException sqle)
        {
            String m = SQLExceptionFormat.formatMessage(sqle);
            Logger.println(m,0);
            throw new GeneralServiceException(m);
        }


        //initialize workshift associations
        try
        {
          // Unlike the modify path, a null list is tolerated here and workshift loading is
          // skipped.
          if (mWsList != null)
            mWsList.initialize(mManagerID,mApplicationID, conn);
         }
         catch (WorkshiftAssocException wae)
         {
            msg = wae.getMessage() ;
            throw new GeneralServiceException(msg) ;
         }
    }


    private void updateConcurrentQueueName(Connection conn)
        throws GeneralServiceException
    {
       // The queue ID is fetched first because it forms the final name: an ID of 1234 gives
       // FNDOPP1234. -1 means no row carries the temporary name, and the add is reported as failed
       // before the commit.
       final int concQueueID = getConcQueueID(conn);

       PreparedStatement pstmt1 = null;
       PreparedStatement pstmt2 = null;

       try
       {
            if (concQueueID == -1)
            {
              throw new GeneralServiceException(
                "Adding to database failed");
            }

            final String
            jdbcQueueUpdSql =
                "UPDATE fnd_concurrent_queues " +
                "SET concurrent_queue_name = :1 " +
                "WHERE concurrent_queue_name = :2 ",
              jdbcTLQueueUpdSql =
                "UPDATE fnd_concurrent_queues_tl " +
                "SET concurrent_queue_name = :1 " +
                "WHERE concurrent_queue_name = :2 ";
            // Both updates match on the temporary name rather than on the queue ID, so the base
            // and translated rows are renamed together to the same value.
            String longName = "FNDOPP" + concQueueID;
            pstmt1 = conn.prepareStatement(jdbcQueueUpdSql);
            pstmt1.setString(1,longName) ;
            pstmt1.setString(2,TEMP_CONC_QUEUE_NAME);
            pstmt1.executeUpdate();

           if (null != pstmt1)
           { try { pstmt1.close();} catch (SQLException ex) {} }

           pstmt2 = conn.prepareStatement(jdbcTLQueueUpdSql);
           pstmt2.setString(1,longName) ;
           pstmt2.setString(2,TEMP_CONC_QUEUE_NAME);
           pstmt2.executeUpdate();
           if (null != pstmt2)
           { try { pstmt2.close();} catch (SQLException ex) {} }

       }
       catch (SQLException ex)
       {
         String message = SQLExceptionFormat.formatMessage(ex);
         throw new GeneralServiceException(message);
       }

    }

    private int getConcQueueID(Connection conn)
        throws GeneralServiceException
    {
       // Returns the ID of the first row found with the temporary name, or -1 if none exists. SQL
       // errors become GeneralServiceException with the formatted message.
       final String jdbcTmplQueueSql =
          "SELECT concurrent_queue_id " +
          "FROM fnd_concurrent_queues " +
          "WHERE concurrent_queue_name = :1";

       int concQueueID = -1;
       PreparedStatement pstmt = null;
       try
       {


          pstmt = conn.prepareStatement(jdbcTmplQueueSql);

          pstmt.setString(1,TEMP_CONC_QUEUE_NAME);

          ResultSet res = pstmt.executeQuery() ;

          if(res.next())
          {
             concQueueID = (res.getInt(1));
          }
         try { res.close() ;} catch (SQLException ex) {}
         try { pstmt.close();} catch (SQLException ex) {}
       }
       catch (SQLException ex)
       {

        final String message = SQLExceptionFormat.formatMessage(ex);
        throw new GeneralServiceException(message);
      }

      return(concQueueID);
    }

    /**
     * Builds the user-visible name from a suffix. "East" gives "Output Post Processor East", an
     * empty or all-space suffix gives the prefix alone, and null is returned as null.
     * getNamePostFix does the reverse.
     */
    public static String createUsername(String postFix){
        if(postFix == null){
            return postFix;
        } else {
            if(postFix.trim().equals("")){
                return USER_NAME_PREFIX;
            }

            return USER_NAME_PREFIX + " " + postFix;
        }
    }

    /**
     * A name equal to the prefix returns a single space, which createUsername maps back to the
     * bare prefix. Otherwise the text after the prefix and one separating character is returned.
     * For "Output Post Processor East", the prefix is at index 0 with length 21, so substring(22)
     * gives "East". Names without the prefix, and null, are returned as they are.
     */
    public String getNamePostFix(){
        if(mUserManagerName != null){

            int index = -1;

            if(USER_NAME_PREFIX.equals(mUserManagerName)){
                return " ";
            }

            if((index = mUserManagerName.indexOf(USER_NAME_PREFIX)) != -1){
                return mUserManagerName.substring(index + USER_NAME_PREFIX.length() + 1);
            }

            return mUserManagerName;
        }

        return mUserManagerName;
    }

  /**
   * Load the concurrent manager details.
   * @param connection database connection used for query.
   * @param managerType manager type (ex. OPP Manager type)
   * @param managerId concurrent manager ID of the manager to be loaded.
   * @throws Exception sql error or cp util error.
   */
    public void retrieveDetails(Connection connection, int managerType, int managerId) throws Exception{


          // Filters on manager type and queue ID together, so an ID with a different type loads
          // nothing and leaves the fields as they were. If several rows matched, the loop would
          // keep the last one. The running request count is refreshed afterwards even when no row
          // was found.
          String queryStr =
              "SELECT concurrent_queue_id, application_id, concurrent_queue_name, user_concurrent_queue_name, node_name, node_name2, running_processes, " +
              "target_processes, manager_type, target_node, diagnostic_level, max_processes, CQ.enabled_flag , description " +
              "FROM fnd_concurrent_queues_vl CQ " +
              "WHERE CQ.manager_type = :1 AND CQ.concurrent_queue_id = :2";

          PreparedStatement stmt = null;
          ResultSet rs = null;

          try{

              stmt = connection.prepareStatement(queryStr);
              stmt.setInt(1,managerType);
              stmt.setInt(2,managerId);
              rs = stmt.executeQuery();

              while(rs.next()){
                  this.mManagerID = rs.getInt(1);
                  this.mApplicationID = rs.getInt(2);
                  this.mShortManagerName = rs.getString(3);
                  this.mUserManagerName = rs.getString(4);
                  this.mPrimaryNode  = rs.getString(5);
                  this.mSecondaryNode = rs.getString(6);
                  this.mRunningProcesses = rs.getInt(7);
                  this.mTargetProcesses = rs.getInt(8);
                  this.mManagerType = rs.getInt(9);
                  this.mTargetNode = rs.getString(10);
                  this.mDiagonosticLevel = rs.getString(11);
                  this.mMaxProcesses = rs.getInt(12);
                  this.mEnabledFlag = rs.getString(13);
                  this.mDescription = rs.getString(14);

                  //query for target application name
                  try{
                        // A failed application name lookup does not stop the load: the name
                        // becomes empty and the reason is logged at level 1.
                        this.mApplicationName = CpDbQuery.queryApplicationName(connection,  this.mApplicationID);
                  }catch(CpDbQueryException ex){
                      mApplicationName = "";
                      Logger.println(ex.reason, 1);
                  }

                  // A null enabled flag from the view is treated as enabled.
                  if(mEnabledFlag == null){

                      mEnabledFlag = "Y";
                  }
              }

              try{rs.close();}catch(SQLException e){}
              try{stmt.close();}catch(SQLException e){}

            // gets running request count
            retrieveRunningRequestCount(connection);

          }catch(SQLException sqlEx){
              // Every failure, including the ConcManagerBaseException from the count query, is
              // logged and rethrown as a new ConcManagerBaseException built from the message
              // alone.
              String msg = sqlEx.getMessage();

              Logger.println(sqlEx.getMessage(), 1);

              throw new ConcManagerBaseException(msg);
            }
          catch(Exception e){
              String msg = e.getMessage();

              Logger.println(e.getMessage(), 1);

              throw new ConcManagerBaseException(msg);
          }
    }

  /**
   * Retrieve running request count.
   * @param connection database connection.
   */
    public int retrieveRunningRequestCount(Connection connection)
    throws ConcManagerBaseException {

    // Counts distinct requests in phase R whose post-processing action is not marked completed, or
    // which have no action row at all because of the outer join (+). The request must also belong
    // to a process of this queue with queue application 0 and a status other than S, K or U. The
    // count depends on mManagerID, so the IDs must be loaded first.
    String queryString =
          "SELECT count(unique concurrent_request_id) " +
          "FROM fnd_conc_pp_actions pp, fnd_concurrent_requests fcr " +
          "WHERE (completed is NULL or completed <> 'Y') AND fcr.request_id = pp.concurrent_request_id (+) AND " +
                "fcr.phase_code = 'R' AND " +
                "processor_id in " +
          "(SELECT concurrent_process_id " +
           "FROM fnd_concurrent_processes " +
           "WHERE process_status_code not in ('S', 'K', 'U') AND " +
                 "queue_application_id = 0 AND " +
                 "concurrent_queue_id = :1)";




       PreparedStatement pstmt;

       try
       {
            // Reset before the query so that a failure or an empty result cannot leave an earlier
            // count in place. COUNT returns one row, which the loop stores.
            mRunningRequests = 0;


            pstmt = connection.prepareStatement(queryString);
            pstmt.setInt(1, mManagerID);

            ResultSet res = pstmt.executeQuery();
             while(res.next())
              mRunningRequests = res.getInt(1);

            try {res.close(); } catch (SQLException ex){}
            try {pstmt.close();} catch(SQLException e){}
       }
       catch (SQLException ex)
       {
        Logger.println(ex, 0);
        throw new ConcManagerBaseException(ex.getMessage());
       }
       return mRunningRequests;

    }


     /**
      * Manual driver against a live database. It builds one manager with initOPPManager and prints
      * it, then registers the Oracle driver and adds and modifies a second manager with fixed test
      * values, printing its progress. Any failure prints a stack trace and ends the run.
      */
     public static void main(String[] args)
     {
         try
         {
            // Loading the driver class registers it with DriverManager. A missing class is only
            // logged, so getConnection below then fails and is caught.
            Class.forName ("oracle.jdbc.OracleDriver");
         }
         catch (ClassNotFoundException ex)
         {
            Logger.print_stack_trace(ex);
         }

        String dbString = "jdbc:oracle:thin:@db-host.example:1521:oamdev";

         try
         {
            Connection conn = DriverManager.getConnection(dbString,"apps", "<password>");
            OutputPostProcManager opp = new OutputPostProcManager("rmT8");
            opp.initOPPManager(conn);
            opp.setDescription("desc");
            opp.setEnabledFlag("y");
            opp.setPrimaryQueue("PQ");
            opp.setSecondaryQueue("SQ");
            opp.associateWorkshifts(new WorkshiftAssocList());
            opp.debugPrint();
           // Register the JDBC driver for oracle.sql.* classes.
            DriverManager.registerDriver (new OracleDriver());

            Connection conn2 = DriverManager.getConnection (dbString,"apps", "<password>");

            OutputPostProcManager opp2 = new OutputPostProcManager("rmT8");

            opp2.setManagerName("rmTestGS8", conn2);

            opp2.setManagerShortName("FNDCPOPP1", conn2);
            opp2.setApplicationID(0);

           // Enter description
            opp2.setDescription("desc");

            // Check/Uncheck enabled flag
            opp2.setEnabledFlag("y");

            opp2.setPrimaryQueue("PQ");
            opp2.setSecondaryQueue("SQ");

            opp2.associateWorkshifts(new WorkshiftAssocList());
            Logger.systemOutPrintln("Testing..");
            // Commits a new manager with its translated rows. The enabled flag is then set to N
            // and the nodes are changed through the base setters before modifyDatabase commits
            // again.
            opp2.addToDatabase(conn2);
            Logger.systemOutPrintln("addToDatabase...Ok");

            opp2.setEnabledFlag("N");

            opp2.setPrimaryNode("y",
            conn2);
            opp2.setSecondaryNode("x", conn2);

             opp2.modifyDatabase(conn2);

             Logger.systemOutPrintln("modifyDatabase...Ok");

         }
         catch (Exception ex)
         {
            Logger.print_stack_trace(ex);
         }

     }

    @Override
    public boolean equals(Object obj) {

        // Equal only for the same concrete class whose inherited fields match per super.equals and
        // whose workshift lists match per JavaUtil.areEqual. Because of the getClass check, an
        // instance of a subclass never equals an instance of this class.
        boolean retVal = false;
        if (obj == null) {
            retVal = false;
        } else if (this == obj) {
            retVal = true;
        } else if (getClass() != obj.getClass()){
            retVal = false;
        } else {
            OutputPostProcManager other = (OutputPostProcManager)obj;
            if (super.equals(other) == true &&
                (true == JavaUtil.areEqual(getWorkshiftAssociations(), other.getWorkshiftAssociations()))) {
                retVal = true;
            }
        }

        return retVal;
    }
}
