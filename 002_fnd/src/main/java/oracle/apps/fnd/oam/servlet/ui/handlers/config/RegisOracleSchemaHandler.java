/*
 * Serves a paged, sortable table of registered schema records for one target environment to UIX
 * pages. The list object is kept in the session under a key made from P_BOBJ plus the target,
 * CURRENT_BOBJ remembers that key, and START_INDEX holds the first row shown. doSort and doGo
 * react to table events by changing the list's sort or the stored start index; getDataTable runs
 * at render time, finds or creates the list, reloads it from the database when it is empty or the
 * page was reloaded, and slices one block of rows. Results go back as a DictionaryData whose
 * "node" entry selects an ok or error branch; getFormDest builds a URL that jumps to the table's
 * section.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.RegisOracleSchema;
import oracle.apps.fnd.oam.bobj.config.RegisOracleSchemaList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Every method and field is static, so all per-user state lives in the session rather than in
 * handler instances.
 */
public class RegisOracleSchemaHandler extends OAMHandler {

    public static final String RCS_ID = "$Header: RegisOracleSchemaHandler.java 120.1 2005/10/10 17:33:57 devuser noship $";
    /**
     * DEBUG is true, so each traced method logs its entry and exit at level 0.
     */
    private static boolean DEBUG = true;
    private static final String clNm = "oracle.apps.fnd.oam.handlers.activity.RegisOracleSchemaHandler";

    /**
     * Holds the start row as a String: doGo stores the event value, while doSort and a database
     * reload store "0".
     */
    private static String START_INDEX = clNm + ".START_INDEX"; // start row
    // record number

    private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ"; // which
    // environment
    private static final String P_BOBJ = clNm + ".BOBJ"; // which environment
    /**
     * Compared with the event's "source" parameter so that only events from this table change the
     * sort or paging.
     */
    private static final String UIX_TABLE = "RegisOracleSchemaTable";
    private static final String REGIS_ORACLE_TABLE = "RegisOracleSchemaTable"; // UIX
    // table
    private static final String REGIS_ORACLE_PAGE = "RegisOracleSchemaTable"; // UIX
    // page
    // has
    // handler
    private static int BLOCK_SIZE = 10; // set table block size (rows per page)
    /**
     * Seven matches the seven D_ constants and the seven keys getMappedList puts in each row map;
     * getSortStates also receives it as the column count.
     */
    private static int MAP_COUNT = 7;

    /**
     * Sort attribute codes handed to RegisOracleSchemaList.setSort; getSortAttrib and
     * getSortColumn map them one to one onto UIX columns 0 to 6.
     */
    private static final int D_ID = 0;
    private static final int D_USERNAME = 1;
    private static final int D_GROUP_NUM = 2;
    private static final int D_READ_ONLY = 3;
    private static final int D_DBA_USER = 4;
    private static final int D_DEF_TS = 5;
    private static final int D_TEMP_TS = 6;
    /**
     * Key under which the list's last refresh time goes into the returned map, whether or not an
     * error occurred.
     */
    private static String UPDATE_TIME = "updateTime";

    public RegisOracleSchemaHandler() {
    }

