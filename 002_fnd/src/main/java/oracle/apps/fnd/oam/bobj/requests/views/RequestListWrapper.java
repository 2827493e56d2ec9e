/*
 * Keeps the paging, filter, sort and selection state of one request list and turns it into pages
 * of RequestView objects. getResult builds a query from getQueryResultString or
 * getQueryResultStringLessThan1159, adds an optional order-by and binds the values collected in
 * m_bind_v. It keeps the scrollable result set open in mRS, so later calls only move the cursor.
 * processQuery then reads getFetchSize rows, starting at mStart, in the column order given by
 * getQueryItem, while getCount runs a separate count query with the same binds. Sorting uses
 * per-request-type tables that map a displayed column to a sort expression and a display state,
 * and priority, cancel and hold operations act on the page last returned.
 */
package oracle.apps.fnd.oam.bobj.requests.views;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/*
 *  This Class is used to hold state info of request list
 *  e.g. start position, fetch size, number of selected request
 *
 *  It also provide operation on request list, e.g. getlist, updatePriority etc
 */
public class   RequestListWrapper {

    public static final String RCS_ID = "$Header: RequestListWrapper.java 120.13 2008/01/10 15:41:53 devuser ship $";

// DECLARATIONS

    int mFetchSize = 10;                // size of multibox
    /**
     * Passed to setFetchSize on the result statement as a driver row-prefetch hint; it does not
     * limit how many rows a page shows.
     */
    int mPreFetchSize = 1000 ;          // size to prefetch from db in resultset
    String mDBInfo = null;             // URL database connect string

    // Sort is applied when mRS is null
    String mSortCondition = null;
    // Keeps the state of sort
    int mDiagReqId = -1;
    /**
     * -1 means not yet counted; getCount stores its latest result here, including -1 when counting
     * failed.
     */
    int mCount = -1;
    /**
     * One-based absolute row in mRS where processQuery starts reading; with a fetch size of 10, a
     * value of 11 gives rows 11 to 20.
     */
    int mStart = 1;                     // offset of first record in view
    /**
     * Supplied through setConn; getResult, getCount and the update methods do no database work
     * while it is null.
     */
    Connection mCon = null;
    boolean m_60 = false;               // show last 60 minutes request or
                                        // all request in today
    boolean mRefresh = true;            // mirror flag to re-fetch db info
    /**
     * Single condition text built by setAdditionalCondition, with its value already written as a
     * quoted SQL literal.
     */
    String mAdditionalCondition = null; // Additional conditions to be added to query
    /**
     * Conditions joined with " and " by addAdditionalCondition; their placeholders are matched in
     * order by the values in m_bind_v.
     */
    String mAdditionalConditions = null; // Additional conditions to be added to query
    /**
     * Holds the text passed to setSelectedIndex unchanged; nothing in this class parses it.
     */
    String mSelectedIndex = null;      // selected checkboxes
    /**
     * The page last built by getResult; updatePriority and getRequestView look rows up here, so
     * they only see rows on the current page.
     */
    ArrayList mAL = null;               // current list
    boolean ifStatsCollected = false;

    /**
     * One flag per row position on the page; processQuery loads extra details only for rows whose
     * flag is TRUE.
     */
    Boolean mShowList [] = null;        // to show or not to show the details
    /**
     * While non-null it stays open between calls, so getResult pages through it instead of
     * querying again; setting it to null forces a new query.
     */
    ResultSet mRS = null;
    /**
     * Owns mRS; clearResultSet closes both before a new query is prepared.
     */
    PreparedStatement mStatement = null;
    boolean closeMstmt = false;

    String m_connect_by = null;
    String m_stage = null;

    /**
     * Ordered bind values: element i is bound to placeholder i+1 of both the count query and the
     * result query.
     */
    Vector m_bind_v = new Vector();

    // Version >= 11i9 by default
    protected boolean IS_VERSION_LESS_THAN_1159 = false;

    // instruct processQuery() to retrieve user_phase_meaning
    protected boolean mShallRetriveUserPhaseMeaning = false;

    /**
     * These three expressions are spliced into getQueryItem's select list; as protected fields
     * they can be replaced by a subclass before the query text is built.
     */
    protected String mQI_ENABLED_FLAG = " cp.Enabled_Flag ";
    protected String mQI_USER_CONCURRENT_PROGRAM_NAME = "CP.User_Concurrent_Program_Name";
    protected String mQI_CONCURRENT_PROGRAM_NAME = "CP.Concurrent_Program_Name";

    public final static String RESULT_QUERY   = "ResultQueryResult";
    public final static long   CACHE_LIFE = 300000L;
    private static int LOG_LEVEL = 0;

// END OF DECLARATIONS


    public RequestListWrapper() {
        // for sql operation, only need default connection info
        // we just set the default values

        _setDefaultSortState();
    }

    public void setDiagRequestId(int requestId) {
        mDiagReqId = requestId;
    }

    public int getDiagRequestId() {
        return mDiagReqId;
    }


    public void setOneHourRequests(boolean bOneHourRequests) {
    }


    public boolean showOneHourRequests() {
        return m_60;
    }

    public String getRealQueryString() {
        return null;
    }



    /**
     * Must match the number of rows in _default_sort_states, _conditions and _col_sort_names,
     * since each request type indexes one row of each.
     */
    private static final int _numOfReqTypes = 7; // needs be same as the number of
                                                 // request types
    private static final int _numOfSortConditions = 22;

    // each state being a String containing "yes", "no" or "ascending", "descending"

    private String[][] _sort_states = null;

