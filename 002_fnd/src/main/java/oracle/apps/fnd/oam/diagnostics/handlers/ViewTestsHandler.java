/*
 * Builds and serves the View Tests page. On every render, getData copies the application and group
 * from page properties, loads the group's tests into row maps, sorts them, and builds a
 * create-test redirect URL. It then cuts one ten-row block for the table and builds the LOV URLs.
 * State lives in two session Hashtables: a display table the page reads, and a hidden table
 * holding sort state and the full row list. getDisplayData creates both when the display table is
 * absent. The event methods change that state or the page properties and return an EventResult, so
 * the next getData shows their effect.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.keys.CommonKeys;
import oracle.apps.fnd.oam.diagnostics.security.SecurityManager;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.CommonComparator;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.SortableColumn;
import oracle.apps.fnd.oam.diagnostics.util.TestType;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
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

/**
 * <pre>
 * OAM Diagnostics View Tests Functionality Handler 
 *
 * This class controls the View Tests page functionality. The public getData() method is used
 * to populate the tests table with the tests of the selected application and group.
 * It creates the structure used to render each row of the table
 * according to the needs of the View Tests page. 
 * </pre>
 */

public class ViewTestsHandler extends OAMHandler
{
    public static final String RCS_ID = "$Header: ViewTestsHandler.java 120.26.12020000.5 2016/03/23 19:03:13 devuser ship $";

    private static final String CLASS_NAME  = "oam.diagnostics.handlers.ViewTestsHandler";
	
    /**
     * Session key for the hidden Hashtable. It holds the sort state, the sort column index, the
     * search key and the full sorted row list.
     */
    private static final String HIDDEN_DATA = "oam.diagnostics.handlers.ViewTestsHandler_hiddenData";
    /**
     * Session key for the display Hashtable, which getData clones and returns to the page on each
     * render.
     */
    private static final String DISPLAY_DATA = "oam.diagnostics.handlers.ViewTestsHandler_displayData";
	
    /**
     * Row-map keys that loadData sorts by, indexed by sortColumnIndex. Positions 0 to 3 match the
     * SortableColumn indexes created in initHiddenData.
     */
    private static final String[] colKeys = {"sequence","testName","programName", "testType"};
    /**
     * Comparator type handed to CommonComparator for the colKeys entry at the same index: 1 for
     * sequence and 0 for the three text columns.
     */
    private static final int[] colType = {1, 0, 0, 0};

    /**
     * Only the first entry is read, as the initial search criteria stored by initHiddenData.
     */
    private static final String testKeys[]= {"testName","programName","testType", "alertType"};
    
    /**
     * Table name passed to getSTART_INDEX and getSelectedRowKey to pick out this table's paging
     * and selection parameters.
     */
    private static final String TABLE_NAME = "viewTestsTable";
   
    private static final String UPDT_DISBLE = "updateDisable";
    
    /**
     * Display key set by getDataList to whether SecurityManager allows configuration for the
     * current application. It is computed once per load.
     */
    private static final String CONFIG_RENDER = "configRender";    
   
    private static final String SLCT_DIS = "selectDisabled";
    
    /**
     * Per-row key. It is true only for a row that is not declarative, whose inputs the user may
     * configure, and whose test loaded and has inputs. createTableData uses it to choose the
     * preselected row.
     */
    private static final String SLCT_RENDER = "selectRender";
   
    /**
     * Display key under which ignoreWarning stores the name of the test that deleteTest removes.
     */
    private static final String DEL_TEST_NAME = "DEL_TEST_NAME";
  
    private static final String DEL_TEST_CONFIRMATION_MSG = "DEL_TEST_CONFIRMATION_MSG";
    
    private static final String SELECTED_ROW_KEY = "key";

	/**
	 * UIX page this handler serves. acceptWarning, ignoreWarning and launchTestsSubTab redirect
	 * back to it.
	 */
	public static final String UIX_PAGE_NAME = "oam/diagnostics/viewTests";    
    
    private static final String TEST_DELETE_MSG = "TEST_DELETE_MSG";
    
    /**
     * Value written to PREV_PAGE by updateLov and launchTestsSubTab. Because it differs from
     * VIEW_GROUPS, setData keeps the display data's application and group.
     */
    public static final String PAGE_KEY = "VIEW_TESTS";
    
    private static final String NO_OF_TESTS = "noOfTests";
    
    /**
     * Table property set to true when no row in the shown block is selectable, so the view-inputs
     * control can be disabled.
     */
    private static final String DISABLE_VIEW_INPUTS = "disableViewInputs";

    private static final String NO_TESTS = "NO_TESTS";
    
    /**
     * Display key holding the redirect URL that makeCreateTestJTFUrl rebuilds on every render.
     */
    private static final String CREATE_TEST_JTF_URL = "createTestJTFUrl";
    /**
     * Display key for the LOV data-object key. createLovUrl creates it once and keeps it for later
     * renders until reset.
     */
    private static String SELECTED_DATA_KEY = "SelectedDataKey";
    
    /**
     * Resource key for the error that search reports when the application or the group is empty.
     */
    private static final String NULL_APP_GROUP_ERR="NULL_APP_GROUP_ERR";
  
