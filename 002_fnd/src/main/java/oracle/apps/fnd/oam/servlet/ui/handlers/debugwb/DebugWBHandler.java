/*
 * Supplies the data objects for the pages of a debug-rule workbench and handles their events. The
 * pages are a rule search list, a creation wizard (component type, component instance, debug
 * options, rule info and schedule, review), a direct page for concurrent programs, and a
 * rule-execution list. Rendering methods read the DebugRule held in session by
 * getCurrentDbgRuleBObj, build Hashtable or ArrayMap rows into TableData, and wrap them in
 * DictionaryData. Event methods copy request parameters into that same DebugRule and return an
 * EventResult whose RESULT_CODE_KEY is RC_SUCCESS or RC_VAL_ERROR, with validation text collected
 * under VAL_ERR_KEY in the container Hashtable. Database work goes through a cached DebugWBBobj
 * over connections taken from and handed back to OAMHandler, while the rule list, component types
 * and sort state are cached and paging indices live in session.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.debugwb;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.bobj.debugwb.AllDebugRuleExec;
import oracle.apps.fnd.oam.bobj.debugwb.DebugCompTypeVal;
import oracle.apps.fnd.oam.bobj.debugwb.DebugOptVal;
import oracle.apps.fnd.oam.bobj.debugwb.DebugRule;
import oracle.apps.fnd.oam.bobj.debugwb.DebugRuleExec;
import oracle.apps.fnd.oam.bobj.debugwb.DebugWBBobj;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.connection.ConnectionManager;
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
import oracle.cabo.servlet.ui.UIEventResult;
import oracle.cabo.servlet.ui.data.PageEventFlattenedDataSet;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.table.SelectionUtils;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * Every member is static, so the handler itself holds no state between requests. The only state
 * shared between calls is kept in session objects, cached objects and the container Hashtable, and
 * most of those keys are prefixed with the container's "key" entry so that separate containers do
 * not overwrite each other.
 */
public class DebugWBHandler extends OAMHandler
{

  public static final String RCS_ID =
    "$Header: DebugWBHandler.java 120.5.12020000.2 2014/10/31 21:27:22 devuser ship $";

  // SCHEDULE TYPE
  private static final String SCHEDULE_TIME = "1";
  /**
   * doSubmitRuleInfo compares the radschedule parameter with these two strings: "1" selects a
   * start and end date schedule, "2" selects a repeat count; any other value leaves the schedule
   * fields of the rule untouched.
   */
  private static final String SCHEDULE_COUNT = "2";

  // CONTEXT
  private static final String CONTEXT_ALL = "1";
  /**
   * Values of the radcontext radio: "1" makes the rule apply to all users and clears user and
   * responsibility, "2" reads specific user and responsibility LOV values from the event.
   */
  private static final String CONTEXT_SPECIFIC = "2";

  // UI Manager REPOSITORY KEYS
  public static final String UIX_SEARCH_TABLE = "DebugRulesTable";
  /**
   * Keys under which the TableData collections are placed in the root maps returned to the pages;
   * the page definitions bind their tables to these names, so renaming one breaks the binding.
   */
  public static final String UIX_DEBUGOPT_TABLE = "DebugOptionTable";
  public static final String UIX_EXECUTION_TABLE = "ruleExecTable";
  public static final String UIX_DEBUGOPTVAL_TABLE = "DebugOptionValues";
  public static final String UIX_COMPVAL_TABLE = "CompValTable";

  // Resource Bundle
  public static final String DBWB_RB =
    "oracle.apps.fnd.oam.resources.DebugWBResourceBundle";

  // Wizard Page Property Values
  private static final int PAGE_COMPONENT_TYPE = 1;
  private static final int PAGE_COMPONENT_INSTANCE = 2;
  private static final int PAGE_DEBUG_OPTION = 3;
  private static final int PAGE_RULE_INFO = 4;
  private static final int PAGE_REVIEW = 5;

  // Page Keys
  public static final String DBWB_SEARCH_PAGE_KEY = "DBWB_SEARCH";
  /**
   * Navigation key used by getSearchPageData to build the link from a rule row to its executions
   * page, with DebugRuleId and DebugOptionCode carried along as page properties.
   */
  public static final String DBWB_EXECUTIONS_PAGE_KEY = "DBWB_RULEEXEC";

  // Page Names
  public static final String DBWB_SEARCH_PAGE = "oam/debugwb/searchpg";
  /**
   * getDebugComponentTypes compares the current page name with these two names; only on these
   * search pages does the component type list get an extra leading "All" row.
   */
  public static final String DBWB_RULE_EXEC_SEARCH_PAGE =
    "oam/debugwb/DbRuleExecSrch";

  /**
   * Number of rules shown per page of the search table; getEndIndex uses it to compute the default
   * end of the visible slice and getSearchPageData sets it as the table's block size.
   */
  private static int BLOCK_SIZE = 15;
  /**
   * Passed as the column count to getSortStates when building the sortState entry of the search
   * page.
   */
  private static int MAP_COUNT = 8;

  /**
   * Name of the debug option table in the page event; doSubmitDebugOptionInfo flattens the event
   * with it to find the selected rows and their field values.
   */
  private static final String DBG_OPT_TABLE = "debugopttbl";

  // Debug rule threshold profile option and its error key
  private static final String DBG_RULE_THRESHOLD = "DEBUG RULE THRESHOLD";
  /**
   * doCreateEvent stores the threshold message under this key in the container, and
   * checkDbgRuleThreshold moves it into the search page data and removes it, so the message shows
   * once.
   */
  private static final String THRESHOLD_ERROR_KEY = "ThresholdError";

  /**
   * Used both as the prefix of every session and cache key below and as the class name handed to
   * oamLogCntx for log context.
   */
  private static final String clNm =
    "oracle.apps.fnd.oam.servlet.ui.handlers.debugwb.DebugWBHandler";

  /**
   * Cache key for the language last seen by getRuleList; unlike the other keys it has no container
   * prefix, so a single stored language is compared for every container.
   */
  public static final String KEY_P_LANG_CODE = "P_LANG_CODE";

  /**
   * Debug option codes that getRuleExecPageData compares with DebugOptionCode to choose which
   * request id and which javascript log viewer a row links to.
   */
  public final static String PLSQL_PROFILER = "PLSQL_PROFILER";
  public final static String JVM_CPU_PROFILING = "-Xprof";
  public final static String LOGGING = "LOGGING";

  /** FNDSESSION Key for debug rule bobj's (session scope) */
  private static final String KEY_CURRENT_DBG_RULE_BOBJ =
    clNm + "KEY_CURRENT_DBG_RULE_BOBJ";

  /** Cache key for DebugRuleSearch bobj's */
  private static final String KEY_DBG_BOBJ =
    clNm + "KEY_DBG_BOBJ";

  /** Cache key for comp types */
  private static final String KEY_COMP_TYPES =
    clNm + "KEY_COMP_TYPES";

  /** Cache key for rule list */
  private static final String KEY_RULE_LIST =
    clNm + "KEY_RULE_LIST";

  /** FNDSESSION Key for refresh rule list (session scope) */
  private static final String KEY_REFRESH_RULE_LIST =
    clNm + "KEY_REFRESH_RULE_LIST";

  /** FNDSESSION Key for refresh show/hide list  */
  private static final String KEY_SHOW_HIDE_LIST =
    clNm + "KEY_SHOW_HIDE_LIST";

  /** FNDSESSION Key for is Sort Desc (session scope) */
  private static final String KEY_IS_SORT_DESC =
    clNm + "KEY_IS_SORT_DESC";

  /** FNDSESSION Key for filter criteria (session scope) */
  private static final String KEY_FILTER_CRITERIA =
    clNm + "KEY_FILTER_CRITERIA";

  /** Cache key for sort column */
  private static final String KEY_SORT_COLUMN =
    clNm + "KEY_SORT_COLUMN";

  /** Cache key for sort order */
  private static final String KEY_SORT_ORDER =
    clNm + "KEY_SORT_ORDER";

  /** FNDSESSION Key for message text after page redirection */
  private static final String KEY_MSG_TEXT =
    clNm + "KEY_MSG_TEXT";

  /** FNDSESSION Key for message type after page redirection */
  private static final String KEY_MSG_TYPE =
    clNm + "KEY_MSG_TYPE";

  // List of Possible Filter Criteria Strings
  private static final String FC_ALL = "ALL";

  // paging related keys
  private static final String START_INDEX =
    clNm + "START_INDEX";
  /**
   * START_INDEX and END_INDEX hold the visible slice of the search table as strings in session;
   * doNextPrevious sets them, while getRuleList and sortRuleList remove them so paging restarts
   * after a reload or sort.
   */
  private static final String END_INDEX =
    clNm + "END_INDEX";

  // Event parameter names
  private static final String EP_MSG_START_DATE = "msgstartdate";
  /**
   * Parameter names of the time schedule fields; doSubmitRuleInfo copies their non-empty values
   * into the container so generateTimeData can put them back when the step is shown again.
   */
  private static final String EP_CHO_ST_HRS = "chosthrs";
  private static final String EP_CHO_ST_MINS = "chostmins";
  private static final String EP_RAD_ST_TIME_AMPM = "radsttimeampm";

  private static final String EP_MSG_END_DATE = "msgenddate";
  private static final String EP_CHO_END_HRS = "choendhrs";
  private static final String EP_CHO_END_MINS = "choendmins";
  private static final String EP_RAD_END_TIME_AMPM = "radendtimeampm";

  /**
   * These two names are used both as event parameter names and as container keys holding a Boolean
   * for the chosen radio, which generateTimeData reads to reselect the radios.
   */
  private static final String EP_RAD_CONTEXT = "radcontext";
  private static final String EP_RAD_SCHEDULE = "radschedule";

  // Custom Function Strings
  private static final String CF_RUNS = "DBWB_SEARCH.RUNS";
  /**
   * Custom function names; their grant state is looked up with an "_R" suffix in the data returned
   * by getFunctionsCustomizationSrch or getFunctionsCustomizationExec.
   */
  private static final String CF_DELETE = "DBWB_SEARCH.DELETE";
  private static final String CF_CREATE = "DBWB_WIZARD";

  // Custom Function to Access Rule Exec Page
  protected static final String CF_RULE_EXEC_SRCH = "DBWB_RULE_EXEC_SRCH";

  /**
   * Listed with the other search functions in sCustomFunctionSrch, so its state is part of the
   * customization data built for the search page.
   */
  protected static final String CF_RULE_EXEC_PURGE =
    "DBWB_RULE_EXEC_SRCH.PURGE";

  /**
   * Its "_R" state decides in getRuleExecPageData whether a row's log icon is enabled and a
   * ViewLog link is built.
   */
  public static final String CF_VIEWLOG = "DBWB_RULEEXEC.VIEWLOG";

  public DebugWBHandler()
  {
  }

  /**
   * Same data as getDebugComponentTypes under a different data source key. The cast assumes that
   * method returns a DictionaryData; it returns null when it fails, and that null is passed on
   * after being handed to savePage.
   */
  public static DataObject getDebugComponentFilterTypes(RenderingContext rcx,
                                                        String dataSourceKey,
                                                        String param)
                                                        throws Exception
  {
    DictionaryData dd =
      (DictionaryData)getDebugComponentTypes(rcx, dataSourceKey, param);

    OAMSupportUtil.savePage(rcx,
                            "oracle.apps.fnd.oam.servlet.ui.handlers.debugwb.DebugWBHandler.getDebugComponentFilterTypes",
                            dd);
    return dd;
  }

