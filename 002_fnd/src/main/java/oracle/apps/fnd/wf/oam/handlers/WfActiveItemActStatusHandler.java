package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.bobj.monitor.WfMonitorURL;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfActDisElem;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfActDisList;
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

public class WfActiveItemActStatusHandler extends WfHandler
{
    public static final String RCS_ID="$Header: WfActiveItemActStatusHandler.java 120.1 2005/10/25 03:17:40 jdoe noship $";
    private static boolean DEBUG = false;
    private static final String clNm = "oracle.apps.fnd.wf.oam.handlers.WfActiveItemActStatusHandler";

    // the same thing as for stage summary table
    private static String START_INDEX_SUMTABLE = "oracle.apps.fnd.wf.oam.handlers.WfActiveItemActStatusHandler.START_INDEX_SUMTABLE";
    /**
     * The session entry under this key holds the name of the summary list's key, not the list
     * itself.
     */
    public static final String CURRENT_BOBJ_SUMTABLE = "oracle.apps.fnd.wf.oam.handlers.WfActiveItemActStatusHandler.CURRENT_BOBJ_SUMTABLE";
    private static final String P_BOBJ_SUMTABLE = "oracle.apps.fnd.wf.oam.handlers.WfActiveItemActStatusHandler.BOBJ_SUMTABLE";

    // navigation
    private static final String SUMMARY_TABLE = "AWIsummarytable";

    // jsp view stage
    private static final String AWI_STAGE_DETAIL_PAGE = "oam/wfm/ActiveWorkItemsStage";
    private static final String AWI_STAGE_DETAIL_PAGE_KEY = "WF_AWI_STAGE_DETAIL";

    // summary table displayed map index
    private static final int MAP_COUNT_SUMTABLE = 2;
    private static final int D_ACT_NAME_SUM = 0;
    private static final int D_COUNT_SUM = 1;

    // summary table displayed map keys
    private static final String ACTIVITY_NAME_SUM = "activity_name_sum";
    private static final String ACTIVITY_NAME_URL_SUM = "activity_name_url_sum";
    private static final String COUNT_SUM = "count_sum";
    private static final String WIAS = "wias";

    // the key to the start index in the session
    private static String START_INDEX =
	"oracle.apps.fnd.wf.oam.handlers.WfActiveItemActStatusHandler.START_INDEX";
    // the key to the bobj in the session
    public static final String CURRENT_BOBJ = 
	"oracle.apps.fnd.wf.oam.handlers.WfActiveItemActStatusHandler.CURRENT_BOBJ";
    /**
     * Prefix of the session key for the all-stages list. The key is this prefix plus "." plus the
     * apps target.
     */
    private static final String P_BOBJ = 
	"oracle.apps.fnd.wf.oam.handlers.WfActiveItemActStatusHandler.BOBJ";

    // table details
    // name of the ui table
    private static final String UIX_TABLE = "AWIallstagestable";
    private static final String AWI_TABLE = "AWIallstagestable";

    // jsp page this handler works on
    private static final String THIS_PAGE = "oam/wfm/ActiveWorkItems";
    private static final String AWI_PAGE = "ActiveWorkItems";
    
    // table_dest destination URL for jsp
    private static final String TABLE_DEST_KEY = "table_dest";

    /**
     * Rows per page for both tables. It is used for slicing the list and as the TableData block
     * size.
     */
    private static int BLOCK_SIZE = 15;
    /**
     * Column count passed to getSortStates for the all-stages table. It covers indices 0 to 5.
     */
    private static int MAP_COUNT = 6;
    // indicies for the displayed map

    private static final int D_ACT_NAME = 0;
    private static final int D_ST_DATE = 1;
    /**
     * Index 2 is not used. The end date is column 3, and the sort mappings skip 2 both ways.
     */
    private static final int D_END_DATE = 3;
    private static final int D_ASN_USER = 4;
    private static final int D_ITEM_KEY = 5;
    //keys of the displayed map
    private static String ACTIVITY_NAME = "activity_name";
    private static String ST_DATE = "st_date";
    private static String END_DATE = "end_date";
    private static String ASN_USER = "asn_user";
    private static String ITEM_KEY = "item_key";

    // WIT is set from the selected Item type from the Select Workflow
    // Item Type table
    private static String WIT = "wit";

    // WIT_KEY is used to store the selection into the session between
    //the calls to the page
    private static String WIT_KEY = "WIT_KEY";


    // the ctxt_name/ctxt_value is the context from where the CIAS jsp was opened
    private static String CTXT_NAME = "ctxt_name";
    private static String CTXT_VALUE = "ctxt_value";

    private static String WF_CIAS_HEADER = "WF_CIAS_HEADER";
    private static String WF_AWI_ALL_STAGES_HEADER = "WF_AWI_ALL_STAGES_HEADER";
    private static String WF_AWI_STAGE_SUMMARY_HEADER = "WF_AWI_STAGE_SUMMARY_HEADER";

    private static final String WF_MONITOR_KEY = "WF_MONITOR_KEY";
    private static final String WF_MONITOR_URL = "WF_MONITOR_URL";
    private static final String WF_MONITOR_PAGE = "oam/wfm/Monitor";
    private static final String WF_CWI_PAGE = "oam/wfm/completedItems";
    private static final String WF_AWI_PAGE = "oam/wfm/activeItems";
    private static final String WF_DWI_PAGE = "oam/wfm/deferredItems";
    private static final String WF_SWI_PAGE = "oam/wfm/suspendedItems";
    private static final String WF_EWI_PAGE = "oam/wfm/erroredItems";

    private static final int D_COMPLETED = 0;
    private static final int D_ACTIVE = 1;
    private static final int D_DEFERRED = 2;
    private static final int D_SUSPENDED = 3;
    private static final int D_ERRORED = 4;

    private static final String WF_CWI_PAGE_KEY = "WF_CWI_PAGE";
    private static final String WF_AWI_PAGE_KEY = "WF_AWI_PAGE";
    private static final String WF_DWI_PAGE_KEY = "WF_DWI_PAGE";
    private static final String WF_EWI_PAGE_KEY = "WF_EWI_PAGE";
    private static final String WF_SWI_PAGE_KEY = "WF_SWI_PAGE";

