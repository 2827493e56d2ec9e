/*
 * Loads and saves one user's chart preferences for the chart whose numeric ID is stored as the
 * page property "chartID". getChartSettingData reads the stored chart type and, for charts 1, 11,
 * 14, 16, 17 and 18, the selected and available shuttle items, then builds the dictionary the page
 * renders. doSave first runs doValidate and calls doSave_internal only when the returned result
 * code is neither RC_VAL_ERROR nor RC_ERROR. Validation messages are kept in the page's container
 * Hashtable under fixed keys, and the getErrorMsgData and getErrorData callbacks remove each entry
 * after reading it, so it is shown once. Both the save path and the load path find the user ID the
 * same way: the connect info's applUid, or a lookup by user name when that is null.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cp;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cp.ChartSetting;
import oracle.apps.fnd.oam.bobj.cp.MgrReqUtil;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

/**
 * This is the handler class for the chart settings page
 * User can select the preferred type of chart
 * User can select items to be shown in chart from all possible items
 */
public class ChartSettingHandler extends OAMHandler {
  public static final String RCS_ID="$Header: ChartSettingHandler.java 120.1 2005/11/18 14:52:01 devuser noship $";

  protected static final String lPageKey = "CHART_SETTING";
  /**
   * Evaluates to "CHART_SETTING.SAVE_SETTING" and is passed to doDisableEvent in doSave.
   */
  protected static final String CF_SAVE_SETTING = lPageKey + ".SAVE_SETTING";

  private static final String[] sCustomFunction = {CF_SAVE_SETTING};

  /**
   * Gates only the entry log line in getChartSettingData.
   */
  private static boolean DEBUG = true;
  public static final String clNm =
    "oracle.apps.fnd.oam.servlet.ui.handlers.cp.ChartSettingHandler";

  // validation error message
  private static final String VAL_ERR_KEY = "VAL_ERR_KEY";

  // validation error data
  private static final String VAL_ERR_DATA_KEY = "VAL_ERR_DATA_KEY";
  private static final String KEY_INTERVAL = "interval";

  /**
   * Container key that getChartSettingData checks: when an entry is present, its value replaces
   * the stored chart type for one render and is then removed.
   */
  private static final String VAL_ERR_CHART_TYPE = "VAL_ERR_CHART_TYPE";
  private static final String VAL_ERR_REFRESH_TYPE = "VAL_ERR_REFRESH_TYPE";
  private static final String VAL_ERR_INTERVAL = "VAL_ERR_INTERVAL";
  private static final String VAL_ERR_UNIT = "VAL_ERR_UNIT";

  /**
   * Validates and saves the chart settings
   */
  public static EventResult doSave(BajaContext pBC, Page pPage,
                                   PageEvent pEvent) throws Throwable {
    // A non-null result from doDisableEvent is returned as it is, so neither validation nor the
    // save runs.
    EventResult loReturn = doDisableEvent(pBC, pPage, pEvent, CF_SAVE_SETTING);
    if (loReturn != null)
      return loReturn;

    try {
      // invoke doValidate first.
      EventResult evt = doValidate(pBC, pPage, pEvent);
      // doValidate always sets this property, to RC_SUCCESS or RC_VAL_ERROR.
      String resultCode =
          (String)evt.getProperty("RESULT_CODE_KEY");
      if (!JavaUtil.isNullOrEmpty(resultCode) &&
          (resultCode.equals("RC_VAL_ERROR") ||
           resultCode.equals("RC_ERROR"))) {
        // On a failed validation the same page is shown again and nothing is written to the
        // database.
        loReturn = new EventResult(pPage);
      } else {
        loReturn = doSave_internal(pBC, pPage, pEvent);
      }
    } catch (Exception ge) {
      // Any exception from validation or saving is logged and becomes an error page carrying its
      // message.
      Logger.println(ge, 3);
      loReturn = createErrorPage(pBC, ge.getMessage());
    }
    return loReturn;
  }


