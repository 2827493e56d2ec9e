/*
 * Builds the Services Setup page as a four-level tree (server type, node, manager type, service
 * instance) from a session-cached SvciInfoList, and copies the user's edits back into that list.
 * getSvciData renders the tree. doHGridEvent and doValidate first call maintainFormState, so the
 * checkbox and threshold inputs posted with the event are written into the cached SvciInfo objects
 * before anything else runs. doValidate stores validation messages in the page container, and
 * getErrorData reads them once and removes them. The cached list is keyed by the container's "key"
 * value plus SM_KEY_BOBJ; it is reloaded from the database when absent or when the session refresh
 * flag is set, and removeCachedObjects drops it.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.setup.dashboard;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.bobj.systems.SvciInfo;
import oracle.apps.fnd.oam.bobj.systems.SvciInfoList;
import oracle.apps.fnd.oam.bobj.systems.SystemMetricValidationException;
import oracle.apps.fnd.oam.sdk.common.OAMException;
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
import oracle.cabo.ui.data.MessageData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.SimpleTreeData;

/**
 * Class to manage the main Services Setup page. This includes loading and
 * managing the tree of service instances grouped by server type, node and
 * manager type. The page also allows user to enable/disable collection and
 * alerting for the service instance as well as set threshold values.
 *
 */
public class ServicesSetupHandler extends OAMHandler {
  public static final String RCS_ID = "$Header: ServicesSetupHandler.java 120.1 2005/10/10 02:51:47 devuser noship $";
  private static boolean DEBUG = true;
  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.setup.dashboard.ServicesSetupHandler";

  /**
   * Suffix of the session key under which the SvciInfoList is cached; getSvciBObj prefixes it with
   * the container's "key" value, so each container keeps its own copy.
   */
  private static final String SM_KEY_BOBJ = clNm + "SM_KEY_BOBJ";
  /**
   * Session key for a Boolean; when present, getSvciBObj reloads the list from the database and
   * removes the key, so each setting causes exactly one reload.
   */
  protected static final String SM_KEY_REFRESH = clNm + "SM_KEY_REFRESH";
  private static final String ROOT = "ROOT";
  /**
   * Prefixes joined in prepareSvciData to build path keys; for example server type C, node N1 and
   * manager type M give "SERVER_TYPE_CNODE_N1MGR_TYPE_M". A node name repeated under two server
   * types therefore yields two separate tree nodes.
   */
  private static final String SERVER_TYPE_ = "SERVER_TYPE_";
  private static final String NODE_ = "NODE_";
  private static final String MGR_TYPE_ = "MGR_TYPE_";
  private static final String SERVICE_INSTANCE_ = "SERVICE_INSTANCE_";
  /**
   * Source prefix of posted HGrid parameters; maintainFormState finds names containing
   * "HGC:svci_key" and builds "HGC:<field>:<index>" names from it.
   */
  protected static final String HGRID_SOURCE = "HGC";
  /**
   * Container keys for the validation message and the per-metric MessageData; doValidate writes
   * them and getErrorData consumes them.
   */
  private static final String VAL_ERR_KEY = "VAL_ERR_KEY";
  private static final String VAL_ERR_DATA_KEY = "VAL_ERR_DATA_KEY";

  private static final String KEY_NODE_STYLE = "style";
  /**
   * Short property keys on each service instance tree node; the plain keys hold the Y/N flag and
   * the _disp variants hold its translated label.
   */
  private static final String KEY_COLLECTION_ENABLED_FLAG = "c_e";
  private static final String KEY_COLLECTION_ENABLED_FLAG_DISP = KEY_COLLECTION_ENABLED_FLAG
      + "_disp";
  private static final String KEY_ALERTING_ENABLED_FLAG = "a_e";
  private static final String KEY_ALERTING_ENABLED_FLAG_DISP = KEY_ALERTING_ENABLED_FLAG
      + "_disp";
  /**
   * Holds the comma-separated threshold codes; KEY_STATUS_LIST holds the lookup list built for
   * them, and KEY_STATUS_DISP holds their meanings joined by ", ".
   */
  private static final String KEY_THRESHOLD_VALUE = "t_v";
  private static final String KEY_IS_PARENT = "is_parent";
  private static final String KEY_STATUS_LIST = "s_list";
  private static final String KEY_STATUS_DISP = "s_disp";
  /**
   * Carries SvciInfo.getKey(); it comes back as an HGC:svci_key parameter and lets
   * maintainFormState match posted rows to list entries.
   */
  private static final String KEY_SVCI_KEY = "svci_key";

