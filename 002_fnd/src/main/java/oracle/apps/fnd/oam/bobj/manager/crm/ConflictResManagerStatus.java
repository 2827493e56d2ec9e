/*
 * Reports the live state of a conflict-resolution concurrent manager and its recent work-cycle
 * history from the concurrent-processing tables. retrieveStatus runs three queries in turn: the
 * manager's queue row, its newest process row, and the latest row of fnd_crm_history overall. It
 * fills the inherited fields and the cycle fields here, which the getters then expose. getHistory
 * is static and needs no instance. It returns one six-string row per history cycle in a time
 * window. Date columns are read twice, as a time and as a date, and merged by
 * DateFormatUtil.formatDate; if either part is null, the value stays null or becomes a single
 * space.
 */
package oracle.apps.fnd.oam.bobj.manager.crm;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.manager.base.ManagerStatus;
import oracle.apps.fnd.oam.bobj.manager.base.ManagerStatusException;
import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;

/**
 * Adds the cycle timestamps and standby, released and returned request counts to the generic
 * manager status held by ManagerStatus.
 */
public class ConflictResManagerStatus extends ManagerStatus
{
    public static final String RCS_ID =
            "$Header: ConflictResManagerStatus.java 120.3 2008/01/10 15:18:48 devuser ship $";

    /**
     * Caps the rows that getHistory can return, through a ROWNUM condition in its WHERE clause.
     */
    static final int MAX_RETURN_HISTORY_LEN = 5000;

    Date mLastCycleStart = null;
    Date mLastCycleEnd = null;
    Date mLastVerifiedOn = null;

    /**
     * A count of -1 means no history row has been loaded yet; retrieveStatus overwrites these only
     * when fnd_crm_history has a row.
     */
    int mBeginStandbyRequests = -1;
    int mEndStandbyRequests = -1;
    int mReleasedRequests = -1;
    int mReturnedRequests = -1;

    /**
     * When true, getHistory prints its generated SQL before running it.
     */
    static boolean DEBUG = false;

    public ConflictResManagerStatus()
    {
        super();
    }

    public ConflictResManagerStatus(String mName, String applName)
    {
        super(mName, applName);
    }

    public ConflictResManagerStatus(int mID, int applID)
    {
        super(mID, applID);
    }

