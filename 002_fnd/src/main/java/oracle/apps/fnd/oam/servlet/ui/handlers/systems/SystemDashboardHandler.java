package oracle.apps.fnd.oam.servlet.ui.handlers.systems;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.systems.SystemMetric;
import oracle.apps.fnd.oam.bobj.systems.SystemMetricActions;
import oracle.apps.fnd.oam.bobj.systems.SystemMetricList;
import oracle.apps.fnd.oam.diag.handlers.OAMDiagHandler;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;

/**
 * This class is the Handler class for the System Dashboard page @ OA Beans.
 */
public class SystemDashboardHandler extends OAMHandler {
  public static final String RCS_ID = "$Header: SystemDashboardHandler.java 120.7 2010/10/08 17:43:12 devuser ship $";

  /**
   * Handles the initial page request (null event).
   */
  public static EventResult doNullEvent(BajaContext context, Page page,
      PageEvent event) throws Throwable {
    EventResult er = null;
    try {
      String target = page.getProperty("target");
      setPCatTypePageProp(context, page);
      // The initial request is handled as an HGrid request, so every grid proxy is set on the
      // result.
      er = SystemDashboardHandler.doHGridEvent(context, page, event);

    } catch (Exception e) {
      Logger.println(e, 3);
      er = SystemDashboardHandler.createErrorPage(context, e.getMessage());
    } catch (Throwable t) {
      // Throwables that are not Exceptions are wrapped so the logger can take them.
      Logger.println(new OAMException(
          t.getMessage(), t), 3);
      er = SystemDashboardHandler.createErrorPage(context, t.getMessage());
    } // end try-catch

    return er;
  } // end method doNullEvent

  /**
   * Sets the page property p_cat_type to SEC when the security subtab is
   * selected and the property is not set yet.
   *
   * @param context The BajaContext
   * @param page    The page
   */
  private static void setPCatTypePageProp(BajaContext context, Page page) {
    Logger.println("SYSDASHBOARDHANDLER: setPCatTypePageProp() IN", 0);

    String target = page.getProperty("target");

    String subTabIdx = (String)getSessionObject(context,
        SM_KEY_SELECTED_SUB_TAB+target);
    if (!JavaUtil.isNullOrEmpty(subTabIdx)) {
      // The session holds the index as text, so it is compared with the string form, e.g. "4".
      if (subTabIdx.equals(String.valueOf(ST_IDX_SECURITY))) {
        String pCatType = page.getProperty(P_CAT_TYPE);
        // A p_cat_type already on the page is kept.
        if (JavaUtil.isNullOrEmpty(pCatType)) {
          page.setProperty(P_CAT_TYPE, CAT_TYPE_SEC);
        }
      }
    } // end if

    Logger.println("SYSDASHBOARDHANDLER: setPCatTypePageProp() OUT", 0);
    return;
  } // End method setPCatTypePageProp

  /**
   * This is the Event Handler for the event in the HierarchicalGrid
   * Navigation Functionality.
   *
   * @param  context The BajaContext
   * @param  page    The Page
   * @param  event   The PageEvent
   *
   * @return EventResult The EventResult
   */
  public static EventResult doHGridEvent(BajaContext context, Page page,
      PageEvent event) {

    ClientStateHGridDataProxy hGridProxy = null;
    String eventName = null;
    String hGridSource = null;
    String newState = null;
    String newRoot = null;
    String nodeKey = null;
    EventResult er  = null;

    if(event != null) {
      hGridSource    = event.getParameter("source");
      newState       = event.getParameter("state");
      newRoot        = event.getParameter("root");
      nodeKey        = event.getParameter("node");
      eventName      = event.getName();
      // With an event, a proxy is built from its parameters and stored under the source grid's
      // name before the grids are read below.
      hGridProxy =
          updateHGridProxy(context, page, eventName, hGridSource, newState,
          newRoot, nodeKey);
    }

    setPCatTypePageProp(context, page);

    er = new EventResult(page);

    // For each of the six grids, the stored proxy, or a new default one, goes on the result and is
    // then removed. An expand or collapse state therefore applies to this one response only, and
    // reading must come before clearing. A source name outside these six stays in the container.
    hGridProxy = getHGridProxy(context, page, "HG_SECDIAG");
    er.setProperty("hGridProxy_HG_SECDIAG", hGridProxy);
    clearHGridProxy(context, page, "HG_SECDIAG");

    hGridProxy = getHGridProxy(context, page, "HG_SECPROP");
    er.setProperty("hGridProxy_HG_SECPROP", hGridProxy);
    clearHGridProxy(context, page, "HG_SECPROP");

    hGridProxy = getHGridProxy(context, page, "HG");
    er.setProperty("hGridProxy", hGridProxy);
    clearHGridProxy(context, page, "HG");

    hGridProxy = getHGridProxy(context, page, "HG_DIAG");
    er.setProperty("hGridProxy_HG_DIAG", hGridProxy);
    clearHGridProxy(context, page, "HG_DIAG");

    hGridProxy = getHGridProxy(context, page, "HG_DIAG_PREREQ");
    er.setProperty("hGridProxy_HG_DIAG_PREREQ", hGridProxy);
    clearHGridProxy(context, page, "HG_DIAG_PREREQ");

    hGridProxy = getHGridProxy(context, page, "HG_DIAG_FAIL");
    er.setProperty("hGridProxy_HG_DIAG_FAIL", hGridProxy);
    clearHGridProxy(context, page, "HG_DIAG_FAIL");

    return er;
  } // End method doHGridEvent

  /**
   * Return a HGrid data proxy for the specified hGridName.
   *
   * @param context The BajaContext
   * @param page    The Page
   * @param hGridName  The String value of the hGridName
   * @return the ClientStateHGridDataProxy
   */
  private static ClientStateHGridDataProxy getHGridProxy(BajaContext context,
      Page page, String hGridName) {
    ClientStateHGridDataProxy proxy = null;

    Hashtable ht = getContainer(context);
    proxy = (ClientStateHGridDataProxy)ht.
        get(append(
        "HGRID_SOURCE_", hGridName));

    if (proxy == null) {
      proxy = new ClientStateHGridDataProxy();
    }
    return proxy;
  } // End method getHGridProxy

  /**
   * Remove from the session the HGrid data proxy with the
   * specified hGridName.
   *
   * @param context  The BajaContext
   * @param page the Page
   * @param hGridName The String value of the hGridName
   */
  private static void clearHGridProxy(BajaContext context, Page page,
      String hGridName) {
    Hashtable ht = getContainer(context);
    ht.remove(append("HGRID_SOURCE_",
        hGridName));
    return;
  } // End method clearHGridProxy

  /**
   * Create a new HGrid data proxy and store it in the session with
   * the specified key.
   *
   * @param context  The BajaContext
   * @param page the page
   * @param eventName The event name
   * @param hGridSource The hGridSource
   * @param newState The newState
   * @param newRoot The newRoot
   * @param nodeKey The nodeKey
   * @return the ClientStateHGridDataProxy
   */
  private static ClientStateHGridDataProxy updateHGridProxy(BajaContext context,
      Page page, String eventName, String hGridSource, String newState,
      String newRoot, String nodeKey) {

    ClientStateHGridDataProxy proxy = null;

    // collapseAll and expandAll build the state with false and true; focus passes only state and
    // root; any other event name also passes nodeKey.
    if (!JavaUtil.isNullOrEmpty(eventName)) {

      if(eventName.equals("collapseAll")) {
        proxy = new ClientStateHGridDataProxy(newState, newRoot, false);
      } else if (eventName.equals("expandAll")) {
        proxy = new ClientStateHGridDataProxy(newState, newRoot, true);
      } else if (eventName.equals("focus")) {
        proxy = new ClientStateHGridDataProxy(newState, newRoot);
      } else {
        proxy = new ClientStateHGridDataProxy(newState, newRoot, nodeKey);
      }
    } else {
      // no event occurred
      proxy = new ClientStateHGridDataProxy();
    }
    // The proxy is stored even without an event name, so an empty name resets this grid's state to
    // a default proxy.
    String key = append("HGRID_SOURCE_",
        hGridSource);
    Hashtable ht = getContainer(context);
    ht.put(key, proxy);

    return proxy;
  } // End method updateHGridProxy

