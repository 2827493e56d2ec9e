package oracle.apps.fnd.oam.bobj.activity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 *  Class which provides a list of TableSpace items.
 *  Will allow the returned items to be sorted on one of the available
 *  fields in the class.
 */

public class TableSpaceList {

    public static final String RCS_ID =
    "$Header: TableSpaceList.java 120.1 2011/05/18 15:33:11 jsmith ship $";

    /**
     * List of Items
     */
    private ArrayList m_list;

    private String m_appsName;

    /**
     * When this list was retrieved.
     */
    private String mUpdateTime = "";

    /**
     * Current sort values
     */
    private int m_sortAttrib = TableSpace.COL_NAME;

    private boolean m_sortOrder = false; // false = descending

    /**
     * Constructor
     */
    public TableSpaceList() {
            // With this constructor m_appsName stays null.
            m_list = new ArrayList();
    }

    public TableSpaceList(String apps) {
	m_appsName = apps;
        m_list = new ArrayList();
    }

    /***************************************************************************
     * get                                                                     *
     ***************************************************************************/
    /**
     * Return a tablespace object form the list
     *
     * @return a tablespace object
     */
    public TableSpace get(int index) {
    return ((TableSpace)m_list.get(index));
    }


    /***************************************************************************
    * getList                                                                  *
    ***************************************************************************/
    /**
     * fetches the complete ArrayList
     *
     * @return ArrayList containing all the space stats
     */
    public ArrayList getList() {
        // Sorts again on every call with the current settings. The returned list is the one m_list
        // now refers to until the next sort replaces it.
        sortList();
        return m_list;
    }

    public void setUpdateTime(String d) { mUpdateTime = d; }
    public String getUpdateTime() { return mUpdateTime; }

    public String getAppsName() { return m_appsName; }

    public int size() { return (m_list.size()); }

    public boolean isEmpty() { return (m_list.isEmpty()); }

    /***************************************************************************
     * retrieveList                                                            *
     ***************************************************************************/
    /**
     * fetches the list of tablespace objects given the params.
     *  @param conn  the DB connection
     *  @param sortAttrib  the field which the list will be sorted on
     *  @param sortOrder  the order of sort (true= ascending)
     *
     */
    public void retrieveList(Connection conn, int sortAttrib, boolean sortOrder)
       throws DBStatusException {

        // Use the setSortAttrib method to set the member sort variable.
        setSort(sortAttrib, sortOrder);

        // Rows are not sorted here. They keep the query's order until getList or sortList applies
        // these settings.
        retrieveList(conn);

    } // retrieveList


    /***************************************************************************
     * retrieveList                                                            *
     ***************************************************************************/
    /**
     * fetches the online tablespaces from the DB into the list
     * @param conn  the DB connection
     */
    public void retrieveList(Connection conn) throws DBStatusException {
        // Check to see if the list is empty, and if not clear the list.
        if (!m_list.isEmpty())
            m_list.clear();

        ResultSet rs = null;
        PreparedStatement ps = null;
        // Bytes become megabytes, so 1073741824 bytes gives 1024.00. Only AVAILABLE data files and
        // ONLINE tablespaces count. The unqualified status refers to dba_tablespaces, because the
        // subqueries expose only the name and sums. With no dba_free_space rows, the outer join
        // makes free_size NULL, so used falls back to the total and free and pct are NULL. pct is
        // rounded to a whole number: 250 MB free of 1000 MB gives 25. Rows come ordered by pct,
        // then by name.
        String sql = "select t.tablespace_name, " +
        "round(d.tot_size/1024/1024, 2) tot, " +
        "nvl(round((d.tot_size - f.free_size)/1024/1024, 2), " +
        "round(d.tot_size/1024/1024, 2)) used, " +
        "round(free_size/1024/1024, 2) free, " +
        "round(free_size/tot_size * 100.0) pct " +
        "from dba_tablespaces t, " +
        "(select tablespace_name, sum(bytes) tot_size " +
        "from dba_data_files " +
        "where status = 'AVAILABLE' " +
        "group by tablespace_name) d, " +
        "(select tablespace_name, sum(bytes) free_size " +
        "from dba_free_space " +
        "group by tablespace_name " +
        ") f " +
        "where t.tablespace_name = d.tablespace_name and " +
        "d.tablespace_name = f.tablespace_name (+)" +
        "and status = 'ONLINE' order by 5,1";

        // The list was cleared before the query, so a failed query leaves it empty.
        try{
              ps = conn.prepareStatement(sql);
              rs = ps.executeQuery();
              TableSpace tablespace = null;

              while (rs != null && rs.next()) {
                  tablespace = new TableSpace();

                  // Columns are read by position and must match the select list order: name, tot,
                  // used, free, pct.
                  tablespace.setName(rs.getString(1));
                  tablespace.setSize(rs.getFloat(2));
                  tablespace.setUsed(rs.getFloat(3));
                  tablespace.setFree(rs.getFloat(4));
                  // For a SQL NULL, getFloat and getInt return 0. A tablespace with no free
                  // extents therefore shows 0 free and 0 percent free, with used equal to size.
                  tablespace.setPercentFree(rs.getInt(5));
                  m_list.add(tablespace);
              }// end while


            rs.close(); ps.close();
        }
        catch (SQLException ex) {
                // Callers get only a DBStatusException with the formatted message. The
                // SQLException goes to Logger at level 1.
                String exMsg = SQLExceptionFormat.formatMessage(ex);
                Logger.println(ex, 1);
                throw new DBStatusException(exMsg);
        }
    } // end retrieveList

