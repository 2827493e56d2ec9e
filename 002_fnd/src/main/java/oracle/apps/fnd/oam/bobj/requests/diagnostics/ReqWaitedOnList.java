/*
 * Loads the rows of fnd_conc_waiting_requests for one request id as ReqWaitedOn objects and keeps
 * them in a Vector. retrieveDetails replaces the whole list on each successful call, while
 * addToList and removeFromList change only the in-memory list. getList returns the Vector the
 * object itself uses, so changes made through it affect this list.
 */
package oracle.apps.fnd.oam.bobj.requests.diagnostics;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ReqWaitedOnList 
{
    public static final String RCS_ID = "$Header: ReqWaitedOnList.java 120.1 2012/01/26 19:10:50 rbrown ship $";
    Vector mList;
    int mRequestID;

    public ReqWaitedOnList(int reqID)
    {
	this.mRequestID = reqID;
	this.mList = new Vector();
    }
    
    public ReqWaitedOnList(int requestID, Connection conn) 
	throws ReqWaitedOnException
    {
	mRequestID = requestID;
	try {
	    // mList is created inside retrieveDetails, so if that call throws, the exception reaches
	    // the caller and no list is built.
	    retrieveDetails(requestID,conn);
	} catch (ReqWaitedOnException e) {
	    throw e;
	}
    }

     public ReqWaitedOnList()
    {
	// mRequestID keeps the int default of 0 here, and retrieveDetails takes the id as an argument
	// rather than reading this field.
	this.mList = new Vector();
    }
    
    public void addToList(ReqWaitedOn reportTag)
    {
	mList.addElement(reportTag);
    }

    public void removeFromList(ReqWaitedOn reportTag)
    {
	mList.removeElement(reportTag);
    }

    public Vector getList()
    {
	return this.mList;
    }

    public Enumeration elements()
    {
	return mList.elements();
    }

    public boolean isEmpty()
    {
	return mList.isEmpty();
    }
    
    public void retrieveDetails(int requestID, Connection conn)
	throws ReqWaitedOnException
    {
	// Selects the rows whose reqid equals the given id; each row's wreqid becomes the waiting id
	// of the new entry.
	String sql = "SELECT reqid, program, user_name, phase, "
	    + "status, argument_text, priority, why, wreqid "
	    + "FROM fnd_conc_waiting_requests "
	    + "WHERE reqid = :1";
	PreparedStatement st = null;
	ResultSet rs = null;
	try {
	    st = conn.prepareStatement(sql); 
	    st.setInt(1,requestID);
	    rs = st.executeQuery();
	    // The old list is replaced only after the query has run, so a failed prepare or execute
	    // leaves the previous contents in place.
	    mList = new Vector();
	    while (rs.next()) {
		int reqid = rs.getInt(1);
		String program = rs.getString(2);
		String user = rs.getString(3);
		String phase = rs.getString(4);	
		String status = rs.getString(5);
		String args = rs.getString(6);
		// A NULL priority is read by getInt as 0.
		int priority = rs.getInt(7);
		String why = rs.getString(8);	
		int wreqid = rs.getInt(9);
		ReqWaitedOn rwo = new ReqWaitedOn(wreqid,
						  reqid,
						  program,
						  user,
						  phase,
						  status,
						  args,
						  priority,
						  why);
		mList.addElement(rwo);
	    }
	    rs.close();
	    st.close();
	    
	} catch (SQLException  e) {
	    String sqle =  SQLExceptionFormat.formatMessage(e);
	    throw new ReqWaitedOnException (sqle);
	}
    }

    public void debugPrint()
    {
	Enumeration e = mList.elements();
	// An empty list logs a single line at level 3 instead of entries.
	if (isEmpty()) {
	    Logger.println("Empty List",3);
	} else {
	    while (e.hasMoreElements()) {
		ReqWaitedOn rt = (ReqWaitedOn)e.nextElement();
		rt.debugPrint();
	    }	
	}
    }
}
