/*
 * Extends the UIX page broker to run the OAM console. init reads servlet init parameters and
 * system properties in a fixed order, normalizes directory paths and publishes them as named cabo
 * Configuration entries and system properties. It then builds the function security, common,
 * connection and login services and registers them with OAMHandler. Static getters read those
 * entries back, and the diagnostics and custom report getters re-parse the extensions file on each
 * call. Per request, requestStarted applies the user's encoding and locale, and the two global
 * events mark a page so getPageRenderer picks a download or text viewer renderer.
 */
package oracle.apps.fnd.oam.servlet.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.framework.laf.theme.ThemeUtils;
import oracle.apps.fnd.oam.bobj.database.InitParamsParser;
import oracle.apps.fnd.oam.launchMode.apps.srvcs.OAMDBConnectionServiceApps;
import oracle.apps.fnd.oam.launchMode.apps.srvcs.OAMLoginServiceApps;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager;
import oracle.apps.fnd.oam.sdk.srvc.common.CommonService;
import oracle.apps.fnd.oam.sdk.srvc.common.CommonServiceApps;
import oracle.apps.fnd.oam.sdk.srvc.common.CommonServiceBase;
import oracle.apps.fnd.oam.sdk.srvc.connection.database.OAMDBConnectionService;
import oracle.apps.fnd.oam.sdk.srvc.connection.database.OAMDBConnectionServiceBase;
import oracle.apps.fnd.oam.sdk.srvc.functSecurity.AOLFunctionSecurity;
import oracle.apps.fnd.oam.sdk.srvc.functSecurity.FunctionSecurityService;
import oracle.apps.fnd.oam.sdk.srvc.functSecurity.RestrictedModeFunctionSecurity;
import oracle.apps.fnd.oam.sdk.srvc.login.OAMLoginService;
import oracle.apps.fnd.oam.sdk.util.AppsUtil;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.files.FileUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.storage.OAMChartRenderer;
import oracle.apps.fnd.oam.sdk.util.storage.StorageUtil;
import oracle.apps.fnd.oam.sdk.util.support.SQLDeputy;
import oracle.apps.fnd.oam.servlet.ui.handlers.oamUserData;
import oracle.apps.fnd.oam.servlet.ui.util.Bridge;
import oracle.apps.fnd.oam.servlet.ui.util.ICXSessionDeputy;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.PageRenderer;
import oracle.cabo.servlet.event.EventHandler;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.util.FileDownloadRenderer;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.servlet.xml.PageDescriptionCache;
import oracle.cabo.servlet.xml.UIXPageBroker;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.share.error.BaseErrorLog;
import oracle.cabo.share.io.DefaultNameResolver;
import oracle.cabo.share.io.FileInputStreamProvider;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.nls.MutableDecimalFormatContext;
import oracle.cabo.share.nls.MutableLocaleContext;
import oracle.cabo.share.xml.ParserManager;
import oracle.cabo.ui.laf.LookAndFeelManager;
import oracle.cabo.ui.laf.config.ConfigLookAndFeelProvider;

public class oamUIXPageBroker extends UIXPageBroker
{

  /**
   * Standalone flag, set by setLoginMode.
   */
  private boolean _standalone = false;  

  /**
   * Kept from init so destroy can look up the cache and connection services registered for this
   * servlet.
   */
  private ServletConfig _servletConfig;
  /**
   * True when the servletName init parameter is weboamLocal; destroy then skips freeing the web
   * apps contexts.
   */
  private  boolean _isInRestrictedMode = false;

  /**
   * RCS header of this file; its version is checked by _isVersion115.
   **/
  public static final String RCS_ID =
    "$Header: oamUIXPageBroker.java 120.13.12020000.14 2017/08/23 18:35:51 devuser ship $";

  // The name of the configuration to use by default.
  private String DEFAULT_CONFIGURATION_NAME = null;
  /**
   * Last FND_BRANDING_SIZE profile value read by getConfigurationName. There is one field per
   * broker, so each request overwrites the value left by the previous one, and setBrandingSize
   * uses MED while it is null or unrecognized.
   */
  private String FND_BRANDING_SIZE = null;
  /**
   * Created lazily by getPageDescriptionCache and then shared by every page whose name contains
   * oam/tmp.
   */
  private PageDescriptionCache _oam_descriptionCache;

  
  /**
   * Session attribute under which requestStarted looks up the logged in user's oamUserData.
   */
  public static final String _OAM_USER_DATA_KEY =
                  "oracle.apps.fnd.oam.oamUserData";
  
  private static final String packageName = "oracle.apps.fnd.oam.servlet.ui";

  public static final String FILE_DOWNLOAD_ID = "_fid";
  
  public static final String FILE_DEFAULT_NAME = "oamreq.qry" ;
  public static final String FILE_DOWNLOAD_EVENT_NAME = "saveRequestQuery";

  /**
   * System property keys, each built by appending the package name directly, so the name key is
   * oamDBCFileName followed by oracle.apps.fnd.oam.servlet.ui. setDBCFiles writes the name and
   * path keys, and OAM_PATH_CONFIG names the Configuration registered by
   * setOAMUIXPATHConfiguration.
   */
  public static final String OAM_DBC_FILE_NAME = "oamDBCFileName"+packageName;
  public static final String OAM_DBC_FILE_PATH = "oamDBCFilePath"+packageName;
  public static final String OAM_DBC_FILE_VECTOR = "oamDBCFileVector"+packageName;
  public static final String OAM_PATH_CONFIG = "oamPathConfig"+packageName;
  
  /**
   * Static, so these paths are shared by every broker instance in the JVM, and each init
   * overwrites them. FND_TOP feeds APPL_TOP, the DBC path and the 11.5 extensions directory.
   */
  private static String _FND_TOP = null;
  private static String _APPL_TOP = null;
  /**
   * Cabo paths used by the default and swan configurations. setOAMUIXPATHConfiguration derives
   * them from the uix path, and setCaboPath may then replace them from init parameters.
   */
  private static String _CABO_RELATIVE_PATH = null;
  private static String _CABO_REAL_PATH = null;
  /**
   * oam_real_path always ends with a file separator once set. oam_tmp_path is set only when
   * APPLRGF names an existing directory.
   */
  private static String oam_real_path = null;
  private static String oam_output_path = null;
  private static String oam_tmp_path = null;
  public static final String clNm 
	= "oracle.apps.fnd.oam.servlet.ui.oamUIXPageBroker";

  /**
   * Session object key under which requestStarted stores the request encoding.
   */
  public static final String ENCODING_KEY = clNm + ".encoding";
  public static final String OAM_EXTENSIONS_FILE_NAME = "oamextensions";
  /**
   * Extensions file suffixes: the .xml name is tried first, and the .amx name is used only when
   * that file is missing.
   */
  public static final String AMX_FILE_EXT = ".amx";
  public static final String XML_FILE_EXT = ".xml";
  
  /**
   * Configuration registered by setThinGraphConfig, which names only the biaddins.xss style sheet.
   */
  private static final String THIN_GRAPH_CONFIGURATION = "bigraph";
  private static final String THIN_GRAPH_XSS_FILE_NAME = "biaddins.xss";

  /**
   * Url of the OAM Chart Page.
   *
   */
  private static final String OAMCHARTBEAN_PAGE = "oam/dynamicImage/OAMChartBean";
  /**
   * Value written as the oms login mode for the weboamLocal servlet, in place of off.
   */
  public static final String  UIX_VAR_RESTRICTED_MODE = "rm";
  
  /**
   * Base key of the per-servlet OMS login mode configuration.
   */
  public static final String OMS_CONFIG_KEY = "oms_config";
  
  /**
   * System property names read instead of init parameters when _isVersion115 returns false.
   */
  private static final String R12_SYS_PROP_ORACLE_HOME = "oracle.home";
  private static final String R12_SYS_PROP_TNS_ADMIN = "TNS_ADMIN";
  private static final String R12_SYS_PROP_OAM_CONF_DIR = "OAM_CONF_DIR";
  private static final String R12_SYS_PROP_LOGGER_PATH = "OAM_LOG_DIR";
  private static final String R12_SYS_PROP_OA_HTML = "OA_HTML";
  
  
  /**
   * Default constructor that creates the PageFlowEngine.
   **/
  public oamUIXPageBroker()
  {
    // Both global events only mark the page with a boolean property and redirect back to it.
    // getPageRenderer later reads the mark to choose the renderer, so the property names here and
    // there must stay in step.
    setPageFlowEngine(new oamPageFlowEngine());  
    registerUIExtension(JtfUIExtension.getInstance()); 

   registerGlobalEventHandler("_downloadFile",
    new EventHandler()
    {
      public EventResult handleEvent(final BajaContext pageContext,
                                     final Page page,
                                     final PageEvent event)
      {
        //indicate to getPageRenderer to use the file download renderer
        page.setBooleanProperty("_downloadForSaving", true);

        //return the result at page level but keep the event page chain
        Page returnPage = RedirectUtils.getRedirectPage(pageContext,page);
        return new EventResult(returnPage);
      }
    });

   registerGlobalEventHandler("_viewTxtFile",
    new EventHandler()
    {
      public EventResult handleEvent(final BajaContext pageContext,
                                     final Page page,
                                     final PageEvent event)
      {
        //indicate to getPageRenderer to use the text file viewer renderer
        page.setBooleanProperty("_viewTxtFileProperty", true);

        //return the result at page level but keep the event page chain
        Page returnPage = RedirectUtils.getRedirectPage(pageContext,page);
        return new EventResult(returnPage);
      }
    });
  }

