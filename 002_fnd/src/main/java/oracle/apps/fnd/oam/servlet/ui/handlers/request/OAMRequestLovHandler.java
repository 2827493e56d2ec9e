/*
 * Serves the data and events behind list-of-values popups for picking a program, application,
 * requestor, manager or responsibility. The page property lovType selects the list.
 * performLovFilter copies the search text and filter choice from an event into page properties.
 * During rendering the getters read them back, fetch all matching rows through CpLOVUtil, cut out
 * a ten-row window and wrap each row as a DataObject. Paging and sort order are kept off the page:
 * tableNavigation writes a start index into the handler container, and doSort writes a sort state
 * into the session, keyed by the current apps name and the column id.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.request;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Holds only static methods. The public ones are data providers taking (RenderingContext, name,
 * value) or event handlers taking (BajaContext, Page, PageEvent).
 */
public class OAMRequestLovHandler extends OAMHandler {
    public final static String RCS_ID =
        "$Header: OAMRequestLovHandler.java 120.3 2005/10/17 03:05:30 jsmith noship $";
    /**
     * Prefix for log lines and for START_INDEX_KEY.
     */
    static String clNm =
        "oracle.apps.fnd.oam.handlers.request.OAMRequestLovHandler";
    /**
     * Prefix for the session-key constants below. SORT_STATE appends "sortState" to it with no
     * separator.
     */
    static String packageName =
        "oracle.apps.fnd.oam.handlers.request.CpRequestHandler." +
        "OAMRequestLovHandler";
    /**
     * Element ids of the five lists. getLovTableData compares its elementId against them, and
     * getSortState and getLovHeader use them as result keys.
     */
    static String PROGRAM_NAME_TABLE = "programNameTable";
    static String APPLICATION_TABLE = "applicationTable";
    static String MANAGER_NAME_TABLE = "mgrNameTable";
    static String RESPONSIBILITY_TABLE = "responsibilityTable";
    static String REQUESTOR_TABLE = "requestorTable";
    /**
     * Base of the container key for a table's start row. tableNavigation and getSTART_INDEX both
     * extend it through append with the table's source name.
     */
    static String START_INDEX_KEY =
        OAMRequestLovHandler.clNm + ".start_index_table";
    /**
     * Middle part of a column's sort-state session key, which is built as apps name + ":" + this +
     * column id.
     */
    static String SORT_STATE =
        OAMRequestLovHandler.packageName + "sortState";
    /**
     * Rows per window. getFetchSize returns it and getPartialList sizes its result with it.
     */
    static int BLOCK_SIZE = 10;
    /**
     * Name under which getLovTableData looks up the start index, so only a tableNavigation event
     * whose source is "TBL" moves the window it shows.
     */
    private static final String UIX_TABLE = "TBL";
    /**
     * Column headings for the program list. getLovFilterData also offers them as filter choices
     * with values "0" and "1", and that value returns as lovFilterChoice to be parsed for
     * CpLOVUtil.getAllProgNameLOV.
     */
    private static String[] LOV_PRG_OPT_LIST = {
        "Short Name", "Program Name"
    };
    /**
     * Plays the same two roles for the application list. It has the same length as the program
     * array, which the application loop in getLovFilterData uses as its bound.
     */
    private static String[] LOV_APPL_OPT_LIST = {
        "Short Name", "Application Name"
    };
    /**
     * Headings only: the requestor, manager and responsibility lists get no filter choices.
     */
    private static String[] LOV_RQST_OPT_LIST = {
        "Requestor", "Description"
    };
    private static String[] LOV_MNGR_OPT_LIST = {
        "Manager Name", "Description"
    };
    private static String[] LOV_RESP_OPT_LIST = {
        "Responsibility", "Description"
    };

    /**
     * Session key for the uid of the page of the program list. performLovFilter writes this key or
     * one of the four below, one per lovType.
     */
    protected final static String CONC_RQST_PRG_LOV_UID_KEY =
        OAMRequestLovHandler.packageName + ".getLovUrl.program.uid";

    protected final static String CONC_RQST_APPL_LOV_UID_KEY =
        OAMRequestLovHandler.packageName + ".getLovUrl.application.uid";

    protected final static String CONC_RQST_MNGR_LOV_UID_KEY =
        OAMRequestLovHandler.packageName + ".getLovUrl.manager.uid";

    protected final static String CONC_RQST_RSTR_LOV_UID_KEY =
        OAMRequestLovHandler.packageName + ".getLovUrl.requestor.uid";

    protected final static String CONC_RQST_RESP_LOV_UID_KEY =
        OAMRequestLovHandler.packageName + ".getLovUrl.responsibility.uid";

    /**
     * Session key whose value names which of the five uid keys performLovFilter wrote last.
     */
    protected final static String CONC_RQST_LOV_WHICH_KEY =
        OAMRequestLovHandler.packageName + ".getLovUrl.which.uid.key";

