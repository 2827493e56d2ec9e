/*
 * Serves a page that lists a target's database initialization parameters for one instance, in a
 * table of current values and a table of recommended values with error marks. Event handlers only
 * record state: page properties, session flags and keys, or sort settings on the cached
 * InitParamsList. Data provider methods read that state at render time, load rows through an apps
 * database connection and return DictionaryData maps for the page. Both tables share one
 * InitParamsList per target and instance, cached under P_BOBJ plus target plus instance for 600000
 * ms (ten minutes). Filter and sort requests travel as one-shot session flags that the next render
 * consumes and removes, so the handler must run before the render that acts on it.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.database.InitParams;
import oracle.apps.fnd.oam.bobj.database.InitParamsList;
import oracle.apps.fnd.oam.bobj.database.ParamNodeInfo;
import oracle.apps.fnd.oam.bobj.database.SystemInfo;
import oracle.apps.fnd.oam.bobj.kb.DocURLGenerator;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.SubmitRequestURLProvider;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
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
 * All members are static; session, cache, connection, sort-state and filter helpers come from
 * OAMHandler.
 */
public class InitParamsHandler  extends OAMHandler {

    public static final String RCS_ID = "$Header: InitParamsHandler.java 120.0.12020000.3 2015/10/23 21:01:32 devuser ship $";
    // An InitParamsList object is kept in cache for each target and instance.
    private static boolean DEBUG =true;
    /**
     * Prefix for the session and cache keys below and for the log lines.
     */
    private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handler.config.InitParamsHandler";
    /**
     * Session key holding the full table's current start row as a String; doGo sets it, and a sort
     * or data reload sets it to "0".
     */
    private static String START_INDEX = clNm+".START_INDEX";
    /**
     * Session key prefixes for saved filter conditions; the target name is appended, so each
     * target keeps its own filter.
     */
    private static String FILTER_KEY = clNm+".FILTER_KEY";
    private static String REQI_FILTER_KEY = clNm+".REQI_FILTER_KEY";
    private static String REQI_START_INDEX = clNm+".REQI_START_INDEX";
    private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
    private static final String REQI_CURRENT_BOBJ = clNm + ".REQI_CURRENT_BOBJ";
    /**
     * Cache key prefix; the actual key is P_BOBJ + "." + target + "." + instance, shared by both
     * tables.
     */
    private static final String P_BOBJ = clNm + ".BOBJ";
    private static final String REQI_P_BOBJ = clNm + ".REQI_BOBJ";
    /**
     * Event "source" values are compared to these: "InitParamsFull" is the current-values table
     * and "InitParams" the recommended-values table.
     */
    private static final String UIX_TABLE = "InitParamsFull";
    private static final String REQI_UIX_TABLE = "InitParams";
    private static final String INITPARAMS_TABLE = "InitParams";
    private static final String INITPARAMS_FULL_TABLE = "InitParamsFull";
    private static final String INITPARAMS_PAGE = "oam/config/oamInitParams";
    private static final String INIT_PARAMS_PAGE_KEY = "INIT_PARAMS";
    private static final String THIS_PAGE = "oam/config/oamInitParams";
    private static final String INITPARAMS_DEST_PAGE = "oamInitParams";
    /**
     * Session keys holding "true" or "false" for whether each table section is shown;
     * getHideShowData supplies the defaults when unset.
     */
    public static final String SHOW_REQI_PARAMS = clNm+":showReqiParams";
    public static final String SHOW_COMP_PARAMS = clNm+":showCompParams";
    /**
     * Refresh kinds passed to refreshPage, one for each table.
     */
    private static String  FULL_REFRESH = "full";
    private static String REQI_REFRESH = "reqi";
    /**
     * Rows per page for both tables outside print mode.
     */
    private static int BLOCK_SIZE = 25;
    /**
     * Column count passed to getSortStates for the full table, and initial capacity of each
     * full-table row map.
     */
    private static int MAP_COUNT = 2;
    private static final int D_NAME= 0;
    private static final int D_VALUE= 1;
    private static final int D_DESC= 2;

    /**
     * Map keys for a full-table row: name, value and description.
     */
    private static String T_NAME = "text";
    private static String T_VALUE = "text1";
    private static String T_DESC = "text2";
    /**
     * Column count for the recommended table's sort state and initial capacity of its row maps.
     */
    private static int REQI_MAP_COUNT = 4;
    /**
     * Print-mode toggle keys with the target appended; the value is "true" or "false", and missing
     * counts as "false".
     */
    private static final String PRINT_DATA_KEY= "oracle.apps.fnd.oam.servlet.ui.handler.config.InitParamsHandlerPRINT_DATA";
    private static final String PRINT_DATA_KEY_2= "oracle.apps.fnd.oam.servlet.ui.handler.config.InitParamsHandlerPRINT_DATA_2";
    private static final String SHOW_PRINT_KEY= "oracle.apps.fnd.oam.servlet.ui.handler.config.InitParamsHandlerSHOW_PRINT";
    private static final String TRUE = "true";
    private static final String FALSE = "false";
    /**
     * Page property holding the chosen instance; empty or "CHANGE_INST" means the default instance
     * is looked up.
     */
    private static final String INST_NAME_PROPERTY = "inst";
    /**
     * Navigation key for the request search page opened by the view-request link.
     */
    private static final String VIEW_REQ_PAGE_KEY = "ADV_REQUEST_SEARCH";
    /**
     * Program short name passed both to the submit-request URL and to the view-request search.
     */
    private static final String PROG_NAME_INITORA = "FNDAMMMR";

