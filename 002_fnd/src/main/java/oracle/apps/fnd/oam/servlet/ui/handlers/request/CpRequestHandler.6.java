package oracle.apps.fnd.oam.servlet.ui.handlers.request;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import oracle.apps.fnd.oam.bobj.requests.views.AdvancedSrchRequestList;
import oracle.apps.fnd.oam.bobj.requests.views.CompletedRequestList;
import oracle.apps.fnd.oam.bobj.requests.views.DiagnosticsRequestList;
import oracle.apps.fnd.oam.bobj.requests.views.InactiveRequestList;
import oracle.apps.fnd.oam.bobj.requests.views.PendingRequestList;
import oracle.apps.fnd.oam.bobj.requests.views.RequestListWrapper;
import oracle.apps.fnd.oam.bobj.requests.views.RunningRequestList;
import oracle.apps.fnd.oam.bobj.requests.views.TopRunningRequestList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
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
 * Event handlers and rendering data providers for the concurrent request pages. Cached request
 * lists and show/hide states live in the session, keyed by apps name, so several targets can be
 * open at once.
 */
public class CpRequestHandler extends OAMHandler {

    // used to store and retrieve the table data from the session
    static String RQST_TABLE_KEY = packageName + "requestTable";
    static String CHART_SHOW_HIDE_KEY = packageName + "requestChartShowHide";

    /**
     * Rows per displayed page for every list built by generateRequestList.
     */
    static int FETCH_SIZE = 10;
    /**
     * Number of rows prefetched from the database per list.
     */
    static int PRE_FETCH_SIZE = 1500;

    static String SHOW_RESULT = "showResult";

    public static EventResult doDiagnostics (BajaContext context, Page page, PageEvent event) 
            throws Throwable {

        parsePageProperty(context, page);

        String pWhichApps = getCurrentAppsName(context, page);

        getRequestIDfromIndex(event);

        int index = getRequestType(event);

        int pRequestId = -1;

        try {
            pRequestId = getRequestIdFromForm(event);
            //refresh the diagnostics request list
            RequestListWrapper oamList = getRequestList(context, page, 4);
            if (oamList != null) {
               oamList.refresh();
            }
        }
        catch (Exception e) {
            Logger.println(e, 3);
        }

        // An id of -1 means no usable request id was found, or reading it failed. Returning null
        // leaves navigation to the caller.
        if (pRequestId < 0) {
            return null;
        }
        //go to Request diagnostics page
        String pPage = "REQUEST_DIAGNOSTICS";

        Hashtable args = new Hashtable();
        args.put ("requestId",String.valueOf(pRequestId));
        args.put ("target",pWhichApps);

        // Index 3 is the completed list, using the same numbering as generateRequestList.
        if (index == 3) {
            args.put("showWaitingOnList", "false");
        }
   
        Page diagPage = setNavRoute (context, page, pPage, null, args);
        return( new EventResult( diagPage));
    }

    public static EventResult doMessageLog (BajaContext context, Page page, PageEvent event) 
            throws Throwable {
        parsePageProperty(context, page);

        String pWhichApps = getCurrentAppsName(context, page); 

        String msgLogForRequest = getTranslatedLabel(context, "MSG_LOG_CONC_REQ");

        int requestId = -1;
  
        int pRequestId = getRequestIdFromForm(event);

        // go to message log search with required parameters
        String pBFPage = "BF_SYSLOG_SEARCH";

        ArrayMap args = new ArrayMap();
               
        args.put ("target",pWhichApps);
        args.put ("schmod","restricted");
        args.put ("srch","Y");
        args.put ("ctype","CONCURRENT_PROGRAM");
        args.put ("transid",String.valueOf(pRequestId));
        // Both arguments are passed as Strings so MessageFormat does not apply locale digit
        // grouping to the id, which would turn 1234 into "1,234". {0} is the request id and {1}
        // the apps name.
        args.put ("customheader",MessageFormat.format(msgLogForRequest,
              new Object[] { String.valueOf(pRequestId), pWhichApps }));
              

        Page msgPage = setNavRoute (context, page, pBFPage, null, args);
        return( new EventResult( msgPage));
    }