  /**
   * Actually perform the save
   */
  public static EventResult doSave_internal(BajaContext pBC, Page pPage,
                                            PageEvent pEvent)
                                            throws Throwable {

    String target;
    EventResult loReturn;
    try {
      // The decoded target selects both the apps database connection and the connect info used
      // below.
      target = PageUtil.getDecodedPageProperty(pBC, pPage, "target");
      int chartID=0;
      String pageIdStr = pPage.getProperty("chartID");

      // A missing or empty chartID leaves 0. A non-numeric value throws NumberFormatException,
      // which the catch below turns into an error page.
      if(pageIdStr!=null && !pageIdStr.equals("")) {
         chartID = Integer.parseInt(pageIdStr);
      }

      Connection conn = getAppsDatabaseConnection(pBC, target);
      CpConnectInfo cpConnectInfo = getCpConnectInfo(pBC, target);
      int user_id=-1;
      // Use the numeric applUid when the connect info has one. Otherwise look the ID up by
      // application user name.
      if (cpConnectInfo.applUid == null)
        user_id = ChartSetting.getUserID(conn, cpConnectInfo.applUsrName);
      else
        user_id = Integer.parseInt(cpConnectInfo.applUid );

      // The stored type comes from the chart_type parameter; for example "vbar" with chartID 17
      // gives "BAR_VERT_STACK". The refresh arguments are fixed at "M" and 600, whatever refresh
      // fields were submitted.
      ChartSetting.saveChartSetting(conn, chartID, user_id, getChartType(pEvent.getParameter("chart_type"), chartID),
          "M", 600);

      if (chartID == 1 || chartID == 11 || chartID == 14 || chartID == 16 || chartID == 17 || chartID == 18) {
          // The shuttle's trailing list holds the user's chosen items. It is copied into a String
          // array before being saved for the chart.
          java.lang.String params[] = (java.lang.String[]) getShuttleTrailingListValues(pBC, pEvent, "chartSetting_shuttle").toArray(new java.lang.String[0]);
          ChartSetting.saveSelectedChartItems(conn, chartID, user_id, params);
      }

      returnAppsDatabaseConnection(pBC, conn);
      ArrayMap amParams = new ArrayMap();
      amParams.put("target", target);
      // After a successful save the user is sent back to the previous page.
      loReturn = goToPreviousPage(pBC, pPage, pEvent);
    }
    catch (Exception ge) {
      Logger.println(ge, 3);
      loReturn = createErrorPage(pBC, ge.getMessage());
    }
    return loReturn;
  }

  /**
   * Validate form
   */

  public static EventResult doValidate(BajaContext pBC, Page pPage,
                                       PageEvent pEvent) throws Throwable {
    String method = "doValidate";
    String cls = oamLogCntx(clNm, method, pBC);
    Logger.println(cls, "In", 0);

    MessageData loError = null;
    Hashtable loContainer = getContainer(pBC, pPage);
    // getValErrData also stores a new empty MessageData in the container when none exists, so the
    // entry is there for getErrorData during rendering.
    loError = getValErrData(pBC, pPage);
    boolean error = false;

    // chart settings
    int chartID = 0;
    // chartID is parsed the same way as in doSave_internal; a non-numeric value throws before any
    // result is built.
    String pageIdStr = pPage.getProperty("chartID");
    if(pageIdStr!=null && !pageIdStr.equals("")) {
        chartID = Integer.parseInt(pageIdStr);
    }
    // Runs the same chart-type mapping as the save.
    String chartType = getChartType(pEvent.getParameter("chart_type"), chartID);

    /*
     * Chart values setting in DB depends on chartID getting from PageObject not from pEvent.
     * Refresh property is not controlled by chart setting page.
     */
    String refreshType = pEvent.getParameter("refresh_type");

    String refreshItvStr = pEvent.getParameter("interval");
    String refreshUnitStr = pEvent.getParameter("unit");
    // The result becomes RC_VAL_ERROR only when error is true; doSave treats that code, or
    // RC_ERROR, as a reason to redisplay the page.
    String result = "RC_SUCCESS";
    if (error) {
      result = "RC_VAL_ERROR";
    }

    // The result code travels as a property of a new EventResult for the same page, where doSave
    // reads it.
    EventResult loReturn = new EventResult(pPage);
    loReturn.setProperty("RESULT_CODE_KEY", result);
    Logger.println(cls, "Out", 0);
    return loReturn;
  }

