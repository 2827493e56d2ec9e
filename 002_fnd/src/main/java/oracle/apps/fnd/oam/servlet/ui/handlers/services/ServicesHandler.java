/*
 * Serves the services status page of a monitoring UI. Data providers take a RenderingContext and
 * two ids and return DictionaryData objects for the page to bind to; event handlers take a
 * BajaContext, Page and PageEvent and react to table, hide/show and navigation events. The main
 * path is getDataTable: it gets a cached GenericServiceList from getBObj, reads ICM status and the
 * service list over one apps database connection, takes the slice for the current start index and
 * block size, and maps each service to a row in getMappedList. Session container keys tie the
 * handlers together: doSetBlockSize sets TABLE_BLOCK_SIZE for getBlockSize and getRowCount, and
 * handleHide/handleShow set SHOW_STATUS for getHideShow. When ICM is down, status for non-AQ
 * general services is reported as not current, with a message based on the last PMON cycle end
 * time.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.manager.icm.InternalConcManagerStatus;
import oracle.apps.fnd.oam.bobj.services.GenericService;
import oracle.apps.fnd.oam.bobj.services.GenericServiceList;
import oracle.apps.fnd.oam.bobj.util.CpUtil;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.oam.servlet.ui.handlers.chart.OAMChartsHandler;
import oracle.apps.fnd.oam.servlet.ui.util.Misc;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jdbc.OracleDriver;

/**
 *  Event handlers for Services Status page.
 *
 *  Assumption: Knowledge of a target application is required.
 *
 */
public class ServicesHandler extends OAMHandler
{
    public final static String RCS_ID="$Header: ServicesHandler.java 120.2 2008/01/10 14:28:53 devuser ship $";
    /**
     * False, so every block guarded by DEBUG (the systemOutPrintln traces) is skipped.
     */
    private static boolean DEBUG = false;
    private static final String clNm =
      "oracle.apps.fnd.oam.servlet.ui.handlers.services.ServicesHandler";
    @SuppressWarnings("unused")
    private static final String pgNm =
      "oam.service.servicesTable";

    public static final String            APP_VERSION          = "APP_VERSION";
    public static final String            UIX_TABLE            = "SRV_TBL";
    @SuppressWarnings("unused")
    private static final String           DISPLAYED_ROWS_KEY   = UIX_TABLE +
                                                                 ":DISPLAYED_ROWS";
    /**
     * Value of the "source" event parameter that makes handleHide and handleShow delegate to
     * OAMChartsHandler.
     */
    private final static String 		  MONITOR_PAGE = "monitor";
    
    private static String THIS_PAGE = "oam/components";
    /**
     * Value of the "source" event parameter that makes handleHide and handleShow set SHOW_STATUS
     * instead of delegating.
     */
    private static final String           SERVICE_TABLE_PAGE      = "servicesTable"  ;
    /**
     * Session key holding the Boolean disclosure state of the status table, prefixed with the
     * class name; it is written by the hide/show handlers and read by getHideShow.
     */
    private static final String			  SHOW_STATUS			  = clNm+":showStatus";
    /**
     * Navigation key of the service instance detail page, used by loadServiceInst and by the name
     * link of each table row.
     */
    public static final String 		      SERVICE_INST_PAGE_KEY   = "SERVICE_INSTANCE";
    /**
     * Navigation key of the system activity page, which getSubTabData links to twice, once for
     * each showChart value.
     */
    private static final String			  SYSTEM_ACTIVITY_PAGE_KEY = "MONITOR_SYSTEM";

    private static String 				  VIEW_ALL				= "viewAll";
    /* Table property */
    private static String                 TABLE_BLOCK_SIZE  = "TABLE_BLOCK_SIZE";
    /**
     * Rows per page whenever neither the rwCnt property nor the container asks for all rows.
     */
    protected static int                  BLOCK_SIZE        = 10;
    
    /** Represents all the rows.
     */
    public final static int               ALL_ROWS          = -1;

    
    private static final String           D_NAME                = "NAME" ;
    private static final String           D_STATUS              = "STATUS";
    private static final String           D_ACTUAL_PROCESSES    = "ACTUAL_PROCESSES" ;
    private static final String           D_TARGET_PROCESSES    = "TARGET_PROCESSES" ;
    private static final String           D_MESSAGE             = "MESSAGE";
    /**
     * Column names handed to getSortStates; getSortColumn and getSortAttrib translate between
     * these names and the numeric sort codes 1, 3, 4, 5 and 6 kept by GenericServiceList.
     */
    private static String[]               D_COLUMNS =
    {
        D_NAME,
        D_STATUS,
        D_ACTUAL_PROCESSES,
        D_TARGET_PROCESSES,
        D_MESSAGE,
    };
      
    /**
     * Initial capacity of each row map in getMappedList; each row actually holds ten keys, so the
     * map grows past this.
     */
    private static int MAP_COUNT = D_COLUMNS.length;
    
    /**
     * Its string form "-1" is the default sort column; getSortAttrib maps it back to -1 and
     * getDefaultSortOrder gives true for it, since it names no column.
     */
    private static final int DEFAULT_SORT_COLUMN = -1;

    /**
     * Row map keys read by the table bindings; NAME_DESTINATION holds the detail link URL for the
     * name column.
     */
    private static String NAME = "name";
    private static String NAME_DESTINATION = "nameDest";
    private static String STATUS = "status";
    private static String ACTUAL_PROCESSES = "actualProcess";
    private static String TARGET_PROCESSES = "targetProcess";
    private static String MESSAGE = "message";
    
    private static String SERVICE_STATUS_FOR = "SERVICE_STATUS_FOR";
    private static String APPLICATIONS_FOR = "APPLICATIONS_FOR";
    /**
     * Key of the localized "applications for" header in getTableAndAppsHeader's result.
     */
    private static String HEADER_APPS = "headerApps";
    /**
     * Keys of the three navigation links returned by getAppsLink.
     */
    private static String WFM_LINK = "wfmLink";
    private static String SFM_LINK = "sfmLink";
    private static String LM_LINK = "lmLink";
    
    
    /* Service state changes: activate, deactivate, restart, suspend, resume, verify and terminate */
    public static final String              ALLOW_ACTIONS= "SRSV";
    /**
     * State codes passed as pState to invokeChangeState; each selects one action key and one
     * GenericService call.
     */
    public static final int                 START_SATE   = 0;
    public static final int                 STOP_SATE    = 1;
    public static final int                 RE_START_SATE= 2;
    public static final int                 SUSPEND_SATE = 3;
    public static final int                 RESUME_SATE  = 4;
    public static final int                 ABORT_SATE   = 5;
    public static final int                 VERIFY_SATE  = 6;
    
