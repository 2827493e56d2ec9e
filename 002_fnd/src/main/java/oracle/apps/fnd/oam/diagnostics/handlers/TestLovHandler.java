/*
 * Serves a list-of-values popup for choosing a diagnostic test, keeping its state in two session
 * hashtables: display data that the page renders, and hidden data that holds the search's
 * TestValueListHandler. filterTests handles a search event: it records the criteria and the
 * application and group filter, runs or reruns the search, and rewinds the table to its first row.
 * getData then builds one page of rows from that handler, returns a snapshot of the display data
 * and clears any message, so an error set during the event or the build is shown once.
 * validateSingleInput resolves typed text directly, without going through the popup.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.dao.TestDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.vl.TestValueListHandler;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.LovBaseHandler;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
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
 * Holds no instance state; every method reads or writes session objects through the LovBaseHandler
 * helpers, keyed by the constants below.
 */
public class TestLovHandler extends LovBaseHandler
{
	public static final String RCS_ID = "$Header: TestLovHandler.java 120.3 2011/02/08 12:59:03 devuser ship $";

	private static final String CLASS_NAME = "oam.diagnostics.handler." + "TestLovHandler";
	/**
	 * Session keys resolve to "oam.diagnostics.handler.TestLovHandler_hiddenData" and
	 * "oam.diagnostics.handler.TestLovHandler_displayData".
	 */
	private static final String HIDDEN_DATA = CLASS_NAME + "_" + "hiddenData";
	private static final String DISPLAY_DATA = CLASS_NAME + "_" + "displayData";
	/**
	 * Appended to "START_INDEX" to form the container key that holds this table's paging offset.
	 */
	private static final String TABLE_NAME = "TBL";
	public static final String UIX_PAGE_NAME = "oam/diagnostics/testsLov";	
	public static final String TEST_LOV_URL = "testsLovUrl";
	public static final String PAGE_KEY = "TESTS_LOV";

	
	
	/**
	 * Returns a map holding "testName" only when the query yields exactly one test; empty input,
	 * no match and several matches all give null, so the caller cannot tell them apart. Before
	 * querying, loadLovCriterion stores paramTxt as the search text and may refresh the
	 * application and group filter from the request.
	 */
	public static ArrayMap validateSingleInput(BajaContext context, String text, String paramTxt) throws SQLException {
	
		ArrayMap returnMap = null;
		// This is the same session Hashtable that loadLovCriterion updates, so the reads of
		// appShortName and groupName below see any values it just set.
		Hashtable displayData = getDisplayData(context);
	
			if (!JavaUtil.isNullOrEmpty(paramTxt) && !JavaUtil.isNullOrEmpty(text)) {

				loadLovCriterion(paramTxt, context);
				String appShortName = (String) displayData.get("appShortName");	
				String groupName = (String) displayData.get("groupName");
				ArrayList<String> lst = new TestDAO().getTests(appShortName, groupName, paramTxt,1);
				if (!JavaUtil.isNullOrEmpty(lst) && lst.size() == 1 ) {
					String testName = lst.get(0);
					

					returnMap = new ArrayMap();
					returnMap.put("testName", testName);
				}
			}
		
		return returnMap;
	}
	
	
	
	public static String getLovURL(BajaContext context, Page src, String id, boolean validate) {
		return getLovURL(context, src, id, validate, UIX_PAGE_NAME);
	}
	
	
	
	/**
	 * Builds the table, copies the display data, then clears the message in the session copy.
	 * Hashtable.clone is a shallow copy, so the returned dictionary keeps "hasMessage", "type" and
	 * "message" as they were before cleanup ran.
	 */
	public static DataObject getData(RenderingContext rc, String id, String paramTxt ) throws Throwable {
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
        Hashtable displayData = getDisplayData(bajaContext);


        createTableData(bajaContext);
        DictionaryData dict = new DictionaryData((Hashtable) displayData.clone());
      	cleanup(bajaContext);
		return dict;
	}
	

	
    /**
     * Also replaces the hidden data with an empty table, so new display data always starts without
     * a saved value-list handler.
     */
    private static Hashtable initDisplayData(BajaContext bc)
    {
        initHiddenData(bc);
        Hashtable hiddenData = getHiddenData(bc);      
        Hashtable displayData = new Hashtable();
        displayData.put("appShortName", "");
        displayData.put("groupName", "");
        displayData.put("appName", "");        
        displayData.put("hasMessage", Boolean.FALSE);
        displayData.put("type", "");
        displayData.put("message", "");
        // save it in the session
        setSessionObject(bc, DISPLAY_DATA, displayData);
        return displayData;
    }
	
	
    private static void initHiddenData(BajaContext bc)
    {
        // Hidden data
         setSessionObject(bc, HIDDEN_DATA, new Hashtable());
    }
	
