/*
 * Gathers general diagnostics for one concurrent request. These are the phase, status and
 * description from the FND_CONC.diagnose procedure, plus a display name, run times and an
 * estimated completion time. Each retrieve or set method runs one statement on the given
 * connection for mRequestID and overwrites only its own fields, so callers choose which parts to
 * load. The run-time and completion setters first replace mRequestID with their argument. SQL
 * errors become ReqDiagException with a formatted message, and statements are closed in finally
 * blocks, where close failures are ignored.
 */
package oracle.apps.fnd.oam.bobj.requests.diagnostics;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

public class ReqGenDiag
{
	public static final String RCS_ID = "$Header: ReqGenDiag.java 120.6 2008/01/10 15:38:29 mjones ship $";
	int		mRequestID;
	String	mDescription;
	String 	mDiagPhase;
	String 	mDiagStatus; 
	String	mReqName;

	/**
	 * The run-time fields stay 0 until setRuntimes or setActualRuntime finds a row.
	 */
	int ave_runtime;
	int min_runtime;
	int max_runtime;
	int act_runtime;
    /**
     * Seconds between the program's last update and its reset date, or 0 when the reset date is
     * null, because nvl then subtracts the update date from itself.
     */
    int update_reset_diff;
	String est_completion;
	Timestamp est_completionTimestamp;

	public ReqGenDiag()
	{
		mRequestID = -1;
		mDescription = "";
		mDiagPhase = "";
		mDiagStatus = "";
		mReqName = "";

		ave_runtime = 0;
		min_runtime = 0;
		max_runtime = 0;
		act_runtime = 0;
		update_reset_diff = 0;
		est_completion = null;	
		est_completionTimestamp = null;	
	}

	public ReqGenDiag(int reqID)
	{
		mRequestID = reqID;
		mDescription = "";
		mDiagPhase = "";
		mDiagStatus = "";
		mReqName = "";

		ave_runtime = 0;
		min_runtime = 0;
		max_runtime = 0;
		act_runtime = 0;
		update_reset_diff = 0;
		est_completion = null;	
		est_completionTimestamp = null;	
	}

	public ReqGenDiag(int reqID, Connection conn) 
	throws ReqDiagException
	{
		// The description, phase and status come from retrieveDiagnostics, and then the name is
		// read; if diagnostics fail, the name is never fetched and the run times keep their Java
		// default of 0.
		mRequestID = reqID;

		try
		{
			retrieveDiagnostics(conn);
			retrieveName(conn);
		}
		catch ( ReqDiagException e )
		{
			throw e;
		}
	}

	public void getDiagnostics(Connection conn)
	throws ReqDiagException
	{
		try
		{
			retrieveDiagnostics(conn);
		}
		catch ( ReqDiagException e )
		{
			// The message is rewrapped in a new exception, so the original stack trace is not
			// kept.
			String message = e.getMessage();
			throw new ReqDiagException (message);
		}
	}
	
	public int getReqID()
	{
		return mRequestID;
	}

	public String getDescription()
	{
		return mDescription;
	}

	public String getDiagPhase()
	{
		return mDiagPhase;
	}

	public String getDiagStatus()
	{
		return mDiagStatus;
	}
	public String getReqName()
	{
		return this.mReqName;
	}
	public int getAve_runtime() {
		return this.ave_runtime;
	}
	public int getMin_runtime() {
		return this.min_runtime;
	}
	public int getMax_runtime() {
		return this.max_runtime;
	}
	public int getAct_runtime() {
		return this.act_runtime;
	}
	public int getUpdate_reset_diff() {
		return this.update_reset_diff;
	}

	public String getEst_completion() {
		return this.est_completion;
	}

	public java.sql.Timestamp getEst_completionTimestamp() {
		return this.est_completionTimestamp;
	}


	public void retrieveName(Connection conn) throws 
	ReqDiagException
	{
		// Yields the description followed by the program name in parentheses, or only the program
		// name when the description is null; for example, description Nightly with program Purge
		// gives "Nightly (Purge)".
		String procedure = " Select" +
		" Decode (R.Description, NULL," +
		" CP.User_Concurrent_Program_Name," +
		" R.Description||' ('||CP.User_Concurrent_Program_Name||')')Program "+
		" From Fnd_Concurrent_Programs_vl CP,"+ 
		"  Fnd_Concurrent_Requests R "+
		" Where "+

		" CP.Application_ID = R.Program_Application_ID"+
		" And CP.Concurrent_Program_ID = R.Concurrent_Program_ID "+
		" And R.request_id =:1 ";


		String retVal = null;

		PreparedStatement st = null;
		ResultSet rs = null;
		try
		{

			st = conn.prepareStatement( procedure );
			st.setInt( 1, mRequestID );

			rs = st.executeQuery();

			if ( rs.next() ) 
			{
				retVal = rs.getString( 1 );
			}

			// No matching row or a null column leaves mReqName as an empty string rather than
			// null.
			if (retVal == null) retVal = "";

			mReqName = retVal;
		}
		catch ( SQLException e )
		{
			String message = SQLExceptionFormat.formatMessage( e );
			throw new ReqDiagException( message );
		}
		finally
		{
			// If prepareStatement failed, rs and st are null, and the empty catches absorb the
			// resulting NullPointerException.
			try{rs.close();}
			catch(Exception e){}
			try{st.close();}
			catch(Exception e){}
		}
	}


