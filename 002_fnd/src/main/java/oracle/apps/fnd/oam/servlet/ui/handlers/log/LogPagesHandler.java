/*
 * Drives the paged log file viewer: the event handlers rebuild the page properties and redirect to
 * "oam/log/logInfo", and the data providers build DictionaryData for that page when it renders.
 * Text files in page mode are read one page at a time through a LogFetcher kept in the session
 * under SM_KEY_LOG_FETCHER. Binary files and view-all mode are read whole by _fetchFile, which
 * looks first for a session copy keyed by the target and _getIdKey. On a form submit,
 * _maintainFormState saves the raw input, _validateData checks it, and any errors pass through
 * container keys to getErrorData and getLayoutData, which remove them after reading. doRefresh
 * clears the session fetcher and file contents so that the next render reads the file again.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.log;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.oam.launchMode.apps.bobj.log.LogFetcherApps;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.log.LogFetcher;
import oracle.apps.fnd.oam.sdk.util.log.LogFetcherException;
import oracle.apps.fnd.oam.sdk.util.log.LogHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

/**
 * Every member is static, so state between requests is held only in the session objects and the
 * container that come from the LogHandler helpers, never in instances.
 */
public class LogPagesHandler extends LogHandler
{
  public static final String RCS_ID = 
    "$Header: LogPagesHandler.java 120.4 2008/05/07 22:20:48 devuser ship $";

  /**
   * Fully qualified class name, used as the module name in each log context and as the prefix of
   * PAGE_HEADER_KEY.
   */
  public static final String clNm = 
    "oracle.apps.fnd.oam.servlet.ui.handlers.log.LogPagesHandler";

  /**
   * Session key for the single LogFetcher that _getLogFetcher creates and that _cleanCachedObjects
   * cleans up; the class-name prefix keeps it apart from other session keys.
   */
  private static final String SM_KEY_LOG_FETCHER = 
    "oracle.apps.fnd.oam.servlet.ui.handlers.log.LogPagesHandler" +
    "SM_KEY_LOG_FETCHER";
  /**
   * Removed from the session along with the fetcher whenever the page is refreshed.
   */
  private static final String SM_KEY_MAX_PAGE_NUM = 
    "oracle.apps.fnd.oam.servlet.ui.handlers.log.LogPagesHandler" +
    "SM_KEY_MAX_PAGE_NUM";
  /**
   * Prefix for the cached output type of a concurrent request; _getRequestOutputType appends the
   * request id, so id 1234 gets its own key ending in "1234".
   */
  private static final String SM_KEY_REQ_OUTPUT_TYPE = 
    "oracle.apps.fnd.oam.servlet.ui.handlers.log.LogPagesHandler" +
    "SM_KEY_REQ_OUTPUT_TYPE";

  /**
   * Container keys written by doModifyPage when validation fails: the message string, the
   * per-field MessageData, and a flag that tells getLayoutData to show the submitted values
   * instead of the stored ones.
   */
  private static final String VAL_ERR_KEY    = "VAL_ERR_KEY";
  private static final String VAL_ERR_DATA_KEY  = "VAL_ERR_DATA_KEY";
  private static final String VAL_ERR_GET_FORM_DATA_FROM_CONTAINER  = 
    "VAL_ERR_GET_FORM_DATA_FROM_CONTAINER";

  // ___________________________________________________________
  // Page Param Keys
  private static final String PP_VIEW_MODE  = "vm";

  /* Page Num: 
   * 1 denotes first page (from top)
   * LAST denotes last page (of file) */
  private static final String PP_PAGE_NUM  = "pn";
  /**
   * These short names serve as page property, event parameter and container key alike, and
   * getLayoutData reuses them as keys for the form field values.
   */
  private static final String PP_LINES_PER_PAGE  = "lp";

  // ___________________________________________________________
  // View Mode Values
  private static final String VM_ALL    = "ALL";
  /**
   * _isViewPageMode treats any value other than VM_ALL, including a missing one, as page mode.
   */
  private static final String VM_PAGE   = "PAGE";
  
  /**
   * A page-number sentinel: _fetchPage requests the final page for it and learns that page's
   * number from the fetcher only after the fetch.
   */
  private static final String PAGE_NUM_LAST  = "LAST";
  /**
   * Passed through Integer.parseInt in _fetchPage like any typed page number.
   */
  private static final String PAGE_NUM_FIRST  = "1";


  // ___________________________________________________________
  // Data Keys
  private static final String KEY_CURR_PAGE         = "curr_page";
  private static final String KEY_MAX_PAGE          = "max_page";
  /**
   * Boolean render flags that getLayoutData computes and the page uses to show or hide the cart,
   * view-all, first, last, navigation and page-size controls.
   */
  private static final String KEY_RENDER_ADD_FILE_TO_SUPPORT_CART      = "r_afsc";
  private static final String KEY_RENDER_ADD_PAGE_TO_SUPPORT_CART      = "r_apsc";
  private static final String KEY_RENDER_VIEW_ALL      = "r_va";
  private static final String KEY_RENDER_FIRST      = "r_f";
  private static final String KEY_RENDER_NAVBAR     = "r_nav";
  private static final String KEY_RENDER_LAST     = "r_l";
  private static final String KEY_RENDER_PAGE_CONTROL     = "r_pc";
  private static final String KEY_RENDER_PAGE_NUM_INPUT     = "r_pni";
  private static final String KEY_RENDER_LPP_BUTTON     = "r_lppb";
  private static final String KEY_VIEW_ALL_TOGGLE_TEXT     = "view_toggle_text";
  /**
   * Holds "Y" or "N", set by getLogFileData according to _isTextFormat.
   */
  private static final String KEY_IS_TEXT_FMT       = "is_text";
  /**
   * Display location of a non-text file; it is present only when _fetchFile returned non-empty
   * display contents.
   */
  private static final String KEY_CONTENT_DEST      = "content_dest";
  
  private static final String KEY_TIP_LINES_PER_PAGE = "tip_lp"; // resource bundled text for lines per page
  

  /**
   * Switches between page mode and view-all: page mode, including a page with no vm property,
   * becomes ALL, and anything else becomes PAGE. The other properties, such as the file identity,
   * lp and pn, carry over to the redirect, so returning to page mode shows the same page number as
   * before.
   */
  public static EventResult doToggleViewMode(BajaContext bajaContext, 
                                             Page        page, 
                                             PageEvent event)
    throws Throwable
  {
    String modName = LogPagesHandler.clNm;
    String methodName = "doToggleViewMode";

    String logCtx = oamLogCntx (modName, methodName, bajaContext);
    Logger.println(logCtx, "In", 1);

    // old properties that we want to persist
    ArrayMap properties = new ArrayMap(page.getProperties());

    // find out what view mode we need to mutate to
    String vm = VM_PAGE;
    
    // if currently on page mode mutate to all
    if (_isViewPageMode(bajaContext, page))
    {
      vm = VM_ALL;
    }

    // Replaces any existing vm entry; the copied properties supply the rest of the redirect
    // target.
    properties.put(PP_VIEW_MODE, vm);

    // Redirecting makes logInfo render again, so getLogFileData and getLayoutData run with the new
    // mode.
    Page           logInfoPage   = 
      PageUtil.generateRedirectPage(bajaContext, "oam/log/logInfo", 
                                    properties);
    EventResult    result        = new EventResult(logInfoPage);

    Logger.println(logCtx, "Out", 1);
    return result;
  } // end: doToggleViewMode

