/*
 * Runs a query that a subclass supplies, counts every matching row, and keeps at most a given
 * number of row objects in memory. retrieveList prepares the SQL from createSQL and calls
 * extractData once for each row it stores. get and getList read only from that stored list.
 * Changing the sort clears the valid flag; getList then returns an empty list until retrieveList
 * runs again.
 */
package oracle.apps.fnd.oam.sdk.bobj;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public abstract class OAMBObjPartialList{
    public static final String RCS_ID = "$Header: OAMBObjPartialList.java 120.1 2005/10/10 12:50:14 jdoe noship $";
    private static boolean DEBUG = false;
    public final static String clNm =
            "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjResultSet";
    /**
     * Becomes true only when retrieveList's loop finishes; setSort sets it back to false.
     */
    protected boolean m_isValidList = false;
    protected int m_sortAttrib = -1;
    protected boolean m_sortOrder = true;
    protected String m_appsName;
    protected Vector m_list;
    protected int m_size = -1;
    /**
     * Stays -1 until retrieveList has run.
     */
    protected int m_totalRows = -1;

    public OAMBObjPartialList(String appsName) {
        m_appsName = appsName;
    }

    public int size() {
        return m_size;
    }

    public int totalRows() {
        return m_totalRows;
    }

    /**
     * Each argument that differs from the stored value clears the valid flag. Passing the current
     * values leaves the stored list usable.
     */
    public void setSort(int sortAttrib, boolean sortOrder) {
        if (sortAttrib != m_sortAttrib){
            m_sortAttrib = sortAttrib;
            m_isValidList = false;
        }
        if (m_sortOrder != sortOrder){
            m_sortOrder = sortOrder;
            m_isValidList = false;
        }
    }

    public int getSortAttrib() {
        return m_sortAttrib;
    }

    public boolean getSortOrder() {
        return m_sortOrder;
    }

    public Object get(int index) {
        return m_list.get(index);
    }

    public String getAppsName() {
        return m_appsName;
    }

    public boolean isValidList() {
        // A list that was never built counts as invalid, whatever the flag says.
        if(m_list == null){
            m_isValidList = false;
        }
        return m_isValidList;
    }

    /**
     * Populates the m_list by iterating the resultset retrieved from executing createSQL.
     * It also sets m_totalRows and m_isValidList.
     * @param connection Conection the prepare statement to be created on.
     * @param maxRows Max number of rows to fetch and store in m_list.
     * @throws SQLException
     */
    protected void retrieveList(Connection connection, final int maxRows) throws
            SQLException {
        PreparedStatement ps = connection.prepareStatement(createSQL(),
                ResultSet.TYPE_SCROLL_INSENSITIVE,
                ResultSet.CONCUR_UPDATABLE);

        ResultSet rs = ps.executeQuery();
        // The total covers every matching row, not just the stored ones: with 250 matches and
        // maxRows 100, m_totalRows is 250 and m_list holds 100 objects.
        rs.last(); // moves cursor to the last row
        m_totalRows = rs.getRow(); // get row id
        rs.beforeFirst(); // Move the cursor to its initial position.
        int i=0;
        m_list = new Vector();
        try{
            // rs.next() runs before the limit test, so the cursor moves one row past the last
            // stored object.
            while (rs.next() && i<maxRows) {
                Object o = extractData();
                m_list.add(o);
                i++;
            }
            // If extraction throws a SQLException, this line is skipped and the exception is
            // dropped, so the flag keeps its earlier value and m_list holds the rows read so far.
            m_isValidList = true;
        }catch(SQLException sqle) {
        } finally {
            try {
                rs.close();
                ps.close();
            } catch (SQLException ignore) {
            }
        }
    }

    public List getList(final int startIndex, final int secLength) {
        final String method = "getList";
        Logger.println(clNm, method, "In", 0);
        ArrayList list = new ArrayList();
        if (m_isValidList && m_list != null) {
            int size = m_list.size();
            // Indexes start at 0. With 10 stored objects, startIndex 8 and secLength 5 return
            // items 8 and 9; the count jump then ends the loop. A startIndex outside 0 to 9
            // returns an empty list.
            if (startIndex >= 0 && startIndex < size) {
                for (int count = 0; count < secLength; count++) {
                    if (count + startIndex < size) {
                        list.add(m_list.get(count + startIndex));
                    } else {
                        count = secLength + 1;
                    }
                }
            }
        }
        Logger.println(clNm, method, "Out", 0);
        return list;
    }
    
    protected abstract String createSQL() throws SQLException;

    protected abstract Object extractData() throws SQLException;

    public static final int SQL_COL_MIN = 1;
}
