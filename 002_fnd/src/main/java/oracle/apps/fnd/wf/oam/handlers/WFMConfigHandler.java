package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.wf.oam.bobj.mailer.WFMConfig;
import oracle.apps.fnd.wf.oam.bobj.mailer.WFMConfigEmail;
import oracle.apps.fnd.wf.oam.bobj.mailer.WFMConfigException;
import oracle.apps.fnd.wf.oam.bobj.mailer.WFMConfigGeneral;
import oracle.apps.fnd.wf.oam.bobj.mailer.WFMConfigReceived;
import oracle.apps.fnd.wf.oam.bobj.mailer.WFMConfigSend;
import oracle.apps.fnd.wf.oam.bobj.mailer.WFMConfigValidateException;
import oracle.apps.fnd.wf.oam.bobj.mailer.WFMConstants;
import oracle.apps.fnd.wf.oam.bobj.mailer.WfMailerTag;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

/**
 * This is an Event Handler Object implementing event handler
 * for the Workflow Mailer Configuration Page.
 */
public class WFMConfigHandler extends WfHandler
                              implements  WFMConstants {

// Standard code facilitating version control.
public static final String RCS_ID =
    "$Header: WFMConfigHandler.java 120.2 2005/07/07 13:27:40 devuser noship $";

private static final boolean _DEBUG = false;

public static final String clNm =
    "oracle.apps.fnd.wf.oam.handlers.WFMConfigHandler";

// key of the header message in the header data
private final static String WFM_NM_CONFIG = "WFM_NM_CONFIG";

// key used to store the WFMConfig object in the session.
private final static String WFM_OBJ_KEY = "WFM_OBJ_KEY";

// This property is used to store workflow instance name in the session.
private final static String WFM_INSTANCE_KEY = "WFM_INSTANCE_KEY";

// key for the configuration parameters
private final static String CONFIG_PARAMS_KEY = "CONFIG_PARAMS_KEY";

// variable used to store validation error message in the session.
private final static String VAL_ERR_KEY = "VAL_ERR_KEY";

// constant which holds the string value of a boolean "true"
private final static String ON = "true";

// constant which holds the name of the config success page
private final static String CONFIG_SUCCESS_PAGE =  "oam/wfm/ConfigSuccess";

// constant which holds the oam path
private final static String WFM_PATH = "/em/oam/wfm/";

// constant which holds the name of the throughput chart page
private final static String WFM_THRPT_GRAPH_PAGE =  "oam/wfm/ThrptGraph";

// Key in the nav model for View Throughput
private final static String THRPT_GRPH_PAGE_KEY = "WF_THROUGHPUT_GRAPH";

// Key in the nav model for the mgrConfiguration page
private final static String MAILER_CONFIG_PAGE_KEY =
  "WF_MAILER_CONFIGURATION";

// Key in the nav model for the mTest page
private final static String WF_MTEST_PAGE_KEY = "WF_MTEST";

// Session key telling getConfigData() not to reload the configuration
// on the next render
private final static String WF_DO_NOT_REFRESH_KEY =
  "oracle.apps.fnd.wf.oam.handlers.WFMConfigHandlerWF_DO_NOT_REFRESH_KEY";

// string label and destination for the mailer test page
private final static String WF_MTEST_LABEL = "WF_MTEST_LABEL";
private final static String WF_MTEST_DEST  = "WF_MTEST_DEST";

/**
 * Key under which getErrorMsg passes the generic validation message.
 */
private final static String VAL_ERR_MSG_KEY = "valerrmsg";

//This key indicates whether we are loading data after a reset.
private static final String IS_RESET = "10042001isreset";

// Session key caching whether the mailer tags are stored in the database.
private static final String KEY_IS_TAG_IN_DB =
  "oracle.apps.fnd.wf.oam.handlers.WFMConfigHandlerKEY_IS_TAG_IN_DB";

// Properties used to render the Tag File Field or the Tag Section.
private static final String KEY_RENDER_TAG_FILE_FIELD =
   "KEY_RENDER_TAG_FILE_FIELD";

/**
 * Set together with KEY_RENDER_TAG_FILE_FIELD in getTagLayoutData, always with the opposite value.
 */
private static final String KEY_RENDER_TAG_SECTION =
   "KEY_RENDER_TAG_SECTION";

// Page key constants
private final static String APPS = "oamv1153";
private final static String lPageKey         = "WF_MAILER_CONFIGURATION";
/**
 * Function key checked by doDisableEvent before any update is allowed.
 */
private final static String CF_CONFIG_MAILER = "WF_MAILER_CONFIGURATION.CM";

/*************************************************************************
 * Creates an event result for the "ThrptGraph.jsp" page
 */
public static EventResult
handleViewThrpt(BajaContext ctx, Page curPage, PageEvent event)
            throws Throwable {

   ArrayMap params = new ArrayMap();
   params.put( "target", curPage.getProperty("target") );
   // Only "target" is passed on, so the throughput page receives no instance name.
   Page
   page = setNavRoute( ctx, curPage, THRPT_GRPH_PAGE_KEY, params);
   EventResult result = new EventResult(page);

   return result;
}

/**************************************************************************
 * Navigates to the mailer test page for the current target and
 * service instance.
 */
public static EventResult
doTestMailer(BajaContext ctx, Page curPage, PageEvent event)
             throws Throwable {

  String msg = "doTestMailer";

  if( DEBUG )
  {
     Logger.println("In:" + clNm + "." + msg, 0);
  }

  String target =
    PageUtil.getDecodedPageProperty( ctx, curPage, "target" );

  String nameServiceInst = PageUtil.getDecodedPageProperty( ctx, curPage,
                                             "NAME_SERVICE_INST" );

  ArrayMap params = new ArrayMap();                      //mTest page nav parameters
  params.put( "target",  target );
  params.put( "NAME_SERVICE_INST",  nameServiceInst );

  Page page = setNavRoute( ctx, curPage, WF_MTEST_PAGE_KEY, params);
  EventResult result = new EventResult(page);

  if( DEBUG )
  {
     Logger.println("Out:" + clNm + "." + msg, 0);
  }

  return result;
}

/*************************************************************************
 * This method generates a confirmation page for the Reset button
 */
public static EventResult doConfirmReset(BajaContext ctx,
                                   Page curPage,
                                   PageEvent event)
      throws Throwable {

   String message = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
        ctx.getLocaleContext().getLocale()).getString("WFM_RESET_CONFIRM");

   ArrayList al = new ArrayList();
   al.add( message );

   // Copies the current page properties so the destination keeps the same target and instance.
   ArrayMap params = new ArrayMap( curPage.getProperties() );
   String prevDest = PageUtil.getDestination( ctx, curPage.getName(),
          params, null);

   // Confirming sends the reset event back to this page's own destination.
   String url = prevDest + "?event=reset";

   OAMMessages msgPage = new OAMMessages("info", al,url, prevDest, null) ;

   // create Message page
   return createMessagePage( ctx, msgPage );
}

