/*
 * Builds the data behind an application system status page: a localized header, an HGrid tree of
 * status nodes with a last-update time, and the HGrid state proxy for tree events.
 * getAppStatusData fetches a SystemMetricList (from the cache, or from the database when missing,
 * reloaded or flagged for refresh), then prepareAppStatusData turns its keyed map into a root with
 * five fixed branches, each holding host nodes and their service or database instance leaves.
 * Metric map keys are built from the string prefixes declared below plus an index and, for
 * per-host entries, a host name, so the tree's shape follows which keys exist. For each host,
 * cacheServiceInfo loads service rows into a shared cache before getServiceInfo reads them for
 * drill-down links and service-type grouping, so that order must hold. Both cached objects sit
 * under the container key plus a fixed suffix, and a session flag can force one refetch of the
 * metrics.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.systems;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Set;

import oracle.apps.fnd.oam.bobj.services.GenericService;
import oracle.apps.fnd.oam.bobj.services.GenericServiceList;
import oracle.apps.fnd.oam.bobj.systems.SystemMetric;
import oracle.apps.fnd.oam.bobj.systems.SystemMetricList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.handlers.services.ServicesHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.SimpleTreeData;

/**
 * Handler whose shown methods are all static; page definitions bind to the public ones, and all
 * state lives in the BajaContext cache and session rather than in instances.
 */
public class AppSystemStatusHandler extends OAMHandler
{

  // RCS Id...
  public static final String RCS_ID =
    "$Header: AppSystemStatusHandler.java 120.2 2007/06/13 13:03:30 devuser ship $";

  // Enable log flag
  private static boolean DEBUG = true;

  //Class Name of this handler
  public static final String clNm =
    "oracle.apps.fnd.oam.servlet.ui.handlers.systems.AppSystemStatusHandler";
  //-------------------------------------------------------------------------//
  //                          Constants Section
  //-------------------------------------------------------------------------//

  private static final String SM_KEY_BOBJ = "SM_KEY_BOBJ";
  /**
   * Session key for a Boolean that forces one refetch of metrics; getAppStatusBObj removes it as
   * soon as it reads a non-null value, so each set triggers one refresh.
   */
  private static final String SM_KEY_REFRESH = "SM_KEY_REFRESH";

  /**
   * Suffix appended to the container key to form the cache key of the service-ID to GenericService
   * map filled by cacheServiceInfo.
   */
  private static final String SM_KEY_SVC_INFO = "SM_KEY_SVC_INFO";


  /**
   * Property names put on each SimpleTreeData node: text style class, status image path, and the
   * status image short description.
   */
  private static final String KEY_NODE_STYLE = "style";
  private static final String KEY_STATUS_IMAGE = "status";
  private static final String KEY_STATUS_IMAGE_SD = "statussd";
  private static final String HDL_ICM = "FNDICM";
  private static final String HDL_REP = "RepServ";
  private static final String HDL_FORM = "FormsL";
  private static final String HDL_APACHE = "Apache";
  private static final String HDL_JSERV = "JServ";

  /**
   * Page property whose value, when present, is compared with the SV_ codes below to pick which
   * level-1 branch starts expanded.
   */
  public static final String P_SERVER = "sv";
  public static final String HANDLE = "handle";
  //Mapping of the SYSTEM TYPES
  public static final String SV_CP = "cp";
  public static final String SV_DB = "db";
  public static final String SV_WEB = "wb";
  public static final String SV_ADMIN = "ad";
  public static final String SV_FORM = "fm";

  /**
   * Map keys of the overall metric for each level-1 branch; each drives that branch's status image
   * and short description.
   */
  private static final String WEB_SERVER_OVERALL = "WEB_SERVER_OVERALL";
  private static final String ADMIN_SERVER_OVERALL = "ADMIN_SERVER_OVERALL";
  private static final String FORMS_SERVER_OVERALL = "FORMS_SERVER_OVERALL";
  private static final String DATA_SERVER_OVERALL = "DATA_SERVER_OVERALL";
  private static final String CP_SERVER_OVERALL = "CP_SERVER_OVERALL";

  /**
   * Key prefixes: HOST_ is followed by a 1-based index, while the *_SERVER_ prefixes are followed
   * by a host name and mark that the host has entries for that branch.
   */
  private static final String HOST_ = "HOST_";
  private static final String ADMIN_SERVER_ = "ADMIN_SERVER_";
  private static final String DATA_SERVER_ = "DATA_SERVER_";
  private static final String DATABASE_INS_ = "DATABASE_INS_";
  private static final String CP_SERVER_ = "CP_SERVER_";
  private static final String ICM_STATUS_ = "ICM_STATUS_";
  private static final String FORMS_SERVER_ = "FORMS_SERVER_";
  private static final String FORMS_INS_ = "FORMS_INS_";
  private static final String WEB_SERVER_ = "WEB_SERVER_";
  private static final String WEB_INS_PLSQL_AGENT_ = "WEB_INS_PLSQL_AGENT_";
  private static final String WEB_INS_SERVLET_AGENT_ =
    "WEB_INS_SERVLET_AGENT_";
  private static final String WEB_INS_JSP_AGENT_ = "WEB_INS_JSP_AGENT_";
  private static final String WEB_INS_ = "WEB_INS_";
  private static final String WEB_INS_JTF_ = "WEB_INS_JTF_";
  private static final String WEB_INS_DISCOVERER_ = "WEB_INS_DISCOVERER_";
  private static final String WEB_INS_PHP_ = "WEB_INS_PHP_";
  private static final String REPORT_INS_ = "REPORT_INS_";
  /**
   * Instance key prefixes; entries are keyed prefix + index + "_" + host, for example C_2_myhost,
   * and cacheServiceInfo and hasNodeServices match metric names against the same prefixes.
   */
  private static final String C_ = "C_";
  private static final String F_ = "F_";
  private static final String W_ = "W_";
  private static final String A_ = "A_";

