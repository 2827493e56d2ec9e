package oracle.apps.fnd.oam.bobj.manager.base;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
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

/**
 *	This class represents a collection of data and behavior 
 *	to define a specific workshift association
 *	<p>
 *	@rep:displayname WorkshiftAssoc
 *	@rep:lifecycle	stable
 */
public class WorkshiftAssoc implements Cloneable {
	
	/**
	 * This header string is what addToDatabase and modifyDatabase pass to isR12Application. As
	 * long as it lacks " 115.", both methods use the statements that include FAILOVER_MIN.
	 */
	public static final String RCS_ID = "$Header: WorkshiftAssoc.java 120.2 2005/08/20 21:33:02 jsample noship $";
	//
	// member data
	//
	private int mCmAppID; 		//parent manager application id 
								// (default 0 for Con Mgr Application)
	private int mCmID; 			//parent manager concurrent queue id

	private int mWsID; 			//workshift id
	private int mWsAppID; 		//workshift application id 
								// (default 0 for Con Mgr Application)
	private int mMinProc; 		//min number of processes for this queue
	private int mSleepSec;		//no. seconds worker sleeps btwn sessions
	private int mMaxProc; 		//max processes (which is not used anymore)
	/**
	 * -1 means no failover minimum. Only values above 0 are written. Zero or negative values are
	 * stored as NULL by the statements that include FAILOVER_MIN.
	 */
	private int mFailoverMin = -1;
	
	private CreateLog mCrLog; 	//creation log record
	private UpdateLog mUpLog;	//update log record
	private String mWsName; 	//workshift name
	private String mDescription; //workshift description
	
	private String mParameters;	// Worker Specific parameters (information that can be customized depending on 
								//	the kind of worker.

	private String mApplicationVersion;
	
	//Display Items								
	public static final int D_NAME = 0;
	/**
	 * WorkshiftAssocComparator treats any key outside D_NAME..D_MIN_PROC as D_NAME. New sort keys
	 * must keep this range contiguous and move its bounds check.
	 */
	public static final int D_DESC = 1;
	public static final int D_SLEEP = 2;
	public static final int D_MIN_PROC = 3;

	public Boolean SHOW_STATE = Boolean.FALSE;

	private static final boolean DEBUG = false;


	/**
	 *	Constructor for a new workshiftAssoc object
	 *	@param	mgrID	parent manager id
	 *	@param	mgrAppID parent manager application id
	 *	@param	wsID	workshift id 
	 *	@param	wsName	workshift name
	 *	@param	wsDesc	workshift description
	 *	@param	minProc	min number of processes
	 *	@param	sleep	no. seconds worker sleeps btwn sessions
	 *	@param	conn	database connection
	 */
	public WorkshiftAssoc(int mgrID, 
				int mgrAppID, 
				int wsID,
				String wsName, 
				String wsDesc, 
				int minProc, 
				int sleep,
				Connection conn)
		throws WorkshiftAssocException
	{
		// This constructor leaves mParameters and mApplicationVersion null. The version is loaded
		// from the database on the first add or modify.
		mCmAppID = mgrAppID;
		mCmID = mgrID;
		mWsID = wsID;
		mDescription = wsDesc;
		mWsName = wsName;
		// Unlike the other constructors, this one ignores any workshift application id and always
		// uses 0.
		mWsAppID = 0; // always 0

		mMinProc = minProc;
		mSleepSec = sleep;
		
		mMaxProc = 0; //Not used anymore
		//time of creation and updation are same.
		Date dt = new Date();
		mCrLog = new CreateLog(dt, 0);
		mUpLog = new UpdateLog(dt, 0);
	}

	/**
	 *	Clone this object
	 */
	 public Object clone() {
	 	Object rv = null;
		try {
			// Object.clone copies fields shallowly. The clone shares its CreateLog and UpdateLog
			// instances with the original.
			rv = super.clone();
		}
		catch (CloneNotSupportedException e) {
			// This cannot be reached while the class implements Cloneable. If it were, the caller
			// would receive null.
			Logger.println(e, 1);
		}
		return rv;
	}

	//Get Application Version
	public String getApplicationVersion() {
	
		return mApplicationVersion;
	}
	
	//load the Application Version into this association
	private void getApplicationVersion(Connection conn) throws WorkshiftAssocException {

		mApplicationVersion = getAppVersion(conn);
	}