  /**
   * This method will redirect to the page based on the page key passed in
   * the PageEvent.
   *
   * @param context The BajaContext
   * @param page the Page
   * @param event the PageEvent
   * @return the EventResult
   * @throws Throwable Throwable
   */
  public static EventResult doRedirect(BajaContext context, Page page,
      PageEvent event) throws Throwable {

    EventResult er          = null;

    String pageKey = event.getParameter(P_PAGEKEY);
    String target  = PageUtil.getDecodedPageProperty(context, page, "target");

    ArrayMap redirectParams = new ArrayMap(10);
    redirectParams.put("target", target);
    try {

      if (JavaUtil.isNullOrEmpty(pageKey)) {
        er = createErrorPage(context, "No Page Key to redirect to.");
      } else {
        if (pageKey.equals(PATCH_SUMMARY_PAGE_KEY)) {

          // sysdate[1] becomes the from date and sysdate[0] the to date; each is shifted from
          // server to user time zone.
          Date[] sysdate = getSysdate(context, page);
          String appsSysName = getApplicationsSystemName(context, page);
          // If either lookup returns nothing, er stays null and null is returned.
          if ((sysdate != null) && (!JavaUtil.isNullOrEmpty(appsSysName))) {

            String fromDate = OAMHandler.convertServerToUserTimezoneString(
                context, new Date(sysdate[1].getTime()));
            String toDate = OAMHandler.convertServerToUserTimezoneString(
                context, new Date(sysdate[0].getTime()));
            redirectParams.put("fromDate", fromDate);
            redirectParams.put("toDate", toDate);
            redirectParams.put("appssysname", appsSysName);
            redirectParams.put("searchType", "Advanced");

            Page redPage = setNavRoute(context, page, pageKey,
                redirectParams);
            er = new EventResult(redPage);
          }
        } else {
          er = createErrorPage(context, "Invalid Page Key to redirect to.");
        }
      }
    } catch (Exception e) {
      Logger.println(e, 3);
      er = SystemDashboardHandler.createErrorPage(context, e.getMessage());
    }
    return er;
  } // End method doRedirect

  /**
   * This method will do subtab redirection to the APP_SYSTEM page.
   *
   * @param context The BajaContext
   * @param page the Page
   * @param event the PageEvent
   * @return the EventResult
   * @throws Throwable Throwable exception
   */
  public static EventResult doSwitchSubTab(BajaContext context, Page page,
      PageEvent event) throws Throwable {
    EventResult er          = null;

    // Event names come from prepareSubtabLinksList as "subtab" + i. Only the last character is
    // parsed, so this works for at most 10 subtabs (0-9), and an empty name would throw. A
    // non-digit leaves tabIdx at -1 and produces the "Invalid Event" page.
    String eventName = event.getName();
    String index = null;

    Logger.println("**DoSWITCHSUBTAB: Event Name: " + eventName, 0);

    // The last character of the event name is the subtab index
    index = eventName.substring((eventName.length() - 1), eventName.length());

    int tabIdx = -1;

    try{
      tabIdx = Integer.parseInt(index);
    } catch (NumberFormatException nfe) {
      Logger.println(nfe, 3);
    } // end try-catch

    if (tabIdx >= 0 && tabIdx < OAMD_SUBTABS.length) {
      // A non-null result here is returned in place of the switch.
      er = OAMHandler.doDisableEvent(context, page, event, OAMD_SUBTABS[tabIdx][1]);
      if (er != null) {
        return er;
      }

      // Note: Selected subtabs are remembered per Applications instance
      String target;
      target = getAppsName(context, page);
      // getLayoutData, getMetricBObj and setPCatTypePageProp read back the same index string.
      setSessionObject(context, SM_KEY_SELECTED_SUB_TAB+target, index);

     // The current page properties are carried to APP_SYSTEM; the security subtab also adds
     // p_cat_type SEC.
     ArrayMap arrMapPageProp = PageUtil.toArrayMap(context, page);
     if (arrMapPageProp == null) {
       arrMapPageProp = new ArrayMap();
     }

     if (tabIdx == ST_IDX_SECURITY) {
       arrMapPageProp.put(P_CAT_TYPE, CAT_TYPE_SEC);
     }

     arrMapPageProp.put("pageName", getAppsSystemBreadCrumbName(context));

     String targetPageKey = "APP_SYSTEM";
     Page redPage = setNavRoute(context, page, targetPageKey,
         arrMapPageProp);
     er = new EventResult(redPage);

    } else {
      er = createErrorPage(context, "Invalid Event");
    }
    return er;
  }

  /**
   * Refreshes the metrics of the category given by the event parameter and
   * redirects back to the current page.
   *
   * @param context The BajaContext
   * @param origPage the Page
   * @param event the PageEvent
   * @return the EventResult
   */
  public static EventResult doRefresh(BajaContext context, Page origPage,
      PageEvent event) {

    String logMethod = "doRefresh";
    if (DEBUG) {
      Logger.println("In:" + SystemDashboardHandler.clNm +
          "." + logMethod, 0);
    } // end if(DEBUG)
    EventResult er = null;

    String confirmTokVal = null;
    String eventToFire = null;
    try {
      Page decodedPage = PageUtil.getDecodedPage(context, origPage);
      String apps = getAppsName(context, decodedPage);
      ResourceBundle messageBundle = null;

      confirmTokVal = origPage.getProperty("confirmation");
      messageBundle = ResourceBundle.getBundle(
          "oracle.apps.fnd.oam.resources.OAMResourceBundle",
          context.getLocaleContext().getLocale());

      // The category parameter must parse as an int; otherwise the result is the "Invalid Category
      // to refresh!" error page.
      eventToFire = event.getParameter(P_CATEGORY);

      Connection conn = getAppsDatabaseConnection(context, apps);
      try{
        SystemMetricActions.refreshAction(conn, Integer.parseInt(eventToFire));
      } catch (NumberFormatException nfe) {
        Logger.println(nfe, 3);
        throw new Exception("Invalid Category to refresh!");
      } finally {
        returnAppsDatabaseConnection(context, conn);
      }

      // Make the next metric lookup reload the cached metrics.
      setSessionObject(context, SM_KEY_REFRESH, Boolean.TRUE);

      String pageKey = null;
      if (origPage.getName().indexOf("oamApps") >= 0) {
        pageKey = "APP_SYSTEM";
      } else if (origPage.getName().indexOf("appSysStatus") >= 0) {
        pageKey = OAMD_APP_STATUS_PAGE_KEY;
      } // end if-else

     // This redirects to the same page with its original properties, so the next render goes
     // through getMetricBObj with the refresh flag set.
     Page p = PageUtil.generateRedirectPage(context, origPage.getName(),
         origPage.getProperties());

     er = new EventResult(p);

    } catch (Exception e) {
      Logger.println(e, 1);
      Logger.print_stack_trace(e);
      er = createErrorPage(context, e.getMessage());
    } catch (Throwable t) {
      Logger.println(new OAMException(
          t.getMessage(), t), 1);
      Logger.print_stack_trace(t);
      er = createErrorPage(context, t.getMessage());
    } // end try-catch

    if (DEBUG) {
      Logger.println("Out:" + SystemDashboardHandler.clNm +
          "." + logMethod, 0);
    } // end if(DEBUG)
    return er;
  } // end method doRefresh

  /**
   * This method will return the layout property data.
   *
   * Layout data is the param appearing at the top of the page
   * and also the param for rendering portions of the page.
   *
   * @param rc The RenderingContext
   * @param nameSpace The String value of the name space
   * @param apps The String value of the apps
   * @return the DataObject
   */
  public static DataObject getLayoutData(RenderingContext rc,
      String nameSpace, String apps) {

    String defaultSubtabIndex = "0";
    Boolean renderMetric = Boolean.FALSE;

    Boolean renderDiagFwk = Boolean.FALSE;
    String selectedSubtabIndex = null;

    int subTabIndex = -1;

    BajaContext context = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    String target = null;

    try {

      target = getAppsName(context, page);

    } catch (Exception e) {
      Logger.println(e, 3);
      // With an empty target the subtab is still remembered, under the empty target.
      target = "";
    }

    selectedSubtabIndex = (String)getSessionObject(context, SM_KEY_SELECTED_SUB_TAB+target);

    // The first visit for this target takes the first readable subtab and stores it for later
    // calls. If no subtab is readable, "-1" is stored; it matches no subtab, so metrics are
    // hidden.
    if (JavaUtil.isNullOrEmpty(selectedSubtabIndex)) {

      // Set the default subtab index
      selectedSubtabIndex = _getDefaultSubtabIndex(rc, nameSpace, apps);

      // Note: Selected subtabs are remembered per Applications instance
      setSessionObject(context, SM_KEY_SELECTED_SUB_TAB+target, selectedSubtabIndex);
    }

    try {
      subTabIndex = Integer.parseInt(selectedSubtabIndex);
    } catch (NumberFormatException nfe) {
      Logger.println(nfe, 3);
    }

    // The metric region shows only on overview and performance, the two subtabs getWhereClause
    // filters.
    if (subTabIndex == ST_IDX_OVERVIEW ||
        subTabIndex == ST_IDX_PERFORMANCE) {
      renderMetric = Boolean.TRUE;
    }

    if (doesDiagFwkExist(context, page)) {
      renderDiagFwk = Boolean.TRUE;
    }

    DictionaryData dd = new DictionaryData();

    dd.put(KEYL_SEL_SUB_TAB, selectedSubtabIndex);
    dd.put(KEYL_RENDER_METRIC, renderMetric);
    dd.put(KEYL_RENDER_DIAG_FWK, renderDiagFwk);

    return dd;
  } // End method getLayoutData

