/*
 * Serves the page that lists the processes of one service instance. It completes and checks the
 * page's link properties, supplies the data objects the page binds to (render flags, JavaScript
 * link strings, the process table and its column headers), and handles the buttons that open the
 * environment page or a log view. checkPageProperties fills in missing link values from the
 * manager record or the service definition and redirects to the same page with them; it may also
 * store the service instance name in the session container. getDataTable takes the ProcessList
 * from getBObj, which caches it for ten minutes, reloads it from the database, and maps one block
 * of rows through getMappedList. Which columns appear depends on the service_handle property:
 * handles matched by isTackStackTypeService, "FNDOPP" and "FNDRPM" each change the set, while sort
 * column, sort order and start index come from the container under the table name "TBL".
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBase;
import oracle.apps.fnd.oam.bobj.manager.views.ManagerList;
import oracle.apps.fnd.oam.bobj.manager.views.ProcessList;
import oracle.apps.fnd.oam.bobj.manager.views.ProcessView;
import oracle.apps.fnd.oam.bobj.services.GenericService;
import oracle.apps.fnd.oam.bobj.services.GenericServiceList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.log.LogHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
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
import oracle.cabo.ui.data.tree.SimpleTreeData;

/**
 * All members are static; per-user state lives in the container returned by getContainer, in the
 * object cache used by getBObj, and in the manager session slot managed through
 * ServiceInstHandler.
 */
public class ServiceProcHandler extends OAMHandler 
{
	public static final String RCS_ID="$Header: ServiceProcHandler.java 120.1 2005/10/13 09:07:49 builder noship $";
	/**
	 * When true, getDataTable, getMappedList and getTableHeader print entry, exit and header
	 * traces through Logger.systemOutPrintln.
	 */
	private static boolean DEBUG = false;
	/**
	 * Used as the prefix of every log context and of the keys under which OAMSupportUtil.savePage
	 * records the data objects built here.
	 */
	public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.services.ServiceProcHandler";
	public static final String pgNm = "oam.service.serviceProc";

	private static String START_INDEX = pgNm+".START_INDEX";
	private static final String CURRENT_BOBJ_KEY = pgNm+".CURRENT_BOBJ_KEY";
	private static final String P_BOBJ = pgNm+".BOBJ";	
        /**
         * Name of the process table, under which the container keeps its start index, sort column,
         * sort order and selected row key.
         */
        private static final String UIX_TABLE =  "TBL";
        
        /**
         * Container key for the service instance name: checkPageProperties writes it, and
         * hasOtherProperties and getBObj read it when no manager name is available.
         */
        public static final String SERVICE_INST_NAME_KEY = pgNm+".SERVICE_INST_NAME_KEY";

    	/**
    	 * Page keys handed to loadRedirectPage, which tells them apart with ==, so callers must
    	 * pass these constants themselves and not equal strings built elsewhere.
    	 */
    	private static String ENV_PAGE_KEY = "OAM_SRVC_PROC_ENV";
        private static String THIS_PAGE = "oam/service/serviceProc";
        private static String INTERNAL_LOG_PAGE_KEY = "INTERNAL_LOG_PAGE_KEY";
        private static String MANAGER_LOG_PAGE_KEY = "MANAGER_LOG_PAGE_KEY";
    	/**
    	 * Rows per table block; with a start index of 25 the table shows the block that begins at
    	 * the 26th process.
    	 */
    	private static int BLOCK_SIZE = 25;
	/**
	 * Number of table columns (0 to 7); it sizes the header loop, the sort state object and each
	 * row map.
	 */
	private static int MAP_COUNT = 8;
        
        /**
         * Column numbers of the process table; they match the cases in getColumnHeaders, and
         * getSortColumn maps sort attributes 0 to 6 onto them one to one.
         */
        public static final int D_STATUS = 0;
	public static final int D_SPID = 1;
	public static final int D_SESSION_ID = 2;
	public static final int D_ORA_SPID = 3;
        public static final int D_REQUEST_ID = 4;
        public static final int D_START_DATE = 6;
        public static final int D_RUNNING_REQUESTS = 5;
        public static final int D_DETAILS = 7;

        /**
         * Keys under which each row map stores the matching process values for the table's
         * bindings.
         */
        public static final String STATUS = "status";        
        public static final String SPID = "SPID";        
        public static final String SESSION_ID = "SESSION_ID";        
        public static final String ORA_SPID = "ORA_SPID";        
        public static final String START_DATE = "START_DATE";        

        /**
         * Means no sort column; getSortColumn and getSortAttrib return it for any value outside 0
         * to 6, and getDefaultSortOrder gives true for it.
         */
        private static final int DEFAULT_SORT_COLUMN = -1;

        /**
         * Resource key of the table title pattern that getTableHeader fills with the service
         * instance name and the apps name.
         */
        private static String TABLE_HEADER = "PROCESSES_FOR_SERVICE";
        /**
         * Keys of the two javascript: strings that getJSFunctions returns.
         */
        private static String VIEW_MANAGER_LOG = "VIEW_MANAGER_LOG";
        private static String VIEW_INTERNAL_LOG = "VIEW_INTERNAL_LOG";
        /**
         * Destination whose URL, carrying only the target, getJSFunctions embeds in the log
         * JavaScript calls.
         */
        private static String DUMMY_PAGE= "oam/common/redirectPage";

        // Navigation Links
        private static final String AUDSID = "audsid";
        private static final String SERVICE_NAME_TEXT = "Service Name";
        private static final String CTXT_VALUE = "ctxt_value";
        private static final String CTXT_NAME = "ctxt_name";
        private static final String SESSION_ID_URL = "session_id_url";
        private static final String DB_SESSION_PAGE_KEY = "DB_SESSION";
        /**
         * Keys of the Boolean flags in the map that getRenderItems returns.
         */
        private static final String RENDER_LOG_BUTTON = "renderLOGButton";
        private static final String RENDER_REQUEST_ID = "renderRequestID";

