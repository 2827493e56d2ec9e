/*
 * Gathers shared names and values as interface constants: a few fields are read from JVM system
 * properties when the interface is initialized, and the rest are fixed key strings, level ids and
 * file or profile names. Property reads go through the nested Property helper, which returns null,
 * false or -1 when a read is denied instead of throwing, and -1 for an integer that does not
 * parse. Because each field is set only once, a System.setProperty call made after initialization
 * is not reflected here. Many keys are made with new String, so compare them with equals rather
 * than ==.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * Any class that implements Const also becomes a DatabaseClass and can refer to these names
 * without the Const prefix.
 */
public interface Const extends DatabaseClass
{
  public final static String RCS_ID = "$Header: Const.java 120.22.12020000.19 2017/03/23 09:55:56 bjones ship $";

  /**
   * Set while the interface is initialized, so the VersionInfo call runs once, on first use of any
   * Const field that is not a compile-time constant.
   */
  public final static boolean RCS_ID_RECORDED =
                                    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.common");

  // values read from system properties

  public final static String FND_TOP =                
                             Property.getProperty("FND_TOP");
  
  /**
   * Null both when CLIENT_PROCESSID is unset and when reading it throws a SecurityException, so
   * callers must handle a missing value.
   */
  public final static String S_CLIENT_PROCESSID =    
                             Property.getProperty("CLIENT_PROCESSID");

  // OCI level: OCI_LEVEL, else APPS_OCI_LEVEL, else "8".
  public final static String S_OCI_LEVEL =           Property.getProperty("OCI_LEVEL", Property.getProperty("APPS_OCI_LEVEL", "8"));

  // Default NLS date format, overridable through APPS_DEFAULT_NLS_DATE_FORMAT.
  public final static String S_DEFAULT_NLS_DATE_FORMAT = Property.getProperty("APPS_DEFAULT_NLS_DATE_FORMAT", "DD-MON-RR");
  
  // Set through the LONG_RUNNING_JVM system property
  public final static boolean S_LONG_RUNNING_JVM =   Property.getBoolean("LONG_RUNNING_JVM");

  // fixed constants