    /**
     * Service bundle message keys used by invokeChangeState for the failure text and for the
     * request id text.
     */
    private static String FAILED_TO_CHANGE_SERVICE_STATE = "FAILED_TO_CHANGE_SERVICE_STATE";
    private static String REQ_ID_CHANGE_SERVICE_STATE = "REQ_ID_CHANGE_SERVICE_STATE";
    
    /**
     * Page property key for the service's allow-edit flag; getLinkPageProp writes the same "ae"
     * literal.
     */
    public static final String              ALLOW_EDIT        = "ae";
    /**
     * Page property key for the cartridge handle, written by getLinkPageProp and read by
     * getDataBasedOnICMUP.
     */
    public static final String              CARTRIDGE_HANDLE  = "crtHnd";
    
    /**
     * Base name of the service resource bundle used for headers, the concurrent manager name and
     * the ICM down and state change messages.
     */
    public static final String              SRB               = "oracle.apps.fnd.oam.resources.ServiceResourceBundle";  
    

    /**************************************************************************
     *Custom Functions Support
     */

    private static final String            lPageKey      = "MONITOR_SYSTEM";
    /**
     * Custom function ids built on the MONITOR_SYSTEM prefix; CF_VIEW_DTL guards the detail
     * navigation in loadServiceInst and the per-row disable flag.
     */
    private static final String            CF_STS_OVRV   = lPageKey+".STS_OVRV";
    private static final String            CF_VIEW_DTL   = lPageKey+".VIEW_DTL";
    
    /**
     * Function ids whose render and disable flags getFunctionsCustomization computes.
     */
    private final static String[] sCustomFunction = { CF_STS_OVRV, CF_VIEW_DTL};

    /**
     * One flag per entry of sCustomFunction, in the pTestValues shape that
     * testFunctionsCustomization expects.
     */
    private final static boolean[] sCustomFunctionT = { false, false };
  
    /**
     * Container key caching the customization DataObject, so it is computed once per container.
     */
    private static final String            CUSTOM_FUNCTIONS_KEY   = "CUSTOM_FUNCTION_KEY";
 
    /**
     * Looks in the session container first and only calls the four-argument overload on a miss,
     * storing its result; later calls in the same container reuse the cached flags even if access
     * rights change. savePage runs on every call, hit or miss.
     */
    public static DataObject getFunctionsCustomization(RenderingContext ctx, String pLowDEId, String pHighDEId)
    {
        BajaContext baCtx     = BajaRenderingContext.getBajaContext(ctx);
        Hashtable   container = getContainer(baCtx);

        DataObject dO =  (DataObject)container.get(CUSTOM_FUNCTIONS_KEY);
        if (dO==null)
        {
            dO = getFunctionsCustomization(ctx, pLowDEId, pHighDEId, sCustomFunction);
            container.put(CUSTOM_FUNCTIONS_KEY, dO);
        }

        OAMSupportUtil.savePage(ctx, clNm+".getFunctionsCustomization", dO);
        return dO;
    }
    /**
     * returns a key that would be used for recording if the function is to be rendered or not.
     *
     * @param function
     * @return
     */
    public static String makeFunctionRenderKey(String function)
    {
        // For example CF_VIEW_DTL gives "MONITOR_SYSTEM.VIEW_DTL_R".
        return function + "_R";
    }

    /**
     * returns a key that would be used for ascertaining if the function is to be disabled or not.
     *
     * @param function
     * @return
     */
    public static String makeFunctionDisableKey(String function)
    {
        // For example CF_VIEW_DTL gives "MONITOR_SYSTEM.VIEW_DTL_D"; getDataTable reads this key
        // to get the per-row disabled flag.
        return function + "_D";
    }

    /**
     * Builds the same render/disable key shape as the real customization from supplied flags
     * rather than from any access check. For pLookup {A, B} and pTestValues {true, false} it
     * yields A_R=true, A_D=false, B_R=false, B_D=true. A null pTestValues leaves every function
     * not rendered and disabled; pTestValues shorter than pLookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public static DataObject testFunctionsCustomization(RenderingContext ctx, String pLowDEId, String pHighDEId,
                                                        String[] pLookup, boolean[] pTestValues)
    {

        Boolean render = Boolean.FALSE;
        Boolean disable = Boolean.TRUE;

        DataObject dO = null;

        BajaRenderingContext.getPage(ctx);
        @SuppressWarnings("unused")
        BajaContext baCtx     = BajaRenderingContext.getBajaContext(ctx);

        int length = pLookup.length;
        
        // Two keys per function, hence twice the lookup length.
        ArrayMap map = new ArrayMap(length*2);

        String functionTest = "";
        
        for (int i=0;i<length;i++)
        {
            // Reset on every pass so that one function's true flag does not carry over to the
            // next.
            render = Boolean.FALSE;
            disable = Boolean.TRUE;

            if (pTestValues!=null && pTestValues[i]) 
            {
                render =     true;
                disable =    false;
            }

            map.put(makeFunctionRenderKey(pLookup[i]),render);
            map.put(makeFunctionDisableKey(pLookup[i]),disable);
            functionTest = functionTest + " " +  pLookup[i];
        }

        dO = new DictionaryData(map);

        return dO;
    }
    
    /**
     * Loads and registers the Oracle thin driver, then opens a connection through DriverManager
     * with fixed connection settings. Any exception is only logged, so the method then returns
     * null, and a caller must test for null before use.
     */
    private static Connection appsInstanceDBConnection()
    throws SQLException
    {            
            Connection appsDBCon = null;

            try
            {
                String username = "apps";
                String password = "<password>";
                String nmo_connectURL = "jdbc:oracle:thin:@dbhost.example:1521:atg115";
                String driver="oracle.jdbc.OracleDriver";
                Class.forName(driver);
                DriverManager.registerDriver(new OracleDriver());
                appsDBCon = DriverManager.getConnection(nmo_connectURL, username, password);
                
            }
            catch (java.lang.Exception e)
            {
                Logger.print_stack_trace(e);
            }
            
            return appsDBCon;

    }

    /**
     * Its only work is getSession(baCtx, true); it always returns a null EventResult.
     */
    public static EventResult loadDummySession(BajaContext baCtx, Page page, PageEvent ev)
    throws Throwable
    {
        String mtdNm = "loadDummySession";
            
        if (DEBUG)
        {
            Logger.systemOutPrintln( "In:"+clNm+"."+ mtdNm);
        }

        EventResult result = null;

        getSession(baCtx, true);
                    
        if (DEBUG)
        {
            Logger.systemOutPrintln( "In:"+clNm+"."+ mtdNm);
        }
        
        if (DEBUG)
        {
            Logger.systemOutPrintln( "Out:"+clNm+"."+ mtdNm);
        }
        return result;
    }

