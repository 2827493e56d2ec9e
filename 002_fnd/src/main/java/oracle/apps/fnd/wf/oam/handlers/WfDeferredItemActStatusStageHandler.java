package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfItemActStatus;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfItemActStatusList;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfStatusException;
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
 *  This handler serves the deferred work items of the workflow manager
 *  for a given activity stage within the selected work item type ("wit")
 *  / work item activity status ("wias").
 *  
 */
public class WfDeferredItemActStatusStageHandler extends WfHandler
{
  public static final String RCS_ID="$Header: WfDeferredItemActStatusStageHandler.java 120.3 2006/01/05 04:00:27 devuser noship $";
  /**
   * When true, entry and exit of the handler methods are logged at level 0.
   */
  private static boolean DEBUG = false;

    // class name
    private static final String clNm = "oracle.apps.fnd.wf.oam.handlers."+
                                       "WfDeferredItemActStatusStageHandler";
    // Unique session object keys used by this class ...
    // first, key for the table start index.
    private static String START_INDEX = clNm+".START_INDEX"; 
    // keys to storage for current BOBJ name
    public static final String CURRENT_BOBJ =clNm+".CURRENT_BOBJ";
     // prefix for the session keys of stored BOBJs
    private static final String P_BOBJ = clNm+".BOBJ";

    // UIX Table component names
    private static final String UIX_TABLE     = "DWIbystagetable";
    private static final String CWI_TABLE     = "DWIbystagetable";

    // Page name
    private static final String THIS_PAGE  = "oam/wfm/DeferredWorkItemsStage";
    private static final String CWI_PAGE   = "DeferredWorkItemsStage";

    // Map key for the table destination link
    private static final String TABLE_DEST_KEY="table_dest";

    // Table block size ...
    private static int BLOCK_SIZE = 15;
    // How many fields are stored in the data map...
    private static int MAP_COUNT  = 6;

    // the Deferred page has data used to react to user sorts etc...
    // This data associate's each column with fields in the BOBJ. Since the
    // WF oam page track the position of columns, but those are in sorted
    // order, the order of the colum's is important. These are used in
    // many places to" map" UIX column# to BOBJ 'sort" code etc...
    // encoders...
    private static final int D_ACT_NAME  = 0;
    /**
     * Column numbers equal the list's sort codes. 3 is not used, so D_ASN_USER and D_ITEM_KEY are
     * 4 and 5.
     */
    private static final int D_ST_DATE   = 1;  // begin_date
    private static final int D_DUE_DATE  = 2;  // due date..
    private static final int D_ASN_USER  = 4;
    private static final int D_ITEM_KEY  = 5;

    // Map keys for Render values passed to this view
    private static String ACTIVITY_NAME= "activity_name";
    private static String ST_DATE= "st_date";
    private static String DUE_DATE= "due_date";
    private static String ASN_USER= "asn_user";
    private static String ITEM_KEY= "item_key";
    //constant for item type key
    private static String WIT  = "wit";
    private static String WIT_KEY = "WIT_KEY";
    //constant for activity status key
    private static final String WIAS = "wias";
    private static final String WIAS_KEY = "WIAS_KEY";

    // context
    private static String CTXT_NAME    = "ctxt_name";
    private static String CTXT_VALUE   = "ctxt_value";
    //Strings for titles.
    private static String WF_CIAS_HEADER = "WF_CIAS_HEADER";
    private static String WF_DWI_ALL_STAGES_HEADER = "WF_DWI_ALL_STAGES_HEADER";
    private static String WF_DWI_STAGE_SUMMARY_HEADER = "WF_DWI_STAGE_SUMMARY_HEADER";
    
    private static String WF_DWI_BY_STAGE_HEADER = "WF_DWI_BY_STAGE_HEADER";

    // Monitor keys and work item page names.
    private static final String WF_MONITOR_KEY  = "WF_MONITOR_KEY";
    private static final String WF_MONITOR_URL  = "WF_MONITOR_URL";
    private static final String WF_MONITOR_PAGE = "oam/wfm/Monitor";
    private static final String WF_CWI_PAGE     = "oam/wfm/completedItems";
    private static final String WF_AWI_PAGE     = "oam/wfm/activeItems";
    private static final String WF_DWI_PAGE     = "oam/wfm/deferredItems";
    private static final String WF_SWI_PAGE     = "oam/wfm/suspendedItems";
    private static final String WF_EWI_PAGE     = "oam/wfm/erroredItems";