	//get the installed Application Version (application id 0)
	public static String getAppVersion(Connection conn) throws WorkshiftAssocException {

		String version=null;

		// By Default Fnd is Installed
		String SQL = "SELECT product_version "
					+ "FROM fnd_product_installations "
					+ "WHERE application_id = 0";
		// Only the first row is read. A missing row or a NULL product_version raises
		// WorkshiftAssocException, so a successful call never returns null.
		try {

			PreparedStatement ps = conn.prepareStatement(SQL);
			ResultSet rs = ps.executeQuery();						
			
			if(rs.next()) {
				version = rs.getString(1);
				if(rs.wasNull()) {
					throw new WorkshiftAssocException("null entry for product version found");
				}
			} else { 
				throw new WorkshiftAssocException("No entry for product version found");
			}

			rs.close();
			ps.close();
		} catch (SQLException e) {
			// Only the SQL message is kept; the SQLException itself is not attached.
			throw new WorkshiftAssocException(e.getMessage());
		}
		if (version == null) {
			throw new WorkshiftAssocException("Invalid application version");
		} 
		return(version);		
	}

	/**
	 *	Constructor for a populated workshiftAssoc object
	 *	@param	CmID		manager id
	 *	@param	CmAppID 	manager application id
	 *	@param	WsID		workshift id 
	 *	@param	WsAppID		workshift application id
	 *	@param	minProc		min number of processes
	 *	@param	maxProc		max number of processes
	 *	@param	sleep		no. seconds worker sleeps btwn sessions
	 *	@param	conn		database connection
	 */
	public WorkshiftAssoc (	int CmID, 
				int CmAppID, 
				int WsID,
				int WsAppID,
				int minProc, 
				int maxProc, 
				int sleep,
				Connection conn)
		throws WorkshiftAssocException
	{
		mCmAppID = CmAppID;
		mCmID = CmID;
		mWsID = WsID;
		mWsAppID = WsAppID;
		mMinProc = minProc;
		mMaxProc = maxProc;
		mSleepSec = sleep;
		
		try {
			// The name is looked up by workshift id only. A lookup failure is reported with
			// message id 1100, the same id validateWorkshiftAssoc uses for a negative workshift
			// id.
			mWsName = CpDbQuery.queryWorkshiftName(conn, mWsID);
		} catch (CpDbQueryException e) {
			mWsName = "";
			String errMsgStr = CpUtil.encodeMsgID("1100");
			throw new WorkshiftAssocException(CpUtil.buildMsg(errMsgStr,e.getMessage()));
		}
			
		//time of creation and updation are same.
		Date dt = new Date();
		mCrLog = new CreateLog(dt, 0);
		mUpLog = new UpdateLog(dt, 0);
	}

	/**
	 *	Constructor for a populated workshiftAssoc object
	 *	@param	mgrID		parent manager ID
	 *	@param	mgrAppID 	parent manager applicaiton id
	 *	@param	wsID		workshift id
	 *	@param	wsName		workshift name
	 *	@param	wsDesc		workshift description
	 *	@param	minProc		min number of processes
	 *	@param	sleep		no. seconds worker sleeps btwn sessions
	 *	@param	parameters		worker specific parameter string
	 *	@param	conn		database connection
	 */
	public WorkshiftAssoc(	int mgrID, 
				int mgrAppID, 
				int wsID,
				String wsName,
				String wsDesc,
				int minProc, 
				int sleep,
				String parameters,
				Connection conn)
		throws WorkshiftAssocException
	{
		// The workshift application id and max processes stay at their int default of 0.
		mCmAppID = mgrAppID;
		mCmID = mgrID;
		mWsID = wsID;

		mWsName = wsName;
		mMinProc = minProc;
		mSleepSec = sleep;

		mDescription = wsDesc;
		mParameters = parameters;

		//time of creation and updation are same.
		Date dt = new Date();
		mCrLog = new CreateLog(dt, 0);
		mUpLog = new UpdateLog(dt, 0);
	}

	/**
	 *	Constructor for a populated workshiftAssoc object
	 *	@param	mgrID		parent manager ID
	 *	@param	mgrAppID 	parent manager applicaiton id
	 *	@param	request_id		workshift id
	 *	@param	request_appID	workshift application id
	 *	@param	minProc		min number of processes
	 *	@param	maxProc		max number of processes
	 *	@param	sleep		no. seconds worker sleeps btwn sessions
	 *	@param	name		workshift name
	 *	@param	desc		workshift description
	 *	@param	parameters		worker specific parameter string
	 */
	public WorkshiftAssoc (	int mgrID, 
			int mgrAppID, 
			int request_id,
			int request_appID,
			int minProc, 
			int maxProc, 
			int sleep,
			String name,
			String desc,
			String parameters) {

		mCmAppID = mgrAppID;
		mCmID = mgrID;
		mWsID = request_id;
		mWsAppID = request_appID;
		mMinProc = minProc;
		mMaxProc = maxProc;
		mSleepSec = sleep;
		mWsName = name;

		mDescription = desc;
		mParameters = parameters;

		//time of creation and updation are same.
		Date dt = new Date();
		mCrLog = new CreateLog(dt, 0);
		mUpLog = new UpdateLog(dt, 0);
	}	