    /*
     * ************************** RETURN TYPE *********************************
     * Returns a data collection
     */
    public static DataObject getData(RenderingContext rc,  	String pageId,
										String pageKey)	throws Throwable
	{
		String msg;
		
		BajaContext  bctx = BajaRenderingContext.getBajaContext(rc);
		Page page = BajaRenderingContext.getPage(rc);

		try
		{
			// The steps must run in this order. loadData reads the appShortName, groupName and
			// searchText that setData leaves in display data, and createTableData pages the
			// tableData list that loadData stores in hidden data. An exception skips the remaining
			// steps, so currentTable and the URLs keep whatever values the session held from an
			// earlier render.
			setData(bctx, page);

			loadData(bctx);
            
            makeCreateTestJTFUrl(bctx, page);
			
			createTableData(rc);

            createLovUrl(bctx, page);
		}	
		catch(DiagnosticsException de)
		{
			msg = "";
			
            // At log level 0 the user sees the full stack trace of the DiagnosticsException. At
            // any other level the user sees only its localized message.
            if(Logger.getPolicy().getCurrentLogLevel() == 0 ) 
            {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                de.printStackTrace(pw);
                msg = sw.toString(); 
            }
            else 
            {
                msg = de.getLocalizedMessage(bctx);
            }
             setMessage(bctx, msg, "error");
		}
        catch ( Exception ese )
        {
            msg = "";
            
            // For any other exception, level 0 shows the stack trace. Otherwise the user gets a
            // generic resource message and the trace goes only to the log.
            if ( Logger.getPolicy().getCurrentLogLevel() == 0 )
            {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ese.printStackTrace(pw);
                msg = sw.toString();
            }
            else
            {
                msg = HelperUtils.getValueFromResourceBundle(
                                             bctx,
                                             "UNEXPECTED_ERROR_MESSAGE");
                Logger.print_stack_trace(ese);
            }
         
            setMessage(bctx, msg, "error");
        }

		Hashtable displayData = getDisplayData(bctx);
		// The returned object wraps a shallow clone. cleanup, called just below, can then reset
		// the session's message keys without blanking the message this render shows.
		DictionaryData returnData = new DictionaryData((Hashtable)displayData.clone());
		String path = "oracle.apps.fnd.oam.diagnostics.handlers.ViewTestsHandler.getData";

		OAMSupportUtil.savePage(rc, path, returnData);

		// Clearing the message after it is captured means a message set by an event or by the
		// catch blocks appears on exactly one render.
		cleanup(bctx);

		return returnData;
	}
	
	/*
	 * This method sets the context related parts of the View Tests page
	 * It sets the appName, appShortName, groupName LOV names on DisplayData
	 */
	
	private static void setData(BajaContext bctx, Page page)
	{
		Hashtable displayData = getDisplayData(bctx);

		String appName = page.getProperty("appName");
		String appShortName = page.getProperty("appShortName");
		String groupName = page.getProperty("groupName");

		String prevPageName = page.getProperty("PREV_PAGE");

		//Set appName, appShortName, groupName only if the previous page is View Groups page
		//In all other cases these properties on display data shall be retained

		if(null != prevPageName && prevPageName.equals("VIEW_GROUPS"))
		{
			displayData.put("appName", appName);
	  		displayData.put("appShortName", appShortName); 			 
			displayData.put("groupName", groupName); 			
			//Reset previous page name
			page.setProperty("PREV_PAGE", "");
		}

		//set the programName as well
		String programName = (String)displayData.get("searchText");
		// Copies the current search text into programName, which is also the request parameter
		// that search reads. An empty search leaves an empty string here.
		displayData.put("programName", programName);

	}
	
	/*
	 * This method sets the attributes for DisplayData and HiddenData
	 */

	private static void loadData(BajaContext bctx) throws Exception
	{
		Hashtable dt = getDisplayData(bctx);
		Hashtable hiddenData = getHiddenData(bctx);
       
        String searchCriteria = (String)dt.get("searchText");
        
        // getDataList returns an empty list when the application or group is missing. That case,
        // like a search with no hits, sets alternateDesc. NO_TESTS is used when no search text is
        // set, SEARCH_NOT_FOUND when it is.
        List tableData = getDataList(bctx);

        if (JavaUtil.isNullOrEmpty(tableData))
        {
            tableData = new ArrayList();
           
            if (JavaUtil.isNullOrEmpty(searchCriteria))
                dt.put("alternateDesc", HelperUtils.getValueFromResourceBundle(bctx,NO_TESTS));
            else
               dt.put("alternateDesc",HelperUtils.getValueFromResourceBundle(bctx,"SEARCH_NOT_FOUND"));
            
        }

        // Reordering needs at least two rows, so an empty list or a single row disables it.
        dt.put("reorderDisabled", tableData.size()<=1?Boolean.TRUE:Boolean.FALSE);
		
        // sortColumnIndex is stored as a String: "0" from initHiddenData, or the request's value
        // parameter saved by sort. It must parse to 0 through 3, or the colKeys lookup below
        // throws.
        int selectedColumn = Integer.parseInt(hiddenData.get("sortColumnIndex").toString());
        
        // Sorts by the chosen column's key using its comparator type, ascending or descending as
        // ascendingSort says. For example, after sort receives value "1", the rows are ordered by
        // testName.
        tableData = JavaUtil.sortList(tableData, new CommonComparator(colKeys[selectedColumn], colType[selectedColumn]),     
                                      ((Boolean)dt.get("ascendingSort")).booleanValue());
        
		// The whole sorted list is kept in hidden data so that createTableData, and later renders,
		// can page through it.
		hiddenData.put("tableData", tableData);
	}
    
    /*
     * This method makes the url for redirecting to JTF launch test page
     */
    private static void makeCreateTestJTFUrl(BajaContext bctx, Page page)
        {
            Hashtable dt = getDisplayData(bctx);
            ArrayMap params = new ArrayMap();
            // The target page property serves twice: to look up the apps user, and as the target
            // parameter of the redirect page.
            String targetPage = page.getProperty("target");
            
		//
		// Get the user info
		//
		String[] userinfo = OAMHandler.getAppsUserInfo(bctx, targetPage);		
		//
		// User Name
		//
		String username = userinfo[0];       
            
            // These parameters carry the user name, the application short name and the group that
            // the new test is added to. PageUtil.getDestination joins them with the redirect page
            // and its target into a single URL.
            params.put("uname",username);
            params.put("aid",dt.get("appShortName"));
            params.put("lgn", "yes");
            params.put("menu","AdminTest");
            params.put("event","launchSSF");
            params.put("addToGroupName",dt.get("groupName"));
            params.put("adminOption","Test");
            params.put("testSpecType","7");
            params.put("f","JTFDIAGCREATEDCLRTEST");
            ArrayMap sParam = new ArrayMap();  
            sParam.put("target", targetPage);         
            dt.put(CREATE_TEST_JTF_URL, PageUtil.getDestination(bctx,"oam/common/redirectPage",sParam,params));              
           
        }    
    /*
     * This method initializes the DisplayData Hashtable 
     */

