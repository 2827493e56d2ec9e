/*
 * Serves a workflow monitoring page that lists suspended work items grouped by item type, with a
 * count for each type. The event handlers (filter, sort, Go, refresh, drill-down) only write
 * session state. The render-time providers getDataTable, getFilterCondition and
 * getFunctionsCustomization read that state back. The WfAllStatDisList for each target is cached
 * in the session under P_BOBJ plus "." plus the target, and CURRENT_BOBJ names the list in use.
 * START_INDEX holds the first visible row, and the filter lives under FILTER_KEY plus the target.
 * getDataTable calls getTableRows, which reloads counts from the database when needed and then
 * maps one block of rows into table row objects.
 */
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
import oracle.apps.fnd.wf.oam.bobj.workitem.WfAllStatDisElem;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfAllStatDisList;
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
 * <p>Title			: WfSuspendedWorkItemHandler.java 	</p>
 * <p>Description	: Handler class for Suspended Work Items Summary	</p>
 */

public class WfSuspendedWorkItemHandler extends WfHandler
{
    public static final String              RCS_ID = "$Header: WfSuspendedWorkItemHandler.java 120.1 2005/11/25 03:27:23 devuser noship $";
	private static boolean DEBUG = false;
	private static final String 	 clNm = "oracle.apps.fnd.wf.oam.handlers.WfSuspendedWorkItemHandler";	
	/**
	 * Session key for the first visible row; doSort resets it to 0, doGo stores the requested
	 * value, and getDataTable and getMappedList read it back through getSTART_INDEX.
	 */
	private static String START_INDEX = clNm + ".START_INDEX";
	/**
	 * Session key holding the session key of the list currently shown; doSort uses it to find the
	 * list, and getDataTable falls back to it when the page has no target.
	 */
	public static final String  CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
	/**
	 * Prefix of each cached list's session key; getDataTable rebuilds the target by stripping this
	 * prefix plus the dot.
	 */
	private static final String  P_BOBJ = clNm + ".BOBJ";
	
	/**
	 * Source name that doSort and doGo compare against, and the table whose selected row
	 * loadSWIDetail reads.
	 */
	private static final String UIX_TABLE = "SuspendedWorkItemsTable";
	private static final String SWI_TABLE = "SWITable";
	
	// destination for the drill down Suspended Work Items Detail into the Detail Page.
	private static final String SWI_DETAIL_PAGE = "oam/wfm/SuspendedWorkItems";	
	private static final String SWI_DETAIL_PAGE_KEY = "WF_SWI_DETAIL";
	private static final String THIS_PAGE = "oam/wfm/suspendedItems";
	private static final String SWI_PAGE ="suspendedItems";
	private static final String TABLE_DEST_KEY = "table_dest";

	/**
	 * Rows per block; both the slice taken in getTableRows and the TableData block size use it, so
	 * they stay in step.
	 */
	private static int BLOCK_SIZE = 15;
	/**
	 * Initial capacity of each row map, and the column count passed to getSortStates.
	 */
	private static int MAP_COUNT = 6;
	/**
	 * Column indices: 0 is the item type column and 1 the count column, matched in getSortColumn
	 * and getSortAttrib.
	 */
	private static final int D_WIT = 0;
	private static final int D_CT = 1;

	private static String WIT = "wit";
	private static String WIT_URL = "wit_url";
	private static String CT = "count";
	private static String CTXT_NAME = "ctxt_name";
	private static String CTXT_VALUE = "ctxt_value";
	private static String SEARCH_CHOICE = "QS_Choice";
	private static String SEARCH_VALUE = "QS_Input";
	private static String SEARCH_CHOICE_KEY = clNm + ".QS_Choice";
	private static String SEARCH_VALUE_KEY = clNm + ".QS_Input";
	private static String CHOICE_CONDITION = "choice_condition";
	private static String VALUE_CONDITION = "value_condition";

    private static String WF_SWI_HEADER = "WF_SWI_HEADER"; 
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
		
    /**
     * Suffixed with the target, so each target keeps its own stored filter condition.
     */
    private static String FILTER_KEY = clNm + ".FILTER_KEY";
    private static final String FLT_WIT = "flt_wit";
    private static final String FLT_COUNT = "flt_count";