    static int getRequestIDfromIndex(PageEvent event) throws Throwable {

		int reqID = -1;
		try {
		  Enumeration enm = event.getParameterNames();
		  String name;
		  Object value = null;
		  // The last parameter whose name contains "selected" wins. A non-numeric value throws, is
		  // logged, and ends the scan, keeping whatever id was set before it (-1 if none).
		  while (enm.hasMoreElements()) {
			name = (String)enm.nextElement();
			if (name.indexOf("selected") >= 0) {
			  value = event.getParameter(name);
			  if (value != null)
				reqID = Integer.parseInt(value.toString());
			}
		  }
		}
		catch (Exception e) {
			Logger.println(e, 3);
		}
		return reqID;
	}
     
    private static RequestListWrapper generateRequestList(BajaContext context, 
    Page page, int pRequestType, boolean s60) throws Exception {

        RequestListWrapper oamList = null;

        String whichApps = getCurrentAppsName(context, page); 

        // The type numbers here are the same ones used in the session keys and in the chart keys
        // 1, 2, 3 and 5 below.
        switch (pRequestType) {
        case 0:
            oamList = new InactiveRequestList(); 
            break;
        case 1:
            oamList = new PendingRequestList();
            break;
        case 2:
            oamList = new RunningRequestList();
            break;
        case 3:
            oamList = new CompletedRequestList();
            break;
        case 4:
            oamList = new DiagnosticsRequestList();
            break;
        case 5:
            oamList = new AdvancedSrchRequestList();
            break;
        case 6:
            oamList = new TopRunningRequestList();
            break;
        }

		// The connection and DB info are looked up per apps name, so each cached list is tied to
		// the target it was built for.
		oamList.setConn(getAppsDatabaseConnection(context,  whichApps));
		oamList.setDBInfo((String)getSessionObject(context,  whichApps));
        
        // Every list gets the same sizes: 1500 rows prefetched, shown 10 at a time, starting at
        // row 1.
        oamList.setPreFetchSize(PRE_FETCH_SIZE); 

        oamList.setFetchSize(FETCH_SIZE);

        oamList.setStart(1);
	
        return oamList;
    }

    private static RequestListWrapper getRequestList(BajaContext context, Page page,
    int pRequestType) throws Exception {

        String whichApps = getCurrentAppsName(context, page); 

        boolean s60 = false;
        // s60 is only considered for type 3, and a missing property counts as "yes". Since
        // preciseid is only set for type 5, the two variants never apply together.
        if (pRequestType == 3) {
           String compStatus = getDecodedPageProperty(context, page, "s60");
           if (compStatus == null ||
               (compStatus != null && compStatus.equalsIgnoreCase("yes" ))) {
              s60 = true;
           } else {
              s60 = false;
           }
        }

        boolean preciseid = false;

        // preciseid is set when either pid or cid is present.
        if (pRequestType == 5) {
            String pid = getDecodedPageProperty(context, page, "pid");
            String cid = getDecodedPageProperty(context, page, "cid");
            if (pid != null || cid != null)
                preciseid = true;
        }

            
        RequestListWrapper oamList = null;

        // The cache key must be built the same way here and in setSessionObject below, or each
        // call builds a fresh list. For apps "X", type 3 with s60 the key is "X:" + RQST_TABLE_KEY
        // + "3s60"; the suffixes keep the s60 and pcid variants from overwriting the plain list of
        // the same type.
        if (s60)
           oamList = (RequestListWrapper)
              getSessionObject (context, whichApps + ':' +
              RQST_TABLE_KEY + pRequestType + "s60");
        else if (preciseid)
           oamList = (RequestListWrapper)
              getSessionObject (context, whichApps + ':' +
              RQST_TABLE_KEY + pRequestType + "pcid");
        else
           oamList = (RequestListWrapper)
              getSessionObject (context, whichApps + ':' + 
              RQST_TABLE_KEY + pRequestType );

        Logger.println("pRequestType=" + pRequestType , 0);

        //generate the list if it is not in the session yet
        if (oamList == null) {
            
            oamList = generateRequestList(context, page, pRequestType, s60);
            
            if (s60)
                setSessionObject(context, whichApps + ':' + RQST_TABLE_KEY
                + pRequestType + "s60", oamList);
            else if (preciseid)
                setSessionObject(context, whichApps + ':' +
                RQST_TABLE_KEY + pRequestType + "pcid", oamList);
            else
                setSessionObject(context, whichApps + ':' + RQST_TABLE_KEY + pRequestType, oamList);
        }

        return oamList;
    }