  /**
   * This method will return the custom data for the subtab page element.
   *
   * @param rc The RenderingContext
   * @param ns The String value of the name space
   * @param apps The String value of the apps
   * @return the DataObject
   */
   public static DataObject getSubtabData(RenderingContext rc,
       String ns, String apps) {

     String attValue = null;

     DictionaryData dd = new DictionaryData();

     BajaContext context = BajaRenderingContext.getBajaContext(rc);
     Page page = BajaRenderingContext.getPage(rc);

     attValue = page.getName();
     dd.put("links_list", prepareSubtabLinksList(rc, ns, apps));

     return dd;
   } // end getSubtabData

  /**
   * This method will prepare the links list for the Subtab element.
   *
   * @param rc The RenderingContext
   * @param ns name space
   * @param apps apps
   * @return DataObjectList The ArrayDataSet
   */
   private static DataObjectList prepareSubtabLinksList(RenderingContext rc,
       String ns, String apps) {
     DataObjectList dol = null;

     String fname = null;
     String display_name = null;
     String fnameStr = null;

     BajaContext context = BajaRenderingContext.getBajaContext(rc);
     Page page = BajaRenderingContext.getPage(rc);

     String target = OAMHandler.getCurrentAppsName(context);
     DataObject fd = getFunctionsCustomizationSubtab(rc, ns, apps);
     DataObject[] dArr = new DataObject[OAMD_SUBTABS.length];

     for (int i = 0; i < dArr.length; i++) {
       fnameStr = OAMD_SUBTABS[i][0]; // ID
       fname = OAMD_SUBTABS[i][1]; // function name

       display_name = BajaUtil.getResourceBundleString(fnameStr,
           "oracle.apps.fnd.oam.resources.OAMResourceBundle", context);

       ArrayMap link = new ArrayMap(2);
       link.put("text", display_name);
       ArrayMap map = new ArrayMap();
       map.put("target", target);
       // The event name "subtab" + i is what doSwitchSubTab parses back into the index.
       link.put("destination", getNavLinkURL(context, page, APPS_SYSTEM_KEY,
           map, ("subtab"+String.valueOf(i)), new ArrayMap()));

       // The disable flag is the function name plus "_D" and may be null.
       Boolean disabledFlag = (Boolean)fd.selectValue(rc, fname+"_D");
       link.put("disable", disabledFlag);

       DataObject item =  new DictionaryData(link);
       dArr[i] = item;
     }

     dol = new ArrayDataSet(dArr);
     return dol;
   } // End method prepareSubtabLinksList

  /**
   * This method will compute for the default subtab page element.
   *
   * @param rc The RenderingContext
   * @param ns The String value of the name space
   * @param apps The String value of the apps
   * @return the String the default subtab
   */
   private static String _getDefaultSubtabIndex(RenderingContext rc,
       String ns, String apps) {
     Boolean readFlag = null;

     String index = "-1";

     DataObject fd = getFunctionsCustomizationSubtab(rc, ns, apps);

     // The order of OAMD_SUBTABS decides precedence, and only an explicit TRUE read flag counts.
     for (int i = 0; i < OAMD_SUBTABS.length; i++) {
       String fname = OAMD_SUBTABS[i][1];
       readFlag = (Boolean)fd.selectValue(rc, fname+"_R");

       if (readFlag != null && readFlag.booleanValue()) {
         index = i+""; //convert to String
         break;
       } // end if

     } // end for-loop

     return index;
   } // End method _getDefaultSubtabIndex

  /**
   * This method will return the metric data.
   *
   * @param rc The RenderingContext
   * @param ns name space
   * @param apps apps
   * @return the DataObject
   */
  public static DataObject getMetricData(RenderingContext rc, String ns,
      String apps) {

    String logMethod = oamLogCntx(SystemDashboardHandler.clNm, "getMetricData", rc);

    Logger.println(logMethod, "In", 1);

    DataObject metricData = null;
    DictionaryData metricTableTemp = null;
    TableData statusTableData = null;
    SystemMetricList metricBObj = null;

    Exception e = null;

    BajaContext context = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    page = PageUtil.getDecodedPage(context, page);

    String lud = null;
    try {

      metricBObj = getMetricBObj(context, page);

      metricTableTemp = prepareMetricData(context, page, metricBObj, rc, ns, apps);
      // This must run before the FIRST_HOST_KEY lookup below, because it is what stores that
      // entry.
      statusTableData = prepareAppSysStatusTableData(context, page, metricBObj, rc, ns, apps);
      // With at least one host, the time shown is the first host's last update; otherwise it is
      // the general last update time.
      if (statusTableData.getLength() > 0) {
        Logger.println("TABLE DATE LENGTH > 0", 0);
        HashMap map = metricBObj.getAppSysStatusMap();
        SystemMetric anyMetric = (SystemMetric)getContainer(context).get(FIRST_HOST_KEY);
        Date updDate = anyMetric.getLastUpdate();
        lud = getDataRetrievedTime(context, updDate);
      } else {
        lud = getLastUpdateTime(context);
      } // end if-else

    } catch (Exception _e) {
      Logger.println(_e, 3);
      e = _e;
    } // end try-catch

    Logger.println(logMethod, "Out", 1);
    // Failures are logged and passed to getDataMap with whatever was built so far. statusTableData
    // and lud stay null if the failure came before them. The cast expects getDataMap to return a
    // DictionaryData.
    metricData = getDataMap(e, metricTableTemp);
    DictionaryData dd = (DictionaryData)metricData;
    dd.put("currentTable", statusTableData);
    dd.put("appUpdateTime", lud);
    return metricData;
  } // end getMetricData

