/*
 * Backs the dashboard metric setup pages by keeping two business objects in the session: a list of
 * system metrics and a dashboard collection-info object, each loaded once and then reused. The
 * data methods (getMetricData, getDCIData, getErrorData, getWarningData) turn those objects and a
 * per-request container into render data, such as the metric tree shown in the hgrid. Events such
 * as doHGridEvent and doValidate first call maintainFormState, which copies posted form values
 * into the container and the cached objects so edits survive re-rendering. doValidate then runs
 * validateData and leaves any errors in the container, where getErrorData shows them once and
 * clears them. doUpdate, doUpdateDCI and doAddSubscription write the cached state through a
 * connection that the caller supplies.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.setup.dashboard;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.bizexcep.bobj.subs.KBFSubscription;
import oracle.apps.fnd.oam.bizexcep.bobj.subs.KBFSubscriptionList;
import oracle.apps.fnd.oam.bobj.systems.DashboardCollectionInfo;
import oracle.apps.fnd.oam.bobj.systems.DashboardCollectionInfoException;
import oracle.apps.fnd.oam.bobj.systems.SystemMetric;
import oracle.apps.fnd.oam.bobj.systems.SystemMetricList;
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
 * Handler for the dashboard metric setup pages: shows the metrics in an hgrid,
 * keeps the user's edits in session business objects, validates them and
 * saves the metric and collection settings.
 */
public class MetricSetupHandler extends OAMHandler {

  public static final String RCS_ID = "$Header: MetricSetupHandler.java 120.5 2006/01/16 01:57:21 devuser noship $";
  /**
   * When true, getMetricData logs a caught exception a second time at level 0 as well as at level
   * 1.
   */
  private static boolean DEBUG = true;
  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers." +
                                    "setup.dashboard.MetricSetupHandler";

  /**
   * Suffix for the session key of the cached metric list; the full key is the container's "key"
   * entry with this suffix appended, so each container key gets its own cached list.
   */
  private static final String SM_KEY_BOBJ = clNm + "SM_KEY_BOBJ";
  /**
   * Suffix for the session key of the cached collection-info object, built the same way as the
   * metric list key.
   */
  private static final String DCI_KEY_BOBJ = clNm + "DCI_KEY_BOBJ";
  /**
   * Session flag that makes the next getMetricBObj call reload the metric list from the database;
   * it is removed the first time it is read, so it forces exactly one reload.
   */
  protected static final String SM_KEY_REFRESH = clNm + "SM_KEY_REFRESH";
  /**
   * Session flag read and removed by getDCIBObj; when present it forces one reload of the
   * collection-info object.
   */
  protected static final String DCI_KEY_REFRESH = clNm + "DCI_KEY_REFRESH";

  private static final String KEY_HGRID_CONTAINER = clNm + "KEY_HGRID_CONTAINER";

  public static final String RB =
    "oracle.apps.fnd.oam.resources.OAMResourceBundle";

  // Hgrid keys
  private static final String ROOT = "ROOT";
  /**
   * Prefix for group nodes in the lookup table that prepareMetricData builds, followed by the
   * numeric group id, so all metrics with the same group id share one parent node.
   */
  private static final String METRIC_GROUP_ = "METRIC_GROUP_";
  /**
   * Prefix for metric nodes in that lookup table, followed by the metric name.
   */
  private static final String METRIC_ = "METRIC_";
  // source is HGA = hierarchical grid A, HGB = hierarchical grid B, etc.
  protected static final String HGRID_SOURCE = "HGA";

  /**
   * Container key for the translated validation summary; getErrorData treats its presence as the
   * sign that validation failed.
   */
  private static final String VAL_ERR_KEY = "VAL_ERR_KEY";
  /**
   * Container key for the MessageData holding one error per field or metric name.
   */
  private static final String VAL_ERR_DATA_KEY = "VAL_ERR_DATA_KEY";
  /**
   * Marker put into the container whenever a collection-info field (repeat interval or ping
   * timeout) fails validation.
   */
  private static final String VAL_ERR_COLLECTION ="VAL_ERR_COLLECTION";

  // KEYS for nodes displayed in hgrid
  private static final String KEY_NODE_STYLE = "style";

  /**
   * Node property names used in the hgrid data; posted form fields reuse them in the form
   * HGA:<name>:<row part>, which maintainFormState parses. The _disp variants hold translated text
   * for display only.
   */
  private static final String KEY_COLLECTION_ENABLED_FLAG = "c_e";
  private static final String KEY_COLLECTION_ENABLED_FLAG_DISP = "c_e_disp";
  private static final String KEY_ALERTING_ENABLED_FLAG = "a_e";
  private static final String KEY_ALERTING_ENABLED_FLAG_DISP = "a_e_disp";
  private static final String KEY_THRESHOLD_OPER = "t_o";
  private static final String KEY_THRESHOLD_OPER_DISP = "t_o_disp";
  private static final String KEY_THRESHOLD_VALUE = "t_v";
  private static final String KEY_IS_PARENT = "is_parent";
  private static final String KEY_METRIC_TYPE = "m_type";
  private static final String KEY_THRESHOLD_OPER_LIST = "t_list";
  private static final String KEY_STATUS_LIST = "s_list";
  private static final String KEY_STATUS_DISP = "s_disp";
  private static final String KEY_METRIC_SHORT_NAME = "m_sn";
  /**
   * The resubmit-interval keys are also plain form parameter names and container keys, outside any
   * hgrid row.
   */
  private static final String KEY_RESUBMIT_INT = "r_i";
  private static final String KEY_RESUBMIT_INT_DISP = "r_i_disp";
  private static final String KEY_RESUBMIT_INT_UNIT = "r_i_u";
  private static final String KEY_RESUBMIT_INT_UNIT_LIST = "r_i_u_list";
  private static final String KEY_WEB_PING_TIMEOUT = "wp_to";
  private static final String KEY_MASK_ALERTING = "mask_alrt";

