/*
 * Handles page events and rendering callbacks for a dashboard with exception, metric and
 * system-log sub-tabs. Event handlers read page properties such as "target" and usually route to a
 * named page key through setNavRoute. When a step throws an Exception, they log it and return an
 * error page built from its message instead. Rendering callbacks decode the page and return
 * DictionaryData that tells the template which sub-tab and which sections to render, and each one
 * passes its result to OAMSupportUtil.savePage. doSearch, doShowDetails and doHideDetails store
 * Boolean show/hide flags in the session under target + ":" + SHOW_HIDE_KEY + section name, and
 * getHideShowMap reads them back with a default for each section. The remaining helpers convert
 * date page properties between epoch-millisecond strings and display strings.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.oam.bizexcep.bobj.excep.BflowException;
import oracle.apps.fnd.oam.bizexcep.bobj.excep.BflowExceptionList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Every method shown is static, so the handler keeps no per-instance state; data shared between
 * events and renders goes through static constants and session objects.
 */
public class BflowDashboardHandler
    extends OAMHandler
    implements BflowUIConstants

{
   //Version constant
   public static final String RCS_ID =
       "$Header: BflowDashboardHandler.java 120.5 2009/02/27 21:48:27 devuser ship $";


   //Member Variables
   private static boolean DEBUG = true;
   /**
    * Fully qualified class name used to build trace lines such as "In:" + clNm + "." + method when
    * DEBUG is set.
    */
   public static final String clNm =
       "oracle.apps.fnd.oam.bizexcep.handlers.BflowDashboardHandler";
   /**
    * Prefix for several derived keys: CURRENT_BOBJ_KEY, for example, evaluates to
    * "oam.wfm.aa.CURRENT_BOBJ_KEY".
    */
   public  static final String pgNm = "oam.wfm.aa";
   private static String START_INDEX = pgNm + ".START_INDEX";
   public  static final String CURRENT_BOBJ_KEY = pgNm + ".CURRENT_BOBJ_KEY";
   private static final String P_BOBJ = pgNm + ".BOBJ";
   private static final String UIX_TABLE_0 = "TBL0";
   private static final String UIX_TABLE = "TBL";
   private static final String FORM_DEST = "FORM_DEST";
   private static int BLOCK_SIZE = 15;
   private static int MAP_COUNT = 8;

   // Integer Constants
   public static final int D_MSG             = 0;
   /**
    * The D_ column indexes run from 0 (D_MSG) up to 8 (D_SESS_ID) with no gaps.
    */
   public static final int D_COMP            = 1;
   public static final int D_SEVERITY        = 2;
   public static final int D_APP_SHORT_NAME  = 3;
   public static final int D_USER            = 4;
   public static final int D_TIME            = 5;
   public static final int D_PROCESSED       = 6;
   public static final int D_ID              = 7;
   public static final int D_SESS_ID         = 8;

   /**
    * The default sort column is D_ID, index 7, and it is paired with DEFAULT_SORT_ORDER.
    */
   private static final int DEFAULT_SORT_COLUMN = D_ID;
   private static final boolean DEFAULT_SORT_ORDER = false;

   /**
    * These are string names for data columns and page properties; this class itself writes only
    * LOG_ID ("lgid"), which getLinkPageProp sets to an exception's sequence number.
    */
   public static final String MODULE = "module";
   public static final String SEVERITY = "severity";
   public static final String MSG_NAME = "msgname";
   public static final String APP_SHORT_NAME = "app";
   public static final String USER = "user";
   public static final String USER_DEST = "userDest";
   public static final String CALL_STACK_DEST = "callStackDest";
   public static final String ERROR_STACK_DEST = "errorStackDest";
   public static final String SESS_ID = "sessid";
   public static final String TIME = "time";
   public static final String PROCESSED = "processed";
   public static final String LOG_ID = "lgid";
   public static final String LOG_MSG = "msg";
   public static final String NOTES_ICON = "img";
   public static final String NOTES_DEST = "notesdest";
   public static final String COMP = "comp";
   public static final String LOG_MSG_SHORT = "msgshort";
   public static final String LOG_MSG_TEXT = "msgtext";

   public static final String NODE = "node";
   public static final String PROC_ID = "procid";
   public static final String THREAD_ID = "threadid";
   public static final String JVM_ID = "jvmid";
   public static final String NODE_IP = "nodeip";
   public static final String DETAILS_DEST = "detailsdest";
   public static final String CATEGORY = "category";
   public static final String OCCURRANCES = "occurrances";

   /**
    * Middle part of every show/hide session key; with target "T" and section HS_EXCEP_SEARCH the
    * full key is "T:SHOW_HIDE_KEYsearchExcep".
    */
   private static final String SHOW_HIDE_KEY = "SHOW_HIDE_KEY";

   // property names given here to be used in the template
   private static final String HS_EXCEP_CHART = "sevChart";
   /**
    * Each HS_ name serves twice: as the section suffix of a session key and as the key of the same
    * flag in the getHideShowMap dictionary.
    */
   private static final String HS_EXCEP_CRITICAL = "criticalTable";
   private static final String HS_EXCEP_SEARCH = "searchExcep";
   private static final String HS_EXCEP_SEARCH_RESULTS = "searchResultsExcep";

   private static final String HS_METRIC_SEARCH = "searchMetric";
   private static final String HS_METRIC_SEARCH_RESULTS = "searchResultsMetric";

   private static final String HS_SYSLOG_SEARCH = "searchSyslog";
   private static final String HS_SYSLOG_SEARCH_RESULTS =
       "searchResultsSyslog";
   /**
    * doShowDetails and doHideDetails match these two sources case-insensitively and add "sim" to
    * the end of the key they write, so these flags never share a key with the plain section flags.
    */
   private static final String HS_METRIC_SMPL_SRCH_MORE =
       "HS_METRIC_SMPL_SRCH_MORE";
   private static final String HS_SYSLOG_SMPL_SRCH_MORE =
       "HS_SYSLOG_SMPL_SRCH_MORE";

   private static final String HS_EXCEP_COUNTS = "HS_EXCEP_COUNTS";

   /**
    * In getHideShowMap the critical and the overall unacknowledged flags default to shown, and the
    * error and warning ones default to hidden.
    */
   private static final String HS_EXCEP_CRIT_UNACK = "HS_EXCEP_CRIT_UNACK";
   private static final String HS_EXCEP_ERR_UNACK = "HS_EXCEP_ERR_UNACK";
   private static final String HS_EXCEP_WARN_UNACK = "HS_EXCEP_WARN_UNACK";
   private static final String HS_EXCEP_UNACK = "HS_EXCEP_UNACK";

   /**
    * STMODE is the page property that holds the sub-tab number; getRenderMap maps its values 0 to
    * 3 onto exactly one render flag.
    */
   public static final String DISCLOSURE = "disclosure";
   public static final String STMODE = "stmd";
   public static final int STM_GENERAL = 0;
   public static final int STM_EXCEP = 1;
   public static final int STM_METRIC = 2;
   public static final int STM_SYSLOG = 3;

   // Holds the BOBJ key for Severity Pie Chart
   public static final String BF_KEY_SEV_CHART_BOBJ =
       "BF_KEY_SEV_CHART_BOBJ";

   // Holds the BOBJ key for Unack Excep Pie Chart
   private static final String BF_KEY_UNACK_CHART =
       "BF_KEY_UNACK_CHART";

   // Holds the BOBJ key for All Excep Pie Chart
   private static final String BF_KEY_ALL_CHART =
       "BF_KEY_ALL_CHART";

   //custom funtions
   public static final String CF_NOTIF = "BF_DASHBOARD.NOTIF";
   /**
    * These function names make up sCustomFunction; CF_NOTIF and CF_SASETUP also guard doGotoSubs
    * and doGotoSASetup through OAMHandler.doDisableEvent.
    */
   public static final String CF_SRCH_AL = "BF_EXCEP_SEARCH.SRCH_AL";
   public static final String CF_SRCH_OC = "BF_EXCEP_SEARCH.SRCH_OC";
   public static final String CF_MADVSRCH = "BF_DASHBOARD.MADVSRCH";
   public static final String CF_SASETUP = "BF_DASHBOARD.SA_SETUP";

   //customizable functions
   private static final String[] sCustomFunction =
   {
      CF_NOTIF,

      CF_SRCH_AL,
      CF_SRCH_OC,
      CF_MADVSRCH,
      CF_SASETUP
   };

   private static final boolean[] sCustomFunctionT =
   {
      true, //CF_NOTIF,

      false, //CF_SRCH_AL,
      false, //CF_SRCH_OC,
      true, //CF_MADVSRCH
   };


   /**
    * Dispatches on the "stmd" property: "3", the STM_SYSLOG value, goes to the system-log handler,
    * and every other value goes to the general support-cart helper.
    */
   public static EventResult addToSupportCart(BajaContext bajaContext, Page page,
                                              PageEvent pageEvent) throws
       Throwable
   {
       //need to figure out whether to call the syslog version of the logs or not
       String sub_tab = page.getProperty("stmd");
       EventResult eventResult = null;

       // The constant is placed first, so a missing "stmd" property gives false rather than a
       // NullPointerException and falls to the general branch.
       if("3".equals(sub_tab)) {
            eventResult =
                SystemLogSearchHandler.addToSupportCart(bajaContext, page,
                                                        pageEvent);
       } else {
            eventResult = OAMSupportUtil.addToSupportCart(bajaContext, page,pageEvent);
       }

       return eventResult;
   }

   /**
    * Uses the same "stmd" dispatch as addToSupportCart, so the system-log sub-tab uses its own
    * sort and every other sub-tab uses the inherited sort.
    */
   public static EventResult doSort(BajaContext bajaContext, Page page,
                                    PageEvent pageEvent) throws Throwable
   {
       //need to figure out whether to call the syslog version of the logs or not
       String sub_tab = page.getProperty("stmd");
       EventResult eventResult = null;

       if("3".equals(sub_tab))
       {
           eventResult = SystemLogSearchHandler.doSort(bajaContext, page, pageEvent);
       }
       else
       {
           eventResult = OAMHandler.doSort(bajaContext, page, pageEvent);
       }

       return eventResult;
   }

   /**
    * This method gets called after the user hits the Go button, to view subscriptions
    * @param bajaContext
    * @param page
    * @param pageEvent
    * @return
    * @throws Throwable
    */
   public static EventResult doGotoSubs(BajaContext bajaContext, Page page, PageEvent pageEvent)
      throws Throwable {

      EventResult rVal = null;

      // A non-null result from doDisableEvent for CF_NOTIF is returned unchanged, and the method
      // then does no navigation.
      rVal = OAMHandler.doDisableEvent(bajaContext,page,pageEvent,CF_NOTIF);
      if (rVal != null)
      {
         return rVal;
      }

      try {

        // The decoded target is the only property carried to BF_NOTIF; all other properties of the
        // current page are dropped.
        String target = PageUtil.getDecodedPageProperty(bajaContext, page, "target");
        ArrayMap map = new ArrayMap();
        map.put("target", target);

        Page p = setNavRoute(bajaContext, page, "BF_NOTIF", map);
        rVal = new EventResult(p);
      } catch (Exception e ) {
        //log the exception
        Logger.println(e, 3);
        // Only Exception is caught here; any other Throwable leaves the method, which the throws
        // clause allows.
        rVal = createErrorPage(bajaContext, e.getMessage());

      }

      return rVal;
     }

     public static EventResult doGotoSASetup(BajaContext bajaContext, Page page, PageEvent pageEvent)
        throws Throwable {

        EventResult rVal = null;

        // This uses the same guard pattern as doGotoSubs, but it checks CF_SASETUP and routes to
        // BF_SA_SETUP with only the target.
        rVal = OAMHandler.doDisableEvent(bajaContext,page,pageEvent,CF_SASETUP);
        if (rVal != null)
        {
           return rVal;
        }


        try {

          String target = PageUtil.getDecodedPageProperty(bajaContext, page, "target");
          ArrayMap map = new ArrayMap();
          map.put("target", target);

          Page p = setNavRoute(bajaContext, page, "BF_SA_SETUP", map);
          rVal = new EventResult(p);
        } catch (Exception e ) {
          //log the exception
          Logger.println(e, 3);
          rVal = createErrorPage(bajaContext, e.getMessage());

        }

        return rVal;
       }

   public static EventResult doQuickSearch(BajaContext bajaContext, Page page, PageEvent pageEvent)
      throws Throwable {

       //srch = Y
       //p = N/Y
       //s = {CRITICAL, ERROR, WARNING}
       //cat={SYSTEM, PRODUCT}

      EventResult rVal = null;
      ArrayMap map = null;

      try {
        // The QS_Choice value sets at most one of "s", "p" or "cat": "ERROR" gives s=ERROR and "Y"
        // gives p=Y. An empty or unrecognized value sets none of them.
        String choice = pageEvent.getParameter("QS_Choice");
        String target = PageUtil.getDecodedPageProperty(bajaContext, page, "target");
        map = new ArrayMap();
        map.put("target", target);

        // This flag is set only when one of the three branches below accepts the choice, and only
        // then is "srch" added.
        boolean haveChoice = false; //have a selection from quick search

        //Valid choices
        //only one of these 3 will be used to populate QS for search page
        if ((!JavaUtil.isNullOrEmpty(choice)) &&
            (choice.equals("CRITICAL") ||
             choice.equals("ERROR") ||
             choice.equals("WARNING"))) {

           haveChoice = true;

           //we know the selection, redirect to the search page
           //and pre-populate the selected items
           map.put("s", choice);

        } else if ((!JavaUtil.isNullOrEmpty(choice)) &&
                   (choice.equals("Y") ||
                    choice.equals("N"))) {

           haveChoice = true;

           map.put("p", choice);

        } else if ((!JavaUtil.isNullOrEmpty(choice)) &&
                  (choice.equals("SYSTEM") ||
                   choice.equals("PRODUCT"))) {

           haveChoice = true;

           map.put("cat", choice);

        }

        // When no choice is recognized, the map holds just target and schmod=adv, and "srch" is
        // absent.
        if (haveChoice) {
           map.put("srch","Y");
        }
        // "schmod" is set to "adv" on every path through this handler, whatever the choice.
        map.put("schmod","adv");

        Page p = setNavRoute(bajaContext, page, "BF_EXCEP_SEARCH", map);
        rVal = new EventResult(p);
      } catch (Exception e ) {
        //log the exception
        Logger.println(e, 3);
        rVal = createErrorPage(bajaContext, e.getMessage());

      }

      return rVal;
     }

    /**
     * Dispatches on the exact, case-sensitive event name: "doSearch" for exceptions, "doSearchM"
     * for metrics and "doSearchLog" for the system log. Each branch gets its navigation map from
     * the matching prepare helper.
     */
    public static EventResult doSearch(BajaContext bajaContext, Page page,
                                     PageEvent pageEvent) throws Throwable
   {

       EventResult rVal = null;
       ArrayMap map = null;

       try {
            ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
                                     bajaContext.getLocaleContext().getLocale());

            // decode the target of the page
            String target =
                    PageUtil.getDecodedPageProperty(bajaContext, page, "target");

            // Each branch first builds the map through its helper and only then writes two session
            // flags, so a helper that throws leaves both flags as they were.
            if (pageEvent.getName().equals("doSearch")) // search for exceptions
            {
                map =
                        BflowExceptionSearchHandler.prepareBeforeSearchExcep(bajaContext,
                                                                             page,
                                                                             pageEvent);
                // hide the search for exceptions and show the search results
                String key =
                        target + ":" + BflowDashboardHandler.SHOW_HIDE_KEY +
                        BflowDashboardHandler.HS_EXCEP_SEARCH;
                // Setting the search flag to FALSE and the results flag to TRUE makes the next
                // getHideShowMap collapse the search region and show the results; for target "T"
                // the first key is "T:SHOW_HIDE_KEYsearchExcep".
                setSessionObject(bajaContext, key, Boolean.FALSE);
                key =
                        target + ":" + BflowDashboardHandler.SHOW_HIDE_KEY +
                        BflowDashboardHandler.HS_EXCEP_SEARCH_RESULTS;
                setSessionObject(bajaContext, key, Boolean.TRUE);
            } else if (pageEvent.getName().equals("doSearchM")) // search for metrics
            {
                map =
                        BflowMetricSearchHandler.prepareBeforeSearchMetric(bajaContext,
                                                                           page,
                                                                           pageEvent);
                String key =
                        target + ":" + BflowDashboardHandler.SHOW_HIDE_KEY +
                        BflowDashboardHandler.HS_METRIC_SEARCH;
                // This is the same hide-search, show-results pair as the exception branch, written
                // under the metric section names.
                setSessionObject(bajaContext, key, Boolean.FALSE);
                key =
                        target + ":" + BflowDashboardHandler.SHOW_HIDE_KEY +
                        BflowDashboardHandler.HS_METRIC_SEARCH_RESULTS;
                setSessionObject(bajaContext, key, Boolean.TRUE);
            } else if (pageEvent.getName().equals("doSearchLog")) {
                map =
                        SystemLogSearchHandler.prepareBeforeSearchSyslog(bajaContext,
                                                                         page,
                                                                         pageEvent);
                // hide the syslog search and show the search results
                String key =
                        target + ":" + BflowDashboardHandler.SHOW_HIDE_KEY +
                        BflowDashboardHandler.HS_SYSLOG_SEARCH;
                // This is the same pair again, written under the system-log section names.
                setSessionObject(bajaContext, key, Boolean.FALSE);
                key =
                        target + ":" + BflowDashboardHandler.SHOW_HIDE_KEY +
                        BflowDashboardHandler.HS_SYSLOG_SEARCH_RESULTS;
                setSessionObject(bajaContext, key, Boolean.TRUE);
            }

            // Every branch routes back to BF_DASHBOARD, so the properties of the next page are
            // exactly the ones the chosen prepare helper put into the map.
            Page p = setNavRoute(bajaContext, page, "BF_DASHBOARD", map);
            rVal = new EventResult(p);
       } catch (Exception e) {
            //log the exception
            Logger.println(e, 3);
            rVal = createErrorPage(bajaContext, e.getMessage());

       }

       return rVal;
   }

   /**
    * Takes the last character of the event name as the new sub-tab number and reloads BF_DASHBOARD
    * with it.
    */
   public static EventResult doChangeSubTab(BajaContext bajaContext, Page page,
                                            PageEvent pageEvent) throws
       Throwable
   {

       EventResult rVal = null;


       try {
           String eventName = pageEvent.getName();
           // For the event "doChangeSubTab2" this gives stmd "2", which getRenderMap turns into
           // the metric sub-tab.
           String stmd =
               eventName.substring(eventName.length() - 1, eventName.length());
           // Unlike most handlers here, target and schmod are read with getProperty and are not
           // decoded.
           String target = page.getProperty("target");
           String cat = page.getProperty("schmod");
           ArrayMap map = new ArrayMap();
           map.put("target", target);
           map.put("stmd", stmd);
           map.put("schmod", cat);
           // Only target, stmd and schmod are carried to the next page; any other property of the
           // current page is dropped.
           Page p = setNavRoute(bajaContext, page, "BF_DASHBOARD", map);
           rVal = new EventResult(p);
       } catch (Exception e) {
            //log the exception
            Logger.println(e, 3);
            rVal = createErrorPage(bajaContext, e.getMessage());

       }
       return rVal;
   }

   // will be this page for the time being
   public static EventResult doShowDetails(BajaContext bajaContext, Page page,
                                           PageEvent pageEvent) throws
       Throwable
   {
       final String mn = "doShowDetails";
       Logger.println("Entered method "+mn+": ", 0);
       String key = null;
       // The target is decoded before the try block, so a failure at this step leaves the method
       // instead of producing the error page.
       String target =
           PageUtil.getDecodedPageProperty(bajaContext, page, "target");
       ArrayMap map = null;
       String target1 = null;
       EventResult er = null;
       try {
           String srcTable = pageEvent.getParameter("source"); // find out from which region/table msg for further processing
           // If the "source" parameter is absent, calling equalsIgnoreCase throws a
           // NullPointerException, which the catch turns into the error page.
           if (srcTable.equalsIgnoreCase(HS_METRIC_SMPL_SRCH_MORE)) {
               setSessionObject(bajaContext, target + ":" +
                                BflowDashboardHandler.SHOW_HIDE_KEY +
                                HS_METRIC_SMPL_SRCH_MORE + "sim", Boolean.TRUE);
           } else if (srcTable.equalsIgnoreCase(HS_SYSLOG_SMPL_SRCH_MORE)) {
               setSessionObject(bajaContext, target + ":" +
                                BflowDashboardHandler.SHOW_HIDE_KEY +
                                HS_SYSLOG_SMPL_SRCH_MORE + "sim", Boolean.TRUE);
           } else {
               // Any other source is used verbatim as the section suffix: source "sevChart" sets
               // the chart flag that getHideShowMap reads, while a name with different case writes
               // a key that getHideShowMap never reads.
               setSessionObject(bajaContext, target + ":" +
                                BflowDashboardHandler.SHOW_HIDE_KEY +
                                srcTable, Boolean.TRUE);
           }
           // reload the same page
           er = samePage(bajaContext, page);
       } catch (Exception e) {
           //log the exception
           Logger.println(e, 3);
           er = createErrorPage(bajaContext, e.getMessage());
       }
       Logger.println("Exit method "+mn+": ", 0);
       return er;
   }

   /**
    * Mirrors doShowDetails with the same three-way key choice, but writes FALSE, and it does no
    * entry or exit logging.
    */
   public static EventResult doHideDetails(BajaContext bajaContext, Page page,
                                           PageEvent pageEvent) throws
       Throwable
   {
       String target =
           PageUtil.getDecodedPageProperty(bajaContext, page, "target");
       String key = null;
       ArrayMap map = null;
       String target1 = null;
       EventResult er = null;
       try {
           String srcTable = pageEvent.getParameter("source"); // find out from which region/table msg for further processing
           if (srcTable.equalsIgnoreCase(HS_METRIC_SMPL_SRCH_MORE)) {
               setSessionObject(bajaContext, target + ":" +
                                BflowDashboardHandler.SHOW_HIDE_KEY +
                                HS_METRIC_SMPL_SRCH_MORE + "sim", Boolean.FALSE);
           } else if (srcTable.equalsIgnoreCase(HS_SYSLOG_SMPL_SRCH_MORE)) {
               setSessionObject(bajaContext, target + ":" +
                                BflowDashboardHandler.SHOW_HIDE_KEY +
                                HS_SYSLOG_SMPL_SRCH_MORE + "sim", Boolean.FALSE);
           } else {
               setSessionObject(bajaContext, target + ":" +
                                BflowDashboardHandler.SHOW_HIDE_KEY +
                                srcTable, Boolean.FALSE);
           }

           er = samePage(bajaContext, page);
       } catch (Exception e) {
           //log the exception
           Logger.println(e, 3);
           er = createErrorPage(bajaContext, e.getMessage());
       }
       return er;
   }

   /**
    * Renders map
    * @param rCtx
    * @param rPath
    * @param rCtxMap
    * @return DataObject
    */
   public static DataObject getRenderMap(RenderingContext rCtx, String rPath, String rCtxMap)
   {
       BajaContext bajaContext = BajaRenderingContext.getBajaContext(rCtx);
       // The page is decoded before its properties are read, so the sub-tab and "cat" values used
       // here are the decoded ones.
       Page page =
           PageUtil.getDecodedPage(bajaContext, BajaRenderingContext.getPage(rCtx));
       DictionaryData dictData = new DictionaryData();

       // initially all of the modules should be turned off so that turning one on is much easier
       Boolean dispGenericSub = Boolean.FALSE;
       Boolean dispExcep = Boolean.FALSE;
       Boolean dispMetric = Boolean.FALSE;
       Boolean dispSysLog = Boolean.FALSE;
       Boolean showSubTabs = Boolean.TRUE;

       // Integer.parseInt throws NumberFormatException for null as well as for non-numeric text,
       // so a missing "stmd" also falls back to STM_EXCEP.
       int sub_tab_int = STM_EXCEP; //default value
       String sub_tab = page.getProperty(BflowDashboardHandler.STMODE);

       try {
           sub_tab_int = Integer.parseInt(sub_tab);
       } catch (NumberFormatException nfe) {
           // log that we have a non-integer value coming into the sub_tab, this will default to 1 (exceptions)
           Logger.println(nfe, 1);
       }

       // A number outside 0 to 3, for example 7, leaves all four render flags FALSE, while "7" is
       // still written back as stmd.
       switch (sub_tab_int) {
           case BflowDashboardHandler.STM_EXCEP:

               dispExcep = Boolean.TRUE;
               break;
           case BflowDashboardHandler.STM_METRIC:

               dispMetric = Boolean.TRUE;
               break;
           case BflowDashboardHandler.STM_SYSLOG:

               dispSysLog = Boolean.TRUE;
               break;
           case BflowDashboardHandler.STM_GENERAL:

               dispGenericSub = Boolean.TRUE;
       }

      // if the user customization then hide the other subtabs
      String userCust = PageUtil.getDecodedPageProperty(bajaContext,page,"cat");
      // The page property "cat" set to "USER" hides the sub-tab bar; any other value, or no value,
      // leaves it shown.
      if ((!JavaUtil.isNullOrEmpty(userCust)) && ("USER".equals(userCust))) {
          showSubTabs = Boolean.FALSE;
      }

       // The value written back is the parsed or default number, so stmd "abc" is returned as "1".
       dictData.put(BflowDashboardHandler.STMODE, String.valueOf(sub_tab_int));
       dictData.put("renderGen",dispGenericSub);
       dictData.put("renderExcep", dispExcep);
       dictData.put("renderMetric", dispMetric);
       dictData.put("renderSysLog", dispSysLog);
       dictData.put("renderSubtab", showSubTabs);

       // The fully qualified method name is the key under which this dictionary is saved, and the
       // other render callbacks here follow the same pattern.
       OAMSupportUtil.savePage(rCtx,
                           "oracle.apps.fnd.oam.bizexcep.handlers.BflowDashboardHandler.getRenderMap",
                           dictData);
        return dictData;
   }

   /**
    * Get the dictionary which has the body to be hidden or shown
    * @param rCtx
    * @param rPath
    * @param rCtxMap
    * @return DataObject
    */
   public static DataObject getHideShowMap(RenderingContext rCtx,
                                           String rPath, String rCtxMap)
   {

       // The page is decoded before "target" is read, so the keys built here line up with those
       // written by the event handlers, which use the decoded target.
       BajaContext bajaContext = BajaRenderingContext.getBajaContext(rCtx);
       Page page =
           PageUtil.getDecodedPage(bajaContext, BajaRenderingContext.getPage(rCtx));
       String target = page.getProperty("target");

       DictionaryData dictData = new DictionaryData();

       // severity charts case
       Boolean rChart = (Boolean)getSessionObject(rCtx, target + ":" +
           SHOW_HIDE_KEY + HS_EXCEP_CHART);
       // A flag that is absent from the session falls back to its default; the severity chart is
       // the one exception section that starts hidden.
       if (rChart == null) {
           rChart = Boolean.FALSE;
       }

       // critical exceptions case
       Boolean dispCriticalTable = (Boolean)getSessionObject(rCtx, target + ":" +
           SHOW_HIDE_KEY + HS_EXCEP_CRITICAL);
       // The critical exceptions table starts visible until an event stores FALSE under its key.
       if (dispCriticalTable == null) {
           dispCriticalTable = Boolean.TRUE;
       }

       // search and search results for exceptions
       Boolean dispSearchExcep = (Boolean)getSessionObject(rCtx, target + ":" +
           BflowDashboardHandler.SHOW_HIDE_KEY + HS_EXCEP_SEARCH);
       // The search region and the results region both default to visible, and only a search run
       // by doSearch flips the search region off.
       if (dispSearchExcep == null) {
           dispSearchExcep = Boolean.TRUE;
       }
       Boolean dispSearchResultsExcep = (Boolean)getSessionObject(rCtx, target +
        ":" + SHOW_HIDE_KEY + HS_EXCEP_SEARCH_RESULTS);
       if (dispSearchResultsExcep == null) {
           dispSearchResultsExcep = Boolean.TRUE;
       }

       // search and search results for metrics
       Boolean dispSearchMetric = (Boolean)getSessionObject(rCtx, target +
        ":" + SHOW_HIDE_KEY + HS_METRIC_SEARCH);
       if (dispSearchMetric == null) {
           dispSearchMetric = Boolean.TRUE;
       }
       Boolean dispSearchResultsMetric = (Boolean)getSessionObject(rCtx, target +
        ":" + SHOW_HIDE_KEY + HS_METRIC_SEARCH_RESULTS);
       if (dispSearchResultsMetric == null) {
           dispSearchResultsMetric = Boolean.TRUE;
       }

       // search and search results for syslog
       Boolean dispSearchSysLog = (Boolean)getSessionObject(rCtx, target +
        ":" + SHOW_HIDE_KEY + HS_SYSLOG_SEARCH);
       if (dispSearchSysLog == null) {
           dispSearchSysLog = Boolean.TRUE;
       }
       Boolean dispSearchResultsSysLog = (Boolean)getSessionObject(rCtx, target +
        ":" + SHOW_HIDE_KEY + HS_SYSLOG_SEARCH_RESULTS);
       if (dispSearchResultsSysLog == null) {
           dispSearchResultsSysLog = Boolean.TRUE;
       }

       //case number of exceptions case
       Boolean dispCounts = (Boolean)getSessionObject(rCtx, target + ":" +
                                                      SHOW_HIDE_KEY +
                                                      HS_EXCEP_COUNTS);
       if (dispCounts == null) {
           dispCounts = Boolean.TRUE;
       }

       //case of unacknowledged critical exceptions
       Boolean dispCritUnck = (Boolean)getSessionObject(rCtx, target + ":" +
                                                        SHOW_HIDE_KEY +
                                                        HS_EXCEP_CRIT_UNACK);
       if (dispCritUnck == null) {
           dispCritUnck = Boolean.TRUE;
       }

       //case of unacknowledged error exceptions
       Boolean dispErrUnck = (Boolean)getSessionObject(rCtx, target + ":" +
                                                       SHOW_HIDE_KEY +
                                                       HS_EXCEP_ERR_UNACK);
       // Error and warning unacknowledged sections default to hidden, unlike the critical one.
       if (dispErrUnck == null) {
           dispErrUnck = Boolean.FALSE;
       }
       //case of unacknowledged warning exceptions
       Boolean dispWarnUnck = (Boolean)getSessionObject(rCtx, target + ":" +
                                                        SHOW_HIDE_KEY +
                                                        HS_EXCEP_WARN_UNACK);
       if (dispWarnUnck == null) {
           dispWarnUnck = Boolean.FALSE;
       }

       //case of unacknowlegded exceptions
       Boolean dispUnack = (Boolean)getSessionObject(rCtx, target + ":" +
                           SHOW_HIDE_KEY + HS_EXCEP_UNACK);
       if (dispUnack == null) {
           dispUnack = Boolean.TRUE;
       }

       // The dictionary keys are the bare section names, while the session keys carry the target
       // and SHOW_HIDE_KEY prefix.
       dictData.put(HS_EXCEP_CHART, rChart);
       dictData.put(HS_EXCEP_CRITICAL, dispCriticalTable);
       dictData.put(HS_EXCEP_SEARCH, dispSearchExcep);
       dictData.put(HS_EXCEP_SEARCH_RESULTS, dispSearchResultsExcep);
       dictData.put(HS_METRIC_SEARCH, dispSearchMetric);
       dictData.put(HS_METRIC_SEARCH_RESULTS, dispSearchResultsMetric);
       dictData.put(HS_SYSLOG_SEARCH, dispSearchSysLog);
       dictData.put(HS_SYSLOG_SEARCH_RESULTS, dispSearchResultsSysLog);
       dictData.put(HS_EXCEP_CRIT_UNACK, dispCritUnck);
       dictData.put(HS_EXCEP_ERR_UNACK, dispErrUnck);
       dictData.put(HS_EXCEP_WARN_UNACK, dispWarnUnck);
       dictData.put(HS_EXCEP_COUNTS, dispCounts);
       dictData.put(HS_EXCEP_UNACK, dispUnack);

       OAMSupportUtil.savePage(rCtx,
                           "oracle.apps.fnd.oam.bizexcep.handlers.BflowDashboardHandler.getHideShowMap",
                           dictData);
       return dictData;
   }

   /**
    * Picks the BFUAM_HEADER pattern when "cat" is "USER" and BFEM_HEADER otherwise, then formats
    * the target into it as argument {0}.
    */
   public static DataObject getPageHeader(RenderingContext rCtx, String rPath,
                                          String rCtxMap)
   {
       final String method = "getPageHeader";
       if (DEBUG)
           Logger.systemOutPrintln("In:" + clNm + "." + method);

       BajaContext bajaContext = BajaRenderingContext.getBajaContext(rCtx);
       // This page is not passed through PageUtil.getDecodedPage, so "target" and "cat" are read
       // as they are stored on the page.
       Page page = BajaRenderingContext.getPage(rCtx);
       String target = page.getProperty("target");
       ResourceBundle resBundle =
           ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
                                    bajaContext.getLocaleContext().getLocale());

       String deftHeader = null;

       String userCust = page.getProperty("cat");
        if ((userCust != null) && ("USER".equals(userCust))) {
            deftHeader = resBundle.getString("BFUAM_HEADER");
        } else {
            deftHeader = resBundle.getString("BFEM_HEADER");
        }

       //create header
       Object[] args = new Object[]{target};
       // MessageFormat treats apostrophes in the pattern as quoting and formats a null target as
       // "null"; with pattern "Header {0}" and target "T" the result is "Header T".
       MessageFormat mf = new MessageFormat(deftHeader);
       String temp1 = mf.format(args);

       //save
       ArrayMap arrayMap = new ArrayMap(1);
       arrayMap.put("header", temp1);
       DictionaryData dictData = new DictionaryData(arrayMap);
       OAMSupportUtil.savePage(rCtx,
                           "oracle.apps.fnd.oam.bizexcep.handlers.BflowDashboardHandler.getPageHeader",
                           dictData);
       return dictData;
   }

   public static String getKey(BajaContext bajaContext, Page page,
                               String type)
   {
       // The raw "target" property is combined with the type, so the same type yields a different
       // key for each target.
       String target = page.getProperty("target");
       return append(target, type);
   }


   // general utility functions
   protected static EventResult samePage(BajaContext bctx, Page pg)
   {
       // The map starts as a copy of every property of the current page, so the reload keeps the
       // current filters and sub-tab.
       ArrayMap map = PageUtil.toArrayMap(bctx, pg);
       map.remove("srch"); // to avoid the reloading.
       // For a page name that lookUpPageKey does not know, the key is null, no navigation is built
       // and the method returns null.
       String pageKey = lookUpPageKey(pg);
       EventResult er = null;
       if (!JavaUtil.isNullOrEmpty(pageKey)) {
           Page p = setNavRoute(bctx, pg, pageKey, map);
           er = new EventResult(p);
       }
       // mark the reload as an internal same-page reload
       setSessionObject(bctx,
                    "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY",
                    "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");
       // The session marker is written on both paths, even when no EventResult is returned.
       return er;
   }

   /**
    * The match is exact and case-sensitive against four page names, and any other name yields
    * null.
    */
   public static String lookUpPageKey(Page pg)
   {
       String name = pg.getName();
       String key = null;
       if (name.equals("oam/kbf/BFDashboard"))
           key = "BF_DASHBOARD";
       else if (name.equals("oam/kbf/excepBySev"))
           key = "BF_EXCEP_SEV";
       else if (name.equals("oam/kbf/searchExceptions"))
           key = "BF_EXCEP_SEARCH";
       else if (name.equals("oam/kbf/searchMetrics"))
           key = "BF_METRIC_SEARCH";
       return key;
   }

   /**
    * Builds a new Page with the same name and copies each property over in its decoded form, read
    * through PageUtil.getDecodedPageProperty.
    */
   protected static Page getSamePage(BajaContext bctx, Page pg)
   {
       //use the dictionary of the incoming page to fill in the page object
       Dictionary dict = pg.getProperties();
       Enumeration e_enum = dict.keys();
       String pgName = pg.getName();
       Page pgsg = new Page(pgName);
       while (e_enum.hasMoreElements()) {
           String name = (String)(e_enum.nextElement());
           pgsg.setProperty(name,
                            PageUtil.getDecodedPageProperty(bctx, pg, name));
       }
       return pgsg;
   }

   private static ArrayMap getLinkPageProp(BajaContext bajaContext, Page page,
                                           BflowExceptionList bobj,
                                           BflowException bflowexcep)
   {
       final String method = "getLinkPageProp";
       if (DEBUG)
           Logger.systemOutPrintln("In:" + clNm + "." + method);

       // The map is copied from the current page's properties and then extended, so the linked
       // page inherits all of them plus "lgid".
       ArrayMap map = PageUtil.toArrayMap(bajaContext, page);
       map.put(LOG_ID, String.valueOf(bflowexcep.getSequence()));
       if (DEBUG)
           Logger.systemOutPrintln("Out:" + clNm + "." + method);
       return map;
   }

   // utilility methods
   public static boolean containsPercent(String input)
   {
       // Returns true only for a non-empty input that contains '%': "AB%" gives true, while null
       // and "" give false.
       boolean percentFlag = false;
       if (!(JavaUtil.isNullOrEmpty(input))) {
           if (input.indexOf('%') >= 0) {
               percentFlag = true;
           }
       }
       return percentFlag;
   }

   static String getNAForNull(String input, ResourceBundle resBundle){
       String rVal = input;
       // Null or empty input becomes the localized BF_NA text, and any other input is returned
       // unchanged.
       if (JavaUtil.isNullOrEmpty(input)) {
          rVal = resBundle.getString("BF_NA");
       }
       return rVal;
   }

   //To be used with date only
   protected static String getFmtDateStrFromLongDateStr(BajaContext bctx, Page page, String longDateStr) {
      // Uses the fixed pattern "MM/dd/yy" rather than the pattern returned by getDatePattern.
      return getFmtDateStrFromLongDateStr(bctx, page, longDateStr, "MM/dd/yy");
   }

   //This function gives DISPLAY format
   protected static String getFmtDateStrFromLongDateStr(BajaContext bctx, Page page, String longDateStr, String datePattern) {
      String formatDateStr = null;

      // Input that is not a valid long is returned unchanged, for example an already formatted
      // value such as "01/02/03", so calling this twice does no harm.
      long l = 0;
      try {
         //try to convert to long
         l = Long.parseLong(longDateStr);
      } catch (Exception e) {
         return (longDateStr);
      }

      // A numeric input with a null or empty pattern is also returned unchanged; otherwise it is
      // read as epoch milliseconds and formatted for the user's locale.
      if (JavaUtil.isNullOrEmpty(datePattern)) {
         formatDateStr = (longDateStr);
      } else {
            Date dateTaken = new Date(Long.parseLong(longDateStr));
            AppsDateFormatter appsdf = new AppsDateFormatter(10, datePattern, 9, bctx.getLocaleContext().getLocale());
            formatDateStr = appsdf.format(dateTaken);
      }
      return (formatDateStr);
   }

    //This is the reverse map where we are changing a display format to long date format value
    protected static String getLongDateStrFromFmtDateStr(BajaContext bctx, Page page, String fmtDateStr) throws Exception{
       long l = 0;
       Date d = null;
       String strToReturn = null;
       // When getDateFromStr yields null, l keeps its initial value, so the method returns "0".
       d = getDateFromStr(bctx, page, fmtDateStr);
       if (null != d)
          l = d.getTime();

       strToReturn = String.valueOf(l);
       return (strToReturn);
    }

    //Convert the dates from display format to long format
    //When the page is passed on the next time, ideally the page should only have the long format stored in properties not otherwise
    protected static void convertDatePropsToLongStr(BajaContext bctx, Page page, ArrayMap page_props) throws Exception{
      // Rewrites up to four date properties in place: "sd", "ed", "metdatestartv" and
      // "metdateendv". A null map or an empty value leaves that entry untouched.
      if (null != page_props) {
         String tempValue = null;
         String tmp = null;

         //START DATE processing section
         tempValue = (String)page_props.get("sd");
         if (!JavaUtil.isNullOrEmpty(tempValue)) {
            tmp = getLongDateStrFromFmtDateStr(bctx, page, tempValue);
            page_props.put("sd", tmp);
         }

         //END DATE processing section
         tempValue = (String)page_props.get("ed");
         if (!JavaUtil.isNullOrEmpty(tempValue)) {
            tmp = getLongDateStrFromFmtDateStr(bctx, page, tempValue);
            page_props.put("ed", tmp);
         }


         //START DATE (metrics) processing section
         tempValue = (String)page_props.get("metdatestartv");
         if (!JavaUtil.isNullOrEmpty(tempValue)) {
            tmp = getLongDateStrFromFmtDateStr(bctx, page, tempValue);
            page_props.put("metdatestartv", tmp);
         }

         //END DATE (metrics) processing section
         tempValue = (String)page_props.get("metdateendv");
         if (!JavaUtil.isNullOrEmpty(tempValue)) {
            tmp = getLongDateStrFromFmtDateStr(bctx, page, tempValue);
            page_props.put("metdateendv", tmp);
         }

      }
   }

   //Convert the dates from long format to display format
   //When the page is passed on the next time, ideally the page should only have the long format stored in properties not otherwise
   protected static void convertDatePropsToDispStr(BajaContext bctx, Page page, Hashtable page_props) throws Exception{
      // The display pattern is looked up before the null check, so getDatePattern runs even when
      // page_props is null.
      String datePattern = getDatePattern(bctx, page);

      if (null != page_props) {
         String tempValue = null;
         String tmp = null;

         //START DATE processing section
         tempValue = (String)page_props.get("sd");
         // Each value goes through getFmtDateStrFromLongDateStr, so a value that is already in
         // display form is left as it is.
         if (!JavaUtil.isNullOrEmpty(tempValue)) {
            tmp = getFmtDateStrFromLongDateStr(bctx, page, tempValue, datePattern);
            page_props.put("sd", tmp);
         }

         //END DATE processing section
         tempValue = (String)page_props.get("ed");
         if (!JavaUtil.isNullOrEmpty(tempValue)) {
            tmp = getFmtDateStrFromLongDateStr(bctx, page, tempValue, datePattern);
            page_props.put("ed", tmp);
         }


         //START DATE (metrics) processing section
         tempValue = (String)page_props.get("metdatestartv");
         if (!JavaUtil.isNullOrEmpty(tempValue)) {
            tmp = getFmtDateStrFromLongDateStr(bctx, page, tempValue, datePattern);
            page_props.put("metdatestartv", tmp);
         }

         //END DATE (metrics) processing section
         tempValue = (String)page_props.get("metdateendv");
         if (!JavaUtil.isNullOrEmpty(tempValue)) {
            tmp = getFmtDateStrFromLongDateStr(bctx, page, tempValue, datePattern);
            page_props.put("metdateendv", tmp);
         }
      }
   }

   public static DataObject getFunctionsCustomization(RenderingContext rCtx, String rPath, String rCtxMap)
   {
       // Passes all five names in sCustomFunction to the inherited lookup; the companion boolean
       // array is not passed.
       return OAMHandler.getFunctionsCustomization(rCtx, rPath, rCtxMap, sCustomFunction);
   }
}
