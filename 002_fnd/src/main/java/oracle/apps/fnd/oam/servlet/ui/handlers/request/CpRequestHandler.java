package oracle.apps.fnd.oam.servlet.ui.handlers.request;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.fnd.oam.bobj.requests.views.AdvancedSrchRequestList;
import oracle.apps.fnd.oam.bobj.requests.views.RequestListWrapper;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.storage.StorageUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import oracle.apps.fnd.oam.bobj.requests.diagnostics.ReqGenDiag;
import oracle.apps.fnd.oam.bobj.requests.views.BindVariable;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.apps.fnd.oam.bobj.requests.details.ReqGeneralDetails;
import oracle.apps.fnd.oam.bobj.requests.details.ReqNotifyOption;
import oracle.apps.fnd.oam.bobj.requests.details.ReqNotifyOptionsList;
import oracle.apps.fnd.oam.bobj.requests.details.ReqPrinterInfo;
import oracle.apps.fnd.oam.bobj.requests.details.ReqPrinterInfoList;
import oracle.apps.fnd.oam.bobj.requests.details.ReqScheduleOptions;
import oracle.apps.fnd.oam.bobj.requests.details.RequestPrintOptions;
import oracle.apps.fnd.oam.bobj.requests.views.RequestView;
import oracle.apps.fnd.oam.sdk.util.ssf.ConcProgURLProvider;
import java.rmi.server.UID;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.util.log.LogHandler;
import java.util.ResourceBundle;
import oracle.apps.fnd.oam.bobj.requests.views.CompletedRequestList;
import oracle.apps.fnd.oam.bobj.requests.views.DiagnosticsRequestList;
import oracle.apps.fnd.oam.bobj.requests.views.InactiveRequestList;
import oracle.apps.fnd.oam.bobj.requests.views.PendingRequestList;
import oracle.apps.fnd.oam.bobj.requests.views.RunningRequestList;
import oracle.apps.fnd.oam.bobj.requests.views.TopRunningRequestList;
import java.util.Dictionary;
import javax.servlet.http.HttpServletRequest;
import oracle.apps.fnd.oam.servlet.ui.handlers.chart.OAMChartsHandler;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;

/*
 * Handler methods that build sort states, request tables, canned queries
 * and search conditions for the concurrent request pages.
 */
public class CpRequestHandler extends OAMHandler {

    /**
     * Page property that selects the results view of the advanced search; getRequestTable forces a
     * refresh of the type 5 list when it reads "true", and the hide/show handlers keep it paired
     * with the stored section state.
     */
    static String SHOW_RESULT = "showResult";
    public static final String RCS_ID = "$Header: CpRequestHandler.java 120.19.12020000.5 2019/07/29 13:13:16 devuser ship $";
    static boolean DEBUG = false;
    /**
     * Prefix shared by the session keys below. When stored, each key is further prefixed with the
     * target apps name and ":", and often suffixed with a request type, so one session can hold
     * state for several applications and tables at once.
     */
    static String packageName = "oracle.apps.fnd.oam.handlers.request.CpRequestHandler.";
    /**
     * Session key for the cached request lists; getRequestList appends the request type and, for
     * the one-hour completed list or a parent/child lookup, an "s60" or "pcid" suffix.
     */
    static String RQST_TABLE_KEY = packageName + "requestTable";
    /**
     * Session key, suffixed with the request type, for the time of the last refresh shown above
     * each table; refreshList, searchAdvReq and getRequestTable all write it.
     */
    static String UPDATE_TIME_KEY = packageName + "update_table_key";
    /**
     * Session keys, suffixed with the page name, for the default condition and its index that
     * getDefaultCondition returns.
     */
    static String DEFAULT_CONDITION = packageName + "default_condition";
    static String DEFAULT_CONDITION_INDEX = packageName + "default_condition_index";
    /**
     * Session key for the message the view*Log handlers leave when a log cannot be shown; getLogs
     * reads it back for the log page.
     */
    static String REQUEST_MSG_KEY = packageName + "request_msg_key";
    /**
     * The REQUEST_OPERATION keys hold a pending operation between the event that asks for it and
     * performOperation. The set*ARequest methods and getOperationConfirmation write them as a set,
     * and cancelOperation clears all five together.
     */
    static String REQUEST_OPERATION_FLAG_KEY = packageName + "requestOperation";
    static String REQUEST_OPERATION_MESSAGE_KEY = packageName
                                                  + "requestOperationMessage";
    static String REQUEST_OPERATION_ID_KEY = packageName + "requestOperationId";
    static String REQUEST_OPERATION_SHORT_NAME_KEY = packageName
                                                     + "requestOperationShortName";
    static String REQUEST_OPERATION_TYPE_KEY = packageName
                                               + "requestOperationType";
    /**
     * Operation codes stored under REQUEST_OPERATION_FLAG_KEY and sent as the "operation" page
     * property: hold, cancel, remove hold and restart ask for an action, no-operation marks a
     * finished one, and the error code marks a hold that threw.
     */
    static String _hold_operation = "1";
    static String _cancel_operation = "2";
    static String _remove_hold_operation = "3";
    static String _no_operation = "0";
    static String _error_operation = "4";
    static String _restart_operation = "5";
    /**
     * Session key, suffixed with 1, 2, 3 or 5, for the disclosure state of the pending, running
     * and completed charts and of the advanced search section; the get*HideShow providers read it
     * and hideDetails and showDetails write it.
     */
    static String CHART_SHOW_HIDE_KEY = packageName + "requestChartShowHide";
    /**
     * Rows shown per table block; generateRequestList sets it on every new list and
     * getRequestTable reports the list's value as "block".
     */
    static int FETCH_SIZE = 10;
    /**
     * Rows each new list is told to fetch ahead, set by generateRequestList.
     */
    static int PRE_FETCH_SIZE = 1500;
    static final int MAX_RQST_COUNT = PRE_FETCH_SIZE;

