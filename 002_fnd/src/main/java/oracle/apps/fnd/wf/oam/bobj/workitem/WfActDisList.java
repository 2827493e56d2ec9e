/*
 * Runs a grouped count query over the item activity status tables for one item type and one
 * status, and keeps the rows as WfActDisElem objects in mList. retrieveCount is the hub: it clears
 * the list and asks getSql for status-specific SQL. It then binds the item type and any where and
 * having values in the positions getSql numbered, and adds one element per row. The per-status
 * retrieve methods only choose the status code. getList sorts mList by the current sort settings
 * before returning, so call setSort first when a different order is wanted.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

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
 * This is a list containing information regarding items for a particular activity.  The relationship
 * between this class and the WfActDisElem is that the list can contain a number of activities, one
 * per WfActDisElem, with the item count in that instance being set correlating to the activity.
 */
public class WfActDisList
{
    public static final String RCS_ID = "$Header: WfActDisList.java 120.3 2010/04/06 10:19:56 dwhite ship $";

    /**
     * Replaced by a new ArrayList on every sort, so a reference from an earlier getList call does
     * not see later sorts or additions.
     */
    private ArrayList mList;
    /**
     * Set only by the one-argument constructor and returned by getAppsName; it is null otherwise.
     */
    private String mAppsName;
    /**
     * The default sort is by activity name, with order flag true passed to JavaUtil.sortList.
     */
    private int mSortAttrib = WfActDisElem.COL_ACTIVITY_NAME;
    private boolean mSortOrder = true;

    private static final boolean DEBUG = false;
    /**
     * SQL fragments that measure elapsed days since the status row's begin or end date. Both use
     * the ias alias that every query from getSql gives wf_item_activity_statuses.
     */
    public static final String SC_START_DATE_WITHIN = "sysdate - ias.begin_date";
    public static final String SC_END_DATE_WITHIN = "sysdate - ias.end_date";

    //---------------------------------------------------------------------------
    //-------------------------CONSTRUCTOR---------------------------------------
    //---------------------------------------------------------------------------
    public WfActDisList()
    {
        mList = new ArrayList();
    }

    //---------------------------------------------------------------------------
    //-------------------------CONSTRUCTOR---------------------------------------
    //---------------------------------------------------------------------------
    public WfActDisList(String pAppsName)
    {
        mAppsName = pAppsName;
        mList = new ArrayList();
    }

    //---------------------------------------------------------------------------
    //-------------------------get------------------------------------------------
    //---------------------------------------------------------------------------
    public WfActDisElem get(int pIndex)
    {
        // Indexes the list in its current order: the last sort applied, or insertion order if it
        // was never sorted. An index out of range throws IndexOutOfBoundsException.
        return (WfActDisElem) mList.get(pIndex);
    }

    //---------------------------------------------------------------------------
    //-------------------------getList--------------------------------------------
    //---------------------------------------------------------------------------
    public ArrayList getList()
    {
        // Sorts before returning, so the caller gets the live list itself, in mSortAttrib /
        // mSortOrder order, not a copy.
        sortList();
        return mList;
    }

    //---------------------------------------------
    //------------getAppsName----------------------
    //---------------------------------------------
    public String getAppsName()
    {
        return mAppsName;
    }

    //---------------------------------------------------------------------------
    //-------------------------addToList------------------------------------------
    //---------------------------------------------------------------------------
    public void addToList(WfActDisElem pElem)
    {
        mList.add(pElem);
    }

    //---------------------------------------------------------------------------
    //-------------------------removeFromList-------------------------------------
    //---------------------------------------------------------------------------
    public void removeFromList(WfActDisElem pElem)
    {
        // ArrayList.remove uses equals, and WfActDisElem does not override it, so only the same
        // instance is removed.
        mList.remove(pElem);
    }

    //---------------------------------------------------------------------------
    //-------------------------size-----------------------------------------------
    //---------------------------------------------------------------------------
    public int size()
    {
        return mList.size();
    }

    //---------------------------------------------------------------------------
    //-------------------------isEmpty--------------------------------------------
    //---------------------------------------------------------------------------
    public boolean isEmpty()
    {
        return mList.isEmpty();
    }

