/*
 * Holds one concurrent manager's definition and runtime counts in mutable fields, and does its
 * database work over a JDBC Connection supplied by the caller. Constructors either take values as
 * given or turn names into ids through CpDbQuery; a failed lookup is logged and leaves -1, and the
 * status constructors also call retrieveProcessCount and setStatusFlag. Setters check input for
 * emptiness, length limits, uniqueness against the fnd_concurrent_queues tables and node
 * existence, and throw ManagerDataException with messages from CpUtil. The control actions
 * activate, suspend, resume, deactivate, restart, terminate and verify each write a control code,
 * submit an FND request through submitRequest, then commit or roll back the caller's connection.
 */
package oracle.apps.fnd.oam.bobj.manager.base;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Date;

import oracle.apps.fnd.oam.bobj.util.CpDbQuery;
import oracle.apps.fnd.oam.bobj.util.CpDbQueryException;
import oracle.apps.fnd.oam.bobj.util.CpUtil;
import oracle.apps.fnd.oam.bobj.util.CreateLog;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.bobj.util.UpdateLog;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 *  Base class for concurrent manager business objects.
 */

public class ConcManagerBase {

	public final static String RCS_ID =
	  "$Header: ConcManagerBase.java 120.6 2008/01/10 15:14:37 devuser ship $";

	protected String      mDescription;
	protected String      mEnabledFlag;
	/**
	 * Creation info. Every constructor replaces it with a CreateLog built from the current time
	 * and 0, and setCreateLog can swap it later; getCreatedBy returns -1 when it is null.
	 */
	protected CreateLog   mCrLog;
	protected UpdateLog   mUpLog;

	/**
	 * The maximum size of manager name
	 */
	public final static int  MANAGER_NAME_LEN       = 240;

	/**
	 * The maximum size of manager short name
	 */
	public final static int  MANAGER_SHORT_NAME_LEN = 30;

	/**
	 * The maximum size of manager description
	 */
	public final static int  MANAGER_DESC_LEN       = 240;

	/**
	 * Twelve consecutive positions, 0 through 11, with no gaps, so a new entry needs 12 to stay
	 * distinct from the others.
	 */
	public final static int  NAME                   = 0;
	public final static int  STATUS                 = 1;
	public final static int  STATE                  = 2;
	public final static int  NODE                   = 3;
	public final static int  PENDING_REQUESTS       = 4;
	public final static int  RUNNING_REQUESTS       = 5;
	public final static int  RUNNING_PROCESSES      = 6;
	public final static int  MAX_PROCESSES          = 7;
	public final static int  POSITION               = 8;
	public final static int  TIME_OUT               = 9;
	public final static int  THREADS_PER_PROC       = 10;
	public final static int  LOG_LEVEL              = 11;
	//-------------------------------------------------------------------------

	protected int         mManagerID;
	/**
	 * Application id, paired with mManagerID in createKey and in most of the queries below; -1
	 * marks a value that is unset or a failed name lookup, and validateBeforeAdd rejects it.
	 */
	protected int         mApplicationID;
	/**
	 * Manager type; -1 by default, set by some constructors and setManagerType, and compared in
	 * equals.
	 */
	protected int         mManagerType;	
	/**
	 * List position; only setPosition and getPosition touch it, and equals compares it.
	 */
	protected int         mPosition;
	protected String      mApplicationName;
	protected String      mProgLibName;
	protected String      mProgLibAppName;
	/**
	 * Status string given to the status constructors. It is separate from mStatusFlag and
	 * mStatusCode, which come from ManagerStatus.
	 */
	protected String      mStatus;
	/**
	 * Service name; set and read only through its accessors, and not compared in equals.
	 */
	protected String      mServiceName;

  /**
   * The two name-taking constructors upper-case the short name, while the status constructors and
   * setManagerShortName store it as given. validateManagerShortName compares upper-cased values,
   * but the request counts and delete send the stored text unchanged.
   */
  protected String      mShortManagerName;
  /**
   * User-facing manager name. It is also the default user name that the one-argument control
   * actions pass to submitRequest.
   */
  protected String      mUserManagerName;

	/**
	 * Filled by setRunningRequestsCount; it stays 0, or keeps an older value, when that call is
	 * skipped or fails.
	 */
	protected int         mRunningRequests;
	protected int         mPendingRequests;

  /**
   * Filled only by retrieveDiagnosticLevel; it is "" after the no-argument constructor and null
   * after the others.
   */
  protected String      mDiagonosticLevel;

  /**
   * Single-letter control code, defaulting to E in the constructors. isActivated reads it, but the
   * control actions write codes only to the database and never update this field, and canDelete
   * reads the stored database value.
   */
  protected String      mControlCode;

  /**
   * Restart type and interval keep their defaults here and are only read by their getters and by
   * equals.
   */
  protected String      mRestartType;
  protected int         mRestartInterval;

  /**
   * Program library id. -1 marks a missing or failed lookup, which validateBeforeAdd and
   * validateBeforeModify reject; setDefaultLibName stores 0, which passes both checks.
   */
  protected int         mProgLibID;
  /**
   * Library application id. setLibAppName("") stores -1, which the validate methods reject, while
   * setDefaultLibAppName stores 0, which they accept.
   */
  protected int         mProgLibAppID;

  /**
   * The two name-based constructors copy one queue name into both the primary and the secondary
   * queue.
   */
  protected String      mPrimaryQueue;
  protected String      mSecondaryQueue;
  /**
   * Target queue and target node are assigned only by the no-argument constructor (as ""), and are
   * read by their getters and equals.
   */
  protected String      mTargetQueue;

  /**
   * setPrimaryNode accepts an empty string without a node lookup; any other value must exist in
   * fnd_nodes.
   */
  protected String      mPrimaryNode;
  protected String      mSecondaryNode;
  protected String      mTargetNode;

  /**
   * Platforms are assigned in this class only by the no-argument constructor (as "") and are read
   * by getters, debugPrint and equals.
   */
  protected String      mPrimaryPlatform;
  protected String      mSecondaryPlatform;

	/**
	 * Set from constructor arguments, then overwritten by retrieveProcessCount when that call
	 * succeeds in the status constructors.
	 */
	protected int         mMaxProcesses;
  /**
   * Minimum processes; -1 after the no-argument constructor and 0 after the others, since they
   * don't assign it.
   */
  protected int         mMinProcesses;

	/**
	 * Running processes; like mMaxProcesses, it is refreshed from
	 * FND_CONCURRENT.get_manager_status when the status constructors can reach it.
	 */
	protected int         mRunningProcesses;
  /**
   * Target processes; the status constructors store the passed value and, unlike max and running,
   * never refresh it from the database.
   */
  protected int         mTargetProcesses;

  /**
   * Sleep seconds; -1 after the no-argument constructor and 0 after the others, and compared in
   * equals.
   */
  protected int         mSleepSeconds;


    /**
     * Status flag copied from ManagerStatus by setStatusFlag; null until that call succeeds.
     */
    protected String      mStatusFlag;
    /**
     * A new ManagerStatus is created on each setStatusFlag call, so it always reflects the latest
     * retrieval attempt.
     */
    protected ManagerStatus mMgrStatus;
    /**
     * -1 until setStatusFlag succeeds. This field initializer runs in every constructor, including
     * those that don't call this().
     */
    protected int         mStatusCode=-1;

  private static final boolean DEBUG = false;
  private static final String clNm = "oaobmb.ConcManagerBase";

  /**
   * Only this constructor, and the one-name constructor through this(), sets the "" and -1
   * defaults. The other constructors leave any field they don't assign at Java's null or 0, which
   * affects equals and the validate methods.
   */
  public ConcManagerBase() {
    this.mShortManagerName = "";
    this.mManagerID        = -1;
    this.mUserManagerName  = "";
    this.mApplicationID    = -1;
    this.mManagerType      = -1;
    this.mDescription      = "";
    this.mEnabledFlag      = "Y";
    this.mPrimaryQueue     = "";
    this.mSecondaryQueue   = "";
    this.mPrimaryPlatform  = "";
    this.mSecondaryPlatform= "";
    this.mTargetQueue      = "";
    this.mControlCode      = "E";
    this.mPrimaryNode      = "";
    this.mSecondaryNode    = "";
    this.mTargetNode       = "";
    this.mRestartType      = "";
    this.mRestartInterval  = -1;
    this.mProgLibID        = -1;
    this.mProgLibAppID     = -1;
    this.mDiagonosticLevel = "";
    this.mMaxProcesses     = 0;
    this.mMinProcesses     = -1;
    this.mRunningProcesses = 0;
    this.mTargetProcesses  = -1;
    this.mSleepSeconds     = -1;

    // The same Date object is passed to both logs, with 0 as the second argument, so creation and
    // update info start out identical.
    Date   curDate = new Date();
    mUpLog         = new UpdateLog(curDate, 0);
    mCrLog         = new CreateLog(curDate, 0);

    this.mApplicationName  = "";
    this.mProgLibName      = "";
    this.mProgLibAppName   = "";
  }

  /**
   * Runs the defaults first, then overwrites only the short name, which is stored as given and not
   * upper-cased.
   */
  public ConcManagerBase(String pManagerShortName) {
    this();
    this.mShortManagerName = pManagerShortName;
  }

  /**
   * @param pShortName       short name
   * @param pUserName        user name
   * @param pDescription     description
   * @param appName          application name
   * @param progName         program name
   * @param nodeName         node name
   * @param pQueueName       queue name
   */
  public ConcManagerBase(String pUserName,
                         String pShortName,
                         String pDescription,
                         String appName,
                         String pEnabledFlag,
                         String progName,
                         String progAppName,
                         String nodeName,
                         String pQueueName,
                         String secondaryNodeName,
                         String primaryPlatform,
                         String secondaryPlatform,
                         Connection pConnection
                         ) {
		// Upper-cases the short name; a null pShortName throws NullPointerException here, before
		// any lookup runs.
		mShortManagerName = pShortName.toUpperCase();
    mUserManagerName = pUserName;
		try {
			// The three lookups below are independent of each other. A failed lookup logs its
			// reason at level 1 and leaves -1, so construction never fails on a bad name;
			// validateBeforeAdd later rejects any of the three -1 ids.
			mApplicationID    = CpDbQuery.queryApplicationId(pConnection, appName);
		} catch (CpDbQueryException e) {
			mApplicationID    = -1;
			Logger.println(e.reason, 1);
		}
    mApplicationName  = appName;

    mPrimaryNode      = nodeName;
    mSecondaryNode    = secondaryNodeName;

    // The secondary queue starts as a copy of the primary queue name.
    mPrimaryQueue    = pQueueName;
    mSecondaryQueue   = pQueueName;

    mEnabledFlag      = pEnabledFlag;

		try {
			mProgLibID      = CpDbQuery.queryLibraryId(pConnection, progName);
		} catch (CpDbQueryException e) {
			mProgLibID      = -1;
			Logger.println(e.reason, 1);
		}

    // The name is stored even when its id lookup failed, so the name and an id of -1 can sit side
    // by side.
    mProgLibName      = progName;

		try {
			mProgLibAppID   = CpDbQuery.queryApplicationId(pConnection, progAppName);
		} catch (CpDbQueryException e) {
			mProgLibAppID   = -1;
			Logger.println(e.reason, 1);
		}

    mProgLibAppName   = progAppName;
    mDescription      = pDescription;
    mControlCode      = "E";

    mRunningProcesses = 0;
    mMaxProcesses     = 0;

    // Both logs get the construction time, as in the no-argument constructor.
    Date curDate      = new Date();

    mUpLog            = new UpdateLog(curDate,0);
    mCrLog            = new CreateLog(curDate,0);
  }