  //****** UTILITY METHODS ***********************************************

  /*
   * Get the MessageData object that we put into the container
   * to hold all messages relating to form validation
   * Create a new one if there isn't one
   * @param pBC the BajaContext
   * @param pPage the Page object
   * @return an MessageData object
   */
  private static MessageData getValErrData(BajaContext pBC, Page pPage) {
    Hashtable loContainer = getContainer(pBC, pPage);
    // The key is "VAL_ERR_DATA_KEY_INTERVAL". removeValErrData builds the same key, so the two
    // must stay in step.
    String lsKeyName = VAL_ERR_DATA_KEY + "_INTERVAL";
    MessageData loError = (MessageData)loContainer.get(lsKeyName);
    if (loError == null) {
      loError = new MessageData();
      loContainer.put(lsKeyName, loError);
    }
    return loError;
  }

  /**
   * Drops the MessageData stored by getValErrData. getErrorData calls this after copying the
   * object, so the next request starts without it.
   */
  protected static void removeValErrData(BajaContext pBC, Page pPage) {
    Hashtable loContainer = getContainer(pBC, pPage);
    String lsKeyName = VAL_ERR_DATA_KEY + "_INTERVAL";
    loContainer.remove(lsKeyName);
  }

  /*
   * Gets the validation error message data object used to display the messages
   * @param pContext the rendering context
   * @param exprID the expression ID
   * @param renderDefName the RenderingDefName
   * @return a DataObject
   */
  public static DataObject getErrorMsgData(RenderingContext pContext, String exprID, String renderDefName) {
    BajaContext pBC = BajaRenderingContext.getBajaContext(pContext);
    Page pPage = BajaRenderingContext.getPage(pContext);

    Hashtable loContainer = getContainer(pBC, pPage);

    DataObject loXmlObj = null;

    // When a message is stored, the dictionary gets node "errNode" and the message. Otherwise the
    // dictionary is returned empty.
    String lsMsg = (String)loContainer.get(VAL_ERR_KEY);

    final String lsErrNodeName = "errNode";
    DictionaryData loDict = new DictionaryData();
    if (lsMsg != null) {
      loDict.put("node", lsErrNodeName);
      loDict.put("VAL_ERR_KEY", lsMsg);
    }
    // The message is removed once read, so it renders only once.
    loContainer.remove(VAL_ERR_KEY);
    loXmlObj = loDict;
    return loXmlObj;
  }

  /*
   * Gets the validation error data object used to display the messages
   * @param pContext the rendering context
   * @param exprID the expression ID
   * @param renderDefName the RenderingDefName
   * @return a DataObject
   */

  public static DataObject getErrorData(RenderingContext pContext, String exprID, String renderDefName) {
    BajaContext pBC = BajaRenderingContext.getBajaContext(pContext);
    Page pPage = BajaRenderingContext.getPage(pContext);

    DataObject loXmlObj = null;

    MessageData loError = null;

    DictionaryData loDict = new DictionaryData();
    // getValErrData never returns null because it creates the object when it is absent, so the
    // dictionary always gets this key.
    loError = getValErrData(pBC, pPage);
    if (loError != null)
      loDict.put("VAL_ERR_DATA_KEY", loError);

    // Removing it right after copying means each render creates a fresh MessageData and then
    // discards it.
    removeValErrData(pBC, pPage);
    loXmlObj = loDict;
    return loXmlObj;
  }

