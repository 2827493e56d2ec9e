/*
 * Backs a diagnostics search page on which a user looks up an executed request by name and sees
 * its test results, its status and report actions. Two Hashtables live in the session: display
 * data bound to the page (button flags, message fields, request details) and hidden data holding
 * the result list and the alternate description shown when there is no list. getDisplayData
 * creates both on demand. The event methods simpleSearch, refresh, downloadReport and clear change
 * this state and return an EventResult, redirecting to the error page on failure. getData hands
 * the page a snapshot and then clears the one-shot message, and the protected getters let other
 * handlers read the stored search.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Log;
import oracle.apps.fnd.oam.diagnostics.bo.Request;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.RequestInfo;
import oracle.apps.fnd.oam.diagnostics.to.SearchResultsInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.xdo.ReportManager;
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

public class SimpleSearchHandler extends OAMHandler {


  public SimpleSearchHandler() {
  }

  public static final String CLASS_NAME =
      "oam.diagnostics.handlers.SimpleSearchHandler";

  /**
   * Session key of the hidden map, prefixed with CLASS_NAME so it stays distinct from other
   * session entries; DISPLAY_DATA follows the same scheme.
   */
  private static final String HIDDEN_DATA = 
      CLASS_NAME + "_hiddenData";

  private static final String DISPLAY_DATA = 
      CLASS_NAME + "_displayData";

  public static final String UIX_PAGE_NAME ="oam/diagnostics/simpleSearch";
  
  private static final String EMPTY_REQUEST_NAME = "EMPTY_REQUEST_NAME";  
 
  private static final String SEARCH_RESULT = "SEARCH_RESULT"; 

  private static final String NO_SEARCH_MADE = "NO_SEARCH_MADE";
        
  private static final String SUBMITTED_TIME = "submittedTime"; 
  
  private static final String LAST_UPDATED_TIME = "lastUpdatedTime";
  
  private static final String REQUEST_STATUS = "requestStatus";
  
  private static final String ELAPSED_TIME = "elapsedTime";
  
  private static final String DOWNLOADABLE_REPORT_STATUS = "downloadReportStatus";
  
  private static final String SHOW_REFRESH_BUTTON = "showRefreshButton";

  private static final String SHOW_DOWNLOAD_BUTTON = "showDownloadButton";
  
  public static final String RCS_ID =
    "$Header: SimpleSearchHandler.java 120.12 2011/02/08 12:55:48 devuser noship $";

  /**
   * Builds the page's data: reads or creates the display map and drops its batchExecution entry
   * when the page has no such property. It then wraps a shallow clone before cleanup clears the
   * message fields, so a message set during an event is rendered exactly once and the rendered
   * copy keeps it.
   */
  public static DataObject getData(RenderingContext rctx, String action,
                                   String scope) throws Throwable {
    BajaContext context = BajaRenderingContext.getBajaContext(rctx);
    Page page = BajaRenderingContext.getPage(rctx);
    Hashtable displayData = getDisplayData(context);
    if(page.getProperty("batchExecution") == null){
      removeBatchExecutionDetails(context,page);
    }
    DictionaryData rootData = new DictionaryData((Hashtable)displayData.clone());
    cleanup(context);
    return rootData;
  }
    
  /**
   * Initializes the display data bound to the page and stores it in the session.
   * The hidden data is re-initialized first.
   */    
  private static Hashtable initDisplayData(BajaContext bacontext) {
      initHiddenData(bacontext);    
      Hashtable hiddenData = getHiddenData(bacontext);              
      Hashtable displayData = new Hashtable();            
      displayData.put(SHOW_DOWNLOAD_BUTTON, Boolean.FALSE.toString());
      displayData.put(SHOW_REFRESH_BUTTON, Boolean.FALSE.toString());
      displayData.put("currentExecution", Boolean.FALSE.toString());
      displayData.put("hasMessage", Boolean.FALSE);
      displayData.put("type", "");
      displayData.put("message", "");
      displayData.put("alternateDesc", HelperUtils.getValueFromResourceBundle(bacontext,NO_SEARCH_MADE));
      // Stored before returning so later getDisplayData calls find the map instead of
      // reinitializing it, which would also wipe the hidden data.
      setSessionObject(bacontext, DISPLAY_DATA, displayData);
      return displayData;
  }
    
  /**
   * Initializes the hidden data kept in the session.
   */
  private static void initHiddenData(BajaContext bacontext) {
      Hashtable hiddenData = new Hashtable();      
      hiddenData.put("alternateDesc", HelperUtils.getValueFromResourceBundle(bacontext,NO_SEARCH_MADE));
      setSessionObject(bacontext, HIDDEN_DATA, hiddenData);
  }
    
  private static Hashtable getHiddenData(BajaContext context) {
      return (Hashtable)getSessionObject(context, HIDDEN_DATA);
  }

  /**
   * Creating display data also recreates hidden data, so callers invoke this before getHiddenData;
   * after reset both maps come back with defaults.
   */
  private static Hashtable getDisplayData(BajaContext context) {
      Hashtable displayData = (Hashtable)getSessionObject(context, DISPLAY_DATA);
      if (displayData == null)
         displayData = initDisplayData(context);
      return displayData;
  }

  /**
   * Removes both maps; the next getDisplayData rebuilds them, returning the page to its no-search
   * state with both buttons hidden.
   */
  public static void reset(BajaContext bacontext) {
      removeSessionObject(bacontext, DISPLAY_DATA);
      removeSessionObject(bacontext, HIDDEN_DATA);
  }

  /**
   * Clears only the message fields; results, request name and button flags stay as they are.
   */
  public static void cleanup(BajaContext bacontext) {
      Hashtable displayData = getDisplayData(bacontext);
      displayData.put("hasMessage", Boolean.FALSE);
      displayData.put("type", "");
      displayData.put("message", "");
  }

  /**
   * The type is passed through to the page, and every call here uses "error"; hasMessage stays
   * true until the next getData clears it.
   */
  public static void setMessage(BajaContext bacontext, String message, String type) {
      Hashtable displayData = getDisplayData(bacontext);
      displayData.put("hasMessage", Boolean.TRUE);
      displayData.put("type", type);
      displayData.put("message", message);
  }
    
  /**
   * Acts only when the page property batchExecution equals "true", ignoring case. The requestName
   * property is copied into display data before populateRequestDetails and searchByRequestName
   * run, because both read the name from that map; without the property only the batch flag is
   * set. Failures become an inline error message on the same page instead of a redirect.
   */
  public static void constructBatchExecutionDetails(BajaContext bacontext, Page page){
    
    Hashtable displayData = getDisplayData(bacontext);
    getHiddenData(bacontext);
        
    String batchExecution = page.getProperty("batchExecution");
    if(batchExecution != null && batchExecution.equalsIgnoreCase((new Boolean(true)).toString())){
      String requestName = page.getProperty("requestName");
            
      displayData.put("batchExecution",(new Boolean(true)).toString());
      try{
        if(requestName != null){
          displayData.put("requestName",requestName);
          populateRequestDetails(bacontext,page);
          searchByRequestName(bacontext, page);
        }
      }
      catch(DiagnosticsException diagnosticsException){
        String message = "";
        // At log level 0 the full stack trace text becomes the visible message; otherwise the
        // exception's localized text is shown.
        if(Logger.getPolicy().getCurrentLogLevel() == 0){
          StringWriter writer = new StringWriter();
          diagnosticsException.printStackTrace(new PrintWriter(writer));
          message = writer.toString();        
        }
        else
          message = diagnosticsException.getLocalizedMessage(bacontext);            
        setMessage(bacontext,message, "error");
      }
      catch(Exception exception){
        String message = "";
        if(Logger.getPolicy().getCurrentLogLevel() == 0){
          StringWriter writer = new StringWriter();
          exception.printStackTrace(new PrintWriter(writer));
          message = writer.toString();        
        }
        else{
          message = HelperUtils.getValueFromResourceBundle(bacontext,"UNEXPECTED_ERROR_MESSAGE");
          Logger.print_stack_trace(exception);
        }
        setMessage(bacontext,message, "error");            
      }
    }
      
      
  }
  
  /**
   * Removes only the batch flag; request detail entries written by populateRequestDetails remain
   * in the map.
   */
  public static void removeBatchExecutionDetails(BajaContext bacontext, Page page){
    Hashtable displayData = getDisplayData(bacontext);
    getHiddenData(bacontext);
    displayData.remove("batchExecution");
  }
  
  /**
   * Loads RequestInfo for the name held in display data and stores the submitted and updated times
   * in the user's date-time format, the elapsed time as text, and the status and
   * downloadable-report status translated through the resource bundle, with their values used as
   * keys. A missing or empty name leaves the map untouched.
   */
  private static void populateRequestDetails(BajaContext context, Page page)throws DiagnosticsException,SQLException,Exception{
    Hashtable displayData = getDisplayData(context);
    getHiddenData(context);
  
    // The format depends on the current apps user, resolved from the apps name.
    java.lang.String javaDateTimeFormat = HelperUtils.getJavaDateTimeFormat(context,getAppsUserID(context, getAppsName(context)));
    
    String requestName = (String)displayData.get("requestName");
    if(!JavaUtil.isNullOrEmpty(requestName)){
      Request request = new Request(requestName,false);
      RequestInfo requestInfo = request.getRequestInfo();
      displayData.put(SUBMITTED_TIME,HelperUtils.convertToAppsDate(javaDateTimeFormat,requestInfo.getSubmittedTime(),new AppsContext(getAppsDatabaseConnection(context))));
      displayData.put(REQUEST_STATUS,HelperUtils.getValueFromResourceBundle(context,requestInfo.getStatus()));
      displayData.put(LAST_UPDATED_TIME,HelperUtils.convertToAppsDate(javaDateTimeFormat,requestInfo.getUpdatedTime(),new AppsContext(getAppsDatabaseConnection(context))));
      displayData.put(ELAPSED_TIME,requestInfo.getElapsedTime().toString());
      displayData.put(DOWNLOADABLE_REPORT_STATUS,HelperUtils.getValueFromResourceBundle(context,requestInfo.getDownloadableReportStatus()));
    }
  }
  
  /**
   * Reads the requestName parameter and stores it, or "" when it is null or empty;
   * searchByRequestName then takes its empty branch and posts the EMPTY_REQUEST_NAME error on this
   * page. Any exception clears the stored results, restores the NO_SEARCH_MADE description and
   * redirects to the error page, carrying over the current page properties.
   */
  public static EventResult simpleSearch(BajaContext bacontext, Page page, PageEvent args) {
    String requestName = null;
    Hashtable displayData = getDisplayData(bacontext);
    Hashtable hiddenData = getHiddenData(bacontext);    
    
    try{
        requestName = args.getParameter("requestName");
      if (!JavaUtil.isNullOrEmpty(requestName))
        displayData.put("requestName", requestName);
      else {
        displayData.put("requestName", "");
      }
      searchByRequestName(bacontext, page);
    }catch(Exception exception){
      String message = "";   
      if(Logger.getPolicy().getCurrentLogLevel() == 0){
        StringWriter writer = new StringWriter();
        exception.printStackTrace(new PrintWriter(writer));
        message = writer.toString();        
      }
      else{
        message = HelperUtils.getValueFromResourceBundle(bacontext,"UNEXPECTED_ERROR_MESSAGE");
        Logger.print_stack_trace(exception);  
      }        
      hiddenData.remove(SEARCH_RESULT);
      hiddenData.put("alternateDesc", HelperUtils.getValueFromResourceBundle(bacontext,NO_SEARCH_MADE));
      ErrorPageHandler.setData(bacontext, message, "1");
      page = PageUtil.generateRedirectPage(bacontext, "oam/diagnostics/errorPage", 
                                             page.getProperties());        
    }    
    return new EventResult(page);
  }
    
  /**
   * Searches for the name in display data. A non-empty result is stored under SEARCH_RESULT, the
   * grid proxy in ViewReportsHandler is reset and the button flags are computed. An empty result
   * stores the SEARCH_NOT_FOUND description and hides both buttons, and an empty name posts an
   * error instead of searching.
   */
  private static void searchByRequestName(BajaContext bacontext, Page page) throws Exception {    
    Hashtable displayData = getDisplayData(bacontext);
    Hashtable hiddenData = getHiddenData(bacontext);    
    
    int userId = getAppsUserID(bacontext, getAppsName(bacontext));
    String appsName = getAppsName(bacontext);
    String[] appsUserInfo = getAppsUserInfo(bacontext, appsName);        
    String userName = appsUserInfo[0];

    UserInfo userInfo = new UserInfo(userName,-1);
    userInfo.setUserId(userId);
    
    String requestName = (String)displayData.get("requestName");  

    Log log = new Log();
    ArrayList searchResult = null;
    
    if(!JavaUtil.isNullOrEmpty(requestName)){        
      searchResult = log.searchByRequestName(requestName);      
  
      if(searchResult.size() > 0) {
        
        hiddenData.put(SEARCH_RESULT, searchResult);
        ViewReportsHandler.resetHGridProxy(bacontext);
          
        Request request = new Request(requestName,false);       
        String requestStatus = request.getDownloadableReportStatus();
        
        SearchResultsInfo searchResultInfo = null;
        String appShortName = null;
        String groupName = null;
        String testClassName = null;        
        boolean hasViewingReportPermission=false;
        // Checks each result's application, group and test class and stops at the first denial, so
        // the flag ends true only when every result is permitted. With three results and the
        // second denied, the flag is false after two checks and the third is never checked.
        for(int index=0;index < searchResult.size();index++){
          searchResultInfo = (SearchResultsInfo)searchResult.get(index);
          appShortName = searchResultInfo.getAppShortName();
          groupName = searchResultInfo.getGroupName();
          testClassName = searchResultInfo.getTestClassName();                                        
                          
          hasViewingReportPermission = oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasReportViewingPermission(appShortName,groupName,testClassName,new AppsContext(getAppsDatabaseConnection(bacontext)));
          if(!hasViewingReportPermission)
            break;
        }
        
        boolean isClassicRequest = request.isLegacy();

        // Download is offered only when every result is permitted, the request is not legacy and
        // its report status equals "STATUS_COMPLETED" ignoring case; any other status hides the
        // button.
        if(hasViewingReportPermission && !isClassicRequest){
          if(requestStatus.equalsIgnoreCase("STATUS_COMPLETED")){            
            displayData.put(SHOW_DOWNLOAD_BUTTON,Boolean.TRUE.toString());
          }
          else{
            displayData.put(SHOW_DOWNLOAD_BUTTON ,Boolean.FALSE.toString()); 
          }  
        }
        else
          displayData.put(SHOW_DOWNLOAD_BUTTON ,Boolean.FALSE.toString());
          
        // Refresh stays available while the request is still running, so the user can poll for new
        // results; once it completes the button is hidden.
        if(request.isRequestCompleted())
          displayData.put(SHOW_REFRESH_BUTTON,Boolean.FALSE.toString());
        else
          displayData.put(SHOW_REFRESH_BUTTON,Boolean.TRUE.toString());
      }        
      else {
          hiddenData.remove(SEARCH_RESULT);
          hiddenData.put("alternateDesc", HelperUtils.getValueFromResourceBundle(bacontext,"SEARCH_NOT_FOUND"));
          displayData.put(SHOW_REFRESH_BUTTON,Boolean.FALSE.toString());
          displayData.put(SHOW_DOWNLOAD_BUTTON,Boolean.FALSE.toString());
      }    
    }
    else{      
      // With no name there is nothing to search: an error is posted, stale results are dropped and
      // the grid proxy is reset so no earlier results remain on the page.
      setMessage(bacontext, HelperUtils.getValueFromResourceBundle(bacontext,EMPTY_REQUEST_NAME), "error");
      displayData.put("requestName", "");
      hiddenData.remove(SEARCH_RESULT);
      hiddenData.put("alternateDesc", HelperUtils.getValueFromResourceBundle(bacontext,NO_SEARCH_MADE));
      ViewReportsHandler.resetHGridProxy(bacontext);
    }    
      
  }
  
  /**
   * getDisplayData is called first only to make sure the hidden map exists; the result is null
   * until a search has found something.
   */
  protected static ArrayList getSearchResult(BajaContext context) {
    getDisplayData(context);
    Hashtable hiddenData = getHiddenData(context);
    return (ArrayList)(hiddenData.get(SEARCH_RESULT));
  } 
  
  /**
   * The description the results grid shows when no result list is stored, such as NO_SEARCH_MADE
   * or SEARCH_NOT_FOUND.
   */
  protected static String getHGridAlternateDesc(BajaContext context) {
    getDisplayData(context);
    Hashtable hiddenData = getHiddenData(context);
    return (String)(hiddenData.get("alternateDesc"));
  }
    
  protected static String getRequestName(BajaContext context) {
    Hashtable displayData = getDisplayData(context);      
    return (String)displayData.get("requestName");
  }
  
  
  /**
   * Reruns the search for the stored name and, in batch mode, reloads the request details first so
   * times and status are current. A DiagnosticsException shows its localized message, and other
   * exceptions show the generic text; both paths clear results and redirect to the error page.
   */
  public static EventResult refresh(BajaContext context, Page page, PageEvent args) {
    getDisplayData(context);
    Hashtable hiddenData = getHiddenData(context);
    try{      
      String batchExecution = page.getProperty("batchExecution");      
      if(batchExecution != null && batchExecution.equalsIgnoreCase((new Boolean(true)).toString()))     
        populateRequestDetails(context,page);
      searchByRequestName(context, page);
    }
    catch(DiagnosticsException exception){      
      String message = "";   
      if(Logger.getPolicy().getCurrentLogLevel() == 0){
        StringWriter writer = new StringWriter();
        exception.printStackTrace(new PrintWriter(writer));
        message = writer.toString();        
      }
      else
        message = exception.getLocalizedMessage(context);            
        
      hiddenData.remove(SEARCH_RESULT);
      hiddenData.put("alternateDesc", HelperUtils.getValueFromResourceBundle(context,NO_SEARCH_MADE));
      ErrorPageHandler.setData(context, message, "1");
      page = PageUtil.generateRedirectPage(context, "oam/diagnostics/errorPage", 
                                              page.getProperties());              
    }
    catch(Exception exception){
      String message = "";   
      if(Logger.getPolicy().getCurrentLogLevel() == 0){
        StringWriter writer = new StringWriter();
        exception.printStackTrace(new PrintWriter(writer));
        message = writer.toString();        
      }
      else{
        message = HelperUtils.getValueFromResourceBundle(context,"UNEXPECTED_ERROR_MESSAGE");
        Logger.print_stack_trace(exception);  
      }        
      hiddenData.remove(SEARCH_RESULT);
      hiddenData.put("alternateDesc", HelperUtils.getValueFromResourceBundle(context,NO_SEARCH_MADE));
      ErrorPageHandler.setData(context, message, "1");
      page = PageUtil.generateRedirectPage(context, "oam/diagnostics/errorPage", 
                                             page.getProperties());        
    }
    return new EventResult(page);
  }
    
  /**
   * Searches again and rechecks permission instead of relying on the button state; an empty result
   * list leaves the flag false, so the download is refused. It then builds the report, sends it as
   * a zip named after the request, and deletes the report's directory under the log directory,
   * found through the manager's row id path.
   */
  public static EventResult downloadReport(BajaContext context, Page page, PageEvent args) {
    EventResult result = null;
    Hashtable displayData = getDisplayData(context);
    Hashtable hiddenData = getHiddenData(context);
    
    ReportManager reportManager = null;      
      
    try{     
      String requestName = (String)displayData.get("requestName");              
      ArrayList searchResult = new Log().searchByRequestName(requestName);
      boolean hasViewingReportPermission = false;
      AppsContext appsContext = new AppsContext(getAppsDatabaseConnection(context));
      for(int index=0;index < searchResult.size();index++){
        SearchResultsInfo searchResultInfo = (SearchResultsInfo)searchResult.get(index);
        hasViewingReportPermission = oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasReportViewingPermission(searchResultInfo.getAppShortName(),searchResultInfo.getGroupName(),searchResultInfo.getTestClassName(),appsContext);
        if(!hasViewingReportPermission)
          break;
      }
      // Raising an ordinary Exception routes the refusal through the same error-page handling as
      // any other failure.
      if(!hasViewingReportPermission)
        throw new Exception("Report viewing is not permitted for request " + requestName);
      reportManager = new ReportManager(requestName,getAppsDatabaseConnection(context));        
      File renderedContent = reportManager.getDownloadableReport();      
      
      HelperUtils.downloadFile(context,renderedContent,requestName,"zip","application/octet-stream");
      String dirToRemove = HelperUtils.getLogDirectoryPath() + File.separator + reportManager.getRowidPath();
    
      HelperUtils.deleteDirectory(new File(dirToRemove));      
    }    
    catch(Exception exception){
      String message = "";   
      if(Logger.getPolicy().getCurrentLogLevel() == 0){
        StringWriter writer = new StringWriter();
        exception.printStackTrace(new PrintWriter(writer));
        message = writer.toString();        
      }
      else{
        message = HelperUtils.getValueFromResourceBundle(context,"UNEXPECTED_ERROR_MESSAGE");
        Logger.print_stack_trace(exception);    
      }        
      ErrorPageHandler.setData(context, message, "1");
      page = PageUtil.generateRedirectPage(context, "oam/diagnostics/errorPage", 
                                             page.getProperties());        
      // Only the failure paths build an EventResult; after a successful download the result stays
      // null.
      result = new EventResult(page);
    }
    catch(Throwable throwable){
      String message = "";  
      
      if(Logger.getPolicy().getCurrentLogLevel() == 0){
        message = throwable.getMessage();
        Logger.print_stack_trace(throwable);                  
      }
      else{
        message = HelperUtils.getValueFromResourceBundle(context,"UNEXPECTED_ERROR_MESSAGE");
        Logger.print_stack_trace(throwable); 
      }        
      ErrorPageHandler.setData(context, message, "1");
      page = PageUtil.generateRedirectPage(context, "oam/diagnostics/errorPage", 
                                             page.getProperties());      
      result = new EventResult(page);        
    }
    return result;
  }
    
  /**
   * Drops both session maps so the page renders with its initial defaults; the returned
   * EventResult is built without a page.
   */
  public static EventResult clear(BajaContext context, Page page, PageEvent args) throws Throwable
  {
    reset(context);     
    return new EventResult();
  }
  
}
