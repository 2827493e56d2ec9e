/*
 * Runs the metric search page of a business-flow dashboard: event handlers react to search
 * submits, section show/hide clicks and mode toggles, and model accessors feed the rendered page.
 * A search submit copies the form fields and event parameters into navigation properties with
 * srch=Y. On the next render, getDataTableSR calls getSearchResultsBObj, which turns those
 * properties into SQL criteria, loads at most 1500 metrics into a BflowMetricList and caches that
 * list per target for ten minutes. Session entries keyed by the target carry the search status,
 * the last criteria stamp, the search-event flag and the show/hide state between requests, while a
 * cached form buffer keeps entered values for redisplay.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import java.sql.Connection;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bizexcep.bobj.metric.BflowMetric;
import oracle.apps.fnd.oam.bizexcep.bobj.metric.BflowMetricList;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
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

/**
 * Every member is static and the handler holds no instance state, so all per-user state travels
 * through the session, the cache or the container returned by getContainer.
 */
public class BflowMetricSearchHandler extends OAMHandler implements BflowUIConstants {

  public static final String RCS_ID="$Header: BflowMetricSearchHandler.java 120.0 2005/05/07 10:11:51 appldev noship $";
  /**
   * Gates the extra trace output in several methods; it is not final, so the check happens at run
   * time.
   */
  private static boolean DEBUG = true;
  public static final String clNm="oracle.apps.fnd.oam.bizexcep.handlers.BflowMetricSearchHandler";
  /**
   * Prefix for the page-scoped key names built below, such as START_INDEX, CURRENT_BOBJ_KEY and
   * P_BOBJ.
   */
  public static final String pgNm="oam.wfm.aa";

  private static String START_INDEX = pgNm + ".START_INDEX";
  public static final String CURRENT_BOBJ_KEY = pgNm + ".CURRENT_BOBJ_KEY";
  private static final String P_BOBJ = pgNm + ".BOBJ";

  /**
   * Name of the results table, passed when reading the start index, sort column and sort order
   * from the container and when reading the selected row key in doViewDetails.
   */
  protected static final String UIX_TABLE = "TBL";
  private static final String FORM_DEST = "FORM_DEST";

  /**
   * Rows per table page: getDataTableSR asks the list for BLOCK_SIZE entries from the current
   * start index and sets the same block size on the TableData.
   */
  private static int BLOCK_SIZE = 25;
  /**
   * Initial capacity of each row map in getMappedListSR and the column count passed to
   * getSortStates.
   */
  public static int MAP_COUNT = 8;

  // Default Column
  public static final int D_COMP  = 0;
  /**
   * These table column indexes drive the sort state; getSortColumnSR and getSortAttribSR translate
   * between them and the list's sort attributes, which differ for type and value (D_METRIC_TYPE is
   * 4 but attribute 3).
   */
  public static final int D_APP_SHORT_NAME = 1;
  public static final int D_METRIC_CODE = 2;
  public static final int D_METRIC_VALUE = 3;
  public static final int D_METRIC_TYPE = 4;
  public static final int D_TIME = 5;
  public static final int D_EVENT_POSTED = 6;

  /**
   * When the container holds no sort column, getSearchResultsBObj falls back to the time column
   * together with the false sort order flag.
   */
  public static final int DEFAULT_SORT_COLUMN = D_TIME;
  public static final boolean DEFAULT_SORT_ORDER = false;

  public static final String COMP = "comp";
  public static final String APP_SHORT_NAME = "app";
  public static final String METRIC_CODE = "mcode";
  public static final String METRIC_TYPE = "mtype";
  public static final String METRIC_VALUE = "mval";
  public static final String TIME = "time";
  public static final String EVENT_POSTED = "eposted";
  public static final String DETAILS_DEST = "detdest";

  /**
   * Numeric suffixes combined with the target to form per-target cache and session keys, so
   * searches against different targets in one session keep separate buffers, results, status and
   * event flags.
   */
  private static final int D_FORM_BUFFER_KEY = 122254;
  private static final int D_SEARCH_RESULTS_KEY = 6661966;
  private static final int D_SEARCH_STATUS_KEY = 424499;
  private static final int D_SEARCH_COUNT_KEY = 1236692;
  private static final int D_SEARCH_EVENT_KEY = 921360;
  /**
   * Combined with the target to hold the string stamp of the last criteria list, which
   * getSearchResultsBObj compares to skip a repeated query.
   */
  private static final String WHERE_COND_KEY_METRIC = "WHERE_COND_KEY_METRIC";

  /**
   * Search status codes, stored in the session as decimal strings by getSearchResultsBObj and read
   * once by getDataTableSR; getTableDataMap handles only ST_NO_SEARCH specially and sends every
   * other code down its default branch.
   */
  private static final int ST_TOO_MANY_ROWS = 0;
  private static final int ST_NO_ROWS = 1;
  private static final int ST_NO_SEARCH = 2;
  private static final int ST_SEARCH_OK = 3;
  private static final int ST_CACHED_SEARCH = 4;

  /**
   * Show/hide flags live under target + ":" + SHOW_HIDE_KEY + section name + search mode, so each
   * section keeps separate state per target and per mode; for target T in simple mode the results
   * key is T:SHOW_HIDE_KEYsearchResultsMetricsim.
   */
  private static final String SHOW_HIDE_KEY = "SHOW_HIDE_KEY";
  private static final String HS_METRIC_SEARCH = "searchMetric";
  private static final String HS_METRIC_SEARCH_RESULTS = "searchResultsMetric";
  protected static final String HS_METRIC_SMPL_SRCH_MORE = "HS_METRIC_SMPL_SRCH_MORE";
  private static final String METRIC_RENDER_SMPL_GO = "METRIC_RENDER_SMPL_GO";

  /**
   * Function names checked by doDisableEvent before navigating to details or switching from simple
   * search on the dashboard.
   */
  public static final String CF_METDET = "BF_METRIC_SEARCH.METDET";
  public static final String CF_METSSRCH = "BF_DASHBOARD.METSSRCH";

  /**
   * Functions whose customization getFunctionsCustomization looks up; getLayoutData reads the
   * CF_METSSRCH entry under its _D suffix.
   */
  private static final String[] sCustomFunction =
    {CF_METDET, CF_METSSRCH };
  private static final boolean[] sCustomFunctionT = {true, true };

   // EVENT HANDLERS


  public static EventResult doNullEvent(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    // Runs when the page is requested without a named event. When the decoded srch property is
    // present, as on a link that already carries criteria, the form buffer is refilled from the
    // page properties and the search section is collapsed while results are expanded; otherwise
    // nothing changes.
    Logger.println("INSIDE DO NULL EVENT HANDLER", 0);

    String lTarget = PageUtil.getDecodedPageProperty(context, page, "target");

    String lSearchPresent = PageUtil.getDecodedPageProperty(context, page, "srch");
    String lSearchMode = PageUtil.getDecodedPageProperty(context, page, "schmod");

    // If Search Criteria Supplied, derive search mode
    if(!JavaUtil.isNullOrEmpty(lSearchPresent)){
      populateFormDataFromPageProp(context, page);
      if(JavaUtil.isNullOrEmpty(lSearchMode)){
        // A missing mode is treated as simple, as everywhere else in this class that builds
        // show/hide keys.
        lSearchMode = "sim";
      }
      setSessionObject(context, lTarget + ":" + SHOW_HIDE_KEY + HS_METRIC_SEARCH + lSearchMode, Boolean.FALSE);
      setSessionObject(context, lTarget + ":" + SHOW_HIDE_KEY + HS_METRIC_SEARCH_RESULTS + lSearchMode, Boolean.TRUE);
    }
    return null;
  }