/*************************************************************************
 * This method reset the page to its initial state
 */
public static EventResult doReset(BajaContext ctx,
                                  Page curPage,
                                  PageEvent event)  throws Throwable {

   // Remove the data stored in the session
   removeSessionObject( ctx, WFM_OBJ_KEY );

   //Set a flag stating the reset to TRUE
   setSessionObject( ctx, IS_RESET, Boolean.TRUE );

   // No event result is built here. The next getConfigData finds no session object, so it must
   // reload, and with IS_RESET set it loads without the instance name.
   return null;
}


/*************************************************************************
 * This method updates the database with the mailer configuration parameters
 * It returns a 'success' page upon succesfull configuration,
 * stays on the same page on validation errors
 * or redirects to the error page when another error occurs.
 */
public static EventResult
handleUpdateParam( BajaContext ctx, Page curPage, PageEvent event)
              throws Throwable {

  // A non-null result means "Mailer Configuration" is disabled. No connection is opened and
  // nothing is written.
  EventResult result = doDisableEvent( ctx, curPage, event, CF_CONFIG_MAILER );
  if( result != null )
  {
    // Can NOT update! "Mailer Configuration" is disabled.
    result.setProperty( "RESULT_CODE_KEY", "RC_ERROR" );
    return result;
  }

  Exception configExp  = null;
  Exception validateExp = null;
  Exception e = null;

  Connection conn = null;
  Locale lc = ctx.getLocaleContext().getLocale();
  String target       = curPage.getProperty("target");
  String instConnect   = curPage.getProperty("NAME_SERVICE_INST");
  WFMConfig wfMT = (WFMConfig) getSessionObject(ctx, WFM_OBJ_KEY);

  try {
    // Get a connection object
    conn = getAppsDatabaseConnection(ctx, target);

    // No configuration in the session; load it from the database first.
    if( wfMT == null )
    {
      // A configuration loaded here is never put in the session, so after a validation error the
      // next render finds no object and reloads, and the submitted values are lost.
      wfMT = new WFMConfig( lc );   // pass in the user's locale
      wfMT.retrieveParametersSql( conn, instConnect );
    }
    // Submitted form values overwrite whatever was loaded or kept in the session.
    _getParameters (wfMT, event);

    // Submit the update
    wfMT.submitParameters( conn, instConnect, false );
  }
  catch (WFMConfigException ome) {
    // Failures are only recorded here, and the result page is chosen below. At most one of the
    // three is set.
    configExp = ome; // handle below
    Logger.println(ome, 1);
  }
  catch (WFMConfigValidateException oe) {
    validateExp = oe;
    Logger.println(oe, 1);
   }
  catch (Exception ex) {
    e = ex;
    Logger.println(ex, 1);
  }
  finally {
    // Return the connection
    if (conn != null)
    {
      returnAppsDatabaseConnection(ctx, conn);
    }
  }


  EventResult errorPage = null;
  if (configExp != null)
  {
    errorPage = createErrorPage( ctx, configExp.getMessage() );
    errorPage.setProperty("RESULT_CODE_KEY", "RC_ERROR");  // internal return code
  }
  else
  if (validateExp != null)
  {
    // set what errors need to be displayed
    setSessionObject( ctx, VAL_ERR_KEY, validateExp.getMessage() );

    // Keep the submitted values: getConfigData() must not reload the
    // configuration on the next render.
    setSessionObject (ctx,  WF_DO_NOT_REFRESH_KEY,  Boolean.TRUE );

    // stay on the same page
    errorPage = new EventResult( curPage );
    errorPage.setProperty("RESULT_CODE_KEY", "RC_VAL_ERROR");  // internal return code
  }
  else if (e != null)
  {
    errorPage = createErrorPage( ctx, e.getMessage() );
    errorPage.setProperty("RESULT_CODE_KEY", "RC_ERROR");  // internal return code
  }
  else
  {
    // Success!
    ResourceBundle mb = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
      ctx.getLocaleContext().getLocale());

    String message = mb.getString("WFM_SUCCESS");


    ArrayMap params = new ArrayMap( curPage.getProperties() );
    String dest = PageUtil.getDestination( ctx, curPage.getName(),
                                           params, null );
    errorPage = createMessagePage(ctx,message, dest);
    // The session object is removed so the next render reloads the values just saved, not the
    // edited copy.
    errorPage.setProperty("RESULT_CODE_KEY", "RC_SUCCESS");  // internal return code

    // Remove Persisted data..
    removeSessionObject (ctx,  WFM_OBJ_KEY );
   }


  return errorPage;
}

