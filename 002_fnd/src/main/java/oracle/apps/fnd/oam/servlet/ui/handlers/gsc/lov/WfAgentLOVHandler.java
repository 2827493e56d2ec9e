/*
 * Serves a paged list-of-values table of workflow agents and builds the URL that launches it.
 * getLovURLForContainer makes a redirect page carrying the target, an optional direction under the
 * DIRECTION key and a fresh uid, plus two field/form pairs to paint on selection. On render,
 * getDataTable reads target and DIRECTION back, asks CpLOVUtil for matching agents over a pooled
 * connection, and maps each row with getMappedList. It caches the array in the per-context
 * container so paging reuses it until a reload or refresh.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.gsc.lov;

import java.rmi.server.UID;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.LovHandler;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class WfAgentLOVHandler
extends SvcCompBaseHandler
{
    public static final String RCS_ID =
    "$Header: WfAgentLOVHandler.java 120.1 2008/01/10 14:23:38 devuser ship $";
    static boolean DEBUG = true;
    /**
     * Tag given to oamLogCntx so log lines identify this handler.
     */
    public static final String clNm = "oaosulh.WfAgentLOVHandler";
    /**
     * Name that keys this table's start index and sort state in the container.
     */
    public static final String UIX_TABLE = "TBL";
    /**
     * Fallback sort column, parsed as an integer in getDataTable, so it must remain a numeric
     * string.
     */
    public static final String DEFAULT_SORT_COLUMN ="0";
    public static final boolean DEFAULT_SORT_ORDER =true;
    public static final int MAP_COUNT=2;
    public static final String RB_OAM =
    "oracle.apps.fnd.oam.resources.OAMResourceBundle";

    /**
     * Key used to get start index
     */
    public static final String KEY_START_INDEX = "pageName:START_INDEX";

    /**
     Gets the list of WF Agents.
     This method uses cpLovUtil method to get the list of
     WF Agents.
     */
    public static DataObject getDataTable(RenderingContext rc,
                                          String targetPageName,
                                          String aComparator)
    {
        String methodNm = "getDataTable";
        String logCntx = oamLogCntx(clNm, methodNm, rc);
        Logger.println(logCntx, "In", 0);
        BajaContext bc = BajaRenderingContext.getBajaContext(rc);
        Page page = BajaRenderingContext.getPage(rc);
        // Results start null and are assigned step by step, so an exception part way returns
        // whatever was set before it, with ex holding the cause.
        Exception ex = null;
        String title = null;
        List list = null;
        DataObject dummyDO = null;
        // Computed outside the try block, so an exception here is not caught and is not returned
        // as an error result.
        String destination = PageUtil.getDestination(bc, page);
        DataObject[] dobj = null;
        TableData localtd = null;
        try
        {
            // Per-context store; "LOV_DO_ARRAY" holds the cached rows and "REFRESH_LIST" the
            // refresh flag between requests.
            Hashtable hashtable = getContainer(bc);
            boolean resetFlag = false;
            String sortOrder = null;
            int sortColumn = 0;
            dobj = (DataObject[])hashtable.get("LOV_DO_ARRAY");
            String refreshList =
                (String)(hashtable.get("REFRESH_LIST"));

            // Only the string "true" counts as a refresh request; null or any other value does
            // not.
            if (JavaUtil.areEqual(refreshList, "true"))
            {
                resetFlag = true;
            }
            // The query runs on the first call, on a page reload or on a refresh request; all
            // other calls page over the cached array.
            if (dobj == null || isPageReloaded(bc) || resetFlag == true)
            {
                String searchString = LovHandler.getSearchString(hashtable);
                String target =
                    PageUtil.getDecodedPageProperty(bc, page, "target");
                // direction is read with page.getProperty directly, while target goes through
                // getDecodedPageProperty; it may be null when the launcher passed no direction.
                String direction =
                    page.getProperty(DIRECTION);

                // The connection belongs to the target instance and is returned in finally, even
                // if getWfAgentLOV throws.
                Connection dbCon = getAppsDatabaseConnection(rc, target);
                try
                {
                    list =
                        CpLOVUtil.getWfAgentLOV(searchString, dbCon, direction);
                }
                finally
                {
                    returnAppsDatabaseConnection(rc, dbCon);
                }
                dobj = getMappedList(list, rc);

                // After caching, the flag is set to "false", so the next call reuses these rows
                // unless something sets it to "true" again.
                hashtable.put("LOV_DO_ARRAY", dobj);
                hashtable.put("REFRESH_LIST", "false");
            }
            //table data
            dobj = sortArray(dobj, hashtable, bc);
            int startIndex = getSTART_INDEX(hashtable, UIX_TABLE);
            // The full count is read before dobj shrinks to the current block; with 12 rows and
            // startIndex 10, TableData gets start 10 and total 12 over the block for size 10.
            int rowsCount = dobj.length;

            dobj =
getDataObjectForTable(dobj, startIndex, 10);
            localtd = new TableData(dobj, startIndex, rowsCount);
            // Must match the 10 given to getDataObjectForTable.
            localtd.setBlockSize(10);

            String columnName =
                getSORT_COLUMN(hashtable, UIX_TABLE, DEFAULT_SORT_COLUMN);
            boolean sortTemp =
                getSORT_ORDER(hashtable, UIX_TABLE, DEFAULT_SORT_ORDER);

            // parseInt throws on a non-numeric column, which the catch turns into an error result
            // with title and dummyDO left null.
            sortColumn = Integer.parseInt(columnName);
            sortOrder = JavaUtil.sortOrder(sortTemp);
            dummyDO = getSortStates(sortColumn, sortOrder, MAP_COUNT);

            // Header text comes from the "AGENT" key in the OAM bundle.
            title =
                LovHandler.getHeader(bc, RB_OAM, "AGENT");
        }
        catch (Exception aException)
        {
            // Logged and returned through getTableDataMap instead of rethrown.
            Logger.println(aException, 3);

            ex = aException;
        }


        Logger.println(logCntx, "Out", 0);
        return getTableDataMap(ex, title, destination, localtd, dummyDO);
    }


    /**
     * Returns dobj as received after logging entry and exit.
     */
    private static DataObject[] sortArray(DataObject dobj[], Hashtable hashtable,
                                          BajaContext bc)
    {
        String methodNm = "getDataTable";
        String logCntx = oamLogCntx(clNm, methodNm, bc);
        Logger.println(logCntx, "In", 0);

        Logger.println(logCntx, "Out", 0);
        return dobj;
    }



    /**
     * This method load data object with column data.
     *
     * @return DataObject
     **/

    private static DataObject[] getMappedList(List list, RenderingContext rc)
    {
        String methodNm = "getMappedList";
        String logCntx = oamLogCntx(clNm, methodNm, rc);
        Logger.println(logCntx, "In", 0);
        // Elements are cast to ArrayMap and read by the keys "0" and "1"; an empty list gives an
        // empty array and a row count of 0.
        int size = list.size();

        DataObject[] dobj = new DataObject[size];
        Logger.println(logCntx, "size:" + size, 0);

        ArrayMap tmpMap = null;
        ArrayMap mappedMap = null;


        for (int i = 0; i < size; i++)
        {
            tmpMap = (ArrayMap)list.get(i);
            mappedMap = new ArrayMap();
            // Fresh maps carry the named keys agentName and agentDispName; the query's maps are
            // left as they were.
            mappedMap.put("agentName", tmpMap.get("0"));
            mappedMap.put("agentDispName", tmpMap.get("1"));
            dobj[i] = new DictionaryData(mappedMap);
        }

        Logger.println(logCntx, "Out", 0);
        return dobj;
    }

    /**
     * Return the URL for launching the LOV.
     * @param lifeCycle - String containing the parameter that points to the
     *                    instance from which an agent is to be picked.
     * @param direction - String containing the agent direction to filter by.
     * @param formName String
     * @param field String
     * @param field2 String
     * @param rc RenderingContext
     * @param nColorArray String
     * @param nColorKey String
     * @return String - URL for launching the LOV.
     */
    public static String getLovURLForContainer(String lifeCycle, String direction,
                                               String formName, String field,
                                               String field2,
                                               RenderingContext rc,String nColorArray, String nColorKey
                                               ){
        // The attributes nColorArray, nColorKey are not used in here.
        String methodNm = "getLovURL";
        // The log tag says "getLovURL" rather than this method's name, so log searches need that
        // string.
        String logCntx = oamLogCntx(clNm, methodNm, rc);
        Logger.println(logCntx, "In", 0);
        BajaContext bc = BajaRenderingContext.getBajaContext(rc);


        // A fresh UID per call keeps each launched page's arguments distinct.
        UID uid = new UID();
        String uidString = uid.toString();
        ArrayMap argMap = new ArrayMap();
        // lifeCycle is stored under "target", the property getDataTable decodes to pick the
        // connection.
        argMap.put("target", lifeCycle);
        // DIRECTION is added only when non-empty, and getDataTable reads it back under the same
        // constant key, so both sides must use DIRECTION.
        if (!JavaUtil.isNullOrEmpty(direction))
        {
            argMap.put(DIRECTION, direction);
        }
        argMap.put("uid", uidString);
        Page pg =
                PageUtil.generateRedirectPage(bc, "oam/lov/wfAgentLov", argMap);

        // Setup the filter parameters (belonging to the page just generated)
        // and the page to paint the selected values on.
        ArrayList filterAndPaintParams = new ArrayList(2);

        // The first pair paints into field and the second into field2, both on formName, kept in
        // that order in the list.
        ArrayMap paintmap = new ArrayMap(2);
        paintmap.put("LOV_FIELD", field);
        paintmap.put("LOV_FORM", formName);
        filterAndPaintParams.add(paintmap);
        int elements = 2;

        paintmap = new ArrayMap(elements);
        paintmap.put("LOV_FIELD", field2);
        paintmap.put("LOV_FORM", formName);
        filterAndPaintParams.add(paintmap);

        String url =
            LovHandler.getLaunchLovURI(rc, pg, filterAndPaintParams);

        Logger.println(logCntx, "URL:" + url, 0);

        Logger.println(logCntx, "Out", 0);
        return url;
    }

    /**
     * Shared key for the direction filter, used as a redirect argument name and as the page
     * property read in getDataTable.
     */
    private static final String DIRECTION = "DIRECTION";
}