  /**
   * Function names used both for drill-down navigation and, with "_R" appended, as the
   * customization values that enable each drill-down link.
   */
  private static final String CF_DBST = "OAMD_APP_STATUS.DBST";
  private static final String CF_SVCI = "OAMD_APP_STATUS.SVCI";

  /**
   * Function list handed to getFunctionsCustomization, so the returned customization covers
   * exactly these two drill-down functions.
   */
  private static final String[] sCustomFunction =
  { CF_DBST, CF_SVCI };

  /**
   * One flag per entry of sCustomFunction, in the same order.
   */
  private static final boolean[] sCustomFunctionT =
  { true, true };
  //-------------------------------------------------------------------------//
  //                          Event Handlers
  //-------------------------------------------------------------------------//

  /**
    *
    * <b>doHGridEvent</b>
    *   Builds the HGrid state proxy for collapse, expand, focus and
    *   node events and returns it under the property hGridProxy.
    *
    * @param context thread context
    * @param page    page to process
    * @param event   HGrid event, may be null
    */
  public static EventResult doHGridEvent(BajaContext context, Page page,
                                         PageEvent event)
  {
    // Stays a default proxy when there is no event or the event has no name.
    ClientStateHGridDataProxy treeData = null;

    if (event != null)
    {
      String currentState = null;
      String rootName = null;
      String node = null;

      // Client-side tree state, root and node are read before the event name is known; a parameter
      // that is absent simply goes to the proxy constructor unchanged.
      currentState = event.getParameter("state");
      rootName = event.getParameter("root");
      node = event.getParameter("node");

      String eventName = event.getName();

      // collapseAll and expandAll rebuild the state with false or true; focus keeps only state and
      // root; any other named event also passes the node it acted on.
      if (!JavaUtil.isNullOrEmpty(eventName))
      {
        if (eventName.equals("collapseAll"))
          treeData = new ClientStateHGridDataProxy(currentState, rootName, false);
        else if (eventName.equals("expandAll"))
          treeData = new ClientStateHGridDataProxy(currentState, rootName, true);
        else if (eventName.equals("focus"))
          treeData = new ClientStateHGridDataProxy(currentState, rootName);
        else
          treeData = new ClientStateHGridDataProxy(currentState, rootName, node);
      }
      else
      {
        treeData = new ClientStateHGridDataProxy();
      }
    }
    else
    {
      treeData = new ClientStateHGridDataProxy();
    }

    // The page definition reads the proxy back from the hGridProxy property of this result.
    EventResult result = new EventResult(page);
    result.setProperty("hGridProxy", treeData);
    return result;
  }

  /**
    *
    * <b>getPageHeader</b>
    *   This method builds the header text of the Status Page.
    * <p>  
    * <b>Used by</b>  
    *   AppSystemStatus.xml
    * <p>
    * <b>Invoker</b>
    *   None
    * <p>
    * <b>Joins</b>
    *   Used as value property for element header of type text that is initialized
    *   during rendering.  
    *
    *
    * @param context  rendering context
    * @param appName  Application Short Name
    * @param appId  Application Id
    * 
    * @return DataObject containing header<br>
    */
  public static DataObject getPageHeader(RenderingContext context, String appName,
                                         String appId)
  {
    BajaContext baCntx = BajaRenderingContext.getBajaContext(context);
    Page pg = BajaRenderingContext.getPage(context);
    // The target property read below comes from the page returned by getDecodedPage, not from the
    // raw page.
    pg = PageUtil.getDecodedPage(baCntx, pg);
    String RB = "oracle.apps.fnd.oam.resources.OAMResourceBundle";
    ResourceBundle viewRB =
      ResourceBundle.getBundle(RB, baCntx.getLocaleContext().getLocale());
    String rbKey = "OAMD_APP_SYS_STATUS_HEADER";
    String header = viewRB.getString(rbKey);
    String target = pg.getProperty("target");

    DictionaryData pageModel = new DictionaryData();

    // The bundle text is a MessageFormat pattern; for a pattern "Status: {0}" and target PROD the
    // header becomes "Status: PROD".
    MessageFormat formatter = new MessageFormat(header);

    Object[] args = new Object[] { target };

    header = formatter.format(args);

    pageModel.put("header", header);

    return pageModel;
  }