    private static Hashtable getHiddenData(BajaContext bc)
    {
		return (Hashtable) getSessionObject(bc, HIDDEN_DATA);
    }	
	
    /**
     * Creating display data lazily also creates hidden data, which is why callers fetch display
     * data before hidden data: on a fresh session getHiddenData would otherwise return null.
     */
    private static Hashtable getDisplayData(BajaContext bc)
    {
		    Hashtable h = (Hashtable)getSessionObject(bc, DISPLAY_DATA );
		    if(h == null)                                               			    
		        h = initDisplayData(bc);
		    return h;


    }
	
    /**
     * Turns the current page of the saved search into TableData under "currentTable". With no
     * handler yet, elements is an empty list and the "SEARCH_NOT_FOUND" text is shown instead.
     */
    private static void createTableData(BajaContext bc)
    {

    	Hashtable container = getContainer(bc);
    	Hashtable displayData = getDisplayData(bc);
    	Hashtable hd = getHiddenData(bc);
    	TestValueListHandler vl =  (TestValueListHandler)hd.get("VALUE_LIST_HANDLER");
        int start = getSTART_INDEX(container, TABLE_NAME);

        try {
        	// The container keeps a zero-based offset, which filterTests resets to 0, while
        	// getElements receives start + 1; for example, offset 10 asks for elements from 11.
        	List elements = (vl != null) ? vl.getElements(new AppsContext(getAppsDatabaseConnection(bc)), start + 1) :
        		new ArrayList();
        
	
			    if (!JavaUtil.isNullOrEmpty(elements)) {
			        Iterator i = null;
			        DictionaryData dd = null;
			        i = elements.iterator();
			        ArrayMap row = null;
			        ListDataObjectList set = new ListDataObjectList();
			        while (i.hasNext()) {
			        	String testName = (String)i.next();

			            row = new ArrayMap();

			            row.put("testName", testName );		            

			            row.put("rowKey", OAMHandler.toStringForRowKey(bc, row));
			            dd = new DictionaryData(row);
			            set.addItem(dd);
			        }
			
			        TableData td = new TableData(set);
			        td.setStart(start);
			        // Ten rows per page, so paging offsets step 0, 10, 20.
			        td.setBlockSize(10);
			        // vl cannot be null here, because a null handler yields an empty list and
			        // takes the else branch.
			        td.setTotalCount(vl.getTotalCount());
			        displayData.put("currentTable", td);
			
			    } else {
			        // Dropping the previous table keeps stale rows from showing after a search
			        // that finds nothing.
			        displayData.remove("currentTable");
			        String alternateDesc = HelperUtils.getValueFromResourceBundle(bc, "SEARCH_NOT_FOUND");
			        displayData.put("alternateDesc", alternateDesc);
			    }
	
	    } catch (DiagnosticsException e) {
	    	// At log level 0 the user sees the full stack trace, otherwise the exception's
	    	// localized message; unlike the generic branch below, this one does not print the
	    	// trace to the log.
	    	String errStr = "";
	    	// log level 0: show the full stack trace
	    	if (Logger.getPolicy().getCurrentLogLevel() == 0){
	    		errStr = HelperUtils.getStackTraceAsString(e);
	    	} else {
	    		errStr =e.getLocalizedMessage(bc);   			
	    	} 

	    	setMessage(bc, errStr, "error");
	  	
	    } catch (Exception e) {
	        String errStr = "";
	    	if (Logger.getPolicy().getCurrentLogLevel() == 0){
	    		errStr = HelperUtils.getStackTraceAsString(e);
	    	} else {
	    		errStr =HelperUtils.getValueFromResourceBundle(bc, "UNEXPECTED_ERROR_MESSAGE");    			
	    	} 
	    	
	    	Logger.print_stack_trace(e);
	    	setMessage(bc, errStr, "error");
	    }

    }
	
	
    private static void reset(BajaContext bc)
    {

    	removeSessionObject(bc, DISPLAY_DATA );
    	removeSessionObject(bc, HIDDEN_DATA );
 
    }
    
   
    