  /**
   * Gets the data shown on the chart settings page.
   */
  public static DataObject getChartSettingData(RenderingContext pContext, String exprID, String renderDefName) {

    String method = "getChartSettingData";
    if (DEBUG) Logger.println ("In method: " + method, 0);

    ArrayMap el = new ArrayMap(3,3);

    String errMsg = null;

    // default values for chart settings
    int chartID = 0;
    // The radio flags are the strings "true" or "false". auto, manual, the interval and the unit
    // are never read from the database, so their defaults go to the page as they are.
    String vbar = "false";
    String hbar = "false";
    String pie = "false";
    String pie_trans = "true";
    String table = "false";
    String auto = "false";
    String manual = "false";
    String unit = "M";
    int user_id = 0;
    int refresh_unit = 0;
    String refresh_interval = "";
    String shuttle_render = "false";

    //variable for shuttle componment
    DataObject[] selRow = null;
    DataObject[] availRow = null;

    BajaContext pBC = BajaRenderingContext.getBajaContext(pContext);
    Page pPage = BajaRenderingContext.getPage(pContext);

    // get parameter
    Hashtable loContainer = getContainer(pBC, pPage);

    String target = null;
    Connection conn = null;

    try {
      // The target comes from the page's "target" property; when that is null, getCurrentAppsName
      // is used instead.
      target =  _getAppsName(pContext);

      conn = getAppsDatabaseConnection(pContext, target);
      CpConnectInfo cpConnectInfo = getCpConnectInfo(pContext, target);

      int user_id2=-1;
      if (cpConnectInfo.applUid == null)
        user_id2 = ChartSetting.getUserID(conn, cpConnectInfo.applUsrName);
      else
        user_id2 = Integer.parseInt(cpConnectInfo.applUid );


      String pageIdStr = pPage.getProperty("chartID");
      if(pageIdStr!=null && !pageIdStr.equals("")) {
          // A missing chartID records a translated error but keeps going with chartID 0; the
          // choice of errNode is made at the end.
          chartID = Integer.parseInt(pageIdStr);
      } else {
          errMsg = getTranslatedLabel(pBC, "ERROR_NO_CHART_ID");
      }

      // no pie chart for the manager utilization chart
      if (chartID==16) {
          // render_pie goes out as "false" for chart 16 only.
          pie_trans = "false";
      }

      //retrieve chart setting from database
      ChartSetting chart_setting = new ChartSetting();
      // Loads the user's stored setting for this chart; the chart type read next comes from it.
      chart_setting.retrieveChartSetting(conn, chartID, user_id2);

      // chart type
      String loChartType = chart_setting.getChartType();
      String val_err_chart_type = (String)loContainer.get(VAL_ERR_CHART_TYPE);
      if (val_err_chart_type != null) {
        // A chart type left in the container under VAL_ERR_CHART_TYPE wins over the stored value
        // once.
        loChartType = val_err_chart_type;
        loContainer.remove(VAL_ERR_CHART_TYPE);
      }

      // Matching by prefix lets both CLUST and STACK variants select the same radio button; for
      // example "BAR_HORIZ_STACK" sets hbar. TABLE, or any unrecognised type, sets table.
      if (loChartType.startsWith("BAR_VERT")) {
        vbar = "true";
      } else if (loChartType.startsWith("BAR_HORIZ")) {
        hbar = "true";
      } else if (loChartType.equalsIgnoreCase("PIE")) {
        pie = "true";
      } else {
        table = "true";
      }

      Hashtable chartItems = null;
      Hashtable selectedItems = null;
      Hashtable availableItems = null;

      //check with chart ID if items are needed
      if (chartID == 1 || chartID == 11){

        // Charts 1 and 11 take both the selected and the available lists from retrieveChartItems.
        shuttle_render = "true";

        //retrieve items for the chart
        chart_setting.retrieveChartItems(conn, chartID, user_id2);
        selectedItems = chart_setting.getSelectedList();
        availableItems = chart_setting.getAvailableList();

        //prepare selected items
        selRow = new DataObject[selectedItems.size()];
        // Array sizes match the Hashtable sizes, which is what prepareList needs to fill every
        // slot.
        availRow = new DataObject[availableItems.size()];
        prepareList(selectedItems, selRow);
        prepareList(availableItems, availRow);
      }

      if (chartID == 14 || chartID == 16 || chartID == 17 || chartID == 18) {

        // Manager charts get their selected items from retrieveMgrChartItems. The available items
        // are the full manager list from MgrReqUtil minus the keys already selected.
        shuttle_render = "true";

        //retrieve manager items for the chart
        chart_setting.retrieveMgrChartItems(conn, chartID, user_id2);

        MgrReqUtil mu = new MgrReqUtil();
        chartItems = mu.retrieveMgrList(conn);

        selectedItems = chart_setting.getSelectedList();
        availableItems = getAvailableList(chartItems, selectedItems);

        //prepare chart items
        availRow = new DataObject[availableItems.size()];
        selRow = new DataObject[selectedItems.size()];
        prepareList(selectedItems, selRow);
        prepareList(availableItems, availRow);
      }


    } catch(Exception e) {
      // Any exception's message replaces a missing-ID message and leads to the errNode output.
      errMsg = e.getMessage();
      Logger.println(e, 1);
    } finally {
      if (conn != null) {
        try {
          // The connection is returned even when loading failed. A failure while returning it is
          // only logged.
          returnAppsDatabaseConnection(pContext, conn);
        } catch (Exception re) {
          Logger.println(re, 1);
        }
      }
    }

    if(errMsg != null) {
      // Only node and errMsg are sent on error, so none of the setting keys are present for the
      // page.
      el.put("node", "errNode");
      el.put("errMsg", errMsg);
    } else {
      el.put("node", "okNode");

      // chart + settings
      el.put("vbar", vbar);
      el.put("hbar", hbar);
      el.put("pie", pie);
      el.put("render_pie", pie_trans);
      el.put("table", table);

      // refresh + options
      el.put("auto", auto);
      el.put("manual", manual);

      // interval
      el.put("interval", String.valueOf(refresh_interval));

      // unit
      el.put("unit", String.valueOf(refresh_unit));

      // "true" for chart IDs 1, 11, 14, 16, 17 and 18, the same set whose row arrays were built
      // above.
      el.put("shuttle_render", shuttle_render);

      //selected Items
      if (chartID == 1 || chartID == 11 || chartID == 14 || chartID == 16 || chartID == 17 || chartID == 18) {
        // Only these IDs reach this point with non-null row arrays, which is why the check repeats
        // the exact set.
        el.put("avlList", new ArrayDataSet(availRow));
        el.put("selList", new ArrayDataSet(selRow));
      }
      el.put("updateTime",getLastUpdateTime(pBC));
    }

    DataObject loOutputData = new DictionaryData(el);

    return loOutputData;
  }