  /**
   * Constructor with already resolved ids
   *
   * @param pUserName        user name
   * @param pShortName       short name
   * @param pDescription     description
   * @param pApplicationID   application id
   * @param pProgName        program library name
   * @param pNodeName        node name
   * @param pQueueName       queue name
   */
  public ConcManagerBase(String pUserName,
                         String pShortName,
                         String pDescription,
                         int    pApplicationID,
                         int    pManagerType,
                         String pEnabledFlag,
                         int    pProgLibID,
                         String pProgName,
                         int    pProgLibAppID,
                         String pProgLibAppName,
                         String pApplicationName,
                         String pNodeName,
                         String pQueueName,
                         String pSecondaryNodeName,
                         String pPrimPlatform,
                         String pSecPlatform
                           ) {
      // Stores ids the caller has already resolved, without any database check or connection.
      // Fields not assigned here, such as mTargetQueue and mDiagonosticLevel, keep Java's null or
      // 0 defaults.
      this.mControlCode = "E";
      this.mShortManagerName = pShortName.toUpperCase();
      this.mUserManagerName = pUserName;
      this.mApplicationID   = pApplicationID;
      this.mApplicationName = pApplicationName;
      this.mPrimaryNode     = pNodeName;
      this.mSecondaryNode   = pSecondaryNodeName;
      this.mPrimaryQueue    = pQueueName;
      this.mSecondaryQueue  = pQueueName;
      this.mEnabledFlag     = pEnabledFlag;
      this.mManagerType     = pManagerType;
      this.mProgLibID       = pProgLibID;
      this.mProgLibName     = pProgName;
      this.mProgLibAppID    = pProgLibAppID;
      this.mProgLibAppName  = pProgLibAppName;
      this.mDescription     = pDescription;
      this.mRunningProcesses = 0;
      this.mMaxProcesses     = 0;
      Date curDate      = new Date();
      this.mUpLog            = new UpdateLog(curDate,0);
      this.mCrLog            = new CreateLog(curDate,0);
  }

    /**
     * Gets the Process Count such as Max Processes and Running Processes
     * @param  pManagerID
     * @param   pApplicationID
     * @param   pConnection
     * @throws  SQLException
     */
    public void retrieveProcessCount(int pManagerID,
                                int pApplicationID,
                                Connection pConnection)
                                throws SQLException {
        
        String alert = new String();
    // Calls FND_CONCURRENT.get_manager_status with the application id first and the manager id
    // second. Only out parameters 3 and 4 are read back, into mMaxProcesses and mRunningProcesses;
    // 5 and 6 are registered because the call binds all six.
    OracleCallableStatement pstmt =
      (OracleCallableStatement)pConnection.prepareCall("{call " +
        "FND_CONCURRENT.get_manager_status(:1,:2,:3,:4,:5,:6)}");
        try {
          pstmt.setInt(1, pApplicationID);
          pstmt.setInt(2, pManagerID);
          pstmt.registerOutParameter(3, Types.INTEGER);
          pstmt.registerOutParameter(4, Types.INTEGER);
          // Parameter 5 gets an empty initial value and is also registered for output with a
          // maximum length of 31999.
          pstmt.setString(5,alert);
          pstmt.registerOutParameter(5, OracleTypes.VARCHAR,0,31999);
          pstmt.registerOutParameter(6, Types.INTEGER,0, 31999);
          pstmt.execute();
          // For example, if the database reports 3 and 1, mMaxProcesses becomes 3 and
          // mRunningProcesses becomes 1, whatever the constructor passed in.
          this.mMaxProcesses = pstmt.getInt(3);
          this.mRunningProcesses = pstmt.getInt(4);
          pstmt.close();

      } catch (SQLException e) {
        // SQLExceptions reach the caller unchanged; the status constructors catch them, log them
        // and keep the counts they were given.
        throw e;
      } finally { 
        // The statement is closed here whether or not execution succeeded, and errors from closing
        // are ignored.
        try { 
          if (pstmt!=null) { pstmt.close(); }
        } catch (Exception e) { }
      }
  }


	/**
	 * @param pManagerID         manager id
   * @param pApplicationID     application id
   * @param pShortName         short name
   * @param pUserName          user name
   * @param pRunningProcesses  running processes
   * @param pTargetProcesses   target processes
   * @param pMaxProcesses      max processes
   * @param pManagerType       manager type
   * @param pNodeName          node name
   * @param pStatus            status
   * @param pControlCode       control code
   * @param pConnection        connection
   */
  public ConcManagerBase(int pManagerID,
                         int pApplicationID,
                         String pShortName,
                         String pUserName,
                         int pRunningProcesses,
                         int pTargetProcesses,
                         int pMaxProcesses,
                         int pManagerType,
                         String pNodeName,
                         String pStatus,
                         String pControlCode,
                         Connection pConnection) {
      // Delegates with the enabled flag set to Y.
      this(pManagerID,pApplicationID, pShortName, pUserName, pRunningProcesses,
           pTargetProcesses, pMaxProcesses, pManagerType, pNodeName, pStatus, pControlCode, "Y",pConnection);
    }

  /**
   * @param pManagerID         manager id
   * @param pApplicationID     application id
   * @param pShortName         short name
   * @param pUserName          user name
   * @param pRunningProcesses  running processes
   * @param pTargetProcesses   target processes
   * @param pMaxProcesses      max processes
   * @param pManagerType       manager type
   * @param pNodeName          node name
   * @param pStatus            status
   * @param pControlCode       control code
   * @param pEnabledFlag       enabled flag
   * @param pConnection        connection
   */
  public ConcManagerBase(int pManagerID,
                         int    pApplicationID,
                         String pShortName,
                         String pUserName,
                         int    pRunningProcesses,
                         int    pTargetProcesses,
                         int    pMaxProcesses,
                         int    pManagerType,
                         String pNodeName,
                         String pStatus,
                         String pControlCode,
                         String pEnabledFlag,
                         Connection pConnection) {

      // Order matters: mManagerID and mApplicationID must be set before retrieveProcessCount and
      // setStatusFlag read them further down.
      mApplicationID = pApplicationID;
      mManagerID = pManagerID;
      mUserManagerName = pUserName;
      mShortManagerName = pShortName;
      try {
        // If the lookup fails, the application name becomes "" and the reason is logged at level
        // 1. delete later sends this name, so an empty name reaches fnd_manager.delete_manager.
        mApplicationName = CpDbQuery.queryApplicationName (pConnection,
                                                           pApplicationID);
      }
      catch (CpDbQueryException e) {
          mApplicationName = "";   
          Logger.println(e.reason, 1);
      }
      // These counts are provisional. retrieveProcessCount overwrites max and running on success;
      // if it throws, only the message is logged and these values stay. For example, passing max 5
      // when the database reports 3 leaves 3.
      mRunningProcesses    = pRunningProcesses;
      mTargetProcesses     = pTargetProcesses;
      mMaxProcesses = pMaxProcesses;
      try {
          retrieveProcessCount(mManagerID,mApplicationID,pConnection);
      }
      catch (SQLException e) {
         Logger.println(e.getMessage(), 1);
      }
      mManagerType = pManagerType;
      mPrimaryNode = pNodeName;
      mStatus = pStatus;
      mControlCode = pControlCode;
      mEnabledFlag = pEnabledFlag;

    // Loads the status flag and code using the ids set above. A ManagerStatusException is logged,
    // leaving mStatusFlag null and mStatusCode at -1.
    setStatusFlag(pConnection);

      Date curDate       = new Date();
      mUpLog             = new UpdateLog(curDate,0);
      mCrLog             = new CreateLog(curDate,0);
  }

  /**
   * @param pManagerID         manager id
   * @param pApplicationID     application id
   * @param pShortName         short name
   * @param pUserName          user name
   * @param pRunningProcesses  running processes
   * @param pTargetProcesses   target processes
   * @param pMaxProcesses      max processes
   * @param pManagerType       manager type
   * @param pNodeName          node name
   * @param pStatus            status
   * @param pControlCode       control code
   * @param pEnabledFlag       enabled flag
   * @param nullStatus         not used
   * @param pConnection        connection
   */
  public ConcManagerBase(int pManagerID,
                         int    pApplicationID,
                         String pShortName,
                         String pUserName,
                         int    pRunningProcesses,
                         int    pTargetProcesses,
                         int    pMaxProcesses,
                         int    pManagerType,
                         String pNodeName,
                         String pStatus,
                         String pControlCode,
                         String pEnabledFlag,
                         String nullStatus,
                         Connection pConnection) {

      // Follows the same steps as the 13-argument constructor: application name lookup,
      // provisional counts refreshed by retrieveProcessCount, then setStatusFlag with the ids
      // already set.
      mApplicationID = pApplicationID;
      mManagerID = pManagerID;
      mUserManagerName = pUserName;
      mShortManagerName = pShortName;
      try {
        mApplicationName = CpDbQuery.queryApplicationName (pConnection,
                                                           pApplicationID);
      }
      catch (CpDbQueryException e) {
          mApplicationName = "";   
          Logger.println(e.reason, 1);
      }
      mRunningProcesses    = pRunningProcesses;
      mTargetProcesses     = pTargetProcesses;
      mMaxProcesses = pMaxProcesses;
      try {
          retrieveProcessCount(mManagerID,mApplicationID,pConnection);
      }
      catch (SQLException e) {
         Logger.println(e.getMessage(), 1);
      }
      mManagerType = pManagerType;
      mPrimaryNode = pNodeName;
      mStatus = pStatus;
      mControlCode = pControlCode;
      mEnabledFlag = pEnabledFlag;

    setStatusFlag(pConnection);

      Date curDate       = new Date();
      mUpLog             = new UpdateLog(curDate,0);
      mCrLog             = new CreateLog(curDate,0);
  }

    public void setRunningProcesses(int pRunningProcesses)
    {
      this.mRunningProcesses = pRunningProcesses;
    }
  public void setApplicationID(int pApplicationID){
    this.mApplicationID  = pApplicationID;
  }
  /**
   * Changing the id does not refresh status or counts; call setStatusFlag or setRequestsCount
   * again afterwards to get values for the new manager.
   */
  public void setManagerID(int pManagerID) {
    this.mManagerID   = pManagerID;
  }

  public void setMaxProcesses(int pMaxProcesses) {
    this.mMaxProcesses   = pMaxProcesses;
  }

  /**
   * Creates a new ManagerStatus and asks it for the service instance status of this manager id and
   * application id. The flag and code are copied only after the retrieval returns, so on
   * ManagerStatusException both keep their previous values and only the message is logged.
   */
  public void setStatusFlag(Connection pConnection) {
  mMgrStatus = new ManagerStatus();
       try {
        mMgrStatus.retrieve_svc_inst_status(this.mManagerID, this.mApplicationID ,
                                            pConnection); 
        mStatusFlag = mMgrStatus.getStatusFlag();
        mStatusCode = mMgrStatus.getStatusCode();
       } catch (ManagerStatusException e) {
         Logger.println(e.getMessage(), 1);
       }
   }

  public int getStatusCode() {
    return this.mStatusCode;
  }

  /**
   * Counts running requests, then pending ones. Each method handles its own SQLException, so a
   * failure in the first does not stop the second.
   */
  public void setRequestsCount(Connection conn) {
    setRunningRequestsCount(conn);
    setPendingRequestsCount(conn);
  }

  public void setPosition(int position) {
    mPosition = position;
  }

  public int getPosition() {
    return mPosition;
  }

  public void setRunningRequestsCount(Connection conn) {
    // Anonymous PL/SQL block that stores fnd_conc_request_pkg.running_requests(short name,
    // application id) in a local and returns it through bind 3. The short name is sent exactly as
    // stored, without upper-casing.
    String sql = "DECLARE runReq NUMBER; BEGIN runReq:="+
                "fnd_conc_request_pkg.running_requests(:1,:2);"+
                "  :3 := runReq; END;";
    try {
      CallableStatement stmt = conn.prepareCall(sql);
      stmt.setString(1,this.mShortManagerName);
      stmt.setInt(2,this.mApplicationID);
      stmt.registerOutParameter(3,Types.INTEGER);
      stmt.execute();
      this.mRunningRequests = stmt.getInt(3);
      stmt.close();
    } catch (SQLException sqlE) {
      Logger.println(SQLExceptionFormat.formatMessage(sqlE), 1);
    }
  }