  /**
   * Modes for getDCIData: EDIT redisplays what the user entered, RO shows values from the business
   * object.
   */
  private static final String MODE_EDIT = "EDIT";
  private static final String MODE_RO= "RO";

  /**
   * Builds the client-state proxy that changes the expansion or focus of the hgrid named by the
   * "source" parameter. The "state", "root" and "node" event parameters feed the proxy. Any
   * failure is logged and turned into an error page instead of propagating.
   */
  public static EventResult doHGridEvent(BajaContext context, Page page,
                                    PageEvent event) throws Throwable {
    EventResult result=null;
    ClientStateHGridDataProxy dataProxyObject=null;
    try {
      if(event != null) {
        String source=event.getParameter("source") ;
        String key=event.getParameter("state") ;
        String nodeKey=event.getParameter("root") ;
        String newVal=event.getParameter("node") ;
        result=new EventResult(page);
        String eventName=event.getName();
        // Form state is saved before the grid is rebuilt so unsaved edits in the rows are kept
        // across an expand or collapse.
        if (!JavaUtil.isNullOrEmpty(eventName)) {
          maintainFormState(context, page, event);
          // collapseAll and expandAll differ only in the boolean passed; focus uses the
          // two-argument form, and any other named event passes the "node" value as the third
          // argument.
          if(eventName.equals("collapseAll")){
            dataProxyObject=new ClientStateHGridDataProxy(key,
                                                          nodeKey,
                                                          false);
          }else if(eventName.equals("expandAll")){
            dataProxyObject=new ClientStateHGridDataProxy(key,
                                                          nodeKey,
                                                          true);
          }else if(eventName.equals("focus")){
            dataProxyObject=new ClientStateHGridDataProxy(key,
                                                          nodeKey);
          } else {
            dataProxyObject=new ClientStateHGridDataProxy(key,
                                                          nodeKey,
                                                          newVal);
          }
        }else{
          // An event with no name gets an empty proxy and skips maintainFormState.
          dataProxyObject=new ClientStateHGridDataProxy();
        }
        // Only the grid that raised the event gets the new proxy; the other grid (HGA versus HGC)
        // is reset to a fresh one. If source is empty or names neither grid, no proxy property is
        // set at all.
        if (!JavaUtil.isNullOrEmpty(source) && source.equals(HGRID_SOURCE) ) {
          result.setProperty(HGRID_SOURCE, dataProxyObject);
          // reset the other hgrid's proxy
          result.setProperty("HGC", new ClientStateHGridDataProxy()) ;
        }else if (!JavaUtil.isNullOrEmpty(source) && source.equals("HGC")) {
          result.setProperty("HGC", dataProxyObject) ;
          result.setProperty(HGRID_SOURCE, new ClientStateHGridDataProxy()) ;
        }
      }else{
        // With no event, both grids share the same fresh proxy instance.
        dataProxyObject=new ClientStateHGridDataProxy();
        result=new EventResult(page);
        result.setProperty("HGC", dataProxyObject) ;
        result.setProperty(HGRID_SOURCE,dataProxyObject);
      }
    } catch(Exception e){
      Logger.println(e,3) ;
      result=createErrorPage(context, e.getMessage());
    } catch (Throwable t) {
      Logger.println(new OAMException(t.getMessage(), t), 3);
      result=createErrorPage(context, t.getMessage());
    }
    return result;
  }

  /**
   * Saves the posted values, validates them and reports the outcome under RESULT_CODE_KEY:
   * RC_SUCCESS, RC_VAL_ERROR when validation fails, or RC_ERROR when an exception occurs. On a
   * validation failure the summary and per-field errors are left in the container for getErrorData
   * to show on the next render.
   */
  public static EventResult doValidate(BajaContext context, Page page,
                                       PageEvent event) throws Throwable {
    context.getLocaleContext().getLocale();
    EventResult result = null;
    try{
      // maintainFormState must run first, because validateData checks the values it copies into
      // the container and the cached objects.
      maintainFormState(context, page, event);
      Hashtable container = getContainer(context, page);
      int resultCode = 0;
      MessageData errorData = new MessageData();
      if(!validateData(context, page, errorData)) {
        // data is not valid
        resultCode = 1;
        container.put(VAL_ERR_KEY, getOAMRBTranslatedLabel(context,"OAMD_METRIC_VALIDATE_ERROR") );
        container.put(VAL_ERR_DATA_KEY, errorData);
      }
      result = new EventResult(page);
      result.setProperty("RESULT_CODE_KEY",
                         (resultCode != 0 ? "RC_VAL_ERROR" :
                          "RC_SUCCESS"));
    } catch(Exception e){
      Logger.println(e,3) ;
      result=createErrorPage(context, e.getMessage());
      result.setProperty("RESULT_CODE_KEY",
                    "RC_ERROR");
    } catch (Throwable t) {
      Logger.println(new OAMException(t.getMessage(), t), 3);
      result=createErrorPage(context, t.getMessage());
      result.setProperty("RESULT_CODE_KEY",
                    "RC_ERROR");
    }
    return result;
  }

  /**
   * Saves the cached metric list as last updated by maintainFormState and validateData, recording
   * the first element of getAppsUserInfo for the page's target as the updating user.
   */
  protected static void doUpdate(BajaContext context, Page page,
                          PageEvent event, Connection conn) throws Exception {
      String[] userInfo = getAppsUserInfo(context, PageUtil.getDecodedPageProperty(context, page, "target"));
      SystemMetricList metricBObj = getMetricBObj(context, page);
      metricBObj.updateSetupInfo(conn, userInfo[0]);
  }

