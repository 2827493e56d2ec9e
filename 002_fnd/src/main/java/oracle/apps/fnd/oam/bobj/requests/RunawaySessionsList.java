/*
 * Lists concurrent requests together with their database session and process details, as returned
 * by one fixed query, and provides the lookups and the statement needed to kill such a session.
 * reterieveList fills the instance list with one RunawaySession per row; get, size, getList and
 * getSerialNoBySID then read that snapshot. Sorting uses a RunawaySessionComparator built from a
 * sort column and direction held in static fields, so every list in the JVM shares them. Static
 * helpers, usable without a list, fetch a request's program and application ids and the current or
 * a session's database instance id, and issue the kill for a SID and serial pair.
 */
package oracle.apps.fnd.oam.bobj.requests;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * The <code> RunawaySessionsList</code> list manages 
 * a list of all Runaway Concurrent Processes.
 *
 */

public class RunawaySessionsList
{
    public static final String RCS_ID = "$Header: RunawaySessionsList.java 120.0 2005/05/07 10:22:12 builder noship $";
    /**
     * Holds RunawaySession objects only. sortList replaces this reference with a new list, so an
     * ArrayList obtained earlier from getList() stops tracking this object after the next sort.
     */
    private ArrayList m_list;
    // appsName is not really used except to output it from getAppsName
    private String    appsName;
    /**
     * Static, so setSort on one list changes the column used by every RunawaySessionsList; it
     * defaults to the request id column.
     */
    private static int m_sortColumn = RunawaySession.D_REQID;
    private static boolean 	m_isAscending = true;



    /*   The list of Runaway pr is populated as a result of query of
    *    the Concurrent Process.
    */

    public RunawaySessionsList()
    {
	appsName = null;
    	m_list = new ArrayList();

    }

    
    public RunawaySessionsList(String appsName)
    {
	this.appsName = appsName;
    	m_list = new ArrayList();

    }

    public String getAppsName()
    {
	return appsName;
    }

    /**
     * Returns the program_application_id of the given request, or -1 when no row matches or the
     * query fails. SQL errors are logged at level 3 and never thrown. If several rows came back,
     * the last one read wins, because the loop overwrites the result.
     */
    public static int getConcurrentProgramApplId(Connection conn, 
						 int requestId)
    {
	int resultApplicationId = -1;
        String query = "select program_application_id from fnd_concurrent_requests where request_id=:1";

        ResultSet rs = null;
        PreparedStatement pst = null;
        String        errorMessage = null;
    
        try
        {
    	    pst = conn.prepareStatement(query);
    	    pst.setInt(1,requestId);
    	    rs = pst.executeQuery();
    
            while(rs != null && rs.next())
            {		
		resultApplicationId = rs.getInt("program_application_id");
    	    }
    
            rs.close();
    
    	    pst.close();
    
        }
        catch(SQLException sqle)
        {
           errorMessage = SQLExceptionFormat.formatMessage(sqle);
    
       	   Logger.println(sqle.getMessage() +
    			    "  "+ errorMessage,
                            3);
        }
	catch(NumberFormatException nfexp)
        {
    	    Logger.println("Invalid Request id = "+requestId + " "+nfexp.getMessage(), 3);
        }
	return resultApplicationId;
    }

    /**
     * Follows the same pattern as getConcurrentProgramApplId but reads concurrent_program_id; -1
     * means no row or a logged SQL failure.
     */
    public static int getConcurrentProgramId(Connection conn, int requestId)
    {
	int resultProgramId = -1;
        String query = "select concurrent_program_id from fnd_concurrent_requests where request_id=:1";

        ResultSet rs = null;
        PreparedStatement pst = null;
        String        errorMessage = null;
    
        try
        {
    	    pst = conn.prepareStatement(query);
    	    pst.setInt(1,requestId);
    	    rs = pst.executeQuery();
    
            while(rs != null && rs.next())
            {		
		resultProgramId = rs.getInt("concurrent_program_id");
    	    }
    
            rs.close();
    
    	    pst.close();
    
        }
        catch(SQLException sqle)
        {
           errorMessage = SQLExceptionFormat.formatMessage(sqle);
    
       	   Logger.println(sqle.getMessage() +
    			    "  "+ errorMessage,
                            3);
        }
	catch(NumberFormatException nfexp)
        {
    	    Logger.println("Invalid Request id = "+requestId + " "+nfexp.getMessage(), 3);
        }
	return resultProgramId;
    }