	public void retrieveDiagnostics( Connection conn ) 
	throws ReqDiagException
	{
		String temp = new String();
		OracleCallableStatement st = null;
		try
		{

			st = ( OracleCallableStatement ) conn.prepareCall(
					"{call FND_CONC.diagnose(:1, :2, :3, :4)}" );

			st.setInt( 1, mRequestID );
			// Oracle's form takes a scale of 0 and a maximum length of 31999 characters for each
			// text output.
			st.registerOutParameter( 2, java.sql.Types.VARCHAR, 0, 31999 );
			st.registerOutParameter( 3, java.sql.Types.VARCHAR, 0, 31999 );
			// Parameter 4 is bound as input and then registered as output, which makes it an
			// in-out argument of the procedure.
			st.setString( 4, temp );
			st.registerOutParameter( 4, java.sql.Types.VARCHAR, 0, 31999 );
			st.executeQuery();

			// The output values are read only after the call has run; null outputs are stored as
			// null.
			mDiagPhase = st.getString(2);
			mDiagStatus = st.getString(3); 
			mDescription = st.getString(4);
		}
		catch ( SQLException e )
		{
			String message = SQLExceptionFormat.formatMessage(e);

			throw new ReqDiagException( message );
		}
		finally 
		{
			try{st.close();}
			catch(Exception  e){}
		}
	}

	public void debugPrint()
	{
		Logger.systemOutPrintln("RequestID:" + mRequestID);
		Logger.systemOutPrintln("Phase:"+ mDiagPhase);
		Logger.systemOutPrintln("Status:"+ mDiagStatus);
		Logger.systemOutPrintln("Description:"+ mDescription);
	}

	public void setRuntimes(int reqID, Connection conn) throws
		ReqDiagException
	{
		mRequestID = reqID;
		// Oracle date subtraction gives days, so multiplying by 86400 gives seconds; for example,
		// a last update half a day after the reset gives 43200. The loop keeps the values of the
		// last row, and when there are no rows the fields keep their earlier values.
		String sql = "select avg_run_time,min_run_time,max_run_time, (fcpoi.LAST_UPDATE_DATE-nvl(reset_date, fcpoi.LAST_UPDATE_DATE))*86400 "+
			"from  fnd_conc_prog_onsite_info fcpoi, fnd_concurrent_requests fcr "+
			"where fcpoi.concurrent_program_id = fcr.concurrent_program_id  "+
			"and fcpoi.program_application_id =fcr.program_application_id "+
			"and fcr.request_id=:1";

		PreparedStatement st = null;
		ResultSet rs = null;

		try {
			st = conn.prepareStatement(sql);
			st.setInt(1,mRequestID);
			rs = st.executeQuery();

			while (rs != null && rs.next()) {
			ave_runtime=rs.getInt(1);
			min_runtime=rs.getInt(2);
			max_runtime=rs.getInt(3);
			update_reset_diff=rs.getInt(4);
			}

		}
		catch ( SQLException e )
		{
			String message = SQLExceptionFormat.formatMessage( e );
			throw new ReqDiagException( message );
		}
		finally
		{
			try{rs.close();}
			catch(Exception e){}
			try{st.close();}
			catch(Exception e){}
		}
	}


	public void setActualRuntime(int reqID,Connection conn ) throws
		ReqDiagException
	{
		mRequestID = reqID;
		// End minus start in days times 86400 gives seconds; a start of 10:00 and a completion of
		// 10:02 give 120. A null date makes the result NULL, which getInt reads as 0.
		String sql = "select (actual_completion_date - actual_start_date)*86400 from fnd_concurrent_requests where request_id=:1";

		PreparedStatement st = null;
		ResultSet rs = null;

		try {
			st = conn.prepareStatement(sql);
			st.setInt(1,mRequestID);
			rs = st.executeQuery();

			while (rs != null && rs.next()) {
				act_runtime=rs.getInt(1);
			}
		}
		catch ( SQLException e )
		{
			String message = SQLExceptionFormat.formatMessage( e );
			throw new ReqDiagException( message );
		}
		finally
		{
			try{rs.close();}
			catch(Exception e){}
			try{st.close();}
			catch(Exception e){}
		}
	}

	public void setEstimatedCompeletion(int reqID,Connection conn) throws
	ReqDiagException
	{
		mRequestID = reqID;
		// Adds the average run time in seconds to the start date as a fraction of a day; a start
		// at 10:00 with an average of 600 gives 10:10. Only programs with an average above zero
		// produce a row.
		String sql = "select (actual_start_date + avg_run_time/86400) from fnd_concurrent_requests r, fnd_conc_prog_onsite_info fi where " +
				        " nvl(avg_run_time, 0) > 0 and " +
				        "request_id=:1 and" +
				        " r.CONCURRENT_PROGRAM_id = fi.concurrent_program_id and " +
					"r.program_application_id = fi.program_application_id";

		PreparedStatement st = null;
		ResultSet rs = null;

		try {
			st = conn.prepareStatement(sql);
			st.setInt(1,mRequestID);
			rs = st.executeQuery();

			// When no row matches, both completion fields keep their earlier values, which are
			// null on a fresh object.
			while (rs != null && rs.next()) {
			this.est_completionTimestamp = rs.getTimestamp(1);
			// a request that has not started yet has no start date
			this.est_completion = this.est_completionTimestamp == null
				? null : this.est_completionTimestamp.toString();
			}
		}
		catch ( SQLException e )
		{
			String message = SQLExceptionFormat.formatMessage( e );
			throw new ReqDiagException( message );
		}
		finally
		{
			try{rs.close();}
			catch(Exception e){}
			try{st.close();}
			catch(Exception e){}
		}
	}
}
