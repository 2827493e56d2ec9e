/*
 * Builds the link texts, URLs and enable flags behind a function map page for one target system,
 * and handles two events for that page. Each data method reads the target from the "target" page
 * property and takes link labels from a resource bundle for the request locale. Page names become
 * navigation URLs through the OAMHandler getNavLinkURL helpers, and the result is returned wrapped
 * in a DictionaryData. Built maps are stored in the session under the FUNCTION_MAP prefix plus the
 * target, with the sub tab index added in the sub tab variant, and are rebuilt on reload. Sub tab
 * maps are assembled card by card through putDataInProvidedContainer, whose key naming the page
 * must follow.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.dscram.PolicyData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.OAURLProvider;
import oracle.apps.fnd.oam.sdk.util.ssf.SubmitRequestURLProvider;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.common.GscWfBaseHandler;
import oracle.apps.fnd.oam.servlet.ui.handlers.request.SelfServiceLaunchHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * OAM main page handlers. Data objects used by the function map page
 * are declared here.
 */
public class FunctionMapHandler extends OAMHandler
{
  public static final String RCS_ID="$Header: FunctionMapHandler.java 120.19.12020000.3 2013/02/20 21:15:29 devuser ship $";

  /**
   * When true, the data methods log an entry and an exit line at level 0. Nothing in the class
   * assigns it, so those lines are issued on every call.
   */
  private static boolean DEBUG = true;

  /**
   * Used only to build the FUNCTION_MAP session key prefix below.
   */
  private static String filePath =
     "oracle.apps.fnd.oam.servlet.ui.handlers";

  /**
   * Session key prefix. The target name, and in the sub tab variant the index, are appended with
   * no separator: target PROD with index "2" gives the prefix followed by "PROD2".
   */
  private static String FUNCTION_MAP =
     filePath + ":FUNCTION MAP";

  //  page parameters

  public static final String PPN_INDEX = "index";

  // POSSIBLE PAGE RETURN KEYS

  private static final String lPageKey = "FUNCTION_MAP";

  // Custom Function property names
  private static final String CF_INTEG_URL2 = "FUNCTION_MAP.integ_url2";
  /**
   * Function keys for the concurrent, transaction, internal and forms service instance links. They
   * are handed to getServiceInstPageURL and listed in the function arrays that decide each link's
   * disable flag.
   */
  private static final String CF_APP_SVC_RPM = "FUNCTION_MAP.VIEW_RPM";
  private static final String CF_APP_SVC_TM = "FUNCTION_MAP.VIEW_TM";
  private static final String CF_APP_SVC_ICM = "FUNCTION_MAP.VIEW_ICM";
  private static final String CF_APP_SVC_FRM = "FUNCTION_MAP.VIEW_FRM";
  /**
   * These two keys are the only lssfi values doLaunchSSFPage accepts. They are also checked with
   * canAccessNonOAMFunction to re-enable the submit request and launch tests links.
   */
  private static final String CF_APP_SVC_SUBMIT_REQ = "FNDCPSRSSSWA";
  private static final String CF_LAUNCH_DIAG = "JTFDIAGHOME";