  /**
   * Builds one row per host for the application system status table. Hosts are read from entries
   * HOST_1 to HOST_n, where n is the size of the status map. The map also holds the per-host
   * admin, database and CP entries, so n is only an upper bound. Missing numbers are skipped.
   */
  private static TableData prepareAppSysStatusTableData(BajaContext context,
      Page page, SystemMetricList metricListBObj, RenderingContext rc,
      String ns, String apps) throws Exception {

    String PREFIX_SERVERNAME = "HOST_";

    String PREFIX_FORMS_TELNET = "FORMS_INS";
    String PREFIX_WEB_TELNET = "WEB_INS";
    String PREFIX_ADMIN_SERVER = "ADMIN_SERVER_";
    String PREFIX_DATA_SERVER = "DATA_SERVER_";
    String PREFIX_CP_SERVER = "CP_SERVER_";
    String PREFIX_FORMS_SERVER = "FORMS_SERVER_";
    String PREFIX_WEB_SERVER = "WEB_SERVER_";

    DataObject fd = getFunctionsCustomization(rc, ns, apps);

    String target = getAppsName(context, page);

    HashMap appSysStatusMap = metricListBObj.getAppSysStatusMap();
    TableData tableData = null;
    Boolean readFlag = null;

    DataObject[] dArr = null;
    int numOfHost = 0;
    int startIdx = 0;

    numOfHost = 1;
    int metricArraySize = appSysStatusMap.size();
    ArrayList hostList = new ArrayList();
    for (int i = 1; i <= metricArraySize; i++) {
      SystemMetric oneMetric = (SystemMetric)appSysStatusMap.get(PREFIX_SERVERNAME+String.valueOf(i));
      if (oneMetric != null) {
        numOfHost = numOfHost + 1;
        hostList.add(oneMetric);
      }
    } // end for-loop
    // numOfHost starts at 1 and loses 1 here, so it ends equal to hostList.size(). For example,
    // HOST_1 and HOST_3 present give 2.
    numOfHost = numOfHost - 1;

    // getMetricData reads this entry for its update time right after this method returns. With no
    // host, nothing is stored.
    if (numOfHost > 0) {
      getContainer(context).put(FIRST_HOST_KEY, hostList.get(0));
    }

    dArr = new DataObject[numOfHost];

    int hostIdx = 0;
    for (int i = 1; i <= numOfHost; i++) {

      SystemMetric oneMetric = (SystemMetric) hostList.get(i - 1);

      ArrayMap item = new ArrayMap(8);

      String host = oneMetric.getNodeName();
      String platform = oneMetric.getPlatform();
      int iHostStat = oneMetric.getStatusCode();

      iHostStat = mapStatusCode(iHostStat);

      // Host
      String hostStat = getStatusImage(context, iHostStat, false);
      String hostStatSD = getStatusImageShortDesc(context, iHostStat);

      Boolean isNodesR = (Boolean)fd.selectValue(rc, CF_NODES+"_R");
      Boolean isAppSysR = (Boolean)fd.selectValue(rc, CF_APPSYSST+"_R");

      ArrayMap modifiedParams = new ArrayMap();
      modifiedParams.put("target", target);
      modifiedParams.put("nodeName", host);
      String hostDest = getNavLinkURL(context, page, "NODE_LIST",
          CF_NODES, modifiedParams);
      item.put("host", host);
      // The host link needs an explicit TRUE read flag on CF_NODES.
      if (isNodesR != null && isNodesR.booleanValue()) {
        item.put("hostDest", hostDest);
      }
      item.put("platform", platform);
      item.put("hoststatus", hostStat);
      item.put("hoststatussd", hostStatSD);

      // Admin
      SystemMetric oneAMetric =
          (SystemMetric)
          appSysStatusMap.get(PREFIX_ADMIN_SERVER+host);
      // A column stays empty in the row when this host has no entry for that server type.
      if(oneAMetric != null) {

        iHostStat = oneAMetric.getStatusCode();

        iHostStat = mapStatusCode(iHostStat);

        // The admin link shows only when an A_1_ entry exists for this host and the CF_APPSYSST
        // read flag is not FALSE. A null flag counts as allowed here, unlike the host link. The
        // database and CP columns follow the same rule with their own entries.
        boolean isRenderedA = true;
        SystemMetric oneASubMetric =
            (SystemMetric)
            appSysStatusMap.get("A_1_"+host);
        if (oneASubMetric == null) {
          isRenderedA = false;
        } else {
          if (isAppSysR != null) {
            if (!isAppSysR.booleanValue()) {
              isRenderedA = false;
            }
          }
        } // end if-else

        hostStat = getStatusImage(context, iHostStat, isRenderedA);
        hostStatSD = getStatusImageShortDesc(context, iHostStat);
        item.put("admin", hostStat);
        item.put("adminsd", hostStatSD);

        if (isRenderedA) {
          modifiedParams = new ArrayMap();
          modifiedParams.put("target", target);
          modifiedParams.put("sv", "ad");
          String dest = getNavLinkURL(context, page, OAMD_APP_STATUS_PAGE_KEY,
              CF_APPSYSST, modifiedParams);
          item.put("admindest", dest);
        } // end if
      } else {
        // Admin status is null
      }

      // DATABASE
      SystemMetric oneDMetric =
          (SystemMetric)
          appSysStatusMap.get(PREFIX_DATA_SERVER+host);
      if(oneDMetric != null) {
        iHostStat = oneDMetric.getStatusCode();

        iHostStat = mapStatusCode(iHostStat);

        boolean isRenderedD = true;
        SystemMetric oneDSubMetric =
            (SystemMetric)
            appSysStatusMap.get("DATABASE_INS_1_"+host);
        if (oneDSubMetric == null) {
          isRenderedD = false;
        } else {
          if (isAppSysR != null) {
            if (!isAppSysR.booleanValue()) {
              isRenderedD = false;
            }
          }
        } // end if-else

        hostStat = getStatusImage(context, iHostStat, isRenderedD);
        hostStatSD = getStatusImageShortDesc(context, iHostStat);
        item.put("database", hostStat);
        item.put("databasesd", hostStatSD);

        if (isRenderedD) {
          modifiedParams = new ArrayMap();
          modifiedParams.put("target", target);
          modifiedParams.put("sv", "db");
          String dest = getNavLinkURL(context, page, OAMD_APP_STATUS_PAGE_KEY,
              CF_APPSYSST, modifiedParams);
          item.put("databasedest", dest);
        } // end if
      } else {
        // Database status is null
      }

      // CP
      SystemMetric oneCMetric =
          (SystemMetric)
          appSysStatusMap.get(PREFIX_CP_SERVER+host);
      if(oneCMetric != null) {
        iHostStat = oneCMetric.getStatusCode();
        iHostStat = mapStatusCode(iHostStat);

        boolean isRenderedC = true;
        SystemMetric oneCSubMetric =
            (SystemMetric)
            appSysStatusMap.get("C_1_"+host);
        if (oneCSubMetric == null) {
          isRenderedC = false;
        } else {
          if (isAppSysR != null) {
            if (!isAppSysR.booleanValue()) {
              isRenderedC = false;
            }
          }
        } // end if-else

        hostStat = getStatusImage(context, iHostStat, isRenderedC);
        hostStatSD = getStatusImageShortDesc(context, iHostStat);
        item.put("cp", hostStat);
        item.put("cpsd", hostStatSD);

        if (isRenderedC) {
          modifiedParams = new ArrayMap();
          modifiedParams.put("target", target);
          modifiedParams.put("sv", "cp");
          String dest = getNavLinkURL(context, page, OAMD_APP_STATUS_PAGE_KEY,
              CF_APPSYSST, modifiedParams);
          item.put("cpdest", dest);
        } // end if

      } else {
        // CP Status is null
      }

      DictionaryData dd = new DictionaryData(item);
      dArr[hostIdx++] = dd;
    }

    // The block size equals the host count, so every host shows in one block.
    tableData = new TableData(dArr, startIdx, numOfHost);
    tableData.setBlockSize(numOfHost);

    return tableData;
  } // end method prepareAppSysStatusTableData

  /**
   * Prepares the metric page data.
   *
   * From the metric cache, data are categorized into group with the label
   * as the grp_display_name. Two groups are placed side by side in each row.
   *
   * @param context the BajaContext
   * @param page the Page
   * @param metricListBObj the SystemMetricList
   * @param rc the RenderingContext
   * @param ns the String name space
   * @param apps the String apps
   * @return DictionaryData The DictionaryData is the page data (metric data)
   * @throws Exception
   */
  private static DictionaryData prepareMetricData(BajaContext context,
      Page page, SystemMetricList metricListBObj, RenderingContext rc,
      String ns, String apps) throws Exception {

    int size = 0;
    int row = 0;
    int startIdx = 0;
    int endIdx = 0;
    // Each table row holds two groups, so the number of rows is
    // half the number of groups, rounded up.

    DataObject[] dArr = new DataObject[(int)Math.ceil(metricListBObj.getTotalGroups() / 2.0)];
    size = metricListBObj.size();

    SystemMetric oneMetric = null;

    String key1 = "header1";
    String key2 = "header2";
    String key3 = "col1";
    String key4 = "col2";

    Hashtable drillDownLinks = getDrillDownLinks(context, page, rc, ns, apps);
    Vector groupCount = metricListBObj.getGroupCounts();

    // Each pass fills one table row. The group starting at endIdx goes in column 1, and the group
    // after it goes in column 2 when metrics remain. Groups must sit next to each other in the
    // list, in the same order as getGroupCounts. Example: group counts 3, 2, 4 over 9 metrics give
    // 2 rows. Row 0 holds indexes 0-2 and 3-4; row 1 holds 5-8 and has no column 2, because
    // startIdx reaches 9.
    for (int i = 0; i < dArr.length; i++) {

      // Column 1 of row i shows group 2*i and column 2 shows group 2*i+1.
      int numOfComp = ((Integer)groupCount.elementAt(i * 2)).intValue();
      startIdx = endIdx;
      endIdx = startIdx + numOfComp;

      oneMetric = metricListBObj.get(startIdx);
      ArrayMap outerRow = new ArrayMap();

      int gid = oneMetric.getGrpID();
      // Only the first row, and only when its first group has group ID 1, shows the extra status
      // image; every other row switches it off.
      if (i == 0 && gid == 1) {
      // Database
        outerRow.put(KEY_RENDER_TRAFFIC_LIGHT, Boolean.TRUE);
        String dbStatus = getStatusImage(context, 6);
        outerRow.put(KEY_DB_STATUS_IMAGE, dbStatus);
      } else {
        outerRow.put(KEY_RENDER_TRAFFIC_LIGHT, Boolean.FALSE);
      }

      String header1 = oneMetric.getGrpDisplayName();
      outerRow.put(KEY_HEADER_1, header1);

      DataObject[] dArr1 = getDataSet(startIdx, endIdx, metricListBObj, context, drillDownLinks);

      ArrayDataSet ads = new ArrayDataSet(dArr1);
      outerRow.put(KEY_COL_1, ads);

      Date lastCollectedDate = getLastCollectedDate(startIdx, endIdx, metricListBObj);
      if (lastCollectedDate != null) {
        String lastUpdateDate = getDataRetrievedTime(context, lastCollectedDate);
        outerRow.put(KEY_LAST_UPDATE_1, lastUpdateDate);
        // Render the lat update time
        outerRow.put(KEY_RENDER_LAST_UPDATE_1, Boolean.TRUE);
      } else {
        // Do not render the lat update time
        outerRow.put(KEY_RENDER_LAST_UPDATE_1, Boolean.FALSE);
      } // end if-else

      String refreshText = getTranslatedText(context, "OAMD_REFRESH_TEXT");
      outerRow.put(KEY_REFRESH_TEXT, refreshText);

      String refresh_p_val1 = "form_"+String.valueOf(oneMetric.getGrpID());
      outerRow.put(KEY_FORM_NAME_1, refresh_p_val1);
      outerRow.put(KEY_FORM_PARAM_VAL_1, String.valueOf(oneMetric.getGrpID()));

      startIdx = endIdx;

      // This is false only on the last row when the group count is odd. The groupCount lookup at
      // i*2+1 happens only inside this branch.
      if (size > startIdx) {
        outerRow.put(KEY_RENDER_COL_2, Boolean.TRUE);

        // Get the 2nd nav heading
        numOfComp = ((Integer)groupCount.elementAt(i * 2 + 1)).intValue();
        endIdx = startIdx + numOfComp;

        oneMetric = metricListBObj.get(startIdx);
        String header2 = oneMetric.getGrpDisplayName();
        outerRow.put(KEY_HEADER_2, header2);

        dArr1 = getDataSet(startIdx, endIdx, metricListBObj, context, drillDownLinks);
        ads = new ArrayDataSet(dArr1);
        outerRow.put(KEY_COL_2, ads);

        lastCollectedDate = getLastCollectedDate(startIdx, endIdx, metricListBObj);
        if (lastCollectedDate != null) {
          String lastCollectedTime = getDataRetrievedTime(context, lastCollectedDate);
          outerRow.put(KEY_LAST_UPDATE_2, lastCollectedTime);
          // Render the lat update time
          outerRow.put(KEY_RENDER_LAST_UPDATE_2, Boolean.TRUE);
        } else {
          // Do not render the lat update time
          outerRow.put(KEY_RENDER_LAST_UPDATE_2, Boolean.FALSE);
        }

        String refresh_p_val2 = "form_"+String.valueOf(oneMetric.getGrpID());
        outerRow.put(KEY_FORM_NAME_2, refresh_p_val2);
        outerRow.put(KEY_FORM_PARAM_VAL_2, String.valueOf(oneMetric.getGrpID()));
        startIdx = endIdx;
      } else {
        outerRow.put(KEY_RENDER_COL_2, Boolean.FALSE);
      }

      DictionaryData outerRowDD = new DictionaryData(outerRow);
      dArr[row++] = outerRowDD;
    }
    ArrayDataSet levelOneAds = new ArrayDataSet(dArr);

    ArrayMap dyeSubstance = new ArrayMap();
    dyeSubstance.put("rows", levelOneAds);

    DictionaryData dd = new DictionaryData(dyeSubstance);

    return dd;
  } // end method prepareMetricData