        /**
         * Prefix of the function names below, each of which can disable one action on the page.
         */
        private static final String lPageKey="OAM_SRVC_PROC";
        private static final String CF_VIEW_ENV = lPageKey +".VIEW_ENV";
        private static final String CF_VIEW_ICM_LOG = lPageKey +".VIEW_ICM_LOG";
        private static final String CF_VIEW_LOG = lPageKey +".VIEW_LOG";
        private static final String CF_VIEW_AUDSID = lPageKey +".VIEW_AUDSID";
        private static final String CF_VIEW_REQ = lPageKey +".VIEW_REQ";
        /**
         * Names passed to OAMHandler.getFunctionsCustomization; getDataTable reads the disable
         * flags of CF_VIEW_AUDSID and CF_VIEW_REQ, and loadRedirectPage checks the other three.
         */
        private static final String[] sCustomFunction =
        {
                CF_VIEW_ENV,
                CF_VIEW_ICM_LOG,
                CF_VIEW_LOG,
                CF_VIEW_AUDSID,
                CF_VIEW_REQ,
        };
        private static final boolean[] sCustomFunctionT =
        {
                false,
                false,
                false,
                false,
                false,
        };

        
        /**
         * Returns an error page, a redirect to this page with completed properties, or null when
         * the properties were already complete. Missing crtHnd, service_handle, DCA or SRSV values
         * are filled from the service definition; missing id, shrtNm, MGR_TYPE or instance name
         * trigger fetchPageProperties, which reads the manager record.
         */
        public static EventResult checkPageProperties(BajaContext context, Page page, PageEvent event ) throws Throwable
        {
                String methodName = "checkPageProperites";
                String logContext = oamLogCntx(clNm, methodName, context);
        	Logger.println(logContext,"In",0);
		EventResult retEventResult = null;
                boolean crtHndMissing = false;
                boolean srsvMissing = false;
                boolean handleMissing = false;
                boolean dcaMissing = false;
		ArrayMap lMap = null;
                // Set to -1 before parsing so the catch block can still call
                // removeManagerFromSession when parsing fails.
                int appId = -1;
                int mgrId = -1;

		try {
			String target = page.getProperty("target");
			String appIdStr = page.getProperty("APP_ID");
			String mgrIdStr = page.getProperty("MGR_ID");
			// A missing or non-numeric APP_ID or MGR_ID throws here, and the catch block turns
			// that into an error page.
			appId = Integer.parseInt(appIdStr);
			mgrId = Integer.parseInt(mgrIdStr);
			String crtHnd = page.getProperty("crtHnd");
			String service_handle = page.getProperty("service_handle");
			String dca = page.getProperty("DCA");

			// Placeholders for values the link did not provide
			if (JavaUtil.isNullOrEmpty(crtHnd))
			{
				// Each flag records that its value was absent, so the block after the lookup
				// replaces the placeholder with the value from the service definition.
				crtHndMissing = true;
				crtHnd = "***";
			}
			if (JavaUtil.isNullOrEmpty(service_handle))
			{
				handleMissing = true;
				service_handle = "***";
			}
			if (JavaUtil.isNullOrEmpty(dca))
			{
				dcaMissing = true;
				dca = "***";
			}
			String srsv = page.getProperty("SRSV");
			if (JavaUtil.isNullOrEmpty(srsv))
			{
				srsvMissing = true;
				// SRSV gets its own placeholder; like the others, it is replaced below once
				// srsvMissing is set.
				srsv = "YYYY";
			}

                        if (JavaUtil.isNullOrEmpty(target) && JavaUtil.isNullOrEmpty(appIdStr)
                            && JavaUtil.isNullOrEmpty(mgrIdStr))
                        {
				// The PAGE_NA message is shown when target, APP_ID and MGR_ID are all empty.
				String msgNm = Misc.getResourceBundleMessage("PAGE_NA", 
					"oracle.apps.fnd.oam.resources.OAMResourceBundle", context);
				Logger.println(logContext,"Error:" + msgNm, 1);                                
				retEventResult = createErrorPage(context,msgNm);
                        }
                        else if (!hasOtherProperties(mgrId, appId, context, page))
                        {
                          	// The manager record is read only when hasOtherProperties reports a
                          	// gap; fetchPageProperties returns null if either id is empty or no
                          	// manager matches.
                          	Connection conn = getAppsDatabaseConnection(context,target);
				lMap = fetchPageProperties(
					conn, 
					target,
					mgrIdStr,
					appIdStr,
					crtHnd,
					srsv,
					service_handle,
					dca, 
					context);
				returnAppsDatabaseConnection(context, conn);
                        }

			// Values missing from the link are read from the service definition
			if (crtHndMissing || srsvMissing || handleMissing || dcaMissing)
			{
				// Without a fetched map, the page's own properties become the base map, so the
				// service definition lookup still has an "id" to read.
				if (lMap == null)
					lMap = PageUtil.toArrayMap(context, page);
				String svcId = (String)lMap.get("id");
				Connection conn = getAppsDatabaseConnection(context,target);
				// The "id" property is parsed as the service definition id; an empty or
				// non-numeric id throws and ends in the error page.
				GenericService service = GenericServiceList.retrieveObject(conn, Integer.parseInt(svcId));
				returnAppsDatabaseConnection(context, conn);
				// All four values are overwritten from the service, including any the link did
				// supply.
				lMap.put("crtHnd", service.getCartridgeHandle());
				lMap.put("SRSV", ServicesHandler.getAllowedActions(service));
				lMap.put("service_handle", service.getServiceHandle());
				lMap.put("DCA", service.getDebugChangeAction());
			}

                        // Redirect to the same page with the completed properties
                        if(lMap != null && lMap.size() > 0) 
                        {
                                // A non-empty map means something was added, so the request is
                                // redirected to the same page carrying the common properties plus
                                // the completed set.
                                ServiceInstHandler.addCommonProperties(page, lMap);
                        	Page lPage1 = PageUtil.generateRedirectPage(context, page.getName(), lMap);
                                retEventResult = new EventResult(lPage1);
                        }
                        else
                        {
				ConcManagerBase aMgr;
				// Reached when nothing had to be added; the manager taken from the session
				// supplies the instance name that getBObj later reads from the container.
				aMgr=ServiceInstHandler.removeManagerFromSession(mgrId, appId, context); 
				if (aMgr != null)
					getContainer(context).put(SERVICE_INST_NAME_KEY, aMgr.getName());
                        }
		}		
		catch (Exception e) {
			// Clears the manager slot on any failure; if parsing failed, this call gets the -1
			// ids.
			ServiceInstHandler.removeManagerFromSession(mgrId, appId, context); 
			Logger.println(e,3);
			retEventResult = createErrorPage(context,e.getMessage());
		} finally {
			Logger.println(logContext, "Out",0);
		}

        // Null lets the page render with the properties it already has.
        return retEventResult;
    }