/******************************************************************
 * Return a DataObject containing the header information.
 */
public static DataObject getHeaderData ( RenderingContext rc,
                                         String pageKey,
                                         String item ) {

    ArrayMap map = new ArrayMap();

    String dbNm    = _getAppsName( rc );
    String dbInst  = _getInstanceName( rc );


    ResourceBundle resB = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                          BajaRenderingContext.getBajaContext(rc).getLocaleContext().getLocale());

    String wfmInfo = resB.getString("WFM_HEADER_CONFIG_RO");  //uses dbInst dbNm
    // The array order fixes the placeholders: {0} is the instance name and {1} is the apps name.
    Object values[] = { dbInst, dbNm };
    MessageFormat mf = new MessageFormat(wfmInfo);
    String msg = mf.format(values);
    map.put( WFM_NM_CONFIG, msg );

    String swing = BajaUtil.getCaboVersion();

    Boolean renderQLValue = Boolean.TRUE;

    // not rendered for Cabo 2.0.11 or an unknown version
    if ( swing.equals("2.0.11") || swing.equals("unknown") )
    {
      // The quick-link flag defaults to shown. Only these two version strings turn it off.
      renderQLValue = Boolean.FALSE;
    }
    map.put( "renderQL", renderQLValue );

    DictionaryData dd = new DictionaryData(map);

    // save this page , if we are in debug mode
    OAMSupportUtil.savePage( rc, "oracle.apps.fnd.wf.oam.handlers.WFMConfigHandler.getHeaderData",dd  );


    return dd;
}
/***********************************************
 * returns an error data to the glassDialog
 * @param rc
 * @param pageKey
 * @param item
 * @return the validation errors stored in the session
 */