    private static int getRequestID(PageEvent event) throws Throwable {
 
		int reqID = -1;
		try {
		  Enumeration enm = event.getParameterNames();
		  String name;
		  Object value = null;
		  // Same rule as getRequestIDfromIndex: the last matching "requestID" parameter wins, and
		  // a parse failure keeps the earlier value or -1.
		  while (enm.hasMoreElements()) {
			name = (String)enm.nextElement();
			if (name.indexOf("requestID") >= 0) {
			  value = event.getParameter(name);
			  if (value != null)
				reqID = Integer.parseInt(value.toString());
			}
		  }
		}
		catch (Exception e) {
		  Logger.println(e, 3);
        }
		return reqID;
	}   

    private static String getRequestShortName(PageEvent event) throws Throwable {
     
		String shortName = "";
		try {
		  Enumeration enm = event.getParameterNames();
		  String name;
		  String value = null;
		  // The last parameter whose name contains "shortName" wins. The result is "" when there
		  // is none.
		  while (enm.hasMoreElements()) {
			name = (String)enm.nextElement();
			if (name.indexOf("shortName") >= 0) {
			  value = event.getParameter(name);
			
              shortName = value;
            }
		  }
		}
		catch (Exception e) {
		  Logger.println(e, 3);
        }

		return shortName;
	}   

    private static int getRequestType(PageEvent event) throws Throwable {
 
    	int reqType = -1;
		int len = -1;
		try {
		  Enumeration enm = event.getParameterNames();
          String name;
		  while (enm.hasMoreElements()) {
		    name = (String)enm.nextElement();
		    //first try to parse source=pending
		    if (reqType < 0) {
			    if( name.indexOf("source") >= 0) {
				    reqType = getRequestType(event.getParameter(name));
			    }
          }
          //then try length (<table id>:length)
          if (reqType < 0) {
               len = name.indexOf(":length");
               if (len >= 0) {
			        reqType = getRequestType(name.substring(0,len));
               }    
          }
		}
		}
		catch (Exception e) {
            Logger.println(e, 3);
		}
        return reqType;
    }  
 

    //set the disclosed state of the selected result in a results list
    private static EventResult setShowHideDetails(BajaContext context, Page page, PageEvent event, Boolean disclosed) { 

        String whichApps =  getCurrentAppsName(context, page); 
        try {

            String value = null;
            String pageName = null;

            value = event.getParameter("source");

            if (value == null) {
               return null;
            }
            String value1 = null;
            value1 = event.getParameter("value");
            // An explicit "value" parameter takes precedence over the index embedded in source,
            // and source is then passed to getRequestType unchanged.
            if (value1 != null ) {
                 pageName = value1;
            } else {
                 int loc = value.indexOf(":detail:");
                 if (loc < 0) {
                    return null;
                 }
                 // the index follows the ":detail:" marker
                 pageName = value.substring(loc + 8);
                 if (pageName == null)
                     return null;
                 value = value.substring(0,loc);
            }   

            if (value == null)
               return null;

            int pRequestType = getRequestType(value);

            RequestListWrapper oamList = getRequestList(context, page, 
                                                     pRequestType);
            oamList.setSelectedIndex(pageName);
            // A non-numeric index throws here, and the catch below turns it into a null result.
            oamList.setShowHide(Integer.parseInt(pageName), disclosed);
            oamList.setRefresh(false); // this is not a refresh since we are not 
            // fetching the data again but showing it instead - reset refresh
           
 
            return getDestinationWithAnchorForTable(context, page, pRequestType); 
            

        } catch (Exception e) {
            Logger.println(e, 3);
        }
        return null;
    }
 