	/**
	 * 
	 * @return boolean <B>true</B>,if there aren't any missing properties in 
	 *  the current page set; otherwise a <B>false</B>.
	 */
	private static boolean hasOtherProperties(
					int mgr_id,
					int app_id,
					BajaContext context,
					Page page)
	{
		boolean retValue = true;
		// The instance name comes from the manager that ServiceInstHandler holds for these ids, or
		// else from the container entry checkPageProperties stored earlier.
		ConcManagerBase aManager = ServiceInstHandler.getManager(mgr_id, app_id, context);
		String name_si = null;
		if(aManager != null) name_si = aManager.getName(); 
		if(JavaUtil.isNullOrEmpty(name_si))
			name_si = (String)getContainer(context).get(SERVICE_INST_NAME_KEY);

		String id = page.getProperty("id");
		String shrtNm = page.getProperty("shrtNm");
		String mgrType = page.getProperty("MGR_TYPE");
		
		// Any one of the four values being empty makes checkPageProperties fetch the manager and
		// rebuild the link properties.
		if (JavaUtil.isNullOrEmpty(id) || JavaUtil.isNullOrEmpty(name_si)
			|| JavaUtil.isNullOrEmpty(shrtNm) || JavaUtil.isNullOrEmpty(mgrType))
			retValue = false;
		return retValue;
	}
	
	/**
	 * Fetches the manager and builds the link page properties for it.
	 * @param conn The database connection
	 * @param target The target
	 * @param mgrId The manager id
	 * @param appId The application id
	 * @param crtHnd The crtHnd param
	 * @param srsv The srsv param
	 * @param service_handle The service handle
	 * @param dca The dca param
	 * @param context The BajaContext
	 * @return ArrayMap The array map with the symbolic parameters and their values,
	 *  or null if the manager is not found
	 */
	public static ArrayMap fetchPageProperties(
				Connection conn,
				String target,
				String mgrId,
				String appId,
				String crtHnd,
				String srsv,
				String service_handle,
				String dca,
				BajaContext context) 
			throws Exception
	{
		ArrayMap lMap = null;
		// Both ids must be non-empty; otherwise no lookup runs and null is returned.
		if ( (!JavaUtil.isNullOrEmpty(mgrId)) && (!JavaUtil.isNullOrEmpty(appId)))
		{
			ConcManagerBase aManager = ManagerList.retrieveObject(conn, Integer.parseInt(mgrId), Integer.parseInt(appId));
			if(aManager != null)
			{
				// Builds the link properties from the manager and the given values, which may
				// still be the "***" or "YYYY" placeholders at this point.
				lMap = ServiceInstHandler.getLinkPageProp(target, crtHnd, srsv, service_handle, dca, aManager, context);
				// The manager is handed to ServiceInstHandler here, and checkPageProperties later
				// takes it back with removeManagerFromSession.
				ServiceInstHandler.setManagerInSession(aManager, context);
			}
		}
		return lMap;
	}
     
   
    
    public static EventResult loadManagerLog(BajaContext context, Page page, PageEvent event) throws Throwable {
    	
    	// Opens the process log, which the CF_VIEW_LOG function can disable.
    	return loadRedirectPage(MANAGER_LOG_PAGE_KEY, CF_VIEW_LOG, context, page, event);
    }

    public static EventResult loadInternalLog(BajaContext context, Page page, PageEvent event) throws Throwable {
    	
    	// Opens the internal manager log, which the CF_VIEW_ICM_LOG function can disable.
    	return loadRedirectPage(INTERNAL_LOG_PAGE_KEY, CF_VIEW_ICM_LOG, context, page, event);
    }
    
    public static EventResult loadEnvPage(BajaContext context, Page page, PageEvent event) throws Throwable {
    	
    	// Opens the environment page, which the CF_VIEW_ENV function can disable.
    	return loadRedirectPage(ENV_PAGE_KEY, CF_VIEW_ENV, context, page, event);
    }
    
    private static EventResult loadRedirectPage(String pageKey,String pgFnctnName, BajaContext context, Page page, PageEvent event) throws Throwable 
    {
   	 // When the function named by pgFnctnName is disabled, doDisableEvent supplies a result, which
   	 // is returned at once before any logging or lookup.
   	 EventResult retEventResult = OAMHandler.doDisableEvent(context,page,event,pgFnctnName);
   	
        if( retEventResult != null )
            return retEventResult;
        
        String methodName = "loadRedirectPage:" + pageKey;
        String logContext = oamLogCntx(clNm, methodName, context);
        Logger.println(logContext,"In",0);        
        try
        {            
            ResourceBundle lBundle = ResourceBundle.getBundle(
            		"oracle.apps.fnd.oam.resources.ServiceResourceBundle",context.getLocaleContext().getLocale());
            
            if ( pageKey == ENV_PAGE_KEY ) {
            	// The environment page is reached by a navigation route built from the key of the
            	// row selected in the "TBL" table, not by a log link.
            	page = setNavRoute(context, page, pageKey,pgFnctnName, getSelectedRowKey(context, event, UIX_TABLE));
                retEventResult = new EventResult(page);
            }
            else {
                String target = PageUtil.getDecodedProperty(context, page,  "target");
		
            	String[] lGatewayInfo = OAMHandler.getGateWayInfo(context, target);
            	String rdbmsInfo = lGatewayInfo[0] + "/" + lGatewayInfo[1];
            	Connection conn = getAppsDatabaseConnection(context, target);
            	// The event's "id" parameter is the value placed in the header message and passed
            	// as the log link's key.
            	String requestId = event.getParameter("id");
            	String logURL = null;
            	
            	if ( pageKey == INTERNAL_LOG_PAGE_KEY ){
            		
            		// The ICM_LOG_HEADER pattern receives the request id as {0} and the target as
            		// {1}; with id "42" and target "T1", {0} becomes "42" and {1} becomes "T1".
            		String headerMsg = lBundle.getString("ICM_LOG_HEADER");
            		Object[] params = {requestId,target}; 
                    headerMsg = new MessageFormat(headerMsg).format(params);
                    
                    // The link points to the "fnd_webfile.icm_log" view for this id and target.
                    logURL = LogHandler.getLinkForViewId(context,page,headerMsg,
            				"fnd_webfile.icm_log",requestId,target);
                    
                    Logger.println("ICM Log URL from SDK: "+logURL, 0);
                    
            	}
               else if ( pageKey == MANAGER_LOG_PAGE_KEY ){
            	   
            	   // An absent NAME_SERVICE_INST is replaced by an empty string, so the header
            	   // shows nothing in its place rather than the word null.
            	   String managerName = PageUtil.getDecodedPageProperty(context, page, "NAME_SERVICE_INST");
            	   if ( JavaUtil.isNullOrEmpty(managerName) ) {
            		   managerName = "";
            	   }
            	   
            	    String headerMsg = lBundle.getString("MANAGER_PROC_LOG_HEADER");
                    // This pattern takes three arguments: the manager name as {0}, the request id
                    // as {1} and the target as {2}.
                    Object[] params = {managerName,requestId,target}; 
                    headerMsg = new MessageFormat(headerMsg).format(params);
            		
                    logURL = LogHandler.getLinkForViewId(context,page,headerMsg,
           				    		"fnd_webfile.process_log",requestId,target);
                    
                    Logger.println("Manager Process Log URL from SDK: "+logURL, 0);
                    
            	}
				// The connection is returned before the redirect is built, so the result does not
				// hold it.
				returnAppsDatabaseConnection(context, conn);
           		// The browser is sent to the log URL through a redirect page.
           		retEventResult = RedirectToDummyPage(logURL);			
            }
            
        }
        catch(Exception e)
        {
        	Logger.println(e,3);
        	// Any failure, including a missing resource key, becomes an error page carrying the
        	// exception message.
        	retEventResult = createErrorPage(context, e.getMessage());
        }
        finally
        {
        	Logger.println(logContext,"Out",0);        	
        }
        return retEventResult;
    }

     
    
    
   