    /**
     * Navigates to the service instance detail page for the selected table row. doDisableEvent
     * runs first for CF_VIEW_DTL, and a non-null result from it ends the handler before any
     * navigation. Because the return sits in the finally block, whatever result holds at that
     * point is returned, either the new page or the error page built in the catch.
     */
    public static EventResult loadServiceInst(BajaContext baCtx, Page page, PageEvent ev)
      throws Throwable
    {
      String mtdNm = "loadServiceInst";
      String mtdCntx = oamLogCntx( clNm, mtdNm, baCtx );
      Logger.println( mtdCntx, "In", 0);

      EventResult result = null;
      
      result=doDisableEvent(baCtx, page, ev, CF_VIEW_DTL);
      if (result!=null)return result;

      try
      {
          String tblId = UIX_TABLE;
          
          // The key of the row selected in the SRV_TBL table, passed unchanged to setNavRoute as
          // the detail page's properties.
          ArrayMap rowKey = getSelectedRowKey(baCtx, ev, tblId);

          /* Set Navigation variables */
          page = setNavRoute(baCtx, page, SERVICE_INST_PAGE_KEY, 
          							 CF_VIEW_DTL,
          							 rowKey);

          result = new EventResult( page );
      }
      catch(Exception e)
      {
          Logger.println(e, 3);
          result = createErrorPage(baCtx, e.getMessage() );
      }
      finally
      {
          Logger.println(mtdCntx, "Out", 0);
          return result;
      }
    }
  
    /**
     * Handler to change the number of rows displayed per page
     * @param baCtx
     * @param page
     * @param ev
     * @return
     * @throws Throwable
     */
    public static EventResult doSetBlockSize(BajaContext baCtx, Page page, PageEvent ev)
             throws Throwable 
    {        
        String mtdNm = "doSetBlockSize";
        Logger.println( clNm, mtdNm, "In", 0 );
        
        ev.getParameter( "event" );
        Hashtable container = getContainer( baCtx ); 
        String blockSizeStr = (String)container.get( TABLE_BLOCK_SIZE );
        if ( JavaUtil.areEqual( blockSizeStr, "ALL" )  ) 
        {
            container.put( TABLE_BLOCK_SIZE, "" );
        }
        else
        {
        	container.put( TABLE_BLOCK_SIZE, "ALL" );
        	// need to reset position
        	container.put( append( "START_INDEX", UIX_TABLE ), new 
					Integer(0));
        }
        Logger.println( clNm, mtdNm, "Out", 0 );
        return null;
        }


    /**
     * Callback method for the hide link.
     */

    public static EventResult handleHide(BajaContext baCtx, Page page, PageEvent pe)
    throws Throwable
    {
        String mtdNm = "handleHide";
        String mtdCntx = oamLogCntx(clNm, mtdNm, baCtx);
        Logger.println(mtdCntx, "In", 0);
        EventResult er = null;
        String source = pe.getParameter("source");
        if (source.equals(SERVICE_TABLE_PAGE))
        {
        	setSessionObject( baCtx, SHOW_STATUS, Boolean.FALSE );
        }
        else if (source.equals(MONITOR_PAGE ))
        {
			er = OAMChartsHandler.handleHide(baCtx, page, pe);        			
        }
        Logger.println(mtdCntx, "Out", 0);
        return er;
    }
    
    /**
     * Callback method for the expand link.
     */

    public static EventResult handleShow(BajaContext baCtx, Page page, PageEvent ev)
    throws Throwable
    {
        String mtdNm = "handleShow";
        String mtdCntx = oamLogCntx(clNm, mtdNm, baCtx);
        Logger.println(mtdCntx, "In", 0);
        EventResult er = null;
        String source = ev.getParameter("source");
        
        if (DEBUG)
        {
                Logger.systemOutPrintln("Source: "+source);
        }
        
        if (source.equals(SERVICE_TABLE_PAGE))
        {
			setSessionObject( baCtx, SHOW_STATUS, 
					Boolean.TRUE );
        }
        else if (source.equals(MONITOR_PAGE ))
        {
        	er = OAMChartsHandler.handleShow(baCtx, page, ev);        			
        }
        Logger.println(mtdCntx, "Out", 0);
        return er;
    }
      
    /**
     * Gets all the attributes for the rowcount options in the Table
     */
    public static DataObject getRowCount(RenderingContext context, 
    		String lowDEId,
    		String highDEId)  {
        String mtdNm = "getRowCount";
        String mtdCntx = oamLogCntx(clNm, mtdNm, context);
        Logger.println(mtdCntx, "In", 0);
        
        BajaContext  baCtx        = BajaRenderingContext.getBajaContext( context );      
        Hashtable container = getContainer( baCtx );
        String tblBlkframes  = (String)container.get( TABLE_BLOCK_SIZE );
        String value = null;
        if (tblBlkframes != null &&
        		JavaUtil.areEqual( tblBlkframes, "ALL") )
        {
            value =  Misc.getResourceBundleMessage( "VIEW_SET", "oracle.apps.fnd.oam.resources.OAMResourceBundle", baCtx );
        }
        else
        {
			value =  Misc.getResourceBundleMessage( "VIEW_ALL", "oracle.apps.fnd.oam.resources.OAMResourceBundle", baCtx );
        }
        ArrayMap map = new ArrayMap();
        map.put("VIEW_SET", value );
        Logger.println(mtdCntx, "Out", 0);
        DictionaryData dd =new DictionaryData(map);
        OAMSupportUtil.savePage( context, clNm+".getRowCount", dd);
        return dd;
    }


  
    /**
     * Gets all the attributes for the Collapse/Expand in the Grid
     */
    public static DataObject getHideShow(RenderingContext context, 
    										String lowDEId,
    										String highDEId)  {
        String mtdNm = "getHideShow";
        String mtdCntx = oamLogCntx(clNm, mtdNm, context);
        Logger.println(mtdCntx, "In", 0);
        DataObject dO=null;
		Boolean tbDisclosed = (Boolean)getSessionObject(context,
		SHOW_STATUS);
		if (tbDisclosed==null) tbDisclosed = Boolean.TRUE;
		
		DictionaryData dd = new DictionaryData() ;
		dd.put("disclosed", tbDisclosed);
		Logger.println(mtdCntx, "Out", 0);

        OAMSupportUtil.savePage(context, clNm+".getHideShow", dd);
		return dd;
    }


  
  /**
	 * Returns data for the table header
	 */
  public static DataObject getTableAndAppsHeader(RenderingContext context, 
  												String lowDEId,
  												String highDEId)  {
    String mtdNm = "getTableHeader";

    String mtdCntx = oamLogCntx(clNm, mtdNm, context);
    Logger.println(mtdCntx, "In", 0);

    BajaContext baCtx = BajaRenderingContext.getBajaContext( context );        
    
    Page thePage = BajaRenderingContext.getPage( context );
    
    PageUtil.decodePageProperties(baCtx, thePage);

    String appsName = thePage.getProperty( "target" );
    
    ArrayMap map = null;

	String header = getTableHeader(appsName, baCtx);

	ResourceBundle svcRB = ResourceBundle.getBundle(SRB, baCtx.getLocaleContext().getLocale());
	Object[] args = {appsName};
	MessageFormat mcFor = new MessageFormat(svcRB.getString(APPLICATIONS_FOR));
	String headerApps = mcFor.format(args);
    map = new ArrayMap(2);
    map.put("header", header);
    map.put(HEADER_APPS, headerApps);

    Logger.println(mtdCntx, "Out", 0);
    DictionaryData dd = new DictionaryData(map);
    
    OAMSupportUtil.savePage( context,  clNm+".getTableAndAppsHeader", dd);
    return dd;
  }

