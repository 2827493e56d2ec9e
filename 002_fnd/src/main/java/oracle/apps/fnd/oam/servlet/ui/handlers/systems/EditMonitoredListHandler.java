/*
 * Lets the user choose which critical activities on a host are monitored, using a shuttle.
 * getShuttleData reads every critical activity for the host from the apps database and splits them
 * into an available list (not monitored) and a selected list (monitored), each item labelled with
 * program, application and type and valued as "progID-appID". doModify writes the shuttle's
 * selected list back through CriticalActivity.setMonitoredList. It then sets session refresh flags
 * keyed by two other handlers' names and returns to the previous page.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.systems;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.systems.CriticalActivity;
import oracle.apps.fnd.oam.bobj.systems.CriticalActivityList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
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

public class EditMonitoredListHandler extends OAMHandler {

  public static final String RCS_ID =
                       "$Header: EditMonitoredListHandler.java 120.0 2005/05/07 10:03:23 appldev noship $";

  private static boolean DEBUG = true;
  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.systems.EditMonitoredListHandler";

  /**
   * Name of the shuttle whose selected side doModify reads.
   */
  private static final String CRITACT_SHUTTLE = "critactShuttle";

  /**
     To Modify the monitored critical activity list of a system.

     <code.description>
         Modifies the monitored critical activity list of a system with the
         selection made in the shuttle.
     </code.description>

     <example>

     <code.block>
         EventResult er = doModify(BajaContext bCtx,Page p, PageEvent e)
     </code.block>
     </example>

     @param      bCtx                  Baja Content.
     @param      p                     Page.
     @param      e                     Page Event.

     @return                           Event Result
     @see                              EventResult
 */

  public static EventResult doModify(BajaContext bCtx, Page p, PageEvent e)
            throws Throwable {
      // When doDisableEvent returns a result, that result is used and nothing is written.
      EventResult tgt = doDisableEvent(bCtx, p, e, "OAMD_EDIT_MONITORED_LIST");
      if (tgt != null)
          return tgt;

      try {
          final String host = PageUtil.getDecodedPageProperty(bCtx, p, "target");

          // The trailing list is the shuttle's selected side, that is, the activities to monitor.
          ArrayList finalList = getShuttleTrailingListValues(bCtx,e,CRITACT_SHUTTLE);

          Connection conn = getAppsDatabaseConnection(bCtx, host);
          // The finally block hands the connection back even when the write fails.
          try {
          CriticalActivity.setMonitoredList(conn,finalList,
                  getCpConnectInfo(bCtx, host).applUsrName);
          } finally {
          returnAppsDatabaseConnection(bCtx, conn);
          }


          // These session flags, keyed by other handlers' class names, tell those handlers to
          // reload their cached data after the change.
          setSessionObject(bCtx,"SM_KEY_CA_REFRESHoracle.apps.fnd.oam.servlet.ui.handlers.systems.CriticalActivityHandler", Boolean.TRUE);
          setSessionObject(bCtx,"oracle.apps.fnd.oam.servlet.ui.handlers.systems.UpdateFreqHandlerREFRESH_DATA_KEY", Boolean.TRUE);
          ArrayMap m = new ArrayMap();
          m.put("target", host);
          // On success the user goes back to the page they came from.
          tgt = goToPreviousPage(bCtx, p, e);

     } catch (Exception ex) {
        Logger.println(ex, 3);
          tgt = createErrorPage( bCtx, ex.getMessage() );
       }
       return tgt;
  }

  /**
     Displays the page header.
     <code.description>
         Sets the page header (with host name).
     </code.description>

     <example>

     <code.block>
         DataObject d = getPageHeader(RenderingContext rCtx, String id, String property)
     </code.block>
     </example>

     @param      rCtx                  Rendering Context.
     @param      id                    id.
     @param      property              property.
     @return                           Data Object.
     @see                              oracle.cabo.ui.data.DataObject
   */

   public static DataObject getPageHeader(final RenderingContext rCtx, String id, String property) {
        BajaContext c = BajaRenderingContext.getBajaContext(rCtx);
        Page pg = BajaRenderingContext.getPage(rCtx);
        pg = PageUtil.getDecodedPage(c, pg);

        ResourceBundle resMsgBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", c.getLocaleContext().getLocale());
        String headerPattern =resMsgBundle.getString("OAMD_MONITORED_HEADER");

        String host = pg.getProperty("target");

        DictionaryData dList = new DictionaryData();
        // The pattern gets the host as {0}.
        String header = (new MessageFormat(headerPattern)).format(new Object[] {host});
        dList.put("header", header);
        return (DataObject) dList;

   }


   /**
      Prepares the data for the shuttle panel.

      <code.description>
          This method prepares the data for the shuttle panel.
      </code.description>

      <example>

      <code.block>
          DataObject d = getShuttleData(RenderingContext rCtx, String id,  String property)
      </code.block>
      </example>

      @param      rCtx                  Rendering Context.
      @param      id                    id.
      @param      property              property.
      @return                           Data Object.
      @see                              oracle.cabo.ui.data.DataObject

   */

   public static DataObject getShuttleData(final RenderingContext rCtx, String id, String property) {
    Exception ex  = null;
    DataObject[] untrlstcol = null;
    DataObject[] trlstcol = null;
    ArrayMap map = new ArrayMap();
    BajaContext c = BajaRenderingContext.getBajaContext(rCtx);
    Page p = BajaRenderingContext.getPage(rCtx);
    p= PageUtil.getDecodedPage(c, p);

    try{
        // Always read fresh from the database; nothing is cached between renders.
        CriticalActivityList ca = getCritActBObj(c,p);
 
        // Arrays are sized from the list's counts, so these must match the activities' monitor
        // flags or prepareListData would run past an array's end.
        untrlstcol = new DataObject[ca.getCountNotMonitored()];
        trlstcol = new DataObject[ca.getCountMonitored()];

        Logger.println("SIZE of List: " + ca.size(),0);
        Logger.println("Not Monitored: " + ca.getCountNotMonitored(),0);
        Logger.println("Monitored: " + ca.getCountMonitored(),0);


        prepareListData(c,p,ca,untrlstcol,trlstcol);
   }catch(Exception e){
       ex=e;
       Logger.println(e, 3);
    }

    // On failure only the error node and message are supplied; the shuttle lists are sent only on
    // success.
    if (ex!=null) {
      map.put("node", "errNode");
      map.put("errMsg", ex.getMessage());
    }
    else {
      map.put("node", "okNode");
      map.put("avlList", new ArrayDataSet(untrlstcol));
      map.put("selList", new ArrayDataSet(trlstcol));
      map.put("updateTime", getLastUpdateTime(c));
    }
    return (DataObject) (new DictionaryData(map));
  }

  /**
   * Walks the list once in order, using count1 + count2 as the index, and puts each activity into
   * exactly one array while keeping list order within each. For example, flags [true, false, true]
   * give monitored[0]=item0, notMonitored[0]=item1 and monitored[1]=item2.
   */
  private static void prepareListData(BajaContext bCtx, Page p,
                                          CriticalActivityList ca, DataObject[] notMonitored, DataObject[] monitored) {

    ResourceBundle resMsgBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", bCtx.getLocaleContext().getLocale());
    int count1 = 0;
    int count2 = 0;

    while ((count1 + count2) < ca.size()) {
       CriticalActivity activity = ca.get(count1 + count2);
       String progstr = createProgramLabel(resMsgBundle,activity);
       // For example, progID 42 and appID 0 give "42-0"; this string is what the shuttle submits
       // back to doModify.
       String progid = String.valueOf(activity.getProgID()) + "-" + String.valueOf(activity.getAppID());
       ArrayMap  map     = new ArrayMap();
       map.put("name", progstr);
       map.put("value", progid);
       DictionaryData d = new DictionaryData(map);
      if (activity.getMonitorEnabled()) {
         monitored[count2] = (DataObject) d;
         count2++;
       }
      else {
         notMonitored[count1] = (DataObject) d;
         count1++;
      }
    }
  }

  /**
   * Builds the shuttle label from a localized pattern, using the program's display name or else
   * its short name, the application short name, and the program type's display name or else the
   * label CriticalActivityHandler gives for the type code.
   */
  private static String createProgramLabel(ResourceBundle resMsgBundle,CriticalActivity activity) {
        String result = null;
        final String pattern = resMsgBundle.getString("OAMD_CA_PROG_NAME");
        String program = activity.getProgDisplayName();
        if (JavaUtil.isNullOrEmpty(program))
                   program = activity.getProgShortName();

                String app = activity.getAppShortName();

        String progType = activity.getProgTypeDispName();
        if  (JavaUtil.isNullOrEmpty(progType))
                progType =   CriticalActivityHandler.getProgramTypeLabel(resMsgBundle, activity.getProgType());

          // Pattern arguments are program {0}, application {1} and type {2}.
          result = (new MessageFormat(pattern)).format(new Object[] {program, app, progType});
          return result;
   }

   /*Private MEthods*/

   private static CriticalActivityList getCritActBObj(BajaContext con,Page page)
                                                                              throws Exception {

     final String methodName = "getCritActBObj";
    final String clNmMthNm  = oamLogCntx(clNm, methodName, con);
    Logger.println(clNmMthNm, "In", 1);


    CriticalActivityList list = null;
    final String host   = page.getProperty("target");
    Connection conn = null;

    getContainer(con);
    // A new list is built on each call for the page's host.
    list = new CriticalActivityList(host);

    conn = getAppsDatabaseConnection(con, host);
    try {
    list.retrieveCriticalActivitiesSummaryList(conn,null);
    // Records the fetch time shown as updateTime.
    setLastUpdateTime(con);
    } finally {
    returnAppsDatabaseConnection(con, conn);
    }

    Logger.println(clNmMthNm, "Out", 1);
    return list;
   }

  }//EditMonitoredListHandler
