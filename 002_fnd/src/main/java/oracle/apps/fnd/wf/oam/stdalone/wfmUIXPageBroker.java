/*
 * Serves UIX admin pages with wfmPageFlowEngine as its flow engine, and adds two global events
 * that only flag the page for special rendering. getPageRenderer checks those flags to stream
 * either the page's own .uix source or a stored download instead of the normal page. init reads
 * servlet init parameters in a fixed order: logging first, then the UIX base path, then cabo path
 * overrides, the derived Oracle home, and finally service start-up. The cabo URI and real path are
 * kept in static fields written during init and read by createDefaultConfiguration, so they are
 * shared by every broker in the JVM.
 */
package oracle.apps.fnd.wf.oam.stdalone;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Vector;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.storage.StorageUtil;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.stdalone.DynUtil;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.PageRenderer;
import oracle.cabo.servlet.event.EventHandler;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.util.FileDownloadRenderer;
import oracle.cabo.servlet.xml.UIXPageBroker;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.config.ConfigurationImpl;

/**
 *
 * The OAM Page Broker supports admin UI pages for OAM
 **/
public class wfmUIXPageBroker extends UIXPageBroker
{
  /**
   * RCS id
   */
  public static final String RCS_ID="$Header: wfmUIXPageBroker.java 120.2 2007/12/20 14:52:10 asmith ship $";
  //
  // Private Data
  //
  private boolean _standalone = false;

  public static final String        FILE_DOWNLOAD_ID              = "_fid";
  public static final String        FILE_DEFAULT_NAME             = "oamreq.qry";
  public static final String        FILE_DOWNLOAD_EVENT_NAME      = "saveRequestQuery";


  public static final String OAM_DBC_FILE_PATH = "oamDBCFilePath";
  public static final String OAM_DBC_FILE_VECTOR = "oamDBCFileVector";
  public static final String OAM_PATH_CONFIG = "oamPathConfig";
  public static final String ORACLE_J2EE_HOME = "oracle.j2ee.home";


  /**
   * Null until init finds a UIXPATH or cabo init parameter; while it stays null,
   * setOAMConfiguration leaves the default cabo base untouched.
   */
  private static String _CABO_RELATIVE_PATH;
  private static String _CABO_REAL_PATH;


  public wfmUIXPageBroker()
  {
    //Creates a default PageBroker, with no renderer.
    super();
    // Installing the custom engine gives this broker prefix routing through registerPageFlowEngine
    // and redirect-after-event behaviour.
    setPageFlowEngine(new wfmPageFlowEngine());
    registerGlobalEventHandler("viewSource", new EventHandler()
                {
                public EventResult handleEvent(BajaContext context, Page page, PageEvent event)
                {
                  // Only sets a flag and returns the same page, so the source streaming itself
                  // happens in getPageRenderer when that page renders.
                  page.setBooleanProperty("_upload", true);
                  return new EventResult(page);
                }
                }
            );

    registerGlobalEventHandler("_downloadFile", new EventHandler()
                {
                public EventResult handleEvent(BajaContext context, Page page, PageEvent event)
                {
                  // Same pattern as "viewSource": the flag makes getPageRenderer ask StorageUtil
                  // for a download renderer.
                  page.setBooleanProperty("_downloadForSaving", true);
                  return new EventResult(page);
                }
                }
            );
  }


  /**
   * Builds a PageRenderer.
   **/
  protected PageRenderer getPageRenderer(BajaContext context, Page page)
  {

     if(page.getBooleanProperty("_upload", false))
     {
       try
       {
         // The page name maps to a .uix file under the web root, e.g. page "admin/home" gives
         // "<root>/admin/home.uix".
         String rootRealPath = context.getServletRequest().getRealPath("/");
         String sourceRealPath = context.getServletRequest().getRealPath("/" + page.getName());
         File sourceFile = new File(sourceRealPath + ".uix");
         // The source is streamed only when its canonical path lies inside the canonical web root;
         // otherwise rendering falls through to the checks below.
         if(rootRealPath != null && isInsideDirectory(new File(rootRealPath), sourceFile))
         {
           FileInputStream in = new FileInputStream(sourceFile);
           // The file length is cast to int, so the declared length is only correct for files
           // under 2 GB.
           FileDownloadRenderer renderer = new FileDownloadRenderer((String)null, in, "text/xml", (int)sourceFile.length());

           return renderer;
         }
       }catch(IOException ie)
       {}
     }

     if(page.getBooleanProperty("_downloadForSaving", false))
     {
       FileDownloadRenderer renderer = StorageUtil.getFileDownloadRenderer(context, page);
       // If StorageUtil has no renderer for this page, the normal UIX renderer is used.
       if(renderer != null)
       {
         return renderer;
       }
     }


    return super.getPageRenderer(context, page);
  }




