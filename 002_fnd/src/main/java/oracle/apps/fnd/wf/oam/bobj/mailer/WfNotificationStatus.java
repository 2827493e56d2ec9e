package oracle.apps.fnd.wf.oam.bobj.mailer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class represents the status information or eBS Workflow Notifications.
 *
 *
 */
public class WfNotificationStatus
{
  public static final String RCS_ID = "$Header: WfNotificationStatus.java 120.3 2007/12/21 12:39:03 devuser2 ship $";

  // how many messages have been generated but not sent out by WF Mailer
  int mWaitingCount;

  // how many messages have been sent out but no reply yet received
  int mUnprocessedCount;

  /**
   * Both counts start at 0 and stay at their last value if a query returns no row.
   */
  public int getWaitingCount()
  {
    return ( mWaitingCount );
  }

  public int getUnprocessedCount()
  {
    return ( mUnprocessedCount );
  }

  /*
   * ---------------------------------------------------------------------------
   */
  /**
   * Retrieves the count of notifications waiting to be mailed.
   *
   */
  public void retrieveWaitingCount(Connection inConnection)
    throws WfNotifyException
  {
    // get the number of messages that are waiting
    String SQL = " SELECT " +
      " count(*) " +
      "FROM wf_notifications " +
      "WHERE mail_status = 'MAIL'";

    try
    {
      Statement       stmt    = inConnection.createStatement();
      ResultSet       rset    = stmt.executeQuery(SQL);

      // there will be a single result to get back .. (we hope)
      if(rset.next())
      {
        // count(*) always yields one row, so this runs whenever the query succeeds.
        mWaitingCount = rset.getInt(1);
      }

      // clean up any DB resource usage
      rset.close();
      stmt.close();
    }
    catch(SQLException se)
    {
      String eMsg = se.getMessage();

      Logger.println(se, 1);
      // Only the message text is passed on; the SQLException itself goes to the log.
      throw new WfNotifyException(eMsg);
    }
  }

  public void retrieveUnprocessedCount(Connection inConnection)
    throws WfNotifyException
  {
    // get number of messages that are still 'Open'
    String SQL = " SELECT " +
      " count(*) " +
      "FROM wf_notifications " +
      "WHERE mail_status = 'SENT' " +
      "AND status = 'OPEN'";

    try
    {
      Statement       stmt    = inConnection.createStatement();
      ResultSet       rset    = stmt.executeQuery(SQL);

      // there will be a single result to get back .. (we hope)
      if(rset.next())
      {
        mUnprocessedCount = rset.getInt(1);
      }

      // clean up any DB resource usage
      rset.close();
      stmt.close();
    }
    catch(SQLException se)
    {
      String eMsg = se.getMessage();

      Logger.println(se, 1);
      throw new WfNotifyException(eMsg);
    }
  }

  public void retrieveAppsWaitingCount(Connection inConnection)
    throws WfNotifyException
  {
    // Reads a stored figure instead of counting notifications. It writes the same field as
    // retrieveWaitingCount, so whichever runs last sets getWaitingCount.
    String SQL = " SELECT " +
      " preference_value FROM FND_USER_PREFERENCES "+
       "WHERE preference_name= 'NUM_WAITING' and user_name='-WF_DEFAULT-'"+
       "and module_name = 'WFManagerWFNtfsGraph'";

    try
    {
      Statement       stmt    = inConnection.createStatement();
      ResultSet       rset    = stmt.executeQuery(SQL);

      // there will be a single result to get back .. (we hope)
      if(rset.next())
      {
        // preference_value is text. A NULL or non-numeric value throws NumberFormatException,
        // which is not wrapped in WfNotifyException.
        mWaitingCount = Integer.parseInt(rset.getString(1));
      }

      // clean up any DB resource usage
      rset.close();
      stmt.close();
    }
    catch(SQLException se)
    {
      String eMsg = se.getMessage();

      Logger.println(se, 1);
      throw new WfNotifyException(eMsg);
    }
  }

  public void retrieveAppsUnprocessedCount(Connection inConnection)
    throws WfNotifyException
  {

    // Same pattern as retrieveAppsWaitingCount, for NUM_PROCESSED, and it overwrites
    // mUnprocessedCount.
    String SQL = " SELECT " +
      " preference_value FROM FND_USER_PREFERENCES "+
       "WHERE preference_name= 'NUM_PROCESSED' and user_name='-WF_DEFAULT-'"+
       "and module_name='WFManagerWFNtfsGraph'";

    try
    {
      Statement       stmt    = inConnection.createStatement();
      ResultSet       rset    = stmt.executeQuery(SQL);

      // there will be a single result to get back .. (we hope)
      if(rset.next())
      {
        mUnprocessedCount = Integer.parseInt(rset.getString(1));
      }

      // clean up any DB resource usage
      rset.close();
      stmt.close();
    }
    catch(SQLException se)
    {
      String eMsg = se.getMessage();

      Logger.println(se, 1);
      throw new WfNotifyException(eMsg);
    }
  }

  /*
   * ---------------------------------------------------------------------------
   */

  public void debugPrint()
  {
    Logger.println("Notifications waiting to be mailed: " + mWaitingCount, 0);
    Logger.println("Messages sent with no reply recd: " + mUnprocessedCount, 0);
  }

  public static void main(String[] args)
  {
    String host = "dbhost.example";
    String port = "1531";
    String service = "oamv1153";

    String connStr = "jdbc:oracle:thin:@" + host + ":" + port + ":" + service;

    Connection conn = null;

    try
    {
      Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException cnfe)
    {
      Logger.println(cnfe, 1);
    }

    try
    {
      conn = DriverManager.getConnection(connStr, "apps", "<password>");

      WfNotificationStatus x1 = new WfNotificationStatus();

      if ( conn == null )
      {
        Logger.println("Null Connection", 0);
      }

      try
      {
        x1.retrieveUnprocessedCount(conn);
        x1.retrieveWaitingCount(conn);
      }
      catch (WfNotifyException wne)
      {
        Logger.println(wne, 1);
      }

      x1.debugPrint();
    }
    catch (SQLException e)
    {
      Logger.println(e, 1);
    }
  }
}
