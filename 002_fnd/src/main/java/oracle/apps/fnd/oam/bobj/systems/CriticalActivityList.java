/*
 * Holds CriticalActivity entries for concurrent programs read from the onsite-info tables, along
 * with counters for monitored and unmonitored entries. The two retrieve methods build SQL through
 * getSql or getSqlSummary, bind the caller's filter, and rebuild the list from the result rows.
 * The detail retrieval also derives overdue flags for each row. updateAllUserRecoFreq writes each
 * entry's user frequency back in one transaction, so it needs the list to be filled first. The
 * counters change only in the retrieve methods and clear; addToList and removeFromList leave them
 * as they are.
 */
package oracle.apps.fnd.oam.bobj.systems;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;

/**
 * represents a list of CriticalActivity instances and data comprised of the
 * transformed instances.
 */
public class CriticalActivityList {

  public static final String RCS_ID = "$Header: CriticalActivityList.java 120.2 2008/01/10 15:46:31 devuser ship $";
  /**
   * Holds CriticalActivity instances in result-set order; get and the paging getList cast entries
   * to CriticalActivity.
   */
  protected ArrayList m_list; // List of CriticalActivity Objects

  /**
   * Set only by the one-argument constructor and null after the no-argument one; the retrieve
   * methods never change it.
   */
  private String m_appsName;
  /**
   * Incremented per row by the retrieve methods, so after a retrieve the two counters sum to
   * size().
   */
  private int m_countMonitored = 0;
  private int m_countNotMonitored = 0;

  public CriticalActivityList() {
    m_list = new ArrayList();
  }

  public CriticalActivityList(String name) {
    m_appsName = name;
    m_list = new ArrayList();
  }

  public void clear() {
    m_list.clear();
    m_countMonitored = 0;
    m_countNotMonitored = 0;
  }

  /**
   * Gets the corresponding apps'  name
   */
  public String getAppsName() {
    return m_appsName;
  }

  /**
   * Gets the count of the monitored activities in the list
   */
  public int getCountMonitored() {
    return m_countMonitored;
  }

  /**
   * Gets the count of the not monitored activities in the list
   */
  public int getCountNotMonitored() {
    return m_countNotMonitored;
  }

  /**
   * Gets the ArrayList of CriticalActivity objects
   */
  public ArrayList getList() {
    return m_list;
  }

  /**
   * Gets the CriticalActivity object at the specified index
   */
  public CriticalActivity get(int index) {
    return (CriticalActivity)m_list.get(index);
  }

  /**
   * Gets a new ArrayList containing CriticalActivity objects starting
   * from index startIndex and containing count number of objects
   */
  public ArrayList getList(int startIndex, int count) {
    ArrayList arrList = new ArrayList();
    int totalSize = m_list.size();

    // A start index outside 0..size-1 returns an empty list, and so does a count of zero or less.
    if ((startIndex >= 0) && (startIndex < totalSize)) {
      for (int i = 0; i < count; i++) {
        if ((startIndex + i) < totalSize) {
          arrList.add(m_list.get(startIndex + i));
        } else {
          // Setting i past count ends the loop once the source runs out. For example, with size 5,
          // start 3 and count 4, entries 3 and 4 are copied, then index 5 is at or past 5 and the
          // loop stops with two entries.
          i = count+1;
        }
      }
    }
    return arrList;
  }

  /**
   * Adds the  CriticalActivity object to the ArrayList
   */
  public void addToList(CriticalActivity curr) {
    m_list.add(curr);
  }

  /**
   * Removes the specified CriticalActivity object from the ArrayList
   */
  public void removeFromList(CriticalActivity curr) {
    // Removes the first entry equal to curr, as ArrayList.remove does.
    m_list.remove(curr);
  }

  /**
   * Returns size of the ArrayList
  */
  public int size() {
    return m_list.size();
  }

  /**
   * Returns True if ArrayList is empty
  */
  public boolean isEmpty() {
    return m_list.isEmpty();
  }

