package oracle.apps.fnd.oam.servlet.ui.handlers.gsc;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.log.LogHandler;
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
 * This class is the event handler for the SvcCompDetails Page.
 */

public class SvcCompDetailsHandler extends SvcCompBaseHandler
{
    public static final String RCS_ID = "$Header: SvcCompDetailsHandler.java 120.5 2005/10/13 08:39:51 jdoe noship $";
    private static boolean DEBUG      = false;


    public static final String clNm   =
        "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompDetailsHandler";

    /**
     * isMlrDetailsPage compares against this page name to switch to the mailer custom functions.
     */
    private static final String MLR_DETAILS_PAGE = "oam/wfm/mlrConf/mlrGSCDetails";
    /**
     * Page Key for the Override Address page
     */
    public static final String WF_MLR_OVERRIDE_ADDR_PAGE_KEY = "WF_MLR_OVERRIDE_ADDR"; 
    public static final String pgNm   = "oam.gsc.compDetails";
    /**
     * To be set at the PageContainer level so that all other pages can use same property
     */
    private static final String BOBJ_KEY = clNm + "BOBJ_KEY";

    /******************************************************
   * These are the Custom Function names.
   ******************************************************/
    protected static final String 	CF_ACTION    				= "GSC_DETAILS.CF_ACTION";
    protected static final String 	CF_DELETE    				= "GSC_DETAILS.CF_DELETE";
    protected static final String 	CF_EVTHIST   				= "GSC_DETAILS.EVTHIST";
    protected static final String 	CF_VIEWLOG   				= "GSC_DETAILS.VIEWLOG";
    protected static final String 	CF_EDIT      				= "GSC_DETAILS.EDIT";
    /** Custom Function for View Log Button when SvcCompDetail Page is
     * used by Mailer settings page. */

    protected static final String   CF_MLR_VIEWLOG        = "WF_GSC_MLR_DETAILS.VIEWLOG";
    /** Custom Function for Event History Button when SvcCompDetail Page is
     * used by Mailer settings page. */
    protected static final String   CF_MLR_HISTORY        = "WF_GSC_MLR_DETAILS.HISTORY";
    protected static final String  	CF_MLR_EDIT           = "WF_GSC_MLR_DETAILS.EDIT";
    /** Custom Function for submit Inf Test Button when SvcCompDetail Page is
     * used by Mailer settings page. */
    protected static final String   CF_MLR_TEST           = "WF_GSC_MLR_DETAILS.TST_MLR";
    /* Override Addr button. */
    protected static final String   CF_MLR_OVERRIDE_ADDR  = "WF_GSC_MLR_DETAILS.OVRADDR";

    /******************************************************
   * These var are used for the get methods to check if
   * we need to see if perform the security or not.
   ******************************************************/
    private static final String[] sCustomFunction               =
         new String[] { CF_ACTION, CF_DELETE, CF_EVTHIST, CF_VIEWLOG,CF_EDIT};

    /******************************************************
   * These var are used for the get methods to check if
   * we need to see if perform the security or not.
   ******************************************************/
    private static final String[] sCustomFunctionMlr =
         new String[] { CF_ACTION, CF_DELETE, CF_MLR_HISTORY, CF_MLR_VIEWLOG,CF_MLR_EDIT, CF_MLR_TEST};

    private static final boolean[] sCustomFunctionT              =
         new boolean[]{false, false, true, true, true};