public static DataObject getErrorData ( RenderingContext rc,
                                        String pageKey,
                                        String item ) {

    // get any validation Errors , if this is a second visit to this file
    // after a first one with errors.
    String valErrors = (String) getSessionObject( rc, VAL_ERR_KEY );

    // build up the page, using any validation errors  , if we come back and there
    // is a valErrors key on the ssession
    MessageData err = new MessageData(  );  // create it - MUST be created even if no errors
    if ( valErrors != null )
    {
      // Tokens are split on ':', and the first is dropped. The rest are taken two at a time per
      // error, so their count must be even. For example "A:B:C:D:E" gives two errors, (B, C) and
      // (D, E). A ':' inside a message text splits it, and empty tokens are skipped.
      StringTokenizer st = new StringTokenizer( valErrors, ":" );
      st.countTokens();
      st.nextToken(); // skip the first token, it is not a validation error
      while ( st.hasMoreTokens() ) {
        err.addError( st.nextToken(), st.nextToken(), null );
      }
    }

    // clear out the validattion errors
    removeSessionObject( rc, VAL_ERR_KEY );

    return err;

}
/**********************************************************************
 * Builds a valErrMsg key that will indicate whether
 * validatio errors will be displayed
 * @param rc
 * @param pageKey
 * @param item
 * @return the node to render and, on errors, the error message
 */
public static DataObject getErrorMsg ( RenderingContext rc,
                                       String pageKey,
                                       String item ) {

    // Validation errors check
    // Is it an intial visit, or next time visit
    String valErrMsg =  (String)getSessionObject( rc, VAL_ERR_KEY );


    //Key on what is present for render pass
    String section = null;

    ArrayMap wfmap = null;

    // This reads the same session key that getErrorData removes. If getErrorData runs first in a
    // render, this method sees no errors and picks "okNode".
    if ( valErrMsg != null )
    {
       section = "errNode";

       ResourceBundle mb = ResourceBundle.getBundle( "oracle.apps.fnd.wf.oam.resources.WfResourceBundle", BajaRenderingContext.getBajaContext(rc).getLocaleContext().getLocale() );

       // The stored detail is replaced by one generic localized message. The per-field errors come
       // from getErrorData.
       valErrMsg     = mb.getString("WFM_VAL_ERROR_MSG");

       // Sized for its two entries, "node" and the message.
       wfmap = new ArrayMap(2,2);
       wfmap.put( "node", section );
       wfmap.put( VAL_ERR_MSG_KEY, valErrMsg );

    }
    else
    {
      section = "okNode"; //render default implementation
      wfmap = new ArrayMap(1,1);
      wfmap.put( "node", section );
    }

      DictionaryData dictData = new DictionaryData(wfmap);

      return dictData;
}

/*************************************************************************
 * getConfigData returns the mailer configuration data for the page.
 * It loads a WFMConfig object from the database when fresh data is
 * needed, otherwise it uses the one stored in the session.
 * This method will call Logger.println() if an exception is thrown.
 */
