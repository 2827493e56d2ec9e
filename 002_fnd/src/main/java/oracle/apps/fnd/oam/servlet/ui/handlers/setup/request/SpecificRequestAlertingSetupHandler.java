/*
 * Drives the two setup screens that choose individual concurrent programs for long-running (type
 * 1, SLRR) and long-pending (type 2, SLPR) request alerts, with shared methods taking the type to
 * pick the screen. Each screen works on a ConcProgList cached in the session under a key prefixed
 * by the page container's "key" entry. getConcProgListBObj loads it from the database on first
 * use, or after refresgConcProgObjList sets a one-shot flag, and every other method reads or edits
 * that cached list. Event handlers copy submitted fields into the list, add programs picked in the
 * component LOV, clear enable flags of removed rows, record sort choices and validate values,
 * while doUpdate writes the list back through a supplied connection. Data-binding methods turn the
 * list, sort state and validation messages into data for rendering.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.setup.request;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.systems.ConcProg;
import oracle.apps.fnd.oam.bobj.systems.ConcProgComparator;
import oracle.apps.fnd.oam.bobj.systems.ConcProgList;
import oracle.apps.fnd.oam.bobj.systems.SystemMetric;
import oracle.apps.fnd.oam.bobj.systems.SystemMetricList;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.CompLov1Handler;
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
import oracle.cabo.ui.data.MessageData;

public class SpecificRequestAlertingSetupHandler extends OAMHandler
{
  public final static String RCS_ID = "$Header: SpecificRequestAlertingSetupHandler.java 120.2 2005/10/11 00:44:35 devuser noship $";
  /**
   * Class name passed to oamLogCntx so log lines carry this class as their context.
   */
  public final static String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.setup.request.SpecificRequestAlertingSetupHandler";


//////////////////////////////////////////////////////////////////////////////////////////////////////
// Request Alerting
//////////////////////////////////////////////////////////////////////////////////////////////////////

  protected static final String KEY_SLRR_REFRESH="KEY_SLRR_REFRESH";
  /**
   * Session keys of the one-shot refresh flags, KEY_SLRR_REFRESH above for the running screen and
   * this one for the pending screen; refresgConcProgObjList sets them and getConcProgListBObj
   * removes them after reading.
   */
  protected static final String KEY_SLPR_REFRESH="KEY_SLPR_REFRESH";

  // constants for bobj persistence in session context
  public static String SLRR_KEY_BOBJ = "SLRR_KEY_BOBJ";
  /**
   * Base names of the cached ConcProgList session entries; callers prefix them with the page
   * container's KEY value via append, so each container gets its own list, and removeCachedObjects
   * drops both.
   */
  public static String SLPR_KEY_BOBJ = "SLPR_KEY_BOBJ";

  
  
  /**
   * Keys of the per-row maps built by getMappedList and getMappedListEdit; the table columns bind
   * to these short values.
   */
  public static final String KEY_APP_ID = "appid";
  public static final String KEY_PROG_ID = "pid";
  public static final String KEY_PROGRAM_DISP_NAME = "p_d_n";
  public static final String KEY_PROGRAM_SHORT_NAME = "p_s_n";
  public static final String KEY_APP_DISP_NAME = "a_d_n";
  
  // for Specific Long Running Requests
  public static final String KEY_S_DEFAULT_THRESHOLD = "s_r_d_t";
  /**
   * These are also parts of submitted field names: maintainFormState reads
   * LRPROG_TABLE:s_r_thr:<row> and LRPROG_TABLE:s_r_tol:<row> to update a program's running
   * threshold and tolerance.
   */
  public static final String KEY_S_R_THRESHOLD = "s_r_thr";
  public static final String KEY_S_R_TOLERANCE = "s_r_tol";
  public static final String KEY_S_R_MAX = "s_r_max";

  // for Specific Long Pending Requests
  public static final String KEY_S_P_TOLERANCE = "s_p_tol";

  //////////////////////////////////////////////////////////////////////////////////////////////////////
    // constants for the tables
    private static final String LRPROG_TABLE = "LRPROG_TABLE";
    /**
     * Table names; each serves as the tblName entry of the table data, as the start-index key for
     * paging, as the prefix of submitted per-row parameters and as the source value doSort
     * matches.
     */
    private static final String LPPROG_TABLE = "LPPROG_TABLE";
    // constants for SQL conditions in getConcProgListBObj 
    private static final String SLRR_SQL_COND = " and alert_long_running_enabled='Y' ";
    /**
     * Filters handed to ConcProgList.retrieveConcProgs so that each screen loads only programs
     * whose alert flag for that screen is Y.
     */
    private static final String SLPR_SQL_COND = " and alert_long_pending_enabled='Y' ";


    // page level validation
    // for Long Running Requests
    private static final String KEY_S_R_TOL_ERROR_KEY = "s_r_tol_ek";
    /**
     * Row-map keys whose values name the component a validation error attaches to, built as
     * s_r_tol:<j>, s_r_thr:<j> or s_p_tol:<j> with j the row's position in the list passed to the
     * mapper.
     */
    private static final String KEY_S_R_THR_ERROR_KEY = "s_r_thr_ek";
    // for Long Pending Requests
    private static final String KEY_S_P_TOL_ERROR_KEY = "s_p_tol_ek";

    // constants for Specific Long Running/Pending Request Enable flags
    // name of the corresponding System Metrics
    private static final String SPECIFIC_LONG_RUNNING_ENABLED = "SPECIFIC_LONG_RUNNING_ENABLED";
    /**
     * Names of the system metrics whose threshold value maintainFormState sets to Y or N from the
     * screen's enable checkbox.
     */
    private static final String SPECIFIC_LONG_PENDING_ENABLED = "SPECIFIC_LONG_PENDING_ENABLED";

    /**
     * Flag values compared with the ConcProg enable fields and written to the system metrics; the
     * comparisons are exact and case-sensitive.
     */
    private static String Y = "Y";
    private static String N = "N";

    // keys for the Long Running/Pending Request enable flags
    private static final String KEY_LONG_RUNNING_REQ_ENABLE = "l_r_e";
    private static final String KEY_LONG_PENDING_REQ_ENABLE = "l_p_e";
    /**
     * Row-map key holding a program's key; it is also the middle segment of submitted
     * <table>:key:<row> parameters and the page-container entry whose value prefixes the session
     * keys.
     */
    private static String KEY = "key";
    /**
     * Initial capacity of each row ArrayMap.
     */
    public static int SLRR_MAP_COUNT  = 10;

    /**
     * Screen selectors passed as menuId or screenID; some methods send any value other than
     * SLRR_TYPE down the pending path, while others test both values and do nothing for a third.
     */
    private static int SLRR_TYPE = 1;
    private static int SLPR_TYPE = 2;

    // Controlling column sort order across page refreshes and go-backs
    private static String LRPROG_COL_SORTED_COL_NUM = "LRPROG_COL_SORTED_COL_NUM_ED";
    /**
     * Base session keys holding the sorted column number and direction of the running table; they
     * are prefixed with the container KEY value before use, and doSort writes what getDataTable
     * and getColSortOrder read.
     */
    private static String LRPROG_COL_SORTED_COL_STATE = "LRPROG_COL_SORTED_COL_STATE_ED";


    /**
     * Same pair of keys for the pending table.
     */
    private static String LPPROG_COL_SORTED_COL_NUM = "LPPROG_COL_SORTED_COL_NUM_RO";
    private static String LPPROG_COL_SORTED_COL_STATE = "LPPROG_COL_SORTED_COL_STATE_RO";

    private final static String SLRR_COL_KEY = "SLRR_COL_KEY";
    private final static String SLPR_COL_KEY = "SLPR_COL_KEY";

    /**
     * Number of sortable columns of each table, equal to the row counts of SLRR_ColOrder and
     * SLPR_ColOrder; getColSortOrder loops over that many entries, and a stored column number
     * indexes those arrays directly.
     */
    private final static int SLRR_COL_COUNT = 7;
    private final static int SLPR_COL_COUNT = 4;

    // column sort order names
    private static final String[][] SLRR_ColOrder = {
      { "PRG_SHORT_NAME", "yes" },
      { "PRG_DISP_NAME", "yes" },
      { "APP_DISP_NAME", "yes" },
      { "RUN_DEF_THRESHOLD", "yes" },
      { "MAX_RUN_TIME", "yes" },
      { "RUN_THRESHOLD", "yes" },
      { "RUN_TOLERANCE", "yes" }
    };

    // column sort order names
    private static final String[][] SLPR_ColOrder = {
      { "PRG_SHORT_NAME", "yes" },
      { "PRG_DISP_NAME", "yes" },
      { "APP_DISP_NAME", "yes" },
      { "PEND_TOLERANCE", "yes" }
    };


  /**
   * Request parameter names of the specific long running and long pending enable checkboxes;
   * maintainFormState enables the metric only for a value of exactly Y, so any other value or an
   * absent parameter disables it.
   */
  private static final String KEY_SPECIFIC_LONG_RUNNING_ENABLE = "s_l_r_e";
  private static final String KEY_SPECIFIC_LONG_PENDING_ENABLE = "s_l_p_e";

  /**
   * Marker entries that validateData puts into the container whenever it records an error for the
   * matching screen; the stored value equals the key.
   */
  private static String VAL_SLRR_ERR_COLLECTION = "VAL_SLRR_ERR_COLLECTION";
  private static String VAL_SLPR_ERR_COLLECTION = "VAL_SLPR_ERR_COLLECTION";
  
  /**
   * Page-container keys under which doValidate stores the summary message and the MessageData of
   * field errors; getErrorData reads and then removes them.
   */
  private static final String VAL_SLRR_ERR_KEY = "VAL_SLRR_ERR_KEY";
  private static final String VAL_SLRR_ERR_DATA_KEY = "VAL_SLRR_ERR_DATA_KEY";
  private static final String VAL_SLPR_ERR_KEY = "VAL_SLPR_ERR_KEY";
  private static final String VAL_SLPR_ERR_DATA_KEY = "VAL_SLPR_ERR_DATA_KEY";
  
  /**
   * Rows per page of the read-only tables; getMappedList emits at most this many and getDataTable
   * sets it as the TableData block size.
   */
  private static final int REQ_BLOCK_SIZE = 5;

  /** Constants for passing parameters on the LOV Url **/
  public static final String EP_COMP_TYPE = "oam.lov.comLov1.compType";
  public static final String SELECTED_CHOICE_ID = "selectedChoiceId";


