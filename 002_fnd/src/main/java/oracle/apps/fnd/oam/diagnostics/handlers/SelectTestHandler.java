/*
 * Builds and serves the diagnostics test-selection page. It keeps two session hashtables: a
 * display table read by the page template and a hidden table holding the chosen applications, the
 * selected row keys, an error flag and cached leaf nodes. getData is the render entry point: it
 * makes sure both tables exist, rebuilds the application → group → test tree from the chosen
 * applications and returns a snapshot of the display table. The event methods read the grid's
 * selected row keys, check that each test can be built and is not single-threaded, then hand the
 * selection to the run, batch or schedule pages by redirect, or re-render with a message.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Application;
import oracle.apps.fnd.oam.diagnostics.bo.Group;
import oracle.apps.fnd.oam.diagnostics.bo.Log;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.ExecutionStatistics;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.ProfileManager;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.HGridDataProxy;
import oracle.cabo.ui.data.tree.SimpleTreeData;

public class SelectTestHandler extends OAMHandler
{
	public static final String RCS_ID = "$Header: SelectTestHandler.java 120.46.12020000.4 2020/06/05 15:19:59 devuser ship $";
	
	private static String CLASS_NAME= "oam.diagnostics.handlers.selectTestHandler";
	/**
	 * Session key for the hidden table: APP_LIST, SELECTED_TESTS, ERR_MSG_SET and one cached leaf
	 * node per app_group_executable key.
	 */
	private final static String HIDDEN_DATA = CLASS_NAME + "_hiddenData";
	/**
	 * Session key for the display table. The template reads message fields, menu links, the LOV
	 * URL, the grid proxy and the tree from it.
	 */
	private final static String DISPLAY_DATA = CLASS_NAME + "_displayData";

	/**
	 * Display-table key for the LOV data key. It is fetched from the LOV handler once and then
	 * reused, so later LOV reads and the URL refer to the same data.
	 */
	private static String SELECTED_DATA_KEY = "SelectedDataKey";
	public final static String PAGE_KEY = "SELECT_TEST";
	private final static String APP_LIST= "APP_LIST"; 

	private static final String SUB_MSG="subMessages";
	
	/* 
	 * to be used from external pages
	 */
	
	public final static String UIX_PAGE_NAME ="oam/diagnostics/selectTest";
	
	/* 
	 * keys for hgrid and session hashtables 
	 */
	private static final String HGRID_NAME = "HG_DIAG_ST";

	private static final String HGRID_DATA = "HGRID_DATA"; // data for h:grid
	private static final String SELECTED_TESTS = "SELECTED_TESTS"; // row keys of selected tests

	private static final String APP_KEY				= "app";
	private static final String GROUP_KEY				= "group";
	private static final String TEST_KEY				= "test";

	private static final String TEST_NAME_KEY			= "testName";

	/**
	 * setHGridSelections matches selected row keys against this value by Hashtable equality, so
	 * both sides must use the keys appShortName, groupName and programName.
	 */
	private static final String TEST_INFO				= "TEST_INFO"; // hidden object for testing selection
	private static final String SELECTED				= "selected";  // selection flag
	private static final String NO_TEST_SELECTED			= "NO_TEST_SELECTED"; // display message when test selection is empty

	private static final String SINGLE_THREAD_TESTLIST	= "SINGLE_THREAD_TESTLIST";
	private static final String ERR_MSG_SET				= "error_msg_set";
	private static final String SELECT_APPLICATION = "selectApplication";
        
	private static final String REMOVE_ICON ="remove_enabled.gif";
	private static final String REMOVE_ICON_LINK ="removeIconLink";
        
	private static final String RENDER_REMOVE ="renderRemove";

	/**
	 * Render-time data source. Steps run in order: the tables are created if missing, the LOV URL
	 * is refreshed, the tree is rebuilt with selection flags, and the CSV of chosen applications
	 * is added. Any Throwable is logged, and an empty DictionaryData is returned instead of
	 * throwing.
	 */
	public static DataObject getData(RenderingContext context,String hgrid_clientState, String hgrid_selections) throws Throwable
	{
		BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
		Page page = BajaRenderingContext.getPage(context);
		DictionaryData ddata = new DictionaryData();
		try{
			/* Initialize or get the hashtables */
			Hashtable displayData = getDisplayData(bajaContext);
			createLovUrl(bajaContext, page);
			constructHGridData(context,hgrid_clientState, hgrid_selections);
			displayData.put("selectedAppsCSV",getValidAppsCSV(bajaContext));
			// The snapshot is cloned before cleanup so that a message set by an event handler or
			// by the tree build still reaches this render. cleanup then clears the flags, so the
			// message shows only once.
			ddata  = new DictionaryData((Hashtable)displayData.clone());
			cleanup(bajaContext);
		}catch(Throwable thw){
			// Logger.println takes an Exception, so a Throwable that is not an Exception (an
			// Error) is wrapped.
			Exception ex = (thw instanceof Exception) ? (Exception)thw : new RuntimeException(thw);
			Logger.println(CLASS_NAME + ".getData",ex ,3);
		}
		return ddata;
	}

	/**
	 * Creates fresh hidden and display tables in the session. The hidden table is initialised
	 * first because the seeded application list is stored in it below.
	 */
	private static Hashtable initDisplayData(BajaContext bajaContext)
	{
		// return hashtable to keep display stuff
		initHiddenData(bajaContext);
		Hashtable displayData = new Hashtable();
		
		// The application list starts with exactly one entry, the user's favourite application
		// from the profile. Each entry is an ArrayMap with appName and appShortName.
		ArrayList appList = new ArrayList();
		ArrayMap appMap = new ArrayMap();
		try
		{   
		        // The database connection is returned in the finally block even if the Application
		        // lookup throws. The outer catch then applies the fallback entry.
		        String app_shortName = ProfileManager.getFavouriteApplication();
				Connection connection  = getAppsDatabaseConnection(bajaContext);
				try
				{
					AppsContext appsContext = new AppsContext(connection);
					Application app = new Application(appsContext, app_shortName,false);
			        appMap.put("appName", app.getApplicationName());
			        appMap.put("appShortName", app_shortName);  		
				}
				finally
				{
					returnAppsDatabaseConnection(bajaContext, connection);
				}
		        
		} catch (Exception e) {
			    // Any failure, such as a missing profile value or a failed lookup, falls back to a
			    // fixed platform application entry, so the list is never empty after
			    // initialisation.
			    Logger.print_stack_trace(e);
		        appMap.put("appName", "HTML Platform");
		        appMap.put("appShortName","SYSTEM_TESTS");  				        
		}
		appList.add(appMap);
                
        getHiddenData(bajaContext).put(APP_LIST,appList);
		displayData.put("hasMessage", Boolean.FALSE);
		displayData.put("type", "");
		displayData.put("message", "");
                
		// Media path of the per-application remove icon. getHGridData copies it onto every
		// application node.
		displayData.put(REMOVE_ICON_LINK,BajaUtil.getPathForMedia(bajaContext, REMOVE_ICON));

		// put menu links
		String selectTestLink = PageUtil.generatePageURL(bajaContext, SelectTestHandler.UIX_PAGE_NAME, null);
		String viewReportsLink = PageUtil.generatePageURL(bajaContext, "oam/diagnostics/viewReports", null);
		String viewRegisteredAppsLink = PageUtil.generatePageURL(bajaContext, "oam/diagnostics/viewRegisteredApps", null);

		displayData.put("selectLink", selectTestLink);
		displayData.put("viewLink", viewReportsLink);
		displayData.put("configurationLink", viewRegisteredAppsLink);
		displayData.put("viewTestSetLink",PageUtil.generatePageURL(bajaContext, "oam/diagnostics/viewTestSets", null));
	
		// Stored in the session so that later getDisplayData calls in this session return this
		// same table instead of rebuilding it.
		setSessionObject(bajaContext, DISPLAY_DATA, displayData);

		return displayData;
	}

	/**
	 * Replaces any previous hidden table with an empty one. Selections, cached leaves and the
	 * application list are all discarded.
	 */
	private static void initHiddenData(BajaContext bajaContext)
	{
		// return hashtable to keep hidden stuff
		Hashtable hiddenData = new Hashtable();

		setSessionObject(bajaContext, HIDDEN_DATA, hiddenData);

	}

	/**
	 * Lazily creates both session tables on first use. Every public entry point goes through here
	 * before touching the hidden table, so getHiddenData is non-null after this call.
	 */
	private static Hashtable getDisplayData(BajaContext bajaContext)
	{
		Hashtable displayData = (Hashtable)getSessionObject(bajaContext, DISPLAY_DATA);
		if(displayData == null)
		{
			displayData = initDisplayData(bajaContext);
		}

		return displayData;
	} // end of getDisplayData


	/**
	 * The data key is created only on the first call and cached in display data. The URL is
	 * regenerated on every render with that same key.
	 */
	private static void createLovUrl(BajaContext bajaContext, Page page)
	{

		Hashtable displayData = getDisplayData(bajaContext);

		String dataKey = (String)displayData.get(SELECTED_DATA_KEY);
		// A missing key means this is the first render since the tables were created, or since
		// reset.
		if(dataKey == null)
		{
			dataKey = SelectTestApplicationLOVHandler.getDataKey(bajaContext, page);
			displayData.put(SELECTED_DATA_KEY, dataKey);
		}
		// The final true argument is passed through to the LOV handler. Its meaning is defined
		// there.
		displayData.put("selectTestAppLovUrl", SelectTestApplicationLOVHandler.getLovURL(bajaContext, page, dataKey, true));
	}

	/**
	 * Handles the return from the application LOV. Only the source selectApplication is handled;
	 * any other source leaves eventResult null.
	 */
	public static EventResult updateLov(BajaContext bajaContext, Page page, PageEvent pageEvent)
	{
		EventResult eventResult = null;
		try
		{
			String source = pageEvent.getParameter("source");
			Hashtable displayData = getDisplayData(bajaContext);
			Hashtable hiddenData = getHiddenData(bajaContext);
			// source comes from the request, and equals is called on it directly, so a request
			// without a source parameter goes to the catch block.
			if(source.equals(SELECT_APPLICATION))
			{
				ArrayList appList = SelectTestApplicationLOVHandler.getMultiSelectedData(bajaContext, page, (String)displayData.get(SELECTED_DATA_KEY));

				// A null result from the LOV becomes an empty list, so constructHGridData and
				// getValidAppsCSV can iterate it without a null check.
				hiddenData.put(APP_LIST, ((appList != null) ? appList : new ArrayList()));
                                
				// The set of applications changed, so the stored grid proxy and the previous row
				// selections no longer match the tree. Both are dropped, and the next render
				// starts with a fresh proxy.
				displayData.remove("hgridProxy");
				removeHGridSelections(bajaContext);
                 
				eventResult = new EventResult(page);
			}
		}
		catch(Exception eor)
		{
			Logger.println(eor,3);
			Logger.print_stack_trace(eor);
			String errorMsg ="";
			// Log level 0 puts the full stack trace on the error page. At other levels only the
			// exception message is shown.
			if(Logger.getPolicy().getCurrentLogLevel()==0)
			{
				errorMsg = HelperUtils.getStackTraceAsString(eor);
			}
			else
			{
				errorMsg = eor.getMessage();
			}
			ErrorPageHandler.setData(bajaContext, errorMsg,"0");
			Page errorPage = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/errorPage", page.getProperties());
			eventResult = new EventResult(errorPage);
		}
		return eventResult;
	}

	/**
	 * Records the grid's expand, collapse and focus state and its current selection in the display
	 * and hidden tables. A null event reuses the stored proxy, or a new empty one if none is
	 * stored.
	 */
	public static EventResult doHGridEvent(BajaContext bajaContext, Page page, PageEvent pageEvent)
	{
			Hashtable displayData = getDisplayData(bajaContext);
			Hashtable hiddenData = getHiddenData(bajaContext);
			
			HGridDataProxy gridDataProxy = null;

			if(pageEvent != null)
			{
				// Selections are saved on every grid event so that they survive the re-render.
				// setHGridSelections reads them back to set each leaf's selected flag.
				ArrayMap selectedRows = OAMHandler.getSelectedRowKeys(bajaContext, pageEvent,HGRID_NAME);
				if(selectedRows != null )
				{
					hiddenData.put(SELECTED_TESTS, selectedRows);
				}
				else
				{
					hiddenData.remove(SELECTED_TESTS);
				}
				
				// state, root and node come from the grid's client request. Event names other than
				// collapseAll, expandAll and focus are treated as a single-node expand using node.
				String hgrid_clientState =pageEvent.getParameter("state");
				String hgrid_selectionRows = pageEvent.getParameter("root");
				String expandedNodeRow = pageEvent.getParameter("node");

				//Step:1 To get the eventName.
				String eventName = pageEvent.getName();
				// Event-1 clicked on a collapse ALL button
				if (eventName.equals("collapseAll"))
					gridDataProxy = new ClientStateHGridDataProxy(hgrid_clientState,hgrid_selectionRows , false);
					// Event-2 clicked on a expand All button
				else if (eventName.equals("expandAll"))
					gridDataProxy = new ClientStateHGridDataProxy(hgrid_clientState,hgrid_selectionRows , true);
					// Event-3 focus on a node
				else if (eventName.equals("focus"))
					gridDataProxy = new ClientStateHGridDataProxy(hgrid_clientState,hgrid_selectionRows);
					// clicked on a node expand
				else
					gridDataProxy = new ClientStateHGridDataProxy(hgrid_clientState,hgrid_selectionRows,expandedNodeRow);
			}
			else 
			{
				gridDataProxy = (HGridDataProxy)displayData.get("hgridProxy");

				if(gridDataProxy == null)
				{
					gridDataProxy = new ClientStateHGridDataProxy();
				}
			}
		
		// getHGridProxy serves this proxy to the page on the next render.
		displayData.put("hgridProxy", gridDataProxy);

		return new EventResult(page);
	}

	/**
	 * Removes the first list entry whose appShortName matches the request parameter. If nothing
	 * matches, the list is unchanged. The grid proxy and selections are then cleared, and a
	 * redirect to this page makes the browser start a new request.
	 */
	public static EventResult removeApplication(BajaContext bajaContext, Page page, PageEvent pageEvent)
	{
		Hashtable displayData = getDisplayData(bajaContext);
		ArrayList appList = (ArrayList)getHiddenData(bajaContext).get(APP_LIST);
		String appShortName = null;

		appShortName = pageEvent.getParameter("appShortName");
		ArrayMap map = null;

		for ( int i = 0;i < appList.size();  i++)
		{
			map = (ArrayMap)appList.get(i);

			// The parameter is the receiver of equals, so a request without appShortName throws
			// here.
			if( appShortName.equals( ( map.get("appShortName"))))
			{ 
				appList.remove(map);
				break;
			}

		}
		displayData.remove("hgridProxy");
		removeHGridSelections(bajaContext);
		// A redirect is used rather than EventResult(page), so a browser refresh re-requests the
		// page instead of repeating the removal.
		Page redirectPage = PageUtil.generateRedirectPage(bajaContext, page.getName(), page.getProperties());
		return new EventResult(redirectPage);
	}


	/**
	 * Turns the chosen application list into short names, builds the tree, stores it under
	 * HGRID_DATA and marks the selected leaves. Exceptions are not propagated: they become an
	 * error message in the display table.
	 */
	private static void constructHGridData(RenderingContext renderingContext,String hgrid_clientState, String hgrid_selections)
	{
		
		EventResult forwardEvent = null;
		try
		{
			BajaContext bajaContext = BajaRenderingContext.getBajaContext(renderingContext);
			Hashtable displayData = getDisplayData(bajaContext);
			Hashtable hiddenData = getHiddenData (bajaContext);
			
			String hgrid_selectionRows = "";
			ArrayList appList = (ArrayList)getHiddenData(bajaContext).get(APP_LIST);
			ArrayList appShortNames = new ArrayList();
			String appShortName="";
			for ( int i = 0;i < appList.size();  i++)
			{
				appShortName = (String)((ArrayMap)appList.get(i)).get("appShortName");
				// An entry with an empty short name falls back to whatever the display table holds
				// under appShortName.
				if(JavaUtil.isNullOrEmpty(appShortName))
				{
					appShortNames.add(displayData.get("appShortName"));
				}
				else
				{
					appShortNames.add(appShortName);
				}
							
			}

			SimpleTreeData rootData = getHGridData(appShortNames,bajaContext, PageUtil.getDecodedPage(bajaContext, BajaRenderingContext.getPage(renderingContext)), renderingContext,hgrid_clientState, hgrid_selections);

			// getHGridData returns null when no application has any group with active tests.
			// Removing HGRID_DATA then keeps a stale tree from being shown.
			if(rootData != null)
			{
				displayData.put(HGRID_DATA, rootData);
			    // Selection flags are applied only after the new tree is stored, because
			    // setHGridSelections reads the tree from HGRID_DATA.
			    setHGridSelections(renderingContext,hgrid_clientState, hgrid_selections);
			}
			else
			{
				displayData.remove(HGRID_DATA);
			}
		}
		catch(Exception eor)
		{
			Logger.println(CLASS_NAME+".constructHGridData" ,eor, 3);
			String errorMsg ="";
			if(Logger.getPolicy().getCurrentLogLevel()==0)
			{
				errorMsg = HelperUtils.getStackTraceAsString(eor);
			}
			else
			{
				errorMsg = eor.getMessage();
			}
			try
			{
				// Failures while setting the message are swallowed so that a render error cannot
				// throw out of getData.
				setMessage(BajaRenderingContext.getBajaContext(renderingContext), errorMsg,"error");
			}
			catch(Exception eo)
			{
			}
		}
	}
	
	/**
	 * Reads the hidden table without creating it. Callers rely on getDisplayData having run first
	 * in the same flow.
	 */
	private static Hashtable getHiddenData(BajaContext bajaContext)
	{
		Hashtable hiddenData = (Hashtable)getSessionObject(bajaContext, HIDDEN_DATA);

		return hiddenData;
	}

	/*
	 * This method returns SimpleTreeData object (root data) for HGrid
	 * In case if no valid data present it returns null
	 */
	private static SimpleTreeData getHGridData(ArrayList appShortNames,BajaContext bajaContext, Page page,RenderingContext renderingContext,
										String hgrid_clientState, String hgrid_selectionRows) throws Exception
		{
		SimpleTreeData rootData = null;
		String reasonWhy = "New API needed";
		Hashtable displayData = getDisplayData(bajaContext);
		Hashtable hiddenData = getHiddenData(bajaContext);
			
		boolean atLeastOneAppHasDataToShow = false;
		boolean atLeastOneGroupHasDataToShow = false;

		// The root row cannot be selected, shows no remove icon and is always expanded. Each
		// application that has at least one group with active tests becomes a child of this row.
		rootData = new SimpleTreeData();
		rootData.setText("Application");
		rootData.setExpandable( "expanded");
		rootData.put( "allowSelect", "false");
		rootData.put( RENDER_REMOVE, "false");
		rootData.put("disableRadio", "true");
                
		ArrayMap rootMap = new ArrayMap();
		rootMap.put("level", "root");
		// Every row key is an ArrayMap serialised by OAMHandler. level tells apart root, app,
		// group and test rows. Test keys also carry app, group, test and testName, which the event
		// handlers read back.
		rootData.put("key",OAMHandler.toStringForRowKey( bajaContext, rootMap));

        rootData.put("style","OraInstructionText");
                
		Connection connection  = null;
		AppsContext appsContext = null;
		ArrayMap map = null;

		// Status icons for the last execution result. They are resolved to media paths only when
		// placed on a leaf.
		String status_notrun	 = "notstartedind_active.gif";
		String status_ok			 = "okind_active.gif";
		String status_warn			 = "warningind_active.gif";
		String status_normalError = "criticalind_active.gif";
		String status_severeError = "Red_ActivityAdvertising.gif";
		String status_fail        = "Stop.gif";

		String hiddenDataKey ="";
		ExecutionStatistics eStats = null;
		String removeIconLink = (String)displayData.get("removeIconLink");	
		connection  = SelectTestHandler.getAppsDatabaseConnection(bajaContext);
		try
		{
		appsContext = new AppsContext(connection);

		int index =0;
		int appCount = 0; // number of applications added to the root
		boolean errorMessageAlreadySet=false;
		// ERR_MSG_SET is true when a message with sub-messages was set earlier in this render
		// cycle, for example by an event handler. In that case the corrupt-test notice below is
		// not set, so the earlier message is kept.
		Boolean errorMsgSetFlag	 = ((Boolean)hiddenData.get(ERR_MSG_SET));
		errorMessageAlreadySet = (errorMsgSetFlag == null) ? false : errorMsgSetFlag.booleanValue();				
		// Limits the corrupt-test notice to at most one per tree build, however many tests fail to
		// load.
		boolean instanceCorruptForOneExecableFlag =false;
		for (index = 0; index < appShortNames.size(); index++)
                {
			String appShortName = (String)appShortNames.get(index);
                		
			SimpleTreeData appData = new SimpleTreeData();
			// The true flag is passed on to Application; the plain name lookup in initDisplayData
			// passes false.
			Application registeredApp = new Application(appsContext, appShortName, true);
			appData.put( REMOVE_ICON_LINK, removeIconLink);
             appData.put( RENDER_REMOVE, "true");
			appData.put("appShortName",appShortName);
			String appName = registeredApp.getApplicationName();
			appData.put( "appName", appName);

			ArrayList groups = registeredApp.getAllGroups();
			int	appExecutableCount = 0;

          // An application with no groups is still processed, but it gets no children and
          // appExecutableCount stays 0, so it is left out of the tree.
          if( groups == null || groups.size() == 0 )
          {
                appData.put( "hasGroups", "false");
          }
          else
           {
				Group groupObj=null;
				int size = groups.size();
				for (int jndex=0; jndex < size; jndex++)
                {
                    String groupname = (String) groups.get(jndex);
                    SimpleTreeData groupData = new SimpleTreeData();
                    groupData.setText(groupname);
                    groupData.setExpandable("collapsed");
                    groupData.put("allowSelect","false");
                    groupData.put(RENDER_REMOVE, "false");
                    // Group children are its active tests. Groups whose list is null or empty are
                    // not added to the application node.
                    groupObj = new Group(groupname, appShortName, true);
                    ArrayList executables = groupObj.getAllActiveTests();
                    // The hasTests flag is set on the group node only here. Such a node is never
                    // attached, because addChild runs only in the else branch.
                    if(executables == null  || executables.size() == 0)
                    {
                    	groupData.put( "hasTests", "false");
                    }
                    else
                    {
	                    	// This counts groups with active tests, not tests. One such group is
	                    	// enough for the application to appear, even if every test in it is
	                    	// then filtered out by permission or load failure.
	                    	appExecutableCount++;
							Test exe=null;
							int size1 = executables.size();
							String executableName=null;
							for (int l =0; l < size1; l++)
							{
								TestInfo executable = ((TestInfo)executables.get(l));
								executableName = executable.getExecutableName();
								// Example: app FND, group Basic, executable X gives the key
								// FND_Basic_X. It identifies the cached leaf for this session.
								hiddenDataKey = appShortName + "_" + groupname + "_" + executableName ;
								// Leaf nodes are cached in the hidden table so that name,
								// description and row key are built only once per session. The
								// status fields below are refreshed on every build.
								SimpleTreeData leafData = (SimpleTreeData)getHiddenData(bajaContext).get(hiddenDataKey);
								// The permission check runs on every build, even for cached
								// leaves. A test the user may not execute is never added to the
								// group.
								if(oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasExecutionPermission(appShortName,groupname, executableName, appsContext))
								{
									// Only a leaf that is not yet cached needs its name and
									// description. If TestInfo lacks a name, the Test is loaded to
									// get them.
									if (leafData == null)
									{
										String testName = executable.getName();
										String testDesc = executable.getDescription();

										if(JavaUtil.isNullOrEmpty(testName))
										{   	
											try
											{
												exe = new Test( appShortName, groupname,executableName, true );
												testName = exe.getTestName();
												testDesc  = exe.getDescription();
											}
											catch(DiagnosticsException dex)
											{
												if(Logger.getPolicy().getCurrentLogLevel()==0)
												{
													Logger.print_stack_trace(dex); 
												}
												else
												{
													Logger.println(dex.getMessage(),3);
												}
												// the corrupt test message is shown only once
												if(!errorMessageAlreadySet && instanceCorruptForOneExecableFlag == false)
												{
													// The notice is an info message. It does not set
													// ERR_MSG_SET, so ERR_MSG_SET alone never blocks it
													// within one build; the local flag does.
													String actdMsg = HelperUtils.getValueFromResourceBundle(bajaContext, "CORRUPT_TEST");
													SelectTestHandler.setMessage(bajaContext, actdMsg, "info");
													instanceCorruptForOneExecableFlag = true;
												}
												// The unloadable test is skipped. It is neither
												// cached nor added, so the next build tries to load
												// it again.
												continue;
											}
										}
										leafData = new SimpleTreeData();
										leafData.setText(testName);
										leafData.setExpandable("no");
										leafData.put("testDescription",testDesc);
										leafData.put(RENDER_REMOVE, "false");
										leafData.put( "allowSelect", "true");
										leafData.put( "disableRadio", "false");
										Hashtable test = new Hashtable();
										test.put("appShortName", appShortName);
										test.put("groupName", groupname);
										test.put("programName", executableName);
										leafData.put(SelectTestHandler.TEST_INFO,test);

										ArrayMap executableMap = new ArrayMap();
										executableMap.put("test", executableName);
										executableMap.put("group", groupname);
                                   						executableMap.put("app", appShortName);
										executableMap.put("level", "test");
										executableMap.put("testName", testName);
                                                	
										// Row key for a test. The run, batch and schedule handlers
										// read app, group, test and testName from it via
										// getSelectedRowKeys.
										leafData.put("key", OAMHandler.toStringForRowKey( bajaContext, executableMap));
										leafData.put(SELECTED, Boolean.FALSE);
										leafData.put("style","OraInstructionText");
										// Cached before the status is set. The status puts below
										// therefore update the cached node too.
										getHiddenData(bajaContext).put(hiddenDataKey, leafData);
									}
									// Execution statistics are read fresh on every build, so
									// status and run times follow the latest log even for cached
									// leaves.
									Log logObj = new Log();
									String dateMask = HelperUtils.getJavaDateTimeFormat(bajaContext, OAMHandler.getAppsUserID(bajaContext, getAppsName(bajaContext)));
									eStats = logObj.getExecutionStatistics( new TestInfo(appShortName, groupname, executableName) );
									// A test that has never run gets the not-run icon and no run
									// times.
									if(!eStats.hasRun())
									{
										leafData.put("statusimg", BajaUtil.getPathForMedia(bajaContext,status_notrun));
										leafData.put("statusimgdesc", "Not run yet");
									}
									else
									{
										leafData.put("lastruntime",HelperUtils.convertToAppsDate(dateMask, eStats.getLastExecutionDate(), appsContext));
										if(eStats.hasFailedEver())
										{
											leafData.put("lastfailtime",HelperUtils.convertToAppsDate(dateMask,eStats.getLastFailureDate(), appsContext));
										}	
										// Result codes map to icons as follows: 0 is Success, -2
										// Normal Error, 1 Fail, -1 Severe Error and 3 Warning. Any
										// other code sets no status keys here.
										int lastExecutionResult = eStats.getLastExecutionResult();
										if(lastExecutionResult == 0)
										{
											leafData.put("statusimg", BajaUtil.getPathForMedia(bajaContext,status_ok));
											leafData.put("statusimgdesc", "Success");
										}
										else 
										if(lastExecutionResult == 1 || lastExecutionResult == -2 || lastExecutionResult == -1)
										{
											// -2, 1 and -1 share the outer branch and are told
											// apart here.
											if(lastExecutionResult == -2)
											{
												leafData.put("statusimgdesc", "Normal Error");
												leafData.put("statusimg", BajaUtil.getPathForMedia(bajaContext,status_normalError));
											}
											else
											if(lastExecutionResult == 1)	
											{
												leafData.put("statusimgdesc", "Fail");
												leafData.put("statusimg", BajaUtil.getPathForMedia(bajaContext,status_fail));
											}
											else
											{
												leafData.put("statusimgdesc", "Severe Error");
												leafData.put("statusimg", BajaUtil.getPathForMedia(bajaContext,status_severeError));
						   					}
										}
										else
										if(lastExecutionResult == 3)
										{
											leafData.put("statusimg", BajaUtil.getPathForMedia(bajaContext,status_warn));
											leafData.put("statusimgdesc", "Warning");
										}
									}
									// Only leaves that passed the permission check and loaded are
									// attached. A group can therefore end up with no children yet
									// still be shown.
									groupData.addChild(leafData);
								}
							} // end for

						ArrayMap groupMap = new ArrayMap();
						groupMap.put("level", "group");
						groupMap.put("app", appShortName);
						groupMap.put("group", groupname);
						groupData.put("key",OAMHandler.toStringForRowKey( bajaContext, groupMap));
                        groupData.put("style","OraInstructionText");

						// Only the first group added in the whole tree is expanded. The group flag
						// is never reset, so later groups, even in other applications, stay
						// collapsed.
						if(atLeastOneAppHasDataToShow==false && atLeastOneGroupHasDataToShow == false)
						{
							atLeastOneGroupHasDataToShow = true;
							groupData.setExpandable("expanded");
						}
						appData.addChild(groupData);
					}//end else
				}//end for
			}//end else
		// Applications with no group that has active tests are dropped from the tree entirely.
		if(appExecutableCount > 0)
		{
			appName = registeredApp.getApplicationName();
			appData.setText(appName);
			appData.setExpandable("collapsed");

			ArrayMap folderMap = new ArrayMap();
			folderMap.put("level", "app");
			folderMap.put("app", appShortName);
			appData.put("key",OAMHandler.toStringForRowKey( bajaContext, folderMap));
						appData.put("style","OraInstructionText");
                        appData.put("allowSelect","false");
		appData.put("disableRadio", "true");

            // Only the first application added is expanded; the rest start collapsed.
            if(atLeastOneAppHasDataToShow == false)
            {
                atLeastOneAppHasDataToShow = true;
                 appData.setExpandable("expanded");
             }
		    appCount++;
			rootData.addChild(appData);
                }
	}// end for
	// No application qualified, so the caller removes the tree instead of showing an empty root.
	if ( appCount == 0 ) rootData = null;
		}
		finally
		{
			// The connection is returned whether the build succeeds or throws.
			returnAppsDatabaseConnection(bajaContext, connection);
		}
return rootData;
}

	/**
	 * Runs the single selected test. If no selection can be read, it redirects to the error page
	 * with the no-test message. More than one row is treated as a batch. An unloadable test
	 * re-renders this page with a message and keeps the selection. Otherwise the row key is cached
	 * for the execute page and the browser is redirected there.
	 */
	public static EventResult runTestEvent(BajaContext bajaContext, Page page, PageEvent pageEvent) throws Throwable
	{
		Page forwardPage = null;
		EventResult forwardEvent = null;
		String Parameter_Name = "";
		Dictionary parameterMap = new ArrayMap();
		ArrayMap selectedRows = null;
		try
		{
			// getSelectedRowKeys returns an ArrayMap of row-key maps. An exception while reading
			// it is handled the same way as no selection.
			selectedRows = OAMHandler.getSelectedRowKeys(bajaContext, pageEvent,HGRID_NAME);
		}
		catch(Exception e)
		{
				ErrorPageHandler.setData(bajaContext, HelperUtils.getValueFromResourceBundle(bajaContext, NO_TEST_SELECTED),"0");
		        forwardPage = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/errorPage", page.getProperties());
		        forwardEvent = new EventResult(forwardPage);
		        return forwardEvent;
		}
		if ( selectedRows == null )
		{
  			ErrorPageHandler.setData(bajaContext,HelperUtils.getValueFromResourceBundle(bajaContext, NO_TEST_SELECTED),"0");
			forwardPage = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/errorPage", page.getProperties());
			forwardEvent = new EventResult(forwardPage);
		        return forwardEvent;
		}

		int selectionCount = selectedRows.size();
		// For example, two selected rows go to addToBatch, which reads the selection from the
		// event again.
		if( selectionCount > 1 )
		{
                        return addToBatch(bajaContext,page, pageEvent);
		}
		// Tries to build each selected Test. Any that fail are listed by test name, or by name and
		// reason at log level 0.
		DataObjectList invalidTests = getInvalidTestList(selectedRows);
		if (invalidTests.getLength() > 0)
		{
			String errorMessage="";
			if(Logger.getPolicy().getCurrentLogLevel()==0)
			{
				errorMessage  = HelperUtils.getValueFromResourceBundle(bajaContext, "INVALID_TEST_DEV_ERROR_MESSSAGE");
			}
			else
			{
				errorMessage  = HelperUtils.getValueFromResourceBundle(bajaContext, "INVALID_TEST_USR_ERROR_MESSSAGE");
			}		
			SelectTestHandler.setMessage(bajaContext, errorMessage, invalidTests , "error");
			// The selection is stored again so that the re-rendered tree shows the same leaves as
			// checked.
			getHiddenData(bajaContext).put(SELECTED_TESTS, selectedRows);
			return new EventResult(page);
		}

		OAMHandler.removeCachedObject(bajaContext,"KEY_SINGLE_TEST");
		// The execute page reads the selected row keys from this cache entry. The old entry is
		// removed first so that a fresh entry is stored with the given timeout argument.
		OAMHandler.setCachedObject(bajaContext, "KEY_SINGLE_TEST", selectedRows,600000L);
		Hashtable hgridTests = (Hashtable)OAMHandler.getCachedObject(bajaContext, "KEY_HGRID_TESTS");
		// The execute handler's state is reset before redirecting, so the new run does not reuse a
		// previous test's data.
		ExecuteTestHandler.reset(bajaContext);
		removeHGridSelections(bajaContext);
 		forwardPage = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/executeTest", parameterMap);
		forwardEvent = new EventResult(forwardPage);
		return forwardEvent;
	}

	/**
	 * Sends several selected tests to the test-set execution page. Tests that cannot be built, or
	 * that are single-threaded, cause this page to re-render with a message. Other failures
	 * redirect to the error page.
	 */
	public static EventResult addToBatch(BajaContext bajaContext, Page page, PageEvent pageEvent) throws Throwable
	{
		ArrayMap selectedRows = null;
		Page forwardPage = null;
		String Parameter_Name = "";
		try
		{
			selectedRows = OAMHandler.getSelectedRowKeys(bajaContext, pageEvent,HGRID_NAME);
		}
		catch(Exception e)
		{
				ErrorPageHandler.setData(bajaContext, HelperUtils.getValueFromResourceBundle(bajaContext, NO_TEST_SELECTED),"0");
		        forwardPage = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/errorPage", page.getProperties());
		        return new EventResult(forwardPage);
		}
		if ( selectedRows == null )
		{
			ErrorPageHandler.setData(bajaContext,HelperUtils.getValueFromResourceBundle(bajaContext, NO_TEST_SELECTED),"0");
			forwardPage = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/errorPage", page.getProperties());
			return new EventResult(forwardPage);
		}
		// The test-set handler is reset before the selection is validated, so its previous
		// selection is gone even if validation fails.
		ExecuteTestSetHandler.reset(bajaContext);
		ArrayList selectedTestList = null;
		try
		{
			try
			{
				// Builds a Test per selected row. The first test that fails to load throws, and
				// the list is rebuilt below to name every failing test.
				selectedTestList 	= getSelectedTestList(bajaContext, selectedRows);
			} catch (DiagnosticsException dex)
			{
				DataObjectList invalidTests = getInvalidTestList(selectedRows);
				if (invalidTests.getLength() > 0)
				{
					String errorMessage="";
					if(Logger.getPolicy().getCurrentLogLevel()==0)
					{
						errorMessage  = HelperUtils.getValueFromResourceBundle(bajaContext, "INVALID_TEST_DEV_ERROR_MESSSAGE");
					}
					else
					{
					errorMessage  = HelperUtils.getValueFromResourceBundle(bajaContext, "INVALID_TEST_USR_ERROR_MESSSAGE");
					}
					SelectTestHandler.setMessage(bajaContext, errorMessage, invalidTests , "error");
					getHiddenData(bajaContext).put(SELECTED_TESTS, selectedRows);
					return new EventResult(page);
				}
				else
				{
					// If every test loads when checked one by one, the original exception is
					// rethrown. The outer handler then shows its localized message on the error
					// page.
					throw(dex);
				}
			}
			// Batch execution rejects single-threaded tests. All such tests are listed under the
			// NO_SPRT_FOR_BATCH message.
			if(hasSingleThreadedTest(selectedTestList))
			{
				DataObjectList singleThreadedtestList = getSingleThreadedTestList(selectedTestList);
				String errorMessage = HelperUtils.getValueFromResourceBundle(bajaContext, "NO_SPRT_FOR_BATCH");
				SelectTestHandler.setMessage(bajaContext, errorMessage, singleThreadedtestList , "error");

				getHiddenData(bajaContext).put(SELECTED_TESTS, selectedRows);
				return new EventResult(page);
			}
			// The built Test objects are handed to the test-set handler, which the executeTestSet
			// page reads.
			ExecuteTestSetHandler.setSelectedTests(bajaContext, selectedTestList);
		}
		catch (DiagnosticsException dex)
		{
			String logError = "";
			if(Logger.getPolicy().getCurrentLogLevel()==0)
			{
				logError = HelperUtils.getStackTraceAsString(dex);
			}
			else
			{
				logError = dex.getLocalizedMessage(bajaContext);
			}
			ErrorPageHandler.setData(bajaContext, logError,"0");
			forwardPage = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/errorPage", page.getProperties());
			return new EventResult(forwardPage);
		}
		catch(Exception e)
		{
			ErrorPageHandler.setData(bajaContext,HelperUtils.getValueFromResourceBundle(bajaContext, "INVALID_LOG_DETAIL"),"0");
			forwardPage = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/errorPage", page.getProperties());
			return new EventResult(forwardPage);
		}

		// The current page's properties are reused as the redirect parameters, with mode set to
		// selectMode.
		Dictionary parameterMap = page.getProperties();
		parameterMap.put("mode", "selectMode");
		removeHGridSelections(bajaContext);
 		forwardPage = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/executeTestSet", parameterMap);
		return new EventResult(forwardPage);
	}

	/**
	 * Returns true as soon as one test is single-threaded. An empty list gives false.
	 */
	private static boolean hasSingleThreadedTest(ArrayList testList)
	{
		boolean singleThreadedTest = false;
		for(int l=0;  l<testList.size(); l++)
		{
			Test test = (Test)(testList.get(l));
			if(test.isSingleThreaded())
			{
				singleThreadedTest = true;
				break;
			}
		}
		return singleThreadedTest;
	}

	/**
	 * Collects the name of every single-threaded test as a message item for setMessage's
	 * sub-message list.
	 */
	private static ListDataObjectList getSingleThreadedTestList(ArrayList testList)
	{
		DictionaryData testData = null;
		ListDataObjectList data = new ListDataObjectList();
		for(int l=0; l<testList.size(); l++)
		{
			Test test = (Test)(testList.get(l));
			if(test.isSingleThreaded())
			{
				testData = new DictionaryData();
				testData.put("message", test.getTestName());
				data.addItem(testData);
			}
		}
		return data;
	}

	/**
	 * Each row key's app, group and test values become a Test. Construction failures propagate, so
	 * one bad row fails the whole list.
	 */
	private static ArrayList getSelectedTestList(BajaContext bajaContext,ArrayMap selectedRows)throws Exception
	{
		   Enumeration selectedEnum = selectedRows.elements();
		    Test test = null;
		  ArrayList testList = new ArrayList();
		ArrayMap map = null;
		String appShortName = null;
		String group_name = null;
		String test_name= null;
		String  Parameter_Name = null;
		while (selectedEnum.hasMoreElements() )
		{

			map = (ArrayMap)selectedEnum.nextElement();
			appShortName= (String)map.get(APP_KEY);
			group_name = (String)map.get(GROUP_KEY);
			test_name= (String)map.get(TEST_KEY);
			String executableName = test_name;
			String applicationShortName = appShortName;
			String groupName   = group_name;
			 test = new Test(applicationShortName,groupName,executableName,false);
			testList.add(test);
		}
		return testList;
	}

	/**
	 * Shows a main message with a list of sub-messages. Null type, message or list become empty
	 * values. ERR_MSG_SET is set so the tree build will not replace this message with its
	 * corrupt-test notice.
	 */
	public static void setMessage(BajaContext bajaContext, String mainMessage, DataObjectList otherMessages, String type)
	{
		try
		{
			Hashtable displayData = getDisplayData(bajaContext);

			if(displayData != null)
			{	
				displayData.put("hasMessage", Boolean.TRUE);
				if(type == null)
				{
					Logger.println(CLASS_NAME+".setMessage[1]","type=null", 1);
					type = "";
				}
				displayData.put("type", type);
				if(mainMessage == null)
				{
					Logger.println(CLASS_NAME+".setMessage[1]","message=null", 1);
					mainMessage = "";
				}
				displayData.put("mainMessage", mainMessage);

				ArrayMap err = new ArrayMap();
				if(otherMessages == null)
				{
					Logger.println(CLASS_NAME+".setMessage[1]","OtherMessages=null", 1);
					otherMessages = new ListDataObjectList();
				}
				// The template reads the sub-messages under subMessages inside errorList.
				err.put(SUB_MSG,otherMessages);

				displayData.put("errorList", new DictionaryData(err));
				getHiddenData(bajaContext).put(ERR_MSG_SET,Boolean.TRUE);
			}
			else
				Logger.println(CLASS_NAME+".setMessage[1]","displayData=null", 1);
		}
		catch(Exception e)
		{
			Logger.println(CLASS_NAME+".setMessage[1]", e, 3);
		}
	}

	/**
	 * Shows a message without sub-messages. errorList is replaced by an empty DictionaryData so
	 * that an older sub-message list is not shown under the new text. Unlike the other overload,
	 * it leaves ERR_MSG_SET unchanged.
	 */
	public static void setMessage(BajaContext bajaContext, String mainMessage, String type)
	{
		try
		{
			Hashtable displayData = getDisplayData(bajaContext);
			if(displayData != null)
			{
				displayData.put("hasMessage", Boolean.TRUE);
				if(type == null)
				{
					Logger.println(CLASS_NAME+".setMessage[2]","type=null", 1);
					type = "";
				}
				displayData.put("type", type);
				if(mainMessage == null)
				{
					Logger.println(CLASS_NAME+".setMessage[2]","message=null", 1);
					mainMessage = "";
				}
				displayData.put("mainMessage", mainMessage);
				displayData.put("errorList", new DictionaryData());
			}
			else
				Logger.println(CLASS_NAME+".setMessage[2]","displayData=null", 1);
		}
		catch(Exception e)
		{
			Logger.println(CLASS_NAME +".setMessage[2]",e, 3);
		}
	}

	/**
	 * Runs after each render in getData. It clears the message flags so that a message is shown
	 * only once, and resets ERR_MSG_SET for the next cycle. errorList is left as it is.
	 */
	public static void cleanup(BajaContext bajaContext)
	{
		Hashtable displayData = getDisplayData(bajaContext);

		displayData.put("hasMessage", Boolean.FALSE);
		displayData.put("type", "");
		displayData.put("mainMessage", "");
		getHiddenData(bajaContext).put(ERR_MSG_SET,Boolean.FALSE);

	}

	/**
	 * Schedules exactly one selected test. It checks the selection count, that the test loads and
	 * that it is not single-threaded. On success it caches the row key and redirects to the
	 * submit-request page in test mode.
	 */
	public static EventResult scheduleTests(BajaContext bajaContext, Page page, PageEvent pageEvent)
	{
                        Page forwardPage = null;
		ArrayMap selectedRows = null;
                        EventResult forwardEvent = null;
		selectedRows = OAMHandler.getSelectedRowKeys(bajaContext, pageEvent,HGRID_NAME);
                	
		Hashtable hiddenData = getHiddenData(bajaContext);
		// An empty or missing selection goes to the error page with the no-test message.
		if ( selectedRows == null || 0 == selectedRows.size())
		{
				ErrorPageHandler.setData(bajaContext, HelperUtils.getValueFromResourceBundle(bajaContext, NO_TEST_SELECTED),"0");
				forwardPage = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/errorPage", page.getProperties());
				forwardEvent = new EventResult(forwardPage);
				return forwardEvent;
		}
        // More than one selected row is refused rather than batched.
        if( selectedRows.size() > 1 )
        {
 				ErrorPageHandler.setData(bajaContext, HelperUtils.getValueFromResourceBundle(bajaContext, "MULTIPLE_TEST_SELECTED_ERROR"),"0");
		        forwardPage = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/errorPage", page.getProperties());
		        forwardEvent = new EventResult(forwardPage);
		        return forwardEvent;
         }
		
		ArrayList  tests = new ArrayList();
		try
		{
			ArrayList selectedTestList = null;
			try
			{
				selectedTestList = getSelectedTestList(bajaContext, selectedRows);
			} catch (DiagnosticsException dex)
			{
				DataObjectList invalidTests = getInvalidTestList(selectedRows);
				if (invalidTests.getLength() > 0)
				{
					String errorMessage="";
					if(Logger.getPolicy().getCurrentLogLevel()==0)
					{
						errorMessage  = HelperUtils.getValueFromResourceBundle(bajaContext, "INVALID_TEST_DEV_ERROR_MESSSAGE");
					}
					else
					{
						errorMessage  = HelperUtils.getValueFromResourceBundle(bajaContext, "INVALID_TEST_USR_ERROR_MESSSAGE");
					}		
					SelectTestHandler.setMessage(bajaContext, errorMessage, invalidTests , "error");
					getHiddenData(bajaContext).put(SELECTED_TESTS, selectedRows);
					return new EventResult(page);
				}
				else
				{
					// This rethrown exception is caught by the Exception handler below, which
					// shows the generic INVALID_LOG_DETAIL message rather than the exception's own
					// text.
					throw(dex);
				}
			}
			if(hasSingleThreadedTest(selectedTestList))
			{
				DataObjectList singleThreadedtestList = getSingleThreadedTestList(selectedTestList);
				String errorMessage = HelperUtils.getValueFromResourceBundle(bajaContext, "NO_SPRT_FOR_SCHEDULE");
				SelectTestHandler.setMessage(bajaContext, errorMessage, singleThreadedtestList , "error");

				hiddenData.put(SELECTED_TESTS, selectedRows);
				return new EventResult(page);
			}
		}
		catch(Exception e)
		{
			ErrorPageHandler.setData(bajaContext,HelperUtils.getValueFromResourceBundle(bajaContext, "INVALID_LOG_DETAIL"),"0");
			forwardPage = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/errorPage", page.getProperties());
			forwardEvent = new EventResult(forwardPage);
			return forwardEvent;
		}

		OAMHandler.removeCachedObject(bajaContext,"KEY_SINGLE_TEST");
		OAMHandler.setCachedObject(bajaContext, "KEY_SINGLE_TEST", selectedRows,600000L);
		Hashtable hgridTests = (Hashtable)OAMHandler.getCachedObject(bajaContext, "KEY_HGRID_TESTS");
		Dictionary parameterMap = page.getProperties();
		// The submit-request page receives the current page's properties with mode set to test. It
		// reads the selected row from the KEY_SINGLE_TEST cache entry.
		parameterMap.put("mode", "test");
		SubmitRequestHandler.reset(bajaContext);
		removeHGridSelections(bajaContext);
 		forwardPage = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/submitRequest", parameterMap);
		return new EventResult(forwardPage);
	}

	/**
	 * Sets the selected flag on every leaf of the current tree. A leaf is true when its TEST_INFO
	 * equals one of the stored selected row keys, rebuilt as the same three-key Hashtable, and
	 * false otherwise.
	 */
	private static void setHGridSelections(RenderingContext renderingContext,String hgrid_clientState, String hgrid_selections)
	{
		BajaContext bajaContext = BajaRenderingContext.getBajaContext(renderingContext);
		Hashtable displayData = getDisplayData(bajaContext);
		Hashtable hiddenData = getHiddenData(bajaContext);
		SimpleTreeData data = (SimpleTreeData) displayData.get(HGRID_DATA);
		ArrayMap selectedRows = (ArrayMap) hiddenData.get(SELECTED_TESTS);

		Hashtable tests = null;
		String appShortName = null;
		String group_name = null;
		String test_name= null;
		ArrayList selectedTests = new ArrayList();
		ArrayMap map = null;
		Enumeration keys = null;
		// With no stored selection the list stays empty, so every leaf is set to false.
		if( selectedRows !=null  )
		{
			keys = selectedRows.elements();
			while( keys.hasMoreElements() )
			{
				map = (ArrayMap)keys.nextElement();
				appShortName    = (String)map.get(APP_KEY);
				group_name = (String)map.get(GROUP_KEY);
				test_name  = (String)map.get(TEST_KEY);
				tests = new Hashtable();
				tests.put("appShortName", appShortName);
				tests.put("groupName", group_name);
				tests.put("programName", test_name);
				selectedTests.add(tests);
			}
		}
		SimpleTreeData app = null;
		SimpleTreeData group = null;
		SimpleTreeData test = null;
		DataObjectList testList = null;
		DataObjectList groupList = null;
		DataObjectList items = null;

		// The tree is walked to a depth of three levels: applications, groups, then test leaves.
		items = data.getChildren();

		if(items !=null)
		{
			int count = items.getLength();
			for(int index = 0; index < count; index++)
			{
				app = (SimpleTreeData) items.getItem(index);
				groupList = app.getChildren();
				if( groupList != null)
				{
					int groupLength = groupList.getLength();
					for(int jndex=0; jndex < groupLength; jndex++)
					{
						group = (SimpleTreeData) groupList.getItem(jndex);
						testList = group.getChildren();
						if(testList != null)
						{
							int testLength = testList.getLength();
							for(int kndex=0; kndex < testLength; kndex++)
							{
								test = (SimpleTreeData) testList.getItem(kndex);
								tests = (Hashtable) test.selectValue(renderingContext,SelectTestHandler.TEST_INFO);
								// Hashtable equality compares entries. For example, a leaf for
								// FND/Basic/X matches a selected key with app FND, group Basic and
								// test X.
								if (selectedTests.contains( tests ))
								{
									test.put(SELECTED, Boolean.TRUE);
								}
								else
								{
									test.put(SELECTED, Boolean.FALSE);
								}
							}
						}
					} // end of group
				} // end of groupList 
			}
		}
				
	}

	/**
	 * Returns the stored grid proxy under hgridProxy, or a new empty client-state proxy if none is
	 * stored. The second and third parameters are not read.
	 */
	public static DataObject getHGridProxy(RenderingContext renderingContext,String HGRID_NAME, String hgrid_selectionRows) throws Throwable
	{
		HGridDataProxy gridDataProxy = (HGridDataProxy)getDisplayData(BajaRenderingContext.getBajaContext(renderingContext)).get("hgridProxy");

		if(gridDataProxy == null)
		{
				gridDataProxy = new ClientStateHGridDataProxy();
		}

		DictionaryData dsource = new DictionaryData();
		dsource.put("hgridProxy", gridDataProxy);

		return dsource;
	}

	
	
	/**
	 * Drops both session tables. The next getDisplayData call rebuilds them, which resets the
	 * application list to the favourite application and clears cached leaves.
	 */
	public static void reset(BajaContext bajaContext)
	{
               
            removeSessionObject(bajaContext,DISPLAY_DATA);
            removeSessionObject(bajaContext,HIDDEN_DATA);
	}
        
	/**
	 * Clears the stored selections so the next tree build shows no leaf as selected.
	 */
	protected static void removeHGridSelections(BajaContext bajaContext){

		getHiddenData(bajaContext).remove(SELECTED_TESTS);

	}

	/**
	 * Joins the chosen applications' short names with commas. For example, entries A and B give
	 * "A,B,", and the delete call trims it to "A,B". A missing or empty list gives "".
	 */
	public static String getValidAppsCSV(BajaContext bajaContext)
	{
		Hashtable hiddenData = getHiddenData(bajaContext);
		ArrayMap appMap = null;
		StringBuffer appCSV = new StringBuffer("");
		ArrayList<ArrayMap> appsData = (ArrayList<ArrayMap>)hiddenData.get(APP_LIST);
		if(!JavaUtil.isNullOrEmpty(appsData))
		{
			String appShortName = null;
			for (int i = 0;i < appsData.size();  i++)
			{
				appMap = appsData.get(i);
				appShortName = (String) appMap.get("appShortName");
				appCSV.append(appShortName);
				appCSV.append(",");
			}
			appCSV.delete(appCSV.length()-1, appCSV.length());
		}
		return appCSV.toString();
	}

	
	/**
	 * Tries to build a Test for each selected row. For each one that throws, it adds a message
	 * item with the test name, plus the exception text at log level 0. Rows that load are not
	 * listed.
	 */
	private static ListDataObjectList getInvalidTestList(ArrayMap selectedTests){

		ArrayMap testKey = null;
		DictionaryData data = null; 
		ListDataObjectList invalidTestList = new ListDataObjectList();
		Enumeration keys = selectedTests.elements();
		Test test = null;
		String appShortName = null;
		String group_name = null;
		String test_name= null;
		while (keys.hasMoreElements())
		{
			testKey = (ArrayMap) keys.nextElement();
			appShortName = (String)testKey.get(APP_KEY);
			group_name = (String)testKey.get(GROUP_KEY);
			test_name  = (String)testKey.get(TEST_KEY);
			try{
				// The Test is built only to see whether it loads; the object itself is not used.
				test = new Test(appShortName, group_name, test_name, false);
			}catch(Exception eo)
			{
				data = new DictionaryData();
				if(Logger.getPolicy().getCurrentLogLevel()==0)
				{
					data.put("message",(String)testKey.get(TEST_NAME_KEY)+" - "+eo.getMessage());
				}
				else
				{
					data.put("message",(String)testKey.get(TEST_NAME_KEY));
				}				
				Logger.println(eo, 3);
				invalidTestList.addItem(data);
			}
		}
		return invalidTestList;		
	}
}