    /**
     * Builds the Boolean flags that show or hide buttons and columns. If parsing fails, the flags
     * added before the failure are still returned.
     */
    public static DataObject getRenderItems(RenderingContext rc, String businessObjectName, String columnName)
    {
        ArrayMap renderData = null;
        
        Page page;
        
        renderData = new ArrayMap(3);
    
        try
        {
            page = BajaRenderingContext.getPage(rc);
            // The "id" property picks the buttons: "0" hides the log button, "6" hides the
            // environment button, and any other number shows both.
            int index = Integer.parseInt(page.getProperty("id"));
            String serviceHandle = page.getProperty("service_handle");
            Boolean renderRowColumns = Boolean.FALSE;
             
            Boolean renderLog = Boolean.TRUE;
            Boolean renderEnv = Boolean.TRUE;
                 
            if ( index == 0 ){ renderLog = Boolean.FALSE; }
            else if ( index == 6 ){ renderEnv = Boolean.FALSE; }      
                
            renderData.put(RENDER_LOG_BUTTON, renderLog);
            renderData.put("renderEnvButton", renderEnv);
                
            // Only the "FNDOPP" handle shows the running requests and details columns.
            if ("FNDOPP".equals(serviceHandle)){
               renderRowColumns = Boolean.TRUE;
            }	
        	renderData.put("renderColRunRequests", renderRowColumns);
            renderData.put("renderColDetails", renderRowColumns);
	    
	    // The request id column is shown only for "FNDRPM".
	    renderData.put(RENDER_REQUEST_ID, shouldRenderRequestID(serviceHandle));
            Boolean renderAUD_OSP_REQ = Boolean.TRUE;
            // The session, Oracle process and request columns are hidden for the six handles that
            // isTackStackTypeService matches.
            if(isTackStackTypeService(serviceHandle))
                renderAUD_OSP_REQ = Boolean.FALSE;

           renderData.put("renderCoulmnsAUD_OSP_REQ", renderAUD_OSP_REQ);
        }
        catch(Exception e)
        {
	    Logger.println(e,3);
        }
                

	// Built even after an exception, so the page always receives a data object.
	DictionaryData lDict = new DictionaryData(renderData);
        OAMSupportUtil.savePage(rc, (clNm + ".getRenderItems"), lDict);
	
        return lDict;
    }
    
    
  
    
    /**
     * Returns two javascript: strings that call view_manager_log and view_internal_log with the
     * redirect page URL, which carries only the decoded target.
     */
    public static DataObject getJSFunctions(RenderingContext rc, String businessObjectName, String columnName)
    {
    	BajaContext context = BajaRenderingContext.getBajaContext(rc);
    	Page page = BajaRenderingContext.getPage(rc);
        
        ArrayMap isNull = new ArrayMap();
    	
    	isNull.put("target",PageUtil.getDecodedPageProperty(context, page, "target"));  			 			
		String dummyPage = PageUtil.getDestination(context,DUMMY_PAGE, isNull, null);
		String lVarNameMan = "javascript:view_manager_log('"+dummyPage+"')";
		String lVarNameInt = "javascript:view_internal_log('"+dummyPage+"')";
		DictionaryData retDict = new DictionaryData();
		retDict.put(VIEW_MANAGER_LOG, lVarNameMan );
		retDict.put(VIEW_INTERNAL_LOG, lVarNameInt );
		OAMSupportUtil.savePage(rc, clNm+".getJSFunctions", retDict);
		return retDict;
    }
    