    //---------------------------------------------------------------------------
    //-------------------------debugPrint----------------------------------------
    //---------------------------------------------------------------------------
    public void debugPrint()
    {
        if (isEmpty())
        {
            Logger.println("Empty List.", 0);
        }
        else
        {
            // Prints in the current order, without sorting first.
            for (int ii = 0; ii < size(); ii++)
                get(ii).debugPrint();
        }
    }

    //---------------------------------------------------------------------------
    //-------------------------retrieveActiveCount()-----------------------------
    //---------------------------------------------------------------------------
    public void retrieveActiveCount(String pItemType, Connection pConnection, ArrayList pWhereValues, ArrayList pHavingValues) throws WfStatusException
    {
        // getSql turns ACTIVE into a query that also counts NOTIFIED and WAITING rows and leaves
        // out PROCESS activities.
        String statusCode = "ACTIVE";

        try
        {
            retrieveCount(pItemType, statusCode, pConnection, pWhereValues, pHavingValues);
        }
        catch (WfStatusException e)
        {
            // The catch only rethrows; retrieveCount has already logged the error.
            throw e;
        }
    }
    
    public void retrieveActiveCount(String pItemType, Connection pConnection) throws WfStatusException
     {
         // Passing null for both lists makes getSql add its default 30-day begin_date window for
         // ACTIVE.
         retrieveActiveCount(pItemType, pConnection, null, null);
     }
    

    //---------------------------------------------------------------------------
    //-------------------------retrieveSuspendedCount()---------------------------
    //---------------------------------------------------------------------------
    public void retrieveSuspendedCount(String pItemType, Connection pConnection, ArrayList pWhereValues, ArrayList pHavingValues) throws WfStatusException
    {
        // SUSPEND counts only activities of type PROCESS and has no default date window.
        String statusCode = "SUSPEND";

        try
        {
            retrieveCount(pItemType, statusCode, pConnection, pWhereValues, pHavingValues);
        }
        catch (WfStatusException e)
        {
            throw e;
        }
    }
    
    public void retrieveSuspendedCount(String pItemType, Connection pConnection)throws WfStatusException
     {
         // With no filters, suspended counts cover all dates.
         retrieveSuspendedCount(pItemType, pConnection, null, null);
     }

    //---------------------------------------------------------------------------
    //-------------------------retrieveErroredCount()-----------------------------
    //---------------------------------------------------------------------------
    public void retrieveErroredCount(String pItemType, Connection pConnection, ArrayList pWhereValues, ArrayList pHavingValues) throws WfStatusException
    {
        // getSql sends any status other than COMPLETE, ACTIVE, SUSPEND or DEFERRED to its final
        // branch, which runs the ERROR query.
        String statusCode = "ERROR";

        try
        {
            retrieveCount(pItemType, statusCode, pConnection, pWhereValues, pHavingValues);
        }

        catch (WfStatusException e)
        {
            throw e;
        }
    }
    
    public void retrieveErroredCount(String pItemType, Connection pConnection)throws WfStatusException
     {
         // Like SUSPEND, the ERROR query gets no default date window.
         retrieveErroredCount(pItemType, pConnection, null, null);
     }

    //---------------------------------------------------------------------------
    //-------------------------retrieveCompleteCount()-----------------------------
    //---------------------------------------------------------------------------
    public void retrieveCompleteCount(String pItemType, Connection pConnection, ArrayList pWhereValues, ArrayList pHavingValues) throws WfStatusException
    {
        // COMPLETE groups by activity name plus result code and counts only activities named as
        // the item's root_activity.
        String statusCode = "COMPLETE";

        try
        {
            retrieveCount(pItemType, statusCode, pConnection, pWhereValues, pHavingValues);
        }

        catch (WfStatusException e)
        {
            throw e;
        }
    }
    
    public void retrieveCompleteCount(String pItemType, Connection pConnection)throws WfStatusException
     {
         // Null filters give the COMPLETE query a 30-day window on the status row's end_date.
         retrieveCompleteCount(pItemType, pConnection, null, null);
     }
    

