package oracle.apps.fnd.oam.bizexcep.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBObject;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBOpen;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBType;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBView;
import oracle.apps.fnd.oam.patch.uibeans.dbview.SQLFilter;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.AppLov1Handler;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class SysLogConfigHandler extends OAMHandler
  implements DBType
{

  /**
   * Holds the search criteria for one profile level. A level id or value of -1 means no value was
   * given.
   */
  static class SearchFilter
  {
    public final int level_id;
    public final int level_value;
    public final String level_search;

    public SearchFilter(int levelId, int levelVal, String levelSearch)
    {
      this.level_id = levelId;
      this.level_value = levelVal;
      this.level_search = levelSearch;
    }

    /**
     * A null id or value becomes -1. A non-numeric string makes Integer.parseInt throw
     * NumberFormatException.
     */
    public SearchFilter(String levelId, String levelValue, String levelSearch)
    {
      if (levelId == null)
        this.level_id = -1;
      else
        this.level_id = Integer.parseInt(levelId);
      if (levelValue == null)
        this.level_value = -1;
      else
        this.level_value = Integer.parseInt(levelValue);
      this.level_search = levelSearch;
    }
  }

  /**
   * Adds application-level (10002) logging profiles from the new-row inputs held in the session.
   * Every exit returns null. The outcome is written to NEW_APP_APPLIED ("yes"/"no"), and any error
   * text is appended to LOG_CONFIG_MSG.
   */
  public static EventResult doApplyNewAppRow(BajaContext context, Page page, PageEvent evt, DBOpen session, Connection conn)
  {
    Logger.println("TRACE NEWROW: doApplyNewAppRows", 0);
    context.getServletRequest();

    String appName = evt.getParameter("appLov");
    String newRowEnabled = (String)getSessionObject(context, "app_aflog_enabled");
    String newRowLevel = (String)getSessionObject(context, "app_aflog_level");
    String newRowFileName = (String)getSessionObject(context, "afileval");
    String newRowModuleName = (String)getSessionObject(context, "amoduleval");
    // Missing inputs become "" so the emptiness checks below treat null and blank alike. Only file
    // and module are trimmed, so a whitespace-only file or module counts as empty.
    if (newRowEnabled == null)
      newRowEnabled = "";
    if (newRowLevel == null)
      newRowLevel = "";
    if (newRowFileName == null)
      newRowFileName = "";
    else if (newRowFileName.trim().length() < 1)
      newRowFileName = "";
    if (newRowModuleName == null)
    {
      newRowModuleName = "";
    }
    else {
      if (newRowModuleName.trim().length() < 1)
        newRowModuleName = "";
    }

    // Values were entered but no application was chosen, so report an error. The application field
    // is cleared, and ADDROWS-apptbl keeps the add-row area open.
    if ((JavaUtil.isNullOrEmpty(appName)) && ((!JavaUtil.isNullOrEmpty(newRowEnabled)) || (!JavaUtil.isNullOrEmpty(newRowLevel)) || (!JavaUtil.isNullOrEmpty(newRowFileName)) || (!JavaUtil.isNullOrEmpty(newRowModuleName))))
    {
      Hashtable dynData = getContainer(context);
      setSessionObject(context, "appLov1", "");
      dynData.put("ADDROWS-apptbl", "true");
      String msgBufStr = (String)getSessionObject(context, "LOG_CONFIG_MSG");

      if (JavaUtil.isNullOrEmpty(msgBufStr))
        msgBufStr = getNewRowErrorMessage(context, "BF_LOG_CONFIG_ADD_ERROR_APP", "Application");
      else {
        // Errors from earlier steps in the same request are kept, one per line.
        msgBufStr = msgBufStr + "\n" + getNewRowErrorMessage(context, "BF_LOG_CONFIG_ADD_ERROR_APP", "Application");
      }

      setSessionObject(context, "LOG_CONFIG_MSG", msgBufStr);
      setSessionObject(context, "LOG_CONFIG_MSG_TYPE", "error");
      setSessionObject(context, "NEW_APP_APPLIED", "no");
      Logger.println("TRACE NEWROW: doApplyNewAppRows: appName is NULL", 0);
      return null;
    }if ((JavaUtil.isNullOrEmpty(appName)) && (JavaUtil.isNullOrEmpty(newRowEnabled)) && (JavaUtil.isNullOrEmpty(newRowLevel)) && (JavaUtil.isNullOrEmpty(newRowFileName)) && (JavaUtil.isNullOrEmpty(newRowModuleName)))
    {
      Logger.println("TRACE NEWROW: doApplyNewAppRows: appName is NULL", 0);

      return null;
    }

    String driverId = page.getProperty("target");

    ArrayMap map = null;
    try
    {
      // Any failure during validation leaves map null and is reported as an invalid application.
      map = AppLov1Handler.validateSingleInput(context, driverId, appName);
    }
    catch (Exception e)
    {
      Logger.println("Exception caught in doApplyNewUserRow", 3);
      Logger.println(e, 3);
    }

    if (map == null) {
      Hashtable dynData = getContainer(context);
      // The typed name is kept in the field so the user can correct it.
      setSessionObject(context, "appLov1", appName);
      dynData.put("ADDROWS-apptbl", "true");
      String msgBufStr = (String)getSessionObject(context, "LOG_CONFIG_MSG");

      if (JavaUtil.isNullOrEmpty(msgBufStr))
        msgBufStr = getNewRowErrorMessage(context, "BF_LOG_CONFIG_ADD_ERROR_INVALID", appName);
      else {
        msgBufStr = msgBufStr + "\n" + getNewRowErrorMessage(context, "BF_LOG_CONFIG_ADD_ERROR_INVALID", appName);
      }

      setSessionObject(context, "LOG_CONFIG_MSG", msgBufStr);
      setSessionObject(context, "LOG_CONFIG_MSG_TYPE", "error");
      setSessionObject(context, "NEW_APP_APPLIED", "no");
      return null;
    }

    try {
      // If level 10002 already has values for this application, refuse to add a duplicate row. An
      // exception here is only logged, and the apply continues.
      Hashtable ht = existingData(context, "app_name", appName, 10002);
      Logger.println("TRACE NEWROW: existingData=" + ht, 0);
      if ("false".equals((String)ht.get("EMPTY"))) {
        Hashtable dynData = getContainer(context);
        setSessionObject(context, "appLov1", "");
        dynData.put("ADDROWS-apptbl", "true");
        String msgBufStr = (String)getSessionObject(context, "LOG_CONFIG_MSG");

        if (JavaUtil.isNullOrEmpty(msgBufStr))
          msgBufStr = getNewRowErrorMessage(context, "BF_LOG_CONFIG_ADD_ERROR_EXIST", appName);
        else {
          msgBufStr = msgBufStr + "\n" + getNewRowErrorMessage(context, "BF_LOG_CONFIG_ADD_ERROR_EXIST", appName);
        }

        setSessionObject(context, "LOG_CONFIG_MSG", msgBufStr);
        setSessionObject(context, "LOG_CONFIG_MSG_TYPE", "error");
        setSessionObject(context, "NEW_APP_APPLIED", "no");
        return null;
      }
    }
    catch (Exception e)
    {
      Logger.println("Exception caught in doApplyNewUserRow", 3);
      Logger.println(e, 3);
    }

    // Key "0" of the validated map is the level value used for every profile written below.
    String newKey = (String)map.get("0");

    // rv counts the profiles actually written. Zero means every field was empty or the literal
    // "null".
    int rv = 0;
    rv += doApplyNewEnabledAndLevel(session, conn, "10002", newKey, "", newRowEnabled, newRowLevel);
    rv += doApplyTextField(session, conn, "10002", newKey, "", newRowFileName, "NEW-file", "AFLOG_FILENAME");
    rv += doApplyTextField(session, conn, "10002", newKey, "", newRowModuleName, "NEW-module", "AFLOG_MODULE");
    if (rv == 0) {
      Hashtable dynData = getContainer(context);
      setSessionObject(context, "appLov1", appName);
      dynData.put("ADDROWS-apptbl", "true");
      String msgBufStr = (String)getSessionObject(context, "LOG_CONFIG_MSG");

      if (JavaUtil.isNullOrEmpty(msgBufStr))
        msgBufStr = getNewRowErrorMessage(context, "BF_LOG_CONFIG_ADD_ERROR_NOPROFILES", appName);
      else {
        msgBufStr = msgBufStr + "\n" + getNewRowErrorMessage(context, "BF_LOG_CONFIG_ADD_ERROR_NOPROFILES", appName);
      }

      setSessionObject(context, "LOG_CONFIG_MSG", msgBufStr);
      setSessionObject(context, "LOG_CONFIG_MSG_TYPE", "error");
      setSessionObject(context, "NEW_APP_APPLIED", "no");

      return null;
    }

    setSessionObject(context, "NEW_APP_APPLIED", "yes");

    Logger.println("TRACE NEWROW: doApplyNewAppRows: appName=" + appName, 0);
    return null;
  }

  /**
   * Writes AFLOG_ENABLED and AFLOG_LEVEL. Returns how many of the two were written, 0 to 2.
   */
  private static int doApplyNewEnabledAndLevel(DBOpen session, Connection conn, String levelId, String levelValue, String levelApp, String enabled, String level)
  {
    int rv = 0;
    String[] enableVals = { "Y", "N" };
    rv += doApplyDropDown(session, conn, levelId, levelValue, levelApp, enabled, enableVals, "AFLOG_ENABLED");

    String[] levelVals = { "1", "2", "3", "4", "5", "6" };
    rv += doApplyDropDown(session, conn, levelId, levelValue, levelApp, level, levelVals, "AFLOG_LEVEL");
    return rv;
  }

  /**
   * Returns 1 if the profile was written and 0 if the value is null, empty or the literal "null".
   */
  private static int doApplyDropDown(DBOpen session, Connection conn, String levelId, String levelValue, String levelApp, String val, String[] validSet, String parameterName)
  {
    if (val == null)
      return 0;
    if ((JavaUtil.isNullOrEmpty(val)) || ("null".equals(val))) {
      return 0;
    }

    // The stored value is the selected value followed by the suffix built from level id, level
    // value and application.
    Prof ps = new Prof(parameterName, val + suffixNewRow(levelId, levelValue, levelApp));
    Logger.println("TRACE NEWROW: val=" + val + " levelId=" + levelId + " levelVal=" + levelValue + " levelApp=" + levelApp, 0);
    profile_set(conn, ps);

    return 1;
  }

  /**
   * Writes one free-text profile such as AFLOG_FILENAME. Returns profile_set's result, or 0 if the
   * text is "" or "null".
   */
  private static int doApplyTextField(DBOpen session, Connection conn, String levelId, String levelValue, String levelApp, String textVal, String levelValuePrefix, String parameterName)
  {
    String rowNum = levelValuePrefix + "_orig:";
    int rv = 0;
    if (("".equals(textVal)) || ("null".equals(textVal))) {
      return 0;
    }
    String suffix = suffixNewRow(levelId, levelValue, levelApp);
    Logger.println("TRACE NEWROW: about to save " + suffix, 0);
    rv += profile_set(conn, new Prof(parameterName, textVal + suffix));

    return rv;
  }

  /**
   * Builds the add-error header and the specific message, both formatted with the same {0}
   * argument and joined by one space.
   */
  private static String getNewRowErrorMessage(BajaContext ctx, String messageInsert, String field)
  {
    String bufStr = getRBValue(ctx, "BF_LOG_CONFIG_ADD_ERROR");
    String msgStr = getRBValue(ctx, messageInsert);
    Object[] object = { field };

    String errorMsg = "";
    String msgBufStr = new String();
    String finalMsg = new String();
    MessageFormat mf1 = new MessageFormat(bufStr);
    MessageFormat mf2 = new MessageFormat(msgStr);
    msgBufStr = mf1.format(object);
    errorMsg = mf2.format(object);
    finalMsg = msgBufStr + " " + errorMsg;

    return finalMsg;
  }

  /**
   * Same as getNewRowErrorMessage, but uses the update-error header.
   */
  private static String getUpdateErrorMessage(BajaContext ctx, String messageInsert, String field)
  {
    String bufStr = getRBValue(ctx, "BF_LOG_CONFIG_UPDATE_ERROR");
    String msgStr = getRBValue(ctx, messageInsert);
    Object[] object = { field };

    String errorMsg = "";
    String msgBufStr = new String();
    String finalMsg = new String();
    MessageFormat mf1 = new MessageFormat(bufStr);
    MessageFormat mf2 = new MessageFormat(msgStr);
    msgBufStr = mf1.format(object);
    errorMsg = mf2.format(object);
    finalMsg = msgBufStr + " " + errorMsg;
    return finalMsg;
  }

  /**
   * Deletes every AFLOG_% profile value for one level id and level value, then removes that row
   * from the cached edits in the session. A missing or non-numeric parameter throws before any
   * database work.
   */
  public static EventResult doDelete(BajaContext context, Page page, PageEvent evt) throws Throwable
  {
    String[] varNames = { "level_id", "level_value" };
    int[] varTypes = { 4, 4 };
    int levelId = Integer.parseInt(evt.getParameter("level_id"));
    int levelValue = Integer.parseInt(evt.getParameter("level_value"));

    DBOpen session = new DBOpen(SysLogConfigHandler.class);
    retainValues(context, page, evt);
    Connection conn = null;
    String dbSchema = getAppsName(context);
    try {
      conn = getAppsDatabaseConnection(context, dbSchema);
      session.setConn(conn);

      // The block commits on its own, so the delete is committed as soon as it runs.
      String sql = "begin delete from fnd_profile_option_values v where v.level_value = :1 and v.level_id = :2 and v.profile_option_id IN (select o.profile_option_id from fnd_profile_options o where profile_option_name like 'AFLOG_%'); commit; end;";
      // The bind order must follow the placeholders: :1 is level_value and :2 is level_id. Type 4
      // is java.sql.Types.INTEGER.
      DBObject[] vars = { new DBObject(new Integer(levelValue), 4), new DBObject(new Integer(levelId), 4) };
      session.execUpdate(sql, vars);

      Hashtable dynData = null;
      dynData = (Hashtable)getSessionObject(context, "oam.bizexcep.handlers.SysLogConfigHandler.changevalues");
      // Cached edits for the deleted row are dropped so they are not shown again. The key prefix
      // follows the level id: 10004 user, 10003 resp, 10002 app, 10001 site.
      if (dynData != null) {
        Vector temp = null;
        if (levelId == 10004)
        {
          temp = (Vector)dynData.get("userenable");
          Vector tempLevel = (Vector)dynData.get("userlevel");
          Vector tempFile = (Vector)dynData.get("userfile");
          Vector tempModule = (Vector)dynData.get("usermodule");
          String levelVal = evt.getParameter("level_value");
          deleteVectorRow(temp, levelVal);
          deleteVectorRow(tempLevel, levelVal);
          deleteVectorRow(tempFile, levelVal);
          deleteVectorRow(tempModule, levelVal);
          dynData.put("userenable", temp);
          dynData.put("userlevel", tempLevel);
          dynData.put("userfile", tempFile);
          dynData.put("usermodule", tempModule);
        }
        if (levelId == 10003)
        {
          temp = (Vector)dynData.get("respenable");
          Vector tempLevel = (Vector)dynData.get("resplevel");
          Vector tempFile = (Vector)dynData.get("respfile");
          Vector tempModule = (Vector)dynData.get("respmodule");
          String levelVal = evt.getParameter("level_value");
          deleteVectorRow(temp, levelVal);
          deleteVectorRow(tempLevel, levelVal);
          deleteVectorRow(tempFile, levelVal);
          deleteVectorRow(tempModule, levelVal);
          dynData.put("respenable", temp);
          dynData.put("resplevel", tempLevel);
          dynData.put("respfile", tempFile);
          dynData.put("respmodule", tempModule);
        }
        if (levelId == 10002)
        {
          temp = (Vector)dynData.get("appenable");
          Vector tempLevel = (Vector)dynData.get("applevel");
          Vector tempFile = (Vector)dynData.get("appfile");
          Vector tempModule = (Vector)dynData.get("appmodule");
          String levelVal = evt.getParameter("level_value");
          deleteVectorRow(temp, levelVal);
          deleteVectorRow(tempLevel, levelVal);
          deleteVectorRow(tempFile, levelVal);
          deleteVectorRow(tempModule, levelVal);
          dynData.put("appenable", temp);
          dynData.put("applevel", tempLevel);
          dynData.put("appfile", tempFile);
          dynData.put("appmodule", tempModule);
        }
        if (levelId == 10001)
        {
          temp = (Vector)dynData.get("siteenable");
          Vector tempLevel = (Vector)dynData.get("sitelevel");
          Vector tempFile = (Vector)dynData.get("sitefile");
          Vector tempModule = (Vector)dynData.get("sitemodule");
          String levelVal = evt.getParameter("level_value");
          deleteVectorRow(temp, levelVal);
          deleteVectorRow(tempLevel, levelVal);
          deleteVectorRow(tempFile, levelVal);
          deleteVectorRow(tempModule, levelVal);
          dynData.put("siteenable", temp);
          dynData.put("sitelevel", tempLevel);
          dynData.put("sitefile", tempFile);
          dynData.put("sitemodule", tempModule);
        }
        setSessionObject(context, "oam.bizexcep.handlers.SysLogConfigHandler.changevalues", dynData);
      }
    }
    catch (Exception e) {
      Logger.println(e, 0);
      throw e;
    } finally {
      // Runs on success and on the rethrown exception, so the connection is always returned.
      session.close();
      returnAppsDatabaseConnection(context, conn);
    }

    return samePageWithoutEvent(context, page);
  }

  /**
   * Removes from oldVec each string row whose embedded value equals deleteRow.
   */
  public static void deleteVectorRow(Vector oldVec, String deleteRow)
  {
    int s = oldVec.size();

    int i = 0;
    // The bound is re-read after every pass because remove shrinks the vector.
    for (; i < s; s = oldVec.size(), i++) {
      String row = (String)oldVec.get(i);
      String value = null;

      // the row's value lies between the first ':' and the first '_' (or the end)
      int firstIndex = row.indexOf(":");
      int lastIndex = row.indexOf("_");
      if (lastIndex != -1)
        value = row.substring(firstIndex + 1, lastIndex);
      else {
        // With no '_', the value runs to the end: "x:42" yields "42". With no ':', firstIndex is
        // -1 and the value starts at 0.
        value = row.substring(firstIndex + 1);
      }
      Logger.println("Deleting the value " + row + " form the hashtable after Delete button has hit", 0);
      if (value.equals(deleteRow))
        oldVec.remove(i);
    }
  }

  public static DataObject getPageHeader(RenderingContext context, String variable, String render)
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    String driverId = page.getProperty("target");
    String bufStr = getRBValue(ctx, "BF_LOG_SETUP_HEADER");
    Object[] object = { driverId };
    String msgBufStr = new String();
    MessageFormat mf = new MessageFormat(bufStr);
    msgBufStr = mf.format(object);
    DictionaryData dict = new DictionaryData();

    dict.put("header", msgBufStr);
    return dict;
  }

  /**
   * Flags that decide which sections show. When unset, the JVM section defaults to shown and the
   * profile-level sections to hidden. Values are stored as the strings "true"/"false".
   */
  public static DataObject getHideShowMap(RenderingContext context, String variable, String render)
  {
    DictionaryData dict = new DictionaryData();
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    PageUtil.getDecodedPage(ctx, page);
    Boolean jvmset = (Boolean)getSessionObject(context, "jvmset");
    Boolean userprof = (Boolean)getSessionObject(context, "userprof");
    Boolean respprof = (Boolean)getSessionObject(context, "respprof");
    Boolean appprof = (Boolean)getSessionObject(context, "appprof");
    Boolean siteprof = (Boolean)getSessionObject(context, "siteprof");
    if (jvmset == null)
      jvmset = Boolean.TRUE;
    if (userprof == null)
      userprof = Boolean.FALSE;
    if (respprof == null)
      respprof = Boolean.FALSE;
    if (appprof == null)
      appprof = Boolean.FALSE;
    if (siteprof == null)
      siteprof = Boolean.FALSE;
    dict.put("jvmset", jvmset.toString());
    dict.put("userprof", userprof.toString());
    dict.put("respprof", respprof.toString());
    dict.put("appprof", appprof.toString());
    dict.put("siteprof", siteprof.toString());

    OAMSupportUtil.savePage(context, "oracle.apps.jtf.regress.qatool.oam.diag.handlers.SysLogConfigHandler.getHideShowMap", dict);

    return dict;
  }

  public static DataObject getJVMData(RenderingContext context, String variable, String render)
  {
    DictionaryData dd = getJVMTableData();

    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    String bufStr = getRBValue(ctx, "JVMTBL_HEADER");
    dd.put("profheader", bufStr);
    return dd;
  }

  /**
   * Returns the row count of the profile query for level_id. Any failure is logged and rethrown as
   * IllegalStateException, so callers get no partial count.
   */
  public static int getProfileCount(BajaContext ctx, int level_id, SearchFilter filter)
  {
    int count = 0;
    try {
      String dbSchema = getAppsName(ctx);
      SQLFilter sqlf = getProfileQuery(level_id, false);
      Connection connPv = null;
      DBOpen sessionPv = new DBOpen(SysLogConfigHandler.class);
      try
      {
        // The connection is held only while the count runs, and the finally block always releases
        // it.
        connPv = getAppsDatabaseConnection(ctx, dbSchema);
        sessionPv.setConn(connPv);
        count = DBView.count(sqlf);
      }
      finally {
        sessionPv.close();
        returnAppsDatabaseConnection(ctx, connPv);
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 0);
      throw new IllegalStateException("" + e);
    }
    return count;
  }

  /**
   * Returns the count in parentheses, e.g. 12 gives " (12) ". A count of -1 falls back to the
   * FILTERED_HEADER text.
   */
  public static String getProfileCountMsg(BajaContext context, int level_id, SearchFilter filter)
  {
    getRBValue(context, "PROFILE_HEADER");
    String matMsg = getRBValue(context, "FILTERED_HEADER");

    int cnt = -1;
    cnt = getProfileCount(context, level_id, filter);
    if (cnt != -1) {
      return " (" + cnt + ") ";
    }
    return " (" + matMsg + ")";
  }

  public static DataObject getUserData(RenderingContext context, String variable, String render)
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    SearchFilter filter = getSearchFilter(context, "10004", "search_level_user_value", "search_level_user_search");

    String countMsg = getProfileCountMsg(ctx, 10004, filter);
    String bufStr = getRBValue(ctx, "USERTBL_HEADER");
    bufStr = bufStr + countMsg;
    DictionaryData dd = new DictionaryData();
    dd.put("profheader", bufStr);
    return dd;
  }

  public static DataObject getRespData(RenderingContext context, String variable, String render)
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    SearchFilter filter = getSearchFilter(context, "10003", "search_level_resp_value", "search_level_resp_search");

    String countMsg = getProfileCountMsg(ctx, 10003, filter);
    String bufStr = getRBValue(ctx, "RESPTBL_HEADER");
    bufStr = bufStr + countMsg;
    DictionaryData dd = new DictionaryData();
    dd.put("profheader", bufStr);
    return dd;
  }

  public static DataObject getAppData(RenderingContext context, String variable, String render)
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    SearchFilter filter = getSearchFilter(context, "10002", "search_level_app_value", "search_level_app_search");

    String countMsg = getProfileCountMsg(ctx, 10002, filter);
    String bufStr = getRBValue(ctx, "APPTBL_HEADER");
    bufStr = bufStr + countMsg;
    DictionaryData dd = new DictionaryData();
    dd.put("profheader", bufStr);
    return dd;
  }

  /**
   * The site table header has no count appended, unlike the user, resp and app tables.
   */
  public static DataObject getSiteData(RenderingContext context, String variable, String render)
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    String bufStr = getRBValue(ctx, "SITETBL_HEADER");
    DictionaryData dd = new DictionaryData();
    dd.put("profheader", bufStr);
    return dd;
  }
}