	/**
	 * Session flag set by doFilter; getDataTable validates the stored filter once and then removes
	 * the flag.
	 */
	private static final String FILTER_EVENT = "FILTER_EVENT";
	private static final String FILTER_VALIDATION_MSG_RENDER = "FILTER_VALIDATION_MSG_RENDER";	
	private static final String FILTER_VALIDATION_MSG = "FILTER_VALIDATION_MSG";	

	private static final String[] COMP_OPERATORS = WfFilterUtil.COMP_OPERATORS;

	private static final String lPageKey = WF_SWI_PAGE_KEY;
	private static final String CF_VIEW_DETAILS = lPageKey + ".VIEW_DETAILS";
	/**
	 * Function names passed to getFunctionsCustomization; CF_VIEW_DETAILS also gates loadSWIDetail
	 * through doDisableEvent and builds the row drill-down links.
	 */
	private static final String[] sCustomFunction =
	{
	 	CF_VIEW_DETAILS
	};

	private static final boolean[] sCustomFunctionT =
	{
		false
	};

	/**
	 * Session flag set after a successful refresh, so the next render's getTableRows reloads the
	 * counts.
	 */
	private static String REFRESH_SUSPEND_WI_PAGE = WfSuspendedWorkItemHandler.class.getName() + "REFRESH_SUSPEND_WI_PAGE";

	
  /**
   * Stores the filter under FILTER_KEY plus the target and raises FILTER_EVENT. A null choice,
   * input or operator becomes an empty string, and input and operator are trimmed. The filter
   * takes effect when getDataTable next renders; this handler returns null instead of a page.
   */
  public static EventResult doFilter(BajaContext bajaContext,
									Page pg,
									PageEvent pe) throws Throwable
	 {
		 final  String methodName= "doFilter";
		 Logger.println("In:" + clNm+ "." + methodName, 0);
		 String prefix = pg.getProperty("target");
		 String source = pe.getParameter("source");
		
		 String choice = pe.getParameter("choice");

		pg.setProperty("event", "doFilter");
													                  
		if (choice == null) choice = "";	
		String filterInput = pe.getParameter("filterInput");
		if (filterInput == null) 
			filterInput = "";
		else
			filterInput = filterInput.trim();

		String operator = pe.getParameter("operator");
		if (operator == null) 
			operator = "";
		else
			operator = operator.trim();
			
		String pgtarget = "";

		setSessionObject(bajaContext,FILTER_EVENT,Boolean.TRUE);
		setFILTER_CONDITION(bajaContext,FILTER_KEY + prefix,choice,filterInput,operator);

		Logger.println("Out:" + clNm+ "." + methodName, 0);				 

		return null;

	 }

	  /**
	   * Goto Suspended Work Item Detail
	   */                                    
	 public static EventResult loadSWIDetail(BajaContext bajaContext,
										    Page pg,
										    PageEvent pe) throws Throwable
	 {
		 final  String methodName= "loadSWIDetail";
		 Logger.println("In:" + clNm + "." + methodName, 0);
		 EventResult evtResult = doDisableEvent(bajaContext,pg,pe,CF_VIEW_DETAILS);

		 // Security mgt - disable this event when user has no privilege of it
		 if (evtResult != null)
		 {
			 return evtResult;
		 }
						 
		 // Reads the selected row's key, which getMappedList built from getLinkPageProp, so the
		 // detail route receives the target, work item type and display name.
		 ArrayMap sKey = WfSuspendedWorkItemHandler.getSelectedRowKey(bajaContext,pe,WfSuspendedWorkItemHandler.UIX_TABLE);
									 
		 Page nPage = setNavRoute(bajaContext,pg,SWI_DETAIL_PAGE_KEY,CF_VIEW_DETAILS,sKey);
									 
		 Logger.println("Out:" + clNm + "." + methodName, 0);
		 return new EventResult(nPage);
	 }

