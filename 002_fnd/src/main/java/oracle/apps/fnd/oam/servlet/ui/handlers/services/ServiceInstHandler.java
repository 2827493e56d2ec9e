/*
 * Serves a page that lists the service instances (concurrent managers) of one generic service as a
 * paged, sortable table, and handles its events: redirects to related pages, start/stop and other
 * state changes, create, edit, details, delete, and debug levels. Event handlers read the page
 * properties and the selected row key, check the matching function with doDisableEvent, borrow a
 * database connection for each call, and answer with a redirect, confirmation, message or error
 * page. Render callbacks such as getDataTable, getActionsRenderMap, getCreateEditRenderMap and
 * getDebugData build DictionaryData maps for the view. Between requests, state lives in the
 * per-page container Hashtable (disclosed rows, sort, start index, cached function customization),
 * in the session (manager objects and the service name) and in a ManagerList cached for 120
 * seconds. Abort, and stopping Apache or Jserv, take two passes: a confirmation page first, then
 * the same event sent again with a confirmation flag.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBase;
import oracle.apps.fnd.oam.bobj.manager.base.DeleteDisallowedException;
import oracle.apps.fnd.oam.bobj.manager.base.DeleteException;
import oracle.apps.fnd.oam.bobj.manager.icm.InternalConcManagerStatus;
import oracle.apps.fnd.oam.bobj.manager.opp.OutputPostProcManager;
import oracle.apps.fnd.oam.bobj.manager.tm.TransactionManager;
import oracle.apps.fnd.oam.bobj.manager.views.ManagerList;
import oracle.apps.fnd.oam.bobj.services.GenericService;
import oracle.apps.fnd.oam.bobj.services.GenericServiceException;
import oracle.apps.fnd.oam.bobj.services.GenericServiceList;
import oracle.apps.fnd.oam.bobj.util.CpUtil;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.oam.servlet.ui.util.Misc;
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
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * <p>Title: ServiceInstHandler</p>
 * <p/>
 * <p>This Handler provides APIs for generic Services framework</p>
 *
 * @see BajaContext
 * @see Page
 * @see OAMHandler
 */
public class ServiceInstHandler extends OAMHandler
{
    public static final String RCS_ID = "$Header: ServiceInstHandler.java 120.1 2005/10/11 10:53:04 devuser noship $";
    /**
     * Turns on extra trace output to the logger and to standard output. It is private and
     * non-final, and nothing in this class assigns it, so it keeps the value false set here.
     */
    private static boolean DEBUG = false;
    /**
     * Fully qualified class name used as the prefix of log contexts and of the keys passed to
     * OAMSupportUtil.savePage by the render callbacks.
     */
    public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.services.ServiceInstHandler";
    /**
     * Prefix of every manager session key built by getMgrSessionKey, so those keys cannot clash
     * with session entries of other pages.
     */
    public static final String pgNm = "oam.service.serviceInst";

    /**
     * Container flag that doHideShow sets, so the next getDataTable keeps the disclosed rows even
     * when the page counts as reloaded. getDataTable removes it after one render, so it covers a
     * single request.
     */
    private static final String SHOW_HIDE_EVENT_KEY =
        clNm + "SHOW_HIDE_EVENT_KEY";

    private static String START_INDEX =
        "oam.service.serviceInst.START_INDEX";
    
    public static final String CURRENT_BOBJ_KEY =
        "oam.service.serviceInst.CURRENT_BOBJ_KEY";

    private static final String P_BOBJ =
        "oam.service.serviceInst.BOBJ";
    
    /**
     * Name of the table on the page. It is used to read the selected row key, start index and sort
     * state from the container, and it matches the "TBL:selected" event parameter.
     */
    private static final String UIX_TABLE= "TBL";

    public static final String CMB_OBJ =
        "oam.service.serviceInst.CONC_BASE_MGR_OBJ";

    /**
     * Key of the display service name. fetchPageProperties writes it to the session, getBObj moves
     * it into the container, and hasOtherProperties and the ManagerList constructor read it from
     * there.
     */
    private static final String SERVICE_NAME_KEY =
        "oam.service.serviceInst.SERVICE_NAME_KEY";

    /**
     * Navigation keys of the pages reached from this table. loadRedirectPage passes them to
     * setNavRoute, and getMappedList passes them to getNavLinkURL for row links.
     */
    public static final String STS_PAGE_KEY = "OAM_SRVC_STS";
    public static final String CONFIG_RO_PAGE_KEY = "WF_MAILER_CONFIGURATION";
    public static final String CONFIG_PAGE_KEY = "WF_MLR_CONF_WIZ";
    /**
     * Processes page key. When this is the target, loadRedirectPage also stores the row's manager
     * in the session, so the processes page can read it with getManager.
     */
    private static  String PROCESSES_PAGE_KEY = "OAM_SRVC_PROC";
    private static  String ADV_REQUEST_SEARCH_KEY = "ADV_REQUEST_SEARCH";
    /**
     * Only navigation target for which loadRedirectPage keeps the node and secondary node of the
     * selected row key. Every other target has them removed.
     */
    private static  String RUNTIME_PROCESSES_PAGE_KEY = "FORMS_RUNTIME_PROC";
    /**
     * Selective ICM stop page. changeState sends STOP_SELECTIVE_STATE for page id 0 here, and
     * loadRedirectPage narrows the row key through ICMStopTrainHandler.getRequiredPageProperties.
     */
    private static  String OAM_ICM_STOP_KEY = "OAM_ICM_STOP";
    private static  String TEST_DEBUG_PAGE_KEY = "TEST_DEBUG";

    /**
     * Page-property and row-key names that identify a manager by application id and manager id.
     * MGR_TYPE holds the type as capped by getLinkPageProp or getManagerType.
     */
    public static final String APP_ID = "APP_ID";
    public static final String MGR_ID = "MGR_ID";
    public static final String MGR_TYPE = "MGR_TYPE";
    public static final String NAME_SERVICE_INST = "NAME_SERVICE_INST";

    /**
     * Rows per table block. getDataTable fetches at most this many rows from the start index, and
     * getShowRowsObject returns exactly this many disclosure flags, so the two stay aligned.
     */
    private static int BLOCK_SIZE = 25;  
    /**
     * Number of table columns, equal to the twelve D_ indexes 0 to 11. It also sizes each row map
     * (plus two slots) and the sort-state object built in getDataTable.
     */
    private static int MAP_COUNT = 12;  


    /**
     * Column indexes of the table. getColumnHeaders builds one header per index. getSortAttrib and
     * getSortColumn translate between these indexes and the sort attributes of ManagerList, whose
     * order differs for the request columns.
     */
    public static final int D_NAME                    = 0;    
    public static final int D_STATUS                  = 1;    
    public static final int D_STATE                   = 2;    
    public static final int D_NODE                    = 3;    
    public static final int D_RUNNING_REQUESTS        = 4;       
    public static final int D_PENDING_REQUESTS        = 5;       
    public static final int D_RUNNING_PROCESSES       = 6;       
    public static final int D_MAX_PROCESSES           = 7;       
    public static final int D_POSITION                = 8;   
    public static final int D_TIME_OUTS_COUNT         = 9;
    public static final int D_THREADS_PER_PROC        = 10;
    public static final int D_DEBUG_LEVEL             = 11;
     
    /**
     * Column sorted on the first visit, the status column. getDefaultSortOrder gives true for it,
     * so the initial order follows the list's meaning of true for status.
     */
    private static final int DEFAULT_SORT_COLUMN      = 1;
    /**
     * Header count for getColumnHeaders. Keeping it equal to MAP_COUNT makes every D_ index get a
     * header slot.
     */
    private static final int D_TOTAL                  = MAP_COUNT;
    

    /**
     * Keys of the row maps and render maps that the table view binds to. Renaming one here
     * requires the same name in the view definition.
     */
    private static String NAME                   = "name";
    private static String NAME_DESTINATION       = "nameDest";
    private static String STATUS                 = "status";
    private static String STATUS_DESTINATION     = "stsDest";
    private static String NODE                   = "node";
    private static String SEC_NODE               = "snode";
    private static String ACTUAL_PROCESSES       = "actualProcess";
    private static String TARGET_PROCESSES       = "targetProcess";
    private static String RUNNING_REQUESTS       = "runningRequests";
    private static String PENDING_REQUESTS       = "pendingRequests";
    private static String POSITION               = "position";
    private static String MAX_PROCESSES          = "maxProcess";
    private static String TIME_OUT_COUNT         = "timeOutCount";
    private static String REQ_COL_RENDER         = "renderRequests";
    private static final String THREADS_PER_PROC = "maxThreads";
    private static final String DEBUG_LEVEL      = "debugLevel";
    /**
     * Carries the creator id of the selected manager to the edit and details pages. It is listed
     * among the properties getPagePropForCreateEdit keeps for EDIT and DETAILS.
     */
    public static final String CREATED_BY        = "crBy";

    /**
     * Resource keys in the service bundle. SERVICE_INSTANCES_FOR takes a name and the apps name as
     * arguments, and FAILED_TO_CHANGE_SERVICE_INST_STATE takes an action label and a manager name.
     */
    private static String SERVICE_INSTANCES_FOR  = "SERVICE_INSTANCES_FOR";
    private static String FAILED_TO_CHANGE_SERVICE_INST_STATE = "FAILED_TO_CHANGE_SERVICE_INST_STATE";
    /**
     * Message pattern filled with the action label, the instance name and the new request id after
     * a successful instance state change.
     */
    public static String REQ_ID_CHANGE_SERVICE_INST_STATE = "REQ_ID_CHANGE_SERVICE_INST_STATE";


    /**
     * Key of each action entry that holds the numeric state code as a string. getActionArrayMap
     * writes it, and checkFunctionsForActions parses it back to find the function name.
     */
    public static final String ACTION_ID = "actId";
    /**
     * Keys of the action render map. SERVICE_ACTIONS and SERVICE_INST_ACTIONS hold the filtered
     * lists; the RENDER_ keys are set to FALSE when a list is empty.
     */
    public static final String RENDER_SERVICE_ACTIONS = "renderServiceActions";
    public static final String RENDER_SERVICE_INST_ACTIONS = "renderServiceInstActions";
    public static final String SERVICE_ACTIONS = "srvcActions";
    public static final String SERVICE_INST_ACTIONS = "srvcInstActions";

    /**
     * Message keys for the result of a service-level state change in changeServiceState and
     * invokeChangeServiceState.
     */
    private static String FAILED_TO_CHANGE_SERVICE_STATE = "FAILED_TO_CHANGE_SERVICE_STATE";
    private static String REQ_ID_CHANGE_SERVICE_STATE    = "REQ_ID_CHANGE_SERVICE_STATE";


    /**
     * Action codes posted as "chc" (instance) or "actSrvc" (service). getAction,
     * getActionFunction, invokeChangeState and invokeChangeServiceState switch on them, so adding
     * a code means adding a case to each switch that must handle it.
     */
    public static final int START_STATE       = 0;
    public static final int STOP_STATE        = 1;
    public static final int RE_START_STATE    = 2;
    public static final int SUSPEND_STATE     = 3;
    public static final int RESUME_STATE      = 4;
    public static final int ABORT_STATE       = 5;
    public static final int VERIFY_STATE      = 6;
    public static final int EDIT_STATE        = 7;
    public static final int DELETE_STATE      = 8;
    /**
     * Handled only on the ICM row, page id 0. With the ICM up and a supported apps version,
     * changeState sends it to the selective stop page instead of invoking a manager method.
     */
    public static final int STOP_SELECTIVE_STATE = 9;
    /**
     * Message key for the selective stop label. getActionArrayMap looks it up in the service
     * bundle without the "_ALL" suffix.
     */
    public static final String STOP_SELECTIVE = "STOP_SELECTIVE";
    /**
     * Parameter added by getWarningPage to the event sent back on accept. Its presence makes
     * isApacheJservWarn return false on the second pass, so the stop runs.
     */
    public static final String STOP_CONFIRMATION = "stpConf";
    /**
     * Parameter added by getConfirmationPage. Its presence makes isWarningAction return false, so
     * the confirmed abort runs on the second pass.
     */
    public static final String ABORT_CONFIRMATION = "abrtConf";
    
    /**
     * Resource bundle names. SERVICE_RB holds the service texts, OAM_RB the shared labels such as
     * action names and ON/OFF.
     */
    public static final String SERVICE_RB = "oracle.apps.fnd.oam.resources.ServiceResourceBundle";
    public static final String OAM_RB = "oracle.apps.fnd.oam.resources.OAMResourceBundle";
    
    
    /**
     * Type code 7. It is the value that getManagerType gives to every code above 6.
     */
    public static final int TYPECODE_GS = 7;
    /**
     * Message keys used by invokeChangeState as the name of a type-0 manager, picked by the apps
     * version.
     */
    public static final String ALL_SERVICES = "ALL_SERVICES";
    public static final String ALL_MANAGERS = "ALL_MANAGERS";


    /**
     * Service handles compared with the page's service handle to decide which columns and actions
     * apply. ICM and CRM drop the process columns, and ICM, CRM and FNDRPM add request columns.
     */
    private static final String ICM_HANDLE = "FNDICM";
    private static final String CRM_HANDLE = "FNDCRM";
    private static final String SM_HANDLE = "FNDRPM";
    private static final String SVC_MGR_HANDLE = "FNDSM";

    /**
     * Page property that, when set, makes the table list managers by handle, with '%' appended if
     * missing, instead of the managers of one service.
     */
    private static final String HANDLE = "handle";
    private static final String COL_HEADER = "colheader";
    private static final String RENDER_REQ = "renderRequests";
    private static final String REQ_POS_RENDER = "renderPosition";
    /**
     * When present and non-empty, the table lists the managers for one request, and the queue
     * position column is shown.
     */
    private static final String REQUEST_ID = "requestId";
    private static final String RENDER_RUNNING_REQ = "renderRunningReq";
    private static final String RENDER_PENDING_REQ = "renderPendingReq";
    private static final String RENDER_PROCS = "renderProcs";
    private static final String RENDER_TIME_OUTS_COUNT = "renderTimeOutCount";
    private static final String RENDER_MAP = "renderMap";
    private static final String RENDER_THREAD_PER_PROC = "renderThreadPerProc";
    private static final String RENDER_DEBUG_LEVEL = "renderDebugLevel";
    private static final String SERVICE_HANDLE = "service_handle";
    /**
     * Create/edit page key. It is also the function name checked by create, edit and details,
     * through CF_CREATE_NEW.
     */
    private static final String CE_MANAGER_PAGE_KEY  = "OAM_SRVC_CE";
    /**
     * Page property naming the create/edit mode: EDIT, DETAILS or CREATE. getPagePropForCreateEdit
     * reads and writes it.
     */
    private static final String ACTION = "ACTION";
    private static final String CREATE_MANAGER = "CREATE_MANAGER";
    private static final String EDIT_MANAGER = "EDIT_MANAGER";

    public static final String DIAG_LEVEL = "DLVL";
    public static final String SHORT_NAME = "shrtNm";
    
    /**
     * Event name placed in the confirmation link built by doCheckDeleteAction, so accepting sends
     * a deleteManager event with the row key.
     */
    private static final String EVENT_DELETE_MANAGER = "deleteManager";
    /**
     * Alternate service-handle property. getServiceHandleProperty reads it only when
     * service_handle is empty.
     */
    public static final String PP_SERVICE_HANDLE_FROM_EM = "servicehandle";
    /**
     * Keys of the debug-level maps built by getDebugData and getTMDebugDetails for the debug
     * controls.
     */
    private static final String DBG_DD_RENDER = "renderdd";
    private static final String DBG_DD_DATA = "dropdowndata";
    private static final String DBG_BUTTON_TEXT = "buttontext";
    private static final String DBG_CURR_NAME = "currentlevelname";
    private static final String DBG_CURR_CODE = "currentlevelcode";
    /**
     * Render-map key holding this page's encoded URL, used as the form action of the table.
     */
    private static final String FORM_DESTINATION = "formDestination";
    /**
     * Prefix of the function names below. Each CF_ name is a function whose customization can
     * disable or hide the matching link, button or action.
     */
    private static final String lPageKey = "SERVICE_INSTANCE";
    private static final String CF_DEBUG_TM = lPageKey + ".DEBUG_TM";
    /**
     * Shares the create/edit page key, so a single function gates create, edit and details.
     */
    private static final String CF_CREATE_NEW = CE_MANAGER_PAGE_KEY;
    private static final String CF_DELETE = lPageKey + ".DELETE";
    private static final String CF_VIEW_STS = lPageKey + ".VIEW_STS";
    private static final String CF_VIEW_PROC = lPageKey + ".VIEW_PROC";
    private static final String CF_VIEW_PROC_RUN = lPageKey + ".VIEW_PR";
    private static final String CF_VIEW_REQ = lPageKey + ".VIEW_REQ";
    private static final String CF_START = lPageKey + ".START";
    private static final String CF_STOP = lPageKey + ".STOP";
    private static final String CF_ABORT = lPageKey + ".ABORT";
    private static final String CF_RESTART = lPageKey + ".RESTART";
    private static final String CF_VERIFY = lPageKey + ".VERIFY";
    private static final String CF_SUSPEND = lPageKey + ".SUSPEND";
    private static final String CF_RESUME = lPageKey + ".RESUME";
    private static final String CF_STOP_SELECT = lPageKey + ".STOP_SLCT";
    private static final String CF_SET_DEBUG = lPageKey + ".SET_DEBUG";
    private static final String CF_WFM_CONF = lPageKey + ".WFM_CONF";

    private static final String CF_ACTION_ALL_LIST = lPageKey + ".ACTION_ALL_LIST";
    private static final String CF_ACTION_ALL_BUTTON = lPageKey + ".ACTION_ALL_BUTTON";
    private static final String CF_ACTION_LIST = lPageKey + ".ACTION_LIST";
    private static final String CF_ACTION_BUTTON = lPageKey + ".ACTION_BUTTON";
    private static final String DETAILS = "DETAILS";
    /**
     * Holds the same bundle name as SERVICE_RB and is used for the NOT_EDITABLE message.
     */
    public static final String RB_SRV   = "oracle.apps.fnd.oam.resources.ServiceResourceBundle";
    
    /**
     * Function names that this page passes to OAMHandler.getFunctionsCustomization. Render and
     * disable keys for links and actions are built from these names through ServicesHandler, so a
     * CF_ name missing here cannot be looked up.
     */
    private static final String[] sCustomFunction = new String[] {
        CF_VIEW_STS,
        CF_VIEW_PROC,
        CF_VIEW_PROC_RUN,
        CF_VIEW_REQ,
        CF_WFM_CONF,

        CF_DEBUG_TM,
        CF_CREATE_NEW,
        CF_DELETE,
        CF_START,
        CF_STOP,
        CF_ABORT,
        CF_RESTART,
        CF_VERIFY,
        CF_SUSPEND,
        CF_RESUME,
        CF_STOP_SELECT
        ,CF_SET_DEBUG
    };

    /**
     * One flag per entry of sCustomFunction in the same order, as the trailing comments show. Only
     * the STOP_SELECT entry is true.
     */
    private static final boolean[] sCustomFunctionT = new boolean[] {
        false, //VIEW_STS
        false, //VIEW_PROC
        false, //VIEW_PR
        false, //VIEW_REQ
        false, //WFM_CONF
        
        false, //DEBUG_TM
        false, //CREATE
        false, //DELETE
        false, //ACTION_START
        false, //ACTION_STOP
        false, //ACTION_ABORT
        false, //ACTION_RESTART
        false, //ACTION_VERIFY
        false, //ACTION_SUSPEND
        false, //ACTION_RESUME
        true,  //STOP_SELECT
        false  //SET_DEBUG    
    };