  /**
   * Handles HGrid expand, collapse and focus events by building a ClientStateHGridDataProxy from
   * the posted "state" cookie name, "root" and "node" parameters, and returns the same page with
   * it under "hGridProxy".
   */
  public static EventResult doHGridEvent(BajaContext bajaContext,
      Page currentPage, PageEvent pageEvent) throws Throwable {
    EventResult returnEventResult = null;
    try {

      ClientStateHGridDataProxy csdp = null;
      if (pageEvent != null) {
        String cookieName = pageEvent.getParameter("state");
        String root = pageEvent.getParameter("root");
        String currentNode = pageEvent.getParameter("node");
        String evtName = pageEvent.getName();

        if (!oracle.apps.fnd.oam.sdk.util.JavaUtil.isNullOrEmpty(evtName)) {
          // Form state is saved before the tree changes shape, so edits made before an expand or
          // collapse are kept in the cached list rather than lost on re-render.
          maintainFormState(bajaContext, currentPage, pageEvent);
          if (evtName.equals("collapseAll")) {
            csdp = new ClientStateHGridDataProxy(cookieName, root, false);
          }
          else if (evtName.equals("expandAll")) {
            csdp = new ClientStateHGridDataProxy(cookieName, root, true);
          }
          else if (evtName.equals("focus")) {
            csdp = new ClientStateHGridDataProxy(cookieName, root);
          }
          else
            csdp = new ClientStateHGridDataProxy(cookieName, root, currentNode);
        }
        else {
          // With no event name, or no event at all, a default proxy is used and form state is not
          // captured.
          csdp = new ClientStateHGridDataProxy();
        }

      }
      else {
        csdp = new ClientStateHGridDataProxy();
      }

      returnEventResult = new EventResult(currentPage);
      returnEventResult.setProperty("hGridProxy", csdp);

    }
    catch (Exception e) {
      Logger.println(e, 3);
      returnEventResult = createErrorPage(bajaContext, e.getMessage());
    }
    catch (Throwable e) {
      Logger.println(new OAMException(e.getMessage(), e), 3);
      returnEventResult = createErrorPage(bajaContext, e.getMessage());
    }
    return returnEventResult;
  }

  /**
   * Captures form state and then validates thresholds. The result code under RESULT_CODE_KEY is
   * RC_SUCCESS, RC_VAL_ERROR when validation fails, or RC_ERROR when an exception is thrown.
   */
  public static EventResult doValidate(BajaContext bajaContext,
      Page currentPage, PageEvent pageEvent) throws Throwable {
    EventResult returnEventResult = null;
    String rc = "RC_SUCCESS";
    bajaContext.getLocaleContext().getLocale();
    try {
      maintainFormState(bajaContext, currentPage, pageEvent);
      Hashtable ht = getContainer(bajaContext, currentPage);
      MessageData errData = new MessageData();
      // validateData fills errData with one entry per failing metric; the message and data are
      // then parked in the container for getErrorData to show on the next render.
      if (!validateData(bajaContext, currentPage, errData)) {
        rc = "RC_VAL_ERROR";
        String valErrMessage = getOAMRBTranslatedLabel(bajaContext,
            "OAMD_METRIC_VALIDATE_ERROR");
        ht.put(VAL_ERR_KEY, valErrMessage);
        ht.put(VAL_ERR_DATA_KEY, errData);
      }
      returnEventResult = new EventResult(currentPage);
      returnEventResult.setProperty("RESULT_CODE_KEY", rc);
    }
    catch (Exception e) {
      Logger.println(e, 3);
      returnEventResult = createErrorPage(bajaContext, e.getMessage());
      rc = "RC_ERROR";
      returnEventResult.setProperty("RESULT_CODE_KEY", rc);
    }
    catch (Throwable e) {
      Logger.println(new OAMException(e.getMessage(), e), 3);
      returnEventResult = createErrorPage(bajaContext, e.getMessage());
      rc = "RC_ERROR";
      returnEventResult.setProperty("RESULT_CODE_KEY", rc);
    }
    return returnEventResult;
  }