  /**
    *
    * <b>getAppStatusData</b>
    *   This method renders contents of the Status Page table 
    * <p>  
    * <b>Used by</b>  
    *   AppSystemStatus.xml
    * <p>
    * <b>Invoker</b>
    *   None
    * <p>
    * <b>Joins</b>
    *   Used as value property for element table that is initialized
    *   during rendering.  
    *
    * @param context  rendering context
    * @param appName  Application Short Name
    * @param appId  Application Id 
    * @return DataObject Status Table <br>
    */
  public static DataObject getAppStatusData(RenderingContext context,
                                            String appName, String appId)
  {

    final String methodName = "getAppStatusData";
    if (DEBUG)
      Logger.println("In method: " + methodName, 0);

    // Holds any failure so getDataMap can report it together with whatever was put in treeData
    // before the failure.
    Exception wlEx = null;

    String updateTime = null;

    SystemMetricList metricList = null;
    BajaContext baCntx = null;
    Page pg = null;

    DictionaryData treeData = new DictionaryData();

    try
    {

      baCntx = BajaRenderingContext.getBajaContext(context);
      pg = BajaRenderingContext.getPage(context);

      pg = PageUtil.getDecodedPage(baCntx, pg);

      // Metrics are loaded first because both the tree building and the update time below read the
      // same list.
      metricList = getAppStatusBObj(baCntx, pg);

      treeData.put("nodes",
                   prepareAppStatusData(baCntx, pg, metricList, context,
                                        appName, appId));

      HashMap dataMap = metricList.getAppSysStatusMap();

      // With data, the time comes from the HOST_1 metric's last update; with an empty map,
      // getLastUpdateTime supplies it instead.
      if (dataMap.size() > 0)
      {
        SystemMetric hostMetric = (SystemMetric) dataMap.get("HOST_1");

        updateTime = getDataRetrievedTime(baCntx, hostMetric.getLastUpdate());
      }
      else
        updateTime = getLastUpdateTime(baCntx);

      treeData.put("updateTime", updateTime);

    }
    catch (Exception ex)
    {
      // The exception is logged and not rethrown, so rendering continues with a partially filled
      // treeData.
      wlEx = ex;
      Logger.println(ex, 1);
      if (DEBUG)
      {
      }
    }

    return getDataMap(wlEx, treeData);
  }

  //---------------------------------------------------------------------------
  //                           Private Methods
  //---------------------------------------------------------------------------

   /**
  * Gets the Status Data, from the cache or freshly retrieved
  * 
  *
  * @param BajaContext, Page 
  * @return SystemMetricList
  */
  private static SystemMetricList getAppStatusBObj(BajaContext baCntx,
                                                   Page pg) throws Exception
  {
    //Variable to Hold Name of the Method 
    final String methodName = "getAppStatusBObj";
    String cxMsg = oamLogCntx(clNm, methodName, baCntx);
    Logger.println(cxMsg, "In", 1);

    String target = pg.getProperty("target");

    // The cache key is the container's key plus SM_KEY_BOBJ, so each container keeps its own
    // metric list.
    Hashtable classCntxt = getContainer(baCntx);
    String contKey = (String) classCntxt.get("key");
    String cacheKey = append(contKey, SM_KEY_BOBJ);

    SystemMetricList metricList =
    (SystemMetricList) getCachedObject(baCntx, cacheKey);

    // A missing flag counts as false; a present flag is removed at once so only the next call
    // refetches.
    Boolean refresh = (Boolean) getSessionObject(baCntx, SM_KEY_REFRESH);

    if (refresh == null)
      refresh = false;
    else
      removeSessionObject(baCntx, SM_KEY_REFRESH);

    // Fetches again when nothing is cached, the page was reloaded, or a refresh was requested;
    // otherwise the cached list is returned untouched.
    if (metricList == null || isPageReloaded(baCntx) || refresh)
    {
      // An existing cached list is reused and refilled rather than replaced.
      if (metricList == null)
        metricList = new SystemMetricList(target);

      // The connection is borrowed for the target system and handed back once retrieval returns.
      Connection cn = getAppsDatabaseConnection(baCntx, target);

      metricList.retrieveMetricsForAppSysStatus(cn,new ArrayList());

      returnAppsDatabaseConnection(baCntx, cn);

      // The list is recached for 60000 * 10 = 600000 units, restarting the expiry after each
      // fetch.
      setCachedObject(baCntx, cacheKey, metricList, 60000 * 10);
    }

    Logger.println(cxMsg, "Out", 1);
    return metricList;
  }
  //---------------------------------------------------------------------------
  //                           Private Methods
  //---------------------------------------------------------------------------

