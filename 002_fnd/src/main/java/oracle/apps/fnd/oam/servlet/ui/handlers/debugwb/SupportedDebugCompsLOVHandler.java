package oracle.apps.fnd.oam.servlet.ui.handlers.debugwb;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.LovBaseHandler;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.ui.UIEventResult;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * This class provides a List of Values Dialog for supported Debug Components
 **/

public class SupportedDebugCompsLOVHandler extends LovBaseHandler
{

    /**
     * Constants
     **/
    public static final String RCS_ID =
        "$Header: SupportedDebugCompsLOVHandler.java 120.1.12020000.3 2013/01/29 15:43:42 devuser1 ship $";
    private static final String clNm =
        "oracle.apps.fnd.oam.servlet.ui.handlers.debugwb.SupportedDebugCompsLOVHandler";

    public final static String PAGE_NAME = "oam/debugwb/supportedCompLov";

    /**
     * Column keys of each row map returned by CpLOVUtil.getSupportedDebugCompsLOV. getMappedList
     * reads the first three of them into named fields.
     */
    public final static String COMP_ID         = "0";
    public final static String COMP_SHORT_NAME = "1";
    public final static String COMP_DISPLAY_NAME =  "2";
    public final static String COMP_APP_ID =  "3";

    /**
     * Filter choice ids, which double as resource bundle keys for the choice labels. getLovList
     * filters on short name only for SHORT_NAME; any other choice, including null, filters on
     * display name.
     */
    public final static String COMPONENT = "COMPONENT";
    public final static String SHORT_NAME = "SHORT_NAME";

    /**
     * Number of filter choices built in getFilterData, also passed to getSortStates as the column
     * count.
     */
    public final static int MAP_COUNT = 2;

    /**
     * Sort columns are kept as numeric strings because getDataTable parses them with
     * Integer.parseInt, so this default must stay a number.
     */
    public final static String DEFAULT_SORT_COLUMN = COMP_ID;
    public final static boolean DEFAULT_SORT_ORDER = true;
    
    /**
     * Page property that carries the component type from the LOV URL to getDataTable, where it
     * restricts the query.
     */
    public static final String PP_COMP_TYPE = "compType";

    /**
     Validate input
     * @param ctx
     * @param target
     * @param inputValue
     * @return the matching entry, or null
     * @throws Exception
     *  If there is not exactly one possible correct value
     * then the validation fails
     */
    public static ArrayMap validateSingleInput(BajaContext ctx,
                                              String target,
                                              String inputValue)

        throws Exception
    {

        ArrayMap ret;
        ret = null;

        // A null or empty value or target gives null without any query.
        if (JavaUtil.isNullOrEmpty(inputValue) ||
            JavaUtil.isNullOrEmpty(target))
        {
            return ret;
        }

        // No component type restriction applies here, and the filter runs on display name. The
        // input is accepted only when exactly one row matches; zero rows and several rows both
        // give null.
        List list = getLovList(ctx,
                               target,
                               null,
                               inputValue,
                               COMPONENT);
        
        if (!JavaUtil.isNullOrEmpty(list)
            && list.size() == 1)
        {
            ret = (ArrayMap)list.get(0);
        }

        return ret;
    }


    /**
        Validate input
     */
    public static ArrayList validateMulitInput(BajaContext ctx,
                                               String target,
                                               String[] Values)

        throws Exception
    {

        ArrayList ret;
        ret = null;

        // A null or empty array gives null, not an empty list.
        if (Values == null || Values.length <= 0)
        {
            return ret;
        }

        ret = new ArrayList(Values.length);

        for (int i = 0; i < Values.length; i++)
        {

            // Each value runs its own query and takes its own connection.
            ArrayMap top = SupportedDebugCompsLOVHandler.validateSingleInput(ctx,
                                                              target,
                                                              Values[i]);

            // One value that does not resolve discards the whole result, so callers get either
            // every entry or null.
            if (top == null)
            {
                return null;
            }

            ret.add(top);
        }

        return ret;
    }

    /**
     * @param ctx
     * @param page
     * @param target
     * @param multiSelect
     * @param type
     * @return
     *  getLOVUrl and allows for an optional parameter that will be filtered down to only the
     * desired component details.
     */
    public static String getLovURL(BajaContext ctx,
                                   Page page,
                                   String target,
                                   boolean multiSelect,
                                   String type)
    {
        ArrayMap subparams;
        subparams = null;

        // The type parameter is added only when non-empty; otherwise no compType reaches the page
        // and the list is unrestricted.
        if (!JavaUtil.isNullOrEmpty(type))
        {
            subparams = new ArrayMap();
            subparams.put(PP_COMP_TYPE, type);
        }

        return getLovURL(ctx,
                         page,
                         target,
                         multiSelect,
                         PAGE_NAME,
                         subparams);
    }