    /**
     * Applies a column sort to whichever table raised the event and resets that table to its first
     * row.
     */
    public static EventResult doSort(BajaContext context, Page page, PageEvent event) throws Throwable
    {
        String  mthNm ="doSort";
        if(DEBUG) Logger.println("In:" + clNm+"."+mthNm, 0);
        InitParamsList el = null;
        String source = event.getParameter("source");
        String value = event.getParameter("value");
        String sortState = event.getParameter("state");

        // "value" must be a decimal column index; a non-numeric value makes parseInt throw and the
        // event fails.
        int sortAttrib = Integer.parseInt(value);
        // The new order is derived from the table's reported current "state" by reverseSortOrderB.
        boolean sortOrder= reverseSortOrderB(sortState);
        int sortColumn = sortAttrib;
        String target = page.getProperty("target");
        String inst = page.getProperty(INST_NAME_PROPERTY);
        // "CHANGE_INST" is the value of the first entry that getInstSelection puts in the instance
        // list, so picking it falls back to the default instance.
        if(JavaUtil.isNullOrEmpty(inst) ||
           inst.equalsIgnoreCase("CHANGE_INST"))
            inst = getDefaultInstName(context, target);

        if (source.equals(REQI_UIX_TABLE)) {
              // The list is created and cached here if absent, so the sort setting survives until
              // the render; rows are loaded later because the new list is empty.
              String cacheKey = P_BOBJ+"."+target+"."+inst;
              el = (InitParamsList) getCachedObject(context, cacheKey);
              if (el == null) {
                  el = new InitParamsList(target);
                  el.setInstName(inst);
                  setCachedObject(context, cacheKey, el,600000L);
              }
              // The recommended table stores the sort and also sets the one-shot REQI_SORT flag,
              // which getReqiTableRows consumes and passes to getReqiList on the next render.
              el.setReqiSort(sortAttrib, sortOrder);
              setSessionObject(context, "REQI_SORT", "true");
              setSessionObject(context, REQI_START_INDEX, String.valueOf(0));
        } else if (source.equals(INITPARAMS_FULL_TABLE)) {
          String cacheKey = P_BOBJ+"."+target+"."+inst;
          el = (InitParamsList)getCachedObject(context, cacheKey);
          if (el == null) {
              el = new InitParamsList(target);
              el.setInstName(inst);
              setCachedObject(context, cacheKey, el,600000L);
          }

          // The full table only stores the sort on the list; no session flag is involved.
          el.setSort(sortAttrib, sortOrder);
          setSessionObject(context, START_INDEX, String.valueOf(0));
        }

        if(DEBUG) Logger.println("Out:"+ clNm+"."+mthNm, 0);
        // Returning the same page makes it render again with the new sort.
        return new EventResult(page);
    }

    public static EventResult doNullEvent(BajaContext context, Page page, PageEvent event) throws Throwable
    {
       String  mthNm ="doNullEvent";
       if(DEBUG) Logger.println("In:" + clNm+"."+mthNm, 0);

        String target = page.getProperty("target");
        // By default it is set to PERF
        page.setProperty("p_cat_type", "PERF");
        if(DEBUG) Logger.println("Out:"+ clNm+"."+mthNm, 0);
        return null;
    }

    public static EventResult doSelectInst(BajaContext context, Page page, PageEvent event) throws Throwable {
      String  mthNm ="doSelectInst";
      String inst = null;
      if(DEBUG) Logger.println("In:" + clNm+"."+mthNm, 0);
      String target = page.getProperty("target");
      // A different instance gives a different cache key, so its rows come from a separate
      // InitParamsList.
      page.setProperty(INST_NAME_PROPERTY, event.getParameter("inst"));
      // don't need to reset START_INDEX/ REQI_START_INDEX
      EventResult er = new EventResult(page);
      if(DEBUG) Logger.println("Out:"+ clNm+"."+mthNm, 0);
      return er;
    }

    /**
     * Flips print mode for the full table of this target between "true" and "false".
     */
    public static EventResult doTogglePrint(BajaContext context, Page page, PageEvent event) throws Throwable
    {
        String mthNm="doTogglePrint";
        InitParamsList cl=null;
        if(DEBUG) Logger.println("In:"+clNm+"."+mthNm, 0);


        String target = page.getProperty("target");
        // Key example: target "PROD" gives PRINT_DATA_KEY + "PROD".
        String key = PRINT_DATA_KEY+target;
        String currentVal = (String)getSessionObject(context, key);
        // Missing or "false" becomes "true" and "true" becomes "false"; any other stored value is
        // left unchanged.
        if(currentVal == null || currentVal.equals(FALSE))
            setSessionObject(context, key, TRUE);
        else if (currentVal.equals(TRUE))
            setSessionObject(context, key, FALSE);

        EventResult er = new EventResult(page);
        if(DEBUG) Logger.println("Out:"+clNm+"."+mthNm, 0);
        return er;

    }

    /**
     * Same toggle as doTogglePrint, but for the recommended table, using PRINT_DATA_KEY_2 +
     * target, which getOamReqiDataTable reads.
     */
    public static EventResult doTogglePrint2(BajaContext context, Page page, PageEvent event) throws Throwable
    {
        String mthNm="doTogglePrint";
        InitParamsList cl=null;
        if(DEBUG) Logger.println("In:"+clNm+"."+mthNm, 0);


        String target = page.getProperty("target");
        String key = PRINT_DATA_KEY_2+target;
        String currentVal = (String)getSessionObject(context, key);
        if(currentVal == null || currentVal.equals(FALSE))
            setSessionObject(context, key, TRUE);
        else if (currentVal.equals(TRUE))
            setSessionObject(context, key, FALSE);

        EventResult er = new EventResult(page);
        if(DEBUG) Logger.println("Out:"+clNm+"."+mthNm, 0);
        return er;

    }

    /**
     * Stores the start row chosen in table navigation for the table named by "source"; the value
     * is kept as a string and parsed at render time by getSTART_INDEX.
     */
    public static EventResult doGo(BajaContext context, Page page, PageEvent event) throws Throwable {
       String  mthNm ="doGo";

       if(DEBUG) Logger.println("In:" + clNm+"."+mthNm, 0);
       String source = event.getParameter("source");

       String newValue = event.getParameter("value");
       if(source.equals(UIX_TABLE)) {
          setSessionObject(context, START_INDEX, newValue);
       }else if (source.equals(REQI_UIX_TABLE)) {
          setSessionObject(context, REQI_START_INDEX, newValue);
       }
       if(DEBUG) Logger.println("Out:" + clNm+"."+mthNm, 0);
       return null;

    }