    /**
     * Formats epoch milliseconds with the JVM's default locale, using MEDIUM date and MEDIUM time
     * styles.
     */
    private static String getTimeStr(long time)
    {
        Date d = new Date(time);
        DateFormat formatter = DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM, DateFormat.MEDIUM);
        return formatter.format(d);
    }

    /**
     * Returns a quoted database date-format literal; only the AM or PM marker changes, chosen by
     * whether fmt ends with "AM".
     */
    private static String getTimeFormatStr(String fmt)
    {
        return (fmt.endsWith("AM")) ?
                "'DD-MON-RR HH12:MI:SS AM'" : "'DD-MON-RR HH12:MI:SS PM'";
    }

    public Date getLastCycleStart()
    {
        return mLastCycleStart;
    }

    /**
     * Returns a single space for null, so callers always get a non-empty cell string.
     */
    public static String getStrCycleDate(Date cDate)
    {
        String cycleStr =
                (cDate != null) ? DateFormatUtil.getStrDate(cDate) : " ";
        return cycleStr;
    }

    /**
     * Returns epoch milliseconds as a decimal string, for example "1700000000000", or a single
     * space when no cycle start is known.
     */
    public String getStrLastCycleStart()
    {
        String cycleStr =
                (mLastCycleStart != null) ? Long.toString(mLastCycleStart
                        .getTime())
                        : " ";
        return cycleStr;
    }

    public Date getLastCycleEnd()
    {
        return mLastCycleEnd;
    }

    public String getStrLastCycleEnd()
    {
        String cycleStr =
                (mLastCycleEnd != null) ? Long.toString(mLastCycleEnd.getTime())
                        : " ";
        return cycleStr;
    }

    public Date getLastVerifiedOn()
    {
        return mLastVerifiedOn;
    }

    public String getStrLastVerifiedOn()
    {
        String verifStr =
                (mLastVerifiedOn != null) ? Long.toString(mLastVerifiedOn
                        .getTime())
                        : " ";
        return verifStr;
    }

    public int getBeginStandbyRequests()
    {
        return mBeginStandbyRequests;
    }

    public int getEndStandbyRequests()
    {
        return mEndStandbyRequests;
    }

    public int getReturnedRequests()
    {
        return mReturnedRequests;
    }

    public int getReleasedRequests()
    {
        return mReleasedRequests;
    }

    public void setLastCycleStart(Date date)
    {
        mLastCycleStart = date;
    }

    public void setLastCycleEnd(Date date)
    {
        mLastCycleEnd = date;
    }

    public void setLastVerifiedOn(Date date)
    {
        mLastVerifiedOn = date;
    }

    public void setBeginStandbyRequests(int numStnReqs)
    {
        mBeginStandbyRequests = numStnReqs;
    }

    public void setEndStandbyRequests(int numStnReqs)
    {
        mEndStandbyRequests = numStnReqs;
    }

    public void setReleasedRequests(int numRelReqs)
    {
        mReleasedRequests = numRelReqs;
    }

    /**
     * Each returned row holds, in order: start standby, end standby, returned, released, cycle
     * start text and cycle end text. Rows are ordered by newest work_end first. SQL failures are
     * rethrown as ManagerStatusException carrying the formatted message.
     */
    public static String[][] getHistory(Connection conn, 
                                        long startTimestamp, long endTimestamp) 
       throws ManagerStatusException
    {
      
      Timestamp startTime = new Timestamp(startTimestamp);
      Timestamp endTime = new Timestamp(endTimestamp);

      java.util.ArrayList whereConditions = new java.util.ArrayList();
      Criteria cr ;

      // The three criteria must stay in this list order, because the same list both builds the
      // WHERE text and binds its values. Oracle applies ROWNUM before ORDER BY, so the cap picks
      // which rows are fetched, and only those are sorted.
      cr = new Criteria(0, " ROWNUM ",
                Types.INTEGER, new Integer(MAX_RETURN_HISTORY_LEN),
                " <= ");
      whereConditions.add(cr);
      // A cycle is included only if it lies wholly inside the window: it must start at or after
      // startTimestamp and end at or before endTimestamp.
      cr = new Criteria(0, " work_start ",
                Types.TIMESTAMP, startTime, " >= ");
      whereConditions.add(cr);
      cr = new Criteria(0, " work_end ",
                Types.TIMESTAMP, endTime, " <= ");
      whereConditions.add(cr);

      String sqlString = 
        "SELECT requests_examined, requests_standby, requests_returned, "
                + "requests_released, work_start, work_end FROM fnd_crm_history where "
                + SQLUtil.createWherePartWithBindVar(whereConditions)
                + " order by work_end desc";
      if (DEBUG)
         Logger.systemOutPrintln(sqlString);                
      try 
      {
          PreparedStatement ps = conn.prepareStatement(sqlString);
          SQLUtil.setBindVariables(ps, whereConditions);
         
          ResultSet rs = ps.executeQuery();
          Vector vecRows = new Vector();
          while (rs.next()) 
          {
              
              int reqExamined = rs.getInt(1);
              int reqStandBy = rs.getInt(2);
              int reqReturned = rs.getInt(3);
              int reqReleased = rs.getInt(4);
              // The examined count read from column 1 is replaced by the derived end-of-cycle
              // standby count. For example, 10 standby plus 3 returned minus 4 released gives 9.
              reqExamined = reqStandBy + reqReturned - reqReleased;
              String startStandBy = String.valueOf(reqStandBy);
              String endStandBy = String.valueOf(reqExamined);
              String reqReturn = String.valueOf(reqReturned);
              String reqRel = String.valueOf(reqReleased);
              // Column 5 is read both as a time and as a date, because each getter keeps only part
              // of the timestamp; formatDate merges the two parts.
              Time workTime = rs.getTime(5);
              java.sql.Date workDate = rs.getDate(5);
              String startDt = " ";
              if ((workTime != null) && (workDate != null)) 
              {
                  Date d = DateFormatUtil.formatDate(workDate, workTime);
                  startDt = getStrCycleDate(d);
              }
              workTime = rs.getTime(6);
              workDate = rs.getDate(6);
              String endDt = " ";
              if ((workTime != null) && (workDate != null)) 
              {
                  Date d = DateFormatUtil.formatDate(workDate, workTime);
                  endDt = getStrCycleDate(d);
              }
             
              String[] strHistory = new String[]
              {startStandBy, endStandBy, reqReturn, reqRel, startDt, endDt};
              vecRows.addElement(strHistory);
          }
          rs.close();
          ps.close();
          int numrows = vecRows.size();
          // The inner arrays allocated here are replaced by the row arrays from the vector, so
          // each row keeps exactly the six strings built above.
          String strHTMLRows[][] = new String[numrows][6];
          String[] strRow = null;
          for (int i = 0; i < numrows; i++) 
          {
              strRow = (String[]) (String[]) vecRows.elementAt(i);
              strHTMLRows[i] = strRow;
          }
          return (strHTMLRows);
      }
      catch (SQLException exc) {
          String strError = SQLExceptionFormat.formatMessage(exc);
          throw new ManagerStatusException(strError);
      }
    }

    /**
     * Calls inherited service-instance loading first, then three queries. A query that returns no
     * row leaves its fields at their previous values. Any SQLException becomes a
     * ManagerStatusException.
     */
    @Override
    public void retrieveStatus(Connection conn) throws ManagerStatusException
    {
        retrieve_svc_inst_status(mManagerID, mApplicationID, conn);
        // Not filtered by manager: it takes the single newest cycle across the whole table. If
        // several rows share the maximum work_end, only the first one fetched is used.
        String managerHistSql =
                " Select requests_examined, requests_standby, requests_returned, requests_released, work_start, work_end from fnd_crm_history where work_end =  ( select max(work_end) from fnd_crm_history)";
        // The :1 and :2 placeholders are bound by position below, with the manager ID and the
        // application ID.
        String queueSql =
                " SELECT  sleep_seconds, diagnostic_level,  max_processes, running_processes, last_verified "
                        + " FROM fnd_concurrent_queues WHERE concurrent_queue_id =:1"
                        + " AND application_id =:2";
        // Sorting by process ID descending makes the first row the most recently created process,
        // whose node and start time become mNodeName and mUpSince.
        String histSql =
                " SELECT node_name, process_start_date "
                        + " from fnd_concurrent_processes WHERE concurrent_queue_id = :1"
                        + " AND queue_application_id = :2 ORDER BY concurrent_process_id desc";
        try {
            //   Retrieve Manager Queue Info
            PreparedStatement queueStmt = conn.prepareStatement(queueSql);
            queueStmt.setInt(1, mManagerID);
            queueStmt.setInt(2, mApplicationID);
            ResultSet queueRs = queueStmt.executeQuery();
            if (queueRs.next()) {
                mSleepSec = queueRs.getInt(1);
                mDiagSwitch = queueRs.getString(2);
                // max_processes and running_processes are fetched but their values are not stored.
                queueRs.getInt(3);
                queueRs.getInt(4);
                Time workTime = queueRs.getTime(5);
                java.sql.Date workDate = queueRs.getDate(5);
                if ((workTime != null) && (workDate != null)) {
                    mLastVerifiedOn =
                            DateFormatUtil.formatDate(workDate, workTime);
                }
            }
            queueRs.close();
            queueStmt.close();

            //  Retrieve latest process info
            PreparedStatement histStmt = conn.prepareStatement(histSql);
            histStmt.setInt(1, mManagerID);
            histStmt.setInt(2, mApplicationID);
            ResultSet histRs = histStmt.executeQuery();
            if (histRs.next()) {
                mNodeName = histRs.getString(1);
                Time workTime = histRs.getTime(2);
                java.sql.Date workDate = histRs.getDate(2);
                if ((workTime != null) && (workDate != null)) {
                    mUpSince = DateFormatUtil.formatDate(workDate, workTime);
                }
            }
            histRs.close();
            histStmt.close();

            //  Retrieve manager history info
            Statement st = conn.createStatement();
            ResultSet rs = st.executeQuery(managerHistSql);
            if (rs.next()) {
                // requests_examined is read and discarded; the end standby count is derived
                // instead, in the same way as in getHistory.
                rs.getInt(1);
                mBeginStandbyRequests = rs.getInt(2);
                mReturnedRequests = rs.getInt(3);
                mReleasedRequests = rs.getInt(4);
                mEndStandbyRequests =
                        mBeginStandbyRequests + mReturnedRequests
                                - mReleasedRequests;
                Time workTime = rs.getTime(5);
                java.sql.Date workDate = rs.getDate(5);
                if ((workTime != null) && (workDate != null)) {
                    mLastCycleStart =
                            DateFormatUtil.formatDate(workDate, workTime);
                }
                workTime = rs.getTime(6);
                workDate = rs.getDate(6);

                if ((workTime != null) && (workDate != null)) {
                    mLastCycleEnd =
                            DateFormatUtil.formatDate(workDate, workTime);
                }
            }
            rs.close();
            st.close();

        }
        catch (SQLException exc) {
            String strError = SQLExceptionFormat.formatMessage(exc);
            throw new ManagerStatusException(strError);
        }
    }

    /**
     * Prints the inherited fields first, then this class's fields. Dates print in Date.toString
     * form, and null values print as "null".
     */
    @Override
    public void debugPrint()
    {
        super.debugPrint();
        Logger.systemOutPrintln("Last Cycle Start Time: " + mLastCycleStart);
        Logger.systemOutPrintln("Last Cycle End Time: " + mLastCycleEnd);
        Logger.systemOutPrintln("Last Verified Time: " + mLastVerifiedOn);
        Logger.systemOutPrintln("Begin Standby Requests: "
                + mBeginStandbyRequests);
        Logger.systemOutPrintln("End Standby Requests: " + mEndStandbyRequests);
        Logger.systemOutPrintln("Released Requests: " + mReleasedRequests);
        Logger.systemOutPrintln("Returned Requests: " + mReturnedRequests);
    }

    /**
     * Runs a manual check against a fixed database. Exceptions are caught and ignored so that
     * "Done" still prints. It loads status for the named manager, prints it, then fetches the last
     * five hours of history.
     */
    public static void main(String[] args)
    {
        String dataBaseUrl = 
          "jdbc:oracle:thin:@dbhost.example:1523:oam1157";

        // Load the oracle JDBC driver class.
        try {
            // Loads the JDBC driver class so that it registers with DriverManager before
            // getConnection is called.
            Class.forName("oracle.jdbc.OracleDriver");
        }
        catch (ClassNotFoundException cnfe) {}

        try {
            java.sql.Connection con = 
                DriverManager.getConnection(dataBaseUrl, "apps", "<password>");
            ConflictResManagerStatus crmStatus =
                    new ConflictResManagerStatus(
                                                 "Conflict Resolution Manager",
                                                 "Application Object Library");
            if (con == null) {
                Logger.systemOutPrintln("Null Connection");
            }
            try {
                crmStatus.retrieveStatus(con);
            }
            catch (ManagerStatusException msXcp) {}
            crmStatus.debugPrint();
            try {
                long dateTime = new Date().getTime();
                // Five hours in milliseconds: 5 × 3,600,000 = 18,000,000.
                long offSet = 5 * 60 * 60 * 1000;
                String[][] crmHistRows =
                        ConflictResManagerStatus.getHistory(con,
                                                            (dateTime - offSet),
                                                            dateTime);
                Logger.systemOutPrintln("Size?:" + crmHistRows.length);
                // Prints the array's default Object string, not its row contents.
                Logger.systemOutPrintln(crmHistRows.toString());
            }
            catch (ManagerStatusException msXcp) {}
        }
        catch (SQLException xcpt) {}
        Logger.systemOutPrintln("Done");
    }

}
