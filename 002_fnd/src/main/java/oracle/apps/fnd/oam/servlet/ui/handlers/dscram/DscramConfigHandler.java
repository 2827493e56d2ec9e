/*
 * Builds the data objects for a configuration page of a target: a header string, a dictionary of
 * navigation URLs, and a paged table of four configuration tasks. Each public method reads the
 * decoded "target" page property and passes it as the "target" parameter to getNavLinkURL, so
 * every link keeps the current target. getDataTable reads the stored start index from the
 * container hashtable, gets its rows from getMappedList and wraps them in TableData. All visible
 * text comes from the Dscram resource bundle through getTranslatedLabel, using the request locale.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.dscram;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class DscramConfigHandler extends OAMHandler {

  public static final String RCS_ID =
    "$Header: DscramConfigHandler.java 120.1 2007/04/20 17:17:57 jdoe ship $";

  public static final String clNm =
    "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.DscramConfigHandler";

  private static String START_INDEX = clNm + ".START_INDEX";
  /**
   * Table name passed to getSTART_INDEX, so the start index stored for this table is the one that
   * gets read.
   */
  private static final String UIX_TABLE = "TBL";

  /**
   * Initial capacity of each task row map, which holds "name" and "desc" and, when a URL resolves,
   * "task_url".
   */
  private static int MAP_COUNT = 3;
  /**
   * Sets both the number of rows built in getMappedList and the TableData block size, so all four
   * tasks fit in one block. Changing it alone does not add rows, because getMappedList fills
   * indices 0 to 3 explicitly.
   */
  private static int TABLE_SIZE = 4;

  /**
   * Define-page keys are used both by getLinkData and by the task rows in getMappedList.
   */
  private static final String DEFINE_ATTRIBUTE_PAGE_KEY = "DEFINE_ATTRIBUTE";
  private static final String DEFINE_TABLE_PURGE_PAGE_KEY =
    "DEFINE_TBL_PURGE";
  private static final String DEFINE_POLICY_PAGE_KEY = "DEFINE_POLICY";
  private static final String DEFINE_POLICYSET_PAGE_KEY =
    "DEFINE_POLICYSET";

  /**
   * View-page keys are used only by getLinkData.
   */
  private static final String VIEW_POLICY_PAGE_KEY = "POLICY_SEARCH";
  private static final String VIEW_POLICYSET_PAGE_KEY = "POLICYSET_SEARCH";
  private static final String VIEW_ATTRIBUTES_PAGE_KEY =
    "DSCRAM_VIEW_ATTRIBUTES";
  private static final String VIEW_TABLES_PAGE_KEY =
    "DSCRAM_VIEW_TABLES_PURGE";

  /**
   * Get header data.
   * 
   * @param pageContext
   * @param name
   * @param value
   * @return header data.
   */
  public static DataObject getHeaderData(RenderingContext pageContext,
                                         String name, String value) {

    final String methodName = "getHeaderData";

    BajaContext bajaContext =
      BajaRenderingContext.getBajaContext(pageContext);

    // The decoded target name is appended to the translated header text below.
    String targetName =
      PageUtil.getDecodedPageProperty(bajaContext,  BajaRenderingContext.getPage(pageContext), "target");

    ArrayMap dictionary = new ArrayMap(1);

    // Header
    String headerVal = "DS_CONFIG_HEADER";
    headerVal = getTranslatedLabel(bajaContext, headerVal);
    Object[] spVal = { targetName };
    // The translated label becomes part of the MessageFormat pattern, so any quotes or braces in
    // it are parsed as format syntax. For example, a label "Config: " with target "PROD" gives
    // "Config: PROD".
    headerVal =
        MessageFormat.format(headerVal+"{0}", spVal);
    dictionary.put("header",headerVal);

    return new DictionaryData(dictionary);
  }

  /**
   * Gets the links for the links to define attributes,
   * define tables for purge, and define policies.
   * 
   * @param pageContext
   * @param name
   * @param value
   * @return the task data.
   */
  public static DataObject getLinkData(RenderingContext pageContext,
                                         String name, String value) {

    final String methodName = "getLinkData";

    BajaContext bajaContext =
      BajaRenderingContext.getBajaContext(pageContext);
    Page page = BajaRenderingContext.getPage(pageContext);
    String targetName =
      PageUtil.getDecodedPageProperty(bajaContext, page, "target");

    ArrayMap dictionary = new ArrayMap(1);
    
    // One parameter map is reused for all eight getNavLinkURL calls, so each URL carries the same
    // target.
    ArrayMap pParams = new ArrayMap(2);
    pParams.put("target", targetName);
    
    String viewAttColURL =
      getNavLinkURL(bajaContext, page, VIEW_ATTRIBUTES_PAGE_KEY,
                    pParams);
    // A null URL is replaced by an empty string, so every key in the returned dictionary holds a
    // String.
    if (viewAttColURL == null)
      viewAttColURL = "";

    String viewTableURL =
      getNavLinkURL(bajaContext, page, VIEW_TABLES_PAGE_KEY,
                    pParams);
    if (viewTableURL == null)
      viewTableURL = "";
      
    // Link: Define Columns
    String attColURL =
      getNavLinkURL(bajaContext, page, DEFINE_ATTRIBUTE_PAGE_KEY,
                    pParams);
    if (attColURL == null)
      attColURL = "";

    // Link: Define Table
    String tableURL =
      getNavLinkURL(bajaContext, page, DEFINE_TABLE_PURGE_PAGE_KEY,
                    pParams);
    if (tableURL == null)
      tableURL = "";

    // Link: Define Policy
    String policyURL =
      getNavLinkURL(bajaContext, page, DEFINE_POLICY_PAGE_KEY,
                    pParams);
    if (policyURL == null)
      policyURL = "";
      
      // Link: View Policy Search page
      String viewPolicyURL =
        getNavLinkURL(bajaContext, page, VIEW_POLICY_PAGE_KEY,
                        pParams);
        if (viewPolicyURL == null)
          viewPolicyURL = "";

    // Link: View Policy Set Search page
      String viewPolicySetURL =
        getNavLinkURL(bajaContext, page, VIEW_POLICYSET_PAGE_KEY,
                        pParams);
        if (viewPolicySetURL == null)
          viewPolicySetURL = "";

    // Link: Define Policy Set
    String policySetURL =
      getNavLinkURL(bajaContext, page, DEFINE_POLICYSET_PAGE_KEY,
                    pParams);
    if (policySetURL == null)
      policySetURL = "";

  
    // Each of the eight URLs gets its own key. The view-search URLs for policies and policy sets
    // use the v_ prefix, while the attribute and table view URLs use d_view_.
    dictionary.put("d_view_attri_url",viewAttColURL);   
    dictionary.put("d_view_tbls_url",viewTableURL);
    dictionary.put("d_attri_url",attColURL);
    dictionary.put("d_purge_url",tableURL);
    dictionary.put("d_policy_url",policyURL);
    dictionary.put("v_policy_url",viewPolicyURL);
    dictionary.put("d_pset_url",policySetURL);
    dictionary.put("v_pset_url",viewPolicySetURL);

    return new DictionaryData(dictionary);
  }

  /**
   * Returns the table of configuration tasks.
   *
   * @param pageContext
   * @param name
   * @param value
   * @return the configuration task table data
   */
  public static DataObject getDataTable(RenderingContext pageContext,
                                        String name, String value) {
    final String methodName = "getDataTable";
    // Builds the logging context name used for the In and Out trace lines.
    String clName = oamLogCntx(clNm, methodName, pageContext);

    Logger.println(clName, "In", 1);

    // Holds any failure so getTableDataMap can build the result instead of this method throwing.
    Exception ex = null;
    DataObject tableData = null;
    TableData tblData = null;
 
    DataObject[] logList = null;

    BajaContext bajaContext =
      BajaRenderingContext.getBajaContext(pageContext);
    Page page = BajaRenderingContext.getPage(pageContext);

    Hashtable ht = getContainer(bajaContext);
    try {
      // Reads the start index remembered for table "TBL" from the container hashtable.
      int startIdx = getSTART_INDEX(ht, UIX_TABLE);
      int blkSize = TABLE_SIZE;
    
      logList = getMappedList( bajaContext, page);
    
      // The four task rows are wrapped with the stored start index and a block size of TABLE_SIZE.
      tblData = new TableData(logList, startIdx, blkSize);
      tblData.setBlockSize(blkSize);
    } catch (Exception e) {
      Logger.println(e, 3);
      ex = e;
    }
        
    // On failure tblData is still null and ex is set. tableData is always null at this point, and
    // getTableDataMap produces the returned object.
    tableData = getTableDataMap(ex, tblData, tableData);
    Logger.println(clName, "Out", 1);
    return tableData;
  }

  /**
   * Description: Builds one row per configuration task with its
   *              translated name, description and task link.
   * 
   * @param page
   * @return Array of DataOnjects
   * @throws Exception 
   */
  private static DataObject[] getMappedList(BajaContext bajaContext,  Page page) throws Exception {
    final String methodName = "getMappedList";

    int listSize = TABLE_SIZE;
    String targetName =
      PageUtil.getDecodedPageProperty(bajaContext, page, "target");
    
    // Fixed-size array; slots 0 to 3 are filled in order below, one per define task.
    DataObject[] logList = new DataObject[listSize];
    
    // Every task row URL carries the current target as its only page parameter.
    ArrayMap pageParams = new ArrayMap(2);
    pageParams.put("target", targetName);
    
    // First map
    ArrayMap rowFirst = new ArrayMap(MAP_COUNT);
    rowFirst.put("name",
        getTranslatedLabel(bajaContext, "TASK_DEFINE_ATTRIBUTES"));
    rowFirst.put("desc",
        getTranslatedLabel(bajaContext, "DESC_DEFINE_ATTRIBUTES"));
    String urlFirst = getNavLinkURL(bajaContext, page,
                      DEFINE_ATTRIBUTE_PAGE_KEY, pageParams);
    // Unlike getLinkData, a null URL leaves "task_url" out of the row entirely instead of storing
    // an empty string.
    if (urlFirst != null)
      rowFirst.put("task_url", urlFirst);
    logList[0] = new DictionaryData(rowFirst);

    // Second map
    ArrayMap rowSecond = new ArrayMap(MAP_COUNT);
    rowSecond.put("name",
        getTranslatedLabel(bajaContext, "TASK_DEFINE_TABLES_PURGE"));
    rowSecond.put("desc",
        getTranslatedLabel(bajaContext, "DESC_DEFINE_TABLES_PURGE"));
    String urlSecond = getNavLinkURL(bajaContext, page,
                        DEFINE_TABLE_PURGE_PAGE_KEY, pageParams);
    if (urlSecond != null)
      rowSecond.put("task_url", urlSecond);
    logList[1] = new DictionaryData(rowSecond);

    // Third map
    ArrayMap rowThird = new ArrayMap(MAP_COUNT);
    rowThird.put("name",
        getTranslatedLabel(bajaContext, "TASK_DEFINE_POLICIES"));
    rowThird.put("desc",
        getTranslatedLabel(bajaContext, "DESC_DEFINE_POLICIES"));
    String urlThird = getNavLinkURL(bajaContext, page,
                        DEFINE_POLICY_PAGE_KEY, pageParams);
    if (urlThird != null)
      rowThird.put("task_url", urlThird);
    logList[2] = new DictionaryData(rowThird);
    
    // Fourth map
    ArrayMap rowFourth = new ArrayMap(MAP_COUNT);
    rowFourth.put("name",
        getTranslatedLabel(bajaContext, "TASK_DEFINE_POLICY_SETS"));
    rowFourth.put("desc",
        getTranslatedLabel(bajaContext, "DESC_DEFINE_POLICY_SETS"));
    String urlFourth = getNavLinkURL(bajaContext, page,
                        DEFINE_POLICYSET_PAGE_KEY, pageParams);
    if (urlFourth != null)
      rowFourth.put("task_url", urlFourth);
    logList[3] = new DictionaryData(rowFourth);

    return logList;
  }

   private static String getTranslatedLabel(BajaContext context,
                                            String label) {
     
     // The bundle is looked up on each call for the context locale. getString throws
     // MissingResourceException for an unknown key. From getMappedList that exception reaches the
     // catch in getDataTable, but getHeaderData has no catch around it.
     ResourceBundle resourceBundle =
       ResourceBundle.getBundle(
                                "oracle.apps.fnd.oam.resources.DscramResourceBundle",
                                context.getLocaleContext().getLocale());
     return resourceBundle.getString(label);
   }
}