	/**
	 * Handles the Sort Event
	 */
	public static EventResult doSort(BajaContext bajaContext, Page page, PageEvent event)
		throws Throwable
	{
		final String methodName = "doSort";
		Logger.println("In:" + clNm + "." + methodName, 0);
		String source = event.getParameter("source");
		EventResult evtResult = null;
		if (source.equals(UIX_TABLE))
		{
			String sortRule = event.getParameter("value");
			// The state is reversed, so clicking the column already sorted flips its direction.
			boolean sortOrder = reverseSortOrderB(event.getParameter("state"));
			// The value must parse as an integer; 0 or 1 selects a column, and any other number
			// maps to -1.
			int sortColumn = getSortAttrib(Integer.parseInt(sortRule));

			String current_bobj = (String) getSessionObject(bajaContext, CURRENT_BOBJ);
			WfAllStatDisList  statusList = (WfAllStatDisList) getSessionObject(bajaContext, current_bobj);

			statusList.setSort(sortColumn,sortOrder);
			// Returns to the first row, because the rows now come in a different order.
			setSessionObject(bajaContext,START_INDEX,String.valueOf(0));
		}

		Logger.println("Out:" + clNm + "." + methodName, 0);
		return new EventResult(page);
	} 

	/**
	 * Handles the Go button event
	 */
	public static EventResult doGo(BajaContext bajaContext, Page page, PageEvent event)
		throws Throwable
	{
		final String methodName = "doGo";
		Logger.println("In:" + clNm + "." + methodName, 0);

		String source = event.getParameter("source");
		EventResult evtResult = null;
		if (source.equals(UIX_TABLE))
		{
			String input_value = event.getParameter("value");
			// Stored as the raw string; getSTART_INDEX turns it into the row offset at render
			// time.
			setSessionObject(bajaContext,START_INDEX,input_value);
		}  		

		Logger.println("Out:" + clNm + "." + methodName, 0);
		return new EventResult(page);
	}

	 public static EventResult doRefreshSuspendedWorkItems(BajaContext bajaContext,
												           Page page,
												           PageEvent pe) throws Throwable
	 {
		 
		// Decodes the page properties first, so the target read next is available.
		PageUtil.decodePageProperties(bajaContext, page);
		String prefix = page.getProperty("target");
		Connection conn = getAppsDatabaseConnection(bajaContext,prefix);
		Boolean okNode = null;
		Exception ex = null;
		try {
			// The refresh is committed only if it completes; on failure it is rolled back and the
			// exception is kept for the error page.
			WfAllStatDisList.refreshWorkItemsData(conn,"WFManagerSuspendWFItems");
            conn.commit();
		} catch (Exception e) {
            conn.rollback();
			Logger.println(e,1);
			ex = e;
		}
		returnAppsDatabaseConnection(bajaContext, conn);

		EventResult evtResult = null;
		ArrayMap htParam;
        htParam = page.getProperties();	

        // On success, flags a reload and redirects to this same page with its properties. On
        // failure, shows an error page with the exception's message.
        if (ex == null) {
           setSessionObject(bajaContext,REFRESH_SUSPEND_WI_PAGE,Boolean.TRUE);
		   Page nPage = PageUtil.generateRedirectPage(bajaContext,page.getName(),htParam);
		   return new EventResult(nPage);
        } else {
           return createErrorPage(bajaContext, ex.getMessage());
        }
	 }

   /**
    * Supplies the filter controls' current values. Without a stored condition, or where an entry
    * is null, it defaults to choice "0" with an empty input and operator.
    */
   public static DataObject getFilterCondition(RenderingContext context, String key, String type)
   {
		ArrayMap map = new ArrayMap(5,5);
		Page pg = PageUtil.getDecodedPage(BajaRenderingContext.getBajaContext(context),
							   BajaRenderingContext.getPage(context));	 
		String prefix = pg.getProperty("target");
		String [] filterCondition = getFILTER_CONDITION(context,FILTER_KEY + prefix);

		String filterChoice = "0";
		String filterInput = "";
		String operator = "";

		if (filterCondition != null)
		{
			if (filterCondition[0] != null)filterChoice = filterCondition[0];
			if (filterCondition[1] != null)filterInput = filterCondition[1];
			if (filterCondition[2] != null)operator = filterCondition[2];
			
		}

		map.put("choice", filterChoice);
		map.put("filterInput", filterInput);
		map.put("operator", operator);
		return new DictionaryData(map);
	}	