    // URL index codes...
    private static final int D_COMPLETED = 0;
    private static final int D_ACTIVE    = 1;
    private static final int D_DEFERRED  = 2;
    private static final int D_SUSPENDED = 3;
    private static final int D_ERRORED   = 4;

    // Session Strings..
    private static final String WF_CWI_PAGE_KEY = "WF_CWI_PAGE"; 
    private static final String WF_AWI_PAGE_KEY = "WF_AWI_PAGE"; 
    private static final String WF_DWI_PAGE_KEY = "WF_DWI_PAGE"; 
    private static final String WF_EWI_PAGE_KEY = "WF_EWI_PAGE"; 
    private static final String WF_SWI_PAGE_KEY = "WF_SWI_PAGE"; 

    // filtering support ...
    public static String FILTER_KEY
        = "oracle.apps.fnd.wf.oam.handlers."+
        "WfDeferredItemActStatusStageHandler"+ ".FILTER_KEY";

    public static final String FLT_ACTNAME    = "flt_actname";
    public static final String FLT_STDATE     = "flt_stdate";
    public static final String FLT_ENDDATE    = "flt_enddate"; 
    public static final String FLT_DUEDATE    = "flt_duedate";
    public static final String FLT_USER       = "flt_user";
    public static final String FLT_IKEY       = "flt_ikey";


    public static final String FILTER_EVENT    = "FILTER_EVENT";
    public static final String FILTER_VALIDATION_MSG_RENDER = "FILTER_VALIDATION_MSG_RENDER";
    public static final String FILTER_VALIDATION_MSG = "FILTER_VALIDATION_MSG";
    
    public static final String[] COMP_OPERATORS = WfFilterUtil.COMP_OPERATORS;

    //Custom Function
   private static final String lPageKey = "WF_DWI_STAGE_DETAIL";
   private static final String CF_ABORT = lPageKey+".ABORT";
    private static final String CF_SUSPEND = lPageKey+".SPND";
    private static final String CF_ABORT_ALL = lPageKey+".ABRT_L";
    private static final String CF_SUSPEND_ALL = lPageKey+".SPND_L";     private static final String CF_WFMON = lPageKey+".WFMON";

   private static final String[] sCustomFunction = { 
       
	 CF_WFMON //0 	 
    ,CF_ABORT //1
    ,CF_SUSPEND //2
     ,CF_ABORT_ALL  //3
     ,CF_SUSPEND_ALL  //4
   };
   private static final boolean[] sCustomFunctionT = { 
	   false //0 	 
	  ,true //1
	  ,false //2
      ,false //3
      ,true //4

  };


    /**
     * Handle the filtering event to this page.
     *
     */   
    public static EventResult doFilter(
        BajaContext context, Page page, PageEvent event) 
        throws Throwable
    {
        final String methodName = "doFilter";
        if (DEBUG)
            Logger.println("In:" + clNm + "." + methodName, 0);

        EventResult result = null;

        String tPageKey = page.getProperty("target");
    
        String source       = event.getParameter("source");

        String choice       = event.getParameter("choice");
     
        page.setProperty("event", "doFilter");

        // A missing choice is stored as "", which getFilterCondition shows as choice "0".
        if(choice == null) choice = "";


        String filterInput = event.getParameter("filterInput");

        // The input is trimmed so that surrounding blanks do not become part of the filter value.
        if(filterInput == null) filterInput = "";
        else filterInput   = filterInput.trim();

        String errorMsg = "";

        // getDataTable consumes and removes this flag on the next render. It then validates the
        // filter and, if the filter is valid, forces a refetch.
        setSessionObject(context, FILTER_EVENT, Boolean.TRUE);

    
        // The condition is stored per target under FILTER_KEY + target, the same key getTableRows
        // reads when it refetches. The choice is expected to be one of the FLT_ names, which
        // getFilterCondition maps back to list positions.
        setFILTER_CONDITION(context, FILTER_KEY+tPageKey, choice, filterInput);


        if (DEBUG)
            Logger.println("Out:" + clNm + "." + methodName, 0);

        return result;

    }
    