  /**
   *  Builds the texts and urls of the function map links, in the
   *  order of appearance on the screen, from the OAM resource bundle.
   *  The result is cached in the session per target.
   */
  public static DataObject getFunctionMapData( RenderingContext poCtx,
                                               String psNamedProperty,
                                               String psParamValue )
  {

    // Entry trace, written only while DEBUG is set.
    if( DEBUG )
    { Logger.println( "IN:oam.servlet.ui.handlers.FunctionMapHandler->getFunctionMapData", 0 ); }
    BajaContext loBCtx = BajaRenderingContext.getBajaContext( poCtx );

    ArrayMap loHashMap = new ArrayMap(5, 5);

    Throwable lthr;
    lthr =  null;
    ResourceBundle loRB = null;
    // The bundle is resolved outside the try block below. A missing bundle therefore propagates to
    // the caller instead of becoming errPage data.
    loRB = ResourceBundle.getBundle(
                           "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                           loBCtx.getLocaleContext().getLocale());

    try
    {
      Page loPage = BajaRenderingContext.getPage( poCtx );
      // The target may be absent from the page. In that case getCurrentAppsName supplies a name;
      // when it is present, it is handed to setCurrentAppsName, the counterpart of that fallback.
      String lsAppsName = loPage.getProperty("target");

      if (lsAppsName == null)
      {
        lsAppsName = getCurrentAppsName(poCtx);
      }
      else
      {
        setCurrentAppsName(poCtx, lsAppsName);
      }

      // Runs before any label or URL is produced. Anything it throws is caught below, and the
      // returned data then carries page=errPage and the exception text.
      checkAppsName(lsAppsName, loBCtx);
      String lsHeader = loRB.getString("FUNCTION_HEADER");
      Object[] loHeaderArgs = {lsAppsName};
      // The target is appended as MessageFormat argument {0} after the bundle text. For header
      // text H and target PROD the value is H immediately followed by PROD. Quotes or braces in H
      // are read as MessageFormat syntax.
      loHashMap.put("functionHeader",
                    (new MessageFormat(lsHeader + "{0}")).format(loHeaderArgs));

      // One cached map per target, so switching targets in the same session does not reuse another
      // system's links.
      String lsKey = FunctionMapHandler.FUNCTION_MAP + lsAppsName;
      ArrayMap loInfo = (ArrayMap) getSessionObject(
                              poCtx, lsKey);
      // A cached map is reused unless the page was reloaded. On reuse, loHashMap is replaced, so
      // the header just computed is dropped in favour of the cached map's contents.
      if(loInfo != null && !isPageReloaded(poCtx))
      {
        loHashMap = loInfo;
      }else
      {
        // ##################################################################
        // <<<<<<<<<<<<<<<<<<<<<<<<< Set Config  >>>>>>>>>>>>>>>>>>>>>>>>>>>
        // ##################################################################

        ArrayMap loParameters = new ArrayMap(1);
        // Default URL parameters shared by most links in every section below. They carry only the
        // target so each destination page opens on the same system.
        loParameters.put("target", lsAppsName);

        // initialize the loop variables
        int lCounter = 0;
        int lLnCounter = 0;
        String lsLnName = null;
        // Keys are the prefix plus the row index. The first config row is stored as config_text0
        // and config_url0, the ninth as config_text8 and config_url8.
        String lsConfigTxt = "config_text";
        String lsConfigUrl = "config_url";

        String[][] loConfigLinkData = FunctionMapHandler.getConfigLinkData();
        // Now parse the the possible links
        for(lLnCounter = 0 ;lLnCounter < loConfigLinkData.length; lLnCounter++ )
        {
          // setup the data into HashMap
          String lskTxtConfigNm = lsConfigTxt + String.valueOf(lCounter);
          // Text and URL keys of one row share the same suffix, which is how the page pairs a
          // label with its link.
          String lskCgUrlNm = lsConfigUrl + String.valueOf(lCounter);

          // lCounter is reset to 0 before each section and incremented once per row, exactly like
          // lLnCounter. The suffix therefore always equals the table row index.
          lCounter++;
          lsLnName = loConfigLinkData[lLnCounter][0];

          // Column 0 is a bundle key. An unknown key makes getString throw, which aborts the build
          // and yields errPage data with only the entries put so far.
          loHashMap.put(lskTxtConfigNm, loRB.getString(lsLnName));

          if (lsLnName.equals("JSERV_ENV"))
          {
            // The JSERV_ENV link is built from its own map holding just the target, instead of the
            // shared loParameters map.
            ArrayMap tmpMap = new ArrayMap(2);
            tmpMap.put( "target", lsAppsName );
            loHashMap.put(lskCgUrlNm, getNavLinkURL(loBCtx,loPage,
                                              loConfigLinkData[lLnCounter][1],
                                              tmpMap));
          }
          else
          {
            // Column 1 names the destination page for every other config row.
            loHashMap.put(lskCgUrlNm, getNavLinkURL(loBCtx,loPage,
                                                loConfigLinkData[lLnCounter][1],
                                                loParameters));
          }
        }

        // ##################################################################
        // <<<<<<<<<<<<<<<<<<<<<<<<<< Set Activity  >>>>>>>>>>>>>>>>>>>>>>>>>
        // ##################################################################

        lCounter = 0;
        String lskTxtActvNm;
        // Activity links are keyed activity_text<n> and activity_url<n>, with n counted from 0
        // again.
        String lsActiveTxt = "activity_text";
        String lsActvUrl = "activity_url";
        String lskCgUrlNm;

        String[][] loActiveLinkData =
            FunctionMapHandler.getActivityLinkData();

        // Now parse the the possible links
        for(lLnCounter = 0 ;lLnCounter < loActiveLinkData.length; lLnCounter++ )
        {
          // setup the data into HashMap
          lskTxtActvNm = lsActiveTxt + String.valueOf(lCounter);
          lskCgUrlNm = lsActvUrl + String.valueOf(lCounter);

          lCounter++;
          // The label comes from column 0 as in every section. Only the URL depends on the row.
          loHashMap.put(lskTxtActvNm, loRB.getString(loActiveLinkData[lLnCounter][0]));
          // The first link shows the activity chart
          if (lLnCounter==0)
          {
            // Row 0 (ACTIVITY_MONITORS to MONITOR_SYSTEM) asks its destination to show the chart.
            // The services status link further down passes showChart=false to the same page.
            ArrayMap loChartParams = new ArrayMap(5);
            loChartParams.put("target", lsAppsName);
            loChartParams.put("showChart", "true");
            loHashMap.put(lskCgUrlNm, getNavLinkURL(loBCtx,loPage,
                                              loActiveLinkData[lLnCounter][1],
                                              loChartParams));
          }
          else if (lLnCounter==4)
          {
            // Row 4 is SQL_SUMMARY_RPT and is chosen by position, not by name. Reordering
            // getActivityLinkData would move this SQL file URL to another row.
            String lsSqlFileTargetPage = "CUSTOM_SQL_REPORTS_DETAILS";
            String lsSqlFileAction = "executeSQLStatement";
            // Parameters for the redirect page
            ArrayMap loSqlFileParams = new ArrayMap(1);
            loSqlFileParams.put("target", lsAppsName);

            // parameters for the sql file
            ArrayMap loSqlFileReqParams = new ArrayMap(1);
            // This getNavLinkURL overload takes the target page with its parameters, then an
            // action name with its own parameters. Here the action runs the named SQL file on
            // CUSTOM_SQL_REPORTS_DETAILS.
            loSqlFileReqParams.put("sqlFileName", "afamsact.sql");

            // indicate to the SQL that there are 2 params, each param is stored in
            // a latter index
            loSqlFileReqParams.put("inputParamsTable:length", "2");
            // inputParamsTable:length declares how many inputParamsTable:param:<i> entries follow.
            // The two values are passed to the SQL file as they stand.
            loSqlFileReqParams.put("inputParamsTable:param:0", "10000");
            loSqlFileReqParams.put("inputParamsTable:param:1", "10000");
            loHashMap.put(lskCgUrlNm, getNavLinkURL(loBCtx,loPage,
                                          lsSqlFileTargetPage,
                                          loSqlFileParams,
                                          lsSqlFileAction,
                                          loSqlFileReqParams));
          }
          else
          {
            // All other activity rows link to their column 1 page with only the target.
            loHashMap.put(lskCgUrlNm, getNavLinkURL(loBCtx,loPage,
                                              loActiveLinkData[lLnCounter][1],
                                              loParameters));
          }
        }

        // ##################################################################
        // <<<<<<<<<<<<<<<<<<<<<<<<<<  Requests >>>>>>>>>>>>>>>>>>>>>>>>>>>>
        // ##################################################################

        lCounter = 0;
        String lskReqTxt;
        // Request links are keyed request_text<n> and request_url<n>.
        String lsRequestTxt = "request_text";
        String lsReqsUrl = "request_url";

        String[][] loRequestsData = FunctionMapHandler.getRequestLinkData();
        // Parameters used only by the advanced search link: the target plus CR=c, showResult=false
        // and showpage=simple, passed to the search page as they stand.
        ArrayMap loAdvReqParams = new ArrayMap(3);
        loAdvReqParams.put("target", lsAppsName);
        loAdvReqParams.put("CR", "c");
        loAdvReqParams.put("showResult", "false");
        loAdvReqParams.put("showpage", "simple");

        // Now parse the the possible links
        for(lLnCounter = 0 ;lLnCounter < loRequestsData.length; lLnCounter++ )
        {
          // setup the data into HashMap
          lskReqTxt = lsRequestTxt + String.valueOf(lCounter);
          lskCgUrlNm = lsReqsUrl + String.valueOf(lCounter);
          lCounter++;

          lsLnName = loRequestsData[lLnCounter][0];
          loHashMap.put(lskReqTxt, loRB.getString(lsLnName));
          // The advanced search link gets the search parameters
          if( lsLnName.equals( "ADV_SEARCH_REQUESTS" ) )
          {
            // Branches here match on the bundle key in column 0, not on position, so request rows
            // can be reordered freely.
            loHashMap.put(lskCgUrlNm, getNavLinkURL(loBCtx, loPage,
                                              loRequestsData[lLnCounter][1],
                                              loAdvReqParams));
          }else if( lsLnName.equals( "PENDING_REQUESTS" ) )
          {

            //The Pending Requests link should go directly to the
            //Pending Request page.
            loHashMap.put(lskCgUrlNm, getNavLinkURL(loBCtx, loPage,
                                              loRequestsData[lLnCounter][1],
                                              loParameters));
          }else if( lsLnName.equals( "RUNNING_REQUESTS" ) )
          {
            // Running, completed, submit-new and default rows all link to their column 1 page with
            // the shared target-only parameters.
            loHashMap.put(lskCgUrlNm, getNavLinkURL(loBCtx, loPage,
                                              loRequestsData[lLnCounter][1],
                                              loParameters));
          }else if( lsLnName.equals( "COMPLETED_REQUESTS" ) )
          {
            loHashMap.put(lskCgUrlNm, getNavLinkURL(loBCtx, loPage,
                                              loRequestsData[lLnCounter][1],
                                              loParameters));
          }else if( lsLnName.equals( "SUBMIT_NEW" ) )
          {
            // The SUBMIT_NEW row points at the COMPLETED_REQUEST page in getRequestLinkData, so
            // its URL is that page's URL with the target.
            loHashMap.put(lskCgUrlNm, getNavLinkURL(loBCtx, loPage,
                                              loRequestsData[lLnCounter][1],
                                              loParameters));

          }else // default
          {
            // INACTIVE_REQUESTS and CP_CHARTS reach this default branch.
            loHashMap.put(lskCgUrlNm, getNavLinkURL(loBCtx, loPage,
                                              loRequestsData[lLnCounter][1],
                                              loParameters));
          }
        }

      // ##################################################################
      // <<<<<<<<<<<<<<<<<<<<<<< Services links  >>>>>>>>>>>>>>>>>>>>>>>>>>
      // ##################################################################

        lCounter = 0;
        String lskServiceTxt;
        // Service links are keyed service_text<n> and service_url<n>.
        String lsServiceTxt = "service_text";
        String lsSrvcUrl = "service_url";
        lskCgUrlNm = null;

        String[][] loServicesLinkData =
            FunctionMapHandler.getServiceLinkData();

        // Parameter set for the concurrent manager instance link. name is the localized
        // CONCURRENT_MANAGER label, service_handle is FNDRPM, and the other values are passed as
        // they stand.
        ArrayMap loRPMServiceInstParams = new ArrayMap(5);
        loRPMServiceInstParams.put("target", lsAppsName);
        loRPMServiceInstParams.put("DCA", "N");
        loRPMServiceInstParams.put("name", loRB.getString("CONCURRENT_MANAGER"));
        loRPMServiceInstParams.put("service_handle", "FNDRPM");
        loRPMServiceInstParams.put("id", "1");
        loRPMServiceInstParams.put("ac", "Y");
        loRPMServiceInstParams.put("ae", "Y");
        loRPMServiceInstParams.put("SRSV", "YYNN" );

        // Same layout for the transaction manager link, with service_handle FNDTM and the
        // localized TRANSACTION_MANAGER label.
        ArrayMap loTMServiceInstParams = new ArrayMap(5);
        loTMServiceInstParams.put("target", lsAppsName);
        loTMServiceInstParams.put("DCA", "N");
        loTMServiceInstParams.put("name", loRB.getString("TRANSACTION_MANAGER"));
        loTMServiceInstParams.put("service_handle", "FNDTM");
        loTMServiceInstParams.put("id", "3");
        loTMServiceInstParams.put("ac", "Y");
        loTMServiceInstParams.put("ae", "Y");
        loTMServiceInstParams.put("SRSV", "YYNN" );

        // Same layout for the internal monitor, with service_handle FNDIM and its own SRSV value.
        ArrayMap loIMServiceInstParams = new ArrayMap(5);
        loIMServiceInstParams.put("target", lsAppsName);
        loIMServiceInstParams.put("DCA", "N");
        loIMServiceInstParams.put("name", loRB.getString("INTERNAL_MONITOR"));
        loIMServiceInstParams.put("service_handle", "FNDIM");
        loIMServiceInstParams.put("id", "2");
        loIMServiceInstParams.put("ac", "Y");
        loIMServiceInstParams.put("ae", "Y");
        loIMServiceInstParams.put("SRSV", "YNNN" );

        // The service status link opens MONITOR_SYSTEM without the chart.
        ArrayMap loSrvcStatusParams = new ArrayMap(5);
        loSrvcStatusParams.put("target", lsAppsName);
        loSrvcStatusParams.put("showChart", "false");

        // Now parse the the possible links
        for(lLnCounter = 0 ;lLnCounter < loServicesLinkData.length; lLnCounter++ )
        {
          // setup the data into HashMap
          lskServiceTxt = lsServiceTxt + String.valueOf(lCounter);
          lskCgUrlNm = lsSrvcUrl + String.valueOf(lCounter);

          lCounter++;
          lsLnName = loServicesLinkData[lLnCounter][0];
          loHashMap.put(lskServiceTxt, loRB.getString(lsLnName));
          // Service rows are matched by bundle key. The instance parameter sets above are picked
          // for CREATE_NEW_CM and CREATE_NEW_TM, both of which point at SERVICE_INSTANCE.
          if (lsLnName.equals("CREATE_NEW_CM"))
          {
            loHashMap.put(lskCgUrlNm, getNavLinkURL(loBCtx,
                                              loPage,
                                              loServicesLinkData[lLnCounter][1],
                                              loRPMServiceInstParams));
          }else if (lsLnName.equals("CREATE_NEW_TM"))
          {
            loHashMap.put( lskCgUrlNm,
                           getNavLinkURL( loBCtx,
                                          loPage,
                                          loServicesLinkData[lLnCounter][1],
                                          loTMServiceInstParams ));
          }
          else if (lsLnName.equals("CREATE_NEW_IM"))
          {
            // CREATE_NEW_IM gets the internal monitor parameter set when that key appears in
            // getServiceLinkData.
            loHashMap.put( lskCgUrlNm,
                           getNavLinkURL( loBCtx,
                                          loPage,
                                          loServicesLinkData[lLnCounter][1],
                                          loIMServiceInstParams ));
          }
          else if (lsLnName.equals("SERVICE_STATUS"))
          {
            // SERVICE_STATUS maps to MONITOR_SYSTEM in the table and uses the no-chart parameters
            // built above.
            loHashMap.put( lskCgUrlNm,
                           getNavLinkURL( loBCtx,
                                          loPage,
                                          loServicesLinkData[lLnCounter][1],
                                          loSrvcStatusParams ));
          }
          else
          {
            // SERVICE_FULFILLMENT and WORKFLOW get the default target-only URL.
            loHashMap.put(lskCgUrlNm, getNavLinkURL(loBCtx,
                                              loPage,
                                              loServicesLinkData[lLnCounter][1],
                                              loParameters));
          }
        }

     // ##################################################################
     // <<<<<<<<<<<<<<<<<<<<<<<<<< PATCHING links  >>>>>>>>>>>>>>>>>>>>>>>>
     // ##################################################################

        lCounter = 0;
        String lskPatchTxt;
        // Patching links are keyed patch_text<n> and patch_url<n>. Every row uses the target-only
        // parameters.
        String lsPatchTxt = "patch_text";
        String lsPatchUrl = "patch_url";
        lskCgUrlNm = null;

        String[][] loPatchLinkData = FunctionMapHandler.getPatchLinkData();

        // Now parse the the possible links
        for(lLnCounter = 0 ;lLnCounter < loPatchLinkData.length; lLnCounter++ )
        {
          // setup the data into HashMap
          lskPatchTxt = lsPatchTxt + String.valueOf(lCounter);
          lskCgUrlNm = lsPatchUrl + String.valueOf(lCounter);
          lCounter++;
          loHashMap.put(lskPatchTxt,
                    loRB.getString(loPatchLinkData[lLnCounter][0]));
          // The URL is the column 1 page, PH_PATCH_INF or PA, with the target.
          loHashMap.put(lskCgUrlNm, getNavLinkURL(loBCtx,
                                                loPage,
                                                loPatchLinkData[lLnCounter][1],
                                                loParameters));
        }

     // ##################################################################
     // <<<<<<<<<<<<<<<<<<<<<<<<<< OTHERs links  >>>>>>>>>>>>>>>>>>>>>>>>>
     // ##################################################################

        lCounter = 0;
        String lskOtherTxt;
        // Remaining links are keyed other_text<n> and other_url<n> with the same target-only URLs.
        String lsOtherTxt = "other_text";
        String lsOtherUrl = "other_url";
        lskCgUrlNm = null;

        String[][] loOtherLinkData = FunctionMapHandler.getOtherLinkData();

        // Now parse the the possible links
        for(lLnCounter = 0 ;lLnCounter < loOtherLinkData.length; lLnCounter++ )
        {
          // setup the data into HashMap
          lskOtherTxt = lsOtherTxt + String.valueOf(lCounter);
          lskCgUrlNm = lsOtherUrl + String.valueOf(lCounter);
          lCounter++;
          loHashMap.put(lskOtherTxt,
                    loRB.getString(loOtherLinkData[lLnCounter][0]));
          loHashMap.put(lskCgUrlNm, getNavLinkURL(loBCtx,
                                                loPage,
                                                loOtherLinkData[lLnCounter][1],
                                                loParameters));
        }

        // Caching happens only after every section finished. A build that threw is never stored,
        // so the next call retries it.
        setSessionObject( poCtx, lsKey, loHashMap );
      }
    }catch (Exception loException)
    {
      // The exception is logged at level 1 and kept so the status entries below can report it
      // instead of rethrowing.
      Logger.println(loException, 1);
      lthr = loException;
    }

    // Any error occured while retrieving the data
    if( lthr != null )
    {
      // The page selects its error region from page=errPage and shows errMsg, the exception's
      // toString.
      loHashMap.put("page", "errPage");
      loHashMap.put("errMsg", lthr.toString());
    }else
    {
      // Added after caching, to whichever map is returned.
      loHashMap.put("page", "okPage");
    }

    if( DEBUG )
    { Logger.println( "OUT:oam.servlet.ui.handlers.FunctionMapHandler->getFunctionMapData", 0 ); }
    // The page reads the links by key, for example config_url3 for the JSERV_ENV row.
    return ( new DictionaryData( loHashMap ) );
  }

  /**
  * This method returns the custom function data for OAM Main Page.
  * This method extracts a list of custom functions from the
  * sCustomFunction property and returns a hashmap with the
  * list of name-value pairs.
  * @param  poCtx
  * @param  psNamedProperty
  * @param  psParamValue
  * @return DataObject
  */
  public static DataObject getFunctionsCustomization( RenderingContext poCtx,
                                                      String psNamedProperty,
                                                      String psParamValue )
  {
    // Delegates with this page's custom function list, which holds the single key CF_INTEG_URL2.
    return (OAMHandler.getFunctionsCustomization(poCtx, psNamedProperty,
                                                 psParamValue,
                                                 FunctionMapHandler.sCustomFunction));
  }
  /**
  * This method returns a boolean indicating if the HTTPClient protocol
  * handler is configured and the DMS OHS connector classes are available.
  * @return boolean
  */

  private static boolean haveHttpclientDMS()
  {
    // Both conditions must hold for a true result. lb104Ohs starts true and is cleared by any
    // failure in the reflection checks.
    boolean lbHttpclient = false;
    boolean lb104Ohs = true;
    // 1st check if the HTTPClient is there
    String lsMyProps = System.getProperty("java.protocol.handler.pkgs");
    // The protocol handler package list must equal HTTPClient, ignoring case. Any other value,
    // including a list of several packages, leaves lbHttpclient false.
    if (lsMyProps.equalsIgnoreCase("HTTPClient"))
    {
      lbHttpclient = true;
    }
    // 2nd check if the OHS connector is there

    try
    {
      // Two classes must load, OHSConnector must expose a (String, int) constructor and
      // getNewProcInfo(), and OHSProc must expose getCookie(). Each lookup throws if missing.
      Class loClass = Class.forName("oracle.dms.ohs.OHSConnector");
      Class loClass2 = Class.forName("oracle.dms.ohs.OHSProc");
      Class[] loParms = {Class.forName("java.lang.String"), Integer.TYPE};
      loClass.getConstructor(loParms);
      loClass.getMethod("getNewProcInfo", (Class[]) null);
      loClass2.getMethod("getCookie", (Class[]) null);
    }catch (Exception loX)
    {
      // Any missing class, constructor or method makes the result false.
      lb104Ohs = false;
    }
    return (lbHttpclient && lb104Ohs);
  }


  /**
   *  Returns 2D String array containing link config in the
   *  order of appearance on the screen.
   */
  private static String[][] getConfigLinkData()
  {
    // Each row is {bundle key, page name}. Row order fixes the config_* key suffix, and JSERV_ENV
    // is handled by name in getFunctionMapData.
    return new String[][]{
        { "CONFIG_OVERVIEW"             , "CONFIG_OVERVIEW" },
        { "DB_INIT_PARAMS"              , "INIT_PARAMS" },
        { "ICM_ENV"                     , "ICM_ENV" },
        { "JSERV_ENV"                   , "JSERV_ENV" },
        { "INVALID_OBJECTS"             , "INVALID_OBJ" },
        { "LICENSE_MANAGER"             , "LM_HOME" },
        { "PRODUCT_INSTALLED"           , "PROD_INSTALL"},
        { "PROFILE_OPTIONS"             , "PROFILES" },
        { "WORKSHIFTS"                  , "OAM_SRVC_WS" }
              };
  }

  /**
   *  Returns 2D String array containing link activity names in the
   *  order of appearance on the screen.
   */
  private static String[][] getActivityLinkData()
  {
    // Rows 0 and 4 are special-cased by position in getFunctionMapData, so inserting a row before
    // them changes which links get the chart and SQL file URLs.
    return new String[][]{
        { "ACTIVITY_MONITORS"         , "MONITOR_SYSTEM" },
        { "LICENSE_MEASUREMENT"       , "LM_OVERVIEW" },
        { "CP_OVERVIEW"               , "CP_OVERVIEW"},
        { "DB_STATUS"                 , "DB_STATUS" },
        { "SQL_SUMMARY_RPT"           , "CUSTOM_SQL_REPORTS_DETAILS" },
        { "FORMS_RUNTIME_PROCESSES"   , "FORMS_RUNTIME_PROC" },
        { "FORMS_SESSIONS"            , "FORMS_SESSION" },
        { "SYSTEM_ALRTS_METRICS"      , "BF_DASHBOARD" }
    };
  }

  /**
   *  Returns 2D String array containing request links from the
   *  order of appearance from resource on the screen.
   */
  private static String[][] getRequestLinkData()
  {
    // Rows are special-cased by bundle key in getFunctionMapData, so their order only fixes the
    // request_* suffix.
    return new String[][]{
        { "ADV_SEARCH_REQUESTS"       , "ADV_REQUEST_SEARCH" },
        { "COMPLETED_REQUESTS"        , "COMPLETED_REQUEST" },
        { "INACTIVE_REQUESTS"         , "INACTIVE_REQUEST" },
        { "PENDING_REQUESTS"          , "PENDING_REQUEST" },
        { "RUNNING_REQUESTS"          , "RUNNING_REQUEST" },
        { "CP_CHARTS"                 , "CP_CHARTS" },
        { "SUBMIT_NEW"                , "COMPLETED_REQUEST" }
    };
  }



  /**
   *  Returns 2D String array containing link service names in the
   *  order of appearance on the screen.
   */
  private static String[][] getServiceLinkData()
  {
    // Rows are special-cased by bundle key, and the suffixes follow this order: service_url0 is
    // the concurrent manager link.
    return new String[][]{
        { "CREATE_NEW_CM"             , "SERVICE_INSTANCE" },
        { "SERVICE_STATUS"            , "MONITOR_SYSTEM" },
        { "CREATE_NEW_TM"             , "SERVICE_INSTANCE"},
        { "SERVICE_FULFILLMENT"       , "SFM_CONSOLE" },
        { "WORKFLOW"                  , "WF_WORKFLOW" }
    };
  }


  /**
   *  Returns 2D String array containing Patching link activity names in the
   *  order of appearance on the screen.
   */
  private static String[][] getPatchLinkData()
  {
    // Patch rows are linked with the target alone.
    return new String[][]{
        { "PATCH_INFORMATION"         , "PH_PATCH_INF" },
        { "PATCH_DASH_BOARD"          , "PA" }
    };
  }

  /**
   *  Returns 2D String array containing other link activity names in the
   *  order of appearance on the screen.
   */
  private static String[][] getOtherLinkData()
  {
    // Other rows are linked with the target alone.
    return new String[][]{
        { "CUSTOM_SQL_REPORTS"  , "CUSTOM_SQL_REPORTS" },
        { "OAM_LOG"             , "OAM_LOG" }
    };
  }

  /**
   * Function key used for the background engine link in the admin workflow card, both to build its
   * URL and for its disable flag.
   */
  private static String CF_VIEW_WF_BGE =
         "WF_WORKFLOW.BG_ENGINE";

  /**
   * Function key used the same way for the notification mailer link.
   */
  private static String CF_VIEW_WF_NTF_MAILER =
         "WF_WORKFLOW.NTF_MAILER";

  // This is the list of Custom Function property names of this page.

  private static final String[] sCustomFunction =
                         {CF_INTEG_URL2};

  // FOLLOWING CONSTANTS REFLECT THE INDEXES OF THE TAB ON THE PAGE
  // BOTH ARE 0 BASE...
  private static final String SUB_TAB_ADMIN    = "0";
  /**
   * Index strings compared with the index page property. "0" is admin, also the default when the
   * property is missing, "1" monitor, "2" maintenance and "3" diagnostics and repair.
   */
  private static final String SUB_TAB_MONITOR  = "1";
  private static final String SUB_TAB_MAINT    = "2";
  private static final String SUB_TAB_DIAG     = "3";

  // values passed to subtab pages
  public static final String AP_SUB_TAB_OVW = "subtab0";
  /**
   * Values passed as the event name to the APP_SYSTEM page by getAppSystemSubtabURL, for example
   * subtab2 for the critical activities sub tab.
   */
  public static final String AP_SUB_TAB_PERF = "subtab1";
  public static final String AP_SUB_TAB_CRIT_ACT = "subtab2";
  public static final String AP_SUB_TAB_BF = "subtab3";

  /**
   * Event parameter naming the self service function that doLaunchSSFPage must open.
   */
  private static final String EP_LAUNCH_SSF_ITEM    = "lssfi";


  /**
  * This method returns the destination URLs of the page for each
  * sub tab index.
  * @param poCtx RenderingContext.
  * @return DataObject holding the URL of each sub tab.
  */
  public static DataObject getDOSubTabData( RenderingContext poCtx,
                          String psNamedProperty,
                          String psParamValue  )
  {
    // Produces one destination URL per sub tab index, "0" to "5", for the tab bar. The page's own
    // index is restored before returning.
    BajaContext loBCtx = BajaRenderingContext.getBajaContext( poCtx );
    Page loPage = BajaRenderingContext.getPage( poCtx );

    // save the current index so it can be restored afterwards
    String lsCurr = loPage.getProperty( PPN_INDEX );
    // A missing or empty index is restored as "0", so after this call the page carries index "0"
    // rather than no index.
    if( JavaUtil.isNullOrEmpty( lsCurr ) )
    {
      lsCurr = SUB_TAB_ADMIN;
    }

    // Each getDestination call follows a setProperty of the index on the same Page, which is how
    // the six URLs differ only in that index.
    loPage.setProperty( PPN_INDEX, SUB_TAB_ADMIN );
    String lsURL1 = PageUtil.getDestination( loBCtx, loPage );

    loPage.setProperty( PPN_INDEX, SUB_TAB_MONITOR );
    String lsURL2 = PageUtil.getDestination( loBCtx, loPage );

    loPage.setProperty( PPN_INDEX, SUB_TAB_MAINT );
    String lsURL3 = PageUtil.getDestination( loBCtx, loPage );

    loPage.setProperty( PPN_INDEX, SUB_TAB_DIAG );
    String lsURL4 = PageUtil.getDestination( loBCtx, loPage );

    // Indexes "4" and "5" have no named constant here and are stored as URL4 and URL5.
    loPage.setProperty( PPN_INDEX, "4" );
    String lsURL5 = PageUtil.getDestination( loBCtx, loPage );

    loPage.setProperty( PPN_INDEX, "5" );
    String lsURL6 = PageUtil.getDestination( loBCtx, loPage );

    ArrayMap loDispatchUrls =
      new ArrayMap( 2 );

    // ADMIN, MONITOR, MAINTENANCE and DIAG_REPAIR hold the URLs for indexes "0" to "3".
    loDispatchUrls.put( "ADMIN", lsURL1 );
    loDispatchUrls.put( "MONITOR", lsURL2 );
    loDispatchUrls.put( "MAINTENANCE", lsURL3 );
    loDispatchUrls.put( "DIAG_REPAIR", lsURL4 );
    loDispatchUrls.put( "URL4", lsURL5 );
    loDispatchUrls.put( "URL5", lsURL6 );

    // Must stay after the last getDestination call, otherwise the page would keep index "5" for
    // the rest of the request.
    loPage.setProperty( PPN_INDEX, lsCurr );
    return ( new DictionaryData( loDispatchUrls ) );
  }


//----------------------------------------------------------------------------
  /**
  * This EventHandler redirects to the first sub tab when the index
  * page property is missing.
  * @param poCtx BajaContext.
  * @param  poPage  Page information
  * @param  poPageEvent  PageEvent information
  * @return EventResult
  * @throws Throwable
  */
  public static EventResult checkPageProperties(BajaContext poCtx,
                                                Page poPage,
                                                PageEvent poPageEvent)
      throws Throwable
  {
    // Logging context string that tags the In and Out lines of this handler.
    String lsD = OAMHandler.oamLogCntx( "oracle.apps.fnd.oam.sdk.common.OAMHandler",
                                 "checkPageProperites", poCtx );
    Logger.println(lsD, "In", 0);

    EventResult loEResult = null;

    try
    {

      // A missing or empty index triggers a redirect. A present index leaves loEResult null and no
      // redirect result is returned.
      String lsIndex = poPage.getProperty( PPN_INDEX );
      if( JavaUtil.isNullOrEmpty( lsIndex ) )
      {
        // All current page properties are copied so the redirect keeps the target and any other
        // parameters, with only the index added as "0".
        ArrayMap loPageParams = PageUtil.toArrayMap( poPage );
        loPageParams.put( PPN_INDEX, SUB_TAB_ADMIN );

        // The redirect goes to the same page name, so the next request arrives with index "0" and
        // passes this check.
        Page loRdPPage = PageUtil.generateRedirectPage( poCtx,
                                        poPage.getName(),
                                        loPageParams );

        loEResult = new EventResult( loRdPPage );

      }
    }catch( Exception loException )
    {
      // On failure the handler returns an error page carrying the exception message instead of the
      // redirect.
      Logger.println( loException, 3 );

      // associated page error rendering context
      loEResult = createErrorPage( poCtx, loException.getMessage() );
    }finally
    {
      // The result is returned from the finally block after the Out line is logged: null, a
      // redirect or an error page.
      Logger.println(lsD, "Out", 0);
      return loEResult;
    }
  }

  /**
   *  Builds the link data of the sub tab given by the index page
   *  property. The data of each sub tab is cached in the session;
   *  the maintenance sub tab is always rebuilt.
   */
  public static DataObject getFunctionMapData11510( RenderingContext poCtx,
                                                    String psNamedProperty,
                                                    String psParamValue )
  {

    // Entry trace; the label names getFunctionMapData although this is the sub tab variant.
    if( DEBUG )
    { Logger.println( "IN:oam.servlet.ui.handlers.FunctionMapHandler->getFunctionMapData", 0 ); }
    BajaContext loBCtx = BajaRenderingContext.getBajaContext( poCtx );

    Throwable lthr;
    lthr =  null;
    ResourceBundle loRB = null;
    // As in getFunctionMapData, the bundle is resolved outside the try block.
    loRB = ResourceBundle.getBundle(
                           "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                           loBCtx.getLocaleContext().getLocale());

    ArrayMap loInfo = null;
    try
    {
      Page loPage = BajaRenderingContext.getPage( poCtx );
      String lsAppsName = loPage.getProperty("target");
      String lsKey = null;
      // indexes , 0 - ADMIN, 1 MONITOR, 2 MAINT, 3 - DIAG/REPAIR

      String lsTabIndex = loPage.getProperty( PPN_INDEX );
      // The key includes the index, so each sub tab of each target has its own cached map. A
      // missing index is concatenated as the text null.
      lsKey = FunctionMapHandler.FUNCTION_MAP + lsAppsName + lsTabIndex;
      loInfo = (ArrayMap) getSessionObject(
                              poCtx, lsKey );

      // The maintenance sub tab is rebuilt on every call, so its DSCRAM flag reflects the current
      // profile value. The other tabs rebuild only when nothing is cached or the page was
      // reloaded.
      if( JavaUtil.areEqual( lsTabIndex, SUB_TAB_MAINT ) || loInfo == null ||
          isPageReloaded(poCtx) )
      {
        // An index outside "0" to "3" matches no branch and leaves this empty map, which then gets
        // only the header and status entries.
        loInfo = new ArrayMap();
        ArrayMap loParameters = new ArrayMap(1);
        loParameters.put("target", lsAppsName);
        // Each branch fills a whole map for one sub tab from its cards.
        if( JavaUtil.areEqual( lsTabIndex, SUB_TAB_ADMIN ) )
        {
          loInfo = getSubTabAdminData( loParameters,
                                       loRB,
                                       loBCtx,
                                       loPage,
                                       poCtx,
                                       psNamedProperty,
                                       psParamValue );
        }else if( JavaUtil.areEqual( lsTabIndex, SUB_TAB_MONITOR ) )
        {
          loInfo = getSubTabMonitorData( loParameters,
                                       loRB,
                                       loBCtx,
                                       loPage,
                                       poCtx,
                                       psNamedProperty,
                                       psParamValue );

        }else if( JavaUtil.areEqual( lsTabIndex, SUB_TAB_MAINT ) )
        {
          loInfo = getSubTabMaintData( loParameters,
                                       loRB,
                                       loBCtx,
                                       loPage,
                                       poCtx,
                                       psNamedProperty,
                                       psParamValue );

        }else if( JavaUtil.areEqual( lsTabIndex, SUB_TAB_DIAG ) )
        {
          loInfo = getSubTabDiagData( loParameters,
                                       loRB,
                                       loBCtx,
                                       loPage,
                                       poCtx,
                                       psNamedProperty,
                                       psParamValue );
        }

        // The map is stored before the header is added. On a cache hit neither step runs and the
        // cached map is returned as it stands.
        setSessionObject( poCtx, lsKey, loInfo );
        String lsHeader = loRB.getString( "FUNCTION_HEADER" );
        Object[] loHeaderArgs = {lsAppsName};
        // Same header format as getFunctionMapData: the bundle text followed by the target.
        loInfo.put("functionHeader",
                   (new MessageFormat( lsHeader + "{0}" )).format( loHeaderArgs ) );
      }
    }catch (Exception loException)
    {
      // Logged at level 1 and kept for the status entries below.
      Logger.println(loException, 1);
      lthr = loException;
    }

    // Any error occured while retrieving the data
    if( lthr != null )
    {
      // Error status goes into loInfo, the map from the cache lookup or the rebuild.
      loInfo.put("page", "errPage");
      loInfo.put("errMsg", lthr.toString());
    }else
    {
      // Set on every successful call, including cache hits.
      loInfo.put("page", "okPage");
    }

    if( DEBUG )
    { Logger.println( "OUT:oam.servlet.ui.handlers.FunctionMapHandler->getFunctionMapData", 0 ); }
    return ( new DictionaryData( loInfo ) );
  }


  /**
   * This returns the element information for the maintenance subtab.
   * @param poParameters
   * @param poRB
   * @param poBCtx
   * @param poPage
   * @param poCtx
   * @param psNamedProperty
   * @param psParamValue
   * @return
   */
  private static ArrayMap getSubTabMaintData( ArrayMap poParameters,
                                              ResourceBundle poRB,
                                              BajaContext poBCtx,
                                              Page poPage,
                                              RenderingContext poCtx,
                                              String psNamedProperty,
                                              String psParamValue
                                              )
  {
    // Card name prefix for the keys: patching_text<i>, patching_url<i> and patching_url_sd<i>.
    String
      lsCardName = "patching";  //  <<<< card name

    // Used below both for the purge MONITOR URL and for the database connection.
    String lsAppsName = poPage.getProperty("target");

    ArrayMap loResult = new ArrayMap();

    // grab all links
    String[][] loConfigLinkData =
              new String[][]{
                // text-key, page-name
                { "PATCH_HIST" ,  "PH_SRCH_PATCHES"  },
                { "FILE_HIST", "PH_SRCH_FILES"     },
                { "PATCH_WIZ"  ,  "PA_PATCH_WIZARD"},
                { "PATCH_TIMINGS"  ,  "TR_TIMING_RPT"},
                { "PH_REG_FLAG_FILES" ,  "PH_REG_FLAG_FILES" },
                { "PROD_VERS_SUMMARY" ,  "PROD_VERS_SUMMARY" }
              };


    // No override map is given, so every patching URL is the page from column 1 with the shared
    // parameters.
    putDataInProvidedContainer( loResult,
                                loConfigLinkData,
                                null,
                                lsCardName,
                                null,
                                poParameters,
                                poRB,
                                poBCtx,
                                poPage,
                                poCtx,
                                psNamedProperty,
                                psParamValue );

    // A single link, stored as cloning_text0, cloning_url0 and cloning_url_sd0.
    String[][] loCloningLinkData =
              new String[][]{
                // text-key, page-name
                { "DSCRAM_CONFIG", "DSCRAM_CONFIG"   },
              };

    lsCardName = "cloning";

    putDataInProvidedContainer( loResult,
                                loCloningLinkData,
                                null,
                                lsCardName,
                                null,
                                poParameters,
                                poRB,
                                poBCtx,
                                poPage,
                                poCtx,
                                psNamedProperty,
                                psParamValue );


    String[][] loPurgeLinkData =
              new String[][]{
                // text-key, page-name
                { "SET_UP"   , "OAMD_EDIT_MONITORED_LIST"  },
                { "MONITOR"  , "APP_SYSTEM"  }
              };

    // Keys for this card start with purging_.
    lsCardName = "purging";

    // the MONITOR link goes to the critical activities sub tab
    ArrayMap loParamSet = new ArrayMap();
    // Overrides are looked up by bundle key. MONITOR therefore links to the APP_SYSTEM critical
    // activities sub tab instead of a plain APP_SYSTEM URL.
    loParamSet.put( "MONITOR", getAppSystemSubtabURL( poBCtx, poPage, AP_SUB_TAB_CRIT_ACT, lsAppsName ) );

    putDataInProvidedContainer( loResult,
                                loPurgeLinkData,
                                null,
                                lsCardName,
                                loParamSet,
                                poParameters,
                                poRB,
                                poBCtx,
                                poPage,
                                poCtx,
                                psNamedProperty,
                                psParamValue );

    try
    {
      Connection goConnection;
      // The profile is read on a connection to the target's database, which is handed back right
      // after the read.
      goConnection = getAppsDatabaseConnection(poBCtx, lsAppsName);
      // Reads the OAM_DSCRAM_ENABLED profile option.
      String lsDscramEnabled = PolicyData.getProfileValue(goConnection, "OAM_DSCRAM_ENABLED");
      returnAppsDatabaseConnection(poBCtx, goConnection);
      String lsDisableDSLink = "false";

      Logger.println("dscram_enabled profile value:" + lsDscramEnabled, 3);

      // Only a value equal to YES in any case sets the flag to "true". Null, empty or any other
      // value leaves "false".
      if(lsDscramEnabled != null
          && !lsDscramEnabled.equals("")
            && lsDscramEnabled.equalsIgnoreCase("YES"))
      {
        lsDisableDSLink = "true";
      }
      // Stored as the text "true" or "false" under render_dscram.
      loResult.put("render_dscram", lsDisableDSLink);
      Logger.println("disable_ds_link:"+lsDisableDSLink, 0);


    }
    catch (SQLException loException)
    {
      // Failures are only logged at level 3. render_dscram is then absent from the result, while
      // the link entries above remain.
      Logger.println(loException, 3);
    }
    catch (SQLInvalidCredentialsException loException)
    {
      Logger.println(loException, 3);
    }
    catch (Exception loException)
    {
      Logger.println(loException, 3);
    }

    // Holds the patching, cloning and purging entries, plus render_dscram when the profile read
    // succeeded.
    return loResult;
  }

  /**
   * This is intended to prevent couple of lines of code in be repeated.
   * Puts the text, url and disable flag of each link into poData.
   *
   * @param poData ArrayMap that receives the data.
   * @param psVals text keys and page names of the links
   * @param psValFuncs function names of the links, or null to use the page names
   * @param psUrlName prefix of the keys
   * @param poFuncUrlsMap urls overriding the generated ones, by text key
   * @param poParameters parameters of the generated urls
   * @param poRB
   * @param poBCtx
   * @param poOrigPage
   * @param poCtx
   * @param psNamedProperty
   * @param psParamValue
   */
  private static void putDataInProvidedContainer( ArrayMap poData,
                                                  String[][]  psVals,
                                                  String[]   psValFuncs,
                                                  String psUrlName,
                                                  ArrayMap poFuncUrlsMap,
                                                  ArrayMap poParameters,
                                                  ResourceBundle poRB,
                                                  BajaContext poBCtx,
                                                  Page poOrigPage,
                                                  RenderingContext poCtx,
                                                  String psNamedProperty,
                                                  String psParamValue )
  {
    try{
      // urls
      //
      String lskTxtConfigNm,
             lskCgUrlNm,
             lsDisableKey,
             lsLnText;
      // Preconditions: every row of psVals has two entries, and psValFuncs, when given, has at
      // least as many entries as psVals has rows.
      int lSize = psVals.length;

      // For card apps_srvc the keys are apps_srvc_text<i>, apps_srvc_url<i> and
      // apps_srvc_url_sd<i>. Callers that override a flag later must use this pattern.
      lsLnText = psUrlName + "_text";

      lskCgUrlNm = psUrlName + "_url";

      // naming convention is URLs of the same name + sd + <ordinal number of url>
      lsDisableKey = lskCgUrlNm + "_sd";

      // Without an explicit list, the page name in column 1 of each row is taken as its function
      // key. A supplied list must follow the row order, because entry i decides the disable flag
      // of row i.
      if( psValFuncs == null )
      {
        // we will work on all - functions
        psValFuncs = new String[ lSize ];
        for( int i = 0; i < lSize ; i++ )
        {
          psValFuncs[ i ] = psVals[ i ][ 1 ];
        }
      }
      // Customization data for all rows is fetched in one call before the loop. The loop then
      // reads each row's disable value from it.
      DataObject loFCustomData =
        OAMHandler.getFunctionsCustomization( poCtx, psNamedProperty, psParamValue,
              psValFuncs );
      for( int i = 0; i < lSize ; i++ )
      {
        lskTxtConfigNm = lsLnText + i;

        // Unlike the flat getFunctionMapData keys, the index i follows the _text suffix directly.
        poData.put( lskTxtConfigNm,
               poRB.getString( psVals[ i ][ 0 ] ) );

        String lsURL = null;

        // The override map is keyed by the bundle key in column 0, not by page name.
        String lsVal = psVals[ i ][ 0 ];

        if( poFuncUrlsMap != null )
        {
          // check special maps for an override
          lsURL = (String)poFuncUrlsMap.get( lsVal );
        }

        // Special handling for Requst p/r
        if( lsURL == null )
        {
          // poParameters is shared across every card of a sub tab. The search options are added
          // only for ADV_REQUEST_SEARCH rows and removed for all others, so they never leak into
          // later URLs.
          if( "ADV_REQUEST_SEARCH".equals( psVals[ i ][ 1 ] ) )
          {
            poParameters.put("CR", "c");
            poParameters.put("showResult", "false");
            poParameters.put("showpage", "simple");
          }else
          {
            // remove query params
            poParameters.remove( "CR" );
            poParameters.remove( "showResult" );
            poParameters.remove( "showpage" );
          }

          // Reached only for rows without an override URL.
          lsURL = OAMHandler.getNavLinkURL(poBCtx, poOrigPage,
                  psVals[ i ][ 1 ],
                  poParameters);
        }

        // The value is null when an override map maps the key to null.
        poData.put( lskCgUrlNm + i, lsURL );
        // The disable flag comes from the customization data even for overridden URLs. Callers
        // that change a flag must do so after this method returns.
        poData.put( lsDisableKey + i, loFCustomData.selectValue( poCtx,
                        OAMHandler.makeFunctionDisableKey( psValFuncs[ i ] )));

      } // end of for loop
    }catch( Exception lo )
    {
      // Any failure, such as a missing bundle key, is only logged. The rows already processed stay
      // in poData, and later rows are left out.
      Logger.println( lo, 0 );
    }
  }

  /**
  * Method to build a URL to view a specific service instance.
  */
  static String getServiceInstPageURL( BajaContext             poBCtx,
                                       Page                    poPage,
                                       String                  psServiceInstanceNavPath,
                                       String                  psServiceName,
                                       String                  psServiceLinkKey,
                                       String                  psAppsName)
  {
    // Opens the SERVICE_INSTANCE page for one service handle, such as FNDRPM or FNDTM.
    // psServiceLinkKey is handed to getNavLinkURL as the link's function key.
    ArrayMap loServiceInstParams = new ArrayMap();
    loServiceInstParams.put("service_handle", psServiceName);
    loServiceInstParams.put("target", psAppsName);
    String lsServiceInstURL =
                getNavLinkURL(poBCtx,
                              poPage,
                              psServiceInstanceNavPath,
                              psServiceLinkKey,
                              loServiceInstParams);
    return lsServiceInstURL;
  }

  /**
  * Method to build a wf notfication mailer url.
  */
  static String  getURLWFNotficationMailer( BajaContext             poBCtx,
                                            Page                    poPage,
                                            String                  psPageName,
                                            String                  psAppsName)
  {
    // Page parameters carry only the target.
    ArrayMap loOrgParams = new ArrayMap();
    loOrgParams.put("target", psAppsName);

    ArrayMap loFilterParams = new ArrayMap();
    // The Filter event values are passed as they stand, with WF_MAILER as the filter input.
    loFilterParams.put("choice", "3");
    loFilterParams.put("filterInput", "WF_MAILER");

    // Opens psPageName, GSC_COMPONENTS when called from the admin card, under function key
    // CF_VIEW_WF_NTF_MAILER and fires the Filter event with the parameters above.
    String lsURL =
                getNavLinkURL(poBCtx,
                              poPage,
                              psPageName,
                              CF_VIEW_WF_NTF_MAILER,
                              loOrgParams,
                              "Filter",
                              loFilterParams);
    return lsURL;
  }


  /**
  * Method to build a wf background engine url.
  */
  static String  getURLWFBackgroundEngine( BajaContext             poBCtx,
                                           Page                    poPage,
                                           String                  psPageName,
                                           ResourceBundle          poRB,
                                           String                  psAppsName )
  {
    // Parameters for an advanced request search page, as called from the admin workflow card.
    ArrayMap loBGParams = new ArrayMap();
    loBGParams.put( "target", psAppsName);

    loBGParams.put( "showResult", "true");
    // The b, gg and g values are passed as they stand.
    loBGParams.put( "b", "FNDWFBG");
    // The topic is a localized label from the bundle, so it follows the request locale.
    loBGParams.put( "topic", poRB.getString( "WF_SYS_BG_ENG" ));
    loBGParams.put( "gg", "1");
    loBGParams.put( "g", "2");
    // The link is registered under function key CF_VIEW_WF_BGE.
    String lsURL =
                getNavLinkURL(poBCtx,
                              poPage,
                              psPageName,
                              CF_VIEW_WF_BGE,
                              loBGParams);

    return lsURL;
  }

  /**
  * Method to build the monitor system sub-tab url.
  */
  static String getMonitorSystemURL(BajaContext poBCtx, Page poPage,
                                    String psMonitorSystemURI,
                                    String psShowChart,
                                    String psAppsName )
  {
    // psShowChart is passed as text. The monitor card uses "true" for activity monitors and
    // "false" for services.
    ArrayMap poMSParams = new ArrayMap();
    poMSParams.put("showChart", psShowChart);
    poMSParams.put("target", psAppsName);
    String lsURL = getNavLinkURL(poBCtx,
                                 poPage,
                                 psMonitorSystemURI,
                                 poMSParams );
    return lsURL;
  }

  /**
  * Method to build Oa Framework Page for link
  * Product installed.
  */
  static String getProdInstallPageURL(BajaContext poBCtx, Page poPage,
                                      String psProdInstURI,
                                      String psProdInstPattern,
                                      String psAppsName)
  {
    // Only the target and pset=N reach the URL. getNavLinkURL is called with poProdInstParams
    // alone.
    ArrayMap poProdInstParams = new ArrayMap();
    poProdInstParams.put("target", psAppsName);
    poProdInstParams.put("pset", "N");

    ArrayMap poProdInstFilter = new ArrayMap();
    poProdInstFilter.put( "operator", "1");
    poProdInstFilter.put( "choice", "status");
    poProdInstFilter.put( "source", "tableFilter");
    poProdInstFilter.put( "filterInput", psProdInstPattern);

    String lsURL = getNavLinkURL(poBCtx, poPage, psProdInstURI,
                                 poProdInstParams);
    return lsURL;
  }

  static String getConfigOvwPageURL(BajaContext poBCtx, Page poPage,
                                    String psConfigOvwURI, String psLPB,
                                    String psAppsName)  {
    // The tab parameter is taken from psLPB as given.
    ArrayMap poConfigOvwParams = new ArrayMap();
    poConfigOvwParams.put("tab", psLPB);
    poConfigOvwParams.put( "target", psAppsName );

    String lsURL = getNavLinkURL(poBCtx, poPage, psConfigOvwURI,
                                 poConfigOvwParams);
    return lsURL;
  }

  static String getSysAlertSubtabURL(BajaContext poBCtx, Page poPage,
                                     String psSysAlertSubtabURI,
                                     String psStmdVal, String psAppsName)  {
    // stmd is passed through as given. The monitor card's LOGS link uses "3".
    ArrayMap poSysAlertParams = new ArrayMap();
    poSysAlertParams.put("stmd", psStmdVal);
    poSysAlertParams.put( "target", psAppsName);

    String lsURL = getNavLinkURL(poBCtx, poPage, psSysAlertSubtabURI,
                                 poSysAlertParams);
    return lsURL;
  }

  /**
   * This methods constructs the application specific URL to be used by
   * the browser.
   * @param poBCtx
   * @param poPage
   * @param psSubtabIndex
   * @param psAppsName
   * @return
   */
  public static String getAppSystemSubtabURL(BajaContext poBCtx, Page poPage,
                                             String psSubtabIndex,
                                             String psAppsName)  {
    // The same map carries the target both as page parameter and as event parameter.
    // psSubtabIndex, for example subtab0 or subtab3, becomes the event name on APP_SYSTEM.
    ArrayMap poSysAlertParams = new ArrayMap();
    poSysAlertParams.put( "target", psAppsName);

    // the sub tab index is passed as the event name
    String lsURL =
      getNavLinkURL(poBCtx, poPage, "APP_SYSTEM",
                    poSysAlertParams, psSubtabIndex, poSysAlertParams );

    return lsURL;
  }

  /**
  * This method builds a sql query file URL
  */
  static String getSQLActivityURL(BajaContext poBCtx, Page poPage,
                                  String psAcTabURI, String psAppsName )  {

    // The URL opens CUSTOM_SQL_REPORTS with the target and runs executeSQLStatement with the file
    // parameters below.
    String lsSqlFileTargetPage = "CUSTOM_SQL_REPORTS";
    String lsSqlFileAction = "executeSQLStatement";

    // Parameters for the redirect page
    ArrayMap loSqlFileParams = new ArrayMap(1);
    loSqlFileParams.put("target", psAppsName );

    // parameters for the sql file
    ArrayMap loSqlFileReqParams = new ArrayMap(1);
    // Same SQL file and two input values as the activity row 4 link in getFunctionMapData.
    loSqlFileReqParams.put( "sqlFileName", "afamsact.sql");

    // indicate to the SQL that there are 2 params, each param is stored in
    // a latter index
    loSqlFileReqParams.put( "inputParamsTable:length", "2");
    loSqlFileReqParams.put("inputParamsTable:param:0", "10000");
    loSqlFileReqParams.put("inputParamsTable:param:1", "10000");

    String lsURL = getNavLinkURL( poBCtx, poPage, lsSqlFileTargetPage,
                                  loSqlFileParams, lsSqlFileAction, loSqlFileReqParams );
    return lsURL;
  }

 /**
  * This method builds a sql query URL for checking DB sessions
  */
  public static String getDBSessionsURL( BajaContext poBCtx,
                                         Page poPage,
                                         String psAppsName )  {
    // Opens CUSTOM_SQL_REPORTS under function key CUSTOM_SQL_REPORTS.VDBS and runs
    // executeSQLStatement on the file named below.
    String lsAcTabURI = "CUSTOM_SQL_REPORTS";

    // Parameters for the calling APP
    ArrayMap loSqlFileParams = new ArrayMap(1);
    loSqlFileParams.put( "target", psAppsName );

    String lsSqlFileTargetPage = "executeSQLStatement";

    // parameters for the sql file
    ArrayMap loSqlFileReqParams = new ArrayMap(1);
    // Unlike the activity report, no inputParamsTable entries are passed for this file.
    loSqlFileReqParams.put( "sqlFileName", "afamdbss.sql" );

   String lsURL =
     getNavLinkURL( poBCtx,
                    poPage,
                    lsAcTabURI,
                    "CUSTOM_SQL_REPORTS.VDBS",
                    loSqlFileParams,
                    lsSqlFileTargetPage,
                    loSqlFileReqParams );
    return lsURL;
  }

 /**
  * Method to build Submit Request Page.
  * The "test" page property selects an alternate url.
  */
  static String getSubmitRequestURL( BajaContext poBCtx, Page poPage, String psAppsName )  {
    // Three candidate URLs are computed on every call: the default submit page, one preset to
    // program FNDLGPRG of application FND, and one that also passes gButton=Hide.
    String lsRedirectUrl = SubmitRequestURLProvider.getURL( poBCtx, poPage, psAppsName );

    String lsRedirectUrl1= SubmitRequestURLProvider.getURL( poBCtx, poPage, psAppsName, "FNDLGPRG", "FND" );

    ArrayMap loParams = new ArrayMap();
    loParams.put( "gButton" , "Hide" );
    loParams.put( "programName" , "FNDLGPRG" );
    loParams.put( "programApplName" , "FND" );
    String lsRedirectUrl2= SubmitRequestURLProvider.getURL( poBCtx, poPage, psAppsName, loParams );
    Logger.println("******getSubmitRequestURL retu=",lsRedirectUrl, 0);
    Logger.println("******getSubmitRequestURL retu1=",lsRedirectUrl1, 0);
    Logger.println("******getSubmitRequestURL retu2=",lsRedirectUrl2, 0);

    // The test page property picks the URL: "1" gives the preset program URL, "2" the one with the
    // extra parameters, and anything else or no value the default.
    String lsReqTest =  poPage.getProperty("test");
    if(lsReqTest != null)
    {
      if(lsReqTest.equals("1"))
      {
        lsRedirectUrl = lsRedirectUrl1;
      }else if(lsReqTest.equals("2"))
      {
        lsRedirectUrl = lsRedirectUrl2;
      }
    }
    return lsRedirectUrl;
  }

 /**
  * Method to build Launch Diag page url.
  */
  static String getLaunchDiagURL( BajaContext poBCtx,
                                  Page poPage,
                                  String psAppsName )
  {
    // The destination is a redirect page path with the target as page parameter. The launch values
    // below travel as its second parameter map.
    String lsLaunchDiagRedirURI = "oam/common/redirectPage";

    // prepare for redirect page;
    ArrayMap loLaunchDiagParams = new ArrayMap();
    loLaunchDiagParams.put( "f", "JTFDIAGHOME");
    loLaunchDiagParams.put( "uname", "sysadmin");
    loLaunchDiagParams.put( "aid", "SYSTEM_TESTS" );
    loLaunchDiagParams.put( "lgn", "yes");
    loLaunchDiagParams.put("menu", "Home");
    loLaunchDiagParams.put( "event", "launchSSF");
    // requestURL is the destination of the current page, computed from its present properties.
    loLaunchDiagParams.put( "requestURL", PageUtil.getDestination( poBCtx, poPage ));

    ArrayMap loRedURLParamsMap = new ArrayMap();
    loRedURLParamsMap.put("target", psAppsName);

    // getDestination takes the page path, its parameters and the extra launch parameters.
    String lsDestinationURL
      = PageUtil.getDestination( poBCtx, lsLaunchDiagRedirURI,
                                 loRedURLParamsMap, loLaunchDiagParams );

    // The link is a javascript: URL that calls the page function launch_new_window with the
    // destination in single quotes, so the tests open in a new window.
    return "javascript:launch_new_window('" + lsDestinationURL + "')";
  }

 /**
  * Method to build the diagnostics log viewer url.
  */
  private static String getDiagLogViewerUrl( BajaContext poBCtx,
                                  Page poPage,
                                  String psAppsName )
  {
    // prepare for parameters
    ArrayMap loLaunchDiagParams = new ArrayMap();
    // uname is the first element of the array returned by getAppsUserInfo for the target.
    loLaunchDiagParams.put( "uname", OAMHandler.getAppsUserInfo( poBCtx, psAppsName )[ 0 ] );
    loLaunchDiagParams.put( "aid", "SYSTEM_TESTS" );
    loLaunchDiagParams.put( "lgn", "yes");
    loLaunchDiagParams.put("menu", "LogViewer");
    loLaunchDiagParams.put( "event", "launchSSF");
    loLaunchDiagParams.put( "requestURL", PageUtil.getDestination( poBCtx, poPage ));

    // Built through getLaunchFunctionURI for the JTFDIAGLOGVIEWER function, with menu LogViewer.
    return getLaunchFunctionURI( poBCtx, poPage,
                                 "JTFDIAGLOGVIEWER",
                                 loLaunchDiagParams );
  }

 /**
  * Method to build the schedule diag tests url.
  */
  static String getDiagSchedUrl( BajaContext poBCtx, Page poPage,
                                  String psAppsName )
  {
    // Submit request URL preset to program RUNDIAGTESTS of application FND, with gButton and
    // programRegion both set to Hide.
    ArrayMap loParams = new ArrayMap();
    loParams.put( "programApplName" , "FND" );
    loParams.put( "programName" , "RUNDIAGTESTS" );
    loParams.put( "gButton" , "Hide" );
    loParams.put( "programRegion"  , "Hide" );

    String lsURL =  SubmitRequestURLProvider.getURL( poBCtx, poPage,
                                                     psAppsName, loParams );
    return lsURL;
  }

 /**
  * Method to build view diag sched page url.
  */
  static String getViewDiagSchedUrl( BajaContext poBCtx, Page poPage,
                                     String psAppsName )
  {

    // Advanced request search filtered with b=RUNDIAGTESTS, CR=r and showResult=true; the values
    // are passed as they stand.
    ArrayMap loParams = new ArrayMap();
    loParams.put( "target", psAppsName );
    loParams.put( "showResult", "true");
    loParams.put( "CR", "r");
    loParams.put( "b", "RUNDIAGTESTS");
    // The page name is also given as the function key of the link.
    String lsURL =
      getNavLinkURL( poBCtx, poPage, "ADV_REQUEST_SEARCH", "ADV_REQUEST_SEARCH", loParams );
    return lsURL;
  }

  /**
   * This returns the element information for the administration subtab.
   * @param poParameters
   * @param poRB
   * @param poBCtx
   * @param poPage
   * @param poCtx
   * @param psNamedProperty
   * @param psParamValue
   * @return
   * @throws Exception
   */
  private static ArrayMap getSubTabAdminData( ArrayMap poParameters,
                                              ResourceBundle poRB,
                                              BajaContext poBCtx,
                                              Page poPage,
                                              RenderingContext poCtx,
                                              String psNamedProperty,
                                              String psParamValue
                                              ) throws Exception
  {
    String
      lsCardName;

    // Read here to build the override URLs; poParameters already holds the same target.
    String lsAppsName = poPage.getProperty("target");

    ArrayMap loResult = new ArrayMap();

    // grab all links

    lsCardName = "system_config";
    // Keys for this card start with system_config_.
    String[][] loConfigLinkData =
              new String[][]{
                // text-key, page-name
                { "HOSTS" ,  "NODE_LIST" },
                { "CONTEXT_EDITOR" , "AD_CONFIG_FILES_TABLE"     },
                { "LICENSE_MANAGER"  ,  "LM_HOME" }
              };

    // All three links use generated URLs, and their page names double as function keys.
    putDataInProvidedContainer( loResult,
                                loConfigLinkData,
                                null,
                                lsCardName,
                                null,
                                poParameters,
                                poRB,
                                poBCtx,
                                poPage,
                                poCtx,
                                psNamedProperty,
                                psParamValue );


    lsCardName = "apps_srvc";
    // Row order matters: lsMapSyntax below must list the function key of each row at the same
    // position.
    String[][] loServicesLinkData =
              new String[][]{
                // text-key, page-name
                { "GENERIC_SERVICES"  ,  "MONITOR_SYSTEM" },
                { "CREATE_NEW_CM" ,  "SERVICE_INSTANCE" },
                { "CREATE_NEW_TM" ,  "SERVICE_INSTANCE"  },
                { "SUBMIT_NEW"    ,  "SUBMIT_NEW"    },
                { "PENDING"       ,  "PENDING_REQUEST"  },
                { "RUNNING"       ,  "RUNNING_REQUEST"  },
                { "COMPLETED"     ,  "COMPLETED_REQUEST"   },
                { "PCP_NODE_SETUP"     ,  "PCP_NODE_SETUP"   }
              };

    // naming convention is URLs of the same name + sd + <ordinal number of url>
    String lsAppsSrvcDisableStr = "apps_srvc_url_sd";

    // the submit request link is enabled when the self service
    // function can be accessed
    lsAppsSrvcDisableStr += "3"; // 3 is the index for SUBMIT NEW REQUEST
    // Checked before the card is built, but applied only after it.
    boolean lbSSF = canAccessNonOAMFunction( poBCtx, poPage, CF_APP_SVC_SUBMIT_REQ );

    // One function key per row of loServicesLinkData. Position 3, CF_APP_SVC_SUBMIT_REQ, gives the
    // SUBMIT_NEW link its disable flag.
    String[] lsMapSyntax =
    { "MONITOR_SYSTEM", CF_APP_SVC_RPM, CF_APP_SVC_TM, CF_APP_SVC_SUBMIT_REQ
    , "PENDING_REQUEST",
      "RUNNING_REQUEST", "COMPLETED_REQUEST", "PCP_NODE_SETUP" };

    ArrayMap loMap1 = new ArrayMap();

    // Overrides keyed by bundle key. Both instance links open SERVICE_INSTANCE with their own
    // service handle.
    loMap1.put( "CREATE_NEW_CM",
                getServiceInstPageURL( poBCtx,
                                       poPage,
                                       "SERVICE_INSTANCE",
                                       "FNDRPM",
                                       CF_APP_SVC_RPM, lsAppsName ));

    loMap1.put( "CREATE_NEW_TM",
                getServiceInstPageURL( poBCtx,
                                       poPage,
                                       "SERVICE_INSTANCE",
                                       "FNDTM",
                                       CF_APP_SVC_TM, lsAppsName ));

    String lsKey = "SUBMIT_NEW";
    // SUBMIT_NEW gets the self service submit URL instead of a page link. The test page property
    // can switch its variant.
    String lsSubmitRequestURL = getSubmitRequestURL( poBCtx, poPage, lsAppsName );

    loMap1.put( lsKey, lsSubmitRequestURL );
    putDataInProvidedContainer( loResult,
                                loServicesLinkData,
                                lsMapSyntax,
                                lsCardName,
                                loMap1,
                                poParameters,
                                poRB,
                                poBCtx,
                                poPage,
                                poCtx,
                                psNamedProperty,
                                psParamValue );

    // Must follow putDataInProvidedContainer, which writes apps_srvc_url_sd3 from customization
    // data. When the self service function is accessible, the flag is forced to "false".
    if( lbSSF )
    {
      loResult.put( lsAppsSrvcDisableStr, String.valueOf( false ) );
    }

    lsCardName = "wf";
    // Several rows share the WF_WORKFLOW page. Their URLs are identical unless overridden, and
    // their flags come from loWFFunction by position.
    String[][] loWorkflowLinkData =
              new String[][]{
                // text-key, page-name
                { "HOME",  "WF_WORKFLOW" },
                { "WORK_ITEM_METRICS",  "WF_WORKFLOW" },
                { "AGENT_ACTIVITY",  "WF_AGENT_ACTIVITY" },
                { "BACKGROUND_ENGINEERS", "WF_WORKFLOW" },
                { "NOTIFICATION_MAILER", "WF_WORKFLOW" },
                { "SERVICE_COMPONENTS", "GSC_COMPONENTS" },
                { "OAMD_CA_PURGE", "WF_CWI_PAGE" }
              };

    ArrayMap loWfFuncMap = new ArrayMap();
    // The background engine and notification mailer rows are overridden. Their entries in
    // loWFFunction are the CF_VIEW_WF_* keys used to build these URLs.
    loWfFuncMap.put( "BACKGROUND_ENGINEERS",
                     getURLWFBackgroundEngine( poBCtx, poPage, "ADV_REQUEST_SEARCH", poRB, lsAppsName ) );
    loWfFuncMap.put( "NOTIFICATION_MAILER",
                      getURLWFNotficationMailer(poBCtx, poPage, "GSC_COMPONENTS", lsAppsName ) );

    // list of custom functions
    String[] loWFFunction = { "WF_WORKFLOW", "WF_WORKFLOW",
                              "WF_AGENT_ACTIVITY", CF_VIEW_WF_BGE,
                              CF_VIEW_WF_NTF_MAILER, "GSC_COMPONENTS"
                              , "WF_CWI_PAGE"
    };
    // Writes wf_text<i>, wf_url<i> and wf_url_sd<i> for the seven workflow rows.
    putDataInProvidedContainer( loResult,
                                loWorkflowLinkData,
                                loWFFunction,
                                lsCardName,
                                loWfFuncMap,
                                poParameters,
                                poRB,
                                poBCtx,
                                poPage,
                                poCtx,
                                psNamedProperty,
                                psParamValue );

    lsCardName = "sfm";
    // Keys for this card start with sfm_.
    String[][] loSfmLinkData =
              new String[][]{
                // text-key, page-name
                { "SERVICE_FULLFILLMENT_MANAGER" ,  "SFM_CONSOLE" }
              };

    putDataInProvidedContainer( loResult,
                                loSfmLinkData,
                                null,
                                lsCardName,
                                null,
                                poParameters,
                                poRB,
                                poBCtx,
                                poPage,
                                poCtx,
                                psNamedProperty,
                                psParamValue );

    lsCardName = "oth";
    // Keys for this card start with oth_.
    String[][] loOthLinkData =
              new String[][]{
                // text-key, page-name
                { "OAM_LOG" ,  "OAM_LOG" },
                { "KB_CATALOG_TYPES" , "KB_CATALOG_TYPES"  }
              };

    putDataInProvidedContainer( loResult,
                                loOthLinkData,
                                null,
                                lsCardName,
                                null,
                                poParameters,
                                poRB,
                                poBCtx,
                                poPage,
                                poCtx,
                                psNamedProperty,
                                psParamValue );

    // A separate customization lookup for GSC_COMPONENTS, used for its render key rather than its
    // disable key.
    DataObject loFCustomData =
      OAMHandler.getFunctionsCustomization( poCtx, psNamedProperty,
                                            psParamValue,
                                          new String[] {
      "GSC_COMPONENTS"
      } );

    // Cast to Boolean, so the customization data must hold a Boolean under this key.
    Boolean lbRender = (Boolean)loFCustomData.selectValue( poCtx,
      OAMHandler.makeFunctionRenderKey( "GSC_COMPONENTS" ) );

    // the service components link needs GSC to be present
    if( lbRender.equals( Boolean.TRUE ) &&
        !GscWfBaseHandler.doesGSCExist( poBCtx, poPage ) )
    {
      lbRender = Boolean.FALSE;
    }

    // Stored as a Boolean object, unlike the text "true"/"false" used for the disable flags.
    loResult.put( "shallRenderGSCComp", lbRender );

    return loResult;
  }


  /**
   * Builds only the header entry, using the same target fallback as getFunctionMapData. No caching
   * and no status entries.
   */
  public static DataObject getHeader(  RenderingContext poCtx,
                                                    String psNamedProperty,
                                                    String psParamValue )
  {
    BajaContext loBCtx = BajaRenderingContext.getBajaContext( poCtx );

    ArrayMap loHashMap = new ArrayMap(5, 5);

    ResourceBundle loRB = null;
    loRB = ResourceBundle.getBundle(
                           "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                           loBCtx.getLocaleContext().getLocale());
    Page loPage = BajaRenderingContext.getPage( poCtx );
    String lsAppsName = loPage.getProperty("target");

    // A missing target falls back to getCurrentAppsName; a present one is handed to
    // setCurrentAppsName.
    if (lsAppsName == null)
    {
      lsAppsName = getCurrentAppsName(poCtx);
    }
    else
    {
      setCurrentAppsName(poCtx, lsAppsName);
    }

    // Bundle text followed by the target, formatted with MessageFormat.
    String lsHeader = loRB.getString("FUNCTION_HEADER");
    Object[] loHeaderArgs = {lsAppsName};
    loHashMap.put("functionHeader",
                  (new MessageFormat(lsHeader + "{0}")).format(loHeaderArgs));

    return ( new DictionaryData( loHashMap ) );
  }


 /**
  * This returns the element information for the monitoring subtab.
  * @param poParameters
  * @param poRB
  * @param poBCtx
  * @param poPage
  * @param poCtx
  * @param psNamedProperty
  * @param psParamValue
  * @return
  */
  private static ArrayMap getSubTabMonitorData( ArrayMap poParameters,
                                              ResourceBundle poRB,
                                              BajaContext poBCtx,
                                              Page poPage,
                                              RenderingContext poCtx,
                                              String psNamedProperty,
                                              String psParamValue
                                              )
  {
    // Keys for this card start with availlability_, spelled as the page expects.
    String
      lsCardName = "availlability";

    String lsAppsName = poPage.getProperty("target");

    ArrayMap loResult = new ArrayMap();

    // grab all links
    String[][] loConfigLinkData =
              new String[][]{
                // text-key, page-name
              { "HOSTS"  ,  "NODE_LIST"},
              { "OAMD_DATABASE" , "DB_STATUS"     },
              { "WEB_COMP"  ,  "APP_SYSTEM" },
              { "ICM" ,  "SERVICE_INSTANCE"},
              { "CREATE_NEW_CM" ,  "SERVICE_INSTANCE" },
              { "CREATE_NEW_TM" ,  "SERVICE_INSTANCE" },
              { "OAMD_FORMS"    ,  "SERVICE_INSTANCE" },
              { "WORKFLOW"      ,  "WF_WORKFLOW"   },
              { "OAMD_BUSINESS_FLOWS" ,   "APP_SYSTEM" }
              };
    // function keys
    String[] loFuncKeys =
      new String[]{ "NODE_LIST", "DB_STATUS", "APP_SYSTEM",
                    CF_APP_SVC_ICM, CF_APP_SVC_RPM,
                    CF_APP_SVC_TM, CF_APP_SVC_FRM, "WF_WORKFLOW",
                    "APP_SYSTEM"};


    // The function keys listed just above align with the rows: the service instance rows get their
    // CF_APP_SVC_* keys, and both APP_SYSTEM rows share one key.
    ArrayMap loMapAvail = new ArrayMap();
    // WEB_COMP and OAMD_BUSINESS_FLOWS open APP_SYSTEM on the overview and business flow sub tabs.
    // The instance rows open SERVICE_INSTANCE for their handles, including FormsL for forms.
    loMapAvail.put( "WEB_COMP", getAppSystemSubtabURL( poBCtx, poPage, AP_SUB_TAB_OVW, lsAppsName ) );
    loMapAvail.put( "CREATE_NEW_CM", getServiceInstPageURL( poBCtx, poPage
                            , "SERVICE_INSTANCE", "FNDRPM", CF_APP_SVC_RPM, lsAppsName ));
    loMapAvail.put( "CREATE_NEW_TM", getServiceInstPageURL( poBCtx, poPage
                            , "SERVICE_INSTANCE", "FNDTM", CF_APP_SVC_TM, lsAppsName ));
    loMapAvail.put( "ICM"          , getServiceInstPageURL( poBCtx, poPage,
                        "SERVICE_INSTANCE", "FNDICM", CF_APP_SVC_ICM, lsAppsName ));
    loMapAvail.put( "OAMD_BUSINESS_FLOWS", getAppSystemSubtabURL( poBCtx, poPage, AP_SUB_TAB_BF, lsAppsName ));
    loMapAvail.put( "OAMD_FORMS"        , getServiceInstPageURL( poBCtx, poPage,
                              "SERVICE_INSTANCE", "FormsL", CF_APP_SVC_FRM, lsAppsName ));

    // HOSTS, OAMD_DATABASE and WORKFLOW keep generated URLs; the other six rows use the overrides.
    putDataInProvidedContainer( loResult,
                                loConfigLinkData,
                                loFuncKeys,
                                lsCardName,
                                loMapAvail,
                                poParameters,
                                poRB,
                                poBCtx,
                                poPage,
                                poCtx,
                                psNamedProperty,
                                psParamValue );

    // Keys for this card start with perf_, once lsCardName is set below.
    String[][] loPerfToolLinkData =
              new String[][]{
                // text-key, page-name
                { "SQL_ACTIVITY" , "CUSTOM_SQL_REPORTS_DETAILS" },
                { "FORMS_SESSIONS" , "FORMS_SESSION"           },
                { "FORMS_RUNTIME_PROCESSES" ,  "FORMS_RUNTIME_PROC" },
                { "CP_REPORTS"    , "CP_OVERVIEW"            },
                { "CP_CHARTS" ,      "CP_CHARTS"            },
                { "CONC_REQ_RUNAWAYS" ,   "CONC_RUNAWAY_DB_SESSION"},
                { "WORKFLOW" ,  "WF_WORKFLOW" }
              };

    lsCardName = "perf";


    ArrayMap loData = new ArrayMap();
    // SQL_ACTIVITY is the only override here. It runs the activity SQL file instead of linking to
    // CUSTOM_SQL_REPORTS_DETAILS.
    loData.put( "SQL_ACTIVITY", getSQLActivityURL( poBCtx, poPage, "CUSTOM_SQL_REPORTS_DETAILS", lsAppsName ) );

    putDataInProvidedContainer( loResult,
                                loPerfToolLinkData,
                                null,
                                lsCardName,
                                loData,
                                poParameters,
                                poRB,
                                poBCtx,
                                poPage,
                                poCtx,
                                psNamedProperty,
                                psParamValue );

    // Rows for the conc_act card. CONCCURRENT_REQUESTS maps to ADV_REQUEST_SEARCH, so
    // putDataInProvidedContainer adds the search options to its generated URL.
    String[][] loConcAndActLinkData =
              new String[][]{
                // text-key, page-name
                { "SYSTEM_ALERTS" , "BF_DASHBOARD" },
                { "DB_SESSIONS" , "CUSTOM_SQL_REPORTS.VDBS" },
                { "INVALID_OBJECTS" ,  "INVALID_OBJ" },
                { "FORMS_RUNAWAY_PROC" , "FORMS_RUNAWAY_PROC"           },
                { "FORMS_SESSIONS" , "FORMS_SESSION"           },
                { "FORMS_RUNTIME_PROCESSES" ,  "FORMS_RUNTIME_PROC" },
                { "SERVICES" ,   "MONITOR_SYSTEM" },
                { "ACTIVITY_MONITORS" ,  "MONITOR_SYSTEM"},
                { "CONCCURRENT_REQUESTS" ,  "ADV_REQUEST_SEARCH" },
                { "OAMD_CRIT_ACT" ,  "APP_SYSTEM" },
                { "LOGS" ,  "BF_DASHBOARD" },
                { "OAM_UM_SEARCH" ,  "UM_SEARCH" }
              };

    lsCardName = "conc_act";

    ArrayMap loData2 = new ArrayMap();
    // pass the services
    loData2.put( "SERVICES", getMonitorSystemURL( poBCtx, poPage, "MONITOR_SYSTEM", "false", lsAppsName ) );
    // Services and activity monitors open the same MONITOR_SYSTEM page and differ only in
    // showChart.
    loData2.put( "ACTIVITY_MONITORS", getMonitorSystemURL( poBCtx, poPage, "MONITOR_SYSTEM", "true", lsAppsName ) );
    loData2.put( "OAMD_CRIT_ACT", getAppSystemSubtabURL( poBCtx, poPage, AP_SUB_TAB_CRIT_ACT, lsAppsName ) );
    // LOGS opens BF_DASHBOARD with stmd=3, while SYSTEM_ALERTS keeps the plain BF_DASHBOARD URL.
    loData2.put( "LOGS", getSysAlertSubtabURL( poBCtx, poPage, "BF_DASHBOARD", "3", lsAppsName ) );
    // DB_SESSIONS runs its SQL file instead of using the row's function-key page name.
    loData2.put( "DB_SESSIONS", getDBSessionsURL( poBCtx, poPage, lsAppsName ) );

    putDataInProvidedContainer( loResult,
                                loConcAndActLinkData,
                                null,
                                lsCardName,
                                loData2,
                                poParameters,
                                poRB,
                                poBCtx,
                                poPage,
                                poCtx,
                                psNamedProperty,
                                psParamValue );

    lsCardName = "config_change";
    // Keys for this card start with config_change_.
    String[][] loChangLinkData =
              new String[][]{
                // text-key, page-name
                { "OAMD_OVERVIEW"    , "CONFIG_OVERVIEW"   },
                { "OAMD_DATABASE_INIT_ORA"     , "INIT_PARAMS"    },
                { "APPS_CONTEXT"     , "AD_CONFIG_FILES_TABLE" },
                { "SITE_LEVEL_PROFILES" , "PROFILES" }
              };

    ArrayMap loData3  = new ArrayMap();
    // This URL carries a copy of every current page property, not only the target.
    loData3.put( "OAMD_DATABASE_INIT_ORA",
                 OAMHandler.getNavLinkURL( poBCtx, poPage,
               "INIT_PARAMS", new ArrayMap( poPage.getProperties() ) ) );

    putDataInProvidedContainer( loResult,
                                loChangLinkData,
                                null,
                                lsCardName,
                                loData3,
                                poParameters,
                                poRB,
                                poBCtx,
                                poPage,
                                poCtx,
                                psNamedProperty,
                                psParamValue );


    String[][] loUseTunLinkData =
              new String[][]{
                // text-key, page-name
                { "APPS_USAGE_REPORTS"    , "LM_OVERVIEW"   },
                { "CP_REPORTS"    , "CP_OVERVIEW"   },
                { "OAM_PAT_WS_SEARCH"    , "PAT_WS_SEARCH"   }
              };
    lsCardName = "usage";

    ArrayMap loData4 = new ArrayMap();
    // The pattern search link comes from OAURLProvider rather than a page link.
    loData4.put( "OAM_PAT_WS_SEARCH",
                 OAURLProvider.getURL( poBCtx, poPage, lsAppsName, "OAM_PAT_WS_SEARCH", null ));

    putDataInProvidedContainer( loResult,
                                loUseTunLinkData,
                                null,
                                lsCardName,
                                loData4,
                                poParameters,
                                poRB,
                                poBCtx,
                                poPage,
                                poCtx,
                                psNamedProperty,
                                psParamValue );

    lsCardName = "cru";
    // Keys for this card start with cru_.
    String[][] loCruLinkData =
              new String[][]{
                // text-key, page-name
                { "SQL_EXTENSIONS" , "CUSTOM_SQL_REPORTS" }
              };

    putDataInProvidedContainer( loResult,
                                loCruLinkData,
                                null,
                                lsCardName,
                                null,
                                poParameters,
                                poRB,
                                poBCtx,
                                poPage,
                                poCtx,
                                psNamedProperty,
                                psParamValue );


    return loResult;
  }

  /**
   * This returns the element information for the diagnostics and repair subtab.
   * @param poParameters
   * @param poRB
   * @param poBCtx
   * @param poPage
   * @param poCtx
   * @param psNamedProperty
   * @param psParamValue
   * @return
   * @throws Exception
   */
  private static ArrayMap getSubTabDiagData( ArrayMap poParameters,
                                             ResourceBundle poRB,
                                             BajaContext poBCtx,
                                             Page poPage,
                                             RenderingContext poCtx,
                                             String psNamedProperty,
                                             String psParamValue
                                            ) throws Exception
  {
    String
      lsCardName = "diag_repair";  //  <<<< card name

    String lsAppsName = poPage.getProperty("target");

    // Row positions are fixed by the flag keys set below: 1 launch tests, 6 security management, 7
    // log viewer, 8 and 9 the schedule links.
    String[][] loDiagnosticsLinkData =
              new String[][]{
                // text-key, page-name
                { "DIAG_DASHBOARD" , "APP_SYSTEM" },
                { "LAUNCH_TESTS" ,   "JTFDIAGHOME"},
                { "DBWB_SEARCH" , "DBWB_SEARCH" },
                { "CSA_DATA_COL",  "CSA_DATA_COL" },
                { "AQMONITOR",  "AQMONITOR" },
                { "VIEW_REG_APP",  "VIEW_REG_APP" },
                { "SECURITY_MANAGEMENT",  "SECURITY_MANAGEMENT" },
                { "JTFDIAGLOGVIEWER",  "JTFDIAGLOGVIEWER" },
                { "SCHED_DIAG_TESTS",  "SCHED_DIAG_TESTS" },
                { "VIEW_DIAG_SCHEDS",  "VIEW_DIAG_SCHEDS" }
              };



    // Function keys aligned with the rows. Position 1 is CF_LAUNCH_DIAG, so its customization
    // decides diag_repair_url_sd1 unless overridden below.
    String[] lsMapSyntax =
      new String[]{
              "APP_SYSTEM",
              CF_LAUNCH_DIAG,
              "DBWB_SEARCH",
              "CSA_DATA_COL",
              "AQMONITOR",
              "VIEW_REG_APP",
              "SECURITY_MANAGEMENT",
              "JTFDIAGLOGVIEWER",
              "SCHED_DIAG_TESTS",
              "VIEW_DIAG_SCHEDS"
    };

    // Overrides for the four rows whose URLs are not plain page links.
    ArrayMap lo2 = new ArrayMap();
    lo2.put( "LAUNCH_TESTS", getLaunchDiagURL( poBCtx, poPage, lsAppsName ));
    lo2.put( "JTFDIAGLOGVIEWER", getDiagLogViewerUrl( poBCtx, poPage, lsAppsName ));
    lo2.put( "SCHED_DIAG_TESTS", getDiagSchedUrl( poBCtx, poPage, lsAppsName ));
    lo2.put( "VIEW_DIAG_SCHEDS", getViewDiagSchedUrl( poBCtx, poPage, lsAppsName ));

    ArrayMap loResult = new ArrayMap();
    putDataInProvidedContainer( loResult,
                                loDiagnosticsLinkData,
                                lsMapSyntax,
                                lsCardName,
                                lo2,
                                poParameters,
                                poRB,
                                poBCtx,
                                poPage,
                                poCtx,
                                psNamedProperty,
                                psParamValue );

    // disable flags of single links, by ordinal number of the link
    boolean lbData = OAMHandler.canAccessNonOAMFunction( poBCtx, poPage, CF_LAUNCH_DIAG );
    // Applied after the card is built. Access to the launch function forces flag sd1 to "false";
    // otherwise the customization value stays.
    if( lbData )
    {
      loResult.put( "diag_repair_url_sd1", String.valueOf( false ) );
    }

    // Always overwritten: the security management link is disabled, "true", exactly when
    // hasSecurityPrivilege is false.
    loResult.put( "diag_repair_url_sd6",
                String.valueOf( !oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasSecurityPrivilege( poBCtx ) ) );

    // Only with access to the log viewer function is sd7 recomputed from the log viewer
    // permission. Otherwise the customization value remains.
    lbData = canAccessNonOAMFunction( poBCtx, poPage, "JTFDIAGLOGVIEWER" );
    if( lbData )
    {
      loResult.put( "diag_repair_url_sd7",
                    String.valueOf( !oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasLogViewerPermisssion( poBCtx ) ) );
    }

    // Both schedule links are always enabled, whatever the customization data held.
    loResult.put( "diag_repair_url_sd8", String.valueOf( false ) );
    loResult.put( "diag_repair_url_sd9", String.valueOf( false ) );

    return loResult;
  }


  /**
  * This event handler launches the self service function named by the
  * lssfi event parameter.
  * @param poBCtx BajaContext object.
  * @param poPage Page object.
  * @param poPEvent PageEvent object.
  * @return EventResult object.
  */
  public static EventResult doLaunchSSFPage( BajaContext poBCtx,
                                             Page        poPage,
                                             PageEvent   poPEvent )
    throws Throwable
  {
    // Logging context string for the In and Out lines.
    String lsD = OAMHandler.oamLogCntx( "oracle.apps.fnd.oam.sdk.common.OAMHandler",
                                 "doLaunchSSFPage", poBCtx );
    Logger.println(lsD, "In", 0);

    EventResult loEResult = null;

    String lsItem = poPEvent.getParameter( EP_LAUNCH_SSF_ITEM );
    String lsFuncKey;
    // Only the submit request and launch diagnostics keys are accepted.
    if( JavaUtil.areEqual( lsItem, CF_APP_SVC_SUBMIT_REQ ) )
    {
      lsFuncKey = CF_APP_SVC_SUBMIT_REQ;
    }
    else if( JavaUtil.areEqual( lsItem, CF_LAUNCH_DIAG ) )
    {
      lsFuncKey = CF_LAUNCH_DIAG;
    }else
    {
      // Any other or missing value is logged and null is returned without the Out line.
      Logger.println( lsD, "Event mssing parameter: " + EP_LAUNCH_SSF_ITEM,
                      0 );
      return null;
    }

    // sanity check
    loEResult = OAMHandler.doDisableEvent( poBCtx, poPage, poPEvent, lsFuncKey );

    // A non-null result from doDisableEvent is returned as is, so the launch is skipped.
    if( loEResult != null )
    {
      return loEResult;
    }

    try
    {
      // The target URL is derived from the page and event by SelfServiceLaunchHandler.
      String lURL =
        SelfServiceLaunchHandler.getURL( poBCtx, poPage, poPEvent );

      Logger.println( lsD, "lURL=" + lURL, 0 );

      // The handler answers with a redirect to that URL.
      Page lRdPage = RedirectUtils.getRedirectPage( lURL );
      loEResult = new EventResult( lRdPage );
    }catch( Exception loEx )
    {
      Logger.println( loEx, 3 );
      // Failures are logged at level 3 and shown as an error page with the exception message.
      loEResult = createErrorPage( poBCtx, loEx.getMessage() );
    }

    Logger.println(lsD, "Out", 0);
    return loEResult;
  }

  /**
  * This method returns the Fusion Middleware Control and WebLogic
  * Server administration console URLs for display.
  * @param poCtx
  * @param psNamedProperty
  * @param psParamValue
  * @return DataObject
  */
  public static DataObject getFMWData( RenderingContext poCtx,
                                               String psNamedProperty,
                                               String psParamValue )
  {
    if( DEBUG )
    { Logger.println( "IN:oam.servlet.ui.handlers.FunctionMapHandler->getFMWData", 0 ); }

    // Both URLs stay null unless the property below is set.
    String lsConsoleURI = null;
    String lsWLSAdminConsole = null;

    // The management server address comes from a JVM system property.
    String lsWLProperties = System.getProperty( "weblogic.management.server" );
    String lsRenderWLS = "false"
      ,lsRenderFMW = "false";
    // A value V yields V/console and V/em, and both render flags become "true". A missing or empty
    // value leaves both URLs null and the flags "false".
    if( !JavaUtil.isNullOrEmpty( lsWLProperties ) )
    {
      lsWLSAdminConsole = lsWLProperties + "/console";
      lsConsoleURI = lsWLProperties + "/em";
      lsRenderWLS = "true";
      lsRenderFMW = "true";
    }

    ArrayMap loRet = new ArrayMap();

    // The page reads FMWControl and WLSAdmin for the links and renderFMW and renderWLS, as text,
    // to decide whether to show them.
    loRet.put("FMWControl", lsConsoleURI );
    loRet.put("WLSAdmin", lsWLSAdminConsole );
    loRet.put("renderFMW", lsRenderFMW );
    loRet.put("renderWLS", lsRenderWLS );

    if( DEBUG )
    {
      Logger.println( "OUT:oam.servlet.ui.handlers.FunctionMapHandler->getFMWData", 0 );
    }
    return ( new DictionaryData( loRet ) );
  }

  private static String EN_LAUNCH_SSF_PAGE = "launchSSFPage";
}