  	/**
  	 * Appends the localized table header to the page URL as a fragment, e.g. url "…/components"
  	 * and header "Status X" give "…/components#Status X". It calls getTableAndAppsHeader, which
  	 * saves its own page record too.
  	 */
  	public static DataObject getPageURL(RenderingContext context, String lowId, 
  					String highId)
	{
		String MN="getPageURL";

	    String mtdCntx = oamLogCntx(clNm, MN, context);
	    Logger.println(mtdCntx, "In", 0);
	    
		DataObject dataO = (DictionaryData) getPageURLWithPageProp(context, lowId, highId);
			
		String pageUrl = (String)dataO.selectValue( context, "url" );
		  	  
		DataObject dataO1 = getTableAndAppsHeader(context, lowId, highId);
	  	  		  	  
		String header = (String)dataO1.selectValue( context, "header" );
		  	  
		pageUrl += "#" + header;
        ArrayMap map = new ArrayMap(1);
		map.put("url", pageUrl);

	    Logger.println(mtdCntx, "URL:"+pageUrl, 0);
	    Logger.println(mtdCntx, "Out", 0);
	    
        DictionaryData dd = new DictionaryData(map);
        
	    OAMSupportUtil.savePage( context, clNm+".getPageURL", dd);
       	return dd;
	}
 
  /**
	 * Gets the calling application's links
	 */
  public static DataObject getAppsLink(RenderingContext context,
  										String lowDEId,
  										String highDEId)  {
    String mtdNm = "getAppsLink";

    String mtdCntx = oamLogCntx(clNm, mtdNm, context);
    Logger.println(mtdCntx, "In", 0);

    BajaContext baCtx = BajaRenderingContext.getBajaContext( context );        
    
    Page thePage = BajaRenderingContext.getPage( context );
    
    PageUtil.decodePageProperties(baCtx, thePage);

    String appsName = thePage.getProperty( "target" );

    String dest = null;
    
    /* Links */
    ArrayMap map = new ArrayMap(3);
    
    ArrayMap prop = new ArrayMap(1);
    prop.put("target", appsName );
    dest = getNavLinkURL( baCtx, thePage, "WF_WORKFLOW", prop );
    map.put(WFM_LINK, dest);
    
    dest = getNavLinkURL( baCtx, thePage, "SFM_CONSOLE", prop );
    map.put(SFM_LINK, dest);
    
    dest = getNavLinkURL( baCtx, thePage, "LM_OVERVIEW", prop );
    map.put(LM_LINK, dest);


    Logger.println(mtdCntx, "Out", 0);       
    
    DictionaryData dd = new DictionaryData(map);
                                          
    OAMSupportUtil.savePage( context,  
                                clNm+".getUpDateTime", dd);
    return dd;
  }


   /**
	 * Gets all the attributes for the Service Status Grid
	 */
	public static DataObject getDataTable(RenderingContext context,
											String lowDEId, 
											String highDEId){

		String MN="getDataTable";

		String mtdCntx = oamLogCntx(clNm, MN, context);
		Logger.println(mtdCntx, "In", 0);

		DataObject result=null;
		
		Exception ex=null;
		TableData tableData = null;
		result = null;
        
		BajaContext baCtx = BajaRenderingContext.getBajaContext(context);
		
		Page page = BajaRenderingContext.getPage(context);

        PageUtil.getDecodedProperty(baCtx, page, "fltr");
       // When rwCnt is "ALL", getBlockSize shows every row regardless of the container setting.
       String rowCountStr = PageUtil.getDecodedProperty(baCtx, page, "rwCnt");
		try
		{
			// Cached per container key, with the current sort column and order applied on every
			// call.
			GenericServiceList gSList = getBObj( baCtx, page );
            
			Connection con = getAppsDatabaseConnection(context, gSList.getAppsName());
            InternalConcManagerStatus iCMS = new InternalConcManagerStatus();
			try
			{
				// Both reads go through the same connection; the apps version is read first
				// because retrieveList needs it.
				iCMS.retrieveStatus( con );

				String majorVersion = getAppsVersion(con);
				gSList.retrieveList(majorVersion, con);
			}
			finally
			{
				// The connection is handed back once both the ICM status and the service list
				// have been read through it, or once either read fails.
				returnAppsDatabaseConnection(context, con);
			}

			Hashtable container = getContainer(baCtx );
			// First row index of the current page, kept in the container per table id.
			final int start 	= getSTART_INDEX( container, 
													UIX_TABLE );
			int blockSize = getBlockSize( rowCountStr, container, gSList.size() );
			// Stored as a string so getDisplayedRows can parse it back later.
			container.put( UIX_TABLE+":DISPLAYED_ROWS", String.valueOf(blockSize) );

			// Only the rows of the current page are mapped, e.g. start 10 and block size 10 give
			// services 11 to 20.
			ArrayList list = gSList.getList(start, blockSize);
			DataObject dO = getFunctionsCustomization(context, lowDEId, highDEId);
		    // One flag applies to every row's detail link, since it comes from the page-level
		    // customization.
		    Boolean disabled = (Boolean) dO.selectValue( context, makeFunctionDisableKey(CF_VIEW_DTL));
			DataObject[] theMappedList = getMappedList( start, 
													  gSList.getAppsName(), 
													  list,
													  iCMS,
													  context,
													  disabled);

			// Given the overall list size, not the slice size, so the table can page through all
			// rows.
			tableData = new TableData(theMappedList, start, gSList.size());
			
			tableData.setBlockSize( blockSize );

			// Translates the list's numeric sort code back into a column name; a code without a
			// case yields null.
			DataObject sortStates = getSortStates( getSortColumn( gSList.getSortAttrib() ), 
													JavaUtil.sortOrder(gSList.getSortOrder() ),
													D_COLUMNS );
			result = sortStates;
		}
		catch(java.lang.Exception e)
		{
			Logger.println(e, 3);
			ex = e;
		}
		Logger.println(mtdCntx, "Out", 0);

		result = getTableDataMap( ex, tableData, result);

        OAMSupportUtil.savePage( context,  
                                    clNm+".getDataTable", result);
        return result;
	}