   /**
     * Handle the sort event of the table.
     * @param context BaJaContext, in
     * @param page current page.
     * @param event UI event.
     * @returns EventResult
     */
    public static EventResult doSort(
                                      BajaContext context, Page page, PageEvent event) throws Throwable
    {

        String methodName = "doSort";
        if(DEBUG)
            Logger.println ("In:"+clNm+"."+methodName, 0);

        EventResult er=null;

        WfItemActStatusList bo = null;

        String source = event.getParameter("source");

        String value = event.getParameter("value");

        // Integer.parseInt throws NumberFormatException when "value" is missing or not a number,
        // and the exception leaves doSort.
        int column  = Integer.parseInt( value );

        String oldValue = event.getParameter("state");

        boolean oldState = reverseSortOrderB(oldValue); // get new sort 
        // compute sort code and which array to re-sort.
        if ( source.equals(UIX_TABLE)){
            // This maps the UIX column to the list's sort code; unknown columns give -1.
            int base = getSortAttrib(column);

            // CURRENT_BOBJ holds the session key of the list, not the list itself, so two lookups
            // are needed.
            bo = (WfItemActStatusList)getSessionObject(context,
                                                       (String)getSessionObject(context, CURRENT_BOBJ));
            // re-sort with the new attribute and order.

            bo.setSort(base, oldState);

            // After a resort the table goes back to its first block.
            setSessionObject(context, START_INDEX, String.valueOf(0));
        }

        if (DEBUG)
            Logger.println ("Out:"+clNm+"."+methodName, 0);

        return new EventResult(page);
    }

    /** 
     * pageEvent for table change event.
     *
     * @param context a Core context object
     * @param page  current core page object
     * @param event  current core event object for this operation.
     * @return EventResult mandatory return
     * @exception Throwable
     *                                                                          *
     *==========================================================================*/
     public static EventResult doGo(
                                  BajaContext context, 
                                  Page page,
                                  PageEvent event) throws Throwable
    {
        String methodName = "doGo";
        if(DEBUG)
            Logger.println("In:"+clNm+"."+methodName, 0); 

        EventResult er = null;

        String source = event.getParameter("source");

        String value = event.getParameter("value"); 

        if ( source.equals(UIX_TABLE)){
             // The new block start arrives as text and is stored as text, and getSTART_INDEX reads
             // it back on the next render. Events from other sources leave the start index
             // unchanged.
             setSessionObject(context, START_INDEX, value);
        }

        if(DEBUG)
            Logger.println("Out:"+clNm+"."+methodName, 0);

        return null;
    }



