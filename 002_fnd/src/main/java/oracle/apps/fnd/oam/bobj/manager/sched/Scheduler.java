/*
 * Models a scheduler-type concurrent manager on top of ConcManagerBase. It loads a manager's
 * definition from fnd_concurrent_queues_tl and fnd_concurrent_queues, resolves application,
 * library and node platform names through CpDbQuery, then loads the associated workshift list.
 * initialize reads plainly, while initializeForModify reads with FOR UPDATE NOWAIT; when
 * modifyDatabase then runs on the same connection, its UPDATE of node and queue columns and its
 * commit end that transaction. activate, deactivate, restart and terminate always throw with an
 * encoded message id, and delete does nothing. SQL, lookup, validation and workshift failures all
 * reach the caller as a SchedulerException built from a message text.
 */
package oracle.apps.fnd.oam.bobj.manager.sched;

import java.sql.Connection;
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

public class Scheduler extends ConcManagerBase
{
	public static final String	RCS_ID = "$Header: Scheduler.java 120.1 2005/08/16 18:14:14 devuser1 noship $";

	/**
	 * Workshift associations for this manager. Each constructor starts it as a new empty list,
	 * initialize and initializeForModify fill it, and associateWorkshifts can replace it with a
	 * caller's list.
	 */
	WorkshiftAssocList mWsList;

	/**
	 * Tags the object with the scheduler type code and starts an empty workshift list.
	 */
	public Scheduler()
	{
		mManagerType = CpConst.TYPECODE_SCHED;
		mWsList = new WorkshiftAssocList();
	}

	/**
	 * Same as the no-argument form, except that the service name is handed to the base
	 * constructor.
	 */
	public Scheduler(String serviceName)
	{
		super(serviceName);
		mManagerType = CpConst.TYPECODE_SCHED;
		mWsList = new WorkshiftAssocList();
	}

    	/** 
         *  Constructor for creating the Scheduler object
         *  with the <B> mPrimaryNT </B> attribute given. 
         */ 
    	public Scheduler(int  aMgrId, 
	                   int   aAppId,   
	                   String aShortMgrName,  	
	                   String aUserMgrName,  
	                   int   aMaxProcesses,  	
	                   int   aRunningProcesses,      	
	                   int   aMinProcesses,  	
			   int   aTargetProcs, 
	                   String  aTargetNode,      	
	                   String  aTargetQueue,      	
 	                   String aPrimaryNode, 
		   	   String aPrimaryNT,	
                           Connection aConn) 
   	{ 
		// The superclass call must come first in Java, so the type code and workshift list are set
		// only after the base has stored every passed value.
		super(aMgrId, aAppId, aShortMgrName, aUserMgrName, 
			aMaxProcesses, aRunningProcesses, aMinProcesses, 
			aTargetProcs, aTargetNode, aTargetQueue, aPrimaryNode,
			aPrimaryNT, aConn);
		mManagerType = CpConst.TYPECODE_SCHED;
		mWsList = new WorkshiftAssocList();
	}

    	/** 
         *  Shortcut Constructor, for creating the Scheduler 
         *  object without setting the <B> mPrimaryNT </B> 
         *  attribute. The <B> mPrimaryNT </B> attribute
         *  defaults to "Y" in this case. 
         */ 
    	public Scheduler(int  aMgrId, 
	                   int   aAppId,   
	                   String aShortMgrName,  	
	                   String aUserMgrName,  
	                   int   aMaxProcesses,  	
	                   int   aRunningProcesses,      	
	                   int   aMinProcesses,  	
			   int   aTargetProcs, 
	                   String  aTargetNode,      	
	                   String  aTargetQueue,      	
 	                   String aPrimaryNode, 
                           Connection aConn) 
    	{ 
		// The type code and empty workshift list are set by the delegated constructor, so nothing
		// more is needed here.
		this(aMgrId, aAppId, aShortMgrName, aUserMgrName, aMaxProcesses,
			aRunningProcesses,  aMinProcesses, aTargetProcs,
			aTargetNode, aTargetQueue, aPrimaryNode, "Y",aConn);
	}