  public static EventResult doViewDetails(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    // Opens the details page for the selected row; doDisableEvent is asked first for CF_METDET and
    // any non-null result it gives is returned as is, without navigation.
    String lMethodName = "doViewDetails";
    if (DEBUG)
      Logger.println(
        "In:" + BflowMetricSearchHandler.clNm + "." + lMethodName,
        0);

    EventResult res = doDisableEvent(context, page, event, CF_METDET);
    if (res != null)
      return res;

    String lTarget = PageUtil.getDecodedPageProperty(context, page, "target");
    // The row key holds the metric sequence under i, as built in getMappedListSR; target is added
    // so the destination page carries it as well.
    ArrayMap lParamMap = getSelectedRowKey(context, event, UIX_TABLE);
    lParamMap.put("target", lTarget);
    Page destPage = setNavRoute(context, page, "BF_METRIC_DETAILS", CF_METDET, lParamMap);

    if (DEBUG)
      Logger.println(
        "Out:" + BflowMetricSearchHandler.clNm + "." + lMethodName,
        0);
    return new EventResult(destPage);
  }

  public static EventResult doShowDetails(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    // Wraps the internal method so an Exception becomes an error page carrying its message; a
    // Throwable that is not an Exception still propagates.
    EventResult res = null;
    try {
      res = doShowDetailsInternal(context, page, event);
    }
    catch(Exception e){
      Logger.println(e, 3);
      res = createErrorPage(context, e.getMessage());
    }
    return res;
  }

  public static EventResult doShowDetailsInternal(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    // Expands one section chosen by the event's source parameter by storing TRUE under that
    // section's show/hide key; a source matching none of the three section names changes nothing.
    // The page is then redrawn and getHideShowMap reads the flags.
    String lTarget = PageUtil.getDecodedPageProperty(context, page, "target");
    String lSearchMode = PageUtil.getDecodedPageProperty(context, page, "schmod");
    if(JavaUtil.isNullOrEmpty(lSearchMode)){
      lSearchMode = "sim";
    }
    String lSection = null;
    try{
      // Any exception while reading the parameter is swallowed, leaving lSection null.
      lSection = event.getParameter("source");
    } catch(Exception e){
      // IGNORE
    }
    // show search section
    if(lSection.equalsIgnoreCase(HS_METRIC_SEARCH)){
      setSessionObject(context, lTarget + ":" + SHOW_HIDE_KEY + HS_METRIC_SEARCH + lSearchMode, Boolean.TRUE);
    }
    // if search results
    else if(lSection.equalsIgnoreCase(HS_METRIC_SEARCH_RESULTS)){
      setSessionObject(context, lTarget + ":" + SHOW_HIDE_KEY + HS_METRIC_SEARCH_RESULTS + lSearchMode, Boolean.TRUE);
    }
    // if show more clicked in simple search
    else if(lSection.equalsIgnoreCase(HS_METRIC_SMPL_SRCH_MORE)){
      setSessionObject(context, lTarget + ":" + SHOW_HIDE_KEY + HS_METRIC_SMPL_SRCH_MORE + lSearchMode, Boolean.TRUE);
    }
    return BflowDashboardHandler.samePage(context, page);
  }

  public static EventResult doHideDetails(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    // Same wrapping as doShowDetails: an Exception from the internal method is logged and turned
    // into an error page.
    EventResult res = null;
    try {
      res = doHideDetailsInternal(context, page, event);
    }
    catch(Exception e){
      Logger.println(e, 3);
      res = createErrorPage(context, e.getMessage());
    }
    return res;
  }

  protected static EventResult doHideDetailsInternal(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    // Mirror of doShowDetailsInternal with the same source-to-key matching and defaulting of the
    // mode, but it stores FALSE.
    String lTarget = PageUtil.getDecodedPageProperty(context, page, "target");
    String lSearchMode = PageUtil.getDecodedPageProperty(context, page, "schmod");
    if(JavaUtil.isNullOrEmpty(lSearchMode)){
      lSearchMode = "sim";
    }

    String lSection = null;
    try{
      lSection = event.getParameter("source");
    } catch(Exception e){
      // IGNORE
    }
    // hide search section
    if(lSection.equalsIgnoreCase(HS_METRIC_SEARCH)){
      setSessionObject(context, lTarget + ":" + SHOW_HIDE_KEY + HS_METRIC_SEARCH + lSearchMode, Boolean.FALSE);
    }
    // if search results
    else if(lSection.equalsIgnoreCase(HS_METRIC_SEARCH_RESULTS)){
      setSessionObject(context, lTarget + ":" + SHOW_HIDE_KEY + HS_METRIC_SEARCH_RESULTS + lSearchMode, Boolean.FALSE);
    }
    else if(lSection.equalsIgnoreCase(HS_METRIC_SMPL_SRCH_MORE)){
      setSessionObject(context, lTarget + ":" + SHOW_HIDE_KEY + HS_METRIC_SMPL_SRCH_MORE + lSearchMode, Boolean.FALSE);
    }
    return BflowDashboardHandler.samePage(context, page);
  }

  public static EventResult doToggleSearchMode(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    // Cached results, form buffer and last criteria stamp are dropped first, so the page in the
    // other mode starts with no cached form values or results for this target.
    removeCachedSearchObjects(context, page);

    Page curPage = PageUtil.getDecodedPage(context, page);
    String lSearchMode = curPage.getProperty("schmod");
    String lTarget = curPage.getProperty("target");

    if (JavaUtil.isNullOrEmpty(lSearchMode))
      lSearchMode = "sim";

    // Flips adv to sim and sim to adv; any other value is kept, so schmod=xyz navigates with
    // schmod=xyz.
    String newSearchMode = lSearchMode;
    if (lSearchMode.equals("adv"))
      newSearchMode = "sim";
    else if (lSearchMode.equals("sim"))
      newSearchMode = "adv";

    ArrayMap navParam = new ArrayMap();
    navParam.put("target", lTarget);
    navParam.put("schmod", newSearchMode);

    Page destPage = null;
    // Switching away from simple mode on the dashboard page goes through CF_METSSRCH, so that
    // function can block it via a non-null result from doDisableEvent; all other cases navigate
    // without a function check.
    if ("oam/kbf/BFDashboard".equals(page.getName()) && lSearchMode.equals("sim")) {
      EventResult res = doDisableEvent(context, page, event, CF_METSSRCH);
      if (res != null)
        return res;
      destPage = setNavRoute(context, page, "BF_METRIC_SEARCH", CF_METSSRCH, navParam);
    }
    else
      destPage = setNavRoute(context, page, "BF_METRIC_SEARCH", navParam);

    return new EventResult(destPage);
  }

  public static EventResult doSearchMetric(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    Locale lLocale = context.getLocaleContext().getLocale();
    ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", lLocale);

    // Handles the search submit: prepareBeforeSearchMetric clears stale cache entries, saves the
    // form values and returns navigation parameters with srch=Y, which make the destination render
    // run the query in getSearchResultsBObj.
    removeCachedSearchObjects(context, page);
    ArrayMap navParam = prepareBeforeSearchMetric(context, page, event);
    String lTarget = PageUtil.getDecodedProperty(context, page, "target");

    String lSearchMode = PageUtil.getDecodedPageProperty(context, page, "schmod");
    if(JavaUtil.isNullOrEmpty(lSearchMode)){
      lSearchMode = "sim";
    }

    // After a search the criteria section is collapsed and the results section expanded for this
    // target and mode.
    setSessionObject(context, lTarget + ":" + SHOW_HIDE_KEY + HS_METRIC_SEARCH + lSearchMode, Boolean.FALSE);
    setSessionObject(context, lTarget + ":" + SHOW_HIDE_KEY + HS_METRIC_SEARCH_RESULTS + lSearchMode, Boolean.TRUE);

    Page destPage = setNavRoute(context, page, "BF_METRIC_SEARCH", navParam);
    return new EventResult(destPage);
  }

  // MODEL ACCESSORS
  /*
   * Page Header for Metric Search
   */
  public static DataObject getPageHeader(
    RenderingContext ctx,
    String nodeType,
    String clientInfo)
  {
    // Formats the localized BF_SEARCH_METRIC_HEADER pattern with the target as its only argument
    // and returns the text under the header key.
    String lMethodName = "getPageHeader";
    if (DEBUG)
      Logger.systemOutPrintln(
        "In:" + BflowMetricSearchHandler.clNm + "." + lMethodName);

    BajaContext context = BajaRenderingContext.getBajaContext(ctx);
    Page page = BajaRenderingContext.getPage(ctx);

    String lTarget = page.getProperty("target");
    ResourceBundle lResourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", context.getLocaleContext().getLocale());
    String lHeader = lResourceBundle.getString("BF_SEARCH_METRIC_HEADER");
    Object[] lArguments = {lTarget};
    MessageFormat lMsgForm = new MessageFormat(lHeader);
    String lFormattedHeader = lMsgForm.format(lArguments);

    ArrayMap amap = new ArrayMap(1);
    amap.put("header",  lFormattedHeader);
    return new DictionaryData(amap);
  }