    /**
     * Copies every default string into a fresh two-level array, so setSortState writes only into
     * this instance's copy and never into the shared static _default_sort_states; any earlier
     * per-column state is discarded.
     */
    private void _setDefaultSortState() {
        // set all conditions to be not sorted
        _sort_states = new String[_numOfReqTypes][];
        for (int i = 0; i < _numOfReqTypes; i++) {
            _sort_states[i] = new String[_default_sort_states[i].length];
            for (int j = 0; j < _default_sort_states[i].length; j++) {
                _sort_states[i][j] = new String(_default_sort_states[i][j]);
            }
        }
    }

    // values selecting the default order in getResult(String)
    public static String LR_VALUE           = "lr";
    /**
     * Each key picks the descending order expression getResult appends when no sort condition has
     * been set, and any non-null key also makes processQuery read the five session statistic
     * columns.
     */
    public static String PR_VALUE           = "pr";
    public static String CPU_VALUE          = "cpu";
    public static String PGA_VALUE          = "pga";
    public static String UGA_VALUE          = "uga";
    public static String DURATION_VALUE     = "dur";


    // ! If you change either, be sure to change the other
    // all purpose
    public final static int REQUEST_ID = 0;
    /**
     * Each constant is an index into _sortConditions, so a value here selects the order-by
     * expression for that column.
     */
    public final static int PHASE = 1;
    public final static int STATUS = 2;
    public final static int PRIORITY = 3;
    public final static int REQUEST_DATE = 4;
    public final static int REQUESTED_START = 5;
    public final static int HOLD_FLAG = 6;
    public final static int PARENT_REQUEST_ID = 7;
    public final static int SHORT_NAME = 8;
    public final static int ENABLED_FLAG = 9;

    // details
    // 10
    public final static int PROGRAM = 10;
    public final static int REQUESTOR = 11;
    public final static int AUDSID = 12;
    public final static int SPID = 13;
    public final static int RES = 14;

    // 15
    public final static int COMPLETED_DURATION = 15;
    public final static int ACTUAL_DURATION = 16;
    public final static int ACTUAL_START_AT = 17;
    public final static int WAIT_TIME = 18;
    public final static int TOTAL_DURATION = 19;
    public final static int TOTAL_WAIT_TIME = 20;
    public final static int APPLICATION = 21;
    public final static int REASON = 22;

    //managerView
    public final static int STAT_LR = 23;
    /**
     * The statistic columns index the last five _sortConditions entries; STAT_CPU, 25, selects
     * "st3.value".
     */
    public final static int STAT_PR = 24;
    public final static int STAT_CPU = 25;
    public final static int STAT_PGA = 26;
    public final static int STAT_UGA = 27;


    // ! If you change either, be sure to change the other
    // the sort number constant
    final static int[] _default_conditions = {0, 0, 0, 0, 0, 0};

    /**
     * Parallel to _additional_conditions_symbols: entry n pairs a column expression with its
     * operator, as read by getConditionName and getConditionSymbol.
     */
    public static final String[] _additional_conditions =
        {
            "R.request_id", "upper(CP.USER_CONCURRENT_PROGRAM_NAME)", "upper(U.user_name)"
        };

    public static final String[] _additional_conditions_symbols =
        {
            "=", "like", "like"
        };

    /**
     * Row r lists, for request type r, the field constant each displayed column sorts by;
     * setSortCondition maps (rtype, csel) through this table into _sortConditions. The last row
     * serves the manager view, whose columns 7 to 11 are the statistic values.
     */
    public static final int[][] _conditions = {
        {REQUEST_ID, PROGRAM, STATUS, REQUESTOR, REQUESTED_START , TOTAL_WAIT_TIME}
        ,  // active
        {REQUEST_ID, PROGRAM, STATUS, REQUESTOR, REQUESTED_START , TOTAL_WAIT_TIME}
        ,  // scheduled: use request detail only
        {REQUEST_ID, PROGRAM, STATUS, REQUESTOR, REQUESTED_START , TOTAL_DURATION, AUDSID}
        ,  // completed: duration: actual start date
        {REQUEST_ID, PROGRAM, STATUS, REQUESTOR, REQUESTED_START , TOTAL_DURATION}
        ,  // failed: duration: actual start date
        {REQUEST_ID, PROGRAM, PHASE, STATUS, REQUESTOR, REASON}, // on hold
        {REQUEST_ID, PROGRAM, PHASE, STATUS, REQUESTOR, REQUESTED_START , TOTAL_DURATION
         ,  TOTAL_WAIT_TIME}, // all request
        {REQUEST_ID, AUDSID, -1, -1, REQUESTOR, RES, TOTAL_DURATION, STAT_LR, STAT_PR, STAT_CPU, STAT_PGA, STAT_UGA}
    };


    /**
     * Initial per-column state for each request type, copied by _setDefaultSortState; "no" marks a
     * column shown as not sortable, and setSortState replaces one entry with "ascending" or
     * "descending".
     */
    public static final String[][] _default_sort_states = {
         {"yes", "yes", "no", "yes", "yes", "yes"}
        ,  // active
        {"yes", "yes", "no", "yes", "yes", "yes"}
        ,  // scheduled: use request detail only
        {"yes", "yes", "no", "yes", "yes", "yes", "yes"}
        ,  // completed: duration: actual start date
        {"yes", "yes", "no", "yes", "yes", "yes"}
        ,  // failed: duration: actual start date
        {"yes", "no", "yes", "yes", "yes", "no"}, // on hold
        {
            "yes", "yes", "yes", "yes", "yes", "yes", "yes", "yes"
        }, // all request
        {
            "yes", "yes", "no", "no", "yes", "yes", "yes", "yes"
        }

    };

