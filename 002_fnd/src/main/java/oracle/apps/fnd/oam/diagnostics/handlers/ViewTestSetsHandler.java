/*
 * Backs a page that searches test sets by name, lists the matches in a paged table with per-row
 * action icons, and routes each row action (update, duplicate, execute, schedule, download,
 * delete) to another diagnostics page. Page state lives in two session hashtables: display data,
 * which the page template reads, and hidden data, which holds the current UserInfo and the value
 * list handler that carries the search results. An event handler such as search fills hidden data
 * through searchByTestSetName, and the next render calls getData, which builds the table rows from
 * that handler, hands the page a copy of display data, and then clears the one-shot message.
 * Failures in event handlers become a message for the error page, or for this page when a test set
 * cannot be parsed, with a full stack trace only when the log level is 0. reset drops both tables,
 * so the next access rebuilds them from scratch.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.TestSet;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.TestSetParserException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionManager;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestSetRequest;
import oracle.apps.fnd.oam.diagnostics.security.SecurityManager;
import oracle.apps.fnd.oam.diagnostics.to.TestSetInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.vl.TestSetValueListHandler;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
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

/**
 * All members are static, so no state sits in instances; everything per user is kept as session
 * objects under the keys below and read back through getSessionObject on each request.
 */
public class ViewTestSetsHandler extends OAMHandler 
{
  public static final String RCS_ID = "$Header: ViewTestSetsHandler.java 120.12.12020000.4 2019/04/25 14:19:47 devuser ship $";

  private static String CLASS_NAME = "oam.diagnostics.handlers.ViewTestSetsHandler";
  /**
   * Session key for the hidden hashtable holding USER_INFO and VALUE_LIST_HANDLER; it is prefixed
   * with CLASS_NAME so the key is specific to this handler.
   */
  private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";
  
  /**
   * Session key for the hashtable the page binds to; getData gives the page a clone of it, never
   * the stored table itself.
   */
  private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";
  
  public static final String PAGE_KEY = "VIEW_TEST_SETS";
  
  /**
   * Used to build viewTestSetLink and as the redirect target when a parse error, a warning or a
   * delete sends the user back to this page.
   */
  public static final String UIX_PAGE_NAME  = "oam/diagnostics/viewTestSets";
  
  /**
   * Suffix for the START_INDEX entry in the container; search writes append("START_INDEX",
   * TABLE_NAME) as 0 and createTableData reads it back through getSTART_INDEX.
   */
  private static final String TABLE_NAME    = "testSetTable";
  
  private static String SELECTED_DATA_KEY = "SelectedDataKey"; 
  
  /**
   * Resource-bundle key for the text shown when no search has run; it seeds alternateDesc in
   * initDisplayData and is used again when no value list handler is stored.
   */
  private static final String NO_SEARCH_MADE = "NO_SEARCH_MADE";
  
  /**
   * Row icons come in enabled and disabled pairs; createTableData starts every row on the disabled
   * file and switches to the enabled file only when the permission checks allow it.
   */
  private static final String EDIT_IMAGE_ENABLED      = "updateicon_enabled.gif"; 
  private static final String EDIT_IMAGE_DISABLED     = "updateicon_disabled.gif";

  private static final String DELETE_IMAGE_ENABLED    = "deleteicon_enabled.gif"; 
  private static final String DELETE_IMAGE_DISABLED   = "deleteicon_disabled.gif";
  
  /**
   * Execute, download and schedule have a single image each, because those actions are enabled on
   * every row; their paths are put once in display data rather than in each row.
   */
  private static final String EXECUTE_IMAGE_NAME = "run_enabled.gif";
  
  private static final String DUPLICATE_IMAGE_ENABLED    = "duplicate_enabled.gif"; 
  private static final String DUPLICATE_IMAGE_DISABLED   = "duplicate_disabled.gif";
  
  private static final String DOWNLOAD_IMAGE_NAME = "converttohtml_enabled.gif";

  private static final String SCHEDULE_IMAGE_NAME = "schedule_enabled.gif";

  /**
   * Keys under which icon paths are stored: the execute, download and schedule paths in display
   * data, the edit, delete and duplicate paths in each row map.
   */
  private static final String EDIT_IMG_LINK           = "EDIT_IMG_LINK";
  private static final String DELETE_IMG_LINK         = "DELETE_IMG_LINK";
  private static final String DUPLICATE_IMG_LINK      = "DUPLICATE_IMG_LINK";
  private static final String EXECUTE_IMG_LINK        = "EXECUTE_IMG_LINK";
  private static final String DOWNLOAD_IMG_LINK       = "DOWNLOAD_IMG_LINK";
  private static final String SCHEDULE_IMG_LINK       = "SCHEDULE_IMG_LINK";

  
  /**
   * Column keys of each row's DictionaryData; the *_DISABLED keys hold Boolean flags and the
   * *_SHORT_DESC keys hold localized short descriptions that change with the flag.
   */
  private static final String DESCRIPTION  = "description";
  private static final String EXECUTE_DISABLED  = "executeDisabled";
  private static final String DOWNLOAD_DISABLED  = "downloadDisabled";
  private static final String SCHEDULE_DISABLED  = "scheduleDisabled";
  private static final String EDIT_DISABLED  = "editDisabled";
  private static final String DELETE_DISABLED  = "deleteDisabled";
  private static final String DUPLICATE_DISABLED  = "duplicateDisabled";
  private static final String EDIT_SHORT_DESC  = "editShortDesc";
  private static final String SCHEDULE_SHORT_DESC  = "scheduleShortDesc";
  private static final String EXECUTE_SHORT_DESC  = "executeShortDesc";
  private static final String DOWNLOAD_SHORT_DESC  = "downloadShortDesc";
  private static final String DELETE_SHORT_DESC  = "deleteShortDesc";
  private static final String DUPLICATE_SHORT_DESC  = "duplicateShortDesc";
  
