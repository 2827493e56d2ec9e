/*
 * Supplies the data behind a set of configuration pages. Each public static method takes a
 * rendering context, works out which applications system (the "target") the request is about, and
 * returns a DictionaryData of string keys. The target comes from the page's target property, or
 * from getCurrentAppsName when that property is absent. An explicit target is passed to
 * setCurrentAppsName. The section methods that read live values open an apps database connection,
 * let a fresh ConfigData read from it, return the connection in a finally block, and copy the
 * getters into the map. Every method passes its result to OAMSupportUtil.savePage under its own
 * qualified name before returning it.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.ConfigData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.AppsUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Holds only static constants and static data methods, and nothing reads instance state, so each
 * method works without an instance of the handler.
 */
public class ConfigHandler extends OAMHandler 
{
   
   /**
    * Version Control
    */
   public static final String  RCS_ID = "$Header: ConfigHandler.java 120.1 2006/08/08 21:41:28 devuser noship $";
    
   /**
    * Constants 
    */
   
   private static boolean DEBUG = true;

   private static int MAP_COUNT = 9;

   /**
    * Keys under which getOverviewData stores its values in the returned map. Changing one of these
    * strings changes the key that any reader of the map must look up.
    */
   private static final String APPS_NAME = "appsName";
   private static final String APPS_VERSION = "apps_version";
   private static final String APPS_TYPE = "apps_type";
   private static final String MULTI_ORG_FLAG = "multi_org_flag";
   private static final String MULTI_CURRENCY_FLAG = "multi_currency_flag";
   private static final String PROD_INSTALLED = "prod_installed";
   private static final String DB_HOST = "db_host";
   private static final String DB_VERSION = "db_version";
   private static final String INV_OBJ = "invalid_objects";
   private static final String CP_HOST = "cp_host_name";
   private static final String ICM_PARAMS = "icm_startup_params";
   /**
    * Keys for the three ICM timing values that getCPData stores, each with a localized seconds
    * suffix appended.
    */
   private static final String ICM_SLEEP = "ICM_SLEEP";
   private static final String ICM_PMON = "ICM_PMON";
   private static final String ICM_QSIZE = "ICM_QSIZE";
   /**
    * Apart from ICX_REPORT_SHALL_RENDER, each value key here pairs with a key of the same text
    * plus _NAME, declared below. The _NAME key holds the setting's label and the plain key holds
    * its value.
    */
   private static final String CONC_GSM_ENABLED = "CONC_GSM_ENABLED";
   private static final String CONC_ATTACH_URL = "CONC_ATTACH_URL";
   private static final String CONC_SINGLE_THREAD = "CONC_SINGLE_THREAD";
   private static final String ICX_FORMS_LAUNCHER = "ICX_FORMS_LAUNCHER";
   private static final String APPS_WEB_AGENT = "APPS_WEB_AGENT";
   private static final String APPS_SERVLET_AGENT = "APPS_SERVLET_AGENT";
   private static final String APPS_FRAMEWORK_AGENT = "APPS_FRAMEWORK_AGENT";
   private static final String APPS_PORTAL = "APPS_PORTAL";
   private static final String TCF_HOST = "TCF:HOST";
   private static final String TCF_PORT = "TCF:PORT";
   /**
    * This key holds a Boolean rather than a string. getOtherData sets it to say whether the report
    * rows below were considered at all.
    */
   private static final String ICX_REPORT_SHALL_RENDER = "ICX_REPORT_SHALL_RENDER";
   private static final String ICX_REPORT_LAUNCHER = "ICX_REPORT_LAUNCHER";
   private static final String ICX_REPORT_SERVER = "ICX_REPORT_SERVER";
   private static final String ICX_REPORT_LINK = "ICX_REPORT_LINK";   
   /**
    * The label keys. Whether the label getter returns non-null decides whether either key of a
    * pair is written.
    */
   private static final String CONC_GSM_ENABLED_NAME = "CONC_GSM_ENABLED_NAME";
   private static final String CONC_ATTACH_URL_NAME = "CONC_ATTACH_URL_NAME";
   private static final String CONC_SINGLE_THREAD_NAME = "CONC_SINGLE_THREAD_NAME";
   private static final String ICX_FORMS_LAUNCHER_NAME = "ICX_FORMS_LAUNCHER_NAME";
   private static final String APPS_WEB_AGENT_NAME = "APPS_WEB_AGENT_NAME";
   private static final String APPS_SERVLET_AGENT_NAME = "APPS_SERVLET_AGENT_NAME";
   private static final String APPS_FRAMEWORK_AGENT_NAME = "APPS_FRAMEWORK_AGENT_NAME";
   private static final String APPS_PORTAL_NAME = "APPS_PORTAL_NAME";
   private static final String TCF_HOST_NAME = "TCF:HOST_NAME";
   private static final String TCF_PORT_NAME = "TCF:PORT_NAME";
   private static final String ICX_REPORT_LAUNCHER_NAME = "ICX_REPORT_LAUNCHER_NAME";
   private static final String ICX_REPORT_SERVER_NAME = "ICX_REPORT_SERVER_NAME";
   private static final String ICX_REPORT_LINK_NAME = "ICX_REPORT_LINK_NAME";    
   /**
    * Common prefix for the section key strings below. A prefix is joined directly to the target
    * name with no separator: DATA_CP + "PROD" gives
    * servlet.ui.handlers.config.ConfigHandler:dataCPPROD.
    */
   private static final String FILE_PATH = 
                      "servlet.ui.handlers.config.ConfigHandler";
      
