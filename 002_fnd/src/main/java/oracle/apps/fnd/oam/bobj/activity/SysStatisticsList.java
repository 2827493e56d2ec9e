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
 *  Class which provides a list of SysStatistics for Applications.
 *  Will allow the returned statistics to be sorted on one of the available
 *  fields in the class, name, class, or value.
 *  This class uses the SysStatisticsComparator for sorting.
 */
public class SysStatisticsList {

    public final static String RCS_ID =
    "$Header: SysStatisticsList.java 120.0 2005/05/07 10:14:57 appldev noship $";

    /**
     * List of SysStatistics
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
    private int m_sortAttrib = SysStatistics.COL_CLASS;

    /**
     * Changed only together with m_sortAttrib, through setSort.
     */
    private boolean m_sortOrder = false; // false = descending

    /**
     * Constructor
     */
    public SysStatisticsList() {
            // With this constructor m_appsName stays null.
            m_list = new ArrayList();
    }

    public SysStatisticsList(String apps) {
	m_appsName = apps;
        m_list = new ArrayList();
    }


    /***************************************************************************
     * get                                                                     *
     ***************************************************************************/
    /**
     * Return a sysstat object form the list
     *
     * @return a sysstat object
     */
    public SysStatistics get(int index) {
    return ((SysStatistics)m_list.get(index));
    }


    /***************************************************************************
    * getList                                                                  *
    ***************************************************************************/
    /**
     * fetches the complete ArrayList
     *
     * @return ArrayList containing all the sysstats
     */
    public ArrayList getList() {
        // Sorts again on every call with the current settings. The returned list is the one m_list
        // now refers to, so changes a caller makes show up here until the next sort replaces
        // m_list.
        sortList();
        return m_list;
    }

    public void setUpdateTime(String d) { mUpdateTime = d; }
    public String getUpdateTime() { return mUpdateTime; }

    public String getAppsName() {	return m_appsName; }

    public int size() { return (m_list.size()); }

    public boolean isEmpty() { return (m_list.isEmpty()); }

    /***************************************************************************
     * retrieveList                                                            *
     ***************************************************************************/
    /**
     * fetches the list of sysstat objects given the params.
     *  @param conn  the DB connection
     *  @param sortAttrib  the field which the list will be sorted on
     *  @param sortOrder  the order of sort (true= ascending)
     *
     */
    public void retrieveList(Connection conn, int sortAttrib, boolean sortOrder)
       throws DBStatusException {

        // Use the setSortAttrib method to set the member sort variable.
        setSort(sortAttrib, sortOrder);

        // Rows are not sorted here. They keep the query's class order until getList or sortList
        // applies the new settings.
        retrieveList(conn);

    } // retrieveList


    /***************************************************************************
     * retrieveList                                                            *
     ***************************************************************************/
    /**
     * fetches the statistics from the DB into the list
     * @param conn  the DB connection
     */
    public void retrieveList(Connection conn) throws DBStatusException {
        // Check to see if the list is empty, and if not clear the list.
        if (!m_list.isEmpty())
            m_list.clear();

        ResultSet rs = null;
        PreparedStatement ps = null;
        String sql = getSql();

        // The list was cleared before the query, so a failed query leaves it empty rather than
        // holding the previous rows.
        try{
              ps = conn.prepareStatement(sql);
              rs = ps.executeQuery();
              SysStatistics sysStat = null;

              while (rs != null && rs.next()) {
                  sysStat = new SysStatistics();

                  // Columns are read by position and must match the select order in getSql:
                  // statistic#, name, class, value.
                  sysStat.setNumber(rs.getInt(1));
                  sysStat.setName(rs.getString(2));
                  sysStat.setClassNum(rs.getInt(3));
                  // JDBC getDouble returns 0 for a SQL NULL value. getString returns null, which
                  // makes a later sort by name throw.
                  sysStat.setValue(rs.getDouble(4));
                  m_list.add(sysStat);
              }// end while

            rs.close(); ps.close();
        }
        catch (SQLException ex) {
                // Callers get only a DBStatusException built from the formatted message. The
                // SQLException itself goes to Logger at level 1.
                String exMsg = SQLExceptionFormat.formatMessage(ex);
                Logger.println(ex, 1);
                throw new DBStatusException(exMsg);
        }
    } // end retrieveList

    /*
    * Returns the query that reads the selected statistics
    * from gv$sysstat, ordered by class.
    */
    private String getSql() {
        // gv$sysstat has one row per instance, so on a cluster each listed statistic# can appear
        // more than once. The ORDER BY class gives the order rows keep until a sort is requested.
        String sql =
        "select statistic#, name, class, value from gv$sysstat where statistic# = 12 or statistic# = 9 or"
         + " statistic# = 4 or statistic# = 5 or statistic# = 106 or statistic# = 100 or statistic# = 108 or"
         + " statistic# = 109 or statistic# = 101 or statistic# = 24 or statistic# = 22 or statistic# = 23 or"
         + " statistic# = 79 or statistic# = 47 or statistic# = 56 or statistic# = 40 or statistic# = 86 or statistic# = 44 or"
         + " statistic# = 87 or statistic# = 176 or statistic# = 174 or statistic# = 175 or statistic# = 180 or statistic# = 179 or"
         + " statistic# = 177 or statistic# = 189 or statistic# = 188 or statistic# = 162 or statistic# = 159 or statistic# = 160 or"
         + " statistic# = 158 or statistic# = 170 or statistic# = 152" 
	 + " order by class";

        return(sql);
    }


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

        // An out-of-range attrib ignores ascen as well. For example, setSort(5, true) keeps both
        // the old attribute and the old order.
        if (attrib >= SysStatistics.COL_CLASS &&
           attrib <= SysStatistics.COL_VALUE)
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
     *    This will have the following values.
     *       class   0
     *       name    1
     *       value   2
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
        // A fresh comparator is built from the current attribute on each sort. The result is
        // copied into a new ArrayList that replaces m_list, so lists handed out earlier no longer
        // follow m_list.
        SysStatisticsComparator comp =
        new SysStatisticsComparator(m_sortAttrib);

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
    // startIndex 8, size 5 returns rows 8 and 9. The loop then ends by pushing i past size.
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

}// end class SysStatisticsList
