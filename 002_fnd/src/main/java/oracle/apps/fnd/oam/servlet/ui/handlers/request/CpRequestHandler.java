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

/*
 * Handler methods that build sort states, request tables, canned queries
 * and search conditions for the concurrent request pages.
 */
public class CpRequestHandler extends OAMHandler {

    static String SHOW_RESULT = "showResult";
    public static final String RCS_ID = "$Header: CpRequestHandler.java 120.19.12020000.5 2019/07/29 13:13:16 devuser ship $";
    static boolean DEBUG = false;
    static String packageName = "oracle.apps.fnd.oam.handlers.request.CpRequestHandler.";
    static String RQST_TABLE_KEY = packageName + "requestTable";
    static String UPDATE_TIME_KEY = packageName + "update_table_key";
    static String DEFAULT_CONDITION = packageName + "default_condition";
    static String DEFAULT_CONDITION_INDEX = packageName + "default_condition_index";
    static String REQUEST_MSG_KEY = packageName + "request_msg_key";
    static String REQUEST_OPERATION_FLAG_KEY = packageName + "requestOperation";
    static String REQUEST_OPERATION_MESSAGE_KEY = packageName
                                                  + "requestOperationMessage";
    static String REQUEST_OPERATION_ID_KEY = packageName + "requestOperationId";
    static String REQUEST_OPERATION_SHORT_NAME_KEY = packageName
                                                     + "requestOperationShortName";
    static String REQUEST_OPERATION_TYPE_KEY = packageName
                                               + "requestOperationType";
    static String _hold_operation = "1";
    static String _cancel_operation = "2";
    static String _remove_hold_operation = "3";
    static String _no_operation = "0";
    static String _error_operation = "4";
    static String _restart_operation = "5";
    static String CHART_SHOW_HIDE_KEY = packageName + "requestChartShowHide";
    static int FETCH_SIZE = 10;
    static int PRE_FETCH_SIZE = 1500;
    static final int MAX_RQST_COUNT = PRE_FETCH_SIZE;