    public  static DataObject
        getDiagnosticsRequestSortState(RenderingContext ui_rc, String topic,
                                       String width) {

        // Kind 4 is the diagnostics list. The data object is saved under this method's full name
        // before it is returned, and a null from getSortState is passed on unchanged.
        DictionaryData result = (DictionaryData)getSortState(ui_rc, topic, width, 4);
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getDiagnosticsRequestSortState",
                                result);
        return result;
    }


    public  static DataObject
        getPendingRequestSortState(RenderingContext ui_rc, String topic,
                                   String width) {

        // Kind 1 is the pending list; the same lookup and save as the other sort-state providers.
        DictionaryData result = (DictionaryData)getSortState(ui_rc, topic, width, 1);
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getPendingRequestSortState",
                                result);
        return result;
    }


    public  static DataObject
        getInactiveRequestSortState(RenderingContext ui_rc, String topic,
                                    String width) {

        // Kind 0 is the inactive list.
        DictionaryData result = (DictionaryData)getSortState(ui_rc, topic, width, 0);
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getInactiveRequestSortState",
                                result);
        return result;
    }


    public  static DataObject
        getCompletedRequestSortState(RenderingContext ui_rc, String topic,
                                     String width) {

        // Kind 3 is the completed list; getRequestList picks the one-hour variant of it when s60
        // is missing or "yes".
        DictionaryData result = (DictionaryData)getSortState(ui_rc, topic, width, 3);
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getCompletedRequestSortState",
                                result);
        return result;
    }


    public  static DataObject
        getRunningRequestSortState(RenderingContext ui_rc, String topic,
                                   String width) {

        // Kind 2 is the running list.
        DictionaryData result = (DictionaryData)getSortState(ui_rc, topic, width, 2);
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getRunningRequestSortState",
                                result);
        return result;
    }


    public  static DataObject
        getTopRunningRequestSortState(RenderingContext ui_rc, String topic,
                                      String width) {

        // Kind 6 is the top running list.
        DictionaryData result = (DictionaryData)getSortState(ui_rc, topic, width, 6);
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getTopRunningRequestSortState",
                                result);
        return result;
    }


    public  static DataObject getAdvRequestSortState(RenderingContext ui_rc,
                                                          String topic,
                                                          String width) {

        // Kind 5 is the advanced search list; with a pid or cid on the page, getRequestList
        // returns its parent/child variant instead.
        DictionaryData result = (DictionaryData)getSortState(ui_rc, topic, width, 5);
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getAdvRequestSortState",
                                result);
        return result;
    }

    // Maps each sortable column name of the given request list to its sort state.
    private static DataObject getSortState(RenderingContext ui_rc,
                                           String topic, String width, 
                                           int requestListKind) {
        try {
            // Without a target property no session list can be found, so the page gets no sort
            // state rather than an error.
            if (!parsePageProperty(ui_rc))
                return null;

            RequestListWrapper rq = null;

            BajaContext sbc = 
                BajaRenderingContext.getBajaContext(ui_rc);
            Page page = BajaRenderingContext.getPage(ui_rc);

            // getRequestList returns the session list for this target and kind, creating it if
            // needed, so the sort state set by doSort on that same object is what comes back here.
            rq = getRequestList(sbc, page, requestListKind);
            String[] ss = null;
            // The wrapper keeps sort states per kind; a null array yields a null data object.
            ss = rq.getSortStates(requestListKind);
            if (ss == null)
                return null;

            DictionaryData result = new DictionaryData();
            // State i is stored under column i's sort name, so the wrapper's state array and its
            // column names must stay in the same order.
            for (int i = 0; i < ss.length; i++) {
                String col_name = rq.getColSortName(requestListKind, i);
                result.put(col_name, ss[i]);
            }
            return result;

        } catch (Exception e) {

            // Any failure, including a missing list, is logged and turns into a null result
            // instead of an exception.
            Logger.println("OAM:", e, 1);

            return null;

        }
    }


    public static DataObject
        getRunningRequestTable(RenderingContext ui_rc, String from,
                               String to) {

        // getRequestTable does the query and row mapping for type 2; this wrapper only converts
        // the update time to text.
        DictionaryData result =
            (DictionaryData)getRequestTable(ui_rc, from, to, 2);
        BajaContext sbc = 
            BajaRenderingContext.getBajaContext(ui_rc);
        try {
            // getRequestTable stores updateTime as a Date; it is replaced here by a string in the
            // user's time zone. A value that is not a Date is left alone.
            Object updateTime = result.selectValue(ui_rc, "updateTime");
            if (updateTime instanceof Date) {
                String time = 
                    convertServerToUserTimezoneString(sbc, (Date)updateTime);
                result.updateValue(ui_rc, "updateTime", time);
            }

        } catch (Exception e) {

            // A failed conversion is logged and the Date stays in the result.
            Logger.println(e, 3);

        } // ENDCATCH
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getRunningRequestTable",
                                result);
        return result;
    }


    public static DataObject
        getTopRunningRequestTable(RenderingContext ui_rc, String from,
                                  String to) {

        // Type 6 is the top running list, ranked by the page's "stat" statistic; the update time
        // is converted the same way as for running requests.
        DictionaryData result =
            (DictionaryData)getRequestTable(ui_rc, from, to, 6);
        BajaContext sbc = 
            BajaRenderingContext.getBajaContext(ui_rc);
        try {
            Object updateTime = result.selectValue(ui_rc, "updateTime");
            if (updateTime instanceof Date) {
                String time = 
                    convertServerToUserTimezoneString(sbc, (Date)updateTime);
                result.updateValue(ui_rc, "updateTime", time);
            }

        } catch (Exception e) {

            Logger.println(e, 3);

        } // ENDCATCH
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getTopRunningRequestTable",
                                result);
        return result;
    }


    public static DataObject
        getInactiveRequestTable(RenderingContext ui_rc, String from, 
                                String to) {
        // Type 0 is the inactive list; same conversion of updateTime as the running table.
        DictionaryData result = 
            (DictionaryData)getRequestTable(ui_rc, from, to, 0);
        BajaContext sbc = 
            BajaRenderingContext.getBajaContext(ui_rc);
        try {
            Object updateTime = result.selectValue(ui_rc, "updateTime");
            if (updateTime instanceof Date) {
                String time = 
                    convertServerToUserTimezoneString(sbc, (Date)updateTime);
                result.updateValue(ui_rc, "updateTime", time);
            }

        } catch (Exception e) {

            Logger.println(e, 3);

        } // ENDCATCH
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getInactiveRequestTable",
                                result);

        return result;
    }


    public static DataObject
        getAdvancedRequestTableData(RenderingContext ui_rc, String from,
                                    String to) {

        // Type 5 is the advanced search result list; search conditions come from the page
        // properties and saved LOV values.
        DictionaryData result =
            (DictionaryData)getRequestTable(ui_rc, from, to, 5);
        BajaContext sbc = 
            BajaRenderingContext.getBajaContext(ui_rc);
        try {
            Object updateTime = result.selectValue(ui_rc, "updateTime");
            if (updateTime instanceof Date) {
                String time = 
                    convertServerToUserTimezoneString(sbc, (Date)updateTime);
                result.updateValue(ui_rc, "updateTime", time);
            }

        } catch (Exception e) {

            Logger.println(e, 3);

        } // ENDCATCH
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getAdvancedRequestTableData",
                                result);
        return result;
    }


    public static DataObject
        getCompletedRequestTable(RenderingContext ui_rc, String from, 
                                 String to) {

        // Unlike the other table providers, the completed table keeps updateTime as the Date
        // returned by getRequestTable, with no time zone conversion here.
        DictionaryData result = 
            (DictionaryData)getRequestTable(ui_rc, from, to, 3);
        BajaContext sbc = 
            BajaRenderingContext.getBajaContext(ui_rc);
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getCompletedRequestTable",
                                result);
        return result;
    }


    public static DataObject
        getPendingRequestTable(RenderingContext ui_rc, String from, 
                               String to) {

        // Type 1 is the pending list.
        DictionaryData result = 
            (DictionaryData)getRequestTable(ui_rc, from, to, 1);
        BajaContext sbc = 
            BajaRenderingContext.getBajaContext(ui_rc);
        try {
            Object updateTime = result.selectValue(ui_rc, "updateTime");
            if (updateTime instanceof Date) {
                String time = 
                    convertServerToUserTimezoneString(sbc, (Date)updateTime);
                result.updateValue(ui_rc, "updateTime", time);
            }

        } catch (Exception e) {

            Logger.println(e, 3);

        } // ENDCATCH
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getPendingRequestTable",
                                result);
        return result;
    }


    public static DataObject
        getDiagnosticsRequestTable(RenderingContext ctx, String from, 
                                   String to) {
        // Type 4 is the diagnostics list. getRequestTable returns null when showWaitingOnList is
        // "false"; selectValue on that null then throws inside the try, the exception is logged,
        // and null is saved and returned.
        DictionaryData result = 
            (DictionaryData)getRequestTable(ctx, from, to, 4);
        BajaContext sbc = 
            BajaRenderingContext.getBajaContext(ctx);
        try {
            Object updateTime = result.selectValue(ctx, "updateTime");
            if (updateTime instanceof Date) {
                String time = 
                    convertServerToUserTimezoneString(sbc, (Date)updateTime);
                result.updateValue(ctx, "updateTime", time);
            }

        } catch (Exception e) {

            Logger.println(e, 3);

        } // ENDCATCH
        OAMSupportUtil.savePage(ctx,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getDiagnosticsRequestTable",
                                result);
        return result;
    }


    public static EventResult getCriteria(BajaContext sbc, Page p, 
                                          PageEvent pe) throws Throwable {
        // CR "c" makes getShowCriteriaOrResult choose the criteria view once the redirect has
        // rendered the page again.
        p.setProperty("CR", "c");
        Page nav_page = RedirectUtils.getRedirectPage(sbc, p);
        return new EventResult(nav_page);
    }


    public  static EventResult
        forceRefresh(BajaContext sbc, Page p, PageEvent pe) throws Throwable {


        // The marker is stored under the target prefix; the next getRequestTable call for that
        // target reads it, removes it and refetches instead of serving cached rows.
        String oam_session_pre_url = getCurrentAppsName(sbc, p);
        OAMHandler.setSessionObject(sbc, oam_session_pre_url+":"+"request_page_refresh", "yes");
        return null;
    }

    public static EventResult
            downloadFile(BajaContext bc, Page page, PageEvent pe) throws Throwable {

	        // Collects the search form fields from the event under the same short keys that
	        // searchAdvReq uses, so the saved query can be replayed.
	        Hashtable<String, String> query = new Hashtable<String, String>();

	        parseSearchParametersFromEvent(bc, page, pe, query);

	        getSavedAdvancedSearchConditions(query);


	        // The criteria and the apps name are wrapped in a RequestQuery, which StorageUtil
	        // writes out as the downloaded file; restoreQueryFromFile reads the same object back.
	        RequestQuery rq = new RequestQuery(query);
	        
	        rq.setAppsName(getCurrentAppsName(bc, page));

	        if (query != null)
	        	return StorageUtil.doDownloadFile(bc, page, rq);
	        else
	        	return samePage(bc, page);

	}

    public static EventResult
            restoreQueryFromFile(BajaContext bc, Page page, PageEvent pe) throws Throwable {

    		// The uploaded file field is named "inputfile"; a stored object of another type makes
    		// the cast throw out of the handler.
    		RequestQuery rq = (RequestQuery) StorageUtil.getStoredObjectFromUploadFile(bc, page, "inputfile");	        
	        
	        if(rq != null) {
		        Hashtable query = rq.getQuery();
		        if(query != null) {
		        	
		        	Enumeration keys = query.keys();
		        	
		        	if(keys != null) {
		        		while(keys.hasMoreElements()) {
		        			String key = (String) keys.nextElement();
		        			String     value = (String)query.get(key);
		        			if(key != null && value != null) {
		        				// Each saved criterion becomes a page property again, for example
		        				// "a" with "5" sets property a to "5", so the redirected page runs
		        				// the same search.
		        				page.setProperty(key,value);
		        			}
		        		}
		        	
		        	}
		        }

	        }
	        
	        return new EventResult(RedirectUtils.getRedirectPage(bc, page));

	}


    public static EventResult
        setShowHideStage(BajaContext sbc, Page page, PageEvent pe) throws Throwable {
        // Toggles the stage flag: a missing value becomes "true", "false" in any case becomes
        // "true", and anything else becomes "false", so "true" flips to "false".
        String stage = getDecodedPageProperty(sbc,page, "stage");

        if(stage==null)
            stage="true";
        else{
            stage=stage.equalsIgnoreCase("false")?"true":"false";
        }

        page.setProperty("stage", stage);
        // The results view is forced on so the page shows results after the toggle;
        // getRequestTable later passes the stage value to setConnectByCondition.
        page.setProperty(SHOW_RESULT, "true");

        Page nav_page = RedirectUtils.getRedirectPage(sbc, page);

        return new EventResult(nav_page);

    }


    public static EventResult
        getNewCriteria(BajaContext sbc, Page p, PageEvent pe) throws Throwable {
        // The fresh page keeps only target, route and showpage, and the LOV values saved in the
        // session are cleared, so no earlier criterion survives into the new search.
        Page tmp_page = clearAdvCondition(sbc, p);
        Logger.println("New Search performed.", 0);
        tmp_page.setProperty("CR", "c");
        return new EventResult(tmp_page);
    }


    public static EventResult
        searchAdvReq(BajaContext sbc, Page incoming_page,
                    PageEvent pe) throws Throwable {
        int requestKind = 5;

        EventResult result = null;
        Hashtable query = new Hashtable();
        String app_short_name = getCurrentAppsName(sbc, incoming_page);
        try {

            // The event's form fields are copied into query under short keys, and the return value
            // is the advanced search type 5.
            requestKind = parseSearchParametersFromEvent(sbc, incoming_page, 
                                                         pe, query);
            // s60 "no" turns off the one-hour filter; the same value is carried in the query for
            // the redirected page.
            incoming_page.setProperty("s60", "no");
            RequestListWrapper requestlist = 
                getRequestList(sbc, incoming_page, requestKind);
            // The refresh time is stored under the key getRequestTable reads for this type, so the
            // page shows when this search ran.
            Date date = geCurrentDateTimeInUserTZ(sbc, incoming_page);
            setSessionObject(sbc, 
                             app_short_name + ":" + UPDATE_TIME_KEY + 
                             requestKind, date);
            // With init true and the list already marked for refresh, its conditions, rows and
            // show list are dropped and a new connection is taken; on a first call only the
            // refresh mark is set.
            refreshRequestList(sbc, incoming_page, requestlist, true);

            // generateSearchConditions may add phase or status keys such as "g" and "h" to query
            // for canned queries, and those keys are carried by the redirect below.
            String[] advance_search_value = new String[29];
            Vector parameters = new Vector();
            boolean parameter_exist = false;
            // map_condition is static and shared, so filling it is serialized with the other
            // callers of generateSearchConditions.
            synchronized (map_condition) {
                // before_query_render is false here, so an invalid wait or duration number ends
                // the condition building quietly instead of throwing; getRequestTable passes true
                // and reports it as INVALID_NUMBER.
                generateSearchConditions(sbc, incoming_page, query, 
                                         advance_search_value, parameters, 
                                         parameter_exist);
            }
            // The advanced list never applies the completed list's one-hour filter.
            requestlist.setOneHourRequests(false);
            query.put("target", app_short_name);
            query.put("s60", "no");
            query.put(SHOW_RESULT, "true");
            // A phase or status that needs a lookup by meaning switches the list to its
            // phase/status query variant; see shallUsePhaseStatus.
            boolean usePhaseStatus = shallUsePhaseStatus(query);
            // When MGR_ID is present, slot 7 holds the manager queue join built by
            // generateSearchConditions, and query variant 1 is used.
            if (query.containsKey("MGR_ID")) {
                ((AdvancedSrchRequestList)requestlist).setQueryString(1, 
                                                                      usePhaseStatus);

            } else {

                ((AdvancedSrchRequestList)requestlist).setQueryString(0, 
                                                                      usePhaseStatus);

            } // ENDIF
            // getPageKey(5) gives ADV_REQUEST_SEARCH, the nav key the redirect goes to.
            String key = getPageKey(requestKind);
            // For type 5, CR "r" shows the results and the section state is stored as FALSE, the
            // value getAdvancedSearchHideShow reads back.
            if (requestKind == 5) {
                query.put("CR", "r");
                setSessionObject(sbc, app_short_name + ":" + CHART_SHOW_HIDE_KEY + 
                                 5, 
                                 Boolean.FALSE);
            } else {

                setSessionObject(sbc, app_short_name + ":" + CHART_SHOW_HIDE_KEY + 
                                 5, 
                                 Boolean.TRUE);

            } // ENDIF

            // topic carries a custom heading, such as a parent or sub-request label, into the
            // results header built by getHeader.
            String topic = getDecodedPageProperty(sbc, incoming_page, "topic");

            if (topic != null)
                query.put("topic", topic);
            String action = null;
            Page nav_page = setNavRoute(sbc, incoming_page, key, action, query);
            result = new EventResult(nav_page);
            return result;

        } catch (Exception e) {

            // Any failure ends on an error page that shows the exception message.
            Logger.println(e, 3);
            result = createErrorPage(sbc, e.getMessage());
            return result;

        }
    }


    public static DataObject
        getShowCriteriaOrResult(RenderingContext ui_rc, String a, 
                                String b) {

        String result = null;
        // "r" or no value: show result; any other value: show criteria.


        BajaContext sbc = 
            BajaRenderingContext.getBajaContext(ui_rc);
        Page page = BajaRenderingContext.getPage(ui_rc);
        String view = getDecodedPageProperty(sbc, page, "CR");

        if (view == null || view.equalsIgnoreCase("r"))
            result = "result";
        else
            result = "criteria";
        // a page that carries only the target property opens on the criteria.
        String target = getDecodedPageProperty(sbc, page, "target");
        if (page.getProperties().size() == 1 && target != null)
            result = "criteria";
        DictionaryData data = new DictionaryData();

        // The region switches on this key, "result" or "criteria".
        data.put("switch", result);
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getShowCriteriaOrResult",
                                data);
        return data;
    }


    public static DataObject
        getAdvancedSearchConditions(RenderingContext ctx, String value, 
                                    String width) {

        DictionaryData dict = null;
        BajaContext sbc = 
            BajaRenderingContext.getBajaContext(ctx);
        Page page = BajaRenderingContext.getPage(ctx);
        CpRequestHandler.getCurrentAppsName(sbc, page);
        Hashtable query = new Hashtable();

        // Fills query from the page properties and saved LOV values, and adds a default date range
        // when only a few criteria are set.
        parseAdvancedSearchConditions(ctx, page, query);
        if (query == null)
            query = new Hashtable();
        else {

            for (Enumeration en = query.keys(); en.hasMoreElements(); ) {

                String key = (String)en.nextElement();
                String tmp = (String)query.get(key);

            }

        } // ENDIF
        // w is the wait/duration radio choice: "1", "2", "3", or "0" for none.
        String attr = (String)query.get("w");

        // Every criterion is copied as text, so the form fields can be filled with the current
        // search.
        dict = new DictionaryData();
        String key = null;
        for (Enumeration en = query.keys(); en.hasMoreElements(); ) {
            key = (String)en.nextElement();
            dict.put(key, (String)query.get(key));

        }
        Boolean is_all = Boolean.FALSE;
        Boolean is_waiting = Boolean.FALSE;
        Boolean is_scheduled = Boolean.FALSE;
        Boolean is_running = Boolean.FALSE;
        // Exactly one of w1 to w4 ends up TRUE; "0", any unknown value and a missing w all select
        // w4.
        if (attr != null) {
            if (attr.equalsIgnoreCase("1")) {
                is_waiting = Boolean.TRUE;

            } else if (attr.equalsIgnoreCase("2")) {
                is_scheduled = Boolean.TRUE;

            } else if (attr.equalsIgnoreCase("3")) {
                is_running = Boolean.TRUE;

            } else if (attr.equalsIgnoreCase("0")) {
                is_all = Boolean.TRUE;

            } else {
                is_all = Boolean.TRUE;

            } // ENDIF

        } else
            is_all = Boolean.TRUE;
        dict.put("w1", is_waiting);
        dict.put("w2", is_scheduled);
        dict.put("w3", is_running);
        dict.put("w4", is_all);
        OAMSupportUtil.savePage(ctx,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getAdvancedSearchConditions",
                                dict);
        return dict;
    }


    public static DataObject
        getCannedQuerys(RenderingContext ctx, String a, String b) {
        BajaContext sbc = 
            BajaRenderingContext.getBajaContext(ctx);
        Page page = BajaRenderingContext.getPage(ctx);
        String app_short_name = getCurrentAppsName(sbc, page);

        DictionaryData dict = new DictionaryData();
        String action = null;
        // All four links go to the advanced search page; the "query" key in each is what
        // generateSearchConditions turns into a condition.
        action = "ADV_REQUEST_SEARCH";

        Hashtable query_1 = new Hashtable();
        // c_last_1 lists requests submitted in the last 60 minutes.
        query_1.put("topic", getTranslatedLabel(ctx, "SUBMITTED_LAST_HOUR"));
        query_1.put("target", app_short_name);
        query_1.put("query", "c_last_1");
        query_1.put(SHOW_RESULT, "true");
        dict.put("c_last_1", getNavLinkURL(sbc, page, action, query_1));

        Hashtable query_2 = new Hashtable();
        // c_pending_24 lists requests submitted in the last day, with phase "2" added by
        // generateSearchConditions.
        query_2.put("topic", getTranslatedLabel(ctx, "PENDING_SUBMITTED_LAST_DAY"));
        query_2.put("target", app_short_name);
        query_2.put("query", "c_pending_24");
        query_2.put(SHOW_RESULT, "true");
        dict.put("c_pending_24", getNavLinkURL(sbc, page, action, query_2));

        Hashtable query_3 = new Hashtable();
        // c_errored_24 lists requests submitted in the last day, with status "1" added by
        // generateSearchConditions.
        query_3.put("topic", getTranslatedLabel(ctx, "ERRORED_SUBMITTED_LAST_DAY"));
        query_3.put("target", app_short_name);
        query_3.put("query", "c_errored_24");
        query_3.put(SHOW_RESULT, "true");
        dict.put("c_errored_24", getNavLinkURL(sbc, page, action, query_3));

        Hashtable query_4 = new Hashtable();
        // c_last_24_60 lists requests completed in the last day that ran at least 60 minutes, with
        // phase "4" added.
        query_4.put("topic", getTranslatedLabel(ctx, "COMPLETED_LAST_24_60"));
        query_4.put("target", app_short_name);
        query_4.put("query", "c_last_24_60");
        query_4.put(SHOW_RESULT, "true");
        dict.put("c_last_24_60", getNavLinkURL(sbc, page, action, query_4));

        // While a canned query is active, showModify is "false"; without one it is "true".
        String initial_query = PageUtil.getDecodedPageProperty(sbc, 
                                                                             page, 
                                                                             "query");
        if (initial_query != null)
            dict.put("showModify", "false");
        else
            dict.put("showModify", "true");
        OAMSupportUtil.savePage(ctx,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getCannedQuerys",
                                dict);
        return dict;
    }


  // Maps a condition slot to the condition index that must be added first; -1 means none
  static int [] map_condition = new int [29];
  
  /**
   * When true, getRequestMappedList adds territory and numeric-character values with their labels
   * to every row.
   */
  private static boolean SHOW_NLS_COLUMNS = false;
  
  /**
   * Key for the encoded URL of the current page, returned with every table model.
   */
  static String TABLE_DESTINATION = "tableDestination";

  /**
   * Per-thread flag that parseAdvancedSearchConditions and generateSearchConditions set when a
   * request id is not a positive integer; getRequestTable clears it before parsing and checks it
   * right after, so concurrent requests do not see each other's flag.
   */
  static ThreadLocal isInvalidRequestId = new ThreadLocal();
  /**
   * Keys of the data object built by getDiagnostics; several are reused as row keys by
   * getRequestMappedList.
   */
  static String DIAG_FOR_REQUESTID = "diagForRequestId";
  static String DIAG_TEXT = "diagText";
  static String NAME = "name";
  static String PHASE_TEXT = "phaseText";
  static String REQUEST_ID = "requestID";
  static String STATUS_TEXT = "statusText";
  /**
   * Node names select the table region: the warning node shows the no-rows message, "errNode" an
   * error and "okNode" the rows.
   */
  static String WARNING_NODE_VALUE = "warningNode";
  static String MSG_TITLE = "msgTitle";


  /**
   * Builds the table model for one request type: reads or refreshes the session list, applies the
   * search conditions, maps and caches the rows for five minutes, and returns them with paging,
   * selection, disclosure, statistic render flags, the table destination and the update time.
   * Errors are reported as node "errNode" with a message instead of an exception.
   */
  private static DataObject getRequestTable(RenderingContext context, String curPageName, String restoreLabel, int pRequestType)
  {
    BajaContext bk = BajaRenderingContext.getBajaContext(context);
    Page curPage = BajaRenderingContext.getPage(context);   
    String errMsg = null;
    Date updateTime = null;
    String curSiteID = null;
    ArrayList resultObjects = null;
    // arrayMap collects every key the table region binds to; it is wrapped in DictionaryData at
    // each return.
    ArrayMap arrayMap = new ArrayMap(8, 8);
    // Filled from page properties and saved LOV values; generateSearchConditions and the type 5
    // phase/status check both read it.
    Hashtable advancedCondHash = new Hashtable();
    String statName = null;
    
    try
    {
      boolean refreshTable = false;
      // Parse the page properties
      if (parsePageProperty(context) == false)
           throw new Exception(getTranslatedLabel(context, "INVALID_PARAMETER"));
       
      // The target names the application whose session lists, cache and connection are used.
      curSiteID = getCurrentAppsName(bk, curPage); 
      isInvalidRequestId.set(null);
      parseAdvancedSearchConditions(context, curPage, advancedCondHash);
                         
      if (isInvalidRequestId.get() != null)
      {
        // The flag is kept per thread and cleared before the parse, so only this call's request
        // ids count.
        throw new Exception(getTranslatedLabel(context, "INVALID_REQUESTID"));
      }              
      
      int diagRequestId = -1;
       
      if (pRequestType == 4)
      {

        String requestId = getDecodedPageProperty(bk, curPage, "requestId");
        String showWaitingOnReqs = getDecodedPageProperty(bk, curPage, "showWaitingOnList");
        // Any value other than "false", including a missing one, means the request id is parsed;
        // "false" hides the table by returning null. A non-numeric id throws
        // NumberFormatException, whose message becomes the error text.
        if (showWaitingOnReqs == null || !showWaitingOnReqs.equals("false"))
        {
          if (requestId != null)
          {
            diagRequestId = Integer.parseInt(requestId); 
          } 
        }
        else
        {
          return null;
        }
   
        // -1 is the "no id" marker, so a missing requestId ends in INVALID_REQUEST_ID.
        if (diagRequestId == -1)
        {
           throw new Exception(getTranslatedLabel(context, "INVALID_REQUEST_ID"));
        }             
      }
      
     Logger.println("pRequestType="+pRequestType, 0);

      // Only the advanced search reacts to SHOW_RESULT.
      if (pRequestType == 5)
      {
        String showResult = getDecodedPageProperty(bk, curPage, SHOW_RESULT);
        if (showResult != null)
        {
          if (showResult.equalsIgnoreCase("true")) 
          {
            // showResult "true" stores FALSE under the chart key and forces a refresh; any other
            // value stores TRUE without refreshing.
            setSessionObject(context, curSiteID+":"+CHART_SHOW_HIDE_KEY + pRequestType , Boolean.FALSE); 
            refreshTable = true;
          }
          else
          {
            setSessionObject(context, curSiteID+":"+CHART_SHOW_HIDE_KEY + pRequestType, Boolean.TRUE); 
          }
        }
      }
         
             
      // Status names indexed by request type:
      // 0: Inactive  1: Pending  2: Running  3: Completed  4, 5: none  6: Running
      String tmpInactiveStr = getTranslatedLabel(context, "INACTIVE");
      String tmpPendingStr = getTranslatedLabel(context, "PENDING");
      String tmpRunningStr = getTranslatedLabel(context, "RUNNING");
      String tmpCompletedStr = getTranslatedLabel(context, "COMPLETED");
      
      
      // Indexed by pRequestType, so values 0 to 6 are valid; types 4 and 5 format an empty status
      // name, and a larger type throws and ends in errNode.
      String[] statusStrArray = { tmpInactiveStr,
                                  tmpPendingStr,
                                  tmpRunningStr, 
                                  tmpCompletedStr, 
                                  "",
                                  "",
                                  tmpRunningStr,
                                 };
          
      // The same session list object serves every call for this type and target, so its start row,
      // sort, selection and show list carry over between renders.
      RequestListWrapper requestList = getRequestList(bk, curPage, pRequestType);
      if (pRequestType == 4)
      {
        // A different diagnostic request id makes the cached rows stale, so a refresh is forced.
        if (requestList.getDiagRequestId() != diagRequestId)
        {
          requestList.setDiagRequestId(diagRequestId);
          refreshTable = true;
        }
      }

      
      // The completed list applies the s60 filter on every render, not only when it is refreshed.
      if (pRequestType == 3)
      {
        boolean filter = false;
        String show60MinsReqs = getDecodedPageProperty(bk, curPage, "s60");
        // A missing s60 property counts as "yes", so by default only the last hour of requests is
        // shown.
        if (show60MinsReqs == null || show60MinsReqs.equalsIgnoreCase("yes"))
        {
          filter = true;
        } 
        
        requestList.setOneHourRequests(filter);
        
        
      }
      
      // The refresh marker in the session is one-shot: it is removed as soon as it is read.
      if ((String)getSessionObject(context, curSiteID+":"+ "request_page_refresh") !=null)
      {
        refreshTable = true;
        removeSessionObject(context, curSiteID+":"+"request_page_refresh");
      }
        
      
      Logger.println("refresh falg="+refreshTable, 0);
                          
      
      // get the show disclosure list
      boolean isDisclosed = false;
      // showList holds one flag per visible row; any TRUE means a row is expanded.
      Boolean[] showList = requestList.getShowList();
      if (showList != null)
      {
        for (int i = 0; i < showList.length; i++)
        {
          if (showList[i] == true)
          {
            isDisclosed = true;
            break;
          }
        }
      }
      
      // The cache is read only when the list is cacheable, no row is disclosed and no sort is set;
      // the key must match the one written when the result is cached.
      if (requestList.ifCached() && isDisclosed == false && JavaUtil.isNullOrEmpty(requestList.getSortCondition()))
      {
              
        resultObjects = (ArrayList) getCachedObject(bk, requestList.getClass().getName()+ "ResultQueryResult" + requestList.getStart());
        
      }
    
      // If cached resultObjects exists, then use them    
      if (resultObjects != null && pRequestType != 6 && !refreshTable)
      {
        // getCount gives the total rows of the list and is reported as "max" for paging; zero or
        // less shows the no-requests warning.
        int max = requestList.getCount();
        if (max <= 0)
        {
          arrayMap.put("node", WARNING_NODE_VALUE);
          String msg = getTranslatedLabel(context, "ERR_MSG_NO_REQUESTS_FOUND");
          String msgArg = statusStrArray[pRequestType];
          String errorMessage = MessageFormat.format (msg, new Object[] {msgArg});
          arrayMap.put("errMsg", errorMessage );
          arrayMap.put("msgTitle", getTranslatedLabel(context, "WARNING"));
        }
        else
        {
          arrayMap.put("max", String.valueOf(max));
          
          // SHOW_NLS_COLUMNS is static and is only ever set to true here, never reset.
          if (!requestList.isVersionLessThan1159())
          {
            SHOW_NLS_COLUMNS = true;
          }
          
        }
        
        // On the cached path the stored refresh time is reused, so the page keeps showing when the
        // rows were fetched.
        updateTime = (Date)getSessionObject(context, curSiteID + ":"+ UPDATE_TIME_KEY + pRequestType);
      }
      
      else
      {
        // One slot per condition index 0 to 28, matching the C_*_INDEX constants; slots with no
        // criterion stay null.
        String [] conditions = new String[29];
        
        // Bind values in placeholder order: element k binds placeholder :k+1, as
        // generateSearchConditions numbers them.
        Vector bindVariables= new Vector();
        
        // map_condition is static and shared by every call, so it is reset to -1 before
        // generateSearchConditions fills it for this request, and a copy is taken under a lock.
        int [] conditionMap;
        synchronized (map_condition)
        {
        for(int i=0; i< 29; i++)
        {
          map_condition[i] = -1;
        }
        generateSearchConditions(bk, curPage, advancedCondHash, conditions, bindVariables, true);
        conditionMap = map_condition.clone();
        }
        
        updateTime = (Date) getSessionObject(context, curSiteID + ":"+ UPDATE_TIME_KEY + pRequestType);

        if (refreshTable)
        {
          // Setting the refresh mark first makes refreshRequestList take its clearing branch: old
          // conditions, rows and show list are dropped and a new connection is taken.
          requestList.setRefresh(true);
          refreshRequestList(context, requestList, true);

          // After refresh, update the update_time key in session object.
          if (requestList.getRefresh())
          { 
             updateTime = geCurrentDateTimeInUserTZ(bk, curPage); 
         
             setSessionObject(context, curSiteID+ ":"+UPDATE_TIME_KEY + pRequestType, updateTime);
          }
          
      
          
          // Placeholders are numbered after the bind variables already collected, so with 3
          // existing variables the parent-request slot uses :4 and :5.
          int count = bindVariables.size();
          // First pass: conditionMap[i] names the slot whose first placeholder is :i+1, so these
          // slots are added in rising placeholder order before any other slot.
          for (int i = 0; i < 29; i++)
          {
            boolean ifDisclosed = false;

            String childRequestId = getDecodedPageProperty (bk, curPage, "stage");
            if (childRequestId == null)
                       ifDisclosed = false;
            else 
                       ifDisclosed = true;
            
            if(conditionMap[i]!=-1)
            {
              // A slot listed in map_condition is added ahead of the others, then nulled so the
              // second loop passes null for it instead of adding it twice.
              requestList.addAdditionalCondition(conditionMap[i], conditions[conditionMap[i]]);
              conditions[conditionMap[i]] = null;
            }
        }//for
          
          
          // Second pass adds every remaining slot, null ones included; slots 25 and 26 hold raw
          // parent and child request ids and become conditions with fresh placeholders here.
          for (int i = 0; i < 29; i++)
          {



      // A missing "stage" property is passed to setConnectByCondition as the string "false".
      String childRequestId = getDecodedPageProperty (bk, curPage, "stage");
      if (childRequestId == null)
                     childRequestId = "false"; 

       if (i ==  25) 
                {  
                    if ( conditions[i] != null)
                    {                                                                                                                                                                         
                        // count is bumped before each addElement, so each placeholder number
                        // equals the 1-based position of its value in bindVariables; both
                        // placeholders bind the same request id.
                        count ++;
                        bindVariables.addElement(new BindVariable(Integer.parseInt(conditions[i])));
                        requestList.addAdditionalCondition(i, " R.request_id!=:"+String.valueOf(count) + " ");
                        count ++;
                        bindVariables.addElement(new BindVariable(Integer.parseInt(conditions[i])));
                        requestList.setConnectByCondition(" connect by prior K.request_id = K.parent_request_id start with K.request_id=:" + String.valueOf(count) + " ", childRequestId);
                    }//conditions not null 
            
                 }//For parent request id
                else if ( i == 26) 
                {
                   if (conditions[i] != null) 
                    {
                        count ++;
                        bindVariables.addElement(new BindVariable(Integer.parseInt(conditions[i])));
                        requestList.addAdditionalCondition(i, " R.request_id!=:"+String.valueOf(count) +"  and R.has_sub_request='Y' ");
                        count ++;
                        bindVariables.addElement(new BindVariable(Integer.parseInt(conditions[i])));
                        requestList.setConnectByCondition(" connect by prior K.parent_request_id=K.request_id start with K.request_id=:" + String.valueOf(count) +" ", childRequestId);
                  }//conditions !=null
            
                }//for child request id
                else 
                {
                  // Slots added in the first pass were nulled there, so they are passed as null
                  // now.
                  requestList.addAdditionalCondition(i, conditions[i]);          
                }//else
                
 
          
           
          }     
          // Only type 5 receives the bind variables, and the cast assumes the list for type 5 is
          // an AdvancedSrchRequestList; query variant 1 is used when MGR_ID is present.
          if (pRequestType == 5)
          {
             requestList.setBindVariables(bindVariables);
             
             boolean isDiagForConcManager = false;
            
             String isMgrRequest = getDecodedPageProperty(bk, curPage, "MGR_ID");
             if (isMgrRequest != null)
             {
               isDiagForConcManager = true;
             } 
             
             boolean isPhaseStatusSearch = shallUsePhaseStatus(advancedCondHash);
             if (isDiagForConcManager) 
             {
               ((AdvancedSrchRequestList)requestList).setQueryString(1, isPhaseStatusSearch);
             } 
             else
             {
               ((AdvancedSrchRequestList)requestList).setQueryString(0, isPhaseStatusSearch);
             }
          }//For advanced search
          
        }
        int max = requestList.getCount();
        // An empty result returns early, so no render flags, rows or table destination are added;
        // updateTime is still set and saved.
        if (max <= 0)
        {
          arrayMap.put("node", WARNING_NODE_VALUE);
          String msg = getTranslatedLabel(context, "ERR_MSG_NO_REQUESTS_FOUND");
          String msgArg = statusStrArray[pRequestType];
          String errorMessage = MessageFormat.format (msg, new Object[] {msgArg});
          arrayMap.put("errMsg", errorMessage );
          arrayMap.put("msgTitle", getTranslatedLabel(context, "WARNING"));
          
          if (updateTime == null)
          {
            updateTime = geCurrentDateTimeInUserTZ(bk, curPage); 
            setSessionObject(context, curSiteID+ ":"+UPDATE_TIME_KEY + pRequestType, updateTime); 
          }
          
          arrayMap.put("updateTime", updateTime);

          return new DictionaryData(arrayMap);
        }
        else
        {
          arrayMap.put("max", String.valueOf(max));
        }
        // Type 6 ranks running requests by a statistic, so its rows depend on stat and are fetched
        // on every render.
        if (pRequestType == 6)
        {
          statName = curPage.getProperty("stat");
          // A missing or empty "stat" falls back to the duration statistic.
          if (statName==null || statName.equals(""))
          {
            statName = requestList.DURATION_VALUE;
          }
          resultObjects = requestList.getResult(statName);
        }
        else
        {
          resultObjects = requestList.getResult();
          
          if (!requestList.isVersionLessThan1159())
          {
            SHOW_NLS_COLUMNS = true;
          }
        
        }
        
        if(pRequestType != 6 && requestList.ifCached()==true)
        {
          // Cache the result for 5 minutes
          long fiveMinInMS = 5*60*1000;
          // Type 6 results are never cached, since they depend on the chosen statistic.
          setCachedObject(bk, requestList.getClass().getName()+ "ResultQueryResult" + requestList.getStart(), resultObjects, fiveMinInMS);
        }
        
      }
      
      
      // Render flags for the five statistic columns of the top running table; statName is only set
      // for type 6, so all stay "false" for other types.
      String lrRender = "false";
      String prRender = "false";
      String cpuRender = "false";
      String pgaRender = "false";
      String ugaRender = "false";

      // At most one render flag becomes "true", matched case-insensitively against the statistic
      // name.
      if (statName != null && !statName.equals(""))
      {
        if (statName.equalsIgnoreCase(RequestListWrapper.LR_VALUE))
        {
          lrRender = "true";
        }
        else if (statName.equalsIgnoreCase(RequestListWrapper.PR_VALUE))
        {
          prRender = "true";
        }
        else if (statName.equalsIgnoreCase(RequestListWrapper.CPU_VALUE))
        {
          cpuRender = "true";
        }
        else if (statName.equalsIgnoreCase(RequestListWrapper.PGA_VALUE))
        {
          pgaRender = "true";
        }
        else if (statName.equalsIgnoreCase(RequestListWrapper.UGA_VALUE))
        {
          ugaRender = "true";
        }
      }
      
      
      arrayMap.put("lr_render",lrRender);
      arrayMap.put("pr_render",prRender);
      arrayMap.put("cpu_render",cpuRender);
      arrayMap.put("pga_render",pgaRender);
      arrayMap.put("uga_render",ugaRender);
       
      // Rows are numbered from the list's start, so a block starting at 11 numbers its first row
      // "11".
      DataObject[] rowsData = getRequestMappedList(resultObjects, context, pRequestType, requestList.getStart(), statName); 
      
      Boolean [] showResultList = requestList.getShowList();
      
      // okNode is set only on the success path; the error handling below overwrites it.
      arrayMap.put("node", "okNode");
      arrayMap.put("row", new ArrayDataSet(rowsData));
      arrayMap.put("value", String.valueOf(requestList.getStart())); 

      // The selected index is kept on the session list, so it survives paging and re-renders.
      String selIndex = requestList.getSelectedIndex();
      // A missing selection defaults to the first row and is written back to the list.
      if (selIndex == null)
      {
        selIndex = "0";
        requestList.setSelectedIndex(selIndex);
      }
      arrayMap.put("selectedIndex", selIndex );


      // block is the list's fetch size, the number of rows per block.
      arrayMap.put("block", String.valueOf(requestList.getFetchSize()));         
      
      
      int rowLength = 0;
      // With no show list the disclosure data set is empty; otherwise there is one row per entry.
      if (showResultList != null)
      {
        rowLength = showResultList.length; 
      }
      DictionaryData [] dataRows = new DictionaryData[rowLength];
      for (int i = 0; i < dataRows.length; i++)
      {
        dataRows[i] = new DictionaryData();
        dataRows[i].put("disclosed", showResultList[i]);
      }
      arrayMap.put("disclosure", new ArrayDataSet(dataRows));
    }   
    catch (NullPointerException npe)
    {
      // The message comes from the bundle rather than from the exception text.
      errMsg = getTranslatedLabel(context, "NULL_POINT_EXECEPTION");
  
      Logger.println(npe, 3);
    }
      
    catch (InvalidNumberException ine)
    {
      String arg = ine.getMessage();
      // A null message is replaced with "" so MessageFormat fills the placeholder with an empty
      // string.
      if( arg == null)
      {
        arg = "";
      }
      String msg = getTranslatedLabel(context, "INVALID_NUMBER");
      errMsg = MessageFormat.format (msg, new Object[] {arg});
      Logger.println(ine, 3);
    }
    catch (Exception e)
    {
      errMsg = e.getMessage();
      Logger.println(e, 3);
    }
    
    if (errMsg != null)
    {
      // errNode replaces any node set earlier, but other keys already in arrayMap stay.
      arrayMap.put("node", "errNode");
      arrayMap.put("errMsg", errMsg);
    }
    
    // The destination is added on every path that reaches here, errors included; the empty-result
    // return above ends before it.
    String tbDest = bk.getPageEncoder().encodePageURL(curPage);
    arrayMap.put(TABLE_DESTINATION, tbDest);

    // The update time is set even after an error; if reading the time fails, null is stored in the
    // session.
    if (updateTime == null)
    {
      try
      {
        updateTime = geCurrentDateTimeInUserTZ(bk, curPage);
        
      }
      catch (Exception e)
      {
        Logger.println(e, 3);
      }
      setSessionObject(context, curSiteID+ ":"+UPDATE_TIME_KEY + pRequestType, updateTime);
    }

    arrayMap.put("updateTime", updateTime);

    DataObject curDo = new DictionaryData(arrayMap);

    return curDo;
  }
  
  /**
   * Its message is the offending text, formatted into the INVALID_NUMBER label.
   */
  static class InvalidNumberException extends Exception
  { 
    InvalidNumberException( String s)
    {
      super(s);
    }
  }
  
  /**
   * Thin delegate to PageUtil.generatePageURL; the row links pass true for bNewEncoding and no
   * action URL or reset parameters.
   */
  private static String generatePageURL(boolean bNewEncoding, BajaContext bajaCtx, String targetPagename, 
                                                       Hashtable newParams, String actionURL, Hashtable resetParams)
  {
    return PageUtil.generatePageURL(bNewEncoding, bajaCtx, targetPagename, newParams, actionURL, resetParams);
  }
  
  /**
   * Returns null when requestId is missing or not a number, or when no connection is available; if
   * building ReqGenDiag fails, only the title entry is returned.
   */
  public static DataObject getDiagnostics(RenderingContext context, String curPageName, String restoreLabel)
  {

    BajaContext bk = BajaRenderingContext.getBajaContext(context);
    Page curPage = BajaRenderingContext.getPage(context);
    String requestIdStr =null;
    String name = null;
    String requestId = null;
    String phase = null;
    String status = null;
    String description = null;
    ReqGenDiag diag = null;
    
    int id = -1;
    
    // parsePageProperty's result is not checked here; the requestId checks below decide whether
    // data is returned.
    parsePageProperty(bk, curPage);
    requestIdStr = getDecodedPageProperty(bk, curPage, "requestId");
    if (requestIdStr == null)
    {
      return null; 
    }
    try
    {
       id = Integer.parseInt(requestIdStr);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      return null;
    }
    
    String curSiteID = getCurrentAppsName(bk, curPage); 
    try
    {
      // A missing connection returns null before any title is built.
      Connection conn = getAppsDatabaseConnection(context, curSiteID);
      if (conn == null) {
          return null;
      }
      // ReqGenDiag reads its data here, before the connection is returned.
      diag = new ReqGenDiag(id, conn);

      returnAppsDatabaseConnection(context, conn);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
    }
    
    MessageFormat formatter;
    // DIAG_FOR_REQUESTID takes the request id text as {0} and the target as {1}.
    formatter = new MessageFormat( getTranslatedLabel(context, "DIAG_FOR_REQUESTID"));   
    DictionaryData returnData = new DictionaryData();
    returnData.put(DIAG_FOR_REQUESTID, formatter.format(new Object[] {requestIdStr, curSiteID}));
    
    if(diag != null)
    {
       // The request id shown comes from the diagnostics object, not from the page property.
       name = diag.getReqName();
       requestId = String.valueOf(diag.getReqID());
       phase = diag.getDiagPhase();
       status = diag.getDiagStatus();
       description = diag.getDescription();
       
       returnData.put(NAME, name);
       returnData.put(REQUEST_ID, requestId);
       returnData.put(PHASE_TEXT, phase);
       returnData.put(STATUS_TEXT, status);
       returnData.put(DIAG_TEXT, description);
    } 
    
    // The saved data is keyed by the fully qualified method name.
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getDiagnostics", returnData);
    return returnData;     
  }

  /**
   * Returns null when requestId is missing or not a number, or when no connection is available;
   * any failure while reading sets runtime_render to "false".
   */
  public static DataObject getRuntimes(RenderingContext context, String curPageName, String restoreLabel) throws Exception
  {
    BajaContext bk = BajaRenderingContext.getBajaContext(context);
    Page curPage = BajaRenderingContext.getPage(context);
    String requestIdStr =null;
    Exception exception = null;
    String phase = null;
    DictionaryData returnData = new DictionaryData();
    
    String show_runtime_stats= "false";
    
    parsePageProperty(bk, curPage);
    requestIdStr = getDecodedPageProperty(bk, curPage, "requestId");
    if (requestIdStr == null)
    {
      return null; 
    }
    int id = -1;
    try
    {
       id = Integer.parseInt(requestIdStr);
    }
    catch (Exception ex)
    {
      Logger.println(ex, 3);
              return null;
    }

    // Built without a connection; retrieveDiagnostics fills it once a connection is available.
    ReqGenDiag diag = new ReqGenDiag(id);
    String curSiteID = getCurrentAppsName(bk, curPage);
    try
    {
      Connection conn = getAppsDatabaseConnection(context, curSiteID);
      if (conn == null) {
          return null;
      }
  
      // The phase read here decides which runtime statistics are fetched and which render flags
      // are set.
      diag.retrieveDiagnostics(conn);
      phase = diag.getDiagPhase();
      // Runtime statistics are read only for the Completed, Running and Pending phases, compared
      // case-insensitively.
      if (phase!=null && (phase.equalsIgnoreCase("Completed") ||
          phase.equalsIgnoreCase("Running") ||
          phase.equalsIgnoreCase("Pending")))
      {
        diag.setRuntimes(id, conn);
      
        // Statistics are shown only when getUpdate_reset_diff() is positive; the actual runtime is
        // read only for Completed and the estimate only for Running.
        if (diag.getUpdate_reset_diff()>0)
          {
          show_runtime_stats = "true";
          if (phase.equalsIgnoreCase("Completed"))
          {
           diag.setActualRuntime(id, conn);
          }
          if (phase.equalsIgnoreCase("Running"))
          {
           diag.setEstimatedCompeletion(id, conn);
          }
      }
      }
      returnAppsDatabaseConnection(context, conn);
     }
    catch (Exception e)
    {
      Logger.println(e, 3);
      exception = e;
    }
    if (exception == null)
    {
        
       returnData.put("runtime_render", show_runtime_stats);
       // The average, minimum and maximum are written even when runtime_render is "false".
       returnData.put("ave_runtime", String.valueOf(diag.getAve_runtime()));
       returnData.put("min_runtime", String.valueOf(diag.getMin_runtime()));
       returnData.put("max_runtime", String.valueOf(diag.getMax_runtime()));
       
       if (phase!=null && phase.equalsIgnoreCase("Completed"))
       {
           returnData.put("act_runtime", String.valueOf(diag.getAct_runtime()));
           returnData.put("act_render", "true");
       }
       else
       {
         returnData.put("act_render", "false");
       }
       
       if (phase!=null && phase.equalsIgnoreCase("Running"))
       {
           returnData.put("est_render", "true");
           if(diag.getEst_completion()!=null)
           {
            // The estimated completion is converted from server time to the user's time zone; a
            // missing estimate yields an empty string.
            returnData.put("est_completion", OAMHandler.convertServerToUserTimezoneString(bk, diag.getEst_completionTimestamp()));
           }
           else
           {
            returnData.put("est_completion", "");
           }
       }
       else
       {
         returnData.put("est_render", "false");
       }
     } 
    else
    {
      returnData.put("runtime_render", "false");
    }
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getRuntimes", returnData);
    return returnData;
  }
  /**
   * Keys of each row map built by getRequestMappedList; the table columns bind to these names.
   */
  static String SPID = "SPID";
  static String AUDSID_LINK = "audsidLink";
  static String SHORT_NAME = "shortName";
  static String SESSION_ID = "sessionID";
  static String RESPONSIBILITY = "responsibility";
  static String REQUESTOR = "requestor";
  static String ACTUAL_START_TIME_VALUE = "actualStartTimeValue";
  static String COMPLETE_AT_TIME_VALUE = "completedAtValue";
  static String TOTAL_WAIT_TIME_VALUE = "totalWaitTime";
  static String REQUESTED_START_TIME = "requestedStartTime";
  static String REQUESTED_START_TIME_VALUE = "requestedStartTimeValue";
  static String REASON = "reason";
  static String PHASE = "phase";
  static String WAIT_TIME = "waitTime";
  static String DURATION = "duration";
  static String COMPLETEDDURATION_VALUE = "completedDurationValue";
  static String TOTAL_DURATION_VALUE = "totalDuration";
  static String DESCRIPTION_TEXT = "description";
  static String REPEAT_INTERVAL = "repeatInterval";
  static String LANGUAGE_VALUE = "languageValue";
  static String COMPLETIONTEXT_VALUE = "completionTextValue";
  static String SUBMITTED_TIME_VALUE = "submittedTimeValue";
  static String SCHEDULE_VALUE = "scheduleValue";
  static String NOTIFYLIST_VALUE = "notifyValue";
  static String PRINTTO_VALUE = "printToValue";
  static String PRIORITY_VALUE = "priorityValue";
  static String PRIORITY_NOT_EDITABLE = "isPriorityEditable";
  static String PARAMETERS_VALUE = "parametersValue";
  static String APPLICATION = "application";


  // Request list tables constants

  static String ADVANCED_REQUEST_TABLE = "advancedRequestTable";


  static String APPLICATION_FULL_NAME = "applicationFullName";
  /**
   * Action flag keys; each holds a positive value such as "CANCEL" or its NO value such as
   * "NOCANCEL".
   */
  static String CANCEL_OR_NOT = "cancelOrNot";

  static String COMPLETED_REQUEST_TABLE = "completedRequestTable";

  /**
   * Statistic value keys for top running rows; getRequestTable sets matching render flags.
   */
  static String CPU_VALUE = "cpu";

  static String DIAGNOSTICS_OR_NOT = "diagnosticsOrNot";
  static String MESSAGE_LOG_OR_NOT = "messageLogOrNot";
  static String ENVIRONMENT_OR_NOT = "environmentOrNot";

  static String HOLD_OR_NOT = "holdOrNot";

  static String INACTIVE_REQUEST_TABLE = "inactiveRequestTable";

  static String LR_VALUE = "lr";

  static String MGR_LOG_OR_NOT = "managerLogOrNot";

  static String OUTPUT_LOG_OR_NOT = "outputLogOrNot";

  /**
   * Keys for the per-row action link URLs built in getRequestMappedList.
   */
  static String PARENT_BUTTON_LINK = "doParentRequest";
  static String PARENT_OR_NOT = "parentOrNot";
  static String PENDING_REQUEST_TABLE = "pendingRequestTable";
  static String PERFORM_CANCEL_BUTTON_LINK = "doCancel";
  static String PERFORM_DIAGNOSTIC_BUTTON_LINK = "doDiagnostics";
  static String PERFORM_MESSAGE_BUTTON_LINK = "doMessageLog";
  static String PERFORM_ENVIRONMENT_BUTTON_LINK = "doEnvironment";
  static String PERFORM_HOLD_BUTTON_LINK = "doHold";
  static String PERFORM_REMOVE_HOLD_BUTTON_LINK = "doRemoveHold";
  static String PERFORM_RQST_MGR_BUTTON_LINK = "doRqstMgrList";

  static String PGA_VALUE = "pga";
  static String PRIORITY_OR_NOT = "priorityOrNot";

  static String PR_VALUE = "pr";
  static String REMOVE_HOLD_OR_NOT = "removeHoldOrNot";
  static String RQST_LOG_OR_NOT = "requestLogOrNot";
  static String RQST_MGR_OR_NOT = "rqstMgrOrNot";
  static String RQST_POSITION = "position";
  static String RQST_POSITION_OR_NOT = "positionOrNot";
  static String RQST_TYPE = "requestType";
  static String RUNNING_REQUEST_TABLE = "runningRequestTable";
  static String SUB_BUTTON_LINK = "doSubRequest" ;
  static String SUB_OR_NOT = "subOrNot" ;
  static String TOP_RUNNING_REQUEST_TABLE = "topRunningRequestTable";
  static String UGA_VALUE = "uga";


  static String REMOVE_RESTART_OR_NOT = "restartOrNot";

  static String PERFORM_RESTART_BUTTON_LINK = "doRestart";

  /**
   * Maps each request view of the list to a row of display values and
   * action links.
   *
   * @return the rows, or null when the list is null.
   */



  private static DataObject[] getRequestMappedList(
      ArrayList viewVector,
      RenderingContext rctx,
      int requestType,
      int dataCount, String criteria) throws Exception {

    // A null list yields null. An empty list yields an empty array.
    DataObject []mappedVect=null;


    if (viewVector==null)
      return mappedVect;

    int vectSize=viewVector.size();

    mappedVect=new DataObject[vectSize];

    Page page = BajaRenderingContext.getPage(rctx);
    BajaContext bctx = BajaRenderingContext.getBajaContext(rctx);

    // A decoded copy of every page property; the hold, cancel and restart links start from clones
    // of it so they return to the same view.
    Hashtable pageProps = new Hashtable();
    parsePageProperties(bctx,page, pageProps);

    // If the page properties carry "CR", its value becomes "r" in the copy that every action link
    // is built from. A missing key is not added. Remove-then-put has the same effect as a plain
    // put on a Hashtable.
    String qKey = "CR";
    if ( pageProps.get(qKey) != null ) {
      pageProps.remove(qKey);
      pageProps.put(qKey,"r");
    }

    RequestView requestView = null;
      // This key is sent as "target" in every link and selects the database connection for each
      // row.
      String currentAppsKey = getCurrentAppsName(bctx,page);

    for(int i = 0; i < vectSize;i++){
        // Entries must be RequestView objects; another type makes the cast throw, and
        // getRequestTable then reports errNode.
        requestView=(RequestView) viewVector.get(i);

        // One map per row with room for its fifty-odd keys.
        ArrayMap map = new ArrayMap(50);

        map.put(REQUEST_ID, String.valueOf(requestView.getRequestID()));

        map.put(NAME, requestView.getRequestName());

        // The concurrent program details link is added only for users who may access
        // FND_CP_CREATE_CONC_PROG.
        if (canAccessNonOAMFunction(bctx,page,"FND_CP_CREATE_CONC_PROG"))
            map.put("concurrentProgramDetails", ConcProgURLProvider.getCPDetailsURL(bctx, page, currentAppsKey, requestView.getConcurrentProgramId(), requestView.getProgramAppId()));

        map.put(STATUS_TEXT, requestView.getUserStatusMeaning());

        map.put(REASON, requestView.getReason());
        map.put(PHASE_TEXT, requestView.getUserPhaseMeaning());
        map.put(PHASE, requestView.getUserPhaseMeaning());
        map.put(REQUESTOR, requestView.getRequestor());
        // The labels here are fixed English text, not translated.
        if(SHOW_NLS_COLUMNS){
          map.put("LABEL_TERRITORY","Territory");
          map.put("NLSTerritory", requestView.getNLSTerritory());
          map.put("LABEL_NUMERIC_CHARACTERS","Numeric Characters");
          map.put("NLSNumericCharacters", requestView.getNLSNumericCharacters());
        }

        String userDetailsUrl=null;
        ArrayMap queryData = new ArrayMap(2);
        queryData.put("target", currentAppsKey);
        queryData.put("user", requestView.getRequestor());

        // USER_DETAILS receives the target and the requestor's user name.
        userDetailsUrl = getNavLinkURL(bctx,page,"USER_DETAILS",queryData);

        // user_url is left out when no navigation link resolves for USER_DETAILS.
        if ( userDetailsUrl != null ) {
          map.put("user_url",userDetailsUrl);
        }


        map.put(WAIT_TIME, requestView.getWaitTime());

        // The requested start is shown in the user's time zone; a null time gives an empty string.
        String requestStartTime = "";
        if (requestView.getRequestedStartTime() != null)
        requestStartTime = convertServerToUserTimezoneString(bctx,requestView.getRequestedStartTime());
        map.put(REQUESTED_START_TIME, requestStartTime);

        map.put(DURATION, requestView.getActualDuration());
        map.put(COMPLETEDDURATION_VALUE, requestView.getCompletedDuration());

        map.put(SESSION_ID, String.valueOf(requestView.getSessionID()));

        String requestDescription = requestView.getDescription();

        // A description that is null or only whitespace falls back to the program short name.
        if (requestDescription != null && requestDescription.trim().length() > 0)
          map.put(DESCRIPTION_TEXT, requestDescription);
        else
          map.put(DESCRIPTION_TEXT, requestView.getRequestShortName());

        // row_number is offset by dataCount so numbering runs on across pages. With dataCount 25,
        // the first row here gets "25", while numOfRow below stays "0".
        map.put("row_number", String.valueOf(i + dataCount));

        //
        // This is the button that needs to be hidden if the db session associated
        // with this request is already terminated.
        //


        //
        // Add DB Session link
        //
        String audsidLink = null;

        // Working link for DB Active audit session

        Hashtable sessionQPs = new Hashtable();
        // The DB_SESSION link carries the session id as audsid plus a request-name context and the
        // requestor and responsibility.
        sessionQPs.put("target",currentAppsKey);
        String reqIdStr = String.valueOf(requestView.getSessionID());
        sessionQPs.put("audsid", reqIdStr);

        sessionQPs.put("ctxt_name", "Request name");
        sessionQPs.put("ctxt_value", requestView.getRequestName());
        sessionQPs.put("username", requestView.getRequestor());
        sessionQPs.put("responsibility", requestView.getResponsibilityName());

        audsidLink = getNavLinkURL(bctx,page,"DB_SESSION",sessionQPs);

        try {
          // The session id is parsed back from its string form. Zero, a negative value, or text
          // that does not fit an int (for example 3000000000) leaves AUDSID_LINK out. The
          // exception is swallowed, so the row still renders without the link.
          int intSessId = Integer.parseInt(reqIdStr);
          if(intSessId > 0)
            map.put(AUDSID_LINK, audsidLink);
        }catch (Exception e){
        }

        map.put(SPID,requestView.getSPID());

        map.put(RESPONSIBILITY, requestView.getResponsibilityName());

        map.put(SHORT_NAME, requestView.getRequestShortName());

        if (canAccessNonOAMFunction(bctx,page,"FND_CP_CREATE_CONC_PROG"))
            map.put("concurrentProgramDetails", ConcProgURLProvider.getCPDetailsURL(bctx, page, currentAppsKey, requestView.getConcurrentProgramId(), requestView.getProgramAppId()));

        map.put(APPLICATION, requestView.getApplicationName());

        String mgrAppID= getDecodedPageProperty(bctx,page,"APP_ID");
        String mgrID = getDecodedPageProperty(bctx,page,"MGR_ID");


        // A connection is taken for each row just for the queue position and handed back right
        // after. Manager APP_ID and MGR_ID come from the page properties.
        Connection conn=getAppsDatabaseConnection(rctx,currentAppsKey);

        // getRqstPosition gets the open connection, the manager ids and the request id; the
        // position is shown as text.
        map.put(RQST_POSITION,String.valueOf(requestView.getRqstPosition(conn,mgrAppID,mgrID, requestView.getRequestID())));

        returnAppsDatabaseConnection(rctx,conn);

        //
        // Row number of the request within this list
        //

        map.put("numOfRow", String.valueOf(i));


        //
        // The priority is not editable for completed and running requests.
        //
        if ((requestView.getPhase().startsWith("C") ||
             requestView.getPhase().startsWith("R"))){ 
           map.put(PRIORITY_NOT_EDITABLE,"true");          
        }
        else { 
            map.put(PRIORITY_NOT_EDITABLE,"false");
        }
        map.put(PRIORITY_VALUE,String.valueOf(requestView.getPriority()));

        // These three time values use the same conversion as REQUESTED_START_TIME; each missing
        // time becomes an empty string.
        String requestedStartTimeValue = "";
        String completedAtTimeValue = "";
        String actualStartTimeValue = "";
        if (requestView.getRequestedStartTime() != null)
          requestedStartTimeValue = convertServerToUserTimezoneString( bctx,requestView.getRequestedStartTime());
        if (requestView.getStrCompletedDateTime() != null)
          completedAtTimeValue = convertServerToUserTimezoneString( bctx,requestView.getStrCompletedDateTime());
        if (requestView.getStrStartDate() != null)
          actualStartTimeValue = convertServerToUserTimezoneString(bctx,requestView.getStrStartDate());

        map.put(REQUESTED_START_TIME_VALUE, requestedStartTimeValue);
        map.put(COMPLETE_AT_TIME_VALUE, completedAtTimeValue);
        map.put(ACTUAL_START_TIME_VALUE, actualStartTimeValue);
        map.put(TOTAL_WAIT_TIME_VALUE, requestView.getTotalWaitTime());
        map.put(TOTAL_DURATION_VALUE, requestView.getTotalDuration());


        // top running requests
        if(requestType == 6){
          // Only top running rows carry the five statistic values, matching the render flags set
          // in getRequestTable.
          map.put(LR_VALUE, String.valueOf(requestView.getSession_LRs()));
          map.put(PR_VALUE, String.valueOf(requestView.getSession_PRs()));
          map.put(CPU_VALUE,String.valueOf(requestView.getCPU()));
          map.put(PGA_VALUE, String.valueOf(requestView.getPGA()));
          map.put(UGA_VALUE, String.valueOf(requestView.getUGA()));
        }
        map.put(REPEAT_INTERVAL, requestView.getRepeatInterval());

        String submittedTimeValue ="";
        if(requestView.getSubmittedTime() != null){
          submittedTimeValue = convertServerToUserTimezoneString( bctx,requestView.getSubmittedTime());
        }
        map.put(SUBMITTED_TIME_VALUE,submittedTimeValue);

        // Each detail object may be null; the sections below check their own before use.
        ReqGeneralDetails reqGenDetails = requestView.getGeneralDetails();

        ReqScheduleOptions scheduleOptions = requestView.getScheduleOptions();

        ReqNotifyOptionsList notifyOptions = requestView.getNotifyOptions();

        RequestPrintOptions printOptions = requestView.getPrintOptions();

        // Without general details, the only action a row can get is remove-hold. It is offered
        // when the status equals the translated "on hold" label and the phase equals the
        // translated "inactive" label, ignoring case. If either label is null, nothing is offered.
        if(reqGenDetails==null){
          if(requestView!=null) {
            String onHoldStr   = getTranslatedLabel(rctx,"LABEL_ON_HOLD");
            String inactiveStr = getTranslatedLabel(rctx,"INACTIVE");

            if(onHoldStr!=null && inactiveStr!=null && 
              onHoldStr.equalsIgnoreCase(requestView.getUserStatusMeaning()) && 
              inactiveStr.equalsIgnoreCase(requestView.getUserPhaseMeaning())){
              map.put(REMOVE_HOLD_OR_NOT,"REMOVEHOLD");
            }                     
          }
        }


        // All action flags and action links, from here to the log links, exist only when general
        // details are present. Rows without them have none of these keys.
        if(reqGenDetails!=null){
          map.put(LANGUAGE_VALUE,reqGenDetails.getLanguage());

          map.put(COMPLETIONTEXT_VALUE,reqGenDetails.getCompletionText());

          map.put(PARAMETERS_VALUE, reqGenDetails.getParameters());
          map.put(APPLICATION_FULL_NAME, reqGenDetails.getAppsFullName() );
          //the block of code has been written to show the links

          String requestSource = "";

          // requestHash is the base for the diagnostics, message log, service and environment
          // links; it holds only target here, and requestId, shortName and source are added
          // further down.
          Hashtable requestHash = new Hashtable();
          requestHash.put("target",currentAppsKey);        
                    
          String _sourceId, _sourceType;

          // The request type selects the table id sent as "source" in the action links. Types 4
          // and any unlisted value get empty strings.
          switch (requestType) {
            case 0: // INACTIVE
              _sourceType = "INACTIVE_REQUEST";
              _sourceId = INACTIVE_REQUEST_TABLE;
              break;
            case 1: // PENDING
              _sourceType = "PENDING_REQUEST";
              _sourceId = PENDING_REQUEST_TABLE;
              break;
            case 2: // RUNNING
              _sourceType = "RUNNING_REQUEST";
              _sourceId = RUNNING_REQUEST_TABLE;
              break;
            case 3: // COMPLETED
              _sourceType = "COMPLETED_REQUEST";
              _sourceId = COMPLETED_REQUEST_TABLE;
              break;
            case 5: // Advanced Request Search
              _sourceType = "ADV_REQUEST_SEARCH";
              _sourceId = ADVANCED_REQUEST_TABLE;
              break;
            case 6: // TOP RUNNING REQUESTS
              _sourceType = "TOP_RUNNING_REQUEST";
              _sourceId = TOP_RUNNING_REQUEST_TABLE;
              break;
            default: // UNKNOWN
              _sourceType = "";
              _sourceId = "";
              break;
          }
          // Phase codes map as follows: C is completed, R or T is running, and P is pending. Any
          // other phase leaves RQST_TYPE as an empty string.
          String requestTypeValue=requestView.getPhase();
          if (requestTypeValue.equals("C")) {
            requestSource = "completed";
          }
          else if ((requestTypeValue.equals("R")) ||
            (requestTypeValue.equals("T"))) {
            requestSource = "running";
          } else if (requestTypeValue.equals("P")) {
            requestSource = "pending";
          }

          map.put(RQST_TYPE,requestSource);

          // Each flag below is set from one canPerform code. Apart from hold and remove-hold, each
          // always gets either the positive value or its NO value, so the page sees every key.
          if (reqGenDetails.canPerform(14)) {
            map.put(REMOVE_RESTART_OR_NOT, "RESTART");
          }else {
            map.put(REMOVE_RESTART_OR_NOT, "NORESTART");
          }

          // Hold takes precedence over remove-hold. When neither is allowed, neither key is set,
          // unlike the other flags, which always get a NO value.
          if (reqGenDetails.canPerform(0)) {
            map.put(HOLD_OR_NOT, "HOLD");
          }else{
            if (reqGenDetails.canPerform(1)) {
              map.put(REMOVE_HOLD_OR_NOT, "REMOVEHOLD");
            }
          }


          if (reqGenDetails.canPerform(11)) {
            map.put(PARENT_OR_NOT, "PARENT");
          } else {
            map.put(PARENT_OR_NOT, "NOPARENT");
          }

          if (reqGenDetails.canPerform(12)) {
            map.put(SUB_OR_NOT, "SUB");
          } else {
            map.put(SUB_OR_NOT, "NOSUB");
          }

          if (reqGenDetails.canPerform(2)) {
            map.put(CANCEL_OR_NOT, "CANCEL");
          } else {
            map.put(CANCEL_OR_NOT, "NOCANCEL");
          }

          if (reqGenDetails.canPerform(5)) {
            map.put(PRIORITY_OR_NOT, "PRIORITY");

          } else {
            map.put(PRIORITY_OR_NOT, "NOPRIORITY");
          }

          // Diagnostics needs both the request capability and access to the
          // OAM_REQUEST_DIAGNOSTICS function. Either one missing gives NODIAGNOSTICS.
          if (reqGenDetails.canPerform(3) && canAccessNonOAMFunction(bctx,page,"OAM_REQUEST_DIAGNOSTICS"))
            map.put(DIAGNOSTICS_OR_NOT, "DIAGNOSTICS");
          else
            map.put(DIAGNOSTICS_OR_NOT, "NODIAGNOSTICS");

          if (reqGenDetails.canPerform(9)) {
              map.put(RQST_MGR_OR_NOT, "RQSTMGR");
          }else {
            map.put(RQST_MGR_OR_NOT, "NORQSTMGR");
          }

          if (reqGenDetails.canPerform(10)) {
            map.put(RQST_POSITION_OR_NOT, "RQSTPOS");
          } else {
            map.put(RQST_POSITION_OR_NOT, "NORQSTPOS");
          }

          if (reqGenDetails.canPerform(4)) {
           map.put(ENVIRONMENT_OR_NOT, "ENVIRONMENT");

          } else {
            map.put(ENVIRONMENT_OR_NOT, "NOENVIRONMENT");
          }

          if (reqGenDetails.canPerform(6)) {
            map.put(MGR_LOG_OR_NOT, "MANAGERLOG");
          } else {
            map.put(MGR_LOG_OR_NOT, "NOMANAGERLOG");
          }

          if (reqGenDetails.canPerform(7)) {
            map.put(RQST_LOG_OR_NOT, "REQUESTLOG");
          } else {
            map.put(RQST_LOG_OR_NOT, "NOREQUESTLOG");
          }

          if (reqGenDetails.canPerform(8)) {
            map.put(OUTPUT_LOG_OR_NOT, "OUTPUTLOG");
          } else {
            map.put(OUTPUT_LOG_OR_NOT, "NOOUTPUTLOG");
          }

          // The message log likewise needs canPerform(13) together with access to
          // OAM_BF_SYSLOG_SEARCH.
          if ((reqGenDetails.canPerform(13)) && canAccessNonOAMFunction(bctx,page,"OAM_BF_SYSLOG_SEARCH")) {
            map.put(MESSAGE_LOG_OR_NOT, "MESSAGELOG");
          } else {
            map.put(MESSAGE_LOG_OR_NOT, "NOMESSAGELOG");
          }

          // Pending requests whose status reads "Scheduled" never get the manager link, even when
          // canPerform(9) allowed it. This must stay after the RQST_MGR_OR_NOT assignment above,
          // or that assignment would overwrite it. The compare is to the literal English word,
          // ignoring case, not to a translated label.
          if (requestTypeValue.equals("P") &&
            requestView.getUserStatusMeaning().equalsIgnoreCase("Scheduled")) {
            Logger.println("No manager should be show now ",3);
            map.put(RQST_MGR_OR_NOT, "NORQSTMGR");
          }


          //
          // Now, populate the parameter values in the action buttons
          //


          //
          // Following are the Action button links 
          //
          requestHash.put("requestId",String.valueOf(requestView.getRequestID()));    
          // The program short name is sent as text, "null" when the view has none.
          requestHash.put("shortName",String.valueOf(requestView.getRequestShortName()));    
          requestHash.put("source",_sourceId);    
          


          //
          // Parameters for the prepareHold hidden button
          //
          Hashtable requestHashForHold = (Hashtable)pageProps.clone();
          // Each action link starts from its own clone of pageProps, so per-row keys such as
          // requestId and operation never land in pageProps or in the next row's links.
          requestHashForHold.put("requestId",String.valueOf(requestView.getRequestID()));    
          requestHashForHold.put("shortName",String.valueOf(requestView.getRequestShortName()));    
          requestHashForHold.put("source",_sourceId);    
          requestHashForHold.put("operation",_hold_operation);    

          // Each operation link goes to the current page with an "operation" code, which
          // getOperationConfirmation turns into a pending operation for the user to confirm.
          String buttonLink = generatePageURL(true, bctx, page.getName(), requestHashForHold, null, null);       
          map.put(PERFORM_HOLD_BUTTON_LINK, buttonLink  );



          //
          // Populate parameters for Remove Hold
          //
          Hashtable requestHashForRemoveHold = (Hashtable)pageProps.clone();
          requestHashForRemoveHold.put("requestId",String.valueOf(requestView.getRequestID()));    
          requestHashForRemoveHold.put("shortName",String.valueOf(requestView.getRequestShortName()));    
          requestHashForRemoveHold.put("source",_sourceId);    
          requestHashForRemoveHold.put("operation",_remove_hold_operation);    
          

          buttonLink = 
                   generatePageURL(true, bctx, page.getName(), requestHashForRemoveHold, null, null);
          map.put(PERFORM_REMOVE_HOLD_BUTTON_LINK,buttonLink);


          //
          // Populate the parameters for the Restart request
          //
          Hashtable requestHashForRestart = (Hashtable)pageProps.clone();
          requestHashForRestart.put("requestId",String.valueOf(requestView.getRequestID()));    
          requestHashForRestart.put("shortName",String.valueOf(requestView.getDescription()));    
          requestHashForRestart.put("source",_sourceId);    
          requestHashForRestart.put("operation",_restart_operation);    
          
          buttonLink = generatePageURL(true, bctx, page.getName(), requestHashForRestart, null, null);
          map.put(PERFORM_RESTART_BUTTON_LINK,buttonLink);


          //
          // Set parameters for prepareCancel button
          //

          Hashtable requestHashForCancel = (Hashtable)pageProps.clone();
          // Cancel uses the same link shape as hold with the cancel code.
          requestHashForCancel.put("operation",_cancel_operation);
          requestHashForCancel.put("requestId",String.valueOf(requestView.getRequestID()));
          requestHashForCancel.put("shortName",String.valueOf(requestView.getRequestShortName()));
          requestHashForCancel.put("source",_sourceId);

          buttonLink = generatePageURL(true, bctx, page.getName(), requestHashForCancel,null,null);
          map.put(PERFORM_CANCEL_BUTTON_LINK, buttonLink);

          // Now, complete the URL's for the performXXX pages

          String partialUrl = getNavLinkURL(bctx,page,"ADV_REQUEST_SEARCH",pageProps);


          //
          // Get the URL for the "Diagnostics" action button
          //
          String navStateStr="REQUEST_DIAGNOSTICS";

          // The diagnostics link is built from requestHash (target, requestId, shortName, source)
          // rather than from the page properties. The waiting-on list is hidden only for completed
          // requests.
          Hashtable requestHashForDiagnost = (Hashtable)requestHash.clone();
          if (requestView.getPhase().equals("C"))
            requestHashForDiagnost.put("showWaitingOnList", "false");
          else
            requestHashForDiagnost.put("showWaitingOnList", "true");


          // REQUEST_DIAGNOSTICS receives target, requestId, shortName, source and
          // showWaitingOnList.
          partialUrl = getNavLinkURL(bctx,page,navStateStr,requestHashForDiagnost);
          map.put(PERFORM_DIAGNOSTIC_BUTTON_LINK, partialUrl);


          //
          // Prepare URL for the "Message Log" action button
          //

          String hrefMessageLog = "";

          // The row's message log link opens the log search in "adv" mode, while doMessageLog uses
          // "restricted".
          navStateStr="BF_SYSLOG_SEARCH";

          // The message log search is narrowed to this request by passing its id as transid, with
          // the concurrent-program component type.
          Hashtable requestHashForBFLogSearch = (Hashtable)requestHash.clone();
          requestHashForBFLogSearch.put("target",currentAppsKey);
          requestHashForBFLogSearch.put("schmod","adv");
          requestHashForBFLogSearch.put("srch","Y");
          requestHashForBFLogSearch.put("ctype","CONCURRENT_PROGRAM");
          requestHashForBFLogSearch.put("transid",String.valueOf(requestView.getRequestID()));
        
          hrefMessageLog = getNavLinkURL(bctx,page,navStateStr,requestHashForBFLogSearch);
          map.put(PERFORM_MESSAGE_BUTTON_LINK,hrefMessageLog);


          //
          //
          // Now, the "GoTo" links
          //
          //

          partialUrl = getNavLinkURL(bctx,page,"ADV_REQUEST_SEARCH",pageProps);
          


          //
          // "Go to" link to service instance
          //
          navStateStr = "SERVICE_INSTANCE";

          // service_handle "ALL" asks the service instance page for every instance, as
          // performRqstMgrList does.
          Hashtable requestHashForSrvc = (Hashtable)requestHash.clone();
          requestHashForSrvc.put("service_handle","ALL");
          partialUrl = getNavLinkURL(bctx,page,navStateStr,requestHashForSrvc);
          map.put(PERFORM_RQST_MGR_BUTTON_LINK,partialUrl);


          //
          // perform "GotoParent"
          //
          if (reqGenDetails.canPerform(11))	{
            // The parent link reuses the page properties minus pid, cid, a and requestId. It then
            // sets cid to this request's id and forces showResult to "true".
            Hashtable paramValForParent = (Hashtable)pageProps.clone();
            // The parent and sub-request links both land on the advanced search results.
            String pageName = "ADV_REQUEST_SEARCH";
            if (paramValForParent.containsKey("pid"))
              paramValForParent.remove("pid");

            if (paramValForParent.containsKey("cid"))
              paramValForParent.remove("cid");
              
            if (paramValForParent.containsKey("a"))
              paramValForParent.remove("a");

            if (paramValForParent.containsKey("requestId"))
              paramValForParent.remove("requestId");

            // The id is passed as a String, so MessageFormat inserts it as is: 1234567 stays
            // "1234567" rather than "1,234,567".
            paramValForParent.put("topic", MessageFormat.format(getTranslatedLabel(rctx,"LABEL_PARENT_REQUEST_FOR_ID"),new String[] {String.valueOf(requestView.getRequestID())}));

				    if (paramValForParent.get(SHOW_RESULT) != null)   
					    paramValForParent.remove(SHOW_RESULT);
				    paramValForParent.put(SHOW_RESULT, "true");
          
            // cid is the child request id whose parent chain the advanced search then follows, as
            // generateSearchConditions stores it in slot 26.
            paramValForParent.put("cid",String.valueOf(requestView.getRequestID()));

            String nextUrl = getNavLinkURL(bctx,page,pageName,paramValForParent);
            map.put(PARENT_BUTTON_LINK, nextUrl);
          }
        
				//
				// perform "GotoSub"
				//
        if (reqGenDetails.canPerform(12))	{
					// The sub-request link clears the same keys plus "f", and sets pid to this
					// request's id instead of cid.
					Hashtable paramValForSub = (Hashtable)pageProps.clone();

          String pageName = "ADV_REQUEST_SEARCH";
          if (paramValForSub.containsKey("pid"))
  					paramValForSub.remove("pid");

          if (paramValForSub.containsKey("cid"))
  					paramValForSub.remove("cid");

				if (paramValForSub.containsKey("a"))
					paramValForSub.remove("a");

				if (paramValForSub.containsKey("requestId"))
					paramValForSub.remove("requestId");


          paramValForSub.put("topic", MessageFormat.format(getTranslatedLabel(rctx,"LABEL_SUB_REQUEST_FOR_ID"),new String[] {String.valueOf(requestView.getRequestID())}));


          if (paramValForSub.get(SHOW_RESULT) != null)   
					paramValForSub.remove(SHOW_RESULT);

            paramValForSub.put(SHOW_RESULT, "true");

					if (paramValForSub.containsKey("f"))
          paramValForSub.remove("f");

          // pid is the parent request id whose sub-requests the advanced search then lists, as
          // generateSearchConditions stores it in slot 25.
          paramValForSub.put("pid",String.valueOf(requestView.getRequestID()));
					String nextUrl = getNavLinkURL(bctx,page,pageName,paramValForSub);
          map.put(SUB_BUTTON_LINK,nextUrl);		
				}

        //
        // Perform "GotoEnv"
        //

        int spid;

        // A second connection per row is used only to look up the process id for the environment
        // link. It is returned before any URL is built.
        conn = getAppsDatabaseConnection(rctx,currentAppsKey);
        // The process id becomes SPID on the environment link.
        spid = RequestView.getProcessId(conn, requestView.getRequestID());
        returnAppsDatabaseConnection(rctx,conn);
        Hashtable requestHashForEnv = (Hashtable) requestHash.clone();
        requestHashForEnv.put("SPID",String.valueOf(spid));
        // REQUEST_ID_FOR gets the id as a String, so no digit grouping is applied.
        String serviceName = MessageFormat.format(getTranslatedLabel(rctx,"REQUEST_ID_FOR"), new String[] { String.valueOf(requestView.getRequestID()) });
        requestHashForEnv.put("NAME_SERVICE_INST",serviceName);

        partialUrl = getNavLinkURL(bctx,page,"OAM_SRVC_PROC_ENV",requestHashForEnv);
        map.put(PERFORM_ENVIRONMENT_BUTTON_LINK, partialUrl);

        // Adds the manager, request and output log links and the output-log disable flag;
        // setJSLinksForLog opens one more connection for this row.
        setJSLinksForLog(bctx,page,map, currentAppsKey,_sourceId,requestView.getRequestID());
        }

        String scheduledStartTimeValue = "";
        // Without schedule options, SCHEDULE_VALUE is an empty string, never null.
        if(scheduleOptions!=null){
        scheduledStartTimeValue = convertServerToUserTimezoneString( bctx,scheduleOptions.getRequestedStartDate());
          map.put(SCHEDULE_VALUE, scheduledStartTimeValue);
        }
        map.put(SCHEDULE_VALUE,scheduledStartTimeValue);
        String notifyListValue = "";
        Vector notifyOptionsVect = null;

        if(notifyOptions != null){
          notifyOptionsVect = notifyOptions.getList();
          if(notifyOptionsVect != null){
              // Notify names are joined with ", ". For example, two names A and B give "A, B". A
              // missing list gives an empty string.
              for(int j=0;j<notifyOptionsVect.size();j++){
                if(j != 0)
                  notifyListValue = notifyListValue + ", ";
                ReqNotifyOption notifyOption  = (ReqNotifyOption) notifyOptionsVect.elementAt(j);
                notifyListValue = notifyListValue + notifyOption.getNotifyName() ;
              }
            }
        }
        map.put(NOTIFYLIST_VALUE,notifyListValue);
        String printToValue ="";

        Vector printerInfoVect = null;
        // Without print options, PRINTTO_VALUE is an empty string. With them, the text starts with
        // the translated style label and style.
        if(printOptions != null){

          // The print text starts with the translated style label; each printer then adds its
          // translated name, copies and language entries.
          printToValue = printToValue + getTranslatedLabel(rctx,"LABEL_STYLE") + ": " + printOptions.getPrintStyleDisplay();
          ReqPrinterInfoList list= printOptions.getPrinterInfo();
          if( list!=null)
            printerInfoVect = list.getList();
          if(printerInfoVect != null){

            for(int j=0; j<printerInfoVect.size();j++){
              if(j != 0)
                printToValue = "," + printToValue;
                ReqPrinterInfo printInfo = (ReqPrinterInfo)printerInfoVect.elementAt(j);
                printToValue = printToValue + ", " + getTranslatedLabel(rctx,"LABEL_NAME") + ": " + printInfo.getPrinterName();
                printToValue = printToValue + ", " + getTranslatedLabel(rctx,"LABEL_COPIES") + ": " + printInfo.getPrinterCopies();
                printToValue = printToValue + ", " + getTranslatedLabel(rctx,"LABEL_LANGUAGE") + ": " + printInfo.getPrinterLanguage();
            }
          }
        }
        map.put(PRINTTO_VALUE, printToValue);

        // Each row is wrapped as DictionaryData at the same index as its view, so rows keep the
        // input order.
        mappedVect[i] = new DictionaryData(map);

    }
    // A null input list returned null earlier; otherwise the array has one row per view in input
    // order.
    return mappedVect;

  }

    /**
     * Row keys for the three log links and for the flag that disables the output log button.
     */
    static String DISABLE_PERFORM_OUTPUT_LOG_BUTTON_LINK = "disableOutputLog";
    static String PERFORM_MANAGER_LOG_BUTTON_LINK = "doManagerLog";
    static String PERFORM_OUTPUT_LOG_BUTTON_LINK = "doOutputLog";
    static String PERFORM_REQUEST_LOG_BUTTON_LINK = "doRequestLog";

    /**
     * Puts the three log-viewing links and the output-log disable flag into UIDataMap. Each link's
     * title is the translated label plus ":" and the request ID.
     */
    private static void setJSLinksForLog(BajaContext context, Page page, 
                                        ArrayMap UIDataMap,
                                        String appsName,
                                        String userName,
                                        int requestID)
                  throws Exception
    {
        // Manager Log
        String logFile = "fnd_webfile.request_mgr";
        String title = getTranslatedLabel(context,"REQUEST_MANAGER_LOG");
        // The link opens the log in a new window; the log is named by logFile and the request id
        // under appsName, and its title is the label plus ":" and the id.
        String jsLink
            = LogHandler.getLinkForViewIdInNewWindow(context,page, 
                                            (title + ":" + requestID),
                                            logFile, String.valueOf(requestID), appsName);
        UIDataMap.put(PERFORM_MANAGER_LOG_BUTTON_LINK,jsLink);
        // Request Log
        logFile = "fnd_webfile.request_log";
        title = getTranslatedLabel(context,"REQUEST_LOG");
        jsLink = LogHandler.getLinkForViewIdInNewWindow(context,page,
                                            (title + ":" + requestID),
                                            logFile, String.valueOf(requestID), appsName);
        UIDataMap.put(PERFORM_REQUEST_LOG_BUTTON_LINK,jsLink);
        // Output Log
        logFile = "fnd_webfile.request_out";
        title = getTranslatedLabel(context,"REQUEST_OUTPUT_LOG");
        jsLink = LogHandler.getLinkForViewIdInNewWindow(context,page,
                                            (title + ":" + requestID),
                                            logFile, String.valueOf(requestID), appsName);
        UIDataMap.put(PERFORM_OUTPUT_LOG_BUTTON_LINK,jsLink);
        // Disable output Log unless the current user submitted the request
        Connection appsConn = getAppsDatabaseConnection(context,appsName);
        // applUsrName is the user of the current connection info; it is compared below with the
        // requestor read from the database.
        CpConnectInfo cpConnectInfo = getCpConnectInfo(context,appsName);
        String requestRequestor = RequestView.getRequestor(requestID, appsConn);
        String cntxRequestor = cpConnectInfo.applUsrName;
        returnAppsDatabaseConnection(context,appsConn);
        // The output-log button is disabled unless both requestor names are known and match
        // ignoring case, so a null on either side disables it. viewOutputLog applies the same
        // test, and the two must stay in step. The flag is stored as the text "true" or "false"
        // rather than a boolean.
        if ((requestRequestor == null) || (cntxRequestor == null) || 
            (!(requestRequestor.equalsIgnoreCase(cntxRequestor))))
        {
                jsLink = "true";
                UIDataMap.put(DISABLE_PERFORM_OUTPUT_LOG_BUTTON_LINK,jsLink);
        }
        else
        {
                jsLink = "false";
                UIDataMap.put(DISABLE_PERFORM_OUTPUT_LOG_BUTTON_LINK,jsLink);
        }
    }

    public static EventResult requestNavigation(BajaContext context, Page page, PageEvent event)
                  throws Throwable
    {
		// Without a target there is no session list to page through.
		if(parsePageProperty(context,page) == false) {
			return null;	
		}
        try
        {
                // Search for the parameter
            Enumeration e = event.getParameterNames();
            String tablePrefix = null, startRow = null;
            String one = null;
            // For each prefix, the last matching parameter name wins.
            while (e.hasMoreElements())
            {
                String k = (String)e.nextElement();
                if (k.startsWith("source"))
                {
                    tablePrefix = event.getParameter(k);
                }
                if (k.startsWith("value"))
                {
                    startRow = event.getParameter(k);
                }
                else if (k.startsWith("size"))
                {
                    one = event.getParameter(k);
                }
            }
            // The table id in the source parameter picks which session list is moved to the new
            // block.
            int requestType = getRequestType(tablePrefix);
            RequestListWrapper list = getRequestList(context,page,requestType);
            // A missing "value" parameter makes parseInt throw. The exception is logged below and
            // the event returns null.
            list.setStart(Integer.parseInt(startRow));
            // Moving to another block collapses every expanded row, and clearing the refresh mark
            // means the next refreshRequestList only sets the mark instead of clearing the list.
            list.clearShowList();
            list.setRefresh(false);
            return getDestinationWithAnchorForTable(context,page,requestType);
        }
        catch (Exception x)
        {
            Logger.println(x, 3);
        }
        return null;
    }
    
    public static EventResult doLaunchRqstSbmt(BajaContext context, Page page, PageEvent event)
            throws Throwable {
        String targetApps = null;  // For selecting the correct Application
        String URL=null;
        Page linkPage = null;
		try {
	        targetApps = getDecodedPageProperty(context,page,"target");
	        // SelfServiceLaunchHandler builds the submit URL from the event; the redirect page
	        // carries it together with the current target.
	        URL = SelfServiceLaunchHandler.getURL(context,page,event);
	        linkPage = new Page("oam/common/redirectNewWindow");
	        linkPage.setProperty("target",targetApps);
	        linkPage.setProperty("url",URL);
	        return (new EventResult(linkPage));
			
		}
		catch(Exception ex) {
		    // The message is logged and also shown on the error page.
		    Logger.println(ex.getMessage(), 1);
			return createErrorPage(context,ex.getMessage());
		}
    }    
    public static DataObject getJSFunctions(RenderingContext context, String key, String data)
    {
        BajaContext bajaContext =  BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        DictionaryData dataObject = new DictionaryData(); 
        String currentAppsName = getCurrentAppsName(bajaContext,page); 

        Hashtable htParameters = null;  // To pass in the parameters
        htParameters = new Hashtable();
        htParameters.put("target", currentAppsName);       
        // The redirect page URL carries only the target.
        String URL = generatePageURL(true, bajaContext, "oam/common/redirectNewWindow", htParameters, null, null);
        // The redirect-page URL, with target set to the current application, is embedded in a
        // javascript: link for the submit action.
        dataObject.put("SUBMIT_RQST", "javascript:submit_rqst('"+URL+"')");
		OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getJSFunctions",dataObject);
 		return dataObject;
    }


    public static DataObject getLaunchRunningLog(RenderingContext context, String key, String data)
    {
        DictionaryData dataObject = new DictionaryData(); 
        BajaContext bajaContext =  BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        String currentAppsName = getCurrentAppsName(bajaContext,page); 
        Hashtable htParameters = null;  // To pass in the parameters
        htParameters = new Hashtable();
        htParameters.put("target", currentAppsName);       
        String URL = generatePageURL(true, bajaContext, "oam/common/redirectNewWindow", htParameters, null, null);
        // Running requests get only request and manager log links. getLaunchCompletedLog adds the
        // output log.
        dataObject.put("requestLog","javascript:show_request_log('"+URL+"')");
        dataObject.put("managerLog","javascript:show_manager_log('"+URL+"')");

		OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getLaunchRunningLog",dataObject);
        return dataObject;
    }

    public static DataObject getLaunchCompletedLog(RenderingContext context, String key, String data)
    {
        DictionaryData dataObject = new DictionaryData(); 
        BajaContext bajaContext =  BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        String currentAppsName = getCurrentAppsName(bajaContext,page); 

        Hashtable htParameters = null;  // To pass in the parameters
        htParameters = new Hashtable();
        htParameters.put("target", currentAppsName);       
        String URL = generatePageURL(true, bajaContext, "oam/common/redirectNewWindow", htParameters, null, null);
        dataObject.put("requestLog","javascript:show_request_log('"+URL+"')");
        dataObject.put("managerLog","javascript:show_manager_log('"+URL+"')");
        // Only completed requests offer the output log.
        dataObject.put("outputLog","javascript:show_output_log('"+URL+"')");

		OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getLaunchCompletedLog",dataObject);
        return dataObject;
  }

    public static DataObject getLaunchString(RenderingContext context, String key, String data)
    {
        DictionaryData dataObject = new DictionaryData(); 
        BajaContext bajaContext =  BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        String currentAppsName = getCurrentAppsName(bajaContext,page); 
        Page p = new Page("oam/lov/concurrentRequestLOV");
        try 
        {
            p.setProperty("target", currentAppsName);       
            p.setProperty("lovType", "program");
            // The same Page object is reused. Each link must be generated before lovType and uid
            // are overwritten for the next one. A fresh UID makes every list-of-values URL
            // distinct.
            p.setProperty("uid", (new UID()).toString());
            dataObject.put("programName",PageUtil.generatePageURL(bajaContext, p.getName(), p.getProperties()));
            p.setProperty("lovType", "manager");
            p.setProperty("uid", (new UID()).toString());
            dataObject.put("mgrName",PageUtil.generatePageURL(bajaContext, p.getName(), p.getProperties()));
            p.setProperty("lovType", "requestor");
            p.setProperty("uid", (new UID()).toString());
            dataObject.put("requestor",PageUtil.generatePageURL(bajaContext, p.getName(), p.getProperties()));
            p.setProperty("lovType", "application");
            p.setProperty("uid", (new UID()).toString());
            dataObject.put("application",PageUtil.generatePageURL(bajaContext, p.getName(), p.getProperties()));
            p.setProperty("lovType", "responsibility");
            p.setProperty("uid", (new UID()).toString());
            dataObject.put("responsibility",PageUtil.generatePageURL(bajaContext, p.getName(), p.getProperties()));
        }
        catch (Exception e) {
            // On failure the links built so far are kept, and the partial data object is still
            // saved and returned.
            Logger.println(e, 3);	    
        }

		OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getLaunchString",dataObject);
        return dataObject;
    }
    
    /**
     * Builds the accessible label for a search icon from the field name found in data, for example
     * data containing "mgrName" gives SEARCH_AND_SELECT filled with "MANAGER_NAME".
     */
    private static String getADALabelsForSearchImg(RenderingContext context, String data)
    {
          BajaContext bajaContext =  BajaRenderingContext.getBajaContext(context);
          Page page = BajaRenderingContext.getPage(context);
          String rVal = "";
          // Substring tests are checked in order and the first match wins. No match gives an empty
          // string. The placeholder is filled with the untranslated key name.
          if (data.indexOf("programName") >= 0)
          {
              rVal = MessageFormat.format(getTranslatedLabel(context,"SEARCH_AND_SELECT"), 
                               new String[] { "PROGRAM_NAME"
                               });
          }
          else if (data.indexOf("mgrName") >= 0)
          {
              rVal = MessageFormat.format(getTranslatedLabel(context,"SEARCH_AND_SELECT"), 
                               new String[] { "MANAGER_NAME"
                               });
          }
          else if (data.indexOf("application") >= 0)
          {
              rVal = MessageFormat.format(getTranslatedLabel(context,"SEARCH_AND_SELECT"), 
                               new String[] { "APPLICATION"
                               });
          }
          else if (data.indexOf("requestor") >= 0)
          {
              rVal = MessageFormat.format(getTranslatedLabel(context,"SEARCH_AND_SELECT"), 
                               new String[] { "REQUESTOR"
                               });
          }
          else if (data.indexOf("responsibility") >= 0)
          {
              rVal = MessageFormat.format(getTranslatedLabel(context,"SEARCH_AND_SELECT"), 
                               new String[] { "RESPONSIBILITY"
                               });
          } 
          return rVal;
    }

    public static DataObject getLogs(RenderingContext context, String key, String data)
    {
            // The message is read for the current target only.
            DictionaryData dataObject = new DictionaryData(); 
            Page page = BajaRenderingContext.getPage(context);
            BajaContext bajaContext =  BajaRenderingContext.getBajaContext(context);
            String currentAppsName = getCurrentAppsName(bajaContext,page); 
            // Reads the message left by the view*Log handlers under the per-application key. The
            // value is null when no handler has stored one.
            dataObject.put("msg",(String) getSessionObject(context, currentAppsName+":"+REQUEST_MSG_KEY));
        	OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getLogs",dataObject);
        	return dataObject;
    }
    	

    //
    //	getTableName
    //
    private static String getTableName(PageEvent event)
      throws Exception
    {
		
		String tableName = null;
		try
		{
	    	Enumeration e = event.getParameterNames();
	    	while (e.hasMoreElements())
	    	{
				String k = (String)e.nextElement();
				// Matches "source" anywhere in the parameter name, and the last match wins. The
				// result is null when no parameter matches.
				if (k.indexOf("source") >= 0)
				{
		    		tableName = event.getParameter(k);
				}
	    	}			    
		}
		catch(Exception ex)
		{
		    // Rethrown unchanged, so callers see the original exception.
		    throw ex;
		}
		return tableName;
    }
	//
	//	getSelectedRowIndex
	//
    private static int getSelectedRowIndex(PageEvent event)
      throws Exception
    {
    	// Starts at -1, but a normal return always carries a parsed value.
    	int rowIndex = -1;
		try
		{
		    Enumeration e = event.getParameterNames();
		    String prefix = null, one = null;
		    while (e.hasMoreElements())
		    {
				String k = (String)e.nextElement();
				if (k.indexOf("selected") >= 0)
				{
				    one = event.getParameter(k);
				}
				if (k.indexOf("source") >= 0)
				{
				    prefix = event.getParameter(k);
				}
		    }
		    try
		    {
				// A missing or non-numeric "selected" parameter throws here. When the method
				// returns normally, the result is the parsed value, never the initial -1.
				rowIndex = Integer.parseInt(one);
		    }
		    catch(Exception ex)
		    {
				throw ex;
		    }

		}
		catch(Exception ex)
		{
		    throw ex;
		}
    	return rowIndex;
    }
    
    public static EventResult viewManagerLog(BajaContext context, Page page, PageEvent event)
        throws Throwable
{
		if(parsePageProperty(context,page) == false) {
			return null;	
		}

        // Log name for the manager log; the request and output log handlers use request_log and
        // request_out.
        final String logFile = "fnd_webfile.request_mgr";
        Page logPage = null;

        String currentAppsName = getCurrentAppsName(context,page); 
	    // getRequestID gives -1 when the event has no readable requestID; that value still goes
	    // into the link.
	    int requestID = getRequestID(event);
	    try  
	    {
	        String tableName = getTableName(event);
	        String title = getTranslatedLabel(context,"REQUEST_MANAGER_LOG");
	        String fullLink = LogHandler.getLinkForViewId(context,page,
                                    (title + ":" + requestID),logFile, 
                                        String.valueOf(requestID),currentAppsName);
	        Logger.println("request ID  = " + requestID, 0);
	        Logger.println("Manager Log URL = " + fullLink, 0);
	        // A null link means no manager log was found. The translated message is stored in the
	        // session for getLogs, and the not-found page is shown.
	        if (fullLink != null)
	        {
	                logPage = getRedirectLogPage(currentAppsName,fullLink);
	                return new EventResult(logPage);
	        }
	        else
	        {
                setSessionObject(context,currentAppsName+":"+REQUEST_MSG_KEY,getTranslatedLabel(context,"NO_MGR_LOG_FOUND"));
	        	logPage = getLogNotFoundPage(currentAppsName);
	        	return new EventResult(logPage);
	        }
		 }
		 catch(Exception ex)
		 {
            // Any failure also lands on the not-found page, with the exception message as its
            // text.
            setSessionObject(context,currentAppsName+":"+REQUEST_MSG_KEY,ex.getMessage());
            logPage = getLogNotFoundPage(currentAppsName);
            return new EventResult(logPage);
	     }
}

  public static EventResult viewRequestLog(BajaContext context, Page page, PageEvent event)
        throws Throwable
    {
	EventResult eventResult = null;
	
	// The source table decides which function-security key guards the request log.
	String sourceTable = event.getParameter("source");	
        // Only these two source tables have a disable check. Any other source value goes straight
        // on to page parsing.
        if("runningRequestTable".equals(sourceTable)) {
            eventResult = doDisableEvent(context,page,event,"RUNNING_REQUEST.REQ_LOG");
        }
        else if("completedRequestTable".equals(sourceTable)) {
            eventResult = doDisableEvent(context,page,event,"COMPLETED_REQUEST.REQ_LOG");
		}
	
	if(eventResult != null) {
		return eventResult;	
	}		

		if(parsePageProperty(context,page) == false) {
			return null;	
		}
        final String logFile = "fnd_webfile.request_log";
        Page logPage = null;
        
        String currentAppsName = getCurrentAppsName(context,page); 
	    int requestID = getRequestID(event);
	    try  
	    {
	    	String title = getTranslatedLabel(context,"REQUEST_LOG");
	        String fullLink = LogHandler.getLinkForViewId(context,page,
	                                    (title + ":" + requestID),logFile, 
	                                    String.valueOf(requestID),currentAppsName);
	        Logger.println("Request Log URL = " + fullLink, 0);
	        if (fullLink != null)
	        {
	                logPage = getRedirectLogPage(currentAppsName,fullLink);
	                return new EventResult(logPage);
	        }
	        else 
	        {
        		setSessionObject(context,currentAppsName+":"+REQUEST_MSG_KEY,getTranslatedLabel(context,"NO_RQST_LOG_FOUND"));
		        logPage = getLogNotFoundPage(currentAppsName);
		        return new EventResult(logPage);
	        } 
	        
		  }
		  catch(Exception ex)
		  {
		       setSessionObject(context,currentAppsName+":"+REQUEST_MSG_KEY,ex.getMessage());
		       logPage = getLogNotFoundPage(currentAppsName);
		       return new EventResult(logPage);
		  }
    }

  public static EventResult viewOutputLog(BajaContext context, Page page, PageEvent event)
        throws Throwable
    {
	    EventResult eventResult = null;	
        // The disable check runs before the page properties are parsed. A non-null result from
        // doDisableEvent ends the event at once.
        eventResult = doDisableEvent(context,page,event,"COMPLETED_REQUEST.REQ_OUT");
	    if(eventResult != null) {
		    return eventResult;	
	    }		
			
		if(parsePageProperty(context,page) == false) {
			return null;	
		}
	    final String logFile = "fnd_webfile.request_out";
	    Page logPage = null;

            String currentAppsName = getCurrentAppsName(context,page); 
	    int requestID = getRequestID(event);

	    try  
	    {
	        // Compare the request's requestor with the current user
	        Connection appsConn = getAppsDatabaseConnection(context,currentAppsName);
		    CpConnectInfo cpConnectInfo = getCpConnectInfo(context,currentAppsName);
		    String requestRequestor = RequestView.getRequestor(requestID, appsConn);
		    String cntxRequestor = cpConnectInfo.applUsrName;
		    // The connection is handed back before the link is built, so it is not held during log
		    // lookup.
		    returnAppsDatabaseConnection(context,appsConn);
		    String title = getTranslatedLabel(context,"REQUEST_OUTPUT_LOG");
		    String fullLink = LogHandler.getLinkForViewId(context,page,
		                                (title + ":" + requestID),logFile, 
		                                String.valueOf(requestID),currentAppsName);
            
		    boolean viewLogPermitted = false;
		    // The permission rule is the same as in setJSLinksForLog: both names must be non-null
		    // and equal ignoring case. The link is built before this check, but it is only used
		    // when the check passes.
		    if ((requestRequestor != null) && (cntxRequestor != null) && 
			    requestRequestor.equalsIgnoreCase(cntxRequestor))
		    {
		    	viewLogPermitted = true;
	        }
		    if(viewLogPermitted) {
		        Logger.println("Output Log URL = " + fullLink, 0);
		
		        if (fullLink != null)
		        {
		                logPage = getRedirectLogPage(currentAppsName,fullLink);
		                return new EventResult(logPage);
		        }
		        else 
		        {
	                setSessionObject(context,currentAppsName+":"+REQUEST_MSG_KEY,getTranslatedLabel(context,"NO_OUTPUT_LOG_FOUND"));
	        		logPage = getLogNotFoundPage(currentAppsName);
		        	return new EventResult(logPage);
		        } 
		    }
		    else {
	            setSessionObject(context,currentAppsName+":"+REQUEST_MSG_KEY,getTranslatedLabel(context,"NO_RIGHT_ON_OUTPUT_LOG"));
	        	logPage = getLogNotFoundPage(currentAppsName);
	        	return new EventResult(logPage);
		    } 
	    }
	    catch(Exception ex)
	    {
	        setSessionObject(context,currentAppsName+":"+REQUEST_MSG_KEY,ex.getMessage());
	        logPage = getLogNotFoundPage(currentAppsName);
	        return new EventResult(logPage);
	    }
    }
    
    
  private static EventResult doViewEnvironment(BajaContext context, Page page, int requestID, String currentAppsName)
  	throws Throwable	
  {
	try
	{
		//Get the process id of the request.
		Connection appsConn = getAppsDatabaseConnection(context,currentAppsName);
		// The process id becomes SPID for the service environment page.
		int oppProcessID =  RequestView.getProcessId(appsConn,requestID);
		//Return the connection here. 
		returnAppsDatabaseConnection(context,appsConn);
		//Navigate to Service Environment page. 
		String nextPage = "OAM_SRVC_PROC_ENV";
		Hashtable values = new Hashtable();
		values.put("SPID",String.valueOf(oppProcessID));
		values.put("target",currentAppsName);
		String mesg = getTranslatedLabel(context,"REQUEST_ID_FOR");
		// The request ID is passed as a string so MessageFormat does not apply number grouping.
		// For example, 1234567 stays "1234567" instead of becoming "1,234,567" in some locales.
		mesg = MessageFormat.format(mesg,new String[]{String.valueOf(requestID)});
		values.put("NAME_SERVICE_INST",mesg);
		// setNavRoute builds the page for OAM_SRVC_PROC_ENV with the process id, target and
		// service title.
		Page pageToNav = setNavRoute(context,page,nextPage,null,values);
		return new EventResult(pageToNav);
	}
	catch(Exception ex)
	{
		Logger.println(ex,3);
		// A null result, not an error page, is what callers get when the process ID lookup or
		// navigation fails.
		return(null);
	}
  }
    
    
  public static EventResult showEnvironment(BajaContext context, Page page, PageEvent event)
        throws Throwable
    {
		if(parsePageProperty(context,page) == false) {
			return null;	
		}

        String currentAppsName = getCurrentAppsName(context,page); 
        int indexSelected = getRequestIDfromIndex(event);
        int requestType = getRequestType(event);
        int requestID = -1;
        try
        {
        	// If the form holds no readable ID, requestID stays -1 and is still passed on to
        	// doViewEnvironment.
        	requestID = getRequestIdFromForm(event);
        }
        catch(Exception ex)
        {
        	Logger.println(ex,3);
        }
		return doViewEnvironment(context,page,requestID,currentAppsName);
  	
    }


  public static EventResult viewEnvironment(BajaContext context, Page page, PageEvent event)
        throws Throwable
    {
		if(parsePageProperty(context,page) == false) {
			return null;	
		}

        String currentAppsName = getCurrentAppsName(context,page); 
        // Unlike showEnvironment, the id comes from the event's requestID parameter rather than
        // from the selected form row.
        int requestID = getRequestID(event);
		return doViewEnvironment(context,page,requestID,currentAppsName);
  	
    }

    private static Page getRedirectLogPage(String currentAppsName, String fullLink)
    {
        Page logPage = new Page("oam/common/redirectNewWindow");
        logPage.setProperty("target",currentAppsName);
        // The log link is encoded before being placed into the redirect page's url property.
        logPage.setProperty("url",encodeForQuestionMark(fullLink));
        return logPage;
    }

 private static Page getLogNotFoundPage(String currentAppsName)
    {
        Page logPage = new Page("oam/request/log");
        logPage.setProperty("target",currentAppsName);
        // The current time in milliseconds makes each log-page request distinct, for example
        // uid=1700000000000 and then a later value.
        logPage.setProperty("uid", String.valueOf((new Date()).getTime()));
        return logPage;
    }
    
    public static void hold(BajaContext context, Page page, String reqId, String reqType)
            throws Exception
    {
        // A non-numeric ID or type throws NumberFormatException before any database work is done.
        int pI =  Integer.parseInt(reqId);
        int rT = Integer.parseInt(reqType);
		String currentAppsName = getCurrentAppsName(context,page); 
        // The session list for this type is fetched before the database change so it can be
        // refreshed afterwards.
        RequestListWrapper lw = getRequestList(context,page,rT);
                
        Connection appsConnection = getAppsDatabaseConnection(context,currentAppsName);
	    // The list wrapper is fetched before the hold toggle, while cancel fetches it afterwards.
	    // Both then clear the shown list and refresh.
	    RequestView.toggleHold(appsConnection, (getCpConnectInfo(context,currentAppsName)).clientLocale, pI);
		returnAppsDatabaseConnection(context,appsConnection);

        
        // Clears the shown list, then refreshList drops the result set and stamps the update time,
        // so the table shows the changed request.
        lw.clearShowList();
        refreshList(currentAppsName, context, page, lw,rT);
    }

    /**
     * Drops the list's cached result set and stores the current user-time-zone time as its update
     * time; unlike refreshRequestList, it keeps the conditions and the connection.
     */
    private static void refreshList(String appsName, BajaContext context, Page page,RequestListWrapper listWrapper, int requestType)
            throws Exception  
    {
        listWrapper.clearResultSet();
        Date currentDT = null; 
        currentDT = geCurrentDateTimeInUserTZ(context,page);
        // The key is scoped by application name and request type. For apps name "PROD" and type 2
        // it is "PROD:" + UPDATE_TIME_KEY + "2".
        setSessionObject(context,appsName+":"+UPDATE_TIME_KEY+requestType,currentDT);
    }
    
    public static void cancel(BajaContext context, Page page, String reqId, String reqType)
            throws Exception
    {
        // As in hold, a non-numeric argument throws before the database is touched.
        int pI =  Integer.parseInt(reqId);
        int rT = Integer.parseInt(reqType);
		String currentAppsName = getCurrentAppsName(context,page); 
        
        Connection appsConnection = getAppsDatabaseConnection(context,currentAppsName);
	    RequestView.cancel(appsConnection, (getCpConnectInfo(context,currentAppsName)).clientLocale, pI);
		returnAppsDatabaseConnection(context,appsConnection);

        RequestListWrapper lw = getRequestList(context,page,rT);
        lw.clearShowList();
        refreshList(currentAppsName, context, page, lw,rT);
    }
  /**
   * Table id for the diagnostics list, type 4.
   */
  static String DIAGNOSTIC_REQUEST_TABLE = "reqDiag";


  /**
   * Maps a table id to the request type codes used across this handler: inactive 0, pending 1,
   * running 2, completed 3, diagnostic 4, advanced 5, top running 6. Returns -1 for unknown ids.
   * source must not be null; the overload below checks for that.
   */
  static int getRequestType(String source)
  {
    int requestType = -1;

    // Every test runs; the ids are distinct, so at most one can match.
    if(source.equals(PENDING_REQUEST_TABLE))
      requestType = 1;

    if(source.equals(INACTIVE_REQUEST_TABLE))
      requestType = 0;

    if(source.equals(RUNNING_REQUEST_TABLE))
      requestType = 2;

    if(source.equals(TOP_RUNNING_REQUEST_TABLE))
      requestType = 6;

    if(source.equals(COMPLETED_REQUEST_TABLE))
      requestType = 3;

    if(source.equals(ADVANCED_REQUEST_TABLE))
      requestType = 5;
    
    if(source.equals(DIAGNOSTIC_REQUEST_TABLE))
      requestType = 4;

    return requestType;
  }


  /**
   * Reads the table id from the "source" page property; -1 when it is absent.
   */
  static int getRequestType(BajaContext ctx, Page oPage)
  {
    String source = getDecodedPageProperty(ctx, oPage, "source");

    if(source !=null)
      return getRequestType(source);

    return -1;
  }

  /**
   * The requestId page property as text, or null.
   */
  static String getRequestId(BajaContext ctx, Page oPage)
  {
    return getDecodedPageProperty(ctx, oPage, "requestId");
  }


  /**
   * The shortName page property as text, or null.
   */
  static String getRequestShortName(BajaContext ctx, Page oPage)
  {
    return getDecodedPageProperty(ctx, oPage, "shortName");
  }


  public static EventResult sort(BajaContext ctx,
                                  Page oPage,
                                  PageEvent oEvent)
    throws Throwable
  {
    // curSortCol stays -1 and requestType -1 when the event carries no matching parameter.
    int curSortCol       = -1;
    String sortCondition = null;
    int requestType = -1;
    Enumeration paramNames = null;

    try
    {
      paramNames = oEvent.getParameterNames();
      String param = null;

      String nextParam = null;

      // Parameter names are matched by substring, so any name containing "source", "value" or
      // "state" counts, and the last match wins. A non-numeric "value" throws inside the try,
      // which skips the sort but still returns below.
      while(paramNames.hasMoreElements())
      {
        nextParam = (String)paramNames.nextElement();

        if(nextParam.indexOf("source") >=0)
        {
          param = oEvent.getParameter(nextParam);
          if(param !=null)
            requestType = getRequestType(param);
        }
        if(nextParam.indexOf("value") >=0)
        {
          param = oEvent.getParameter(nextParam);
          if(param !=null)
            curSortCol = Integer.parseInt(param);
        }
        if(nextParam.indexOf("state") >=0)
        {
          sortCondition = oEvent.getParameter(nextParam);
        }

      } //end while

      // Anything other than exactly "ascending" or "descending", including a missing state, sorts
      // ascending.
      if(sortCondition != null)
      {
        if(sortCondition.equals("ascending") || sortCondition.equals("descending"))
          doSort(ctx, oPage, requestType, curSortCol, sortCondition);
       else
         doSort(ctx, oPage, requestType, curSortCol, "ascending" );
      }
      else
        doSort(ctx, oPage, requestType, curSortCol, "ascending");


    }
    catch (Exception e)
    {
      Logger.println(e, 3);
    }

    // This runs even when the sort failed, so the user always gets the table's destination for the
    // type that was parsed.
    return CpRequestHandler.getDestinationWithAnchorForTable(ctx,
                                oPage,
                                requestType);

  }



  /**
   * Gives a result only for types 1, 2, 3, 5 and 6, whose list label is in the header table. Types
   * 0 and 4, and -1, return null.
   */
  private static EventResult getDestinationWithAnchorForTable(BajaContext ctx,
                                Page oPage, int requestType)
  {
    // The header labels only decide whether a result is returned; the label text is not used here.
    Hashtable hout = getHeader(ctx, oPage);
    String destination = null;
    switch (requestType)
    {
    case 1:
      destination = (String) hout.get("pendingList");
      break;

    case 0:
      break;

    case 2:
     destination = (String) hout.get("runningList");
     break;

    case 6:
     destination = (String) hout.get("topRunningList");
     break;

    case 3:
     destination = (String) hout.get("completedList");
     break;

    case 5:
     destination = (String) hout.get("results");
     break;

    default:
      break;
    }

    // SHOW_RESULT has to be set before the URL is encoded, or the encoded page would not carry it.
    oPage.setProperty(SHOW_RESULT, "false");
    ctx.getPageEncoder().encodePageURL(oPage);

    if(destination != null)
      return (new EventResult(oPage));
    else
      return null;
  }




  /**
   * Builds the translated headers and list labels keyed by table. Each pattern gets target as {0}
   * unless noted. Single quotes in a translated label act as MessageFormat escapes.
   */
  private static Hashtable getHeader (BajaContext ctx, Page oPage)
  {
    // useAnchor is always true here, so every list label gets an anchor element.
    Hashtable hout = new Hashtable();
    boolean useAnchor = true;
    // target fills {0} of most patterns; stat picks the top running header, and topic the results
    // header.
    String target = getDecodedPageProperty(ctx, oPage, "target");
    String stat = getDecodedPageProperty(ctx, oPage, "stat");
    String topic = getDecodedPageProperty(ctx, oPage, "topic");

    //Params for PendingRequestsHeader: String appsName
    hout.put("pendingRequests",
             MessageFormat.format(getTranslatedLabel(ctx, "PENDING_REQUESTS_HEADER"),
             target));

    //RunningRequestsHeader 1: appsName
    hout.put("runningRequests",
             MessageFormat.format(getTranslatedLabel(ctx, "RUNNING_REQUESTS_HEADER"),
             target));

    //TopRunningRequestsHeader 1: appsName
    String loadHeader = "TOP_RUNNING_REQUESTS_HEADER";
    // stat is compared case-insensitively. A null, empty or unmatched value keeps the default
    // header.
    if(stat != null && !stat.equals(""))
    {
      if(stat.equalsIgnoreCase(RequestListWrapper.LR_VALUE))
        loadHeader = "LR_TOP_RUNNING_REQUESTS_HEADER";

      if(stat.equalsIgnoreCase(RequestListWrapper.PR_VALUE))
        loadHeader = "PR_TOP_RUNNING_REQUESTS_HEADER";

      if(stat.equalsIgnoreCase(RequestListWrapper.CPU_VALUE))
        loadHeader = "CPU_TOP_RUNNING_REQUESTS_HEADER";

      if(stat.equalsIgnoreCase(RequestListWrapper.PGA_VALUE))
        loadHeader = "PGA_TOP_RUNNING_REQUESTS_HEADER";

      if(stat.equalsIgnoreCase(RequestListWrapper.UGA_VALUE))
        loadHeader = "UGA_TOP_RUNNING_REQUESTS_HEADER";

      // With distinct statistic names only one of these tests can match.
      if(stat.equalsIgnoreCase(RequestListWrapper.DURATION_VALUE))
        loadHeader = "LONGEST_TOP_RUNNING_REQUESTS_HEADER";

    }


    hout.put("topRunningRequests",
             MessageFormat.format(getTranslatedLabel(ctx,loadHeader),
             target));


    //PendingRequestChart 1: appsName
    String pendingListText = MessageFormat.format(getTranslatedLabel(ctx, "OVERVIEW_FOR_PENDING_REQUESTS_LIST"),
             target);
    hout.put("pendingChart", pendingListText);

    //PendingRequestList 1 : appsName
    pendingListText = MessageFormat.format(getTranslatedLabel(ctx, "PENDING_REQUESTS_LIST"),
             target);
    hout.put("pendingList", pendingListText);


    // Each anchor's name is the list label text itself, so it matches the label that is looked up
    // as the destination.
    if(useAnchor)
      hout.put("pendingListAnchor", "<A name=\"" + pendingListText + "\"></A>");
    else
      hout.put("pendingListAnchor", "");

    //RunningRequestChart 1 : appsName
    hout.put("runningChart", MessageFormat.format(getTranslatedLabel(ctx, "OVERVIEW_FOR_RUNNING_REQUESTS_LIST"),
             target));

    //RunningRequestList 1 : appsName
    String runningListText = MessageFormat.format(getTranslatedLabel(ctx, "RUNNING_REQUESTS_LIST"),
             target);
    hout.put("runningList", runningListText);

    if(useAnchor)
      hout.put("runningListAnchor", "<A name=\"" + runningListText + "\"></A>");
    else
      hout.put("runningListAnchor", "");

    //CompletedRequestChart 2 : Last Hour, appsName
    String lastHour = getTranslatedLabel(ctx, "LAST_HOUR");
    boolean s60 = true;
    // A missing s60, or "yes" in any case, keeps the "last hour" wording. Any other value, e.g.
    // "no", puts an empty string in {0}.
    String s60str = getDecodedPageProperty(ctx, oPage, "s60");
    if(s60str != null && !s60str.equalsIgnoreCase("yes"))
      s60 = false;

    if(!s60)
      lastHour = "";

    hout.put("completedChart",
             MessageFormat.format(getTranslatedLabel(ctx, "OVERVIEW_FOR_COMPLETED_REQUESTS_LIST"),
             lastHour, target));


    //CompletedRequestList 2 : lastHour, appsName
    String completedListText = MessageFormat.format(getTranslatedLabel(ctx, "COMPLETED_REQUESTS_LIST"),
             lastHour, target);
    hout.put("completedList", completedListText);

    if(useAnchor)
      hout.put("completedListAnchor", "<A name=\"" + completedListText + "\"></A>");
    else
      hout.put("completedListAnchor", "");

    //CompletedRequestsHeader 2 : lastHour, appsname
    hout.put("completedRequests",
             MessageFormat.format(getTranslatedLabel(ctx, "COMPLETED_REQUESTS_HEADER"),
             lastHour, target));

    //InactiveRequestList 1 : appsName
    hout.put("inactiveList", MessageFormat.format(getTranslatedLabel(ctx, "INACTIVE_REQUESTS_LIST"), target));

    MessageFormat.format(getTranslatedLabel(ctx, "LABEL_ADVANCED_SEARCH_FOR_REQUESTS"), target);

    //AdvancedRequestHeader 1: appsName
    hout.put("advancedSearchCriteria", MessageFormat.format(getTranslatedLabel(ctx, "LABEL_ADVANCED_SEARCH_FOR_REQUESTS"), target));

    // The advanced search results heading depends on whether a topic was passed.
    String resultsStr = null;
    String labelAdvancedSearchRes = getTranslatedLabel(ctx, "LABEL_ADVANCED_SEARCH_RESULTS");
    // Without a topic, plain search results get target as {0}. With a topic, topic is {0} and
    // target is {1}.
    if(topic == null)
    {
      resultsStr = MessageFormat.format(getTranslatedLabel(ctx, "LABEL_SEARCH_RESULTS"), target);
    }
    else
    { resultsStr = MessageFormat.format(labelAdvancedSearchRes, topic, target); }

    hout.put("results", resultsStr);



    if(useAnchor)
      hout.put("resultsAnchor", "<A name=\"" +  resultsStr +"\"></A>");
    else
      hout.put("resultsAnchor", "");



    return hout;
  }




  /**
   * getRequestList must return a list here, since it is used without a null check. The show list
   * is cleared before the new sort condition is set and the list refreshed. Any failure goes to
   * sort, which logs it.
   */
  private static void doSort(BajaContext ctx,
                             Page oPage,
            int requestType,
            int curSortCol,
            String sortCondition) throws Exception
  {
    String appsName = null;
    RequestListWrapper rows = null;
    try {
      appsName = getCurrentAppsName(ctx, oPage);
    } catch (Exception e)
    {
      throw e;
    }
    try
    {
      rows = getRequestList(ctx, oPage, requestType);
    }
    catch (Exception e)
    {
      throw e;
    }

    rows.clearShowList();

    try
    {
      // The column index and direction go to the wrapper; refreshList then drops the rows, so the
      // next render fetches them in the new order.
      rows.setSortCondition(requestType, curSortCol, sortCondition);

      refreshList(appsName, ctx, oPage, rows, requestType);
    }
    catch (Exception e)
    {
      throw e;
    }


  }