	/**
	 * The pending count comes from the base query on aConn. The running request count is not
	 * queried for a scheduler and is set to -1 instead.
	 */
	public void setRequestsCount(Connection aConn)
	{
		// Set pending request count on this object.
		super.setPendingRequestsCount(aConn);
		mRunningRequests = -1;
	}

	/**
	 * Keeps the caller's list reference itself, so changes through either reference are seen by
	 * both, and a later initialize call fills that same list.
	 */
	public void associateWorkshifts(WorkshiftAssocList aList)
	{
		// Set this aList as the object for mWsList
		mWsList = aList;
	}

	/**
	 * Returns the held list itself, not a copy.
	 */
	public WorkshiftAssocList getWorkshiftAssociations()
	{
		return mWsList;
	}

	// Required in modifyDatabase()
	private void setModParams(PreparedStatement aStmt)
	throws SQLException
	{
		// mUpLog must be set beforehand, because getUpdatedOn() is dereferenced here. Its
		// millisecond value is wrapped as a java.sql.Date for setDate.
		long l = mUpLog.getUpdatedOn().getTime();
		java.sql.Date date = new java.sql.Date(l);
		int updatedBy = mUpLog.getUpdatedBy();
		int updateLogin = mUpLog.getUpdateLogin();
		try
		{
			// Binds the UPDATE's nine placeholders by position: 1 is the update date, 2 and 3 are
			// the who columns, and 4 to 7 are primary node, primary queue, secondary node and
			// secondary queue in the SQL's column order. 8 and 9 are the manager and application
			// ids. Reordering the SET or WHERE terms means reordering these calls.
			aStmt.setDate(1,date);
			aStmt.setInt(2,updatedBy);
			aStmt.setInt(3,updateLogin);
			aStmt.setString(4,mPrimaryNode);
			aStmt.setString(5,mPrimaryQueue);
			aStmt.setString(6,mSecondaryNode);
			aStmt.setString(7,mSecondaryQueue);
			aStmt.setInt(8,mManagerID);
			aStmt.setInt(9,mApplicationID);
		}
		catch(SQLException ex)
		{
			throw ex;
		}
	}

	/**
	 * Validates through the base class, updates the row keyed by manager and application id, and
	 * commits on aConn. Base validation failures become a SchedulerException with their message,
	 * and SQL errors become one with the text from SQLExceptionFormat.
	 */
	public void modifyDatabase(Connection aConn)
	throws SchedulerException
	{
		try
		{
			// Runs before the statement is prepared, so a validation failure leaves the table
			// untouched and nothing is committed.
			validateBeforeModify(aConn);
			PreparedStatement stmt;
			stmt = aConn.prepareStatement(
	" UPDATE fnd_concurrent_queues SET last_update_date = :1,"   +
	" last_updated_by =:2, last_update_login =:3, node_name =:4," +
	" os_queue=:5,  node_name2 =:6, os_queue2=:7 "                +
	" WHERE concurrent_queue_id = :8  AND application_id = :9");
			setModParams(stmt);
			stmt.execute();	
			stmt.close();
			// The commit covers the whole transaction on aConn, so it also releases any rows
			// locked earlier by initializeForModify on this connection.
			aConn.commit();
		}
		catch(ConcManagerBaseException baseEx)
		{
			throw new SchedulerException(baseEx.getMessage());
		}
		catch(SQLException ex)
		{
			throw new SchedulerException(
				SQLExceptionFormat.formatMessage(ex));
		}

	} 