  /*==========================================================================*
   * getSortColumn
   *==========================================================================*/
  private static String getSortColumn(int pSortAttrib)
  {
	String returnValue = null;
    switch (pSortAttrib)
    {
		case 1 :
		  returnValue = D_NAME;
		  break;
		case 3 :
		  returnValue = D_STATUS;
		  break;
		case 4 :
		  returnValue = D_ACTUAL_PROCESSES;
		  break;
		case 5 :
		  returnValue = D_TARGET_PROCESSES;
		  break;
		case 6:
		  returnValue = D_MESSAGE;
		  break;

	}
	return returnValue;
  }


  /*==========================================================================*
   * getSortAttrib
   *==========================================================================*/
  private static int getSortAttrib(String pSortColumn)
  {
    int result = -1;
    if (!JavaUtil.isNullOrEmpty(pSortColumn))
    {
      if ( JavaUtil.areEqual( pSortColumn,   D_NAME  ) )
      {
        result = 1;
      }
      else if ( JavaUtil.areEqual( pSortColumn,  D_STATUS  ) )
      {
        result = 3;
      }
      else if ( JavaUtil.areEqual( pSortColumn,  D_ACTUAL_PROCESSES  ) )
      {
        result = 4;
      }
      else if ( JavaUtil.areEqual( pSortColumn,  D_TARGET_PROCESSES  ) )
      {
        result = 5;
      }
      else if ( JavaUtil.areEqual( pSortColumn,  D_MESSAGE   ) )
      {
        result = 6;
      }
    }
    return result;
  }

  /**************************************************************************
   * getDefaultSortOrder.
   **************************************************************************/
  private static boolean getDefaultSortOrder(String pSortColumn)
  {
    boolean result = true;
    if (!JavaUtil.isNullOrEmpty(pSortColumn))
    {
      if ( JavaUtil.areEqual( pSortColumn,   D_NAME  ) )
      {
        result = true;
      }
      else if ( JavaUtil.areEqual( pSortColumn,  D_STATUS  ) )
      {
        result = false;
      }
      else if ( JavaUtil.areEqual( pSortColumn,   D_ACTUAL_PROCESSES  ) )
      {
        result = false;
      }
      else if ( JavaUtil.areEqual( pSortColumn,  D_TARGET_PROCESSES  ) )
      {
        result = false;
      }
      else if ( JavaUtil.areEqual( pSortColumn,   D_MESSAGE  ) )
      {
        result = true;
      }
    }
    return result;
  }


  /*==========================================================================*
   * getMappedList
   *==========================================================================*/
  private static DataObject[] getMappedList(int pStartIndex,
                                            String pApplicationName,
                                            List   pList,
                                            InternalConcManagerStatus   pICMStatus,
                                            RenderingContext context,
                                            Boolean pDisabled)
  throws java.lang.Exception
  {
   String MN="getMappedList";
   
   String mtdCntx = oamLogCntx(clNm, MN, context);
   Logger.println(mtdCntx, "In", 0);

    int size           = pList.size();
    if (DEBUG) Logger.systemOutPrintln("Input List Size:"+ size);
    DataObject[] dataObject = new DataObject[size];
    GenericService genericService = null;
    
    Page thePage = BajaRenderingContext.getPage( context );
    
	BajaContext baCtx = BajaRenderingContext.getBajaContext(context);        
    
    for (int i=0;i<size;i++)
    {
      genericService           = (GenericService)pList.get(i);
      ArrayMap map = new ArrayMap(MAP_COUNT);

      // Use the display name for the concurrent manager
      String tmpName = getModifiedServiceName(genericService.getServiceID(), 
      										genericService.getServiceName(), 
      										baCtx);
      map.put(NAME,tmpName);
      
      /* name column requires multiple keys viz., target appsname, 
       * service id and handle, cartridge handle for detail page navigation */	 
      ArrayMap dest = getLinkPageProp(pApplicationName, genericService, baCtx );
      
      map.put("key", toStringForRowKey( baCtx, dest ));

	  String nameDest =
              getNavLinkURL( baCtx, thePage, SERVICE_INST_PAGE_KEY, CF_VIEW_DTL, dest );
	  
      map.put(NAME_DESTINATION, nameDest );
      
      map.put(makeFunctionDisableKey(CF_VIEW_DTL), pDisabled);
      
      // Status code is remapped to an image code, and the same code drives both the image and its
      // short description.
      int sCode = getStatusImageCode(genericService.getStatusCode());
      String tmp = getStatusImage( context, sCode);

      map.put(STATUS, tmp);
      
      String shortDesc = getStatusImageShortDesc(context, sCode);
      map.put("shortDesc", shortDesc);
      map.put(TARGET_PROCESSES, String.valueOf(genericService.getSumTargetProc()));
      map.put(ACTUAL_PROCESSES, String.valueOf(genericService.getSumActualProc()));

      int serviceID = genericService.getServiceID();
      String cartridgeHandle = genericService.getCartridgeHandle();
      // Either the current time or the last PMON cycle end, depending on whether ICM can supply
      // current status.
      String updateTime = getLastUpdateTime(serviceID, 
                                            cartridgeHandle, 
                                            pICMStatus,
                                            baCtx ,
                                            thePage);
                                                    
      String s = getMessage(genericService,pICMStatus,updateTime, baCtx, thePage );

      map.put("message", s);
      // One-based absolute row number, e.g. row i=0 on a page starting at 10 gives "11".
      map.put("select", String.valueOf( i+pStartIndex+1 ) );

      DataObject mapObj  = new DictionaryData(map);
      dataObject[i] = mapObj;
    }
    
    Logger.println(mtdCntx, "Out", 0);

    return dataObject;
  }

  /**
   * Shows the ICM down message when the status is not current, i.e. ICM is down and the service is
   * a non-AQ general one; otherwise shows the service's own status message, with null turned into
   * an empty string.
   */
  private static String getMessage( GenericService pGenericService, InternalConcManagerStatus internalConcManagerStatus, String pUpdateTime, 
		  							BajaContext baCtx, Page thePage)
  {
  	String message = "";
  	boolean ICMStatus = internalConcManagerStatus.isStatusUp();
  	/* Check the status of  ICMUP. If down, check is is General service
   *  If service is AQ Service or Internal Service or  Manager service then 
   *  do not show message */
   if(!isCurrentStatusAvaialable(pGenericService.getServiceID(), 
                                                pGenericService.getCartridgeHandle(), 
                                                ICMStatus , baCtx, thePage))
    {
      message = getMessageNoUpdateTillICMUp(baCtx, pUpdateTime );
    }
    else
    {
  	  message = pGenericService.getStatusMessage();
  	  if ( message == null ) message = "";
   } 
  	return message;
  }
  