    /**
     * Reads the USERENV INSTANCE context of the connection's own session from dual, and returns -1
     * if the query fails.
     */
    public static int getCurrentDBInstanceId(Connection conn)
    {
	int resultInstanceId = -1;
        String query = "SELECT sys_context('USERENV','INSTANCE') as instance_id from dual";

        ResultSet rs = null;
        PreparedStatement pst = null;
        String        errorMessage = null;
    
        try
        {
    	    pst = conn.prepareStatement(query);
    	    rs = pst.executeQuery();
    
            while(rs != null && rs.next())
            {		
		// The context value comes back as text, and getInt asks the driver to convert it to a
		// number.
		resultInstanceId = rs.getInt("instance_id");
    	    }
    
            rs.close();
    
    	    pst.close();
    
        }
        catch(SQLException sqle)
        {
           errorMessage = SQLExceptionFormat.formatMessage(sqle);
    
       	   Logger.println(sqle.getMessage() +
    			    "  "+ errorMessage,
                            3);
        }
	return resultInstanceId;
    }
    /**
     * Looks the SID up in gv$session, which spans all instances. If the same SID exists on more
     * than one instance, the loop keeps the inst_id of the last row returned. Returns -1 for no
     * match, a failed query, or a SID string that is not an integer.
     */
    public static int getDBInstanceIdForSID(Connection conn, String strSID)
    {
	int resultInstId = -1;
	String sql 	= "select inst_id from gv$session where sid=:1";
        ResultSet rs = null;
        PreparedStatement pst = null;
        String        errorMessage = null;
    
        try
        {
	    // Parsing happens before preparing, so a value such as "12a" fails here with
	    // NumberFormatException and no statement is created.
	    int SID = Integer.parseInt(strSID);
    	    pst = conn.prepareStatement(sql);
    	    pst.setInt(1,SID);
    	    rs = pst.executeQuery();
    
            while(rs != null && rs.next())
            {		
		resultInstId = rs.getInt("inst_id");
    	    }
    
            rs.close();
    
    	    pst.close();
    
        }
        catch(SQLException sqle)
        {
           errorMessage = SQLExceptionFormat.formatMessage(sqle);
    
       	   Logger.println(sqle.getMessage() +
    			    "  "+ errorMessage,
                            3);
        }
	catch(NumberFormatException nfexp)
        {
    	    Logger.println("Invalid SID id = "+strSID + " "+nfexp.getMessage(), 3);
        }
	return resultInstId;
    }

    /* Method returns true if the list is empty 
    */

    public boolean isEmpty()
    {
    	if(m_list.isEmpty())
    	    return true;
    	else
    	    return false;
    }

    /* Method to return the complete list
    */

    public ArrayList getList()
    {
        return m_list;
    }
    
    /**
     * Returns a page in the current sort order: the list is re-sorted first, then up to count
     * entries starting at offset are copied. With 12 entries, offset 10 and count 5, the loop
     * stops at index 12 and returns two sessions; an offset at or beyond size returns an empty
     * list.
     */
    public ArrayList getList(int offset, int count)
    {
	ArrayList  m_temp = new ArrayList();

	sortList();
	for(int i = offset, j = 0 ; i < size() && j < count ; i++ , j++)
	{
	    m_temp.add(m_list.get(i));
	}

	return m_temp;
    }
    

    /**
     * Scans the loaded sessions in list order and returns the serial of the first one whose SID
     * equals the parsed value, so reterieveList must run first. For "123", matching an entry with
     * SID 123 and serial 45, it returns 45. Returns -1 when nothing matches or the text is not an
     * integer.
     */
    public int getSerialNoBySID(String strSid)
    {
	int serialNo = -1;
	int size = 0;

	size = size();
	try{
		int sid = Integer.parseInt(strSid);
		for(int i = 0 ; i< size ; i++)
		{
	    	    if(get(i).getSID()==sid)
	    	    {
			return get(i).getSerial();
	    	    }
		}
	    }
	    catch(NumberFormatException exp)
	    {
	    	Logger.println("Invalid SID "+strSid +"found ",0);
	    }
	    catch(Exception exp)
	    {
		Logger.println("Error found ",0);
	    }
    	return serialNo;
    }