  /**
   * Resubmits the collection request and then saves the ping timeout, both with the cached
   * collection-info object and the caller's connection; the interval values validateData copied
   * into that object are the ones used.
   */
  protected static void doUpdateDCI(BajaContext context, Page page,
                          PageEvent event, Connection conn) throws Exception {
      DashboardCollectionInfo dciObj = getDCIBObj(context, page);
      dciObj.resubmitRequest(conn);
      dciObj.saveWebPingTimeout(conn);
  }

  /**
   * Adds a WARNING subscription for the current user on the concurrent program whose application
   * and program ids come from the cached collection-info object. The target's existing
   * subscriptions are loaded first so a second call does not add a duplicate.
   */
  protected static void doAddSubscription(BajaContext context, Page page,
                         PageEvent event, Connection conn) throws Exception {
    String target = PageUtil.getDecodedPageProperty(context, page, "target");
    KBFSubscriptionList subsList = new KBFSubscriptionList(target);
    subsList.retrieveList(conn);
    
    String[] userInfo = getAppsUserInfo(context, target);
    String userName = userInfo[0];
    // The user name is upper-cased when present; a null or empty name is passed on unchanged.
    if (!JavaUtil.isNullOrEmpty(userName)) {
      userName = userName.toUpperCase();
    }
    String compType = "CONCURRENT_PROGRAM";
    DashboardCollectionInfo dciObj = getDCIBObj(context, page);
    int applId = dciObj.getApplicationId();
    int compId = dciObj.getConcurrentProgramId();
    if (!existsSubsForUser(userName, applId, compId, compType,subsList)) {
      KBFSubscription sub = new KBFSubscription(userName,
                                                applId,
                                                compType,
                                                compId,
                                                -1,
                                                "WARNING",
                                                null);
      sub.addToDatabase(conn);
      Logger.println("Added Subscription to FNDOAMCOL for user "+ userName, 1);
    } else {
      Logger.println("Subscription already exists for FNDOAMCOL for user "+ userName, 
        1);
    }
  }

  /**
   * Scans the list in order and returns true at the first subscription matching on application id,
   * component id, exact component type and user id ignoring case, e.g. a stored "admin" matches a
   * given "ADMIN". A null list returns false.
   */
  protected static boolean existsSubsForUser(String userName, int applId, 
    int compId, String compType,
    KBFSubscriptionList subsList) {
    boolean isDuplicate = false;
    if (subsList != null) {
      for (int  i = 0; i < subsList.size(); i++) {
        KBFSubscription thisSub = (KBFSubscription)subsList.get(i);
        int thisAppl = thisSub.getAppId();
        int thisComp = thisSub.getCompId();
        String tmpCompType = thisSub.getCompType();
        String tmpUserId = thisSub.getUserId();
        // Null or empty stored values become "" so the comparisons below never call a method on
        // null; a null userName then never matches, because equalsIgnoreCase(null) is false.
        if (JavaUtil.isNullOrEmpty(tmpCompType)) {
          tmpCompType = "";
        } 
        if (JavaUtil.isNullOrEmpty(tmpUserId)) {
          tmpUserId = "";
        } else {
          tmpUserId = tmpUserId.toUpperCase();
        }
        if (thisAppl == applId &&
            thisComp == compId &&
            tmpCompType.equals(compType) && 
            tmpUserId.equalsIgnoreCase(userName)) {
          isDuplicate = true;
          break;
        }
      }
    }
    return isDuplicate;
  }

  /*--------------------------------------------------------------------------+
   |   Data Methods
  +-------------------------------------------------------------------------*/
  public static DataObject getErrorData(RenderingContext context, String dataName,
                                        String path)
  {
    // Reads the errors doValidate left in the container and removes them, so each validation
    // failure is shown on one render only.
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    Hashtable container = getContainer(bajaContext, page);

    String errorMessage = (String) container.get(VAL_ERR_KEY);
    DictionaryData dd = new DictionaryData();

    MessageData md = new MessageData();
    // When a summary exists, the "node" entry is set to "errNode" alongside it; otherwise only an
    // empty MessageData is returned, so VAL_ERR_DATA_KEY is always present.
    if(errorMessage != null) {
      Logger.println("Found val err string", 0);
      md = (MessageData) container.get(VAL_ERR_DATA_KEY);
      dd.put("node", "errNode");
      dd.put(VAL_ERR_KEY, errorMessage);
    }else{
      Logger.println("Did not find validation error", 0);
    }
    container.remove(VAL_ERR_KEY); // remove value if any;
    container.remove(VAL_ERR_DATA_KEY); // remove value if any;
    dd.put(VAL_ERR_DATA_KEY, md);
    return dd;
  }

  /**
   * Reports whether the dashboard collection program is disabled, with the translated warning text
   * to show. Any exception is only logged, and the dictionary then holds whichever entries were
   * put before it.
   */
  public static DataObject getWarningData(RenderingContext context, String dataName, String path){
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    Page decodedPage = PageUtil.getDecodedPage(bajaContext, page);
    Boolean renderNoFndCp = Boolean.FALSE;
    DictionaryData dd = new DictionaryData();
    try{
      DashboardCollectionInfo dashBobj = getDCIBObj(bajaContext, decodedPage);
      // The connection is for the decoded page's target and is returned in the finally block even
      // if the status check throws.
      Connection conn = getAppsDatabaseConnection(bajaContext, decodedPage.getProperty("target"));
      try {
      Boolean isDisabled = dashBobj.isDashboardCollProgramDisabled(conn);
      dd.put("fndCpMsg", getOAMRBTranslatedLabel(bajaContext,"OAMD_METRIC_WARNING"));
      dd.put("renderFndCpMsg", isDisabled);
      } finally {
        returnAppsDatabaseConnection(bajaContext, conn);
      }
    }catch (Exception e) {
      Logger.println(e, 0);
    }
    return dd;
  }