    public static EventResult hideDetails(BajaContext context, Page page, PageEvent event)
            throws Throwable {

        parsePageProperty(context, page);

        String whichApps = getCurrentAppsName(context, page); 

        String value = null;
        try {
                
            Enumeration enm = event.getParameterNames();
            // The last parameter whose name starts with "source" is used.
            while (enm.hasMoreElements()) {
                String name = (String)enm.nextElement();
                if (name.startsWith("source")) {
                    value = event.getParameter(name);
                }
            }
        }
        catch (Exception e) {
        }

        // Keys 1, 2, 3 and 5 are the pending, running, completed and advanced search sections, and
        // they are read back by the matching get...HideShow methods.
        if (value.equalsIgnoreCase("pendingChartHideShow")) {
            setSessionObject (context, whichApps + ':' + CHART_SHOW_HIDE_KEY + 1, Boolean.FALSE);
        } else if (value.equalsIgnoreCase("runningChartHideShow")) {
            setSessionObject (context, whichApps + ':' + CHART_SHOW_HIDE_KEY + 2, Boolean.FALSE);
        } else if (value.equalsIgnoreCase("completedChartHideShow")) {
            setSessionObject (context, whichApps + ':' + CHART_SHOW_HIDE_KEY + 3, Boolean.FALSE);
        } else if (value.equalsIgnoreCase("advancedSearchHideShow")) {
            page.setProperty(SHOW_RESULT, "true");
            setSessionObject (context, whichApps + ':' + CHART_SHOW_HIDE_KEY + 5, Boolean.FALSE);
        } else if (value.equalsIgnoreCase("moreCriteria")) {
            page.setProperty("w", null);
        } else {
            // Any other source is taken as a row detail toggle in a results table.
            return setShowHideDetails(context, page, event, Boolean.FALSE);
        }
        return samePage (context, page);
    }

    /**
     * Re-renders the current page without navigating.
     */
    private static EventResult samePage (BajaContext context, Page page) {
        return new EventResult(page);
    }

    public static EventResult navigateRequestTab(BajaContext context, Page page, PageEvent event)
            throws Throwable {

        parsePageProperty(context, page);

        String whichApps = getCurrentAppsName(context, page);

        String value = null;

        int iTabNum = 0;

        try {
                
            Enumeration enm = event.getParameterNames();
            while (enm.hasMoreElements()) {
                // The tab number stays 0 when no "requestTab" parameter is present or its value is
                // not numeric.
                String name = (String)enm.nextElement();
                if (name.startsWith("requestTab")) {
                    value = event.getParameter(name);
                    iTabNum = Integer.parseInt(value);
                }
            }
        }
        catch (Exception e) {
        }

        Hashtable args = new Hashtable();
        args.put ("target", whichApps);

        String routeTo = getPageKey(iTabNum); 

        Page newpage = setNavRoute (context, page, routeTo, null, args);

        return( new EventResult( newpage));
    }
    

