/*
 * Holds WfAgentSummary rows for the agents in WF_AGENTS and sorts them for display. retrieveCounts
 * clears the list, runs one of two queries and builds one WfAgentSummary per row, either from
 * stored count columns or by calling WfAgentSummary.retrieveCounts for each queue. It also adds
 * each row's getTotal to a running total. Sorting uses a WfAgentSummaryComparator built from the
 * current sort attribute, and getList re-sorts before returning, so a setSort call takes effect on
 * the next read.
 */
package oracle.apps.fnd.wf.oam.bobj.agent;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.wf.oam.bobj.system.WfAgentActivityMetricsException;

/**
 *  Sortable list of WfAgentSummary objects.
 *
 *  <pre>
 *
 *      WfAgentSummaryList list = new WfAgentSummaryList();
 *
 *      list.retrieveCounts(conn, true);
 *
 *      list.sortList(WfAgentSummary.D_ERRORED, true);
 *
 *      list.debugPrint();
 *  </pre>
 *
 *
 */
public class WfAgentSummaryList
{
    public static final String RCS_ID =
    "$Header: WfAgentSummaryList.java 120.4.12020000.2 2016/04/01 23:41:17 devuser2 ship $";

    /**
     * Array list of WfAgentSummary objects == rows from the WF_AGENTS table.
     *
     */
    ArrayList m_list;

    /**
     * Set only by the String constructor; it stays null with the no-argument one.
     */
    private String m_appsName;

    /**
     * Sorting variables.
     */
    private int m_sortAttrib = WfAgentSummary.D_MAX;

    /**
     * Passed unchanged to JavaUtil.sortList, which decides the direction; the default is false.
     */
    private boolean m_sortOrder = false;