    // filter support for summary table
    // key for session object: FILTER_KEY + appsName (because it will hold the filter conditions)
    public static String FILTER_KEY =
	"oracle.apps.fnd.wf.oam.handlers.WfActiveItemActStatusHandler.FILTER_KEY";
    // constants for filter conditions
    public static final String FLT_STDATE = "flt_stdate";
    public static final String FLT_ENDDATE = "flt_enddate";
    public static final String FILTER_EVENT = "FILTER_EVENT";
    
    
    // filter msg support
    public static final String FILTER_VALIDATION_MSG_RENDER = "FILTER_VALIDATION_MSG_RENDER";
    public static final String FILTER_VALIDATION_MSG = "FILTER_VALIDATION_MSG";

    public static final String[] COMP_OPERATORS = WfFilterUtil.COMP_OPERATORS;

    private static final String lPageKey = "WF_AWI_DETAIL";
    private static final String CF_VIEW_STAGE = "WF_AWI_DETAIL.VIEW_STAGE";
    /**
     * CF_VIEW_STAGE is checked before stage navigation and used for the summary row links. This
     * array is what getFunctionsCustomization reports.
     */
    private static final String [] sCustomFunction = {
	CF_VIEW_STAGE
    };
    private static final boolean [] sCustomFunctionT = {
	false
    };

    /**
     * do filter.
     */
    public static EventResult doFilter(BajaContext context, Page page, 
				       PageEvent event) throws Throwable {
        String mName = "doFilter";
        if (DEBUG) {
            Logger.println("In:" + clNm + "." +mName, 0);
        }
        // get out the necessary parameters
        String appsTarget = page.getProperty("target");
        // table name
        String tName = event.getParameter("source");
        // choice
        String choice = event.getParameter("choice");
        // set event to be dofilter
        page.setProperty("event", "doFilter");	    

        // A missing choice becomes the empty string, so no null is stored as a filter condition.
        if (choice == null)
            choice = "";
        
        // input from text field
        String input = event.getParameter("filterInput");


        // The input is trimmed, so surrounding blanks do not reach the filter check or the query
        // binds.
        if (input == null) 
            input = "";
        else
            input = input.trim();
        
        // table destination
        String vDest = "";

        // flag to indicate that a valid filter is defined
        // in the CIAS and All Stages tables
        setSessionObject(context, FILTER_EVENT, Boolean.TRUE);
        
        // set the filter conditions into the session:
        // FILTER_KEY + appsTarget holds the filter conditions for the
        // all stages summary table and
        // WfActiveItemActStatusStageHandler.FILTER_KEY + appsTarget holds the
        // filter conditions for the activity stage table
	    setFILTER_CONDITION(context, FILTER_KEY+appsTarget, choice, input);
	// The same choice and input are stored under two keys. One is for the all-stages summary table
	// and one is for the activity stage table, so both views filter alike after a single filter
	// event.
	setFILTER_CONDITION(context, WfActiveItemActStatusStageHandler.FILTER_KEY+appsTarget,
                            choice, input);

        // drop the stage table's business object so that it is reloaded
        // with the new filter
        String oldBobj = (String)getSessionObject(context,
            "oracle.apps.fnd.wf.oam.handlers.WfActiveItemActStatusStageHandler.CURRENT_BOBJ");
        // Removing the stage table's list forces it to be rebuilt with the new filter the next
        // time it is shown. If that table was never shown, nothing is removed.
        if (oldBobj != null)
            removeSessionObject(context,oldBobj); 
        
        if( DEBUG )
            Logger.println("Out:" + clNm + "." +mName, 0);

	// Returning null redisplays the current page. getDataSumTable then sees FILTER_EVENT and
	// checks the stored condition.
	return null;

    }
    /**
     * do AWI stage details.
     */
    public static EventResult loadAWIStageDetail(BajaContext context, Page page, 
		PageEvent event) throws Throwable {
	    String methodName = "loadAWIStageDetail";
	    if (DEBUG) {
	       Logger.println("In:" + clNm + "." +methodName, 0);
	    }

        EventResult ret; // return EventResult

	    // A non-null result means the view-stage function is not available, and that result is
	    // returned in place of navigation.
	    ret = doDisableEvent(context, page, event, CF_VIEW_STAGE);
	    if( ret != null)
	    	return ret;

	    // The selected row key is the one built from getLinkPageProp for the summary row. It
	    // becomes the properties of the stage detail page.
	    ArrayMap result = getSelectedRowKey(context, event, SUMMARY_TABLE);
	    // navigate to the stage detail page
	    Page nPage = setNavRoute(context, page, AWI_STAGE_DETAIL_PAGE_KEY, 
		CF_VIEW_STAGE, result);
	    ret = new EventResult(nPage);

	    if (DEBUG) {
	       Logger.println("Out:" + clNm + "." +methodName, 0);
	    }
	    return ret;
    }

    /**
     * do suspend all.
     */
    private static EventResult _doSuspendAll(BajaContext context, Page page, 
				       PageEvent event) throws Throwable {
	   String methodName = "doSuspendAll";
	   if (DEBUG) {
	       Logger.println("In:" + clNm + "." +methodName, 0);
	   }

       EventResult ret; // return EventResult
       Connection wfconn=null;
	    String wit;
	    try {
	      // see what wit is currently selected

            // the wit is only in the request on the ActiveWorkItems page,
            // otherwise it is taken from the session
	      wit = page.getProperty(WIT);
            // The item type comes from the request on the ActiveWorkItems page only. Otherwise the
            // value last stored under WIT_KEY is used.
            if( wit == null)
	      	wit = (String)getSessionObject(context, WIT_KEY);

            // CURRENT_BOBJ does not hold the list itself. It holds the name of the session key
            // under which the list is stored, which is why two lookups are needed.
            String currentBobj = (String)getSessionObject(context,CURRENT_BOBJ);
            String appsTarget = page.getProperty("target");

	      // get the current connection
	      wfconn = getAppsDatabaseConnection(context, appsTarget);
	      try {
	      // create an initial list, if not existent
	      WfItemActStatusList bobj = null;
            // Nothing has been displayed yet in this session, so a list of the "ACTIVE" items for
            // this item type is loaded directly instead.
            if( currentBobj == null ) {
                bobj =  WfSystemStatusHandler.getItemActStatusList(wfconn, wit, 
                                appsTarget, "ACTIVE", context);
            } else {
                bobj = (WfItemActStatusList) getSessionObject(context, currentBobj);
            }

            // suspend all items
            bobj.suspendAll(wfconn);
	      } finally {
                        
            // discard the connection
	      returnAppsDatabaseConnection(context, wfconn);
	      }
            // construct a message
            String msg = composeMessage(wit, context, "SUSPEND_ALL");
            WfSystemStatusHandler.forceReload(context);
            
            // The follow-up link points back to this page without the "confirmation" property. The
            // next suspend or abort from there therefore asks again instead of running at once.
            ArrayMap ampty = new ArrayMap(page.getProperties());
		    // remove confirmation
            ampty.remove("confirmation");

	      String nDest = PageUtil.getDestination(context, page.getName(), ampty,
                                                      null);
            ret = createMessagePage(context, msg, nDest);

      } catch (Exception ex) {
	    Logger.println(ex, 1);
          ret = createErrorPage(context, ex.getMessage());
      }

      if (DEBUG) {
	    Logger.println("Out:" + clNm + "." +methodName, 0);
	}
      return ret;
    }