    /**
     * Attribute names in each row built by getMappedList. Name, description and row number also go
     * into the map used for the row key.
     */
    protected final static String LOV_NAME_KEY = "lovName";
    protected final static String LOV_DESC_KEY = "lovDesc";
    protected final static String LOV_ROW_NUM_KEY = "lovRowNum";
    protected final static String LOV_ROW_DATA_VAL = "lovRowDataVal";
    protected final static String LOV_IS_DESC_RNDR = "lovIsDescRendered";
    protected final static String LOV_IS_COL_RNDR = "lovIsColRendered";
    public OAMRequestLovHandler() {
    }


    /**
     * Returns whether an apps name can be found. A name on the page wins and is stored as the
     * current one; otherwise the stored current name is used. Returns false only when neither
     * exists, and callers then return null.
     */
    private static boolean parsePageProperty(BajaContext ctx, Page page) {
        String target =
            CpRequestHandler.getCurrentAppsName(ctx, page);
        if (target == null)
            target = getCurrentAppsName(ctx);
        else
            setCurrentAppsName(ctx, target);

        if (target == null)
            return false;
        return true;
    }


    /**
     * Pulls the context and the page as given out of the rendering context.
     */
    private static boolean parsePageProperty(RenderingContext rc) {
        BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
        Page page = BajaRenderingContext.getPage(rc);
        return parsePageProperty(ctx, page);
    }