  /**
   * The requested page comes from the event's "value" parameter and is stored as is; nothing
   * checks it here, and _fetchPage parses it later unless it is empty or LAST.
   */
  public static EventResult doGoto(BajaContext context, Page page, PageEvent event																		 
                                   ) throws Throwable
  {
    String modName = LogPagesHandler.clNm;
    String methodName = "doGoto";

    String logCtx = oamLogCntx (modName, methodName, context);

    Logger.println(logCtx, "In", 1);
    
		String gotoPage = event.getParameter("value");
   
		EventResult result = _doGotoPage(context, page, gotoPage);

    Logger.println(logCtx, "Out", 1);
    return result;
  }

  /**
   * Any failure, including one from cleanup, becomes an error page instead of propagating, so the
   * user sees a message rather than a server error.
   */
  public static EventResult doRefresh(
                                      BajaContext context,
                                      Page page,
                                      PageEvent event																		 
                                      ) throws Throwable
  {
    String modName = LogPagesHandler.clNm;
    String methodName = "doRefresh";

    String logCtx = oamLogCntx (modName, methodName, context);

    Logger.println(logCtx, "In", 1);
    
    EventResult result = null;
    
    try {
      // This must run before the redirect so that the next render builds a new fetcher and
      // re-reads the file instead of reusing the session copies.
      _cleanCachedObjects(context, page);
      
      Page           logInfoPage   = 
        PageUtil.generateRedirectPage(context, "oam/log/logInfo",
                                      page.getProperties());
      result        = new EventResult(logInfoPage);
      
    } catch (Throwable e) {
      // The wrapper exists only for logging; the error page shows the original exception's
      // message.
      OAMException except = 
        new OAMException("Error while refreshing", e);
      
      Logger.println(except, 0);
      
      result = createErrorPage(context, e.getMessage());    
    }

    Logger.println(logCtx, "Out", 1);
    return result;
  }
  /**
   * Same as doGoto with page "1"; getLayoutData hides the First control once the fetcher reports
   * page 1.
   */
  public static EventResult doFirst(BajaContext context, Page page, PageEvent event																		 
                                    ) throws Throwable
  {
  	return _doGotoPage(context, page, LogPagesHandler.PAGE_NUM_FIRST);
  }

  /**
   * Sends the LAST sentinel, so _fetchPage asks the fetcher for the final page rather than a
   * numbered one.
   */
  public static EventResult doLast(BajaContext context, Page page, PageEvent event
                                   ) throws Throwable
  {
  	return _doGotoPage(context, page, LogPagesHandler.PAGE_NUM_LAST);
  }

  /**
   * Shared by doGoto, doFirst and doLast: only pn changes, so vm and lp stay as they were, and a
   * goto made in view-all mode stays in view-all.
   */
  private static EventResult _doGotoPage(BajaContext context, Page page, 
                                         String gotoPage
                                         ) 
  {
    String modName = LogPagesHandler.clNm;
    String methodName = "_doGotoPage";

    String logCtx = oamLogCntx (modName, methodName, context);

    Logger.println(logCtx, "In", 1);
    

    // old properties that we want to persist
    ArrayMap properties = new ArrayMap(page.getProperties());
    
    Logger.println(logCtx, "pGotoPage:" + gotoPage, 1);
    properties.put(PP_PAGE_NUM, gotoPage);


    Page           logInfoPage   = 
      PageUtil.generateRedirectPage(context, "oam/log/logInfo",
                                    properties);
    EventResult    result        = new EventResult(logInfoPage);

    Logger.println(logCtx, "Out", 1);
    
    return result;    
  }  
  
  /**
   * Handles the lines-per-page and page-number form. The raw input is saved to the container, then
   * validated. On failure the error and the per-field data go into the container and the
   * properties stay unchanged, so the page renders again with the old paging plus the errors. On
   * success, lp and pn are written; for example lp "100" with an empty pn redirects with lp=100
   * and pn=LAST.
   */
  public static EventResult doModifyPage(BajaContext context, Page page, 
                                        PageEvent event) throws Throwable
  {
    String modName = LogPagesHandler.clNm;
    String methodName = "doModifyPage";

    String logCtx = oamLogCntx (modName, methodName, context);

    Logger.println(logCtx, "In", 1);
    
    EventResult result = null;
    boolean     hasError = false;
    
    try {

      // Runs first because _validateData reads the submitted values from the container, not from
      // the event; getLayoutData reads them there as well after a failure.
      _maintainFormState(context, page, event);
      
      // validate data      
      Hashtable       container = getContainer(context, page);
      
      MessageData     pMvd          = null;
      
      pMvd = new MessageData();

      PageUtil.getDecodedPageProperty(context, page, "target");      
      
      
      // A false result means pMvd already holds a message for each bad field, which getErrorData
      // later returns with the general message.
      if (!_validateData(context, page, pMvd))
      {
        hasError = true;
        container.put(
          LogPagesHandler.VAL_ERR_KEY, 
          BajaUtil.getResourceBundleString("OAMD_METRIC_VALIDATE_ERROR", 
                                           OAM_RB, context));
        container.put(LogPagesHandler.VAL_ERR_DATA_KEY, pMvd);
        // This flag makes the next getLayoutData echo the user's invalid input back into the form
        // instead of the last accepted values.
        container.put(LogPagesHandler.VAL_ERR_GET_FORM_DATA_FROM_CONTAINER, Boolean.TRUE);
      }
      
      // old properties that we want to persist
      ArrayMap properties = new ArrayMap(page.getProperties());
      
      // lp and pn are written only when both passed validation, so a page is never built from
      // invalid paging properties.
      if (!hasError)
      {
        String lLinesPerPage = event.getParameter(PP_LINES_PER_PAGE);
        String lPageNum = event.getParameter(PP_PAGE_NUM);
        // A blank page number means the last page, the same default that _getPageNumber applies.
        if (JavaUtil.isNullOrEmpty(lPageNum))
        {
          lPageNum = PAGE_NUM_LAST; 
        }
        
        properties.put(PP_LINES_PER_PAGE, lLinesPerPage);
        properties.put(PP_PAGE_NUM, lPageNum);        
      }

      Page           logInfoPage   = 
        PageUtil.generateRedirectPage(context, "oam/log/logInfo",
                                      properties);
      result        = new EventResult(logInfoPage);
      
      
    } catch (Exception e) {
      Logger.println(e, 3);
      
      result = createErrorPage(context, e.getMessage());
    } catch (Throwable e) {
      OAMException except = 
        new OAMException(e.getMessage(), e);
      
      Logger.println(except, 3);
      
      result = createErrorPage(context, e.getMessage());    
    }

    Logger.println(logCtx, "Out", 1);
    return result;
  }  