  /**
   * Method for debugging purposes
   */
  public void debugPrint() {
    if (isEmpty()) {
      // Writes to the logger at level 0 and also to standard output.
      Logger.println("Empty List.", 0);
      Logger.systemOutPrintln("Empty List");
    } else {
      for (int i = 0; i < size(); i++) {
        get(i).debugPrint();
      }
    }
  }

  /**
   * Wrapping the column in upper lets a lowercase 'y' match the 'Y' comparison in getSql.
   */
  public static final String SC_MONITOR_ENABLED_UPPER = 
                            "upper(oi.monitor_enabled)";

  /* getSql - Returns the SQL for this class
   * @param queryFilter java.util.ArrayList - Critera for WHERE clause
   * @return String - the SQL Statement
   *
  */
  private String getSql(java.util.ArrayList queryFilter) {

    // Selects only monitor-enabled programs. Columns 19 and 20 are last_run_date plus an interval
    // minus sysdate; in Oracle date arithmetic the number is added as days. The result turns
    // negative once that due time has passed, and it is NULL when either operand is NULL. The (+)
    // outer joins keep rows whose outcome or program type has no lookup row, and nvl maps NULL
    // codes to '-1' before the join.
    String sql = "SELECT " +
      "fcp.application_id, " +
      "fa.application_short_name, " +
      "fcp.concurrent_program_id, " +
      "fcp.concurrent_program_name, " +
      "fcp.user_concurrent_program_name, " +
      "fcp.program_type, " +
      "oi.last_run_date, " +
      "oi.last_run_request_id, " +
      "flo.meaning outcome_disp_val, " +
      "fcp.activity_summarizer, " +
      "fcp.request_sch_interval orarecofreq, " +
      "oi.request_sch_interval userrecofreq, " +
      "oi.successful_completion, " +
      "oi.warning_completion, " +
      "oi.error_completion, " +
      "oi.reset_date, " +
      "flpt.meaning prog_type_disp_name, " +
      "oi.outcome, " +
      "((oi.last_run_date + fcp.request_sch_interval) - sysdate) freqdevora, " +
      "((oi.last_run_date + oi.request_sch_interval) - sysdate) freqdevuser " +
      "FROM " +
      "fnd_concurrent_programs_vl fcp, " +
      "fnd_conc_prog_onsite_info oi, " +
      "fnd_application fa, " +
      "fnd_lookups flo, " +
      "fnd_lookups flpt " +
      "WHERE " +
      "fcp.application_id = oi.program_application_id " +
      "AND fcp.concurrent_program_id = oi.concurrent_program_id " +
      "AND fcp.application_id = fa.application_id " +
      "AND fcp.program_type in (" + getValidProgramTypeCodes() + ") " +
      "AND " + SC_MONITOR_ENABLED_UPPER + " = 'Y' " +
      "AND nvl(oi.outcome, '-1') = flo.lookup_code(+) " +
      "AND flo.lookup_type(+) = 'CP_STATUS_CODE' " +
      "AND nvl(fcp.program_type, '-1') = flpt.lookup_code(+) " +
      "AND flpt.lookup_type(+) = 'FND_CP_PROGRAM_TYPE' ";

    // The filter is rendered with bind placeholders, so the caller must pass the same list to
    // SQLUtil.setBindVariables to bind them in matching order.
    if ((queryFilter != null) && (!queryFilter.isEmpty())) {
      sql += " AND ";
      sql = sql + SQLUtil.createWherePartWithBindVar(queryFilter);
    }

    sql+= "ORDER BY " +
      "fcp.program_type, " +
      "fa.application_short_name";

    return sql;
  }