  /**
  *  Method prepares the Status Info in <code> SimpleTree Data </code> format 
  * 
  *
  * @param Context, page, status metrics, rendering context, application name and id.
  * @return SimpleTreeData
  */
  private static SimpleTreeData prepareAppStatusData(BajaContext baCntx,
                                                     Page pg,
                                                     SystemMetricList metricList,
                                                     RenderingContext context,
                                                     String appName,
                                                     String appId) throws Exception
  {

    String RB = "oracle.apps.fnd.oam.resources.OAMResourceBundle";

    ResourceBundle viewRB =
      ResourceBundle.getBundle(RB, baCntx.getLocaleContext().getLocale());

    pg.getProperty("target");

    // status becomes 0 only when sv is given; each level-1 branch then expands only if sv matches
    // its code, so sv=db expands Database while the other four stay collapsed.
    String server = pg.getProperty(P_SERVER);

    int status = 1;

    if (!JavaUtil.isNullOrEmpty(server))
      status = 0;

    HashMap dataMap = metricList.getAppSysStatusMap();

    SimpleTreeData appData = null;

    // --------------------- Root Node Preparation  ---------------------------
    appData = new SimpleTreeData();

    // Root node text comes from the resource bundle and it always starts expanded.
    String rbKey = "OAMD_APP_SYS_STATUS";
    appData.setText(viewRB.getString(rbKey));
    appData.setExpandable("expanded");
    appData.put(KEY_NODE_STYLE, "OraInstructionTextStrong");

    //---------------------Admin Node Preparation ------------------------------
    SimpleTreeData adminData =
      prepareLevel1Node(baCntx, viewRB, "OAMD_ADMIN",
                        (SystemMetric) dataMap.get(ADMIN_SERVER_OVERALL),
                        (status == 0 && server.equals(SV_ADMIN)) ? true :
                        false);

    // Level-1 nodes are added in a fixed order (admin, database, concurrent, forms, web), which
    // sets their display order whatever the map contains.
    appData.addChild(adminData);

    //---------------------DB  Node Preparation ------------------------------
    SimpleTreeData dbData =
      prepareLevel1Node(baCntx, viewRB, "OAMD_DATABASE",
                        (SystemMetric) dataMap.get(DATA_SERVER_OVERALL),
                        (status == 0 && server.equals(SV_DB)) ? true : false);

    appData.addChild(dbData);

    //---------------------Concurrent Node Preparation  ----------------------
    SimpleTreeData cpData =
      prepareLevel1Node(baCntx, viewRB, "OAMD_CP",
                        (SystemMetric) dataMap.get(CP_SERVER_OVERALL),
                        (status == 0 && server.equals(SV_CP)) ? true : false);

    appData.addChild(cpData);

    //---------------------Forms Node Preparation  --------------------------
    SimpleTreeData formData =
      prepareLevel1Node(baCntx, viewRB, "OAMD_FORMS",
                        (SystemMetric) dataMap.get(FORMS_SERVER_OVERALL),
                        (status == 0 && server.equals(SV_FORM)) ? true : false);

    appData.addChild(formData);

    //---------------------Web Node Preparation  ------------------------------
    SimpleTreeData webData =
      prepareLevel1Node(baCntx, viewRB, "OAMD_WEB",
                        (SystemMetric) dataMap.get(WEB_SERVER_OVERALL),
                        (status == 0 && server.equals(SV_WEB)) ? true : false);

    appData.addChild(webData);

    //---------------------Each Host Node Preparation  ------------------------
    String host = null;

    // Hosts are read as HOST_1, HOST_2, ... until the first missing index; with HOST_1 and HOST_2
    // present and HOST_3 absent, exactly two hosts are processed, and any later index is skipped.
    int i = 1;

    // Loop for all Hosts 

    SystemMetric sData = (SystemMetric) dataMap.get(HOST_ + String.valueOf(i));

    while (sData != null)
    {
      // The node name is the suffix of every per-host key below; the service cache for this host
      // is filled before any drill-down or grouping call reads it.
      host = sData.getNodeName();

      // This Preloads Service data from Database in a Cache
      cacheServiceInfo(baCntx, pg, dataMap, host);

      // For each Node - ( Admin Server + Services)
      if ((SystemMetric) dataMap.get(ADMIN_SERVER_ + host) != null)
      {
        // A host node is created whenever ADMIN_SERVER_<host> exists, even if no A_ entries
        // follow, in which case it has no children.
        SimpleTreeData level2 = prepareLevel2Node(baCntx, host);

        // Per host and per branch, maps each instance's manager type to its service-type node so
        // instances of the same type share one parent.
        HashMap svcTrackMap = new HashMap(30);

        int j = 1;

        // Instances are read as A_1_<host>, A_2_<host>, ... and the scan stops at the first
        // missing index.
        SystemMetric level3Data =
        (SystemMetric) dataMap.get(A_ + String.valueOf(j) + "_" + host);

        while (level3Data != null)
        {
          SimpleTreeData level3 = prepareLevel3Node(baCntx, level3Data);


          //Get The Drill Down and Set
          String level3DD =
          prepareSvcInstDrillDown(baCntx, pg, level3Data.getMgrType(),
                                  level3Data.getDisplayName(), context,
                                  appName, appId);
          // A destination is set only when a link was produced, which depends on the customization
          // flag and on finding the service.
          if (!JavaUtil.isNullOrEmpty(level3DD))
            level3.setDestination(level3DD);

          // The leaf is attached through its service-type node, becoming a grandchild of the host
          // node rather than a direct child.
          prepareSvcTypeAssoc(baCntx, pg, svcTrackMap, level3Data.getMgrType(),
                              level3, level2);

          level3Data =
          (SystemMetric) dataMap.get(A_ + String.valueOf(++j) + "_" + host);
        }

        adminData.addChild(level2);

      }

      // Database instances on this node
      if ((SystemMetric) dataMap.get(DATA_SERVER_ + host) != null)
      {

        // Database instances are not grouped by service type; each leaf goes straight under the
        // host node.
        SimpleTreeData level2 = prepareLevel2Node(baCntx, host);

        int j = 1;

        SystemMetric level3Data =
        (SystemMetric) dataMap.get(DATABASE_INS_ + String.valueOf(j) + "_" +
                                   host);

        while (level3Data != null)
        {
          SimpleTreeData level3 = prepareLevel3Node(baCntx, level3Data);
          //Get The Drill Down and Set
          String level3DD =
          prepareDBStatusDrillDown(baCntx, pg, context, appName, appId);
          if (!JavaUtil.isNullOrEmpty(level3DD))
            level3.setDestination(level3DD);

          level2.addChild(level3);

          level3Data =
          (SystemMetric) dataMap.get(DATABASE_INS_ + String.valueOf(++j) + "_" +
                                     host);
        }

        dbData.addChild(level2);
      }

      // Concurrent processing services on this node
      if ((SystemMetric) dataMap.get(CP_SERVER_ + host) != null)
      {
        // Same pattern as the admin branch, using C_<j>_<host> keys and grouping by manager type.
        SimpleTreeData level2 = prepareLevel2Node(baCntx, host);

        HashMap svcTrackMap = new HashMap(30);

        int j = 1;

        SystemMetric level3Data =
        (SystemMetric) dataMap.get(C_ + String.valueOf(j) + "_" + host);

        while (level3Data != null)
        {
          SimpleTreeData level3 = prepareLevel3Node(baCntx, level3Data);

          //Get The Drill Down and Set
          String level3DD =
          prepareSvcInstDrillDown(baCntx, pg, level3Data.getMgrType(),
                                  level3Data.getDisplayName(), context,
                                  appName, appId);
          if (!JavaUtil.isNullOrEmpty(level3DD))
            level3.setDestination(level3DD);

          //Do the service association
          prepareSvcTypeAssoc(baCntx, pg, svcTrackMap, level3Data.getMgrType(),
                              level3, level2);

          level3Data =
          (SystemMetric) dataMap.get(C_ + String.valueOf(++j) + "_" + host);
        }

        cpData.addChild(level2);
      }

      // Forms services on this node
      if ((SystemMetric) dataMap.get(FORMS_SERVER_ + host) != null)
      {
        // Same pattern again, using F_<j>_<host> keys.
        SimpleTreeData level2 = prepareLevel2Node(baCntx, host);

        HashMap svcTrackMap = new HashMap(30);

        int j = 1;

        SystemMetric level3Data =
        (SystemMetric) dataMap.get(F_ + String.valueOf(j) + "_" + host);

        while (level3Data != null)
        {
          SimpleTreeData level3 = prepareLevel3Node(baCntx, level3Data);
          //Get The Drill Down and Set
          String level3DD =
          prepareSvcInstDrillDown(baCntx, pg, level3Data.getMgrType(),
                                  level3Data.getDisplayName(), context,
                                  appName, appId);
          if (!JavaUtil.isNullOrEmpty(level3DD))
            level3.setDestination(level3DD);


          prepareSvcTypeAssoc(baCntx, pg, svcTrackMap, level3Data.getMgrType(),
                              level3, level2);


          level3Data =
          (SystemMetric) dataMap.get(F_ + String.valueOf(++j) + "_" + host);
        }

        formData.addChild(level2);

      }

      // Web services on this node
      if ((SystemMetric) dataMap.get(WEB_SERVER_ + host) != null)
      {
        // Same pattern again, using W_<j>_<host> keys.
        SimpleTreeData level2 = prepareLevel2Node(baCntx, host);

        HashMap svcTrackMap = new HashMap(30);

        int j = 1;

        SystemMetric level3Data =
        (SystemMetric) dataMap.get(W_ + String.valueOf(j) + "_" + host);

        while (level3Data != null)
        {
          SimpleTreeData level3 = prepareLevel3Node(baCntx, level3Data);

          //Get The Drill Down and Set
          String level3DD =
          prepareSvcInstDrillDown(baCntx, pg, level3Data.getMgrType(),
                                  level3Data.getDisplayName(), context,
                                  appName, appId);
          if (!JavaUtil.isNullOrEmpty(level3DD))
            level3.setDestination(level3DD);


          prepareSvcTypeAssoc(baCntx, pg, svcTrackMap, level3Data.getMgrType(),
                              level3, level2);

          level3Data =
          (SystemMetric) dataMap.get(W_ + String.valueOf(++j) + "_" + host);
        }

        webData.addChild(level2);
      }
      // Advances to the next host index; the loop ends when this lookup returns null.
      sData = (SystemMetric) dataMap.get(HOST_ + String.valueOf(++i));
    }

    return appData;
  }

