/*
 * Presents one of three separately held lists (business exceptions, alerts, and the occurrences of
 * one alert) through a single object whose row type decides which list receives each call. The
 * constructor builds all three lists up front. Sorting, paging, size and row-count calls are
 * routed to the list named by the current row type. Each retrieve method first switches the row
 * type to its own list, then supplies a connection if that list lacks a valid one, sets its
 * filters or key, and runs the query. SQL failures during retrieval are logged and rethrown as
 * BflowErrorException carrying only the message text.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.excep;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

// This is the parent object to wrap over all kinds of
// list of business exception (Exception, Alerts)
public class BflowExceptionList implements BflowExcepConstants
{
    public static final String RCS_ID =
        "$Header: BflowExceptionList.java 120.3 2008/01/10 14:38:28 devuser ship $";
    ArrayList         m_list;
    private String m_appsName;
    private int         m_sortAttrib = 3;
    private boolean     m_sortOrder = true;
    private boolean     m_isListSorted = false;
    /**
     * Starts as the construction time; setLastUpdateTime replaces it with the current time.
     */
    private Date        m_lastUpdateTime = new Date();
    private Locale      mLocale = Locale.US;

    ExceptionOAMBObjList mExcepList;
    AlertOAMBObjList mAlertList;
    OccurrencesForAlertOAMBObjList mOccurrencesForAlertList;

    /**
     * Row type selectors, where each value picks one of the three wrapped lists. UNDEFINED also
     * serves as the sort-attribute result when no list matches.
     */
    public static final int UNDEFINED     = -1;
    public static final int EXCEPTIONS    = 0;
    public static final int ALERTS        = 1;
    public static final int OCCURRENCES   = 2;

    /**
     * Chooses the active list for every delegating method below. It is set by the constructor and
     * overwritten by each retrieve call, so after retrieveAlerts the size and paging calls answer
     * for the alert list.
     */
    private int mRowType = UNDEFINED;

    /**
     * The row type is checked before anything else, so an invalid value throws RuntimeException
     * and no list is built. All three lists are created whatever row type is given, each bound to
     * the same application name, so a later retrieve of another kind can switch lists without
     * rebuilding.
     */
    public BflowExceptionList(String appsName, Locale locale,int rowType){
        mRowType = rowType;

        if( mRowType != EXCEPTIONS &&
            mRowType != ALERTS &&
            mRowType != OCCURRENCES )
            throw new RuntimeException("Row type should be one of the constants EXCEPTIONS, ALERTS, OCCURRENCES defined!");

        m_appsName = appsName;
        m_list = new ArrayList();
        setLocale(locale);

        // This is to get off the Treshold Based Management of
        // Lists. (by turning off partial list case)

        mExcepList = new ExceptionOAMBObjList(m_appsName);
        mExcepList.disablePartialListCase();
        mExcepList.setBlockSizeToTestCursorMoveTime(200);

        mAlertList = new AlertOAMBObjList(m_appsName);
        mAlertList.disablePartialListCase();
        mAlertList.setBlockSizeToTestCursorMoveTime(200);

        mOccurrencesForAlertList = new OccurrencesForAlertOAMBObjList(m_appsName);
        mOccurrencesForAlertList.disablePartialListCase();
        mOccurrencesForAlertList.setBlockSizeToTestCursorMoveTime(200);
    }
    public java.util.Date getLastUpdateTime(){
        return m_lastUpdateTime;
    }

    private void setLastUpdateTime(){
        m_lastUpdateTime = new java.util.Date();
    }

    public java.util.Locale getLocale(){
        return mLocale;
    }

    public void setLocale(Locale locale){
        mLocale = locale;
    }


    public String getAppsName(){
        return m_appsName;
    }

    /////////// All methods for getting and setting for sorting Attrib go here
    public void setSort(int sortAttrib, boolean sortOrder) {
        switch(mRowType){
        case EXCEPTIONS:
            mExcepList.setSort(sortAttrib,sortOrder);
            break;
        case ALERTS:
            mAlertList.setSort(sortAttrib,sortOrder);
            break;
        case OCCURRENCES:
            mOccurrencesForAlertList.setSort(sortAttrib,sortOrder);
            break;
        }
    }

    // sort attribute of the active list
    public int getSortAttrib() {
        switch(mRowType){
        case EXCEPTIONS:
            return mExcepList.getSortAttrib();
        case ALERTS:
            return mAlertList.getSortAttrib();
        case OCCURRENCES:
            return mOccurrencesForAlertList.getSortAttrib();
        }
        // Reached only when the row type matches none of the three list constants.
        return UNDEFINED;
    }

    // sort order of the active list
    public boolean getSortOrder() {
        switch(mRowType){
        case EXCEPTIONS:
            return mExcepList.getSortOrder();
        case ALERTS:
            return mAlertList.getSortOrder();
        case OCCURRENCES:
            return mOccurrencesForAlertList.getSortOrder();
        }
        return false;
    }

    /**
     * Behaves exactly like setSort: it records the attribute and order on the active list through
     * setSort and does not reorder anything here.
     */
    public void sortList(int sortAttrib, boolean sortOrder) {
        switch(mRowType){
        case EXCEPTIONS:
            mExcepList.setSort(sortAttrib,sortOrder);
            break;
        case ALERTS:
            mAlertList.setSort(sortAttrib,sortOrder);
            break;
        case OCCURRENCES:
            mOccurrencesForAlertList.setSort(sortAttrib,sortOrder);
            break;
        }
    }

    /**
     * Passes the range straight to the active list, which may query through its connection and so
     * throw SQLException. The result is null only when the row type matches no list.
     */
    public List getList(int start, int end) throws java.sql.SQLException {
        switch(mRowType){
        case EXCEPTIONS:
            return mExcepList.getList(start,end);
        case ALERTS:
            return mAlertList.getList(start,end);
        case OCCURRENCES:
            return mOccurrencesForAlertList.getList(start,end);
        }
        return null;
    }

    /////////// All list based methods go here
    public int size() {
        switch(mRowType){
        case EXCEPTIONS:
            return mExcepList.size();
        case ALERTS:
            return mAlertList.size();
        case OCCURRENCES:
            return mOccurrencesForAlertList.size();
        }
        return 0;
    }

    /**
     * Resolves the active list and lets the helper decide whether a database query is needed. It
     * returns -1 when the row type matches no list.
     */
    public long retrieveRowCountOfRS(Connection connection)
        throws java.sql.SQLException {
        switch(mRowType){
        case EXCEPTIONS:
            return _retrieveRowCountOfRs(connection, mExcepList);
        case ALERTS:
            return _retrieveRowCountOfRs(connection, mAlertList);
        case OCCURRENCES:
            return _retrieveRowCountOfRs(connection, mOccurrencesForAlertList);
        }
        return -1;
    }

    /**
     * The count a list already holds is returned as is when it is zero or more. A negative count
     * triggers a query. For example, if getRowCountOfRS() gives -1, the list fetches the count
     * through its connection and that value is returned instead.
     */
    private static long _retrieveRowCountOfRs(Connection connection,
                                              OAMBObjListGen list)
        throws java.sql.SQLException {
        Logger.println("BEXCEPLIST: _retrieveRowCountOfRs() IN ",
                       0);
        long rows = list.getRowCountOfRS();
        Logger.println("BEXCEPLIST: getRowCountOfRs()->:" +
                       String.valueOf(rows), 0);

        // a negative count means it is not known yet, so query for it
        if (rows < 0) {

            // An existing valid connection on the list is kept, so the caller's connection is used
            // only when the list has none.
            if (!list.hasValidConnection()) {
                list.setConnection(connection);
            }

            Logger.println("BEXCEPLIST: Firing query to retrieve row count of RS",
                           0);
            rows = list.retrieveRowCountOfRS();
        }
        Logger.println("BEXCEPLIST: _retrieveRowCountOfRs() IN ",
                       0);
        return rows;
    }

    /**
     * Returns only the count the active list already holds, without querying. A negative value
     * means the count is not yet known, and -1 also covers an unmatched row type.
     */
    public long getRowCountOfRS() {
        switch(mRowType){
        case EXCEPTIONS:
            return mExcepList.getRowCountOfRS();
        case ALERTS:
            return mAlertList.getRowCountOfRS();
        case OCCURRENCES:
            return mOccurrencesForAlertList.getRowCountOfRS();
        }
        return -1;
    }

    /**
     * True when size() is zero or negative.
     */
    public boolean isEmpty() {
        return (size() > 0) ? false : true;
    }

    private void sortList() {

        switch(mRowType){
        case EXCEPTIONS:
            break;
        case ALERTS:
            break;
        case OCCURRENCES:
            break;
        }
    }

    /**
     * Logs "Empty List." when the active list has no rows and otherwise prints nothing.
     */
    public void debugPrint() {
        if (isEmpty()) {
            Logger.println("Empty List.", 0);
            return;
        }
    }

    /**
     * Builds a condition string from Criteria entries using 1-based bind placeholders in list
     * order. For example, entries (STATUS, =) and (SEVERITY, <>) give " STATUS = :1 AND  SEVERITY
     * <> :2". A null or empty list gives the empty string. Any entry with a null or empty name or
     * operator aborts the whole build with BflowErrorException.
     */
    protected static String createFilterClause(ArrayList filterCriterions)
        throws BflowErrorException {
        String finalClause = "";
        // Take each object of AR and form according to format
        // Name Operator :1 AND Name2 Operator3 :2 AND
        // Name4 Operator5 :3 AND ....

        if(filterCriterions == null || filterCriterions.isEmpty() )
           return finalClause;

        for (int i = 0; i < filterCriterions.size(); i++) {
            Criteria logt =
                (Criteria)filterCriterions.get(i);
            String name = logt.getName();
            String oprtr = logt.getOperator();

            if (JavaUtil.isNullOrEmpty(name) ||
                JavaUtil.isNullOrEmpty(oprtr))
                throw new BflowErrorException("Encountered Null Name or Operator in filter criterial");

            // The placeholder number is the entry's position plus one, so bind values must be
            // supplied in the same order as the list.
            finalClause += (filterCriterions.size() > 0) ? " " + name +
                               " " + oprtr + " " + ":" +
                               String.valueOf((i + 1)) : "";
            // " AND " is appended only between entries, so the clause never ends with a dangling
            // AND.
            finalClause += (i < filterCriterions.size() - 1) ? " AND " : "";
        }
        return finalClause;
    }

    /**
     * Delegates with -1 as the record count.
     */
    public void retrieveExceptions(Connection connection,
                                   ArrayList filterCriterions,
                                   String orderByClause)
        throws BflowErrorException {
        retrieveExceptions(connection, filterCriterions, orderByClause, -1);
    }

    /**
     * Sets the order clause and filter criteria on the exception list and retrieves it, leaving
     * later paging and sorting calls to read from that list.
     */
    public void retrieveExceptions(Connection connection,
                                   ArrayList filterCriterions,
                                   String orderByClause,
                                   int numOfRecords)
        throws BflowErrorException {
        Logger.println("BEXCEPLIST: retrieveExceptions() IN", 0);
        try {
            // The switch happens before the query, so the exception list becomes active even if
            // retrieval then throws.
            mRowType = EXCEPTIONS;
            if( !mExcepList.hasValidConnection() )
                mExcepList.setConnection(connection);
            mExcepList.setOrderByClause(orderByClause);
            mExcepList.setFilterCriteria(filterCriterions);
            mExcepList.retrieveList();

        } catch (java.sql.SQLException excp) {
            Logger.println(excp, 1);
            throw new BflowErrorException(excp.getMessage());
        }
        Logger.println("BEXCEPLIST: retrieveExceptions() OUT", 0);
    }

    /**
     * Retrieves the occurrences belonging to the given unique exception id and makes that list the
     * active one.
     */
    public void retrieveOccurrancesForAlert(Connection connection,
                                            int uniqueExceptionId,
                                            int numOfRecords) throws  BflowErrorException {
        Logger.println("BEXCEPLIST: retrieveOccurrancesForAlert() IN", 0);
        try {
            mRowType = OCCURRENCES;
            if( !mOccurrencesForAlertList.hasValidConnection() )
                mOccurrencesForAlertList.setConnection(connection);
            mOccurrencesForAlertList.setUniqueExceptionId(uniqueExceptionId);
            mOccurrencesForAlertList.retrieveList();
        } catch (java.sql.SQLException excp) {
            Logger.println(excp, 1);
            throw new BflowErrorException(excp.getMessage());
        }
        Logger.println("BEXCEPLIST: retrieveOccurrancesForAlert() OUT", 0);
    }


    /**
     * Retrieves alerts filtered by the given criteria list and makes the alert list active. No
     * order clause is set here, so the alert list keeps whatever ordering it already has.
     */
    public void retrieveAlerts(Connection connection, ArrayList alertArrayList, int rowCount)
        throws BflowErrorException {
    Logger.println("BEXCEPLIST: retrieveAlerts() IN", 0);
    try {
        mRowType = ALERTS;
        if( !mAlertList.hasValidConnection() )
            mAlertList.setConnection(connection);
        mAlertList.setFilterCriteria(alertArrayList);
        mAlertList.retrieveList();
    } catch (java.sql.SQLException excp) {
        Logger.println(excp, 1);
        throw new BflowErrorException(excp.getMessage());
    }
    Logger.println("BEXCEPLIST: retrieveAlerts() OUT", 0);
    }


    /**
     * Manual check: it opens a thin JDBC connection, builds an occurrences list, fetches the
     * occurrences of exception id 2 and logs them through debugPrint. Any failure is only logged.
     */
    public static void main(String argv[]){
        String dbURL="jdbc:oracle:thin:@dbhost1.example:1523:oam1157";

        try {
            Class.forName("oracle.jdbc.OracleDriver");
        } catch(ClassNotFoundException e){
            Logger.println(e,0);
        }

        try {

            Connection con = DriverManager.getConnection(dbURL,"apps","<password>");
            BflowExceptionList list = new BflowExceptionList("oamv1153", Locale.US,BflowExceptionList.OCCURRENCES);
            ArrayList ar = new ArrayList();

            list.retrieveOccurrancesForAlert(con, 2, 1500);
            list.debugPrint();
            con.close();
        }catch(Exception e){
            Logger.println(e,0);
        }
    }
}