  /* getSqlSummary - Returns the summary SQL for this class
   * @param queryFilter java.util.ArrayList - Critera for WHERE clause
   * @return String - the SQL Statement
   *
  */
  private String getSqlSummary(java.util.ArrayList queryFilter) {
    // Unlike getSql, this query has no monitor_enabled filter and returns the flag as column 7.
    // This lets the summary count both monitored and unmonitored programs, and it skips the
    // outcome lookup.
    String sql = "SELECT " +
      "fcp.application_id, " +
      "fa.application_short_name, " +
      "fcp.concurrent_program_id, " +
      "fcp.concurrent_program_name, " +
      "fcp.user_concurrent_program_name, " +
      "fcp.program_type, " +
      "oi.monitor_enabled, " +
      "flpt.meaning prog_type_disp_name, " +
      "fcp.request_sch_interval, " +
      "oi.request_sch_interval " +
      "FROM " +
      "fnd_concurrent_programs_vl fcp, " +
      "fnd_conc_prog_onsite_info oi, " +
      "fnd_application fa, " +
      "fnd_lookups flpt " +
      "WHERE " +
      "fcp.application_id = oi.program_application_id " +
      "AND fcp.concurrent_program_id = oi.concurrent_program_id " +
      "AND fcp.application_id = fa.application_id " +
      "AND fcp.program_type in (" + getValidProgramTypeCodes() + ") " +
      "AND nvl(fcp.program_type, '-1') = flpt.lookup_code(+) " +
      "AND flpt.lookup_type(+) = 'FND_CP_PROGRAM_TYPE' ";

    if ((queryFilter != null) && (!queryFilter.isEmpty())) {
      sql += " AND ";
      sql = sql + SQLUtil.createWherePartWithBindVar(queryFilter);
    }

    sql+= "ORDER BY " +
            "fcp.program_type, " +
            "fa.application_short_name, " +
            "fcp.user_concurrent_program_name ";

    return sql;
  }

  /*
   * Returns the list of concurrent program type codes which are valid for 
   * OAM in fnd.
   * returns the a string in the form 'code1','code2',...,'codeN'
   */
  private String getValidProgramTypeCodes () {
    // The literal is inlined into the IN clauses of both queries, so it must stay a
    // comma-separated list of quoted codes.
    return "'P','T','R','A'";
  }
  
  /*
    Executes the SQL to retrieve the summary list of critical activities.
    @param conn Database connection
    @param queryFilter ArrayList of query filtering conditions
  */
  public void 
  retrieveCriticalActivitiesSummaryList(Connection conn, 
                                        java.util.ArrayList queryFilter) 
                                        throws CriticalActivityException 
  {
    // Rebuilds from scratch so that repeated calls do not stack rows or counts.
    if (!isEmpty()) {
        m_list.clear();
        m_countMonitored = 0;
        m_countNotMonitored = 0;
      }
      try {
          String sql = getSqlSummary(queryFilter);
          Logger.println("Query: " + sql, 1);

          PreparedStatement pstmt = conn.prepareStatement(sql);
          SQLUtil.setBindVariables(pstmt, queryFilter);
          ResultSet rs = pstmt.executeQuery();

          while (rs.next()) {
            int appid = rs.getInt(1);
            String appsName = rs.getString(2);
            int progID = rs.getInt(3);
            String progName = rs.getString(4);
            String userProgName = rs.getString(5);
            String progType = rs.getString(6);
            String monitorEnabled = rs.getString(7);
            boolean monitorOn = false;
            // Only a value equal to Y, ignoring case, counts as monitored; null, empty or any
            // other value counts as not monitored.
            if (!JavaUtil.isNullOrEmpty(monitorEnabled) && 
              monitorEnabled.equalsIgnoreCase("Y")) {
              monitorOn = true;
            }
            String progTypeDispName = rs.getString(8);
            // ResultSet.getInt returns 0 for a NULL interval, so a missing frequency becomes a
            // RepeatInterval built from 0.
            RepeatInterval oraclefreq =
                            new RepeatInterval(rs.getInt(9), 0);
            RepeatInterval userfreq =
                            new RepeatInterval(rs.getInt(10), 0);
            CriticalActivity curr =
              new CriticalActivity(appid, appsName, progID, progName,
                                   userProgName, progType, progTypeDispName,
                                   monitorOn);
            curr.setOraRecoFreq(oraclefreq);
            curr.setUserRecoFreq(userfreq);
            addToList(curr);
            if (monitorOn) {
              m_countMonitored++;
            } else {
              m_countNotMonitored++;
            }
          }
          rs.close();
          pstmt.close();
      } catch (SQLException e) {
        Logger.println(e, 1);
        // Only the message of the SQLException is passed into the CriticalActivityException.
        throw (new CriticalActivityException(e.getMessage()));

      }
    }