    /**
     * Get the Filter Condiiton
     *     
     */
    public static DataObject getFilterCondition(
            RenderingContext rctx, String p, String e)
    {

        DictionaryData dd_map = null;
        ArrayMap map = new ArrayMap(5, 5);

        BajaContext context = BajaRenderingContext.getBajaContext(rctx);


        Page page = PageUtil.getDecodedPage(context,
                BajaRenderingContext.getPage(rctx));

        String tPageKey = page.getProperty("target");


        String sel[] = getFILTER_CONDITION(rctx, FILTER_KEY+tPageKey);


        // With no stored condition the form shows choice "0" and empty input. FLT_ENDDATE and ""
        // have no branch below and also show "0".
        String choice ="0";
        String filterInput = "";

        if(sel != null)
        {
            // The indices "0" to "4" follow the order activity name, start date, due date, user,
            // item key.
            if(FLT_ACTNAME.equals(sel[0]))
            {
                choice ="0";
            }
            else if(FLT_STDATE.equals(sel[0]))
            {
                choice ="1";
            }
            else if(FLT_DUEDATE.equals(sel[0]))
            {
                choice ="2";
            }
            else if(FLT_USER.equals(sel[0]))
            {
                choice ="3";
            }
            else if(FLT_IKEY.equals(sel[0]))
            {
                choice = "4";
            }


            if(sel[1] != null)
            {
                filterInput = sel[1];
            }
        }


        map.put("choice", choice);
        map.put("filterInput", filterInput);


        dd_map = new DictionaryData(map);

        return dd_map;
    }
    /**
     * Build the table data for the deferred work items of the selected stage.
     *     
     */
     public static DataObject getDataTable(RenderingContext rctx,
                                           String p, String e)
    {
        String methodName = "getTable";
        
        if (DEBUG)
           Logger.println("In:"+clNm+"."+methodName, 0);

        Exception ex         = null;
        TableData tbl        = null;  // the data for smart component
        BajaContext c   = null; // b/j context to encode table destination

        c = BajaRenderingContext.getBajaContext(rctx);

        Page page = PageUtil.getDecodedPage(c,
                                            BajaRenderingContext.getPage(rctx));

        String header = null;    // header from name
        String dest   = null;    // destination link
        DataObject nodes = null;    // column nodes map 
        DataObject data  = null;    // current table in memory to render
        String stamp = null;


    

        Boolean render=Boolean.TRUE;
        Boolean msgRender=Boolean.FALSE;
        String  msg=null;

        try  
        {
            
            String bo = null;   // table key

            String tPageKey = page.getProperty("target");
            // work item type and activity status
            String type  = page.getProperty(WIT);
            String activityStatus = page.getProperty(WIAS);    
            // check if initial page load (without target) 
                        
             if (tPageKey == null ){
                bo = (String)getSessionObject(rctx,CURRENT_BOBJ);
            }else {
                // One list per target is kept in the session under P_BOBJ + "." + target.
                // CURRENT_BOBJ is pointed at it so that sort and navigation events find it.
                bo = P_BOBJ+"." + tPageKey;

                // in case of this type of request, reset current BOBJ.
                setSessionObject(rctx, CURRENT_BOBJ, bo);
            }

            WfItemActStatusList bobj = (WfItemActStatusList)
                getSessionObject(rctx, bo);
            // if not there instantiate the status list object.

            if ( bobj == null ){   // new to this target page ...          
                // This recovers the target from the session key by dropping the P_BOBJ prefix and
                // the dot, e.g. P_BOBJ + ".sys1" gives "sys1". It also covers the case where the
                // key came from CURRENT_BOBJ and tPageKey was null.
                tPageKey = bo.substring(P_BOBJ.length()+1);
                if (DEBUG)
                    Logger.println("appsName:"+tPageKey, 0);

                bobj = new WfItemActStatusList(tPageKey); // object.
                setSessionObject(rctx, bo, bobj);               // store this in session.

                if (DEBUG)
                  Logger.println("Creating new WfItemActStatusList object", 0);
                
            }
                

            Hashtable h = new Hashtable();

            h.put("target", bobj.getAppsName());
            h.put(WIT, type);
            h.put(WIAS, activityStatus);
            // Table links carry the same target, type and stage as this page.
            dest = PageUtil.getDestination(c, CWI_PAGE, h, null);                                                 
            // retrieve table start index for this call.
            int startIndex = getSTART_INDEX(START_INDEX, c);
            boolean isReset =false;

            boolean isValid = true;
             
            // FILTER_EVENT is set only by doFilter. This block therefore runs once per filter
            // submission, and the flag is removed whatever the outcome.
            if(getSessionObject(rctx,FILTER_EVENT) != null)
            {
				 String[] sel = getFILTER_CONDITION(rctx, FILTER_KEY+tPageKey);
				 //If this is filter on date (due date, begin date or end date)
                 //check if filter input value is valid.
			     if(sel[0].equals(FLT_STDATE) || sel[0].equals(FLT_ENDDATE) || sel[0].equals(FLT_DUEDATE))
			     {
                     // Date filters must pass _checkValidNumber. If they do not, the validation
                     // message is shown and isReset stays false, so this filter alone does not
                     // force a refetch.
                     isValid = WfFilterUtil._checkValidNumber(sel[1]);
                 }
                 if(isValid)
                     isReset = true;
                 else
                 {
                     msgRender = Boolean.TRUE;
                     msg= WfFilterUtil._composeFilterValidationMsgStatusStage(c, sel);
                 }                        
                removeSessionObject(rctx,FILTER_EVENT);
            }
            String filterKey = FILTER_KEY+tPageKey;
           

            // refresh data in memory.
            data = new TableData( getTableRows(bobj, startIndex, type,
                                              activityStatus,rctx, isReset), startIndex, bobj.size());
            ((TableData)data).setBlockSize( BLOCK_SIZE );

            header = getTableHeader(c, page);

            // Sort state is rebuilt from the list's own sort code and order, so it follows the
            // last doSort.
            nodes    = 
                getSortStates( getSortColumn(bobj.getSortAttrib()),
                               JavaUtil.sortOrder(bobj.getSortOrder()), MAP_COUNT);

            // The stamp is read after getTableRows, which updates the last update time whenever it
            // refetches.
            stamp = WfSystemStatusHandler.getLastUpdateTime(c);
            
            // An empty list hides the table through "renderKey", but the map is still returned.
            if(bobj.size()<=0)
              render=Boolean.FALSE; 
           
        }  catch (Exception ex2){

            Logger.println(ex2, 1);

            ex = ex2;

        }

        if (DEBUG)
            Logger.println("Out:"+clNm+"."+methodName, 0);

        DictionaryData dd_map = getTableDataMap(ex, header, dest, data, nodes, stamp);

        dd_map.put("renderKey",render);
        dd_map.put(FILTER_VALIDATION_MSG_RENDER,msgRender);
        dd_map.put(FILTER_VALIDATION_MSG,msg);
        
        return dd_map;

    }
    /**
     * Generate map for the  table, given different input parameters.
     *                                                                          *
     *==========================================================================*/
    public static DictionaryData getTableDataMap(
                                       Exception ex,
                                       String     header,
                                       String     dest,
                                       DataObject    data,
                                       DataObject    map,
                                       String stamp) throws NullPointerException
    {
        DictionaryData dd_map = null;
        ArrayMap      atr_map = new ArrayMap(5, 5);

       atr_map.put("updateTime", stamp);


        // On error only updateTime, node and errMsg are set. Header, destination, table and sort
        // state are left out.
        if (ex != null){
            atr_map.put("node", "errNode");
            atr_map.put("errMsg", ex.toString());
        } else {
            atr_map.put("node", "okNode");
            atr_map.put("header",header);
            atr_map.put(TABLE_DEST_KEY, dest);
            atr_map.put("currentTable", data);
            atr_map.put("sortState", map);
        }

        dd_map = new DictionaryData(atr_map);
        return dd_map;            
    }