  /**
    * Groups a service instance node under a node for its service type,
    * creating the service type node on first use.
    */
  private static void prepareSvcTypeAssoc(BajaContext baCntx, Page pg,
                                          HashMap svcTrackMap, String mgrType,
                                          SimpleTreeData level3,
                                          SimpleTreeData level2) throws Exception
  {
    // An instance with a null map or empty manager type is not attached anywhere, so it does not
    // appear in the tree.
    if (svcTrackMap != null && !JavaUtil.isNullOrEmpty(mgrType))
    {
      // First instance of a type creates its group node; later instances of that type reuse it
      // from the map.
      SimpleTreeData level2C = (SimpleTreeData) svcTrackMap.get(mgrType);

      // All Service Instances has a Service Association
      if (level2C == null)
      {
        // Reads from the service cache filled by cacheServiceInfo for this host.
        GenericService serviceB = getServiceInfo(baCntx, pg, mgrType);

        // When the service is not found the group node gets empty text but is still created and
        // reused.
        String svcType = "";
        if (serviceB != null)
        {
          String handle = serviceB.getServiceHandle();
          // Services with handle FNDRPM are labelled with the translated CONCURRENT_MANAGER text
          // instead of their stored name.
          if (!JavaUtil.isNullOrEmpty(handle) && handle.equals("FNDRPM"))
            svcType = getSvcRBTranslatedLabel(baCntx, "CONCURRENT_MANAGER");
          else
            svcType = serviceB.getServiceName();
        }
        level2C = prepareLevel2Node(baCntx, svcType);
        svcTrackMap.put(mgrType, level2C);
        if (level2 != null)
          level2.addChild(level2C);
      }

      // level2C is non-null here, either found in the map or just created.
      if (level3 != null)
        level2C.addChild(level3);
    }
  }