    /**
     * Fills the process table: loads the list, takes one block from the stored start index, maps
     * it to rows, and adds the title, sort states and column headers. Any exception is kept as
     * displayException and passed to getTableDataMap instead of being thrown.
     */
    public static DataObject getDataTable(RenderingContext rc, String businessObjectName, String columnName)
    {
        final String methodName = "getTable";
        if (DEBUG)
        {
            Logger.systemOutPrintln("In:" +clNm+"."+methodName);
        }
        Exception displayException = null;
        String tableTitle = null;
        TableData tblData = null;        
        DataObject sortDataObject = null;

        String servicesHandle = null;
        
        try
        {
            BajaContext context = BajaRenderingContext.getBajaContext(rc);
	    Page page = BajaRenderingContext.getPage(rc);
            servicesHandle = page.getProperty("service_handle");

            ProcessList mb = getBObj(context, page);            
            
            // The list is reloaded from the database on every render, even when getBObj returned a
            // cached object.
            Connection conn = getAppsDatabaseConnection(rc, mb.getAppsName());
                
            mb.retrieveList(conn);
            returnAppsDatabaseConnection(rc, conn);


            // The start index kept for "TBL" is 0-based and also offsets each row's "select"
            // number in getMappedList.
            int startIndex = getSTART_INDEX(getContainer(context), UIX_TABLE);
            
            List list = mb.getList(startIndex, BLOCK_SIZE);
            
            DataObject customFunctions = getFunctionsCustomization(rc, businessObjectName, columnName);
            // These disable flags decide in getMappedList whether session id and request id cells
            // become links.
            Boolean disVIEW_AUDSID = (Boolean)customFunctions.selectValue(rc, ServicesHandler.makeFunctionDisableKey(CF_VIEW_AUDSID));
            Boolean disVIEW_REQ = (Boolean)customFunctions.selectValue(rc, ServicesHandler.makeFunctionDisableKey(CF_VIEW_REQ));
             
            DataObject[] mappedArray = getMappedList(startIndex, mb.getAppsName(), list, mb, rc, disVIEW_AUDSID, disVIEW_REQ, servicesHandle);
            // The total from mb.size() lets the table offer navigation beyond the current block.
            tblData = new TableData(mappedArray, startIndex, mb.size());
            tblData.setBlockSize(BLOCK_SIZE);
            
            tableTitle = getTableHeader(mb, context);
            
            // The list's sort attribute is turned back into a column number so the header for that
            // column shows its sort state.
            sortDataObject = 
                getSortStates(getSortColumn(mb.getSortAttrib()),                  
                                JavaUtil.sortOrder(mb.getSortOrder()), MAP_COUNT);
        }
        catch(Exception e)
        {
            Logger.println(e, 3);
            Logger.print_stack_trace(e);
            displayException = e;
        }

        if (DEBUG)
        {
            Logger.systemOutPrintln("Out:" + clNm+"."+methodName);
        }
        DictionaryData retData = getTableDataMap(displayException, tableTitle, tblData, sortDataObject);

        // Columns shown depend on the service handle
        if (sortDataObject == null)
            sortDataObject = new DictionaryData();
        DictionaryData columnHeaders = getColumnHeaders ( rc, servicesHandle, sortDataObject );
        retData.put ( "colheader", columnHeaders );
        
	    OAMSupportUtil.savePage(rc, (clNm + ".getDataTable"), retData);

	    return retData;
  }
    
    /**
     * Builds one header for each of the MAP_COUNT columns. Columns 0, 1 and 6 always get a label.
     * For "Apache" only 0, 1 and 6 are labelled, for "FNDOPP" all but 4, and for "FNDRPM" 0 to 4
     * and 6.
     */
    public static DictionaryData getColumnHeaders(RenderingContext rc, String servicesHandle, 
                                                    DataObject lSortStates)
    {
        String lMethodName = "getColumnHeaders";
	String lLogContext = oamLogCntx(clNm, lMethodName, rc);
	Logger.println(lLogContext,"In",0);

        BajaContext lContext = BajaRenderingContext.getBajaContext(rc);
        Locale lLocale =  lContext.getLocaleContext().getLocale();
        
        ResourceBundle lSrcBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",lLocale);
        ResourceBundle lAppBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",lLocale);
        ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",lLocale);

	    String key = null;
        BajaRenderingContext.getPage( rc );
        
        boolean isConcurrentJobHander = isTackStackTypeService(servicesHandle);
        boolean isOPPService = _isOPPService(servicesHandle);
        
	       int columns = MAP_COUNT; 
        
        DataObject[] headArray = new DataObject[columns];
        boolean displayColumn = false;
        for (int i=0; i<columns;i++)
        {
            displayColumn = false;
            key = String.valueOf(i);
            ArrayMap map = new ArrayMap();
            switch(i)
            {                     
                case 0:
                    // Sort states are looked up by "column" plus the column number, the key form
                    // getSortStates is given MAP_COUNT for.
                    map.put("sort", lSortStates.selectValue(rc, "column"+key));
                    map.put("value",lAppBundle.getString("STATUS") );
                    map.put("num",key);
                    displayColumn = true;
                    break;
                       
                case 1:
                    map.put("sort", lSortStates.selectValue(rc, "column"+key));
                    map.put("value",lAppBundle.getString("OS_PROCESS_ID"));
                    map.put("num",key);
                    displayColumn = true;
                    break;
                case 2:              
                    if (!isConcurrentJobHander || isOPPService)
                    {	    	        		
	                    map.put("sort", lSortStates.selectValue(rc, "column"+key));
	                    map.put("value",lSrcBundle.getString("AUDSID"));
	                    map.put("num",key);
                        displayColumn = true;
                    }
                    break;           	
                case 3:
                    if (!isConcurrentJobHander || isOPPService)
                    {	             
                    map.put("sort", lSortStates.selectValue(rc, "column"+key));
                    map.put("value",lSrcBundle.getString("ORACLE_SPID"));
                    map.put("num", key);
                    displayColumn = true;
                    }
                    break;
                case 4:	             
                    // The == test holds because shouldRenderRequestID returns the Boolean.TRUE
                    // constant itself.
                    if (!isConcurrentJobHander && (shouldRenderRequestID(servicesHandle) == Boolean.TRUE))
                    {
                        map.put("sort", lSortStates.selectValue(rc, "column"+key));
                        map.put("value",lAppBundle.getString("RUNNING_REQUEST_ID"));
                        map.put("num", key);
                        displayColumn = true;
                    }
                    break;
                case 5:
                    if (!isConcurrentJobHander && isOPPService)
                    {
                        map.put("sort", lSortStates.selectValue(rc, "column"+key));
                        map.put("value",lAppBundle.getString("OAMD_RUNNING_REQUESTS"));
                        map.put("num", key);
                        displayColumn = true;
                    }
                    break;
                case 6:
                    map.put("sort", lSortStates.selectValue(rc, "column"+key));
                    map.put("value",lAppBundle.getString("START_DATE"));
                    map.put("num", key);
                    displayColumn = true;
                    break;
                case 7:
                    if (!isConcurrentJobHander && isOPPService)
                    {
                        // The details column is marked "no" instead of reading a sort state, so it
                        // never offers sorting.
                        map.put("sort", "no");
                        map.put("value",lSrcBundle.getString("DETAILS"));
                        map.put("num", key);
                        displayColumn = true;
                    }
                    break;           	
                default:
                    break;
            }
            
            // A hidden column still gets an entry, built from an empty map, so array positions
            // stay equal to column numbers.
            headArray[i] = new DictionaryData(map);
                
        }  

   
        ArrayMap requestMap = new ArrayMap();
        
        // The headers are returned under "column" as a data set in column order.
        requestMap.put("column", new ArrayDataSet(headArray));
        
   
	    Logger.println(lLogContext, "Out",0);

        return new DictionaryData(requestMap);
    
    }

