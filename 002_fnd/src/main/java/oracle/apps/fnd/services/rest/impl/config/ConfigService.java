/*
 * Serves mobile applications their configuration files over a REST GET call that names an
 * application bundle id and a file name. config() parses the query string, looks up the
 * application's type and status, and then picks one of three answers: a stored connections.xml
 * CLOB streamed back, a fixed XML body, or an ebs-mobile-config.xml document. That document is
 * built by getEBSMobileConfigData() from several lookups and marshalled with JAXB. Every lookup
 * prepares one statement on the connection from WebAppsContext, reads its rows, and closes the
 * result set and statement in finally. On SQL errors the lookups log or print the error and return
 * null, an empty map or a default rather than throwing.
 */
package oracle.apps.fnd.services.rest.impl.config;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.mobile.config.service.objects.EbsMobileConfig;
import oracle.apps.fnd.mobile.register.util.FoundationUtil;
import oracle.apps.fnd.services.rest.GET;
import oracle.apps.fnd.services.rest.IgnoreTemplate;
import oracle.apps.fnd.services.rest.RestContext;
import oracle.apps.fnd.services.rest.RestServiceException;
import oracle.apps.fnd.services.rest.Utils;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

/**
 * REST resource whose only GET entry point is config(). The one instance field is the errorMsg
 * template; everything else is static SQL text and constants.
 */
public class ConfigService {

  /**
   * Evaluated when the class loads, registering this header string with VersionInfo under the
   * class's name.
   */
  public static final String RCS_ID="$Header: ConfigService.java 120.0.12020000.22 2019/04/17 13:41:16 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
                       VersionInfo.recordClassVersion(RCS_ID, ConfigService.class.getName());


  /**
   * Fetches the stored file body by joining configurations, applications and config files; :1 is
   * the bundle id and :2 the exact file name. Used by getConfigFile().
   */
  private static final String getFileStmt =
    "SELECT c.config_file\n" +
    "FROM   fnd_mbl_configurations c, fnd_mbl_application a, fnd_mbl_config_files f\n" +
    "WHERE  a.application_id = c.application_id\n" +
    "AND    c.file_id = f.file_id\n" + 
    "AND    a.application_bundle_id = :1\n" +
    "AND    f.file_name = :2";
  
  /**
   * Yields one row per distribution of the application that also has a configuration row, so an
   * application without either yields no rows. Column 4, the application status, is the one
   * getStatus() acts on.
   */
  private static final String getStatusStmt =
    "SELECT a.application_short_name, d.mobile_os, a.display_type, a.status\n" +
    "FROM   fnd_mbl_distributions d, fnd_mbl_configurations c, fnd_mbl_application a\n" +
    "WHERE  c.application_id = a.application_id\n" +
    "AND    d.application_id = a.application_id\n" +
    "AND    a.application_bundle_id = :1\n";

  private static String getAppId =
    "select application_id from fnd_mbl_application where application_bundle_id = :1";

  /**
   * A null result from this query is how config() recognises an unknown bundle id.
   */
  private static String getAppType =
    "select application_type from fnd_mbl_application where application_bundle_id = :1";

  /**
   * XML error body. Each error path in config() swaps the literal "<message>" for its reason text,
   * so the reason ends up between the tab and the newline.
   */
  private String errorMsg = "<?xml version = '1.0' encoding = 'UTF-8'?>\n" +
    "<Exception xmlns=\"http://xmlns.oracle.com/adf/jndi\">\n" +
    "\t<message>\n</Exception>";

  /**
   * Columns are name, bundle id and status. getApplicationInfo() reads only the first and third
   * and echoes the bundle id it was given.
   */
  private static String getAppInfo =
    "select application_name, application_bundle_id, status from fnd_mbl_application_vl where application_bundle_id = :1";

  /**
   * The subquery resolves the bundle id to its application_id, so no join with fnd_mbl_application
   * is needed here.
   */
  private static String getDistributionInfo =
    "select mobile_os, application_version from fnd_mbl_distributions where application_id = (select application_id from fnd_mbl_application where application_bundle_id = :1)";

  /**
   * Returns parameter rows from the config files whose name equals either :2 or :3.
   * getConnectionInfo() binds the category name and the connections file name there. A row's
   * default_value stands in when its parameter_value is empty. A parameter_type of PROFILE_OPTION
   * marks the value as a profile option name.
   */
  private static String getConnectionInfo = 
    "select b.parameter_name, \n" +
    "a.parameter_value,\n" +
    "b.default_value,\n" +
    "a.parameter_type \n" +
    "from fnd_mbl_config_param_values a,   fnd_mbl_config_params b, \n" +
    "fnd_mbl_application c,   fnd_mbl_config_files d,  fnd_mbl_configurations e\n" +
    "where c.application_type = d.application_type  and d.file_id = b.file_id\n" +
    "and b.parameter_id = a.parameter_id  and c.application_id = e.application_id\n" +
    "and d.file_id = e.file_id  and e.configuration_id = a.configuration_id\n" +
    "and c.application_bundle_id = :1  and d.file_name in (:2,:3)";

