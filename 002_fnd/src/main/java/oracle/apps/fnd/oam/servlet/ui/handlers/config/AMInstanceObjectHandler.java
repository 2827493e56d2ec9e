/*
 * Builds the data for a page that lists, for one application module instance in a pool, counts of
 * its components such as view objects, view links and nested application modules. getDataTable
 * finds the AMPoolMonitor for the current target in the session, creating and storing one on first
 * use. getTableRows then asks that monitor for the component counts, and getMappedList turns each
 * count into a row with a display name and, for the three known kinds, a drill-down link.
 * getTableDataMap wraps the rows, header, refresh time, destination and back link into one
 * dictionary whose node entry picks okNode or errNode. The target chosen in one request is
 * remembered under CURRENT_BOBJ, so later requests without a target reuse the same monitor.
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

public class AMInstanceObjectHandler extends OAMHandler {

  public static final String  RCS_ID = "$Header: AMInstanceObjectHandler.java 120.0 2005/05/07 09:55:23 appldev noship $";

  private static final String  clNm = "oracle.apps.fnd.oam.servlet.ui.handler.config.AMInstanceObjectHandler";

  /**
   * Session key under which the table's start row index is looked up by getSTART_INDEX.
   */
  private static String START_INDEX =
    "oracle.apps.fnd.oam.servlet.ui.handler.config.AMInstanceObjectHandler.START_INDEX";
  /**
   * Session key whose value is itself the session key of the monitor last used, so a request that
   * omits target falls back to the previous application.
   */
  private static final String CURRENT_BOBJ =
    "oracle.apps.fnd.oam.servlet.ui.handler.config.AMInstanceObjectHandler.CURRENT_BOBJ";
  /**
   * Prefix of the per-application session key; the full key is this prefix, a dot and the target,
   * e.g. target X gives P_BOBJ + ".X".
   */
  private static final String P_BOBJ =
    "oracle.apps.fnd.oam.servlet.ui.handler.config.AMInstanceObjectHandler.BOBJ";
  private static final String UIX_TABLE = "instanceObjectTable";

    /**
     * Initial capacity of each row map, which holds url, objectname, count and key.
     */
    private static int MAP_COUNT = 4;

    private static boolean DEBUG = true;

    private static String T_APP_NAME = "appName";
    private static String T_OBJNAME = "objectname";
    private static String T_COUNT = "count";
    private static String T_URL = "url";
    private static String UPDATE_TIME = "updateTime";

    /**
     * Page key used for both the table destination and the back link.
     */
    private static final String lPageKey =
      "AMPOOL_OBJECT";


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
        String backUrl = "";

            AMPoolMonitor e = null;

        BajaContext bjCtx = BajaRenderingContext.getBajaContext(context);

        Page page = BajaRenderingContext.getPage(context);
        page = PageUtil.getDecodedPage(bjCtx,page);

                      try {
           String target = page.getProperty("target");
           String pname = page.getProperty("poolname");
           String instancename = page.getProperty("instancename");

           String currentBobjStr = null;
           // A non-empty request target wins and becomes the remembered choice; otherwise the last
           // remembered key is used.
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
               // application reuse it instead of building another.
               e = new AMPoolMonitor(target);
               setSessionObject(context,currentBobjStr,e);
             }
           else if(target == null || target.equals(""))
             target = e.getAppName();
           // The refresh time is restamped on every request, and getDataTable later reads it back
           // for the page.
           Date dt = Calendar.getInstance().getTime();
           e.setUpdateTime(OAM_DATE_FORMAT.format(dt));

           Hashtable local = new Hashtable();
           // The destination uses the monitor's application name rather than the raw request
           // value, so it is filled even when target came from the session.
           local.put("target",e.getAppName());
           tableDest = PageUtil.getDestination(bjCtx, lPageKey, local, null);
           // Back link to the same page key, carrying all current page properties.
           backUrl = getNavLinkURL(bjCtx, page, lPageKey, page.getProperties());


           int idx = getSTART_INDEX(START_INDEX, bjCtx);

           dobj = getTableRows(e,context,pname, instancename);
           // instancename fills the header's first placeholder (through the parameter named
           // poolname), and target fills the second.
           header = getTableHeader(target,bjCtx, instancename);
           updateTime = e.getUpdateTime();
           currentTable = null;
           idx = getSTART_INDEX(START_INDEX,bjCtx);

           // All rows go into one TableData sized to the row count, with no start index or block
           // size given.
           td = new TableData(dobj, dobj.length);
         } catch (Exception evt) {
           Logger.println(evt.getMessage(), 3);
           expt = evt;
         }

           // Built outside the try so that an error still yields a dictionary; fields not reached
           // before the failure keep their empty defaults and td stays null.
           dict = getTableDataMap(expt, header, tableDest, updateTime, td,backUrl);

           OAMSupportUtil.savePage(context,
                                   "oracle.apps.fnd.oam.servlet.ui.handlers.config.AMInstanceObjectHandler.getDataTable",
                                   dict);
           return dict;
  }


  /**
   * Stores the fixed keys header, updateTime, node, tableDest, currentTable and back_url; node is
   * errNode whenever e is non-null, otherwise okNode, and the other values are stored as given,
   * null included.
   */
  public static DictionaryData getTableDataMap(Exception e, String msg,
      String dest, String updateTime, DataObject ds, String backUrl)
        throws NullPointerException
  {
       ArrayMap map = new ArrayMap(4, 4);
       map.put("header", msg);
       map.put(UPDATE_TIME, updateTime);

       if(e != null)
        map.put("node", "errNode");
       else
         map.put("node", "okNode");

       map.put("tableDest", dest);
       map.put ("currentTable",ds);
       map.put ("back_url",backUrl);

       return new DictionaryData(map);
  }


  private static String getTableHeader(String target, BajaContext bc, String poolname)
  {
    ResourceBundle resourceBundle = ResourceBundle.getBundle ("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                                              bc.getLocaleContext().getLocale());
    String messageFormat = "";

    // A missing key makes getString throw MissingResourceException, which the try in getDataTable
    // catches.
    messageFormat = resourceBundle.getString ("AMPOOL_OBJECT_HEADER");
    Object [] arguments = {poolname, target};
    return new MessageFormat(messageFormat).format (arguments);
  }


  private static DataObject[] getTableRows(AMPoolMonitor e,
                                           RenderingContext context, String poolname, String instancename) throws Exception {

            ArrayList summarylist = new ArrayList ();
            Hashtable table = null;

            // On refresh or reload only the monitor's update time is restamped; the counts below
            // are fetched anew on every call either way.
            if (refreshPage(context,null) || isPageReloaded(context)) {
               table = null;
               String targetName = e.getAppName();
               summarylist = null;
               Date dt = Calendar.getInstance().getTime();
               e.setUpdateTime(OAM_DATE_FORMAT.format(dt));

            }


          table = e.getInstanceComponentsCount(poolname,instancename);
          summarylist =
            getMappedList(e, table,context);

           // Copies the list into an array in the same order.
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
            // Keys and elements are walked side by side; for a Hashtable left unchanged, both
            // enumerations visit entries in the same order, so each key meets its own value.
            Enumeration sKeys = table.keys();
            Enumeration sValues = table.elements();

            ArrayList summarylist = new ArrayList();

            // Link parameters come from the page as the rendering context gives it, not from the
            // decoded page used in getDataTable.
            String target = page.getProperty ("target");
            String pname = page.getProperty ("poolname");
            String instancename = page.getProperty ("instancename");

            String url = "";

            ArrayMap pParams = new ArrayMap(3, 3);
            pParams.put("target", target);
            pParams.put("poolname", pname);
            pParams.put("instancename", instancename);

             while (sKeys.hasMoreElements()  && sValues.hasMoreElements())
            {
                ArrayMap tArrayMap = new ArrayMap (MAP_COUNT);

                String key = sKeys.nextElement().toString();
                String val = sValues.nextElement().toString();
                url = null;

                // map internal component keys to display names
                if (key.equals ("viewobject"))
                  key = "View Object";
                if (key.equals ("viewlink"))
                  key = "View Link";
                if (key.equals ("nestedam"))
                  key = "Nested AMs";


                // Only the three known kinds get a link; any other key yields a row with
                // objectname and count but no url entry.
                if (key.equals ("View Object"))
                  url = getNavLinkURL(bc, page, "AM_VIEW_OBJECT", pParams);
                if (key.equals ("View Link"))
                  url = getNavLinkURL(bc, page, "AM_VIEW_LINK", pParams);
                if (key.equals ("Nested AMs"))
                  url = getNavLinkURL(bc, page, "AMPOOL_INSTANCE", pParams);

                if (url != null)
                  tArrayMap.put (T_URL,url);

                tArrayMap.put(T_OBJNAME,key);
                tArrayMap.put(T_COUNT,val);

              // Every row gets the same row key, built from the target alone.
              ArrayMap m = new ArrayMap(1, 1);
              m.put("target", target);

              tArrayMap.put("key",toStringForRowKey(bc,m));

              DictionaryData lData = new DictionaryData(tArrayMap);

              summarylist.add (lData);
            }
            return summarylist;
  }

}
