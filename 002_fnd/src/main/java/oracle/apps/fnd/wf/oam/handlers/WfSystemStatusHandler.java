/*
 * Builds the data and handles the events of the Workflow system status page. Data methods take a
 * RenderingContext, a table name and a list name, and return a DictionaryData that the page binds;
 * most of them also register it through OAMSupportUtil.savePage. Event methods take a BajaContext,
 * Page and PageEvent and return an EventResult that redirects, asks for confirmation or shows an
 * error. Status rows come from WfSystemStatus and SvcCompStatus, read over an apps database
 * connection, and the two pie charts come from work-item and agent-activity metrics drawn by
 * WfChartUtil. State passes between calls through session objects and a timed cache: refresh
 * events set Boolean flags that the next render consumes and removes, and getDataTable stores the
 * WfSystemStatus in the session for later events. Item actions go through doAction twice, first to
 * confirm and then to run and commit.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.gsc.SvcCompStatus;
import oracle.apps.fnd.oam.bobj.gsc.common.WfSystemCheck;
import oracle.apps.fnd.oam.bobj.gsc.common.WfSystemCheckException;
import oracle.apps.fnd.oam.sdk.chart.GraphData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.SubmitRequestURLProvider;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.bobj.monitor.WfMonitorURL;
import oracle.apps.fnd.wf.oam.bobj.system.WfAgentActivityMetrics;
import oracle.apps.fnd.wf.oam.bobj.system.WfSystemStatus;
import oracle.apps.fnd.wf.oam.bobj.system.WfSystemUnavailableException;
import oracle.apps.fnd.wf.oam.bobj.system.WfWorkItemMetrics;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfAbortException;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfItemActStatus;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfItemActStatusList;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfResumeException;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfRetryException;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfStatusException;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfSuspendException;
import oracle.apps.fnd.wf.oam.util.WfChartUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Every member is static, so the class keeps no per-instance state. Session objects, cached
 * objects, connections, navigation links, disable checks and status images come from static
 * helpers inherited from WfHandler, and most methods here depend on them.
 */
public class WfSystemStatusHandler extends  WfHandler {

    public static final String RCS_ID = "$Header: WfSystemStatusHandler.java 120.11.12020000.3 2018/05/16 10:08:14 devuser ship $";

    /**
     * Local switch for the _DEBUG-guarded log lines; it starts false and nothing in this class
     * changes it. The separate DEBUG checks read a flag that is not declared here.
     */
    private static boolean _DEBUG = false;

    /**
     * Prefix for the session, cache and savePage keys built below, so that keys such as
     * REFRESH_SYSTEM_STATUS stay distinct from keys with the same suffix that other handlers use.
     */
    private static String clname = "oracle.apps.fnd.wf.oam.handlers.WfSystemStatusHandler";

    /**
     * Used both as the resource bundle key for the header text and as the key under which
     * getHeaderData stores the formatted header.
     */
    private static String WF_SYS_STAT_HEADER = "WF_SYS_STAT_HEADER";

    /**
     * Name of the services table; loadServiceDetails reads the selected row index from the event
     * parameter named by this value followed by ":selected".
     */
    private static final String UIX_TABLE = "WFsystemservicestable";

    private static final String SYS_STAT_PAGE = "sysStatus";

    private static final String S_NAME = "s_name";

    private static final String S_URL = "s_url";

    private static final String S_TYPE = "s_type";

    private static final String S_STATUS = "s_status";

    private static final String S_STATUS_SD = "s_status_sd";

    private static final String S_COUNT = "s_count";

    private static final int D_STATUS_UP = 0;

    private static final int D_STATUS_WARNING = 1;

    private static final int D_STATUS_DOWN = 2;

    /**
     * Each page path below has a matching navigation key. getHrefUrl compares the path it is given
     * against these constants to pick the key and parameters, so callers must pass these exact
     * constants.
     */
    private static final String DBMS_JOB_PAGE = "oam/wfm/dbmsjobs";

    private static final String DBMS_JOB_PAGE_KEY = "WF_DBMS_JOB";

    private static final String ADV_SEARCH_PAGE = "oam/request/advancedSearchRequests";

    private static final String ADV_SEARCH_PAGE_KEY = "ADV_REQUEST_SEARCH";

    private static final String SERVICE_INSTANCE_PAGE = "oam/wfm/NotifyInst";

    private static final String SERVICE_INSTANCE_PAGE_KEY = "SERVICE_INSTANCE";

    private static final String COMPLETED_ITEMS_PAGE_KEY = "WF_CWI_PAGE";

    private static final String ACTIVE_ITEMS_PAGE_KEY = "WF_AWI_PAGE";

    private static final String SUSPENDED_ITEMS_PAGE_KEY = "WF_SWI_PAGE";

    private static final String DEFERRED_ITEMS_PAGE_KEY = "WF_DWI_PAGE";

    private static final String ERRORED_ITEMS_PAGE_KEY = "WF_EWI_PAGE";

    public static final String Q_DETAIL_PAGE_KEY = "WF_QP_PAGE";

    public static final String THRPT_GRPH_PAGE_KEY = "WF_THROUGHPUT_GRAPH";

    public static final String THRPT_GRPH_PAGE_URL = "THRPT_GRPH_PAGE_URL";

    private static final String SHOW_RESULT = "showResult";

    /**
     * Parameter names sent to the advanced request search page. getHrefUrl and loadServiceDetails
     * put the program short name under b and, for the background engine and control queue cleanup
     * only, set gg to "1" and g to "2".
     */
    private static final String REQ_SHORT_NAME = "b";

    private static final String REQ_PHASE = "gg";

    private static final String REQ_CONST = "g";

    /**
     * Parameter name that carries the job letter (B, L or C) to the DBMS job page and the
     * requested object to the submit-job route.
     */
    protected static final String TYPE = "type";

    public static final String ALL_METRICS_URL = "ALL_METRICS_URL";

    public static final String ALL_METRICS_TEXT = "ALL_METRICS_TEXT";

    private static final String CLNM_IAS_INTG_UTIL = "oracle.apps.fnd.oam.launchMode.ias.util.WfIASIntgUtil" ;
    
    /**
     * Rows per page for the services table. It is also the threshold in the aggregate-action
     * messages: above it the item keys are left out of the text.
     */
    private static final int BLOCK_SIZE = 10;

    /**
     * Initial size passed to each row's ArrayMap in getMappedList; a row then receives up to seven
     * entries.
     */
    private static final int MAP_COUNT = 4;



  /**
   * Session key for the work-item graph object; forceReload removes it so the graph is rebuilt
   * after an item action.
   */
  public static String WF_WIM_GRPH_OBJ_KEY = clname + "." +
                                                  "WF_WIM_GRPH_OBJ_KEY";

  private static String WF_WIM_CHART = "WF_WIM_CHART";

  private static String UPDATE_TIME = "updateTime";

  private static String WORK_ITEMS_PATH = "oam/wfm/";

  private static String ACTIVE_ITEMS_PAGE = WORK_ITEMS_PATH + "activeItems";
  private static String DEFERRED_ITEMS_PAGE = WORK_ITEMS_PATH + "deferredItems";
  private static String SUSPENDED_ITEMS_PAGE = WORK_ITEMS_PATH +
                                                   "suspendedItems";
  private static String ERRORED_ITEMS_PAGE = WORK_ITEMS_PATH + "erroredItems";
  private static String Q_PROP_PAGE = WORK_ITEMS_PATH + "queuePropagation";


  /**
   * Slice order in the work-item pie chart. The same values travel as pageCode to doGotoWITPage.
   * They differ from _ACTIVE and its siblings used by loadFromDropDown, where 0 means completed
   * and 1 means active.
   */
  private static final int D_ACTIVE = 0;

  private static final int D_DEFERRED = 1;

  private static final int D_SUSPENDED = 2;

  private static final int D_ERRORED = 3;




  private static String WF_AA_GRPH_OBJ_KEY = clname + "." +
                                                  "WF_AA_GRPH_OBJ_KE";

  private static String WF_AA_CHART = "WF_AA_CHART";


  
  private static String AGENT_ACTIVITY_PAGE_URL = "AGENT_ACTIVITY_PAGE_URL";
  private static String THIS_PAGE = WORK_ITEMS_PATH + "sysStatus";
  private static String COMPLETED_ITEMS_PAGE = WORK_ITEMS_PATH + "completedItems";
  private static String COMPLETED_ITEMS_PAGE_URL = "COMPLETED_ITEMS_PAGE_URL";

  /**
   * Row indexes into WfSystemStatus.getStatusInfo(). As read in getMappedList, each row holds
   * name, status code, count and type at positions 0 to 3. getRollupStatusData reads rows 0 to 5
   * directly.
   */
  private static final int D_BG_ENGINE = 0;
  private static final int D_MAILER = 1;
  private static final int D_LISTENER = 2;
  private static final int D_Q_PROP = 3;
  private static final int D_PURGE = 4;
  public static final int D_CONTROLQ = 5;
  private static final int D_TOTAL = 6;

  /**
   * Prefixes for the rollup map keys; constructDataKey joins a prefix and a field suffix with an
   * underscore.
   */
  private static final String S_BG_ENGINE = "S_BG_ENGINE";
  private static final String S_MAILER = "S_MAILER";
  private static final String S_LISTENER = "S_LISTENER";
  private static final String S_Q_PROP = "S_Q_PROP";
  private static final String S_PURGE = "S_PURGE";
  private static final String S_CONTROL_Q = "S_CONTROL_Q";
  private static final String S_ALL_COMPONENTS = "S_ALL_COMPONENTS";

  private static final String MAILER_PAGE = WORK_ITEMS_PATH + "NotifyInst";
  private static final String SYS_STATUS_PAGE_KEY = "WF_WORKFLOW";
  private static final String AGENT_ACTIVITY_PAGE_KEY = "WF_AGENT_ACTIVITY";

  /**
   * Program short names sent as the b parameter to the advanced request search page. getHrefUrl
   * also compares fndCode against them to choose the topic label and the custom function.
   */
  protected static final String HDL_BGE = "FNDWFBG";
  protected static final String HDL_LST = "FNDWFLST";
  protected static final String HDL_CQ =
    "FNDWFBES_CONTROL_QUEUE_CLEANUP";

  /**
   * Key looked up in the request container by getCheckWF26, which casts the value found there to
   * Boolean.
   */
  private static final String WF26KEY = "1234wf26key4321";

  /**
   * Suffix combined with the request's unique id to form the key for the cached connection in
   * getAppsDBConnection.
   */
  private static final String WF_SYS_CON = "WF_SYS_CON";

  /**
   * Component type names passed to the SvcCompStatus constructor in getStatusBObj; WF_MAILER_TYPE
   * is also used as the filterInput for the mailer link.
   */
  private static final String WF_MAILER_TYPE = "WF_MAILER";

  private static final String WF_AGENT_LISTENER_TYPE = "WF_AGENT_LISTENER";

  private static final String WF_SRVC_AGENT_FILTER = "WF_%AGENT";

  private static final String WF_SRVC_FILTER = "%";
  /**
   * Joined after the target and a colon, then followed by a panel name, to make the session key
   * for one show/hide panel flag.
   */
  private static final String SHOW_HIDE_KEY = "SHOW_HIDE_KEY";
  private static final String WF_METRIC_CHART = "WF_METRIC_CHART";
  private static final String WF_AGENT_CHART = "WF_AGENT_CHART";
  private static final String DB_PARAMS = "DB_PARAMS";


    /**
     * Prefix shared by all custom function names below, each formed as this prefix, a dot and a
     * suffix.
     */
    protected static final String lPageKey = "WF_WORKFLOW";

    /**
     * Custom function names. doDisableEvent checks them in event handlers, and getNavLinkURL or
     * setNavRoute receive them when building links.
     */
    private static final String  CF_SUBMIT_REQ     = lPageKey + "." + "SUBMIT_REQUEST";
    private static final String  CF_BG_ENGINE      = lPageKey + "." + "BG_ENGINE";
    private static final String  CF_NTF_MAILER     = lPageKey + "." + "NTF_MAILER";
    private static final String  CF_CNTRL_Q_CLNUP  = lPageKey + "." + "CNTRL_Q_CLNUP";
    private static final String  CF_AGENT_LISTENER = lPageKey + "." + "AGENT_LISTENER";
    private static final String  CF_Q_PROPOGATION  = lPageKey + "." + "Q_PROPOGATION";
    private static final String  CF_SRVC_COMPONENT = lPageKey + "." + "SRVC_COMPONENT";
    private static final String  CF_PURGE          = lPageKey + "." + "PURGE";           // Completed Items page
    private static final String  CF_AGENT_ACTIVITY = lPageKey + "." + "AGENT_ACTIVITY";
    private static final String  CF_WORK_ITEMS     = lPageKey + "." + "WORK_ITEMS";      // Active Items, Deferred Items etc pages
    private static final String  CF_THROUGHPUT     = lPageKey + "." + "THROUGHPUT";
    private static final String  CF_ACTIVE_WIT     = lPageKey + "." + "ACTIVE_WIT";
    private static final String  CF_DEFERRED_WIT   = lPageKey + "." + "DEFERRED_WIT";
    private static final String  CF_SUSPENDED_WIT  = lPageKey + "." + "SUSPENDED_WIT";
    private static final String  CF_ERRORED_WIT    = lPageKey + "." + "ERRORED_WIT";

    /**
     * The fifteen functions reported by getFunctionsCustomization. Index order matches the flags
     * in sCustomFunctionT, so an entry added here needs a flag at the same position there.
     */
    private static final String[] sCustomFunction = {
        CF_SUBMIT_REQ,     CF_BG_ENGINE,      CF_NTF_MAILER, CF_CNTRL_Q_CLNUP,
        CF_AGENT_LISTENER, CF_Q_PROPOGATION,  CF_SRVC_COMPONENT,
        CF_PURGE,          CF_AGENT_ACTIVITY, CF_WORK_ITEMS,
        CF_THROUGHPUT,     CF_ACTIVE_WIT,     CF_DEFERRED_WIT, CF_SUSPENDED_WIT,
        CF_ERRORED_WIT
    };
    private static final String clNm = "oracle.apps.fnd.wf.oam.handlers.WfSystemStatusHandler";

    /**
     * Sets both refresh flags and then redirects to the same page with its own properties. On the
     * next render getTableRows consumes REFRESH_SYSTEM_STATUS and getStatusBObj consumes
     * REFRESH_SYSTEM_STATUS_ROLLUP, so both the services table and the rollup are read again from
     * the database.
     */
    public static EventResult doRefreshSystemStatus(BajaContext bContext,
                                                    Page page,
                                                    PageEvent event) throws
      Throwable {
        PageUtil.decodePageProperties(bContext, page);
        page.getProperty("target");
        setSessionObject(bContext, REFRESH_SYSTEM_STATUS, Boolean.TRUE);
        setSessionObject(bContext, REFRESH_SYSTEM_STATUS_ROLLUP, Boolean.TRUE);
        Page thisPage =PageUtil.generateRedirectPage(bContext, page.getName(),
                                                      page.getProperties());
        return new EventResult(thisPage);
    }