  /**
   * Resource-bundle keys; the SEEDED_DATA text replaces the edit and delete descriptions on seeded
   * rows.
   */
  private static final String ACCESS_DENIED  = "ACCESS_DENIED";
  private static final String SEEDED_DATA    = "SEEDED_DATA";
  
  /**
   * Key in hidden data for the UserInfo built by initHiddenData; the entry is absent when building
   * that UserInfo threw.
   */
  private static final String USER_INFO = "USER_INFO";  

  /**
   * Value put under the "mode" property for the update, duplicate and execute redirects to
   * executeTestSet.
   */
  private static final String TEST_SET_XML_MODE = "testSetXmlMode";
  
  private static final String TEST_SET_DELETE_MSG = "TEST_SET_DELETE_MSG";
  /**
   * Page property that carries the name of the test set to delete from goToWarningPage, through
   * the warning page, into ignoreWarning and delete.
   */
  private static final String DEL_TEST_SET_NAME = "DEL_TEST_SET_NAME";

  /**
   * setMessage with a list stores a DictionaryData under ERR_LIST whose ALL_MESSAGES entry is that
   * list; cleanup removes ERR_LIST after each render.
   */
  private static final String ALL_MESSAGES = "allMessages";
  private static final String ERR_LIST = "errorList";
    
  /**
   * Data provider for the page: refreshes the table, then returns a snapshot of display data. The
   * clone is taken before cleanup, so the snapshot still carries the message set by the preceding
   * event while the session copy is cleared; in the other order the message would never render,
   * and without cleanup it would show again on every later render.
   */
  public static DataObject getData(RenderingContext rc, 
                                   String instanceName, 
                                   String datapath)throws java.lang.Throwable
  {
    BajaContext bctx = BajaRenderingContext.getBajaContext(rc);
    Page p = BajaRenderingContext.getPage( rc );       
    // On the first access in a session this builds both display and hidden data, so the
    // getHiddenData call inside createTableData finds a stored table.
    Hashtable hashtable = getDisplayData(bctx);        
    DataObject displayData = null;
    
    //Assign bean as data object.
    createTableData( rc );
    // Hashtable.clone is shallow: the TableData and other values are shared, but the snapshot
    // keeps its own hasMessage, type, message and ERR_LIST entries after cleanup rewrites the
    // stored table.
    displayData = new DictionaryData((Hashtable)hashtable.clone()); 
    
    cleanup(bctx);
    
    return displayData;
  }

  /**
   * Returns null when nothing is stored; the stored table is only replaced by initHiddenData and
   * only removed by reset.
   */
  private static Hashtable getHiddenData( BajaContext bctx )
  {
    Hashtable hashtable = (Hashtable)getSessionObject(bctx, HIDDEN_DATA);
  
    return hashtable;
  }
  



  /**
   * Rebuilds hidden data first, so any previous value list handler and UserInfo are dropped, then
   * seeds the default message fields, navigation URLs and page-wide icon paths, stores the new
   * table in the session and returns it.
   */
  private static Hashtable initDisplayData(BajaContext bctx)
  {   
    initHiddenData( bctx );
    Hashtable hiddenData = getHiddenData(bctx);
    
    //Initialize values
    Hashtable hashtable = new Hashtable();
            
    // The same defaults that cleanup writes back; the template reads hasMessage to decide whether
    // to show type and message.
    hashtable.put( "hasMessage", Boolean.FALSE );
    hashtable.put( "type", "" );
    hashtable.put( "message", "" );
    
    //Navigation data
    String selectLink = PageUtil.generatePageURL(bctx, "oam/diagnostics/selectTest", null);
    String viewLink   = PageUtil.generatePageURL(bctx, "oam/diagnostics/viewReports", null);
    hashtable.put( "selectLink", selectLink );
    hashtable.put( "viewLink", viewLink);
    hashtable.put( "alternateDesc", 
            HelperUtils.getValueFromResourceBundle(bctx, NO_SEARCH_MADE));
    
    String viewRegisteredAppsLink = PageUtil.generatePageURL(bctx, "oam/diagnostics/viewRegisteredApps", null);
    hashtable.put( "configurationLink", viewRegisteredAppsLink);
    
    String viewTestSetsLink = PageUtil.generatePageURL(bctx, ViewTestSetsHandler.UIX_PAGE_NAME, null);
    hashtable.put( "viewTestSetLink", viewTestSetsLink);
    
    //Update Image Link info
    hashtable.put(EXECUTE_IMG_LINK, 
        BajaUtil.getPathForMedia(bctx, EXECUTE_IMAGE_NAME));
    
    hashtable.put(DOWNLOAD_IMG_LINK, 
        BajaUtil.getPathForMedia(bctx, DOWNLOAD_IMAGE_NAME));

    hashtable.put(SCHEDULE_IMG_LINK, 
        BajaUtil.getPathForMedia(bctx, SCHEDULE_IMAGE_NAME));
    
    setSessionObject( bctx, DISPLAY_DATA, hashtable );
    
    return hashtable;
  }
    
  /**
   * Builds the UserInfo from the apps user name and ID and stores it under USER_INFO. If any step
   * inside the try throws, the error is logged at level 3 and USER_INFO is left out, yet the table
   * is still stored, so later lookups of USER_INFO get null.
   */
  private static void initHiddenData(BajaContext bctx)
  {
    Hashtable hashtable = new Hashtable();
    
    UserInfo smUser      = null;
    String appsName      = getAppsName(bctx);
    int    appsUserID    = 0;
    
    // Element 0 is the user name; this call sits outside the try, so a failure here propagates to
    // the caller instead of being logged.
    String[] values = getAppsUserInfo( bctx, appsName );
    String appsUserName  = values[ 0 ];
    
    try {
      smUser = new UserInfo();
      smUser.setName(appsUserName); 
      appsUserID = getAppsUserID(bctx, appsName);
    
      smUser.setUserId(appsUserID); 
      
      hashtable.put( USER_INFO, smUser );
    }catch( Exception e ) {
      Logger.println(e.getMessage(), 3);
    }    
    
    // Stored even when empty, so getHiddenData returns a table rather than null once
    // initialization has run.
    setSessionObject(bctx, HIDDEN_DATA, hashtable);
    
  }
  
