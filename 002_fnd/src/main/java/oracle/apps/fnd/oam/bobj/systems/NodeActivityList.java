package oracle.apps.fnd.oam.bobj.systems;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

import oracle.apps.fnd.oam.concprogs.dashboard.NodeData;
import oracle.apps.fnd.oam.concprogs.dashboard.PerfDataCollector;

/**
 * Builds one NodeActivity per known node from the per-node metric rows.
 */
public class NodeActivityList
{
  public final static String RCS_ID = "$Header: NodeActivityList.java 120.1 2006/01/12 14:08:21 userb noship $";

  private ArrayList mList;
  private String mAppsName;
  Timestamp mLastUpdate = null;

  /**
   * Intialize the NodeActivityList.
   */

  public NodeActivityList()
  {
    mList = new ArrayList ();
  }

  /**
   * Intialize the NodeActivityList.
   * @param appsName Name of the APPS instance to manage
   */

  public NodeActivityList (String appsName)
  {
    mList = new ArrayList ();
    mAppsName = appsName;
  }

  /**
   * Fetch the list of nodes and their activity counts
   * @return List of NodeActivity objects
   */

  public ArrayList getList()
  {
    return mList;
  }

  /**
   * Fetch the Apps name
   * @return The Apps name associated with this list
   */

  public String getAppsName()
  {
    return mAppsName;
  }

  /**
   * Fetch the timestamp of the last update of the list.
   * @return The timestamp of the reference node's latest update 
   *         of the activity information
   */

  public Timestamp getLastUpdate()
  {
    return mLastUpdate;
  }

  /**
   * Returns the list size.
   * @return List size.
   */

  public int listSize ()
  {
    return mList.size ();
  }


  /**
   * Tells whether the list is empty or not..
   * @return true, if the list is empty.
   */

  public boolean isListEmpty()
  {
    return mList.isEmpty ();
  }

  /**
   * Retrieves a list of all nodes and their detailed activity status from the database
   * @param connection  Database connection used for the queries
   */

  public void retrieveList(Connection connection)
   throws SQLException
  {
    // Based on the entire set of nodes list, create node activity list
    ArrayList nodesList = PerfDataCollector.getNodeList(connection);
    // With no nodes, the method returns without touching the list or the last-update timestamp.
    if (nodesList == null || nodesList.isEmpty())
      return;

    // Retrieve all available activity types for nodes from DB
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList actList = new ArrayList();
    // All metric rows for all nodes come back from one query. Matching rows to nodes happens in
    // memory afterwards.
    String sqlQuery = "SELECT node_name, metric_short_name, metric_value, last_update_date FROM fnd_oam_metval_node";

    try
    {
      pstmt = connection.prepareStatement(sqlQuery);
      rs = pstmt.executeQuery();

      while (rs != null && rs.next())
      {
        NodeData activity = new NodeData();
        String tempNode = rs.getString(1);
        activity.setNode(tempNode);
        activity.setMetricShortName(rs.getString(2));
        activity.setCount(rs.getInt(3));
        actList.add(activity);

        // The timestamp comes from the rows of the first node in the node list. If that node has
        // several rows, the last one read wins. It stays null if that node has no rows.
        if (tempNode.equalsIgnoreCase((String)nodesList.get(0)))
          mLastUpdate = rs.getTimestamp(4);

      }
      // These are closed again in finally. Closing an already closed JDBC ResultSet or Statement
      // has no effect.
      rs.close();
      pstmt.close();
      pstmt = null;

      // Fill up the node activity list
      convertToNodeActivityList(nodesList, actList);
    }
    catch(SQLException e)
    {
      throw e;
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (SQLException e)
        {
          throw e;
        }
      }
      if (pstmt != null)
      {
        try
        {
          pstmt.close();
          pstmt = null;
        }
        catch (SQLException e)
        {
          throw e;
        }
      }
    }

  }

  /**
   * Fill up node activity list 
   * @param nodeNames  ArrayList of node names
   * @param actList  ArrayList of activity types for nodes
   */

  private void convertToNodeActivityList(ArrayList nodeNames, ArrayList actList)
  {
    int dbSessionCount=0, reqCount=0, formsCount=0, serviceProcessCount=0;

    for (int i=0; i<nodeNames.size(); i++)
    {
      NodeActivity node = new NodeActivity();

      // Counters are reset for each node, so a node lacking a metric gets 0 instead of the
      // previous node's value.
      dbSessionCount=0; reqCount=0; formsCount=0; serviceProcessCount=0;

      node.setNodeName((String)nodeNames.get(i));
      for (int j=0; j<actList.size(); j++)
      {
        // Node and metric names match case-insensitively. Metric names other than these four are
        // ignored. If a node has repeated rows for the same metric, the last row read wins.
        if (((NodeData)actList.get(j)).getNodeName().equalsIgnoreCase((String)nodeNames.get(i)))
        {
          if (((NodeData)actList.get(j)).getMetricShortName().equalsIgnoreCase("DB_NODE"))
            dbSessionCount = ((NodeData)actList.get(j)).getCount();
          if (((NodeData)actList.get(j)).getMetricShortName().equalsIgnoreCase("REQ_NODE"))
            reqCount = ((NodeData)actList.get(j)).getCount();
          if (((NodeData)actList.get(j)).getMetricShortName().equalsIgnoreCase("FORMS_NODE"))
            formsCount = ((NodeData)actList.get(j)).getCount();
          if (((NodeData)actList.get(j)).getMetricShortName().equalsIgnoreCase("SERVICE_PROCESS_NODE"))
            serviceProcessCount = ((NodeData)actList.get(j)).getCount();
        }
      }

      node.setDBSessions(dbSessionCount);
      node.setRunningReqs(reqCount);
      node.setForms(formsCount);
      node.setServiceProcesses(serviceProcessCount);

      mList.add(node);
    }    
  }

}