  public final static String BEGIN =                 new String("BEGIN");
  /**
   * For example END.equals("END") is true but END == "END" is false, because new String yields a
   * fresh object rather than the interned literal; this holds for every new String key in this
   * interface.
   */
  public final static String END =                   new String("END");
  public final static String APPLICATION_ID =        new String("APPLICATION_ID");
  public final static String APPL_SERVER_ID =        new String("APPL_SERVER_ID");
  public final static String APPL_SERVER_TRUST_LEVEL =new String("APPL_SERVER_TRUST_LEVEL");
  public final static String APPL_VERSION =          new String("APPL_VERSION");
  public final static String APPS_JDBC_DRIVER_TYPE =            new String("APPS_JDBC_DRIVER_TYPE");
  public final static String APPS_JDBC_URL =            new String("APPS_JDBC_URL");
  public final static String APPS_LOG =              new String("APPS_LOG");
  public final static String APPS_OCI_LEVEL =        new String("APPS_OCI_LEVEL");
  public final static String CONNECTION =            new String("CONNECTION");
  public final static String CONNECTION_MANAGER =    new String("CONNECTION_MANAGER");
  public final static String CRYPTO_CHECKSUM_CLIENT= new String("CRYPTO_CHECKSUM_CLIENT");
  public final static String CRYPTO_CHECKSUM_TYPES_CLIENT = new String("CRYPTO_CHECKSUM_TYPES_CLIENT");
  public final static String DBCFILE =               new String("DBCFILE");
  public final static String DBC_FILE_PATH =         new String("DBC_FILE_PATH");
  public final static String DB_HOST =               new String("DB_HOST");
  public final static String DB_ID =                 new String("DB_ID");
  public final static String DB_NAME =               new String("DB_NAME");
  public final static String DB_PORT =               new String("DB_PORT");
  public final static String DISPLAY_LANGUAGE =      new String("DISPLAY_LANGUAGE");
  public final static String ENCRYPTION_CLIENT =     new String("ENCRYPTION_CLIENT");
  public final static String ENCRYPTION_TYPES_CLIENT=new String("ENCRYPTION_TYPES_CLIENT");
  public final static String ENVIRONMENT_STORE =     new String("ENVIRONMENT_STORE");
  public final static String ERROR_STACK =           new String("ERROR_STACK");
  public final static String FNDNAM =                new String("FNDNAM");
  public final static String GUEST_USER_INFO =       new String("GUEST_USER_INFO");
  public final static String GUEST_USER_PWD =        new String("GUEST_USER_PWD");
  public final static String GWYUID =                new String("GWYUID");
  public final static String IS_PROTECTED =          new String("IS_PROTECTED");
  public final static String JDBC_DRIVER_TYPE =      new String("JDBC_DRIVER_TYPE");
  public final static String JDBC_URL =              new String("JDBC_URL");
  public final static String JTFDBCFILE =            new String("JTFDBCFILE");
  public final static String LANG_CODE =             new String("LANG_CODE");
  public final static String LOGIN_ID =              new String("LOGIN_ID");
  public final static String LOGON_TIME =            new String("LOGON_TIME");
  /**
   * Its value, oas, does not repeat the field name as most keys here do, so a lookup by the field
   * name text will not match it.
   */
  public final static String MAC_PARAMETER =         new String("oas");
  public final static String NLS_CHARACTERSET =      new String("NLS_CHARACTERSET");
  public final static String NLS_DATE_FORMAT =       new String("NLS_DATE_FORMAT");
  public final static String NLS_DATE_LANGUAGE =     new String("NLS_DATE_LANGUAGE");
  public final static String NLS_LANG =              new String("NLS_LANG");
  public final static String NLS_LANGUAGE =          new String("NLS_LANGUAGE");
  public final static String NLS_NUMERIC_CHARACTERS= new String("NLS_NUMERIC_CHARACTERS");
  /**
   * Alias holding the very same String object as NLS_NUMERIC_CHARACTERS, so these two compare
   * equal even with ==.
   */
  public final static String NLS_NUM_CHAR =          Const.NLS_NUMERIC_CHARACTERS;
  public final static String NLS_SORT =              new String("NLS_SORT");
  public final static String NLS_TERRITORY =         new String("NLS_TERRITORY");
  public final static String NODE_TRUST_LEVEL =      new String("NODE_TRUST_LEVEL");
  public final static String OCI_LEVEL =             new String("OCI_LEVEL");
  public final static String ORG_ID =                new String("ORG_ID");
  public final static String OWNER =                 new String("OWNER");
  public final static String PORTAL_REDIRECT =       new String("oardm");
  public final static String PORTAL_TICKET_SESSION_ATTRIBUTE = new String("OACOREPRODUCER");
  public final static String RESP_APPL_ID =          new String("RESP_APPL_ID");
  public final static String RESP_ID =               new String("RESP_ID");
  public final static String SECURITY_GROUP_ID =     new String("SECURITY_GROUP_ID");
  public final static String SESSION_ID =            new String("SESSION_ID");
  public final static String VALID =                 new String("VALID");
  public final static String EXPIRED =               new String("EXPIRED");
  public final static String INVALID =               new String("INVALID");
  public final static String EXPIRED_PUBLIC =        new String("EXPIRED_PUBLIC");
  public final static String INVALID_PUBLIC =        new String("INVALID_PUBLIC");
  public final static String REDIRECT =              new String("REDIRECT");
  public final static String SID =                   new String("SID");
  public final static String SIGNON_PASSWORD_CUSTOM =new String("SIGNON_PASSWORD_CUSTOM");
  public final static String SIGNON_PASSWORD_FAILURE_LIMIT =new String("SIGNON_PASSWORD_FAILURE_LIMIT");
  public final static String SIGNON_PASSWORD_HARD_TO_GUESS =new String("SIGNON_PASSWORD_HARD_TO_GUESS");
  public final static String SIGNON_PASSWORD_LENGTH =new String("SIGNON_PASSWORD_LENGTH");
  public final static String TWO_TASK =              new String("TWO_TASK");
  public final static String USER_ID =               new String("USER_ID");
  public final static String USER_NAME =             new String("USER_NAME");
  public final static String USER_PWD =              new String("USER_PWD");
  public final static String ICX_DATE_FORMAT_MASK =  new String("ICX_DATE_FORMAT_MASK");
  public final static String ICX_DATE_LANGUAGE =     new String("ICX_DATE_LANGUAGE");
  public final static String ICX_ENC_TRANSACTION_ID =new String("ICX_ENC_TRANSACTION_ID");
  public final static String ICX_LANGUAGE =          new String("ICX_LANGUAGE");
  public final static String ICX_NLS_SORT =          new String("ICX_NLS_SORT");
  public final static String ICX_NUMERIC_CHARACTERS =new String("ICX_NUMERIC_CHARACTERS");
  public final static String ICX_PV_SESSION_MODE =   new String("ICX_PV_SESSION_MODE");
  public final static String ICX_SESSION_COOKIE_VALUE = new String("ICX_SESSION_COOKIE_VALUE");
  public final static String ICX_SESSION_ID =        new String("ICX_SESSION_ID");
  /**
   * HOST here and DOMAIN below are short scope words rather than copies of the field names.
   */
  public final static String ICX_SESSION_COOKIE_HOST_SCOPE = new String("HOST");
  public final static String ICX_SESSION_COOKIE_DOMAIN_SCOPE = new String("DOMAIN");
  public final static String ICX_TICKET =            new String("oait");
  public final static String FS_TICKET =             new String("fsst");
  /**
   * Every name sits between commas, including the first and last, so a search for a token such as
   * ",ifcmd," matches a whole entry and not a longer name that merely begins with it.
   */
  public final static String FORMS_EXTRA_PARAMS =    new String(",acceptLanguage,ifsessid,ifcmd,record,");
  public final static String QS_TICKET =             new String("erst");
  public final static String ICX_TERRITORY =         new String("ICX_TERRITORY");
  public final static String ICX_TRANSACTION_ID =    new String("ICX_TRANSACTION_ID");
  public final static String FUNCTION_ID =           new String("FUNCTION_ID");
  public final static String FND_POOL_COST_APP_ID =  new String("FND_POOL_COST_APP_ID");
  public final static String FND_POOL_COST_NLS =     new String("FND_POOL_COST_NLS");
  public final static String FND_POOL_COST_RESPAPPL_ID = new String("FND_POOL_COST_RESPAPPL_ID");
  public final static String FND_POOL_COST_RESP_ID = new String("FND_POOL_COST_RESP_ID");
  public final static String FND_POOL_COST_SECGRP_ID = new String("FND_POOL_COST_SECGRP_ID");
  public final static String FND_POOL_COST_USER_ID = new String("FND_POOL_COST_USER_ID");
  public final static String FND_IN_USE_CONNECTION_TIMEOUT = new String("FND_IN_USE_CONNECTION_TIMEOUT");
  public final static String FND_JDBC_BUFFER_DECAY_INTERVAL =new String("FND_JDBC_BUFFER_DECAY_INTERVAL");
  public final static String FND_JDBC_BUFFER_DECAY_SIZE =    new String("FND_JDBC_BUFFER_DECAY_SIZE");
  public final static String FND_JDBC_BUFFER_MAX =   new String("FND_JDBC_BUFFER_MAX");
  public final static String FND_JDBC_BUFFER_MIN =   new String("FND_JDBC_BUFFER_MIN");
  public final static String FND_JDBC_CONTEXT_CHECK =new String("FND_JDBC_CONTEXT_CHECK");
  public final static String FND_JDBC_PLSQL_RESET =  new String("FND_JDBC_PLSQL_RESET");
  public final static String FND_JDBC_STMT_CACHE_SIZE =         new String("FND_JDBC_STMT_CACHE_SIZE");
  public final static String FND_JDBC_STMT_CACHE_FREE_MEM =     new String("FND_JDBC_STMT_CACHE_FREE_MEM");
  public final static String FND_JDBC_USABLE_CHECK =            new String("FND_JDBC_USABLE_CHECK");
  /**
   * The value uses a dot, FND_JDBC_IDLE_THRESHOLD.HIGH, where the field name has an underscore;
   * the LOW key below follows the same form.
   */
  public final static String FND_JDBC_IDLE_THRESHOLD_HIGH =     new String("FND_JDBC_IDLE_THRESHOLD.HIGH");
  public final static String FND_JDBC_IDLE_THRESHOLD_LOW =      new String("FND_JDBC_IDLE_THRESHOLD.LOW");
  public final static String FND_MAX_JDBC_CONNECTIONS =         new String("FND_MAX_JDBC_CONNECTIONS");
  public final static String FND_UNUSED_CONNECTION_TIMEOUT =    new String("FND_UNUSED_CONNECTION_TIMEOUT");

