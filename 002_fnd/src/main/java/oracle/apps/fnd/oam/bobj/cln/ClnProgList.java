/*
 * Keeps a sortable list of CriticalActivity entries that describe concurrent programs or
 * diagnostic applications. The list is filled from database queries, from the
 * installed-application provider, or from child elements of an XML checklist document, and it can
 * be written back into that document. Every populate method and retrieveReqInfo first empties the
 * list and clears the sorted flag once past its null checks. The XML-based fillers create entries
 * holding only short names, then run follow-up queries that set IDs and display names on those
 * same objects. Sorting is lazy: setSort only records attribute and direction, and the next
 * getList call sorts with ClnProgComparator.
 */
package oracle.apps.fnd.oam.bobj.cln;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.systems.CriticalActivity;
import oracle.apps.fnd.oam.bobj.systems.CriticalActivityList;
import oracle.apps.fnd.oam.sdk.clninfra.ClnException;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.App;
import oracle.apps.jtf.regress.qatool.provider.apps.AppProviderApps;
import oracle.jdbc.OracleDriver;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Storage comes from CriticalActivityList: m_list, size, get, isEmpty, clear and addToList are all
 * inherited and act on the same list that the sorting code replaces.
 */
public class ClnProgList extends CriticalActivityList implements ClnTaskInterviewConstants
{
    public static final String RCS_ID = "$Header: ClnProgList.java 120.3 2008/01/10 15:55:29 devuser ship $";
    /**
     * Program-type codes a caller can pass to populateProgs(Connection, String), which binds the
     * value against fcp.program_type.
     */
    public static final String PROG_TYPE_CLONING = "C";
    public static final String PROG_TYPE_PURGE = "P";

    /**
     * Sort attribute identifiers accepted by setSort; the chosen value is passed unchanged to
     * ClnProgComparator, and D_MIN and D_MAX bound the accepted range.
     */
    public static final int D_PROG_SHORT_NAME = 0;
    public static final int D_PROG_DISPLAY_NAME = 1;
    public static final int D_PROG_APP_DISPLAY_NAME = 2;
    public static final int D_REQUEST_ID = 3;
    public static final int D_LAST_RUN_DATE = 4;
    public static final int D_OUTCOME = 5;
    public static final int D_PROG_APP_SHORT_NAME = 6;

    //minimum possible value
    public static final int D_MIN = D_PROG_SHORT_NAME;

    //maximum possible value
    public static final int D_MAX = D_PROG_APP_SHORT_NAME;

    /**
     * The default sort is by program display name in increasing order until setSort or
     * sortList(int, boolean) changes it.
     */
    private int m_sortAttrib = D_PROG_DISPLAY_NAME;
    /**
     * Passed as the third argument to JavaUtil.sortList; true means increasing.
     */
    private boolean m_sortOrder = true; //increasing
    /**
     * Cleared by setSort and when the list is refilled so the next getList call re-sorts;
     * sortList sets it back.
     */
    private boolean m_isSorted = false;

    /**
     * Any id outside D_MIN..D_MAX is ignored as a whole, so setSort(7, false) keeps the old
     * attribute and the old direction, and it does not clear m_isSorted.
     */
    public void setSort(int id, boolean order)
    {
        if(id >= D_MIN && id <= D_MAX)
        {
            m_sortAttrib = id;
            m_sortOrder = order;
            // Clearing the flag defers the actual sort to the next getList call instead of sorting
            // here.
            m_isSorted = false;
        }
    }

    public int getSortAttrib()
    {
        return m_sortAttrib;
    }

    public boolean getSortOrder()
    {
        return m_sortOrder;
    }

    /**
     * Sorts at once rather than lazily; with an out-of-range id the list is still re-sorted, using
     * the settings already stored.
     */
    public void sortList(int id, boolean order)
    {
        setSort(id, order);
        sortList();
    }