  /**
   * requestStarted
   *
   * <p> Sets the request character encoding and the locale from the
   * OMS bridge of the logged in user, if any, before delegating to
   * the superclass.
   * 
   * @param context         The Baja Context
   * @throws                ServletException
   *  
   */
  public void requestStarted( BajaContext context  )
                         throws ServletException
  {
    final HttpServletRequest httpRequest = context.getServletRequest();
    Logger.println("httpRequest.getQueryString()" + httpRequest.getQueryString(), Logger.DEV);
    String FUNCTION_NAME = " RequestedStarted";
    Logger.println("OAM:In"+ FUNCTION_NAME+" in Page Broker:", Logger.DEV);

    // getSession(false) so a request without a session does not create one. In that case no
    // encoding or locale is set and only the superclass runs.
    HttpSession session = context.getServletRequest().getSession(false);


    oamUserData cUser = null;
    Bridge bridge = null;
    String encoding = null;
    Locale defaultLocale = null;

    if (session != null)
    {
      session.getId();
      // Encoding and locale come from the OMS bridge of the login held in the stored oamUserData;
      // any missing link in that chain leaves both null.
      cUser = (oamUserData )OAMHandler.getAttribute(session,  _OAM_USER_DATA_KEY);
      if ((cUser != null) && (cUser.login != null))
      {
         bridge = cUser.login.getOMSBridge();
        if (bridge != null)
        {
        defaultLocale = bridge.getLocale("");

          try{
            // A failure here is only logged and leaves encoding null, so the locale below can
            // still be applied.
            encoding = bridge.getEncoding(context, "");
          }catch(Exception e)
          {
            Logger.println(e, Logger.DEV);
          }
        }
      }
    }

    //now check if we have an encoding
     try {
      // The encoding is applied in three places: the session object, the request parameter decoder
      // and the charset of the response content type.
      if (encoding != null)
      {
        //Set the encoding in the session context
        OAMHandler.setSessionObject(context,  ENCODING_KEY, encoding);
        Logger.println("OAM: setting ENCODING to " + encoding, Logger.DEV);
        context.getPageDecoder().setRequestCharacterEncoding(encoding);
        //now set the content type in the response
        HttpServletResponse httpResponse = context.getServletResponse();
        if (httpResponse != null)
        {
          httpResponse.setContentType("text/html; charset=" + encoding);
        }
        Logger.println("OAM: done setting ENCODING to " + encoding, Logger.DEV);
      }
    }catch(UnsupportedEncodingException UE)
    {
      Logger.println("OAM: ENCODING " + encoding + " is not supported!", Logger.DEV);
       // On an unsupported encoding the decoder and content type fall back to UTF-8. The session
       // object keeps the rejected name, because it was stored before the decoder threw.
       encoding = "UTF-8";
       try {
      context.getPageDecoder().setRequestCharacterEncoding(encoding);
      Logger.println("OAM: set to default encoding " + encoding + "!", Logger.DEV);
      HttpServletResponse httpResponse = context.getServletResponse();
      if (httpResponse != null)
      {
        httpResponse.setContentType("text/html; charset=" + encoding);
      }
      }catch(Exception e)
      {
        Logger.println("OAM: ENCODING " + encoding + " is not supported!", Logger.DEV);
      }
    }

    if (defaultLocale != null)
    {
      // Only the language and country are kept; the variant is replaced by the fixed ORACLE9i.
      Locale newLocale = new Locale(
                           defaultLocale.getLanguage(),
                           defaultLocale.getCountry(),
                           "ORACLE9i"
                           );
      Logger.println("OAM: setting LOCALE to " + newLocale, Logger.DEV);

      try
      {
        MutableLocaleContext mutableLocaleContext = new MutableLocaleContext(newLocale);
        //numeric characters come from the NLS settings of the database session
		Connection con = OAMHandler.getAppsDatabaseConnection(context);
        AppsContext appsContext = null;
        char [] numericChars;
        try
        {
          // The NLS numeric characters string supplies two chars: the first becomes the decimal
          // separator and the second the grouping separator. So ",." gives comma decimals and
          // period grouping.
          appsContext = new AppsContext(con);
          String num_char = appsContext.getNLSLocale().getNLSNumericCharacters();
          numericChars = num_char.toCharArray();
        }
        finally
        {
		  // The connection is handed back and the AppsContext freed even when reading the NLS
		  // locale fails.
		  OAMHandler.returnAppsDatabaseConnection(context, con);
          if (appsContext != null)
          {
            appsContext.free();
          }
        }

        MutableDecimalFormatContext mutableDecimalFormatContext =
                new MutableDecimalFormatContext(
                  mutableLocaleContext.getDecimalFormatContext());
        // A string shorter than two chars, or any other failure in this block, lands in the catch
        // below. That sets a plain LocaleContext for the same locale, without the database
        // separators.
        mutableDecimalFormatContext.setDecimalSeparator(numericChars[0]);
        mutableDecimalFormatContext.setGroupingSeparator(numericChars[1]);
        //now set back to the field of the outer context
         mutableLocaleContext.setDecimalFormatContext(
         mutableDecimalFormatContext);
        context.setLocaleContext(mutableLocaleContext);
      }
      catch(Exception e)
      {
        LocaleContext localeContext=
            new LocaleContext(newLocale);
        context.setLocaleContext(localeContext);
      }

      Logger.println("OAM: done setting LOCALE to " + defaultLocale, Logger.DEV);
    }

    // The superclass runs only after the encoding and locale context are in place on the context.
    super.requestStarted(context);
    FUNCTION_NAME = "Out requestedStarted";
    Logger.println("OAM: "+FUNCTION_NAME+" in Page Broker:", Logger.DEV);
  }

  /**
   * The page whose url matches the OAMCHARTBEAN_PAGE will use an empty event
   * handler, thus disabling event handling for that page.
   *
   * @param pageContext
   * @param page
   * @param event
   * @return EventHandler
   */
  
  protected EventHandler getEventHandler(final BajaContext pageContext,
                                         final Page        page,
                                         final PageEvent   event)
  {
    // The name comparison ignores case, so any capitalization of the chart bean url gets the empty
    // handler; a null page goes to the superclass.
    if((page != null) && page.getName().equalsIgnoreCase(OAMCHARTBEAN_PAGE)) {

      //by returning an empty handler, it disables all event handling for this page.
      EventHandler emptyHandler = new EventHandler() {

        public EventResult handleEvent(BajaContext context,
                                       Page page,
                                       PageEvent event)
        {
          //return null means don't call anything and just continue and
          //render the page, as opposed to redirecting it.
          return null;
        }
      }
      ;
     return emptyHandler;

    }
    return super.getEventHandler(pageContext,page,event);
  }

  /**
   * Chooses the renderer per page: the file download renderer for files
   * to be saved, the text file viewer renderer (given the current session
   * id) for files to be viewed, and the OAMChartRenderer for the
   * OAMChartBean page.
   *
   * @param pageContext
   * @param page
   * @return PageRenderer
   */
  protected PageRenderer getPageRenderer(final BajaContext pageContext,
                                         final Page        page)
  {

    // Checks run in a fixed order: download mark, text viewer mark, chart page, then the
    // superclass. A mark whose renderer comes back null falls through to the next check.
    if (page.getBooleanProperty("_downloadForSaving", false))
    {
        final HttpServletResponse response = pageContext.getServletResponse();
        // These three caching headers are set to null before the renderer is fetched, even when no
        // renderer is returned.
        response.setHeader("Cache-Control", null);
        response.setHeader("Pragma", null);
        response.setHeader("Expires", null);
        
        FileDownloadRenderer renderer =
                   StorageUtil.getFileDownloadRenderer(pageContext, page);
        if (renderer != null)
        {
          return renderer;
        }
    }
    if (page.getBooleanProperty("_viewTxtFileProperty" , false))
    {

       // The session is not created here, so this path expects one to exist from the event
       // request; its id keys the text viewer renderer.
       HttpSession session = pageContext.getServletRequest().getSession(false);
       String sess_id = session.getId();
         
       FileDownloadRenderer renderer =
                     StorageUtil.getTxtFileViewerRenderer(page, sess_id);
      if (renderer != null)
      {
        return renderer;
      }
    }
    
     //the OAMChartBean page is rendered by the OAMChartRenderer only,
     //which decides what image to display
    if (page.getName().equalsIgnoreCase(OAMCHARTBEAN_PAGE))
    {
      OAMChartRenderer renderer = new OAMChartRenderer();
      if (renderer != null) {
        return renderer;
      } 
    }
    
    return super.getPageRenderer(pageContext, page);
  }

  /**
   * initializes the UIXPageBroker
   * @param servlet The servlet that is initializing this.
   * @param parameters the parameters sent from the configuration
   */
  public void init(final Servlet servlet, final ServletConfig parameters)
    throws ServletException
  {
    String funcName = "oam." + clNm + ".init";
    Logger.println(funcName,"In", Logger.DEV);
    // Restricted mode is decided from the servletName init parameter before the superclass init
    // runs, and is kept for destroy.
    _servletConfig = parameters;
    String val = parameters.getInitParameter("oracle.apps.oam.servletName");
    if (JavaUtil.areEqual(val, "weboamLocal"))
    {
      _isInRestrictedMode = true;
    }
    super.init(servlet, parameters);

    // Order matters. The output directory is set before the logger, which uses it as the log
    // directory. FND_TOP is set before APPL_TOP, the DBC files and the support path. The UIX path
    // is set before the cabo overrides and the swan configuration that reads the cabo paths.
    setOAMOutputFile(parameters);
    setLoggerFile(parameters);


    setFNDTOP(parameters);
    setAPPL_TOP();
    setDBParameter(parameters);
    initTraceParameter(parameters);
    setLoginMode(parameters);
    setDBCFiles(parameters);
    setOAMUIXPATHConfiguration(parameters);
    setCaboPath(parameters);
    setOAMCReportsPATHConfiguration(parameters);
    setOAMSupportPATHConfiguration(parameters);
    setOAMORACLE_HOME(parameters);
    setThinGraphConfig();
    // Services are built only after every path and configuration exists, and the swan
    // configuration comes last.
    initOtherGenricServices(parameters);
    createSwanConfig(servlet);
    Logger.println(funcName,"Out", Logger.DEV);
  }