  /*
   * @param hashtable Hashtable to prepare
   * @param row DataObject array
   */
  private static void prepareList(Hashtable list, DataObject row[]) {;
    String code;
    String name;
    int index=0;
    Enumeration itr = null;
    // Rows follow the Hashtable's key enumeration order, not a sorted order. Each row maps
    // "shortName" to the key and "name" to its value. row must hold at least list.size() slots.
    for(itr = list.keys(); itr.hasMoreElements(); ){
      code = (String)itr.nextElement();
      name = (String)list.get(code);
      ArrayMap amRow = new ArrayMap();
      amRow.put("shortName", code);
      amRow.put("name", name);
      row[index] = new DictionaryData(amRow);
      index++;
    }
  }

  /*
   * @param availableItems all items in the list
   * @param selectedItems  selected items in the list
   * @return available Hashtable
   */
  private static Hashtable getAvailableList(Hashtable availableItems, Hashtable selectedItems){
    Hashtable available = new Hashtable();
    Enumeration itr = null;
    // Keeps only the entries of the first table whose keys are not in the second, with values from
    // the first. For example, all {A,B,C} with selected {B} gives {A,C}.
    for(itr = availableItems.keys(); itr.hasMoreElements(); ){
      String key = (String)itr.nextElement();
      if(selectedItems.containsKey(key))
        continue;
      else{
        Object value = availableItems.get(key);
        available.put(key,value);
      }
    }
    return available;
  }