    //---------------------------------------------------------------------------
    //-------------------------retrieveDeferredCount()-----------------------------
    //---------------------------------------------------------------------------
    public void retrieveDeferredCount(String pItemType, Connection pConnection, ArrayList pWhereValues, ArrayList pHavingValues) throws WfStatusException
    {
        // DEFERRED counts activities of every type.
        String statusCode = "DEFERRED";

        try
        {
            retrieveCount(pItemType, statusCode, pConnection, pWhereValues, pHavingValues);
        }

        catch (WfStatusException e)
        {
            throw e;
        }
    }
    
    public void retrieveDeferredCount(String pItemType, Connection pConnection)throws WfStatusException
     {
         // Null filters apply the 30-day begin_date window.
         retrieveDeferredCount(pItemType, pConnection, null, null);
     }
    

    //---------------------------------------------------------------------------
    //-------------------------uses SQL to retrieve count------------------------------
    //---------------------------------------------------------------------------
    public void retrieveCount(String pItemType, String pStatusType, Connection pConnection, ArrayList pWhereValues, ArrayList pHavingValues)
                                                                                                                                           throws WfStatusException
    {
        String sql;
        String itemType = pItemType;
        String statusType = pStatusType;
        Connection conn = pConnection;
        ArrayList whereValues = pWhereValues;
        ArrayList havingValues = pHavingValues;

        // Each call replaces the previous results, so the list holds counts for only the most
        // recent item type and status.
        if (!isEmpty())
        {
            mList.clear();
        }

        // pStatusType must not be null, because getSql calls equals on it.
        sql = getSql(itemType, statusType, whereValues, havingValues);

        Logger.println("SQL: " + sql, 0);

        PreparedStatement pStmt = null;
        ResultSet queryResults = null;
        try
        {
            pStmt = conn.prepareStatement(sql);
            // Bind 1 is always the item type (:1 in every query). Where values follow from
            // position 2 and having values come after them. getSql numbers its placeholders from
            // the same start, so the two counters must stay in step. Example: two where values
            // bind at 2 and 3, so having values start at 4.
            pStmt.setString(1, itemType);
            int counter = 2;

            if (!JavaUtil.isNullOrEmpty(whereValues))
            {
               SQLUtil.setBindVariables(pStmt, whereValues, counter);
               // Advanced only when where values exist, matching the startIndex adjustment in
               // getSql.
               counter += whereValues.size();
            }
            
            if (!JavaUtil.isNullOrEmpty(havingValues))
            {
              SQLUtil.setBindVariables(pStmt, havingValues, counter);
            }
            
            queryResults = pStmt.executeQuery();
            // Column 1 is the count and column 2 is the grouping label; for COMPLETE the label is
            // "NAME / RESULT".
            while (queryResults.next())
            {
                int itemCount = queryResults.getInt(1);
                String currentLabel = queryResults.getString(2);
                WfActDisElem element = new WfActDisElem(currentLabel, itemCount);
                // Setting the display name to the label lets the comparator's name sort work, and
                // lets getDisplayName strip the result part.
                element.getActivity().setDisplayName(currentLabel);
                addToList(element);
            }
        }
        catch (SQLException sqle)
        {
            // The SQL error is logged, then rethrown as a WfStatusException that carries only the
            // message. Rows added before the failure stay in the list.
            String errorMsg = sqle.getMessage();
            Logger.println(errorMsg, 1);
            Logger.println(sqle, 1);
            throw new WfStatusException(errorMsg);
        }
        finally
        {
          // The result set is closed before its statement, and close failures are ignored so they
          // cannot replace the outcome above. The connection is left open for the caller.
          try
          {
              if (queryResults != null)
                {queryResults.close();}
          }
          catch (SQLException sqle1)
          {
          }
          
            try
            {
              if (pStmt != null)
                {pStmt.close();}
            }
            catch (SQLException sqle2)
            {
            }
         }

    }

    //----------------------------------------------------
    // methods to handle sorting.
    //----------------------------------------------------

    public void setSort(int pSortAttrib, boolean pSortOrder)
    {
        // An out-of-range key leaves both the key and the order unchanged, even when pSortOrder
        // differs.
        if ((pSortAttrib >= 0) && (pSortAttrib <= WfActDisElem.COL_COUNT))
        {
            mSortAttrib = pSortAttrib;
            mSortOrder = pSortOrder;
        }
    }