  /**
   * nvl turns a null sub_category into HTTP_BASIC. If the bundle id has no configuration rows, the
   * query returns nothing and no default applies.
   */
  private static String getSubCategoryType =
    "select nvl(sub_category, 'HTTP_BASIC') \n" +
    "from fnd_mbl_configurations \n" +
    "where application_id in \n" +
    "   (select application_id \n" +
    "  from fnd_mbl_application \n" +
    "   where application_bundle_id = :1)";

  private static final String CONNECTIONS_FILE = "connections.xml";
  private static final String EBS_MOBILE_CONFIG_FILE = "ebs-mobile-config.xml";
  /**
   * Body returned for connections.xml when the application type is MAF20.
   */
  private static final String DUMMY_XML="<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<ebs-mobile-config/>";
  /**
   * Body returned for ebs-mobile-config.xml when the bundle id has no application type.
   */
  private static final String EMPTY_APP_INFO="<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<ebs-mobile-config>\n<app-info/>\n</ebs-mobile-config>";
  private static final String STATUS_NOT_CONFIGURED="Configuration file cannot be fetched as the application is not Configured";
  private static final String STATUS_DISABLED="Configuration file cannot be fetched as the application configuration is Disabled";
  /**
   * Query parameter names in the name=value form; config() matches them ignoring case.
   */
  private static final String BUNDLE_ID_PARAM="bundleId";
  private static final String FILE_NAME_PARAM="file";
  /**
   * Map key under which getDistributionInfo() stores the application version, whatever the row's
   * mobile_os is.
   */
  private static final String IOS_OS = "IOS";
  /**
   * Bound as the first file name in getConnectionInfo, alongside CONNECTIONS_FILE.
   */
  private static final String CONNECTIONS_CATEGORY = "Connection Settings";
  private static final String PARAM_TYPE_PROFILE = "PROFILE_OPTION";
  
  private static final String getEventStatus = "select status from WF_EVENTS_VL where name = :1";
  /**
   * Filters only by preference name and the FNDMBL module; no user column is bound.
   */
  private static final String getPreferenceValue = "select preference_value from FND_USER_PREFERENCES where preference_name = :1 and module_name = 'FNDMBL'";

  /**
   * Selects the NOTIFICATION_BUSINESS_EVENT parameter of the application's Push Notifications
   * file. getPushApplnStatus() treats its parameter_value (column 2) as a workflow business event
   * name.
   */
  private static final String getPushInfo =
    "select b.parameter_name, \n"+
    "    a.parameter_value, \n"+
    "    b.default_value, \n"+
    "    a.parameter_type, \n"+
    "    b.sub_category \n"+
    "    from fnd_mbl_config_param_values a, \n"+
    "         fnd_mbl_config_params b, \n"+
    "         fnd_mbl_application c, \n"+
    "         fnd_mbl_config_files d, \n"+
    "         fnd_mbl_configurations e \n"+
    "    where c.application_type = d.application_type  and d.file_id = b.file_id  \n"+
    "             and b.parameter_id = a.parameter_id  and c.application_id = e.application_id  \n"+
    "             and d.file_id = e.file_id  and e.configuration_id = a.configuration_id  \n"+
    "             and c.application_bundle_id = :1  and d.file_name = 'Push Notifications' and b.parameter_name = 'NOTIFICATION_BUSINESS_EVENT'";
  
  /**
   * PL/SQL call whose function result comes back through out parameter 1; :2 is the bundle id.
   */
  private static final String getPushNtfSystemStatus = "BEGIN :1 := FND_MBL_NOTIFICATION.GetSystemStatus(:2); END;";
  
  public ConfigService() {
    super();
  }
    