  /**
   * Event Handler for the View LOG when the page is invoked as standalone page.
   * Set the CF Context to The Container LOG
   */
  public static EventResult doViewStdAloneContainerLog
    ( BajaContext context, Page page, PageEvent event) throws Throwable
  {
    final String methodName = "doViewStdAloneContainerLog";
    String cf     = CF_VIEWLOG;
    
    // On the mailer details page, the same button is checked against the mailer's own custom
    // function.
    if( isMlrDetailsPage( page) == true ) 
       cf   = CF_MLR_VIEWLOG;

    // A non-null result means the event must not proceed under this custom function, so that
    // result is returned as it is.
    EventResult res = doDisableEvent(context, page, event, cf);
    if (res != null) return res;

    Logger.println( "In:" + clNm + "." + methodName, 0 );
    
    try 
    {
      ArrayMap toPgProps = new ArrayMap();
      String  target     = page.getProperty("target");
      SvcComponentEO svcComp = getBObj( context, page );

      toPgProps.put( "target", target );
    //toPgId is  the predefined Page id key for ViewLog pages...
      toPgProps.put( "id", String.valueOf(svcComp.getComponentId()));
      // Only the standalone container log needs the container name.
      toPgProps.put( "servcontname", svcComp.getStandaloneContainerName());

      Page toPg = setNavRoute( context, page, "GSC_SERV_CONTAINER_LOG", cf, toPgProps );

      res = new EventResult( toPg );
    }
    catch ( Exception ex ) 
    {
      Logger.println(ex, 3);
      res = createErrorPage( context, ex.getMessage());
    }

    Logger.println( "Out:" + clNm + "." + methodName, 0 );

    return res;
  }
  /**
   *  Event handler for the View LOG button in the case the
   *  container type is GSM.
   *  It redirects to the manager process log of the
   *  concurrent queue of the component.
   */
  public static EventResult doViewGSMContainerLog
    ( BajaContext context, Page page, PageEvent event) throws Throwable
  {
    String cf     = CF_VIEWLOG;

    // The GSM log path always checks CF_VIEWLOG, also on the mailer details page.
    EventResult res = doDisableEvent(context, page, event, cf);
    if (res != null) return res;

    //String method logging contect
    final String methodName = "doViewGSMContainerLog:";
    // This context string is logged on entry, and in the finally block on exit, even when an error
    // page is returned.
    String ctxValContainer  = oamLogCntx(clNm, methodName, context);
    Logger.println(ctxValContainer, "In", 0);

  Connection conn = null;
  try
  {
    //obtain the current locale
    ResourceBundle scBundle        =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.SvcCompResourceBundle",
                                context.getLocaleContext().getLocale());


    String eventTarget = PageUtil.getDecodedProperty( context, page, "target");
  //get gw host and port
    String[] gwdata = getGateWayInfo(context, eventTarget);
    String hostPort = gwdata[0]+"/"+gwdata[1];

  //Obtain the database connection back from Applications gateway
    conn = getAppsDatabaseConnection(context, eventTarget);

    SvcComponentEO svcComp = getBObj( context, page );
  //retrieve the concProcessID from the database for the serviceid and the application id
    int concProcessID = retrieveConcProcessID( context, page, svcComp.getConcurrentQueueId(),
                                               svcComp.getApplicationId());

    String dsplyName = svcComp.getConcurrentQueueDisplayName();

    // A null display name becomes an empty string, so the label does not print "null".
    dsplyName = JavaUtil.isNullOrEmpty(dsplyName) ? "" : dsplyName;
     
  //set theMessage constant for the Manager Process Log Label.
    String firstBit =
       scBundle.getString("MANAGER_PROC_LOG_HEADER");

  //set the label message argument values with the display name, the process id and the target
    Object[] msgArgs =
       new Object[]{dsplyName, String.valueOf(concProcessID), eventTarget};
    String confirmLabel     =
      (new MessageFormat(firstBit)).format(msgArgs);


  //Now obtain the URL to see the log
    String url =
    LogHandler.getLinkForViewId(context, page,
                                confirmLabel,
                                "fnd_webfile.process_log",
                                String.valueOf(concProcessID),
                                eventTarget);


    Logger.println("Manager Process Log URL from SDK: " + url, 0);

    //return the database connection
    returnAppsDatabaseConnection(context, conn);
    conn = null;

    // The log URL is reached through a redirect rather than rendered on this page.
    res = RedirectToDummyPage(url);

  }catch ( Exception ex )
  {
        Logger.println(ex, 3);
    res = createErrorPage( context, ex.getMessage());
  }finally
  {
        if (conn != null)
          returnAppsDatabaseConnection(context, conn);
        Logger.println(ctxValContainer, "Out", 0);
  }
    return res;
  }


  private static final int retrieveConcProcessID
    ( BajaContext ctx, Page p, int svcID, int appId) throws Exception
  {
    //set the initialization value as undefined
    int concProcessId = -1;//initialized condition
    //retrieve connection
    Connection jdbcCon = getAppsDatabaseConnection( ctx,
                                                    PageUtil.getDecodedPageProperty( ctx, p,
                                                                                     "target" ));

    // This takes the highest concurrent process id for the queue and application. The log shown is
    // for that process.
    try
    {
      concProcessId =
          CpDbQuery.queryMaxConcurrentProcessID(jdbcCon, svcID, appId);
    }
    finally
    {
      //return the connection
      returnAppsDatabaseConnection(ctx, jdbcCon);
    }

    return concProcessId;
  }


  /**
   * Event handler to go to the Event History Page.
   */
  public static EventResult doViewEventHistory(BajaContext context, Page page, PageEvent event) throws Throwable

  {
  //check if the custom function is accessible
    String cf = CF_EVTHIST;

    if( isMlrDetailsPage( page) == true ) 
       cf   = CF_MLR_HISTORY;


    Logger.println( "FUNC: " + cf, 0);
    EventResult res = doDisableEvent(context, page, event, cf);
    if (res != null)
      return res;


    /* navigate to the request history page with the properties of the current page */
    Page toPg = setNavRoute( context, page, "GSC_REQUEST_HISTORY",  cf,
                            new ArrayMap( page.getProperties()));

     return new EventResult( toPg); //go to the destination through properties map
  }


  /**
   * Event handler for the First Button Clicked on the Page.
   * We Process all the Either the Requests or the SvcComp switch actions.
   * The value retrieved will indicate the flow.
   */
  public static EventResult doAction(BajaContext ctx, Page p, PageEvent evt) throws Throwable
  {
    String methodName = "doAction";
    //check if the custom function is accessible
    String cf = CF_ACTION;
    EventResult res = doDisableEvent(ctx, p, evt, cf);
    if (res != null)
      return res;

    Logger.println( "In:" + clNm + "." + methodName, 0 );

 //Get the Event Trigger
   res = doActionInternal( ctx, p, evt,
                           evt.getParameter( "sc_action"), //Full event name
                           PageUtil.getDecodedPageProperty(ctx, p, "id"),
                           PageUtil.getDecodedPageProperty( ctx, p, "type" ));



    // Dropping the cached component after an action makes the next render reload it, so changed
    // status shows at once.
    clearCachedObjects(ctx, p);
    Logger.println("Out:" + clNm + "." + methodName, 0);


    return res;
  }

  /**
   * Event handler for the Edit button when clicked on the Page.
   * Redirects to the edit page for the component type.
   */
  public static EventResult doEdit( BajaContext context, Page p, PageEvent e) throws Throwable
  {
    String cf = CF_EDIT;

    if( isMlrDetailsPage( p) == true ) 
       cf   = CF_MLR_EDIT;

  
    EventResult res = doDisableEvent(context, p, e, cf);
    if (res != null)
      return res;

    String type    = p.getProperty("type");
    String compId  = p.getProperty("id");

        // Target is decoded, while type and id are passed as raw page properties.
        String target = PageUtil.getDecodedPageProperty(context, p, "target");

        ArrayMap toPgProps = new ArrayMap( 3);

        toPgProps.put( "type", type );
        toPgProps.put( "id", compId );
        toPgProps.put( "target", target );

        return redirectToEdit( context, p, e, type, toPgProps, cf );
  }