    /**
     * A null search text searches with an empty string. An existing handler is reset and reused
     * rather than replaced. The paging offset returns to 0 only when the search succeeds; on
     * failure the error message is set and the old offset stays.
     */
    public static EventResult filterTests(BajaContext bc, Page page, PageEvent pe) {

    	  String searchText = pe.getParameter("searchText");
    	  Hashtable displayData = getDisplayData(bc);    	  
    	  Hashtable hd = getHiddenData(bc);
    	  String criteria = "";
    	  if(searchText != null) {
    		  criteria  = searchText;    		  
    	  }
    	  try {                  

    		  loadLovCriterion(criteria, bc);
    		  String appShortName = (String) displayData.get("appShortName");	
    		  String groupName = (String) displayData.get("groupName");  
    		  TestValueListHandler vl =  (TestValueListHandler)hd.get("VALUE_LIST_HANDLER");    		
    		  if(vl == null) {
    			  vl = new TestValueListHandler();    			
    			  vl.searchTests(new AppsContext(getAppsDatabaseConnection(bc)), appShortName, groupName, criteria);
    			  hd.put("VALUE_LIST_HANDLER", vl);

    		  } else {
    			  vl.reset();
    			  vl.searchTests(new AppsContext(getAppsDatabaseConnection(bc)), appShortName, groupName, criteria);
    		  }    		  
    		  getContainer(bc).put(append("START_INDEX", TABLE_NAME), new Integer(0));
              
    		  
    	  } catch (Exception e) {

    		  String errStr = "";
    		  if (Logger.getPolicy().getCurrentLogLevel() == 0){
    			  errStr = HelperUtils.getStackTraceAsString(e);
    		  } else {
    			  errStr =HelperUtils.getValueFromResourceBundle(bc, "UNEXPECTED_ERROR_MESSAGE");
    		  }

    		  Logger.print_stack_trace(e);
    		  setMessage(bc, errStr, "error");
	
    	  }
    	  return new EventResult(page);
    }
    
	/**
	 * Only when the request parameter "init" equals "true", ignoring case, are the application
	 * short name, name and group taken from "selectedApp", "selectedAppName" and "selectedGroup",
	 * each null becoming ""; otherwise the values from an earlier request stay. The criteria is
	 * stored as "searchText" either way.
	 */
	public static void loadLovCriterion(String criteria, BajaContext bc) {
		Hashtable displayData = getDisplayData(bc);
		Hashtable hiddenData = getHiddenData(bc);
		ServletRequest sr = bc.getServletRequest();
		String init = sr.getParameter("init");
		if (init != null && init.equalsIgnoreCase(Boolean.TRUE.toString())) {
			String selectedApp = sr.getParameter("selectedApp");
			String selectedAppName = sr.getParameter("selectedAppName");
			String selectedGroup = sr.getParameter("selectedGroup");

			String appShortName = selectedApp == null ? "" : selectedApp;
			String groupName = selectedGroup == null ? "" : selectedGroup;
			String appName = selectedAppName == null ? "" : selectedAppName;			

			displayData = getDisplayData(bc);
			hiddenData = getHiddenData(bc);

			displayData.put("appShortName", appShortName);
			displayData.put("groupName", groupName);
			displayData.put("appName", appName);

		}
		displayData.put("searchText", criteria);


	}
	
    /**
     * Runs after getData takes its snapshot, so a message appears in one render only.
     */
    public static void cleanup(BajaContext bc)
    {
        // clean up
        Hashtable displayData = getDisplayData(bc);        
        displayData.put("hasMessage", Boolean.FALSE);
        displayData.put("type", "");
        displayData.put("message", "");
    }
    
    /**
     * Callers in this handler always pass "error" as the type.
     */
    public static void setMessage(BajaContext bc, String msg, String type) {
    	Hashtable displayData = getDisplayData(bc);        
    	displayData.put("hasMessage", Boolean.TRUE);
    	displayData.put("type", type);
    	displayData.put("message", msg);
    }    
    
	
}
