/*
 * Backs a modal list-of-values page for picking a diagnostics group, using two per-session
 * Hashtables: a display table read by the page, and a hidden table that caches a
 * GroupValueListHandler between requests. filterGroups runs a search through that handler and
 * resets the table start to 0. getData later pages the cached results into a TableData, copies the
 * display table for rendering and then clears any message. loadLovCriterion records the search
 * text and, on an init request, the caller's application, which the searches filter on. Callers
 * read the display table before the hidden one, because only the lazy display initializer creates
 * the hidden table.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.dao.GroupDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.vl.GroupValueListHandler;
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
 * <p>
 * The <code>GroupLovHandler</code> class handles all the modal page
 * processing for the Groups LOV.
 * </p>
 */
public class GroupLovHandler extends LovBaseHandler
{
    public static final String RCS_ID = 
        "$Header: GroupLovHandler.java 120.3 2011/02/08 12:44:52 devuser ship $";

    /** the class name */
    private static final String CLASS_NAME = "oam.diagnostics.handler.GroupLovHandler";

    /** the string literal used for HIDDEN_DATA*/
    private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";

    /** the string literal used for DISPLAY_DATA*/
    private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";
    
    /** the name of the results table*/
    private static final String TABLE_NAME = "TBL";  

    /** UIX PAGE NAME*/
    public static final String UIX_PAGE_NAME = "oam/diagnostics/groupsLov";
    
    /** Key used for the groups LOV URL */
    public static final String GROUP_LOV_URL = "groupsLovUrl";
    
    /** Variable used as a base key for storing/retrieving tables from the displayData Hashtable. */
    public static final String PAGE_KEY = "GROUPS_LOV";

    /**
     * This method validate the search text. This will compare incoming input 
     * to the existing groupList.
     */    
    public static ArrayMap validateSingleInput(BajaContext context, 
                                               String source, 
                                               String searchText)
        throws SQLException
    {
        // Stays null unless the text resolves to exactly one group; a non-null map carries that
        // group under groupName.
        ArrayMap returnMap = null;
        // Fetched first so that both session tables exist before loadLovCriterion and the lookup
        // below read them.
        Hashtable displayData = getDisplayData(context);  
        if (JavaUtil.isNullOrEmpty(searchText) || JavaUtil.isNullOrEmpty(source))
                return returnMap;
        // Stores the text and, on an init request, the selected application, so the lookup filters
        // on the current appShortName.
        loadLovCriterion(searchText, context);
        String appShortName = (String)displayData.get("appShortName");
        GroupDAO access = new GroupDAO();                         
        ArrayList appList = access.getGroups(appShortName, searchText, 1);
        // No match and several matches both give null; for example, text that matches two groups
        // returns null rather than the first of them.
        if(JavaUtil.isNullOrEmpty(appList) || appList.size() != 1)
            return returnMap;             
        String app = (String)appList.get(0);
        returnMap = new ArrayMap();
        returnMap.put("groupName", app);
        return returnMap;
    }


    /**
     * Constructs the URL used for group LOV URL.
     * @param context
     * @param page
     * @param mapToAttach
     * @param saveData
     * return returns the generated URL.
     */
    public static String getLovURL(BajaContext context, Page page, 
                                   String mapToAttach, boolean saveData)
    {
        // Delegates to the base URL builder with this page's UIX name, so the generated URL opens
        // oam/diagnostics/groupsLov.
        return getLovURL(context, page, mapToAttach, saveData, UIX_PAGE_NAME);
    }
    
    /**
     * Entry point to this LOV to retrieve data to be displayed.
     */
    public static DataObject getData(RenderingContext context,
                                           String uixFormName, String userName)
                              throws Throwable    
    {
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
        Hashtable displayData = getDisplayData(bajaContext);
        // Refreshes currentTable, or the no-records text, in the session table before it is
        // copied.
        createTableData(bajaContext);        
        // Hashtable.clone is shallow, so the rendered copy shares the TableData and the strings
        // but keeps the message keys as they are now.
        DictionaryData data = new DictionaryData((Hashtable)displayData.clone());
        // Clearing after the copy lets a message show on this render while the session table
        // starts the next request without it.
        cleanup(bajaContext);
        return data;        
    }