  public void setPendingRequestsCount(Connection conn) {
    // Same pattern as the running count, using fnd_conc_request_pkg.pending_requests; on
    // SQLException mPendingRequests is left unchanged.
    String sql = "DECLARE pendReq NUMBER; "+
                  " BEGIN pendReq:="+
                  "fnd_conc_request_pkg.pending_requests(:1,:2); "+
                  " :3 := pendReq; END;";
    try {
      CallableStatement stmt = conn.prepareCall(sql);
      stmt.setString(1,this.mShortManagerName);
      stmt.setInt(2,this.mApplicationID);
      stmt.registerOutParameter(3,Types.INTEGER);
      stmt.execute();
      this.mPendingRequests = stmt.getInt(3);
      stmt.close();
    } catch (SQLException sqle) {
      Logger.println(SQLExceptionFormat.formatMessage(sqle), 1);
    }
  }

  /**
   * Set the Manager Id
   * @param     pConnection
   * @exception ConcManagerBaseException
   */
  protected void setCmID(Connection pConnection)
                               throws ConcManagerBaseException {
    // Takes the next value of the fnd_concurrent_queues_s sequence as the new manager id. If no
    // row comes back, mManagerID keeps its previous value (-1 after the no-argument constructor),
    // which validateBeforeAdd rejects. A rollback does not return a used sequence value.
    String selectSequence = "select fnd_concurrent_queues_s.nextval from sys.dual";
    Statement stmt = null;
    ResultSet rs   = null;
    try {
      stmt = pConnection.createStatement();
      rs = stmt.executeQuery(selectSequence);

      if (rs.next()) {
        mManagerID = rs.getInt(1);
      }
    }//try
    catch(SQLException e) {
      String reason = SQLExceptionFormat.formatMessage(e);
      Logger.println(reason, 1);
      throw new ConcManagerBaseException(reason);
    }
    finally {
      // The result set is closed before its statement, and errors from closing are ignored so they
      // don't hide the original exception.
      try { if (rs!=null) rs.close(); } catch (Exception ignoreE) {}
      try { if (stmt!=null) stmt.close(); } catch (Exception ignoreE) {}
    }
  }

  /*
   * @param pCrLog  Creation info
   */
  public void setCreateLog(CreateLog pCrLog) {
    this.mCrLog = pCrLog;
  }

  /*
   * @param pUpLog  Update info
   */
  public void setUpdateLog(UpdateLog pUpLog) {
    this.mUpLog = pUpLog;
  }

    public void setEnabledFlag(String pEnabledFlag)
    throws ManagerDataException {
    // Rejects only null and empty. Any other value, such as "y", "N" or "X", is stored; isEnabled
    // and the control actions compare it case-insensitively with Y.
    if(pEnabledFlag==null || pEnabledFlag.equals("") ) {
      String msg = CpUtil.encodeMsgID("1010");
      throw new ManagerDataException(msg );
    }
    this.mEnabledFlag = pEnabledFlag;
  }

    /**
     * Sets the Enabled Flag into db
     * @param pEnabledFlag
     * @param pConnection
     * @exception SQLException
     * @throws ManagerDataException
     */
    private void changeEnabledFlagInDB(String pEnabledFlag,Connection pConnection)
                                        throws ManagerDataException, SQLException
    {
        // Validates and assigns the field first, so the in-memory flag changes even if the update
        // below then fails.
        setEnabledFlag(pEnabledFlag);
        // Matches on both manager id and application id; if no row matches, execution still
        // succeeds and nothing changes. No commit is issued, so the change stays in the caller's
        // transaction.
        PreparedStatement pstmt = pConnection.prepareStatement(
        "update fnd_concurrent_queues set ENABLED_FLAG=:1 " +
        " where CONCURRENT_QUEUE_ID = :2 and APPLICATION_ID = :3 ");
        try {
                pstmt.setString(1, this.mEnabledFlag);
                pstmt.setInt(2, this.mManagerID);
                pstmt.setInt(3, this.mApplicationID);
                pstmt.execute();
            } finally {
                try { pstmt.close(); } catch (Exception e){} 
            }
    }

    /**
     * Writes Y to the enabled flag both in memory and in the database row.
     */
    public void enable(Connection pConn)
    throws ManagerDataException, SQLException {
        changeEnabledFlagInDB("Y",pConn);
  }

    /**
     * Writes N, both in memory and in the database row, within the caller's open transaction.
     */
    public void disable(Connection pConn)
    throws ManagerDataException, SQLException {
        changeEnabledFlagInDB("N",pConn);
  }

 /**
  * A null flag counts as disabled; "y" and "Y" both count as enabled, and any other value counts
  * as disabled.
  */
 public boolean isEnabled() {
    boolean enabled = false;
    if (this.mEnabledFlag!=null) {
      if (this.mEnabledFlag.compareToIgnoreCase("Y")==0) {
        enabled = true;
      }
    }
    return enabled;
  }

  /**
   * Decides from the in-memory mControlCode alone: only B, in either case, counts as activated.
   * Codes written to the database by the control actions are not reflected here.
   */
  public boolean isActivated(Connection pConnection) {
    boolean activated = false;
    if (this.mControlCode!=null) {
      if (this.mControlCode.compareToIgnoreCase("B")==0) {
        activated = true;
      }
    }
    return activated;
  }

  /**
   * Sets the user manager name
   * @param pConnection
   * @param pUserManagerName
   * @exception ManagerDataException
   */
  public void setManagerName(String pUserManagerName,
                            Connection pConnection)
                            throws ManagerDataException {
    // Checks run cheapest first: empty, then longer than MANAGER_NAME_LEN (a 241-character name
    // fails), then a uniqueness query. Each failure joins the field message with a reason through
    // CpUtil.buildMsg, and the field is assigned only after all checks pass.
    String reason = "";
    String message= "";
    String msg0   = CpUtil.encodeMsgID("1000");

    if(pUserManagerName==null || pUserManagerName.equals("")) {
      reason = CpUtil.encodeMsgID("1012");
      message = CpUtil.buildMsg(msg0,reason);
      throw new ManagerDataException(message);
    }

    if(pUserManagerName.length()>MANAGER_NAME_LEN) {
      reason = CpUtil.encodeMsgID("1013");
      message = CpUtil.buildMsg(msg0,reason);
      throw new ManagerDataException(message);
    }

    //Validate User Manager Name
    try {
      // The uniqueness check counts any row with this name in the same application and session
      // language, including this manager's own row, so this variant fits new managers;
      // setManagerNameEdit excludes the current id.
      isValidUserManagerName(pUserManagerName, pConnection);
    } catch (ConcManagerBaseException cmE) {
      throw new ManagerDataException(CpUtil.buildMsg(msg0, cmE.getMessage()));
    }

    mUserManagerName = pUserManagerName;
  }

  /**
   *
   * @param pUserManagerName
   */
  public void setManagerNameTemp(String pUserManagerName) {
     // Assigns without any check, so empty, over-long or duplicate names are stored as given.
     mUserManagerName = pUserManagerName;
  }

  /**
   *
   * @param pServiceName
   */
  public void setServiceName(String pServiceName) {
     mServiceName = pServiceName;
  }

  /**
   * Sets the User manager name
   * @param pConnection
   * @param pUserManagerName
   * @exception ManagerDataException
   */
  public void setManagerNameEdit(String pUserManagerName,
                            Connection pConnection)
                            throws ManagerDataException {
    // Same checks as setManagerName, except that uniqueness ignores this manager's own row, so
    // keeping the current name passes.
    String reason = "";
    String message= "";
    String msg0   = CpUtil.encodeMsgID("1000");

    if(pUserManagerName==null || pUserManagerName.equals("")) {
      reason = CpUtil.encodeMsgID("1012");
      message = CpUtil.buildMsg(msg0,reason);
      throw new ManagerDataException(message);
    }

    if(pUserManagerName.length()>MANAGER_NAME_LEN) {
      reason = CpUtil.encodeMsgID("1013");
      message = CpUtil.buildMsg(msg0,reason);
      throw new ManagerDataException(message);
    }

    //Validate User Manager Name
    try {
      isValidUserManagerNameEdit(pUserManagerName, pConnection);
    } catch (ConcManagerBaseException cmE) {
      throw new ManagerDataException(CpUtil.buildMsg(msg0, cmE.getMessage()));
    }

    mUserManagerName = pUserManagerName;
  }

  /**
   * Sets the Manager Short Name
   * @param pConnection
   * @param pManagerShortName
   * @throws ManagerDataException
   */

  public void setManagerShortName(String pManagerShortName,
                                  Connection pConnection)
                                throws ManagerDataException {
    String reason  = "";
    String message = "";
    // Limit is MANAGER_SHORT_NAME_LEN, 30 characters. Uniqueness ignores case, so "rmt1" clashes
    // with an existing "RMT1", but the value is stored with its original case.
    String msg1    = CpUtil.encodeMsgID("1001");

    if(pManagerShortName==null || pManagerShortName.equals("")) {
      reason  = CpUtil.encodeMsgID("1012");
      message = CpUtil.buildMsg(msg1,reason);
      throw new ManagerDataException(message);
    }

    if(pManagerShortName.length()>MANAGER_SHORT_NAME_LEN) {
      reason = CpUtil.encodeMsgID("1013");
      message = CpUtil.buildMsg(msg1,reason);
      throw new ManagerDataException(message);
    }

    //Validate Short Manager Name
    try {
      // Checks uniqueness within the current mApplicationID, so set the application before the
      // short name.
      isValidShortName(pManagerShortName, pConnection);
    } catch (ConcManagerBaseException cmE) {
      throw new ManagerDataException(CpUtil.buildMsg(msg1, cmE.getMessage()));
    }
    mShortManagerName = pManagerShortName;
  }

  /**
   * Sets the application Name
   * @param pApplicationName
   * @param pConnection
   * @throws ManagerDataException
   */
  public void setApplicationName(String  pApplicationName,
                                 Connection pConnection)
                                throws ManagerDataException {
    String reason  = "";
    String message = "";
    // Requires a non-empty name that resolves to an application id.
    String msg2    = CpUtil.encodeMsgID("1002");

    if(pApplicationName==null || pApplicationName.equals("")) {
      reason  = CpUtil.encodeMsgID("1012");
      message = CpUtil.buildMsg(msg2,reason);
      throw new ManagerDataException(message);
    }

    try {
      // If the lookup fails, mApplicationID becomes -1 while mApplicationName keeps the previous
      // name, so id and name disagree until a valid name is set.
      this.mApplicationID = CpDbQuery.queryApplicationId(pConnection,pApplicationName);
    } catch (CpDbQueryException e) {
        mApplicationID = -1;
        throw new ManagerDataException(CpUtil.buildMsg(msg2, ""));
    }
    mApplicationName = pApplicationName;
  }

  /**
   * Sets the description
   * @param pDescription
   * @throws ManagerDataException
   */
  public void setDescription(String pDescription)
                             throws ManagerDataException {
    String reason  = "";
    String message = "";
    String msg3    = CpUtil.encodeMsgID("1003");

    // Null becomes an empty description instead of an error. Empty is allowed, and only a length
    // over MANAGER_DESC_LEN (240) is rejected.
    if (pDescription == null) {
        mDescription = "";
        return;
    }

    if(pDescription.length()>MANAGER_DESC_LEN) {
      reason = CpUtil.encodeMsgID("1013");
      message = CpUtil.buildMsg(msg3,reason);
      throw new ManagerDataException(message);
    }
    mDescription=pDescription;
  }