    /**
     * Builds the model for one list table. It reads the sort order from the session and the search
     * text and filter choice from page properties, then fetches every match for elementId through
     * CpLOVUtil. It keeps the window at the stored start index and returns an okNode map (rows,
     * start, block size, max, destination URL) or an errNode map with a message. Returns null,
     * without a connection, when no apps name is found.
     */
    public static DataObject getLovTableData(RenderingContext rc,
                                             String name,
                                             String value, String elementId) {
        BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
        // The target below is read from the decoded page, while parsePageProperty checks the page
        // as the rendering context gives it.
        final Page page =
            PageUtil.getDecodedPage(ctx, BajaRenderingContext.getPage(rc));
        String dstTarget = null;
        String[][] pageWindow = null;
        int index = 0;
        if (!parsePageProperty(rc))
            return null;
        String pageTarget = CpRequestHandler.getCurrentAppsName(ctx, page);
        // Same precedence as parsePageProperty: the page's apps name first, else the stored
        // current one.
        final String target =
            (pageTarget != null) ? pageTarget : getCurrentAppsName(ctx);


        // Construct data table hash

        Object dataMap = new ArrayMap();
        Connection conn = null;
        DataObject[] dtMap = null;
        String msg = null;
        // Stays null when elementId matches none of the five ids, which gives zero rows and no
        // "row" entry.
        String total[][] = (String[][])null;
        //Parameters for getting the list

        int totalRows = 0;
        String orderBy = "asc";
        // Get the current sort state for Column and order to sort.
        String elementSortState = getCurrentSortState(rc, elementId);
        // Any stored state containing "ASC" in any case sorts ascending. "descending" does not
        // contain it, so doSort's two values map to "asc" and "desc". A blank state also falls
        // back to "asc".
        if (elementSortState != null &&
            elementSortState.trim().length() > 0) {
            if (elementSortState.toUpperCase().indexOf("ASC") >= 0)
                orderBy = "asc";
            else
                orderBy = "desc";
        } else
            orderBy = "asc";

        try {
            conn = getAppsDatabaseConnection(rc);
            // Both properties are written by performLovFilter from the last filter event.
            String inputStr = page.getProperty("searchText");
            String filterOption = page.getProperty("lovFilterChoice");
            Logger.println("SearchBy==" + filterOption, 0);
            // A missing search text is passed to CpLOVUtil and the URL as an empty string.
            if (inputStr == null)
                inputStr = "";
            // Based on the element changes
            // Pop up different LOV table and column names
            // Get the data retrieved
            // Send the destination URL on.
            if (elementId.equals(PROGRAM_NAME_TABLE)) {

                // Each branch builds the URL of its own LOV page carrying target and search text;
                // it goes out as "destination".
                String dsnURL =
                    "oam/request/prgNameLov";
                Hashtable params = new Hashtable();
                params.put("target", target);
                params.put("searchFor", inputStr);
                dstTarget =
                        PageUtil.generatePageURL(true, ctx, dsnURL, params, null,
                                                 null);

                // The choice is the option value from getLovFilterData, "0" or "1", parsed in base
                // 10. A non-numeric value throws NumberFormatException, which the general catch
                // below turns into an error message. With no choice, 1 is passed.
                if (filterOption != null && filterOption.trim().length() > 0)
                    total =
                            CpLOVUtil.getAllProgNameLOV(inputStr, conn, orderBy,
                                                        Integer.parseInt(filterOption,
                                                                         10));
                else
                    total =
                            CpLOVUtil.getAllProgNameLOV(inputStr, conn, orderBy,
                                                        1);
            }

            // The requestor, manager and responsibility queries take only the search text and
            // order, with no filter option.
            if (elementId.equals(REQUESTOR_TABLE)) {
                total = CpLOVUtil.getAllRequestorLOV(inputStr, conn, orderBy);
                String dsnURL =
                    "oam/request/requestorLov";
                Hashtable params = new Hashtable();
                params.put("target", target);
                params.put("searchFor", inputStr);
                dstTarget =
                        PageUtil.generatePageURL(true, ctx, dsnURL, params, null,
                                                 null);
            }
            if (elementId.equals(APPLICATION_TABLE)) {
                // Same filter handling as the program branch, defaulting to option 1.
                if (filterOption != null && filterOption.trim().length() > 0)
                    total =
                            CpLOVUtil.getAllApplicationLOV(inputStr, conn, orderBy,
                                                           Integer.parseInt(filterOption,
                                                                            10));
                else
                    total =
                            CpLOVUtil.getAllApplicationLOV(inputStr, conn, orderBy,
                                                           1);
                String dsnURL =
                    "oam/request/applicationLov";
                Hashtable params = new Hashtable();
                params.put("target", target);
                params.put("searchFor", inputStr);
                dstTarget =
                        PageUtil.generatePageURL(true, ctx, dsnURL, params, null,
                                                 null);

            }

            if (elementId.equals(MANAGER_NAME_TABLE)) {
                total = CpLOVUtil.getAllManagerLOV(inputStr, conn, orderBy);
                String dsnURL =
                    "oam/request/mgrNameLov";
                Hashtable params = new Hashtable();
                params.put("target", target);
                params.put("searchFor", inputStr);
                dstTarget =
                        PageUtil.generatePageURL(true, ctx, dsnURL, params, null,
                                                 null);
            }

            if (elementId.equals(RESPONSIBILITY_TABLE)) {
                total =
                        CpLOVUtil.getAllResponsibilityLOV(inputStr, conn, orderBy);
                String dsnURL =
                    "oam/request/responsibilityLov";
                Hashtable params = new Hashtable();
                params.put("target", target);
                params.put("searchFor", inputStr);
                dstTarget =
                        PageUtil.generatePageURL(true, ctx, dsnURL, params, null,
                                                 null);
            }

            // Returns the connection once the queries are done and nulls the variable, so finally
            // hands it back only when an exception skipped this step.
            returnAppsDatabaseConnection(rc, conn);
            conn = null;
            if (total != null)
                totalRows = total.length;

            ((ArrayMap)dataMap).put("max", String.valueOf(totalRows));

            // The start index is 1-based; getSTART_INDEX yields 1 when nothing usable is stored.
            index = getSTART_INDEX(getContainer(ctx), UIX_TABLE);

            // A start beyond the data resets to the first row: with 25 rows and a stored start of
            // 31, the window starts at 1. With zero rows, any start resets to 1.
            if (index > totalRows)
                index = 1;
            // With 25 rows from start 21 the window holds rows 21 to 25. With no rows it is null,
            // so dtMap stays null.
            pageWindow =
                    getPartialList(total, index, getFetchSize());
            dtMap = getMappedList(pageWindow, rc, elementId);
        } catch (NullPointerException npe) {
            msg =
                    getTranslatedLabel(rc, "NULL_POINT_EXECEPTION");
            Logger.println(npe, 0);
        } catch (CpInvalidLoginException e) {
            msg = e.getMessage();
        } catch (SQLInvalidCredentialsException sql) {
            msg = sql.getMessage();
        } catch (SQLException e) {
            msg = e.getMessage();
        } catch (Exception e) {
            msg = e.getMessage();
        } finally {
            // Also runs when an exception fired while the connection was held. A failure while
            // returning it is logged, not rethrown.
            if (conn != null) {
                try {
                    returnAppsDatabaseConnection(rc, conn);
                } catch (Exception e) {
                    Logger.println(e, 0);
                }
            }
        }
        // Any caught error yields errNode with only the message; the rows and paging keys are
        // absent.
        if (msg != null) {
            ((ArrayMap)dataMap).put("node", "errNode");
            ((ArrayMap)dataMap).put("errMsg", msg);

        } else {
            ((ArrayMap)dataMap).put("node", "okNode");
            // "row" is left out when there are no rows. "value" echoes the start index after any
            // reset.
            if (dtMap != null)
                ((ArrayMap)dataMap).put("row",
                                        new ArrayDataSet(dtMap));
            ((ArrayMap)dataMap).put("value", String.valueOf(index));
            ((ArrayMap)dataMap).put("block",
                                    String.valueOf(getFetchSize()));
            ((ArrayMap)dataMap).put("destination", dstTarget);
        }
        return new DictionaryData((ArrayMap)dataMap);

    }