    /**
     * do abort all.
     */
    public static EventResult doAbortAll(BajaContext context, Page page, 
                                         PageEvent event) throws Throwable 
    {
        return doAggActionAll("ABORT_ALL", context, page, event);
    }

    public static EventResult doSuspendAll(BajaContext context, Page page, 
                                         PageEvent event) throws Throwable 
    {
        return doAggActionAll("SUSPEND_ALL", context, page, event);
    }



    /** Action for suspend and abort pages.
	Asks for confirmation first, then performs the action.
    */

    private static EventResult doAggActionAll(String event, BajaContext context, Page page, 
                                 PageEvent evn) throws Throwable {
	    String methodName = "doAggActionAll";
        EventResult rst;
        if (DEBUG) {
           Logger.println("In:" + clNm + "." +methodName, 0);
	    }
       
        rst = null;
        try {
            String appsTarget = page.getProperty("target");
            String wit = page.getProperty(WIT);            
            Hashtable crPage = getContainer(context);
            String confPage = page.getProperty("confirmation");
            String nDest = null;
            // Two-pass confirmation. The first request has no "confirmation" property, so it only
            // shows a question page. That page offers two destinations built from the same page
            // properties. The cancel destination is built before "Y" is added to the copy, so it
            // does not carry the flag. The confirm destination carries the flag plus the event
            // switch. Only a request carrying the flag reaches the branch that acts.
            if( confPage == null ) {
                // the current page name
                String nm  = page.getName();
                // first create a copy
                ArrayMap  al = new ArrayMap(page.getProperties());
                // construct a destination
                nDest = PageUtil.getDestination(context, nm, al, null);
                // take the copy and add the confirmation
                al.put("confirmation", "Y");

                // prepare the event switch 
                ArrayMap  ev = new ArrayMap();
                // The action name goes into the event switch, so the confirmed request comes back
                // through doAbortAll or doSuspendAll and in again here with the same action.
                ev.put("event", event);

                // compose the destination
                String nDestConfirm = PageUtil.getDestination(context, nm, al, 
                                                      ev);
                // message to be confirmed
                ArrayList commsgs = new ArrayList();
                String censage = WfSystemStatusHandler.composeConfQuestForAggAction(wit, context, event);
		        commsgs.add(censage);

                // "info" page: the first destination is the confirm link and the second is the
                // cancel link.
                rst = createMessagePage(context, new OAMMessages("info", commsgs, nDestConfirm, nDest, null));
            } else {
		    // Only "ABORT_ALL" and "SUSPEND_ALL" are acted on. Any other action name leaves rst
		    // null.
		    if (event.equals("ABORT_ALL"))
		    	rst = _doAbortAll(context, page, evn);
		    else if (event.equals("SUSPEND_ALL"))
		    	rst = _doSuspendAll(context, page, evn);
	    }
	} catch (Exception e) {
	    Logger.println(e, 1);
	    e.printStackTrace();
          rst = createErrorPage(context, e.getMessage());
	}
           
        if (DEBUG) {
            Logger.println("Out:" + clNm + "." +methodName, 0);
	}
        return rst;

    }

    private static EventResult _doAbortAll(BajaContext context, Page page, 
				       PageEvent event) throws Throwable {
	    String methodName = "doAbortAll";
	    if (DEBUG) {
	       Logger.println("In:" + clNm + "." +methodName, 0);
	    }

        EventResult ret; // return EventResult
        Connection wfconn = null;
	    try {
	      // see what wit is currently selected
            String wit = page.getProperty(WIT);

            if( wit == null)
                wit = (String)getSessionObject(context, WIT_KEY);
            // The session entry is a key name, and the list is then read from that key.
            String currentBobj = (String)getSessionObject(context,CURRENT_BOBJ);
            String appsTarget = page.getProperty("target");

	        // get the current connection
	        wfconn = getAppsDatabaseConnection(context, appsTarget);
	        try {
            WfItemActStatusList bobj = null;
            // Without a displayed list, the "ACTIVE" items of the item type are loaded here, so
            // the abort still has a target.
            if( currentBobj == null ) {
                bobj =  WfSystemStatusHandler.getItemActStatusList(wfconn, wit, 
                                appsTarget, "ACTIVE", context);
            } else {
                bobj = (WfItemActStatusList) getSessionObject(context, currentBobj);
            }

            // abort all items
            bobj.cancelAll(wfconn);
	        } finally {
                        
	        // discard the connection
	        returnAppsDatabaseConnection(context, wfconn);
	        }
            // construct a message
            String msg = composeMessage(wit, context, "ABORT_ALL");
            WfSystemStatusHandler.forceReload(context);
            // The "confirmation" property is dropped for the same reason as in _doSuspendAll, so a
            // return visit does not repeat the abort unasked.
            ArrayMap ampty = new ArrayMap(page.getProperties());
		    // remove confirmation
        ampty.remove("confirmation");
	      String nDest = PageUtil.getDestination(context, page.getName(), ampty,
                                                      null);
            ret = createMessagePage(context, msg, nDest);

      } catch (Exception ex) {
	    Logger.println(ex, 1);
          ret = createErrorPage(context, ex.getMessage());
      }
      if (DEBUG) {
	    Logger.println("Out:" + clNm + "." +methodName, 0);
	}
      return ret;
    }