  /**
   * Render-time provider for the error region. VAL_ERR_DATA_KEY is always set, holding an empty
   * MessageData when no error is pending; with a pending error, node is also set to "errNode" and
   * the message is added.
   */
  public static DataObject getErrorData(RenderingContext context,
      String strLocalId, String strPropertyName) {
    Hashtable ht = getContainer(BajaRenderingContext.getBajaContext(context),
        BajaRenderingContext.getPage(context));
    String valErrMessage = (String) ht.get(VAL_ERR_KEY);
    DictionaryData dd = new DictionaryData();
    MessageData mdata = new MessageData();
    if (valErrMessage != null) {
      Logger.println("Found val err string", 0);
      mdata = (MessageData) ht.get(VAL_ERR_DATA_KEY);
      dd.put("node", "errNode");
      dd.put(VAL_ERR_KEY, valErrMessage);
    }
    else
      Logger.println("Did not find validation error", 0);
    // Both keys are removed whether or not they were found, so a validation error is shown on one
    // render only.
    ht.remove(VAL_ERR_KEY);
    ht.remove(VAL_ERR_DATA_KEY);
    dd.put(VAL_ERR_DATA_KEY, mdata);
    return dd;
  }

  /**
   * Data provider for the tree: decodes the page, loads or reuses the cached list, and puts the
   * built root under "nodes". Any exception is logged and handed with dd to getDataMap.
   */
  public static DataObject getSvciData(RenderingContext context,
      String strLocalId, String strPropertyName) {
    String currentMethodName = "getSvciData";
    Logger.println("In method: " + currentMethodName, 0);
    Exception re = null;
    DictionaryData dd = new DictionaryData();
    try {
      BajaContext bctx = BajaRenderingContext.getBajaContext(context);
      Page p = BajaRenderingContext.getPage(context);
      p = PageUtil.getDecodedPage(bctx, p);
      SvciInfoList svciInfoObj = getSvciBObj(bctx, p);

      SimpleTreeData std = prepareSvciData(bctx, p, svciInfoObj);
      dd.put("nodes", std);

    }
    catch (Exception e) {
      re = e;
      Logger.println(e, 1);
      if (DEBUG)
        Logger.println(e, 0);
    }
    Logger.println("Out method: " + currentMethodName, 0);
    return getDataMap(re, dd);
  }

  /**
   * Builds the tree in one pass over the list. htNodes maps path keys to nodes already created, so
   * each server type, node and manager type is created once and later instances attach to it.
   * Children appear in order of their first occurrence in the list.
   */
  private static SimpleTreeData prepareSvciData(BajaContext bctx, Page p,
      SvciInfoList svciInfoObj) throws Exception {

    Locale currLocale = bctx.getLocaleContext().getLocale();
    ResourceBundle rb = ResourceBundle.getBundle(
        "oracle.apps.fnd.oam.resources.OAMResourceBundle", currLocale);

    // An empty list is only logged; the result is a root with no children.
    if (svciInfoObj.size() <= 0) {
      Logger.println("BOBJ SIZE <= 0!!!", 0);
    }
    getContainer(bctx);
    Hashtable htNodes = new Hashtable();
    p.getProperty("target");

    String key = null;
    SimpleTreeData parentNode = null;
    SimpleTreeData currentNode = null;

    SimpleTreeData rootNode = new SimpleTreeData();
    rootNode.setText(rb.getString("OAMD_APPLICATIONS_SYSTEM"));
    rootNode.setExpandable("expanded"); // Expand the node..
    rootNode.put(KEY_NODE_STYLE, "OraInstructionTextStrong");
    rootNode.put(KEY_IS_PARENT, "Y");
    htNodes.put(ROOT, rootNode);

    // Tree levels: server type -> node -> manager type -> service instance
    for (int i = 0; i < svciInfoObj.size(); i++) {
      SvciInfo sinfo = (SvciInfo) svciInfoObj.get(i);

      key = SERVER_TYPE_ + sinfo.getServerType();
      parentNode = (SimpleTreeData) htNodes.get(key);
      if (parentNode == null) {
        SimpleTreeData node = prepareServerNode(bctx, p, sinfo);
        rootNode.addChild(node);
        parentNode = node;
        htNodes.put(key, parentNode);
      }

      // The key grows by one level per step, so lookups at each level are scoped to the parent
      // path.
      key += (NODE_ + sinfo.getNodeName());
      currentNode = parentNode;
      parentNode = (SimpleTreeData) htNodes.get(key);
      if (parentNode == null) {
        SimpleTreeData node = prepareNodeNode(bctx, p, sinfo);
        currentNode.addChild(node);
        parentNode = node;
        htNodes.put(key, parentNode);
      }

      key += (MGR_TYPE_ + sinfo.getMgrType());
      currentNode = parentNode;
      parentNode = (SimpleTreeData) htNodes.get(key);
      if (parentNode == null) {
        SimpleTreeData node = prepareMgrTypeNode(bctx, p, sinfo);
        currentNode.addChild(node);
        parentNode = node;
        htNodes.put(key, parentNode);
      }
      // Instance nodes are always created new, never looked up. Their htNodes entry is keyed by
      // application id plus queue name, so a repeated pair replaces the map entry while both nodes
      // stay in the tree.
      currentNode = prepareSvciNode(bctx, p, sinfo);
      parentNode.addChild(currentNode);
      htNodes.put(SERVICE_INSTANCE_ + sinfo.getApplicationId()
          + sinfo.getConcurrentQueueName(), currentNode);

    } // end of for loop creating nodes

    return rootNode;
  }

