/*
 * Keeps BflowMetric objects in an ArrayList and fills it from a joined query over fnd_log_metrics,
 * the transaction context and lookup tables. retrieveMetrics clears the list and builds the SQL
 * with getSql, adding an optional bind-variable condition and a trailing order clause. It binds
 * the values, turns each row into a BflowMetric and records the update time. Every getList call
 * re-sorts by the stored attribute and order, and replaces m_list with a new ArrayList. A list
 * obtained earlier is therefore not the one later calls change. The defaults are sorting by time
 * with the order flag false.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.metric;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;

/**
 *   BflowMetricList is a list of metric objects. It manages the retrieval
 *   of a list of metrics, their sorting and filtering.
 */

public class BflowMetricList implements BflowMetricConstants {

  public static final String RCS_ID = "$Header: BflowMetricList.java 120.1 2008/01/10 14:42:29 devuser ship $";

  /**
   * Replaced, not sorted in place, by sortList, so a reference taken from an earlier getList no
   * longer follows additions or removals.
   */
  ArrayList m_list;
  private String  m_appsName;
  private int m_sortAttrib;
  /**
   * Passed unchanged to JavaUtil.sortList, which decides what true and false mean.
   */
  private boolean m_sortOrder;
  /**
   * Set at construction and after each successful retrieveMetrics; addToList and removeFromList
   * leave it unchanged.
   */
  private Date m_lastUpdateTime;
  /* locale passed on to each retrieved metric */
  private Locale mLocale;

  /**
   * Leaves the apps name null; otherwise the same defaults as the two-argument constructor.
   */
  public BflowMetricList(Locale locale) {
    m_list = new ArrayList();
    m_sortAttrib = D_TIME;
    m_sortOrder    = false;
    m_lastUpdateTime = new Date();
    setLocale(locale);
  }

  public BflowMetricList(String appsName, Locale locale) {
    m_appsName      = appsName;
    m_list          = new ArrayList();
    m_sortAttrib    = D_TIME; //default: sort by time
    m_sortOrder     = false;
    m_lastUpdateTime = new Date();
    setLocale(locale);
  }

  public String getAppsName() {
    return m_appsName;
  }

  public Date getLastUpdateTime() {
    return m_lastUpdateTime;
  }

  private void setLastUpdateTime() {
    m_lastUpdateTime = new Date();
  }

  public Locale getLocale() {
    return mLocale;
  }

  public void setLocale(Locale locale) {
    this.mLocale = locale;
  }

  // setting of sort criteria for the metrics list
  public void setSort(int sortAttrib, boolean sortOrder)
  {
    // An out-of-range attribute leaves both the attribute and the order flag as they were; for
    // example setSort(9, true) changes nothing.
    if ((sortAttrib >= D_MIN) && (sortAttrib <= D_MAX))
    {
      m_sortAttrib    = sortAttrib;
      m_sortOrder     = sortOrder;
    }
  }

  public int getSortAttrib() {
    return m_sortAttrib;
  }

  public boolean getSortOrder() {
    return m_sortOrder;
  }

  /**
   * Keeps the new criteria, so later getList calls sort the same way.
   */
  public void sortList(int sortAttrib, boolean sortOrder) {
    setSort(sortAttrib, sortOrder);
    sortList();
  }

  // sorted list of metrics
  public ArrayList getList() {
    // Returns the internal list itself, so caller changes to it affect this object until the next
    // sort replaces it.
    sortList();
    return m_list;
  }

  /**
   * Indexes the list in its order at the last sort, with any metrics added since then at the end;
   * an index outside 0..size-1 throws IndexOutOfBoundsException.
   */
  public BflowMetric get(int index) {
    return (BflowMetric)m_list.get(index);
  }