    // static method - Handler for sort
    public static EventResult doSort(BajaContext bajaContext, Page page,
            PageEvent e) throws Throwable {

        String mtNm = "doSort";
        if (DEBUG)
            Logger.println("In:" + clNm + "." + mtNm, 0);

        RegisOracleSchemaList bobj = null;
        EventResult nextResult = null;
        String source = e.getParameter("source");

        if (source.equals(UIX_TABLE)) // table
        {
            // get sort column
            String sortTable = e.getParameter("value");
            // The column ID comes from the "value" parameter; a non-numeric value throws
            // NumberFormatException out of the handler.
            int UIXColumn = Integer.parseInt(sortTable); // column ID

            // get sort order (ascending or descending)
            String order = e.getParameter("state");
            boolean reverseOrder = reverseSortOrderB(order); // Ascending or
            // descending

            int sortCol = getSortAttrib(UIXColumn);

            // get list from session
            String env = page.getProperty("target");

            // An existing CURRENT_BOBJ key is used as is; only when none is stored is one built
            // from the page's target and remembered.
            String p_BOBJ_KEY = (String) (getSessionObject(bajaContext,
                    CURRENT_BOBJ));
            if (p_BOBJ_KEY == null) {
                p_BOBJ_KEY = P_BOBJ + "." + env;
                setSessionObject(bajaContext, CURRENT_BOBJ, p_BOBJ_KEY);
            }
            bobj = (RegisOracleSchemaList) (getSessionObject(bajaContext,
                    p_BOBJ_KEY));
            // With no cached list, an empty one is created and cached; getTableRows loads it from
            // the database on the next render because it reports empty.
            if (bobj == null) {
                bobj = new RegisOracleSchemaList(env);
                setSessionObject(bajaContext, p_BOBJ_KEY, bobj);
            }

            // sort the bobj, based on the UIXColumn and reverseOrder
            bobj.setSort(sortCol, reverseOrder);

            // reset START_INDEX to 0
            setSessionObject(bajaContext, START_INDEX, String.valueOf(0));

        } // source is table

        if (DEBUG)
            Logger.println("Out:" + clNm + "." + mtNm, 0);

        // Returning a result for the same page re-renders it, so getDataTable runs again with the
        // new sort and a start index of 0.
        nextResult = new EventResult(page);
        return nextResult;
    }

    // Handler for table navigation: stores the new start index
    public static EventResult doGo(BajaContext bajaContext, Page page,
            PageEvent e) throws Throwable {

        String mtNm = "doGo";
        if (DEBUG)
            Logger.println("In:" + clNm + "." + mtNm, 0);

        String source = e.getParameter("source");
        if (source.equals(UIX_TABLE)) {
            String index = e.getParameter("value");
            // The index string is stored unchecked; getSTART_INDEX reads it back at render time.
            setSessionObject(bajaContext, START_INDEX, index);
        }

        if (DEBUG)
            Logger.println("Out:" + clNm + "." + mtNm, 0);
        return (EventResult) null;
    }

    // getter getTable emthod
    public static DataObject getDataTable(RenderingContext renderingContext,
            String pageName, String pageProp) {
        String mtNm = "getTable";
        if (DEBUG)
            Logger.println("In:" + clNm + "." + mtNm, 0);

        // Any failure during the render is kept here instead of being thrown, so the page still
        // gets a map and shows the error branch.
        Exception savedException = null;
        DictionaryData retVal = null;
        BajaContext bajaContext = BajaRenderingContext
                .getBajaContext(renderingContext);
        Page page = BajaRenderingContext.getPage(renderingContext);
        String header = null;
        String updateTime = "";
        String tableDest = null;
        DataObject sortState = null;
        TableData currentTable = null;

        try {
            String env = page.getProperty("target");
            String p_BOBJ_KEY;

            // An empty or missing target falls back to the key last used, which lets other pages
            // show the same list; a given target rebuilds the key and makes it current.
            if (env == null || env.equals("")) {
                p_BOBJ_KEY = (String) (getSessionObject(renderingContext,
                        CURRENT_BOBJ)); // try to get the Current BOBJ to see if
                // it is called from other pages
            } else {
                p_BOBJ_KEY = P_BOBJ + "." + env;
                setSessionObject(renderingContext, CURRENT_BOBJ, p_BOBJ_KEY);
            }

            if (p_BOBJ_KEY == null) {

                checkAppsName(env, bajaContext);
            }
            RegisOracleSchemaList bobj = (RegisOracleSchemaList) (getSessionObject(
                    renderingContext, p_BOBJ_KEY));
            if (bobj == null) {
                // The apps name is the key with the P_BOBJ prefix and the dot removed, e.g. P_BOBJ
                // + ".PROD" gives "PROD".
                String appsName = p_BOBJ_KEY.substring((P_BOBJ.length()) + 1); // get
                // apps
                // name
                if (DEBUG)
                    Logger.println("appsName:" + appsName, 0);
                bobj = new RegisOracleSchemaList(appsName);
                setSessionObject(renderingContext, p_BOBJ_KEY, bobj);
            }

            // The target goes into the destination so that sort and navigation events post back to
            // this page for the same environment.
            Hashtable hashTable = new Hashtable();
            hashTable.put("target", bobj.getAppsName());
            tableDest = PageUtil.getDestination(bajaContext, REGIS_ORACLE_PAGE,
                    hashTable, null);

            // getTableRows may reset START_INDEX to 0 after a reload, so the second getSTART_INDEX
            // read sees the reset value and TableData's start matches the rows returned.
            DataObject[] rows = getTableRows(bobj, getSTART_INDEX(START_INDEX,
                    bajaContext), renderingContext);
            currentTable = new TableData(rows, getSTART_INDEX(START_INDEX,
                    bajaContext), bobj.size());
            currentTable.setBlockSize(BLOCK_SIZE);
            header = getTableHeader(bobj.getAppsName(), bajaContext);
            updateTime = bobj.getUpdateTime();
            // The list's stored sort attribute is mapped back to a UIX column; -1 results when the
            // attribute matches no D_ constant.
            sortState = getSortStates(getSortColumn(bobj.getSortAttrib()),
                    JavaUtil.sortOrder(bobj.getSortOrder()), MAP_COUNT);

        } catch (Exception e) {
            Logger.println(e, 1);
            savedException = e;
        }

        if (DEBUG)
            Logger.println("Out:" + clNm + "." + mtNm, 0);
        // Built even after a failure; the fields not yet assigned stay null and only updateTime
        // and the error text are used.
        retVal = getTableDataMap(savedException, header, updateTime, tableDest,
                currentTable, sortState);
        // The finished map is recorded under this method's name for both the ok and the error
        // outcome.
        OAMSupportUtil.savePage(renderingContext,
                "oracle.apps.fnd.oam.servlet.ui.handlers.config.RegisOracleSchemaHandler.getDataTable",
                retVal);
        return retVal;
    }

