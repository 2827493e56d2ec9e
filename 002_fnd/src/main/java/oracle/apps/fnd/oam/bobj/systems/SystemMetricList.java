/*
 * Loads dashboard system metrics from the OAM metric tables into SystemMetric objects, checks
 * their threshold settings against FND lookup values, and writes edited settings back.
 * retrieveMetrics fills an ordered list and derives per-group metric counts from it.
 * retrieveMetricsForAppSysStatus, or retrieveMetricsForNode, fills a separate map keyed by metric
 * name from the application system status table. Callers edit the SystemMetric objects held in the
 * list, then call updateSetupInfo, which runs validateAll before writing every listed metric, or
 * updateSMbyName for one name. The list, group counts and map are shared instance state, and each
 * retrieve call clears what the previous call loaded into its own structure.
 */
package oracle.apps.fnd.oam.bobj.systems;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;

/** This calass stores a ArrayList of SystemMetric objects along
  * with information for the total number of groups and the number
  * of metrics per group that can be used to generate the System Metric
  * Section in the Dashboard page of the Application System Details Page. 
  */
public class SystemMetricList                                
{
    public static final String RCS_ID = 
      "$Header: SystemMetricList.java 120.2 2008/01/10 15:48:48 jsmith ship $";

   /**
    * Metrics in query order (group sequence, then metric sequence), including those of the status
    * group. getList returns this same object, so changes callers make to it change what the update
    * methods write.
    */
   protected ArrayList m_list;
   private String      m_appsName;
   /**
    * Number of distinct group sequences retrieveMetrics counted; group D_APP_SYS_STATUS is not
    * included.
    */
   private int         mTotalGroups      = 0;
   /**
    * Integer metric counts per group, in group order; after retrieveMetrics its size equals
    * mTotalGroups.
    */
   private Vector      mGrpCounts        = new Vector();
   /**
    * Metrics read from fnd_oam_app_sys_status, keyed by metric short name. This map is kept apart
    * from m_list and only retrieveMetricsForAppSysStatus fills it.
    */
   private HashMap     mAppSysStatusMetrics = new HashMap();

   /**
    * Group ID whose metrics stay in m_list but are left out of the group counts and mTotalGroups.
    */
   public static final int D_APP_SYS_STATUS = 7;
   /**
    * Lookup types passed to CpLOVUtil to build the allowed status codes and threshold operators
    * used in validation.
    */
   public static final String LU_OAM_DASHBOARD_METRIC_STATUS = 
                                          "OAM_DASHBOARD_METRIC_STATUS";
   public static final String LU_OAM_DASHBOARD_THRESHOLD_OPER =
                                          "OAM_DASHBOARD_THRESHOLD_OPER";

   /**
    * updateSetupInfo fills bind positions 1 to 6 by index. Every updated row is marked customized
    * and stamped with the database time.
    */
   private static final String SQL_UPDATE_SETUP_INFO= 
         " update fnd_oam_metval " + 
         " set threshold_operator = :1, " +
         " threshold_value = :2, " +
         " alert_enabled_flag = :3, " +
         " collection_enabled_flag = :4, " +
         " is_customized = 'Y', " +
         " last_updated_by = :5, " +
         " last_update_date = sysdate " +
         " where metric_short_name = :6 ";

    /**
     * Narrower update used by updateSMbyName, with binds 1 to 4: only the threshold value and the
     * alert flag change.
     */
    private static final String SQL_UPDATE_METRIC =
         " update fnd_oam_metval " +
         " set threshold_value = :1, " +
         " alert_enabled_flag = :2, " +
         " is_customized = 'Y', " +
         " last_updated_by = :3, " +
         " last_update_date = sysdate " +
         " where metric_short_name = :4 ";

    public SystemMetricList()
    {
      m_list = new ArrayList();
    }
    