  protected static ArrayMap prepareBeforeSearchMetric(BajaContext context,
                                                      Page page, PageEvent event)
    throws Throwable
  {

    // Order matters: removing the cached form buffer first means maintainFormState gets a fresh
    // buffer from getNameValueTable, so values from an earlier search survive only if the event
    // sends them again.
    removeCachedSearchObjects(context, page);
    maintainFormState(context, page, event);
    String targetStr = page.getProperty("target");
    String searchEventKey = String.valueOf(D_SEARCH_EVENT_KEY) + targetStr;
    // Marks the coming render as a real search submit, so getSearchResultsBObj does not skip the
    // query as a repeat of the last criteria; getSearchResultsBObj removes the flag once it reads
    // it.
    setSessionObject(context, searchEventKey, Boolean.TRUE);

    // Starts from the current page properties and overlays every event parameter, so a submitted
    // field replaces an older property of the same name.
    ArrayMap amap = PageUtil.toArrayMap(context, page);
    for (Enumeration enu = event.getParameterNames(); enu.hasMoreElements();)
    {
      String key = (String) enu.nextElement();
      String value = event.getParameter(key);
      if (DEBUG)
        Logger.systemOutPrintln(key + ": " + value);
      amap.put(key, value);
    }

    // Add indication of search to ArrayMap
    amap.put("srch","Y");

    // The srch=Y entry added above is what getSearchResultsBObj checks for a user search.
    // getSearchCriteria parses the date properties with Long.parseLong and builds Timestamps from
    // them as milliseconds, which is the form this conversion must leave them in.
    BflowDashboardHandler.convertDatePropsToLongStr(context,page,amap);

    return amap;
  }

  protected static void removeCachedSearchObjects(BajaContext context,
                                                     Page page)
  {
    // Drops the per-target form buffer and cached result list from the cache and the last criteria
    // stamp from the session; the next render then finds no cached list, and the repeat check in
    // getSearchResultsBObj has no stamp to match.
    String targetStr = page.getProperty("target");

    String formBufferKey = append(targetStr, String.valueOf(D_FORM_BUFFER_KEY));
    String searchResultsKey = append(targetStr, String.valueOf(D_SEARCH_RESULTS_KEY));
    String whereCondKey = append(WHERE_COND_KEY_METRIC, targetStr);

    removeCachedObject(context, formBufferKey);
    removeCachedObject(context, searchResultsKey);
    removeSessionObject(context, whereCondKey);
  }

  public static DataObject getSearchFormData(
    RenderingContext ctx,
    String nodeType,
    String clientInfo)
  {
    // Returns the form buffer for the decoded page under formData with node okNode, or node
    // errNode with the exception message when loading fails; maintainFormState and
    // populateFormDataFromPageProp fill this buffer so the form shows earlier input.
    ArrayMap amap = new ArrayMap();

    Hashtable ht = null;
    Exception queryEx = null;
    try {
      BajaContext context = BajaRenderingContext.getBajaContext(ctx);
      Page page = BajaRenderingContext.getPage(ctx);
      ht = getNameValueTable(context, PageUtil.getDecodedPage(context, page));

      if (DEBUG) {
        Logger.systemOutPrintln("PRINTING NAME VALUE TABLE:");
        JavaUtil.print(ht);
      }
    }
    catch (Exception e) {
      queryEx = e;
      Logger.println(e, 1);
    }

    if (queryEx != null) {
      amap.put("node", "errNode");
      amap.put("errMsg", queryEx.getMessage());
    }
    else {
      amap.put("node", "okNode");
      amap.put("formData", new DictionaryData(ht));
    }
    DictionaryData returnData = new DictionaryData(amap);

    // Save data
    OAMSupportUtil.savePage(ctx,BflowMetricSearchHandler.clNm + ".getSearchFormData",returnData);

    return returnData;
  }

  public static DataObject getLaunchString(
    RenderingContext ctx,
    String nodeType,
    String clientInfo)
  {
    // Delegates to BflowLovHandler with the name searchMetricCriteria and returns its result
    // unchanged.
    DictionaryData returnData = (DictionaryData) BflowLovHandler.getLaunchString(
      ctx, nodeType, clientInfo, "searchMetricCriteria");

    // Save data
    OAMSupportUtil.savePage(ctx,BflowMetricSearchHandler.clNm + ".getLaunchString",returnData);

    return returnData;
  }

  public static DataObject getHideShowMap(RenderingContext ctx, String nodeType, String clientInfo) {
    DictionaryData returnData = new DictionaryData();
    BajaContext context = BajaRenderingContext.getBajaContext(ctx);
    Page page = BajaRenderingContext.getPage(ctx);
    Page decPage = PageUtil.getDecodedPage(context, page);
    String lTarget = decPage.getProperty("target");

    String lSearchMode = decPage.getProperty("schmod");
    if(JavaUtil.isNullOrEmpty(lSearchMode)){
      lSearchMode = "sim";
    }

    // Reads the three show/hide flags the event handlers store. Unset defaults are TRUE for the
    // search and results sections and FALSE for the simple-search more section. The Go flag is the
    // negation of the more flag, so after a show event on HS_METRIC_SMPL_SRCH_MORE (TRUE) the
    // simple Go comes back FALSE.
    Boolean lHideDetails1 = (Boolean)getSessionObject(ctx, lTarget + ":" + SHOW_HIDE_KEY + HS_METRIC_SEARCH + lSearchMode);
    if(lHideDetails1 == null) {lHideDetails1 = Boolean.TRUE;}
    Boolean lHideDetails2 = (Boolean)getSessionObject(ctx, lTarget + ":" + SHOW_HIDE_KEY + HS_METRIC_SEARCH_RESULTS + lSearchMode);
    if(lHideDetails2 == null) {lHideDetails2 = Boolean.TRUE;}
    Boolean lHideDetails3 = (Boolean)getSessionObject(ctx, lTarget + ":" + SHOW_HIDE_KEY + HS_METRIC_SMPL_SRCH_MORE + lSearchMode);
    if(lHideDetails3 == null) {lHideDetails3 = Boolean.FALSE;}
    Boolean lRenderGo = new Boolean(!lHideDetails3.booleanValue());

    returnData.put(HS_METRIC_SEARCH, lHideDetails1);
    returnData.put(HS_METRIC_SEARCH_RESULTS, lHideDetails2);
    returnData.put(HS_METRIC_SMPL_SRCH_MORE, lHideDetails3);
    returnData.put(METRIC_RENDER_SMPL_GO, lRenderGo);

    OAMSupportUtil.savePage(ctx,BflowMetricSearchHandler.clNm + ".getHideShowMap",returnData);

    return returnData;
  }