    /**
     * Sum of getTotal over the rows loaded by the last retrieveCounts; addToList and
     * removeFromList leave it unchanged.
     */
    private int mTotalCount = 0;

/**
 *  Constructor.
 *
 *
 */
public WfAgentSummaryList()
{
    m_list = new ArrayList();
}

public WfAgentSummaryList(String dbTarg)
{
    m_appsName = dbTarg;
    m_list = new ArrayList();

}

public int getTotal()
{
    return mTotalCount;
}

/**
 *  Retrieves the apps name given at construction.
 *
 *  @return apps name for this business object
 */
public String getAppsName()
{
    return m_appsName;
}

public void setSort(int attrib, boolean sortOrder)
{
    // An out-of-range attribute drops the whole call, order included: setSort(9, true) keeps the
    // previous attribute and order.
    if(attrib < WfAgentSummary.D_MIN ||
        attrib > WfAgentSummary.D_MAX)
        return;

    m_sortAttrib = attrib;
    m_sortOrder = sortOrder;
}

public int getSortAttrib()
{
    return m_sortAttrib;
}

public boolean getSortOrder()
{
    return m_sortOrder;
}

public void sortList(int attrib, boolean sortOrder)
{
    setSort(attrib, sortOrder);

    sortList();
}

/**
 *
 *  Retrieves the entire list regardless of size.
 *
 *  @return ArrayList of records
 */
public ArrayList getList()
{
    // Sorting here means callers get the list in the current sort order.
    sortList();

    return m_list;
}

public WfAgentSummary get(int index)
{
    // No sort is done, so index positions follow the last sort or the insertion order.
    return (WfAgentSummary)(m_list.get(index));
}

/**
 *
 *  Retrieves a slice of records. If limit is 1, then returns the one
 *  record at offset.
 *
 *
 *  @return a list of WfAgentSummary objects
 *
 */
public ArrayList getList(int offset, int limit)
{
    ArrayList newList = new ArrayList();

    int size = m_list.size();

    sortList();

    // An offset outside 0..size-1 yields an empty list rather than an exception.
    if(offset < 0 || offset >= size)
        return newList;

    // Setting i past limit ends the loop once the end of the list is reached: with 5 rows, offset
    // 3 and limit 4, indexes 3 and 4 are added and the loop stops. A limit of zero or less returns
    // nothing.
    for(int i=0; i<limit; i++)
        if(i + offset < size)
            newList.add(m_list.get(i+offset));
        else
            i = limit + 1;

    return newList;
}

public void addToList(WfAgentSummary ml)
{
    m_list.add(ml);
}

public void removeFromList(WfAgentSummary ml)
{
    m_list.remove(ml);
}

/**
 *  Returns the number of records in the list.
 *
 *
 */
public int size()
{
    return m_list.size();
}

public boolean isEmpty()
{
    return m_list.isEmpty();
}

/**
 *  Sorts the whole array and caches it in the m_list attribute.
 *
 */
private void sortList()
{
    WfAgentSummaryComparator comp =
        new WfAgentSummaryComparator(m_sortAttrib);

    // m_list is replaced by a new copy, so a list handed out earlier by getList no longer follows
    // later additions or removals.
    m_list = new ArrayList(JavaUtil.sortList(m_list, comp, m_sortOrder));
}

/**
 *  Retrieves the message counts of all agents listed in WF_AGENTS,
 *  either from the stored columns or by querying each queue.
 *
 */
public void retrieveCounts(Connection conn, boolean d_queue)
                throws WfAgentSummaryException
{

    // Reloading starts from an empty list and a zero total so rows are not counted twice.
    if(!isEmpty())
    {
        this.m_list.clear();
        mTotalCount = 0;
    }

    try
    {
        WfAgentSummary mainQ = null;
        String sqlStmt;

        // true reads the counts stored in WF_AGENTS in one query; false lists queue names only and
        // asks the database for each queue's counts.
        if(d_queue)
            sqlStmt = getAppsAgentSql();
        else
            sqlStmt = getAgentSql();

        Statement stmt = conn.createStatement();

        ResultSet rs = stmt.executeQuery(sqlStmt);

        while(rs.next())
        {
            String queueName = rs.getString(1);

            if (d_queue)
            {
                // Columns 2 to 7 follow the select list of getAppsAgentSql, where expired comes
                // before processed; the constructor takes processed before expired, so the
                // arguments are reordered below.
                int ready = rs.getInt(2);
                int waiting = rs.getInt(3);
                int expired = rs.getInt(4);
                int undeliverable = rs.getInt(5);
                int errored = rs.getInt(6);
                int processed = rs.getInt(7);

                mainQ = new WfAgentSummary(queueName,
                                            ready,
                                            waiting,
                                            processed,
                                            expired,
                                            undeliverable,
                                            errored);
            } else {
                mainQ = new WfAgentSummary(queueName);

                // One procedure call per queue, made on the same connection while the outer result
                // set is still open.
                mainQ.retrieveCounts(conn);
            }

            mTotalCount += mainQ.getTotal();
            this.addToList(mainQ);
        }

        rs.close();
        stmt.close();
    }
    catch(SQLException e)
    {
        // Both failure kinds are logged and rethrown as WfAgentSummaryException carrying only the
        // message.
        Logger.println(e, 1);
        throw new WfAgentSummaryException(e.getMessage());
    }
    catch(WfAgentActivityMetricsException e)
    {
        Logger.println(e, 1);
        throw new WfAgentSummaryException(e.getMessage());
    }
}

protected String getAgentSql()
{
    String sql = null;

    // Returns each distinct non-null queue name of the agents whose system_guid matches the value
    // wf_core.translate gives for WF_SYSTEM_GUID.
    sql = "SELECT distinct(queue_name)"
          + " FROM wf_agents"
          + " WHERE queue_name is not null"
          + " AND system_guid = hextoraw(wf_core.translate('WF_SYSTEM_GUID'))";

    Logger.println("Agent Activity: About to Execute: " + sql, 0);

    return sql;
}

protected String getAppsAgentSql()
{
    String sql = null;

    // Rows whose NUM_READY is null are left out, so agents without stored counts do not appear in
    // this mode; distinct applies to the whole row.
    sql = "SELECT distinct queue_name, NUM_READY, NUM_WAITING, "
            + "NUM_EXPIRED, NUM_UNDELIV, NUM_ERROR, NUM_PROCESS"
            + " FROM wf_agents"
            + " WHERE queue_name is not null"
            + " AND NUM_READY is not null"
            + " AND system_guid = hextoraw(wf_core.translate('WF_SYSTEM_GUID')) ";

    Logger.println("Agent Activity: About to Execute: " + sql, 0);

    return sql;
}

public void debugPrint()
{
    // Prints the total, then each row through WfAgentSummary.debugPrint in the list's current
    // order.
    if(isEmpty())
    {
        Logger.println("Empty List.", 0);
        return;
    }
    Logger.println("TOTAL: " + mTotalCount, 0);
    for(int i=0; i<size();i++)
        get(i).debugPrint();
}

public static void main(String args[])
{
    String url="jdbc:oracle:thin:"
                 + "@dbhost.example:1531:oamv1153";

    try {
        Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException ex) {
        Logger.println(ex, 1);
    }

    try
    {
        Connection conn = DriverManager.getConnection(url, "apps", "<password>");

        WfAgentSummaryList aal = new WfAgentSummaryList("oamv1153");
        aal.retrieveCounts(conn, true);

        aal.sortList(WfAgentSummary.D_READY, true);

        aal.debugPrint();
    }
    catch(Exception ex)
    {
        Logger.println(ex, 1);
    }
}
}