    /**
     * Sorts on demand before handing back the list, so reads through getList see the current sort
     * order while internal loops using get(i) see whatever order m_list holds.
     */
    public ArrayList getList()
    {
        if(!m_isSorted)
            sortList();

        return super.getList();
    }

    /**
     * The sort happens before the range is taken, so start and count refer to positions in sorted
     * order.
     */
    public ArrayList getList(int start, int count)
    {
        if(!m_isSorted)
            sortList();

        return super.getList(start, count);
    }

    /**
     * m_list is replaced by a new ArrayList built from the sorted result, and the flag is set so
     * repeated getList calls skip sorting until the list or the sort settings change.
     */
    private void sortList()
    {
        ClnProgComparator comp = new ClnProgComparator(m_sortAttrib);
        m_list = new ArrayList(JavaUtil.sortList(m_list, comp, m_sortOrder));
        m_isSorted = true;
    }

    /**
     * Linear scan returning the first entry whose application and program IDs both match, or null;
     * entries built from XML carry only the IDs that CriticalActivity starts with until
     * _retrieveInfo sets real ones.
     */
    public CriticalActivity exists(int appID, int progID)
    {
        CriticalActivity retVal = null;

        for(int i = 0; i < size(); i++)
        {
            CriticalActivity activity = (CriticalActivity) get(i);
            if(appID == activity.getAppID() && progID == activity.getProgID())
            {
                retVal = activity;
                break;
            }
        }

        return retVal;
    }

    /**
     * Case-sensitive match on both short names that returns the first hit or null; equals is
     * called on the arguments, so both must be non-null.
     */
    public CriticalActivity exists(String appShortName, String progShortName)
    {
        CriticalActivity retVal = null;

        for(int i = 0; i < size(); i++)
        {
            CriticalActivity activity = (CriticalActivity) get(i);
            if(appShortName.equals(activity.getAppShortName()) &&
               progShortName.equals(activity.getProgShortName()))
            {
                retVal = activity;
                break;
            }
        }

        return retVal;
    }

    /**
     * Case-insensitive match on the application short name alone, returning the first entry found;
     * a null or empty argument, or an entry with an empty name, never matches.
     */
    public CriticalActivity exists(String appShortName)
    {
        CriticalActivity retVal = null;

        for(int i = 0; i < size(); i++)
        {
            CriticalActivity activity = (CriticalActivity) get(i);
            String curAppShortName = activity.getAppShortName();
                // Both emptiness checks must pass before equalsIgnoreCase, so "fnd" matches an
                // entry stored as "FND".
                if(!JavaUtil.isNullOrEmpty(curAppShortName) && !JavaUtil.isNullOrEmpty(appShortName) &&
                        curAppShortName.equalsIgnoreCase(appShortName))
            {
                retVal = activity;
                break;
            }
        }

        return retVal;
    }

