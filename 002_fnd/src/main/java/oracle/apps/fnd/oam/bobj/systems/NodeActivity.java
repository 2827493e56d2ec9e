/*
 * Holds one node's activity counts (users, database sessions, running requests, forms and service
 * processes) with a plain getter and setter for each. NodeActivityList builds one per node name
 * and fills it from stored metric rows.
 */
package oracle.apps.fnd.oam.bobj.systems;

public class NodeActivity
{
  public final static String RCS_ID = "$Header: NodeActivity.java 120.1 2006/01/12 14:07:36 userb noship $";

  private String mNodeName;
  /**
   * Int fields start at zero, so a count never set reads as 0; NodeActivityList sets every count
   * except this one.
   */
  private int mUsers;
  private int mDBSessions;
  private int mRunningReqs;
  private int mForms;
  private int mServiceProcesses;

  public NodeActivity ()
  {
  }

  public String getNodeName ()
  {
    return mNodeName;
  }

  public int getUsers ()
  {
    return mUsers;
  }

  public int getDBSessions ()
  {
    return mDBSessions;
  }

  public int getRunningReqs ()
  {
    return mRunningReqs;
  }

  public int getForms ()
  {
    return mForms;
  }

  public int getServiceProcesses ()
  {
    return mServiceProcesses;
  }

  public void setNodeName (String x)
  {
    mNodeName = x;
  }

  public void setDBSessions (int x)
  {
    mDBSessions = x;
  }

  public void setRunningReqs (int x)
  {
    mRunningReqs = x;
  }

  public void setUsers (int x)
  {
    mUsers = x;
  }

  public void setForms (int x)
  {
    mForms = x;
  }

  public void setServiceProcesses (int x)
  {
    mServiceProcesses = x;
  }

}