  /*==========================================================================*
   * getStatusImageCode
   *==========================================================================*/
	private static int getStatusImageCode(int pStatus)
	{
		final int result;
		if  ( pStatus == 2  )
		{
			result = 0;
		}
		else if ( pStatus == 0 )
		{
			result = 2;
		}
		else if ( pStatus == 1 )
		{
			result = 1;
		}
		else if ( pStatus == 3  )
		{
			result = 5;
		}
		else
		{
			result = 3;
		}
		return result;
	}

	/**
	 * Resolves rows per page: a "ALL" row count property, or any non-empty TABLE_BLOCK_SIZE in the
	 * container, gives pTotalRows; otherwise BLOCK_SIZE. With 37 services and no property, "ALL"
	 * in the container gives 37 and "" gives 10. An empty list with all rows gives 0.
	 */
	protected static int getBlockSize( String pTbTblSize, 
											   Hashtable pContainer,
											   int pTotalRows )
	{
		int blockSize = 0;
		if ( JavaUtil.areEqual( pTbTblSize, "ALL" ) ) 
		{
			blockSize = pTotalRows;
		}
		else
		{ 
			String size = (String)pContainer.get( TABLE_BLOCK_SIZE );
			if ( !JavaUtil.isNullOrEmpty( size )) 
			{
				blockSize = pTotalRows;
			}
			else
			{
				blockSize = BLOCK_SIZE;
			}
		}
		return blockSize;
	}
	
	/**
	 * Reads back the count stored by getDataTable under the same key; -1 when absent, and a
	 * non-numeric value throws NumberFormatException.
	 */
	protected static int getDisplayedRows( Hashtable pContainer )
	{		
		int displayedRows = -1;
		String displayedRowsStr = (String)pContainer.get( 
				"SRV_TBL:DISPLAYED_ROWS" );
		if ( !JavaUtil.isNullOrEmpty( displayedRowsStr )) 
			displayedRows = Integer.parseInt( displayedRowsStr );
		return displayedRows;
	}
	
	/**
	 * Supplies the last update line and an optional ICM down message for a single service page.
	 * The ICM check only runs when an "id" property is present; the connection is returned as soon
	 * as the status is read. A non-numeric id or any other exception is logged and its message
	 * shown. When no update time was set, the current time in the user's zone is used.
	 */
	public static DataObject getDataBasedOnICMUP(RenderingContext ctx, String lowDEId, String highDEId)
	{
		String MN="getDataBasedOnICMUP";
		
        String mtdCntx = oamLogCntx(clNm, MN, ctx);
        Logger.println(mtdCntx, "In", 0);

        BajaContext baCtx = 
            BajaRenderingContext.getBajaContext( ctx );        
        Page page = 
            BajaRenderingContext.getPage( ctx );

	    String lastUpdateTime = null;
	    boolean renderMsg = false;
	    String strMessage = null;
	    
		try
		{
			String appsName = page.getProperty( "target" );
			
			String serviceIDStr = page.getProperty( "id" );
			
			if (serviceIDStr!=null)
			{
				/* Do the following only when the service id is passed
				 * to this page. Otherwise skip the updating mechanism */
				int serviceID = Integer.parseInt(serviceIDStr);
				String cartridgeHandle = page.getProperty(CARTRIDGE_HANDLE);
				
				Connection con = getAppsDatabaseConnection( ctx, appsName );
	
	            InternalConcManagerStatus iCMS = new InternalConcManagerStatus();
				try
				{
					iCMS.retrieveStatus( con );
				}
				finally
				{
					returnAppsDatabaseConnection( ctx, con );
				}
				lastUpdateTime = getLastUpdateTime(serviceID, 
		                		cartridgeHandle,
		                		iCMS, 
		                		baCtx,
		                		page);
			
				boolean ICMUP = iCMS.isStatusUp();
				// The message is only shown for non-AQ general services, since other services
				// still report status while ICM is down.
				if (!ICMUP && isNonAQGeneralService(serviceID, cartridgeHandle) )
				{
					renderMsg = true;
		       	  	strMessage = getMessageNoUpdateTillICMUp( baCtx, lastUpdateTime );
					
				}
			}
		}
		catch (Exception e)
		{
			renderMsg = true;
			strMessage = e.getMessage();
			Logger.println(e, 3);
		}
		
		/* Put the last update time as current system time
		   irrespective of ICMUP if it is not set */
		if ( lastUpdateTime == null )
		{
			lastUpdateTime = geCurrentDateTimeStringInUserTZ(baCtx, page);
 		}

		ArrayMap map = new ArrayMap();
		map.put("renderMsg", String.valueOf(renderMsg));
		map.put("message", strMessage);
		String tmpStr = BajaUtil.getResourceBundleString("LAST_UPDATE_TIME", 
														"oracle.apps.fnd.oam.resources.OAMResourceBundle",baCtx); 
		// The localized label becomes the pattern prefix, with the time inserted as {0} after " :
		// ".
		MessageFormat form = new MessageFormat(tmpStr+ " : {0}");
        Object[] args = {lastUpdateTime};
		map.put("lastUpdate", form.format(args));
 
        Logger.println(mtdCntx, "Out", 0);

		DictionaryData result = new DictionaryData(map);
		OAMSupportUtil.savePage( ctx, clNm+".getDataBasedOnICMUP", result );
		return result;
	}
	
	
	/**
	 * True only when the id is at least 1000 and the cartridge handle compares unequal to
	 * "AQCART", e.g. id 999 is always false and id 1500 with "AQCART" is false.
	 */
	public static boolean isNonAQGeneralService(int pServiceID, String pCartridgeHandle)
	{
		final boolean result;  

		if ((pServiceID>=1000 ) &&
			(JavaUtil.compare(pCartridgeHandle,
							  "AQCART",
							  true) != 0) 
			)
		{
			result = true;
		}
		else
		{
			result = false;
		}
		return result;
	}
	
	/**
	 * Reads ICM status through the given connection, but only for non-AQ general services, and
	 * returns true only when such a service has ICM up. Unlike the boolean overload, every other
	 * service yields false here.
	 */
	public static boolean isCurrentStatusAvaialable(int pServiceID, 
													String pCartridgeHandle,
	                	                          	Connection con) 
	throws Exception
		{
		boolean statusUp = false;
		boolean result = false;
		if (isNonAQGeneralService(pServiceID, pCartridgeHandle))
		{
	  	  InternalConcManagerStatus iCMS = new InternalConcManagerStatus();
	      iCMS.retrieveStatus( con );
	      statusUp = iCMS.isStatusUp();
	      if (statusUp)
	      {
	      	result = true;
	      }
		} 
		return result;
	}