	/**
	 *	Constructor for a populated workshiftAssoc object
	 *	@param	mgrID		parent manager ID
	 *	@param	mgrAppID 	parent manager applicaiton id
	 *	@param	request_id		workshift id
	 *	@param	request_appID	workshift application id
	 *	@param	minProc		min number of processes
	 *	@param	maxProc		max number of processes
	 *	@param	sleep		no. seconds worker sleeps btwn sessions
	 *	@param	name		workshift name
	 *	@param	desc		workshift description
	 */
	public WorkshiftAssoc(	int mgrID, 
			int mgrAppID, 
			int request_id,
			int request_appID,
			int minProc, 
			int maxProc, 
			int sleep,
			String name,
			String desc) {

		mCmAppID = mgrAppID;
		mCmID = mgrID;
		mWsID = request_id;
		mWsAppID = request_appID;
		mMinProc = minProc;
		mMaxProc = maxProc;
		mSleepSec = sleep;
		mWsName = name;

		mDescription = desc;

		//time of creation and updation are same.
		Date dt = new Date();
		mCrLog = new CreateLog(dt, 0);
		mUpLog = new UpdateLog(dt, 0);
	}	

	/**
	 *	Set manager ID and manager application ID
	 */
	public void setMgrAppID(int mgrID, int mgrAppID) {
		mCmID = mgrID;
		mCmAppID = mgrAppID;
	}

	/**
	 *	Set minimum number of processes
	 *	@param minProc	min number of processes
	 *	@exception WorkshiftAssocException if minProc is below 0
	 */
	public void setMinProc(int minProc)
		throws WorkshiftAssocException {
			
		// Only the lower bound is checked here. The 9999 upper bound is enforced by
		// validateMinProc before any database write.
		if(minProc < 0) {
			String errMsgStr = CpUtil.encodeMsgID("1101");
			throw new WorkshiftAssocException(errMsgStr);
		}
		else
			mMinProc = minProc;
	}

	/**
	 *	Set number of seconds for worker sleep
	 *	@param sleep	number of seconds
	 *	@exception WorkshiftAssocException if sleep is below 0
	 */
	public void setSleepSec(int sleep)
		throws WorkshiftAssocException {
		
		// Only the lower bound is checked here. The 9999 upper bound is enforced by
		// validateSleepSec before any database write.
		if(sleep < 0) {
			String errMsgStr = CpUtil.encodeMsgID("1102");
			throw new WorkshiftAssocException(errMsgStr);
		}
		else
			mSleepSec = sleep;
	}

	/**
	 *	Set Worker Parameters
	 *	@param params	service paramters string
	 */
	public void setParameters(String params) {

		mParameters= params;
	}

	/**
	 *	Get manager app ID
	 * 	@return manager app ID
	 */
	public int getConcurrentManagerAppID() {
		return mCmAppID;
	}

	/**
	 *	Get manager ID
	 * 	@return manager ID
	 */
	public int getConcurrentManagerID() {
		return mCmID;
	}

	/**
	 *	Get creation log record
	 * 	@return create log record 
	 */
	public CreateLog getCreateLog() {
		return mCrLog;
	}

	/**
	 *	Get update log record
	 * 	@return update log record
	 */
	public UpdateLog getUpdateLog() { 
		return mUpLog; 
	}
	
	/**
	 *	Get min num of processes
	 * 	@return minimum number of processes
	 */
	public int getMinProc() { 
		return mMinProc; 
	}

	/**
	 *	Get max num of processes
	 * 	@return maximum number of processes
	 */
	public int getMaxProc() { 
		return mMaxProc; 
	}

	/**
	 * No range check is done here. Any value of 0 or less is written as NULL.
	 */
	public void setFailoverMinProc(int minProc)
	{ 
		mFailoverMin = minProc; 
	}

	public int getFailoverMinProc() { return mFailoverMin; }

