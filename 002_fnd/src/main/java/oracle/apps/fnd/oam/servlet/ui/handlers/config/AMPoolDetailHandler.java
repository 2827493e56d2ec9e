/*
 * Builds the data for an application module pool details page and for a panel of pool parameters.
 * getDataTable follows the same session lookup as the instance page: a non-empty target is
 * remembered under CURRENT_BOBJ and maps to an AMPoolMonitor cached under P_BOBJ plus a dot plus
 * the target. getTableRows asks that monitor for the pool summary, and getMappedList turns its
 * nested user_data table into name and value rows. Those rows go into a TableData shown in blocks
 * of BLOCK_SIZE from the session start index. getPoolParams works on its own from page properties,
 * querying an AMPoolStatsData for one pool's full name, instance counts and connect string.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.AMPoolMonitor;
import oracle.apps.fnd.oam.bobj.jvm.AMPoolStatsData;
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

public class AMPoolDetailHandler extends OAMHandler {

  public static final String  RCS_ID = "$Header: AMPoolDetailHandler.java 120.2 2006/04/03 15:26:39 devuser noship $";

  private static final String  clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.config.AMPoolDetailHandler";

  /**
   * Session key of the paging start index; getTableRows stores 0 under it on refresh or reload.
   */
  private static String START_INDEX =
    "oracle.apps.fnd.oam.servlet.ui.handlers.config.AMPoolDetailHandler.START_INDEX";
  /**
   * Session key whose value is the session key of the monitor last used, letting a request without
   * target reuse the previous application.
   */
  private static final String CURRENT_BOBJ =
    "oracle.apps.fnd.oam.servlet.ui.handlers.config.AMPoolDetailHandler.CURRENT_BOBJ";
  /**
   * Prefix of the per-application monitor key; the target follows after a dot.
   */
  private static final String P_BOBJ =
    "oracle.apps.fnd.oam.servlet.ui.handlers.config.AMPoolDetailHandler.BOBJ";
  private static final String UIX_TABLE = "AMPoolDetailsTable";

    /**
     * Rows per block of the details table.
     */
    private static int BLOCK_SIZE = 25;
    /**
     * Initial capacity of each row map, sized for name and value; the row key is added as a third
     * entry.
     */
    private static int MAP_COUNT = 2;

    private static boolean DEBUG = true;

    private static String T_APP_NAME = "appName";
    /**
     * Page property naming the pool, and also the getPoolParams output key for the pool's full
     * name.
     */
    private static String T_NAME = "poolname";
    private static String T_KEY = "name";
    private static String T_VAL = "value";
    /**
     * Output keys of getPoolParams for the total and available instance counts and the connect
     * string.
     */
    private static String T_TOTAL_AM  = "totalamcount";
    private static String T_AVAIL_AM  = "availamcount";
    private static String T_CON_STRING  = "connectstring";
    private static String UPDATE_TIME = "updateTime";

    private static final String lPageKey =
      "AMPOOL_DETAIL";


  public static DataObject getDataTable(RenderingContext context,
                                        String name,
                                        String defaultValue) {

        Exception expt = null;
        DataObject currentTable = null;
        TableData td = null;
        DictionaryData dict = null;
        DataObject dobj[] = null;
        String header = "";
        String tableDest = "";
        String updateTime = "";

            AMPoolMonitor e = null;

        BajaContext bjCtx = BajaRenderingContext.getBajaContext(context);

        Page page = BajaRenderingContext.getPage(context);
        page = PageUtil.getDecodedPage(bjCtx,page);

       try {
           String target = page.getProperty("target");
           String pname = page.getProperty("poolname");

           String currentBobjStr = null;
           if(target != null && !target.equals(""))
             {
               currentBobjStr = P_BOBJ + "." + target;
               setSessionObject(context,CURRENT_BOBJ,currentBobjStr);
             }
           else
             currentBobjStr = (String)getSessionObject(context,CURRENT_BOBJ);

           // Only reached when neither the request nor the session names an application.
           if(currentBobjStr == null)
            checkAppsName(target, bjCtx);

           e =
            (AMPoolMonitor)getSessionObject(context, currentBobjStr);

           if( e == null)
             {
               // the session key is P_BOBJ + "." + target
               target = currentBobjStr.substring((P_BOBJ).length()+1);
               // The new monitor is cached under the same key so following requests for this
               // application reuse it.
               e = new AMPoolMonitor(target);
               setSessionObject(context,currentBobjStr,e);
             }
           else if(target == null || target.equals(""))
             target = e.getAppName();
           Date dt = Calendar.getInstance().getTime();
           e.setUpdateTime(OAM_DATE_FORMAT.format(dt));

           Hashtable local = new Hashtable();
           local.put("target",e.getAppName());
           // The destination uses the monitor's application name, so it is filled even when target
           // came from the session.
           tableDest = PageUtil.getDestination(bjCtx, lPageKey, local, null);

           dobj = getTableRows(e,getSTART_INDEX(START_INDEX,bjCtx),context,pname);
           header = getTableHeader(target,bjCtx, pname);
           updateTime = e.getUpdateTime();
           currentTable = null;

           // Read after getTableRows, which may have stored 0 under this key on refresh or reload.
           int idx = getSTART_INDEX(START_INDEX,bjCtx);

           // Paged view over all rows beginning at idx, shown BLOCK_SIZE rows per block.
           td = new TableData(dobj, idx, dobj.length);
           td.setBlockSize(BLOCK_SIZE);
         } catch (Exception evt) {
           Logger.println(evt.getMessage(), 3);
           expt = evt;
         }

           // Unlike the instance page, this dictionary carries no back link.
           dict = getTableDataMap(expt, header, tableDest, updateTime, td);

           OAMSupportUtil.savePage(context,
                                   "oracle.apps.fnd.oam.servlet.ui.handlers.config.AMPoolDetailHandler.getDataTable",
                                   dict);
           return dict;
  }


        /**
         * Same keys as the instance handler's map minus back_url; node is errNode whenever e is
         * non-null, otherwise okNode.
         */
        public static DictionaryData getTableDataMap(Exception e, String msg,
                         String dest, String updateTime, DataObject ds) throws NullPointerException {
                     ArrayMap map = new ArrayMap(4, 4);
                     map.put("header", msg);
                     map.put(UPDATE_TIME, updateTime);
                     if(e != null)
                      map.put("node", "errNode");
                     else
                       map.put("node", "okNode");
                     map.put("tableDest", dest);
                     map.put ("currentTable",ds);

                     return new DictionaryData(map);
        }


  private static String getTableHeader(String target, BajaContext bc, String poolname)
  {
    ResourceBundle resourceBundle = ResourceBundle.getBundle ("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                                              bc.getLocaleContext().getLocale());
    String messageFormat = "";

    // The pool name fills the header's first placeholder and target the second.
    messageFormat = resourceBundle.getString ("AMPOOLS_DETAILS_HEADER");
    Object [] arguments = {poolname, target};
    return new MessageFormat(messageFormat).format (arguments);
  }


  private static DataObject[] getTableRows(AMPoolMonitor e, int i,
                                           RenderingContext context, String poolname) throws Exception {

            ArrayList summarylist = new ArrayList ();
            Hashtable table = null;

            // On refresh or reload, paging returns to the first row by storing 0 as the start
            // index, and the update time is restamped.
            if (refreshPage(context,null) || isPageReloaded(context)) {
               table = null;
               String targetName = e.getAppName();
               summarylist = null;
               Date dt = Calendar.getInstance().getTime();
               e.setUpdateTime(OAM_DATE_FORMAT.format(dt));

               int index = i;
              index = 0;

              setSessionObject(context,START_INDEX,String.valueOf(index));
            }


          // Only the summary's user_data entry, cast to Hashtable, becomes table rows.
          table = e.getAMPoolSummaryInfo(poolname);
          summarylist =
            getMappedList(e,(Hashtable)table.get("user_data"),context);

           int s = summarylist.size();
           DataObject result[] = new DataObject[s];
           for (int j = 0; j < s; j++)
           {
                DataObject currElem = (DataObject)summarylist.get(j);
                result[j] = currElem;
            }

                return result;
      }


         private static ArrayList getMappedList(AMPoolMonitor e, Hashtable table, RenderingContext context)
      {

            BajaContext bc = BajaRenderingContext.getBajaContext(context);
            Page page = BajaRenderingContext.getPage(context);

            String appName = e.getAppName();

        if(table == null)
          Logger.println(" in Pool Details Te UserData is not NULL", 3);
            Enumeration sKeys = table.keys();

            Enumeration sValues = table.elements();

            ArrayList summarylist = new ArrayList();


             // Keys and elements are walked in step; an unchanged Hashtable enumerates both in the
             // same order, so each name meets its own value.
             while (sKeys.hasMoreElements()  && sValues.hasMoreElements())
            {
                ArrayMap tArrayMap = new ArrayMap (MAP_COUNT);

                String key = sKeys.nextElement().toString();
                String val = sValues.nextElement().toString();

                Logger.println("In Pool Details Name = " + key + " and value = " + val,3);

                // the cookie id is not shown in the details table
                if (key.equals ("COOKIE_ID"))
                    continue;


                // Rows keep Hashtable order, which is not sorted by name.
                tArrayMap.put(T_KEY,key);
                tArrayMap.put(T_VAL,val);

              // Every row gets the same row key, built from the application name.
              ArrayMap m = new ArrayMap(1);
              m.put("target", appName);
              tArrayMap.put("key",
                                toStringForRowKey(bc,
                                                  m));

              DictionaryData lData = new DictionaryData(tArrayMap);

              summarylist.add (lData);
            }
            return summarylist;
  }

        /**
         * Reads pool coordinates from the page properties and returns a dictionary with back_url
         * when a link is built, a node, and on success the pool's full name, its total and
         * available instance counts and its connect string.
         */
        public static DataObject getPoolParams(RenderingContext context,
                       String name, String default_value) throws Exception
        {
           DictionaryData dictionaryData;
           ArrayMap tArrayMap = new ArrayMap(4, 4);
           BajaContext bc = BajaRenderingContext.getBajaContext(context);
           Page ledPage = BajaRenderingContext.getPage(context);
           String appName = ledPage.getProperty("target");
           String poolname = ledPage.getProperty(T_NAME);
           String host = ledPage.getProperty("host");
           String pid = ledPage.getProperty("pid");
           String uid = ledPage.getProperty("uid");
           String rmi = ledPage.getProperty("rmi");
           String oh  = ledPage.getProperty("oh");
           String sig = ledPage.getProperty("sig");

                                        ArrayMap pParams = new ArrayMap(3, 3);
                                        pParams.put("target", appName);
                                        pParams.put("poolname", poolname);
                                          pParams.put("pid",pid);
                                          pParams.put("uid",uid);
                                          pParams.put("host",host);
                                          pParams.put("rmi",rmi);

                        // The back link to the pools page carries target, pool name, pid, uid,
                        // host and rmi.
                        String backUrl = getNavLinkURL(bc, ledPage, "AM_POOLS", pParams);
            if(backUrl != null)
              tArrayMap.put("back_url",backUrl);

              try
            {
              AMPoolStatsData am = new AMPoolStatsData(appName);
              am.setHost(host);
              am.setPid(pid);
              am.setRmiPort(rmi);
              am.setUid(uid);

              // sig must be a decimal long; a missing or malformed value throws
              // NumberFormatException, which the catch below turns into errNode.
              long time = Long.parseLong(sig);
              Hashtable table = am.getPoolDetailInfo (time);

              // When the stats query returns null, no node entry is set at all.
              if( table != null)
              {
              tArrayMap.put("node","okNode");
                tArrayMap.put(T_NAME,(String)table.get("pool_full_name"));
                tArrayMap.put(T_TOTAL_AM,(String)table.get("total_instance_count"));
                tArrayMap.put(T_AVAIL_AM,(String)table.get("available_instance_count"));
                tArrayMap.put(T_CON_STRING,(String)table.get("connect_string"));
              }
            }
            catch (Exception ex)
            {
              // Any failure, the parse included, gives errNode with the exception text under
              // errMsg.
              tArrayMap.put("node","errNode");
              tArrayMap.put("errMsg",ex.toString());
              Logger.println(ex,3);
            }

          dictionaryData = new DictionaryData(tArrayMap);

          OAMSupportUtil.savePage (context, "oracle.apps.fnd.oam.servlet.ui.handlers.config.AMPoolDetailHandler.getPoolParams", dictionaryData);

          return dictionaryData;
        }

}