	/**
	 * Status is current when ICM is up or the service is not a non-AQ general one; it is false
	 * only when ICM is down for a non-AQ general service. baCtx and page are not read.
	 */
	public static boolean isCurrentStatusAvaialable(int pServiceID, 
													String pCartridgeHandle,
	                	                          	boolean ICMStatus,
	                	                          	BajaContext baCtx,
  							  							Page page) 
	{
		boolean result = false;
		if (ICMStatus || !isNonAQGeneralService(pServiceID, pCartridgeHandle))
		{
			result = true;
		} 
		return result;
	}

  /**
   * When the status is not current, the time shown is the ICM's last PMON cycle end converted to
   * the user's zone, or "" when ICM reports none. Otherwise it is the current time. An empty
   * result makes getMessageNoUpdateTillICMUp pick the "no status" text.
   */
  private static String getLastUpdateTime(int pServiceID, 
            							String pCartridgeHandle,
                                        InternalConcManagerStatus pICMStatus,
                                        BajaContext baCtx,
  							  			Page page) throws Exception
  {
    // When the current status is not available, use the end time of the
    // last PMON cycle
    
    String result = null;
    if (!isCurrentStatusAvaialable(pServiceID, 
                                                pCartridgeHandle, 
                                                pICMStatus.isStatusUp(), baCtx, page))
    {
      java.util.Date tmpDate = pICMStatus.getPMONCycleEndTime();
      if (tmpDate!=null)
      {
      	result = convertServerToUserTimezoneString(baCtx, tmpDate);
      }
      else
      {
      	result = "";
      }
    }
    else
    {
    	result = geCurrentDateTimeStringInUserTZ(baCtx, page);
    }
   
    return result;
  } 


  /**
   * A null or empty time selects NO_STATUS_ICM_DOWN as is; otherwise NO_UPDATE_ICM_DOWN is
   * formatted with the time as {0}.
   */
  public static String getMessageNoUpdateTillICMUp(BajaContext baCtx,
  													String pLastUpdateTime)
  {
    //Set status message to "ICM not yet started".
  	String strMessage = null; 
  	if (JavaUtil.isNullOrEmpty(pLastUpdateTime))
  	{
     		strMessage = 
       			BajaUtil.getResourceBundleString("NO_STATUS_ICM_DOWN", SRB, 
       													baCtx);     		
  	}
  	else
  	{
     		strMessage = 
       			BajaUtil.getResourceBundleString("NO_UPDATE_ICM_DOWN", SRB, 
       													baCtx);
       		MessageFormat form = new MessageFormat(strMessage);
			Object[] args = {pLastUpdateTime};
			strMessage = form.format(args);
  	}  
    return strMessage;
  }

  /**
   * Builds the sub-tab header and the status and chart tab links for the system activity page.
   * showChart decides the selected tab: null or empty gives index 0 and selected "false"; "true"
   * gives index 1 and cart_render "false"; any other value gives index 0 and keeps that value as
   * selected.
   */
  public static DataObject getSubTabData( RenderingContext ctx,
												String lowDEId,
												String highDEId)
  {
  	if (DEBUG) Logger.println("IN:oam.servlet.ui.handlers.config.ServicesHandler->getSubTabData", 0);
  	
	ArrayMap map = new ArrayMap( 5,5 );
	Page page = BajaRenderingContext.getPage( ctx );
	BajaContext baCtx 	= BajaRenderingContext.getBajaContext( ctx );
	
	/* showChart is set to true/false on the url. target is the
	 * application */
	ArrayMap src = null;
	Object href = null;
	String cart_render = "true";

	Page thePage = BajaRenderingContext.getPage( ctx );

	String target = thePage.getProperty( "target" );
	
	ResourceBundle reqRB = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",
			baCtx.getLocaleContext().getLocale());
	String header = MessageFormat.format(reqRB.getString("SYSTEM_ACTIVITY_FOR"), target);
	map.put("header", header);
	
	String selected = page.getProperty( "showChart" );
	int index = 0;

	if ((selected==null)||(selected.equals("")))
	{
		index = 0;
		selected = "false";
	}
	else if (selected.equals("true"))
	{
		index = 1;
		cart_render = "false";
	}
	else
	{
		index = 0;			
	}
	map.put("index", String.valueOf(index));
	map.put("selected", selected);

	map.put("cart_render", cart_render);

	// Both links keep the same target and differ only in showChart, so switching tabs stays on the
	// same application.
	src = new ArrayMap( 2 );
	src.put("target", target);
	src.put( "showChart", "false" );
	href = getNavLinkURL( baCtx, thePage, 
			SYSTEM_ACTIVITY_PAGE_KEY, 
			src );
	map.put( "status_dest", href );	
	
	src = null;
	href = null;

	src = new ArrayMap( 2 );
	src.put("target", target);
	src.put( "showChart", "true" );
	
	href = getNavLinkURL( baCtx, thePage, 
						  SYSTEM_ACTIVITY_PAGE_KEY, 
						  src );
	map.put( "chart_dest", href );	
	
	if (DEBUG) Logger.println("OUT:oam.servlet.ui.handlers.services.ServicesHandler->getSubTabData", 0);
	