  public static DataObject getDataTableSR(
    RenderingContext ctx,
    String nodeType,
    String clientInfo)
  {
    String lMethodName = "getDataTableSR";
    // Builds the results table model. getSearchResultsBObj runs first because it may query and
    // write the status that is read right after it; any exception in the block leaves queryEx set,
    // and getTableDataMap turns it into an error node.
    String lMessage = oamLogCntx(clNm,lMethodName,ctx);
    Logger.println(lMessage, "In", 1);

    Exception queryEx = null;
    TableData currentTable = null;
    DataObject sortState = null;
    int statusCode = -1;
    int statusCount = -1;
    DataObject lMap = null;
    String formDest = null;
    String updateTime = null;
    BflowMetricList lMetricBObj = null;

    BajaContext context = BajaRenderingContext.getBajaContext(ctx);
    Page page = BajaRenderingContext.getPage(ctx);
    Locale lLocale = context.getLocaleContext().getLocale();
    ResourceBundle lResourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", lLocale);

    try {
      Hashtable container = getContainer(context);

      // Get the BObj with data from cache
      lMetricBObj = getSearchResultsBObj(context, page);

      String lTarget = page.getProperty("target");
      String lCachedKeyStatus = append(lTarget, String.valueOf(D_SEARCH_STATUS_KEY));
      String lCachedKeyCount = append(lTarget, String.valueOf(D_SEARCH_COUNT_KEY));

      String status = (String) getSessionObject(ctx, lCachedKeyStatus);
      Logger.println("SEARCH STATUS CODE: " + status, 3);
      String statusCountStr = (String)  getSessionObject(ctx, lCachedKeyCount);
      Logger.println("SEARCH STATUS COUNT: " + statusCountStr, 3);

      // Status and count are removed after reading, so a status tied to one search affects one
      // render only; an unparsable status falls back to ST_SEARCH_OK and a missing one means
      // ST_NO_SEARCH.
      if (!JavaUtil.isNullOrEmpty(status)){
          try{
            statusCode = Integer.parseInt(status);
            if(!JavaUtil.isNullOrEmpty(statusCountStr)){
              statusCount = Integer.parseInt(statusCountStr);
              removeSessionObject(ctx, lCachedKeyCount);
            }
          }
          catch (NumberFormatException nfe) {
            Logger.println(nfe, 1);
            statusCode = ST_SEARCH_OK;
          }
          removeSessionObject(ctx, lCachedKeyStatus);
      }
      else {
        statusCode = ST_NO_SEARCH;
      }

      // Alter state in BO from UI
      int iSTART_INDEX = getSTART_INDEX(container, UIX_TABLE);
      // Only the entries returned for the current start index and BLOCK_SIZE are mapped to rows,
      // while TableData gets the full list size as its total so paging covers all rows.
      List list = lMetricBObj.getList(iSTART_INDEX, BLOCK_SIZE);

      // get the mapped array for display
      DataObject[] data = getMappedListSR(lMetricBObj,list,context,page);

      currentTable = new TableData(
            data,
            iSTART_INDEX,
            lMetricBObj.size());

      currentTable.setBlockSize(BLOCK_SIZE);
      // get index and sort order
      int sortColumnindex = getSortColumnSR(lMetricBObj.getSortAttrib());

      // sort state for display
      sortState = getSortStates(
            sortColumnindex,
            JavaUtil.sortOrder(lMetricBObj.getSortOrder()),
            MAP_COUNT);
      // The form destination URL and the formatted last update time are added to the result beside
      // the table data.
      lMap = getPageURLWithPageProp(ctx, nodeType, clientInfo);
      formDest = (String) lMap.selectValue(ctx, "url");
      updateTime = getLastUpdateTime(context, lMetricBObj.getLastUpdateTime());

    } catch (Exception e) {
      Logger.println(e, 3);
      queryEx = e;
    }

    DictionaryData lReturnData = BflowMetricSearchHandler.getTableDataMap(queryEx, null,
                                            currentTable, sortState, statusCode, statusCount,
                                            lResourceBundle, lMetricBObj);

    lReturnData.put(FORM_DEST, formDest);
    lReturnData.put("updateTime", updateTime);
    // Save data
    OAMSupportUtil.savePage(ctx,BflowMetricSearchHandler.clNm + ".getDataTableSR",lReturnData);
    Logger.println(lMessage, "Out", 1);

    return lReturnData;
  }

  public static DictionaryData getTableDataMap(Exception queryEx, String header,
                                               DataObject currentTable, DataObject sortState,
                                               int statusCode, int countCode, ResourceBundle rb,
                                               BflowMetricList bObj)
    throws NullPointerException
  {
    // Chooses the node and messages for the results region. An exception gives errNode, carrying
    // only the message for NoSearchCriteriaException, whose text is the localized one set in
    // getSearchResultsBObj, and toString for anything else. ST_NO_SEARCH gives okNode with the
    // BF_NO_SEARCH text and no table; every other status gives okNode with table and sort state.
    ArrayMap amap = new ArrayMap(4,4);

    if (queryEx != null) {
      if (queryEx instanceof NoSearchCriteriaException) {
        amap.put("node", "errNode");
        amap.put("errMsg", queryEx.getMessage());
      }
      else {
        amap.put("node", "errNode");
        amap.put("errMsg", queryEx.toString());
      }
    }
    else {
      switch (statusCode) {

        case ST_NO_SEARCH:
          amap.put("node", "okNode");
          amap.put("ALT_TEXT_KEY", rb.getString("BF_NO_SEARCH"));
          break;
        default:
          amap.put("node", "okNode");
          amap.put("header", header);
          amap.put("currentTable", currentTable);
          amap.put("sortState", sortState);
        // Check if count > Max No Of Rows
        if((countCode > 1500) || (bObj.size() >= 1500)) {
          String msg = rb.getString("BF_TOO_MANY_ROWS_GENERAL");
          String[] params = {String.valueOf(1500), String.valueOf(1500)};
          MessageFormat form = new MessageFormat(msg);
          String formattedMsg = form.format(params);
          amap.put("RENDER_TOO_MANY_MSG", Boolean.TRUE);
          amap.put("TOO_MANY_MSG", formattedMsg);
        }
        else {
          if (bObj.size() <= 0) {
            amap.put("ALT_TEXT_KEY", rb.getString("BF_NO_METRICS_INFO"));
          }
        }
      }
    }
    return new DictionaryData(amap);
  }

 public static DataObject getLayoutData(
    RenderingContext ctx,
    String nodeType,
    String clientInfo) {

    // An empty or sim mode selects the simple layout, whose toggle button offers advanced search;
    // any other value, including adv, selects the advanced layout. searchMode is returned
    // normalized only in the simple case, so an empty mode comes back as sim.
    DictionaryData returnData = new DictionaryData();
    BajaContext context = BajaRenderingContext.getBajaContext(ctx);
    Page page = BajaRenderingContext.getPage(ctx);
    Page decPage = PageUtil.getDecodedPage(context, page);

    Locale lLocale = context.getLocaleContext().getLocale();
    ResourceBundle lResourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", lLocale);

    Boolean lRenderAdv;
    String lButtonText;
    String lSubHeaderText;
    String lSearchMode = decPage.getProperty("schmod");

    if (JavaUtil.isNullOrEmpty(lSearchMode) || lSearchMode.equals("sim")){
      lRenderAdv = Boolean.FALSE;
      lButtonText = lResourceBundle.getString("BF_ADV_SEARCH");
      lSubHeaderText = lResourceBundle.getString("BF_SIMPLE_SEARCH");

      if (JavaUtil.isNullOrEmpty(lSearchMode))
        lSearchMode = "sim";

      // On the dashboard page the Go button's disabled state follows the CF_METSSRCH customization
      // read under the _D suffix; disableGo is added only when that value exists.
      if ("oam/kbf/BFDashboard".equals(decPage.getName())) {
        Boolean lDisableGo = (Boolean) getFunctionsCustomization(ctx, nodeType, clientInfo).selectValue(ctx, CF_METSSRCH + "_D");
        if (lDisableGo != null)
          returnData.put("disableGo", lDisableGo);
      }
    }
    else {
      lRenderAdv = Boolean.TRUE;
      lButtonText = lResourceBundle.getString("BF_SIMPLE_SEARCH");
      lSubHeaderText = lResourceBundle.getString("BF_ADV_SEARCH");
    }

    returnData.put("renderAdv", lRenderAdv );
    returnData.put("buttonText", lButtonText);
    returnData.put("subHeaderText", lSubHeaderText);
    returnData.put("searchMode", lSearchMode);

    // Save data
    OAMSupportUtil.savePage(ctx,BflowMetricSearchHandler.clNm + ".getLayoutData",returnData);

    return returnData;
  }