   //	Key prefixes for the per-section data.  
   private static final String DATA_OVERVIEW = FILE_PATH + ":dataOverview";
   private static final String DATA_DATABASE = FILE_PATH + ":dataDatabase";
   private static final String DATA_CP = FILE_PATH + ":dataCP";
   private static final String DATA_FORMS = FILE_PATH + ":dataForms";
   private static final String DATA_WEB = FILE_PATH + ":dataWeb";
   private static final String DATA_OTHER = FILE_PATH +":dataOther";
   private static final String DATA_NODE_TABLE = FILE_PATH+":dataNodeTableList";
   private static final String APPS_NAME_IN_SESSION="configPages:appsNameInSession";
   /**
    * Page keys passed to getNavLinkURL together with a parameter map. CONFIG_OVERVIEW is the page
    * that every sub-tab link points at, and the links differ only in their tab parameter.
    */
   private static final String CONFIG_PAGE_KEY = "CONFIG_OVERVIEW";
   private static final String PROD_PAGE_KEY="PROD_INSTALL";	
   private static final String PROFILES_PAGE_KEY="PROFILES";
   private static final String APPS_INFO_PAGE_KEY="APPS_INFO";    	
   private static final String INIT_PARAMS_PAGE_KEY="INIT_PARAMS";
   private static final String NLS_PARAMS_PAGE_KEY="NLS_PARAMS";
   private static final String ICM_ENV_PAGE_KEY="ICM_ENV";  
   private static final String PROD_PAGE="oam/config/oamInstallInfo";
   private static final String PROFILES_PAGE="oam/config/oamProfiles";
   private static final String INIT_PARAMS_PAGE="oam/config/oamInitParams";  
   private static final String ICM_ENV_PAGE="oam/config/oamIcmEnv"; 
   /**
    * Map keys for links. getOverviewData fills PROD_URL, PROFILES_URL and APPS_INFO_URL,
    * getDatabaseData fills INIT_PARAMS_URL and NLS_PARAMS_URL, and getCPData fills ICM_ENV_URL.
    */
   private static final String PROD_URL="prodInstallUrl";
   private static final String PROFILES_URL="profilesUrl";
   private static final String APPS_INFO_URL="appsInfoUrl";
   private static final String INIT_PARAMS_URL="initParamsUrl";
   private static final String NLS_PARAMS_URL="nlsParamsUrl";
   private static final String ICM_ENV_URL="IcmEnvUrl";      
   /**
    * Page keys for the six Java and JVM links that getWebData builds. Their results go under
    * literal keys such as systemProp_url rather than under named constants.
    */
   private static final String SYSTEM_PROP_PAGE_KEY="SYSTEM_PROP"; 
   private static final String WRAPPER_ENV_PAGE_KEY="WRAPPER_ENV";
   private static final String JAVA_CLASSPATH_PAGE_KEY="JAVA_CLASSPATH";
   private static final String JVM_MEMORY_PAGE_KEY="JVM_MEMORY";
   private static final String JVM_MEMORY_SNAPS_PAGE_KEY="JVM_MEMORY_SNAPSHOTS";
   private static final String JVM_MEMORY_STATS_PAGE_KEY="JVM_MEMORY_STATISTICS";
   private static final String INVALIDOBJ_PAGE_KEY="INVALID_OBJ";  
   private static final String INVALIDOBJ_URL="invalidObjUrl";  
   private static final String INVALID_NUM="invalid";
   /**
    * The only key in the map returned by getHeaderData.
    */
   private static final String HEADER="header";
   
   /**
    * Builds five in-page anchor strings, one per configuration section. Each is a fixed prefix
    * ending in "_HS#" followed by the PageUtil-encoded, localized section title from
    * ConfigResourceBundle. For example, dbid maps to "database_HS#" plus the encoded value of the
    * bundle's DATABASE key. There is no try/catch here, so a missing bundle or key raises
    * MissingResourceException to the caller instead of producing an error page.
    */
   public static DataObject getAnchorData ( RenderingContext context,
                                      String key, 
                                      String path ) 
  {
	  ArrayMap<String,String>  anchorMap = new ArrayMap<String,String>();
	  
	  BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
      // The locale comes from the BajaContext, so the titles, and therefore the encoded anchors,
      // follow the user's language.
      ResourceBundle resourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle" ,
                                                  bajaContext.getLocaleContext().getLocale()) ;
      
      String databaseCached = "database_HS#" + PageUtil.encode(bajaContext,resourceBundle.getString("DATABASE"));
      String cpCached = "cp_HS#" + PageUtil.encode(bajaContext,resourceBundle.getString("CP"));
      String formsCached = "forms_HS#" + PageUtil.encode(bajaContext,resourceBundle.getString("FORMS"));
      String webCached = "web_HS#" + PageUtil.encode(bajaContext,resourceBundle.getString("WEB"));
      String otherCached = "other_HS#" + PageUtil.encode(bajaContext,resourceBundle.getString("OTHER"));
		