	private static Hashtable initDisplayData(BajaContext bctx)
	{
		// Hidden data is created first because the loop below reads its sortState list. As a
		// result, every call here also replaces any hidden data already in the session.
		initHiddenData(bctx);
		Hashtable hiddenData = getHiddenData(bctx);
		Hashtable displayData = new Hashtable();
		
		displayData.put("pageTitle", HelperUtils.getValueFromResourceBundle(bctx, "VIEW_TESTS",new String[] { OAMHandler.getAppsName(bctx) }));
		displayData.put("hasMessage", Boolean.FALSE);
		displayData.put("type", "");
		displayData.put("message", "");
	
		displayData.put("choice","0"); 
		displayData.put("search","0");
		displayData.put("searchText",""); 
		
		// Sorting starts ascending, matching the default sortColumnIndex of "0" set in
		// initHiddenData.
		displayData.put("ascendingSort",Boolean.TRUE);

		//set the sort state of each column
		ArrayList sortState=(ArrayList)hiddenData.get("sortState");
		String colKey = null;
		
		// Publishes each column's initial sort state string under that column's key in display
		// data, one entry per SortableColumn.
		for(int i=0;i<sortState.size();i++)
		{
			SortableColumn sortcol = (SortableColumn)sortState.get(i);
			colKey = sortcol.getKey();
            displayData.put(colKey, sortcol.getState());
			
		}
        String selectLink = PageUtil.generatePageURL(bctx, "oam/diagnostics/selectTest", null);      
	    String viewLink = PageUtil.generatePageURL(bctx, "oam/diagnostics/viewReports", null);
        String configurationLink = PageUtil.generatePageURL(bctx, "oam/diagnostics/viewRegisteredApps", null);     
        displayData.put("selectLink",selectLink);
        displayData.put("viewLink",viewLink);
        displayData.put("configurationLink",configurationLink);
        
		// The table is stored before it is returned, so later getDisplayData calls find it instead
		// of rebuilding both tables.
		setSessionObject(bctx, DISPLAY_DATA, displayData);

		return displayData;
	}

	/*
	 * This method initializes the HiddenData Hashtable
	 */
	private static void initHiddenData(BajaContext bctx)
	{
		Hashtable hiddenData = new Hashtable();

        ArrayList sortState = new ArrayList();

        // One SortableColumn per colKeys entry, none marked as the sort column. sort finds them by
        // their index.
        sortState.add(new SortableColumn(false,0));
        sortState.add(new SortableColumn(false,1));
        sortState.add(new SortableColumn(false,2));
        sortState.add(new SortableColumn(false,3)); 
		hiddenData.put("sortState", sortState);
		hiddenData.put("sortColumnIndex", "0");

		hiddenData.put("searchCriteria",testKeys[0] );
		
		setSessionObject(bctx, HIDDEN_DATA, hiddenData);
	}

    /*
    * Used to get the hiddenData used to populate the fields
    * on the View Tests page.
    * Returns data hashtable.
    */
    private static Hashtable getHiddenData(BajaContext bctx)
    {
        return (Hashtable)getSessionObject(bctx, HIDDEN_DATA);
    }

	/*
	 * Returns the display fields
	 */
	private static Hashtable getDisplayData(BajaContext bctx)
	{
		// getHiddenData never initializes anything. Code that reads hidden data therefore depends
		// on an earlier getDisplayData call having created it through initDisplayData.
		Hashtable displayData = (Hashtable)getSessionObject(bctx, DISPLAY_DATA);

		//if displayData is not yet in the session, initialize it
		if(displayData == null)
			displayData = initDisplayData(bctx);
		 
		return displayData;
	}

    /*
    * This method builds the table rows for the tests of the selected application and group
    */

