/*
 * Reports a status code for the concurrent queue whose manager_type matches ICM_TYPE_CODE by
 * querying fnd_concurrent_queues_vl and passing the fetched queue id and application id to
 * GenericServiceStatus. setStatusFlag separately turns the running and maximum process counts held
 * in fields into a text flag.
 */
package oracle.apps.fnd.oam.bobj.manager.icm;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import oracle.apps.fnd.oam.bobj.services.GenericServiceStatus;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ICMStatus {
	public static final String RCS_ID = "$Header: ICMStatus.java 120.2 2008/01/10 15:24:03 jdoe ship $";
    private int ICM_TYPE_CODE  = 0; //c.manager_type

		private int mMaxProcesses;
		private int mRunningProcesses;
		private int mTargetProcesses;
		private String mStatusFlag;

	public ICMStatus() {
	}

	public int getICMStatus(Connection pConnection) throws Exception {

		PreparedStatement pStmnt = null;
		ResultSet pRset = null;

		try {
			String str = "SELECT CQ.concurrent_queue_id, CQ.application_id, " +
									 "CQ.running_processes, CQ.target_processes," +
									 "CQ.max_processes FROM fnd_concurrent_queues_vl CQ " +  //5 columns are selected.
									 "WHERE "+
									 " CQ.manager_type =  :1"
							;

			pStmnt =
					pConnection.prepareStatement(str);

			// The int code is bound as a string and compared against manager_type.
			pStmnt.setString(1, String.valueOf(this.ICM_TYPE_CODE));
			pRset = pStmnt.executeQuery();

			int qId = -1, appId = -1;
			// Only the last row's ids survive the loop; with no rows both stay -1 and are passed
			// to GenericServiceStatus unchanged.
			while (pRset.next()) {
				qId = pRset.getInt(1);
				appId = pRset.getInt(2);
			}
			GenericServiceStatus gs = new GenericServiceStatus(appId, qId, pConnection);
			int status = gs.getStatusCode();
			pRset.close();
			pStmnt.close();

			return status;

		}
		catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Examples: running 3 of max 3 gives UP, 2 of 3 gives TROUBLE, 0 of 2 gives DOWN, 0 of 0 gives
	 * NORMAL, and 4 of 3 gives TROUBLE through the last check.
	 */
	public void setStatusFlag() {
		if (mRunningProcesses > 0 && mMaxProcesses > 0) {
			if (mRunningProcesses == mMaxProcesses) {
				mStatusFlag = "UP";
			}
			else if (mRunningProcesses < mMaxProcesses) {
				mStatusFlag = "TROUBLE";
			}
		}
		if (mRunningProcesses == 0) {
			if (mMaxProcesses > 0)
				mStatusFlag = "DOWN";
			if (mMaxProcesses == 0)
				mStatusFlag = "NORMAL";
		}
		// Runs last, so it overrides any flag set above whenever running exceeds the maximum.
		if (mRunningProcesses > mMaxProcesses) {
			mStatusFlag = "TROUBLE";
		}
	}

	public static void main(String[] args) {
		String url = "jdbc:oracle:thin:@db-host-1.example:1530:oamtest";

		try
		{
			Class.forName("oracle.jdbc.OracleDriver");
		}
		catch (ClassNotFoundException e)
		{
		}
		try
		{
			DriverManager.getConnection(url, "apps", "<password>");
			new ICMStatus();
		}catch(Exception e)
		{
			Logger.print_stack_trace(e);
		}
	}

}