      // The five keys dbid, cpid, formsid, webid and otherid do not depend on the target. For a
      // given locale the values are the same for every system.
      anchorMap.put("dbid", databaseCached);
      anchorMap.put("cpid", cpCached);
      anchorMap.put("formsid", formsCached);
      anchorMap.put("webid", webCached);
      anchorMap.put("otherid", otherCached);
				
      DictionaryData cdd=new DictionaryData(anchorMap);
      OAMSupportUtil.savePage(context,
                              "oracle.apps.fnd.oam.servlet.ui.handlers.config.ConfigHandler.getAnchorData" ,
                              cdd) ;      
      
      return cdd;
   }

   /**
    * Produces a one-entry map whose header value is the localized CONFIGURATION_HEADER text
    * followed directly by the resolved target name. Like getAnchorData it has no exception
    * handling, so failures in bundle lookup or target resolution reach the caller.
    */
   public static DataObject getHeaderData ( RenderingContext context,
										    String key, 
                                            String path ) 
   {
	   ArrayMap<String, String> mapData = new ArrayMap<String, String>();
	   	   
	   	   
	   Page bajaPage = BajaRenderingContext.getPage(context);	   
	   String target = bajaPage.getProperty("target");
	   
	   // An explicit target takes precedence and is also passed to setCurrentAppsName. Only when
	   // the page has no target property does the value come from getCurrentAppsName. An empty
	   // string counts as explicit, because only null triggers the fallback.
	   if (target==null) {
	        target = getCurrentAppsName(context);
	   }
	   else {
		   setCurrentAppsName(context,target);
	   }
	   
       ResourceBundle resourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle" ,
                 BajaRenderingContext.getBajaContext(context).getLocaleContext().getLocale()) ;
       String header = resourceBundle.getString("CONFIGURATION_HEADER");
       
       // The header text becomes part of the MessageFormat pattern, so any apostrophe or brace in
       // the localized string is read as pattern syntax, not literal text. With header
       // "Configuration: " and target "PROD", the result is "Configuration: PROD".
       String pattern = header + "{0}";
       Object[] tmpArgs  = new Object[] {target};
       MessageFormat formatter = new MessageFormat (pattern);
       mapData.put(HEADER,formatter.format(tmpArgs));
	   
       DictionaryData cdd=new DictionaryData(mapData);
       OAMSupportUtil.savePage(context,
                               "oracle.apps.fnd.oam.servlet.ui.handlers.config.ConfigHandler.getHeaderData" ,
                               cdd) ;  
	   return(cdd);
   }   
   

   
   
   /**************************************************************************
    * What data should we show the SubTabs.
    */
      
    public static DataObject getSubTabData ( RenderingContext context, 
      String key, String path ) 
   {  
    // Debug information:
    if (DEBUG )Logger.println(
            "IN:oam.servlet.ui.handlers.ConfigHandler->getSubTabData",
                                0);

    // Builds the sub-tab bar model: the index and name of the selected tab plus one destination
    // link per tab. Here target is read from the page only, with no getCurrentAppsName fallback,
    // so every link carries the raw page property, including null.
    ArrayMap<String,String>  subtabMap = new ArrayMap<String,String>(5, 5);
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page bajaPage = BajaRenderingContext.getPage(context);

    String target = bajaPage.getProperty("target");
    String tab = bajaPage.getProperty("tab");

    int iSelectedValue = 0;

    // Maps the tab property to a position: overview 0, database 1, cp 2, forms 3, web 4, other 5.
    // Null or empty becomes "overview" with index 0. An unrecognized value such as "jvm" also gets
    // index 0 but keeps its own text under selected.
    if (tab==null || tab.equals("")) {
        iSelectedValue = 0;
        tab = "overview";
    }
    else if (tab.equals("database")) {
        iSelectedValue = 1;
    }
    else if (tab.equals("cp")) {
        iSelectedValue = 2;
    }
    else if (tab.equals("forms")) {
        iSelectedValue = 3;
    }
    else if (tab.equals("web")) {
        iSelectedValue = 4;
    }
    else if (tab.equals("other")) {
        iSelectedValue = 5;
    }
    else {
        iSelectedValue = 0;
    }

    // The index is stored as a decimal string, for example "2" for the cp tab, because this map
    // holds only strings.
    subtabMap.put("index",String.valueOf(iSelectedValue));
    subtabMap.put("selected",tab);

   // A new two-entry parameter map is built for each of the six links, all aimed at
   // CONFIG_PAGE_KEY and differing only in the tab value. Each result goes under the tab name plus
   // _dest, such as cp_dest.
   ArrayMap<String,String>  mapParams = new ArrayMap<String,String>(2);
   mapParams.put("target",target);
   mapParams.put("tab","overview");
   subtabMap.put("overview_dest",getNavLinkURL(bajaContext,bajaPage,CONFIG_PAGE_KEY,mapParams));

   mapParams = new ArrayMap<String,String>(2);
   mapParams.put("target",target);
   mapParams.put("tab","database");
   subtabMap.put("database_dest",getNavLinkURL(bajaContext,bajaPage,CONFIG_PAGE_KEY,mapParams));

   mapParams = new ArrayMap<String,String>(2);
   mapParams.put("target",target);
   mapParams.put("tab","cp");
   subtabMap.put("cp_dest",getNavLinkURL(bajaContext,bajaPage,CONFIG_PAGE_KEY,mapParams));

   mapParams = new ArrayMap<String,String>(2);
   mapParams.put("target",target);
   mapParams.put("tab","forms");
   subtabMap.put("forms_dest",getNavLinkURL(bajaContext,bajaPage,CONFIG_PAGE_KEY,mapParams));

   mapParams = new ArrayMap<String,String>(2);
   mapParams.put("target",target);
   mapParams.put("tab","web");
   subtabMap.put("web_dest",getNavLinkURL(bajaContext,bajaPage,CONFIG_PAGE_KEY,mapParams));

   mapParams = new ArrayMap<String,String>(2);
   mapParams.put("target",target);
   mapParams.put("tab","other");
   subtabMap.put("other_dest",getNavLinkURL(bajaContext,bajaPage,CONFIG_PAGE_KEY,mapParams));

   // Debug information:
   if (DEBUG )Logger.println(
         "OUT:oam.servlet.ui.handlers.ConfigHandler->getSubTabData",
                                0);    

   DictionaryData cdd = new DictionaryData(subtabMap);
   OAMSupportUtil.savePage(context,
			                "oracle.apps.fnd.oam.servlet.ui.handlers.config.ConfigHandler.getSubTabData" ,
			                cdd) ;      

   return cdd;
                                       
   }


   

   /**
    * Gathers the overview section: the resolved target name, three links to detail pages, and
    * version, product-group type, multi-org flag, multi-currency flag, installed-product and
    * update-time values read through ConfigData. It is the only section method that calls
    * checkAppsName. If that call throws, nothing else is added and the error page is chosen. On
    * every path the map ends with page set to okPage or errPage, plus errMsg on error.
    */
   public static DataObject getOverviewData( RenderingContext context, 
                                      String key, 
                                      String path ) 
   {
      // Debug information:
      if (DEBUG )Logger.println(
                                    "IN:oam.servlet.ui.handlers.ConfigHandler->getOverviewData",
                                                0);
      
      ConfigData data = null;
      BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
      ArrayMap<String,Object> mapData = new ArrayMap<String,Object>(5,5);
      Exception errExc = null;
      Connection appsDBCon = null;
      
      // All work sits in one try block, so any exception from name resolution, link building or
      // the database reads is logged and turned into the error page. Values put into the map
      // before the failure stay in it.
      try {
    	    String cacheKey = null;

            Page bajaPage = BajaRenderingContext.getPage(context);

            String target = bajaPage.getProperty("target");

        	  
            // Target resolution follows the same rule as getHeaderData. checkAppsName and every
            // later step see the resolved name, not the raw page property.
            if (target==null) {
                target = getCurrentAppsName(context);
            }
            else {
                setCurrentAppsName(context,target);
            }
            
            checkAppsName(target,bajaContext);

            ArrayMap<String,String> mapParams = new ArrayMap<String,String>(1);
            mapParams.put("target",target);

            // The name and the three links are stored before any database work, so they are
            // present even when the reads below fail.
            mapData.put(APPS_NAME,target);

            mapData.put(PROD_URL,getNavLinkURL(bajaContext,bajaPage,PROD_PAGE_KEY,mapParams));
            mapData.put(PROFILES_URL,getNavLinkURL(bajaContext,bajaPage,PROFILES_PAGE_KEY,mapParams));
            mapData.put(APPS_INFO_URL,getNavLinkURL(bajaContext,bajaPage,APPS_INFO_PAGE_KEY,mapParams));                
            
            cacheKey = DATA_OVERVIEW + target;
            data = new ConfigData() ;            
            // The update time is captured before the connection is requested and before any read
            // runs.
            data.setUpdateTime(geCurrentDateTimeStringInUserTZ(bajaContext,bajaPage));
            appsDBCon = getAppsDatabaseConnection(context,target);
            // The finally block hands the connection back even when one of the three setters
            // throws, and the null check skips that return for a null connection. The getters
            // below are only read after the connection is back.
            try {
                data.setAppsVersion(appsDBCon);
                data.setProdGroupValue(appsDBCon);
                data.setProdInstalled(appsDBCon);
            } finally {
                if (appsDBCon != null) returnAppsDatabaseConnection(context,appsDBCon);
            }
                        
            mapData.put(APPS_VERSION,data.getAppsVersion());                                    
            mapData.put(APPS_TYPE,data.getProd_group_type());                                    
            mapData.put(MULTI_ORG_FLAG,data.getMulti_org_flag());                                                
            mapData.put(MULTI_CURRENCY_FLAG,data.getMulti_currency_flag());                                                
            mapData.put(PROD_INSTALLED,data.getProdInstalled());                                                                        
            mapData.put("updateTime",data.getUpdateTime());                                                 

      } catch(Exception e) {
         // Logs at level 1 and keeps the exception for the page choice below. The method still
         // returns a map instead of propagating the exception.
         Logger.println(e,1);
         errExc = e;
      }

      if (errExc!=null) {
         mapData.put("page","errPage");
         // errMsg uses toString, so it holds the exception's class name followed by ": " and its
         // message when there is one, e.g. "java.sql.SQLException: ...".
         mapData.put("errMsg",errExc.toString());
      } else {
         mapData.put("page","okPage");
      }

      // Debug information:
      if (DEBUG )Logger.println(
                                    "OUT:oam.servlet.ui.handlers.ConfigHandler->getOverviewData",
                                    0);      
      
      DictionaryData ddd = new DictionaryData(mapData);
      OAMSupportUtil.savePage(context,
                              "oracle.apps.fnd.oam.servlet.ui.handlers.config.ConfigHandler.getOverviewData" ,
                              ddd) ;            
      return ddd;                                           
   }
   
    /**
     * Builds only two links for the database section, for init parameters and NLS parameters, both
     * carrying the resolved target. No database connection is opened, so the error page appears
     * only if target resolution or link building throws.
     */
    public static DataObject getDatabaseData ( RenderingContext context, 
                                String key, 
                                String path ) 
     {
        // Debug information:
        if (DEBUG )Logger.println(
                                      "IN:oam.servlet.ui.handlers.ConfigHandler->getDatabseData",
                                                  0);
        
        ArrayMap<String,Object> mapData = new ArrayMap<String,Object>(5,5);
        Exception errExc = null;
        
        try {
        	  BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
              Page bajaPage = BajaRenderingContext.getPage(context);

              String target = bajaPage.getProperty("target");
        	  
              if (target==null) {
                  target = getCurrentAppsName(context);
              }
              else {
                  setCurrentAppsName(context,target);
              }

              // The parameter map holds just the target, and the two links differ only in their
              // page key.
              ArrayMap<String,String> mapParams = new ArrayMap<String,String>(1);
              mapParams.put("target",target);

              String url1 = getNavLinkURL(bajaContext,bajaPage,INIT_PARAMS_PAGE_KEY,mapParams);
              String url2 = getNavLinkURL(bajaContext,bajaPage,NLS_PARAMS_PAGE_KEY,mapParams);
              
              mapData.put(INIT_PARAMS_URL,url1);
              mapData.put(NLS_PARAMS_URL,url2);
         
        } catch(Exception e) {
           Logger.println(e,1);
           errExc = e;
        }

        if (errExc!=null) {
           mapData.put("page","errPage");
           mapData.put("errMsg",errExc.toString());
        } else {
           mapData.put("page","okPage");
        }

        // Debug information:
        if (DEBUG )Logger.println(
                                      "OUT:oam.servlet.ui.handlers.ConfigHandler->getDatabaseData",
                                      0);      
        
        DictionaryData ddd = new DictionaryData(mapData);
        OAMSupportUtil.savePage(context,
                                "oracle.apps.fnd.oam.servlet.ui.handlers.config.ConfigHandler.getDatabaseData" ,
                                ddd) ;                              
        return ddd;                                           
     }


     /**
      * Fills the CP section with a link to the ICM environment page, three ICM timing values and
      * up to three setting rows. setICMParams and setRestData both read from one connection, which
      * is handed back in a finally block before any value is copied out.
      */
     public static DataObject getCPData ( RenderingContext context, 
                                 String key, 
                                 String path ) 
      {
         // Debug information:
         if (DEBUG )Logger.println(
                                       "IN:oam.servlet.ui.handlers.ConfigHandler->getCPData",
                                                   0);
         
         ConfigData data = null;
         
         ArrayMap<String,Object> mapData = new ArrayMap<String,Object>(5,5);
         Exception errExc = null;
         Connection appsDBCon = null;
         
         try {
        	 BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);

           // The bundle lookups sit inside the try, so a missing NO_VALUE_FOUND or SECONDS key
           // produces the error page rather than an exception.
           ResourceBundle resourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle" ,
                     bajaContext.getLocaleContext().getLocale()) ;
           String noValueFound = resourceBundle.getString("NO_VALUE_FOUND");

         	  String cacheKey = null;
         	  
               Page bajaPage = BajaRenderingContext.getPage(context);

               String target = bajaPage.getProperty("target");
         	  
               if (target==null) {
                   target = getCurrentAppsName(context);
               }
               else {
                   setCurrentAppsName(context,target);
               }

               ArrayMap<String,String> mapParams = new ArrayMap<String,String>(1);
               mapParams.put("target",target);
                                       
               // The link is added before the database reads, so it stays in the map if those
               // reads fail.
               mapData.put(ICM_ENV_URL,getNavLinkURL(bajaContext,bajaPage,ICM_ENV_PAGE_KEY,mapParams));               
               
               cacheKey = DATA_CP + target;
               appsDBCon = getAppsDatabaseConnection(context,target);
               data = new ConfigData();
               try {
                   data.setICMParams(appsDBCon);
                   data.setRestData(appsDBCon);
               } finally {
                   if (appsDBCon != null) returnAppsDatabaseConnection(context,appsDBCon);
               }

               // Each timing value gets a space and the localized SECONDS word appended. A getter
               // result of 30 becomes "30 Seconds" with an English bundle. By string concatenation
               // rules, a null result becomes the text "null" followed by the suffix.
               String sInSec  = " " + resourceBundle.getString("SECONDS");
               String sSleep  = data.getICM_sleep()  + sInSec;
               String sPmon   = data.getICM_pmon()   + sInSec;
               String sQsize  = data.getICM_qsize()  + sInSec;

               mapData.put(ICM_SLEEP,sSleep); 
               mapData.put(ICM_PMON,sPmon);   
               mapData.put(ICM_QSIZE,sQsize); 
                                              
               // A setting row is written only when its label getter is non-null. The label then
               // goes under the _NAME key and the value under the plain key, with the
               // NO_VALUE_FOUND text used when the value is null or empty. A label "GSM Enabled"
               // with value "" gives that label plus the NO_VALUE_FOUND text. A null label writes
               // neither key.
               if (data.getGSM_enabled_name()!=null) {
                   mapData.put(CONC_GSM_ENABLED_NAME,data.getGSM_enabled_name());

                   if (data.getGSM_enabled()!=null && !data.getGSM_enabled().equals("")) {
                       mapData.put(CONC_GSM_ENABLED,data.getGSM_enabled());
                   }
                   else {
                       mapData.put(CONC_GSM_ENABLED,noValueFound);
                   }
               }

               // The attach URL row follows the same label-first rule.
               if (data.getAttach_url_name()!=null) {
                   mapData.put(CONC_ATTACH_URL_NAME,data.getAttach_url_name());

                   if (data.getAttach_url()!=null && !data.getAttach_url().equals("")) {
                       mapData.put(CONC_ATTACH_URL,data.getAttach_url());
                   }
                   else {
                       mapData.put(CONC_ATTACH_URL,noValueFound);
                   }
               }

               // The single-thread row follows the same rule, even when the value getter is null.
               if (data.getSingle_thread_name()!=null) {
                   mapData.put(CONC_SINGLE_THREAD_NAME,data.getSingle_thread_name());

                   if (data.getSingle_thread()!=null && !data.getSingle_thread().equals("")) {
                       mapData.put(CONC_SINGLE_THREAD,data.getSingle_thread());
                   }
                   else {
                       mapData.put(CONC_SINGLE_THREAD,noValueFound);
                   }
               }
                              

         } catch(Exception e) {
            Logger.println(e,1);
            errExc = e;
         }

         if (errExc!=null) {
            mapData.put("page","errPage");
            mapData.put("errMsg",errExc.toString());
         } else {
            mapData.put("page","okPage");
         }

         // Debug information:
         if (DEBUG )Logger.println(
                                       "OUT:oam.servlet.ui.handlers.ConfigHandler->getCPData",
                                       0);      
         
         DictionaryData ddd = new DictionaryData(mapData);
         OAMSupportUtil.savePage(context,
                                 "oracle.apps.fnd.oam.servlet.ui.handlers.config.ConfigHandler.getCPData" ,
                                 ddd) ;                                          
         return ddd;                                           
      }

        /**
         * Fills the forms section with one optional row, the forms launcher. It builds no links
         * and writes the row under the same label-first rule as the CP section.
         */
        public static DataObject getFormsData ( RenderingContext context, 
                                    String key, 
                                    String path ) 
         {
            // Debug information:
            if (DEBUG )Logger.println(
                                          "IN:oam.servlet.ui.handlers.ConfigHandler->getFormsData",
                                                      0);
            
            ConfigData data = null;
            ArrayMap<String,Object> mapData = new ArrayMap<String,Object>(5,5);
            Exception errExc = null;
            Connection appsDBCon = null;
            
            try {
            	
                  ResourceBundle resourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle" ,
                            BajaRenderingContext.getBajaContext(context).getLocaleContext().getLocale()) ;
                  String noValueFound = resourceBundle.getString("NO_VALUE_FOUND");
            	
            	  String cacheKey = null;
            	  
                  Page bajaPage = BajaRenderingContext.getPage(context);

                  String target = bajaPage.getProperty("target");
            	  
                  if (target==null) {
                      target = getCurrentAppsName(context);
                  }
                  else {
                      setCurrentAppsName(context,target);
                  }

                  cacheKey = DATA_FORMS + target;                                        
                  appsDBCon = getAppsDatabaseConnection(context,target);
                  data = new ConfigData() ;                                      
                  try {
                      // setRestData is the only reader used here. The same call serves the CP, web
                      // and other sections, and each section reads a different subset of getters
                      // from it.
                      data.setRestData(appsDBCon);
                  } finally {
                      if (appsDBCon != null) returnAppsDatabaseConnection(context,appsDBCon);
                  }

                  // With a null launcher label the map holds only page, because nothing else is
                  // added in this section.
                  if (data.getForms_launcher_name()!=null) {
                      mapData.put(ICX_FORMS_LAUNCHER_NAME,data.getForms_launcher_name());

                      if (data.getForms_launcher()!=null && !data.getForms_launcher().equals("")) {
                          mapData.put(ICX_FORMS_LAUNCHER,data.getForms_launcher());
                      }
                      else {
                          mapData.put(ICX_FORMS_LAUNCHER,noValueFound);
                      }
                  }
                          

            } catch(Exception e) {
               Logger.println(e,1);
               errExc = e;
            }

            if (errExc!=null) {
               mapData.put("page","errPage");
               mapData.put("errMsg",errExc.toString());
            } else {
               mapData.put("page","okPage");
            }

            // Debug information:
            if (DEBUG )Logger.println(
                                          "OUT:oam.servlet.ui.handlers.ConfigHandler->getFormsData",
                                          0);      
            
            DictionaryData ddd = new DictionaryData(mapData);
            OAMSupportUtil.savePage(context,
                                    "oracle.apps.fnd.oam.servlet.ui.handlers.config.ConfigHandler.getFormsData" ,
                                    ddd) ;                                                      
            return ddd;                                           
         }

   


     /**
      * Fills the web section with four optional rows for agents and the portal, then six links to
      * Java and JVM pages. The links are built after the database reads, so a failure in those
      * reads leaves the map with only page and errMsg.
      */
     public static DataObject getWebData ( RenderingContext context, 
                                 String key, 
                                 String path ) 
      {
         // Debug information:
         if (DEBUG )Logger.println(
                                       "IN:oam.servlet.ui.handlers.ConfigHandler->getWebData",
                                                   0);
         
         ConfigData data = null;
         ArrayMap<String,Object> mapData = new ArrayMap<String,Object>(5,5);
         Exception errExc = null;
         Connection appsDBCon = null;
         
         try {
             BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);

             ResourceBundle resourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle" ,
                       bajaContext.getLocaleContext().getLocale()) ;
             String noValueFound = resourceBundle.getString("NO_VALUE_FOUND");
             
              Page bajaPage = BajaRenderingContext.getPage(context);
           	  
              String target = bajaPage.getProperty("target");
                		  
              String cacheKey = null;
            	  
              if (target==null) {
                  target = getCurrentAppsName(context);
              }
              else {
                  setCurrentAppsName(context,target);
              }
              

              // Target resolution uses the same rule as the other sections, and the connection is
              // requested for the resolved name.
              cacheKey = DATA_WEB + target;
              appsDBCon = getAppsDatabaseConnection(context,target);
              data = new ConfigData();
              try {
                  data.setRestData(appsDBCon);
              } finally {
                  if (appsDBCon != null) returnAppsDatabaseConnection(context,appsDBCon);
              }

              // Four label-and-value pairs, for the web agent, servlet agent, framework agent and
              // portal. Each is written only when its label is non-null.
              if (data.getWeb_agent_name()!=null) {
                  mapData.put(APPS_WEB_AGENT_NAME,data.getWeb_agent_name());

                  if (data.getWeb_agent()!=null && !data.getWeb_agent().equals("")) {
                      mapData.put(APPS_WEB_AGENT,data.getWeb_agent());
                  }
                  else {
                      mapData.put(APPS_WEB_AGENT,noValueFound);
                  }
              }
                          
              if (data.getServlet_agent_name()!=null) {
                  mapData.put(APPS_SERVLET_AGENT_NAME,data.getServlet_agent_name());

                  if (data.getServlet_agent()!=null && !data.getServlet_agent().equals("")) {
                      mapData.put(APPS_SERVLET_AGENT,data.getServlet_agent());
                  }
                  else {
                      mapData.put(APPS_SERVLET_AGENT,noValueFound);
                  }
              }

              if (data.getFramework_agent_name()!=null) {
                  mapData.put(APPS_FRAMEWORK_AGENT_NAME,data.getFramework_agent_name());

                  if (data.getFramework_agent()!=null && !data.getFramework_agent().equals("")) {
                      mapData.put(APPS_FRAMEWORK_AGENT,data.getFramework_agent());
                  }
                  else {
                      mapData.put(APPS_FRAMEWORK_AGENT,noValueFound);
                  }
              }


              if (data.getPortal_name()!=null) {
                  mapData.put(APPS_PORTAL_NAME,data.getPortal_name());

                  if (data.getPortal()!=null && !data.getPortal().equals("")) {
                      mapData.put(APPS_PORTAL,data.getPortal());
                  }
                  else {
                      mapData.put(APPS_PORTAL,noValueFound);
                  }
              }

              
              // One parameter map holding only the target is shared by all six link calls.
              ArrayMap<String,String> mapParams = new ArrayMap<String,String>(1);
              mapParams.put("target",target);

              String url1 = getNavLinkURL(bajaContext,bajaPage,SYSTEM_PROP_PAGE_KEY,mapParams);
              String url2 = getNavLinkURL(bajaContext,bajaPage,WRAPPER_ENV_PAGE_KEY,mapParams);
              String url3 = getNavLinkURL(bajaContext,bajaPage,JAVA_CLASSPATH_PAGE_KEY,mapParams);              
              String url4 = getNavLinkURL(bajaContext,bajaPage,JVM_MEMORY_PAGE_KEY,mapParams);
              String url5 = getNavLinkURL(bajaContext,bajaPage,JVM_MEMORY_SNAPS_PAGE_KEY,mapParams);
              String url6 = getNavLinkURL(bajaContext,bajaPage,JVM_MEMORY_STATS_PAGE_KEY,mapParams);
                    
              // These link keys are literal strings ending in _url and have no named constants in
              // this class.
              mapData.put("systemProp_url",url1);
              mapData.put("wrapperEnv_url",url2);
              mapData.put("javaClasspath_url",url3);
              mapData.put("jvmMemory_url",url4);
              mapData.put("jvmMemorySnaps_url",url5);   
              mapData.put("jvmMemoryStats_url",url6);   

               

         } catch(Exception e) {
            Logger.println(e,1);
            errExc = e;
         }

         if (errExc!=null) {
            mapData.put("page","errPage");
            mapData.put("errMsg",errExc.toString());
         } else {
            mapData.put("page","okPage");
         }

         // Debug information:
         if (DEBUG )Logger.println(
                                       "OUT:oam.servlet.ui.handlers.ConfigHandler->getWebData",
                                       0);      
         
         DictionaryData ddd = new DictionaryData(mapData);
         OAMSupportUtil.savePage(context,
                                 "oracle.apps.fnd.oam.servlet.ui.handlers.config.ConfigHandler.getWebData" ,
                                 ddd) ;                                                               
         return ddd;                                           
      }
    



     /**
      * Fills the other section with TCF host and port rows. When AppsUtil.isVersion115 accepts
      * this class's RCS_ID string, it also fills three report rows and sets a Boolean render flag.
      * It builds no links.
      */
     public static DataObject getOtherData ( RenderingContext context, 
                                 String key, 
                                 String path ) 
      {
         // Debug information:
         if (DEBUG )Logger.println(
                                       "IN:oam.servlet.ui.handlers.ConfigHandler->getOtherData",
                                                   0);
         
         ConfigData data = null;
         ArrayMap<String,Object> mapData = new ArrayMap<String,Object>(5,5);
         Exception errExc = null;
         Connection appsDBCon = null;
         
         try {
        	  ResourceBundle resourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle" ,
                      BajaRenderingContext.getBajaContext(context).getLocaleContext().getLocale()) ;
                String noValueFound = resourceBundle.getString("NO_VALUE_FOUND");
        	 
              // The target is read straight off the page without keeping the Page object, since no
              // links are built here.
              String target = BajaRenderingContext.getPage(context).getProperty("target");
              String cacheKey = null;
            	  
              if (target==null) {
                  target = getCurrentAppsName(context);
              }
              else {
                  setCurrentAppsName(context,target);
              } 

              cacheKey = DATA_OTHER + target;
              // One setRestData call supplies both the TCF rows and the report rows below.
              appsDBCon = getAppsDatabaseConnection(context,target);
              data = new ConfigData();
              try {
                  data.setRestData(appsDBCon);
              } finally {
                  if (appsDBCon != null) returnAppsDatabaseConnection(context,appsDBCon);
              }

              // The host and port rows follow the label-first rule. A labelled port with an empty
              // value shows the NO_VALUE_FOUND text instead.
              if (data.getTCFHost_name()!=null) {
                  mapData.put(TCF_HOST_NAME,data.getTCFHost_name());

                  if (data.getTCFHost()!=null && !data.getTCFHost().equals("")) {
                      mapData.put(TCF_HOST,data.getTCFHost());
                  }
                  else {
                      mapData.put(TCF_HOST,noValueFound);
                  }
              }
                          
              if (data.getTCFPort_name()!=null) {
                  mapData.put(TCF_PORT_NAME,data.getTCFPort_name());

                  if (data.getTCFPort()!=null && !data.getTCFPort().equals("")) {
                      mapData.put(TCF_PORT,data.getTCFPort());
                  }
                  else {
                      mapData.put(TCF_PORT,noValueFound);
                  }
              }
              

              // The check runs on the RCS_ID constant, not on anything about the target, so it
              // gives the same answer for every target. ICX_REPORT_SHALL_RENDER is set on both
              // branches, so it is present after every successful run. The report pairs are
              // written only on the true branch.
              if (oracle.apps.fnd.oam.sdk.util.AppsUtil.isVersion115(RCS_ID)){
            	  mapData.put(ICX_REPORT_SHALL_RENDER, Boolean.TRUE);
                  // Inside the true branch, each of the launcher, server and link rows still
                  // depends on its own label being non-null. The flag can therefore be true while
                  // none of the report rows are present.
                  if (data.getReport_launcher_name()!=null) {
                      mapData.put(ICX_REPORT_LAUNCHER_NAME,data.getReport_launcher_name());

                      if (data.getReport_launcher()!=null && !data.getReport_launcher().equals("")) {
                          mapData.put(ICX_REPORT_LAUNCHER,data.getReport_launcher());
                      }
                      else {
                          mapData.put(ICX_REPORT_LAUNCHER,noValueFound);
                      }
                  }

                  if (data.getReport_server_name()!=null) {
                      mapData.put(ICX_REPORT_SERVER_NAME,data.getReport_server_name());

                      if (data.getReport_server()!=null && !data.getReport_server().equals("")) {
                          mapData.put(ICX_REPORT_SERVER,data.getReport_server());
                      }
                      else {
                          mapData.put(ICX_REPORT_SERVER,noValueFound);
                      }
                  }

                  if (data.getReport_link_name()!=null) {
                      mapData.put(ICX_REPORT_LINK_NAME,data.getReport_link_name());

                      if (data.getReport_link()!=null && !data.getReport_link().equals("")) {
                          mapData.put(ICX_REPORT_LINK,data.getReport_link());
                      }
                      else {
                          mapData.put(ICX_REPORT_LINK,noValueFound);
                      }
                  }            
              }
              else{
              // On this branch none of the ICX_REPORT label or value keys are written.
              mapData.put(ICX_REPORT_SHALL_RENDER, Boolean.FALSE);
              }
              

         } catch(Exception e) {
            Logger.println(e,1);
            errExc = e;
         }

         if (errExc!=null) {
            mapData.put("page","errPage");
            mapData.put("errMsg",errExc.toString());
         } else {
            mapData.put("page","okPage");
         }

         // Debug information:
         if (DEBUG )Logger.println(
                                       "OUT:oam.servlet.ui.handlers.ConfigHandler->getOtherData",
                                       0);      
         
         DictionaryData ddd = new DictionaryData(mapData);
         OAMSupportUtil.savePage(context,
                                 "oracle.apps.fnd.oam.servlet.ui.handlers.config.ConfigHandler.getOtherData" ,
                                 ddd) ;                                                               
         return ddd;                                           
      }   
}