    private static List getDataList(BajaContext bctx) throws Exception
    {

        List list = null;

        Hashtable displayData =  getDisplayData(bctx);
        getHiddenData(bctx);

        String appShortName = (String)displayData.get("appShortName");
		
		String groupName = (String)displayData.get("groupName");

		String searchCriteria = (String)displayData.get("searchText");
		
        // A null search text becomes an empty string before it is passed to Test.getTestInfos.
        String searchKey = null==searchCriteria?"":searchCriteria;

		// The connection is returned right after the AppsContext is built around it. That context
		// is then passed to every SecurityManager check below.
		Connection conn = getAppsDatabaseConnection(bctx);
        AppsContext ac =  new AppsContext(conn);        
        returnAppsDatabaseConnection(bctx,conn);

		// If either the application or the group is missing, nothing is queried and an empty list
		// comes back. loadData then shows the no-tests message.
		if (JavaUtil.isNullOrEmpty(appShortName) || JavaUtil.isNullOrEmpty(groupName)) {
			list = new ArrayList();
			return list;
		}
		// Get the user id of the user
		
		int id = getAppsUserID(bctx, getAppsName(bctx));
		
		// The user id and name fill the UserInfo that isSeeded compares with each test's last
		// updater.
		String[] uInfo = getAppsUserInfo(bctx, getAppsName(bctx));
		
		//
		// Initialize the UserInfo Object
		//
		UserInfo ui = new UserInfo();
		ui.setUserId(id);
		ui.setName(uInfo[0]);
		            
                ArrayList tests = Test.getTestInfos(appShortName, groupName,searchKey);
                         
                
                // Configuration rights depend only on the application, so they are checked once
                // and reused for every row's update and delete state.
                boolean configAllowed = SecurityManager.isConfigAllowed(ac, appShortName);
                if (configAllowed) {
                     displayData.put(CONFIG_RENDER, Boolean.TRUE);                            
                }else{
                    displayData.put(CONFIG_RENDER, Boolean.FALSE);
                }
                
                String updateDesc  = HelperUtils.getValueFromResourceBundle(bctx, "DELETE_DESC");
                String deleteDesc = HelperUtils.getValueFromResourceBundle(bctx, "UPDATE_DESC");
                String notAuthDesc = HelperUtils.getValueFromResourceBundle(bctx, "ACCESS_DENIED");
                String seededDesc = HelperUtils.getValueFromResourceBundle(bctx, "SEEDED_DATA");
                String viewTestDesc = HelperUtils.getValueFromResourceBundle(bctx, CommonKeys.VIEW_TEST_DESC);
    
                 ArrayMap tableDetail = null;
                list = new ArrayList();
                
                for (int i = 0; i < tests.size(); i++)
                {
                   tableDetail = new ArrayMap();
                 	
                 	Test test = null;
					TestInfo testInfo = (TestInfo) tests.get(i);
					String testName = null;
					try
                    {
						// Each test is loaded on its own. A DiagnosticsException does not drop the
						// row: its error message and type go into the row map, test stays null and
						// testName stays null.
						test = new Test(appShortName, groupName, testInfo.getExecutableName(),false);

						// Declarative tests that load are skipped, yet the loop index keeps
						// counting them. For example, if the second of three tests is declarative,
						// the remaining rows get sequence numbers 1 and 3.
						if(test.getTestInfo().getTestType().equals("DECLARATIVE"))
						{
							continue;
						}
                           
                           testName = test.getTestName();
                    }
                    catch (DiagnosticsException de)
                    {
                        tableDetail.put(CommonKeys.ERROR_MESSAGE, de.getLocalizedMessage(bctx));
                        tableDetail.put(CommonKeys.ERROR_MESSAGE_TYPE, "error");
                    }
                    
                    tableDetail.put("sequence", String.valueOf(i+1));
                    // testName is null when loading failed, and a single space is stored in that
                    // case.
                    tableDetail.put("testName",null==testName?" ":testName);
                    
                    tableDetail.put("programName",testInfo.getExecutableName());
                   
                    tableDetail.put("sensitivity",HelperUtils.getSensitivity(testInfo.getSensitivity()));
                    // The stored value is the display name that TestType gives for the test's type
                    // code, not the raw code.
                    tableDetail.put("testType", TestType.getInstance().getTestTypeInfo(testInfo.getTestType()).getName());
                    
                    boolean uiConfigInput = SecurityManager.canConfigureTestInputs(ac,
                                                                                   appShortName,
                                                                                   groupName,
                                                                                   testInfo.getExecutableName());
                    // Declarative tests that loaded were skipped above. This branch is therefore
                    // reached only for a declarative test whose Test object failed to load.
                    if (testInfo.getTestType().equals("DECLARATIVE")) {
						tableDetail.put(SLCT_RENDER, Boolean.FALSE);
					}else if (uiConfigInput  && test != null && test.hasInputs() )
                    {
                        tableDetail.put(SLCT_RENDER, Boolean.TRUE);
                    }
                    else
                    {
                        tableDetail.put(SLCT_RENDER,Boolean.FALSE);
                    } 
                    
                    // Update and delete are enabled only for a test that is not seeded, in an
                    // application that allows configuration. Disabled rows get a reason text, and
                    // the seeded reason takes precedence over the not-authorized one.
                    boolean isSeededData = SecurityManager.isSeeded(ui,testInfo.getLastUpdatedBy());
                    if (!isSeededData && configAllowed)
                    {
                        tableDetail.put("updateDisable",Boolean.FALSE);
                        tableDetail.put(CommonKeys.UPDATE_LINK,BajaUtil.getPathForMedia(bctx, CommonKeys.UPDATE_ENABLED_IMAGE));
                        tableDetail.put(CommonKeys.DELETE_LINK,BajaUtil.getPathForMedia(bctx,CommonKeys.DELETE_ENABLED_IMAGE));
                        tableDetail.put("updateImageDesc",deleteDesc);
                        tableDetail.put("deleteImageDesc",updateDesc);  
                    }
                    else {
                        
                        tableDetail.put("updateDisable",Boolean.TRUE);                                             
                        tableDetail.put(CommonKeys.UPDATE_LINK,
                                                        BajaUtil.getPathForMedia(bctx, CommonKeys.UPDATE_DISABLED_IMAGE));
                        tableDetail.put(CommonKeys.DELETE_LINK,
                                                        BajaUtil.getPathForMedia(bctx,CommonKeys.DELETE_DISABLED_IMAGE));
                        if(isSeededData)
                        {
                            tableDetail.put("updateImageDesc", seededDesc);
                            tableDetail.put("deleteImageDesc",seededDesc);
                        }
                        else{
                            tableDetail.put("updateImageDesc", notAuthDesc);
                            tableDetail.put("deleteImageDesc",notAuthDesc);
                        }
                    }
                    // Every row gets the view-test icon and its description, whatever its update
                    // state.
                    tableDetail.put(CommonKeys.VIEW_TEST_LINK,BajaUtil.getPathForMedia(bctx, CommonKeys.VIEW_TEST_IMAGE));
                    tableDetail.put(CommonKeys.VIEW_TEST_IMG_DESC, viewTestDesc);
                    
                    // The row key is computed last, from the whole row map, so it reflects every
                    // entry put above.
                    tableDetail.put("rowKey", OAMHandler.toStringForRowKey(bctx, tableDetail)); 
                    
                    list.add(tableDetail);
                }//end for
		return list;
	}

	
    /*
     * This method prepares the tableData for rendering
     * and stores it in the display data
     */
	private static void createTableData(RenderingContext rc)
	{
	    BajaContext bctx = BajaRenderingContext.getBajaContext(rc);
	    
 		Hashtable container = getContainer(bctx);        
        TableData tempVariable = null;        
        int length = 0;
        int count1 = 0;
        int index = -1;
        int blockSize = 10;

        Hashtable hiddenData = getHiddenData(bctx);
        Hashtable displayData = getDisplayData(bctx);
        List tblDataList = (List)hiddenData.get("tableData");   

		try
		{
			// The start index comes from the request's paging state for this table. A start at or
			// past the list size falls back to the first page, and an empty list always gives
			// start 0.
			int start   = getSTART_INDEX(container,TABLE_NAME);

			if (start >= tblDataList.size())
			{
				start = 0;
			}

			// On the last page the block shrinks to the rows that are left. For example, 23 rows
			// with start 20 give blockSize 3 and subList(20, 23). An empty list gives blockSize 0
			// and an empty block.
			if (start > tblDataList.size() - blockSize)
			{
				blockSize = tblDataList.size() - start;
			}

			length      = blockSize;
			count1      = start + blockSize;

			List subList = tblDataList.subList(start,start+blockSize);	
			
			Iterator it = subList.iterator();

			boolean newSelection = true;

			int selected = -1;
			ListDataObjectList tabledatalist = new ListDataObjectList();
			
			// Looks for the first row in the block whose SLCT_RENDER is true, and uses its
			// position within the block as the selected index. If no row qualifies, newSelection
			// stays true and selected is -1.
			while(it.hasNext())
			{
				ArrayMap map = (ArrayMap)it.next();			
				index++;
				if((Boolean)map.get(SLCT_RENDER))
				{
					selected = index;
					newSelection = false;
					break;
				}
			}

			if(newSelection)
			{
				selected = -1;
			}

			Iterator subIter = subList.iterator();
			while(subIter.hasNext())
			{
				tabledatalist.addItem(new DictionaryData((ArrayMap)subIter.next()));
			}	
			// The table holds only the current block of rows, each wrapped as DictionaryData.
			tempVariable = new TableData(tabledatalist);

			tempVariable.put(DISABLE_VIEW_INPUTS,new Boolean(newSelection));         
			tempVariable.put("selectedIndex",new Integer(selected));
			
			tempVariable.setStart(start);
			// The table's block size is always 10, even when fewer rows are shown. Together with
			// start and the total count, this drives the table's paging controls.
			tempVariable.setBlockSize(10);
			tempVariable.setTotalCount(tblDataList.size());					
			
		}catch(Exception e)
		{
			// Failures here are only logged. If the exception comes before the TableData is built,
			// null is stored as currentTable.
			Logger.print_stack_trace(e);
			Logger.println(e.getMessage(),3);
		}

        /* Put the data back into the Display data */
        displayData.put("currentTable", tempVariable);        
    	
	}
	