    /**
     *  set the new order/column to sort on
     */
    public static EventResult doSort(BajaContext context, Page page, PageEvent event) throws Throwable {
	    String methodName="doSort";
	    if (DEBUG) {
	       Logger.println("In:" + clNm + "." +methodName, 0);
	    }

        EventResult ret = null; // return EventResult
        
        WfActDisList bobjSUMTABLE;
        WfItemActStatusList bobj;
        int index = 0;            

              //  get the table from which the sort is called
              // AWIallstagestable or AWIsummarytable
                        
        String table = event.getParameter("source");        
            //index of the column we want to sort by (maps to sort column number)
        String ind = event.getParameter("value");
 
            // The column index arrives as text. A value that is not a number makes parseInt throw
            // out of doSort.
            index = Integer.parseInt(ind);
              // sort order can be "", "descending" and "ascending"
            String sort_order = event.getParameter("state");
               
            boolean reverse = reverseSortOrderB(sort_order);
            if( table.equals(AWI_TABLE)) {
                // UI column index to list sort attribute. An index without a mapping gives -1.
                int i =   getSortAttrib(index);
                    
                bobj = (WfItemActStatusList) getSessionObject(context,
                                                (String) getSessionObject(context, 
                                                                          WfActiveItemActStatusHandler.CURRENT_BOBJ));
                // The sort applies to the list stored under the key named in CURRENT_BOBJ, so it
                // stays in effect on later redisplays.
                bobj.setSort(i, reverse);   // sort
                    
                // reset the start index
                setSessionObject(context, WfActiveItemActStatusHandler.START_INDEX, String.valueOf(0));
            } else if ( table.equals(SUMMARY_TABLE)) {
                // get the appropriate attribute
                int i = getSortAttribSumTable(index);
                // get the sorting details
                bobjSUMTABLE =  (WfActDisList) getSessionObject(context,
                                                (String) getSessionObject(context, 
                                                 WfActiveItemActStatusHandler.CURRENT_BOBJ_SUMTABLE));
                // The summary list is found the same way, through the key name held in
                // CURRENT_BOBJ_SUMTABLE.
                bobjSUMTABLE.setSort(i, reverse);
                
                // reset the start index
                setSessionObject(context, WfActiveItemActStatusHandler.START_INDEX_SUMTABLE, String.valueOf(0));
            }

            // redisplay the same page with the new sort order
            ret = new EventResult(page); //result page
            
            if (DEBUG) {
	       Logger.println("Out:" + clNm + "." +methodName, 0);
	    }
            return ret;
    }
    /**
     *  reposition the table to the requested start index
     */
    public static EventResult doGo(BajaContext context, Page page, PageEvent event) throws Throwable {
	String methodName="doGo";
	if (DEBUG) {
	    Logger.println("In:" + clNm + "." +methodName, 0);
	}
            //  get the table from which the event is called
              // AWIallstagestable or AWIsummarytable
        String table = event.getParameter("source");
        // get the value to reposition on
        String realIndex = event.getParameter("value");
            
            // The requested index is stored as text, unchecked, and used as the start of the next
            // block. A source that is neither table changes nothing.
            if( table.equals(AWI_TABLE)) {
              // reset the start index
                setSessionObject(context, START_INDEX, realIndex);
            } else if (table.equals(SUMMARY_TABLE)) {
                // The summary table has its own start index, so paging one table does not move the
                // other.
                setSessionObject(context, START_INDEX_SUMTABLE, realIndex);
            }
            if (DEBUG) {
	       Logger.println("Out:" + clNm + "." +methodName, 0);
	    }
            // need to return a null page here as we just want the table
            // in question to reposition
            return null;
            
    }

    /**
     *  launchWfMonitor
     */
    public static EventResult doLaunchWfMonitor(BajaContext context, 
			Page page, PageEvent event) throws Throwable {

        if (DEBUG) { 
            Logger.println("Source: " + event.getParameter("source"), 0);
            Logger.println("selected: " + event.getParameter("selected"), 0);
        }

        // resp page for loading monitor.jsp
        EventResult ret = null;

        String table = event.getParameter("source");
        // The selected row index counts from the top of the displayed block. Adding the start
        // index gives the position in the full list. For example, row 2 of the block starting at
        // 15 is entry 17.
        int index = Integer.parseInt(event.getParameter("selected"))+
            getSTART_INDEX(START_INDEX, context);
        Exception ex = null;

        String urlStr = null;
         
        WfItemActStatusList listAll = (WfItemActStatusList) getSessionObject(context,
                                                (String) getSessionObject(context, 
                                          WfActiveItemActStatusHandler.CURRENT_BOBJ));
           
        String itype = (String)getSessionObject(context, WIT_KEY);
           
        // The item key is read from the all-stages list. This row lookup needs that list to be in
        // the session already.
        String ikey = listAll.get(index).getItem().getItemKey();

        if (DEBUG) { 
            Logger.println("itemType: " + itype, 0);
            Logger.println("itemKey: " + ikey, 0);
        }

        if( itype != null && ikey != null ) {
            try {
                // One monitor URL builder is kept per session and created on first use.
                WfMonitorURL wmon = (WfMonitorURL)getSessionObject(context, WF_MONITOR_KEY);
                if (wmon == null) {
                    wmon = new WfMonitorURL();
                    setSessionObject(context, WF_MONITOR_KEY, wmon);
                }
                //Get applsys connection
                Connection wfConn = getAppsDatabaseConnection(context, listAll.getAppsName());
                try {

                // "YES" is passed through to getWfMonitorURL as the document flag.
                String IS_ML_DOC = "YES";
                urlStr = wmon.getWfMonitorURL(wfConn, itype, ikey, IS_ML_DOC);
                        
                if (DEBUG) 
                    Logger.println("Launch URL: " + urlStr, 1);      

                } finally {
                //Give back the connection to the pool
                returnAppsDatabaseConnection(context, wfConn);
                }
        
            } catch(Exception exx) {
                ex = exx;
                Logger.println(exx, 1);
            }

            // redirect to the monitor URL or show an error
            if (ex != null) {
                // An exception takes priority over a missing URL. A null URL without an exception
                // gets its own error page.
                ret = createErrorPage(context, ex.getMessage());
                Logger.println("exception thrown:" + ex.getMessage(), 0);
            }
            else if (urlStr != null) {
                ret = RedirectToDummyPage(urlStr);
            }
            else {
                ret = createErrorPage(context, "Null URL.");
                Logger.println("Null URL", 0);
            }
        }
        else {
            ret = createErrorPage(context, "ItemType or ItemKey not found");
            if (DEBUG)
                Logger.println("itype or ikey not found", 0);
        }

        return ret;
    }

    
    
    /* ****************************************************************************
     *                                                                            *
     *  The following  methods are called by the ui tag library to supply         *
     *  the necessary data.                                                       *
     *                                                                            *
     * ****************************************************************************/