//==============================================================================================
  public static final String MULTIPLE_COMP_DATA_KEY = "MULTIPLE_COMP_DATA_KEY";
  /**
   * Page-container keys: MULTIPLE_COMP_DATA_KEY holds the data key under which CompLov1Handler
   * keeps LOV selections, SELECTED_COMP the list of programs last added from the LOV.
   */
  public static final String SELECTED_COMP = "SELECTED_COMP";


  // Mode check
  public static final int MODE_ED = 1;
  public static final int MODE_RO = 2;

  /**
   * Tolerance proposed in editable rows when a program has none stored; the read-only table shows
   * a not-available label instead.
   */
  private static final String DEFAULT_SLR_TOLERANCE = "5";
  private static final String DEFAULT_SLP_TOLERANCE = "5";

  /**
   * Data-binding entry points for the editable and read-only tables of each screen; each one fixes
   * the screen type and delegates.
   */
  public static DataObject getDataTableSLRREdit(RenderingContext rc, String scdef, String dummy)
  {
    return getDataTableEdit(rc, scdef, dummy, SLRR_TYPE);
  }
  public static DataObject getDataTableSLPREdit(RenderingContext rc, String scdef, String dummy)
  {
    return getDataTableEdit(rc, scdef, dummy, SLPR_TYPE);
  }
  public static DataObject getDataTableSLRR(RenderingContext rc, String scdef, String dummy)
  {
    return getDataTable(rc, scdef, dummy, SLRR_TYPE);
  }
  public static DataObject getDataTableSLPR(RenderingContext rc, String scdef, String dummy)
  {
    return getDataTable(rc, scdef, dummy, SLPR_TYPE);
  }

  /** Data binding method for the column sort order */
  public static DataObject getSLRRColSortOrder(RenderingContext rc, String scdef, String dummy)
  {
    return getColSortOrder(rc, scdef, dummy, SLRR_TYPE);
  }

  public static DataObject getSLPRColSortOrder(RenderingContext rc, String scdef, String dummy)
  {
    return getColSortOrder(rc, scdef, dummy, SLPR_TYPE);
  }

  /**
   * Builds a map from each column's sort name to its sort state for the requested table: every
   * column gets "yes", then the stored sorted column gets the stored state string, or "yes" when
   * none is stored. Example: stored column 4 with state "descending" on the running table maps
   * MAX_RUN_TIME to "descending" and the other six columns to "yes".
   */
  public static DataObject getColSortOrder(RenderingContext rc, String scdef, String dummy, int menuId)
  {
    String mtNm = "getColSortOrder";
    Logger.println("In method: " + mtNm, 0);

    ConcProgList concProgList = null;

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
  PageUtil.getDecodedPage(bc, BajaRenderingContext.getPage(rc)).getProperty("target");

  Hashtable globalMap = getContainer(bc);


      String sortedColNumKey = "";
      String sortedColStateKey = "";

      if(menuId == SLRR_TYPE){
	          sortedColNumKey = LRPROG_COL_SORTED_COL_NUM;
        sortedColStateKey = LRPROG_COL_SORTED_COL_STATE;
      }else{
	          sortedColNumKey = LPPROG_COL_SORTED_COL_NUM;
        sortedColStateKey = LPPROG_COL_SORTED_COL_STATE;
      }

      // Prefixing with the container KEY value keeps sort state separate per container, matching
      // the keys doSort writes.
      sortedColNumKey = append((String)globalMap.get(KEY), sortedColNumKey);
  sortedColStateKey = append((String)globalMap.get(KEY), sortedColStateKey);


      String sortedColNum = (String)getSessionObject(rc, sortedColNumKey);
      int sortColNum = 0;
      // A missing column number falls back to 0, the short-name column; a non-numeric stored value
      // makes Integer.valueOf throw outside the try block, so it reaches the caller.
      if (!JavaUtil.isNullOrEmpty(sortedColNum)) {
              sortColNum = Integer.valueOf(sortedColNum).intValue();
      }

      String sortedColStateStr = (String)getSessionObject(rc, sortedColStateKey);

  if (JavaUtil.isNullOrEmpty(sortedColStateStr)) sortedColStateStr = "yes";

      DictionaryData sortData = new DictionaryData();

      try{
          // concProgList is still null here, so this block runs on every call and the map comes
          // purely from the stored sort state.
          if (concProgList == null) {
              Logger.println("getColSortOrder: NULL BOBJ", 0);
              sortData = new DictionaryData();
              if (menuId == SLRR_TYPE) {
                  for (int i = 0; i < SLRR_COL_COUNT; i++)
                      sortData.put( SLRR_ColOrder[i][0], "yes");
                  // The stored number indexes SLRR_ColOrder directly and must lie in 0..6; an
                  // out-of-range value throws here, the exception is logged, and the map keeps the
                  // "yes" values already set.
                  sortData.put(SLRR_ColOrder[sortColNum][0], sortedColStateStr);
              }
              if (menuId == SLPR_TYPE) {
                  for (int i = 0; i < SLPR_COL_COUNT; i++)
                      sortData.put( SLPR_ColOrder[i][0], "yes");
                  sortData.put(SLPR_ColOrder[sortColNum][0], sortedColStateStr);
              }
          }
      } catch (Exception ex) {
          Logger.println(ex, 1);
      }

      return sortData;

  }



  /**
   * Produces the URL of the multiple-component LOV, first making sure the page container holds a
   * data key under which CompLov1Handler stores the choices. The key is created only when none is
   * stored, so repeated renders and handleLovUpdateEvent all use the same one. The result exposes
   * the URL under "url"; any failure is logged and yields null.
   */
  public static DataObject getMultipleCompData(RenderingContext rc, String scdef, String dummy)
  {
    // fetches the MULTIPLE_COMP_DATA corresponding to the choices picked up
    // from the Multiple Components LOV
    try
    {
      String mtNm = "getMultipleCompData";
      String clNm = SpecificRequestAlertingSetupHandler.clNm;
      Logger.println(oamLogCntx(clNm, mtNm, rc), "In", 0);

      BajaContext bc = BajaRenderingContext.getBajaContext(rc);
      Page p = BajaRenderingContext.getPage(rc);
      Hashtable globalMap = getContainer(bc);

      /***
       * Get the key under which the Multiple Component Data (coming from
       * the LOV) is stored in page context.
       */
      String sMultipleCompDataKey =
        (String)globalMap.get(MULTIPLE_COMP_DATA_KEY);

      /***
       * get selectedChoiceId
       */

      String selectedChoiceId =
        (String)globalMap.get(SELECTED_CHOICE_ID);

      if((sMultipleCompDataKey == null) || (JavaUtil.isNullOrEmpty(sMultipleCompDataKey)))
      {
        /**
         * If no key is stored in page context then create a unique key
         * and an entry for it in page context.
         */

        sMultipleCompDataKey = CompLov1Handler.getDataKey(bc, p);
        globalMap.put(MULTIPLE_COMP_DATA_KEY, sMultipleCompDataKey);
      }

      String sLovCompURL = CompLov1Handler.getLovURL(bc, p, sMultipleCompDataKey, true);
       ArrayMap orData = new ArrayMap();
      orData.put("url", sLovCompURL);

      return new DictionaryData(orData);
    }
    catch(Throwable t)
    {
       t.getMessage();
       Logger.print_stack_trace(t);
       return null;
    }
  }

  /**
   * Handles the event to aggregate the Multiple Components choices picked up
   * from the LOV.
   */
  public static EventResult handleLovUpdateEvent(BajaContext bc, Page p, PageEvent pe)
  {
    EventResult result = null;

    // Adds the programs picked in the LOV to one screen's cached list; the source parameter,
    // addRunning or addPending, selects the screen. Values submitted with the form are copied into
    // the cached list and metrics before the new programs are added, so they are kept when the
    // page re-renders.
    String target = p.getProperty("target");
    ConcProgList concProgList = null;

    try
    {
      String eventParam = pe.getParameter("source");
      Hashtable globalMap = getContainer(bc);

      String programShortName = null;
      String applicationShortName = null;

      String pendingEnabled = null;
      String runningEnabled = null;

      // The selections are fetched with the data key getMultipleCompData stored; each element is
      // an ArrayMap describing one chosen program.
      ArrayList aProgs =
        CompLov1Handler.getMultiSelectedData(bc, p,
                                             (String)globalMap.get(MULTIPLE_COMP_DATA_KEY));


      // Each source sets one of the two enable arguments passed to addConcProg to Y and leaves the
      // other null.
      if (eventParam.equals("addRunning"))
      {
        GeneralRequestAlertingSetupHandler.maintainFormState(bc,p,pe,SLRR_TYPE);
        maintainFormState(bc,p,pe,SLRR_TYPE);
        concProgList = getConcProgListBObj(bc, p, SLRR_TYPE);
        pendingEnabled = Y;
      }
      else if (eventParam.equals("addPending"))
      {
        GeneralRequestAlertingSetupHandler.maintainFormState(bc,p,pe,SLPR_TYPE);
        maintainFormState(bc,p,pe,SLPR_TYPE);
        concProgList = getConcProgListBObj(bc, p, SLPR_TYPE);
        runningEnabled = Y;
      }

      for(int i = 0; i < aProgs.size(); i++){
                  ArrayMap oProgData = (ArrayMap)aProgs.get(i);

            applicationShortName = "";
	          programShortName = "";

          	programShortName = (String)oProgData.get("0");										// 0=program_short_name
          	applicationShortName = (String)oProgData.get("3");								// 3=application_short_name
              
            
              // A connection is borrowed and returned for each selected program, and the
              // last-update time is stamped after each add.
              Connection c = getAppsDatabaseConnection(bc, target);

      	concProgList.addConcProg(c, applicationShortName , programShortName,
                                    pendingEnabled, runningEnabled, null);
      setLastUpdateTime(bc);

      returnAppsDatabaseConnection(bc, c);
      }

    // The chosen rows are also kept in the container under SELECTED_COMP.
    if(aProgs != null)
      globalMap.put(SELECTED_COMP,aProgs);

      // The same page is returned, so it re-renders from the updated session list.
      result = new EventResult(p);


    }
  catch(Exception e)
    {
      Logger.println(e, 3);
      Logger.print_stack_trace(e);
      // Any failure turns into an error page carrying the exception message in place of the event
      // result.
      return createErrorPage(bc, e.getMessage());
    }
  catch(Throwable t)
    {
      Logger.print_stack_trace(t);
      return createErrorPage(bc, t.getMessage());
    }
  return result;
  }