	 public static DataObject getDataTable(RenderingContext context,
														String key, 
														String type)
	 {
		 final  String methodName= "getDataTable";
		 Logger.println("In:" + clNm + "." + methodName, 0);
		 Exception ex = null;
		 Boolean okNode = null;
		 
		 
		 BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
		 Page pg = PageUtil.getDecodedPage(bajaContext,
														   BajaRenderingContext.getPage(context));


		 
		 String table_index = null;
		 String table_dest = null;
		 DataObject sortDO = null;
		 TableData currentTD = null;
		 DictionaryData out = null;
		 String updateTime = null;		 
		 Boolean doRenderFilterValidationMsg = Boolean.FALSE;
		 String filterValidationMsg  = null;		
		 
		 try {
			 String prefix = pg.getProperty("target");
		     String sKey = null;
			 // A page without a target reuses the list last shown. Otherwise the key comes from
			 // the target and is recorded as current, for doSort to use.
			 if (prefix == null)
			 {
				 sKey = (String)getSessionObject(context,CURRENT_BOBJ);
			 } else {
				 sKey = P_BOBJ  + "." +prefix;
				 setSessionObject(context,CURRENT_BOBJ,sKey);
			 }
			 WfAllStatDisList statusList = (WfAllStatDisList)getSessionObject(context,sKey);

			 // On first use, creates the list for the target recovered from the key; for example,
			 // key P_BOBJ + ".X" gives target "X".
			 if (statusList == null)
			 {
				prefix = sKey.substring((P_BOBJ + ".").length());
				Logger.println("appsName:"+prefix, 0);				 
				statusList = new WfAllStatDisList(prefix);
				setSessionObject(context,sKey,statusList);
			 } 
			 
		     Hashtable nPage = new Hashtable();
			 nPage.put("target", statusList.getAppsName());

			 table_dest = PageUtil.getDestination(bajaContext,SWI_PAGE,nPage, null);
			 int startIndex = getSTART_INDEX(START_INDEX,bajaContext);
			 boolean refresh	= false;
			 boolean isValid	= true;

			 // A new filter is validated once: a count filter needs a numeric input. If valid, a
			 // reload is forced; if not, the message is rendered and no reload is forced by the
			 // filter.
			 if (getSessionObject(context, FILTER_EVENT) != null)
			 {
				 String[] filterCondition = getFILTER_CONDITION(context,FILTER_KEY + prefix);
								 
			 	if (filterCondition[0].equals(FLT_COUNT))
			 	{
				 isValid = WfFilterUtil._checkValidNumericFilter(filterCondition[1]);
			 	}  					

			 	if (isValid)
			 	{
					refresh = true;
			 	}
			 	else
			 	{
					 doRenderFilterValidationMsg = Boolean.TRUE;
					 filterValidationMsg = WfFilterUtil._composeFilterValidationMsg(bajaContext,filterCondition);
				 }
				 removeSessionObject(context,FILTER_EVENT);
			 }
			 
			 String current_bobj = FILTER_KEY + prefix;

			 // TableData receives the block plus the list's total size, so navigation covers all
			 // rows while only one block is mapped.
			 DataObject[] mappedList = getTableRows(statusList,startIndex,context, refresh);
			 TableData td = new TableData(mappedList,startIndex,statusList.size());
			 td.setBlockSize(BLOCK_SIZE);
			 currentTD = td;
			 
			 table_index = getTableHeader(statusList.getAppsName(),bajaContext);
			 // Sort indicators come from the list's stored sort attribute and order, so they match
			 // what doSort set.
			 sortDO = getSortStates(getSortColumn(statusList.getSortAttrib()),JavaUtil.sortOrder(statusList.getSortOrder()),MAP_COUNT);

			 // Embedded mode reads the last update time for this target and data set; otherwise
			 // the system-wide time is used.
			 if (isWFEmbedded(context))
			 {
				updateTime = getWfLastUpdateTime(bajaContext, prefix, "WFManagerSuspendWFItems");
			 }
			 else
			 {
				updateTime = WfSystemStatusHandler.getLastUpdateTime(bajaContext);
			 }

		 } catch (Exception e) {
			Logger.println(e, 1);
			ex = e;
		 }
		 
		 
		 Logger.println("Out:" + clNm + "." + methodName, 0);
		 out = getTableDataMap(ex,
								table_index,
								table_dest,
								currentTD,
								sortDO,
								updateTime);

		 out.put(FILTER_VALIDATION_MSG_RENDER,doRenderFilterValidationMsg);
		 out.put(FILTER_VALIDATION_MSG,filterValidationMsg); 
		 return out;
	 }
	 
	
	 /**
	  * Builds the render map. An exception selects "errNode" with its text; otherwise "okNode"
	  * carries the header, destination, table and sort state. updateTime is always included.
	  */
	 public static DictionaryData getTableDataMap(Exception ex,
											        String table_index,
											        String table_dest,
											        DataObject currentTD,
											        DataObject sortDO,
											        String updateTime
											        ) throws NullPointerException
	 {
		 ArrayMap map = new ArrayMap(5,5);

		 map.put("updateTime",updateTime);		 
		 if (ex != null)
		 {
			 map.put("node","errNode");
			 map.put("errMsg",ex.toString());
		 } else {
			 map.put("node","okNode");
			 map.put("header",table_index);
			 map.put(TABLE_DEST_KEY,table_dest);
			 map.put("currentTable",currentTD);
			 map.put("sortState",sortDO);		   
		 }

		 return new DictionaryData(map);
	 }