    /**
     * Reads the diag children of the first checklist element into entries that carry only an
     * application short name, then runs one query that adds display names; a null document returns
     * before the list is cleared.
     */
    public void populateDiagApps(Connection conn, XMLDocument xmlDoc) throws ClnException
    {
        if(xmlDoc == null)
            return;

        if(!isEmpty())
            clear();
        // The new contents have not been sorted yet, so the next getList must sort them.
        m_isSorted = false;

        try
        {
            // getElementsByTagName searches the whole document in document order, and only its
            // first match is used as the parent.
            NodeList nodeList = xmlDoc.getElementsByTagName("checklist");
            if(nodeList != null && nodeList.getLength() > 0)
            {
                Node checklistNode = nodeList.item(0);

                //GET DIAG APPS LIST.
                NodeList progNodeList = checklistNode.getChildNodes();
                if(progNodeList != null)
                {
                    for(int i = 0; i < progNodeList.getLength(); i++)
                    {
                        Node progNode = progNodeList.item(i);
                        // Only direct children are scanned; whitespace text nodes have names such
                        // as "#text" and are skipped by this name test.
                        if(progNode.getNodeName().equals("diag"))
                        {
                            NamedNodeMap namedNodeMap = progNode.getAttributes();
                            // Non-element nodes return null here, so this check keeps attribute
                            // lookup to elements.
                            if(namedNodeMap != null)
                            {
                                // Each diag element must carry an app_short_name attribute, since
                                // getValue is called directly on the lookup result.
                                Attr attribNode = (Attr)namedNodeMap.getNamedItem("app_short_name");
                                String appShortName = attribNode.getValue();

                                CriticalActivity activity = new CriticalActivity();
                                activity.setAppShortName(appShortName);

                                // The entry holds only the short name here; _retrieveAppInfo fills
                                // in the display name afterwards.
                                addToList(activity);
                            }
                        }
                    }
                }
            }

            //RETRIEVE APP INFORMATION FOR THE LISTED APPLICATIONS.
            _retrieveAppInfo(conn);

        }
        catch(SQLException ex)
        {
            Logger.println(ex, 3);
            // Database failures from the display-name query are logged and rethrown wrapped in
            // ClnException.
            throw new ClnException("Error while retrieving diag app information", ex);
        }
    }

    /**
     * get all installed and registered applications, using
     * App Provider interface.
     */
    public void populateDiagApps()
    {
        // Fills the list from the installed and registered applications that AppProviderApps
        // reports, without taking a connection, and sets both short and display names directly.
        if(!isEmpty())
            clear();
        m_isSorted = false;

        Vector installedAndRegAppVector = AppProviderApps.getInstallAndRegApp();
        for(int i = 0; i < installedAndRegAppVector.size(); i++)
        {
            App curApp = (App) installedAndRegAppVector.elementAt(i);
            String curAppShortName = curApp.getShortName();
            String curAppFullName = curApp.getFullName();
            // Applications with a null or empty short name, and the one named SYSTEM_TESTS, are
            // left out of the list.
            if(!JavaUtil.isNullOrEmpty(curAppShortName) && !curAppShortName.equals("SYSTEM_TESTS"))
            {
                CriticalActivity activity = new CriticalActivity();
                activity.setAppShortName(curAppShortName);
                activity.setAppDisplayName(curAppFullName);
                addToList(activity);
            }
        }
    }

    /**
     * Loads every enabled program of the given type with IDs, names, type and application name;
     * last-run fields stay unset because this query does not select them.
     */
    public void populateProgs(Connection conn, String progType) throws ClnException
    {
        // The column order here fixes the indexes 1 to 7 read in the loop below, and :1 is bound
        // by position to progType.
        String sql = "SELECT fcp.application_id, fa.application_short_name, fcp." +
                     "concurrent_program_id, fcp.concurrent_program_name, fcp." +
                     "user_concurrent_program_name, fcp.program_type, fa.application_name " +
                     "FROM fnd_concurrent_programs_vl fcp, fnd_application_vl fa " +
                     "WHERE fcp.application_id = fa.application_id AND fcp." +
                     "enabled_flag = 'Y' AND fcp.program_type  = :1";

        if(!isEmpty())
            clear();
        m_isSorted = false;

        ResultSet rs = null;
        try
        {
            PreparedStatement ps = conn.prepareStatement(sql);
            ps.setString(1, progType);

            rs = ps.executeQuery();

            while(rs.next())
            {
                int appID = rs.getInt(1);
                String appShortName = rs.getString(2);
                int progID = rs.getInt(3);
                String progShortName = rs.getString(4);
                String progDisplayName = rs.getString(5);
                String progType_res = rs.getString(6);
                String appDisplayName = rs.getString(7);

                CriticalActivity activity = new CriticalActivity();
                activity.setAppID(appID);
                activity.setAppShortName(appShortName);
                activity.setProgID(progID);
                activity.setProgShortName(progShortName);
                activity.setProgDisplayName(progDisplayName);
                activity.setProgType(progType_res);
                activity.setAppDisplayName(appDisplayName);
                addToList(activity);
            }

            // The statement is closed after all rows are read; a SQLException is logged and
            // rethrown as ClnException naming the program type.
            ps.close();
        } catch(SQLException ex)
        {
            Logger.println(ex, 1);
            throw new ClnException("Error during populating programs of type: " + progType, ex);
        }

    }