  /**
   * Builds a branch node: bundle text, expansion from the flag, strong style, and status image and
   * short description from the overall metric, both null when the metric is null.
   */
  private static SimpleTreeData prepareLevel1Node(BajaContext baCntx,
                                                  ResourceBundle viewRB,
                                                  String key,
                                                  SystemMetric data,
                                                  boolean expand)
  {
    SimpleTreeData sData = new SimpleTreeData();

    //Setting the Text
    Logger.println("RBKEY: " + key, 0);
    // ResourceBundle.getString throws MissingResourceException if the key is absent, which would
    // end tree building.
    sData.setText(viewRB.getString(key));
    if (expand)
      sData.setExpandable("expanded");
    else
      sData.setExpandable("collapsed");


    //Set the properties
    sData.put(KEY_NODE_STYLE, "OraInstructionTextStrong");
    sData.put(KEY_STATUS_IMAGE, getStatusImagePath(baCntx, data));

    //Get the short Desc for the status 
    sData.put(KEY_STATUS_IMAGE_SD, getStatusImageShortDesc(baCntx, data));

    return sData;
  }

  /**
   * Grouping node used for both host names and service types; always expanded and carries no
   * status image.
   */
  private static SimpleTreeData prepareLevel2Node(BajaContext baCntx,
                                                  String text)
  {
    SimpleTreeData sData = new SimpleTreeData();

    //Setting the Text
    sData.setText(text);
    sData.setExpandable("expanded");

    //Set the properties
    sData.put(KEY_NODE_STYLE, "OraInstructionTextStrong");

    return sData;
  }


  /**
   * Leaf node for one instance; expandable "no" marks it as a leaf, and a null metric yields a
   * node with no text or properties.
   */
  private static SimpleTreeData prepareLevel3Node(BajaContext baCntx,
                                                  SystemMetric data)
  {
    SimpleTreeData sData = new SimpleTreeData();

    if (data != null)
    {

      //Setting the Text
      sData.setText(data.getDisplayName());
      sData.setExpandable("no");

      sData.put(KEY_NODE_STYLE, "OraInstructionText");
      sData.put(KEY_STATUS_IMAGE, getStatusImagePath(baCntx, data));

      //Get the short Desc for the status 

      sData.put(KEY_STATUS_IMAGE_SD, getStatusImageShortDesc(baCntx, data));

    }

    return sData;
  }

  /**
    * Prepares the drill down link based on privileges.
    *
    * @param BajaContext, Page, RenderingContext, String, String
    * @return String
    */
  private static String prepareDBStatusDrillDown(BajaContext baCntx, Page pg,
                                                 RenderingContext context,
                                                 String appName, String appId)
  {

    String linkUrl = null;

    String target = pg.getProperty("target");

    // Customization is looked up for every instance, since this method is called once per database
    // leaf.
    DataObject customization =
    getFunctionsCustomization(context, appName, appId);

    ArrayMap linkPageProp = new ArrayMap(1);
    linkPageProp.put("target", target);

    // Reads the Boolean stored under "OAMD_APP_STATUS.DBST_R"; a null or false value leaves
    // linkUrl null, so no destination is set.
    Boolean level3DDEnabled =
    (Boolean) customization.selectValue(context, CF_DBST + "_R");

    if (level3DDEnabled != null && level3DDEnabled)
    {
      // The link carries the target as its single page property.
      linkUrl =
          getNavLinkURL(baCntx, pg, "DB_STATUS", CF_DBST,
                        linkPageProp);
    }

    return linkUrl;

  }