/**
 * Event handler for the "Delete Service" button in the GSC Details page
 * Custom FUnction specific.
 */
public static EventResult doDeleteComponent( BajaContext ctx, Page p, PageEvent e) throws Throwable
{
  String methodName = "doDeleteComponent";
  Logger.println( "In:" + clNm + "." + methodName, 0 );

  String cf = CF_DELETE;
  EventResult res = doDisableEvent(ctx, p, e, cf);
  if (res != null)
    return res;

 try{

    int comp_id   = getComponentID( ctx, p);

    // This delegates to the overload that takes the resolved component id.
    res = doDeleteComponent( ctx, p, e, comp_id);
}catch ( Exception ex)
{
        Logger.println(ex, 1);
        Logger.print_stack_trace(ex);
        res = createErrorPage( ctx, ex.getMessage());
}

  Logger.println( "Out:" + clNm + "." + methodName, 0 );

  return res;
}


/**
 * Event handler for the "Override Queue Addr" button in the MLR GSC
 * Details page.
 */
public static EventResult gotoOverrideAddressPage(BajaContext ctx, Page p, PageEvent e) throws Throwable
{
  String cf = CF_MLR_OVERRIDE_ADDR;

  EventResult res = doDisableEvent(ctx, p, e, cf);
  if (res != null)
    return res;

  String type    = p.getProperty("type");
  String compId   = null;
  
  try
  {
    // When the component id cannot be read, "id" is passed on as null.
    compId = String.valueOf( getComponentID( ctx, p) );
  }
  catch( Exception ex )
  {
    
  }

  String target = PageUtil.getDecodedPageProperty(ctx, p, "target");

  ArrayMap toPgProps = new ArrayMap( 3);

  toPgProps.put( "type", type );
  toPgProps.put( "id", compId );
  toPgProps.put( "target", target );

  //Route to the Override Address Page.
Page toPg = setNavRoute( ctx, p, WF_MLR_OVERRIDE_ADDR_PAGE_KEY, cf, toPgProps);

  return new EventResult( toPg);
}

  /**
 * Event handler to display the Table Header Data for the SvcCompDetails Page.
 */
  public static DataObject getPageHeader
    ( RenderingContext       rc,
      String                 dataName,       //key to 'get' it back from cache
      String                 dataId)
  {
    final String methodName = "getTableHeader";

    if (DEBUG)
        Logger.systemOutPrintln( "In:" + clNm + "." + methodName );

    BajaContext context = BajaRenderingContext.getBajaContext( rc);
    Page page         = BajaRenderingContext.getPage( rc );
    String target = page.getProperty( "target" );

    String keyMessage     = BajaUtil.getResourceBundleString("SC_COMP_DETAILS_HEADER",
                                                             "oracle.apps.fnd.oam.resources.SvcCompResourceBundle", context);
    String compName = null;
    
    try{
        compName = getBObj( context, page).getComponentName();
    }catch( Exception e)
    {
        Logger.println( e, 1);    
    }
    

    // Here {0} is the component name and {1} is the target. The name is null when the component
    // lookup failed.
    Object[] msgArgs    = new Object[]{ compName, target };
    String dspName = (new MessageFormat(keyMessage)).format( msgArgs );

    ArrayMap map       = new ArrayMap(1);

    map.put("header", dspName );

    DataObject res      = new DictionaryData ( map );

    OAMSupportUtil.savePage
      ( rc, clNm + ".getPageHeader", res );

    return res;

  }