  /**
   * Two URL shapes are accepted: a path form such as "bundleId=com.a/connections.xml", possibly
   * after another parameter and '&', and a parameter form such as
   * "bundleId=com.a&file=connections.xml". The method writes status and body straight to the
   * servlet response and returns nothing. The response is either an XML file or the errorMsg body.
   */
  @GET
  @IgnoreTemplate
  public void config() throws RestServiceException {
    WebAppsContext wctx = null;
    HttpServletRequest req = null;
    HttpServletResponse res = null;
    StringBuffer output = new StringBuffer();
    int ins;
    String queryString = null;
    PrintWriter out = null;
    String bundleId = null;
    String fileName = null;
    String pathInfo = null;
        
    // RestContext supplies the application context, request and response for the call being
    // served.
    wctx = RestContext.getWebAppsContext();
    writeLog(wctx, this, 2, "config(): BEGIN");
    
    req = RestContext.getRequest();    
    res =  RestContext.getResponse();
    
    try {
      // The writer is taken first so that every later error path, including the outer catch, can
      // print its body.
      out = res.getWriter();
    
      pathInfo = req.getPathInfo();
      queryString = req.getQueryString();
      writeLog(wctx, this, 1, "config(): URL Path Info - " + pathInfo);
      writeLog(wctx, this, 1, "config(): URL getContextPath - " + req.getContextPath());
      writeLog(wctx, this, 1, "config(): URL getQueryString - " + req.getQueryString());
      writeLog(wctx, this, 1, "config(): URL getRequestURI - " + req.getRequestURI());
      writeLog(wctx, this, 1, "config(): URL getServletPath - " + req.getServletPath());

            
      // In the path form, keeps only what follows the first '&', so
      // "x=1&bundleId=com.a/connections.xml" becomes
      // "bundleId=com.a/connections.xml". With no '&', indexOf gives -1 and the whole string is
      // kept. A null query string throws here and is answered by the outer catch.
      if (queryString.indexOf("/") > 0) {
        queryString = queryString.substring(queryString.indexOf("&") + 1);
      }

      writeLog(wctx, this, 1, "config(): QueryString parameters - " + queryString);

      // Path form: the text is split at each '/'. Everything after the first '=' of the first
      // piece becomes the bundle id; the second piece is the file name.
      // "bundleId=com.a/connections.xml" gives "com.a" and "connections.xml". The name before '='
      // is not checked. Values come from the raw query string, so percent-encoded characters stay
      // encoded.
      if(queryString.indexOf("/") > 0){
        String[] params = queryString.split("/");
        bundleId =  params[0].substring(params[0].indexOf("=") + 1);
        fileName = params[1];
      }
      else{
        // Parameter form: each pair is split at its first '='. Unknown names are ignored, and a
        // repeated name keeps its last value. A pair with no '=' gives eq of -1, so substring(0,
        // -1) throws, and the outer catch answers it.
        String[] params = queryString.split("&");
        for( String param : params) {
          int eq = param.indexOf("=");
          String paramName  = param.substring(0, eq);
          if( BUNDLE_ID_PARAM.equalsIgnoreCase(paramName)){
            bundleId = param.substring(eq + 1);
          }
          else {
            if( FILE_NAME_PARAM.equalsIgnoreCase(paramName)){
              fileName = param.substring(eq + 1);
            }
          }
        }
      }
    
    
      // A missing bundle id or file name is answered with 400 and the error body.
      if(queryString == null || bundleId == null || fileName == null) {
        writeLog(wctx, this, 1, "config(): Insufficient URL path to locate configuration file");
        res.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        errorMsg = errorMsg.replace("<message>", "Insufficient URL path to locate configuration file");
        out.print(errorMsg);
        return;
      }
      else {
        writeLog(wctx, this, 1, "config(): Application Bundle ID - " + bundleId);
        writeLog(wctx, this, 1, "config(): Configuration File Name - " + fileName);

        // Both lookups run before any branch. appType is null when no application row matches (or
        // the query failed). getStatus() falls back to "NOT CONFIGURED" when it finds nothing.
        String appType = getAppType(wctx, bundleId);
        String status = getStatus(wctx, bundleId);
        
        // Only connections.xml and ebs-mobile-config.xml produce a body; any other file name
        // writes nothing and goes on to the END log.
        if( ! CONNECTIONS_FILE.equals(fileName)) {
          if (EBS_MOBILE_CONFIG_FILE.equals(fileName)) {
            // For ebs-mobile-config.xml, status is not checked here. An unknown bundle id still
            // gets 200 with an empty app-info element, and a known one gets the generated
            // document.
            if(appType == null){
              res.setContentType("application/xml");
              out.print(EMPTY_APP_INFO);
              res.setStatus(HttpServletResponse.SC_OK);  
              return;
            } else {
              res.setContentType("application/xml");
              // getEBSMobileConfigData() returns null when marshalling fails, and
              // PrintWriter.print then writes the text "null".
              out.print(getEBSMobileConfigData(wctx, bundleId));
              res.setStatus(HttpServletResponse.SC_OK);
              writeLog(wctx, this, 1, "config(): Case 3: App Type is MAF20 and Filename is ebs-mobile-config.xml");
            }
          }
        } else {
          try{
           
            // connections.xml checks run in this order: unknown application (404), then a blocking
            // status (404), then dispatch on type. A disabled or unconfigured application of
            // either type therefore never reaches its file.
            if(appType == null){
              writeLog(wctx, this, 5, "config(): Invalid Application Bundle ID");
              res.setStatus(HttpServletResponse.SC_NOT_FOUND);
              errorMsg = errorMsg.replace("<message>",  "Invalid Application Bundle ID");
              out.print(errorMsg);
              return;
            } 
            else if(status != null && (status.equalsIgnoreCase("NOT CONFIGURED") || status.equalsIgnoreCase("DISABLED"))) {
              writeLog(wctx, this, 5, "config(): Configuration file not returned because status is " + status);
              String msg;
              res.setStatus(HttpServletResponse.SC_NOT_FOUND);
              // getStatus() returns only upper-case values, so this exact comparison picks the
              // disabled text; every other status reaching here gets the not-configured text.
              msg = status.equals("DISABLED") ? STATUS_DISABLED : STATUS_NOT_CONFIGURED;
              errorMsg = errorMsg.replace("<message>",  msg );
              out.print(errorMsg);
              return;
            } 

            else if ("ADFM11".equals(appType)) {              
              // ADFM11 applications get their stored connections.xml. A null CLOB means no row
              // matched or the query failed.
              CLOB confCLOB = getConfigFile(wctx, bundleId, fileName);
      
              if(confCLOB == null) {
                writeLog(wctx, this, 1, "config(): Unable to retrieve configuration file - " + fileName);
                res.setStatus(HttpServletResponse.SC_NOT_FOUND);
                errorMsg = errorMsg.replace("<message>", "Unable to retrieve configuration file");
                out.print(errorMsg);
                return;
              }
              writeLog(wctx, this, 1, "config(): Configuration file retrieved");

              // The CLOB is copied one character at a time until read() returns -1, then written
              // out whole.
              Reader reader = confCLOB.getCharacterStream();
              while( (ins=reader.read()) != -1) {
                output.append( ( char ) ins ) ;
              }
              writeLog(wctx, this, 1, "config(): Configuration file: " + output.toString()) ;
              res.setContentType("application/xml");
              out.print(output.toString());

              res.setStatus(HttpServletResponse.SC_OK);
              writeLog(wctx, this, 1, "config(): Case 1: App type is ADFM11 and Filename is connections.xml. Status-quo.");
              writeLog(wctx, this, 1, "config(): Configuration file returned successfully");
            }
            else if("MAF20".equals(appType)){
              // MAF20 applications get an empty ebs-mobile-config root instead of a stored file.
              // Any other application type writes nothing here.
              res.setContentType("application/xml");
              out.print(DUMMY_XML);
              res.setStatus(HttpServletResponse.SC_OK);
              writeLog(wctx, this, 1, "config(): Case 2: App Type is MAF20 and Filename is connections.xml");
            }
          }
          catch( Exception e ) {
            // Failures while fetching or reading the CLOB end here with 404 and "Unable to
            // retrieve configuration file".
            writeLog(wctx, this, 1, "config(): Unable to retrieve configuration file - " + fileName);
            res.setStatus(HttpServletResponse.SC_NOT_FOUND);
            errorMsg = errorMsg.replace("<message>", "Unable to retrieve configuration file");
            out.print(errorMsg);
          }
        }
      }
    }
    catch( Exception e ) {
        // Any other exception, such as a null query string or a pair without '=', is answered with
        // 404 and the insufficient-path text. The same missing-value case without an exception
        // gets 400 instead.
        writeLog(wctx, this, 1, "config(): Unable to retrieve configuration file - " + fileName);
        res.setStatus(HttpServletResponse.SC_NOT_FOUND);
        errorMsg = errorMsg.replace("<message>", "Insufficient URL path to locate configuration file");
        out.print(errorMsg);

        return;
      }

    writeLog(wctx, this, 2, "config(): END");
    return;
  }