    public int getSortAttrib()
    {
        return (mSortAttrib);
    }

    public boolean getSortOrder()
    {
        return (mSortOrder);
    }

    public void sortList(int pSortAttrib, boolean pSortOrder)
    {
        // Applies the new settings and then sorts; an invalid key re-sorts with the old settings.
        setSort(pSortAttrib, pSortOrder);
        sortList();
    }

    public void sortList()
    {
        WfActDisComparator comp = new WfActDisComparator(mSortAttrib);
        // The result of JavaUtil.sortList is copied into a new ArrayList that replaces mList.
        mList = new ArrayList(JavaUtil.sortList(mList, comp, mSortOrder));
    }

    //---------------------------------------------------------------------------
    //-------------------------getList(int start, int count)---------------------
    //---------------------------------------------------------------------------

    public ArrayList getList(int pStart, int pCount)
    {
        ArrayList retval = new ArrayList();
        int start = pStart;
        int listSize = size();

        int count = pCount;

        // The list is sorted before paging, so consecutive pages use the same order.
        sortList();

        // A start outside 0..size-1 returns an empty list, and so does a count of zero or less.
        if ((start >= 0) && (start < listSize))
        {
            // Now Do the Copy
            for (int i = 0; i < count; i++)
            {
                // Example: with size 5, start 3 and count 4, elements 3 and 4 are copied. At i = 2
                // index 5 is past the end, so i is set beyond count to end the loop.
                if ((i + start) < listSize)
                {
                    retval.add(get(i + start));
                }
                else
                {
                    i = count + 1;
                }
            }
        }

        // Now return the new list
        return (retval);
    }

    //---------------------------------------------------------------------------
    //-------------------------debugPrint2()-------------------------------------
    //---------------------------------------------------------------------------
    public void debugPrint2(int pMaxSize)
    {
        if (isEmpty())
        {
            Logger.println("Empty List", 0);
            return;
        }

        // Prints at most pMaxSize rows in the current, unsorted order; a zero or negative maximum
        // prints nothing.
        int listMax = pMaxSize;
        if (size() < pMaxSize)
            listMax = size();

        for (int ii = 0; ii < listMax; ii++)
        {
            WfActDisElem elem = get(ii);
            Logger.println(elem.getName() + "\t" + elem.getCount() + "\t", 0);
        }
    }