    /**
     * True only for the six exact handles listed; any other handle, such as "FNDOPP", gives false.
     */
    public static boolean isTackStackTypeService(String servicesHandle)
    {
        boolean isTackStack = false;
        
        if (JavaUtil.areEqual(servicesHandle, "Apache") ||
            JavaUtil.areEqual(servicesHandle, "Jserv") ||
            JavaUtil.areEqual(servicesHandle, "FormsL") ||
            JavaUtil.areEqual(servicesHandle, "FormsMC") ||
            JavaUtil.areEqual(servicesHandle, "FormsMS") ||
            JavaUtil.areEqual(servicesHandle, "RepServ"))
        {
            isTackStack = true;
        }
        
        return isTackStack;
    }
      
    // Whether the service handle belongs to an OPP service
    private static boolean _isOPPService(String service_handle)
    {
        // If service handle is null then return false.
        if (service_handle == null) return false;
        return service_handle.equals("FNDOPP");
    }
    

    /**
     * Returns the process list for this page, caching it for 600000 ms (ten minutes) under the
     * container's "key" value joined with "BOB_KEY". Sorting is reapplied on every call, so a
     * cached list follows the latest sort choice.
     */
    protected static ProcessList getBObj(
                                BajaContext context, Page page)
                                                throws Exception        
    {
	    String methodName = "getBObj";
    	String logContext = oamLogCntx(clNm, methodName, context);
	    Logger.println(logContext,"In",0);
	    Hashtable lContainer = getContainer(context);
        
        String lKey = (String)lContainer.get("key");
        String lBOBJkey = append(lKey, "BOB_KEY");
        ProcessList lBObj =(ProcessList)getCachedObject(context, lBOBJkey);

        if (lBObj ==null)
        {
            Logger.println(logContext,"lBObj == null",0);
            Logger.println(logContext,"lBOBJkey="+lBOBJkey,0);
            // Properties are decoded before use, because the values read below come from the
            // encoded link.
            PageUtil.decodePageProperties(context, page);
           
            String target = page.getProperty("target");
            
            // MGR_TYPE, MGR_ID and APP_ID must be numeric; otherwise parseInt throws to the
            // caller.
            int mgrType =Integer.parseInt( page.getProperty("MGR_TYPE"));                         
            int mgrId = Integer.parseInt(page.getProperty("MGR_ID"));            
	    String service_handle = page.getProperty("service_handle");
	    
           
            // With MGR_TYPE 5 and no service_handle, the list is built with the handle "5".
            if (service_handle == null)
            {
                // Fall back to the manager type
                service_handle = String.valueOf(mgrType);
            }
            // The instance name is the one checkPageProperties stored in the container and may be
            // null if it never did.
            String serviceInstName=(String)lContainer.get(SERVICE_INST_NAME_KEY);
           
            int appId = Integer.parseInt(page.getProperty("APP_ID"));
        
            lBObj =  new ProcessList(target,mgrType,  service_handle,serviceInstName, mgrId, appId );
       
            setCachedObject(context, lBOBJkey, lBObj, 600000L);
        }        
             
        
        // With no stored sort column the default "-1" is used, and getDefaultSortOrder(-1) gives
        // true; column 1 would give false.
        int lTemp = Integer.parseInt(getSORT_COLUMN(lContainer, UIX_TABLE, String.valueOf(DEFAULT_SORT_COLUMN)));
        boolean lSortOrder = getSORT_ORDER(lContainer, UIX_TABLE,  getDefaultSortOrder(lTemp));        
        lBObj.setSort(getSortAttrib(lTemp), lSortOrder );   
        Logger.println(logContext,"Out",0);        
        return lBObj;
    }
    
    private static String getTableHeader(ProcessList aBO, BajaContext aContext)
    {
        aBO.getServiceName();
        String sevInstName = aBO.getServiceInstName();
        String sAppName = aBO.getAppsName();
        
        ResourceBundle bundle = ResourceBundle.getBundle(
        			"oracle.apps.fnd.oam.resources.ServiceResourceBundle",
        			aContext.getLocaleContext().getLocale());
        
        String msgFormat = bundle.getString(TABLE_HEADER);
        // The title pattern receives the instance name as {0} and the apps name as {1}.
        Object[] lParams = {sevInstName, sAppName};
        
        if (DEBUG)
        {
            Logger.systemOutPrintln("Header: " + msgFormat);
            Logger.systemOutPrintln("Service: " + sevInstName);
            Logger.systemOutPrintln("App: " + sAppName);
        }
        return(new MessageFormat(msgFormat).format(lParams));
    }
    

    

    /**
     * Maps a list sort attribute to a table column; since the D_ constants equal their case
     * values, 0 to 6 map to themselves and anything else, such as 7, gives -1.
     */
    private static int getSortColumn(int sortAttrib)
    {
        int i = DEFAULT_SORT_COLUMN;
        switch (sortAttrib)
        {
            case 0: 
                i = D_STATUS; break;
            case 1: 
                i = D_SPID; break;
            case 2: 
                i = D_SESSION_ID; break;
            case 3: 
                i = D_ORA_SPID; break;
            case 4:
                i = D_REQUEST_ID; break;
            case 5:
                i = D_RUNNING_REQUESTS; break;
            case 6:
                i = D_START_DATE; break;
            default:
                break;
        }
        return i;
    }
   

    /**
     * Maps a table column to a list sort attribute; 0 to 6 map to themselves, and any other value,
     * including the details column 7 and -1, gives -1.
     */
    private static int getSortAttrib(int column)
    {
        int i = DEFAULT_SORT_COLUMN;
        switch (column)
        {
            case 0: 
                i = 0; break;
            case 1: 
                i = 1; break;
            case 2: 
                i = 2; break;
            case 3: 
                i = 3; break;
            case 4:
                i = 4; break;
            case 5:
                i = 5; break;
            case 6:
                i = 6; break;
            default:
                break;
        }
        return i;
    }