  /**
    * Prepares the drill down link based on privileges.
    *
    * @param BajaContext, Page, String, String, RenderingContext, String, String
    * @return String
    */
  private static String prepareSvcInstDrillDown(BajaContext baCntx, Page pg,
                                                String serviceID,
                                                String svcIns,
                                                RenderingContext context,
                                                String appName,
                                                String appId) throws Exception
  {

    String linkUrl = null;

    String target = pg.getProperty("target");

    DataObject customization =
    getFunctionsCustomization(context, appName, appId);

    //Fetch The required information from GSM Tables
    GenericService serviceB = getServiceInfo(baCntx, pg, serviceID);

    // No link is produced when the service ID is not in the cache.
    if (serviceB != null)
    {

      String handle = serviceB.getServiceHandle();
      String svcName = serviceB.getServiceName();

      // Same FNDRPM relabelling as in prepareSvcTypeAssoc, so the link's label matches the group
      // node text.
      if (!JavaUtil.isNullOrEmpty(handle) && handle.equals("FNDRPM"))
        svcName = getSvcRBTranslatedLabel(baCntx, "CONCURRENT_MANAGER");

      // ServicesHandler builds the link properties from target, service and label, so links match
      // those made by the services pages.
      ArrayMap linkPageProp =
        ServicesHandler.getLinkPageProp(target, serviceB, svcName);

      // Enabled by the "OAMD_APP_STATUS.SVCI_R" customization value; null or false means no link.
      Boolean level3DDEnabled =
        (Boolean) customization.selectValue(context, CF_SVCI + "_R");

      if (level3DDEnabled != null && level3DDEnabled)
      {
        linkUrl =
            getNavLinkURL(baCntx, pg, "SERVICE_INSTANCE", CF_SVCI,
                          linkPageProp);
      }

    }

    return linkUrl;

  }


  /**
   * Loads the service resource bundle for the current locale on each call and throws if the key is
   * missing.
   */
  private static String getSvcRBTranslatedLabel(BajaContext baCntx, String key)
  {
    //Constuct Service RB
    String RB = "oracle.apps.fnd.oam.resources.ServiceResourceBundle";
    ResourceBundle serviceRB =
      ResourceBundle.getBundle(RB, baCntx.getLocaleContext().getLocale());
    return serviceRB.getString(key);
  }


  /**
    * Returns the image url based on the error state obtained from the Status Data object
    *
    * @param BajaContext, SystemMetric 
    * @return String
    */
  private static String getStatusImagePath(BajaContext baCntx,
                                           SystemMetric metric)
  {
    String imagePath = null;

    if (metric != null)
    {
      int errState = metric.getStatusCode();

      // A collection flag of "N" takes precedence over the status code and uses the fixed code 9
      // with the flag true.
      if (metric.getCollectionEnabledFlag().equals("N"))
      {
        Logger.println("Found Unmonitored Status Code", 0);
        imagePath = getStatusImage(baCntx, 9, true);
      }
      else if (errState >= 0)
      {
        Logger.println("Found Valid Status Code", 0);
        // A non-negative code is first passed through SystemDashboardHandler.mapStatusCode before
        // choosing the image.
        imagePath =
            getStatusImage(baCntx, SystemDashboardHandler.mapStatusCode(errState), false);
      }
      else
      {
        // A negative code leaves the path null, so the node shows no status image.
        Logger.println("Invalid Status Code", 0);
      }
    }
    return imagePath;
  }

  /**
   * Same branching as getStatusImagePath, returning the short description text instead of the
   * image path.
   */
  private static String getStatusImageShortDesc(BajaContext baCntx,
                                                SystemMetric metric)
  {
    String imagePath = null;

    if (metric != null)
    {
      int errState = metric.getStatusCode();

      if (metric.getCollectionEnabledFlag().equals("N"))
      {
        Logger.println("Found Unmonitored Status Code", 0);
        imagePath =
            getStatusImageShortDesc(baCntx, 9);
      }
      else if (errState >= 0)
      {
        Logger.println("Found Valid Status Code", 0);
        imagePath =
            getStatusImageShortDesc(baCntx, SystemDashboardHandler.mapStatusCode(errState));
      }
      else
      {
        Logger.println("Invalid Status Code", 0);
      }
    }
    return imagePath;
  }

  /**
    *
    * <b>getServiceInfo</b>
    *   Used to get Service Information from the GSM Rows. Uses a Cache Object
    *   prepopulated in method cacheServiceInfo.
    * <p>
    * <b>Invoker</b>
    *   None
    *
    * @param BajaContext, Page, String 
    * @return GenericService
    */
  private static GenericService getServiceInfo(BajaContext baCntx, Page pg,
                                               String sid) throws Exception
  {
    //Variable to Hold Name of the Method 
    final String methodName = "getServiceInfo";
    String cxMsg = oamLogCntx(clNm, methodName, baCntx);
    Logger.println(cxMsg, "In", 0);

    pg.getProperty("target");

    Hashtable classCntxt = getContainer(baCntx);

    GenericService serviceB = null;
    // An empty service ID returns null before the cache is touched.
    if (JavaUtil.isNullOrEmpty(sid))
      return serviceB;

    // Same cache key as cacheServiceInfo builds: container key plus SM_KEY_SVC_INFO.
    Object dataMap =
    getCachedObject(baCntx, append((String) classCntxt.get("key"),
                                   SM_KEY_SVC_INFO));

    // Entries are keyed by the String form of the service ID, so the manager type string must
    // match that form exactly.
    serviceB = (GenericService) ((HashMap) dataMap).get(sid);

    Logger.println(cxMsg, "Out", 0);

    return serviceB;
  }