    /**
     * Reads the program children of the first element named tagName into entries holding
     * application and program short names, then looks up each entry's full details; a null
     * document or tag name returns before the list is cleared.
     */
    public void populateProgs(Connection conn, XMLDocument xmlDoc, String tagName) throws ClnException
    {
        if(xmlDoc == null || tagName == null)
            return;

        if(!isEmpty())
            clear();
        m_isSorted = false;

        try
        {
            NodeList nodeList = xmlDoc.getElementsByTagName(tagName);
            if(nodeList != null && nodeList.getLength() > 0)
            {
                Node checklistNode = nodeList.item(0);

                //GET PROGRAMS LIST.
                NodeList progNodeList = checklistNode.getChildNodes();
                if(progNodeList != null)
                {
                    for(int i = 0; i < progNodeList.getLength(); i++)
                    {
                        Node progNode = progNodeList.item(i);
                        // As in populateDiagApps, only direct children named "program" are taken,
                        // so text nodes and other element names are skipped.
                        if(progNode.getNodeName().equals("program"))
                        {
                            NamedNodeMap namedNodeMap = progNode.getAttributes();
                            if(namedNodeMap != null)
                            {
                                Attr attribNode = null;

                                // Each program element must carry both app_short_name and
                                // program_name attributes, since getValue is called on each lookup
                                // result.
                                attribNode = (Attr)namedNodeMap.getNamedItem("app_short_name");
                                String appShortName = attribNode.getValue();

                                attribNode = (Attr)namedNodeMap.getNamedItem("program_name");
                                String progShortName = attribNode.getValue();

                                CriticalActivity activity = new CriticalActivity();
                                activity.setAppShortName(appShortName);
                                activity.setProgShortName(progShortName);

                                addToList(activity);
                            }
                        }
                    }
                }
            }

            //RETRIEVE OTHER INFORMATION FOR THE LISTED PROGRAMS.
            _retrieveInfo(conn);

        }
        catch(SQLException ex)
        {
            Logger.println(ex, 3);
            throw new ClnException("Error while retrieving program information", ex);
        }
    }

    /**
     * Loads last-run information for the programs named by index-paired arrays, so appShortName[i]
     * goes with progShortName[i] and extra elements in the longer array are ignored. Only programs
     * that have a row in fnd_conc_prog_onsite_info come back, since that table is joined without
     * an outer join.
     */
    public void retrieveReqInfo(Connection conn, String[] appShortName, String[] progShortName)
        throws ClnException
    {
        if(!isEmpty())
            clear();
        m_isSorted = false;

        try
        {
            // Placeholder count and bind count come from the same loop bounds in getSQLReqInfo and
            // setBindVariables, so they always agree.
            String sql = getSQLReqInfo(appShortName, progShortName);
            // The logged text shows the :n placeholders, not the bound names.
            Logger.println("REQ INFO SQL: " + sql, 0);
            Logger.systemOutPrintln("SQL: " + sql);
            PreparedStatement ps = conn.prepareStatement(sql);

            setBindVariables(ps, appShortName, progShortName);

            ResultSet rs = ps.executeQuery();

            //POPULATE LIST FROM RESULT SET.
            populateReqInfoFromResultSet(rs);

            rs.close();
            ps.close();
        } catch(SQLException ex)
        {
            Logger.println(ex, 3);
            throw new ClnException("Error during retrieving program info", ex);
        }
    }