    /**
     * The apps name is only stored and returned; no query here uses it.
     */
    public SystemMetricList(String appsName)
    {
      m_appsName = appsName;
      m_list    = new ArrayList();
    }

    public HashMap getAppSysStatusMap()
    {
      return mAppSysStatusMetrics;
    }

    /** Returns the total number of groups.
      * 
      */
    public int getTotalGroups()
    {
      return mTotalGroups;
    }

    /** Returns the Group Counts. 
      * Each element in the vector represents the number of metrics belonging
      * to each group.
      */
    public Vector getGroupCounts()
    {
      return mGrpCounts;
    }

    /** Returns the Apps name of this list.
      */
    public String getAppsName()
    {
      return m_appsName;
    }
 
    /** Returns the contents of this ArrayList of metrics.
      * Use caution when using this method unless you intend on updating or
      * changing the contents of the ArrayList of metrics.
      */
    public ArrayList getList()
    {
      return m_list;
    }

   /** Returns the SystemMetric at index position index.
     * @param index of the SystemMetric to be returned
     */
    public SystemMetric get(int index)
    {
      return (SystemMetric)m_list.get(index);
    }

    /** Returns start to start+count metrics from the list of metrics.
     * @param start position in the metric list of the first metric to return
     * @param count total number of metrics to be returned
     */
    public ArrayList getList(int start, int count)
    {
      // Copies up to count metrics, starting at start, into a new list. A start outside the list,
      // or a count of zero or less, gives an empty list. Example: with 5 metrics, start 3 and
      // count 4 add indexes 3 and 4; index 5 is past the end, so setting i to count+1 ends the
      // loop and 2 metrics are returned.
      ArrayList list = new ArrayList();
      int size=m_list.size();

      if ( start < 0 || start >= size) { return list; }
      for (int i=0; i < count; i++)
      {  
        if (i+start<size)
           list.add(m_list.get(i+start));
        else
           i=count+1;
      }
      return list;
    }

    /**
     *  Adds a SystemMetric to this ArrayList.
     *  @param metric SystemMetric object to be added to the List.
     */
    public void addToList(SystemMetric metric)
    {
      m_list.add(metric);
    }

    /**
     * Adds a SystemMetric to the Application System Status map, keyed by its name.
     * @param metric SystemMetric object to be added to the Map.
     */
    private void addToMap(SystemMetric metric)
    {
      String metricAppsName = metric.getName();
      String metricNodeName = metric.getNodeName();
      // A later metric with the same name replaces the earlier entry.
      mAppSysStatusMetrics.put(metricAppsName, metric);
    }

   /**
     *  Remove a SystemMetric from this ArrayList
     *  @param metric SystemMetric object to be removed from the List.
     */
    public void removeFromList(SystemMetric metric)
    {
      m_list.remove(metric);
    }

    /**
     * Returns the number of SystemMetric object in this ArrayList.
     */
    public int size()
    {
      return m_list.size();
    }

    /**
     * Returns true if this ArrayList is empty.
     */
    public boolean isEmpty()
    {
      return m_list.isEmpty();
    }