  // INTERNAL METHODS
  private static ArrayList getSearchCriteria(
    BajaContext context,
    Page page)
  {
    // Turns page properties into Criteria entries, one per filled field, each with its own number
    // from 1 to 28, a column expression, SQL type, value and operator. Most text fields are
    // upper-cased and matched with like against the upper-cased column after addPercent; an empty
    // result list means no field was filled.
    ArrayList lWhereCond = new ArrayList(50);
    Criteria lCriteria = null;

    // GET THE SEARCH CRITERIA FROM THE USER

    String lUserAppName = page.getProperty("a");

    String lUserName = page.getProperty("u");

    String lUserModule = page.getProperty("m");

    String lStartDate = page.getProperty("sd");

    String lEndDate = page.getProperty("ed");

    String lMetricSequence = page.getProperty("i");

    String lComponentName = page.getProperty("c");

    String lComponentType = page.getProperty("ctype");

    String lSessionModuleName = page.getProperty("sessmod");

    String lAUDSID = page.getProperty("aud");

    String lDBInstName = page.getProperty("dbins");

    String lNodeName = page.getProperty("nd");

    String lSecurityGrpName = page.getProperty("sg");

    String lResponsibility = page.getProperty("r");

    String lResponsibilityAppName = page.getProperty("ra");

    String lSessionAction = page.getProperty("sessact");

    String lProcessID = page.getProperty("pid");

    String lThreadID = page.getProperty("tid");

    String lJVMID = page.getProperty("jid");

    String lMetricCode = page.getProperty("metc");

    String lMetricType = page.getProperty("mett");

    String lMetricStrVal = page.getProperty("metstrv");

    String lMetricNumVal = page.getProperty("metnumv");

    String lMetricDateStartVal = page.getProperty("metdatestartv");

    String lMetricDateEndVal = page.getProperty("metdateendv");

    String lMetricNumOper = page.getProperty("metnumoper");

    String lTxnID = page.getProperty("transid");

    if(!JavaUtil.isNullOrEmpty(lUserAppName)) {
        lCriteria = new Criteria(1, SQLUtil.toUpper("fa.application_short_name"), Types.VARCHAR, addPercent(lUserAppName.toUpperCase()), "like");
        lWhereCond.add(lCriteria);
    }

    if(!JavaUtil.isNullOrEmpty(lUserName)) {
        lCriteria = new Criteria(2, SQLUtil.toUpper("fu.user_name"), Types.VARCHAR, addPercent(lUserName.toUpperCase()), "like");
        lWhereCond.add(lCriteria);
    }

    if(!JavaUtil.isNullOrEmpty(lUserModule)) {
        lCriteria = new Criteria(3, SQLUtil.toUpper("flm.module"), Types.VARCHAR, addPercent(lUserModule.toUpperCase()), "like");
        lWhereCond.add(lCriteria);
    }

    // The start date arrives as millisecond text and becomes an inclusive lower bound on flm.time;
    // a non-numeric value throws NumberFormatException to the caller.
    if(!JavaUtil.isNullOrEmpty(lStartDate)) {
        long lLongDate = Long.parseLong(lStartDate);
        java.sql.Timestamp lSqlTS = new java.sql.Timestamp(lLongDate);
        lCriteria = new Criteria(4, "flm.time", Types.TIMESTAMP, lSqlTS, ">=");
        lWhereCond.add(lCriteria);
    }

    if(!JavaUtil.isNullOrEmpty(lEndDate)) {
        // include the whole end day
        long lLongDate = Long.parseLong(lEndDate) + 86400000L;

        // One day of milliseconds (86400000) was added before building the bound, so an end date
        // at midnight of day X admits rows up to midnight of day X+1, covering the whole end day.
        java.sql.Timestamp lSqlTS = new java.sql.Timestamp(lLongDate);
        lCriteria = new Criteria(5, "flm.time", Types.TIMESTAMP, lSqlTS, "<=");
        lWhereCond.add(lCriteria);
    }

    if(!JavaUtil.isNullOrEmpty(lMetricSequence)) {
        // The sequence is parsed as int and matched exactly; non-numeric input throws
        // NumberFormatException.
        lCriteria = new Criteria(6, "flm.metric_sequence", Types.INTEGER, new Integer(Integer.parseInt(lMetricSequence)), "=");
        lWhereCond.add(lCriteria);
    }
    if(!JavaUtil.isNullOrEmpty(lComponentName)) {
        lCriteria = new Criteria(7, SQLUtil.toUpper("fac.component_name"), Types.VARCHAR, addPercent(lComponentName.toUpperCase()), "like");
        lWhereCond.add(lCriteria);
    }

    // ANY means no component type filter, so it adds no criterion; other values are matched
    // exactly after upper-casing.
    if(!JavaUtil.isNullOrEmpty(lComponentType) && (!"ANY".equals(lComponentType))) {
        lCriteria = new Criteria(8, SQLUtil.toUpper("fltc.component_type"), Types.VARCHAR, lComponentType.toUpperCase(), "=");
        lWhereCond.add(lCriteria);
    }

    if(!JavaUtil.isNullOrEmpty(lSessionModuleName)) {
        lCriteria = new Criteria(9, SQLUtil.toUpper("flm.session_module"), Types.VARCHAR, addPercent(lSessionModuleName.toUpperCase()), "like");
        lWhereCond.add(lCriteria);
    }

    if(!JavaUtil.isNullOrEmpty(lAUDSID)) {
        // AUDSID is compared as text through to_char, so the input needs no number parsing.
        lCriteria = new Criteria(10, "to_char(flm.audsid)", Types.VARCHAR, lAUDSID, "=");
        lWhereCond.add(lCriteria);
    }
    if(!JavaUtil.isNullOrEmpty(lDBInstName)) {
        lCriteria = new Criteria(11, SQLUtil.toUpper("gvi.instance_name"), Types.VARCHAR, addPercent(lDBInstName.toUpperCase()), "like");
        lWhereCond.add(lCriteria);
    }

    if(!JavaUtil.isNullOrEmpty(lNodeName)) {
        lCriteria = new Criteria(12, SQLUtil.toUpper("flm.node"), Types.VARCHAR, addPercent(lNodeName.toUpperCase()), "like");
        lWhereCond.add(lCriteria);
    }

    if(!JavaUtil.isNullOrEmpty(lSecurityGrpName)) {
        lCriteria = new Criteria(13, SQLUtil.toUpper("fsg.security_group_key"), Types.VARCHAR, addPercent(lSecurityGrpName.toUpperCase()), "like");
        lWhereCond.add(lCriteria);
    }

    if(!JavaUtil.isNullOrEmpty(lResponsibility)) {
        lCriteria = new Criteria(14, SQLUtil.toUpper("fr.responsibility_key"), Types.VARCHAR, addPercent(lResponsibility.toUpperCase()), "like");
        lWhereCond.add(lCriteria);
    }

    if(!JavaUtil.isNullOrEmpty(lResponsibilityAppName)) {
        lCriteria = new Criteria(15, SQLUtil.toUpper("fra.application_short_name"), Types.VARCHAR, addPercent(lResponsibilityAppName.toUpperCase()), "like");
        lWhereCond.add(lCriteria);
    }

    if(!JavaUtil.isNullOrEmpty(lSessionAction)) {
        lCriteria = new Criteria(16, SQLUtil.toUpper("flm.session_action"), Types.VARCHAR, addPercent(lSessionAction.toUpperCase()), "like");
        lWhereCond.add(lCriteria);
    }

    if(!JavaUtil.isNullOrEmpty(lProcessID)) {
        lCriteria = new Criteria(17, SQLUtil.toUpper("flm.process_id"), Types.VARCHAR, addPercent(lProcessID.toUpperCase()), "like");
        lWhereCond.add(lCriteria);
    }

    if(!JavaUtil.isNullOrEmpty(lThreadID)) {
        lCriteria = new Criteria(18, SQLUtil.toUpper("flm.thread_id"), Types.VARCHAR, addPercent(lThreadID.toUpperCase()), "like");
        lWhereCond.add(lCriteria);
    }

    if(!JavaUtil.isNullOrEmpty(lJVMID)) {
        lCriteria = new Criteria(19, SQLUtil.toUpper("flm.jvm_id"), Types.VARCHAR, addPercent(lJVMID.toUpperCase()), "like");
        lWhereCond.add(lCriteria);
    }

    if(!JavaUtil.isNullOrEmpty(lMetricCode)) {
        lCriteria = new Criteria(20, SQLUtil.toUpper("flm.metric_code"), Types.VARCHAR, addPercent(lMetricCode.toUpperCase()), "like");
        lWhereCond.add(lCriteria);
    }

    if(!JavaUtil.isNullOrEmpty(lMetricType)) {
        // Value filters depend on the chosen metric type: D adds date bounds on date_value, N a
        // number comparison, S a like on string_value. Only these three types also add the
        // flm.type equality (criterion 26); any other type value adds no criterion at all.
        boolean lSetMetricType = false;

        if(lMetricType.equals("D")) {
          lSetMetricType = true;
          if(!JavaUtil.isNullOrEmpty(lMetricDateStartVal)) {
            long lLongDate = Long.parseLong(lMetricDateStartVal);
            java.sql.Timestamp lSqlTS = new java.sql.Timestamp(lLongDate);
            lCriteria = new Criteria(21, "flm.date_value", Types.TIMESTAMP, lSqlTS, ">=");
            lWhereCond.add(lCriteria);
          }

          if(!JavaUtil.isNullOrEmpty(lMetricDateEndVal)) {
            // As with the end date, one day is added so the upper bound covers the whole chosen
            // day.
            long lLongDate = Long.parseLong(lMetricDateEndVal) + 86400000L;
            java.sql.Timestamp lSqlTS = new java.sql.Timestamp(lLongDate);
            lCriteria = new Criteria(22, "flm.date_value", Types.TIMESTAMP, lSqlTS, "<=");
            lWhereCond.add(lCriteria);
          }
        }
        else if(lMetricType.equals("N")) {
          lSetMetricType = true;
          if(!JavaUtil.isNullOrEmpty(lMetricNumVal)) {
            // When the value does not parse as int, the search falls back to a text equality on
            // to_char(number_value) and drops the chosen operator, so input 3.5 becomes
            // to_char(flm.number_value) = '3.5'.
            String lOperator = getOperator(lMetricNumOper);
            try{
              lCriteria = new Criteria(23, "flm.number_value", Types.INTEGER, new Integer(Integer.parseInt(lMetricNumVal)), lOperator);
              lWhereCond.add(lCriteria);
            }
            catch (NumberFormatException e){
              Logger.println("User input for lMetricNumVal INVALID: " + lMetricNumVal, 1);
              lCriteria = new Criteria(24, "to_char(flm.number_value)", Types.VARCHAR, lMetricNumVal , "=");
              lWhereCond.add(lCriteria);
            }
          }
        }
        else if(lMetricType.equals("S")) {
          lSetMetricType = true;
          if(!JavaUtil.isNullOrEmpty(lMetricStrVal)) {
            lCriteria = new Criteria(25, SQLUtil.toUpper("flm.string_value"), Types.VARCHAR, addPercent(lMetricStrVal.toUpperCase()), "like");
            lWhereCond.add(lCriteria);
          }
        }

        if(lSetMetricType) {
            lCriteria = new Criteria(26, SQLUtil.toUpper("flm.type"), Types.VARCHAR, lMetricType.toUpperCase(), "=");
            lWhereCond.add(lCriteria);
        }
    }

    // ADD ANY TRANSACTION CRITERIAS
    if(!JavaUtil.isNullOrEmpty(lTxnID)) {
      // A transaction id adds a text equality on the transaction id; if a component type other
      // than ANY is given and BflowMetric maps it to a non-empty transaction type, that type is
      // matched too.
      lCriteria = new Criteria(27,  "to_char(fltc.transaction_id)", Types.VARCHAR, lTxnID, "=");
      lWhereCond.add(lCriteria);
      if(!JavaUtil.isNullOrEmpty(lComponentType)) {
        String lTxnTypeStr = BflowMetric.getTransactionTypeFor(lComponentType.toUpperCase());
        if( (!"ANY".equals(lComponentType)) && (!JavaUtil.isNullOrEmpty(lTxnTypeStr)) ) {
          lCriteria = new Criteria(28, "fltc.transaction_type", Types.VARCHAR, lTxnTypeStr, "=");
          lWhereCond.add(lCriteria);
        }
      }
    }

    return lWhereCond;
  }