  /**
   * Sets lib name
   * @param pProgLibName
   * @param pConnection
   * @throws ManagerDataException
   */
  public void setLibName(String  pProgLibName,
                         Connection pConnection)
                         throws ManagerDataException{
    String reason  = "";
    String message = "";
    String msg4    = CpUtil.encodeMsgID("1004");

    // Null or empty is rejected before any lookup.
    if(pProgLibName==null || pProgLibName.equals("")) {
      reason = CpUtil.encodeMsgID("1012");
      message = CpUtil.buildMsg(msg4,reason);
      throw new ManagerDataException(reason);
    }

    try {
      // Resolves the library name to mProgLibID. On failure the id becomes -1 and mProgLibName
      // keeps its old value.
      this.mProgLibID = CpDbQuery.queryLibraryId(pConnection,pProgLibName);
    } catch (CpDbQueryException e) {
       mProgLibID = -1;
       throw new ManagerDataException(CpUtil.buildMsg(msg4, ""));
    }
    this.mProgLibName = pProgLibName;
  }

  /**
   * To set the default Lib name
   */
  public void setDefaultLibName(Connection pConnection) {
    // Clears the library name to "" with id 0. Since 0 is not negative, validateBeforeAdd and
    // validateBeforeModify accept it.
    mProgLibName = "";
    mProgLibID = 0;
  }

  /**
   * Sets manager type
   * @param pManagerType
   */
  public void setManagerType(int pManagerType) {
    mManagerType = pManagerType;
  }

  /**
   * Sets default lib app name
   */
  public void setDefaultLibAppName(Connection pConnection) {
    // Clears the library application to "" with id 0, which, unlike the -1 from setLibAppName(""),
    // passes the validate methods.
    mProgLibAppName = "";
    mProgLibAppID = 0;
  }

  /**
   * Sets the Lib Name and Lib App Name
   * @param pProgLibName
   * @param pConnection
   * @throws ManagerDataException
   */
  public void setLibNameAndLibAppName(String  pProgLibName,
                                      Connection pConnection)
                                      throws ManagerDataException{
    String reason  = "";
    String message = "";
    String msg4    = CpUtil.encodeMsgID("1004");

    if(pProgLibName==null || pProgLibName.equals("")) {
      reason = CpUtil.encodeMsgID("1012");
      message = CpUtil.buildMsg(msg4,reason);
      throw new ManagerDataException(reason);
    }

    // Chains three lookups: library id, then the id of the application owning that library through
    // queryProcessAppId, then that application's name. Each step needs the previous result, so the
    // order cannot change.
    try {
      mProgLibID = CpDbQuery.queryLibraryId(pConnection,pProgLibName);
      mProgLibAppID = CpDbQuery.queryProcessAppId(pConnection, mProgLibID);
      mProgLibAppName = CpDbQuery.queryApplicationName(pConnection, mProgLibAppID);
    } catch (CpDbQueryException e) {
       // Any failure resets all three fields together to -1, -1 and "", so they never keep a
       // partly resolved chain; mProgLibName stays as it was.
       mProgLibID = -1;
       mProgLibAppID = -1;
       mProgLibAppName = "";
       throw new ManagerDataException(CpUtil.buildMsg(msg4, ""));
    }
    this.mProgLibName = pProgLibName;
  }

  /**
   * Sets the application Name
   * @param pProgLibAppName
   * @param pConnection
   * @throws ManagerDataException
   */
  public void setLibAppName(String  pProgLibAppName,
                            Connection pConnection)
                            throws ManagerDataException {
    String reason  = "";
    String message = "";
    String msg5    = CpUtil.encodeMsgID("1005");

    // An empty name clears the library application and sets id -1, which validateBeforeAdd and
    // validateBeforeModify reject.
    if(pProgLibAppName.equals("")) {
      mProgLibAppName = "";
      mProgLibAppID = -1;
      return;
    }
    try {
      // On lookup failure the id becomes -1 and the name keeps its old value before the exception
      // is thrown.
      mProgLibAppID = CpDbQuery.queryApplicationId(pConnection, pProgLibAppName);
    } catch (CpDbQueryException e) {
      mProgLibAppID = -1;
      throw new ManagerDataException(CpUtil.buildMsg(msg5, ""));
    }
    this.mProgLibAppName = pProgLibAppName;
  }

  /**
   * @param pNodeName
   * @param pConnection
   * @throws ManagerDataException
   */
  public void setPrimaryNode(String  pNodeName,
                             Connection pConnection)
                            throws ManagerDataException {
    String message = "";
    String reason  = "";
    String msg6    = CpUtil.encodeMsgID("1006");

    // Null is rejected, but an empty string is accepted without a lookup and clears the node. Any
    // other value must exist in fnd_nodes.
    if(pNodeName==null) {
      reason = CpUtil.encodeMsgID("1012");
      message = CpUtil.buildMsg(msg6,reason);
      throw new ManagerDataException(message);
    }

	if (!pNodeName.equals("")) {
		try {
		  isValidNode(pNodeName, pConnection);
		} catch (ConcManagerBaseException cmE) {
		  // The node error is passed on as it stands, without the field message that the null
		  // check uses.
		  throw new ManagerDataException(cmE.getMessage());
		}
	}
    this.mPrimaryNode = pNodeName;
  }

  /**
   * Set the primary queue
   * @param pQueueName
   * @throws ManagerDataException
   */
  public void setPrimaryQueue(String  pQueueName)
                             throws ManagerDataException {
    // Stores any value, including null or empty, without a check.
    this.mPrimaryQueue = pQueueName;
  }

  /**
   *
   * @param pNodeName
   * @param pConnection
   * @throws ManagerDataException
   */
  public void setSecondaryNode(String pNodeName,
                               Connection pConnection)
                               throws ManagerDataException {
    String message = "";
    String reason  = "";
    String msg6    = CpUtil.encodeMsgID("1007");

    // Same rules as setPrimaryNode: null is rejected, empty clears the node, and other values must
    // exist in fnd_nodes.
    if(pNodeName==null) {
      reason = CpUtil.encodeMsgID("1012");
      message = CpUtil.buildMsg(msg6,reason);
      throw new ManagerDataException(message);
    }

	if (!pNodeName.equals("")) {
		try {
		  isValidNode(pNodeName, pConnection);
		} catch (ConcManagerBaseException cmE) {
		  throw new ManagerDataException(cmE.getMessage());
		}
	}

    this.mSecondaryNode = pNodeName;
  }

  /**
   * Set the secondary queue
   * @param pQueueName
   * @throws ManagerDataException
   */
  public void setSecondaryQueue(String pQueueName)
                               throws ManagerDataException {
    // Stores any value, including null, and does not change the primary queue.
    this.mSecondaryQueue = pQueueName;
  }

  /*
   * @return   the manager id
   */
  public int getID() {
    // Returns the same field as getManagerID.
    return this.mManagerID;
  }

  public int getApplicationID(){
    return this.mApplicationID;
  }

  public String getName() {
    // Returns the same field as getUserManagerName.
    return this.mUserManagerName;
  }

  public String getManagerShortName() {
      return mShortManagerName;
  }

  public String getUserManagerName() {
      return mUserManagerName;
  }

  public int getManagerID() {
      return mManagerID;
  }

  public String getApplicationName() {
      return this.mApplicationName;
  }

  public String  getDescription() {
    return this.mDescription;
  }

  public String getDiagnosticLevel() {
    return this.mDiagonosticLevel;
  }

  public String getEnabledFlag() {
    return this.mEnabledFlag;
  }

  public String getLibName() {
    return this.mProgLibName;
  }

  public String  getLibAppName() {
    return this.mProgLibAppName;
  }

  public CreateLog getCreateLog() {
    return this.mCrLog;
  }

  public UpdateLog getUpdateLog() {
    return this.mUpLog;
  }

  public int getRunningProcesses() {
    return this.mRunningProcesses;
  }

  public int getMaxProcesses() {
    return this.mMaxProcesses;
  }

  public int getManagerType() {
    return this.mManagerType;
  }

  public String getPrimaryNode() {
    return this.mPrimaryNode;
  }

  public String getPrimaryPlatform() {
    return this.mPrimaryPlatform;
  }

  public String getSecondaryNode() {
    return this.mSecondaryNode;
  }

  public String getSecondaryPlatform() {
    return this.mSecondaryPlatform;
  }

  public String getPrimaryQueue() {
    return this.mPrimaryQueue;
  }

  public String getSecondaryQueue() {
    return this.mSecondaryQueue;
  }

  public String getStatus() {
      return mStatus;
  }

  /**
   * Null until setStatusFlag succeeds, which the status constructors attempt during construction.
   */
  public String getStatusFlag() {
      return this.mStatusFlag;
  }

  public String getControlCode() {
      return mControlCode;
  }

  public String getServiceName() {
      return mServiceName;
  }

  public String getRestartType() {
      return mRestartType;
  }

  /**
   * 0 until setRunningRequestsCount or setRequestsCount succeeds.
   */
  public int getRunningRequests() {
      return mRunningRequests;
  }

  public int getPendingRequests() {
      return mPendingRequests;
  }

  public int getRestartInterval() {
      return mRestartInterval;
  }

  public int getProgLibID() {
      return mProgLibID;
  }

  public int getProgLibAppID() {
      return mProgLibAppID;
  }

  public String getTargetQueue() {
    return this.mTargetQueue;
  }

  public String getTargetNode() {
    return this.mTargetNode;
  }

  public int getMinProcesses() {
      return mMinProcesses;
  }

  public int getTargetProcesses() {
      return mTargetProcesses;
  }

  public int getSleepSeconds() {
      return mSleepSeconds;
  }


  /**
   * Checks whether the manager name is unique
   * @param pUserManagerName
   * @param pConnection
   * @throws ConcManagerBaseException
   */
  private void isValidUserManagerNameEdit(String pUserManagerName,
                                      Connection pConnection)
                                      throws ConcManagerBaseException {
    // Counts rows with the same user name, same application and session language (userenv('LANG'))
    // but a different manager id. Renaming a manager to its own current name therefore passes, and
    // rows in other languages are not counted.
    String queryString =
        "SELECT count('*') FROM fnd_concurrent_queues_tl " +
        "WHERE user_concurrent_queue_name =:1 AND concurrent_queue_id <> :2 AND application_id = :3 AND language = userenv('LANG')";
    int rowCount = 0;
    String message = "";
    String msg7 = CpUtil.encodeMsgID("1000");
    try {
       PreparedStatement lPstmtr = pConnection.prepareStatement(queryString);
       lPstmtr.setString(1, pUserManagerName);
       lPstmtr.setInt(2, this.mManagerID);
       lPstmtr.setInt(3,this.mApplicationID);

       ResultSet result = lPstmtr.executeQuery();
       // A count query returns one row, so the loop leaves that row's value in rowCount.
       while (result.next()) {
            rowCount = result.getInt(1);
        }//while
       result.close();
       lPstmtr.close();
    }//try
    catch(SQLException sqle) {
        message = SQLExceptionFormat.formatMessage(sqle);
        throw(new ConcManagerBaseException(CpUtil.buildMsg(msg7,message)));
    }
    // Any positive count is a duplicate and is reported with its own message, while SQL failures
    // are wrapped with the field message.
    if (rowCount > 0) {
        message = CpUtil.encodeMsgID("1014");
        throw(new ConcManagerBaseException(message));
    }
  }

  /**
   * Checks whether the user manager name is unique
   * @param pUserManagerName
   * @param pConnection
   * @throws ConcManagerBaseException
   */
  private void isValidUserManagerName(String pUserManagerName,
                                       Connection pConnection)
                                       throws ConcManagerBaseException {
    // Delegates with the object's current mApplicationID, so the application must be set first for
    // the check to cover the right application.
    validateUserManagerName(pUserManagerName, this.mApplicationID, pConnection);
  }