  /**
   * Publishes the metric tree under "nodes"; an exception is kept and handed to getDataMap
   * together with the partly filled dictionary.
   */
  public static DataObject getMetricData(RenderingContext context, String dataName, String path) {
    String methodName="getMetricData";
    Logger.println("In method: " + methodName, 0);
    Exception initE = null;
    BajaContext bajaContext = null;
    Page page = null;
    DictionaryData dd = new DictionaryData();
    try {
      bajaContext = BajaRenderingContext.getBajaContext(context);
      page = BajaRenderingContext.getPage(context);
      // The decoded page is used so the "target" property read later by getMetricBObj and
      // prepareMetricData is available.
      page = PageUtil.getDecodedPage(bajaContext, page);
      SystemMetricList bobj = getMetricBObj(bajaContext, page);
      dd.put("nodes", prepareMetricData(bajaContext, page, bobj));
    } catch (Exception a) {
      initE = a;
      Logger.println(a,1);
      if(DEBUG) {
          Logger.println (a,0);
      }
    }
    Logger.println("Out method: " + methodName, 0);
    return getDataMap(initE, dd);
  }

  public static DataObject getDCIData(RenderingContext context, String dataName, String path) {
    return getDCIData(context, dataName, path, MODE_EDIT);
  }

  public static DataObject getDCIDataRO(RenderingContext context, String dataName, String path) {
    return getDCIData(context, dataName, path, MODE_RO);
  }

  /**
   * Fills the collection-info fields for the given mode. An exception is kept and passed to
   * getDataMap with whatever was put so far.
   */
  private static DataObject getDCIData(RenderingContext context, String dataName, String path, String mode) {
    String methodName="getDCIData";
    Logger.println("In method: " + methodName, 0);
    Exception initE = null;
    BajaContext bajaContext = null;
    Page page = null;
    DictionaryData dd = new DictionaryData();
    try {
      bajaContext = BajaRenderingContext.getBajaContext(context);
      page = BajaRenderingContext.getPage(context);
      page = PageUtil.getDecodedPage(bajaContext, page);
      Hashtable container = getContainer(bajaContext);
      // getDCIBObj runs before the container reads below; on a first load or refresh it puts the
      // stored interval and unit into the container obtained by the same getContainer call.
      DashboardCollectionInfo dciBObj = getDCIBObj(bajaContext, page);
      
      //If Edit Mode, use data from form, and drop downs
      if (mode.equals(MODE_EDIT)) {
        
        // In edit mode the interval and unit come from the container, so a value the user typed,
        // even an invalid one, is shown again; maintainFormState overwrites them only with
        // non-empty input.
        String newResubInt = (String) container.get(KEY_RESUBMIT_INT);
        if (!JavaUtil.isNullOrEmpty(newResubInt)) {
           dd.put(KEY_RESUBMIT_INT, newResubInt);
        }
        
        String newResubIntUnit = (String) container.get(KEY_RESUBMIT_INT_UNIT);
        if (!JavaUtil.isNullOrEmpty(newResubIntUnit)) {
           dd.put(KEY_RESUBMIT_INT_UNIT, newResubIntUnit);
        }
        
        // The ping timeout is read from the business object because maintainFormState writes the
        // posted value straight into it.
        String webPingTimeout = dciBObj.getWebPingTimeout();
        if (!JavaUtil.isNullOrEmpty(webPingTimeout)) {
           dd.put(KEY_WEB_PING_TIMEOUT, webPingTimeout);
        }
        dd.put(KEY_RESUBMIT_INT_UNIT_LIST,
               DashboardSetupUtilHandler.prepareLookupTypeList(bajaContext,
                                              page,
                                              "CP_RESUBMIT_INTERVAL_UNIT",
                                              null));
      }  else if (mode.equals(MODE_RO)) { //If RO mode, use data from BObj
        mapDCIDataFromBObj(bajaContext, page, dciBObj, dd);
      }
    } catch (Exception a) {
      initE = a;
      Logger.println(a,1);
    }
    Logger.println("Out method: " + methodName, 0);
    return getDataMap(initE, dd);
  }

  /**
   * Whole numbers are shown without a fraction and other values unchanged, e.g. 2.0 becomes "2"
   * and 1.5 stays "1.5".
   */
  private static String convertForDisplay(double d) {
    String dString = null;
    if (Math.floor(d) == d) {
      dString = String.valueOf(Math.round(d));
    } else {
      dString = String.valueOf(d);
    }
    return dString;
  }

  /**
   * Builds read-only display values from the business object. A positive interval is shown with
   * the meaning of its unit code, e.g. interval 2.0 gives "2 " followed by that meaning; zero or a
   * negative interval shows the translated N/A label and puts no raw interval.
   */
  private static void mapDCIDataFromBObj(BajaContext context, Page page, 
    DashboardCollectionInfo dciBObj, DictionaryData dd) throws Exception {
    double resubInt = dciBObj.getResubmitInterval();
    String resubIntUnit = dciBObj.getResubmitIntervalUnitCode();
    String webPingTimeout = dciBObj.getWebPingTimeout();
    if (!JavaUtil.isNullOrEmpty(webPingTimeout)) {
      dd.put(KEY_WEB_PING_TIMEOUT, webPingTimeout);
    }
    if (resubInt > 0) {
      String resubIntValue = convertForDisplay(resubInt);
      String displayValue = DashboardSetupUtilHandler.getLookupMeaning(context, 
                                                      page, 
                                                      resubIntUnit, 
                                                      "CP_RESUBMIT_INTERVAL_UNIT");
      displayValue = resubIntValue + " " + displayValue;
      dd.put(KEY_RESUBMIT_INT, resubIntValue);
      dd.put(KEY_RESUBMIT_INT_DISP, displayValue);
    } else {
      dd.put(KEY_RESUBMIT_INT_DISP, getOAMRBTranslatedLabel(context,"OAMD_NA"));
    }

    // The unit code is put even when the interval is not positive, as long as it is non-empty.
    if (!JavaUtil.isNullOrEmpty(resubIntUnit)) {
       dd.put(KEY_RESUBMIT_INT_UNIT, resubIntUnit);
    }
  }

