/*
 * Loads workflow activity status rows for one item type from the wf_item_activity_statuses tables
 * into an in-memory list of WfItemActStatus objects, then sorts, pages, prints or applies bulk
 * actions to them. Each retrieve call first empties the list, then picks or builds a SQL query
 * from a status string and a version string. It binds the item type, an optional activity name and
 * the status, and maps every result row into WfItemType, WfItem and WfActivity objects wrapped in
 * a WfItemActStatus. Column positions in a row depend on the same version test that chose the
 * query, so query text and row mapping must change together. The stored sort attribute and order
 * are applied only when a list is requested, and the bulk suspend, resume, cancel and retry
 * methods walk the current contents in index order.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Locale;

import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;

public class WfItemActStatusList
{

    /**
     * Starts with sort attribute 0 and order flag true, which sortList hands to
     * WfItemActStatusComparator and JavaUtil.sortList; mAppsName stays null with this constructor.
     */
    public WfItemActStatusList()
    {
        mSortAttrib = 0;
        mSortOrder = true;
        mList = new ArrayList();
    }

    /**
     * Same sort defaults as the no-argument constructor, plus the name that getAppsName returns.
     */
    public WfItemActStatusList(String appsName)
    {
        mSortAttrib = 0;
        mSortOrder = true;
        mAppsName = appsName;
        mList = new ArrayList();
    }

    /**
     * Reads by position in the current order, which reflects the last sortList call rather than
     * the latest setSort; an index outside 0 to size()-1 throws IndexOutOfBoundsException from
     * ArrayList.
     */
    public WfItemActStatus get(int index)
    {
        return (WfItemActStatus)mList.get(index);
    }

    /**
     * Sorts by the stored attribute and order, then returns the live list itself, so a caller's
     * changes to it show up in this object. Because each sort swaps in a new ArrayList, a list
     * returned earlier stops tracking this object after the next sort.
     */
    public ArrayList getList()
    {
        sortList();
        return mList;
    }

    public String getAppsName()
    {
        return mAppsName;
    }

    public void addToList(WfItemActStatus wfItemActStatus)
    {
        mList.add(wfItemActStatus);
    }

    /**
     * Matching uses equals of WfItemActStatus; only the first matching entry is removed, and an
     * entry that is absent is ignored.
     */
    public void removeFromList(WfItemActStatus wfItemActStatus)
    {
        mList.remove(wfItemActStatus);
    }

    public int size()
    {
        return mList.size();
    }

    public boolean isEmpty()
    {
        return mList.isEmpty();
    }

    /**
     * Logs each entry through its own debugPrint in the current list order, or a single notice
     * when the list is empty.
     */
    public void debugPrint()
    {
        if(isEmpty())
            Logger.println("Empty List.", 1);
        else
        {
            for(int i = 0; i < size(); i++)
                get(i).debugPrint();

        }
    }

    /**
     * The catch rethrows the same exception unchanged, so this method only fixes the status string
     * to SUSPEND for the four-argument retrieveList, with no activity filter.
     */
    public void retrieveSuspendedList(Connection conn, String itemType, String version)
        throws WfStatusException
    {
        try
        {
            retrieveList(conn, itemType, "SUSPEND", version);
        }
        catch(WfStatusException ex)
        {
            throw ex;
        }
    }

    /**
     * Same pattern with status ERROR; there is no date limit for this status in the query chosen
     * by retrieveList.
     */
    public void retrieveErroredList(Connection conn, String itemType, String version)
        throws WfStatusException
    {
        try
        {
            retrieveList(conn, itemType, "ERROR", version);
        }
        catch(WfStatusException ex)
        {
            throw ex;
        }
    }

    /**
     * Same pattern with status ACTIVE, which retrieveList widens to rows whose status is ACTIVE,
     * NOTIFIED or WAITING on non-PROCESS activities.
     */
    public void retrieveActiveList(Connection conn, String itemType, String version)
        throws WfStatusException
    {
        try
        {
            retrieveList(conn, itemType, "ACTIVE", version);
        }
        catch(WfStatusException ex)
        {
            throw ex;
        }
    }

    /**
     * Routes to retrieveCompleteDetailList instead of retrieveList, so each row also carries a
     * result code and only root activities of items are listed.
     */
    public void retrieveCompleteList(Connection conn, String itemType, String version)
        throws WfStatusException
    {
        try
        {
            retrieveCompleteDetailList(conn, itemType, "COMPLETE", version);
        }
        catch(WfStatusException ex)
        {
            throw ex;
        }
    }

    /**
     * Passes a null bind list, so no extra conditions are added; getSqlForActStage then applies
     * its 30-day begin_date limit for DEFERRED.
     */
    public void retrieveDeferredList(Connection conn, String itemType, String version, String pActivity)
        throws WfStatusException
    {
        retrieveDeferredList(conn, itemType, version, pActivity, null);
    }

    /**
     * Filters by activity name as well as item type; the values in bind_list become extra bound
     * conditions numbered from position 4.
     */
    public void retrieveDeferredList(Connection conn, String itemType, String version, String pActivity, ArrayList bind_list)
        throws WfStatusException
    {
        try
        {
            retrieveList(conn, itemType, "DEFERRED", version, pActivity, bind_list);
        }
        catch(WfStatusException ex)
        {
            throw ex;
        }
    }

    /**
     * Null bind list: only item type, activity name and SUSPEND are bound, and no date limit
     * applies.
     */
    public void retrieveSuspendedList(Connection conn, String itemType, String version, String pActivity)
        throws WfStatusException
    {
        retrieveSuspendedList(conn, itemType, version, pActivity, null);
    }

    /**
     * The query for SUSPEND keeps only activities whose type is PROCESS, so pActivity must name a
     * process activity for any rows to match.
     */
    public void retrieveSuspendedList(Connection conn, String itemType, String version, String pActivity, ArrayList bind_list)
        throws WfStatusException
    {
        try
        {
            retrieveList(conn, itemType, "SUSPEND", version, pActivity, bind_list);
        }
        catch(WfStatusException ex)
        {
            throw ex;
        }
    }

    /**
     * Delegates with a null bind list; ERROR rows get no date limit.
     */
    public void retrieveErroredList(Connection conn, String itemType, String version, String pActivity)
        throws WfStatusException
    {
        retrieveErroredList(conn, itemType, version, pActivity, null);
    }

    /**
     * Exact status match on ERROR plus the activity name; any bind_list conditions are ANDed on
     * from position 4.
     */
    public void retrieveErroredList(Connection conn, String itemType, String version, String pActivity, ArrayList bind_list)
        throws WfStatusException
    {
        try
        {
            retrieveList(conn, itemType, "ERROR", version, pActivity, bind_list);
        }
        catch(WfStatusException ex)
        {
            throw ex;
        }
    }

    /**
     * Delegates with a null bind list, so getSqlForActStage adds the 30-day begin_date limit for
     * ACTIVE.
     */
    public void retrieveActiveList(Connection conn, String itemType, String version, String pActivity)
        throws WfStatusException
    {
        retrieveActiveList(conn, itemType, version, pActivity, null);
    }

    /**
     * Passing a non-empty bind_list replaces that 30-day limit with the caller's own conditions.
     */
    public void retrieveActiveList(Connection conn, String itemType, String version, String pActivity, ArrayList bind_list)
        throws WfStatusException
    {
        try
        {
            retrieveList(conn, itemType, "ACTIVE", version, pActivity, bind_list);
        }
        catch(WfStatusException ex)
        {
            throw ex;
        }
    }

    /**
     * Delegates with a null bind list, so getSqlForActStageCompletedItems limits rows to
     * activities that ended within the last 30 days.
     */
    public void retrieveCompleteList(Connection conn, String itemType, String version, String pActivity)
        throws WfStatusException
    {
        retrieveCompleteList(conn, itemType, version, pActivity, null);
    }

    /**
     * Forwards the literal COMPLETE as the status, which is bound at :3 in the completed-items
     * query.
     */
    public void retrieveCompleteList(Connection conn, String itemType, String version, String pActivity, ArrayList bind_list)
        throws WfStatusException
    {
        try
        {
            retrieveCompleteDetailList(conn, itemType, "COMPLETE", version, pActivity, bind_list);
        }
        catch(WfStatusException ex)
        {
            throw ex;
        }
    }

    /**
     * Same pattern as the other three-argument retrieve methods, with status DEFERRED;
     * retrieveList then adds a 30-day limit on the item begin date.
     */
    public void retrieveDeferredList(Connection conn, String itemType, String version)
        throws WfStatusException
    {
        try
        {
            retrieveList(conn, itemType, "DEFERRED", version);
        }
        catch(WfStatusException ex)
        {
            throw ex;
        }
    }

    /**
     * Gets its query from getSqlForActStage and binds item type at 1, activity name at 2 and
     * status at 3. The bind_list values are bound from position 4 by SQLUtil.setBindVariables,
     * matching the numbering that getSqlForActStage passed to SQLUtil.createWherePartWithBindVar,
     * so both start indexes must stay equal. Rows replace the current contents. On SQLException
     * the message is logged and rethrown as WfStatusException.
     */
    public void retrieveList(Connection conn, String itemType, String status, String version, String pActivity, ArrayList bind_list)
        throws WfStatusException
    {
        // Clearing before the query means a failed query leaves the list empty rather than holding
        // the previous result.
        if(!isEmpty())
            mList.clear();
        String query = getSqlForActStage(itemType, pActivity, version, status, bind_list);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            pstmt = conn.prepareStatement(query);
            pstmt.setString(1, itemType);
            pstmt.setString(2, pActivity);
            pstmt.setString(3, status);
            // Positions 1 to 3 are fixed by the :1, :2 and :3 placeholders in every query
            // getSqlForActStage returns, so extra values must start at 4.
            SQLUtil.setBindVariables(pstmt, bind_list, 4);
            rs = pstmt.executeQuery();
            while(rs.next()) 
            {
                String itemKey = rs.getString(1);


                        //begin get start date    
                Date beginDate = rs.getDate(2);
                // The same column is read both as a date and as a time because a JDBC Date drops
                // the time of day. DateFormatUtil.formatDate gets both parts, and the start or end
                // date stays null when either part is null.
                Time beginTime = rs.getTime(2);
                Date endsqlDate = rs.getDate(3);
                Time endsqlTime = rs.getTime(3);
                java.util.Date startDate = null;
                java.util.Date endDate = null;

                if (beginDate != null && beginTime != null) {
                        startDate =
                                        DateFormatUtil.formatDate(beginDate, beginTime);
                }
                if (endsqlDate != null && endsqlTime != null) {
                        endDate =
                                        DateFormatUtil.formatDate(endsqlDate, endsqlTime);
                }

                java.util.Date dueDate = null;
                String assignedUser = null;
                String activityName = null;
                String processName = null;
                String processLabel = null;
                // Plain string comparison: "11.5.10" is greater than "11.5.0" at the sixth
                // character ('1' against '0'), so it takes this branch, while "11.0.3" does not.
                // Queries for this branch select due_date as column 4, which shifts user,
                // activity, process and label to columns 5 to 8.
                if (version.compareTo("11.5.0") >=0) {

                        Date sqlDueDate = rs.getDate(4);
                        Time sqlDueTime = rs.getTime(4);
                        if (sqlDueDate != null && sqlDueTime!=null) {
                                dueDate = DateFormatUtil.formatDate(sqlDueDate, sqlDueTime);
                        }


                         assignedUser = rs.getString(5);
                         activityName = rs.getString(6);
                         processName = rs.getString(7);
                         processLabel = rs.getString(8);
                }
                else {
                        // Queries for older version strings have no due_date column, so the
                        // remaining columns start one position earlier, at 4.
                        dueDate = null;
                         assignedUser = rs.getString(4);
                         activityName = rs.getString(5);
                         processName = rs.getString(6);
                         processLabel = rs.getString(7);
                }

                // Each row gets fresh WfItemType and WfItem objects. Rows with the same item key
                // are not merged, so one item appears once per matching activity.
                WfItemType wfType = new WfItemType(itemType);
                WfItem wfItem = new WfItem(itemKey);
                // The status stored on the activity is the requested status string, not the row's
                // own activity_status, so an ACTIVE list records ACTIVE even for rows matched as
                // NOTIFIED or WAITING.
                WfActivity wfActivity = new WfActivity(activityName, startDate, endDate, dueDate, status, assignedUser);
                addToList(new WfItemActStatus(wfType, wfItem, wfActivity, processName, processLabel));
            }
        }
        catch(SQLException e)
        {
            // Only the message text goes into the WfStatusException; the SQLException itself is
            // logged but not chained.
            String err = e.getMessage();
            Logger.println(e, 1);
            throw new WfStatusException(err);
        }
        finally
        {
            // Each close has its own try, so a failure closing the result set still lets the
            // statement close; close errors are dropped.
            try
            {
                if(rs != null)
                    rs.close();
            }
            catch(SQLException e) { }
            try
            {
                if(pstmt != null)
                    pstmt.close();
            }
            catch(SQLException e) { }
        }
    }

    /**
     * Same row mapping as the six-argument form but with no activity filter and no extra binds;
     * the query text is chosen inline and only :1 (item type) and :2 (status) are bound.
     */
    public void retrieveList(Connection conn, String itemType, String status, String version)
        throws WfStatusException
    {
        String query = null;
        if(!isEmpty())
            mList.clear();
        // Queries for the two version branches differ only in whether ias.due_date is selected.
        // Status decides the filter: ACTIVE takes non-PROCESS activities whose status is the given
        // one, NOTIFIED or WAITING, on items begun within 30 days; SUSPEND takes PROCESS-type
        // activities; any other status takes an exact match.
        if(version.compareTo("11.5.0") >= 0)
        {
            if(status.equals("ACTIVE"))
                query = "select ias.item_key, ias.begin_date, ias.end_date, ias.due_date, ias.assigned_user, ac.name, pa.process_name, pa.instance_label from wf_item_activity_statuses ias, wf_process_activities pa, wf_activities ac, wf_activities ap, wf_items i where ias.item_type = i.item_type and ias.process_activity = pa.instance_id and pa.activity_name = ac.name and pa.activity_item_type = ac.item_type and pa.process_name = ap.name and pa.process_item_type = ap.item_type and pa.process_version = ap.version and ac.type <> 'PROCESS' and i.item_type = :1 and i.item_key = ias.item_key and i.begin_date >= ac.begin_date and i.begin_date < nvl(ac.end_date, i.begin_date+1) and i.begin_date >= sysdate - 30 and ias.activity_status in (:2,'NOTIFIED','WAITING') ";
            else
            if(status.equals("SUSPEND"))
                query = "select ias.item_key, ias.begin_date, ias.end_date, ias.due_date, ias.assigned_user, ac.name, pa.process_name, pa.instance_label from    wf_item_activity_statuses ias, wf_process_activities pa, wf_activities ac, wf_activities ap, wf_items i where   ias.item_type = i.item_type and     ias.process_activity    = pa.instance_id and     pa.activity_name        = ac.name and     pa.activity_item_type   = ac.item_type and     pa.process_name         = ap.name and     pa.process_item_type    = ap.item_type and     pa.process_version      = ap.version and ac.type = 'PROCESS' and     i.item_type             = :1 and     i.item_key              = ias.item_key and     i.begin_date            >= ac.begin_date and     i.begin_date            < nvl(ac.end_date, i.begin_date+1) and     ias.activity_status = :2 ";
            else
            {
                query = "select ias.item_key, ias.begin_date, ias.end_date, ias.due_date, ias.assigned_user, ac.name, pa.process_name, pa.instance_label from    wf_item_activity_statuses ias, wf_process_activities pa, wf_activities ac, wf_activities ap, wf_items i where   ias.item_type = i.item_type and     ias.process_activity    = pa.instance_id and     pa.activity_name        = ac.name and     pa.activity_item_type   = ac.item_type and     pa.process_name         = ap.name and     pa.process_item_type    = ap.item_type and     pa.process_version      = ap.version and     i.item_type             = :1 and     i.item_key              = ias.item_key and     i.begin_date            >= ac.begin_date and     i.begin_date            < nvl(ac.end_date, i.begin_date+1) and     ias.activity_status = :2 ";
                // For DEFERRED, rows are further limited to items that began within the last 30
                // days; ERROR and other statuses have no date limit here.
                if(status.equals("DEFERRED"))
                    query = query + "and i.begin_date > sysdate - 30 ";
            }
        } else
        if(status.equals("ACTIVE"))
            query = "select ias.item_key, ias.begin_date, ias.end_date, ias.assigned_user, ac.name, pa.process_name, pa.instance_label from    wf_item_activity_statuses ias, wf_process_activities pa, wf_activities ac, wf_activities ap, wf_items i where   ias.item_type = i.item_type and     ias.process_activity    = pa.instance_id and     pa.activity_name        = ac.name and     pa.activity_item_type   = ac.item_type and     pa.process_name         = ap.name and     pa.process_item_type    = ap.item_type and     pa.process_version      = ap.version and ac.type <> 'PROCESS' and     i.item_type             = :1 and     i.item_key              = ias.item_key and     i.begin_date            >= ac.begin_date and     i.begin_date            < nvl(ac.end_date, i.begin_date+1) and     i.begin_date > sysdate - 30 and     ias.activity_status in (:2,'NOTIFIED','WAITING') ";
        else
        if(status.equals("SUSPEND"))
            query = "select ias.item_key, ias.begin_date, ias.end_date, ias.assigned_user, ac.name, pa.process_name, pa.instance_label from    wf_item_activity_statuses ias, wf_process_activities pa, wf_activities ac, wf_activities ap, wf_items i where   ias.item_type = i.item_type and     ias.process_activity    = pa.instance_id and     pa.activity_name        = ac.name and     pa.activity_item_type   = ac.item_type and     pa.process_name         = ap.name and     pa.process_item_type    = ap.item_type and     pa.process_version      = ap.version and ac.type = 'PROCESS' and     i.item_type             = :1 and     i.item_key              = ias.item_key and     i.begin_date            >= ac.begin_date and     i.begin_date            < nvl(ac.end_date, i.begin_date+1) and     ias.activity_status = :2 ";
        else
        {
            query = "select ias.item_key, ias.begin_date, ias.end_date, ias.assigned_user, ac.name, pa.process_name, pa.instance_label from    wf_item_activity_statuses ias, wf_process_activities pa, wf_activities ac, wf_activities ap, wf_items i where   ias.item_type = i.item_type and     ias.process_activity    = pa.instance_id and     pa.activity_name        = ac.name and     pa.activity_item_type   = ac.item_type and     pa.process_name         = ap.name and     pa.process_item_type    = ap.item_type and     pa.process_version      = ap.version and     i.item_type             = :1 and     i.item_key              = ias.item_key and     i.begin_date            >= ac.begin_date and     i.begin_date            < nvl(ac.end_date, i.begin_date+1) and     ias.activity_status = :2 ";
            if(status.equals("DEFERRED"))
                query = query + "and i.begin_date > sysdate - 30 ";
        }
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            pstmt = conn.prepareStatement(query);
            pstmt.setString(1, itemType);
            // For ACTIVE the bound status is one of three accepted values, alongside the literals
            // NOTIFIED and WAITING in the query.
            pstmt.setString(2, status);
            rs = pstmt.executeQuery();
            while(rs.next()) 
            {
                String itemKey = rs.getString(1);
                Date beginDate = rs.getDate(2);
                Time beginTime = rs.getTime(2);
                Date endsqlDate = rs.getDate(3);
                Time endsqlTime = rs.getTime(3);
                java.util.Date startDate = null;
                java.util.Date endDate = null;

                if (beginDate != null && beginTime != null) {
                        startDate =
                                        DateFormatUtil.formatDate(beginDate, beginTime);
                }
                if (endsqlDate != null && endsqlTime != null) {
                        endDate =
                                        DateFormatUtil.formatDate(endsqlDate, endsqlTime);
                }

                java.util.Date dueDate = null;
                String assignedUser = null;
                String activityName = null;
                String processName = null;
                String processLabel = null;

                // This must repeat the version test that picked the query above; otherwise the
                // columns would be read from the wrong positions.
                if ( version.compareTo("11.5.0") >= 0 ) {

                        Date sqlDueDate = rs.getDate(4);
                        Time sqlDueTime = rs.getTime(4);
                        if (sqlDueDate != null && sqlDueTime!=null) {
                                dueDate = DateFormatUtil.formatDate(sqlDueDate, sqlDueTime);
                        }


                        assignedUser = rs.getString(5);
                        activityName = rs.getString(6);
                        processName = rs.getString(7);
                        processLabel = rs.getString(8);
                }
                else {
                        // There is no due date column before this version, so WfActivity receives
                        // null for it.
                        dueDate = null;
                         assignedUser = rs.getString(4);
                         activityName = rs.getString(5);
                         processName = rs.getString(6);
                         processLabel = rs.getString(7);
                }

                WfItemType wfType = new WfItemType(itemType);
                WfItem wfItem = new WfItem(itemKey);
                WfActivity wfActivity = new WfActivity(activityName, startDate, endDate, dueDate, status, assignedUser);
                addToList(new WfItemActStatus(wfType, wfItem, wfActivity, processName, processLabel));
            }
        }
        catch(SQLException e)
        {
            String err = e.getMessage();
            Logger.println(e, 1);
            throw new WfStatusException(err);
        }
        finally
        {
            try
            {
                if(rs != null)
                    rs.close();
            }
            catch(SQLException e) { }
            try
            {
                if(pstmt != null)
                    pstmt.close();
            }
            catch(SQLException e) { }
        }
    }

    /**
     * Lists completed root activities of items that ended within the last 30 days, with the
     * activity result code as column 6.
     */
    public void retrieveCompleteDetailList(Connection conn, String itemType, String status, String version)
        throws WfStatusException
    {
        if(!isEmpty())
            mList.clear();
        // decode turns a '#NULL' result code into an empty value and prefixes any other code with
        // ' / ', so APPROVED arrives as ' / APPROVED'. The subquery keeps only rows whose activity
        // is the item's root_activity.
        String query = "select ias.item_key, ias.begin_date, ias.end_date, ias.assigned_user, ac.name, decode(ias.activity_result_code,'#NULL','', ' / '||ias.activity_result_code), pa.process_name, pa.instance_label from    wf_item_activity_statuses ias, wf_process_activities pa, wf_activities ac, wf_activities ap, wf_items i where   ias.item_type = i.item_type and     ias.process_activity    = pa.instance_id and     pa.activity_name        = ac.name and     pa.activity_item_type   = ac.item_type and     pa.process_name         = ap.name and     pa.process_item_type    = ap.item_type and     pa.process_version      = ap.version and     i.item_type             = :1 and     i.item_key              = ias.item_key and     i.begin_date            >= ac.begin_date and     i.begin_date            < nvl(ac.end_date, i.begin_date+1) and     i.end_date             > sysdate - 30 and     ias.activity_status = :2 and     ac.name in ( select root_activity from wf_items where item_type = ias.item_type and item_key = ias.item_key) ";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            pstmt = conn.prepareStatement(query);
            pstmt.setString(1, itemType);
            // Bind 2 is always the literal COMPLETE, whatever the status argument is; that
            // argument is only copied into each WfActivity.
            pstmt.setString(2, "COMPLETE");
            rs = pstmt.executeQuery();
            while(rs.next()) 
            {
                String itemKey = rs.getString(1);
                java.util.Date startDate = null;
                java.util.Date endDate = null;
                Date beginDate = rs.getDate(2);
                Time beginTime = rs.getTime(2);
                if (beginDate != null && beginTime != null) {
                        startDate =
                                        DateFormatUtil.formatDate(beginDate, beginTime);
                }
                Date endsqlDate = rs.getDate(3);
                Time endsqlTime = rs.getTime(3);
                if (endsqlDate != null && endsqlTime != null) {
                        endDate =
                                        DateFormatUtil.formatDate(endsqlDate, endsqlTime);
                }
                String assignedUser = rs.getString(4);
                String activityName = rs.getString(5);
                String resultCode = rs.getString(6);
                String processName = rs.getString(7);
                String processLabel = rs.getString(8);
                WfItemType wfType = new WfItemType(itemType);
                WfItem wfItem = new WfItem(itemKey);
                // Completed rows carry no due date, so null is passed; the decorated result code
                // is set after construction.
                WfActivity wfActivity = new WfActivity(activityName, startDate, endDate, null, status, assignedUser);
                wfActivity.setResultCode(resultCode);
                addToList(new WfItemActStatus(wfType, wfItem, wfActivity, processName, processLabel));
            }
        }
        catch(SQLException e)
        {
            String err = e.getMessage();
            Logger.println(e, 1);
            throw new WfStatusException(err);
        }
        finally
        {
            try
            {
                if(rs != null)
                    rs.close();
            }
            catch(SQLException e) { }
            try
            {
                if(pstmt != null)
                    pstmt.close();
            }
            catch(SQLException e) { }
        }
    }

    /**
     * Delegates with no extra binds, so getSqlForActStageCompletedItems applies its 30-day
     * end_date limit.
     */
    public void retrieveCompleteDetailList(Connection conn, String itemType, String status, String version, String pActivity)
        throws WfStatusException
    {
        retrieveCompleteDetailList(conn, itemType, status, version, pActivity, null);
    }

    /**
     * Same mapping as the four-argument form, but the query comes from
     * getSqlForActStageCompletedItems. That query checks the root activity name at :2 and the
     * status at :3, and bind_list values follow from position 4. Here the status argument is bound
     * as given.
     */
    public void retrieveCompleteDetailList(Connection conn, String itemType, String status, String version, String pActivity, ArrayList bind_list)
        throws WfStatusException
    {
        if(!isEmpty())
            mList.clear();
        String query = getSqlForActStageCompletedItems(itemType, status, version, pActivity, bind_list);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            pstmt = conn.prepareStatement(query);
            pstmt.setString(1, itemType);
            pstmt.setString(2, pActivity);
            pstmt.setString(3, status);
            SQLUtil.setBindVariables(pstmt, bind_list, 4);
            rs = pstmt.executeQuery();
            while(rs.next()) 
            {
                java.util.Date startDate = null;
                java.util.Date endDate = null;
                String itemKey = rs.getString(1);
                Date beginDate = rs.getDate(2);
                Time beginTime = rs.getTime(2);
                if (beginDate != null && beginTime != null) {
                        startDate =
                                        DateFormatUtil.formatDate(beginDate, beginTime);
                }
                Date endsqlDate = rs.getDate(3);
                Time endsqlTime = rs.getTime(3);
                if (endsqlDate != null && endsqlTime != null) {
                        endDate =
                                        DateFormatUtil.formatDate(endsqlDate, endsqlTime);
                }
                String assignedUser = rs.getString(4);
                String activityName = rs.getString(5);
                String resultCode = rs.getString(6);
                String processName = rs.getString(7);
                String processLabel = rs.getString(8);
                WfItemType wfType = new WfItemType(itemType);
                WfItem wfItem = new WfItem(itemKey);
                WfActivity wfActivity = new WfActivity(activityName, startDate, endDate, null, status, assignedUser);
                wfActivity.setResultCode(resultCode);
                addToList(new WfItemActStatus(wfType, wfItem, wfActivity, processName, processLabel));
            }
        }
        catch(SQLException e)
        {
            String err = e.getMessage();
            Logger.println(e, 1);
            throw new WfStatusException(err);
        }
        finally
        {
            try
            {
                if(rs != null)
                    rs.close();
            }
            catch(SQLException e) { }
            try
            {
                if(pstmt != null)
                    pstmt.close();
            }
            catch(SQLException e) { }
        }
    }

    /**
     * Calls suspend on each entry in list order. A WfItemActionException stops the loop and
     * propagates, leaving earlier entries already suspended and later ones untouched; a
     * WfSuspendException for one entry is only logged and the loop goes on.
     */
    public void suspendAll(Connection conn)
        throws WfItemActionException
    {
        if(isEmpty())
            Logger.println("Empty List.", 1);
        else
            for(int i = 0; i < size(); i++)
                try
                {
                    get(i).suspend(conn);
                }
                catch(WfItemActionException e)
                {
                    throw e;
                }
                catch(WfSuspendException e)
                {
                    Logger.println(e, 1);
                }

    }

    /**
     * Same loop calling resume. A WfResumeException is logged per entry; a WfItemActionException
     * aborts the remaining entries.
     */
    public void resumeAll(Connection conn)
        throws WfItemActionException
    {
        if(isEmpty())
            Logger.println("Empty List.", 1);
        else
            for(int i = 0; i < size(); i++)
                try
                {
                    get(i).resume(conn);
                }
                catch(WfItemActionException e)
                {
                    throw e;
                }
                catch(WfResumeException e)
                {
                    Logger.println(e, 1);
                }

    }

    /**
     * Same loop calling cancel. A WfAbortException is logged and skipped; a WfItemActionException
     * ends the loop partway through.
     */
    public void cancelAll(Connection conn)
        throws WfItemActionException
    {
        if(isEmpty())
            Logger.println("Empty List.", 1);
        else
            for(int i = 0; i < size(); i++)
                try
                {
                    get(i).cancel(conn);
                }
                catch(WfItemActionException e)
                {
                    throw e;
                }
                catch(WfAbortException e)
                {
                    Logger.println(e, 1);
                }

    }

    /**
     * Same loop calling retry on each entry. The order of the list, from the last sort, decides
     * which entries are already retried if the loop stops early.
     */
    public void retryAll(Connection conn)
        throws WfItemActionException
    {
        if(isEmpty())
        {
            Logger.println("Empty List.", 1);
        } else
        {
            for(int i = 0; i < size(); i++)
                try
                {
                    get(i).retry(conn);
                }
                catch(WfItemActionException e)
                {
                    throw e;
                }
                catch(WfRetryException e)
                {
                    Logger.println(e, 1);
                }

        }
    }

    /**
     * Ignores the list and makes one Wf_Engine.HandleErrorAll call for the whole item type with
     * the RETRY command; the trailing true is a literal in the PL/SQL block, not a bind.
     */
    public void retryAll(Connection conn, String pItemType)
        throws WfItemActionException
    {
        CallableStatement cstmt = null;
        String sqlString = "BEGIN Wf_Engine.HandleErrorAll(:1,:2,:3,:4,:5,true); END;";
        try
        {
            cstmt = conn.prepareCall(sqlString);
            String command = "RETRY";
            cstmt.setString(1, pItemType);
            // Positions 2, 3 and 5 are passed as null,
            // while 1 holds the item type and 4 the command.
            cstmt.setNull(2, Types.VARCHAR);
            cstmt.setNull(3, Types.VARCHAR);
            cstmt.setString(4, command);
            cstmt.setNull(5, Types.VARCHAR);
            cstmt.execute();
        }
        catch(SQLException e)
        {
            // A SQLException becomes a WfItemActionException carrying its message; the callable
            // statement is closed in finally either way.
            String err = e.getMessage();
            Logger.println(e, 1);
            throw new WfItemActionException(err);
        }
        finally
        {
            try
            {
                if(cstmt != null)
                    cstmt.close();
            }
            catch(SQLException e) { }
        }
    }

    /**
     * Attributes 0 to 5 are accepted. Any other value leaves both the attribute and the order
     * unchanged, with no error. Nothing is re-sorted until sortList or getList runs.
     */
    public void setSort(int sortAttrib, boolean sortOrder)
    {
        if(sortAttrib >= 0 && sortAttrib <= 5)
        {
            mSortAttrib = sortAttrib;
            mSortOrder = sortOrder;
        }
    }

    public int getSortAttrib()
    {
        return mSortAttrib;
    }

    public boolean getSortOrder()
    {
        return mSortOrder;
    }

    /**
     * Stores the settings through setSort, so an out-of-range attribute sorts by the previous
     * settings instead.
     */
    public void sortList(int sortAttrib, boolean sortOrder)
    {
        setSort(sortAttrib, sortOrder);
        sortList();
    }

    /**
     * Replaces mList with a new ArrayList built from the JavaUtil.sortList result, using a
     * comparator for the stored attribute and the stored order flag.
     */
    public void sortList()
    {
        WfItemActStatusComparator actStatusComparator = new WfItemActStatusComparator(mSortAttrib);
        mList = new ArrayList(JavaUtil.sortList(mList, actStatusComparator, mSortOrder));
    }

    /**
     * Returns one page of the sorted list in a new ArrayList. Example: with 12 entries, startIndex
     * 10 and maxElements 5, indices 10 and 11 are copied; at i = 2 index 12 is out of range, so i
     * is set past maxElements and the loop ends. A negative or too-large startIndex, or a
     * maxElements of 0 or less, yields an empty list.
     */
    public ArrayList getList(int startIndex, int maxElements)
    {
        ArrayList actList = null;
        ArrayList tempList = new ArrayList();
        int listSize = size();
        sortList();
        if(startIndex >= 0 && startIndex < listSize)
        {
            for(int i = 0; i < maxElements; i++)
                if(i + startIndex < listSize)
                    tempList.add(get(i + startIndex));
                else
                    i = maxElements + 1;

            actList = tempList;
        } else
        {
            actList = tempList;
        }
        return actList;
    }

    /**
     * Logs at most noOfRec entries from the front of the current order. Each field goes on its own
     * log line ending in a tab, followed by a newline line; dates are formatted with the Locale
     * built here. Example: 3 entries and noOfRec 50 print 3.
     */
    public void debugPrint2(int noOfRec)
    {
        if(isEmpty())
        {
            Logger.println("Empty List", 1);
        } else
        {
            int maxElement = noOfRec;
            Locale loc = new Locale("english", "UK");
            if(size() < noOfRec)
                maxElement = size();
            for(int i = 0; i < maxElement; i++)
            {
                WfItemActStatus actStat = get(i);
                Logger.println(actStat.getActivity().getDisplayName() + "\t", 1);
                Logger.println(actStat.getActivity().getStrStartDate(loc) + "\t", 1);
                Logger.println(actStat.getActivity().getStrEndDate(loc) + "\t", 1);
                Logger.println(actStat.getActivity().getAsnUserDispName() + "\t", 1);
                Logger.println(actStat.getItem().getItemKey() + "\t", 1);
                Logger.println("\n", 1);
            }

        }
    }

    /**
     * Builds the completed-items query, which keeps rows whose activity is the item's root
     * activity and also equals the name bound at :2, with the status at :3. Extra conditions from
     * bind_list are joined with AND and numbered from 4; without them, rows are limited to
     * activities that ended within the last 30 days.
     */
    private String getSqlForActStageCompletedItems(String pItemType, String pActivityStatus, String version, String pActivityName, ArrayList bind_list)
    {
        String baseSqlStr = "select ias.item_key, ias.begin_date, ias.end_date, ias.assigned_user, ac.name, decode(ias.activity_result_code,'#NULL','', ' / '||ias.activity_result_code), pa.process_name, pa.instance_label from    wf_item_activity_statuses ias, wf_process_activities pa, wf_activities ac, wf_activities ap, wf_items i where   ias.item_type = i.item_type and     ias.process_activity    = pa.instance_id and     pa.activity_name        = ac.name and     pa.activity_item_type   = ac.item_type and     pa.process_name         = ap.name and     pa.process_item_type    = ap.item_type and     pa.process_version      = ap.version and     i.item_type             = :1 and     i.item_key              = ias.item_key and     i.begin_date            >= ac.begin_date and     i.begin_date            < nvl(ac.end_date, i.begin_date+1) and     ac.name in ( select root_activity from wf_items where item_type = ias.item_type AND ac.name = :2 and item_key = ias.item_key) and     ias.activity_status = :3 ";
        if(!JavaUtil.isNullOrEmpty(bind_list))
        {
            // The separating AND is added here, before the where part generated for bind_list.
            baseSqlStr = baseSqlStr + " AND ";
            baseSqlStr = baseSqlStr + SQLUtil.createWherePartWithBindVar(bind_list, 4);
        } else
        {
            baseSqlStr = baseSqlStr + "and     ias.end_date > sysdate - 30 ";
        }
        // The full SQL text is logged before each run; it shows the placeholders, not the bound
        // values.
        Logger.println("EXECUTING QUERY: " + baseSqlStr, 0);
        return baseSqlStr;
    }

    /**
     * Chooses among six query texts by version and status, mirroring the four-argument
     * retrieveList but adding ac.name = :2 and moving the status to :3. A non-empty bind_list
     * replaces the default date limit; otherwise ACTIVE and DEFERRED rows are limited to
     * activities begun within the last 30 days, while SUSPEND, ERROR and other statuses get no
     * date limit.
     */
    private String getSqlForActStage(String pItemType, String pActivityName, String version, String status, ArrayList bind_list)
    {
        String baseSqlStr = null;
        // Same string comparison as in retrieveList, so the row mapping there picks the matching
        // column layout.
        if(version.compareTo("11.5.0") >= 0)
        {
            if(status.equals("ACTIVE"))
            {
                baseSqlStr = "select ias.item_key, ias.begin_date, ias.end_date, ias.due_date, ias.assigned_user, ac.name, pa.process_name, pa.instance_label from wf_item_activity_statuses ias, wf_process_activities pa, wf_activities ac, wf_activities ap, wf_items i where ias.item_type = i.item_type and ias.process_activity = pa.instance_id and pa.activity_name = ac.name and pa.activity_item_type = ac.item_type and pa.process_name = ap.name and pa.process_item_type = ap.item_type and pa.process_version = ap.version and ac.type <> 'PROCESS' and i.item_type = :1 and i.item_key = ias.item_key and i.begin_date >= ac.begin_date and i.begin_date < nvl(ac.end_date, i.begin_date+1)  AND ac.name = :2 and ias.activity_status in (:3,'NOTIFIED','WAITING') ";
            } else
            {
                if(status.equals("SUSPEND"))
                {
                    baseSqlStr = "select ias.item_key, ias.begin_date, ias.end_date, ias.due_date, ias.assigned_user, ac.name, pa.process_name, pa.instance_label from    wf_item_activity_statuses ias, wf_process_activities pa, wf_activities ac, wf_activities ap, wf_items i where   ias.item_type = i.item_type and     ias.process_activity    = pa.instance_id and     pa.activity_name        = ac.name and     pa.activity_item_type   = ac.item_type and     pa.process_name         = ap.name and     pa.process_item_type    = ap.item_type and     pa.process_version      = ap.version and ac.type = 'PROCESS' and     i.item_type             = :1 and     i.item_key              = ias.item_key and     i.begin_date            >= ac.begin_date and     i.begin_date            < nvl(ac.end_date, i.begin_date+1)  AND ac.name = :2 and     ias.activity_status = :3 ";
                } else
                {
                    baseSqlStr = "select ias.item_key, ias.begin_date, ias.end_date, ias.due_date, ias.assigned_user, ac.name, pa.process_name, pa.instance_label from    wf_item_activity_statuses ias, wf_process_activities pa, wf_activities ac, wf_activities ap, wf_items i where   ias.item_type = i.item_type and     ias.process_activity    = pa.instance_id and     pa.activity_name        = ac.name and     pa.activity_item_type   = ac.item_type and     pa.process_name         = ap.name and     pa.process_item_type    = ap.item_type and     pa.process_version      = ap.version and     i.item_type             = :1 and     i.item_key              = ias.item_key and     i.begin_date            >= ac.begin_date and     i.begin_date            < nvl(ac.end_date, i.begin_date+1)  AND ac.name = :2 and     ias.activity_status = :3 ";
                }
            }
        } else
        {
            if(status.equals("ACTIVE"))
            {
                baseSqlStr = "select ias.item_key, ias.begin_date, ias.end_date, ias.assigned_user, ac.name, pa.process_name, pa.instance_label from    wf_item_activity_statuses ias, wf_process_activities pa, wf_activities ac, wf_activities ap, wf_items i where   ias.item_type = i.item_type and     ias.process_activity    = pa.instance_id and     pa.activity_name        = ac.name and     pa.activity_item_type   = ac.item_type and     pa.process_name         = ap.name and     pa.process_item_type    = ap.item_type and     pa.process_version      = ap.version and ac.type <> 'PROCESS' and     i.item_type             = :1 and     i.item_key              = ias.item_key and     i.begin_date            >= ac.begin_date and     i.begin_date            < nvl(ac.end_date, i.begin_date+1)  AND ac.name = :2 and     ias.activity_status in (:3,'NOTIFIED','WAITING') ";
            } else
            {
                if(status.equals("SUSPEND"))
                {
                    baseSqlStr = "select ias.item_key, ias.begin_date, ias.end_date, ias.assigned_user, ac.name, pa.process_name, pa.instance_label from    wf_item_activity_statuses ias, wf_process_activities pa, wf_activities ac, wf_activities ap, wf_items i where   ias.item_type = i.item_type and     ias.process_activity    = pa.instance_id and     pa.activity_name        = ac.name and     pa.activity_item_type   = ac.item_type and     pa.process_name         = ap.name and     pa.process_item_type    = ap.item_type and     pa.process_version      = ap.version and ac.type = 'PROCESS' and     i.item_type             = :1 and     i.item_key              = ias.item_key and     i.begin_date            >= ac.begin_date and     i.begin_date            < nvl(ac.end_date, i.begin_date+1)  AND ac.name = :2 and     ias.activity_status = :3 ";
                } else
                {
                    baseSqlStr = "select ias.item_key, ias.begin_date, ias.end_date, ias.assigned_user, ac.name, pa.process_name, pa.instance_label from    wf_item_activity_statuses ias, wf_process_activities pa, wf_activities ac, wf_activities ap, wf_items i where   ias.item_type = i.item_type and     ias.process_activity    = pa.instance_id and     pa.activity_name        = ac.name and     pa.activity_item_type   = ac.item_type and     pa.process_name         = ap.name and     pa.process_item_type    = ap.item_type and     pa.process_version      = ap.version and     i.item_type             = :1 and     i.item_key              = ias.item_key and     i.begin_date            >= ac.begin_date and     i.begin_date            < nvl(ac.end_date, i.begin_date+1)  AND ac.name = :2 and     ias.activity_status = :3 ";
                }
            }
        }
        // Caller-supplied conditions and the 30-day limit are alternatives: when bind_list has
        // values, no date limit is added for any status.
        if(!JavaUtil.isNullOrEmpty(bind_list))
        {
            baseSqlStr = baseSqlStr + " AND ";
            baseSqlStr = baseSqlStr + SQLUtil.createWherePartWithBindVar(bind_list, 4);
        } else
        if(status.equals("DEFERRED") || status.equals("ACTIVE"))
        {
            baseSqlStr = baseSqlStr + " and ias.begin_date > sysdate - 30 ";
        }
        Logger.println("EXECUTING QUERY: " + baseSqlStr, 0);
        return baseSqlStr;
    }

    /**
     * Manual test driver: loads the JDBC driver, connects with fixed credentials, lists active
     * OEOH entries at activity CLOSE_WAIT_FOR_L for version string 11.5.0, and logs up to 50 of
     * them with the total count.
     */
    public static void main(String args[])
    {
        String connectString = "jdbc:oracle:thin:@db.example:1531:oamv1153";
        try
        {
            Class.forName("oracle.jdbc.OracleDriver");
        }
        catch(ClassNotFoundException e)
        {
            // A missing driver class is only logged; execution still goes on to getConnection.
            Logger.println(e, 1);
        }
        try
        {
            Connection conn = DriverManager.getConnection(connectString, "apps", "<password>");
            WfItemActStatusList wruiList = new WfItemActStatusList();
            String MLinkType = "11.5.0";
            // A null connection is only logged, and execution continues to the retrieve call.
            if(conn == null)
                Logger.println("Null Connection", 1);
            String itemType = "OEOH";
            String pActivity = "CLOSE_WAIT_FOR_L";
            try
            {
                wruiList.retrieveActiveList(conn, itemType, MLinkType, pActivity);
                wruiList.debugPrint2(50);
                Logger.println("Number of items in list: " + wruiList.size(), 1);
            }
            catch(WfStatusException e)
            {
                Logger.println(e, 1);
            }
        }
        catch(SQLException e)
        {
            Logger.println(e, 1);
        }
    }

    public static final String RCS_ID = "$Header: WfItemActStatusList.java 120.5 2010/04/06 10:28:52 builder ship $";
    /**
     * Holds the WfItemActStatus entries. Each retrieve clears it first, and sortList replaces it
     * with a new ArrayList.
     */
    private ArrayList mList;
    /**
     * Set only by the one-argument constructor and returned by getAppsName.
     */
    private String mAppsName;
    /**
     * Attribute index handed to WfItemActStatusComparator; setSort keeps it within 0 to 5.
     */
    private int mSortAttrib;
    /**
     * Order flag passed unchanged to JavaUtil.sortList.
     */
    private boolean mSortOrder;
    /**
     * Written against the ias and ac aliases that every query here uses, so conditions built from
     * these expressions fit into those queries.
     */
    public static final String SC_ITEM_KEY = "ias.item_key";
    /**
     * Subtracting dates in the database gives a number of days, so this is the age of the
     * activity's begin date in days.
     */
    public static final String SC_START_DATE_WITHIN = "sysdate - ias.begin_date";
    /**
     * Age in days of the activity's end date; null end dates give a null result, so such rows fail
     * numeric comparisons.
     */
    public static final String SC_END_DATE_WITHIN = "sysdate - ias.end_date";
    /**
     * Age in days of the due date; only queries for version strings from 11.5.0 upward also select
     * due_date as a column.
     */
    public static final String SC_DUE_DATE_WITHIN = "sysdate - ias.due_date";
    public static final String SC_ASSIGNED_USER = "ias.assigned_user";
    public static final String SC_ACTIVITY_NAME = "ac.name";
}