    /**
     * Retrieve table rows to display on page from given status item list.
     *
     *
     *==========================================================================*/
    private static DataObject[] getTableRows(WfItemActStatusList wf,
                                             int startIndex, String type,
                                             String activityStatus, RenderingContext rctx,boolean resetOptions) throws Exception 
    {
        //check type and status, and remember the new values when they changed.
        boolean isTypeDiff = _hasWorkItemTypeChanged(rctx);
        boolean isStatusDiff = _hasWorkItemActStageChanged(rctx);
       
        // The change checks above compare against the stored values, and only then are the new
        // values stored. The next render therefore sees no change unless the URL changes again.
        if(isTypeDiff)
            setSessionObject(rctx,WIT_KEY,type);
        if(isStatusDiff)
            setSessionObject(rctx,WIAS_KEY,activityStatus);        
        
       
        
        
        // Otherwise the page is served from the list already held in the session. Only a filter
        // that passed validation, an empty list, a reload, or a new type or stage reaches the
        // database, so a stage with no deferred items is queried on every render.
        if ( resetOptions || wf.isEmpty()|| isPageReloaded(rctx) || isTypeDiff || isStatusDiff )
        {
            Connection c = getAppsDatabaseConnection(rctx,wf.getAppsName());
            try {


            String version = getAppsVersion(rctx,c);

            if(DEBUG)
                Logger.println("Current Apps Version Number: " + version, 
                   1);

            // This is the same key as FILTER_KEY + target in doFilter, since the list's apps name
            // is the target it was created for.
            String[] sel = getFILTER_CONDITION(rctx, FILTER_KEY+wf.getAppsName());

            ArrayList filterConditionAry = null;
           
            if(sel != null)
            {
                // With no stored condition, null is passed and the retrieval runs without a
                // filter.
                filterConditionAry = WfFilterUtil._getFilterSqlStatusStage(sel[0],sel[1],  
             													"DEFERRED");
            }
            

            wf.retrieveDeferredList(c, type, version, activityStatus,filterConditionAry);
            
            // The update time changes only when data was actually refetched.
            WfSystemStatusHandler.setLastUpdateTime(BajaRenderingContext.getBajaContext(rctx));
            } finally {
            returnAppsDatabaseConnection (rctx, c);             
            }
        } 
        // retrieve array list
        
        ArrayList  subList = wf.getList(startIndex, BLOCK_SIZE);
      
        // get DataObject array of ItemActStatus

        DataObject[] doArray = getMappedList(wf.getAppsName(), 
                                             subList, rctx);
        
        
        return doArray;      // our UIX compatible data object array.
        
    }

    /**
     * Retrieve header for Deferred Work Item By Act page  
     */
    private static String  getTableHeader(BajaContext c, Page page)
    {
         ResourceBundle res = 
         ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", c.getLocaleContext().getLocale() );
      
      //get localized text
      String hdr_text =  res.getString(WF_DWI_BY_STAGE_HEADER);
      String p = page.getProperty("target");
      String n = page.getProperty("name"); 
      
     // perform token substitution on the text
     String patternStr =  hdr_text + "{0}" + ": " + "{1}" ;  
     
     
     Object parms[] = new Object[2];
     parms[0] =    n   ;
     parms[1] =   p;

     // The resource text becomes part of the MessageFormat pattern, so any single quote or brace
     // in it is read as pattern syntax. With name "A" and target "B", the result is the header
     // text followed by "A: B".
     MessageFormat formatter = new MessageFormat(patternStr);

     return formatter.format(parms);
    }

    
  