    /**
     * Reads the eleven columns that getSQLReqInfo selects, by position, so the two select lists
     * and these indexes must change together.
     */
    private void populateReqInfoFromResultSet(ResultSet rs) throws SQLException
    {
        if(rs == null)
            return;

        while(rs.next())
        {
            int appID = -1;
            String appShortName = null;
            int progID = -1;
            String progShortName = null;
            String progDisplayName = null;
            String progType = null;
            Date lastRunDate = null;
            int lastRunRequestID = -1;
            String lastRunOutcome = null;
            String lastRunOutcomeCode = null;
            String appDisplayName = null;

            appID = rs.getInt(1);
            appShortName = rs.getString(2);
            progID = rs.getInt(3);
            progShortName = rs.getString(4);
            progDisplayName = rs.getString(5);
            progType = rs.getString(6);
            // Column 7 is read twice, as a date and as a time, and DateFormatUtil.formatDate joins
            // the two parts; if either part is null, lastRunDate stays null.
            java.sql.Date lastRunDate_local = rs.getDate(7);
            Time lastRunDate_time = rs.getTime(7);

            if(lastRunDate_local != null && lastRunDate_time != null)
            {
                lastRunDate = DateFormatUtil.formatDate(lastRunDate_local, lastRunDate_time);
            }

            // JDBC getInt returns 0 for SQL NULL, so a program with no recorded request gets 0
            // here, not the -1 set above.
            lastRunRequestID = rs.getInt(8);
            // Column 9 is the lookup meaning shown to users, and column 10 is the raw outcome code
            // it was looked up from.
            lastRunOutcome = rs.getString(9);
            lastRunOutcomeCode = rs.getString(10);
            appDisplayName = rs.getString(11);

            CriticalActivity activity = new CriticalActivity();
            activity.setAppID(appID);
            activity.setAppShortName(appShortName);
            activity.setProgID(progID);
            activity.setProgShortName(progShortName);
            activity.setProgDisplayName(progDisplayName);
            activity.setProgType(progType);
            activity.setLastRunDate(lastRunDate);
            activity.setLastRunReqID(lastRunRequestID);
            activity.setLastRunOutcome(lastRunOutcome);
            activity.setLastRunOutcomeCode(lastRunOutcomeCode);
            activity.setAppDisplayName(appDisplayName);

            addToList(activity);
        }
    }

    /**
     * Binds one combined key per array pair in order; null arrays bind nothing, which matches the
     * "null" placeholder that getSQLReqInfo writes in that case.
     */
    private void setBindVariables(PreparedStatement ps,
            String[] appShortName, String[] progShortName) throws SQLException
    {
        if(appShortName == null || progShortName == null)
            return;

        for(int i = 0; i < appShortName.length && i < progShortName.length; i++)
        {
            // For example, appShortName[0] = "FND" and progShortName[0] = "FNDCPPUR" bind
            // "FND_FNDCPPUR" to :1, matching the concatenation in the IN clause.
            ps.setString(i + 1, appShortName[i] + "_" + progShortName[i]);
        }
    }

    /**
     * Builds the last-run query with one :n placeholder per array pair, for example two pairs give
     * "in ( :1, :2 )".
     */
    private String getSQLReqInfo(String[] appShortName, String[] progShortName)
    {
        String sql = "SELECT fcp.application_id, fa.application_short_name, " +
                     "fcp.concurrent_program_id, fcp.concurrent_program_name, " +
                     "fcp.user_concurrent_program_name, fcp.program_type, " +
                     "oi.last_run_date, oi.last_run_request_id, flo.meaning " +
                     "outcome_disp_val, oi.outcome, fa.application_name " +
                     "FROM fnd_concurrent_programs_vl fcp, fnd_conc_prog_onsite_info oi, " +
                     "fnd_application_vl fa, fnd_lookups flo " +
                     "WHERE fcp.application_id = oi.program_application_id " +
                     "AND fcp.concurrent_program_id = oi.concurrent_program_id " +
                     "AND fcp.application_id = fa.application_id " +
                     "AND nvl(oi.outcome, '-1') = flo.lookup_code(+) " +
                     "AND flo.lookup_type(+) = 'CP_STATUS_CODE' ";

        //match on combined "APP_PROGRAM" keys, one bind variable per pair
        sql = sql + " AND fa.application_short_name || '_' || fcp.concurrent_program_name in ( ";
        // With null or empty arrays the clause becomes "in ( null )", which matches no rows, so
        // the list ends up empty.
        if(appShortName != null && progShortName != null && appShortName.length > 0 && progShortName.length > 0)
        {
            for(int i = 0; i < appShortName.length && i < progShortName.length; i++)
            {
                if(i > 0)
                    sql += ", ";

                // Placeholders are numbered from 1 in step with the 1-based bind indexes in
                // setBindVariables.
                sql += ":" + String.valueOf(i + 1);
            }
        }
        else
        {
            sql = sql + "null";
        }

        sql = sql + " ) ";

        //sort it
        sql += "ORDER BY fcp.program_type, fa.application_short_name";

        return sql;
    }

