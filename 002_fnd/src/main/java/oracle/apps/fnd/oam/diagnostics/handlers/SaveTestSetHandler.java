/*
 * Supports a page that saves a chosen diagnostic test-set run under a user-entered name. State
 * lives in two session hashtables. Display data holds the message flags, navigation links, mode
 * and entered name that getData renders. Hidden data holds the current user and the
 * RunTestSetRequest placed there by setTestSet. getHiddenData never creates its table, while
 * getDisplayData builds both tables on first use, so the methods that read hidden data call
 * getDisplayData first. saveTestSet validates the name, converts the stored request to XML,
 * inserts it and redirects to the test-set list or the error page.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.TestSet;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestSetRequest;
import oracle.apps.fnd.oam.diagnostics.to.TestSetInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class SaveTestSetHandler extends OAMHandler
{
    public static final String RCS_ID =
        "$Header: SaveTestSetHandler.java 120.4 2011/02/08 12:53:15 devuser ship $";
       
    /**
     * Prefix for both session keys below, which ties them to this handler's name.
     */
    private static String CLASS_NAME      = "oam.diagnostics.handlers.SaveTestSetHandler";
    private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";
    private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";
  	public static final String PAGE_KEY = "SAVE_TEST_SET";
	public static final String UIX_PAGE_NAME = "oam/diagnostics/saveTestSet";
    private static final String USER_INFO = "USER_INFO";
	private static final String TEST_SET_XML = "testSetXML";
	private static final String TEST_SET = "testSet";
    private static final String DESCRIPTION = "description";


    /**
     * Fetches or creates display data, copies the page's mode into it and returns a clone. The
     * clone still holds any pending message after cleanup clears the message fields in the session
     * table, so a message set by setMessage is shown for one render only.
     */
    public static DataObject getData(RenderingContext rContext, String displayKey,
                                     String transactionId) throws Throwable
    {
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(rContext);
        Page page = BajaRenderingContext.getPage(rContext);

        Hashtable displayData = getDisplayData(bajaContext);
        
        populateModeInfo(bajaContext, page);
        
        DictionaryData ret = new DictionaryData((Hashtable)displayData.clone());
       
       cleanup(bajaContext);
        return ret;
    }

    private static Hashtable getHiddenData(BajaContext bajaContext)
    {
        return (Hashtable)getSessionObject(bajaContext, HIDDEN_DATA);
    }

    /**
     * Initialize session variables required to maintain UI state
     * 
     * @param bajaContext 
     * @return
     */
    private static Hashtable initDisplayData(BajaContext bajaContext)
    {
      
        Hashtable displayData = null;
        
        // Hidden data is rebuilt whenever display data is built, so the two tables are always
        // started together.
        initHiddenData(bajaContext);
        
        Hashtable hiddenData = getHiddenData(bajaContext);
        
        displayData = new Hashtable();
        // These defaults keep the message area hidden until setMessage fills it.
        displayData.put("hasMessage", Boolean.FALSE);
        displayData.put("type", new String(""));
        displayData.put("message", new String(""));
       
        // Navigation links are generated once, when the table is created, and carry no parameters.
        String url = PageUtil.generatePageURL(bajaContext, "oam/diagnostics/selectTest", null);    
        String url1 = PageUtil.generatePageURL(bajaContext, "oam/diagnostics/viewReports", null);    
        displayData.put("selectLink",  url);  
        displayData.put("viewLink",  url1);
        
        String url2 = PageUtil.generatePageURL(bajaContext, "oam/diagnostics/viewRegisteredApps", null);
        displayData.put("configurationLink",  url2) ;
        
        String url3 = PageUtil.generatePageURL(bajaContext, "oam/diagnostics/viewTestSets", null);
        displayData.put("viewTestSetLink",  url3) ;
        
        setSessionObject(bajaContext, DISPLAY_DATA, displayData);

        return displayData;
    }


    /**
     * Initialize variable required to maintain hidden state
     * 
     * @param bajaContext 
     */
    private static void initHiddenData(BajaContext bajaContext)
    {
        Hashtable hiddenData = null;
        UserInfo userInfo = null;


        hiddenData = new Hashtable();
        // let's retrieve the application user name
        
        try
        {
            // The first element returned for the apps name becomes the user's display name.
            String udName = getAppsName(bajaContext);
            String[] udName1 = getAppsUserInfo(bajaContext, udName);
            // We need to create a UserInfo object here
            
            String userName = udName1[0];
            userInfo = new UserInfo();
            userInfo.setName(userName);
            // The numeric user id is looked up separately and is later recorded as the creator of
            // a saved test set.
            int userId = OAMHandler.getAppsUserID(bajaContext, getAppsName(bajaContext));
            userInfo.setUserId(userId);
            
            
        }
        catch (Exception e)
        {
	        // A failed user lookup is only logged at level 3 and is not passed to the caller.
	        Logger.println(e.getMessage(), 3);
        } 

        hiddenData.put(USER_INFO, userInfo);

        setSessionObject(bajaContext, HIDDEN_DATA, hiddenData);
    }

    /**
     * Get session variables required to maintain UI state
     * 
     * @param bajaContext 
     * @return
     */
    private static Hashtable getDisplayData(BajaContext bajaContext)
    {
        Hashtable displayData = (Hashtable)getSessionObject(bajaContext, DISPLAY_DATA);
        // Lazy creation: the first call in a session, or the first call after reset, builds fresh
        // display and hidden tables.
        if (null == displayData)
            displayData = initDisplayData(bajaContext);
        return displayData;
    }


    /**
     * This method will reset the required state information by removing
     * the display and hidden data from the session.
     * @param bajaContext
     */
    public static void reset(BajaContext bajaContext)
    {
        
        // After this, the next getDisplayData rebuilds both tables, which drops any stored
        // request, entered name and message.
        removeSessionObject(bajaContext, DISPLAY_DATA);
        removeSessionObject(bajaContext, HIDDEN_DATA);
    }
    
 /**
  * A missing or empty mode property leaves any mode stored earlier unchanged.
  */
 public static void populateModeInfo(BajaContext bajaContext,Page p)
    {
    Hashtable hiddenData = getHiddenData(bajaContext); 
    Hashtable displayData = getDisplayData(bajaContext);
    String mode = p.getProperty("mode");
    if (!JavaUtil.isNullOrEmpty(mode))
    {
    	   displayData.put("mode", mode);
    }
	
    }
 
    /**
     * Stores the request that saveTestSet will serialize. A null argument is ignored, so an
     * earlier request stays in place.
     */
    public static void setTestSet(BajaContext bajaContext, 
    		RunTestSetRequest testSet) 
    {
    	  Hashtable displayData = getDisplayData(bajaContext);
    	  Hashtable hiddenData = getHiddenData(bajaContext); 
    	  if (testSet != null)
    	  {
    		  hiddenData.put(TEST_SET, testSet);
    	  }
    }

    ///////////////////////////
    //
    //  Event handling
    //
    ///////////////////////////
    public static EventResult saveTestSet(BajaContext bajaContext, Page p, PageEvent pe) 
    {
        String testSetXML = null;
        Hashtable displayData = getDisplayData(bajaContext);
        Hashtable hiddenData = getHiddenData(bajaContext); 
        UserInfo userInfo = (UserInfo) hiddenData.get(USER_INFO);	
        TestSet testSet  =   new TestSet();
        // The submitted name is copied into display data before validation because
        // validateTestSetName reads it from there. If the parameter is null, the previously stored
        // name is validated instead.
        String logPerProcesses = pe.getParameter("testSetName");
        String descriptionTS = pe.getParameter("description");
       
        EventResult er = null;
       
		try
		{
			if(logPerProcesses != null) {
				displayData.put("testSetName", logPerProcesses);
			}
    		validateTestSetName(bajaContext);
			// With no stored request, nothing is inserted, yet the code still redirects to the
			// list page without a confirmation message.
			RunTestSetRequest runTSR =(RunTestSetRequest) hiddenData.get("testSet");
			if (runTSR != null)
			{
				testSetXML = testSet.getTestSetXML(runTSR,logPerProcesses,null);
			    TestSetInfo tsInfo = new TestSetInfo();
			    tsInfo.setName(logPerProcesses);
			    tsInfo.setDescription(descriptionTS);
			    tsInfo.setXml(testSetXML);
			    tsInfo.setCreatedBy(userInfo.getUserId());
				// The creator id comes from the hidden user info, and the insert runs through a
				// new AppsContext over the apps database connection.
				testSet.insertTestSet(tsInfo, new AppsContext(getAppsDatabaseConnection(bajaContext)));
				// Sets a confirmation on the list page's handler and presets its search to the new
				// name, so the list opens showing the set just saved.
				ViewTestSetsHandler.setMessage(bajaContext, HelperUtils.getValueFromResourceBundle(bajaContext, "SAVE_TEST_SET_CONF_MSG",
		                new Object[]
		                {logPerProcesses}), "confirmation");
				ViewTestSetsHandler.setSearchText(bajaContext,logPerProcesses);
				ViewTestSetsHandler.searchByTestSetName(bajaContext, p);
			}
			
			// Redirecting carries the current page properties along to the list page.
			p = PageUtil.generateRedirectPage(bajaContext,  "oam/diagnostics/viewTestSets", p.getProperties());
		    er = new EventResult(p);
		}
		catch(DiagnosticsException de)
		{
			String errorString = "";
		    // At log level 0 the user sees the full stack trace. At any other level, for example
		    // 3, they see only the exception's localized message.
		    if(Logger.getPolicy().getCurrentLogLevel() == 0 ) 
		    {
			  java.io.StringWriter strWriter = new java.io.StringWriter(); 
			  java.io.PrintWriter printWriter = new java.io.PrintWriter(strWriter);
			  de.printStackTrace(printWriter);
			  errorString = strWriter.toString();
		    }
		    else
		    {
			  errorString = de.getLocalizedMessage(bajaContext);
		    }
		    
		    // The chosen text is handed to the error page handler before redirecting to that page.
		    ErrorPageHandler.setData(bajaContext, errorString, "0");
		    p = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/errorPage", p.getProperties());
		    er = new EventResult(p);
		}
		catch(Exception e)
		{
			String errorString = "";
		    if(Logger.getPolicy().getCurrentLogLevel() == 0 ) 
		    {
			  java.io.StringWriter strWriter = new java.io.StringWriter(); 
			  java.io.PrintWriter printWriter = new java.io.PrintWriter(strWriter);
			  e.printStackTrace(printWriter);
			  errorString = strWriter.toString();
		    }
		    else
		    {
			  errorString = HelperUtils.getValueFromResourceBundle(bajaContext, "UNEXPECTED_ERROR_MESSAGE");
		    }
		    
		    ErrorPageHandler.setData(bajaContext, errorString, "0");
		    p = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/errorPage", p.getProperties());
		    er = new EventResult(p);
		}
		return er;
	}
    
    /**
     * Validates the name held in display data, not a parameter. An empty or absent name raises
     * EMPTY_TESTSET_NAME. A name that TestSet reports as already taken raises
     * DUPLICATE_TESTSET_NAME. Either exception sends saveTestSet to the error page.
     */
    public static void  validateTestSetName(BajaContext bajaContext) throws DiagnosticsException, SQLException 
    {
    	Hashtable displayData = getDisplayData(bajaContext);
    	String  testSetName = (String)displayData.get("testSetName");
    	TestSet 		testSet = null;
    	
    	if (!JavaUtil.isNullOrEmpty(testSetName))
    	{
    		testSet = new TestSet();
    		if (!testSet.isTestSetNameUnique(testSetName))
    		{
	        	throw (new DiagnosticsException("DUPLICATE_TESTSET_NAME",
	    				"Test Set Name can not be duplicate.Provide unique Test Set Name"));
    		}
    	}
    	else
    		throw (new DiagnosticsException("EMPTY_TESTSET_NAME",
    									"Test Name cannot be empty"));
    	
    }

    /**
     * Clears this page's session state before leaving, so returning later starts with fresh tables
     * and no stored request.
     */
    public static EventResult goToExecuteTestSet(BajaContext bajaContext, Page p, PageEvent pe) throws Throwable
    {
        reset(bajaContext);
    	
        p = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/executeTestSet",
                                          p.getProperties());

        return new EventResult(p);
    }
    /**
     * Same reset-then-redirect pattern, targeting the test-set list.
     */
    public static EventResult goToViewTestSets(BajaContext bajaContext, Page p, PageEvent pe) throws Throwable
    {
        reset(bajaContext);
        p = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/viewTestSets",
                                          p.getProperties());

        return new EventResult(p);
    }
    /**
     * The message becomes visible on the next getData call, which then clears it.
     */
    public static void setMessage(BajaContext bajaContext , String msg, String type)
    {
        Hashtable displayData = getDisplayData(bajaContext);
        displayData.put("hasMessage", Boolean.TRUE);
        displayData.put("type", type);
        displayData.put("message", msg);
    }

    /**
     * Clears only the message fields. The name, mode, links and hidden data stay in the session.
     */
    public static void cleanup(BajaContext bajaContext)
    {
        Hashtable displayData = getDisplayData(bajaContext);
        displayData.put("hasMessage", Boolean.FALSE);
        displayData.put("type", "");
        displayData.put("message", "");

    }


}