  /**
   * Server type level; unknown or empty type codes get an empty label from
   * getServerTypeDisplayName.
   */
  private static SimpleTreeData prepareServerNode(BajaContext bctx, Page p,
      SvciInfo sinfo) {
    SimpleTreeData std = new SimpleTreeData();
    std.setText(getServerTypeDisplayName(bctx, sinfo.getServerType()));
    std.setExpandable("expanded"); // Expand the node..
    std.put(KEY_NODE_STYLE, "OraInstructionTextStrong");
    std.put(KEY_IS_PARENT, "Y");
    return std;
  }

  private static SimpleTreeData prepareNodeNode(BajaContext context, Page p,
      SvciInfo sinfo) {
    SimpleTreeData std = new SimpleTreeData();
    std.setText(sinfo.getNodeName());
    std.setExpandable("expanded"); // Expand the node..
    std.put(KEY_NODE_STYLE, "OraInstructionTextStrong");
    std.put(KEY_IS_PARENT, "Y");
    return std;
  }

  /**
   * Manager type level uses the service name, except that handle FNDRPM uses the translated
   * CONCURRENT_MANAGER label from ServiceResourceBundle.
   */
  private static SimpleTreeData prepareMgrTypeNode(BajaContext context, Page p,
      SvciInfo sinfo) {
    SimpleTreeData std = new SimpleTreeData();
    String mgrName = sinfo.getServiceName();
    String handle = sinfo.getServiceHandle();
    if (!JavaUtil.isNullOrEmpty(handle)
        && handle.equals("FNDRPM")) {
      mgrName = getSvcRBTranslatedLabel(context,
          "CONCURRENT_MANAGER");
    }

    std.setText(mgrName);
    std.setExpandable("expanded"); // Expand the node..
    std.put(KEY_NODE_STYLE, "OraInstructionTextStrong");
    std.put(KEY_IS_PARENT, "Y");
    return std;
  }