  /**
   * Returns the validation error left by doModifyPage: with an error, the result holds node
   * "errNode", the message and its MessageData; without one, it holds only an empty MessageData.
   * The result is also passed to OAMSupportUtil.savePage under this method's qualified name.
   */
  public static DataObject getErrorData(RenderingContext rc, String source, String sourceType)
  {
    String modName = LogPagesHandler.clNm;
    String methodName = "getErrorData";

    String logCtx = oamLogCntx (modName, methodName, rc);
    Logger.println(logCtx, "In", 1);

    BajaContext     bajaContext = BajaRenderingContext.getBajaContext(rc);
    Page         page        = BajaRenderingContext.getPage(rc);
    
      Hashtable container = getContainer(bajaContext, page);

      String                  error                     = 
        (String)(container.get(LogPagesHandler.VAL_ERR_KEY));
      
      DictionaryData pErrdata                = new DictionaryData();
      
      MessageData errorData = new MessageData(); 
      
      // The message string decides whether an error exists; the MessageData is read only in that
      // case.
      if (error != null)
      {
        Logger.println("Found val err string", 0);
        
        errorData = (MessageData)container.get(LogPagesHandler.VAL_ERR_DATA_KEY);
        
        pErrdata.put("node",                  "errNode");
        pErrdata.put(VAL_ERR_KEY, error);
      }
      else
      {
        Logger.println("Did not find validation error", 0);
      }
      
      // Removing both keys shows the error only once, so a later render with no new failed submit
      // finds none; the form-data flag is removed by getLayoutData instead.
      container.remove(LogPagesHandler.VAL_ERR_KEY);
      container.remove(LogPagesHandler.VAL_ERR_DATA_KEY);

      pErrdata.put(VAL_ERR_DATA_KEY, errorData);
      
    
    OAMSupportUtil.savePage(rc, 
                                      "oracle.apps.fnd.oam.servlet.ui.handlers.log.LogPagesHandler.getErrorData", 
                                      pErrdata);
    Logger.println(logCtx, "Out", 1);

    return pErrdata;
  }

  /**
   * Returns the page title under "log_header". getPageHeader with the fheader property comes
   * first; when it is empty, "id: ftype" is used, then "nname: fname", and otherwise "". For
   * example, id 1234 with ftype "fnd_webfile.request_out" gives "1234: fnd_webfile.request_out".
   */
  public static DataObject getHeaderData(
                               RenderingContext rc,
                               String source,
                               String sourceType
                               )
  {
    String modName = LogPagesHandler.clNm;
    String methodName = "getHeaderData";

    String logCtx = oamLogCntx (modName, methodName, rc);
    Logger.println(logCtx, "In", 1);

    DataObject             result        = null;
    DictionaryData pResult                = new DictionaryData();
    result                      = pResult;
    BajaContext     bajaContext = BajaRenderingContext.getBajaContext(rc);
    Page         page        = BajaRenderingContext.getPage(rc);
    
    String fheader = PageUtil.getDecodedPageProperty(bajaContext, page, "fheader");
    
    String header = getPageHeader(bajaContext, fheader);

    if (JavaUtil.isNullOrEmpty(header))
    {
      String ftype = PageUtil.getDecodedPageProperty(bajaContext, page, "ftype");
      String id = PageUtil.getDecodedPageProperty(bajaContext, page, "id");
      String fname = PageUtil.getDecodedPageProperty(bajaContext, page, "fname");
      String nname = PageUtil.getDecodedPageProperty(bajaContext, page, "nname");

      // The id and type pair takes priority; node and file name are used only when one of them is
      // missing.
      if (!JavaUtil.isNullOrEmpty(id) && !JavaUtil.isNullOrEmpty(ftype))
      {
        header = id + ": " +  ftype;
      }
      else if (!JavaUtil.isNullOrEmpty(fname) && !JavaUtil.isNullOrEmpty(nname))
      {
        header = nname + ": " +  fname;
      }
      else 
      {
        header = "";
        Logger.println(logCtx, "Unable to determine page header", 1);
      }
    }

    pResult.put("log_header", header);

    OAMSupportUtil.savePage(rc, 
                                      "oracle.apps.fnd.oam.servlet.ui.handlers.log.LogPagesHandler.getHeaderData", 
                                      pResult);
    Logger.println(logCtx, "Out", 1);

    return result;
  }  

