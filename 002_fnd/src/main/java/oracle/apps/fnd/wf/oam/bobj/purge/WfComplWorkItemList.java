/*
 * Holds one WfComplWorkItem per workflow item type that has completed items, loaded by one of two
 * queries. getSql counts completed rows in wf_items live, grouped by type. getAppsSql reads the
 * stored NUM_COMPLETE and NUM_PURGEABLE columns of wf_item_types instead. Optional where and
 * having parameter lists become bind-variable clauses through SQLUtil and are bound in the same
 * order, where first. Sorting is deferred: setSort only records the attribute and flag, and each
 * getList call re-sorts with WfComplWorkItemComparator. getCountVariable gives the column
 * expression that a filter name refers to in the chosen query.
 */
package oracle.apps.fnd.wf.oam.bobj.purge;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;

/**
 * Class to store a List of Work Items in the completed work item section
 */

public class WfComplWorkItemList
{
  public static final String RCS_ID="$Header: WfComplWorkItemList.java 120.4 2007/12/21 13:03:30 jdoe ship $";

  /**
   * Each sort replaces this reference with a new list, so a list returned by an earlier getList
   * call does not see later re-sorts or reloads.
   */
  private ArrayList m_list;

  private String m_appsName;

  /**
   * m_sortAttrib is one of the WfComplWorkItem COL_ constants (0 to 4). m_sortOrder is the flag
   * handed to JavaUtil.sortList and starts as true.
   */
  private int m_sortAttrib;
  private boolean m_sortOrder;

  // Persistence and Purging related info
  public static final String SC_WIT_DISPLAY_NAME   = "wit.display_name";
  /**
   * The SC_ constants are column expressions for building filter parameters. The SC_APPS_ ones
   * match getAppsSql, and the others match the grouped query of getSql.
   */
  public static final String SC_WIT_PERS_TYPE  = "persistence_type";
  public static final String SC_WIT_PERS_DAYS  = "persistence_days";
  public static final String SC_APPS_PURGEABLE_COUNT= "num_purgeable";
  /**
   * Evaluated once per item type group in getSql, so it can go in a HAVING filter but not a WHERE
   * filter.
   */
  public static final String SC_PURGEABLE_COUNT= "wf_purge.getpurgeablecount(wit.name)";
  public static final String SC_APPS_COUNT         = "num_complete";
  public static final String SC_COUNT              = "count(wi.item_key)";
  public static final String SC_WIT_NAME = "wit.name";

  /**
   * Filter names accepted by getCountVariable.
   */
  public static final String FLT_RP = "flt_rp";
  public static final String FLT_COUNT = "flt_count";
  public static final String FLT_PURGEABLE = "flt_purgeable";

  /**
   * m_appsName stays null with this constructor.
   */
  public WfComplWorkItemList()
  {
    m_sortAttrib = 0;
    m_sortOrder = true;
    m_list = new ArrayList();
  }


  /**
   * Constructor
   *
   * @param pApps apps name
   */

  public WfComplWorkItemList(String pApps)
  {
    m_sortAttrib = 0;
    m_sortOrder = true;
    m_appsName = pApps;
    m_list = new ArrayList();
  }


  /**
   * Get individual attributes of retrieved workitem object
   *
   * @param i
   */

  public WfComplWorkItem get(int i)
  {
    // Does not sort, so index i refers to the order left by the last load or sort.
    return ((WfComplWorkItem)m_list.get(i));
  }

  /**
   * Get underlying list of objects
   *
   */

  public ArrayList getList()
  {
    // sort with default/current sortby order attributes member variables
    sortList();
    // Returns the internal list itself, not a copy.
    return m_list;
  }

  /**
   * Get appsName of object
   *
   */

  public String getAppsName()
  {
    return m_appsName;
  }


  public int  size()
  {
    return m_list.size();
  }

  public boolean isEmpty()
  {
    return m_list.isEmpty();
  }


  /**
   * Add to list
   */

  public void addToList(WfComplWorkItem pItem)
  {
    m_list.add(pItem);
  }


  /**
   * Remove from list
   */

  public void removeFromList(WfComplWorkItem pItem)
  {
    m_list.remove(pItem);
  }

  public void retrieveList(Connection conn, int sortAttrib, boolean sortOrder, boolean pIsAppsSql)
    throws WfComplWorkItemListException
  {
    setSort(sortAttrib, sortOrder);
    // Both parameter lists are null, so both builders skip their filter clauses and nothing is
    // bound.
    retrieveList(conn, (ArrayList)null, null, pIsAppsSql);
  }

  // Populate list without where clause
  public void retrieveList(Connection conn, boolean pIsAppsSql)
    throws WfComplWorkItemListException
  {
    retrieveList(conn, (ArrayList)null, null, pIsAppsSql);
  }

  public void retrieveList(Connection conn, int sortAttrib, boolean sortOrder,
                           ArrayList pWhereParams, ArrayList pHavingParams, boolean pIsAppsSql)
    throws WfComplWorkItemListException
  {
    // setSort ignores an out-of-range attribute, so the previous sort setting survives.
    setSort(sortAttrib, sortOrder);
    retrieveList(conn, pWhereParams, pHavingParams, pIsAppsSql);
  }