  /**
    *
    * <b>cacheServiceInfo</b>
    *   Initialization of Cache with Service Information prior to calls to 
    *   prepareLevel3Node
    * <p>
    * <b>Invoker</b>
    *   None
    * <p>
    * 
    * @param BajaContext, Page, HashMap, String
    */
  private static void cacheServiceInfo(BajaContext baCntx, Page pg,
                                       HashMap dataMap,
                                       String nodeName) throws Exception
  {
    //Variable to Hold Name of the Method 
    final String methodName = "cacheServiceInfo";
    String cxMsg = oamLogCntx(clNm, methodName, baCntx);
    Logger.println(cxMsg, "In", 0);

    String target = pg.getProperty("target");


    Hashtable classCntxt = getContainer(baCntx);
    String contKey = (String) classCntxt.get("key");
    String cacheKey = append(contKey, SM_KEY_SVC_INFO);

    // One map is shared by all hosts; each refresh adds rows to it rather than replacing it.
    HashMap storedArgs = (HashMap) getCachedObject(baCntx, cacheKey);

    // The query runs when nothing is cached, the page was reloaded, or this node's services are
    // not all in the cached map; otherwise the cached map is used as it is.
    if (storedArgs == null || isPageReloaded(baCntx) ||
        !hasNodeServices(storedArgs, dataMap, nodeName))
    {
      if (storedArgs == null)
        storedArgs = new HashMap(100);

      //Form The Where Clause
      String whereClause = "enabled in ('Y', 'y')";

      Set<String> keys = (Set<String>) dataMap.keySet();

      int i = 0;
      for (String key : keys)
      {
        //Verify that the relevant Key is of the right format and key conforms to the nodeName Pattern
        SystemMetric metric = (SystemMetric) dataMap.get(key);
        String nm = metric.getName();

        // A metric counts when its name starts with one of the four instance prefixes and contains
        // "_" + nodeName somewhere in it.
        if ((nm.indexOf(A_) == 0 && nm.indexOf("_" + nodeName) != -1) ||
            (nm.indexOf(C_) == 0 && nm.indexOf("_" + nodeName) != -1) ||
            (nm.indexOf(F_) == 0 && nm.indexOf("_" + nodeName) != -1) ||
            (nm.indexOf(W_) == 0 && nm.indexOf("_" + nodeName) != -1))
        {

          //Code that will provide correct where Clause for the condition
          if (!JavaUtil.isNullOrEmpty(metric.getMgrType()))
          {
            // The first matching type opens the group; for types 10 and 20 the clause becomes
            // "enabled in ('Y', 'y') and (service_id = 10 or service_id = 20 or ", trimmed below
            // to end in "20)". With no match the clause ends in "'y')" and the trim does not
            // apply.
            if (i++ == 0)
              whereClause += " and (";
            whereClause += "service_id = " + metric.getMgrType() + " or ";
          }
        }
      }

      // Close the service id list, dropping the trailing "or "
      if (whereClause.substring(whereClause.length() - 3).equals("or "))
        whereClause =
            whereClause.substring(0, whereClause.length() - 3) + ")";

      //create the BObj and populate the HashTable.
      Connection cn = getAppsDatabaseConnection(baCntx, target);

      // Rows are fetched with the built filter through the connection borrowed for the target.
      GenericServiceList list = new GenericServiceList(target);
      list.retrieveList(cn, whereClause);

      // Each row is stored under String.valueOf its service ID, overwriting any earlier entry for
      // the same ID.
      for (int k = 0; k < list.size(); k++)
      {
        GenericService gs = list.get(k);
        storedArgs.put(String.valueOf(gs.getServiceID()), gs);
      }

      returnAppsDatabaseConnection(baCntx, cn);

      // The merged map is recached for 600000 units, restarting its expiry.
      setCachedObject(baCntx, cacheKey, storedArgs, 60000 * 10);
    }

    Logger.println(cxMsg, "Out", 0);
  }

  /**
   * Returns false at the first instance metric of this node whose non-empty manager type is not
   * yet a key in the cache; returns true otherwise, including for an empty map.
   */
  private static boolean hasNodeServices(HashMap storedArgs, HashMap dataMap,
                                         String nodeName)
  {
    for (Object o : dataMap.values())
    {
      SystemMetric metric = (SystemMetric) o;
      String nm = metric.getName();
      if ((nm.indexOf(A_) == 0 || nm.indexOf(C_) == 0 || nm.indexOf(F_) == 0 ||
           nm.indexOf(W_) == 0) && nm.indexOf("_" + nodeName) != -1 &&
          !JavaUtil.isNullOrEmpty(metric.getMgrType()) &&
          !storedArgs.containsKey(metric.getMgrType()))
        return false;
    }
    return true;
  }

  /**
    * Obtains the customization of the drill-down functions of this page.
    *
    * @param rc rendering context
    * @param appName CustomizationDO application's name
    * @param appId CustomizationDO appliction ID name
    * @return customization of the functions in sCustomFunction.
    */


  public static DataObject getFunctionsCustomization(RenderingContext rc,
                                                     String appName,
                                                     String appId)
  {

    // Delegates to the inherited overload, restricting the lookup to the two drill-down functions
    // in sCustomFunction.
    return getFunctionsCustomization(rc, appName, appId, sCustomFunction);
  }


}
