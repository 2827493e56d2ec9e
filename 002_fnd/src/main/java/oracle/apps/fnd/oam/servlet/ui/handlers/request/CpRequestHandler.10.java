package oracle.apps.fnd.oam.servlet.ui.handlers.request;
import java.sql.Connection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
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
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class CpRequestHandler extends OAMHandler {

  /**
   * Turns on the entry and exit logging in getSubTabData.
   */
  static boolean DEBUG = false;
  static boolean isInvalidRequestId = false;

  /**
   * Page keys passed to getNavLinkURL when building the sub-tab links.
   */
  static String COMPLETED_REQUEST_PAGE_KEY = "COMPLETED_REQUEST";
  static String PENDING_REQUEST_PAGE_KEY = "PENDING_REQUEST";
  static String RUNNING_REQUEST_PAGE_KEY = "RUNNING_REQUEST";
  static String TOP_RUNNING_REQUEST_PAGE_KEY = "TOP_RUNNING_REQUEST";

  /**
   * Fills htIn with the search criteria taken from page properties and session values. Returns
   * false when a request ID is not a positive integer or when any step throws.
   */
  private static boolean parseAdvancedSearchConditions(BajaContext ctxtIn,
                                                       Page pageIn,
                                                       Hashtable htIn) {
    boolean bRet = true;
    try {
      String showpage = getDecodedPageProperty(ctxtIn, pageIn, "showpage");
      if (showpage != null) {
        htIn.put("showpage", showpage);
      }

      //! request's IDs
      String aStr = getDecodedPageProperty(ctxtIn, pageIn, "a");
      int a = -1;
      String pid = getDecodedPageProperty(ctxtIn, pageIn, "pid");
      int ip = -1;
      String cid = getDecodedPageProperty(ctxtIn, pageIn, "cid");
      int ic = -1;
      // The first invalid ID jumps to the catch, so later IDs are never parsed. For example, a="0"
      // leaves pid and cid at -1, and none of the three is stored below. Parsing of the other
      // criteria still goes on; only the return value turns false.
      try {
        if (isValidString(aStr)) {
          a = Integer.parseInt(aStr);
          if (a < 1) {
            throw new Exception(); // caught below
          }
        }

        if (isValidString(pid)) {
          ip = Integer.parseInt(pid);
          if (ip < 1) {
            throw new Exception(); // caught below
          }
        }

        if (isValidString(cid)) {
          ic = Integer.parseInt(cid);
          if (ic < 1) {
            throw new Exception(); // caught below
          }
        }
      } catch (Exception e2) {
        // Records the failure in a static field, which is shared by all callers of this class.
        isInvalidRequestId = true;
        bRet = false;
      }

      String b = getDecodedPageProperty(ctxtIn, pageIn, "b");
      String bb = getDecodedPageProperty(ctxtIn, pageIn, "bb");

      // The session value is used only when the page property is null or empty, so a page value
      // always wins.
      if (bb == null || "".equals(bb)) {
        bb =
(String)getSessionObject(ctxtIn,
                                                                               "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.fullNameKey");
      }
     
      String c = getDecodedPageProperty(ctxtIn, pageIn, "c");
      if (c == null || "".equals(c)) {
        c =
(String)getSessionObject(ctxtIn,
                                                                               "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.requestorKey");
      }
      
      String cuser = getDecodedPageProperty(ctxtIn, pageIn, "cuser");
      
      String e = getDecodedPageProperty(ctxtIn, pageIn, "e");
      String ee = getDecodedPageProperty(ctxtIn, pageIn, "ee");

      if (ee == null || "".equals(ee)) {
        ee =
(String)getSessionObject(ctxtIn,
                                                                               "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.applicationKey");
      }

      String app_id = getDecodedPageProperty(ctxtIn, pageIn, "APP_ID");
      String target = getDecodedPageProperty(ctxtIn, pageIn, "target");

      // A valid APP_ID overrides the "e" page value with the looked-up short name. A non-numeric
      // APP_ID throws into the outer catch.
      if (isValidString(app_id)) {
        Connection dbConn = getAppsDatabaseConnection(ctxtIn, target);
        e = CpDbQuery.queryApplicationShortName(dbConn, Integer.parseInt(app_id));
        returnAppsDatabaseConnection(ctxtIn, dbConn);
      }
      

      String mgr_id = getDecodedPageProperty(ctxtIn, pageIn, "MGR_ID");
      String mgr_name = null;
      // A page MGR_ID wins. Without one, the manager name saved in the session is used, and its id
      // is looked up so both "MGR_ID" and "mname" can be stored.
      if (isValidString(mgr_id)) {
        Connection dbConn = getAppsDatabaseConnection(ctxtIn, target);
        mgr_name = CpDbQuery.queryConcurrentQueueName(dbConn, mgr_id);
        returnAppsDatabaseConnection(ctxtIn, dbConn);
      } else {
         mgr_name = (String)getSessionObject(ctxtIn, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.managerKey");
         if(isValidString(mgr_name)) {
            Connection dbConn = getAppsDatabaseConnection(ctxtIn, target);
            mgr_id = String.valueOf(CpDbQuery.queryConcurrentQueueId(dbConn, mgr_name));
            returnAppsDatabaseConnection(ctxtIn, dbConn);
         }
      }
    

      //! functional info
      String d = getDecodedPageProperty(ctxtIn, pageIn, "d");
     if (d == null || "".equals(d)) {
        d = (String)getSessionObject(ctxtIn, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.responsibilityKey");
      }
      
      String f = getDecodedPageProperty(ctxtIn, pageIn, "f");
      String g = getDecodedPageProperty(ctxtIn, pageIn, "g");
      String gg = getDecodedPageProperty(ctxtIn, pageIn, "gg");
      String h = getDecodedPageProperty(ctxtIn, pageIn, "h");
      String i = getDecodedPageProperty(ctxtIn, pageIn, "i");
      String j = getDecodedPageProperty(ctxtIn, pageIn, "j");

      String k = getDecodedPageProperty(ctxtIn, pageIn, "k");
      String l = getDecodedPageProperty(ctxtIn, pageIn, "l");
      String w = getDecodedPageProperty(ctxtIn, pageIn, "w");

      String m = getDecodedPageProperty(ctxtIn, pageIn, "m");
      String n = getDecodedPageProperty(ctxtIn, pageIn, "n");
      String o = getDecodedPageProperty(ctxtIn, pageIn, "o");
      String p = getDecodedPageProperty(ctxtIn, pageIn, "p");

      String q = getDecodedPageProperty(ctxtIn, pageIn, "q");
      String r = getDecodedPageProperty(ctxtIn, pageIn, "r");
      String s = getDecodedPageProperty(ctxtIn, pageIn, "s");
      String t = getDecodedPageProperty(ctxtIn, pageIn, "t");
      String u = getDecodedPageProperty(ctxtIn, pageIn, "u");
      String v = getDecodedPageProperty(ctxtIn, pageIn, "v");


      //query string
      String query = getDecodedPageProperty(ctxtIn, pageIn, "query");

      int nSize = 0;

      // Any exception before this point skips every put below, leaving htIn with only "showpage".
      if (htIn != null) {
        nSize = htIn.size();

        if (a > 0) {
          htIn.put("a", aStr);
        }

        if (ip > 0) {
          htIn.put("pid", pid);
        }

        if (ic > 0) {
          htIn.put("cid", cid);
        }

        if (isValidString(b)) {
          htIn.put("b", b);
        }

        if (isValidString(bb)) {
          htIn.put("bb", bb);
        }

        if (isValidString(c)) {
          htIn.put("c", c);
        }
      
        if (isValidString(cuser)) {
          htIn.put("cuser", cuser);
        }

        if (isValidString(d)) {
          htIn.put("d", d);
        }

        if (isValidString(e)) {
          htIn.put("e", e);
        }

        if (isValidString(ee)) {
          htIn.put("ee", ee);
        }

         if (isValidString(app_id)) {
          htIn.put("APP_ID", app_id);
        }

        if (isValidString(mgr_id)) {
          htIn.put("MGR_ID", mgr_id);
        }
        if (isValidString(mgr_name)) {
          htIn.put("mname", mgr_name);
        }
        if (isValidString(f)) {
          htIn.put("f", f);
        }

        if (isValidString(g)) {
          htIn.put("g", g);
        }

        if (isValidString(gg)) {
          htIn.put("gg", gg);
        }

        if (isValidString(h)) {
          htIn.put("h", h);
        }

        if (isValidString(k)) {
          htIn.put("k", getDate(ctxtIn, pageIn, k));
        }

        if (isValidString(l)) {
          htIn.put("l", getDate(ctxtIn, pageIn, l));
        }

        if (isValidString(w)) {
          htIn.put("w", w);
        }

        if (isValidString(m)) {
          htIn.put("m", m);
        }

        if (isValidString(n)) {
          htIn.put("n", n);
        }

        if (isValidString(o)) {
          htIn.put("o", o);
        }

        if (isValidString(p)) {
          htIn.put("p", p);
        }

        if (isValidString(q)) {
          htIn.put("q", q);
        }

        if (isValidString(r)) {
          htIn.put("r", r);
        }

        if (isValidString(s)) {
          htIn.put("s", s);
        }

        if (isValidString(t)) {
          htIn.put("t", t);
        }

        if (isValidString(u)) {
          htIn.put("u", u);
        }

        if (isValidString(v)) {
          htIn.put("v", v);
        }

        // use the default date range only when at most one criterion was added
        // and no start date was given
        boolean bDefaultDateRange = true;

        // nSize was taken after "showpage" was stored, so it does not count as a criterion. For
        // example, with nSize 1, adding "a" and "b" makes the size 3, and 1 + 1 < 3 turns the
        // default range off; adding only "a" gives 2, which keeps it. A key htIn already held is
        // replaced without growing the size, so it is not counted.
        if (nSize + 1 < htIn.size()) {
          bDefaultDateRange = false;
        }

        if (isValidString(i)) {
          if (isValidString(j)) {
            // An end date "j" is stored only together with a start date "i". Given alone, it is
            // dropped and may be replaced by the default range.
            htIn.put("j", getDate(ctxtIn, pageIn, j));
          }

          htIn.put("i", getDate(ctxtIn, pageIn, i));
          bDefaultDateRange = false;
        }

        if (bDefaultDateRange == true) {
          populateDefaultFromToDates(ctxtIn, pageIn, htIn);
        }


        if (isValidString(query)) {
          htIn.put("query", query);
        }
      }
    } catch (Exception e) {
      Logger.println(e, 3);
      bRet = false;
    }
    return bRet;
  }

  private static void populateDefaultFromToDates(BajaContext ctxtIn,
                                                 Page pageIn,
                                                 Hashtable htIn) {
    // The connection is handed back before the dates are read, so it is not held while they are
    // formatted.
    String target = pageIn.getProperty("target");
    try {
      Connection dbConn = getAppsDatabaseConnection(ctxtIn, target);
      Date[] d = CpDbQuery.querySystemDate(dbConn);
      
      returnAppsDatabaseConnection(ctxtIn, dbConn);

      //Now setup the time

      htIn.put("j", getDate(ctxtIn, pageIn, String.valueOf(d[0].getTime())));
      // "j" takes the first date from querySystemDate and "i" the second, so this order must match
      // the array. An array shorter than two throws, and the exception is logged here, leaving
      // htIn without either date.
      htIn.put("i", getDate(ctxtIn, pageIn, String.valueOf(d[1].getTime())));
    } catch (Exception e) {
      Logger.println(e, 3);
    }
  }


  private static boolean parsePageProperty(BajaContext ctxtIn, Page pageIn) {
    String target = getDecodedPageProperty(ctxtIn, pageIn, "target");
    // Only a missing target fails; the other properties are not checked.
    if (target == null) {
      return false;
    }


    return true;
  }

  private static boolean parsePageProperty(RenderingContext context) {
    BajaContext ctxtIn = BajaRenderingContext.getBajaContext(context);
    Page pageIn = BajaRenderingContext.getPage(context);
    return parsePageProperty(ctxtIn, pageIn);
  }


  private static void parsePageProperties(BajaContext ctxtIn, Page pageIn,
                                          Hashtable htIn) {
    //Copy every page property, decoded
    Enumeration en = pageIn.getProperties().keys();
    while (en.hasMoreElements()) {
      String key = (String)en.nextElement();
      String value = getDecodedPageProperty(ctxtIn, pageIn, key);
      // Hashtable accepts no null value, so every property must decode to a non-null value.
      htIn.put(key, value);
    }
  }

  public static DataObject getIsAdvSearchPage(RenderingContext context,
                                              String id, String type) {

    BajaContext ctxt = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);

    //set the Boolean indicating whether to display Simple or Advanced Search page
    String isAdvSearch0 = PageUtil.getDecodedPageProperty(ctxt, page, "showpage");
    String pageTitle = getTranslatedLabel(context, "B_ADVANCED_SEARCH");

    // A missing "showpage" means advanced mode. The title holds the label of the mode the toggle
    // switches to.
    if (isAdvSearch0 == null || isAdvSearch0.equalsIgnoreCase("adv")) {
      isAdvSearch0 = "true";
      pageTitle = getTranslatedLabel(context, "B_SIMPLE_SEARCH");
    }
    // After the branch above, only "simple" reaches here. Other values are passed through
    // unchanged as isAdvSearch.
    if (isAdvSearch0 != null && isAdvSearch0.equalsIgnoreCase("simple")) {
      isAdvSearch0 = "false";
    }

    //set the stage-button label as hide or show
    String showStage = PageUtil.getDecodedPageProperty(ctxt, page, "stage");
    String stagebuttonName = "Show Stage";

    if (showStage != null && !showStage.equalsIgnoreCase("false")) {
      stagebuttonName = "Hide Stage";
    }

    DictionaryData retVal = new DictionaryData();
    retVal.put("isAdvSearch", isAdvSearch0);
    retVal.put("togglePageMode", pageTitle);
    retVal.put("stagebuttonName", stagebuttonName);
    
    //save the advanced search page in the return object
    OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getAdvancedSearchConditions", retVal);
    return (DataObject)retVal;
  }


  /**
   * Event to run to toggle Advanced Search page mode
   *
   */

  public static EventResult togglePageMode(BajaContext ctxt, Page page,
                                           PageEvent event) throws Throwable {
    String showpage = PageUtil.getDecodedPageProperty(ctxt, page, "showpage");

    // Any value other than "simple", including null, switches to simple. Because
    // getIsAdvSearchPage treats null as advanced, the first toggle goes to simple.
    if (showpage != null && showpage.equalsIgnoreCase("simple")) {
      page.setProperty("showpage", "adv");
    } else {
      page.setProperty("showpage", "simple");
    }

    Page newPage = RedirectUtils.getRedirectPage(ctxt, page);
    return new EventResult(newPage);
  }


  public static DataObject getPageAutoRefresh(RenderingContext context,
                                              String viewId, String isPostBack) {
      String[] choiceList = new String[3];
      long[] datalist = new long[3];
      //default to manual refresh
      choiceList[0] = "Manually refresh page";
      datalist[0] = 0;

      choiceList[1] = "Automatically refresh page every 10 seconds";
      datalist[1] = 10;

      choiceList[2] = "Automatically refresh page every 20 seconds";
      datalist[2] = 20;
      DataObject data = getPageAutoRefresh(context, viewId, isPostBack,
          choiceList, datalist);
        return data;
  }

  static String PAGE_AUTO_REFRESH = "page_auto_refresh";
  static String PAGE_REFRESH_CHOICE = "page_refresh_choice";

  /**
   * @returns a DataObject with page auto refresh option information:
   *  <ul>
   *  <li> refresh_interval - auto refresh script for the current page, or empty
   *  <li> options - data source with page auto refresh choices
   *  <li> selected - index of the selected choice
   *  </ul>
   */
  public static DataObject getPageAutoRefresh(RenderingContext context,
                                              String viewId, String isPostBack,
                                              String[] choiceList,
                                              long[] datalist) {
    String refresh_interval = "";
    Page page = BajaRenderingContext.getPage(context);

    String refresh_secs =
        PageUtil.getDecodedPageProperty(BajaRenderingContext.getBajaContext(context),
                               page, PAGE_AUTO_REFRESH);
    long timeout_secs = 0;
    DictionaryData data = new DictionaryData();
    //refresh page against constant value
    if (refresh_secs != null) {
      try {
        timeout_secs = Long.parseLong(refresh_secs);
      } catch (Exception e) {
        //page value not a number. so refresh page is disabled
        timeout_secs = 0;
      }
    }

    // setTimeout takes milliseconds, so 10 seconds becomes 10000. Zero, negative or non-numeric
    // values emit no script.
    if (timeout_secs > 0) {
      refresh_interval =
          "<script language=\"javascript\">" +
		  "function startTimerForOAMAutoRefresh()" +
          "{" +
          "setTimeout('oam_auto_refresh()'," + timeout_secs * 1000 + ");" +
          "}" +
          "function oam_auto_refresh()" +
          "{" +
		  "window.location.reload(true);" +
          "}" +
          "startTimerForOAMAutoRefresh();" +
          "</script>";
    }
    data.put("refresh_interval", refresh_interval);
    //options
    int len = choiceList.length;
    DataObject[] options = new DataObject[len];
    int selectedIndex = 0;
    for (int i = 0; i < len; i++) {
      ArrayMap map = new ArrayMap();
      // If timeout_secs matches none of datalist, the selection stays at index 0, while the script
      // still uses timeout_secs. If several entries match, the last one wins. datalist must be at
      // least as long as choiceList.
      if (datalist[i] == timeout_secs)
        selectedIndex = i;
      map.put("text", choiceList[i]);
      map.put("value", String.valueOf(datalist[i]));

      options[i] = new DictionaryData(map);
    }
    data.put("options", new ArrayDataSet(options));
    data.put("selected", String.valueOf(selectedIndex));
    return (DataObject)data;
  }

  public static EventResult doPageAutoRefresh(BajaContext ctxt, Page page,
                                              PageEvent event) throws Throwable {
    String selectedChoice = event.getParameter(PAGE_REFRESH_CHOICE);
    if (selectedChoice != null) {
      // The literal key must stay equal to PAGE_AUTO_REFRESH. The value is not checked here;
      // getPageAutoRefresh parses it and disables refresh if it is not a number.
      page.setProperty("page_auto_refresh", selectedChoice);
    }
    // Redirecting with all page properties carries the new refresh choice and the other criteria
    // to the new page.
    Page newPage =
        PageUtil.generateRedirectPage(ctxt, page.getName(), page.getProperties());
    return new EventResult(newPage);

  }

  private static String getSavedAdvancedSearchConditions(Hashtable htIn) {
    //
    //Use this prefix+[value]+suffix
    //prefix=key+"="
    //suffix=";"
    String sRetVal = "";
    String prefix = "";
    String suffix = ";";
    boolean isEmpty = true;
    if (htIn != null) {
      Enumeration en = htIn.keys();
      if (en != null) {
        while (en.hasMoreElements()) {
          String key = (String)en.nextElement();
          String value = (String)htIn.get(key);
          if (key != null && value != null) {
            isEmpty = false;
            // Each pair is written as key=value; for example, {"a":"5"} gives "a=5;". Order
            // follows Hashtable enumeration, not insertion, and values are not escaped.
            sRetVal += prefix + key + "=" + value + suffix;
          }
        }
      }
    }


    //return proper value
    return isEmpty ? null : (String)sRetVal;
  }

  private static String encodeForQuestionMark(String s) {
    return JavaUtil.encodeForQuestionMark(s);
  }

  private static String decodeForQuestionMark(String s) {
    return JavaUtil.decodeForQuestionMark(s);
  }

 public static DataObject getSubTabData(RenderingContext context, String id,String type) {

    if (DEBUG) {
      Logger.println("IN:oam.servlet.ui.handlers.request.CpRequestHandler->getSubTabData", 0);
    }
    ArrayMap map = new ArrayMap(5,5);

    BajaContext ctxt = BajaRenderingContext.getBajaContext(context);
    String renderCart = "true";
    Page page = BajaRenderingContext.getPage(context);
    String target =  (String)page.getProperty("target");
    String pageKey = (String)page.getName();
    String currentPage = RUNNING_REQUEST_PAGE_KEY;

    // "topRunning" must be tested first. Matching is case-sensitive, and any name matching none of
    // these falls back to the running page. A name holding both "pending" and "completed" resolves
    // to pending.
    if(pageKey.indexOf("topRunning") > -1){
      currentPage = TOP_RUNNING_REQUEST_PAGE_KEY;
    }
    else if(pageKey.indexOf("pending") > -1){
         currentPage = PENDING_REQUEST_PAGE_KEY;
       }
    else if(pageKey.indexOf("completed") > -1){
        currentPage = COMPLETED_REQUEST_PAGE_KEY;
    }

    String dialDisplayFlag = page.getProperty("showChart");
    int index = 0;
    // Only "true" selects the chart (index 1) and hides the cart. Any other non-empty value keeps
    // index 0 but is passed on as "selected", and null or empty becomes "false".
    if( (dialDisplayFlag != null) && (!dialDisplayFlag.equals("")) ) {
        //Radio.selected: 1  Radio.unselected: 0
         if (dialDisplayFlag.equals("true") )   {
            index = 1;
            renderCart = "false";
         }
         else {
              index = 0;
         }
    }
    else {
          dialDisplayFlag = "false";
         }

    map.put("index", String.valueOf(index));
    map.put("selected", dialDisplayFlag);
    map.put("cart_render",renderCart);

    // Both links keep target and set showChart explicitly, so switching views never inherits the
    // current flag.
    ArrayMap statusMap = new ArrayMap(2);
    statusMap.put("target", target);
    statusMap.put("showChart", "false");
    String link = getNavLinkURL(ctxt, page, currentPage, statusMap);
    map.put("status_dest", link);

    ArrayMap chartMap = new ArrayMap(2);
    chartMap.put("target", target);
    chartMap.put("showChart", "true");
    link = getNavLinkURL(ctxt, page, currentPage, chartMap);
    map.put("chart_dest", link);

    if (DEBUG) {
          Logger.println("OUT:oam.servlet.ui.handlers.request.CpRequestHandler->getSubTabData", 0);
    }

    DataObject retVal = new DictionaryData(map);

    //save the sub tab data of the page
    OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getSubTabData", retVal);
    return retVal;
  }



  /**
   * htIn must not be null. A non-numeric "h" makes getRequestStatusCode throw
   * NumberFormatException, which is not caught here.
   */
  private static boolean shallUsePhaseStatus(Hashtable htIn) {
    boolean bRet = false;
    String strPhase =
      (String)htIn.get("g");

    strPhase = getRequestPhaseCode(strPhase);
    if (strPhase == null) {
      return bRet;
    }

    // Phase input "1" or "2" is enough. Otherwise status input 7, 8, 10 or 11 ("U", "M", "H", "A")
    // decides; no status input maps to "P".
    if (("I".equals(strPhase)) || ("P".equals(strPhase))) {
      bRet = true;
    } else {
      strPhase =
          (String)htIn.get("h");

      strPhase = getRequestStatusCode(strPhase);
      if (strPhase != null) {
        if (("H".equals(strPhase)) || ("U".equals(strPhase)) ||
            ("M".equals(strPhase)) || ("A".equals(strPhase)) ||
            ("P".equals(strPhase))) {
          bRet = true;
        }
      }
    }
    return bRet;
  }

  private static String getRequestPhaseCode(String strIn) {
    String sRet = null;
    if (strIn == null) {
      return sRet;
    }
    // Inputs outside "1" to "5" give null, as does null.
    if (strIn.equalsIgnoreCase("1")) {
      sRet = "I";
    } else if (strIn.equalsIgnoreCase("2")) {
      sRet = "P";
    } else if (strIn.equalsIgnoreCase("3")) {
      sRet = "R";
    } else if (strIn.equalsIgnoreCase("4")) {
      sRet = "C";
    } else if (strIn.equalsIgnoreCase("5")) {
      sRet = "A";
    }
    return sRet;
  }

  private static String getRequestStatusCode(String strIn) {
    if (strIn == null) {
      return null;
    }

    // 0 and any value outside 1 to 13 give null, the same as no status. Non-numeric input throws
    // NumberFormatException.
    switch (Integer.parseInt(strIn)) {
    case 0:
      return null;
    case 1:
      return "E";
    case 2:
      return "S";
    case 3:
      return "D";
    case 4:
      return "Q";
    case 5:
      return "X";
    case 6:
      return "I";
    case 7:
      return "U";
    case 8:
      return "M";
    case 9:
      return "R";
    case 10:
      return "H";
    case 11:
      return "A";
    case 12:
      return "W";
    case 13:
      return "G";
    default:
        return null;
    }
  }


}