    /**
     * Gives true for column 0 and for anything outside 1 to 6 (such as -1), and false for columns
     * 1 to 6.
     */
    private static boolean getDefaultSortOrder(int column)
    {
        boolean b = true;
        switch (column)
        {
            case 0: 
                b = true; break;
            case 1: 
                b = false; break;
            case 2: 
                b = false; break;
            case 3: 
                b = false; break;
            case 4: 
                b = false; break;
            case 5: 
                b = false; break;
            case 6:
                b = false; break;
            default:
                break;
        }
        return b;
    }

    /**
     * Turns one block of process views into table rows. startIndex is the block's 0-based offset,
     * target is the apps name written into the links, and the two disable flags come from the
     * function customization.
     */
    private static DataObject[] getMappedList(int startIndex, String target, List list,
        ProcessList processes, RenderingContext rc,
        Boolean dis_AUDSID, Boolean dis_REQ, String service_handle)
        throws Exception
    {
        String methodName = "getMappedList";
        BajaContext context = BajaRenderingContext.getBajaContext(rc);
	 // The decoded page supplies crtHnd, id and NAME_SERVICE_INST for every row's links and key.
	 Page page = PageUtil.getDecodedPage(context, 
		 BajaRenderingContext.getPage(rc));	
		 
	ResourceBundle lBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",context.getLocaleContext().getLocale());
        
        String crtHnd = page.getProperty("crtHnd");
        String serviceDefID = page.getProperty("id");
        
        Boolean renderFNDRPM = Boolean.TRUE;
        boolean isConcurrentJobHander = isTackStackTypeService(service_handle);
        if (isConcurrentJobHander)
                renderFNDRPM = Boolean.FALSE;        
        
        if (DEBUG)
        {
            Logger.systemOutPrintln("In:" + clNm+"."+methodName);
        }

        
        int i = list.size();
        if (DEBUG)
        {
            Logger.systemOutPrintln("Input List Size:" + i);
        }
   
        DataObject[] retArray = new DataObject[i];    
        
        // Shared across rows: after the first date conversion fails, every later row shows the
        // error text without trying again.
        boolean isTimeStampSuccess = true;
        
        
        for (int lIndex = 0; lIndex < retArray.length; lIndex++)
        {       
            ProcessView localServiceProcessBO = (ProcessView)list.get(lIndex);
            
            ArrayMap lMap = new ArrayMap(MAP_COUNT);
            
            lMap.put(STATUS, localServiceProcessBO.getStatus());
              
            lMap.put(SPID, localServiceProcessBO.getManagerSPID());
            
            // Without a session id the value stays null

            int sessionID = localServiceProcessBO.getManagerSessionID();
            String sessionIDStr = null;
            if (sessionID != 999999) sessionIDStr= String.valueOf(sessionID);
            lMap.put(SESSION_ID, sessionIDStr);
            String statusCode = localServiceProcessBO.getStatusCode();
            
            Boolean disSessionID = Boolean.TRUE;
            // The session link is enabled only when the session id is not 999999, the status code
            // is exactly "A", and dis_AUDSID is Boolean.FALSE; a null flag leaves it disabled.
            if ( sessionID == 999999){
            	disSessionID = Boolean.TRUE;
            } else if ( !JavaUtil.isNullOrEmpty(statusCode) &&  statusCode.equals("A") && Boolean.FALSE.equals(dis_AUDSID) ){
           
            	disSessionID = Boolean.FALSE;
                
            // now we need to set nav link map
                
            	ArrayMap lNavMap = new ArrayMap();            
                // The link opens the database session page for this session id and target,
                // labelled with the service name text and the page's instance name.
                lNavMap.put(AUDSID, String.valueOf(localServiceProcessBO.getManagerSessionID()));
                lNavMap.put("target", target);
                lNavMap.put( CTXT_NAME, lBundle.getString("PROC_SERVICE_NAME"));
                lNavMap.put(CTXT_VALUE, page.getProperty("NAME_SERVICE_INST"));
                lMap.put(SESSION_ID_URL, 
                    getNavLinkURL(context, page, DB_SESSION_PAGE_KEY,CF_VIEW_AUDSID, lNavMap));
            }
	   lMap.put("disabled_session_id_url",disSessionID);
           int reqID = localServiceProcessBO.getRequestID();
           String reqIdStr=""; // empty when no request is shown
           String req_url = "";
           boolean disReqIDURL = true;
           // A request link needs the same "A" status, dis_REQ equal to Boolean.FALSE and a
           // request id of 0 or more; with -1 the id and URL stay empty.
           if (Boolean.FALSE.equals(dis_REQ) && JavaUtil.areEqual(statusCode, "A") && reqID > -1)
           {
		        disReqIDURL= false;
                        reqIdStr = String.valueOf(reqID);
                        req_url = OAMHandler.getRequestPageURL(target, reqIdStr, page,context);
           }
	   

	    lMap.put("req_id", reqIdStr );
	    lMap.put("req_id_url",req_url);
	    // Stored as the string "true" or "false", whereas the session flag above is stored as a
	    // Boolean.
	    lMap.put("disabled_req_id_url",String.valueOf(disReqIDURL));
            
            int spid = localServiceProcessBO.getManagerOraSPID();
            String spidStr = null;
            // A value of 999999 leaves ORA_SPID null, in the same way as the session id.
            if (spid != 999999) spidStr = String.valueOf(spid);
            lMap.put(ORA_SPID, spidStr);
            
            String date = null;

            if (isTimeStampSuccess)
            {
             try
             {
               // Convert date to server time first
               OAMHandler.convertUserToServerTimezone(context, localServiceProcessBO.getProcessStartDate());
               // Then to Client Time
               date = convertServerToUserTimezoneString(context, localServiceProcessBO.getProcessStartDate());
             }
	       catch (Exception ex)
	       { 
                 Logger.println(ex, 3); 
		         isTimeStampSuccess = false;
                 // On failure the cell shows the STATUS_ERROR_TEXT message instead of a date.
                 date = BajaUtil.getResourceBundleString("STATUS_ERROR_TEXT", "oracle.apps.fnd.oam.resources.OAMResourceBundle", context);
		       }
              }
            else
            {
              date = BajaUtil.getResourceBundleString("STATUS_ERROR_TEXT", "oracle.apps.fnd.oam.resources.OAMResourceBundle", context);
            }
            
            lMap.put(START_DATE, date);
                    
            // Only "FNDOPP" rows carry running requests and details, and their destination is
            // always marked disabled.
            if (_isOPPService(service_handle))
            {
	          lMap.put("running_req", String.valueOf(localServiceProcessBO.getRunningRequests()));
	      	  lMap.put("details", localServiceProcessBO.getDetails());
	    	  lMap.put("disRunningRequestsDest",String.valueOf(Boolean.TRUE));
            }

            
            // The row key encodes the properties from getLinkPageProp: target, the manager id
            // under "SPID", the definition id, the instance name and crtHnd.
            lMap.put("key", toStringForRowKey(context, getLinkPageProp(processes,localServiceProcessBO, 
            			serviceDefID, crtHnd)));
            lMap.put("id",String.valueOf(localServiceProcessBO.getManagerID()));
            
            // With startIndex 25, the first row of the block gets "26".
            lMap.put("select",String.valueOf(lIndex + startIndex + 1)); // 1-based index   
           
            retArray[lIndex] = new DictionaryData(lMap);
            
        }
        if (DEBUG)
        {
            Logger.systemOutPrintln("Out:" + clNm+"."+methodName);
        }
        return retArray;
    }

   
    /** Copies the values of a process view into the given tree data.
     */
    public static void setProcessProperties( BajaContext context, Page page, ResourceBundle lBundle,
        			SimpleTreeData lSimMap,  ProcessView localServiceProcessBO, String target, Boolean dis_AUDSID)
    {        
        String statusCode = null;
        
        boolean isTimeStampSuccess = true;

        // Fills the same status, session, Oracle process and start date values as getMappedList,
        // but writes empty strings instead of null and takes the link's context value from the
        // process's own manager name.
        lSimMap.put(STATUS, localServiceProcessBO.getStatus());

	int sessionID = localServiceProcessBO.getManagerSessionID();
	String sessionIDStr = "";
	if (sessionID != 999999) sessionIDStr = String.valueOf(sessionID);
	lSimMap.put(SESSION_ID, sessionIDStr);
	statusCode = localServiceProcessBO.getStatusCode();
	Boolean disSessionID = Boolean.TRUE;
	// The session link has the same condition as in getMappedList: not 999999, status "A", and
	// dis_AUDSID exactly Boolean.FALSE.
	if ( sessionID == 999999){
	disSessionID = Boolean.TRUE;
	} else if ( !JavaUtil.isNullOrEmpty(statusCode) &&  statusCode.equals("A") && Boolean.FALSE.equals(dis_AUDSID) ){

	    	disSessionID = Boolean.FALSE;

	// now we need to set nav link map

	ArrayMap lNavMap = new ArrayMap();
	    lNavMap.put(AUDSID, String.valueOf(localServiceProcessBO.getManagerSessionID()));
	    lNavMap.put("target", target);
	    lNavMap.put( CTXT_NAME, lBundle.getString("PROC_SERVICE_NAME"));
	    lNavMap.put(CTXT_VALUE, localServiceProcessBO.getManagerName());
	    lSimMap.put(SESSION_ID_URL,
		getNavLinkURL(context, page, DB_SESSION_PAGE_KEY,CF_VIEW_AUDSID, lNavMap));
	}
	lSimMap.put("disabled_session_id_url",disSessionID);

	int spid = localServiceProcessBO.getManagerOraSPID();
	String spidStr = "";
	if (spid != 999999) spidStr = String.valueOf(spid);
	lSimMap.put(ORA_SPID, spidStr);
    
	String date = null;
	    if (isTimeStampSuccess)
	    {
	     try
	     {
	       // Convert date to server time first
	       OAMHandler.convertUserToServerTimezone(context, localServiceProcessBO.getProcessStartDate());
	       // Then to Client Time
	       date = convertServerToUserTimezoneString(context, localServiceProcessBO.getProcessStartDate());
	     }
	       catch (Exception ex)
	       {
		 Logger.println(ex, 3);
		 isTimeStampSuccess = false;
		 date = BajaUtil.getResourceBundleString("STATUS_ERROR_TEXT", "oracle.apps.fnd.oam.resources.OAMResourceBundle", context);
	       }
	      }
	    else
	    {
	      date = BajaUtil.getResourceBundleString("STATUS_ERROR_TEXT", "oracle.apps.fnd.oam.resources.OAMResourceBundle", context);
	    }

	    lSimMap.put(START_DATE, date);

    }                                      
           
    
    private static ArrayMap getLinkPageProp(ProcessList aMgrs , 
    		 ProcessView localServiceProcessBO, String service_def_id, String crtHnd)
    {
    
        // "SPID" here holds the process view's manager ID, and "target" holds the list's apps
        // name.
        ArrayMap lMap = new ArrayMap(3);
        lMap.put("target",  aMgrs.getAppsName());
    	lMap.put("SPID",  String.valueOf(localServiceProcessBO.getManagerID()));
        lMap.put("id",  service_def_id);
        lMap.put("NAME_SERVICE_INST",  aMgrs.getServiceInstName());   
	lMap.put("crtHnd", crtHnd);   
        return lMap;
    
    }
    