    /**
     * getSortColumn and getSortAttrib are inverses on the codes 0, 1, 2, 4 and 5, each of which
     * maps to itself. Any other value, including 3, gives -1.
     */
    private static int getSortColumn(int internalCode){
        int column = -1;
        switch(internalCode) {
            case 0 : 
                 column = D_ACT_NAME; break;

            case 1 :
                 column = D_ST_DATE; break;
            case 2 :
                 column = D_DUE_DATE; break;

            case 4 :  
                 column = D_ASN_USER; break;
            case 5 :
                 column =  D_ITEM_KEY;break;
            default                                :
        }

            return column;
    }

    private static int getSortAttrib(int column){
        int col = -1;   // included for protocol correctness, you should never
        // see this. 
        switch (column) {
            case D_ACT_NAME    :
                col =  0; break;
            case D_ST_DATE     :
                col =  1; break;
            case D_DUE_DATE    :
                col =  2; break;
            case D_ASN_USER    : 
                col =  4; break; 
            case D_ITEM_KEY    :
                col =  5;break;

            default            :
        }
        return col;
    }

    /**
     *   Map the given status entries to table row data objects.
     *==========================================================================*/
    private static DataObject[] getMappedList(String appsName,
                                              List list,
                                              RenderingContext rctx) throws Exception
    {
        String methodName = "getMappedList";
        BajaContext c = BajaRenderingContext.getBajaContext(rctx);
        c.getLocaleContext().getLocale();


        if(DEBUG)
            Logger.println("In:"+clNm+"."+methodName, 0); 

        int size = list.size();

        DataObject[] doArray = new DataObject[size];
        
       
        // given each WfItemActStatus, fill ordered array for return             
        for(int i=0; i < size; i++)
        {
            WfItemActStatus  o = (WfItemActStatus)list.get(i);


            // map for table.

            ArrayMap map = new ArrayMap(MAP_COUNT);
          
            map.put(ACTIVITY_NAME, o.getActivity().getDisplayName());
            map.put(ST_DATE,
                    WfSystemStatusHandler.getFormattedDate(c,o.getActivity().getBeginDate())); 
            map.put(DUE_DATE,
                    WfSystemStatusHandler.getFormattedDate(c,o.getActivity().getDueDate())); 
            
            map.put(ASN_USER, o.getActivity().getAsnUserDispName());
            map.put(ITEM_KEY, o.getItem().getItemKey());
            // short description for the row selection.
            map.put("select",getShortDescRowSelection(c, getSTART_INDEX(START_INDEX, c)+i+1));
            doArray[i] = new DictionaryData(map); 
        }

        if(DEBUG)
            Logger.println("Out:"+clNm+"."+methodName, 0); 

        return doArray;
    }
    
       /**
     *Function to check if there is any change in work item type.
     *When change, return 'true'. Otherwise, return 'false'.
     */
      private static boolean _hasWorkItemTypeChanged(RenderingContext rctx){
          boolean temp;
          temp = false;
          String newkey = null;
          //derive work item type value from URL parameter if any
          String urlvalue = BajaRenderingContext.getPage(rctx).getProperty(WIT);
          // When the URL has no type, the session value is compared with itself. Only a type in
          // the URL that differs from the stored one counts as a change.
          if(urlvalue == null)
          {
			//Derive it from session object.   
        newkey = (String)getSessionObject(rctx, WIT_KEY);
          }
          else
          {
			 newkey= urlvalue;   
          }
        //If there is any difference or URL has param but not session, make temp to be true
        if(!newkey.equals((String)getSessionObject(rctx,WIT_KEY)))
        {
			temp = true;
        }
        return temp;
    }     
  

  /**
     *Function to check if there is any change in work item activity status.
     *When change, return 'true'. Otherwise, return 'false'.
     */
      private static boolean _hasWorkItemActStageChanged(RenderingContext rctx){
          boolean temp;
          temp = false;
          String newkey = null;
          //derive work item activity status value from URL parameter if any
          String urlvalue = BajaRenderingContext.getPage(rctx).getProperty(WIAS);
          // As with the type, only a stage in the URL that differs from the stored one counts as a
          // change.
          if(urlvalue == null)
          {
            //Derive it from session object.   
        newkey = (String)getSessionObject(rctx, WIAS_KEY);
          }
          else
          {
             newkey= urlvalue;   
          }
        //If there is any difference, make temp to be true
        if(!newkey.equals((String)getSessionObject(rctx,WIAS_KEY)))
        {
            temp = true;
        }
        return temp;
      }     