/**
 * Component Layout data: whether the Delete button is disabled and
 * whether the Test button is disabled.
 */
  public static DataObject getLayoutData
    ( RenderingContext       rc,
      String                 dataName,       //key to 'get' it back from cache
      String                 dataId)
  {
      ArrayMap map       = new ArrayMap(1);
      BajaContext ctx = BajaRenderingContext.getBajaContext( rc );
      Page p = BajaRenderingContext.getPage( rc );
      Boolean lFlag = Boolean.FALSE;
      Boolean lIsNotConfigured =  Boolean.FALSE;
      try{
        SvcComponentEO comp      = getBObj( ctx, p);
        //check it is a site level component
        String lcl = comp.getCustomizationLevel();

        // Delete is disabled for any non-empty customization level other than user level. A null
        // or empty level leaves Delete enabled unless the custom function flag below disables it.
        if(!JavaUtil.isNullOrEmpty(lcl) && !lcl.equals(SvcComponentEO.CUSTOMIZATION_LEVEL_USER))
          lFlag = Boolean.TRUE;

        DataObject funcCust = getFunctionsCustomization(rc, dataName, dataId);

        //add it the enh to be able to disbale the delete button
        if ( funcCust != null )
        {
          Boolean disableDeleteServ =
              (Boolean)funcCust.selectValue(rc,CF_DELETE+"_D" );

          //need to return true in the case we can't disable it or in the case the value returns true
          if ( lFlag == Boolean.FALSE &&  disableDeleteServ != null && disableDeleteServ == Boolean.TRUE)
              lFlag = Boolean.TRUE;
        }
        
        String lCompStatus = comp.getComponentStatus();
        
        Logger.println("GSCMLR: Comp Status: "+lCompStatus, 0);
        
        if(!JavaUtil.isNullOrEmpty(lCompStatus) && lCompStatus.equals("NOT_CONFIGURED"))
        {
            lIsNotConfigured = Boolean.TRUE;
            Logger.println("GSCMLR: Set Is not configured to TRUE", 0);    
        }

        Boolean disableMlrTstCfg         =
            (Boolean)funcCust.selectValue(rc,CF_MLR_TEST+"_D" );

        // A missing flag for the Test custom function counts as disabled, so Test stays off unless
        // the flag is explicitly FALSE.
        if( disableMlrTstCfg == null ) 
        {
            disableMlrTstCfg = Boolean.TRUE;
            
            Logger.println("GSCMLR: DisableTest was Null, Set it to TRUE", 0);    

        }
        
        Logger.println("GSCMLR: DisableTest: "+disableMlrTstCfg.booleanValue(), 0);    
        Logger.println("GSCMLR: lIsNotConfigured: "+lIsNotConfigured.booleanValue(), 0);    

        // The Test button is disabled when its custom function flag says so or when the component
        // status is NOT_CONFIGURED. For example, a flag of FALSE with status NOT_CONFIGURED still
        // gives TRUE.
        Boolean finalDisableTest = new Boolean( disableMlrTstCfg.booleanValue() || lIsNotConfigured.booleanValue());
        
        Logger.println("GSCMLR: Final DisableTest: "+finalDisableTest.booleanValue(), 0);   
        // If any step above throws, the map stays empty and the page receives neither key.
        map.put("disableDelete", lFlag);
        // The key "isNotConfigured" carries the combined Test-disable value from above, not the
        // bare configuration status.
        map.put("isNotConfigured",  finalDisableTest);
      }catch ( Exception e )
      {
          Logger.println(e, 3);
      }

      //build the data object.
      DataObject res     = new DictionaryData ( map );

      OAMSupportUtil.savePage
          ( rc, clNm + ".getLayoutData", res );

      return res;

  }