  /**
   * Leaf row for one service instance, carrying its key, flags, translated flag labels, thresholds
   * and status choices.
   */
  private static SimpleTreeData prepareSvciNode(BajaContext context, Page p,
      SvciInfo sinfo) throws Exception {
    Logger.println("ENTER->prepareSvciNode", 0);
    SimpleTreeData std = new SimpleTreeData();
    String storedThresholdValues = sinfo.getThresholdValue();
    // A null threshold is normalized to "", so KEY_THRESHOLD_VALUE is never null.
    if (JavaUtil.isNullOrEmpty(storedThresholdValues)) {
      storedThresholdValues = "";
    }
    String nodeEnabledFlag = sinfo.getCollectionEnabledFlag();
    String ruleEnabledFlag = sinfo.getAlertEnabledFlag();
    String svciKey = sinfo.getKey();

    std.setText(sinfo.getUserConcurrentQueueName());
    std.setExpandable("no");
    std.put(KEY_NODE_STYLE, "OraInstructionText");
    std.put(KEY_SVCI_KEY, svciKey);
    std.put(KEY_COLLECTION_ENABLED_FLAG, nodeEnabledFlag);
    // The label key is "OAMD_" plus the flag, so Y gives OAMD_Y; a flag with no matching resource
    // makes getString throw, which getSvciData catches.
    std.put(KEY_COLLECTION_ENABLED_FLAG_DISP, getOAMRBTranslatedLabel(context,
        "OAMD_" + nodeEnabledFlag));
    std.put(KEY_ALERTING_ENABLED_FLAG, ruleEnabledFlag);

    std.put(KEY_ALERTING_ENABLED_FLAG_DISP, getOAMRBTranslatedLabel(context,
        "OAMD_" + ruleEnabledFlag));
    std.put(KEY_THRESHOLD_VALUE, storedThresholdValues);
    Hashtable values = null;
    String metricDisplayValues = "";
    if (!JavaUtil.isNullOrEmpty(storedThresholdValues)) {
      values = new Hashtable();
      // Stored thresholds are comma-separated lookup codes. For example "P, Q" yields the trimmed
      // tokens P and Q; each goes into values, and the meanings are joined as "meaningP,
      // meaningQ".
      StringTokenizer st = new StringTokenizer(storedThresholdValues, ",");
      while (st.hasMoreTokens()) {
        String value = st.nextToken().trim();
        values.put(value, value);
        String dispTV = DashboardSetupUtilHandler.getLookupMeaning(context, p,
            value, "OAM_DASHBOARD_METRIC_STATUS");
        if (!JavaUtil.isNullOrEmpty(metricDisplayValues))
          metricDisplayValues += ", ";
        metricDisplayValues += dispTV;
      }
      // KEY_STATUS_DISP is set only when thresholds exist.
      std.put(KEY_STATUS_DISP, metricDisplayValues);
    }

    // values is null when no thresholds are stored; otherwise it holds each stored code and is
    // passed with the lookup type to build the status list.
    std.put(KEY_STATUS_LIST, DashboardSetupUtilHandler.prepareLookupTypeList(
        context, p, "OAM_DASHBOARD_METRIC_STATUS", values));
    return std;
  }

  /**
   * Maps the server type codes A, C, F and W to resource keys and translates them; any other code,
   * and null or empty input, returns "".
   */
  private static final String getServerTypeDisplayName(BajaContext context,
      String serverType) {
    String serverTypeName = "";

    if (!JavaUtil.isNullOrEmpty(serverType)) {
      String key = "";
      if (serverType.equals("A")) {
        key = "OAMD_ADMIN";
      }
      else if (serverType.equals("C")) {
        key = "OAMD_CP";
      }
      else if (serverType.equals("F")) {
        key = "OAMD_FORMS";
      }
      else if (serverType.equals("W")) {
        key = "OAMD_WEB";
      }
      if (!JavaUtil.isNullOrEmpty(key)) {
        serverTypeName = getOAMRBTranslatedLabel(context, key);
      }

    }
    return serverTypeName;
  }

  /**
   * Validates the cached list's thresholds against an apps connection for the page target. Returns
   * false and fills errData when the SystemMetricValidationException carries an error table, and
   * throws a plain Exception when it carries none.
   */
  private static boolean validateData(BajaContext bajaContext, Page currentPage,
      MessageData errData) throws Exception {
    boolean val = true;
    Connection con = null;
    Object currObj = currentPage.getProperty("target");
    getContainer(bajaContext);
    SvciInfoList svciBObj = getSvciBObj(bajaContext, currentPage);
    SystemMetricValidationException sme = null;
    // The connection is taken before the outer try and returned in its finally, so it goes back on
    // success, on validation failure and on rethrow.
    con = getAppsDatabaseConnection(bajaContext, (String) currObj);
    try {
    try {
      svciBObj.validateThresholdValues(con);
    }
    catch (SystemMetricValidationException e) {
      Logger.println(e, 3);
      sme = e;
    }
    if (sme != null) {
      Hashtable errors = sme.getErrors();
      if (errors == null)
        throw new Exception(sme.getMessage());
      else {
        val = false;
        Logger
            .println(
                "VALIDATION ERROR While submitting SVCI Setup Info",
                1);
        // errors maps each metric name to a message code; each code is translated and added to
        // errData under the metric name.
        for (Enumeration e = errors.keys(); e.hasMoreElements();) {
          String key = (String) e.nextElement();
          Logger.println("METRIC NAME: " + key, 3);
          String value = (String) errors.get(key);

          // VE_NULL_THRESHOLD_VALUE is remapped to the OAMD_VE_NULL_STATUS_VALUE resource key;
          // every other code is used as a resource key as is.
          if (value.equals("VE_NULL_THRESHOLD_VALUE")) {
            value = "OAMD_VE_NULL_STATUS_VALUE";
          }
          String valErrMessage = getOAMRBTranslatedLabel(bajaContext, value);
          if (JavaUtil.isNullOrEmpty(valErrMessage)) {
          }
          errData.addError(key, valErrMessage, null);
          Logger.println("VAL ERR MSG: " + valErrMessage, 3);
        }
      }
    }
    }
    finally {
      returnAppsDatabaseConnection(bajaContext, con);
    }
    return val;
  }