  /**
   * Builds the control flags and form values nested under "LayoutData" by getLogFileData. Every
   * flag starts visible except the lines-per-page button. Any exception is logged and swallowed,
   * so the result keeps whatever flag and value changes were made before it, and the page still
   * renders.
   */
  private static DictionaryData getLayoutData(RenderingContext rc,
                                                String           source,
                                                String           sourceType
                                                )
  {
    String modName = LogPagesHandler.clNm;
    String methodName = "getLayoutData";

    String logCtx = oamLogCntx (modName, methodName, rc);
    Logger.println(logCtx, "In", 1);

    BajaContext     bajaContext = BajaRenderingContext.getBajaContext(rc);
    Page         page        = BajaRenderingContext.getPage(rc);

    DictionaryData pResult = new DictionaryData();

    Hashtable container = getContainer(bajaContext, page);

    
    Boolean r_afsc = Boolean.TRUE;
    Boolean r_apsc = Boolean.TRUE;
    Boolean r_va = Boolean.TRUE;
    Boolean r_f = Boolean.TRUE;
    Boolean r_nav = Boolean.TRUE;
    Boolean r_l = Boolean.TRUE;
    Boolean r_pc = Boolean.TRUE;
    Boolean r_pni = Boolean.TRUE;
    Boolean r_lppb = Boolean.FALSE; // defaults to off
    
    String tip_lp = "";
    String view_toggle_text = BajaUtil.getResourceBundleString("VIEW_ALL", OAM_RB, bajaContext);
    String lLinesPerPage = "";
    String lPageNum = "";

    try {
      // Paging controls apply only to a text file in page mode; every other case goes to the
      // branch that hides navigation.
      if (_isTextFormat(bajaContext, page) && _isViewPageMode(bajaContext, page))
      {
        // This is the same session fetcher that _fetchPage just used in getLogFileData, so its
        // current page reflects the page being shown.
        LogFetcher lf = _getLogFetcher(bajaContext, page);
  
        // _getMaxPageNumber returns a String, which is parsed back here for the comparison.
        int maxPageNum = Integer.parseInt(_getMaxPageNumber(bajaContext, page));
        
        int currPageNum = lf.getCurrentPageNumber();
        
        // With a maximum of 3: page 3 hides Last, page 1 hides First, and page 2 keeps both. A
        // maximum of 1 on page 1 is the single-page case below.
        if (currPageNum == maxPageNum)
        {
          if (currPageNum == 1)
          {
            // only one page in file 
            r_f = Boolean.FALSE;
            r_l = Boolean.FALSE;
            r_afsc = Boolean.FALSE;
            r_va = Boolean.FALSE;
            
            r_pni = Boolean.FALSE;
            // With only one page, the page-number input is hidden and the separate lines-per-page
            // button is shown, so the page size can still be changed.
            r_lppb = Boolean.TRUE;
            
          }
          else
          {
            r_l = Boolean.FALSE;
          }
        }
        else if (currPageNum == 1)  
        {
          r_f = Boolean.FALSE;
        }
              
        // The tooltip text takes MAX_NUM_LINES_PER_PAGE (500) as its single message parameter.
        Object [] param = new Object[1];
        param[0] = MAX_NUM_LINES_PER_PAGE;
        tip_lp = BajaUtil.getResourceBundleString("TIP_LINES_PER_PAGE", OAM_RB, param, bajaContext);
      }
      else
      {
        // binary file or view all mode: hide the page navigation controls
        
        if (!_isTextFormat(bajaContext, page))
        {
          // View-all is meaningless for a non-text file, so its toggle is hidden only in that
          // case.
          r_va = Boolean.FALSE;
        }
  
        if (_isViewPageMode(bajaContext, page) == false)
        {
          // In view-all mode the toggle label becomes the option to return to page view; otherwise
          // it keeps the VIEW_ALL default.
          view_toggle_text = BajaUtil.getResourceBundleString("VIEW_BY_PAGE", OAM_RB, bajaContext);
        }
  
        r_afsc = Boolean.FALSE;
        r_f = Boolean.FALSE;
        r_nav = Boolean.FALSE;
        r_l = Boolean.FALSE;
        r_pc = Boolean.FALSE;
      }
    
      // This flag is present only after a failed doModifyPage; the values read here are the raw
      // strings that _maintainFormState saved.
      if (container.get(VAL_ERR_GET_FORM_DATA_FROM_CONTAINER) != null)
      {
        lLinesPerPage = (String)container.get(PP_LINES_PER_PAGE);
        lPageNum = (String)container.get(PP_PAGE_NUM);
        
        // The form may have had no page number; an empty string keeps the field blank rather than
        // showing null.
        if (lPageNum == null)
        {
          lPageNum = "";
        }
        
        // Removing the flag and the values makes the echo happen only once; the next render shows
        // the stored paging again.
        container.remove(VAL_ERR_GET_FORM_DATA_FROM_CONTAINER);
        
        container.remove(PP_LINES_PER_PAGE);
        container.remove(PP_PAGE_NUM);
        
      }
      else
      {
        // With no lp property this is the default of 300; a non-numeric property throws, and the
        // catch below leaves lLinesPerPage empty.
        BigInteger lLinesPerPage_BI = _getNumberOfLinesPerPage(bajaContext, page);
        lLinesPerPage = lLinesPerPage_BI.toString();
        
        lPageNum = "";
      }
      
    }
    catch (Exception e)
    {
      
      Logger.println(e, 3);
    }
    pResult.put(LogPagesHandler.KEY_RENDER_ADD_FILE_TO_SUPPORT_CART, r_afsc);    
    pResult.put(LogPagesHandler.KEY_RENDER_ADD_PAGE_TO_SUPPORT_CART, r_apsc);    
    pResult.put(LogPagesHandler.KEY_RENDER_VIEW_ALL, r_va);
    pResult.put(LogPagesHandler.KEY_RENDER_FIRST, r_f);
    pResult.put(LogPagesHandler.KEY_RENDER_NAVBAR, r_nav);
    pResult.put(LogPagesHandler.KEY_RENDER_LAST, r_l);
    pResult.put(LogPagesHandler.KEY_RENDER_PAGE_CONTROL, r_pc);    
    pResult.put(LogPagesHandler.KEY_RENDER_PAGE_NUM_INPUT, r_pni);
    pResult.put(LogPagesHandler.KEY_RENDER_LPP_BUTTON, r_lppb);
    pResult.put(LogPagesHandler.KEY_VIEW_ALL_TOGGLE_TEXT, view_toggle_text);    
    pResult.put(LogPagesHandler.PP_LINES_PER_PAGE, lLinesPerPage);
    pResult.put(LogPagesHandler.PP_PAGE_NUM, lPageNum);
    pResult.put(LogPagesHandler.KEY_TIP_LINES_PER_PAGE, tip_lp);
    
    Logger.println(logCtx, "Out", 1);
    
    return pResult;
  }
    