  /**
   * this method is called when loading a servlet to my web application.
   */
  public void init(Servlet servlet, ServletConfig config) throws ServletException
  {
    super.init(servlet, config);



    //initialize Logger
    setLoggerFile(config);

    setOAMUIXPATHConfiguration(config);

    // Runs after setOAMUIXPATHConfiguration so explicit cabo init parameters override the cabo
    // paths derived from UIXPATH.
    setCaboPath(config);

    setOracleHome(config);

    OAMHandler.initServices(config);
  }

  private void setOracleHome(ServletConfig config)
  {
    String oracleHome = (String)System.getProperties().get(ORACLE_J2EE_HOME);

    if(oracleHome != null)
    {
      if(!oracleHome.endsWith(File.separator)) oracleHome += File.separator;
      // Each pass cuts at the last separator, so after adding a trailing separator four passes
      // remove three directory levels. For example, "/u01/app/j2ee/home" becomes "/u01". The value
      // needs at least four separators, or lastIndexOf returns -1 and substring throws.
      for(int i=0; i < 4; i++)
      {
        oracleHome = oracleHome.substring(0, oracleHome.lastIndexOf(File.separator));
      }
    }

    Logger.println("Constructed Oracle Home: " + oracleHome, 3);

    // Stores the value even when it is null, because the system property was absent.
    DynUtil.setAttribute(config.getServletContext(), "oracle.apps.fnd.oam.sdk.common.OAMConstantsWF_ORACLE_HOME_KEY", oracleHome);
  }

  private void setOAMUIXPATHConfiguration(ServletConfig config)
  {
    String MOD_PREFIX = "OAM";
    String OAM_BASE_DIR_KEY = "oracle.apps.fnd.oam.oamalias";
    String oamBase = "";
    //first, get the oam alias; it defaults to /OA_HTML/.
    oamBase = trimString(config.getInitParameter(OAM_BASE_DIR_KEY));
    // An absent or blank alias parameter falls back to "/OA_HTML/"; a trailing "/" is then
    // guaranteed.
    if(oamBase == null) oamBase = "/OA_HTML/";

    if(!oamBase.endsWith("/")) oamBase += "/";


    String UIXPATH_KEY = "oracle.cabo.servlet.xml.UIXPATH";
    String pathValue = trimString(config.getInitParameter(UIXPATH_KEY));

    if(pathValue != null)
    {
      ConfigurationImpl configImpl = new ConfigurationImpl(OAM_PATH_CONFIG);
      // After this line pathValue always ends in a separator. For example, "/u01/html" becomes
      // "/u01/html/", so the cabo real path below is "/u01/html/cabo/".
      if(!endsWithFilePathSeperator(pathValue)) pathValue = pathValue + getFilePathSeperator();
      configImpl.putFullURIAndPath(ConfigurationImpl.BASE_DIRECTORY,
                                  oamBase,
                                  pathValue
                                  );
      Logger.println(MOD_PREFIX, "Always set oam relative path to " + oamBase, 3);
      Logger.println(MOD_PREFIX, "Make sure that this alias has been setted.", 3);
      Logger.println(MOD_PREFIX, "Set oam real path to " + pathValue, 3);

      // Registers the named configuration that maps the alias URI to the UIXPATH directory.
      configImpl.register();


      _CABO_RELATIVE_PATH = oamBase + "cabo/";
      if(endsWithFilePathSeperator(pathValue))
      {
        _CABO_REAL_PATH = pathValue + "cabo" + getFilePathSeperator();
      }else
      {
        _CABO_REAL_PATH = pathValue + getFilePathSeperator() + "cabo" + getFilePathSeperator();
      }
    }else{
      Logger.println(MOD_PREFIX, "Oam real path is not setted. Use default oam base path", 3);
    }
  }


