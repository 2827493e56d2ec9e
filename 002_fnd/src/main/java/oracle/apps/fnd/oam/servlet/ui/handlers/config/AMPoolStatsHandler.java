/*
 * Builds the statistics table for one application module pool: a two-column name/value list, shown
 * either a block at a time or all at once in print mode. getDataTable reads the page properties
 * and reuses or creates a cached AMPoolStatsData for the app name and sig. It gets the rows from
 * getTableRows, wraps them in a TableData, and packs everything into the dictionary made by
 * getTableDataMap. doGo and doTogglePrint run on page events and keep two session values between
 * renders: the start index under START_INDEX, and a "true"/"false" print flag under PRINT_DATA_KEY
 * plus the target name.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.jvm.AMPoolStatsData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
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
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class AMPoolStatsHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: AMPoolStatsHandler.java 120.1 2006/04/03 15:23:59 devuser noship $";

  private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handler.config.AMPoolStatsHandler";
  private static String START_INDEX = clNm+".START_INDEX";
  private static String FILTER_KEY = clNm+".FILTER_KEY";
  private static final String CURRENT_BOBJ = clNm+".CURRENT_BOBJ";
  private static final String P_BOBJ = clNm+".BOBJ";
  private static final String UIX_TABLE = "AMPoolStatsTable";
  /**
   * Rows per page when not printing; getTableRows slices with it and getDataTable gives the same
   * value to TableData, so the two stay in step.
   */
  private static int BLOCK_SIZE = 25;
  private static int MAP_COUNT = 2;
  private static boolean DEBUG = true;

  private static String T_APP_NAME = "appName";
  private static String T_VAL = "value";
  private static String T_STATS_NAME = "statsname";
  private static String UPDATE_TIME = "updateTime";

  private static final String lPageKey = "AMPOOL_STATS";
  /**
   * Prefix only; the target or app name is appended to form a separate print-flag session key for
   * each application.
   */
  private static final String PRINT_DATA_KEY = "oracle.apps.fnd.oam.servlet.ui.handler.config.AMPoolStatsHandler"+"PRINT_DATA";
  private static final String SHOW_PRINT_KEY = "oracle.apps.fnd.oam.servlet.ui.handler.config.AMPoolStatsHandler"+"SHOW_PRINT";
  private static final String TRUE = "true";
  private static final String FALSE = "false";
  private static final String BUTTON_TEXT = "button_text";
  private static final String BACK_URL = "back_url";

  /**
   * Flips the print flag for the page's target: a missing flag or "false" becomes "true", and
   * "true" becomes "false"; any other stored value is left as is. Returns a result for the same
   * page so it renders again with the new mode.
   */
  public static EventResult doTogglePrint(BajaContext bajaCtx,
                                          Page pageCtx,
                                          PageEvent pageEvt)
    throws Throwable {

    final  String METHOD="doTogglePrint";

    if (DEBUG) Logger.println("In:"+clNm+"."+METHOD, 0);

    String target = pageCtx.getProperty("target");
    String session_key = PRINT_DATA_KEY + target;
    String show_print = (String)getSessionObject(bajaCtx,session_key);

    if(show_print == null || show_print.equals(FALSE))
      setSessionObject(bajaCtx,session_key,TRUE);
    else
      if(show_print.equals(TRUE)) setSessionObject(bajaCtx,session_key,FALSE);

    EventResult mEvtResult = new EventResult(pageCtx);

    if (DEBUG) Logger.println("Out:"+clNm+"."+METHOD, 0);

    return mEvtResult;
  }

  /**
   * Only events whose source is the stats table change state: their "value" parameter is stored as
   * the new start index. Events from any other source leave the session untouched.
   */
  public static EventResult doGo(BajaContext bajaCtx,
                                 Page pageCtx,
                                 PageEvent pageEvt)
    throws Throwable
  {
    final  String METHOD="doGo";
    if (DEBUG) Logger.println("In:"+clNm+"."+METHOD, 0);

    String mSource = pageEvt.getParameter("source");
    if(mSource.equals(UIX_TABLE)) {
      String mIndex = pageEvt.getParameter("value");
      setSessionObject(bajaCtx,START_INDEX,mIndex);
    }

    if (DEBUG) Logger.println("Out:"+clNm+"."+METHOD, 0);
    return null;
  }

  public static DataObject getDataTable(RenderingContext rc,
                                        String sourceId,
                                        String eventName)
  {

    final  String METHOD="getDataTable";
    if (DEBUG) Logger.println("In:"+clNm+"."+METHOD, 0);
    Exception exp = null;
    String mHeader = "", aUrlString = "", updateTime = "";
    String backUrlString = null;
    String buttonText = null;
    TableData mData = null;

    BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rc);
    Page ctx = BajaRenderingContext.getPage(rc);
    ctx = PageUtil.getDecodedPage(bajaCtx, ctx);

    try{

      String appName = ctx.getProperty("target");
      String poolName = ctx.getProperty("poolname");
      String host = ctx.getProperty("host");
      String pid = ctx.getProperty("pid");
      String uid = ctx.getProperty("uid");
      ctx.getProperty("oh");
      String rmi = ctx.getProperty("rmi");
      String sig = ctx.getProperty("sig");

      String key;
      // The cache key joins the app name and sig, so each pair gets its own stats object; a
      // missing property becomes the text "null" in the key.
      key = P_BOBJ + "." + appName + "." + sig;
      AMPoolStatsData amBOBJ = (AMPoolStatsData)getCachedObject(rc,key);
      if(amBOBJ == null){
        amBOBJ = new AMPoolStatsData(appName);

        setCachedObject(rc,key,amBOBJ,120000L);
      }

      // Host, pid, RMI port and uid are set on every render, on new and cached objects alike, so
      // the object always carries the current page's values.
      amBOBJ.setHost(host);
      amBOBJ.setPid(pid);
      amBOBJ.setRmiPort(rmi);
      amBOBJ.setUid(uid);

      Hashtable args = new Hashtable();
      args.put("target",amBOBJ.getAppName());
      aUrlString = PageUtil.getDestination(bajaCtx,lPageKey,args,null);

      int startIndex = getSTART_INDEX(START_INDEX, bajaCtx);

      // Built from the object's app name, which comes from the same target property that
      // doTogglePrint uses, so both reach the same flag.
      String session_key = PRINT_DATA_KEY+amBOBJ.getAppName();
      String show_print = (String)getSessionObject(rc,session_key);

      boolean isPrint = false;
      // In print mode getTableRows skips slicing, so the start index of 1 has no effect on which
      // rows appear.
      if(show_print!=null&&show_print.equals(TRUE)) {
        startIndex = 1;
        isPrint = true;
      }

      // A missing or non-numeric sig makes Long.parseLong throw; the catch below then turns the
      // page into the error node.
      DataObject[] mList = getTableRows(amBOBJ, startIndex, isPrint,
        Long.parseLong(sig),rc);

      mHeader = getTableHeader(appName, poolName, bajaCtx);

      backUrlString = getNavLinkURL(bajaCtx,ctx, "AM_POOLS", ctx.getProperties());

      updateTime = amBOBJ.getUpdateTime();

      // Read again rather than reusing startIndex, because getTableRows may have stored 0 under
      // START_INDEX after a refresh.
      int ind = getSTART_INDEX(START_INDEX, bajaCtx);

      int items = amBOBJ.getStatsSize();

      TableData table = new TableData(mList,ind,items);

      // In print mode the block size equals the total count, so all statistics fit on one page;
      // for example, 60 statistics give one block of 60.
      if(show_print != null && show_print.equals(TRUE))
        table.setBlockSize(items);
      else table.setBlockSize(BLOCK_SIZE);

      ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                                   bajaCtx.getLocaleContext().getLocale());
      // The button label names the mode a click would switch to, matching what doTogglePrint does.
      buttonText = isPrint ?
        rb.getString("SHOW_TABLE_B") :
        rb.getString("SHOW_PRINT_B");
      mData = table;

    }catch(Exception exp1){
      Logger.println(exp1, 3);
      exp = exp1;
    }

    DataObject mDataObj = getTableDataMap(exp, mHeader, aUrlString, updateTime,
      backUrlString, buttonText, mData);

    Logger.println("Out:"+clNm+"."+METHOD+ " back URL " + backUrlString,
      0);
    OAMSupportUtil.savePage(rc,"oracle.apps.fnd.oam.servlet.ui.handlers.config.AMPoolStatsHandler.getDataTable",mDataObj);

    if (DEBUG) Logger.println("Out:"+clNm+"."+METHOD, 0);
    return mDataObj;
  }

  /**
   * On error the map holds the error node and the exception text, and skips the update time,
   * destination and table; the header, back URL and button text are put in both cases, even when
   * null.
   */
  public static DictionaryData
    getTableDataMap(Exception mExp, String mHeader, String mUrls,
        String atTime, String backUrl, String buttonText, DataObject mData)
      throws NullPointerException
  {
    final  String METHOD="getTableDataMap";
    if (DEBUG) Logger.println("In:"+clNm+"."+METHOD, 0);

    ArrayMap dataMap = new ArrayMap(5,5);
    dataMap.put("header", mHeader);
    if(mExp != null){
      dataMap.put("node", "errNode");
      dataMap.put("errMsg", mExp.toString());
    }else{
      dataMap.put("node", "okNode");
      dataMap.put(UPDATE_TIME, atTime);
      dataMap.put("tableDest", mUrls);
      dataMap.put("currentTable", mData);
     }
    dataMap.put(BACK_URL, backUrl);
    dataMap.put(BUTTON_TEXT, buttonText);

    if (DEBUG) Logger.println("Out:"+clNm+"."+METHOD, 0);
    return new DictionaryData(dataMap);
  }

  /**
   * The bundle pattern gets the pool name as argument {0} and the app name as {1}.
   */
  private static String getTableHeader(String app,
                                       String pool,
                                       BajaContext ctx) {
    final  String METHOD="getTableHeader";
    if (DEBUG) Logger.println("In:"+clNm+"."+METHOD, 0);
    ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                                 ctx.getLocaleContext().getLocale());
    String msg= rb.getString("AMPOOL_STATS_HEADER");
    Object[] err = new Object[2];
    err[0] = pool;
    err[1] = app;
    MessageFormat mf = new MessageFormat(msg);
    if (DEBUG) Logger.println("Out:"+clNm+"."+METHOD, 0);
    return mf.format(err);
  }

  /**
   * On a page refresh or reload, paging restarts at 0 and that index is saved to the session. Then
   * the statistics for the given sig are loaded and the update time is stamped in the user's time
   * zone. Finally, the names and values are split into two parallel lists, sliced unless printing,
   * and mapped to row objects.
   */
  private static DataObject[] getTableRows(AMPoolStatsData poolStatsData,
     int from, boolean isPrint, long sig, RenderingContext rc) throws Exception {
    final  String METHOD="getTableRows";
    if (DEBUG) Logger.println("In:"+clNm+"."+METHOD, 0);
    poolStatsData.getAppName();
    DataObject[] mList = null;
    List stapNames = new ArrayList();
    List stapVals = new ArrayList();
    boolean isRefreshed = refreshPage(rc, null) || isPageReloaded(rc);
    if (isRefreshed) {
      // reset the index to start from the beginning
      from = 0;
      setSessionObject(rc,START_INDEX, String.valueOf(0));
    }

    //get pool statistics and update time
    Hashtable keysVals = poolStatsData.getPoolStats(sig);
    poolStatsData.setUpdateTime(geCurrentDateTimeStringInUserTZ(
        BajaRenderingContext.getBajaContext(rc), BajaRenderingContext.getPage(rc)));

    // Names come from keys() and values from values() of the same unmodified Hashtable, which walk
    // its entries in the same order, so position i in both lists belongs to one statistic.
    Enumeration attrs = keysVals.keys();
    while (attrs.hasMoreElements()) {
      String tmp = (String)attrs.nextElement();
      stapNames.add(tmp);
    }
    Collection vals = keysVals.values();
    Iterator iter = vals.iterator();
    while (iter.hasNext()) {
      String val = (String)iter.next();
      stapVals.add(val);
    }
    if (stapNames != null)
      Logger.println("In:"+clNm+"."+METHOD + " size = " +
                     stapNames.size(),
                       0);
    // Example: with 60 statistics and from = 50, each list keeps positions 50 through 59, so 10
    // rows.
    if(!isPrint) {
      stapNames = getPartialList(stapNames, from, BLOCK_SIZE);
      stapVals = getPartialList(stapVals, from, BLOCK_SIZE);
    }
    mList = getMappedList(stapNames, stapVals, rc);

    if (DEBUG) Logger.println("Out:"+clNm+"."+METHOD, 0);
    return mList;
  }