  /**
   * Main content provider for logInfo; it works on the decoded page. Text files set is_text "Y";
   * page mode returns one page wrapped in a pre tag along with the current and maximum page
   * numbers, and view-all returns the whole file's display contents. Non-text files set "N" and
   * may add content_dest. Failures are logged, mapped to a localized errMsg and passed to
   * getDataMap with the partial result.
   */
  public static DataObject getLogFileData(
                               RenderingContext rc,
                               String source,
                               String sourceType
                               )
  {
    String modName = LogPagesHandler.clNm;
    String methodName = "getLogFileData";

    String logCtx = oamLogCntx (modName, methodName, rc);
    Logger.println(logCtx, "In", 1);
    
    Exception exception                 = null;
    
    DataObject             result        = null;
    DictionaryData                pResult                = new DictionaryData();
    result                      = pResult;
    BajaContext     bajaContext = BajaRenderingContext.getBajaContext(rc);
    Page         page        = BajaRenderingContext.getPage(rc);
    Page decpage         = PageUtil.getDecodedPage(bajaContext, page);

    String      eMsg = "";
      
    try {

      if (_isTextFormat(bajaContext, decpage))
      {
        Logger.println(logCtx, "_isTextFormat() == true", 1);
  
        // Friendly reminder: pResult is DictionaryData
        
        // Modifiers
        pResult.put(LogPagesHandler.KEY_IS_TEXT_FMT, "Y");   
        
        LogHandler.LogFileInfo lfi = null;

        if (_isViewPageMode(bajaContext, decpage))
        {
        Logger.println(logCtx, "_isViewPageMode() == true", 1);
           
          // The page must be fetched before the current page number is read, because for LAST the
          // number is known only after the fetcher has located the last page.
          String lText = _fetchPage(bajaContext, decpage);            
          LogFetcher lf = _getLogFetcher(bajaContext, decpage);
          // replaceStringBack runs on the raw page text before encloseInPreTag wraps it, and the
          // result is stored under "log_text".
          pResult.put("log_text", 
                      encloseInPreTag(replaceStringBack(lText)));
          pResult.put(LogPagesHandler.KEY_MAX_PAGE,
                      _getMaxPageNumber(bajaContext, decpage));
          pResult.put(LogPagesHandler.KEY_CURR_PAGE,
                      String.valueOf(lf.getCurrentPageNumber()));
        }
        else
        {
        Logger.println(logCtx, "_isViewPageMode() == false", 1);
          // View-all reads the whole file through _fetchFile, which reuses a session copy when
          // there is one.
          lfi = _fetchFile(bajaContext, decpage);
          pResult.put("log_text", 
                      lfi.getDisplayContents());
        }          
      }
      else 
      {
        Logger.println(logCtx, "_isTextFormat() == false", 1);
        // non text file

        // Clear modifiers
        pResult.put(LogPagesHandler.KEY_IS_TEXT_FMT, "N");   

        // For a non-text file the display contents hold a location rather than text; it is stored
        // only when non-empty.
        LogHandler.LogFileInfo lfi = _fetchFile(bajaContext, decpage);
          
        // save the display location of the file, if there is one
        String dest = lfi.getDisplayContents();
        if (!JavaUtil.isNullOrEmpty(dest))
        {
        pResult.put(LogPagesHandler.KEY_CONTENT_DEST, dest);
        }
      }

    } catch (LogFetcherException lfe) {
      // The message depends on exceptionType(): "FileFetchException" maps to
      // MSG_LOG_FILE_FETCHING, "EmptyFileException" to MSG_LOG_FILE_LENGTH, and any other non-null
      // type to MSG_LOG_FILE_DEFAULT; a null type leaves eMsg as "".
      if (lfe != null && lfe instanceof LogFetcherException)
      {   
        LogFetcherException lLogFileExcep = lfe;
        if (lLogFileExcep != null)
        {
          String lTypeStr = lLogFileExcep.exceptionType();
          if (lTypeStr != null)
          {
            if (lTypeStr.equals("FileFetchException"))
            {
              // Exception FileFetchException
              eMsg = BajaUtil.getResourceBundleString("MSG_LOG_FILE_FETCHING", OAM_RB, bajaContext);          
              }
            else if (lTypeStr.equals("EmptyFileException"))
            {
              // Exception EmptyFileException
                eMsg = BajaUtil.getResourceBundleString("MSG_LOG_FILE_LENGTH", OAM_RB, bajaContext);          
            }
            else
            {
              // An exception of type: lTypeStr
              eMsg = BajaUtil.getResourceBundleString("MSG_LOG_FILE_DEFAULT", OAM_RB, bajaContext);
            }
          }
        }
      }

      Logger.println(lfe, 3);    
      exception = lfe;
    } catch (Exception e) {
      Logger.println(e, 3);    
      exception = e;    
      if (exception != null)
      {
        // set a default error message for any other exception
        eMsg = BajaUtil.getResourceBundleString("MSG_LOG_FILE_DEFAULT", OAM_RB, bajaContext);
      }
    }  

    Logger.println(logCtx, "Out", 1);
    
    DictionaryData    dataMap;
    // getDataMap is given the exception (null on success) and the partial result; errMsg is added
    // only when something failed.
    dataMap = getDataMap(exception, (DictionaryData)result);        
    if (exception != null)
    {
        dataMap.put("errMsg", eMsg);      
    }
    // Layout data is built after the content, and even after a failure, so the fetcher state is
    // current and the controls are always present.
    dataMap.put("LayoutData", getLayoutData(rc, source, sourceType));

    
    OAMSupportUtil.savePage(rc, 
                                      "oracle.apps.fnd.oam.servlet.ui.handlers.log.LogPagesHandler.getLogFileData", 
                                      dataMap);
    Logger.println(logCtx, "Out", 1);

    return dataMap;    
  }

  /**
   * Checks the submitted strings saved in the container. lp must parse, be above zero and be at
   * most 500. pn may be empty, but if given it must parse and be above zero. A parse failure skips
   * the range checks, and the upper limit is checked only when the positivity checks pass. For
   * example, "600" fails only the maximum, while "-5" fails the positivity check.
   */
  private static boolean _validateData(BajaContext context, Page page, MessageData pMvd
                     ) throws Exception
  {
    String modName = LogPagesHandler.clNm;
    String methodName = "validateData";

    String logCtx = oamLogCntx (modName, methodName, context);
    Logger.println(logCtx, "In", 1);

    Hashtable container = getContainer(context, page);

    String         lLinesPerPage_String          = 
      (String)container.get(PP_LINES_PER_PAGE);

    String         lPageNum_String               = 
      (String)container.get(PP_PAGE_NUM);

    BigInteger lLinesPerPage = null;
    
    // -1 stands for "no page number given"; it is compared only when the string is non-empty.
    int lPageNum = -1;

    boolean beanSuccess = true;
    
    try {
      lLinesPerPage = new BigInteger(lLinesPerPage_String);
    }
    catch (NumberFormatException e)
    {
      Logger.println(e, 3);

      beanSuccess = false;

      String lMsg = 
        BajaUtil.getResourceBundleString("VE_INVALID_NUMBER", 
                                         OAM_RB, context);    
      // Each error is attached to its field key, so the form can show it next to that input.
      pMvd.addError(PP_LINES_PER_PAGE, lMsg, null);
      
      Logger.println(logCtx, "VAL ERR MSG: " + lMsg, 0);      
    }

    
    try {
      if (!JavaUtil.isNullOrEmpty(lPageNum_String))
      {
        lPageNum = Integer.parseInt(lPageNum_String);
      }
    }
    catch (NumberFormatException e)
    {
      Logger.println(e, 3);

      beanSuccess = false;

      String lMsg = 
        BajaUtil.getResourceBundleString("VE_INVALID_NUMBER", 
                                         OAM_RB, context);    
      pMvd.addError(PP_PAGE_NUM, lMsg, null);
      
      Logger.println(logCtx, "VAL ERR MSG: " + lMsg, 0);      
    }
    
    if (beanSuccess)
    {
      // max(value, 0) equals zero exactly when the value is at most zero: for example, -5 gives 0
      // and fails, while 7 gives 7 and passes.
      if (lLinesPerPage.max(BigInteger.ZERO).equals(BigInteger.ZERO))
      {
        beanSuccess = false;

        String lMsg = BajaUtil.getResourceBundleString("VE_LINES_PER_PAGE_G_0", 
                                                       OAM_RB, 
                                                          context);    
        pMvd.addError(PP_LINES_PER_PAGE, lMsg, null);        
      }
      // An empty page number is allowed here; doModifyPage turns it into LAST.
      if (!JavaUtil.isNullOrEmpty(lPageNum_String) && lPageNum <= 0)
      {
        beanSuccess = false;

        String lMsg = BajaUtil.getResourceBundleString("VE_PAGE_NUM_G_0", 
                                                       OAM_RB, 
                                                          context);    
        pMvd.addError(PP_PAGE_NUM, lMsg, null);        
      }
    }

    if (beanSuccess)
    {

      // The upper bound is inclusive: 500 passes and 501 fails with a message that quotes the
      // limit.
      if (lLinesPerPage.compareTo(MAX_NUM_LINES_PER_PAGE) > 0)
      {
        beanSuccess = false;

        Object[] lParams = new Object[1];
        lParams[0] = MAX_NUM_LINES_PER_PAGE;

        String lMsg = 
          BajaUtil.getResourceBundleString("VE_LINES_PER_PAGE_L_MAX", 
                                           OAM_RB, 
                                           lParams,
                                           context);    
        pMvd.addError(PP_LINES_PER_PAGE, lMsg, null);
      }
    }
   
    Logger.println(logCtx, "Out", 1);   

    return beanSuccess;
  }