    // Function to combine two messages that is for confirmation
   
    private static String composeMessage(String desc, String key,
                                         BajaContext c, String task){
       
        String msg = null;

        ResourceBundle res = 
            ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", c.getLocaleContext().getLocale() );
        
        //Get the correct string based on task passed in.
        if(task.equals("SUSPEND"))
           msg = res.getString("WF_SUSPEND_MSG");
        else if (task.equals("ABORT"))
           msg = res.getString("WF_ABORT_MSG");
		
        String msg1 = res.getString("WF_ITYPE");
        
        String msg2 = res.getString("WF_IKEY");
        // perform token substitution on the text
        String patternStr =  msg + msg1 + "{0}" + " " + msg2 + "{1}" ;  
     
        Object parms[] = new Object[2];
        parms[0] =    desc  ;
        parms[1] =   key ;
     
        MessageFormat formatter = new MessageFormat(patternStr);
      
        msg = formatter.format(parms);
        return msg;
      
    }
    
    /** 
     * pageEvent for aborting all the workitems based on the aggregated result.
     *    @param context: BajaContext, in
     *    @param page: current page.
     *    @param event: UI event.
     *    @return EventResult    
     */
     public static EventResult doAbortAll(BajaContext context, Page page, PageEvent event) throws Throwable
    {
    	// A non-null result from doDisableEvent is returned as is, and the abort is not run.
    	EventResult result = doDisableEvent(context, page, event, CF_ABORT_ALL);
    	if (result != null)
    		return result;
        else
        	return doAggActionAll("ABORT_ALL", context, page, event);
    }

    /** 
     * pageEvent for suspending all the workitems based on the aggregated result.
     *    @param context: BajaContext, in
     *    @param page: current page.
     *    @param event: UI event.
     *    @return EventResult    
     */
     public static EventResult doSuspendAll(BajaContext context, Page page, PageEvent event) throws Throwable
    {
     	// A non-null result from doDisableEvent is returned as is, and the suspend is not run.
     	EventResult result = doDisableEvent(context, page, event, CF_SUSPEND_ALL);
    	if (result != null)
    		return result;
        else
        	return doAggActionAll("SUSPEND_ALL", context, page, event);
    }
        
    /** 
     * pageEvent for aggregative action for all work items.
     *    @param action: ABORT_ALL or SUSPEND_ALL
     *    @param context: BajaContext, in
     *    @param page: current page.
     *    @param event: UI event.
     *    @return EventResult    
     */
    private static EventResult doAggActionAll(String action, BajaContext context, Page page, PageEvent event) throws Throwable
    {
        String methodName = "doAggActionAll";
        if(DEBUG) Logger.println("In:"+clNm+"."+methodName, 0);
        
        EventResult result = null;
                
        try {
               
			String appsName = page.getProperty("target");
			String type = page.getProperty(WIT);
			String status = page.getProperty(WIAS);
				
     		getContainer(context);			
				
                    // Confirmation takes two steps. The first request has no "confirmation"
                    // property and gets a confirmation page. Its OK link repeats the page with
                    // confirmation=Y and the aggregate event, and that second request runs
                    // _doAggActionAll.
                    if (page.getProperty("confirmation") == null)
                    {
                        ArrayList msgList = new ArrayList();
                        Connection c = getAppsDatabaseConnection(context, appsName);
                        WfItemActStatusList wiaslist = null;
                        try {
                        wiaslist = getListBObj(context, page, c);
                        } finally {
                        // The connection is needed only to load the list and is returned right
                        // away.
                        returnAppsDatabaseConnection(context, c);
                        }
                        // currently display item type and activity status name in TL. We need to get
                        // display name given internal name.
                        String msg = WfSystemStatusHandler.composeConfQuestForAggAction(type, status, context, action, wiaslist);
                        msgList.add(msg);
		
                        //Now let's generate the cancel URL: the current page URL.
                        //Let's create the ok URL: the same URL with the confirm parameter and action event added.
                        ArrayMap param_map = new ArrayMap(page.getProperties());
                        
                        // The cancel URL is built before "confirmation" goes into the shared
                        // parameter map. Swapping these two lines would give the cancel link the
                        // confirmation flag too.
                        String cancel_url = PageUtil.generatePageURL(true, context, page.getName(), param_map, null, null);		
                        param_map.put("confirmation", "Y");				
                        String aggActionEventName = WfSystemStatusHandler.getAggActionEventName(action);
						String ok_url = PageUtil.generatePageURL(true, context, page.getName(), param_map, aggActionEventName, null); 
                        OAMMessages oamMsg = new OAMMessages("info", msgList, ok_url, cancel_url, null);
                        
                        // Finally, return the confirmation page.
                        result = createMessagePage(context, oamMsg);
                    }
            	else
                    result = _doAggActionAll(action, context, page, event);		
      }
      catch(Exception e)
      {
      	Logger.println(e, 1);
        e.printStackTrace();
		result = createErrorPage(context, e.getMessage());
      } 
      if (DEBUG) Logger.println("Out:"+clNm+"."+methodName, 0);
      
      return result;
    }
    