  public final static String FND_UNDEFINED_VALUE =              new String("**FND_UNDEFINED_VALUE**");

  /**
   * Seven consecutive ids, 10001 through 10007; each has a level name below with the same prefix,
   * for example SERVERRESP_LEVEL_ID 10007 with SERVERRESP_LEVEL_NAME.
   */
  public final static int SITE_LEVEL_ID       =10001;
  public final static int APPL_LEVEL_ID       =10002;
  public final static int RESP_LEVEL_ID       =10003;
  public final static int USER_LEVEL_ID       =10004;
  public final static int SERVER_LEVEL_ID     =10005;
  public final static int ORG_LEVEL_ID        =10006;
  public final static int SERVERRESP_LEVEL_ID =10007;

  public final static String SITE_LEVEL_NAME =       new String("SITE");
  public final static String APPL_LEVEL_NAME =       new String("APPL");
  public final static String RESP_LEVEL_NAME =       new String("RESP");
  public final static String USER_LEVEL_NAME =       new String("USER");
  public final static String SERVER_LEVEL_NAME =     new String("SERVER");
  public final static String ORG_LEVEL_NAME =        new String("ORG");
  /**
   * The value is SERVRESP, shorter than the SERVERRESP prefix of the field, so text matching must
   * use the value.
   */
  public final static String SERVERRESP_LEVEL_NAME = new String("SERVRESP");