  /*
   * @param chart chart id
   * @return page key for the chart, if can't find it, return "CP_CHARTS"
   */
  private static String getPageKeyforChart(int chart){
    // IDs outside 1 to 18 keep "CP_CHARTS". IDs 8, 9, 10, 12, 13 and 15 map to an empty string.
    String key = "CP_CHARTS";
    switch (chart) {
    case  1:  key = "REQ_BY_STATUS"; break;
    case  2:  key = "RUNNING_REQ_USER"; break;
    case  3:  key = "PENDING_REQ_USER"; break;
    case  4:  key = "RUNNING_REQ_APPLICATION"; break;
    case  5:  key = "PENDING_REQ_APPLICATION"; break;
    case  6:  key = "RUNNING_REQ_RESP"; break;
    case  7:  key = "PENDING_REQ_RESP"; break;
    case  8:  key = ""; break;
    case  9:  key = ""; break;
    case  10: key = ""; break;
    case  11: key = "COMP_REQ_BY_STATUS"; break;
    case  12: key = ""; break;
    case  13: key = ""; break;
    case  14: key = "MGR_PENDING"; break;
    case  15: key = ""; break;
    case  16: key = "MGR_UTILIZATION"; break;
    case  17: key = "MGR_UTILIZATION_NODE"; break;
    case  18: key = "MGR_UTILIZATION_INSTANCE"; break;
    }
    return key;
  }

  /*
  * @param pContext RenderingContext
  * @return String The appsName
  */
  private static String _getAppsName(RenderingContext pContext) {
    String applSName = _getAppsNameFromUrl(pContext);

    // Falls back to the current apps name when the page carries no target.
    if(applSName == null) {
      applSName = getCurrentAppsName(pContext);
    }
    return applSName;
  }

  /*
  * @param pContext RenderingContext
  * @return the AppsName from the URL. Otherwise null;
  */
  private static String _getAppsNameFromUrl(RenderingContext pContext) {
    Page urlPage = BajaRenderingContext.getPage(pContext);
    String appsName = null;
    // Returns null when the page has no "target" property.
    appsName = urlPage.getProperty("target");
    return appsName;
  }

  /*
   * get static string for local language
   * @param  key The Resource Bundle lookup key
   * @return  <code>String</code> The lookup result
   */
  private static String getTranslatedLabel(BajaContext pBC, String key) {
    // The bundle is looked up on each call for the request's locale. ResourceBundle.getString
    // throws MissingResourceException when the key is absent.
    ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CPResourceBundle", pBC.getLocaleContext().getLocale());
    return rb.getString(key);
  }

  /*
   * get chart type
   */
  private static String getChartType(String chartType, int chartID) {
      String loChartType = "";
      // Matching is case-insensitive. Charts 16, 17 and 18 get stacked bars and every other ID
      // gets clustered bars; for example "HBar" with chart 5 gives "BAR_HORIZ_CLUST". Any value
      // other than vbar, hbar or pie gives "TABLE".
      if (chartType.equalsIgnoreCase("vbar")) {
        loChartType = "BAR_VERT_CLUST";
        if( chartID==16||chartID==17|| chartID==18) {
            loChartType = "BAR_VERT_STACK";
        }
      } else if (chartType.equalsIgnoreCase("hbar")) {
        loChartType = "BAR_HORIZ_CLUST";
        if( chartID==16||chartID==17|| chartID==18) {
            loChartType = "BAR_HORIZ_STACK";
        }
      } else if (chartType.equalsIgnoreCase("pie")) {
        loChartType = "PIE";
      } else {
        loChartType = "TABLE";
      }
      return loChartType;
  }


}