  private static final String addPercent(String aCriteria) {
    // Wraps JavaUtil.addPercent so every like criterion above prepares its value the same way.
    return JavaUtil.addPercent(aCriteria);
  }

  private static String getOperator(String astr1)
  {
    // Maps operator codes from the form to SQL comparison operators: EQ =, NEQ !=, LTE <=, GTE >=,
    // LT <, GT >. A null, empty or unknown code yields =, so GTE gives >= and XYZ gives =.
    String lStr = "=";

    if(!JavaUtil.isNullOrEmpty(astr1)) {
        if(astr1.equals("EQ"))
          lStr = "=";
        else if(astr1.equals("NEQ"))
          lStr = "!=";
        else if(astr1.equals("LTE"))
                 lStr = "<=";
             else if(astr1.equals("GTE"))
                         lStr = ">=";
                 else if(astr1.equals("LT"))
                         lStr = "<";
             else if(astr1.equals("GT"))
                         lStr = ">";
    }
    return lStr;
  }

  protected static BflowMetricList getSearchResultsBObj(
    BajaContext context,
    Page page)
    throws Exception
  {
    // Returns the result list for this target, deciding whether to reuse the cached list or query
    // the database, and writes the outcome as a status for getDataTableSR: cached, search ok or no
    // search. The sort from the table container is applied to the list on every call, whether or
    // not a query ran.
    String lMethodName = "getSearchResultsBObj";
    String lMessage = oamLogCntx(clNm,lMethodName,context);
    Logger.println(lMessage, "In", 1);

    Locale lLocale = context.getLocaleContext().getLocale();
    ResourceBundle lResourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", lLocale);
    
    // GET CONTAINER FOR BUFFER
    Hashtable container = getContainer(context);

    // GET BOBJ FROM CACHE
    String lTarget = page.getProperty("target");
    String lSearchResultsKey = append(lTarget, String.valueOf(D_SEARCH_RESULTS_KEY));
    // The list is cached per target under the results key; setCachedObject below stores it for
    // 600000 ms, and a miss leads to a new empty list further down.
    BflowMetricList lMetricBObj = (BflowMetricList) getCachedObject(context, lSearchResultsKey);

    // get cached search status
    String lCachedKeyStatus = append(lTarget, String.valueOf(D_SEARCH_STATUS_KEY));
    String lCachedKeyCount = append(lTarget, String.valueOf(D_SEARCH_COUNT_KEY));

    // Check The Search Event
    String lRefreshStr = (String) getSessionObject(context, "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");
    // The internal reload marker is removed as soon as it is seen, so it influences only this one
    // call.
    boolean lInternalReload = false;
    if(!JavaUtil.isNullOrEmpty(lRefreshStr)) {
        lInternalReload = true;
        removeSessionObject(context, "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");
    }

    // start a default search if the user has not yet specified any search criteria but has come to the the search page
    boolean lSearch = false;
    boolean lDefaultSearch = false;
    boolean lInternalPageReloadNoRetrieve = false;

    String lDoSearch = page.getProperty("srch");
    // An explicit search is signalled only by srch=Y, case ignored, as added by
    // prepareBeforeSearchMetric or carried by a link.
    if(!JavaUtil.isNullOrEmpty(lDoSearch) && lDoSearch.equalsIgnoreCase("Y")) {
      lSearch = true;
      Logger.println("SET DO SEARCH FLAG -> TRUE", 0);
    }

    // Without an explicit search on the dashboard page, a missing list or a reloaded page normally
    // triggers a default search with no criteria. The exception is a reload with a cached list and
    // the internal reload marker present, which keeps the cached rows without querying.
    if(!lSearch && (page.getName().equals("oam/kbf/BFDashboard")) && ((lMetricBObj == null) || (isPageReloaded(context)))) {
      // Do a default search if Page is newly created or reloaded and there is no cached object in memory OR there is page refresh by
      // runtime Server
      if((isPageReloaded(context)) && (lMetricBObj != null) && (lInternalReload)) {
        //doing a page reload for table refresh, keep the cached results
        lInternalPageReloadNoRetrieve = true;
        Logger.println("SET InternalPageReloadNoRetrieve FLAG -> TRUE", 0);
      }
      else {
        // get results from DB
        lDefaultSearch = true;
        Logger.println("SET DEFAULT SEARCH FLAG -> TRUE", 0);
      }
    }

    // Do not get data from DB when
    // Data in Cache and
    // Page Is Not reloaded and
    // No Search Criteria Specified by user
    boolean lPageReloaded = isPageReloaded(context);
    // A cached list, no reload and no explicit search mean the list is returned without a query
    // and with status ST_CACHED_SEARCH.
    if((lMetricBObj != null) && (!lPageReloaded) && (!lSearch)) {
      Logger.println("Search Results Object already Exists in cache!", 0);
      setSessionObject(context, lCachedKeyStatus, String.valueOf(ST_CACHED_SEARCH));
    }
    else {
      // calculate where condition
      Connection lConn = null;
      ArrayList lWhereCond = null;
      String lOrderByClause = null;

      boolean lSearchCriteriaSame = false;
      boolean listCreated = false;

      // If list was not in the cache, create a new list.
      if (lMetricBObj == null) {
        Logger.println(lMessage, "lBObj == null", 1);
        String lBOBJkey = lSearchResultsKey;
        Logger.println(lMessage, "lBOBJkey=" + lBOBJkey, 1);

        // A new empty list is built for this target and locale; listCreated keeps the repeat check
        // below from matching the old stamp, since this list holds no rows yet.
        lMetricBObj = new BflowMetricList(lTarget,lLocale);
        listCreated = true;
      }

      if (lPageReloaded) {
        Logger.println("PAGE RELOADED", 0);
      }
     
      // The connection is taken before the try, and the finally block returns it whatever happens
      // during criteria building or retrieval.
      lConn = getAppsDatabaseConnection(context, lTarget);
      // Only use passed WHERE if searching
      try {
        // A default search passes null criteria, so it passes the empty-criteria check and leaves
        // the stored criteria stamp untouched.
        if(lDefaultSearch)
          lWhereCond = null;
        else{
          lWhereCond = getSearchCriteria(context, page);

          // UPDATE WITH THE METRIC DETAILS
          String searchEventKey = String.valueOf(D_SEARCH_EVENT_KEY) + lTarget;
          // The search-event flag from prepareBeforeSearchMetric is consumed here, so a later
          // render without a new submit counts as a non-search event.
          Boolean searchEvent = (Boolean) getSessionObject(context, searchEventKey);
          if(searchEvent == null) {
            searchEvent = Boolean.FALSE;
          }
          else
          {
            removeSessionObject(context, searchEventKey);
          }

          String whereCondKey = append(WHERE_COND_KEY_METRIC, lTarget);
          // A repeat is detected only when no submit happened, the page was not reloaded and the
          // list came from the cache: the stamp of the new criteria is then compared with the
          // stored one, and equal stamps skip the query. An empty criteria list is never counted
          // as a repeat.
          if((!searchEvent) && (!lPageReloaded) && (!listCreated)) {
            // Not a search event or page reload, compare with the last search
            String whereCond = (String)getSessionObject(context, whereCondKey);
            if(!JavaUtil.isNullOrEmpty(whereCond)) {
              // there was a last where signature, now check if the where condition corresponding to the current search is the same as of
              // the last search
              if(!JavaUtil.isNullOrEmpty(lWhereCond))
                if(SQLUtil.getStringStamp(lWhereCond).equals(whereCond)){
                  lSearchCriteriaSame = true;
                  Logger.println("SEARCH CRITERIA SAME AS LAST SEARCH FLAG -> TRUE", 0);
                }
            }
          }
          // The current stamp is stored every time criteria are built, even when empty, so the
          // next comparison is against this request.
          setSessionObject(context, whereCondKey, SQLUtil.getStringStamp(lWhereCond));
        }
        Logger.println("WHERE COND FOR SRCH: " + lWhereCond, 1);

        // DO NOT RETRIEVE WITHIN FOLLOWING CONDITIONS
        if((lSearch || lDefaultSearch) && (!lSearchCriteriaSame)){
          // VALIDATE ALL SEARCH RULES
          if((!lDefaultSearch) && (lWhereCond.size() == 0)) {
            // A user search with no filled field raises NoSearchCriteriaException with a localized
            // message, which getTableDataMap shows on its own.
            throw new NoSearchCriteriaException(lResourceBundle.getString("BF_NO_SEARCH_CRITERIA_ERR_MSG"));
          }

          // GET DATA FROM DB
          lMetricBObj.retrieveMetrics(lConn, lWhereCond, lOrderByClause, 1500);
          // After retrieving at most 1500 rows, the same figure getTableDataMap uses for its
          // too-many message, the update time is recorded and the list is cached for 600000 ms,
          // that is ten minutes.
          setLastUpdateTime(context, String.valueOf(D_SEARCH_RESULTS_KEY));

          // SET THE BObj in the cache -- EXPIRES AFTER 10 mins
          setCachedObject(context, lSearchResultsKey, lMetricBObj, 600000L);
          setSessionObject(context, lCachedKeyStatus, String.valueOf(ST_SEARCH_OK));
        }
        else if((lInternalPageReloadNoRetrieve) || (lSearchCriteriaSame)){
          // A skipped query reports ST_CACHED_SEARCH when cached rows stand for the request and
          // ST_NO_SEARCH when no search was asked for, as on a non-dashboard page rendered without
          // srch=Y.
          setSessionObject(context, lCachedKeyStatus, String.valueOf(ST_CACHED_SEARCH));
        }
        else
          setSessionObject(context, lCachedKeyStatus, String.valueOf(ST_NO_SEARCH));
      }
      finally {
        // Return the connection
        returnAppsDatabaseConnection(context, lConn);
      }
    }

    // The sort column comes from the container as a table column index, defaulting to D_TIME, and
    // is translated to the list's sort attribute; an index outside the mapped set becomes -1.
    int sortAttrib = Integer.parseInt(getSORT_COLUMN(container, UIX_TABLE, String.valueOf(DEFAULT_SORT_COLUMN)));
    boolean sortOrder = getSORT_ORDER(container, UIX_TABLE, DEFAULT_SORT_ORDER);

    sortAttrib = getSortAttribSR(sortAttrib);

    lMetricBObj.setSort(sortAttrib,sortOrder);

    Logger.println(lMessage, "Out", 1);

    return lMetricBObj;
  }