	/**
	 * Loads the same columns as initialize, but with FOR UPDATE NOWAIT on both tables. The
	 * selected rows stay locked for this connection's transaction, and a row already locked by
	 * another session makes the select fail at once, which surfaces as a SchedulerException. The
	 * ids are stored first because both queries bind them. When a query finds no row, its fields
	 * keep their prior values and no error is raised.
	 */
	public void initializeForModify(int aMgrId, int aAppId, Connection aConn)
	throws SchedulerException
	{

		PreparedStatement stmt;
		mApplicationID = aAppId;
		mManagerID = aMgrId;
        String nameSelectStmt = 
			"SELECT concurrent_queue_id, "  +
	               " user_concurrent_queue_name,description " +
			"FROM fnd_concurrent_queues_tl "                  +
			" WHERE application_id = :1 AND "    +
			" concurrent_queue_id = :2 AND "     +
			" language = userenv('LANG') "        +
			"FOR UPDATE NOWAIT";
        String otherSelectStmt = 
			"SELECT concurrent_queue_name, "    +
			"processor_application_id, "        +
			"concurrent_processor_id, "         +
			"max_processes, "                   +
			" running_processes, "              +
			" min_processes, "                  +
			"target_processes, "                +
			"target_node, "                     +
			"target_queue, "                    +
			"sleep_seconds, "                   +
			"control_code, "                    +
			"diagnostic_level, "                +
			"node_name, "                       +
			"node_name2, "                      +
			"os_queue, "                        +
			"os_queue2, "                       +
			"restart_type, "                    +
			" restart_interval, "               +
			"enabled_flag "                     + 
			" FROM fnd_concurrent_queues"       +
			" WHERE  application_id = :1 AND "  +
			"concurrent_queue_id = :2 "         +
                          "FOR UPDATE NOWAIT";

		try 
		{
			// For FND_CONCURRENT_QUEUES_TL Table
			stmt = aConn.prepareStatement(nameSelectStmt);
			stmt.setInt(1,mApplicationID);
			stmt.setInt(2,mManagerID);
			ResultSet rset = stmt.executeQuery();
			// Only the first row is read. The concurrent_queue_id read back equals the bound id,
			// since the WHERE clause filters on it.
			if(rset.next())
			{
				mManagerID 		= rset.getInt(1);
    				mUserManagerName      	= rset.getString(2);
				mDescription  		= rset.getString(3);
			}
			rset.close();
			stmt.close();
		}
		catch(SQLException ex)
		{
			throw new SchedulerException(
					SQLExceptionFormat.formatMessage(ex));
		}

		try
		{
			// For the fnd_concurrent_queues table.
			stmt = aConn.prepareStatement(otherSelectStmt);
			stmt.setInt(1,mApplicationID);
			stmt.setInt(2,mManagerID);
			ResultSet rset = stmt.executeQuery();
			// Columns are read by position, so indexes 1 to 19 must follow the select list order
			// in otherSelectStmt.
			if(rset.next())
			{
				mShortManagerName 	= rset.getString(1);
				mProgLibAppID 		= rset.getInt(2);
				mProgLibID 		= rset.getInt(3);
				mMaxProcesses 		= rset.getInt(4);
				mRunningProcesses 	= rset.getInt(5);
				mMinProcesses 		= rset.getInt(6);
				mTargetProcesses 	= rset.getInt(7);
 				mTargetNode 		= rset.getString(8);
				mTargetQueue 		= rset.getString(9);
				mSleepSeconds 		= rset.getInt(10);
				mControlCode 		= rset.getString(11);
				mDiagonosticLevel 	= rset.getString(12);
				mPrimaryNode 		= rset.getString(13);
				mSecondaryNode 		= rset.getString(14);
				mPrimaryQueue 		= rset.getString(15);
				mSecondaryQueue 	= rset.getString(16);
				mRestartType 		= rset.getString(17);
				mRestartInterval 	= rset.getInt(18);
				mEnabledFlag 		= rset.getString(19);
				// These name lookups reuse aConn while the result set is still open. A
				// CpDbQueryException from any of them is caught below and becomes a
				// SchedulerException.
				mProgLibAppName = CpDbQuery.queryApplicationName(
						aConn,mProgLibAppID);

				mProgLibName = CpDbQuery.queryLibraryName(
						aConn, mProgLibID, mProgLibAppID);

				mApplicationName = CpDbQuery.queryApplicationName(
					aConn, mApplicationID);

				// The platform is looked up only for a non-null, non-empty node name; otherwise
				// mPrimaryPlatform keeps its existing value. The secondary node below follows the
				// same rule.
				if ((mPrimaryNode != null)&&(!mPrimaryNode.equals("")))
				{
					mPrimaryPlatform = 
						CpDbQuery.queryNodePlatform(
						aConn, mPrimaryNode);
				}

				if ((mSecondaryNode != null)&&(!mSecondaryNode.equals("")))
				{
					mSecondaryPlatform = 
						CpDbQuery.queryNodePlatform(
						aConn, mSecondaryNode);
				}
			}
			rset.close();
			stmt.close();
		}
		catch(CpDbQueryException qryEx)
		{
			throw new SchedulerException(qryEx.getMessage());
		}
		catch(SQLException ex)
		{
			throw new SchedulerException(
					SQLExceptionFormat.formatMessage(ex));
		}
		// initialize the associated workshift list
		try
		{
			// Runs only after both selects succeed. It loads workshift associations through the
			// list's modify-mode initialization, keyed by the ids just read, and rethrows any
			// failure message as a SchedulerException.
			mWsList.initializeForModify(
				mManagerID, mApplicationID, aConn);
		}
		catch(WorkshiftAssocException wsEx)
		{
			String message = wsEx.getMessage();
			throw new SchedulerException(message);
		}

	}