    /*
    * This method removes the session variables set up by the handler.
    */
    public static void reset(BajaContext bctx)
    {

        //Remove the keys to the session objects associated with this handler
        removeSessionObject(bctx, DISPLAY_DATA);
        // With both keys removed, the next getDisplayData rebuilds the defaults. This discards the
        // search text, sort state, application, group and LOV data key.
        removeSessionObject(bctx, HIDDEN_DATA);
		
    }
	
    /**
     * Blanks both the displayed search text and the stored search key, so the next getData passes
     * an empty search key to Test.getTestInfos.
     */
    public static void removeSearchCriteria(BajaContext bctx)
    {
        Hashtable dt = getDisplayData(bctx);
		Hashtable hiddenTable = getHiddenData(bctx);

        dt.put("searchText","");
		
		hiddenTable.put("searchCriteria","");                
    }	

    /**
     * Called at the end of every getData, so a message set by an event lasts for one render only.
     */
    public static void cleanup(BajaContext bctx)
    {
        Hashtable dt = getDisplayData(bctx);
        dt.put("hasMessage", Boolean.FALSE);
        dt.put("type", "");
        dt.put("message", "");
    }

    /**
     * The type is "error" or "confirmation" in this handler. The values remain in the session
     * until the next cleanup.
     */
    public static void setMessage(BajaContext bctx, String message, String type)
    {
        Hashtable dt = getDisplayData(bctx);
        dt.put("hasMessage", Boolean.TRUE);
        dt.put("type", type);
        dt.put("message", message);
    }
    
	/**
	 * Reads the application, group and test name from display data, so the caller must store
	 * DEL_TEST_NAME and the context first, as ignoreWarning does. A failed removal is turned into
	 * an error message and a false return.
	 */
	public static boolean deleteTest(BajaContext bctx) {

		Hashtable hm 		= getDisplayData(bctx);
        String appShortName = (String)hm.get("appShortName");
        String groupName = (String)hm.get("groupName");
        String
         testName = (String)hm.get(DEL_TEST_NAME);
		try{
		    Vector tests = new Vector();
            tests.addElement(testName);
			AdminResult result = QAManagerFacade.removeTest(appShortName, groupName,
                                                            tests);

			if (!result.success) {
                throw new DiagnosticsException("error",result.errStr);
			}
		}
		catch(DiagnosticsException de)
		{
		    setMessage(bctx, de.getLocalizedMessage(bctx), "error");		
			return false;
		}

		return true;

	}
    
    /**
     * Returns the same page unchanged. The next render simply rebuilds everything from session
     * state.
     */
    public static EventResult refresh(BajaContext bctx, Page page, PageEvent pe) throws Throwable
	{
		return new EventResult(page);
	}

    /*
    * Search for a test by program name
    * Returns the event result for the current page
    */
	public static EventResult search(BajaContext bctx, Page page, PageEvent pe) throws Throwable
	{
		EventResult result = null;
		String searchKey = "programName";
		// The search text arrives in the programName request parameter. A null or empty value is
		// stored as an empty string.
		String searchCriteria = pe.getParameter(searchKey);

        if (JavaUtil.isNullOrEmpty(searchCriteria))
            searchCriteria  = "";
        
		Hashtable displayData = getDisplayData(bctx);
		Hashtable hiddenData = getHiddenData(bctx);
		
        String appName =  (String)displayData.get("appName");
		String groupName = (String)displayData.get("groupName");  
       
        // A missing application name or group only queues an error message. The search text is
        // still saved and the page properties are still written below.
        if((!(JavaUtil.isNullOrEmpty(appName))) && (!(JavaUtil.isNullOrEmpty(groupName))))
        {
                     
        }
        else
        {
	    setMessage(bctx, HelperUtils.getValueFromResourceBundle(bctx,NULL_APP_GROUP_ERR), "error");		
            
        }
        
		displayData.put("searchText",searchCriteria);          
		
		hiddenData.put("searchCriteria",searchKey );
		
		// Writes the context back to the page properties. setData copies them into display data
		// only when PREV_PAGE is VIEW_GROUPS.
		page.setProperty("appName", (String)displayData.get("appName"));	
        page.setProperty("appShortName", (String)displayData.get("appShortName"));
		page.setProperty("groupName", (String)displayData.get("groupName"));  
		
		result = new EventResult(page);
		
		return result;
	}