  // return a page of the sorted list
  public ArrayList getList(int startingRow, int rows)
  {
    // Returns up to rows metrics starting at startingRow in sorted order. Example: with 5 metrics,
    // getList(3, 10) gives positions 3 and 4. getList(5, 2), a negative start or rows of 0 or less
    // give an empty list.
    ArrayList list = new ArrayList();
    // Read before sorting; the sort keeps the same elements, so the count stays valid.
    int localTotal  = m_list.size();
    int i;

    sortList();

    if (startingRow >= 0 && startingRow < localTotal)
    {
      for (i=0; i<rows; i++)
      {
        // Once the page runs past the end, the else branch pushes i beyond rows to end the loop.
        if ((i + startingRow) < localTotal)
        {
          list.add(m_list.get(i+startingRow));
        }
        else
          i = rows+1;
      }
    }
    return list;
  }

  //add a single metric object
  public void addToList(BflowMetric metrics) {
    // Appends without sorting; the new metric takes its sorted place on the next getList.
    m_list.add(metrics);
  }

  public void removeFromList(BflowMetric metrics) {
    // Removes the first element equal to the argument under its equals method, or nothing if none
    // matches.
    m_list.remove(metrics);
  }

  public int size() {
    return m_list.size();
  }

  public boolean isEmpty() {
    return m_list.isEmpty();
  }

  // sort the list according to different attribute values
  private void sortList() {
    // A fresh comparator picks up the current m_sortAttrib.
    BflowMetricComparator bmc = new BflowMetricComparator(m_sortAttrib);
    // Copies the sorted result into a new ArrayList, so m_list is always one this class owns.
    m_list = new ArrayList(JavaUtil.sortList(m_list, bmc, m_sortOrder));
  }

  /**
   * Prints metrics in their current order without re-sorting, each through BflowMetric.debugPrint.
   */
  public void debugPrint() {
    if (isEmpty()) {
      Logger.println("Empty List.", 0);
      Logger.systemOutPrintln("Empty List. ");
    } else {
      for (int i = 0; i < size(); i++)
        get(i).debugPrint();
    }
  }