  /**
   * Builds a root node with one child per distinct group id, in the order each group first
   * appears, and adds each metric under its group in list order. For example, metrics with group
   * ids 3, 5, 3 give root→[group 3→[first, third], group 5→[second]]. An empty list yields a root
   * with no children.
   */
  private static SimpleTreeData prepareMetricData(BajaContext context, Page page, SystemMetricList bobjArray) throws Exception {
      ResourceBundle rb = ResourceBundle.getBundle(RB, context.getLocaleContext().getLocale());
      if(bobjArray.size()<=0)
              Logger.println("BOBJ SIZE <= 0!!!", 0);
      Hashtable container = getContainer(context);
      Hashtable hs = new Hashtable();
      String target = page.getProperty("target");
      SimpleTreeData root = new SimpleTreeData() ;
      root.setText(rb.getString("OAMD_ALL_METRICS"));
      root.setExpandable("expanded");
      root.put(KEY_NODE_STYLE, "OraInstructionTextStrong");
      root.put(KEY_IS_PARENT, "Y");
      hs.put(ROOT, root);
      for (int i=0; i < bobjArray.size();i++) {
          SystemMetric bobj = bobjArray.get(i);
          String key = METRIC_GROUP_ + String.valueOf(bobj.getGrpID());
          SimpleTreeData parent = (SimpleTreeData)hs.get(key);
          // The group node takes its display name from the first metric seen with that group id.
          if(parent == null) {
            parent = prepareGroupNode( context, page, bobj);
            root.addChild(parent);
            hs.put(key , parent);
          }
          SimpleTreeData child = prepareMetricNode(context, page, bobj);
          parent.addChild(child);
          hs.put(METRIC_ + bobj.getName(), child);
      }
      return root;
  }

  private static SimpleTreeData prepareGroupNode(BajaContext context, Page page, 
    SystemMetric bobj) {
    SimpleTreeData child= new SimpleTreeData();
    child.setText(bobj.getGrpDisplayName());
    child.setExpandable("expanded");
    child.put(KEY_NODE_STYLE, "OraInstructionTextStrong");
    child.put(KEY_IS_PARENT, "Y");
    return child;
  }

  /**
   * Builds one hgrid row for a metric. Null metric type and threshold value become "", and a
   * status-type metric ("S") with no operator gets "I", so the row always has a defined operator
   * for that type.
   */
  private static SimpleTreeData prepareMetricNode(BajaContext context, Page page, SystemMetric bobj) throws Exception {
    Logger.println("ENTER->prepareMetricNode", 0);
    SimpleTreeData child= new SimpleTreeData();
    String metricType = bobj.getMetricType();
    if (JavaUtil.isNullOrEmpty(metricType)) {
      metricType = "";
    }
    String thresholdValue = bobj.getThresholdValue();
    if (JavaUtil.isNullOrEmpty(thresholdValue)) {
      thresholdValue = "";
    }
    String thresholdOperator = bobj.getThresholdOperator();
    if (JavaUtil.isNullOrEmpty(thresholdOperator)) {
      if (metricType.equals("S")){
        thresholdOperator = "I";
      } else {
        thresholdOperator = "";
      }
    }
    String collectionEnabledFlag  = bobj.getCollectionEnabledFlag();
    String alertingEnabledFlag  = bobj.getAlertEnabledFlag();
    child.setText(bobj.getDisplayName());
    child.setExpandable("no");
    child.put(KEY_NODE_STYLE, "OraInstructionText");
    child.put(KEY_METRIC_SHORT_NAME, bobj.getName());
    child.put(KEY_COLLECTION_ENABLED_FLAG, collectionEnabledFlag);
    // Flag labels are looked up as "OAMD_" plus the flag, e.g. "Y" gives key "OAMD_Y";
    // getOAMRBTranslatedLabel throws if the key is absent.
    child.put(KEY_COLLECTION_ENABLED_FLAG_DISP, 
      getOAMRBTranslatedLabel(context,"OAMD_" + collectionEnabledFlag));
    child.put(KEY_ALERTING_ENABLED_FLAG, alertingEnabledFlag);
    child.put(KEY_ALERTING_ENABLED_FLAG_DISP, 
      getOAMRBTranslatedLabel(context,"OAMD_" + alertingEnabledFlag));
    child.put(KEY_THRESHOLD_OPER, thresholdOperator);
    child.put(KEY_THRESHOLD_VALUE, thresholdValue);
    child.put(KEY_METRIC_TYPE, metricType);
    // Only group id 8 sets the mask-alerting property to "Y"; every other group gets "N".
    if (bobj.getGrpID() == 8) {
      child.put(KEY_MASK_ALERTING, "Y");      
    } else {
      child.put(KEY_MASK_ALERTING, "N");      
    }
    
    String selValue = null;

    // Every metric row gets its own operator list from prepareLookupTypeList, with nothing
    // preselected.
    child.put(KEY_THRESHOLD_OPER_LIST, 
       DashboardSetupUtilHandler.prepareLookupTypeList(context,
                                      page,
                                      "OAM_DASHBOARD_THRESHOLD_OPER",
                                      null));
                                              
    // The operator's display text is set only when there is an operator, so a non-status metric
    // with no operator has no display entry.
    if(!JavaUtil.isNullOrEmpty(thresholdOperator)){
      selValue=DashboardSetupUtilHandler.getLookupMeaning(
                  context,
                  page,
                  thresholdOperator,
                  "OAM_DASHBOARD_THRESHOLD_OPER");
      child.put(KEY_THRESHOLD_OPER_DISP, selValue);
    }

    // For status metrics the threshold value is a comma-separated list of status codes. Each code
    // is trimmed, marked as selected in hs and its meaning appended, e.g. "X, Y" selects X and Y
    // and displays their meanings joined by ", ".
    if (metricType.equals("S")) {
      Hashtable hs = null;
      String selectedStr="";
      if (!JavaUtil.isNullOrEmpty(thresholdValue)) {
          hs = new Hashtable();
          StringTokenizer st = new StringTokenizer(thresholdValue, ",");
          while (st.hasMoreTokens()) {
              String statusValue = st.nextToken().trim();
              hs.put(statusValue, statusValue);
              String statusDisp=DashboardSetupUtilHandler.getLookupMeaning(context,
                                                        page,
                                                        statusValue,
                                                        "OAM_DASHBOARD_METRIC_STATUS");
              if (!JavaUtil.isNullOrEmpty(selectedStr)) {
                selectedStr += ", ";
              }
              selectedStr += statusDisp;
          }
          child.put(KEY_STATUS_DISP, selectedStr);          
      }
      // When the threshold is empty, hs stays null and the status list is built with no selection
      // and no display text.
      child.put(KEY_STATUS_LIST,
                DashboardSetupUtilHandler.prepareLookupTypeList(context,
                                               page,
                                                        "OAM_DASHBOARD_METRIC_STATUS",
                                                        hs));
    }
            
    return child;
  }