    /** 
     * pageEvent for aggregative action for all work items.
     *    @param action: ABORT_ALL or SUSPEND_ALL
     *    @param context: BajaContext, in
     *    @param page: current page.
     *    @param event: UI event.
     *    @return EventResult    
     */
    private static EventResult _doAggActionAll(String action, BajaContext context, Page page, PageEvent event) throws Throwable
    {
        String methodName = "_doAggActionAll";
        if(DEBUG) Logger.println("In:"+clNm+"."+methodName, 0);
        
        Connection c;
        EventResult result = null;
                
        try{
			String appsName = page.getProperty("target");
			String type = page.getProperty(WIT);
			String status = page.getProperty(WIAS);

            // Type and stage fall back to the values remembered in the session. They are used only
            // for the success message.
            if(type == null)
                type = (String)getSessionObject(context, WIT_KEY);

			if(status == null)
                status=(String)getSessionObject(context, WIAS_KEY);
			
			
			c = getAppsDatabaseConnection(context, appsName);
			// This acts on the same list that the confirmation described, since both steps go
			// through getListBObj.
			WfItemActStatusList wiaslist = null;
			// Both commit and rollback return the connection before leaving this block. The
			// exception is rethrown so the outer catch turns it into an error page.
			try{
				wiaslist = getListBObj(context, page, c);
				if(action.equals("ABORT_ALL"))
				  wiaslist.cancelAll(c);
				else if(action.equals("SUSPEND_ALL"))
				  wiaslist.suspendAll(c);
			
				c.commit();
				returnAppsDatabaseConnection(context, c);
			}
			catch (Exception e) {
				c.rollback();
				returnAppsDatabaseConnection(context, c);
				throw e;
			}
            
            // currently display item type and activity status name in TL. We need to get
            // display name given internal name.
            String successMsg = WfSystemStatusHandler.composeSuccessMsgForAggAction(type, status, context, action, wiaslist);
			// This is reached only after a successful commit, because the rollback path rethrows
			// first.
			WfSystemStatusHandler.forceReload(context);
			//restore page property...			
			ArrayMap param_map = new ArrayMap(page.getProperties());
			// Without this, an abort or suspend started later from the returned page would skip
			// the confirmation step in doAggActionAll.
			param_map.remove("confirmation");			
			result = createMessagePage(context, successMsg, PageUtil.generatePageURL(true, context, page.getName(), param_map, null, null));
       }catch(Exception e){
	   	  Logger.println(e, 1);
		  result = createErrorPage(context, e.getMessage());
       } 		
       if (DEBUG) Logger.println("Out:"+clNm+"."+methodName, 0);
       
       return result;
    }
    
    /** 
     * Get the deferred item activity status list for the page, from the
     * session when it was already loaded.
     *==========================================================================*/
    private static WfItemActStatusList getListBObj(BajaContext context, Page page, Connection c) throws WfStatusException{
        
        String appsName = page.getProperty("target");
		String type = page.getProperty(WIT);
		String status = page.getProperty(WIAS);
		        
		WfItemActStatusList wias = null;
		String bo = null;
		// When CURRENT_BOBJ is set, the list last shown in this session is used as is, whatever
		// target, type or stage the page carries. Only a first visit loads a fresh "DEFERRED" list
		// from the database.
		bo = (String)getSessionObject(context,CURRENT_BOBJ);
		if(bo == null) //previously not visisted the page.
		{
			wias =  WfSystemStatusHandler.getItemActStatusList(c, type, status, appsName, "DEFERRED", context);
		}
		else
        {
             wias =(WfItemActStatusList)getSessionObject(context, bo);
        }

        return wias;
    }
    
    public static DataObject getFunctionsCustomization(
            RenderingContext rctx, String p, String e)
    {
         
    	// The order of sCustomFunction is passed on as given, and the index comments in that array
    	// mark each position.
    	return getFunctionsCustomization(
                rctx, p, e, sCustomFunction);
    }

}