  /**
   * Runs all five lookups regardless of status. It fills an EbsMobileConfig tree from their
   * results and marshals it with JAXB into indented XML. Connection settings are added only for
   * usable statuses, and push settings only when push data exists. Returns the XML text, or null
   * if marshalling fails.
   */
  public String getEBSMobileConfigData(WebAppsContext wctx, String bundleId) { 
    writeLog(wctx, this, 2, "getEBSMobileConfigData(): BEGIN");

    // getApplicationInfo() leaves its map empty on a SQL error, so these gets then yield null and
    // the app-info fields are set to null.
    Map appMap = getApplicationInfo(wctx, bundleId);
    Map distMap = getDistributionInfo(wctx, bundleId);
    Map connMap = getConnectionInfo(wctx, bundleId);
    String subCategoryType = getConnectionSubCategory(wctx, bundleId);
    Map pushMap = getPushNotificationInfo(wctx, bundleId);
    
    String returnXML = null;
    
    EbsMobileConfig mobilecfg = new EbsMobileConfig();
    EbsMobileConfig.AppInfo appInfoVO = new EbsMobileConfig.AppInfo();
    appInfoVO.setName((String)appMap.get("name"));
    appInfoVO.setBundleId((String)appMap.get("bundleId"));
    appInfoVO.setStatus((String)appMap.get("status"));

    EbsMobileConfig.AppInfo.Distributions distVO = new EbsMobileConfig.AppInfo.Distributions();

    // distMap holds at most one entry, keyed "IOS", so at most one distribution element is
    // produced. Only its version is set.
    Iterator keys = distMap.keySet().iterator();
    
    List distVOList = distVO.getDistribution();
    while(keys.hasNext()){
      EbsMobileConfig.AppInfo.Distributions.Distribution VO = new EbsMobileConfig.AppInfo.Distributions.Distribution();
      VO.setVersion((String)distMap.get(keys.next()));
      distVOList.add(VO);
    }
    appInfoVO.setDistributions(distVO);
    mobilecfg.setAppInfo(appInfoVO);


    // Status here is the raw fnd_mbl_application_vl value, compared ignoring case against
    // "NOT_CONFIGURED" and "DISABLED". A null status counts as usable and includes the connection
    // settings.
    String status = (String)appMap.get("status");
    boolean fetchConnDetails = ! ("NOT_CONFIGURED".equalsIgnoreCase(status) || "DISABLED".equalsIgnoreCase(status));
    
    if ( fetchConnDetails){
      EbsMobileConfig.ConnectionSettings connectionVO = new EbsMobileConfig.ConnectionSettings();
      // Either the configured sub category, HTTP_BASIC when that column is null, or null when the
      // application has no configuration row.
      connectionVO.setAuthServerType(subCategoryType);
      
      List connVOList = connectionVO.getParam();
      // connMap is a HashMap, so the order of the param elements is not fixed from one call to the
      // next.
      Iterator connkeys = connMap.keySet().iterator();
      while(connkeys.hasNext()){
        EbsMobileConfig.ConnectionSettings.Param VO = new EbsMobileConfig.ConnectionSettings.Param();
        String key = (String)connkeys.next();
        VO.setName(key);
        VO.setValue((String)connMap.get(key));
        connVOList.add(VO);
      }
      mobilecfg.setConnectionSettings(connectionVO);
    }

    // pushMap is either empty or holds exactly PUSH_STATUS and ANDROID_SENDER_ID, and either value
    // may be null.
    EbsMobileConfig.PushNotifications pushVO = new EbsMobileConfig.PushNotifications();
    
    List pushVOList = pushVO.getParam();
    Iterator pushkeys = pushMap.keySet().iterator();
    while(pushkeys.hasNext()){
    EbsMobileConfig.PushNotifications.Param VO = new EbsMobileConfig.PushNotifications.Param();
    String key = (String)pushkeys.next();
    VO.setName(key);
    VO.setValue((String)pushMap.get(key));
    pushVOList.add(VO);
    }
    
    //Only include Push if push parameters are defined for the application

    if (!pushMap.isEmpty())
      mobilecfg.setPushNotifications(pushVO);
    
    
    try {
        StringWriter sw = new StringWriter();
        // A new JAXBContext is built on every call. Any JAXBException is logged, and returnXML
        // stays null.
        JAXBContext jaxbContext = JAXBContext.newInstance(EbsMobileConfig.class);
        Marshaller marshaller = jaxbContext.createMarshaller();
                
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        marshaller.marshal(mobilecfg, sw);
        returnXML = sw.toString();
        writeLog(wctx, this, 1, "XML OUTPUT: " + "\n" + returnXML);
      }
    catch (JAXBException e) {
      writeLog(wctx, this, 5, "getEBSMobileConfigData(): Exception while Marshalling XML");
    }

    writeLog(wctx, this, 2, "getEBSMobileConfigData(): END");
    return returnXML;
  }