  /* create a SQL statement with variable bindings
   */
  private String getSql(ArrayList searchList, String orderBy)
  {
    // The select-list order must match the getXxx indexes 1 to 42 in retrieveMetrics, and adding a
    // column shifts every later index. Transaction context and fnd_user are inner-joined, so a
    // metric without both rows is dropped. Component, application, responsibility, security group
    // and instance use (+) outer joins, so missing rows give nulls instead. The _tl tables are
    // joined only for the session language from userenv('LANG').
    String sql = " SELECT " +
                 "	flm.metric_sequence, flm.module, fltc.session_id, " +
                 " fltc.user_id, fu.user_name, " +
                 " flm.time, fltc.transaction_context_id, " +
                 "fltc.transaction_type, " +
                 " fltc.transaction_id, fltc.resp_appl_id, " +
                 "fra.application_short_name, " +
                 " fltc.responsibility_id, fr.responsibility_key, " +
                 "fltc.security_group_id, " +
                 " fsg.security_group_key, fltc.component_type, " +
                 "fltc.component_appl_id, " +
                 " fa.application_short_name, fltc.component_id, " +
                 "fac.component_name, " +
                 " fac.display_name, fac.description, " +
                 "flm.audsid, flm.db_instance, flm.node, " +
                 " flm.process_id, flm.thread_id, flm.jvm_id, " +
                 "flm.node_ip_address, " +
                 " flm.session_module, " +
                 " flm.session_action, flm.metric_code, " +
                 "flm.type, " +
                 " flm.string_value, flm.number_value, " +
                 "flm.date_value, flm.event_key, " +
                 " fat.application_name, frt.responsibility_name, " +
                 "frat.application_name, " +
                 " fsgt.security_group_name, gvi.instance_name " +
                 " FROM " +
                 "	fnd_log_transaction_context fltc, " +
                 " fnd_log_metrics flm, " +
                 " fnd_user fu, " +
                 " fnd_app_components_vl fac, " +
                 " fnd_application fa, " +
                 " fnd_application_tl fat, " +
                 " fnd_responsibility fr, " +
                 " fnd_responsibility_tl frt, " +
                 " fnd_application fra, " +
                 " fnd_application_tl frat, " +
                 " fnd_security_groups fsg, " +
                 " fnd_security_groups_tl fsgt, " +
                 " gv$instance gvi " +
                 " WHERE " +
                 " fltc.transaction_context_id = flm.transaction_context_id " +
                 " and	fltc.user_id = fu.user_id " +
                 " and 	fltc.component_type = fac.component_type (+) " +
                 " and 	fltc.component_appl_id = fac.application_id (+) " +
                 " and 	fltc.component_id = fac.component_id (+) " +
                 " and 	fltc.component_appl_id = fa.application_id (+) " +
                 " and	fltc.responsibility_id = fr.responsibility_id (+) " +
                 " and	fltc.resp_appl_id = fra.application_id (+) " +
                 " and 	fltc.security_group_id = fsg.security_group_id (+) " +
                 " and flm.db_instance = gvi.instance_number (+) " +
                 // for NLS
                 " and fa.application_id = fat.application_id (+) " +
                 " and fat.language (+) = userenv('LANG') " +
                 " and fr.responsibility_id = frt.responsibility_id (+) " +
                 " and frt.language (+) = userenv('LANG') " +
                 " and fra.application_id = frat.application_id (+) " +
                 " and frat.language (+) = userenv('LANG') " +
                 " and fsg.security_group_id = fsgt.security_group_id (+) " +
                 " and fsgt.language (+) = userenv('LANG') ";


    // The base query already has a WHERE clause, so conditions are joined with AND; the same list
    // must later go to SQLUtil.setBindVariables so the placeholders get values.
    if (!JavaUtil.isNullOrEmpty(searchList))
    {
      String searchSql  = " AND ";
      String whereSql = SQLUtil.createWherePartWithBindVar(searchList);
      Logger.println("WHERE WITH BIND: " + whereSql, 0);
      sql   = sql + searchSql + whereSql;
    }

    // Appended as given, so the string must carry its own ORDER BY keywords.
    if (!JavaUtil.isNullOrEmpty(orderBy))
    {
      sql = sql + " " + orderBy + " ";
    }

    return sql;

  }

  // retreives metrics from the database
  public void retrieveMetrics(Connection localConnection,
                            ArrayList alrWhereObj,
                            String orderStr)
  throws BflowMetricException {
    // A limit of -1 means every row is read and no fetch size is set.
    retrieveMetrics(localConnection, alrWhereObj, orderStr, -1);
  }