  /**
   * Held as the text -1, not as an int, so compare it with String.equals or parse it first.
   */
  public final static String SERVERRESP_DEFAULT =    new String("-1");

  /**
   * ISO-8859-1 is a standard charset name, so it can be passed to Charset.forName or
   * String.getBytes as it stands.
   */
  public final static String DEFAULT_CHARSET_ENCODING = new String("ISO-8859-1");
  public final static String CONCURRENT_PROCESS_ID =   new String("CONCURRENT_PROCESS_ID");
  public final static String CONCURRENT_QUEUE_ID =     new String("CONCURRENT_QUEUE_ID");
  public final static String APPLICATION_QUEUE_ID =    new String("APPLICATION_QUEUE_ID");

  /**
   * Read once through Property.getInteger: -Dcpid=42 gives 42, while an unset, non-numeric or
   * unreadable cpid gives -1; the next two fields follow the same rule.
   */
  public final static int CPID =            Property.getInteger("cpid");
  public final static int CONC_QUEUE_ID =   Property.getInteger("conc_queue_id");
  public final static int QUEUE_APPL_ID =   Property.getInteger("queue_appl_id");

  public final static String CREATOR_AUTHORITY =       new String("CREATOR_AUTORITY");
  public final static String LOCAL_AUTHORITY =         new String("115P");
  public final static String SSO_AUTHORITY =           new String("115J");
  public final static String PORTAL_AUTHORITY =        new String("115X");

  public final static String SIGNON_AUDIT_NOTIFY_PROFILE = new String("SIGNON_AUDIT_NOTIFY_PROFILE");
  public final static String INVALID_LOGINS =              new String("INVALID_LOGINS");

  public final static String REST_APPS_CTX = new String("REST_APPS_CTX");

  /**
   * Constants for the connection pool type setting
   * and the only two possible values that can be passed into it.
   */
  public final static String FND_CONNECTION_POOL_TYPE = "CONNECTION_POOL_TYPE";

  /**
   * Plain literals like this one are compile-time constants, copied into the classes that use them
   * and not triggering interface initialization, so changing one needs those classes to be
   * recompiled; the new String fields above are read at run time instead.
   */
  public final static String FND_POOL_UCPCONFIGFILE = "txkUCPConfig.txt";
  public final static String FND_POOL_LEGACY = "AOLJ";
  /**
   * As plain literals, AOLJ and UCP are interned, so they are the same objects as equal literals
   * elsewhere, unlike the new String keys earlier in the interface.
   */
  public final static String FND_POOL_UCP = "UCP";
  
  /**
   * Constants to enable grouping of Servlet and jsp module names
   */
  public final static String MODULE_TYPE_TAG = new String("MODULE_TYPE_TAG");
  public final static String MODULE_NAME_TAG = new String("MODULE_NAME_TAG");