  /**
   * initializes the other generic services according to
   * the servlet mode
   * @param parameters: the parameters sent from the configuration
   **/
  public static void initOtherGenricServices(
                                             ServletConfig parameters)
    throws ServletException
  {
   final String func =
      "oam.oracle.apps.fnd.oam.servlet.ui.oamUIXPageBroker.initOtherGenricServices ";
   Logger.println(func ,"In",Logger.DEV);
   Logger.println(func ,"calling OAMHandler.initServices",Logger.DEV);
   // OAMHandler.initServices runs first. Each service is then initialized with the servlet config
   // and passed to OAMHandler.setService with the servletName value and its interface name.
   OAMHandler.initServices(parameters);
    try
    {
      String par=null;
      FunctionSecurityService functionSecurityService=null;
      par = parameters.getInitParameter("oracle.apps.oam.servletName");
      CommonService oamCommonService  = null;
      OAMDBConnectionService dbAccessService =null;
      // weboamLocal gets the restricted function security and the base common and connection
      // services. Any other servlet name, including a missing one, gets the apps implementations.
      if(JavaUtil.areEqual(par,"weboamLocal"))
      {
         Logger.println(func ,"Servlet Started in Restricted Mode",Logger.LOG);
         Logger.println(func ,"New RestrictedModeFunctionSecurity",Logger.LOG);
         functionSecurityService = new RestrictedModeFunctionSecurity();
         Logger.println(func ,"New CommonServiceBase",Logger.LOG);
         oamCommonService = new CommonServiceBase();
         Logger.println(func ,"new DBConnectionServiceBase",Logger.LOG);
         dbAccessService = new OAMDBConnectionServiceBase();
      }
      else
      {
        Logger.println(func ,"Servlet Started in Apps Mode",Logger.LOG);
        Logger.println(func ,"new AOLFunctionSecurity",Logger.LOG);
        functionSecurityService =
        new AOLFunctionSecurity();
        Logger.println(func ," new CommonServiceApps",Logger.LOG);
        oamCommonService = new CommonServiceApps();
        Logger.println(func ,"new DBConnectionServiceApps",Logger.LOG);
        dbAccessService = new OAMDBConnectionServiceApps();
      }
      if (functionSecurityService == null)
      {
        Logger.println("Fatal Error---Function Security Service is not started",Logger.LOG);
      }
      else
      {
        functionSecurityService.initialize(parameters);
        Logger.println(func ,
                         "init FunctionSecurityService Successfully",Logger.LOG);
        OAMHandler.setService(parameters,par,
                                "oracle.apps.fnd.oam.sdk.srvc.functSecurity.FunctionSecurityService",functionSecurityService);

      }
      if(oamCommonService == null)
      {
         Logger.println("Fatal Error---Common Service is not started",Logger.LOG);
      }
      else
      {
        Logger.println(func ,
                        "init CommonServiceApps",Logger.LOG);
        oamCommonService.initialize(parameters);
        OAMHandler.setService(parameters,par,
                                      "oracle.apps.fnd.oam.sdk.srvc.common.CommonService",oamCommonService);
      }
     if(dbAccessService == null)
      {
          Logger.println("Fatal Error---Connection Service is not started",Logger.LOG);
      }
      else
      {
         Logger.println(func ,"init Database Connection Service",Logger.LOG);
         dbAccessService.initialize(parameters);
         OAMHandler.setService(parameters,par,
                                    "oracle.apps.fnd.oam.sdk.srvc.connection.OAMDBConnectionService",dbAccessService);
      }
      OAMLoginService loginService = null;

        // The login service is the apps implementation in both modes.
        loginService = new OAMLoginServiceApps();

      loginService.initialize(parameters);
        Logger.println(func ,"init OAMLoginServiceApps Service Successfully",
                         Logger.LOG);
      OAMHandler.setService(parameters,par,
                                "oracle.apps.fnd.oam.sdk.srvc.login.OAMLoginService",loginService);
    }
    catch(Throwable t)
    {
      // Any Throwable from creating, initializing or registering a service is rethrown as a
      // ServletException carrying only its message, which fails init.
      final ServletException se = new ServletException(t.getMessage());
      Logger.println(func +"...Exception ---" + t.getMessage(),Logger.LOG);
      throw se;
    }
     Logger.println(func ,"Out",Logger.DEV);

  }

  public static String getOAMRealPath()
  {
    // Returns the real base path that setOAMUIXPATHConfiguration registered under OAM_PATH_CONFIG,
    // or null when that configuration was never registered.
    String basePath = null;
    ConfigurationImpl.sharedInstance();
    Configuration oamPathConfig = Configuration.getConfiguration(OAM_PATH_CONFIG);
    if(oamPathConfig!=null)
    {
      basePath = oamPathConfig.getPath(Configuration.BASE_DIRECTORY, "");
    }
    return basePath;
  }
  
  private void setOAMORACLE_HOME(ServletConfig parameters)
  {
    String oh = null;
    
    // 11.5 reads the sqlplus_home init parameter; otherwise the oracle.home system property is
    // used.
    if (_isVersion115(RCS_ID))
    {
      oh = parameters.getInitParameter("oracle.apps.oam.sqlplus_home");
    }
    else
    {
      oh = System.getProperty(R12_SYS_PROP_ORACLE_HOME);
      Logger.println(clNm, "R12 env System Prop oracle.home=" + oh, Logger.LOG);
    }
    
    
    // Separators are made native and a trailing one is added. For example, /opt/oh gives
    // ORACLE_HOME /opt/oh/ and SQLPLUS_BIN /opt/oh/bin/, which getORACLE_HOME and getSQLPlusBin
    // read back.
    oh = replaceWithRightFileSeperator(oh);
    if(oh != null)
    {
      oh = trimString(oh);
      if(!endsWithFilePathSeperator(oh))
      {
        oh +=  getFilePathSeperator();
      }
      //set the oh + bin
      String ohBin = oh +  "bin" + getFilePathSeperator();
      
      ConfigurationImpl configImpl = new ConfigurationImpl("oracle.apps.fnd.oam.oracle_home");
      configImpl.putProperty("ORACLE_HOME", oh);
      configImpl.putProperty("SQLPLUS_BIN", ohBin);
      configImpl.register();         
      Logger.println("Set oracle.apps.oam.sqlplus_home=" + oh , Logger.LOG);
    }
    else
    {
      Logger.println("Error:oracle.apps.oam.sqlplus_home not configured!" , Logger.LOG);
    }
    // TNS_ADMIN is set up whether or not the home was found.
    setOAMTNS_ADMIN(parameters);
  }

  private void setOAMTNS_ADMIN(ServletConfig parameters)
  {
    String tns = null;
    // The source follows the same rule as the home: the init parameter for 11.5, the TNS_ADMIN
    // system property otherwise. The value gets a trailing separator and is read back by
    // getTNS_ADMIN.
    if (_isVersion115(RCS_ID))
    {
      tns = parameters.getInitParameter("oracle.apps.oam.tns_admin");
    }
    else
    {
      tns = System.getProperty(R12_SYS_PROP_TNS_ADMIN);
      Logger.println(clNm, "R12 env System Prop TNS_ADMIN=" + tns, Logger.LOG);
    }
        
    tns = replaceWithRightFileSeperator(tns);
    if(tns != null)
    {
      tns = trimString(tns);
      if(!endsWithFilePathSeperator(tns))
      {
        tns +=  getFilePathSeperator();
      }
      
      ConfigurationImpl configImpl = new ConfigurationImpl("oracle.apps.oam.tns_admin");
      configImpl.putProperty("TNS_ADMIN", tns);
      configImpl.register();         
      Logger.println("Set oracle.apps.oam.tns_admin=" + tns , Logger.LOG);
    }
    else
    {
      Logger.println("Error:oracle.apps.oam.tns_admin not configured!" , Logger.LOG);
    }
  }  

  public static String getSQLPlusBin()
  {
    // This getter, getTNS_ADMIN and getORACLE_HOME return null when setOAMORACLE_HOME or
    // setOAMTNS_ADMIN found no value and so registered nothing.
    String sqlplusBin = null;
    ConfigurationImpl.sharedInstance();
    Configuration oh_config = Configuration.getConfiguration("oracle.apps.fnd.oam.oracle_home");
    if(oh_config!=null)
    {
      sqlplusBin = (String) oh_config.getProperty("SQLPLUS_BIN");
    }
    return sqlplusBin;
  }
  
  public static String getTNS_ADMIN()
  {
    String tnsAdmin = null;
    ConfigurationImpl.sharedInstance();
    Configuration oh_config = Configuration.getConfiguration("oracle.apps.oam.tns_admin");
    if(oh_config!=null) 
    {
      tnsAdmin = (String) oh_config.getProperty("TNS_ADMIN");
    }
    return tnsAdmin;
  }
 
  public static String getORACLE_HOME()
  {
    String oracleHome = null;
    ConfigurationImpl.sharedInstance();
    Configuration oh_config = Configuration.getConfiguration("oracle.apps.fnd.oam.oracle_home");
    if(oh_config!=null)
    {
      oracleHome = (String) oh_config.getProperty("ORACLE_HOME");
    }
    return oracleHome;
  }


  
  
 
  private void setOAMSupportPATHConfiguration(ServletConfig parameters)
  {
    
    // An explicit support_repository_path wins. Without it the path is APPL_TOP/admin/support, so
    // setAPPL_TOP must already have run.
    String supportPath = replaceWithRightFileSeperator(parameters.getInitParameter("oracle.apps.oam.support_repository_path"));
    
    if(supportPath != null && !endsWithFilePathSeperator(supportPath))
    {
      supportPath +=  getFilePathSeperator();
    }
    if (supportPath == null)
    {
      supportPath = getAPPL_TOP();
      if (supportPath != null) 
      {
        if (!endsWithFilePathSeperator(supportPath)) 
        {
          supportPath += getFilePathSeperator();
        }
        supportPath += "admin" + 
                       getFilePathSeperator() + 
                       "support";
      }
    }
    // A path that does not exist on disk is dropped. The configuration is still registered, only
    // without supportPath, so getOAMSupportPath then finds no value.
    if (!oamUIXPageBroker.checkFile(supportPath)) 
    {
      Logger.println("Message[" + 
                     "oracle.apps.fnd.oam.support_repository_path" + "=" + 
                     supportPath + " does not exist!]", 
                     Logger.LOG);
      supportPath = null;
    }

    ConfigurationImpl configImpl = new ConfigurationImpl("oracle.apps.fnd.oam.support");
    if (supportPath != null) 
    {
      configImpl.putProperty("supportPath", 
                             supportPath);
    }
    configImpl.register();
  }
  
  public static String getOAMSupportPath()
  {
    String supportPath = null;
    ConfigurationImpl.sharedInstance();
    Configuration oamSupportConfig = Configuration.getConfiguration("oracle.apps.fnd.oam.support");
    supportPath = (String) oamSupportConfig.getProperty("supportPath");
    return supportPath;
  }
  
  private void setAPPL_TOP()
  {
    String applTop = null;
    // Splits FND_TOP on both separator kinds, drops the last two elements and rejoins with the
    // native separator, keeping a leading separator. So /u01/appl/fnd/11.5.0 gives /u01/appl. With
    // two elements or fewer, or with no FND_TOP, _APPL_TOP is left unchanged.
    String fndTopVal =  _FND_TOP;

    if (fndTopVal != null)
    {
        //APPL_TOP is FND_TOP without its last two path elements
        String tmp = null;
        Vector vect = new Vector();

        StringTokenizer st = new StringTokenizer(fndTopVal, "\\");
        while(st.hasMoreTokens()) {
          tmp = st.nextToken();

          StringTokenizer stFnd = new StringTokenizer(tmp, "/");
          while(stFnd.hasMoreTokens())
          {
            vect.addElement(stFnd.nextToken());
          }
        }

        if (vect.size() > 2)
        {
          for(int i = 0;i < vect.size() - 2; i++)
          {
            if(applTop == null)
            {
              applTop = (String) vect.elementAt(i);
            }
            else
            {
              applTop += getFilePathSeperator() +  (String) vect.elementAt(i);
            }
          }
          if(fndTopVal.startsWith("\\") || fndTopVal.startsWith("/"))
          {
            applTop = getFilePathSeperator() +  applTop;
          }
          _APPL_TOP = applTop;
          Logger.println("_APPL_TOP=" + _APPL_TOP, Logger.LOG);
        }
    }

  }

