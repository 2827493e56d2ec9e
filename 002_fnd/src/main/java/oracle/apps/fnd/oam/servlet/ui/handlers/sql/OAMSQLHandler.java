/*
 * Backs the custom SQL reports pages: event handlers take a selected report script and either run
 * it over JDBC into an SQLResults object kept in the session, or run it as a command whose text
 * output is kept in the session, while rendering providers supply titles, parameter tables, file
 * details and result tables to the page templates. Report definitions (CReport) come from the
 * SQLConfigFileParser held in the session, or by id through SQLConfigFileParser.getReport. Result
 * pages are built by copying .uix templates into a temporary directory and splicing generated
 * table markup in at marker comments. Session keys join the page's "target" property with fixed
 * suffixes, so handlers and providers for one target share results, errors, passwords and the
 * show/hide flag. executeSQLStatement has to run first; the table event handlers return null until
 * a successful result sits in the session.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.sql;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.util.shell.ShellUtil;
import oracle.apps.fnd.oam.bobj.util.sql.KeyColumnInfo;
import oracle.apps.fnd.oam.bobj.util.sql.SQLResults;
import oracle.apps.fnd.oam.bobj.util.sql.SQLUtil;
import oracle.apps.fnd.oam.bobj.util.sql.TableRow;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.ConnectionManager;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.connection.CpConnectionPool;
import oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.files.FileUtil;
import oracle.apps.fnd.oam.sdk.util.log.LogHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

///////////////////////////////
// Main class for SQL Reports
///////////////////////////////
public class OAMSQLHandler extends OAMHandler
{
  /**
   * Appended to most session keys built here, after the target and a fixed name; getReadOnlyKey
   * declares a local variable of the same name, which does not touch this field.
   */
  public static String packageName =
    "oracle.apps.fnd.oam.handlers.sql.OAMSQLHandler";

  /**
   * Prefix for UPDATE_TIME_KEY and SQL_RESULT_KEY; SQL_RESULT_KEY is joined as "<target>:" +
   * SQL_RESULT_KEY without packageName, and that exact key is used both by executeSQLStatement
   * when storing and by getSQLResultsFromSession when reading.
   */
  public static String clNm = "oracle.apps.fnd.oam.handlers.sql.OAMSQLHandler";
  public static String UPDATE_TIME_KEY = clNm + ":" + "updateTime";
  public static String SQL_RESULT_KEY = clNm + ":" + "sqlResults";

  /**
   * Charset used by createNewResultFile when writing generated .uix files; the templates
   * themselves are read through FileReader with the platform default charset.
   */
  private static final String DEFAULT_XML_ENCODING = "UTF-8";

  public static final String RCS_ID = "$Header: OAMSQLHandler.java 120.4.12020000.6 2020/02/19 16:31:05 devuser ship $";

  /**
   * Maps a script id to its physical path through the parser stored in the session; returns null
   * when no parser is stored.
   */
  private static String getFullFileName(BajaContext data, Page page,
                                        String scriptId)
    throws
      Exception
  {
    SQLConfigFileParser file = SQLScriptsTableHandler.getCurrentSQLConfigFileParserFromSession(
      data, page);
    String ret = null;
    if (file != null)
    {
      ret = file.getPhysicalPath(scriptId);
    }
    return ret;
  }

  /**
   * Returns false when no parser is stored in the session, so validateFile treats a missing parser
   * the same as a missing file and sends the user back to the details page.
   */
  private static boolean fileExists(BajaContext data, Page page,
                                    String scriptId)
    throws
      Exception
  {
    boolean ret = false;
    SQLConfigFileParser file = SQLScriptsTableHandler.getCurrentSQLConfigFileParserFromSession(
      data, page);
    if (file != null)
    {
      ret = file.fileExists(scriptId);
    }
    return ret;
  }

  /**
   * Chooses between column layout and row layout for createNewContentsFromTableTemplate. Only a
   * result with exactly one original row whose report says isColumnFormat() is false gets row
   * layout; null results, more than one row, zero rows or a missing report all give column layout.
   * Example: one row and a report flagged false gives false; the same report with three rows gives
   * true.
   */
  private static boolean isColumnFormat(BajaContext data, Page page,
                                        SQLResults results) throws Exception
  {
    boolean ret = true;
    if (results == null)
    {
      return ret;
    }
    int rows = results.getNumOfOrigRows();
    if (rows > 1)
    {
      ret = true;
    }
    else
    {
      CReport rp = results.getReport();
      if (rp != null)
      {
        ret = rp.isColumnFormat();
      }
      else
      {
        ret = true;
      }
    }
    // Applied last so that a zero or negative row count gives column layout even when the report
    // asked for row layout.
    if (rows <= 0)
    {
      ret = true;
    }
    return ret;
  }

  /**
   * Ids recognised by CReport.isId are resolved through SQLConfigFileParser.getReport, which needs
   * no session parser; any other script name is looked up in the parser stored in the session and
   * yields null when no parser is stored, so callers must allow for a null report.
   */
  public static CReport getCReport(BajaContext data, Page page, String scriptId)
    throws
      Exception
  {
    if (CReport.isId(scriptId))
    {
      return SQLConfigFileParser.getReport(data, scriptId);
    }
    else
    {
      CReport rp = null;
      SQLConfigFileParser file = SQLScriptsTableHandler.getCurrentSQLConfigFileParserFromSession(
        data, page);
      if (file != null)
      {
        rp = file.getCReport(scriptId);
      }
      return rp;
    }
  }

  /*
   * This method is deprecated.
   */
  @Deprecated
  private static String getSQLStatementFromFile(BajaContext data, Page page,
                                                String scriptId) throws Exception
  {
    String fileName = getFullFileName(data, page, scriptId);
    String target = PageUtil.getDecodedPageProperty(data, page,
      "target");
    Connection conn = getAppsDatabaseConnection(data, target);
    // The database character set decides how the script file's bytes are decoded into text by the
    // overload below.
    String enc = SQLUtil.getDBEncoding(conn);
    return getSQLStatementFromFile(fileName, enc);
  }

  /*
   * This method is deprecated.
   */
  @Deprecated
  private static String getSQLStatementFromFile(String fileName, String enc) throws
    Exception
  {
    // Reads the whole file with the given charset and returns each line followed by "\n", so CRLF
    // endings come out as LF; an empty file returns null rather than an empty string. Example:
    // bytes "a\r\nb" give "a\nb\n".
    FileInputStream fis = new FileInputStream(fileName);
    BufferedReader reader = new BufferedReader(new InputStreamReader(fis, enc));

    String line = reader.readLine();
    String ret = null;
    if (line != null)
    {
      ret = "";
    }
    while (line != null)
    {
      ret += line + "\n";
      line = reader.readLine();
    }

    return ret;
  }


  /**
   * The session key is "<target>:error_data:<key>" plus packageName. A missing entry is created
   * empty and stored, so this never returns null; checkPwd writes messages into the object it gets
   * here and getErrData later reads the same object when target and key match.
   */
  public static ErrorData getErrDataFromSession(BajaContext data, String target,
                                                String key)
  {
    ErrorData errData = (ErrorData) getSessionObject(data, target + ":" +
      ERROR_DATA + ":" + key + packageName);
    if (errData == null)
    {
      errData = new ErrorData();
      setSessionObject(data, target + ":" + ERROR_DATA + ":" + key + packageName,
                       errData);
    }
    return errData;
  }

  /**
   * Removes the entry created by getErrDataFromSession, so the next lookup starts again with an
   * empty ErrorData.
   */
  public static void removeErrDataFromSession(BajaContext data, String target,
                                              String key)
  {
    removeSessionObject(data, target + ":" + ERROR_DATA + ":" + key + packageName);
  }

  /**
   * Read-once accessor: the message data is taken from the session entry and the entry is then
   * removed, so password errors recorded during one event appear on the next render only. The
   * target comes from the page's decoded "target" property, which must equal the appsName used
   * when the error was recorded.
   */
  public  static DataObject getErrData(BajaContext data, Page page, String key)
  {
    String target = PageUtil.getDecodedPageProperty(data, page,
      "target");
    ErrorData errData = getErrDataFromSession(data, target, key);
    MessageData ret = null;
    if (errData != null)
    {
      ret = errData.getErrData();
    }
    removeErrDataFromSession(data, target, key);
    return (DataObject) ret;
  }

  /**
   * Rendering-context entry point; it ignores both string arguments and always reads the "creport"
   * entry, the key executeSQLStatement passes to checkPwd and checkPwd_1.
   */
  public static DataObject getErrData(RenderingContext rc, String intput,
                                      String localObject)
  {
    BajaContext data = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    return getErrData(data, page,"creport");
  }

  /**
   * Collects every request parameter whose name contains key and treats the text after the first
   * occurrence of key as a zero-based position. Positions 0 to n-1 are then read in order, where n
   * is the number of matches, so the values must be numbered contiguously from 0. Example: with
   * key "inputParamsTable:param:", parameters "f:inputParamsTable:param:1"="B" and
   * "f:inputParamsTable:param:0"="A" give [A, B]; suffixes 1 and 2 alone give [null, value of 1].
   * Returns null when nothing matches.
   */
  public static Vector getInputParametersFromEvent(PageEvent ev, String key)
  {
    Enumeration it = ev.getParameterNames();
    Vector inputParams = null;
    Hashtable ht = null;
    if (it != null)
    {
      ht = new Hashtable();
      while (it.hasMoreElements())
      {
        String paramName = (String) it.nextElement();
        int p = paramName.indexOf(key);
        if (p >= 0)
        {
          String v = paramName.substring(p + key.length());
          // Two names with the same suffix overwrite each other in the Hashtable, so only one of
          // their values survives.
          ht.put(v, ev.getParameter(paramName));
        }
      }
    }
    if (ht != null && ht.size() > 0)
    {
      inputParams = new Vector();
      int i = 0;
      int n = ht.size();
      while (i < n)
      {
        String o = String.valueOf(i);
        String value = (String) ht.get(o);
        inputParams.addElement(value);
        ht.remove(o);
        i++;
      }
    }
    return inputParams;
  }

  /**
   * Splits a multi-line text field into one parameter per line, dropping a trailing "\r" so CRLF
   * input gives the same values as LF. Whatever follows the last "\n" is always added, even when
   * empty. Example: "a\r\nb\n" gives [a, b, ""]; "a" gives [a]; "" gives [""]; a missing parameter
   * gives null.
   */
  public static Vector getInputParametersFromTxtField(PageEvent ev, String key)
  {
    Vector inputParams = null;
    String text = ev.getParameter(key);
    String line = null;
    if (text != null)
    {
      int p = text.indexOf("\n");
      while (text != null && p >= 0)
      {
        if (inputParams == null)
        {
          inputParams = new Vector();
        }
        line = text.substring(0, p);
        if (line.endsWith("\r"))
        {
          line = line.substring(0, line.length() - 1);
        }
        inputParams.addElement(line);
        text = text.substring(p + 1);
        if (text != null)
        {
          p = text.indexOf("\n");
        }
      }
      if (p < 0 && text != null)
      {
        if (inputParams == null)
        {
          inputParams = new Vector();
        }
        line = text;
        inputParams.addElement(line);
      }
    }
    return inputParams;
  }

  /**
   * Returns a redirect to the report details page when the script can no longer be found or its
   * text cannot be read, and null when execution may go on. Only the missing-file case stores a
   * translated FILE_NOT_EXISTING message in the session; a read failure redirects without any
   * message. The fileName argument is the report's full file name as passed by
   * executeSQLStatement, and it is handed both to fileExists and to getScriptId for the route
   * parameters.
   */
  private static EventResult validateFile(BajaContext data, Page page,
                                          String target,
                                          String fileName, CReport rp)
    throws
      Throwable
  {
    if (!fileExists(data, page, fileName))
    {
      //File no longer exists
      String msg = getTranslatedLabel(data, "FILE_NOT_EXISTING");
      setSessionObject(data, target + ":" + FILE_NOT_EXISTING_MSG_KEY + packageName,
                       msg);
      EventResult eventResult = null;
      Page menuPage = null;
      String routeKey = "CUSTOM_SQL_REPORTS_DETAILS";
      Hashtable ht = new Hashtable();
      ht.put("target", target);
      ht.put(SQL_FILE_NAME, getScriptId(data, fileName));
      menuPage = setNavRoute(data, page, routeKey, ht);
      eventResult = new EventResult(menuPage);
      return eventResult;
    }
    else
    {
      String script = null;
      try {
        script = rp.getScriptText();
      }
      catch (Exception e)
      {
        Page menuPage = null;
        EventResult eventResult = null;
        String routeKey = "CUSTOM_SQL_REPORTS_DETAILS";
        Hashtable ht = new Hashtable();
        ht.put("target", target);
        ht.put(SQL_FILE_NAME, getScriptId(data, fileName));
        menuPage = setNavRoute(data, page, routeKey, ht);
        eventResult = new EventResult(menuPage);
        return eventResult;
      }
    }
    return null;
  }


  /**
   * Runs up to three independent credential checks, each of which starts as passed and fails only
   * when the report actually needs it: the application user's password (command-run reports, see
   * isApplPwdRequired), the apps password (rp.isPwdRequired) and a separate database user
   * (rp.isOraclePwdRequired). Each failure writes INVALID_PASSWD into its own field of the
   * ErrorData stored under appsName and targetId, and the method returns true only when all checks
   * pass. Successful checks also write into info, which the caller goes on to use for execution.
   */
  public static boolean checkPwd(BajaContext data, Page page, PageEvent ev,
                                       String appsName, CReport rp,
                                       CpConnectInfo info, String targetId)
  {
    ErrorData errData = getErrDataFromSession(data, appsName, targetId);
    boolean applPwdValid = true;
    if(isApplPwdRequired(data, page, appsName, rp)) {
      applPwdValid = false;
      // Field names are prefixed with targetId and "_", for example "creport_sqlApplPwd" when
      // called from executeSQLStatement.
      String applPwd = ev.getParameter(targetId + "_" + SQL_APPL_PWD);
      if(applPwd != null && applPwd.trim().length() > 0) {
       info.applPwd = applPwd;
       try {
         // On success the password is stored in the session paired with the application user name,
         // so isApplPwdRequired stops asking for it while that user stays the same.
         if(CpConnectionPool.validateApplUser(info)) {
           applPwdValid = true;
           setApplPwd(data, appsName, info.applUsrName, applPwd);
         }
       }
       catch(Exception e)
       {
         Logger.println(e, 3);
       }
      }
      if(!applPwdValid)
        errData.setApplPwdErrorMsg(getTranslatedLabel(data, "INVALID_PASSWD"));
    }

    boolean appsPwdValid = true;
    if (rp.isPwdRequired())
    {
      appsPwdValid = false;
      String pwd = null;
      pwd = ev.getParameter(targetId + "_" + SQL_APPS_PWD);
      // Accepted when the entered value equals info.appsPwd ignoring case; a missing field counts
      // as a mismatch and records the error.
      if (pwd != null && pwd.equalsIgnoreCase(info.appsPwd))
      {
        appsPwdValid = true;
      }
      else
      {
        errData.setAppsPwdErrorMsg(getTranslatedLabel(data, "INVALID_PASSWD"));
      }
    }

    boolean oraPwdValid = true;
    if (rp.isOraclePwdRequired())
    {
      oraPwdValid = false;
      String oraUser = ev.getParameter(targetId + "_" + ORACLE_USER);
      String oraPwd = ev.getParameter(targetId + "_" + ORACLE_PWD);
      if (oraUser != null && oraPwd != null)
      {
        try
        {
          // The database user is checked by opening a connection to info.service with the entered
          // name and password and closing it at once; any failure is logged and counted as
          // invalid. On success the credentials are put into info, from where executeSQLStatement
          // copies them into the SQLResults so the query later runs as that user.
          Connection conn = ConnectionManager.getInstance(info.service, oraUser,
            oraPwd);
          if (conn != null)
          {
            conn.close();
            info.oracleName = oraUser;
            info.oraclePwd = oraPwd;
            oraPwdValid = true;
          }
        }
        catch (Exception e)
        {
          Logger.println(e, 3);
        }
      }
      if (!oraPwdValid)
        errData.setOraclePwdErrorMsg(getTranslatedLabel(data, "INVALID_PASSWD"));
    }
    return applPwdValid && appsPwdValid && oraPwdValid;
  }

  /**
   * Checks only the apps password field, whatever the report: an empty or missing value records
   * APPS_PASSWORD_NEEDED, a value that differs from info.appsPwd ignoring case records
   * INVALID_PASSWD, and only a match returns true.
   */
  public static boolean checkPwd_1(BajaContext data, Page page, PageEvent ev,
                               String appsName, CReport rp,
                               CpConnectInfo info, String targetId)
  {
    ErrorData errData = getErrDataFromSession(data, appsName, targetId);

    boolean appsPwdValid = false;
    String pwd = null;
    pwd = ev.getParameter(targetId + "_" + SQL_APPS_PWD);
    if(pwd != null && pwd.length() > 0)
    {
      if(pwd.equalsIgnoreCase(info.appsPwd))
        appsPwdValid = true;
      else
        errData.setAppsPwdErrorMsg(getTranslatedLabel(data, "INVALID_PASSWD"));
    }
    else
      errData.setAppsPwdErrorMsg(getTranslatedLabel(data, "APPS_PASSWORD_NEEDED"));

    return appsPwdValid;
  }

  /**
   * Picks the parameter source from the report: reports with unknown parameters read one value per
   * line from the text field named key1; reports with declared parameters take a single
   * "columnkey" request value when present, which is what the link built by getLinkForColumnKey
   * sends, and otherwise the numbered table fields found through key2. Reports needing neither get
   * null.
   */
  public static Vector parseInputParametersFromEvent(PageEvent ev,
                                                     CReport rp,
                                                     String key1,
                                                     String key2)
  {
    Vector inputParams = null;
    if (rp.isParamsUnknown() || rp.isParamsRequired())
    {
      if (rp.isParamsUnknown())
      {
        inputParams = getInputParametersFromTxtField(ev, key1);
      }
      else
      {
        String columnKey = ev.getParameter("columnkey");
        if (columnKey != null)
        {
          inputParams = new Vector();
          inputParams.addElement(columnKey);
        }
        else
        {
          inputParams = getInputParametersFromEvent(ev, key2);
        }
      }
    }
    return inputParams;
 }

  /**
   * Builds the function key used for read-only checks from the page name: a name containing
   * "csqlReports" or "sqlScriptsDetails" past its first character selects the prefix, with
   * "CUSTOM_SQL_REPORTS" as the default. Example: page "oam/sql/sqlScriptsDetails" with key "R"
   * gives "CSTM_SQL_RPRT_DETAILS.R".
   */
  private static String getReadOnlyKey(Page page, String key)
  {
    String packageName = "CUSTOM_SQL_REPORTS";

    if (page.getName().indexOf("csqlReports") > 0)
      packageName = "CUSTOM_SQL_REPORTS";
    else if (page.getName().indexOf("sqlScriptsDetails") > 0)
      packageName = "CSTM_SQL_RPRT_DETAILS";

    return packageName + "." + key;
  }

  /**
   * Passes the one read-only key from getReadOnlyKey to the base class customisation and records
   * the result through OAMSupportUtil.savePage under this class name plus the method name.
   */
  public static DataObject getFunctionsCustomization(RenderingContext rc,
    String moduleName, String localObject)
  {
    BajaContext data = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    String R = "R";

    String[] readOnlyColumnList = new String[1];
    readOnlyColumnList[0] = getReadOnlyKey(page, R);

    DictionaryData ret = (DictionaryData)OAMHandler.getFunctionsCustomization(rc, moduleName, localObject,readOnlyColumnList);
    OAMSupportUtil.savePage(rc, clNm+".getFunctionsCustomization", ret);

    return ret;
  }

  //Methods for handling events
  public static EventResult executeSQLStatement(BajaContext data, Page page,
                                                PageEvent ev) throws
    Throwable
  {
    // Handles the run event for a report. Steps in order: read-only guard, locating and validating
    // the script, title header, parameter parsing and field validation, then either the JDBC path,
    // which returns the generated result page, or the command path, which checks passwords and
    // parameter characters before running the script and showing its text output. A non-null
    // result from doDisableEvent means the event is disabled for this function key and is returned
    // as is, without running anything.
    EventResult readOnlyER = doDisableEvent(data, page, ev, getReadOnlyKey(page, "R"));
    if(readOnlyER != null)
      return readOnlyER;

    CReport rp = null;
    String appsName = PageUtil.getDecodedPageProperty(data, page,
      "target");
    String paramName = null;
    String fileName = ev.getParameter(SQL_FILE_NAME);
    // Both flags are reset before any check so that getFileInfo shows no stale message; every
    // later validation failure sets VALID_VALUE to "true" together with ERROR_MESSG, so "true"
    // here means an error is being shown.
    page.setProperty("VALID_VALUE","false");
    page.setProperty("ERROR_MESSG","");

    // The event parameter wins; the page property is the fallback used when the event does not
    // carry the script name.
    if (fileName == null)
    {
      fileName = PageUtil.getDecodedPageProperty(data, page, SQL_FILE_NAME);
    }
    try
    {
      rp = getCReport(data, page, fileName);

      EventResult er = validateFile(data, page, appsName,
                                    rp.getFullFileName(), rp);
      if (er != null)
      {
        return er;
      }
      String target = rp.getFullFileName();
      File templateFile = new File(target);
      String header;
      //Set report title in session
      String title = null;
      if (rp != null)
      {
        title = rp.getTitle();
      }
      if (title == null)
      {
        title = "";
      }
      // The header is built from the translated LABEL_DETAILS_OF_RESULT pattern with the report
      // title, the script name as given and the target, and is stored in the session for
      // getResultInfo. A report without a title contributes an empty string, not "null".
      header = MessageFormat.format(getTranslatedLabel(data,
        "LABEL_DETAILS_OF_RESULT"), title, fileName, appsName);
      setSessionObject(data, appsName + ":" + QUERY_TITLE_HEADER + packageName,
                       header);

      paramName = "sqlStatement";
      Vector inputParameters = null;
      // The unsubstituted script text is kept in the session under "<target>:sqlStatement" plus
      // packageName.
      String oldScript = rp.getScriptText();
      setSessionObject(data, appsName + ":" + paramName + packageName, oldScript);

      boolean runAsSQLPlusCommand = rp.executeAsCommand();
      inputParameters = parseInputParametersFromEvent(ev, rp, "inputParams",
        INPUT_PARAMS_FROM_TABLE);
      //set the user params
      Hashtable fnParams = new Hashtable();
      // Pairs each declared parameter prompt with the value at the same position, so the checks
      // below can find values by their translated prompt labels. It relies on the parsed value
      // list holding at least as many entries as the report declares prompts.
      Vector paramsArr = rp._inputParams;
      if (paramsArr != null)
      {
        int paramSize = paramsArr.size();
        for (int i = 0; i < paramSize; i++)
        {
          InputParam ip = (InputParam) paramsArr.elementAt(i);
          fnParams.put(ip.getPrompt(), inputParameters.elementAt(i));
        }
      }
      rp.setUserParams(inputParameters);

      // Date prompts are found by the labels FROM_YYYY and TO_YYYY from DiagnosticsResourceBundle,
      // so they only match when the report's prompt text equals the translated label. On a bad
      // date methodDateValidation has already set the page error flags, and returning null ends
      // the event without navigating anywhere.
      String startDate = (String) fnParams.get(getTranslatedResource(data,"FROM_YYYY"));
      if(startDate != null && !"".equals(startDate))
      {
        if(!methodDateValidation(data, page,startDate,"/",getTranslatedResource(data,"FROM_YYYY")))
          return null;
      }
      String endDate = (String) fnParams.get(getTranslatedResource(data,"TO_YYYY"));

      if(endDate != null && !"".equals(endDate))
      {
        if(!methodDateValidation(data, page,endDate,"/",getTranslatedResource(data,"TO_YYYY")))
          return null;
      }

      // Both minimum read counts must parse as long integers; each failure sets the page error to
      // PARSE_INVALID_ERROR_MSG plus the field label. When both fail, the message names both
      // labels: the trimmed message followed by "s", the physical-reads label, " and " and the
      // logical-reads label. Either failure returns the current page without running the report.
      boolean validMinPhyReads=true;
      boolean validMinLogReads=true;
      String minLogReadsLabel = "";
      String minPhyReadsLabel = "";
      String v1 = "";
      String minLogReads = "";
      v1 = (String) fnParams.get(getTranslatedResource(data,"MIN_PHY_READS"));
      if (v1 != null && !"".equals(v1)) {
        // VALIDATE THE NUMBER VALUE for Min. Physical Reads
        minPhyReadsLabel = getTranslatedResource(data,"MIN_PHY_READS");
        Long l;
        try {
          // Only parseability matters; the parsed value is not kept, and an empty or missing value
          // never reaches this point.
          l = Long.parseLong(v1);
        } catch (Exception e) {

               validMinPhyReads = false;
               page.setProperty("VALID_VALUE","true");
               page.setProperty("ERROR_MESSG",getTranslatedResource(data,"PARSE_INVALID_ERROR_MSG") + " " +          minPhyReadsLabel);
        }

      } // <------ END if (v1 != null && ...) VALIDATE THE NUMBER VALUE for Min. Physical Reads


      minLogReads = (String) fnParams.get(getTranslatedResource(data,"MIN_LOG_READS"));
      if (minLogReads != null && !"".equals(minLogReads)) {
        // VALIDATE THE NUMBER VALUE for Min. Logical Reads
          minLogReadsLabel = getTranslatedResource(data, "MIN_LOG_READS");
          Long l;
          try {
            l = Long.parseLong(minLogReads);
          } catch (Exception e) {

            validMinLogReads = false;
            page.setProperty("VALID_VALUE", "true");
            page.setProperty("ERROR_MESSG",
                             getTranslatedResource(data, "PARSE_INVALID_ERROR_MSG") + " " + minLogReadsLabel);
       }
      } // <------ END if (minLogReads != null && ...) VALIDATE THE NUMBER VALUE for Min. Logical Reads

      String err = "";
      if(validMinPhyReads == false && validMinLogReads == false)  {
        v1 = getTranslatedResource(data,"PARSE_INVALID_ERROR_MSG");
        err = v1.trim() + "s "+ minPhyReadsLabel + " and " + " " + minLogReadsLabel;
        page.setProperty("VALID_VALUE","true");
        page.setProperty("ERROR_MESSG",err);
        return new EventResult(page);
      }
      else if(validMinPhyReads==false || validMinLogReads==false) {
        return new EventResult(page);
      }
      // JDBC path, taken when the report is not run as a command. Passwords are checked first,
      // then a fresh SQLResults replaces the old one in the session before execution, so the
      // result-page providers see the new object and its error message even if the query fails.
      // The database user and password held in info, set by checkPwd when the report asks for one,
      // are copied in so getSQLResults can pick the connection.
      if(runAsSQLPlusCommand == false)
      {
        CpConnectInfo info = getCpConnectInfo(data, appsName);
        if(!checkPwd(data, page, ev, appsName, rp, info, "creport")) {
          return null;
        }
        SQLResults results = new SQLResults();

        SQLResults old = getSQLResultsFromSession(data, page);
        if (old != null)
        {
          removeSessionObject(data, appsName + ":" + SQL_RESULT_KEY);
        }
        setSessionObject(data, appsName + ":" + SQL_RESULT_KEY, results);
        // The result template must be set on the report before executeSQLStatementByJDBC, which
        // reads it back through getTemplateFileName as the page template to fill.
        rp.setTemplateFileName("sql" + FileUtil.getFilePathSeperator() + SQL_RESULT_TEMPLATE_FILE_NAME);
        results.setOracleUser(info.oracleName);
        results.setOraclePwd(info.oraclePwd);
        results.setOracleDBStr(info.service);
        Page resultPage = executeSQLStatementByJDBC(data, page, appsName, rp, inputParameters, results);
        String routeKey = "SQL_RPR_RSLT_JDBC";
        Hashtable ht = new Hashtable();
        ht.put("target", appsName);
        ht.put(SQL_FILE_NAME, getScriptId(data, fileName));
        // A search filter passed with the event is applied after execution: the column index falls
        // back to 0 when it is not a number, and the view is reset to start at row 1. Example:
        // searchColumnIndex "x" with searchString "abc" filters column 0 for "abc".
        String searchColumnIndex = ev.getParameter("searchColumnIndex");
        String searchString = ev.getParameter("searchString");
        int columnIndex = 0;
        if (searchColumnIndex != null && searchString != null)
        {
          try
          {
            columnIndex = Integer.parseInt(searchColumnIndex);
          }
          catch (Exception e)
          {
          }
          results.setSearchFilter(columnIndex, searchString);
          results.setCurrentStartIndex(1);
        }
        //set page name to nav route for breadcrumbs
        setNavRoute(data, page, routeKey, ht);
        return new EventResult(resultPage);
      }
      // Command path: the invalid-parameter flag is cleared first so getFileInfo only reports a
      // failure from this run.
      if(rp != null )
      {
        rp.setInvalidParams(false);
      }
      CpConnectInfo info = getCpConnectInfo(data, appsName);

      if(!checkPwd(data, page, ev, appsName, rp, info, "creport")) {
          return null;
      }

      // Reports that take parameters are checked for characters outside letters, digits, "_" and
      // "%". For an unprotected report such a value is still run when checkPwd_1 accepts the apps
      // password; without it the report is marked as having invalid parameters and the event ends.
      // Protected reports skip this check. Example: a value "O'Brien" with no apps password sets
      // the invalid flag and runs nothing.
      if((rp.isParamsRequired() || rp.isParamsUnknown()) && !checkParams(inputParameters))
      {
        if(!rp.getProtected())
        {
          if(!checkPwd_1(data, page, ev, appsName, rp, info, "creport"))
            if(!checkParams(inputParameters))
            {
              rp.setInvalidParams(true);
              return null;
            }
            else
            {
              rp.setAdditionalPwd(true);
              return null;
            }
        }
      }

      // The script at the report's full file name is run with the parsed values and the connection
      // info, possibly updated by checkPwd; the user is then redirected to the text result page.
      return createResultFileFromTemplate(data, page, templateFile,
                                          inputParameters, info, fileName);
    }
    catch (Exception e)
    {
      if(e != null && e instanceof SQLException) {
        page.setProperty("VALID_VALUE","true");
        page.setProperty("ERROR_MESSG",e.getMessage());
        return null;
      }
      return createErrorPage(data, e.getMessage());
    }

  }

  /**
   * Reads from DiagnosticsResourceBundle for the user's locale, unlike getTranslatedLabel, which
   * uses RequestResourceBundle; an unknown key makes ResourceBundle throw
   * MissingResourceException.
   */
  private static String getTranslatedResource(BajaContext data, String key)
  {
    return ResourceBundle.getBundle("oracle.apps.fnd.oam.resources." +
                                    "DiagnosticsResourceBundle", data.getLocaleContext().
                                   getLocale())
      .getString(key);
  }

  /**
   * Used to validate Year
   * Year must not be zero or negative( <= 0).
   * @param yyyy
   * @return boolean
   */
  public static boolean yearNumberWithinRange( int yyyy)
  {
    if(yyyy <= MIN_YEAR_NUMBER)
    {
      return false;
    }
    return true;

  }

  /**
   * Used to validate month
   * Month must be between 1 & 12
   * @param mm
   * @return boolean
   */
  public static boolean monthNumberWithinRange(int mm)
  {
    // MIN_MONTH_NUMBER <= mm <= MAX_MONTH_NUMBER
    // If mm not between 1 and 12, then return false
    if(mm < MIN_MONTH_NUMBER || mm > MAX_MONTH_NUMBER)
    {
      return false;
    }
    return true;
  }

  /**
   * Used for Day validation
   * Day must be between 1 & 31
   * @param dd
   * @return boolean
   */
  public static boolean dayNumberWithinRange(int dd)
  {
    // MIN_DAY_NUMBER <= dd <= MAX_DAY_NUMBER
    // If dd not between 1 and 31, then return false
    if(dd < MIN_DAY_NUMBER || dd > MAX_DAY_NUMBER)
    {
      return false;
    }
    return true;
  }

  /**
   * Used to check day range with month and also for Feb, it checks
   * for leap year.
   * @param dd
   * @param mm
   * @param yyyy
   * @return boolean
   */
  public static boolean dayNumberWithinMonthRange(int dd,int mm, int yyyy)
  {
    // Depends on getNumDaysInMonth, which gives 0 for a month outside 1 to 12, so such a month
    // rejects every day; methodDateValidation checks the month range first, so that case shows
    // MONTH_VALID_ERROR_MSG instead. Example: day 29, month 2, year 2023 gives 28 days and false;
    // year 2024 gives 29 and true.
    if(dd > getNumDaysInMonth(mm,yyyy))
    {
      return false;
    }
    return true;
  }

  /**
   * Returns number of days in the given month
   * @param mm : Month in consideration
   * @param yyyy : Year to determine if it is a Leap Year or not
   * @return int : Number of days in the given month
   */
  private static int getNumDaysInMonth(int mm, int yyyy)
  {
    // Any month outside 1 to 12 matches no case and keeps this 0.
    int dd = 0;

    switch(mm)
    {
      case 1:
      case 3:
      case 5:
      case 7:
      case 8:
      case 10:
      case 12:
        dd = 31;
        break;
      case 4:
      case 6:
      case 9:
      case 11:
        dd = 30;
        break;
      // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. Example: 1900
      // gives 28 days, 2000 gives 29.
      case 2:
        // If leap year, then number of days = 29
        if (((yyyy % 4 == 0) && (yyyy % 100 != 0)) || (yyyy % 400 == 0))
        {
          dd = 29;
        }
        // else number of days = 28
        else
        {
          dd = 28;
        }
        break;
    }
    return dd;
  }

  /**
   * Parses the String date and check if the given Date format is correct
   * as mentioned ( expected DD/MM/YYYY)
   * @param stringDate
   * @return boolean : true if format proper or false
   */
  public static boolean checkStringPattern(String stringDate)
{

  // State machine over the characters: state 0 reads the one or two characters before a slash,
  // state 1 requires the slash, and after the second slash state 2 reads the rest up to the end.
  // The string must be 1 to 10 characters long; characters other than "/" are not checked for
  // being digits here, which methodDateValidation does later. Example: "1/2/2024" and "12/12/2001"
  // pass; "12/122/2001" fails because state 1 finds "2" where a slash must be; "1/1/" fails
  // because nothing follows the last slash; "//1" fails at once.
  boolean noFormatError = false;
  boolean stateProcess = true;
  int stringIndex= 0 , intState=0 ,currentDigits = 0, currentDelimeter = 0, digitCount=0;
    try
    {
      if(stringDate == null || stringDate.length() <= 0 || stringDate.length() >= 11)
      {
        return noFormatError;
      }

      do{
          switch(intState)
          {
            case 0:     // process integers before delimeter
                     if(stringDate.length() > stringIndex && currentDigits == 0 &&
                                                      stringDate.charAt(stringIndex) != '/')
                     {
                       intState = 0;

                       stringIndex++;
                       currentDigits++;
                     }
                     else  if(stringDate.length() > stringIndex && currentDigits == 1)
                           {

                             if(stringDate.charAt(stringIndex) == '/')
                             {
                               intState = 1;
                             }
                             else
                             {
                               intState = 1;
                               stringIndex++;
                             }
                           }
                           else
                           {
                             stateProcess = false;
                             break;
                           }

                           break;
            case 1: //check delimeters
                    if(stringDate.length() > stringIndex && stringDate.charAt(stringIndex) == '/')
                    {
                      intState = 0;
                      currentDigits = 0;
                      currentDelimeter++;
                      if (currentDelimeter > 1)
                      {
                        intState = 2;
                      }
                      stringIndex++;
                    }
                    else
                    {
                      stateProcess = false;
                      break;
                    }
                    break;
            case 2: //process integers after delimeter
                    if(stringDate.length() > stringIndex && stringIndex < 10)
                    {
                      if(stringDate.charAt(stringIndex) == '/')
                      {
                        stateProcess = false;
                      }
                      else
                      {
                        intState = 2;
                        digitCount++;
                        stringIndex++;
                      }
                    }
                    else
                    {
                        // Success needs the end of the string to be reached with at least one
                        // character after the second slash; a third slash inside that part ends
                        // the scan as a failure.
                        if(stringDate.length() == stringIndex && digitCount != 0)
                        {
                          noFormatError = true;

                        }
                        stateProcess = false;
                        break;
                   }
             break;

            default:stateProcess = false;// finish parsing
                    break;
          }
      }while(stateProcess == true);
    }
    catch(Exception ex)
    {
      return false;
    }
    return noFormatError;
  }

  /**
   * Parses a string into substrings on the basis of delmeters
   * @param stringDate
   * @param delimeter
   * @return String[] : array of substrings
   */
  public static String[] separateString(String stringDate, String delimeter)
  {
    try
    {
      // StringTokenizer treats each character of delimeter as a separator and skips empty tokens,
      // so the array can be shorter than the separator count suggests; any exception gives null,
      // which methodDateValidation reports as PARSE_VALID_ERROR_MSG. Example: "01/02/2024" with
      // "/" gives ["01", "02", "2024"].
      StringTokenizer dt = new StringTokenizer (stringDate, delimeter);

      int count  = 0;
      String[] stringElements = new String[dt.countTokens()];
      while(dt.hasMoreTokens())
      {
        stringElements[count] = dt.nextToken();
        count++;
      }
      return stringElements;
    }
    catch(Exception ex)
    {
      return null;
    }
  }

  /**
   * Checks if the Date format is correct as mentioned ( expected DD/MM/YYYY)
   * @param stringDate
   * @param delimeter
   * @return boolean : true if format proper or false
   */
  public static boolean methodDateValidation(BajaContext data, Page page, String stringDate,
                               String delimeter, String whichFiled)
  {
    // Checks run in a fixed order, format, numeric parts, day 1 to 31, month 1 to 12, day within
    // that month, year above 0, and the first failure sets VALID_VALUE to "true" and ERROR_MESSG
    // to the matching translated message with whichFiled appended directly, then returns false. An
    // exception anywhere, for instance a missing resource key, returns true and lets the report
    // run. Part order is day, month, year. Example: "31/4/2024" passes both ranges but April has
    // 30 days, giving DAYMONTH_VALID_ERROR_MSG; "1/1/0" gives YEAR_VALID_ERROR_MSG.
    try
    {
      // The pattern check always looks for "/" itself, whatever delimeter is passed; only the
      // split below uses delimeter.
      if(checkStringPattern(stringDate))
      {
        String[] dateElements = separateString(stringDate, delimeter) ;
        int[] datePortion = new int[3];
        boolean isNumber = false;
        if (dateElements != null && dateElements.length == 3)
        {
        try
        {
          for (int i = 0; i < dateElements.length; i++)
          {

            datePortion[i] = Integer.parseInt(dateElements[i]);
          }
          isNumber = true;
        }
        catch (Exception ex)
        {
          isNumber = false;
        }
        }
        if(isNumber)
        {
          // First check for day, it should be between 1 and 31
          // do not have different conditions for different months.
          // The check of which day comes in which month will be done later
          if ( dayNumberWithinRange( datePortion[0]) && ( true))
          {
            // then check for month to be between 1 and 12
            if(monthNumberWithinRange(datePortion[1]) && true)
            {
              // check if dd between 1 and 31 incl is valid day for mm
              if(dayNumberWithinMonthRange(datePortion[0], datePortion[1], datePortion[2])
                 && true)
              {
                // check if year is greater than min valid range year
                if(yearNumberWithinRange( datePortion[2]) && true)
                {
                  // Everything is fine. So date is correct.
                  return true;
                }
                else
                {
                  // Problem with the year
                  String errMsg = getTranslatedResource(data, "YEAR_VALID_ERROR_MSG");
                  page.setProperty("VALID_VALUE","true");
                  page.setProperty("ERROR_MESSG", errMsg + whichFiled);
                  return false;
                }
              }
              else
              {
                // Either days input is > 31 and it is not valid for that month
                // OR
                // days input is > 29 for February when year is not leap year
                String errMsg = getTranslatedResource(data, "DAYMONTH_VALID_ERROR_MSG");
                page.setProperty("VALID_VALUE","true");
                page.setProperty("ERROR_MESSG", errMsg + whichFiled);
                return false;
              }
            }
            else
            {
              // month input is not between 1 and 12 incl
              String errMsg = getTranslatedResource(data, "MONTH_VALID_ERROR_MSG");
              page.setProperty("VALID_VALUE","true");
              page.setProperty("ERROR_MESSG", errMsg + whichFiled);
              return false;
            }
          }
          else
          {
            // Numeric day input is not between 1 nad 31 incl
            String errMsg = getTranslatedResource(data, "DAY_VALID_ERROR_MSG");
            page.setProperty("VALID_VALUE","true");
            page.setProperty("ERROR_MESSG", errMsg + whichFiled);
            return false;
          }
        }
        else
        {
          // String is like 12/aa/2001
          String errMsg = getTranslatedResource(data, "PARSE_VALID_ERROR_MSG");
          page.setProperty("VALID_VALUE","true");
          page.setProperty("ERROR_MESSG", errMsg + whichFiled);
          return false;
        }
      }
      else
      {
        // String pattern not okay, like maybe 12/122/2001
        String errMsg = getTranslatedResource(data, "DATE_VALID_ERROR_MSG");
        page.setProperty("VALID_VALUE","true");
        page.setProperty("ERROR_MESSG", errMsg + whichFiled);
        return false;
      }
    }
    catch(Exception ex)
    {
      // Exception while parsing not a date
      return true;
    }
  }

  /**
   * True when the vector is null or every value passes isValidSQLStr; null entries count as valid.
   * The loop does not stop at the first failure, but the result is the same.
   */
  private static boolean checkParams(Vector inputParameters)
  {
    boolean ret = true;
    if(inputParameters != null)
    {
      for(int i = 0; i < inputParameters.size(); i++)
      {
        String paramValue = (String)inputParameters.elementAt(i);
        if(!isValidSQLStr(paramValue))
        {
          ret = false;
        }
      }
    }
    return ret;
  }

  /**
   * Accepts only ASCII letters, digits, "_" and "%", and returns false at the first other
   * character; null and "" pass. Example: "SCOTT_%" passes, "a b" fails on the space, and an
   * accented letter fails because only the ASCII ranges are listed.
   */
  private static boolean isValidSQLStr(String str)
  {
    boolean ret = true;
    if(str != null)
    {
      for(int i = 0; i < str.length(); i++)
      {
        char aChar = str.charAt(i);
        if(aChar >= 'A' && aChar <= 'Z' || aChar >= 'a' && aChar <= 'z' ||
           aChar >= '0' && aChar <= '9' || aChar == '_' || aChar == '%')
        {
        }
        else
        {
          ret = false;
          return ret;
        }
      }
    }
    return ret;
  }

  /**
   * Runs the query into results, then fills a copy of the report's result template
   * (rp.getTemplateFileName, set in executeSQLStatement) by replacing the
   * SQL_RESULT_TABLE_TEMPLATE marker line with generated table markup, in a temporary file whose
   * name starts "_oamSQLJDBC_". The support template "sql/sqlResult_support.uix" is copied the
   * same way, and its page name is recorded through OAMSupportUtil.setSupportPageContents. The
   * returned redirect sends the browser to the generated page.
   */
  private static Page executeSQLStatementByJDBC(BajaContext data, Page page,
                                                String target,
                                                CReport rp,
                                                Vector inputParameters,
                                                SQLResults results) throws
    Exception
  {
    executeJDBCSQLStatement(data, page, target, rp, inputParameters, results);
    Vector resultList = new Vector();
    resultList.addElement(results);
    String fileName = rp.getTemplateFileName();
    Hashtable resultHash = new Hashtable();
    SupportFileInfo supportFileInfo = new SupportFileInfo("sql" + FileUtil.getFilePathSeperator() +
     "sqlResult_support.uix");
    Page tablePage = createResultTableFromTemplate(data, page, resultList,
      null,
      supportFileInfo,
      SQL_RESULT_TABLE_TEMPLATE,
      fileName,
      "_oamSQLJDBC_");

    String supportFileName = supportFileInfo.getSupportFileRelativeName();
    OAMSupportUtil.setSupportPageContents(data, page, target, tablePage.getName(), supportFileName);
    //forward request to result page
    return RedirectUtils.getRedirectPage(data, tablePage);
  }

  /**
   * Prepares results for a new run and executes it: key columns from the report are copied over by
   * column number, so the Hashtable keys must be numeric strings such as "2"; the previous result
   * is cleared, then inputs, script file and report are attached before generateNewResult runs the
   * query. Any failure, including a key that is not a number, is stored as the error message on
   * results and rethrown, so the result page can still show it.
   */
  public static void executeJDBCSQLStatement(BajaContext data, Page page,
                                             String target,
                                             CReport rp,
                                             Vector inputParameters,
                                             SQLResults results) throws
    Exception
{
    try
    {
        String target2 = rp.getFullFileName();
        File templateFile = new File(target2);
        Hashtable keyColumn = rp.getKeyColumns();
        if(keyColumn != null && keyColumn.size() > 0)
        {
           Enumeration it = keyColumn.keys();
           if(it != null)
           {
              while(it.hasMoreElements())
              {
                 String x = (String)it.nextElement();
                 KeyColumnInfo chd = (KeyColumnInfo)keyColumn.get(x);
                 results.setColumnKey(Integer.parseInt(x), chd);
              }
           }
        }
        results.clearResult();
        results.setInputParams(inputParameters);
        results.setOldSQLFile(templateFile);
        results.setReport(rp);
        generateNewResult(data, page, results);
    }
    catch(Exception e)
    {
        results.setErrorMsg(e.getMessage());
        throw e;
    }
  }

  /**
   * Runs the given shell script with inputVects, writing its output into a new temporary file in
   * the tmp directory; failures are logged and rethrown.
   */
  public static void  runShellResultFileFromTemplate(BajaContext data,
                                             Page page,
                                              File existingTemplate,
                                              Vector inputVects) throws Exception
  {
    File newFile = File.createTempFile("shellResult", ".txt",
                                       getTmpDir(data, page));

    try{
      ShellUtil.executeShellFile(newFile, existingTemplate.getAbsolutePath(), inputVects);
    }
    catch(Exception e)
    {
      Logger.println(e, 0);
      throw e;
    }
  }

  /**
   * Runs a report script as a command and returns its output as HTML text. Two temporary files are
   * created in the tmp directory, a ".sql" file prefixed SQL_TMP_FILE_NAME and a ".txt" output
   * file prefixed SQL_RESULT_PAGE_NAME; if either is not a regular file, null is returned. A
   * connection to the target supplies NLS settings and the database encoding, which is stored in
   * info.encoding and used to decode the output file. Example: output lines "A" and "B" give
   * "<pre>A\nB\n</pre>".
   */
  public static String getResultForSQLFile(BajaContext data, Page page,
                                           File existingTemplate,
                                           Vector inputVects, CpConnectInfo info) throws
    Exception
  {
    String target = PageUtil.getDecodedPageProperty(data,page,"target");
    String tmpFile = SQL_TMP_FILE_NAME;
    String tmpResultFile = SQL_RESULT_PAGE_NAME;

    File tmpDir = getTmpDir(data, page);
    String tmpPath = getRelativeTmpPath(data, page);

    File newFile = File.createTempFile(tmpFile, ".sql", tmpDir);

    if (!newFile.isFile())
    {
      Logger.println("Creating " + newFile.getPath() + " failed.", 3);
      return null;
    }
    Logger.println("Creating " + newFile.getPath() + " succeeded.", 3);
    File resultFile = File.createTempFile(tmpResultFile, ".txt", tmpDir);
    String path = resultFile.getName();

    if (!resultFile.isFile())
    {
      Logger.println("Creating " + resultFile.getPath() + " failed.", 3);
      return null;
    }
    Logger.println("Creating " + resultFile.getPath() + " succeeded.", 3);
    Connection conn = getAppsDatabaseConnection(data, target);
    String nls[] = SQLUtil.getNLSForSqlplus(conn);
    //in order to read the file using the same encoding of DB
    info.encoding = SQLUtil.getDBEncoding(conn);
    String dbencoding = info.encoding;

    Logger.println("in getResultForSQLFile(), DB encoding:" + dbencoding, 3);

    SQLUtil.executeSQLFile(target, nls, info, existingTemplate, newFile,
                                       resultFile, inputVects,
                                       tmpDir.getAbsolutePath(), conn);

    // The connection is handed back before the output file is read, since only executeSQLFile
    // needs it.
    returnAppsDatabaseConnection(data, conn);
    FileInputStream fis = new FileInputStream(resultFile);

    BufferedReader reader=null;
    // An empty or missing encoding falls back to the platform default charset.
    if(dbencoding == null || dbencoding.equals("")) {
      reader = new BufferedReader(new InputStreamReader(fis));
    }
    else{
      reader = new BufferedReader(new InputStreamReader(fis, dbencoding));
    }

    String result = "<pre>";
    String line;
    while ( (line = reader.readLine()) != null)
    {
      result += line + "\n";
    }
    return result + "</pre>";
  }


  /**
   * Runs the script through getResultForSQLFile, turns an IOException into an error page with
   * SQLPLUS_RUNNING_ERROR and lets other exceptions reach the caller. The text is stored under
   * "<target>:sqlplus_result" for getSQLPlusResults; when the result is null nothing is stored and
   * any earlier text for the target stays. The browser is then redirected to oam/sql/sqlResult1
   * with the target and script id, and the breadcrumb route SQL_RPR_RSLT_SQLP is registered.
   */
  public static EventResult createResultFileFromTemplate(BajaContext data,
                                                         Page page,
                                                         File existingTemplate,
                                                         Vector inputVects,
                                                         CpConnectInfo info,
                                                         String scriptId) throws
    Exception
  {
    String appsName = PageUtil.getDecodedPageProperty(data, page,
      "target");
    String result = null;
    try
    {
      result = getResultForSQLFile(data, page, existingTemplate, inputVects, info);
    }
    catch (IOException ie)
    {
      Logger.println(ie, 0);
      return createErrorPage(data, getTranslatedLabel(data, "SQLPLUS_RUNNING_ERROR"));
    }

    if (result != null)
    {
      setSessionObject(data, appsName + ":" + "sqlplus_result", result);
    }
    Hashtable ht = new Hashtable();
    //create page
    Page resultPage = new Page("oam/sql/" + SQL_SQLPLUS_REPORTS_RESULT_PAGE_NAME);
    resultPage.setProperty("target", appsName);
    if(scriptId != null)
      resultPage.setProperty(SQL_FILE_NAME, getScriptId(data, scriptId));
    Page rPage = RedirectUtils.getRedirectPage(data, resultPage);
    String routeKey = "SQL_RPR_RSLT_SQLP";
    ht.put("target", appsName);
    if(scriptId != null)
      ht.put(SQL_FILE_NAME, getScriptId(data, scriptId));
    //set page name to nav route for breadcrumbs
    setNavRoute(data, page, routeKey, ht);
    return new EventResult(rPage);

  }

  public static String getTmpDirName(BajaContext data, Page page) throws
    Exception
  {
    return OAMSupportUtil.getTmpDirName(data, page);
  }

  /**
   * All temporary .sql, .txt and .uix files created in this class go into this directory.
   */
  public static File getTmpDir(BajaContext data, Page page) throws
    Exception
  {
    return OAMSupportUtil.getTmpUIXDir(data, page);
  }

  public static String getRelativeTmpPath(BajaContext data, Page page) throws
    Exception
  {
    return OAMSupportUtil.getRelativeTmpPath(data, page);
  }

  //Methods to render pages
  public static DataObject getSQLPlusResults(RenderingContext rc, String intput,
                                             String localObject)
  {
    // Provider for the text result page: the header is rebuilt from the report title, the real
    // file name and the target, and the output stored by createResultFileFromTemplate decides the
    // node: "okNode" with the text, or "errNode" with the translated CLICK_REFRESH_BUTTON message
    // when nothing is stored.
    DictionaryData ret = new DictionaryData();
    BajaContext data = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    String target = PageUtil.getDecodedPageProperty(data,page,"target");

    String scriptId = PageUtil.getDecodedPageProperty(data, page, SQL_FILE_NAME);
    CReport rp = null;
    try {
      rp = getCReport(data, page, scriptId);
    }catch(Exception ex) {}

    String header = rp.getTitle();
    if(header == null) header = "";
    String fileName = SQLConfigFileParser.getRealFileName(scriptId);
    header = MessageFormat.format(getTranslatedLabel(rc, "LABEL_DETAILS_OF_RESULT"),
      header,fileName, target);
    ret.put(QUERY_TITLE_HEADER, header);
    String result = (String) getSessionObject(rc, target + ":" + "sqlplus_result");
    if (result != null)
    {
      ret.put("result", result);
      ret.put("node", "okNode");
    }
    else
    {
      ret.put("node", "errNode");
      ret.put("errMsg",
              getTranslatedLabel(rc, "CLICK_REFRESH_BUTTON"));
    }

    OAMSupportUtil.savePage(rc, "oracle.apps.fnd.oam.servlet.ui.handlers.sql.OAMSQLHandler.getSQLPlusResults", ret);

    return ret;
  }

  /**
   * Replaces the first occurrence of key with keyName; key must occur in line, and callers only
   * call this after indexOf returns a value above 0. Example: line "<table
   * id=\"%TABLE_SCRIPT_NAME%\">" with keyName "tbl1" gives "<table id=\"tbl1\">".
   */
  private static String replaceWithRealTableName(String line, String key,
    String keyName)
  {
    String result = "";
    result = line.substring(0, line.indexOf(key)) + keyName +
             line.substring(line.indexOf(key) + key.length());
    return result;
  }

  public static Page createResultTableFromTemplate(BajaContext data, Page page,
                                                   Vector resultVect,
                                                   Dictionary supportVarHash,
                                                   SupportFileInfo supportFileInfo,
                                                   String key,
                                                   String destFile,
                                                   String path) throws
    Exception
  {
    // Builds a temporary .uix page for the results: the template destFile, relative to the oam
    // folder, is copied with the line containing key replaced by fragments generated for each
    // SQLResults in resultVect, shell-style fragments for shell reports and command-run SQL, table
    // fragments for JDBC results. The page is named after the temp file under the relative tmp
    // path and gets "target" and every supportVarHash entry as properties; when supportFileInfo
    // names an existing support template, a support copy is generated the same way and its names
    // are written back into supportFileInfo. Returns null when the temp file could not be created.
    String target = PageUtil.getDecodedPageProperty(data, page,
      "target");
    File newResultTableFile = null;


    String contextPath = BajaUtil.getRealPath(data);
    String tmpDirName = OAMSupportUtil.getTmpDirName(data, page);

    String fileName = null;
    Logger.println("OAM_SQL: Path XML = " + contextPath, 0);

    String oldPath = "oam" + FileUtil.getFilePathSeperator();
    // The oam folder is the real path cut just after its first "oam" plus separator. Example:
    // "/web/html/oam/sql/" with "/" as separator gives "/web/html/oam/", so templates are read
    // from "/web/html/oam/sql".
    fileName = contextPath.substring(0, contextPath.indexOf(oldPath) + oldPath.length());
    String sqlFolder = fileName + "sql";
    Logger.println("OAM_SQL: New path after removing sql = " + sqlFolder, 0);
    destFile = fileName + destFile;
    File currentFile = new File(destFile);

    String newFileName = path;

    File tmpDir = getTmpDir(data, page);
    // path is the temp file name prefix; File.createTempFile needs a prefix of at least three
    // characters, which "_oamSQLJDBC_" meets.
    newResultTableFile = File.createTempFile(newFileName, ".uix", tmpDir);
    if (!newResultTableFile.isFile())
    {
      Logger.println("Creating " + newResultTableFile.getPath() + " failed.",
                     0);
      return null;
    }

    String newContents = "";
    String newSupportContents = "";
    // Main and support fragments are accumulated separately and each starts with "\n", because
    // createNewResultFile writes the replacement without adding a line break of its own.
    for (int i = 0; resultVect != null && i < resultVect.size(); i++)
    {
      SQLResults results = (SQLResults) resultVect.elementAt(i);
      if (results.isSQLType())
      {
        if (results.executeAsSQLPlusCommand())
        {
          //display as shell script result file format

           File templateFile = new File(sqlFolder + FileUtil.getFilePathSeperator() +
             SHELL_RESULT_TEMPLATE_FILE_NAME);
          newContents +=  "\n" + createShellScriptsContentsForTable(data, page,
            templateFile, results, false);
          newSupportContents += "\n" +
            createShellScriptsContentsForTable(data, page, templateFile, results,
                                               true);
        }
        else
        {
          File tableTemplateFile = new File(sqlFolder + FileUtil.getFilePathSeperator() +
            SQL_RESULT_TABLE_TEMPLATE_FILE_NAME);
          newContents +=  "\n" + createNewContentsFromTableTemplate(data, page, tableTemplateFile, results, false);
          File tableSupportTemplateFile = new File(sqlFolder + FileUtil.getFilePathSeperator() +
            SQL_RESULT_TABLE_SUPPORT_TEMPLATE_FILE_NAME);
          newSupportContents += "\n" +
            createNewContentsFromTableTemplate(data, page, tableSupportTemplateFile, results, true);
        }
      }
      else if (results.isShellType())
      {
        File templateFile = new File(sqlFolder + FileUtil.getFilePathSeperator() +
          SHELL_RESULT_TEMPLATE_FILE_NAME);
        newContents +=  "\n" + createShellScriptsContentsForTable(data, page,
          templateFile, results, false);
        newSupportContents += "\n" +
          createShellScriptsContentsForTable(data, page, templateFile, results,
                                             true);
      }
    }
    //Create new file from template file
    createNewResultFile(data, page, currentFile, newResultTableFile,
                        key, newContents);

    Logger.println("newFile path = " + newResultTableFile, 0);

    String tmpFileName = newResultTableFile.getName();

    // The page name is the temp file name without ".uix", under the relative tmp path; for example
    // "_oamSQLJDBC_123.uix" becomes relPath + "_oamSQLJDBC_123".
    String fName = tmpFileName.substring(0, tmpFileName.indexOf(".uix"));

    //create page
    String relPath = null;
    relPath = getRelativeTmpPath(data, page);
    Page tablePage = new Page(relPath + fName);

    tablePage.setProperty("target", target);
    if (supportVarHash != null)
    {
      Enumeration it = supportVarHash.keys();
      while (it != null && it.hasMoreElements())
      {
        String propName = (String) it.nextElement();
        String propValue = (String) supportVarHash.get(propName);
        tablePage.setProperty(propName, propValue);
      }
    }
    String supportFileName = null;
    if(supportFileInfo != null)
      supportFileName = supportFileInfo.getSupportFileName();
    if(supportFileName!=null)
    {
      // The support template name is resolved against the same oam folder as the main template.
      supportFileName = fileName + supportFileName;
      Logger.println("fileName=" + supportFileName, 0);

      File f = new File(supportFileName);
      if(f.exists())
      {
	File supportFileTmpCopy = null;

	supportFileTmpCopy = File.createTempFile("_support", ".uix", tmpDir);
	createNewResultFile(data, page, f, supportFileTmpCopy,
			    key, newSupportContents);
	fName = supportFileTmpCopy.getName();
	fName = fName.substring(0, fName.indexOf(".uix"));
	Logger.println("support tmp page name:" +fName, 0);
	// Two names are written back: the relative page name, used later with
	// OAMSupportUtil.setSupportPageContents, and a file path of the form
	// "tmp/<tmpDirName>/<name>.uix".
	supportFileInfo.setSupportFileRelativeName(relPath + fName);

	fName = supportFileTmpCopy.getName();
	fName = fName.substring(0, fName.indexOf(".uix"));
	fName = "tmp" + FileUtil.getFilePathSeperator() +  tmpDirName + FileUtil.getFilePathSeperator() + fName + ".uix";
	Logger.println("support file name:" +fName, 0);
	supportFileInfo.setSupportFileName(fName);
      }
    }
    return tablePage;
  }

  /**
   * Copies templateFile to destFile line by line; every line containing targetTxt is replaced
   * whole by destTxt, written without a trailing line break, and all other lines are copied with
   * one. The output is always UTF-8, while the template is read with the platform default charset.
   */
  private static void createNewResultFile(BajaContext data, Page page,
                                          File templateFile, File destFile,
                                          String targetTxt,
                                          String destTxt) throws Exception
  {
    FileReader fileReader = new FileReader(templateFile);
    BufferedReader reader = new BufferedReader(fileReader);

    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
      new FileOutputStream(destFile.getPath()), DEFAULT_XML_ENCODING));

    String line = reader.readLine();
    while (line != null)
    {
      if (line.indexOf(targetTxt) >= 0)
      {
        writer.write(destTxt);
      }
      else
      {
        writer.write(line, 0, line.length());
        writer.newLine();
      }
      line = reader.readLine();
    }
    reader.close();
    writer.close();
  }

  /**
   * Template file names under the oam sql folder; the table template names also identify the
   * self-inclusion lines that the fragment builders drop.
   */
  private static final String SQL_RESULT_TABLE_TEMPLATE_FILE_NAME =
    "sqlResultTableTemplate.uix";
  private static final String SQL_RESULT_TABLE_SUPPORT_TEMPLATE_FILE_NAME =
    "sqlResultTableSupportTemplate.uix";
  private static final String SHELL_RESULT_TEMPLATE_FILE_NAME =
    "shellReportResultInfo.uix";
  private static final String SHELL_RESULT_SUPPORT_TEMPLATE_FILE_NAME =
    "shellReportResultSupportInfo.uix";

  /**
   * Produces the shell-result fragment from templateFile: the table name placeholder is replaced
   * by results.getTableKey(), lines naming the shell template file itself are dropped, and other
   * lines are copied. For the support variant the refresh button's data-bound rendered attribute
   * becomes rendered="false". Example: "<button
   * data:rendered=\"showRefreshButton@shellReportInfo\"/>" becomes "<button rendered=\"false\"/>".
   * Matches at the very start of a line are not replaced, because the checks use indexOf(...) > 0.
   */
  private static String createShellScriptsContentsForTable(BajaContext data, Page page,
    File templateFile, SQLResults results, boolean supportFile) throws Exception
  {
    FileReader fileReader = new FileReader(templateFile);
    BufferedReader reader = new BufferedReader(fileReader);
    String line = reader.readLine();
    String newContents = "";
    while (line != null)
    {

      if (line.indexOf(TABLE_SCRIPT_NAME) > 0)
      {
        String newLine = replaceWithRealTableName(line, TABLE_SCRIPT_NAME,
          results.getTableKey());
        newContents += newLine;
        newContents += "\n";
      }
      else if (line.indexOf(SHELL_RESULT_TEMPLATE_FILE_NAME) > 0)
      {
         //do nothing for file inclusion
      }
      else
      {
        if (supportFile)
        {
          String renderString = "data:rendered=\"showRefreshButton@shellReportInfo\"";
          int pos = line.indexOf(renderString);
          if (pos > 0)
          {
            String newLine = line.substring(0, pos);
            newLine += "rendered=\"false\"";
            newLine += line.substring(pos + renderString.length());
            line = newLine;
          }
        }
        newContents += line;
        newContents += "\n";
      }
      line = reader.readLine();
    }
    reader.close();
    return newContents;
  }

  /**
   * Produces the JDBC table fragment from templateFile, handling three kinds of line: the
   * column-format marker becomes a tableFormat block, the TEMPLATE marker becomes one link element
   * per visible column, or per row in row layout, and other lines are copied except the line that
   * includes the template file itself (table template in the main variant, support template in the
   * support variant). Columns in SQLResults are numbered from 1, hence the i + 1 in every lookup.
   */
  private static String createNewContentsFromTableTemplate(BajaContext data, Page page,
    File templateFile, SQLResults results, boolean supportFile) throws Exception
  {
    FileReader fileReader = new FileReader(templateFile);
    BufferedReader reader = new BufferedReader(fileReader);
    String line = reader.readLine();
    String newContents = "";
    while (line != null)
    {

      if (line.indexOf(TABLE_SCRIPT_NAME) > 0)
        line = replaceWithRealTableName(line, TABLE_SCRIPT_NAME,
          results.getTableKey());

      if (line.indexOf(COL_FORMAT_TEMPLATE) >= 0)
      {
        // Column layout: row banding, a sortable header stamp and one columnFormat per visible
        // column, number-formatted for NUMBER_FORMAT columns and plain otherwise. Example: three
        // columns with column 2 hidden and column 1 numeric give a numberFormat entry followed by
        // a plain entry. Row layout instead uses column banding, a text row header and one
        // columnFormat of width 80%. Every generated line starts with eight tabs.
        boolean columnFormat = isColumnFormat(data, page, results);
        String str = null;
        str = "";
        if(columnFormat)
        {
          str += COL_FORMAT_TEMPLATE_0 + COL_FORMAT_TEMPLATE_1;
          str += "\n";

          str += COL_FORMAT_TEMPLATE_0 + COL_FORMAT_TEMPLATE_2;
          str += "\n";

          str += COL_FORMAT_TEMPLATE_0 + COL_FORMAT_TEMPLATE_3;
          str += "\n";

          str += COL_FORMAT_TEMPLATE_0 + COL_FORMAT_TEMPLATE_4;
          str += "\n";

          str += COL_FORMAT_TEMPLATE_0 + COL_FORMAT_TEMPLATE_5;
          str += "\n";

          str += COL_FORMAT_TEMPLATE_0 + COL_FORMAT_TEMPLATE_6;
          str += "\n";

          str += COL_FORMAT_TEMPLATE_0 + COL_FORMAT_TEMPLATE_7;
          str += "\n";

          if (results != null && results.isExecutedSuccessful())
          {
            for (int i = 0; i < results.getNumOfColumns(); i++)
            {
              if (results.getShowColumn(i + 1))
              {
                if (results.getColumnFormat(i + 1) == SQLResults.NUMBER_FORMAT)
                  //right aligned for number
                  str += COL_FORMAT_TEMPLATE_0 + COL_FORMAT_TEMPLATE1;
                else
                  //left aligned for char
                  str += COL_FORMAT_TEMPLATE_0 + COL_FORMAT_TEMPLATE0;
                str += "\n";
              }
            }
          }

          str += COL_FORMAT_TEMPLATE_0 + COL_FORMAT_TEMPLATE_8;
          str += "\n";
        }
        else
        {
          str += COL_FORMAT_TEMPLATE_0 + ROW_FORMAT_TEMPLATE_1;
          str += "\n";

          str += COL_FORMAT_TEMPLATE_0 + ROW_FORMAT_TEMPLATE_2;
          str += "\n";

          str += COL_FORMAT_TEMPLATE_0 + ROW_FORMAT_TEMPLATE_3;
          str += "\n";

          str += COL_FORMAT_TEMPLATE_0 + ROW_FORMAT_TEMPLATE_4;
          str += "\n";

          str += COL_FORMAT_TEMPLATE_0 + COL_FORMAT_TEMPLATE_7;
          str += "\n";

          str += COL_FORMAT_TEMPLATE_0 + COL_FORMAT_TEMPLATE2;
          str += "\n";

          str += COL_FORMAT_TEMPLATE_0 + COL_FORMAT_TEMPLATE_8;
          str += "\n";
        }

        newContents += str;
      }
      else if (line.indexOf(TEMPLATE) >= 0)
      {
        boolean columnFormat = isColumnFormat(data, page, results);
        String str = "";
        if(columnFormat)
        {

          if (results != null && results.isExecutedSuccessful())
          {

            for (int i = 0; i < results.getNumOfColumns(); i++)
            {
              if(results.getShowColumn(i+1))
              {
                String colHeader = results.getColumnName(i + 1);
                // Example for a visible column named "OWNER" at position 1 with a key column in
                // the main variant: eight tabs then "\t<link styleClass=\"OraInstructionText\"
                // data:text=\"OWNER\" data:destination=\"columnKeyLink1\"
                // data:disabled=\"disableLink\"/>". The support variant never gets the destination
                // and disabled attributes.
                str = COL_FORMAT_TEMPLATE_0 + TEMPLATE1 + colHeader + TEMPLATE5;
                if (results.getColumnKey(i + 1) != null && !supportFile)
                {
                  //append destination and disabled attribute
                  String destination = COLUMN_KEY_LINK + String.valueOf((i + 1));
                  str +=
                     TEMPLATE3 + destination + TEMPLATE5 +
                     TEMPLATE4 + TEMPLATE5;
                }

                str += TEMPLATE2;
                newContents += str;
                newContents += "\n";
              }
            }//end for

          }

          str = "";
        }
        else
        {

          if (results != null && results.isExecutedSuccessful())
          {
            // Row layout emits one link per result row named col0, col1 and so on, each with
            // destination columnKeyLink1, columnKeyLink2 and so on, in the support variant as
            // well.
            for (int i = 0; i < results.getNumOfRows(); i++)
            {
              String colHeader = "col" + String.valueOf(i);
              str = COL_FORMAT_TEMPLATE_0 + TEMPLATE1 + colHeader + TEMPLATE5;
              String destination = COLUMN_KEY_LINK + String.valueOf((i + 1));
              str +=
                      TEMPLATE3 + destination + TEMPLATE5 +
                 TEMPLATE4 + TEMPLATE5;
              str += TEMPLATE2;
              newContents += str;
              newContents += "\n";
            }//end for
          }
          str = "";
        }
      }
      else if (!supportFile)
      {
        //skip the inclusion of the table template itself
        if (line.indexOf(SQL_RESULT_TABLE_TEMPLATE_FILE_NAME) <= 0)
        {
          newContents += line;
          newContents += "\n";
        }
      }
      else if (line.indexOf(SQL_RESULT_TABLE_SUPPORT_TEMPLATE_FILE_NAME) <= 0)
      {
        newContents += line;
        newContents += "\n";
      }
      line = reader.readLine();
    }
    reader.close();
    return newContents;
  }


  /**
   * Builds a link that opens a log in a new window from a result row, columns counted from 1: with
   * others set, columns 1 to 3 hold node name, file name and file type for a file link; otherwise
   * column 1 holds the node name and column 2 the id, trimmed. The target comes from the page's
   * "target" property.
   */
  public static String getLinkOfColumnKeyForLogFile(BajaContext data, Page page,
                                                  TableRow currentRow,
                                                  String target, boolean others)
  {
    String link = null;
    String appsName = PageUtil.getDecodedPageProperty(data, page,
      "target");

    if (others)
    {
      String nodeName = currentRow.getColumnValue(1);
      String fileName = currentRow.getColumnValue(2);
      String fileType = currentRow.getColumnValue(3);
      link = LogHandler.getLinkForViewFileInNewWindow(data,page,link,fileType,nodeName,fileName,appsName);
    }
    else
    {
      String nodeName = currentRow.getColumnValue(1);
      String id = currentRow.getColumnValue(2).trim();
      link = LogHandler.getLinkForViewIdInNewWindow(data,page,link,id,nodeName,appsName);
    }
    return link;

  } //end method


  /**
   * Adds one row's log to the support cart through a logInfo page whose properties depend on the
   * report's log category: generic rows hold node, file name and type in columns 1 to 3; "both"
   * rows hold node, file name, id and type in columns 1 to 4; other rows hold id and type in
   * columns 1 and 2. File types are trimmed.
   */
  private static void saveLogFileForRow(BajaContext data, String target, TableRow currentRow,
                                        int logCategory)
  throws
      Exception
  {
     Page contentPage = new Page("oam/log/logInfo");
     contentPage.setProperty("target", target);
     String params[] = new String[4];
     if(CReport.isGenericType(logCategory))
     {
       String nodeName = currentRow.getColumnValue(1);
       String fileName = currentRow.getColumnValue(2);
       String fileType = currentRow.getColumnValue(3).trim();
       contentPage.setProperty("nname",nodeName);
       contentPage.setProperty("fname",fileName);
       contentPage.setProperty("ftype",fileType);
     }
     else if(CReport.isBothType(logCategory))
     {
       String id = currentRow.getColumnValue(3);
       String nodeName = currentRow.getColumnValue(1);
       String fileName = currentRow.getColumnValue(2);
       String fileType = currentRow.getColumnValue(4).trim();
       contentPage.setProperty("nname",nodeName);
       contentPage.setProperty("fname",fileName);
       contentPage.setProperty("ftype",fileType);
       contentPage.setProperty("id",id);
     }
     else
     {
       String id = currentRow.getColumnValue(1);
       String fileType = currentRow.getColumnValue(2).trim();
       contentPage.setProperty("ftype",fileType);
       contentPage.setProperty("id",id);
     }
      LogHandler._saveLogFileToSupportCart(data,contentPage);
  }


  /**
   * Same column layouts as saveLogFileForRow, turned into view links: a file link for generic
   * rows, a combined id-and-file link for "both" rows and an id link otherwise. In the generic
   * case the file type is passed untrimmed.
   */
  public static String getLinkOfColumnKeyForLogFile(BajaContext data, Page page,
    TableRow currentRow, String target, int logCategory)
  {
    String link = null;
    String appsName = PageUtil.getDecodedPageProperty(data, page,
      "target");
    if (CReport.isGenericType(logCategory))
    {
      String nodeName = currentRow.getColumnValue(1);
      String fileName = currentRow.getColumnValue(2);
      String fileType = currentRow.getColumnValue(3);
      link = LogHandler.getLinkForViewFileInNewWindow(data,page,link,fileType,nodeName,fileName,appsName);
    }
    else if(CReport.isBothType(logCategory))
    {
      String id = currentRow.getColumnValue(3);
      String nodeName = currentRow.getColumnValue(1);
      String fileName = currentRow.getColumnValue(2);
      String fileType = currentRow.getColumnValue(4).trim();
      link = LogHandler.getLinkForLogInNewWindow(data,page,link,fileType,id, nodeName,fileName,appsName);
    }
    else
    {
      String nodeName = currentRow.getColumnValue(1);
      String id = currentRow.getColumnValue(2).trim();
      link = LogHandler.getLinkForViewIdInNewWindow(data,page,link,id,nodeName,appsName);
    }
    return link;

  } //end method

  /**
   * Saves every result row's log to the support cart and keeps going after failures: each failure
   * adds "<column 1>:<column 2>-<message>" to one combined message with no separator, thrown once
   * after all rows. Example: rows with ids 7 and 8 and type "LOG" failing with "x" and "y" give
   * "7:LOG-x8:LOG-y". The report's log category is taken from results.getReport().
   */
  public static void addLogFilesToSupportCart(BajaContext data, Page page,
                                              SQLResults results) throws Exception
  {
    int logCategory = results.getReport().getLogCategory();
    String fileType = null;
    String target = PageUtil.getDecodedPageProperty(data,page,"target");
    String errorMsg = null;
    int rowCount = results.getNumOfRows();
    for(int i = 0; i < rowCount; i++)
    {
      TableRow currentRow = results.getRowAt(i);
      try{
        saveLogFileForRow(data, target, currentRow, logCategory);
      }
      catch(Exception e)
      {
        String errMsg = null;
        String id = currentRow.getColumnValue(1);
        String type = currentRow.getColumnValue(2);
        errMsg = id + ":" + type + "-" + e.getMessage();
        if(errorMsg == null)
          errorMsg = errMsg;
        else
          errorMsg += errMsg;
      }
    } //end for
    if(errorMsg != null)
    {
      throw new Exception(errorMsg);
    }
  }


  /**
   * Turns a key-column cell into a link URL, or null. Without scriptId the key name chooses the
   * page: request ids and session ids are parsed as a decimal and cut to a whole number, so
   * "123.0" becomes "123"; user names use the USER_DETAILS route; SQL hashes pass through
   * unchanged; any other key gives null. With a scriptId only ID_KEY is handled: reports needing
   * any password link to the details page where it can be entered, others link straight to the
   * executeSQLStatement event with the cell value as "columnkey". A null target gives null.
   */
  public static String getLinkForColumnKey(BajaContext data, Page page, String key,
                                           String scriptId, String value, String optionalParam)
  {
    String target = PageUtil.getDecodedPageProperty(data, page, "target");
    if (target == null)
    {
      return null;
    }
    String url = null;
    String pName = null;
    Hashtable ht = new Hashtable();
    ht.put("target", target);
    String hashKey = null, method = null;
    Hashtable fnParams = null;
    if(scriptId == null)
    {
      if (key.equalsIgnoreCase(REQUEST_ID_KEY)) {
        pName = "oam/request/advancedSearchRequests";
        ht.put("showResult", "true");
        // The request id goes under C_REQUEST_ID together with CR=r and showResult=true.
        long v = (long)(Double.parseDouble(value));
        ht.put(C_REQUEST_ID, String.valueOf(v));
        hashKey = "a";
        ht.put("CR", "r");
        return generatePageURL(true, data, pName, ht, null, null);
      }
      if(key.equalsIgnoreCase(AUDSID_KEY))
      {
        pName = "oam/activity/dbsess_info";
        long v = (long)(Double.parseDouble(value));
        ht.put("audsid", String.valueOf(v));
        ht.put("ctxt_name", getTranslatedLabel(data,"LABEL_DESCRIPTION"));
        ht.put("ctxt_value", optionalParam);
        return generatePageURL(true, data, pName, ht, null, null);
      }
      if(key.equalsIgnoreCase(USER_NAME_KEY))
      {
        pName = "USER_DETAILS";
        ArrayMap result = new ArrayMap(2);
        result.put("target", target);
        result.put("user", value);
        return getNavLinkURL(data,page,pName, result);
      }

      if(key.equalsIgnoreCase(SQL_HASH_KEY))
      {
        pName = "oam/activity/sqldetails";
        hashKey = "sql_hash";
        ht.put(hashKey, value);
        return generatePageURL(true, data, pName, ht, null, null);
      }
      return null;
    }

    if (key.equalsIgnoreCase(ID_KEY))
    {
      pName = "oam/sql/sqlScriptsDetails";
      String routeKey = "CUSTOM_SQL_REPORTS_DETAILS";
      Hashtable paramsHash = new Hashtable();
      paramsHash.put("target", target);
      paramsHash.put(SQL_FILE_NAME, scriptId);

      String url2 = getNavLinkURL(data, page, routeKey, paramsHash);

      String pName2 = "loadFileInfo";
      Hashtable ht2 = new Hashtable();

      CReport rp = null;
      try {
        rp = getCReport(data, page, scriptId);

      }
      catch(Exception e)
      {
      }
      if(rp == null)
        return null;

      if (rp.isPwdRequired() || isApplPwdRequired(data, page, target, rp) || rp.isOraclePwdRequired())
      {
        url = url2;
      }
      else
      {
        String pName3 = "oam/sql/csqlReports";
        String method3 = "executeSQLStatement";
        Hashtable ht3 = new Hashtable();
        ht3.put("target", target);
        Hashtable ht4 = new Hashtable();
        ht4.put(SQL_FILE_NAME, scriptId);
        // parseInputParametersFromEvent takes this single value as the report's only parameter
        // when the report declares parameters.
        ht4.put("columnkey", value);
        url = generatePageURL(true, data, pName3, ht3, method3, ht4);
      }
    } //end if

    return url;
  }

  public static DataObject getInputParamsTable(RenderingContext rc, String localName,
                                               String localValue)
  {
    // Provider that looks up the report named by the page's sqlFileName property; any exception is
    // logged and gives null instead of a data object.
    BajaContext data = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    String scriptId = PageUtil.getDecodedPageProperty(data, page, SQL_FILE_NAME);
    try
    {
      CReport rp = getCReport(data, page, scriptId);
      return getInputParamsTableForCReport(data, page, rp);
    }
    catch (Exception e)
    {
         Logger.println(e, 0);
    }
    return null;
  }

  /**
   * Builds the parameter table data: a missing "target" page property raises INVALID_PARAMETER, a
   * report with parameters gives "okNode" with one row per parameter, and one without gives a
   * warning node with NO_PARAMS_AVAILABLE. Each exception type is logged and its message, or a
   * translated text for NullPointerException, is put under "errMsg" with "errNode", which
   * overrides any node set before the failure.
   */
  public static DataObject getInputParamsTableForCReport(BajaContext data,
           Page page, CReport rp)
  {
   ArrayMap ret = new ArrayMap(8, 8);
   String err = null;
   DataObject[] mappedArrList = null;

   String[][] arrList = null;
   try
   {
     if (!parsePageProperty(data, page))
       throw new Exception(getTranslatedLabel(data, "INVALID_PARAMETER"));
     String appsName = getCurrentAppsName(data, page);
     String scriptName = PageUtil.getDecodedPageProperty(data, page, SQL_FILE_NAME);
     arrList = rp.getInputParamsArrayList();

     if (arrList != null && arrList.length > 0)
     {
       mappedArrList = getMappedListForInputParams(data, page, arrList, rp);
       ret.put("node", "okNode");
       ret.put("row", new ArrayDataSet(mappedArrList));
     }
     else
     {
       ret.put("node", WARNING_NODE_VALUE);
       ret.put("errMsg", getTranslatedLabel(data, "NO_PARAMS_AVAILABLE"));
       ret.put(MSG_TITLE, getTranslatedLabel(data, "WARNING"));
     }
   }
   catch (NullPointerException e) {
     err = getTranslatedLabel(data, "NULL_POINT_EXECEPTION");
     Logger.println(e, 3);
   }
   catch (CpInvalidLoginException e) {
     err = e.getMessage();
     Logger.println(e, 3);
   }
   catch (SQLInvalidCredentialsException se)
   {
     err = se.getMessage();
     Logger.println(se, 3);
   }
   catch (SQLException se) {
     err = se.getMessage();
     Logger.println(se, 3);
   }
   catch (Exception e) {
     err = e.getMessage();
     Logger.println(e, 3);
   }
   if (err != null)
   {
     ret.put("node", "errNode");
     ret.put("errMsg", err);

   }
   return new DictionaryData(ret);
}

  //Stored application password is dropped when the application user changes
  private static String getApplPwd(BajaContext data, String appUser, String target) {
      String value = (String) getSessionObject(data, target + ":" + packageName + ":"+    "appl_user_required");

      String pwd = (String) getSessionObject(data, target + ":" + packageName + ":"+  "appl_pwd_required");
      if(appUser != null && value != null) {
        if(!appUser.equalsIgnoreCase(value)) {
          if(pwd!=null) {
             removeSessionObject(data, target + ":" + packageName + ":"+  "appl_pwd_required");
          }
          pwd = null;
        }
      }
      return pwd;
  }

 private static String getApplPwd(RenderingContext rc, String appUser, String target) {
   BajaContext data = BajaRenderingContext.getBajaContext(rc);
   return getApplPwd(data, appUser, target);
 }

 /**
  * Stores the password and its application user as a pair under the target; getApplPwd compares
  * that user with the current one before returning the password.
  */
 public static void setApplPwd(BajaContext data, String target, String appUser, String applPwd) {
   setSessionObject(data,target + ":" + packageName + ":" +  "appl_pwd_required",applPwd);
   setSessionObject(data, target + ":" + packageName + ":" +  "appl_user_required",appUser);
 }


  /**
   * Only reports run as commands can need the application password. It is needed when the
   * connection info has no non-blank apps password, no application password of its own, and no
   * non-blank password is stored in the session for the current application user.
   */
  public static boolean isApplPwdRequired(BajaContext data, Page page, String target, CReport rp) {
    boolean applPwdRequired = false;

    CpConnectInfo info = getCpConnectInfo(data,target);
    String appsPwd = info.appsPwd;
    String appUser = info.applUsrName;
    String applPwd = info.applPwd;
    if (rp != null && rp.executeAsCommand())
    {
     if (((appsPwd == null) || (appsPwd.trim().length() <= 0)) &&
          (applPwd == null)
          && ((getApplPwd(data, appUser, target) == null) ||
              (getApplPwd(data, appUser, target).trim().length() <= 0)))
      {
        applPwdRequired = true;
      }
    }
    return applPwdRequired;
  }

  /**
   * Rendering entry point; returns null when the report lookup throws.
   */
  public static DataObject isApplPwdRequired(RenderingContext rc, String intput, String localObject)
  {
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    String scriptId = PageUtil.getDecodedPageProperty(bc, page, SQL_FILE_NAME);
    CReport rp = null;
    try
    {
      rp = getCReport(bc, page, scriptId);

    }
    catch(Exception e)
    {
      return null;
    }
    return isApplPwdRequired(bc, page, rp);
  }

  /**
   * Returns APPL_PWD_REQUIRED as "true" or "false"; when required, ENTER_APPL_PWD holds the
   * translated ENTER_APPLICATION_PWD prompt filled with the application user name.
   */
  public static DataObject isApplPwdRequired(BajaContext data, Page page, CReport rp )
  {
    DictionaryData ret = new DictionaryData();

    String target = PageUtil.getDecodedPageProperty(data, page, "target");
    String required = "true";

    CpConnectInfo info = getCpConnectInfo(data, target);
    String appUser = info.applUsrName;
    String applPwd = info.applPwd;
    String scriptId = PageUtil.getDecodedPageProperty(data, page, SQL_FILE_NAME);

    if(!isApplPwdRequired(data, page, target, rp))
      required = "false";
    else {
      String str = MessageFormat.format(getTranslatedLabel(data, "ENTER_APPLICATION_PWD"),
            appUser);
      ret.put(ENTER_APPL_PWD, str);
    }

    ret.put(APPL_PWD_REQUIRED, required);
    return ret;
  }

  /**
   * The header is the translated SQL_PAGE_HEADER pattern filled with the target.
   */
  public static DataObject getCSQLReportsHeader(RenderingContext rc, String intput,
                                                String localObject)
  {
    DictionaryData ret = new DictionaryData();
    BajaContext data = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    String target = PageUtil.getDecodedPageProperty(data,page,"target");
    String header = MessageFormat.format(getTranslatedLabel(rc, "SQL_PAGE_HEADER"), target);
    ret.put("header",header);
    return ret;
  }

  /**
   * Provider for the report details region. Validation flags come from the page properties set by
   * executeSQLStatement and methodDateValidation, with "false" and "" when unset. For a found
   * report it adds the execution mode (command or JDBC, one selected and the other disabled),
   * whether to show the script, the script text or an error, and the password and parameter
   * requirements. FILE_NAME_SELECTED is "yes" only when the script id is not blank and the report
   * was found.
   */
  public static DataObject getFileInfo(RenderingContext rc, String intput, String localObject)
  {
    DictionaryData ret = new DictionaryData();
    BajaContext data = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    boolean loadFileInfoOK = true;
    String err = null;
    String target = PageUtil.getDecodedPageProperty(data,page,"target");
    String scriptId = PageUtil.getDecodedPageProperty(data, page, SQL_FILE_NAME);

    String VALID_VALUE = page.getProperty("VALID_VALUE");
    String ERROR_MESSG = page.getProperty("ERROR_MESSG");
    if(VALID_VALUE!=null)
    {
      ret.put(VALIDATION_FLAG_KEY, VALID_VALUE);
      ret.put(VALIDATION_FLAG_MESS, ERROR_MESSG);
    }
    else
    {
      ret.put(VALIDATION_FLAG_KEY, "false");
      ret.put(VALIDATION_FLAG_MESS, "");
    }
    CReport rp = null;
    try {
      rp = getCReport(data, page, scriptId);

    }
    catch(Exception e)
    {
    }
    String title = (rp != null) ? rp.getTitle() : null;

    String optData = null;

    if(scriptId == null)
      scriptId = "";
    if(title == null)
      title = "";
    ret.put(SQL_FILE_NAME,getScriptId(data, scriptId));
    optData = "true";
    String fileSelected = "no";

    if(scriptId.trim().length() > 0 && rp != null)
    {
      fileSelected = "yes";
      ret.put(SQL_FILE_DESC,title);
      if(rp.executeAsCommand())
      {
        ret.put(SQLPLUS_SELECTED, "true");
        ret.put(SQLPLUS_DISABLED, "false");
        ret.put(JDBC_SELECTED, "false");
        ret.put(JDBC_DISABLED, "true");
      }
      else
      {
        ret.put(SQLPLUS_SELECTED, "false");
        ret.put(SQLPLUS_DISABLED, "true");
        ret.put(JDBC_SELECTED, "true");
        ret.put(JDBC_DISABLED, "false");
      }
      String content= null;
      if(rp.showScript())
      {
        ret.put(RENDER_SQL_STATEMENT, "true");
      }
      else
      {
        ret.put(RENDER_SQL_STATEMENT, "false");
      }
      // A read failure takes precedence; otherwise a message stored by loadFileInfo under
      // LOAD_FILE_ERROR_MSG_KEY is shown. Whenever an error is shown, the session message is
      // removed, so it appears only once.
      try {
        content = rp.getScriptText();
      }catch(Exception ex)
      {
        loadFileInfoOK = false;
        err = ex.getMessage();
      }
      String header = SQLConfigFileParser.getRealFileName(rp.getFullFileName());

      header = MessageFormat.format(getTranslatedLabel(rc, "LABEL_DETAILS_OF_REPORT"),
        header, target);
      ret.put(QUERY_DETAILS_TITLE_HEADER, header);
      if(loadFileInfoOK)
      {
        err = (String)getSessionObject(rc, target + ":" +  LOAD_FILE_ERROR_MSG_KEY + packageName);
      }
      if(loadFileInfoOK && err == null)
      {
         ret.put("node", "okNode");
         if(content == null)
           content = "";
         ret.put(SQL_STATEMENT_KEY, content);
      }
      else
      {
         ret.put("errMsg", err);
         ret.put(MSG_TITLE, getTranslatedLabel(data, "ERROR"));
         ret.put("node", "errNode");
         removeSessionObject(data, target + ":" +  LOAD_FILE_ERROR_MSG_KEY + packageName);
      }
      ret.put(INVALID_PARAMETER, rp.isInvalidParam());
      String paraVal = "";
      String reqString = "";
      // The apps password field is shown when rp.isPwdRequired() is set, or once after a pending
      // extra-password request; that request is cleared here, and for reports with unknown
      // parameters the earlier text-field input is echoed back through "value".
      if(rp.isPwdRequired())
        reqString = "true";
      else if(rp.needAdditionalPwd())
      {
        reqString = "true";
        rp.setAdditionalPwd(false);
        if(rp.isParamsUnknown())
        {
          paraVal = rp.getUserParamsForTextField();
          if(paraVal == null)
          {
            paraVal = "";
          }
        }
      }
      else
        reqString = "false";
      ret.put("value", paraVal);
      ret.put(APPS_PWD_REQUIRED, reqString);
      if(rp.isOraclePwdRequired())
        reqString = "true";
      else
        reqString = "false";
      ret.put(ORACLE_PWD_REQUIRED, reqString);

      // PARA_REQUIRED is "unknown" for free-form parameters, "true" for declared ones and "false"
      // otherwise; unknown wins when both flags are set.
      boolean unknown = rp.isParamsUnknown();
      boolean required = rp.isParamsRequired();
      String value = null;
      if(unknown)
        value = "unknown";
      else if(required)
        value = "true";
      else
        value = "false";
      ret.put(PARA_REQUIRED, value);
    }
    ret.put(FILE_NAME_SELECTED,fileSelected);
    return ret;
  }

  //Methods for handling events
  public static EventResult loadFileInfo(BajaContext data, Page page,PageEvent ev) throws Throwable
  {
    // Event that checks the selected report can be read: a failure is logged and stored as the
    // translated READ_FILE_ERROR message with the script id and exception text, for getFileInfo to
    // show once. In every case it navigates to the report details route with the target and script
    // id.
    String content = null;
    String target = PageUtil.getDecodedPageProperty(data, page, "target");
    String scriptId = PageUtil.getDecodedPageProperty(data, page, SQL_FILE_NAME);
    String err = null;
    if(scriptId != null && scriptId.trim().length() > 0)
    {
     try {
      CReport rp = getCReport(data, page, scriptId);
      String str = rp.getTitle();
      content = rp.getScriptText();
    } catch(Exception e)
    {
      Logger.println(e, 3);
      err = MessageFormat.format(getTranslatedLabel(data, "READ_FILE_ERROR"),
      scriptId, e.getMessage());
      if(err != null)
        setSessionObject(data, target + ":" + LOAD_FILE_ERROR_MSG_KEY +
                       packageName, err);
     }
    }
    Page menuPage = null;
    EventResult eventResult = null;
    String routeKey = "CUSTOM_SQL_REPORTS_DETAILS";
    Hashtable ht = new Hashtable();
    ht.put("target", target);
    ht.put(SQL_FILE_NAME, getScriptId(data, scriptId));
    menuPage = setNavRoute(data, page, routeKey, ht);
    eventResult = new EventResult(menuPage);
    return eventResult;
  }


  /**
   * Unwraps the nested structure built by _getResultTable: the inner result table stored under the
   * results' "sqlResultTable" field key is selected, and the header stored in the session by
   * executeSQLStatement is added to it. It needs a result in the session for the current target.
   */
  public static DataObject getResultInfo(RenderingContext rc, String intput, String localObject) {
    BajaContext data = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    String target = PageUtil.getDecodedPageProperty(data,page,"target");
    String header = (String) getSessionObject(rc, target + ":" +
      QUERY_TITLE_HEADER + packageName);

    SQLResults results = getSQLResultsFromSession(data, page);
    DataObject sqlResultTable = _getResultTable(rc, intput, localObject);

    DictionaryData ret = (DictionaryData) sqlResultTable;
    Object resultTable = null;
    resultTable = ret.selectValue(rc, results.getFieldKey("sqlResultTable"));
    ret = (DictionaryData)resultTable;
    ret.put(QUERY_TITLE_HEADER, header);

    OAMSupportUtil.savePage(rc, "oracle.apps.fnd.oam.servlet.ui.handlers.sql.OAMSQLHandler.getResultInfo", ret);

    return ret;
  }


  /**
   * Same data as _getResultTable, recorded through OAMSupportUtil.savePage; any exception gives
   * null.
   */
  public static DataObject getResultTable(RenderingContext rc, String intput, String localObject) {
    try
    {
      DataObject ret = _getResultTable(rc, intput, localObject);

      OAMSupportUtil.savePage(rc, "oracle.apps.fnd.oam.servlet.ui.handlers.sql.OAMSQLHandler.getResultTable", ret);
      return ret;
    }
    catch(Exception e)
    {
      return null;
    }
  }

  /**
   * Rebuilds the header from the report's title, its real file name and the target, sets it on
   * results, and has SQLResultHandler build the table, which is then wrapped under
   * results.getFieldKey("sqlResultTable"). Any exception gives null.
   */
  private static DataObject _getResultTable(RenderingContext rc, String intput, String localObject) {
    try {
      BajaContext data = BajaRenderingContext.getBajaContext(rc);
      Page page = BajaRenderingContext.getPage(rc);
      SQLResults results = getSQLResultsFromSession(data, page);

      String target = getCurrentAppsName(data, page);

      CReport rp = results.getReport();
      String scriptId = rp.getScript();
      String header = rp.getTitle();
      String fileName = SQLConfigFileParser.getRealFileName(scriptId);
      if (header == null)
        header = "";
      header = MessageFormat.format(getTranslatedLabel(rc, "LABEL_DETAILS_OF_RESULT"),
                                    header, fileName, target);
      results.setHeader(header);

      DataObject oa = SQLResultHandler.getResultTable(rc, intput, localObject,
        results);
      //nested table is needed for selecting a column
      DictionaryData ret = new DictionaryData();
      ret.put(results.getFieldKey("sqlResultTable"),oa);
      return ret;
    }
    catch(Exception e)
    {
      return null;
    }
  }

  /**
   * Re-executes results with fresh paging: the update time in the user's time zone is stamped, the
   * view restarts at row 1, the block size is "SET" and the fetch size 10, and getSQLResults runs
   * the report in the way its type requires. Null results return null. refreshResultSet uses this
   * to re-run the stored query with the same inputs.
   */
  public static SQLResults generateNewResult(BajaContext data,
                                             Page page,
                                             SQLResults results) throws Exception
  {
    if (results == null)
      return null;

     String appsName = getCurrentAppsName(data, page);
     String updateTime = geCurrentDateTimeStringInUserTZ(data, page);
     results.setUpdateTime(updateTime);
     results.setCurrentStartIndex(1);
     results.setBlockSize("SET");
     results.setFetchSize(10);
     results = getSQLResults(data, page, appsName, results);
     return results;
  }

  /**
   * Returns the i-th value entered by the user for reports with declared parameters, and "" for
   * any other report, a missing list or a null value. The user parameter list must hold at least i
   * + 1 entries when present.
   */
  private static String getUserParams(int i, CReport rp)
  {
    Vector userParams = null;
    String optData = "";
    if (rp.isParamsRequired())
    {
      userParams = rp.getUserParams();
      if (userParams != null)
      {
        optData = (String) userParams.elementAt(i);
        if (optData == null)
          optData = "";
      }
    }
    return optData;
  }


  /**
   * Maps each [name, type] pair to a row with a 1-based "order", the user's value from
   * getUserParams, and "showValueOrNot", which is "false" when the page name contains
   * sqlScriptsDetails.
   */
  private static DataObject[] getMappedListForInputParams(BajaContext data, Page page,
                                                        String[][] list, CReport rp) throws Exception
  {
    int listCount = list.length;
    DataObject[] mappedArrList = new DataObject[listCount];

    String target = PageUtil.getDecodedPageProperty(data, page,
      "target");

    boolean showValue = true;
    String fileName = page.getName();
    if(fileName != null && fileName.indexOf("sqlScriptsDetails") >= 0)
    {
        //don't display input param value for description of file
        showValue = false;
    }
    Vector oldValueVector = (Vector) getSessionObject(data,
      target + ":" +
                                                      SQLPLUS_INPUT_PARAMS);
    String optData = "";
    for (int i = 0; i < listCount; i++)
    {
      ArrayMap paramMap = new ArrayMap();
      paramMap.put("name", list[i][0]);
      paramMap.put("type", list[i][1]);
      if (showValue && oldValueVector != null)
      {
          optData = (String) oldValueVector.elementAt(i);
      }
      paramMap.put("showValueOrNot", showValue ? "true" : "false");
      paramMap.put("value", getUserParams(i, rp));
      paramMap.put("order", String.valueOf(i + 1));

      mappedArrList[i] = new DictionaryData(paramMap);
    }
    return mappedArrList;
  }

  /**
   * The table events here all read the SQLResults for the current target and do nothing, returning
   * null, unless a result exists and ran successfully; SQLResultHandler does the work on that
   * shared object.
   */
  public static EventResult searchStringInColumn(BajaContext data, Page page, PageEvent ev) throws
    Throwable
  {
    SQLResults results = getSQLResultsFromSession(data, page);
    if (results == null || !results.isExecutedSuccessful())
      return null;
    SQLResultHandler.searchStringInColumn(data, page, ev, results);
    return null;
  }

  public static EventResult sort(BajaContext data, Page page, PageEvent ev) throws Throwable
  {
    SQLResults results = getSQLResultsFromSession(data, page);
    if (results == null || !results.isExecutedSuccessful())
      return null;
    SQLResultHandler.sortForSQLResults(data, page, ev, results);
    return null;
  }

  public static EventResult showAll(BajaContext data, Page page, PageEvent ev) throws
    Throwable
  {
    SQLResults results = getSQLResultsFromSession(data, page);
    if (results == null || !results.isExecutedSuccessful())
      return null;
    return SQLResultHandler.showAll(data, page, ev, results);
  }

  /**
   * Re-runs the stored result with its stored inputs and redirects to the current page; a missing
   * result is passed through as null and the redirect still happens.
   */
  public static EventResult refreshResultSet(BajaContext data, Page page, PageEvent ev) throws
    Throwable
  {
    SQLResults results = getSQLResultsFromSession(data, page);
    results = generateNewResult(data, page, results);
    return new EventResult(RedirectUtils.getRedirectPage(data, page));
  }


  /**
   * Adds all result rows' logs to the support cart and returns the confirmation page; with no
   * result in the session it returns null. An Exception gives an error page with its message;
   * anything else thrown, such as an Error, is swallowed and whatever ret holds is returned.
   */
  public static EventResult addAllFilesToSupportCart(BajaContext data, Page page, PageEvent ev)
    throws Throwable
  {
    SQLResults results = getSQLResultsFromSession(data, page);
    EventResult ret = null;
    try
    {
      try
      {
        if (results != null)
        {
          addLogFilesToSupportCart(data, page, results);
          ret = OAMSupportUtil.getConfirmationPage(data, page);
        }
        return ret;
      }
      catch (Exception e)
      {
        Logger.println(e, 1);
        return createErrorPage(data, e.getMessage());
      }
    }
    catch (Throwable t)
    {
      return ret;
    }
  }


  //for show/hide query
  public static DataObject getHideShow(RenderingContext rc, String intput, String localObject) {
    // The query region's disclosed state comes from the session flag set by showQuery and
    // hideQuery, false until either runs.
    BajaContext data = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    parsePageProperty(data, page);
    String appsName = getCurrentAppsName(data, page);

    DictionaryData ret = new DictionaryData();
    Boolean setVal =
           (Boolean)getSessionObject(rc, appsName + ":" + QUERY_HIDE_SHOW_KEY + packageName);
    if(setVal == null)
    {
      setVal = Boolean.FALSE;
    }
    ret.put("disclosed", setVal);

      OAMSupportUtil.savePage(rc, "oracle.apps.fnd.oam.servlet.ui.handlers.sql.OAMSQLHandler.getHideShow", ret);

    return ret;
  }


  /**
   * Sets the flag read by getHideShow; without a target nothing is stored.
   */
  public static EventResult showQuery(BajaContext data, Page page, PageEvent ev) throws Throwable
  {
    String appsName = PageUtil.getDecodedPageProperty(data, page,
      "target");
    if(appsName == null)
      return null;
    Boolean setVal = Boolean.TRUE;
    setSessionObject(data, appsName + ":" + QUERY_HIDE_SHOW_KEY + packageName, setVal);
   return null;
  }

  public static EventResult hideQuery(BajaContext data, Page page, PageEvent ev) throws Throwable
  {
    String appsName = PageUtil.getDecodedPageProperty(data, page,
      "target");
    if(appsName == null)
      return null;
    Boolean setVal = Boolean.FALSE;
    setSessionObject(data, appsName + ":" + QUERY_HIDE_SHOW_KEY + packageName, setVal);
    return null;
  }


  /**
   * Redirects to the report list page oam/sql/csqlReports for the same target; without a target it
   * returns null.
   */
  public static EventResult returnToCSRPage(BajaContext data, Page page,PageEvent ev) throws
    Throwable
  {
    String target = PageUtil.getDecodedPageProperty(data, page, "target");
    if(target == null)
      return null;
    String pName = "oam/sql/csqlReports";
    Hashtable wParams = new Hashtable();
    wParams.put("target", target);
    Page redirectPage = PageUtil.generateRedirectPage(data, pName, wParams);
    return new EventResult(redirectPage);
  }

  /**
   * Copies params onto a new Page as properties and encodes it together with the optional event
   * and its parameters; isParamsEncoded is passed straight to the encoder.
   */
  private static String generatePageURL(boolean isParamsEncoded, BajaContext data, String pageName,
                                        Hashtable params, String event,
                                        Hashtable eventParams)
  {

    Page page = new Page(pageName);
    if (params != null)
    {
      Enumeration it = params.keys();
      while (it != null && it.hasMoreElements())
      {
        String key = (String) it.nextElement();
        String value = (String) params.get(key);
        page.setProperty(key, value);
      }
    }
    return data.getPageEncoder().encodePageAndEvent(isParamsEncoded, page, event, eventParams);
  }

  public static EventResult tableNavigation(BajaContext data, Page page,PageEvent ev) throws Throwable
  {
    SQLResults results = getSQLResultsFromSession(data, page);
    if (results == null || !results.isExecutedSuccessful())
      return null;
    return SQLResultHandler.tableNavigation(data, page, ev, results);
  }

  /**
   * Reads the result stored by executeSQLStatement under "<target>:" + SQL_RESULT_KEY; null when
   * nothing has run for this target.
   */
  public static SQLResults getSQLResultsFromSession(BajaContext data, Page page)
  {
    String appsName = getCurrentAppsName(data, page);
    return  (SQLResults)getSessionObject(data, appsName + ":" + SQL_RESULT_KEY);
  }

  public static SQLResults getSQLResultsFromSession(RenderingContext rc)
  {
  	return getSQLResultsFromSession(BajaRenderingContext.getBajaContext(rc), BajaRenderingContext.getPage(rc));
  }

  /**
   * Runs a prepared SQLResults by type. Command-run SQL goes through getResultForSQLFile with the
   * stored database user copied into fresh connection info, and the text is kept as the shell
   * result. JDBC SQL opens its own connection when results carries a database user and closes it,
   * else borrows the apps connection and returns it, in both cases in finally. Shell reports run
   * through ShellUtil into a temp file, with non-null output wrapped in <pre>. Each failure stores
   * its message on results and is rethrown.
   */
  private static SQLResults getSQLResults(BajaContext data, Page page,
                                String appsName, SQLResults results) throws Exception
  {
    String oldFileName = PageUtil.getDecodedPageProperty(data, page, SQL_FILE_NAME);
    boolean showHourGlass = false;
    if (results.isSQLType())
    {
      if (results.executeAsSQLPlusCommand())
      {
        showHourGlass = true;
        CReport rp = results.getReport();
        String target = rp.getFullFileName();
        File templateFile = new File(target);
        results.setErrorMsg(null);

        String errMsg = null;
        CpConnectInfo info = getCpConnectInfo(data, appsName);
        info.oracleName = results.getOracleUser();
        info.oraclePwd = results.getOraclePwd();

        try
        {
          String tmpResult = getResultForSQLFile(data, page, templateFile,
            results.getInputParams(), info);
          results.setShellResult(tmpResult);
        }
        catch (Exception eq)
        {
          results.setErrorMsg(eq.getMessage());
          throw eq;
        }
      }
      else
      {
        String errMsg = null;
        try
        {
         if(results.getOracleUser() != null)
          {
           Connection conn = ConnectionManager.getInstance(results.getOracleDBStr(),
                    results.getOracleUser(), results.getOraclePwd());
           try
           {
             SQLUtil.executeSQL(conn, results);
           }
           finally
           {
             conn.close();
           }
          }
          else
          {
            Connection conn = getAppsDatabaseConnection(data, appsName);
            try
            {
              SQLUtil.executeSQL(conn, results);
            }
            finally
            {
              returnAppsDatabaseConnection(data, conn);
            }
          }
        }
        catch (Exception e)
        {
          results.setErrorMsg(e.getMessage());
          throw e;
        }
      }
    }
    else if (results.isShellType())
    {
      showHourGlass = true;
      String target = null;
      results.setErrorMsg(null);
      String errMsg = null;
      try
      {
        File newFile = File.createTempFile("shellResult", ".txt",
                                           getTmpDir(data, page));
        String tmpResult = ShellUtil.executeShellFile(newFile,
          results.getReport().getFullFileName(),
          results.getInputParams());
        if (tmpResult != null)
          tmpResult = "<pre>" + tmpResult + "</pre>";
        results.setShellResult(tmpResult);
      }
      catch (Exception e)
      {
        target = e.getMessage();
        results.setErrorMsg(e.getMessage());
        throw e;
      }
    }
    return results;
  }

  /**
   * Start index for the target from the session, "0" when none is stored.
   */
  private static String getStart(BajaContext data, String appsName)
  {
    String start = null;
    start = (String)getSessionObject(data, appsName + ":" + START_INDEX_KEY + packageName);
    if(start == null)
    {
      start = "0";
    }
     return start;
  }

  /**
   * Reads RequestResourceBundle for the user's locale; an unknown key makes ResourceBundle throw
   * MissingResourceException.
   */
  public static String getTranslatedLabel(BajaContext data, String msgId)
  {
    return ResourceBundle.getBundle("oracle.apps.fnd.oam.resources." +
                                    "RequestResourceBundle", data.getLocaleContext().
                                    getLocale())
      .getString(msgId);
  }

  public static String getTranslatedLabel(RenderingContext rc, String msgId) {
    return getTranslatedLabel(BajaRenderingContext.getBajaContext(rc), msgId);
  }

  /**
   * True only when the page's decoded "target" property is not null.
   */
  private static boolean parsePageProperty(BajaContext data, Page page)
  {
    String appsName = null;
    appsName = PageUtil.getDecodedPageProperty(data, page, "target");

    if(appsName == null)
      return false;
    return true;
  }

  private static boolean parsePageProperty(RenderingContext rc) {
    BajaContext data = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    return parsePageProperty(data, page);
  }

  private static String getCurrentAppsName(BajaContext data, Page page) {
    return PageUtil.getDecodedPageProperty(data, page, "target");
  }

  static String FND_PWD_LABEL = "fndpwd";

  static String WARNING_NODE_VALUE = "warningNode";
  static String MSG_TITLE = "msgTitle";

  static String START_INDEX_KEY = "startIndex";
  public static final int _FETCH_SIZE = 10;
  static int _fetch_size = _FETCH_SIZE;

  static String TABLE_DESTINATION = "tableDestination";

  /**
   * Used both as the event parameter and as the page property that carry the selected script id.
   */
  public static String SQL_FILE_NAME = "sqlFileName";
  static String SQL_FILE_DESC = "sqlFileDesc";
  static String RENDER_SQL_STATEMENT = "renderSQLStatement";
  static String _EXE_SQL_QUERY_ERROR_MSG =  "sqlQueryError";
  static String SQL_STATEMENT_KEY = "sqlStatement";
  static String LOAD_FILE_ERROR_MSG_KEY = "loadFileERROR";

  static String COL_HEADER_KEY = "columnHeaderData";
  static String COLUMN_KEY = "column";
  public static String QUERY_TITLE_HEADER = "queryTitle";
  public static String QUERY_DETAILS_TITLE_HEADER = "queryDetailsTitle";

  public static String START_INDEX = packageName + "startIndex";

  static String SQL_RESULT_TEMPLATE_FILE_NAME = "sqlResult.uix";
  static String SQL_RESULT_TEMPLATE_FILE_NAME_1 = "sqlResult1.uix";
  static String SQL_RESULT_TEMPLATE_FILE_NAME_0 = "sqlResult0";

  static String SQL_RESULT_TEMPLATE_LOG_FILE_NAME = "sqlResultPage.uix";
  static String TMP = "tmp";

  /**
   * Marker comments matched by substring inside template lines; a line containing one is replaced
   * by generated markup.
   */
  static String TEMPLATE = "<!--%SQL_RESULT_TEMPLATE%-->";
  static String COL_FORMAT_TEMPLATE = "<!--%SQL_RESULT_TABLE_COL_FORMAT_TEMPLATE%-->";

  /**
   * Indentation of eight tabs put in front of every generated template line.
   */
  static String COL_FORMAT_TEMPLATE_0 = "\t\t\t\t\t\t\t\t";

  static String COL_FORMAT_TEMPLATE_1 = "<tableFormat tableBanding=\"rowBanding\"/>";

  static String COL_FORMAT_TEMPLATE_2 = "<columnHeaderStamp>";
  static String COL_FORMAT_TEMPLATE_3 = "\t<sortableHeader data:text=\"value\"";
  static String COL_FORMAT_TEMPLATE_4 = "\t\tsortable=\"yes\"";
  static String COL_FORMAT_TEMPLATE_5 = "\t\tdata:sortable=\"sort\"/>";
  static String COL_FORMAT_TEMPLATE_6 = "</columnHeaderStamp>";

  static String COL_FORMAT_TEMPLATE_7 = "<columnFormats>";

  static String COL_FORMAT_TEMPLATE_8 = "</columnFormats>";


  static String ROW_FORMAT_TEMPLATE_1 = "<tableFormat tableBanding=\"columnBanding\"/>";
  static String ROW_FORMAT_TEMPLATE_2 = "<rowHeaderStamp>";
  static String ROW_FORMAT_TEMPLATE_3 = "\t<text data:text=\"value\"/>";
  static String ROW_FORMAT_TEMPLATE_4 = "</rowHeaderStamp>";

  static String TEMPLATE0 = "\t<styledText styleClass=\"OraInstructionText\" data:text=\"";
  /**
   * TEMPLATE1 to TEMPLATE5 are joined into one link element per column;
   * createNewContentsFromTableTemplate shows an assembled example.
   */
  static String TEMPLATE2 = "/>";
  static String TEMPLATE1 = "\t<link styleClass=\"OraInstructionText\" data:text=\"";
  static String TEMPLATE3 = " data:destination=\"";
  static String TEMPLATE4 = " data:disabled=\"disableLink";
  static String TEMPLATE5 = "\"";

  static String COL_FORMAT_TEMPLATE0 = "\t<columnFormat/>";
  static String COL_FORMAT_TEMPLATE1 = "\t<columnFormat columnDataFormat=\"numberFormat\"/>";
  static String COL_FORMAT_TEMPLATE2 = "\t<columnFormat width=\"80%\"/>";


  public static String BLOCK_SIZE = "blockSize" + packageName;

  static String SHOW_VIEW_BUTTON = "ShowViewButton" + packageName;


  public static String SQL_REPORTS_DETAILS_PAGE_NAME = "sqlScriptsDetails";
  /**
   * Used as temp file prefixes by getResultForSQLFile: SQL_RESULT_PAGE_NAME for the ".txt" output
   * and SQL_TMP_FILE_NAME for the ".sql" file.
   */
  public static String SQL_RESULT_PAGE_NAME = "res_for_csql_reports_";
  public static String SQL_SQLPLUS_REPORTS_RESULT_PAGE_NAME = "sqlResult1";
  public static String SQL_TMP_FILE_NAME = "sql_";
  public static String SQL_PARAM_FILE_NAME = "prm_";
  public static String SQL_TMP_PARAM_NAME = "tmp_";
  public static String ERROR_DATA = "error_data";
  public static String INVALID_PARAMETER = "invalidParameter";
  public static String APPS_PWD_REQUIRED = "appsPwdRequired";
  public static String ORACLE_PWD_REQUIRED = "oraclePwdRequired";
  public static String SQL_APPS_PWD = "sqlAppsPwd";
  public static String ORACLE_USER = "oracleUser";
  public static String ORACLE_PWD = "oraclePwd";
  public static String APPL_PWD_REQUIRED = "applPwdRequired";
  public static String SQL_APPL_PWD = "sqlApplPwd";
  public static String ENTER_APPL_PWD = "enterApplPwd";
  public static String PARA_REQUIRED = "paramRequired";
  public static String FILE_NAME_SELECTED = "fileNameSelected";
  public static String SQLPLUS_SELECTED = "sqlplus_selected";
  public static String JDBC_SELECTED = "jdbc_selected";
  public static String SQLPLUS_DISABLED = "sqlplus_disabled";
  public static String JDBC_DISABLED = "jdbc_disabled";
  public static String FILE_NOT_EXISTING_MSG_KEY = "fileNotExisting";

  private static final String REDIRECT_PAGE = "oam/sql/redirectPage";
  /**
   * Searched for inside request parameter names; the text after it is the zero-based parameter
   * position read by getInputParametersFromEvent.
   */
  private static String INPUT_PARAMS_FROM_TABLE = "inputParamsTable:param:";
  public static String SUBSTITUTED_SQL_QUERY = "substitutedSQLQuery";

  private static String QUERY_HIDE_SHOW_KEY = "queryHideShow";


  /**
   * Key column names compared ignoring case in getLinkForColumnKey to pick the linked page.
   */
  public static final String REQUEST_ID_KEY = "REQUEST_ID";
  public static final String AUDSID_KEY = "AUDSID";
  public static final String ID_KEY = "ID";
  public static final String USER_NAME_KEY = "USER_NAME";
  public static final String SQL_HASH_KEY = "SQL_HASH";

  public static final String LOG_FILE_KEY = "LOG_FILE";
  public static final String COLUMN_KEY_LINK = "columnKeyLink";
  public static final String COLUMN_KEY_LINK_DISABLED = "columnKeyLinkDisabled";
  public static final String C_REQUEST_ID = "a";
  private static final String SHOW_RESULT = "showResult";
  /**
   * Session key, joined after "<target>:", for earlier input values read in
   * getMappedListForInputParams.
   */
  private static final String SQLPLUS_INPUT_PARAMS = "sqlplus_input_params" +
                                                     packageName;


  /**
   * Marker in the result page templates that createNewResultFile replaces with the generated table
   * fragments.
   */
  public static final String SQL_RESULT_TABLE_TEMPLATE =  "<!--%SQL_RESULT_TABLE_TEMPLATE%-->";
  /**
   * Placeholder in table and shell templates replaced by the result's table key.
   */
  public static final String TABLE_SCRIPT_NAME = "%TABLE_SCRIPT_NAME%";
  public static final String SUPPORT_POSTFIX = "_support";
  /**
   * Keys under which getFileInfo returns the validation flag and its message.
   */
  public static final String VALIDATION_FLAG_KEY = "VAL_FLAG";
  public static final String VALIDATION_FLAG_MESS = "VAL_MESSAGE";
  /**
   * Bounds used by the range checks; with MIN_YEAR_NUMBER at 0 the smallest accepted year is 1.
   */
  private static final int MIN_MONTH_NUMBER = 1;
  private static final int MAX_MONTH_NUMBER = 12;
  private static final int MIN_DAY_NUMBER = 1;
  private static final int MAX_DAY_NUMBER = 31;

  private static final int MIN_YEAR_NUMBER = 0;

}