    /**
     * Saves the filter typed in one of the two filter forms and sets that table's one-shot filter
     * flag; the rows are reloaded with the filter on the next render.
     */
    public static EventResult  doFilter(BajaContext context, Page page, PageEvent event) throws Throwable
    {
        String  mthNm ="doFilter";
        if(DEBUG) Logger.println("In:" + clNm+"."+mthNm, 0);

        String  target = page.getProperty("target");
        String  source = event.getParameter("source");
        String  choice = event.getParameter("choice");

        page.setProperty("event", "doFilter");
        String operator = null;

        // Missing parameters get defaults: choice becomes "", input becomes "" and operator
        // becomes "0"; input is trimmed, so "  sga " is stored as "sga".
        if(choice == null) {
              choice = "";
        }
        String filterInput = event.getParameter("filterInput");
        if(filterInput==null) {
              filterInput = "";
        }else {
              filterInput = filterInput.trim();
        }

        operator = event.getParameter("operator");
        if (operator == null) {
              operator = "0";
        }

        String filterKey="";
        // "tableFilter" belongs to the full table and "tableFilter2" to the recommended table; the
        // flag set here is removed by the matching data provider.
        if("tableFilter".equals(source)) {
            setSessionObject(context, "FULL_FILTER", "TRUE");
            filterKey = FILTER_KEY+target;
        }else if ("tableFilter2".equals(source)) {
            setSessionObject(context, "REQI_FILTER", "TRUE");
            filterKey = REQI_FILTER_KEY + target;
        }
        // The saved triple is read back as choice, input and operator by getFILTER_CONDITION in
        // the row loaders and in getFilterCondition or getFilterCondition2.
        setFILTER_CONDITION(context, filterKey, choice, filterInput, operator);

        if(DEBUG) Logger.println("Out:" + clNm+"."+mthNm, 0);
        return null;
      }

    /**
     * Hides the section named by "source" by storing "false" in its session key; other sources
     * change nothing.
     */
    public static EventResult hideHandler(BajaContext context, Page page, PageEvent event) throws Throwable{
            if (DEBUG)
            Logger.println("IN:oam.servlet.ui.handlers.ParamsHandler->hideHandler", 0);

            String target = null;
            String source = event.getParameter("source");
            if (source.equals("reqiParamsHideShow")){
              setSessionObject(context,SHOW_REQI_PARAMS,FALSE);
            }else if (source.equals("compParamsHideShow")){
              setSessionObject(context,SHOW_COMP_PARAMS,FALSE);
            }

            EventResult result = new EventResult(page);

            if (DEBUG)
            Logger.println("OUT:oam.servlet.ui.handlers.ParamsHandler->hideHandler", 0);
            return result;
    }

    /**
     * Shows the section named by "source" by storing "true" in its session key; other sources
     * change nothing.
     */
    public static EventResult showHandler(BajaContext context, Page page, PageEvent event) throws Throwable{
            if (DEBUG)
            Logger.println("IN:oam.servlet.ui.handlers.ParamsHandler->showHandler", 0);

            String target = null;
            String source = event.getParameter("source");
            if (source.equals("reqiParamsHideShow")){
												setSessionObject(context,SHOW_REQI_PARAMS,TRUE);
            }else if (source.equals("compParamsHideShow")){
												setSessionObject(context,SHOW_COMP_PARAMS,TRUE);
            }

            EventResult result = new EventResult(page);

            if (DEBUG)
            Logger.println("OUT:oam.servlet.ui.handlers.ParamsHandler->showHandler", 0);
            return result;
    }

    /**
     * Supplies the show or hide state of both sections to the page.
     */
    public static DataObject getHideShowData(RenderingContext context, String componentId, String payload){
            //Create structure to fill with data
            ArrayMap m = new ArrayMap();

            //Get data used in generation
            String showReqiParams = null, showCompParams = null;
            String disReqiParams = "true", disCompParams = "false";//display or not data
            showReqiParams = (String) getSessionObject(context,SHOW_REQI_PARAMS);
            showCompParams = (String) getSessionObject(context,SHOW_COMP_PARAMS);
            // Defaults when no handler has run yet: the recommended section is shown and the full
            // section hidden.
            if (showReqiParams == null) showReqiParams = TRUE;
            if (showCompParams == null) showCompParams = FALSE;

            BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
            ResourceBundle msgBudRBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", bajaContext.getLocaleContext().getLocale());

            //page part
            String id = "compParamsHideShow"+"#"+"InitParamsFull";

            //Fill data to structure
            m.put("disReqiParams",showReqiParams);// not displayed when "false"
            m.put("disCompParams",showCompParams);
            m.put("id",id);

            DictionaryData dd = new DictionaryData(m);
            //Save data to cache
            OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.config.InitParamsHandler.getHideShowData",dd);

            return dd;
    }

    /**
     * Turns ParamNodeInfo entries into recommended-table rows: text is the name, text2 the actual
     * value, text3 the recommended value and text4 the mandatory setting.
     */
    private static DataObject[] getReqiMappedList(List infoList, RenderingContext context){
      int  len = infoList.size();
      DataObject[] result = new DataObject[len];
      BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
      ResourceBundle msgBudRBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", bajaContext.getLocaleContext().getLocale());
      // Localized text used as the short description of the status image.
      String trueText = msgBudRBundle.getString("WARN_PARAM_DESC");//used for images
      for(int i =0; i<len;i++)
      {
         ParamNodeInfo info = (ParamNodeInfo)infoList.get(i);
         ArrayMap m = new ArrayMap(REQI_MAP_COUNT);
         m.put("text", info.getName());
         String act = info.getActualValue();
         // For any name containing "utl_file_dir" with a non-empty value, the value is passed
         // through JavaUtil.addNewLine with "," so the list shows on several lines.
         if (info.getName().indexOf("utl_file_dir")>= 0 && !JavaUtil.isNullOrEmpty(act)) {
            act=JavaUtil.addNewLine(act, ",");
         }
         m.put("text2", act);
         // Only a status of "error", in any case, adds the image and its description; other rows
         // have no img key.
         if (info.getStatus().equalsIgnoreCase("error") ) {
             m.put("img", getStatusImageNoClick(context, 1));
             m.put("img_sd", trueText);
         }
         m.put("text3", info.getRecommendedValue());
         m.put("text4", info.getMandatory());
         DictionaryData dd = new DictionaryData(m);
         result[i] = dd;
      }
    return result;
    }