  /**
   * Builds a map with keys name, bundleId and status. If several rows match, the last one's values
   * win. With no rows, name and status are null while bundleId echoes the argument. On a SQL error
   * the map stays empty.
   */
  private Map getApplicationInfo(WebAppsContext wctx, String bundleId){
    writeLog( wctx, this, 2, "getApplicationInfo(): BEGIN");
    Connection conn = null;
    OraclePreparedStatement oraclePreparedStatement = null;
    OracleResultSet rs = null;
    Map appinfo = new HashMap<>();

    try{
      conn = wctx.getJDBCConnection();
      oraclePreparedStatement =
          (OraclePreparedStatement)conn.prepareCall(getAppInfo);
        oraclePreparedStatement.setString(1, bundleId);
        rs = (OracleResultSet)oraclePreparedStatement.executeQuery();

        String applicationName = null;
        String status = null;
        
        while( rs.next()) {
          applicationName = rs.getString(1);
          status = rs.getString(3);
         
          writeLog(wctx, this, 1, "getApplicationInfo(): Application Name: " + applicationName );
          writeLog(wctx, this, 1, "getApplicationInfo(): Status: " + status );
        }

        appinfo.put("name", applicationName );
        appinfo.put("bundleId",  bundleId);
        appinfo.put("status", status);

      } catch (SQLException e) {
        writeLog(wctx, this, 5, "getApplicationInfo(): Unable to fetch application information");
      } finally{
        try{
            rs.close();
            oraclePreparedStatement.close();
        }catch (SQLException sqlEx) {}
      }
 
    writeLog( wctx, this, 2, "getApplicationInfo(): END");
    
    return appinfo;
  }