    /**
     * Per request type, the name getColSortName returns for each column position.
     */
    private static String [][] _col_sort_names = {
    {"SORT_REQUEST_ID", "SORT_PROGRAM", "SORT_STATUS", "SORT_REQUESTOR", "SORT_REQUESTED_START", "SORT_WAIT_TIME"}
    , // active
    {"SORT_REQUEST_ID", "SORT_PROGRAM", "SORT_STATUS", "SORT_REQUESTOR", "SORT_REQUESTED_START", "SORT_WAIT_TIME"}
    , // scheduled: use request detail only
    {"SORT_REQUEST_ID", "SORT_PROGRAM", "SORT_STATUS", "SORT_REQUESTOR", "SORT_REQUESTED_START", "SORT_TOTAL_DURATION", "SORT_AUDSID"}
    , // completed: duration: actual start date
    {"SORT_REQUEST_ID", "SORT_PROGRAM", "SORT_STATUS", "SORT_REQUESTOR", "SORT_REQUESTED_START", "SORT_TOTAL_DURATION"}
    , // failed: duration: actual start date
    {"SORT_REQUEST_ID", "SORT_PROGRAM", "SORT_STATUS", "SORT_REQUESTOR", "SORT_REASON"}
    , // on hold
    {"SORT_REQUEST_ID", "SORT_PROGRAM", "SORT_PHASE", "SORT_STATUS", "SORT_REQUESTOR", "SORT_REQUESTED_START", "SORT_TOTAL_DURATION",
         "SORT_TOTAL_WAIT_TIME"}
    ,  // all request
    {"SORT_REQUEST_ID", "SORT_AUDSID", "SORT_SHORT_NAME", "SORT_PROGRAM", "SORT_REQUESTOR", "SORT_RES", "SORT_ACTUAL_DURATION",
         "SORT_STAT"}
    ,  // manager

    };


    /**
     * Reads this instance's copy; both indices must lie within the row lengths of
     * _default_sort_states or an ArrayIndexOutOfBoundsException is thrown.
     */
    public String getSortState (int reqType, int colNum) {
        return _sort_states[reqType][colNum];
    }

    /**
     * Returns the live row, so changes made by the caller alter this instance's sort state.
     */
    public String[] getSortStates(int reqType) {
        return _sort_states[reqType];
    }

    public String getColSortName (int reqType, int colNum) {
        return _col_sort_names[reqType][colNum];
    }

    /**
     * Changes one entry only; setSortCondition restores the defaults first, so only one column at
     * a time shows a direction.
     */
    public void setSortState (int reqType, int colNum, String state) {
        _sort_states[reqType][colNum] = state;
    }


    public void setSelectedIndex (String rowNums) {
        // to set the indices of the rows being selected
        mSelectedIndex = rowNums;
    }


    public String getSelectedIndex () {
        return mSelectedIndex;
    }

    public String getConditionName(int snum) {
        return _additional_conditions[snum];
    }

    public String getConditionSymbol(int snum) {
        return _additional_conditions_symbols[snum];
    }

    /**
     * Builds "column operator value". For any operator other than "=" the value becomes a
     * case-insensitive contains pattern: ("upper(U.user_name)", "like", "ab'c") gives
     * "upper(U.user_name) like upper('%ab''c%')". For "=" the value is quoted, giving
     * "R.request_id = '42'". The operator is compared with equalsIgnoreCase, so it must not be
     * null.
     */
    public void setAdditionalCondition(String column, String operator, String value) {
        // set additional condition here
        // a single quote in the value is doubled to stay inside the literal
        if (! (operator.equalsIgnoreCase("="))) {
            value = "upper('%" +  (value == null ? null : value.replace("'", "''")) + "%')";
        } else if (value != null) {
            value = "'" + value.replace("'", "''") + "'";
        }
        mAdditionalCondition = column + " " + operator + " " + value;
    }

    /**
     * Joins non-null conditions with " and ", so "A" then "B" gives "A and B"; a null condStr
     * leaves the text unchanged.
     */
    public void addAdditionalCondition(int condnum, String condStr) {
        // add additional condition here
        if (mAdditionalConditions == null) {
            if (condStr != null) mAdditionalConditions = "" + condStr;
        } else if (condStr != null) {
            mAdditionalConditions = mAdditionalConditions + " and " + condStr;
        }
    }

    public void addAdditionalCondition(int condnum, String condStr, BindVariable[] bind_array) {
        // add additional condition here
        if (mAdditionalConditions == null) {
            if (condStr != null) mAdditionalConditions = "" + condStr;
        } else if (condStr != null) {
            mAdditionalConditions = mAdditionalConditions + " and " + condStr;
        }
        // Bind values are appended in call order and only together with their condition, which
        // keeps the vector aligned with the placeholders in mAdditionalConditions; null elements
        // are skipped and so take no position.
        if ((condStr != null) && (bind_array != null)) {
            for (int i = 0; i < bind_array.length; i++) {
                BindVariable new_b = bind_array[i];
                if (new_b != null) {
                    m_bind_v.addElement(new_b);
                }
            }
        }
    }

    public String getAdditionalConditions() {
        String result = null;
        if (mAdditionalConditions != null) result = mAdditionalConditions;
        return result;
    }

    public String getAdditionalCondition() {
        String result = null;
        if (mAdditionalCondition != null) result = mAdditionalCondition;
        return result;
    }


    /**
     * Also empties the shared bind vector and the connect-by settings, so values added through
     * addAdditionalCondition are dropped as well.
     */
    public void clearAdditionalCondition() {
        mAdditionalCondition = null;
        m_connect_by = null;
        m_stage = null;
        m_bind_v.clear();
    }