  private static boolean checkFile(String path) 
  {
    // Returns true only for a non-null path that exists. One trailing separator is removed first,
    // and any exception counts as false.
    boolean ret = false;
    try 
    {
      if (path != null)
      {
        if (endsWithFilePathSeperator(path))
        {
          path = path.substring(0, path.length() - 1);
        }
        
        File aPath = new File(path);
        if (aPath != null && aPath.exists())
        { 
          ret = true;  
        }
      }
    }
    catch(Exception e)
    {
      //do nothing
    }
    return ret;
  }
  public static String getAPPL_TOP()
  {
  return _APPL_TOP;
  }
 
  private static void _setOAMCreportPath()
  {
    //find the oamextensions file and read the extension directories from it
    String funcName = "oam." + clNm + "._setOAMCreportPath ";
    Logger.println(funcName, "In", Logger.DEV);

    String sqlCreportsPath = null;
    String xmlCreportsPath = null;

    String sqlDiagnosticsPath = null;
    String xmlDiagnosticsMetaPath = null;
    
    //normalize the oam real path
    String uixPath = oam_real_path;
    if(uixPath != null)
    {
      
      uixPath = trimString(uixPath);
      if (!endsWithFilePathSeperator(uixPath))
      {
        uixPath += getFilePathSeperator();
      }
    }
   
    
    //then find the directory of the extensions file
    String oam_conf_dir = null;
    // The extensions directory is FND_TOP/xml for 11.5 and the OAM_CONF_DIR system property
    // otherwise. When that is null, the file is looked for under the oam real path at
    // oam/fnd_top/xml.
    if (_isVersion115(RCS_ID))
    {
      Logger.println(funcName, "_isVersion115(RCS_ID)", Logger.DEV);
      String _fnd_top_val = trimString(_FND_TOP);
      if (!endsWithFilePathSeperator(_fnd_top_val))
      {
        _fnd_top_val += getFilePathSeperator();
      }
      oam_conf_dir = _fnd_top_val +  "xml";
    }
    else
    {
      oam_conf_dir = System.getProperty(R12_SYS_PROP_OAM_CONF_DIR);
      Logger.println(clNm, "R12 env System Prop OAM_CONF_DIR=" + oam_conf_dir, Logger.LOG);
    }
         
    Logger.println(clNm, " OAM Extension Path =" + oam_conf_dir, Logger.SUPPORT);
    //make a file extension at its location
    String oamextension = null;
    if (oam_conf_dir != null)
    {
      oamextension = oam_conf_dir +  getFilePathSeperator() + OAM_EXTENSIONS_FILE_NAME;
    }
    else if(uixPath != null)
    {
      oamextension = uixPath + "oam" + getFilePathSeperator() + "fnd_top" + getFilePathSeperator() + "xml" + 
            getFilePathSeperator() + OAM_EXTENSIONS_FILE_NAME;
    }
    if (oamextension != null)
    {  
      // The .xml file is checked on disk. If it is missing, its last four characters are replaced,
      // so /conf/oamextensions.xml becomes /conf/oamextensions.amx, which is parsed without a
      // further check.
      oamextension += XML_FILE_EXT;
      File f = new File(oamextension);
      Logger.println(clNm," OAM Extension Path =" + oamextension, Logger.DEV);
      //if f doesn't exists then try amx extension
      if (!f.exists())
      {
        Logger.println(clNm," !f.exist " + oamextension, Logger.DEV);
        oamextension = oamextension.substring(0, oamextension.length() - 4) + AMX_FILE_EXT;
      }  
      
    }
    Logger.println("oam extensions meta file name:"  + oamextension,Logger.LOG);
    OAMExtensionParser p = new OAMExtensionParser();
    
    if (oamextension != null)
    {
      try{
        p.parse(oamextension);
        // Both the custom report pair and the diagnostics pair come from the SQL extension top
        // directory: /ext yields /ext/sql/ and /ext/xml/ for each.
        String extPath =  p.getOAMSQLExtMetaTopDir();
        if (extPath != null){
          if (!endsWithFilePathSeperator(extPath))
          {
            extPath += getFilePathSeperator();
          }
          sqlCreportsPath = extPath + "sql" + getFilePathSeperator();
          xmlCreportsPath =  extPath + "xml" + getFilePathSeperator();
        }
        
       //  setup diagnostics location base on oamextension.xml
        extPath =  p.getOAMSQLExtMetaTopDir();
        if (extPath != null){
          if (!endsWithFilePathSeperator(extPath))
          {
            extPath += getFilePathSeperator();
          }
          sqlDiagnosticsPath = extPath + "sql" + getFilePathSeperator();
          xmlDiagnosticsMetaPath =  extPath + "xml" + getFilePathSeperator();
        }
        
      } 
      catch(Exception e)
      {
        // A parse failure is only logged. The paths stay null and the configurations below are
        // registered without those properties.
        Logger.println(e,Logger.LOG);
      }
    } 
    Logger.println("oamDiagnosticsMetaPath=" + xmlDiagnosticsMetaPath, Logger.DEV);
    Logger.println("oamDiagnosticsPath=" + sqlDiagnosticsPath, Logger.DEV);
    ConfigurationImpl configImpl = new ConfigurationImpl("oracle.apps.fnd.oam.oamcreports"); 
    // Each configuration is unregistered and rebuilt, so every call replaces the previous paths
    // rather than adding to them.
    configImpl.unregister(); 
    
    if(xmlCreportsPath != null)
    {   
      configImpl.putProperty("oamCreportsMetaPath", xmlCreportsPath);
    }
    if(sqlCreportsPath != null)
    {
      configImpl.putProperty("oamCreportsPath", sqlCreportsPath);     
    } 
    configImpl.register();
    
    
    ConfigurationImpl confDiagnostics =  new ConfigurationImpl("oracle.apps.fnd.oam.diagnostics"); 
    confDiagnostics.unregister(); 
    if (sqlDiagnosticsPath != null)
    {
      confDiagnostics.putProperty("oamDiagnosticsPath", sqlDiagnosticsPath);
    }
    if (xmlDiagnosticsMetaPath != null)
    {
      confDiagnostics.putProperty("oamDiagnosticsMetaPath", xmlDiagnosticsMetaPath);
    }
    confDiagnostics.register();
    Logger.println(funcName, "Out", Logger.DEV);

  }
  
  
  
  
  
  private void setOAMCReportsPATHConfiguration(ServletConfig parameters)
  {
    

    // The custom_extensions_path init parameter, with native separators and a trailing one,
    // becomes cReportsPath, which getCReportsPath reads. The configuration is registered even when
    // the parameter is absent.
    String customDirPath = replaceWithRightFileSeperator(parameters.getInitParameter("oracle.apps.oam.custom_extensions_path"));
    
    if(customDirPath != null && !endsWithFilePathSeperator(customDirPath))
    {
      customDirPath +=  getFilePathSeperator();
    }
    ConfigurationImpl configImpl = new ConfigurationImpl("oracle.apps.fnd.oam.creports");
    if(customDirPath != null)
    {
      configImpl.putProperty("cReportsPath", customDirPath);
    }
    configImpl.register();
   
  }
  public static String getOAMDiagMetaPath()
  {
    // Each of these four getters re-reads and re-parses the extensions file through
    // _setOAMCreportPath before reading the freshly registered configuration. File changes
    // therefore show up without a restart, at the cost of one parse per call.
    String path = null;
    _setOAMCreportPath(); //this should re-configure the paths with ext file on the fly
    ConfigurationImpl.sharedInstance();
    Configuration oamDiagConfig = Configuration.getConfiguration("oracle.apps.fnd.oam.diagnostics");
    path = (String) oamDiagConfig.getProperty("oamDiagnosticsMetaPath");
    return path;
  }
  
  public static String getOAMDiagPath()
  {
    String path = null;
    _setOAMCreportPath();
    ConfigurationImpl.sharedInstance();
    Configuration oamDiagConfig = Configuration.getConfiguration("oracle.apps.fnd.oam.diagnostics");
    path = (String) oamDiagConfig.getProperty("oamDiagnosticsPath");
    return path;
  }
  
  public static String getOAMCReportsMetaPath()
  {
    String path = null;
    _setOAMCreportPath();
    ConfigurationImpl.sharedInstance();
    Configuration oamCReportsConfig = Configuration.getConfiguration("oracle.apps.fnd.oam.oamcreports");
    path = (String) oamCReportsConfig.getProperty("oamCreportsMetaPath");
    return path;
  }
  
  public static String getOAMCReportsPath()
  {
    String path = null;
    _setOAMCreportPath();
    ConfigurationImpl.sharedInstance();
    Configuration oamCReportsConfig = Configuration.getConfiguration("oracle.apps.fnd.oam.oamcreports");
    path = (String) oamCReportsConfig.getProperty("oamCreportsPath");
    return path;
  }
  
  public static String getCReportsPath()
  {
    String path = null;
    ConfigurationImpl.sharedInstance();
    Configuration customCReportsPathConfig = Configuration.getConfiguration("oracle.apps.fnd.oam.creports");
    path = (String) customCReportsPathConfig.getProperty("cReportsPath");
    return path;
  }
  
  private static void setOAM_TMP_DIR(String tmpDir)
  {
    // Registers the temp directory under oracle.apps.fnd.oam.tmppath only for a non-null path;
    // setOAMOutputFile calls it once the directory exists.
    if (tmpDir != null)
    {
      ConfigurationImpl configImpl = new ConfigurationImpl("oracle.apps.fnd.oam.tmppath");
      configImpl.putProperty("path", tmpDir);
      configImpl.register();
    }   
  }
   