///////////////////////////////////////////////////////////////////
///  Counts the programs of the list that are enabled for the given type
    private static int getRealListsize(List actList, int menuId)
  {
    // k starts at -1 and k+1 is returned, so the result is the number of matching programs: for
    // three programs with flags Y, N, Y, k ends at 1 and 2 is returned. The enable flags of every
    // program must be non-null.
    String mtNm = "getRealListsize";

    ConcProg aCurrent;
    String temp;

    int i, vectSize = actList.size();
    int k=-1;

    for (i = 0; i < vectSize; i++)
        {
          aCurrent = (ConcProg)actList.get(i);
          if(menuId == SLRR_TYPE){
            temp = aCurrent.getAlertLongRunningEnabled();
            if(temp.equals(Y)) k++;
          }else if(menuId == SLPR_TYPE){
            temp = aCurrent.getAlertLongPendingEnabled();
            if(temp.equals(Y)) k++;
          }
    }

    return (k+1);

  }

/////////////////////////////////////////////////////////////////////
  public static DataObject getDataTable(RenderingContext rc, String scdef, String dummy, int menuId)
  {
  // Builds the read-only table for one screen: it sorts the cached list by the stored column and
  // direction, cuts out the block that starts at the container's start index, and wraps it in
  // TableData whose total counts only enabled programs, so paging matches the rows that can be
  // shown. Any exception is logged and handed to getTableDataMap in place of the table data.
  TableData tableData = null;
  String tableId = null;

  BajaContext bc = BajaRenderingContext.getBajaContext(rc);
  Hashtable globalMap = getContainer(bc);

    String mtNm = "getDataTable";

    Logger.println("In method: " + mtNm, 0);


     Exception ex = null;

    try
    {
      Page page = PageUtil.getDecodedPage(bc, BajaRenderingContext.getPage(rc));

      ConcProgList concProgList = getConcProgListBObj(bc, page, menuId);

      ArrayList prgList = concProgList.getList(menuId);

      String defSortedColNumKey = "";
      String defSortedColStateKey = "";


      String sortedColNumKey = "";
      String sortedColStateKey = "";

      if(menuId == SLRR_TYPE){
	      defSortedColNumKey = LRPROG_COL_SORTED_COL_NUM;
        defSortedColStateKey = LRPROG_COL_SORTED_COL_STATE;
      }else{
	      defSortedColNumKey = LPPROG_COL_SORTED_COL_NUM;
        defSortedColStateKey = LPPROG_COL_SORTED_COL_STATE;
      }

      sortedColNumKey = append((String)globalMap.get(KEY), defSortedColNumKey);
      sortedColStateKey = append((String)globalMap.get(KEY), defSortedColStateKey);


      String sortedColNum = (String)getSessionObject(rc, sortedColNumKey);
      int sortColNum = 0;

      // With no stored state, column 0 and "ascending" are both used and saved, so the first
      // render fixes the state that getColSortOrder and doSort read later.
      if (!JavaUtil.isNullOrEmpty(sortedColNum)) {
              sortColNum = Integer.valueOf(sortedColNum).intValue();
      }
      else setSessionObject(rc, sortedColNumKey, "0");

      String sortedColStateStr = (String)getSessionObject(rc, sortedColStateKey);

      if (JavaUtil.isNullOrEmpty(sortedColStateStr)) 
      {
              sortedColStateStr = "ascending";
        setSessionObject(rc, sortedColStateKey, "ascending");
      }

      boolean isAscending = false;

      // Only the exact string "ascending" sorts upward; "descending" or any other stored value
      // sorts downward.
      if ("ascending".equals(sortedColStateStr)) isAscending = true;

      ConcProgComparator comparator = new ConcProgComparator(menuId,sortColNum);
      // Sorting happens before paging, so block boundaries follow the displayed order.
      ArrayList newPrgList = new ArrayList(JavaUtil.sortList(prgList, comparator, isAscending));

      ////////////////////////////////////////////////////////////////////////////////////////////////////
      String progSTART_INDEX_KEY = "";
      if(menuId == SLRR_TYPE)
        progSTART_INDEX_KEY = LRPROG_TABLE;
      else
        progSTART_INDEX_KEY = LPPROG_TABLE;

      // Example: with start index 5 and 12 enabled programs, getMappedList returns the sixth
      // through tenth enabled ones and TableData reports 12 rows in all.
      int START_INDEX = getSTART_INDEX(globalMap, progSTART_INDEX_KEY);
      ListDataObjectList theList = getMappedList(newPrgList,bc,page,menuId,START_INDEX,REQ_BLOCK_SIZE);
      tableData = new TableData(theList, START_INDEX, getRealListsize(newPrgList, menuId));
      tableData.setBlockSize(REQ_BLOCK_SIZE);
  }
  catch(Exception e)
    {
      ex = e;
      Logger.println(e, 1);
    }

  // The tblName entry tells the page which table the data or error belongs to; a menuId other than
  // the two types leaves it unset.
  DictionaryData errorPageData = getTableDataMap(ex, null, tableData, null);
  if(menuId == SLRR_TYPE)
    errorPageData.put("tblName", LRPROG_TABLE);
  if(menuId == SLPR_TYPE)
    errorPageData.put("tblName", LPPROG_TABLE);
    return errorPageData;
  }


  public static DataObject getDataTableEdit(RenderingContext rc, String scdef, String dummy,int menuId)
  {
    // Builds the editable table for one screen from the unsorted cached list, putting every
    // enabled program in a single block with no paging; the TableData size is the number of rows
    // produced. Errors are logged and reported through getTableDataMap as in getDataTable.
    TableData tableData = null;
    String tableId = null;

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Hashtable globalMap = getContainer(bc);

    String mtNm = "getDataTableEdit";

    Logger.println("In method: " + mtNm, 0);

    Exception ex = null;

    try
    {
    BajaContext bc0 = BajaRenderingContext.getBajaContext(rc);
    Page p = PageUtil.getDecodedPage(bc0, BajaRenderingContext.getPage(rc));

    ConcProgList concProgList = getConcProgListBObj(bc0, p, menuId);

    ArrayList prgList = concProgList.getList();
    int sTART_INDEX_KEY;

    if(menuId == SLRR_TYPE){
    sTART_INDEX_KEY = getSTART_INDEX(globalMap, LRPROG_TABLE);
    } else
    sTART_INDEX_KEY = getSTART_INDEX(globalMap, LPPROG_TABLE);

    ListDataObjectList theList = getMappedListEdit(prgList, bc0, p, menuId);
    tableData = new TableData(theList, theList.getLength());
    }
    catch(Exception e)
    {
      ex = e;
      Logger.println(e, 1);
    }

    DictionaryData errorPageData = getTableDataMap(ex, null, tableData, null);
    if(menuId == SLRR_TYPE)
    errorPageData.put("tblName", LRPROG_TABLE);
    if(menuId == SLPR_TYPE)
    errorPageData.put("tblName", LPPROG_TABLE);
    return errorPageData;
  }


  protected static void maintainFormState(BajaContext bc, Page p, PageEvent pe, int menuId) throws Throwable
  {
  // Copies a form submission into session state before any other action uses it: first the general
  // alerting state, then each edited row of this screen's ConcProgList, then the screen's enable
  // metric. Rows are matched through hidden parameters named <table>:key:<row> whose value is the
  // program key. Example: LRPROG_TABLE:key:3 = 42 makes program 42 take its threshold and
  // tolerance from LRPROG_TABLE:s_r_thr:3 and LRPROG_TABLE:s_r_tol:3.
  String clNm1 = clNm;
  String mtNm = "maintainFormState";

  String intLogProcedure = oamLogCntx(clNm1, mtNm, bc);
  Logger.println(intLogProcedure, "In", 0);

  GeneralRequestAlertingSetupHandler.maintainFormState(bc,p,pe,menuId);

  String prePrfx = "";
      String key = LRPROG_TABLE;
      String paramKey = prePrfx+key+":"+KEY+":";

      ConcProgList concProgList;

      if(menuId == SLRR_TYPE){
      key = LRPROG_TABLE;
      paramKey = prePrfx+key+":"+KEY+":";
      concProgList = getConcProgListBObj(bc, p, SLRR_TYPE);
      } else {
      key = LPPROG_TABLE;
      paramKey = prePrfx+key+":"+KEY+":";
      concProgList = getConcProgListBObj(bc, p, SLPR_TYPE);
      }

      Enumeration paramNames = pe.getParameterNames();

      while (paramNames.hasMoreElements())
      {
              String paramName = (String) paramNames.nextElement();

          // The row id is taken as the text after the prefix length, so the prefix is expected at
          // the start of the parameter name.
          if (paramName.indexOf(paramKey) > -1) {
                  String idString = paramName.substring(paramKey.length());

                  String ret = pe.getParameter(paramName);
            Logger.println("KEY PARAMS: "+paramName+"::"+ret, 0);
                  // Rows with an empty key value are skipped; a non-empty value must be the key of
                  // a program in the list, since getCP returns null for an unknown key.
                  if (!JavaUtil.isNullOrEmpty(ret)) {

                      ConcProg concProg = getCP(concProgList.getList(), Integer.valueOf(ret));

            if(menuId == SLRR_TYPE){



            String tolerance = pe.getParameter(key+":"+KEY_S_R_TOLERANCE+":"+idString);

            // The submitted strings are stored as typed, without parsing; validateData checks them
            // later.
            concProg.setAlertLongRunningThreshold(pe.getParameter(key+":"+KEY_S_R_THRESHOLD+":"+idString));
            concProg.setAlertLongRunningTolerance(tolerance);

          } else if(menuId == SLPR_TYPE) {
              concProg.setAlertLongPendingTolerance(pe.getParameter(key+":"+KEY_S_P_TOLERANCE+":"+idString));
          }
        }
      }
    }

    // maintain System Metrics
    SystemMetricList systemMetricList = GeneralRequestAlertingSetupHandler.getMetricBObj(bc, p);
    for (int i=0; i<systemMetricList.size(); i++) {
        SystemMetric systemMetric = systemMetricList.get(i);
        String metricName = systemMetric.getName();

        // Only the metric of this screen is touched; an unchecked box sends no parameter, so the
        // metric becomes N.
        if ((menuId == SLRR_TYPE) && (metricName.equals(SPECIFIC_LONG_RUNNING_ENABLED))) {
            // get templateData field for enabling/disabling
            String se = pe.getParameter(KEY_SPECIFIC_LONG_RUNNING_ENABLE);
            if (Y.equals(se)) systemMetric.setThresholdValue(Y);
            else systemMetric.setThresholdValue(N);
        }
      if ((menuId == SLPR_TYPE) && (metricName.equals(SPECIFIC_LONG_PENDING_ENABLED))) {
            // get templateData field for enabling/disabling
            String se = pe.getParameter(KEY_SPECIFIC_LONG_PENDING_ENABLE);
            if (Y.equals(se)) systemMetric.setThresholdValue(Y);
            else systemMetric.setThresholdValue(N);
        }
    }
    Logger.println(intLogProcedure, "Out", 0);
  }

  /**
   * Linear search returning the first program whose key equals the given value, or null when none
   * matches or the list is empty.
   */
  public static ConcProg getCP(ArrayList vector, int appID)
  {
    for (int i = 0; i < vector.size(); i++)
    {
      ConcProg cp = (ConcProg)vector.get(i);
      if (cp.getKey() == appID) return cp;
    }
    return null;
  }

  // destroy the validation error stored in templateData
  public static DataObject getSLRRErrorData(RenderingContext rc, String scdef, String dummy)
  {
    return getErrorData(rc, scdef, dummy, SLRR_TYPE);
  }

  public static DataObject getSLPRErrorData(RenderingContext rc, String scdef, String dummy)
  {
    return getErrorData(rc, scdef, dummy, SLPR_TYPE);
  }

  public static DataObject getErrorData(RenderingContext rc, String scdef, String dummy, int screenID)
  {
    // Hands the page one round of validation output: when doValidate left a summary message, the
    // result holds node "errNode", the message under the screen's error key and the stored
    // MessageData. Both entries are then removed from the page container whether or not they were
    // found, so the errors show only once; without a message the result carries an empty
    // MessageData.
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page p = BajaRenderingContext.getPage(rc);

    String errorKey = "";
    String errorDataKey = "";

    if (screenID == SLRR_TYPE)
    {
      errorKey = VAL_SLRR_ERR_KEY;
      errorDataKey = VAL_SLRR_ERR_DATA_KEY;
    } else if (screenID == SLPR_TYPE) {
      errorKey = VAL_SLPR_ERR_KEY;
      errorDataKey = VAL_SLPR_ERR_DATA_KEY;
    }

    Hashtable globalMap = getContainer(bc, p);
    String sValidationErrorInfo = (String)
            globalMap.get(errorKey);

    DictionaryData dictionaryData = new DictionaryData();
    MessageData errorData = new MessageData();

    if (sValidationErrorInfo != null)
    {
      Logger.println("Found val err string", 0);
      errorData = (MessageData)globalMap.get(errorDataKey);
      dictionaryData.put("node",
                         "errNode");
      dictionaryData.put(errorKey,sValidationErrorInfo );
    }
    else
    {
      Logger.println("Did not find validation error",
                     0);
    }

      // destroy the actual error from the globalMap
    globalMap.remove(errorKey);
    globalMap.remove(errorDataKey);

    dictionaryData.put(errorDataKey, errorData);
    return dictionaryData;
  }

  ///////////////////////////////////////////////////////////
  // validation
  // MessageData is the data object storing all errors associated with any non-identifiable component on the screen
  // also the name of the component must be passed to the MessageData for rendering with that component
  private static boolean validateData(BajaContext bc, Page p, MessageData errors, int screenID) throws Exception
  {
    // Checks each enabled program of this screen's cached list and returns false if any value
    // fails, adding one error per failing field under a name built from the program key, such as
    // s_r_tol:42. Empty values are not checked. Running tolerance must be at least 0, running
    // threshold and pending tolerance must be above 0, and a value that does not parse as a double
    // gets a separate message. Example: tolerance "0" passes on the running screen but fails on
    // the pending screen.
    boolean retValue = true;
    String clNm1 = clNm;
    String mtNm = "validateData";
    String intLogProcedure = oamLogCntx(clNm1,mtNm,bc);
    Logger.println(intLogProcedure, "In", 0);

    ConcProg oneProgram;

    String sScreenNumber = "";
    ConcProgList concProgList;
    Hashtable globalMap = getContainer(bc);
    String errorKey="";

    if (screenID == SLRR_TYPE)
    {
      sScreenNumber = LRPROG_TABLE;
      concProgList = getConcProgListBObj(bc, p, SLRR_TYPE);
      errorKey = sScreenNumber;
    } else {
      sScreenNumber = LPPROG_TABLE;
      concProgList = getConcProgListBObj(bc, p, SLPR_TYPE);
      errorKey = sScreenNumber;
    }

  // Checking continues after a failure, so every bad field in the list is reported in one pass.
  for(int i=0; i<concProgList.size(); i++)
  {
    oneProgram = concProgList.get(i);
    String pKey = String.valueOf(oneProgram.getKey());

    if (screenID == SLRR_TYPE) {
      if(Y.equals(oneProgram.getAlertLongRunningEnabled())){
        String sAlertLongRunningTolerance = oneProgram.getAlertLongRunningTolerance();

        if(!JavaUtil.isNullOrEmpty(sAlertLongRunningTolerance)){
          try{
            if((Double.parseDouble(sAlertLongRunningTolerance)) < 0) {
              retValue = false;
              String oamMsg = getOAMRBTranslatedLabel(bc,"ALRT_REQ_RUN_TOL_LZ_VAL_ERR");
              errors.addError("s_r_tol:"+pKey, oamMsg, null);
              globalMap.put(VAL_SLRR_ERR_COLLECTION, VAL_SLRR_ERR_COLLECTION);
            }
          } catch (NumberFormatException nfe) {
            Logger.println(nfe, 0);
            retValue = false;
            String oamMsg = getOAMRBTranslatedLabel(bc,"ALRT_REQ_RUN_TOL_BN_VAL_ERR");
            errors.addError("s_r_tol:"+pKey, oamMsg, null);

            globalMap.put(VAL_SLRR_ERR_COLLECTION, VAL_SLRR_ERR_COLLECTION);
          }
        }

        String sAlertLongRunningThreshold = oneProgram.getAlertLongRunningThreshold();

        if(!JavaUtil.isNullOrEmpty(sAlertLongRunningThreshold)){
          try{
            if((Double.parseDouble(sAlertLongRunningThreshold)) <= 0) {
              retValue = false;
              String oamMsg = getOAMRBTranslatedLabel(bc,"ALRT_REQ_RUN_THR_LEZ_VAL_ERR");
              errors.addError("s_r_thr:"+pKey, oamMsg, null);
              globalMap.put(VAL_SLRR_ERR_COLLECTION, VAL_SLRR_ERR_COLLECTION);
            }
          } catch (NumberFormatException nfe) {
            Logger.println(nfe, 0);
            retValue = false;
            String oamMsg = getOAMRBTranslatedLabel(bc,"ALRT_REQ_RUN_THR_BN_VAL_ERR");
            errors.addError("s_r_thr:"+pKey, oamMsg, null);
            globalMap.put(VAL_SLRR_ERR_COLLECTION, VAL_SLRR_ERR_COLLECTION);
          }
        }
      }
    }
    if (screenID == SLPR_TYPE) {
        if(Y.equals(oneProgram.getAlertLongPendingEnabled())){
          String sAlertLongPendingTolerance = oneProgram.getAlertLongPendingTolerance();

          if(!JavaUtil.isNullOrEmpty(sAlertLongPendingTolerance)){
            try{
              if((Double.parseDouble(sAlertLongPendingTolerance)) <= 0) {
                retValue = false;
                String oamMsg = getOAMRBTranslatedLabel(bc,"ALRT_REQ_PEND_TOL_LEZ_VAL_ERR");
                errors.addError("s_p_tol:"+pKey, oamMsg, null);
                globalMap.put(VAL_SLPR_ERR_COLLECTION, VAL_SLPR_ERR_COLLECTION);
              }
            } catch (NumberFormatException nfe) {
              Logger.println(nfe, 0);
              retValue = false;
              String oamMsg = getOAMRBTranslatedLabel(bc,"ALRT_REQ_PEND_TOL_BN_VAL_ERR");
              errors.addError("s_p_tol:"+pKey, oamMsg, null);
              globalMap.put(VAL_SLPR_ERR_COLLECTION, VAL_SLPR_ERR_COLLECTION);
            }
          }
        }
    }
  } // end for all concprogram lists

    return retValue;
  }

  // helper function for retrieving OAMRB translated label
  private static String getOAMRBTranslatedLabel(BajaContext bc, String key) {
      String retVal = null;

      // The bundle is looked up for the request locale on each call; getString throws
      // MissingResourceException when the key is absent.
      ResourceBundle rbOAM = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", bc.getLocaleContext().getLocale());
          retVal = rbOAM.getString(key);

      return retVal;
  }

  // top level validate being called
  public static EventResult doValidate(BajaContext bc, Page p, PageEvent pe, int screenID) throws Throwable
  {
    Locale aLocale = bc.getLocaleContext().getLocale();
    // Runs on submission: maintainFormState copies form values into the cached list first, because
    // validateData reads only that list. On failure the summary message and field errors go into
    // the page container for getErrorData. RESULT_CODE_KEY is set to RC_VAL_ERROR or RC_SUCCESS,
    // or to RC_ERROR with an error page when anything throws.
    EventResult ret = null;

    try
    {
        maintainFormState(bc, p, pe, screenID);

        ResourceBundle oamResourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", aLocale);
            
            Hashtable globalMap = getContainer(bc, p);
        MessageData errors = new MessageData();
        int valResult = 0;

      if (!validateData(bc, p,errors,screenID) ) {
        valResult = 1;
        String errorMessage = oamResourceBundle.getString("REQ_ALRT_VAL_ERR");

        if (screenID == SLRR_TYPE) {
          // Errors are stored only for the validated screen, so the other screen's pending
          // messages stay as they were.
          globalMap.put(VAL_SLRR_ERR_KEY, errorMessage);
          globalMap.put(VAL_SLRR_ERR_DATA_KEY, errors);
        }
        if (screenID == SLPR_TYPE) {
          globalMap.put(VAL_SLPR_ERR_KEY, errorMessage);
          globalMap.put(VAL_SLPR_ERR_DATA_KEY, errors);
        }
      }

      ret = new EventResult(p);

      String cmdParam = (valResult != 0) ? "RC_VAL_ERROR" : "RC_SUCCESS";
      ret.setProperty("RESULT_CODE_KEY", cmdParam);
    }
    catch(Exception ex)
    {
      Logger.println(ex, 3);
      ret = createErrorPage(bc, ex.getMessage());
      ret.setProperty("RESULT_CODE_KEY", "RC_ERROR");
    }
    catch(Throwable t)
    {
      Logger.println(new OAMException(t.getMessage(), t), 3);
      ret = createErrorPage(bc, t.getMessage());
      ret.setProperty("RESULT_CODE_KEY", "RC_ERROR");
    }
    return ret;
  }

  public static void refresgConcProgObjList(BajaContext bc, int menuId) throws Exception
  {
      // Marks one screen's list for reload. The flag key is not prefixed by the container KEY, so
      // it is session-wide, and the next getConcProgListBObj call for that type consumes it and
      // reloads the list.
      String bobjKey = "";
      if (menuId == SLRR_TYPE) {
          bobjKey = KEY_SLRR_REFRESH;
      } else if (menuId == SLPR_TYPE) {
          bobjKey = KEY_SLPR_REFRESH;
      }
      setSessionObject(bc, bobjKey, Boolean.TRUE);
  }

  protected static void removeCachedObjects(BajaContext bc, Page p)
  {
      // Drops both cached lists for the current container key, so the next getConcProgListBObj
      // call for either screen builds a new list from the database.
      Hashtable globalMap = getContainer(bc);
      removeSessionObject(bc, append((String)globalMap.get(KEY), SLRR_KEY_BOBJ));
      removeSessionObject(bc, append((String)globalMap.get(KEY), SLPR_KEY_BOBJ));
  }

  /**
   * Gets the concurrent program list of the given type stored in session context,
   * retrieving it from the database when it is missing or a refresh was requested.
   * @param bc BajaContext
   * @param p Page
   * @return ConcProgList
   */
  public static ConcProgList getConcProgListBObj(BajaContext bc, Page p, int menuId) throws Exception
  {
  String mtNm = "getConcProgListBObj";
  String clNm1 = clNm;
  String intLogProcedure = oamLogCntx(clNm1, mtNm, bc);
      Logger.println(intLogProcedure, "In", 1);

      // The page's target property names the system whose programs are loaded and whose connection
      // is borrowed.
      String sTarget = p.getProperty("target");
      Hashtable globalMap = getContainer(bc);

      String refreshKey = ""; // refreshKey for the refresh flag stored in session context
      String bobjKey = ""; // bobjKey for the key for storing the bobj in session context
      String sqlCond = ""; // sqlCond is the WHERE clause filter
      if (menuId == SLRR_TYPE) {
          refreshKey = KEY_SLRR_REFRESH;
          bobjKey = SLRR_KEY_BOBJ;
          sqlCond = SLRR_SQL_COND;
      } else if (menuId == SLPR_TYPE) {
          refreshKey = KEY_SLPR_REFRESH;
          bobjKey = SLPR_KEY_BOBJ;
          sqlCond = SLPR_SQL_COND;
      }

      // check for refresh (true/false)
      Boolean currVal = (Boolean)getSessionObject(bc, refreshKey);
      // A present flag is removed whatever its value, so a stored FALSE is discarded too. Example:
      // after refresgConcProgObjList, the first call reloads the list and the second reuses it.
      if (currVal == null) {
          currVal = Boolean.FALSE;
      } else {
          // the refresh flag is consumed once read
          removeSessionObject(bc, refreshKey);
      }

      // get the bobjKey for the concProgListBObj stored in session context
      String fullKey = append((String)globalMap.get(KEY), bobjKey);
      ConcProgList concProgList  = (ConcProgList)getSessionObject(bc, fullKey);

      // if we still need to get the bobj from database
      if (concProgList == null || currVal.booleanValue()) {
        // instantiate the bobj if we need to get the bobj from database
        if (concProgList == null) {
          Logger.println("getConcProgListBObj: NULL BOBJ", 0);
           // On refresh the cached instance is kept and reloaded through retrieveConcProgs rather
           // than replaced.
           concProgList = new ConcProgList(sTarget);
        }

        // The connection is returned after the load and the update-time stamp; the list is then
        // stored under the prefixed key so later calls in the session reuse it.
        Connection connection = getAppsDatabaseConnection(bc, sTarget);
        concProgList.retrieveConcProgs(connection, sqlCond);

        setLastUpdateTime(bc);
        returnAppsDatabaseConnection(bc, connection);

        // store the concProgListBObj in the session context
        setSessionObject(bc, fullKey, concProgList);
    } else {
        Logger.println("getConcProgListBObj: Found existing BOBJ", 0);
    }
      Logger.println(intLogProcedure, "Out", 1);
      return concProgList;
  }

  protected static void doUpdate(BajaContext bc, Page p, PageEvent pe,Connection connection, int menuId) throws Exception
    {
      // get the apps user info for the target
      String sTarget = PageUtil.getDecodedPageProperty(bc, p, "target");

      // The first element of the apps user info is passed as the user recorded for the update. The
      // values written are those already in the session list, so form edits reach the database
      // only after maintainFormState has copied them in; the supplied connection is neither opened
      // nor returned here.
      String[] user = getAppsUserInfo(bc, sTarget);

      // get the bobj
      ConcProgList concProgList = getConcProgListBObj(bc, p, menuId);

      // update the values
      if (menuId == SLRR_TYPE) {
        concProgList.updateSLRRValues(connection, user[0]);
      } else {
        concProgList.updateSLPRValues(connection, user[0]);
      }
  }

  /**
   * Removes specific programs qualified for warning upon pending from Specific Long Pending Requests Screen
   */
  public static EventResult doSLPRRemoveRows(BajaContext bc, Page p, PageEvent pe) throws Throwable
  {
    EventResult result = null;

    //Gets the indexes of the selected rows
    ArrayList prglist = getSelectedRowsIndexs(bc, pe, LPPROG_TABLE);

    //For each program to be removed:
    //1. set the alert_long_pending_enabled flag to N

    ConcProgList concProgList = getConcProgListBObj(bc, p, SLPR_TYPE);

    // Each selected row index leads to the hidden LPPROG_TABLE:key:<row> parameter, whose value is
    // the program key. Example: selected row 2 with LPPROG_TABLE:key:2 = 17 sets program 17's
    // pending flag to N. No database call is made here; the rows drop out of the tables because
    // the mappers skip programs whose flag is not Y.
    for(int i=0; i<prglist.size(); i++){
        String key = (String)prglist.get(i);
        String indKey = LPPROG_TABLE + ":" + KEY + ":" + key;
        String selectedKey = pe.getParameter(indKey);
        int selectedInt = Integer.valueOf(selectedKey);

        ConcProg cp = getCP(concProgList.getList(),selectedInt);
        cp.setAlertLongPendingEnabled(N);
    }
    //Redirects to the same page
    Page p2 = PageUtil.generateRedirectPage(bc, p.getName(), p.getProperties());

    result = new EventResult(p2);
    return result;
  }


  /**
   * Removes specific programs qualified for warning upon running from Specific Long Running Requests Screen
   */
  public static EventResult doSLRRRemoveRows(BajaContext bc, Page p, PageEvent pe) throws Throwable
  {
    EventResult result = null;

    //Gets the indexes of the selected rows
    ArrayList prglist = getSelectedRowsIndexs(bc, pe, LRPROG_TABLE);

    //For each program to be removed:
    //1. set the alert_long_running_enabled flag to N

    ConcProgList concProgList = getConcProgListBObj(bc, p, SLRR_TYPE);

    // Same steps as doSLPRRemoveRows, clearing the long-running flag of each selected program
    // instead.
    for(int i=0; i<prglist.size(); i++){
        String key = (String)prglist.get(i);
        String indKey = LRPROG_TABLE + ":" + KEY + ":" + key;
        String selectedKey = pe.getParameter(indKey);
        int selectedInt = Integer.valueOf(selectedKey);

        ConcProg cp = getCP(concProgList.getList(),selectedInt);
        cp.setAlertLongRunningEnabled(N);
    }
    //Redirects to the same page
    Page p2 = PageUtil.generateRedirectPage(bc, p.getName(), p.getProperties());

    result = new EventResult(p2);
    return result;
  }

  // column sort event handler
  public static EventResult doSort(BajaContext bc, Page p, PageEvent pe) throws Throwable
  {
    EventResult ret = null;
    int sortColNum =0;
    boolean isAscending;

      // Records the sort the user clicked: source names the table, value the column number and
      // state the header's current state, which reverseSortOrderB turns into the direction stored
      // as "ascending" or "descending". The values go under the container-prefixed keys that
      // getDataTable and getColSortOrder read; nothing is sorted here. A source matching neither
      // table falls through to the pending table's keys.
      String sType = pe.getParameter("source");
      Hashtable globalMap = getContainer(bc);

      String sortedColNumKey = "";
      String sortedColStateKey = "";

      int menuId =-1;

      if(sType.equals(LRPROG_TABLE)){
        menuId = SLRR_TYPE;
      }else if(sType.equals(LPPROG_TABLE)){
        menuId = SLPR_TYPE;
      }
      // A missing or non-numeric value parameter makes parseInt throw out of this handler.
      sortColNum = Integer.parseInt(pe.getParameter("value"));
      isAscending = reverseSortOrderB(pe.getParameter("state"));

      if(menuId == SLRR_TYPE){
        sortedColNumKey = LRPROG_COL_SORTED_COL_NUM;
        sortedColStateKey = LRPROG_COL_SORTED_COL_STATE;
      }else{
        sortedColNumKey = LPPROG_COL_SORTED_COL_NUM;
        sortedColStateKey = LPPROG_COL_SORTED_COL_STATE;
      }

      sortedColNumKey = append((String)globalMap.get(KEY), sortedColNumKey);
      sortedColStateKey = append((String)globalMap.get(KEY), sortedColStateKey);

      setSessionObject(bc, sortedColNumKey, String.valueOf(sortColNum));
      if (isAscending) setSessionObject(bc, sortedColStateKey, String.valueOf("ascending"));
      else setSessionObject(bc, sortedColStateKey, String.valueOf("descending"));

      ret = new EventResult(p);
    return ret;
  }