	/**
	 *	Get number of sleep Sec
	 * 	@return number of sleep seconds
	 */
	public int getSleepSec() { 
		return mSleepSec; 
	}

	/**
	 *	Get name of workshift
	 * 	@return workshift name
	 */
	public String getName() {
		return mWsName;
	}

	/**
	 *	Get worker parameters
	 * 	@return	return service paramters string
	 */
	public String getParameters() {
		return mParameters;
	}

	/**
	 *	Get workshift ID
	 * 	@return	workshift id 
	 */
	public int getWorkshiftID() {
		return mWsID; 
	}

	/**
	 *	Get workshift Application ID
	 * 	@return	workshift application ID
	 */
	public int getWorkshiftAppID() { 
		return mWsAppID; 
	}
	
	/**
	 *	Get workshift description
	 * 	@return workshift description
	 */
	public String getDescription() {
		return mDescription;
	}
	
	/**
	 *	Set insert parameters for the workshift
	 */
	private void setParamsForAdd(PreparedStatement ps, boolean r12)
		throws WorkshiftAssocException {
		
		// setup creation log params
		long ld = mCrLog.getCreatedOn().getTime();
		java.sql.Date sd = new java.sql.Date(ld);
		int createdBy = this.mCrLog.getCreatedBy();

		// setup update Log params
		ld = mUpLog.getUpdatedOn().getTime();
		java.sql.Date lastUpdateDate = new java.sql.Date(ld);
		int lastUpdatedBy = this.mUpLog.getUpdatedBy();
		int lastUpdateLogin = this.mUpLog.getUpdateLogin();

		try {
			// Positions 1-12 follow the column order of the insert statements. The pre-11.5.0
			// insert has no column list, so it also depends on the table's own column order.
			ps.setInt(1, mCmAppID);	// queue app ID
			ps.setInt(2, mCmID);	// queue id
			ps.setInt(3, mWsAppID);	// wreq app ID
			ps.setInt(4, mWsID);	// wreq id 
			ps.setDate(5, lastUpdateDate);// last update date
			ps.setInt(6, lastUpdatedBy);// last updated by
			ps.setDate(7, sd);
			ps.setInt(8, lastUpdateLogin);// last update login
			ps.setInt(9, createdBy);// create by 
			ps.setInt(10, mMinProc);// min proc
			ps.setNull(11, Types.INTEGER);//maxproc going unused, so setting it to null
			ps.setInt(12, mSleepSec);// sleep

			// mApplicationVersion must already be loaded, which addToDatabase does first. The
			// comparison is a String comparison: "11.5.10".compareTo("11.5.0") is positive because
			// '1' > '0' at the sixth character.
			if (mApplicationVersion.compareTo("11.5.0") >= 0) {
				// Position 13 is bound only when the chosen insert has 13 or 14 placeholders. The
				// pre-11.5.0 statement has 12.
				ps.setString(13, mParameters);//parameters
			}
			if (r12) {
				if(mFailoverMin > 0) //Failover has a minimum non-zero min process value
				{
					ps.setInt(14, mFailoverMin);
				}
				else
				{
					// With r12 the statement always has 14 placeholders, so position 14 must be
					// bound even when there is no failover minimum.
					ps.setNull(14, Types.INTEGER);
				}
			}
		} catch(SQLException e) {
			String sqlErr = SQLExceptionFormat.formatMessage(e);
			throw new WorkshiftAssocException(sqlErr);
		}
	}

	/**
	 *	Set update parameters for the workshift
	 */
	private void setParamsForModify(PreparedStatement ps, boolean r12)
		throws WorkshiftAssocException {
		
		// setup update log params
		long ld = mUpLog.getUpdatedOn().getTime();
		java.sql.Date sd = new java.sql.Date(ld);
		int createdBy = this.mUpLog.getUpdatedBy();
		int updMgrAppID = this.mUpLog.getUpdateLogin();

		try {
			// A running index lets the optional columns shift the key positions. The keys land at
			// 6-9 for pre-11.5.0, at 7-10 for 11.5.0 and later, and at 8-11 with FAILOVER_MIN.
			// This must stay in step with the statement chosen in modifyDatabase.
			int i = 1;
			ps.setDate(i++, sd);
			ps.setInt(i++, createdBy);
			ps.setInt(i++, updMgrAppID);
			// max_processes is not part of any update statement, so it is never bound here.
			ps.setInt(i++, mMinProc);
			
			ps.setInt(i++, mSleepSec);

			if (mApplicationVersion.compareTo("11.5.0") >= 0) {
				ps.setString(i++, mParameters);//parameters
			}
			if (r12) {
				if(mFailoverMin > 0) //Failover has a minimum non-zero min process value
				{
					ps.setInt(i++, mFailoverMin);
				}
				else
				{
					ps.setNull(i++, Types.INTEGER);
				}
			}

			// The four key columns come last to match the WHERE clause of each update statement.
			ps.setInt(i++, mCmAppID);
			ps.setInt(i++, mCmID);
			ps.setInt (i++, mWsAppID);
			ps.setInt (i++, mWsID);
			
		}
		catch (SQLException e) {
			String sqlErr = SQLExceptionFormat.formatMessage(e);
			throw new WorkshiftAssocException(sqlErr);
		}
	}