    public static EventResult showDetails(BajaContext context, Page page, PageEvent event)
            throws Throwable {

        parsePageProperty(context, page);

        String whichApps = getCurrentAppsName(context, page); 

        String value = null;
        try {
                
            Enumeration enm = event.getParameterNames();
            while (enm.hasMoreElements()) {
                String name = (String)enm.nextElement();
                if (name.startsWith("source")) {
                    value = event.getParameter(name);
                }
            }
        }
        catch (Exception e) {
        }

        // This mirrors hideDetails with TRUE in place of FALSE. For advanced search, SHOW_RESULT
        // again holds the opposite of the stored flag.
        if (value.equalsIgnoreCase("pendingChartHideShow")) {
            setSessionObject (context, whichApps + ':' + CHART_SHOW_HIDE_KEY + 1, Boolean.TRUE);
        } else if (value.equalsIgnoreCase("runningChartHideShow")) {
            setSessionObject (context, whichApps + ':' + CHART_SHOW_HIDE_KEY + 2, Boolean.TRUE);
        } else if (value.equalsIgnoreCase("completedChartHideShow")) {
            setSessionObject (context, whichApps + ':' + CHART_SHOW_HIDE_KEY + 3, Boolean.TRUE);
        } else if (value.equalsIgnoreCase("advancedSearchHideShow")) {
            page.setProperty(SHOW_RESULT, "false");
            setSessionObject (context, whichApps + ':' + CHART_SHOW_HIDE_KEY + 5, Boolean.TRUE);
        } else if (value.equalsIgnoreCase("moreCriteria")) {
            page.setProperty("w", "0");
        } else {
            return setShowHideDetails(context, page, event, Boolean.TRUE);
        }
        return samePage (context, page);
    }

    private static String getTranslatedLabel(BajaContext context, String key) {
        // The bundle is resolved for the request's locale. A missing key throws
        // MissingResourceException.
        return ResourceBundle.getBundle (
               "oracle.apps.fnd.oam.resources.RequestResourceBundle", 
               context.getLocaleContext().getLocale())
            .getString(key);
    } 
    
    private static String getTranslatedLabel(RenderingContext context, String key) {
        return getTranslatedLabel(BajaRenderingContext.getBajaContext(context), key);
    }

