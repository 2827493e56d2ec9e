/*
 * Builds an internationalization diagnostic report as a QA test. The constructor declares the test
 * inputs. runTest works out the servlet version and browser from the HTTP request and passes them
 * to runI18NTest, which records the parameters, checks the application short name against
 * installed products and calls executeI18N only once that check has set m_runIt. executeI18N
 * appends one section after another (Java properties, database and NLS data, languages, profile
 * options, file versions, web context, configuration values, technology stack and a charset
 * comparison), with static helpers building the tables. Static fields carry state between steps,
 * so applSysName and applTopName must be filled before getVersions binds them.
 */
package oracle.apps.fnd.diagnose;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.mds.version.VersionUtils;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsEnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.Deviation;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportUtilException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Footer;
import oracle.apps.fnd.oam.diagnostics.report.Header;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.apps.fnd.oam.diagnostics.report.UIComponent;
import oracle.apps.fnd.oam.diagnostics.report.util.FNDUtility;
import oracle.apps.fnd.oam.diagnostics.report.util.FileUtility;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.ContextUtil;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.SystemUtil;
import oracle.apps.fnd.oam.sdk.util.AppsUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.izu.general.diag.ACTInstalledApplicationsLOV;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.base.YesNoLov;
import oracle.cabo.ui.RootRenderingContext;
import oracle.cabo.ui.laf.base.xhtml.jsLibs.LibraryScriptlet;

 public class I18NDiag extends QATestImpl {

  /**
  * RCS ID for the I18NDiag class.
  */
  public static final String RCS_ID =
    "$Header: I18NDiag.java 120.0.12020000.7 2014/04/21 19:37:45 devuser noship $";

  /**
  * Record this implementation.
  */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.diagnose");

  private final static String      CLASS_NAME      = "I18NDiag";
  /**
   * These label strings are used twice: as input names in the constructor and as keys for
   * context.getInputValue. Renaming one changes both the form field and the lookup.
   */
  private final static String      MASKOFF           = "Unmask sensitive data";
  private final static String      FROMFILE         = "Get Forms version from file";
  private final static String      APPS_UN         = "APPS Schema Username";
  private final static String      APPS_PW         = "APPS Schema Password";
  /**
   * Shown in the technology stack table when the UIX version string comes back blank.
   */
  private final static String      UNKNOWN         = "UNKNOWN";

  private final static String      _NO_VALUE          = "";

  private final static String      _FND_OA_FWK        = "OA Framework";
  private final static String      _SEP2              = " - ";
  private final static String      _SPACE             = " ";

  /**
   * Placeholder shown in the technology stack table when no deviation file location can be
   * obtained.
   */
  private final static String      DEFAULT_CONFIG_FILENAME   = "No deviation file found";

  /**
   * Column indexes into the two-column String[][] rows built below: COL1 holds the name and COL2
   * the value.
   */
  private final static int                              COL1 = 0;
  private final static int                              COL2 = 1;
  /**
   * Set in runI18NTest, and true when the unmask input starts with Y in any case. It is only
   * echoed in the parameter table.
   */
  private boolean m_maskIsOff              = false;                 
  /**
   * Static because the static getFormsVer reads it. It picks between file-based and database-based
   * forms version lookup and is set from the FROMFILE input before executeI18N runs.
   */
  private static boolean m_fromFile             = false;
  /**
   * Returned by isFatal. Nothing in this class assigns it, so isFatal reports false.
   */
  private boolean m_fatal                  = false;
  /**
   * Set to true when isValidApp accepts the short name; runI18NTest calls executeI18N only while
   * it is true.
   */
  private boolean m_runIt                  = false;
  /**
   * Starts true and is cleared on every failure path of isValidSchemaCredentials, which returns it
   * as its result.
   */
  private boolean m_valid                 = true;
  /**
   * Holds the outcome of the most recent isValidApp call, which is also that method's return
   * value.
   */
  private boolean m_retVal                = false;
  /**
   * Fixed locale for every toUpperCase call here, so upper-casing does not follow the server's
   * default locale; in a Turkish locale, for example, "i" would become a dotted capital.
   */
  private static Locale m_AmericanEnglish       =   Locale.US;
  /**
   * Filled at the start of executeI18N and bound as the last two parameters of every getVersions
   * query.
   */
  private static String applTopName;
  private static String applSysName;
  /** Marker in the application short name that switches tracing on */
  public static final String LOG_INDICATION =  "TRACE";
  /**
   * A logged value longer than this many characters is written as a block between start and end
   * marker lines instead of on a single label = value line.
   */
  public final static int VARSIZE_THRESHOLD = 150;

  /**
   * Static and never cleared here. Once an application short name containing TRACE switches it on,
   * logging stays on for later runs that share this class.
   */
  private static boolean traceOn = false;
  public static final String PASSWORD = "Password";
  
  /**
   * Single-row query read through queryDB. It returns the edition of the current database session.
   */
  private static final String _QUERY_EDITION_NAME  =   "select sys_context('userenv', 'current_edition_name') from dual";
  
  /**
   * May return several banner rows; queryDB keeps only the first column of the first row it reads.
   */
  private static final String _QUERY_DB =  "select BANNER from v$version";

  private static final String INSTALLED_APPLICATIONS_SQL =
    "select t.application_short_name " +
    "  from  fnd_application_vl t, " +
    "fnd_product_installations i " +
    "   where t.application_id = i.application_id " +
    "    and i.status in ('I', 'S') " +
    "    and (t.application_short_name like :1 " +
    "       or upper(t.application_name) like :2) order by 1 ";

  /**
   * Joins instance and version views on inst_id, giving one row per instance and banner line,
   * which fills the three-column RDBMS table.
   */
  private static final String RDBMS_VERSION = "select i.instance_number,i.instance_name, v.banner FROM gv$instance i,gv$version v WHERE i.inst_id = v.inst_id";

  /**
   * Session NLS parameters plus the two database character set parameters. UNION drops rows that
   * are exact duplicates.
   */
  private final static String NLS_SETTINGS  =
    "SELECT  parameter, value FROM nls_session_parameters UNION " +
    "SELECT parameter, value FROM v$nls_parameters WHERE parameter IN " +
    "('NLS_CHARACTERSET','NLS_NCHAR_CHARACTERSET')";

   private final static String INSTALLED_BASE_LANGUAGES =
    "select 'Enabled','Installed', a.language_code, a.nls_language,'Translated' " +
    "from fnd_languages a,fnd_languages_tl b " +
    "where a.installed_flag = 'I' and a.language_code= b.language_code " +
    "and b.language = b.source_lang and b.language_code = b.source_lang " +
    "union " +
    "select 'Enabled','Installed' ,a.language_code,a.nls_language,'Lightweight MLS' " +
    "from fnd_languages a,fnd_languages_tl b " +
    "where a.installed_flag = 'I' and a.language_code= b.language_code " +
    "and b.language <> source_lang and b.language_code = b.language " +
    "union " +
    "select 'Base','Installed',a.language_code, a.nls_language,'Translated' " +
    "from fnd_languages a,fnd_languages_tl b " +
    "where a.installed_flag = 'B' and a.language_code= b.language_code " +
    "and b.language = b.source_lang and b.language_code = b.source_lang " +
    "union " +
    "select 'Base','Installed',a.language_code,a.nls_language,'Lightweight MLS' " +
    "from fnd_languages a,fnd_languages_tl b " +
    "where a.installed_flag = 'B' and a.language_code= b.language_code " +
    "and b.language <> source_lang and b.language_code = b.language " +
    "union " +
    "select 'Supported','Disabled',a.language_code,a.nls_language,'N/A' " +
    "from fnd_languages a " +
    "where a.installed_flag = 'D' " +
    "order by 1";

/**
 * The nested NVL takes the first non-null value from user (u), responsibility (r), application (a)
 * and site (s), in that order. The (+) outer joins keep an option even when a level has no value.
 * Placeholder :1 takes the responsibility id and :2 the user id, and only options active today in
 * the listed application ids are returned.
 */
private final static String PROFILE_OPTION_VALUES = "SELECT p.user_profile_option_name, p.profile_option_name prof_name, " +
                                                    "NVL(u.profile_option_value,NVL(r.profile_option_value, " +
                                                    "NVL(a.profile_option_value,s.profile_option_value))) prof_value," +
                                                    "p.site_enabled_flag site_flag, s.profile_option_value site_value, " +
                                                    "p.app_enabled_flag appl_flag, a.profile_option_value appl_value," +
                                                    "p.resp_enabled_flag resp_flag,r.profile_option_value resp_value, " +
                                                    "p.user_enabled_flag user_flag,u.profile_option_value user_value " +                                                    
                                                    "FROM fnd_profile_options_vl p,fnd_profile_option_values s,fnd_profile_option_values a," +
                                                    "fnd_profile_option_values r,fnd_profile_option_values u " +
                                                    "WHERE p.profile_option_name in ('SERVER_TIMEZONE_ID','CLIENT_TIMEZONE_ID','ICX_LANGUAGE','ICX_TERRITORY'," +
                                                    "'ICX_NUMERIC_CHARACTERS', 'ICX_NLS_SORT','ICX_CLIENT_IANA_ENCODING','FND_NATIVE_CLIENT_ENCODING'," +
                                                    "'FND_EXPORT_MIME_TYPE','FND_UNICODE_IN_EXPORT','FND_OVERRIDE_SSO_LANG','FND_FORMS_USER_CALENDAR', " +
                                                    "'FND_CALENDAR_WEEK_START_DAY','FND_DATE_API_CALENDAR_AWARENESS_DEFAULT','FND_TOOLTIP_CALENDAR'," +
                                                    "'ICX_DATE_FORMAT_MASK','ICX_DATE_LANGUAGE','FND_CLIENT_FILENAME_CHRSET','FND_DOWNLOAD_FILENAME_ENCODING', " +
                                                    "'ICX_PREFERRED_CURRENCY','JTF_PROFILE_DEFAULT_CURRENCY') " +
                                                    "AND p.profile_option_id = s.profile_option_id(+) " +
                                                    "AND p.application_id = s.application_id(+) " +
                                                    "AND p.profile_option_id = a.profile_option_id(+) " +
                                                    "AND p.application_id = a.application_id(+) " +
                                                    "AND p.profile_option_id = r.profile_option_id(+) " +
                                                    "AND p.application_id = r.application_id(+) " +
                                                    "AND p.profile_option_id = u.profile_option_id(+) " +
                                                    "AND p.application_id = u.application_id(+) " +
                                                    "AND p.profile_option_id IN (SELECT fpo.profile_option_id " +
                                                    "FROM fnd_profile_options_vl fpo WHERE fpo.start_date_active <= SYSDATE " +
                                                    "AND (NVL(fpo.end_date_active,SYSDATE) >= SYSDATE) AND fpo.profile_option_name in " +
                                                    "('SERVER_TIMEZONE_ID','CLIENT_TIMEZONE_ID','ICX_LANGUAGE','ICX_TERRITORY'," +
                                                    "'ICX_NUMERIC_CHARACTERS', 'ICX_NLS_SORT','ICX_CLIENT_IANA_ENCODING','FND_NATIVE_CLIENT_ENCODING'," +
                                                    "'FND_EXPORT_MIME_TYPE','FND_UNICODE_IN_EXPORT','FND_OVERRIDE_SSO_LANG','FND_FORMS_USER_CALENDAR', " +
                                                    "'FND_CALENDAR_WEEK_START_DAY','FND_DATE_API_CALENDAR_AWARENESS_DEFAULT','FND_TOOLTIP_CALENDAR'," +
                                                    "'ICX_DATE_FORMAT_MASK','ICX_DATE_LANGUAGE','FND_CLIENT_FILENAME_CHRSET','FND_DOWNLOAD_FILENAME_ENCODING', " +
                                                    "'ICX_PREFERRED_CURRENCY','JTF_PROFILE_DEFAULT_CURRENCY')) " +
                                                    "AND p.application_id  IN (0,178,690) " +
                                                    "AND s.level_id(+) = 10001 " +
                                                    "AND a.level_id(+) = 10002 " +
                                                    "AND a.level_value(+) IN (0,178,690) " +
                                                    "AND r.level_id(+) = 10003 " +
                                                    "AND r.level_value(+) = :1 " +
                                                    "AND u.level_id(+) = 10004 " +
                                                    "AND u.level_value(+) = :2 " +
                                                    " ORDER BY 1";

/**
 * Single value read with queryDB and compared below against NLS_LANG and the IANA profile.
 */
private final static String DB_CHARSET        =   "SELECT value FROM v$nls_parameters WHERE parameter = 'NLS_CHARACTERSET' ";
/**
 * Site-level value of the IANA encoding profile. Because of the outer join, an unset site value
 * still yields a row, holding null.
 */
private final static String IANA_CHARSET      =   "select s.profile_option_value FROM fnd_profile_options_vl p,fnd_profile_option_values s " +
                                                  "where p.profile_option_name = 'ICX_CLIENT_IANA_ENCODING' " +
                                                  "and p.profile_option_id = s.profile_option_id(+) " +
                                                  "and s.level_id(+) = 10001";             

  /**
   * Default constructor for I18NDiag.
   */ 
  public I18NDiag() {
    // Inputs are registered in this order. Application Shortname and userName are mandatory.
    // userName is built before the forms-from-file input but added after it; the three
    // colon-separated list inputs (Classes, Forms, PLSQL) and oaVar follow.
    testName    = "I18N Diagnostics";
    testDesc    = "I18n diagnostic test";
    QATestInput appShortname_input = new QATestInput("Application Shortname", new ACTInstalledApplicationsLOV());
    appShortname_input.setMandatory();
    addInput(appShortname_input);
    addInput(new QATestInput(MASKOFF, new YesNoLov(),"No"));
    addInput(new QATestInput(APPS_UN));
    addInput(new QATestInput(APPS_PW, true));
    QATestInput responsibility_inputName = new QATestInput("userName");
    responsibility_inputName.setMandatory();
    addInput(new QATestInput(FROMFILE, new YesNoLov(),"No"));
    addInput(responsibility_inputName);
    QATestInput classNames_input = new QATestInput("Classes");
    classNames_input.setTip("Separate classes  or package name with ':'");
    addInput(classNames_input); 
    QATestInput formsNames_input = new QATestInput("Forms");
    formsNames_input.setTip("Separate multiple Forms with ':'");
    addInput(formsNames_input); 
    QATestInput plsqlPackageName = new QATestInput("PLSQL");
    plsqlPackageName.setTip("Separate multiple PL/Sql with ':'");
    addInput(plsqlPackageName);
    QATestInput oaVarName = new QATestInput("oaVar");
    oaVarName.setTip("Separate multiple oaVar with ':'");
    addInput(oaVarName); 
  }

     /**
      * Writes the class name, the source and the exception message at level 3, and only while
      * traceOn is set.
      */
     private static void log(String source, Exception e)
     {
     if ( traceOn )
     Logger.println(CLASS_NAME + "." + source + "\n " + e.getMessage() , 3);
    }
  /**
  * @param source - string representing the method/class being logged
  * @param label - the text that describes what is being logged
  * @param value - actual value
  */
  private static void log(String source, String label, String value)
  {

     // With tracing on, a value of, say, 400 characters (above the 150 threshold) is written as
     // three lines (start marker, value, end marker) between Logger.txnStart and txnEnd. A shorter
     // or null value is written as one "label = value" line.
     if ( traceOn )
     {
     if (value != null 
                && value.length() > VARSIZE_THRESHOLD) 
     {

               Logger.txnStart();
          Logger.println(CLASS_NAME, source, "==== " + label + " Start ====", 3);
      Logger.println(CLASS_NAME, source, value, 3);
      Logger.println(CLASS_NAME, source, "==== " + label + " End ====", 3);
      Logger.txnEnd();
    } 
    else 
    {
      Logger.println(CLASS_NAME, source, label + " = " + value, 3);
    }
    }
  }

  /**
   * Main report builder: it appends every data section to the given section and adds that section
   * to the report only on the success path. Each step sets nameOfMethod first so the catch blocks
   * can log which step failed; every failure is rethrown as a ReportException carrying only the
   * message.
   */
  private void executeI18N (Report report, 
                            String pApplShortName, 
                            UserInfo user, 
                            Section section, 
                            ExecutionContext context, 
                            String servletVersion,
                            String pBrowser)
  throws   IOException, 
           InterruptedException, 
           ReportException, 
           Exception
  {
  
    log("executeI18N","Method", "BEGIN");
    String classesEnt      = "";
    String formsEnt        = "";
    String  plsqlEnt       = "";
    String nameOfMethod    = "";
    String delim           = ":";
    boolean appsCredentials = false; 
    ReportContext reportContext = report.getReportContext();
    Message msg = new Message(reportContext, "Create Message", "info");
    StringBuffer plsqlFiles   = null;
    Connection conn           = context.getConnection();
    PreparedStatement pstmt           = null;
    ResultSet rs              = null;
    // Both ids are read before the try block, so a non-numeric or absent Responsibility ID makes
    // Integer.valueOf throw straight out to runI18NTest's generic catch.
    int userId = FNDUtility.getUserId(context.getInputValue("userName"));
    int respId = Integer.valueOf(context.getInputValue("Responsibility ID"));
    log("executeI18N","pApplShortName", pApplShortName);
    // Stored in static fields because the static getVersions binds them; this must run before any
    // version table is built.
    applSysName = AppsUtil.getApplicationsSystemName(conn);
    applTopName =  ContextUtil.getApplTopName();
    log("executeI18N","env_APPL_TOP", SystemUtil.getEnvVariableValue("APPL_TOP"));
    log("executeI18N","env_ORACLE_HOME", SystemUtil.getEnvVariableValue("ORACLE_HOME"));
    log("executeI18N","env_IAS_ORACLE_HOME", SystemUtil.getEnvVariableValue("IAS_ORACLE_HOME"));
    log("executeI18N","env_JAVA_TOP", SystemUtil.getEnvVariableValue("JAVA_TOP"));
    log("executeI18N","env_FND_TOP", SystemUtil.getEnvVariableValue("FND_TOP"));
    log("executeI18N","env_LOG_HOME", SystemUtil.getEnvVariableValue("LOG_HOME"));
    // The context file path comes from the system property first and falls back to the environment
    // variable. It is only logged.
    String ctxFile = System.getProperty("IZU_APPLFENV");
    if (JavaUtil.isNullOrEmpty(ctxFile)){
    ctxFile = SystemUtil.getEnvVariableValue("APPLFENV");
    }
    log("executeI18N","env_APPLFENV",ctxFile);
      // If either credential is blank, a warning section is added. Otherwise
      // isValidSchemaCredentials tries to open a separate connection with them, and a warning is
      // added if that fails.
      if (JavaUtil.isNullOrEmpty(context.getInputValue(APPS_UN))  || 
          JavaUtil.isNullOrEmpty(context.getInputValue(APPS_PW))  )  
      { 
        Section fileSection = new Section(reportContext, "No User Information");
        fileSection.addMessage(new Message(reportContext, "APPS Schema Username and/or APPS Schema Password have not been entered. Content that relies on database information will not be gathered", "warning"));
        section.addSection(fileSection);
      }
      else
      {
        if (isValidSchemaCredentials(report, context.getInputValue(APPS_UN),context.getInputValue(APPS_PW)))
          appsCredentials = true;
        else
        {
          //   put up a short warning msg in the report;
          Section fileSection = new Section(reportContext, "No DB Access");
          fileSection.addMessage(new Message(reportContext, "Unable to validate APPS Schema Username and/or APPS Schema Password. Content that relies on database information will not be gathered.", "warning"));
          // make sure that the messages section is placed before any other section
          section.addSection(fileSection);
        }
      }
      log("executeI18N","appsCredentials", (appsCredentials)? "true" : "false");
      log("Get Java Properties","Method","BEGIN");

      Section sectionJavaProps = new Section(reportContext, "Java Properties");
      String[] columnJavaProps = {"Variable","Value"};
      Properties props = System.getProperties();
      // Values are read from the JVM system properties; a key that is not set leaves a null Value
      // cell.
      String[] labelArray  = {
                                    "file.encoding", 
                                    "file.encoding.pkg", 
                                    "java.class.path", 
                                    "java.version", 
                                    "sun.jnu.encoding", 
                                    "user.country", 
                                    "user.language", 
                                    "user.timezone", 
                                    "user.variant"
                                    };
      // One row per label, with two cells each (COL1 for the name, COL2 for the value).
      String[][] rowJavaProps = new String[labelArray.length][columnJavaProps.length];
      for( int i=0;i<labelArray.length;i++ )
      {
        rowJavaProps[i][COL1] = labelArray[i];
        rowJavaProps[i][COL2] = props.getProperty(labelArray[i]);
      }
      sectionJavaProps.addTable(new Table (reportContext, columnJavaProps, rowJavaProps));
      log("Get Java Properties","Method","END");

      section.addSection(sectionJavaProps);

      log("Get Oracle RDBMS Versions","Method","BEGIN");  
      Section rvSection = new Section(reportContext, "Oracle RDBMS Versions");
      String[] rvColList = {"Instance Number","Instance Name","RDBMS/Tools Version"};
      try  
      {
      // Updated before each step so a failure is logged under the name of the step that raised it.
      nameOfMethod = "RDBMS_VERSION";
      pstmt = conn.prepareStatement(RDBMS_VERSION);
      rs    = pstmt.executeQuery();
      // Each query's Table is built straight from its ResultSet. The result set and statement are
      // then closed right away, because rs and pstmt are reused by the next query and the finally
      // block closes only the last pair.
      rvSection.addTable(new Table(reportContext, rvColList, rs));
      section.addSection(rvSection);

      // Close failures are swallowed so that a cleanup error does not abort the remaining
      // sections.
      if (null != rs) 
      try 
      {
        rs.close();
      } 
      catch (Exception e_close) 
      {
      }
      if (null != pstmt) 
      try 
      {
        pstmt.close();
      } 
      catch (Exception e_close) 
      {
      }
      log("Get Oracle RDBMS Versions","Method","END");  
      log("Get NLS Settings","Method","BEGIN");
      Section sectionDBChar = new Section(reportContext, "NLS Parameters");
      String[] columnDBChar = {"Parameter","Value"};
      nameOfMethod = "NLS_SETTINGS";
      // Same pattern as above: prepare, run, build the table, add the section, close.
      pstmt = conn.prepareStatement(NLS_SETTINGS);
      rs    = pstmt.executeQuery();
      sectionDBChar.addTable(new Table(reportContext, columnDBChar, rs));
      section.addSection(sectionDBChar);

      if (null != rs) 
      try 
      {
        rs.close();
      } 
      catch (Exception e_close) 
      {
      }
      if (null != pstmt) 
      try 
      {
        pstmt.close();
      } 
      catch (Exception e_close) 
      {
      }
      log("Get NLS Settings","Method","END"); 

      log("Get Installed and Base Languages","Method","BEGIN");
      Section sectionInstBaseLang = new Section(reportContext, "Installed and Base Languages");
      String[] columnInstBaseLang = {"Enabled", "Installed", "Language Code","NLS Language","Translated"};
      nameOfMethod = "INSTALLED_BASE_LANGUAGES";
      // Runs the language query; the five column labels line up with the five literal and code
      // columns it selects.
      pstmt = conn.prepareStatement(INSTALLED_BASE_LANGUAGES);
      rs    = pstmt.executeQuery();
      sectionInstBaseLang.addTable(new Table(reportContext,columnInstBaseLang,rs));
      section.addSection(sectionInstBaseLang);


      if (null != rs) 
      try 
      {
        rs.close();
      } 
      catch (Exception e_close) 
      {
      }
      if (null != pstmt) 
      try 
      {
        pstmt.close();
      } 
      catch (Exception e_close) 
      {
      }
      log("Get Installed and Base Languages","Method","END");  


      log("Get Profile Option Values","Method","BEGIN");
      Section sectionProfileOptionValues = new Section(reportContext, "Profile Option Values");
      String[] columnProfileOptionValues = {"Profile Option Name", 
                                            "Internal Name", 
                                            "Effective Value", 
                                            "Site Enabled Status",
                                            "Site Level Value",
                                            "Application Enabled Status",
                                            "Application Level Value",
                                            "Responsibility Enabled Status",
                                            "Responsibility Level Value",
                                            "User Enabled Status",
                                            "User Level Value"};

      nameOfMethod = "PROFILE_OPTION_VALUES";
      pstmt = conn.prepareStatement(PROFILE_OPTION_VALUES);
      // Placeholder 1 takes the responsibility id and placeholder 2 the user id, matching :1 on
      // the r alias and :2 on the u alias in the query.
      pstmt.setInt(1,respId);
      pstmt.setInt(2,userId);
      rs    = pstmt.executeQuery();
      sectionProfileOptionValues.addTable(new Table(reportContext,columnProfileOptionValues,rs));
      section.addSection(sectionProfileOptionValues);

      if (null != rs) 
      try 
      {
        rs.close();
      } 
      catch (Exception e_close) 
      {
      }
      if (null != pstmt) 
      try 
      {
        pstmt.close();
      } 
      catch (Exception e_close) 
      {
      }
      log("Get Profile Option Values","Method","END");        

      nameOfMethod = "NLS Environment Settings";
      log("Get Important NLS Environment Settings","Method","BEGIN");
      Section sectionEnvNLSSett = new Section(reportContext, "NLS Environment Settings");
      // Read from the process environment through SystemUtil, not from the database session. A
      // variable that is not set shows whatever that call returns.
      String[] labelArrayEnvNLSSett  = {
                                    "NLS_DATE_FORMAT", 
                                    "NLS_DATE_LANGUAGE", 
                                    "NLS_LANG", 
                                    "LANG", 
                                    "NLS_NUMERIC_CHARACTERS", 
                                    "NLS_SORT", 
                                    "ORA_NLS10", 
                                    "FORMS_OVERRIDE_ENV"
                                   
                                    };
      String[] columnEnvNLSSett = {"Variable","Value"};                                
      String[][] rowEnvNLSSett = new String[labelArrayEnvNLSSett.length][columnEnvNLSSett.length];
      for( int i=0;i<labelArrayEnvNLSSett.length;i++ )
      {
        rowEnvNLSSett[i][COL1] = labelArrayEnvNLSSett[i];
        rowEnvNLSSett[i][COL2] = SystemUtil.getEnvVariableValue(labelArrayEnvNLSSett[i]);
      }
      sectionEnvNLSSett.addTable(new Table (reportContext, columnEnvNLSSett, rowEnvNLSSett));
      section.addSection(sectionEnvNLSSett);
      log("Get Important NLS Environment Settings","Method","END"); 

      log("Required Version Information","Method","BEGIN");
      Section sectionDBVer = new Section(reportContext, "Required Version Information");
      nameOfMethod = "Required Version Information";
      // "%" matches any subdirectory. The first pattern picks up the named class together with
      // anything sharing its prefix, and the rest are exact PL/SQL file names, matched
      // case-insensitively.
      sectionDBVer.addTable(getVersions(conn,
                                        pApplShortName,
                                        "%",
                                        new String[] {"OANLSServices%.class",
                                                       "AFSCGBLS.pls", 
                                                       "AFSCGBLB.pls", 
                                                       "AFICXSMS.pls", 
                                                       "AFICXSMB.pls",
                                                       "AFDDATES.pls", 
                                                       "AFDDATEB.pls"
                                                       },
                                         reportContext));
    section.addSection(sectionDBVer);
    log("class version for Required Version Information","Method","END");  

      nameOfMethod = "Classes";   
      log("Classes passed from User","Method","BEGIN");                                           
      String[] classesFile= null;
      classesEnt = context.getInputValue("Classes");
      Section sectionClassVer = new Section(reportContext,"Class Version Information");
      // A class or package name is split on dots, must have at least three segments, and its third
      // segment (index 2) is taken as the application short name. For example,
      // "oracle.apps.fnd.common.Foo" gives app "fnd" and subdirectory java/common/Foo (built with
      // File.separator).
      int lenegthOfSplitSeperator = 3;
      int classNameIndex = 2;
      if (!JavaUtil.isNullOrEmpty(classesEnt))
      {
        
        // Input containing "oracle" is treated as fully qualified class or package names; anything
        // else is treated as bare file names searched within the chosen application.
        if(classesEnt.indexOf("oracle")>-1 ){
          if (classesEnt.indexOf(delim) > -1){
            // Each colon-separated name gets its own subsection. A name with fewer than three
            // segments gets an error message in place of a table, and the loop moves on to the
            // next name.
            String[] fullNameofClass = classesEnt.split(delim);
            for (int i = 0; i< fullNameofClass.length; i++)
            {
              Section sectionPerClass = new Section(reportContext,HelperUtils.getValueFromResourceBundle(reportContext,"JAVA_CLASSES_IN")+fullNameofClass[i]);
              String[] splittedClassName = fullNameofClass[i].replace(".", File.separator).split(File.separator);
              if (splittedClassName.length<lenegthOfSplitSeperator){
                sectionPerClass= new Section(reportContext,HelperUtils.getValueFromResourceBundle(reportContext,"JAVA_CLASSES_IN")+fullNameofClass[i]);
                    sectionPerClass.addMessage(new Message(reportContext, HelperUtils.getValueFromResourceBundle(reportContext,"INVALID_PCKGE_LEVEL"),
                                                        "error"));
                            sectionClassVer.addSection(sectionPerClass);
                            continue;
                }
                String appName = splittedClassName[classNameIndex];
              String subDirName="java";
              for(int j=3;j<splittedClassName.length;j++){
                subDirName = subDirName+File.separator+splittedClassName[j];
              }
            // classesFile is still null in this branch, so getVersions adds no filename filter and
            // lists every file recorded under that subdirectory path.
            sectionPerClass.addTable(getVersions(conn,appName,subDirName,classesFile,reportContext));
            
            sectionClassVer.addSection(sectionPerClass);
            
} 
           // The parent class section is added once, after all per-name subsections have been
           // attached.
           section.addSection(sectionClassVer);
           
          }
       else  {
         // A single name follows the same rules as the loop above, but it is trimmed first and the
         // short-name check uses an if/else instead of continue.
         String  fullNameofClass = classesEnt.trim();
         Section sectionPerClass = new Section(reportContext,HelperUtils.getValueFromResourceBundle(reportContext,"JAVA_CLASSES_IN")+fullNameofClass);
          
              String[] splittedClassName = fullNameofClass.replace(".", File.separator).split(File.separator);
              if (splittedClassName.length<lenegthOfSplitSeperator){
              
              sectionPerClass= new Section(reportContext,HelperUtils.getValueFromResourceBundle(reportContext,"JAVA_CLASSES_IN")+fullNameofClass);
    sectionPerClass.addMessage(new Message(reportContext, HelperUtils.getValueFromResourceBundle(reportContext,"INVALID_PCKGE_LEVEL"),
                                            "error"));
        } else {
       
        String appName = splittedClassName[classNameIndex];
            String subDirName="java";
            for(int j=3;j<splittedClassName.length;j++){
              subDirName = subDirName+File.separator+splittedClassName[j];
            }
          sectionPerClass.addTable(getVersions(conn,appName,subDirName,classesFile,reportContext));
        }
          
          sectionClassVer.addSection(sectionPerClass);
          section.addSection(sectionClassVer);
                }
        }
     else 
        {
         
          // Bare names lose everything from the first dot and gain "%.class". For example,
          // "Foo.java" becomes "Foo%.class", which also matches names such as Foo$1.class. Entries
          // split from a list are not trimmed, unlike the single-name case.
          if (classesEnt.indexOf(delim) > -1)
          {
            classesFile = append(classesEnt.split(delim),"%.class");
                  
          }  
          else
          {
            // We have just one file than put it into the array...
            classesFile = append(new String[]{classesEnt.trim()},"%.class");
                
          }
          // The search runs in any subdirectory of the application chosen in the test parameters.
          String subDirName = "%";
            sectionClassVer.addTable(getVersions(conn,pApplShortName,subDirName,classesFile,reportContext));
          section.addSection(sectionClassVer);  
      }
    } 
    else
    {
    sectionClassVer.addMessage(new Message(reportContext, "No Classes were passed for Version Information", "info"));
    section.addSection(sectionClassVer);
    }
    log("Classes passed from User","Method","END");   

    log("Forms passed from User","Method","BEGIN");    
    nameOfMethod = "Forms";
    formsEnt = context.getInputValue("Forms");
    Section sectionFormsVer = new Section(reportContext,"Forms Version Information");    
    if (!JavaUtil.isNullOrEmpty(formsEnt))
    {
      // Form names are upper-cased with the US locale, split on ":", and stripped of any extension
      // by strip. The component returned by getFormsVer is added directly, so sectionFormsVer is
      // used only when no forms were entered.
      String[] formsFile= new String[] {null};
      if (formsEnt.indexOf(delim) > -1){
        formsFile = formsEnt.toUpperCase(m_AmericanEnglish).split(delim);
      }  else {
        formsFile =   new String [] {formsEnt.toUpperCase(m_AmericanEnglish).trim()};
      }
      section.addComponent(getFormsVer(reportContext, strip(formsFile), pApplShortName));
    } 
    else 
    {
    sectionFormsVer.addMessage(new Message(reportContext, "No Forms were passed for Version Information", "info"));
    section.addSection(sectionFormsVer);
  } 

    log("Forms passed from User","Method","END");
    nameOfMethod = "PL/SQL";
    log("PL/SQL passed from User","Method","BEGIN");    
    plsqlEnt = context.getInputValue("PLSQL");
    Section sectionPlsqlVer = new Section(reportContext,"PL/SQL Version Information");    
    if (!JavaUtil.isNullOrEmpty(plsqlEnt))
    {
      // append strips any extension and adds ".pls", so both "AFSCGBLB" and "AFSCGBLB.pls" become
      // "AFSCGBLB.pls". The query compares names case-insensitively.
      String[] plsqlFile= new String[] {null};
    plsqlFiles = new StringBuffer(); 
  
    if (plsqlEnt.indexOf(delim) > -1){
      plsqlFile = append(plsqlEnt.split(delim),".pls");
    }
    else 
    {
      plsqlFile =  append(new String[] {plsqlEnt.trim()},".pls");
          
    }
    sectionPlsqlVer.addTable(getVersions(conn,pApplShortName,"%",plsqlFile,reportContext));
    section.addSection(sectionPlsqlVer);
    if (null != pstmt) 
    pstmt.close();
    } 
    
    else 
    {
    sectionPlsqlVer.addMessage(new Message(reportContext, "No PL/SQL modules were passed for Version Information", "info"));
    section.addSection(sectionPlsqlVer);
  
    }
  
    if (null != rs) 
    try 
    {
      rs.close();
    } 
    catch (Exception e_close) 
    {
    }
    if (null != pstmt) 
    try 
    {
      pstmt.close();
    } 
    catch (Exception e_close) 
    {
    }         
    log("PL/SQL passed from User","Method","END");

    nameOfMethod = "Web Application Context";
    log("Web Application Context","Method", "BEGIN");
    Section sectionWebAppContext= new Section(reportContext, "Web Application Context i18n information");
    String[] columnWebAppContext = {"Name","Value"};
    
    // Reads the environment names known to an AppsContext built on the test connection. Each name
    // is trimmed and upper-cased with the US locale, and its value is then fetched with that
    // upper-cased key.
    AppsContext myAppsContext = new AppsContext(conn);
    AppsEnvironmentStore myAppsEnvStore = myAppsContext.getAppsEnvironmentStore();
    Enumeration myEnv = myAppsEnvStore.getEnvNames();
    
    // Eight fixed slots, one per key tested in the loop. Table order comes from the slot index,
    // not from enumeration order, and a key that never appears leaves its row null.
    String[][] rowWebAppContext = new String[8][columnWebAppContext.length];
        
    while( myEnv.hasMoreElements())
    {
	String key = ((String)myEnv.nextElement()).trim().toUpperCase(m_AmericanEnglish);
	String value =  myAppsEnvStore.getEnv(key);
	if  (key.equals("NLS_LANGUAGE") ){
        	rowWebAppContext[0][COL1] = key;
        	rowWebAppContext[0][COL2] = value;
	} 
	
	if  (key.equals("NLS_DATE_LANGUAGE") ){
        	rowWebAppContext[1][COL1] =key;
        	rowWebAppContext[1][COL2] = value;
	} 

	if  (key.equals("NLS_DATE_FORMAT")) {
		rowWebAppContext[2][COL1] =key;
		rowWebAppContext[2][COL2] = value;
	}
	if  (key.equals("NLS_NUMERIC_CHARACTERS") ){
        	rowWebAppContext[3][COL1] =key;
        	rowWebAppContext[3][COL2] = value;
	} 

	if  (key.equals("NLS_SORT")) {
        	rowWebAppContext[4][COL1] =key;
        	rowWebAppContext[4][COL2] = value;
	} 
	
	if  (key.equals("NLS_TERRITORY")) {
        	rowWebAppContext[5][COL1] =key;
        	rowWebAppContext[5][COL2] = value;
	} 
	if  (key.equals("LANG_CODE")) {
        	rowWebAppContext[6][COL1] =key;
        	rowWebAppContext[6][COL2] =  value;
	} 
	if  (key.equals("DISPLAY_LANGUAGE")) {
        	rowWebAppContext[7][COL1] =key;
        	rowWebAppContext[7][COL2] = value;
	} 

    }
    sectionWebAppContext.addTable(new Table (reportContext, columnWebAppContext, rowWebAppContext));
    section.addSection(sectionWebAppContext);
    log("Web Application Context","Method", "END");
    
    nameOfMethod = "Configuration File Values";
    log("Configuration File Values","Method", "BEGIN");
    // Each colon-separated oaVar name becomes a row holding the name and its context variable
    // value. Only the single-name case trims the name before lookup.
    String oaVarName = context.getInputValue("oaVar");
    Section sectionConfValues = new Section(reportContext, "Configuration File Values"); 
    String[] colconfValues = {"Name","Value"};
    Table confTable = new Table(reportContext,colconfValues);
    ContextUtil contextUtil = new ContextUtil();
        if (!JavaUtil.isNullOrEmpty(oaVarName))
    {
      if (oaVarName.indexOf(delim)>-1){
        String[] nameOfoaVar = oaVarName.split(delim);
        for (int i=0;i<nameOfoaVar.length;i++){
        Row rowConfValues = new Row(reportContext);
              rowConfValues.addColumn(nameOfoaVar[i]);
              rowConfValues.addColumn(ContextUtil.getContextVariableValue(nameOfoaVar[i]));
            confTable.addRow(rowConfValues);
        }
       
      }
      else {
      Row rowConfValues = new Row(reportContext);
    rowConfValues.addColumn(oaVarName);
          rowConfValues.addColumn(ContextUtil.getContextVariableValue(oaVarName.trim()));
        confTable.addRow(rowConfValues);
      }
    
    }
    // labelsConfValues supplies only the loop bound. The row shows the context variable name from
    // contextVarsConfValues at the same index, so both arrays must keep the same length and order.
    String[] labelsConfValues = {
                                     "NLS_LANGUAGE", 
                                     "BASE_LANGUAGE", 
                                     "NLS_DATE_FORMAT", 
                                     "FORMS_USER_DATE_FORMAT", 
                                     "NLS_NUMERIC_CHARACTERS", 
                                     "NLS_SORT", 
                                     "NLS_TERRITORY",
                                     "Tools NLS_LANGUAGE",
                                     "Web NLS_LANGUAGE"
                                    };
    String[] contextVarsConfValues = {
                                     "s_nlslang", 
                                     "s_base_lang", 
                                     "s_nlsdate", 
                                     "s_forms_udate", 
                                     "s_oa_nlsnumchar", 
                                     "s_nlssort", 
                                     "s_defterr",   
                                     "s_tools_nlslang", 
                                     "s_weboh_nlslang"
                                     };
    for( int i=0;i<labelsConfValues.length;i++ )
    {
      Row rowConfValues = new Row(reportContext);
      rowConfValues.addColumn(contextVarsConfValues[i]);
      rowConfValues.addColumn(ContextUtil.getContextVariableValue(contextVarsConfValues[i]));
      confTable.addRow(rowConfValues);
    }
          
    sectionConfValues.addTable(confTable);
    section.addSection(sectionConfValues);
    log("Configuration File Values","Method", "END");
    
    nameOfMethod = "Technology Stack Information";        
    log("Technology Stack Information ","Method", "BEGIN");
    Section sectionTechStack = new Section(reportContext, "Technology Stack Versions");
    String[] columnTechStack = {"Component","Value"};
    // getTechInfo returns 17 rows at fixed positions, with a null cell wherever a lookup failed.
    String[][] rowTechStack = getTechInfo(conn,servletVersion, pBrowser);
    sectionTechStack.addTable(new Table (reportContext,columnTechStack,rowTechStack)); 
    section.addSection(sectionTechStack);
    log("Technology Stack Information ","Method", "END");
    
    log("Compare DB, MidTier, and AOL Charset","Method", "BEGIN");
    Boolean ianaCharset_value_match = false;
    Boolean nlsCharset_value_match = false;
    String nlsLangCharValue = "";
           
    // Takes the text after the first dot of NLS_LANG, so "AMERICAN_AMERICA.AL32UTF8" gives
    // "AL32UTF8". A value without a dot gives indexOf -1 and so the whole string.
    String NLS_LANG_VALUE = SystemUtil.getEnvVariableValue("NLS_LANG");
    nlsLangCharValue =   NLS_LANG_VALUE.substring(NLS_LANG_VALUE.indexOf(".")+1);
    String dbCharacterset = queryDB(conn, DB_CHARSET);
    String ianaCharacterset = queryDB(conn,IANA_CHARSET);
    NLSMapper nlsMapper = new NLSMapper();
    // Maps the database character set to the IANA name it expects, which is then compared
    // case-insensitively with the site profile value. A null profile value makes that comparison
    // false.
    String expectedIana = NLSMapper.getCharset(10, 12, dbCharacterset);
    
    String[] tableHeader = {"Location","Charset Value"};
    String[][] tableValues = new String[3][tableHeader.length];
    
    tableValues[0][0]= "Database Characterset";
    tableValues[0][1]= dbCharacterset;
    tableValues[1][0]= "IANA Characterset";
    tableValues[1][1]= ianaCharacterset;
    tableValues[2][0]= "NLS_LANG";
    tableValues[2][1]= nlsLangCharValue;
    if (expectedIana.equalsIgnoreCase(ianaCharacterset)){
    	ianaCharset_value_match = true;
    }
    if (dbCharacterset.equalsIgnoreCase(nlsLangCharValue)){
    	nlsCharset_value_match = true;
    }
    Section hSectionCharTable = null;
    // The heading says "Equivalent" only when both checks pass: the IANA profile matches the
    // mapped database charset, and NLS_LANG's charset equals the database charset.
    if (ianaCharset_value_match && nlsCharset_value_match ){
    hSectionCharTable = new Section(reportContext,"Environment Charset Values are Equivalent");
  } else {
    hSectionCharTable = new Section(reportContext,"Environment Charset Values are NOT Equivalent");
  }
    hSectionCharTable.addTable(new Table(reportContext,tableHeader,tableValues));
  section.addSection(hSectionCharTable);
    log("Compare DB,IANA, Midtier Charset","Method", "END");
    

    log("Complete Report","Method", "BEGIN/END");
    // The parent section reaches the report only here, on success. When an exception occurs,
    // runI18NTest's generic catch is what adds it.
    report.addSection(section);
    log("executeI18N","Method","END");
    }
    catch (SQLException e) 
  {
      // The SQLException is logged under the failing step's name and rethrown with key NO_KEY and
      // its message only.
      log(nameOfMethod, e);
      log(nameOfMethod, "value", e.getMessage());
     throw new ReportException("NO_KEY",e.getMessage());
  }
  
  catch (ReportException e) 
  {
  throw new ReportException("NO_KEY",e.getMessage());
  }
  catch (Exception e) 
  {
      log(nameOfMethod, e);
      log(nameOfMethod,"error message", e.getMessage());
      throw new ReportException("NO_KEY",e.getMessage());
    } 
    finally
    {
      // Closes only the last statement and result set assigned; earlier ones were closed inline,
      // and repeated closes are wrapped in empty catches.
      if (null != rs) 
      try 
      {
        rs.close();
      } 
      catch (Exception e_close) 
      {
      }
      if (null != pstmt) 
        try 
        {
          pstmt.close();
        } 
        catch (Exception e_close) 
        {
        }
    }

  }

  /**
   * Returns the first column of the row reached by one next() call. It returns null without
   * querying if the connection or SQL is null, and wraps any failure in a ReportException.
   */
  private static String queryDB(Connection connection, String pSQL) throws ReportException
  {
    log("Query database ","Method", "BEGIN");

    if ((connection != null) && (pSQL != null))
    {
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      
      String dbVersion = null;
      {
        try 
        {
          pstmt = connection.prepareStatement(pSQL);
          
          rs = pstmt.executeQuery();
          
          rs.next();
          
          dbVersion = rs.getString(1);
        }
        catch (Exception ex) 
        {
        log("Version Information from db failed", ex);       
        throw new ReportException("NO_KEY",ex.getMessage());
        }
        finally 
        {
          if (rs != null) 
          {
            try
            {
              rs.close();
            }
            catch (Exception e) 
            {
            
            }
          }
          if (pstmt != null) 
          {
            try
            {
              pstmt.close();
            }
            catch (Exception e) 
            {
            
            }
          }
        }
      }
    log("Query database","Method", "END");
      return dbVersion;
    }
    return null;
  }

  /**
   * Fills 17 fixed rows of component and version. Most lookups are reflective and individually
   * guarded, so a missing class leaves that row null and the method continues. The BiBeans, MDS
   * and database lookups have no guard of their own, so a failure there falls to the outer catch
   * and aborts the whole table.
   */
  private static String[][] getTechInfo(Connection conn, String servletVersion, String browser) throws ReportException
  {
    log("getTechInfo","Method", "BEGIN");
    String[][] rowTechStack = new String[17][2];        
    try
    {
    String uix  = "UIX (Cabo)"; 

      log("getTechInfo","Method", "OA Framework Version");

      // Builds "12." + OA_PHASE + "." + OA_MAJOR_VERSION, adding " (built on date)" when a date is
      // present; phase 2 and major 5 give "12.2.5". The static fields are read with get(null). If
      // the lookup fails, whatever was appended before the failure is still shown.
      StringBuffer oa = new StringBuffer(132);

      try
      {
    Class c = Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants");
    oa.append("12."         ).append(c.getDeclaredField("OA_PHASE").get(null));
    oa.append("."           ).append(c.getDeclaredField("OA_MAJOR_VERSION").get(null));
    String compile_date = (String) c.getDeclaredField("OA_BUILD_DATE").get(null);
    if (compile_date != null && (compile_date.trim().length() > 0))
      oa.append(" (built on ").append(compile_date).append(")");
    
      }
      catch (Exception e)
      {
      log("OA framework version failed ", e); 
      }

    rowTechStack[0][0] = "OA Framework";
    rowTechStack[0][1] = oa.toString();     
    
    log("getTechInfo","Method", "JRAD");
    try
    {
      //JRAD -- patch level, description
      Class c = Class.forName(
        "oracle.jrad.version.Version");

     // The row label falls back to a fixed name when the NAME field cannot be read. The value is
     // VER_FULL, " - build ", then BUILD_NUM; if the class itself is missing, both cells stay
     // null.
     StringBuffer jrad = new StringBuffer(132); 
      try
      {
        jrad.append(c.getDeclaredField("NAME").get(null));
      }
      catch (Exception e)
      {
        jrad.append("OA Extension (JRAD)");
      } 
      rowTechStack[1][0] = jrad.toString();
      StringBuffer jradDesc1 = new StringBuffer();
        jradDesc1.append(c.getDeclaredField("VER_FULL").get(null))
             .append(_SEP2)
             .append( "build " )
             .append( c.getDeclaredField("BUILD_NUM").get(null));

      rowTechStack[1][1] = jradDesc1.toString();
    } 
    catch (Exception e)
    {
    log("JRAD version failed ", e); 
    }
    //BC4J
    log("getTechInfo","Method", "BC4J");

    StringBuffer bc4j = new StringBuffer(132);
    try
    {
      // Static field read reflectively; if the lookup fails the buffer stays empty, so the row
      // shows an empty string rather than null.
      bc4j.append(
        Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants")
           .getDeclaredField("OA_BC4J_VERSION")
           .get(null) );
    }
    catch (Exception e)
    {
      log("BC4J version failed ", e); 
    }
    rowTechStack[2][0] = "Business Components";
    rowTechStack[2][1] = bc4j.toString();

    //UIX  
    log("getTechInfo","Method", "UIX");
    rowTechStack[3][0] = uix; 
    // Asks the UIX library scriptlet for its name-and-version string using a fresh rendering
    // context.
    String uixVersion =  LibraryScriptlet.getLibraryNameWithVersion(new RootRenderingContext(), "");
    

    // A blank result becomes UNKNOWN only if the framework constants class loads. If it does not,
    // the value cell stays null.
    if ((uixVersion == null) || ("".equals(uixVersion.trim()))) {
        try {
      Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants");
      rowTechStack[3][1] = UNKNOWN;
    } catch (Exception e) {
    log("UIX version failed ", e); 
    }
        }
    else
    {
      rowTechStack[3][1] = uixVersion;
    }
    //BiBeans Version 
    log("getTechInfo","Method", "BiBeans");
    StringBuffer bibeans = new StringBuffer(132);
    // Three build properties joined by single spaces, with no guard, so an exception here ends
    // getTechInfo through the outer catch.
    bibeans.append(oracle.dss.util.VersionInfo.getProperty("oracle.dss.rules","ComponentBuildVersion")).append(_SPACE);
    bibeans.append(oracle.dss.util.VersionInfo.getProperty("oracle.dss.rules","ComponentBuildMode")).append(_SPACE);
    bibeans.append(oracle.dss.util.VersionInfo.getProperty("oracle.dss.rules","ReleaseDescription")); 
    rowTechStack[4][0] = "BiBeans Runtime";
    rowTechStack[4][1] = bibeans.toString();

    //MDS Version 
    log("getTechInfo","Method", "MDS");       
    String mdsVer = VersionUtils.getCurrentVersion();    
    rowTechStack[5][0] = "MDS";
    rowTechStack[5][1] = mdsVer;

    //XML Parser
    log("getTechInfo","Method", "XML Parser");
    try {
          // getReleaseVersion is looked up and invoked reflectively. Its receiver argument is
          // ignored because the method is static.
          Class c = Class.forName("oracle.xml.parser.v2.XMLParser");
          Method m = c.getDeclaredMethod("getReleaseVersion",(java.lang.Class[]) null);
          rowTechStack[6][0] = "XML";
          rowTechStack[6][1] = (String)  m.invoke(c, (java.lang.Object[]) null);
    } 
  
    catch (Exception e) 
    {
      log("XML parser version failed ", e); 
    }       

    //AOL/J Version 
    log("getTechInfo","Method", "AOL/J");
    try
    {
      Class c = Class.forName("oracle.apps.fnd.common.VersionInfo");

      rowTechStack[7][0] = "AOL/J";
      // Static string field read with get(null); failure leaves both cells of this row null.
      rowTechStack[7][1] = (String)  c.getDeclaredField("AOLJ_VERSION").get(null);
    }
    catch (Exception e) 
    {
    log("AOL/J version failed ", e); 
    }

    //I18n Library Version 
    try
    {
      // getMethod finds only public methods; invoke is given a null receiver because the method is
      // static.
      Class c = Class.forName("oracle.apps.fnd.i18n.common.util.Version");
      Method m = c.getMethod("getVersion",(java.lang.Class[])null);
      rowTechStack[8][0] = "AOL/J I18N Library";
      rowTechStack[8][1] = (String)  m.invoke(null, (java.lang.Object[]) null);
    } 
    catch (Exception e) 
    {
    log("I18n version failed ", e); 
    }

    //    Servlet Version
    log("getTechInfo","Method", "Servlet");      
    rowTechStack[9][0] = "Servlet";
    // Comes from runTest: "major.minor" from the servlet context, or UNKNOWN when no User-Agent
    // header was sent.
    rowTechStack[9][1] = servletVersion;
    
    //    JDK Version 
    log("getTechInfo","Method", "Java Version");
    rowTechStack[10][0] = "Java";
    rowTechStack[10][1] = System.getProperty("java.version");

    //JDBC driver version
    log("getTechInfo","Method", "JDBC Driver");
    try 
    {
      rowTechStack[11][0] = "JDBC Driver";
      // Read from the connection's driver metadata; an error leaves the value null because the
      // label is set first.
      rowTechStack[11][1] = conn.getMetaData().getDriverVersion();
    } 
    catch (Exception e)
    {
    log("JDBC Driver version failed ", e); 
    } 
    //DB 
    log("getTechInfo","Method", "DB Version");
    rowTechStack[12][0] = "Database"; 
    // Both database rows go through queryDB, whose ReportException on failure is caught by the
    // outer catch and ends the method.
    rowTechStack[12][1] = queryDB(conn, _QUERY_DB);   
    //Edition
     log("getTechInfo","Method", "Edition Name");
    rowTechStack[13][0] = "Edition Name"; 
    rowTechStack[13][1] = queryDB(conn, _QUERY_EDITION_NAME);   
    //OS
    log("getTechInfo","Method", "OS");
    rowTechStack[14][0] = "Operating System";
    StringBuffer os = new StringBuffer(32);
    os.append(System.getProperty("os.name")).append(_SPACE);
    os.append(System.getProperty("os.version"));
    rowTechStack[14][1] = os.toString();

    //Browser 
    log("getTechInfo","Method", "Browser"); 
    rowTechStack[15][0] = "Browser";
    rowTechStack[15][1] = browser;

    //DEVIATION
      log("getTechInfo","Method", "Deviation Config File");   
      // Falls back to DEFAULT_CONFIG_FILENAME when getDeviation throws, returns null, or reports
      // no config file location.
      Deviation deviation = null;
      try
      {
        deviation = Deviation.getDeviation();
      } 
      catch (Exception e) 
      {
      log("Deviation file", e);
    // A missing deviation is reported with the default file name below
      }
      
      String deviationFile = null;
      if (deviation != null)
      {
      deviationFile = deviation.getConfigFileLocation();
      }
      if (null == deviationFile)
        {
        deviationFile  = DEFAULT_CONFIG_FILENAME;
        } 
    rowTechStack[16][0] = "Deviation Config File";
    rowTechStack[16][1] = deviationFile;
   
  }
  catch (Exception e) 
  {
    log("getTechInfo  failed ", e); 
    // Any unguarded failure above is logged and rethrown as a ReportException, so the caller gets
    // no partial table.
    throw new ReportException("NO_KEY",e.getMessage());
  }
    log("getTechInfo","Method", "END");
    return rowTechStack;

  }

  /**
   * Uses the static m_fromFile flag set in runI18NTest. The installed languages are passed only to
   * the file-based lookup, and either lookup receives the stripped, upper-cased form names.
   */
  private static UIComponent getFormsVer(ReportContext context, String[] formsEnt, String applShortName) throws 
  ReportException, 
  SQLException, 
  UnknownHostException, 
  ReportUtilException {
    log("getFormsVer","Method", "BEGIN"); 
    UIComponent version = null;     
    String[] lang = FNDUtility.getInstalledLanguages(); 
    if (m_fromFile){
      version = FileUtility.getFormsVersionsFromFile(context,formsEnt,applShortName,lang);
    } else {
      version = FileUtility.getFormsVersions(context,formsEnt,applShortName);
      }

    log("getFormsVer","Method", "END");
    return version;  
  }

  /**
   * Binds the same name to both LIKE placeholders of the installed-applications query. It stores
   * the outcome in m_retVal and returns it, wrapping any error in a ReportException.
   */
  private boolean isValidApp(String applShortName, Connection conn) throws ReportException {
    log("isValidApp","Method", "BEGIN");
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try
    {
      log("isValidApp","INSTALLED_APPLICATIONS_SQL", INSTALLED_APPLICATIONS_SQL);
      log("isValidApp","app (*2)", applShortName);
      pstmt = conn.prepareStatement(INSTALLED_APPLICATIONS_SQL);
      pstmt.setString(1, applShortName);
      pstmt.setString(2, applShortName);

      rs = pstmt.executeQuery();
      if(rs.isBeforeFirst()) //true only when the query returned at least one row
      {
        log("isValidApp","Result", "Application Short Name is ok");
        m_retVal=true;
      }
      else{
        log("isValidApp","Result", "Application Short Name is NOT ok");
        m_retVal=false;
      }
    }
    catch (Exception e) 
    {
      log("isValidApp", e);
      throw new ReportException("NO_KEY",e.getMessage());
    }
    finally 
    {
    
      if (null != rs)
      try 
      {
        rs.close();
      }
      catch (Exception e) 
      {
    
      }
      if (null != pstmt) 
      try 
      {
        pstmt.close();
      }
      catch (Exception e) 
      {
      }
    }
    log("isValidApp","Method", "END");
    return m_retVal;
  }

  /**
   * Builds a version query against the file, version, snapshot and APPL_TOP tables, restricted to
   * current snapshots (type C) for this applications system and APPL_TOP. Matching of app name and
   * file names is case-insensitive.
   */
  private static Table getVersions(Connection conn,
                           String appName, 
                           String subdir, 
                           String[] args, 
                           ReportContext reportContext) 
    throws SQLException, 
           ReportUtilException,
           ReportException
  {

    // An empty app name or a null subdirectory is rejected before any SQL is built. An empty
    // subdirectory string is still accepted.
    if (JavaUtil.isNullOrEmpty(appName))
      throw new ReportUtilException("EMPTY_ARGUMENT", 
                                    new String[] {"Application Short Name"});
    if (subdir==null  )
      throw new ReportUtilException("EMPTY_ARGUMENT", 
                                    new String[] {"Path for files"});
    String[] versionTableHeader = new String[] {"Filename", "Sub Dir", "Version", "File System"};
    // Numbers the placeholders in the order they are appended. The binding loop below must skip
    // exactly the same empty entries, or the values shift to the wrong positions.
    int counter = 1;
    StringBuffer SQL = new StringBuffer();
    SQL.append("select AF.FILENAME, AF.SUBDIR, AFV.VERSION, ADS.SNAPSHOT_TYPE ");
    SQL.append("from AD_FILE_VERSIONS AFV, AD_SNAPSHOT_FILES ASF, AD_FILES AF, AD_SNAPSHOTS ADS,AD_APPL_TOPS AAT ");
    SQL.append("where UPPER(AF.APP_SHORT_NAME) = UPPER(:" + (counter++) + ") and ");
    SQL.append("AF.SUBDIR like :" + (counter++) + " and ");
    // With args {"A.pls", null, "B.pls"}: app is :1, subdir :2, then "A" clause :3 or "B" clause
    // :4, then system name :5 and APPL_TOP name :6.
    if (!HelperUtils.isNullOrEmpty(args))
    {
    SQL.append(" ( ");
    for (int n= 0; n < args.length; n++)
    {
      if (!JavaUtil.isNullOrEmpty(args[n]))
        SQL.append("UPPER(AF.FILENAME) like UPPER(:" + (counter++) + ") or "); 
    }
    // Removes the trailing "or " (three characters) left after the last filename clause before the
    // group is closed.
    SQL.delete(SQL.length() - 3, SQL.length());
    SQL.append(" ) and ");
    }
    SQL.append("AFV.FILE_VERSION_ID = ASF.FILE_VERSION_ID and ");
    SQL.append("ASF.FILE_ID = AF.FILE_ID and ");
    SQL.append("ASF.SNAPSHOT_ID = ADS.SNAPSHOT_ID and ");
    SQL.append("ADS.APPL_TOP_ID=AAT.APPL_TOP_ID and ");
    SQL.append("ADS.SNAPSHOT_TYPE = 'C' and ");
    SQL.append("UPPER(AAT.APPLICATIONS_SYSTEM_NAME) = UPPER(:" + (counter++) + ") and ");
    SQL.append("UPPER(AAT.NAME) = UPPER(:" + (counter++) + ") ");
    SQL.append("order by AF.FILENAME");
    PreparedStatement pstmt = null;
    ResultSet rs  = null;
    try
    {
      // Reset so the bind positions restart at 1 and follow the same order used to build the SQL.
      counter = 1; 
      log("sql","query",SQL.toString());
      pstmt = conn.prepareStatement(SQL.toString());
      pstmt.setString(counter++, appName);
      pstmt.setString(counter++, subdir); 
      if (args != null) 
      { 
        for (int n= 0; n < args.length; n++) 
        { 
          if (!JavaUtil.isNullOrEmpty(args[n])) 
            pstmt.setString(counter++, args[n]); 
        } 
      }
      // These static fields must already be set by executeI18N; they bind the last two
      // placeholders.
      pstmt.setString(counter++, applSysName); 
      pstmt.setString(counter++, applTopName);
      rs = pstmt.executeQuery();
      // The Table is built from the open result set, and the finally block closes it once the
      // Table has been returned.
      return new Table(reportContext, versionTableHeader, rs);  
    }
    catch (Exception e) 
    {
   log("getVersions Exception ", e);
      throw new ReportException("NO_KEY",e.getMessage());
    }
    finally
    {
      try 
          {
      if (rs != null)
      rs.close();
      } catch (Exception e)
      {
      log("getVersions", e);
      }
        try 
          {
      if (pstmt != null)
      pstmt.close();
      } catch (Exception e)
      {
      log("GetVersions", e);
      }
      
    }
  }

  /**
   * Tests the entered credentials by opening and then closing a separate JDBC connection. Any
   * failure (no DBCFILE property, unreadable file, missing URL parts, refused login) leaves
   * m_valid false, and the method returns m_valid.
   */
  private final boolean isValidSchemaCredentials(Report rpt, String appsUn, String appsPw)
  {

    log("isValidSchemaCredentials", "Method", "BEGIN");
    Connection connection = null;
    String jdbcURL   = null;
    String dbHost    = null;
    String dbPort    = null;
    String dbSid     = null;
    String dbcFile = System.getProperty("DBCFILE");
    Properties props = null;

    log("isValidSchemaCredentials", "jtfDBCFile", dbcFile);

    try
    {
      props = new Properties();
      
      // A null DBCFILE property makes FileInputStream throw NullPointerException, which the outer
      // catch turns into a false result.
      props.load(new FileInputStream(dbcFile));
      jdbcURL = props.getProperty("APPS_JDBC_URL");
      // If the URL isn't specified in the dbc file, we build it ourselves...
      log("isValidSchemaCredentials", "appsJdbcUrl", jdbcURL);
      // APPS_JDBC_URL from the dbc file wins. Otherwise the URL is assembled from DB_HOST, DB_PORT
      // and TWO_TASK.
      if(jdbcURL == null)
      {
        dbHost = props.getProperty("DB_HOST");
        dbPort = props.getProperty("DB_PORT");
        dbSid  = props.getProperty("TWO_TASK");
        log("isValidSchemaCredentials", "dbHost", dbHost);
        log("isValidSchemaCredentials", "dbPort", dbPort);
        log("isValidSchemaCredentials", "SID", dbSid);
        
        
        // If any of the three parts is missing, jdbcURL stays null, so the connection attempt
        // below fails and the result stays false.
        if (JavaUtil.isNullOrEmpty(dbHost) || 
            JavaUtil.isNullOrEmpty(dbPort) || 
            JavaUtil.isNullOrEmpty(dbSid) )
        {
          m_valid = false;
      
          String result = "Unable to gather all system properties in order to validate schema";
      log("isValidSchemaCredentials","Result", "The following system properties are required (existing values are shown in brackets):" + 
                "dbhost = (" + (JavaUtil.isNullOrEmpty(dbHost) ? "null":dbHost) + // cant get value, null is listed 
                ") " +
                "dbPort = (" + (JavaUtil.isNullOrEmpty(dbPort) ? "null":dbPort) + 
                ") " +
                "SID = (" +   (JavaUtil.isNullOrEmpty(dbSid) ? "null":dbSid) + 
                ")");
          
        }
        else
        {
          // Thin-driver form host:port:sid; for example, host H, port P and SID S give
          // "jdbc:oracle:thin:@H:P:S".
          jdbcURL = "jdbc:oracle:thin:@" + dbHost + ":" + dbPort + ":" + dbSid;
        }
        log("isValidSchemaCredentials", "appsJdbcUrl", jdbcURL);
      }

    try 
        {  
          connection = DriverManager.getConnection(jdbcURL, appsUn, appsPw);
      log("isValidSchemaCredentials","Result", "Connection Successful");
        }
        catch(SQLException e)
        {
          log("isValidSchemaCredentials", e);
          m_valid = false;
        }
      } 
      catch(Exception e) 
      { 
       log("isValidSchemaCredentials", e);
      m_valid = false;
    }
    finally 
    {
      // The connection is opened only as a test and is closed at once. A null connection means the
      // login did not succeed, so the result is forced to false.
      if(connection != null){
        try {
          connection.close();
      } 
      catch (Exception e) 
      {
      //do nothing
    }
    }
    else 
    {
    m_valid = false;
    }
  }
    log("isValidSchemaCredentials", "Method", "END");
    return m_valid;
  }

  /**
   * Keeps the part before the first dot: "AFSCGBLB.pls" becomes "AFSCGBLB:pls" and splits to
   * "AFSCGBLB". A name with no dot, or with a dot at index 0, is kept unchanged, and null entries
   * stay null in the same-length result.
   */
  private static String[] strip(String[] strArray) 
  {
    log("in strip","Method", "BEGIN");
  String delim           = ":"; 
    String[] newStrArray = new String[strArray.length];    
    if (strArray != null)
    {
    for (int i=0;i<strArray.length;i++)
    {
      if( strArray[i] != null )
      {
        if (strArray[i].indexOf(".")>0)
        newStrArray[i] =  strArray[i].replace(".", delim).split(delim)[0];
        else
        newStrArray[i] =  strArray[i];
      }
    }
  }
  else
    newStrArray = new String[] { null } ;
    log("in strip","Method", "END");
    return newStrArray;
  }

  /**
   * Strips each name's extension and then adds ext to every non-null entry, so {"Foo.java"} with
   * "%.class" gives {"Foo%.class"}. A null array yields an array holding just ext.
   */
  private static String[] append(String[] strArray,String ext)
  {
     String[] val = new String[] {null};

     if (strArray != null)
     {
       val = strip(strArray);
       for (int i =0; i < val.length; i++)
         if (val[i] != null)
            val[i] = val[i] + ext;
     }
     else
     {
        val = new String[] { ext };
     }

     return val;
  }
  // ---------------------------------------------------------------------------
  //    INTERFACE METHODS
  // ---------------------------------------------------------------------------
  public boolean isFatal() 
  {
   return m_fatal;
  }

  /**
   * Fixed text; this test offers no corrective guidance.
   */
  public String getFixInfo() 
  {
   return ("No fix info is available");
  }

  /**
   * Defers warning status to the QA test base class.
   */
  @Override
  public boolean isWarning() 
  {
      return super.isWarning();
  }

  /**
   * Constant mode value returned to the test framework for every run.
   */
  public int getRespValidationMode()
  {
    return 0;
  }

  public String getError()
  {
    return ("Error has occurred");
  }

  /**
   * Adds the header and footer before the try, so they are on the report whatever happens
   * afterwards. Every exception or error is rethrown as a ReportException; otherwise the method
   * returns true.
   */
  public boolean runTest(ExecutionContext context) throws ExecutionException, ReportException {
    log("runTest","Method", "BEGIN");
    Report report = context.getReport();
    UserInfo user = context.getUserInfo();

    /** Set up our report object */
    ReportContext reportContext = report.getReportContext();
    report.addHeader(new Header(reportContext, "I18n Diagnostic Report"));
   
    StringBuffer msg = new StringBuffer(400);
   
    msg.append("This test is to be used by the Oracle development team for I18n diagnostic purposes only. ");
    report.addFooter(new Footer(reportContext, msg.toString()));

    try 
    {
      log("runTest","Method","Get HTTP Request");
      HttpServletRequest request = context.getRequest();

      String browser = null;
      String servletVersion = null;
      //Get Browser
      String browser1= request.getHeader("User-Agent");
      browser=browser1;
      // Without a User-Agent header, both the servlet version and the browser are reported as
      // UNKNOWN.
      if (browser1 == ""||browser1 == null)
      {
        servletVersion="UNKNOWN";
        browser="UNKNOWN";
      }
      else 
      {
        // The servlet version is "major.minor" from the session's servlet context, for example 3
        // and 0 giving "3.0". getSession(false) returns null when there is no session, and the
        // resulting exception is caught below.
        ServletContext applicationObject = request.getSession(false)
                                          .getServletContext();
       
        int majorServletVersion = applicationObject.getMajorVersion();
        int minorServletVersion = applicationObject.getMinorVersion();
        servletVersion=String.valueOf(majorServletVersion)+"."+String.valueOf(minorServletVersion);
      }   
      log("runI18NTest","Method", "BEGIN");
      this.runI18NTest(report, user, context, servletVersion, browser);
     
    }
    
    catch (Exception e) 
    {
     log("runtest", e);
     throw new ReportException("NO_KEY",e.getMessage());
    }
    catch (Throwable e1) 
    {
      log("runtest thown exeption", "Error", e1.getMessage());
      throw new ReportException("NO_KEY",e1.getMessage());
    } 
    if (traceOn)
    log("runtest", "Result","In runtest trace is ON");  
    return true;
  }

 /**
  * Records the parameters, reads the two Yes/No flags, validates the application short name and
  * runs executeI18N only when validation set m_runIt. m_fromFile must be set here, before
  * executeI18N, because getFormsVer reads it.
  */
 public void runI18NTest(Report report, UserInfo user, ExecutionContext context, String servletVersion, String browser) throws ExecutionException, ReportException
 {

   log("runI18NTest", "Method","BEGIN");
   ReportContext reportContext = report.getReportContext(); 
   Connection conn = context.getConnection();          
   String pApplShortName = context.getInputValue("Application Shortname");
   Section section = new Section(reportContext, "I18n Diagnostic Information");
   // Any answer beginning with Y or y counts as yes; for example, "yes" becomes "YES", which
   // starts with Y.
   m_maskIsOff = context.getInputValue(MASKOFF).toUpperCase(m_AmericanEnglish).startsWith("Y");
   m_fromFile = context.getInputValue(FROMFILE).toUpperCase(m_AmericanEnglish).startsWith("Y");
   Message msg = new Message(reportContext, "Create Message", "info");      
   
  log("runI18NTest", "Method", "Parameters");
  String[] tparam_header = { "Description", "Value"};
  String[] tparameters = { "Username", 
                          "Responsibility" ,
                          "Application" };
  // Username comes from the execution context's user info, while the responsibility and
  // application come from the test inputs.
  String[] tvalues = {                    
                         user.getName(),
                         context.getInputValue("Responsibility ID"),
                         pApplShortName};
  Table paramTable = new Table(reportContext, tparam_header);
  Section tSection = new Section(reportContext, "Test Parameters");
  for (int n = 0; n < tvalues.length; n++) 
  {
    Row row = new Row(reportContext);
    row.addColumn(tparameters[n]);
    row.addColumn(tvalues[n]);
    paramTable.addRow(row);
  }
  Row rowMaskoff = new Row(reportContext);
  rowMaskoff.addColumn(MASKOFF);
  rowMaskoff.addColumn((m_maskIsOff?"Yes":"No"));
  paramTable.addRow(rowMaskoff);
  Row rowAPPSUN = new Row(reportContext);
  rowAPPSUN.addColumn(APPS_UN);
  rowAPPSUN.addColumn(context.getInputValue(APPS_UN));
  paramTable.addRow(rowAPPSUN);
  // This row shows the forms-from-file choice under the same text as the FROMFILE input label.
  Row rowRespName = new Row(reportContext);
  rowRespName.addColumn("Get Forms version from file");
  rowRespName.addColumn((m_fromFile?"Yes":"No"));
  
  paramTable.addRow(rowRespName);
  tSection.addTable(paramTable);
  log("runI18NTest", "Method","Validate Test Params");

  //Validate Parameters
  if (pApplShortName != null  && !pApplShortName.trim().equals("") )
  {
    // The TRACE marker switches on static tracing and is removed before validation, so "FNDTRACE"
    // is checked as "FND". replaceAll treats the marker as a regex, which is fine here because it
    // has no special characters.
    if (pApplShortName.indexOf(LOG_INDICATION) >= 0)
    {
      traceOn = true; 
      pApplShortName = pApplShortName.replaceAll(LOG_INDICATION, "");
    }
    try 
    {
    // A rejected name adds an error message; no data sections are built because m_runIt stays
    // false.
    if (isValidApp(pApplShortName,conn))  
    m_runIt=true;
    else
      tSection.addMessage(new Message(reportContext, pApplShortName + " is not a valid application shortname. Please choose a value for " 
      + "Application Shortname"
      + " from the list of values",
      "error"));
    }
   catch(ReportException e)
    {
     throw new ReportException("NO_KEY",e.getMessage());
    }
  }
  else 
      tSection.addMessage(new Message(reportContext, "Application Shortname is a required value. Please choose a value for Application Shortname from the list of values.",
                                      "error"));


  // The parameter section is attached first, so it precedes every data section that executeI18N
  // adds.
  section.addSection(tSection);      
  if (m_runIt)
  {
    try 
    {
      log("runI18NTest", "Method","executI18N ");
    executeI18N(report,pApplShortName, user, section, context, servletVersion, browser);
      
    }
      catch (ReportException e)
      {
      throw new ReportException("NO_KEY",e.getMessage());
      }
      catch (Exception e) 
      {
    // Other exceptions add an error section and then attach the parent section to the report, so
    // content gathered before the failure is kept before the exception is rethrown.
    Section headerSection = new Section(reportContext, "Exception in Report"); 
        log("runI18NTest",e);       
        headerSection.addMessage(new Message(reportContext, "Exception occured in I18NDiag " + e.toString(),"error"));
      section.addSection(headerSection);
        report.addSection(section);        
        throw new ReportException("NO_KEY",e.getMessage());
    }
    finally 
    {
    log("runI18NTest", "Method","END");
      }      
    }
 
  }
} //end I18NDiag