	 /**
	  * Reloads the suspended counts when needed and returns the rows of the current block.
	  */
	 private static DataObject[] getTableRows(WfAllStatDisList statusList, int sIndex,
			 										RenderingContext context,
													boolean refresh) throws Exception
	 {
		 boolean embedded = isWFEmbedded(context);
		 Boolean refreshSuspendPage = isRefreshNeeded(context, REFRESH_SUSPEND_WI_PAGE);
		 // Reloads counts when a valid new filter arrives, the list is empty, the page was
		 // reloaded, or a refresh flag is set; otherwise the cached counts are paged.
		 if (refresh || statusList.isEmpty() || isPageReloaded(context) || refreshSuspendPage.booleanValue())
		 {
		 	Connection conn = getAppsDatabaseConnection(context,statusList.getAppsName());
		 	try {
		 	String[] filterCondition = getFILTER_CONDITION(context,FILTER_KEY + statusList.getAppsName());
		 

		 	if (filterCondition != null)
		 	{
			 	// Bind values come from the stored filter. For a count filter they go in the third
			 	// argument position; for other filters, the second.
			 	ArrayList bindValue= WfFilterUtil._getFilterSqlOthers(filterCondition[0],filterCondition[1],filterCondition[2],"SUSPEND", embedded);
			 	if (filterCondition[0].equals(FLT_COUNT))
			 	{						
				 	statusList.retrieveSuspendStatusCount(conn,null,bindValue, embedded);
			 	}
			 	else
			 	{  						
				 	statusList.retrieveSuspendStatusCount(conn,bindValue,null, embedded);
			 	}
		 	}
		 	else
		 	{
			 	statusList.retrieveSuspendStatusCount(conn,null,null,embedded);
		 	}
		 	// Records the reload time, which getDataTable shows in non-embedded mode.
		 	WfSystemStatusHandler.setLastUpdateTime(BajaRenderingContext.getBajaContext(context));
		 	} finally {
		 	// The connection is returned even when retrieval throws.
		 	returnAppsDatabaseConnection(context, conn);
		 	}
        }
		 // Takes up to BLOCK_SIZE elements starting at sIndex; mapping covers only this block.
		 ArrayList ar = statusList.getList(sIndex,BLOCK_SIZE);
		 return getMappedList(statusList.getAppsName(),ar, context);
	 }
	 