    /**
     * Prints out the contents of this ArrayList of SystemMetirc objects.
     */
    public void debugPrint()
    {
       if (isEmpty())
       {
         Logger.println("Empty List.",0);
       }
       else
       {
         for (int i=0; i < size(); i++)
         {
            SystemMetric metric = get(i);
            metric.debugPrint();
         }
       }
       // Each metric prints through its own debugPrint; the totals go both to standard output and
       // to the Logger at level 1.
       Logger.systemOutPrintln("Total Groups: "+mTotalGroups);
       Logger.println("Total Groups: "+mTotalGroups,1);
       Logger.systemOutPrintln("Group Counts: ");
       Logger.println("Group Counts: ",1);
       for (int i=0; i < mGrpCounts.size(); i++)
       {
         int tmp = ((Integer)mGrpCounts.elementAt(i)).intValue();
         Logger.systemOutPrintln(tmp + " ");
         Logger.println(tmp + " ",1);
       }
       Logger.systemOutPrintln("");
    }

  
    private String getSql(String filter)
    {
      // The column order here is the order retrieveMetrics reads by index, and the first column is
      // a constant -1 used as the metric ID. The outer join to fnd_nodes keeps metrics that have
      // no matching node, with a null platform. Unsupported metrics are left out, and a null flag
      // counts as supported.
      String sql = 
           "SELECT -1, " +
             "fsm.metric_short_name, " +
             "fsm.metric_display_name, " +
             "fsm.metric_value, " +
             "fsm.description, " +
             "fsm.status_code, " +
             "fsm.last_update_date, " +
             "fsm.sequence, " +
             "fsm.group_id, " +
             "fsmg.sequence, " +
             "fsmg.metric_group_display_name, " +
             "fsm.node_name, " +
             "  (SELECT meaning from fnd_lookups where lookup_code = fn.platform_code  " +
             " AND lookup_type = 'PLATFORM') platform, " +
             " fsm.metric_type, " +
             "fsm.threshold_operator, " +
             "fsm.threshold_value, " +
             " nvl(fsm.alert_enabled_flag,'N'), " +
             "nvl(fsm.collection_enabled_flag,'Y'), " +
             " nvl(fsm.is_supported,'Y'), " +
             "nvl(fsm.is_customized,'N'), " +
             " fsm.last_collected_date " +
           "FROM fnd_oam_metval_vl fsm, " +
           "fnd_oam_met_grps_vl fsmg, " +
           " fnd_nodes fn " +
           "WHERE fsm.group_id = fsmg.metric_group_id " +
           " AND upper(fsm.node_name) = upper(fn.node_name (+)) " +
           " AND nvl(fsm.is_supported,'Y') = 'Y' ";

      // The filter is inserted verbatim after the last condition and before ORDER BY, so it must
      // start with a connector such as AND, as the filter in main does.
      if( !JavaUtil.isNullOrEmpty(filter) )
      {
        sql = sql + " " + filter + " ";
      }
      // retrieveMetrics relies on this order: all rows of a group arrive together, and groups come
      // in rising sequence.
      sql = sql + "ORDER BY fsmg.sequence, fsm.sequence"; 
      return sql;
    }

    /* Builds the query that retrieves Node Status and Platform info
       of all the nodes that belong to an apps instance.   */
    private String getSqlForAppSysStatus(ArrayList list)
    {
      // The column order must match the index reads in retrieveMetricsForAppSysStatus, which reads
      // column 9 (foa.type) before the others. Every join is outer, so a status row without a
      // queue, service info, node or platform lookup still comes back, with nulls.
      String sql = 
           "SELECT foa.metric_short_name, " +
           "fcq.user_concurrent_queue_name, " +
           " fcq.description, " +
           "foa.name, " +
           "foa.status_code, " +
           "foa.node_name, " + 
           " fl.meaning platform, " +
           "foa.last_update_date, " + 
           "foa.type, " +
           "fcq.manager_type, " +
           " nvl(fsi.collection_enabled_flag, 'Y') " +
         "FROM fnd_oam_app_sys_status foa, " +
              "fnd_concurrent_queues_vl fcq, " +
              " fnd_nodes fn, " +
              "fnd_lookups fl, " +
              "fnd_oam_svci_info fsi " +
         "WHERE foa.application_id = fcq.application_id (+) " +
         " AND foa.concurrent_queue_name = fcq.concurrent_queue_name (+) " +
         " AND foa.application_id = fsi.application_id (+) " +
         " AND foa.concurrent_queue_name = fsi.concurrent_queue_name (+) " +
         " AND upper(foa.node_name) = upper(fn.node_name (+)) " +
         " AND nvl(fn.platform_code, '-x') = fl.lookup_code(+) " +
         " AND fl.lookup_type(+) = 'PLATFORM' ";
      // The where part built here and the bind values set later by SQLUtil.setBindVariables both
      // come from the same criteria list, so both calls must get the same list.
      if( !JavaUtil.isNullOrEmpty(list) )
      {
        sql = sql + " AND " + SQLUtil.createWherePartWithBindVar(list);
      }
      return sql;
    }