  // Populate list with where clause
  public void retrieveList(Connection conn, ArrayList pWhereParams, ArrayList pHavingParams, boolean pIsAppsSql)
    throws WfComplWorkItemListException
  {
    // The list is cleared before loading, so repeated calls replace the contents rather than
    // append, and a failed query leaves the list empty.
    if (!this.isEmpty()){
      m_list.clear();
    }
    try {
        // The SQL text and the binding must agree: both builders number the having placeholders
        // right after the where placeholders.
        PreparedStatement pstmt = conn.prepareStatement((pIsAppsSql?getAppsSql(pWhereParams, pHavingParams):getSql(pWhereParams, pHavingParams)));
        int bindVarIndex = 1;
        if (!JavaUtil.isNullOrEmpty(pWhereParams))
        {
            SQLUtil.setBindVariables(pstmt, pWhereParams);
            // For example, with two where parameters the having values are bound from index 3.
            bindVarIndex = pWhereParams.size() + 1;
        }
        if (!JavaUtil.isNullOrEmpty(pHavingParams))
        {
            SQLUtil.setBindVariables(pstmt, pHavingParams, bindVarIndex);
        }
        ResultSet rs = pstmt.executeQuery();

        String wit;
        String pt;
        int rp;
        int ct;
        int pct;
        String dn;

        // Both queries select display name, persistence type, days, purgeable count, completed
        // count and name in columns 1 to 6. The constructor takes them in a different order, so
        // column 5 becomes the count and column 4 the purgeable count.
        while (rs.next()){
          wit = rs.getString(6);
          pt = rs.getString(2);
          rp = rs.getInt(3);
          ct = rs.getInt(5);
          pct = rs.getInt(4);
          dn = rs.getString(1);

          // To get WIT Display Name
          addToList(new WfComplWorkItem(wit, pt, rp, ct, pct, dn));
        }
        rs.close();
        pstmt.close();
    }
    catch (SQLException ex){
      Logger.println(ex,1);
      // Only the message is carried over into the checked exception; the SQLException itself is
      // logged just above.
      throw new WfComplWorkItemListException(ex.getMessage());
    }

  } // retrieveList

  // get SQL
  private static String getSql(ArrayList pWhereParams, ArrayList pHavingParams)
  {
    // completed items are those of wf_items with an end date
    String sql = "SELECT wit.display_name, wit.persistence_type, wit.persistence_days, " +
                        SC_PURGEABLE_COUNT + ", " + SC_COUNT + ", wit.name " +
                        " FROM wf_item_types_vl wit, wf_items wi" +
                        " WHERE wit.name = wi.item_type AND wi.end_date IS NOT NULL ";

    if (!JavaUtil.isNullOrEmpty(pWhereParams))
    {
        // Where filters are ANDed onto the fixed join and end_date condition.
        sql += " AND "; // assumes that the where clause prefix has the above "where" only
        sql += SQLUtil.createWherePartWithBindVar(pWhereParams);
    }

    // The grouping yields one row per item type. Filters on the aggregated counts must therefore
    // come through the having list.
    sql += " GROUP BY wit.display_name, wit.name, wit.persistence_type, wit.persistence_days ";

    if (!JavaUtil.isNullOrEmpty(pHavingParams))
    {
        int bindVarIndex = 1;
        if (!JavaUtil.isNullOrEmpty(pWhereParams))
        {
            bindVarIndex = pWhereParams.size() + 1;
        }
        sql += " HAVING ";
        sql += SQLUtil.createWherePartWithBindVar(pHavingParams, bindVarIndex);
    }
    Logger.println("Completed WorkItems : ABOUT TO EXECUTE: " + sql, 0);
    return sql;
  }

  // get SQL using the counts stored in wf_item_types
  private static String getAppsSql(ArrayList pWhereParams, ArrayList pHavingParams)
  {
    // userenv('LANG') keeps only the translation in the session language. Types whose NUM_COMPLETE
    // is null or 0 are left out entirely.
    String sql = "SELECT wit.display_name, i.persistence_type, i.persistence_days, i.NUM_PURGEABLE, i.NUM_COMPLETE, wit.name FROM wf_item_types_tl wit, wf_item_types i"
                        +" WHERE wit.language = userenv('LANG') AND"
                        +" i.name = wit.name AND"
                        +" i.NUM_COMPLETE is not null AND"
                        +" i.NUM_COMPLETE <> 0 ";

    if (!JavaUtil.isNullOrEmpty(pWhereParams))
    {
        sql += " AND "; // assumes that the where clause prefix has the above "where" only
        sql += SQLUtil.createWherePartWithBindVar(pWhereParams);
    }

    if (!JavaUtil.isNullOrEmpty(pHavingParams))
    {
        int bindVarIndex = 1;
        if (!JavaUtil.isNullOrEmpty(pWhereParams))
        {
            bindVarIndex = pWhereParams.size() + 1;
        }
        // This query has no grouping, so having parameters are simply ANDed onto the WHERE clause,
        // still numbered after the where binds.
        sql += " AND ";
        sql += SQLUtil.createWherePartWithBindVar(pHavingParams, bindVarIndex);
    }

    Logger.println("Completed WorkItems : ABOUT TO EXECUTE: " + sql, 0);
    return sql;
  }