  /**
   * Checks whether the short name is unique
   * @param pShortName
   * @param pConnection
   * @throws ConcManagerBaseException
   */
  private void isValidShortName(String pShortName,
                                Connection pConnection)
                                throws ConcManagerBaseException {
    // Uses the object's current application id, as isValidUserManagerName does.
    validateManagerShortName(pShortName, this.mApplicationID, pConnection);
  }

  /**
   * Checks whether node is valid
   * @param nodeName
   * @param conn
   * @throws ConcManagerBaseException
   */
  private void isValidNode(String nodeName,
                           Connection conn) throws ConcManagerBaseException {
      int rowCount = 0;
      PreparedStatement lPstmtr=null;
      ResultSet result=null;
      // Exact equality in SQL, so case must match a stored node name; the test harness below tries
      // the same node in lower and upper case.
      String queryString="SELECT count('*') FROM fnd_nodes WHERE node_name = :1";
      String message = "";
      String msg8 = "";
      try {
        lPstmtr = conn.prepareStatement(queryString);
        lPstmtr.setString(1, nodeName);
        result = lPstmtr.executeQuery();

        while (result.next()) {
          rowCount = result.getInt(1);
        }//while
        result.close();
        lPstmtr.close();

       }//try
       catch(SQLException sqle) {
       message = SQLExceptionFormat.formatMessage(sqle);
       msg8 = CpUtil.encodeMsgID("1006");
       throw(new ConcManagerBaseException(CpUtil.buildMsg(msg8,message)));
      }catch ( Exception e){
          Logger.println (e.getMessage(), 1);
      }

      // Zero matching rows means the node is unknown.
      if (rowCount <= 0) {
        msg8 = CpUtil.encodeMsgID("1006");
        throw(new ConcManagerBaseException(msg8));
      }
  }

  /**
   * Checks whether the user enter's all the fields before add
   * @param pConnection
   * @throws ConcManagerBaseException
   */
  public void validateBeforeAdd(Connection pConnection)
                                throws ConcManagerBaseException {
    // Checks run in a fixed order and stop at the first failure: application id, manager id, short
    // name present and unused, user name present and unused, library application id, library id.
    // Each failure carries the same leading message. For example, application 272 with manager id
    // -1 fails at the second check.
    String reason = CpUtil.encodeMsgID("1016");
    String message = "";

    if (this.mApplicationID < 0) {
      message = CpUtil.encodeMsgID("1002");
      throw new ConcManagerBaseException(CpUtil.buildMsg(reason, message));
    }

    // The manager id must already be set, through setCmID or setManagerID, before validation.
    if (this.mManagerID < 0) {
      message = CpUtil.encodeMsgID("1015");
      throw new ConcManagerBaseException(CpUtil.buildMsg(reason, message));
    }

    if (this.mShortManagerName==null|| this.mShortManagerName.equals("")) {
      message = CpUtil.encodeMsgID("1001");
      throw new ConcManagerBaseException(CpUtil.buildMsg(reason, message));
    } else {
      try {
        // The short name check covers the whole application, so this method suits inserts only: an
        // existing manager's own row would count as a duplicate.
        validateManagerShortName(this.mShortManagerName, this.mApplicationID,
                                 pConnection);
      } catch (ConcManagerBaseException cmE) {
          throw new ConcManagerBaseException(CpUtil.buildMsg(reason, cmE.getMessage() ) );
      }
    }

    if (this.mUserManagerName==null|| this.mUserManagerName.equals("")) {
      message = CpUtil.encodeMsgID("1000");
      throw new ConcManagerBaseException(CpUtil.buildMsg(reason, message));
    } else {
      try {
        validateUserManagerName(this.mUserManagerName, this.mApplicationID,
                               pConnection);
      } catch (ConcManagerBaseException cmE) {
          throw new ConcManagerBaseException(CpUtil.buildMsg(reason, cmE.getMessage() ) );
      }
    }

     if (this.mProgLibAppID < 0) {
      message = CpUtil.encodeMsgID("1005");
      throw new ConcManagerBaseException(CpUtil.buildMsg(reason, message));
    }

    if (this.mProgLibID < 0) {
      message = CpUtil.encodeMsgID("1004");
      throw new ConcManagerBaseException(CpUtil.buildMsg(reason, message));
    }

  }

  /**
  * Checks whether the user enter's all the fields before modify
  * @throws ConcManagerBaseException
  */
 public void validateBeforeModify(Connection pConnection)
 throws ConcManagerBaseException{
   // Makes no database calls and, unlike validateBeforeAdd, skips the id and uniqueness checks; it
   // adds a check that the enabled flag is not null or empty.
   String reason = CpUtil.encodeMsgID("1016");
   String message = "";

   if (this.mUserManagerName==null|| this.mUserManagerName.equals("")) {
     message = CpUtil.encodeMsgID("1000");
     throw new ConcManagerBaseException(CpUtil.buildMsg(reason, message));
   }

    if (this.mProgLibAppID < 0) {
     message = CpUtil.encodeMsgID("1005");
     throw new ConcManagerBaseException(CpUtil.buildMsg(reason, message));
   }

   if (this.mProgLibID < 0) {
     message = CpUtil.encodeMsgID("1004");
     throw new ConcManagerBaseException(CpUtil.buildMsg(reason, message));
   }

   if (this.mEnabledFlag==null || this.mEnabledFlag.equals("")) {
    message = CpUtil.encodeMsgID("1010");
   throw new ConcManagerBaseException(CpUtil.buildMsg(reason, message));
   }
 }

  /**
   * Checks whether short name is valid
   * @param pShortName
   * @param pResponsibilityID
   * @param pConnection
   * @throws ConcManagerBaseException
   */
 protected void validateManagerShortName(String pShortName,
                                       int pResponsibilityID,
                                       Connection pConnection)
                                       throws ConcManagerBaseException {
   String message = "";
   String reason = "";

   // Upper-cases the input and compares it with upper(concurrent_queue_name), so RMT1 and rmt1
   // clash. Null or empty input skips the upper-casing and is bound as it is.
   if(!JavaUtil.isNullOrEmpty(pShortName)){
          pShortName=pShortName.toUpperCase();
      }

   // pResponsibilityID is bound to application_id; the callers in this class pass mApplicationID.
   String queryString =
       "SELECT count('*') FROM fnd_concurrent_queues_vl " +
       "WHERE upper(concurrent_queue_name) = :1 AND application_id = :2";
   int rowCount = 0;
   String msg7 = CpUtil.encodeMsgID("1001");

   try {
       PreparedStatement lPstmtr = pConnection.prepareStatement(queryString);

       lPstmtr.setString(1, pShortName);
       lPstmtr.setInt(2, pResponsibilityID);

       ResultSet result = lPstmtr.executeQuery();

       while (result.next()) {
           rowCount = result.getInt(1);
       }//while
       result.close();
       lPstmtr.close();
   }//try
   catch(SQLException sqle) {
        message = SQLExceptionFormat.formatMessage(sqle);
        throw new ConcManagerBaseException(CpUtil.buildMsg(msg7,message) ) ;
   }

   // Any existing row with this short name in the application is a clash, reported without the
   // field prefix.
   if (rowCount > 0) {
       message = CpUtil.encodeMsgID("1014");
       throw new ConcManagerBaseException(message);
   }
 }

  /**
  * Checks whether the user manager name is unique
  * @param pUserManagerName
  * @param pResponsibilityID
  * @param pConnection
  * @exception ConcManagerBaseException
  */
 protected void validateUserManagerName(String pUserManagerName,
                                         int pResponsibilityID,
                                         Connection pConnection)
                                         throws ConcManagerBaseException {
   // Unlike the short name check, this comparison is exact and case-sensitive and is limited to
   // the session language.
   String queryString =
       "SELECT count('*') FROM fnd_concurrent_queues_tl " +
       "WHERE user_concurrent_queue_name = :1 AND application_id = :2 AND language = userenv('LANG')";
   int rowCount = 0;
   String message = "";
   String msg7 = CpUtil.encodeMsgID("1000");
   try {
       PreparedStatement lPstmtr = pConnection.prepareStatement(queryString);

       lPstmtr.setString(1, pUserManagerName);
       lPstmtr.setInt(2, pResponsibilityID);

       ResultSet result = lPstmtr.executeQuery();

       while (result.next()) {
           rowCount = result.getInt(1);
       }//while
       result.close();
       lPstmtr.close();
   }//try
   catch(SQLException sqle) {
        message = SQLExceptionFormat.formatMessage(sqle);
        throw(new ConcManagerBaseException(CpUtil.buildMsg(msg7,message)));
   }

   if (rowCount > 0) {
       message = CpUtil.encodeMsgID("1014");
       throw(new ConcManagerBaseException(message));
   }
 }

  /**
   * Submits concurrent request
   * @exception java.sql.SQLException
   */
  public int submitRequest(String pAppName,
                           String pProgName,
                           String pUserName,
                           String pDescription,
                           boolean pNested,
                           String[] pParams,
                           Connection pConnection) throws java.sql.SQLException {
    // Uses the CpUtil from oracle.apps.fnd.oam.sdk.util, not the bobj.util CpUtil imported at the
    // top. The control actions treat a returned request id of 0 as failure.
    oracle.apps.fnd.oam.sdk.util.CpUtil appsCp = new oracle.apps.fnd.oam.sdk.util.CpUtil();
    return  appsCp.submitConcurrentRequest(pAppName,
                                            pProgName,
                                            pUserName,
                                            pDescription,
                                            pNested,
                                            pParams,
                                            pConnection);
  }

  /**
   * Activates a concurrent manager
   * @throws ActivateException
   */
  public int activate(Connection pConnection)throws ActivateException {
	  // Submits the request under the stored user manager name.
	  return activate(pConnection, this.mUserManagerName);  
  }

  /**
   * Activates a concurrent manager
   * @param pUserManagerName
   * @param pConnection
   * @throws ActivateException
   */
  public int activate(Connection pConnection, String pUserManagerName) throws ActivateException {
    // Steps: make sure the enabled flag is known, refuse a disabled manager, write control code A,
    // submit FND/ACTIVATE, then commit on a nonzero request id or roll back on 0. The code update
    // and the request share the caller's transaction, so a rollback also undoes the code.
    int rId=-1;
    String message    = "";
    String failedMsg1 = CpUtil.encodeMsgID("1400");
    try {
        // A null flag is loaded from the database first; if no row is found, retrieveEnabledInfo
        // throws ConcManagerBaseException, which the last catch turns into ActivateException after
        // a rollback.
        if( mEnabledFlag==null) {
            retrieveEnabledInfo(pConnection);
        }
      // Compared case-insensitively, so "y" also counts as enabled.
      if (!mEnabledFlag.equalsIgnoreCase("Y")) {
          message = CpUtil.encodeMsgID("1424");
          throw new ActivateException(message);
      }
      // Must run before submitRequest so that both changes sit in the same transaction and are
      // committed or rolled back together.
      updateControlCode(getID(),  "A", pConnection);
      String appName      = "FND"; 
      String programName  = "ACTIVATE"; 
      String userName     = pUserManagerName;  
      String description  = ""; 
      boolean nested      = false; 
      // Parameters are the manager id and application id as decimal strings; manager 1149 in
      // application 272 gives {"1149", "272"}.
      String id           = String.valueOf(getID());
      String applID        = String.valueOf(getApplicationID());
      String[] params     =  new String[2];
      params[0]           = id;
      params[1]           = applID;
      rId = submitRequest(appName, programName, userName,
                          description, nested, params, pConnection);
      // A request id of 0 means the submission failed: the control code update is rolled back and
      // the failure message is thrown.
      if (rId==0)  {
        //rollback
        rollBackConnection(pConnection);
        throw new ActivateException(failedMsg1);
      } else {
        //commit the transaction
        pConnection.commit();
      }
      return rId;
    } catch (SQLException sqlE) {
        rollBackConnection(pConnection);
        Logger.println(sqlE, 3);
        message = SQLExceptionFormat.formatMessage(sqlE);
        throw new ActivateException(CpUtil.buildMsg(failedMsg1, message) );
    } catch (ConcManagerBaseException cmE) {
       rollBackConnection(pConnection);
       message = cmE.getMessage();
       throw new ActivateException(message);
    }
  }