  /**
   * The method to do actual updates..
   *
   * @param bajaContext
   * @param currentPage
   * @param pageEvent
   * @param appsCon
   *          reference to apps schema database connection
   */
  protected static void doUpdate(BajaContext bajaContext, Page currentPage,
      PageEvent pageEvent, Connection appsCon) throws Exception {
    // Resolves apps user info for the decoded target and passes its first element, with the given
    // connection, to loadInfo on the cached list.
    Object currObj = PageUtil.getDecodedPageProperty(bajaContext, currentPage,
        "target");
    String[] values = getAppsUserInfo(bajaContext, (String) currObj);
    SvciInfoList simo = getSvciBObj(bajaContext, currentPage);
    simo.loadInfo(appsCon, values[0]);
  }

  /**
   * Copies posted form values into the session-cached SvciInfo objects. Rows are matched by their
   * posted svci_key value, not by position, so row order in the grid does not matter.
   */
  protected static void maintainFormState(BajaContext bctx, Page p,
      PageEvent pe) throws Throwable {
    String logContext = oamLogCntx(clNm,
        "maintainFormState", bctx);
    Logger.println(logContext, "In", 0);
    getContainer(bctx);
    SvciInfoList svciBObj = getSvciBObj(bctx, p);

    PageUtil.getDecodedPageProperty(bctx, p, "target");

    Enumeration e = pe.getParameterNames();
    Hashtable valueIndexHash = new Hashtable();
    while (e.hasMoreElements()) {
      String key = (String) e.nextElement();
      // Parameters whose name contains "HGC:svci_key" are indexed by value to name; if two names
      // post the same value, the later one seen wins.
      if (key.indexOf(HGRID_SOURCE + ":" + KEY_SVCI_KEY) > -1) {
        String value = pe.getParameter(key);
        Logger.println("KEY PARAMS: " + key + "::" + value, 0);
        if (!JavaUtil.isNullOrEmpty(value)) {
          valueIndexHash.put(value, key);
        }
      }
    }

    for (int i = 0; i < svciBObj.size(); i++) {
      SvciInfo sinfo = (SvciInfo) svciBObj.get(i);
      String key = (String) valueIndexHash.get(sinfo.getKey());
      // Instances with no posted key row keep their current values.
      if (!JavaUtil.isNullOrEmpty(key)) {
        // The row index taken from the parameter name selects that row's other fields, such as
        // "HGC:c_e:<index>".
        String index = getParamIndexPart(HGRID_SOURCE + ":"
            + KEY_SVCI_KEY, key);
        // If value is not specified for Node Enabled Flag, it means it is
        // disabled.
        String nodeEnabledFlag = "";
        if (JavaUtil.isNullOrEmpty(pe.getParameter(HGRID_SOURCE + ":"
            + KEY_COLLECTION_ENABLED_FLAG + ":" + index))) {
          nodeEnabledFlag = "N";
        }
        else {
          nodeEnabledFlag = "Y";
        }

        String ruleEnabledFlag = "";
        // As with collection, a missing or empty alerting parameter means N and any non-empty
        // value means Y.
        if (JavaUtil.isNullOrEmpty(pe.getParameter(HGRID_SOURCE + ":"
            + KEY_ALERTING_ENABLED_FLAG + ":" + index))) {
          ruleEnabledFlag = "N";
        }
        else {
          ruleEnabledFlag = "Y";
        }

        // The threshold field can post several values; the non-empty ones are joined with commas,
        // so {"P","","Q"} gives "P,Q" and no values gives "".
        String values[] = pe.getParameterValues(HGRID_SOURCE + ":"
            + KEY_THRESHOLD_VALUE + ":" + index);
        String storedThresholdValues = "";

        if (values != null) {
          for (int vi = 0; vi < values.length; vi++) {
            if (!JavaUtil.isNullOrEmpty(values[vi])) {
              if (!JavaUtil.isNullOrEmpty(storedThresholdValues))
                storedThresholdValues += ",";
              storedThresholdValues += values[vi];
            }
          }
        }
        Logger.println("Updating BOBJ for : " + sinfo.getConcurrentQueueName(),
            0);
        Logger.println("New Col Enabled: " + nodeEnabledFlag, 0);
        Logger.println("New Alr Enabled: " + ruleEnabledFlag, 0);
        Logger.println("New Thr Val: " + storedThresholdValues, 0);
        // The changes land on the session-cached object, so they persist across requests until a
        // refresh or removeCachedObjects.
        sinfo.setCollectionEnabledFlag(nodeEnabledFlag);
        sinfo.setAlertEnabledFlag(ruleEnabledFlag);
        sinfo.setThresholdValue(storedThresholdValues);

      }
    }

    Logger.println(logContext, "Out", 0);
  }