	/**
	 *	Set delete parameters for the workshift
	 */
	private void setParamsForDelete(PreparedStatement ps)
		throws WorkshiftAssocException {
		try{ 
			// The order matches the WHERE clause of the delete statement.
			ps.setInt(1, mCmAppID);
			ps.setInt(2, mCmID);
			ps.setInt (3, mWsAppID);
			ps.setInt (4, mWsID);
		}
		catch(SQLException e) {
			String sqlErr = SQLExceptionFormat.formatMessage(e);
			throw new WorkshiftAssocException(sqlErr);
		}
	}

	/**
	 *	Add workshift association to the database.
	 *	@param conn JDBC connection
	 *	@throw WorkshiftAssocException
	 */
	public void addToDatabase(Connection conn)
		throws WorkshiftAssocException {
		
		PreparedStatement ps;
		String sqlStmt = "";
		String sqlStmtWParams = "";
		String sqlStmtWFailoverParams = "";
		// Validation runs before the version query, so invalid ids or ranges fail without touching
		// the database.
		try { validateBeforeAdd(conn); }
		catch (WorkshiftAssocException e){
			 throw new WorkshiftAssocException(e.getMessage());
		}
		// Get the version before calling methods where it is used
		try {
			getApplicationVersion(conn);
		} catch (WorkshiftAssocException e) {
			throw new WorkshiftAssocException(e.getMessage());
		}
		try {
			if(this.mApplicationVersion == null) {
				getApplicationVersion(conn);
			}
			// The flag comes from RCS_ID alone. The 11.5.0 test below is only reached when it is
			// false.
			boolean r12 = isR12Application(RCS_ID, mApplicationVersion);
			if(r12) {
				sqlStmtWFailoverParams = 
					   "INSERT INTO fnd_concurrent_queue_size"
					+ "("
					+ "QUEUE_APPLICATION_ID,"
					+ " CONCURRENT_QUEUE_ID,"
					+ " PERIOD_APPLICATION_ID,"
					+ " CONCURRENT_TIME_PERIOD_ID,"
					+ " LAST_UPDATE_DATE,"
					+ " LAST_UPDATED_BY, "
					+ " CREATION_DATE,"
					+ " LAST_UPDATE_LOGIN,"
					+ " CREATED_BY, "
					+ " MIN_PROCESSES,"
					+ " MAX_PROCESSES,"
					+ " SLEEP_SECONDS,"
					+ " SERVICE_PARAMETERS,"
					+ " FAILOVER_MIN"
					+ " )"
					+ " VALUES"
					+ " (:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14)";

				ps = conn.prepareStatement(sqlStmtWFailoverParams);
				setParamsForAdd(ps, true);
				ps.execute();
				ps.close();
			} else {
				// This insert lists no columns, so values are matched by the table's column order.
				if(mApplicationVersion.compareTo("11.5.0") < 0) {
					sqlStmt = "INSERT INTO fnd_concurrent_queue_size VALUES"
							+ "(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12)";

					ps = conn.prepareStatement (sqlStmt);
					// set the parameters
					setParamsForAdd(ps, false);
					ps.executeUpdate();
					ps.close();
				} else {
					sqlStmtWParams = "INSERT INTO fnd_concurrent_queue_size("
							+ "QUEUE_APPLICATION_ID,"
							+ " CONCURRENT_QUEUE_ID,"
							+ " PERIOD_APPLICATION_ID,"
							+ " CONCURRENT_TIME_PERIOD_ID,"
							+ " LAST_UPDATE_DATE,"
							+ " LAST_UPDATED_BY, "
							+ " CREATION_DATE,"
							+ " LAST_UPDATE_LOGIN,"
							+ " CREATED_BY, "
							+ " MIN_PROCESSES,"
							+ " MAX_PROCESSES,"
							+ " SLEEP_SECONDS,"
							+ " SERVICE_PARAMETERS "
							+ " ) "
							+ "VALUES (:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13)";

					ps = conn.prepareStatement(sqlStmtWParams);
					// set the parameters
					setParamsForAdd(ps, false);
					ps.executeUpdate();
					ps.close();
				}
			}
		} catch (WorkshiftAssocException e) {
			// The exception is logged at level 3 and rethrown with only its message.
			Logger.println(e, 3);
			throw new WorkshiftAssocException(e.getMessage());
		} catch (SQLException e) {
			Logger.println(e, 3);
			String errMsg = SQLExceptionFormat.formatMessage(e);
			throw new WorkshiftAssocException(errMsg);
		}
	}