    /**
     * This method initialized the displayData Hashtable with the correct 
     * intial values.  Both the display and hidden data are initialized.
     * @param context
     * @return
     */
    private static Hashtable initDisplayData(BajaContext context)
    {        
        // The hidden table is created only here, so every new display table is paired with a new,
        // empty hidden table.
        initHiddenData(context);
        Hashtable hiddenData = getHiddenData(context);
        Hashtable displayData = new Hashtable();     
        displayData.put("appShortName", "");
        displayData.put("appName", "");      
        displayData.put("hasMessage", Boolean.FALSE);
        displayData.put("type", "");
        displayData.put("message", "");
        // Stored before returning, so later getDisplayData calls in the same request get this same
        // table.
        setSessionObject(context, DISPLAY_DATA, displayData);
        return displayData;
    }
    
    
    /**
     * This method is used to initialize the hiddenData.
     * @param context
     */
    private static void initHiddenData(BajaContext context)
    {
        Hashtable hiddenData = new Hashtable();       
        setSessionObject(context, HIDDEN_DATA, hiddenData);
    }
    
    
    /**
     * This method is used to retrieve the hiddenData Hashtable.
     * @param context
     * @return
     */
    private static Hashtable getHiddenData(BajaContext context)
    {  
        return (Hashtable)getSessionObject(context, HIDDEN_DATA);
    }
    

    /**
     * This method is used to retrieve the displayData Hashtable.
     * @param context
     * @return
     */
    private static Hashtable getDisplayData(BajaContext context)
    {
        // Lazy creation: the first access in a session, or the first access after reset, builds
        // both tables.
        Hashtable displayData = (Hashtable)getSessionObject(context,DISPLAY_DATA);
        if (displayData == null)
            displayData = initDisplayData(context);
        return displayData;
    }

    /**
     * This method is used to create the tableData and store it in displayData
     * @param context BajaContext
     */
    private static void createTableData(BajaContext context)
    {              
        final Hashtable container = getContainer(context);
        final String KEY_TABLE = TABLE_NAME;
        final Hashtable displayData = getDisplayData(context);   
        final Hashtable hiddenData = getHiddenData(context);
        // Null until filterGroups has run a search since the tables were last created.
        GroupValueListHandler handler = 
            (GroupValueListHandler)hiddenData.get("VALUE_LIST_HANDLER");
        // Reads the start offset kept in the container under the TBL-based key; filterGroups sets
        // it to 0 for each new search.
        final int startIndex = getSTART_INDEX(container,KEY_TABLE);
        try
        {    
            List currentList = null;         
            if (handler != null)
            {
                AppsContext appContext = 
                    new AppsContext(OAMHandler.getAppsDatabaseConnection(context));                       
                // Requests elements from startIndex + 1, so START_INDEX 10 asks the handler for
                // position 11 onward; a database connection is opened only when a handler exists.
                currentList = handler.getElements(appContext, startIndex + 1);
            }
            else
                currentList = new ArrayList();        
            // Without a handler the list is empty, so the branch that calls handler.getTotalCount
            // is only reached when a search has cached a handler.
            if(!JavaUtil.isNullOrEmpty(currentList))
            {   
                String userName = null;
                ArrayMap eachElement = null;
                Iterator iterator = currentList.iterator();
                ListDataObjectList dataObjectList = new ListDataObjectList();
                while(iterator.hasNext())
                {
                    userName = (String)iterator.next();
                    eachElement = new ArrayMap();
                    eachElement.put("groupName", userName); 
                    // The row key is computed from the map while it holds only groupName, before
                    // rowKey itself is added.
                    String rowKey = OAMHandler.toStringForRowKey(context, eachElement);                        
                    eachElement.put("rowKey", rowKey);                          
                    dataObjectList.addItem(new DictionaryData(eachElement));
                }
                TableData tableData = new TableData(dataObjectList);
                // The start offset, a fixed block size of ten and the handler's total count tell
                // the table which block of rows it holds out of all matches.
                tableData.setStart(startIndex);
                tableData.setBlockSize(10);              
                tableData.setTotalCount(handler.getTotalCount());        
                displayData.put("currentTable", tableData);
            }
            else
            {
                // Removing currentTable drops rows from an earlier search, so only the
                // SEARCH_NOT_FOUND text is left to show.
                displayData.remove("currentTable");                
                String noRecordsFound = 
                    HelperUtils.getValueFromResourceBundle(context,
                                                          "SEARCH_NOT_FOUND");
                displayData.put("alternateDesc", noRecordsFound);
            }            
        }
        catch(DiagnosticsException e)
        {
            String stacktrace = "";
            // At log level 0 the page shows the full stack trace; at any other level it shows only
            // the exception's localized message.
            if (Logger.getPolicy().getCurrentLogLevel() == 0)
                stacktrace = HelperUtils.getStackTraceAsString(e);
            else
                stacktrace = e.getLocalizedMessage(context);
            setMessage(context, stacktrace, "error");
        }
        catch(Exception e)
        {
            String stacktrace = "";
            if (Logger.getPolicy().getCurrentLogLevel() == 0)
                stacktrace = HelperUtils.getStackTraceAsString(e);
            else
            {
                String baliMessage = 
                    HelperUtils.getValueFromResourceBundle(context, 
                                                           "UNEXPECTED_ERROR_MESSAGE");
                stacktrace = baliMessage;
            }
            // Unexpected exceptions are always logged with their trace, whatever text the page
            // ends up showing.
            Logger.print_stack_trace(e);
            setMessage(context,stacktrace, "error");
        }
    }