  /**
   * Returns the session-cached list, loading it from the database on first use or when the refresh
   * flag is set.
   */
  private static SvciInfoList getSvciBObj(BajaContext bctx, Page p)
      throws Exception {
    String logContext = oamLogCntx(clNm,
        "getSvciBObj", bctx);
    Logger.println(logContext, "In", 1);
    Object currObj = p.getProperty("target");
    Hashtable ht = getContainer(bctx);
    // The refresh flag is removed as soon as it is read, so only this call reloads.
    Boolean refreshFlag = (Boolean) getSessionObject(bctx, SM_KEY_REFRESH);
    if (refreshFlag == null)
      refreshFlag = Boolean.FALSE;
    else
      removeSessionObject(bctx, SM_KEY_REFRESH);

    String tKey = append((String) ht.get("key"), SM_KEY_BOBJ);
    SvciInfoList simo = (SvciInfoList) getSessionObject(bctx, tKey);
    if (simo == null || refreshFlag.booleanValue()) {
      // On a refresh the existing list object is reused, and retrieveInfo is called on it again.
      if (simo == null) {
        Logger.println("getSvciBObj: NULL BOBJ", 0);
        simo = new SvciInfoList();
      }
      // The list is loaded, the update time is recorded, the connection is returned, and the list
      // is cached under tKey.
      Connection con = getAppsDatabaseConnection(bctx, (String) currObj);
      simo.retrieveInfo(con);
      setLastUpdateTime(bctx);
      returnAppsDatabaseConnection(bctx, con);
      setSessionObject(bctx, tKey, simo);
    }
    else {
      Logger.println("getSvciBObj: Found existing BOBJ", 0);
    }
    Logger.println(logContext, "Out", 1);
    return simo;
  }

  /**
   * Drops this handler's cached list and then clears DashboardSetupUtilHandler's caches; the next
   * getSvciBObj call reloads from the database.
   */
  protected static void removeCachedObjects(BajaContext bctx, Page p) {
    removeSessionObject(bctx, append((String) getContainer(bctx).get("key"),
        SM_KEY_BOBJ));
    DashboardSetupUtilHandler.removeCachedObjects(bctx, p);
  }

  /**
   * Looks up key in OAMResourceBundle for the request locale; getString throws
   * MissingResourceException when the key is absent.
   */
  private static String getOAMRBTranslatedLabel(BajaContext bctx, String key) {
    Locale currLocale = bctx.getLocaleContext().getLocale();
    ResourceBundle rb = ResourceBundle.getBundle(
        "oracle.apps.fnd.oam.resources.OAMResourceBundle", currLocale);
    return rb.getString(key);

  }

  /**
   * Same lookup against ServiceResourceBundle; used for the concurrent manager label.
   */
  private static String getSvcRBTranslatedLabel(BajaContext bctx, String key) {
    Locale currLocale = bctx.getLocaleContext().getLocale();
    ResourceBundle rb = ResourceBundle.getBundle(
        "oracle.apps.fnd.oam.resources.ServiceResourceBundle", currLocale);
    return rb.getString(key);

  }

}