  /**
   * Get the last collected date given a range.  Assumption is that the list
   * is already sorted.
   *
   * @param startIdx the int start index
   * @param endIdx the int end index
   * @param pMetricListBObj the SystemMetricList
   * @return Date The Date
   */
  private static Date getLastCollectedDate(int startIdx, int endIdx,
      SystemMetricList pMetricListBObj) {
    Date result = null;
    SystemMetric sm = null;

    // Take the first available last collected date of an enabled metric.
    // Otherwise fall back to the last update of the last enabled metric seen.

    int lastIdx = -1;
    // The loop stops at the first enabled metric that has a collected date. If none has one,
    // lastIdx ends on the last enabled metric in the range.
    for (int i = startIdx; i < endIdx; i++) {
      sm = pMetricListBObj.get(i);
      if (sm.getCollectionEnabledFlag().equals("Y")) {
        Date d = sm.getLastCollectedDate();
        lastIdx = i;
        if (d != null) {
          result = d;
          break;
        }
      }
    } // end for-loop

    // The result stays null when no metric in the range is enabled; prepareMetricData then hides
    // the update time.
    if (result == null) {
      if (lastIdx >= 0) {
        sm = pMetricListBObj.get(lastIdx);
        result = sm.getLastUpdate();
      }
    }

    return result;
  }

  /**
   * Prepare data of the metrics assuming that it is already sorted
   * according to display sequence in the specified range.
   *
   * @param startIdx int the start index
   * @param endIdx int the end index
   * @param metricBObj SystemMetricList the SystemMetricList
   * @param context BajaContext the BajaContext
   * @param drillDownLinks the Hashtable
   * @return DataObject[] array
   */
  private static DataObject[] getDataSet(int startIdx, int endIdx,
      SystemMetricList metricBObj, BajaContext context,
      Hashtable drillDownLinks) {

    int numOfComp = endIdx - startIdx;
    DataObject[] dArr = new DataObject[numOfComp];

    int rowIdx = 0;
    boolean hasStatusItem = false;
    boolean hasIconSpacer = false;
    String metricType = null;
    SystemMetric metric = null;

    for (int i = startIdx; i < endIdx; i++) {
      metric = metricBObj.get(i);
      metricType = metric.getMetricType();

      // Every metric in the range must have a non-null collection flag, since equals is called on
      // it.
      if (metric.getCollectionEnabledFlag().equals("N")) {
        hasStatusItem = true;
      }

      if (!JavaUtil.isNullOrEmpty(metricType)) {
        if (metricType.equals("I")) {
          if (metric.isThresholdCrossed()) {
            hasStatusItem = true;
          } else {
            hasIconSpacer = true;
          } // end if-else
        } else if (metricType.equals("S")) {
          int statusCode = metric.getStatusCode();

          if (statusCode < 0) {
            hasIconSpacer = true;
          } else {
            hasStatusItem = true;
          } // end if-else
        }

      }

      if (hasIconSpacer && hasStatusItem) {
        break;
      }
    } // end getting display requirements

    for (int i = startIdx; i < endIdx; i++) {
      metric = metricBObj.get(i);
      ArrayMap row = new ArrayMap();

      row.put(KEY_NAME, metric.getDisplayName());

      // Value precedence: an empty value with a negative status becomes the N/A text. A disabled
      // metric then shows the disabled short description instead of any value. A type S metric
      // with status 0 or more and no value shows the translated status word.
      String val = metric.getValue();
      metricType = metric.getMetricType();
      int statusCode = metric.getStatusCode();
      int imageIndex = mapStatusCode(statusCode);
      String statImg = null;
      String statImgSD = null;

      // Translate null value
      if (JavaUtil.isNullOrEmpty(val) && statusCode < 0) {
        // Translate N/A here
        val = getTranslatedText(context, "STATUS_NA_TEXT");
      }

      // Get status image if any

      if (metric.getCollectionEnabledFlag().equals("N")) {
        // Collection disabled image
        statImg = getStatusImage(context, 9, true);
        statImgSD = getStatusImageShortDesc(context, 9);
        val = statImgSD;
      } else if (statusCode >= 0 && !JavaUtil.isNullOrEmpty(metricType) &&
          metricType.equals("S")) {
        statImg = getStatusImage(context, imageIndex, false);
        statImgSD = getStatusImageShortDesc(context, imageIndex);

        if (JavaUtil.isNullOrEmpty(val)) {
          val = convertToStatusToken(context, statusCode);
        }
      } else if (!JavaUtil.isNullOrEmpty(metricType) &&
          metricType.equals("I")) {
        if (metric.isThresholdCrossed()) {
          // Warning image
          statImg = getStatusImage(context, 1, false);
          statImgSD = getStatusImageShortDesc(context, 1);
        }
      }

      boolean hasStatusImage = false;
      if (!JavaUtil.isNullOrEmpty(statImg)) {
        hasStatusImage = true;
        row.put(KEY_RENDER_STATUS_IMAGE, Boolean.TRUE);
        row.put(KEY_STATUS_IMAGE, statImg);
        row.put(KEY_STATUS_IMAGE_SD, statImgSD);
      }

      row.put(KEY_VALUE, val);

      // A row without an image gets a spacer only when the group mixes both kinds, so its value
      // lines up with the rows that have an image. A group of only one kind gets no spacer.
      if (hasIconSpacer && hasStatusItem && (!hasStatusImage)) {
        row.put(KEY_RENDER_GEN_SPACER, Boolean.TRUE);
        row.put(KEY_GEN_SPACER_WIDTH, String.valueOf(GEN_SPACER_WIDTH));
      } else {
        row.put(KEY_RENDER_GEN_SPACER, Boolean.FALSE);
      }

      String mn = metric.getName();
      // A metric with a drill-down entry gets the lighter style and the link; other metrics get
      // the strong style. A metric with an empty name gets neither a style nor a link.
      if (!JavaUtil.isNullOrEmpty(mn)) {
        String dest = (String)drillDownLinks.get(mn);
        if (!JavaUtil.isNullOrEmpty(dest)) {
          row.put(KEY_VAL_STYLE, "OraInstructionText");
          row.put(KEY_DD_LINK, dest);
        } else {
          row.put(KEY_VAL_STYLE, "OraInstructionTextStrong");
        }
      }

      dArr[rowIdx++] = new DictionaryData(row);
    }
    return dArr;
  } // end method getDataSet