    /* Retrieves the metrics from all groups available for this Apps Instance,
       narrowed by the optional filter.
       The Metrics in this list are grouped into their respective groups
       and the number of metrics per group is counted; metrics of the
       Application System Status group are not counted since that group is
       handled separately.
    */
    public void retrieveMetrics(Connection con, String filter)
               throws SystemMetricException
    {    
      // Reset happens only when metrics remain from an earlier load.
      if ( ! isEmpty() ) { m_list.clear(); mGrpCounts.clear(); mTotalGroups=0; }
      try
      { 
          String query = getSql(filter);
          Logger.println("Query: "+query,1);        
          Statement stmt = con.createStatement();
          ResultSet rs = stmt.executeQuery(query);
          // count holds the number of metrics in the group being counted. lastSeqpos holds that
          // group's sequence and stays -1 until the first counted row.
          int count = 0;
          int lastSeqpos = -1;
          while (rs.next())
          {
             int metricID = -1;
             String metricAppsName = null;
             String metricDispName = null;
             String metricValue = null;
             String metricDesc = null;
             int statusCode = -1;
             Date lastUpdateDate = null;
             int metricSeq = -1;
             int metricAppsGrpID = -1;
             int grpSeq = -1;
             String grpDispName = null;
             String nodeName = null;
             String nodePlatform = null;
             String metricType = null;
             String thresholdOperator = null;  
             String thresholdValue = null;
             String alertEnabledFlag = null;
             String collectionEnabledFlag = null;
             String isSupportedFlag = null;
             String isCustomizedFlag = null;
             Date lastCollectedDate = null;

             int i  = 1;
             // Always -1, taken from the constant first column.
             metricID = rs.getInt(i++);
             metricAppsName = rs.getString(i++);
             metricDispName = rs.getString(i++);
             metricValue = rs.getString(i++);
             metricDesc = rs.getString(i++);
             statusCode = rs.getInt(i++);
             // getInt returns 0 for SQL NULL, so wasNull is used to tell a missing status apart
             // from 0 and map it to -1.
             if ( rs.wasNull() ) { statusCode = -1; }

             // getDate and getTime read the same column, because i advances only after the second
             // call. DateFormatUtil merges the two parts into one Date; if either part is null,
             // the date stays null.
             java.sql.Date dt = rs.getDate(i);
             java.sql.Time tm = rs.getTime(i++);
             if ((dt != null) && (tm != null))
             {
                lastUpdateDate = DateFormatUtil.formatDate(dt, tm);
             }
             // Numeric columns that are NULL come back as 0 here.
             metricSeq     = rs.getInt(i++);
             metricAppsGrpID = rs.getInt(i++);
             grpSeq       = rs.getInt(i++);
             grpDispName   = rs.getString(i++);
             nodeName      = rs.getString(i++);
             nodePlatform  = rs.getString(i++);
             metricType    = rs.getString(i++);
             thresholdOperator = rs.getString(i++);
             thresholdValue = rs.getString(i++);
             alertEnabledFlag = rs.getString(i++);
             collectionEnabledFlag = rs.getString(i++);
             isSupportedFlag = rs.getString(i++);
             isCustomizedFlag = rs.getString(i++);
             dt = rs.getDate(i);
             tm = rs.getTime(i++);
             if ((dt != null) && (tm != null))
             {
                lastCollectedDate = DateFormatUtil.formatDate(dt, tm);
             }

             SystemMetric met = new SystemMetric(metricID,metricAppsName,metricDispName,metricValue,metricDesc,
                                                 statusCode,lastUpdateDate, metricSeq, metricAppsGrpID, grpSeq, grpDispName, nodeName, nodePlatform);
              
             met.setMetricType(metricType);
             met.setThresholdOperator(thresholdOperator);
             met.setThresholdValue(thresholdValue);
             met.setAlertEnabledFlag(alertEnabledFlag);
             met.setCollectionEnabledFlag(collectionEnabledFlag);
             met.setIsSupported(isSupportedFlag);
             met.setIsCustomized(isCustomizedFlag);
             met.setLastCollectedDate(lastCollectedDate);
             met.setIsThresholdCrossed();

             addToList(met);
             // Rows of group D_APP_SYS_STATUS, and rows whose group sequence is not above the last
             // counted one, stay in the current group; status rows add nothing to the count. A
             // higher sequence starts a new group and pushes the finished count, except on the
             // very first group. Example: group A (seq 10) with 2 rows, the status group (seq 20)
             // with 3 rows, group B (seq 30) with 1 row. A's rows give count 2 and total 1. The
             // status rows are skipped. B's row pushes 2, restarts count at 1 and makes the total
             // 2. The final push gives counts [2, 1].
             if ((grpSeq <= lastSeqpos) || (metricAppsGrpID == D_APP_SYS_STATUS))
             {
                if (metricAppsGrpID != D_APP_SYS_STATUS) { count++; }

             }
             else
             {
                if ((lastSeqpos == -1) && (metricAppsGrpID != D_APP_SYS_STATUS)) 
                { count++; }
                else
                {
                   mGrpCounts.add(new Integer(count));
                   count = 1;
                }
                lastSeqpos = grpSeq;
                mTotalGroups++;
             }
          }
          // The last group's count is pushed after the loop. With no counted groups nothing is
          // added, and the counts stay empty.
          if (mTotalGroups > 0) { mGrpCounts.add(new Integer(count)); }
          rs.close();
          stmt.close();
      }
      catch( SQLException e )
      {
        // The SQL error is logged and rethrown as a SystemMetricException carrying only its
        // message.
        Logger.println( e,1 );
        throw new SystemMetricException( e.getMessage() );
      }

    }

