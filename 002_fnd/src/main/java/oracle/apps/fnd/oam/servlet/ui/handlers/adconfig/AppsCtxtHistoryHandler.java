/*
 * Drives the history table for one applications context file. Render callbacks build the row
 * block, filter values, header and messages, while event handlers handle paging, sorting,
 * filtering, row selection, detail toggling, reference-copy restore and history deletion. Render
 * and event paths share state through the session: a cached AppsCtxtHistory keyed by the page's
 * "row" property, the start index, the filter condition and a one-shot filter flag. Changing
 * actions take two steps: one handler redirects to a confirmation page carrying returnPage,
 * serial_no and related properties, then a do... handler does the work and redirects back without
 * those extras. Database connections are borrowed per operation from the page's target and handed
 * back afterwards.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFileInfo;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFiles;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtHistory;
import oracle.apps.fnd.oam.bobj.adconfig.RowLockedException;
import oracle.apps.fnd.oam.bobj.adconfig.TouchedException;
import oracle.apps.fnd.oam.bobj.adconfig.WriteBackFailureException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Every member is static, so request state lives only in the session and in page properties, never
 * in instance fields.
 */
public class AppsCtxtHistoryHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: AppsCtxtHistoryHandler.java 120.2 2009/12/11 18:30:04 devuser ship $";

  /**
   * Prefix for the session keys and log lines of this class; the history cache key appends
   * "appsCtxtHistory" plus the page's row value.
   */
  static String clNm = "oracle.apps.fnd.oam.handlers.context.AppsCtxtHistoryHandler";

  // Identification constants
  private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
  /**
   * Session key for the index of the first row of the visible block, stored as a string; reload,
   * filter and sort all reset it to "0".
   */
  private static String START_INDEX = clNm + ".START_INDEX";
  /**
   * Key under which doFilter saves the filter choice and text, and from which getTableRows and
   * getFilterCondition read them back.
   */
  private static String FILTER_KEY = clNm + ".FILTER_KEY";
  private static String RELOAD_KEY = clNm + ".RELOAD_KEY";
  /**
   * Session key for the one-shot flag that doFilter sets to "TRUE" and getDataTable consumes and
   * removes on the next render.
   */
  private static String FILTER_NAME = clNm + ".FILTER_NAME";

  private static final String P_BOBJ = clNm + ".BOBJ";

  /**
   * Rows per table block. It is used both to cut the list in getTableRows and as the TableData
   * block size, so slicing and paging stay aligned.
   */
  private static final int    BLOCK_SIZE = 25;

  /**
   * Passed to getSortStates as the column count and used as the initial size of each row's
   * ArrayMap.
   */
  private static final int MAP_COUNT = 6;

  /**
   * Event source name of the history table; doGo and doSort ignore events from any other source.
   */
  private static final String UIX_TABLE = "adConfigHistoryTable";

  private static final boolean DEBUG = true;
  

  /**
   * Returns the session-cached history for the current page's row, building it on first use from
   * an unfiltered query against the target's database. The key includes the row value, so
   * histories of different files are cached side by side. Call removeAppsCtxtHistoryFromSession to
   * force a re-query after a change such as a delete.
   */
  public static AppsCtxtHistory getAppsCtxtHistoryFromSession(BajaContext bCtx, Page page) throws Exception
  {

    // get current bobject from tree
    AppsCtxtFileInfo bobj = OAMTreeData.getNodeInfos(bCtx, page).getFileInfo();

    // get the row
    Connection conn = null;
    String to = PageUtil.getDecodedPageProperty(bCtx, page, "row");
    
    // retrieve the AppsCtxtHistory from session
    AppsCtxtHistory appsCtxtHistory = (AppsCtxtHistory)getSessionObject(bCtx, clNm + "appsCtxtHistory" + to);
    // Only a cache miss opens a connection; a hit never touches the database.
    if (appsCtxtHistory == null)
    {
      // get the target
      String target = PageUtil.getDecodedPageProperty(bCtx, page, "target");
      // get a connection
      conn = getAppsDatabaseConnection(bCtx,target);

      appsCtxtHistory = new AppsCtxtHistory();
      // Null filter arguments load the unfiltered list; getTableRows passes the saved filter pair
      // instead when a filter has just been applied.
      appsCtxtHistory.retrieveList(bCtx, page, conn, bobj, null, null);
      
      // save AppsCtxtHistory object in the session 
      setSessionObject(bCtx, clNm + "appsCtxtHistory" + to, appsCtxtHistory);
      returnAppsDatabaseConnection(bCtx,conn);
    }
    
    return appsCtxtHistory;
  }
    
  /**
   * Drops the cached history for this page's row, so the next getAppsCtxtHistoryFromSession call
   * rebuilds it from the database.
   */
  public static void removeAppsCtxtHistoryFromSession(BajaContext bCtx, Page p)
  {
    // get the row
    String to = PageUtil.getDecodedPageProperty(bCtx, p, "row");
    // retrieve the AppsCtxtHistory from session and remove it
    if (getSessionObject(bCtx, clNm + "appsCtxtHistory" + to) != null)
      removeSessionObject(bCtx, clNm + "appsCtxtHistory" + to);
  }

  /**
   * Builds the "current copy" summary shown above the history table from the tree node's file
   * info, turning every null into an empty string so the page never binds null. Status codes P, S
   * and F (any case) become translated labels; any other non-null code is shown as it is.
   */
  private static DataObject getCurrentCopy(AppsCtxtFileInfo fileInfo, BajaContext bCtx, Page p) throws Exception
  {
    final String methodName = "getCurrentCopy";
    Logger.println("In:" + clNm + "." + methodName, 0);
    String tempS = "";
    DictionaryData dataObj = new DictionaryData();
    
    tempS = fileInfo.getName();
    tempS = (tempS == null ? "" : tempS);
    dataObj.put("name", tempS);

    tempS = fileInfo.getPath();
    tempS = (tempS == null ? "" : tempS);
    dataObj.put("path", tempS);

    tempS = fileInfo.getNodeName();
    tempS = (tempS == null ? "" : tempS);
    dataObj.put("node_name", tempS);

    tempS = fileInfo.getVersion();
    tempS = (tempS == null ? "" : tempS);
    dataObj.put("version", tempS);

    // Dates are shifted from the server time zone to the user's time zone before display.
    tempS = OAMHandler.convertServerToUserTimezoneString(bCtx, fileInfo.getCreationDate());
    tempS = (tempS == null ? "" : tempS);
    dataObj.put("creation_date", tempS);

    tempS = OAMHandler.convertServerToUserTimezoneString(bCtx, fileInfo.getLastUpdateDate());
    tempS = (tempS == null ? "" : tempS);
    dataObj.put("last_update_date", tempS);

    tempS = fileInfo.getCreatedByName();
    tempS = (tempS == null ? "" : tempS);
    dataObj.put("created_by", tempS);

    tempS = fileInfo.getLastUpdatedByName();
    tempS = (tempS == null ? "" : tempS);
    dataObj.put("last_updated_by", tempS);

    tempS = fileInfo.getLastUpdateLoginName();
    tempS = (tempS == null ? "" : tempS);
    dataObj.put("last_update_login", tempS);

    tempS = String.valueOf(fileInfo.getSerialNumber());
    tempS = (tempS == null ? "" : tempS);
    dataObj.put("serial_number", tempS);

    tempS = fileInfo.getStatus();
    if (tempS != null)
    {
      if (tempS.equalsIgnoreCase("P"))
        tempS = getTranslatedLabel(bCtx, "AdConfigResourceBundle", "WRITE_IN_PROGRESS");
      else if (tempS.equalsIgnoreCase("S"))
        tempS = getTranslatedLabel(bCtx, "AdConfigResourceBundle", "WRITE_SUCCEEDED");
      else if (tempS.equalsIgnoreCase("F"))
        tempS = getTranslatedLabel(bCtx, "AdConfigResourceBundle", "WRITE_FAILED");
    }
    else
      tempS = "";

    tempS = (tempS == null ? "" : tempS);
    dataObj.put("status", tempS);

    tempS = fileInfo.getComments();
    tempS = (tempS == null ? "" : tempS);
    dataObj.put("comments", tempS);

    // Type depends only on the tier flag: DB Tier when isDBTier() is true, otherwise Apps Tier.
    tempS = "Apps Tier";
    if (fileInfo.isDBTier()) tempS = "DB Tier";
    dataObj.put("type", tempS);

    return dataObj;
  }

  
  /**
   * Render callback that produces the table's data object. It reads the tree node, the cached
   * history and the session paging and filter state, fetches one block of rows through
   * getTableRows, and packs everything with getTableDataMap. Any exception is caught and logged
   * and makes getTableDataMap return the errNode variant instead of failing the render.
   */
  public static DataObject getDataTable(RenderingContext rCtx, String prefix, String suffix)
  {
    final String methodName = "getDataTable";
    Logger.println("In:" + clNm + "." + methodName, 0);

    BajaContext bCtx = BajaRenderingContext.getBajaContext(rCtx);
    Page p = BajaRenderingContext.getPage(rCtx);
    DictionaryData retDataObj = null;
    String tableHeader = null;
    String updateTime = "";
    Connection conn = null;
    AppsCtxtHistory appsCtxtHistory = null;
    String target = null;
    String tableDest = null;
    DataObject sortState = null;
    TableData td = null;
    String currentS = null;
    Boolean disclosure[] = null;
    Exception ex = null;
    DataObject currentTable = null;
    DataObject currentCopy = null;
    int selectedIndex = 0;

    try 
    {
      // get current bobject from tree
      AppsCtxtFileInfo bobj = OAMTreeData.getNodeInfos(bCtx, p).getFileInfo();

      // get the target
      target = PageUtil.getDecodedPageProperty(bCtx, p, "target");

      // get the current copy
      currentCopy = getCurrentCopy(bobj, bCtx, p);
      
      // retrieve the AppsCtxtHistory from session
      appsCtxtHistory = getAppsCtxtHistoryFromSession(bCtx, p);

      // Target and row are carried into the table destination URL, so paging, sorting and filter
      // events come back to the same file's history.
      String ptS = "oam/adconfig/adAppsCtxtHistoryTable";
      Hashtable ht = new Hashtable();
      
      String s = PageUtil.getDecodedPageProperty(bCtx, p, "target");
      if (s != null) ht.put("target", s);

      s = PageUtil.getDecodedPageProperty(bCtx, p, "row");
      if (s != null) ht.put("row", s);

      tableDest = PageUtil.generatePageURL(true, bCtx, ptS, ht, null, null);

      int lStartIndex = getSTART_INDEX(START_INDEX, bCtx);
      Logger.println("lStartIndex=" + lStartIndex, 0);

      boolean lFilter = false;
      // The flag is removed as soon as it is seen, so a filter causes exactly one re-query; later
      // renders page through the filtered list already held in the cache.
      String filterS = (String)getSessionObject(rCtx, FILTER_NAME);

      Logger.println("lFilter=" + filterS, 0);
      if (filterS != null && filterS.equals("TRUE")) 
      {
        removeSessionObject(rCtx, FILTER_NAME);
        lFilter = true;
      }

      String key = FILTER_KEY;
      // A render not caused by doFilter, which sets the event property, clears the saved filter
      // condition, so a fresh visit starts with no filter.
      if (p.getProperty("event") == null)
        setFILTER_CONDITION(rCtx, key, "", "");

      // getTableRows may reset the session start index to 0, which is why the index is read again
      // right after this call.
      DataObject [] rows = getTableRows(appsCtxtHistory, bobj, lStartIndex, lFilter, rCtx);
      
      lStartIndex = getSTART_INDEX(START_INDEX, bCtx);
      // TableData gets the block, its start index and the full list size; for example, 60 rows at
      // start index 50 gives a last block of 10 rows.
      TableData td1 = new TableData(rows, lStartIndex, appsCtxtHistory.getSize());
      td1.setBlockSize(BLOCK_SIZE);

      Logger.println("lStartIndex=" + lStartIndex, 0);

      Logger.println("list.getSize()=" + appsCtxtHistory.getSize(), 0);
      Logger.println("td.getLength()=" + td1.getLength(), 0);
      Logger.println("td.getBlockSize()=" + td1.getBlockSize(), 0);

      td = td1;

      tableHeader = getTableHeader(target, bCtx, p);

      // When the history has no parsable update time, the current time is used and written back,
      // so later renders show the same time.
      Date date = OAMHandler.getDateFromStr(bCtx, p, appsCtxtHistory.getUpdateTime());
      if (date == null)
      {
        date = new Date(); // current date
        updateTime = OAMHandler.convertServerToUserTimezoneString(bCtx, date);
        appsCtxtHistory.setUpdateTime(updateTime);
      }
      else
        updateTime = OAMHandler.convertServerToUserTimezoneString(bCtx, date);

      // Sort state, disclosure flags and selection come from the cached history, so they persist
      // across requests until the cache entry is removed.
      sortState = getSortStates(appsCtxtHistory.getSortAttrib(), JavaUtil.sortOrder(appsCtxtHistory.getSortOrder()), MAP_COUNT);
      disclosure = appsCtxtHistory.getShowList();
      selectedIndex = appsCtxtHistory.getSelectedIndex();

    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      ex = e;
    }

    // td goes in as the currentTable argument; currentS is still null at this point.
    retDataObj = getTableDataMap(ex, tableHeader, updateTime, selectedIndex, tableDest, currentS, td, sortState, disclosure, currentCopy);

    // The result is also recorded for support under this class and method name.
    OAMSupportUtil.savePage(rCtx, AppsCtxtHistoryHandler.class.getName() + "." + methodName, retDataObj);

    Logger.println("Out:" + clNm + "." + methodName, 0);
    return retDataObj;
  }


  //---------------------------------------------------------------------------
  // (re)retrieves the history list when filtered, empty or reloaded and maps
  // one block of rows starting at pStartIndex into table data objects
  //---------------------------------------------------------------------------
  private static DataObject[] getTableRows(AppsCtxtHistory list, AppsCtxtFileInfo bobj, int pStartIndex, boolean pFilter, RenderingContext rCtx) throws Exception
  {
    BajaContext bCtx = BajaRenderingContext.getBajaContext(rCtx);
    Page p = BajaRenderingContext.getPage(rCtx);

    Logger.println("filter=" + pFilter, 0);
    Logger.println("list.isEmpty()=" + list.isEmpty(), 0);
    Logger.println("isPageReloaded(context)=" + isPageReloaded(rCtx), 0);

    // The list is re-queried when a filter was just applied, the cached list is empty, or the page
    // was reloaded; otherwise the cached list is sliced as it is.
    if (pFilter || list.isEmpty() || isPageReloaded(rCtx))
    {
      // The update time is stamped before the query, from the server clock in OAM_DATE_FORMAT.
      String currentDate = OAM_DATE_FORMAT.format(Calendar.getInstance().getTime());

      list.setUpdateTime(currentDate);
      // get a connection
      Connection conn = getAppsDatabaseConnection(bCtx, PageUtil.getDecodedPageProperty(bCtx, p, "target"));
      if (pFilter)
      {
        // Element 0 is the filter choice and element 1 the filter text, in the order doFilter
        // saved them.
        String[] filterArr = getFILTER_CONDITION(rCtx, FILTER_KEY);
        list.retrieveList(bCtx, p, conn, bobj, filterArr[0], filterArr[1]);
      }
      else
        list.retrieveList(bCtx, p, conn, bobj, null, null);

      returnAppsDatabaseConnection(bCtx,conn);

      // reset to 0
      pStartIndex = 0;
      // Both the local index and the session value go back to 0, so a fresh list is always shown
      // from its first row.
      setSessionObject(rCtx, START_INDEX, String.valueOf(0));
    }

    Logger.println("pStartIndex=" + pStartIndex, 0);

    // Slices up to BLOCK_SIZE rows from pStartIndex; for example, start 25 returns list rows 25 to
    // 49.
    return getMappedList(list.getList(pStartIndex, BLOCK_SIZE), rCtx, pStartIndex);
  }

  private static int _number = 0;

  /**
   * Render callback for the confirmation page message. The page's operation property selects
   * APPS_CTXT_INFO_SAVE_REF or APPS_CTXT_INFO_RESTORE_REF, and the selected file's name fills
   * argument {0} of that pattern. The result carries msg, operation and node okNode; any failure,
   * such as a missing row, yields node errNode with the exception message.
   */
  public static DataObject getReferenceCopyMsg(RenderingContext pageContext,
                                                  String prefix,
                                                  String suffix
                                                  )
  {
    DictionaryData rc = new DictionaryData();

    BajaContext bCtx = BajaRenderingContext.getBajaContext(pageContext);
    Page p = BajaRenderingContext.getPage(pageContext);


    try
    {

      // get the operation type
      String operation = PageUtil.getDecodedPageProperty(bCtx, p, "operation");

      String msgKey = null;
      String operationKey = "save";

      String v = null;

      AppsCtxtHistory appsCtxtHistory = getAppsCtxtHistoryFromSession(bCtx, p);

      // get the reference copy the user has selected
      String row = PageUtil.getDecodedPageProperty(bCtx, p, "row");
      // The page's row property picks the entry from the cached history whose name goes into the
      // message.
      AppsCtxtFileInfo acoBaseBean = appsCtxtHistory.getRow(row);
      String name = acoBaseBean.getName();

      if (operation != null && operation.equalsIgnoreCase("save"))
      {
        msgKey = "APPS_CTXT_INFO_SAVE_REF";
        operationKey = "save";
      }

      // An operation other than save or restore leaves msgKey null. ResourceBundle.getString then
      // throws NullPointerException, which the catch turns into errNode.
      if (operation != null && operation.equalsIgnoreCase("restore"))
      {
        msgKey = "APPS_CTXT_INFO_RESTORE_REF";
        operationKey = "restore";
      }

      String pattern = getTranslatedLabel(bCtx, "AdConfigResourceBundle",msgKey);

      v = MessageFormat.format(pattern, new Object[]{name});

      rc.put("msg", v);
      rc.put("operation", operationKey);
      rc.put("node", "okNode");

    }
    catch(Exception e)
    {
      rc.put("node", "errNode");
      rc.put("errMsg", e.getMessage());
    }


    return rc;
  }


  /**
   * Finds the row the user selected in the table and returns its serial number, or null when the
   * request carries no selection. The index is stored in the cached history as the selected index
   * and the serial as the selected key, so the next render keeps the same row selected.
   */
  private static String getSelectedRowKey(BajaContext bCtx, Page p, PageEvent pe) throws Exception
  {
    AppsCtxtHistory appsCtxtHistory = getAppsCtxtHistoryFromSession(bCtx, p);

    String serialNo = null;
    int selIndex = -1;

    Enumeration paramNames = pe.getParameterNames();
    String selectedIndexS = null;
    String paramS = null;
    // Any parameter whose name contains "selected" supplies the index; if several match, the last
    // one enumerated wins.
    while (paramNames.hasMoreElements())
    {
      paramS = (String)paramNames.nextElement();
      if (paramS.indexOf("selected") >= 0)
      {
        selectedIndexS = pe.getParameter(paramS);
      }
    }

    if (selectedIndexS != null)
    {
      // A non-numeric value throws NumberFormatException to the caller.
      selIndex = Integer.parseInt(selectedIndexS);
      appsCtxtHistory.setSelectedIndex(selIndex);

      paramNames =  pe.getParameterNames();
      while (paramNames.hasMoreElements())
      {
        paramS = (String)paramNames.nextElement();
        // The serial is read from a parameter whose name ends in "serial_no:" plus the index;
        // index 3 matches a name ending in "serial_no:3" but not one ending in "serial_no:13".
        if (paramS.endsWith("serial_no:" + selIndex))
        {
          serialNo = pe.getParameter(paramS);
          appsCtxtHistory.setSelectedKey(serialNo);
        }
      }

    }

    return serialNo;
  }

  /**
   * Restores the configuration from a reference copy through the session's AppsCtxtFiles, using a
   * connection borrowed from the page's target. Row locks and write-back failures become
   * exceptions with translated messages, other exceptions pass through unchanged, and the
   * connection is handed back in every case.
   */
  private static void _restoreFromReferenceCopy(BajaContext bCtx, Page p, String refCopyName, boolean validate) throws Exception
  {
    final String methodName = "_restoreFromReferenceCopy";
    Logger.println("In:" + clNm + "." + methodName, 0);

    // get the target
    String target = PageUtil.getDecodedPageProperty(bCtx, p, "target");

    Connection conn = null;

    try
    {
      // get a connection
      conn = getAppsDatabaseConnection(bCtx, target);
   
      // get the AppsCtxtFiles from the session
      AppsCtxtFiles appsCtxtFiles = AppsCtxtFilesHandler.getAppsCtxtFilesFromSession(bCtx, p);
      appsCtxtFiles.restoreFromReferenceCopy(bCtx, p, target, conn, refCopyName, validate);

    }
    catch (RowLockedException sLExp)
    {
      // The lock message is used as it is, with no arguments filled in.
      String pattern = getTranslatedLabel(bCtx, "AdConfigResourceBundle", "LOCKED_MSG");
      String msg = pattern;

      Exception e = new Exception(msg);

      throw e;
    }
    catch (WriteBackFailureException wBaFailExp)
    {
      String pattern = getTranslatedLabel(bCtx, "AdConfigResourceBundle", "WRITE_BACK_FAILED");
      // The original message fills {0} of the WRITE_BACK_FAILED pattern. The exception type is
      // kept, so callers can catch this case separately from other errors.
      String msg = MessageFormat.format(pattern, new Object[]{wBaFailExp.getMessage()});

      // rethrown so the caller can reset the session state before showing the error
      throw new WriteBackFailureException(msg);
    }
    finally
    {
      // If getAppsDatabaseConnection fails, conn stays null, so only a connection that was
      // actually borrowed is returned.
      if (conn != null)
      {
        returnAppsDatabaseConnection(bCtx,conn);
      }
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }

    return;

  }

  /**
   * Redirects to adConfigPage2, carrying over every page property with a non-null value;
   * doRestoreFromReferenceCopy uses it when the restore raises TouchedException. The event
   * parameter is not read.
   */
  public static EventResult saveTouchedTree(BajaContext bCtx, Page p, PageEvent pe) throws Throwable
  {

    EventResult eR = null;

    String currentPage = p.getName();
    String ptS = "oam/adconfig/adConfigPage2";
    Dictionary dict =  PageUtil.getDecodedPage(bCtx, p).getProperties();
    Hashtable ht = new Hashtable();
    String keyS = null;
    String valueS = null;

    Enumeration keys = dict.keys();
    while (keys != null && keys.hasMoreElements())
    {
      keyS = (String)keys.nextElement();
      valueS = (String)dict.get(keyS);
      if (valueS != null) ht.put(keyS, valueS);
    }

    
    Page newP = PageUtil.generateRedirectPage(bCtx, ptS, ht);
    eR = new EventResult(newP);

    return eR;
  }
  
  /**
   * Returns from the reference copy confirmation page to the page named by returnPage. All page
   * properties carry over except returnPage, operation and serial_no, which _dealReferenceCopy
   * added.
   */
  public static EventResult doCancelReferenceCopy(BajaContext bCtx, Page p, PageEvent pe) throws Throwable
  {
    EventResult eR = null;

    // check to see if we have an existing return page
    String prev = PageUtil.getDecodedPageProperty(bCtx, p, "returnPage");
    Dictionary dict =  PageUtil.getDecodedPage(bCtx, p).getProperties();
    Hashtable ht = new Hashtable();
    String keyS = null;
    String valueS = null;

    Enumeration keys = dict.keys();
    while (keys != null && keys.hasMoreElements())
    {
      keyS = (String)keys.nextElement();
      valueS = (String)dict.get(keyS);
      // don't add these 3 values to the hashtable
      if (keyS.equalsIgnoreCase("returnPage")  ||
          keyS.equalsIgnoreCase("operation") ||
          keyS.equalsIgnoreCase("serial_no"))
      {
        continue;
      }
      else 
        ht.put(keyS, valueS);
    }


    Page newP = PageUtil.generateRedirectPage(bCtx, prev, ht);
    eR = new EventResult(newP);

    return eR;
  }

  //---------------------------------------------------------------------------
  // redirects to the confirmation page for restoring from a reference copy
  //---------------------------------------------------------------------------
  public static EventResult restoreFromReferenceCopy(BajaContext bCtx, 
                                                    Page p, 
                                                    PageEvent pe) throws Throwable
  {
    // The capability check runs first; when doDisableEvent returns a result, that result is
    // returned and nothing else happens.
    String capability = "AD_HISTORY.RESTORE";
    EventResult tempEvent = doDisableEvent(bCtx, p, pe, capability);
    if (tempEvent != null) return tempEvent;


    final String method = "restoreFromReferenceCopy";

    Logger.println("In:" + clNm + "."+method, 0);

    EventResult eR = null;

    try 
    {
      // get the row
      String session = PageUtil.getDecodedPageProperty(bCtx, p, "row");

      // get the serial number
      String row = getSelectedRowKey(bCtx, p, pe);

      Logger.println("Out:" + clNm + "." + method, 0);

      // The page's original row goes in as session and the selected serial number as row;
      // _dealReferenceCopy stores them as the row and serial_no properties of the confirmation
      // page.
      eR = _dealReferenceCopy(bCtx, p, pe, session, row, false);
    }
    catch (Exception e)
    {
      // return the error page
      eR = createErrorPage(bCtx, e.getMessage());
    }

    return eR;
  }

  /**
   * Builds the redirect to the adConfigPage1 confirmation page. All non-null page properties are
   * copied first, then returnPage (this page's name), operation (save or restore, from the flag),
   * serial_no and row are set, overwriting any copied values of those names.
   */
  private static EventResult _dealReferenceCopy(BajaContext bCtx, 
                                                    Page p, 
                                                    PageEvent pe,
                                                    String session,
                                                    String row,
                                                    boolean save) throws Throwable
  {
    // make sure the files are loaded into the session
    AppsCtxtFiles appsCtxtFiles = AppsCtxtFilesHandler.getAppsCtxtFilesFromSession(bCtx, p);

    // The configuration page is marked for reload before the redirect is built, so it shows fresh
    // data when reached.
    OAMAppsCtxtConfHandler.setReloadPage(bCtx);

    EventResult eR = null;

    String currentPage = p.getName();
    String ptS = "oam/adconfig/adConfigPage1";
    Dictionary dict =  PageUtil.getDecodedPage(bCtx, p).getProperties();
    Hashtable ht = new Hashtable();
    String keyS = null;
    String valueS = null;

    Enumeration keys = dict.keys();
    while (keys != null && keys.hasMoreElements())
    {
      keyS = (String)keys.nextElement();
      valueS = (String)dict.get(keyS);
      if (valueS != null) ht.put(keyS, valueS);
    }

    // add return page to the hashtable
    ht.put("returnPage", currentPage);
    
    if (save)
      ht.put("operation", "save");
    else
      ht.put("operation", "restore");

    // add the serial number
    ht.put("serial_no", row);
    ht.put("row", session);

    
    Page newP = PageUtil.generateRedirectPage(bCtx, ptS, ht);
    eR = new EventResult(newP);

    return eR;
  }



  //---------------------------------------------------------------------------
  // Actually performs the Restore from Reference Copy action after user confirms
  //---------------------------------------------------------------------------

  public static EventResult doRestoreFromReferenceCopy(BajaContext bCtx, Page p, PageEvent pe) throws Throwable
  {

    // Runs after the user confirms the restore. On success and on write-back failure, the
    // session's AppsCtxtFiles are dropped and the tree node info for this row is reset before
    // leaving. A TouchedException redirects through saveTouchedTree instead, and any other error
    // shows the error page with no session reset.
    EventResult eR = null;
    String session = PageUtil.getDecodedPageProperty(bCtx, p, "row");

    String refCopyName = PageUtil.getDecodedPageProperty(bCtx, p, "serial_no");
    String comments = pe.getParameter("comments");

    try
    {
      // Call onto the AppsCtxtFiles to restore from reference copy
      _restoreFromReferenceCopy(bCtx, p, comments, false);
      AppsCtxtFilesHandler.removeAppsCtxtFilesFromSession(bCtx, p);
      
      // reset the AppsCtxtFileInfo object for this tree node
      // so we refresh the table view with the correct data and sync flag
      OAMTreeData.restoreNodeInfos(bCtx, p, session);

      // On success the user goes back through doCancelReferenceCopy, which strips the properties
      // that only the confirmation page needs.
      eR = doCancelReferenceCopy(bCtx, p, pe);
    }
    catch (TouchedException tEx)
    {
      // call the save touched tree 
      eR = saveTouchedTree(bCtx, p, pe);
    }
    catch (WriteBackFailureException e)
    {
      AppsCtxtFilesHandler.removeAppsCtxtFilesFromSession(bCtx, p);
      // reset the AppsCtxtFileInfo object for this tree node
      // so we refresh the table view with the correct data and sync flag
      OAMTreeData.restoreNodeInfos(bCtx, p, session);

      eR = createErrorPage(bCtx, e.getMessage());
    }
    catch (Exception ex)
    {
      // The narrower catches above must stay ahead of this Exception catch; otherwise this catch
      // would take those cases too.
      Logger.println(ex, 0);

      eR = createErrorPage(bCtx, ex.getMessage());
    }

    return eR;
  }
  // end ACO Reference Copy --------------------------

  //---------------------------------------------------------------------------
  // user selected to show the history records between the user selected copy
  // and current copy
  //---------------------------------------------------------------------------

  public static EventResult showDiffs(BajaContext bCtx, 
                                      Page p, 
                                      PageEvent pe) throws Throwable
  {
    // Opens the history diff table for the selected copy, after an AD_HISTORY.SHOW_DIFFS
    // capability check. The new page gets target, row, the selected serial and event doFilter as
    // properties, plus filter parameters source tableFilter, choice "5" and an empty filterInput.
    // The navigation route is recorded as AD_HISTORY_DIFF.
    final String method = "showDiffs";

    Logger.println("In:"+clNm + "." + method, 0);

    EventResult eR = null;

    try 
    {
      String capability = "AD_HISTORY.SHOW_DIFFS";
      EventResult tempEvent = doDisableEvent(bCtx, p, pe, capability);
      if (tempEvent != null) return tempEvent;

      
      // get the selected key
      String refCopyName = getSelectedRowKey(bCtx, p, pe);

      // display the History Diff Table with the selected copy history
        // set up destination page URL
        String ptS = "oam/adconfig/adHistoryDiffTable";
        Hashtable ht = new Hashtable();
        
        String s = PageUtil.getDecodedPageProperty(bCtx, p, "target");
        if (s != null) ht.put("target", s);

        s = PageUtil.getDecodedPageProperty(bCtx, p, "row");
        // Unlike target, row is added without a null check.
        ht.put("row", s);

        ht.put("serial_no", refCopyName);
        
        ht.put("event", "doFilter");

        // filter parameters passed along with the redirect
        String source = "Filter";
        Hashtable filterTableParms = new Hashtable();
        filterTableParms.put("source","tableFilter");

        filterTableParms.put("choice","5");

        String filterInput = "";
        filterTableParms.put("filterInput",filterInput);

        String action = PageUtil.generatePageURL(true, bCtx, ptS, ht, source, filterTableParms);
        Page newPage = RedirectUtils.getRedirectPage(action);

        // The route is recorded with the same property table used for the redirect.
        setNavRoute(bCtx, p, "AD_HISTORY_DIFF", ht);

        eR = new EventResult(newPage);

    }
    catch (Exception ex)
    {
      Logger.println(ex, 0);

      // treat this as a server error
      eR = createErrorPage(bCtx, ex.getMessage());
    }

    return eR;
  }

  //---------------------------------------------------------------------------
  // maps each AppsCtxtFileInfo of the list into a table row
  //---------------------------------------------------------------------------
  private static DataObject[] getMappedList(List list, RenderingContext rCtx, int pStartIndex) throws Exception
  {
    final String method = "getMappedList";
    int i;
    DataObject dataObjList [] = null;
    BajaContext bCtx = BajaRenderingContext.getBajaContext(rCtx);
    Page p = BajaRenderingContext.getPage(rCtx);

    Logger.println("In:" + clNm + "." + method, 0);

    // One table row is built per list entry; an empty list gives an empty array.
    int iEnd = list.size();

    dataObjList = new DataObject[iEnd];

    for(i = 0; i < iEnd; i++) 
    {
      AppsCtxtFileInfo fileInfo = (AppsCtxtFileInfo)list.get(i);

      ArrayMap column = new ArrayMap(MAP_COUNT);
      
      column.put("name",fileInfo.getName());
      column.put("version",fileInfo.getVersion());
      column.put("path",fileInfo.getPath());
      // Every date column is converted to the user's time zone.
      column.put("last_synchronized",OAMHandler.convertServerToUserTimezoneString(bCtx, fileInfo.getLastSynchronized()));
      column.put("last_update_date",OAMHandler.convertServerToUserTimezoneString(bCtx, fileInfo.getLastUpdateDate()));
      column.put("last_updated_by",fileInfo.getLastUpdatedByName());
      column.put("creation_date",OAMHandler.convertServerToUserTimezoneString(bCtx, fileInfo.getCreationDate()));
      column.put("created_by",fileInfo.getCreatedByName());
      column.put("last_update_login",fileInfo.getLastUpdateLoginName());

      // Row numbers are one-based and absolute across blocks; for example, start index 25 gives
      // "26" for the block's first row.
      column.put("row_number",String.valueOf(pStartIndex + i + 1));
      column.put("type", fileInfo.getType());

      // The comments column is left out entirely when the info has no comments.
      if (fileInfo.getComments() != null)
        column.put("comments",fileInfo.getComments());
      column.put("last_reference_date", OAMHandler.convertServerToUserTimezoneString(bCtx, fileInfo.getLastReferenceDate()));
      column.put("node_name", fileInfo.getNodeName());
      // edit icon
      column.put("edit_img", BajaUtil.getPathForMedia(bCtx, "changerequest_enabled.gif"));

      String goodImage = BajaUtil.getPathForMedia(bCtx, "okind_status.gif");
      String badImage = BajaUtil.getPathForMedia(bCtx, "criticalind_status.gif");

      String imageURL = goodImage;
      // Only a flag equal to "no", in any case, shows the critical image; any other value shows
      // the OK image.
      String flag = fileInfo.getSynchronizedOrNot();
      if (flag.equalsIgnoreCase("no")) imageURL = badImage;
      column.put("synchronized_img",imageURL);


     column.put("serial_number", String.valueOf(fileInfo.getSerialNumber()));

      
      // Unlike getCurrentCopy, here a null or unknown status code maps to an empty label.
      String tempS = fileInfo.getStatus();
      String label = "";
      if (tempS != null)
      {
        if (tempS.equalsIgnoreCase("P"))
          label = getTranslatedLabel(bCtx, "AdConfigResourceBundle", "WRITE_IN_PROGRESS");
        else if (tempS.equalsIgnoreCase("S"))
          label = getTranslatedLabel(bCtx, "AdConfigResourceBundle", "WRITE_SUCCEEDED");
        else if (tempS.equalsIgnoreCase("F"))
          label = getTranslatedLabel(bCtx, "AdConfigResourceBundle", "WRITE_FAILED");
      }
      column.put("status", label);
      // The serial number is stored under both serial_number and serial_no.
      column.put("serial_no", String.valueOf(fileInfo.getSerialNumber()));
      
      dataObjList[i] = new DictionaryData(column);
    }

    Logger.println("Out:" + clNm+"." + method, 0);
    return dataObjList;
  }

  //---------------------------------------------------------------------------
  // Table header label: history label, path and name of the selected file.
  //---------------------------------------------------------------------------
  private static String getTableHeader(String target, BajaContext bCtx, Page p)
  {                      

    String resName = "APPS_CONF_HISTORY";
    String header = "";
    String bundleS = "oracle.apps.fnd.oam.resources." + "AdConfigResourceBundle";
    try
    {
      // The label comes from the same bundle family that getTranslatedLabel uses, in the user's
      // locale.
      ResourceBundle bundle = ResourceBundle.getBundle(bundleS, bCtx.getLocaleContext().getLocale());
      String resourceS = bundle.getString(resName);

      // get current bobject from tree
      AppsCtxtFileInfo bobj = OAMTreeData.getNodeInfos(bCtx, p).getFileInfo();

      String nodeName = bobj.getNodeName();
      String path = bobj.getPath();
      String version = bobj.getVersion();
      String name = bobj.getName();

      // The header joins the label, path and name with colons; for example, label L, path P and
      // name N give "L:P:N".
      header = resourceS + ":" + path + ":" + name;
    }
    catch (Exception ex)
    {
      // Any failure, such as a missing resource, is logged and leaves the header empty.
      Logger.println(ex, 3);
    }
    return header;
  }

  //---------------------------------------------------------------------------
  // listener for components that will launch the Apps Config page
  //---------------------------------------------------------------------------
  public static DataObject getLaunchAdConfigURL(RenderingContext pageContext,
                                                  String prefix,
                                                  String suffix
                                                  )
  {

    // Render callback for the link back to the configuration tree: the destination is the
    // AD_CONFIG_TREE navigation link with the target, and the text is APPS_CONTEXT_CONFIG.
    BajaContext bCtx = BajaRenderingContext.getBajaContext(pageContext);
    Page p = BajaRenderingContext.getPage(pageContext);
    DictionaryData rc = new DictionaryData();

    // get the target
    String target = PageUtil.getDecodedPageProperty(bCtx, p, "target");

    // set up destination page URL
    String ptS = "oam/adconfig/adConfig";
    Hashtable ht = new Hashtable();
    ht.put("target", target);
    String action = getNavLinkURL(bCtx, p, "AD_CONFIG_TREE", ht);

    rc.put("destination", action);
    rc.put("text", getTranslatedLabel(bCtx, "AdConfigResourceBundle", "APPS_CONTEXT_CONFIG"));

    return rc;
  }


  public static EventResult doGo(BajaContext bCtx, Page p, PageEvent pe) throws Throwable
  {
    // Paging handler. When the history table raised the event, its value becomes the session start
    // index that getDataTable reads, and the same page is rendered again. A missing source
    // parameter throws inside the try and yields the error page.
    final String method = "doGo";
    
    Logger.println("In:"+clNm + "." + method, 0);
    try 
    {

      // get the source
      String tempS = pe.getParameter("source");
      // if the event source is the main table

      String valueS = null;

      if (tempS.equals(UIX_TABLE))
      {
        // get the value
        valueS = pe.getParameter("value");
        // The value is stored as the raw string received from the request.
        setSessionObject(bCtx, START_INDEX, valueS);
      }

      Logger.println("Out:"+clNm + "." + method, 0);

      return new EventResult(p);
    }
    catch(Exception ex)
    {
      // treat this as a server error
      return createErrorPage(bCtx, ex.getMessage());
    }
  }

  public static EventResult doSort(BajaContext bCtx, Page p, PageEvent pe) throws Throwable
  {
    // Sorting handler. The value parameter is the column number, and state is the current sort
    // state, which reverseSortOrderB turns into the reverse flag. The cached history is re-sorted
    // and the start index reset, so the first block in the new order is shown.
    final String method = "doSort";
    
    Logger.println("In:"+clNm + "." + method, 0);
    EventResult eR = null;

    try 
    {

      // get the source
      String tempS = pe.getParameter("source");
      // if the event source is the main table

      String valueS = null;

      if (tempS.equals(UIX_TABLE))
      {
        // get the value
        valueS = pe.getParameter("value");
        // A non-numeric column value throws and produces the error page.
        int sortColumn = Integer.parseInt(valueS);
        String state = pe.getParameter("state");
        boolean reverseOrder = reverseSortOrderB(state);

        Logger.println("sortColumn=" + sortColumn, 0);

        AppsCtxtHistory appsCtxtHistory = getAppsCtxtHistoryFromSession(bCtx, p);

        // reset the internal object with user selected sort parameters
        appsCtxtHistory.setSort(sortColumn, reverseOrder);

        // change the start index to 0 since the sort was selected
        setSessionObject(bCtx, START_INDEX, String.valueOf(0));

      }

      Logger.println("Out:"+clNm + "." + method, 0);

      return new EventResult(p);

    }
    catch(Exception ex)
    {
      // treat this as a server error
      eR = createErrorPage(bCtx, ex.getMessage());
      return eR;
    }

  }