    public static DictionaryData getTableDataMap(Exception savedException,
            String header, String updateTime, String tableDest,
            DataObject currentTable, DataObject sortState)
            throws NullPointerException {
        // "node" picks the branch the page renders: okNode also carries the table, its destination
        // and its sort state, while errNode carries only the exception text.
        ArrayMap rootMap = new ArrayMap(4, 4);

        rootMap.put(UPDATE_TIME, updateTime);
        if (savedException != null) {
            rootMap.put("node", "errNode");
            rootMap.put("errMsg", savedException.toString());
        } else {
            rootMap.put("node", "okNode");
            rootMap.put("tableDest", tableDest);
            rootMap.put("currentTable", currentTable);
            rootMap.put("sortState", sortState);
        } // savedException != null
        return (new DictionaryData(rootMap));
    }

    private static DataObject[] getTableRows(RegisOracleSchemaList bobj,
            int startIndex, RenderingContext context) throws Exception {
        Page page = BajaRenderingContext.getPage(context);

        // A reload happens when the cached list has no rows or the page was reloaded; the
        // timestamp is taken in the user's time zone before the query runs.
        if (bobj.isEmpty() || isPageReloaded(context)) {
            String dt = geCurrentDateTimeStringInUserTZ(BajaRenderingContext
                    .getBajaContext(context), page);

            // connect to Target database
            Connection orlConn = getAppsDatabaseConnection(context, bobj
                    .getAppsName());

            // The connection is returned in finally even if retrieveList throws; the exception
            // then reaches getDataTable's catch, and the update time stays as it was.
            try {
                // retrieve list from database
                bobj.retrieveList(orlConn);
                bobj.setUpdateTime(dt);
            } finally {
                // return the database connection
                if (orlConn != null) returnAppsDatabaseConnection(context, orlConn);
            }

            // Reset startIndex to 0
            startIndex = 0;
            // After a reload paging restarts at row 0, both in the local variable used below and
            // in the session value read later by getDataTable.
            setSessionObject(context, START_INDEX, String.valueOf(0));
        }

        // Asks for BLOCK_SIZE rows starting at startIndex, e.g. a start of 20 requests rows 20
        // through 29.
        ArrayList rowsList = bobj.getList(startIndex, BLOCK_SIZE);
        return getMappedList(bobj.getAppsName(), rowsList, context, page);
    }