  /**
   * Copies the lp and pn event parameters into the container for validation and redisplay. A
   * parameter is stored only when it is non-null, so a parameter missing from the event leaves any
   * earlier container value in place.
   */
  protected static void _maintainFormState(BajaContext  context, Page page, 
                                          PageEvent    event)
    throws Throwable
  {
    String modName = LogPagesHandler.clNm;
    String methodName = "maintainFormState";

    String logCtx = oamLogCntx (modName, methodName, context);
    Logger.println(logCtx, "In", 0);

    Hashtable container = getContainer(context);

    PageUtil.getDecodedPageProperty(context, page, "target");

    String         lLinesPerPage_String          = 
      event.getParameter(PP_LINES_PER_PAGE);

    String         lPageNum_String               = 
      event.getParameter(PP_PAGE_NUM);

    Logger.println(logCtx, "EP lLinesPerPage: " + lLinesPerPage_String, 
                       0);
    Logger.println(logCtx, "EP lPageNum: " + lPageNum_String, 
                       0);
    
    if (lLinesPerPage_String != null)
    {
      container.put(PP_LINES_PER_PAGE,lLinesPerPage_String);                  
    }

    if (lPageNum_String != null)
    {
      container.put(PP_PAGE_NUM,lPageNum_String);                  
    }

    Logger.println(logCtx, "Out", 0);
  }

  /**
   * Resets paging state: cleanup() is called on the session fetcher before it is dropped, and the
   * max-page key and the view-all file contents are then removed. The fetcher is removed before
   * _getIdKey runs, so it is gone even when building the id key throws, which doRefresh then
   * reports.
   */
  private static void _cleanCachedObjects(BajaContext context, 
                                          Page        page) throws Exception
  {
    String modName = LogPagesHandler.clNm;
    String methodName = "_cleanCachedObjects";

    String logCtx = oamLogCntx (modName, methodName, context);

    Logger.println(logCtx, "In", 0);
    
    String       lLogFetcherKey               = SM_KEY_LOG_FETCHER;
    
    LogFetcher   lLogFetcher                = 
      (LogFetcher)getSessionObject(context, lLogFetcherKey);

    if (lLogFetcher != null)
    {
      lLogFetcher.cleanup();
      Logger.println(logCtx, "Cleaned up LogFetcher", 0);
    }
    
    removeSessionObject(context, lLogFetcherKey);
    removeSessionObject(context, SM_KEY_MAX_PAGE_NUM);
    
    Logger.println(logCtx, "Removed LogFetcher object", 0);
    
    // remove the cached file contents of the view all mode
    removeFileContentsFromSession(context, 
                                  PageUtil.getDecodedPageProperty(context, page, "target"), 
                                  _getIdKey(context, page));

    
    Logger.println(logCtx, "Removed FileContents (view all)", 0);
    
    Logger.println(logCtx, "Out", 0);
  }
  
  /**
   * Returns the session LogFetcher and points it at the file named by the page properties. A
   * LogFetcherApps is created and configured only when the session has none. Source file info is
   * set on every call, so one shared fetcher follows whichever file the current page names. Either
   * id and ftype, or nname, fname and ftype, must be present, or an exception is thrown.
   */
  private static LogFetcher _getLogFetcher(BajaContext context, 
                                           Page        page) throws Exception
  {
    String modName = LogPagesHandler.clNm;
    String methodName = "_getLogFetcher";

    String logCtx = oamLogCntx (modName, methodName, context);

    Logger.println(logCtx, "In", 0);
    
    String lMetricName_String         = 
      page.getProperty("target");

    String typeStr         = 
      PageUtil.getDecodedPageProperty(context, page, "ftype");
    String idStr         = 
      PageUtil.getDecodedPageProperty(context, page, "id");
    String fname         = 
      PageUtil.getDecodedPageProperty(context, page, "fname");
    String nname = PageUtil.getDecodedPageProperty(context, page, "nname");
    BigInteger lNumLinesPerPage_BI          = _getNumberOfLinesPerPage(context, page);
    

    Logger.println(logCtx, "typeStr: " + typeStr, 0);
    Logger.println(logCtx, "idStr: " + idStr, 0);
    Logger.println(logCtx, "fname: " + fname, 0);
    Logger.println(logCtx, "nodeName: " + nname, 0);
    Logger.println(logCtx, "lNumLinesPerPage_BI: " + lNumLinesPerPage_BI, 0);
        

    LogFetcher lLogFetcher           = null;
    
    String       lLogFetcherKey               = SM_KEY_LOG_FETCHER;
    lLogFetcher                = 
      (LogFetcher)getSessionObject(context, lLogFetcherKey);

    if (lLogFetcher == null)
    {
        lLogFetcher = new LogFetcherApps();      

      returnAppsDatabaseConnection(context, 
                                   getAppsDatabaseConnection(context, lMetricName_String));
      
      // The first two gateway values are joined with "/" to form the fetcher's connection string,
      // alongside the two-task value and EXPIRY_TIME.
      String pCpSvr[] = OAMHandler.getGateWayInfo(
                                                  context,
                                                  lMetricName_String
                                                  );
      String lTwoTask = 
        OAMHandler.getCpConnectInfo(context, lMetricName_String).getTwoTask();
      
      ((LogFetcherApps)lLogFetcher).setConnectionInfo(pCpSvr[0] + "/" + pCpSvr[1], 
                                                      lTwoTask, 
                                                      EXPIRY_TIME);
      
      Logger.println(logCtx, "Set two task to: " + lTwoTask, 0);
      
      String encoding = OAMSupportUtil.getEncoding(context, page);      
      ((LogFetcherApps)lLogFetcher).setDefaultEncoding(encoding);

      Logger.println(logCtx, "Set Default Encoding to: " + encoding, 0);

      // The local page cache needs a directory; a null one throws before setSessionObject, so no
      // half-configured fetcher is stored, and the next call tries again.
      File tmpDir = OAMSupportUtil.getTmpDir(context, page);
      if (tmpDir == null)
      {
        throw new Exception("Null Tmp Dir");
      }
      String tmpDirStr = tmpDir.getAbsolutePath();

      ((LogFetcherApps)lLogFetcher).setEnableLocalPageCache(true, tmpDirStr);
      
      Logger.println(logCtx, "Set Local Page Cache to: " + tmpDirStr, 0);

      // Stored only after all configuration has succeeded; later calls reuse this instance until
      // _cleanCachedObjects removes it.
      setSessionObject(context, lLogFetcherKey, lLogFetcher);
    }

    if (JavaUtil.isNullOrEmpty(idStr) || JavaUtil.isNullOrEmpty(typeStr))
    {
      if (JavaUtil.isNullOrEmpty(nname) 
          || JavaUtil.isNullOrEmpty(fname) 
          || JavaUtil.isNullOrEmpty(typeStr))
      {
        throw new Exception("Either (ID and Type) or (Node and Filename and Type) must be provided: idStr: " + idStr + " typeStr: " + typeStr + " nodeName: " + nname + " fname: " + fname );
      }

      if (JavaUtil.isNullOrEmpty(idStr))
      {
        // Without an id, a temporary id is looked up from file and node name; the finally block
        // returns the connection even if the lookup throws.
        Connection oadbCon = getAppsDatabaseConnection(context, lMetricName_String);

        String tempId = null;
        try {
          tempId = getTempId(fname, nname, oadbCon);
        } finally {
          returnAppsDatabaseConnection(context, oadbCon);
        }
        

        lLogFetcher.setSourceFileInfo(nname, fname, typeStr, new BigDecimal(tempId));
      }
      else
      {
        lLogFetcher.setSourceFileInfo(nname, fname, typeStr, null);
      }      
    }
    else //  if ID and type is provided; nodename and filename are not required.
    {
      // When both id and type are given, node and file name are not needed; a non-numeric id makes
      // the BigDecimal constructor throw.
      lLogFetcher.setSourceFileInfo(null, null, typeStr, new BigDecimal(idStr));
    }
        
    Logger.println(logCtx, "Out", 0);
    return lLogFetcher;
  }