// Filter
  public static EventResult doFilter(BajaContext bCtx, Page p, PageEvent pe) throws Throwable
  {
    // Filter handler. It stores the choice and the trimmed text, with null becoming empty, and
    // marks the page with event doFilter so the following getDataTable render keeps the condition
    // instead of clearing it.
    final String method = "doFilter";
    
    Logger.println("In:"+clNm + "." + method, 0);
      // get the source (choice), lov selection index


    String column = pe.getParameter("source");
    String fi = pe.getParameter("choice");
    p.setProperty("event","doFilter");
    if (fi == null) fi = "";

    String tempS = pe.getParameter("filterInput");
    if (tempS == null) 
      tempS = "";
    else
      tempS = tempS.trim();


    String key = "";
    // Only the table filter raises the one-shot flag and uses FILTER_KEY. From any other source
    // the condition is saved under an empty key, which getTableRows and getFilterCondition do not
    // read.
    if("tableFilter".equals(column))
    {
      // store the fact that a filter was just selected
      setSessionObject(bCtx, FILTER_NAME, "TRUE");
      key = FILTER_KEY;
    }
    
    // save the choice and text into a user session object
    setFILTER_CONDITION(bCtx, key, fi , tempS);

    Logger.println("Out:"+clNm + "." + method, 0);

    return new EventResult(p);
  }

  public static DataObject getFilterCondition(RenderingContext rCtx, String pref, String suff)
  {
    // Render callback that refills the filter controls from the saved condition, defaulting to
    // choice "0" and empty text when nothing is saved or the text is null.
    ArrayMap dataMap = new ArrayMap(5,5);

    Page page = BajaRenderingContext.getPage(rCtx);

    String[] filterArr = getFILTER_CONDITION(rCtx, FILTER_KEY);
    
    String choice = "0";
    String filterInput = "";

    if (filterArr != null)
    {
      choice = filterArr[0];
      if (filterArr[1] != null)
        filterInput = filterArr[1];
    }

    dataMap.put("choice",choice);
    dataMap.put("filterInput",filterInput);




    DictionaryData dataObj = new DictionaryData(dataMap);
    String methodName = "getFilterCondition";
    OAMSupportUtil.savePage(rCtx, AppsCtxtHistoryHandler.class.getName() + "." + methodName, dataObj);

    return dataObj;
    
  }

  //---------------------------------------------------------------------------
  public static DictionaryData getTableDataMap(Exception ex,
                                         String header,
                                         String updateTime,
                                         int selectedIndex,
                                         String tableDest,
                                         String currentS,
                                         DataObject currentTable,
                                         DataObject sortState,
                                         Boolean disclosure[],
                                         DataObject currentCopy) throws NullPointerException
  {
    // Packs the table page data; updateTime is always present. An exception yields node errNode
    // with its toString as errMsg and nothing else. Otherwise the node is okNode with header,
    // destination, rows, sort state, current copy, selected index and disclosure, where each
    // disclosure flag becomes a row holding "disclosed" in an ArrayDataSet.
    final String method = "getTableDataMap";
    DictionaryData dDObj;

    Logger.println("In:"+clNm + "." + method, 0);

    ArrayMap map = new ArrayMap(4,4);
    map.put("updateTime", updateTime);

    if(ex != null)
    {
      map.put("node", "errNode");
      map.put("errMsg", ex.toString());
    }
    else 
    {
      map.put("node", "okNode");
      map.put("header", header);
      map.put("tableDest", tableDest);
      map.put("currentTable", currentTable);
      map.put("sortState", sortState);
      map.put("currentCopy", currentCopy);

      
      Logger.println("disclosure=" + disclosure, 0);
      // In the okNode case the disclosure array is dereferenced here, so a null array throws
      // NullPointerException out of this method.
      for (int i = 0; i < disclosure.length; i++)
      {
        Logger.println("disclosure[" + i + "]=" + disclosure[i].booleanValue(), 0);
      }
      DictionaryData data[] = new DictionaryData[disclosure.length];
      for(int i=0; i < data.length; i++)
      {
        data[i] = new DictionaryData();
        data[i].put("disclosed", disclosure[i]);
      }
      ArrayDataSet ads = new ArrayDataSet(data);
      map.put("disclosure", ads);
      
      // The selected index is passed as a string.
      map.put("selectedIndex", String.valueOf(selectedIndex));

      Logger.println("NODE_KEY:" + "okNode", 0);
      Logger.println("HEADER:" + header, 0);
      Logger.println("TABLE_DEST_KEY:" + tableDest, 0);
      Logger.println("CURRENT_TABLE:" + currentTable, 0);
      Logger.println("SORT_STATE:" + sortState, 0);
    }

    dDObj = new DictionaryData(map);
    Logger.println("Out:"+clNm + "." + method, 0);


    return dDObj;
  }

  //---------------------------------------------------------------------------
  private static String getTranslatedLabel(BajaContext bCtx, String bundleName, String resName)
  {
    // Get language of specified bundle
    String bundleS = "oracle.apps.fnd.oam.resources." + bundleName; 
    // Looks up resName in oracle.apps.fnd.oam.resources.<bundleName> for the user's locale; a
    // missing bundle or key raises MissingResourceException to the caller.
    Locale loc = bCtx.getLocaleContext().getLocale();
    ResourceBundle rBundle = ResourceBundle.getBundle(bundleS, loc);
    return rBundle.getString(resName);
  }

  public static EventResult showHistory(BajaContext bCtx,
                                       Page p,
                                       PageEvent pe
                                       ) throws Throwable
  {
    // Opens the history table for the file selected in the current table. Its serial number
    // becomes the row property of the new page, which also keys that page's cached history, and
    // the navigation route is recorded as AD_HISTORY.
    final String method = "showHistory";

    Logger.println("In:"+clNm + "." + method, 0);

    EventResult eR = null;

    try 
    {
      // get the selected key
      String refCopyName = getSelectedRowKey(bCtx, p, pe);

        String ptS = "oam/adconfig/adAppsCtxtHistoryTable";
        Hashtable ht = new Hashtable();
        
        String s = PageUtil.getDecodedPageProperty(bCtx, p, "target");
        if (s != null) ht.put("target", s);

        // add the serial number
        ht.put("row", refCopyName);
        
        String action = PageUtil.generatePageURL(true, bCtx, ptS, ht, null, new Hashtable());
        Page newPage = RedirectUtils.getRedirectPage(action);

        setNavRoute(bCtx, p, "AD_HISTORY", ht);


      eR = new EventResult(newPage);

    }
    catch (Exception ex)
    {
      // return the error page
      eR = createErrorPage(bCtx, ex.getMessage());
    }

    return eR;
  }

  //---------------------------------------------------------------------------
  // redirects to the delete confirmation page
  //---------------------------------------------------------------------------
  public static EventResult deleteHistory(BajaContext bCtx, 
                                          Page p, 
                                          PageEvent pe) throws Throwable
  {
    // Starts a delete. After the AD_HISTORY.DELETE check, it redirects to deleteConfirmPage with
    // all non-null page properties plus returnPage, the selected serial_no and the tree node's
    // file name. Unlike most handlers here, it has no catch, so failures propagate to the caller.
    String capability = "AD_HISTORY.DELETE";
    EventResult tempEvent = doDisableEvent(bCtx, p, pe, capability);
    if (tempEvent != null) return tempEvent;

    final String method = "deleteHistory";

    Logger.println("In:"+clNm + "." + method, 0);

    EventResult eR = null;

    // get the serial number
    String refCopyName = getSelectedRowKey(bCtx, p, pe);

    AppsCtxtFiles appsCtxtFiles = AppsCtxtFilesHandler.getAppsCtxtFilesFromSession(bCtx, p);
    

    // get selected name
    String name = OAMTreeData.getNodeInfos(bCtx, p).getFileInfo().getName();

    // set up destination page URL
    String currentPage = p.getName();
    String ptS = "oam/adconfig/deleteConfirmPage";
    Dictionary dict =  PageUtil.getDecodedPage(bCtx, p).getProperties();
    Hashtable ht = new Hashtable();
    String keyS = null;
    String valueS = null;

    Enumeration keys = dict.keys();
    while (keys != null && keys.hasMoreElements())
    {
      keyS = (String)keys.nextElement();
      valueS = (String)dict.get(keyS);
      if (valueS != null) ht.put(keyS, valueS);
    }

    // add return page to the hashtable
    ht.put("returnPage", currentPage);

    // add the serial number
    ht.put("serial_no", refCopyName);

    //add the selected file name
    ht.put("name", name);

    
    Page newP = PageUtil.generateRedirectPage(bCtx, ptS, ht);
    eR = new EventResult(newP);

    return eR;
  }

  //---------------------------------------------------------------------------
  // Actually performs the Delete Configuration action after confirmation from user
  //---------------------------------------------------------------------------

  public static EventResult doDeleteHistory(BajaContext bCtx, Page p, PageEvent pe) throws Throwable
  {
    // Runs after the user confirms the delete; the capability is checked again on this event. A
    // failure shows the error page and stays there, while success returns through
    // doCancelDeleteHistory.
    String capability = "AD_HISTORY.DELETE";
    EventResult tempEvent = doDisableEvent(bCtx, p, pe, capability);
    if (tempEvent != null) return tempEvent;


    final String method = "doDeleteHistory";

    Logger.println("In:"+clNm + "." + method, 0);

    EventResult eR = null;
    try 
    {
      //perform the delete
      _deleteHistory(bCtx, p, pe);

    }
    catch (Exception ex)
    {
      Logger.println(ex, 0);
      // treat this as a server error
      eR = createErrorPage(bCtx, ex.getMessage());

      return eR;
    }

    // now call cancel for a return to the caller page
    return doCancelDeleteHistory(bCtx, p, pe);
  }

  /**
   * Returns from the delete confirmation page to returnPage, dropping the returnPage, serial_no
   * and name properties that deleteHistory added; all other properties, including target and row,
   * carry over.
   */
  public static EventResult doCancelDeleteHistory(BajaContext bCtx, Page p, PageEvent pe) throws Throwable
  {
    EventResult eR = null;

    // check to see if we have an existing return page
    String prev = PageUtil.getDecodedPageProperty(bCtx, p, "returnPage");
    Dictionary dict =  PageUtil.getDecodedPage(bCtx, p).getProperties();
    Hashtable ht = new Hashtable();
    String keyS = null;
    String valueS = null;

    Enumeration keys = dict.keys();
    while (keys != null && keys.hasMoreElements())
    {
      keyS = (String)keys.nextElement();
      valueS = (String)dict.get(keyS);
      // don't add these 3 values to the hashtable
      if (keyS.equalsIgnoreCase("returnPage")  ||
          keyS.equalsIgnoreCase("serial_no") ||
          keyS.equalsIgnoreCase("name"))
      {
        continue;
      }
      else 
        ht.put(keyS, valueS);
    }


    Page newP = PageUtil.generateRedirectPage(bCtx, prev, ht);
    eR = new EventResult(newP);

    return eR;
  }

  /**
   * Deletes the history entry whose serial number is in the page's serial_no property, which
   * deleteHistory placed on the confirmation page. The entry is removed from the tree node's file
   * info and then through AppsCtxtFiles with a borrowed connection. Exceptions are rethrown, and
   * the connection is always handed back.
   */
  public static void _deleteHistory(BajaContext bCtx, Page p, PageEvent pe) throws Exception
  {
    final String method = "deleteHistory";

    Logger.println("In:"+clNm + "." + method, 0);

    Connection conn = null;
    
    try 
    {
      // get the serial number
      String refCopyName = PageUtil.getDecodedPageProperty(bCtx, p, "serial_no");

      AppsCtxtFiles appsCtxtFiles = AppsCtxtFilesHandler.getAppsCtxtFilesFromSession(bCtx, p);

      // get a connection
      conn = getAppsDatabaseConnection(bCtx, PageUtil.getDecodedPageProperty(bCtx, p, "target"));

      AppsCtxtFileInfo bobj = OAMTreeData.getNodeInfos(bCtx, p).getFileInfo();

      // The node info is updated before the stored file is deleted, so the two steps run in this
      // order.
      bobj.deleteHistory(refCopyName);

      appsCtxtFiles.deleteAppsCtxtFile(conn, refCopyName);

      // Dropping the cached history makes the next render re-query, so the deleted row no longer
      // appears.
      removeAppsCtxtHistoryFromSession(bCtx, p);
    }
    catch(Exception ex)
    {
      throw ex;
    }
    finally
    {
      if (conn != null)
      {
        returnAppsDatabaseConnection(bCtx,conn);
        conn = null;
      }
    }

    return ;

  }

