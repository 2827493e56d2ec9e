/*
 * Builds and serves the diagnostics page that lists test groups for one selected application, and
 * handles its events: search, sort, paging, navigation to edit, create, reorder and test pages,
 * and deleting a group after a warning page. The page state lives in two session hashtables:
 * display data, which the page binds to, and hidden data, which holds the sort state, search
 * criteria and the full sorted row list. On each render getData calls setData, loadData,
 * createTableData and createLovUrl in that order, so each step reads what the one before stored.
 * Event handlers only change the session state or page properties and return a page, and the next
 * render rebuilds the table from that state.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Group;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.keys.CommonKeys;
import oracle.apps.fnd.oam.diagnostics.to.GroupInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.CommonComparator;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.SortableColumn;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.jtf.regress.qatool.AdminResult;
import oracle.apps.jtf.regress.qatool.QAManagerFacade;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

public class ViewGroupsHandler extends OAMHandler
{
	public static final String RCS_ID = "$Header: ViewGroupsHandler.java 120.21.12020000.4 2016/02/08 09:31:57 devuser ship $";
    /**
     * Name string for this handler; it is never read within this class.
     */
    private static final String CLASS_NAME = "oam.diagnostics.handlers.ViewGroupsHandler";
    
    /**
     * Display-data key under which createLovUrl caches the application LOV data key, so that one
     * key is reused for the whole life of the display data.
     */
    private static String SELECTED_DATA_KEY = "SelectedDataKey"; 
    
    /**
     * Session key of the hidden-data table: the sort state, the current sort column index, the
     * search criteria and the sorted row list built by loadData.
     */
    private static final String HIDDEN_DATA = "oam.diagnostics.handlers.ViewGroupsHandler_hiddenData";
    /**
     * Session key of the display-data table whose entries the page renders; reset removes it, and
     * the next getDisplayData call rebuilds it with defaults.
     */
    private static final String DISPLAY_DATA = "oam.diagnostics.handlers.ViewGroupsHandler_displayData";
    /**
     * Row-map keys in column order; a sort column index picks both its key here and its comparison
     * type in colType, so the two arrays must stay aligned.
     */
    private static final String colKeys[] = {"sequence", "groupName", "testCount"};
    /**
     * Comparison type handed to CommonComparator for the column at the same index in colKeys.
     */
    private static final int colType[] = {1, 0, 1};
    private static final String TABLE_NAME = "viewGroupsTable";
    /**
     * Resource key of the text shown on the warning page before a delete, filled with the group
     * name.
     */
    private static final String GROUP_DELETE_MSG = "GROUP_DELETE_MSG";
    /**
     * Display-data key that carries the group name from ignoreWarning into deleteGroup.
     */
    private static final String DEL_GRP_NAME = "DEL_GRP_NAME";
    private static final String DEL_GRP_CONFIRMATION_MSG="DEL_GRP_CONFIRMATION_MSG";
    /**
     * Row-map key holding the total number of groups; every row carries it so the edit page can
     * read it back from the row key.
     */
    private static final String NO_OF_GROUPS = "noOfGroups";
    private static final String LINK_DISABLE = "linkDisabled";

    public static final String UIX_PAGE_NAME = "oam/diagnostics/viewGroups";
    /**
     * Value stored in the PREV_PAGE page property so that the next page knows the request came
     * from this one.
     */
    public static final String PAGE_KEY = "VIEW_GROUPS";
    private static final String NO_GRPS = "NO_GRPS";
    /**
     * Row-map key flagging whether this row's update and delete controls are disabled.
     */
    private static final String UPDT_DISBLE = "updateDisable";

    private static final String APPNAME_NOT_SEL_ERR = "APPNAME_NOT_SEL_ERR";
    private static final String VALID_APPNAME_SEL_ERR = "VALID_APPNAME_SEL_ERR";  

    private static final String EDIT_DISABLED = "EDIT_DISABLED";
    private static final String DELETE_DISABLED = "DELETE_DISABLED";
    private static final String EDIT_ACCESS_DENIED = "EDIT_ACCESS_DENIED";
    private static final String DELETE_ACCESS_DENIED = "DELETE_ACCESS_DENIED";



	/**
	 * Entry point for rendering. After the load steps, any failure is turned into an error message
	 * rather than thrown. The returned data is a copy of the display data that is taken before
	 * cleanup clears the message, so a message shows on exactly one render.
	 */
	public static DataObject getData(RenderingContext ctx, String key, String type) throws Throwable
	{
		BajaContext context = BajaRenderingContext.getBajaContext(ctx);
		Page page = BajaRenderingContext.getPage(ctx);
		
		try {
			//Load the display data
			setData(context, page);
			
			//Load the table subset data
			loadData(context);
			
			//Load the table display data from tablesubset data
			createTableData(ctx);

                        //create the lov url
			createLovUrl(context, page);

			
		} catch (DiagnosticsException exception) {
			String msg = "";
			// At log level 0 the full stack trace becomes the page message. At any other level the
			// user sees only the exception's localized text.
			if (Logger.getPolicy().getCurrentLogLevel() == 0) {
				//Detailed error debugging
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				exception.printStackTrace(pw);
				msg = sw.toString();
			} else {
				msg = exception.getLocalizedMessage(context);
			}
			setMessage(context, msg, "error");
		} catch (Exception e) {
			String msg = "";
			// Same split for unexpected exceptions, except that the non-debug message is a generic
			// resource-bundle text.
			if (Logger.getPolicy().getCurrentLogLevel() == 0) {
				//Detailed error debugging
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				msg = sw.toString();
			} else {
				msg = HelperUtils.getValueFromResourceBundle(context, "UNEXPECTED_ERROR_MESSAGE");
			}
			setMessage(context, msg, "error");
		}
			
		Hashtable displayData = getDisplayData(context);
		// Hashtable.clone makes a shallow copy, so the following cleanup changes only the session
		// table and not the message held in the returned data.
		DictionaryData dd = new DictionaryData((Hashtable)displayData.clone());
		
		//Do not remove this cleanup method
		cleanup(context);

		return dd;
	}

	/**
	 * Creates hidden data first and then builds the default display data. The two tables are
	 * therefore always created together, which getHiddenData relies on.
	 */
	private static Hashtable initDisplayData(BajaContext context)
	{	
		initHiddenData(context);
		Hashtable hiddenData = getHiddenData(context);
		
		Hashtable displayData = new Hashtable();
		// Page title comes from the resource bundle, filled with the apps name from the context.
		displayData.put("pageTitle", HelperUtils.getValueFromResourceBundle(context, "VIEW_GROUPS", new String[] {OAMHandler.getAppsName(context)}));
		displayData.put("hasMessage", Boolean.FALSE);
		displayData.put("type", "");
		displayData.put("message", "");
		displayData.put("choice", "0");
		displayData.put("search", "0");
		displayData.put("searchText", "");
		displayData.put("ascendingSort", Boolean.TRUE);
		
		// Marks every sortable column's key as "yes" at start; sort later replaces these values
		// with each column's state.
		ArrayList sortList = (ArrayList)hiddenData.get("sortState");
		SortableColumn sortCol = null;
		for (int i=0; i<sortList.size(); i++)
		{
			sortCol = (SortableColumn)sortList.get(i);
			displayData.put(sortCol.getKey(), "yes");
		}
		
		String selectLink = PageUtil.generatePageURL(context, "oam/diagnostics/selectTest", null);
		String viewLink = PageUtil.generatePageURL(context, "oam/diagnostics/viewReports", null);
		String configurationLink = PageUtil.generatePageURL(context, "oam/diagnostics/viewRegisteredApps", null);
		
		displayData.put("selectLink", selectLink);
		displayData.put("viewLink", viewLink);
		displayData.put("configurationLink", configurationLink);
		
		// Stored in the session, so later calls in the same and later requests change this same
		// table.
		setSessionObject(context, DISPLAY_DATA, displayData);
		return displayData;
	}
	
	/**
	 * Starts with two sortable columns, indexes 0 and 1, neither of them selected, and sorts by
	 * column 0, the sequence.
	 */
	private static void initHiddenData(BajaContext context)
	{	
		Hashtable hiddenData = new Hashtable();
		
		//Set any page-specific data
		ArrayList sortState = new ArrayList();
		sortState.add(new SortableColumn(false, 0));
		sortState.add(new SortableColumn(false, 1));
		hiddenData.put("sortState", sortState);
		// Kept as a string because loadData parses it with Integer.parseInt and sort stores the
		// raw request parameter here.
		hiddenData.put("sortColumnIndex", "0");
		
		setSessionObject(context, HIDDEN_DATA, hiddenData);
	}

	/**
	 * Returns null if display data was never initialised in this session, because only
	 * initDisplayData creates hidden data; callers fetch display data first.
	 */
	private static Hashtable getHiddenData(BajaContext context)
	{
		Hashtable hiddenData = (Hashtable)getSessionObject(context, HIDDEN_DATA);
		//Should not be null when this method is called
		return hiddenData;
	}
	
	/**
	 * Lazily initialises both session tables on first use, so the other methods can assume display
	 * data exists.
	 */
	private static Hashtable getDisplayData(BajaContext context)
	{
		Hashtable displayData = (Hashtable)getSessionObject(context, DISPLAY_DATA);
		if (displayData == null)
		{
			displayData = initDisplayData(context);
		}
		
		return displayData;		
	}

	/**
	 * Builds one row map per group of the selected application, filtered by the current search
	 * text. With no application short name it returns an empty list and leaves the "rendered" flag
	 * unchanged.
	 */
	private static List getDataList(BajaContext context) throws Exception
	{
		List data = null;
		ArrayMap map = null;
		Hashtable displayData = getDisplayData(context);
		Hashtable hiddenData = getHiddenData(context);

		String appShortName = (String)displayData.get("appShortName");		
		String searchCriteria = (String)hiddenData.get("searchCriteria");
		String searchText = (String)displayData.get("searchText");
		// A missing search text is treated as empty and passed on to the group lookup.
		searchText = (null==searchText)?"":searchText;

		if(!JavaUtil.isNullOrEmpty(appShortName))
		{
			// Apps user ID and name are wrapped in a UserInfo so that each group's last-updated-by
			// value can be tested for seeded data.
			int userID = getAppsUserID(context, getAppsName(context) );
			String userName = getAppsUserInfo(context, getAppsName(context))[0];

			UserInfo userInfo = new UserInfo();
			userInfo.setUserId(userID);
			userInfo.setName(userName);

			//Check the configuration privilege once per load instead of once per row
				boolean isAllowed = oracle.apps.fnd.oam.diagnostics.security.SecurityManager.isConfigAllowed(new AppsContext(OAMHandler.getAppsDatabaseConnection(context)), appShortName);
				if (isAllowed)
					displayData.put("rendered", Boolean.TRUE);
				else
					displayData.put("rendered", Boolean.FALSE); 

		// Resource texts are fetched once here and reused for every row.
		String deleteDesc = HelperUtils.getValueFromResourceBundle(context, "DELETE_DESC");
		String updateDesc = HelperUtils.getValueFromResourceBundle(context, "UPDATE_DESC");

		String editDisabled = HelperUtils.getValueFromResourceBundle(context, "EDIT_DISABLED");
		String deleteDisabled = HelperUtils.getValueFromResourceBundle(context, "DELETE_DISABLED");
		String editAccessDenied = HelperUtils.getValueFromResourceBundle(context, "EDIT_ACCESS_DENIED");
		String deleteAccessDenied = HelperUtils.getValueFromResourceBundle(context, "DELETE_ACCESS_DENIED");		
		String accessDenied = HelperUtils.getValueFromResourceBundle(context, "ACCESS_DENIED");		
		String seededData = HelperUtils.getValueFromResourceBundle(context, "SEEDED_DATA");	

		ArrayList groupList = Group.getGroupInfos(appShortName, searchText);

		data = new ArrayList();
		GroupInfo groupInfo = null;
		for (int i=0; i<groupList.size(); i++)
		{
			map = new ArrayMap();
			// Sequence is the 1-based position in fetch order, assigned before sorting. With three
			// groups fetched the rows get "1", "2" and "3", so sorting by column 0 restores fetch
			// order.
			map.put(colKeys[0], String.valueOf(i + 1));
			groupInfo = (GroupInfo)groupList.get(i);
			map.put(colKeys[1], groupInfo.getName());

			// Counts the group's tests with one lookup per row, so building the list makes one
			// extra test query per group.
			String testCount = String.valueOf(Test.getAllTests(appShortName, groupInfo.getName()).size());
			map.put(colKeys[2], testCount);
			map.put(NO_OF_GROUPS, String.valueOf(groupList.size()));
			// Built after the name, count and group total are in the map, so those entries are
			// what the row key can carry; goToEditPage and goToWarningPage read groupName and
			// noOfGroups back from it.
			map.put("rowKey", OAMHandler.toStringForRowKey(context, map));

			boolean isActSeeded = oracle.apps.fnd.oam.diagnostics.security.SecurityManager.isSeeded(userInfo, groupInfo.getLastUpdatedBy());

			// A row is locked when its group is seeded or when the user lacks configuration access
			// for the application; seeded is checked first. Seeded rows end with the edit-disabled
			// and delete-disabled descriptions, and other locked rows end with the edit- and
			// delete-access-denied ones.
			if (isActSeeded || (!isAllowed))
			{
				map.put(UPDT_DISBLE, Boolean.TRUE);
				map.put(CommonKeys.UPDATE_LINK, BajaUtil.getPathForMedia(context, CommonKeys.UPDATE_DISABLED_IMAGE));
				map.put(CommonKeys.DELETE_LINK, BajaUtil.getPathForMedia(context, CommonKeys.DELETE_DISABLED_IMAGE));
				if (isActSeeded)
				{
					map.put("updateImageDesc", seededData);
					map.put("deleteImageDesc", seededData);
					map.put("updateImageDesc", editDisabled);
					map.put("deleteImageDesc", deleteDisabled);				
				}
				else
				{
					map.put("updateImageDesc", accessDenied);
					map.put("deleteImageDesc", accessDenied);
					map.put("updateImageDesc", editAccessDenied);
					map.put("deleteImageDesc", deleteAccessDenied);					
				}
			}
			else
			{
				// Editable row: enabled icons and the normal update and delete descriptions.
				map.put(UPDT_DISBLE, Boolean.FALSE);
				map.put(CommonKeys.UPDATE_LINK, BajaUtil.getPathForMedia(context, CommonKeys.UPDATE_ENABLED_IMAGE));
				map.put(CommonKeys.DELETE_LINK, BajaUtil.getPathForMedia(context, CommonKeys.DELETE_ENABLED_IMAGE));

				map.put("updateImageDesc", updateDesc);
				map.put("deleteImageDesc", deleteDesc);
			}
			data.add(map);
		}
		} // End if
		else
		{
			data = new ArrayList();
		}

		return data;
	}
	
	/**
	 * Cuts one page of up to 10 rows out of the sorted list in hidden data and publishes it as
	 * "currentTable". If anything throws, the exception is logged and currentTable is set to null.
	 */
	private static void createTableData(RenderingContext ctx)
	{
		BajaContext context = BajaRenderingContext.getBajaContext(ctx);
		Hashtable container = getContainer(context);

		TableData tableData = null;
		List tableSubsetData = null;
		Hashtable hiddenData = getHiddenData(context);
		Hashtable displayData = getDisplayData(context);
		
		tableSubsetData = (List)hiddenData.get("tableData");
		try
		{
			// Start index comes from the table's paging state in the request container.
			int start = getSTART_INDEX(container, TABLE_NAME);
			int lastIndex = -1;
			int blkSize = 10;
						
			// A start past the end wraps to the first page. With 23 rows and start 30, start
			// becomes 0 and rows 0 to 9 are shown.
			if (start >= tableSubsetData.size())
			{
				start = 0;
			}

			// The last page is shortened to the rows that remain. With 23 rows and start 20, 20 >
			// 13, so blkSize becomes 3 and lastIndex 23. With an empty list, start 0 gives blkSize
			// 0 and an empty page.
			if (start > tableSubsetData.size() - blkSize)
			{
				blkSize = tableSubsetData.size() - start;
			}
			
			lastIndex = start + blkSize;
			List tableSubset = tableSubsetData.subList(start, lastIndex);
			
			ArrayMap arrayMap = null;
			ListDataObjectList list = new ListDataObjectList();
			for (Iterator it=tableSubset.iterator(); it.hasNext();)
			{
				arrayMap = (ArrayMap)it.next();
				list.addItem(new DictionaryData(arrayMap));
			}
			tableData = new TableData(list);
			tableData.setStart(start);
			// Block size stays 10 even when the last page is shorter, so paging keeps steps of 10
			// across the full total count.
			tableData.setBlockSize(10);
			tableData.setTotalCount(tableSubsetData.size());
		}
		catch (Exception e)
		{
			Logger.print_stack_trace(e);
		}
		
		//Set new table data in the display data
		displayData.put("currentTable", tableData);
	}
	
	/**
	 * Takes a newly chosen application from page properties only when the request arrives from the
	 * registered-apps page. It then clears PREV_PAGE so that later refreshes keep the application
	 * set in display data.
	 */
	private static void setData(BajaContext context, Page page)
	{
		Hashtable displayData = getDisplayData(context);
	
		String prevKey = page.getProperty("PREV_PAGE");
		
		//Check if the page has been refreshed after redirect
		if (null != prevKey && prevKey.equals("VIEW_REG_APP"))
		{
                        //Set the new app name on the page
			displayData.put("appName", page.getProperty("appName"));
			displayData.put("appShortName", page.getProperty("appShortName"));
			
			//Reset
			page.setProperty("PREV_PAGE", "");

		}

                //Show the current search text in the group name field
		String searchText = (String)displayData.get("searchText");
		searchText = (searchText != null)?searchText:"";
		// The group-name field always shows the stored search text, empty when none is stored.
		displayData.put("groupName", searchText);
	}

	/**
	 * Dropping both tables makes the next getDisplayData rebuild the defaults. That also resets
	 * sort, search, selected application and the cached LOV data key.
	 */
	public static void reset(BajaContext context)
	{
		removeSessionObject(context, DISPLAY_DATA);
		removeSessionObject(context, HIDDEN_DATA);
	}
	
        /**
         * Clears search text and criteria; the next render then lists every group of the
         * application.
         */
        public static void removeSearchCriteria(BajaContext context)
	{
		Hashtable displayData = getDisplayData(context);
		displayData.put("searchText", "");

		Hashtable hiddenData = getHiddenData(context);
		hiddenData.put("searchCriteria", "");
	}

	/**
	 * Builds the rows, picks the empty-table text, and stores the list sorted by the current
	 * column and direction in hidden data for createTableData.
	 */
	private static void loadData(BajaContext context) throws Exception
	{
		Hashtable displayData = getDisplayData(context);
		Hashtable hiddenData = getHiddenData(context);

		String searchText = (String)displayData.get("searchText");
		List tableData = getDataList(context);

		// An empty result shows NO_GRPS when there was no search text, and SEARCH_NOT_FOUND when a
		// search matched nothing.
		if(JavaUtil.isNullOrEmpty(tableData))
		{
			tableData = new ArrayList();	
			if(JavaUtil.isNullOrEmpty(searchText))
				displayData.put("alternateDesc", HelperUtils.getValueFromResourceBundle(context, "NO_GRPS"));
			else
				displayData.put("alternateDesc", HelperUtils.getValueFromResourceBundle(context, "SEARCH_NOT_FOUND"));
		}

		// Reordering needs at least two groups, so it is disabled for zero or one row.
		displayData.put("reorderDisabled", ((tableData.size() <= 1) ? Boolean.TRUE : Boolean.FALSE));

		//Sorting
		int col = Integer.parseInt(hiddenData.get("sortColumnIndex").toString());
		// The column index from hidden data picks both the sort key and its comparison type. For
		// example, index 1 sorts on groupName using colType[1].
		List sortedList = JavaUtil.sortList(tableData, new CommonComparator(colKeys[col], colType[col]), ((Boolean)displayData.get("ascendingSort")).booleanValue());
		hiddenData.put("tableData", sortedList);
	}

	/**
	 * Clears the one-shot message after each render so that it does not show again on the next
	 * request.
	 */
	public static void cleanup(BajaContext context)
	{
		Hashtable displayData = getDisplayData(context);

		//Clear message
		displayData.put("hasMessage", Boolean.FALSE);
		displayData.put("type", "");
		displayData.put("message", "");
	}
	
	/**
	 * Message type is the string the page uses, such as "error" or "confirmation".
	 */
	public static void setMessage(BajaContext context, String message, String messageType)
	{
		Hashtable displayData = getDisplayData(context);
		
		displayData.put("hasMessage", Boolean.TRUE);
		displayData.put("type", messageType);
		displayData.put("message", message);
	}

	/**
	 * Deletes the single group named in display data from the application in display data, so the
	 * caller must set both first, as ignoreWarning does. Returns false and sets an error message
	 * when the facade reports failure.
	 */
	public static boolean deleteGroup(BajaContext context)
	{
		Hashtable displayData = getDisplayData(context);
		Vector minGroupInfos = null;
		try {
			String minGroupInfo = (String)displayData.get(DEL_GRP_NAME);
			minGroupInfos = new Vector();
			// The facade takes a Vector of names, so the single group name is wrapped in a
			// one-element Vector.
			minGroupInfos.addElement(minGroupInfo);
			AdminResult result = QAManagerFacade.deleteGroups((String)displayData.get("appShortName"), minGroupInfos);
			if (!result.success)
				throw new DiagnosticsException("error", result.errStr);
		} catch (DiagnosticsException exception) {
			setMessage(context, exception.getLocalizedMessage(context), "error");
			return false;
		}

		return true;
	}

	/**
	 * Returns the same page; the next render rebuilds the table from session state.
	 */
	public static EventResult refresh(BajaContext context, Page page, PageEvent event) throws Throwable
	{
		return new EventResult(page);
	}

	/**
	 * Resolves the typed application name through the application LOV, stores the group-name
	 * search text, and copies the application into page properties for the next request.
	 */
	public static EventResult search(BajaContext context, Page page, PageEvent event) throws Throwable
	{
		Hashtable displayData = getDisplayData(context);
		Hashtable hiddenData = getHiddenData(context);
	    
		
		String param = event.getParameter("groupName");
		String appNameLov = event.getParameter("appName");

		String target = PageUtil.getDecodedPageProperty( context, page, "target");
		String appName = null;
		String appShortName = null;

		//validate singleinput 
		ArrayMap arrmap = ApplicationLovHandler.validateSingleInput(context, target, appNameLov);

		// With no single match, appName stays null and the application stored in display data from
		// earlier is kept.
		if(arrmap != null )
		{
			appName       = (String) arrmap.get("appName");
			appShortName  = (String) arrmap.get("appShortName");

			//Store the data in Display Data
			displayData.put("appName"       , appName);
			displayData.put("appShortName"  , appShortName);
		} 
		
		if(JavaUtil.isNullOrEmpty(appName))
		{
			// The error text depends on whether a group name was given: VALID_APPNAME_SEL_ERR when
			// the group-name field is empty, APPNAME_NOT_SEL_ERR otherwise.
			if (JavaUtil.isNullOrEmpty(param))
			{
				// error if appname not given				
				String message = HelperUtils.getValueFromResourceBundle(context, VALID_APPNAME_SEL_ERR);
				setMessage(context, message, "error");
			}
			else
			{
				String message = HelperUtils.getValueFromResourceBundle(context, APPNAME_NOT_SEL_ERR);
				setMessage(context, message, "error");
			}
		}


		if (JavaUtil.isNullOrEmpty(param))
			param = "";
		
		// Search text is stored even after an error, so the field keeps showing what the user
		// typed.
		hiddenData.put("searchCriteria", "groupName");
		displayData.put("searchText", param);

		//Set appName and appShortName as property for next page 
		page.setProperty("appName"      , (String) displayData.get("appName"));
		page.setProperty("appShortName" , (String) displayData.get("appShortName"));

		return new EventResult(page);
	}
	
	/**
	 * Makes the column named by the "value" parameter the only sort column, copies each column's
	 * state into display data under its key, and sets the direction from the chosen column's
	 * state.
	 */
	public static EventResult sort(BajaContext context, Page page, PageEvent event) throws Throwable
	{
		Hashtable hiddenData = getHiddenData(context);
		Hashtable displayData = getDisplayData(context);
		
		String key = null;
		String value = event.getParameter("value");
		
		//Set the current sort column
		hiddenData.put("sortColumnIndex", value);
		
		int col = Integer.parseInt(value);
		SortableColumn sortCol = null;
		ArrayList sortList = (ArrayList)hiddenData.get("sortState");
		boolean ascendingSort = false;
		for (int i=0; i<sortList.size(); i++)
		{
			sortCol = (SortableColumn)sortList.get(i);
			if (sortCol.getSortColumnIndex() == col)
			{
				sortCol.setSortColumn(true);
				key = sortCol.getState();
				// Ascending only when the chosen column's state is "ascending"; any other state
				// sorts descending.
				ascendingSort = key.equals("ascending")?true:false;
			}
			else
			{
				sortCol.setSortColumn(false);
				key = sortCol.getState();
			}
			displayData.put(sortCol.getKey(), key);
		}
		displayData.put("ascendingSort", new Boolean(ascendingSort));
		
		return new EventResult(page);
	}
	
	public static EventResult goToReorderPage(BajaContext context, Page page, PageEvent event) throws Throwable
	{
		page = setNavRoute(context, page, "REORDER_GROUP", null, page.getProperties());
		return new EventResult(page);
	}

	/**
	 * The "key" parameter is expected to begin with "RowKey=", which is stripped; the rest is
	 * parsed as ";"-separated entries of the row key built in getDataList.
	 */
	public static EventResult goToEditPage(BajaContext context, Page page, PageEvent event) throws Throwable
	{
		int idx = "RowKey=".length();
		String rowKeyParam = event.getParameter("key").substring(idx);
		ArrayMap map = JavaUtil.toArrayMap(rowKeyParam, ";");
		
		page.setProperty("groupName", (String)map.get("groupName"));
		page.setProperty(NO_OF_GROUPS, (String)map.get(NO_OF_GROUPS));		
		// Marks this page as the source, so the edit page can tell where the request came from.
		page.setProperty("PREV_PAGE", PAGE_KEY);
                
                Page next_page = setNavRoute( context, page, "EDIT_GROUP", null /*params*/, page.getProperties());
		return new EventResult(next_page);
	}

	public static EventResult goToWarningPage(BajaContext context, Page page, PageEvent event) throws Throwable
	{
		//Security check 
                String appShortName = page.getProperty("appShortName"); 
                // Checks configuration access again on the server before any delete is offered,
                // using the application short name from page properties.
                if(!oracle.apps.fnd.oam.diagnostics.security.SecurityManager.isConfigAllowed(new AppsContext(OAMHandler.getAppsDatabaseConnection(context)), appShortName))
                    return createErrorPage(context, HelperUtils.getValueFromResourceBundle(context, "UNAUTHORIZED_USER_ERROR"));
                    

		int idx = "RowKey=".length();
		String rowKeyParam = event.getParameter("key").substring(idx);
		ArrayMap map = JavaUtil.toArrayMap(rowKeyParam, ";");
		String groupName = (String)map.get("groupName");

		String message = HelperUtils.getValueFromResourceBundle(context,	GROUP_DELETE_MSG, new String[] {groupName});
		// The warning page receives the page to return to, the confirmation text and the group to
		// delete as page properties; ignoreWarning reads delGroupName back later.
		page.setProperty("prevPageName", UIX_PAGE_NAME);
		page.setProperty("message", message);
		page.setProperty("delGroupName", groupName);

		page = setNavRoute(context, page, "WARNING_PAGE", null, page.getProperties());
		return new EventResult(page);
	}

	public static EventResult goToTestPage(BajaContext context, Page page, PageEvent event) throws Throwable
	{
		Hashtable displayData = getDisplayData(context);
		
		// Takes the group name from the selected row's key and passes the current application
		// along.
		page.setProperty("groupName", (String)OAMHandler.getSelectedRowKey(context, event, TABLE_NAME).get("groupName"));
		page.setProperty("appName", (String)displayData.get("appName"));
		page.setProperty("appShortName", (String)displayData.get("appShortName"));
		page.setProperty("PREV_PAGE", PAGE_KEY);
                
                Page next_page = setNavRoute( context, page, "VIEW_TESTS", null /*params*/, page.getProperties());       
		return new EventResult(next_page);
	}
	
	public static EventResult goToViewAppsPage(BajaContext context, Page page, PageEvent ev) throws Throwable
	{
		// Resets this page's state and reloads the registered-apps list before redirecting to it.
		reset(context);
		ViewRegisteredAppsHandler.reloadAppsList(context);

		//Redirect
		page =  PageUtil.generateRedirectPage(context, "oam/diagnostics/viewRegisteredApps", page.getProperties());
		return new EventResult(page);
	}
	
	public static EventResult launchGroupsSubTab(BajaContext context, Page page, PageEvent event) throws Throwable
	{
		reset(context);
		

		// Properties are cleared and PREV_PAGE set to this page, so setData does not pick up an
		// application and the tab opens with no application chosen.
		page.clearProperties();
		page.setProperty("PREV_PAGE", PAGE_KEY);
		page =  PageUtil.generateRedirectPage(context, "oam/diagnostics/viewGroups", page.getProperties());
		return new EventResult(page);
	}
	
	public static EventResult goToCreateGroupPage(BajaContext context, Page page, PageEvent event) throws Throwable
	{
		page = setNavRoute(context, page, "CREATE_GROUP", null, page.getProperties());
		return new EventResult(page);
	}

	
	/**
	 * Redirects back to the groups page without deleting anything.
	 */
	public static EventResult acceptWarning(BajaContext context, Page page, PageEvent event) throws Throwable
	{
		page =  PageUtil.generateRedirectPage(context, "oam/diagnostics/viewGroups", page.getProperties());
		return new EventResult(page);
	}

	/**
	 * Performs the delete: it copies the group and application from the warning page's properties
	 * into display data, which deleteGroup reads.
	 */
	public static EventResult ignoreWarning(BajaContext context, Page page, PageEvent event) throws Throwable
	{

		Hashtable displayData = getDisplayData(context);
		displayData.put(DEL_GRP_NAME, page.getProperty("delGroupName"));
		displayData.put("appShortName", page.getProperty("appShortName"));
		
		if (deleteGroup(context))
		{
			String delGrpName = page.getProperty("delGroupName");
			String message = HelperUtils.getValueFromResourceBundle(context, DEL_GRP_CONFIRMATION_MSG, new Object[] {delGrpName});
			// A confirmation replaces any message only on success; on failure deleteGroup has
			// already set the error message, which the redirected page shows.
			setMessage(context, message, "confirmation");
		}

		page =  PageUtil.generateRedirectPage(context, "oam/diagnostics/viewGroups", page.getProperties());
		return new EventResult(page);
	}
	
	/**
	 * Handles the application LOV field: the typed text becomes the application name, and
	 * validation runs only when the "source" parameter is "appName". Any exception, including a
	 * missing source, becomes an error message on the same page.
	 */
	public static EventResult validateLov(BajaContext context, Page page, PageEvent event)
	{
		String fieldID = event.getParameter("searchText");
		page.setProperty("appName", fieldID);
		
		EventResult eventResult = new EventResult(page);		
		String source 		= event.getParameter("source");  	
		String target 		= PageUtil.getDecodedPageProperty( context, page, "target");

		try
		{
			if(source.equals("appName"))
			{
				 validateAppLov(context, eventResult, target, fieldID);
			}
		}
		catch (Exception exception)
		{
			String message = "";
			if (Logger.getPolicy().getCurrentLogLevel() == 0)
				message = HelperUtils.getStackTraceAsString(exception);
			else
				message = HelperUtils.getValueFromResourceBundle(context, "UNEXPECTED_ERROR_MESSAGE");
			
			Logger.print_stack_trace(exception);
			setMessage(context, message, "error");
		}

		return eventResult;
	}


	/**
	 * Clears the short name first, so a failed match never leaves the short name of an earlier
	 * application. With no single match it sets appNameShowWindow on the event result; otherwise
	 * it stores the matched name and short name.
	 */
	private static void validateAppLov(BajaContext context, EventResult eventResult, String target, String fieldID ) throws Exception
	{
		Hashtable displayData = getDisplayData(context);
		displayData.put("appName", fieldID);
		displayData.put("appShortName", "");

		ArrayMap arrMap = null; 

		arrMap = ApplicationLovHandler.validateSingleInput(context, target, fieldID);
		
		if(arrMap == null)
			eventResult.setProperty("appNameShowWindow", Boolean.TRUE);
		else
		{
			displayData.put("appName", arrMap.get("appName"));
			displayData.put("appShortName", arrMap.get("appShortName"));
		}
	}
	/**
	 * Applies the row chosen in the application LOV to display data. It returns null when source
	 * is not "appName", and an error page when anything throws.
	 */
	public static EventResult updateLov ( BajaContext context, Page page, PageEvent event)
	{
		EventResult eventResult = null;

		try
		{
			String source 		= event.getParameter("source");  	
			Hashtable displayData = getDisplayData(context);
			String key = (String)displayData.get(CommonKeys.SELECTED_DATA_KEY);

			ArrayMap arrmap = null;

			//if appname
			if(source.equals("appName"))
			{
				// Looks up the selection with the data key stored in display data under
				// CommonKeys.SELECTED_DATA_KEY.
				arrmap = ApplicationLovHandler.getSingleSelectedData(context, page, key) ; 
				displayData.put("appName", arrmap.get("appName"));
				displayData.put("appShortName", arrmap.get("appShortName"));
                                // Marks this page as the source so that the next request can tell
                                // where it came from.
                                page.setProperty("PREV_PAGE", PAGE_KEY); 
				eventResult = new EventResult(page);
			}
		}
		catch(Exception e)
		{
			Logger.print_stack_trace(e);
			eventResult = createErrorPage(context, e.getMessage());
		}

		return eventResult;
	}

        /**
         * Builds the application LOV URL. The data key is created once and then reused until reset
         * removes the display data.
         */
        private static void createLovUrl(BajaContext context, Page page)
	{
		Hashtable displayData = getDisplayData(context);

		String key = (String)displayData.get(SELECTED_DATA_KEY);
		if (key == null)
		{
			key = ApplicationLovHandler.getDataKey(context, page);
                        displayData.put(SELECTED_DATA_KEY, key);
		}
		
		String url = ApplicationLovHandler.getLovURL(context, page, key, false);
		displayData.put("registerAppsLovUrl", url);
	}
	
	public static EventResult launchTestsSubTab(BajaContext context, Page page, PageEvent event) throws Throwable
	{
		// Resets the test-inputs state as well as this page's state before redirecting to the
		// tests page with cleared properties.
		ViewTestInputsHandler.reset(context);
		reset(context);
		
		page.clearProperties();

                page.setProperty("PREV_PAGE", "");
		page =  PageUtil.generateRedirectPage(context, "oam/diagnostics/viewTests", page.getProperties());		
		return new EventResult(page);
	}

	/**
	 * Drops this page's session state and returns a result with no page.
	 */
	public static EventResult clear(BajaContext context, Page page, PageEvent event) throws Throwable
	{
		reset(context);
		return new EventResult();
	}

}