    public static DataObject getPendingHideShowChart (RenderingContext bajaContext, String p1, String p2) {

        BajaContext context = 
            BajaRenderingContext.getBajaContext(bajaContext);
        Page page = BajaRenderingContext.getPage(bajaContext);

        parsePageProperty(context, page);

        String whichApps = getCurrentAppsName(context, page);
        DictionaryData dict = new DictionaryData();
        Boolean disclosed = (Boolean) getSessionObject(bajaContext, whichApps + ':' + CHART_SHOW_HIDE_KEY + 1);
        // Sections with no stored state render collapsed.
        if (disclosed == null) {
            disclosed = Boolean.FALSE;
        }
        dict.put("disclosed", disclosed);
        dict.put("showDetails", getTranslatedLabel(bajaContext, "LABEL_SHOW"));
        dict.put("hideDetails", getTranslatedLabel(bajaContext, "LABEL_HIDE"));
        OAMSupportUtil.savePage(bajaContext, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getPendingHideShowChart", dict);
        return dict;
    }

    public static DataObject getAdvancedSearchHideShow (RenderingContext bajaContext, 
                                         String p1, String p2) {

        BajaContext context = 
            BajaRenderingContext.getBajaContext(bajaContext);
        Page page = BajaRenderingContext.getPage(bajaContext);

        parsePageProperty(context, page);

        String whichApps = getCurrentAppsName(context, page);
        DictionaryData dict = new DictionaryData();
        Boolean disclosed = null;
        String showAdvSearchResult = getDecodedPageProperty(context, page, SHOW_RESULT);
        // With no session entry yet, the section renders collapsed and the session is seeded with
        // the opposite of SHOW_RESULT ("true" stores FALSE, anything else TRUE). If SHOW_RESULT is
        // absent, nothing is stored. The hide and show handlers keep the same opposite pairing.
        Boolean showResult = (Boolean) getSessionObject(bajaContext, whichApps + ':' + CHART_SHOW_HIDE_KEY + 5);
        if (showResult == null) {
            disclosed = Boolean.FALSE;

            if (showAdvSearchResult != null) {
               if (showAdvSearchResult.equalsIgnoreCase("true")) {
                   setSessionObject (bajaContext, whichApps + ':' + CHART_SHOW_HIDE_KEY + 5, Boolean.FALSE);
               } else {
                   setSessionObject (bajaContext, whichApps + ':' + CHART_SHOW_HIDE_KEY + 5, Boolean.TRUE);
               }
            }
        } else if (showResult.booleanValue()) { 
            disclosed = Boolean.TRUE;
        } else {
            disclosed = Boolean.FALSE;
        }
        dict.put("disclosed", disclosed);
        dict.put("showDetails", getTranslatedLabel(bajaContext, "LABEL_SHOW"));
        dict.put("hideDetails", getTranslatedLabel(bajaContext, "LABEL_HIDE"));
        OAMSupportUtil.savePage(bajaContext, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getAdvancedSearchHideShow", dict);
        return dict;
    }
  
    public static DataObject getMoreCriteriaHideShow (RenderingContext bajaContext,
                                         String p1, String p2) {

        BajaContext context =
            BajaRenderingContext.getBajaContext(bajaContext);
        Page page = BajaRenderingContext.getPage(bajaContext);

        parsePageProperty(context, page);

        String whichApps = getCurrentAppsName(context, page);
        DictionaryData dict = new DictionaryData();
        Boolean disclosed = null;
        String showResult = getDecodedPageProperty(context, page, "w");
        // Disclosed only when "w" is present and is not "0".
        if (showResult != null && !showResult.equalsIgnoreCase("0")) { 
            disclosed = Boolean.TRUE;
        } else {
            disclosed = Boolean.FALSE;
        }
        dict.put("disclosed", disclosed);
        OAMSupportUtil.savePage(bajaContext, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getMoreCriteriaHideShow", dict);
        return dict;
    }



    public static DataObject getCompletedHideShowChart (RenderingContext bajaContext, String p1, String p2) {

        BajaContext context =
            BajaRenderingContext.getBajaContext(bajaContext);
        Page page = BajaRenderingContext.getPage(bajaContext);

        parsePageProperty(context, page);

        String whichApps = getCurrentAppsName(context, page);
        DictionaryData dict = new DictionaryData();
        Boolean disclosed = (Boolean) getSessionObject(bajaContext, whichApps + ':' + CHART_SHOW_HIDE_KEY + 3);
        if (disclosed == null) {
            disclosed = Boolean.FALSE;
        }
        dict.put("disclosed", disclosed);
        dict.put("showDetails", getTranslatedLabel(bajaContext, "LABEL_SHOW"));
        dict.put("hideDetails", getTranslatedLabel(bajaContext, "LABEL_HIDE"));
        OAMSupportUtil.savePage(bajaContext, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getCompletedHideShowChart", dict);
        return dict;
    }

    public static DataObject getRunningHideShowChart (RenderingContext bajaContext, String p1, String p2) {

        BajaContext context =
            BajaRenderingContext.getBajaContext(bajaContext);
        Page page = BajaRenderingContext.getPage(bajaContext);

        parsePageProperty(context, page);

        String whichApps = getCurrentAppsName(context, page);
        DictionaryData dict = new DictionaryData();
        Boolean disclosed = (Boolean) getSessionObject(bajaContext, whichApps + ':' + CHART_SHOW_HIDE_KEY + 2);
        if (disclosed == null) {
            disclosed = Boolean.FALSE;
        }
        dict.put("disclosed", disclosed);
        dict.put("showDetails", getTranslatedLabel(bajaContext, "LABEL_SHOW"));
        dict.put("hideDetails", getTranslatedLabel(bajaContext, "LABEL_HIDE"));
        OAMSupportUtil.savePage(bajaContext, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getRunningHideShowChart", dict);
        return dict;
    }
}