public static DataObject getConfigData(RenderingContext context,
                                       String key,
                                       String item)
{
   final String msgKey = "getConfigData";
   Exception dbe = null;

   Hashtable ht = null;
   ArrayMap warningParam = new ArrayMap(3, 3);

   WFMConfig mailer = null;

   try
   {

   // _needFreshData updates session state, so it must run exactly once per render.
   if (_needFreshData(context))
   {

      String dbName    = _getAppsName(context);
      String dbInst    = _getInstanceName(context);

      Connection conn = getAppsDatabaseConnection(context, dbName);
      try
      {



     // Get user locale to pass to the WFMConfig constructor for the ResourceBundle
      Locale lc = context.getLocaleContext().getLocale();

      mailer = new WFMConfig ( lc );

      // After a reset, load the parameters without the instance name
      Boolean isReset = (Boolean) getSessionObject( context, IS_RESET );
      // The flag is consumed only on a fresh load. doReset removes the session object, so the next
      // render always takes this path.
      if (isReset != null && isReset)
      {
        mailer.retrieveParametersSql (conn);
        removeSessionObject( context, IS_RESET ); //clear out..only for reset
      }
      else
      {
        mailer.retrieveParametersSql (conn, dbInst); // DEFAULT (most common)
      }
      }
      finally
      {
        returnAppsDatabaseConnection(context, conn);
      }

      // Saved so that later renders and handleUpdateParam reuse this object instead of going to
      // the database.
      setSessionObject ( context, WFM_OBJ_KEY, mailer );

    }
    else
    {
      // Reuse the object stored in the session
      mailer =  (WFMConfig) getSessionObject( context, WFM_OBJ_KEY );
    }

    // The tag layout keys are merged into the configuration table itself, so they share its key
    // space.
    ht = mailer.getHashTable();
    HashMap tagData = getTagLayoutData( context, key, item);
    ht.putAll( tagData );
  }
  catch (Exception e)
  {
    dbe = e;
  }

  //Display error if exception occurred
  DictionaryData dd = null;
  // On failure only "page" and "errMsg" are returned, and the page is not saved for support.
  if (dbe != null)
  {
    Logger.println(dbe, 1);
    Logger.println("Exception: " + dbe.getMessage(), 1);
    warningParam.put("page",  "errPage" );
    warningParam.put("errMsg",  dbe.getMessage() );
    dd = new DictionaryData(warningParam);
    return dd;
  }

  // "page" tells the template whether to show the configuration ("okPage") or the error
  // ("errPage").
  ht.put("page",  "okPage" );
  dd = new DictionaryData(ht);

  // save this page , if we are in debug mode
  OAMSupportUtil.savePage( context, "oracle.apps.fnd.wf.oam.handlers.WFMConfigHandler.getConfigData",dd  );
  return dd;
}

/*************************************************************************
* _getAppsName() returns the name of the current database. It attempts
* to retrieve this information from the URL first and these session next.
*/
private static String _getAppsName(RenderingContext context)
{

  // Try the URL first
  String appsFromURL  = _getAppsNameFromUrl(context);

  // Not in the URL, use the current apps name
  if (appsFromURL == null)
  {
    // Falls back to the apps name already recorded as current.
    appsFromURL = getCurrentAppsName(context);
  }

  return appsFromURL;
}


private static String _getAppsNameFromUrl ( RenderingContext context ) {

  // get apps name from URL
  String appsNmFromURL = null;

  Page page = BajaRenderingContext.getPage(context);

  appsNmFromURL = page.getProperty("target");

  return appsNmFromURL;

}

/*************************************************************************
 * _getInstanceName() returns the current workflow instance name
 */
private static String _getInstanceName(RenderingContext context) {
  String name = null;

  name = _getInstanceNameFromUrl(context); // try to get from url
  if (name == null)
  {
    // If missing, retrieve it from the session
    name = (String) getSessionObject( context, WFM_INSTANCE_KEY );
  }

  return name;
}

/*************************************************************************
  * _getInstanceNameFromUrl returns the workflow instance name passed
  * as a page property, or null if it is missing.
  */
private static String _getInstanceNameFromUrl( RenderingContext context ) {

    // get the instance from URL
    String instNmFromURL = null;

    Page page = BajaRenderingContext.getPage(context);

    instNmFromURL = page.getProperty("NAME_SERVICE_INST");

    return instNmFromURL;
}

