/*
 * Builds the data a page uses to show a table of base and installed languages for one applications
 * target, plus a link back to that table. getDataTable finds the target from the page's "target"
 * property, or from the session when the property is absent. It keeps one BILanguageList per
 * target in the session, so later requests reuse it. getTableRows fills that list from an apps
 * database connection when needed, and getMappedList turns each BILanguage into a
 * flag/code/language row. getTableDataMap wraps either the rows or the caught exception in one map
 * that tells the page which node to render.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.BILanguage;
import oracle.apps.fnd.oam.bobj.config.BILanguageList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class BILanguageHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: BILanguageHandler.java 120.1 2005/10/10 17:30:13 devuser noship $";

  private static boolean DEBUG = true;

  /**
   * Class name used as the prefix of the entry and exit debug log lines.
   */
  private static final String clNm = "oracle.apps.fnd.oam.handlers.activity.BILanguageHandler";

  private static String START_INDEX =
       "oracle.apps.fnd.oam.handlers.activity.BILanguageHandler.START_INDEX";
  /**
   * Session key whose value is the session key of the list being shown, so a request without a
   * target reuses the last one.
   */
  private static final String CURRENT_BOBJ =
       "oracle.apps.fnd.oam.handlers.activity.BILanguageHandler.CURRENT_BOBJ";
  /**
   * Prefix of the per-target session key: target "X" is cached under this prefix followed by ".X".
   */
  private static final String P_BOBJ =
      "oracle.apps.fnd.oam.handlers.activity.BILanguageHandler.BOBJ";

  /*
   * This id is used in PageUtil.getDestination(context,locator,map,
   * serPrefix)
   */
  private static final String UIX_TABLE = "BILanguageTable";
  /**
   * Page name passed to PageUtil.getDestination to build the table's destination URL.
   */
  private static final String BILANGUAGE_TABLE = "BILanguageTable";
  private static final String BILANGUAGE_PAGE = "BILanguageTable";
  /**
   * Initial capacity of each row map, which holds exactly three attributes.
   */
  private static int MAP_COUNT = 3;

  //Key of the update time in the table data map
  private static String UPDATE_TIME = "updateTime";

  /**
   * getDataTable returns the value for the currentTable variable.
   * The BILanguageList object contains an updateTime string and a list
   * of BILanguage objects. A DictionaryData object is used to transfer
   * information to the page.
   *
   * @param inRenderCtx RenderingConext
   * @param optName null
   * @param optVal null
   * @return DataObject
   */
  public static DataObject getDataTable(RenderingContext inRenderCtx,
                               String optName, String optVal)
  {
    String methodName = "getTable";
    if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);

    DataObject outParams = null;
    Exception errExp = null;

    BajaContext outBajaCtx =  BajaRenderingContext.getBajaContext(inRenderCtx);
    Page outPgObj = BajaRenderingContext.getPage(inRenderCtx);

    // set the header, tableDest and updateTime values
    String tableHeader = null;
    String updateTime = "";
    String tableDest = null;
    DictionaryData currentTable = null;
    TableData td = null;

    try
    {
      // A non-empty "target" property wins and becomes the remembered current key; otherwise the
      // key stored by an earlier request is used.
      String appsName = outPgObj.getProperty("target");
      String currBILangList = null;

      if(appsName!=null && !appsName.equals(""))
      {
        currBILangList = P_BOBJ + "." + appsName;
        setSessionObject(inRenderCtx, CURRENT_BOBJ, currBILangList);
      }
      else
      {
        currBILangList = (String)getSessionObject(inRenderCtx, CURRENT_BOBJ);
      }

      if(currBILangList==null)
      {
        // Reached only when neither the property nor the session gives a key; any exception from
        // this point on lands in the catch below and becomes the error node.
        checkAppsName(appsName,outBajaCtx);
      }

      BILanguageList BILangObj = null;

      // A list already cached in the session is reused, so its rows and update time carry over
      // between renders.
      BILangObj = (BILanguageList) getSessionObject(inRenderCtx,
                                                    currBILangList);
      if(BILangObj == null)
      {
        // Recovers the target by cutting the prefix and its dot, so "<prefix>.X" yields "X".
        appsName = currBILangList.substring(P_BOBJ.length() + 1);
        if (DEBUG) Logger.println("appsName:" + appsName, 0);
        BILangObj = new BILanguageList(appsName);
        setSessionObject(inRenderCtx, currBILangList, BILangObj);
      }

      // The destination URL carries the same target, so following it re-renders this target's
      // table.
      Hashtable querySet = new Hashtable();
      querySet.put("target", BILangObj.getAppsName());

      tableDest = PageUtil.getDestination(outBajaCtx,
                                          BILANGUAGE_PAGE,
                                          querySet,
                                          null);

      // The offset is 0 and the block size equals the list size, so all rows appear in one block
      // with no paging.
      int offset = 0;
      DataObject[] outRows = getTableRows(BILangObj, offset, inRenderCtx);

      TableData BILanguageTD = new TableData(outRows, offset, BILangObj.size());
      BILanguageTD.setBlockSize(BILangObj.size());
      td = BILanguageTD;

      tableHeader = getTableHeader(BILangObj.getAppsName(), outBajaCtx);
      // The time of the last database retrieval, not of this render, when the cached list was not
      // refreshed.
      updateTime = BILangObj.getUpdateTime();

    }
    catch(Exception e)
    {
      Logger.println(e, 1);
      // The exception is kept instead of rethrown, so a map is still returned and the page shows
      // the error node.
      errExp = e;
    }

    if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);

    outParams = getTableDataMap(errExp, tableHeader, updateTime,
                                       tableDest, td);

    // Save outParams for debugging
    OAMSupportUtil.savePage(inRenderCtx,
        "oracle.apps.fnd.oam.servlet.ui.handlers.config.BILanguageHandler.getDataTable",
        outParams);
    return outParams;
  } //getDataTable method



  /**
   *
   * @param e
   * @param header - NOT Used
   * @param updateTime
   * @param tableDest
   * @param currentTable
   * @return the table data map, holding either the error or the table
   * @throws NullPointerException
   */
  public static DictionaryData getTableDataMap(Exception e,
                                               String header,
                                               String updateTime,
                                               String tableDest,
                                               DataObject currentTable) throws NullPointerException
  {
    //Build return object containing error message or itsm that we might
    //want to use when rendering the table
    ArrayMap tableDataMap = new ArrayMap(4,4);
    // Update time is set in both outcomes; it stays the empty string when failure came before it
    // was read.
    tableDataMap.put(UPDATE_TIME, updateTime);
    // The "node" value picks which branch the page renders: "errNode" with the message, or
    // "okNode" with the table.
    if (e != null)
    {
      tableDataMap.put("node","errNode");
      // toString gives the exception class name plus its message, if any.
      tableDataMap.put("errMsg",e.toString());
    }
    else
    {
      tableDataMap.put("node","okNode");
      tableDataMap.put("tableDest",tableDest);
      tableDataMap.put("currentTable",currentTable);

     }

    return new DictionaryData(tableDataMap);
  } //getTableDataMap method



  /**
   * Refreshes the cached list from the apps database when needed, then maps it to rows.
   */
  private static DataObject[] getTableRows(BILanguageList BILangObj,
                                           int offset,
                                           RenderingContext inRenderCtx
                                           ) throws Exception
  {
    //Get a reference to the curent Page Object
    Page outPgObj = BajaRenderingContext.getPage(inRenderCtx);

    // The database is queried only when the list is empty or the page was reloaded; otherwise the
    // cached entries are shown.
    if ((BILangObj.isEmpty()) || isPageReloaded(inRenderCtx))
    {
      // The timestamp is taken before the query, in the user's time zone, and stored as the list's
      // update time only if retrieval succeeds.
      String currentTimeStr = geCurrentDateTimeStringInUserTZ(
                                        BajaRenderingContext.getBajaContext(inRenderCtx),
                                        outPgObj);
      Connection appsCon = getAppsDatabaseConnection(inRenderCtx,
                                                     BILangObj.getAppsName());
      try
      {
        // Any exception from retrieval propagates to getDataTable, but the finally block still
        // returns the connection.
        BILangObj.retrieveList(appsCon);
        BILangObj.setUpdateTime(currentTimeStr);
      }
      finally
      {
        if (appsCon != null) returnAppsDatabaseConnection(inRenderCtx, appsCon);
      }
    } //if

    ArrayList values = BILangObj.getList();
    DataObject[] outRows = getMappedList(BILangObj.getAppsName(),
                                         values,
                                         inRenderCtx,
                                         outPgObj);
     return outRows;
  } //getTableRows method

  /**
   *
   * @param outRenderCtx
   * @param inOpt1
   * @param inOpt2
   * @return the page url with the language header as anchor
   */
  public static DataObject getFormDest(RenderingContext outRenderCtx,
                               String inOpt1, String inOpt2)
  {
    // Builds the page URL with an anchor naming the language section, returned under the key
    // "url".
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(outRenderCtx);
    DictionaryData pageURLDM = (DictionaryData)getPageURLWithPageProp(outRenderCtx, inOpt1, inOpt2);
    String url = (String)pageURLDM.selectValue(outRenderCtx, "url");


    ResourceBundle rb =
    ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                             bajaContext.getLocaleContext().getLocale());

    // The anchor is the encoded, localized BILANGUAGE_HEADER text, so the browser jumps to the
    // section with that title.
    String link =
    url + "#" + PageUtil.encode(bajaContext, rb.getString("BILANGUAGE_HEADER"));
    ArrayMap urlMap = new ArrayMap(1);
    urlMap.put("url", link);
    DictionaryData outParams = new DictionaryData(urlMap);

    // Save outParams for debugging
    OAMSupportUtil.savePage(outRenderCtx,
        "oracle.apps.fnd.oam.servlet.ui.handlers.config.BILanguageHandler.getFormDest",
        outParams);

    return outParams;
  } // getFormDest method


  /**
   * The fixed text is joined directly to the target with no separator: target "X" gives "Base and
   * Installed LanguagesX".
   */
  private static String getTableHeader(String appsName, BajaContext bc)
  {
    java.util.ResourceBundle rb =
        ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                 bc.getLocaleContext().getLocale());

    String header = "Base and Installed Languages";
    Object[] args = new Object[]{appsName};

    MessageFormat mf = new MessageFormat(header + "{0}");
    header = mf.format(args);

    return header;
  } // getTableHeader method

  /**
   * One DictionaryData row per list entry, in list order; an empty list yields an empty array, and
   * a non-BILanguage element raises ClassCastException.
   */
  private static DataObject[] getMappedList(String appsName,
                                            List values,
                                            RenderingContext inRenderCtx,
                                            Page outPgObj)
  {
    String methodName = "getMappedList";
    BajaContext outBajaCtx = BajaRenderingContext.getBajaContext(inRenderCtx);

    if (DEBUG) Logger.println("In:"+clNm+"."+methodName, 0);

    int listSize = values.size();

    DataObject[] outRows = new DataObject[listSize];

    for(int i=0;i<listSize;i++)
    {
      BILanguage BILangObj = (BILanguage)values.get(i);

      ArrayMap attrMap = new ArrayMap(MAP_COUNT);

      attrMap.put("flag",BILangObj.getFlag());
      attrMap.put("code",BILangObj.getCode());
      attrMap.put("language",BILangObj.getLanguage());

      DictionaryData outRow = new DictionaryData(attrMap);
      outRows[i] = outRow;

    } //for

    if (DEBUG) Logger.println("Out:"+clNm+"."+methodName, 0);

    return outRows;

 } //getMappedList method





}  //BILanguageHandler class
