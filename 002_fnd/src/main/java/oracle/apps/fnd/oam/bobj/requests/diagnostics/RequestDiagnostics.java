/*
 * Combines general diagnostics and the list of requests waited on for one request id. Both are
 * loaded either in the connection constructor or later through getDiagnostics.
 * ReqWaitedOnException is turned into ReqDiagException, so callers handle one exception type. main
 * reads a request id from args[0], opens a JDBC connection, loads the diagnostics and prints them.
 */
package oracle.apps.fnd.oam.bobj.requests.diagnostics;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class RequestDiagnostics
{
    public static final String RCS_ID = "$Header: RequestDiagnostics.java 120.2 2008/01/10 15:38:59 mjones ship $";

    int mRequestID;
    ReqGenDiag mGenDiag;
    ReqWaitedOnList mWaitedOnList;

    public RequestDiagnostics()
    {
	mRequestID = -1;
	mGenDiag = new ReqGenDiag();
	mWaitedOnList = new ReqWaitedOnList();
    }

    public RequestDiagnostics( int reqID) 
    {
	// Builds empty parts for the id; getDiagnostics passes mRequestID to the list, so the list's
	// own id field is not needed.
	mRequestID = reqID;
	mGenDiag = new ReqGenDiag(mRequestID);
	mWaitedOnList = new ReqWaitedOnList();
    }	

    public RequestDiagnostics( int requestID, Connection conn ) 
	throws ReqDiagException
    {
	mRequestID = requestID;

	try
	    {
		// General diagnostics load first; if they fail, the waited-on list is never built.
		mGenDiag = new ReqGenDiag( requestID, conn );
		mWaitedOnList = new ReqWaitedOnList( requestID, conn );
	    }
	catch ( ReqDiagException e )
	    {
		throw e;
	    }
	catch ( ReqWaitedOnException e )
	    {
		String message = e.getMessage();
		throw new ReqDiagException( message );
	    }
    }
    
    public ReqWaitedOnList getWaitedOnList()
    {
	return mWaitedOnList;
    }

    public ReqGenDiag getGenDiag()
    {
	return mGenDiag;
    }
    
    public void getDiagnostics( Connection conn )
	throws ReqDiagException
    {
	try
	    {
		// Only phase, status, description and the waited-on rows are refreshed; name, run times
		// and estimated completion are left as they were.
		mGenDiag.retrieveDiagnostics( conn );
		mWaitedOnList.retrieveDetails( mRequestID, conn );
	    }
	catch ( ReqDiagException e )
	    {
		throw e;
	    }
	catch ( ReqWaitedOnException e )
	    {
		String message = e.getMessage();
		throw new ReqDiagException( message );
	    }
    }
	
    public int getReqID()
    {
	return mRequestID;
    }

    public void debugPrint()
    {
	Logger.systemOutPrintln("RequestID:" + mRequestID);
	mGenDiag.debugPrint();
	mWaitedOnList.debugPrint();
    }

    public static void main(String args[]) {
	try	{
	    // A non-numeric argument raises NumberFormatException, which is caught and logged below.
	    int requestID = Integer.parseInt(args[0]);
	    String url = "jdbc:oracle:thin:@db.example:1521:exampledb";
	    Class.forName("oracle.jdbc.OracleDriver");
	    Connection conn =
		DriverManager.getConnection(url,"<db-user>","<db-password>");	
	    // Uses the id-only constructor and loads through getDiagnostics, so the request name is
	    // not fetched.
	    RequestDiagnostics rd = new RequestDiagnostics(requestID);
	    rd.getDiagnostics(conn);
	    rd.debugPrint();
	}
	catch(ReqDiagException re)
	    {
		Logger.print_stack_trace( re );
	    }
	catch(SQLException sqle)
	    {
		Logger.print_stack_trace( sqle );
	    }
	catch(NumberFormatException nfe)
	    {
		Logger.print_stack_trace( nfe );
	    }
	catch(ClassNotFoundException cnfe)
	    {
		Logger.print_stack_trace( cnfe );
	    }
    }
}