  private void clearTmpFiles() {
    // Runs at init from setOAMUIXPATHConfiguration and again in destroy. It returns at once when
    // neither temp root is known.
    if (oam_real_path == null && oam_tmp_path == null) return;
    if (oam_real_path != null)
    {
      // oam_real_path already ends with a separator, so appending oam/tmp forms a proper path.
      String oam_path = "oam" + FileUtil.getFilePathSeperator() + "tmp";
      File aPath = new File(oam_real_path + oam_path);
      Logger.println("Deleted " + oam_real_path + oam_path, Logger.DEV);
      File[] file_arry = aPath.listFiles();
      if (file_arry != null) 
      {
        for (int i = 0; i < file_arry.length; i++) 
        {
          File file = file_arry[i];
          // A subdirectory's direct entries are deleted before the subdirectory itself, because
          // File.delete leaves a non-empty directory in place. Delete results are not checked.
          if (file.isDirectory()) 
          {
            File[] list_files = file.listFiles();
            if (list_files != null) 
            {
              for (int j = 0; j < list_files.length; j++) 
              {
                list_files[j].delete();
                Logger.println("Deleted " + list_files[j], Logger.DEV);
              }
            }
          }
          file.delete();
          Logger.println("Deleted " + file, Logger.DEV);
        }
      }
    } 
    // The same one-level clean-up is done for the output tmp folder, only when it exists as a
    // directory.
    if (oam_tmp_path != null)
    {
      File aPath = new File(oam_tmp_path);
      if (aPath != null && aPath.exists() && aPath.isDirectory())
      {
        Logger.println("Deleted " + oam_tmp_path, Logger.DEV);
        File[] file_arry = aPath.listFiles();
        if (file_arry != null) 
        {
          for (int i = 0; i < file_arry.length; i++) 
          {
            File file = file_arry[i];
            if (file.isDirectory()) 
            {
              File[] list_files = file.listFiles();
              if (list_files != null) 
              {
                for (int j = 0; j < list_files.length; j++) 
                {
                  list_files[j].delete();
                  Logger.println("Deleted " + list_files[j], Logger.DEV);
                }
              }
            }
            file.delete();
            Logger.println("Deleted " + file, Logger.DEV);
          }
        }
      }
    }
  }
      
  
  
  
  private void setFNDTOP(ServletConfig parameters)
  {
 
    
    // FND_TOP comes only from the system property; the servlet parameters are not read.
    _FND_TOP = System.getProperty("FND_TOP");
    if (_FND_TOP != null) 
    {
      Logger.println("FND_TOP is set to "+_FND_TOP, Logger.LOG);
    }
    else
    {
      Logger.println("FND_TOP is not set.", Logger.LOG);
    }
  }
  
  private void setOAMUIXPATHConfiguration(ServletConfig parameters) 
  {
    // The relative aliases default to /OA_HTML/ and /OA_MEDIA/ and always end in a slash, so oam
    // becomes oam/.
    String relativePath = trimString(parameters.getInitParameter("oracle.apps.oam.oamalias"));
    if(relativePath == null)
    {
      relativePath = "/OA_HTML/";  
    }
    if (!relativePath.endsWith("/"))
    {
      relativePath += "/";
    }
    String basePath = null;
    // A blank or missing uix path leaves the OAM configuration, oam_real_path and the derived cabo
    // paths unset.
    String uixPath = trimString(replaceWithRightFileSeperator(getUixPath(parameters)));
    
    
    if(uixPath != null)
    {
      ConfigurationImpl configImpl = new ConfigurationImpl(OAM_PATH_CONFIG);
      if (!endsWithFilePathSeperator(uixPath))
      {
        uixPath += getFilePathSeperator();
      }
      oam_real_path = uixPath;
      String mediaAlias =  trimString(
                            parameters.getInitParameter("oracle.apps.oam.mediaalias")
                             );
      if(mediaAlias == null)
      {
        mediaAlias = "/OA_MEDIA/";
      }
      if (!mediaAlias.endsWith("/"))
      {
        mediaAlias += "/";
      }
     
      configImpl.putRelativeURI(ConfigurationImpl.IMAGES_DIRECTORY, mediaAlias);
      
      // The base directory maps the relative alias to the real uix path, which getOAMRealPath
      // reads back.
      configImpl.putFullURIAndPath(ConfigurationImpl.BASE_DIRECTORY, relativePath, uixPath);
      
      Logger.println("OAM","Always set oam relative path to "+relativePath,Logger.LOG);
      
      Logger.println("OAM","Make sure that this alias has been setted.",Logger.LOG);  
      Logger.println("OAM","Set oam real path to "+uixPath,Logger.LOG);
       basePath = uixPath;
      configImpl.register();
      
      //init for later use
      _CABO_RELATIVE_PATH = relativePath + "cabo/";
      // The default cabo locations sit under the same base: /OA_HTML/ and /u/html/ give
      // /OA_HTML/cabo/ and /u/html/cabo/. setCaboPath may override both.
      if (endsWithFilePathSeperator(basePath))
      {
       _CABO_REAL_PATH =  basePath + "cabo" + getFilePathSeperator();
      }
      else
      {
        _CABO_REAL_PATH =  basePath + getFilePathSeperator() + "cabo" + getFilePathSeperator();  
      }
    }
    else 
    {
      Logger.println("OAM","Oam real path is not setted. Use default oam base path.",Logger.LOG);
    }
    //clear tmp files
    clearTmpFiles();
  }
  
  private void setCaboPath(ServletConfig parameters) 
  {
    // Each init parameter, when present and non-blank, replaces the matching cabo path and gets a
    // trailing slash or separator. An absent parameter keeps the value from
    // setOAMUIXPATHConfiguration.
    String relativePath = trimString(parameters.getInitParameter("oracle.apps.oam.cabo.relativepath"));
    if(relativePath != null)
    {
      if(relativePath.endsWith("/")) 
      {
        _CABO_RELATIVE_PATH = relativePath;
      }
      else
      {         
        _CABO_RELATIVE_PATH = relativePath + "/";
      }       
    }
    String realPath = trimString(replaceWithRightFileSeperator(parameters.getInitParameter("oracle.apps.oam.cabo.realpath")));
    if (realPath != null)
    {
      if (endsWithFilePathSeperator(realPath))
      {
        _CABO_REAL_PATH = realPath;
      }
      else
      {
        _CABO_REAL_PATH = realPath + getFilePathSeperator();
      }
    }
  }
  
  private void setOAMOutputFile(ServletConfig parameters)
  {
    // Output goes to APPLRGF/oam with a tmp subfolder, each created if missing. When APPLRGF is
    // set but is not an existing directory, oam_output_path keeps the raw property value and
    // oam_tmp_path stays null.
    oam_output_path = System.getProperty("APPLRGF");
    Logger.println("OAM","oam output directory is setted to '"+ oam_output_path +"'",Logger.LOG);
    if (oam_output_path != null) 
    {
      File aPath = new File(oam_output_path);
      if (aPath != null && aPath.exists() && aPath.isDirectory()) 
      {
        if (!endsWithFilePathSeperator(oam_output_path))
        {
          oam_output_path += getFilePathSeperator();
        }
        oam_output_path += "oam";
        aPath = new File(oam_output_path);
        if (!aPath.exists()) 
        {
          aPath.mkdir();
        }
        oam_tmp_path = oam_output_path + getFilePathSeperator() + "tmp";
        aPath = new File(oam_tmp_path);
        if (!aPath.exists()) 
        {
          aPath.mkdir();
        }
        
        setOAM_TMP_DIR(oam_tmp_path);
      }
    } 
  }
  
  private String getUixPath(ServletConfig parameters)
  {
    String uixPath = null;
    // 11.5 reads the UIXPATH init parameter; otherwise the OA_HTML system property is used.
    if (_isVersion115(RCS_ID))
    {
      uixPath = 
        parameters.getInitParameter("oracle.cabo.servlet.xml.UIXPATH");
    }
    else
    {
      uixPath = System.getProperty(R12_SYS_PROP_OA_HTML);
      Logger.println(clNm, "R12 env System Prop OA_HTML=" + uixPath, Logger.LOG);
    }
    return uixPath;
  }
  
  private String getLoggerPath(ServletConfig parameters)
  {
    String lPath = null;
    // 11.5 reads the logger.path init parameter; otherwise the OAM_LOG_DIR system property is
    // used.
    if (_isVersion115(RCS_ID))
    {
      lPath = 
        parameters.getInitParameter("oracle.apps.oam.logger.path");
    }
    else
    {
      lPath = System.getProperty(R12_SYS_PROP_LOGGER_PATH);
      Logger.println(clNm, "R12 env System Prop OAM_LOG_DIR=" + lPath, Logger.LOG);
    }
    
    return lPath;
  }
  
  private void setLoggerFile(ServletConfig parameters)
  {
    // index 0 holds the log directory, index 1 the log file name
    String[] loggerPaths = new String[2]; 
    loggerPaths[0] = getLoggerPath(parameters);
    loggerPaths[1] = 
       parameters.getInitParameter("oracle.apps.oam.logger.filename");
    loggerPaths[0] = replaceWithRightFileSeperator(loggerPaths[0]);
    loggerPaths[1] = 
      replaceWithRightFileSeperator(loggerPaths[1]);

    // A level of DEV, SUPPORT or USER, in any case, selects the logger level; anything else keeps
    // Logger.LOG.
    String level_str = parameters.getInitParameter("oracle.apps.oam.logger.level");
    int logger_level = Logger.LOG;
    if (level_str != null)
    {
      if (level_str.equalsIgnoreCase("DEV")) logger_level = Logger.DEV;
      if (level_str.equalsIgnoreCase("SUPPORT")) logger_level = Logger.SUPPORT;
      if (level_str.equalsIgnoreCase("USER")) logger_level = Logger.LOG;
    }
    
    Logger.getPolicy().setCurrentLogLevel(logger_level);

    String history_str = parameters.getInitParameter("oracle.apps.oam.logger.history");
    // History stays on unless the parameter is OFF. OFF sets -1, which makes toFile receive false.
    int history = 1;
    if (history_str != null)
    {
      if (history_str.equalsIgnoreCase("ON")) 
        history = 1;
      if (history_str.equalsIgnoreCase("OFF"))
        history = -1;
    }
    
    Logger.getPolicy().setCurrentLogLevel(logger_level);
    
    // Without a log path, the directory defaults to the uix path plus oam.
    if(loggerPaths[0] == null)
    {
      String uixPath = replaceWithRightFileSeperator(getUixPath(parameters));
      if(uixPath != null)
      {
        loggerPaths[0] = uixPath;
        if(loggerPaths[0] != null)
        {
          if(endsWithFilePathSeperator(loggerPaths[0]))
          {
            loggerPaths[0] += "oam"; 
          }
          else
          {
            loggerPaths[0] += getFilePathSeperator() + "oam";
          }
        } 
      }
    }
 
    // A non-null output path overrides both the configured and the default directory, so
    // setOAMOutputFile has to run first.
    if (oam_output_path != null)
      loggerPaths[0] = oam_output_path;

    if(loggerPaths[0] != null)
    {
      // A trailing separator is stripped because the file path is later built as directory,
      // separator, name. The name defaults to weboam.log, and any other name without .log gets it
      // appended, so oam becomes oam.log.
      if(endsWithFilePathSeperator(loggerPaths[0]))
      {
        loggerPaths[0] = 
          loggerPaths[0].
          substring(0, loggerPaths[0].length() - 1);

      }
      if(loggerPaths[1] == null)
      {
        loggerPaths[1] = "weboam.log";
      }
      else if (! loggerPaths[1].endsWith(".log"))
      {
        loggerPaths[1] += ".log";
      }
      if ( loggerPaths[0] != null)
      {
        if (history < 0) 
        {
          Logger.toFile(loggerPaths, false); 
        }else {
          Logger.toFile(loggerPaths, true); 
        }
        oamUIXPageBroker.setOAMLogfile( 
              loggerPaths[0]+
              getFilePathSeperator()+ 
              loggerPaths[1]);
        
        // Old files in the log directory are cleaned through Logger with a limit of 7. A failure
        // there is logged and init continues.
        int weboam_log_file = 7;
        try {
          Logger.deleteOldFiles(loggerPaths[0], weboam_log_file);
        } catch (Exception ee)
        {
          Logger.println(ee, Logger.LOG);
        }
      } 
    }
  }
  