  private void setCaboPath(ServletConfig config)
  {
    String OAM_CABO_RELATIVE_PATH_KEY = "oracle.apps.fnd.oam.cabo.relativepath";
    String oamCaboRelativePath = "";
    oamCaboRelativePath = trimString(config.getInitParameter(OAM_CABO_RELATIVE_PATH_KEY));
    if(oamCaboRelativePath != null)
    {
      // Overrides the relative cabo URI derived from the alias, adding a trailing "/" when it is
      // missing.
      if(oamCaboRelativePath.endsWith("/")) _CABO_RELATIVE_PATH = oamCaboRelativePath;
      else _CABO_RELATIVE_PATH = oamCaboRelativePath + "/";
    }

    String OAM_CABO_REAL_PATH_KEY = "oracle.apps.fnd.oam.cabo.realpath";
    String oamCaboRealPath = trimString(config.getInitParameter(OAM_CABO_REAL_PATH_KEY));
    if(oamCaboRealPath != null)
    {
      if(endsWithFilePathSeperator(oamCaboRealPath))
      {
        _CABO_REAL_PATH = oamCaboRealPath;
      }else
      {
        _CABO_REAL_PATH = oamCaboRealPath + getFilePathSeperator();
      }
    }
  }



  private void setLoggerFile(ServletConfig config)
  {
    String KEY_PREFIX = "oracle.apps.oam";
    String[] LoggerPair = new String[2];

    LoggerPair[0] = config.getInitParameter(KEY_PREFIX + ".logger.path");
    // When no logger path is given, it defaults to "<j2ee home>/log/"; if that system property is
    // also absent, no log file is opened below.
    if(LoggerPair[0] == null || LoggerPair[0].length() <= 0)
    {
      String oracleHome = (String)System.getProperties().get(ORACLE_J2EE_HOME);
      Logger.println("J2EE Home: " + oracleHome, 3);
      if(oracleHome != null)
      {
        if(!oracleHome.endsWith(File.separator)) oracleHome += File.separator;
        LoggerPair[0] = oracleHome + "log" + File.separator;
      }
    }

    LoggerPair[1] = config.getInitParameter(KEY_PREFIX + ".logger.filename");


    int levelInt = 3;
    String levelStr = config.getInitParameter(KEY_PREFIX + ".logger.level");
    if(levelStr != null)
    {
      // DEV gives 0, SUPPORT gives 1, and USER or any other value keeps the default of 3.
      if(levelStr.equalsIgnoreCase("DEV")) levelInt = 0;
      if(levelStr.equalsIgnoreCase("SUPPORT")) levelInt = 1;
      if(levelStr.equalsIgnoreCase("USER")) levelInt = 3;
    }

    Logger.getPolicy().setCurrentLogLevel(levelInt);


    int historyInt = 1;
    String historyStr = config.getInitParameter(KEY_PREFIX + ".logger.history");
    if(historyStr != null)
    {
      if(historyStr.equalsIgnoreCase("ON")) historyInt = 1;
      // ON or a missing value gives 1, OFF gives -1, and other values keep 1; the result is passed
      // to Logger.toFile.
      if(historyStr.equalsIgnoreCase("OFF")) historyInt = -1;
    }

    Logger.getPolicy().setCurrentLogLevel(levelInt);

    if(LoggerPair[0] != null)
    {
      // Logging to file needs a directory, and the file name defaults to "weboam.log" when the
      // parameter is absent.
      if(LoggerPair[1] == null) LoggerPair[1] = "weboam.log";

      Logger.toFile(LoggerPair, historyInt, -1);
    }
  }

  private void getFileNamesUnderDirectory(Vector fileNames, String directotyPath)
  {
    File rootDir = new File(directotyPath);
    String[] fileNameArray = rootDir.list(new DBCFilenameFilter());
    // A missing, unreadable or empty directory leaves the vector unchanged.
    if(fileNameArray == null || fileNameArray.length == 0) return;

    String rootPath = null;
    try
    {
      rootPath = rootDir.getCanonicalPath();
    }catch(Exception e)
    {
      Logger.println(e, 3);
      return ;
    }
    for(int i=0; i < fileNameArray.length; i++)
    {
      String fullName = rootPath + getFilePathSeperator() + fileNameArray[i];
      File tempFile = new File(fullName);
      if(tempFile.isDirectory()) continue;
      // Adds only the bare names of non-directory entries, not full paths; DBCFilenameFilter lets
      // every name through to this check.
      fileNames.addElement(fileNameArray[i]);
    }
  }

  /**
   * Both paths are canonical, so ".." segments are resolved before the prefix test. The added
   * separator keeps base "/a/b" from matching "/a/bc/x".
   */
  private static boolean isInsideDirectory(File baseDir, File file) throws IOException
  {
    String basePath = baseDir.getCanonicalPath();
    String filePath = file.getCanonicalPath();
    if(!basePath.endsWith(File.separator)) basePath += File.separator;
    return filePath.startsWith(basePath);
  }