    /**
     * Same reset as clearAdditionalCondition but for the joined conditions; both clear the same
     * bind vector.
     */
    public void clearAdditionalConditions() {
        mAdditionalConditions = null;
        m_connect_by = null;
        m_stage = null;
        m_bind_v.clear();
    }

    // bind variables
    public void setBindVariables(Vector v) {
        // Replaces the vector itself; later addAdditionalCondition calls append to the object
        // passed in here.
        m_bind_v = v;
    }

    // type 1 = int, 2 = string, 3 = double
    private void setBindVariables(PreparedStatement stmt) throws SQLException {
        // JDBC positions are one-based, hence i+1. The type code chooses setInt, setString or
        // setDouble, and an element with any other type code sets nothing for its position.
        if (m_bind_v != null) {
            int l = m_bind_v.size();
            for (int i = 0;i<l;i++) {
                BindVariable bind_obj = (BindVariable)m_bind_v.elementAt(i);
                if (bind_obj.getType() == 1) {
                    stmt.setInt(i+1,bind_obj.getValueInt());
                    Logger.println("bind value to " + String.valueOf(i+1) + "=" + bind_obj.getValueInt(), LOG_LEVEL);
                }
                if (bind_obj.getType() == 2) {
                    stmt.setString(i+1, bind_obj.getValueString());
                    Logger.println("bind value to " + String.valueOf(i+1) + "=" + bind_obj.getValueString(), LOG_LEVEL);
                }

                if (bind_obj.getType() == 3) {
                    stmt.setDouble(i+1,bind_obj.getValueDouble());
                    Logger.println("bind value to " + String.valueOf(i+1) + "=" + bind_obj.getValueDouble(), LOG_LEVEL);
                }
            }
        }
    }


    /**
     * Each close is tried separately, so a failure closing the result set still lets the statement
     * close. The finally block always drops both references and moves the start back to row 1, so
     * the next getResult runs a fresh query from the top.
     */
    public void clearResultSet() throws Exception {
        try {
            if (mRS != null) {
                mRS.close();
            }
        } catch (Exception x) {
            Logger.print_stack_trace(x);
        }
        try {
            if (mStatement != null) {
                mStatement.close();
            }
        } catch (Exception x) {
            Logger.print_stack_trace(x);
        } finally {
            mStatement = null;
            mRS = null;
            this.setStart(1);
        }
    }

    public void setRefresh (boolean b) {
        mRefresh = b;
    }

    public boolean getRefresh () {
        return mRefresh;
    }

    /**
     * Forgets the connection, page, count, sort and show flags and restores the default sort
     * states, so the next getResult runs a new query. mCon is cleared too, so setConn must be
     * called again or getResult returns null and getCount -1.
     */
    public void refresh () {
        mDBInfo = null;
        mSortCondition = null;
        mCount = -1;
        mStart = 1;
        mCon = null;
        mAL = null;
        mShowList = null;
        mRS = null;
        _setDefaultSortState();
    }


    public void setConn (Connection con) {
        mCon = con;
    }

    public Connection getConnection () {
        return mCon;
    }

    public void setDBInfo (String info) {
        mDBInfo = info;
    }

    public String getDBInfo () {
        return mDBInfo;
    }

    public void setStart (int i)  {
        mStart = i;
    }

    public int getStart()  {
        return mStart;
    }

    /**
     * The show list is only created when absent, so a later call with another size keeps the
     * existing array length.
     */
    public void setFetchSize(int i) {
        mFetchSize = i;
        if (mShowList == null) {
            mShowList = new Boolean [mFetchSize];
            for (int j = 0; j < mFetchSize; j++) mShowList[j] = Boolean.FALSE;
        }
    }

    public int getFetchSize() {
        return mFetchSize;
    }

    // prefetch size  in resultset
    public void setPreFetchSize(int i) {
        mPreFetchSize = i;
    }

    public int getPreFetchSize() {
        return mPreFetchSize;
    }

    public boolean ifCached() {
       return true;
    }


    /**
     * The cached count is reused only while a result set is open and a count has been stored;
     * otherwise the count query runs with the same bind values as the list query. The result is -1
     * when there is no connection, the query returns no row, or an SQLException is logged, and
     * that value is cached too.
     */
    public int getCount() {
        if (mRS != null && mCount >= 0)  {
            return mCount;
        }

        Connection con = getConnection();
        int result = -1;

        if (con != null) {
            try {
                String query_str = "";
                query_str = this.getQueryCountString();
                PreparedStatement stmt = con.prepareStatement(query_str);
                Logger.println("OAM:", "Query Count String:" + query_str, LOG_LEVEL);
                setBindVariables(stmt);
                ResultSet rs = stmt.executeQuery();

                if (rs.next()) {
                    result = rs.getInt(1);
                }
                rs.close();
                stmt.close();
            } catch (SQLException e) {
                Logger.println("OAM:", e, 3);
            }
        }

        mCount = result;
        return result;

    }

    /*
     * argValue: one of the *_VALUE keys choosing the default order,
     * or null for the plain request list
     */

   public ArrayList getResult() {
        return getResult(null);
    }