   /**
    * Retrieves a list of metrics from fnd_oam_app_sys_status table and stores it in a HashMap.
    * Data from this table is displayed on Application System Details page under Application System Status group.
    * This method accepts a node name and uses like condition to retrieve
    * all the concurrent managers running on that node.
    */
    public void retrieveMetricsForNode(Connection con, String nodeName)
                throws SystemMetricException
    {
      // A null node name leaves the criteria list null, so no node condition is added and all
      // status rows are loaded.
      ArrayList list = null;
      if (nodeName != null)
      {
        list = new ArrayList();
        // Criterion number 1: the node name column with a like operator, and the node name as its
        // bind value.
        list.add(new Criteria(1, "foa.node_name",
                                Types.VARCHAR, nodeName, 
                                "like"));
      }
      retrieveMetricsForAppSysStatus(con, list);      
    }

    /* Retrieves a list of metrics from fnd_oam_app_sys_status and stores them in a HashMap.
       Data from this table is displayed on Application SYstem Details page under
       Application System Status group.
    */
    public void retrieveMetricsForAppSysStatus(Connection con, ArrayList list)
               throws SystemMetricException
    {    
      // The map is emptied before the query, so a failed query leaves it empty rather than holding
      // the previous load.
      if ( ! mAppSysStatusMetrics.isEmpty() ) { mAppSysStatusMetrics.clear(); }
      try
      { 
          String query = getSqlForAppSysStatus(list);
          Logger.println("Query: "+query, 1);        
          PreparedStatement ps = con.prepareStatement(query);
          SQLUtil.setBindVariables(ps, list);

          ResultSet rs = ps.executeQuery();
          while (rs.next())
          {
             int metricID = -1;
             String metricAppsName = null;
             String metricDispName = null;
             String metricValue = null;
             String metricDesc = null;
             int statusCode = -1;
             Date  lastUpdateDate = null;
             int metricSeq = -1;
             int metricAppsGrpID = -1;
             int grpSeq = -1;
             String grpDispName = null;
             String metricType = null;
             String nodeName = null;
             String nodePlatform = null;
             String mgrType = null;
             String collectionEnabledFlag = null;

             int i  = 1;
             metricAppsName = rs.getString(i++);
             // Column 9 (foa.type) is read ahead without moving i, because it decides which
             // columns supply the display name and description.
             metricType = rs.getString(9);
             // Index trace: on the D path i goes from 2 to 4, reads column 4, and the description
             // stays null. On the other path the queue name (column 2) and the queue description
             // (column 3) are read, and column 4 is skipped. Both paths leave i at 5.
             if (! JavaUtil.isNullOrEmpty(metricType) && metricType.equals("D"))
              {
                // type "D" rows take their display name from foa.name
                i += 2;
                metricDispName = rs.getString(i++);
              }
              else
              {
               metricDispName = rs.getString(i++);
               metricDesc = rs.getString(i++);
               i++;
              }
              // Column 5; a NULL status becomes -1, as in retrieveMetrics.
              statusCode = rs.getInt(i++);
              if( rs.wasNull() ) statusCode=-1;
              nodeName      = rs.getString(i++);
              nodePlatform  = rs.getString(i++);
              // Column 8, read as the date and time parts of the same column.
              java.sql.Date dt = rs.getDate(i);
              java.sql.Time tm = rs.getTime(i++);
              if ((dt != null) && (tm != null))
              {
                 lastUpdateDate = DateFormatUtil.formatDate(dt, tm);
              }
              // foa.type was already read above
              i++;
              // Columns 10 and 11: the manager type, and the collection flag, which the SQL
              // defaults to Y.
              mgrType   = rs.getString(i++);
              collectionEnabledFlag = rs.getString(i++);

             // The ID, value, sequences, group ID and group name never come from this query and
             // keep their initial -1 or null.
             SystemMetric met = new SystemMetric(metricID,metricAppsName,metricDispName,metricValue,metricDesc,
                                                 statusCode,lastUpdateDate, metricSeq, metricAppsGrpID, grpSeq, grpDispName, nodeName, nodePlatform);

             met.setMgrType(mgrType);
             met.setCollectionEnabledFlag(collectionEnabledFlag);

             // These metrics go only into the map, never into m_list, so the update and validate
             // methods never see them.
             addToMap(met);
          }
          rs.close();
          ps.close();
 
      }
      catch( SQLException e )
      {
        Logger.println( e,1 );
        throw new SystemMetricException( e.getMessage() );
      }
    }