  /**
   *  Suspends concurrent managers
   * @param pConnection
   */
  public int suspend(Connection pConnection) throws SuspendException {
    // Unlike activate, resume and restart, this method does no enabled check. It writes code O and
    // submits FND/SUSPEND under the stored user manager name.
    int rId=-1;
    String message    = "";
    String failedMsg1 = CpUtil.encodeMsgID("1410");
    try {
      updateControlCode(getID(),  "O", pConnection);
      String appName      = "FND"; 
      String programName  = "SUSPEND"; 
      String userName     = this.mUserManagerName;  
      String description  = ""; 
      boolean nested      = false; 
      String id           = String.valueOf(getID());
      String applID        = String.valueOf(getApplicationID());
      String[] params     =  new String[2];
      params[0]           = id;
      params[1]           = applID;
      rId = submitRequest(appName, programName, userName,
                          description, nested, params, pConnection);
      if (rId==0)  {
        //rollback
        rollBackConnection(pConnection);
        throw new SuspendException(failedMsg1);
      } else {
        //commit the transaction
        pConnection.commit();
      }
      return rId;
    } catch (SQLException sqlE) {
        rollBackConnection(pConnection);
        message = SQLExceptionFormat.formatMessage(sqlE);
        throw new SuspendException(CpUtil.buildMsg(failedMsg1, message) );
    }
  }

    /**
     * Resumes the concurrent manager
     * @param  pConnection
     * @throws ResumeException
     * @return  int
     */
    public int resume(Connection pConnection) throws ResumeException {
        // Same sequence as activate: the enabled check loads a null flag first and refuses
        // anything but Y, then code Q is written and FND/RESUME is submitted.
        int rId=-1;
        String message    = "";
        String failedMsg1 = CpUtil.encodeMsgID("1411");
        try {
      if( mEnabledFlag==null) {
          retrieveEnabledInfo(pConnection);
      }
      if(!mEnabledFlag.equalsIgnoreCase("Y")) {
          message = CpUtil.encodeMsgID("1424");
          throw new ResumeException(message);
      }
      updateControlCode(getID(),  "Q", pConnection);
      String appName      = "FND"; 
      String programName  = "RESUME"; 
      String userName     = this.mUserManagerName;  
      String description  = ""; 
      boolean nested      = false; 
      String id           = String.valueOf(getID());
      String applID        = String.valueOf(getApplicationID());
      String[] params     =  new String[2];
      params[0]           = id;
      params[1]           = applID;
      rId = submitRequest(appName,
                          programName,
                          userName,
                          description,
                          nested,
                          params,
                          pConnection);
      if (rId==0)  {
        //rollback
        rollBackConnection(pConnection);
        throw new ResumeException(failedMsg1);
      } else {
        //commit the transaction
        pConnection.commit();
      }
      return rId;
    } catch (SQLException sqlE) {
        rollBackConnection(pConnection);
        message = SQLExceptionFormat.formatMessage(sqlE);
        throw new ResumeException(CpUtil.buildMsg(failedMsg1, message) );
    } catch (ConcManagerBaseException cmE) {
        rollBackConnection(pConnection);
        message = cmE.getMessage();
        throw new ResumeException(message);
    }
  }

  /**
   * Deactivates a concurrent manager
   * @param pConnection
   * @throws DeactivateException
   */
  public int deactivate(Connection pConnection)throws DeactivateException {
	  // Submits the request under the stored user manager name.
	  return deactivate(pConnection, this.mUserManagerName);	  
  }
  
  /**
   * Deactivates a concurrent manager
   * @param pConnection
   * @param pUserManagerName
   * @throws DeactivateException
   */
  public int deactivate(Connection pConnection, String pUserManagerName) throws DeactivateException {
    // No enabled check: writes code D and submits FND/DEACTIVATE, committing on a nonzero request
    // id and rolling back on 0 or on SQL failure.
    int rId=-1;
    String message    = "";
    String failedMsg1 = CpUtil.encodeMsgID("1401");
    try {
      updateControlCode(getID(), "D", pConnection);
      String appName      = "FND"; 
      String programName  = "DEACTIVATE"; 
      String userName     = pUserManagerName;  
      String description  = ""; 
      boolean nested      = false; 
      String id           = String.valueOf(getID());
      String applID        = String.valueOf(getApplicationID());
      String[] params     =  new String[2];
      params[0]           = id;
      params[1]           = applID;
      rId = submitRequest(appName, programName, userName,
                          description, nested, params, pConnection);
      if (rId==0)  {
        //rollback
        rollBackConnection(pConnection);
        throw new DeactivateException(failedMsg1);
      } else {
        //commit the transaction
        pConnection.commit();
      }
      return rId;
    } catch (SQLException sqlE) {
        rollBackConnection(pConnection);
        message = SQLExceptionFormat.formatMessage(sqlE);
        throw new DeactivateException(CpUtil.buildMsg(failedMsg1, message) );
    }
  }

  /**
   * Restarts the concurrent manager
   * @param pConnection
   * @throws RestartException
   */
  public int restart(Connection pConnection) throws RestartException {
    // Requires an enabled manager like activate, then writes code R and submits FND/RESTART under
    // the stored user manager name.
    int rId=-1;
    String message    = "";
    String failedMsg1 = CpUtil.encodeMsgID("1403");
    try {
      if( mEnabledFlag==null) {
          retrieveEnabledInfo(pConnection);
      }
      if(!mEnabledFlag.equalsIgnoreCase("Y")) {
          message = CpUtil.encodeMsgID("1424");
          throw new RestartException(message);      
      }
      updateControlCode(getID(),  "R", pConnection);
      String appName      = "FND"; 
      String programName  = "RESTART"; 
      String userName     = this.mUserManagerName;  
      String description  = ""; 
      boolean nested      = false; 
      String id           = String.valueOf(getID());
      String applID        = String.valueOf(getApplicationID());
      String[] params     =  new String[2];
      params[0]           = id;
      params[1]           = applID;
      rId = submitRequest(appName, programName, userName,
                          description, nested, params, pConnection);
      if (rId==0)  {
        //rollback
        rollBackConnection(pConnection);
        throw new RestartException(failedMsg1);
      } else {
        //commit the transaction
        pConnection.commit();
      }
      return rId;
    } catch (SQLException sqlE) {
        rollBackConnection(pConnection);
        message = SQLExceptionFormat.formatMessage(sqlE);
        throw new RestartException(CpUtil.buildMsg(failedMsg1, message) );
    } catch (ConcManagerBaseException cmE) {
       rollBackConnection(pConnection);
       message = cmE.getMessage();
       throw new RestartException(message);
    }
  }

  /**
   * Terminate a concurrent manager
   * @param pConnection
   * @throws TerminateException
   */
  public int terminate(Connection pConnection) throws TerminateException {
	  // Submits the request under the stored user manager name.
	  return terminate(pConnection, this.mUserManagerName);
  }
  
  /**
   * Terminate a concurrent manager
   * @param pConnection
   * @param pUserManagerName
   * @throws TerminateException
   */
  public int terminate(Connection pConnection, String pUserManagerName) throws TerminateException {
    // No enabled check: writes code T and submits the FND program named ABORT, with the same
    // commit and rollback handling.
    int rId=-1;
    String message    = "";
    String failedMsg1 = CpUtil.encodeMsgID("1404");
    try {
      updateControlCode(getID(),  "T", pConnection);
      String appName      = "FND"; 
      String programName  = "ABORT"; 
      String userName     = pUserManagerName;  
      String description  = ""; 
      boolean nested      = false; 
      String id           = String.valueOf(getID());
      String applID        = String.valueOf(getApplicationID());
      String[] params     =  new String[2];
      params[0]           = id;
      params[1]           = applID;
      rId = submitRequest(appName, programName, userName,
                          description, nested, params, pConnection);
      if (rId==0)  {
        //rollback
        rollBackConnection(pConnection);
        throw new TerminateException(failedMsg1);
      } else {
        //commit the transaction
        pConnection.commit();
      }
      return rId;
    } catch (SQLException sqlE) {
        rollBackConnection(pConnection);
        message = SQLExceptionFormat.formatMessage(sqlE);
        throw new TerminateException(CpUtil.buildMsg(failedMsg1, message) );
    }
  }

  /**
   * Verifies a concurrent manager
   * @param pConnection
   */
  public int verify(Connection pConnection) throws VerifyException {
     // Submits the request under the stored user manager name.
     return verify(pConnection, this.mUserManagerName);
  }
  
  /**
   * Verifies a concurrent manager
   * @param pConnection
   * @param pUserManagerName
   * @return request id	Request Id
   * @throws VerifyException 
   */
  public int verify(Connection pConnection, String pUserManagerName) throws VerifyException {
    // No enabled check: writes code V and submits FND/VERIFY, returning the request id once it has
    // committed.
    int rId=-1;
    String message    = "";
    String failedMsg1 = CpUtil.encodeMsgID("1402");
    try {
      updateControlCode(getID(),  "V", pConnection);
      String appName      = "FND"; 
      String programName  = "VERIFY"; 
      String userName     = pUserManagerName; 
      String description  = ""; 
      boolean nested      = false; 
      String id           = String.valueOf(getID());
      String applID        = String.valueOf(getApplicationID());
      String[] params     =  new String[2];
      params[0]           = id;
      params[1]           = applID;
      rId = submitRequest(appName, programName, userName,
                          description, nested, params, pConnection);
      if (rId==0)  {
        //rollback
        rollBackConnection(pConnection);
        throw new VerifyException(failedMsg1);
      } else {
        //commit the transaction
        pConnection.commit();
      }
      return rId;
    } catch (SQLException sqlE) {
        rollBackConnection(pConnection);
        message = SQLExceptionFormat.formatMessage(sqlE);
        throw new VerifyException(CpUtil.buildMsg(failedMsg1, message) );
    }
  }

  /**
   * Cancel  modification
   * @param pConnection
   * @throws ConcManagerBaseException
   */
  public void cancelModify(Connection pConnection) throws ConcManagerBaseException {
    // Rolls back everything pending on the connection, not only the changes made through this
    // object.
    try{
       pConnection.rollback();
    }
    catch(SQLException sqle){
       String message = SQLExceptionFormat.formatMessage(sqle);
       throw(new ConcManagerBaseException(message));
    }
  }

  /**
   * Sets the debug option
   * @param pConcurrentID
   * @param pApplicationID
   * @param pFlag
   * @param pAutoAction
   * @param pConnection
   * @throws ConcManagerBaseException
   */
  public void setDebugOption(int     pConcurrentID,
                             int     pApplicationID,
                             boolean pFlag,
                             String  pAutoAction,
                             Connection pConnection) throws ConcManagerBaseException {
      // Writes the debug setting first, then, case-insensitively, runs verify for V or restart for
      // R; any other action only writes the setting. A null pAutoAction throws
      // NullPointerException. The follow-up uses this object's own ids, not the ones passed in, so
      // both must name the same manager.
      try {
        if (  pAutoAction.equalsIgnoreCase("V")) {
            setDebugOptionDB(pConcurrentID, pApplicationID, pFlag, pConnection);
            verify(pConnection);
        } else if(   pAutoAction.equalsIgnoreCase("R")) {
            setDebugOptionDB(pConcurrentID, pApplicationID, pFlag, pConnection);
            restart(pConnection);
        } else {
            setDebugOptionDB(pConcurrentID, pApplicationID, pFlag, pConnection);
        }
      } catch (VerifyException vE) {
         String message = vE.getMessage();
         throw new ConcManagerBaseException(message);
      } catch (RestartException rE) {
         String message = rE.getMessage();
         throw new ConcManagerBaseException(message);
      }
  }