  protected static DataObject[] getMappedListSR(BflowMetricList lBObj, List list, BajaContext context, Page page)
                                               throws Exception
  {
    // Converts one block of BflowMetric entries into row maps for the table: a row key built from
    // the metric sequence, display texts, a details link carrying target and sequence, and a
    // row-selection description.
    String lMethodName = "getMappedList";
    Locale lLocale = context.getLocaleContext().getLocale();
    ResourceBundle lResourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", lLocale);

    int size = list.size();
    DataObject mappedArray[] = new DataObject[size];
    Hashtable container = getContainer(context);
    BflowMetric lMetricObj;
    String lTarget = page.getProperty("target");
     String lSeqNumber = null;

    for (int i = 0; i < size; i++) {
      lMetricObj = (BflowMetric) list.get(i);

      ArrayMap amap = new ArrayMap(MAP_COUNT);

      // Unique Key for record
      lSeqNumber = String.valueOf(lMetricObj.getSequence());
      ArrayMap lParam = new ArrayMap();
      lParam.put("i", lSeqNumber);
      amap.put("key", toStringForRowKey(context, lParam));

      amap.put(COMP, lMetricObj.getCompDispName());

      lParam = new ArrayMap();
      lParam.put("target", lTarget);
      lParam.put("i", lSeqNumber);
      amap.put(DETAILS_DEST, getNavLinkURL(context, page, "BF_METRIC_DETAILS", lParam));

      amap.put(APP_SHORT_NAME, lMetricObj.getCompAppDisplayName());
      amap.put(METRIC_CODE, lMetricObj.getMetricCode());

      String lSearchMetricType = lMetricObj.getMetricType();
      String lSearchMetricTypeDispName = null;
      String lSearchMetricTypeDispVal = null;

      // The type code picks the localized type label and the value shown: N the number, S the
      // string, D the date converted to the user's time zone; any other code leaves both null.
      if(lSearchMetricType.equals("N")) {
        lSearchMetricTypeDispName = lResourceBundle.getString("BF_METRIC_NUM");
        lSearchMetricTypeDispVal = String.valueOf(lMetricObj.getNumValue());
      }
      else if(lSearchMetricType.equals("S")) {
        lSearchMetricTypeDispName = lResourceBundle.getString("BF_METRIC_STR");
        lSearchMetricTypeDispVal = lMetricObj.getStrValue();
      }
      else if(lSearchMetricType.equals("D")) {
        lSearchMetricTypeDispName = lResourceBundle.getString("BF_METRIC_DATE");
        lSearchMetricTypeDispVal =  convertServerToUserTimezoneString(context, lMetricObj.getDateValue());
      }

      amap.put(METRIC_TYPE, lSearchMetricTypeDispName);
      amap.put(METRIC_VALUE, lSearchMetricTypeDispVal);
      amap.put(TIME, convertServerToUserTimezoneString(context, lMetricObj.getTime()));


      // Row selection text uses the 1-based position in the whole list, so start index 25 and i 0
      // give row 26.
      int seqNo = getSTART_INDEX(container, UIX_TABLE) + i + 1;
      String short_desc = getShortDescRowSelection(context, seqNo);
      amap.put("select", short_desc);

      mappedArray[i] = new DictionaryData(amap);
    }

    if (DEBUG)
      Logger.systemOutPrintln(
        "Out:" + BflowMetricSearchHandler.clNm + "." + lMethodName);
    return mappedArray;
  }