    /*  Method to sort the array list based upon one of the columns.
    * 
    *   @param 		    Column Number   
    *  	p_sortColumn	     Valid values are as follows -
    *
    *                        1. D_REQID
    *                        2. D_AUDSID
    *                        3. D_PROGRAM
    *                        4. D_USER
    *                        5. D_STARTTIME
    *                        6. D_PHASE
    *                        7. D_STATUS
    *                        8. D_SPID
    *		         9. D_PID
    *    p 	p_isAscending	  Sort Order
    * 			 True to sort in the Ascending order.
    *			 False to sort in the Descending order.
    */
	
   public static void setSort(int p_sortColumn, boolean p_isAscending)
   {
	// An out-of-range column leaves both the column and the direction unchanged; setSort(9, false)
	// changes nothing.
	if(p_sortColumn >= RunawaySession.D_REQID && 
		p_sortColumn <= RunawaySession.D_PID)
	{
		m_sortColumn = p_sortColumn;
		m_isAscending = p_isAscending;
	}
   }

    /*
    *   Method to get the RunawayConc Process at this location.
    *
    *   @param val  Position in the List 
    *   @return The session at this position.
    */

    public RunawaySession get(int val)
    {
	return (RunawaySession)m_list.get(val);
    }

    /*
    *   Method to fill the list of runaway pr.
    *
    *   @param p_conn  			Connection Variable
    */

    public void reterieveList(Connection p_conn) throws Exception
    {
        // Clearing in place means sessions from an earlier load never mix with the new rows.
        if(!m_list.isEmpty()) 
        {
            // Clear the entire list before fetching the list again
            m_list.clear();
        }
    
        ResultSet           rs      = null;
        PreparedStatement   pst     = null;
        String              query   = "";
    
        try
        {
            query = getSQLQuery();
            pst = p_conn.prepareStatement(query);
    
            rs = pst.executeQuery(); 
            while(rs != null && rs.next())
            {		
                RunawaySession session      = null;

                // Each label read here must match an alias in getSQLQuery; the serial is read
                // under the exact alias serial#.
                int     reqId           = rs.getInt("request_id");
                int     pid             = rs.getInt("pid");
                int     sid             = rs.getInt("sid");
                int     audsid          = rs.getInt("audsid");
                int     serial          = rs.getInt("serial#");
                String  concurprogram   = rs.getString("concurrent_program");
                String  phase           = rs.getString("phase");
                String  username        = rs.getString("user_name");
                String  status          = rs.getString("status");
                // start_time is read as text, so sorting by start time compares strings, not
                // dates.
                String  starttime       = rs.getString("start_time");
                String  spid            = rs.getString("spid");
                String  osprocess       = rs.getString("os_process");

		// The constructor takes audsid before pid and osprocess before the program name, which
		// differs from the order the columns are read above.
		session = new RunawaySession(
                            reqId, 
                            audsid, 
                            pid, 
                            sid,
			    serial,
			    osprocess, 
                            concurprogram, 
                            username, 
			    starttime, 
                            phase, 
                            status,
                            spid);
                m_list.add(session);
            }
    
            rs.close();
    
    	    pst.close();
    
        }
        catch(SQLException sqle)
        {
           // A SQL failure is logged and swallowed. The method returns normally, and the list
           // keeps whatever rows were added before the failure, possibly none.
           String  errorMessage = SQLExceptionFormat.formatMessage(sqle);
    
       	   Logger.println(sqle.getMessage() +
    			    "  "+ errorMessage,
                            3);
        }
    }

    
    /* Method to get the Size of the List.
    */
    public int size()
    {
        return m_list.size();
    }

    /* Method to terminate the Runaway process
    *
    *  @param p_conn 	Connection
    *  @param lSid 	sid for the entry in the v$session table
    *  @param lSerialNo	Serial number (v$session.serial#) for the 
    *			alter system kill session
    */