    /**
     *  get the contents of the requested table.
     *  Also the the header string is computed and
     *  formatted here
     */
    public static DataObject getDataTable(RenderingContext rContext,
					  String objType, String lang) {
	    String methodName ="getTable";
	    if (DEBUG) {
	       Logger.println("In:" + clNm + "." +methodName, 0);
	    }

	    Exception error = null;
        WfItemActStatusList bobj = null;
        int sindex = 0;            
        
        // page handle
	    BajaContext context =	BajaRenderingContext.getBajaContext(rContext);
	    Page pageLookU = BajaRenderingContext.getPage(rContext);
	    // resolved page (the page of the jsp)
	    Page page = PageUtil.getDecodedPage(context, pageLookU);
        
	    // data handles for the jsp
	    String header = null;
	    String th = null;

	    DataObject sortState = null;
	    TableData td = null;
	    // data handle for the rows
        Boolean renderKey = Boolean.TRUE;
        try {
            // get the parameters that we need 
            
            String appsTarget = page.getProperty("target");
            String wit = page.getProperty(WIT);
            String curBo = null;

            // A page carrying a target selects the list key for that target and records it in
            // CURRENT_BOBJ. Without a target, the key recorded by the last page that had one is
            // reused. For example, target "X" gives the key P_BOBJ + ".X".
            if( appsTarget == null) {
                curBo = (String)getSessionObject(rContext,CURRENT_BOBJ);
            } else {
                curBo =  P_BOBJ + "." + appsTarget;
                setSessionObject(rContext, CURRENT_BOBJ, curBo);
            }

            bobj = (WfItemActStatusList)getSessionObject(rContext, curBo);

            // No list is stored yet under this key. The apps name is taken back from the key
            // suffix, so that the new list and its session key refer to the same target.
            if( bobj == null) {
                // create a new objects
                String appsName = curBo.substring(P_BOBJ.length()
                                        +1);
                if( DEBUG ) {
                    Logger.println("appsName:" + appsName, 0);
                }
                bobj = new WfItemActStatusList(appsName);
                setSessionObject(rContext, curBo, bobj);
            }

            // compose the destination
            // by calling the jsp with the all the parameters that this page was called with
            // plus changing the active page
            Hashtable dest = new Hashtable();
            dest.put("target", bobj.getAppsName());
            // wit
            dest.put(WIT, wit);
            String nm = AWI_PAGE;
            th = PageUtil.getDestination(context, nm, dest, null);

            // The start index is the one stored by doGo, or reset to 0 by doSort.
            sindex = getSTART_INDEX(START_INDEX, context);

             // compute data rows for the current displayed page
            DataObject [] dj = getTableRows(bobj, sindex, wit, rContext);

            // page up down data
            TableData detail = new TableData(dj, sindex,
                                             bobj.size());
            detail.setBlockSize(BLOCK_SIZE);
            
            td = detail;
            
            String title = page.getProperty("name");
            header = getTableHeader(title, context);
            boolean sortO = bobj.getSortOrder();
		    String state =  JavaUtil.sortOrder(sortO);
            int sortA = bobj.getSortAttrib();
            sortA =  getSortColumn(sortA) ;
            
            sortState = getSortStates(sortA, state, MAP_COUNT);

            // An empty list turns off rendering of the row keys.
            if( bobj.size() <=0 )
                renderKey = Boolean.FALSE;

        } catch (Exception ex) {
          Logger.println(ex, 1);
          // we do not re throw, but make sure
          // not data presented in case of an error
          // instead, an error node is presented
          error = ex;
        }
	    
        if( DEBUG )
           Logger.println("Out:" + clNm + "." +methodName, 0);
            
        // Any exception above is caught, so the table shows the error node instead of partial
        // data.
        DictionaryData ret = getTableDataMap(error, header, th, td, sortState, "" );
        ret.put("renderKey",renderKey );
        return ret;
            
    }
    
