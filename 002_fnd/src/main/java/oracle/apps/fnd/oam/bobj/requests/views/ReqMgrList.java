package oracle.apps.fnd.oam.bobj.requests.views;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

  /**
   *  The Concurrent Queue List for a single request.
   *  It denotes all queues(managers) which are eligible to run this particular request in the
   *   current scenario(process load, etc).
   */
  public class ReqMgrList
  {
    public static final String RCS_ID="$Header: ReqMgrList.java 120.3 2008/01/10 15:41:22 devuser1 ship $";

    /**
     * Concurrent Queue List itself.
     * This is private.  Use Functions Below to populate and operate on this
     * @see ReqMgrList#addToList(ReqMgrView)
     */
    private Vector mList;
    /**
     * Set by populateList and setReqValues, then used as bind values for the position lookup.
     */
    int            mRequestID;
    int            mPriority;
    Date           mRequestedStartDate;

    // The only constructor
    public ReqMgrList()
    {
      mList = new Vector();
    }

    /**
     * The Getter method
     * @return Vector : ReqMgrList
     */
    public Vector getList() {
        // Returns the live Vector, so callers see and change the same elements.
        return mList;
    }

    /**
     * Adds a ReqMgrView to the end of the internal list
     * @param ReqMView - The view Object to be added
     * @see oracle.apps.fnd.oam.bobj.requests.views.ReqMgrView
     */
    public void addToList(ReqMgrView ReqMView)
    {
      // No duplicate check. ReqMgrView does not override equals, so removeFromList matches only
      // this same instance.
      mList.addElement(ReqMView);
    }

    /**
     * Removes a ReqMgrView
     * @param ReqMView The view Object to be removed
     * @see oracle.apps.fnd.oam.bobj.requests.views.ReqMgrView
     */
    public void removeFromList(ReqMgrView ReqMView)
    {
      mList.removeElement(ReqMView);
    }

    /**
     * Debug function : Prints only the Vector Contents
     */
    public void printList()
    {
      Enumeration allMgr;
      allMgr = mList.elements();

      ReqMgrView tmp;
      // An empty list prints the message and the loop below then does nothing.
      if(mList.isEmpty())
        Logger.systemOutPrintln("Empty List.. Nothing to print");

      while(allMgr.hasMoreElements())
      {
        tmp = (ReqMgrView) allMgr.nextElement();
        tmp.debugPrint();
      }

    }

    // Loads the priority and requested start date of the current request
    private void setReqValues(Connection conn) throws ReqMgrListException
    {
        String querystring =
              " Select  priority, requested_start_date "+
              " from fnd_concurrent_requests "+
              " where request_id = :1";
            try {
                PreparedStatement statement = conn.prepareStatement(querystring);
                statement.setInt(1,mRequestID);
                ResultSet rs = statement.executeQuery();

                if(rs.next())
                {
                    mPriority            =   rs.getInt(1);
                    mRequestedStartDate     =   rs.getDate(2);
                }
                rs.close();
                statement.close();
            }
            catch (SQLException e) {
                //Declare error
                String exceptionStr = e.getMessage();
                // Only the message text is kept here, while populateList formats the full
                // SQLException.
                throw new ReqMgrListException(exceptionStr);
            }
        }

    /**
     * Executes the required query and populates the internal list with the resulting managerViews.
     * Managers are listed if they have running processes, the request is not on hold
     * and its requested start date has been reached.
     * @param conn The Database Connection for Required Execution
     * @param requestID The Request #ID to be used for this exection
     * @see oracle.apps.fnd.oam.bobj.requests.views.ReqMgrView
     */
    public void populateList(Connection conn, int requestID) throws ReqMgrListException
    {
        mRequestID = requestID;
	// Must run before the bind steps below, because binds 2 and 3 use the priority and requested
	// start date it loads.
	setReqValues(conn);
        // One row per manager that has a worker row for this request with running processes, no
        // hold and a start date already reached. Queue 1 of application 0 counts only when its
        // queue_control_flag is 'Y'.
        String querystring =
            "select user_concurrent_queue_name Manager, "+
            "fnd_conc_request_pkg.request_position ( :1,:2,:3,CQ.concurrent_queue_name, "+
            "CQ.application_id) Request_Postion, "+
            "fnd_conc_request_pkg.running_requests (CQ.concurrent_queue_name, "+
            "CQ.application_id) Running_Requests, "+
            "fnd_conc_request_pkg.pending_requests ( CQ.concurrent_queue_name, "+
            "CQ.application_id) Pending_Requests, "+
            "max_processes "+
            " from fnd_concurrent_queues_vl CQ "+
            "where exists "+
            " (select null from fnd_concurrent_worker_requests CWR "+
            " where CWR.queue_application_id = CQ.application_id "+
            " and CWR.concurrent_queue_id  = CQ.concurrent_queue_id "+
            " and CWR.request_id = :4"+
            " and CWR.running_processes > 0 "+
            " and (not (CWR.queue_application_id = 0 "+
            " and CWR.concurrent_queue_id = 1)"+
            " or CWR.queue_control_flag = 'Y') "+
            " and CWR.hold_flag != 'Y'"+
            " and CWR.requested_start_date <= sysdate) ";


        try {
             PreparedStatement statement = conn.prepareStatement(querystring);

             statement.setInt(1,requestID);
             statement.setInt(2,mPriority);
             statement.setDate(3,mRequestedStartDate);

             // The request id is bound twice, once for the position lookup (:1) and once for the
             // exists filter (:4).
             statement.setInt(4,requestID);
	     ResultSet rs = statement.executeQuery();


	     // Rows are appended without clearing, so a second populateList on the same list keeps the
	     // earlier rows as well.
	     while(rs.next())
             {
               String mgrName           =   rs.getString(1);
               // getInt returns 0 for a NULL column, so a missing count shows as 0.
               int reqPosition          =   rs.getInt(2);
               int runningProcesses     =   rs.getInt(3);
               int pendingProcesses     =   rs.getInt(4);
               int maxProcesses         =   rs.getInt(5);
               ReqMgrView addReqMgrData = new ReqMgrView(requestID,mgrName,reqPosition,runningProcesses,pendingProcesses,maxProcesses);
               addToList(addReqMgrData);
             }

             rs.close();
             statement.close();
       }


       catch(SQLException e)
       {
            String exceptionStr = SQLExceptionFormat.formatMessage(e);
            throw new ReqMgrListException(exceptionStr);
       }
     }

    /**
     * Debug functions
     */
    	public static void main(String[] args)
        {

	}
  }