    /*
    * Sorts the view tests columns
    * Returns the event result for the current page
    */
   	public static EventResult sort(BajaContext bctx, Page page, PageEvent pe) throws Throwable
	{
	    Hashtable hiddenData = getHiddenData(bctx);
        Hashtable displayData = getDisplayData(bctx);

        // The value parameter is the column index as a string. It is saved for loadData and must
        // parse as an int here.
        String selectedIndex = pe.getParameter("value");
        
        hiddenData.put("sortColumnIndex",selectedIndex);

		int columnIndex = Integer.parseInt(selectedIndex);      

        ArrayList sortCols = (ArrayList)hiddenData.get("sortState");

        SortableColumn column = null;
        
        String state =  null;
        boolean isAscendingSort=false;
		// Marks the chosen column as the sort column and clears the flag on the others, then
		// publishes every column's state. ascendingSort is true only when the chosen column
		// reports "ascending" after setSortColumn(true).
		for( int i=0;i<sortCols.size();i++)
		{
		    column = (SortableColumn)sortCols.get(i);
		    
		    if(column.getSortColumnIndex()==columnIndex)
		    {
			column.setSortColumn(true);
			state =  column.getState();
			if(state.equals("ascending"))
			    isAscendingSort = true;
			else
			    isAscendingSort =false;
		    }
		    else
		    {
			column.setSortColumn(false);
			state = column.getState();
		    }

		    displayData.put(column.getKey(),state);
		}
        
        displayData.put("ascendingSort",new Boolean(isAscendingSort));

        EventResult res = new EventResult(page);

        return res;
	}
    
    

	/*
	 * Goes to reorder test page
	 */
	public static EventResult goToReorderPage(BajaContext bctx, Page page, PageEvent pe) throws Throwable
	{
		EventResult result = null;

		// The navigation route receives all current page properties, so the reorder page gets the
		// same application and group.
		String path = "REORDER_TEST";

		// set the properties from the current page
		Page navPage = setNavRoute(bctx, page, path, null, page.getProperties());
		result = new EventResult(navPage);

		return result;
	}  
    
	/*
	 * Goes to edit test page
	 */
	public static EventResult goToEditPage(BajaContext bctx, Page page, PageEvent pe) throws Throwable
	{
		EventResult result = null;
		String key = pe.getParameter("key");
		ArrayMap rowKey = null;
		// Drops the first seven characters of the key parameter and parses the rest as
		// semicolon-separated entries into a map. A key shorter than seven characters makes
		// substring throw.
		key = key.substring(7);        
    	rowKey = JavaUtil.toArrayMap(key, ";");
    
		String path = "EDIT_TEST";
    
		page.setProperty("testType",(String)rowKey.get("testType"));
		page.setProperty("programName",(String)rowKey.get("programName"));
		page.setProperty("testName",(String)rowKey.get("testName"));
		page.setProperty("sensitivity",(String)rowKey.get("sensitivity"));


		// set the properties from the current page
		Page navPage = setNavRoute(bctx, page, path, null, page.getProperties());
		result = new EventResult(navPage);

		return result;
	} 
    
    /*
     * Goes to edit input page
     */
    public static EventResult goToEditInputPage(BajaContext bctx, Page page, PageEvent pe) throws Throwable
    {
        String testName ;
        String programName;
        // Unlike the edit and details pages, this reads the selected row through getSelectedRowKey
        // for this table rather than parsing a key parameter.
        ArrayMap rowKey = OAMHandler.getSelectedRowKey(bctx, pe, TABLE_NAME);
        testName = (String)rowKey.get("testName");
        programName = (String)rowKey.get("programName");       
       	
		String path="VIEW_INPUTS";
        page.setProperty("testName",testName);
        page.setProperty("programName",programName);        
        
        Page navPage = setNavRoute(bctx, page, path, null, page.getProperties());
        EventResult result = new EventResult(navPage);
        
        // Resets the inputs page's session state so that data from a previously viewed test does
        // not carry over.
        ViewTestInputsHandler.reset(bctx);
		 
        return result;
    }

	/*
	 * Goes to warning page
	 */

	public static EventResult goToWarningPage(BajaContext bctx, Page page, PageEvent pe)
							throws Throwable
	{
		EventResult result = null;
		// The application and group come from page properties here, not from display data.
		String appShortName = page.getProperty("appShortName");
	    String groupName = page.getProperty("groupName");
        String testName = null,path = null;
	    String message = null;

		String key = pe.getParameter("key");		
        key = key.substring(7);
        ArrayMap rowKey = JavaUtil.toArrayMap( key,";");
        // The row's programName entry is both the name shown in the warning message and the name
        // later deleted.
        testName = (String)rowKey.get("programName");
        
        Connection conn = getAppsDatabaseConnection(bctx);
        AppsContext ac =  new AppsContext(conn);        
        returnAppsDatabaseConnection(bctx,conn);
	     boolean configAllowed =
            SecurityManager.isConfigAllowed(ac, appShortName);
       
        // Users without configuration rights for the application get an error page, and no warning
        // or deletion happens.
        if (!configAllowed) {
               
                return createErrorPage(bctx, HelperUtils.getValueFromResourceBundle(bctx, "UNAUTHORIZED_USER_ERROR"));
        }

	    String value = TEST_DELETE_MSG;
        message = HelperUtils.getValueFromResourceBundle(bctx, value,new String[] {testName});
        // These properties travel to the warning page. ignoreWarning later reads delTestName,
        // appShortName and groupName back from the page it receives.
        page.setProperty("prevPageName",UIX_PAGE_NAME);
        page.setProperty("message",message);
        page.setProperty("delTestName",testName);
        path = "WARNING_PAGE";
		// set the properties from the current page
		Page navPage = setNavRoute(bctx, page, path, null, page.getProperties());
		result = new EventResult(navPage);

		return result;

	}   
    
    
    /*
    * Goes to view groups page in apps subtab
    */ 
    public static EventResult  goToViewGroupsPage(BajaContext bctx, Page pg, PageEvent pe) throws Throwable
	{
	    EventResult eventResult = null;

	    // This page's session state is cleared before the redirect, while the current page
	    // properties are passed on.
	    reset(bctx);
		
	    Page page = PageUtil.generateRedirectPage(bctx,"oam/diagnostics/viewGroups",
						      pg.getProperties());
	    eventResult = new EventResult(page);
	    
		return eventResult;	

	} 