  private void setThinGraphConfig()
  {
    // The bigraph configuration is registered at init with only its style sheet name set.
    ConfigurationImpl configImpl = new ConfigurationImpl(THIN_GRAPH_CONFIGURATION);
    configImpl.putProperty(
      ConfigurationImpl.STYLE_SHEET_NAME, THIN_GRAPH_XSS_FILE_NAME);
    configImpl.register();
  }

  /**
   * Same steps as setLoggerFile, except that the output path is not consulted and the directory is
   * logged before old files are deleted.
   */
  private void old_setLoggerFile(ServletConfig parameters)
  {
    // index 0 holds the log directory, index 1 the log file name
    String[] loggerPaths = new String[2]; 
    loggerPaths[0] = getLoggerPath(parameters);
    loggerPaths[1] = 
       parameters.getInitParameter("oracle.apps.oam.logger.filename");
    loggerPaths[0] = replaceWithRightFileSeperator(loggerPaths[0]);
    loggerPaths[1] = 
      replaceWithRightFileSeperator(loggerPaths[1]);

    String level_str = parameters.getInitParameter("oracle.apps.oam.logger.level");
    int logger_level = Logger.LOG;
    if (level_str != null)
    {
      if (level_str.equalsIgnoreCase("DEV")) logger_level = Logger.DEV;
      if (level_str.equalsIgnoreCase("SUPPORT")) logger_level = Logger.SUPPORT;
      if (level_str.equalsIgnoreCase("USER")) logger_level = Logger.LOG;
    }
    
    Logger.getPolicy().setCurrentLogLevel(logger_level);

    String history_str = parameters.getInitParameter("oracle.apps.oam.logger.history");
    int history = 1;
    if (history_str != null)
    {
      if (history_str.equalsIgnoreCase("ON")) 
        history = 1;
      if (history_str.equalsIgnoreCase("OFF"))
        history = -1;
    }
    
    Logger.getPolicy().setCurrentLogLevel(logger_level);
    
    if(loggerPaths[0] == null)
    {
      String uixPath = replaceWithRightFileSeperator(getUixPath(parameters));
      if(uixPath != null)
      {
        loggerPaths[0] = uixPath;
        if(loggerPaths[0] != null)
        {
          if(endsWithFilePathSeperator(loggerPaths[0]))
          {
            loggerPaths[0] += "oam"; 
          }
          else
          {
            loggerPaths[0] += getFilePathSeperator() + "oam";
          }
        } 
      }
    }

    if(loggerPaths[0] != null)
    {
      if(endsWithFilePathSeperator(loggerPaths[0]))
      {
        loggerPaths[0] = 
          loggerPaths[0].
          substring(0, loggerPaths[0].length() - 1);

      }
      if(loggerPaths[1] == null)
      {
        loggerPaths[1] = "weboam.log";
      }
      else if (! loggerPaths[1].endsWith(".log"))
      {
        loggerPaths[1] += ".log";
      }
      if (history < 0) 
      {
        Logger.toFile(loggerPaths, false); 
      }else {
        Logger.toFile(loggerPaths, true); 
      }
      oamUIXPageBroker.setOAMLogfile( 
            loggerPaths[0]+
            getFilePathSeperator()+ 
            loggerPaths[1]);
      
      int weboam_log_file = 7;
      try {
        Logger.println("weboam log file directory=" + loggerPaths[0], Logger.LOG);   
        Logger.deleteOldFiles(loggerPaths[0], weboam_log_file);
      } catch (Exception ee)
      {
        Logger.println(ee, Logger.LOG);
      }
    }
  }

  private static void setOAMLogfile(String logFile)
  {
    // Registers the full log file path under oracle.apps.fnd.oam.logfile. getOAMLogfile asks
    // Logger for its current file name instead of reading this entry.
    ConfigurationImpl configImpl = new ConfigurationImpl("oracle.apps.fnd.oam.logfile");
    configImpl.putProperty("oamlogfile", logFile);
    configImpl.register();
  }

  public static String getOAMLogfile()
  {
    return Logger.getCurrentOAMLogFileName();
  }

  private void setDBParameter(ServletConfig parameters)
  {
    // index 0 holds the directory, index 1 the file name
    String[] dbParamFile = new String[2];
    // Only 11.5 reads the path and name from init parameters; otherwise both start null and the
    // defaults below apply.
    if (_isVersion115(RCS_ID))
    {
      dbParamFile[0] = parameters.getInitParameter("oracle.apps.oam.dbInitParams.path");
      dbParamFile[1] = parameters.getInitParameter("oracle.apps.oam.dbInitParams.filename");
      dbParamFile[0] = replaceWithRightFileSeperator(dbParamFile[0]);
      dbParamFile[1] = replaceWithRightFileSeperator(dbParamFile[1]);
    }
    if (dbParamFile[0] == null)
    {
      //default to <uix path>/oam/config
      String uixPath = replaceWithRightFileSeperator(getUixPath(parameters));
      // For example, uix path /u/html gives directory /u/html/oam/config, and the file name
      // defaults to dbInitParams.xml.
      if (uixPath != null)
      {
        dbParamFile[0] = uixPath;
        if (!endsWithFilePathSeperator(dbParamFile[0]))
        {
          dbParamFile[0] += getFilePathSeperator();
        }
        dbParamFile[0] += "oam" + getFilePathSeperator() + "config";
      }
    }
    if (dbParamFile[0] != null)
    {
      if (endsWithFilePathSeperator(dbParamFile[0]))
      {
        dbParamFile[0] = dbParamFile[0].substring(0, dbParamFile[0].length() - 1);
      }
      if (dbParamFile[1] == null)
      {
        dbParamFile[1] = "dbInitParams.xml";
      }
    }
    // The parser table is initialized before the file check, so it is reset even when no file is
    // known. A parse error is logged and init goes on.
    InitParamsParser.initTable();
    if (dbParamFile[0] != null && dbParamFile[1] != null)
    {
      Logger.println("OAM", "The Database init parameters filepath is " + dbParamFile[0], Logger.LOG);
      Logger.println("OAM", "The Database init parameters filename is " + dbParamFile[1], Logger.LOG);
      InitParamsParser.setXmlFile(dbParamFile);
      try
      {
        InitParamsParser.parseIt();
      }
      catch (Exception e)
      {
        Logger.println(e, Logger.LOG);
      }
    }
    else
    {
      Logger.println("OAM",
                     "The database init parameters file path or name is not set correctly in the property file.",
                     Logger.LOG);
    }
  }

  private void initTraceParameter(ServletConfig parameters)
  {
    // Always switches the oracle.apps.oam.trace system property off at init; the servlet
    // parameters are not read.
    System.getProperties().put("oracle.apps.oam.trace", "off");
  }

  private void setLoginMode(ServletConfig parameters) 
  {
    
    String funcName = clNm+ "setLoginMode";  
    Logger.println(funcName,"In",Logger.DEV);
    // standalone is fixed to on, so oms starts as off and _standalone becomes true; weboamLocal
    // then changes oms to rm. The value is registered under the per-servlet key, for example
    // weboam.oms_config for servletName weboam.
    String standalone = "on";
    String lCFGKey = getOMS_CONFIG_Key(parameters);
    Logger.println(funcName,"lCFGKey="+lCFGKey,Logger.DEV);
    ConfigurationImpl configImpl = new ConfigurationImpl(lCFGKey);
    
    Logger.println(funcName,"standalone="+standalone,Logger.DEV);
    
    
    String oms = "on";
    if(standalone != null)
    {
      if(standalone.equalsIgnoreCase("on") ||
         standalone.equalsIgnoreCase("true"))
      {
        oms = "off";
        _standalone = true;
      }
    }
    //check the servlet type
    String servletType = parameters.getInitParameter("oracle.apps.oam.servletName");
    Logger.println(funcName,"oracle.apps.oam.servletName="+servletType,Logger.DEV);
  
    if(JavaUtil.areEqual(servletType, "weboamLocal") )
    {
      oms = UIX_VAR_RESTRICTED_MODE;
    }
  
    Logger.println(funcName,"oms="+oms,Logger.DEV);
    configImpl.putProperty("oms",oms);
    configImpl.register();
    
    
    
    Logger.println(funcName,"Out",Logger.DEV);
  }
     
  
  
  public static void getFileNamesUnderDirectory( Vector fileList, String dbcPath)
  {
    
    // Adds the bare names of non-directory entries, not their paths, to fileList. When the path is
    // not a listable directory, list returns null and fileList is unchanged. A failure building a
    // canonical path stops the loop and keeps the names added so far.
    File dcbDir = new File(dbcPath);
    
    String fileName_string[] = dcbDir.list(new DBCFilenameFilter());
    if (fileName_string == null || fileName_string.length == 0)
    {
      return;
    }
    for(int k = 0; k < fileName_string.length; k++)
    {
      String dbcPathPlusFileName = null;
      try
      {
        dbcPathPlusFileName =  dcbDir.getCanonicalPath() + 
        getFilePathSeperator() + fileName_string[k];
        
        
      } catch (Exception ee)
      {
        Logger.println(ee, Logger.LOG);
        break;
      }
      File dbcFile = new File(dbcPathPlusFileName);
      if(!dbcFile.isDirectory())
      {
        fileList.addElement(fileName_string[k]);
      }
    }
  }
  
  /**
   * Accepts every name, so the directory test in getFileNamesUnderDirectory is what excludes
   * subdirectories.
   */
  static class DBCFilenameFilter implements FilenameFilter
  {
    //check all the files
    public boolean accept(File dir, String name)
    {
      return true;
    }
  }
 
  private static String  trimString(String text)
  {
    // Trims and maps null, empty or all-blank text to null, so callers need to test only for null:
    // "  a " gives "a".
    String rs = null;
    
    if(text != null)
    {
      rs = text.trim();
      if( rs.length() <= 0)
      {
        rs = null;
      }
    }
    return rs;
  }
  