  /*
    Executes the SQL to retrieve the critical activities.
    @param conn Database connection
    @param queryFilter ArrayList of query filtering conditions
  */
  public void retrieveCriticalActivities(Connection conn,
                                         java.util.ArrayList queryFilter) throws CriticalActivityException {
    if (!isEmpty()) {
      m_list.clear();
      m_countMonitored = 0;
      m_countNotMonitored = 0;
    }
    try {
      String sql = getSql(queryFilter);
      Logger.println("Query: " + sql, 1);

      PreparedStatement pstmt = conn.prepareStatement(sql);
      SQLUtil.setBindVariables(pstmt, queryFilter);
      ResultSet rs = pstmt.executeQuery();

      while (rs.next()) {
        int appid = rs.getInt(1);
        String appsName = rs.getString(2);
        int progID = rs.getInt(3);
        String progName = rs.getString(4);
        String userProgName = rs.getString(5);
        String progType = rs.getString(6);

        Date lastRunDate = null;
        // The date and time parts of the same column are read separately and merged by
        // DateFormatUtil; if either part is null, the last run date stays null.
        java.sql.Date dateOnly = rs.getDate(7);
        Time timeOnly = rs.getTime(7);
        if ((dateOnly != null) && (timeOnly != null)) {
          lastRunDate = DateFormatUtil.formatDate(dateOnly, timeOnly);
        }
        int lastRunRequestID = rs.getInt(8);
        String outcomeDispVal = rs.getString(9);
        String summarizer = rs.getString(10);
        RepeatInterval oraclefreq =
          new RepeatInterval(rs.getInt(11), 0);
        RepeatInterval userfreq =
          new RepeatInterval(rs.getInt(12), 0);
        // As with the intervals, NULL completion counts read as 0.
        int SCNorm = rs.getInt(13); // success completion norm
        int SCWarn = rs.getInt(14); // warning completion norm
        int SCError = rs.getInt(15); //  error completion norm
        Date resetDate = null;
        dateOnly = rs.getDate(16);
        timeOnly = rs.getTime(16);
        if ((dateOnly != null) && (timeOnly != null)) {
          resetDate = DateFormatUtil.formatDate(dateOnly, timeOnly);
        }
        String progTypeDispName = rs.getString(17);
        String outcome = rs.getString(18);
        // Frequency deviation: 0 when on time, 2 when overdue, 3 when unknown
        double freqDevOraD = rs.getDouble(19);
        int freqDevOra = 3;
        // wasNull must run right after getDouble(19), before any other column is read, because it
        // reports on the most recent read. A value of -1.5 gives 2 (overdue) and 0.25 gives 0.
        if (!rs.wasNull()) {
          freqDevOra = 
             freqDevOraD < 0 ? 2 : 0;
        } else {
          // A NULL deviation means the last run date or Oracle's interval is NULL. If a positive
          // recommended frequency exists, the program counts as overdue (2); otherwise it stays
          // unknown (3).
          if (oraclefreq.getFrequency() > 0)
            freqDevOra = 2;
        }

        double freqDevUserD = rs.getDouble(20);
        int freqDevUser = 3;
        // Same rule as the Oracle deviation, applied to the user-recommended interval in column
        // 20.
        if (!rs.wasNull()) {
          freqDevUser = 
             freqDevUserD < 0 ? 2 : 0;
        } else {
          if (userfreq.getFrequency() > 0)
            freqDevUser = 2;
        }

        CriticalActivity curr =
          new CriticalActivity(appid, appsName, progID, progName,
                               userProgName, progType, progTypeDispName, lastRunDate,
                               lastRunRequestID, outcomeDispVal,
                               outcome, summarizer, oraclefreq,
                               userfreq, SCNorm, SCWarn, SCError, resetDate);
        curr.setFreqDevOraReco(freqDevOra);
        curr.setFreqDevUserReco(freqDevUser);
        addToList(curr);
        // Every row counts as monitored here because getSql already filters on monitor_enabled =
        // 'Y'.
        m_countMonitored++;
      }
      // Do not forget to close the ResultSet & PreparedStatement
      rs.close();
      pstmt.close();

    } catch (SQLException e) {
      Logger.println(e, 1);
      throw (new CriticalActivityException(e.getMessage()));
    }
  }

