/*
 * Tracks the application nodes whose signature data goes into the support cart. The constructor
 * borrows an apps connection that the instance methods use. getNodesFromFND_NODES then fills the
 * node list with one AppsSignatureNode per active node that supports admin, CP, web or forms work,
 * each given an id from a database sequence. collectAll starts collection on every node with a
 * fresh id, and refreshAll later fetches results for the nodes that report done, so the list must
 * be loaded first and refreshed after collecting.
 */
package oracle.apps.fnd.oam.sdk.util.support;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

/**
 * This class manages all the nodes whose information needs to be collected for the support cart.
 */

public class AppsSignatureDynamic
{
  // Common
  public static final String RCS_ID="$Header: AppsSignatureDynamic.java 120.2 2008/01/10 16:32:07 asmith ship $";
  /**
   * Null until getNodesFromFND_NODES runs; size, refreshAll, remove, getNode and debug treat null
   * as an empty list.
   */
  private Vector _nodes = null;
  BajaContext _bajaContext=null;
  Page _page=null;
  String _appsName=null;
  Connection _conn=null;

  public AppsSignatureDynamic(BajaContext ctx,Page pg)
  {
    _bajaContext=ctx;
    _page=pg;
    _appsName = OAMHandler.getCurrentAppsName(ctx);
    try
    {
      // A failure here is only logged, which leaves _conn null for the later queries.
      _conn = OAMHandler.getAppsDatabaseConnection(ctx,_appsName);
    }
    catch(Exception exc)
    {
      Logger.println(exc,0);
    }
  }

  public Vector getNodes()
  {
    // Returns the live list itself, so changes made through it affect this object.
    return _nodes;
  }

  /*
   * Return the next value of the validation id sequence, or -1 when none is returned
   */
  public static long getNextValidationId(Connection connection)
    throws SQLException
  {
    Logger.println("AdvCfgValidationStatus.getNextValidationId",0);
    String           sqlStmt          = "select fnd_oam_adv_cfg_validations_s.nextval from sys.dual";
    // Stays -1 when the query returns no row; the value is read with getInt and widened to long on
    // return.
    int              nextValidationId = -1;
    Statement        statement        = null;
    ResultSet        resultSet        = null;

    try
    {
      statement = connection.createStatement();
      resultSet = statement.executeQuery(sqlStmt);

      if(resultSet.next())
      {
        nextValidationId = resultSet.getInt(1);
      }
    }
    catch(SQLException e)
    {
      Logger.println(e.getMessage(),1);
      // Logged and then rethrown so the caller still sees the failure; the finally block closes
      // the result set before the statement.
      throw e;
    }
    finally
    {
      // Errors while closing are ignored so they cannot hide the query result or its exception.
      try
      {
        if (resultSet != null)
        {resultSet.close();}
        if (statement != null)
        {statement.close();}
      }
      catch(SQLException ex)
      {

      }
    }

    return nextValidationId;
  }

  public int size()
  {
    if (_nodes != null)
    {
      return _nodes.size();
    }
    return 0;
  }

  /**
   * i must lie between 0 and size()-1, and the list must already be loaded.
   */
  public AppsSignatureNode get(int i)
  {
    AppsSignatureNode node=null;
    node = (AppsSignatureNode)_nodes.elementAt(i);
    return node;
  }

  /*
   * Return Empty Vector when No node Found
   */
  public void getNodesFromFND_NODES()
    throws SQLException
  {
    // A new list replaces any earlier one, so calling this again drops the nodes loaded before.
    _nodes = new Vector();
     Statement        statement        = null;
     ResultSet             s          = null;
    try
    {

      String sqlquery = null;
      // Keeps only nodes with status 'Y' that have at least one support flag equal to 'Y'; these
      // comparisons are case-sensitive.
      sqlquery = "select NODE_NAME "+
                        "from  FND_NODES "+
                        "  where    ((SUPPORT_ADMIN is not null and SUPPORT_ADMIN='Y') "+
                        "        or (SUPPORT_CP is not null and SUPPORT_CP='Y') "+
                        "        or (SUPPORT_WEB is not null and SUPPORT_WEB='Y') "+
                        "        or (SUPPORT_FORMS is not null and SUPPORT_FORMS='Y')) "+
                        "        and status ='Y' ";
        //Select Nodes from FND_NODES based on certain conditions
       statement = _conn.createStatement();
       s = statement.executeQuery(sqlquery);
       while(s!=null && s.next())
       {
        String nodename = s.getString(1);
        // Each node costs one extra sequence query for its initial validation id.
        AppsSignatureNode nd = new AppsSignatureNode(nodename,getNextValidationId(_conn));
        _nodes.addElement(nd);
       }
    }
    catch(SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        if (statement !=null )
        {statement.close();}
        if (s!=null )
        {s.close();}
      }
    catch(SQLException ex)
      {

      }
    }
  }

  /*
   * Make call to collect() of all objects,
   * each with a fresh validation id
   */
  public void collectAll() throws Exception
  {
    // Requires the list to be loaded first; each node gets a new sequence value before collect,
    // which replaces the id set at load time.
    for (int i=0; i<_nodes.size(); i++)
    {
      AppsSignatureNode node = (AppsSignatureNode)_nodes.elementAt(i);
      node.setValidationId(getNextValidationId(_conn));
      node.collect(_conn);

    }
  }


  /*
   * Go Thru All objects,
   * check status,
   * if done, get its result
   */
  public void refreshAll()
  {
    if (_nodes != null )
    {
      for (int i=0; i<_nodes.size(); i++)
      {
        AppsSignatureNode node = (AppsSignatureNode)_nodes.elementAt(i);
        // Nodes that are not yet done are left untouched and can be checked again on a later
        // refreshAll.
        if (node.done())
        {
          node.getResult(_bajaContext,_page,_appsName,_conn);
        }
      }
    }
  }


  public void remove(String nodeIdentifier)
  {
    if (_nodes != null )
    {
      for (int i=0; i<_nodes.size(); i++)
      {
        // Node ids are compared ignoring case.
        if (((AppsSignatureNode)_nodes.elementAt(i)).getNodeId().equalsIgnoreCase(nodeIdentifier))
        {
          _nodes.removeElementAt(i);
        }
      }
    }
  }

  public AppsSignatureNode getNode(String nodeIdentifier)
  {
    AppsSignatureNode node=null;
    if (_nodes != null )
    {
      for (int i=0; i<_nodes.size(); i++)
      {
       node = (AppsSignatureNode)_nodes.elementAt(i);
       // Returns the first node whose id matches ignoring case, or null when none matches or the
       // list is not loaded.
       if (node.getNodeId().equalsIgnoreCase(nodeIdentifier))
       {
         return node;
       }
      }
    }
    return null;
  }

  private static String getTranslatedLabel(BajaContext bajaContext,String stringName)
  {
   return ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.SupportResourceBundle", bajaContext.getLocaleContext().getLocale()).getString(stringName);
  }

  public void debug()
  {
    Logger.println("List:::",0);
    if (_nodes!=null)
    {
      for (int i=0; i<_nodes.size(); i++)
      {
        AppsSignatureNode node = (AppsSignatureNode)_nodes.elementAt(i);
        node.debug();
      }
    }
    Logger.println("List:::",0);

  }

}