  /**
   * Builds the session key for whole-file contents. With an id, the key is "id:type", for example
   * "1234:fnd_webfile.request_out", after checking that the id is numeric. Without one, file and
   * node name must both be non-null and the key comes from getIDKey. Only null counts as missing
   * here, so an empty id string is treated as present and fails the parse.
   */
  private static String _getIdKey(BajaContext context, Page page) 
    throws Exception
  {
    String modName = LogPagesHandler.clNm;
    String methodName = "_getIdKey";

    String logCtx = oamLogCntx (modName, methodName, context);

    Logger.println(logCtx, "In", 0);
    
    String idKey = null;
    
    String typeStr         = 
      PageUtil.getDecodedPageProperty(context, page, "ftype");
    String idStr         = 
      PageUtil.getDecodedPageProperty(context, page, "id");
    String fileName         = 
      PageUtil.getDecodedPageProperty(context, page, "fname");
    String nodeName = PageUtil.getDecodedPageProperty(context, page, "nname");
    
    Logger.println(logCtx, "typeStr: " + typeStr, 0);
    Logger.println(logCtx, "idStr: " + idStr, 0);
    Logger.println(logCtx, "File Name: " + fileName, 0);
    Logger.println(logCtx, "Node Name: " + nodeName, 0);
    
    if (idStr != null)
    {
       // fails on a non numeric id
       Long.parseLong(idStr);
       idKey = idStr + ":" + typeStr;
    }
    else
    {
      if (fileName == null)
      {
        throw new Exception("Invalid file name: " + fileName);
      }
      if (nodeName == null)
      {
        throw new Exception("Invalid node name: " + nodeName);
      }
      if (fileName != null && nodeName != null)
      {
        idKey = getIDKey(nodeName, fileName);
      }
    }
    Logger.println(logCtx, "idKey: " + idKey, 0);

    
    Logger.println(logCtx, "Out", 0);
    return idKey;
  }
  
  /**
   * Returns the whole file, preferring the session copy stored under the target and _getIdKey. On
   * a miss it loads by numeric id and type, or by file and node name when there is no id.
   * _getIdKey runs first, so invalid identity properties throw before any fetch.
   */
  private static LogHandler.LogFileInfo _fetchFile(BajaContext context, 
                                               Page        page) 
    throws Exception
  {
    String modName = LogPagesHandler.clNm;
    String methodName = "_fetchFile";

    String logCtx = oamLogCntx (modName, methodName, context);

    Logger.println(logCtx, "In", 0);
    
    String lMetricName_String         = 
      PageUtil.getDecodedPageProperty(context, page, "target");

    String typeStr         = 
      PageUtil.getDecodedPageProperty(context, page, "ftype");
    String idStr         = 
      PageUtil.getDecodedPageProperty(context, page, "id");
    String fileName         = 
      PageUtil.getDecodedPageProperty(context, page, "fname");
    String nodeName         = 
      PageUtil.getDecodedPageProperty(context, page, "nname");

    LogHandler.LogFileInfo lfi = null;    

    String idKey = _getIdKey(context, page);
    
    if (idStr != null)
    {
      // File ID provided: use the session copy or fetch by id
      lfi = getFileContentsFromSession(context, lMetricName_String, idKey);
    
      if (lfi == null)
      {
        Logger.println(logCtx, "lfi LogFileInfo is NULL", 0);

        lfi = getFileContents(context, page, lMetricName_String, Long.parseLong(idStr), typeStr);
      }
    }
    else // file id is not provided 
    {
      lfi = getFileContentsFromSession(context, lMetricName_String, idKey);
    
      if (lfi == null)
      {
        Logger.println(logCtx, "lfi LogFileInfo is NULL", 0);
      
        lfi = getFileContents(context, page, lMetricName_String, fileName, nodeName, typeStr);
      }
    }

    Logger.println(logCtx, "Out", 0);
    return lfi;
  }

