package oracle.apps.fnd.oam.sdk.bobj;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.sdk.srvc.cache.CacheEvent;
import oracle.apps.fnd.oam.sdk.srvc.connection.OAMConNotifier;
import oracle.apps.fnd.oam.sdk.srvc.connection.OAMConnectionListener;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;

/**
 * Abstract implementation of the Object Access Layer (OAL) business object
 * results.
 * */
public abstract class OAMBObjResultSet implements OAMConBObj ,
        OAMConnectionListener {
    public static final String RCS_ID = "$Header: OAMBObjResultSet.java 120.4 2005/10/19 13:30:16 asmith noship $";
    
    private static boolean DEBUG = false;
    public final static String clNm =
            "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjResultSet";
    protected int m_sortAttrib = -1;
    protected boolean m_sortOrder = true;
    protected String m_appsName;
    protected ArrayList m_filter;
    protected Connection m_connection;
    protected ResultSet m_resultSet;
    protected PreparedStatement m_preparedStatement;
    protected boolean m_isValidResultSet = false;
    protected int m_startIndex;
    protected Hashtable m_table;
    protected int m_size; // total records
    public static final int SQL_COL_MIN = 1;

    /**
     * Create the SQL String to use for the objects invocation
     * @return SQL String
     * @throws SQLException
     */
    protected abstract String createSQL() throws SQLException;

    /**
     * Create an new instance of the data object from the ResultSet
     * @return An object that represents the current row of the ResultSet
     * @throws SQLException
     */
    protected abstract Object extractData() throws SQLException;

    /**
     * Set the column information using the defineColumnType(...) helper methods
     * @throws SQLException
     * @see #defineColumnType(int, int)
     * @see #defineColumnType(int, int, int)
     * @see oracle.sql.OracleTypes
     */
    protected void setColumnTypes() throws SQLException {
    }

    /**
     * Sets the bind variables that the createSQL method expects
     * @throws SQLException
     */
    protected void setBindVariables() throws SQLException {
        // With no filters nothing is bound, so createSQL must then produce SQL without bind
        // markers.
        if (m_filter != null && m_filter.size() > 0) {
            SQLUtil.setBindVariables(m_preparedStatement, m_filter);
        }
    }

    /**
     * Helper method for explicitly defining column data types
     * @param column column number being defined
     * @param type column type as defined in java.sql.Types or
     *             from oracle.sql.OracleTypes
     * @throws SQLException
     * @see oracle.sql.OracleTypes
     */
    protected void defineColumnType(int column, int type) throws SQLException {
    }

    /**
     * Helper method for explicitly defining column data types
     * @param column column number being defined
     * @param type column type as defined in java.sql.Types or
     *             from oracle.sql.OracleTypes
     * @param size size of the column
     * @throws SQLException
     * @see oracle.sql.OracleTypes
     */
    protected void defineColumnType(int column, int type,
                                    int size) throws SQLException {
    }

    /**
     * Add search filter
     * @param f Criteria
     */
    public void addFilter(Criteria f) {
        if (f == null) {
            return;
        }
        // This leaves m_isValidResultSet unchanged, unlike removeFilter.
        if (m_filter == null) {
            m_filter = new ArrayList();
        }
        m_filter.add(f);
    }

    /**
     * Remove search filter
     * @param f Criteria
     * @return boolean true if the filter was removed
     */
    public boolean removeFilter(Criteria f) {
        boolean ret = false;
        if (m_filter != null && f != null) {
            // List.remove drops only the first equal entry. The result set is marked stale even
            // when nothing was removed.
            ret = m_filter.remove(f);
            m_isValidResultSet = false;
        }
        return ret;
    }

    /**
     * reset search filter to null
     */
    public void resetFilter() {
        // m_customFilter is left as is, and the result set is not marked stale.
        m_filter = null;
    }

    /**
     * Get built-in filter condition
     * @return String
     */
    public String getFilterCondition() {
        String filterCond = null;
        if (m_filter != null && m_filter.size() > 0) {
            filterCond =
                    SQLUtil.createWherePartWithBindVar(m_filter);
        }
        // Null, not an empty string, when there are no filters.
        return filterCond;
    }

    /**
     * Default constructor
     * @param appName Application Name
     */
    public OAMBObjResultSet(String appName) {
        m_appsName = appName;
    }

    /**
     * Retrieve a subset of resultset
     * @param startIndex int
     * @param secLength int
     * @return List
     * @throws SQLException
     */
    public List getListFromResultSet(final int startIndex, final int secLength) throws
            SQLException {
        final String method =
                "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjResultSet.getListFromResultSet";
        Logger.println(method, "In", 0);
        ArrayList list = new ArrayList();
        Object o;
        int count = 0;
        // The cursor stops on row startIndex - 1, so the first next() reads row startIndex. With
        // startIndex 3 that is row 3, cached under key 2. A startIndex below 1 starts reading at
        // row 1.
        moveResultSet(startIndex - 1);
        while (m_resultSet != null && m_resultSet.next() &&
               (count == 0 || count < secLength)) {
            o = extractData();
            list.add(o);
            // m_table is created by retrieveResultSet, which must have run before this.
            m_table.put(new Integer(startIndex - 1 + count), o);
            // with a length of 0 the count stays 0 and all remaining rows are read.
            if (secLength > 0) {
                count++;
            }
        }
        Logger.println(method, "Out", 0);
        return list;
    }

    /**
     * Create a subset of results.
     * @param startIndex Index of first requested item
     * relative to the result set (1, 2, 3...)
     * @param secLength Number of records to return
     * @return List
     */
    protected List getFromExistingList(final int startIndex,
                                       final int secLength) {
        return null;
    }

    /**
     * Count the row number
     * @return int
     */
    public int size() {
        return m_size;
    }

    /**
     * Sort the row items
     * @param sortAttrib int
     * @param sortOrder boolean
     */
    public void setSort(int sortAttrib, boolean sortOrder) {
        if (sortAttrib != m_sortAttrib) {
            m_sortAttrib = sortAttrib;
            m_isValidResultSet = false;
        }
        if (m_sortOrder != sortOrder) {
            m_sortOrder = sortOrder;
            m_isValidResultSet = false;
        }
    }

    /**
     * get the sort atrrib
     * @return int
     */
    public int getSortAttrib() {
        return m_sortAttrib;
    }

    /**
     * get true/false for sorting order
     * @return boolean
     */
    public boolean getSortOrder() {
        return m_sortOrder;
    }

    /**
     * Get the object by index number
     * @param index int
     * @return Object
     */
    public Object get(int index) {
        // Returns null for rows not read yet. Throws NullPointerException if no result set was
        // retrieved.
        return m_table.get(new Integer(index));
    }

    /**
     * get the applicat name
     * @return String
     */
    public String getAppsName() {
        return m_appsName;
    }

    /**
     * Executes createSQL and keeps the resulting resultset open.
     * It also sets m_size and m_isValidResultSet and resets m_table.
     * @throws SQLException Any JDBC errors
     */

    protected void retrieveResultSet() throws SQLException {
        //register to close the connection.
        if (!m_hasAddedAsListner) {
		    // Registers only once per connection, so repeated retrievals do not add the listener
		    // again.
		    OAMConNotifier.addListner(m_connection, this);
		    m_hasAddedAsListner=true;
        }
        boolean allDone = false;
        // need to close the prepared statement to avoid cursors leaking.
        try {
            // Closing the old statement also closes its result set, freeing that cursor before a
            // new one is opened.
            if (m_preparedStatement != null) {
                m_preparedStatement.close();
            }
        } catch (Exception e) {
        }
        m_preparedStatement =
                m_connection.prepareStatement(createSQL(),
                        ResultSet.TYPE_SCROLL_INSENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);
        // The SQL goes to the driver without JDBC escape translation.
        m_preparedStatement.setEscapeProcessing(false);
        // Binding must follow prepareStatement and come before executeQuery.
        setBindVariables();
        setColumnTypes();
        try {
            m_resultSet = m_preparedStatement.executeQuery();
            m_isValidResultSet = true;
            // This leaves the cursor on the last row. Readers reposition it through moveResultSet.
            m_resultSet.last(); // moves cursor to the last row
            m_size = m_resultSet.getRow(); // get row id
            // A new table discards rows cached from the previous query.
            m_table = new Hashtable();
        } catch (SQLException sqle) {
            throw sqle;
        } finally {
            try {
                // allDone stays false here, so the statement stays open along with the result set
                // that depends on it.
                if (allDone) {
                    m_preparedStatement.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Create a subset of results.
     * @param startIndex Index of first requested item
     * relative to the result set (1, 2, 3...)
     * @param secLength Number of records to return
     * @return List
     * @throws SQLException Any JDBC errors
     */
    public List getList(final int startIndex, final int secLength) throws
            SQLException {
        // A negative secLength makes this constructor throw IllegalArgumentException.
        ArrayList list = new ArrayList(secLength);
        boolean needRetrieve = false;
        if (!m_isValidResultSet) {
            retrieveResultSet();
            needRetrieve = true;
        } else {
            // This class returns null here, so it always falls through to the result set. An
            // override must return an ArrayList or null, or the cast fails.
            list = (ArrayList)getFromExistingList(startIndex, secLength);
            if (list == null || list.isEmpty()) { // not able to get from existing
                needRetrieve = true;
            }
        }

        if (needRetrieve) {
            list = (ArrayList)getListFromResultSet(startIndex, secLength);
        }

        return list;
    }

    /**
     * Move the result set pointer to a given row index.
     * The row index starts from 1.
     * @param row record index (starts with 1)
     * @return true if we are on a valid record
     *         false otherwise
     * @throws SQLException
     */
    public boolean moveResultSet(int row) throws SQLException {
        boolean ret = false;
        // first() followed by previous() puts the cursor before the first row and returns false.
        if (row < 1) {
            m_resultSet.first();
            ret = m_resultSet.previous();
        } else if (row > m_size) {
            m_resultSet.last();
            ret = m_resultSet.next();
        } else {
            ret = m_resultSet.absolute(row);
        }
        return ret;
    }

    /**
     * check if there is a valid db connection.
     * @return if the connection is valid
     */
    public boolean hasValidConnection() {
        // Only tests for null. A closed connection still counts as valid.
        if (m_connection == null) {
            return false;
        }
        return true;
    }

    /**
     * Switches the business object to the given pooled connection. A connection
     * already held is returned to the pool first.
     * @param conn Connection switch the business object to use
     */
    public void setConnection(Connection conn) {
        Logger.println("OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjResultSet.setConnection",
                       "..Called", DEBUG_LEVEL);
        // if this business object is trying to re-acquire another connection while it already has one!
        if (m_connection != null) {
            returnConnectionToPool();
        }
        m_connection = conn;

        // register for notiifcations
        OAMConNotifier.addListner(conn, this);
        m_hasAddedAsListner = true;

        // reset settings.
        m_isValidResultSet = false;
    }

    /**
     * Returns the JDBC connection back to the pool.
     * Usually classes extending the OAMBObjResultSet class will have some other
     * class acquire the JDBC connection for them. Extending classes will thus able
     * to simply call this method to return the JDBC connection back to the pool.
     * */
    public void returnConnectionToPool() {
        final String method =
                "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjResultSet.getListFromResultSet";
        //Unregister to close the connection.
        OAMConNotifier.removeListner(m_connection, this);
        m_hasAddedAsListner= false;
        //Return connection to pool
        Logger.println(method, "Return Connection to Pool.", 3);
        m_connection = null;
    }

    /**
     * When needed (e.g. connection closed), the acquired JDBC connection and its resources can be cleaned up thru this method and the JDBC connection wil be returned back to the pool.
     * */
    @Override
    public void releaseConnection(Connection conn) {
        final String method =
                "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjResultSet.returnConnectionToPool";

        // Errors are logged, not thrown. If closing fails, returnConnectionToPool is not reached.
        try {
            closeJDBCObjects();
            returnConnectionToPool();
            Logger.println(method, " Done", DEBUG_LEVEL);
        } catch (Exception e) {
            Logger.println(e, 3);
        }
    }
    public void closeJDBCObjects() throws SQLException{
        //DB housekeeping
        if (m_resultSet != null) {
            m_resultSet.close();
        }
        if (m_preparedStatement != null) {
            m_preparedStatement.close();
        }
        // forcing the m_isValidResultSet to false.
        m_isValidResultSet = false;

    }

    @Override
    public void cached(CacheEvent ce) {
    }

    /**
     * Returns the JDBC connection back to pool
     * and does the housekeeping for the JDBC access.
     * @see #setConnection(Connection)
     * @see #returnConnectionToPool()
     * @see #releaseConnection(Connection)
     * */
    @Override
    public void unCached(CacheEvent ce) {
        try {
        	closeJDBCObjects();
        } catch (Exception e) {
            Logger.println(e, 3);
        } finally {
			//Return the connection back to the pool!!!
	        returnConnectionToPool();        	
        }
    }

    /**
     * The list in this collection will contain filters that are added explicitly
     * for custom filtering.
     * */
    protected ArrayList m_customFilter = new ArrayList();

    /**
     * Sets the custom filter for the list to be displayed, replacing any
     * custom filters set before.
     * */
    public void setCustomFilter(Criteria pFilter) {
        final String method =
                "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjResultSet.setCustomFilter";
        Logger.println(method, "In", 0);

        //clean customFilter.
        removeCustomFilters();

        //set filter.
        if (pFilter != null) {
            // The criterion goes into both lists. m_customFilter records which m_filter entries
            // removeCustomFilters must take out.
            m_customFilter.add(pFilter);
            addFilter(pFilter);
            //mark the resultset as invalid since the filter is new.
            m_isValidResultSet = false;
        }
        Logger.println(method, "Out", 0);
    }

    /**
     * Elements must be Criteria. A null element is kept in m_customFilter but skipped by
     * addFilter. An empty list still marks the result set stale.
     */
    public void setCustomMultiFilter(List pFilter) {
        final String method =
                "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjResultSet.setCustomFilter";
        Logger.println(method, "In", 0);

        //clean customFilter.
        removeCustomFilters();

        //set filter.
        if (pFilter != null) {
            int filterSize=pFilter.size();

            for(int fi=0;fi<filterSize;fi++) {
            	Criteria pFilterTmp = (Criteria)pFilter.get(fi);
	            m_customFilter.add(pFilterTmp);
	            addFilter(pFilterTmp);	
            }
            
            //mark the resultset as invalid since the filter is new.
            m_isValidResultSet = false;
        }
        Logger.println(method, "Out", 0);
    }
    /**
     * Remove all the custom filter criterias added with the
     * setCustom filter method.
     */
    public void removeCustomFilters() {

        final String method =
                "OAM::oracle.apps.fnd.oam.sdk.bobj.OAMBObjResultSet.removeCustomFilters";
        Logger.println(method, "In", 0);

        if (m_customFilter != null) {
            int fsize = m_customFilter.size();
            for (int i = 0; i < fsize; i++) {
                // Each call removes only the first equal entry from m_filter, so a criterion also
                // added as a general filter leaves one copy.
                removeFilter((Criteria)m_customFilter.get(i));
            }
            m_customFilter.clear();
        }

        Logger.println(method, "Out", 0);
    }

    public static int DEBUG_LEVEL = 0;

    /**
     * helper method
     * @return ArrayList
     */
    public ArrayList getCustomFilters() {
        // Returns the field itself, so changes to it affect what removeCustomFilters removes.
        return m_customFilter;
    }

    /**
     * Checks if the custom fileter is not null and if its not empty.
     * @return hasFilter true if there is a custom filter
     *         false otherwize
     */
    public boolean hasCustomFilter() {
        boolean hasFilter = false;

        if (m_customFilter != null && m_customFilter.size() > 0) {
            hasFilter = true;
        }

        return hasFilter;
    }

    protected void debugPrintSQL() {
        String query = null;
        try {
            // The query is built only to check for null and is not logged.
            query = createSQL();
        } catch (Exception e) {
            Logger.println(e, 0);
        }
        if (query == null) {
            Logger.println("createSQl() is returning null.", 0);
            return;
        }


        debugPrintFilter("General SQL Criterias:",m_filter);
        debugPrintFilter("Custom SQL Criterias:",m_customFilter);

    }

    public static void debugPrintFilter(String header,ArrayList list) {
        if (JavaUtil.isNullOrEmpty(list)) {
            Logger.println(header + " has no data.",
                           0);
        } else {
            int fsize = list.size();
            Logger.println("Priniting " + header + " size="+ fsize, 0);
            for (int i = 0; i < fsize; i++) {
                Criteria filter = (Criteria)list.get(i);
                // The number in the text counts from 1, while the log prefix counts from 0.
                String filterText = "Name for variable: " + (i + 1) + "-" + filter.getName() + " " + filter.getOperator() + " " +
                                filter.getValue() +", Type"+filter.getType();
                Logger.println(i+"the filter:"+filterText, 0);
                if(DEBUG){
					Logger.systemOutPrintln(filterText);
                }
            }
        }
    }
    
    private boolean m_hasAddedAsListner=false;
}