    public static DataObject getFormDest(RenderingContext renderingContext,
            String pageName, String pageProp) {
        BajaContext bajaContext = BajaRenderingContext
                .getBajaContext(renderingContext);
        DictionaryData pageInfo = (DictionaryData) getPageURLWithPageProp(
                renderingContext, pageName, pageProp);
        // The page URL gets a "#" fragment made from the encoded localized header text, so the
        // browser scrolls to that section.
        String destUrl = (String) pageInfo.selectValue(renderingContext, "url");
        ResourceBundle res = ResourceBundle.getBundle(
                "oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                bajaContext.getLocaleContext().getLocale());
        String formUrl = destUrl + "#"
                + PageUtil.encode(bajaContext, res
                        .getString("REGIS_ORACLE_HEADER"));

        ArrayMap rootMap = new ArrayMap(1);
        rootMap.put("url", formUrl);
        DictionaryData retVal = new DictionaryData(rootMap);
        OAMSupportUtil.savePage(renderingContext,
                "oracle.apps.fnd.oam.servlet.ui.handlers.config.RegisOracleSchemaHandler.getFormDest",
                retVal);
        return retVal;

    }

    // Builds the table header for the given target
    private static String getTableHeader(String target, BajaContext bajaContext) {
        ResourceBundle res = ResourceBundle.getBundle(
                "oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                bajaContext.getLocaleContext().getLocale());
        // The header text is fixed here; the target is substituted for {0} at its end.
        String header = "Registered Oracle Schemas";
        header = header + "{0}";
        Object args[] = { target };
        MessageFormat formatter = new MessageFormat(header);
        return formatter.format(args);
    }

    // UTILITIES METHODS

    private static int getSortColumn(int sortCol) {
        // Any attribute outside the seven D_ codes leaves -1, which is passed on to getSortStates.
        int UIXColumn = -1;

        switch (sortCol) {
        case D_ID:
            UIXColumn = 0;
            break;
        case D_USERNAME:
            UIXColumn = 1;
            break;
        case D_GROUP_NUM:
            UIXColumn = 2;
            break;
        case D_READ_ONLY:
            UIXColumn = 3;
            break;
        case D_DBA_USER:
            UIXColumn = 4;
            break;
        case D_DEF_TS:
            UIXColumn = 5;
            break;
        case D_TEMP_TS:
            UIXColumn = 6;
            break;
        default:
            break;
        }
        return UIXColumn;
    }

    private static int getSortAttrib(int UIXColumn) {
        // Inverse of getSortColumn; a column outside 0 to 6 yields -1, which doSort passes to
        // setSort.
        int sortCol = -1;

        switch (UIXColumn) {
        case 0:
            sortCol = D_ID;
            break;
        case 1:
            sortCol = D_USERNAME;
            break;
        case 2:
            sortCol = D_GROUP_NUM;
            break;
        case 3:
            sortCol = D_READ_ONLY;
            break;
        case 4:
            sortCol = D_DBA_USER;
            break;
        case 5:
            sortCol = D_DEF_TS;
            break;
        case 6:
            sortCol = D_TEMP_TS;
            break;
        default:
            break;
        }
        return sortCol;
    }

    private static DataObject[] getMappedList(String env, List list,
            RenderingContext renderingContext, Page page) {
        String mtNm = "getMappedList";
        final BajaContext bajaContext = BajaRenderingContext
                .getBajaContext(renderingContext);
        if (DEBUG)
            Logger.println("In:" + clNm + "." + mtNm, 0);

        // Builds one DictionaryData per schema with keys the table columns bind to; numeric fields
        // become strings, e.g. group 3 becomes "3".
        int settingCount = list.size();
        DataObject result[] = new DataObject[settingCount];
        for (int i = 0; i < settingCount; i++) {
            RegisOracleSchema setting = (RegisOracleSchema) list.get(i);
            ArrayMap rootMap = new ArrayMap(MAP_COUNT);
            rootMap.put("oracleID", String.valueOf(setting.getOracleID()));
            rootMap.put("username", setting.getUsername());
            rootMap.put("groupNum", String.valueOf(setting.getGroupNum()));
            rootMap.put("readOnly", setting.getReadOnly());
            rootMap.put("DBAUser", setting.getDBAUser());
            rootMap.put("default_tablespace", setting.getDefault_tablespace());
            rootMap.put("temp_tablespace", setting.getTemp_tablespace());
            result[i] = new DictionaryData(rootMap);
        }

        if (DEBUG)
            Logger.println("Out:" + clNm + "." + mtNm, 0);

        return result;
    }
}