	/*
	 * Goes to create test oob page
	 */
	public static EventResult goToCreateTestPage(BajaContext bctx, Page page, PageEvent pe) throws Throwable
	{
		EventResult result = null;
		// Navigates with all current page properties, as goToReorderPage does.
		String path = "CREATE_TEST";

		// set the properties from the current page
		Page navPage = setNavRoute(bctx, page, path, null, page.getProperties());
		result = new EventResult(navPage);

		return result;

	}    

    /*
     * From warning page, if accepted , back to the view page
     */

	public static EventResult acceptWarning(BajaContext bctx, Page pg, PageEvent pe)
								 throws Throwable 
	{
	    EventResult result=null;

	    // Redirects back to this page with the same properties and deletes nothing.
	    Page page = PageUtil.generateRedirectPage(bctx,UIX_PAGE_NAME,
						      pg.getProperties());
	    result = new EventResult(page);

	    return result;
	}
   
    /*
     * From warning page, if not accepted, will proceed to delete the data.
     * Go back to the view page.
     */

    public static EventResult ignoreWarning(BajaContext bctx, Page pg, PageEvent pe)
				throws Throwable
	{
	    Hashtable dt = getDisplayData(bctx);
        // Copies the pending deletion's test name, application and group from the warning page
        // into display data, where deleteTest reads them.
        dt.put(DEL_TEST_NAME,pg.getProperty("delTestName"));          
        dt.put("appShortName",pg.getProperty("appShortName"));          
        dt.put("groupName",pg.getProperty("groupName"));

	    EventResult result=null;
	    // On success a confirmation is queued; on failure deleteTest has already queued an error.
	    // Either way the redirect shows that message on the next render.
	    if(deleteTest(bctx))
	    {	
		String testName = (String)getDisplayData(bctx).get(DEL_TEST_NAME);
		String message = HelperUtils.getValueFromResourceBundle( bctx,
								     DEL_TEST_CONFIRMATION_MSG,new Object[]{testName});
		
		setMessage(bctx, message, "confirmation");
	    }
		Page page = PageUtil.generateRedirectPage(bctx,UIX_PAGE_NAME,
						      pg.getProperties());
		result = new EventResult(page);
		
		return result;
	}	   
	
	/*
	 * Validates the text typed into the application or group LOV field
	 */

	public static EventResult validateLov(BajaContext bctx, Page page, PageEvent pe)
	{										 
		
		EventResult result = null;

		// searchText holds the typed text. The source parameter tells which LOV field it belongs
		// to.
		String txt = pe.getParameter("searchText");

		result = new EventResult(page);
		String decodedTarget;
        
		String source = pe.getParameter("source");
		
		decodedTarget = PageUtil.getDecodedPageProperty(bctx, page, "target");        

		try
		{	
			// A source other than appName or groupName changes nothing. A missing source throws
			// and is reported below as an error message.
			if (source.equals("appName") ){
				
				page.setProperty("appName", txt);		
				validateAppLov(bctx, result, decodedTarget, txt);
                
			} else  if (source.equals("groupName"))	{
				
				page.setProperty("groupName", txt);
				validateGroupLov(bctx, result, decodedTarget, txt);

			} 
		}
        catch (Exception e)
        {
            String msg = "";
            if(Logger.getPolicy().getCurrentLogLevel() == 0 )
            {
                msg=HelperUtils.getStackTraceAsString(e);
            }
            else
            {
                msg = HelperUtils.getValueFromResourceBundle(bctx,
							                                 "UNEXPECTED_ERROR_MESSAGE");
            }
            Logger.print_stack_trace(e);
            setMessage(bctx, msg, "error");
        }

		return result;
	}

	private static void validateAppLov(BajaContext bctx, EventResult result,
										String target, String txt) throws Exception
	{
		Hashtable dt = getDisplayData(bctx);
		ArrayMap dataMap = null;

		// The raw text is stored and the short name is cleared first, so text that does not match
		// leaves no short name from an earlier choice.
		dt.put("appName", txt);
   		dt.put("appShortName", ""); 			

		if (!JavaUtil.isNullOrEmpty(txt))		   
		{
			
			dataMap = ApplicationLovHandler.validateSingleInput(bctx, target, txt);			
		}  		
		
		
		// Empty text skips the lookup and is treated like a failed match: appNameShowWindow is set
		// on the result. A match replaces both names with the looked-up values.
		if (null == dataMap )
	    {
	    	result.setProperty("appNameShowWindow", Boolean.TRUE);		    	
	    }
	    else
	    {
			dt.put("appName", dataMap.get("appName"));
    		dt.put("appShortName", dataMap.get("appShortName")); 			
	    }
		
	}

	private static void validateGroupLov(BajaContext bctx, EventResult result,
										String target, String txt) throws Exception
	{
		Hashtable dt = getDisplayData(bctx);
		ArrayMap dataMap = null; 			

		// Groups have no short name, so only groupName is stored and possibly replaced. Empty or
		// unmatched text sets groupNameShowWindow.
		dt.put("groupName", txt);
   

		if (!JavaUtil.isNullOrEmpty(txt))		   
		{			
			dataMap = GroupLovHandler.validateSingleInput(bctx, target, txt);			
		}  		
				
		if (null == dataMap )
	    {
	    	result.setProperty("groupNameShowWindow", Boolean.TRUE);		    	
	    }
	    else
	    {
			dt.put("groupName", dataMap.get("groupName"));    		
	    }
		
	}

