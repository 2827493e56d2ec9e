/*
 * Loads one DBStatus per database instance from gv$instance, adds a per-instance session count
 * from gv$session, and keeps the rows in a list that is re-sorted on demand. retrieveList runs the
 * count query first so the instance loop can look counts up by inst_id. setSort fixes the column
 * and direction, and each getList call re-sorts with DBStatusComparator before returning the whole
 * list or one page. The update time and application name are only carried for callers; the queries
 * never fill them.
 */
package oracle.apps.fnd.oam.bobj.activity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class DBStatusList {

    public static final String RCS_ID =
        "$Header: DBStatusList.java 120.0.12020000.2 2015/01/28 10:26:41 userx ship $";
    /**
     * Current rows. Each sort swaps in a new ArrayList, so a list returned by an earlier getList()
     * does not follow later sorts.
     */
    private ArrayList m_list;
    private String m_appsName;
    /**
     * Caller-supplied text and timestamp of the last refresh. retrieveList sets neither, so they
     * keep their initial values until the setters run.
     */
    private String mUpdateTime;
    private Date dUpdateTime;

    /**
     * Leaves m_appsName null and otherwise matches the named constructor.
     */
    public DBStatusList() {
        // default sort is by name, ascending
        m_sortAttrib = DBStatus.COL_NAME;
        m_sortOrder = false;
        m_list = new ArrayList();
        mUpdateTime = "";
    }

    public DBStatusList(String appsName) {
        mUpdateTime = "";
        m_appsName = appsName;
        // default sort is by name, ascending
        m_sortAttrib = DBStatus.COL_NAME;
        m_sortOrder = false;
        m_list = new ArrayList();
    }

    /**
     * Reads by position in the order left by the last sort, without re-sorting. An index outside
     * 0..size()-1 throws IndexOutOfBoundsException.
     */
    public DBStatus get(int i) {
        return (DBStatus)(m_list.get(i));
    }

    /**
     * Re-sorts by the stored column and direction, then returns the list object itself rather than
     * a copy.
     */
    public ArrayList getList() {
        sortList();
        return m_list;
    }

    public void setUpdateTime(String st) {
        mUpdateTime = st;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateDateTime(Date d) {
        dUpdateTime = d;
    }

    public Date getUpdateDateTime() {
        return dUpdateTime;
    }

    public String getAppsName() {
        return m_appsName;
    }

    public int size() {
        return m_list.size();
    }

    public boolean isEmpty() {
        return m_list.isEmpty();
    }

    /**
     * An out-of-range sortAttrib leaves the previous sort in place, but the retrieval still runs.
     */
    public void retrieveList(Connection conn, int sortAttrib,
                             boolean sortOrder) throws DBStatusException {
        setSort(sortAttrib, sortOrder);
        retrieveList(conn);
    }

    /**
     * Replaces the contents with a fresh snapshot. Rows are not sorted here but on the next
     * getList call.
     */
    public void retrieveList(Connection conn) throws DBStatusException {

        if (!m_list.isEmpty())
            m_list.clear();

        PreparedStatement ps = null;
        ResultSet rs = null;
        String sql = getSql();
        String sessCountSql = getSessCountSql();
        // Maps inst_id, read as a string, to its count string. Both queries must render inst_id
        // the same way for the lookup to match.
        Hashtable sessCount = new Hashtable();

        try {

            ps = conn.prepareStatement(sessCountSql);
            rs = ps.executeQuery();
            while (rs != null && rs.next())
                sessCount.put(rs.getString(1), rs.getString(2));
            // The count statement is closed before ps is reused for the instance query, because
            // the finally block closes only the last statement.
            rs.close();
            ps.close();
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();
            while (rs != null && rs.next()) {
                DBStatus dbStatus = new DBStatus();
                // Column 1 is read twice: as a string for the sessCount key and as an int for the
                // instance id.
                String inst_id = rs.getString(1);
                dbStatus.setInstID(rs.getInt(1));
                dbStatus.setName(rs.getString(2));
                dbStatus.setHost(rs.getString(3));
                dbStatus.setVersion(rs.getString(4));
                dbStatus.setStartupTime(rs.getTimestamp(5));
                dbStatus.setState(rs.getString(6));
                dbStatus.setShutdownPend(rs.getString(7));
                dbStatus.setStatus(rs.getString(8));
                dbStatus.setRole(rs.getString(9));
                // instances without user sessions have no row in the count query
                String countStr = (String)sessCount.get(inst_id);
                // Example: a count row ("2", "37") gives instance 2 a session count of 37, and an
                // instance with no count row gets 0.
                int count = (countStr == null) ? 0 : Integer.parseInt(countStr);
                dbStatus.setSessCount(count);
                m_list.add(dbStatus);
            }
        } catch (SQLException e) {
            // The error is logged and rethrown as DBStatusException with a formatted message. Rows
            // added before the failure stay in m_list.
            String errMsg = SQLExceptionFormat.formatMessage(e);
            Logger.println(e, 1);
            throw new DBStatusException(errMsg);
        } finally {
            try {
                if (null != ps)
                    ps.close();
            } catch (Exception e) {
                Logger.println(e, 1);
            }
        }
    }

    /**
     * The column order here fixes indexes 1 to 9 read in retrieveList, so reordering the select
     * list means changing those reads too.
     */
    private static String getSql() {
        return("select inst_id, instance_name," +
                    "host_name, version, startup_time, status, " +
                    "shutdown_pending, database_status,instance_role " +
               "from gv$instance");
    }

    /**
     * Returns rows only for instances that have sessions with audsid > 0, one row per inst_id.
     */
    private static String getSessCountSql() {
        return "select inst_id, count(*) from gv$session where audsid > 0 group by inst_id";
    }

//======================= sorting ==========================================

    private int m_sortAttrib;
    private boolean m_sortOrder;

    /**
     * Checked against the same bounds as DBStatusComparator's constructor, so a selector set here
     * never triggers its fallback to name.
     */
    public void setSort(int sortAttrib, boolean sortOrder) {
        // out-of-range values leave the current sort unchanged
        if ((sortAttrib >= DBStatus.COL_NAME) && (sortAttrib <= DBStatus.COL_SESS_COUNT)) {
            m_sortAttrib = sortAttrib;
            m_sortOrder = sortOrder;
        }
    }

    public int getSortAttrib() {
        return m_sortAttrib;
    }

    public boolean getSortOrder() {
        return m_sortOrder;
    }

    public void sortList(int sortAttrib, boolean sortOrder) {
        setSort(sortAttrib, sortOrder);
        sortList();
    }

    /**
     * Passes m_sortOrder to JavaUtil.sortList as its direction flag and copies the result into a
     * new ArrayList.
     */
    private void sortList() {
        DBStatusComparator comp = new DBStatusComparator(m_sortAttrib);
        m_list =
                new ArrayList(JavaUtil.sortList(m_list, comp, m_sortOrder));
    }

    /**
     * Returns at most numItems rows starting at startIdx, in freshly sorted order. Example: with 5
     * rows, startIdx 3 and numItems 4, indexes 3 and 4 are added, then i is set to 5 and the loop
     * ends, giving 2 rows. A negative or too-large startIdx, or a numItems of 0 or less, gives an
     * empty list.
     */
    public ArrayList
    getList(int startIdx,
            int numItems) {
        ArrayList ret = new ArrayList();
        int listSize = m_list.size();
        sortList();
        if (startIdx >= 0 && startIdx < listSize)
            for (int i = 0; i < numItems; i++)
                if (i + startIdx < listSize)
                    ret.add(m_list.get(i + startIdx));
                else
                    i = numItems + 1;
        return ret;
    }

    //====================== end of sorting =================================
}