    /**
     * Writes the threshold value and alert flag of every listed metric whose name equals
     * userMetricName, reusing one prepared statement. Unlike updateSetupInfo, it runs no
     * validation. Nothing is written when no name matches.
     */
    public void updateSMbyName(Connection con, String username, String userMetricName) throws SystemMetricException, SystemMetricValidationException
    {
      if ( JavaUtil.isNullOrEmpty(username) )
               throw new SystemMetricException("Null Username");

      try
      {
        // The user name is turned into a user ID once, before any update; a lookup failure comes
        // back as SystemMetricException.
        int username_id = CpDbQuery.queryUserID(con, username);
        PreparedStatement ps = con.prepareStatement(SQL_UPDATE_METRIC);
        for (int i=0; i < size(); i++)
        {
           SystemMetric metric = (SystemMetric)get(i);
           String metricName = metric.getName();
           if (metricName.equals(userMetricName))
           {
             String alertEnabledFlag = metric.getAlertEnabledFlag();
             String thresholdValue = metric.getThresholdValue();       

             // A null or empty value is stored as SQL NULL, not as an empty string.
             if ( ! JavaUtil.isNullOrEmpty(thresholdValue) )
             {
                ps.setString(1, thresholdValue);
             }
             else
             {
                ps.setNull(1,java.sql.Types.VARCHAR);
             }
             if ( ! JavaUtil.isNullOrEmpty(alertEnabledFlag) )
             {
                ps.setString(2, alertEnabledFlag);
             }
             else
             {
                ps.setNull(2,java.sql.Types.VARCHAR);
             }
             ps.setInt(3, username_id);
             ps.setString(4, metric.getName());
             ps.execute();
           }
        }
        ps.close();
      }
      catch( SQLException e )
      {
        Logger.println( e,3 );
        throw new SystemMetricException( e.getMessage() );
      }
      catch( CpDbQueryException e )
      {
        Logger.println( e,3 );
        throw new SystemMetricException( e.getMessage() );
      }
    }