  /*--------------------------------------------------------------------------+
   |   Data validation methods
  +-------------------------------------------------------------------------*/
  private static boolean validateData(BajaContext context, Page page, MessageData errorData) throws Exception {
    // Runs three checks in sequence: repeat interval, ping timeout and metric thresholds. It adds
    // every failure to errorData instead of stopping at the first, and returns false if any
    // failed.
    boolean isValid = true;
    String target = page.getProperty("target");

    /**********************************************************************/
    /****   Set dashboard object fields and validate data                 */
    /**********************************************************************/

    DashboardCollectionInfo dciBObj = getDCIBObj(context, page);

    Hashtable container = getContainer(context);

    String newResubmitIntStr = (String) container.get(KEY_RESUBMIT_INT);
    String newResubmitIntUnitStr = (String) container.get(KEY_RESUBMIT_INT_UNIT);

    // An empty interval skips the check and leaves the business object's interval as it was. "abc"
    // fails parsing and gets the invalid-number message; "0" or "-5" gets the positive-number
    // message. Only a value above zero is copied into the business object together with its unit.
    if (!JavaUtil.isNullOrEmpty(newResubmitIntStr)) {
      try {
        double resubmitInterval = Double.parseDouble(newResubmitIntStr);
        if (resubmitInterval <= 0) {
          isValid = false;
          errorData.addError(KEY_RESUBMIT_INT, 
                             getOAMRBTranslatedLabel(context,
                                            "OAMD_VE_POSITIVE_NUMBER_REPEAT_INTERVAL"),
                             null);
          container.put(VAL_ERR_COLLECTION,VAL_ERR_COLLECTION);                   
        } else {
          dciBObj.setResubmitInterval(resubmitInterval);                                   
          dciBObj.setResubmitIntervalUnitCode(newResubmitIntUnitStr);
        }
      } catch (NumberFormatException e) {
        Logger.println(e,0);
        isValid = false;
        errorData.addError(KEY_RESUBMIT_INT, 
                           getOAMRBTranslatedLabel
                              (context,"OAMD_VE_INVALID_NUMBER_REPEAT_INTERVAL"),
                           null);
        container.put(VAL_ERR_COLLECTION,VAL_ERR_COLLECTION);                   
      }
    }

    // Only the message VE_INVALID_WEB_PING_TIMEOUT marks the data invalid; an exception with any
    // other message is logged and validation continues.
    try {
      dciBObj.validateWebPingTimeout();
    } catch (DashboardCollectionInfoException e) {
      Logger.println(e,0);
      String errorMsg = e.getMessage();
      if (errorMsg.equals("VE_INVALID_WEB_PING_TIMEOUT")) {
        isValid = false;
        errorData.addError(KEY_WEB_PING_TIMEOUT, 
                           getOAMRBTranslatedLabel(context,
                                         "OAMD_VE_INVALID_WEB_PING_TIMEOUT"),
                                   null);
        container.put(VAL_ERR_COLLECTION,VAL_ERR_COLLECTION);                   
      }
    }

    // Threshold value validations

    SystemMetricList bObj = getMetricBObj(context, page);
    // Threshold validation needs a database connection, which the outer finally always returns,
    // even when the exception below is rethrown.
    SystemMetricValidationException saved = null;
    Connection conn = getAppsDatabaseConnection(context, target);

    try {
    try {
      bObj.validateThresholdValues(conn);
    } catch (SystemMetricValidationException e) {
      Logger.println(e,3);
      saved = e;
    }
    // An exception with no per-metric error table becomes a plain Exception that escapes, and
    // doValidate reports it as RC_ERROR.
    if (saved != null) {
      Hashtable exceptions = saved.getErrors();
      if (exceptions == null) {
        throw new Exception(saved.getMessage());
      } else {
        isValid = false;
        Logger.println("VALIDATION ERROR While submitting Metric Setup Info", 
                       1);
        // Each entry maps a metric name to an error code. The message key is "OAMD_" plus that
        // code, and the error is filed under the metric name so it can be matched to that metric's
        // row.
        Enumeration errorKeysEnum = exceptions.keys(); //get all the keys
        while (errorKeysEnum.hasMoreElements()) {
          String saveKey = (String) errorKeysEnum.nextElement(); //metric name
          Logger.println("METRIC NAME: " + saveKey, 3);
          String oCode = (String) exceptions.get(saveKey);
          String errMsg = getOAMRBTranslatedLabel(context,"OAMD_" + oCode);
          errorData.addError(saveKey, errMsg, null);
          Logger.println("VAL ERR MSG: " + errMsg, 3);
        }
      }
    }
    } finally {
      returnAppsDatabaseConnection(context, conn);
    }
    return isValid;
  }