public static EventResult removeHoldARequest(BajaContext ctx,
                                  Page oPage,
                                  PageEvent oEvent)
    throws Throwable
  {

    // Removing a hold is gated by the same HOLD read-only key as placing one. A non-null result
    // from doDisableEvent ends the event before any session value is written.
    EventResult newResult = doDisableEvent(ctx, oPage, oEvent, getReadOnlyKey(oPage, "HOLD"));
    if (newResult != null) return(newResult);

    parsePageProperty(ctx, oPage);

    String appsName = getCurrentAppsName(ctx, oPage);
    // The request id comes from the event's requestID parameter and the short name from the
    // selected form row.
    int requestId = getRequestID(oEvent);
    String shortName = getRequestShortNameFromForm(oEvent);
    int requestType = getRequestType(oEvent);

    setRemoveHoldARequest(appsName, ctx, requestId, shortName, requestType);

    return samePageWithoutEvent(ctx, oPage);

  }
    
    /**
     * Both ids must be decimal strings, or NumberFormatException reaches the caller. After the
     * restart the list for rqstType is cleared and refreshed so the table shows the new state.
     */
    public static boolean restart(
            BajaContext ctx, Page oPage, String reqstId, String reqstTyp)
            throws Throwable
    {
        boolean result = false;  
        int rqstId = Integer.parseInt(reqstId);
        
        
        String appsName = null;
        RequestListWrapper rows = null;
        
        int rqstType = Integer.parseInt(reqstTyp);
        appsName = getCurrentAppsName(ctx, oPage);
        rows = getRequestList(ctx, oPage, rqstType);
        Connection conn = getAppsDatabaseConnection(ctx, appsName);
        // The boolean result reaches performOperation, which picks the confirmation or the error
        // message from it.
        result = RequestView.
                        restart(conn,
                        getCpConnectInfo(ctx, appsName).clientLocale,
                        rqstId);
        returnAppsDatabaseConnection(ctx, conn);
        rows.clearShowList();
        refreshList(appsName, ctx, oPage, rows, rqstType);
        return result;
    }  
  
  /**
   * Session keys are prefixed with appsName and ":" so an operation pending for one application
   * cannot overwrite another in the same session. The confirmation side reads these five values
   * together.
   */
  private static void setRemoveHoldARequest(String appsName, BajaContext ctx, int requestId,
                                        String shortName, int requestType)
  {

    String theOperation = _remove_hold_operation;
    // The pattern gets the id as {0} and the short name as {1}, both as strings.
    String theMessage =
      MessageFormat.format(getTranslatedLabel(ctx, "MSG_REMOVE_HOLD_REQUEST"),
                           String.valueOf(requestId), shortName);

    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_FLAG_KEY,
                     theOperation);
    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_MESSAGE_KEY,
                     theMessage);
    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_TYPE_KEY,
                     String.valueOf(requestType));

    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_ID_KEY,
                     String.valueOf(requestId));

    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_SHORT_NAME_KEY,
                     String.valueOf(shortName));

  }




  /**
   * Stores a pending hold under the same five keys as setRemoveHoldARequest, with the
   * MSG_HOLD_REQUEST text as the message.
   */
  private static void setHoldARequest(String appsName, BajaContext ctx, int requestId,
                                        String shortName, int requestType)
  {

    String theOperation = _hold_operation;
    String theMessage =
      MessageFormat.format(getTranslatedLabel(ctx, "MSG_HOLD_REQUEST"),
                           String.valueOf(requestId), shortName);

    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_FLAG_KEY,
                     theOperation);
    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_MESSAGE_KEY,
                     theMessage);
    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_TYPE_KEY,
                     String.valueOf(requestType));

    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_ID_KEY,
                     String.valueOf(requestId));

    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_SHORT_NAME_KEY,
                     String.valueOf(shortName));

  }


  /**
   * Runtime details are added to the message only for a request whose phase is "Running", ignoring
   * case. Any failure while reading them is logged and the plain message is still stored.
   */
  private static void setCancelARequest(String appsName,
                                        BajaContext ctx,
                                        int requestId,
                                        String shortName,
                                        int requestType)
  {

    String theOperation = _cancel_operation;
    String theMessage = MessageFormat.format(getTranslatedLabel(ctx, "MSG_CANCEL_REQUEST"),
                                String.valueOf(requestId), shortName);

    // Built without a connection; retrieveDiagnostics fills it below when a connection is
    // available.
    ReqGenDiag diag = new ReqGenDiag(requestId);
    
    Connection appsConn = null;
     
    try {
        appsConn = getAppsDatabaseConnection(ctx, appsName);
      
        // With no connection, the message stays without runtimes.
        if(appsConn != null){
          
          diag.retrieveDiagnostics(appsConn);
        
          String phase = diag.getDiagPhase();
          
            //a running request gets its actual and average runtimes appended
            if(phase != null && phase.equalsIgnoreCase("Running")) {

              diag.setActualRuntime(requestId, appsConn);
               
              String actualRuntime;
              // ACTUAL_RUNTIME_MSG takes the runtime as text in {0}.
              actualRuntime = MessageFormat.format(getTranslatedLabel(ctx, "ACTUAL_RUNTIME_MSG"),
                    String.valueOf(diag.getAct_runtime()));

              // Each runtime text is joined with a single space so it reads as one message.
              theMessage += (" " + actualRuntime);
                
              diag.setRuntimes(requestId, appsConn);
              
              String aveRuntime;
              aveRuntime = MessageFormat.format(getTranslatedLabel(ctx, "AVE_RUNTIME_MSG"), 
                    String.valueOf(diag.getAve_runtime()));

               
              theMessage += (" " + aveRuntime);
                
             }
          returnAppsDatabaseConnection(ctx, appsConn);
        }
       
    } catch (Exception e) {
       Logger.println(e, 3);
    }   
    
    
    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_FLAG_KEY, theOperation);
    
    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_MESSAGE_KEY, theMessage);
    
    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_TYPE_KEY, String.valueOf(requestType));

    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_ID_KEY, String.valueOf(requestId));

    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_SHORT_NAME_KEY, String.valueOf(shortName));

  }

  public static EventResult holdARequest(BajaContext ctx, Page oPage,
                                         PageEvent oEvent) throws Throwable
  {
    //this is an operation, disable it.
    EventResult newResult = doDisableEvent(ctx, oPage, oEvent, getReadOnlyKey(oPage, "HOLD"));
    // A non-null result from the read-only check ends the event before any session value is
    // written.
    if (newResult != null) return(newResult);
    
    parsePageProperty(ctx, oPage);

    String appsName = getCurrentAppsName(ctx, oPage);
    int requestId = getRequestID(oEvent);
    String shortName = getRequestShortNameFromForm(oEvent);
    int requestType = getRequestType(oEvent);
    
    // Writes the same five session values that setHoldARequest writes for a hold.
    String theMessage =
          MessageFormat.format(getTranslatedLabel(ctx, "MSG_HOLD_REQUEST"),
                               String.valueOf(requestId), shortName);
    
        setSessionObject(ctx, appsName + ":" +
                         REQUEST_OPERATION_FLAG_KEY,
                         _hold_operation);
        setSessionObject(ctx, appsName + ":" +
                         REQUEST_OPERATION_MESSAGE_KEY, theMessage);
    
        setSessionObject(ctx, appsName + ":" +
                         REQUEST_OPERATION_TYPE_KEY,
                         String.valueOf(requestType)); 
    
        setSessionObject(ctx, appsName + ":" +
                         REQUEST_OPERATION_ID_KEY,
                         String.valueOf(requestId));
        
        setSessionObject(ctx, appsName + ":" +
                         REQUEST_OPERATION_SHORT_NAME_KEY,                            
                         String.valueOf(shortName)); 

    return samePageWithoutEvent(ctx, oPage);
  }

   public static EventResult cancelARequest(BajaContext ctx,
                                            Page oPage,
                                            PageEvent oEvent) throws Throwable
   {
       //this is an operation, disable it.
       EventResult newResult = doDisableEvent(ctx, oPage, oEvent, getReadOnlyKey(oPage, "CANCEL"));
       if (newResult != null) return(newResult);


       parsePageProperty(ctx, oPage);

       String appsName = getCurrentAppsName(ctx, oPage);
       // The request id comes from the event's requestID parameter, the short name from the
       // selected form row.
       int requestId = getRequestID(oEvent);
       String shortName = getRequestShortNameFromForm(oEvent);
       int requestType = getRequestType(oEvent);

       setCancelARequest(appsName, ctx, requestId, shortName, requestType);

       return samePageWithoutEvent(ctx, oPage);
  }
  
  

 
 /**
  * Returns null when parsePageProperty fails, when no valid rid is found, and also after a hold is
  * recorded. doCancel instead returns the same page once it succeeds.
  */
 public static EventResult doHold(BajaContext ctx, Page oPage,
                                       PageEvent oEvent) throws Throwable
 {
         
    EventResult newResult = doDisableEvent(ctx, oPage, oEvent, getReadOnlyKey(oPage, "HOLD"));
    if (newResult != null) return(newResult);
    
    if (!parsePageProperty(ctx, oPage)) {
     
        return null;
    }

    String appsName = getCurrentAppsName(ctx, oPage);
    int requestId = getRequestIDfromIndex(oEvent);
    int requestType = getRequestType(oEvent);

    int rid = -1;
    // The short name is read from the same selected form row as the id.
    String shortName = getRequestShortNameFromForm(oEvent);
      try {
        rid = getRequestIdFromForm(oEvent);
      } catch (Exception e) {
          Logger.println(e, 3);

      }
      // A failed lookup or parse leaves rid at -1, so nothing is written to the session.
      if(rid < 0 ) {
      
          return null;
      }  
             
   setHoldARequest(appsName, ctx, rid, shortName, requestType);
   
   return null;
     
}

  
  public static EventResult doCancel(BajaContext ctx, Page oPage,
                                       PageEvent oEvent) throws Throwable
 {
    
    EventResult newResult = doDisableEvent(ctx, oPage, oEvent, getReadOnlyKey(oPage, "CANCEL"));
    if (newResult != null) return(newResult);
    
     // Unlike doHold, a missing target does not stop the handler here.
     parsePageProperty(ctx, oPage);

    String appsName = getCurrentAppsName(ctx, oPage); 
    int requestId = getRequestIDfromIndex(oEvent);
    int requestType = getRequestType(oEvent);

    int rid = -1;
    String shortName = getRequestShortNameFromForm(oEvent);
      try {
        rid = getRequestIdFromForm(oEvent);
      } catch (Exception e) {
          Logger.println(e, 3);

      }
      // As in doHold, the cancel is recorded only for a rid of zero or more.
      if(rid < 0 ) {
          return null;
      } 
       
    setCancelARequest(appsName, ctx, rid, shortName, requestType);
    
    return samePageWithoutEvent(ctx, oPage);
       
}
  
  /**
   * Uses the event's request id, while doRqstMgrList reads it from the form. service_handle "ALL"
   * asks for every service instance.
   */
  public static EventResult performRqstMgrList(BajaContext ctx, Page oPage,
                                       PageEvent oEvent) throws Throwable
 {
     
     parsePageProperty(ctx, oPage);
    String appsName = getCurrentAppsName(ctx, oPage); 
    int requestId = getRequestID(oEvent);
    
    Page nextPage;   
    String destination = "SERVICE_INSTANCE";
    String parent_route = null;
    
    Hashtable hParams = new Hashtable();
    
    hParams.put("service_handle", "ALL");
    hParams.put("requestId", String.valueOf(requestId));
    hParams.put("target", appsName);
    
    // setNavRoute builds the SERVICE_INSTANCE page with the request id, target and service handle.
    nextPage = setNavRoute(ctx, oPage, destination, parent_route, hParams);
    

    
    return new EventResult(nextPage);
    
    
}
  public static EventResult performDiagnostics(BajaContext ctx, Page oPage,
                                       PageEvent oEvent) throws Throwable
 {
     
    parsePageProperty(ctx, oPage);
    String appsName = getCurrentAppsName(ctx, oPage);
    // Read before navigation so a "false" from the current page can be carried forward.
    String showWaitingOnList = getDecodedPageProperty(ctx, oPage, "showWaitingOnList");
    int requestId = getRequestID(oEvent);
    int requestType = getRequestType(oEvent); 
    
    try
    {
      // Type 4 is the diagnostic table. It is refreshed before the move so the diagnostics page
      // shows current data. A failure is logged and the move still happens.
      RequestListWrapper diagList = getRequestList(ctx,oPage,4);
      
      if(diagList !=null) diagList.refresh();

    }
    catch (Exception e)
    {
      Logger.println(e, 3);
    }
    
    Page nextPage;   
    String destination = "REQUEST_DIAGNOSTICS";
    String parent_route = null;
    
    Hashtable hParams = new Hashtable();
    
    hParams.put("requestId", String.valueOf(requestId));
    hParams.put("target", appsName);
    // Completed requests (type 3) always hide the waiting-on list. Other types hide it only when
    // the page already said "false", and otherwise leave the parameter out.
    if(requestType ==3)
      hParams.put("showWaitingOnList", "false");
    else if (showWaitingOnList !=null && showWaitingOnList.equals("false"))
      hParams.put("showWaitingOnList", "false");
    
    nextPage = setNavRoute(ctx, oPage, destination, parent_route, hParams);
    

    
    return new EventResult(nextPage);
    
    
}

    public static EventResult doRqstMgrList(BajaContext ctx, Page oPage,
                                         PageEvent oEvent) throws Throwable {
      parsePageProperty(ctx, oPage);
            String appsName = getCurrentAppsName(ctx, oPage);
            int requestId = getRequestIDfromIndex(oEvent);
            int requestType = getRequestType(oEvent);
      
            int rid = -1;      
            try {
              rid = getRequestIdFromForm(oEvent);
            } catch (Exception e) {
                Logger.println(e, 3);

            }
            // No usable rid on the form means no move: the event returns null.
            if(rid < 0 ) {
                return null;
            } 
            
            Page nextPage;
            String destination = "SERVICE_INSTANCE";
            String parent_route = null;
            
            Hashtable hParams = new Hashtable();
          
            // Same parameters as performRqstMgrList, with the id taken from the form row.
            hParams.put("service_handle", "ALL");
            hParams.put("requestId", String.valueOf(rid));
            hParams.put("target", appsName);
            
            nextPage = setNavRoute(ctx, oPage, destination, parent_route, hParams);
            
            return new EventResult(nextPage);
    }
    
    /**
     * Reads the request id from the form row picked by the event's index. A parameter counts only
     * if its name contains "rid" and also the decimal index as a substring, so with index 1, names
     * containing 11 or 21 match too. When several match, the last one enumerated wins. Returns -1
     * when none match. A non-numeric value makes Integer.parseInt throw; callers catch that and
     * treat it as -1.
     */
    private static int getRequestIdFromForm(PageEvent oEvent) throws Throwable
    {
    
              // requestId here is the selected row index, not a request id; it is only used to
              // match parameter names.
              int requestId = getRequestIDfromIndex(oEvent);
    
              int rid = -1;
              Enumeration itParams = oEvent.getParameterNames();
            
              String currentParamName = null, currentParamValue = null, param = null;
            
              while(itParams.hasMoreElements()) {
                currentParamName = (String)itParams.nextElement();
            
                // param and currentParamValue are not reset per name, so a value found earlier is
                // parsed again for every later name that contains "rid".
                if(currentParamName.indexOf("rid") >=0) {
                  if(currentParamName.indexOf(String.valueOf(requestId)) >= 0 ) //and is that a correct parameter
                    param = oEvent.getParameter(currentParamName);
                  if(param !=null) { //a correct parameter
                    currentParamValue = param;
                  }  
                  if(currentParamValue !=null) {
                    rid = Integer.parseInt(currentParamValue);
                  }  
                }
              } 
              return rid;
    }
    

    
    /**
     * Uses the same name rule as getRequestIdFromForm, with "shortName" in place of "rid". Returns
     * null when no name matches, and then the confirmation message and session value carry "null".
     */
    private static String getRequestShortNameFromForm(PageEvent oEvent) throws Throwable
    {
    
              // The selected row index is matched as text inside the parameter names.
              int requestId = getRequestIDfromIndex(oEvent);
    
              String currentParamName = null;
              String shortName = null;
              Enumeration itParams = oEvent.getParameterNames();
            
              while(itParams.hasMoreElements()) {
                currentParamName = (String)itParams.nextElement();
            
                if(currentParamName.indexOf("shortName") >=0) {
                  if(currentParamName.indexOf(String.valueOf(requestId)) >= 0 ) //and is that a correct parameter
                    shortName = oEvent.getParameter(currentParamName);
                }
              } 
              return shortName;
    }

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

        // MSG_LOG_CONC_REQ is the pattern for the custom header of the log search.
        String msgLogForRequest = getTranslatedLabel(context, "MSG_LOG_CONC_REQ");

        int requestId = -1;
  
        // Unlike doDiagnostics, a non-numeric id is not caught here and propagates out of the
        // handler, while no matching parameter gives -1 and still leads to a search.
        int pRequestId = getRequestIdFromForm(event);

        // go to message log search with required parameters
        String pBFPage = "BF_SYSLOG_SEARCH";

        ArrayMap args = new ArrayMap();
               
        args.put ("target",pWhichApps);
        // The log search opens in "restricted" mode, while the row links use "adv".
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

    /**
     * Returns the value of the "selected" parameter, the index of the chosen row, or -1.
     */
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

        // Stays null for a type outside 0 to 6, and setConn below then throws
        // NullPointerException.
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

    /**
     * Reads the "requestID" event parameter sent by the row links.
     */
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

    /**
     * A matching parameter with no value sets the result to null.
     */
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

    /**
     * Finds the table type from a "source" parameter or from a name ending in ":length", such as
     * "runningRequestTable:length" giving 2; -1 when neither matches. A source parameter with no
     * value throws inside getRequestType, which is logged, and the current value is returned.
     */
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

            // A missing source means there is no table to change, so the event returns null.
            value = event.getParameter("source");

            if (value == null) {
               return null;
            }
            String valueParameter = null;
            valueParameter = event.getParameter("value");
            // An explicit "value" parameter takes precedence over the index embedded in source,
            // and source is then passed to getRequestType unchanged.
            if (valueParameter != null ) {
                 pageName = valueParameter;
            } else {
                 // A source such as "pendingRequestTable:detail:3" splits into the table id
                 // "pendingRequestTable" and the row index "3"; 8 is the length of ":detail:".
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
            // The row is also kept as the selected index, so the table reopens on it.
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

        // If no parameter starts with "source", value stays null and the first comparison below
        // throws NullPointerException out of the handler.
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

        // getPageKey maps 0, 1, 2, 3, 5 and 6 to a nav key; 4 or any other number gives null.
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
    
    /**
     * Resolves the BajaContext and reads the same bundle for the same locale.
     */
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
        // The show and hide labels are translated for the disclosure control.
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
        // Reads key 3, which hideDetails and showDetails write for completedChartHideShow; a
        // missing value renders collapsed.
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
        // Reads key 2, written for runningChartHideShow; a missing value renders collapsed.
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
	/**
	 * Key under which getAdvPage and getAdvSearchPage return the advanced search link.
	 */
	static String ADVANCED_SEARCH_DESTINATION = "advancedSearchDestination";
    

  /**
   * Handle event cancel button.
   */
  public static EventResult cancelOperation(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    parsePageProperty(context, page);
	String target = getCurrentAppsName(context, page);
	// All five per-target keys are cleared, so no pending operation or message survives the
	// cancel.
	removeSessionObject(context, target + ":" + REQUEST_OPERATION_FLAG_KEY);
	removeSessionObject(context, target + ":" + REQUEST_OPERATION_MESSAGE_KEY);
	removeSessionObject(context, target + ":" + REQUEST_OPERATION_ID_KEY);
	removeSessionObject(context, target + ":" + REQUEST_OPERATION_SHORT_NAME_KEY);
	removeSessionObject(context, target + ":" + REQUEST_OPERATION_TYPE_KEY);
    // The redirect goes back to the same page name with the target and, for advanced search and
    // diagnostics, the properties gathered below.
    String pageName = page.getName();
    String requestKind = null;
    Hashtable pageProps = new Hashtable();
        
    if (pageName.indexOf("pendingRequests") >= 0)
    {
      requestKind = "PENDING_REQUEST";
    }
    if (pageName.indexOf("inactiveRequests") >= 0)
    {
      requestKind = "INACTIVE_REQUEST";
    }
    if (pageName.indexOf("runningRequests") >= 0)
    {
      requestKind = "RUNNING_REQUEST";
    }
    if (pageName.indexOf("topRunningRequests") >= 0)
    {
      requestKind = "TOP_RUNNING_REQUEST";
    }
    if (pageName.indexOf("completedRequests") >= 0)
    {
      requestKind = "COMPLETED_REQUEST";
    }
    if (pageName.indexOf("advancedSearchRequests") >= 0)
    {
      requestKind = "ADV_REQUEST_SEARCH";
      // The advanced search criteria are collected so the redirected page repeats the same search.
      parseAdvancedSearchConditions(context,page,pageProps);
	  // The "operation" property is dropped so the redirect does not carry it forward.
	  if (pageProps.containsKey("operation"))
              pageProps.remove("operation");
    }
    if (pageName.indexOf("requestDiagnostics") >= 0)
    {
      requestKind = "REQUEST_DIAGNOSTICS";
      // Diagnostics pages need their request id and short name again after the redirect.
      String requestId = getDecodedPageProperty(context,page,"requestId");
      String shortName = getDecodedPageProperty(context,page,"shortName");
      pageProps.put("requestId",requestId);
      pageProps.put("shortName",shortName);
    }
    pageProps.put("target",target);
    Page iframe = RedirectUtils.getRedirectPage(context,PageUtil.generateRedirectPage(context,pageName,pageProps));
    return new EventResult(iframe);
  }

  /**
   * Handle event for operate on the running request and completed request.
   */
  public static EventResult performOperation(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    // Set to 1 only when the hold branch throws. Only that branch can leave the error flag; every
    // other branch resets the flag to no operation.
    int bSuccess = 0;
    parsePageProperty(context, page);
	String pageName = page.getName();
	String target = getCurrentAppsName(context, page);
	// These four values were stored when the operation was requested for this target; the
	// operation runs with whatever they hold now.
	String operation = (String) getSessionObject(context, target + ":" + REQUEST_OPERATION_FLAG_KEY);
	String requestType = (String) getSessionObject(context, target + ":" + REQUEST_OPERATION_TYPE_KEY);	
    String requestId = (String) getSessionObject(context, target + ":" + REQUEST_OPERATION_ID_KEY);
    String requestShortName = (String) getSessionObject(context, target + ":" + REQUEST_OPERATION_SHORT_NAME_KEY);

	Logger.println("Operate on request id =" + requestId, 3);
	Logger.println("Operate on requestType=" + requestType, 3);
	// With no stored flag, nothing is performed and the handler goes straight to the redirect.
	if(operation != null)
	{
	  if(operation.equals(_hold_operation))
    {
       // All three session values must be present. Otherwise the stored flag and message are left
       // exactly as they were.
       if(requestId != null && requestShortName != null && requestType != null)
       {
	     String message = "";
	     try
	     {
      	 // hold parses both strings, so a non-numeric id or type lands in the catch below.
      	 hold(context, page, requestId, requestType);
      	 // In the confirmation pattern, {0} is the request id and {1} the short name.
      	 Object[] messageArguments = {requestId, requestShortName};
      	 message = MessageFormat.format(getTranslatedLabel(context, "MSG_HOLD_REQUEST_CONFIRMATION"), messageArguments);
	     }
	     catch(Exception e)
	     {
		     Object[] args = {requestId};
		     // The exception message is used as the pattern, with the request id as {0}.
		     message = MessageFormat.format(e.getMessage(), args);
	       bSuccess = 1;
	     }
	  if(bSuccess == 1)
           setSessionObject(context, target + ":" + REQUEST_OPERATION_FLAG_KEY, _error_operation);
       else
	       setSessionObject(context, target + ":" + REQUEST_OPERATION_FLAG_KEY, _no_operation);
	   setSessionObject(context, target + ":" + REQUEST_OPERATION_MESSAGE_KEY, message);
       }
	  }
    else if(operation.equals(_remove_hold_operation))
    {
      if(requestId != null && requestShortName != null && requestType != null)
      {
	    String message = "";
	    try
	    {
	      // Remove-hold calls the same hold routine as a hold; only the confirmation message
	      // differs.
	      hold(context, page, requestId, requestType); 
        Object[] messageArguments = {requestId, requestShortName};
        message = MessageFormat.format(getTranslatedLabel(context, "MSG_REMOVE_HOLD_REQUEST_CONFIRMATION"), messageArguments);
      }
	    catch(Exception e){
        message = e.getMessage();
      }
	    setSessionObject(context, target + ":" + REQUEST_OPERATION_FLAG_KEY, _no_operation);
      setSessionObject(context, target + ":" + REQUEST_OPERATION_MESSAGE_KEY, message);
      }
    }
    else if(operation.equals(_restart_operation))
    {
			if(requestId != null && requestShortName != null && requestType != null)
			{
      	 String message = "";
      	 try
      	 {
      			// A false result selects MSG_RESTART_ERROR instead of the confirmation, with the
      			// same two arguments.
      			if(true == restart(context, page, requestId, requestType))
      			{
      				 Object[] messageArguments = {requestId, requestShortName};
      				 message = MessageFormat.format(getTranslatedLabel(context, "MSG_RESTART_CONFIRMATION"), messageArguments);
      			}else
      			{
      				Object[] messageArguments = {requestId, requestShortName};
        			message = MessageFormat.format(getTranslatedLabel(context, "MSG_RESTART_ERROR"), messageArguments);
      			}
      	 }
	     catch(Exception e){
            message = e.getMessage();
     }
     setSessionObject(context, target + ":" + REQUEST_OPERATION_FLAG_KEY, _no_operation);
     setSessionObject(context, target + ":" + REQUEST_OPERATION_MESSAGE_KEY, message);
			}
   }
	 else if(operation.equals(_cancel_operation))
	 {
      	if(requestId != null && requestShortName != null && requestType != null)
      	{
	    String message = "";
	    try
	    {
        // cancel parses the id and type and refreshes the list after the database call.
        cancel(context, page, requestId, requestType);
            	 Object[] messageArguments = {requestId, requestShortName};
            	 message = MessageFormat.format(getTranslatedLabel(context, "MSG_CANCEL_REQUEST_CONFIRMATION"), messageArguments);
   	    }
	    catch(Exception e){
          message = e.getMessage();
          Logger.println(e, 3);
    }
	    setSessionObject(context, target + ":" + REQUEST_OPERATION_FLAG_KEY, _no_operation);
	    setSessionObject(context, target + ":" + REQUEST_OPERATION_MESSAGE_KEY, message);
      	}
	 }
	 else if(operation.equals(_no_operation))
    {
		  // A stored no-operation flag clears all five keys, so the next getOperationConfirmation
		  // finds no flag and hides the message.
		  removeSessionObject(context, target + ":" + REQUEST_OPERATION_FLAG_KEY);
		  removeSessionObject(context, target + ":" + REQUEST_OPERATION_MESSAGE_KEY);
		  removeSessionObject(context, target + ":" + REQUEST_OPERATION_ID_KEY);
		  removeSessionObject(context, target + ":" + REQUEST_OPERATION_SHORT_NAME_KEY);
		  removeSessionObject(context, target + ":" + REQUEST_OPERATION_TYPE_KEY);
    } 
	}
        
    // The redirect keeps the page name; only diagnostics pages add their request id.
    pageName = page.getName();
    String requestKind = null;
    Hashtable pageProps = new Hashtable();
    
    if (pageName.indexOf("pendingRequests") >= 0)
    {
      requestKind = "PENDING_REQUEST";
    }
    if (pageName.indexOf("inactiveRequests") >= 0)
    {
      requestKind = "INACTIVE_REQUEST";
    }
    if (pageName.indexOf("runningRequests") >= 0)
    {
      requestKind = "RUNNING_REQUEST";
    }
    if (pageName.indexOf("topRunningRequests") >= 0)
    {
      requestKind = "TOP_RUNNING_REQUEST";
    }
    if (pageName.indexOf("completedRequests") >= 0)
    {
      requestKind = "COMPLETED_REQUEST";
    }
    if (pageName.indexOf("advancedSearchRequests") >= 0)
    {
      requestKind = "ADV_REQUEST_SEARCH";
    }
    if (pageName.indexOf("requestDiagnostics") >= 0)
    {
      requestKind = "REQUEST_DIAGNOSTICS";
      String rId = getDecodedPageProperty(context,page,"requestId");
      pageProps.put("requestId",rId);
    }
      // Unlike cancelOperation, the advanced search conditions are carried into the redirect for
      // every page kind.
      parseAdvancedSearchConditions(context,page,pageProps);
	    // The "operation" property is dropped so the redirect does not carry it forward.
	    if (pageProps.containsKey("operation"))
      {
         pageProps.remove("operation");
         Logger.println("remove operation", 3);
      }
      pageProps.put("target",target);
    Page iframe = RedirectUtils.getRedirectPage(context,PageUtil.generateRedirectPage(context,pageName,pageProps));
    return new EventResult(iframe);
  }  

  /**
   * Get the default condition stored in the session for the current page.
   */
  public static DataObject getDefaultCondition(RenderingContext context, String viewId, String dataObjectName)
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    String target = getCurrentAppsName(bajaContext, page);
	// Both keys include the page name, so each page keeps its own default condition per target.
	String key_index =target + ":" + DEFAULT_CONDITION_INDEX +page.getName();
	String key_condition = target + ":" + DEFAULT_CONDITION +page.getName();
    DictionaryData dict = new DictionaryData();

    String index = (String)getSessionObject(context, key_index);
	// With nothing stored, the index defaults to "0" and the condition to an empty string.
	if(index == null) index = "0";

    String condition = (String)getSessionObject(context, key_condition);
	if(condition == null) condition = "";

    dict.put("conditionIndex", index);
    dict.put("condition", condition);
    // The saved page is keyed by this method's fully qualified name.
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getDefaultCondition", dict);
    return dict;
  }

  /**
   * Maps a page name to its request type; -1 when no type matches.
   */
  private static int getRequestTypefromPageName(String pageName)
  {
    // Stays -1 when no word matches. "inactive" is tested after "pending" and wins when both
    // appear. "completed" counts only when neither running word is present.
    int requestType = -1;
    if (pageName.indexOf("pending") >= 0){
		requestType = 1;
	}
    if (pageName.indexOf("inactive") >= 0){
		requestType = 0;
	}
	if (pageName.indexOf("topRunning") >= 0){
		requestType = 6;
	}	
	else if (pageName.indexOf("running") >= 0 )
	{
	    requestType = 2;
	}
	else if (pageName.indexOf("completed") >= 0){
		requestType = 3;
	}
	return requestType;
  }

  public static EventResult searchRReq( BajaContext context, Page page, PageEvent event ) throws Throwable {
      // Same handling as searchForResult.
      return searchForResult(context, page, event);
  }
 
  public static EventResult performApply(BajaContext context, Page page, PageEvent event)
										throws Throwable
  {	  
	
	// A non-null result from doDisableEvent ends the handler before any priority is touched.
	EventResult r = doDisableEvent(context,page,event,getReadOnlyKey(page,
                                                                   "APPLY") );
	if(r != null) return r;
	
        // The table type comes from the event's source or ":length" parameter.
        int requestType = getRequestType(event);
	    try{
            RequestListWrapper requestListWrapper =  null;
            String temp = null;
	    	requestListWrapper = getRequestList(context, page, requestType);
            Enumeration keys = event.getParameterNames();
            String key = null;
            int index = 0;
            int priority = 0;
            String ts = null;
	    	while (keys.hasMoreElements()) {
            	key = (String)keys.nextElement();
            	if (key.indexOf("priority")>=0){
					// The index is whatever follows "priority" plus one separator character, so
					// "priority_12" gives 12. A suffix that is not a number throws
					// NumberFormatException, and the outer catch turns it into an error page.
					ts = key.substring(key.indexOf("priority")+8+1);
					temp = event.getParameter(key);
					index=Integer.parseInt(ts);
					priority=Integer.parseInt(temp);
					// Only priorities 1 to 99 are accepted. Rows handled earlier in this loop have
					// already been updated when a later value fails and ends the handler on the
					// error page.
					if (priority>=1 && priority <=99){
                				requestListWrapper.updatePriority(index,priority);
                				try{
                  					// The cached page of results is keyed by wrapper class name,
                  					// "ResultQueryResult" and the list start. A failure here is
                  					// only logged, so the priority change still reaches
                  					// refreshList.
                  					ArrayList array = (ArrayList)getCachedObject(context,requestListWrapper.getClass().getName()+"ResultQueryResult"+requestListWrapper.getStart());
                  					RequestView req = (RequestView)array.get(index);
                  					req.setPriority(priority,null); 
                  					array.set(index,req);
                  					setCachedObject(context,requestListWrapper.getClass().getName()+"ResultQueryResult"+requestListWrapper.getStart(),array, 300000L);
                				}catch(Exception e)
                				{
                  					Logger.println(e, 3);
                				}
					}
					else
					{
						String msg = "VALID_PRIORITY_VALUE";
						msg = getTranslatedLabel(context,msg);
						throw new Exception(msg);	
					}
				}
			}
        // refreshList drops the result set so the new priorities are read on the next render; the
        // cached block was already patched above.
        refreshList( getCurrentAppsName(context, page), context, page, requestListWrapper, requestType);
	}catch(Exception e){
		Logger.println(e, 3);
                return createErrorPage(context, e.getMessage());
	}
        return samePageWithoutEvent(context,page);
    }

	private static EventResult samePageWithoutEvent(BajaContext context, Page page)
	{
		// Re-renders the current page, as samePage does.
		return new EventResult(page);
	}

  /**
   * Advanced Search - Search event handler
   */
  public static EventResult searchForResult(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    String choice = event.getParameter("QS_Choice");
    String value = event.getParameter("QS_Input");
    // The target page property names the application for the search redirect.
    String target = getDecodedPageProperty(context, page, "target");
	if(target == null) target = getCurrentAppsName(context, page);
    Hashtable pageProps = new Hashtable();
    pageProps.put("target",target);
    pageProps.put(SHOW_RESULT,"true");
    // Earlier search parameters are cleared before the new condition is added.
    clearSearchParameters(context);
	String condition = null;
    if (choice != null){
		// Choices 0 and 4 map to "a", 1 and 5 to "b", 2 and 6 to "c", and 7 to "pid". Any other
		// number adds no condition, and a non-numeric choice throws NumberFormatException.
		int index= Integer.parseInt(choice);
		if (index== 4 || index ==0){
			condition = "a";
		}
        if (index==5 || index ==1){
                condition = "b";
            }
        if (index==6 || index ==2){
                condition = "c";
        }
        if (index==7){
                condition = "pid";
        }
    }
	// The condition goes into the page properties only when isValidString accepts both the
	// condition name and the input value.
	if (isValidString(condition) && isValidString(value)){
		pageProps.put(condition,value);
    }
        String destination = "ADV_REQUEST_SEARCH";
    // The result search sends "CR" as "r" with SHOW_RESULT "true". The advanced page links send
    // "c" with "false".
    pageProps.put("CR","r");
    Page redirect = setNavRoute(context,page,destination,null,pageProps);
    return new EventResult(redirect); 
  }
    	/**
    	 * Builds "<prefix>.<button>", so a page named "xpendingRequests" with "APPLY" gives
    	 * "PENDING_REQUEST.APPLY". Because the tests use > 0, a name that starts with the word
    	 * does not match. Inactive pages use the pending prefix for APPLY and CANCEL, and any page
    	 * not matched falls back to ADV_REQUEST_SEARCH.
    	 */
    	private static String getReadOnlyKey(Page page, String buttonKey) {
			String prefix = null;
			
			if (page.getName().indexOf("inactive")>0 ){
				prefix = "INACTIVE_REQUEST";
				if (buttonKey!=null && "APPLY".equals(buttonKey) || "CANCEL".equals(buttonKey))
					prefix = "PENDING_REQUEST";
			}
			else if (page.getName().indexOf("pending")>0 )
				prefix = "PENDING_REQUEST";
			else if (page.getName().indexOf("Diagnostics")>0)
				prefix = "REQUEST_DIAGNOSTICS";
			else if (page.getName().indexOf("topRunning")>0)
				prefix = "TOP_RUNNING_REQUEST";
			else if (page.getName().indexOf("running")>0)
				prefix = "RUNNING_REQUEST";
			else return ("ADV_REQUEST_SEARCH."+buttonKey);

			return prefix+"."+buttonKey;
		}
		
	 
	 
	public static DataObject getFunctionsCustomization(RenderingContext context, String viewId, String dataObjectName) 
	{
		BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
		Page page = BajaRenderingContext.getPage(context);
		// Seven of the ten slots are filled, and the last three stay null.
		String[] keys = new String[10];
		int j = 0;
		// Keys follow getReadOnlyKey, for example "RUNNING_REQUEST.APPLY" on a page named
		// "oam/request/runningRequests"; the log keys are fixed.
		keys[j++] = getReadOnlyKey(page,"APPLY");
		keys[j++] = getReadOnlyKey(page,"CANCEL");
		keys[j++] = getReadOnlyKey(page,"HOLD");
		keys[j++] = "COMPLETED_REQUEST.REQ_LOG";
		keys[j++] = "COMPLETED_REQUEST.REQ_OUT";
		keys[j++] = "RUNNING_REQUEST.REQ_LOG";	
		keys[j++] = getReadOnlyKey(page,"RESTART");
		DictionaryData dictionaryData = (DictionaryData)getFunctionsCustomization(context,viewId, dataObjectName, keys);
		OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getFunctionsCustomization",dictionaryData);
		return dictionaryData;
	}

  /**
   * Action event for apply button.
   */
  public static EventResult doApply(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    // A non-null result from doDisableEvent ends the handler before any priority is touched.
    EventResult r = doDisableEvent(context,page,event,getReadOnlyKey(page,
                                                                   "APPLY") );
									if(r != null) return r;
    
        // The table type comes from the event's source or ":length" parameter, so the priorities
        // are applied to that type's session list.
        int requestType = getRequestType(event);
		
	try{
            RequestListWrapper requestListWrapper =  null;
            String temp = null;
            // Priorities are written through the same session list the table renders from.
            requestListWrapper = getRequestList(context, page, requestType);            
            Enumeration keys = event.getParameterNames();
            String key = null;
            int index = 0;
            int priority = 0;
            String ts = null;
            while (keys.hasMoreElements()) {
                key = (String)keys.nextElement();
                if (key.indexOf("priority")>=0){
			// The index is whatever follows "priority" plus one separator character, so
			// "priority_12" gives 12. A suffix that is not a number ends on the error page.
			ts = key.substring(key.indexOf("priority")+8+1);
			temp = event.getParameter(key);		
			index=Integer.parseInt(ts);
			priority=Integer.parseInt(temp);
				// Only priorities 1 to 99 are accepted. Rows handled earlier in this loop stay
				// updated when a later value fails.
				if (priority>=1 && priority <=99){                
                		requestListWrapper.updatePriority(index,priority);
                		try{
						// A failure updating the cached result page is only logged, so refreshList
						// still runs.
						ArrayList array = (ArrayList)getCachedObject(context,requestListWrapper.getClass().getName()+"ResultQueryResult"+requestListWrapper.getStart());			
						RequestView req = (RequestView)array.get(index);
						req.setPriority(priority,null); 
						array.set(index,req);
						setCachedObject(context,requestListWrapper.getClass().getName()+"ResultQueryResult"+requestListWrapper.getStart(),array, 300000L);			
                		}catch(Exception e)
                		{	
                				Logger.println(e, 3);
                		}
                        }
                else
		{
			String msg = "VALID_PRIORITY_VALUE";
			msg = getTranslatedLabel(context,msg);
			throw new Exception(msg);
		}
               	}
		}
	// Drops the result set so the next render reads the new priorities.
	refreshList( getCurrentAppsName(context, page),context, page, requestListWrapper, requestType);
        }catch(Exception e){
            Logger.println(e, 3); 
      	    return createErrorPage(context, e.getMessage());
        }
       return samePageWithoutEvent(context,page);
    
  }
  
  public static DataObject getAdvPage(RenderingContext context, String viewId, String dataObjectName)
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    String target = getDecodedPageProperty(bajaContext, page, "target");
	// The fallback reads the same target property.
	if(target == null) target = getCurrentAppsName(bajaContext, page);
    String destination = ADVANCED_SEARCH_DESTINATION;
    String pageName = page.getName();
    String navRoute = null;

    int requestType = -1;
    if (pageName.indexOf("inactiveRequests") >= 0)
    {
      requestType = 0;
    }
    if (pageName.indexOf("pendingRequests") >= 0)
    {
      requestType = 1;
    }
    if (pageName.indexOf("topRunningRequests") >= 0)
    {
      requestType = 6;
    }
    else if (pageName.indexOf("runningRequests") >= 0)
    {
      requestType = 2;
    }
    if (pageName.indexOf("completedRequests") >= 0)
    {
      requestType = 3;
    }
    if (pageName.indexOf("advancedSearchRequests") >= 0)
    {
      requestType = 5;
    }
    if (pageName.indexOf("requestsDiagnostics") >= 0)
    {
      requestType = 4;
    }
	// Any page name that matches none of the above is treated as type 5.
	if(requestType < 0)
    {
       requestType = 5;
    }
	// The link always opens the advanced search criteria view, with CR "c" and SHOW_RESULT
	// "false", for the target.
	Hashtable pageProps = new Hashtable();
	pageProps.put("target",target);
    pageProps.put(SHOW_RESULT,"false");
    navRoute = "ADV_REQUEST_SEARCH";
    pageProps.put("CR","c");
    String navLinkURL = getNavLinkURL(bajaContext, page, navRoute,pageProps);
    DictionaryData dict = new DictionaryData();
    dict.put(destination, navLinkURL);
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getAdvPage", dict);
    return dict;
  }
   /**
   * Advanced Search - Advanced Button Handler
   */
  public static DataObject getAdvSearchPage(RenderingContext context, String viewId, String dataObjectName)
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    String target = getDecodedPageProperty(bajaContext, page, "target");
    if(target == null) target = getCurrentAppsName(bajaContext, page);
    String destination = ADVANCED_SEARCH_DESTINATION;
    String navRoute = null;
   
    Hashtable pageProps = new Hashtable();
    pageProps.put("target",target);
    // g "0" presets the phase choice to none, the form's default.
    pageProps.put("g","0");
    pageProps.put(SHOW_RESULT,"false");
    navRoute = "ADV_REQUEST_SEARCH";
    pageProps.put("CR","c");
    String navLinkURL = getNavLinkURL(bajaContext,page, navRoute,pageProps);

    DictionaryData dict = new DictionaryData();
    dict.put(destination, navLinkURL);
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getAdvSearchPage",dict );
    return dict;
  }


    /* Builds the confirmation message for an operation (hold, cancel, restart, remove hold)
     *  performed on a request and keeps it in the session
     */
    public static DataObject getOperationConfirmation(RenderingContext rc, String startBasis, String endBasis){

        DictionaryData row = new DictionaryData();
        //get session objects
        BajaContext bc= BajaRenderingContext.getBajaContext(rc);
        Page p = BajaRenderingContext.getPage(rc);

        //parse any page properties
        parsePageProperty(bc,p);

        //get the short name for the APPS database
        String target = getCurrentAppsName(bc,p);


        String operations = null;

        if(operations == null){
            // An "operation" page property means a row operation link was just followed; its
            // details are stored as the pending operation.
            operations = getDecodedPageProperty(bc,p,"operation");
        }

        if(operations!=null){

            String requestIdStr = getRequestId(bc, p);

            String shortName = getRequestShortName(bc, p);
            int type = getRequestType(bc, p);
            // getRequestType reads the "source" page property, so an unknown or missing table
            // stores "-1".
            setSessionObject(rc, target + ":" + REQUEST_OPERATION_TYPE_KEY, String.valueOf(type));
            setSessionObject(rc, target + ":" + REQUEST_OPERATION_ID_KEY, String.valueOf(requestIdStr));
            setSessionObject(rc, target + ":" + REQUEST_OPERATION_SHORT_NAME_KEY, String.valueOf(shortName));
            setSessionObject(rc, target + ":" + REQUEST_OPERATION_FLAG_KEY, operations);
            if(operations.equals(_hold_operation)){
                String fmt_str = getTranslatedLabel(rc, "MSG_HOLD_REQUEST");
                String strTemp = MessageFormat.format(fmt_str, String.valueOf(requestIdStr), shortName);
                setSessionObject(rc, target + ":" + REQUEST_OPERATION_MESSAGE_KEY, strTemp);
            }
            if(operations.equals(_restart_operation)){
                String fmt_str = getTranslatedLabel(rc, "MSG_RESTART_REQUEST");
                String strTemp = MessageFormat.format(fmt_str, String.valueOf(requestIdStr), shortName);
                setSessionObject(rc, target + ":" + REQUEST_OPERATION_MESSAGE_KEY, strTemp);
            }

            if(operations.equals(_remove_hold_operation)){
                String fmt_str = getTranslatedLabel(rc, "MSG_REMOVE_HOLD_REQUEST");
                String strTemp = MessageFormat.format(fmt_str, String.valueOf(requestIdStr), shortName);
                setSessionObject(rc, target + ":" + REQUEST_OPERATION_MESSAGE_KEY, strTemp);
            }
            if(operations.equals(_cancel_operation)){
                String fmt_str = getTranslatedLabel(rc, "MSG_CANCEL_REQUEST");
                String strTemp = MessageFormat.format(fmt_str, String.valueOf(requestIdStr), shortName);

                // Add ACTUAL_RUNTIME and AVE_RUNTIME
                ReqGenDiag rgd = new ReqGenDiag(Integer.parseInt(requestIdStr));
                try { // Use try{} so if something is wrong we stll go ahead with CANCEL.
                    Connection conn = getAppsDatabaseConnection(rc, target);
                    if (conn != null) {
                        rgd.retrieveDiagnostics(conn);
                        String phase = rgd.getDiagPhase();
                        if (phase != null && phase.equalsIgnoreCase("Running")) {
                            rgd.setActualRuntime(Integer.parseInt(requestIdStr), conn);
                            fmt_str = getTranslatedLabel(rc, "ACTUAL_RUNTIME_MSG");
                            String tempStr2=(String.valueOf(rgd.getAct_runtime()));
                            String actual_runtime = MessageFormat.format(fmt_str, tempStr2);
                            strTemp += " " + actual_runtime;
                            rgd.setRuntimes(Integer.parseInt(requestIdStr), conn);
                            fmt_str = getTranslatedLabel(rc, "AVE_RUNTIME_MSG");
                            tempStr2=(String.valueOf(rgd.getAve_runtime()));
                            String ave_runtime = MessageFormat.format(fmt_str, tempStr2);
                            strTemp += " " + ave_runtime;
                        }
                        returnAppsDatabaseConnection(rc, conn);
                    } // conn == null case. No DB connection available.
                }
                catch(Exception e){
                    Logger.println(e, 3);
                }
                // End: Add ACTUAL_RUNTIME and AVE_RUNTIME

                setSessionObject(rc, target + ":" + REQUEST_OPERATION_MESSAGE_KEY, strTemp);
            }
        }else{
            // Without a new operation, the state left by performOperation or an earlier render is
            // shown.
            operations = (String)getSessionObject(rc, target + ":" + REQUEST_OPERATION_FLAG_KEY);
        }
        // No flag at all hides the message region.
        if(operations == null){
            row.put("confirmation","hideMessage");
        }else{

            String requestId = null;

            row.put("msg", (String)getSessionObject(rc, target + ":" + REQUEST_OPERATION_MESSAGE_KEY));
            // Codes 1, 2, 3 and 5 render the warningMessage region with type "confirmation", code
            // 4 renders type "error", and code 0 renders type "info".
            if(!operations.equals(_no_operation)){
               if(operations.equals(_error_operation)){
                    row.put("msgType", "error");
                    row.put("confirmation","confirmationMessage");
                }else{
                    row.put("msgType", "confirmation");
                    row.put("confirmation","warningMessage");
                }
            }else{
                row.put("msgType", "info");
                row.put("confirmation","confirmationMessage");
            }
        }

        OAMSupportUtil.savePage(rc,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getOperationConfirmation",row);
        return row;
    }


    //Refreshes the request list of the current rendering context
    private static void refreshRequestList(RenderingContext rc, RequestListWrapper req, boolean init)throws Exception{
        refreshRequestList(BajaRenderingContext.getBajaContext(rc),
                       BajaRenderingContext.getPage(rc),
                       req,
                       init
                       );
    }


    /*
     *  If the request list is not marked for refresh, only the mark is set. Otherwise the
     *  additional conditions and the result set are cleared (and the show list too when
     *  init is set) and the list gets a fresh database connection.
     */
    private static void refreshRequestList(BajaContext bc, Page p,
                                      RequestListWrapper req, boolean init)throws Exception{

        String target = getCurrentAppsName(bc,p);

        if(req!=null){
            if(!req.getRefresh()){
                req.setRefresh(true);
            }else{
                req.clearAdditionalConditions();
                req.clearResultSet();

                //Remove the show list if the user wants
                if(init)
                    req.clearShowList();

                // The old connection is handed back before a new one is taken, so the list holds
                // only one.
                Connection conn = req.getConnection();
                if(conn!=null)
                    returnAppsDatabaseConnection(bc, conn);
                req.setConn(getAppsDatabaseConnection(bc, target));

            }
        }
    }

    /** This returns the header values of the current request page
     *
     *  @param rc rendering context
     *  @param startBasis start par of the link description
     *  @param endBasis end par of the link description
     */
    public static DataObject getHeader(RenderingContext rc, String startBasis, String endBasis){

        DictionaryData row = new DictionaryData();

        // Copies every header, label and anchor string into the data object unchanged.
        Hashtable props = getHeader(BajaRenderingContext.getBajaContext(rc), BajaRenderingContext.getPage(rc));
        Enumeration en = props.keys();
        if(en!=null){
            while(en.hasMoreElements()){
                String key = (String)en.nextElement();
                row.put(key, (String)props.get(key));
            }
        }
        OAMSupportUtil.savePage(rc,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getHeader",row);
        return row;
    }

    /**
     * Returns the list's SQL text for the chart handler, or null when there is no target or the
     * lookup fails.
     */
    private static String getRequestChart(RenderingContext rc, int state){

        RequestListWrapper req = null;
        try{
            if(!parsePageProperty(rc))
                return null;

            req =  getRequestList(BajaRenderingContext.getBajaContext(rc),
                                 BajaRenderingContext.getPage(rc),
                                 state);

            return req.getRealQueryString();
        }
        catch(Exception e){
            Logger.println(e, 3);
            return null;
        }
    }

    /** Create a pending request status chart
     *
     *  @param rc rendering context
     *  @param startBasis start par of the link description
     *  @param endBasis end par of the link description
     *
     *  @see CpRequestHandler#getRequestList
     */
    public static DataObject getPendingRequestChart(RenderingContext rc, String startBasis, String endBasis){

        // The chart handler gets its own code and the SQL text of the pending list.
        DictionaryData data = (DictionaryData) OAMChartsHandler.createRequestChart(rc, startBasis, endBasis,
                              1,
                              getRequestChart(rc, 1));
        OAMSupportUtil.savePage(rc, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getPendingRequestChart", data);
        return data;
    }

    /** Create a running request status chart
     *
     *  @param rc rendering context
     *  @param startBasis start par of the link description
     *  @param endBasis end par of the link description
     *
     *  @see CpRequestHandler#getRequestList
     */
    public static DataObject getRunningRequestChart(RenderingContext rc, String startBasis, String endBasis){
        // The chart handler gets the SQL text of the running list.
        DictionaryData data = (DictionaryData) OAMChartsHandler.createRequestChart(rc, startBasis, endBasis,
                              2,
                              getRequestChart(rc, 2));
        OAMSupportUtil.savePage(rc, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getRunningRequestChart", data);
        return data;
    }

    /** Create a completed request status chart
     *
     *  @param rc rendering context
     *  @param startBasis start par of the link description
     *  @param endBasis end par of the link description
     *
     *  @see CpRequestHandler#getRequestList
     */
    public static DataObject getCompletedRequestChart(RenderingContext rc, String startBasis, String endBasis){

        DictionaryData data = (DictionaryData) OAMChartsHandler.createRequestChart(rc, startBasis, endBasis,
                              5,
                              getRequestChart(rc, 3));
        OAMSupportUtil.savePage(rc, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getCompletedRequestChart", data);
        return data;
    }

    /**
     * Given the actual phase and status code lookup type code, return that particular string
     */
    private static String getStatusConditionFromLookup(String phase, String status){

        String phaseCode = null;
        // Both null or empty gives null; otherwise the result is one parenthesised condition.
        if(!isValidString(phase) && !isValidString(status))
            return null;

        StringBuffer sb = new StringBuffer("(");

        boolean convertStatus = false;
        if(isValidString(status)){
            // H, U and M are matched through the status lookup by meaning and imply phase I; A and
            // P imply phase P. Other statuses compare status_code directly, so phase "C" with
            // status "E" gives "(R.status_code = 'E'  and R.phase_code = 'C')".
            if(status.equalsIgnoreCase("H") ||
               status.equalsIgnoreCase("U") ||
               status.equalsIgnoreCase("M")){
                phaseCode = "I";
                convertStatus = true;
            }else if(status.equalsIgnoreCase("A") ||
                     status.equalsIgnoreCase("P")){
                phaseCode = "P";
                convertStatus = true;
            }
            if(convertStatus){
                sb.append("R.status IN ");
                sb.append("( Select trim(meaning) from Fnd_lookups l ");
                // Single quotes in the status are doubled before it goes into the SQL text.
                sb.append("where l.lookup_code = '"+status.replace("'", "''")+"' ");
                sb.append("and l.lookup_type = 'CP_STATUS_CODE' ) ");
            }
            else
                sb.append("R.status_code = '"+status.replace("'", "''")+"' ");

            if(isValidString(phase) || (phaseCode!=null))
                sb.append(" and ");
        }

        // When no status implied a phase, the given phase is used.
        if(phaseCode==null)
            phaseCode = phase;

        if(isValidString(phaseCode)){
            if(phaseCode.equalsIgnoreCase("P") || phaseCode.equalsIgnoreCase("I")){
                sb.append("R.phase IN ");
                sb.append("( Select trim(meaning) from Fnd_lookups l ");
                sb.append("where l.lookup_code IN ('"+phaseCode+"') ");
                sb.append("and l.lookup_type = 'CP_PHASE_CODE' ) ");
                sb.append(" and ");
                phaseCode="P";
            }
            sb.append("R.phase_code = '"+phaseCode.replace("'", "''")+"'");
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Builds phase_meaning = '...' and/or status_meaning = '...' joined by " and ", with quotes
     * doubled; for example "Running" and null give phase_meaning = 'Running'. Null when both are
     * empty.
     */
    private static String getStatusMeaningCondition(String phase, String status){

        StringBuffer sb = new StringBuffer();
        if(!isValidString(phase) && !isValidString(status))
            return null;

        if(isValidString(phase)){
            sb.append("phase_meaning = '"+phase.replace("'", "''")+"'");
            if(isValidString(status))
               sb.append(" and ");
        }

        if(isValidString(status))
           sb.append("status_meaning = '"+status.replace("'", "''")+"'");

        return sb.toString();
    }

    /**
     * False for null and empty; a string of spaces counts as valid.
     */
    private static boolean isValidString(String input){
        if(input == null || input == "" || input.length()==0) return false;
        else return true;
    }


    /**
     * The target application is the decoded "target" page property.
     */
    public static String getCurrentAppsName(BajaContext bc, Page p){
       return getDecodedPageProperty(bc, p, "target");
    }

    /**
     * Delegates decoding of a page property to PageUtil.
     */
    public static String getDecodedPageProperty(BajaContext bc, Page p, String key){
       return PageUtil.getDecodedPageProperty(bc,p, key);
    }

    /*
     *  Check to see if a browser is Internet Explorer
     */
    private static boolean browserIsIE(BajaContext bc){
        // Scans every header whose name contains USER-AGENT, ignoring case, and reports true when
        // its value contains MSIE.
        boolean isIE = false;

        HttpServletRequest request = bc.getServletRequest();
        if (request!=null){
            Enumeration eValues = request.getHeaderNames();
            while(eValues.hasMoreElements()){
                String tag = (String)eValues.nextElement();
                String value = request.getHeader(tag);

                if(tag!=null && tag.toUpperCase().indexOf("USER-AGENT")>=0){
                    if(value!=null && value.toUpperCase().indexOf("MSIE")>=0)
                        isIE=true;
                }
            }
        }
        return isIE;
    }

    /* This clear out the old search condition and reset it back to the default values
     *
     */
    private static Page clearAdvCondition(BajaContext bc, Page page){
        Dictionary props = page.getProperties();
        String name = page.getName();

        Enumeration e = props.keys();
        Page newPage = new Page(name);

        while(e.hasMoreElements()){
            String key = (String)e.nextElement();
            // Key names are compared ignoring case, but values are read by the key as stored.
            if(key.equalsIgnoreCase("target") ||
               key.equalsIgnoreCase("route") ||
               key.equalsIgnoreCase("showpage" )
            ){
                String value = getDecodedPageProperty(bc, page, key);
                newPage.setProperty(key, value);
            }
        }
        clearSearchParameters(bc);
        return newPage;
    }

    /**
     *  This clear out all the saves from the previous search parameters
     */
    private static void clearSearchParameters(BajaContext bc){
        // These literals equal the LOV_*_KEY constants, so they clear what performLovUpdate saved.
        removeSessionObject(bc, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.fullNameKey");
        removeSessionObject(bc, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.applicationKey");
        removeSessionObject(bc, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.requestorKey");
        removeSessionObject(bc, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.responsibilityKey");
        removeSessionObject(bc, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.managerKey");
    }


    /**
     * Copies the advanced search form fields from the event into table under the short criterion
     * keys of the C_* constants and returns 5, the advanced search type.
     */
    private static int parseSearchParametersFromEvent(BajaContext bc,
                                                      Page page,
                                                      PageEvent pe,
                                                      Hashtable table)throws Exception{

       String reqPage = getDecodedPageProperty(bc,page,"showpage");
       if (reqPage!=null){
         table.put("showpage", reqPage);
       }

       boolean clearSearchObjects = true;
       //This is the parameters for searching the required datbase
       int status = 5;

       //this is 1)request ID
       String requestId = pe.getParameter("requestId");
       // requestId becomes "a"; empty fields are skipped, so table holds only what the user
       // entered.
       if(requestId!=null && requestId.length() > 0){
           table.put("a", requestId);
           clearSearchObjects = false;
       }
       //this is 2)user name (full name of the user)
       String fullName = pe.getParameter("fullName");
       if(fullName!=null && fullName.length() > 0){
           table.put("bb", fullName);
           clearSearchObjects = false;
       }
       //this is 3)requestor information
       String requestor = pe.getParameter("requestor");
       if(requestor!=null && requestor.length() > 0){
           table.put("c", requestor);
           clearSearchObjects = false;
       }
       //this is 4)responsibility selected by the user
       String responsibility= pe.getParameter("responsibility");
       if(responsibility!=null && responsibility.length() > 0){
           table.put("d", responsibility);
           clearSearchObjects = false;
       }
       //this is 5)application selected by the user
       String application= pe.getParameter("application");
       if(application!=null && application.length() > 0){
           table.put("ee", application);
           clearSearchObjects = false;
       }
       //this is 6) description given in the search by the user
       String description= pe.getParameter("description");
       if(description!=null && description.length() > 0){
           table.put("f", description);
           clearSearchObjects = false;
       }

       //this is 7) phase selection for the advanced search window
       String phase = pe.getParameter("phaseChoice");
       // A missing phase is stored as "0", so "g" is always present.
       if(phase==null || phase.length()<=0)
           phase = "0";
       table.put("g", phase);

       if(phase.equals("0"))
           status = 5;
       else {
           status = Integer.parseInt(phase)-1;
           clearSearchObjects = false;
       }


       //this is 8) the manager information for a particular user
       String managerName = pe.getParameter("mname");
       String managerId = null;

       // The manager id "mid" is stored only together with a manager name "mname".
       if(managerName!=null && managerName.length() > 0){
           managerId = pe.getParameter("mid");
           if(managerId!=null && managerId.length()>0){
               table.put("MGR_ID", managerId);
               clearSearchObjects = false;
           }
           status = 5;
       }

       //this is 9) status selection for the advanced search parameters
       String statusCode = pe.getParameter("statusChoice");
       // h is always stored, "0" when no status was chosen.
       if(statusCode==null || statusCode.length()<=0)
           statusCode = "0";

       if(!statusCode.equalsIgnoreCase("0"))
           clearSearchObjects = false;

       table.put("h", statusCode);

       //this is the from date to be sorted by
       String fromDate1 = pe.getParameter("date1");
       if(fromDate1!=null && fromDate1.length() > 0){
           // Dates are stored as milliseconds text; getDate formats them back when the condition
           // is built.
           table.put("i", getLongFromDate(bc, page, fromDate1));
           clearSearchObjects = false;
       }

       //this is the to date to be sorted by
       String toDate1 = pe.getParameter("date2");
       if(toDate1!=null && toDate1.length() > 0){
           table.put("j", getLongFromDate(bc, page, toDate1));
           clearSearchObjects = false;
       }

       //this is the from date to be sorted by
       String fromDate2 = pe.getParameter("date3");
       if(fromDate2!=null && fromDate2.length() > 0){
           table.put("k", getLongFromDate(bc, page, fromDate2));
           clearSearchObjects = false;
       }

       //this is the to date to be sorted by
       String toDate2 = pe.getParameter("date4");
       if(toDate2!=null && toDate2.length() > 0){
           table.put("l", getLongFromDate(bc, page, toDate2));
           clearSearchObjects = false;
       }


       //this is the radio button selection from the advance search windows
       String duration = null;
       // selectButton "1" uses the waiting pairs m/n and o/p, "2" the duration pair q/r, and "3"
       // the pairs s/t and u/v; each value's unit code is stored beside it.
       String selectButton = pe.getParameter("selectButton");
       if(selectButton!=null && selectButton.length() > 0){
           table.put("w", selectButton);
           if(!selectButton.equalsIgnoreCase("0")){
               status = 5;
               duration = selectButton;
           }
       }

       //this is the entered waiting time
       String wtime = pe.getParameter("w_max_w");
       if(wtime!=null && wtime.length() > 0){
           table.put("m", wtime);
           if(duration != null && duration.equalsIgnoreCase("1"))
               clearSearchObjects = false;
       }

        //this is the waiting time condition
       String wtimeCondition = pe.getParameter("w_max_w_c");
       if(wtimeCondition!=null && wtimeCondition.length() > 0){
           table.put("n", wtimeCondition);
       }

        //this is the entered waiting time
       String wtime_min = pe.getParameter("w_min_w");
       if(wtime_min!=null && wtime_min.length() > 0){
           table.put("o", wtime_min);
           if(duration != null && duration.equalsIgnoreCase("1"))
               clearSearchObjects = false;
       }


        //this is the waiting time condition
       String wtimeCondition_min = pe.getParameter("w_min_w_c");
       if(wtimeCondition_min!=null && wtimeCondition_min.length() > 0){
           table.put("p", wtimeCondition_min);
       }

       //durationMin is the running time for one request
       String durationMin = pe.getParameter("l_min_d");
       if(durationMin!=null && durationMin.length() > 0){
           table.put("q", durationMin);
           if(duration != null && duration.equalsIgnoreCase("2"))
               clearSearchObjects = false;
       }

        //this is the duration condition
       String durationMCondition = pe.getParameter("l_min_d_c");
       if(durationMCondition!=null && durationMCondition.length() > 0){
           table.put("r", durationMCondition);
       }

       //durationMax is the running time for one request
       String durationMax = pe.getParameter("s_max_d");
       if(durationMax!=null && durationMax.length() > 0){
           table.put("u", durationMax);
           if(duration != null && duration.equalsIgnoreCase("3"))
               clearSearchObjects = false;
       }

        //this is the duration condition
       String durationCondition = pe.getParameter("s_max_d_c");
       if(durationCondition!=null && durationCondition.length() > 0){
           table.put("v", durationCondition);
       }

       //time_u is the running time for one request
       String time_u = pe.getParameter("s_min_w");
       if(time_u!=null && time_u.length() > 0){
           table.put("s", time_u);
           if(duration != null && duration.equalsIgnoreCase("3"))
               clearSearchObjects = false;
       }
       //this is the time_u condition
       String time_u_c = pe.getParameter("s_min_w_c");
       if(time_u_c!=null && time_u_c.length() > 0){
           table.put("t", time_u_c);
       }



       /*
        *  This is used to jump to the specific request page desired
        */
       String parentID = pe.getParameter("pid");
       // A parent id makes the search list that request's sub-requests.
       if(parentID!=null && parentID.length() > 0){
           table.put("pid", parentID);
           status = 5;
           clearSearchObjects = false;
       }

       return 5;
    }

    /*
     *  Input a integer page code and this will return the corresponding string jsp name
     */
    private static String getPageKey(int page){
         String pageKey=null;
        switch(page){
            case 5:
                pageKey = "ADV_REQUEST_SEARCH"; break;
            case 0:
                pageKey = "INACTIVE_REQUEST"; break;
            case 3:
                pageKey = "COMPLETED_REQUEST"; break;
            case 2:
                pageKey = "RUNNING_REQUEST"; break;
            case 1:
                pageKey = "PENDING_REQUEST"; break;
            case 6:
                pageKey = "TOP_RUNNING_REQUEST"; break;
            default:
                break;
        }
       return pageKey;
    }



    /*
     *  Get the string in usable format for the SQL Statement
     */
    private static String getDurationString(boolean minimum, String duration){
        // Duration in days: completion minus start, or now minus start while running; a request
        // not yet started yields -1. duration is a placeholder such as ":7 ", not a value.
        if(minimum)
            return " Decode(R.actual_start_date, NULL, -1, Decode(R.actual_completion_date, NULL, sysdate-R.actual_start_date, R.actual_completion_date-R.actual_start_date) ) >="+duration;
        else
            return " Decode(R.actual_start_date, NULL, -1, Decode(R.actual_completion_date, NULL, sysdate-R.actual_start_date, R.actual_completion_date-R.actual_start_date) ) <="+duration;
    }

    /*
     *  Get the string in usable format for the SQL Statement
     */
    private static String getWaitingString(boolean minimum, String duration){
        // Waiting time in days: actual start, or now when not started, minus the requested start.
        if(minimum)
            return " Decode(R.actual_start_date, NULL, sysdate-R.Requested_Start_Date, R.actual_start_date-R.Requested_Start_Date ) >="+duration;
        else
            return " Decode(R.actual_start_date, NULL, sysdate-R.Requested_Start_Date, R.actual_start_date-R.Requested_Start_Date ) <="+duration;
    }



    /*
     *  This return the time value in days given the number and its unit
     */
    private static double getTime(String number, String unit) throws InvalidNumberException{
        // Example: "30" with unit "1" gives 30/24 = 1.25 days. A missing, negative or non-numeric
        // number, or a null unit, becomes InvalidNumberException carrying the text.
        try{
            double n = -1;
            if(number!=null && number.length()>0)
                n = Double.parseDouble(number);

            if(n < 0)
                throw new InvalidNumberException(number);
            return n * getUnitTime(unit);

        }catch(Exception e){
            throw new InvalidNumberException(number);
        }
    }

    /*
     *  This return the length of the time unit in days (minutes when the unit is unknown)
     */
    private static double getUnitTime(String unit){
        // Example: unit "0" gives 1/1440 of a day, so 90 minutes is 0.0625 days.
        if(unit.equalsIgnoreCase("0")){
            return 1d / 24 / 60 ;//minutes
        }else if(unit.equalsIgnoreCase("1")){
            return 1d/24; //hour
        }else if(unit.equalsIgnoreCase("2")){
            return 1d; //day
        }else if(unit.equalsIgnoreCase("3")){
            return 7d; // week
        }

        return 1d / 24 / 60;
    }


  // Returns the value unchanged unless it is a number of milliseconds, which is formatted as a date.
  private static String getDate(BajaContext bcontext, Page currpage, String dateInMillis) {
    
    String theDate = dateInMillis;
    long millis;
    try{
      millis = Long.parseLong(dateInMillis);
    }catch (Exception e){
      return theDate;
    }
    // Formatted with the page's date format by format.
    Date sDate = new Date(Long.parseLong(dateInMillis));
    return format(sDate, currpage, bcontext);
  }

  // Fills tsText with SQL condition fragments by slot and tsBindVars with their bind values,
  // taken from the request parameters.
  private static void generateSearchConditions(BajaContext bcontext, Page currpage, Hashtable parms, String[] tsText, Vector tsBindVars, boolean before_query_render)throws InvalidNumberException
  {
    String method_name = "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.generateSearchConditions";
    // tCount is the next placeholder number; each bind value is added right after its placeholder,
    // so tsBindVars element k binds :k+1, and map_condition[tCount-1] records which slot owns
    // placeholder tCount.
    int tCount=1;
    // A canned query fills slot 0 and may add a phase "g" or status "h" to parms for the code
    // further down; a request id "a" later replaces slot 0.
    String ss = (String)parms.get("query");
    if(isValidString(ss)) {
      if(ss.equalsIgnoreCase("c_last_1")){
        // Request date within 60 minutes: days times 1440 gives minutes.
        tsText[0]= " ((sysdate - R.request_date) * (1440)) <= 60 ";
      }else if(ss.equalsIgnoreCase("c_pending_24")){
        tsText[0]= " (sysdate - R.request_date)  <= 1 ";
        parms.put("g","2");
      }else if(ss.equalsIgnoreCase("c_errored_24")){
        tsText[0]= " (sysdate - R.request_date)  <= 1 ";
        parms.put("h","1");
      }else if(ss.equalsIgnoreCase("c_last_24_60")){
        tsText[0]= " (sysdate - R.actual_completion_date)  <= 1 and ((R.actual_completion_date - R.actual_start_date) * 1440)  >= 60 ";
        parms.put("g","4");
      }
    } // end if isValidString(query)

    // pid, cid and a are exclusive in that order; pid or cid only stores the id text, and
    // getRequestTable builds their bind values.
    ss = (String)parms.get("pid");
    if (isValidString(ss) ) {
      tsText[25] = ss;

    } else {
      ss = (String)parms.get("cid");
      if(isValidString(ss)){
        tsText[26] = ss;
      } else {
        ss = (String)parms.get("a");
        if(isValidString(ss) ) {
          // Example: as the first condition, a "123" sets map_condition[0] to 0, tsText[0] to
          // "R.request_id = :1 " and binds 123.
          map_condition[tCount-1]=0;
          String tempBind = ":" + String.valueOf(tCount++) + " ";
          tsText[0]="R.request_id = " + tempBind;
          try {
            tsBindVars.addElement(new BindVariable(Integer.parseInt(ss)));
          } catch (Exception e) {
            isInvalidRequestId.set(Boolean.TRUE);
          }
        } // end if valid ss
      } // end if cid
    } // end if pid

    ss = (String)parms.get("b");
    // Program name matches are skipped when a parent or child chain is being listed.
    if(isValidString(ss)  && (tsText[25] == null) && (tsText[26] == null)){

      map_condition[tCount-1]=1;
      String tempBind = ":" + String.valueOf(tCount++) + " ";
      tsText[1]="CONCURRENT_PROGRAM_NAME like (" + tempBind + ")";
      // Wrapped in % for a contains match, so "GL" binds "%GL%".
      ss = "%" + ss + "%";
      tsBindVars.addElement(new BindVariable(ss));
    } // end if valid ss

    ss = (String)parms.get("bb");
    if(isValidString(ss)  && (tsText[25] == null) && (tsText[26] == null)){

      map_condition[tCount-1]=28;
      String tempBind = ":" + String.valueOf(tCount++) + " ";
      tsText[28]="USER_CONCURRENT_PROGRAM_NAME like (" + tempBind + ")";
      ss = "%" + ss + "%";
      tsBindVars.addElement(new BindVariable(ss));
    } // end if valid ss

    ss = (String)parms.get("c");
    if (isValidString(ss)){

      map_condition[tCount-1]=2;
      String tempBind = ":" + String.valueOf(tCount++) + " ";
      tsText[2]="user_name like (" + tempBind + ")";
      ss = "%" + ss + "%";
      tsBindVars.addElement(new BindVariable(ss));
    }//end if valid ss

    ss = (String)parms.get("cuser");
    if (isValidString(ss)){

      map_condition[tCount-1]=2;
      String tempBind = ":" + String.valueOf(tCount++) + " ";
      tsText[2]="user_name like (" + tempBind + ")";
      // cuser is bound as given, without % wrapping.
      tsBindVars.addElement(new BindVariable(ss));
    }//end if valid ss

    ss = (String)parms.get("d");
    if (isValidString(ss)) {

      map_condition[tCount-1]=3;
      String tempBind = ":" + String.valueOf(tCount++) + " ";
      tsText[3]="responsibility_name like (" + tempBind + ")";
      ss = "%" + ss + "%";
      tsBindVars.addElement(new BindVariable(ss));
    }  // end if valid ss

    ss = (String)parms.get("f");
    if(isValidString(ss) ) {

      map_condition[tCount-1]=5;
      String tempBind = ":" + String.valueOf(tCount++) + " ";
      tsText[5]=" R.description like (" + tempBind + ")";
      ss = "%" + ss + "%";
      tsBindVars.addElement(new BindVariable(ss));
    } // end if valid ss

    String status = null;
    ss = (String)parms.get("g");
    if ( (ss != null) && (ss.length() > 0) ){
      if(ss.equalsIgnoreCase("1")) {
        // Inactive
        status = "I";
      }else if(ss.equalsIgnoreCase("2")) {
        // Standby
        status = "P";
      }else if(ss.equalsIgnoreCase("3")) {
        // Running
        status = "R";
      }else if(ss.equalsIgnoreCase("4")) {
        // Complete
        status = "C";
      }else if(ss.equalsIgnoreCase("5")) {
        // Deactivated
        status = "A";
      }
    }

    // gg "1" ORs the P and R phase lookups into slot 24.
    ss = (String)parms.get("gg");
    if(isValidString(ss))
    {
      if(ss.equalsIgnoreCase("1")) {
        // Standby or Running requests
        String sTone = getStatusConditionFromLookup("P",null);
        String sTtwo =  getStatusConditionFromLookup("R",null);
        if((sTone != null) && (sTtwo.length()>0)) {
          tsText[24] = "(" + sTone;
          if ((sTtwo != null) && (sTtwo.length()>0)) {
            tsText[24] += " OR " + sTtwo;
          }
          tsText[24] += ")";

        }
      }
    }

    String s_status_id = null;
    // h picks a status code; a non-numeric h is logged and leaves -1, which adds no status.
    ss = (String)parms.get("h");
    if (ss == null || ss.length() <= 0)
      ss = "0";
    int statusid = -1;
    try {
         statusid = Integer.parseInt(ss);
     }catch (Exception e) {
         Logger.println(e, 3);
     }
     // Slot 6 gets the phase-only condition, or null when no phase was chosen.
     tsText[6] = getStatusConditionFromLookup(status, null);

    switch(statusid)
    {
      case 0: // Any
        break;
      case 1: // Error
        s_status_id = "E";
        break;
      case 2: // Completed Successfully
        s_status_id = "S";
        break;
      case 3: // Completed with Warning
        s_status_id = "D";
        break;
      case 4: // Queued
        s_status_id = "Q";
        break;
      case 5: // Suspended
        s_status_id = "X";
        break;
      case 6: // Inactive
        s_status_id = "I";
        break;
      case 7:
        s_status_id = "U";
        break;
      case 8: // Cancelled
        s_status_id = "M";
        break;
      case 9: // Running
        s_status_id = "R";
        break;
      case 10: // On Hold
        s_status_id = "H";
        break;
      case 11: // Deactivated
        s_status_id = "A";
        break;
      case 12:
        s_status_id = "W";
        break;
      case 13:
        s_status_id = "G";
        break;
    }
    boolean useInApplQuery = true;

    // MGR_*ID is a fallback key for the manager id.
    ss = (String)parms.get("MGR_ID");

    if(ss == null) {
      ss = (String)parms.get("MGR_*ID");
      Logger.println(method_name,"Finding property with start for MGR_*ID ss=" + ss,3);
    }
    // With a manager, slot 7 becomes the queue join instead of a status condition, and the
    // application slots 4 and 27 are cleared and skipped.
    if(isValidString(ss)) {
      useInApplQuery = false;
      map_condition[tCount-1]=7;
      String tempBind = ":" + String.valueOf(tCount++) + " ";
      String allZ =  " CWR.concurrent_queue_id = " + tempBind;

      tsText[7] = allZ + " and "
        + " CWR.concurrent_program_id = R.concurrent_program_id(+) and CWR.program_application_id = R.PROGRAM_APPLICATION_ID (+) and CWR.hold_flag != 'Y' and CWR.requested_start_date <= sysdate "
        + " and CWR.request_id "+" = R.request_id ";
      // The manager id must be numeric, or parseInt throws out of the method.
      tsBindVars.addElement(new BindVariable(Integer.parseInt(ss)));

      {
        // With an APP_ID too, its condition is put in front of slot 7 under the next placeholder;
        // both placeholders are mapped to slot 7.
        ss = ((ss = (String)parms.get("APP_ID")) == null) ? ((String)parms.get("APP_*ID")) : ss;

        String app_id = null;
        if(ss != null && ss.length() > 0)
        {
          map_condition[tCount-1]=7;
          tempBind = ":" + String.valueOf(tCount++) + " ";
          allZ  = " CWR.queue_application_id = " + tempBind;
          tsText[7] = allZ + " and " + tsText[7];
          tsBindVars.addElement(new BindVariable(Integer.parseInt(ss)));
        }
      }
      tsText[4] = null;
      tsText[27] = null;
    }
    else {
      // Without a manager, slot 7 combines the chosen phase and status.
      tsText[7] = getStatusConditionFromLookup(status, s_status_id);
    }


    ss = (String)parms.get("ee");

    if(useInApplQuery && isValidString(ss)&& (tsText[25] == null) && (tsText[26] == null)){

      // A comma list ORs one contains-match per item: "GL,AP" gives two placeholders binding
      // "%GL%" and "%AP%".
      if(ss.indexOf(",") < 0)
      {
        map_condition[tCount-1]=27;
        String tempBind = ":" + String.valueOf(tCount++) + " ";
        tsText[27]=" (A.application_name) like (" + tempBind + ")";
        ss = "%" + ss + "%";
        tsBindVars.addElement(new BindVariable(ss));
      }
      else
      {
        tsText[27]="(";
        String at = ss.substring(0, ss.indexOf(","));
        map_condition[tCount-1]=27;
        String tempBind = ":" + String.valueOf(tCount++) + " ";
        tsText[27] += " (A.application_name) like (" + tempBind + ") ";
        at = "%" + at + "%";
        tsBindVars.addElement(new BindVariable(at));

        String da = ss.substring(ss.indexOf(",") +1);
        while(true)
        {
          if(da.indexOf(",") < 0)
            break;
          String tnr = da.substring(0, da.indexOf(","));
          map_condition[tCount-1]=27;
          tempBind = ":" + String.valueOf(tCount++) + " ";
          tsText[27] += " OR (A.application_name)  like (" + tempBind + ")";
          tnr = "%" + tnr + "%";
          tsBindVars.addElement(new BindVariable(tnr));
          da = da.substring(da.indexOf(",") + 1);
        }
        if(da != null)
        {
          map_condition[tCount-1]=27;
          tempBind = ":" + String.valueOf(tCount++) + " ";
          tsText[27] += " OR (A.application_name)  like (" + tempBind + ")";
          da = "%" + da + "%";
          tsBindVars.addElement(new BindVariable(da));
        }
        tsText[27] += " )";
      }
    }

    // e matches the application short name the same way into slot 4; parseAdvancedSearchConditions
    // fills e from APP_ID.
    ss = (String)parms.get("e");

    if(useInApplQuery && isValidString(ss) && (tsText[25] == null) && (tsText[26] == null)){

      if(ss.indexOf(",") < 0)
      {
        map_condition[tCount-1]=4;
        String tempBind = ":" + String.valueOf(tCount++) + " ";
        tsText[4]=" (A.application_short_name) like (" + tempBind + ")";
        ss = "%" + ss + "%";
        tsBindVars.addElement(new BindVariable(ss));
      }
      else
      {
        tsText[4]="(";
        String at = ss.substring(0, ss.indexOf(","));
        map_condition[tCount-1]=4;
        String tempBind = ":" + String.valueOf(tCount++) + " ";
        tsText[4] += " (A.application_short_name) like (" + tempBind + ") ";
        at = "%" + at + "%";
        tsBindVars.addElement(new BindVariable(at));

        String da = ss.substring(ss.indexOf(",") +1);
        while(true)
        {
          if(da.indexOf(",") < 0)
            break;
          String tnr = da.substring(0, da.indexOf(","));
          map_condition[tCount-1]=4;
          tempBind = ":" + String.valueOf(tCount++) + " ";
          tsText[4] += " OR (A.application_short_name)  like (" + tempBind + ")";
          tnr = "%" + tnr + "%";
          tsBindVars.addElement(new BindVariable(tnr));
          da = da.substring(da.indexOf(",") + 1);
        }
        if(da != null)
        {
          map_condition[tCount-1]=4;
          tempBind = ":" + String.valueOf(tCount++) + " ";
          tsText[4] += " OR (A.application_short_name)  like (" + tempBind + ")";
          da = "%" + da + "%";
          tsBindVars.addElement(new BindVariable(da));
        }
        tsText[4] += " )";
      }
    }

    // date conditions
    Date date = null;
    ss = (String)parms.get("i");
    String date_mask;
    // The to_date mask is the user's date pattern plus a 24-hour time; MMM or mmm becomes Mon.
    date_mask = getDatePattern(bcontext, currpage)
      + " HH24:MI:SS";
    if(date_mask.indexOf("MMM")>=0) {
      date_mask = JavaUtil.replace(date_mask, "MMM", "Mon");
    }else if(date_mask.indexOf("mmm")>=0){
      date_mask = JavaUtil.replace(date_mask, "mmm", "Mon");
    }
    if(isValidString(ss) ) {
      // Submission-date bounds cover whole days: the start gets 00:00:00 and the end 23:59:59.
      // Each bound uses two placeholders, the date text and the mask.
      ss = getDate(bcontext, currpage, ss) + " 00:00:00";
      map_condition[tCount-1]=8;
      String tempBind = ":" + String.valueOf(tCount++) + " ";
      tsText[8] = " R.request_date>=to_date(" + tempBind ;
      tsBindVars.addElement(new BindVariable(ss));

      tempBind = ":" + String.valueOf(tCount++) + " ";
      tsText[8] +=  "," + tempBind + ") " ;
      tsBindVars.addElement(new BindVariable(date_mask));
     }// Valid start date String

     ss = (String)parms.get("j");
     if(isValidString(ss)) {
        ss = getDate(bcontext, currpage, ss) + " 23:59:59";
        map_condition[tCount-1]=9;
        String tempBind = ":" + String.valueOf(tCount++) + " ";
        tsText[9] = " R.request_date<=to_date(" + tempBind ;
        tsBindVars.addElement(new BindVariable(ss));

        tempBind = ":" + String.valueOf(tCount++) + " ";
        tsText[9] +=  "," + tempBind + ") " ;
        tsBindVars.addElement(new BindVariable(date_mask));
     }

    ss = (String)parms.get("k");
    if(isValidString(ss)) {
         // Completion dates get no time suffix.
         ss = getDate(bcontext, currpage, ss);
       map_condition[tCount-1]=10;
       String tempBind = ":" + String.valueOf(tCount++) + " ";
       tsText[10] = " R.actual_completion_date>=to_date(" + tempBind ;
       tsBindVars.addElement(new BindVariable(ss));

       tempBind = ":" + String.valueOf(tCount++) + " ";
       tsText[10] +=  "," + tempBind + ") ";
       tsBindVars.addElement(new BindVariable(date_mask));
    }

    ss = (String)parms.get("l");
    if(isValidString(ss)) {
       map_condition[tCount-1]=11;

         ss = getDate(bcontext, currpage, ss);
       String tempBind = ":" + String.valueOf(tCount++) + " ";
       tsText[11] = " R.actual_completion_date<=to_date(" + tempBind ;
       tsBindVars.addElement(new BindVariable(ss));

       tempBind = ":" + String.valueOf(tCount++) + " ";
       tsText[11] +=  "," + tempBind + ") ";
       tsBindVars.addElement(new BindVariable(date_mask));
     }

     // Wait
     ss = (String)parms.get("w");

     // A w of "0", or none, adds no wait or duration condition.
     if(ss != null  && !ss.equalsIgnoreCase("0")) {
         try {
           if (ss.equalsIgnoreCase("1")) {
           String val = (String)parms.get("m");
            String unit = (String)parms.get("n");
            double nums = 0;
            if (val != null && val.length() > 0) {
              // Example: m "2" with n "1" gives 2/24 days; the slot then binds 0 and that value
              // under two placeholders.
              nums = getTime(val, unit);
              if (nums > 0)
              {
                map_condition[tCount-1]=12;
                tsText[12]=getWaitingString(true, ":" + String.valueOf(tCount)+ " ");
                tCount++;
                tsBindVars.addElement(new BindVariable((double)0));
                tsText[12] += " AND " + getWaitingString(false, ":" + String.valueOf(tCount)+ " ");
                tCount++;
                tsBindVars.addElement(new BindVariable(nums));
              }
            }

            val = (String)parms.get("o");
            unit = (String)parms.get("p");
            if (val == null || val.length() <= 0)
              val = "0";
            nums = getTime(val, unit);
            if (nums > 0)
            {
               map_condition[tCount-1]=14;
              tsText[14]=getWaitingString(true, ":" + String.valueOf(tCount)+ " ");
              tCount++;
              tsBindVars.addElement(new BindVariable((double) 0));
              tsText[14] += " AND " + getWaitingString(true, ":" + String.valueOf(tCount)+ " ");
              tCount++;
              tsBindVars.addElement(new BindVariable(nums));
            }
         }



         if (ss.equalsIgnoreCase("2")) {
           String val = (String)parms.get("q");
           String unit = (String)parms.get("r");
           double nums = 0;
           if (val != null && val.length() > 0) {
             nums = getTime(val, unit);
             if (nums > 0)
             {
                map_condition[tCount-1]=16;
               tsText[16]=getDurationString(true, ":" + String.valueOf(tCount)
                    + " ");
               tCount++;
               tsBindVars.addElement(new BindVariable((double) 0));
               tsText[16] += " AND " + getDurationString(true, ":" + String.valueOf(tCount)+ " ");
               tCount++;
               tsBindVars.addElement(new BindVariable(nums));
             }
           }
         }

         if (ss.equalsIgnoreCase("3")) {
           String val = (String)parms.get("s");
           String unit = (String)parms.get("t");
           if (val == null || val.length() <= 0)
             val = "0";
           double nums = getTime(val, unit);
           if (nums > 0)
           {
              map_condition[tCount-1]=18;
             tsText[18]=getWaitingString(true, ":" + String.valueOf(tCount)
                  + " ");
             tCount++;
             tsBindVars.addElement(new BindVariable((double) 0));
             tsText[18] += " AND " + getWaitingString(true, ":" + String.valueOf(tCount)+ " ");
             tCount++;
             tsBindVars.addElement(new BindVariable(nums));
           }

           val = (String)parms.get("u");
           unit = (String)parms.get("v");
           if (val != null && val.length() > 0) {
             nums = getTime(val, unit);
             if (nums > 0)
             {
                map_condition[tCount-1]=20;
               tsText[20]=getDurationString(true, ":" + String.valueOf(tCount)+ " ");
               tCount++;
               tsBindVars.addElement(new BindVariable((double) 0));
               tsText[20] += " AND " + getDurationString(false, ":" + String.valueOf(tCount)+ " ");
               tCount++;
               tsBindVars.addElement(new BindVariable(nums));
             }
           }
         }

       }
       catch (InvalidNumberException inexe)
       {
         // Only a caller that renders the query gets the exception; otherwise the remaining wait
         // and duration conditions are skipped.
         if (before_query_render) {
           throw inexe;
         }
       }
     }
  }

  /**
   * Parses the date text with the page's date format and returns its milliseconds as text, "0"
   * when parsing gives null.
   */
  private static String getLongFromDate(BajaContext bcontext, Page currpage, String dateString)
  throws Exception {
    long millis = 0;
    Date date = getDateFromStr(bcontext, currpage, dateString);
    if (date != null)
    {
      millis = date.getTime();
    }
    return String.valueOf(millis);
  }

  /**
   * Parses the advanced search conditions when only a RenderingContext is available.
   */
  private static boolean parseAdvancedSearchConditions(RenderingContext rc, Page mCurrentPage, Hashtable mParms)
  {
    BajaContext bcontext = BajaRenderingContext.getBajaContext(rc);

    return parseAdvancedSearchConditions(bcontext, mCurrentPage, mParms);
  }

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
      // The page mode is copied first and is not counted as a criterion.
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
      } catch (Exception e) {
        // Records the failure for this thread only; getRequestTable reads it.
        isInvalidRequestId.set(Boolean.TRUE);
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
        // The short name is looked up on the target's database, and the connection is handed back
        // right after.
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

      // nSize is taken before the criteria are added, for the default-range test below.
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

        // Completion dates are stored formatted, converted from milliseconds by getDate.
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


        // A canned query key is carried so generateSearchConditions can apply it.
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

  /**
   * Resolves the BajaContext and Page and applies the same target check.
   */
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
    // The labels are fixed English text; any stage value other than "false" shows "Hide Stage".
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
      // Three fixed English choices with their intervals in seconds, 0 meaning manual refresh.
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
        // A non-numeric value disables refresh.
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

  /**
   * Serializes htIn as key=value; pairs, or returns null when htIn is null or holds no entries.
   */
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
    return isEmpty ? null : sRetVal;
  }

  /**
   * Delegates to JavaUtil; getRedirectLogPage uses it for the log URL.
   */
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
    // target is read raw with getProperty, not decoded.
    String target =  page.getProperty("target");
    String pageKey = page.getName();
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

  /**
   * Maps the phase choice "1" to "5" to I, P, R, C and A, the same mapping
   * generateSearchConditions uses for g.
   */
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

  /**
   * Same status mapping as the switch in generateSearchConditions.
   */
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

    /**
     * Session keys for the five LOV results. Each carries the full class name as a prefix, which
     * keeps it apart from session entries stored under unprefixed names.
     */
    private static final String LOV_FULL_NAME_KEY = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.fullNameKey";
    private static final String LOV_APPLICATION_KEY = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.applicationKey";
    private static final String LOV_REQUESTOR_KEY = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.requestorKey";
    private static final String LOV_MANAGER_KEY = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.managerKey";
    private static final String LOV_RESPONSIBILITY_KEY = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.responsibilityKey";
    private static final String LOV_INPUT_SOURCE = "lis";

    static String ACTUAL_START_TIME = "actualStartTime";
    static String COMPLETEDDURATIONTEXT = "completedDuration";

    static String COMPLETIONTEXT = "completionText";
    static String GO_SEARCH_CRITERIA = "goSearchCriteria";
    static String LANGUAGE = "language";
    static String MANAGER_LOG = "managerLog";
    static String MANAGER_LOG_URL = "managerLogURL";
    static String NOTIFYLIST = "notify";
    static String PARAMETERS = "parameters";
    static String PRINTTO = "printTo";
    static String PRIORITY = "priority";
    static String REQUEST_LOG = "requestLog";
    static String REQUEST_LOG_URL = "requestLogURL";
    static String SCHEDULE = "schedule";
    static String SUBMITTED_TIME = "submittedTime";

    static int INACTIVE_MAP_COUNT = 12;
    static int PENDING_MAP_COUNT = 11;
    static int RUNNING_MAP_COUNT = 12;
    static int TOP_RUNNING_MAP_COUNT = 13;

    private static final String NLS_LANGUAGE = "NLSLanguage";
    private static final String NLS_TERRITORY = "NLSTerritory";
    private static final String NLS_NUMERIC_CHARACTERS = 
        "NLSNumericCharacters";
    static String CANCELDESTINATION = "cancelDestination";
    static String DURATION_VALUE = "dur";
    static String HOLDDESTINATION = "holdDestination";
    static String HOLD_OR_REMOVE_HOLD = "holdorRemoveHoldOperation";
    static String PARENT_RQST_OR_NOT = "parentRequestOrNot";
    static String PENDING_NORMAL_REQUEST_TABLE = "pendingNormalRequestTable";
    static String PERFORM_APPLY_BUTTON_LINK = "doApply";
    static String PERFORM_CANCEL = "doCancel";

    static String REMOVEHOLDDESTINATION = "removeHoldDestination";
    static String REQUEST_TABLE_NAME = "requestTableName";
    static String REQUEST_TABLE_NAVIGATOR_BLOCKSIZE = 
        "requestTableNavigatorSize";
    static String REQUEST_TABLE_NAVIGATOR_START = "requestTableNavigatorStart";
    static String SELECTED_INDEX = "selectedIndex";
    static String SUB_RQST_OR_NOT = "subRequestOrNot";

    /**
     * Must equal this class's fully qualified name. Renaming or moving the class requires changing
     * it by hand.
     */
    public static final String clNm = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler";
    /**
     * Short page-property and search-table keys for each criterion; parseSearchParametersFromEvent
     * and parseAdvancedSearchConditions use the same literals.
     */
    public static final String C_APPLICATION = "e";
    public static final String C_FULL_APPLICATION = "ee";
    public static final String C_APPLICATION_ID = "APP_ID";
    public static final String C_APPLICATION_STAR_ID = "APP_*ID";
    /**
     * Keys of the four radio flags w1 to w4 that getAdvancedSearchConditions sets.
     */
    public static final String C_BUTTON_LONG = "w2";
    public static final String C_BUTTON_NO_SELECTION = "w4";
    public static final String C_BUTTON_SHORT = "w3";
    public static final String C_BUTTON_WAITING = "w1";
    public static final String C_COMP_FROM = "k";
    public static final String C_COMP_TO = "l";
    public static final String C_DESCRIPTION = "f";
    public static final String C_HEADER_NAME_KEY = "topic";
    public static final String C_L_MIN_D = "q";
    public static final String C_L_MIN_D_C = "r";
    public static final String C_MANAGER_ID = "MGR_ID";
    public static final String C_MANAGER_STAR_ID = "MGR_*ID";
    public static final String C_MANAGER_NAME = "mname";
    public static final String C_PARENT_ID = "pid";
    public static final String C_PHASE = "g";
    public static final String C_REQUESTOR = "c";
    public static final String C_USER = "cuser";
    public static final String C_REQUEST_ID = "a";
    public static final String C_RESPONSIBILITY = "d";
    public static final String C_SELECT_BUTTON = "w";
    public static final String C_SHORT_NAME = "b";
    public static final String C_FULL_NAME = "bb";
    public static final String C_STATUS = "h";
    public static final String C_SUB_FROM = "i";
    public static final String C_SUB_REQUEST_ID = "cid";
    public static final String C_SUB_TO = "j";
    public static final String C_S_MAX_D = "u";
    public static final String C_S_MAX_D_C = "v";
    public static final String C_S_MIN_W = "s";
    public static final String C_S_MIN_W_C = "t";
    public static final String C_WAITING_ON_LOCK = "c_waiting_on_lock";
    public static final String C_WF_BACKGROUD = "gg";
    public static final String C_W_MAX_W = "m";
    public static final String C_W_MAX_W_C = "n";
    public static final String C_W_MIN_W = "o";
    public static final String C_W_MIN_W_C = "p";

    /**
     * The table type codes 0 to 6 are all distinct; a new type needs a code not already taken.
     */
    public static final int ADVANCED_REQUEST_TABLE_TYPE = 5;
    public static final int COMPLETED_REQUEST_TABLE_TYPE = 3;
    public static final int DIAGNOSTIC_REQUEST_TABLE_TYPE = 4;
    public static final int INACTIVE_REQUEST_TABLE_TYPE = 0;

    /**
     * Length of map_condition. It must stay one more than the highest C_*_INDEX (28), because the
     * indices run from 0 to 28 with no gaps or repeats. Adding a condition means adding a new
     * index and raising this count.
     */
    public final static int NUM_OF_ADD_CONDITIONS = 29;
    public static final int PENDING_REQUEST_TABLE_TYPE = 1;
    public static final int RUNNING_REQUEST_TABLE_TYPE = 2;
    public static final int TOP_RUNNING_REQUEST_TABLE_TYPE = 6;

    /**
     * Each index pairs by name with a C_ code above, e.g. C_REQUEST_ID "a" with C_REQUEST_ID_INDEX
     * 0. C_SUB_REQUEST_ID pairs with C_SUB_ID_INDEX. Codes such as C_APPLICATION_ID and
     * C_MANAGER_ID have no index.
     */
    public final static int C_APPLICATION_INDEX = 4;
    public final static int C_FULL_APPLICATION_INDEX = 27;
    public final static int C_COMP_FROM_INDEX = 10;
    public final static int C_COMP_TO_INDEX = 11;
    public final static int C_DESCRIPTION_INDEX = 5;
    public final static int C_L_MIN_D_C_INDEX = 17;
    public final static int C_L_MIN_D_INDEX = 16;
    public final static int C_PARENT_ID_INDEX = 25;
    public final static int C_PHASE_INDEX = 6;
    public final static int C_REQUESTOR_INDEX = 2;
    public final static int C_REQUEST_ID_INDEX = 0;
    public final static int C_RESPONSIBILITY_INDEX = 3;
    public final static int C_SELECT_BUTTON_INDEX = 22;
    public final static int C_SHORT_NAME_INDEX = 1;
    public final static int C_FULL_NAME_INDEX = 28;
    public final static int C_STATUS_INDEX = 7;
    public final static int C_SUB_FROM_INDEX = 8;
    public final static int C_SUB_ID_INDEX = 26;
    public final static int C_SUB_TO_INDEX = 9;
    public final static int C_S_MAX_D_C_INDEX = 21;
    public final static int C_S_MAX_D_INDEX = 20;
    public final static int C_S_MIN_W_C_INDEX = 19;
    public final static int C_S_MIN_W_INDEX = 18;
    public final static int C_WAITING_ON_LOCK_INDEX = 23;
    public final static int C_WF_BACKGROUD_INDEX = 24;
    public final static int C_W_MAX_W_C_INDEX = 13;
    public final static int C_W_MAX_W_INDEX = 12;
    public final static int C_W_MIN_W_C_INDEX = 15;
    public final static int C_W_MIN_W_INDEX = 14;
    /**
     * One-letter request status codes; main below passes several of them.
     */
    public static final String CP_RQST_STATUS_CODE_CANCELLED = "D";
    public static final String CP_RQST_STATUS_CODE_DISABLED = "U";
    public static final String CP_RQST_STATUS_CODE_ERROR = "E";
    public static final String CP_RQST_STATUS_CODE_NO_MGR = "M";
    public static final String CP_RQST_STATUS_CODE_NORMAL = "R";
    public static final String CP_RQST_STATUS_CODE_ON_HOLD = "H";
    public static final String CP_RQST_STATUS_CODE_PAUSED = "W";
    public static final String CP_RQST_STATUS_CODE_RESUMING = "B";
    public static final String CP_RQST_STATUS_CODE_SCHDLD = "I";
    public static final String CP_RQST_STATUS_CODE_STANDBY = "Q";
    public static final String CP_RQST_STATUS_CODE_SUSPENDED = "S";
    public static final String CP_RQST_STATUS_CODE_TERMINATED = "X";
    public static final String CP_RQST_STATUS_CODE_TERMINATING = "T";
    public static final String CP_RQST_STATUS_CODE_WAITING = "A";
    public static final String CP_RQST_STATUS_CODE_WARNING = "G";
    /**
     * Both dummy pages resolve to the same path.
     */
    private static final String LOG_DUMMY_PAGE = 
        "oam/common/redirectNewWindow";
    private static final String DUMMY_RQST_SBMT_PAGE = 
        "oam/common/redirectNewWindow";
    /**
     * Function-security keys for the log buttons; viewRequestLog and viewOutputLog pass the same
     * literals to doDisableEvent.
     */
    private static final String FUNC_SEC_COMPL_REQ_LOG = 
        "COMPLETED_REQUEST.REQ_LOG";
    private static final String FUNC_SEC_COMPL_REQ_OUT = 
        "COMPLETED_REQUEST.REQ_OUT";
    private static final String FUNC_SEC_RUN_REQ_LOG = 
        "RUNNING_REQUEST.REQ_LOG";
    private static final String FUNC_NAME = "f";
    /**
     * Interval units given as the string codes "0" to "3", not as amounts of time.
     */
    public static final String MINUTE = "0";
    public static final String HOUR = "1";
    public static final String DAY = "2";
    public static final String WEEK = "3";

    private static final String DATE_PATTERN = "mm/dd/yyyy";

    /**
     * Read-only keys in PAGE.ACTION form, the same shape getReadOnlyKey builds.
     */
    public static final String RQST_APPLY_ADV = "ADV_REQUEST_SEARCH.APPLY";
    public static final String RQST_APPLY_DIAGNOSTICS = 
        "REQUEST_DIAGNOSTICS.APPLY";
    public static final String RQST_APPLY_INACTIVE = "INACTIVE_REQUEST.APPLY";
    public static final String RQST_APPLY_PENDING = "PENDING_REQUEST.APPLY";
    public static final String RQST_APPLY_RUNNING = "RUNNING_REQUEST.APPLY";
    public static final String RQST_CANCEL_ADV = "ADV_REQUEST_SEARCH.CANCEL";
    public static final String RQST_CANCEL_DIAGNOSTICS = 
        "REQUEST_DIAGNOSTICS.CANCEL";
    public static final String RQST_CANCEL_INACTIVE = 
        "INACTIVE_REQUEST.CANCEL";
    public static final String RQST_CANCEL_PENDING = "PENDING_REQUEST.CANCEL";
    public static final String RQST_CANCEL_RUNNING = "RUNNING_REQUEST.CANCEL";
    public static final String RQST_HOLD_ADV = "ADV_REQUEST_SEARCH.HOLD";
    public static final String RQST_HOLD_DIAGNOSTICS = 
        "REQUEST_DIAGNOSTICS.HOLD";
    public static final String RQST_HOLD_INACTIVE = "INACTIVE_REQUEST.HOLD";
    public static final String RQST_HOLD_PENDING = "PENDING_REQUEST.HOLD";
    public static final String RQST_HOLD_RUNNING = "RUNNING_REQUEST.HOLD";
    public static final String SHOW_PAGE = "showpage";
    public static final String RQST_RESTART_ADV = "ADV_REQUEST_SEARCH.RESTART";

    /**
     * Running requests offer only cancel. The pending, inactive and diagnostics lists each hold
     * apply, cancel and hold in that order, and the advanced search list adds restart. Each entry
     * has the form PAGE.ACTION.
     */
    public static final String[] RQST_RUNNING_FUNCTIONS = 
    { CpRequestHandler.RQST_CANCEL_RUNNING };

    public static final String[] RQST_PENDING_FUNCTIONS = 
    { CpRequestHandler.RQST_APPLY_PENDING, 
      CpRequestHandler.RQST_CANCEL_PENDING, 
      CpRequestHandler.RQST_HOLD_PENDING };

    public static final String[] RQST_INACTIVE_FUNCTIONS = 
    { CpRequestHandler.RQST_APPLY_INACTIVE, 
      CpRequestHandler.RQST_CANCEL_INACTIVE, 
      CpRequestHandler.RQST_HOLD_INACTIVE };
    public static final String[] RQST_DIAGNOSTICS_FUNCTIONS = 
    { CpRequestHandler.RQST_APPLY_DIAGNOSTICS, 
      CpRequestHandler.RQST_CANCEL_DIAGNOSTICS, 
      CpRequestHandler.RQST_HOLD_DIAGNOSTICS };

    public static final String[] RQST_ADV_FUNCTIONS = 
    { CpRequestHandler.RQST_APPLY_ADV, 
      CpRequestHandler.RQST_CANCEL_ADV, 
      CpRequestHandler.RQST_HOLD_ADV, 
      CpRequestHandler.RQST_RESTART_ADV };


    /**
     * Handles a list-of-values selection. It reads the chosen entry from the session, picks its
     * description or its name, and saves that under the session key for the field named by the
     * "source" parameter. It never throws.
     */
    public static EventResult performLovUpdate(BajaContext ctx, Page page,
                                               PageEvent pageEvent) {
        String lisValue = null;
        ArrayMap lovResults = null;
        String fullName = null;
        String lovName = null;
        String sessionKeyToLovResults = null;
        String lovDesc = null;

        // Logged at level 0 on every call, before any session lookup.
        Logger.println("Lov Update Performed", 0);
        try {
            // source names the criterion field the LOV was opened for, such as "requestor".
            lisValue = pageEvent.getParameter("source");

            // the LOV results are reached through two session keys
            sessionKeyToLovResults = 
                    (String)getSessionObject(ctx, 
                                             OAMRequestLovHandler.CONC_RQST_LOV_WHICH_KEY);

            // The value stored under the first key is itself a session key. This lookup resolves
            // it to the key that holds the result map. A wrong type at either step throws
            // ClassCastException, which the catch below logs.
            sessionKeyToLovResults = 
                    (String)getSessionObject(ctx, sessionKeyToLovResults);
            lovResults = (ArrayMap)getSessionObject(ctx, sessionKeyToLovResults);
            if (lovResults != null) {
                lovName = (String)lovResults.get("lovName");
                lovDesc = 
                        (String)lovResults.get("lovDesc");

                // Only the fullName and application sources prefer lovDesc. Every other source,
                // and these two when lovDesc is blank, take lovName. Example: source "application"
                // with lovDesc "X" and lovName "Y" stores "X"; source "requestor" with the same
                // map stores "Y".
                if (("fullName".equals(lisValue) || 
                     "application".equals(lisValue)) && 
                    lovDesc != null && lovDesc.trim().length() > 0) {
                    fullName = lovDesc;
                } else if (lovName != null && lovName.trim().length() > 0) {
                    fullName = lovName;
                }

                // Set as soon as a result map is found, even when nothing is stored below. The
                // literal equals the value of LOV_INPUT_SOURCE.
                page.setProperty("lis", lisValue);
                // When both lovDesc and lovName are blank nothing is written, so a value saved by
                // an earlier selection under these keys stays in the session.
                if (fullName != null && fullName.trim().length() > 0) {
                    // The compared literals are distinct, so at most one of these blocks runs.
                    // "application", "requestor", "responsibility" and "mname" equal the values of
                    // APPLICATION, REQUESTOR, RESPONSIBILITY and C_MANAGER_NAME. An unrecognised
                    // source stores nothing.
                    if ("fullName".equals(lisValue)) {
                        setSessionObject(ctx, 
                                         CpRequestHandler.LOV_FULL_NAME_KEY, 
                                         fullName);
                    }
                    if ("application".equals(lisValue)) {
                        setSessionObject(ctx, 
                                         CpRequestHandler.LOV_APPLICATION_KEY, 
                                         fullName);
                    }
                    if ("requestor".equals(lisValue)) {
                        setSessionObject(ctx, 
                                         CpRequestHandler.LOV_REQUESTOR_KEY, 
                                         fullName);
                    }
                    if ("mname".equals(lisValue)) {
                        setSessionObject(ctx, 
                                         CpRequestHandler.LOV_MANAGER_KEY, 
                                         fullName);
                    }
                    if ("responsibility".equals(lisValue)) {
                        setSessionObject(ctx, 
                                         CpRequestHandler.LOV_RESPONSIBILITY_KEY, 
                                         fullName);
                    }
                }
            }

        } catch (Exception e) {
            // Every failure, including a missing or mistyped session entry, is logged at level 3
            // and swallowed. The method still returns the redirect below.
            Logger.println(e, 3);
        }
        // Returns a redirect to the current page on success and on failure alike.
        return new EventResult(RedirectUtils.getRedirectPage(ctx, page));

    }

    /**
     * Console check of getStatusConditionFromLookup over phase and status pairs, including null on
     * either side. The first exception ends all remaining cases.
     */
    public static void main(String args[]) {
        try {
            String requestStatus = "I";
            String status = "H"; //On Hold
            String value = 
                getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("I, H " + value);

            requestStatus = "I";
            status = "U"; //disabled
            value = getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("I, U " + value);

            requestStatus = "I";
            status = "M"; //no manager
            value = getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("I, M " + value);

            requestStatus = "P";
            status = "A";
            value = getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("P, A " + value);

            requestStatus = "P";
            status = "P";
            value = getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("P, P " + value);


            requestStatus = "C";
            status = "E"; //Error
            value = getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("C, E " + value);

            // Null phase with a known status.
            requestStatus = null;
            status = "B"; //Resuming 
            value = getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("null, B " + value);

            requestStatus = null;
            status = "U"; //Disabled
            value = getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("null, U " + value);

            requestStatus = "C";
            // Null status with a known phase.
            status = null;
            value = getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("C, null " + value);

        } catch (Exception ex) {
            Logger.println(ex, 3);
        }
    }

    }