  // get proper column name for a filter name
  public static String getCountVariable(String pFilterName, boolean pAppsSql)
  {
      // FLT_COUNT maps to the completed-count column and FLT_PURGEABLE to the purgeable one. Any
      // other name, including FLT_RP or null, maps to persistence_days. Calling equals on the
      // constant keeps a null filter name from failing.
      if (WfComplWorkItemList.FLT_COUNT.equals(pFilterName))
      {
          return (pAppsSql?WfComplWorkItemList.SC_APPS_COUNT:WfComplWorkItemList.SC_COUNT);
      }
      else
      {
          return (WfComplWorkItemList.FLT_PURGEABLE.equals(pFilterName)?(pAppsSql?WfComplWorkItemList.SC_APPS_PURGEABLE_COUNT:WfComplWorkItemList.SC_PURGEABLE_COUNT):WfComplWorkItemList.SC_WIT_PERS_DAYS);
      }
  } // getCountVariable
  
  
  /**
   * Set the Sort Attribute and Order
   *
   * @param sortAttrib
   * @param sortOrder
   */

  public void setSort(int sortAttrib, boolean sortOrder)
  {
    // The accepted range 0 to 4 matches the range of WfComplWorkItemComparator.
    if ((sortAttrib >=0) && (sortAttrib <= WfComplWorkItem.COL_PCT)) {
      m_sortAttrib = sortAttrib;
      m_sortOrder = sortOrder;
    }
    // else use current setting
  }

  public int getSortAttrib()
  {
    return m_sortAttrib;
  }

  public boolean getSortOrder()
  {
    return m_sortOrder;
  }

  // Sort the current list by given sort attribute
  public void sortList(int sortAttrib, boolean sortOrder)
  {
    setSort(sortAttrib, sortOrder);
    sortList();
  }

  // Get a portion of the List starting from first index
  public ArrayList getList(int first, int total)
  {
    // Example: with size 10, first 8 and total 5, items 8 and 9 are copied, then idx 2 reaches the
    // end and the loop stops. A total of 0 or less returns an empty list.
    ArrayList tmp = new ArrayList();
    int size = m_list.size();

    // sort list
    sortList();
    // The list is still sorted before an out-of-range first index returns an empty result.
    if ((first < 0) || (first >= size))
    {
      return tmp; // empty
    }
    WfComplWorkItem tmpItem;
    for (int idx = 0; idx < total; idx++){
      if ((idx+first) < size){
        tmpItem = (WfComplWorkItem)m_list.get(idx+first);
        tmp.add(tmpItem);
      }
      else{
        // Pushing idx past total ends the loop once the list runs out.
        idx = total + 1; // exit loop
      }
    }

    return tmp;
  }

  // For Debugging Purpose
  public void debugPrint()
  {
    // Prints in the current order without sorting and leaves out the display name.
    if (this.isEmpty()) {
      Logger.println("Empty List",0);
    }
    else{
    for (int i = 0; i < this.size() ; i++){
      WfComplWorkItem tmpItem = this.get(i);
      Logger.println("WIT: "+tmpItem.getWorkItemType() + "\t",0);
      Logger.println("PT: "+tmpItem.getPersistenceType() + "\t",0);
      Logger.println("RP: "+tmpItem.getRetentionPeriod() + "\t",0);
      Logger.println("Count: "+tmpItem.getCount() + "\t",0);
      Logger.println("Purgeable count: "+tmpItem.getPurgeableCount() + "\t",0);
      Logger.println("\n",0);
    }
    }
  }

  // Sort with current sort attribute
  private void sortList()
  {
    // A fresh comparator is built on every sort from the current attribute.
    WfComplWorkItemComparator wiCmp = new WfComplWorkItemComparator(m_sortAttrib);

    // The sorted result is copied into a new ArrayList, which replaces m_list.
    m_list = new ArrayList(JavaUtil.sortList(m_list, wiCmp, m_sortOrder));
  }

  // Dummy main for Testing Purpose
  public static void main(String args[])
  {

    // Manual driver: loads the stored counts through the apps query, sorts by completed count with
    // flag true, and logs every item.
    String connectString = "jdbc:oracle:thin:@db2.example:1531:oamv1153";

    try{
      Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException ex){
      Logger.println(ex,1);
    }

    try{
      Connection con = DriverManager.getConnection(connectString, "apps", "<password>");

      WfComplWorkItemList tester = new WfComplWorkItemList();

      if (con == null) Logger.println("Null Connection",0);
      try{
        tester.retrieveList(con, true);
      }
      catch (WfComplWorkItemListException ex){
        Logger.println(ex,1);
      }
      tester.sortList(WfComplWorkItem.COL_CT, true);
      tester.debugPrint();
    }
    catch (SQLException ex){
      Logger.println(ex,1);
    }
  }

} // WfComplWorkItemList
