/*
 * Serves a page listing the products installed on one target system, with filtering, sorting,
 * paging, a print view and links to patch search. Event handlers (doFilter, doSort, doGo,
 * doTogglePrint) only record state in the session or the page container. The rendering callbacks
 * getFilterCondition and getDataTable read that state back while the page is drawn. The
 * AOLInstallInfo business object is cached in the session under P_BOBJ plus "." plus the target,
 * and that name is remembered under CURRENT_BOBJ. getTableRows reloads the object from an apps
 * database connection when needed and slices out one block, which getMappedList turns into row
 * dictionaries.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.AOLInstall;
import oracle.apps.fnd.oam.bobj.config.AOLInstallInfo;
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

public class AOLInstallInfoHandler extends OAMHandler
{

    public static final String RCS_ID="$Header: AOLInstallInfoHandler.java 120.2.12020000.2 2014/09/29 19:11:20 devuser ship $";

    /**
     * Reads choice, filterInput and operator from the event and saves them as the filter
     * condition. If any one is missing, addFilterParams drops to false and defaults are used: "",
     * "" and "0". Only a source of "tableFilter" stores under FILTER_KEY plus the target; any
     * other source stores under the empty key. For example, choice "shortName", input "  FND " and
     * operator "1" give the trimmed input "FND" and set PRODUCT_INSTALL_FILTER.
     */
    public static EventResult
    doFilter(BajaContext context, Page page, PageEvent event) throws Throwable
    {
        final String methodName = "doFilter";
        if( DEBUG )
            Logger.println("In:" + clNm + "." + methodName, 0);

        boolean addFilterParams = true;
        // Drops the cached business object so the next render builds a fresh one and retrieves
        // rows again.
        clearBObj(context);
        String target = page.getProperty("target");
        String tablename = event.getParameter("source");
        String choice = event.getParameter("choice");
        page.setProperty("event","doFilter");
        // getDataTable reads this flag as filtered, consumes it once and resets paging to the
        // first row.
        setSessionObject(context,"PRODUCT_NEW_FILTER","TRUE");

        if( choice == null )
        {
            choice = "";
            addFilterParams = false;
        }

        String filterInput = event.getParameter("filterInput");
        if( JavaUtil.isNullOrEmpty(filterInput) )
        {
            filterInput = "";
            addFilterParams = false;
        }
        else
        {
            filterInput = filterInput.trim();
        }
        String operator = event.getParameter("operator");
        if( operator == null )
        {
            operator = "0";
            addFilterParams = false;
        }

        String key = "";
        if( "tableFilter".equals(tablename) )
        {
            key = FILTER_KEY + target;
            if( addFilterParams )
            {
                setSessionObject(context,"PRODUCT_INSTALL_FILTER","TRUE");
            }
            else
            {
                // With incomplete parameters both flags are removed, so the next render treats the
                // table as unfiltered.
                removeSessionObject(context,"PRODUCT_NEW_FILTER");
                if( getSessionObject(context,"PRODUCT_INSTALL_FILTER") != null )
                    removeSessionObject(context,"PRODUCT_INSTALL_FILTER");
            }
        }

        setFILTER_CONDITION(context, key, choice, filterInput, operator);

        if( DEBUG )
            Logger.println("Out:" + clNm + "." + methodName, 0);

        return null;
    }

    /**
     * Removes the session entry whose name is held under CURRENT_BOBJ. CURRENT_BOBJ itself stays,
     * so doSort and getDataTable reuse the same name and create a new AOLInstallInfo there.
     */
    private static void clearBObj(BajaContext context)
    {
        String sOldBobjId = (String)getSessionObject(context,CURRENT_BOBJ);
        if( sOldBobjId != null )
        {
            removeSessionObject(context,sOldBobjId);
        }
    }

    /**
     * Navigates to the patch summary page, passing the row key of the row selected in the install
     * table.
     */
    public static EventResult
    doPatchSummary(BajaContext context, Page page, PageEvent event) throws Throwable
        {
        final String methodName = "doPatchSummary";
        if( DEBUG )
            Logger.println("In:" + clNm + "." + methodName, 0);

        Hashtable hash = null;
        ArrayMap rowKey = getSelectedRowKey(context, event, AOLINSTALL_TABLE);

        Page destPage = setNavRoute(context, page, PATCH_SUMMARY_PAGE_KEY, rowKey);
        if( DEBUG )
            Logger.println("Out:" + clNm + "." + methodName, 0);

        return new EventResult(destPage);
    }

    /**
     * Flips the print flag kept per target under PRINT_DATA_KEY plus the target. A missing flag
     * counts as false, so the first click turns print mode on. A stored value other than TRUE or
     * FALSE is left unchanged.
     */
    public static EventResult
    doTogglePrint(BajaContext context, Page page, PageEvent event) throws Throwable
    {
        final String methodName = "doTogglePrint";
        Hashtable container = null;
        if( DEBUG )
            Logger.println("In:" + clNm + "." + methodName, 0);

        String target = page.getProperty("target");
        String key = PRINT_DATA_KEY + target;
        String sPrint = (String)getSessionObject(context, key);

        if( sPrint == null || sPrint.equals(FALSE) )
        {
            setSessionObject(context, key, TRUE);
        }
        else if( sPrint.equals(TRUE) )
        {
            setSessionObject(context, key, FALSE);
        }

        EventResult result = new EventResult(page);
        if( DEBUG )
            Logger.println("Out:" + clNm + "." + methodName, 0);

        return result;
    }

    /**
     * The column index from the event is mapped to a business object attribute. For example,
     * column 2 becomes attribute 3 through getSortAttrib. The sort is set on the cached object,
     * which is created first if absent so the order holds before the first render.
     */
    public static EventResult
    doSort(BajaContext context, Page page, PageEvent event) throws Throwable
    {
        final String methodName = "doSort";
        if( DEBUG )
            Logger.println("In:" + clNm + "." + methodName, 0);

        Hashtable container = null;

        String tablename = event.getParameter("source");

        container = getContainer(context, page);

        if( tablename.equals(AOLINSTALL_TABLE) )
        {
            int sortCol = Integer.parseInt(event.getParameter("value"));
            boolean reverse = reverseSortOrderB(event.getParameter("state"));
            int sortColumn = getSortAttrib(sortCol);
            String target = page.getProperty("target");
            // Without a remembered name, the name is built from the target exactly as getDataTable
            // builds it, so both find the same cached object.
            String bName = (String)getSessionObject(context, CURRENT_BOBJ);
            if( bName == null )
            {
                bName = P_BOBJ + "." + target;

                setSessionObject(context, CURRENT_BOBJ, bName);
            }

            AOLInstallInfo bObj;
            bObj = (AOLInstallInfo)getSessionObject(context, bName);
            if( bObj == null )
            {

                bObj = new AOLInstallInfo(target);
                setSessionObject(context, bName, bObj);
            }
            bObj.setSort(sortColumn, reverse);

            // Resets the stored start index to 0; getSTART_INDEX clamps 0 - 1 to 0, so the sorted
            // table shows from its first row.
            String startIndexKey = append(START_INDEX_KEY, AOLINSTALL_TABLE);
            container.put(startIndexKey,new Integer(0));


        }

        if( DEBUG )
            Logger.println("Out:" + clNm + "." + methodName, 0);

        return new EventResult(page);
    }

    /**
     * Stores the pager's value in the session under START_INDEX_KEY and in the container under
     * START_INDEX_KEY plus the table name. getSTART_INDEX reads the container copy back. A
     * non-numeric value makes new Integer throw NumberFormatException.
     */
    public static EventResult
    doGo(BajaContext context, Page page, PageEvent event) throws Throwable
    {
        final String methodName = "doGo";
        if( DEBUG )
            Logger.println("In:" + clNm + "." + methodName, 0);

        String startIndexKey = null;


        String tablename = event.getParameter("source");

        if( tablename.equals(AOLINSTALL_TABLE) )
        {
            String index = event.getParameter("value");
            setSessionObject(context,START_INDEX_KEY, index);
            Hashtable container = getContainer(context);
            startIndexKey = append(START_INDEX_KEY, tablename);
            container.put(startIndexKey, new Integer(index));
        }

        if( DEBUG )
            Logger.println("Out:" + clNm + "." + methodName, 0);

        return null;
    }

    /**
     * Builds the values shown in the filter region. It starts from "shortName", "" and "0", then
     * overlays each non-null part of the condition saved for FILTER_KEY plus the target. Index 0
     * is the choice, 1 the input and 2 the operator, as doFilter passed them.
     */
    public static DataObject
    getFilterCondition(RenderingContext context, String tableId, String key)
    {
        DictionaryData dict = null;
        ArrayMap map = new ArrayMap(5, 5);
        Page page = BajaRenderingContext.getPage(context);
        String target = page.getProperty("target");
        String choice = "shortName";
        String filterInput = "";
        String operator = "0";

        String[] condition = getFILTER_CONDITION(context, FILTER_KEY + target);

        if( condition != null )
        {
            if( condition[0] != null )
                choice = condition[0];
            if( condition[1] != null )
                filterInput = condition[1];
            // A saved input of "install", in any letter case, is shown as "licensed".
            if( filterInput.equalsIgnoreCase("install") )
                filterInput = "licensed";
            if( condition[2] != null )
                operator = condition[2];
        }
        map.put("choice", choice);
        map.put("filterInput", filterInput);
        map.put("operator", operator);

        dict = new DictionaryData(map);
        OAMSupportUtil.savePage(context,
            "oracle.apps.fnd.oam.servlet.ui.handlers.config.AOLInstallInfoHandler.getFilterCondition",
            dict);
        return dict;
    }

    /**
     * Resolves the business object, loads one block of rows and returns the dictionary the table
     * region renders. Any exception is logged and kept in node, and getTableDataMap then produces
     * the error shape.
     */
    public static DataObject
    getDataTable(RenderingContext context, String tableId, String key)
    {
        final String methodName = "getTable";
        if( DEBUG )
            Logger.println("In:" + clNm + "." + methodName, 0);

        Exception node = null;

        BajaContext bacContext = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);

        String header = "";
        String updateTime = "";
        String tableDest = null;
        DataObject sortState = null;
        TableData currentTable = null;
        String button_text = null;
        boolean isPageRefresh = true;
        boolean newFilter = false;
        Boolean bRenderPset = Boolean.TRUE;

        try
        {
            String target = page.getProperty("target");
            String appName;

            // An empty target falls back to the business object name remembered by an earlier
            // request. Otherwise the name is built from the target and remembered for later
            // events.
            if( target == null || target.equals("") )
            {

                appName = (String)getSessionObject(context,CURRENT_BOBJ);

            }
            else
            {
                appName = P_BOBJ + "." + target;
                setSessionObject(context, CURRENT_BOBJ, appName);
            }

            if( appName == null )
                checkAppsName(target, bacContext);

            AOLInstallInfo bObj = (AOLInstallInfo)getSessionObject(context, appName);

            if( bObj == null )
            {
                // Recovers the target by stripping P_BOBJ and the dot from the name. For example,
                // P_BOBJ + ".SYS1" yields "SYS1".
                target = appName.substring((P_BOBJ.length() + 1));

                bObj = new AOLInstallInfo(target);
                setSessionObject(context, appName, bObj);
            }
            // This header is rebuilt below with the version, after getTableRows has had the chance
            // to reload the object.
            header = getTableHeader(bObj.getAppsName(), bacContext);

            Hashtable hash = new Hashtable();
            hash.put("target", bObj.getAppsName());
            tableDest =
                PageUtil.getDestination(bacContext, AOLINSTALL_DEST_PAGE, hash,
                                        null);

            // A zero-based row offset derived from the one-based value stored by doGo.
            int startIndex = getSTART_INDEX(AOLINSTALL_TABLE, bacContext);

            String printTable =
                (String)getSessionObject(context,
                                         PRINT_DATA_KEY + bObj.getAppsName());
            boolean print = false;

            if( ((printTable != null) && (printTable.equals(TRUE))) )
            {
                // In print mode getTableRows returns the whole list, so this index does not choose
                // rows.
                startIndex = 1;
                print = true;
            }

            boolean isFiltered = false;
            // Either flag means the saved condition is applied. PRODUCT_NEW_FILTER is removed
            // here, so only the first render after doFilter passes newFilter and resets paging.
            if( ((getSessionObject(context, "PRODUCT_INSTALL_FILTER") != null) ||
                 (getSessionObject(context, "PRODUCT_NEW_FILTER") != null)) )
            {
                isFiltered = true;

                if( getSessionObject(context, "PRODUCT_NEW_FILTER") != null )
                {
                    removeSessionObject(context, "PRODUCT_NEW_FILTER");
                    newFilter = true;
                }
            }

            String condition_key = FILTER_KEY + target;

            // The object's sort attribute is mapped back to a column so the header shows the
            // current sort.
            sortState =
                    getSortStates(getSortColumn(bObj.getSortAttrib()), JavaUtil.sortOrder(bObj.getSortOrder()), MAP_COUNT);
            DataObject[] patchArray = getTableRows(bObj, startIndex, isFiltered, print, context, newFilter);
            header = getTableHeaderWithVersion(bObj.getAppsName(), bObj.getVersion(), bacContext);
            // Read again because getTableRows may have reset the container's start index to 0.
            int currentStart = getSTART_INDEX(AOLINSTALL_TABLE, bacContext);
            TableData table = new TableData(patchArray, currentStart, bObj.size());

            if( (printTable != null) && (printTable.equals(TRUE)) )
            {
                // The block size in print mode equals the row count, so every row fits on one
                // page.
                table.setBlockSize(bObj.size());
            }
            else
            {
                table.setBlockSize(BLOCK_SIZE);
            }
            currentTable = table;
            updateTime = bObj.getUpdateTime();

            ResourceBundle resourceBundle =
                ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                         bacContext.getLocaleContext().getLocale());

            // The toggle button appears only when rows exceed one block. Its label depends on
            // print mode, and "false" is the marker getTableDataMap uses to hide it.
            if( bObj.size() > BLOCK_SIZE )
                button_text =
                        (print == true) ? resourceBundle.getString("SHOW_TABLE_B") :
                        resourceBundle.getString("SHOW_PRINT_B");
            else
                button_text = "false";

            String prop = PageUtil.getDecodedPageProperty(bacContext, page, P_SHOW_PATCHSET);
            // A page property of exactly "N" hides the patch set column; missing or other values
            // keep it.
            if( !JavaUtil.isNullOrEmpty(prop) && prop.equals("N") )
            {
                bRenderPset = Boolean.FALSE;
            }

        }
        catch (Exception ne)
        {
            Logger.println(ne, 1);
            // On failure the outputs keep their initial values. button_text may stay null, but
            // getTableDataMap reads it only on the success path.
            node = ne;
        }
        if( DEBUG )
            Logger.println("Out:" + clNm + "." + methodName, 0);

        DictionaryData dict = getTableDataMap(node, header, updateTime,
                                          tableDest, currentTable,
                                          sortState, button_text);
        dict.put("renderPatchSet", bRenderPset);
        OAMSupportUtil.savePage(context,
            "oracle.apps.fnd.oam.servlet.ui.handlers.config.AOLInstallInfoHandler.getDataTable",
            dict);
        return dict;
    }

    /**
     * Returns one of two shapes. With an exception, "node" is "errNode" and "errMsg" holds the
     * exception text. Otherwise "node" is "okNode" and the table, its destination and its sort
     * state are included. The update time and header are present in both.
     */
    public static DictionaryData
    getTableDataMap(Exception node, String header, String updateTime,

                                                                                   String tableDest,
                                                                                   DataObject currentTable,
                                                                                   DataObject sortState,
                                                                                   String button_text)
                    throws NullPointerException
    {
        ArrayMap map = new ArrayMap(4, 4);

        map.put(UPDATE_TIME, updateTime);
        map.put("header", header);
        if( node != null )
        {
            map.put("node", "errNode");
            map.put("errMsg", node.toString());
        }
        else
        {
            map.put("node", "okNode");
            map.put("tableDest", tableDest);
            map.put("currentTable", currentTable);
            map.put("sortState", sortState);
            // The marker "false" yields only button_render "false"; any other text is passed as
            // the label with button_render "true".
            if( button_text.equals("false") )
            {
                map.put("button_render", button_text);
            }
            else
            {
                map.put("button_text", button_text);
                map.put("button_render", "true");
            }
        }

        return new DictionaryData(map);
    }

    /**
     * Reloads the business object from the database when a filter is active, it holds no rows, or
     * the page is refreshed or reloaded. Otherwise the cached rows are reused. It then returns
     * either every row (print) or BLOCK_SIZE rows starting at startIndex, mapped for the table.
     */
    private static DataObject[]
    getTableRows(AOLInstallInfo bObj, int startIndex, boolean isFiltered,
                 boolean print, RenderingContext context ,boolean newFilter) throws Exception
    {
        boolean refresh = refreshPage(context, null);
        

        if (isFiltered || bObj.isEmpty() || refresh || isPageReloaded(context))
        {
          BajaContext bacContext = BajaRenderingContext.getBajaContext(context);
          Page page = BajaRenderingContext.getPage(context);
          String updateTime = geCurrentDateTimeStringInUserTZ(bacContext, page);
          Hashtable hash = getContainer(bacContext,page);

          // The update time is stamped before retrieval so the page shows when the data was last
          // fetched.
          bObj.setUpdateTime(updateTime);

          String target = bObj.getAppsName();
          Connection conn = getAppsDatabaseConnection(context, target);
          try
          {
          String condition_key = FILTER_KEY + target;

          // A refresh without a filter resets the saved condition to empty strings, so the filter
          // region comes back blank.
          if (refresh && !isFiltered)
            setFILTER_CONDITION(context, condition_key, "", "", "");

          if (isFiltered)
          {
            String[] conditions = getFILTER_CONDITION(context, condition_key);

            bObj.retrieveList(conn, conditions[0], conditions[1],
                              conditions[2]);
          }
          else
            bObj.retrieveList(conn, null, null, null);

          // The list is retrieved before the general info, both on the same connection.
          bObj.retrieveInfo(conn);
          }
          finally
          {
            // The connection is returned in finally, so a failed retrieval still gives it back
            // before the exception reaches getDataTable.
            if (conn != null) returnAppsDatabaseConnection(context, conn);
          }

          // After a refresh, a reload or a newly applied filter, paging restarts at row 0 both for
          // this call and in the container, where getDataTable reads currentStart.
          if (refresh || isPageReloaded(context) ||  newFilter )
          {
            startIndex = 0;
            String startIndexKey = append(START_INDEX_KEY, AOLINSTALL_TABLE);

            hash.put(startIndexKey,new Integer(0));
          }
        }


        List license_list = null;

        if( print )
            license_list = bObj.getList();
        else
            license_list = bObj.getList(startIndex, BLOCK_SIZE);

        return getMappedList(bObj.getAppsName(), license_list, context);
    }


    /**
     * The bundle text is followed by "{0}", so the application name is appended after it.
     * MessageFormat treats apostrophes in the bundle text as quote characters.
     */
    private static String getTableHeader(String name, BajaContext context)
    {
        ResourceBundle bundle =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                     context.getLocaleContext().getLocale());
        String head = bundle.getString("LICENSED_INFO_HEADER");
        Object[] objs = { name };
        MessageFormat form = new MessageFormat(head + "{0}");
        String h = form.format(objs);
        return h;
    }


    /**
     * The pattern appends "{0}: {1}", placing the version, a colon and then the name after the
     * bundle text.
     */
    private static String getTableHeaderWithVersion(String name, String version, BajaContext context)
    {
        ResourceBundle bundle =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                     context.getLocaleContext().getLocale());
        String head = bundle.getString("LICENSED_INFO_HEADER_W_VERSION");
        Object[] objs = { version, name };
        MessageFormat form = new MessageFormat(head + "{0}"+": "+"{1}");
        String h = form.format(objs);
        return h;
    }

    // Maps a business object sort attribute to its table column
    private static int getSortColumn(int sortAttrib)
    {
        // Attributes with no column, such as 2, give -1. The mapping is the inverse of
        // getSortAttrib.
        int sortCol = -1;

        switch (sortAttrib)
        {

        case 0:
            sortCol = 0;
            break;
        case 1:
            sortCol = 1;
            break;
        case 3:
            sortCol = 2;
            break;
        case 4:
            sortCol = 3;
            break;
        }

        return sortCol;
    }

    // Maps a table column to its business object sort attribute
    private static int getSortAttrib(int sortColumn)
    {
        // Columns outside 0 to 3 give -1.
        int attrib = -1;

        switch (sortColumn)
        {

        case 0:
            attrib = 0;
            break;
        case 1:
            attrib = 1;
            break;
        case 2:
            attrib = 3;
            break;
        case 3:
            attrib = 4;
            break;
        }

        return attrib;
    }


    /**
     * Converts each AOLInstall in the list into a row dictionary holding short name, application
     * name, patch level and status. The same parameters build both the patch search link and the
     * row key, so a selected row identifies its product for doPatchSummary.
     */
    private static DataObject[]
    getMappedList(String target, List aList, RenderingContext context)
    {
        final String methodName = "getMappedList";
        DataObject[] result = null;
        BajaContext bcontext = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);

        if( DEBUG )
            Logger.println("In:" + clNm + "." + methodName, 0);

        int size = aList.size();
        result = new DataObject[size];

        for (int index = 0; index < size; index++)
        {
            AOLInstall install = (AOLInstall)aList.get(index);
            ArrayMap map = new ArrayMap(MAP_COUNT);

            map.put(T_SHORT_NAME, install.getShortName());
            map.put(T_APP_NAME, install.getAppName());
            map.put(T_PATCH, install.getPatchLevel());
            map.put(T_STATUS, install.getStatus());

            ArrayMap params = new ArrayMap(3);
            params.put("target", target);
            params.put("appssysname", target);
            params.put("product",install.getShortName());
            params.put("searchType","Advanced");
            params.put("hideSearch","true");

            String product_url = getNavLinkURL(bcontext, page, PATCH_SUMMARY_PAGE_KEY, params);
            // A link is added only when the navigation lookup returns one; otherwise the row has
            // no "product_url".
            if( product_url != null )
                map.put("product_url", product_url);

            String rowKey = toStringForRowKey(bcontext, params);
            map.put("key",rowKey);
            // The selection label uses the position within the block plus one, so the first row
            // shown is labelled 1.
            map.put("select", getShortDescRowSelection(bcontext, index + 1));

            result[index] = new DictionaryData(map);

        }

        if( DEBUG )
            Logger.println("Out:" + clNm + "." + methodName, 0);

        return result;

    }

    /**
     * The container holds a one-based index from the pager, so one is subtracted and the result is
     * clamped at 0. For example, stored 26 gives 25, stored 0 after a sort gives 0, and a missing
     * entry gives 0.
     */
    protected static int getSTART_INDEX(String tableName, BajaContext context)
    {


        Hashtable container = getContainer(context);
        int result = 0;
        String startIndexKey = append(START_INDEX_KEY, tableName);
        Integer integer = (Integer)container.get(startIndexKey);

        if( integer == null )
        {
            result = 0;
        }
        else
        {
            result = integer.intValue() - 1;
            result = (result < 0) ? 0 : result;

        }

        return result;

    }

    /**
     * Class name used only in the entry and exit log lines.
     */
    private static final String clNm =
        "oracle.apps.fnd.oam.servlet.ui.handler.config.AOLInstallInfoHandler";

    private static String START_INDEX =
        "oracle.apps.fnd.oam.servlet.ui.handler.config.AOLInstallInfoHandler.START_INDEX";

    /**
     * Prefix for the session filter condition; the target is appended, so each target keeps its
     * own filter.
     */
    private static String FILTER_KEY =
        "oracle.apps.fnd.oam.servlet.ui.handler.config.AOLInstallInfoHandler.FILTER_KEY";

    /**
     * Session key whose value is the name under which the current business object is cached.
     */
    private static final String CURRENT_BOBJ =
        "oracle.apps.fnd.oam.servlet.ui.handler.config.AOLInstallInfoHandler.CURRENT_BOBJ";

    /**
     * Prefix of the business object's session name, completed with "." and the target.
     */
    private static final String P_BOBJ =
        "oracle.apps.fnd.oam.servlet.ui.handler.config.AOLInstallInfoHandler.BOBJ";
    private static final String UIX_TABLE = "AOLInstallTable";
    private static final String AOLINSTALL_TABLE = "AOLInstallTable";
    private static final String AOLINSTALL_PAGE = "oam/config/oamInstallInfo";
    private static final String AOLINSTALL_PAGE_KEY = "AOL_INSTALL";
    private static final String THIS_PAGE = "oam/config/oamInstallInfo";
    private static final String AOLINSTALL_DEST_PAGE =
        "oamInstallInfo";
    private static final String SORT_COL =

        "oracle.apps.fnd.oam.servlet.ui.handler.config.AOLInstallInfoHandler.SORT_COL";
    private static final String SORT_ORDER =

        "oracle.apps.fnd.oam.servlet.ui.handler.config.AOLInstallInfoHandler.SORT_ORDER";

    private static final String PATCH_SUMMARY_PAGE_KEY = "PH_SRCH_PATCHES";
    /**
     * As set, each handler and getMappedList log their entry and exit.
     */
    private static boolean DEBUG = true;
    /**
     * Rows per page, and also the row count above which the print toggle button is offered.
     */
    private static int BLOCK_SIZE = 25;
    /**
     * Initial capacity of each row map and the column count passed to getSortStates.
     */
    private static int MAP_COUNT = 5;
    private static final int D_SHORT_NAME = 0;
    private static final int D_APP_NAME = 1;
    private static final int D_PATCH = 2;

    private static final int D_STATUS = 3;

    private static String T_SHORT_NAME = "shortName";
    private static String T_APP_NAME = "appName";
    private static String T_PATCH = "patchSet";
    private static String T_STATUS = "status";
    /**
     * Prefix of the per-target print flag, which holds TRUE or FALSE.
     */
    private static final String PRINT_DATA_KEY =
        "oracle.apps.fnd.oam.servlet.ui.handler.config.AOLInstallInfoHandlerPRINT_DATA";
    private static final String SHOW_PRINT_KEY =

        "oracle.apps.fnd.oam.servlet.ui.handler.config.AOLInstallInfoHandlerSHOW_PRINT";
    /**
     * String flags stored in the session for print mode and compared with equals.
     */
    private static final String TRUE = "true";
    private static final String FALSE = "false";

    private static String UPDATE_TIME = "updateTime";
    /**
     * Page property name that, set to "N", hides the patch set column.
     */
    public static final String P_SHOW_PATCHSET = "pset";
    
    /**
     * Prefix combined with a table name through append to key the start index in the page
     * container.
     */
    private static final String START_INDEX_KEY =

        "oracle.apps.fnd.oam.servlet.ui.handler.config.AOLInstallInfoHandler.START_INDEX_KEY.";

}