    /**
     * Binds getLovTableData to one element id; name and value pass through unused there, as in the
     * four getters below.
     */
    public static DataObject getShortNameLovTableData(RenderingContext rc,
                                                      String name,
                                                      String value) {
        return getLovTableData(rc, name, value, PROGRAM_NAME_TABLE);
    }


    public static DataObject getMgrNameLovTableData(RenderingContext rc,
                                                    String name,
                                                    String value) {
        return getLovTableData(rc, name, value, MANAGER_NAME_TABLE);
    }

    public static DataObject getRequestorLovTableData(RenderingContext rc,
                                                      String name,
                                                      String value) {
        return getLovTableData(rc, name, value, REQUESTOR_TABLE);
    }

    public static DataObject getApplicationLovTableData(RenderingContext rc,
                                                        String name,
                                                        String value) {
        return getLovTableData(rc, name, value, APPLICATION_TABLE);
    }

    public static DataObject getResponsibilityLovTableData(RenderingContext rc,
                                                           String name,
                                                           String value) {
        return getLovTableData(rc, name, value, RESPONSIBILITY_TABLE);
    }


    /**
     * Returns one window of rows starting at the 1-based startat. The result has BLOCK_SIZE slots,
     * except when startat/10 equals tableSize/10, when it has tableSize % 10. Example: 25 rows and
     * startat 21 give 21/10 = 2 = 25/10, so 5 slots filled from source indices 20 to 24. Copying
     * stops at the list end or after block rows. Null or empty input gives null.
     */
    private static String[][] getPartialList(String[][] intList,
                                             int startat, int block) throws  Exception{

        String mName = "getPartialList";
        Logger.println("In:" + clNm + "." + mName + " startAt== " +
                       startat, 0);
        int rowSizeOfBlock = BLOCK_SIZE;
        if (intList == null || intList.length == 0)
            return (String[][]) null;

        int tableSize = intList.length;
        if ((startat / BLOCK_SIZE) == (tableSize / BLOCK_SIZE))
            rowSizeOfBlock = tableSize % BLOCK_SIZE;
        String[][] result = new String[rowSizeOfBlock][];
        // Converts the 1-based start to a 0-based array index.
        int srcIndex = startat - 1;
        int tgtIndex = 0;
        int katalog_len = intList.length;

        /* copy the elements from old array to new array */
        while (srcIndex < katalog_len && tgtIndex < block) {
            result[tgtIndex++] = intList[srcIndex++];
        }
        Logger.println("Out:" + clNm + "." + mName + " block = " +
                       block, 0);
        return result;
    }

    /**
     * Wraps each window row as DictionaryData. Column 0 is the name and column 1, when present,
     * the description; missing or null values become "". Row numbers are 1-based positions within
     * the window, not in the full list, so the first row of a window starting at 21 is numbered 1.
     * Null input gives null.
     */
    private static DataObject[] getMappedList(String[][] LOVData, RenderingContext rc, String elementId) {
        if (LOVData == null)
            return (DataObject[])null;
        int size = LOVData.length;
        //Initialize start index
        int index = 0;
        DataObject[] tableMap = new DataObject[size];
        String lovName;
        String lovDesc;

        for (int rowCount = index; rowCount < size; rowCount++) {
            ArrayMap attributeMap = new ArrayMap();
            ArrayMap rowDataMap = new ArrayMap(2);
            lovName = LOVData[rowCount][0];
            lovDesc = "";
            if (LOVData[rowCount].length > 1)
                lovDesc = LOVData[rowCount][1];
            if (lovName == null)
                lovName = "";
            if (lovDesc == null)
                lovDesc = "";
            Logger.println("/*/*/*/* tableName = " + elementId, 0);
                Logger.println("/*/*/*/* INSIDE IF",0);
                (attributeMap).put(OAMRequestLovHandler.LOV_NAME_KEY, lovName);
                (rowDataMap).put(OAMRequestLovHandler.LOV_NAME_KEY, lovName);
                (attributeMap).put(OAMRequestLovHandler.LOV_DESC_KEY, lovDesc);
                (rowDataMap).put(OAMRequestLovHandler.LOV_DESC_KEY, lovDesc);
                (attributeMap).put(OAMRequestLovHandler.LOV_IS_COL_RNDR, "true");
                (attributeMap).put(OAMRequestLovHandler.LOV_IS_DESC_RNDR, "true");
                (attributeMap).put(OAMRequestLovHandler.LOV_ROW_NUM_KEY, String.valueOf(rowCount + 1));
                (rowDataMap).put(OAMRequestLovHandler.LOV_ROW_NUM_KEY, String.valueOf(rowCount + 1));
                
            // The row key is built from name, description and row number and is stored on the row
            // as lovRowDataVal.
            String rowVal = toStringForRowKey(BajaRenderingContext.getBajaContext(rc), rowDataMap);

            Logger.println("Row-Key : " + rowVal, 0);
            (attributeMap).put(OAMRequestLovHandler.LOV_ROW_DATA_VAL,rowVal);
            tableMap[rowCount] = new DictionaryData(attributeMap);
        }
        return tableMap;
    }