  /**
   * Lazily creates both session tables on first use; later calls return the same stored table, so
   * puts made on it by callers persist in the session without another setSessionObject.
   */
  private static Hashtable getDisplayData( BajaContext bctx )
  {
    Hashtable hashtable = (Hashtable)getSessionObject(bctx, DISPLAY_DATA);
    
    if(  hashtable == null  ) {
      hashtable = initDisplayData( bctx );
    }

    return hashtable;
  }
  
  /*PURPOSE: TO create the table data which will be shown to the user upon 
   * clicking a search.*/
  private static void createTableData( RenderingContext rc )
  {
    // Reads the page's start offset and the stored value list handler. With results, it builds one
    // row map per TestSetInfo with permission-dependent icons and stores a TableData under
    // currentTable; otherwise it removes currentTable and sets alternateDesc. It runs during
    // rendering, so failures become an error message on this page rather than a redirect.
    BajaContext bctx = BajaRenderingContext.getBajaContext( rc );  
        
    Hashtable container    = getContainer(bctx);
    
    Hashtable displayData = getDisplayData( bctx );
    Hashtable hiddenData = getHiddenData(bctx);
    TestSetInfo info                   = null;
    
    // Null until the first searchByTestSetName in this session (or after reset), which selects the
    // NO_SEARCH_MADE branch below.
    TestSetValueListHandler vlh        = (TestSetValueListHandler) hiddenData.get("VALUE_LIST_HANDLER");
    
    boolean ownTestSet = false;
    
    // Zero-based offset of the first visible row; search sets it back to 0.
    int START_INDEX = getSTART_INDEX(container, TABLE_NAME);

    try
    {
      List list = null;
      if (vlh != null)
      {
        // The handler is given START_INDEX + 1, while TableData.setStart below gets the raw
        // offset; for example, offset 10 (the second page of 10) is passed here as 11.
        list = vlh.getElements(
            new AppsContext(getAppsDatabaseConnection(bctx)), START_INDEX+1);
        
        if( !(JavaUtil.isNullOrEmpty(list)) )
        {
          Iterator iterator = null;
          String accessDenied = "";
          String seededData = "";
          UserInfo smUser = null;
          
          // The resource lookups and the register-app check are done once per render, not once per
          // row.
          accessDenied = HelperUtils.getValueFromResourceBundle(bctx, ACCESS_DENIED);
          seededData = HelperUtils.getValueFromResourceBundle(bctx, SEEDED_DATA);
          
          // When this is true, every non-seeded row gets edit, delete and duplicate enabled, and
          // every seeded row gets duplicate enabled, whoever owns the test set.
          boolean canRegisterApp = SecurityManager.canRegisterApp(new
              AppsContext(getAppsDatabaseConnection(bctx)));
          
          smUser = (UserInfo)
             hiddenData.get(USER_INFO);

          ListDataObjectList listDataObjectList = null;
          iterator = list.iterator();

          listDataObjectList = new ListDataObjectList();          

          while( iterator.hasNext() )
          {
            info = (TestSetInfo)iterator.next();
            // Ownership is checked per row against the UserInfo stored in hidden data.
            ownTestSet = SecurityManager.isTestSetOwner(smUser, info);
            
            ArrayMap map = new ArrayMap();
            map.put("testSetName", info.getName());
            
            map.put(DESCRIPTION, info.getDescription());
            
            //Set to default condition
            map.put(EXECUTE_DISABLED, Boolean.FALSE);
            map.put(DOWNLOAD_DISABLED, Boolean.FALSE);
            map.put(SCHEDULE_DISABLED, Boolean.FALSE);
            
            map.put(EDIT_IMG_LINK, 
                BajaUtil.getPathForMedia(bctx, EDIT_IMAGE_DISABLED));
            
            map.put(EDIT_DISABLED, Boolean.TRUE);
            
            map.put(DELETE_IMG_LINK, 
                BajaUtil.getPathForMedia(bctx, DELETE_IMAGE_DISABLED));
            map.put(DELETE_DISABLED, Boolean.TRUE);
            
            map.put(DUPLICATE_IMG_LINK, 
                BajaUtil.getPathForMedia(bctx, DUPLICATE_IMAGE_DISABLED));
            map.put(DUPLICATE_DISABLED, Boolean.TRUE);
            
            map.put(EXECUTE_SHORT_DESC, 
                HelperUtils.getValueFromResourceBundle(bctx, "EXECUTE"));
            
            map.put(SCHEDULE_SHORT_DESC, 
                HelperUtils.getValueFromResourceBundle(bctx, "SCHEDULE"));
            
            map.put(DOWNLOAD_SHORT_DESC, 
                HelperUtils.getValueFromResourceBundle(bctx, "DOWNLOAD"));
            
            map.put(EDIT_SHORT_DESC, 
                HelperUtils.getValueFromResourceBundle(bctx, "EDIT_DISABLED"));
            
            map.put(DUPLICATE_SHORT_DESC, 
                HelperUtils.getValueFromResourceBundle(bctx, "DUPLICATE_DISABLED"));
            
            map.put(DELETE_SHORT_DESC, 
                HelperUtils.getValueFromResourceBundle(bctx, "DELETE_DISABLED"));
            
            // Seeded rows always keep edit and delete disabled, with the SEEDED_DATA text as
            // description, and get duplicate only for a register-app user or the owner. Non-seeded
            // rows get all three enabled under the same condition and otherwise keep all three
            // disabled; for example, a non-seeded set owned by someone else, viewed by a user
            // without register rights, shows three disabled icons.
            if (info.isSeeded())
            {
              map.put(EDIT_SHORT_DESC, seededData);
              map.put(DELETE_SHORT_DESC, seededData);
              
              //For seeded test sets edit and delete should be disabled.
              //Duplicate is enabled only for users who can register apps
              //or who own the test set.
              if (canRegisterApp || ownTestSet)
              {
                map.put(DUPLICATE_IMG_LINK, BajaUtil.getPathForMedia(bctx,
                    DUPLICATE_IMAGE_ENABLED));
                map.put(DUPLICATE_DISABLED, Boolean.FALSE);
                map.put(DUPLICATE_SHORT_DESC, HelperUtils
                    .getValueFromResourceBundle(bctx, "DUPLICATE"));
              }
            }
            else if (canRegisterApp || ownTestSet)
            {
              map.put(EDIT_IMG_LINK, BajaUtil.getPathForMedia(bctx,
                  EDIT_IMAGE_ENABLED));
              map.put(EDIT_DISABLED, Boolean.FALSE);

              map.put(DELETE_IMG_LINK, BajaUtil.getPathForMedia(bctx,
                  DELETE_IMAGE_ENABLED));
              map.put(DELETE_DISABLED, Boolean.FALSE);

              map.put(DUPLICATE_IMG_LINK, BajaUtil.getPathForMedia(bctx,
                  DUPLICATE_IMAGE_ENABLED));
              map.put(DUPLICATE_DISABLED, Boolean.FALSE);

              
              map.put(EDIT_SHORT_DESC, HelperUtils
                  .getValueFromResourceBundle(bctx, "EDIT"));
              
              map.put(DUPLICATE_SHORT_DESC, HelperUtils
                .getValueFromResourceBundle(bctx, "DUPLICATE"));
              
              map.put(DELETE_SHORT_DESC, 
                HelperUtils.getValueFromResourceBundle(bctx, "DELETE"));
            }
            

            // Computed from the finished map, so the key reflects every column put above; that is
            // why it is the last entry added.
            map.put("rowKey", OAMHandler.toStringForRowKey(bctx, 
                                                            map));
            
            DictionaryData dictionary = new DictionaryData( map );    
            listDataObjectList.addItem(dictionary);
          } 
          
          // Block size is fixed at 10, and the total comes from the handler rather than from this
          // list, so paging controls know about rows beyond this page; for example, with 23
          // matches and START_INDEX 20 the page shows rows 21 to 23 of 23.
          TableData tabledata = new TableData( listDataObjectList );
          tabledata.setStart( START_INDEX );        
          tabledata.setBlockSize( 10 );
          tabledata.setTotalCount(vlh.getTotalCount());
          displayData.put("currentTable", tabledata);  
        }
        else 
        {
          // An empty or null result removes the previous table, so rows from an earlier search do
          // not stay on screen under the SEARCH_NOT_FOUND text.
          displayData.remove("currentTable");
          displayData.put("alternateDesc", 
                 HelperUtils.getValueFromResourceBundle(bctx, 
                                                        "SEARCH_NOT_FOUND"));
        }
      }
      else 
      {
        displayData.remove("currentTable");
        displayData.put("alternateDesc", 
               HelperUtils.getValueFromResourceBundle(bctx, 
                                                      NO_SEARCH_MADE));
      }
    }
    catch(DiagnosticsException de)
    {
      String errMsg = "";
      
      // At log level 0 the message shows the full stack trace; at any other level it shows the
      // exception's localized message. Every handler here follows this rule.
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        errMsg = HelperUtils.getStackTraceAsString(de);        
      }
      else
      {
        errMsg = de.getLocalizedMessage(bctx);
      }  
      
      setMessage(bctx, errMsg, "error");
    }
    catch(Exception e)
    {
      String errMsg = "";
     
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        errMsg = HelperUtils.getStackTraceAsString(e);        
      }
      else
      {
        errMsg = HelperUtils.getValueFromResourceBundle(bctx, "UNEXPECTED_ERROR_MESSAGE");
      }       
      