    //---------------------------------------------------------------------------
    //-------------------------getSql()------------------------------------------
    //---------------------------------------------------------------------------
    private String getSql(String pItemType, String pStatusType, ArrayList pWhereValues, ArrayList pHavingValues)
    {
        String statusType = pStatusType;
        ArrayList whereValues = pWhereValues;
        // Placeholder numbering starts at 2 because :1 is reserved for the item type; the same
        // value feeds both the where and the having builders.
        int startIndex = 2;
        ArrayList havingValues = pHavingValues;
        String sql = null;

        // Every branch joins status rows to process activities, activity definitions and items. It
        // keeps only activity versions whose begin_date/end_date span the item's begin date.
        // Branches differ in status filter, activity type filter, grouping label and default date
        // window.
        if (statusType.equals("COMPLETE"))
        {
             // The label joins name and result code with " / ", the separator
             // WfActDisElem.extractLabel cuts at. The root_activity subquery limits counts to the
             // activity each item names as its root.
             sql = "select  count(*), ac.name||' / '||ias.activity_result_code Result " +
                  "from    wf_item_activity_statuses ias, " + "wf_process_activities pa, " +
                  "wf_activities ac, " +
                  "wf_activities ap, " +
                  "wf_items i " + "where   ias.item_type = i.item_type " +
                  "and     ias.process_activity    = pa.instance_id " + "and     pa.activity_name        = ac.name " +
                  "and     pa.activity_item_type   = ac.item_type " + "and     pa.process_name         = ap.name " +
                  "and     pa.process_item_type    = ap.item_type " + "and     pa.process_version      = ap.version " +
                  "and     i.item_type             = :1 " + "and     i.item_key              = ias.item_key " +
                  "and     i.begin_date            >= ac.begin_date " +
                  "and     i.begin_date            < nvl(ac.end_date, i.begin_date+1) " +
                  "and     ias.activity_status = 'COMPLETE' " +
                  // this part of the query will prevent the overall activity to count as unwanted result.
                  "and     ac.name in " +
                  "( select root_activity from wf_items where item_type = ias.item_type and item_key = ias.item_key) ";

            
            // Caller where values replace the default window. The 30-day end_date window is added
            // only when there are no where and no having values.
            if (!JavaUtil.isNullOrEmpty(whereValues))
            {
                sql = sql + " AND ";
                sql = sql + SQLUtil.createWherePartWithBindVar(whereValues, startIndex);
            }
            else
            { 
            if (JavaUtil.isNullOrEmpty(havingValues))
              {      
                sql = sql + " and     ias.end_date > sysdate - 30 ";
              }
            }
          
          // The GROUP BY must repeat the exact label expression selected above.
          sql = sql + " group by ac.name||' / '||ias.activity_result_code ";

        }

        else if (statusType.equals("ACTIVE"))
        {
            // ACTIVE counts ACTIVE, NOTIFIED and WAITING rows and leaves out PROCESS activities.
            sql = "select  count(*), ac.name " + "from    wf_item_activity_statuses ias, " +
                  "wf_process_activities pa, " + "wf_activities ac, " + "wf_activities ap, " +
                  "wf_items i  " + "where   ias.item_type = i.item_type " +
                  "and     ias.process_activity    = pa.instance_id " + "and     pa.activity_name        = ac.name " +
                  "and     pa.activity_item_type   = ac.item_type " + "and     pa.process_name         = ap.name " +
                  "and     pa.process_item_type    = ap.item_type " + "and     pa.process_version      = ap.version " +
                  "and ac.type <> 'PROCESS' " + "and     i.item_type             = :1 " +
                  "and     i.item_key              = ias.item_key " + "and     i.begin_date            >= ac.begin_date " +
                   
                  "and     i.begin_date            < nvl(ac.end_date, i.begin_date+1) " +
                  "and     ias.activity_status in ('ACTIVE','NOTIFIED','WAITING') ";

            if (!JavaUtil.isNullOrEmpty(whereValues))
            {
                sql = sql + " AND ";
                sql = sql + SQLUtil.createWherePartWithBindVar(whereValues, startIndex);
            }
            else
            { 
            if (JavaUtil.isNullOrEmpty(havingValues))
              {      
                // The default window for ACTIVE is on begin_date, not end_date.
                sql = sql + " and     ias.begin_date > sysdate - 30 ";
              }
            
            }
          
          sql = sql + " group by ac.name ";
          
         
        }

        else if (statusType.equals("SUSPEND"))
        {
            sql = "select  count(*), ac.name " + "from    wf_item_activity_statuses ias, " +
                  "wf_process_activities pa, " + "wf_activities ac, " + "wf_activities ap, " +
                  "wf_items i " + "where   ias.item_type = i.item_type " +
                  "and     ias.process_activity    = pa.instance_id " + "and     pa.activity_name        = ac.name " +
                  "and     pa.activity_item_type   = ac.item_type " + "and     pa.process_name         = ap.name " +
                  "and     pa.process_item_type    = ap.item_type " + "and     pa.process_version      = ap.version " +
                  "and ac.type = 'PROCESS' " + "and     i.item_type             = :1 " +
                  "and     i.item_key              = ias.item_key " + "and     i.begin_date            >= ac.begin_date " +
                  "and     i.begin_date            < nvl(ac.end_date, i.begin_date+1) " +
                  "and     ias.activity_status = 'SUSPEND' ";

            // There is no default date window here, so without filters every suspended process is
            // counted.
            if (!JavaUtil.isNullOrEmpty(whereValues))
            {
                sql = sql + " AND ";
                sql = sql + SQLUtil.createWherePartWithBindVar(whereValues, startIndex);
            }
            
            sql = sql + " group by ac.name ";
            
        }

        else if (statusType.equals("DEFERRED"))
        {
            sql = "select  count(*), ac.name " + "from    wf_item_activity_statuses ias, " +
                  "wf_process_activities pa, " + "wf_activities ac, " + "wf_activities ap, " +
                  "wf_items i " + "where   ias.item_type = i.item_type " +
                  "and     ias.process_activity    = pa.instance_id " + "and     pa.activity_name        = ac.name " +
                  "and     pa.activity_item_type   = ac.item_type " + "and     pa.process_name         = ap.name " +
                  "and     pa.process_item_type    = ap.item_type " + "and     pa.process_version      = ap.version " +
                  "and     i.item_type             = :1 " + "and     i.item_key              = ias.item_key " +
                  "and     i.begin_date            >= ac.begin_date " +
                  "and     i.begin_date            < nvl(ac.end_date, i.begin_date+1) " +
                  "and     ias.activity_status = 'DEFERRED' ";

            if (!JavaUtil.isNullOrEmpty(whereValues))
            {
                sql = sql + " AND ";
                sql = sql + SQLUtil.createWherePartWithBindVar(whereValues, startIndex);
            }
            else
            { 
            if (JavaUtil.isNullOrEmpty(havingValues))
              {      
              // DEFERRED uses the same begin_date default window as ACTIVE.
              sql = sql + " and     ias.begin_date > sysdate - 30 ";
              }
            }
          
            // This literal has no leading space; it relies on the trailing space of the fragment
            // before it.
            sql = sql + "group by ac.name ";
       }

        else
        {
            // Reached for ERROR and for any unrecognised status string; all of these are counted
            // as ERROR rows.
            sql = "select  count(*), ac.name " + "from    wf_item_activity_statuses ias, " +
                  "wf_process_activities pa, " + "wf_activities ac, " + "wf_activities ap, " +
                  "wf_items i " + "where   ias.item_type = i.item_type " +
                  "and     ias.process_activity    = pa.instance_id " + "and     pa.activity_name        = ac.name " +
                  "and     pa.activity_item_type   = ac.item_type " + "and     pa.process_name         = ap.name " +
                  "and     pa.process_item_type    = ap.item_type " + "and     pa.process_version      = ap.version " +
                  "and     i.item_type             = :1 " + "and     i.item_key              = ias.item_key " +
                  "and     i.begin_date            >= ac.begin_date " +
                  "and     i.begin_date            < nvl(ac.end_date, i.begin_date+1) " +
                  "and     ias.activity_status = 'ERROR' ";

            if (!JavaUtil.isNullOrEmpty(whereValues))
            {
                sql = sql + " AND ";
                sql = sql + SQLUtil.createWherePartWithBindVar(whereValues, startIndex);
            }
            
           sql = sql + "group by ac.name ";
        }

        // HAVING comes after GROUP BY, and its placeholders start after the where values. Example:
        // with three where values at 2 to 4, having values start at 5.
        if (!JavaUtil.isNullOrEmpty(havingValues))
        {
            if (!JavaUtil.isNullOrEmpty(whereValues))
            {
                startIndex += whereValues.size();
            }

            sql = sql + " HAVING ";
            sql = sql + SQLUtil.createWherePartWithBindVar(havingValues, startIndex);
        }

        return (sql);
    }

    //---------------------------------------------------------------------------
    //-------------------------main------------------------------------------
    //---------------------------------------------------------------------------
    public static void main(String argc[])
    {
        // Loads the Oracle JDBC driver, opens a connection, runs the COMPLETE count for one item
        // type and prints the rows.
        Connection conn = null;

        String connString = "jdbc:oracle:thin:@db1.example:1531:oamv1153";

        try
        {
            Class.forName("oracle.jdbc.OracleDriver");
        }
        catch (ClassNotFoundException e1)
        {
            Logger.println(e1, 1);
        }

        try
        {
            conn = DriverManager.getConnection(connString, "apps", "<password>");

            WfActDisList queries = new WfActDisList();

            if (conn == null)
            {
                // A null connection is only logged, and execution continues.
                Logger.println("Null Connection", 0);
            }

            try
            {
                // This is the two-argument form, so the default 30-day end_date window applies.
                queries.retrieveCompleteCount("ADSHRSSA", conn);
            }
            catch (WfStatusException e)
            {
                Logger.println(e, 1);
            }

            // This prints even after a failed retrieve; the list is then empty or partly filled.
            queries.debugPrint();
        }

        catch (SQLException sqle)
        {
            Logger.println(sqle, 1);
        }

    }

}
