/*
 * Builds the paged table data for the workflow item-type list of values and the URL that opens
 * that list. getDataTable keeps the mapped rows in the container hashtable under LOV_DO_ARRAY. It
 * reloads them through CpLOVUtil with a borrowed apps database connection when they are missing,
 * when the page was reloaded or when a refresh is flagged. It then takes a ten-row block from the
 * stored start index, adds sort states and the header, and hands everything to getTableDataMap.
 * getMappedList turns positional query columns into named fields, and getLovURL builds the launch
 * link that carries the two form fields the list writes back into.
 */
package oracle.apps.fnd.oam.sdk.util.lov.handlers;

import java.rmi.server.UID;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/*
 * Provides convenience methods for the Workflow Item Type LOV QuickPick
 * and renders the LOV table fields.
 */
public class WfItemTypeLOVHandler extends OAMHandler
{
    public static final String RCS_ID =
                               "$Header: WfItemTypeLOVHandler.java 120.1 2008/01/10 13:41:39 devuser1 ship $";
    /**
     * Table name used as the key for the start index, sort column and sort order lookups in the
     * container.
     */
    public static final String UIX_TABLE = "TBL";
    /**
     * Parsed into the int column index 0 when no sort column is stored for the table.
     */
    public final static String DEFAULT_SORT_COLUMN = "0";
    public final static boolean DEFAULT_SORT_ORDER = true;
    /**
     * Passed to getSortStates; it matches the two fields that getMappedList puts in each row.
     */
    public final static int MAP_COUNT = 2;

    public static final String RB_OAM =
                               "oracle.apps.fnd.oam.resources.OAMResourceBundle";
    public static final String KEY_START_INDEX = "pageName:START_INDEX";

    /************************************************************************
     * Returns the table data map for the Workflow Item Type LOV, including
     * the current block of rows, the sort states and the header.
     *
     * @param context -Contains BajaContext and RequestContext
     * @param formName - name of the form
     * @param fieldName - name of the field
     *
     * @return DataObject - table data map for the LOV table
     ************************************************************************/
    public static DataObject getDataTable(RenderingContext context,
                                          String formName, String fieldName)
    {
        final String lcCn =
                      oamLogCntx("oaosulh.WfItemTypeLOVHandler", "getDataTable", context);
        Logger.println(lcCn, "In", 0);
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        // Holds any failure so that getTableDataMap still builds a result; exceptions are logged,
        // not rethrown.
        Exception templateErr = null;
        String header = null;
        // Computed before the try block, so the destination is returned even when loading the list
        // fails.
        String destination =
               PageUtil.getDestination(bajaContext, page); // Returned to UIX
        DataObject sortStates = null;
        TableData tableData = null;
        try
        {
            DataObject[] lovArray = null;
            Hashtable container = getContainer(bajaContext);

            boolean refresh = false;
            lovArray =
                    (DataObject[])container.get("LOV_DO_ARRAY");

            if (JavaUtil.areEqual((String)container.get("REFRESH_LIST"), 
                               "true"))
                refresh = true;
            /* Reload the LOV list when it is missing, the page was reloaded or a refresh was requested */
            if (lovArray == null || isPageReloaded(bajaContext) || refresh)
            {
                String lovSearchString = 
                    LovHandler.getSearchString(container);
                String targetName = 
                    PageUtil.getDecodedPageProperty(bajaContext, page, "target");
                // The target comes from the decoded page property, so the query runs against the
                // database of that target.
                Connection con = getAppsDatabaseConnection(context, targetName);

                ArrayList lovList_l;
                try
                {
                    lovList_l = 
                        CpLOVUtil.getWfItemTypeLOV_L(lovSearchString, con);
                }
                finally
                {
                    // Returned in the finally block so the connection goes back even when the
                    // query throws.
                    if (con != null)
                        returnAppsDatabaseConnection(context, con);
                }

                lovArray = getMappedList(lovList_l, context);
                // Caching the mapped array lets paging and sorting requests reuse it without
                // another query. Resetting REFRESH_LIST means one refresh request causes one
                // reload only.
                container.put("LOV_DO_ARRAY", lovArray);
                container.put("REFRESH_LIST", "false");
            }
            /* Sorting hook; the list is currently returned unchanged */
            lovArray = sortArray(lovArray, container, bajaContext);

            /* Get StartIndex */
            int startIndex = 
                getSTART_INDEX(container, WfItemTypeLOVHandler.UIX_TABLE);
            // The total is the full cached length, while only one block of rows is passed in. For
            // example, with 25 cached rows and a start index of 10, TableData gets start 10 and
            // total 25 so paging can span all rows.
            int totalSize = lovArray.length;
            int blockSize = 10;
            DataObject[] lovArrayDO = 
                getDataObjectForTable(lovArray, startIndex, blockSize);
            tableData = 
                    new TableData(lovArrayDO, startIndex, totalSize);
            tableData.setBlockSize(blockSize);
            String sortColumn = 
                getSORT_COLUMN(container, WfItemTypeLOVHandler.UIX_TABLE, 
                               WfItemTypeLOVHandler.DEFAULT_SORT_COLUMN);
            // A stored value that is not numeric throws NumberFormatException here. The catch
            // below turns it into the template error.
            int sortColumnInt = Integer.parseInt(sortColumn);
            boolean sortOrder = 
            getSORT_ORDER(container, WfItemTypeLOVHandler.UIX_TABLE, 
                          WfItemTypeLOVHandler.DEFAULT_SORT_ORDER);
            sortStates =
                    getSortStates(sortColumnInt, JavaUtil.sortOrder(sortOrder), WfItemTypeLOVHandler.MAP_COUNT);
            header =
                    LovHandler.getHeader(bajaContext, WfItemTypeLOVHandler.RB_OAM, "ITEM_TYPE");
        }
        catch (Exception ex)
        {
            Logger.println(ex, 3);
            templateErr = ex;
        }
        Logger.println(lcCn, "Out", 0);
        // Called on both paths; after a failure, any of header, tableData and sortStates not yet
        // set stay null.
        DataObject returnValue =
            getTableDataMap(templateErr, header, destination, tableData, sortStates);
        return returnValue;
    }