	 private static String getTableHeader(String appsName,
												   BajaContext bajaContext
												   )
	 {
        // The header text comes from the resource bundle in the request locale, and the target's
        // name is appended through a {0} placeholder.
        ResourceBundle offHeaderRS = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", bajaContext.getLocaleContext().getLocale());

         String headerText = offHeaderRS.getString(WF_SWI_HEADER);
		 
		 Object[] i = {appsName};
		 // The bundle text becomes part of the pattern, so any braces or single quotes in it are
		 // read as MessageFormat syntax.
		 MessageFormat mf = new MessageFormat(headerText+"{0}");
		 return mf.format(i);
	 }	

	 /**
	  * Maps the list's sort attribute back to a table column: 0 and 1 map to themselves, anything
	  * else to -1.
	  */
	 private static int getSortColumn(int column)
	 {
		 // Get proper sort column here
		 int sColumn = -1;
		 switch (column)
		 {
			case D_WIT:
				sColumn = D_WIT;
				break;
			case D_CT:
				sColumn = D_CT;
				break;
		 }
		 return sColumn;
	 }
	 
	 /**
	  * Maps a clicked column to the list's sort attribute, the reverse of getSortColumn, with -1
	  * for unknown columns.
	  */
	 private static int getSortAttrib(int column)
	 {
		 // get proper sort attribute here
		 int sColumn = -1;
		 switch (column)
		 {
			case D_WIT:
				sColumn = 0;
				break;
			case D_CT:
				sColumn = 1;
				break;
		 }
		 return sColumn;
	 }
	 
	 /**
	  * Maps the work item elements to table row data objects.
	  */
	 private static DataObject[] getMappedList(String appsName,
													List ar, 
													RenderingContext context)
	 {
		  final String methodName = "getMappedList";
		  BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
		  Page page = BajaRenderingContext.getPage(context);	 		  
		  Logger.println("In:" + clNm + "." + methodName, 0);
		  
		  DataObject[] t_dobj = null;
		  
		  int size = ar.size();
		  // Create output data objects here
		  t_dobj = new DataObject[size];
		  for(int i =0; i<size; i++)
		  {
		    WfAllStatDisElem svdu = (WfAllStatDisElem)ar.get(i);
			// used to get Destination Info of each Link
			ArrayMap linkPageProp = getLinkPageProp(svdu, appsName);
			
			ArrayMap map = new ArrayMap(MAP_COUNT);
			String wit = svdu.getItemType().getDisplayName();
			// Each link routes to the detail page through CF_VIEW_DETAILS, carrying the same
			// properties that form the row key.
			String wit_url = getNavLinkURL(bajaContext,page,SWI_DETAIL_PAGE_KEY,CF_VIEW_DETAILS,linkPageProp);
			
			map.put(WIT,wit);
			map.put(WIT_URL,wit_url);
						
			map.put(CT,String.valueOf(svdu.getCount()));
			
			// The selection text uses the absolute row number; for example, start index 15 and i 0
			// give row 16.
			int sIndex = getSTART_INDEX(START_INDEX,bajaContext);
			map.put("select",getShortDescRowSelection(bajaContext,sIndex + i + 1));

			// row key
			map.put("key", toStringForRowKey(bajaContext,linkPageProp));
			t_dobj[i] = new DictionaryData(map);
		  }

		  Logger.println("Out:" + clNm + "." + methodName, 0);
		  return t_dobj;
	 }

	  /**
	   * Properties that identify one row: the target, the work item type under "wit", and the item
	   * type's display name under "name".
	   */
	  private static ArrayMap getLinkPageProp(WfAllStatDisElem elem, String appsName) {

		ArrayMap pageTable = new ArrayMap();
		
		pageTable.put("target", appsName);
    	pageTable.put(WIT, elem.getWorkItemType());
    	pageTable.put("name", elem.getItemType().getDisplayName());	
		return pageTable;
		
	  }

	  /**
	   * Delegates to the shared customization with this page's function list.
	   */
	  public static DataObject getFunctionsCustomization(RenderingContext context,
                                                                  String key,
                                                                  String type)
      {
		 return getFunctionsCustomization(context,
									      key,
									      type,
									      sCustomFunction);
	   }
	 

}
