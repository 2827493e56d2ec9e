/*
 * Collects run-time status for a scheduler-type manager on top of ManagerStatus: the last cycle
 * start and end, the last verified time and a count of scheduled requests, plus base values such
 * as sleep seconds, node and up-since time. retrieveStatus fills them on one connection by
 * calling, in order, the base service instance status, retrieveBasicStatusInfo,
 * retrieveScheduledRequestsInfo and retrieveUpSinceInfo, and the first failure stops the rest.
 * Each DATE column is read as both date and time and merged through DateFormatUtil.formatDate. SQL
 * errors are logged with their stack trace and rethrown as ManagerStatusException.
 */
package oracle.apps.fnd.oam.bobj.manager.sched;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.util.Date;

import oracle.apps.fnd.oam.bobj.manager.base.ManagerStatus;
import oracle.apps.fnd.oam.bobj.manager.base.ManagerStatusException;
import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class SchedulerStatus extends ManagerStatus
{
	public static final String RCS_ID = "$Header: SchedulerStatus.java 120.2 2008/01/10 15:26:37 devuser2 ship $";

	/**
	 * These stay null until retrieveBasicStatusInfo finds a row with non-null values, and the
	 * getStr getters pass them to DateFormatUtil.getStrDate as they stand.
	 */
	Date mLastCycleStart 		= null;
	Date mLastCycleEnd 		= null;
	Date mLastVerifiedOn 		= null;
	/**
	 * Stays -1 until retrieveScheduledRequestsInfo reads a count, which keeps an unread count
	 * apart from a real zero.
	 */
	int mScheduledRequests  	= -1;
	
	public SchedulerStatus()
	{
		super();
		return;
	}
	
	public SchedulerStatus(String aSysAlias, String aProtocol)
	{
		super(aSysAlias,aProtocol);
		return;
	}
	
	public SchedulerStatus(int aMgrID, int aAppID)
	{
		super(aMgrID, aAppID);
		return;
	}
	
	public Date getLastCycleStart()
	{
		return this.mLastCycleStart;
	}
	
	public String getStrLastCycleStart()
	{
		return DateFormatUtil.getStrDate(mLastCycleStart);
	}

	public Date getLastCycleEnd()
	{
		return this.mLastCycleEnd;
	}
	
	public String getStrLastCycleEnd()
	{
		return DateFormatUtil.getStrDate(mLastCycleEnd);
	}

	public Date getLastVerifiedOn()
	{
		return this.mLastVerifiedOn;
	}
	
	public String getStrLastVerifiedOn()
	{
		return DateFormatUtil.getStrDate(mLastVerifiedOn);
	}
	
	public int getScheduledRequests()
	{
		return this.mScheduledRequests;
	}
	
	public void setLastCycleStart(Date aLastCycleStart)
	{
		this.mLastCycleStart = aLastCycleStart;
	}
	
	public void setLastCycleEnd(Date aLastCycleEnd)
	{
		this.mLastCycleEnd = aLastCycleEnd;
	}

	public void setLastVerifiedOn(Date aLastVerifiedOn)
	{
		this.mLastVerifiedOn = aLastVerifiedOn;
	}
	
	public void setScheduledRequests(int aScheduledRequests)
	{
		this.mScheduledRequests = aScheduledRequests;
	}

	/**
	 * Uses mManagerID and mApplicationID held by the base class, so they must be set before this
	 * call. The catch only rethrows, so a failing step skips all later ones.
	 */
	public void retrieveStatus(Connection aConn)
	throws ManagerStatusException
	{
		try 
		{
			super.retrieve_svc_inst_status(mManagerID, 
					mApplicationID, aConn);
			this.retrieveBasicStatusInfo(mManagerID, 
					mApplicationID, aConn);
			this.retrieveScheduledRequestsInfo(aConn);
			this.retrieveUpSinceInfo(mManagerID, mApplicationID, aConn);
		}
	  	catch(ManagerStatusException esException)
      		{
      			throw esException;
     		}
		return;
	}

	// Function to retrieve Manager Status information from the 
	// database.
	public void retrieveBasicStatusInfo(int aMgrID, 
			int aAppID, Connection aConn)
	throws ManagerStatusException
	{
		PreparedStatement stmt;

		String statusQuery =
			" SELECT "                           	+
				" sleep_seconds, "               	+
				"diagnostic_level, "            	+
				"work_start, "                  	+
				"work_end, "                    	+
				"max_processes, "               	+
				"running_processes, "           	+
				"last_verified " 		 	+
			" FROM fnd_concurrent_queues "      	+
			"WHERE "                            	+
			"concurrent_queue_id = :1 AND "   	+
			"application_id =:2";
		
		String nodeQuery = 
			" SELECT target_node from fnd_concurrent_queues_vl "	+
			"WHERE "						+
				"concurrent_queue_id = :1 AND " 		+
				"application_id = :2";

		try
		{
			stmt = aConn.prepareStatement(statusQuery);
			stmt.setInt(1, aMgrID);
			stmt.setInt(2, aAppID);
			
			ResultSet 	rset; 
			rset = stmt.executeQuery();
			
			Time endTime;
			Time startTime;
			java.sql.Date endDate;
			java.sql.Date startDate;
			
			if(rset.next())
			{
				this.mSleepSec = rset.getInt(1);
				this.mDiagSwitch = rset.getString(2);
				
				// getTime and getDate on the same column give the time and date parts. Both must
				// be non-null for the merged value to be stored; otherwise the field keeps its old
				// value.
				startTime = rset.getTime(3);
				startDate = rset.getDate(3);				
				if( startTime!=null && startDate!=null)
				{
					mLastCycleStart = DateFormatUtil.formatDate(
											startDate, startTime); 
				}
				
				endTime = rset.getTime(4);
				endDate = rset.getDate(4);
				if( endTime!=null && endDate!=null)
				{
					mLastCycleEnd = DateFormatUtil.formatDate(
											endDate, endTime); 
				}
				
				rset.getInt(5);
				rset.getInt(6);
				
				// last_verified is merged the same way into mLastVerifiedOn.
				startTime = rset.getTime(7);
				startDate = rset.getDate(7);
				if( startTime!=null && startDate!=null)
				{
					mLastVerifiedOn = DateFormatUtil.formatDate(
										startDate, startTime);
				}
			}
			
			rset.close();
			stmt.close();
			
			// The target node comes from the _vl view in a second query, which runs even when the
			// first query found no row. Without a row, mNodeName keeps its value.
			stmt = aConn.prepareStatement(nodeQuery);
			stmt.setInt(1, aMgrID);
			stmt.setInt(2, aAppID);
			
			rset = stmt.executeQuery();
			if(rset.next())
			{
				this.mNodeName = rset.getString(1);
						
			}
			rset.close();
			stmt.close();
		}
		catch (SQLException sqlEx)
		{
			Logger.print_stack_trace(sqlEx);
			throw new 
				ManagerStatusException(sqlEx.getMessage());
		}
	}
	
	/**
	 * count(*) always returns exactly one row, so mScheduledRequests is replaced whenever the
	 * query succeeds, including by zero.
	 */
	public void retrieveScheduledRequestsInfo(Connection aConn) 
		throws ManagerStatusException
	{
		String query = 
			" SELECT count(*) from fnd_concurrent_requests "	+
			"WHERE "											+
			" concurrent_request_class_id IS NOT null";
		
		try 
		{
			Statement stmt = aConn.createStatement();
			ResultSet rset = stmt.executeQuery(query);
			
			if(rset.next())
			{
				mScheduledRequests = rset.getInt(1);
			}
			
			rset.close();
			stmt.close();
		}
		catch(SQLException sqlEx)
		{
			Logger.print_stack_trace(sqlEx);
			throw new 
				ManagerStatusException(sqlEx.getMessage());
		}
		return;		
	}

	/**
	 * Looks for a process of this manager whose process_status_code is 'A'. Only the first
	 * returned row is used, and mUpSince is left unchanged when there is no row or the start date
	 * is null.
	 */
	public void retrieveUpSinceInfo(int aMgrID, int aAppID, 
			Connection aConn)
	throws ManagerStatusException
	{
		PreparedStatement stmt;
		
		String query = 
		" SELECT process_start_date FROM fnd_concurrent_processes "  	+
			"WHERE "												+
				"concurrent_queue_id = :1 AND "					+
				"queue_application_id = :2 AND "					+
				"process_status_code = :3";
		
		try
		{
			stmt = aConn.prepareStatement(query);
			stmt.setInt(1, aMgrID);
			stmt.setInt(2, aAppID);
			stmt.setString(3, "A");
			
			ResultSet	rset = stmt.executeQuery();
			
			Time processStartTime;
			java.sql.Date processStartDate;
			
			if(rset.next())
			{
				processStartTime = rset.getTime(1);
				processStartDate = rset.getDate(1);
				if( processStartTime!=null && processStartDate!=null)
				{
					this.mUpSince = DateFormatUtil.formatDate(
										processStartDate, processStartTime);  
				}
			}

			rset.close();
			stmt.close();
		}
		catch (SQLException sqlEx)
		{
			Logger.print_stack_trace(sqlEx);
			throw new 
				ManagerStatusException(sqlEx.getMessage());
		}
		return;
	}
	
	/**
	 * Prints the base fields first, then the four scheduler values, with a null date shown as
	 * null.
	 */
	public void debugPrint()
	{
		super.debugPrint();
		Logger.systemOutPrintln("Last Cycle Start Time: "+mLastCycleStart);
		Logger.systemOutPrintln("Last Cycle End Time: "+mLastCycleEnd);
		Logger.systemOutPrintln("Last Verified Time: "+mLastVerifiedOn);
		Logger.systemOutPrintln("Scheduled Requests: "+mScheduledRequests);
		
	}
	
	/**
	 * Loads the Oracle thin driver, connects, retrieves status for a fixed manager and application
	 * id, and prints it. A retrieval failure is only logged, so the partly filled values are still
	 * printed.
	 */
	public static void main(String[] args)
	{		
		String connectUrl = "jdbc:oracle:thin:@dbhost.example:1523:oam1157";
		
		try
		{
			// A missing driver is only logged; getConnection below then fails with an
			// SQLException, which is also logged.
			Class.forName ("oracle.jdbc.OracleDriver");
		}
		catch (ClassNotFoundException classNotFoundException)
		{
			Logger.print_stack_trace(classNotFoundException);
		}
		try
		{
			Connection conn = DriverManager.getConnection(connectUrl,"apps","<password>");
			SchedulerStatus status = new SchedulerStatus(5,0);
			
			if( conn== null)
			{
				Logger.systemOutPrintln("Null Connection");
			}
			
			try
			{	
				status.retrieveStatus(conn);
			}
			catch(ManagerStatusException mStatusEx)
			{
				Logger.print_stack_trace(mStatusEx);
			}
			status.debugPrint();
		}
		catch (SQLException sqlEx) 
		{
			Logger.print_stack_trace(sqlEx);
		}
		return;
	}
}