/**
 * Event handler to display the Button Data for the SvcCompDetails Page. "ACTION " dialod.
 */
  public static DataObject getActionData
    ( RenderingContext       rc,
      String                 dataName,       //key to 'get' it back from cache
      String                 dataId)
  {
    ArrayMap map = new ArrayMap(1);

    //obtain the current baja context
    BajaContext ctx = BajaRenderingContext.getBajaContext( rc);
    Page  p = BajaRenderingContext.getPage( rc );

    String svcCompType = PageUtil.getDecodedPageProperty( ctx, p, "type");

    try
    {
      //add the list
      map.put("ACTION", SvcCompUtilHandler.prepareSvcCompEventList(ctx, p, svcCompType));
    }catch ( Exception ex )
    {
        Logger.println(ex, 3);
    }


    DataObject res = new DictionaryData ( map );
    OAMSupportUtil.savePage
      ( rc, clNm + ".getActionData", res );

    return res;
  }



/**
 * Gets the JS functions deperding of the container type
 */
  public static DataObject getJSFunctions
    ( RenderingContext       rc,
      String                 dataName,       //key to   '[get] it back from cache
      String                 dataId)
  {
    BajaContext ctx     = BajaRenderingContext.getBajaContext( rc);

    Page p    = BajaRenderingContext.getPage( rc );

    DictionaryData jsMap = new DictionaryData();

    ArrayMap pProps = new ArrayMap(p.getProperties());
    SvcComponentEO comp      = null;
    // A failed lookup leaves comp null, and then no JS functions are added.
    try{
        comp      = getBObj( ctx, p);
    }catch ( Exception e )
    {
        Logger.println(e, 3);
    }
    
    if(comp != null)
    {
        String cnType = comp.getContainerType();
        
        // The manager log link is offered only for GSM containers. Other types get no
        // VIEW_MANAGER_LOG entry.
        if(!oracle.apps.fnd.oam.sdk.util.
                JavaUtil.isNullOrEmpty(cnType) && cnType.equals("GSM"))
        {
            ArrayMap p2 = new ArrayMap( 1);

            p2.put ("event", "viewGSMContainerLog" );

            // The link carries all current page properties plus event viewGSMContainerLog, and is
            // opened in a new window.
            String targJSURL = PageUtil.getDestination(ctx, DUMMY_PAGE, pProps, p2);

            jsMap.put("VIEW_MANAGER_LOG", "javascript:launch_new_window('" + targJSURL+"')");
        }

    }
    
    OAMSupportUtil.savePage( rc, clNm + ".getJSFunctions", jsMap);

    return jsMap;

  } //end getJSFunctions