    public static EventResult updateLov(BajaContext bctx, Page page, PageEvent pe)
    {
        EventResult result = null;
		
		try
		{
			String source = pe.getParameter("source");

			Hashtable dt = getDisplayData(bctx);

			ArrayMap dataMap = null; 	

            // The LOV selection is fetched with the key stored in display data under
            // CommonKeys.SELECTED_DATA_KEY.
            String handlerKey = (String)dt.get(CommonKeys.SELECTED_DATA_KEY);			

			if (source.equals("appName")) {
                
                dataMap = ApplicationLovHandler.getSingleSelectedData(bctx,page, handlerKey);

                    
				dt.put("appName", dataMap.get("appName"));
				dt.put("appShortName", dataMap.get("appShortName")); 	
			
				// PREV_PAGE is set to VIEW_TESTS so that setData keeps the values chosen here
				// instead of overwriting them from page properties.
				page.setProperty("PREV_PAGE", PAGE_KEY);
	            result = new EventResult(page);
			
	        }else  if (source.equals("groupName")){			    
		    			    
			    dataMap = GroupLovHandler.getSingleSelectedData(bctx,page, handlerKey);					

			    dt.put("groupName", dataMap.get("groupName"));									
			
			    page.setProperty("PREV_PAGE", PAGE_KEY);
	            result = new EventResult(page);
                
            }									
		}
        catch (Exception e)
        {
			Logger.print_stack_trace(e);
			// Any exception, including a null selection map, leads to an error page with the
			// exception's message. An unrecognized source returns null.
			result = createErrorPage(bctx, e.getMessage());
        }

		return result;
    }
    
    	/**
	 * creates the LOV URL
	 */
	private static void createLovUrl(BajaContext bctx, Page page)
	{
        Hashtable dt = getDisplayData(bctx);

		// The data key is created once and cached in display data. Both LOV URLs share it, and
		// reset discards it.
		String dataObjectKey =  (String)dt.get(SELECTED_DATA_KEY);
        
		if (dataObjectKey == null) {
	       dataObjectKey =   ApplicationLovHandler.getDataKey(bctx, page);
           dt.put(SELECTED_DATA_KEY, dataObjectKey);
	    }                    
		dt.put("registerAppsLovUrl", ApplicationLovHandler.getLovURL(bctx, page, dataObjectKey, false));
		dt.put("groupsLovUrl", GroupLovHandler.getLovURL(bctx, page, dataObjectKey, false));					
                
	}
    
    public static EventResult launchAppsSubTab(BajaContext bctx, Page pg, PageEvent pe) throws Throwable
	{
	    EventResult eventResult = null;

	    // Clears this handler's session state and all page properties, then reloads the
	    // registered-apps list before redirecting.
	    reset(bctx);//reset the session objects variables
	    pg.clearProperties();//clear the page properties
	    ViewRegisteredAppsHandler.reloadAppsList(bctx);
		
	    Page page = PageUtil.generateRedirectPage(bctx,
						      "oam/diagnostics/viewRegisteredApps",
						      pg.getProperties());
	    eventResult = new EventResult(page);
		
		return eventResult;	
	}  
    
    public static EventResult launchGroupsSubTab(BajaContext bctx, Page pg, PageEvent pe) throws Throwable
	{
	    EventResult eventResult = null;

	    reset(bctx);//reset the session objects variables
	    pg.clearProperties();//clear the page properties
	    // An empty PREV_PAGE, as in clear, keeps setData from copying page context.
	    pg.setProperty("PREV_PAGE", "");
	    Page page = PageUtil.generateRedirectPage(bctx,
						      "oam/diagnostics/viewGroups", 
						      pg.getProperties());
	    
	    eventResult = new EventResult(page);
		
		return eventResult;	
	}  
   
    public static EventResult launchTestsSubTab(BajaContext bctx, Page pg, PageEvent pe) throws Throwable
	{
	    EventResult eventResult = null;

	    reset(bctx);//reset the session objects variables
	    pg.clearProperties();//clear the page properties
	    // With the session reset and the properties cleared, the reloaded page has no application
	    // or group, so getDataList returns an empty list.
	    pg.setProperty("PREV_PAGE", PAGE_KEY);
	    Page page = PageUtil.generateRedirectPage(bctx,
						      UIX_PAGE_NAME,
						      pg.getProperties());
	    eventResult = new EventResult(page);
		
		return eventResult;	
	}
    
	/*
	 * Goes to view test details page
	 */
	public static EventResult goToViewTestDetailsPage(BajaContext bctx, Page page, PageEvent pe) throws Throwable
	{
		String key = pe.getParameter("key");
		ArrayMap rowKey = null;

        // Parses the key the same way as goToEditPage, but redirects directly instead of using
        // setNavRoute.
        key = key.substring(7);        
    	rowKey = JavaUtil.toArrayMap(key, ";");

		page.setProperty("testType",(String)rowKey.get("testType"));
		page.setProperty("programName",(String)rowKey.get("programName"));
		page.setProperty("testName",(String)rowKey.get("testName"));
		page.setProperty("sensitivity",(String)rowKey.get("sensitivity"));


		// set the properties from the current page
		Page redirectPage = PageUtil.generateRedirectPage(bctx, "oam/diagnostics/viewTestDetails", page.getProperties());

		return new EventResult(redirectPage);
	} 
    
    public static EventResult clear(BajaContext bctx, Page page, PageEvent pe) throws Throwable
	{
		EventResult result = null;		
		reset(bctx);
		// The context properties are set to a single space. setData copies them only when
		// PREV_PAGE is VIEW_GROUPS, and a single space may still pass isNullOrEmpty.
		page.setProperty("appName", " ");
		
		page.setProperty("appShortName", " ");
		
		page.setProperty("groupName", " ");

		// Unlike the other events, this returns an EventResult built without a page.
		result = new EventResult();
		
		return result;
	}
}