    /**
     * Runs one reused prepared statement per entry to replace its short names with the database
     * values and add IDs, program type and display names. Only the first matching row is used, and
     * an entry with no match keeps just the short names read from the XML.
     */
    private void _retrieveInfo(Connection conn) throws SQLException
    {
        //PREPARE SQL STATEMENT.
        String sql = "SELECT fcp.application_id, fa.application_short_name, " +
                     "fcp.concurrent_program_id, fcp.concurrent_program_name, " +
                     "fcp.user_concurrent_program_name, fcp.program_type, " +
                     "fa.application_name " +
                     "FROM fnd_concurrent_programs_vl fcp, fnd_application_vl fa " +
                     "WHERE fcp.application_id = fa.application_id " +
                     "AND fa.application_short_name  = :1 " +
                     "AND fcp.concurrent_program_name = :2 ";

        PreparedStatement ps = conn.prepareStatement(sql);
        ResultSet rs = null;

        try
        {
            // The loop changes the entries in place and never adds or removes any, so size() stays
            // fixed while it runs.
            for(int i = 0; i < size(); i++)
            {
                CriticalActivity activity = (CriticalActivity) get(i);
                String inAppShortName = activity.getAppShortName();
                String inProgShortName = activity.getProgShortName();

                //SET BIND VARIABLES.
                ps.setString(1, inAppShortName);
                ps.setString(2, inProgShortName);

                //EXECUTE STATEMENT.
                rs = ps.executeQuery();

                //GET DATA.
                if(rs.next())
                {
                    int appID = rs.getInt(1);
                    String appShortName = rs.getString(2);
                    int progID = rs.getInt(3);
                    String progShortName = rs.getString(4);
                    String progDisplayName = rs.getString(5);
                    String progType = rs.getString(6);
                    String appDisplayName = rs.getString(7);

                    //UPDATE ACTIVITY MEMBERS.
                    activity.setAppID(appID);
                    // The bound values select this row, so the short names written back equal
                    // those already held.
                    activity.setAppShortName(appShortName);
                    activity.setProgID(progID);
                    activity.setProgShortName(progShortName);
                    activity.setProgDisplayName(progDisplayName);
                    activity.setProgType(progType);
                    activity.setAppDisplayName(appDisplayName);
                }
            }
        }
        finally
        {
            //CLOSE ALL RESOURCES.
            try
            {
                // Only the last result set needs closing here, because each executeQuery on the
                // same statement closes its previous result set; close errors are swallowed so
                // they do not replace an exception thrown by the loop.
                if(rs != null)
                    rs.close();
            }
            catch(Exception ex)
            {
            }

            try
            {
                if(ps != null)
                    ps.close();
            }
            catch(Exception ex)
            {
            }
        }
    }