  /**
   * Turns a null or all-blank value into null and trims anything else, so callers test only for
   * null.
   */
  private String trimString(String value)
  {
    String returnValue = null;
    if(value != null)
    {
      returnValue = value.trim();
      if(returnValue.length() <= 0) returnValue = null;
    }

    return returnValue;
  }


  private void setOAMConfiguration(ConfigurationImpl configurationImpl)
  {
    String MOD_PREFIX = "OAM";

    if(_CABO_RELATIVE_PATH != null)
    {
      Logger.println(MOD_PREFIX, "Set cabo relative path to " + _CABO_RELATIVE_PATH, 3);
      // With both cabo values set, the base directory gets a URI and a real path; with only the
      // URI, the path is left to the configuration's default.
      if(_CABO_REAL_PATH != null)
      {
        configurationImpl.putFullURIAndPath(ConfigurationImpl.BASE_DIRECTORY, _CABO_RELATIVE_PATH, _CABO_REAL_PATH);
        Logger.println(MOD_PREFIX, "Set cabo real path to " + _CABO_REAL_PATH, 3);
      }else{
        configurationImpl.putRelativeURI(ConfigurationImpl.BASE_DIRECTORY, _CABO_RELATIVE_PATH);
        Logger.println(MOD_PREFIX, "Cabo real path is not setted.", 3);
      }

    }else
    {
      // No cabo override was found, so the defaults are only read and logged.
      String caboDefaultRelativePath = configurationImpl.getURI(ConfigurationImpl.BASE_DIRECTORY, "");
      String caboDefaultRealPath = configurationImpl.getPath(ConfigurationImpl.BASE_DIRECTORY, "");
      Logger.println(MOD_PREFIX, "Use default relative cabo base path:" + caboDefaultRelativePath, 3);
      Logger.println(MOD_PREFIX, "Use default real cabo base path:" + caboDefaultRealPath, 3);
    }

  }

  /**
   * return default configuration.
   */
  protected ConfigurationImpl createDefaultConfiguration()
  {
    ConfigurationImpl defaultImpl = super.createDefaultConfiguration();

    // The cabo base is applied every time the parent builds its default configuration, using
    // whatever the static fields hold at that moment.
    setOAMConfiguration(defaultImpl);

    return defaultImpl;
  }


  /**
   * Logs the base, images, image cache, JS library and JSP URIs, each at levels 0 and 1.
   */
  private static void showConfiguration(Configuration configuration)
  {
    String tempPath = null;



    tempPath = configuration.getURI(Configuration.BASE_DIRECTORY, "");
    Logger.println("t_base=" + tempPath, 0);
    Logger.println("t_base=" + tempPath, 1);


    tempPath = configuration.getURI(Configuration.IMAGES_DIRECTORY, "");
    Logger.println("t_image=" + tempPath, 0);
    Logger.println("t_image=" + tempPath, 1);


    tempPath = configuration.getURI(Configuration.IMAGES_CACHE_DIRECTORY, "");
    Logger.println("t_image_cache=" + tempPath, 0);
    Logger.println("t_image_cache=" + tempPath, 1);

    tempPath = configuration.getURI(Configuration.JSLIBS_DIRECTORY, "");
    Logger.println("t_jsLibs=" + tempPath, 0);
    Logger.println("t_jsLibs=" + tempPath, 1);

    tempPath = configuration.getURI(Configuration.JSPS_DIRECTORY, "");
    Logger.println("t_jsps=" + tempPath, 0);
    Logger.println("t_jsps=" + tempPath, 1);

  }


  class DBCFilenameFilter implements FilenameFilter
  {
    /**
     * Accepts every name; directories are dropped later by getFileNamesUnderDirectory.
     */
    public boolean accept(File dir, String name)
    {

      return true;
    }
  }

  private boolean isWindowsPlatform()
  {
    boolean isWindowsPlatform = false;
    String osName = System.getProperty("os.name");
    // Matches any "os.name" value beginning with "Windows"; a missing property gives false.
    if(osName != null && osName.startsWith("Windows"))
    {
      isWindowsPlatform = true;
    }

    return isWindowsPlatform;
  }

  private String getFilePathSeperator()
  {
    // Always "/" whatever the platform, so every path built here uses forward slashes.
    return "/";
  }


  public static boolean endsWithFilePathSeperator(String path)
  {
    boolean result = false;
    if(path == null) return result;
    // Treats both "/" and "\" as a trailing separator, and a null path as not ending in one.
    if(path.endsWith("\\") || path.endsWith("/"))
    {
      result = true;
    }
    
    return result;
  }


  public void destroy()
  {
    super.destroy();
  }
}