  /**
   * Builds the component type choices for the search filters and the first wizard step, together
   * with the values already chosen for the rule being created. Any exception is logged and null is
   * returned, so the page gets no data rather than an error.
   */
  public static DataObject getDebugComponentTypes(RenderingContext rcx,
                                                  String dataSourceKey,
                                                  String param)
                                                  throws Exception
  {
    DictionaryData rootDD = null;
    ArrayMap rootMap = null;
    Hashtable ht = null;
    DataObject[] dataObjectArray = null;
    TableData td = null;
    int index = 0;
    ArrayList arrCompType = null;
    Page page = null;

    try
    {
      BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rcx);
      page = BajaRenderingContext.getPage(rcx);

      // get the context
      String targetName = page.getProperty("target");
      // A target given as a page property wins and is remembered as the current apps name; without
      // one the name remembered earlier is used. checkAppsName then validates whichever name was
      // chosen. The same pattern repeats in most entry points below.
      if (targetName == null)
      {
        targetName = getCurrentAppsName(rcx);
      }
      else
      {
        setCurrentAppsName(rcx, targetName);
      }
      // check if targete is not null
      checkAppsName(targetName, bajaCtx);

      // make sure the component BO is cached
      getDbgBObj(bajaCtx, page);

      // get the components types from the database
      arrCompType = getCompTypes(bajaCtx, page);

      // getDbgBObj is called only so that the DebugWBBobj is cached before getCompTypes needs it.
      // getCompTypes serves the list from the cache when it is present.
      String pageName = page.getName();

      // On the two search pages the array gets one extra slot for an "All" row whose value "ALL"
      // matches the FC_ALL default filter; for example four component types give five rows, with
      // index left at 1 for the loop.
      if (pageName.equals(DBWB_SEARCH_PAGE) ||
          pageName.equals(DBWB_RULE_EXEC_SEARCH_PAGE))
      {
        dataObjectArray = new DataObject[arrCompType.size() + 1];
        Hashtable h = new Hashtable(1);
        h.put("CompType", "All");
        h.put("CompValue", "ALL");
        dataObjectArray[index++] = new DictionaryData(h);
      }
      else
      {
        // Wizard pages list only real component types, so rows start at slot 0 and the array has
        // exactly one slot per type.
        dataObjectArray = new DataObject[arrCompType.size()];
        index = 0;
      }

      // Each DebugCompTypeVal becomes a row with CompType as the displayed label and CompValue as
      // the submitted value, in the order getCompTypes returned them.
      for (int i = 0; i < arrCompType.size(); i++)
      {
        ht = new Hashtable(1);
        DebugCompTypeVal compTypeVal = (DebugCompTypeVal)arrCompType.get(i);

        /* populate the hashtable with the component type and its value */
        ht.put("CompType", compTypeVal.getComponentType());
        ht.put("CompValue", compTypeVal.getComponentValue());

        dataObjectArray[index++] = new DictionaryData(ht);
      } // end for loop
      /* create a new TableData for the comp type ArrayList */
      td = new TableData(dataObjectArray, 1, dataObjectArray.length);
      // The block size equals the row count, so the whole list is rendered as a single block; the
      // same pattern is used for every fixed list in this handler.
      td.setBlockSize(dataObjectArray.length);

      /* create a new ArrayMap for the TableData objects */
      rootMap = new ArrayMap(10, 10);
      /* add the table data to the root document*/
      rootMap.put(UIX_COMPVAL_TABLE, td);

      // When the user comes back to this step, the type chosen before (kept as the original type
      // id, not the possibly resolved one) and the comment are put back as selcomptype and
      // usercomment.
      DebugRule dbg = getCurrentDbgRuleBObj(bajaCtx, page);
      if (dbg != null)
      {
        String compTypeId = dbg.getOrigCompTypeId();
        String comments = dbg.getComments();

        if (compTypeId != null)
          rootMap.put("selcomptype", compTypeId);
        if (comments != null)
          rootMap.put("usercomment", comments);
      }

      /* create DictionaryData from the ArrayMap */
      rootDD = new DictionaryData(rootMap);

      OAMSupportUtil.savePage(rcx,
                              "oracle.apps.fnd.oam.servlet.ui.handlers.debugwb.DebugWBHandler.getDebugComponentTypes",
                              rootDD);
      return rootDD;
    } // end of try
    catch (Exception ex)
    {
      // Exception is fired from either the component type lookup or from
      // the creation of data objects
      Logger.println(ex, 3);
      // Callers receive null on any failure; the exception is only logged at level 3.
      return null;
    }
  } // getDebugComponentTypes

  /**
   * Saves the first wizard step. The submitted value msgcomptype becomes both CompTypeId and
   * OrigCompTypeId, and its display label is found by searching the cached component types. Always
   * returns RC_SUCCESS.
   */
  protected static EventResult doSubmitComponentTypeInfo(BajaContext ctx,
                                                         Page page,
                                                         PageEvent event)
                                                         throws Throwable
  {
    // get the current BO containing all the information
    DebugRule dbg = getCurrentDbgRuleBObj(ctx, page);

    // get the parameter values
    String compTypeId = event.getParameter("msgcomptype");
    // Returns null when no cached type has this value, in which case the rule's display type is
    // set to null.
    String compType = getComponentTypeForComponentValue(ctx, page, compTypeId);
    String comments = event.getParameter("txtcmt");

    dbg.setCompType(compType);
    dbg.setCompTypeId(compTypeId);
    // OrigCompTypeId keeps the chosen value even after doSubmitComponentInstanceInfo or
    // getComponentDebugOptions overwrite CompTypeId for concurrent programs, which lets later
    // steps check for CONCURRENT_PROGRAM again and lets the first page redisplay the choice.
    dbg.setOrigCompTypeId(compTypeId);
    dbg.setComments(comments);

    EventResult result = new EventResult(page);
    result.setProperty("RESULT_CODE_KEY", "RC_SUCCESS");
    return result;
  } // doSubmitComponentTypeInfo

  protected static EventResult doSubmitComponentInstanceInfo(BajaContext ctx,
                                                             Page page,
                                                             PageEvent event)
                                                             throws Throwable
  {
    boolean noErr = true;
    Connection con = null;
    String target = page.getProperty("target");

    // The values chosen in the component instance LOV are read from the container under
    // SELECTED_COMP; when that entry is absent the step fails validation with ERRMSG_SEL_COMP_INST
    // and the rule is left unchanged.
    Hashtable debugHT = getContainer(ctx);

    // values selected in the component instance LOV
    ArrayMap am = (ArrayMap)debugHT.get("SELECTED_COMP");
    if ((am == null))
    {
      // no value was selected for any of the return values
      noErr = false;
      debugHT.put("VAL_ERR_KEY",
                  DebugWBCEWizHandler.getTranslatedLabel(ctx,
                                                         "ERRMSG_SEL_COMP_INST"));
    }
    else
    {
      // get the current BO containing all the information
      DebugRule dbg = getCurrentDbgRuleBObj(ctx, page);

      // get the four values
      String value1 = (String)am.get("2");
      // The LOV values are stored under string positions: "2" is the name, "1" the short name, "0"
      // the component id and "3" the application id. The two ids go through Integer.parseInt, so a
      // non-numeric value throws NumberFormatException out of this method.
      String value2 = (String)am.get("1");
      String value3 = (String)am.get("0");
      String value4 = (String)am.get("3");

      Logger.println("DEBUGWB: LOV Selected: " + value1 + "-" + value2 +
                     "-" + value3 + "-" + value4,
                     0);

      dbg.setCompName(value1);
      dbg.setCompShortName(value2);
      dbg.setComponentId(Integer.parseInt(value3));
      dbg.setComponentApplicationId(Integer.parseInt(value4));

      try
      {
        // handle concurrent programs differently
        String comType = dbg.getOrigCompTypeId();
        DebugWBBobj dbgBObj = getDbgBObj(ctx, page);

        con = getAppsDatabaseConnection(ctx, target);
        String concurrentProgramType = comType;
        // For a concurrent program the stored CompTypeId is replaced with the debug component name
        // looked up by application id and component id, so that debug options are fetched for that
        // program's kind; OrigCompTypeId keeps CONCURRENT_PROGRAM.
        if (comType.equals("CONCURRENT_PROGRAM"))
        {
          concurrentProgramType =
            dbgBObj.getDebugComponentNameForConcProg(con,
                                                     dbg.getComponentApplicationId(),
                                                     dbg.getComponentId());
          dbg.setCompTypeId(concurrentProgramType);
        }
      }
      finally
      {
        // The finally block hands the connection back even when the lookup throws; the exception
        // itself still propagates to the caller.
        returnAppsDatabaseConnection(ctx, con);
      }
    }

    EventResult result = new EventResult(page);
    result.setProperty("RESULT_CODE_KEY",
                       (noErr ? "RC_SUCCESS" : "RC_VAL_ERROR"));
    return result;
  } //doSubmitComponentInstanceInfo

  protected static EventResult doSubmitDebugOptionInfo(BajaContext ctx,
                                                       Page page,
                                                       PageEvent event)
                                                       throws Throwable
  {
    page.getProperty("target");

    // set this value to false if any of the error occurs
    boolean noErr = true;

    Hashtable debugHT = getContainer(ctx);
    // get the current BO containing all the information
    DebugRule dbg = getCurrentDbgRuleBObj(ctx, page);

    PageEventFlattenedDataSet debugOptionDataSet =
      new PageEventFlattenedDataSet(event, DBG_OPT_TABLE);

    // Indices of the rows ticked in the debug option table; an empty array means nothing was
    // selected.
    int selectedRow[] = SelectionUtils.getSelectedIndices(debugOptionDataSet);
    String debugOption = null; // field name
    String debugOptionDispName = null; // displayname
    String debugOptionDispValue = null; // concatenated value and display name
    String debugOptionValue = null; //actual value
    String debugOptionValueDispName = null; //displayname for the value
    DataObject selectedRowDataObject = null;
    DataSet ds = null;

    // With no selection the step reports ERRMSG_SEL_DBG_OPT, but processing continues, so the old
    // option list is still cleared below and the rule ends up with no options.
    if (selectedRow.length == 0)
    {
      noErr = false;
      debugHT.put("VAL_ERR_KEY",
                  DebugWBCEWizHandler.getTranslatedLabel(ctx,
                                                         "ERRMSG_SEL_DBG_OPT"));
    }

    // Clearing first makes the rule hold exactly the current selection instead of adding to the
    // choices of an earlier pass through this step.
    if (dbg.getDebugOptionValues() != null)
    {
      // clear the old list of debug options if it is not null
      dbg.getDebugOptionValues().clear();
    }

    // For each selected row the option's name, display name and chosen value are read from the
    // row's fields fvoptionname, fvoptiondispname and chooptval.
    for (int i = 0; i < selectedRow.length; i++)
    {
      ds = (DataSet)debugOptionDataSet;
      selectedRowDataObject = ds.getItem(selectedRow[i]);

      // read the selected option's name, display name and value
      debugOption =
          (String)selectedRowDataObject.selectValue(null, "fvoptionname");
      debugOptionDispName =
          (String)selectedRowDataObject.selectValue(null, "fvoptiondispname");
      debugOptionDispValue =
          (String)selectedRowDataObject.selectValue(null, "chooptval");

      // chooptval carries the value and its display text joined by "|", as built in
      // getComponentDebugOptions; for "A|B" the option value becomes "A" and the display value
      // "B".
      StringTokenizer stValDispName =
        new StringTokenizer(debugOptionDispValue, "|");
      debugOptionValue = stValDispName.nextToken();
      debugOptionValueDispName = stValDispName.nextToken();

      // add the debug option to the list of DebugOptVal ArrayList object
      dbg.addDebugOptionWithValue(debugOption, debugOptionDispName,
                                  debugOptionValue, debugOptionValueDispName);
    }

    EventResult result = new EventResult(page);
    result.setProperty("RESULT_CODE_KEY",
                       (noErr ? "RC_SUCCESS" : "RC_VAL_ERROR"));
    return result;
  } // doSubmitDebugOptionInfo

  protected static EventResult doSubmitRuleInfo(BajaContext ctx, Page page,
                                                PageEvent event) throws Throwable
  {
    page.getProperty("target");
    // set this value to false if any of the error occurs
    boolean noErr = true;

    // get the current BO containing all the information
    DebugRule dbg = getCurrentDbgRuleBObj(ctx, page);
    // The error entry is set to an empty string right after the container is fetched, so each
    // later message appends to "" rather than to text left from an earlier submit; concatenating
    // onto a missing entry would add the text "null".
    Hashtable debugHT = getContainer(ctx, page);

    // empty the error message from session
    debugHT.put("VAL_ERR_KEY", "");

    // get the parameter values
    String radioAll = event.getParameter(EP_RAD_CONTEXT);

    // Applying to all users resets the rule's user and responsibility and drops the LOV selections
    // kept in the container, so they are not shown again on the next visit.
    if (CONTEXT_ALL.equals(radioAll))
    {
      // reset valued of user and resp to -1 and null
      dbg.resetUser();
      dbg.resetResponsibility();

      radioAll = "true";
      debugHT.remove("SELECTED_RESP");
      debugHT.remove("SELECTED_USER");
      // The radio choice is stored as a Boolean (true for all, false for specific) so
      // generateTimeData can reselect it when the page is rendered again.
      debugHT.put(EP_RAD_CONTEXT, new Boolean(radioAll));
    }
    else if (CONTEXT_SPECIFIC.equals(radioAll))
    {
      debugHT.put(EP_RAD_CONTEXT, new Boolean(false));

      String responsibility = event.getParameter("lovresp");
      String user = event.getParameter("lovuser");

      // get user and responsibility values
      String userId = event.getParameter("userid");
      String responsibilityId = event.getParameter("respid");
      String responsibilityApplId = event.getParameter("respappid");

      // At least one of user or responsibility must be given; when both are empty
      // ERRMSG_SEL_USER_RESP is appended, and the reset branches below still run.
      if (JavaUtil.isNullOrEmpty(user) && JavaUtil.isNullOrEmpty(responsibility))
      {
        noErr = false;
        String errorMsg = "";
        errorMsg +=
            DebugWBCEWizHandler.getTranslatedLabel(ctx, "ERRMSG_SEL_USER_RESP");
        debugHT.put("VAL_ERR_KEY", (String)debugHT.get("VAL_ERR_KEY") + errorMsg);
      }

      // The numeric userid is parsed only when a user name was entered; a user name with a missing
      // or non-numeric id makes parseInt throw out of this method.
      if (!JavaUtil.isNullOrEmpty(user))
      {
        dbg.setUserId(Integer.parseInt(userId));
        dbg.setUser(user);
      }
      else
      {
        dbg.resetUser();
        debugHT.remove("SELECTED_USER");
      }

      if (!JavaUtil.isNullOrEmpty(responsibility))
      {
        dbg.setResponsibilityId(Integer.parseInt(responsibilityId));
        dbg.setResponsibilityApplId(Integer.parseInt(responsibilityApplId));
        dbg.setResponsibility(responsibility);
      }
      else
      {
        dbg.resetResponsibility();
        debugHT.remove("SELECTED_RESP");
      }

    }

    String radioSchedule = event.getParameter(EP_RAD_SCHEDULE);
    // A time schedule stores every non-empty date and time field in the container for redisplay,
    // then builds the start and end dates from them.
    if (SCHEDULE_TIME.equals(radioSchedule))
    {
      radioSchedule = "true";
      debugHT.put(EP_RAD_SCHEDULE, new Boolean(radioSchedule));

      String msgStartDate = event.getParameter(EP_MSG_START_DATE);
      if (!JavaUtil.isNullOrEmpty(msgStartDate))
        debugHT.put(EP_MSG_START_DATE, msgStartDate);

      String msgEndDate = event.getParameter(EP_MSG_END_DATE);
      if (!JavaUtil.isNullOrEmpty(msgEndDate))
        debugHT.put(EP_MSG_END_DATE, msgEndDate);

      String startHours = event.getParameter(EP_CHO_ST_HRS);
      if (!JavaUtil.isNullOrEmpty(startHours))
        debugHT.put(EP_CHO_ST_HRS, startHours);

      String endHours = event.getParameter(EP_CHO_END_HRS);
      if (!JavaUtil.isNullOrEmpty(endHours))
        debugHT.put(EP_CHO_END_HRS, endHours);

      String startMin = event.getParameter(EP_CHO_ST_MINS);
      if (!JavaUtil.isNullOrEmpty(startMin))
        debugHT.put(EP_CHO_ST_MINS, startMin);

      String endMin = event.getParameter(EP_CHO_END_MINS);
      if (!JavaUtil.isNullOrEmpty(endMin))
        debugHT.put(EP_CHO_END_MINS, endMin);

      String timeSTAMPM = event.getParameter(EP_RAD_ST_TIME_AMPM);
      if (!JavaUtil.isNullOrEmpty(timeSTAMPM))
        debugHT.put(EP_RAD_ST_TIME_AMPM, timeSTAMPM);

      String timeENDAMPM = event.getParameter(EP_RAD_END_TIME_AMPM);
      if (!JavaUtil.isNullOrEmpty(timeENDAMPM))
        debugHT.put(EP_RAD_END_TIME_AMPM, timeENDAMPM);

      String startDate = msgStartDate;
      String endDate = msgEndDate;

      // Both dates are needed; missing either appends ERRMSG_SEL_START_END_DATE and leaves noErr
      // false.
      if (JavaUtil.isNullOrEmpty(msgStartDate) ||
          JavaUtil.isNullOrEmpty(msgEndDate))
      {
        noErr = false;
        String errorMsg = "";
        errorMsg +=
            DebugWBCEWizHandler.getTranslatedLabel(ctx, "ERRMSG_SEL_START_END_DATE");
        debugHT.put("VAL_ERR_KEY", (String)debugHT.get("VAL_ERR_KEY") + errorMsg);
      }

      // Hours are picked on a 12-hour scale with an AM/PM radio; PM adds 12 before the date string
      // is built, for example 3 PM becomes 15.
      if ("PM".equals(timeSTAMPM))
        startHours = Integer.toString(Integer.parseInt(startHours) + 12);

      if ("PM".equals(timeENDAMPM))
        endHours = Integer.toString(Integer.parseInt(endHours) + 12);

      // build the start and end dates of the schedule
      if (startDate != null && endDate != null)
      {
        // The dates are only built when both date strings are present, which skips this block
        // whenever the missing-date error above applied.
        java.util.Date messageStartDate = null;
        java.util.Date messageEndDate = null;

        // Each date becomes "date hours:minutes:00", for example a date followed by " 15:30:00",
        // and is parsed with the user's date-time format before being converted to the server time
        // zone.
        try
        {
          // get message start date with respect to user's timezone
          startDate +=
              " " + startHours + ":" + startMin + ":" + "00"; // for seconds, set
          // it to nearest minute
          messageStartDate =
              getDateFormatterWithTime(ctx).parse(startDate);

          // get message end date with respect to user's timezone
          endDate +=
              " " + endHours + ":" + endMin + ":" + "00"; // for seconds, set it
          // to nearest minute
          messageEndDate =
              getDateFormatterWithTime(ctx).parse(endDate);

          // convert the user's time to server's
          messageStartDate =
              convertUserToServerTimezone(ctx, messageStartDate);
          // The rule keeps server-zone dates; getSearchPageData and getReviewPageData convert them
          // back to the user's zone for display.
          messageEndDate =
              convertUserToServerTimezone(ctx, messageEndDate);

          dbg.setStartUtlDate(messageStartDate);
          dbg.setEndUtlDate(messageEndDate);
          // A repeat count of -1 marks a time-based rule; getSearchPageData shows a repeat count
          // only when it is above 0.
          dbg.setRepeatCount(-1);
        } // end try
        catch (Exception e)
        {
          // the dates could not be parsed or converted
          noErr = false;
          // A parse or conversion failure appends the exception message to the validation text and
          // fails the step without setting the dates.
          debugHT.put("VAL_ERR_KEY", (String)debugHT.get("VAL_ERR_KEY") + e.getMessage());
        } // end cath

      } // end if

    }
    else if (SCHEDULE_COUNT.equals(radioSchedule))
    {
      // A count schedule must carry msgrptcnt; an empty value appends ERRMSG_REPEAT and leaves the
      // rule's count and dates as they were.
      radioSchedule = "false";
      debugHT.put(EP_RAD_SCHEDULE, new Boolean(radioSchedule));
      String repeatCount = event.getParameter("msgrptcnt");
      if (JavaUtil.isNullOrEmpty(repeatCount))
      {
        noErr = false;
        String errorMsg = "";
        errorMsg +=
            DebugWBCEWizHandler.getTranslatedLabel(ctx, "ERRMSG_REPEAT");
        debugHT.put("VAL_ERR_KEY", (String)debugHT.get("VAL_ERR_KEY") + errorMsg);
      }
      else
      {
        // make sure the count is more than 0
        int count = -1;
        // A non-numeric count appends ERRMSG_INVALID_NUMBER and keeps count at -1, which then also
        // hits the count below zero branch; for "abc" both messages are appended.
        try
        {
          count = Integer.parseInt(repeatCount);
        }
        catch (NumberFormatException ex)
        {
          Logger.println(ex, 0);
          noErr = false;
          String errorMsg1 = "";
          errorMsg1 +=
              DebugWBCEWizHandler.getTranslatedLabel(ctx,
                                                     "ERRMSG_INVALID_NUMBER");
          debugHT.put("VAL_ERR_KEY",
                      (String)debugHT.get("VAL_ERR_KEY") + errorMsg1);
        }
        // Zero appends ERRMSG_REPEAT and a negative value appends ERRMSG_REPEAT_LZ, so only counts
        // of 1 or more pass.
        if (count == 0)
        {
          noErr = false;
          String errorMsg = "";
          errorMsg +=
              DebugWBCEWizHandler.getTranslatedLabel(ctx, "ERRMSG_REPEAT");
          debugHT.put("VAL_ERR_KEY", (String)debugHT.get("VAL_ERR_KEY") + errorMsg);
        }
        else if (count < 0)
        {
          noErr = false;
          String errorMsg = "";
          errorMsg +=
              DebugWBCEWizHandler.getTranslatedLabel(ctx, "ERRMSG_REPEAT_LZ");
          debugHT.put("VAL_ERR_KEY", (String)debugHT.get("VAL_ERR_KEY") + errorMsg);
        }
        // The count is stored even when it failed validation, and the start and end dates are
        // cleared because the count and time schedules exclude each other.
        dbg.setRepeatCount(count);
        dbg.setStartUtlDate(null);
        dbg.setEndUtlDate(null);

      }

    } // end event handling

    // After the result code is set, an empty VAL_ERR_KEY is removed from the container so the page
    // has no error entry to show when validation passed.
    EventResult result = new EventResult(page);
    result.setProperty("RESULT_CODE_KEY",
                       (noErr ? "RC_SUCCESS" : "RC_VAL_ERROR"));
    // drop the error entry when it is empty
    if (JavaUtil.isNullOrEmpty((String)debugHT.get("VAL_ERR_KEY")))
        debugHT.remove("VAL_ERR_KEY");

    return result;
  } // doSubmitRuleInfo

  /**
   * Supplies only the URL of the rule execution search page, built for the CF_RULE_EXEC_SRCH
   * function with the current page properties; returns null if building it fails.
   */
  public static DataObject getCompTypePage(RenderingContext rcx,
                                           String dataSourceKey, String param)
  {
    DictionaryData dd = null;
    ArrayMap rootMap = null;
    Page current = null;
    String ruleExecSearchURI = null;

    try
    {
      BajaContext ctx = BajaRenderingContext.getBajaContext(rcx);
      current = BajaRenderingContext.getPage(rcx);

      // link to the rule execution search page
      ruleExecSearchURI =
          getNavLinkURL(ctx, current, CF_RULE_EXEC_SRCH, CF_RULE_EXEC_SRCH,
                        current.getProperties());

      rootMap = new ArrayMap(1, 1);
      rootMap.put("ruleExecSearchPGGURL", ruleExecSearchURI);
      dd = new DictionaryData(rootMap);

      OAMSupportUtil.savePage(rcx,
                              "oracle.apps.fnd.oam.servlet.ui.handlers.debugwb.DebugWBHandler.getCompTypePage",
                              dd);
      return dd;
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      return null;
    }
  } // getCompTypePage

  /**
   * Builds the debug option table for the current rule: one row per option the component type
   * supports, each with its own nested table of allowed values, plus which option and value are
   * already chosen. Returns null if anything fails.
   */
  public static DataObject getComponentDebugOptions(RenderingContext rcx,
                                                    String dataSourceKey,
                                                    String param)
                                                    throws Exception
  {
    DebugRule dbg = null;
    DebugOptVal dov = null;
    DataObject[] debugOptionArrObjs = null;
    ArrayList arrCompType = null;
    TableData td = null;

    DictionaryData rootDD = null;
    ArrayMap rootMap = null;

    BajaContext bajaCtx = null;
    // column vector
    ArrayList debugOptionValues = null;
    ArrayList debugOptionDispValues = null;

    StringBuffer debugOptValue = null;

    Connection con = null;
    try
    {
      bajaCtx = BajaRenderingContext.getBajaContext(rcx);
      Page page = BajaRenderingContext.getPage(rcx);
      String target = page.getProperty("target");
      if (target == null)
      {
        target = getCurrentAppsName(rcx);
      }
      else
      {
        setCurrentAppsName(rcx, target);
      }
      checkAppsName(target, bajaCtx);

      dbg = getCurrentDbgRuleBObj(bajaCtx, page);
      // get the handle of the component BO
      DebugWBBobj dbgBObj = getDbgBObj(bajaCtx, page);

      // The connection is held for the whole build and handed back both after success and in the
      // catch block.
      con = getAppsDatabaseConnection(bajaCtx, target);
      String compType = dbg.getCompTypeId();

      Logger.println("DEBUGWB: component type: " + compType,
                     0);
      Logger.println("DEBUGWB: component appl Id: " + dbg.getComponentApplicationId(),
                     0);
      Logger.println("DEBUGWB: component Id: " + dbg.getComponentId(),
                     0);
      String concurrentProgramType = compType;

      // Same concurrent program resolution as in doSubmitComponentInstanceInfo, using CompTypeId
      // rather than OrigCompTypeId; once resolved, the stored type no longer equals
      // CONCURRENT_PROGRAM, so a later render skips the lookup.
      if (compType.equals("CONCURRENT_PROGRAM"))
      {
        concurrentProgramType =
            dbgBObj.getDebugComponentNameForConcProg(con,
                                                     dbg.getComponentApplicationId(),
                                                     dbg.getComponentId());
        dbg.setCompTypeId(concurrentProgramType);
      } // end if

      // get the array of debugOptionAndValues
      arrCompType =
          dbgBObj.getComponentDebugOptionAndValues(con, concurrentProgramType);

      // One row per option returned for the resolved type, in the order
      // getComponentDebugOptionAndValues gives them.
      debugOptionArrObjs = new DataObject[arrCompType.size()];
      // loop through getting debugOptionAndValues data

      for (int i = 0; i < arrCompType.size(); i++)
      {
        // A fresh StringBuffer is handed to hasDebugOption for each option; its text is then
        // compared with each allowed value to pick the one shown as selected.
        debugOptValue = new StringBuffer();
        Hashtable debugHT = new Hashtable(1);

        dov = (DebugOptVal)arrCompType.get(i);
        // populate the hashtable with optionName, optionDisplayName and
        // the option values; this hash is used to create the DataObject
        debugHT.put("optionname", dov.getDebugOptionName());
        debugHT.put("optiondispname", dov.getDebugOptionDisplayName());

        if (dbg != null)
        {
          // The selected flag ticks the row when the rule already holds this option, so returning
          // to the step keeps the earlier selection.
          if (dbg.hasDebugOption(dov.getDebugOptionName(), debugOptValue))
          {
            debugHT.put("selected", new Boolean(true));
          }
          else
          {
            debugHT.put("selected", new Boolean(false));
          }
        }

        // get the debugOptionValues
        debugOptionValues = dov.getDebugOptionValues();

        // get the debugoptiondisplayvalues
        debugOptionDispValues = dov.getDebugOptionDisplayValues();
        // to store the debug display values and debug option values
        DataObject[] optionArrObjs = null;

        // The value and display lists are read by the same index, so each DebugOptVal is expected
        // to hold equally long lists.
        optionArrObjs = new DataObject[debugOptionValues.size()];

        for (int ii = 0; ii < debugOptionValues.size(); ii++)
        {
          String tempDebugOption = (String)debugOptionValues.get(ii);
          String tempDebugDisplayOption =
            (String)debugOptionDispValues.get(ii);

          Hashtable debugOptProperty = new Hashtable(2);
          // optionvalue joins the value and its display text with "|"; doSubmitDebugOptionInfo
          // splits it back apart on submit.
          debugOptProperty.put("optionvalue",
                               tempDebugOption + "|" + tempDebugDisplayOption);
          debugOptProperty.put("optiondispvalue", tempDebugDisplayOption);

          // When the buffer text equals this value, optselected holds the same joined string, so
          // the choice list shows the earlier value.
          if (debugOptValue != null &&
              tempDebugOption.equals(debugOptValue.toString()))
          {
            debugHT.put("optselected", tempDebugOption + "|" +
                        tempDebugDisplayOption);
          }

          optionArrObjs[ii] = new DictionaryData(debugOptProperty);
        }

        // Each option row carries its own TableData of values under UIX_DEBUGOPTVAL_TABLE, sized
        // so all values show in one block.
        td = new TableData(optionArrObjs, 1, optionArrObjs.length);
        td.setBlockSize(optionArrObjs.length);
        debugHT.put(UIX_DEBUGOPTVAL_TABLE, td);
        debugOptionArrObjs[i] = new DictionaryData(debugHT);
      }

      // create a new TableData for the comp type ArrayList
      td = new TableData(debugOptionArrObjs, 1, debugOptionArrObjs.length);
      td.setBlockSize(debugOptionArrObjs.length);

      // create a new ArrayMap for the TableData objects
      rootMap = new ArrayMap(10, 10);
      // add the table data to the root document
      rootMap.put(UIX_DEBUGOPT_TABLE, td);

      // On success the connection goes back before the result is wrapped; on failure rootDD stays
      // null and null is returned.
      OAMHandler.returnAppsDatabaseConnection(bajaCtx, con);
      // get a DictionaryData
      rootDD = new DictionaryData(rootMap);
    } // end try
    catch (Exception ex)
    {
      // Exception is fired from either the debug option lookup or
      // from one of the constructers of the creation of data objects
      OAMHandler.returnAppsDatabaseConnection(bajaCtx, con);
      Logger.println(ex, 3);
    }
     return rootDD;
  } // getComponentDebugOptions

  /**
   * Returns the filter criteria saved in session as filterCrit, or an empty map when none is
   * saved.
   */
  public static DataObject getFilterCriteriaData(RenderingContext rcx,
                                                 String dataSourceKey,
                                                 String param) throws Exception
  {
    BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rcx);
    ArrayMap root_map = new ArrayMap(1);

    // get the value from filter criteria

    String filterCriteria =
      (String)getSessionObject(bajaCtx, KEY_FILTER_CRITERIA);

    // make filter criteria DicaionaryData and add it to root_map
    if (!JavaUtil.isNullOrEmpty(filterCriteria))
    {
      // Only non-empty criteria are put, so an empty saved value renders the same as none.
      root_map.put("filterCrit", filterCriteria);
    }

    DictionaryData dd = new DictionaryData(root_map);

    return dd;
  } // end getFilterCriteriaData

  /**
   * Builds the search page: header, threshold error, one page of rules with icons and links,
   * disclosure state and sort state. Returns null after logging on any failure.
   */
  public static DataObject getSearchPageData(RenderingContext rcx,
                                             String dataSourceKey, String param)
                                             throws Exception
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(rcx);

    DebugRule ddObj = null;
    ArrayList arrRule = null;
    ArrayMap rootMap = new ArrayMap(5, 5);
    DataObject[] dObjArray = null;

    // Creating DebugRuleVal DataObjects
    DebugOptVal dov;
    String debugOptionName;
    String debugOptionCode;
    String debugOptionDispVal = null;

    // headerMessage to view rule execution page
    ResourceBundle res = ResourceBundle.getBundle(DBWB_RB,
                                   ctx.getLocaleContext().
                                   getLocale());

    Connection con = null;

    Page page = BajaRenderingContext.getPage(rcx);
    // Cached objects of the rule execution search are cleared whenever this page is rendered.
    RuleExecSearchHandler.clearCachedObjects(ctx, page);

    try
    {
      // get the target
      String target = page.getProperty("target");
      if (target == null)
      {
        target = getCurrentAppsName(rcx);
      }
      else
      {
        setCurrentAppsName(rcx, target);
      }
      // check first if target is null
      checkAppsName(target, ctx);

      // make sure the component BO is cached
      getDbgBObj(ctx, page);

      // get the functions customization 
      DataObject dataObjFuncCust = getFunctionsCustomizationSrch(rcx, dataSourceKey, param);
      // Grant flags for the runs and delete functions; a null flag is treated as not granted when
      // the icons are chosen.
      Boolean runsFC = (Boolean)dataObjFuncCust.selectValue(rcx, CF_RUNS + "_R");
      Boolean deleteFC = (Boolean)dataObjFuncCust.selectValue(rcx, CF_DELETE + "_R");

      // get the page header
      String header =
        MessageFormat.format(res.getString("DBG_WB"),
                             new Object[] { target });
      Logger.println("DEBUGWB: Header: " + header, 0);
      rootMap.put("searchPageHeader", header);

      // Image URLs for enabled and disabled delete and submission-history icons, picked per row
      // below.
      DictionaryData dd = (DictionaryData)getImageLinks(rcx, dataSourceKey, param);
      
      String deleteEnabledImg = (String)dd.selectValue(rcx, "DELETE_ENABLED_IMG");
      String deleteDisabledImg = (String)dd.selectValue(rcx, "DELETE_DISABLED_IMG");
      String runsEnabledImg = (String)dd.selectValue(rcx, "SUBMISSION_HIST_ENABLED_IMG");
      String runsDisabledImg = (String)dd.selectValue(rcx, "SUBMISSION_HIST_DISABLED_IMG");

      // get a database connection
      con = OAMHandler.getAppsDatabaseConnection(ctx, target);

      // check if debug rule threshold is reached or not
      checkDbgRuleThreshold(ctx,page,rootMap);

      // get the rule list from the server
      arrRule = getRuleList(ctx, page);

      // Any threshold message left by doCreateEvent is moved into rootMap before the rule list is
      // read; getRuleList may reload the list, using its own connection.
      ArrayList arrSortedRule = arrRule;

      Boolean[] getDiscl = null;

      // get the show or hide list
      getDiscl = getShowHideList(ctx, page);
      // Block size is fixed at BLOCK_SIZE, 15 rules per page.
      int blocksize = BLOCK_SIZE;

      // get start index and end index for the array list
      int jIndex = getSTART_INDEX(START_INDEX, ctx);
      // jIndex is the start and stIndex, despite its name, the end of the slice. With 20 rules,
      // start 0 and no saved end, getEndIndex returns 15, so rules 0 to 14 are shown.
      int stIndex = getEndIndex(ctx, arrSortedRule, jIndex);

      // get the subset of the arrylist
      List list = arrSortedRule.subList(jIndex, stIndex);

      // subList returns a view of the cached list, so the slice is copied into its own ArrayList
      // before it is used.
      arrSortedRule = new ArrayList(list);

      // declare the size of the array of data objects.
      dObjArray = new DataObject[arrSortedRule.size()];

      // Parallel list of disclosed flags, one per visible row, for the detaildisclosure binding.
      ListDataObjectList dol = new ListDataObjectList(arrSortedRule.size());

      // build the array for the TableData collection of DebugRule bos
      // and populate the showdisclosed list
      for (int i = 0; i < arrSortedRule.size(); i++)
      {
        Hashtable ht = new Hashtable(1);
        ddObj = (DebugRule)arrSortedRule.get(i);
        int jDebugRuleId = ddObj.getRuleId();
        String strCompType = ddObj.getCompType();
        String strCompName = ddObj.getCompName();
        String resp = ddObj.getResponsibility();
        String user = ddObj.getUser();
        java.util.Date creationDate = ddObj.getCreationDate();
        debugOptionName = null;
        debugOptionCode = null;
        debugOptionDispVal = null;

        // take the first debug option and its first display value
        {
          // Only the first debug option of each rule and its first display value are shown in the
          // row.
          ArrayList debugOptionValues = ddObj.getDebugOptionValues();
          if (debugOptionValues != null)
          {
            dov = (DebugOptVal)debugOptionValues.get(0);
            debugOptionName = dov.getDebugOptionDisplayName();
            debugOptionCode = dov.getDebugOptionName();

            ArrayList debugOptionDispValues =
              dov.getDebugOptionDisplayValues();
            if (debugOptionDispValues != null)
            {
              debugOptionDispVal = (String)debugOptionDispValues.get(0);
            }
          }//end if
        }

        String msStartDateInString = null;
        String msEndDateInString = null;
        String msCreationDateInString = null;

        // convert the server dates to the user's timezone
        if (ddObj.getStartUtlDate() != null)
        {
          // Start, end and creation dates are converted from the server zone to the user's zone as
          // strings; null dates leave their cells out.
          msStartDateInString =
            convertServerToUserTimezoneString(ctx, ddObj.getStartUtlDate());
        }

        if (ddObj.getEndUtlDate() != null)
        {
          msEndDateInString =
            convertServerToUserTimezoneString(ctx, ddObj.getEndUtlDate());
        }
        if (creationDate != null)
        {
          msCreationDateInString =
            convertServerToUserTimezoneString(ctx, creationDate);
        }

        // A count of -1 (time-based schedule) or 0 adds no RepeatCount entry.
        int msRepeatCount = ddObj.getRepeatCount();
        String msCommentsField = ddObj.getComments();
        int msRuleExecCount = ddObj.getRuleExecutions();

        ht.put("DebugRuleId", new Integer(jDebugRuleId));
        
        if (strCompType != null)
          ht.put("ComponentType", strCompType);
        
        if (strCompName != null)
          ht.put("ComponentName", strCompName);

        if (resp != null)
          ht.put("Responsibility", resp);

        if (user != null)
          ht.put("User", user);

        if (msCreationDateInString != null)
          ht.put("CreationDate", msCreationDateInString);

        if (debugOptionName != null)
          ht.put("DebugOption", debugOptionName);

        if (debugOptionCode != null)
          ht.put("DebugOptionCode", debugOptionCode);

        if (debugOptionDispVal != null)
          ht.put("DebugOptionValue", debugOptionDispVal);

        if (msStartDateInString != null)
          ht.put("StartTime", msStartDateInString);

        if (msEndDateInString != null)
          ht.put("EndTime", msEndDateInString);

        if (msRepeatCount > 0)
          ht.put("RepeatCount", new Integer(msRepeatCount));

        if (msCommentsField != null)
          ht.put("Comments", msCommentsField);

        // Delete icon and enableDelete depend only on the delete function grant, not on the rule
        // itself.
        if (deleteFC != null && deleteFC.booleanValue() == true)
        {
          ht.put("DeleteIcon", deleteEnabledImg);
          ht.put("enableDelete", "Y");
        }
        else
        {
          ht.put("DeleteIcon", deleteDisabledImg);
          ht.put("enableDelete", "N");          
        }

        // logic if no rule executed up here
        if (msRuleExecCount > 0)
        {
          // An executions link is built only when the rule has run at least once and the runs
          // function is granted; otherwise the disabled icon shows without a link.
          if (runsFC != null && runsFC.booleanValue() == true)
          {
            ht.put("RuleExecutions", runsEnabledImg);

            // pass the debug rule id and debug option code to the
            // rule execution page flow
            Dictionary dict = page.getProperties();

            // The rule id and option code go into the properties passed to getNavLinkURL;
            // getRuleExecPageData reads them back as page properties DebugRuleId and
            // DebugOptionCode.
            dict.put("DebugRuleId", Integer.toString(jDebugRuleId));
            dict.put("DebugOptionCode", debugOptionCode);

            String ruleExecFlow =
              getNavLinkURL(ctx, page, DBWB_EXECUTIONS_PAGE_KEY,
                            DBWB_EXECUTIONS_PAGE_KEY, dict);


            // URIExecution is set only in this branch, so rows without a granted runs link have no
            // URIExecution entry.
            ht.put("URIExecution", ruleExecFlow);
          }
          else
          {
            ht.put("RuleExecutions", runsDisabledImg);
          }
        }
        else
        {
          ht.put("RuleExecutions", runsDisabledImg);
        }

        // Every row gets disclosed "1"; the separate dol list carries the per-row state taken from
        // the show/hide array.
        ht.put("disclosed", "1");

        // Each row is wrapped as DictionaryData, and its disclosed flag is then added to dol using
        // the same row position.
        dObjArray[i] = new DictionaryData(ht);

        // set the discl value for the dataobject
        dol.addItem(new DictionaryData("disclosed",
                                       (Object)getDiscl[i]));
      } // end for loop

      // The table is told its start index and the full rule count so its pager can show where this
      // slice sits in the whole list.
      TableData mainTableData =
          new TableData(dObjArray, jIndex, arrRule.size());
      mainTableData.setBlockSize(blocksize);

      // Create a new Table Data object
      rootMap.put(UIX_SEARCH_TABLE, mainTableData);
      // put the DataObject list to the hashtable
      rootMap.put("detaildisclosure", dol);

      // Sort column and order are cached per container key by setSortState.
      Hashtable debugHT = getContainer(ctx);

      // Get the sort state and sort order keys
      String sKey =
        append((String)debugHT.get("key"), KEY_SORT_COLUMN);
      String oKey =
        append((String)debugHT.get("key"), KEY_SORT_ORDER);

      // get the sort state and order
      String sortState = (String)getCachedObject(ctx, sKey);
      Boolean sortOrder = (Boolean)getCachedObject(ctx, oKey);

      // Without a saved state, column 0 is reported as sorted.
      if (sortState == null)
      {
        sortState = "0";
      }
      // Without a saved order, the table shows descending.
      if (sortOrder == null)
      {
        // default to descending order
        sortOrder = Boolean.TRUE;
      }

      int sortColumn = 0;

      if (sortState != null)
      {
        sortColumn = Integer.parseInt(sortState);
      }

      // getSortStates builds the state for MAP_COUNT columns from the column number and the order
      // string from JavaUtil.sortOrder.
      rootMap.put("sortState",
                  getSortStates(sortColumn,
                                JavaUtil.sortOrder(sortOrder.booleanValue()),
                                MAP_COUNT));

      // The connection is handed back here on success and in the catch block on failure.
      OAMHandler.returnAppsDatabaseConnection(ctx, con);

      DictionaryData rootDD = new DictionaryData(rootMap);
      OAMSupportUtil.savePage(rcx,
                              "oracle.apps.fnd.oam.servlet.ui.handlers.debugwb.DebugWBHandler.getSearchPageData",
                              rootDD);
      return rootDD;
    } // end of try
    catch (Exception ex)
    {
      OAMHandler.returnAppsDatabaseConnection(ctx, con);
      Logger.println(ex, 3);
      return null;
    }
  } // getSearchPageData

  public static DataObject getComponentInstancePageData(RenderingContext rcx,
                                                        String dataSourceKey,
                                                        String param)
  {
    ArrayMap rootMap = new ArrayMap(5, 5);

    try
    {
      Page page = BajaRenderingContext.getPage(rcx);
      DebugRule dbg =
        getCurrentDbgRuleBObj(BajaRenderingContext.getBajaContext(rcx), page);

      // Only the type label and the original type id are exposed; nulls leave the keys out.
      String compType = dbg.getCompType();
      if (compType != null)
        rootMap.put("comptype", compType);

      String compTypeId = dbg.getOrigCompTypeId();
      if (compTypeId != null)
        rootMap.put("comptypeid", compTypeId);

      return new DictionaryData(rootMap);
    }
    catch (Exception ex)
    {
      Logger.println(ex, 3);
      return null;
    }
  } // getComponentInstancePageData

  public static DataObject getDebugOptionRuleInfoPageData(RenderingContext rcx,
                                                          String dataSourceKey,
                                                          String param)
  {
    ArrayMap rootMap = new ArrayMap(5, 5);

    try
    {
      Page page = BajaRenderingContext.getPage(rcx);
      DebugRule dbg =
        getCurrentDbgRuleBObj(BajaRenderingContext.getBajaContext(rcx), page);
      // A null rule yields null page data.
      if (dbg == null)
        return null;

      String compType = dbg.getCompType();
      String compName = dbg.getCompName();

      if (compType != null)
        rootMap.put("comptype", compType);
      if (compName != null)
        rootMap.put("compinst", compName);

      return new DictionaryData(rootMap);
    }
    catch (Exception ex)
    {
      Logger.println(ex, 3);
      return null;
    }
  } // getDebugOptionRuleInfoPageData

  public static DataObject getReviewPageData(RenderingContext rcx,
                                             String dataSourceKey, String param)
  {
    ArrayMap rootMap = new ArrayMap(5, 5);

    try
    {
      Page page = BajaRenderingContext.getPage(rcx);
      BajaContext ctx = BajaRenderingContext.getBajaContext(rcx);
      DebugRule dbg = getCurrentDbgRuleBObj(ctx, page);
      if (dbg == null)
        return null;

      String compType = dbg.getCompType();
      String compName = dbg.getCompName();
      String comments = dbg.getComments();

      if (compType != null)
        rootMap.put("comptype", compType);
      if (compName != null)
        rootMap.put("compinst", compName);
      if (comments != null)
        rootMap.put("comments", comments);

      // One review row per selected option, showing its display name and its first display value.
      if (dbg != null)
      {
        // one row per selected debug option with its display value
        ArrayList debugOptionValues = dbg.getDebugOptionValues();
        int size = debugOptionValues.size();
        DataObject[] dObjArray = new DataObject[size];

        for (int i = 0; i < size; i++)
        {
          DebugOptVal dov = (DebugOptVal)debugOptionValues.get(i);
          String optionName = dov.getDebugOptionDisplayName();
          String optionValue = (String)dov.getDebugOptionDisplayValues().get(0);

          Hashtable ht = new Hashtable(1);
          ht.put("optionname", optionName);
          ht.put("optionvalue", optionValue);
          dObjArray[i] = new DictionaryData(ht);
        }

        TableData td = new TableData(dObjArray, 1, dObjArray.length);
        td.setBlockSize(dObjArray.length);
        rootMap.put(UIX_DEBUGOPT_TABLE, td);

        // The applicability sentence picks the first match: user and responsibility, user only,
        // responsibility only, otherwise all users. A user counts as set only with an id other
        // than -1 and a non-null name.
        String schedule = "";
        String applicableTo;

        // describe the user and responsibility the rule applies to
        if (dbg.getUserId() != -1 && dbg.getUser() != null &&
            dbg.getResponsibilityId() != -1 &&
            dbg.getResponsibilityApplId() != -1 &&
            dbg.getResponsibility() != null)
        {
          applicableTo = "Applicable to '" + dbg.getUser() + "' with '" +
                         dbg.getResponsibility() + "' responsibility";
        }
        else if (dbg.getUserId() != -1 && dbg.getUser() != null)
        {
          applicableTo = "Applicable to '" + dbg.getUser() + "' user";
        }
        else if (dbg.getResponsibilityId() != -1 &&
                 dbg.getResponsibilityApplId() != -1 &&
                 dbg.getResponsibility() != null)
        {
          applicableTo = "Applicable to all users with '" +
                         dbg.getResponsibility() + "' Responsibility";
        }
        else
        {
          applicableTo = "Applicable to all users";
        }

        // describe the schedule in the user's timezone
        if (dbg.getStartUtlDate() != null)
        {
          // A start date gives a time-based description, with the end date added when present;
          // otherwise a count other than 0 gives "Repeats n times", and with neither the schedule
          // text stays empty.
          schedule = "Schedule starting at " +
                     convertServerToUserTimezoneString(ctx, dbg.getStartUtlDate());
          if (dbg.getEndUtlDate() != null)
          {
            schedule = schedule + " and ending at " +
                       convertServerToUserTimezoneString(ctx, dbg.getEndUtlDate());
          }
        }
        else if (dbg.getRepeatCount() != 0)
        {
          schedule = "Repeats " + dbg.getRepeatCount() + " times";
        }

        // The key is spelled "appplicableto" with three p's, and the page binds to that exact
        // spelling.
        rootMap.put("appplicableto", applicableTo);
        rootMap.put("schedule", schedule);
      }

      return new DictionaryData(rootMap);
    }
    catch (Exception ex)
    {
      Logger.println(ex, 3);
      return null;
    }
  } // getReviewPageData

  /**
   * Returns the display label of the cached component type whose value equals compTypeId, or null
   * when none matches; the list is searched linearly in cache order.
   */
  public static String getComponentTypeForComponentValue(BajaContext ctx,
                                                         Page page,
                                                         String compTypeId)
                                                         throws Exception
  {
    DebugCompTypeVal dct = null;
    String compType = null;
    String compValue = null;
    ArrayList arrCompTypes = null;

    // get the list of components
    arrCompTypes = getCompTypes(ctx, page);

    // we need to loop through the types in order to find whichever
    // matches the component value
    for (int i = 0; i < arrCompTypes.size(); i++)
    {
      dct = (DebugCompTypeVal)arrCompTypes.get(i);
      compType = dct.getComponentType();
      compValue = dct.getComponentValue();

      // compTypeId is the receiver of equals, so a null id throws NullPointerException instead of
      // returning null.
      if (compTypeId.equals(compValue))
      {
        return compType;
      } // end if

    } // end for
    return null;
  } // getComponentTypeForComponentValue

  public static DataObject generateTimeData(RenderingContext rcx,
                                            String dataSourceKey, String param)
  {
    // Thirteen hour choices 00 to 12 and sixty minute choices 00 to 59.
    DataObject[] dObjHoursArray = new DataObject[13];
    DataObject[] dObjMinsArray = new DataObject[60];
    ArrayMap chcBxRcx = new ArrayMap(2, 2); //Here two maps are expected. One is each for Hours and Minits
    DebugRule dbg = null;
    Hashtable debugHT = null;
    Page current = null;

    try
    {
      BajaContext ctx = BajaRenderingContext.getBajaContext(rcx);
      current = BajaRenderingContext.getPage(rcx);
      dbg = getCurrentDbgRuleBObj(ctx, current);
      debugHT = getContainer(ctx, current);

      // Positions 0 to 12 fill both arrays with zero-padded text, for example 7 gives "07";
      // minutes 13 to 59 are added by the next loop without padding, since they already have two
      // digits.
      for (int i = 0; i <= 12; i++)
      {
        Hashtable minHashTable = new Hashtable(1);
        Hashtable hourHashTable = new Hashtable(1);

        String valueInString = null;

        if (i < 10)
        {
          valueInString = "0" + Integer.toString(i);
        }
        else
        {
          valueInString = Integer.toString(i);
        }

        hourHashTable.put("hours", valueInString);
        minHashTable.put("mins", valueInString);

        dObjHoursArray[i] = new DictionaryData(hourHashTable);
        dObjMinsArray[i] = new DictionaryData(minHashTable);

      }

      for (int i = 13; i <= 59; i++)
      {
        Hashtable hashTable = new Hashtable(1);
        hashTable.put("mins", Integer.toString(i));
        dObjMinsArray[i] = new DictionaryData(hashTable);
      }

      // set the HoursTable and MinsTable
      TableData hoursTable =
          new TableData(dObjHoursArray, 1, dObjHoursArray.length);
      // Hours and minutes each become a single-block table for the time choice lists.
      hoursTable.setBlockSize(dObjHoursArray.length);

      // Create a new Table Data object
      chcBxRcx.put("hoursTable", hoursTable);

      // Set the minsTable
      TableData minsTable =
          new TableData(dObjMinsArray, 1, dObjMinsArray.length);
      minsTable.setBlockSize(dObjMinsArray.length);

      // Create a new Table Data object
      chcBxRcx.put("minsTable", minsTable);

      // Render if any of the earlier date that was selected earlier
      Boolean boolRadAll = (Boolean)debugHT.get(EP_RAD_CONTEXT);

      // Context radio: true stored by doSubmitRuleInfo selects allContext; false or nothing stored
      // selects specContext.
      if (boolRadAll != null && boolRadAll.booleanValue() == true)
      {
        chcBxRcx.put("allContext", new Boolean(true));
      }
      else
      {
        chcBxRcx.put("specContext", new Boolean(true));
      }

      // The AM/PM radios default to AM unless PM was stored for the start or end.
      String radTimeAMPM = (String)debugHT.get(EP_RAD_ST_TIME_AMPM);
      if ("PM".equals(radTimeAMPM))
      {
        chcBxRcx.put("startPM", new Boolean(true));
      }
      else
      {
        chcBxRcx.put("startAM", new Boolean(true));
      }

      String radEndTimeAMPM = (String)debugHT.get(EP_RAD_END_TIME_AMPM);
      if ("PM".equals(radEndTimeAMPM))
      {
        chcBxRcx.put("endPM", new Boolean(true));
      }
      else
      {
        chcBxRcx.put("endAM", new Boolean(true));
      }

      // A stored true for the schedule radio restores the time-based fields from the container;
      // anything else shows the count-based form.
      Boolean boolRadSchedule = (Boolean)debugHT.get(EP_RAD_SCHEDULE);
      // restore a previously entered time based schedule
      if (boolRadSchedule != null && boolRadSchedule.booleanValue() == true)
      {
        chcBxRcx.put("timeBased", new Boolean(true));

        String startDate = (String)debugHT.get(EP_MSG_START_DATE);
        if (!JavaUtil.isNullOrEmpty(startDate))
        {
          chcBxRcx.put("startDate", startDate);
        }

        String startHours = (String)debugHT.get(EP_CHO_ST_HRS);
        if (!JavaUtil.isNullOrEmpty(startHours))
        {
          chcBxRcx.put("startHours", startHours);
        }

        String startMins = (String)debugHT.get(EP_CHO_ST_MINS);
        if (!JavaUtil.isNullOrEmpty(startMins))
        {
          chcBxRcx.put("startMins", startMins);
        }

        String endDate = (String)debugHT.get(EP_MSG_END_DATE);
        if (!JavaUtil.isNullOrEmpty(endDate))
        {
          chcBxRcx.put("endDate", endDate);
        }

        String endHours = (String)debugHT.get(EP_CHO_END_HRS);
        if (!JavaUtil.isNullOrEmpty(endHours))
        {
          chcBxRcx.put("endHours", endHours);
        }

        String endMins = (String)debugHT.get(EP_CHO_END_MINS);
        if (!JavaUtil.isNullOrEmpty(endMins))
        {
          chcBxRcx.put("endMins", endMins);
        }
      }
      else
        // event is Count(Schedule) based
      {
        // if schedule choice remains count based, set the current date as start date and
        // a date one day ahead as end date

        chcBxRcx.put("countBased", new Boolean(true));

        // The count form shows the rule's repeat count as it stands, which is -1 for a time-based
        // rule and 1 for a rule set up by getDirectPageData.
        chcBxRcx.put("repeatCount",
                     Integer.toString(dbg.getRepeatCount()));



        // The current user-zone date-time string is split on spaces and colons: the first token is
        // the date, the next two hours and minutes; these prefill the time fields for a later
        // switch to a time schedule.
        String todaysDate =
          OAMHandler.geCurrentDateTimeStringInUserTZ(ctx, current);
        StringTokenizer stDate = new StringTokenizer(todaysDate, " :");

        String splitDate = stDate.nextToken();
        String currentTimeHours = stDate.nextToken();
        String currentTimeMin = stDate.nextToken();

        chcBxRcx.put("startDate", splitDate);

        // The end date is one day after now: 24 * 3600 * 1000 milliseconds are added, then
        // formatted with the page's date format.
        java.util.Date nextDate =
          OAMHandler.geCurrentDateTimeInUserTZ(ctx, current);
        nextDate.setTime(nextDate.getTime() + (24 * 3600 * 1000));

        chcBxRcx.put("endDate", format(nextDate, current, ctx));

        // Hours above 12 are shown as PM minus 12, for example 14 becomes 2 PM; 12 and below stay
        // AM as they are.
        if (!JavaUtil.isNullOrEmpty(currentTimeHours))
        {
          // if currenttime is more than 12:00 hrs, 24 hrs dateformat will be
          // applicable and the values should be shown in ***PM format
          if (Integer.parseInt(currentTimeHours) > 12)
          {
            chcBxRcx.put("startPM", new Boolean(true));
            chcBxRcx.put("endPM", new Boolean(true));

            int currentHrs = Integer.parseInt(currentTimeHours);

            chcBxRcx.put("startHours", Integer.toString(currentHrs - 12));
            chcBxRcx.put("endHours", Integer.toString(currentHrs - 12));

            chcBxRcx.put("startMins", currentTimeMin);
            chcBxRcx.put("endMins", currentTimeMin);
          }
          else
          {
            chcBxRcx.put("startAM", new Boolean(true));
            chcBxRcx.put("startHours", currentTimeHours);
            chcBxRcx.put("startMins", currentTimeMin);
            chcBxRcx.put("endAM", new Boolean(true));
            chcBxRcx.put("endHours", currentTimeHours);
            chcBxRcx.put("endMins", currentTimeMin);
          } // end else
        } // end if

      } // end event handling

      return new DictionaryData(chcBxRcx); //Return back wrapped as dd

    } // end try
    catch (Exception ex)
    {
      // traverse through the exception
      Logger.println(ex, 3);
    }
    return null;
  } // generateTimeData

  /**
   * Final wizard step: inserts the rule from session into the database and returns a confirmation
   * page with the new rule id. Insert failures other than id 0 propagate as exceptions.
   */
  public static EventResult doSubmit(BajaContext ctx, Page page,
                                     PageEvent event) throws Throwable
  {
    int id = -1;
    Connection con = null;
    ResourceBundle.getBundle(DBWB_RB,
                             ctx.getLocaleContext().
                             getLocale());

    String target = page.getProperty("target");
    if (target == null)
    {
      target = getCurrentAppsName(ctx);
    }
    else
    {
      setCurrentAppsName(ctx, target);
    }
    checkAppsName(target, ctx);

    // The rule and the DebugWBBobj are fetched before the connection is taken; the connection is
    // handed back right after the insert returns.
    DebugRule dbg = getCurrentDbgRuleBObj(ctx, page);
    DebugWBBobj dbgBObj = getDbgBObj(ctx, page);

    con = OAMHandler.getAppsDatabaseConnection(ctx, target);

    // insert the values in the database
    id = dbgBObj.insertDebugRule(con, dbg, ctx, target);

    // An id of 0 means no rule was stored, and an error page is returned instead of a
    // confirmation.
    OAMHandler.returnAppsDatabaseConnection(ctx, con);
    // 0: the inserts failed and were rolled back
    if (id == 0)
      return createErrorPage(ctx, DebugWBCEWizHandler.getTranslatedLabel(ctx, "DBWB_ERROR"));

    // get the string that consists of confirmation msg using the id from the
    // repsonse
    String resp = Integer.toString(id);
    String confirmMessage = getConfirmationMsg(ctx, page, resp);

    // The return URL reopens this page with its properties and fires gotoPreviousPage.
    ArrayMap arrMap = new ArrayMap(page.getProperties());

    // create the event result
    EventResult result =
      createMessagePage(ctx, confirmMessage,
                        PageUtil.generatePageURL(true, ctx,
                                                 page.getName(),
                                                 arrMap,
                                                 "gotoPreviousPage",
                                                 null));

    // after inserting the rule, we need to refresh the rule list
    setRefreshRuleList(ctx, page);

    // Descending order of sorting
    setSessionObject(ctx, KEY_IS_SORT_DESC, Boolean.TRUE);

    // Before this point the rule list is flagged for refresh and the sort-descending flag is set,
    // so the next search page load fetches the list again in descending order. The new id is also
    // returned as a string for doDirectFinish.
    result.setProperty("RESULT_CODE_KEY", "RC_SUCCESS");
    result.setProperty(P_DEBUG_RULE_ID_STR, String.valueOf(id));

    return result;
  } // doSubmit

  private static final String getConfirmationMsg(BajaContext ctx, Page page,
                                                 String resp)
  {
    // create the confirmation message for the created rule id
    ResourceBundle res =
      ResourceBundle.getBundle(DBWB_RB,
                               ctx.getLocaleContext().
                               getLocale());

    String format;
    Object[] params;

    // The single-rule confirmation pattern takes the rule id as its only argument.
    format = res.getString("DBWB_CONFIRMATION_SINGLE");
    params = new Object[] { resp };
        String confirmMessage = MessageFormat.format(format,
                                                 params);
    return confirmMessage;
  } // getConfirmationMsg

  /**
   * Builds the execution page for one rule: its details and one row per execution with a log link
   * chosen by option code. Image links are fetched before the try, so their failures propagate;
   * failures inside the try return null.
   */
  public static DataObject getRuleExecPageData(RenderingContext rcx,
                                               String key, String param)
                                               throws Exception
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(rcx);
    ArrayMap rootMap = new ArrayMap(5, 5);
    DataObject[] dObjArray = null;
    ResourceBundle res =
      ResourceBundle.getBundle(DBWB_RB, ctx.getLocaleContext().
                               getLocale());

    AllDebugRuleExec allDebugRuleExec = null;
    DebugRule debugRule = null;
    ArrayList ruleExec = null;
    TableData tData = null;
    String title = null;

    String debugRuleComponentType = null;
    String debugRuleComponentInstance = null;
    String debugRuleCode = null;
    String debugRuleOptionValue = null;
    java.util.Date startUtlDate = null;
    java.util.Date endUtlDate = null;
    int repeatCount;
    String debugRuleUserComment = null;

    int ruleId = 0;
    String param1 = null;

    // adding conditional logic
    DictionaryData dd = (DictionaryData)getImageLinks(rcx, key, param);
    String logEnabledImg =
      (String)dd.selectValue(rcx, "SHORTCUTTODOCUMEN_ENABLED_IMG");
    String logDisabledImg =
      (String)dd.selectValue(rcx, "SHORTCUTTODOCUMEN_DISABLED_IMG");

    try
    {
      // get the target
      Page page = BajaRenderingContext.getPage(rcx);
      // The rule id and option code come from the page properties set when the search page built
      // the link.
      String target = page.getProperty("target");
      if (target == null)
      {
        target = getCurrentAppsName(rcx);
      }
      else
      {
        setCurrentAppsName(rcx, target);
      }
      // check first if target is null
      checkAppsName(target, ctx);

      DataObject dataObjFuncCust = getFunctionsCustomizationExec(rcx, key, param);
      Boolean viewlogR = (Boolean)dataObjFuncCust.selectValue(rcx, CF_VIEWLOG + "_R");

      Connection con = OAMHandler.getAppsDatabaseConnection(ctx, target);

      // get the handle of the component Bo
      DebugWBBobj dbgBObj = getDbgBObj(ctx, page);

      // get the rule id passed from the search page
      param1 = page.getProperty("DebugRuleId");
      // get the code for option code while navigating
      String debugOptionCode = page.getProperty("DebugOptionCode");
      // Without DebugRuleId the id stays 0 and the title is formatted with a null argument.
      if (param1 != null)
      {
        ruleId = Integer.parseInt(param1);
      }

      title =
          MessageFormat.format(res.getString("RULE_EXECUTIONS"),
                               new Object[] { param1 });
      rootMap.put("title", title);

      allDebugRuleExec =
          dbgBObj.getDebugRuleExecutions(con, ruleId, debugOptionCode);

      // A null execution result yields null page data.
      if (allDebugRuleExec == null)
        return null;

      // created debug rule object
      debugRule = allDebugRuleExec.getDebugRule();

      debugRuleComponentType = debugRule.getCompType();
      debugRuleComponentInstance = debugRule.getCompName();

      // The rule details show the first option's code and its first raw value, not the display
      // values used elsewhere.
      debugRuleCode =
          ((DebugOptVal)debugRule.getDebugOptionValues().get(0)).getDebugOptionName();
      debugRuleOptionValue =
          ((String)((DebugOptVal)debugRule.getDebugOptionValues().get(0)).getDebugOptionValues().get(0));

      startUtlDate = debugRule.getStartUtlDate();

      endUtlDate = debugRule.getEndUtlDate();

      repeatCount = debugRule.getRepeatCount();
      debugRuleUserComment = debugRule.getComments();

      if (debugRuleComponentType != null)
        rootMap.put("comptype", debugRuleComponentType);
      if (debugRuleComponentInstance != null)
        rootMap.put("compinst", debugRuleComponentInstance);
      if (debugRuleCode != null)
        rootMap.put("optname", debugRuleCode);
      if (debugRuleOptionValue != null)
        rootMap.put("optval", debugRuleOptionValue);

      // get the user timezone dates corresponding to the server time zone
      if (startUtlDate != null)
        rootMap.put("starttime",
                    convertServerToUserTimezoneString(ctx, startUtlDate));
      if (endUtlDate != null)
        rootMap.put("endtime",
                    convertServerToUserTimezoneString(ctx, endUtlDate));
      // occurrences is always set, so a time-based rule shows its repeat count of -1.
      rootMap.put("occurrences", Integer.toString(repeatCount));
      if (debugRuleUserComment != null)
        rootMap.put("comments", debugRuleUserComment);

      // get the arraylist of DebugRuleExec
      ruleExec = allDebugRuleExec.getRuleExecutions();

      if (ruleExec != null)
      {
        int rSize = ruleExec.size();

        dObjArray = new DataObject[rSize];

        for (int i = 0; i < rSize; i++)
        {
          DebugRuleExec mDebugRules = (DebugRuleExec)ruleExec.get(i);
          // get the properties of all the debug rules in the arraylist

          int occurence = mDebugRules.getOccurence();
          java.util.Date creationUtlDate = mDebugRules.getCreationUtlDate();

          String responsibility = mDebugRules.getResponsibility();
          String user = mDebugRules.getUser();
          long requestId = mDebugRules.getRequestId();

          long logRequestId = mDebugRules.getLogRequestId();
          String logFile = mDebugRules.getLogFile();
          String hostName = mDebugRules.getNodeName();

          Hashtable debugRuleHashTble = new Hashtable(1);

          // get tZ of the created date ....
          debugRuleHashTble.put("Occurrence", Integer.toString(occurence));
          // Execution time is shown in the user's zone; a request id of 0 is treated as none and
          // left out.
          if (creationUtlDate != null)
          {
            debugRuleHashTble.put("ExecutionTime",
                                  convertServerToUserTimezoneString(ctx,
                                                                    creationUtlDate));
          }
          if (responsibility != null)
            debugRuleHashTble.put("Responsibility", responsibility);
          if (user != null)
            debugRuleHashTble.put("User", user);

          if (requestId != 0)
          {
            debugRuleHashTble.put("RequestId", Long.toString(requestId));
          }

          // PLSQL_PROFILER rows link through the log request id, -Xprof rows through
          // view_request_logging and LOGGING rows through view_request_detailed_logging, both
          // using the request id; other options use the log file. In each case the icon starts
          // disabled and is enabled only with an id and the view-log grant.
          if (PLSQL_PROFILER.equals(debugOptionCode))
          {
            debugRuleHashTble.put("LogFileIcon", logDisabledImg);
            if (logRequestId != 0)
            {

              if (viewlogR != null && viewlogR.booleanValue() == true)
              {
                debugRuleHashTble.put("LogFileIcon", logEnabledImg);
                debugRuleHashTble.put("DisableLogButton", "false");

                // Each enabled link passes the URL of the common redirect page, built from the
                // current page properties, to the javascript viewer together with the id.
                ArrayMap map = new ArrayMap(page.getProperties());
                String redirectPageURI =
                    PageUtil.getDestination(ctx, "oam/common/redirectPage", map, null);

                debugRuleHashTble.put("ViewLog", "javascript:view_request_log('" +
                                      redirectPageURI + "', '" +
                                      logRequestId + "')");

              }
              else
              {
                debugRuleHashTble.put("DisableLogButton", "true");
              }

            }
            else
            {
              debugRuleHashTble.put("DisableLogButton", "true");
            }
          }
          else if (JVM_CPU_PROFILING.equals(debugOptionCode))
          {
            debugRuleHashTble.put("LogFileIcon", logDisabledImg);
            if (requestId != 0)
            {
              if (viewlogR != null && viewlogR.booleanValue() == true)
              {
                debugRuleHashTble.put("LogFileIcon", logEnabledImg);
                debugRuleHashTble.put("DisableLogButton", "false");

                ArrayMap map = new ArrayMap(page.getProperties());
                String redirectPageURI =
                    PageUtil.getDestination(ctx, "oam/common/redirectPage", map, null);

                debugRuleHashTble.put("ViewLog",
                                      "javascript:view_request_logging('" +
                                      redirectPageURI + "', '" +
                                      requestId + "')");
              }
              else
              {
                debugRuleHashTble.put("DisableLogButton", "true");
              }
            }
            else
            {
              debugRuleHashTble.put("DisableLogButton", "true");
            }
          }
          else if (LOGGING.equals(debugOptionCode))
          {
            debugRuleHashTble.put("LogFileIcon", logDisabledImg);
            if (requestId != 0)
            {
              if (viewlogR != null && viewlogR.booleanValue() == true)
              {
                debugRuleHashTble.put("LogFileIcon", logEnabledImg);
                debugRuleHashTble.put("DisableLogButton", "false");

                ArrayMap map = new ArrayMap(page.getProperties());
                String redirectPageURI =
                    PageUtil.getDestination(ctx, "oam/common/redirectPage", map, null);

                debugRuleHashTble.put("ViewLog",
                                      "javascript:view_request_detailed_logging('" +
                                      redirectPageURI + "', '" + requestId +
                                      "')");
              }
              else
              {
                debugRuleHashTble.put("DisableLogButton", "true");
              }
            }
            else
            {
              debugRuleHashTble.put("DisableLogButton", "true");
            }
          }
          else
          {
            // For other options a missing log file disables the button. With a file the icon is
            // enabled, but the button depends on the view-log grant; with a request id the request
            // log viewer is used.
            if (logFile == null)
            {
              debugRuleHashTble.put("DisableLogButton", "true");
              debugRuleHashTble.put("LogFileIcon", logDisabledImg);
            }
            else
            {
              debugRuleHashTble.put("LogFileIcon", logEnabledImg);
              if (viewlogR != null && viewlogR.booleanValue() == true)
              {
                 if (requestId != 0)
                 {
                   debugRuleHashTble.put("LogFileIcon", logEnabledImg);
                   debugRuleHashTble.put("DisableLogButton", "false");
                   String concurrentRequestId = Long.toString(requestId);

                   ArrayMap map = new ArrayMap(page.getProperties());
                   String redirectPageURI =
                       PageUtil.getDestination(ctx, "oam/common/redirectPage", map, null);

                   debugRuleHashTble.put("ViewLog",
                                         "javascript:view_request_logging('" +
                                         redirectPageURI + "', '" +
                                         concurrentRequestId + "')");
                 }
                else
                {
                  // without a request id, view the log file on its node
                  debugRuleHashTble.put("DisableLogButton", "false");

                  // Without a request id the log file is opened by name and node through view_log.
                  ArrayMap map = new ArrayMap(page.getProperties());
                  String redirectPageURI =
                      PageUtil.getDestination(ctx, "oam/common/redirectPage", map, null);

                  debugRuleHashTble.put("ViewLog", "javascript:view_log('" +
                                        redirectPageURI + "', '" + logFile +
                                        "', '" + hostName +
                                        "')");
                }
              }
              else
              {
                debugRuleHashTble.put("DisableLogButton", "true");
              }
            }
          }
          dObjArray[i] = new DictionaryData(debugRuleHashTble);
        }

        // The execution table is added only when the executions list is not null; otherwise the
        // page has details but no table.
        tData = new TableData(dObjArray, 1, dObjArray.length);
        tData.setBlockSize(dObjArray.length);

        // add tData to root map
        rootMap.put(UIX_EXECUTION_TABLE, tData);
      }
      DictionaryData ddLocal = new DictionaryData(rootMap);

      OAMSupportUtil.savePage(rcx,
                              "oracle.apps.fnd.oam.servlet.ui.handlers.debugwb.DebugWBHandler.getRuleExecPageData",
                              ddLocal);
      return ddLocal;
    } // end try.
    catch (Exception ex)
    {
      Logger.println(ex, 3);
    }
    return null;
  }

  /**
   * Deletes a rule in two passes: the first shows a confirmation message page, and confirming
   * re-sends this event with confirmation=Y, which performs the delete.
   */
  public static EventResult deleteRule(BajaContext ctx, Page page,
                                       PageEvent event) throws Throwable
  {
    String ruleId = event.getParameter("ruleid");
    String debugOptionCode = event.getParameter("debugoptcode");
    String debugOptionDispName = event.getParameter("debugopt");

    int ruleIdInt = 0;

    // confirmation naviagation handling...
    EventResult result = doDisableEvent(ctx, page, event, CF_DELETE);
    // When doDisableEvent returns a result for the delete function, that result is returned and
    // nothing is deleted.
    if (result != null)
      return result;

    try
    {
      // get the target
      String target = page.getProperty("target");
      if (target == null)
      {
        target = getCurrentAppsName(ctx);
      }
      else
      {
        setCurrentAppsName(ctx, target);
      }
      checkAppsName(target, ctx);

      // An empty rule id leaves ruleIdInt at 0.
      if (!JavaUtil.isNullOrEmpty(ruleId))
      {
        ruleIdInt = Integer.parseInt(ruleId);
      }

      // In the first pass the message names the rule id and option display name; the return URL
      // reopens the page unchanged.
      if (!"Y".equals(page.getProperty("confirmation")))
      {
        ArrayList confMessages = new ArrayList();
        String confMsg =
          BajaUtil.getResourceBundleString("CONFMSG_DELETE", DBWB_RB, ctx);
        confMsg =
            MessageFormat.format(confMsg, new Object[] { ruleId, debugOptionDispName });
        confMessages.add(confMsg);
        ArrayMap argumentMap = new ArrayMap(page.getProperties());
        String returnDestination =
          PageUtil.generatePageURL(true, ctx,
                                   page.getName(), argumentMap,
                                   null, null);
        // confirmation=Y is added to the map after the return URL has been built, so only the
        // finish URL carries it, together with the original event name and parameters.
        argumentMap.put("confirmation", "Y");
        ArrayMap eventParams = new ArrayMap();
        eventParams.put("ruleid", ruleId);
        eventParams.put("debugoptcode", debugOptionCode);
        eventParams.put("debugopt", debugOptionDispName);
        String finishDestination =
          PageUtil.generatePageURL(true, ctx,
                                   page.getName(), argumentMap,
                                   event.getName(),
                                   eventParams);
        return createMessagePage(ctx,
                                 new OAMMessages("info", confMessages,
                                                 finishDestination,
                                                 returnDestination, null));
      }

      //delete the selected rule from the database

      Connection con = OAMHandler.getAppsDatabaseConnection(ctx, target);

      // The flag is reset to N so a later delete starts with a new confirmation.
      page.setProperty("confirmation", "N");

      DebugWBBobj dbgBObj = getDbgBObj(ctx, page);
      boolean success = dbgBObj.deleteDebugRule(con, ruleIdInt, debugOptionCode);

      // On success the rule list is flagged for refresh and navigation returns to the search page;
      // on failure an ERRMSG_DELETE_RULE error page is returned.
      if (success)
      {
        setRefreshRuleList(ctx, page);
        OAMHandler.returnAppsDatabaseConnection(ctx, con);
        page = setNavRoute(ctx, page, DBWB_SEARCH_PAGE_KEY, page.getProperties());
        result = new EventResult(page);
      }
      else
        return createErrorPage(ctx, DebugWBCEWizHandler.getTranslatedLabel(ctx, "ERRMSG_DELETE_RULE"));
    } // end try
    catch (Exception ex)
    {
      // Any exception, including one from parsing the rule id, becomes an error page carrying its
      // message.
      Logger.println(ex, 3);
      return createErrorPage(ctx, ex.getMessage());
    }
    return result;
  }

  /**
   * getCurrentDbgRuleBObj
   * This method is for state management purpose.
   */
  protected static DebugRule getCurrentDbgRuleBObj(BajaContext ctx, Page page)
    throws Exception
  {
    final String methodName = "getCurrentDbgRuleBObj";
    final String beginMethod = oamLogCntx(clNm, methodName, ctx);
    Logger.println(beginMethod, "In", 1);

    // The rule being built lives in session under the container key plus KEY_CURRENT_DBG_RULE_BOBJ
    // and is created empty when missing, so callers never receive null here; clearCachedObjects
    // removes it to start a new rule.
    String lBOBJKey =
      append((String)getContainer(ctx).get("key"),
             KEY_CURRENT_DBG_RULE_BOBJ);

    DebugRule storedBObj =
      (DebugRule)getSessionObject(ctx, lBOBJKey);

    if (storedBObj == null)
    {
      Logger.println(beginMethod, "lBObj == null", 1);
      Logger.println(beginMethod, "lBOBJkey=" + lBOBJKey, 1);

      // store in session as this is UI workflow and thus session scope
      storedBObj = new DebugRule();
      setSessionObject(ctx, lBOBJKey, storedBObj);
    }

    Logger.println(beginMethod, "Out", 1);

    return storedBObj;
  } // end getCurrentDbgRuleBObj

  /**
   * getDbgBObj
   * This method is for caching purposes only.
   */
  protected static DebugWBBobj getDbgBObj(BajaContext ctx, Page page)
    throws Exception
  {
    final String methodName = "getDbgBObj";
    final String beginMethod = oamLogCntx(clNm, methodName, ctx);
    Logger.println(beginMethod, "In", 1);

    // OPTIMIZATION: cache DebugWBBobj in system heap for server execution
    // optimization and UI optimization
    String lBOBJKey =
      append((String)getContainer(ctx).get("key"),
             KEY_DBG_BOBJ);

    // The DebugWBBobj is kept with setCachedObject under the container-prefixed key and rebuilt
    // when the cache no longer holds it.
    DebugWBBobj storedBObj =
      (DebugWBBobj)getCachedObject(ctx, lBOBJKey);

    if (storedBObj == null)
    {
      Logger.println(beginMethod, "lBObj == null", 1);
      Logger.println(beginMethod, "lBOBJkey=" + lBOBJKey, 1);

      storedBObj = new DebugWBBobj();
      setCachedObject(ctx, lBOBJKey, storedBObj, 600000L);
    }

    Logger.println(beginMethod, "Out", 1);

    return storedBObj;
  } // end getDbgBObj

  /**
   * Returns the component type list from cache, loading it from the database through DebugWBBobj
   * only when the cache has no entry for this container.
   */
  protected static ArrayList getCompTypes(BajaContext ctx, Page page)
    throws Exception
  {
    final String methodName = "getCompTypes";
    final String beginMethod = oamLogCntx(clNm, methodName, ctx);
    Logger.println(beginMethod, "In", 1);

    ArrayList storedBObj = null;
    Connection con = null;

    String target = page.getProperty("target");

    // OPTIMIZATION: cache comp types in system heap for server execution
    // optimization and UI optimization
    String lBOBJKey =
      append((String)getContainer(ctx).get("key"),
             KEY_COMP_TYPES);

    storedBObj = (ArrayList)getCachedObject(ctx, lBOBJKey);

    if (storedBObj == null)
    {
      Logger.println(beginMethod, "lBObj == null", 1);
      Logger.println(beginMethod, "lBOBJkey=" + lBOBJKey, 1);

      con = getAppsDatabaseConnection(ctx, target);
      storedBObj = (getDbgBObj(ctx, page)).getComponentTypes(con);
      returnAppsDatabaseConnection(ctx, con);
      setCachedObject(ctx, lBOBJKey, storedBObj, 600000L);
    }

    Logger.println(beginMethod, "Out", 1);

    return storedBObj;
  } // end getCompTypes

  /**
   * getRuleList
   * This method is for caching purposes only.
   */
  protected static ArrayList getRuleList(BajaContext ctx, Page page)
    throws Exception
  {
    // Returns the rule list, reloading it when the cache is empty, the refresh flag is set or the
    // session language changed; a reload applies the sort flag and filter and resets show/hide and
    // paging state. A connection is taken on every call for the language check.
    final String methodName = "getRuleList";
    final String beginMethod = oamLogCntx(clNm, methodName, ctx);
    Logger.println(beginMethod, "In", 1);

    ArrayList storedBObj = null;
    // OPTIMIZATION: cache Rule List object in system heap for server execution
    // optimization and UI optimization
    final String target = page.getProperty("target");
    String lBOBJKey =
      append((String)getContainer(ctx).get("key"),
             KEY_RULE_LIST);

    Boolean isRefresh =
      (Boolean)getSessionObject(ctx, KEY_REFRESH_RULE_LIST);

    // The refresh flag is removed as soon as it is seen, so it forces at most one reload.
    if (isRefresh == null)
    {
      isRefresh = Boolean.FALSE;
    }
    else
    {
      // consume the refresh flag if see it
      removeSessionObject(ctx, KEY_REFRESH_RULE_LIST);
    }

    storedBObj = (ArrayList)getCachedObject(ctx, lBOBJKey);

    //If language changes refresh the rules-list.
    String lLangKey = KEY_P_LANG_CODE;
    String lLangStored = (String)getCachedObject(ctx, lLangKey);
    String lLangCurrent = null;
    Connection conn = null;

    conn = getAppsDatabaseConnection(ctx, target);

    // The language from the FND global CURRENT_LANGUAGE is compared with the cached one; a first
    // call or a change forces a reload so rule text follows the user's language.
    AppsContext appsCtx = new AppsContext(conn);
    lLangCurrent = appsCtx.getFNDGlobal("CURRENT_LANGUAGE");
    if ((lLangStored == null) || !lLangStored.equals(lLangCurrent))
    {
      setCachedObject(ctx, lLangKey, lLangCurrent, 600000L);
      isRefresh = Boolean.TRUE;
    }


    if (storedBObj == null || isRefresh.booleanValue())
    {
      Logger.println(beginMethod, "lBObj == null", 1);
      Logger.println(beginMethod, "lBOBJkey=" + lBOBJKey, 1);

      DebugWBBobj dbgBO = getDbgBObj(ctx, page);

      // get sort order
      Boolean sortMode =
        (Boolean)getSessionObject(ctx, KEY_IS_SORT_DESC);

      // The descending flag set by doSubmit is also consumed once; without it the list is fetched
      // with sort mode FALSE.
      if (sortMode == null)
      {
        sortMode = Boolean.FALSE;
      }
      else
      {
        // consume the flag if we see it
        removeSessionObject(ctx, KEY_IS_SORT_DESC);
      }


      // get filter criteria
      String filterCriteria =
        (String)getSessionObject(ctx, KEY_FILTER_CRITERIA);
      // No saved criteria means the ALL filter.
      if (JavaUtil.isNullOrEmpty(filterCriteria))
      {
        // default
        filterCriteria = FC_ALL;
      }

      // After a reload the disclosure array and paging indices no longer match the new list, so
      // they are removed before the list is cached.
      storedBObj = dbgBO.getDebugRules(conn, filterCriteria, sortMode);

      // clear the show or hide list
      clearShowHideList(ctx, page);
      // reset the START_INDEX and the END_INDEX from the session since the rule
      // list is being refreshed
      removeSessionObject(ctx, START_INDEX);
      removeSessionObject(ctx, END_INDEX);

      setCachedObject(ctx, lBOBJKey, storedBObj, 600000L);
    }

    // return the connection back in every case
    returnAppsDatabaseConnection(ctx, conn);

    Logger.println(beginMethod, "Out", 1);

    return storedBObj;
  } // end getRuleList

  /**
   * getShowHideList
   * This method is for page trees management purpose.
   */
  protected static Boolean[] getShowHideList(BajaContext ctx, Page page)
    throws Exception
  {
    // Returns the per-rule disclosed flags from session, creating them all FALSE when absent,
    // sized to the current rule list; the array is not resized if the list later changes without
    // clearShowHideList.
    final String methodName = "getShowList";
    final String beginMethod = oamLogCntx(clNm, methodName, ctx);
    Logger.println(beginMethod, "In", 1);

    page.getProperty("target");
    getContainer(ctx);
    String lBOBJKey = KEY_SHOW_HIDE_LIST;

    Boolean[] storedBObj =
      (Boolean[])getSessionObject(ctx, lBOBJKey);

    if (storedBObj == null)
    {
      Logger.println(beginMethod, "lBObj == null", 1);
      Logger.println(beginMethod, "lBOBJkey=" + lBOBJKey, 1);

      ArrayList ruleList =
          getRuleList(ctx, page);

      //all rows are hidden at session start
      storedBObj = new Boolean[ruleList.size()];

      for (int i = 0; i < ruleList.size(); i++)
      {
        storedBObj[i] = Boolean.FALSE;
      }


      setSessionObject(ctx, lBOBJKey, storedBObj);
    }

    Logger.println(beginMethod, "Out", 1);

    return storedBObj;
  } // end getShowHideList

  /**
   * clearShowHideList
   */
  protected static void clearShowHideList(BajaContext ctx, Page page)
  {
    // Removing the array makes the next getShowHideList build a fresh all-hidden one.
    getContainer(ctx);
    removeSessionObject(ctx, KEY_SHOW_HIDE_LIST);
  } // end clearShowHideList

  /**
   * setRefreshRuleList
   */
  protected static void setRefreshRuleList(BajaContext ctx, Page page)
  {
    // flag the rule list for refresh on the next read
    final String lBOBJKey = KEY_REFRESH_RULE_LIST;
    // Read and removed by getRuleList on its next call.
    setSessionObject(ctx, lBOBJKey, Boolean.TRUE);
  } // end setRefreshRuleList

  /**
   * Stores a non-empty filter criteria in the session.
   */
  protected static void setFilterCriteria(BajaContext ctx, Page page,
                                          String filterCriteria)
  {
    // An empty value leaves the previously saved criteria in place.
    if (!JavaUtil.isNullOrEmpty(filterCriteria))
    {
      setSessionObject(ctx, KEY_FILTER_CRITERIA, filterCriteria);
    }
  } // end setFilterCriteria

  /**
   * Only the in-progress rule is removed; the cached business object, type list and rule list
   * stay.
   */
  public static void clearCachedObjects(BajaContext ctx,
                                          Page page) throws Exception
  {
    String lkey  = (String)getContainer(ctx).get("key");

    //clear out the current debug rule
    removeSessionObject(ctx, append(lkey,KEY_CURRENT_DBG_RULE_BOBJ));
  }

  /**
   * Function names whose grant state is looked up for the search page and for the execution page
   * respectively.
   */
  private static final String[] sCustomFunctionSrch =
  { CF_RUNS, CF_DELETE, CF_CREATE, CF_RULE_EXEC_SRCH, CF_RULE_EXEC_PURGE };

  private static final String[] sCustomFunctionExec = { CF_VIEWLOG };

  // parameters of the direct debug rule page
  private static final String P_COMP_ID = "comp_id";
  /**
   * Page property names that doDirectNullEvent copies from the event and getDirectPageData reads
   * back decoded.
   */
  private static final String P_COMP_APP_ID = "comp_app_id";
  private static final String P_DEBUG_RULE_ID = "debug_rule_id";

  // page mode for the result-message page
  private static final String P_PAGE_MODE = "page_mode";
  /**
   * doDirectFinish sets page_mode to msg after success so the page shows the saved message.
   */
  private static final String PAGE_MODE_MSG = "msg";

  // created rule id returned with the event result
  private static final String P_DEBUG_RULE_ID_STR = "P_DEBUG_RULE_ID_STR";

  /**
   * Looks up the grant state of every search page function at once; getSearchPageData reads the
   * "_R" entries from the result.
   */
  public static DataObject getFunctionsCustomizationSrch(RenderingContext pContext,
                                                         String pRegionName,
                                                         String pPageName)
  {
    DictionaryData ddc =
      (DictionaryData)getFunctionsCustomization(pContext, pRegionName,
                                                pPageName, sCustomFunctionSrch);

    OAMSupportUtil.savePage(pContext,
                            "oracle.apps.fnd.oam.servlet.ui.handlers.debugwb.DebugWBHandler.getFunctionsCustomizationSrch",
                            ddc);
    return ddc;
  }

  /**
   * Same lookup for the execution page, covering only the view-log function.
   */
  public static DataObject getFunctionsCustomizationExec(RenderingContext pContext,
                                                         String pRegionName,
                                                         String pPageName)
  {
    return getFunctionsCustomization(pContext, pRegionName, pPageName,
                                     sCustomFunctionExec);
  }

  public static EventResult doNextPrevious(BajaContext ctx, Page page,
                                           PageEvent event)
  {
    String value = event.getParameter("value");
    String size = event.getParameter("size");

    // The end index is start plus size minus one; for value 16 and size 15 the end is 30. Both are
    // stored as strings.
    int endValue = Integer.parseInt(value) + Integer.parseInt(size) - 1;

    setSessionObject(ctx, START_INDEX, value);
    setSessionObject(ctx, END_INDEX, Integer.toString(endValue));

    // Disclosure state is cleared because its positions belong to the previous page of rows.
    clearShowHideList(ctx, page);

    return new UIEventResult(page);
  } // end doNexrPrevious

  /**
   * getEndIndex
   */
  private static int getEndIndex(BajaContext ctx, ArrayList arrRule,
                                 int stIndex) throws Exception
  {
    String sStartIndex = null;
    int endIndex = -1;

    try
    {
      // A saved end index is used as is; otherwise the end is start plus BLOCK_SIZE, capped at the
      // list length.
      sStartIndex = (String)getSessionObject(ctx, END_INDEX);
      if (sStartIndex != null)
      {
        endIndex = Integer.parseInt(sStartIndex);
      }
      else
      { // this is the first time the page is loaded and the end value is hence null

        // get the endIndex
        int len = arrRule.size();
        // For 20 rules starting at 15, only 5 remain, fewer than 15, so the end is 20; for 40
        // rules starting at 0 the end is 15.
        int sub_val = len - stIndex;
        endIndex = stIndex + BLOCK_SIZE;
        if (sub_val < BLOCK_SIZE)
        {
          endIndex = len;
        }
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      sStartIndex = null;
    }
    return endIndex;
  } // end getEndIndex

  public static EventResult sortRuleList(BajaContext ctx, Page page,
                                         PageEvent event)
  {
    String methodName = "sortRuleList";
    final String beginMethod = oamLogCntx(clNm, methodName, ctx);
    Logger.println(beginMethod, "In", 1);

    String sortField = "1";
    EventResult result = null;
    event.getParameterNames();

    event.getParameter("source");
    sortField = event.getParameter("value");
    String state = event.getParameter("state");
    // reverseSortOrderB computes the new order from the state the table sent; the state is saved
    // with setSortState before the column check.
    boolean sortorder = reverseSortOrderB(state);

    try
    {
      // we take in col position...
      int col = Integer.parseInt(sortField);

      // Set the State and order in the session contained
      setSortState(ctx, sortField, sortorder);

      //check the column.  If it is not sortable don't do anything return
      if (9 == col || 8 == col)
      {
        // Columns 8 and 9 are not sorted: the saved state changes, but the cached list is left in
        // its current order.
        return result = new EventResult(page);
      }

      // Comparator for comparing the columns
      DebugRuleComparator dRuleCompObject =
          new DebugRuleComparator(col, sortorder);

      ArrayList list = null;
      Object[] rules = null;

      list = getRuleList(ctx, page);

      //    Sort the Array
      rules = list.toArray();
      // The cached list is sorted through an array copy with DebugRuleComparator for the column
      // and order, then copied into a new ArrayList.
      Arrays.sort(rules, dRuleCompObject);

      ArrayList arrList = new ArrayList();
      for (int i = 0; i < rules.length; i++)
      {
        arrList.add(rules[i]);
      }

      // Paging restarts from the first page of the sorted list.
      removeSessionObject(ctx, START_INDEX);
      removeSessionObject(ctx, END_INDEX);

      Hashtable debugHT = getContainer(ctx);
      String arrListKey =
        append((String)debugHT.get("key"), KEY_RULE_LIST);
      // The sorted list replaces the cached rule list, so later pages follow the new order until
      // the next reload.
      setCachedObject(ctx, arrListKey, arrList, 600000L);
    }
    catch (Exception ex)
    {
      Logger.println(ex, 3);
      return result = createErrorPage(ctx, ex.getMessage());
    }
    return new EventResult(page);
  } // end sortRuleList

  /**
   * setSortState
   * This method sets the sort columns and the sort order within the current sessions
   */
  private static void setSortState(BajaContext ctx, String sortColumn,
                                   boolean order) throws Exception
  {
    // Column and order are cached under container-prefixed keys that getSearchPageData reads when
    // building sortState.
    String methodName = "setSortState";
    final String beginMethod = oamLogCntx(clNm, methodName, ctx);
    Logger.println(beginMethod, "In", 1);

    String sKey = null;
    String oKey = null;

    Hashtable debugHT = getContainer(ctx);
    // Get the sort state and sort order keys
    sKey =
        append((String)debugHT.get("key"), KEY_SORT_COLUMN);
    oKey =
        append((String)debugHT.get("key"), KEY_SORT_ORDER);

    setCachedObject(ctx, sKey, sortColumn, 600000L);
    setCachedObject(ctx, oKey, new Boolean(order), 600000L);

    Logger.println(beginMethod, "Out", 1);
  } // end setSortState

  /**
   * Opens the creation wizard only while the number of existing rules is below the DEBUG RULE
   * THRESHOLD profile value; otherwise it leaves a message for the search page and returns null.
   */
  public static  EventResult doCreateEvent(BajaContext ctx, Page page,
                                              PageEvent event) throws Throwable
  {
    Page sendPage = null;
    Connection con = null;
    int nbrRules = 0;
    int debugRuleThreadholdCount = 0;

     // confirmation naviagation handling...
     EventResult result = doDisableEvent(ctx, page, event, CF_CREATE);
     // When doDisableEvent returns a result for the create function, it is returned and no
     // threshold check is made.
     if (result != null)
        return result;

    String target = page.getProperty("target");
     if (target == null)
     {
       target = getCurrentAppsName(ctx);
     }
     else
     {
       setCurrentAppsName(ctx, target);
     }
    // check target not to be null
    checkAppsName(target, ctx);

    // get the handler of the databaseBo
    DebugWBBobj dbgBObj = getDbgBObj(ctx, page);

    con = OAMHandler.getAppsDatabaseConnection(ctx, target);
    String msgKey = DBG_RULE_THRESHOLD;
    String msgKeyValue =
        ConnectionManager.getProfileOptionValue(msgKey, con);

    // An empty profile value keeps the threshold at 0, and since a rule count is never below 0, no
    // wizard opens; a non-numeric value makes parseInt throw.
    if (!JavaUtil.isNullOrEmpty(msgKeyValue))
    {
      debugRuleThreadholdCount = Integer.parseInt(msgKeyValue);

    }

    nbrRules = dbgBObj.getDebugRuleCount(con);

    // With threshold 50 and 49 rules the wizard opens; with 50 rules the threshold message is
    // stored.
    if (nbrRules < debugRuleThreadholdCount)
    {
      try
      {
        sendPage = setNavRoute(ctx, page, CF_CREATE, CF_CREATE, page.getProperties());
        return new EventResult(sendPage);
      }
      catch (Exception ex)
      {
        Logger.println(ex, 3);
        return null;
      }
    }

    // threshold reached: keep the error for the search page
    String errorMsg = "";
    errorMsg +=
        DebugWBCEWizHandler.getTranslatedLabel(ctx, "DBG_RULE_THRESHOLD_REACHED");
    // The message is stored under THRESHOLD_ERROR_KEY for checkDbgRuleThreshold to show on the
    // next search page render.
    Hashtable debugHT = getContainer(ctx);
    debugHT.put(THRESHOLD_ERROR_KEY, errorMsg);
    return null;
  } // end doCreateEvent

  /**
   * Moves a pending threshold message into the page data as errNode and VAL_ERR_KEY, then removes
   * it so it shows only once.
   */
  public static void checkDbgRuleThreshold(BajaContext ctx,
                                             Page page,
                                             ArrayMap rootMap) {
     Hashtable debugHT = getContainer(ctx,page);
     String errorString = (String)debugHT.get(THRESHOLD_ERROR_KEY);

     // idealy it shouldnt be null or empty
     if(!JavaUtil.isNullOrEmpty(errorString)) {
        rootMap.put("node" , "errNode");
        rootMap.put("VAL_ERR_KEY", errorString);
     }
     debugHT.remove(THRESHOLD_ERROR_KEY);
  } // end checkDbgRuleThreshold
  
  
  /**
   * Prepares the session rule for the direct concurrent program page from decoded page properties
   * comp_id, comp_app_id and debug_rule_id. Errors go to VAL_ERR_KEY in the container, and a map
   * holding errmsg is returned except when an exception is thrown.
   */
  public static DataObject getDirectPageData(RenderingContext rcx, String key,
                                             String param) throws Exception{

     DebugRule dbgRule = null;
     Hashtable debugHT = null;
     String tgtCompId = null;
     String tgtCompAppId = null;
     String tgtDebugRuleId = null;

     ArrayMap rootMap = new ArrayMap(1,1);

     try {
        BajaContext ctx = BajaRenderingContext.getBajaContext(rcx);
        debugHT = getContainer(ctx);
        Page page = BajaRenderingContext.getPage(rcx);
        String target = page.getProperty("target");
        if (target == null)
        {
          target = getCurrentAppsName(ctx);
        }
        else
        {
          setCurrentAppsName(ctx, target);
        }
        // check first if target is null
        checkAppsName(target, ctx);

        tgtCompId = PageUtil.getDecodedPageProperty(ctx, page, P_COMP_ID);
        tgtCompAppId  = PageUtil.getDecodedPageProperty(ctx, page, P_COMP_APP_ID);
        tgtDebugRuleId  = PageUtil.getDecodedPageProperty(ctx, page, P_DEBUG_RULE_ID);

        Logger.println("DEBUGWBHDLR: Component Id: "+tgtCompId, 0);
        Logger.println("DEBUGWBHDLR: Component Appl Id: "+tgtCompAppId, 0);
        Logger.println("DEBUGWBHDLR: Debug Rule Id: "+tgtDebugRuleId, 0);

        int compIdInt = 0;
        int compAppIdInt = 0;
        int debugRuleIdInt = 0;

        // The first missing parameter sets the error; the ids then stay 0 and the rule is still
        // set up with those zeros.
        if (JavaUtil.isNullOrEmpty(tgtCompId) ) {
           debugHT.put("VAL_ERR_KEY",
                  DebugWBCEWizHandler.getTranslatedLabel(ctx, "ERRMSG_NO_COMPID"));
        }
        else if (JavaUtil.isNullOrEmpty(tgtCompAppId) ) {
           debugHT.put("VAL_ERR_KEY",
                  DebugWBCEWizHandler.getTranslatedLabel(ctx, "ERRMSG_NO_COMP_APPID"));             
        }        
        else if (JavaUtil.isNullOrEmpty(tgtDebugRuleId) ) {
           debugHT.put("VAL_ERR_KEY",
                  DebugWBCEWizHandler.getTranslatedLabel(ctx, "ERRMSG_NO_DBGRULEID"));           
        }
        else {        
           compIdInt = Integer.parseInt(tgtCompId);
           compAppIdInt = Integer.parseInt(tgtCompAppId);
           debugRuleIdInt = Integer.parseInt(tgtDebugRuleId);           
        } //end if for setting param

        // The rule is fixed to a concurrent program with a repeat count of 1 and a set request id,
        // then named from the database by component id and application id.
        dbgRule = getCurrentDbgRuleBObj(ctx, page);
        dbgRule.setCompTypeId("CONCURRENT_PROGRAM");
        dbgRule.setCompType("Concurrent Program");
        dbgRule.setRequestId(-999999);
        dbgRule.setComponentId(compIdInt);
        dbgRule.setComponentApplicationId(compAppIdInt);
        dbgRule.setRepeatCount(1);

        Connection con = OAMHandler.getAppsDatabaseConnection(ctx, target);

        getDbgBObj(ctx, page);


        dbgRule.retrieveComponentInstanceNames(con);
        dbgRule.setRuleId(debugRuleIdInt);

        // errmsg holds the no-option-selected text for the page.
        rootMap.put("errmsg", DebugWBCEWizHandler.getTranslatedLabel(ctx, "ERRMSG_SEL_DBG_OPT"));
     } 
     catch (Exception ex)
     {
         Logger.println(ex, 3);
         // A failure stores the exception message as the validation error and still returns the
         // map, which may be empty.
         debugHT.put("VAL_ERR_KEY",ex.getMessage());
         Logger.print_stack_trace(ex);
     }
     return new DictionaryData(rootMap);

  } // end getDirectPageData 

  public static DataObject getDirectPageMsgData(RenderingContext rcx, String key,
                                                String param) throws Exception{

     String msgText = null;
     String msgType = null;

     ArrayMap rootMap = new ArrayMap();

     try {
        BajaContext ctx = BajaRenderingContext.getBajaContext(rcx);
        BajaRenderingContext.getPage(rcx);

        // The message saved by doDirectFinish is read once and removed, so a reload does not show
        // it again; the type is put only when text is present.
        msgText = (String)getSessionObject(ctx, KEY_MSG_TEXT);
        msgType = (String)getSessionObject(ctx, KEY_MSG_TYPE);

        if (!JavaUtil.isNullOrEmpty(msgText) ) {
           rootMap.put("msgText", msgText);
           rootMap.put("msgType", msgType);
        }
        
        removeSessionObject(ctx, KEY_MSG_TEXT);
        removeSessionObject(ctx, KEY_MSG_TYPE);
        
     }
     catch (Exception ex)
     {
         Logger.println(ex, 3);
     }
     return new DictionaryData(rootMap);

  } // end getDirectPageMsgData

  public static  EventResult doDirectFinish(BajaContext ctx, Page page,
                                            PageEvent event) throws Throwable
  {
    EventResult result = null;

    try {
      PageUtil.getDecodedPageProperty(ctx, page, "target");
      
      // Direct finish first saves the chosen options, then runs the wizard finish from
      // DebugWBCEWizHandler only if that step succeeded.
      result = doSubmitDebugOptionInfo(ctx, page, event);
      String resultCode = (String)result.getProperty("RESULT_CODE_KEY");

      if ("RC_SUCCESS".equals(resultCode))
      {
        result = DebugWBCEWizHandler.doFinish(ctx, page, event);
        resultCode = (String)result.getProperty("RESULT_CODE_KEY");
      }

      if ("RC_SUCCESS".equals(resultCode))
      {
        // On success the new rule id from the finish result builds the confirmation, which is
        // saved in session and shown by getDirectPageMsgData after the page switches to msg mode.
        String debugRuleIdStr = (String)result.getProperty(P_DEBUG_RULE_ID_STR);
        String confirmMessage = getConfirmationMsg(ctx, page, debugRuleIdStr);
        page.setProperty(P_PAGE_MODE, PAGE_MODE_MSG);

        setSessionObject(ctx, KEY_MSG_TEXT, confirmMessage);
        setSessionObject(ctx, KEY_MSG_TYPE, "confirmation");
        
        result = new EventResult(page);
      }
      else {
        // On a validation failure the result from the failed step is returned unchanged.
        Logger.println("DebugWBHandler: DebugWBHandler.doSubmitDebugOptionInfo() "+
                       " was not successful. ", 0);
      }
    }
    catch (Exception ex)
     {
       Logger.println(ex, 3);
       return result = createErrorPage(ctx, ex.getMessage());
     }
     catch (Throwable ne)
     {
       // Throwables that are not Exceptions are logged wrapped in an OAMException, and an error
       // page carrying their message is returned.
       Logger.println(new OAMException(ne.getMessage(), ne), 3);
       return result = createErrorPage(ctx, ne.getMessage());
     }
    return result;

  } // end doDirectFinish

  /**
   * Copies the three direct page parameters from the event into page properties for
   * getDirectPageData, which reads them back decoded.
   */
  public static  EventResult doDirectNullEvent(BajaContext ctx, Page page,
                                            PageEvent event) throws Throwable
  {
     page.setProperty(P_COMP_ID, event.getParameter(P_COMP_ID));
     page.setProperty(P_COMP_APP_ID, event.getParameter(P_COMP_APP_ID));
     page.setProperty(P_DEBUG_RULE_ID, event.getParameter(P_DEBUG_RULE_ID));
     return new EventResult(page);
  }


}