//----------------------------------
  // user selected to delete an item
  //---------------------------------------------------------------------------
  public static EventResult restoreHistory(BajaContext bCtx, 
                                          Page p, 
                                          PageEvent pe ) throws Throwable
  {
    // Deletes the selected history entry in one step, with no confirmation page, taking the serial
    // number from the request's selection instead of a page property. It runs the same steps as
    // _deleteHistory under the AD_HISTORY.DELETE check, then renders the same page again, or the
    // error page on failure.
    String capability = "AD_HISTORY.DELETE";
    EventResult tempEvent = doDisableEvent(bCtx, p, pe, capability);
    if (tempEvent != null) return tempEvent;

    final String method = "restoreHistory";

    Logger.println("In:"+clNm + "." + method, 0);

    EventResult eR = null;
    Connection conn = null;

    try 
    {
      // get the serial number
      String refCopyName = getSelectedRowKey(bCtx, p, pe);

      AppsCtxtFiles appsCtxtFiles = AppsCtxtFilesHandler.getAppsCtxtFilesFromSession(bCtx, p);

      // get a connection
      conn = getAppsDatabaseConnection(bCtx, PageUtil.getDecodedPageProperty(bCtx, p, "target"));

      AppsCtxtFileInfo bobj = OAMTreeData.getNodeInfos(bCtx, p).getFileInfo();

      bobj.deleteHistory(refCopyName);

      appsCtxtFiles.deleteAppsCtxtFile(conn, refCopyName);

      removeAppsCtxtHistoryFromSession(bCtx, p);

      eR = new EventResult(p);

    }
    catch (Exception ex)
    {
      // treat this as a server error
      eR = createErrorPage(bCtx, ex.getMessage());
    }
    finally
    {
      if (conn != null)
      {
        returnAppsDatabaseConnection(bCtx,conn);
        conn = null;
      }
    }

    return eR;
  }


  /**
   * Handles show/hide detail events. The row index comes from the value parameter or, if that is
   * absent, from the text after ":detail:" in source; for example, "tbl:detail:4" gives index 4.
   * The index goes to the cached history's setHideShow and the page is rendered again.
   */
  public static EventResult setShowHideDetails(BajaContext bCtx, 
      Page p, 
      PageEvent pe) throws Throwable{

    String target = PageUtil.getDecodedPageProperty(bCtx, p, "target");

    try
    {

      Enumeration paramNames = null;
      String paramS = null;

      AppsCtxtHistory appsCtxtHistory = null;
      
      String source = pe.getParameter("source");
      // A missing source, or a source without the ":detail:" marker, returns null and no page
      // result.
      if (source == null) return null;

      String valueS = null;
      String indexS = null;
      
      // first try to see if the table returned a value
      valueS = pe.getParameter("value");
      // A value sent by the table takes priority over parsing the source name.
      if (valueS != null) indexS = valueS;
      else
      {

        // dont know what was sourced, see if it is parseable for details
        int index = source.indexOf(":detail:");
        if (index < 0) return null;

        // get the starting location after
        indexS = source.substring(index + ":detail:".length());
        if (indexS == null) return null;

        // get the source which may be a subtab handler
        source = source.substring(0, index);
      }

      // retrieve the AppsCtxtHistory saved in the session
      appsCtxtHistory = getAppsCtxtHistoryFromSession(bCtx, p);

      // A non-numeric index throws NumberFormatException, which the catch turns into the error
      // page.
      appsCtxtHistory.setHideShow(Integer.parseInt(indexS));
    }
    catch(Exception ex)
    {
        Logger.println(ex, 3);
        return createErrorPage(bCtx, ex.getMessage());
    }

    return new EventResult(p);
  }

}