  /**
   * Maps a metric status code to the index of the matching status image.
   *
   * @param statusCode the int
   * @return int the image index, or -1 for an unknown status code
   */
  public static int mapStatusCode(int statusCode) {
    // For example, status 0 maps to image 2 and status 4 to image 3.
    int translatedCode = -1;
    switch (statusCode) {
      case 0: // up
        translatedCode = 2;
        break;
      case 1: // warning
        translatedCode = 1;
        break;
      case 2: // down
        translatedCode = 0;
        break;
      case 3: // not started
        translatedCode = 5;
        break;
      case 4: // not available
        translatedCode = 3;
        break;
      default:
        break;
    }
    return translatedCode;
  }

  /**
   * This method will design string token based on the status code.
   *
   *
   * @param context Bajacontext the BajaContext
   * @param statusCode the int status code
   * @return String The String
   */
  private static String convertToStatusToken(BajaContext context, int statusCode) {
    // Codes outside 0-4 give an empty string.
    String token = "";
    switch (statusCode) {
      case 0:
        token = getTranslatedText(context, "STATUS_UP_TEXT");
        break;
      case 1:
        token = getTranslatedText(context, "STATUS_WARNING_TEXT");
        break;
      case 2:
        token = getTranslatedText(context, "STATUS_DOWN_TEXT");
        break;
      case 3:
        token = getTranslatedText(context, "STATUS_NOT_STARTED");
        break;
      case 4:
        token = getTranslatedText(context, "STATUS_NA_TEXT");
        break;
      default:
        break;
    }
    return token;
  }

  /**
   * Creates dummy data for testing the page.
   *
   * @return DictionaryData The dictionary data
   */
  private static DictionaryData prepareDummyData() {
    int numOfRows = 3;
    DataObject[] dArr = new DataObject[numOfRows];
    for (int i = 0; i < numOfRows; i++) {
      ArrayMap outerRow = new ArrayMap();
      outerRow.put(KEY_HEADER_1, "Header "+i);
      int numOfComp = 4;
      DataObject[] dArr1 = new DataObject[numOfComp];
      for (int j = 0; j < numOfComp; j++) {
        ArrayMap innerRow = new ArrayMap();
        innerRow.put(KEY_NAME, "nameA "+j);
        innerRow.put(KEY_VALUE, "valueA "+j);
        dArr1[j] = new DictionaryData(innerRow);
      } // end inner loop

      ArrayDataSet ads = new ArrayDataSet(dArr1);
      outerRow.put(KEY_COL_1, ads);

      outerRow.put(KEY_HEADER_2, "Header "+i);
      numOfComp = 3;
      dArr1 = new DataObject[numOfComp];
      for (int j = 0; j < numOfComp; j++) {
        ArrayMap innerRow = new ArrayMap();
        innerRow.put(KEY_NAME, "nameB "+j);
        innerRow.put(KEY_VALUE, "valueB "+j);
        dArr1[j] = new DictionaryData(innerRow);
      } // end inner loop
      ads = new ArrayDataSet(dArr1);
      outerRow.put(KEY_COL_2, ads);

      dArr[i] = new DictionaryData(outerRow);
    }
    ArrayDataSet levelOneAds = new ArrayDataSet(dArr);

    ArrayMap dyeSubstance = new ArrayMap();
    dyeSubstance.put(KEY_ROW, levelOneAds);

    return new DictionaryData(dyeSubstance);
  } // end method prepareDummyData

  /**
   * Get the SystemMetricList Bobj. The SystemMetricList is cached for ten
   * minutes per subtab and is reloaded when the page is reloaded, a refresh
   * was requested or the user locale changed.
   *
   *
   * @param context the BajaContext
   * @param page the Page
   * @return SystemMetricList the SystemMetricList
   * @throws Exception Exception.
   */
  private static SystemMetricList getMetricBObj(BajaContext context, Page page)
      throws Exception {
    String logMethod = oamLogCntx(SystemDashboardHandler.clNm, "getMetricBObj",
        context);
    Logger.println(logMethod, "In", 0);

    // 10 * 60 * 1000 = 600000 ms.
    int DATA_CACHE_TIMEOUT = 10 * 60 * 1000; // 10 mins
    SystemMetricList result  = null;
    String target = getAppsName(context, page);

    Hashtable ht = getContainer(context);

    String attrValue = "";
    attrValue = (String)getSessionObject(context, SM_KEY_SELECTED_SUB_TAB+target);

    int subTabIdx = ST_IDX_OVERVIEW;
    if (!JavaUtil.isNullOrEmpty(attrValue)) {
      try {
        subTabIdx = Integer.parseInt(attrValue);
      } catch (NumberFormatException nfe) {
        Logger.println(nfe, 3);
        subTabIdx = ST_IDX_OVERVIEW;
      }
    }

    // The cache key is built from the container key, SM_KEY_METRIC_BOBJ and the subtab index, so
    // each subtab caches its own list.
    String key = (String)ht.get("key");
    String keyPrefix = append(key, SM_KEY_METRIC_BOBJ);
    String cacheKey = keyPrefix+"_"+String.valueOf(subTabIdx);

    result = (SystemMetricList)getCachedObject(context, cacheKey);

    //Check for language change
    Locale currLocale = context.getLocaleContext().getLocale();
    // The first request records its locale. A later request in a different locale forces a reload,
    // and the new locale is then stored.
    Locale sessionLocale = (Locale)getSessionObject(context, SM_LANG_REFRESH);
    if (sessionLocale == null) {
      setSessionObject(context, SM_LANG_REFRESH, currLocale);
      sessionLocale = currLocale;
    }

    // The refresh flag set by doRefresh is used once: it is removed as soon as it is read.
    Boolean isRefresh = (Boolean)getSessionObject(context, SM_KEY_REFRESH);
    if ((isRefresh == null)) {
      isRefresh = Boolean.FALSE;
    } else {
      removeSessionObject(context, SM_KEY_REFRESH);
    }

    // Reload when nothing is cached, the page was reloaded, a refresh was asked for, or the locale
    // changed. A cached list is refilled in place rather than replaced.
    if (result == null || isPageReloaded(context) ||
        isRefresh || (!currLocale.equals(sessionLocale))) {

      setSessionObject(context, SM_LANG_REFRESH, currLocale);
      int timeout = DATA_CACHE_TIMEOUT;

      if (result == null) {
        result = new SystemMetricList(target);
      }

      // The subtab index also serves as the group ID for getWhereClause. Only overview and
      // performance get a filter; every other subtab passes null.
      int groupId = subTabIdx;

      String whereClause = null;
      Connection conn = null;
      whereClause = getWhereClause(groupId);
      conn = getAppsDatabaseConnection(context, target);
      try {
      result.retrieveMetrics(conn, whereClause);

      String nodeName = page.getProperty("nodeName");
      // A nodeName page property narrows the load to that node. Without one, only the overview
      // subtab also loads the system status that prepareAppSysStatusTableData reads.
      if (nodeName != null) {
        // Retrieve the metrics of the given node
        result.retrieveMetricsForNode(conn, nodeName);
      } else {
        if (groupId == ST_IDX_OVERVIEW) {
          result.retrieveMetricsForAppSysStatus(conn, null);
        }
      }

      } finally {
        returnAppsDatabaseConnection(context, conn);
      }
      setCachedObject(context, cacheKey, result, timeout);

    }
    Logger.println(logMethod, "Out", 0);
    return result;
  } // end method getMetricBObj

  /**
   * This methods returns a hashtable of url for each metrics drilldown. A
   * metric whose value should not be a link has no entry.
   *
   *
   * @param context the BajaContext
   * @param page the Page
   * @param rc the RenderingContext
   * @param ns the String name space
   * @param apps the String apps
   * @return Hashtable The Hashtable
   * @throws Exception the exception
   */
  protected static final Hashtable getDrillDownLinks(BajaContext context,
      Page page, RenderingContext rc, String ns, String apps)
      throws Exception {

    String logMethod = oamLogCntx(SystemDashboardHandler.clNm, "getDrillDownLinks",
        context);
    Logger.println(logMethod, "In", 0);

    Hashtable result = null;
    int DATA_CACHE_TIMEOUT = 10 * 60 * 1000; // 10 mins
    String apps_id = getAppsName(context, page);

    // Links are cached per container key only, not per subtab or locale, for 10 minutes. Text
    // translated while building them, such as the running requests topic, stays in the URLs until
    // the entry expires.
    String key = (String)getContainer(context).get("key");
    String keyPrefix = append(key, SM_KEY_DD_LINKS);

    result = (Hashtable) getCachedObject(context, keyPrefix);

    boolean isCached = true;
    if (result == null) {
      isCached = false;
    } // end if
    if (!isCached) {
      result = null;
      if (result == null) {
        result = getDrillDownLinks_internal(context, page, rc, ns, apps);
      } // end if
      setCachedObject(context, keyPrefix, result, DATA_CACHE_TIMEOUT);
    } // end if

    Logger.println(logMethod, "Out", 0);
    return result;
  }

