/*
 * Lets a user reorder the tests of one diagnostic group through a shuttle control. On render,
 * getData reads the application and group from the page properties, builds one label per test
 * joining its display name and class name, stores the labels in a per-session display table,
 * returns a copy and then clears any message. The apply event strips each label back to its class
 * name, checks configuration rights and passes the new order to Test.updateTestSequence before
 * redirecting to the tests view. Cancel and the sub-tab events drop the session state and
 * redirect.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.TestInfo;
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

public class ReorderTestHandler extends OAMHandler
{
    public static final String    RCS_ID                    = "$Header: ReorderTestHandler.java 120.8.12020000.4 2015/07/03 10:33:26 mjones ship $";
    private static final String   CLASS_NAME                = "oam.diagnostics.handlers.ReorderTestHandler";
    private static final String   HIDDEN_DATA               = CLASS_NAME + "_hiddenData";
    /**
     * Session keys for the two per-user tables; the class-name prefix keeps them apart from the
     * keys of other handlers, such as ReorderGroupHandler.
     */
    private static final String   DISPLAY_DATA              = CLASS_NAME + "_displayData";
    private static final String   UIX_PAGE_NAME             = "oam/diagnostics/reorderTest";
    private static final String   REORDER_TEST_ERROR        = "REORDER_TEST_ERROR";
    public static final String    PAGE_KEY                  = "REORDER_TEST";
    private static final String   SHUTTLE_NAME              = "reorderTest";
    private static final String   REORDER_TEST_SUCCESS      = "REORDER_TEST_SUCCESS";

    

    /**
     * Builds the page data and clears any pending message afterwards.
     *
     * @param ctx Standard Baja rendering context.
     */
    public static DataObject getData(RenderingContext ctx,
                                     String Property,
                                     String contextId) throws Throwable
    {
        BajaContext    bajaCtx      = BajaRenderingContext.getBajaContext(ctx);
        Page           page         = BajaRenderingContext.getPage(ctx);
        DictionaryData returnObject = null;

        // Loading errors are not rethrown: they become a message in the display table, so the page
        // still renders with whatever data was stored before the failure.
        try
        {
          setData(bajaCtx, page);
        }
        catch ( DiagnosticsException exp ) {
            String errorMessage = "";
            // At log level 0 the full stack trace is shown to the user; at any other level only
            // the localized text of the exception is shown.
            if(Logger.getPolicy().getCurrentLogLevel() == 0){
                StringWriter sw = new StringWriter();
                exp.printStackTrace(new PrintWriter(sw));
                errorMessage = sw.toString();
            }else{
                errorMessage = exp.getLocalizedMessage(bajaCtx);
            }
            setMessage(bajaCtx, errorMessage, "error");
        }
        catch ( Exception exp )
        {
            String errorMessage = "";
            // Any other exception, such as the NullPointerException that Hashtable.put throws when
            // a page property is missing, shows the full trace at log level 0 and otherwise a
            // generic message.
            if(Logger.getPolicy().getCurrentLogLevel() == 0){
                StringWriter sw = new StringWriter();
                exp.printStackTrace(new PrintWriter(sw));
                errorMessage = sw.toString();
            }else{
                errorMessage =
                    HelperUtils.getValueFromResourceBundle(bajaCtx,
                                                           "UNEXPECTED_ERROR_MESSAGE");
            }
            setMessage(bajaCtx, errorMessage, "error");
        }

        Hashtable h = getDisplayData(bajaCtx);
        // The page gets a shallow clone, so the message values it holds survive the cleanup call
        // below, which overwrites them in the session table.
        returnObject = new DictionaryData((Hashtable)h.clone());
    	
        cleanup(bajaCtx);
    	
        return returnObject;
    }

    /**
     * Exceptions here are neither logged nor wrapped; they reach getData as thrown. The page
     * properties are stored first so that apply can read the application and group back from the
     * session.
     */
    private static void setData(BajaContext bajaCtx, Page page)
        throws DiagnosticsException, SQLException
    {
        Hashtable displayData = getDisplayData(bajaCtx);
     
        String appName = page.getProperty("appName");
        String appShortName =
            page.getProperty("appShortName");

        String groupName =
            page.getProperty("groupName");

        displayData.put("appName", appName);
        displayData.put("appShortName", appShortName);
        displayData.put("groupName", groupName);
        // Each entry is a test class name; a Test object is built only to look up its display
        // name.
        ArrayList al =
            Test.getAllTests(appShortName, groupName);
        Test test = null;
        ArrayList testNames = new ArrayList();
        for (int i = 0; i < al.size(); i++)
        {   
            String classFile = (String)al.get(i);
            String testName = classFile;
            try 
            {
                test = new Test(appShortName, groupName, classFile, false);
                testName = test.getTestName();
            }
            catch (Exception e)
            {   
                // When a Test cannot be built, the error is logged and the class name itself
                // serves as the display name, so one bad test does not stop the list from loading.
                Logger.println(e, 3);
            }
              // For a test named Check Setup in class a.b.CheckSetup the label is "Check Setup -
              // (a.b.CheckSetup)"; apply later recovers the class name from between the
              // parentheses.
              testNames.add(testName+" - " + "("+classFile+")");
        }    
        if (testNames == null)
        {
            testNames = new ArrayList();
        }
        // The labels serve both as the plain list and, through makeTestList, as shuttle items
        // whose text and value are the label.
        displayData.put("testList", testNames);
        DataObjectList dataObjectList = makeTestList(testNames);
        displayData.put("leadingContents", dataObjectList);
        displayData.put("testList", testNames);
    }

    /**
     * Builds a fresh display table with no message and links to the select-test, view-reports and
     * registered-apps pages, and stores it in the session. It also replaces the hidden table with
     * an empty one, so both tables start together.
     */
    private static Hashtable initDisplayData(BajaContext bajaCtx)
    {
        initHiddenData(bajaCtx);
        getHiddenData(bajaCtx);
        Hashtable displayData = new Hashtable(4);
        displayData.put("hasMessage", Boolean.FALSE);
        displayData.put("type", "");
        displayData.put("message", "");

        String url =
            PageUtil.generatePageURL(bajaCtx, "oam/diagnostics/selectTest",
                                     null);
        String viewUrl =
            PageUtil.generatePageURL(bajaCtx, "oam/diagnostics/viewReports",
                                     null);
        String configUrl =
            PageUtil.generatePageURL(bajaCtx,
                                     "oam/diagnostics/viewRegisteredApps",
                                     null);
        displayData.put("selectLink", url);
        displayData.put("viewLink", viewUrl);
        displayData.put("configurationLink", configUrl);
        setSessionObject(bajaCtx, DISPLAY_DATA, displayData);
        return displayData;
    }

    private static void initHiddenData(BajaContext bajaCtx)
    {
        Hashtable hiddenData = new Hashtable();
        setSessionObject(bajaCtx, HIDDEN_DATA, hiddenData);
    }

    private static Hashtable getHiddenData(BajaContext bajaCtx)
    {
        return (Hashtable)getSessionObject(bajaCtx, HIDDEN_DATA);
    }

    /**
     * The first call after reset, or in a new session, builds the table through initDisplayData;
     * later calls return the same session object, so changes made through it persist between
     * requests.
     */
    private static Hashtable getDisplayData(BajaContext bajaCtx)
    {
        Hashtable displayData = null;
        displayData = (Hashtable)getSessionObject(bajaCtx, DISPLAY_DATA);
        if (displayData == null)
        {
            displayData = initDisplayData(bajaCtx);
        }
        return displayData;
    }

    /**
     * Each label becomes a shuttle item whose text and value are the same string, kept in list
     * order; an empty list yields an empty item list.
     */
    private static DataObjectList makeTestList(ArrayList al)
    {
        int sz = al.size();
        ListDataObjectList list = new ListDataObjectList();
        for (int i = 0; i < sz; i++)
        {
            ArrayMap aMap = new ArrayMap();
            aMap.put("text", al.get(i));
            aMap.put("value", al.get(i));
            DataObject dictionaryData = new DictionaryData(aMap);
            list.addItem(dictionaryData);
        }
        return list;
    }

    /**
     * Always marks the message as an error, unlike the three-argument overload, which takes the
     * type.
     */
    private static void setMessage(BajaContext bajaCtx, String message)
    {
        Hashtable displayData = getDisplayData(bajaCtx);
        displayData.put("hasMessage", Boolean.TRUE);
        displayData.put("type", "error");
        displayData.put("message", message);
    }

    /**
     * Entry i is the index of leadingContents[i] among the records' class names, as found by
     * HelperUtils.getIndexOfString; the result has one entry per record, so leadingContents must
     * have at least as many entries as allRecords.
     */
    private static int[] makeIntArray(String leadingContents[], TestInfo[] allRecords)
    {
        int[] indices = new int[allRecords.length];
        String[] allTestClass = new String[allRecords.length];

        for(int i=0; i<allTestClass.length; i++)
        {
            allTestClass[i] = allRecords[i].getClassName();
        }

        for (int i = 0; i < indices.length; i++)
        {
            indices[i] =
                    HelperUtils.getIndexOfString(allTestClass, leadingContents[i]);
        }
        return indices;
    }

    /**
     * Drops both session tables, so the next getDisplayData call rebuilds them and the next render
     * reloads the tests.
     */
    public static void reset(BajaContext bajaCtx)
    {
        removeSessionObject(bajaCtx, DISPLAY_DATA);
        removeSessionObject(bajaCtx, HIDDEN_DATA);
    }

     /**
      * Clears the message fields after a render; if the display table had been removed,
      * getDisplayData recreates it first.
      */
     public static void cleanup(BajaContext bajaCtx)
    {
        Hashtable displayData = getDisplayData(bajaCtx);
        displayData.put("hasMessage", Boolean.FALSE);
        displayData.put("type", "");
        displayData.put("message", "");
    }


    /**
     * Returns to the tests view with the same page properties and saves no order.
     */
    public static EventResult cancel(BajaContext bajaCtx, Page page,
                                     PageEvent pageEvent) throws Throwable
    {
        reset(bajaCtx);
        page =
            PageUtil.generateRedirectPage(bajaCtx, "oam/diagnostics/viewTests",
                                               page.getProperties());
        return new EventResult(page);
    }


    public static EventResult apply(BajaContext bajaCtx, Page page,
                                    PageEvent pageEvent) throws Throwable
    {
        try
        {
            // The application and group come from the session table filled during the last render,
            // not from the request.
            Hashtable displayData = getDisplayData(bajaCtx);

            String appShortName =
                (String)displayData.get("appShortName");

            String groupName =
                (String)displayData.get("groupName");

            // Check if allowed
            if ( !oracle.apps.fnd.oam.diagnostics.security.SecurityManager.isConfigAllowed(new AppsContext (getAppsDatabaseConnection (bajaCtx)), appShortName))
            {
                    String msg =
                            HelperUtils.getValueFromResourceBundle(bajaCtx,
                                                                   "UNAUTHORIZED_USER_ERROR");
                    throw new Exception(msg);
            } 

            // The shuttle posts its leading list under this parameter name; the parsed array holds
            // the labels in the order the user arranged them.
            String shuttleString =
                pageEvent.getParameter(SHUTTLE_NAME + ":leading:items");
            String testNames[] =
                oracle.apps.fnd.oam.diagnostics.util.HelperUtils.makeArrayFromShuttleValue(shuttleString);
            // Keep only the class name shown in parentheses
            for(int i=0;i<testNames.length;i++) 
            {
                // Takes the text between the first "(" and the first ")" of each label, so "Check
                // Setup - (a.b.CheckSetup)" becomes "a.b.CheckSetup" and the sequence is saved by
                // class name.
                testNames[i] = testNames[i].substring(testNames[i].indexOf("(")+1, testNames[i].indexOf(")"));
            }
            Test.updateTestSequence(appShortName, groupName,testNames);
            
            // The confirmation is stored with the tests view handler because that page is shown
            // next; the resource text is formatted with groupName.
            ViewTestsHandler.setMessage(bajaCtx, HelperUtils.getValueFromResourceBundle(bajaCtx,
                                                                            REORDER_TEST_SUCCESS, new Object[]{groupName} ),
                                         "confirmation");

             
            // Clearing this handler's tables and the tests view's search criteria makes the next
            // visit to either page start from fresh data.
            reset(bajaCtx);
                         ViewTestsHandler.removeSearchCriteria(bajaCtx);
            page =
                PageUtil.generateRedirectPage(bajaCtx,
                                                   "oam/diagnostics/viewTests",
                                                   page.getProperties());
        }
        catch ( DiagnosticsException exp ) {
            String errorMessage = "";
            if(Logger.getPolicy().getCurrentLogLevel() == 0){
                StringWriter sw = new StringWriter();
                exp.printStackTrace(new PrintWriter(sw));
                errorMessage = sw.toString();
            }else{
                errorMessage = exp.getLocalizedMessage(bajaCtx);
            }
            // The message is stored in this handler's session table and the same page is reloaded,
            // where getData shows it once.
            setMessage(bajaCtx, errorMessage, "error");
            page =
                PageUtil.generateRedirectPage(bajaCtx, page.getName(), page.getProperties());
        }
        catch (Exception exp)
        {
            // Forward to Error Page
            String msg = "";
            if(Logger.getPolicy().getCurrentLogLevel() == 0){
                StringWriter sw = new StringWriter();
                exp.printStackTrace(new PrintWriter(sw));
                msg = sw.toString();
            }else{
                msg =
                        HelperUtils.getValueFromResourceBundle(bajaCtx,
                                                               "UNEXPECTED_ERROR_MESSAGE");
            }
            // Other failures, including a denied configuration check, hand the text to
            // ErrorPageHandler and redirect to the error page.
            ErrorPageHandler.setData(bajaCtx, msg,"0");
            page =
                PageUtil.generateRedirectPage(bajaCtx, "oam/diagnostics/errorPage",
                                                   page.getProperties());
        }
        return new EventResult (page);
    }

    /**
     * The message and its type, such as error or confirmation, stay in the session table until
     * cleanup runs after the next render.
     */
    public static void setMessage(BajaContext bajaCtx, String message,
                                  String type)
    {
        Hashtable displayData = getDisplayData(bajaCtx);
        displayData.put("hasMessage", Boolean.TRUE);
        displayData.put("type", type);
        displayData.put("message", message);
    }

    /**
     * Switch to Groups Sub Tab.
     * @param bajaCtx
     * @param page
     * @param pageEvent
     * @throws Throwable
     */
    public static EventResult launchGroupsSubTab(BajaContext bajaCtx, Page page,
                                                 PageEvent pageEvent) throws Throwable
    {
        reset(bajaCtx);
        // Unlike cancel, clears all page properties so neither the application nor the group
        // reaches the groups view, leaving only an empty PREV_PAGE.
        page.clearProperties();
        page.setProperty("PREV_PAGE","");
        page =
            PageUtil.generateRedirectPage(bajaCtx, "oam/diagnostics/viewGroups",
                                               page.getProperties());
        return new EventResult(page);
    }

    /**
     * Switch to Tests Sub Tab.
     * @param bajaCtx
     * @param page
     * @param pageEvent
     * @throws Throwable
     */
    public static EventResult launchTestsSubTab(BajaContext bajaCtx, Page page,
                                                PageEvent pageEvent) throws Throwable
    {
        reset(bajaCtx);
        // Clearing the properties here opens the tests view without this page's application or
        // group, unlike cancel, which keeps them.
        page.clearProperties();
        page.setProperty("PREV_PAGE","");
        page =
            PageUtil.generateRedirectPage(bajaCtx, "oam/diagnostics/viewTests",
                                               page.getProperties());
        return new EventResult(page);
    }
}