    /***************************************************************************
    * sort                                                                     *
    ***************************************************************************/
    /**
     * Sets the sort values; invalid attributes are ignored
     *
     * @param attrib  the field to be sorted on
     * @param ascen  the order of sort (true = ascending)
     */
    public void setSort(int attrib, boolean ascen) {

        // An out-of-range attrib ignores ascen as well, leaving both previous sort values.
        if (attrib >= TableSpace.COL_NAME &&
           attrib <= TableSpace.COL_PERCENT)
        {
            m_sortAttrib = attrib;
            m_sortOrder = ascen;
        }

    } // setSort

    /***************************************************************************
    * getSortAttrib                                                            *
    ***************************************************************************/
    /*
     *  Return the Attribute on which the list will be sorted.
     */

    public int getSortAttrib() {
        return m_sortAttrib;
    }

    /*
     *  Return the order on which the list will be sorted.
     *     this will be false for descending and true for ascending
     */
    public boolean getSortOrder() {
        return m_sortOrder;
    }

    /***************************************************************************
    * sortList                                                                 *
    ***************************************************************************/
    /**
     * Takes the current list and sorts the list
     *
     * @param attrib  the field to be sorted on
     * @param ascen  the order of sort (true = ascending)
     */
    public void sortList(int attrib, boolean ascen) {

        setSort(attrib, ascen);

        sortList();
    }

    /***************************************************************************
    * sortList                                                                 *
    ***************************************************************************/
    /**
     * Does the actual sort using the instance set sort bits
     */
    private void sortList() {
        // The sorted result is copied into a new ArrayList that replaces m_list, so lists returned
        // earlier no longer follow m_list.
        TableSpaceComparator comp =
        new TableSpaceComparator(m_sortAttrib);

        // Sort the list object with the arguments
        m_list = new ArrayList(JavaUtil.sortList(m_list, comp, m_sortOrder));
    } // end sortList

    /***************************************************************************
    * getList                                                                  *
    ***************************************************************************/
    /**
     * fetches a portion from the whole list
     * @param startIndex  the index of which to start returning data
     * @param size  the size of list to return
     */
    public ArrayList getList(int startIndex, int size) {
    ArrayList tempList = new ArrayList();
    int maxSize = m_list.size();

    sortList();

    // An out-of-range startIndex or a size of 0 or less returns an empty list. Example: 10 rows,
    // startIndex 8, size 5 returns rows 8 and 9.
    if (startIndex >= 0 && startIndex < maxSize) {
        for (int i = 0; i < size; i++) {
            if ( (i + startIndex) < maxSize)
               tempList.add(m_list.get(i + startIndex));
            else
                i = size + 1;
        } // for loop
    } // if check

    return (tempList);
    }

}// end class TableSpaceList