    private static DataObject[] sortArray(DataObject[] da, Hashtable container, 
                                          BajaContext bajaContext)
    {
        // The log context reuses the getDataTable method name, so entry and exit lines from this
        // method appear under that name.
        final String lcCn =
                      oamLogCntx("oaosulh.WfItemTypeLOVHandler", "getDataTable", bajaContext);
        Logger.println(lcCn, "In", 0);
        Logger.println(lcCn, "Out", 0);
        return da;
    }

    private static DataObject[] getMappedList(List list_l, 
                                              RenderingContext context)
    {
        final String lcCn =
                      oamLogCntx("oaosulh.WfItemTypeLOVHandler", "getMappedList", context);
        Logger.println(lcCn, "In", 0);
        int size = list_l.size();
            DataObject[] mappedLov = new DataObject[size];
        Logger.println(lcCn, "size:" + size, 0);
        for (int i = 0; i < size; i++)
        {
            // Each element must be an ArrayMap whose keys "0" and "1" hold the item type name and
            // the display name. Any other element type fails the cast.
            ArrayMap am = (ArrayMap)list_l.get(i);
            ArrayMap amm = new ArrayMap();
            amm.put("itemTypeName", 
                    am.get("0"));
            amm.put("itemTypeDispName", 
                    am.get("1"));
            // Wrapping the map in DictionaryData lets the UIX table bind each column by the field
            // keys set above.
            mappedLov[i] = new DictionaryData(amm);
        }
        Logger.println(lcCn, "Out", 0);
        return mappedLov;
    }

    public static String getLovURL(String nameField, String formName, 
                                   String IDField, String causeType, 
                                   RenderingContext context, 
                                   String nameValue, String idValue)
    {
        final String lcCn =
                      oamLogCntx("oaosulh.WfItemTypeLOVHandler", "getLovURL", context);
        Logger.println(lcCn, "In", 0);
        BajaContext bc = BajaRenderingContext.getBajaContext(context);
        // A new UID on each call gives every launch its own uid parameter in the redirect page.
        String uid = (new UID()).toString();
        ArrayMap mappings = new ArrayMap();
        // Stored under the key target, the same name that getDataTable decodes from its page to
        // choose the database connection.
        mappings.put("target", nameField);
        mappings.put("uid", uid);
        String lovForwardLink =
            "oam/lov/wfItemTypeLovSDK";
        Page lovPage =
                PageUtil.generateRedirectPage(bc, lovForwardLink, mappings);

        // Each entry names a form field together with formName. The cause-type field comes first
        // and the ID field second, in the order LovHandler.getLaunchLovURI receives them.
        ArrayList lovInput = new ArrayList(2);

        ArrayMap am1 = new ArrayMap(2);
        am1.put("LOV_FIELD", causeType);
        am1.put("LOV_FORM", formName);
        lovInput.add(am1);

        ArrayMap am2 = new ArrayMap(2);
        am2.put("LOV_FIELD", IDField);
        am2.put("LOV_FORM", formName);
        lovInput.add(am2);

        String lovURL = LovHandler.getLaunchLovURI(context, lovPage, lovInput);
        Logger.println(lcCn, "URL:" + lovURL, 0);
        Logger.println(lcCn, "Out", 0);
        return lovURL;

    }

    static boolean DEBUG = true;
    /**
     * The same string that every method here passes to oamLogCntx as the class part of its log
     * context.
     */
    public final static String clNm = "oaosulh.WfItemTypeLOVHandler";
}