	/**
	 *	Modify workshift association into the databaase
	 *	@param conn JDBC connection
	 *	@throw WorkshiftAssocException
	 *
	 */
	public void modifyDatabase(Connection conn) 
		throws WorkshiftAssocException
	{
		try { validateBeforeModify(conn); }
		catch (WorkshiftAssocException e){
			throw new WorkshiftAssocException (e.getMessage());
		}
		String sqlStmtForPre115 = "UPDATE fnd_concurrent_queue_size "
			+ "SET last_update_date = :1, "
			+	"last_updated_by = :2, "
			+	"last_update_login = :3, "
			+	"min_processes = :4, "
			+	"sleep_seconds = :5 "
			+ " WHERE queue_application_id = :6 "
			+	"   AND concurrent_queue_id = :7 "
			+	"   AND period_application_id = :8 "
			+ 	"AND concurrent_time_period_id = :9";
		String sqlStmt = "UPDATE fnd_concurrent_queue_size "
			+ "SET last_update_date = :1, "
			+	"last_updated_by = :2, "
			+	"last_update_login = :3, "
			+	"min_processes = :4, "
			+	"sleep_seconds = :5, "
			+	"        service_parameters = :6 "
			+ "WHERE queue_application_id = :7 "
			+	"    AND concurrent_queue_id = :8 "
			+	"    AND period_application_id = :9 "
			+ 	"AND concurrent_time_period_id = :10";
		String sqlStmtWFailover = "UPDATE fnd_concurrent_queue_size "
			+ "SET last_update_date = :1, "
			+	"last_updated_by = :2, "
			+	"last_update_login = :3, "
			+	"min_processes = :4, "
			+	"sleep_seconds = :5, "
			+	"        service_parameters = :6, "
			+	"             FAILOVER_MIN = :7   "
			+ "WHERE queue_application_id = :8 "
			+	"      AND concurrent_queue_id = :9 "
			+	"AND period_application_id = :10 "
			+ 	"AND concurrent_time_period_id = :11";
		PreparedStatement ps = null;
		try	{
			// isR12Application does not read the version, so computing the flag before the version
			// is loaded gives the same result.
			boolean r12 = isR12Application(RCS_ID, mApplicationVersion);
			// The version is cached after the first successful add or modify and is not reread
			// afterwards.
			if(this.mApplicationVersion == null) {
				getApplicationVersion(conn);
			}
			// The statement chosen here must use the same r12 flag and version test as
			// setParamsForModify, or placeholders and bindings will not line up.
			if (r12) {
				ps = conn.prepareStatement(sqlStmtWFailover);
			} else if (mApplicationVersion.compareTo("11.5.0") < 0) {
				ps = conn.prepareStatement (sqlStmtForPre115);
			} else {
				ps = conn.prepareStatement (sqlStmt);
			}
			setParamsForModify(ps, r12);
			// The affected-row count is ignored. When no row matches the four key columns, nothing
			// changes and no exception is raised.
			ps.executeUpdate();
			ps.close();
		} catch (WorkshiftAssocException wsae) {
			throw new WorkshiftAssocException (wsae.getMessage());
		} catch (SQLException sqle){
			String sqlErr = SQLExceptionFormat.formatMessage(sqle);
			throw new WorkshiftAssocException (sqlErr);
		}
	}