    /**
       * SetDebugOption
       * @param  pConcurrentID
       * @param  pApplicationID
       * @param  pDiagnosticLevel
       * @param  pAutoAction
       * @param  pConnection
       * @exception ConcManagerBaseException
       */
      public void setDebugOption(int     pConcurrentID,
                                 int     pApplicationID,
                                 String  pDiagnosticLevel,
                                 String  pAutoAction,
                                 Connection pConnection) throws ConcManagerBaseException {
          // Same flow as the boolean variant, but passes a diagnostic level string instead of Y or
          // N.
          try {
            if (pAutoAction.equalsIgnoreCase("V")) {
                setDebugOptionDB(pConcurrentID, pApplicationID, pDiagnosticLevel, pConnection);
                verify(pConnection);
            } else if(pAutoAction.equalsIgnoreCase("R")) {
                setDebugOptionDB(pConcurrentID, pApplicationID, pDiagnosticLevel, pConnection);
                restart(pConnection);
            } else {
                setDebugOptionDB(pConcurrentID, pApplicationID, pDiagnosticLevel, pConnection);
            }
          } catch (VerifyException vE) {
             String message = vE.getMessage();
             throw new ConcManagerBaseException(message);
          } catch (RestartException rE) {
             String message = rE.getMessage();
             throw new ConcManagerBaseException(message);
          }
      }

  /**
   * Sets the debug options
   * @param pConcurrentID
   * @param pApplicationID
   * @param pFlag
   * @param pConnection
   */
  public void setDebugOptionDB(int pConcurrentID,
                               int pApplicationID,
                               boolean pFlag,
                               Connection pConnection)
                               throws ConcManagerBaseException {

    String message="";
    OracleCallableStatement pstmt=null;
    try {
      // Binds: 1 the return code, 2 the application id, 3 the manager id, 4 an explicit NULL, 5
      // the flag as Y or N, and 6 the error text as output with a maximum length of 31999.
      pstmt = (OracleCallableStatement)pConnection.prepareCall(
      "begin " +
      ":1 := FND_OAM.SET_DEBUG(:2, :3, :4, :5, :6); " +
      "end;");

      pstmt.registerOutParameter(1, Types.INTEGER);
      pstmt.setInt(2, pApplicationID);
      pstmt.setInt(3, pConcurrentID);
      pstmt.setNull(4, Types.INTEGER);
      pstmt.setString(5, pFlag ? "Y" : "N");
      pstmt.registerOutParameter(6, OracleTypes.VARCHAR, 0, 31999);

      pstmt.execute();
      int retVal = pstmt.getInt(1);
      // A return value of 0 means FND_OAM.SET_DEBUG failed; the error text from parameter 6
      // becomes the exception message. That exception is not a SQLException, so it passes the
      // catch below and reaches the caller after finally closes the statement.
      if (retVal == 0) {
        String errorText = pstmt.getString(6);
        throw new ConcManagerBaseException(errorText);
      }
    }
    catch (SQLException sqle) {
        // The error is logged at level 3. Error code 6550 is reported as "Patch not applied";
        // other codes keep the driver's message.
        Logger.println(sqle, 3);
        int errorCode = sqle.getErrorCode();
        message       = sqle.getMessage();
        if (errorCode == 6550) {
          message = "Patch not applied";
        }
        throw new ConcManagerBaseException(message);
    } finally {
        // Errors from closing are logged at level 3 and don't replace an exception already on its
        // way out.
        try { if (pstmt!=null) { pstmt.close(); } } catch (Exception ignoreE) {
            Logger.println(ignoreE, 3);
        }
    }
  }

  /**
   * @param pConcurrentID
   * @param pApplicationID
   * @param pDiagnosticLevel
   * @param pConnection
   * @throws ConcManagerBaseException
   */
  public void setDebugOptionDB(int     pConcurrentID,
                             int     pApplicationID,
                             String  pDiagnosticLevel,
                             Connection pConnection)throws ConcManagerBaseException{

    String message = "";
    OracleCallableStatement pstmt = null;
    try {
      pstmt = (OracleCallableStatement) pConnection.prepareCall(
                "begin " +
                ":1 := FND_OAM.SET_DEBUG(:2, :3, :4, :5, :6); " +
                "end;");

      pstmt.registerOutParameter(1, Types.INTEGER);
      pstmt.setInt(2, pApplicationID);
      pstmt.setInt(3, pConcurrentID);
      pstmt.setNull(4, Types.INTEGER);
      // The level string goes to FND_OAM.SET_DEBUG unchanged, in the slot where the boolean
      // variant sends Y or N.
      pstmt.setString(5, pDiagnosticLevel);
      pstmt.registerOutParameter(6, OracleTypes.VARCHAR, 0, 31999);

      pstmt.execute();
      int retVal = pstmt.getInt(1);
      if (retVal == 0) {
        String errorText = pstmt.getString(6);
        throw new ConcManagerBaseException(errorText);
      }
    }
    catch (SQLException sqle) {
        Logger.println(sqle, 3);
        int errorCode = sqle.getErrorCode();
        message = sqle.getMessage();
        // As in the boolean variant, code 6550 becomes "Patch not applied".
        if (errorCode == 6550) {
            message = "Patch not applied";
        }
        throw new ConcManagerBaseException(message);
     } finally {
         try {
              if (pstmt!=null) { pstmt.close(); }
         } catch (Exception ignoreE) {
            Logger.println(ignoreE, 3);
         }
     }
  }

  /**
   * Retrieves the diagnostic Level
   * @param pConcurrentID
   * @param pApplicationID
   * @param pConnection
   * @throws ConcManagerBaseException
   */
  public void  retrieveDiagnosticLevel(int pConcurrentID,
                                 int pApplicationID,
                                 Connection pConnection)
                                 throws ConcManagerBaseException{
    // Reads diagnostic_level for the ids passed in, not the object's own fields.
    String queryString =
        "select diagnostic_level from fnd_concurrent_queues where application_id = :1 and concurrent_queue_id = :2";
    try {
       PreparedStatement lPstmtr = pConnection.prepareStatement(queryString);

       lPstmtr.setInt(1, pApplicationID);
       lPstmtr.setInt(2, pConcurrentID);

       ResultSet result = lPstmtr.executeQuery();

       // The field is set only when a row is found, so with no match the previous level stays. The
       // test harness reads two managers into one object, so a missing second manager would show
       // the first level again.
       if (result.next()) {
           mDiagonosticLevel = result.getString(1);
       }
       result.close();
       lPstmtr.close();
   }
   catch(SQLException sqle) {
        Logger.println(sqle, 3);
        throw new ConcManagerBaseException(sqle.getMessage());
   }
 }

  /**
   * Verifies whether a concurrent manager can be deleted
   * @param pConnection
   * @return boolean
   * @exception ConcManagerBaseException
   */
  public boolean canDelete(Connection pConnection)
                          throws ConcManagerBaseException{
      // Looks up the control code by manager id alone. Deletion is allowed only when the stored
      // code is exactly E or X, compared case-sensitively; a missing row or a null code gives
      // false.
      String queryString = "SELECT CONTROL_CODE " +
                  "FROM FND_CONCURRENT_QUEUES " +
                  "WHERE CONCURRENT_QUEUE_ID = :1";
      int index = 1;
      String lCtrlCode = null;
      boolean lCanDelete = false;
      String lCtrlCodeE = "E";
      String lCtrlCodeX = "X";
      try {
          PreparedStatement lPstmt = pConnection.prepareStatement(queryString);
          lPstmt.setInt(index++, this.mManagerID);
          ResultSet result = lPstmt.executeQuery();

          if (result.next()) {
              lCtrlCode = result.getString(1);
          }
          // The code that was read is printed through Logger.systemOutPrintln before the decision
          // is made.
          Logger.systemOutPrintln("lCtrlCode:"+lCtrlCode);
          result.close();
          lPstmt.close();
      }//try
      catch(SQLException sqle) {
          Logger.println(sqle, 3);
          throw new ConcManagerBaseException(sqle.getMessage());
      }

      if ((lCtrlCode != null) &&
           ((lCtrlCode.equals(lCtrlCodeE)) ||
          (lCtrlCode.equals(lCtrlCodeX))))
      {
          lCanDelete = true;
      }
      return lCanDelete;
  }

  /**
   * Deletes a concurrent manager
   * @param pConnection
   * @throws DeleteException
   */
  public void delete(Connection pConnection)
                     throws DeleteException,DeleteDisallowedException{
      // Works in two phases: a permission check through canDelete, whose query failures become
      // DeleteException, then fnd_manager.delete_manager. No commit is issued, so the deletion
      // stays in the caller's transaction.
      boolean allowed = false;
      try {
        allowed = canDelete(pConnection);
        if (!allowed) {
            // A manager whose code is neither E nor X raises DeleteDisallowedException with an
            // encoded message.
            String msg = CpUtil.encodeMsgID("1422");                    
            throw new DeleteDisallowedException(msg);     
        }
      } catch (ConcManagerBaseException concE) {
          Logger.println("Error while checking if delete is allowed", 1);
          Logger.println(concE, 1);
          throw new DeleteException(concE.getMessage());
      }
      try {
        // Identifies the manager by mShortManagerName and mApplicationName, not by ids, so both
        // must be filled. The status constructors store the short name unchanged, and the
        // application name is "" after a failed lookup.
        CallableStatement csmt = pConnection.prepareCall("begin fnd_manager.delete_manager(:1, :2); end;");
        csmt.setString(1, this.mShortManagerName);
        csmt.setString(2, this.mApplicationName);
        csmt.execute();
        csmt.close();
      } catch (SQLException e) {
          Logger.println(e, 1);
          throw new DeleteException(e.getMessage());
      }
  }

    /**
     * Prints The Data Members Of This Class
     */
  public void  debugPrint() {
    // Writes one field per line through Logger.systemOutPrintln; the primary node appears under
    // two labels.
    Logger.systemOutPrintln("Application ID:"      + mApplicationID);
    Logger.systemOutPrintln("Manager ID:"          + mManagerID);
    Logger.systemOutPrintln("Short name:"          + mShortManagerName);
    Logger.systemOutPrintln("User name: "          + mUserManagerName);
    Logger.systemOutPrintln("Description:"         + mDescription);
    Logger.systemOutPrintln("Program Library ID:"  + mProgLibID);
    Logger.systemOutPrintln("Program Library Application ID: " + mProgLibAppID);
    Logger.systemOutPrintln("Running Processes:"   + mRunningProcesses);
    Logger.systemOutPrintln("Target Processes : "  + mTargetProcesses);
    Logger.systemOutPrintln("Maximum Processes:"   + mMaxProcesses);
    Logger.systemOutPrintln("Control code:"        + mControlCode);
    Logger.systemOutPrintln("Manager type:"        + mManagerType);
    Logger.systemOutPrintln("Primary node:"        + mPrimaryNode);
    Logger.systemOutPrintln("Secondary node:"      + mSecondaryNode );
    Logger.systemOutPrintln("Primary Platform:"        + mPrimaryPlatform);
    Logger.systemOutPrintln("Secondary Platform:"        + mSecondaryPlatform);
    Logger.systemOutPrintln("Primary queue:"       + mPrimaryQueue);
    Logger.systemOutPrintln("Secondary queue:"     + mSecondaryQueue);
    Logger.systemOutPrintln("Enabled flag:"        + mEnabledFlag);
    Logger.systemOutPrintln("Running Requests : "  + mRunningRequests);
    Logger.systemOutPrintln("Pending Requests : "  + mPendingRequests);
    Logger.systemOutPrintln("Status : "            + mStatusFlag);
    Logger.systemOutPrintln("Node : "              + mPrimaryNode);

  }