  private void setDBCFiles(ServletConfig param)
  {
    // The DBC directory is the dbcfilepath init parameter, or FND_TOP/secure/ when that parameter
    // is absent.
    String dbcFileNameFromWebConfig = 
      trimString(
        param.getInitParameter("oracle.apps.oam.dbcfilename"));
    
    String filePathFromAOL = trimString(_FND_TOP);
    
    String filePathFromWebConfig =   trimString(
      replaceWithRightFileSeperator(
                      param.getInitParameter("oracle.apps.oam.dbcfilepath")));
    Vector dbcFileVector = new Vector();
    String dbcFilePath =  null;
    if(filePathFromWebConfig == null)
    {
      //get it from $FND_TOP/secure/;      
      if (filePathFromAOL != null)
      {
        
        if (endsWithFilePathSeperator(filePathFromAOL))
        {
          dbcFilePath = filePathFromAOL+ "secure" + getFilePathSeperator();
        }
        else
        {
          dbcFilePath =  filePathFromAOL+ getFilePathSeperator() +  
          "secure" + getFilePathSeperator();
        }  
        Logger.println("oracle.apps.fnd.oam.dbcfilepath" + 
                       " is not set. Use $FND_TOP/secure/",Logger.LOG);
        Logger.println("$FND_TOP =" + filePathFromAOL, Logger.LOG);
      }
      else
      {
        Logger.println("ERROR! Both " + "oracle.apps.fnd.oam.dbcfilepath" + 
                       " and $FND_TOP are not set.",Logger.LOG);
      }    
      
    }
    else
    {
      Logger.println("oracle.apps.fnd.oam.dbcfilepath" + "=" + 
      filePathFromWebConfig, Logger.LOG);
      Logger.println("Use " + "oracle.apps.fnd.oam.dbcfilepath" + 
                     " to find dbc file.", Logger.LOG);
      dbcFilePath = filePathFromWebConfig;
    }
    if(dbcFilePath!=null)
    {
      
      // Results are published as system properties: the file name only when configured, and the
      // directory always with a trailing separator. With neither the parameter nor FND_TOP,
      // nothing is set.
      if (dbcFileNameFromWebConfig != null)  
      {
        System.getProperties().put(OAM_DBC_FILE_NAME, dbcFileNameFromWebConfig);
      }
      String dbcpath_string =  dbcFilePath + 
                               (endsWithFilePathSeperator(dbcFilePath) ? "" : getFilePathSeperator());
      System.getProperties().put(OAM_DBC_FILE_PATH, dbcpath_string); 
      
    }
  }
  
 
  private void setOAMConfiguration(ConfigurationImpl configImpl)
  {
    // With a relative cabo path, the base directory is set to it, paired with the real path when
    // known. Without one, the configuration's existing base URI and path are only logged.
    if (_CABO_RELATIVE_PATH != null){
      Logger.println("OAM","Set cabo relative path to "+_CABO_RELATIVE_PATH,Logger.LOG);
      if (_CABO_REAL_PATH != null){
        configImpl.putFullURIAndPath(ConfigurationImpl.BASE_DIRECTORY, 
              _CABO_RELATIVE_PATH, _CABO_REAL_PATH);
        Logger.println("OAM","Set cabo real path to "+_CABO_REAL_PATH,Logger.LOG);
      }
      else
      {
        configImpl.putRelativeURI(ConfigurationImpl.BASE_DIRECTORY, _CABO_RELATIVE_PATH);        
        Logger.println("OAM","Cabo real path is not setted.",Logger.LOG);     
      }
    }  
    else 
    {
      String uri = configImpl.getURI(ConfigurationImpl.BASE_DIRECTORY, "");
      String realPath = configImpl.getPath(ConfigurationImpl.BASE_DIRECTORY, "");
      Logger.println("OAM","Use default relative cabo base path:" + uri, Logger.LOG);
      Logger.println("OAM","Use default real cabo base path:" + realPath, Logger.LOG);
    }
  }

  /**
   * Creates the default configuration with the OAM cabo paths and the
   * alta look and feel, and registers it.
   * @return the configuration created.
   */
   
  protected ConfigurationImpl createDefaultConfiguration()
  {
    ConfigurationImpl newConfig = super.createDefaultConfiguration();
    
    // The name is remembered so that getConfigurationName can fetch and adjust this same
    // configuration on each request.
    setDefaultConfigurationName(newConfig.getName());
    
    setOAMConfiguration(newConfig);
    
    //use the alta look and feel
    setLookAndFeel(newConfig);
    
    newConfig.register();
    return newConfig;
  }
  /**
   * Logs the base, images, image cache, JS library and JSP directory URIs at SUPPORT level, each
   * line twice.
   */
  private static void showConfiguration(Configuration aConfig)
  {
    String result;
    result = aConfig.getURI(Configuration.BASE_DIRECTORY, "");
    Logger.println("t_base="+result,Logger.SUPPORT);
    Logger.println("t_base="+result,Logger.SUPPORT);
    
    result = aConfig.getURI(Configuration.IMAGES_DIRECTORY, "");
    Logger.println("t_image="+result,Logger.SUPPORT);
    Logger.println("t_image="+result,Logger.SUPPORT);
    
    result = aConfig.getURI(Configuration.IMAGES_CACHE_DIRECTORY, "");
    Logger.println("t_image_cache="+result,Logger.SUPPORT);
    Logger.println("t_image_cache="+result,Logger.SUPPORT);
    
    result = aConfig.getURI(Configuration.JSLIBS_DIRECTORY, "");
    Logger.println("t_jsLibs="+result,Logger.SUPPORT);  
    Logger.println("t_jsLibs="+result,Logger.SUPPORT); 
    
    result = aConfig.getURI(Configuration.JSPS_DIRECTORY, "");
    Logger.println("t_jsps="+result,Logger.SUPPORT);
    Logger.println("t_jsps="+result,Logger.SUPPORT);
  }
  
  
  
  public static boolean endsWithFilePathSeperator(String path)
  {
    // Either slash kind counts on any platform; null gives false.
    boolean ret = false;
    if (path != null)
    {
      if (path.endsWith("\\") || path.endsWith("/"))
      {
        ret = true;
      } 
    }
    return ret;
  } 
  
  private static String replaceWithRightFileSeperator(String orig)
  {
    String ret = orig;
    // Replaces the non-native separator with the native one, so on a system whose separator is /
    // the text a\b becomes a/b; null stays null.
    String newString = getFilePathSeperator();
    String origString =   null;
    if (newString.equalsIgnoreCase("\\"))
    {
      origString = "/";
    }
    else
    {
      origString = "\\";
    }
    ret =   replaceSpecificString(ret, origString, newString);
    return ret;
  }
  
  
  ////Specific for this call to avoid dependencies
  public static String replaceSpecificString(
    String orig,
    String origString,
    String newString)
  {
    // Copies the text up to each match, appends the replacement and continues after the match, so
    // ab-ab with ab replaced by x gives x-x. Null input gives null.
    if ( ( orig==null ) )
      return null;
    StringBuffer sb = new StringBuffer();
    
    int j = orig.indexOf(origString);
    
    while (j >= 0)
    {
      sb.append(orig.substring(0, j) ).append(newString);
      orig = orig.substring(j + origString.length() );
      j = orig.indexOf(origString);
    }
    sb.append(orig);
    return sb.toString();
  } 

  private static boolean isWindowsPlatform()
  {
    // True only when os.name starts with Windows; a missing property gives false.
    String osName = System.getProperty("os.name");
    if (osName != null)
    {
      if (osName.startsWith("Windows"))
      {
        return true;
      }
    }
    return false;
  }
  
  private static String getFilePathSeperator()
  {
    // The native separator from the file.separator system property, used for every path built in
    // this class.
    return System.getProperty("file.separator");
  }

  public  static final String getOMS_CONFIG_Key(ServletConfig param)
                                                             
  {
   return makeUniqueServletKey(OMS_CONFIG_KEY, param);
  }
  
  public  static final String getOMS_CONFIG_Key(BajaContext pageContext)
                                                 
  {
    // Resolves the servlet config from the page context, so request-time code gets the same key
    // that setLoginMode registered under.
    ServletConfig servletConfig= BajaUtil.getServlet(pageContext).getServletConfig();
    return getOMS_CONFIG_Key(servletConfig);
   
  }

  public static final String makeUniqueServletKey(String baseKey,ServletConfig sc)
  {
    String servletName = null;
    // The key is the servletName, a dot, then baseKey. Without the init parameter, string
    // concatenation yields null.oms_config.
    String pBase =sc.getInitParameter("oracle.apps.oam.servletName");
    servletName = pBase + "." + baseKey;
    return servletName;
  } 

 public static boolean isFromSSO(ServletConfig parameters)
 {
   // SSO is the default, and apacheRunInfo set to RESTRICT turns it off. A missing or empty value
   // throws inside the check, and only then is the servlet name used, where weboamLocal turns SSO
   // off. Other apacheRunInfo values keep SSO true whatever the servlet name.
   boolean SSO  = true;
   String FUNCTION_NAME = "oracle.apps.fnd.oam.servlet.ui.oamUIXPageBroker.isFromSSO";
   String servletName = parameters.getInitParameter("oracle.apps.oam.servletName");
   String apacheStartedInRestrictedMode = 
      parameters.getInitParameter("oracle.apps.oam.apacheRunInfo");
    Logger.println(FUNCTION_NAME,"name=oracle.apps.oam.servletName..value="+servletName, Logger.DEV);
    Logger.println(FUNCTION_NAME,"name=oracle.apps.oam.apacheRunInfo..value="+apacheStartedInRestrictedMode, Logger.DEV);
   
   try
   {
     if (isApacheStartedInRestrictedMode(
       apacheStartedInRestrictedMode))
     {
       SSO = false;
     }
   }catch(Exception e)
   {
     Logger.println(e, Logger.LOG);
     Logger.println(FUNCTION_NAME,"Because of exception checking only the servlet name", Logger.SUPPORT);
     if( JavaUtil.areEqual(servletName, "weboamLocal") )
     {
        SSO = false;
     }
     
   }
   Logger.println(FUNCTION_NAME,"fromSSO="+SSO, Logger.DEV);
   return SSO;
 }
 public static boolean isApacheStartedInRestrictedMode(
   String apacheStartedInRestrictedMode ) 
   throws  IOException, FileNotFoundException
 {
   String func = "oracle.apps.fnd.oam.servlet.ui.oamUIXPageBroker.isApacheStartedInRestrictedMode";
   Logger.println(func ,
                    "name=oracle.apps.oam.apacheRunInfo..value=" + 
                    apacheStartedInRestrictedMode, Logger.SUPPORT);
   // A null or empty value throws NullPointerException, which isFromSSO relies on to fall back to
   // the servlet name.
   if(JavaUtil.isNullOrEmpty(apacheStartedInRestrictedMode))
   {  
     
     throw new NullPointerException(
      "In Zone.propertis - Property oracle.apps.oam.apacheRunInfo is missing");
   }
   boolean isRestricted = false;    
   if( JavaUtil.areEqual(apacheStartedInRestrictedMode, "RESTRICT") )
   {
     isRestricted = true;
   }
   return isRestricted;
 } 
  