  /*--------------------------------------------------------------------------+
   |   User interaction maintenance methods
  +-------------------------------------------------------------------------*/
  protected static void maintainFormState(BajaContext context, Page page, PageEvent e)
      throws Throwable {
    // Copies posted values into the container and the cached business objects. Interval and unit
    // overwrite only when non-empty, so a blank field keeps the last value; the ping timeout is
    // always overwritten, with "" when blank.
    String logContext = oamLogCntx(clNm, "maintainFormState", context);
    Logger.println(logContext, "In", 0);
    Hashtable container = getContainer(context);
    SystemMetricList bObj = getMetricBObj(context, page);
    String target = PageUtil.getDecodedPageProperty(context, page, "target");

     //Set Resubmit Values
     String newResubmitIntStr = e.getParameter(KEY_RESUBMIT_INT);
     String newResubmitIntUnitStr = e.getParameter(KEY_RESUBMIT_INT_UNIT);
     if (!JavaUtil.isNullOrEmpty(newResubmitIntStr)) {
       container.put(KEY_RESUBMIT_INT, newResubmitIntStr);
     } 
     if (!JavaUtil.isNullOrEmpty(newResubmitIntUnitStr)) {
        container.put(KEY_RESUBMIT_INT_UNIT, newResubmitIntUnitStr);
     } 

     //Set Web Ping Timeout Value.
     String newWebPingTimeout = e.getParameter(KEY_WEB_PING_TIMEOUT);
     if (JavaUtil.isNullOrEmpty(newWebPingTimeout)) {
       newWebPingTimeout = "";
     }
     DashboardCollectionInfo dciBObj = getDCIBObj(context, page);
     dciBObj.setWebPingTimeout(newWebPingTimeout);
     
    //Get All the parameters
    Enumeration params = e.getParameterNames();
     //Map short name to hgrid key
    Hashtable paramValueMap = new Hashtable();
     // Metric rows are found by parameters whose name contains "HGA:m_sn"; their value is the
     // metric short name, so the map goes from metric name to the parameter name carrying the
     // row's identifying part.
     while (params.hasMoreElements()) {
      String key = (String) params.nextElement();
      if (key.indexOf(HGRID_SOURCE + ":" + KEY_METRIC_SHORT_NAME) > -1) {
            String paramValue = e.getParameter(key);
            Logger.println("KEY PARAMS: " + key + "::" + paramValue, 0);
            if (!JavaUtil.isNullOrEmpty(paramValue)) {
                paramValueMap.put(paramValue, key);
            }            
      }       
    }
    // Metrics with no posted row keep their current settings. For the rest, getParamIndexPart
    // takes the row part from the parameter name, and that part is the suffix used to read the
    // row's other fields as HGA:<key>:<part>.
    for (int i = 0; i < bObj.size(); i++) {
      SystemMetric thisBobj = bObj.get(i);
      String metricName = thisBobj.getName();
      String metricParamKey = (String) paramValueMap.get(metricName);
      if (!JavaUtil.isNullOrEmpty(metricParamKey)) {
          String metricKeyPart = getParamIndexPart(HGRID_SOURCE + ":" + KEY_METRIC_SHORT_NAME,
                                                   metricParamKey);
          String newCollectionEnabledFlag = null;
          // Checkboxes are not posted when cleared, so a missing or empty value sets "N" and any
          // value sets "Y".
          String collectParam = e.getParameter(HGRID_SOURCE + ":" + KEY_COLLECTION_ENABLED_FLAG + ":" + metricKeyPart);
          if (JavaUtil.isNullOrEmpty(collectParam)) {
              newCollectionEnabledFlag = "N";
          } else {
              newCollectionEnabledFlag = "Y";
          }
          
          String newAlertingEnabledFlag = null;
          String alLecrtParam = e.getParameter(HGRID_SOURCE + ":" + KEY_ALERTING_ENABLED_FLAG + ":" + metricKeyPart);
          if (JavaUtil.isNullOrEmpty(alLecrtParam)) {
              newAlertingEnabledFlag = "N";
          } else {
              newAlertingEnabledFlag = "Y";
          }
          
          String newThresholdOper = e.getParameter(HGRID_SOURCE + ":" + KEY_THRESHOLD_OPER + ":" + metricKeyPart);

          // A field may post several values; empty ones are skipped and the rest joined with
          // commas, e.g. ["X", "", "Y"] becomes "X,Y", the format prepareMetricNode splits. No
          // values gives "".
          String[] newThresholdValueArray = e.getParameterValues(HGRID_SOURCE + ":" + KEY_THRESHOLD_VALUE + ":" + metricKeyPart);
          String newThresholdValue = "";
          
          if (newThresholdValueArray != null) {
              for (int j = 0; j < newThresholdValueArray.length; j++) {
                String tmpValueItem = newThresholdValueArray[j];
                if (!JavaUtil.isNullOrEmpty(tmpValueItem)) {
                    if (!JavaUtil.isNullOrEmpty(newThresholdValue)) {
                        newThresholdValue += ",";
                    }
                    newThresholdValue += tmpValueItem;
                }
              }
           }

          Logger.println("Updating BOBJ for : " + thisBobj.getName(), 0);
          Logger.println("New Col Enabled: " + newCollectionEnabledFlag, 0);
          Logger.println("New Alr Enabled: " + newAlertingEnabledFlag, 0);
          Logger.println("New Thr Oper: " + newThresholdOper, 0);
          Logger.println("New Thr Val: " + newThresholdValue, 0);
          thisBobj.setCollectionEnabledFlag(newCollectionEnabledFlag);
          thisBobj.setAlertEnabledFlag(newAlertingEnabledFlag);
          // The operator is stored as posted, which is null when the parameter is absent.
          thisBobj.setThresholdOperator(newThresholdOper);
          thisBobj.setThresholdValue(newThresholdValue);            
      }
    }
    Logger.println(logContext, "Out", 0);
  }