    /**
     * Fetches display names for all listed applications in one IN query and copies each name onto
     * the matching entry.
     */
    private void _retrieveAppInfo(Connection conn) throws SQLException
    {
        //CREATE STATEMENT.
        String sql = _getSQLAppInfo();
        // The logged SQL shows placeholders only, one per list entry.
        Logger.println("Diag App SQL: " + sql, 0);
        PreparedStatement ps = conn.prepareStatement(sql);

        try
        {
            //SET BIND VARIABLES.
            _setBindVariables(ps);

            //EXECUTE STATEMENT.
            ResultSet rs = ps.executeQuery();

            //GET DATA & UPDATE LIST.
            while(rs.next())
            {
                String appShortName = rs.getString(1);
                String appDisplayName = rs.getString(2);

                //UPDATE LIST.
                _updateAppInfo(appShortName, appDisplayName);
            }
        }
        finally
        {
            // Closing the statement in finally also releases its result set, and any close error
            // is ignored.
            try
            {
                ps.close();
            }
            catch(Exception ex)
            {
            }
        }
    }

    /**
     * Rows with no matching entry are ignored; if the list holds the same short name twice, only
     * the first entry receives the display name.
     */
    private void _updateAppInfo(String appShortName, String appDisplayName)
    {
        // The match ignores case, so a row returned as "FND" updates an entry stored as "fnd".
        CriticalActivity activity = exists(appShortName);
        if(activity != null)
        {
            activity.setAppDisplayName(appDisplayName);
        }
    }

    /**
     * Binds entry i's short name to placeholder i + 1, which lines up with _getSQLAppInfo only if
     * the list does not change between building the SQL and binding.
     */
    private void _setBindVariables(PreparedStatement ps) throws SQLException
    {
        if(ps == null)
        {
            return;
        }

        for(int i = 0; i < size(); i++)
        {
            CriticalActivity activity = (CriticalActivity) get(i);
            ps.setString(i + 1, activity.getAppShortName());
        }
    }

    /**
     * Three entries give "... in ( :1, :2, :3 )"; an empty list gives "in (  null  )", which
     * matches no rows.
     */
    private String _getSQLAppInfo()
    {
        String sql = "SELECT fa.application_short_name, fa.application_name " +
                     "FROM fnd_application_vl fa " +
                     "WHERE fa.application_short_name  in ( ";

        if(size() > 0)
        {
            for(int i = 0; i < size(); i++)
            {
                if(i > 0)
                    sql += ", ";

                sql += ":" + String.valueOf(i + 1);
            }
        }
        else
        {
            sql += " null ";
        }

        sql += " )";

        return sql;
    }

    /**
     * Replaces the program children of the first element named tagName with one program element
     * per list entry, in the list's stored order. Only the two short names are written, so IDs and
     * display names are not saved in the document.
     */
    public void updateXMLDoc(XMLDocument xmlDoc, String tagName)
    {
        if(xmlDoc == null || tagName == null)
            return;

        //program list...
        NodeList nodeList = xmlDoc.getElementsByTagName(tagName);

        if(nodeList != null)
        {
            // Only the first matching element is rewritten; other elements with the same tag are
            // left as they are.
            Node checklistNode = nodeList.item(0);

            //REMOVE ALL CHILD PROGRAM ELEMNTS.
            NodeList progNodeList = checklistNode.getChildNodes();
            if(progNodeList != null)
            {
                // Nodes are gathered first and removed afterwards, because a DOM child NodeList is
                // live and removing during the scan would shift the indexes and skip nodes.
                int progNodeListLength = progNodeList.getLength();
                Vector toRemoveNodes = new Vector(progNodeListLength);
                for(int i = 0; i < progNodeListLength; i++)
                {
                    Node progNode = progNodeList.item(i);
                    if(progNode.getNodeName().equals("program"))
                    {
                        toRemoveNodes.add(progNode);
                    }
                }

                //Now remove all the nodes.
                for(int i = 0; i < toRemoveNodes.size(); i++)
                {
                    Node curNode = (Node) toRemoveNodes.get(i);
                    checklistNode.removeChild(curNode);
                }
            }

            //ADD THEM AGAIN.
            for(int i = 0; i < size(); i++)
            {
                // New elements are appended after any remaining non-program children of the
                // parent.
                CriticalActivity activity = (CriticalActivity) get(i);

                XMLElement progEl =
                        new XMLElement("program");
                progEl.setAttribute("app_short_name", activity.getAppShortName());
                progEl.setAttribute("program_name", activity.getProgShortName());

                checklistNode.appendChild(progEl);
            }
        }
    }