      // Only this generic path also prints the stack trace to the log; the DiagnosticsException
      // path just sets the message.
      Logger.print_stack_trace(e);
      setMessage(bctx, errMsg, "error");
    }
  }

     
  

  
  /**
   * Requires non-empty searchText; an empty or null value is raised as a DiagnosticsException so
   * it goes through the same error-page routing as other failures. On success the text is stored,
   * the search runs and the same page is shown again. The start index is reset to 0 whatever the
   * outcome, so a new search opens at the first page.
   */
  public static EventResult search(BajaContext bctx, 
                                   Page context, 
                                   PageEvent event)
  {
    Page redirectPage = context;
    EventResult eventResult = null;
    
    Hashtable displayData = getDisplayData( bctx );
    
    String searchText = event.getParameter("searchText");
    
    try
    {
      if (JavaUtil.isNullOrEmpty(searchText))
      {
        throw new DiagnosticsException("SEARCH_CRITERIA_EMPTY",
            "Search criteria can't be empty. Please enter a value");
      }
  
      // Stored before the search because searchByTestSetName reads the name back from display
      // data, not from the event.
      displayData.put("searchText", searchText);
      searchByTestSetName(bctx, context);
  
      redirectPage = context;
      eventResult = new EventResult( redirectPage );
    }
    catch(DiagnosticsException de){
      String errMsg = "";
      
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        errMsg = HelperUtils.getStackTraceAsString(de);        
      }
      else
      {
        errMsg = de.getLocalizedMessage(bctx);
      }             
      
      ErrorPageHandler.setData(bctx, errMsg, "0");

      redirectPage = PageUtil.generateRedirectPage(bctx, 
                                                   "oam/diagnostics/errorPage", 
                                                   context.getProperties());
      eventResult = new EventResult( redirectPage );
      
    }
    catch(Exception e)
    {
      String errMsg = "";
     
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        errMsg = HelperUtils.getStackTraceAsString(e);        
      }
      else
      {
        errMsg = HelperUtils.getValueFromResourceBundle(bctx, "UNEXPECTED_ERROR_MESSAGE");
      }   
      
      ErrorPageHandler.setData(bctx, errMsg, "0");

      redirectPage = PageUtil.generateRedirectPage(bctx, 
                                                   "oam/diagnostics/errorPage", 
                                                   context.getProperties());
      eventResult = new EventResult( redirectPage );
    }
    
    // Outside the try, so it runs after both success and failure.
    Hashtable container       = getContainer( bctx );
    container.put(append("START_INDEX", TABLE_NAME), new Integer(0));

    return eventResult;
  }
  
  
  
  /*PURPOSE: To search by test set name and set the value list handler with the 
   * resulting list.*/
  
  public static void searchByTestSetName( BajaContext bctx, Page context ) throws SQLException
  {
    // Reads the name from display data and the user from hidden data, then runs the search on the
    // stored value list handler, creating and storing one on the first search. The rows themselves
    // are fetched later by createTableData. ignoreWarning also calls this to refresh the list
    // after a delete.
    Hashtable hashtable = getDisplayData( bctx );
        
    Hashtable hiddenData = getHiddenData(bctx);
    UserInfo smUser      = null;
    
    smUser = (UserInfo)
        hiddenData.get(USER_INFO);
    
    String testSetName = (String)hashtable.get("searchText");
    
    TestSetValueListHandler vlh = (TestSetValueListHandler) hiddenData.get("VALUE_LIST_HANDLER");
    
    // One handler is kept per session and reused across searches; reset is called on it before
    // each new search.
    if (vlh == null)
    {
      vlh = new TestSetValueListHandler();
      hiddenData.put("VALUE_LIST_HANDLER", vlh);
    }
    else
    {
      vlh.reset();
    }
          
    vlh.searchTestSets(testSetName, smUser);    
  }
  
  
  /**
   * Builds a run request for the named test set, looks up its description, primes
   * ExecuteTestSetHandler's session state and redirects to executeTestSet with command update.
   * Parse errors return to this page with the error list; other failures go to the error page.
   */
  public static EventResult update(BajaContext bctx, Page context, PageEvent event)
  {
    // Hidden data is read before getDisplayData is called, so this expects the page to have been
    // rendered already in this session.
    Hashtable hiddenData             = getHiddenData( bctx );
    UserInfo smUser              = null;
    smUser = (UserInfo) hiddenData.get(USER_INFO);
    Page redirectPage                = context;
    EventResult eventResult          = null;

    String testSetName = event
            .getParameter("testSetName");
    String testSetDescription = null;

    try
    {
      // Built before ExecuteTestSetHandler is touched, so a failure here leaves that handler's
      // stored state as it was.
      RunTestSetRequest request = getRunTestSetRequest(bctx, context, event);

      ArrayList arrayList = new TestSet().getTestSets(testSetName, smUser, 1);
      
      // The description is taken only when exactly one test set is returned, and a null
      // description becomes ""; with zero or several results null is passed on.
      if (arrayList.size() == 1)
      {
          testSetDescription =  ((TestSetInfo)arrayList.get(0)).getDescription();
          testSetDescription = (testSetDescription != null) ? testSetDescription : "";
      }
      
      // Reset comes before the setters, so nothing from an earlier test set flow carries into this
      // one.
      ExecuteTestSetHandler.reset(bctx);
      ExecuteTestSetHandler.setRunTestSetRequest(bctx, request);
      ExecuteTestSetHandler.setTestSetDescription(bctx, testSetDescription);

      // Open the test set for update
      java.util.Dictionary properties = context.getProperties();
      properties.put("mode", TEST_SET_XML_MODE);
      properties.put("command",
              "update");

      // Pass the selected test set name to the next page.
      properties.put("testSetName", testSetName);

      redirectPage = PageUtil.generateRedirectPage(bctx,
              "oam/diagnostics/executeTestSet", properties);
      eventResult = new EventResult( redirectPage);

    }
    catch(TestSetParserException tse)
    {
      ArrayList messages = tse.getErrorMessages();
      String message = tse.getLocalizedMessage(bctx);
      DictionaryData data = null;
      ListDataObjectList list = new ListDataObjectList();
      int size = -1;
      
      size = messages.size();
      
      for (int i = 0; i < size; i++)
      {
        data = new DictionaryData();
        data.put("message", messages.get(i));
        list.addItem(data);
      }           
      
      setMessage(bctx, message, list, "error");
      redirectPage = PageUtil.generateRedirectPage(bctx, 
                                                   UIX_PAGE_NAME, 
                                                   context.getProperties());
      eventResult = new EventResult(redirectPage);    
    }    
    catch(DiagnosticsException de)
    {
      String errMsg = "";
      
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        errMsg = HelperUtils.getStackTraceAsString(de);        
      }
      else
      {
        errMsg = de.getLocalizedMessage(bctx);
      }  
      
      ErrorPageHandler.setData(bctx, errMsg, "0");
      
      redirectPage = PageUtil.generateRedirectPage(bctx, 
                                                   "oam/diagnostics/errorPage", 
                                                   context.getProperties());
      eventResult = new EventResult( redirectPage );
    }
    catch(Exception e)
    {
      String errMsg = "";
      
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        errMsg = HelperUtils.getStackTraceAsString(e);        
      }
      else
      {
        errMsg = HelperUtils.getValueFromResourceBundle(bctx, "UNEXPECTED_ERROR_MESSAGE");
      }        

      ErrorPageHandler.setData(bctx, errMsg, "0");

      redirectPage = PageUtil.generateRedirectPage(bctx, 
                                                   "oam/diagnostics/errorPage", 
                                                   context.getProperties());
      eventResult = new EventResult( redirectPage );        
    }  
    return eventResult;        
  }

  /**
   * Same flow as update with command duplicate, but with no description lookup; the duplication
   * itself happens on executeTestSet.
   */
  public static EventResult duplicate(BajaContext bctx, Page context,
      PageEvent event)
  {
    Page redirectPage                = context;
    EventResult eventResult          = null;
    String errMsg = null;

    try
    {
      RunTestSetRequest request = getRunTestSetRequest(bctx, context, event);

      ExecuteTestSetHandler.reset(bctx);
      ExecuteTestSetHandler.setRunTestSetRequest(bctx, request);

      // Open the test set for duplication
      java.util.Dictionary properties = context.getProperties();
      // The name comes straight from the event parameter; getRunTestSetRequest has already loaded
      // the test set under that name.
      properties.put("testSetName", event.getParameter("testSetName"));
      properties.put("mode", TEST_SET_XML_MODE);
      properties.put("command",
          "duplicate");

      redirectPage = PageUtil.generateRedirectPage(bctx,
              "oam/diagnostics/executeTestSet", properties);
      eventResult = new EventResult( redirectPage );

    }
    catch(TestSetParserException tse)
    {
      ArrayList messages = tse.getErrorMessages();
      String message = tse.getLocalizedMessage(bctx);
      DictionaryData data = null;
      ListDataObjectList list = new ListDataObjectList();
      int size = -1;
      
      size = messages.size();
      
      for (int i = 0; i < size; i++)
      {
        data = new DictionaryData();
        data.put("message", messages.get(i));
        list.addItem(data);
      }           
      
      setMessage(bctx, message, list, "error");
      redirectPage = PageUtil.generateRedirectPage(bctx, 
                                                   UIX_PAGE_NAME, 
                                                   context.getProperties());
      eventResult = new EventResult(redirectPage);    
    }    
    catch(DiagnosticsException de)
    {
      errMsg = "";
      
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        errMsg = HelperUtils.getStackTraceAsString(de);        
      }
      else
      {
        errMsg = de.getLocalizedMessage(bctx);
      }  
      
      ErrorPageHandler.setData(bctx, errMsg, "0");
      
      redirectPage = PageUtil.generateRedirectPage(bctx, 
                                                   "oam/diagnostics/errorPage", 
                                                   context.getProperties());
      eventResult = new EventResult( redirectPage );
    }
    catch(Exception e)
    {
      errMsg = "";
      
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        errMsg = HelperUtils.getStackTraceAsString(e);        
      }
      else
      {
        errMsg = HelperUtils.getValueFromResourceBundle(bctx, "UNEXPECTED_ERROR_MESSAGE");
      }        

      ErrorPageHandler.setData(bctx, errMsg, "0");

      redirectPage = PageUtil.generateRedirectPage(bctx, 
                                                   "oam/diagnostics/errorPage", 
                                                   context.getProperties());
      eventResult = new EventResult( redirectPage );        
    }  
    return eventResult;      
  }

  /**
   * Same flow as duplicate with command execute; this method only prepares the request, and the
   * run is started from the executeTestSet page.
   */
  public static EventResult execute(BajaContext bctx, Page context,
      PageEvent event)
  {
    Page redirectPage                = context;
    EventResult eventResult          = null;
    String errMsg = null;
    
    try
    {
      RunTestSetRequest request = getRunTestSetRequest(bctx, context, event);

      ExecuteTestSetHandler.reset(bctx);
      ExecuteTestSetHandler.setRunTestSetRequest(bctx, request);

      // Execute the run test set request
      java.util.Dictionary properties = context.getProperties();
      properties.put("testSetName", event.getParameter("testSetName"));
      properties.put("mode", TEST_SET_XML_MODE);
      properties.put("command",
         "execute");

      redirectPage = PageUtil.generateRedirectPage(bctx,
             "oam/diagnostics/executeTestSet", properties);
      eventResult = new EventResult( redirectPage );
  }
    catch(TestSetParserException tse)
    {
      ArrayList messages = tse.getErrorMessages();
      String message = tse.getLocalizedMessage(bctx);
      DictionaryData data = null;
      ListDataObjectList list = new ListDataObjectList();
      int size = -1;
      
      size = messages.size();
      
      for (int i = 0; i < size; i++)
      {
        data = new DictionaryData();
        data.put("message", messages.get(i));
        list.addItem(data);
      }           
      
      setMessage(bctx, message, list, "error");
      redirectPage = PageUtil.generateRedirectPage(bctx, 
                                                   UIX_PAGE_NAME, 
                                                   context.getProperties());
      eventResult = new EventResult(redirectPage);    
    }    
    catch(DiagnosticsException de)
    {
      errMsg = "";
      
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        errMsg = HelperUtils.getStackTraceAsString(de);        
      }
      else
      {
        errMsg = de.getLocalizedMessage(bctx);
    }             
      
      ErrorPageHandler.setData(bctx, errMsg, "0");
      
      redirectPage = PageUtil.generateRedirectPage(bctx, 
                                                   "oam/diagnostics/errorPage", 
                                                   context.getProperties());
      eventResult = new EventResult( redirectPage );
    }
    catch(Exception e)
    {
      errMsg = "";
      
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        errMsg = HelperUtils.getStackTraceAsString(e);        
      }
      else
      {
        errMsg = HelperUtils.getValueFromResourceBundle(bctx, "UNEXPECTED_ERROR_MESSAGE");
      }         
      
      ErrorPageHandler.setData(bctx, errMsg, "0");

      redirectPage = PageUtil.generateRedirectPage(bctx, 
                                                   "oam/diagnostics/errorPage", 
                                                   context.getProperties());
      eventResult = new EventResult( redirectPage );        
    }  
    return eventResult;      
  }

  /**
   * Builds no run request and has no error handling, so any exception propagates to the caller. It
   * resets SubmitRequestHandler and redirects to submitRequest with mode testSet and the chosen
   * name.
   */
  public static EventResult schedule(BajaContext bctx, Page context,
      PageEvent event)
  {
    Page redirectPage = context;
    EventResult result = null;
    String testSetName = event.getParameter("testSetName");

    SubmitRequestHandler.reset(bctx);

    // Schedule the test set
    java.util.Dictionary properties = context.getProperties();
    properties.put("mode", "testSet");
    properties.put("testSetName", testSetName);

    redirectPage = PageUtil.generateRedirectPage(bctx,
            "oam/diagnostics/submitRequest", properties);
    result = new EventResult( redirectPage );
    return result;    
  }

  /**
   * Loads the test set XML by name, generates a request name for the user, and builds a
   * RunTestSetRequest bound to this HTTP session ID and to the current request and response.
   * Exceptions propagate so each caller can classify them.
   */
  private static RunTestSetRequest getRunTestSetRequest(BajaContext bctx, 
                                          Page context, 
                                          PageEvent event) throws Exception
  {
    RunTestSetRequest request = null;
    Hashtable hiddenData           = null;
    Hashtable displayData          = null;
    hiddenData = getHiddenData(bctx);;
    displayData = getDisplayData(bctx);;
    
    String testSetName = event
        .getParameter("testSetName");

    AppsContext ctx = null;
    TestSet testSet        = null;
    String sessionId       = null;
    UserInfo userInfo      = null;
    String requestName     = null;
    HttpServletRequest httpRequest = null;
    HttpServletResponse httpResponse = null;

    testSet = new TestSet();
    httpRequest = bctx.getServletRequest();
    httpResponse = bctx.getServletResponse();
    // HttpServletRequest.getSession() creates a session when none exists, so this always yields an
    // ID.
    sessionId = httpRequest.getSession().getId();
    // Taken from hidden data; null when initHiddenData could not build the UserInfo.
    userInfo = (UserInfo)hiddenData.get(USER_INFO);

    ctx = new AppsContext(getAppsDatabaseConnection(bctx));
    requestName = ExecutionManager.generateRequestName(userInfo,
        testSetName, ctx);

    String xml = testSet.getXML(testSetName);
    request = testSet.getRunTestSetRequest(xml, 
        requestName, userInfo, 
        sessionId, httpRequest, httpResponse);
    return request;  
  }


  /**
   * Streams the test set as an XML file; on success the result wraps Boolean.TRUE instead of a
   * page, and on any failure the user goes to the error page.
   */
  public static EventResult download(BajaContext bctx, Page context,
  PageEvent event) 
  {
    Page redirectPage = context;
    EventResult result = null;
    String errMsg = null;
    Hashtable hiddenData           = null;
    Hashtable displayData          = null;
    hiddenData = getHiddenData(bctx);;
    displayData = getDisplayData(bctx);;
    
    String testSetName = event.getParameter("testSetName");

    File file                = null;
    TestSet testSet          = null;

    testSet = new TestSet();
    try
    {    
      // The file is sent under the test set's name with the xml extension and a UTF-8 text/xml
      // content type, then deleted once the download call returns.
      file = testSet.getXMLFile(testSetName);
      HelperUtils.downloadFile(bctx, file, testSetName, "xml", 
          "text/xml;charset=UTF-8");

      //Once file has been downloaded, delete it.    
      file.delete();       

      result = new EventResult(Boolean.TRUE);
    }
    catch(Exception e)
    {
      errMsg = "";
     
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        errMsg = HelperUtils.getStackTraceAsString(e);        
      }
      else
      {
        errMsg = HelperUtils.getValueFromResourceBundle(bctx, "UNEXPECTED_ERROR_MESSAGE");
      }       
      
      ErrorPageHandler.setData(bctx, errMsg, "0");

      redirectPage = PageUtil.generateRedirectPage(bctx, 
                                                   "oam/diagnostics/errorPage", 
                                                   context.getProperties());
      result = new EventResult( redirectPage );
    }
    return result;       
  }

  /**
   * Clears the upload handler's session state so the upload page opens empty, then redirects there
   * with the current page properties.
   */
  public static EventResult uploadTestSet(BajaContext bctx, Page context,
  PageEvent event) throws java.lang.Throwable
  {
    Page redirectPage = context;
    EventResult eventResult     = null;
    
    UploadTestSetHandler.reset(bctx);

    redirectPage = PageUtil.generateRedirectPage(bctx, 
                                                 "oam/diagnostics/uploadTestSet", 
                                                 context.getProperties());
    eventResult = new EventResult(redirectPage);
    
    return eventResult;
  }  

  /**
   * The name comes from the DEL_TEST_SET_NAME page property set by goToWarningPage, not from an
   * event parameter; the result is whatever deleteTestSet reports.
   */
  public static boolean delete(BajaContext bctx, Page context) throws Exception
  {
    Hashtable hiddenData           = null;
    Hashtable displayData          = null;
    hiddenData = getHiddenData(bctx);;
    displayData = getDisplayData(bctx);;
    boolean rslt =false;    
    String testSetName = null;

    testSetName = context.getProperty(DEL_TEST_SET_NAME);
    rslt = (new TestSet()).deleteTestSet(testSetName, 
        new AppsContext(getAppsDatabaseConnection(bctx)));
    return rslt;
  }

  /**
   * ExecuteTestSetHandler is reset first, so the select-test page does not start from a previous
   * test set's request.
   */
  public static EventResult goToSelectTest(BajaContext bctx, Page context, PageEvent event)
    throws java.lang.Throwable
  {
    Page redirectPage;
    EventResult eventResult = null;

    ExecuteTestSetHandler.reset(bctx);
    redirectPage = PageUtil.generateRedirectPage(bctx, 
                                                 "oam/diagnostics/selectTest", 
                                                 context.getProperties());

      eventResult = new EventResult( redirectPage );

    return eventResult;
  }
  
  /**
   * After this, the next getDisplayData rebuilds both tables with a fresh UserInfo and no value
   * list handler, so the page shows the NO_SEARCH_MADE text again.
   */
  public static void reset(BajaContext bctx)
  {
    removeSessionObject(bctx, DISPLAY_DATA);
    removeSessionObject(bctx, HIDDEN_DATA);
  }

  /**
   * Sets the one-shot message fields; the next getData shows them and then cleanup clears them.
   */
  public static void setMessage(BajaContext bctx, String message, String type)
  {
    Hashtable hashtable = getDisplayData( bctx );    
    hashtable.put( "hasMessage", Boolean.TRUE );
    hashtable.put( "type", type );    
    hashtable.put( "message", message );
  }

  /**
   * Same as the plain variant, plus the detail list stored under ERR_LIST for the page to list
   * beneath the headline message.
   */
  public static void setMessage(BajaContext bctx, String message, 
                                DataObjectList list, String type)
  {
    Hashtable hashtable = getDisplayData( bctx );    
    hashtable.put( "hasMessage", Boolean.TRUE );
    hashtable.put( "type", type );    
    ArrayMap map = new ArrayMap();
    map.put(ALL_MESSAGES, list);
    DictionaryData data = new DictionaryData(map);
    hashtable.put(ERR_LIST, data);
    hashtable.put( "message", message );
  }

  /**
   * Restores the message defaults written by initDisplayData and drops ERR_LIST; searchText,
   * currentTable and alternateDesc are left as they are.
   */
  public static void cleanup(BajaContext bctx)
  {
    Hashtable hashtable = getDisplayData( bctx );    
    hashtable.put( "hasMessage", Boolean.FALSE );
    hashtable.put( "type", "" );    
    hashtable.put( "message", "" );
    
    hashtable.remove(ERR_LIST);
  }

  /**
   * Builds the delete prompt with the test set name filled in, stores prevPageName, message and
   * DEL_TEST_SET_NAME as page properties and routes to WARNING_PAGE through setNavRoute. Those
   * properties travel with the page, so the warning page's answer comes back to acceptWarning or
   * ignoreWarning with the name still set.
   */
  public static EventResult goToWarningPage(BajaContext bctx, Page context,
  PageEvent event) throws java.lang.Throwable
  {
    String testSetName    = null;
    String warningMessage = null;
    Hashtable hiddenData  = getHiddenData(bctx);
    Hashtable displayData = getDisplayData(bctx);

    testSetName           = event.getParameter("testSetName");
    warningMessage        = HelperUtils.getValueFromResourceBundle(bctx, 
                                    TEST_SET_DELETE_MSG, new String[]{testSetName});
    
    context.setProperty("prevPageName", UIX_PAGE_NAME);
    context.setProperty("message", warningMessage);
    context.setProperty(DEL_TEST_SET_NAME, testSetName);
    
    Page redirectPage = setNavRoute(bctx, 
                                    context, 
                                    "WARNING_PAGE",
                                    null, 
                                    context.getProperties());

    EventResult er = new EventResult( redirectPage );        

    return er;    
  }

  /**
   * Returns to this page without deleting anything.
   */
  public static EventResult acceptWarning(BajaContext bctx, Page context,
   PageEvent event) throws java.lang.Throwable
  {
    EventResult eventResult = null;
    Page redirectPage       = null;

    redirectPage = PageUtil.generateRedirectPage(bctx, UIX_PAGE_NAME, 
                                                 context.getProperties());
    eventResult = new EventResult(redirectPage);

    return eventResult;
  }

  /**
   * Performs the delete. When delete reports true, a confirmation message is set and the stored
   * search is rerun so the deleted row drops out; when it reports false the page is shown again
   * with no message. Any exception sends the user to the error page and returns early.
   */
  public static EventResult ignoreWarning(BajaContext bctx, Page context,
    PageEvent event)
  {
    Page redirectPage = null;
    EventResult eventResult = null;

    try
    {
      if (delete( bctx, context ))
      {
        String testSetName = context.getProperty(DEL_TEST_SET_NAME);
        String confirmationMessage = "";
        
        confirmationMessage = HelperUtils.getValueFromResourceBundle(bctx,
                                                                     "DEL_TEST_SET_CONF_MSG", 
                                                                     new Object[]{testSetName});
        
        setMessage(bctx, confirmationMessage, "confirmation");
        // Reruns the search with the searchText kept in display data; the start index is not reset
        // here, unlike in search.
        searchByTestSetName(bctx, context);
      }
    }
    catch(Exception e)
    {   
      String errMsg = "";
    
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        errMsg = HelperUtils.getStackTraceAsString(e);        
      }
      else
      {
        errMsg = HelperUtils.getValueFromResourceBundle(bctx, "UNEXPECTED_ERROR_MESSAGE");
      }      
     
      ErrorPageHandler.setData(bctx, errMsg, "0");

      redirectPage = PageUtil.generateRedirectPage(bctx, 
                                                   "oam/diagnostics/errorPage", 
                                                   context.getProperties());
      eventResult = new EventResult( redirectPage );
      return eventResult;
    }

    redirectPage = PageUtil.generateRedirectPage(bctx, UIX_PAGE_NAME, 
                                                 context.getProperties());
    eventResult = new EventResult(redirectPage);

    return eventResult;
  }  
  
  /**
   * A null search text is stored as "%"; this only records the text and does not run a search.
   */
  public static void setSearchText(BajaContext bctx, String searchText)
  {
   Hashtable displayHashtable = getDisplayData( bctx );
   Hashtable hiddenHashtable = getHiddenData( bctx );

   searchText = (searchText == null) ? "%":searchText;

   displayHashtable.put("searchText", searchText);
  }
  
  
  /**
   * Drops both session tables so the next render starts fresh, and returns an EventResult that
   * names no page.
   */
  public static EventResult clear(  BajaContext bctx, 
                                    Page context, 
                                    PageEvent event ) throws java.lang.Throwable
  {
  
    reset( bctx );
    return new EventResult();

  }       
}