    /**
     * Records whether one of three panels (metric chart, agent chart, database parameters) is
     * shown, from the event name "show" or "hide" and the source parameter. The session key is the
     * target, a colon, SHOW_HIDE_KEY and the panel name; for target PROD and source WF_AGENT_CHART
     * it is PROD:SHOW_HIDE_KEYWF_AGENT_CHART. The source comparison ignores case, and the method
     * returns null.
     */
    public static EventResult doHideShow(BajaContext bContext, Page page,
                                         PageEvent event) throws Throwable {
        PageUtil.decodePageProperties(bContext, page);
        String bobjKey = page.getProperty("target");
        String source = null;
        try{
            source = event.getParameter("source");
        }catch(Exception e){};
        if(event.getName().equals("show")){
            if(source.equalsIgnoreCase(WF_METRIC_CHART)){
                setSessionObject(bContext, bobjKey+":"+SHOW_HIDE_KEY+WF_METRIC_CHART,Boolean.TRUE);
            }
            if(source.equalsIgnoreCase(WF_AGENT_CHART)){
                setSessionObject(bContext, bobjKey+":"+SHOW_HIDE_KEY+WF_AGENT_CHART,Boolean.TRUE);
            }
            if(source.equalsIgnoreCase(DB_PARAMS)){
                setSessionObject(bContext, bobjKey+":"+SHOW_HIDE_KEY+DB_PARAMS,Boolean.TRUE);
            }
        }else if(event.getName().equals("hide")){
            if(source.equalsIgnoreCase(WF_METRIC_CHART)){
                setSessionObject(bContext, bobjKey+":"+SHOW_HIDE_KEY+WF_METRIC_CHART,Boolean.FALSE);
            }
            if(source.equalsIgnoreCase(WF_AGENT_CHART)){
                setSessionObject(bContext, bobjKey+":"+SHOW_HIDE_KEY+WF_AGENT_CHART,Boolean.FALSE);
            }
            if(source.equalsIgnoreCase(DB_PARAMS)){
                setSessionObject(bContext, bobjKey+":"+SHOW_HIDE_KEY+DB_PARAMS,Boolean.FALSE);
            }
        }
        return null;
    }

    /**
     * Reads the three panel flags that doHideShow writes, using the same key built from the
     * decoded target, and publishes them under the panel names. A flag that was never toggled
     * reads as null and is reported as FALSE, so every panel starts hidden.
     */
    public static DataObject getHideShowMap(RenderingContext rCtx, String uixTable, String listName) {
        DictionaryData dataMap = new DictionaryData();
        BajaContext bctx = BajaRenderingContext.getBajaContext(rCtx);
        Page page =  BajaRenderingContext.getPage(rCtx);
        page  = PageUtil.getDecodedPage(bctx,page);
        String bobjKey = page.getProperty("target");

        Boolean metric_chart_v =(Boolean) getSessionObject(rCtx,bobjKey+":"+SHOW_HIDE_KEY+WF_METRIC_CHART );
        if(metric_chart_v == null)
          metric_chart_v = Boolean.FALSE;
        Boolean agent_chart_v =(Boolean) getSessionObject(rCtx,bobjKey+":"+SHOW_HIDE_KEY+WF_AGENT_CHART );
         if(agent_chart_v == null)
                   agent_chart_v = Boolean.FALSE;
        Boolean db_params_v =(Boolean) getSessionObject(rCtx,bobjKey+":"+SHOW_HIDE_KEY+DB_PARAMS);
        if(db_params_v == null)
                   db_params_v = Boolean.FALSE;

        dataMap.put(WF_METRIC_CHART,metric_chart_v);
        dataMap.put(WF_AGENT_CHART,agent_chart_v);
        dataMap.put(DB_PARAMS,db_params_v);
        //Save data map in a table model
        OAMSupportUtil.savePage(rCtx, clname + ".getHideShowMap", dataMap);
        return dataMap;
    }

    /**
     * Produces a javascript: link that calls launch_ssf_wrapper with the destination of the common
     * redirect page, carrying the decoded target, and publishes it under GO_SSF.
     */
    public static DataObject getJSFunctions(RenderingContext rCtx, String uixTable, String listName) {
        DictionaryData dataMap           = null;
        BajaContext   bctx              = BajaRenderingContext.getBajaContext(rCtx);
        Page          page              = BajaRenderingContext.getPage(rCtx);
        String        destination        = null;
        String        launch_ssf_args    = null;
        ArrayMap      map               = new ArrayMap();

        map.put("target",PageUtil.getDecodedPageProperty(bctx,page,"target"));
        destination = PageUtil.getDestination(bctx,"oam/common/redirectPage",map,null);

        launch_ssf_args = "javascript:launch_ssf_wrapper('" + destination + "')";

        dataMap = new DictionaryData();
        dataMap.put("GO_SSF", launch_ssf_args);
        //Save data map in a table model
        OAMSupportUtil.savePage(rCtx,
                                clname + ".getJSFunctions",
                                dataMap);
        return dataMap;
    }

    /**
     * Fills the work-item pie chart. It counts items through WfWorkItemMetrics, either over all
     * apps when embedded or through retrieveAllCount when standalone, renders the chart image and
     * reads the last update time. On success the map holds node okNode with the chart name and
     * time; on any exception it holds errNode with the exception text.
     */
    public static DataObject getWIMGraphData(RenderingContext rCtx,
                                             String uixTable, String listName) {
        String methodName = "getWIMGraphData";
        String lastUpdateTime = null;
        ArrayMap stmap = new ArrayMap(3, 3);
        if (_DEBUG)
            Logger.println("In method: " + methodName, 0);

        BajaContext bContext = BajaRenderingContext.getBajaContext(rCtx);

        Connection appsDBConnection = null;
        Exception excep = null;
        String appsName = _getAppsName(rCtx);
        String imageName = null;
        boolean isEmbedded = isWFEmbedded(rCtx);

        try {
            // neededCase is set to 1 here, so the fetch condition below is true on every call and
            // the counts are read each time the chart renders; _needFreshData and the refresh flag
            // do not change that.
            int neededCase = 1;

            WfWorkItemMetrics wiMetrics = new WfWorkItemMetrics();

            if (_needFreshData(rCtx) || neededCase == 1 ||
                isRefreshNeeded(rCtx, REFRESH_WIM_GRAPH)) {
                // getAppsDBConnection may return a connection cached for this request rather than
                // a new one from the pool.
                appsDBConnection = getAppsDBConnection(rCtx, appsName);
                if(isEmbedded)
                  wiMetrics.retrieveAllAppsCount(appsDBConnection);
                else
                  wiMetrics.retrieveAllCount(appsDBConnection);
                returnAppsDatabaseConnection(rCtx, appsDBConnection);
            }

            // The chart is built only after the counts are in place, since each slice takes its
            // value from wiMetrics.
            imageName = _getWIMChart(rCtx, wiMetrics);
            // Embedded mode reads the time stored for the named graph of this target; standalone
            // mode falls back to the generic last update time.
            if(isEmbedded)
              lastUpdateTime = getWfLastUpdateTime(bContext,appsName,"WFManagerWFItemsGraph");
            else
              lastUpdateTime = getLastUpdateTime(bContext);
        } catch (Exception e) {
            excep = e;
            Logger.println(excep, 1);
        }

        if (excep != null) {
            Logger.println(excep, 1);
            stmap.put("node", "errNode");
            stmap.put("errMsg", excep.toString());
        } else {
            stmap.put("node", "okNode");
            stmap.put(WF_WIM_CHART, imageName);
            stmap.put(UPDATE_TIME, lastUpdateTime);
        }

        DictionaryData dataMap = new DictionaryData(stmap);
        OAMSupportUtil.savePage(rCtx,
                                clname + ".getWIMGraphData",
                                dataMap);
        return dataMap;
    }

    /**
     * Handles the work-item chart refresh event by running doRefreshChart with key "WIM".
     */
    public static EventResult doRefreshWIMChart(BajaContext bContext,
                                                Page page, PageEvent event) throws
      Throwable {
        return doRefreshChart(bContext, page, "WIM");
    }

    /**
     * Handles the agent-activity chart refresh event by running doRefreshChart with key "AA".
     */
    public static EventResult doRefreshAAChart(BajaContext bContext, Page page,
                                               PageEvent event) throws Throwable {
        return doRefreshChart(bContext, page, "AA");
    }


    /**
     * Runs a PL/SQL block that repopulates the graph data in the database and commits. Key "AA"
     * selects the agent-activity procedure and the AA refresh flag; any other key keeps the
     * work-item procedure and flag. On failure it rolls back, logs, and returns an error page with
     * the message. Only on success does it set the refresh flag and redirect to the same page so
     * the chart redraws.
     */
    private static EventResult doRefreshChart(BajaContext bContext,
                                              Page page,
                                              String key) throws Exception {
      PageUtil.decodePageProperties(bContext,page);
      String bobjKey =
              page.getProperty("target");
      Connection appsDatabaseConnection = getAppsDatabaseConnection(bContext, bobjKey);
      Page newPage = null;
      PreparedStatement pStmt =null;
      String dbActivity = "Begin WF_OAM_METRICS.populateWorkItemsGraphData(); end;";
      String dbName = REFRESH_WIM_GRAPH;
      Exception error = null;
      if("AA".equals(key)){
        dbActivity = "Begin WF_OAM_METRICS.populateAgentActivityGraphData(); end;";
        dbName = REFRESH_AA_GRAPH;
      }
     try {
           pStmt = appsDatabaseConnection.prepareStatement(dbActivity);
           pStmt.execute();
           // The commit makes the repopulated graph data permanent before the flag is set and the
           // page reloads.
           appsDatabaseConnection.commit();
      }catch(Exception ex){
        appsDatabaseConnection.rollback();
        Logger.println(ex, 1);
        error = ex;
       } finally {
        try {
          if (pStmt != null)
            pStmt.close();
        } catch (SQLException sqx) {
          // A failure while closing the statement is turned into a plain Exception that carries
          // only the SQL message.
          throw new Exception(sqx.getMessage());
        } }
      returnAppsDatabaseConnection(bContext, appsDatabaseConnection);
      if(error == null){
          setSessionObject(bContext, dbName, Boolean.TRUE);
          newPage = PageUtil.generateRedirectPage(bContext, page.getName(), page.getProperties());
          return new EventResult(newPage);
      }else{
          return createErrorPage(bContext, error.getMessage());
      }
    }

    /**
     * Decides whether Workflow is available on the target and sets node okNode or errNode with a
     * message. Embedded mode calls checkWF26Availability and maps WfSystemUnavailableException to
     * WF_SYS_UNAVAILABLE. Standalone mode needs the standalone product installed at version 2.6.0
     * or later; otherwise it reports WF_SA_UNAVAIL, WF_SA_INVALID_VERSION with the found version,
     * or the check error. Whenever the node is errNode, qLink is set to FALSE.
     */
    public static DataObject getCheckWF26(RenderingContext rCtx, String uixTable,
                                          String listName) {

        BajaContext bContext = BajaRenderingContext.getBajaContext(rCtx);
        Page page  = BajaRenderingContext.getPage(rCtx);
        page = PageUtil.getDecodedPage(bContext,page);
        ResourceBundle bundle =
            ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                     bContext.getLocaleContext().getLocale());
        Exception excep = null;
        ArrayMap stmap = new ArrayMap();
        Boolean check = null;
        String errMsg_new = null;

        try {
            Hashtable table =
                getContainer(bContext);
            check =
                    (Boolean)table.get(WF26KEY);
            boolean sysAvail = true;
            String appsName = page.getProperty("target");
            Connection appsDatabaseConnection = getAppsDatabaseConnection(rCtx, appsName);
            try {
                if(isWFEmbedded(bContext)){
                  WfSystemStatus wsStatus = new WfSystemStatus(appsName, bContext.getLocaleContext().getLocale());
                  wsStatus.checkWF26Availability(appsDatabaseConnection);
                }else{ // standalone
                WfSystemCheck wsStatus = new WfSystemCheck();
                try {
                  if (wsStatus.isWFSAInstalled(appsDatabaseConnection)) {
                    String wfSAActualVersion = getWFVersion(bContext, appsDatabaseConnection);
                    // The version is compared as a String, which orders it character by character;
                    // for example "2.5.9" sorts before "2.6.0" and is rejected.
                    if (wfSAActualVersion.compareTo("2.6.0") < 0) {
                      sysAvail = false;
                      // The bundle text is a MessageFormat pattern whose {0} receives the version
                      // actually found.
                      String audit_msg_fmt = bundle.getString("WF_SA_INVALID_VERSION");
                      Object[] vargs = { wfSAActualVersion };
                      MessageFormat form = new MessageFormat(audit_msg_fmt);
                      errMsg_new = form.format(vargs);
                    }
                  } else {
                    sysAvail = false;
                    errMsg_new = bundle.getString("WF_SA_UNAVAIL");
                  }
                } catch (WfSystemCheckException ex) {
                    Logger.println(ex, 1);
                    sysAvail = false;
                    errMsg_new = "Error While Checking Workflow Version: " + ex.getMessage();
                }
              }
            }catch (WfSystemUnavailableException exp) {
              sysAvail = false;
              errMsg_new = bundle.getString("WF_SYS_UNAVAILABLE");
            }
          returnAppsDatabaseConnection(rCtx, appsDatabaseConnection);
          if(sysAvail == false){
            Logger.println(errMsg_new, 3);
            stmap.put("node", "errNode");
            stmap.put("errMsg", errMsg_new);
          }
        } catch (Exception ex) {
            Logger.println("*** EXCEPTION: " + ex.getMessage(), 0);
            Logger.println(ex, 3);
            excep = ex;
        } finally {
            // hideQLink stays true unless the node is still unset here. The node is set earlier
            // only when the system is unavailable, so only the okNode path leaves the quick links
            // visible.
            boolean hideQLink = true;
            if (excep != null) {
                stmap.put("node", "errNode");
                stmap.put("errMsg", excep.getMessage());
            } else if (stmap.get("node") == null) {
                stmap.put("node", "okNode");
                hideQLink = false;
            }
            
            if(hideQLink){
              // Hide the Quick Links
              stmap.put("qLink",Boolean.FALSE);
            }
        }