    //-------------------------------------------------------------------------
    // <method>
    // <methodName>checkPageProperties</methodName> 
    // <methodDesc>This method is called before LOAD events of this class.
    // Page URL is checked for properties; if they are not found then they
    // are fetched, added to the URL and the page is redirected.</methodDesc> 
    // <param>BajaContext p_BajaContext</param> 
    // <param>Page p_Page</param> 
    // <param>PageEvent p_Event</param>
    // <return>Redirect result if properties were fetched, an error page if the
    // page cannot be shown, else null</return>
    // </method>
    //-------------------------------------------------------------------------
    public static EventResult checkPageProperties(BajaContext p_BajaContext,
                                                  Page p_Page,
                                                  PageEvent p_Event)
        throws Throwable
    {
        String lMethodNm = oamLogCntx(clNm, "checkPageProperites", p_BajaContext);
        Logger.println(lMethodNm, "In", 0);

        // A null result lets the LOAD event go on normally. Only the error and redirect branches
        // below set a result.
        EventResult lEventResult = null;
        // Held outside the try so the redirect branch can return it after building the redirect.
        Connection lConn = null;
        
        try
        {
            //Get the properties from page
            String lTarget = p_Page.getProperty("target");
            String lID = p_Page.getProperty("id");
            String lServiceHandle = getServiceHandleProperty(p_BajaContext, 
                                                              p_Page);
            String lRequestID = p_Page.getProperty(REQUEST_ID);
            String lHandle = PageUtil.getDecodedProperty(p_BajaContext, p_Page, HANDLE);
            String lMgrID = p_Page.getProperty(MGR_ID);
            String lAppID = p_Page.getProperty(APP_ID);
        
            // With both target and handle present, getDataTable lists by handle and needs no
            // service lookup, so no redirect is made.
            if ((!JavaUtil.isNullOrEmpty(lTarget)) && (!JavaUtil.isNullOrEmpty(lHandle)))
            {
                lEventResult = null;
            }
            else if ((JavaUtil.isNullOrEmpty(lTarget)) ||
                     ((JavaUtil.isNullOrEmpty(lID)) &&
                      (JavaUtil.isNullOrEmpty(lServiceHandle)) &&
                      (JavaUtil.isNullOrEmpty(lRequestID)) &&
                      (JavaUtil.isNullOrEmpty(lMgrID)) &&
                      (JavaUtil.isNullOrEmpty(lAppID)))
                )
            {
                // Reached when the target is missing, or when none of id, service handle, request
                // id, manager id or application id is given. Nothing then identifies what to list,
                // so the page shows PAGE_NA.
                String lErrorMessage =
                    Misc.getResourceBundleMessage("PAGE_NA",
                                                  "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                                  p_BajaContext);
                Logger.println(lMethodNm,
                               "Error:" + lErrorMessage,
                               1);
                lEventResult = createErrorPage(p_BajaContext, lErrorMessage);
            }
            else if ((JavaUtil.isNullOrEmpty(lRequestID)) &&
                       (JavaUtil.isNullOrEmpty(lHandle)) &&
                       (JavaUtil.isNullOrEmpty(lMgrID)) &&
                       (JavaUtil.isNullOrEmpty(lAppID)) &&
                       (!hasOtherProperties(p_BajaContext, p_Page)))

            {
                //Get the connection
                lConn = getAppsDatabaseConnection(p_BajaContext, lTarget);
                
                // Only id or service handle identify the service, and the create/edit properties
                // checked by hasOtherProperties are not all present. They are fetched from the
                // generic service and the page is redirected to itself with them in the URL.
                ArrayMap lPageProperties = fetchPageProperties(lConn, lTarget,
                                                               lID, lServiceHandle,
                                                               p_BajaContext);
                // Carries fnctNm over to the redirect URL when the incoming page has it, so the
                // page keeps its function context.
                addCommonProperties(p_Page, lPageProperties);

                Page lPage =
                    PageUtil.generateRedirectPage(p_BajaContext,
                                                  p_Page.getName(),
                                                  lPageProperties);
                // Wraps the redirect page. The connection is handed back right after, since the
                // redirect is already built.
                lEventResult = new EventResult(lPage);
                // Return the connection
                returnAppsDatabaseConnection(p_BajaContext, lConn);
            }
        }
        catch (Exception e)
        {
            // Any failure becomes an error page with the exception message. This includes a
            // NumberFormatException from a non-numeric id in getGenericService.
            Logger.println(e, 3);
            lEventResult = createErrorPage(p_BajaContext, e.getMessage());
        }
        finally
        {
            Logger.println(lMethodNm, "Out", 0);
        }
        return lEventResult;
    }
        
    /**
     * Copies the fnctNm page property into the given map when it is set. A map without that
     * property is left unchanged.
     */
    public static void addCommonProperties(Page p_Page, ArrayMap p_ArrayMap)
    {
        if (p_ArrayMap == null){
            p_ArrayMap = new ArrayMap();
        }
        // Add fnctNm if present
        String lFnctNm = p_Page.getProperty("fnctNm");
        if (lFnctNm != null){
            p_ArrayMap.put("fnctNm", lFnctNm);
        }
    }

    private static boolean hasOtherProperties(BajaContext p_BajaContext, Page p_Page){
        // Returns true only when the service name and the crtHnd, DCA, ac, ae and SRSV page
        // properties are all non-empty. One empty value is enough to give false.
        boolean hasproprties = true;
        String lServiceName = (String)getSessionObject(p_BajaContext, SERVICE_NAME_KEY);
        
        // The session is read first, because fetchPageProperties writes there. The container is
        // the fallback, because getBObj moves the value from session to container.
        if (JavaUtil.isNullOrEmpty(lServiceName)){
            Hashtable lContainer = getContainer(p_BajaContext);
            lServiceName = (String)lContainer.get(SERVICE_NAME_KEY);
            
        }
        String lCreatehandle = p_Page.getProperty("crtHnd") ;
        String lDisableCreate = p_Page.getProperty("DCA") ;
        String lAllowCreate = p_Page.getProperty("ac") ;
        String lAllowEdit = p_Page.getProperty("ae");
        String lService_SRSV = p_Page.getProperty("SRSV");

        if (JavaUtil.isNullOrEmpty(lServiceName) 
            || JavaUtil.isNullOrEmpty(lCreatehandle) 
            || JavaUtil.isNullOrEmpty(lDisableCreate) 
            || JavaUtil.isNullOrEmpty(lAllowCreate)
            || JavaUtil.isNullOrEmpty(lAllowEdit)
            || JavaUtil.isNullOrEmpty(lService_SRSV)
            ){
            
            hasproprties = false;
        }
        
        return hasproprties;
        
    }
    
    /**
     * Looks up the generic service by id or handle, builds its link properties through
     * ServicesHandler.getLinkPageProp, and stores the adjusted service name in the session under
     * SERVICE_NAME_KEY. It returns null and stores nothing when getGenericService yields null.
     */
    public static ArrayMap fetchPageProperties(Connection p_Conn, String p_Target, 
                                               String p_ID, String p_ServiceHandle,
                                               BajaContext p_BajaContext)
        throws GenericServiceException
    {

        ArrayMap lPageProperties = null;
        
        //Get the Generic Service
        GenericService lGS = getGenericService(p_Conn, p_ID, p_ServiceHandle, p_BajaContext);
        if (lGS != null)
        {
            lPageProperties = ServicesHandler.getLinkPageProp(p_Target, lGS, p_BajaContext);
            // This session value is what hasOtherProperties checks and what getBObj later moves
            // into the container for the ManagerList header.
            setSessionObject(p_BajaContext, SERVICE_NAME_KEY,
                             ServicesHandler.getModifiedServiceName(lGS.getServiceID(),
                                                                    lGS.getServiceName(), p_BajaContext));
        }
        return lPageProperties;
        
    }


    /**
     * The id takes priority over the handle. Id "5" retrieves service 5 whatever the handle is. An
     * empty id with a handle retrieves by handle. Both empty give null. A non-numeric id throws
     * NumberFormatException.
     */
    public static GenericService getGenericService(Connection conn, String p_ID, String p_ServiceHandle, BajaContext p_BajaContext)
        throws GenericServiceException
    {
        GenericService lGS = null;
        if (!JavaUtil.isNullOrEmpty(p_ID)){
            lGS = GenericServiceList.retrieveObject(conn, Integer.parseInt(p_ID));
        }
        else if (!JavaUtil.isNullOrEmpty(p_ServiceHandle)){
            lGS = GenericServiceList.retrieveObject(conn, p_ServiceHandle);
        }
            
        return lGS;
    }

    /**
     * Before the standard link handling, stores the linked manager from the cached list in the
     * session, so the target page can read it with getManager. Storing happens only when both
     * MGR_ID and APP_ID are present, and both must then be numeric.
     */
    public static EventResult doLink(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event)
        throws Throwable
    {                
        String lMethodNm = oamLogCntx(clNm,
                                      "doLink", p_BajaContext);
        Logger.println( lMethodNm, "In", 0);
        String lMgrID = p_Event.getParameter(MGR_ID);
        String lAppID = p_Event.getParameter(APP_ID);

        // Store the linked manager in session
        if (lMgrID != null && lAppID != null){
            setMgrInSession(Integer.parseInt(lMgrID), Integer.parseInt(lAppID),
                            p_BajaContext);
        }
        
        return OAMHandler.doLink(p_BajaContext, p_Page, p_Event);
    }
    //---------------------------------------------------------------------------
    // <method>
    // <methodName>loadStatusPage</methodName> 
    // <methodDesc>Checks the function SERVICE_INSTANCE.VIEW_STS and redirects
    // to the status page of the selected row.</methodDesc> 
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>PageEvent p_Page</param> 
    // <param>PageEvent p_Event</param>
    // <return>EventResult</return>
    // </method>
    //--------------------------------------------------------------------------
    public static EventResult loadStatusPage(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event)
        throws Throwable
    {
        return loadRedirectPage(STS_PAGE_KEY, CF_VIEW_STS, p_BajaContext, p_Page, p_Event);
    }

    //---------------------------------------------------------------------------
    // <method>
    // <methodName>doSort</methodName> 
    // <methodDesc>Clears the shown row details and sorts the table</methodDesc> 
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>PageEvent p_Page</param> 
    // <param>PageEvent p_Event</param>
    // <return>EventResult</return>
    // </method>
    //--------------------------------------------------------------------------
    public static EventResult doSort(BajaContext p_BajaContext,
                                     Page p_Page, PageEvent p_Event) throws Throwable
    {
        // Keys in showHideRows are absolute row positions in the current order. After a resort
        // they would point at other managers, so the disclosures are cleared first.
        Hashtable lContainer = getContainer(p_BajaContext);
        lContainer.remove("showHideRows");
        return OAMHandler.doSort(p_BajaContext, p_Page, p_Event);
    }

    //---------------------------------------------------------------------------
    // <method>
    // <methodName>doHideShow</methodName> 
    // <methodDesc>Shows or hides the detail of a table row</methodDesc> 
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>PageEvent p_Page</param> 
    // <param>PageEvent p_Event</param>
    // <return>EventResult</return>
    // </method>
    //--------------------------------------------------------------------------
    public static EventResult doHideShow(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event)
    {
        // Toggles the detail disclosure of one table row and re-renders the same page. The state
        // is kept in the container map showHideRows, keyed by absolute row index.
        String lMethodNm =
            oamLogCntx(clNm, "doHideShow", p_BajaContext);
        Logger.println(lMethodNm, "In", 0);

        String lEvent = p_Event.getName();
        // The row number comes from "value". If that is empty, it is the text after the last ':'
        // in "source"; for example, "TBL:3" gives row 3.
        String lSourceString = p_Event.getParameter("source");
        String lSourceNum = p_Event.getParameter("value");
        
        if (JavaUtil.isNullOrEmpty(lSourceNum)){
                int lSplitIndex = lSourceString.lastIndexOf(':');
                lSourceNum =  lSourceString.substring(lSplitIndex+1);
        }

        // A source without digits after its last ':' throws NumberFormatException here, and the
        // exception is not caught in this method.
        int lPos = Integer.parseInt(lSourceNum) ;

        Hashtable lContainer = getContainer(p_BajaContext);
        // Tells the next getDataTable not to clear the disclosure map, even if that render counts
        // as a page reload.
        lContainer.put(SHOW_HIDE_EVENT_KEY, "true");
        
        int lStartIndex = getSTART_INDEX(lContainer, UIX_TABLE);
        
        // The position in the visible block plus the block start gives the absolute row. Start 25
        // and position 3 give key "28", the same key getMappedList and getShowRowsObject look up.
        int lCurrIndex = lStartIndex + lPos;
        ArrayMap lMap = (ArrayMap)lContainer.get("showHideRows");
        if (lMap == null){
            lMap = new ArrayMap();
            lContainer.put("showHideRows", lMap);
        }
        
        String lValue = p_Page.getProperty("id");

        // Disclosures are recorded only when the page id is below 4. The detail column is rendered
        // only for ids 0 to 3, and getRowDetail loads status only for manager types below 4.
        if (lValue != null && Integer.parseInt(lValue) < 4){
            // The "show" event adds a TRUE flag for the row. Any other event name removes the
            // flag, which hides the detail.
            if (lEvent.equals("show")){
                lMap.put(Integer.toString(lCurrIndex), Boolean.TRUE);
            }
            else
            {
                lMap.remove(Integer.toString(lCurrIndex));
            }
        }
        
        Logger.println(lMethodNm, "Out", 0);
        return new EventResult(p_Page) ;
    }

    //---------------------------------------------------------------------------
    // <method>
    // <methodName>loadCreate</methodName> 
    // <methodDesc>Checks the function OAM_SRVC_CE and redirects to the
    // create page.</methodDesc> 
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>PageEvent p_Page</param> 
    // <param>PageEvent p_Event</param>
    // <return>EventResult</return>
    // </method>
    //--------------------------------------------------------------------------
    public static EventResult loadCreate(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event)
        throws Throwable
    {

        // The create function is checked here, and again inside loadCreateEditPage before the
        // redirect is built.
        EventResult lEventResult = OAMHandler.doDisableEvent(p_BajaContext, p_Page, p_Event, CF_CREATE_NEW);
        
        if (lEventResult != null) return lEventResult;
        return loadCreateEditPage("CREATE", p_BajaContext, p_Page, p_Event);
    }
    
    /**
     * Edit is allowed outright when no handle property is set. Otherwise the allow-edit flag of
     * the selected manager's type decides, and anything but "Y" in any case gives the NOT_EDITABLE
     * error page.
     */
    public static EventResult loadEdit(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event)
        throws Throwable
    {
        EventResult lEventResult = OAMHandler.doDisableEvent(p_BajaContext, p_Page, p_Event, CF_CREATE_NEW);
        
        if (lEventResult != null) return lEventResult;

        String lMethodNm = oamLogCntx(clNm,
                                      "loadEdit", p_BajaContext);
        Logger.println(lMethodNm, "In", 0);

        String lHandle = PageUtil.getDecodedProperty(p_BajaContext, p_Page, HANDLE);
        boolean isEditable = false;
        int lMgrType = -1;
        String lAllowEdit = "";

        if (JavaUtil.isNullOrEmpty(lHandle))
        {
            isEditable = true;
        }
        else
        {
            // getSelectedObject reads the selected row from the event and loads that manager from
            // the database. Its type is the argument for the allow-edit lookup.
            lMgrType = getSelectedObject(p_BajaContext, p_Page, p_Event).getManagerType();
            Connection lConn = getAppsDatabaseConnection(p_BajaContext, (PageUtil.getDecodedProperty(p_BajaContext, p_Page, "target")));
            lAllowEdit = GenericService.getPropertyAllowEdit(lMgrType, lConn);
            // The connection is returned before the allow-edit flag is checked, so it is not held
            // while the redirect or error page is built.
            returnAppsDatabaseConnection(p_BajaContext, lConn);

            // toUpperCase lets "y" pass as well as "Y". Null or empty flags leave the page not
            // editable.
            if ((!JavaUtil.isNullOrEmpty(lAllowEdit)) && (lAllowEdit.toUpperCase().equals("Y")))
            {
                isEditable = true;
            }

            Logger.println(lMethodNm, "lMgrType:"+lMgrType, 0);
            Logger.println(lMethodNm, "lAllowEdit:"+lAllowEdit, 0);
        }

        EventResult lEvtRes = null;
        if (isEditable)
        {
            lEvtRes = loadCreateEditPage("EDIT", p_BajaContext, p_Page, p_Event);
        }
        else
        {
            lEvtRes = createErrorPage(p_BajaContext, Misc.getResourceBundleMessage("NOT_EDITABLE", RB_SRV, p_BajaContext));
        }
        Logger.println(lMethodNm, "Out", 0);       
        return lEvtRes;
    }

    
    //---------------------------------------------------------------------------
    // <method>
    // <methodName>loadConfigPage</methodName> 
    // <methodDesc>Redirects to the mailer configuration wizard page</methodDesc> 
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>PageEvent p_Page</param> 
    // <param>PageEvent p_Event</param>
    // <return>EventResult</return>
    // </method>
    //--------------------------------------------------------------------------
    public static EventResult loadConfigPage(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event)  throws Throwable
    {
        return loadRedirectPage(CONFIG_PAGE_KEY, CF_WFM_CONF, p_BajaContext, p_Page, p_Event);
    }
    
    //---------------------------------------------------------------------------
    // <method>
    // <methodName>loadConfigROPage</methodName> 
    // <methodDesc>Redirects to read only configuration page</methodDesc> 
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>PageEvent p_Page</param> 
    // <param>PageEvent p_Event</param>
    // <return>EventResult</return>
    // </method>
    //--------------------------------------------------------------------------
    public static EventResult loadConfigROPage(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event)
        throws Throwable
    {
        
        EventResult lEventResult = null;
                
        if (lEventResult != null) return lEventResult;
        // Checks the wizard function CF_WFM_CONF, so disabling the configuration wizard also
        // disables this read-only view. loadRedirectPage keeps only target and the short name.
        return loadRedirectPage(CONFIG_RO_PAGE_KEY, CF_WFM_CONF, p_BajaContext, p_Page, p_Event);
    }

        
    //---------------------------------------------------------------------------
    // <method>
    // <methodName>loadProcessesPage</methodName> 
    // <methodDesc>Stores the selected manager in session and redirects to the
    // processes page.</methodDesc> 
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>PageEvent p_Page</param> 
    // <param>PageEvent p_Event</param>
    // <return>EventResult</return>
    // </method>
    //--------------------------------------------------------------------------
    public static EventResult loadProcessesPage(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event)
        throws Throwable
    {
        // Stores the selected manager in the session before calling loadRedirectPage. This happens
        // ahead of the function check done there, so it also happens when that check blocks the
        // redirect.
        ArrayMap lRowKey = getSelectedRowKey(p_BajaContext, p_Event, UIX_TABLE);
        setMgrInSession(Integer.parseInt((String)lRowKey.get(MGR_ID)),
                        Integer.parseInt((String)lRowKey.get(APP_ID)),
                        p_BajaContext);

        return loadRedirectPage(PROCESSES_PAGE_KEY, CF_VIEW_PROC, p_BajaContext, p_Page, p_Event);
    }
    
    /**
     * Redirects to the test/debug page with the selected row key, gated by the TM debug function
     * CF_DEBUG_TM.
     */
    public static EventResult loadTestDebugPage(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event)
        throws Throwable
    {

        return loadRedirectPage(TEST_DEBUG_PAGE_KEY, CF_DEBUG_TM, p_BajaContext, p_Page, p_Event);
    }

    /**
     * Runtime processes target. It is the one redirect for which loadRedirectPage keeps node and
     * secondary node in the row key.
     */
    public static EventResult loadRuntimeProcessesPage(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event)
        throws Throwable
    {

        return loadRedirectPage(RUNTIME_PROCESSES_PAGE_KEY, CF_VIEW_PROC_RUN, p_BajaContext, p_Page, p_Event);
    }

    /**
     * Advanced request search target. loadRedirectPage adds showResult=true to the row key before
     * navigating.
     */
    public static EventResult loadRequestsPage(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event)
        throws Throwable
    {

        return loadRedirectPage(ADV_REQUEST_SEARCH_KEY, CF_VIEW_REQ, p_BajaContext, p_Page, p_Event);
    }
    
    //---------------------------------------------------------------------------
    // <method>
    // <methodName>loadCreateEditPage</methodName> 
    // <methodDesc>Checks the function OAM_SRVC_CE and redirects to the
    // create/edit page for the given action.</methodDesc> 
    // <param>String action</param>
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>PageEvent p_Page</param> 
    // <param>PageEvent p_Event</param>
    // <return>EventResult</return>
    // </method>
    //--------------------------------------------------------------------------
    private static EventResult loadCreateEditPage(String action, BajaContext p_BajaContext, Page p_Page, PageEvent p_Event)
        throws Throwable
    {
        // Checks the create/edit function. When the function is disabled, doDisableEvent supplies
        // the result and no properties are touched.
        EventResult lEventResult = OAMHandler.doDisableEvent(p_BajaContext, p_Page, p_Event, CF_CREATE_NEW);
        
        if (lEventResult != null) return lEventResult;
        String lServiceHandle = getServiceHandleProperty(p_BajaContext, p_Page);
        
        // Handle FNDOPP goes to the CREATE_EDIT_OPP page. Every other or missing handle uses the
        // common create/edit page key.
        String lPageID = CF_CREATE_NEW;
        if (!JavaUtil.isNullOrEmpty(lServiceHandle) && lServiceHandle.equals(String.valueOf("FNDOPP"))){
            lPageID = "CREATE_EDIT_OPP";         
        }
                
        String lMethodNm =
            oamLogCntx(clNm, "loadRedirectPage:" + lPageID, p_BajaContext);
        Logger.println(lMethodNm, "In", 0);

        try
        {
            ArrayMap lPageProperties = PageUtil.toArrayMap(p_BajaContext, p_Page);
            Hashtable lContainer = getContainer(p_BajaContext);
            // Disclosed rows are cleared before leaving the table, so stale row indexes are not
            // reused when the user comes back.
            if (lContainer.get("showHideRows") != null)
            {
                lContainer.remove("showHideRows");
            }
            
            // For create with a handle, the service chosen in the chcSrvc list becomes the id
            // property. Without a choice, the page's own id is kept.
            if (action.equals("CREATE"))
            {
                String lHandle = PageUtil.getDecodedProperty(p_BajaContext, p_Page, HANDLE);
                if (!JavaUtil.isNullOrEmpty(lHandle))
                {
                    String lServiceID = p_Event.getParameter("chcSrvc");
                    
                    if (!JavaUtil.isNullOrEmpty(lServiceID))
                    {
                        lPageProperties.put("id", lServiceID);
                    }
                }
            }
            else if (action.equals("EDIT"))
            {
                // Edit replaces the page properties with the selected manager's link properties
                // plus its creator id. If no manager is found, the dereference below throws and
                // the catch returns an error page.
                ConcManagerBase lCMB = getSelectedObject(p_BajaContext, p_Page, p_Event);
                
                if (lCMB != null)
                {
                    setMgrInSession(lCMB.getManagerID(),
                                    lCMB.getApplicationID(), p_BajaContext);
                }
                lPageProperties = getLinkPageProp(p_BajaContext, p_Page, lCMB);
                lPageProperties.put(CREATED_BY, String.valueOf(lCMB.getCreateLog().getCreatedBy()));
            }

            // getPagePropForCreateEdit keeps only the properties the action needs and adds ACTION,
            // the localized page title and, when missing, MGR_TYPE.
            Page lPage = setNavRoute(p_BajaContext, p_Page, lPageID,
                                     getPagePropForCreateEdit(p_BajaContext, lPageProperties, action));
            
            return(new EventResult(lPage));
        }
        catch (Exception e)
        {
            Logger.println(e, 3);
            lEventResult = createErrorPage(p_BajaContext, e.getMessage()) ;
        }
        finally
        {
            Logger.println(lMethodNm, "Out", 0);
        }
        return lEventResult;
    }        
    
    /**
     * Opens SERVICE_INST_DETAILS for the selected manager. It builds the same properties as edit,
     * with action DETAILS and details=true, and it is gated by the create/edit function.
     */
    public static EventResult loadDetailsPage(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event) throws Throwable
    {
        EventResult lEventResult = OAMHandler.doDisableEvent(p_BajaContext, p_Page, p_Event, CF_CREATE_NEW);
        
        if (lEventResult != null) return lEventResult;
        String lID = p_Page.getProperty("id");
        String lPageID = "SERVICE_INST_DETAILS";
        
        String lMethodNm =
            oamLogCntx(clNm, "loadRedirectPage:" + lPageID, p_BajaContext);
        Logger.println(lMethodNm, "In", 0);

        try
        {
            ArrayMap lPageProperties = PageUtil.toArrayMap(p_BajaContext, p_Page);
        
            ConcManagerBase lCMB = getSelectedObject(p_BajaContext, p_Page, p_Event);
                
            if (lCMB != null)
            {
                setMgrInSession(lCMB.getManagerID(),
                                lCMB.getApplicationID(), p_BajaContext);
            }
            // The page properties are replaced by the manager's link properties. The copy of the
            // page made just above is overwritten here.
            lPageProperties = getLinkPageProp(p_BajaContext, p_Page, lCMB);
            lPageProperties.put(CREATED_BY, String.valueOf(lCMB.getCreateLog().getCreatedBy()));
            lPageProperties = getPagePropForCreateEdit(p_BajaContext, lPageProperties , DETAILS);
            lPageProperties.put("details", "true");

            Page lPage = setNavRoute(p_BajaContext, p_Page, lPageID, lPageProperties);
            
            return(new EventResult(lPage));
        }
        catch (Exception e)
        {
            Logger.println(e, 3);
            lEventResult = createErrorPage(p_BajaContext, e.getMessage()) ;
        }
        finally
        {
            Logger.println(lMethodNm, "Out", 0);
        }
        return lEventResult;
    }            

    
    //---------------------------------------------------------------------------
    // <method>
    // <methodName>loadRedirectPage</methodName> 
    // <methodDesc>doDisableEvent is called in the method to check if the given
    // function is allowed or not. If yes then the page is redirected to the
    // page of the given key with the properties of the selected row.</methodDesc> 
    // <param>String pNavageURLKey</param>
    // <param>String p_FunctionToCheckForDisable</param>
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>PageEvent p_Page</param> 
    // <param>PageEvent p_Event</param>
    // <return>EventResult</return>
    // </method>
    //--------------------------------------------------------------------------
    private static EventResult loadRedirectPage(String pNavageURLKey 
                                               ,String p_FunctionToCheckForDisable
                                               ,BajaContext p_BajaContext
                                               ,Page p_Page
                                               ,PageEvent p_Event)
        throws Throwable
    {
        // Checks the function first. A disabled function returns the page that doDisableEvent
        // supplies, before any row data is read.
        EventResult lEventResult = OAMHandler.doDisableEvent(p_BajaContext, p_Page, p_Event, p_FunctionToCheckForDisable);
        
        if (lEventResult != null) return lEventResult;
        String lMethodNm =
            oamLogCntx(clNm, "loadRedirectPage:" + pNavageURLKey, p_BajaContext);
        Logger.println(lMethodNm, "In", 0);

        try
        {
            // Starts from the selected row's key. getMappedList encodes each row key from
            // getLinkPageProp, so it carries target, handles, ids, type, short name, SRSV, DCA and
            // nodes.
            ArrayMap lPageProperties = getSelectedRowKey(p_BajaContext, p_Event, UIX_TABLE);

            // Node and secondary node are dropped for every target except the runtime processes
            // page.
            if (pNavageURLKey.equals(RUNTIME_PROCESSES_PAGE_KEY)){
            }
            else{
                lPageProperties.remove(NODE);
                lPageProperties.remove(SEC_NODE);
            }
                
            // The configuration pages receive only the target and the manager short name, passed
            // as NAME_SERVICE_INST. Every other key of the row is cleared.
            if (pNavageURLKey.equals(CONFIG_PAGE_KEY) || pNavageURLKey.equals(CONFIG_RO_PAGE_KEY))
            {
                String lTarget = (String)lPageProperties.get("target");
                String lShortName = (String)lPageProperties.get(SHORT_NAME);
                lPageProperties.clear();
                lPageProperties.put("target", lTarget);
                lPageProperties.put(NAME_SERVICE_INST, lShortName);
            }
            
            else if (pNavageURLKey.equals(ADV_REQUEST_SEARCH_KEY)){
                lPageProperties.put("showResult", "true");
            }
            else if (pNavageURLKey.equals(OAM_ICM_STOP_KEY))
            {
                // For the selective ICM stop, ICMStopTrainHandler decides which properties
                // survive.
                lPageProperties = ICMStopTrainHandler.getRequiredPageProperties(lPageProperties);
            }
            else if (pNavageURLKey.equals(PROCESSES_PAGE_KEY))
            {
                // Both ids must be numeric strings in the row key. A missing one throws, and the
                // catch turns it into an error page.
                setMgrInSession(Integer.parseInt((String)lPageProperties.get(MGR_ID)),
                                Integer.parseInt((String)lPageProperties.get(APP_ID)),
                                p_BajaContext);
            }

            // setNavRoute receives the function name together with the page key and the adjusted
            // properties.
            Page lPage = setNavRoute(p_BajaContext, p_Page, pNavageURLKey, p_FunctionToCheckForDisable, lPageProperties);
            return(new EventResult(lPage));
        }
        catch (Exception e)
        {
            Logger.println(e, 3);
            lEventResult = createErrorPage(p_BajaContext, e.getMessage()) ;
        }
        finally
        {
            Logger.println(lMethodNm, "Out", 0);
        }
        return lEventResult;
    }        
    //---------------------------------------------------------------------------
    // <method>
    // <methodName>setMgrInSession</methodName> 
    // <methodDesc>Stores  ConcManagerBase object from list into session. </methodDesc> 
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>int p_MgrID</param>
    // <param>int p_AppID</param>
    // <return> ConcManagerBase </return>
    // </method>
    //--------------------------------------------------------------------------            
    private static ConcManagerBase setMgrInSession(int p_MgrID, int p_AppID,
                                                   BajaContext p_BajaContext)
    {
        // Copies the manager from the cached ManagerList into the session under getMgrSessionKey.
        // If the cached list has expired or lacks the manager, nothing is stored and null is
        // returned.
        ConcManagerBase lManagerInList = getMgrFromList(p_MgrID, p_AppID, p_BajaContext);
        if (lManagerInList != null){
            setSessionObject(p_BajaContext, getMgrSessionKey(p_MgrID, p_AppID), lManagerInList);
        }
        return lManagerInList;
    }

    
    public static ConcManagerBase setManagerInSession(ConcManagerBase p_Mgr, BajaContext p_BajaContext)
    {
        // Stores the given manager under the key made from its own manager and application ids. A
        // null manager is ignored, and null is returned.
        ConcManagerBase lManagerInList = p_Mgr ;
        if (lManagerInList != null){
            setSessionObject(p_BajaContext,
                             getMgrSessionKey(p_Mgr.getManagerID(), p_Mgr.getApplicationID()),
                             lManagerInList);
        }
        return lManagerInList;
    }
    //---------------------------------------------------------------------------
    // <method>
    // <methodName> getMgrFromList </methodName>
    // <methodDesc>Gets ConcManagerBase object from  local list. </methodDesc> 
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>int p_MgrID</param>
    // <param>int p_AppID</param>
    // <return> ConcManagerBase </return>
    // </method>
    //--------------------------------------------------------------------------            
    private static ConcManagerBase getMgrFromList(int p_MgrID, int p_AppID,
                                                   BajaContext p_BajaContext)
    {

        // Reads the list that getBObj caches under the container key plus "BOB_KEY". That cache
        // entry lives 120 seconds, so callers must handle a null result.
        ConcManagerBase lManagerInList = null;
        
        // Get ConcMngrBs from Cabo Lists
        Hashtable lContainer = getContainer(p_BajaContext);
        String lCacheKey = (String)lContainer.get("key");
        ManagerList lBobListMgrs = (ManagerList)getCachedObject(p_BajaContext,
                                                  append(lCacheKey, "BOB_KEY"));
        
        // Get from Cabo BO Lists
        if (lBobListMgrs != null){
            lManagerInList = lBobListMgrs.get(p_MgrID, p_AppID);
        }

        return lManagerInList;
    }
    
    //---------------------------------------------------------------------------
    // <method>
    // <methodName> getManager </methodName>
    // <methodDesc>Gets ConcManagerBase object from  session. </methodDesc> 
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>int p_MgrID</param>
    // <param>int p_AppID</param>
    // <return> ConcManagerBase </return>
    // </method>
    //--------------------------------------------------------------------------            
    public static ConcManagerBase getManager(int p_MgrID, int p_AppID,
                                                   BajaContext p_BajaContext)
    {
        // Returns only what setMgrInSession or setManagerInSession stored for these ids, or null
        // when nothing was stored.
        ConcManagerBase lManagerInSession =
            (ConcManagerBase)getSessionObject(p_BajaContext,
                                              getMgrSessionKey(p_MgrID, p_AppID));
        
        return lManagerInSession;
    }

    //---------------------------------------------------------------------------
    // <method>
    // <methodName> getOrCreateManager </methodName>
    // <methodDesc>Gets ConcManagerBase object from the local list or retrieves it
    // from the database. </methodDesc> 
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>int p_MgrID</param>
    // <param>int p_AppID</param>
    // <return> ConcManagerBase </return>
    // </method>
    //--------------------------------------------------------------------------            
    public static ConcManagerBase getOrCreateManager(int p_MgrID, int p_AppID,
                                                     Connection p_Conn,
                                                     BajaContext p_BajaContext) throws Exception
    {
        // The cached list is tried first and the database second. A hit avoids a query, and an
        // expired or incomplete list falls back to ManagerList.retrieveObject.
        ConcManagerBase lManagerInList =  getMgrFromList(p_MgrID, p_AppID, p_BajaContext);
        if (lManagerInList == null){
            lManagerInList = ManagerList.retrieveObject(p_Conn, p_MgrID, p_AppID);
        }

        return lManagerInList;
    }


    //---------------------------------------------------------------------------
    // <method>
    // <methodName> removeManagerFromSession </methodName>
    // <methodDesc>Removes ConcManagerBase from session. </methodDesc> 
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>int p_MgrID</param>
    // <param>int p_AppID</param>
    // <return> ConcManagerBase </return>
    // </method>
    //--------------------------------------------------------------------------            
    public static ConcManagerBase removeManagerFromSession(int p_MgrID, int p_AppID,
                                                   BajaContext p_BajaContext)
    {
        // Reads the entry before removing it, so the caller gets the removed manager or null.
        String lKey = getMgrSessionKey(p_MgrID, p_AppID);
        ConcManagerBase lManagerInSession =
            (ConcManagerBase)getSessionObject(p_BajaContext, lKey);
        removeSessionObject(p_BajaContext, lKey);
        return lManagerInSession;
    }

    //---------------------------------------------------------------------------
    // <method>
    // <methodName> getMgrSessionKey </methodName>
    // <methodDesc>Gets key for ConcManagerBase from session. </methodDesc> 
    // <param>int p_MgrID</param>
    // <param>int p_AppID</param>
    // <return>String </return>
    // </method>
    //--------------------------------------------------------------------------            
    public static String getMgrSessionKey(int p_MgrID, int p_AppID){
        // The key joins the page name and ConcManagerBase.createKey of the ids, so each
        // manager/application pair has its own session entry.
        return pgNm + ".ConcMngrBs." + ConcManagerBase.createKey(p_MgrID, p_AppID);
    }
    


    //---------------------------------------------------------------------------
    // <method>
    // <methodName>changeServiceState</methodName> 
    // <methodDesc>Changes the state of Generic Service </methodDesc> 
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>PageEvent p_Page</param> 
    // <param>PageEvent p_Event</param>
    // <return>EventResult</return>
    // </method>
    //--------------------------------------------------------------------------
    public static EventResult changeServiceState(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event) throws Throwable
    {
        // Applies a state change to the whole generic service named by the page, rather than to
        // one table row.
        Connection lConn = null;
        
        String lMethodNm =  oamLogCntx(clNm, "changeServiceState", p_BajaContext);
        Logger.println(lMethodNm, "In", 0);
        EventResult lEventResult = null;

        try 
        {
            //Get the choice, ID and  then name of service.
            String lChoice = p_Event.getParameter("actSrvc");
            // "actSrvc" holds the code chosen in the service-level actions list. A missing or
            // non-numeric value throws, and the catch returns an error page.
            int lChoiceID = Integer.parseInt(lChoice) ;
            // Each action has its own function (getActionFunction). A disabled function stops
            // here, before a connection is taken.
            lEventResult = OAMHandler.doDisableEvent(p_BajaContext, p_Page, p_Event, getActionFunction(lChoiceID));
            if (lEventResult != null) return lEventResult;

            String lID = PageUtil.getDecodedProperty(p_BajaContext, p_Page, "id");
            String lTarget = PageUtil.getDecodedProperty(p_BajaContext, p_Page, "target");
            String lServiceHandle = getServiceHandleProperty(p_BajaContext, p_Page);
            lConn = getAppsDatabaseConnection(p_BajaContext, lTarget);
            // If no service is found, the next line throws and the catch returns an error page.
            // The finally block returns the connection.
            GenericService lGS = getGenericService(lConn, lID, lServiceHandle, p_BajaContext);
            String lServiceName = lGS.getServiceName();
            // The display name is adjusted by ServicesHandler for this id. The id property must be
            // numeric here even when the service was found by handle.
            lServiceName = ServicesHandler.getModifiedServiceName(Integer.parseInt(lID), lServiceName, p_BajaContext);

            // Checks run in a fixed order: first the Apache/Jserv stop warning, then the abort
            // confirmation. The action runs only when neither applies. Each confirmation sends the
            // same event again with its flag set, so the second pass skips that check.
            if (isApacheJservWarn(lServiceHandle, lChoiceID, p_Event)){
                lEventResult = getWarningPage(lServiceName, true, p_BajaContext, p_Page, p_Event);
            }
            else if (isWarningAction(lChoiceID, p_Event)){
                /*
                 * A confirmation page is sent; the actual business
                 * operation is not performed yet.
                 */
                lEventResult =
                    getConfirmationPage(lChoiceID, lServiceName, true, p_BajaContext, p_Page, p_Event);
            }
            else
            {
                /* Call the method on the GS based on action. */
                
                int lRequestID = invokeChangeServiceState(lGS, lChoiceID, lConn, p_BajaContext);
                // ICM status is read after the request is submitted, to add a note when the
                // request cannot complete while the ICM is down.
                boolean isICMUp = isICMUp(lConn);
                
                //Build the message with the request id
                Locale lLocale = p_BajaContext.getLocaleContext().getLocale();
                ResourceBundle lRBundle =
                    ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                             lLocale);
                ResourceBundle lRBundleService =
                    ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                             lLocale);
            
                // The action label is the OAM bundle entry named by getAction. For example, code 1
                // (STOP_STATE) reads key "STOP".
                String lAction = lRBundle.getString(getAction(lChoiceID));
                String lMsg =
                    MessageFormat.format(lRBundleService.getString(REQ_ID_CHANGE_SERVICE_STATE), lAction, lServiceName, String.valueOf(lRequestID));

                // Returned early and set to null, so the finally block does not return the same
                // connection a second time.
                returnAppsDatabaseConnection(p_BajaContext, lConn);
                lConn = null;
            
                //Do redirection
                String lLink = BajaUtil.getRequestURLWithPageProp(p_BajaContext);
                //redirect link to page where actions have to performed.
                String lReload = getRequestPageURL(lTarget, String.valueOf(lRequestID), p_Page, p_BajaContext);

                ArrayList lStr = new ArrayList();

                lStr.add(lMsg);
                if (!isICMUp)
                {
                    lStr.add(lRBundleService.getString("REQ_COMPLETE_ONLY_WHEN_ICM_UP"));
                }

                // The info page links back to this page (lLink) and offers the request page for
                // the new request id as its reload target.
                OAMMessages lMessages = new OAMMessages("info", lStr, lLink, lReload);
                lEventResult = createMessagePage(p_BajaContext, lMessages);
            }

        }
        catch (Exception e)
        {
            // Failures from the action itself arrive here already turned into localized text by
            // invokeChangeServiceState.
            Logger.println(e, 3);
            lEventResult = createErrorPage(p_BajaContext, e.getMessage());
        }
        finally
        {
            if (lConn != null) returnAppsDatabaseConnection(p_BajaContext, lConn);
        }
        Logger.println(lMethodNm, "Out", 0);
        return lEventResult;
    }
    
    //---------------------------------------------------------------------------
    // <method>
    // <methodName>doCheckDeleteAction</methodName> 
    // <methodDesc>Checks and prompts a confirmation message before deletion </methodDesc> 
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>PageEvent p_Page</param> 
    // <param>PageEvent p_Event</param>
    // <return>EventResult</return>
    // </method>
    //--------------------------------------------------------------------------
    public static EventResult doCheckDeleteAction(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event)
        throws Throwable
    {
        // Shows a confirmation before deleting the selected manager. The actual delete happens
        // only when the deleteManager event comes back from that page.
        EventResult lEventResult = OAMHandler.doDisableEvent(p_BajaContext, p_Page, p_Event, CF_DELETE);
        if (lEventResult != null) return lEventResult;
        
        String lMethodNm = oamLogCntx(clNm, "doCheckDeleteAction", p_BajaContext);
        Logger.println(lMethodNm, "In", 0);
        try
        {
            // Kept so the confirmation URL can carry the selection on to doDeleteManager, which
            // parses it as the list index.
            String lSelected = p_Event.getParameter("TBL:selected");
            ArrayMap lRowKeyMap = getSelectedRowKey( p_BajaContext, p_Event, UIX_TABLE);
            String lAppID = (String)lRowKeyMap.get(APP_ID);
            String lMgrID = (String)lRowKeyMap.get(MGR_ID);
            String lTarget = p_Page.getProperty("target");
            
            // Both ids of the row key must be numeric. Otherwise the catch shows an error page
            // instead of the confirmation.
            int lAppIDValue = Integer.parseInt(lAppID);
            int lMgrIDValue = Integer.parseInt(lMgrID);
            
            ArrayList lMessageStrList = new ArrayList();
            
            String lMgrName = "";
            Connection lConnection = getAppsDatabaseConnection(p_BajaContext, p_Page.getProperty("target"));
            ConcManagerBase lCMB =
                getOrCreateManager(lMgrIDValue, lAppIDValue, lConnection,
                                                    p_BajaContext);
            // The connection is returned right after the lookup, because building the message
            // needs no database.
            returnAppsDatabaseConnection(p_BajaContext, lConnection);

            // Without a manager the name stays empty, and the confirmation still shows with a
            // blank name.
            if (lCMB != null) lMgrName = lCMB.getName();
            
            String lDeleteMessage =
                Misc.getResourceBundleMessage("DELETE_OBJECT",
                                              "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                              p_BajaContext);
            String lService =
                Misc.getResourceBundleMessage("SERVICE",
                                              "oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                              p_BajaContext);
            
            // The DELETE_OBJECT pattern receives the localized word for service and the manager
            // name as its two arguments.
            lMessageStrList.add(MessageFormat.format(lDeleteMessage, lService, lMgrName));

            String lLink =
                BajaUtil.getRequestURLWithPageProp(p_BajaContext);
            // Accepting sends event deleteManager with the row key and the selection to this page;
            // cancelling returns to lLink.
            lRowKeyMap.put("TBL:selected", lSelected);
            lRowKeyMap.put("event", EVENT_DELETE_MANAGER);
            String lNavigationURL = lLink + PageUtil.getDestination(p_BajaContext, "", null, lRowKeyMap);
            OAMMessages lConfirmationMessage = new OAMMessages("confirmation",
                                                              lMessageStrList, lNavigationURL, lLink,
                                                               null);
            lEventResult = createMessagePage(p_BajaContext, lConfirmationMessage) ;
        }
        catch (Exception e)
        {
            Logger.println(e, 3);
            lEventResult = createErrorPage(p_BajaContext, e.getMessage());
        }

        Logger.println(lMethodNm, "Out", 0);
        return lEventResult;
    }
    
    //---------------------------------------------------------------------------
    // <method>
    // <methodName>doDeleteManager</methodName> 
    // <methodDesc>Deletes Manager. </methodDesc> 
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>PageEvent p_Page</param> 
    // <param>PageEvent p_Event</param>
    // <return>EventResult</return>
    // </method>
    //--------------------------------------------------------------------------
    public static EventResult doDeleteManager(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event) throws Throwable
    {
        // The delete function is checked again here, so a crafted deleteManager event is still
        // refused when the function is disabled.
        EventResult lEventResult = OAMHandler.doDisableEvent(p_BajaContext, p_Page, p_Event, CF_DELETE);
        if (lEventResult != null) return lEventResult;

        String lMethodNm = oamLogCntx(clNm, "doDeleteManager", p_BajaContext);
        Logger.println(lMethodNm, "In", 0);
        try
        {
            // The event parameters carry the row key sent by doCheckDeleteAction. Event and
            // selection entries are removed below so that only the row key remains.
            ArrayMap lPageProperties = PageUtil.toArrayMap(p_BajaContext, p_Event);
            int lSelected = Integer.parseInt(p_Event.getParameter("TBL:selected"));
            //remove unnecessary entries from p_Event
            lPageProperties.remove("event");
            lPageProperties.remove("TBL:selected");
            // Loads the manager fresh from the database by the row key's ids. The selection index
            // is parsed from the event.
            ConcManagerBase lBaseManagerObj = getSelectedObject(lPageProperties, lSelected, p_Page,
                                                                p_BajaContext);
            Connection lConn = getAppsDatabaseConnection(p_BajaContext, PageUtil.getDecodedProperty(p_BajaContext, p_Page, "target"));
            String lDeleteMessage = null;
            try
            {
                // deleteManager throws with a localized message. The connection is rolled back and
                // returned before rethrowing, and the outer catch turns the message into an error
                // page.
                lDeleteMessage = deleteManager(lBaseManagerObj, lConn, p_BajaContext);
            }
            catch (Exception e)
            {
                try
                {
                    // The rollback is best effort. Its failure is only logged, so the original
                    // delete error is the one reported.
                    lConn.rollback();
                }
                catch (Exception ex)
                {
                    Logger.println(ex, 3);
                }
                returnAppsDatabaseConnection(p_BajaContext, lConn);
                throw e;
            }
            // Commit happens only after a successful delete, and before the success page is built.
            lConn.commit();
            lEventResult = createMessagePage(p_BajaContext, lDeleteMessage,  BajaUtil.getRequestURLWithPageProp(p_BajaContext));

            returnAppsDatabaseConnection(p_BajaContext, lConn);

            // Disclosures are cleared because row positions shift once a manager is gone.
            Hashtable lContainer = getContainer(p_BajaContext);
            if (lContainer.get("showHideRows") != null)
            {
                lContainer.remove("showHideRows");
            }
            
        }
        catch (Exception e)
        {
            Logger.println(e, 3);
            lEventResult = createErrorPage(p_BajaContext, e.getMessage());
        }
        Logger.println(lMethodNm, "Out", 0);
        return lEventResult;
    }
    
    
    
    //---------------------------------------------------------------------------
    // <method>
    // <methodName>changeState</methodName> 
    // <methodDesc> Retrieves the selected manager from DB and 
    // performs ACTION on it like start, stop etc.</methodDesc> 
    // <param>Redirect BajaContext p_BajaContext</param> 
    // <param>PageEvent p_Page</param> 
    // <param>PageEvent p_Event</param>
    // <return>EventResult</return>
    // </method>
    //--------------------------------------------------------------------------
    public static EventResult changeState(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event) throws Throwable
    {
        // Applies a state change to the selected instance row, with confirmations, the ICM special
        // case and an error for disabled managers.
        Connection lConn = null;
        
        String lMethodNm =  oamLogCntx(clNm, "changeState", p_BajaContext);
        Logger.println(lMethodNm, "In", 0);
        EventResult lEventResult = null;

        try
        {
            print(p_Event);
            // "chc" is the code chosen in the instance actions list. A missing or non-numeric
            // value ends in the error page.
            int lChoice = Integer.parseInt(p_Event.getParameter("chc")) ;
            
            lEventResult = OAMHandler.doDisableEvent(p_BajaContext, p_Page, p_Event, getActionFunction(lChoice));
            
            if (lEventResult != null) return lEventResult;

            Logger.println(lMethodNm, "***RmTest lChoice ="+lChoice, 0);            
            lConn = getAppsDatabaseConnection(p_BajaContext, PageUtil.getDecodedProperty(p_BajaContext, p_Page, "target"));

            // The selected manager is loaded from the database, and its enabled state is refreshed
            // before any confirmation or action.
            ConcManagerBase lBaseManagerObj = getSelectedObject(p_BajaContext, p_Page, p_Event);

            lBaseManagerObj.retrieveEnabledInfo(lConn);
            // Disabled managers are refused with their user-facing name. The connection is
            // returned on this early exit.
            if (!lBaseManagerObj.isEnabled())
            {
                // Manager is disabled; display an error message
                MessageFormat MgrNotEnabledErrMsg = new MessageFormat("") ;
                MgrNotEnabledErrMsg.applyPattern(BajaUtil.getResourceBundleString("TRAN_MGR_NOT_ENABLED_MSG",
                                                                                  "oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                                                                  p_BajaContext)) ;
                Object[] MgrNotEnabledMsgParams = { lBaseManagerObj.getUserManagerName() } ;
                lEventResult = createErrorPage(p_BajaContext, MgrNotEnabledErrMsg.format(MgrNotEnabledMsgParams));
                returnAppsDatabaseConnection(p_BajaContext, lConn);
                return lEventResult;
            }

            // The page id 0 takes the ICM path below. A non-numeric id throws, and the catch
            // returns an error page.
            int lID = Integer.parseInt(PageUtil.getDecodedProperty(p_BajaContext, p_Page, "id").toString());
            String lServiceHandle = getServiceHandleProperty(p_BajaContext, p_Page);
            String lTarget = PageUtil.getDecodedProperty(p_BajaContext, p_Page, "target");

            getContainer(p_BajaContext);

            boolean isICMUp = isICMUp(lConn);

            Locale lLocale = p_BajaContext.getLocaleContext().getLocale();
            ResourceBundle lRBundle =
                ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                         lLocale);
            ResourceBundle lRBundleService =
                ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                         lLocale);

            
            // For id 0: with the ICM down, an error page names the action. With the ICM up,
            // STOP_SELECTIVE_STATE on a supported apps version goes to the selective stop page.
            // Any other case leaves the result null, and the action runs below.
            if (lID == 0){
                if (!isICMUp){

                    String lAction = lRBundle.getString(getAction(lChoice));

                    lEventResult =
                            createErrorPage(p_BajaContext,
                                            MessageFormat.format(lRBundleService.getString("FAILED_CHANGE_ICM_STATE_ICM_DOWN_1PARAM"),
                                                                 lAction));
                        
                } else if (lChoice == STOP_SELECTIVE_STATE && OAMHandler.isGSMSupportedAppsVersion(lConn)){                        
                    lEventResult = loadRedirectPage(OAM_ICM_STOP_KEY, CF_STOP_SELECT, p_BajaContext, p_Page, p_Event);
                }
            }
            else if (isApacheJservWarn(lServiceHandle, lChoice, p_Event)){
                lEventResult = getWarningPage(getSelectedObject(p_BajaContext, p_Page, p_Event).getName(),
                                                            false, p_BajaContext, p_Page, p_Event);
            }
            else if (isWarningAction(lChoice, p_Event))
            {
                /*
                 * A confirmation page is sent; the actual business
                 * operation is not performed yet.
                 */
                lEventResult =
                    getConfirmationPage(lChoice, getSelectedObject(p_BajaContext, p_Page, p_Event).getName(),
                                        false, p_BajaContext, p_Page, p_Event);
            }

            // Null means no error, redirect, warning or confirmation page was chosen, so the
            // action now runs on the manager loaded again from the selected row.
            if (lEventResult == null)
            {
                ConcManagerBase lSelectedMgr = getSelectedObject(p_BajaContext, p_Page, p_Event);

                /* Call the method on the manager based on action. */
                int lRequestID = invokeChangeState(lSelectedMgr,
                                                       lChoice, lConn, p_BajaContext);
                //Build the message with the request id
                String  lAction = lRBundle.getString(getAction(lChoice));
                // REQ_ID_CHANGE_SERVICE_INST_STATE receives the action label, the manager name and
                // the new request id.
                String lMsg =
                        MessageFormat.format(lRBundleService.getString(REQ_ID_CHANGE_SERVICE_INST_STATE), lAction, lSelectedMgr.getName(), String.valueOf(lRequestID));

                //Do redirection
                String lLink = BajaUtil.getRequestURLWithPageProp(p_BajaContext);
                //redirect link to page where actions have to performed.
                String lReload = getRequestPageURL(lTarget, String.valueOf(lRequestID), p_Page, p_BajaContext);

                ArrayList lStr = new ArrayList();

                lStr.add(lMsg);
                // The note is added when the ICM is down, because submitted requests then wait
                // until it is up again.
                if (!isICMUp)
                {
                    lStr.add(lRBundleService.getString("REQ_COMPLETE_ONLY_WHEN_ICM_UP"));
                }
                
                OAMMessages lMessages = new OAMMessages("info", lStr, lLink, lReload);
                lEventResult = createMessagePage(p_BajaContext, lMessages);
            }
            returnAppsDatabaseConnection(p_BajaContext, lConn);
        }
        catch (Exception e)
        {
            Logger.println(e, 3);
            lEventResult = createErrorPage(p_BajaContext, e.getMessage());
        }
        Logger.println(lMethodNm, "Out", 0);
        return lEventResult;
    }

    /**
     * True only on the first pass of a STOP or ABORT on handle "Apache" or "Jserv". Once stpConf
     * is on the event, it gives false. For example, handle "Jserv", action 1 and no stpConf give
     * true.
     */
    private static boolean isApacheJservWarn(String p_ServiceHandle, int p_ActionID, PageEvent p_Event)
    {
        boolean lConfirmation = false;
        String lStopConf = p_Event.getParameter(STOP_CONFIRMATION);
       
        //confirm if somebody wants to stop/abort apache
        if ((JavaUtil.areEqual(p_ServiceHandle, "Apache") || JavaUtil.areEqual(p_ServiceHandle, "Jserv")) &&
            (p_ActionID == STOP_STATE || p_ActionID == ABORT_STATE) &&
            (lStopConf == null)){

            lConfirmation = true;
        }
        return lConfirmation;
    }


    /**
     * Any ABORT without abrtConf asks for confirmation first, whatever the handle is. Every other
     * action code gives false.
     */
    private static boolean isWarningAction(int p_ActionID, PageEvent p_Event) {
        boolean lConfirmation = false;
        String lAbrtConf = p_Event.getParameter(ABORT_CONFIRMATION);
        
        //confirm if somebody wants to abort the process;
        if ((p_ActionID == ABORT_STATE)
            && (lAbrtConf == null))
        {
            lConfirmation = true;
        }
        return lConfirmation;
    }
    
    /**
     * Queries the ICM status on the given connection on each call. The initial true is
     * overwritten, and query failures propagate to the caller.
     */
    public static boolean isICMUp(Connection pConn)
        throws Exception
    {
        boolean isICMUp = true;
        InternalConcManagerStatus lICMStatus = new InternalConcManagerStatus() ;
        lICMStatus.retrieveStatus(pConn) ;
        isICMUp = lICMStatus.isStatusUp();

        return isICMUp;
    }
    
    /**
     * Builds a two-line confirmation: the Apache stop warning, worded for the whole service or for
     * one instance, and a continue question. Accepting regenerates this page's URL for the same
     * event with all event parameters plus stpConf=true, so the handler runs again and passes the
     * check.
     */
    public static EventResult getWarningPage(String p_ServiceName, boolean pAllServices, BajaContext p_BajaContext, Page p_Page, PageEvent p_Event) throws Throwable
    {
        String lMethodNm = oamLogCntx(clNm, "getWarningPage", p_BajaContext);
        Logger.println(lMethodNm, "In", 0);
            
        String lDesc = null;

        ArrayList lMessageList = new ArrayList();
        if (pAllServices)
        {
            lDesc = BajaUtil.getResourceBundleString("WARNING_STOP_APACHE_TYPE",
                                                     SERVICE_RB,
                                                     p_BajaContext);
        }
        else
        {
            lDesc = BajaUtil.getResourceBundleString("WARNING_STOP_APACHE",
                                                     SERVICE_RB,
                                                     p_BajaContext);
        }
        // The warning pattern takes the service or instance name as its single argument.
        String lManagerList = MessageFormat.format(lDesc, p_ServiceName);
        lMessageList.add(lManagerList);
        lMessageList.add(BajaUtil.getResourceBundleString("SHALL_CONTINUE",
                                                          OAM_RB,
                                                          p_BajaContext));
        
        String lLink = BajaUtil.getRequestURLWithPageProp(p_BajaContext);
        ArrayMap lPageProperties = PageUtil.toArrayMap(p_BajaContext, p_Event);
        lPageProperties.put(ServiceInstHandler.STOP_CONFIRMATION, "true");
        String lNavigateURL = PageUtil.generatePageURL(true, p_BajaContext, p_Page,
                                                              p_Event.getName(), lPageProperties);
        EventResult lEventResult =  createMessagePage(p_BajaContext,
                                              new OAMMessages("confirmation",
                                                              lMessageList, lNavigateURL,
                                                              lLink, null));

        Logger.println(lMethodNm, "Out", 0);
        return lEventResult;
    }
         

    /**
     * Returns the ManagerList for this page from the cache, or builds and caches a new one, then
     * applies the sort state of the table. The list it returns is not yet filled; callers fill it
     * with one of the populate methods.
     */
    protected static ManagerList getBObj(BajaContext conext, Page page)
        throws Exception
    {
 
        String lMethodNm = oamLogCntx(clNm, "getBObj", conext);
        Logger.println(lMethodNm, "In", 0);
        // The session value is moved into the container first, so the constructor below can read
        // the service name from there.
        moveSessionToContainer(conext, SERVICE_NAME_KEY);
        Hashtable lContainer = getContainer(conext);
        String lCacheKey = (String)lContainer.get("key");
        // The cache key is the container key plus "BOB_KEY". getMgrFromList builds the same key to
        // find this list.
        lCacheKey = append(lCacheKey, "BOB_KEY");
        ManagerList lObject = (ManagerList)getCachedObject(conext, lCacheKey);
        if (lObject == null)
        {
            String lTarget = page.getProperty("target");
            String lID = page.getProperty("id");
            // With an id, the list is tied to that service and carries its name. Without one, only
            // the target is known.
            if (lID != null)
            {
                int lIDInt = Integer.parseInt(lID);
                String lName = (String)lContainer.get(SERVICE_NAME_KEY);
                lObject = new ManagerList(lTarget, lIDInt, lName) ;                
            }
            else
            {
                lObject = new ManagerList(lTarget) ;
            }
            // Cached for 120 * 1000 ms, that is two minutes, after which the next call builds a
            // new list.
            setCachedObject(conext, lCacheKey, lObject, (120L * 1000L));
        }
        // Sort column and order come from the table's container state. The defaults are column 1
        // and getDefaultSortOrder for the current column.
        int lSortColumn =
            Integer.parseInt(getSORT_COLUMN(lContainer, UIX_TABLE, String.valueOf(DEFAULT_SORT_COLUMN))) ;
        boolean lSortOrder = getSORT_ORDER(lContainer, UIX_TABLE,
                                               getDefaultSortOrder(lSortColumn));
        Logger.println(lMethodNm, "lSortColumn:" + lSortColumn, 0);
        Logger.println(lMethodNm, "lSortOrder:" + lSortOrder, 0);
    
        // getSortAttrib maps the column to the list attribute. For example, column 4 (running
        // requests) sorts on attribute 5, and column 5 (pending requests) on attribute 4.
        lObject.setSort(getSortAttrib(lSortColumn), lSortOrder);

        // The start index is read only for the debug trace below. Paging itself happens in
        // getDataTable.
        int lStartIndex = getSTART_INDEX(lContainer, UIX_TABLE);
        if (DEBUG)
        {
            Logger.println("OAM:", "lSortColumn: " + lSortColumn, 0);
            Logger.println("OAM:", "lSortOrder: " + lSortOrder, 0);
            Logger.println("OAM:", "lStartIndex: " + lStartIndex, 0);
        }
        Logger.println(lMethodNm, "Out", 0);
        
 

       return lObject;
    }
              

    /**
     * Decides whether the create and edit controls render, and with a handle fills the list of
     * service types that can be created.
     */
    public static DataObject getCreateEditRenderMap(RenderingContext p_Context, String p_PageKey, String p_FunctionKey)
    {
        BajaContext lBContext = BajaRenderingContext.getBajaContext(p_Context);
        Page lPageInfo = PageUtil.getDecodedPage(lBContext, BajaRenderingContext.getPage(p_Context));
        
        DictionaryData lReturnDO = new DictionaryData ();
        String leAllowCreate = lPageInfo.getProperty("ac");
        String leAllowEdit = lPageInfo.getProperty("ae");
        Boolean lRenderCreate = new Boolean(false);
        Boolean lRenderEdit = null;
        Boolean lRenderSvcList = new Boolean(false);

        // When ae is absent, the allow-edit flag is read from the database for the page id. A
        // missing or bad id uses -1000, and failures are only logged, leaving ae null.
        if (leAllowEdit == null)
        {
            int lID = -1000;
            try
            {
                String lIDString = lPageInfo.getProperty("id");

                if (!JavaUtil.isNullOrEmpty(lIDString))
                {
                    try
                    {
                        lID = Integer.parseInt(lIDString);
                    }
                    catch(NumberFormatException ex)
                    {
                        Logger.println(ex, 3);
                        lID = -1000;
                    }
                }

                Connection lConn = getAppsDatabaseConnection(p_Context, PageUtil.getDecodedProperty(lBContext, lPageInfo, "target"));
                leAllowEdit = GenericService.getPropertyAllowEdit(lID, lConn);
                returnAppsDatabaseConnection(p_Context, lConn);
            }
            catch (Exception ex)
            {
                Logger.println(ex, 3);
            }
        }

        String lHandle = PageUtil.getDecodedProperty(lBContext, lPageInfo, HANDLE);
        // With a handle, edit always renders, and create renders only when at least one service
        // type matches the handle pattern. Without a handle, ac and ae decide, and only exactly
        // "Y" renders.
        if (!JavaUtil.isNullOrEmpty(lHandle))
        {
            lRenderEdit = new Boolean(true);

            String lTarget = PageUtil.getDecodedProperty(lBContext, lPageInfo, "target");
            // The handle becomes a prefix pattern: "ABC" becomes "ABC%". A handle that already
            // contains '%' is used as it is.
            if (lHandle.indexOf('%') < 0) lHandle += "%";
            DataObject[] lOA = null;
            try
            {
                Connection lConn = getAppsDatabaseConnection(p_Context, lTarget);
                ArrayList lAL = CpLOVUtil.getServiceTypeLOV(lConn, lHandle.trim(), "Y");
                returnAppsDatabaseConnection(p_Context, lConn);

                if (lAL != null && lAL.size() > 0)
                {
                    lRenderCreate = new Boolean(true);
                    lRenderSvcList = new Boolean(true);
                    int lSize = lAL.size();

                    lOA = new DataObject[lSize];
                    for (int i = 0; i < lSize; i++)
                    {
                        ArrayMap lTempMap = (ArrayMap)lAL.get(i);

                        ArrayMap lMap = new ArrayMap(2);
                        // Column 0 of each LOV row is the service id and column 1 its name, stored
                        // in the row map under keys "0" and "1".
                        lMap.put("id", lTempMap.get(String.valueOf(0)));
                        lMap.put(NAME, lTempMap.get(String.valueOf(1)));
                        lOA[i] = new DictionaryData(lMap);
                    }
                }

                // With no matching types, lOA stays null and serviceNames is set from a null
                // array, while both create flags stay false.
                lReturnDO.put("serviceNames", new ArrayDataSet(lOA));
            }
            catch (Exception ex)
            {
                Logger.println(ex, 3);
            }
        }
        else
        {
            if (leAllowCreate != null && leAllowCreate.length() > 0)
            {
                lRenderCreate = new Boolean(leAllowCreate.equals("Y"));
            }
            else
            {
                lRenderCreate = new Boolean(false);
            }

            if (leAllowEdit != null && leAllowEdit.length() > 0)
            {
                lRenderEdit = new Boolean(leAllowEdit.equals("Y"));
            }
            else
            {
                lRenderEdit = new Boolean(false);
            }
        }
        
        lReturnDO.put("renderCreate", lRenderCreate);
        lReturnDO.put("renderEdit", lRenderEdit);
        lReturnDO.put("renderServiceNameList", lRenderSvcList);

        // Saves the returned map under this method's name through OAMSupportUtil.savePage before
        // returning it.
        OAMSupportUtil.savePage(p_Context, ServiceInstHandler.clNm+".getCreateEditRenderMap", lReturnDO);
        return lReturnDO;
    }    
 


    //---------------------------------------------------------------------------
    // <method>
    // <methodName>getActionsRenderMap</methodName> 
    // <methodDesc>Returns dictionary object with the service and service instance
    // actions and the flags telling whether they are rendered.</methodDesc> 
    // <param>RenderContext p_Context</param> 
    // <param>String p_PageKey - Key for function customization</param> 
    // <param>String p_FunctionKey - Key for function customization</param>
    // <return>DataObject</return>
    // </method>
    //--------------------------------------------------------------------------
    public static DataObject getActionsRenderMap(RenderingContext p_Context, String p_PageKey, String p_FunctionKey)
    {
        // Builds the service-level and instance-level action lists, each filtered by function
        // customization, with render flags.
        String lMethodNm = oamLogCntx(clNm, "getActionsRenderMap", p_Context);
        Logger.println(lMethodNm, "In", 0);

        BajaContext lBajaContext = BajaRenderingContext.getBajaContext(p_Context);
        Page lPage = BajaRenderingContext.getPage(p_Context);
        Page lPageInfo = PageUtil.getDecodedPage(lBajaContext, lPage);
        ArrayMap lMap = new ArrayMap();

        String lSRSV = lPageInfo.getProperty("SRSV");
        String lAC = lPageInfo.getProperty("ac");

        String lHandle = PageUtil.getDecodedProperty(lBajaContext, lPageInfo, HANDLE);

        // SRSV holds four Y/N flags for the action groups start/stop/abort, restart,
        // suspend/resume and verify. An empty value means all four are on.
        if (JavaUtil.isNullOrEmpty(lSRSV))
        {
            lSRSV = "YYYY";
        }

        String lServiceHandle = getServiceHandleProperty(lBajaContext, lPage);
        if (JavaUtil.isNullOrEmpty(lServiceHandle))
            lServiceHandle = "";

        // Service-level actions apply only without a handle and for service handles other than
        // ICM, CRM and FNDSCH. They appear only when the service has more than one instance (size
        // above 1).
        if (JavaUtil.isNullOrEmpty(lHandle) && !(lServiceHandle.equals(ICM_HANDLE) ||
                                        lServiceHandle.equals(CRM_HANDLE) || 
                                        lServiceHandle.equals("FNDSCH")))
        {
            try
            {
                ManagerList lBObj = getBObj(lBajaContext, lPage);
                Connection lConn = getAppsDatabaseConnection(p_Context, lBObj.getAppsName());

                // Fills the cached list from the database for this service, so its size counts the
                // current instances.
                lBObj.populateAllList(lConn, lBObj.getServiceId());
       
                if (lBObj.size() > 1)
                {
                    lMap.put(RENDER_SERVICE_ACTIONS,
                             Boolean.TRUE);

                    // The true argument asks for the "_ALL" message keys used by service-level
                    // labels.
                    ListDataObjectList lDO = getActionsDataObject(lSRSV,
                                                                  true, lBajaContext);
                    ListDataObjectList lFilteredList =
                        checkFunctionsForActions(lDO, p_Context, p_PageKey, p_FunctionKey);
                    
                    // Null means customization disabled every action, so the whole service-level
                    // control is hidden.
                    if (lFilteredList == null)
                    {
                        lMap.put(RENDER_SERVICE_ACTIONS,
                                 Boolean.FALSE);
                    }
                    else
                    {
                        lMap.put(SERVICE_ACTIONS, lFilteredList);
                    }
                }
                else
                {
                    lMap.put(RENDER_SERVICE_ACTIONS,
                             Boolean.FALSE);
                }
                returnAppsDatabaseConnection(p_Context, lConn);
            }
            catch(Exception ex)
            {
                // On a failure the service-level render flag may stay unset, and the
                // instance-level actions below are still built.
                Logger.println(ex, 3);
            }
        }
        else
        {
            lMap.put(RENDER_SERVICE_ACTIONS,
                     Boolean.FALSE);             
            
        }

        ListDataObjectList lFinalTempList = null;
        // ICM instances get a fixed list: selective stop, stop all, abort and verify. All other
        // handles follow SRSV.
        if (lServiceHandle.equals(ICM_HANDLE)){
            lFinalTempList = getActionsDataObjectForICM(lBajaContext, false);
        }
        else {
            lFinalTempList = getActionsDataObject(lSRSV, false, lBajaContext);
        }

        ListDataObjectList lFilteredFinalTempList = checkFunctionsForActions(lFinalTempList, p_Context, p_PageKey, p_FunctionKey);
        if (lFilteredFinalTempList == null)
        {
            lMap.put(RENDER_SERVICE_INST_ACTIONS,
                     Boolean.FALSE);             
        }
        else
        {
            lMap.put(SERVICE_INST_ACTIONS, lFilteredFinalTempList);
        }            
        
        Logger.println(lMethodNm, "Out", 0);
        DictionaryData lReturnDO = new DictionaryData(lMap);
        OAMSupportUtil.savePage(p_Context, ServiceInstHandler.clNm+".getActionsRenderMap", lReturnDO);
        return lReturnDO;
    }

    /**
     * Keeps each action whose function render key is TRUE in the customization. It returns null
     * for empty input or when nothing survives, which callers read as "hide".
     */
    private static ListDataObjectList checkFunctionsForActions(ListDataObjectList pList, RenderingContext p_Context, String p_PageKey, String p_FunctionKey)
    {
        ListDataObjectList lListToReturn = null;
        
        if (pList != null && pList.getLength() > 0){ 
            lListToReturn = new ListDataObjectList();
            int lSize = pList.getLength();

            DataObject lFnDO = getFunctionsCustomization(p_Context, p_PageKey, p_FunctionKey);
            
            for (int i =0 ; i < lSize ; i++){
                DictionaryData lDD = (DictionaryData)pList.getItem(i);
                // ACTION_ID holds the code as a string, set by getActionArrayMap. A non-numeric
                // value would throw NumberFormatException, which this method does not catch.
                int lActionID = Integer.parseInt((String)lDD.selectValue(p_Context,
                                                                        ServiceInstHandler.ACTION_ID));
                String lFunctionName = null;
                
                // Maps the action code to its function. Codes without a case here leave the
                // function name null.
                switch (lActionID)
                {
                case START_STATE :
                    {
                        lFunctionName =
                            CF_START;
                        break;
                    }
                case STOP_STATE :
                    {
                        lFunctionName =
                            CF_STOP;
                        break;
                    }
                case RE_START_STATE:
                    {
                        lFunctionName =
                            CF_RESTART;
                        break;
                    }
                case SUSPEND_STATE:
                    {
                        lFunctionName =
                            CF_SUSPEND;
                        break;
                    }
                case RESUME_STATE:
                    {
                        lFunctionName =
                            CF_RESUME;
                        break;
                    }
                case ABORT_STATE:
                    {
                        lFunctionName =
                            CF_ABORT;
                        break;
                    }
                case VERIFY_STATE:
                    {
                        lFunctionName =
                            CF_VERIFY;
                        break;
                    }
                case STOP_SELECTIVE_STATE:
                    {
                        lFunctionName =
                            CF_STOP_SELECT;
                        break;
                    }
                }
                
                Boolean lFnCustObj =
                    (Boolean)lFnDO.selectValue(p_Context, ServicesHandler.makeFunctionRenderKey(lFunctionName));

                // Only an explicit TRUE keeps the action. Null or FALSE drops it.
                if (Boolean.TRUE.equals(lFnCustObj))
                {
                    lListToReturn.addItem(lDD);
                }
            }
        }
        
        // An empty result is turned into null so the caller can test a single value.
        if (lListToReturn != null && lListToReturn.getLength() == 0){
            lListToReturn = null;
        }
        return lListToReturn;
    }
    

    /**
     * Builds the table model for the current block: header text, rows, sort state, column headers,
     * render flags and disclosure flags. Errors go into an error node instead of propagating.
     */
    public static DataObject getDataTable(RenderingContext context,
                                          String p_PageKey, String p_DataObjectKey)
    {
        String lMethodNm = oamLogCntx(clNm, "getDataTable", context);
        Logger.println( lMethodNm, "In", 0);
        
        Exception exception = null;
        String lHeader = null;
        TableData lTableData = null;
        ArrayMap   lRenderMapData = null;
        DataObject lSortStates = null;
        DataObject columnHeaderData = null;
        String lServiceHandle = null;
        ConcManagerBase lMobj = null;
        Connection lConn = null;
 
        BajaContext lContext = BajaRenderingContext.getBajaContext(context);
        try
        { 
            Page page = BajaRenderingContext.getPage(context);
            // Decodes the page properties first, so encoded values such as the handle are read in
            // plain form below.
            PageUtil.decodePageProperties(lContext, page);

            lServiceHandle = getServiceHandleProperty(lContext, page);

            Hashtable lCon = getContainer(lContext);

            // On a reload not caused by doHideShow, the disclosed rows are cleared. A show/hide
            // event set SHOW_HIDE_EVENT_KEY to keep them for this render.
            if (isPageReloaded(context))
            {
                if ((lCon.get("showHideRows") != null) && (lCon.get(SHOW_HIDE_EVENT_KEY) == null))
                {
                    lCon.remove("showHideRows");
                }
            }

            // Remove the Show/hide flag so that it applies to this rendering only.
            if (lCon.get(SHOW_HIDE_EVENT_KEY) != null)
            {
                    lCon.remove(SHOW_HIDE_EVENT_KEY);
            }
            
            // -1000 marks a missing or non-numeric id. It also turns off the detail column further
            // down.
            String lIDString = page.getProperty("id");
            int lID = -1000;
            if (!JavaUtil.isNullOrEmpty(lIDString))
            {
                try
                {
                    lID = Integer.parseInt(lIDString);
                }
                catch (NumberFormatException e)
                {
                    Logger.println(e, 3);
                    lID = -1000;
                }
            }
            
            // Any non-null request id selects the request branch below, even an empty one.
            String lRequestID = page.getProperty(REQUEST_ID);
        
            //Get the Manager List
            ManagerList lBObj = getBObj(lContext, page);
            //get connection from manager List
            lConn = getAppsDatabaseConnection(context, lBObj.getAppsName());

            // The ids below are read raw from the page, while the handle is decoded.
            String lHandle = PageUtil.getDecodedProperty(lContext, page, HANDLE);
            String lMgrID = page.getProperty(MGR_ID);
            String lAppID = page.getProperty(APP_ID);

            int lMgrIDValue = -1000;
            int lAppIDValue = -1000;
            // Both ids must parse. Otherwise both fall back to -1000, and the single-manager
            // branch is skipped.
            if (!JavaUtil.isNullOrEmpty(lMgrID) && !JavaUtil.isNullOrEmpty(lAppID))
            {
                try
                {
                    lMgrIDValue = Integer.parseInt(lMgrID);
                    lAppIDValue = Integer.parseInt(lAppID);
                }
                catch (NumberFormatException e)
                {
                    Logger.println(e, 3);
                    lMgrIDValue = -1000;
                    lAppIDValue = -1000;
                }
            }
            
            if (DEBUG)
            {
                Logger.systemOutPrintln("HANDLE:" + HANDLE);
                Logger.systemOutPrintln("Value:" + lHandle);
            }

            // Rows come from one source, chosen in this order: a request id lists the managers for
            // that request; else valid manager and application ids list that one manager; else a
            // handle lists managers matching the handle pattern; else all instances of the
            // service.
            if (lRequestID != null)
            {
                //Populate Manager List for Request id
                lBObj.populateListforRequest(lConn, lRequestID);
                lHeader = getTableHeaderForReq(lContext, lBObj.getAppsName(), lRequestID);
            }
            else if (lMgrIDValue >= 0 && lAppIDValue >= 0)
            {
                lMobj = ManagerList.retrieveObject(lConn, lMgrIDValue, lAppIDValue);
                if (lMobj != null)
                    lBObj.addToList(lMobj);
                
                lHeader = getTableHeader(lBObj, lContext);
            }
            else if (lHandle != null)
            {
                Logger.println(lMethodNm, HANDLE+"="+lHandle, 0);
                // The handle becomes a prefix pattern, as in getCreateEditRenderMap: "ABC" becomes
                // "ABC%".
                if (lHandle.indexOf('%') < 0) lHandle += "%";
                lBObj.populateAllListForHandle(lConn, lHandle);
                // For handle listings the header is the page's decoded name property, not a
                // formatted message.
                lHeader = PageUtil.getDecodedProperty(lContext, page, NAME);
            }
            else
            {
                //Populate ManagerList for the service id
                lBObj.populateAllList(lConn, lBObj.getServiceId());
                lHeader = getTableHeader(lBObj, lContext);
            }
            // Returned and set to null, so the catch does not return the same connection again.
            returnAppsDatabaseConnection(context, lConn);
            lConn = null;
 
            int lStartIndex = getSTART_INDEX(lCon, UIX_TABLE);
            // One block of BLOCK_SIZE rows from the start index. Start 25 fetches rows 25 to 49,
            // or fewer at the end of the list.
            ArrayList lPossibleRows = lBObj.getList(lStartIndex, BLOCK_SIZE);


            DataObject lFilterPropertyMap = getFunctionsCustomization(context, p_PageKey, p_DataObjectKey);
            
            Boolean lDisableViewStsLink = (Boolean)lFilterPropertyMap.selectValue(context, ServicesHandler.makeFunctionDisableKey(CF_VIEW_STS));
            // FNDOPP rows get the status link disabled, whatever the customization says.
            if (_isOPP(lServiceHandle)){
                lDisableViewStsLink = Boolean.TRUE;
            }
                
            DataObject[] lDA =
                getMappedList(lStartIndex, lBObj, lPossibleRows, lContext, page, 
                              lDisableViewStsLink,
                              (Boolean)lFilterPropertyMap.selectValue(context, ServicesHandler.makeFunctionDisableKey(CF_VIEW_PROC)),
                              (Boolean)lFilterPropertyMap.selectValue(context, ServicesHandler.makeFunctionDisableKey(CF_VIEW_REQ))
                              );
            
            // TableData receives the block, its start and the total size, so the table can page
            // through the whole list.
            lTableData = new TableData(lDA, lStartIndex, lBObj.size());
            lTableData.setBlockSize(BLOCK_SIZE);
            // getSortColumn maps the list's sort attribute back to a column index for the header
            // sort indicators.
            lSortStates =
                getSortStates(getSortColumn(lBObj.getSortAttrib()), JavaUtil.sortOrder(lBObj.getSortOrder()),
                              MAP_COUNT);
            
            columnHeaderData =
                getColumnHeaders(context, lServiceHandle, lSortStates);
            
            lRenderMapData = new ArrayMap();

            // The pending column shows for request-column handles or a request id, except FNDOPP.
            // The running column shows under the same condition, except for ICM and CRM. For
            // example, handle FNDCRM without a request id shows pending but not running.
            boolean lRenderPendingReqCol =
                (_needRequestsCol(lServiceHandle) ||
                 _needPositionCol(lContext, page)) &&
                (!_isOPP(lServiceHandle))
                ;
            boolean lRenderRunningReqCol =
                (_needRequestsCol(lServiceHandle) || _needPositionCol(lContext, page))
                &&
                (!_isICMCRM(lServiceHandle));
                
            boolean lRenderTimeOutCountCol = JavaUtil.areEqual(lServiceHandle, "FNDTM");
                
            String lDest = lContext.getPageEncoder().encodePageURL(page);

            lRenderMapData.put(FORM_DESTINATION,lDest);
            lRenderMapData.put(RENDER_PENDING_REQ, String.valueOf(lRenderPendingReqCol));
            lRenderMapData.put(RENDER_RUNNING_REQ, String.valueOf(lRenderRunningReqCol));
            
            // The process columns are hidden for ICM, CRM and FNDSM, matching the headers built in
            // getColumnHeaders.
            lRenderMapData.put(RENDER_PROCS,
                               String.valueOf(!(_isICMCRM(lServiceHandle) || _isSvcMgr(lServiceHandle))));
            lRenderMapData.put(REQ_POS_RENDER, String.valueOf(_needPositionCol(lContext, page)));
            lRenderMapData.put(RENDER_TIME_OUTS_COUNT, String.valueOf(lRenderTimeOutCountCol));
            
            lRenderMapData.put(RENDER_THREAD_PER_PROC, String.valueOf(_isOPP(lServiceHandle)));
            lRenderMapData.put(RENDER_DEBUG_LEVEL, String.valueOf(_isOPP(lServiceHandle)));
            
            boolean lRenderDetailColumn = true;
            // The detail column shows only for page ids 0 to 3, the same range in which doHideShow
            // records disclosures.
            if (lID >= 0 &&
               lID < 4){
               lRenderDetailColumn = true;
            }
            else{
                lRenderDetailColumn = false;
            }
            
            if (lRenderDetailColumn){
                lRenderMapData.put("renderDetail", Boolean.TRUE);
            }
            else
            {
                lRenderMapData.put("renderDetail", Boolean.FALSE);
            }
            Logger.println(lMethodNm, "RENDER_TIME_OUTS_COUNT:"+RENDER_TIME_OUTS_COUNT, 0);
            Logger.println(lMethodNm, "renderTimeOut:"+lRenderTimeOutCountCol, 0);
        }
        catch (Exception e)
        {
            // The exception is kept for getTableDataMap, which then builds an error node. The
            // connection is returned here when it is still held.
            Logger.println(e, 3);
            Logger.systemOutPrintln(e.getMessage());
            exception = e ;
            if (lConn != null)
            {
                try
                {
                    returnAppsDatabaseConnection(context, lConn);
                }
                catch (Exception ex)
                {
                    Logger.println(ex, 3);
                }
            }
         }
        Logger.println(lMethodNm, "Out", 0);

        DictionaryData lReturnDO =
            getTableDataMap(exception, lHeader, lTableData, lSortStates,
                            columnHeaderData, lRenderMapData);
        // Disclosure flags are added even after a failure, and the array always has BLOCK_SIZE
        // entries for the visible rows.
        Boolean[] lShowHideObjectArray = getShowRowsObject(lContext);
        lReturnDO.put("showHideRows", new ArrayDataSet(lShowHideObjectArray, "disclosed"));
        lReturnDO.put(SERVICE_HANDLE, lServiceHandle);
        
        OAMSupportUtil.savePage(context, clNm + ".getDataTable", lReturnDO);
        return lReturnDO;
    }

    /**
     * Returns an error node with the exception text, or an ok node with header, table, sort state,
     * column headers and render map.
     */
    public static DictionaryData getTableDataMap(Exception exception, String header,
                                                 DataObject currentTable,
                                                 DataObject sortState, DataObject colheader,
                                                 ArrayMap renderMap) throws NullPointerException
    {
        ArrayMap lMap = new ArrayMap(4, 4);
        if (exception != null)
        {
            lMap.put("node", "errNode");
            lMap.put("errMsg", exception.toString());
        }
        else
        {
            lMap.put("node", "okNode");
            lMap.put("header", header);
            lMap.put("currentTable", currentTable);
            lMap.put("sortState", sortState);
            lMap.put(COL_HEADER, colheader);

            DataObject lDo = new DictionaryData(renderMap);
            lMap.put(RENDER_MAP, lDo);
        }

        return new DictionaryData(lMap);
    }

    /**
     * SERVICE_INSTANCES_FOR takes the service name and the apps name. Without a service name,
     * SERVICE_INSTANCES takes only the apps name.
     */
    private static String getTableHeader(ManagerList mListObject,
                                         BajaContext p_BajaCtx)
    {
        String lAppName = mListObject.getAppsName();
        String lServiceName = mListObject.getServiceName();
        
        Locale lLocale = p_BajaCtx.getLocaleContext().getLocale();
        ResourceBundle lRBundle =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                     lLocale);
        String lMsg = null;
        if (!JavaUtil.isNullOrEmpty(lServiceName)){
            lMsg =
                    MessageFormat.format(lRBundle.getString(SERVICE_INSTANCES_FOR),
                                         lServiceName, lAppName);
        }
        else {
            lMsg =
                    MessageFormat.format(lRBundle.getString("SERVICE_INSTANCES"),
                                         lAppName);
        }
        return lMsg;
    }

    /**
     * Reuses SERVICE_INSTANCES_FOR and puts the formatted REQUEST_ID_FOR text, with the request
     * id, into the service-name slot.
     */
    private static String getTableHeaderForReq(BajaContext p_BajaCtx, String p_AppName, String p_ReqID)
    {
        String lAppName = p_AppName;
        String lReqName = null;
        
        Locale lLocale = p_BajaCtx.getLocaleContext().getLocale();
        ResourceBundle lRBundle =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                     lLocale);
        ResourceBundle lRBundleReq =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",
                                     lLocale);
        String lMsg = lRBundle.getString(SERVICE_INSTANCES_FOR);
                
        String lRequestMsg = lRBundleReq.getString("REQUEST_ID_FOR");        
        
        lReqName = MessageFormat.format(lRequestMsg, p_ReqID);        
        lMsg = MessageFormat.format(lMsg, lReqName, lAppName);
        
        return lMsg;
    }
    
    /**
     * Builds the header from the raw page properties name and target, without decoding them.
     */
    public static DataObject getTableHeader(RenderingContext p_Context, String p_PageKey, String p_DataObjectKey)
    {
        String lMethodName = "getTableHeader";
        if (DEBUG)
        {
            Logger.systemOutPrintln("In:" + clNm + "." + lMethodName);
        }
        ArrayMap lMap =null;

        BajaContext p_BajaCtx = BajaRenderingContext.getBajaContext(p_Context) ;
        Page lPg = BajaRenderingContext.getPage(p_Context);
        String lAppName = lPg.getProperty("target");
        String lServiceName = lPg.getProperty(NAME);
        
        Locale lLocale = p_BajaCtx.getLocaleContext().getLocale();
        ResourceBundle lRBundle =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                     lLocale);
        String lMsg =
            MessageFormat.format(lRBundle.getString(SERVICE_INSTANCES_FOR),
                                 lServiceName, lAppName);
        
        lMap = new ArrayMap(1);
        lMap.put("header", lMsg );
        
        return new DictionaryData(lMap);
    }


    /**
     * Builds one entry per column index 0 to 11. A hidden column still gets an entry, with an
     * empty map, so the positions stay aligned with the D_ indexes.
     */
    public static DictionaryData getColumnHeaders(RenderingContext context, 
                                                  String p_ServiceHandle,
                                              DataObject p_ColState)
    {
        String lMethodNm = oamLogCntx(clNm, "getColumnHeaders", context);
        Logger.println( lMethodNm, "In", 0);

        BajaContext p_BajaCtx = BajaRenderingContext.getBajaContext(context);

        Locale lLocale = p_BajaCtx.getLocaleContext().getLocale();

        ResourceBundle lRBundle =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                     lLocale);
        ResourceBundle lRBundleGen =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                     lLocale);
        ResourceBundle lRBundleReq =
             ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",
                                      lLocale); 
        ArrayMap lMap = null;
        ArrayMap lChildMap = null;

        
        // The visibility rules match those in getDataTable and getMappedList, so headers, render
        // flags and row values agree.
        boolean lRequestCol = _needRequestsCol(p_ServiceHandle);
        boolean lPositionCol = _needPositionCol(p_BajaCtx, BajaRenderingContext.getPage(context));

        boolean lCheckICMCRM = _isICMCRM(p_ServiceHandle);
        boolean lCheckICM = JavaUtil.areEqual(p_ServiceHandle, ICM_HANDLE);
        boolean lCheckSM = _isSvcMgr(p_ServiceHandle);
        boolean lCheckTM = JavaUtil.areEqual(p_ServiceHandle, "FNDTM");
        boolean lCheckOPP = _isOPP(p_ServiceHandle);

        DataObject[] lColumn = new DataObject[D_TOTAL];

        for (int i = 0; i<D_TOTAL; i++)
        {
            String lTempCol = String.valueOf(i);
            lChildMap = new ArrayMap();
            
            switch (i)
            {
            case D_NAME:
                {
                    // Each visible header carries its sort state from p_ColState under
                    // "column<i>", its localized label, and its index as "num".
                    lChildMap.put("sort", p_ColState.selectValue(context, "column"+lTempCol));
                    lChildMap.put("value", lRBundleGen.getString("NAME"));
                    lChildMap.put("num", lTempCol);
                    break;
                }
            case D_STATE:
                {
                    lChildMap.put("sort", p_ColState.selectValue(context, "column"+lTempCol));
                    lChildMap.put("value", lRBundleGen.getString("STATE"));
                    lChildMap.put("num", lTempCol);
                    break;
                }
            case D_STATUS:
                {
                    lChildMap.put("sort", p_ColState.selectValue(context, "column"+lTempCol));
                    lChildMap.put("value", lRBundleGen.getString("STATUS"));
                    lChildMap.put("num", lTempCol);
                    break;
                }
            case D_RUNNING_REQUESTS:
                {
                    if (lRequestCol || lPositionCol)
                    {
                        if(!lCheckICMCRM)
                        {
                            lChildMap.put("sort", p_ColState.selectValue(context, "column"+lTempCol));
                            lChildMap.put("value", lRBundle.getString("RUNNING_REQUESTS"));
                            lChildMap.put("num", lTempCol);
                        }
                    }
                    break;
                }
            case D_PENDING_REQUESTS:
                {
                    if (lRequestCol || lPositionCol)
                    {
                        if (!lCheckOPP)
                        {
                            lChildMap.put("sort",
                                          p_ColState.selectValue(context,
                                                                 "column" +
                                                                 lTempCol));

                            // For the ICM the pending column is labelled PENDING_ACTIONS. Other
                            // handles use PENDING_REQUESTS.
                            if (lCheckICM)
                            {
                                lChildMap.put("value",
                                              lRBundleGen.getString("PENDING_ACTIONS"));
                            }
                            else
                            {
                                lChildMap.put("value",
                                              lRBundleGen.getString("PENDING_REQUESTS"));
                            }
                            lChildMap.put("num",
                                           lTempCol);
                        }
                    }
                    break;
                }
            case D_RUNNING_PROCESSES:
                {
                    if (!(lCheckICMCRM || lCheckSM))
                    {
                        lChildMap.put("sort", p_ColState.selectValue(context, "column"+lTempCol));
                        lChildMap.put("value", lRBundle.getString("ACTUAL_PROCESSES"));
                        lChildMap.put("num", lTempCol);
                    }
                    break;
                }
            case D_MAX_PROCESSES:
                {
                    if(!(lCheckICMCRM || lCheckSM))
                    {
                    lChildMap.put("sort", p_ColState.selectValue(context, "column"+lTempCol));
                    lChildMap.put("value", lRBundle.getString("TARGET_PROCESSES"));
                    lChildMap.put("num", lTempCol);
                    }
                    break;
                }
            case D_NODE:
                {
                    lChildMap.put("sort", p_ColState.selectValue(context, "column"+lTempCol));
                    lChildMap.put("value", lRBundleGen.getString("NODE"));
                    lChildMap.put("num", lTempCol);
                    break;
                }
            case D_POSITION:
                {
                    if (lPositionCol)
                    {
                        lChildMap.put("sort", p_ColState.selectValue(context, "column"+lTempCol));
                        lChildMap.put("value",
                                      lRBundleReq.getString("REQUEST_POSITION"));
                        lChildMap.put("num",
                                      lTempCol);
                    }
                    
                    break;
                }
            case D_TIME_OUTS_COUNT:
                {
                    if (lCheckTM)
                    {
                        lChildMap.put("sort", p_ColState.selectValue(context, "column"+lTempCol));
                        lChildMap.put("value", lRBundle.getString("TIME_OUTS_COUNT"));
                        lChildMap.put("num", lTempCol);
                    }
                    break;
                }
            case D_THREADS_PER_PROC:
                {
                    if (lCheckOPP)
                    {
                        lChildMap.put("sort", p_ColState.selectValue(context, "column"+lTempCol));
                        lChildMap.put("value", "Threads Per Process");
                        lChildMap.put("num", lTempCol);
                    }
                    break;
                }
            case D_DEBUG_LEVEL:
                {
                    if (lCheckOPP)
                    {
                        lChildMap.put("sort", p_ColState.selectValue(context, "column"+lTempCol));
                        lChildMap.put("value", lRBundle.getString("LOG_LEVEL"));
                        lChildMap.put("num", lTempCol);
                    }
                    break;
                }
            }
            // The entry is added even when the map stayed empty for a hidden column.
            lColumn[i] = new DictionaryData(lChildMap);
        }

        lMap = new ArrayMap();
        lMap.put("column", new ArrayDataSet(lColumn));

        Logger.println( lMethodNm,"Out", 0);

        return new DictionaryData(lMap);
    }

    
    /**
     * Pulls target, crtHnd, SRSV, service handle and DCA from the page and delegates to the full
     * getLinkPageProp.
     */
    public static ArrayMap getLinkPageProp(BajaContext p_BajaContext, Page p_Page, ConcManagerBase p_CMB)
    {
        String lMethodNm = "getLinkPageProp";
        if (DEBUG)
        {
            Logger.systemOutPrintln("In:"+ clNm + "." + lMethodNm);
        }
        ArrayMap lMap = getLinkPageProp(p_Page.getProperty("target"),
                                          p_Page.getProperty("crtHnd"),
                                          p_Page.getProperty("SRSV"),
                                          getServiceHandleProperty(p_BajaContext, p_Page),                                          
                                          p_Page.getProperty("DCA"),
                                          p_CMB,
                                          p_BajaContext);
        
        if (DEBUG)
        {
            Logger.systemOutPrintln("Out:"+ clNm + "." + lMethodNm);
        }
        return lMap;
    }        
    
    /**
     * Properties for a row's request search link: target, manager id, CR=R and showResult=TRUE.
     * getMappedList later sets g to 3 for the running link and 2 for the pending link.
     */
    private static ArrayMap getLinkPagePropForReq(BajaContext p_BajaContext, Page p_Page, ConcManagerBase p_CMB)
    {
        String lMethodNm = "getLinkPageProp";
        if (DEBUG)
        {
            Logger.systemOutPrintln("In:" + clNm + "." + lMethodNm);
        }
        ArrayMap lMap = new ArrayMap();
        lMap.put("target",
                 p_Page.getProperty("target"));
        lMap.put(MGR_ID,
                 String.valueOf(p_CMB.getManagerID()));
        lMap.put("CR", "R");
        lMap.put("showResult", "TRUE");        
       

        if (DEBUG)
        {
            Logger.systemOutPrintln("Out:" + clNm + "." + lMethodNm);
        }
        return lMap;
    }

    /**
     * Folds codes above 6 into 7: 3 stays 3, 9 becomes 7.
     */
    public static int getManagerType(int p_TypeCode)
    {
        int lType = p_TypeCode;
        if (lType > 6) lType = 7;
        return lType;
    }
    
    /**
     * Builds the properties that identify a row. They become its row key, its link properties and,
     * for edit and details, the page properties. "id" holds the manager type, and MGR_TYPE holds
     * the same type capped at 7 unless the handle is FNDOPP.
     */
    public static ArrayMap getLinkPageProp(String p_Target,
                              String p_Handle, String p_SRSV, 
                              String p_ServiceHandle, 
                              String p_DCA, 
                              ConcManagerBase p_CMB, BajaContext p_BajaContext)
    {
        String lMethodNm = "getLinkPageProp";
        if (DEBUG)
        {
            Logger.systemOutPrintln("In:" + clNm + "." + lMethodNm);
        }
        ArrayMap lMap = new ArrayMap();
        lMap.put("target",
                 p_Target);
        lMap.put("crtHnd",
                 p_Handle);

        lMap.put(SERVICE_HANDLE, p_ServiceHandle);

        lMap.put("id", String.valueOf(p_CMB.getManagerType()));
        
        lMap.put(APP_ID,
                 String.valueOf(p_CMB.getApplicationID()));
        lMap.put(MGR_ID,
                 String.valueOf(p_CMB.getManagerID()));
        lMap.put(SHORT_NAME, p_CMB.getManagerShortName());

        int lType = p_CMB.getManagerType();

        if (!"FNDOPP".equals(p_ServiceHandle)){
            // The cap keeps every type above 6 at 7: type 12 gives MGR_TYPE "7" while "id" stays
            // "12". FNDOPP keeps the raw type.
            if (lType > 6) lType = 7;
        }
        
        lMap.put(MGR_TYPE,
                 String.valueOf(lType));
        lMap.put("SRSV", p_SRSV);
        lMap.put("DCA", p_DCA);
        lMap.put(NODE, p_CMB.getPrimaryNode());
        // The secondary node is added only when it is set, so the row key has no empty snode
        // entry.
        String lNode =  p_CMB.getSecondaryNode();
        if (!JavaUtil.isNullOrEmpty(lNode))
        {
            lMap.put(SEC_NODE, lNode);
        }
        if (DEBUG)
        {
            Logger.systemOutPrintln("Out:" + clNm + "." + lMethodNm);
        }
        return lMap;
    }


    /**
     * Fetches the status map for manager types below 4 through ServiceStsHandler. Higher types get
     * an empty map. A failure yields an error node with its message instead of throwing, so one
     * bad row does not break the table.
     */
    private static ArrayMap getRowDetail(String p_Target, String p_ServiceHandle, ConcManagerBase p_CMB,
                                         BajaContext p_BajaContext, ArrayMap p_InputMap)
    {      
        String lMethodNm = oamLogCntx(clNm, "getMappedList", p_BajaContext);
        Logger.println( lMethodNm, "In", 0);

        int lType = p_CMB.getManagerType();
        int lMgrID = p_CMB.getManagerID();
        int lAppID = p_CMB.getApplicationID();
        ArrayMap lMap = new ArrayMap();
        
        if (lType < 4){
            try
            {
                lMap =
                        ServiceStsHandler.getManagerStatus(p_BajaContext, p_Target, lType,
                                                           lMgrID,
                                                           lAppID,
                                                           p_ServiceHandle);
                lMap.put("nodeDetail", "okNode");
            }catch(Exception ex){
                lMap = new ArrayMap(1);
                lMap.put("nodeDetail", "errNode");
                lMap.put("errMsg", ex.getMessage());
            }
        }
        Logger.println( lMethodNm, "Out", 0);
        return lMap ;
    }

    //Maps the sort attribute to the column in the interface. 
    private static int getSortColumn(int p_Attrib)
    {
        // Inverse of getSortAttrib. Attributes 4 and 5 map to pending and running requests,
        // crossing the column order, and unknown attributes give -1.
        int lColumn = -1;
        switch (p_Attrib)
        {
        case 0:
            {
                lColumn = D_NAME ;
                break;
            }
        case 1:
            {
                lColumn = D_STATUS ;
                break;
            }
        case 2:
            {
                lColumn = D_STATE ;
                break;
            }                    
        case 3:
            {
                lColumn = D_NODE ;
                break;
            }
        case 4:
            {
                lColumn = D_PENDING_REQUESTS ;
                break;
            }
        case 5:
            {
                lColumn = D_RUNNING_REQUESTS ;
                break;
            }                    
        case 6:
            {
                lColumn = D_RUNNING_PROCESSES ;
                break;
            }                    
        case 7:
            {
                lColumn = D_MAX_PROCESSES ;
                break;
            }                    
        case 8:
            {
                lColumn = D_POSITION ;
                break;
            }                    
        case 9:
            {
                lColumn = D_TIME_OUTS_COUNT ;
                break;
            }                    
        case 10:
            {
                lColumn = D_THREADS_PER_PROC;
                break;
            }                    
        case 11:
            {
                lColumn = D_DEBUG_LEVEL;
                break;
            }                    
        }
        return lColumn ;
    }

    //Default Order for sort order.
    private static boolean getDefaultSortOrder(int p_ColNum)
    {
        // Returns true for name, status and node, and false for state and the count columns.
        // Columns without a case, such as position, keep the default true.
        boolean lOrder = true ;
        switch (p_ColNum)
        {
        case D_NAME:
            {
                lOrder = true ;
                break;
            }
        case D_STATUS:
                {
                lOrder = true ;
                break;
            }
        case D_STATE:
            {
                lOrder = false ;
                break;
            } 
        case D_NODE:
            {
                lOrder = true ;
                break;
            }                    
        case D_RUNNING_REQUESTS:
            {
                lOrder = false ;
                break;
            }
        case D_PENDING_REQUESTS:
            {
                lOrder = false ;
                break;
            }                    
        case D_RUNNING_PROCESSES:
            {
                lOrder = false ;
                break;
            }                    
        case D_MAX_PROCESSES:
            {
                lOrder = false ;
                break;
            }                    
        case D_TIME_OUTS_COUNT:
            {
                lOrder = false ;
                break;
            }                    
        }
        return lOrder ;        
    }

    //Maps the column in the interface to the sort attribute.
    private static int getSortAttrib(int p_ColNum)
    {
        // Maps a column index to the list sort attribute. D_POSITION and unknown columns have no
        // case and give -1.
        int lAttrib = -1;
        switch (p_ColNum)
        {
        case D_NAME:
            {
                lAttrib = 0 ;
                break;
            }
        case D_STATE:
            {
                lAttrib = 2 ;
                break;
            } 
        case D_STATUS:
            {
                lAttrib = 1 ;
                break;
            }
        case D_NODE:
            {
                lAttrib = 3 ;
                break;
            }                    
        case D_RUNNING_REQUESTS:
            {
                lAttrib = 5 ;
                break;
            }
        case D_PENDING_REQUESTS:
            {
                lAttrib = 4 ;
                break;
            }                    
        case D_RUNNING_PROCESSES:
            {
                lAttrib = 6 ;
                break;
            }                    
        case D_MAX_PROCESSES:
            {
                lAttrib = 7 ;
                break;
            }                    
        case D_TIME_OUTS_COUNT:
            {
                lAttrib = 9 ;
                break;
            }                    
        case D_THREADS_PER_PROC:
            {
                lAttrib = 10 ;
                break;
            }
        case D_DEBUG_LEVEL:
            {
                lAttrib = 11;
                break;
            }
         }
        return lAttrib ;
    }
    
    /**
     * Runs the chosen action on one manager and returns the request id it submitted. On failure it
     * rolls back and throws an Exception whose message is the localized failure text plus the
     * decoded server detail.
     */
    public static int invokeChangeState(ConcManagerBase managerObj,
                                        int pAction, Connection pConn, BajaContext pContext) throws Exception
    {

        String lMethodName = "invokeChangeState";
        if (DEBUG)
        {
            Logger.systemOutPrintln("In:" + clNm + "." + lMethodName);
        }
        int lReqID = -1;
        String lActionDesc = null;
        String lAction = null;
        String lManagerName = managerObj.getName();

        Locale lLocale = pContext.getLocaleContext().getLocale();
        ResourceBundle lRBundleGen =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                     lLocale);
        ResourceBundle lRBundleService =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                     lLocale);

        String lNameValue = lManagerName;
        // A manager of type 0 is named as all services or all managers. The choice compares the
        // apps version string with String.compareTo, which is lexicographic.
        if(managerObj.getManagerType() == 0)
        {
            String lVersion = OAMHandler.getAppsVersion(pConn);
            if (lVersion.compareTo("11.5.0") >= 0)
                lNameValue = Misc.getResourceBundleMessage("ALL_SERVICES", SERVICE_RB, pContext);               
            else
            {
                lNameValue  = Misc.getResourceBundleMessage("ALL_MANAGERS", SERVICE_RB, pContext);
            }
        }

        try
        {

            // Each code calls the matching manager method, which returns the new request id. Codes
            // without a case leave -1.
            switch (pAction)
            {
            case START_STATE:
                {
                    lAction = "START";
                    lReqID = managerObj.activate(pConn,lNameValue);
                    break;
                }
            case STOP_STATE:
                {
                    lAction = "STOP";
                    lReqID = managerObj.deactivate(pConn,lNameValue);
                    break;
                }
            case RE_START_STATE:
                {
                    lAction = "RE_START";
                    lReqID = managerObj.restart(pConn);
                    break;
                }
            case SUSPEND_STATE:
                {
                    lAction = "SUSPEND";
                    lReqID = managerObj.suspend(pConn);
                    break;
                }
            case RESUME_STATE:
                {
                    lAction = "RESUME";
                    lReqID = managerObj.resume(pConn);
                    break;
                }
            case ABORT_STATE:
                {
                    lAction = "ABORT";
                    lReqID = managerObj.terminate(pConn,lNameValue);
                    break;
                }
            case VERIFY_STATE:
                {
                    lAction = "VERIFY";
                    lReqID = managerObj.verify(pConn,lNameValue);
                    break;
                }
            }
            
            // After a successful call, disclosures are cleared so details are loaded again on the
            // next render.
            Hashtable lContainer = getContainer(pContext);
            if (lContainer.get("showHideRows") != null)
            {
                lContainer.remove("showHideRows");
            }
            
        }
        catch (Exception cperr)
        {
            // The rollback is best effort. Its failure is only logged, so the action error stays
            // the one reported.
            try{
            pConn.rollback();
            }catch(Exception ex){
                Logger.println(ex, 3);
            }
            
            Logger.println( cperr, 3);
            // The label for the failed action comes from the OAM bundle under the key set in the
            // switch.
            lActionDesc = lRBundleGen.getString(lAction);

            String lErrMsg =
                MessageFormat.format(lRBundleService.getString(FAILED_TO_CHANGE_SERVICE_INST_STATE),
                                     lActionDesc, lManagerName);

            // The exception message is decoded to a message id. Its CpServerMsg translation
            // replaces it when one exists, and otherwise the decoded text stays.
            String lCPMsg = CpUtil.decodeMsgID(cperr.getMessage());
            ResourceBundle lRCp =
                ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CpServerMsg", lLocale);

            try{
                if (lRCp.getString(lCPMsg) != null){
                    lCPMsg = lRCp.getString(lCPMsg);
                }
            }catch(MissingResourceException mre){
                // no translation; keep the decoded message
            }
                
            // The final message is the failure text, five dots, then the detail, as in
            // deleteManager.
            lErrMsg = lErrMsg + "....." + lCPMsg;
            if (DEBUG)
            {
                Logger.systemOutPrintln("In Exception"); 
                Logger.systemOutPrintln("lAction:" + lActionDesc); 
                Logger.systemOutPrintln("lErrMsg:" + lErrMsg);
            }
            throw new Exception (lErrMsg);
        }

        return lReqID ;

    }


    /**
     * Deletes one manager and returns the SERVICE_INST_DELETED message with its name. Both delete
     * exceptions become an Exception carrying the localized failure text plus detail. Commit and
     * rollback are left to the caller.
     */
    private static String deleteManager(ConcManagerBase managerObj,
                                        Connection pConn, BajaContext pContext) throws Exception
    {

        String lMessage = null;

        Locale lLocale = pContext.getLocaleContext().getLocale();
        ResourceBundle lRBundleGen =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                     lLocale);
        ResourceBundle lRBundleService =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                     lLocale);

        String lManagerName = managerObj.getName();
        String lAction = lRBundleGen.getString("DELETE");
        
        String lErrMsg =
            MessageFormat.format(lRBundleService.getString(FAILED_TO_CHANGE_SERVICE_INST_STATE),
                                 lAction, lManagerName);
        try
        {
            managerObj.delete(pConn);
        }
        catch(DeleteDisallowedException ex)
        {
            // A disallowed delete gets its decoded server message, translated through CpServerMsg
            // when a translation exists.
            String lCPMsg = CpUtil.decodeMsgID(ex.getMessage());
            ResourceBundle lRCp =
                ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CpServerMsg", lLocale);

            try{
                if (lRCp.getString(lCPMsg) != null){
                    lCPMsg = lRCp.getString(lCPMsg);
                }
            }catch(MissingResourceException mre){
                // no translation; keep the decoded message
            }
                
            lErrMsg = lErrMsg + "....." + lCPMsg;
            throw new Exception (lErrMsg);
        }catch(DeleteException ex)
        {
            // Other delete errors append the raw exception message without translation.
            lErrMsg = lErrMsg + "....." + ex.getMessage();
            throw new Exception (lErrMsg);
        }
        
        lMessage =
            MessageFormat.format(lRBundleService.getString("SERVICE_INST_DELETED"), lManagerName);
      

        Hashtable lContainer = getContainer(pContext);
        if (lContainer.get("showHideRows") != null)
        {
            lContainer.remove("showHideRows");
        }
        
        return lMessage ;

    }

        
    /**
     * Same action mapping as invokeChangeState, but on the generic service, and without a
     * rollback. The failure detail is looked up through BajaUtil in the CpServerMsg bundle.
     */
    public static int invokeChangeServiceState(GenericService pGS,
                                        int pAction, Connection pConn,  BajaContext p_BajaCtx)
    throws Exception
    {
       
        String lMethodNm = oamLogCntx(clNm, "invokeChangeState", p_BajaCtx);
            
        Logger.println(lMethodNm, "In", 0);
        int lReqID = -1;
        String lActionDesc = null;
        String lAction = null;
        String lServiceName = pGS.getServiceName();
        Locale lLocale = p_BajaCtx.getLocaleContext().getLocale();
        ResourceBundle lRBundleGen =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                     lLocale);
        ResourceBundle lRBundleService =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                     lLocale);
                    
        try
        {

            switch (pAction)
            {
            case START_STATE:
                {
                    lAction = "START";
                    lReqID = pGS.activate(pConn);
                    break;
                }
            case STOP_STATE:
                {
                    lAction = "STOP";
                    lReqID = pGS.deactivate(pConn);
                    break;
                }
            case RE_START_STATE:
                {
                    lAction = "RE_START";
                    lReqID = pGS.restart(pConn);
                    break;
                }
            case SUSPEND_STATE:
                {
                    lAction = "SUSPEND";
                    lReqID = pGS.suspend(pConn);
                    break;
                }
            case RESUME_STATE:
                {
                    lAction = "RESUME";
                    lReqID = pGS.resume(pConn);
                    break;
                }
            case ABORT_STATE:
                {
                    lAction = "ABORT";
                    lReqID = pGS.terminate(pConn);
                    break;
                }
            case VERIFY_STATE:
                {
                    lAction = "VERIFY";
                    lReqID = pGS.verify(pConn);
                    break;
                }
            }
            
            Hashtable lContainer = getContainer(p_BajaCtx);
            if (lContainer.get("showHideRows") != null)
            {
                lContainer.remove("showHideRows");
            }
            
        }
        catch (Exception cperr)
        {
            Logger.println(cperr,
                        3);
            lActionDesc = lRBundleGen.getString(lAction);
            
            String lErrMsg =
                MessageFormat.format(lRBundleService.getString(FAILED_TO_CHANGE_SERVICE_STATE),
                                         lActionDesc, lServiceName);

            lErrMsg = lErrMsg + "....." +  
                BajaUtil.getResourceBundleString(CpUtil.decodeMsgID(cperr.getMessage()),
                                                 "oracle.apps.fnd.oam.resources.CpServerMsg",
                                                 p_BajaCtx);

            throw new Exception (lErrMsg);
        }
        Logger.println(lMethodNm, "Out", 0);            

        return lReqID ;
        
    }

    /**
     * Maps an action code to its OAM bundle key. Codes 7, 8 and 9, and any unknown code, give
     * null.
     */
    public static String getAction(int pChoice)
    {
        String lService = null;
        switch (pChoice)
        {
        case START_STATE:
            {
                lService = "START";
                break;
            }
        case STOP_STATE:
            {
                lService = "STOP";
                break;
            }
        case RE_START_STATE:
            {
                lService = "RE_START";
                break;
            }
        case SUSPEND_STATE:
            {
                lService = "SUSPEND";
                break;
            }
        case RESUME_STATE:
            {
                lService = "RESUME";
                break;
            }
        case ABORT_STATE:
            {
                lService = "ABORT";
                break;
            }
        case VERIFY_STATE:
            {
                lService = "VERIFY";
                break;
            }
        }
        return lService ;
    }

    /**
     * Maps an action code to the function checked by doDisableEvent. STOP_SELECTIVE_STATE has its
     * own function, and codes without a case give null.
     */
    public static String getActionFunction(int pChoice)
    {
        String lFunction = null;
        switch (pChoice)
        {
        case START_STATE:
            {
                lFunction = CF_START;
                break;
            }
        case STOP_STATE:
            {
                lFunction = CF_STOP;
                break;
            }
        case RE_START_STATE:
            {
                lFunction = CF_RESTART;
                break;
            }
        case SUSPEND_STATE:
            {
                lFunction = CF_SUSPEND;
                break;
            }
        case RESUME_STATE:
            {
                lFunction = CF_RESUME;
                break;
            }
        case ABORT_STATE:
            {
                lFunction = CF_ABORT;
                break;
            }
        case VERIFY_STATE:
            {
                lFunction = CF_VERIFY;
                break;
            }
        case STOP_SELECTIVE_STATE:
            {
                lFunction = CF_STOP_SELECT;
                break;
            }
        }
        return lFunction ;
    }

    
    /**
     * Reads the first four characters of SRSV, so it must be at least four long. For example,
     * "YNNY" yields start, stop, abort and verify.
     */
    private static ListDataObjectList getActionsDataObject(String pSRSV, boolean pServiceLevel, BajaContext pContext)
    {

        ListDataObjectList lDO = new ListDataObjectList();

        if (pSRSV.charAt(0) == 'Y')
        {
            ArrayMap lMap =
                getActionArrayMap(pServiceLevel, "START",
                                  START_STATE, pContext);

            DictionaryData lStartAction = new DictionaryData(lMap);
            lDO.addItem(lStartAction);

            lMap = getActionArrayMap(pServiceLevel, "STOP", STOP_STATE,
                                     pContext);

            DictionaryData lStopAction = new DictionaryData(lMap);
            lDO.addItem(lStopAction);

            lMap = getActionArrayMap(pServiceLevel, "ABORT", ABORT_STATE,
                                     pContext);
            
            DictionaryData lAbortAction = new DictionaryData(lMap);
            lDO.addItem(lAbortAction);
        }
        if (pSRSV.charAt(1) == 'Y')
        {
            ArrayMap lMap =
                getActionArrayMap(pServiceLevel, "RE_START",
                                  RE_START_STATE, pContext);
            
            DictionaryData lReStartAction = new DictionaryData(lMap);
            lDO.addItem(lReStartAction);
        }
        if (pSRSV.charAt(2) == 'Y')
        {
            ArrayMap lMap =
                getActionArrayMap(pServiceLevel, "SUSPEND",
                                  SUSPEND_STATE, pContext);
            
            DictionaryData lSuspendAction = new DictionaryData(lMap);
            lDO.addItem(lSuspendAction);

            lMap = getActionArrayMap(pServiceLevel, "RESUME",
                                     RESUME_STATE, pContext);
           
            DictionaryData lResumeAction = new DictionaryData(lMap);
            lDO.addItem(lResumeAction);
        }
        if (pSRSV.charAt(3) == 'Y')
        {
            ArrayMap lMap =
                getActionArrayMap(pServiceLevel, "VERIFY",
                                  VERIFY_STATE, pContext);
            DictionaryData lVerifyAction = new DictionaryData(lMap);
            lDO.addItem(lVerifyAction);
        }

        return lDO;
    }
    
    /**
     * Fixed action list for the ICM. STOP_ALL carries the STOP code, so it runs as a normal stop
     * in changeState.
     */
    private static ListDataObjectList getActionsDataObjectForICM(BajaContext pContext, boolean pServiceLevel)
    {
        ListDataObjectList lDO = new ListDataObjectList();

        ArrayMap lMap =   getActionArrayMap(pServiceLevel, STOP_SELECTIVE, STOP_SELECTIVE_STATE, pContext);
        
        DictionaryData lStartAction = new DictionaryData(lMap);
        lDO.addItem(lStartAction);
        
        lMap = getActionArrayMap(pServiceLevel, "STOP_ALL", STOP_STATE, pContext);

        DictionaryData lStopAction = new DictionaryData(lMap);
        lDO.addItem(lStopAction);

        lMap = getActionArrayMap(pServiceLevel, "ABORT", ABORT_STATE, pContext);

        DictionaryData lAbortAction = new DictionaryData(lMap);
        lDO.addItem(lAbortAction);
            
        lMap =
            getActionArrayMap(pServiceLevel, "VERIFY",
                              VERIFY_STATE, pContext);
        DictionaryData lVerifyAction = new DictionaryData(lMap);
        lDO.addItem(lVerifyAction);

        return lDO;
    }
    

    /**
     * Reads ACTION from the page and delegates. A missing or unknown action is handled as create.
     */
    public static ArrayMap getPagePropForCreateEdit(BajaContext p_BajaContext,
                                                    Page p_Page)
    {
        // ByPage Returns Mgr Params plus Page Title Key and Action
        String lMethodNm = "getPagePropForCreateEdit";

        String lAction = p_Page.getProperty(ACTION);
        
        return getPagePropForCreateEdit(p_BajaContext, PageUtil.toArrayMap(p_BajaContext, p_Page),
                                        lAction);
    }
            
    /**
     * EDIT and DETAILS keep the same seven properties. Anything else keeps id, service handle,
     * target and type, and forces action CREATE. The localized page title is added under pageName.
     */
    public static ArrayMap getPagePropForCreateEdit(BajaContext p_BajaContext,
                                                    ArrayMap p_Map, String pAction)
    {
        // ByPage Returns Mgr Params plus Page Title Key and Action
        String lMethodNm = "getPagePropForCreateEdit";
        ArrayMap lRetMap = null;

        String lAction = null;
        String [] lPropertiesPicked = null;
        String lKey = null;

        if (JavaUtil.areEqual(pAction, "EDIT"))
        {
            lPropertiesPicked =
                    new String[] { ServiceInstHandler.APP_ID, "id", 
                                   ServiceInstHandler.MGR_ID, 
                                   ServiceInstHandler.SERVICE_HANDLE, "target",ServiceInstHandler.CREATED_BY, ServiceInstHandler.MGR_TYPE
                    };
            lAction = pAction;
            lKey = ServiceInstHandler.EDIT_MANAGER;
        }
        else if (JavaUtil.areEqual(pAction, DETAILS))
        {
            lPropertiesPicked =
                    new String[] { ServiceInstHandler.APP_ID, "id", 
                                   ServiceInstHandler.MGR_ID, 
                                   ServiceInstHandler.SERVICE_HANDLE, "target",ServiceInstHandler.CREATED_BY, ServiceInstHandler.MGR_TYPE
                    };
            lAction = pAction;
            lKey = ServiceInstHandler.DETAILS;
        }
        else
        {
            lPropertiesPicked =
                    new String[] { "id", ServiceInstHandler.SERVICE_HANDLE,
                                   "target",ServiceInstHandler.MGR_TYPE };
            lAction = "CREATE";
            lKey = ServiceInstHandler.CREATE_MANAGER;
        }
        lRetMap = PageUtil.getProperties(lPropertiesPicked, p_Map);
        lRetMap.put(ACTION, lAction);


        String lTitle =
                Misc.getResourceBundleMessage(lKey, SERVICE_RB, p_BajaContext);
        lRetMap.put("pageName", lTitle);

        // When MGR_TYPE is absent, it is derived from id: id 9 gives 7 for handles other than
        // FNDOPP and stays 9 for FNDOPP. A non-numeric id throws here.
        if(lRetMap.get(MGR_TYPE) == null)
        {
            String lID = (String)p_Map.get("id");
            String lHandle = (String)p_Map.get(SERVICE_HANDLE);
            if(!JavaUtil.isNullOrEmpty(lID))
                lRetMap.put(MGR_TYPE, String.valueOf(ServiceInstHandler.getManagerType(Integer.parseInt(lID), lHandle)));
        }

        return lRetMap ;
    }

    /**
     * Picks the label source. Service level reads key plus "_ALL" from the service bundle.
     * Selective stop, and keys already containing "_ALL", are read as they are from the service
     * bundle. Plain keys come from the OAM bundle. For example, service-level "STOP" reads
     * "STOP_ALL".
     */
    private static ArrayMap getActionArrayMap(boolean pServiceLevel,
                                              String pMsgKye, int pAction, BajaContext p_Context)
    {

        ArrayMap lMap = new ArrayMap();
        String lUiKey = ACTION;

        if (pServiceLevel)
        {
            lMap.put(lUiKey,
                     Misc.getResourceBundleMessage(pMsgKye + "_ALL", SERVICE_RB,
                                                   p_Context));
        }
        else if (pAction == STOP_SELECTIVE_STATE)
        {
            lMap.put(lUiKey,
                     Misc.getResourceBundleMessage(pMsgKye, SERVICE_RB,
                                                   p_Context));
        }
        else
        {
            if(pMsgKye.indexOf("_ALL") > -1){
                lMap.put(lUiKey,
                         Misc.getResourceBundleMessage(pMsgKye, SERVICE_RB,
                                                       p_Context));
            }
            else{
                lMap.put(lUiKey,
                         Misc.getResourceBundleMessage(pMsgKye, OAM_RB,
                                                       p_Context));
            }
        }
        lMap.put(ACTION_ID,
                 String.valueOf(pAction));

        return lMap ;
    }

    /**
     * Builds one DictionaryData per manager in the block, with links, counts, status image,
     * optional details and a row key that events later read back.
     */
    private static DataObject[] getMappedList(int p_StartIndex, ManagerList p_BObj, List pPossibleRows, BajaContext p_BajaContext, Page p_Page,
                                              Boolean p_DisableViewStsLink,
                                              Boolean p_DisableViewProcLink,
                                              Boolean p_DisableViewReqLink)
    {
        String lMethodName = oamLogCntx(clNm, "getMappedList", p_BajaContext);
        Logger.println( lMethodName, "In", 0);
        
        int lRows = pPossibleRows.size();
        if (DEBUG)
        {
            Logger.systemOutPrintln("Input List Size:" + lRows);
        }
        
        DataObject[] rowSet = new DataObject[lRows]; 

        String lTarget = p_Page.getProperty("target");
        String lIDString = p_Page.getProperty("id");
        int lID = -1;
        if (!JavaUtil.isNullOrEmpty(lIDString))
        {
            lID = Integer.parseInt(lIDString);
        }
        
        String lHandle = getServiceHandleProperty(p_BajaContext, p_Page);
        // The CMDCART check below uses crtHnd, while the column decisions use the service handle.
        String lServiceHandle = p_Page.getProperty("crtHnd");
        
        getContainer(p_BajaContext);

        ArrayMap lShowHideMap = getShowRowsMap(p_BajaContext);
        
        for (int i = 0; i < lRows; i++)
        {
            ConcManagerBase lObject = (ConcManagerBase)pPossibleRows.get(i) ;
            // Two slots more than the column count.
            ArrayMap lRow = new ArrayMap(MAP_COUNT+2);
            ArrayMap lShowRows = lShowHideMap; 

            //If show hide map contains entry the show the details else not
            if (lShowRows.size() > 0 && JavaUtil.areEqual((Boolean)lShowRows.get(Integer.toString(i + p_StartIndex)), Boolean.TRUE)){

                // Details are merged only for rows flagged TRUE under their absolute index, the
                // key written by doHideShow.
                ArrayMap lRowDetailMap =
                    getRowDetail(lTarget, lHandle, lObject, p_BajaContext, lRow);

                lRow.addAll(lRowDetailMap);
            }

            ArrayMap lPageProperties = getLinkPageProp(p_BajaContext, p_Page, lObject);
            // The row key encodes the link properties. Event handlers read it back with
            // getSelectedRowKey to identify the row.
            lRow.put("key", toStringForRowKey( p_BajaContext, lPageProperties));
            
            lRow.put(NAME, lObject.getName());

            lRow.put(NAME_DESTINATION,
                getNavLinkURL(p_BajaContext, p_Page, PROCESSES_PAGE_KEY, CF_VIEW_PROC, lPageProperties));
            
            lRow.put("disViewProcDest", p_DisableViewProcLink);

            lRow.put(STATUS_DESTINATION,
                getNavLinkURL(p_BajaContext, p_Page, STS_PAGE_KEY, CF_VIEW_STS, lPageProperties));

            lRow.put("disViewStsDest", String.valueOf(p_DisableViewStsLink));
            
            lRow.put(NODE, lObject.getPrimaryNode());


            int lStatus = -1;
            int lRunningProc = -1;
            int lMaxProc = -1;
            int lPendingReq = 0;
            String lState = "";
            
            // Disabled rows under crtHnd CMDCART show zero counts, status code 9 and NOT_MONITORED
            // instead of the live values.
            if (!lObject.isEnabled() && JavaUtil.areEqual(lServiceHandle, "CMDCART"))
            {
                // Manager is disabled; set all values to zero
                lPendingReq = 0;
                lRunningProc = 0;
                lMaxProc = 0;
                lStatus = 9;
                lState = Misc.getResourceBundleMessage("NOT_MONITORED",
                                                       OAM_RB,
                                                       p_BajaContext) ;
            }
            else
            {
                // Negative counts are shown as 0 through makeZeroNegativeValues.
                lPendingReq = makeZeroNegativeValues(lObject.getPendingRequests());
                
                lRunningProc = makeZeroNegativeValues(lObject.getRunningProcesses());
                
                lMaxProc = makeZeroNegativeValues(lObject.getMaxProcesses());

                // The raw status code is translated into an image code: 2 gives 0, 0 gives 2, 1
                // stays 1, 3 gives 5, and any other code gives 3.
                lStatus =
                        getStatusImageCode(lObject.getStatusCode());
                lState = lObject.getStatus();
            }

            lRow.put("state", lState);

            if (_needRequestsCol(lHandle)  || _needPositionCol(p_BajaContext, p_Page)){
                ArrayMap lLinkPageProps = getLinkPagePropForReq(p_BajaContext,
                                                                p_Page,
                                                                lObject);


                lLinkPageProps.put("showResult", "true");
                
                if (!_isICMCRM(lHandle)){
                    int lRunningReq = lObject.getRunningRequests();
                    
                    lRow.put(RUNNING_REQUESTS,
                             String.valueOf(lRunningReq));                    
                    boolean lDisableRunningRequestsLink = false;
                    // A link is made only when there is at least one running request and the
                    // view-requests function is explicitly FALSE. A null disable flag gives no
                    // link.
                    if (lRunningReq > 0 && Boolean.FALSE.equals(p_DisableViewReqLink))
                    {
                        lDisableRunningRequestsLink = false;
                        lLinkPageProps.put("g", String.valueOf(3));
                        lRow.put("runningRequestsDest",
                                 getNavLinkURL(p_BajaContext,
                                               p_Page,
                                               ADV_REQUEST_SEARCH_KEY,
                                               CF_VIEW_REQ,
                                               lLinkPageProps));
                    }
                    lRow.put("disRunningRequestsDest", String.valueOf(lDisableRunningRequestsLink)); 
                }

                lRow.put(PENDING_REQUESTS,
                         String.valueOf(lPendingReq));
                boolean lDisablePendingReqLink = false;
                // The same link properties object is reused here, so g is overwritten with 2 for
                // the pending link.
                if (lPendingReq > 0 && Boolean.FALSE.equals(p_DisableViewReqLink))
                {
                    lDisablePendingReqLink = false;
                    lLinkPageProps.put("g", String.valueOf(2));
                    lRow.put("pendingRequestsDest", 
                             getNavLinkURL(p_BajaContext, 
                                           p_Page, 
                                           ADV_REQUEST_SEARCH_KEY, 
                                           CF_VIEW_REQ,
                                           lLinkPageProps));
                }
                lRow.put("disPendingRequestsDest", String.valueOf(lDisablePendingReqLink));
                
            }

            // With a request id, the row also shows its queue position and the target process
            // count.
            if (_needPositionCol(p_BajaContext, p_Page)){
                lRow.put(POSITION,
                         String.valueOf(lObject.getPosition()));
                lRow.put(MAX_PROCESSES, String.valueOf(lMaxProc));
            }

            if (!(_isICMCRM(lHandle) || _isSvcMgr(lHandle))){
                lRow.put(ACTUAL_PROCESSES,
                         String.valueOf(lRunningProc));
                lRow.put(TARGET_PROCESSES,
                         String.valueOf(lMaxProc));
            }

            // FNDTM rows are cast to TransactionManager. The list for that handle must hold only
            // that type.
            if (JavaUtil.areEqual(lHandle, "FNDTM")){
                int lTimeOutCount =
                        ((TransactionManager)lObject).getTimeoutProcessesAndRequests();
                lRow.put(TIME_OUT_COUNT,
                         String.valueOf(lTimeOutCount));
            }

            // FNDOPP rows replace the running-request count with the post-processor value and
            // disable its link. A failure in these getters is logged, and the row keeps its other
            // values.
            if (_isOPP(lHandle)){
                try
                {
                    lRow.put(DEBUG_LEVEL,
                             ((OutputPostProcManager)lObject).getLogLevelString());

                    lRow.put(THREADS_PER_PROC,
                             String.valueOf(((OutputPostProcManager)lObject).getMaxThreadPerProc()));
                    lRow.put(RUNNING_REQUESTS,
                             String.valueOf(((OutputPostProcManager)lObject).getRunningRequests()));

                    lRow.put("disRunningRequestsDest", String.valueOf(Boolean.TRUE));
                }
                catch (Exception ex)
                {
                    Logger.println(ex, 3);
                }
            }

            lRow.put(STATUS, getStatusImage(p_BajaContext, lStatus));
            lRow.put("shortDesc", getStatusImageShortDesc(p_BajaContext, lStatus));

            // "select" is the 1-based absolute row number: position 0 of a block starting at 25
            // gives "26".
            lRow.put("select",
                 String.valueOf(i + p_StartIndex+1));
           
            DataObject lDO = new DictionaryData(lRow);
            
            rowSet[i] = lDO;
        }
        Logger.println( lMethodName, "Out", 0);
        return rowSet ;
    }


    /**
     * Clamps negatives to 0: -1 becomes 0, and 5 stays 5.
     */
    public static final int makeZeroNegativeValues(int pValue){
        int lReturnValue = pValue;
        if (lReturnValue < 0){
            lReturnValue = 0;
        }
        return lReturnValue;
    }
    
    /**
     * Creates and stores an empty map on first use, so getMappedList can read it without null
     * checks.
     */
    private static ArrayMap getShowRowsMap(BajaContext p_Context)
    {
        Hashtable lContainer = getContainer(p_Context);
        ArrayMap lShowHideMap = (ArrayMap)lContainer.get("showHideRows");
        if (lShowHideMap == null){
            lShowHideMap = new ArrayMap();
            lContainer.put("showHideRows", lShowHideMap);
        }
        return lShowHideMap;
    }

    /**
     * Applies the same code mapping as getStatusImageCode, then returns the image for the mapped
     * code.
     */
    public static String getMappedStatusImage(BajaContext p_Context, int pStatus)
    {
        int lStatus = 3;
        if  (pStatus == 2){
            lStatus = 0;
        }
        else if (pStatus == 0){
            lStatus = 2;
        }
        else if (pStatus == 1){
            lStatus = 1;
        }
        else if (pStatus == 3){
            lStatus = 5;
        }
        else{
           lStatus = 3; 
        }
        return getStatusImage(p_Context, lStatus);
    }

    /**
     * Maps a status code to an image code: 2 gives 0, 0 gives 2, 1 stays 1, 3 gives 5, and
     * anything else gives 3.
     */
    public static int getStatusImageCode(int pStatus)
    {
        int lStatus = 3;
        if  (pStatus == 2){
            lStatus = 0;
        }
        else if (pStatus == 0){
            lStatus = 2;
        }
        else if (pStatus == 1){
            lStatus = 1;
        }
        else if (pStatus == 3){
            lStatus = 5;
        }
        else{
           lStatus = 3; 
        }
        return lStatus;
    }
    
    /**
     * Request columns apply to the ICM, CRM, FNDRPM and FNDOPP handles. A null handle gives false.
     */
    private static boolean _needRequestsCol(String p_ServiceHandle){
        boolean lRequestCol = false;
        
        if (p_ServiceHandle == null) return lRequestCol; 

        lRequestCol =
            p_ServiceHandle.equals(ICM_HANDLE) || p_ServiceHandle.equals(CRM_HANDLE) ||
            p_ServiceHandle.equals(SM_HANDLE) ||
           _isOPP(p_ServiceHandle);
        
        return lRequestCol;
    }

    /**
     * Decodes the page properties first, so an encoded request id is seen. Any non-empty request
     * id turns the position column on.
     */
    private static boolean _needPositionCol(BajaContext p_BajaCtx, Page p_Page){
        boolean lPositionCol = false;
        PageUtil.decodePageProperties(p_BajaCtx, p_Page);
        String lRequestID = p_Page.getProperty(REQUEST_ID);
        if (lRequestID != null && lRequestID.length() > 0){
            lPositionCol = true;
        }
        return lPositionCol;
    }

    /**
     * True for the ICM and CRM handles, which drop the process columns and the running-request
     * column.
     */
    private static boolean _isICMCRM(String p_ServiceHandle){
        boolean lRequestCol = false;
        if (p_ServiceHandle == null) return lRequestCol; 

        lRequestCol =
                p_ServiceHandle.equals(ICM_HANDLE) ||
                p_ServiceHandle.equals(CRM_HANDLE);
        
        return lRequestCol;
        
    }

    private static boolean _isOPP(String p_ServiceHandle){
        boolean lRequestCol = false;
        if (p_ServiceHandle == null) return lRequestCol; 

        lRequestCol = 
                p_ServiceHandle.equals("FNDOPP");
        
        return lRequestCol;
    }

    private static boolean _isSvcMgr(String p_ServiceHandle){
        boolean lRequestCol = false;
        if (p_ServiceHandle == null) return lRequestCol;
        lRequestCol = 
                p_ServiceHandle.equals("FNDSM");
        
        return lRequestCol;
    }

    
    /**
     * Reads the row key and the "TBL:selected" index from the event. A missing or non-numeric
     * index throws NumberFormatException to the caller.
     */
    private static ConcManagerBase getSelectedObject(BajaContext p_BajaContext, Page p_Page, PageEvent p_Event)
        throws Exception
    {
        String lMethodNm = oamLogCntx(clNm, "getSelectedObject", p_BajaContext);

        Logger.println(lMethodNm, "In", 0);

        ArrayMap lRowKey = getSelectedRowKey(p_BajaContext, p_Event, UIX_TABLE);
        ConcManagerBase lMgr = null;
        
        lMgr =
                getSelectedObject(lRowKey, Integer.parseInt(p_Event.getParameter("TBL:selected")), p_Page,
                                          p_BajaContext);
        return lMgr;
    }

    
    // Retrieves the manager of the selected row key from the database
    private static ConcManagerBase getSelectedObject(ArrayMap p_RowKey,
                                                     int pSelectedIndex, Page p_Page, BajaContext p_BajaContext)
        throws Exception
    {
        // The returned manager is loaded from the database by the MGR_ID and APP_ID of the row
        // key, so it reflects the current state.
        String lMethodNm = oamLogCntx(clNm, "getSelectedObject", p_BajaContext);

        Logger.println(lMethodNm, "In", 0);
        ArrayMap lRowKey = p_RowKey;
        ConcManagerBase lMgr = null;


        int lSelectedIndex = pSelectedIndex;

        // getBObj also reapplies the sort settings from the container to the cached list.
        ManagerList lBObj =
            getBObj(p_BajaContext, p_Page);

        if (lBObj != null)
        {
            if (lBObj.size() >= lSelectedIndex + 1)
            {
                lMgr = lBObj.get(lSelectedIndex);

                ArrayMap lMgrRowKey = getLinkPageProp(p_BajaContext, p_Page, lMgr);

                if (lMgrRowKey.equals(lRowKey)){
                    lMgr = lMgr;
                }
            }
        }


        Connection lConn = 
            getAppsDatabaseConnection(p_BajaContext, lBObj.getAppsName());

        // A row key without numeric MGR_ID or APP_ID throws here.
        int lMgrID = Integer.parseInt((String)lRowKey.get(MGR_ID));
        int lAppID = Integer.parseInt((String)lRowKey.get(APP_ID));
        String lStrID = (String)lRowKey.get(SHORT_NAME);
        ConcManagerBase lBase =  ManagerList.retrieveObject(lConn,lMgrID, lAppID);
        returnAppsDatabaseConnection(p_BajaContext, lConn);


        if (DEBUG)
        {
            Logger.println(lMethodNm, "Manager from List", 0);
            
            print(lMgr,p_BajaContext);
            
            print(lBase, p_BajaContext);
        }
        Logger.println(lMethodNm, "Out", 0);
        return lBase ;
    }

    /**
     * Returns BLOCK_SIZE flags for the visible block. Flag i is the stored value for absolute row
     * start + i, or FALSE when none is stored.
     */
    private static Boolean[] getShowRowsObject(BajaContext p_Context)
    {
        String lMethodNm = oamLogCntx(clNm,
                                      "getMappedShowObject", p_Context);

        Logger.println(lMethodNm, "In", 0);
        
        Hashtable lContainer = getContainer(p_Context);
        ArrayMap lShowHideMap = (ArrayMap)lContainer.get("showHideRows");
        Boolean [] lBooleanArray = new Boolean[BLOCK_SIZE];
        
        if (lShowHideMap == null){
            for (int i = 0; i < BLOCK_SIZE ; i++){

                lBooleanArray[i] = Boolean.FALSE;
            }
        }else{
            for (int i = 0; i < BLOCK_SIZE ; i++){
                int lCurrIndex = getSTART_INDEX(lContainer, UIX_TABLE) + i;
                if (lShowHideMap.get(Integer.toString(lCurrIndex)) != null){
                    lBooleanArray[i] = (Boolean)lShowHideMap.get(Integer.toString(lCurrIndex));
                }
                else{
                    lBooleanArray[i] = Boolean.FALSE;
                }
            }
        }

        Logger.println(lMethodNm, "Out", 0);
        return lBooleanArray;
    }

    /**
     * service_handle takes precedence. servicehandle is the fallback, and the result can be null.
     */
    private static String getServiceHandleProperty(BajaContext p_BajaContext, Page p_Page){
        String lServiceHandle = p_Page.getProperty(ServiceInstHandler.SERVICE_HANDLE);
        if (!JavaUtil.isNullOrEmpty(lServiceHandle)){
        } 
        else{
             lServiceHandle = p_Page.getProperty(PP_SERVICE_HANDLE_FROM_EM);
        } 
        return lServiceHandle;
    }
    /**
     * Writes the manager's id, names, type and application id to the log when the manager is not
     * null.
     */
    static void print(ConcManagerBase p_ConcMngrBs, BajaContext p_BC) {


        String lMethodNm =  oamLogCntx(clNm, "print(ConcManagerBase)", p_BC);
        Logger.println(lMethodNm, "In", 0);
        if (p_ConcMngrBs != null){
            Logger.println( "OAM:", "Mgr Id: " + p_ConcMngrBs.getID(), 0);        
            Logger.println( "OAM:", "Mgr Name: " +  p_ConcMngrBs.getName(), 0);        
            Logger.println( "OAM:", "Mgr Short Name: " +  p_ConcMngrBs.getManagerShortName(), 0);        
            Logger.println( "OAM:", "Mgr Type: " +  p_ConcMngrBs.getManagerType(), 0);        
            Logger.println( "OAM:", "Mgr AppId : " +  p_ConcMngrBs.getApplicationID(), 0);        
            Logger.println( lMethodNm, "Out", 0);

        }
    }
    

    /**
     * Abort confirmation: SHALL_ABORT_ALL for the whole service, SHALL_ABORT for one instance. The
     * accept URL keeps only the selected row (removeUnselectedRows), adds abrtConf=true and sends
     * the same event again.
     */
    public static EventResult getConfirmationPage(int pAction,
                                                  String pDescription, 
                                                  boolean pAllServices,
                                              BajaContext p_BajaContext,
                                             Page p_Page,
                                             PageEvent p_Event) throws Throwable 
                                            
    {
        String lMethodNm = oamLogCntx(clNm, "getWarningPage", p_BajaContext);
        Logger.println(lMethodNm, "In", 0);

        ArrayList lMessageList = new ArrayList();

        String lNameValue = null;
            
        if (pAllServices)
        {
            lNameValue  = Misc.getResourceBundleMessage("SHALL_ABORT_ALL", SERVICE_RB, p_BajaContext);
        }
        else
        {
            lNameValue =  Misc.getResourceBundleMessage("SHALL_ABORT", SERVICE_RB, p_BajaContext);
        }
        String lManagerList = MessageFormat.format(lNameValue, pDescription);
        lMessageList.add(lManagerList);
        
        String lLink = BajaUtil.getRequestURLWithPageProp(p_BajaContext);
        ArrayMap lMap =  removeUnselectedRows(p_BajaContext, p_Event, UIX_TABLE);
        lMap.put(ServiceInstHandler.ABORT_CONFIRMATION, "true");
 
        String lNavigateURL = PageUtil.generatePageURL(true, p_BajaContext, p_Page, p_Event.getName(), lMap);
        EventResult lEventResult =  createMessagePage(p_BajaContext,  new OAMMessages("confirmation", lMessageList,
                                                              lNavigateURL, lLink, null)); 

        Logger.println(lMethodNm, "Out", 0);
        return lEventResult;
    }

    /**
     * Returns the functions customization of this page.
     * The result is cached in the container.
     */
    public static DataObject getFunctionsCustomization(RenderingContext p_Context, String p_PageKey, String p_FunctionKey)
    {
        Hashtable lCtx = OAMHandler.getContainer(BajaRenderingContext.getBajaContext(p_Context));

        // Cached per container under CUSTOM_FUNCTIONS_KEY. The first call's page and function keys
        // therefore decide the result for later calls that share the container.
        DataObject lDO = (DataObject)lCtx.get("CUSTOM_FUNCTIONS_KEY");
        if (lDO == null)
        {
            lDO = OAMHandler.getFunctionsCustomization(p_Context, p_PageKey, p_FunctionKey, sCustomFunction);
            lCtx.put("CUSTOM_FUNCTIONS_KEY", lDO);
        }
        OAMSupportUtil.savePage(p_Context, clNm + ".getFunctionsCustomization", lDO);
        return lDO;
    }        

    /**
     * For the FNDTM handle, returns the TM debug-level dropdown, with an added OFF entry, and the
     * current level. Other handles and any failure return TM_DEBUG=false.
     */
    public static DataObject getTMDebugDetails(RenderingContext context, String pageKey, String datakey) {
        String lMethodNm = oamLogCntx(clNm, "getTMDebugDetails", context);
        Logger.println(lMethodNm, "In", 0);

        String lDebugDetails =
                "TM_DEBUG";
        try
        {
            BajaContext lContext = BajaRenderingContext.getBajaContext(context);
            Page lPage = BajaRenderingContext.getPage(context);

            String lServiceHandle = getServiceHandleProperty(lContext, lPage);

            // Only FNDTM gets the dropdown. A null handle throws, and the catch returns
            // TM_DEBUG=false.
            if (lServiceHandle.equals("FNDTM"))
            {
                ArrayMap lReturnMap = null;
                Connection lConn =
                    getAppsDatabaseConnection(lContext, lPage.getProperty("target"));
                String[][] lLookUpData =
                    CpLOVUtil.getDebugLevelLOV("", "CONC_TM_DEBUG_LEVELS", lConn);

                TransactionManager lTM = new TransactionManager();
                lTM.retrieveDiagnosticLevel(lConn);

                String lCurrentLevel = lTM.getDiagnosticLevel();
                returnAppsDatabaseConnection(context, lConn);

                int lLength = lLookUpData.length;

                // Copies the LOV and appends an OFF entry at the end: three levels become four
                // rows.
                String[][] lLookUpDataWithOff =
                        new String[lLookUpData.length + 1][2];
                
                for (int i = 0; i < lLength; i++)
                {
                    lLookUpDataWithOff[i][0] =
                            lLookUpData[i][0];
                    lLookUpDataWithOff[i][1] =
                            lLookUpData[i][1];
                }
                
                lLookUpDataWithOff[lLength][0] =
                        "OFF";
                lLookUpDataWithOff[lLength][1] =
                        BajaUtil.getResourceBundleString("OFF", OAM_RB,
                                                         lContext);
                DataObject[] lDropDown =
                        getDropDown(context, lLookUpDataWithOff);
                String lCurrName = "";
                String lCurrCode = "";

                // The current level's name and code are found by matching codes. When none
                // matches, both stay empty.
                for (int i = 0; i < lDropDown.length; i++)
                {
                    if ((((String)lDropDown[i].selectValue(context,
                                                           "code")).equals(lCurrentLevel)))
                    {
                        lCurrName =
                                (String)lDropDown[i].selectValue(context, "meaning");
                        lCurrCode =
                                (String)lDropDown[i].selectValue(context, "code");
                        break;
                    }
                }
                lReturnMap = new ArrayMap(4, 3);
                
                lReturnMap.put(DBG_CURR_CODE, lCurrCode);
                lReturnMap.put("currentlevelName", lCurrName);
                lReturnMap.put(DBG_DD_DATA, new ArrayDataSet(lDropDown));
                lReturnMap.put(lDebugDetails, String.valueOf(true));

                DictionaryData lReturnDO = new DictionaryData(lReturnMap);
                OAMSupportUtil.savePage(context, clNm+".getTMDebugDetails", lReturnDO);
                return lReturnDO;
            }
            else
            {
                ArrayMap lMap = new ArrayMap(1);
                lMap.put(lDebugDetails, String.valueOf(false));
                Logger.println(lMethodNm, "Out", 0);
                DictionaryData lReturnDO = new DictionaryData(lMap);
                OAMSupportUtil.savePage(context, clNm+".getTMDebugDetails", lReturnDO);
                return lReturnDO;
            }
        } 
        catch (Exception e)
        {
            Logger.println(e, 3);
            ArrayMap lMap = new ArrayMap(1);
            lMap.put(lDebugDetails, String.valueOf(false));
            DictionaryData lReturnDO = new DictionaryData(lMap);
            OAMSupportUtil.savePage(context, clNm+".getTMDebugDetails", lReturnDO);
            return lReturnDO;
        }
        finally
        {
            Logger.println(lMethodNm, "Out", 0);
        }
    }
    
    /**
     * Null input gives an empty array. Each row's first value is the code and its second, when
     * present, the meaning; null values become empty strings.
     */
    private static DataObject[] getDropDown(RenderingContext p_Context,
                                            String[][] pData)
    {
        int lSize = 0;
        if (pData != null)
        {
            lSize = pData.length;
        }

        DataObject[] lDO = new DataObject[lSize];

        for (int i = 0; i < lSize; i++)
        {
            ArrayMap lMap = new ArrayMap();

            String lCode = pData[i][0];
            String lMeaning = "";
            if (pData[i].length > 1)
            {
                lMeaning = pData[i][1];
            }
            lCode = (lCode == null ? "" : lCode);
            lMeaning = (lMeaning == null ? "" : lMeaning);

            lMap.put("code", lCode);
            lMap.put("meaning", lMeaning);

            lDO[i] = new DictionaryData(lMap);
        }

        return lDO;
    }

    public static EventResult setDebugLevel(BajaContext p_BajaContext,
                                            Page p_Page,
                                            PageEvent p_Event) throws Throwable {

        // doDisable Function 
        EventResult lEventResult = OAMHandler.doDisableEvent(p_BajaContext, p_Page, p_Event, CF_DEBUG_TM);

        if (lEventResult!= null) return lEventResult;

        Connection lConn = null;
        String lMethodName = oamLogCntx(clNm, "setDebugLevel", p_BajaContext);
        Logger.println(lMethodName, "In", 0);

        // Runs only when the request is not a redirect. Otherwise null is returned without
        // changing the level.
        if (!OAMHandler.isRedirectedRequest(p_BajaContext)){
        
            try {

                Page lPage = PageUtil.getDecodedPage(p_BajaContext, p_Page);
                ResourceBundle lRBundle =
                    ResourceBundle.getBundle(SERVICE_RB,
                                             p_BajaContext.getLocaleContext().getLocale());

                String lDebugLevel = p_Event.getParameter("DBG");

                lConn =
                    getAppsDatabaseConnection(p_BajaContext, lPage.getProperty("target"));
                TransactionManager lTMObj = new TransactionManager();
                // Applies the level from the DBG parameter to the transaction manager debug
                // option.
                lTMObj.setDebugOption(lDebugLevel, "", lConn);
                returnAppsDatabaseConnection(p_BajaContext, lConn);

                // The confirmation page returns to this page with its decoded properties.
                String lDest =
                    PageUtil.getDestination(p_BajaContext, p_Page.getName(),
                                            new ArrayMap(lPage.getProperties()),
                                            null);
                ArrayList lMessageList = new ArrayList();
                lMessageList.add(lRBundle.getString("DBG_SUCCESS"));
                lMessageList.add(lRBundle.getString("DEBUG_FOR_ALL_TM_MANAGERS"));
                lMessageList.add(lRBundle.getString("DEBUG_EFFECTIVE_FORNOW_ONWARD"));
                lMessageList.add(lRBundle.getString("DEBUG_EXPENSIVE"));

                OAMMessages lMessage =
                    new OAMMessages("confirmation", lMessageList,
                                    lDest);
                lEventResult = createMessagePage(p_BajaContext, lMessage);

            
            } catch (Exception exception) {
                Logger.println(exception, 3);
                if (DEBUG) {
                    Logger.systemOutPrintln("**** EXCEPTION DEBUG: " +
                                            exception.getMessage());
                }
                ArrayList lMessageList = new ArrayList();

                // A failure shows its message in an error page instead of propagating.
                lMessageList.add(exception.getMessage());
                OAMMessages lMessages =
                    new OAMMessages("error", lMessageList);
                lEventResult = createMessagePage(p_BajaContext, lMessages);
            } 

        }
        Logger.println(lMethodName, "Out", 0);
        return lEventResult;
    }

    /**
     * For the FNDOPP handle, builds the log-level controls: a dropdown of defined levels or a Y/N
     * toggle, the button text and the current level. Other handles get an ok node with empty
     * values, and failures an error node.
     */
    public static DataObject getDebugData(RenderingContext p_RContext,
                                          String p_FunctionKey,
                                          String p_XmlSource) {
        String lMethodName = oamLogCntx(clNm, "getDebugData", p_RContext);
        Logger.println(lMethodName, "In", 0);
        
        String lCurrDebugLevelName = null;
        String lCurrDebugLevelCode = null;
        Boolean lRenderDebugLevelinDD = null;
        String[][] lCPDbgLevelLOV = null;
        DataObject[] lDDData = null;
        String lButtonText = null;
        Exception lException = null ;
        ArrayMap lMap = null;
        Connection lConn = null;
        int lID = -1;
        
        try {
            
            BajaContext lContext =
                BajaRenderingContext.getBajaContext(p_RContext);
            Page lPage =
                PageUtil.getDecodedPage(lContext, BajaRenderingContext.getPage(p_RContext));
            ResourceBundle lRBundle =
                ResourceBundle.getBundle(SERVICE_RB,
                                         lContext.getLocaleContext().getLocale());
            
            ResourceBundle lRBundleGen =
                ResourceBundle.getBundle(OAM_RB,
                                         lContext.getLocaleContext().getLocale());
            
            Hashtable lContainer = getContainer(lContext);
        
            String lTarget = lPage.getProperty("target");
            String lServiceHandle =
                getServiceHandleProperty(lContext, lPage);
            // A missing or non-numeric id throws here and produces the error node.
            lID =  Integer.parseInt(lPage.getProperty("id"));
                
            if ("FNDOPP".equals(lServiceHandle))
            {
                
                lConn =
                        getAppsDatabaseConnection(p_RContext, lTarget);
                
                // Initialize the OPP manager from the connection
                OutputPostProcManager lOPPObj = new OutputPostProcManager();
                // The post-processor object is initialized from the connection before its
                // application id is read in the next call.
                lOPPObj.initOPPManager(lConn);
                
                // Get current level and the LOV
                lOPPObj.retrieveDiagnosticLevel(lID, 
                                                lOPPObj.getApplicationID(),
                                                lConn);
                                                
                String lCurrDebugLevel = lOPPObj.getDiagnosticLevel();
                lCPDbgLevelLOV =
                    CpLOVUtil.getDebugLevelLOV("", lID, lConn);
                
                if (DEBUG)
                {
                    for (int i=0;i< lCPDbgLevelLOV.length;i++){
                        Logger.systemOutPrintln(lCPDbgLevelLOV[i][0]+"\t"+ lCPDbgLevelLOV[i][1]);
                    }
                    
                }

                // With defined levels, the dropdown and the SET_LOG_LEVEL button are used, and an
                // unknown current level shows its raw code. Without levels, a Y/N toggle is used:
                // Y shows ON with a turn-off button, anything else shows OFF with a turn-on
                // button.
                lRenderDebugLevelinDD = new Boolean(lCPDbgLevelLOV.length > 0);
                lDDData = getDropDown(p_RContext, lCPDbgLevelLOV);
                
                if (lRenderDebugLevelinDD) {
                    boolean lFound = false;
                    
                    if (DEBUG)
                    {
                        Logger.systemOutPrintln("Debug Levels Defined");
                    }
                    lButtonText = lRBundle.getString("SET_LOG_LEVEL");
                    if (lCurrDebugLevel == null ||
                        lCurrDebugLevel.length() <= 0) {
                        if (DEBUG)
                        {
                            Logger.systemOutPrintln("Diagnostic Level Undefined");
                        }
                        lCurrDebugLevelName = "";
                        lCurrDebugLevelCode = "";
                    } else {
                        if (DEBUG)
                        {
                            Logger.systemOutPrintln("Diagnostic Level Defined");
                        }
                        for (int i = 0; i < lDDData.length; i++) {
                            String lValue = (String)lDDData[i].selectValue(p_RContext, "code");
                            if (lValue.equals(lCurrDebugLevel)) {
                                lFound = true;
                                lCurrDebugLevelName =
                                        (String)lDDData[i].selectValue(p_RContext, "meaning");
                                lCurrDebugLevelCode =
                                        (String)lDDData[i].selectValue(p_RContext, "code");
                                Logger.println(lMethodName, "lCurrDbgLevelName:"+lCurrDebugLevelName, 0);
                                Logger.println(lMethodName, "lCurrDbgLevelCode:"+ lCurrDebugLevelCode, 0);
                                break;
                            }
                        }
                        if (!lFound) {
                            lCurrDebugLevelName = lCurrDebugLevel;
                            lCurrDebugLevelCode = lCurrDebugLevel;
                        }
                    }
                } else {
                    // debug levels undefined
                    if (DEBUG)
                    {
                        Logger.systemOutPrintln("Debug Levels undefined, Using Yes/No");
                    }
                    if (lCurrDebugLevel != null &&
                        lCurrDebugLevel.length() > 0) {
                        if (DEBUG)
                        {
                            Logger.systemOutPrintln("Diagnostic Level Found: " +
                        lCurrDebugLevel);
                        }
                        lCurrDebugLevelCode = lCurrDebugLevel;
                        if (lCurrDebugLevel.equals("Y")) {
                            lButtonText = lRBundle.getString("DBG_TURN_OFF");
                            lCurrDebugLevelName =
                                    lRBundleGen.getString("ON");
                        } else {
                            lButtonText = lRBundle.getString("DBG_TURN_ON");
                            lCurrDebugLevelName =
                                    lRBundleGen.getString("OFF");
                        }
                    } else {
                        if (DEBUG)
                        {
                            Logger.systemOutPrintln("Diagnostic Not Found: " +
                        lCurrDebugLevel);
                        }
                        lButtonText = lRBundle.getString("DBG_TURN_ON");
                        lCurrDebugLevelName = lRBundleGen.getString("OFF");
                        lCurrDebugLevelCode = "";
                    }
                }
                
                // The current code is kept in the container for later requests of this page.
                lContainer.put(DBG_CURR_CODE, lCurrDebugLevelCode);
                returnAppsDatabaseConnection(p_RContext, lConn);
            }

        
        } catch (Exception ex) {
            lException = ex ;
            Logger.println(ex, 3);
            if (DEBUG)
            {
                Logger.systemOutPrintln("EXCEPTION: " + ex.getMessage());
            }
            
        } finally {

            
            lMap = new ArrayMap(3, 3);
            if (lException != null) {
                lMap.put("node", "errNode");
                lMap.put("errMsg", lException.toString());
            } else {


                Boolean lRenderDebugButton = null;

                // render set Log Level button or not
                if (lID == 3){
                   lRenderDebugLevelinDD = new Boolean(false);
                   lRenderDebugButton = lRenderDebugLevelinDD;
                }
                else{
                    lRenderDebugButton = new Boolean(true);
                }
                
                lMap.put("node", "okNode");
                lMap.put(DBG_BUTTON_TEXT, lButtonText);
                lMap.put(DBG_CURR_CODE, lCurrDebugLevelCode);
                lMap.put(DBG_CURR_NAME, lCurrDebugLevelName);
                lMap.put(DBG_DD_DATA, new ArrayDataSet(lDDData));
                lMap.put(DBG_DD_RENDER, lRenderDebugLevelinDD);
                lMap.put("renderDebugButton", lRenderDebugButton);
            }
            Logger.println(lMethodName, "Out", 0);
        }
        // lMap is set in the finally block on both paths, so the returned object is never built
        // from null.
        DictionaryData lReturnDO = new DictionaryData(lMap);
        OAMSupportUtil.savePage(p_RContext, clNm+ ".getDebugData", lReturnDO);
        return lReturnDO;
    }

    /**
     * Same cap as getManagerType(int), except that FNDOPP keeps the raw code: 9 with FNDOPP stays
     * 9, and with any other handle becomes 7.
     */
    private static int getManagerType(int p_TypeCode, String p_ServiceHandle)
    {
        int lType = p_TypeCode;

        if (lType > 6) lType = 7;
        
        if ("FNDOPP".equals(p_ServiceHandle)){
            lType = p_TypeCode;
        }
            
        return lType;
    }    


}