/* helper method to extract a partial list of size (n) starting from (pos)*/
  private static ArrayList getPartialList(List stapList, int pos, int n) throws Exception {
    final  String METHOD="getPartialList";
    if (DEBUG) Logger.println("In:"+clNm+"."+METHOD, 0);

    ArrayList mPatList = new ArrayList();
    int end = stapList.size();

    int incr = 0;
    // Stops at whichever comes first, n items or the end of the list; a start position at or past
    // the end gives an empty list.
    for(int i=pos; i<end&&incr<n; i++,incr++)
      mPatList.add((String)stapList.get(i));

    if (DEBUG) Logger.println("Out:"+clNm+"."+METHOD, 0);
    return mPatList;
  }

/* helper method for creating DataObject array and mapping list elements to DataObject array fields*/
  private static DataObject[] getMappedList(List stapNames, List stapVals,
                                            RenderingContext rc)
  {
    if (DEBUG) Logger.println("In:"+clNm+".getMappedList", 0);
    BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rc);
    Page ctx = BajaRenderingContext.getPage(rc);

    // The row count is taken from the names list, so the values list must be at least as long; the
    // two are built together in getTableRows.
    int sz = stapNames.size();

    String tName = ctx.getProperty("target");
    DataObject[] mPls = new DataObject[sz];
    for(int i = 0; i < sz; i++){
      ArrayMap mArrMap = new ArrayMap(MAP_COUNT);
      String name = (String)stapNames.get(i);
      String val = (String)stapVals.get(i);
      mArrMap.put(T_STATS_NAME, name);
      mArrMap.put(T_VAL,val);
      ArrayMap rowMap = new ArrayMap(1,1);
      rowMap.put("target",tName);
      // The row key is built only from the page target, so every row in the table carries the same
      // key.
      mArrMap.put("key" ,toStringForRowKey(bajaCtx,rowMap));
      mPls[i] = new DictionaryData(mArrMap);
    }

    if (DEBUG) Logger.println("Out:"+clNm+".getMappedList", 0);

    return mPls;
  }
}