    /**
     * Reset the internal Hashtables that back this page.
     * @param context
     * @return void
     */
    private static void reset(BajaContext context)
    {
        // Removing both tables makes the next getDisplayData rebuild them, which also discards the
        // cached search handler.
        removeSessionObject(context, DISPLAY_DATA);
        removeSessionObject(context, HIDDEN_DATA);
    }
    
    
    /**
     * Event Handlers for Page.
     */
    
    /**
     * Event Handler to search group criterion
     * @param context
     * @param page
     * @param notification
     * @return
     */
    public static EventResult filterGroups(BajaContext context, 
                                                     Page page,
                                                     PageEvent notification)
    {
        String searchText = notification.getParameter("searchText");
        Hashtable displayData = getDisplayData(context);
        Hashtable hiddenData = getHiddenData(context);
        // A missing parameter is searched as an empty string.
        searchText = (searchText != null)?searchText:""; 
        try
        {
            loadLovCriterion(searchText, context);
            String appShortName = (String)displayData.get("appShortName");
            GroupValueListHandler handler = 
                (GroupValueListHandler)hiddenData.get("VALUE_LIST_HANDLER");
            // The handler lives in the hidden table across requests; an existing one is reset
            // before the new search instead of being replaced.
            if (handler == null)
            {
                handler = new GroupValueListHandler();
                handler.searchGroups(appShortName, searchText);
                hiddenData.put("VALUE_LIST_HANDLER", handler);
            }
            else
            {
                handler.reset();
                handler.searchGroups(appShortName, searchText);
            }
            Hashtable container = getContainer(context);
            // Restarts paging at the first row, so the next createTableData reads the new results
            // from the top.
            container.put(append("START_INDEX", TABLE_NAME), new Integer(0));
        }
        catch(Exception e)
        {
            String stacktrace = "";
            if (Logger.getPolicy().getCurrentLogLevel() == 0)
                stacktrace = HelperUtils.getStackTraceAsString(e);
            else
            {
                String baliMessage = 
                    HelperUtils.getValueFromResourceBundle(context, 
                                                           "UNEXPECTED_ERROR_MESSAGE");
                stacktrace = baliMessage;
            }
            Logger.print_stack_trace(e);
            setMessage(context,stacktrace, "error");
        }
        return new EventResult(page);
    }
    
    /**
     * <br> This method loads the search criteria
     */
    public static void loadLovCriterion(String searchText,
                                                  BajaContext context)
    {
        Hashtable displayData = getDisplayData(context);
        Hashtable hiddenData = getHiddenData(context);
        Hashtable tempHashtable = null;     
        tempHashtable = displayData;
        ServletRequest request  = context.getServletRequest();
        String initialize = request.getParameter("init");
        // Only a request carrying init=true, in any letter case, replaces the stored application;
        // other requests keep the application chosen earlier.
        if(initialize != null && initialize.equalsIgnoreCase(Boolean.TRUE.toString()))
        {
            String selectedApp = request.getParameter("selectedApp");
            String selectedAppName = request.getParameter("selectedAppName");
            // Absent parameters become empty strings, so later String casts and lookups never see
            // null here.
            String appShortName = (selectedApp == null)?"":selectedApp;
            String appName = (selectedAppName == null)?"":selectedAppName;
            tempHashtable = getDisplayData(context);   
            hiddenData = getHiddenData(context);
            tempHashtable.put("appShortName", appShortName);
            tempHashtable.put("appName", appName);          
        }
        // The search text is stored on every call, whether or not it is an init request.
        tempHashtable.put("searchText", searchText);
    }

    /**
     * <br> Basic Helper methods
     */
    /**
     * This method is used to remove all messages from the message table.
     */
    public static void cleanup(BajaContext context)
    {
        Hashtable displayData = getDisplayData(context);        
        // Resets the three message keys to the same values that initDisplayData puts in a new
        // table.
        displayData.put("hasMessage", Boolean.FALSE); 
        displayData.put("type", "");
        displayData.put("message", "");
    }
    
    /**
     * This method is used for creating messages on this page.
     * @param context Bajacontext.
     * @param message the message that will be displayed.
     * @param type the message type.
     */
    public static void setMessage(BajaContext context, String message,
                                  String type)
    {
        Hashtable displayData = getDisplayData(context);             
        // The type is stored as given; callers in this file pass error.
        displayData.put("hasMessage", Boolean.TRUE);
        displayData.put("type", type);
        displayData.put("message", message);
    }    
}
