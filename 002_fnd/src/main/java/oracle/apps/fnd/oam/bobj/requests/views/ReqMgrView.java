/*
 * Holds one manager's standing for a single request: its name, the request's position in its
 * queue, and its running, pending and maximum process counts. The no-argument constructor fills
 * every field with -1 or an empty name, and the six-argument one sets them all at once. Nothing in
 * the class changes a field afterwards, but the fields are package-private, so code in this
 * package can write them directly.
 */
package oracle.apps.fnd.oam.bobj.requests.views;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

 /**
  *  The Concurrent Queue/Manager View for a request: its position
  *  and the manager's running, pending and maximum processes
  */

 public class ReqMgrView
  {
    public static final String RCS_ID="$Header: ReqMgrView.java 120.1 2005/10/10 04:47:24 devuser2 noship $";

    int mRequestID;
    String mManagerName;
    int mReqPosition;
    int mRunningProcesses;
    int mPendingProcesses;
    int mMaxProcesses;

    //Initializer Constructor
    public ReqMgrView()
    {
      // -1 and the empty name mark values never loaded, since a real count or position is not
      // negative.
      mRequestID = -1;
      mManagerName = "";
      mReqPosition = -1;
      mRunningProcesses = -1;
      mPendingProcesses = -1;
      mMaxProcesses = -1;
    }

    //General Purpose Constructor
    public ReqMgrView(int Request_ID,
                      String Manager_Name,
                      int Req_Position,
                      int Running_Proc,
                      int Pending_Proc,
                      int Max_Proc)
    {
      mRequestID = Request_ID;
      mManagerName = Manager_Name;
      mReqPosition = Req_Position;
      mRunningProcesses = Running_Proc;
      mPendingProcesses = Pending_Proc;
      mMaxProcesses = Max_Proc;
    }

    //Getter functions
    public int getRequestID() { return mRequestID; }

    public String getManagerName() { return mManagerName; }

    public int getReqPosition() { return mReqPosition; }

    public int getRunningProc() { return mRunningProcesses; }

    public int getPendingProc() { return mPendingProcesses; }

    public int getMaxProc() { return mMaxProcesses; }

    //Debug/Tracing function to print the view
    public void debugPrint()
    {
      // Logs at level 0; the request ID is left out, so each line shows only manager data.
      Logger.println("Mgr:"+mManagerName+" Pos:"+mReqPosition+" Running:"
                    +mRunningProcesses+" Pending:"+mPendingProcesses
                    +" Max: "+mMaxProcesses,0);
    }

  }