  /**
   * Reads only the first row. Its application_version is stored under the "IOS" key whatever
   * mobile_os holds, and mobile_os is only logged. No rows or a SQL error leave the map empty.
   */
  private Map getDistributionInfo(WebAppsContext wctx, String bundleId){
    writeLog( wctx, this, 2, "getDistributionInfo(): BEGIN");
    Connection conn = null;
    OraclePreparedStatement oraclePreparedStatement = null;
    OracleResultSet rs = null;
    Map distinfo = new HashMap<>();
    try {
      conn = wctx.getJDBCConnection();
      oraclePreparedStatement =
          (OraclePreparedStatement)conn.prepareCall(getDistributionInfo);
        oraclePreparedStatement.setString(1, bundleId);
        rs = (OracleResultSet)oraclePreparedStatement.executeQuery();

        String mobileOS = null;
        String appVersion = null;

        if( rs.next()) {
          mobileOS = rs.getString(1);
          appVersion = rs.getString(2);
         
          distinfo.put(ConfigService.IOS_OS, appVersion );
          writeLog(wctx, this, 1, "getDistributionInfo(): Mobile OS: " + mobileOS);
          writeLog(wctx, this, 1, "getDistributionInfo(): Application Version: " + appVersion);
        }

      } catch (SQLException e) {
        writeLog(wctx, this, 5, "getDistributionInfo(): Unable to fetch Distribution information");
      } finally{
        try{
            rs.close();
            oraclePreparedStatement.close();
        }catch (SQLException sqlEx) {}
      }
 
    writeLog( wctx, this, 2, "getdistributionInfo(): END");
    
    return distinfo;
  }

  /**
   * Maps each connection parameter name to its resolved value. A later row with the same name
   * overwrites an earlier one. On a SQL error, rows read so far stay in the map.
   */
  private Map getConnectionInfo(WebAppsContext wctx, String bundleId){
    writeLog(wctx, this, 2, "getConnectionInfo(): BEGIN");

    Connection conn = null;
    OraclePreparedStatement oraclePreparedStatement = null;
    OracleResultSet rs = null;
    Map connectioninfo = new HashMap<>();
    try {
      conn = wctx.getJDBCConnection();
      oraclePreparedStatement =
          (OraclePreparedStatement)conn.prepareCall(getConnectionInfo);
        oraclePreparedStatement.setString(1, bundleId);
        oraclePreparedStatement.setString(2, CONNECTIONS_CATEGORY);
        oraclePreparedStatement.setString(3, CONNECTIONS_FILE);
        rs = (OracleResultSet)oraclePreparedStatement.executeQuery();

        String parameterName = null;
        String parameterValue = null;
        String defaultValue = null;
        String parameterType = null;

        while( rs.next()) {
          parameterName = rs.getString(1);
          parameterValue = rs.getString(2);
          defaultValue = rs.getString(3);
          parameterType = rs.getString(4);
          
          writeLog(wctx, this, 1, "getConnectionInfo(): Parameter Name: " + parameterName );
          writeLog(wctx, this, 1, "getConnectionInfo(): Parameter Value: " + parameterValue);
          writeLog(wctx, this, 1, "getConnectionInfo(): Default Value: " + defaultValue);

          // Falls back to the default value: a row with a null value and a default of "X"
          // continues as "X".
          if (parameterValue == null || "".equals(parameterValue) ) {
            parameterValue = defaultValue;
            
          }

          // For PROFILE_OPTION rows the value is a profile option name. The row with default "X"
          // thus stores FoundationUtil.getProfileValue(wctx, "X").
          if (PARAM_TYPE_PROFILE.equals(parameterType)) {
            parameterValue = FoundationUtil.getProfileValue(wctx, parameterValue);
          }
          
          connectioninfo.put(parameterName, parameterValue);
        }

      } catch (SQLException e) {
        writeLog(wctx, this, 5, "getConnectionInfo(): Unable to fetch Connection information");
      } finally{
        try{
            rs.close();
            oraclePreparedStatement.close();
        }catch (SQLException sqlEx) {}
      }
 
    writeLog(wctx, this, 2, "getConnectionInfo(): END");
    
    return connectioninfo;
  }

  /**
   * Returns an empty map unless the application's push business event has a status. Any non-null
   * status, whatever its value, lets the push system status and the Android sender id through.
   */
  private static Map getPushNotificationInfo(WebAppsContext wctx, String bundleId){
    Map pushinfo = new HashMap<>();

    // No push details unless the application's push business event has a status
    if (getPushApplnStatus(wctx, bundleId) == null) {
      return pushinfo;
    }

    String pushSystemStatus = getPushSystemStatus(wctx, bundleId);
    String androidSenderId = getPreferenceValue(wctx, "ANDROID_SENDER_ID");
    
    pushinfo.put("PUSH_STATUS", pushSystemStatus);
    pushinfo.put("ANDROID_SENDER_ID", androidSenderId);
    return pushinfo;
  }

