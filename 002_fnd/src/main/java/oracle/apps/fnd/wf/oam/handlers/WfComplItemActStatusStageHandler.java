package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfItemActStatus;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfItemActStatusList;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class WfComplItemActStatusStageHandler extends WfHandler
{
    public  static final String RCS_ID="$Header: WfComplItemActStatusStageHandler.java 120.1 2005/10/25 03:26:27 devuser noship $";
    private static       boolean DEBUG = false;
    private static final String  clNm  = "oracle.apps.fnd.wf.oam.handlers.WfComplItemActStatusStageHandler";
    private static       String  START_INDEX =clNm+".START_INDEX";

    // Session key under which the session key of the current business object is stored.
    public  static final String CURRENT_BOBJ = clNm+".CURRENT_BOBJ";

    /* The Session Object for this page is the business object located under this key. */
    private static final String P_BOBJ    =       clNm+".BOBJ";

    /* The table rendered on this page is located under this UIX component ID. */
    private static final String UIX_TABLE =       "CWIbystagetable";

    /**
     * Table events are matched against this id to decide whether they belong to this page's table.
     */
    private static final String CWI_TABLE         = "CWIbystagetable";
    private static final String THIS_PAGE         = "oam/wfm/CompletedWorkItemsStage";
    private static final String CWI_PAGE          ="CompletedWorkItemsStage";
    private static final String TABLE_DEST_KEY    ="table_dest";

    /**
     * This is the number of rows shown per page. It is used both when fetching a block and as the
     * table's block size.
     */
    private static int           BLOCK_SIZE    = 15;
    /**
     * This is the number of mapped columns per row. It also sets the number of sort states built
     * for the table.
     */
    private static int           MAP_COUNT     = 6;

    private static final int     D_ACT_NAME        = 0;
    private static final int     D_ST_DATE         = 1;
    private static final int     D_END_DATE        = 3;
    private static final int     D_ASN_USER        = 4;
    private static final int     D_ITEM_KEY        = 5;

    private static       String ACTIVITY_NAME    = "activity_name";
    private static       String ST_DATE         = "st_date";
    private static       String END_DATE        = "end_date";
    private static       String ASN_USER        = "asn_user";
    private static       String ITEM_KEY        = "item_key";
    private static       String WIT             = "wit";
    private static       String WIT_KEY         = "WIT_KEY";
    private static final String WIAS            = "wias";
    private static final String WIAS_KEY        = "WIAS_KEY";
    private static       String CTXT_NAME       = "ctxt_name";
    private static       String CTXT_VALUE      = "ctxt_value";

    private static        String WF_CIAS_HEADER =  "WF_CIAS_HEADER";
    private static        String WF_CWI_ALL_STAGES_HEADER = "WF_CWI_ALL_STAGES_HEADER";
    private static        String WF_CWI_STAGE_SUMMARY_HEADER = "WF_CWI_STAGE_SUMMARY_HEADER";
    private static        String WF_CWI_BY_STAGE_HEADER = "WF_CWI_BY_STAGE_HEADER";

    private static final String WF_MONITOR_KEY  = "WF_MONITOR_KEY";
    private static final String WF_MONITOR_URL  = "WF_MONITOR_URL";
    private static final String WF_MONITOR_PAGE = "oam/wfm/Monitor";

    private static final String WF_CWI_PAGE = "oam/wfm/completedItems";
    private static final String WF_AWI_PAGE = "oam/wfm/activeItems";
    private static final String WF_DWI_PAGE = "oam/wfm/deferredItems";
    private static final String WF_SWI_PAGE = "oam/wfm/suspendedItems";
    private static final String WF_EWI_PAGE = "oam/wfm/erroredItems";

    private static final int D_COMPLETED                = 0;
    private static final int D_ACTIVE                   = 1;
    private static final int D_DEFERRED                 = 2;
    private static final int D_SUSPENDED                = 3;
    private static final int D_ERRORED                  = 4;

    private static final String WF_CWI_PAGE_KEY         = "WF_CWI_PAGE";
    private static final String WF_AWI_PAGE_KEY         = "WF_AWI_PAGE";
    private static final String WF_DWI_PAGE_KEY         = "WF_DWI_PAGE";
    private static final String WF_EWI_PAGE_KEY         = "WF_EWI_PAGE";
    private static final String WF_SWI_PAGE_KEY         = "WF_SWI_PAGE";

    // Key for storing filter parameters in session
    public static         String FILTER_KEY = clNm +".FILTER_KEY";

    // Filter codes for each columns
    public static final String FLT_ACTNAME   = "flt_actname";
    public static final String FLT_STDATE    = "flt_stdate";
    public static final String FLT_ENDDATE   = "flt_enddate";
    public static final String FLT_DUEDATE   = "flt_duedate";
    public static final String FLT_USER      = "flt_user";
    public static final String FLT_IKEY      = "flt_ikey";


    // Session sensing when filter event is triggered
    public static final String FILTER_EVENT             = "FILTER_EVENT";
    // Filter Validation Message
    public static final String FILTER_VALIDATION_MSG_RENDER = "FILTER_VALIDATION_MSG_RENDER";
    public static final String FILTER_VALIDATION_MSG        = "FILTER_VALIDATION_MSG";

    // Filter's operators in numbers
    public static final String[] COMP_OPERATORS = WfFilterUtil.COMP_OPERATORS;

    public static  EventResult doFilter(BajaContext ctx, Page p, PageEvent e)
      throws Throwable
    {
      String mName= "doFilter";
      if( DEBUG ) Logger.println("In:"+clNm+"."+mName, 0);

      // Target (APPS name)
      String strTarget = p.getProperty("target");

      // Get event source
      String strSource = e.getParameter("source");

      // Get choice value
      String strChoice = e.getParameter("choice");
      // Storing strChoice as it is to keep the current selection in the choice field
      p.setProperty("event","doFilter");
      // A null choice is stored as an empty string, so the stored condition never holds null.
      if (strChoice == null)
         strChoice = "";

      // Get filter input value
      String strFilterInput = e.getParameter("filterInput");
      // The filter input is trimmed before storing. A missing input becomes an empty string.
      if (strFilterInput == null)
        strFilterInput = "";
      else
        strFilterInput = strFilterInput.trim();
      String strCompOper=""; // Initially doesn't have any operator value

      // Since event is triggered, set a session for it
      setSessionObject(ctx, FILTER_EVENT, Boolean.valueOf(true));

      // Store event filter values into session
      setFILTER_CONDITION(ctx, FILTER_KEY+strTarget, strChoice, strFilterInput);

      if ( DEBUG )  Logger.println("Out:"+clNm+"."+mName, 0);
      return null;
    }

    public static EventResult doSort( BajaContext ctx, Page p, PageEvent e)
       throws Throwable
    {
      String mName = "doSort";
      if( DEBUG ) Logger.println("In:"+clNm+"."+mName, 0);
      WfItemActStatusList statusList = null;
      String     source = e.getParameter("source"); // UIX table name
      // The value parameter must be a numeric column index, or parseInt throws.
      int        index  = Integer.parseInt(e.getParameter("value"));
      boolean    asc    = reverseSortOrderB(e.getParameter("state"));

      // Only events from this page's table change the sort. A null source throws here.
      if ( source.equals(CWI_TABLE) )
      {
         int    col;
         col = getSortAttrib(index);
         String session_key = (String)
                 getSessionObject(ctx, CURRENT_BOBJ);
         statusList = (WfItemActStatusList) getSessionObject(ctx, session_key);
         statusList.setSort(col, asc);
         // A new sort order restarts paging at the first row. Otherwise the old start index would
         // point into a differently ordered list.
         setSessionObject(ctx, START_INDEX, String.valueOf(0));
      }

      if( DEBUG ) Logger.println("Out:"+clNm+"."+mName, 0);
      return new EventResult(p);
    }

    /**
     * Executed when a Go button is pressed.
     * @return Result to use.
     * @param ctx the current context.
     * @param p the current page processed.
     * @param e the PageEvent result of processing.
     * @exception Throwable if there is an error.
     */
    public static  EventResult doGo(BajaContext ctx, Page p, PageEvent e)
      throws Throwable
    {
      String mName= "doGo";
      if( DEBUG ) Logger.println("In:"+clNm+"."+mName, 0);

      String source = e.getParameter("source");
      String value  = e.getParameter("value");

      if ( source.equals(CWI_TABLE) ) {
        // The start index is stored as the raw parameter string and is read back by getSTART_INDEX
        // on the next render.
        setSessionObject(ctx, START_INDEX, value);
      }

      if( DEBUG ) Logger.println("Out:"+clNm+"."+mName, 0);
      return null;
    }

    public static  DataObject getFilterCondition(
                     RenderingContext context, String namespace, String name)
    {
        ArrayMap filterMap = new ArrayMap(5 ,5);

        /* Retrieve the decoded page */
        BajaContext ctx = BajaRenderingContext.getBajaContext(context);
        Page p = PageUtil.getDecodedPage(ctx,BajaRenderingContext.getPage(
                                                                      context)
                                                                );
        // Target (APPS name)
        String strTarget = p.getProperty("target");

        // Retrieve filter condition from session if exists
        String []  strConditions = getFILTER_CONDITION(context, FILTER_KEY+strTarget);
        // With no stored condition, or a stored code not listed below such as FLT_DUEDATE, the
        // choice falls back to "0", the activity name filter.
        String strChoice="0";
        String strFilterInput = "";

        // If session found for a particular page then refill the filter area
        if (strConditions != null) {
            // Get choice value
            if (FLT_ACTNAME.equals(strConditions[0])) {
               strChoice="0";
            }
            else if (FLT_STDATE.equals(strConditions[0])) {
               strChoice="1";
            }
            else if (FLT_ENDDATE.equals(strConditions[0])) {
               strChoice="2";
            }
            else if (FLT_USER.equals(strConditions[0])) {
               strChoice="3";
            }
            else if (FLT_IKEY.equals(strConditions[0])) {
               strChoice="4";
            }

            // Get filter input value
            if (strConditions[1] != null)
              strFilterInput = strConditions[1];
        }
      // The choice index and input refill the filter area with the last condition stored for this
      // target.
      filterMap.put("choice", strChoice);
      filterMap.put("filterInput", strFilterInput);
      return new DictionaryData(filterMap);
    }

    public static  DataObject getDataTable(
                     RenderingContext context, String namespace, String name)
    {
        String mName="getTable";
        if( DEBUG ) Logger.println("In:"+clNm+"."+mName, 0);
        Exception       err = null;
        String          header = null;
        String          viewDest = null;
        DataObject      sortState = null;
        TableData       table_data = null;
        String          updateTime = null;
        /* Filter validation result */
        Boolean         validMsgRender  = Boolean.valueOf(false);
        String          validMsg        = null;

        /* Retrieve the decoded page */
        BajaContext ctx = BajaRenderingContext.getBajaContext(context);
        Page p = PageUtil.getDecodedPage(ctx,BajaRenderingContext.getPage(
                                                                      context)
                                                                );
        try {
            /* Retrieve the target apps */
            String strTarget = p.getProperty("target");

            /* Retrieve the Work Item Type and Stage Name */
            String strWIT  = p.getProperty(WIT);
            String strWIAS = p.getProperty(WIAS);

            String session_key = null;
            if ( strTarget == null )
            {
              // Without a target on the page, this relies on an earlier request having stored
              // CURRENT_BOBJ.
              session_key = (String) getSessionObject(context, CURRENT_BOBJ);
            }
            else
            {
              // The key is P_BOBJ, a dot, then the target, so each target keeps its own list in
              // the session. CURRENT_BOBJ remembers the key for later requests that carry no
              // target.
              session_key = P_BOBJ + '.' + strTarget; // session key includes the appsName
              setSessionObject(context, CURRENT_BOBJ, session_key);
            }

            WfItemActStatusList statusList = (WfItemActStatusList)getSessionObject(context, session_key);
            if ( statusList == null )
            {
              // appsName is included in the session key.
              strTarget = session_key.substring(P_BOBJ.length()+1);
              if( DEBUG ) Logger.println("appsName:"+strTarget, 0);
              statusList = new WfItemActStatusList(strTarget);
              setSessionObject(context, session_key, statusList);
              if( DEBUG ) Logger.println("Creating new WfItemActStatusList object", 0);
            }

            Hashtable table = new Hashtable();
            table.put("target",statusList.getAppsName());
            table.put(WIT,strWIT);
            table.put(WIAS,strWIAS);
            viewDest =PageUtil.getDestination(ctx,CWI_PAGE,table, null);

            // Row index at which the displayed block starts
            int start = getSTART_INDEX(START_INDEX, ctx);

            // Flag used to tell rest of method that filter criteria is changed
            boolean boolFilterEvent = false;

            // Flag for filter input validation result
            boolean boolInputValid = true;

            // Detect whether or not there is filter criteria change
            if (getSessionObject(context, FILTER_EVENT) != null) {
              // FILTER_EVENT is only set by doFilter, which stores the condition in the same step.
              // So strCondition is expected to be non-null here.
              String []  strCondition=getFILTER_CONDITION(context,FILTER_KEY+strTarget);

              // Filter input validation.
              // Stage Begin Date, End Date and Due Date filter can only contain
              // a valid number
              if ( (strCondition[0].equals(FLT_STDATE)) ||
                   (strCondition[0].equals(FLT_ENDDATE)) ||
                   (strCondition[0].equals(FLT_DUEDATE)) )
              {
                 // Only the date filters are checked as numbers. Other filter values are accepted
                 // as entered.
                 boolInputValid = WfFilterUtil._checkValidNumber(strCondition[1]);
              }
              // Evaluate the validation result
              if (boolInputValid) {
                 // The list is re-queried for a filter change only when the input passed
                 // validation. Invalid input just returns the message below.
                 boolFilterEvent = true;
              }
              else {   // If filter input is not valid
                 // Compose Filter Validation Message and it's flag
                 validMsgRender = Boolean.valueOf(true);
                 validMsg       = WfFilterUtil._composeFilterValidationMsgStatusStage(ctx,strCondition);
              }

              // Remove the session flag for filter event
              removeSessionObject(context, FILTER_EVENT);
            }

            String strFILTER_KEY = FILTER_KEY+strTarget;

            DataObject[] table_rows =
              getTableRows(statusList,
                           start,
                           strWIT,
                           strWIAS,
                           context,boolFilterEvent);

            // The total row count is statusList.size(), so paging covers the whole retrieved list, not just
            // the current block.
            table_data = new TableData(table_rows, start, statusList.size());
            table_data.setBlockSize(BLOCK_SIZE);
            header = getTableHeader(ctx, p);
            sortState = getSortStates(getSortColumn(statusList.getSortAttrib()),
                                      JavaUtil.sortOrder(statusList.getSortOrder()),
                                      MAP_COUNT);
            updateTime = WfSystemStatusHandler.getLastUpdateTime(ctx);
        }
        catch (Exception e) {
            Logger.println(e,1);
            err = e;
        }

        if( DEBUG ) Logger.println("Out:"+clNm+"."+mName, 0);
        DictionaryData data = getTableDataMap
                                (err, header, viewDest, table_data, sortState,updateTime);
        // These two keys are added even when an error occurred. The validation message can then
        // render beside the error node.
        data.put(FILTER_VALIDATION_MSG_RENDER,validMsgRender);
        data.put(FILTER_VALIDATION_MSG,validMsg);
        return data;
    }

    public static DictionaryData getTableDataMap(Exception err,
                                 String header,
                                 String viewDest,
                                 DataObject table_data,
                                 DataObject sortState,
                                 String updateTime)
    throws NullPointerException
    {
        ArrayMap data = new ArrayMap(5, 5);

        // add "updateTime" to datamap
        data.put("updateTime", updateTime);

        // On error only the node, error text and update time are set, so the table entries are
        // absent from the map.
        if (err != null) {
            data.put("node", "errNode");
            data.put("errMsg", err.toString());
        }
        else {
            data.put("node", "okNode");
            data.put("header", header);
            data.put(TABLE_DEST_KEY, viewDest);
            data.put("currentTable", table_data);
            data.put("sortState", sortState);
        }
        return new DictionaryData(data);
    }

    private static DataObject[] getTableRows(
                               WfItemActStatusList statusList,
                               int      start,
                               String   strWIT,
                               String   strWIAS,
                               RenderingContext ctx,
                               boolean  boolFilterEventFlag)
    throws Exception
    {
      // Flag for changes in work item type
      boolean boolWorkItemTypeChanged = _hasWorkItemTypeChanged(ctx);

      // Flag for changes in work item activity stage
      boolean boolWorkItemActStageChanged = _hasWorkItemActStageChanged(ctx);

      if (boolWorkItemTypeChanged) {
          setSessionObject(ctx, WIT_KEY, strWIT);
      }

      if (boolWorkItemActStageChanged) {
          setSessionObject(ctx, WIAS_KEY, strWIAS);
      }

      // Get the list of Stages again if:
      //   1. Filter condition changed
      //   2. The returned list is empty
      //   3. The page has been reloaded
      //   4. Work item type has changed
      //   5. Work item activity stage has changed
      if ( boolFilterEventFlag ||          // point 1
           /* point 2 + 3*/
           ( statusList.isEmpty() || isPageReloaded(ctx) ) ||
           boolWorkItemTypeChanged ||      // point 4
           boolWorkItemActStageChanged ) { // point 5

         // Every re-query opens a connection for this apps target and returns it after the list
         // and update time are refreshed.
         Connection appsDBConn = getAppsDatabaseConnection(ctx,statusList.getAppsName());
         try {
         String appsVersion = getAppsVersion(ctx,appsDBConn);

         if( DEBUG ) Logger.println("Current Apps Version Number: "+appsVersion, 1);

         // Retrieving filter condition which are stored in the session
         String []  strCondition = getFILTER_CONDITION(ctx,FILTER_KEY+statusList.getAppsName());

         // Add SQL for retrieving filtered statuses
         ArrayList customSQL = null;
         // With no stored condition, customSQL stays null and the complete list is retrieved
         // unfiltered.
         if (strCondition != null) {
            customSQL = WfFilterUtil._getFilterSqlStatusStage(strCondition[0],strCondition[1], "COMPLETE");
         }
         statusList.retrieveCompleteList(appsDBConn,strWIT,appsVersion,strWIAS,customSQL);

         // keep the current time as the last update time
         WfSystemStatusHandler.setLastUpdateTime(
                                      BajaRenderingContext.getBajaContext(ctx));
         } finally {
         returnAppsDatabaseConnection(ctx,appsDBConn);
         }
      }

      // Only one block of BLOCK_SIZE rows, starting at start, is mapped for display.
      List list = statusList.getList(start, BLOCK_SIZE);
      return getMappedList(statusList.getAppsName(), list, ctx);
    }

    private static String getTableHeader(BajaContext ctx, Page p){
        String src =  ResourceBundle.getBundle(
                "oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                ctx.getLocaleContext().getLocale()).getString(WF_CWI_BY_STAGE_HEADER);
        String strTarget = p.getProperty("target");
        String strWIT = p.getProperty("name");
        Object[] pattern1 = { strWIT,strTarget};
        // The resource text becomes part of the MessageFormat pattern, so quotes or braces in it
        // are treated as format syntax. The header reads as the resource text, then the page
        // "name" property, ": " and the target.
        MessageFormat format1 = new MessageFormat(src+"{0}"+": "+"{1}");
        return format1.format(pattern1);
    }

    /**
     * This maps the list's sort attribute to a table column. Attributes 0, 1, 3, 4 and 5 map to
     * themselves, and anything else, including 2, gives -1.
     */
    private static int getSortColumn(int sortAttrib)
    {
      switch(sortAttrib)
      {
        case 0:
          return 0;
        case 1:
          return 1;
        case 3:
          return 3;
        case 4:
          return 4;
        case 5:
          return 5;
        default:
          return -1;
      }
    }

    /**
     * This is the inverse of getSortColumn. Column 2 or any unlisted column yields -1.
     */
    private static int getSortAttrib(int sortColumn) {
      switch(sortColumn){
        case 0:
          return 0;
        case 1:
          return 1;
        case 3:
          return 3;
        case 4:
          return 4;
        case 5:
          return 5;
        default:
          return -1;
      }
    }

    private static DataObject[]  getMappedList(String appsName,
                                      List list,
                                      RenderingContext ctx) throws Exception
    {
      String mName = "getMappedList";
      BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);
      bctx.getLocaleContext().getLocale();
      if( DEBUG ) Logger.println("In:"+clNm+"."+mName, 0);
      int noOfCol = MAP_COUNT;
      int rowCount = list.size();
      DataObject[] dos = new DataObject[rowCount];
      for (int i = 0; i < rowCount; i++)
      {
        WfItemActStatus ias=(WfItemActStatus)list.get(i);
        ArrayMap map = new ArrayMap(noOfCol);

        map.put(ACTIVITY_NAME, ias.getActivity().getDisplayName());
        map.put(ST_DATE, WfSystemStatusHandler.getFormattedDate(
                                                     bctx,
                                                     ias.getActivity().getBeginDate()));
        map.put(END_DATE, WfSystemStatusHandler.getFormattedDate(
                                                     bctx,
                                                     ias.getActivity().getEndDate()));
        map.put(ASN_USER, ias.getActivity().getAsnUserDispName());
        map.put(ITEM_KEY,ias.getItem().getItemKey());

        // The row selection label is 1-based across the whole list. For example, with a start
        // index of 15, the first row on the page is labelled 16.
        map.put("select", getShortDescRowSelection(bctx, getSTART_INDEX(START_INDEX, bctx)+i+1));
        dos[i] = new DictionaryData(map);
      }
      if( DEBUG ) Logger.println("Out:"+clNm+"."+mName, 0);
      return dos;
    }

    private static boolean _hasWorkItemTypeChanged(RenderingContext ctx) {
      String strWorkItemType = null;
      boolean boolChange = false;

      // When the page has no work item type, the stored value is used, so this reports no change.
      // On the first visit the session is empty, so this reports a change. If both are null, the
      // equals call throws.
      strWorkItemType = BajaRenderingContext.getPage(ctx).getProperty(WIT);
      if (strWorkItemType == null) {
         strWorkItemType = (String) getSessionObject(ctx, WIT_KEY);
      }

      String strOldWorkItemType = (String)getSessionObject(ctx,WIT_KEY);

      if (!strWorkItemType.equals(strOldWorkItemType)) {
         boolChange = true;
      }
      return boolChange;
    }


    private static boolean _hasWorkItemActStageChanged(RenderingContext ctx) {
      String strWorkItemActStage = null;
      boolean boolChange = false;

      // This uses the same fallback as the work item type check. A missing page value compares
      // equal to the stored stage, and both being null throws.
      strWorkItemActStage = BajaRenderingContext.getPage(ctx).getProperty(WIAS);
      if (strWorkItemActStage == null) {
         strWorkItemActStage = (String) getSessionObject(ctx, WIAS_KEY);
      }

      String strOldWorkItemActStage = (String)getSessionObject(ctx,WIAS_KEY);

      if (!strWorkItemActStage.equals(strOldWorkItemActStage)) {
         boolChange = true;
      }
      return boolChange;
    }


    private static final String lPageKey = "WF_CWI_STAGE_DETAIL";
    private static final String CF_WFMON = lPageKey + ".WFMON";

    private static final String[] sCustomFunction =
                                               {CF_WFMON};

    private static final boolean[] sCustomFunctionT =
                                               {false};

    /**
     * Query the status of custom functions for this page.  The functions are
     * returned as conditions in a condition description to indicate which
     * changes are allowed on the page.
     *
     * @param ctx the current context.
     * @param pgKey the page key.
     * @param destKey the destination key.
     * @return a data object with the vector item "conditions"
     */
    public static DataObject getFunctionsCustomization(
                                                RenderingContext ctx,
                                                String pgKey,
                                                String destKey)
    {
      // This page checks a single custom function, CF_WFMON.
      return getFunctionsCustomization(ctx, pgKey, destKey, sCustomFunction);
    }

} //end class
