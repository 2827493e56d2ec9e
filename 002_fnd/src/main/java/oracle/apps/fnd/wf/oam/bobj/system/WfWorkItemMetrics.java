/*
 * Counts workflow work items in four states: active, deferred, suspended and errored. The counts
 * come either from live queries on the workflow tables (retrieveAllCount) or from precomputed
 * values stored as default-user preferences (retrieveAllAppsCount). Both paths overwrite the same
 * four fields, which the getters and debugPrint read. Every SQL failure is logged and rethrown as
 * WfStatusException.
 */
package oracle.apps.fnd.wf.oam.bobj.system;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfStatusException;

public class WfWorkItemMetrics
{
  public final static String RCS_ID = "$Header: WfWorkItemMetrics.java 120.5 2007/12/21 14:07:57 devuser ship $";

  /* -- Attributes -- */
  private int activeCount = -1;
  private int deferredCount = -1;
  private int suspendedCount = -1;
  private int erroredCount = -1;

  /* -- Methods -- */

  public WfWorkItemMetrics()
  {
  }

  public int getActiveCount()
  {
    return activeCount;
  }

  public int getDeferredCount()
  {
    return deferredCount;
  }

  public int getSuspendedCount()
  {
    return suspendedCount;
  }

  public int getErroredCount()
  {
    return erroredCount;
  }

  /**
   * Runs the four queries in order and stops at the first failure. If the deferred query fails,
   * activeCount holds its new value, deferredCount is 0, and suspendedCount and erroredCount keep
   * their previous values (-1 on a new object).
   */
  public void retrieveAllCount(Connection conn)
                                            throws WfStatusException
  {
    retrieveActiveCount(conn);

    retrieveDeferredCount(conn);

    retrieveSuspendedCount(conn);

    retrieveErroredCount(conn);

  } //end of retrieveAllCount


  /**
   * Reads stored totals instead of counting rows. The assignment follows the call, so a failing
   * lookup leaves its field unchanged rather than reset to 0.
   */
  public void retrieveAllAppsCount(Connection conn)
                                            throws WfStatusException
  {
    activeCount    = retrieveWorkItemCount(conn, "NUM_ACTIVE");

    deferredCount  = retrieveWorkItemCount(conn, "NUM_DEFER");

    suspendedCount = retrieveWorkItemCount(conn, "NUM_SUSPEND");

    erroredCount   = retrieveWorkItemCount(conn, "NUM_ERROR");

  } //end of retrieveAllAppsCount

    /**
     * Looks up one preference value by name for the default workflow user and the items-graph
     * module. It returns 0 when no row matches, so a missing preference cannot be told apart from
     * a true zero.
     */
    public int retrieveWorkItemCount(Connection conn, String name)
                                            throws WfStatusException
  {

    String sql;

    sql = " SELECT  preference_value " +
	  "FROM FND_USER_PREFERENCES " +
	  "WHERE preference_name= :1 and user_name='-WF_DEFAULT-'" +
      "and module_name = 'WFManagerWFItemsGraph'";

    int count = 0;
    PreparedStatement stmt = null;

    try
    {
      stmt = conn.prepareStatement(sql);
      stmt.setString(1, name);
      ResultSet rs = stmt.executeQuery();

      if(rs.next())
      {
        // The value is stored as text. A non-numeric or null value makes parseInt throw
        // NumberFormatException, which is not caught here and escapes as an unchecked exception.
        count = Integer.parseInt(rs.getString(1));
      }

      rs.close();
    }
    catch(SQLException sqle)
    {
      String message = sqle.getMessage();
      Logger.println(message, 1);
      Logger.println(sqle, 1);
      throw new WfStatusException(message);
    }
    finally
    {
      // A failure to close the statement is ignored, so it never hides the result or an exception
      // raised in the try block.
      try
      {
        if (stmt != null) stmt.close();
      }
      catch(SQLException sqle)
      {
        //Swallow it
      }
    }

    return count;
  } //end of retrieveWorkItemCount