    /**
     * Same replacement as updateXMLDoc, but for the diag children of the first checklist element,
     * writing only each entry's application short name.
     */
    public void updateXMLDocDiagApps(XMLDocument xmlDoc)
    {
        if(xmlDoc == null)
            return;

        //diag app list...
        NodeList nodeList = xmlDoc.getElementsByTagName("checklist");

        if(nodeList != null)
        {
            Node checklistNode = nodeList.item(0);

            //REMOVE ALL CHILD DIAG ELEMENTS.
            NodeList progNodeList = checklistNode.getChildNodes();
            if(progNodeList != null)
            {
                // Collecting before removing again avoids skipping nodes in the live NodeList.
                int progNodeListLength = progNodeList.getLength();
                Vector toRemoveNodes = new Vector(progNodeListLength);
                for(int i = 0; i < progNodeListLength; i++)
                {
                    Node progNode = progNodeList.item(i);
                    if(progNode.getNodeName().equals("diag"))
                    {
                        toRemoveNodes.add(progNode);
                    }
                }

                //Now remove all the nodes.
                for(int i = 0; i < toRemoveNodes.size(); i++)
                {
                    Node curNode = (Node) toRemoveNodes.get(i);
                    checklistNode.removeChild(curNode);
                }
            }

            //ADD THEM AGAIN.
            //ADD NEW NODES.
            for(int i = 0; i < size(); i++)
            {
                CriticalActivity activity = (CriticalActivity) get(i);

                XMLElement diagEl =
                        new XMLElement("diag");
                diagEl.setAttribute("app_short_name", activity.getAppShortName());

                checklistNode.appendChild(diagEl);
            }
        }
    }

    /**
     * Prints each entry's program and application short names through Logger.systemOutPrintln, in
     * stored order, without triggering a sort.
     */
    public void debugPrint()
    {
        Logger.systemOutPrintln("PROG LIST SIZE: " + size());
        for(int i = 0; i < size(); i++)
        {
            CriticalActivity activity = (CriticalActivity) get(i);
            Logger.systemOutPrintln("PROG: " + activity.getProgShortName() +
                                    " APP: " + activity.getAppShortName());
        }
    }

    /**
     * Manual check that loads and registers the Oracle JDBC driver, opens a connection, sets the
     * JTFDBCFILE system property and then fills the list from the application provider. A failure
     * is printed through Logger and the method continues or ends without rethrowing.
     */
    public static void main(String[] args)
    {
        //test applist.
        String url = "jdbc:oracle:thin:@dbhost.example:1521:oamdev";

        try
        {
            // A ClassNotFoundException is only printed, and execution still goes on to the
            // explicit driver registration below.
            Class.forName("oracle.jdbc.OracleDriver");
        }
        catch(ClassNotFoundException ex)
        {
            Logger.print_stack_trace(ex);
        }

        try
        {
            DriverManager.registerDriver(new OracleDriver());

            Connection conn =
                    DriverManager.getConnection(url, "apps", "<password>");

            System.getProperties().put("JTFDBCFILE",
                                       "C:\\work\\dev\\code\\weboam\\jdev\\oam23test\\dbc\\dbhost_oamdev.dbc");

            ClnProgList pl = new ClnProgList();

            pl.populateDiagApps();

            conn.close();
        }
        catch(Exception ex)
        {
            Logger.print_stack_trace(ex);
        }
    }
}