    /**
     * Event handler that applies the filter entered in the LOV.
     */
    public static EventResult doFilter(BajaContext ctx, Page page,
                                                  PageEvent event)
    {

        // Filter state is stored by the base handler, and the same page is re-rendered with it.
        LovBaseHandler.doFilter(ctx,
                                page,
                                event);
        return new EventResult(page);
    }


    /**
     * With the Filter function the LOV can decide to add additional filter criteria based on the users selection.
     * @param ctx
     * @param target
     * @param selectedChoiceId
     * @return
     */
    public static DataObject getFilterData(RenderingContext ctx,
                                           String target,
                                           String selectedChoiceId)
    {
        String cMethNm = "getFilterData";
        String clcntx = oamLogCntx(clNm,
                                   cMethNm,
                                   ctx);
        Logger.println(clcntx,
                       "In",
                       0);

        BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);
        Page page = BajaRenderingContext.getPage(ctx);
        DataObject ret = null;

        try
        {
            ArrayMap searchAllByList;
            // Two choices, each labelled from OAMResourceBundle under the same key as its choice
            // id.
            searchAllByList = new ArrayMap(MAP_COUNT);
            searchAllByList.put(COMPONENT,
                                BajaUtil.getResourceBundleString(COMPONENT,
                                                                 "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                                                 bctx));
            searchAllByList.put(SHORT_NAME,
                                BajaUtil.getResourceBundleString(SHORT_NAME,
                                                                 "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                                                 bctx));

            ret = getDOFilterChoice(bctx,
                                    page,
                                    searchAllByList,
                                    COMPONENT); // sets the selectedChoiceId default
        }
        catch (Exception e)
        {
            // On failure the error is logged and null is returned.
            Logger.println(e,
                           3);
        }

        Logger.println(clcntx,
                       "Out",
                       0);
        return ret;
    }

    /**
     * getDataTable will grab all the selected LOV data elements and if necessary make a call to the code that
     * will pull them from the database
     *
     * @param ctx
     * @param target
     * @param initValueList
     * @return
     */
    public static DataObject getDataTable(RenderingContext ctx,
                                          String target,
                                          String initValueList)
    {

        String cMethNm = "getDataTable";
        String clcntx = oamLogCntx(clNm,
                                   cMethNm,
                                   ctx);
        Logger.println(clcntx,
                       "In",
                       0);

        BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);
        Page page = BajaRenderingContext.getPage(ctx);
        Exception OAMErr = null;
        String decodedtarget = PageUtil.getDestination(bctx,
                                                       page);
        DataObject ret = null;
        TableData td = null;

        try
        {
            List        lovlist = null;

            // Get all the saved data from the last LOV menu
            Hashtable lovInitDataHash = getContainer(bctx);


            // Rows from the previous render are cached in the session container so paging and
            // sorting can reuse them without a new query.
            DataObject DOTD[] =
                (DataObject[])lovInitDataHash.get("LOV_DO_ARRAY");

            boolean refreshList =
                JavaUtil.areEqual((String)lovInitDataHash.get("REFRESH_LIST"), "true");

            // The query runs again when nothing is cached, the page was reloaded, or REFRESH_LIST
            // holds exactly "true".
            if (DOTD == null ||
                isPageReloaded(bctx) ||
                refreshList)
            {

                String target1 = 
                    PageUtil.getDecodedPageProperty(bctx, page, "target");


            // Retrieve stored values for filter string and filter choice
                    
                String searchText =
                    (String)lovInitDataHash.get("searchText");
                // Both values are null until a filter has been applied. A null choice filters on
                // display name.
                String searchChoice =
                    (String)lovInitDataHash.get("selectedChoiceId");

                // First time through do a search nothing is passed in as inital state
                // or we need to reload because this is a new search

                    lovlist = getLovList(bctx,
                                         target1,
                                         page.getProperty(PP_COMP_TYPE),
                                         searchText,
                                         searchChoice);
                    DOTD = getMappedList(lovlist,
                                              ctx);
                // Caching the rows and clearing the refresh flag keeps later paging requests from
                // querying again.
                lovInitDataHash.put("LOV_DO_ARRAY",
                                        DOTD);
                lovInitDataHash.put("REFRESH_LIST", "false");
            }

            DataObject rd[] = sortArray(DOTD,
                                       lovInitDataHash,
                                       bctx);
            // Set by doNextPrevious from the paging event.
            int currentIndex = getSTART_INDEX("START_INDEX", bctx);
            int availableCount = rd.length;

            // When the start index is at or past the row count, for example after a narrower
            // search, the first block is shown instead.
            if (availableCount > currentIndex)
            {
                // The block length of 10 must match the block size set on the TableData.
                rd = getDataObjectForTable(rd,
                                           currentIndex,
                                           10);
            }
            else
            {
                currentIndex = 0;
                rd = getDataObjectForTable(rd,
                                           currentIndex,
                                           10);
            }

            // Set the rowData
            td = new TableData(rd,
                               currentIndex,
                               availableCount);
            td.setBlockSize(10);

            // A stored sort column that is not numeric throws here. The catch below reports it
            // through getTableDataMap.
            int sortCol = 
                Integer.parseInt(getSORT_COLUMN(lovInitDataHash,
                                                "TBL",
                                                DEFAULT_SORT_COLUMN));
            ret = getSortStates(sortCol,
                                JavaUtil.sortOrder(getSORT_ORDER(lovInitDataHash, "TBL", DEFAULT_SORT_ORDER)),
                                MAP_COUNT);

        }
        catch (Exception e)
        {
            Logger.println(e,
                           3);
            // The error is passed on to getTableDataMap. In that case td and ret can still be
            // null.
            OAMErr = e;
        }

        Logger.println(clcntx,
                       "Out",
                       0);
        return getTableDataMap(OAMErr,
                               "",
                               decodedtarget,
                               td,
                               ret);
    }


    /**
     * There is an internal call in getDataTable ... this function does the translation of the internal representation
     * to external storage
     * @param ctx
     * @param target
     * @param compType
     * @param filterString
     * @param filterChoice
     * @return
     * @throws Exception
     */
    private static List getLovList(BajaContext ctx,
                                   String target,
                                   String compType,
                                   String filterString,
                                   String filterChoice) throws Exception
    {

        // Get a connection to execute DB APIs.
        Connection con = getAppsDatabaseConnection(ctx,
                                               target);

        List list;
        // Code 1 selects short name and code 2 selects display name in the CpLOVUtil query.
        if (JavaUtil.areEqual(filterChoice,
                              SHORT_NAME)) // If we choose short name we filter
        {   // on Short Name. Otherwise we filter
            // on disp name
            list = CpLOVUtil.getSupportedDebugCompsLOV(compType, filterString, 1, con);
        }
        else
        {
            list = CpLOVUtil.getSupportedDebugCompsLOV(compType, filterString, 2, con);
        }


        // Return the connection back to the transaction.
        returnAppsDatabaseConnection(ctx,
                                     con);

        return list;
    }


    /**
     * The internal map call from the list of components that are returned populate in to the
     * LOV table, the row key is used to store the initially selected data
     * @param List
     * @param ctx
     * @return
     */
    private static DataObject[] getMappedList(List List,
                                              RenderingContext ctx)
    {
        String cMethNm = "getMappedList";
        String clcntx = oamLogCntx(clNm,
                                   cMethNm,
                                   ctx);
        Logger.println(clcntx,
                       "In",
                       0);

        // The list must not be null; each element is a row map keyed by the COMP_ constants.
        int row_count = List.size();
        DataObject tdo[] = new DataObject[row_count];
        ArrayMap    tmp_arrayMap;
        ArrayMap    arrayMap;
        BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);

        Logger.println(clcntx,
                       "size:"+row_count,
                       0);
        for (int i = 0; i < row_count; i++)
        {
            tmp_arrayMap = (ArrayMap)List.get(i);

            arrayMap = new ArrayMap();
            arrayMap.put("compId", tmp_arrayMap.get(COMP_ID));
            arrayMap.put("compShortName", tmp_arrayMap.get(COMP_SHORT_NAME));
            arrayMap.put("compDisName", tmp_arrayMap.get(COMP_DISPLAY_NAME));
            // "select" holds the 1-based row position; for example, the first row gets "1". "key"
            // is built from the full source row so a selection can be matched back to it.
            arrayMap.put("select",
                         String.valueOf(i + 1));
            arrayMap.put("key",
                         toStringForRowKey(bctx, tmp_arrayMap));

            tdo[i] = new DictionaryData(arrayMap);
        }

        Logger.println(clcntx,
                       "Out",
                       0);
        return tdo;
    }


    
    /**
     * Returns the array of the objects unchanged
     * @param array
     * @param container
     * @param ctx
     * @return
     */
    private static DataObject[] sortArray(DataObject[] array,
                                          Hashtable container,
                                          BajaContext ctx)
    {

        String cMethNm = "getDataTable";
        String clcntx = oamLogCntx(clNm,
                                   cMethNm,
                                   ctx);
        Logger.println(clcntx,
                       "In",
                       0);

        Logger.println(clcntx,
                       "Out",
                       0);
        // The rows are returned in query order; only the sort state from getSortStates reflects
        // the user's choice.
        return array;
    }


    /**
     * next and previous are used to keep track of the location to do a pull for paging support
     * @param ctx
     * @param page
     * @param event
     * @return
     */
    public static EventResult doNextPrevious(BajaContext ctx,
                                             Page page,
                                             PageEvent event)
    {
        // The raw "value" parameter is stored as START_INDEX and read back by getSTART_INDEX on
        // the next getDataTable.
        setSessionObject(ctx,
                         "START_INDEX",
                         event.getParameter("value"));
        return new UIEventResult(page);
    }
}
