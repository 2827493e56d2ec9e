/*
 * Builds the view link table for one application module pool instance, five rows per page.
 * getDataTable finds the app name from the page or from the last session key, and reuses or
 * creates an AMPoolMonitor held in the session under that key. getTableRows fetches the instance's
 * view links, each a Hashtable, and slices one block from the start index. getMappedList then
 * copies six fields per link into row objects. doGo stores the table's start index in the session,
 * and getTableDataMap wraps the result for rendering.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.AMPoolMonitor;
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

public class AMVLinkListHandler extends OAMHandler {

  public static final String RCS_ID = "$Header: AMVLinkListHandler.java 120.0 2005/05/07 09:55:55 builduser noship $";

  private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handler.config.AMVLinkListHandler";

  private static String START_INDEX = clNm+".START_INDEX";
  private static final String CURRENT_BOBJ = clNm+".CURRENT_BOBJ";
  private static final String P_BOBJ = clNm+".BOBJ";
  private static final String UIX_TABLE = "ViewObjectTable";

  private static int MAP_COUNT = 1;
  /**
   * Page size used both for slicing in getTableRows and for TableData, so the two agree.
   */
  private static int BLOCK_SIZE = 5;
  private static boolean DEBUG = true;

  private static String T_APP_NAME = "appName";
  private static String T_NAME = "viewlinkname";
  private static String T_DESC = "viewlinkfullname";
  private static String T_SOURCE_NAME = "sourcename";
  private static String T_SOURCE_FULLNAME = "sourcefullname";
  private static String T_DEST_NAME = "destname";
  private static String T_DEST_FULLNAME = "destfullname";
  private static String UPDATE_TIME = "updateTime";

  private static final String lPageKey = "AM_VIEW_LINK";

  public static EventResult doGo(BajaContext bajaCtx,
                                 Page pageCtx,
                                 PageEvent pageEvt)
    throws Throwable
  {
    final  String METHOD="doGo";
    if (DEBUG) Logger.println("In:"+clNm+"."+METHOD, 0);

    String mSource = pageEvt.getParameter("source");
    // Only paging events from the view link table record the new start index; other sources are
    // ignored.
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

    Exception exp = null;
    String mHeader = "";
    String aUrlString = "";
    String backPageUrl = null;
    TableData mData = null;
    String updateTime = "";

    BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rc);
    Page mPage = BajaRenderingContext.getPage(rc);
    mPage = PageUtil.getDecodedPage(bajaCtx, mPage);

    try{

      String appName = mPage.getProperty("target");
      String poolName = mPage.getProperty("poolname");
      String instanceName = mPage.getProperty("instancename");

      String key;
      // A non-empty target becomes the current key and is remembered in the session; without one,
      // the key from an earlier render is reused, so the page can render with no target property.
      if(appName != null && !appName.equals("")){
        key = P_BOBJ+"."+appName;
        setSessionObject(rc,CURRENT_BOBJ,key);
      }else key = (String)getSessionObject(rc,CURRENT_BOBJ);

      // Reached only when neither the page nor the session supplies a key; the possibly null or
      // empty app name is handed to checkAppsName.
      if (key == null) {
        checkAppsName(appName,bajaCtx);
      }

      AMPoolMonitor amBOBJ = (AMPoolMonitor)getSessionObject(rc,key);
      if(amBOBJ == null){
        // Recovers the app name by dropping the P_BOBJ prefix and its dot, so P_BOBJ + ".abc"
        // gives "abc".
        appName=key.substring(P_BOBJ.length()+1);
        amBOBJ = new AMPoolMonitor(appName);
        setSessionObject(rc,key,amBOBJ);
      }else if(appName == null || appName.equals("")){
        appName = amBOBJ.getAppName();
      }

      ArrayMap m = new ArrayMap(3,3);
      m.put("target",appName);
      m.put("poolname",poolName);
      m.put("instancename",instanceName);
      // The back link carries the target, pool and instance, so the pool object page can open the
      // same instance.
      backPageUrl = getNavLinkURL(bajaCtx,mPage, "AMPOOL_OBJECT", m);

      Hashtable args = new Hashtable();
      args.put("target",amBOBJ.getAppName());
      aUrlString = PageUtil.getDestination(bajaCtx,lPageKey,args,null);

      // The update time is restamped with the current time on every render, not only on refresh.
      amBOBJ.setUpdateTime(
        OAM_DATE_FORMAT.format(Calendar.getInstance().getTime()));

      DataObject[] mList = getTableRows(amBOBJ,
                                          getSTART_INDEX(START_INDEX, bajaCtx),
                                          rc, poolName, instanceName);

      mHeader = getTableHeader(appName, bajaCtx, instanceName);
      updateTime = amBOBJ.getUpdateTime();
      // Read again after getTableRows, which may have reset START_INDEX to 0 in the session.
      int ind = getSTART_INDEX(START_INDEX, bajaCtx);

      // The total count comes from a fresh call for the full view link list, not from the sliced
      // rows, so TableData can offer navigation across all blocks.
      TableData table = new TableData(mList, ind,
      amBOBJ.getViewLinkList(poolName, instanceName).size());
      table.setBlockSize(BLOCK_SIZE);
      mData = table;

    }catch(Exception exp1){
      Logger.println(exp1.getMessage(), 3);
      exp = exp1;
    }
    DataObject mDataObj = getTableDataMap(exp, mHeader, aUrlString, updateTime,
                                          mData, backPageUrl);
    OAMSupportUtil.savePage(rc,"oracle.apps.fnd.oam.servlet.ui.handlers.config.AMVLinkListHandler.getDataTable",mDataObj);
    return mDataObj;
  }

  /**
   * Unlike the statistics page, every entry is put in both cases, including a possibly null table,
   * and no error text is added, only the node name.
   */
  public static DictionaryData
    getTableDataMap(Exception mExp,
                    String mHeader,
                    String mUrls,
                    String updateTime,
                    DataObject mData,
                    String mPage)
      throws NullPointerException
  {

    ArrayMap dataMap = new ArrayMap(4,4);
    dataMap.put("header", mHeader);
    dataMap.put(UPDATE_TIME, updateTime);
    if(mExp != null)
      dataMap.put("node", "errNode");
    else {
      dataMap.put("node", "okNode");
    }
    dataMap.put("tableDest", mUrls);
    dataMap.put("back_url", mPage);
    dataMap.put("currentTable", mData);
    return new DictionaryData(dataMap);
  }

  private static String getTableHeader(String app,
                                       BajaContext ctx,String inst) {
    ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                                 ctx.getLocaleContext().getLocale());
    // The bundle pattern gets the instance name as argument {0} and the app name as {1}.
    String msg= rb.getString("AM_VIEW_LINK_HEADER");
    Object[] err = new Object[2];
    err[0] = inst;
    err[1] = app;
    MessageFormat mf = new MessageFormat(msg);
    return mf.format(err);
  }

  /**
   * called for getting table rows
   * accepts the start index from where the cursor should  point
   */
  private static DataObject[] getTableRows(AMPoolMonitor amBOBJ,
                                           int from,
                                           RenderingContext rc,
                                           String poolName,
                                           String instance)
    throws Exception {

    ArrayList mVoList = new ArrayList();

    // A refresh or reload restamps the update time and restarts paging at 0, saving that index to
    // the session so the later index read in getDataTable agrees.
    boolean isRefreshed = refreshPage(rc, null) || isPageReloaded(rc);
    if (isRefreshed) {
      amBOBJ.getAppName();
      amBOBJ.setUpdateTime(
        OAM_DATE_FORMAT.format(Calendar.getInstance().getTime()));
      // reset the index to start from the beginning
      from = 0;
      setSessionObject(rc,START_INDEX, String.valueOf(0));
    }

    // Example: with 12 view links and from = 10, the block holds links 10 and 11 only, since the
    // list ends before 5 items are taken.
    List mList = amBOBJ.getViewLinkList(poolName, instance);//List of Hashtable objects
    // apply paging logic here
    mVoList = getPartialList(mList, from, BLOCK_SIZE);

    return getMappedList(amBOBJ, mVoList, rc);
  }

  /* helper method to extract a partial list of size (n) starting from (pos)*/
  private static ArrayList getPartialList(List original, int pos, int n)
    throws Exception {

    ArrayList mPatList = new ArrayList();
    int end = original.size();

    int incr = 0;
    for(int i=pos;
        i < end && incr < n;
        i++, incr++) {
      // Each element is cast to Hashtable, so the list must hold only Hashtables; the loop ends
      // after n items or at the end of the list.
      mPatList.add((Hashtable)original.get(i));
    }

    return mPatList;
  }

  /* helper method for creating DataObject array and mapping
     list elements to DataObject array fields*/
  private static DataObject[] getMappedList(AMPoolMonitor amBOBJ,
                                            List list, RenderingContext rc)
  {

    BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rc);
    BajaRenderingContext.getPage(rc);

    int sz = list.size();

    String appName = amBOBJ.getAppName();

    DataObject[] mPls = new DataObject[sz];
    for(int i = 0; i < sz; i++){

      ArrayMap mArrMap = new ArrayMap(MAP_COUNT);
      Hashtable viewObject = (Hashtable)(list.get(i));
      String viewLinkName ="";
      String viewLinkFullName = "";
      String sourceName = "";
      String sourceFullName = "";
      String destName = "";
      String destFullName = "";

      // A key missing from a view link Hashtable yields null for that column.
      viewLinkName = (String)viewObject.get("viewlinkname");
      viewLinkFullName = (String)viewObject.get("viewlinkfullname");
      sourceName = (String)viewObject.get("sourcename");
      sourceFullName = (String)viewObject.get("sourcefullname");
      destName = (String)viewObject.get("destname");
      destFullName = (String)viewObject.get("destfullname");

      mArrMap.put(T_NAME, viewLinkName);
      mArrMap.put(T_DESC, viewLinkFullName);
      mArrMap.put(T_SOURCE_NAME, sourceName);
      mArrMap.put(T_SOURCE_FULLNAME, sourceFullName);
      mArrMap.put(T_DEST_NAME, destName);
      mArrMap.put(T_DEST_FULLNAME, destFullName);
      ArrayMap rowMap = new ArrayMap(1,1);
      rowMap.put("target",appName);
      // The row key depends only on the monitor's app name, so all rows share it.
      mArrMap.put("key" ,toStringForRowKey(bajaCtx,rowMap));
      mPls[i] = new DictionaryData(mArrMap);
    }
    return mPls;
  }
}