    /**Method is used to get the title of the recommended parameters table
     *
     */
    public static String getReqiTableName(RenderingContext context, String appsName, String inst){
            String result = null;
            BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
            ResourceBundle msgBudRBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", bajaContext.getLocaleContext().getLocale());

            // The header pattern gets appsName as its only argument {0}.
            MessageFormat form = new MessageFormat(msgBudRBundle.getString("RM_PARAMS_TABLE_HEADER"));
            Object arg [] = {appsName};
            result = form.format(arg, new StringBuffer(),null).toString();

            return result;
    }

    /**Method is used to get table data MAP
     *
     */
    public static DataObject getCompDataTable(RenderingContext context, String componentId, String payload) {
        String mthNm="getCompDataTable";
        InitParamsList el=null;
        if(DEBUG) Logger.println("In:"+clNm+"."+mthNm, 0);
        Exception exc = null;
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);

        String header = null;
        String tableDest = null;
        DataObject tableSortState = null;
        DataObject currentTableDataTable = null;
        String compUpdate = "";
        String s60Button = "";
        try
        {
           // Reads the target from the page and resolves the instance the same way as doSort, so
           // both use the same cache entry.
           String target = page.getProperty("target");
           checkAppsName(target, bajaContext);
           String inst = page.getProperty(INST_NAME_PROPERTY);
           if(JavaUtil.isNullOrEmpty(inst) ||
              inst.equalsIgnoreCase("CHANGE_INST"))
           {
              inst = getDefaultInstName(bajaContext, target);
           }
           // Example: target "PROD" and instance "prod1" give clNm + ".BOBJ.PROD.prod1".
           String cacheKey = P_BOBJ+"."+target+"."+inst;
           el = (InitParamsList) getCachedObject(context, cacheKey);
           if (el == null) {
               el = new InitParamsList(target);
               el.setInstName(inst);
               setCachedObject(context, cacheKey, el,600000L);
           }

           Hashtable hash = new Hashtable();
           hash.put("target", el.getAppsName());
           // Destination for table events points back to this page with the target as its only
           // parameter.
           tableDest = PageUtil.getDestination(bajaContext, INITPARAMS_DEST_PAGE, hash, null);
           
           // Start row saved by doGo, or reset by sort or reload.
           int startIndex = getSTART_INDEX(START_INDEX, bajaContext);
           
           // a filter request reloads the data
           boolean shouldFilter = false;
           if(getSessionObject(context, "FULL_FILTER") != null) {
               // remove this property so that the next call does not filter again
               shouldFilter = true;
               removeSessionObject(context, "FULL_FILTER");
           }
           // The print key is built from the list's apps name, while doTogglePrint builds it from
           // the page target.
           String sessionKey = FILTER_KEY+target;
           // process print.
           String pk = PRINT_DATA_KEY+el.getAppsName();
           String printMode = (String)getSessionObject(context, pk);
           boolean print = false;
           if(printMode != null && printMode.equals(TRUE)) {
               // In print mode the start row does not matter, because getFullTableRows then
               // returns the whole list.
               startIndex = 1;
               print=true;
           }

           DataObject[] dList = getFullTableRows(el, startIndex,
                                                print, shouldFilter, context);

           // Read again because getFullTableRows resets START_INDEX to 0 whenever it reloads, and
           // the TableData must match the rows it just returned.
           int startIndexNew = getSTART_INDEX(START_INDEX, bajaContext);
           // TableData gets this block's rows, the start row and the total row count from
           // compSize.
           currentTableDataTable = new TableData(dList, startIndexNew,
                                                 el.compSize());
           
           // In print mode the block size equals the total, so one page holds every row.
           if(printMode != null && printMode.equals(TRUE)) {
               // print mode shows all rows
               ((TableData)currentTableDataTable).setBlockSize(el.compSize());
           }else {
               ((TableData)currentTableDataTable).setBlockSize(BLOCK_SIZE);
           }

           header = getTableHeader(el.getAppsName(), inst, bajaContext);

           compUpdate = el.getCompUpdateTime();

           // The stored sort attribute goes through getSortColumn, which keeps 0 to 2 and maps
           // anything else to -1.
           tableSortState = getSortStates(getSortColumn(
                   el.getSortAttrib()), JavaUtil.sortOrder(el.getSortOrder()),MAP_COUNT);

           ResourceBundle msgBudRBundle =
                 ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                 bajaContext.getLocaleContext().getLocale());