  /*--------------------------------------------------------------------------+
   |   All bobj retrieval methods
  +-------------------------------------------------------------------------*/


  private static DashboardCollectionInfo  getDCIBObj(BajaContext context, Page page) throws Exception {
    // Returns the session's collection-info object, loading it on first use or when the refresh
    // flag is set. The flag is removed as soon as it is read. A reload reuses the existing object,
    // and after loading the interval and unit are put into the container only when the interval is
    // positive.
    String logContext = oamLogCntx(clNm, "getDCIObj", context);
    Logger.println(logContext, "In", 1);
    String target = page.getProperty("target");

    Hashtable container = getContainer(context);

    Boolean refreshBobj =  (Boolean) getSessionObject(context, DCI_KEY_REFRESH);
    if(refreshBobj == null) {
        refreshBobj = Boolean.FALSE;
    } else {
        removeSessionObject(context, DCI_KEY_REFRESH);
    }

    String key = (String)container.get("key") ;
    key = append(key,  DCI_KEY_BOBJ);

    DashboardCollectionInfo bObj = (DashboardCollectionInfo) getSessionObject(context, key);
    if (bObj == null || refreshBobj) {
      if(bObj == null) {
          Logger.println("getDCIObj: NULL BOBJ", 0);
          bObj = new DashboardCollectionInfo();
      }
      Connection conn = getAppsDatabaseConnection(context, target);
      try {
      bObj.retrieveInfo(conn);
      setLastUpdateTime(context);
      double resubmitInt = bObj.getResubmitInterval();
      if (resubmitInt > 0) {
        container.put(KEY_RESUBMIT_INT, convertForDisplay(resubmitInt));
        container.put(KEY_RESUBMIT_INT_UNIT, bObj.getResubmitIntervalUnitCode());
      }         
      } finally {
        returnAppsDatabaseConnection(context, conn);
      }
      // The object is stored in the session again after a reload as well as on first creation.
      setSessionObject(context, key, bObj);
    } else {
        Logger.println("getDCIObj: Found existing BOBJ", 0);
    }    
    Logger.println(logContext, "Out", 1);
    return bObj;  
  }


  /**
   * Method to get the bObj...
   */
  private static SystemMetricList getMetricBObj(BajaContext context, Page page) throws Exception{
    // Same caching pattern as getDCIBObj for the metric list; the query filter passed to
    // retrieveMetrics excludes metrics with group id 0.
    String logContext = oamLogCntx(clNm, "getMetricBObj", context);
    Logger.println(logContext, "In", 1);
    String target = page.getProperty("target");

    Hashtable container = getContainer(context);

    Boolean refreshBobj =  (Boolean) getSessionObject(context, SM_KEY_REFRESH);
    if(refreshBobj == null) {
        refreshBobj = Boolean.FALSE;
    } else {
        removeSessionObject(context, SM_KEY_REFRESH);
    }

    String key = (String)container.get("key") ;
    key = append(key,  SM_KEY_BOBJ);

    SystemMetricList bObj = (SystemMetricList) getSessionObject(context, key);
    if (bObj == null || refreshBobj) {
      if(bObj == null) {
          Logger.println("getMetricBObj: NULL BOBJ", 0);
          bObj = new SystemMetricList(target);
      }
      Connection conn = getAppsDatabaseConnection(context, target);
      try {
      bObj.retrieveMetrics(conn, " AND fsm.group_id!=0  ");
      setLastUpdateTime(context);
      } finally {
        returnAppsDatabaseConnection(context, conn);
      }
      setSessionObject(context, key, bObj);
    } else {
        Logger.println("getMetricBObj: Found existing BOBJ", 0);
    }
    Logger.println(logContext, "Out", 1);
    return bObj;
  }

  /**
   * Removes both cached business objects for the current container key so the next access reloads
   * them; the refresh flags are left alone. Caches held by DashboardSetupUtilHandler are cleared
   * too.
   */
  protected static void removeCachedObjects(BajaContext bc, Page page) {
      Hashtable container = getContainer(bc);
      String key = (String)container.get("key") ;
      removeSessionObject(bc, append(key,  SM_KEY_BOBJ)) ;
      removeSessionObject(bc, append(key,  DCI_KEY_BOBJ)) ;
      DashboardSetupUtilHandler.removeCachedObjects(bc, page);
  }

  /*--------------------------------------------------------------------------+
   |   Utility Methods
  +-------------------------------------------------------------------------*/

  private static String getOAMRBTranslatedLabel(BajaContext context, String labelProperty) {
     // Loads the bundle for the request locale on every call; ResourceBundle.getString throws
     // MissingResourceException when the key is not present.
     ResourceBundle rb = ResourceBundle.getBundle(RB, context.getLocaleContext().getLocale());
     return rb.getString(labelProperty);
  }
}