  /**
   * A positive rslimit sets the fetch size and stops after that many rows, so 50 keeps the first
   * 50 in query order. Zero or negative reads all rows.
   */
  public void retrieveMetrics(Connection localConnection,
                              ArrayList alrWhereObj,
                              String orderStr, int rslimit)
  throws BflowMetricException {

    // Earlier contents are discarded before the query runs, so they are gone even if it fails;
    // rows read before a failure stay in the list.
    if (!isEmpty())
      m_list.clear();

    try
    {
      String sql = getSql(alrWhereObj, orderStr);
      Logger.println("Query: " + sql, 1);

      PreparedStatement pstmt = localConnection.prepareStatement(sql);

      boolean setFetchSize =  ( rslimit > 0 ) ? true : false;
      if ( setFetchSize )
        pstmt.setFetchSize(rslimit);
      
      // Values are bound after prepare and before execute, in the order SQLUtil used when writing
      // the placeholders.
      SQLUtil.setBindVariables(pstmt, alrWhereObj);

      ResultSet rs = pstmt.executeQuery();

      int count = 0;

      while (rs.next())
      {
        int metricSequence        =   rs.getInt(1);
        String module             =   rs.getString(2);

        int sessionId             =   rs.getInt(3); 
        int userId                =   rs.getInt(4);
        String userName           =   rs.getString(5);

        // The time column is read twice, as a date and as a time of day, and merged by
        // DateFormatUtil; if either part is null, time stays null.
        java.sql.Date dtime       =   rs.getDate(6);
        Time ttime                =   rs.getTime(6);
        Date time = null;
        if ((dtime != null) && (ttime != null))
          time = DateFormatUtil.formatDate(dtime, ttime);

        int transactionContextId  =  rs.getInt(7);
        String transactionType    =  rs.getString(8);
        int transactionId         =  rs.getInt(9);

        int respApplId            =  rs.getInt (10);
        String respApplShortName  =  rs.getString(11);

        int responsibilityId        =  rs.getInt(12);
        String responsibilityKey    =  rs.getString(13);

        int securityGroupId         =  rs.getInt(14);
        String securityGroupKey     =  rs.getString(15);

        String compType             =  rs.getString(16);
        int compApplId              =  rs.getInt(17);
        String compAppShortName     =  rs.getString(18);
        int compId                  =  rs.getInt(19);
        String compName             =  rs.getString(20);
        String compDispName         =  rs.getString(21);
        String compDesc             =  rs.getString(22);

        int audsid                =  rs.getInt(23);
        int dbInstance            =  rs.getInt(24);
        String node               =  rs.getString(25);
        String processId          =  rs.getString(26);
        String threadId           =  rs.getString(27);
        String jvmId              =  rs.getString(28);
        String nodeIpAddress      =  rs.getString(29);
        String sessionModule      =  rs.getString(30);
        String sessionAction      =  rs.getString(31);
        String metricCode         =  rs.getString(32);
        String type               =  rs.getString(33);
        String strValue           =  rs.getString(34);
        // ResultSet.getInt gives 0 for a SQL NULL number_value, so a missing number reads as 0.
        int numValue              =  rs.getInt(35);

        java.sql.Date dDateValue  = rs.getDate(36);
        Time tDateValue           = rs.getTime(36);

        Date dateValue = null;
        if ((dDateValue != null) && (tDateValue != null))
          dateValue = DateFormatUtil.formatDate(dDateValue, tDateValue);

        String eventKey           =  rs.getString(37);

        // Columns 38 and 40 are both application_name: 38 is the component application from fat,
        // and 40 is the responsibility application from frat.
        String compAppDisplayName = rs.getString(38);
        String respName           = rs.getString(39);
        String respApplName       = rs.getString(40);
        String secGroupName       = rs.getString(41);

        // The instance name has no constructor parameter, so it is set on the metric after
        // construction.
        String instanceName               = rs.getString(42);

        BflowMetric newMetric = new BflowMetric(metricSequence, module,
                                                sessionId, userId,
                                                userName, time,
                                                transactionContextId,
                                                transactionType, transactionId,
                                                respApplId, respApplShortName,
                                                respApplName, responsibilityId,
                                                responsibilityKey,
                                                respName,
                                                securityGroupId,
                                                securityGroupKey, secGroupName,
                                                compType,
                                                compApplId, compAppShortName,
                                                compAppDisplayName, compId,
                                                compName, compDispName,
                                                compDesc,
                                                audsid, dbInstance,
                                                node, processId, threadId, jvmId,
                                                nodeIpAddress, sessionModule,
                                                sessionAction,
                                                metricCode, type,
                                                strValue, numValue, dateValue,
                                                eventKey, getLocale());
        newMetric.setDBInstanceName(instanceName);
        addToList(newMetric);
        count++;

        // Only stops early when a positive limit was given and that many rows were added.
        if ( setFetchSize && ( count >= rslimit ) )
          break;
      }

      // Stamped only after a complete read; the SQLException path skips it.
      setLastUpdateTime();
      rs.close();
      pstmt.close();
    }
    catch(SQLException e)
    {
      // The exception is logged and rethrown as BflowMetricException, which keeps only its message
      // text.
      Logger.println(e, 1);
      throw new BflowMetricException(e.getMessage());
    }
  }
}