           // The button offers the normal table while in print mode, and the printable view
           // otherwise.
           s60Button = print ? msgBudRBundle.getString("SHOW_TABLE_B") : msgBudRBundle.getString("SHOW_PRINT_B");

        } catch (Exception e) {
            Logger.println(e, 1);
            exc = e;
        }

        if(DEBUG) Logger.println("Out:"+clNm+"."+mthNm, 0);
        DictionaryData finalMap =getFullTableDataMap(exc, header, compUpdate, tableDest, currentTableDataTable,
                                                     tableSortState, s60Button);
        OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.config.InitParamsHandler.getCompDataTable", finalMap);

        return finalMap;
    }

    /**Method is used to get full table data MAP
     *
     */
    public static DictionaryData getFullTableDataMap(Exception exc,
                                               String header,
                                               String compUpdate,
                                               String tableDest,
                                               DataObject tableData,
                                               DataObject tableSortState,
                                               String s60Button) throws NullPointerException {

            // compUpdate is always present; the rest depends on whether exc is set.
            ArrayMap finalResult = new ArrayMap(4,4);
            finalResult.put("compUpdate", compUpdate);
            // On error only errMsg is added, taken from exc.toString(), which includes the
            // exception class name.
            if(exc != null) {
                finalResult.put("node", "errNode");
                finalResult.put("errMsg", exc.toString());
            }else {
                finalResult.put("node", "okNode");
                finalResult.put("header", header);
                finalResult.put("tableDest", tableDest);
                finalResult.put("currentTable", tableData);
                finalResult.put("sortState", tableSortState);
                finalResult.put("button_text", s60Button);
            }
            return new DictionaryData(finalResult);
    }

    /**
     * Returns the current page URL, with its page properties, followed by "#" and the encoded
     * short table title, so the link lands on that part of the page.
     */
    public static DataObject getFormDest(RenderingContext context, String componentId, String payload) {
      ArrayMap map = null;
      BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
      DictionaryData dictData =
          (DictionaryData)getPageURLWithPageProp(context, componentId, payload);
      String url = (String)dictData.selectValue(context, "url");

      ResourceBundle msgBudRBundle =
          ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
          bajaContext.getLocaleContext().getLocale());

      String shortTitle =  msgBudRBundle.getString("CL_PARAMS_SHORT_HEADER");
      url = url + "#" + PageUtil.encode(bajaContext, shortTitle);

      map = new ArrayMap(1);
      map.put("url", url);
      DictionaryData finalMap = new DictionaryData(map);
      OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.config.InitParamsHandler.getFormDest", finalMap);
      return finalMap;
    }

    /**
     * Builds two links and a status text: submit_req starts the program in PROG_NAME_INITORA,
     * view_req lists its requests, and last_download tells when data was last loaded.
     */
    public static DataObject getLinkDest(RenderingContext context, String componentId, String payload) throws Exception {
      ArrayMap map = new ArrayMap(1);
      BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);

      Page page = BajaRenderingContext.getPage(context);
      String target=null;
      try {
         target = page.getProperty("target");
         // Submit-request settings: application "FND", the program name, and "Hide" for the button
         // and program region.
         ArrayMap hash = new ArrayMap();
         hash.put("programApplName", "FND");
         hash.put("programName",
                  PROG_NAME_INITORA);
         hash.put("gButton", "Hide");
         hash.put("programRegion", "Hide");

         String submitRequestUrl = SubmitRequestURLProvider.getURL(bajaContext, page, target, hash);
         Logger.println("Prog Submit URL: " + submitRequestUrl, 0);

         // Search parameters for the request search page, including the program name under key
         // "b".
         hash = new ArrayMap(2);
         hash.put("target", target);

         hash.put("b", PROG_NAME_INITORA);
         hash.put("showpage", "simple");
         hash.put("CR", "r");
         hash.put("showResult", "true");
         hash.put("g", "0");
         hash.put("h", "0");
         hash.put("s60", "no");

         String viewRequestUrl =
             getNavLinkURL(bajaContext, page, VIEW_REQ_PAGE_KEY, hash);


         map.put("submit_req", submitRequestUrl);
         map.put("view_req", viewRequestUrl);

         Connection appsConn = getAppsDatabaseConnection(context, target);
         
         // Reads the download time with a connection from the apps pool and returns the connection
         // right after.
         Timestamp ts = InitParamsList.getDownloadTime(appsConn);
         OAMHandler.returnAppsDatabaseConnection(context, appsConn);
         ResourceBundle msgBudRBundle =
             ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", bajaContext.getLocaleContext().getLocale());

         // A null timestamp keeps the "not downloaded" text; otherwise the time is converted to
         // the user's time zone and put into the LAST_DOWNLOAD pattern as {0}.
         String s_date = msgBudRBundle.getString("NOT_DOWNLOAD");
         if (ts!=null)
         {
             String ds = convertServerToUserTimezoneString(bajaContext, ts);
             MessageFormat form =
                 new MessageFormat(msgBudRBundle.getString("LAST_DOWNLOAD"));
             Object arguments[] = { ds };
             s_date = form.format(arguments, new StringBuffer(), null).toString();
         }
         map.put("last_download", s_date);
     }
     catch(Exception e) {
         // Errors are logged at level 3 and not rethrown; the returned map holds whatever keys
         // were put before the failure.
         Logger.println(e, 3);
     }

      return new DictionaryData(map);
    }


    /**    This method will return full table row for given start index
     * and call in table class
     */
    private static DataObject[] getFullTableRows(InitParamsList el,
                                                 int start,
                                                 boolean  printableMode,
                                                 boolean filterRequest,
                                                 RenderingContext context)
                                                 throws Exception {

       // refreshPage reports whether a full refresh of this table was requested for the page.
       boolean needReFresh = refreshPage(context, FULL_REFRESH);
       // on upload the entire table is reloaded, no matter how much it changed.

       if(filterRequest || el.isCompEmpty() || needReFresh)
       {
           String appsName = el.getAppsName();
           // The update time is set to the current time in the user's time zone before the load
           // starts.
           el.setCompUpdateTime(
                  geCurrentDateTimeStringInUserTZ(
                  BajaRenderingContext.getBajaContext(context),
                  BajaRenderingContext.getPage(context)));
           Connection conn = getAppsDatabaseConnection(context, appsName);
           String sessionKey = FILTER_KEY + appsName;
           // A refresh clears the saved filter to empty values, so later filter requests start
           // from nothing.
           if (needReFresh)
               setFILTER_CONDITION(context, sessionKey, "", "", "");
           if(filterRequest) {
               // The array holds choice, input and operator at indexes 0, 1 and 2, in the order
               // doFilter saved them.
               String filterCondition[] = getFILTER_CONDITION(context, sessionKey);
               el.getCompParamsList(conn, el.getInstName(), filterCondition[0], filterCondition[1], filterCondition[2]);
           }else {
               // Without a filter request all three filter arguments are null, so the load is
               // unfiltered.
               el.getCompParamsList(conn, el.getInstName(), null, null, null);
           }
           returnAppsDatabaseConnection(context, conn);
           // After any reload both the local start and the session start go back to the first row.
           start = 0;
           setSessionObject(context, START_INDEX, String.valueOf(0));
       }
       List lst = null;
       // Print mode takes the whole list; otherwise a block of BLOCK_SIZE rows from start, for
       // example rows 25 to 49 when start is 25.
       if (printableMode) {
            lst =el.getCompList();
       }else {
            lst =el.getCompList(start, BLOCK_SIZE);
       }
      return getFullMappedList(el.getAppsName(), lst, context);
    }



    /**
     * Looks up the default instance name through a pooled apps connection, returning the
     * connection before the name is returned.
     */
    private static String getDefaultInstName(BajaContext context,String appsName)
    throws Exception {

        Connection conn = getAppsDatabaseConnection(context, appsName);
        String dfInstName = InitParamsList.getDefaultInstName(conn);
        returnAppsDatabaseConnection(context, conn);
        return dfInstName;
    }

    /**
     * Lists instance names from the system info returned by
     * InitParamsList.retrieveUpInstSysInfoList, keeping that order.
     */
    private static ArrayList getInstanceList(BajaContext context,String appsName)
    throws Exception {

        Connection conn = getAppsDatabaseConnection(context, appsName);
        ArrayList sysInfoList= InitParamsList.retrieveUpInstSysInfoList(conn);
        ArrayList result = new ArrayList();
        for(int i = 0; i < sysInfoList.size(); i++)
            result.add(((SystemInfo)sysInfoList.get(i)).getInstanceName());
        returnAppsDatabaseConnection(context, conn);
        return result;
    }

     /**
      * Supplies the instance chooser: current holds the resolved instance, render says whether to
      * show the list, and inst_list holds the choices.
      */
     public static DataObject getInstSelection(RenderingContext context,
                                               String componentId,
                                               String payload) {
          ArrayMap finalResult = new ArrayMap(5,5);
          BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
          Page page = BajaRenderingContext.getPage(context);
          try {
              String target = page.getProperty("target");
              String inst = page.getProperty(INST_NAME_PROPERTY);
              if(JavaUtil.isNullOrEmpty(inst) ||
                 inst.equalsIgnoreCase("CHANGE_INST"))
              {
                 inst = getDefaultInstName(bajaContext, target);
              }
              ArrayList instList= getInstanceList(bajaContext, target);
              finalResult.put("current", inst);
              // The chooser is only offered when there are at least two instances; with one or
              // none render is "false".
              if (instList.size()>1) {
                  ResourceBundle msgBudRBundle =   ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", bajaContext.getLocaleContext().getLocale());

                  String changeStr = msgBudRBundle.getString("CHANGE_INST");
                  finalResult.put("render", "true");

                  // The array is one longer than the instance list because entry 0 is the
                  // "CHANGE_INST" prompt; two instances a and b give three entries: prompt, a, b.
                  DataObject[] dList = new DataObject[instList.size()+1];
                
                  ArrayMap map = new ArrayMap(2);
                  map.put("text", changeStr);
                  map.put("value", "CHANGE_INST");
                  DictionaryData dd = new DictionaryData(map);
                  dList[0] = dd;

                  // Get all the rows
                  for (int i = 0; i < instList.size(); i++) {
                      map = new ArrayMap(2);
                      // Each instance uses its name as both the shown text and the value that
                      // doSelectInst stores.
                      map.put("text", (String)instList.get(i));
                      map.put("value", (String)instList.get(i));
                      dd = new DictionaryData(map);
                      dList[i+1] = dd;
                  }
                  finalResult.put("inst_list",  new ArrayDataSet(dList));

              }else {
                 finalResult.put("render", "false");
              }
           }catch (Exception e)
           {
              // On failure the error is logged and the partial map is still returned, which may
              // then lack render and current.
              Logger.println(e, 1);
           }

          DictionaryData dd = new DictionaryData(finalResult);
          OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.config.InitParamsHandler.getFilterCondition", dd);
          return dd;




     }

    /**
     * Refills the full table's filter form with the last saved condition for this target.
     */
    public static DataObject getFilterCondition(RenderingContext context,
                                                String componentId,
                                                String payload) {
          ArrayMap finalResult = new ArrayMap(5,5);
          Page page = BajaRenderingContext.getPage(context);
          String target = page.getProperty("target");
          String sessionKey = FILTER_KEY+target;
          String[] filterCondition = getFILTER_CONDITION(context, sessionKey);
          String defaultChoice = "name";
          String defaultInput = "";
          String defaultValue = "0";
          // Missing parts fall back to choice "name", input "" and operator "0"; for example a
          // saved triple of null, "sga", null gives "name", "sga", "0".
          if(filterCondition != null) {
             if(filterCondition[0] != null)
                defaultChoice = filterCondition[0];
             if(filterCondition[1] != null)
                defaultInput = filterCondition[1];
             if(filterCondition[2] != null)
                defaultValue = filterCondition[2];
          }
          finalResult.put("choice", defaultChoice);
          finalResult.put("filterInput", defaultInput);
          finalResult.put("operator", defaultValue);


          DictionaryData dd = new DictionaryData(finalResult);
          OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.config.InitParamsHandler.getFilterCondition", dd);
          return dd;
      }

     /**
      * Same as getFilterCondition, but for the recommended table's saved condition under
      * REQI_FILTER_KEY + target.
      */
     public static DataObject getFilterCondition2(RenderingContext context,
                                                String componentId,
                                                String payload) {
          ArrayMap finalResult = new ArrayMap(5,5);
          Page page = BajaRenderingContext.getPage(context);
          String target = page.getProperty("target");
          String sessionKey = REQI_FILTER_KEY+target;
          String[] filterCondition = getFILTER_CONDITION(context, sessionKey);
          String defaultChoice = "name";
          String defaultInput = "";
          String defaultValue = "0";
          if(filterCondition != null) {
             if(filterCondition[0] != null)
                defaultChoice = filterCondition[0];
             if(filterCondition[1] != null)
                defaultInput = filterCondition[1];
             if(filterCondition[2] != null)
                defaultValue = filterCondition[2];
          }
          finalResult.put("choice", defaultChoice);
          finalResult.put("filterInput", defaultInput);
          finalResult.put("operator", defaultValue);

          DictionaryData dd = new DictionaryData(finalResult);
          OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.config.InitParamsHandler.getFilterCondition2", dd);
          return dd;
      }


      /**Method is used to get table header
      *
      */
      private static String getTableHeader(String appsName, String inst, BajaContext context) {

              String result = null;

              ResourceBundle msgBudRBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", context.getLocaleContext().getLocale());

              MessageFormat form = new MessageFormat(msgBudRBundle.getString("CL_PARAMS_TABLE_HEADER"));
              Object arg [] = {inst};
              result = form.format(arg, new StringBuffer(),null).toString();

              return result;
      }

     /**Method is used to get table data MAP
     *
     */
    public static DataObject getOamReqiDataTable(RenderingContext context, String componentId, String payload){
            String mthNm="getOamReqiDataTable";
            InitParamsList el=null;
            if(DEBUG) Logger.println("In:"+clNm+"."+mthNm, 0);

            Exception exc = null;
            Connection conn = null;
            BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
            Page page = BajaRenderingContext.getPage(context);
            String header = null;
            String warnMsg = "noMsg";
            String tableDest = null;
            DataObject tableSortState = null;
            DataObject currentTableDataTable = null;
            String rqUpdateTime = "";
            String s60Button = "";
            try
            {
              boolean print = false;
              String target = page.getProperty("target");
              checkAppsName(target, bajaContext);
              String inst = page.getProperty(INST_NAME_PROPERTY);
              if(JavaUtil.isNullOrEmpty(inst) ||
                 inst.equalsIgnoreCase("CHANGE_INST"))
              {
                 inst = getDefaultInstName(bajaContext, target);
              }
              String cacheKey = P_BOBJ+"."+target+"."+inst;
              el = (InitParamsList) getCachedObject(context, cacheKey);
              if (el == null) {
                  el = new InitParamsList(target);
                  el.setInstName(inst);
                  setCachedObject(context, cacheKey, el,600000L);
              }
              // The title uses the target name, and the table destination also carries the
              // instance, so events on this table return to the same instance.
              header = getReqiTableName(context, target, inst);
              Hashtable hash = new Hashtable();
              hash.put("target", target);
              hash.put(INST_NAME_PROPERTY, inst);
              tableDest = PageUtil.getDestination(bajaContext, INITPARAMS_DEST_PAGE, hash, null);
              
              conn = getAppsDatabaseConnection(context, target);
              if (conn != null) returnAppsDatabaseConnection(context, conn);
              int startIndex = getSTART_INDEX(REQI_START_INDEX, bajaContext);
              // a filter request reloads the data
              boolean shouldFilter = false;
              // The one-shot flag from doFilter is removed here so only this render reloads with
              // the filter.
              if(getSessionObject(context, "REQI_FILTER") != null) {
                  shouldFilter = true;
                  removeSessionObject(context, "REQI_FILTER");
              }
              String sessionKey = FILTER_KEY + target;
              // process print.
              String pk = PRINT_DATA_KEY_2+target;
              String printMode = (String)getSessionObject(context, pk);
              if(printMode != null && printMode.equals(TRUE)) {
                  startIndex = 1;
                  print=true;
              }

              DataObject[] dList = getReqiTableRows(el, startIndex,
                                                    print, shouldFilter, context);

              // Read again because getReqiTableRows resets REQI_START_INDEX to 0 after a reload.
              int startIndexNew = getSTART_INDEX(REQI_START_INDEX, bajaContext);
              rqUpdateTime = el.getReqiUpdateTime();

              currentTableDataTable = new TableData(dList, startIndexNew,
                                                    el.reqiSize());
              if(printMode != null && printMode.equals(TRUE)) {
                  // print mode shows all rows
                  ((TableData)currentTableDataTable).setBlockSize(el.reqiSize());
              }else {
                  ((TableData)currentTableDataTable).setBlockSize(BLOCK_SIZE);
              }

             // Unlike the full table, the stored attribute is passed to getSortStates as is, with
             // four columns.
             tableSortState = getSortStates(el.getReqiSortAttrib(),JavaUtil.sortOrder(el.getReqiSortOrder()),REQI_MAP_COUNT);

             ResourceBundle msgBudRBundle =ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",bajaContext.getLocaleContext().getLocale());

             s60Button = print ? msgBudRBundle.getString("SHOW_TABLE_B") : msgBudRBundle.getString("SHOW_PRINT_B");
           } catch (Exception e) {
               Logger.println(e, 1);
               exc = e;
           }

          if(DEBUG) Logger.println("Out:"+clNm+"."+mthNm, 0);
          DictionaryData finalMap =getReqiTableDataMap(
                                     exc, header, rqUpdateTime, warnMsg, tableDest, currentTableDataTable, tableSortState, bajaContext
                                     , s60Button);
          OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.config.InitParamsHandler.getOamReqiDataTable", finalMap);

          return finalMap;
    }


    /**    This method will return full table row for given start index
     * and call in table class
     */
    private static DataObject[] getReqiTableRows(InitParamsList el,
                                                 int start,
                                                 boolean  printableMode,
                                                 boolean filterRequest,
                                                 RenderingContext context)
                                                 throws Exception {


      // Asks whether a refresh of the recommended table was requested.
      boolean needReFresh = refreshPage(context, REQI_REFRESH);
      // on upload the entire table is reloaded, no matter how much it changed.

      boolean sortRequest = false;
      // The rows are reloaded only on a filter request, when the list has none yet, or on a
      // refresh; otherwise the cached rows are reused.
      if (!(filterRequest || el.isReqiEmpty() || needReFresh)) {
          // data already loaded, nothing to reload

  }
  else {
    // A reload clears any earlier sort on the recommended rows and records the load time in the
    // user's time zone.
    el.unsetReqiSort();
    el.setReqiUpdateTime(
           geCurrentDateTimeStringInUserTZ(
          BajaRenderingContext.getBajaContext(context),
          BajaRenderingContext.getPage(context)));
    Connection conn = getAppsDatabaseConnection(context, el.getAppsName());
    String sessionKey = REQI_FILTER_KEY + el.getAppsName();
    // A refresh clears this table's saved filter before loading.
    if (needReFresh)
        setFILTER_CONDITION(context, sessionKey, "", "", "");
    if(filterRequest) {
        String filterCondition[] = getFILTER_CONDITION(context, sessionKey);
        // With a filter request the saved choice, input and operator are passed to the
        // five-argument getReqiParamsList.
        el.getReqiParamsList(conn, el.getInstName(), filterCondition[0], filterCondition[1], filterCondition[2]);
    }else {
        // Without a filter the two-argument form loads all rows for the instance.
        el.getReqiParamsList(conn, el.getInstName());
    }
    returnAppsDatabaseConnection(context, conn);
    // The reload sends the view back to the first row in both the local start and the session.
    start = 0;

    setSessionObject(context, REQI_START_INDEX, String.valueOf(0));
    sortRequest=false;
  }
      List infoList = null;
      // The REQI_SORT flag set by doSort is consumed here, so sortRequest is true only on the
      // first render after a sort.
      if (getSessionObject(context, "REQI_SORT")!=null) {
        sortRequest= true;
        removeSessionObject(context, "REQI_SORT");
      }
      if (printableMode) {
         // Print mode asks for every row, from 0 up to reqiSize.
         infoList =el.getReqiList(0, el.reqiSize(), sortRequest);
      } else {
         infoList =el.getReqiList(start, BLOCK_SIZE, sortRequest);
      }

      return getReqiMappedList(infoList, context);
    }




    /**Method is used to get table data MAP
     *
     */
    public static DictionaryData getReqiTableDataMap(Exception exc,
                                               String tableName,
                                               String rqUpdateTime,
                                               String exceptionMsg,
                                               String tableDest,
                                               DataObject tableData,
                                               DataObject tableSortState,
                                               BajaContext bajaContext, String s60Button) throws NullPointerException {

            ArrayMap finalResult = new ArrayMap(4,4);
            ResourceBundle msgBudRBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", bajaContext.getLocaleContext().getLocale());

            // The header and update time are always present, even on error.
            finalResult.put("header", tableName);
            finalResult.put("reqiUpdate", rqUpdateTime);
            if(exc != null) {
		        String excTemp = exc.getMessage();
		        // Only these three message keys are looked up in the resource bundle; any other
		        // exception shows exc.toString().
		        if ("CANNOT_CONSTRUCT_SQL_INITPARAMS".equals(excTemp) ||
            "NO_DATA_INITPARAMS".equals(excTemp) ||
            "POSSIBLE_FAIL_REASONS_FOR_NULL".equals(excTemp)) {
		            excTemp = msgBudRBundle.getString(exc.getMessage());
		        }else {
		            excTemp=exc.toString();
		        }

	          finalResult.put("node", "errNode");
	          finalResult.put("errMsg", excTemp);
            }else {
              // "noMsg" means no warning; any other message gives the warn node, and the two known
              // keys are replaced by their localized text first.
              if(!exceptionMsg.equals("noMsg"))
              {
                  if(exceptionMsg.equals("NO_XMLFILE_FOUND") ||
                     exceptionMsg.equals("NO_MATCHED_VERSION_FOUND"))
                      exceptionMsg = msgBudRBundle.getString(exceptionMsg);
                  finalResult.put("node", "warnNode");
                  finalResult.put("warnMsg", exceptionMsg);
              }
              else
                  {
                      // Only the ok node carries the table, its destination, sort state and button
                      // text.
                      finalResult.put("node", "okNode");
                      finalResult.put("tableDest", tableDest);
                      finalResult.put("currentTable", tableData);
                      finalResult.put("sortState", tableSortState);
                      finalResult.put("button_text", s60Button);
                  }
            }
            DictionaryData dd = new DictionaryData(finalResult);

            return dd;

    }

	/**
	 * Maps a stored sort attribute to a table column: 0, 1 and 2 map to themselves and any other
	 * value, such as 5, gives -1.
	 */
	private static int getSortColumn(int sortAttrib){
		int result = -1;

		switch(sortAttrib)
		{
			case 0:
				result = 0;
				break;
			case 1:
				result = 1;
				break;
			case 2:
				result = 2;
				break;
		}

		return result;
	}

	/**
	 * Reverse of getSortColumn with the same mapping: 0 to 2 map to themselves and any other
	 * column gives -1.
	 */
	private static int getSortAttrib (int sortColumn){
		int result = -1;

		switch(sortColumn)
		{
			case 0:
				result = 0;
				break;
			case 1:
				result = 1;
				break;
			case 2:
				result = 2;
				break;
		}

		return result;
	}

     /**
      * Turns InitParams entries into full-table rows with name, value and description under the T_
      * keys.
      */
     private static DataObject[] getFullMappedList(String appsName,
                                          List complist,
                                          RenderingContext context) {

            String mthNm="getFullMappedList";
            BajaContext cont = BajaRenderingContext.getBajaContext(context);
            if(DEBUG) Logger.println("In:"+clNm+"."+mthNm, 0);

            int  len = complist.size();
            DataObject[] result = new DataObject[len];
            for(int i =0; i<len;i++)
            {
                InitParams params = (InitParams)complist.get(i);
                ArrayMap m = new ArrayMap(MAP_COUNT);
                m.put(T_NAME, params.getName());
                // values of nls_numeric_characters and event are not split on commas
                String pl = params.getValue();
                // Names are compared ignoring case; for every other parameter a non-empty value is
                // passed through JavaUtil.addNewLine with ",".
                if(!params.getName().equalsIgnoreCase("nls_numeric_characters")
                    &&
                    !params.getName().equalsIgnoreCase("event")) {
                    if(!JavaUtil.isNullOrEmpty(pl)) {
                        pl=JavaUtil.addNewLine(pl, ",");
                    }
                }
                m.put(T_VALUE, pl );
                m.put(T_DESC, params.getDescription());
                DictionaryData dd = new DictionaryData(m);
                result[i] = dd;

            }
            if(DEBUG) Logger.println("Out:"+clNm+"."+mthNm, 0);
            return result;
     }

    /**
     * Supplies contentDestination, a document link made by DocURLGenerator for a fixed document
     * id.
     */
    public static DataObject getContainerData(RenderingContext cx, String componentId, String payload) {

              Connection conn = null;
              DocURLGenerator docU  =null;
              ArrayMap result = null;
              try {
                // Uses the apps connection from the rendering context, without a target name.
                conn = OAMHandler.getAppsDatabaseConnection(cx);
                docU = new DocURLGenerator(conn);
                result = new ArrayMap(1);
                result.put("contentDestination",  docU.getURL("396009.1"));

              } catch(Exception e) {
                 // Errors are logged at level 0 and not rethrown.
                 Logger.println(e, 0);
              } finally {
                  // The connection is returned in finally so it goes back to the pool even when
                  // getting the URL fails, and any error from returning it is ignored.
                  try{
                     OAMHandler.returnAppsDatabaseConnection(cx, conn);
                  }catch(Exception e){}
                  conn    = null;
                  docU = null;
              }
              DictionaryData dd = new DictionaryData(result);
              OAMSupportUtil.savePage(cx, "oracle.apps.fnd.oam.servlet.ui.handlers.config.InitParamsHandler.getContainerData", dd);
              return  dd;
    }



}