    /*
    * Method name : getFilterCondition
    * NLS enabled: Yes
    * 
    * Populates the filter combo box and the user input box on the jsp.
    * Essentially, sends a DataObject (a hashtable actually) which is used
    * by the calling code to fill in variables on the jsp page.
    */
    public static DataObject getFilterCondition(RenderingContext context, String objType, String lang){
        ArrayMap filterCond = new ArrayMap(5, 5);
        
        Page pageLookU = BajaRenderingContext.getPage(context);
        
        BajaContext bctx =	BajaRenderingContext.getBajaContext(context);
        
        Page page = PageUtil.getDecodedPage(bctx, pageLookU);
        
        String appsTarget = page.getProperty("target");


           // restore settings from the sessions
        String[] ret = getFILTER_CONDITION(context, FILTER_KEY + appsTarget);
        // The choice sent back is always "0". Only the stored input text is restored.
        String comp = "0";
        String value = ""; // the filter value
        
        // A stored condition without input leaves the field empty.
        if( ret != null && ret[1] != null)
            value = ret[1];
            
        filterCond.put("choice", comp);
        filterCond.put("filterInput", value);

        // send the compiled HashTable to the jsp page
        return new DictionaryData(filterCond);
    }

        
    /**
    * Type: SumTable
    * updated for NLS
    * Same as for the all notifications we get the summary table and populate it
    */
    public static DataObject getDataSumTable(RenderingContext rContext,
					  String objType, String lang) {
	    String methodName ="getDataSumTable";
	    if (DEBUG) {
	       Logger.println("In:" + clNm + "." +methodName, 0);
	    }

	    Exception error = null;
       WfActDisList bobj = null;
        int sindex = 0;            
        
        // page handle
	    BajaContext context =	BajaRenderingContext.getBajaContext(rContext);
	    Page pageLookU = BajaRenderingContext.getPage(rContext);
	    // resolved page (the page of the jsp)
	    Page page = PageUtil.getDecodedPage(context, pageLookU);
        
	    // data handles for the jsp
	    String header = null;
	    String th = null;

	    DataObject sortState = null;
	    TableData td = null;
	    // data handle for the rows
        String upDate = null;
        Boolean filterValidationMsgRender = Boolean.FALSE;
        String filterValidationMsg = null;

        try {

            // get the parameters that we need 
            // appsName= selectedAppsName
            // workItemType= selectedWIT
            // and set them in the session!
            String appsTarget = page.getProperty("target");
            String wit = page.getProperty(WIT);
            String curBo = null;

            // allStage Notifications Summary Table
            if( appsTarget == null) {
                curBo = (String)getSessionObject(rContext,CURRENT_BOBJ_SUMTABLE);
            } else {
                curBo =  P_BOBJ_SUMTABLE + "." + appsTarget;
                setSessionObject(rContext, CURRENT_BOBJ_SUMTABLE, curBo);

            }

            // If the list is not in the session yet, the apps name is cut back out of the session
            // key. For example, ".../BOBJ_SUMTABLE.X" gives "X". appsTarget is reassigned to it,
            // so the filter key below also matches when the page carries no target.
            bobj = (WfActDisList)getSessionObject(rContext, curBo);

            if( bobj == null) {
                // create a new objects
                appsTarget = curBo.substring(P_BOBJ_SUMTABLE.length()
                                        +1);
                if( DEBUG ) {
                    Logger.println("appsName:" + appsTarget, 0);
                }
                bobj = new WfActDisList(appsTarget);
                setSessionObject(rContext, curBo, bobj);
            }

            // compose the destination
            // by calling the jsp with the all the parameters that this page was called with
            // plus changing the active page
            Hashtable dest = new Hashtable();
            dest.put("target", bobj.getAppsName());
            // wit
            dest.put(WIT, wit);
            String nm = AWI_PAGE;
            th = PageUtil.getDestination(context, nm, dest, null);

            sindex = getSTART_INDEX(START_INDEX_SUMTABLE, context);

             // compute data rows for the current displayed page
            boolean update = false;
            
            // a filter event was issued: validate the filter condition
            // and force a reload of the table
            if(getSessionObject(rContext, FILTER_EVENT) != null) {
                boolean allValid = true;
                // doFilter always stores a condition together with FILTER_EVENT, so a condition is
                // present whenever this block runs.
                String[] userInputCond = getFILTER_CONDITION(rContext, FILTER_KEY + appsTarget);
                // date filters need a valid number
                if( userInputCond[0].equals(FLT_STDATE) || userInputCond[0].equals(FLT_ENDDATE) ) 
                {
                    // Only the start-date and end-date filters are checked, and they must be a
                    // valid number. Other filter choices are accepted as entered.
                    allValid = WfFilterUtil._checkValidNumber(userInputCond[1]);
                }
                if( allValid) {
                    update = true;
                } else {
                    // filter condition not valid for
                    // at least one input field
                    // generate the warning message so the user will know that something is'nt OK
                    filterValidationMsgRender = Boolean.TRUE;
                    filterValidationMsg = WfFilterUtil._composeFilterValidationMsgStatusStage(context,
                                                                                              userInputCond);
                }
                // FILTER_EVENT is consumed here. A filter therefore forces at most one reload, and
                // a later redisplay uses the already loaded list.
                removeSessionObject(rContext,FILTER_EVENT);
            }

            String filterCond = FILTER_KEY + appsTarget;

            // compute the table rows to be displayed
            DataObject [] dj = getSumTableRows(bobj, sindex, wit, rContext, update);

            // page up down data
            TableData detail = new TableData(dj, sindex,
                                             bobj.size());
            detail.setBlockSize(BLOCK_SIZE);
            
            td = detail;
            
            String title = page.getProperty("name");
            header = getSumTableHeader(title, context);
		    // sorting part
            boolean sortO = bobj.getSortOrder();
		    String state =  JavaUtil.sortOrder(sortO);
            int sortA = bobj.getSortAttrib();
            sortA =  getSortColumn(sortA) ;
            
            sortState = getSortStates(sortA, state, MAP_COUNT_SUMTABLE);

            // get the time the table was updated
            upDate = WfSystemStatusHandler.getLastUpdateTime(context);


        } catch (Exception ex) {
          Logger.println(ex, 1);
          // we do not re throw, but make sure
          // not data presented in case of an error
          // instead, an error node is presented
          error = ex;
        }
	    
        if( DEBUG ) {
           Logger.println("Out:" + clNm + "." +methodName, 0);
        }
            
        DictionaryData dataMap = getTableDataMap(error, header, th, td, sortState, upDate );
        dataMap.put(FILTER_VALIDATION_MSG_RENDER, filterValidationMsgRender);
        dataMap.put(FILTER_VALIDATION_MSG, filterValidationMsg);
        return dataMap;

    }



    /**
     * creates a valid DataObject from the parameteres
     * NLS enabled: yes
     */


    public static DictionaryData getTableDataMap( Exception err, 
                      String header, String destTable,
                         DataObject body,  DataObject sortState, String date)
                                   throws NullPointerException {
                                     
       // updateTime is set in both cases. On error, only errNode and the message are added, so the
       // jsp must not rely on the table entries then.
       ArrayMap map = new ArrayMap(5, 5);
       map.put("updateTime", date);
       if( err != null) {
                map.put("node", "errNode");
                map.put("errMsg", err.toString());
        } else  {
            map.put("node", "okNode");
            map.put("header", header);
            map.put("table_dest", destTable);
            map.put("currentTable", body);
            map.put("sortState", sortState);
        }
            return new DictionaryData(map);
    }



    /**
     Populate the data table with the information for the current displayed Rows
     These are the rows for the detail table displayed when a workitem type is selected
    */
    private static DataObject [] getTableRows(WfItemActStatusList bobj, int sindex,
                                             String wit, RenderingContext context)
                                                   throws Exception {
        DataObject [] rct = new DataObject[0];

        // determine if the work item type differs from the one in the session
        boolean witchanged = _hasWorkItemTypeChanged(context);
        
        if( witchanged ) {
            setSessionObject(context, WIT_KEY, wit);
        }
        if( DEBUG)
            Logger.println("For All stages Table, witChanged: " + witchanged, 0);
        // The rows are retrieved from the database only when the list is empty, the page was
        // reloaded, or the item type changed. Otherwise paging and sorting work on the list
        // already held in the session.
        if( bobj.isEmpty() || isPageReloaded(context) || witchanged ) {
            // get connection
            Connection conn  = getAppsDatabaseConnection(context, bobj.getAppsName());
            try {
            // get the appsVersion and output to log
            String appsVersion = getAppsVersion(context, conn);
            if (DEBUG) 
                Logger.println("Current Apps Version Number: " + appsVersion, 1);      

            // compute the rows
            bobj.retrieveActiveList(conn, wit, appsVersion);
            } finally {
            returnAppsDatabaseConnection(context, conn);
            }
        }

        // One block of rows is taken from the list, starting at sindex. For example, sindex 15
        // with BLOCK_SIZE 15 gives positions 15 to 29, or fewer at the end of the list.
        ArrayList rows = bobj.getList(sindex, BLOCK_SIZE);

        rct = getMappedList(bobj.getAppsName(), rows, context);
       
        return rct;
    }