    /**
     * Every metric is validated first, so if validation throws, no row is updated. After that,
     * every metric in the list, changed or not, has its operator, value and both flags written and
     * is marked customized.
     */
    public void updateSetupInfo(Connection con, String username) throws SystemMetricException, SystemMetricValidationException
    {
      if ( JavaUtil.isNullOrEmpty(username) )
               throw new SystemMetricException("Null Username");
      validateAll(con);

      try
      {
        int user_id = CpDbQuery.queryUserID(con, username);
        PreparedStatement ps = con.prepareStatement(SQL_UPDATE_SETUP_INFO);
        for (int i=0; i < size(); i++)
        {
           SystemMetric metric = (SystemMetric)get(i);
           String alertEnabledFlag = metric.getAlertEnabledFlag();
           String collectionEnabledFlag = metric.getCollectionEnabledFlag();
           String thresholdOperator = metric.getThresholdOperator();
           String thresholdValue = metric.getThresholdValue();

           // Each of the four settings is bound as SQL NULL when it is null or empty.
           if ( ! JavaUtil.isNullOrEmpty(thresholdOperator) )
           {
              ps.setString(1, thresholdOperator);
           }
           else
           {
              ps.setNull(1,java.sql.Types.VARCHAR);
           }
           if ( ! JavaUtil.isNullOrEmpty(thresholdValue) )
           {
              ps.setString(2, thresholdValue);
           }
           else
           {
              ps.setNull(2, java.sql.Types.VARCHAR);
           }
           if ( ! JavaUtil.isNullOrEmpty(alertEnabledFlag) )
           {
              ps.setString(3, alertEnabledFlag);
           }
           else
           {
              ps.setNull(3,java.sql.Types.VARCHAR);
           }
           if ( ! JavaUtil.isNullOrEmpty(collectionEnabledFlag) )
           {
              ps.setString(4, collectionEnabledFlag);
           }
           else
           {
              ps.setNull(4,java.sql.Types.VARCHAR);
           }

           // Binds 5 and 6: the resolved user ID for last_updated_by, and the metric name for the
           // where clause.
           ps.setInt(5, user_id);
           ps.setString(6, metric.getName());

           ps.executeUpdate();
        }
        ps.close();
      }
      catch( SQLException e )
      {
        Logger.println( e,3 );
        throw new SystemMetricException( e.getMessage() );
      }
      catch( CpDbQueryException e )
      {
        Logger.println( e,3 );
        throw new SystemMetricException( e.getMessage() );
      }
    }  