	/**
	 *	Delete workshift association from the datbasae
	 *	@param	conn JDBC connection
	 *	@throw WorkshiftAssocException
	 */
	public void deleteFromDatabase(Connection conn)
		throws WorkshiftAssocException {
		
		String sqlStmt = "DELETE FROM fnd_concurrent_queue_size "
			+ "WHERE queue_application_id = :1 "
			+ "AND concurrent_queue_id = :2 "
			+ "AND period_application_id = :3 "
			+ "AND concurrent_time_period_id = :4";

		PreparedStatement ps;
		try { validateBeforeDelete(conn); }
		catch (WorkshiftAssocException e){
			throw new WorkshiftAssocException(e.getMessage());
		}
		try {
			ps = conn.prepareStatement(sqlStmt);
			setParamsForDelete(ps);
			// As with modify, deleting a row that does not exist completes without an error.
			ps.executeUpdate();
			ps.close();
		} catch	(SQLException sqle)	{
			Logger.println(sqle, 3);
			String errMsg = SQLExceptionFormat.formatMessage(sqle);
			throw new WorkshiftAssocException(errMsg);
		}
	}

	/**
	 *	Validate the workshift association object
	 *	@throw WorkshiftAssocException
	 */
	public void validateBeforeAdd(Connection conn)
		throws WorkshiftAssocException {
		try {
			validateWorkshiftAssoc(conn); 
		} catch (WorkshiftAssocException e) {
			String message = e.getMessage();
			throw new WorkshiftAssocException (message);
		}
	}

	/**
	 *	Validate the workshift association object
	 *	@throw WorkshiftAssocException
	 */
	public void validateBeforeModify(Connection conn)
		throws WorkshiftAssocException {
		try {
			validateWorkshiftAssoc(conn); 
		} catch (WorkshiftAssocException e) {
			String message = e.getMessage();
			throw new WorkshiftAssocException (message);
		}
	}

	/**
	 *	Validate the workshift association object
	 *	@throw WorkshiftAssocException
	 */
	public void validateBeforeDelete(Connection conn)
		throws WorkshiftAssocException {
		try	{
			validateWorkshiftAssoc(conn); 
		} catch (WorkshiftAssocException e) {
			String message = e.getMessage();
			throw new WorkshiftAssocException (message);
		}
	}

	/**
	 *	Validate the workshift association object
	 *	@throw WorkshiftAssocException
	 */
	private void validateWorkshiftAssoc(Connection conn)
		throws WorkshiftAssocException {
		// Zero is accepted for every id; only negative ids are rejected.
		if(mCmID < 0) {
			String errMsgStr = CpUtil.encodeMsgID("1000");
			throw new WorkshiftAssocException(errMsgStr);
		}
		if(mCmAppID < 0) {
			String errMsgStr = CpUtil.encodeMsgID("1002");
			throw new WorkshiftAssocException(errMsgStr);
		}
		if(mWsID < 0) {
			String errMsgStr = CpUtil.encodeMsgID("1100");
			throw new WorkshiftAssocException(errMsgStr);
		}
		if(mWsAppID < 0) {
			String errMsgStr = CpUtil.encodeMsgID("1104");
			throw new WorkshiftAssocException(errMsgStr);
		}
		validateMinProc();
		validateSleepSec();
	}	

	/**
	 *	Validate the workshift min Process.
	 */
	public void validateMinProc() throws WorkshiftAssocException {
		
		// The accepted range is 0..9999 inclusive. setMinProc checks only the lower end.
		if ( (mMinProc < 0) || (mMinProc > 9999))
		{
			String errMsgStr = CpUtil.encodeMsgID("1101");
			throw new WorkshiftAssocException(errMsgStr);
		}
	}
 	
	/**
	 *	Validate the workshift sleep seconds.
	 */
	public void validateSleepSec() throws WorkshiftAssocException {
		
		// The accepted range is 0..9999 inclusive. setSleepSec checks only the lower end.
		if ( (mSleepSec < 0) || (mSleepSec > 9999))
		{
			String errMsgStr = CpUtil.encodeMsgID("1102");
			throw new WorkshiftAssocException(errMsgStr);
		}
	}