    /**
     Populate the summary table with the information for the current displayed Rows,
     applying the filter condition stored in the session
    */
    private static DataObject [] getSumTableRows(WfActDisList bobj, int sindex,
                                             String wit, RenderingContext context, boolean update)
                                                   throws Exception {
        DataObject [] rct = new DataObject[0];

        // determine if the work item type differs from the one in the session
        boolean witchanged = _hasWorkItemTypeChanged(context);
        if( DEBUG)
            Logger.println("For Sum Table, witChanged: " + witchanged, 0);
        // update is true only right after a valid filter event. The other reasons to reload are an
        // empty list, a page reload, or a changed item type.
        if( update
              || 
               bobj.isEmpty()
              || 
               isPageReloaded(context)
              ||
              witchanged
                    ) {
            
            // get connection
            Connection conn  = getAppsDatabaseConnection(context, bobj.getAppsName());
            try {
            // check if the filter conditions are set
            // -> get them from the session
            String[] ret = getFILTER_CONDITION(context, FILTER_KEY + bobj.getAppsName());
            ArrayList bind = null;// binds
            boolean allValid = true;
            
            // With no stored filter, bind stays null and the count is retrieved without filter
            // binds.
            if( ret != null){

                try{
                // A filter that cannot be turned into binds sets allValid to false. The old rows
                // and the last update time are then kept, and the connection is still returned.
                bind = WfFilterUtil._getFilterSqlStatus(ret[0], ret[1], "ACTIVE");
                }catch(Exception ex) {
                    // invalid filter: the rows are not reloaded
                    allValid = false;
                    Logger.println(ex, 1);
                }
            }
                
            // compute the rows
            if( allValid) {
                // The last update time is moved on only after a successful retrieval.
                bobj.retrieveActiveCount(wit, conn, bind, null);
                WfSystemStatusHandler.setLastUpdateTime(BajaRenderingContext.getBajaContext(context));
            }
            } finally {
                
            returnAppsDatabaseConnection(context, conn);
            }
       }

        // Same block slicing as the all-stages table, based on the summary start index passed in.
        ArrayList rows = bobj.getList(sindex, BLOCK_SIZE);

        rct = getMappedListSumTable(bobj.getAppsName(), wit, rows, context);
        
        return rct;
    }

    
    /**
     get the header text for the page
     NLS Enabled (getString() resolves)
     * @param rContext - the rendering context of the current request, only used
     * for getting the locale and the page
     */
    public static DataObject getPageHeader(RenderingContext rContext,
					  String objType, String lang) {
        
        // locale
        BajaContext context =	BajaRenderingContext.getBajaContext(rContext);
        Page pageLookU = BajaRenderingContext.getPage(rContext);
	    // resolved page (the page of the jsp)
	    Page page = PageUtil.getDecodedPage(context, pageLookU);
        
        Locale loc;

        loc = context.getLocaleContext().getLocale();
        ResourceBundle rsb = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", loc);
        String baseMsg = rsb.getString("WF_AWI_HEADER");
        
        String target = page.getProperty("target");

        DictionaryData data = new DictionaryData();
        Object [] args = { target };
        // The bundle text is used as a MessageFormat pattern with the target appended as {0}.
        // Apostrophes and braces in that text are therefore treated as pattern syntax.
        MessageFormat msg = new MessageFormat( baseMsg + "{0}");
        data.put("header", msg.format(args));
        return data;
    }

    /**
     * Helper function.
     * Get the All stages table header for AWI page
     * NLS enabled
     */
    private static String getTableHeader(String title, BajaContext context) {

        Locale loc = context.getLocaleContext().getLocale();
        ResourceBundle rsb = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", loc);
        String baseMsg = rsb.getString("WF_ALL_STAGES_HEADER");

        Object [] args = { title };
        MessageFormat msg = new MessageFormat( baseMsg + "{0}");

        return msg.format(args);
    }

    /**
     * Helper function.
     * Get the Summary table header for AWI page
     * NLS enabled
     */
    private static String getSumTableHeader(String title, BajaContext context) {

        Locale loc = context.getLocaleContext().getLocale();
        ResourceBundle rsb = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", loc);
        String baseMsg = rsb.getString("WF_STAGE_SUMMARY_HEADER");


        Object [] args = { title };
        MessageFormat msg = new MessageFormat( baseMsg + "{0}");

        return msg.format(args);
    }


    /**
     *  Map the sort attribute of the business object
     *  to the column index passed to the jsp
     */
    private static int getSortColumn(int i) {

        // The all-stages columns map one to one onto the list's sort attributes 0, 1, 3, 4 and 5.
        // Any other attribute gives -1.
        int col = -1;

        switch(i) {
          case 0: col = D_ACT_NAME; break;
          case 1: col = D_ST_DATE; break;
          case 3: col =  D_END_DATE; break;
          case 4: col =  D_ASN_USER; break;
          case 5: col =  D_ITEM_KEY; break;
          default: break;
        }
        return col;
    }

    private static int getSortColumnSumTable(int i) {

        int col = -1;
        switch(i) {
          case 0: col = D_ACT_NAME_SUM; break;
          case 1: col =  D_COUNT_SUM; break;
          default: break;
        }
        return col;
    }

    /**
     *  Map the column index from the jsp
     *  to the sort attribute of the business object
     */
    private static int getSortAttrib(int i) {

        int col = -1;

        // Inverse of getSortColumn. Column index 2 and any unknown index give -1.
        switch(i) {
          case D_ACT_NAME: col = 0; break;
          case D_ST_DATE: col = 1; break;
          case D_END_DATE: col =  3; break;
          case D_ASN_USER: col =  4; break;
          case D_ITEM_KEY: col =  5; break;
          default: break;
        }
        return col;
    }

    private static int getSortAttribSumTable(int i) {

        int col = -1;

        switch(i) {
          case D_ACT_NAME_SUM: col = 0; break;
          case D_COUNT_SUM: col =  1; break;
          default: break;
        }
        return col;
    }
        