    public static boolean terminateRunawaySession(Connection p_conn, 
                                                  String lSid,
                                                  String lSerialNo)
    {
    	// Stays false unless the kill statement runs or the database reports the session as
    	// already marked for kill. A non-numeric SID or serial returns false with nothing
    	// executed.
    	boolean isStmtExecuted 	= false;
    	PreparedStatement pst 	= null;
        String            query	= null;
        
        try
        {
            int lSessionID = Integer.parseInt(lSid);
            int lSerialNumber = Integer.parseInt(lSerialNo);
            Logger.println("lSid =  "+lSessionID +" lSerialNumber = "+ lSerialNumber,1);

            // Both parts are parsed ints, so for SID 123 and serial 45 the statement text is alter
            // system kill session '123, 45'.
            query 	= "alter system kill session '"+lSessionID+", "+lSerialNumber+"'";
            pst 	= null;

    	    pst = p_conn.prepareStatement(query);
    
    	    pst.execute();
    	    isStmtExecuted = true;
    
            pst.close();
    
        }
        catch(SQLException sqle)
        {
    	    String sqlErrorMessage = SQLExceptionFormat.formatMessage(sqle);
    
    	    Logger.println(sqle.getMessage() + " "+sqlErrorMessage, 1);
    	    // ORA-00031: the session is already marked for kill
    	    if(sqle.getErrorCode()==31)
    	    {
    	    	// Treating this error code as success means a caller that repeats a kill sees true
    	    	// rather than a failure.
    	    	isStmtExecuted = true;
    	    }
        }
        catch(NumberFormatException nfexp)
        {
    	    Logger.println(nfexp.getMessage() + " in terminating the session", 1);
        }
        return isStmtExecuted;
    }
	/**
	 * Both getters report the static settings shared by all lists, not per-instance state.
	 */
	public int getSortColumn() {
		return m_sortColumn;
	}

	public boolean getSortOrder() {
		return m_isAscending;
	}
    
	/**
	 * Updates the shared sort settings and re-sorts this list. An invalid column still triggers a
	 * sort, using the previous static settings.
	 */
	public void sortList(int sortColumn, boolean sortOrder) 
	{
		setSort(sortColumn,sortOrder);
		sortList();
	}
   
   public void sortList()
   {
		// The comparator reads the static column once, at construction. The sorted result is
		// copied into a fresh ArrayList that is assigned to m_list.
		RunawaySessionComparator compareObject = new RunawaySessionComparator(m_sortColumn);
    
    	m_list = new ArrayList(
			JavaUtil.sortList(
                                      m_list, 
				      compareObject, 
				      m_isAscending));
    
   }
    /**
     * Builds the session query from three column fragments and the FROM/WHERE clause. The trailing
     * comma on the first two fragments is what joins each one to the next.
     */
    private String getSQLQuery()
    {
        String COLUMN_DEFINITION1 =
                     " SELECT ( SELECT fu.user_name FROM fnd_user fu WHERE fu.user_id = cr.requested_by ) user_name, "+
                     " NVL ( cr.actual_start_date, cr.requested_start_date ) start_time, "+
                     " cr.request_id request_id, "+
                     " ( SELECT lu.meaning "+
                     " FROM fnd_lookups lu WHERE lu.lookup_type = 'CP_PHASE_CODE' AND lu.lookup_code = cr.phase_code ) phase, "+
                     " ( SELECT LTRIM ( lu.meaning ) FROM fnd_lookups lu WHERE lu.lookup_type = 'CP_STATUS_CODE' AND lu.lookup_code = cr.status_code ) status, "+
                     " cr.oracle_process_id spid, ";
		String COLUMN_DEFINITION2 = " vp.pid  pid, cr.os_process_id os_process, cr.oracle_session_id  audsid, ";
                String COLUMN_DEFINITION3 = "vs.sid sid, vs.serial# serial#, "+
                     " ( SELECT cp.concurrent_program_name "+
                     " FROM fnd_concurrent_programs cp, fnd_concurrent_programs_tl cpl "+
                     "     WHERE cp.application_id      = cr.program_application_id "+
                     "     AND cp.concurrent_program_id  = cr.concurrent_program_id "+
                     "     AND cpl.application_id        = cr.program_application_id "+
                     "     AND cpl.concurrent_program_id = cr.concurrent_program_id "+
                     "     AND cpl.language              = USERENV('LANG')) concurrent_program ";
        // The ORDER BY only sets the order in which reterieveList stores rows; getList(offset,
        // count) and sortList later reorder them by the shared sort column.
        String FROMWHERE =   " FROM fnd_concurrent_requests cr, v$process vp,v$session vs "+
                     " WHERE vs.action='Concurrent Request' AND cr.phase_code  IN ('I','C') AND cr.status_code  IN ('U','X','D','E','I','C') "+
                     " AND cr.oracle_process_id = vp.spid(+) AND cr.oracle_session_id = vs.audsid(+) AND vs.status!='KILLED' ORDER BY user_name, start_time, request_id";

	String query = COLUMN_DEFINITION1 + COLUMN_DEFINITION2 + COLUMN_DEFINITION3 + FROMWHERE;
	return query;
    }
}