// Copies the submitted form values into the configuration object
private static void _getParameters ( WFMConfig wfMT, PageEvent event) {

    // A field missing from the event passes null to its setter, while boolean fields become false.
    WFMConfigGeneral generalProp = wfMT.getGeneralProp();
    WFMConfigEmail         emailProp   = wfMT.getEmailProp();
    WFMConfigSend          sendProp    = wfMT.getSendProp();
    WFMConfigReceived      receivedProp = wfMT.getReceivedProp();

    // General Properties
    generalProp.setLog( event.getParameter("LOG") );
    generalProp.setFailCommand( event.getParameter("FAILCMD") );
    generalProp.setQueue( event.getParameter( "QUEUE") );
    generalProp.setIdle( event.getParameter( "IDLE") );
    generalProp.setTestAddress( event.getParameter( "TEST_ADDRESS" ) );
    generalProp.setSummaryOnly( _strToBool( event.getParameter( "SUMONLY" ) ) );
    generalProp.setDebug( _strToBool( event.getParameter( "DEBUG_WFM" ) ) );
    generalProp.setResetFailed( _strToBool( event.getParameter( "RSTFAILED" ) ) );
    generalProp.setSqlTrace( _strToBool( event.getParameter( "SQL_TRACE" ) ) );

    //Email Properties
    emailProp.setUsername( event.getParameter( "USERNAME" ) );

    // send properties
    sendProp.setFrom (  event.getParameter( "FROM" ) );
    sendProp.setReplyTo(  event.getParameter( "REPLY_TO" ) );
    sendProp.setHtmlAgent(  event.getParameter( "HTML_AGENT" ) );
    sendProp.setResponseTemplate(  event.getParameter( "RESPONSE_TMPL" ) );
    sendProp.setSendmailArg(  event.getParameter( "SENDMAIL_ARG") );

    sendProp.setAutoFyi( _strToBool ( event.getParameter( "AUTO_FYI" ) ) );
    sendProp.setDirectResponse(_strToBool ( event.getParameter( "DIRECT_RESPONSE") ) );
    sendProp.setSendAccessKey( _strToBool ( event.getParameter( "SEND_ACCESS_KEY") ) );
    sendProp.setResetNLS(_strToBool ( event.getParameter( "RESET_NLS" ) ) );

    // Received Properties
    receivedProp.setProcess( event.getParameter( "PROCESS")  );
    receivedProp.setUnprocess( event.getParameter( "UNPROCESS") );
    receivedProp.setDiscard( event.getParameter( "DISCARD") );
    receivedProp.setTagfile( event.getParameter( "TAGFILE") );
    receivedProp.setTruncProcess( _strToBool (  event.getParameter( "TR_PROCESS" )  ) );
    receivedProp.setTruncUnprocess( _strToBool ( event.getParameter( "TR_UNPROCESS") ) );
    receivedProp.setTruncDiscard( _strToBool  ( event.getParameter( "TR_DISCARD") ) );
    receivedProp.setAllowForward( _strToBool ( event.getParameter( "ALLOW_FWD") ) );

    // Reset setters, with data elements altered
    wfMT.setGeneralProp( generalProp );
    wfMT.setEmailProp( emailProp );
    wfMT.setSendProp( sendProp );
    wfMT.setReceivedProp( receivedProp );

}

/**
 * Only the exact string "true" gives true. A missing parameter (null), "TRUE" or "on" all give
 * false.
 */
private static boolean _strToBool (String strBool) {

  if (strBool == null) return false;
  return strBool.equals(ON);  // ON is "true"
}

/**************************************************************************
 * _needFreshData() is called to determine if a fresh database connection
 * is required to retrieve the properties needed to populate a
 * WFMConfig object. If the current database or instance has changed,
 * this page is reloaded or no object is stored in the session, true is
 * returned, unless a do-not-refresh flag is set and an object exists.
 * Otherwise false is returned.
 */
