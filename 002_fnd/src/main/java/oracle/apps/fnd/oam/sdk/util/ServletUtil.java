package oracle.apps.fnd.oam.sdk.util;

/**
 *
 * This class includes constants and utility methods imported by  
 * Servlet functionality.
 * 
 */

public class ServletUtil 
{
  public static final String RCS_ID = 
    "$Header: ServletUtil.java 120.0 2005/05/07 10:35:19 appldev noship $";

  /**
   * Each constant is the name a setting is stored under, not the setting itself. Any lookup
   * matches the string text, so changing a value disconnects it from configuration that still uses
   * the old text.
   */
  public static final String IA_PAGE_BROKER    = "oracle.cabo.servlet.pageBroker";
  public static final String IA_LOGIN_PAGE     = "oracle.cabo.servlet.loginPage";
  public static final String IA_LOGGEDIN_KEY   = "oracle.cabo.servlet.loggedInKey";
  public static final String IA_UIX_PATH       = "oracle.cabo.servlet.xml.UIXPATH";
  public static final String IA_LOGGER_PATH    = "oracle.apps.oam.logger.path";
  public static final String IA_LOGGER_FILE_NAME    = "oracle.apps.oam.logger.filename";
  public static final String IA_LOGGER_LEVEL     = "oracle.apps.oam.logger.level";
  public static final String IA_TRACE              = "oracle.apps.oam.trace";
  public static final String IA_LOGGER_HISTORY = "oracle.apps.oam.logger.history";
  public static final String IA_DBINIT_PARAMS_PATH    = "oracle.apps.oam.dbInitParams.path";
  public static final String IA_DBINIT_PARAMS_FILE_NAME    = "oracle.apps.oam.dbInitParams.filename";
  public static final String IA_STANDALONE     = "oracle.apps.oam.standalone";
  public static final String IA_DBC_FILE_PATH = "oracle.apps.oam.dbcfilepath";
  public static final String IA_DBC_FILE_NAME = "oracle.apps.oam.dbcfilename";
  public static final String IA_SQLPLUS_HOME = "oracle.apps.oam.sqlplus_home";
  public static final String IA_TNS_ADMIN = "oracle.apps.oam.tns_admin";
  public static final String IA_SERVLET_NAME = "oracle.apps.oam.servletName";
  /**
   * Unlike the dotted keys around it, this holds a plain name rather than a lookup key.
   */
  public static final String IA_SERVLET_NAME_V_RESTRICT_MODE = "weboamLocal";  

  /**
   * Resource that provides the default page to be redirected to when none
   * is specified.
   * <p>
   */
  public static final String IA_DEFAULT_PAGE = 
    "oracle.cabo.servlet.defaultPage";
  public static final String IA_MEDIA_ALIAS = "oracle.apps.oam.mediaalias";
  public static final String IA_OAM_ALIAS = "oracle.apps.oam.oamalias";
  /**
   *  The attribute that specifies a comma separated list of UI extensions to
   *  be added to the base set.
   */
  public static final String IA_UI_EXTENSIONS = "oracle.cabo.ui.UIExtensions";

  /**
   *  The attribute that specifies the absolute path to the repository
   *  where support related files like the logs, history, tmp files are located.
   */
  public static final String IA_SUPPORT_REPOSITORY_PATH = 
    "oracle.apps.oam.support_repository_path";

  /**
   *  The attribute that specifies the absolute path to the repository
   *  where the custom extensions are located.
   */
  public static final String IA_CUSTOM_EXTN_PATH = 
    "oracle.apps.oam.custom_extensions_path";  

  /**
   * The attribute that specifies the relative path to the application module 
   * root or to it sub directories where the application src files are located.
   */
  public static final String IA_RELATIVE_PATH = 
    "oracle.apps.oam.cabo.relativepath";  

  /**
   * The attribute that specifies the actual physical path to the application 
   * module.
   */
  public static final String IA_REAL_PATH = 
    "oracle.apps.oam.cabo.realpath";  

  public static final String IA_DB_CONN_PER_SESSION = 
    "oracle.apps.oam.dbconnpersession";

  
  /**
   *  The parameter to be specified in the context to indicate the Apache 
   *  runtime mode.
   */
  public static final String IA_TXKMODE = "oracle.apps.oam.apacheRunInfo";
  
  /**
   * These are short tokens, and the restricted one is RESTRICT, not RESTRICTED. Code that compares
   * mode text must match these strings exactly, not the constant names.
   */
  public static final String IA_TXKMODE_V_NORMAL = "NORMAL";
  
  public static final String IA_TXKMODE_V_RESTRICTED = "RESTRICT";

  /**
   * Default constructor.
   * <p>
   */
  private ServletUtil() {} // This will prevent the creation of an object for
                           // this class
  
}