        DictionaryData dataMap = new DictionaryData(stmap);
        OAMSupportUtil.savePage(rCtx, clname + ".getCheckWF26",
                                dataMap);
        return dataMap;
    }


    /**
     * Fills the agent-activity pie chart in the same way getWIMGraphData fills the work-item
     * chart. Counts come from retrieveAppsCounts when embedded or retrieveCounts when standalone,
     * the time comes from the graph named WFManagerWFAgentsGraph or the generic update time, and
     * errors give errNode with the exception text.
     */
    public static DataObject getAAGraphData(RenderingContext rCtx,
                                            String uixTable, String listName) {
        String methodName = "getAAGraphData";
        ArrayMap stmap = new ArrayMap(3, 3);
        if (_DEBUG)
            Logger.println("In method: " + methodName, 0);

        BajaContext bContext = BajaRenderingContext.getBajaContext(rCtx);

        Connection appsDBConnection = null;
        Exception excep = null;
        String appsName = _getAppsName(rCtx);

        String imageName = null;
        String lastUpdateTime = null;
        boolean isEmbedded = isWFEmbedded(rCtx);

          try {
             // As in getWIMGraphData, neededCase is 1, so the counts are fetched on every call.
             int neededCase = 1;

              WfAgentActivityMetrics aaMetrics = new WfAgentActivityMetrics();

              if (_needFreshData(rCtx) || neededCase == 1 ||
                  isRefreshNeeded(rCtx, REFRESH_AA_GRAPH)) {
                  appsDBConnection = getAppsDBConnection(rCtx, appsName);
                  if(isEmbedded){
                    aaMetrics.retrieveAppsCounts(appsDBConnection);
                  }else
                    aaMetrics.retrieveCounts(appsDBConnection);

                  returnAppsDatabaseConnection(rCtx, appsDBConnection);
              }

              imageName = _getAAChart(rCtx, aaMetrics);
              if(isEmbedded)
                lastUpdateTime = getWfLastUpdateTime(bContext,appsName,"WFManagerWFAgentsGraph");
              else
                lastUpdateTime = getLastUpdateTime(bContext);
          } catch (Exception e) {
              excep = e;
              Logger.println(excep, 1);
              if (_DEBUG) {
              }
          }

        if (excep != null) {
            Logger.println(excep, 1);
            stmap.put("node", "errNode");
            stmap.put("errMsg", excep.toString());
        } else {
            stmap.put("node", "okNode");
            stmap.put(WF_AA_CHART, imageName);
            stmap.put(UPDATE_TIME, lastUpdateTime);
        }

        DictionaryData dataMap = new DictionaryData(stmap);
        OAMSupportUtil.savePage(rCtx,
                                clname + ".getAAGraphData",
                                dataMap);
        return dataMap;
    }


    /**
     * Publishes the last update time under updateTime. getTableRows and getStatusBObj record that
     * time under SYSTEM_STATUS_LUD whenever they read the status from the database.
     */
    public static DataObject getLUDData(RenderingContext rCtx, String uixTable, String listName) {
      String st = getLastUpdateDateTime(BajaRenderingContext.getBajaContext(rCtx),SYSTEM_STATUS_LUD);
      ArrayMap stmap = new ArrayMap(1);
      stmap.put(UPDATE_TIME,st);
      DictionaryData dataMap = new DictionaryData(stmap);
      OAMSupportUtil.savePage(rCtx, clname + ".getLUDData", dataMap);
      return dataMap;
    }

    /**
     * Builds the services table. It resolves the target, creates a WfSystemStatus for it in the
     * user's locale, stores that object in the session, fills the rows through getTableRows, and
     * wraps them in a TableData with ten rows per page. It also builds the table header and the
     * destination URL of the sysStatus page. Any exception is logged and becomes errNode in
     * getTableDataMap.
     */
    public static DataObject getDataTable(RenderingContext rCtx,String uixTable, String listName) {
        String methodName = "getDataTable";
        if(DEBUG) Logger.println("In:" + clname + "."+methodName, 0);
        Exception excep = null;
        DictionaryData dataMap = null;
        BajaContext bContext = BajaRenderingContext.getBajaContext(rCtx);
        Page page =  BajaRenderingContext.getPage(rCtx);
        String title = null;
        String tableDestStr = null;
        DataObject[] currentTable = null;
        TableData tableData = null;

        try {
            String appsName = page.getProperty("target");
            String bobjKey = null;
            // Without a target in the URL, the session key saved on an earlier render is reused.
            // With a target, a new key is built and stored under CURRENT_BOBJ for later events.
            if (appsName == null) {
              bobjKey =  (String)getSessionObject(rCtx, CURRENT_BOBJ);
            } else {
              bobjKey = P_BOBJ + "." +  appsName;
              setSessionObject(rCtx, CURRENT_BOBJ, bobjKey);
            }
            // The target is recovered by cutting the prefix and the dot from the key. For target
            // PROD the key is P_BOBJ + ".PROD", and the substring after P_BOBJ.length()+1
            // characters is PROD.
            appsName = bobjKey.substring(P_BOBJ.length()+1);
            if(DEBUG) Logger.println("appsName:"+appsName, 0);
            BajaContext bctx =
                BajaRenderingContext.getBajaContext(rCtx);
            WfSystemStatus wfSysStat =
                new WfSystemStatus(appsName, bctx.getLocaleContext().getLocale());
            boolean selectable = true;
            // loadServiceDetails later reads this object through the key saved in CURRENT_BOBJ to
            // get the mailer's service id and name, so this store must come before that event.
            setSessionObject(rCtx, bobjKey, wfSysStat);
            Hashtable pageParams = new Hashtable();
            pageParams.put("target", wfSysStat.getAppsName());
            tableDestStr = PageUtil.getDestination(bContext,SYS_STAT_PAGE,pageParams,null);
            int startIndex = 0;
            // Standalone tables have four columns and embedded tables five.
            int status_table_col_count = 4;
            if(isWFEmbedded(bContext)){
                status_table_col_count++;
            }
	      // getDataTable always passes selectable as true, so getTableRows reads the status again
	      // on every call from here.
	      currentTable = getTableRows(wfSysStat,startIndex,rCtx, selectable);
            tableData = new TableData(currentTable,startIndex, status_table_col_count);
            tableData.setBlockSize(BLOCK_SIZE);
            title = getTableHeader(wfSysStat.getAppsName(),bctx);
        } catch (Exception ex) {
            Logger.println(ex, 1);
            excep = ex;
        }

        if(DEBUG){
            Logger.println("Out:" + clname + "."+methodName, 0);
        }

        dataMap = getTableDataMap(excep,title,tableDestStr,tableData);
        //Save data map in a table model
        OAMSupportUtil.savePage(rCtx,clname + ".getDataTable",dataMap);
        return dataMap;
    }

    /**
     * Shapes the result for the table region: errNode with the exception text when th is set,
     * otherwise okNode with header, tableDest and currentTable.
     */
    public static DictionaryData getTableDataMap(Exception th,String title,String tableDestStr,DataObject tableData) throws NullPointerException {
        String node = null;
        DictionaryData dataMap = null;
        ArrayMap stmap = new ArrayMap(5,5);
        if (th != null) {
            node = "errNode";
            stmap.put("node",node);
            stmap.put("errMsg", th.toString());
        } else {
            node = "okNode";
            stmap.put("node",node);
            stmap.put("header",title);
            stmap.put("tableDest",tableDestStr);
            stmap.put("currentTable",tableData);
        }
        dataMap = new DictionaryData(stmap);
        return dataMap;
    }

    /**
     * Formats the page header by appending the target name as argument {0} to the bundle text. The
     * bundle text becomes part of a MessageFormat pattern, so any single quote or brace in it is
     * read as pattern syntax.
     */
    public static DataObject getHeaderData(RenderingContext rCtx,
                                           String uixTable, String listName) {
        ArrayMap listSet = new ArrayMap();


        String target = _getAppsName(rCtx);
        ResourceBundle bundle =
            ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                     BajaRenderingContext.getBajaContext(rCtx).getLocaleContext().getLocale());
        String header = bundle.getString(WF_SYS_STAT_HEADER);
        Object objs[] = { target };
        MessageFormat form = new MessageFormat(header + "{0}");

        listSet.put(WF_SYS_STAT_HEADER, form.format(objs));
        DictionaryData dataMap = new DictionaryData(listSet);
        OAMSupportUtil.savePage(rCtx,
                                clname + ".getHeaderData",
                                dataMap);
        return dataMap;
    }

   /**
    * Sets the render flags for the drop-down. When doesGSCExist reports true, the control queue
    * entry is shown and the agent listener entry is hidden; when it reports false, the reverse.
    */
   public static DataObject getDropDownData(RenderingContext rCtx,
                                           String uixTable, String listName) {
        ArrayMap listSet = new ArrayMap();
        _getAppsName(rCtx);
        BajaContext bContext = BajaRenderingContext.getBajaContext(rCtx);
        Page page = BajaRenderingContext.getPage(rCtx);
        ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                     bContext.getLocaleContext().getLocale());

        boolean isRuntime = doesGSCExist(bContext,page);


        listSet.put("renderAgentListener",new Boolean(!isRuntime));
        listSet.put("renderControlQueue",new Boolean(isRuntime));
        DictionaryData dataMap = new DictionaryData(listSet);
        OAMSupportUtil.savePage(rCtx,clname + ".getDropDownData",dataMap);
        return dataMap;
    }

    /**
     * Formats the services table header by appending the target name to the
     * WF_SYS_SERVICES_TABLE_HEADER text, using the same MessageFormat pattern approach as
     * getHeaderData.
     */
    private static String getTableHeader(String appsName, BajaContext bContext){
        String headerToFormat = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                         bContext.getLocaleContext().getLocale()).getString("WF_SYS_SERVICES_TABLE_HEADER");
            Object objs[] = { appsName };
            String replaceddHeader = new MessageFormat(headerToFormat + "{0}").format(objs);
            return replaceddHeader;
    }

    /**
     * Builds the related-metric links and saves the current target name first. The completed-items
     * link carries showSummary and showCwi and ends with the #CWI anchor. The throughput graph and
     * agent activity links carry only the target.
     */
    public static DataObject getRelatedMetricsUrl(RenderingContext rCtx,
                                           String uixTable, String listName) {
        DictionaryData dataMap = null;

        String appsName = _getAppsName(rCtx);
        setCurrentAppsName(rCtx,appsName);

        BajaContext bContext = BajaRenderingContext.getBajaContext(rCtx);
        Page page = BajaRenderingContext.getPage(rCtx);
        ArrayMap stmap = new ArrayMap();


        String completedItemsUrl = null;
        String throughputGraphUrl = null;
        ArrayMap map = new ArrayMap(1);
        map.put("target",appsName);
        map.put("showSummary", "true");
        map.put("showCwi", "true");
        String  tempUrl = getNavLinkURL(bContext,page,WF_CWI_PAGE_KEY,CF_PURGE,map);
        completedItemsUrl = tempUrl + "#" + ANCHOR_CWI;

        // The two completed-items flags are removed so that the throughput and agent activity
        // links built from the same map do not carry them.
        map.remove("showSummary");
        map.remove("showCwi");

        throughputGraphUrl = getNavLinkURL(bContext,page,THRPT_GRPH_PAGE_KEY,CF_THROUGHPUT,map);
        stmap.put(THRPT_GRPH_PAGE_URL,throughputGraphUrl);
        stmap.put(COMPLETED_ITEMS_PAGE_URL, completedItemsUrl);
        String agentActivityUrl = null;

        agentActivityUrl = getNavLinkURL(bContext,page, AGENT_ACTIVITY_PAGE_KEY, CF_AGENT_ACTIVITY,map);

        stmap.put(AGENT_ACTIVITY_PAGE_URL, agentActivityUrl);

        dataMap = new DictionaryData(stmap);
        OAMSupportUtil.savePage(rCtx,clname + ".getRelatedMetricsUrl",dataMap);
        return dataMap;
    }

    /**
     * Loads the IAS integration class by name only when the standalone type is "IAS" and Workflow
     * is not embedded. It calls its static getAllMetricsURL and getAllMetricsDisplayText, both
     * with (BajaContext, Page), and stores the URL and label. In any other case, or if loading or
     * calling fails, the map is returned empty and the error is only logged.
     */
    public static DataObject getAllMetricsData(RenderingContext rCtx, String uixTable, String listName) {
        ArrayMap stmap = new ArrayMap();
        try{
            BajaContext bContext = BajaRenderingContext.getBajaContext(rCtx);
            Page page = BajaRenderingContext.getPage(rCtx);
            String wfsaType = getWFSAType(bContext);
            if("IAS".equals(wfsaType) && !isWFEmbedded(bContext)){
                Class  wfIASIntgUtil = Class.forName(CLNM_IAS_INTG_UTIL);
                Class[] paramTypes = {BajaContext.class, Page.class};
                Object[] args = {bContext, page};
                Method getAllMetricsURL = wfIASIntgUtil.getMethod("getAllMetricsURL", paramTypes);
                String urlString = (String)getAllMetricsURL.invoke(null,args);
                Method getAllMetricsDisplayText = wfIASIntgUtil.getMethod("getAllMetricsDisplayText", paramTypes);
                String labelString = (String)getAllMetricsDisplayText.invoke(null,args);
                stmap.put(ALL_METRICS_URL, urlString);
                stmap.put(ALL_METRICS_TEXT, labelString);
                Logger.println("All Metrics URL: "+ urlString,0);
            }
        }catch(Exception e){
            Logger.println(e, 1);
        }
        DictionaryData dataMap = new DictionaryData(stmap);
        OAMSupportUtil.savePage(rCtx, clname + ".getAllMetricsData", dataMap);
        return dataMap;
    }

    /**
     * Builds two links. CompURL goes to the service components page through its Filter event, with
     * choice "3" and filterInput "%". QueueURL goes to the queue detail page. Both carry the
     * decoded target.
     */
    public static DataObject getRelatedLinks(RenderingContext rCtx,
                                           String uixTable, String listName) {

        BajaContext bContext = BajaRenderingContext.getBajaContext(rCtx);
        Page page = BajaRenderingContext.getPage(rCtx);
        ArrayMap stmap = new ArrayMap();
        ArrayMap map = new ArrayMap(1);
        map.put("target",PageUtil.getDecodedPageProperty(bContext,page,"target"));
        ArrayMap choiceMap = new ArrayMap();
        choiceMap.put("choice","3");
        choiceMap.put("filterInput",WF_SRVC_FILTER);
        String  tempUrl = getNavLinkURL(bContext,page,GSC_COMPONENTS_PAGE_KEY,CF_SRVC_COMPONENT,map,"Filter", choiceMap);
        stmap.put("CompURL",tempUrl);
        tempUrl = getNavLinkURL(bContext,page,Q_DETAIL_PAGE_KEY,CF_Q_PROPOGATION,map);
        stmap.put("QueueURL",tempUrl);

        DictionaryData dataMap = new DictionaryData(stmap);
        OAMSupportUtil.savePage(rCtx,clname + ".getRelatedLinks",dataMap);
        return dataMap;
    }

    /**
     * Re-reads the status from the database when rows are selectable, the page was reloaded, or
     * REFRESH_SYSTEM_STATUS is set, then maps the status into rows. The flag is removed as soon as
     * it is seen, so one refresh event causes exactly one re-read. Each re-read also records
     * SYSTEM_STATUS_LUD.
     */
    private static DataObject[] getTableRows(WfSystemStatus wfSysStat,int startIndex, RenderingContext rCtx, boolean selectable) throws Exception {
        BajaContext bctx = BajaRenderingContext.getBajaContext(rCtx);
        Boolean refresh = (Boolean)getSessionObject(bctx,REFRESH_SYSTEM_STATUS);
        if(refresh != null){
        Logger.println("FOUND REFRESH SYSTEM STATUS in getTableRows",0);
            removeSessionObject(bctx,REFRESH_SYSTEM_STATUS);
        }else{
            refresh = Boolean.FALSE;
        }
        if(selectable || isPageReloaded(rCtx) || refresh){
            Connection appsDBConnection = getAppsDBConnection(rCtx,wfSysStat.getAppsName());
            // Embedded and standalone installations are read by different WfSystemStatus methods,
            // and getMappedList lays out the rows differently for each mode.
            if(isWFEmbedded(bctx))
              wfSysStat.retrieveStatus(appsDBConnection);
            else
              wfSysStat.retrieveStatusStdAlone(appsDBConnection);
            setLastUpdateDateTime(bctx, SYSTEM_STATUS_LUD);
            returnAppsDatabaseConnection(rCtx,appsDBConnection);
        }
        DataObject[] currentTable = getMappedList(wfSysStat.getAppsName(),wfSysStat,rCtx);
        return currentTable;
      }


      /**
       * Turns the status rows into table rows. The control queue row is always left out, and the
       * mailer row (index 1) is also left out when Workflow is standalone. Each kept row gets its
       * name, a link chosen per row type, its type, status image, status short description, count
       * and a selection description.
       */
      private static DataObject[] getMappedList(String targetStr,WfSystemStatus wfSysStat, RenderingContext rCtx)
      {
          BajaContext bContext = BajaRenderingContext.getBajaContext(rCtx);
          Page page  = BajaRenderingContext.getPage(rCtx);
          String[][] statInfo = wfSysStat.getStatusInfo();
          ArrayMap map = null;
          DataObject[] currentTable = null;
          String methodName = "getMappedList";
          if(DEBUG) Logger.println("In:" + clname + "."+methodName, 0);
          int arrLen = statInfo.length;
          // The array is sized for the rows actually kept. With six status rows, embedded mode
          // keeps rows 0 to 4 (five entries) and standalone mode keeps rows 0, 2, 3 and 4 (four
          // entries). targetIndex fills the array without gaps.
          int runLen = arrLen - 1;
          if(!isWFEmbedded(bContext)) runLen--;
          currentTable = new DataObject[runLen];
          int targetIndex = 0;
          for(int i=0;i<arrLen;i++){
            if(!isWFEmbedded(bContext) && i==1) continue;
		/* the control queue row is not listed in the table */
            if(i== D_CONTROLQ) continue;
              int statusNumber = Integer.parseInt(statInfo[i][1]);
              map  = new ArrayMap(MAP_COUNT);
              if(DEBUG) Logger.println(statInfo[i][0]+"/t"+statInfo[i][1]+"/t"+statInfo[i][2],0);
              map.put(S_NAME,statInfo[i][0]);
              switch(i){
                case D_BG_ENGINE:
                    if(isWFEmbedded(bContext)){
                      map.put(S_URL,getHrefUrl(ADV_SEARCH_PAGE,targetStr,bContext,page,wfSysStat,HDL_BGE));
                    } else {
                        map.put(S_URL,getHrefUrl(DBMS_JOB_PAGE,targetStr,bContext,page,wfSysStat,"B"));
                    }
                  break;
                case D_MAILER:
                    if(isWFEmbedded(bContext)){
                      map.put(S_URL,getHrefUrl(MAILER_PAGE,targetStr,bContext,page,wfSysStat,null));
                    }
                  break;
                case D_LISTENER:
                  if(isWFEmbedded(bContext)){
                    map.put(S_URL,getHrefUrl(ADV_SEARCH_PAGE,targetStr,bContext,page,wfSysStat,HDL_LST));
                  } else {
                     map.put(S_URL,getHrefUrl(DBMS_JOB_PAGE,targetStr,bContext,page,wfSysStat,"L"));
                  }
                  break;
                case D_Q_PROP:
                   map.put(S_URL,getHrefUrl(Q_PROP_PAGE,targetStr,bContext,page,wfSysStat,null));
                  break;
                case D_PURGE:
                   map.put(S_URL,getHrefUrl(COMPLETED_ITEMS_PAGE,targetStr,bContext,page,wfSysStat,null));
                  break;
                case D_CONTROLQ:
                    if(isWFEmbedded(bContext)){
                      map.put(S_URL,getHrefUrl(ADV_SEARCH_PAGE,targetStr,bContext,page,wfSysStat,HDL_CQ));
                    } else {
                        map.put(S_URL,getHrefUrl(DBMS_JOB_PAGE,targetStr,bContext,page,wfSysStat,"C"));
                    }
                  break;
                default:
              }

              map.put(S_TYPE,statInfo[i][3]);
              map.put(S_STATUS,getStatusImage(bContext, statusNumber, false));
              map.put(S_STATUS_SD, getStatusImageShortDesc(bContext, statusNumber));
              map.put(S_COUNT,statInfo[i][2]);
              // The selection description is given the 1-based position in the status info (i+1),
              // not the row's position in the table.
              map.put("select",getShortDescRowSelection(bContext, (i+1)));
              currentTable[targetIndex]= new DictionaryData(map);
              targetIndex++;
          }
          if(DEBUG) Logger.println("Out:" + clname + "."+methodName, 0);
          return currentTable;
      }

      /**
       * Convenience overload that takes the BajaContext from the rendering context and calls the
       * BajaContext version.
       */
      public static String getStatusImageShortDesc(RenderingContext rCtx, int statusCode)
      {
          return getStatusImageShortDesc(
                      BajaRenderingContext.getBajaContext(rCtx),
                      statusCode);
      }

	/**
	 * Status code 3 is shown with the local WF_UNAVAILABLE text; every other code is passed to
	 * WfHandler's version.
	 */
	public static String getStatusImageShortDesc(
					BajaContext bContext,
					int statusCode)
	{
        String SD = "";
        ResourceBundle res =
             ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                bContext.getLocaleContext().getLocale());
		if (statusCode == 3)
        {
            SD = res.getString("WF_UNAVAILABLE");
        }
        else
        {
            SD = WfHandler.getStatusImageShortDesc(bContext, statusCode);
        }
        return SD;
	}
      
      /**
       * Maps a page path to a navigation key and its parameters, then builds the link through
       * getNavLinkURL with the matching custom function. DBMS job links carry fndCode as the job
       * letter. Request search links carry showResult, the program short name and a topic, plus gg
       * and g for the background engine and control queue. Mailer links carry the service id, name
       * and WFMAILER handle. Completed-items links carry showSummary, with showCwi false when
       * embedded and true when standalone. A path not matched leaves both the key and the custom
       * function null.
       */
      private static String getHrefUrl(String pageKey, String targetStr, BajaContext bContext, Page page, WfSystemStatus wfSysStat,String fndCode){
        BajaUtil.getServletContextPath(bContext, pageKey);
        Locale locale = bContext.getLocaleContext().getLocale();
        String cfKey = null;
        ResourceBundle bundle =
            ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                     locale);
        Hashtable pageParams = new Hashtable();
        pageParams.put("target",targetStr);
        String targetPage = null;
        if(pageKey.equals(DBMS_JOB_PAGE)){
          targetPage = DBMS_JOB_PAGE_KEY;
          pageParams.put(TYPE,fndCode);
        }else if(pageKey.equals(ADV_SEARCH_PAGE)){
         targetPage = ADV_SEARCH_PAGE_KEY;

         pageParams.put(SHOW_RESULT, "true");
         pageParams.put(REQ_SHORT_NAME,fndCode);
          if(fndCode.equals(HDL_BGE)){
           pageParams.put("topic", bundle.getString("WF_SYS_BG_ENG"));
           pageParams.put(REQ_PHASE,"1");
           pageParams.put(REQ_CONST,"2");
           cfKey = CF_BG_ENGINE;
         }else if(fndCode.equals(HDL_LST)){
           pageParams.put("topic", bundle.getString("WF_SYS_AGNT_LISTENER"));
           cfKey = CF_AGENT_LISTENER;
         }else if(fndCode.equals(HDL_CQ)){
              pageParams.put("topic", bundle.getString("WF_SYS_CONTROL_Q"));
              pageParams.put(REQ_PHASE,"1");
              pageParams.put(REQ_CONST,"2");
              cfKey = CF_CNTRL_Q_CLNUP;
          }
        }else if(pageKey.equals(MAILER_PAGE)){
            targetPage = SERVICE_INSTANCE_PAGE_KEY;
            pageParams.put("id",String.valueOf(wfSysStat.getMailer().getServiceID()));
            pageParams.put("name",wfSysStat.getMailer().getServiceName());
            pageParams.put("service_handle","WFMAILER");
        }else if(pageKey.equals(COMPLETED_ITEMS_PAGE)){
            targetPage = COMPLETED_ITEMS_PAGE_KEY;
             pageParams.put("showSummary", "true");
            if(isWFEmbedded(bContext)) {
                pageParams.put("showCwi", "false");
            } else {
                pageParams.put("showCwi", "true");
            }
            cfKey = CF_PURGE;
        }else if(pageKey.equals(Q_PROP_PAGE)){
            targetPage = Q_DETAIL_PAGE_KEY;
            cfKey = CF_Q_PROPOGATION;
        }
        String href = getNavLinkURL(bContext,page,targetPage,cfKey,pageParams);
        if(DEBUG) Logger.println("Href:"+href,0);
        return href;
      }

      /**
       * Routes to WF_SUBMIT_JOB for the object named by the request parameter. The page name is
       * the WF_DBMS_SUBMIT label followed by the label found under WF_DBMS_ plus that object. The
       * map starts from the decoded source page's properties and adds pageName, the object under
       * type, and md "nj". Any exception gives an error page, and the Out log line is written in
       * every case.
       */
      public static EventResult doSubmitJob(BajaContext bContext, Page page,
                PageEvent event) throws Throwable
      {
        final String methodName = "doSubmitNewJob:";
        String cName = clname;
        String logCtx = oamLogCntx(cName, methodName, bContext);
        Logger.println(logCtx, "In", 1);
        Page sourcePage = PageUtil.getDecodedPage(bContext, page);
        try {
            String object = event.getParameter("request");
            ResourceBundle bundle =
                ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                         bContext.getLocaleContext().getLocale());
            String objectKey = "WF_DBMS_" + object;
            String objectLabel = bundle.getString(objectKey);
            String pageNameStr = bundle.getString("WF_DBMS_SUBMIT");
            pageNameStr = pageNameStr+" "+objectLabel;
            ArrayMap map = PageUtil.toArrayMap(bContext, sourcePage);
            map.put("pageName", pageNameStr);
            map.put(TYPE, object);
            map.put("md", "nj");

            Page reqPage = setNavRoute(bContext,page,"WF_SUBMIT_JOB",null,map);
            return new EventResult(reqPage);
        } catch (Exception ex) {
                Logger.println(ex, 1);
                return createErrorPage(bContext, ex.getMessage());
        } finally {
            Logger.println(logCtx, "Out", 1);
        }
     }


    /**
     * Handles a click on a work-item chart slice. If CF_WORK_ITEMS is disabled, the disable result
     * is returned instead. Otherwise pageCode 0 to 3, as set in the links built by _getWIMChart,
     * routes to the active, deferred, suspended or errored items page for the target; other codes
     * match no case.
     */
    public static EventResult doGotoWITPage(BajaContext bContext, Page page,
                                                 PageEvent event) throws  Throwable {
        String methodName = "doGotoWITPage";
        if(DEBUG) Logger.println("In:" + clname + "."+methodName, 0);

        EventResult disableEvent = doDisableEvent(bContext, page, event,
            CF_WORK_ITEMS);
        if (disableEvent != null)
            return disableEvent;
        final int paramCode  = Integer.parseInt(event.getParameter("pageCode"));
        String appsName =
                page.getProperty("target");

        ArrayMap map = new ArrayMap(1);

        map.put("target", appsName);
        Page newPage = null;
        switch (paramCode)
        {
          case D_ACTIVE:
                newPage = setNavRoute(bContext,page, ACTIVE_ITEMS_PAGE_KEY,CF_ACTIVE_WIT, map);
                break;
          case D_DEFERRED:
                newPage = setNavRoute(bContext,page, DEFERRED_ITEMS_PAGE_KEY,CF_DEFERRED_WIT, map);
                break;
          case D_SUSPENDED:
                newPage = setNavRoute(bContext, page, SUSPENDED_ITEMS_PAGE_KEY,CF_SUSPENDED_WIT, map);
                break;
          case D_ERRORED:
                newPage = setNavRoute(bContext, page, ERRORED_ITEMS_PAGE_KEY,CF_ERRORED_WIT, map);
                break;
        }

        if(DEBUG) Logger.println("Out:" + clname + "."+methodName, 0);
        return new EventResult(newPage);
    }

    /**
     * Handles a row selection in the services table by routing to the page for that component.
     * Embedded mode sends the background engine, listener and control queue to the request search
     * page and the mailer to its service instance page. Standalone mode sends them to the DBMS job
     * page with letters B, L or C. Queue propagation and purge go to their own pages in both
     * modes.
     */
    public static EventResult loadServiceDetails(BajaContext bContext, Page page,
                                                 PageEvent event) throws
      Throwable {
        String methodName = "loadServiceDetails";
        if(DEBUG) Logger.println("In:" + clname + "."+methodName, 0);
        ResourceBundle bundle =
            ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                     bContext.getLocaleContext().getLocale());
        WfSystemStatus wfSysStat = null;
        int dSelection  =
            Integer.parseInt(event.getParameter(UIX_TABLE + ":selected"));
        String appsName =
                page.getProperty("target");

        Page newPage = null;
        ArrayMap map = new ArrayMap();
        map.put("target", appsName);

        // Standalone tables leave out the mailer row, so every selected index after the first is
        // one below the status row it shows. Selected index 1 (the listener) becomes 2, which is
        // D_LISTENER; index 0 stays the background engine.
        if(!isWFEmbedded(bContext) && dSelection>0) dSelection++;


        switch (dSelection)
        {
          case D_BG_ENGINE:
            if(isWFEmbedded(bContext)){
              map.put(SHOW_RESULT, "true");
              map.put(REQ_SHORT_NAME, HDL_BGE);
              map.put("topic", bundle.getString("WF_SYS_BG_ENG"));
              map.put(REQ_PHASE,"1");
              map.put(REQ_CONST,"2");
              newPage = setNavRoute(bContext,page, ADV_SEARCH_PAGE_KEY,CF_BG_ENGINE, map);
            }else{
              map.put(TYPE,"B");
              newPage = setNavRoute(bContext, page, DBMS_JOB_PAGE_KEY, null, map);
            }
            break;
          case D_MAILER:
            if(isWFEmbedded(bContext)){
              // This relies on an earlier getDataTable render, which stored the WfSystemStatus
              // under the key recorded in CURRENT_BOBJ.
              wfSysStat = (WfSystemStatus)
                  getSessionObject(bContext, (String)getSessionObject(bContext, CURRENT_BOBJ));
              map.put("id",String.valueOf(wfSysStat.getMailer().getServiceID()));
              map.put("name",wfSysStat.getMailer().getServiceName());
              map.put("service_handle","WFMAILER");
              newPage = setNavRoute(bContext, page, SERVICE_INSTANCE_PAGE_KEY,CF_NTF_MAILER, map);
            }
            break;
          case D_LISTENER:
            if(isWFEmbedded(bContext)){
              map.put(SHOW_RESULT, "true");
              map.put(REQ_SHORT_NAME, HDL_LST);
              map.put("topic", bundle.getString("WF_SYS_AGNT_LISTENER"));
              newPage = setNavRoute(bContext, page, ADV_SEARCH_PAGE_KEY,CF_AGENT_LISTENER, map);
            }else{
              map.put(TYPE,"L");
              newPage = setNavRoute(bContext, page, DBMS_JOB_PAGE_KEY,null, map);
            }
            break;
          case D_Q_PROP:
            newPage = setNavRoute(bContext, page, Q_DETAIL_PAGE_KEY, CF_Q_PROPOGATION,map);
            break;
          case D_PURGE:
            map.put("showSummary", "true");
            if(isWFEmbedded(bContext)) {
                map.put("showCwi", "false");
            } else {
                map.put("showCwi", "true");
            }
            newPage = setNavRoute(bContext, page, COMPLETED_ITEMS_PAGE_KEY, CF_PURGE,map);
            break;
          case D_CONTROLQ:
            if(isWFEmbedded(bContext)){
                map.put(SHOW_RESULT, "true");
                map.put(REQ_SHORT_NAME, HDL_CQ);
                map.put("topic", bundle.getString("WF_SYS_CONTROL_Q"));
                map.put(REQ_PHASE,"1");
                map.put(REQ_CONST,"2");
                newPage = setNavRoute(bContext, page, ADV_SEARCH_PAGE_KEY,CF_CNTRL_Q_CLNUP, map);
              }else{
                map.put(TYPE,"C");
                newPage = setNavRoute(bContext, page, DBMS_JOB_PAGE_KEY,null, map);
              }
            break;

        }
        if(DEBUG) Logger.println("Out:" + clname + "."+methodName, 0);
        return new EventResult(newPage);
    }




    /**
     * Routes to the completed-items page for the target unless CF_PURGE is disabled, in which case
     * the disable result is returned instead.
     */
    public static EventResult doGotoPurgePage(BajaContext bContext, Page page,PageEvent event) throws  Throwable {
        EventResult disableEvent = doDisableEvent(bContext, page, event, CF_PURGE);
        if (disableEvent != null)
            return disableEvent;
        String methodName = "doGotoPurgePage";
        String appsName = page.getProperty("target");
        ArrayMap map = new ArrayMap(1);
        map.put("target", appsName);
        Page newPage = setNavRoute(bContext, page, COMPLETED_ITEMS_PAGE_KEY, CF_PURGE,map);
        if(DEBUG) Logger.println("Out:" + clname + "."+methodName, 0);
        return new EventResult(newPage);
    }

    /**
     * Unless CF_SUBMIT_REQ is disabled, redirects to the submit-request URL for the FND program
     * named by the request parameter on the target.
     */
    public static EventResult doSubmitRequest(BajaContext bContext, Page page,PageEvent event) throws Throwable {
        EventResult disableEvent = doDisableEvent(bContext, page, event, CF_SUBMIT_REQ);
        if (disableEvent != null)
            return disableEvent;
        String methodName = "doSubmitRequest";
        String appsName = page.getProperty("target");
        String object = event.getParameter("request");
        ArrayMap map = new ArrayMap();
        map.put("programApplName", "FND");
        map.put("programName", object);
        Page newPage = RedirectUtils.getRedirectPage(SubmitRequestURLProvider.getURL(bContext,page, appsName, map));
        if(DEBUG) Logger.println("Out:" + clname + "."+methodName, 0);
        return new EventResult(newPage);
      }

    /**
     * Takes the target from the page URL and falls back to the current apps name kept by the
     * parent when the URL has none.
     */
    private static String _getAppsName(RenderingContext rCtx) {
        String appsName = _getAppsNameFromUrl(rCtx);
        if (appsName == null)
            appsName = getCurrentAppsName(rCtx);
        return appsName;
    }

    /**
     * Reads the target property straight from the page, without decoding it; the result is null
     * when the URL carries no target.
     */
    private static String _getAppsNameFromUrl(RenderingContext rCtx) {
        String appsName = null;
        Page page =  BajaRenderingContext.getPage(rCtx);
        appsName = page.getProperty("target");
        return appsName;
    }

    /**
     * Builds the four-slice work-item pie chart (active, deferred, suspended, errored) at 390 by
     * 300 with localized labels. Each slice and its legend entry link back to this page with a
     * gotoWITPage event. WfChartUtil.createGraph renders the chart and returns the image URL that
     * getWIMGraphData publishes.
     */
    private static String _getWIMChart(RenderingContext rCtx,
                                       WfWorkItemMetrics metrics) {

        BajaContext bContext = BajaRenderingContext.getBajaContext(rCtx);
        ResourceBundle bundle =
            ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                     bContext.getLocaleContext().getLocale());

        GraphData gData = new GraphData();

        // pie chart
        gData.mGraphType = 17;
        gData.mRows = 4;
        gData.mColumns = 1;
        gData.mData = new double[gData.mRows][gData.mColumns];
        gData.mData[0][0] = metrics.getActiveCount();
        gData.mData[1][0] = metrics.getDeferredCount();
        gData.mData[2][0] = metrics.getSuspendedCount();
        gData.mData[3][0] = metrics.getErroredCount();

        gData.mRowLabels = new String[gData.mRows];
        gData.mRowLabels[0] = bundle.getString("WF_SYS_GRPH_ACTIVE");
        gData.mRowLabels[1] = bundle.getString("WF_SYS_GRPH_DEFERRED");
        gData.mRowLabels[2] = bundle.getString("WF_SYS_GRPH_SUSPENDED");
        gData.mRowLabels[3] = bundle.getString("WF_SYS_GRPH_ERROR");

        gData.mColumnLabels = new String[gData.mColumns];
        gData.mColumnLabels[0] = null;

        gData.mDrillDownLinks = new String[gData.mRows][gData.mColumns];
        gData.mShowLegend = true ;
        gData.mLegendDrillDownLinks = new String[gData.mRows];
        String servletContextPath = null;
        String dataUrl = null;
        // Every case resolves the same sysStatus path; only pageCode differs per slice, and its
        // value is the D_ constant that doGotoWITPage switches on.
        for (int i = 0; i < 4; i++) {
            switch (i) {
            case D_ACTIVE:
                servletContextPath =
                        BajaUtil.getServletContextPath(bContext, THIS_PAGE);
                break;
            case D_DEFERRED:
                servletContextPath =
                        BajaUtil.getServletContextPath(bContext, THIS_PAGE);
                break;
            case D_SUSPENDED:
                servletContextPath =
                        BajaUtil.getServletContextPath(bContext, THIS_PAGE);
                break;
            case D_ERRORED:
                servletContextPath =
                        BajaUtil.getServletContextPath(bContext, THIS_PAGE);
                break;
            }
            // For target PROD and the suspended slice (i = 2), the link is the servlet path of
            // sysStatus followed by $target=PROD?event=gotoWITPage&pageCode=2.
            dataUrl =
                    servletContextPath + "$" + "target" + "=" +
                    _getAppsName(rCtx);
            dataUrl = dataUrl + "?event=gotoWITPage&pageCode=" + String.valueOf(i);
            gData.mLegendDrillDownLinks[i] = dataUrl;
            gData.mDrillDownLinks[i][0] = dataUrl;
        }

        gData.mTitle = "";
        gData.mY1Title = "";
        gData.mO1Title = "";
        gData.mX = 390 ;
        gData.mY = 300 ;

        String url = WfChartUtil.createGraph(bContext, gData, BajaRenderingContext.getPage(rCtx));

        return url;
    }

    /**
     * Builds the five-slice agent-activity pie chart (ready, waiting, expired, undeliverable,
     * errored) at 400 by 300. Unlike the work-item chart, every slice and legend entry link to the
     * same agent activity page for the decoded target.
     */
    private static String _getAAChart(RenderingContext rCtx,
                                       WfAgentActivityMetrics metrics) {

        BajaContext bContext = BajaRenderingContext.getBajaContext(rCtx);
        Page page = PageUtil.getDecodedPage(bContext, BajaRenderingContext.getPage(rCtx));
        String appsName = page.getProperty("target");

        ResourceBundle bundle =
                ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                         bContext.getLocaleContext().getLocale());

        GraphData gData = new GraphData();

        // pie chart
        gData.mGraphType = 17;
        gData.mRows = 5;
        gData.mColumns = 1;
        gData.mData = new double[gData.mRows][gData.mColumns];
        gData.mData[0][0] = metrics.getReadyCount();
        gData.mData[1][0] = metrics.getWaitingCount();
        gData.mData[2][0] = metrics.getExpiredCount();
        gData.mData[3][0] = metrics.getUndeliverableCount();
        gData.mData[4][0] = metrics.getErroredCount();

        gData.mRowLabels = new String[gData.mRows];
        gData.mRowLabels[0] = bundle.getString("WF_SYS_GRPH_READY");
        gData.mRowLabels[1] = bundle.getString("WF_SYS_GRPH_WAITING");
        gData.mRowLabels[2] = bundle.getString("WF_SYS_GRPH_EXPIRED");
        gData.mRowLabels[3] = bundle.getString("WF_SYS_GRPH_UNDELIVERABLE");
        gData.mRowLabels[4] = bundle.getString("WF_SYS_GRPH_ERROR");

        gData.mColumnLabels = new String[gData.mColumns];
        gData.mColumnLabels[0] = null;

        gData.mDrillDownLinks = new String[gData.mRows][gData.mColumns];
        gData.mShowLegend = true ;
        gData.mLegendDrillDownLinks = new String[gData.mRows];
        String servletContextPath = null;
        ArrayMap params = new ArrayMap(1);
        params.put("target", appsName);
        servletContextPath = getNavLinkURL(bContext, page, AGENT_ACTIVITY_PAGE_KEY, CF_AGENT_ACTIVITY, params);
        for (int i = 0; i < gData.mRows; i++) {
            gData.mDrillDownLinks[i][0] = servletContextPath;
            gData.mLegendDrillDownLinks[i] = servletContextPath;
        }

        gData.mTitle = "";
        gData.mY1Title = "";
        gData.mO1Title = "";
        gData.mX = 400 ;
        gData.mY = 300 ;

        String url = WfChartUtil.createGraph(bContext, gData, page);

        return url;
    }


    /**
     * Reports true when the URL target differs from the current apps name or the page was
     * reloaded. When the URL carries no target the current name is used in its place, so only a
     * reload can make the result true.
     */
    private static boolean _needFreshData(RenderingContext rCtx) {
        int workCase = 0;
        String appsName = _getAppsNameFromUrl(rCtx);
        if (appsName == null)
            appsName = getCurrentAppsName(rCtx);
        if (!appsName.equals(getCurrentAppsName(rCtx)))
            workCase = 1;
        boolean pageReloaded = isPageReloaded(rCtx);
        return (workCase == 1 || pageReloaded);
    }

    /**
     * Returns a connection cached under the request's unique id joined with WF_SYS_CON. When
     * nothing is cached or the cached connection is closed, it takes a new one from the pool and
     * caches it with the lifetime value 600000L. Callers still hand the connection to
     * returnAppsDatabaseConnection after use.
     */
    private static Connection getAppsDBConnection(RenderingContext rCtx,
                                                  String appsName) throws Exception {
        Connection bconn = null;
        BajaContext bContext = BajaRenderingContext.getBajaContext(rCtx);
		Hashtable request = getContainer(bContext);
		String uniqueId = (String)request.get("key");
        String key = append(uniqueId, WF_SYS_CON);
        bconn = (Connection)getCachedObject (rCtx, key);
        if ((bconn == null) || bconn.isClosed())
        {
            bconn = getAppsDatabaseConnection(rCtx, appsName);
            setCachedObject (rCtx, key, bconn, 600000L);
            if ( _DEBUG )
            {
           		Logger.println ( "~~~Cached Connection not found, getting Connection from Pool",0 );
            }
        }
        else {
        	if ( _DEBUG )
            {
           		Logger.println ("~~~Cached Connection found", 0 );
            }
        }
        return bconn;
    }

  /**
   * Clears cached session data so that the status graph and the item lists reload after an item
   * action. For each listed handler the session holds the name of another session key, not the
   * data itself, so each block reads that name and removes the object it points to. A missing name
   * is skipped.
   */
  protected static void forceReload(BajaContext bContext) throws Throwable {


    // ----- Stats for System Status ----------
    removeSessionObject(bContext, WF_WIM_GRPH_OBJ_KEY);

    // ----- Stats for Active Items ---------
    String attrKey = (String)getSessionObject(bContext, "oracle.apps.fnd.wf.oam.handlers.WfActiveItemActStatusHandler.CURRENT_BOBJ");
    if (attrKey !=null)
        removeSessionObject(bContext,attrKey);
    attrKey =
          (String)getSessionObject(bContext, "oracle.apps.fnd.wf.oam.handlers.WfActiveItemActStatusHandler.CURRENT_BOBJ_SUMTABLE");
    if (attrKey !=null)
        removeSessionObject(bContext,attrKey);
    attrKey =
          (String)getSessionObject(bContext, "oracle.apps.fnd.wf.oam.handlers.WfActiveWorkItemHandler.CURRENT_BOBJ");
    if (attrKey !=null)
        removeSessionObject(bContext,attrKey);
    attrKey =
          (String)getSessionObject(bContext, "oracle.apps.fnd.wf.oam.handlers.WfActiveItemActStatusStageHandler.CURRENT_BOBJ");
    if (attrKey !=null)
        removeSessionObject(bContext,attrKey);


    // ----- Stats for Deferred Items ---------
    attrKey =
        (String)getSessionObject(bContext, "oracle.apps.fnd.wf.oam.handlers.WfDeferredItemActStatusHandler.CURRENT_BOBJ");
    if (attrKey !=null)
        removeSessionObject(bContext,attrKey);
    attrKey =
        (String)getSessionObject(bContext, "oracle.apps.fnd.wf.oam.handlers.WfDeferredItemActStatusHandler.CURRENT_BOBJ_SUMTABLE");
    if (attrKey !=null)
        removeSessionObject(bContext,attrKey);
     attrKey =
          (String)getSessionObject(bContext,  "oracle.apps.fnd.wf.oam.handlers.WfDeferredWorkItemHandler.CURRENT_BOBJ");
      if (attrKey !=null)
          removeSessionObject(bContext,attrKey);
    attrKey =
        (String)getSessionObject(bContext, "oracle.apps.fnd.wf.oam.handlers.WfDeferredItemActStatusStageHandler.CURRENT_BOBJ");
    if (attrKey !=null)
        removeSessionObject(bContext,attrKey);

    // ----- Stats for Errored Items ---------
    attrKey =
        (String)getSessionObject(bContext, "oracle.apps.fnd.wf.oam.handlers.WfErroredItemActStatusHandler.CURRENT_BOBJ");
    if (attrKey !=null)
        removeSessionObject(bContext,attrKey);
    attrKey =
        (String)getSessionObject(bContext, "oracle.apps.fnd.wf.oam.handlers.WfErroredItemActStatusHandler.CURRENT_BOBJ_SUMTABLE");
    if (attrKey !=null)
        removeSessionObject(bContext,attrKey);
    attrKey =
          (String)getSessionObject(bContext,  "oracle.apps.fnd.wf.oam.handlers.WfErroredWorkItemHandler.CURRENT_BOBJ");
      if (attrKey !=null)
          removeSessionObject(bContext,attrKey);
      attrKey =
          (String)getSessionObject(bContext,  "oracle.apps.fnd.wf.oam.handlers.WfErroredItemActStatusStageHandler.CURRENT_BOBJ");
      if (attrKey !=null)
          removeSessionObject(bContext,attrKey);

    // ----- Stats for Suspended Items ---------
    attrKey =
        (String)getSessionObject(bContext,  "oracle.apps.fnd.wf.oam.handlers.WfSuspendedItemActStatusHandler.CURRENT_BOBJ");
    if (attrKey !=null)
        removeSessionObject(bContext,attrKey);
    attrKey =
        (String)getSessionObject(bContext, "oracle.apps.fnd.wf.oam.handlers.WfSuspendedItemActStatusHandler.CURRENT_BOBJ_SUMTABLE");
    if (attrKey !=null)
        removeSessionObject(bContext,attrKey);
    attrKey =
          (String)getSessionObject(bContext,  "oracle.apps.fnd.wf.oam.handlers.WfSuspendedWorkItemHandler.CURRENT_BOBJ");
      if (attrKey !=null)
          removeSessionObject(bContext,attrKey);
    attrKey =
          (String)getSessionObject(bContext,  "oracle.apps.fnd.wf.oam.handlers.WfSuspendedItemActStatusStageHandler.CURRENT_BOBJ");
      if (attrKey !=null)
          removeSessionObject(bContext,attrKey);


  }


    /**
     * Return last update date time.
     * @param bContext
     * @return formatted last update date
     */
    protected static String setLastUpdateTime(BajaContext bContext)
    {
        return OAMHandler.setLastUpdateTime(bContext);
    }

    /**
     * Return last update date time.
     * @param bContext
     * @return formatted last update date
     */
    protected static String getLastUpdateTime(BajaContext bContext)
    {
        return OAMHandler.getLastUpdateTime(bContext);
    }


  /**
   * Converts the date from the server time zone to the user's and formats it through OAMHandler. A
   * null date gives an empty string and a log line.
   */
  public static String getFormattedDate(BajaContext bContext,Date localDate) throws Exception
  {
   String formattedDate = "" ;

   if(localDate!=null)
   {
     formattedDate = OAMHandler.convertServerToUserTimezoneString(bContext,localDate);
   }
   else
   {
     Logger.println("Date is null", 1);
   }
   
   return formattedDate;
  }

  /**
   * Produces a javascript: link that calls launch_workflow_monitor with the redirect page
   * destination, carrying the decoded target and item type, under GO_MONITOR. Unlike the other
   * data methods it does not call savePage.
   */
  public static DataObject getMonitorLaunchString(RenderingContext rCtx,
    String uixTable, String listName) {
    BajaContext bctx = BajaRenderingContext.getBajaContext(rCtx);
    Page page = BajaRenderingContext.getPage(rCtx);

    ArrayMap map = new ArrayMap();
    map.put("target",PageUtil.getDecodedPageProperty(bctx,page,"target"));
    map.put(WIT,PageUtil.getDecodedPageProperty(bctx,page,WIT));
    String destination = PageUtil.getDestination(bctx,"oam/common/redirectPage",map,null);

    String launchWfMonitorScript = "javascript:launch_workflow_monitor('" + destination + "')";

    DictionaryData dataMap = new DictionaryData();
    dataMap.put("GO_MONITOR",launchWfMonitorScript);
    return dataMap;
  }

  /**
   * Launches workflow monitor diagram
   *
   * @param bContext
   * @param page
   * @param event
   * @return
   * @exception Throwable
   *
   */
  public static EventResult doLaunchWfMonitor(BajaContext bContext, Page page,
                                              PageEvent event) throws Throwable {
      // Blocked when CF_WORK_ITEMS is disabled. The item key comes from the event and the item
      // type from the page. If either is missing, an error page is returned. Otherwise
      // WfMonitorURL builds the monitor URL over a connection that is always returned in finally,
      // and the result redirects to it, or to an error page when the build failed or gave a null
      // URL.
      getPageKey(page.getName());
      EventResult disableEvent =
          doDisableEvent(bContext, page, event,
                         CF_WORK_ITEMS);
      if (disableEvent != null)
          return disableEvent;

      final String itemKey = event.getParameter(ITEM_KEY);
      final String itemType =
          page.getProperty(WIT);
      final String appsName =
          page.getProperty("target");

      String wfMonUrl = null;

      Exception exception = null;
      EventResult result = null;

      if (DEBUG) {
          Logger.println("itemType: " + itemType, 0);
          Logger.println("itemKey: " + itemKey, 0);
      }
      if (itemType == null || itemKey == null) {
          result = createErrorPage(bContext, "ItemType or ItemKey not found");
          Logger.println("itype or ikey not found", 0);
      } else {
          Connection connection = null;
          try {
              WfMonitorURL wfMonitorURL = new WfMonitorURL();
              connection =
                  getAppsDatabaseConnection(bContext, appsName);
              wfMonUrl =
                      wfMonitorURL.getWfMonitorURL(connection, itemType, itemKey,
                                                   "YES");
              if (DEBUG)
                  Logger.println("Launch URL: " + wfMonUrl, 1);
          } catch (Exception ex) {
              exception = ex;
              Logger.println(ex, 1);
          } finally {
              if (connection != null)
                  returnAppsDatabaseConnection(bContext, connection);
          }

          if (exception != null) {
              result = createErrorPage(bContext, exception.getMessage());
              Logger.println("exception thrown:" + exception.getMessage(),
                             0);
          } else if (wfMonUrl != null) {
              result = RedirectToDummyPage(wfMonUrl);

          } else {
              result = createErrorPage(bContext, "Null URL.");
              Logger.println("Null URL", 0);
          }
      }
      return result;
  }

  /**
   * Creates a list for the key and fills it by status: COMPLETE, ACTIVE, DEFERRED, ERROR or
   * SUSPEND, passing the apps version read for the connection. Any other status returns the list
   * without retrieving anything. A WfStatusException is logged and rethrown; any other exception
   * is wrapped in a WfStatusException that keeps only the message.
   */
  protected static WfItemActStatusList getItemActStatusList(
                                                          Connection connection,
          String type, String key, String listStatus, BajaContext bContext) throws WfStatusException {
    WfItemActStatusList  wiasl = new WfItemActStatusList(key);
    try {
      String appsVersion = getAppsVersion(bContext, connection);
      if (listStatus.equals("COMPLETE"))
        wiasl.retrieveCompleteList(connection, type, appsVersion);
      else if(listStatus.equals("ACTIVE"))
          wiasl.retrieveActiveList(connection, type, appsVersion);
      else if(listStatus.equals("DEFERRED"))
          wiasl.retrieveDeferredList(connection, type, appsVersion);
      else if(listStatus.equals("ERROR"))
          wiasl.retrieveErroredList(connection, type, appsVersion);
      else if(listStatus.equals("SUSPEND"))
          wiasl.retrieveSuspendedList(connection, type, appsVersion);
      return wiasl;
    } catch(WfStatusException ws) {
        Logger.println(ws,1);
        throw ws;
    } catch(Exception e) {
        Logger.println(e,1);
        throw new WfStatusException(e.getMessage());
    }
  }

  /**
   * Same as the overload above, but each retrieval is further limited to the given activity.
   */
  protected static WfItemActStatusList getItemActStatusList(
                                                          Connection connection,
          String type,
          String activity, String key, String listStatus, BajaContext bContext) throws WfStatusException {
    WfItemActStatusList  wiasl = new WfItemActStatusList(key);
    try {
        String appsVersion = getAppsVersion(bContext, connection);
        if (listStatus.equals("COMPLETE"))
          wiasl.retrieveCompleteList(connection, type, appsVersion, activity);
        else if(listStatus.equals("ACTIVE"))
            wiasl.retrieveActiveList(connection, type, appsVersion, activity);
        else if(listStatus.equals("DEFERRED"))
            wiasl.retrieveDeferredList(connection, type, appsVersion, activity);
        else if(listStatus.equals("ERROR"))
            wiasl.retrieveErroredList(connection, type, appsVersion, activity);
        else if(listStatus.equals("SUSPEND"))
            wiasl.retrieveSuspendedList(connection, type, appsVersion, activity);
        return wiasl;
    } catch(WfStatusException ws) {
        Logger.println(ws,1);
        throw ws;
    } catch(Exception e) {
        Logger.println(e,1);
        throw new WfStatusException(e.getMessage());
    }
  }


  /**
   * Checks the custom function named by this page's key, a dot and ACT_ABORT, and returns its
   * disable result when set. Otherwise it runs doAction with "ABORT", which also equals ACT_ABORT.
   */
  public static EventResult doAbort(BajaContext bContext, Page page,
                                                PageEvent event) throws
    Throwable
 {
      String currentPageKey = getPageKey(page.getName());
      EventResult disableEvent =
        doDisableEvent(bContext, page, event, currentPageKey +
                           "." +
                       ACT_ABORT);
      if (disableEvent != null)
          return disableEvent;

    return doAction("ABORT", bContext, page, event);
  }

  /**
   * The disable check uses ACT_SUSPEND, whose value is "SPND", while doAction receives the literal
   * "SUSPEND", which is the value doAction, getActionEventName and the message builders compare
   * against.
   */
  public static EventResult doSuspend(BajaContext bContext, Page page,
                                                PageEvent event) throws
    Throwable
 {
      String currentPageKey = getPageKey(page.getName());
      EventResult disableEvent =
        doDisableEvent(bContext, page, event, currentPageKey +
                           "." +
                       ACT_SUSPEND);
      if (disableEvent != null)
          return disableEvent;
      return doAction("SUSPEND", bContext, page, event);
  }

  /**
   * Checks the page's RETRY custom function, then runs doAction with "RETRY", which equals
   * ACT_RETRY.
   */
  public static EventResult doRetry(BajaContext bContext, Page page,
                                                PageEvent event) throws
    Throwable
 {
      String currentPageKey = getPageKey(page.getName());
      EventResult disableEvent =
        doDisableEvent(bContext, page, event, currentPageKey +
                           "." +
                       ACT_RETRY);
      if (disableEvent != null)
          return disableEvent;
      return doAction("RETRY", bContext, page, event);
  }

  /**
   * Checks the page's RESUME custom function, then runs doAction with "RESUME", which equals
   * ACT_RESUME.
   */
  public static EventResult doResume(BajaContext bContext, Page page,
                                                PageEvent event) throws
    Throwable
 {
      String currentPageKey = getPageKey(page.getName());
      EventResult disableEvent =
        doDisableEvent(bContext, page, event, currentPageKey +
                           "." +
                       ACT_RESUME);
      if (disableEvent != null)
          return disableEvent;
      return doAction("RESUME", bContext, page, event);
  }


  /**
   * Runs in two rounds keyed by the confirmation page property. In the first round (property
   * absent) it reads the selected row's item key, process and instance label and returns a
   * confirmation page whose OK link fires the same action again with those values and
   * confirmation=Y. In the second round it applies the action to that activity, commits, clears
   * cached lists and returns a success message. Any exception in either round becomes an error
   * page.
   */
  protected static EventResult doAction(String actionName, BajaContext bContext, Page page,
                                                PageEvent event) throws
          Throwable {
      String methodName = "doAction";
      if (DEBUG)
          Logger.println("In:" + clname + "." + methodName, 0);
      EventResult result = null;
      try {
          String appsName =
                  page.getProperty("target");
          String itemType =
              page.getProperty(WIT);
          String confirm =
              page.getProperty("confirmation");
          String itemKey =null;
          String procName =null;
          String instLabel =null;
          ArrayMap map =null;

          ResourceBundle bundle =
              ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                       bContext.getLocaleContext().getLocale());

          if (confirm == null) {
			// These values come from the selected table row's parameters, so the first round needs
			// an event sent with a row selected.
			itemKey = extractSelectedTableParam(event,ITEM_KEY);
			procName = extractSelectedTableParam(event,PROC_NAME);
			instLabel = extractSelectedTableParam(event,INSTANCE_LABEL);

                if(_DEBUG)
                {
                    Logger.println("ITEM KEY: "+itemKey, 0);
                    Logger.println("PROC: "+procName, 0);
                    Logger.println("LABEL: "+instLabel, 0);
                }


              ArrayList q = new ArrayList();

              q.add(composeConfirmationQuestion(itemType, itemKey, bContext,
                                                actionName));
              map = new ArrayMap(page.getProperties());
              // The cancel link is built before the row values and the confirmation flag are added
              // to the map, so cancelling returns to the page as it was.
              String cancelURL =
                  PageUtil.generatePageURL(true, bContext,
                                                            page.getName(), map,
                                           null, null);
              if(_DEBUG)  JavaUtil.print(map);
              map.put(ITEM_KEY, itemKey);
              map.put(PROC_NAME, procName);
              map.put(INSTANCE_LABEL, instLabel);
              map.put("confirmation", "Y");
              String event_name = getActionEventName(actionName);

              // The OK link carries the event name for the action (for example doSuspend for
              // "SUSPEND"), so following it calls the matching do method, which in turn calls
              // doAction in its second round.
              String okURL =    PageUtil.generatePageURL(true, bContext,page.getName(), map,
                                           event_name, null);

              OAMMessages info = new OAMMessages("info", q,
                                                 okURL, cancelURL, null);
              result = createMessagePage(bContext, info);

          } else {

              // In the second round the row values are read from the page properties written into
              // the OK link, not from the event.
              String itemKey1 =page.getProperty(ITEM_KEY);
              String procName1 =page.getProperty(PROC_NAME);
              String instLabel1 =page.getProperty(INSTANCE_LABEL);
              WfItemActStatus wfia =
                      new WfItemActStatus(itemType, itemKey1, procName1, instLabel1);
              Connection appsDatabaseConnection =
                  getAppsDatabaseConnection(bContext, appsName);
            try {
                  // An action name that matches none of the four branches does nothing, and the
                  // commit below still runs.
                  if (actionName.equals(ACT_ABORT))
                      wfia.cancel(appsDatabaseConnection);
                  else if (actionName.equals("SUSPEND"))
                      wfia.suspend(appsDatabaseConnection);
                  else if (actionName.equals(ACT_RETRY))
                      wfia.retry(appsDatabaseConnection);
                  else if (actionName.equals(ACT_RESUME))
                      wfia.resume(appsDatabaseConnection);

                  appsDatabaseConnection.commit();
            } catch (WfSuspendException ex) {
                  // Each action-specific exception rolls back and is replaced by a localized
                  // message, which the outer catch shows on the error page.
                  appsDatabaseConnection.rollback();
                  Logger.println(ex,3);
                  throw new Exception(bundle.getString("WF_CANNOT_SUSPEND"));
            } catch (WfAbortException ex) {
                  appsDatabaseConnection.rollback();
                  Logger.println(ex,3);
                  throw new Exception(bundle.getString("WF_CANNOT_ABORT"));
            } catch (WfRetryException ex) {
                  appsDatabaseConnection.rollback();
                  Logger.println(ex,3);
                  throw new Exception(bundle.getString("WF_CANNOT_RETRY"));
            } catch (WfResumeException ex) {
                  appsDatabaseConnection.rollback();
                  Logger.println(ex,3);
                  throw new Exception(bundle.getString("WF_CANNOT_RESUME"));
            } finally {
              returnAppsDatabaseConnection(bContext,appsDatabaseConnection);
            }

              String messageStr =
                          composeMessage(itemType, itemKey1, bContext,
                                         actionName);

              // The OK link of the success page strips the row values and the confirmation flag,
              // so returning to the page does not start the second round again.
              map = new ArrayMap(page.getProperties());

              map.remove(ITEM_KEY);
              map.remove(PROC_NAME);
              map.remove(INSTANCE_LABEL);
              map.remove("confirmation");

              String okURL =
                  PageUtil.generatePageURL(true, bContext,
                                                            page.getName(), map,
                                           null, null);
              // Cached lists and the graph are cleared only after a successful commit, so the next
              // render shows the changed state.
              forceReload(bContext);
              result = createMessagePage(bContext,  messageStr, okURL);


          }

      } catch (Exception ex) {
          Logger.println(ex, 1);
          result = createErrorPage(bContext, ex.getMessage());
      }
      if(DEBUG) Logger.println("Out:"+clname+"."+methodName, 0);
      return result;
  }


  
  /**
   * Appends ?event= and the aggregate event name (SuspendAll, AbortAll, RetryAll or ResumeAll) to
   * a non-null name. An unknown action gives ?event=null, and a null name is returned as it is.
   */
  protected static String appendAggActionEvent(String name,
                                               String actionName) {
      if ((name != null)) {
          String str = new String(name);
          String eventName = null;
          if (actionName.equals("SUSPEND_ALL"))
              eventName = "SuspendAll";
          else if (actionName.equals("ABORT_ALL"))
              eventName = "AbortAll";
          else if (actionName.equals("RETRY_ALL"))
              eventName = "RetryAll";
          else if (actionName.equals("RESUME_ALL"))
              eventName = "ResumeAll";
          name = str + "?event=" + eventName;
      }
      return name;
  }

  /**
   * Maps an aggregate action name to its event name; a null, empty or unknown action gives null.
   */
  protected static String getAggActionEventName(String actionName) {
      String eventName = null;

      if(!JavaUtil.isNullOrEmpty(actionName)) {
          if (actionName.equals("SUSPEND_ALL"))
              eventName = "SuspendAll";
          else if (actionName.equals("ABORT_ALL"))
              eventName = "AbortAll";
          else if (actionName.equals("RETRY_ALL"))
              eventName = "RetryAll";
          else if (actionName.equals("RESUME_ALL"))
              eventName = "ResumeAll";
      }
      return eventName;

  }



  /**
   * Appends ?event= and doSuspend, doAbort, doRetry or doResume to a non-null name. An unknown
   * action gives ?event=null, and a null name is returned as it is.
   */
  private static String appendActionEvent(String name, String actionName) {
      if ((name != null)) {
          String str = new String(name);
          String eventName = null;
          if (actionName.equals("SUSPEND"))
              eventName = "doSuspend";
          else if (actionName.equals(ACT_ABORT))
              eventName = "doAbort";
          else if (actionName.equals(ACT_RETRY))
              eventName = "doRetry";
          else if (actionName.equals(ACT_RESUME))
              eventName = "doResume";
          name = str + "?event=" + eventName;


      }
      return name;
  }


  /**
   * Maps a single-item action to the event that runs it; a null, empty or unknown action gives
   * null. doAction uses the result for the OK link of its confirmation page.
   */
  private static String getActionEventName(String actionName) {
      String eventName = null;

      if(!JavaUtil.isNullOrEmpty(actionName)) {
          if (actionName.equals("SUSPEND"))
              eventName = "doSuspend";
          else if (actionName.equals(ACT_ABORT))
              eventName = "doAbort";
          else if (actionName.equals(ACT_RETRY))
              eventName = "doRetry";
          else if (actionName.equals(ACT_RESUME))
              eventName = "doResume";
      }
      return eventName;

  }


  /**
   * Builds the question as the action label, the work item label, the item type label with {0},
   * and the item key label with {1}, followed by a question mark. For item type T and key 42 the
   * arguments are T and 42. The abort label comes from the OAM bundle; the other labels come from
   * the Workflow bundle.
   */
  private static String composeConfirmationQuestion(String itemType,
                                                    String itemKey,
                                                    BajaContext bContext,
                                                    String actionName) {


      Locale locale = bContext.getLocaleContext().getLocale();
      ResourceBundle bundle =
          ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                   locale);


      ResourceBundle oambundle =
          ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                   locale);

      String action = null;

      if (actionName.equals("SUSPEND"))
          action = bundle.getString("WF_ACTION_SUSPEND");
      else if (actionName.equals(ACT_ABORT))
          action = oambundle.getString("ABORT");
      else if (actionName.equals(ACT_RETRY))
          action = bundle.getString("WF_ACTION_RETRY");
      else if (actionName.equals(ACT_RESUME))
          action = bundle.getString("WF_ACTION_RESUME");


      String itypeKey = bundle.getString("WF_ITYPE");
      String ikeyKey = bundle.getString("WF_IKEY");
      String workKey = bundle.getString("WF_WI");
      String blank = " ";
      Object objs[] = { itemType, itemKey };
      MessageFormat form =
          new MessageFormat(action + blank + workKey + blank + itypeKey +
                            "{0}" + blank + ikeyKey + "{1}" + "?");
      return form.format(objs);

  }

  /**
   * Fills WF_ACTION_CONFIRMATION with {0} as the item type label joined to the item type, and {1}
   * as the past-tense label of the aggregate action.
   */
  protected static String composeConfQuestForAggAction(String itemType,
                                                       BajaContext bContext,
                                                       String actionName) {
      ResourceBundle bundle =
          ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                   bContext.getLocaleContext().getLocale());

      String questionToFormat =
          bundle.getString("WF_ACTION_CONFIRMATION");


      String action = null;

      if (actionName.equals("SUSPEND_ALL"))
          action = bundle.getString("WF_SUSPENDED");
      else if (actionName.equals("ABORT_ALL"))
          action = bundle.getString("WF_ABORTED");
      else if (actionName.equals("RESUME_ALL"))
          action = bundle.getString("WF_RESUMED");
      else if (actionName.equals("RETRY_ALL"))
          action = bundle.getString("WF_RETRIED");

      String itypeKey = bundle.getString("WF_ITYPE");
      String itemInfo = itypeKey + itemType;
      Object objs[] = { itemInfo, action };
      MessageFormat form = new MessageFormat(questionToFormat);
      String replaceddQuestion = form.format(objs);
      return replaceddQuestion;
  }


  /**
   * Picks the message by list size. More than BLOCK_SIZE items uses the MULTI text with arguments
   * item type, work item type and action. Up to BLOCK_SIZE puts the joined item keys third and the
   * action fourth. With 12 items the keys are left out; with 3 items, keys a, b and c appear as
   * "a, b, c".
   */
  protected static String composeConfQuestForAggAction(String itemType,
                                                       String workItemType,
                                                       BajaContext bContext,
                                                       String actionName,
                                                       WfItemActStatusList list) {
      ResourceBundle bundle =
          ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                   bContext.getLocaleContext().getLocale());

      String questionToFormat = null;

      int size = list.size();

      if (size > BLOCK_SIZE) {
          questionToFormat =
                  bundle.getString("WF_AGG_ACTION_MULTI_CONFIRMATION");
      } else {
          questionToFormat =
                  bundle.getString("WF_AGG_ACTION_CONFIRMATION");
      }


      String action = null;


      if (actionName.equals("SUSPEND_ALL"))
          action = bundle.getString("WF_SUSPENDED");
      else if (actionName.equals("ABORT_ALL"))
          action = bundle.getString("WF_ABORTED");
      else if (actionName.equals("RESUME_ALL"))
          action = bundle.getString("WF_RESUMED");
      else if (actionName.equals("RETRY_ALL"))
          action = bundle.getString("WF_RETRIED");
      String workItemTypeArr[];

      if (size > BLOCK_SIZE) {
          workItemTypeArr = new String[4];
      } else {
          workItemTypeArr = new String[4];
      }
      workItemTypeArr[0] = itemType;
      workItemTypeArr[1] = workItemType;

      if (size > BLOCK_SIZE) {
          workItemTypeArr[2] = action;
      } else {
          workItemTypeArr[2] = getItemKeys(list);
          workItemTypeArr[3] = action;
      }


      MessageFormat form = new MessageFormat(questionToFormat);
      String replaceddQuestion = form.format(workItemTypeArr);
      return replaceddQuestion;
  }

  /**
   * Builds the success text with the same size rule and argument layout as the confirmation above,
   * but from the WF_AGG_ACTION_SUCCESS and WF_AGG_ACTION_MULTI_SUCCESS messages.
   */
  protected static String composeSuccessMsgForAggAction(String itemType,
                                                        String workItemType,
                                                        BajaContext bContext,
                                                        String actionName,
                                                        WfItemActStatusList list) {
      ResourceBundle bundle =
          ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                   bContext.getLocaleContext().getLocale());

      String questionToFormat = null;

      int size = list.size();

      if (size > BLOCK_SIZE) {
          questionToFormat =
                  bundle.getString("WF_AGG_ACTION_MULTI_SUCCESS");
      } else {
          questionToFormat =
                  bundle.getString("WF_AGG_ACTION_SUCCESS");
      }


      String action = null;


      if (actionName.equals("SUSPEND_ALL"))
          action = bundle.getString("WF_SUSPENDED");
      else if (actionName.equals("ABORT_ALL"))
          action = bundle.getString("WF_ABORTED");
      else if (actionName.equals("RESUME_ALL"))
          action = bundle.getString("WF_RESUMED");
      else if (actionName.equals("RETRY_ALL"))
          action = bundle.getString("WF_RETRIED");
      String workItemTypeArr[];

      if (size > BLOCK_SIZE) {
          workItemTypeArr = new String[4];
      } else {
          workItemTypeArr = new String[4];
      }
      workItemTypeArr[0] = itemType;
      workItemTypeArr[1] = workItemType;

      if (size > BLOCK_SIZE) {
          workItemTypeArr[2] = action;
      } else {
          workItemTypeArr[2] = getItemKeys(list);
          workItemTypeArr[3] = action;
      }

      MessageFormat form = new MessageFormat(questionToFormat);
      String replaceddQuestion = form.format(workItemTypeArr);
      return replaceddQuestion;


  }


    /**
     * Joins the item keys of the list in order with ", " between them; an empty list gives an
     * empty string.
     */
    protected static String getItemKeys(WfItemActStatusList list) {
        String instString = "";
        if (list.size() > 0) {
            WfItemActStatus elements = list.get(0);
            instString = instString + elements.getItem().getItemKey();
            for (int i = 1; i < list.size(); i++) {
                elements = list.get(i);
                instString =
                        instString + ", " + elements.getItem().getItemKey();
            }
        }
        return instString;

    }

  /**
   * Finds the first event parameter whose name contains ":selected", takes its value as the
   * selected row, and reads the parameter named table:pName:row. For "tbl:selected" = "2" and
   * pName "key" it reads tbl:key:2. The event must carry such a selection parameter for the table
   * name to be found.
   */
  private static String extractSelectedTableParam(PageEvent event,String pName)
  {
    Enumeration names = event.getParameterNames();
    String param_name = null;
    String selected_row = null;
    while(names.hasMoreElements())
    {
      param_name = (String)names.nextElement();
      if(param_name.indexOf(":selected")>=0)
      {
        selected_row = event.getParameter(param_name);
        break;
      }
    }
    String table_name = param_name.substring(0,param_name.indexOf(':'));
    String requiredParamKey = table_name + ":" + pName +":"+selected_row;
    if(_DEBUG) Logger.println("PARAM KEY: "+requiredParamKey, 0);
    String requiredParam = event.getParameter(requiredParamKey);
    return requiredParam;
  }

  /**
   * Builds the outcome text as the action message, the item type label with {0}, a space, and the
   * item key label with {1}. No space is inserted between the action message and the item type
   * label.
   */
  private static String composeMessage(String itemType, String itemKey,
                                       BajaContext bContext,
                                       String actionName) {
      ResourceBundle bundle =
          ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                   bContext.getLocaleContext().getLocale());

      String action = null;

      if (actionName.equals("SUSPEND"))
          action = bundle.getString("WF_SUSPEND_MSG");
      else if (actionName.equals(ACT_ABORT))
          action = bundle.getString("WF_ABORT_MSG");
      else if (actionName.equals(ACT_RETRY))
          action = bundle.getString("WF_RETRY_MSG");
      else if (actionName.equals(ACT_RESUME))
          action = bundle.getString("WF_RESUME_MSG");

      String itypeKey = bundle.getString("WF_ITYPE");
      String ikeyKey = bundle.getString("WF_IKEY");
      Object objs[] = { itemType, itemKey };
      MessageFormat form =
          new MessageFormat(action + itypeKey + "{0}" + " " + ikeyKey +
                            "{1}");
      return form.format(objs);
  }



  /**
   * Unless CF_WORK_ITEMS is disabled, routes by pageCode: 0 completed (with showCwi and
   * showSummary), 1 active, 2 deferred, 3 suspended, 4 errored. This numbering is shifted by one
   * from the chart's pageCode values that doGotoWITPage uses.
   */
  public static EventResult loadFromDropDown(BajaContext bContext, Page page,
                                             PageEvent event) throws
    Throwable {

    String methodName = "loadFromDropDown";
    if(DEBUG) Logger.println("In:" + clname + "."+methodName, 0);

    EventResult disableEvent = doDisableEvent( bContext, page,
       event, CF_WORK_ITEMS);
    if (disableEvent != null)
      return disableEvent;

    final int selection =  Integer.parseInt(event.getParameter("pageCode"));

    final String watchSelection =
        (String)getSessionObject(bContext, CURRENT_BOBJ);

    String appsName = page.getProperty("target");
    ArrayMap map = new ArrayMap();
    map.put("target", appsName);
        Page newPage = null;
        switch (selection) {
        case _COMPLETED:
            map.put("showCwi", "true");
            map.put("showSummary", "true");
            newPage = setNavRoute(bContext, page, COMPLETED_ITEMS_PAGE_KEY,CF_PURGE, map);
            break;
        case _ACTIVE:
            newPage = setNavRoute(bContext, page, ACTIVE_ITEMS_PAGE_KEY, CF_ACTIVE_WIT,map);
            break;
        case _DEFERRED:
            newPage = setNavRoute(bContext, page, DEFERRED_ITEMS_PAGE_KEY,CF_DEFERRED_WIT, map);
            break;
        case _SUSPENDED:
            newPage = setNavRoute(bContext, page, SUSPENDED_ITEMS_PAGE_KEY,CF_SUSPENDED_WIT, map);
            break;
        case _ERRORED:
            newPage = setNavRoute(bContext, page, ERRORED_ITEMS_PAGE_KEY,CF_ERRORED_WIT, map);
            break;
        }
    if(DEBUG) Logger.println("Out:" + clname + "."+methodName, 0);
    return new EventResult(newPage);


  }

  /**
   * Builds the rollup summary from getStatusBObj under keys like S_MAILER_s_status, formed by
   * constructDataKey. The background engine, purge, queue propagation and control queue take name
   * and status from status rows 0, 4, 3 and 5. The mailer, agent listener and all-components
   * entries take their status from SvcCompStatus and link to the filtered components page. Errors
   * are passed to getDataMap with the map.
   */
  public static DataObject getRollupStatusData(RenderingContext rCtx,
      String uixTable, String listName) {
      BajaContext bContext = BajaRenderingContext.getBajaContext(rCtx);
      Page page = BajaRenderingContext.getPage(rCtx);
      page = PageUtil.getDecodedPage(bContext, page);
      Exception excep = null;
      ArrayMap listSet = new ArrayMap();
      try {
            Hashtable htStatus = getStatusBObj(bContext, page);

          WfSystemStatus wfSysStat = (WfSystemStatus) htStatus.get(WF_SYSTEM_STATUS_KEY);
          SvcCompStatus mailerStatus = (SvcCompStatus) htStatus.get(GSC_MAILER_STATUS_KEY);
          SvcCompStatus listenerStatus = (SvcCompStatus) htStatus.get(GSC_AGENT_LISTENER_STATUS_KEY);
          SvcCompStatus allCompStatus = (SvcCompStatus) htStatus.get(GSC_ALL_STATUS_KEY);
          String appsName = PageUtil.getDecodedPageProperty(bContext, page, "target");
          String[][] statData = wfSysStat.getStatusInfo();
          if(statData!=null){
            int arrLen = statData.length;
            listSet.put(constructDataKey(S_BG_ENGINE, S_NAME),statData[0][0]);
            int statusNumber = Integer.parseInt(statData[0][1]);
            listSet.put(constructDataKey(S_BG_ENGINE, S_STATUS), getStatusImage(rCtx, statusNumber, true));
            listSet.put(constructDataKey(S_BG_ENGINE, S_STATUS_SD),
                    getStatusImageShortDesc(rCtx, statusNumber));

            if(isWFEmbedded(rCtx))
             listSet.put(constructDataKey(S_BG_ENGINE, S_URL), getHrefUrl(ADV_SEARCH_PAGE,appsName,bContext,page,wfSysStat,HDL_BGE));
            else
             listSet.put(constructDataKey(S_BG_ENGINE, S_URL), getHrefUrl(DBMS_JOB_PAGE,appsName,bContext,page,wfSysStat,"B"));

            listSet.put(constructDataKey(S_MAILER, S_NAME), statData[1][0]);
            statusNumber = mailerStatus.getStatusCode();
            listSet.put(constructDataKey(S_MAILER, S_STATUS), getStatusImage(rCtx, statusNumber,true));
            listSet.put(constructDataKey(S_MAILER, S_STATUS_SD), getStatusImageShortDesc(rCtx, statusNumber));



			// The link parameters start from all page properties; chMap is reused, and each later
			// put replaces filterInput before the next link is built.
			ArrayMap map = new ArrayMap(page.getProperties());
			ArrayMap chMap = new ArrayMap();
			chMap.put("choice","3");
			chMap.put("filterInput", WF_MAILER_TYPE);
            String  tmpUrl = getNavLinkURL(bContext,page,GSC_COMPONENTS_PAGE_KEY,CF_NTF_MAILER,map,"Filter", chMap);
            listSet.put(constructDataKey(S_MAILER, S_URL) ,tmpUrl);



			String name = BajaUtil.getResourceBundleString("WF_SERVICE_COMPONENTS",
				"oracle.apps.fnd.wf.oam.resources.WfResourceBundle", bContext);
            listSet.put(constructDataKey(S_ALL_COMPONENTS, S_NAME), name);

            statusNumber = allCompStatus.getStatusCode();
            listSet.put(constructDataKey(S_ALL_COMPONENTS, S_STATUS), getStatusImage(rCtx, statusNumber,true));
            listSet.put(constructDataKey(S_ALL_COMPONENTS, S_STATUS_SD), getStatusImageShortDesc(rCtx, statusNumber));
            chMap.put("choice","3");
			chMap.put("filterInput", WF_SRVC_FILTER);
            tmpUrl = getNavLinkURL(bContext,page,GSC_COMPONENTS_PAGE_KEY,CF_SRVC_COMPONENT, map,"Filter",chMap);
            listSet.put(constructDataKey(S_ALL_COMPONENTS, S_URL), tmpUrl);


			listSet.put(constructDataKey(S_LISTENER, S_NAME), statData[2][0]);
            statusNumber =  listenerStatus.getStatusCode();
            listSet.put(constructDataKey(S_LISTENER, S_STATUS), getStatusImage(rCtx, statusNumber,true));
            listSet.put(constructDataKey(S_LISTENER, S_STATUS_SD), getStatusImageShortDesc(rCtx, statusNumber));
            chMap.put("choice","3");
			chMap.put("filterInput", WF_SRVC_AGENT_FILTER);
            tmpUrl = getNavLinkURL(bContext,page,GSC_COMPONENTS_PAGE_KEY,CF_AGENT_LISTENER, map,"Filter",chMap);
            listSet.put(constructDataKey(S_LISTENER, S_URL) ,tmpUrl);



            listSet.put(constructDataKey(S_PURGE, S_NAME), statData[4][0]);
            statusNumber = Integer.parseInt(statData[4][1]);
            listSet.put(constructDataKey(S_PURGE, S_STATUS), getStatusImage(rCtx, statusNumber, true));
            listSet.put(constructDataKey(S_PURGE, S_STATUS_SD), getStatusImageShortDesc(rCtx, statusNumber));
            listSet.put(constructDataKey(S_PURGE, S_URL),
              getHrefUrl(COMPLETED_ITEMS_PAGE,appsName,bContext,page,wfSysStat,null));

            listSet.put(constructDataKey(S_Q_PROP, S_NAME), statData[3][0]);
            statusNumber = Integer.parseInt(statData[3][1]);
            listSet.put(constructDataKey(S_Q_PROP, S_STATUS), getStatusImage(rCtx, statusNumber, true));
            listSet.put(constructDataKey(S_Q_PROP, S_STATUS_SD), getStatusImageShortDesc(rCtx, statusNumber));
            listSet.put(constructDataKey(S_Q_PROP, S_URL),
                        getHrefUrl(Q_PROP_PAGE, appsName, bContext, page, wfSysStat,
                                   null));

            listSet.put(constructDataKey(S_CONTROL_Q, S_NAME), statData[5][0]);
            statusNumber = Integer.parseInt(statData[5][1]);
            listSet.put(constructDataKey(S_CONTROL_Q, S_STATUS), getStatusImage(rCtx, statusNumber, true));
            listSet.put(constructDataKey(S_CONTROL_Q, S_STATUS_SD),
                        getStatusImageShortDesc(rCtx, statusNumber));
            if(isWFEmbedded(rCtx))
             listSet.put(constructDataKey(S_CONTROL_Q, S_URL), getHrefUrl(ADV_SEARCH_PAGE,appsName,bContext,page,wfSysStat,HDL_CQ));
            else
             listSet.put(constructDataKey(S_CONTROL_Q, S_URL), getHrefUrl(DBMS_JOB_PAGE,appsName,bContext,page,wfSysStat,"C"));




          }

      } catch (Exception ex) {
          Logger.println(ex, 3);
          excep = ex;
      }

      DictionaryData dataMap = new DictionaryData(listSet);
      dataMap = getDataMap(excep, dataMap);
      OAMSupportUtil.savePage(rCtx,
                              clname + ".getRollupStatusData",
                              dataMap);
      return dataMap;
  }


  /**
   * Returns the status objects for the target from the timed cache, or rebuilds them. The rollup
   * flag is read once and removed. A rebuild happens when nothing is cached, the page was
   * reloaded, or the flag was Boolean.TRUE. It stores the WfSystemStatus and three SvcCompStatus
   * reads (mailer, agent listener, and all components with type null), records the update time,
   * and caches the table with the lifetime value 600000L.
   */
  protected static Hashtable getStatusBObj(BajaContext bContext, Page page) throws Exception{
    String methodName = "getStatusBObjs";
    String cName = "oracle.apps.fnd.wf.oam.handlers.WfSystemStatusHandler";
    String logCtx = oamLogCntx(cName, methodName, bContext);
    Logger.println(logCtx, "In", 0);
    Connection appsDatabaseConnection = null;
    String appsName = PageUtil.getDecodedPageProperty(bContext,page,"target");
    Locale locale = bContext.getLocaleContext().getLocale();
    String key = STATUS_BOBJ_KEY;
    Hashtable htStatus = null;
    String uniqueId = (String)getContainer(bContext).get("key");
    key = append(uniqueId, key);
    htStatus = (Hashtable)getCachedObject(bContext, key);

    Boolean refresh=(Boolean)getSessionObject(bContext, REFRESH_SYSTEM_STATUS_ROLLUP);
    boolean bRefresh=false;
    if(refresh != null){
        // Compared by identity; this holds because doRefreshSystemStatus stores Boolean.TRUE
        // itself.
        if(refresh==Boolean.TRUE){
            Logger.println("WF_REFRESH_FLAG was TRUE",0);
            bRefresh=true;
        }else{
            Logger.println("WF_REFRESH_FLAG was FALSE",0);
        }
        removeSessionObject(bContext, REFRESH_SYSTEM_STATUS_ROLLUP);
    }else{
        Logger.println("WF_REFRESH_FLAG was NOT FOUND",0);
        refresh = Boolean.FALSE;
    }
    if(htStatus == null || isPageReloaded(bContext) || bRefresh){
         htStatus = new Hashtable(3);
         appsDatabaseConnection = getAppsDatabaseConnection(bContext, appsName);
         try {
         WfSystemStatus wfSysStat =
         new WfSystemStatus(appsName, locale);
         if(isWFEmbedded(bContext))
           wfSysStat.retrieveStatus(appsDatabaseConnection);
         else
           wfSysStat.retrieveStatusStdAlone(appsDatabaseConnection);
         htStatus.put(WF_SYSTEM_STATUS_KEY , wfSysStat);
         SvcCompStatus.verfiyAllContainers(appsDatabaseConnection);
         SvcCompStatus mailerStatus  = new SvcCompStatus(WF_MAILER_TYPE);
         mailerStatus.retrieveStatus(appsDatabaseConnection);
         htStatus.put(GSC_MAILER_STATUS_KEY , mailerStatus);
         SvcCompStatus listenerStatus  = new SvcCompStatus(WF_AGENT_LISTENER_TYPE);
         listenerStatus.retrieveStatus(appsDatabaseConnection);
         htStatus.put(GSC_AGENT_LISTENER_STATUS_KEY , listenerStatus);

         SvcCompStatus allCompStatus = new SvcCompStatus(null);
         allCompStatus.retrieveStatus(appsDatabaseConnection);
         htStatus.put(GSC_ALL_STATUS_KEY, allCompStatus);
         setLastUpdateDateTime(bContext, SYSTEM_STATUS_LUD);
         } finally {
         returnAppsDatabaseConnection(bContext,appsDatabaseConnection);
         }
      setCachedObject(bContext, key, htStatus, 600000L);
    }

    Logger.println(logCtx, "Out", 0);
    return htStatus;
  }

  /**
   * Joins a prefix and a suffix with an underscore, so S_PURGE and s_url give S_PURGE_s_url.
   */
  private static final String constructDataKey(String name, String suffix){
    return name + "_" + suffix;
  }


   /**
    * These keys append their suffix to clname without a dot. Static fields are initialized in
    * textual order, and clname is declared earlier in the class, so these fields hold the prefixed
    * values.
    */
   public static String SYSTEM_STATUS_LUD =
                   clname + "SYSTEM_STATUS_LUD";

   public static String REFRESH_SYSTEM_STATUS = clname + "REFRESH_SYSTEM_STATUS";

   public static String REFRESH_SYSTEM_STATUS_ROLLUP = clname + "REFRESH_SYSTEM_STATUS_ROLLUP";

   private static String REFRESH_WIM_GRAPH = clname + "REFRESH_WIM_GRAPH";

   private static String REFRESH_AA_GRAPH = clname + "REFRESH_AA_GRAPH";


   /**
    * Session key whose value is the current WfSystemStatus session key written by getDataTable.
    */
   private static final String CURRENT_BOBJ = clname+".CURRENT_BOBJ" ;
   /**
    * Prefix of that session key; getDataTable adds a dot and the target.
    */
   private static final String P_BOBJ = clname+".BOBJ" ;
   /**
    * Cache key for the rollup table, plus the four keys under which getStatusBObj stores its
    * status objects.
    */
   private static final String STATUS_BOBJ_KEY = clname + "STATUS_BOBJ_KEY";
   private static final String WF_SYSTEM_STATUS_KEY = clname + "WF_SYSTEM_STATUS_KEY";
   private static final String GSC_MAILER_STATUS_KEY = clname + "GSC_MAILER_STATUS_KEY";
   private static final String GSC_ALL_STATUS_KEY = clname + "GSC_ALL_STATUS_KEY";
   private static final String GSC_AGENT_LISTENER_STATUS_KEY = clname + "GSC_AGENT_LISTENER_STATUS_KEY";

   /**
    * Page property and event parameter names for item type, item key, process name and instance
    * label. doAction moves the last three between the table selection, the OK link and the page
    * properties.
    */
   private static final String WIT = "wit";

    private static final String ITEM_KEY = "key";

  protected static final String PROC_NAME = "proc";

  protected static final String INSTANCE_LABEL = "inst";

   /**
    * pageCode values that loadFromDropDown switches on.
    */
   protected static final int _COMPLETED = 0;

   protected static final int _ACTIVE = 1;

   protected static final int _DEFERRED = 2;

   protected static final int _SUSPENDED = 3;

   protected static final int _ERRORED = 4;

   protected static final String WF_CWI_PAGE_KEY = "WF_CWI_PAGE";

    protected static final String WF_AWI_PAGE_KEY = "WF_AWI_PAGE";

    protected static final String WF_DWI_PAGE_KEY = "WF_DWI_PAGE";

    protected static final String WF_EWI_PAGE_KEY = "WF_EWI_PAGE";

   protected static final String WF_SWI_PAGE_KEY = "WF_SWI_PAGE";

   protected static final String ANCHOR_CWI = "CWI";

   /**
    * Action names used to build the per-page custom function keys in doAbort, doSuspend, doRetry
    * and doResume. All except ACT_SUSPEND are also the names that doAction compares.
    */
   protected static final String ACT_ABORT = "ABORT";

   protected static final String ACT_SUSPEND = "SPND";

   protected static final String ACT_RETRY = "RETRY";

   protected static final String ACT_RESUME = "RESUME";

   protected static final String ACT_WF_MONITOR = "WFMON";

  /**
   * Navigation key of the service components page, reached through its Filter event with choice
   * and filterInput.
   */
  private static final String GSC_COMPONENTS_PAGE_KEY = "GSC_COMPONENTS";


    // ##########################################################################
    // Function Customization Methods
    //##########################################################################

    public static DataObject getFunctionsCustomization(RenderingContext rCtx,
                                                       String uixTable,
                                                       String listName) {
        // Reports the fifteen custom functions through the parent's overload.
        return getFunctionsCustomization(rCtx, uixTable, listName, sCustomFunction);
    }


    /**
     * One flag per entry of sCustomFunction, in the same order, in the form that
     * testFunctionsCustomization takes as cFlags.
     */
    private static final boolean[] sCustomFunctionT = {
        false, /* SUBMIT_REQUEST */
        true,/* BG_ENGINE */
        true,/* NTF_MAILER */
        false,/* CNTRL_Q_CLNUP */
        true,/* AGENT_LISTENER */
        true,/* Q_PROPOGATION */
        true,/* SRVC_COMPONENT */
        true,/* PURGE */
        true, /* AGENT_ACTIVITY */
        false,/* WORK_ITEMS */
        false, /* THROUGHPUT */
        true, /* ACTIVE_WIT */
        false, /* DEFERRED_WIT */
        true, /* SUSPENDED_WIT */
        false  /* ERRORED_WIT */
    };
    /**
     * Builds _R and _D flags for each function. A true flag gives _R TRUE and _D FALSE; a false
     * flag, or a null array, gives _R FALSE and _D TRUE. cFlags must be at least as long as
     * cFunction. Each pair is logged.
     */
    public static DataObject testFunctionsCustomization(RenderingContext rCtx,
                                                       String uixTable,
                                                       String listName,
                                                        String[] cFunction,
                                                        boolean[] cFlags) {

        Boolean BFALSE = Boolean.FALSE;
        Boolean BTRUE = Boolean.TRUE;

        ArrayMap stmap = null;
        BajaContext bctx = BajaRenderingContext.getBajaContext(rCtx);
        Page page =  BajaRenderingContext.getPage(rCtx);

        int cfCount = cFunction.length;
        stmap = new ArrayMap(cfCount*2);
        Boolean disabled, remove;
        String cfAll = "";
        for (int nCf=0; nCf<cfCount; nCf++) {
            disabled = BTRUE; remove = BFALSE;
            if ((cFlags != null) && cFlags[nCf]) { disabled = BFALSE; remove = BTRUE;}
            stmap.put(cFunction[nCf] + "_R", remove);
            stmap.put(cFunction[nCf] + "_D", disabled);

            cfAll = cfAll + " " + cFunction[nCf];
            Logger.println(cFunction[nCf] + "   " + remove + " : " + disabled, 0);
        }
        return new DictionaryData(stmap);
    }



}