    /**
     * This method retrieves a list of allowed status codes from 
     * the Lookups table(FND_LOOKUPS), and calls the validateThresholdValues()
     * method of each SystemMetric object. The errors of all metrics are
     * collected and thrown together.
     */
    public void validateThresholdValues(Connection con) throws SystemMetricValidationException
    {
      // Unlike validateAll, this method checks every metric and gathers the failures, keyed by
      // metric key, into one exception that carries the whole table.
      Hashtable statusCodes = new Hashtable();
      Hashtable errors = new Hashtable();
 

      try
      {
        // Each lookup row is read as a code at index 0 and a meaning at index 1, and the table is
        // keyed by code. Any failure here becomes a generic validation exception, and the original
        // cause is dropped.
        String[][] lookupCodes =
          CpLOVUtil.getFNDLookupLOV( "", con,
                                     LU_OAM_DASHBOARD_METRIC_STATUS );
        for( int i=0; i<lookupCodes.length; i++ )
        {
          statusCodes.put( lookupCodes[i][0], lookupCodes[i][1] );
        }

      }
      catch( Exception e )
      {
          throw new SystemMetricValidationException(
	         "Unable to retrieve valid status codes" );
      }
      for (int i=0; i < size(); i++)
      {
       	 SystemMetric metric = (SystemMetric)get(i);
         try
         {
            metric.validateThresholdValues(statusCodes);
         }
         catch (SystemMetricValidationException e)
         {
            Logger.println(e,0);
            errors.put(metric.getKey(), e.getMessage());
         }
      }
      // Thrown only when at least one metric failed; the exception has no message, only the error
      // table.
      if ( ! errors.isEmpty() )
         throw new SystemMetricValidationException(errors);
    }

    /**
     * This method retrieves a list of allowed status codes and threshold operators
     * from the Lookups table (FND_LOOKUPS) and calls the validateAll() method 
     * of each SystemMetric object with them. 
     */
    public void validateAll(Connection con) throws SystemMetricValidationException
    {

      // Both lookup tables are loaded before any metric is checked. The first metric that fails
      // stops the loop, because its exception is not caught here.
      Hashtable statusCodes = new Hashtable();
      Hashtable thresholdOperators =  new Hashtable();

      try
      {
        String[][] lookupCodes =
          CpLOVUtil.getFNDLookupLOV( "", con, 
                                     LU_OAM_DASHBOARD_METRIC_STATUS );
        for( int i=0; i<lookupCodes.length; i++ )
        {
          statusCodes.put( lookupCodes[i][0], lookupCodes[i][1] );
        }

      }
      catch( Exception e )
      {
	throw new SystemMetricValidationException(
         "Unable to retrieve valid status codes" );
      }
      try
      {
        String[][] lookupCodes =
          CpLOVUtil.getFNDLookupLOV( "", con,
                                     LU_OAM_DASHBOARD_THRESHOLD_OPER );
  
        for( int i=0; i<lookupCodes.length; i++ )
        {
          thresholdOperators.put( lookupCodes[i][0], lookupCodes[i][1] );
        }
      }
      catch( Exception e )
      {
	throw new SystemMetricValidationException(
          "Unable to retrieve valid threshold operators" );
      }

      for (int i=0; i < size(); i++)
      {
       	SystemMetric metric = (SystemMetric)get(i);
        metric.validateAll(thresholdOperators, statusCodes);
      }
    }


    /**
     * Standalone check: loads the Oracle JDBC driver, connects, loads all metrics with no filter
     * (filter ends up null), validates them and prints the result.
     */
    public static void main(String args[])
    {
  String url = "jdbc:oracle:thin:@dbhost.example:1551:oam1159";
      try
      {         
        Class.forName ("oracle.jdbc.OracleDriver");
      }
      catch (ClassNotFoundException e)
      {
        Logger.print_stack_trace(e);
      }
     
      try
      {
        Connection con = DriverManager.getConnection (url, "apps", "<password>");
        String appsname = "oam1159";

        SystemMetricList metricList = new SystemMetricList(appsname);
        String filter = " AND fsm.group_id=7 ";
        filter = null;
        metricList.retrieveMetrics(con, filter);
        metricList.validateAll(con);

        Logger.systemOutPrintln("Done Validating ");
        metricList.debugPrint();
        con.close();
     }
     catch (Exception e)
     {
        Logger.print_stack_trace(e);
     }
           

    }

}