  /**
   * This method will return the hashtable of the drill down links.
   *
   * The hashtable can be used freely for retrieving and not modifying.
   *
   * @param context the BajaContext
   * @param page the Page
   * @param rc the RenderingContext
   * @param ns the String name space
   * @param apps the String apps
   * @return hashtable the Hashtable
   * @throws Exception the exception
   */
  private static final Hashtable getDrillDownLinks_internal(BajaContext context,
      Page page, RenderingContext rc, String ns, String apps)
      throws Exception {

    // Keys are metric names, which getDataSet matches against SystemMetric.getName(). When the
    // user lacks an explicit TRUE read flag for a function, its metrics get no link.
    Hashtable ht = new Hashtable();

    String target = getAppsName(context, page);
    DataObject fd = getFunctionsCustomization(rc, ns, apps);

    // modifiedParams is shared by every link below and is only cleared at DB sessions. Entries
    // added for one link (cat, showResult, g, topic) therefore also go into every link built after
    // it.
    ArrayMap modifiedParams = new ArrayMap(10);
    modifiedParams.put("target", target);

    // pk carries the page key that doRedirect checks; it equals PATCH_SUMMARY_PAGE_KEY, the only
    // key doRedirect accepts.
    ArrayMap redirectParams = new ArrayMap(10);
    redirectParams.put("pk", "PH_SRCH_PATCHES");

    String dest = "";
    Boolean isR =(Boolean)fd.selectValue(rc, CF_PATCHES+"_R");
    if (isR != null && isR.booleanValue()) {
      dest = getNavLinkURL(context, page, APPS_SYSTEM_KEY,
          CF_PATCHES, modifiedParams, EVENT_REDIRECT, redirectParams);
      ht.put("PATCHES", dest);
    }

    isR =(Boolean)fd.selectValue(rc, CF_SPROFOPT+"_R");
    if (isR != null && isR.booleanValue()) {
      dest = getNavLinkURL(context, page, "PROFILES",
          CF_SPROFOPT, modifiedParams);
      ht.put("PROFILE_OPT", dest);
    }

    isR =(Boolean)fd.selectValue(rc, CF_CTXFILEEDIT+"_R");
    if (isR != null && isR.booleanValue()) {
      dest = getNavLinkURL(context, page, "AD_CONFIG_FILES_TABLE",
          CF_CTXFILEEDIT, modifiedParams);
      ht.put("CONTEXT_FILES_EDITED", dest);
    }

    isR = (Boolean)fd.selectValue(rc, CF_SYSAL+"_R");

    if (isR != null && isR.booleanValue()) {
      dest = getNavLinkURL(context, page, "BF_DASHBOARD",
          CF_SYSAL, modifiedParams);
      ht.put("CRIT_UNPR_EXCEP", dest);
      ht.put("CRIT_PR_EXCEP", dest);
      ht.put("CRIT_TOTAL_UNPR_EXCEP", dest);
      ht.put("OPEN_OCC", dest);
    }

    isR = (Boolean)fd.selectValue(rc, CF_SYSAL+"_R");
    if (isR != null && isR.booleanValue()) {
      modifiedParams.put("cat",  "USER");
      dest = getNavLinkURL(context, page, "BF_DASHBOARD",
          CF_SYSAL, modifiedParams);
      ht.put("USER_ALERT_NEW", dest);
      ht.put("USER_ALERT_NEW_OCC", dest);
      ht.put("USER_ALERT_OPEN", dest);
      ht.put("USER_ALERT_OPEN_OCC", dest);
    }

    isR = (Boolean)fd.selectValue(rc, CF_FRMSES+"_R");
    if (isR != null && isR.booleanValue()) {
      dest = getNavLinkURL(context, page, "FORMS_SESSION",
          CF_FRMSES, modifiedParams);
      ht.put("ACTIVE_USERS", dest);
    }

    isR = (Boolean)fd.selectValue(rc, CF_SVC+"_R");
    if (isR != null && isR.booleanValue()) {
      dest = getNavLinkURL(context, page,
          "MONITOR_SYSTEM",
          CF_SVC, modifiedParams);
      ht.put("SERVICE_PROCS", dest);
      ht.put("SERVICES_DOWN", dest);
      ht.put("SERVICES_UP", dest);
    }

    isR = (Boolean)fd.selectValue(rc, CF_INVDBOBJ+"_R");
    if (isR != null && isR.booleanValue()) {
      redirectParams.clear();
      redirectParams.put("owner", "APPS");
      dest = getNavLinkURL(context, page, "INVALID_OBJ",
          CF_INVDBOBJ, modifiedParams, "search", redirectParams);
      ht.put("INVALID_OBJECTS", dest);
    }

    isR = (Boolean)fd.selectValue(rc, CF_RUNREQ+"_R");
    if (isR != null && isR.booleanValue()) {
      // target is already present, so this put only overwrites it with the same value.
      modifiedParams.put("target", target);
      modifiedParams.put("showResult", "true");
      modifiedParams.put("g", "3");
      modifiedParams.put("topic",
          getTranslatedText(context, "OAMD_RUNNING_REQUESTS"));
      dest = getNavLinkURL(context, page,
          "ADV_REQUEST_SEARCH",
          CF_RUNREQ, modifiedParams);
      ht.put("RUNNING_REQ", dest);
    }

    isR = (Boolean)fd.selectValue(rc, CF_DBSES+"_R");
    if (isR != null && isR.booleanValue()) {
      modifiedParams.clear();
      modifiedParams.put("target", target);
      redirectParams.clear();
      redirectParams.put("sqlFileName", "afamdbss.sql");
      dest = getNavLinkURL(context, page,
          "CUSTOM_SQL_REPORTS",
          modifiedParams, "executeSQLStatement",
          redirectParams);
      ht.put("DB_SESSIONS", dest);
    }

    return ht;
  }

  /**
   * This method will return the apps name.
   *
   * @param context the BajaContext
   * @param page the Page
   * @return  the String apps name
   * @throws Exception the exception
   */
  public static final String getAppsName(BajaContext context, Page page)
      throws Exception {
    // The target on the page wins; without one, the current apps name is used.
    String name = PageUtil.getDecodedPageProperty(context, page, "target");
    if (JavaUtil.isNullOrEmpty(name)) {
      name = OAMHandler.getAppsName(context);
    }
    return name;
  }

  /**
   * This method will get the translated text.
   *
   * @param context Bajacontext the BajaContext
   * @param key the String key
   * @return String return translated text
   */
  private static final String getTranslatedText(BajaContext context,
      String key) {
    ResourceBundle rb = ResourceBundle.getBundle(
        "oracle.apps.fnd.oam.resources.OAMResourceBundle",
        context.getLocaleContext().getLocale());
    // getString throws MissingResourceException for an unknown key.
    return rb.getString(key);
  }

  /**
   * This method will check if diagnostics framework exists or not.
   *
   * @param context the BajaContext
   * @param page the Page
   * @return boolean true if diag framework exists
   */
  private static final boolean doesDiagFwkExist(BajaContext context, Page page) {
    return OAMDiagHandler.doesDiagExist();
  }

  /**
   * This method will get the where clause depending on the group type
   * selected.
   *
   * @param groupId the int value of the group ID
   * @return the String result
   */
  private static final String getWhereClause(int groupId) {

    // The clause starts with AND, so it is appended to conditions already in the query. The
    // numbers are metric group IDs, not subtab indexes.
    String result = null;
    switch (groupId) {
      case ST_IDX_OVERVIEW:
        result = " AND fsm.group_id in (4, 6, 8, 9) ";
        break;
      case ST_IDX_PERFORMANCE:
        result = " AND fsm.group_id in (3, 5) ";
        break;
      default:
        result = null;
        break;
    }
    return result;
  } // end method getWhereClause

  /**
   * This method will get the system date.
   *
   * @return Date[] The Date array
   */
  private static final Date[] getSysdate(BajaContext context, Page page)
      throws Exception {

    Connection conn = null;
    String target = null;

    // Get connection
    target = PageUtil.getDecodedPageProperty(context, page, "target");
    conn = getAppsDatabaseConnection(context, target);
    Date[] dateArr = CpDbQuery.querySystemDate(conn);
    returnAppsDatabaseConnection(context, conn);

    return dateArr;
  } // end method getSysdate

  /**
   * This method returns the name of the Applications System
   *
   * @param context BajaContext
   * @param page Page
   *
   * @throws java.lang.Exception if the query fails
   *
   * @return java.lang.String The name of the Applications System
   *
   */
  private static final String getApplicationsSystemName(BajaContext context,
      Page page) throws Exception {
    Connection conn = null;
    String target = null;

    // Get connection
    target = PageUtil.getDecodedPageProperty(context, page, "target");
    conn = getAppsDatabaseConnection(context, target);
    String name = CpDbQuery.queryApplicationsSystemName(conn);
    returnAppsDatabaseConnection(context, conn);

    return name;
  } // end method getApplicationsSystemName