    /**
     * takes the compiled content of the table
     * stored in an ArrayList
     * ands returns an array of DataObjects 
     */
    private static DataObject [] getMappedList(String target, 
                           List entries, RenderingContext context) {
        String mName = "getMappedList";
        BajaContext context1 = BajaRenderingContext.getBajaContext(context);
        Locale loc = context1.getLocaleContext().getLocale();
	    if( DEBUG) {
	       Logger.println("In:" + clNm + "." +mName, 0);
	    }
	    
        int sz = entries.size();
        DataObject [] ret = new DataObject[sz];

        for( int i=0; i < sz ; ++i) {            
            
            // this is the class describing one item in our case
            WfItemActStatus bObj = (WfItemActStatus)entries.get(i);
            
            ArrayMap dMap = new ArrayMap(MAP_COUNT);
            dMap.put(ACTIVITY_NAME, bObj.getActivity().getDisplayName());
            dMap.put(ST_DATE, bObj.getActivity().getStrStartDate(loc));
            
            dMap.put(END_DATE, bObj.getActivity().getStrEndDate(loc));
            dMap.put(ASN_USER, bObj.getActivity().getAsnUserDispName());
            dMap.put(ITEM_KEY, bObj.getItem().getItemKey());
            
            DictionaryData data = new DictionaryData(dMap);
            ret[i] = data;	   
        }
	    if( DEBUG) {
	       Logger.println("Out:" + clNm + "." +mName, 0);
	    }
        return ret;
    }

    private static DataObject [] getMappedListSumTable(String target, String wit, 
                           List entries, RenderingContext context) {
        String mName = "getMappedListSumTable";
        BajaContext context1 = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);

	    if( DEBUG) {
	       Logger.println("In:" + clNm + "." +mName, 0);
	    }
	    
        
        int sz = entries.size();
        DataObject [] ret = new DataObject[sz];

        for( int i=0; i < sz ; ++i) {            
            
            // this is the class describing one item in our case
            WfActDisElem bObj = (WfActDisElem)entries.get(i);
            // get the link page properties
            ArrayMap prop = getLinkPageProp(bObj, target, wit);

            ArrayMap dMap = new ArrayMap(2);
            dMap.put(ACTIVITY_NAME_SUM, bObj.getActivity().getDisplayName());
            dMap.put(ACTIVITY_NAME_URL_SUM, getNavLinkURL (context1, page, AWI_STAGE_DETAIL_PAGE_KEY, 
                          CF_VIEW_STAGE, prop));
            dMap.put(COUNT_SUM, String.valueOf( bObj.getCount()));

            // The row selection text uses a 1-based absolute position taken from the all-stages
            // start index. For example, start index 15 and row 0 give 16.
            dMap.put("select", getShortDescRowSelection(context1, getSTART_INDEX(START_INDEX,context1) + i+1));

            // row key corresponding to the link properties
            dMap.put("key",  toStringForRowKey(context1, prop));
                
            DictionaryData data = new DictionaryData(dMap);
            ret[i] = data;
        }

	    if( DEBUG) {
	       Logger.println("Out:" + clNm + "." +mName, 0);
	    }
        return ret;
    }

    /**
     * Compare the current work item type
     * with the workitem type that we stored in the session.
     * if it is different , true is returned, otherwise false.
     */
    private static boolean _hasWorkItemTypeChanged(RenderingContext context) {
            boolean witchanged = false;
            String wit1 = null;
        // current WIT
            Page pageLookU = BajaRenderingContext.getPage(context);
            wit1 = pageLookU.getProperty(WIT);
        
            if( wit1 == null) {
            // not provided by the property
            // it may be in the session
                wit1 = (String)getSessionObject(context, WIT_KEY);
            }
            // Precondition: an item type must be in the page or in the session. If both are
            // missing, wit1 is null and equals throws. When the page has no item type, the session
            // value is compared with itself and the result is false.
            if(!wit1.equals((String)getSessionObject(context, WIT_KEY)))
                witchanged = true;
            return witchanged;
    }

    /**
     *  construct complicated messages
     */
    private static String  composeMessage(String itype, String ikey, BajaContext context, String how)
	{
		Locale locale = context.getLocaleContext().getLocale();
        ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
				locale);
        
        String msg = null;
        
        if( how.equals("SUSPEND"))
            msg = bundle.getString("WF_SUSPEND_MSG");
        else if( how.equals("ABORT"))
            msg = bundle.getString("WF_ABORT_MSG");
        
        String itype_name = bundle.getString("WF_ITYPE");
        
        String ikey_name = bundle.getString("WF_IKEY");
  
        Object []   arguments = {itype, ikey};

        // The bundle texts are joined into one MessageFormat pattern, with the item type as {0}
        // and the item key as {1}. A value of how other than "SUSPEND" or "ABORT" leaves msg null,
        // and concatenation then writes the text "null".
        String pattern =  msg + itype_name + "{0}" + " " + ikey_name + "{1}";
            
        MessageFormat formatter = new MessageFormat(pattern);
                
        // Now we create the message from our pattern - it will automatically format our arguments
        // and pass them in at the places we indicated with {0}, {1}
        return formatter.format(arguments);
	}

    /**
     *  construct complicated messages
     */
    private static String  composeMessage(String itype, BajaContext context, String how)
	{
		Locale locale = context.getLocaleContext().getLocale();
        ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
				locale);
        
        String msg = null;
        
        if( how.equals("SUSPEND_ALL"))
            msg = bundle.getString("WF_SUSPEND_ALL_MSG");
        else if( how.equals("ABORT_ALL"))
            msg = bundle.getString("WF_ABORT_ALL_MSG");
        
        String itype_name = bundle.getString("WF_ITYPE");
        

        Object []   arguments = {itype};

        // For example, the suspend-all text plus the item type label plus "{0}" is formatted with
        // the item type. A value of how other than the two "_ALL" names leaves msg null.
        String pattern =  msg + itype_name + "{0}";
            
        MessageFormat formatter = new MessageFormat(pattern);
                
        // Now we create the message from our pattern - it will automatically format our arguments
        // and pass them in at the place we indicated with {0}
        return formatter.format(arguments);
	}


    // following function deals with link creation and navigation from summary table to the stage table
    // returns the page properties to be used in getNavLinkURL
    private static ArrayMap getLinkPageProp(WfActDisElem bObj1, String target, String wit1) {
        ArrayMap dest = new ArrayMap(3);
        dest.put("target", target);
        // wit
        dest.put(WIT, wit1);
        // These properties build the link URL and also the row key below. The link and the
        // selected-row key therefore describe the same stage, target and item type.
        dest.put(WIAS, bObj1.getLabelName());
        dest.put("name", bObj1.getActivity().getDisplayName());
        return dest;
    }
        

    /**
     * The handler's custom functions are passed to the shared helper with the same rendering
     * arguments.
     */
    public static DataObject getFunctionsCustomization(RenderingContext context, 
                                                       String objType, 
                                                       String lang) {
        return getFunctionsCustomization(context, objType, 
                                                        lang, sCustomFunction);
    }
}