  /**
     * Stores the user recommended frequency of every activity in the list,
     * updating the rows as the given login in a single transaction.
     * A frequency of 0 or less is stored as null.
     * On failure the transaction is rolled back.
  */
  public void updateAllUserRecoFreq(Connection conn,
                                    String loginName) throws CriticalActivityException {

    Exception eyet = null;
    try {
      // Auto-commit is turned off so that every row update commits or rolls back together at the
      // end.
      conn.setAutoCommit(false); // Start transaction
      // Resolves the login to a user ID, which fills both the last_updated_by and
      // last_update_login binds.
      int userID = CpDbQuery.queryUserID(conn, loginName);
      String updateFreq =
             " Update fnd_conc_prog_onsite_info " + " set request_sch_interval = :1, " +
             " last_update_date = sysdate, " + " last_updated_by = :2, " +
             " last_update_login = :3 " + " where program_application_id = :4 " +
             " and concurrent_program_id = :5 ";
      // The :n placeholders are bound by position through setInt and setNull.
      PreparedStatement cursor = conn.prepareStatement(updateFreq);
      // Parameters 2 and 3 are set once and stay bound for each execute; only 1, 4 and 5 change
      // per activity.
      cursor.setInt(2, userID);
      cursor.setInt(3, userID);
      for (int i = 0; i < size(); i++) {
        CriticalActivity curr = get(i);
        int tempFreq = curr.getUserRecoFreq().getFrequency();
        if (tempFreq > 0) {
          cursor.setInt(1, tempFreq);
        } else {
          // A frequency of zero or below stores NULL instead of a number.
          cursor.setNull(1, java.sql.Types.INTEGER);
          Logger.println("Found Critical Acitivity with User Recommended Frequency " +
              "<= 0", 1);
          Logger.println("Application ID: " + String.valueOf(curr.getAppID()),
                         1);
          Logger.println("Concurrent Program ID: " +
              String.valueOf(curr.getProgID()),
                         1);
          Logger.println("Setting Frequency to null for this Critical Activity.",
                         1);
        }
        cursor.setInt(4, curr.getAppID());
        cursor.setInt(5, curr.getProgID());
        // Each row update runs separately. With an empty list no update runs, but the user lookup
        // and the commit still happen.
        cursor.execute();
      }
      cursor.close();
      conn.commit();
    } catch (SQLException e) {
      Logger.println(e, 3);
      eyet = e;
    } catch (CpDbQueryException e) {
      Logger.println(e, 3);
      eyet = e;
    }
    // Any SQL or user-lookup failure lands here before the commit. The rollback undoes rows
    // already updated, and a failure during rollback is only logged. The original error's message
    // is then rethrown.
    if (eyet != null) {
      try {
        Logger.println("Attempting to roll back. ", 1);
        conn.rollback();
        Logger.println("Rolled Back. ", 1);
      } catch (SQLException e) {
        Logger.println("Error while rolling back. ", 1);
        Logger.println(e, 1);
      }
      throw (new CriticalActivityException(eyet.getMessage()));

    }

  }

  /**
     * Method for debugging purposes
     */
  public static void main(String[] args) {
    // Loads the Oracle JDBC driver, connects, builds an empty list and prints it, so the run only
    // logs "Empty List".
    String SERVER_URI = "jdbc:oracle:thin:@dbhost.example:1523:oamvis";
    try {
      Class.forName("oracle.jdbc.OracleDriver");
    } catch (ClassNotFoundException cex) {
      Logger.print_stack_trace(cex);
    }

    Connection conn = null;
    try {
      conn = DriverManager.getConnection(SERVER_URI, "apps", "PASSWORD_PLACEHOLDER");
      CriticalActivityList testList =
        new CriticalActivityList("oamvis"); // Constructor

      testList.debugPrint();
      conn.close();
    } catch (Exception exi) {
      Logger.print_stack_trace(exi);
    }
  }
}