    /**
     * Returns the Boolean.TRUE or Boolean.FALSE constant, TRUE only for "FNDRPM"; null or empty
     * handles give FALSE.
     */
    private static Boolean shouldRenderRequestID(String servicesHandle)
    {
        Boolean shouldRender = Boolean.FALSE;
        if (!JavaUtil.isNullOrEmpty(servicesHandle) && JavaUtil.areEqual(servicesHandle,"FNDRPM"))
            shouldRender = Boolean.TRUE;
        
        return shouldRender;
    }

    /**
     * Fetches the disable flags for sCustomFunction once and keeps them in the container under
     * "CUSTOM_FUNCTIONS_KEY". Later calls reuse that object whatever businessObjectName or
     * propertyName they pass.
     */
    public static DataObject getFunctionsCustomization(RenderingContext rc, 
                                               String businessObjectName, String propertyName) 
    {
        Hashtable container = getContainer(BajaRenderingContext.getBajaContext(rc));
        DataObject lRetValue = (DataObject)container.get("CUSTOM_FUNCTIONS_KEY");
        if(lRetValue==null)
        {
            lRetValue = OAMHandler.getFunctionsCustomization(rc, businessObjectName, propertyName, sCustomFunction);
            container.put("CUSTOM_FUNCTIONS_KEY", lRetValue);
                        
        }
        OAMSupportUtil.savePage(rc, (ServiceProcHandler.clNm + "."+"getFunctionsCustomization"), lRetValue);
        return lRetValue;
    }
}