  /**
   * Returns true when both the objects are equal
   * @param pObject
   * @return boolean
   */
  @Override
  public boolean equals(Object pObject) {
    // Requires exactly the same runtime class, so a subclass instance never equals a base
    // instance. Compares this class's fields except the service name, status flag, status code,
    // ManagerStatus object and create/update logs. Strings go through JavaUtil.compare, ints
    // through ==.
    boolean equal;
    if (pObject == null) {
        equal = false;
    } else if (this == pObject) {
        equal = true;
    } else if (this.getClass() != pObject.getClass()) {
        equal = false;
    } else {
       ConcManagerBase conc = (ConcManagerBase) pObject;
       // Runtime counts (running and pending requests, processes) are part of the comparison, so
       // two objects for the same manager differ once either one has refreshed its counts.
       if (JavaUtil.compare(getManagerShortName(),
                   conc.getManagerShortName()) == 0 &&
       JavaUtil.compare(getUserManagerName(),
                    conc.getUserManagerName()) == 0 &&
       JavaUtil.compare(getDescription(),
                   conc.getDescription()) == 0 &&
       JavaUtil.compare(getEnabledFlag(),
                   conc.getEnabledFlag()) == 0 &&
       JavaUtil.compare(getControlCode(),
                   conc.getControlCode()) == 0 &&
       JavaUtil.compare(getRestartType(),
                   conc.getRestartType()) == 0 &&
       JavaUtil.compare(getDiagnosticLevel(),
                   conc.getDiagnosticLevel()) == 0 &&
       getManagerID() == conc.getManagerID() &&
       getApplicationID() == conc.getApplicationID() &&
       getManagerType() == conc.getManagerType() &&
       getRestartInterval() == conc.getRestartInterval() &&
       getProgLibID() == conc.getProgLibID() &&
       getProgLibAppID() == conc.getProgLibAppID() &&
       JavaUtil.compare(getPrimaryQueue(),
                   conc.getPrimaryQueue()) == 0 &&
       JavaUtil.compare(getSecondaryQueue(),
                   conc.getSecondaryQueue()) == 0 &&
       JavaUtil.compare(getTargetQueue(),
                   conc.getTargetQueue()) == 0 &&
       JavaUtil.compare(getPrimaryNode(),
                   conc.getPrimaryNode()) == 0 &&
       JavaUtil.compare(getSecondaryNode(),
                   conc.getSecondaryNode()) == 0 &&
       JavaUtil.compare(getTargetNode(),
                   conc.getTargetNode()) == 0 &&
       JavaUtil.compare(getPrimaryPlatform(),
                   conc.getPrimaryPlatform()) == 0 &&
       JavaUtil.compare(getSecondaryPlatform(),
                   conc.getSecondaryPlatform()) == 0 &&
       getMaxProcesses() == conc.getMaxProcesses() &&
       getMinProcesses() == conc.getMinProcesses() &&
       getRunningProcesses() == conc.getRunningProcesses() &&
       getTargetProcesses() == conc.getTargetProcesses() &&
       getSleepSeconds() == conc.getSleepSeconds() &&
       getRunningRequests() == conc.getRunningRequests() &&
       getPendingRequests() == conc.getPendingRequests() &&
       getPosition() == conc.getPosition() &&
       JavaUtil.compare(getApplicationName() ,
                   conc.getApplicationName()) == 0 &&
       JavaUtil.compare(getLibName(),
                   conc.getLibName()) == 0 &&
       JavaUtil.compare(getLibAppName(),
                   conc.getLibAppName()) == 0 &&
       JavaUtil.compare(getStatus(),
                   conc.getStatus()) == 0) {
            equal = true;
        } else {
          equal = false;
        }
      }
    return equal;
  }

    /**
     * Retrieves the Enabled Flag from the database and sets in this object
     * @param pConn
     * @exception      SQLException
     * @throws ConcManagerBaseException
     */
    public void retrieveEnabledInfo(Connection pConn)
        throws SQLException, ConcManagerBaseException
    {
        // Selects by manager id alone. If several rows match, the last one read wins. With no row
        // or a null column it throws the encoded message and leaves mEnabledFlag unchanged.
        String msg = CpUtil.encodeMsgID("1425"),
               sql = "select ENABLED_FLAG "+
                     "from FND_CONCURRENT_QUEUES " +
                     " where CONCURRENT_QUEUE_ID = :1";

        PreparedStatement pstmt = null;
        ResultSet         rs    = null;
        String            lEnabledFlag = null;
        try {
            pstmt = pConn.prepareStatement(sql);
            pstmt.setInt(1,this.mManagerID);
            rs = pstmt.executeQuery();     
            while (rs.next()) {
                lEnabledFlag = rs.getString(1);
            }
        } finally {
            try { if (rs != null) { rs.close(); } } catch (SQLException esql) { }
            try { if (pstmt != null) { pstmt.close(); } } catch (SQLException esql) { }
        }
        if (lEnabledFlag==null) {
            throw new ConcManagerBaseException(msg);
        } else {
            mEnabledFlag = lEnabledFlag;                  
        }
    }
    

    /**
     * Key of this manager, built from manager id and application id
     * @return the key
     */
    public String getKey()
    {
        // Built from the current ids, so the key changes whenever setManagerID or setApplicationID
        // does.
        return createKey(mManagerID, mApplicationID);
    }
    
    /**
     * @return the creator from the creation info, or -1 if there is none
     */
    public int getCreatedBy() {
        // -1 when no creation info is set.
        int createdBy = -1;
        if (mCrLog!=null) {
            createdBy = mCrLog.getCreatedBy();
        }
        return createdBy;
    }
    
    /**
     * @param pConcurrentID
     * @param pApplicationID
     * @return the key, manager id and application id separated by a space
     */
    public static String createKey(int pConcurrentID, int pApplicationID) {
        // Joins the two ids with one space: 1149 and 272 give "1149 272", and unset ids give "-1
        // -1".
        return pConcurrentID + " " +pApplicationID;
    }

    /**
     * Updates the control code before calling the request sumbission program
     * @param pID
     * @param pControlCode
     * @exception  SQLException
     */
    private void updateControlCode(int pID,
                                   String pControlCode,
                  Connection pConn)
        throws SQLException
    {

        // Updates by manager id alone and does not commit; the calling control action commits or
        // rolls back. The in-memory mControlCode stays unchanged.
        PreparedStatement pstmt = null;
        try {
        pstmt = pConn.prepareStatement(
                  " UPDATE FND_CONCURRENT_QUEUES  "+
                  "SET CONTROL_CODE = :1 where CONCURRENT_QUEUE_ID = :2");
        pstmt.setString(1,pControlCode);
        pstmt.setInt(2,pID);

        pstmt.execute();
        } finally {
            try {
                if (pstmt!=null) {    
                    pstmt.close();
                }
            } catch (Exception ignoreE){
            }
        }
    }
    
    /**
     * Rollback failures are logged at level 3 and swallowed, so the caller's own exception is the
     * one thrown.
     */
    private void rollBackConnection(Connection pConn) {
        //rollback
        try {
            pConn.rollback();
        } catch (Exception e) {
            Logger.println(e, 3);
        }    
    }

    /**
            * Unit testing
            */
           public static void main(String [] args)
           { 
               // Manual test run: opens a thin-driver connection, runs each check below in turn,
               // then closes it. Any exception is printed with its stack trace, and the connection
               // is closed only when every step succeeds.
               String url = "jdbc:oracle:thin:@dbhost.example:1523:oam1157";
               try {
                   Class.forName( "oracle.jdbc.OracleDriver" );                                                                          

                   Connection lConn     = DriverManager.getConnection(url,
                   "apps","<password>");

                   tIsValidUserManagerName (    lConn );
                   tIsValidUserManagerNameEdit ( lConn );
                   tIsValidShortName ( lConn );
                   tIsValidNode     ( lConn );
                   tRetrieveDiagnosticLevel( lConn );
                   tCanDelete ( lConn );
                   lConn.close();
                   Logger.systemOutPrintln("Done");

               } catch (Exception e) {
                    Logger.print_stack_trace(e);
               }
           }

           /**
            * Sets application 272 and manager 1149 so that the edit query leaves out that
            * manager's own row. The first call's failure is printed; the second call lets its
            * exception reach main, which ends the run.
            */
           static void tIsValidUserManagerNameEdit(Connection pConn) throws Exception
           {  
               Logger.systemOutPrintln("*******Test:tIsValidUserManagerNameEdit");
               ConcManagerBase managerBase = new ConcManagerBase();
               managerBase.setApplicationID (272);
               managerBase.setManagerID(1149);

               try { 
                   managerBase.isValidUserManagerNameEdit ("Rmt1", pConn);
               } catch (Exception e) {
                   Logger.systemOutPrintln(e.getMessage());
               }     
               managerBase.isValidUserManagerNameEdit ("Rmt2", pConn);
           }
           
           /**
            * Uses application 272 with no manager id; the first name's failure is printed, and a
            * failure on the second name ends the run.
            */
           static void tIsValidUserManagerName(Connection pConn) throws Exception
           {  Logger.systemOutPrintln("*******Test:tIsValidUserManagerName");
               ConcManagerBase managerBase = new ConcManagerBase();
               managerBase.setApplicationID (272);
        
        
               try { 
                   managerBase.isValidUserManagerName ("Rmt1", pConn);
               } catch (Exception e) {
                   Logger.systemOutPrintln(e.getMessage());
               }     
               managerBase.isValidUserManagerName ("Rmt2", pConn);
           }
        
           /**
            * Checks one short name within application 272, printing its failure; the second call
            * goes to the user name check.
            */
           static void tIsValidShortName(Connection pConn) throws Exception
           {  Logger.systemOutPrintln("*******Test:tIsValidShortName");
               ConcManagerBase managerBase = new ConcManagerBase();
               managerBase.setApplicationID (272);
        
        
               try { 
                   managerBase.isValidShortName("Rmt1", pConn);
               } catch (Exception e) {
                   Logger.systemOutPrintln(e.getMessage());
               }     
               managerBase.isValidUserManagerName("Rmt2", pConn);
           }
        
           /**
            * Tries one node name in lower case and again in upper case, since the fnd_nodes match
            * depends on case.
            */
           static void tIsValidNode(Connection pConn) throws Exception
           {  Logger.systemOutPrintln("*******Test:tIsValidNode");
               ConcManagerBase managerBase = new ConcManagerBase();
               managerBase.setApplicationID (272);
        
        
               try { 
                   managerBase.isValidNode("dbhost.example", pConn);
               } catch (Exception e) {
                   Logger.systemOutPrintln(e.getMessage());
               }     
               managerBase.isValidNode("DBHOST.EXAMPLE", pConn);
           }
           
           
           /**
            * Reads the levels of two managers into one object; if the second manager has no row,
            * the first level is printed again.
            */
           static void tRetrieveDiagnosticLevel(Connection pConn) throws Exception
           {
               Logger.systemOutPrintln("*******Test:tRetrieveDiagnosticLevel");
               ConcManagerBase managerBase = new ConcManagerBase();
               managerBase.retrieveDiagnosticLevel(1231,272,pConn);
               Logger.systemOutPrintln("Diagnostic Level:" +managerBase.getDiagnosticLevel());
               managerBase.retrieveDiagnosticLevel(1044,510,pConn);
               Logger.systemOutPrintln("Diagnostic Level:" +managerBase.getDiagnosticLevel());
           }
           
           
           /**
            * Checks two manager ids in turn on one object, printing true or false for each.
            */
           static void tCanDelete(Connection pConn) throws Exception
           {
               Logger.systemOutPrintln("*******Test:tRetrieveDiagnosticLevel");
               ConcManagerBase managerBase = new ConcManagerBase();
               
               managerBase.setManagerID(1190);
               Logger.systemOutPrintln("Can Delete:"+managerBase.canDelete(pConn));
               managerBase.setManagerID(1210);
               Logger.systemOutPrintln("Can Delete:"+managerBase.canDelete(pConn));
           }


}