private static boolean _needFreshData(RenderingContext context)
{
  final boolean TRUE = true;
  final boolean FALSE = !TRUE;
  boolean appsChange = FALSE;
  boolean instChange = FALSE;
  boolean freshPage = FALSE;
  boolean noObjBean = FALSE;

  // Apps name from the URL
  String dbFromURL  = _getAppsNameFromUrl(context);

  // ..if cant get it from url, get it from session
  if (dbFromURL == null)
  {
    dbFromURL = getCurrentAppsName(context);
  }

  // Instance name from the URL
  String instFromURL = _getInstanceNameFromUrl(context);
  if (instFromURL == null)
  {
    // If missing, retrieve it from the session
    instFromURL = (String) getSessionObject( context, WFM_INSTANCE_KEY );
  }

  // Apart from answering, this check records the URL's apps name and instance name as current, so
  // a second call in the same render would see no change. Both names must be non-null here, from
  // the URL or the session.
  if ( ! dbFromURL.equals( getCurrentAppsName( context ) ) )
  {
    appsChange = TRUE;
    setCurrentAppsName(context, dbFromURL);
  }

  // check whether the instance has changed
  if ( ! instFromURL.equals( (String) getSessionObject( context, WFM_INSTANCE_KEY ) ) )
  {
    instChange = TRUE;
    setSessionObject(context, WFM_INSTANCE_KEY, instFromURL);
  }

  // A reload of the page always forces fresh data unless the no-refresh flag applies.
  boolean pageReloaded = isPageReloaded( context );
  if( pageReloaded == true )
  {
    freshPage = TRUE;
  }

  WFMConfig mailer   = (WFMConfig)getSessionObject( context, WFM_OBJ_KEY );
  if ( mailer == null)
  {
    noObjBean = TRUE;
  }

  // A submit with validation errors sets WF_DO_NOT_REFRESH_KEY. It is
  // honoured only if a configuration object is stored in the session.
  Boolean noRefresh = (Boolean)getSessionObject( context, WF_DO_NOT_REFRESH_KEY );
  // The flag is removed as soon as it is read, so it suppresses the reload for one render only,
  // even when no object exists to reuse.
  if ( noRefresh != null )
  {
    // The flag applies to one render only
    removeSessionObject( context, WF_DO_NOT_REFRESH_KEY );
  }
  else
  {
    noRefresh = FALSE;
  }

  // A submit that failed validation keeps its values only when a configuration object is still in
  // the session; with no object this flag is dropped and the page reloads from the database.
  if ( noObjBean == FALSE && noRefresh == TRUE )
  {
    return FALSE;
  }

  //reset
  if( appsChange ||
      instChange ||
      freshPage ||
      noObjBean)
  {
    return TRUE;
  }


  return FALSE;
}

/***********************************************************************
 * Return the HashMap containing properties values for section and file fields
 * for the Tag, depending on whether the mailer tags are stored in the
 * database.
 * @param context  Can't be null
 */
private static HashMap getTagLayoutData( RenderingContext context,
                                         String pageKey,
                                         String item)
      throws Exception {


  BajaContext bCtx = BajaRenderingContext.getBajaContext(context);
  Page curPag =  BajaRenderingContext.getPage(context);

  // render either the tag section or the tag file field
  HashMap hm = new HashMap(2);

  boolean isTagInDb = isTagInDB(bCtx, curPag);

  // The two flags are always opposite, so exactly one of the tag section and the tag file field is
  // rendered.
  hm.put ( KEY_RENDER_TAG_SECTION,   new Boolean(isTagInDb) );
  hm.put ( KEY_RENDER_TAG_FILE_FIELD, new Boolean(!isTagInDb) );

  return hm;
}

public static boolean isTagInDB(BajaContext ctx, Page page)
  throws Exception
{
  // The answer is queried once, from the page's "target", and then cached for the session. Nothing
  // in this class clears it, so a later change of target reuses the first answer.
  Boolean keepIt = (Boolean)getSessionObject( ctx, KEY_IS_TAG_IN_DB );

  if (keepIt == null)
  {

    Connection conn = getAppsDatabaseConnection(ctx, page.getProperty ("target"));
    try
    {
    keepIt =  new Boolean( WfMailerTag.isTagInDB( conn) );
    }
    finally
    {
    //disconnect right away
    returnAppsDatabaseConnection(ctx, conn);
    }

    // save it for the next time
    setSessionObject(ctx, KEY_IS_TAG_IN_DB, keepIt );

   }

  return keepIt.booleanValue();
}

}