  /* Private Members */
  // This flag enables the default logging behavior.
  private static boolean DEBUG = true;

  public static final String clNm =
      "oracle.apps.fnd.oam.servlet.ui.handlers.systems.SystemDashboardHandler";

  private static final String SM_KEY_METRIC_BOBJ =
      "SM_KEY_METRIC_BOBJ";
  protected static final String SM_KEY_REFRESH = "SM_KEY_REFRESH";
  protected static final String SM_LANG_REFRESH = "SM_LANG_REFRESH";
  /**
   * Callers append the apps target to this key, so each applications instance remembers its own
   * subtab.
   */
  private static final String SM_KEY_SELECTED_SUB_TAB =
      "SM_KEY_SELECTED_SUB_TAB0306021014";
  private static final String SM_KEY_DD_LINKS = "SM_KEY_DD_LINKS";

  /**
   * doRefresh reads the metric category to refresh from this event parameter.
   */
  private static final String P_CATEGORY = "c";
  private static final String P_PAGEKEY = "pk";

  /**
   * prepareAppSysStatusTableData writes this container entry and getMetricData reads it.
   */
  private static final String FIRST_HOST_KEY = "FIRST_HOST_KEY";
  /* Table Items */
  // Table code

  private static final String KEY_ROW = "rows";
  private static final String KEY_COL_1 = "col1";
  private static final String KEY_COL_2 = "col2";

  private static final String KEY_RENDER_COL_2 = "rendercol2";

  private static final String KEY_HEADER_1 = "header1";
  private static final String KEY_HEADER_2 = "header2";
  private static final String KEY_NAME = "name";
  private static final String KEY_VALUE = "value";
  private static final String KEY_STATUS_IMAGE = "status_image";
  private static final String KEY_STATUS_IMAGE_SD = "status_image_sd";
  private static final String KEY_DD_LINK = "drilldownlink";
  private static final String KEY_RENDER_STATUS_IMAGE = "render_status_image";

  private static final String KEY_LAST_UPDATE_1 = "lud1";
  private static final String KEY_LAST_UPDATE_2 = "lud2";

  private static final String KEY_RENDER_LAST_UPDATE_1 = "render_lud1";
  private static final String KEY_RENDER_LAST_UPDATE_2 = "render_lud2";

  private static final String KEY_REFRESH_TEXT = "refresh";
  private static final String KEY_REFRESH_EVENT_PARAM_1 = "refresh_p1";
  private static final String KEY_REFRESH_EVENT_PARAM_2 = "refresh_p2";
  private static final String KEY_RENDER_TRAFFIC_LIGHT = "render_tl";
  private static final String KEY_DB_STATUS_IMAGE = "db_status";

  private static final String KEY_FORM_NAME_1 = "form_name1";
  private static final String KEY_FORM_PARAM_VAL_1 = "form_p_val1";
  private static final String KEY_FORM_NAME_2 = "form_name2";
  private static final String KEY_FORM_PARAM_VAL_2 = "form_p_val2";

  private static final String KEY_VAL_STYLE = "valstyle";
  private static final String KEY_ICON_SPACER_WIDTH = "iconspacerwidth";
  private static final String KEY_GEN_SPACER_WIDTH = "genspacerwidth";
  private static final String KEY_RENDER_GEN_SPACER = "rendergenspacer";
  private static final int GEN_SPACER_WIDTH = 16;

  /* DataObject Keys */
  // For non-table page layout
  private static final String KEYL_SEL_SUB_TAB = "sel";
  private static final String KEYL_RENDER_METRIC = "renderMetric";
  private static final String KEYL_RENDER_CRIT_ACT = "renderCritAct";
  private static final String KEYL_RENDER_DIAG_FWK = "renderDiagFwk";

  // For app sys status table
  private static final String HOST = "host";
  private static final String HOST_DEST = "hostDest";
  private static final String PLATFORM = "platform";
  private static final String HOST_STATUS = "hoststatus";
  private static final String HOST_STATUS_SD = "hoststatussd";
  private static final String ADMIN = "admin";
  private static final String ADMIN_SD = "adminsd";
  private static final String DATABASE = "database";
  private static final String DATABASE_SD = "databasesd";
  private static final String CP = "cp";
  private static final String CP_SD = "cpsd";
  private static final String FORMS = "forms";
  private static final String FORMS_SD = "formssd";
  private static final String WEB = "web";
  private static final String WEB_SD = "websd";
  private static final String ADMIN_DEST = "admindest";
  private static final String DATABASE_DEST = "databasedest";
  private static final String CP_DEST = "cpdest";
  private static final String FORMS_DEST = "formsdest";
  private static final String WEB_DEST = "webdest";

  public static final String OAMD_APP_STATUS_PAGE_KEY =
      "OAMD_APP_STATUS";
  private static final String PATCH_SUMMARY_PAGE_KEY =
      "PH_SRCH_PATCHES";
  private static final String P_CAT_TYPE = "p_cat_type";
  private static final String CAT_TYPE_SEC = "SEC";

  private static final String EVENT_REDIRECT = "redirect";

  private static final String CF_ST_OVERVIEW = "DASH_OVERVIEW";
  private static final String CF_ST_PERF = "DASH_PERFORMANCE";
  private static final String CF_ST_CRITACT = "DASH_CRITACT";
  private static final String CF_ST_DIAG = "DIAG_STAT_SUM";
  private static final String CF_ST_KBF = "DASH_KBF";
  private static final String CF_ST_SEC = "SEC_DASHBOARD";
  private static final String CF_ST_SU = "DASH_SU";

  // Arrays
  // Each subtab: resource bundle key of the label, function name
  private static final String[][] OAMD_SUBTABS =
      new String[][] {
          { "OAMD_OVERVIEW", CF_ST_OVERVIEW },
          { "OAMD_PERFORMANCE", CF_ST_PERF },
          { "OAMD_CRIT_ACT", CF_ST_CRITACT },
          { "OAMD_BUSINESS_FLOWS", CF_ST_KBF },
          { "OAMD_SECURITY", CF_ST_SEC },
          { "OAMD_SOFTWARE_UPDATES", CF_ST_SU }
      };

  /**
   * Each value must equal its subtab's row in OAMD_SUBTABS. Overview and performance also select
   * the filter in getWhereClause.
   */
  private static final int ST_IDX_OVERVIEW = 0;
  private static final int ST_IDX_PERFORMANCE = 1;
  private static final int ST_IDX_CRIT_ACT = 2;
  private static final int ST_IDX_BUSINESS_FLOWS = 3;
  private static final int ST_IDX_SECURITY = 4;
  private static final int ST_IDX_SU = 5;

  private static final String CF_APPSYSST = "APP_SYSTEM.APPSYSST";
  private static final String CF_NODES = "APP_SYSTEM.NODES";
  private static final String CF_PATCHES = "APP_SYSTEM.PATCHES";
  private static final String CF_SPROFOPT = "APP_SYSTEM.SPROFOPT";
  private static final String CF_CTXFILEEDIT = "APP_SYSTEM.CTXFILEEDIT";
  private static final String CF_SYSAL = "APP_SYSTEM.SYSAL";
  private static final String CF_FRMSES = "APP_SYSTEM.FRMSES";
  private static final String CF_DBSES = "APP_SYSTEM.DBSES";
  private static final String CF_RUNREQ = "APP_SYSTEM.RUNREQ";
  private static final String CF_SVC = "APP_SYSTEM.SVC";
  private static final String CF_INVDBOBJ = "APP_SYSTEM.INVDBOBJ";

  private static final String[] sCustomFunction =
      new String[] {
      CF_APPSYSST, CF_NODES, CF_PATCHES, CF_SPROFOPT, CF_CTXFILEEDIT,
      CF_SYSAL, CF_FRMSES, CF_DBSES, CF_RUNREQ, CF_SVC, CF_INVDBOBJ };

  private static final boolean[] sCustomFunctionT =
      new boolean[] {
      false, true, false, true, true,
      false, false, false, false, false, false };

  private static final String[] sSubtabFunctions =
      new String[] {
      CF_ST_OVERVIEW, CF_ST_PERF, CF_ST_CRITACT, CF_ST_KBF,
      CF_ST_DIAG, CF_ST_SEC, CF_ST_SU };

  private static final boolean[] sSubtabFunctionsT =
      new boolean[] {
      true, false, true, false,
      true, false, false };

  public static DataObject getFunctionsCustomization(RenderingContext rc,
      String ns, String apps) {
    return OAMHandler.getFunctionsCustomization(rc, ns, apps,
        sCustomFunction);
  }

  public static DataObject getFunctionsCustomizationSubtab(RenderingContext rc,
      String ns, String apps) {
    return OAMHandler.getFunctionsCustomization(rc, ns, apps,
        sSubtabFunctions);
  }

}