/*----------------------------------------------------------------------------*/
/* INTERNAL METHODS                                                                        */
/*----------------------------------------------------------------------------*/

  private static SvcComponentEO getBObj( BajaContext ctx, Page p) throws Exception
  {
      // Log a method enter context handler
      String methodNm = "getBObj";
      String ctxVal = oamLogCntx( clNm, methodNm, ctx);
      Logger.println( ctxVal, "In", 0);
      ctx.getLocaleContext().getLocale();

      String target = PageUtil.getDecodedPageProperty(ctx, p, "target");

      int compId = getComponentID( ctx, p);

      SvcComponentEO soEO = null;
      //get the current BO from Cache
      String cachBKey           = (String)getContainer(ctx).get("key");
      cachBKey         = append(cachBKey, BOBJ_KEY);

      soEO = (SvcComponentEO)getCachedObject(ctx, cachBKey);

      // The database is read only on a cache miss. The id must be set before retrieve, because
      // retrieve reads the component for that id.
      if(soEO == null)
      {
          Logger.println("BOBJ NULL", 0);
          soEO = new SvcComponentEO();
          //obtain connection
          Connection conn          = getAppsDatabaseConnection(ctx, target);
          try
          {
            soEO.setComponentId(compId);
            soEO.retrieve(conn);
          }
          finally
          {
              //return the connection
            returnAppsDatabaseConnection(ctx, conn);
          }

          // The loaded component is cached for 600000 ms, which is 10 minutes. Later calls within
          // that time reuse it instead of reading the database.
          setCachedObject(ctx, cachBKey, soEO, 600000L);
      }

      Logger.println(ctxVal, "Out", 0);

      return soEO;
  }
  /**
   * Method to clean up BAJA Objects Inmportant for Update refresh functionality.
   */
  private static final void clearCachedObjects(BajaContext ctx, Page p)
  {
    // This key must match the one built in getBObj, or the stale component stays cached.
    removeCachedObject(ctx, append((String)getContainer(ctx).get("key"), BOBJ_KEY));
    SvcCompCEDefHandler.clearCachedObjects( ctx, p);
    
  } //clearCachedObjects

  /**
 * Method to check if we are processing mlr details page and if so,  get the proper
 * custom functions.
 */
 private static final boolean isMlrDetailsPage( Page p )
 {
    boolean b = false;
    
    Logger.println("Checking Page: "+p.getName(), 0);
    
    // The page name must match MLR_DETAILS_PAGE exactly. Any other page uses the GSC custom
    // functions.
    if( p.getName().equals(MLR_DETAILS_PAGE) == true )
    {
        Logger.println("Mlr Details Page found", 0);
        
        b = true;
    }
   
    return b;
 }

/**
 * Method to obtain corresponding custom functions.
 */
 public static DataObject getFunctionsCustomization( RenderingContext rc, String dataName, String dataId)
 {
    Page p = BajaRenderingContext.getPage( rc);
    DataObject ob = null;

    if( isMlrDetailsPage( p) == true )
    {      
        // This picks the custom function list that matches the page, so the "_D" flags read in
        // getLayoutData come from the right set.
        ob = getFunctionsCustomization( rc, dataName, dataId, sCustomFunctionMlr);
    }
    else
        ob = getFunctionsCustomization( rc, dataName, dataId, sCustomFunction);

    return ob;
 }
}
