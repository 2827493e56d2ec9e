/*
 * Lets a user reorder the diagnostic groups of one application through a shuttle control. On
 * render, getData loads the application's groups into a per-session display table, hands the page
 * a copy and then clears any message so it shows only once. The apply event reads back the
 * application names saved in that table during rendering, checks configuration rights, passes the
 * new order to Group.updateGroupSequence and redirects to the groups view with a confirmation.
 * Cancel and the sub-tab events drop the session state and redirect. The two session Hashtables
 * are recreated on demand by getDisplayData.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Application;
import oracle.apps.fnd.oam.diagnostics.bo.Group;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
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

public class ReorderGroupHandler extends OAMHandler
{
    public static final String    RCS_ID                  = "$Header: ReorderGroupHandler.java 120.7 2011/02/08 12:48:53 jsmith ship $";
    private static final String   CLASS_NAME              = "oam.diagnostics.handlers.ReorderGroupHandler";
    /**
     * Session keys for the two per-user tables; the class-name prefix keeps them apart from the
     * keys of other handlers, such as ReorderTestHandler.
     */
    private static final String   HIDDEN_DATA             = CLASS_NAME + "_hiddenData";
    private static final String   DISPLAY_DATA            = CLASS_NAME + "_displayData";
    private static final String   UIX_PAGE_NAME           = "oam/diagnostics/reorderGroup";
    private static final String   REORDER_ERROR           = "REORDER_ERROR";
    public static final String    PAGE_KEY                = "REORDER_GROUP";
    private static final String   SHUTTLE_NAME            = "reorderGroup";
    private static final String   REORDER_GROUP_SUCCESS   = "REORDER_GROUP_SUCCESS";	 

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
            // Any other exception, including the RuntimeException that setData wraps around
            // unexpected failures, shows the full trace at log level 0 and otherwise a generic
            // resource-bundle message.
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
        // below, which overwrites them in the session table; a message therefore appears on this
        // render only.
        returnObject = new DictionaryData((Hashtable)h.clone());
    	
        cleanup(bajaCtx);
    	
        return returnObject;
    }

    /**
     * Fills the session display table from the page properties appName and appShortName, then
     * loads the application's groups and exposes them both as the plain list and as shuttle items
     * under leadingContents.
     */
    private static void setData(BajaContext bajaCtx, Page page)
        throws DiagnosticsException, SQLException
    {
        try
        {
            // getDisplayData is called first because, when no display table exists yet, it also
            // creates the hidden table that getHiddenData reads.
            Hashtable displayData = getDisplayData(bajaCtx);
            Hashtable hiddenData = getHiddenData(bajaCtx);

            // Hashtable rejects null values, so a page without an appName or appShortName property
            // fails here. The catch below logs it and passes it on, and no group list is stored.
            displayData.put("appName",
                            page.getProperty("appName"));
            String appShortName =
                page.getProperty("appShortName");
            displayData.put("appShortName", appShortName);
            Application appBO =
                new Application(new AppsContext(getAppsDatabaseConnection(bajaCtx)),
                                appShortName, true);
            ArrayList al = appBO.getAllGroups();
            // A null group list is treated as empty, so the shuttle renders with no items instead
            // of failing in makeGroupList.
            if (al == null)
            {
                al = new ArrayList();
            }
            hiddenData.put("groupList", al);
            DataObjectList dataObjectList = makeGroupList(al);
            displayData.put("leadingContents", dataObjectList);
            displayData.put("groupList", al);
        }
        catch (Exception e)
        { Logger.println(e.getMessage(), 3);
          // The two declared exception types pass through unchanged; anything else, such as the
          // NullPointerException from a missing property, is wrapped so getData reports it with
          // the generic message.
          if (e instanceof DiagnosticsException) throw (DiagnosticsException)e;
          if (e instanceof SQLException) throw (SQLException)e;
          throw new RuntimeException(e); }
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
     * Each group entry becomes a shuttle item whose text and value are the same object, kept in
     * list order; an empty list yields an empty item list.
     */
    private static DataObjectList makeGroupList(ArrayList al)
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
     * Entry i is the index of pageValues[i] within leadingContents as found by
     * HelperUtils.getIndexOfString; pageValues must have at least as many entries as
     * leadingContents.
     */
    private static int[] makeIntArray(String leadingContents[], String pageValues[])
    {
        int[] indices = new int[leadingContents.length];
        for (int i = 0; i < indices.length; i++)
        {
            indices[i] =
                    HelperUtils.getIndexOfString(leadingContents, pageValues[i]);
        }
        return indices;
    }

    /**
     * Drops both session tables, so the next getDisplayData call rebuilds them and the next render
     * reloads the groups.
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
     * Returns to the groups view with the same page properties and saves no order.
     */
    public static EventResult cancel(BajaContext bajaCtx, Page page,
                                     PageEvent pageEvent) throws Throwable
    {
        reset(bajaCtx);
        page =
            PageUtil.generateRedirectPage(bajaCtx, "oam/diagnostics/viewGroups",
                                               page.getProperties());
        return new EventResult(page);
    }


    public static EventResult apply(BajaContext bajaCtx, Page page,
                                    PageEvent pageEvent) throws Throwable
    {
        // The application names come from the session table filled during the last render, not
        // from the request.
        Hashtable displayData = getDisplayData(bajaCtx);
        try
        {
            String appShortName =
                (String)displayData.get("appShortName");
            String appName =
                (String)displayData.get("appName");
            // Check if allowed
            if ( !oracle.apps.fnd.oam.diagnostics.security.SecurityManager.isConfigAllowed(new AppsContext (getAppsDatabaseConnection (bajaCtx)), appShortName))
            {
                    String msg =
                            HelperUtils.getValueFromResourceBundle(bajaCtx,
                                                                   "UNAUTHORIZED_USER_ERROR"); 
                    throw new Exception(msg);
            }                        

            // The shuttle posts its leading list under this parameter name; the parsed array holds
            // the group names in the order the user arranged them and is passed as the new
            // sequence.
            String shuttleString =
                pageEvent.getParameter(SHUTTLE_NAME + ":leading:items");
            String[] leadingTests =
                oracle.apps.fnd.oam.diagnostics.util.HelperUtils.makeArrayFromShuttleValue(shuttleString);
            Group.updateGroupSequence(appShortName, leadingTests);
            
            // The confirmation is stored with the groups view handler because that page is shown
            // next; the resource text is formatted with appName.
            ViewGroupsHandler.setMessage(bajaCtx, HelperUtils.getValueFromResourceBundle(bajaCtx,
                                                                            REORDER_GROUP_SUCCESS, new Object[]{appName} ),
                                         "confirmation");

            // Clearing this handler's tables and the groups view's search criteria makes the next
            // visit to either page start from fresh data.
            reset(bajaCtx);
            ViewGroupsHandler.removeSearchCriteria(bajaCtx);
            page =
                PageUtil.generateRedirectPage(bajaCtx,
                                                   "oam/diagnostics/viewGroups",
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
        // Unlike cancel, clears all page properties so no application context reaches the groups
        // view, leaving only an empty PREV_PAGE.
        reset(bajaCtx);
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
        // Same reset-and-clear sequence as launchGroupsSubTab, but the redirect goes to the tests
        // view.
        reset(bajaCtx);
        page.clearProperties();
        page.setProperty("PREV_PAGE","");
        page =
            PageUtil.generateRedirectPage(bajaCtx, "oam/diagnostics/viewTests",
                                               page.getProperties());
        return new EventResult(page);
    }
}