  public void retrieveActiveCount(Connection conn)
                                            throws WfStatusException
  {
    // Reset before the query, so a failed query leaves 0 here and not the earlier value.
    activeCount = 0;

    String sql;

    // Counts distinct item keys of items with no end date, so an item with several rows counts
    // once.
    sql = " SELECT  count(distinct(item_key)) " +
	  "FROM wf_items " +
	  "WHERE end_date is null";

    try
    {
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);

      if(rs.next())
      {
        activeCount = rs.getInt(1);
      }

      rs.close();
      stmt.close();
    }
    catch(SQLException sqle)
    {
      // The message and the stack are logged at level 1; only the message text is carried into
      // WfStatusException.
      String message = sqle.getMessage();
      Logger.println(message, 1);
      Logger.println(sqle, 1);
      throw new WfStatusException(message);
    }

  } //end of retrieveActiveCount

  public void retrieveDeferredCount(Connection conn)
                                            throws WfStatusException
  {
    deferredCount= 0;

    String sql;

    // Counts activity status rows, not items, so an item with two deferred activities adds 2.
    sql = " SELECT  count(*) " +
	  "FROM wf_item_activity_statuses " +
	  "WHERE activity_status = 'DEFERRED'";

    try
    {
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);

      if(rs.next())
      {
        deferredCount = rs.getInt(1);
      }

      rs.close();
      stmt.close();
    }
    catch(SQLException sqle)
    {
      String message = sqle.getMessage();
      Logger.println(message, 1);
      Logger.println(sqle, 1);
      throw new WfStatusException(message);
    }

  } //end of retrieveDeferredCount

  public void retrieveSuspendedCount(Connection conn)
                                            throws WfStatusException
  {
    suspendedCount= 0;

    String sql;

    sql = " SELECT  count(*) " +
	  "FROM wf_item_activity_statuses " +
	  "WHERE activity_status = 'SUSPEND'";

    try
    {
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);

      if(rs.next())
      {
        suspendedCount = rs.getInt(1);
      }

      rs.close();
      stmt.close();
    }
    catch(SQLException sqle)
    {
      String message = sqle.getMessage();
      Logger.println(message, 1);
      Logger.println(sqle, 1);
      throw new WfStatusException(message);
    }

  } //end of retrieveSuspendedCount

  public void retrieveErroredCount(Connection conn)
                                            throws WfStatusException
  {
    erroredCount = 0;

    String sql;

    // Unlike the deferred and suspended counts, this counts distinct item keys, so an item with
    // three errored activities adds 1.
    sql = " SELECT  count(distinct(item_key)) " +
	  "FROM wf_item_activity_statuses " +
	  "WHERE activity_status = 'ERROR'";

    try
    {
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);

      if(rs.next())
      {
        erroredCount= rs.getInt(1);
      }

      rs.close();
      stmt.close();
    }
    catch(SQLException sqle)
    {
      String message = sqle.getMessage();
      Logger.println(message, 1);
      Logger.println(sqle, 1);
      throw new WfStatusException(message);
    }

  } //end of retrieveErroredCount

  /**
   * Logs the four current counts at level 1; any count not yet retrieved shows as -1.
   */
  public void debugPrint()
  {
    Logger.println("Active: " + activeCount, 1);
    Logger.println("Deferred: " + deferredCount, 1);
    Logger.println("Suspended: " + suspendedCount, 1);
    Logger.println("Errored: " + erroredCount, 1);

  } //end of debugPrint

  /**
  * Main program to test the model
  **/

  public static void main(String[] args)
  {

    // Manual check: it connects with the thin driver, runs the live counts and logs them, logging
    // any failure.
    String connectString = "jdbc:oracle:thin:@dbhost.example:1531:oamv1153";

    // Register the JDBC driver.
    try
    {
      Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException sqlE)
    {
      Logger.println(sqlE, 1);
    }

    // Try to connect to Oracle Applications.
    try
    {
      Connection conn =
      DriverManager.getConnection(connectString, "apps", "<password>");

      WfWorkItemMetrics model = new WfWorkItemMetrics();

      model.retrieveAllCount(conn);
      model.debugPrint();

    }
    catch (Exception e)
    {
      Logger.println(e, 1);
    }

  }

}// End class WfWorkItemMetrics