    public  static DataObject
        getDiagnosticsRequestSortState(RenderingContext ui_rc, String topic,
                                       String width) {

        DictionaryData result = (DictionaryData)getSortState(ui_rc, topic, width, 4);
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getDiagnosticsRequestSortState",
                                result);
        return result;
    }


    public  static DataObject
        getPendingRequestSortState(RenderingContext ui_rc, String topic,
                                   String width) {

        DictionaryData result = (DictionaryData)getSortState(ui_rc, topic, width, 1);
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getPendingRequestSortState",
                                result);
        return result;
    }


    public  static DataObject
        getInactiveRequestSortState(RenderingContext ui_rc, String topic,
                                    String width) {

        DictionaryData result = (DictionaryData)getSortState(ui_rc, topic, width, 0);
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getInactiveRequestSortState",
                                result);
        return result;
    }


    public  static DataObject
        getCompletedRequestSortState(RenderingContext ui_rc, String topic,
                                     String width) {

        DictionaryData result = (DictionaryData)getSortState(ui_rc, topic, width, 3);
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getCompletedRequestSortState",
                                result);
        return result;
    }


    public  static DataObject
        getRunningRequestSortState(RenderingContext ui_rc, String topic,
                                   String width) {

        DictionaryData result = (DictionaryData)getSortState(ui_rc, topic, width, 2);
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getRunningRequestSortState",
                                result);
        return result;
    }


    public  static DataObject
        getTopRunningRequestSortState(RenderingContext ui_rc, String topic,
                                      String width) {

        DictionaryData result = (DictionaryData)getSortState(ui_rc, topic, width, 6);
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getTopRunningRequestSortState",
                                result);
        return result;
    }


    public  static DataObject getAdvRequestSortState(RenderingContext ui_rc,
                                                          String topic,
                                                          String width) {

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
            if (!parsePageProperty(ui_rc))
                return null;

            RequestListWrapper rq = null;

            BajaContext sbc = 
                BajaRenderingContext.getBajaContext(ui_rc);
            Page page = BajaRenderingContext.getPage(ui_rc);

            rq = getRequestList(sbc, page, requestListKind);
            String[] ss = null;
            ss = rq.getSortStates(requestListKind);
            if (ss == null)
                return null;

            DictionaryData result = new DictionaryData();
            for (int i = 0; i < ss.length; i++) {
                String col_name = rq.getColSortName(requestListKind, i);
                result.put(col_name, ss[i]);
            }
            return result;

        } catch (Exception e) {

            Logger.println("OAM:", e, 1);

            return null;

        }
    }


    public static DataObject
        getRunningRequestTable(RenderingContext ui_rc, String from,
                               String to) {

        DictionaryData result =
            (DictionaryData)getRequestTable(ui_rc, from, to, 2);
        BajaContext sbc = 
            (BajaContext)BajaRenderingContext.getBajaContext(ui_rc);
        try {
            Object obj = result.selectValue(ui_rc, "updateTime");
            if (obj instanceof Date) {
                String time = 
                    convertServerToUserTimezoneString(sbc, (Date)obj);
                result.updateValue(ui_rc, "updateTime", time);
            }

        } catch (Exception e) {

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

        DictionaryData result =
            (DictionaryData)getRequestTable(ui_rc, from, to, 6);
        BajaContext sbc = 
            (BajaContext)BajaRenderingContext.getBajaContext(ui_rc);
        try {
            Object obj = result.selectValue(ui_rc, "updateTime");
            if (obj instanceof Date) {
                String time = 
                    convertServerToUserTimezoneString(sbc, (Date)obj);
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
        DictionaryData result = 
            (DictionaryData)getRequestTable(ui_rc, from, to, 0);
        BajaContext sbc = 
            (BajaContext)BajaRenderingContext.getBajaContext(ui_rc);
        try {
            Object obj = result.selectValue(ui_rc, "updateTime");
            if (obj instanceof Date) {
                String time = 
                    convertServerToUserTimezoneString(sbc, (Date)obj);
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

        DictionaryData result =
            (DictionaryData)getRequestTable(ui_rc, from, to, 5);
        BajaContext sbc = 
            (BajaContext)BajaRenderingContext.getBajaContext(ui_rc);
        try {
            Object obj = result.selectValue(ui_rc, "updateTime");
            if (obj instanceof Date) {
                String time = 
                    convertServerToUserTimezoneString(sbc, (Date)obj);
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

        DictionaryData result = 
            (DictionaryData)getRequestTable(ui_rc, from, to, 3);
        BajaContext sbc = 
            (BajaContext)BajaRenderingContext.getBajaContext(ui_rc);
        OAMSupportUtil.savePage(ui_rc,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getCompletedRequestTable",
                                result);
        return result;
    }


    public static DataObject
        getPendingRequestTable(RenderingContext ui_rc, String from, 
                               String to) {

        DictionaryData result = 
            (DictionaryData)getRequestTable(ui_rc, from, to, 1);
        BajaContext sbc = 
            (BajaContext)BajaRenderingContext.getBajaContext(ui_rc);
        try {
            Object obj = result.selectValue(ui_rc, "updateTime");
            if (obj instanceof Date) {
                String time = 
                    convertServerToUserTimezoneString(sbc, (Date)obj);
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
        DictionaryData result = 
            (DictionaryData)getRequestTable(ctx, from, to, 4);
        BajaContext sbc = 
            (BajaContext)BajaRenderingContext.getBajaContext(ctx);
        try {
            Object obj = result.selectValue(ctx, "updateTime");
            if (obj instanceof Date) {
                String time = 
                    convertServerToUserTimezoneString(sbc, (Date)obj);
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
        p.setProperty("CR", "c");
        Page nav_page = RedirectUtils.getRedirectPage(sbc, p);
        return new EventResult(nav_page);
    }


    public  static EventResult
        forceRefresh(BajaContext sbc, Page p, PageEvent pe) throws Throwable {


        String oam_session_pre_url = getCurrentAppsName(sbc, p);
        OAMHandler.setSessionObject(sbc, oam_session_pre_url+":"+"request_page_refresh", "yes");
        return null;
    }

    public static EventResult
            downloadFile(BajaContext bc, Page page, PageEvent pe) throws Throwable {

	        Hashtable<String, String> query = new Hashtable<String, String>();

	        parseSearchParametersFromEvent(bc, page, pe, query);

	        getSavedAdvancedSearchConditions(query);


	        RequestQuery rq = new RequestQuery(query);
	        
	        rq.setAppsName(getCurrentAppsName(bc, page));

	        if (query != null)
	        	return StorageUtil.doDownloadFile(bc, page, rq);
	        else
	        	return samePage(bc, page);

	}

    public static EventResult
            restoreQueryFromFile(BajaContext bc, Page page, PageEvent pe) throws Throwable {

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
        String stage = getDecodedPageProperty(sbc,page, "stage");

        if(stage==null)
            stage="true";
        else{
            stage=stage.equalsIgnoreCase("false")?"true":"false";
        }

        page.setProperty("stage", stage);
        page.setProperty(SHOW_RESULT, "true");

        Page nav_page = RedirectUtils.getRedirectPage(sbc, page);

        return new EventResult(nav_page);

    }


    public static EventResult
        getNewCriteria(BajaContext sbc, Page p, PageEvent pe) throws Throwable {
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

            requestKind = parseSearchParametersFromEvent(sbc, incoming_page, 
                                                         pe, query);
            incoming_page.setProperty("s60", "no");
            RequestListWrapper requestlist = 
                getRequestList(sbc, incoming_page, requestKind);
            Date date = geCurrentDateTimeInUserTZ(sbc, incoming_page);
            setSessionObject(sbc, 
                             app_short_name + ":" + UPDATE_TIME_KEY + 
                             requestKind, date);
            refreshRequestList(sbc, incoming_page, requestlist, true);

            String[] advance_search_value = new String[29];
            Vector parameters = new Vector();
            boolean parameter_exist = false;
            generateSearchConditions(sbc, incoming_page, query, 
                                     advance_search_value, parameters, 
                                     parameter_exist);
            requestlist.setOneHourRequests(false);
            query.put("target", app_short_name);
            query.put("s60", "no");
            query.put(SHOW_RESULT, "true");
            boolean usePhaseStatus = shallUsePhaseStatus(query);
            if (query.containsKey("MGR_ID")) {
                ((AdvancedSrchRequestList)requestlist).setQueryString(1, 
                                                                      usePhaseStatus);

            } else {

                ((AdvancedSrchRequestList)requestlist).setQueryString(0, 
                                                                      usePhaseStatus);

            } // ENDIF
            String key = getPageKey(requestKind);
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

            String topic = getDecodedPageProperty(sbc, incoming_page, "topic");

            if (topic != null)
                query.put("topic", topic);
            String action = null;
            Page nav_page = setNavRoute(sbc, incoming_page, key, action, query);
            result = new EventResult(nav_page);
            return result;

        } catch (Exception e) {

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
            (BajaContext)BajaRenderingContext.getBajaContext(ui_rc);
        Page page = (Page)BajaRenderingContext.getPage(ui_rc);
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
            (BajaContext)BajaRenderingContext.getBajaContext(ctx);
        Page page = (Page)BajaRenderingContext.getPage(ctx);
        CpRequestHandler.getCurrentAppsName(sbc, page);
        Hashtable query = new Hashtable();

        parseAdvancedSearchConditions(ctx, page, query);
        if (query == null)
            query = new Hashtable();
        else {

            for (Enumeration en = query.keys(); en.hasMoreElements(); ) {

                String key = (String)en.nextElement();
                String tmp = (String)query.get(key);

            }

        } // ENDIF
        String attr = (String)query.get("w");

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
            (BajaContext)BajaRenderingContext.getBajaContext(ctx);
        Page page = (Page)BajaRenderingContext.getPage(ctx);
        String app_short_name = getCurrentAppsName(sbc, page);

        DictionaryData dict = new DictionaryData();
        String action = null;
        action = "ADV_REQUEST_SEARCH";

        Hashtable query_1 = new Hashtable();
        query_1.put("topic", getTranslatedLabel(ctx, "SUBMITTED_LAST_HOUR"));
        query_1.put("target", app_short_name);
        query_1.put("query", "c_last_1");
        query_1.put(SHOW_RESULT, "true");
        dict.put("c_last_1", getNavLinkURL(sbc, page, action, query_1));

        Hashtable query_2 = new Hashtable();
        query_2.put("topic", getTranslatedLabel(ctx, "PENDING_SUBMITTED_LAST_DAY"));
        query_2.put("target", app_short_name);
        query_2.put("query", "c_pending_24");
        query_2.put(SHOW_RESULT, "true");
        dict.put("c_pending_24", getNavLinkURL(sbc, page, action, query_2));

        Hashtable query_3 = new Hashtable();
        query_3.put("topic", getTranslatedLabel(ctx, "ERRORED_SUBMITTED_LAST_DAY"));
        query_3.put("target", app_short_name);
        query_3.put("query", "c_errored_24");
        query_3.put(SHOW_RESULT, "true");
        dict.put("c_errored_24", getNavLinkURL(sbc, page, action, query_3));

        Hashtable query_4 = new Hashtable();
        query_4.put("topic", getTranslatedLabel(ctx, "COMPLETED_LAST_24_60"));
        query_4.put("target", app_short_name);
        query_4.put("query", "c_last_24_60");
        query_4.put(SHOW_RESULT, "true");
        dict.put("c_last_24_60", getNavLinkURL(sbc, page, action, query_4));

        String initial_query = (String)PageUtil.getDecodedPageProperty(sbc, 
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

    }