  /**
   * Fetches one page's text through the session fetcher using the database connection for the
   * target. An empty page number or LAST asks for the last page; any other value must parse as an
   * int. The fetcher then reports the current page number that getLogFileData and getLayoutData
   * display.
   */
  private static String _fetchPage(BajaContext context, 
                                   Page        page) 
    throws Exception
  {
    String modName = LogPagesHandler.clNm;
    String methodName = "_fetchPage";

    String logCtx = oamLogCntx (modName, methodName, context);

    Logger.println(logCtx, "In", 0);
    
    String lPageNum_String = _getPageNumber(context, page);
    
    LogFetcher lLogFetcher = _getLogFetcher(context, page);

      // get connection and query db for page
      Connection lDbCon = getAppsDatabaseConnection(context, 
                                                    PageUtil.getDecodedPageProperty(context, page, "target"));
      
      // The page size comes from the lp property or defaults to 300; the fetcher uses it to split
      // the file into pages.
      BigInteger lNumLinesPerPage_BI          = _getNumberOfLinesPerPage(context, page);
      String lPageText = null;
      
      if (JavaUtil.isNullOrEmpty(lPageNum_String) 
          || lPageNum_String.equals(PAGE_NUM_LAST))
      {
        
        lPageText = lLogFetcher.getLastPageContents(lDbCon, 
                                                    lNumLinesPerPage_BI);
        int lTpn = lLogFetcher.getCurrentPageNumber();

        Logger.println(logCtx, "fetched Last Page Contents. Curr Page Num: " + lTpn, 0);
      }
      else
      {
        lPageText = lLogFetcher.getPageContents(lDbCon, 
                                                   Integer.parseInt(lPageNum_String), 
                                                   lNumLinesPerPage_BI);
      
        Logger.println(logCtx, "fetched Page: " + lPageNum_String, 0);
      }
        returnAppsDatabaseConnection(context, lDbCon);
    
    Logger.println(logCtx, "Out", 0);
    return lPageText;
  }
  
  /**
   * Reads lp from the page properties, or returns the default of 300 when it is absent or empty.
   * There is no range check here; a non-numeric value throws NumberFormatException.
   */
  private static BigInteger _getNumberOfLinesPerPage(BajaContext context, 
                                                     Page        page)
  {
    String lLinesPerPage_String          = 
      PageUtil.getDecodedPageProperty(context, page, PP_LINES_PER_PAGE);

    BigInteger lNumLinesPerPage = null;
    
    if (JavaUtil.isNullOrEmpty(lLinesPerPage_String))
    {
      lNumLinesPerPage = DEF_NUM_LINES_PER_PAGE;
    }
    else
    {
      lNumLinesPerPage = new BigInteger(lLinesPerPage_String);
    }
    
    return lNumLinesPerPage;
  }
  
  /**
   * An empty page number becomes LAST, so the first visit to a log opens at its end.
   */
  private static String _getPageNumber(BajaContext context, 
                                       Page        page)
  {
    String lPageNum_String          = 
      PageUtil.getDecodedPageProperty(context, page, PP_PAGE_NUM);

    if (JavaUtil.isNullOrEmpty(lPageNum_String))
    {
      lPageNum_String = PAGE_NUM_LAST;
    }
    
    return lPageNum_String;
  }

  /**
   * The maximum comes from the same session fetcher, after _getLogFetcher has reset its source
   * file info, and is returned as a String for display.
   */
  private static String _getMaxPageNumber(BajaContext context, 
                                          Page        page) throws Exception
  {
    LogFetcher lLogFetcher = _getLogFetcher(context, page);
    
    return String.valueOf(lLogFetcher.getMaxPageNumber());
  }

  /**
   * Only a file whose ftype is "fnd_webfile.request_out" and that also has an id can count as
   * non-text: it is text only when its request's output type equals "TEXT". Every other type, and
   * an output type that cannot be found, counts as text.
   */
  private static boolean _isTextFormat(BajaContext context, 
                                       Page        page)
    throws Exception
  {
    boolean isTextFormat = true;

    String typeStr         = 
      PageUtil.getDecodedPageProperty(context, page, "ftype");
    String idStr         = 
      PageUtil.getDecodedPageProperty(context, page, "id");

    if (!JavaUtil.isNullOrEmpty(typeStr) && !JavaUtil.isNullOrEmpty(idStr))
    {
      
      if (typeStr.equals("fnd_webfile.request_out"))
      {
        String outputType = _getRequestOutputType(context, page, idStr);
        if (!JavaUtil.isNullOrEmpty(outputType))
        {
          isTextFormat = outputType.equals(OUTPUT_TYPE_TEXT);
        }
          
      }
    }
    
    return isTextFormat;
  }

  /**
   * Caches each request's output type in the session under the prefix plus the request id. On a
   * miss it queries by the int-parsed id and caches only a non-empty result, so a request with no
   * output type is queried again on every call.
   */
  private static String _getRequestOutputType(BajaContext context, 
                                              Page        page,
                                              String requestId) 
    throws Exception
  {
    String lOutputTypeKey        = SM_KEY_REQ_OUTPUT_TYPE + 
      String.valueOf(requestId);
    
      String       lOutputType                 = 
                      (String)getSessionObject(context, lOutputTypeKey);
      
    if (JavaUtil.isNullOrEmpty(lOutputType))
    {
      Connection appsCon = getAppsDatabaseConnection(context, 
                                                     PageUtil.getDecodedPageProperty(context, page, "target"));
      
      int    lIntRequestId = Integer.parseInt(requestId);
      
      lOutputType = CpDbQuery.queryRequestOutputFileType(appsCon, 
                                                         lIntRequestId);


    if (!JavaUtil.isNullOrEmpty(lOutputType))
    {
      setSessionObject(context, lOutputTypeKey, lOutputType);
    }
      returnAppsDatabaseConnection(context, appsCon);
    }
   
    return lOutputType;
  }

  /**
   * Only the exact value "ALL" selects view-all; a missing value and any other string, including
   * "all" in lower case, mean page mode.
   */
  private static boolean _isViewPageMode(BajaContext context, 
                                         Page        page)
  {
    String lViewMode = 
      PageUtil.getDecodedPageProperty(context, page, PP_VIEW_MODE);

    if (JavaUtil.isNullOrEmpty(lViewMode))
    {
      lViewMode = VM_PAGE;
    }
    
    return (!lViewMode.equals(VM_ALL));    
  }
  

  /**
   * Passed as the third argument of setConnectionInfo when the fetcher is created.
   */
  private static final BigDecimal EXPIRY_TIME = new BigDecimal(5);  
  /**
   * Page size used whenever the lp property is missing or empty.
   */
  private static final BigInteger DEF_NUM_LINES_PER_PAGE = new BigInteger("300");
  /**
   * Inclusive upper limit on lines per page; it is enforced in _validateData and quoted in the
   * tooltip that getLayoutData builds.
   */
  private static final BigInteger MAX_NUM_LINES_PER_PAGE = new BigInteger("500");

  /**
   * Value that a request's output type must equal for _isTextFormat to treat the output as text.
   */
  private static final String OUTPUT_TYPE_TEXT = "TEXT";
  
  public static final String PAGE_HEADER_KEY = clNm + ".LogPageHeaderKey";
}