  /**
   * Runs FND_MBL_NOTIFICATION.GetSystemStatus for the bundle id and returns its VARCHAR result. On
   * a SQL error the stack trace is printed and null is returned.
   */
  private static String getPushSystemStatus( WebAppsContext wctx, String bundleId){
    Connection conn = wctx.getJDBCConnection();

    CallableStatement cstmt = null;
    String status = null;
    
    try {
      cstmt = conn.prepareCall(getPushNtfSystemStatus);
      // JDBC needs the out parameter registered before execute() for getString(1) to read it.
      cstmt.registerOutParameter(1, Types.VARCHAR);
      cstmt.setString(2, bundleId);
      cstmt.execute();
      status = cstmt.getString(1);
    } catch (SQLException e) {
      e.printStackTrace();
    } finally{
      try{
        cstmt.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return status;
  }
  
  /**
   * Works in two steps. It first reads the NOTIFICATION_BUSINESS_EVENT parameter_value, keeping
   * the last row if several match and ignoring default_value. It then looks up that event's
   * status. With no row, eventType stays null; binding null makes name = NULL match nothing in
   * SQL, so the result is null.
   */
  private static String getPushApplnStatus(WebAppsContext wctx, String bundleId) {
    Connection com = null;
    OraclePreparedStatement oraclePreparedStatement = null;
    OracleResultSet rs = null;
    String eventType = null;
    try {
      com = wctx.getJDBCConnection();
      oraclePreparedStatement =
          (OraclePreparedStatement)com.prepareCall(getPushInfo);
      oraclePreparedStatement.setString(1,bundleId);
      rs =
          (OracleResultSet)oraclePreparedStatement.executeQuery();
            
      while (rs.next()) {
        eventType = rs.getString(2);
      }

    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
        try {
          rs.close();
          oraclePreparedStatement.close();
        } catch (SQLException throwables) {
        }
    }
    String businessEventStatus = getEventStatus(wctx, eventType);
    return businessEventStatus;
  }

  
  /**
   * Combines the status of every returned row with a fixed priority: NOT CONFIGURED beats
   * DISABLED, which beats ENABLED. For example, rows ENABLED and DISABLED give "DISABLED". No
   * rows, only unrecognised values, or a SQL error give "NOT CONFIGURED".
   */
  private String getStatus(WebAppsContext wctx, String bundleId){
    writeLog(wctx, this, 2, "getStatus(): BEGIN");
    boolean notConfigured = false;
    boolean disabled = false;
    boolean enabled = false;

    Connection conn = null;
    OraclePreparedStatement oraclePreparedStatement = null;
    OracleResultSet rs = null;

    try {
      conn = wctx.getJDBCConnection();
      oraclePreparedStatement = (OraclePreparedStatement)conn.prepareCall(
        getStatusStmt);
      
      oraclePreparedStatement.setString(1, bundleId );
      rs = (OracleResultSet)oraclePreparedStatement.executeQuery();
      
      String status = null;
      
      while( rs.next()) {
        status = rs.getString(4);
        writeLog(wctx, this, 1, "getStatus(): App Name - "  + rs.getString(1));
        writeLog(wctx, this, 1, "getStatus(): OS - "  + rs.getString(2));
        writeLog(wctx, this, 1, "getStatus(): Status - "  + status);
      
        if( status.equalsIgnoreCase("NOT CONFIGURED")) {
          notConfigured = true;
        } else if(status.equalsIgnoreCase("DISABLED")) {
          disabled = true;
        } else if(status.equalsIgnoreCase("ENABLED")) {
          enabled = true;
        }  
      }
      

      // These returns inside the try still run the finally block, which closes the result set and
      // statement. Only the fallback path logs END.
      if (notConfigured) {
          return "NOT CONFIGURED";
        }
        else if (disabled) {
          return "DISABLED";
        }
        else if (enabled) {
          return "ENABLED";
        }
    } catch (SQLException e) {
      writeLog(wctx, this, 5, "getStatus(): Unable to retrieve application status");
    } finally {
      try{
          rs.close();
          oraclePreparedStatement.close();
      } catch (SQLException sqlEx) {}
    }

    writeLog(wctx, this, 2, "getStatus(): END");
    
    return "NOT CONFIGURED";
  }

   /**
    * Returns the CLOB of the last matching row, or null when none match. SQL errors are logged
    * with the bundle id and file name and then give null rather than propagating.
    */
   private CLOB getConfigFile(WebAppsContext wctx, String bundleId, String fileName)
    throws Exception
  {
    writeLog(wctx, this, 2, "getConfigFile(): BEGIN");
    Connection conn = null;
    OraclePreparedStatement oraclePreparedStatement = null;
    OracleResultSet rs = null;
    CLOB clob = null;

    try {
      conn = wctx.getJDBCConnection();
      oraclePreparedStatement =
          (OraclePreparedStatement)conn.prepareCall(getFileStmt);
      oraclePreparedStatement.setString(1, bundleId );
      oraclePreparedStatement.setString(2, fileName );
      rs = (OracleResultSet)oraclePreparedStatement.executeQuery();

      while( rs.next()) {
        clob = rs.getCLOB(1);
      }
    } catch (SQLException e) {
      writeLog(wctx, this, 5, "getConfigFile(): Error retrieving configuration file " +
                                             fileName + " for bundle id " + bundleId);
      writeLog(wctx, this, 5, "getConfigFile(): " + e.getMessage() );
    } finally {
      try{
          rs.close();
          oraclePreparedStatement.close();
      } catch (SQLException sqlEx) {}
    }
    writeLog(wctx, this, 2, "getConfigFile(): END");
    
    return clob;
  }

  /**
   * Forwards to Utils.log. This class uses level 1 for detail, 2 for BEGIN/END markers and 5 for
   * errors.
   */
  private void writeLog(WebAppsContext wctx, Object obj, int serverity,
                          String message) {
    Utils.log(wctx, obj, serverity, message);
  }

  /**
   * Returns the application_id of the last matching row, or -1 when none match or the query fails.
   */
  private int getAppId(WebAppsContext wctx, String bundleId){

    Connection conn = null;
    OraclePreparedStatement oraclePreparedStatement = null;
    OracleResultSet rs = null;
    int appId = -1;
    
    try {
      conn = wctx.getJDBCConnection();
      oraclePreparedStatement =
          (OraclePreparedStatement)conn.prepareCall(getAppId);
      oraclePreparedStatement.setString(1, bundleId );
      rs = (OracleResultSet)oraclePreparedStatement.executeQuery();

      while( rs.next()) {
        appId = rs.getInt(1);
      }
    } catch (SQLException e) {
      try{
          rs.close();
          oraclePreparedStatement.close();
      } catch (SQLException sqlEx) {}
    }
    return appId;    
  }
  
  /**
   * Returns the type of the last matching row, or null when none match or the query fails.
   * config() reads null as an unknown bundle id.
   */
  private String getAppType(WebAppsContext wctx, String bundleId){

    Connection conn = null;
    OraclePreparedStatement oraclePreparedStatement = null;
    OracleResultSet rs = null;
    String appType = null;
    
    try {
      conn = wctx.getJDBCConnection();
      oraclePreparedStatement =
          (OraclePreparedStatement)conn.prepareCall(getAppType);
      oraclePreparedStatement.setString(1, bundleId );
      rs = (OracleResultSet)oraclePreparedStatement.executeQuery();

      while( rs.next()) {
        appType = rs.getString(1);
      }
    } catch (SQLException e) {
    }
    finally{
      try{
          rs.close();
          oraclePreparedStatement.close();
      } catch (SQLException sqlEx) {}
    }

    return appType;    
  }
  
  /**
   * Takes only the first row. The query has no ORDER BY, so with several configuration rows which
   * one is read is not fixed.
   */
  private String getConnectionSubCategory(WebAppsContext wctx, String bundleId){


    Connection conn  = null;
    OraclePreparedStatement oraclePreparedStatement = null;
    OracleResultSet rs = null;
    String subCategory = null;
    
    try {
      conn = wctx.getJDBCConnection();
      oraclePreparedStatement =
          (OraclePreparedStatement)conn.prepareCall(getSubCategoryType);
      oraclePreparedStatement.setString(1, bundleId);
      rs = (OracleResultSet)oraclePreparedStatement.executeQuery();
      
      if (rs.next()) {
        subCategory = rs.getString(1);
      }
    } catch (SQLException e) {
      e.printStackTrace();
    } finally{
      try{
          rs.close();
          oraclePreparedStatement.close();
      }
      catch (SQLException sqlEx) {}
    }
 
    return subCategory;
  }

  /**
   * Returns the first matching status from WF_EVENTS_VL, or null when none match or the query
   * fails.
   */
  private static String getEventStatus(WebAppsContext wctx, String eventType) {
    Connection com = null;
    OraclePreparedStatement oraclePreparedStatement = null;
    OracleResultSet rs = null;
    String status = null;
    try {
      com = wctx.getJDBCConnection();
      oraclePreparedStatement =
          (OraclePreparedStatement)com.prepareCall(getEventStatus);
      oraclePreparedStatement.setString(1,eventType);
      rs =
          (OracleResultSet)oraclePreparedStatement.executeQuery();
 
      if (rs.next()) {
        status = rs.getString(1);
      }
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      try {
        if(rs != null) {
          rs.close();
          oraclePreparedStatement.close();
        }
      }catch (SQLException sqlEx) {}
    }
    return status;
  }
  
  /**
   * Returns the first matching FNDMBL preference value, or null. The query has no ORDER BY, so
   * with several matching rows which one comes first is not fixed.
   */
  private static String getPreferenceValue(WebAppsContext wctx, String prefName) {
    Connection com = null;
    OraclePreparedStatement oraclePreparedStatement = null;
    OracleResultSet rs = null;
    String prefValue = null;
    try {
        com = wctx.getJDBCConnection();
        oraclePreparedStatement =
            (OraclePreparedStatement)com.prepareCall(ConfigService.getPreferenceValue);
        oraclePreparedStatement.setString(1,prefName);
        rs =
            (OracleResultSet)oraclePreparedStatement.executeQuery();
        
        if (rs.next()) {
          prefValue = rs.getString(1);
        }
      } catch (SQLException e) {
        e.printStackTrace();
      } finally {
        try {
          if(rs != null) {
            rs.close();
            oraclePreparedStatement.close();
          }
        }catch (SQLException sqlEx) {}
     }
     return prefValue;
  }

}