  public void destroy()
  {
    final String self = ".destroy";
    String FUNCTION_NAME="oam."+clNm+ self +" ";
    Logger.println(FUNCTION_NAME,"In",Logger.DEV);
    try
    {
      // Cleanup order is the cache manager, temp files, SQL deputy state and the connection
      // service, then the web apps contexts outside restricted mode, then the superclass. An
      // exception at any step is logged and skips every later step, super.destroy included.
      CacheManager cm = (CacheManager)
                        OAMHandler.getService(_servletConfig, "oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager");
      cm.cleanup();
      
      Logger.println(FUNCTION_NAME,"CacheManager cleanup",Logger.LOG);
      clearTmpFiles();
      SQLDeputy.clear();
     
      OAMDBConnectionService dbconnectservice = (OAMDBConnectionService)
                    OAMHandler.getService(_servletConfig, "oracle.apps.fnd.oam.sdk.srvc.connection.OAMDBConnectionService");
      dbconnectservice.cleanup();
      Logger.println(FUNCTION_NAME,"OAMDBConnectionService cleanup",Logger.LOG);
      
      if (!_isInRestrictedMode)
      {
        ICXSessionDeputy.freeAllWebAppsContext();
        Logger.println(FUNCTION_NAME, " Free all AllWebAppsContext", Logger.LOG);
      }
      super.destroy();
      Logger.println(FUNCTION_NAME,"Out",Logger.DEV);
    }catch(Exception e)
    {
      Logger.println(e, Logger.LOG);
    }
    
    Logger.println(FUNCTION_NAME,"Out",Logger.DEV);
  }
  
  /**
   * Overriding the super class to return a separate description cache for
   * pages under oam/tmp.
   * 
   */
  protected synchronized PageDescriptionCache 
      getPageDescriptionCache(BajaContext pageContext, 
        Page        page) 
  {
     PageDescriptionCache descriptionCache = null;
    final String self = "getPageDescriptionCache";
    final String clNm = "oracle.apps.fnd.oam.servlet.ui.oamUIXPageBroker";
    String FUNCTION_NAME=clNm+"."+self;
    //check if url path match tmp
    String url = page.getName();
    // Page names containing oam/tmp get a separate cache, built once with the default parser
    // manager and the UIX path. The method is synchronized, so concurrent first requests create
    // only one.
    if (url.indexOf("oam/tmp") >= 0) 
    {
      if(_oam_descriptionCache == null) 
      {
        ParserManager pj = getDefaultParserManager();
        _oam_descriptionCache = new OAMPageDescriptionCache(pj, getUIXPath(), true, true);
        Logger.println(FUNCTION_NAME, "Created new OAMPageDescriptionCache: Page Name: " + url, Logger.DEV);
      }
      descriptionCache = _oam_descriptionCache;
    }
    else {
      descriptionCache = super.getPageDescriptionCache(pageContext, page);
    }
    return descriptionCache;
  }

public static String getDBCFileFromJTF()
{
 String filepathstring = null;
 if (filepathstring == null) 
 {
     // Returns the JTFDBCFILE system property, logging it when set, or null.
     filepathstring = System.getProperty("JTFDBCFILE");
     if (filepathstring != null) 
     {
       Logger.println("in getDBCFileFromJTF, DBC from JTFDBCFile:" + filepathstring, Logger.LOG);
     } else { return null; }
 }
 return filepathstring;
}
private void setServletName(ServletConfig parameters)
{
  // Registers the custom_extensions_path init parameter as cReportsPath under
  // oracle.apps.fnd.oam.creports, the same entry that setOAMCReportsPATHConfiguration writes.
  String customDirPath = replaceWithRightFileSeperator(parameters.getInitParameter("oracle.apps.oam.custom_extensions_path"));
  
  if(customDirPath != null && !endsWithFilePathSeperator(customDirPath))
  {
    customDirPath +=  getFilePathSeperator();
  }
  ConfigurationImpl configImpl = new ConfigurationImpl("oracle.apps.fnd.oam.creports");
  if(customDirPath != null)
  {
    configImpl.putProperty("cReportsPath", customDirPath);
  }
  configImpl.register();
  
}

/**    
* Returns true when the OAM_CONF_DIR system property is not set;
* otherwise checks the version of the given RCS ID with
* AppsUtil.isVersion115.
* 
* @param rcs_Id RCS ID to check 
* @return true for 11.5 
* 
*/ 
private static boolean _isVersion115(String rcs_Id) 
{ 
    String funcName = clNm + "._isVersion115";    
    boolean retu = true;    
                
    String val = System.getProperty(R12_SYS_PROP_OAM_CONF_DIR);
    
    Logger.println(funcName, 
                   "System.getProperty(R12_SYS_PROP_OAM_CONF_DIR)=" +         
                   val, Logger.DEV);   
              
    if (!JavaUtil.isNullOrEmpty(val))      
          {       
          retu = AppsUtil.isVersion115(rcs_Id);   
          }
    Logger.println(funcName, "Retu=" + retu + " RCS_ID=" + rcs_Id, Logger.DEV);
    return retu; 
}
  
private void setLookAndFeel(ConfigurationImpl newConfig)
{
  // Registers alta.desktop from the cabo lafs directory if the manager lacks it and selects alta.
  // It then applies the branding size, which is MED until a profile value has been read.
  LookAndFeelManager lafManager = (LookAndFeelManager)newConfig.getProperty(Configuration.LOOK_AND_FEEL_MANAGER);
  registerNewLookAndFeel(lafManager, "alta.desktop");
  newConfig.putProperty(Configuration.LOOK_AND_FEEL, "alta");
  setBrandingSize(newConfig);
  Logger.println("Set look-and-feel to alta.desktop after create at "+_CABO_REAL_PATH, Logger.LOG);
}



private static void registerNewLookAndFeel(LookAndFeelManager lafManager, String name)
{
  // Registers only when the id is unknown. The definition is cabo/lafs/<name>.xml, and style
  // sheets resolve from cabo/templates/<name>/. A missing definition file returns silently.
  if ((lafManager == null) || (lafManager.getLookAndFeelById(name) == null))
  {
    File lafFile = new File(getLafDirectoryPath() + name + ".xml");
    if (!lafFile.exists())
         return;
    ConfigLookAndFeelProvider provider = new ConfigLookAndFeelProvider(null, new FileInputStreamProvider(lafFile));
    File styleSheetsDir = new File(getTemplateDirectoryPath(name));
    DefaultNameResolver resolver = new DefaultNameResolver(styleSheetsDir, null);
    registerLookAndFeelProvider(lafManager, provider, resolver);
  }
}

public static void registerLookAndFeelProvider(LookAndFeelManager lafManager, ConfigLookAndFeelProvider provider, DefaultNameResolver resolver)
{
  // Registration errors are printed to standard error and not rethrown, so they do not fail init.
  BaseErrorLog errorLog = new BaseErrorLog();
  try
  {
    provider.registerLookAndFeel(lafManager, resolver, errorLog);
  }
  catch (Exception e)
  {
    e.printStackTrace();
  }
}


public static String getLafDirectoryPath()
{
  // Relies on _CABO_REAL_PATH ending with a separator: /u/html/cabo/ gives /u/html/cabo/lafs/.
  return _CABO_REAL_PATH + "lafs" + File.separator;
}

public static String getTemplateDirectoryPath(String lafId)
{
  // For alta.desktop under /u/html/cabo/, this gives /u/html/cabo/templates/alta.desktop/.
  return _CABO_REAL_PATH + "templates" + File.separator + lafId + File.separator;
}

private void createSwanConfig(Servlet servlet)
{
  // A separate OAMSwanConfig with the same cabo paths but the swan look and feel, registered with
  // the servlet's context.
  ConfigurationImpl newConfig = new ConfigurationImpl("OAMSwanConfig");
  setOAMConfiguration(newConfig);
  //use the swan look and feel
  newConfig.putProperty(Configuration.LOOK_AND_FEEL, "swan");
  newConfig.register(servlet.getServletConfig().getServletContext());
}

protected String getConfigurationName(BajaContext pageContext, Page page) {
  // Runs per request and changes the shared default configuration. The branding size comes from
  // FND_BRANDING_SIZE, and the style sheet comes from the FND_USER_THEME profile resolved under
  // the oam real path, or is cleared when no theme is set.
  FND_BRANDING_SIZE = getProfileValue(pageContext, "FND_BRANDING_SIZE");
  ConfigurationImpl.sharedInstance();
  ConfigurationImpl impl = (ConfigurationImpl) Configuration.getConfiguration(getDefaultConfigurationName());
  setBrandingSize(impl);
  
  String theme = getProfileValue(pageContext, "FND_USER_THEME");
  if (theme != null && theme.length() > 0)
  {
    theme = ThemeUtils.getThemeFilePath(oam_real_path, theme);
    impl.putProperty(Configuration.STYLE_SHEET_NAME, theme);
  }
  else
  {
    impl.putProperty(Configuration.STYLE_SHEET_NAME, null);
  }
  return getDefaultConfigurationName();
}

private String getProfileValue(BajaContext pageContext, String profileOption)
{
  // Expects an existing session that holds an ICXSessionDeputy, and reads the profile through its
  // web apps context.
  HttpSession session = pageContext.getServletRequest().getSession(false);
  ICXSessionDeputy lDeputy = (ICXSessionDeputy)OAMHandler.getAttribute(session, "ICXSessionDeputy");
  return lDeputy.getICXSessionUtil().getWebAppsContext().getProfileStore().getProfile(profileOption);
}
 
private void setDefaultConfigurationName(String aName)
{
  DEFAULT_CONFIGURATION_NAME = aName;
}

private String getDefaultConfigurationName()
{
  // Name recorded by createDefaultConfiguration; it is logged at LOG level on every call.
  Logger.println("getDefaultConfigurationName = "+DEFAULT_CONFIGURATION_NAME, Logger.LOG);
  return DEFAULT_CONFIGURATION_NAME;
}

private void setBrandingSize(ConfigurationImpl impl)
{
  // SML, REG and MED in any case are stored as given, while null or any other value stores MED. So
  // sml stays sml and LARGE becomes MED.
  if(FND_BRANDING_SIZE != null && (FND_BRANDING_SIZE.equalsIgnoreCase("SML") ||
     FND_BRANDING_SIZE.equalsIgnoreCase("REG") || FND_BRANDING_SIZE.equalsIgnoreCase("MED") ))
  {
    impl.putProperty(Configuration.FND_BRANDING_SIZE, FND_BRANDING_SIZE);
  }
  else
  {
    impl.putProperty(Configuration.FND_BRANDING_SIZE, "MED");
  }
}


}