  // Maps a list sort attribute to the table column index
  protected static int getSortColumnSR(int sortAttrib)
  {
    // Inverse of getSortAttribSR: attributes 0 to 5 and 7 map to column indexes, with 3 and 4
    // crossing over to type and value; any other value, such as 6, returns -1.
    int sortColumnindex = -1;
    switch (sortAttrib) {
      case 0 :
        sortColumnindex = D_COMP;
        break;
      case 1 :
        sortColumnindex = D_APP_SHORT_NAME;
        break;
      case 2 :
        sortColumnindex = D_METRIC_CODE;
        break;
      case 3 :
        sortColumnindex = D_METRIC_TYPE;
        break;
      case 4 :
        sortColumnindex = D_METRIC_VALUE;
        break;
      case 5 :
        sortColumnindex = D_TIME;
        break;
      case 7 :
        sortColumnindex = D_EVENT_POSTED;
        break;
    }
    return sortColumnindex;
  }

  // Maps a table column index to the list sort attribute
  protected static int getSortAttribSR(int sortColumnindex)
  {
    // Translates a column index to the list sort attribute; D_EVENT_POSTED (6) maps to attribute
    // 7, and an unknown index gives -1.
    int sortAttrib = -1;
    switch (sortColumnindex) {
      case D_COMP :
        sortAttrib = 0;
        break;
      case D_APP_SHORT_NAME :
        sortAttrib = 1;
        break;
      case D_METRIC_CODE :
        sortAttrib = 2;
        break;
      case D_METRIC_TYPE :
        sortAttrib = 3;
        break;
      case D_METRIC_VALUE :
        sortAttrib = 4;
        break;
      case D_TIME :
        sortAttrib = 5;
        break;
      case D_EVENT_POSTED :
        sortAttrib = 7;
        break;
    }
    return sortAttrib;
  }


  protected static Hashtable getNameValueTable(
    BajaContext context,
    Page page)
  {
    // get the buffer
    String lMethodName = "getNameValueTable";
    // Returns the per-target form buffer from the cache and creates it on a miss. A new buffer
    // starts with metasel true, so the any-type choice is selected until maintainFormState records
    // a metric type. populateFormDataFromPageProp and maintainFormState write into the table this
    // returns, and getSearchFormData reads it.
    String lMessage = oamLogCntx(clNm,lMethodName,context);
    Logger.println(lMessage, "In", 1);

    // GET BOBJ FROM CACHE
    String lTarget = page.getProperty("target");
    String lFormBufferKey = append(lTarget, String.valueOf(D_FORM_BUFFER_KEY));
    Hashtable lBObj = (Hashtable) getCachedObject(context, lFormBufferKey);

  // If data not in cache, create a new object and store it there.
    if (lBObj == null) {
        Logger.println(lMessage, "lBObj == null", 1);

      lBObj = new Hashtable();
      lBObj.put("metasel", Boolean.TRUE.toString());

      // SET THE BObj in the cache -- EXPIRES AFTER 10 mins
      setCachedObject(context, lFormBufferKey, lBObj, 600000L);
    }

    Logger.println(lMessage, "Out", 1);
    return lBObj;
  }


  protected static void populateFormDataFromPageProp(BajaContext context, Page page)
  {
    String methodName = "populateFormDataFromPageProp";
    // Replaces the form buffer contents with every decoded page property, so a page opened with
    // criteria in its properties redisplays them; earlier input is cleared first.
    String lMessage = oamLogCntx(clNm, methodName, context);
    Logger.println(lMessage, "In", 1);

    // get the buffer
    Hashtable ht = getNameValueTable(context, page);

    ht.clear();

    for (Enumeration enumeration = page.getProperties().keys();enumeration.hasMoreElements();){
      String propName = (String) enumeration.nextElement();
      ht.put(propName, PageUtil.getDecodedPageProperty(context, page, propName));
    }
    Logger.println(lMessage, "Out", 1);
  }

  protected static void maintainFormState(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    // Copies each event parameter into the form buffer, turning null values into empty strings.
    // When mett arrives, exactly one of the four selection flags becomes true: D, N and S select
    // their own flag, and any other value, including empty, selects metasel.
    String methodName = "maintainFormState";
    String lMessage = oamLogCntx(clNm, methodName, context);
    Logger.println(lMessage, "In", 1);

    // get the buffer
    Hashtable nvMap = getNameValueTable(context, page);

    for (Enumeration enu = event.getParameterNames();
           enu.hasMoreElements();) {
      String key = (String) enu.nextElement();
      String value = event.getParameter(key);
      if(value == null)
        value = "";
      nvMap.put(key, value);

      if(key.equals("mett")) {
        Boolean lDateSel = Boolean.FALSE;
        Boolean lNumSel = Boolean.FALSE;
        Boolean lStrSel = Boolean.FALSE;
        Boolean lAnySel = Boolean.FALSE;
        if(value.equals("D")) {
          lDateSel = Boolean.TRUE;
        }
        else if(value.equals("N")) {
          lNumSel = Boolean.TRUE;
        }
        else if(value.equals("S")) {
          lStrSel = Boolean.TRUE;
        }
        else
          lAnySel = Boolean.TRUE;

        nvMap.put("metdsel", lDateSel.toString());
        nvMap.put("metnsel", lNumSel.toString());
        nvMap.put("metssel", lStrSel.toString());
        nvMap.put("metasel", lAnySel.toString());
      }


      if (DEBUG)
        Logger.println(key + ": " + value, 0);
    }
    Logger.println(lMessage, "Out", 1);
  }

  protected static String getStrDate(Locale lLocale, Date aDate)
  {
    // Formats a date with the locale's short date and long time styles; a null date gives null.
    String lStr = null;
    if(aDate != null) {
        DateFormat lDtFrmt = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG, lLocale);
        lStr = lDtFrmt.format(aDate);
    }
    return lStr;
  }

  // GET HANDLE TO CUSTOM FUNCTIONS
  public static DataObject getFunctionsCustomization(RenderingContext ctx, String nodeType, String clientInfo) {
    // Looks up the customization for the two functions in sCustomFunction; getLayoutData uses it
    // for the dashboard Go button.
    return getFunctionsCustomization(ctx, nodeType, clientInfo, sCustomFunction);
  }

}