    /**
     * The query runs only when no result set is open; otherwise the kept cursor is read again at
     * the current start row, so paging needs only setStart before the call. A non-null argValue
     * both picks an order-by and makes processQuery read the manager-view statistic columns, so
     * the query text must supply them.
     */
    public ArrayList getResult(String argValue) {
        mAL = null;
        Connection con = getConnection();
        boolean resultFetched = false;

        if (mRS != null) {
            resultFetched = true;
        }

        try {

            // validate resultset
            if (con != null) {

                if (!resultFetched) {

                    String query_str = null;
                    if (isVersionLessThan1159()) {
                        query_str = this.getQueryResultStringLessThan1159();
                    }
                    else {
                        query_str = this.getQueryResultString();
                    }
                    //add order sequence if any
                    if(argValue != null){
                        // A sort chosen through setSortCondition takes precedence. Only when it is
                        // null or blank is the key's default descending order used; CPU_VALUE, for
                        // example, gives " order by st3.value desc". With a null argValue no
                        // order-by is added here.
                        if (argValue.equals(RequestListWrapper.LR_VALUE)){
                            if (mSortCondition == null || "".equals(mSortCondition.trim()))
                                query_str = query_str + " order by st1.value desc ";
                            else
                                query_str = query_str + mSortCondition;
                        } else if (argValue.equals(RequestListWrapper.PR_VALUE)){
                            if (mSortCondition == null || "".equals(mSortCondition.trim()))
                                query_str = query_str + " order by st2.value desc ";
                            else
                                query_str = query_str + mSortCondition;
                        } else if (argValue.equals(RequestListWrapper.CPU_VALUE)){
                            if (mSortCondition == null || "".equals(mSortCondition.trim()))
                                query_str = query_str + " order by st3.value desc ";
                            else
                                query_str = query_str + mSortCondition;
                        } else if (argValue.equals(RequestListWrapper.PGA_VALUE)){
                            if (mSortCondition == null || "".equals(mSortCondition.trim()))
                                query_str = query_str + " order by st4.value/1024 desc ";
                            else
                                query_str = query_str + mSortCondition;
                        } else if (argValue.equals(RequestListWrapper.UGA_VALUE)){
                            if (mSortCondition == null || "".equals(mSortCondition.trim()))
                                query_str = query_str + " order by st5.value/1024 desc ";
                            else
                                query_str = query_str + mSortCondition;
                         } else if (argValue.equals(RequestListWrapper.DURATION_VALUE)){
                            if (mSortCondition == null || "".equals(mSortCondition.trim()))
                                query_str = query_str + " order by totalDuration desc ";
                            else
                                query_str = query_str + mSortCondition;
                        }

                    }
                    Logger.println("OAM:", " Request List Wrapper - Query String:" + query_str, LOG_LEVEL);
                    Logger.systemOutPrintln(" Request List Wrapper - Query String:" + query_str);

                    // Closes any earlier statement and resets mStart to 1, so a new query always
                    // shows its first page.
                    this.clearResultSet();
                    // A scroll-insensitive, read-only cursor is needed because processQuery jumps
                    // to the start row with absolute() and steps with relative().
                    mStatement =
                            con.prepareStatement(query_str, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    mStatement.setFetchSize(this.getPreFetchSize());
                    // Binds are set after preparing and before executing, in the same m_bind_v
                    // order that getCount uses.
                    setBindVariables(mStatement);
                    mRS = mStatement.executeQuery();
                } // end of fetch from db
                if (argValue == null)
                    mAL = processQuery();
                else
                    mAL = processQuery(true);
            } // end of checking connection
            if (closeMstmt) {
                mRS.close();
                mStatement.close();
            }


        } catch (SQLException e) {
            // error 904 (invalid identifier) means a version less than 1159
            Logger.println(e, 0);
            // Error 904 is taken to mean the newer columns are missing: the flag is set and
            // getResult calls itself, so the query now comes from
            // getQueryResultStringLessThan1159. Any other SQL error is only logged and leaves mAL
            // null, so the caller receives null.
            if (e.getErrorCode() == 904) {
                Logger.println("SQL Exception from RequestListWrapper.getResult method (This is, actually, not an exception) = ", e.getMessage(), 0);
                IS_VERSION_LESS_THAN_1159 = true;
                mAL = this.getResult(argValue);
            }
            else Logger.println(e, 3);
        } catch (Exception x) {
            // Any non-SQL failure yields an empty list rather than null.
            Logger.println("OAM:", x, 1);
            mAL = new ArrayList();
        }
        // Ensures an array of show flags, sized to the fetch size, exists for processQuery and
        // setShowHide.
        if (mShowList == null) {
            mShowList = new Boolean [getFetchSize()];
            for (int j = 0; j < getFetchSize(); j++) mShowList[j] = Boolean.FALSE;
        }

        return mAL;
    }

    // used for diagnostics
    public void setConnectByCondition(String connect_by,String stage)
    {
        // Only stores the values; they are read back through the getters and cleared by either
        // clear method.
        m_connect_by = connect_by;
        m_stage = stage;
    }

    public void setConnectByCondition(String connect_by,String stage,int showlevel)
    {
        m_connect_by = connect_by;
        m_stage = stage;
    }

    public String getConnectByCondition()
    {
        return m_connect_by;
    }

    public String getStage()
    {
        return m_stage;
    }

    /**
     * direction is the column's current state, and the order toggles from it. null or "descending"
     * gives asc and marks the column "ascending"; anything else gives desc and marks it
     * "descending". The expression is _sortConditions[_conditions[rtype][csel]], so rtype 0, csel
     * 2 maps to STATUS, 2, and direction "ascending" yields " order by status_meaning desc". Every
     * other column is reset to its default first, and the new order takes effect the next time
     * getResult runs a query.
     */
    public void setSortCondition(int rtype, int csel, String direction) throws Exception {

        try {

            if (_sortConditions[_conditions[rtype][csel]] != null) {
                mSortCondition = " order by " + _sortConditions[_conditions[rtype][csel]];

                // the given direction is the current one, so the order is toggled
                if (direction == null) {
                    mSortCondition = mSortCondition + " asc";
                    _setDefaultSortState();
                    setSortState(rtype, csel, "ascending" ) ;
                } else if (direction.equals("descending")) {
                    mSortCondition = mSortCondition + " asc";
                    _setDefaultSortState();

                    // In the manager view, columns after 7 are statistic values that share one
                    // SORT_STAT header, so their state is kept at position 7; csel 9 sorts by
                    // st3.value but marks column 7.
                    if (rtype == 6 && csel > 7)
                        setSortState(rtype, 7, "ascending" ) ;
                    else
                        setSortState(rtype, csel, "ascending" ) ;
                }

                else {
                    mSortCondition = mSortCondition + " desc";
                    _setDefaultSortState();

                    if (rtype == 6 && csel > 7)
                        setSortState(rtype, 7, "descending") ;
                    else
                        setSortState(rtype, csel, "descending") ;
                }
            }
        } catch (Exception x) {
            throw x;
        }

    }

    /**
     * Null until setSortCondition runs; until then the default, an empty string, is returned.
     */
    public String getSortCondition() {
        if (mSortCondition == null) return this.getDefaultSortCondition();
        else return mSortCondition;

    }


    public String getDefaultSortCondition() {
        return "";
    }


    // ! If you change either, be sure to change the other
    final static String[] _sortConditions = {
        "R.Request_ID", "phase_meaning", "status_meaning", "R.Priority",
        "R.Request_Date", "R.Requested_Start_Date", "R.Hold_Flag",
        "R.Parent_Request_Id",
        "USER_CONCURRENT_PROGRAM_NAME",
        "R.Enabled_Flag", "Program", "user_name",
        "R.Oracle_session_id", "R.Os_process_id",
        "responsibility_name",

        "compeletionDuration", "actualDuration",
        "R.actual_start_date", // scheduled: use request detail
        "wait_time",
        "totalDuration",
        "totalWaitTime",
        "A.Application_short_name",
        "", // reason
        "st1.value", "st2.value", "st3.value", "st4.value/1024", "st5.value/1024"
    };

    /**
     * The order of these columns is the contract with processQuery, which reads them by position,
     * so adding or moving a column here needs the same change there. Date differences are Oracle
     * day counts. totalDuration is -1 for a request not yet started, the time so far while it
     * runs, and the elapsed time once completed. totalWaitTime runs from the requested start to
     * the actual start, or to sysdate if the request has not started. Program shows the
     * description followed by the program name in parentheses when a description exists.
     */
    public String getQueryItem() {
        return
        " R.Request_ID, R.Phase_Code,R.Status_Code, R.Priority, R.Request_Date," +
        "R.Requested_Start_Date,  R.Hold_Flag, R.Parent_Request_Id, " +
        mQI_CONCURRENT_PROGRAM_NAME + "," +
        mQI_ENABLED_FLAG + " Enabled_Flag," +
        " Decode (R.Description, NULL, " +
        mQI_USER_CONCURRENT_PROGRAM_NAME + "," +
        " R.Description||' ('|| " +
        mQI_USER_CONCURRENT_PROGRAM_NAME + "||')')" +
        "Program, " +
        " user_name, " +
        " sysdate,R.Oracle_session_id, R.Os_process_id," +
        " responsibility_name, " +
        " R.actual_completion_date," +
        " R.actual_start_date, " +
        " (R.actual_completion_date-R.actual_start_date) compeletionDuration, " +
        " Decode(R.actual_start_date, NULL, -1, Decode(R.actual_completion_date, NULL, sysdate-R.actual_start_date, R.actual_completion_date-R.actual_start_date) ) totalDuration," +
        " Decode(R.actual_start_date, NULL, sysdate-R.Requested_Start_Date, R.actual_start_date-R.Requested_Start_Date ) totalWaitTime, " +
        " A.application_short_name, " +
        " Fnd_Conc_Sswa.Get_Sch_Desc(R.Request_ID), " +
        " R.CONCURRENT_PROGRAM_ID, " +
        " R.PROGRAM_APPLICATION_ID";
    }




    public ArrayList processQuery() {
        return processQuery(false);
    }

    /**
     * Builds one page from the open result set: it jumps to row getStart(), reads up to
     * getFetchSize() rows into RequestView objects, then loads details for rows flagged in the
     * show list. Any exception makes it return null; a missing result set reaches that handler as
     * well.
     */
    public ArrayList processQuery(boolean managerView) {

        ArrayList ALReturn = new ArrayList();
        int count = 0;

        ResultSet rs = this.getResultSet();

        // declare the statement
        CallableStatement stmt = null;

        try {

            // absolute() returns false when the start row lies past the end, which gives an empty
            // page.
            boolean hasRow = rs.absolute(this.getStart());

            // displayed
            int fetchSize = this.getFetchSize();

            RequestViewHelper helper = new RequestViewHelper();

            Connection con = this.getConnection();

            if(con == null)
            {
                throw new NullPointerException("RequestListWrapper Database Connection- lCon == null");
            }

            // Get the sql for the phase/status descriptions
            String queryGetStatusHeldSession = helper.phaseStatusDescGetQuery();
            // One callable statement is prepared per page and reused for every row's phase and
            // status descriptions, then closed in the finally block.
            stmt = con.prepareCall(queryGetStatusHeldSession);


            // count grows only when fetchSize is positive, so a fetch size of zero or less reads
            // every remaining row.
            while (hasRow && !rs.isAfterLast() && count < fetchSize) {

                // set column position
                int pos = 1;

                int reqId = rs.getInt(pos++); // 0
                String phaseCode = rs.getString(pos++); // 1
                String statusCode = rs.getString(pos++); // 2
                int priority = rs.getInt(pos++); // 3


                // The request date column is read as a date twice and then as a time, with pos
                // advanced only after the time read; reqDate and sqlReqDate hold the same value.
                java.sql.Date reqDate = rs.getDate(pos); //4
                java.sql.Date sqlReqDate = rs.getDate(pos);//4
                java.sql.Time sqlReqTime = rs.getTime(pos++); //4

                java.sql.Date reqStartDate = rs.getDate(pos); //5
                java.sql.Time reqStartTime = rs.getTime(pos++); //5
                String hold = rs.getString(pos++); // 6 hold
                int parentReqId = rs.getInt(pos++); // 7
                String concProgShortName = rs.getString(pos++); // 8
                String moduleName = rs.getString(pos++); // 9
                String requestor = rs.getString(pos++); // 10 requestor
                String audsid = rs.getString(pos++); // 11
                String errorMessage = null;
                String errorURL = null;
                // Database time at query execution, stored on the view with setSysDateTime
                // alongside the request's own times.
                java.sql.Date sysDate = rs.getDate(pos); // 12
                java.sql.Time sysTime = rs.getTime(pos++); // 12
                int sessionID = rs.getInt(pos++); // 13
                String spid = rs.getString(pos++); // 14
                if (spid == null) spid = "";
                String resp = rs.getString(pos++); // 15
                if (resp == null) resp = "";

                java.sql.Date endDate = rs.getDate(pos);
                java.sql.Time endTime = rs.getTime(pos++);
                java.sql.Date actualDate = rs.getDate(pos);
                java.sql.Time actualTime = rs.getTime(pos++);
                double endDuration = rs.getDouble(pos++);


                double totalDuration = rs.getDouble(pos++);
                double waitTime = rs.getDouble(pos++);
                String appShortName = rs.getString(pos++);
                String scheduleDesc = null;
                String scheduledDesc = rs.getString(pos++); // may be null
                int concurrentProgramId = rs.getInt(pos++);
                int programAppId = rs.getInt(pos++);

                if (appShortName == null) appShortName = "";
                if (scheduleDesc == null) scheduleDesc = "";





                // The request date must not be null here; a null value raises an exception that
                // ends the whole page with null.
                long reqDateInMicro = reqDate.getTime();
                java.util.Date reqJavaDate = new java.util.Date(reqDateInMicro);


                RequestView requestView = new RequestView(reqId, requestor, phaseCode, statusCode, hold, moduleName, priority, parentReqId, audsid, reqJavaDate, reqStartDate, reqStartTime, errorMessage, errorURL);

                // change statusDesc and phaseDesc to description
                helper.phaseStatusSchDescSetValues(stmt,requestView);


                requestView.setSubmittedTime(sqlReqDate, sqlReqTime);
                requestView.setRequestShortName(concProgShortName);
                requestView.setResponsibilityName(resp);
                requestView.setSysDateTime(sysDate, sysTime);
                requestView.setActualDateTime(actualDate, actualTime);
                requestView.setCompletedDateTime(endDate, endTime);
                requestView.setSessionID(sessionID);
                requestView.setSPID(spid);
                requestView.setCompletionDuration(endDuration);
                requestView.setTotalDuration(totalDuration);
                requestView.setTotalWaitTime(waitTime);
                requestView.setApplicationName(appShortName);
                requestView.setRepeatInterval(scheduledDesc);
                requestView.setConcurrentProgramId(concurrentProgramId) ;
                requestView.setProgramAppId(programAppId);

                // Optional trailing columns follow the fixed list in this order: user phase
                // meaning when that flag is set, three NLS columns unless the older-version flag
                // is set, then five statistic columns for the manager view. The result query must
                // end with exactly those columns in that order.
                if (mShallRetriveUserPhaseMeaning)
                    requestView.setUserPhaseMeaning(rs.getString(pos++));

                if (!this.isVersionLessThan1159()) {
                    // retrieve NLS parameters
                    requestView.setNLSLanguage(rs.getString(pos++));
                    requestView.setNLSTerritory(rs.getString(pos++));
                    requestView.setNLSNumericCharacters(rs.getString(pos++));

                }

                if (managerView) {
                    //== ManagerView
                    if (!this.isVersionLessThan1159()) {
                        int sessLR = rs.getInt(pos++);
                        int sessPR = rs.getInt(pos++);
                        int CPU = rs.getInt(pos++);
                        int PGA = rs.getInt(pos++);
                        int UGA = rs.getInt(pos++);

                        requestView.setSession_LRs(sessLR);
                        requestView.setSession_PRs(sessPR);
                        requestView.setCPU(CPU);
                        requestView.setPGA(PGA);
                        requestView.setUGA(UGA);
                    } else {
                        int sessLR = rs.getInt(pos++);
                        int sessPR = rs.getInt(pos++);
                        int CPU = rs.getInt(pos++);
                        int PGA = rs.getInt(pos++);
                        int UGA = rs.getInt(pos++);

                        requestView.setSession_LRs(sessLR);
                        requestView.setSession_PRs(sessPR);
                        requestView.setCPU(CPU);
                        requestView.setPGA(PGA);
                        requestView.setUGA(UGA);

                    }
                }

                ALReturn.add(requestView);
                if (fetchSize > 0) count++;
                // Steps the cursor one row; the isAfterLast test in the loop ends the page after
                // the last row.
                rs.relative(1);
            } // end of while

            // populate details for specified items
            int sz = ALReturn.size();
            // Show flags are indexed by position on the page, so the array needs at least as many
            // entries as there are rows on the page.
            Boolean [] arr = this.getShowList();
            for (int k = 0 ; k < sz; k++) {
                RequestView reqView = (RequestView)ALReturn.get(k);
                if (arr != null && arr[k].equals(Boolean.TRUE) ) {
                    reqView.populateDetails(reqView.getRequestID(), con);
                }
            }
        } catch (SQLException sqlex) {
            // With mRS cleared, the next getResult prepares and executes the query again rather
            // than reusing this cursor.
            Logger.println(sqlex, 3);
            // set resultset to null, on an exception such as
            // Invalid Column Index
            mRS = null;
            return null;
        } catch (Exception x) {
            Logger.println(x, 3);
            return null;
        }finally
        {
            try{
                 // A failure here, including stmt still being null after an early exception, is
                 // ignored, so it cannot replace the list or the null already decided.
                 stmt.close();
            }catch(Exception e){}
        }

        return ALReturn;
    }

    /**
     * Updates by the request id parsed from the string and commits on the shared connection. It
     * runs only after a page has been loaded and a connection is set; a non-numeric id or an SQL
     * failure is logged and nothing is committed.
     */
    public void updatePriority(String requestIDStr, int newPriority) {

        if (mAL == null)
            return;  /* return quick if mAL is null */

        Connection connection = getConnection ();
        if (connection == null)
            return;  /* return quick if connection is null */


        try {
            String strSQL =
            "update fnd_concurrent_requests set priority =:1 " +
            " where request_id =:2 ";
            PreparedStatement statement = connection.prepareStatement (strSQL);
            statement.setInt (1, newPriority);
            statement.setInt (2, Integer.parseInt (requestIDStr));
            statement.executeUpdate ();
            statement.close ();
            connection.commit ();
        } catch (Exception x) {
            Logger.println (x, 0);
        }
    }


    /**
     * index is a position in the current page, not a request id. The update and commit run only
     * when the priority differs from the value read with the page, and an index outside the page
     * is caught and logged.
     */
    public void updatePriority(int index, int newPriority) {
        // find index

        if (mAL == null)
            return;  /* return quick if mAL is null */

        Connection connection = getConnection ();
        if (connection == null)
            return;  /* return quick if connection is null */


        try {
            String strSQL =
            "update fnd_concurrent_requests set priority =:1 " +
            " where request_id =:2 ";
            PreparedStatement statement = connection.prepareStatement (strSQL);
            RequestView reqView = (RequestView)mAL.get(index);
            if (reqView != null) {

                if (reqView.getPriority() != newPriority) {
                    int reqId = reqView.getRequestID();
                    statement.setInt (1, newPriority);
                    statement.setInt (2, reqId);

                    statement.executeUpdate ();
                    statement.close ();
                    connection.commit ();
                } else {
                    statement.close();
                }

            }

        } catch (Exception x) {
            Logger.println (x, 0);
        }
    }


    /**
     * Linear search of the current page only; returns null when the id is not on it, and mAL must
     * already be set or a NullPointerException follows.
     */
    private RequestView getRequestView(int id ) {
        // must be called after mAL != null

        RequestView result = null;

        int sz = mAL.size();
        for (int i = 0; i < sz; i++) {
            RequestView view = (RequestView)mAL.get(i);
            if  (view.getRequestID() == id) {
                result = view;
                break;
            }
        }
        return result;

    }


    /**
     * Returns -1 without doing anything when the request is not on the current page; cancel
     * failures are rethrown as ReqOpnException with the same message.
     */
    public int cancelRequest(int id, Connection c, Locale l) throws ReqOpnException {
        RequestView p = getRequestView(id);
        int result = -1;

        if (p != null) {
            try {
                result = p.cancel(c, l);
            } catch (ReqCancelException e) {
                String msg = e.getMessage();
                throw new  ReqOpnException(msg);
            }
        }

        return result;
    }


    /**
     * Same lookup and error wrapping as cancelRequest, delegating to the view's toggleHold.
     */
    public int toggleHoldRequest(int id, Connection c, Locale l) throws ReqOpnException {
        RequestView p = getRequestView(id);
        int result = -1;

        if (p != null) {
            try {
                result = p.toggleHold(c, l);
            } catch (ReqHoldException e) {
                String msg = e.getMessage();
                throw new  ReqOpnException(msg);
            }

        }
        return result;
    }



    // to display current set information


    public void setShowHide(int index, Boolean show) {
        // index is the row position on the page and must be below the length of the show list.
        mShowList[index] = show;
    }

    public Boolean[] getShowList() {
        return mShowList;
    }

    /**
     * Resets every flag to FALSE, so the next page built loads no details.
     */
    public void clearShowList() {
        if (mShowList != null)
        for (int i = 0; i < this.getFetchSize(); i++)
            mShowList[i] = Boolean.FALSE;
    }


    /**
     * Returns the open cursor itself; processQuery reads from whatever is stored here, including
     * one set through setResultSet.
     */
    public ResultSet getResultSet() {
        return mRS;
    }

    public void setResultSet(ResultSet rs) {
        mRS = rs;
    }



    /**
     * getCount prepares this text, and getResult prepares one of the two below, chosen by
     * isVersionLessThan1159; in this class all three return null.
     */
    public String getQueryCountString() {
        return null;
    }

    public String getQueryResultString() {
        return null;
    }

    public String getQueryResultStringLessThan1159() {
        return null;
    }

    /**
     * Starts false and becomes true only after getResult sees SQL error 904; it then stays set for
     * this instance, since refresh does not reset it.
     */
    public boolean isVersionLessThan1159() {
        return IS_VERSION_LESS_THAN_1159;
    }

}