private static ListDataObjectList getMappedListEdit(List prgList, BajaContext bc,
                                                        Page page, int menuId)
  {
    // Turns every enabled program of the list into one editable row map, skipping disabled ones,
    // with no paging. Missing values are filled in for editing: an empty threshold takes the
    // maximum run time when one exists, an empty tolerance takes the default, and empty average or
    // maximum run times show the translated not-available label.
    String mtNm = "getMappedListEdit";
    Locale aLocale = bc.getLocaleContext().getLocale();
    ConcProg aCurrent;

    int j, vectSize = prgList.size();
    ArrayMap tblMap;

    ListDataObjectList dlist = new ListDataObjectList();

    Hashtable templateData = getContainer(bc);
    int count = 0;


     for (j = 0; j < vectSize; j++)
    {
      aCurrent = (ConcProg)prgList.get(j);
      tblMap = new ArrayMap(SLRR_MAP_COUNT);

      String preScan = "";

           if(menuId == SLRR_TYPE){
           preScan = aCurrent.getAlertLongRunningEnabled();
        if(preScan.equals(Y)) count++;
            else continue;
      } else if(menuId == SLPR_TYPE){
        preScan = aCurrent.getAlertLongPendingEnabled();
        if(preScan.equals(Y)) count++;
        else continue;
      } 

        int cval = aCurrent.getKey();
        tblMap.put(KEY, String.valueOf(cval));
        int appID = aCurrent.getAppID();
        String appName = aCurrent.getAppShortName();
        String appDisplayName = aCurrent.getAppDisplayName();
        int progID = aCurrent.getProgID();
        String progName = aCurrent.getProgShortName();
       String progDisplayName = aCurrent.getProgDisplayName();

        tblMap.put(KEY_APP_ID, String.valueOf(appID));
        tblMap.put(KEY_PROG_ID, String.valueOf(progID));
        tblMap.put(KEY_PROGRAM_SHORT_NAME, progName);
        tblMap.put(KEY_PROGRAM_DISP_NAME, progDisplayName);
        tblMap.put(KEY_APP_DISP_NAME, appDisplayName);

        if(menuId == SLRR_TYPE){
          // j counts every program of the list, skipped ones included, so error-name suffixes can
          // have gaps.
          tblMap.put(KEY_S_R_TOL_ERROR_KEY, "s_r_tol"+":"+j);
          tblMap.put(KEY_S_R_THR_ERROR_KEY, "s_r_thr"+":"+j);

          String longRunningThreshold = aCurrent.getAlertLongRunningThreshold();
          String longRunningTolerance = aCurrent.getAlertLongRunningTolerance();
          String avgRunTime = aCurrent.getAverageRunTime();
          String maxRunTime = aCurrent.getMaximumRunTime();


          // without a threshold, the maximum run time is proposed
          if (JavaUtil.isNullOrEmpty(longRunningThreshold) && !(JavaUtil.isNullOrEmpty(maxRunTime))) 
            longRunningThreshold = maxRunTime;
          // The label replaces the maximum run time only after the threshold fallback, so the
          // label is never proposed as a threshold. Example: empty threshold and tolerance with
          // maximum "30" give threshold "30" and tolerance "5".
          if (JavaUtil.isNullOrEmpty(longRunningTolerance)) longRunningTolerance = DEFAULT_SLR_TOLERANCE;
          if (JavaUtil.isNullOrEmpty(avgRunTime)) avgRunTime = getOAMRBTranslatedLabel(bc,"NOT_AVAILABLE");


            if (JavaUtil.isNullOrEmpty(maxRunTime)) maxRunTime = getOAMRBTranslatedLabel(bc,"NOT_AVAILABLE");

            tblMap.put(KEY_S_DEFAULT_THRESHOLD, avgRunTime);
            tblMap.put(KEY_S_R_THRESHOLD, longRunningThreshold);
            tblMap.put(KEY_S_R_TOLERANCE, longRunningTolerance);
            tblMap.put(KEY_S_R_MAX, maxRunTime); 

        } else if(menuId == SLPR_TYPE){
            tblMap.put(KEY_S_P_TOL_ERROR_KEY,"s_p_tol"+":"+j);
            String longPendingTolerance = aCurrent.getAlertLongPendingTolerance();
            // if no tolerance is present put in the default one
            if (JavaUtil.isNullOrEmpty(longPendingTolerance)) longPendingTolerance = DEFAULT_SLP_TOLERANCE;

            tblMap.put(KEY_S_P_TOLERANCE, longPendingTolerance);
        }

        // Rows are added in list order, so the editable table keeps the cached list's order.
        dlist.addItem(new DictionaryData(tblMap));
  }

    return dlist;

    }



    private static ListDataObjectList getMappedList(List prgList, BajaContext bc,
                                                        Page page, int menuId, int sc, int bs)
  {
    // Builds the rows of one page of the read-only table: lpIndex counts only enabled programs,
    // rows before position sc are skipped, and the loop stops once bs rows are out. Example: sc 5
    // and bs 5 emit the enabled programs at positions 5 to 9. Values are shown as stored, without
    // the defaults the editable rows get, and an empty pending tolerance shows the not-available
    // label.
    String mtNm = "getMappedList";
    Locale aLocale = bc.getLocaleContext().getLocale();
    ConcProg aCurrent;

    // lpIndex is the position of the current program among the enabled ones
    int j, vectSize = prgList.size(), lpIndex=-1;
    int lowerBound = sc;
    ArrayMap tblMap;

    ListDataObjectList dlist = new ListDataObjectList();

      Hashtable templateData = getContainer(bc);

     for (j = 0; j < vectSize; j++)
     {
       aCurrent = (ConcProg)prgList.get(j);
         tblMap = new ArrayMap(SLRR_MAP_COUNT);

       String preScan = "";

       if(menuId == SLRR_TYPE){
           preScan = aCurrent.getAlertLongRunningEnabled();
            if(preScan.equals(Y)) lpIndex++;
            else continue;
       } else if(menuId == SLPR_TYPE){
           preScan = aCurrent.getAlertLongPendingEnabled();
            if(preScan.equals(Y)) lpIndex++;
          else continue;
       }

       // Skipped programs before sc are still counted, which keeps positions aligned with the
       // TableData start index and the total from getRealListsize.
       if (lpIndex < sc) continue;
       if ((lpIndex-sc)>=bs) break;

         int cval = aCurrent.getKey();
        tblMap.put(KEY, String.valueOf(cval));
         int appID = aCurrent.getAppID();
        String appName = aCurrent.getAppShortName();
        String appDisplayName = aCurrent.getAppDisplayName();
         int progID = aCurrent.getProgID();
        String progName = aCurrent.getProgShortName();
        String progDisplayName = aCurrent.getProgDisplayName();
        
         tblMap.put(KEY_APP_ID, String.valueOf(appID));
         tblMap.put(KEY_PROG_ID, String.valueOf(progID));
        tblMap.put(KEY_PROGRAM_SHORT_NAME, progName);
        tblMap.put(KEY_PROGRAM_DISP_NAME, progDisplayName);
        tblMap.put(KEY_APP_DISP_NAME, appDisplayName);

         if(menuId == SLRR_TYPE){
        tblMap.put(KEY_S_R_TOL_ERROR_KEY, "s_r_tol"+":"+j);
        tblMap.put(KEY_S_R_THR_ERROR_KEY,"s_r_thr"+":"+j);

          String longRunningThreshold = aCurrent.getAlertLongRunningThreshold();
          String longRunningTolerance = aCurrent.getAlertLongRunningTolerance();

          String avgRunTime = aCurrent.getAverageRunTime();
          if(JavaUtil.isNullOrEmpty(avgRunTime)) 
            avgRunTime = getOAMRBTranslatedLabel(bc,"NOT_AVAILABLE");

          String maxRunTime = aCurrent.getMaximumRunTime();
          if(JavaUtil.isNullOrEmpty(maxRunTime)) 
           maxRunTime = getOAMRBTranslatedLabel(bc,"NOT_AVAILABLE");

          tblMap.put(KEY_S_DEFAULT_THRESHOLD, avgRunTime);
          tblMap.put(KEY_S_R_THRESHOLD, longRunningThreshold);
          tblMap.put(KEY_S_R_TOLERANCE, longRunningTolerance);
        tblMap.put(KEY_S_R_MAX, maxRunTime);
          } else if(menuId == SLPR_TYPE){
          tblMap.put(KEY_S_P_TOL_ERROR_KEY,"s_p_tol"+":"+j);
          String longPendingTolerance = aCurrent.getAlertLongPendingTolerance();
          if (JavaUtil.isNullOrEmpty(longPendingTolerance)) longPendingTolerance = getOAMRBTranslatedLabel(bc,"NOT_AVAILABLE");
          tblMap.put(KEY_S_P_TOLERANCE, longPendingTolerance);
          }
          dlist.addItem(new DictionaryData(tblMap));
      }

      return dlist;

    }
}