	DictionaryData data = new DictionaryData( map );
    OAMSupportUtil.savePage( ctx, clNm+".getSubTabData", data);
	return data;
  }

    /*  getTableHeader. returns the service status header for the application */
    public static String getTableHeader(String pAppsName, BajaContext baCtx)
    {
        ResourceBundle svcRB = ResourceBundle.getBundle(SRB, baCtx.getLocaleContext().getLocale());
        Object[] args = {pAppsName};
        MessageFormat form = new MessageFormat(svcRB.getString(SERVICE_STATUS_FOR));
        return form.format(args);
    }

    /*  getAllowedActions. return control action allowed to the service */
    public static String getAllowedActions(GenericService service)
    {
        return   service.getAllowStart() +
                 service.getAllowRestart() +
                 service.getAllowSuspend() +
                 service.getAllowVerify() ;
    }

	/**
	 * Only type 1 is renamed, to the localized CONCURRENT_MANAGER text; getMappedList passes the
	 * service id as type.
	 */
	public static String getModifiedServiceName(int type, String name, BajaContext context)
    {
        String result =name;
        if (type==1)
        {
            result= Misc.getResourceBundleMessage( 
                                "CONCURRENT_MANAGER", SRB, context );
        }     
        return result;
    }  
    
    
    /**
     * Collects the page properties that the detail page needs: target, id, service handle,
     * cartridge handle, DCA, ac, ae and the allowed actions string. The cartridge handle goes
     * through String.valueOf, so null becomes "null". baCtx is not read, and the map grows past
     * its initial capacity of 4 to eight entries.
     */
    public static ArrayMap getLinkPageProp(String pAppsName,
                                           GenericService service, BajaContext baCtx)
    {
        int serviceID = service.getServiceID();
        String handle = service.getServiceHandle();
        String cartridgeHandle = service.getCartridgeHandle();
        String DCA = service.getDebugChangeAction();
        String ac = service.getAllowCreate();
        String ae = service.getAllowEdit();
        String actions = getAllowedActions(service);
        
        ArrayMap map = new ArrayMap(4);
        map.put("target", pAppsName);
        map.put("id", String.valueOf(serviceID));
        map.put("service_handle", handle);
        map.put(CARTRIDGE_HANDLE, String.valueOf(cartridgeHandle));
        map.put( "DCA", DCA);
        map.put("ac", ac);
        map.put("ae", ae);
        map.put(ALLOW_ACTIONS, actions);
        return map;
    }
    /**
     * Fills the same eight entries as the BajaContext overload; the third argument only tells the
     * overloads apart.
     */
    public static ArrayMap getLinkPageProp(String pAppsName,
                                           GenericService service, String propOnly)
    {
        int serviceID = service.getServiceID();
        String handle = service.getServiceHandle();
        String cartridgeHandle = service.getCartridgeHandle();
        String DCA = service.getDebugChangeAction();
        String ac = service.getAllowCreate();
        String ae = service.getAllowEdit();
        String actions = getAllowedActions(service);
        
        ArrayMap map = new ArrayMap(4);
        map.put("target", pAppsName);
        map.put("id", String.valueOf(serviceID));
        map.put("service_handle", handle);
        map.put(CARTRIDGE_HANDLE, String.valueOf(cartridgeHandle));
        map.put( "DCA", DCA);
        map.put("ac", ac);
        map.put("ae", ae);
        map.put(ALLOW_ACTIONS, actions);
        return map;
    }

    /*==========================================================================*
   * getBObj
   *==========================================================================*/
  protected static GenericServiceList getBObj(BajaContext baCtx, Page page) 
  	throws Exception
  {
  	String mtdCntx = oamLogCntx(clNm , "getBObj", baCtx );
	Logger.println( mtdCntx, "In", 0);

	GenericServiceList result = null;
	Hashtable container = getContainer(baCtx);

	String key = (String)container.get("key");
	String bobKey  = append(key, "BOB_KEY");
	result = (GenericServiceList)getCachedObject(baCtx, bobKey);

	if (result == null)
	{
		PageUtil.decodePageProperties(baCtx, page);
		String appsName = page.getProperty( "target" );
		if (DEBUG) 	Logger.systemOutPrintln("appsName:"+appsName);

		result = new GenericServiceList(appsName);
		
		setCachedObject(baCtx, bobKey, result, 120000L);
	  }
	

	/* Sort column   and order direction must be maitainted accross requests */
	String sortNameStr = getSORT_COLUMN( container, 
			UIX_TABLE, 
	                          (String.valueOf(DEFAULT_SORT_COLUMN)) );

	boolean sortOrder = getSORT_ORDER( container, 
			UIX_TABLE, 
			getDefaultSortOrder(sortNameStr) );

	Logger.println( mtdCntx, "lSortColumn:"+sortNameStr, 0);
	Logger.println( mtdCntx, "lSortOrder:"+sortOrder, 0);

	int sortName = getSortAttrib(sortNameStr);
	result.setSort( sortName, sortOrder );

	getSTART_INDEX( container, 
			UIX_TABLE );

	Logger.println( mtdCntx, "Out", 0);
	return result;
  }

	
	/**
	 * Runs the state change selected by pState and returns the localized
	 * REQ_ID_CHANGE_SERVICE_STATE text, filled with action name, service name and request id. On
	 * failure it throws a new Exception whose message joins the FAILED_TO_CHANGE_SERVICE_STATE
	 * text with "....." and the server error text. For example, RE_START_SATE with request id
	 * 12345 formats the arguments {localized RE_START, name, "12345"}.
	 */
	private static String invokeChangeState( GenericService service, 
			int pState, 
			Connection con,
			BajaContext baCtx) 
	throws Exception
	{
		String mtdCntx = oamLogCntx(clNm , "invokeChangeState", baCtx );
		Logger.println( mtdCntx, "In", 0);

		int requestID=-1;
		String actionKey=null ;
		String msgKey = null;
		String msg = null;
		String serviceName = service.getServiceName();
		Locale locale = baCtx.getLocaleContext().getLocale();
		ResourceBundle oamRB = ResourceBundle.getBundle( 
				"oracle.apps.fnd.oam.resources.OAMResourceBundle", locale);

		ResourceBundle serviceRB = ResourceBundle.getBundle(
				SRB, locale);
		
		try
		{
			  switch (pState)
			  {
			  	case START_SATE :
			  	{
			  		actionKey = "START";
			  		requestID = service.activate(con);
			  		break;
			  	}
			  	case STOP_SATE :
			  	{
			  		actionKey = "STOP";
			  		requestID = service.deactivate( con );
			  		break;
			  	}
			  	case RE_START_SATE :
			  	{
			  		actionKey = "RE_START";
			  		requestID = service.restart( con );
			  		break;
			  	}
			  	case SUSPEND_SATE :
			  	{
			  		actionKey = "SUSPEND";
			  		requestID = service.suspend( con );
			  		break;
			  	}
			  	case RESUME_SATE :
			  	{
			  		actionKey = "RESUME";
			  		requestID = service.resume( con );
			  		break;
			  	}
			  	case ABORT_SATE :
			  	{
			  		actionKey = "ABORT";
			  		requestID = service.terminate( con );
			  		break;
			  	}
			  	case VERIFY_SATE :
			  	{
			  		actionKey = "VERIFY";
			  		requestID = service.verify( con );
			  		break;
			  	}	  				  	
			  }
			  
		} 
		catch(Exception e)
		{
			  String actionName =  oamRB.getString(actionKey);
			  msgKey = FAILED_TO_CHANGE_SERVICE_STATE;
			  MessageFormat form = new 
			  		MessageFormat( serviceRB.getString(msgKey) );
			  Object[] args = { actionName, serviceName };
			  String message = form.format(args);
			  // The exception message is decoded to a message id, which is then looked up in the
			  // CpServerMsg bundle for readable text.
			  msg = CpUtil.decodeMsgID(e.getMessage() );
			  
			  ResourceBundle bundle = 
			  	ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CpServerMsg", locale);
	  
			  if (bundle.getString( msg )!=null)
			  {
			  	msg = bundle.getString( msg );
			  }
			  message = message + "....." + msg;
			  throw new Exception(message );
		}
		String actionName =  oamRB.getString(actionKey);
		msgKey = REQ_ID_CHANGE_SERVICE_STATE;
		MessageFormat form = new MessageFormat( serviceRB.getString(msgKey) );

	    Object[] args = { actionName, serviceName, String.valueOf(requestID) };
		String message = form.format(args);

		Logger.println( mtdCntx, "Out", 0);	
		return message;
	}

}