	/** 
  	 * Function to initialize a Scheduler object.
 	 * The object is initialized with values retrieved
	 * from the database
 	 */	 
	public void initialize(int aMgrId, int aAppId, Connection aConn)
	throws SchedulerException
	{
		// Follows the same steps as initializeForModify, but without FOR UPDATE NOWAIT, so no rows
		// are locked, and the workshift list is filled through initialize.
		PreparedStatement stmt;
		mApplicationID = aAppId;
		mManagerID = aMgrId;
        		String nameSelectStmt = 
			"SELECT concurrent_queue_id, "  +
	               " user_concurrent_queue_name,description " +
			"FROM fnd_concurrent_queues_tl "                  +
			" WHERE application_id = :1 AND "    +
			" concurrent_queue_id = :2 AND "     +
			" language = userenv('LANG') ";
		String otherSelectStmt = 
			"SELECT concurrent_queue_name, "    +
			"processor_application_id, "        +
			"concurrent_processor_id, "         +
			"max_processes, "                   +
			" running_processes, "              +
			" min_processes, "                  +
			"target_processes, "                +
			"target_node, "                     +
			"target_queue, "                    +
			"sleep_seconds, "                   +
			"control_code, "                    +
			"diagnostic_level, "                +
			"node_name, "                       +
			"node_name2, "                      +
			"os_queue, "                        +
			"os_queue2, "                       +
			"restart_type, "                    +
			" restart_interval, "               +
			"enabled_flag "                     + 
			" FROM fnd_concurrent_queues"       +
			" WHERE  application_id = :1 AND "  +
			"concurrent_queue_id = :2 ";
		try 
		{
			// For FND_CONCURRENT_QUEUES_TL Table
			stmt = aConn.prepareStatement(nameSelectStmt);
			stmt.setInt(1,mApplicationID);
			stmt.setInt(2,mManagerID);
			ResultSet rset = stmt.executeQuery();
			// Only the row for the session language from userenv('LANG') matches. Without one,
			// mUserManagerName and mDescription keep their previous values.
			if(rset.next())
			{
				mManagerID 		= rset.getInt(1);
    				mUserManagerName      	= rset.getString(2);
				mDescription  		= rset.getString(3);
			}
			rset.close();
			stmt.close();
		}
		catch(SQLException ex)
		{
			throw new SchedulerException(
					SQLExceptionFormat.formatMessage(ex));
		}
		try
		{
			// For the fnd_concurrent_queues table.
			stmt = aConn.prepareStatement(otherSelectStmt);
			stmt.setInt(1,mApplicationID);
			stmt.setInt(2,mManagerID);
			ResultSet rset = stmt.executeQuery();
			if(rset.next())
			{
				mShortManagerName 	= rset.getString(1);
				mProgLibAppID 		= rset.getInt(2);
				mProgLibID 		= rset.getInt(3);
				mMaxProcesses 		= rset.getInt(4);
				mRunningProcesses 	= rset.getInt(5);
				mMinProcesses 		= rset.getInt(6);
				mTargetProcesses 	= rset.getInt(7);
 				mTargetNode 		= rset.getString(8);
				mTargetQueue 		= rset.getString(9);
				mSleepSeconds 		= rset.getInt(10);
				mControlCode 		= rset.getString(11);
				mDiagonosticLevel 	= rset.getString(12);
				mPrimaryNode 		= rset.getString(13);
				mSecondaryNode 		= rset.getString(14);
				mPrimaryQueue 		= rset.getString(15);
				mSecondaryQueue 	= rset.getString(16);
				mRestartType 		= rset.getString(17);
				mRestartInterval 	= rset.getInt(18);
				mEnabledFlag 		= rset.getString(19);
				mProgLibAppName = CpDbQuery.queryApplicationName(
						aConn,mProgLibAppID);

				mProgLibName = CpDbQuery.queryLibraryName(
						aConn, mProgLibID, mProgLibAppID);

				mApplicationName = CpDbQuery.queryApplicationName(
					aConn, mApplicationID);

				if ((mPrimaryNode != null)&&(!mPrimaryNode.equals("")))
				{
					mPrimaryPlatform = 
						CpDbQuery.queryNodePlatform(
						aConn, mPrimaryNode);
				}

				if ((mSecondaryNode != null)&&(!mSecondaryNode.equals("")))
				{
					mSecondaryPlatform = 
						CpDbQuery.queryNodePlatform(
						aConn, mSecondaryNode);
				}
			}
			rset.close();
			stmt.close();
		}
		catch(CpDbQueryException qryEx)
		{
			throw new SchedulerException(qryEx.getMessage());
		}
		catch(SQLException ex)
		{
			throw new SchedulerException(
					SQLExceptionFormat.formatMessage(ex));
		}
		// initialize the associated workshift list
		try
		{
			// A workshift failure here still leaves the manager fields already loaded above.
			mWsList.initialize(
				mManagerID, mApplicationID, aConn);
		}
		catch(WorkshiftAssocException wsEx)
		{
			String message = wsEx.getMessage();
			throw new SchedulerException(message);
		}
	} 

	/**
	 * Not supported for a scheduler: it always throws, carrying the id from CpUtil.encodeMsgID.
	 * deactivate, restart and terminate below behave the same, each with its own id.
	 */
	public void activate() throws ActivateException
	{
		String msgID = CpUtil.encodeMsgID("1400");
		throw new ActivateException(msgID);
	}

	public void deactivate() throws DeactivateException
	{
		String msgID = CpUtil.encodeMsgID("1401");
		throw new DeactivateException(msgID);
	}

	public void restart() throws RestartException
	{
		String msgID = CpUtil.encodeMsgID("1403");
		throw new RestartException(msgID);
	}

	public void terminate() throws TerminateException
	{
		String msgID = CpUtil.encodeMsgID("1404");
		throw new TerminateException(msgID);
	}

	/** 
  	 * Does nothing for a Scheduler.
  	 */	 
	public void delete(Connection conn){}

	/**
	 * Prints the base fields first, then the workshift list.
	 */
	public void debugPrint()
	{
		super.debugPrint();
		debugPrintWorkshiftAssoc();
	}

	public void debugPrintWorkshiftAssoc()
	{
		mWsList.debugPrint();
	}
}