    /**
     * Handles a paging event. Stores the new 1-based start from the "value" parameter in the
     * container under START_INDEX_KEY extended with the event's source, where getSTART_INDEX reads
     * it on the next render. A missing or non-numeric value makes new Integer throw
     * NumberFormatException out of this method. Returns the same page for re-rendering.
     */
    public static EventResult tableNavigation(BajaContext ctx, Page page, PageEvent pe) throws Throwable {
        final String mName = "tableNavigation";
        Logger.println(clNm, mName, "In", 0);
        String start = pe.getParameter("value");
        Hashtable container = getContainer(ctx);
        String source = pe.getParameter("source");
        container.put(append(START_INDEX_KEY, source),
                      new Integer(start));
        Logger.println("Start=" + start, 0);
        Logger.println(clNm, mName, "Out", 0);
        return new EventResult(page);
    }

    /**
     * Handles a column sort event by toggling the state. A non-empty state other than "ascending"
     * becomes "ascending", while "ascending", empty or missing becomes "descending". Stores the
     * new state and a start of "1" in the session under the apps name and the event's source
     * column. Exceptions are swallowed, and null is returned in every case.
     */
    public static EventResult doSort(BajaContext ctx, Page page, PageEvent pe) throws Throwable {
        if (!parsePageProperty(ctx, page))
            return null;
        String orderBy = null;
        try {
            orderBy = pe.getParameter("state");
            if (orderBy != null && orderBy.length() > 0 &&
                !orderBy.equalsIgnoreCase("ascending"))
                orderBy = "ascending";
            else
                orderBy = "descending";
            String columnId = pe.getParameter("source");
            setCurrentSortState(ctx, page, columnId, orderBy);
            setCurrentStartIndex(ctx,page, columnId, "1");
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The key is apps name + ":" + SORT_STATE + column id. getCurrentSortState builds the same
     * form, so writer and reader must resolve the same apps name.
     */
    private static void setCurrentSortState(BajaContext ctx,
                                               Page page, String parameter,
                                               String state) {
        String target =
            CpRequestHandler.getCurrentAppsName(ctx, page);
        setSessionObject(ctx, (target + ":" + SORT_STATE + parameter),
                         state);
    }

    /**
     * Returns the stored state, or "ascending" when none is stored.
     */
    private static String getCurrentSortState(RenderingContext rc,
                                                 String parameter) {
        String target =
            CpRequestHandler.getCurrentAppsName(BajaRenderingContext.getBajaContext(rc),
                                                  BajaRenderingContext.getPage(rc));
        String result =
            (String)getSessionObject(rc, target + ":" + SORT_STATE +
                                     parameter);
        if (result == null)
            result = "ascending";
        return result;
    }


    /**
     * Reads the session start index under apps name + ":START_INDEX" + parameter, defaulting to
     * "1". This is the session store, separate from the container entry that getSTART_INDEX reads.
     */
    private static String getCurrentStartIndex(RenderingContext rc,
                                                  String parameter) {
        String fromIndex = null;

        String target =
            CpRequestHandler.getCurrentAppsName(BajaRenderingContext.getBajaContext(rc),
                                                  BajaRenderingContext.getPage(rc));

        fromIndex =
                (String)getSessionObject(rc, target + ":" + "START_INDEX" +
                                         parameter);
        if (fromIndex == null)
            fromIndex = "1";
        Logger.println("StartIndex= " + fromIndex, 0);
        return fromIndex;
    }

    /**
     * Reads the start row from the container under START_INDEX_KEY extended with name. Absent,
     * zero or negative values give 1, so the result is never below 1.
     */
    protected static int getSTART_INDEX(Hashtable container, String name) {
        Integer startIndex = null;
        Logger.println("StartKey=" + START_INDEX_KEY + "_" + name, 0);
        startIndex =
                (Integer)container.get(append(START_INDEX_KEY, name));
        int start;
        if (startIndex == null) {
            start = 1;
        } else {
            start = startIndex.intValue();
            if (start <= 0)
                start = 1;
        }
        Logger.println("StartIndex===" + start, 0);
        return start;
    }


    /**
     * Writes the session start index in the form getCurrentStartIndex reads, taking the apps name
     * from the page.
     */
    private static void setCurrentStartIndex(BajaContext ctx,
                                                Page page, String parameter,
                                                String state) {

        String target =
            CpRequestHandler.getCurrentAppsName(ctx, page);

        setSessionObject(ctx,target + ":" + "START_INDEX" + parameter,
                         state);
    }

    /**
     * Same write as above, with the context and page taken from the rendering context.
     */
    private static void setCurrentStartIndex(RenderingContext rc,
                                                String parameter,
                                                String state) {

        String target =
            CpRequestHandler.getCurrentAppsName(BajaRenderingContext.getBajaContext(rc),
                                                  BajaRenderingContext.getPage(rc));
        setSessionObject(rc,target + ":" + "START_INDEX" + parameter,
                         state);
    }

    /**
     * Window size shared by getPartialList's copy limit and the "block" entry of the table model.
     */
    private static int getFetchSize() {
        return BLOCK_SIZE;
    }

    /**
     * Looks up a label in the request resource bundle for the context's locale. ResourceBundle
     * throws MissingResourceException when the bundle or key is absent.
     */
    private static String getTranslatedLabel(BajaContext ctx,
                                                String label) {
        return ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",
                                        ctx.getLocaleContext().getLocale()).getString(label);
    }

    private static String getTranslatedLabel(RenderingContext rc,
                                                String label) {
        return getTranslatedLabel(BajaRenderingContext.getBajaContext(rc),
                                  label);
    }

    /**
     * Returns a javascript: link calling selectLov with the current time in milliseconds, so the
     * link string differs on each call.
     */
    public static DataObject getSelectLov(RenderingContext rc,
                         String name,
                         String value) {

        DictionaryData ad = new DictionaryData();
        long l = (new Date()).getTime();
        String timeStr = String.valueOf(l);
        ad.put("programName", "javascript:selectLov('" + timeStr + "')");
        return ad;
    }

    /**
     * Collects the stored sort state of all five lists, keyed by element id; each defaults to
     * "ascending".
     */
    public static DataObject getSortState(RenderingContext rc,
                         String name,
                         String value) {

        DictionaryData ad = new DictionaryData();
        String state = getCurrentSortState(rc, MANAGER_NAME_TABLE);
        ad.put(MANAGER_NAME_TABLE, state);
        state = getCurrentSortState(rc, PROGRAM_NAME_TABLE);
        ad.put(PROGRAM_NAME_TABLE, state);
        state = getCurrentSortState(rc, APPLICATION_TABLE);
        ad.put(APPLICATION_TABLE, state);
        state = getCurrentSortState(rc, RESPONSIBILITY_TABLE);
        ad.put(RESPONSIBILITY_TABLE, state);
        state = getCurrentSortState(rc, REQUESTOR_TABLE);
        ad.put(REQUESTOR_TABLE, state);
        return ad;
    }


    /**
     * Builds one popup heading per list by formatting the translated SEARCH_AND_SELECT pattern
     * with that list's translated label as MessageFormat argument 0.
     */
    public static DataObject getLovHeader(RenderingContext rc,
                         String name,
                         String value) {

        DictionaryData ad = new DictionaryData();
        String msg = getTranslatedLabel(rc, "SEARCH_AND_SELECT");

        String manager = getTranslatedLabel(rc, "MGR_NAME");
        String manMsg = MessageFormat.format(msg, manager);
        ad.put(MANAGER_NAME_TABLE, manMsg);

        String program = getTranslatedLabel(rc, "PROGRAM_NAME");
        String proMsg = MessageFormat.format(msg, program);
        ad.put(PROGRAM_NAME_TABLE, proMsg);

        String application = getTranslatedLabel(rc, "PROGRAM_APPLICATION");
        String appMsg = MessageFormat.format(msg, application);
        ad.put(APPLICATION_TABLE, appMsg);

        String responsibility = getTranslatedLabel(rc, "RESPONSIBILITY");
        String respMsg = MessageFormat.format(msg, responsibility);
        ad.put(RESPONSIBILITY_TABLE, respMsg);

        String requestor = getTranslatedLabel(rc, "REQUESTOR");
        String requestorMsg = MessageFormat.format(msg, requestor);
        ad.put(REQUESTOR_TABLE, requestorMsg);


        return ad;
    }

    /**
     * Builds the filter dropdown model. Only the program and application lists render it, each
     * with two choices whose values are "0" and "1". Other types get lovFilterIsRendered "false"
     * and a data set over a null array. With no choice made, the selected value is the text of the
     * second option. Exceptions are logged and the partly filled model returned.
     */
    public static DataObject getLovFilterData(RenderingContext rc,
                                              String name, String value) {
        ArrayMap model = null;
        try {
            model = new ArrayMap(10, 10);
            Page page = BajaRenderingContext.getPage(rc);
            String lovType = page.getProperty("lovType");
            String filterSelectedValue = page.getProperty("lovFilterChoice");

            Logger.println("Filter = " + lovType + " == " +
                           filterSelectedValue + " Entered", 0);

            DataObject[] filterChoices = null;
            if ("program".equals(lovType)) {
                filterChoices = new DataObject[LOV_PRG_OPT_LIST.length];
                for (int i = 0; i < LOV_PRG_OPT_LIST.length; ++i) {
                    Hashtable filterChoice = new Hashtable(2);
                    filterChoice.put("lovFilterOptionText",
                                     LOV_PRG_OPT_LIST[i]);
                    filterChoice.put("lovFilterOptionValue",
                                     String.valueOf(i));
                    filterChoices[i] = new DictionaryData(filterChoice);
                }

                model.put("lovFilterIsRendered", "true");

                if (filterSelectedValue == null ||
                    filterSelectedValue.trim().length() == 0)
                    filterSelectedValue = LOV_PRG_OPT_LIST[1];

            } else if ("application".equals(lovType)) {
                filterChoices = new DataObject[LOV_PRG_OPT_LIST.length];
                for (int i = 0; i < LOV_PRG_OPT_LIST.length; ++i) {
                    Hashtable filterChoice = new Hashtable(2);
                    filterChoice.put("lovFilterOptionText",
                                     LOV_APPL_OPT_LIST[i]);
                    filterChoice.put("lovFilterOptionValue",
                                     String.valueOf(i));
                    filterChoices[i] = new DictionaryData(filterChoice);
                }

                model.put("lovFilterIsRendered", "true");

                if (filterSelectedValue == null ||
                    filterSelectedValue.trim().length() == 0)
                    filterSelectedValue = LOV_APPL_OPT_LIST[1];

            } else {
                model.put("lovFilterIsRendered", "false");
            }
            model.put("lovFilterChildData",
                      new ArrayDataSet(filterChoices));

            model.put("lovFilterSelectedValue", filterSelectedValue);

            model.put("lovFilterIsMultiple", "false");
        } catch (Exception e) {
            Logger.println(e, 0);
        }
        return new DictionaryData(model);
    }


    /**
     * Sets the search area: "filter" mode for program and application, which have filter choices,
     * and "basic" for the other three, with an English title. Any other lovType sets only the
     * search text, which may be null.
     */
    public static DataObject getLovData(RenderingContext rc,
                                        String name, String value) {
        ArrayMap model = null;
        try {
            model = new ArrayMap(3, 3);
            Page page = BajaRenderingContext.getPage(rc);
            String orSearchText = page.getProperty("searchText");
            String lovType = page.getProperty("lovType");

            if ("program".equals(lovType)) {
                model.put("lovSearchAreaMode", "filter");
                model.put("lovTitle", "Program");
            } else if ("application".equals(lovType)) {
                model.put("lovSearchAreaMode", "filter");
                model.put("lovTitle", "Application");
            } else if ("requestor".equals(lovType)) {
                model.put("lovSearchAreaMode", "basic");
                model.put("lovTitle", "Requestor");
            } else if ("manager".equals(lovType)) {
                model.put("lovSearchAreaMode", "basic");
                model.put("lovTitle", "Manager");
            } else if ("responsibility".equals(lovType)) {
                model.put("lovSearchAreaMode", "basic");
                model.put("lovTitle", "Responsibility");
            }

            model.put("lovSearchText", orSearchText);

        } catch (Exception e) {
            Logger.println(e, 0);
        }
        return new DictionaryData(model);
    }

    /**
     * Handles the search or filter event. Copies source, searchText and lovFilterChoice from the
     * event into page properties so the getters here read them on re-render. Stores the page uid
     * under this lovType's session key and records that key under CONC_RQST_LOV_WHICH_KEY. An
     * unknown type is logged after the properties were already set, and the page is returned
     * either way.
     */
    public static EventResult performLovFilter(BajaContext ctx,
                                               Page page, PageEvent pe) {
        try {
            String uid = page.getProperty("uid");

            String lovType = page.getProperty("lovType");


            String source = pe.getParameter("source");
            String searchText = pe.getParameter("searchText");
            String filterChoice = pe.getParameter("lovFilterChoice");
            page.setProperty("source", source);
            page.setProperty("searchText", searchText);
            page.setProperty("lovFilterChoice", filterChoice);
            if ("program".equals(lovType)) {
                setSessionObject(ctx, CONC_RQST_PRG_LOV_UID_KEY,
                                 uid);
                setSessionObject(ctx, CONC_RQST_LOV_WHICH_KEY,
                                 CONC_RQST_PRG_LOV_UID_KEY);
            } else if ("application".equals(lovType)) {
                setSessionObject(ctx , CONC_RQST_APPL_LOV_UID_KEY,
                                 uid);
                setSessionObject(ctx,
                                 CONC_RQST_LOV_WHICH_KEY, CONC_RQST_APPL_LOV_UID_KEY);
            } else if ("requestor".equals(lovType)) {
                setSessionObject(ctx , CONC_RQST_RSTR_LOV_UID_KEY,
                                 uid);
                setSessionObject(ctx,
                                 CONC_RQST_LOV_WHICH_KEY, CONC_RQST_RSTR_LOV_UID_KEY);
            } else if ("manager".equals(lovType)) {
                setSessionObject(ctx , CONC_RQST_MNGR_LOV_UID_KEY,
                                 uid);
                setSessionObject(ctx,
                                 CONC_RQST_LOV_WHICH_KEY, CONC_RQST_MNGR_LOV_UID_KEY);
            } else if ("responsibility".equals(lovType)) {
                setSessionObject(ctx , CONC_RQST_RESP_LOV_UID_KEY,
                                 uid);
                setSessionObject(ctx,
                                 CONC_RQST_LOV_WHICH_KEY, CONC_RQST_RESP_LOV_UID_KEY);
            } else {
                throw new Exception("No LOV type specified.");
            }
        } catch (Exception e) {
            Logger.println(e, 0);
        }
        return new EventResult(page);
    }


    /**
     * Dispatches on lovType to the matching element-specific getter. An unknown or missing type,
     * or a caught exception, returns null.
     */
    public static DataObject getLovTableData(RenderingContext rc,
                                             String name, String value) {
        DataObject lovDO = null;
        try {
            String lovType =
                BajaRenderingContext.getPage(rc).getProperty("lovType");
            if ("program".equals(lovType)) {
                lovDO =
                        getShortNameLovTableData(rc, name, value);
            } else if ("application".equals(lovType)) {
                lovDO =
                        getApplicationLovTableData(rc, name, value);
            } else if ("requestor".equals(lovType)) {
                lovDO =
                        getRequestorLovTableData(rc, name, value);
            } else if ("manager".equals(lovType)) {
                lovDO =
                        getMgrNameLovTableData(rc, name, value);
            } else if ("responsibility".equals(lovType)) {
                lovDO =
                        getResponsibilityLovTableData(rc, name, value);
            }

        } catch (Exception e) {
            Logger.println(e, 0);
        }
        return lovDO;
    }
    
    /**
     * Builds column headings from the option arrays for the current lovType, each as a one-entry
     * row under "value". An unknown type leaves a null array inside the data set.
     */
    public static DataObject getColumnHeaderData(RenderingContext rc,
                                                 String name,
                                                 String value) {
        ArrayMap model = null;
        DataObject[] columnHeader = null;
        try {
            String lovType =
                BajaRenderingContext.getPage(rc).getProperty("lovType");
            model = new ArrayMap(2, 2);
            if ("program".equals(lovType)) {
                columnHeader =
                    new DataObject[LOV_PRG_OPT_LIST.length];
                for (int i = 0; i < LOV_PRG_OPT_LIST.length; ++i) {
                    Hashtable row = new Hashtable(1);
                    row.put("value", LOV_PRG_OPT_LIST[i]);
                    columnHeader[i] = new DictionaryData(row);
                }

            } else if ("application".equals(lovType)) {
                columnHeader =
                    new DataObject[LOV_APPL_OPT_LIST.length];
                for (int i = 0; i < LOV_APPL_OPT_LIST.length; ++i) {
                    Hashtable row = new Hashtable(1);
                    row.put("value", LOV_APPL_OPT_LIST[i]);
                    columnHeader[i] = new DictionaryData(row);
                }
            } else if ("requestor".equals(lovType)) {
                columnHeader =
                    new DataObject[LOV_RQST_OPT_LIST.length];
                for (int i = 0; i < LOV_RQST_OPT_LIST.length; ++i) {
                    Hashtable row = new Hashtable(1);
                    row.put("value", LOV_RQST_OPT_LIST[i]);
                    columnHeader[i] = new DictionaryData(row);
                }
            } else if ("manager".equals(lovType)) {
                columnHeader =
                    new DataObject[LOV_MNGR_OPT_LIST.length];
                for (int i = 0; i < LOV_MNGR_OPT_LIST.length; ++i) {
                    Hashtable row = new Hashtable(1);
                    row.put("value", LOV_MNGR_OPT_LIST[i]);
                    columnHeader[i] = new DictionaryData(row);
                }
            } else if ("responsibility".equals(lovType)) {
                columnHeader =
                    new DataObject[LOV_RESP_OPT_LIST.length];
                for (int i = 0; i < LOV_RESP_OPT_LIST.length; ++i) {
                    Hashtable row = new Hashtable(1);
                    row.put("value", LOV_RESP_OPT_LIST[i]);
                    columnHeader[i] = new DictionaryData(row);
                }
            }
            model.put("column", new ArrayDataSet(columnHeader));

        } catch (Exception e) {
            Logger.println(e, 0);
        }
        return new DictionaryData(model);
    }

}
