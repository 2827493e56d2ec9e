/*
 * Lists the requests that a diagnosed request is waiting on, one page at a time. getCount loads
 * and caches that list through ReqWaitedOnList for mDiagReqId, and getResult depends on it: with
 * no list loaded, getResult returns an empty list. For each entry in the page, getResult runs one
 * detail query bound to that entry's waiting request ID. It turns each row into a RequestView
 * carrying the wait reason, durations and session details, then loads full details for rows
 * flagged in the show list. clearResultSet drops the loaded list and resets paging to the first
 * entry.
 */
package oracle.apps.fnd.oam.bobj.requests.views;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.requests.diagnostics.ReqWaitedOn;
import oracle.apps.fnd.oam.bobj.requests.diagnostics.ReqWaitedOnList;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class DiagnosticsRequestList extends RequestListWrapper
{
    public static final String RCS_ID = "$Header: DiagnosticsRequestList.java 120.4 2012/01/26 19:11:54 asmith ship $";
    Vector mRWL =null;
 
    public DiagnosticsRequestList()
    {
    }

    /**
     * Only drops the reference to the connection; it does not close it.
     */
    protected void finalize() {
	if ( mCon != null ) {
	    mCon = null;
	}	    
    }


    /**
     *  Loads the list of requests the diagnosed request waits on and returns its size.
     */
    public int getCount() {
	// The cached count is reused only while the list is loaded; after clearResultSet empties mRWL,
	// the list is read again.
	if ( mRWL != null && mCount >= 0 )
	{
	    return mCount; 	    
	}
	int count = -1;
	Connection con = getConnection();
	// With no connection, a null list or a failed load, -1 is returned and stored in mCount. That
	// stored -1 is never reused, because the cache check needs a count of 0 or more.
	if ( con == null ) {
	    count = -1;
	}else {
	    try {   
		ReqWaitedOnList rwl = new ReqWaitedOnList(mDiagReqId, con);
		mRWL = rwl.getList();
		if ( mRWL != null )
		{
		    count = mRWL.size();
		}
	    } catch ( Exception ee ) {
		mRWL = null;
		Logger.print_stack_trace(ee);
	    }
	}
	mCount = count;
	return count;
    }

    public void clearResultSet() throws Exception{
	mRWL = null;
	setStart(1);
    }


    /**
     *  Runs the detail query for each waited-on request and returns the request views.
     */
    public ArrayList getResult() {
	
	mAL = new ArrayList();

	// The show list is created once, sized to the fetch size, with every entry false, so no row
	// gets details until a caller sets its entry to TRUE.
	if ( mShowList == null ) {
	    mShowList = new Boolean[getFetchSize()];
	    for ( int i = 0; i < getFetchSize() ; i ++ ) 
	    {
		mShowList[i] = Boolean.FALSE;
	    }
	}	

	Connection con = getConnection();
	
	Vector rwl = null;
	if ( mRWL == null || mRWL.size() <=0 )
	{
	    return mAL;
	}
	try {
	    if ( con != null )
	    {
		ResultSet rs = null;
		PreparedStatement pstmt = null;		
		rwl =  mRWL;

		int rc = 0;
		int an = getFetchSize();
		int start = getStart();		
		// getStart is 1-based: start 1 becomes index 0, and a value of 0 or less is treated as the
		// first entry.
		if (start <= 0 ) 
		{
		    start = 0;
		} else {
		    start --;
		}


		try {
		// Stops at the end of the list or after getFetchSize entries; with start 11 and fetch size
		// 10, the entries at indexes 10 through 19 are read.
		while ( start < rwl.size() && rc < an )
		{
		    ReqWaitedOn rwo = (ReqWaitedOn)rwl.elementAt(start);
		    String reason = rwo.getReason();

		    String qs = _getDiagnosticRequestQuery(rwo.getRequestID());
		    Logger.println(qs, 1);

		    // Closes the previous entry's result set and statement before preparing the next; the
		    // finally block closes the last pair.
		    if ( rs != null )
			rs.close();
		    if ( pstmt != null )
			pstmt.close();
		    pstmt = con.prepareStatement(qs);
		    int req_id = rwo.getWaitingReqID();
		    // The bind value is the waiting request ID taken from the list entry.
		    pstmt.setInt(1, req_id);

		    rs = pstmt.executeQuery();
		    while ( rs.next() )
		    {
			
			int requestID=rs.getInt(1);
			String phasecode=rs.getString(2);
			String statuscode=rs.getString(3);
			int priority=rs.getInt(4);
			java.sql.Date requestdate = rs.getDate(5);
			java.sql.Date reqstartdate = rs.getDate(6);
			// Column 6 is read twice, as a date and as a time, to keep both parts of the requested
			// start; columns 15, 19 and 20 are read the same way.
			java.sql.Time reqstarttime = rs.getTime(6);             		    
			// Column 7 is R.Hold_Flag in the select list, and it is passed in the rep_type
			// position.
			String rep_type=rs.getString(7);
			int parent_id=rs.getInt(8);
			String short_name=rs.getString(9);
			String enabled_flag=rs.getString(10);
			String program=rs.getString(11);
			String runBy = rs.getString(12);
			String phase_meaning = rs.getString(13);
			String status_meaning = rs.getString(14);			    


			java.sql.Date  nd = rs.getDate(15);
			java.sql.Time  nt = rs.getTime(15);

			int    sessionID      = 0; 

			sessionID = rs.getInt(16);

			String spid = rs.getString(17);
			if ( spid == null )
			    spid = "";


			String responsibilityName = rs.getString(18);
			if ( responsibilityName == null )
			    responsibilityName = "";
			

			java.sql.Date canDate = rs.getDate(19);
			java.sql.Time canTime = rs.getTime(19);

			java.sql.Date actualStartDate = rs.getDate(20);
			java.sql.Time actualStartTime = rs.getTime(20);


			// Column 21, the raw completion duration, is not read. totalDuration and totalWaitTime
			// are in days, and totalDuration is -1 for a request that has not started.
			double totalDuration = rs.getDouble(22 );
			double totalWaitTime = rs.getDouble(23 );
			String applicationName = rs.getString(24);


			long tmp = requestdate.getTime();
			java.util.Date rd = new java.util.Date(tmp); 

			RequestView rv = null;
			rv = new RequestView(requestID,
					       program,  phasecode, 
					       statuscode,  rep_type, enabled_flag,
					       priority, parent_id, runBy, rd, 
					       reqstartdate, reqstarttime, phase_meaning,
					       status_meaning);
			rv.setRequestShortName(short_name);


			rv.setResponsibilityName(responsibilityName);

			rv.setSysDateTime(nd,nt);

			rv.setActualDateTime(actualStartDate,actualStartTime);
			rv.setCompletedDateTime(canDate,canTime);		    
			rv.setSessionID(sessionID);		    
			rv.setSPID(spid);		    

			rv.setReason(reason);
			rv.setTotalDuration(totalDuration);
			rv.setTotalWaitTime(totalWaitTime);		    

			rv.setApplicationName(applicationName);
			mAL.add(rv);

		    }

		    // advance even when the request returned no row
		    start ++;
		    rc ++;
		
		}
		} finally {
		    if ( rs != null )
			rs.close();
		    if ( pstmt != null )
			pstmt.close();
		}

		int size = mAL.size();
		Connection cc = getConnection();		
		RequestView _rv = null;

		getShowList();

		// Position j in mAL matches position j in the show list; details are fetched only for
		// entries set to TRUE.
		for ( int j = 0; j < size ; j ++ )
		{
		    _rv = (RequestView) mAL.get(j);
		    Boolean[] showList = getShowList();

		    if ( showList != null && showList[j] != null && showList[j].equals ( Boolean.TRUE) )
		    {
			_rv.populateDetails( _rv.getRequestID(), cc );
		    }
		} // for 
		
	    }
	} catch ( Exception e) {
	    Logger.print_stack_trace(e);
	    Logger.println (e, 0);
	}
	return mAL;
    }



    /**
     * Returns the statement start including "Select"; this column order fixes the indexes read in
     * getResult. For totalDuration, a request started at 10:00 and still running at 16:00 gives
     * 0.25 days.
     */
    public String getQueryItem() {
	return  " Select "  + "distinct(R.Request_ID), " +
	    "R.Phase_Code,"         +
	    "R.Status_Code, "        +
	    "R.Priority, "            + 
	    "R.Request_Date,"          + 
	    "R.Requested_Start_Date, " +              
	    " R.Hold_Flag, " +          
	    "R.Parent_Request_Id, "        +
	    "CP.Concurrent_Program_Name, " +
	    "CP.Enabled_Flag, "            +
	    "Decode (R.Description, NULL, CP.User_Concurrent_Program_Name, R.Description||' ('||CP.User_Concurrent_Program_Name||')')Program, " +   
	    " U.user_name, " +
	    " fnd_amp_private.get_phase(R.Phase_code,R.Status_code, R.hold_flag,CP.Enabled_flag,R.Requested_Start_Date, R.Request_ID) phase_meaning, "+
	    " fnd_amp_private.get_status(R.Phase_code,R.Status_code, R.hold_flag,CP.Enabled_flag,R.Requested_Start_Date, R.Request_ID) status_meaning," +
	    "sysdate,R.Oracle_session_id, R.Os_process_id," +
	    " RES.responsibility_name, " +
	    " R.actual_completion_date, R.actual_start_date, " +

	    " (R.actual_completion_date-R.actual_start_date) compeletionDuration, " +

	    " Decode(R.actual_start_date," +
	    " NULL, -1," +
	    " Decode(R.actual_completion_date,"    +
	    " NULL, sysdate-R.actual_start_date,"  + 
	    " R.actual_completion_date-R.actual_start_date) ) totalDuration," +

	    " Decode(R.actual_start_date," +
	    " NULL, sysdate-R.Requested_Start_Date," + 
	    " R.actual_start_date-R.Requested_Start_Date" + 	    
	    " ) totalWaitTime, " +  
	    " A.application_short_name ";





    }


    /**
     * Builds the detail query for a single request chosen through bind :1, with the configured
     * sort clause appended.
     */
    private String _getDiagnosticRequestQuery(int req_id) {
	String qryStr = null;

	qryStr = getQueryItem();

	qryStr = qryStr +                                                        
	    " From"                           +                  
	    " Fnd_Concurrent_Programs_vl CP, " +
	    " Fnd_User U,"                   +
	    " Fnd_Concurrent_Requests R," +
	    " Fnd_Responsibility_Tl RES, " +
	    " Fnd_Application A "         +
	    " Where "                        +
	    " CP.Application_ID = R.Program_Application_ID" + 
	    " And CP.Concurrent_Program_ID = R.Concurrent_Program_ID " +
	    " And R.request_id =:1 " + 
	    " And RES.application_id = R.responsibility_application_id " + 
	    " And RES.responsibility_id = R.responsibility_id "           +
	    " AND RES.language(+)=USERENV('LANG') " +
	    " AND A.application_id = CP.Application_ID " + 
	    " And U.User_ID = R.Requested_By " ;

	qryStr = qryStr +   getSortCondition( );
	return qryStr;
    }







    /**
     * Sorts descending on the entry that _default_conditions[4] selects.
     */
    public String getDefaultSortCondition() {
	return " order by " +  _sortConditions[_default_conditions[4]] + " desc" ; 
    }
}
