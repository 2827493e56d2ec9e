/*
 * Works out a health status for workflow queue propagation from the database's queue schedule
 * view. retrieveStatus first collects the local workflow queue names and the destinations of
 * outbound SQLNET agents, then getSQL turns both lists into literal IN lists, and the rows of the
 * resulting query are scanned for error and pending signs. count holds the number of rows scanned
 * and statusCode the derived code, both -1 until a call succeeds. The helpers log and rethrow SQL
 * errors, which retrieveStatus wraps in WfSystemStatusException.
 */
package oracle.apps.fnd.wf.oam.bobj.system;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WfQPropagationStatus implements WfSystemStatusConstants
{
  public static final String RCS_ID =
    "$Header: WfQPropagationStatus.java 120.3 2007/12/21 13:53:57 devuser ship $";

  // ========================================================================
  // Attributes
  // ========================================================================
  private int statusCode=-1;
  private int count=-1;

  // --------------------------------------------------------------------------
  // Accessor methods
  // --------------------------------------------------------------------------
  public int getStatusCode()
  {
    return statusCode;
  }
  public int getCount()
  {
    return count;
  }
  // --------------------------------------------------------------------------
  //
  // Checks the propagation schedules of the local workflow queues and
  // collects their number
  //
  // --------------------------------------------------------------------------
  public void retrieveStatus(Connection conn)
    throws WfSystemStatusException
  {

    // The schedules are restricted to the local workflow queues and the
    // destinations of the workflow agents, so that only WF propagation
    // related processes and DB links are looked at.

    Vector qList = new Vector();
    Vector dbLinkList = new Vector();

    try {

      // Both helpers must run before getSQL, which reads the two lists they fill; an empty list
      // becomes IN (null), which matches no schedule and so yields status 0.
      retrieveQnames(conn, qList);
      retrieveSystemnames (conn, dbLinkList);

      String query = getSQL(dbLinkList, qList);

      // --------------------------------------------------------------------
      // Instantiate statement
      // --------------------------------------------------------------------
      Statement stmt = conn.createStatement();

      // --------------------------------------------------------------------
      // Execute and get status
      // --------------------------------------------------------------------
      ResultSet rs = stmt.executeQuery(query);

	  // c counts rows read, including the row that ends the loop early, so it can be lower than
	  // the number of matching schedules.
	  int c = 0;
	  boolean appended = false;

      while (rs.next())
      {
         c++;
         // Column 1 is process_name and column 2 last_error_msg: a schedule with no process but an
         // error message sets status 0 and stops the scan, so later rows are not read.
         if (rs.getString(1) == null && rs.getString(2) != null)
         {
            statusCode = 0;
            break;
         }
         else if (rs.getString(1) == null && rs.getString(2) == null)
         {
            // Handles the propagation pending case
            appended = true;
         }
      }

      // No rows give status 0. Otherwise, if no error row set the status, a row with both columns
      // null gives 1 and none gives 2; for example rows (P1, null) and (null, null) give count 2
      // and status 1.
      if ( c == 0 )
         statusCode = 0;
      else
      {
       if (statusCode == -1)
       {
         if (appended)
            statusCode = 1;
         else
            statusCode = 2;
       }
      }
      count = c;
      rs.close();
      stmt.close();

    } catch (SQLException e) {
      String errorMsg = e.getMessage();
	  throw new WfSystemStatusException(errorMsg);
    }
  }

  // ------------------------------------------------------------------------
  /**
   * Debug method used to print the values of this object.
   */
  public void debugPrint()
  {
    Logger.println("Status Code: " + statusCode +
                   "\tCount: " + count,
                   0);
  }

  /**
   * Adds to the caller's vector each distinct queue name of agents on the local system, the one
   * whose GUID wf_core.translate returns for WF_SYSTEM_GUID; errors while closing in finally are
   * ignored, so they never replace an exception already propagating.
   */
  private void retrieveQnames(Connection conn, Vector qList)
  throws SQLException
  {

    //-----------------------------------------------------------
    //Query must show dist(queue_name) id distinct queues are per
    //agent and can be used by more than one agent in a system.
    //-----------------------------------------------------------
    String sql =   "SELECT distinct(queue_name)"
    +           " FROM wf_agents"
    +           " WHERE queue_name is not null"
    +           " AND system_guid = hextoraw(wf_core.translate('WF_SYSTEM_GUID'))";

    Statement stmt = null;
    ResultSet rset = null;

    try
    {
      stmt =  conn.createStatement();
      rset = stmt.executeQuery(sql);

      while (rset.next())
      {
         qList.add( rset.getString(1) );
      }
    }
    catch (SQLException e) {
      Logger.println(e.getMessage(), 1);
      Logger.println(e, 1);
	  throw e;
	}
    finally {
      try {
        if (rset != null)
          rset.close();
        if (stmt != null)
          stmt.close();
      } catch (SQLException e) {}
    }
  }

  /**
   * Fills the caller's vector from column 4 of a union. The first branch pairs every local
   * outbound SQLNET agent with every remote inbound SQLNET agent except WF_ERROR and takes the
   * upper-cased address text after '@', so WF_IN@sys2 yields SYS2; an address without '@' yields
   * the whole address, since instr returns 0. The second branch adds AQ$_LOCAL once per local
   * outbound SQLNET agent, so the list can hold repeats.
   */
  private void retrieveSystemnames (Connection conn, Vector dbLinkList)
  throws SQLException
  {
    String sql = "select OA.GUID OGUID, OA.NAME,  OA.QUEUE_NAME OQUEUE, upper(substr(TA.ADDRESS,"
               + " instr(TA.ADDRESS, '@')+1)) TOSYSTEM from WF_AGENTS OA, WF_AGENTS TA where"
               + " OA.SYSTEM_GUID = hextoraw(wf_core.translate('WF_SYSTEM_GUID')) and OA.PROTOCOL = 'SQLNET'"
               + " and OA.DIRECTION = 'OUT' and TA.SYSTEM_GUID != hextoraw(wf_core.translate('WF_SYSTEM_GUID'))"
               + " and TA.PROTOCOL = 'SQLNET' and TA.DIRECTION = 'IN' and TA.NAME != 'WF_ERROR' union all"
               + " select A.GUID OGUID, A.NAME, A.QUEUE_NAME OQUEUE, 'AQ$_LOCAL' TOSYSTEM from WF_AGENTS A"
               + " where A.SYSTEM_GUID = hextoraw(wf_core.translate('WF_SYSTEM_GUID')) and A.PROTOCOL ="
               + " 'SQLNET' and A.DIRECTION = 'OUT' ";

    Statement stmt = null;
    ResultSet rset = null;

    try
    {
      stmt =  conn.createStatement();
      rset = stmt.executeQuery(sql);

      while (rset.next())
      {
         dbLinkList.add( rset.getString(4) );
      }
    }
    catch (SQLException e) {
      Logger.println(e.getMessage(), 1);
      Logger.println(e, 1);
	  throw e;
	}
    finally {
      try {
        if (rset != null)
          rset.close();
        if (stmt != null)
          stmt.close();
      } catch (SQLException e) {}
    }
  }

  /**
   * Quotes each list element, doubling any single quote inside it, and separates elements with
   * commas, none after the last; a null or empty list becomes null. For example destinations
   * [AQ$_LOCAL, SYS2] and queues [APPLSYS.WF_OUT] give destination in ('AQ$_LOCAL','SYS2') AND
   * schema||'.'||qname in ('APPLSYS.WF_OUT'). A null element becomes the quoted text null through
   * String.valueOf.
   */
  private String getSQL(Vector dbLinkList, Vector qList)
  {
       String query =    "SELECT process_name, last_error_msg, schedule_disabled "
                      + "FROM dba_queue_schedules WHERE destination in (";

		if (dbLinkList != null && dbLinkList.size() > 0 )
        {
          Enumeration secondClass = dbLinkList.elements();
          int i=0;
		  while(secondClass.hasMoreElements())
          {
			i++;
            query += "'" + String.valueOf(secondClass.nextElement()).replace("'", "''") + "'" ;
            if ( i < dbLinkList.size())
               query += ",";
          }
        }
        else
        {
          query += "null";
        }

        query +=") ";
        // Queues are matched as schema.qname, so names gathered from wf_agents match only when
        // they carry the schema prefix.
        query +="AND schema||'.'||qname in (";

        if (qList != null && qList.size() > 0 )
        {
          Enumeration secondClass = qList.elements();
          int i=0;
		  while(secondClass.hasMoreElements())
          {
			i++;
            query += "'" + String.valueOf(secondClass.nextElement()).replace("'", "''") + "'" ;
            if ( i < qList.size())
               query += ",";
          }
        }
        else
        {
           query += "null";
        }

        query +=") ";

       return query;
  }

  // ========================================================================
  //
  //
  //
  // Main class used for testing
  // ========================================================================
  public static void main(String args[])
  {
    String connStr = "jdbc:oracle:thin:@dbhost.example:1531:oamv1153";

    try {
      Class.forName("oracle.jdbc.OracleDriver");
    } catch (ClassNotFoundException cnfe) {
      Logger.println(cnfe, 1);
    }

    try {
      Connection conn = null;

      conn = DriverManager.getConnection(connStr,
                                         "apps",
                                         "<password>");

      WfQPropagationStatus status = new WfQPropagationStatus();

      status.retrieveStatus(conn);
      status.debugPrint();

      conn.close();

    } catch (Exception e) {
      Logger.println(e, 1);
    }
  }
}