  /**
   * Constants used in launching via the gateway servlet
   */
  public final static String GWY_APP_TYPE_PARAM = new String("targetAppType");
  /**
   * The parameter name accessorClass differs from the field name and is grouped with targetAppType
   * above.
   */
  public final static String GWY_APP_HANDLER_PARAM = new String("accessorClass");
  
  public final static String SPECIAL_CTX = new String("SPECIAL_CTX");
  
  /**
   * Whitelisting of JSP
   */
  public final static String JSP_MASTER_LIST_PROFILENAME     = "JSP_MASTER_WHITELIST";
  public final static String JSP_MASTER_LIST_FILENAME         = "ApprovedJSPList.conf";
  public final static String ALLOWED_RESOURCES_MASTER_LIST_FILENAME  = "allowed_resources.conf";
  public final static String ALLOW_JSP_UNRESTRICTED_ACCESS_PROFILE = "FND_SEC_ALLOW_JSP_UNRESTRICTED_ACCESS";

  /**
   * Whitelisting of redirects
   */
  public final static String REDIRECT_MASTER_LIST_PROFILENAME = "REDIRECT_MASTER_WHITELIST";
  /**
   * Same layout as the JSP list above: a profile name, a .conf file name and a profile named
   * FND_SEC_ALLOW_UNRESTRICTED_REDIRECT.
   */
  public final static String REDIRECT_MASTER_LIST_FILENAME = "allowed_redirects.conf";
  public final static String ALLOW_UNRESTRICTED_REDIRECT_PROFILE = "FND_SEC_ALLOW_UNRESTRICTED_REDIRECT";

  /**
   * Allowed Resources with REST URLs
   */
  public final static String ALLOWED_RESOURCES = "FND_SEC_ALLOWED_RESOURCES";
  
  /**
   * mssot ticket for mobile
   */
  public final static String MBL_SSO_TICKET =            "mssot";
  /**
   * Each ticket has a matching tag: mssot with FND_MSSO here, fpt with UMX_FPWD and lgas with
   * UMX_LGAS below.
   */
  public final static String MBL_SSO_GFM_TAG =                "FND_MSSO";

  /**
   * GFM tag and ticket for forgot password token
   */
  public final static String UMX_FPWD_TAG =            "UMX_FPWD";
  public final static String FP_TICKET =               "fpt";

  /**
   * GFM tag and ticket for LoginAssister
   */
  public final static String UMX_LGAS_TAG =            "UMX_LGAS";
  public final static String LA_TICKET =               "lgas";

  // Helper Class
  static class Property
  {
    /**
     * No default is passed, so an unset property and a denied read both give null.
     */
    public static final String getProperty(String str)
    {
      return getProperty(str, null);
    }

    /**
     * def is returned when the property is unset and may itself be null, as the one-argument form
     * passes.
     */
    public static final String getProperty(String str, String def)
    {
      try
      {
        // Only SecurityException is caught: a null key makes System.getProperty throw
        // NullPointerException and an empty key IllegalArgumentException, and either would escape,
        // failing the interface's initialization when called from a field initializer.
        return System.getProperty(str, def);
      }
      catch(SecurityException se)
      {
        // A denied read yields null rather than def, so when reads are denied S_OCI_LEVEL would be
        // null instead of 8.
        return null;
      }
    }

    /**
     * Boolean.getBoolean is true only when the property exists and equals true ignoring case: TRUE
     * gives true, while yes, 1 or an unset property give false.
     */
    public static final boolean getBoolean(String str)
    {
      try
      {
        return Boolean.getBoolean(str);
      }
      catch(SecurityException se)
      {
        // A denied read is treated the same as an unset property.
        return false;
      }
    }

    /**
     * Falls back to the text -1, which parses to -1, so unset and invalid values give the same
     * result.
     */
    public static final int getInteger(String str)
    {
      return getInteger(str, "-1");
    }

    public static final int getInteger(String str, String def)
    {
      try
      {
        // Integer.parseInt accepts only an optional sign and decimal digits: " 42" with a space or
        // 42L throws, and a null from System.getProperty throws NumberFormatException too.
        return Integer.parseInt(System.getProperty(str, def));
      }
      catch(Exception e)
      {
        // Every exception, including SecurityException, returns -1 whatever def was:
        // getInteger("x", "7") with x set to abc gives -1, not 7.
        return -1;
      }
    }
  }
}
