/*
 * Collects per-item-type counts of workflow work items for one status from the database and serves
 * them as a sortable, pageable list. Each retrieve method builds its SQL through getSql, which
 * aggregates live rows, or getAppsSql, which reads per-type counter columns. It then binds
 * optional WHERE and HAVING values in one continuous numbering through setBindVariables. Each
 * result row becomes a WfAllStatDisElem stored in m_list. Every retrieve call starts a new m_list,
 * so results from an earlier retrieve are dropped, and getList and sortList replace m_list with a
 * sorted copy using the attribute and order stored by setSort. refreshWorkItemsData separately
 * runs a database procedure chosen by component ID.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;

public class WfAllStatDisList
{

    //-----------------------------------------------------------------------
    //                              Member Variables
    //-----------------------------------------------------------------------
    // RCS ID - Do not remove!!
    public static final String RCS_ID = "$Header: WfAllStatDisList.java 120.4 2010/04/06 11:19:07 jdoe ship $";

    /**
     * Holds the WfAllStatDisElem entries. It is package-visible and is replaced by a new list on
     * every retrieve and every sort, so a reference a caller kept from getList does not see later
     * replacements.
     */
    ArrayList                   m_list;
    /**
     * Set only by the one-argument constructor and returned by getAppsName; none of the queries
     * here read it.
     */
    private String              m_appsName;
    /**
     * Comparator attribute passed to WfAllWorkItemComparator: 0 orders by item type display name
     * and 1 by count. setSort keeps it within that range.
     */
    private int                 m_sortAttrib = 0;
    /**
     * Direction flag passed unchanged to JavaUtil.sortList on every sort.
     */
    private boolean             m_sortOrder  = true;

    /**
     * Column expressions that match those used in the generated SQL; getCountVariable returns the
     * same literals as the two count constants.
     */
    public static final String SC_WIT_DISPLAY_NAME        = "wit.display_name";
    public static final String SC_WIT_NAME                = "wit.name";
    public static final String SC_COUNT_DISTINCT_ITEM_KEY = "count(distinct(item_key))";
    public static final String SC_COUNT                   = "count(*)";




    //-----------------------------------------------------------------------
    //                       Constructors and Destructors
    //-----------------------------------------------------------------------

    public WfAllStatDisList()
    {
        // The no-argument form leaves m_appsName null, so getAppsName returns null.
        m_list     = new ArrayList();
        
    }

    public WfAllStatDisList(String appsName)
    {
        m_appsName = appsName;
        m_list     = new ArrayList();
    }

    //-----------------------------------------------------------------------
    //                             Methods
    //-----------------------------------------------------------------------

    public String getAppsName()
    {
        return(m_appsName);
    }


    /**
     * An out-of-range attribute is ignored without error, and the order argument is dropped with
     * it. For example, setSort(2, false) changes neither field, and the next sort still uses the
     * previous attribute and order.
     */
    public void setSort(int attrib, boolean order)
    {
        // 0 sorts by display name, 1 by count
        if ((attrib < 0) || (attrib > 1))
        {
            return;
        }

        m_sortAttrib = attrib;
        m_sortOrder  = order;
    }

    public int getSortAttrib()
    {
        return(m_sortAttrib);
    }

    public boolean getSortOrder()
    {
        return(m_sortOrder);
    }

    /**
     * Stores the settings, then sorts at once. An invalid attrib still triggers a sort, using the
     * old settings.
     */
    public void sortList(int attrib, boolean order)
    {
        setSort(attrib, order);
        sortList();
    }

    /**
     * Sorts before returning, so the result reflects the current sort settings. The returned
     * object is the live m_list, so adding to it changes this list until the next sort swaps in a
     * new one.
     */
    public ArrayList getList()
    {
        sortList();
        return(m_list);
    }

    /**
     * Indexes the list in its current order without sorting first. After addToList or a retrieve,
     * the order is insertion or row order until a sorting call runs. An out-of-range index throws
     * IndexOutOfBoundsException from ArrayList.
     */
    public WfAllStatDisElem get(int index)
    {
        return((WfAllStatDisElem)m_list.get(index));
    }

    /**
     * Returns up to count elements of the sorted list, starting at start. A start outside
     * 0..size-1 gives an empty list, and so does a count of zero or less, because the loop never
     * runs.
     */
    public ArrayList getList(int start, int count)
    {
        ArrayList list = new ArrayList();
        int       size = m_list.size();

        sortList();
        if ((start < 0) || (start >= size))
        {
            return(list);
        }

        // Example: with 5 elements, start 3 and count 4, j=0 and j=1 add indexes 3 and 4. At j=2,
        // index 5 is past the end, so the loop stops and 2 elements are returned.
        for(int j = 0; j < count; j++)
        {
            if ((j + start) < size)
            {
                list.add(m_list.get(j + start));
            }
            else
            {
                // Pushes j beyond count so the loop ends at the first index past the end instead
                // of testing the remaining positions.
                j = count + 1;
            }
        }

        return(list);
    }

    /**
     * Appends without checking for null or duplicates. The element sits at the end until the next
     * sort.
     */
    public void addToList(WfAllStatDisElem elem)
    {
        m_list.add(elem);
    }

    public void removeFromList(WfAllStatDisElem elem)
    {
        // ArrayList.remove(Object) removes only the first element equal to elem by equals. If no
        // element matches, the list is unchanged.
        m_list.remove(elem);
    }

    public int size()
    {
        return(m_list.size());
    }

    public boolean isEmpty()
    {
        return(m_list.isEmpty());
    }

    /**
     * Builds a new comparator from the current m_sortAttrib on each call and wraps
     * JavaUtil.sortList's result in a new ArrayList. Every getList call therefore performs a full
     * sort and replaces m_list.
     */
    private void sortList()
    {
        WfAllWorkItemComparator comp = new WfAllWorkItemComparator(m_sortAttrib);
        m_list = new ArrayList(JavaUtil.sortList(m_list, comp, m_sortOrder));
    }

    /**
     * Logs each element in its current unsorted order and then the sum of getActiveCount. The
     * total covers only the active count, not the count set by the other retrieve methods.
     */
    public void debugPrint()
    {
        int total = 0;
        if (isEmpty())
        {
            Logger.println("Empty List.", 0);
        }
        else
        {
            for (int i = 0; i < this.size(); i++)
            {
                WfAllStatDisElem elem = get(i);
                elem.debugPrint();
                total += elem.getActiveCount();
            }
            Logger.println("Total Active Count: " + total, 0);
        }
    }

    /**
     * Binds WHERE values from position 1 and HAVING values right after them, matching the
     * placeholder numbering that getSql and getAppsSql build from the same lists. For example, two
     * WHERE values take positions 1 and 2, so the first HAVING value goes to 3. Null or empty
     * lists bind nothing.
     */
    private static final void setBindVariables(PreparedStatement statement, ArrayList bindVars, ArrayList havingBindVars) throws SQLException {
           int nextBindVar= 1;
           if (!JavaUtil.isNullOrEmpty(bindVars)) {
                  SQLUtil.setBindVariables(statement, bindVars);
                  nextBindVar= bindVars.size() + 1;
           }
    
           if (!JavaUtil.isNullOrEmpty(havingBindVars)) {
                  SQLUtil.setBindVariables(statement, havingBindVars, nextBindVar);
           }
    }
    
    /**
     * Counts every wf_items row per item type, whether ended or not. It uses a plain Statement
     * because nothing is bound. Elements get only the all-count and no display name.
     */
    public void retrieveAllStatusCount(Connection con) throws WfStatusException
    {
        m_list = new ArrayList();

        String sql =  " SELECT  item_type,count(*)" +
                      " FROM wf_items GROUP BY item_type";

        Statement       ps = null;
        ResultSet       rs = null;
        WfAllStatDisElem elem;




        try
        {
            ps = con.createStatement();
            rs = ps.executeQuery(sql);

            while(rs.next())
            {
                String itemType        = rs.getString(1);
                int count         = rs.getInt(2);

                elem = new WfAllStatDisElem(itemType);
                elem.setAllCount(count);
                
                addToList(elem);
            }

        }
        catch(SQLException sqle)
        {
            // SQL failures are logged as a formatted message and as the exception at level 1, then
            // rethrown as WfStatusException carrying only the message. m_list keeps any rows added
            // before the failure.
            String errMsg = SQLExceptionFormat.formatMessage(sqle);
            Logger.println(errMsg, 1);
            Logger.println(sqle, 1);

            throw new WfStatusException(errMsg);
        }
        finally
        {
            // Each close has its own try, so a failure closing the result set still lets the
            // statement close. Close errors are discarded.
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            }
            catch(SQLException sqlee) {}

            try
            {
                if (ps != null)
                {
                    ps.close();
                }
            }
            catch(SQLException sqlee) {}
        }
    }
    
  /**
   * Form without filters: both bind lists are null, so neither the SQL builders nor
   * setBindVariables add conditions.
   */
  public void retrieveActiveStatusCount(Connection con, boolean isApps)
      throws WfStatusException
  {
    retrieveActiveStatusCount(con, null, null, isApps);
  }

  /**
   * Starts a new list and runs the ACTIVE query; isApps selects getAppsSql's stored counters
   * instead of getSql's live count. Each row adds one element with its active count and the
   * translated display name from column 3.
   */
  public void retrieveActiveStatusCount(Connection con, ArrayList bindVars, ArrayList havingBindVars, boolean isApps)
      throws WfStatusException
  {
    m_list = new ArrayList();

    // The same bind lists go to the SQL builder and to setBindVariables, so the placeholders
    // created and the values bound line up in count and position.
    String sql = isApps ? getAppsSql("ACTIVE", bindVars, havingBindVars) : getSql("ACTIVE", bindVars, havingBindVars);
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = con.prepareStatement(sql);
      // Binding has to happen after prepareStatement and before executeQuery. Without it, any
      // placeholder from a non-empty list would have no value.
      setBindVariables(ps, bindVars, havingBindVars);
      
      rs = ps.executeQuery();
      while(rs.next())
      {
        String itemType = rs.getString(1);
        int count = rs.getInt(2);
        String itemTypeDisplayName = rs.getString(3);
        WfAllStatDisElem elem = new WfAllStatDisElem(itemType);
        elem.getItemType().setDisplayName(itemTypeDisplayName);
        elem.setActiveCount(count);
        addToList(elem);
      }
    }
    catch (SQLException sqle)
    {
      String errMsg = SQLExceptionFormat.formatMessage(sqle);
      Logger.println(errMsg, 1);
      Logger.println(sqle, 1);

      throw new WfStatusException(errMsg);
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (SQLException localSQLException) {}
      try
      {
        if (ps != null)
        {
          ps.close();
        }
      }
      catch (SQLException localSQLException1) {}
    }
  }
  
      /**
       * Form without filters for the SUSPEND status.
       */
      public void retrieveSuspendStatusCount(Connection con, boolean isApps)
      throws WfStatusException
      {
              retrieveSuspendStatusCount(con, null, null, isApps);
      }

      /**
       * Same flow as the active variant. The non-apps count is count(*) over suspended activity
       * status rows, so an item with several suspended activities is counted once per activity.
       */
      public void retrieveSuspendStatusCount(Connection con, ArrayList bindVars, ArrayList havingBindVars, boolean isApps)
      throws WfStatusException
      {
              m_list = new ArrayList();

              String sql = isApps ? getAppsSql("SUSPEND", bindVars, havingBindVars) :
              getSql("SUSPEND", bindVars, havingBindVars);

              PreparedStatement ps   = null;
              ResultSet         rs   = null;

              try
              {
                      ps = con.prepareStatement(sql);
                      setBindVariables(ps, bindVars, havingBindVars);

                      rs = ps.executeQuery();

                      while(rs.next())
                      {
                              String itemType        = rs.getString(1);
                              int count         = rs.getInt(2);
                              String itemTypeDisplayName = rs.getString(3);

                              WfAllStatDisElem elem = new WfAllStatDisElem(itemType);
                               elem.setSuspendedCount(count);
                              elem.getItemType().setDisplayName(itemTypeDisplayName);
                              addToList(elem);
                      }

              }
              catch(SQLException sqle)
              {
                      String errMsg = SQLExceptionFormat.formatMessage(sqle);
                      Logger.println(errMsg, 1);
                      Logger.println(sqle, 1);

                      throw new WfStatusException(errMsg);
              }
              finally
              {
                      try
                      {
                              if (rs != null)
                              {
                                      rs.close();
                              }
                      }
                      catch(SQLException sqlee) {}

                      try
                      {
                              if (ps != null)
                              {
                                      ps.close();
                              }
                      }
                      catch(SQLException sqlee) {}
              }
      }

      /**
       * Form without filters for the DEFERRED status.
       */
      public void retrieveDeferredStatusCount(Connection con, boolean isApps)
      throws WfStatusException
      {
              retrieveDeferredStatusCount(con, null, null, isApps);
      }


      /**
       * Same flow as the suspend variant. The non-apps query counts deferred activity status rows
       * with count(*) and stores the result through setDeferredCount.
       */
      public void retrieveDeferredStatusCount(Connection con, ArrayList bindVars, ArrayList havingBindVars, boolean isApps)
      throws WfStatusException
      {
              m_list = new ArrayList();

              String sql = isApps ? getAppsSql("DEFERRED", bindVars, havingBindVars) :
              getSql("DEFERRED", bindVars, havingBindVars);

              PreparedStatement ps   = null;
              ResultSet         rs   = null;

              try
              {
                      ps = con.prepareStatement(sql);
                      setBindVariables(ps, bindVars, havingBindVars);

                      rs = ps.executeQuery();

                      while(rs.next())
                      {
                              String itemType        = rs.getString(1);
                              int count         = rs.getInt(2);
                              String itemTypeDisplayName = rs.getString(3);

                              WfAllStatDisElem elem = new WfAllStatDisElem(itemType);
                               elem.setDeferredCount(count);
                              elem.getItemType().setDisplayName(itemTypeDisplayName);
                              addToList(elem);
                      }

              }
              catch(SQLException sqle)
              {
                      String errMsg = SQLExceptionFormat.formatMessage(sqle);
                      Logger.println(errMsg, 1);
                      Logger.println(sqle, 1);

                      throw new WfStatusException(errMsg);
              }
              finally
              {
                      try
                      {
                              if (rs != null)
                              {
                                      rs.close();
                              }
                      }
                      catch(SQLException sqlee) {}

                      try
                      {
                              if (ps != null)
                              {
                                      ps.close();
                              }
                      }
                      catch(SQLException sqlee) {}
              }
      }

      /**
       * Form without filters for the COMPLETE status.
       */
      public void retrieveCompletedStatusCount(Connection con, boolean isApps)
      throws WfStatusException
      {
              retrieveCompletedStatusCount(con, null, null, isApps);
      }

      /**
       * Reads only two columns because neither COMPLETE query selects a display name, so no
       * display name is set on these elements.
       */
      public void retrieveCompletedStatusCount(Connection con, ArrayList bindVars, ArrayList havingBindVars, boolean isApps)
      throws WfStatusException
      {
              m_list = new ArrayList();

              String sql = isApps ? getAppsSql("COMPLETE", bindVars, havingBindVars) :
              getSql("COMPLETE", bindVars, havingBindVars);

              PreparedStatement ps = null;
              ResultSet rs         = null;

              try
              {
                      ps = con.prepareStatement(sql);
                      setBindVariables(ps, bindVars, havingBindVars);
                      rs = ps.executeQuery();

                      while(rs.next())
                      {
                              String itemType        = rs.getString(1);
                              int count         = rs.getInt(2);

                              WfAllStatDisElem elem = new WfAllStatDisElem(itemType);
                               elem.setCompletedCount(count);
                              addToList(elem);
                      }
              }
              catch(SQLException sqle)
              {
                      String errMsg = SQLExceptionFormat.formatMessage(sqle);
                      Logger.println(errMsg, 1);
                      Logger.println(sqle, 1);

                      throw new WfStatusException(errMsg);
              }
              finally
              {
                      try
                      {
                              if (rs != null)
                              {
                                      rs.close();
                              }
                      }
                      catch(SQLException sqlee) {}

                      try
                      {
                              if (ps != null)
                              {
                                      ps.close();
                              }
                      }
                      catch(SQLException sqlee) {}
              }
      }

      /**
       * Form without filters for the ERROR status.
       */
      public void retrieveErrorStatusCount(Connection con, boolean isApps)
          throws WfStatusException
      {
              retrieveErrorStatusCount(con, null, null, isApps);
      }

      /**
       * Logs entry and exit markers at level 0. It closes the result set and statement inline
       * after the loop instead of in a finally block.
       */
      public void retrieveErrorStatusCount(Connection con, ArrayList bindVars, ArrayList havingBindVars, boolean isApps)
      throws WfStatusException
      {
      Logger.println("IN MTHD: retrieveErrorStatusCount", 0);
              m_list = new ArrayList();

              String sql = isApps ? getAppsSql("ERROR", bindVars, havingBindVars) :
              getSql("ERROR", bindVars, havingBindVars);

     try
     {

              PreparedStatement ps = con.prepareStatement(sql);
              setBindVariables(ps, bindVars, havingBindVars);

              ResultSet rs = ps.executeQuery();

              while(rs.next())
              {
                      String itemType    = rs.getString(1);

                      int count       = rs.getInt(2);
                      String itemTypeDisplayName = rs.getString(3);
                      WfAllStatDisElem elem = new WfAllStatDisElem(itemType);
                       elem.setErroredCount(count);
                      elem.getItemType().setDisplayName(itemTypeDisplayName);
                      addToList(elem);
              }
              rs.close();
              ps.close();
     }
     catch(SQLException sqle)
     {
          String errMsg = SQLExceptionFormat.formatMessage(sqle);
          Logger.println(errMsg, 1);
          Logger.println(sqle, 1);
      // After the level-1 logging, repeats the exception at level 0 together with the vendor error
      // code from getErrorCode.
      Logger.println(sqle, 0);
      Logger.println("ERROR CODE: "+sqle.getErrorCode(), 0);
     
          throw new WfStatusException(errMsg);
     }
    Logger.println("OUT MTHD: retrieveErrorStatusCount", 0);

      }

      /**
       * Builds live aggregate SQL for one status. ACTIVE counts distinct items with no end date,
       * COMPLETE counts items with an end date, and DEFERRED, ERROR and SUSPEND count
       * wf_item_activity_statuses rows with that activity status. Every variant except COMPLETE
       * joins wf_item_types_tl in the session language (userenv('LANG')) and returns type, count
       * and display name in that column order, which the retrieve methods read by position.
       */
      protected String getSql(String status, ArrayList bindVars, ArrayList havingBindVars)
      {
              String sql = null;
             
              if (status.equals("ACTIVE"))
              {
                      // Fully qualify table names
                      sql = " SELECT  i.item_type," +
                      " count(distinct(item_key))," +
                      " wit.display_name" +
                      " FROM wf_items i, wf_item_types_tl wit" +
                      " WHERE i.end_date is null" +
                      " AND wit.language = userenv('LANG') " +
                      " AND i.item_type = wit.name ";

                      if (!JavaUtil.isNullOrEmpty(bindVars))
                      {
                              sql = sql + " AND ";

                              // Extra WHERE conditions come from SQLUtil with placeholders
                              // numbered from 1, the same start setBindVariables uses. They are
                              // added before GROUP BY, so they filter rows before counting.
                              sql = sql + SQLUtil.createWherePartWithBindVar(bindVars);
                      }

                      // Fully qualify table names
                      sql = sql + " GROUP BY i.item_type, wit.display_name";
              }
              else if (status.equals("COMPLETE"))
              {
                      sql = " SELECT  item_type, count(*)" +
                      " FROM wf_items WHERE end_date is not null ";

                      if (!JavaUtil.isNullOrEmpty(bindVars))
                      {
                              sql = sql + " AND ";

                              sql = sql + SQLUtil.createWherePartWithBindVar(bindVars);
                      }

                      sql = sql + " GROUP BY item_type";
              }
              else if (status.equals("DEFERRED"))
              {
                      // Fully qualify table names
                      sql = " SELECT  wias.item_type," +
                      " count(*)," +
                      " wit.display_name" +
                      " FROM wf_item_activity_statuses wias, wf_item_types_tl wit" +
                      " WHERE wias.activity_status = 'DEFERRED'" +
                      " AND wit.language = userenv('LANG') " +
                      " AND wias.item_type = wit.name ";

                      if (!JavaUtil.isNullOrEmpty(bindVars))
                      {

                              sql = sql + " AND ";

                              sql = sql + SQLUtil.createWherePartWithBindVar(bindVars);
                      }

                      // Fully qualify table names
                      sql = sql + " GROUP BY wias.item_type, wit.display_name";
              }
              else if (status.equals("ERROR"))
              {
                      // Fully qualify table names
                      sql = " SELECT  wias.item_type," +
                      " count(distinct(item_key))," +
                      " wit.display_name" +
                      " FROM wf_item_activity_statuses wias, wf_item_types_tl wit" +
                      " WHERE wias.activity_status = 'ERROR'" +
                      " AND wit.language = userenv('LANG') " +
                      " AND wias.item_type = wit.name ";

                      // ERROR counts distinct item_key, so an item with several errored activities
                      // counts once. DEFERRED and SUSPEND use count(*) instead.
                      if (!JavaUtil.isNullOrEmpty(bindVars))
                      {
                              sql = sql + " AND ";

                              sql = sql + SQLUtil.createWherePartWithBindVar(bindVars);
                      }

                      // Fully qualify table names
                      sql = sql + " GROUP BY wias.item_type, wit.display_name";
              }
              else if (status.equals("SUSPEND"))
              {
                      // Fully qualify table names
                      sql = " SELECT  wias.item_type," +
                      " count(*)," +
                      " wit.display_name" +
                      " FROM wf_item_activity_statuses wias, wf_item_types_tl wit" +
                      " WHERE wias.activity_status = 'SUSPEND'" +
                      " AND wit.language = userenv('LANG') " +
                      " AND wias.item_type = wit.name ";

                      if (!JavaUtil.isNullOrEmpty(bindVars))
                      {
                              sql = sql + " AND ";
                              sql = sql + SQLUtil.createWherePartWithBindVar(bindVars);
                      }

                      // Fully qualify table names
                      sql = sql + " GROUP BY wias.item_type, wit.display_name";
              }

              // HAVING is added after GROUP BY and filters the grouped rows. Its placeholders are
              // numbered after the WHERE ones; for example, with three WHERE values the first
              // HAVING placeholder is 4, which is where setBindVariables starts binding them.
              if (!JavaUtil.isNullOrEmpty(havingBindVars))
              {
                      int nextBindVar= 1;

                      if (!JavaUtil.isNullOrEmpty(bindVars))
                      {
                              nextBindVar= bindVars.size() + 1;
                      }

                      sql = sql + " HAVING ";
                      sql = sql + SQLUtil.createWherePartWithBindVar(havingBindVars, nextBindVar);
              }

              // Logs the SQL text at level 0 before returning. Bound values appear only as
              // placeholders in this log.
              Logger.println("ABOUT TO EXECUTE: " + sql, 0);
              return(sql);
      }

  /**
   * Reads precomputed per-type counters from wf_item_types instead of aggregating, and skips types
   * whose counter is null or zero, so no GROUP BY is needed. ACTIVE, DEFERRED, ERROR and SUSPEND
   * join the translated name for column 3. COMPLETE returns only name and count.
   */
  protected String getAppsSql(String status, ArrayList bindVars, ArrayList havingBindVars)
  {
    String sql = null;
    if (status.equals("ACTIVE"))
    {
      sql = "SELECT i.name, i.NUM_ACTIVE, wit.display_name FROM wf_item_types i" +
        ", wf_item_types_tl wit" +
        " WHERE wit.language = userenv('LANG') " +
        "AND i.name = wit.name " +
        "AND i.NUM_ACTIVE is not NULL " +
        "AND i.NUM_ACTIVE <>0 ";
    }
    else if (status.equals("COMPLETE"))
    {
      sql = " SELECT  name, NUM_COMPLETE FROM wf_item_types WHERE NUM_COMPLETE is not NULL AND NUM_COMPLETE <> 0";
    }
    else if (status.equals("DEFERRED"))
    {
      sql = "SELECT wit.name, i.NUM_DEFER, wit.display_name FROM wf_item_types i" +
        ", wf_item_types_tl wit" +
        " WHERE i.name  = wit.name " +
        "AND wit.language = userenv('LANG') " +
        "AND i.NUM_DEFER is not NULL and i.NUM_DEFER <> 0 ";
    }
    else if (status.equals("ERROR"))
    {
      sql = "SELECT wit.name, i.NUM_ERROR, wit.display_name FROM wf_item_types i" +
        ", wf_item_types_tl wit" +
        " WHERE i.name  = wit.name " +
        "AND wit.language = userenv('LANG') " +
        "AND i.NUM_ERROR is not NULL and i.NUM_ERROR <> 0 ";
    }
    else if (status.equals("SUSPEND"))
    {
      sql = "SELECT wit.name, i.NUM_SUSPEND, wit.display_name FROM wf_item_types i" +
        ", wf_item_types_tl wit" +
        " WHERE i.name  = wit.name " +
        "AND wit.language = userenv('LANG') " +
        "AND i.NUM_SUSPEND is not NULL and i.NUM_SUSPEND <> 0 ";
    }

    if (!JavaUtil.isNullOrEmpty(bindVars))
    {
      sql = sql + " AND ";

      sql = sql + SQLUtil.createWherePartWithBindVar(bindVars);
    }

    // Without a GROUP BY there is nothing for HAVING to act on, so these filters are joined with
    // AND into the same WHERE clause. They are still numbered after the WHERE values, so
    // setBindVariables binds them in the right order.
    if (!JavaUtil.isNullOrEmpty(havingBindVars))
    {
      int nextBindVar= 1;

      if (!JavaUtil.isNullOrEmpty(bindVars))
      {
        nextBindVar= bindVars.size() + 1;
      }

      sql = sql + " AND ";

      sql = sql + SQLUtil.createWherePartWithBindVar(havingBindVars, nextBindVar);
    }
    Logger.println("ABOUT TO EXECUTE: " + sql, 0);
    return sql;
  }
  
  /**
   * Maps a status to the count expression its query selects. In non-apps mode, ACTIVE and ERROR
   * give count(distinct(item_key)) and DEFERRED and SUSPEND give count(*); COMPLETE and unknown
   * states give null. Apps mode returns the wf_item_types counter column. A null state throws
   * NullPointerException in non-apps mode because equals is called on it, while apps mode compares
   * from the literal side and returns null.
   */
  public static String getCountVariable(String state, boolean isApps)
  {
    if (!isApps)
    {
      if ((state.equals("ACTIVE")) || (state.equals("ERROR"))) {
        return "count(distinct(item_key))";
      }
      if ((state.equals("DEFERRED")) || (state.equals("SUSPEND"))) {
        return "count(*)";
      }
      return null;
    }
    if ("ACTIVE".equals(state)) {
      return "NUM_ACTIVE";
    }
    if ("COMPLETE".equals(state)) {
      return "NUM_COMPLETE";
    }
    if ("DEFERRED".equals(state)) {
      return "NUM_DEFER";
    }
    if ("ERROR".equals(state)) {
      return "NUM_ERROR";
    }
    if ("SUSPEND".equals(state)) {
      return "NUM_SUSPEND";
    }
    return null;
  }
  
  /**
   * Runs the PL/SQL block that getRefreshSql picks for the component ID. Any failure is logged at
   * level 1 and rethrown unchanged. A failure while closing the statement is rethrown as a plain
   * Exception carrying only the message, and because it comes from finally it replaces any
   * exception already being thrown.
   */
  public static void refreshWorkItemsData(Connection dbCon, String componentID)
    throws Exception
  {
    String sql = getRefreshSql(componentID);
    
    PreparedStatement pstmt = null;
    try
    {
      pstmt = dbCon.prepareStatement(sql);
      
      pstmt.execute();
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      throw e;
    }
    finally
    {
      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (SQLException sqle)
      {
        throw new Exception(sqle.getMessage());
      }
    }
  }
  
  /**
   * Maps each known component ID to one anonymous PL/SQL block that calls a metrics population
   * procedure. Any other ID, including null, gives null, since the comparison is made from the
   * literal side.
   */
  private static String getRefreshSql(String componentID)
  {
    if ("WFManagerWFItemsGraph".equals(componentID)) {
      return "Begin WF_OAM_METRICS.populateWorkItemsGraphData(); end;";
    }
    if ("WFManagerActiveWFItems".equals(componentID)) {
      return "Begin WF_OAM_METRICS.populateActiveWorkItemsData(); end;";
    }
    if ("WFManagerErrorWFItems".equals(componentID)) {
      return "Begin WF_OAM_METRICS.populateErroredWorkItemsData(); end;";
    }
    if ("WFManagerDeferWFItems".equals(componentID)) {
      return "Begin WF_OAM_METRICS.populateDeferredWorkItemsData(); end;";
    }
    if ("WFManagerSuspendWFItems".equals(componentID)) {
      return "Begin WF_OAM_METRICS.populateSuspendedWorkItemsData(); end;";
    }
    if ("WFManagerCompleteWFItems".equals(componentID)) {
      return "Begin WF_OAM_METRICS.populateCompletedWorkItemsData(); end;";
    }
    return null;
  }

}