	/**
	 *	This Method takes the "serviceParamemters" string, and extracts the particular
	 *	attribute's value from it which is specified by paramName
	 *	@param serviceParams String
	 *	@param paramName String
	 *	@return null if unsuccessful in finding the paramName in the Service Parameters list, 
	 *					 if serviceParams or paramName is null or empty, going to return ""
	 */
	public static String extractServiceParamInfo(String serviceParams, String  paramName)
	{

		// null means the name was not found. An empty string means one of the inputs was null or
		// empty.
		String paramInfo = null;
		String delimiter = ";";

		if(JavaUtil.isNullOrEmpty(serviceParams) ||
		   JavaUtil.isNullOrEmpty(paramName)) {
		
			return "";
		}

		// looking for pattern  paramname=value;
		// the value can be null as in first=;
		int index = serviceParams.indexOf(paramName);
		// The name is matched with indexOf anywhere in the string, not only at the start of an
		// entry.
		if (index >=0) {
			// found the param name
			// skip the character after the name and find the next ";"
			int startIndex = index + paramName.length() + 1;
			// Example: "a=1;max_threads=5;b=2" with "max_threads" gives index 4, start 4+11+1=16,
			// end 17, and result "5".
			int endIndex = serviceParams.indexOf(delimiter, startIndex);
			// Without a closing ";", the value runs to the end of the string.
			if (endIndex < 0) {
				// Reached the end.. (may be last param in list)
				paramInfo = serviceParams.substring(startIndex);
			} else {
				// found 
				paramInfo = serviceParams.substring(startIndex, endIndex);
			}
		}

		return paramInfo;	
	}

	/**
	 *	This Method takes the "serviceParamemters" string, and extracts the "max_threads"
	 *	attribute's value from it. It will check to see whether this is valid.
	 */
	public boolean isThreadPerProcValid()
	{
		boolean valid = false;
		String maxThreadStr = extractServiceParamInfo(this.mParameters, "max_threads");

		// A missing key (null) or an empty value leaves the result false.
		if (!JavaUtil.isNullOrEmpty(maxThreadStr)) {
			// A non-numeric value leaves the result false.
			try {
				int maxThread = Integer.parseInt(maxThreadStr);
				// Only 1..20 threads per process are accepted.
				if (maxThread > 0 && maxThread < 21) {
					valid = true;
				}
			} catch (NumberFormatException e) {
				valid = false;
			}
		}
		return valid; 
	}

	/**
	 *	Returns true of 2 workshift object are the same otherwise false. <br>
	 *	@return		true of 2 workshift object are the same otherwise false
	 */
	public boolean equals (	Object obj	) {
		boolean rv = false;
		
		if (obj == null)
			rv = false;
		else if (this == obj)
			rv = true;
		else if (this.getClass() != obj.getClass())
			rv = false;
		else {
			// All data fields are compared, including application version and failover minimum.
			// The create and update logs are not compared.
			WorkshiftAssoc ws = (WorkshiftAssoc) obj;
			if (	(this.getConcurrentManagerAppID() == ws.getConcurrentManagerAppID()) 
				&& 	(this.getConcurrentManagerID() == ws.getConcurrentManagerID())
				&& 	(this.getWorkshiftID() == ws.getWorkshiftID())
				&& 	(this.getWorkshiftAppID() == ws.getWorkshiftAppID())
				&& 	(this.getMinProc() == ws.getMinProc())
				&& 	(this.getSleepSec() == ws.getSleepSec())
				&& 	(this.getMaxProc() == ws.getMaxProc())
				&&  (this.getFailoverMinProc() == ws.getFailoverMinProc())
				&&  (JavaUtil.compare(this.getName(), ws.getName()) == 0)
				&&  (JavaUtil.compare(this.getDescription(), ws.getDescription()) == 0)
				&&  (JavaUtil.compare(this.getParameters(), ws.getParameters()) == 0)
				&&  (JavaUtil.compare(this.getApplicationVersion(), ws.getApplicationVersion()) == 0)
				)
				rv = true;
		}
		return ( rv );
	} 
	
	/**
	 *	This is only for debugging purposes.
	 */
	public void debugPrintWsAssoc()
	{
		Logger.systemOutPrintln(" Concurrent Manager Application ID : " + mCmAppID);
		Logger.systemOutPrintln(" Concurrent Manager ID : " + mCmID);
		Logger.systemOutPrintln(" Workshift ID : " + mWsID);
		Logger.systemOutPrintln(" Name of the Workshift : " + mWsName);
		Logger.systemOutPrintln(" Description of the Workshift : " + mDescription);
		Logger.systemOutPrintln(" Workshift Application ID : " + mWsAppID);
		Logger.systemOutPrintln(" Minimum number of processes for the Workshift : " + mMinProc);
		Logger.systemOutPrintln(" Total number of Sleep seconds for the Workshift : " + mSleepSec);
	}
	
	public static boolean isR12Application(String compHeader, String applicationVersion)
	{
		// The result depends on compHeader alone. A null header, or one without " 115." after its
		// first character, gives true.
		boolean isR12 = true;
		// in any component header if it contains " 115." then it is a pre-R12 component
		if(compHeader != null && compHeader.indexOf(" 115.") > 0) {
			isR12 = false;
		}
		return isR12;
	}
}
