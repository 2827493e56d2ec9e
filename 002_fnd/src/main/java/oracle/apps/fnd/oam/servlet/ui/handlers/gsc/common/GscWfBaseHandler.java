/*
 * Static helpers for Workflow admin pages decide whether Workflow runs embedded in Apps or stand
 * alone, using the inherited login-mode check. They then send version, user, user-id and
 * lookup-meaning requests either to the OAMHandler versions or to stand-alone logic. getGSCData
 * and getWFInstallData build DictionaryData flag maps and save them to the page through
 * OAMSupportUtil. Costly database results are cached: the GSC flag and the WfSystemCheck object in
 * the session, and lookup meanings in the OAMHandler cache. Each connection taken from
 * getAppsDatabaseConnection is handed back in a finally block.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.gsc.common;

import java.sql.Connection;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.oam.bobj.gsc.common.WfSystemCheck;
import oracle.apps.fnd.oam.bobj.gsc.common.WfSystemCheckException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.stdalone.DynUtil;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class GscWfBaseHandler extends OAMHandler
{

  public static final String RCS_ID = "$Header: GscWfBaseHandler.java 120.0 2005/05/07 09:59:57 builder noship $";
  /**
   * Gates the install-info logging in getWFInstallData; it is neither final nor private, so other
   * code can switch it.
   */
  protected static boolean DEBUG = true;
  public static final String clNm = 
    "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.common.GscWfBaseHandler";

  /**
   * Cache-key prefix; the lookup type name is appended with no separator, so each lookup type gets
   * its own cached table (prefix + "X" for lookup type "X").
   */
  private static final String WF_LOOKUP_TYPE_LOV_ML_KEY = 
    clNm + "WF_LOOKUP_TYPE_LOV_ML_KEY";

  /**
   * Session key for the cached GSC flag; the literal equals clNm + "KEY_GSC_EXISTS".
   */
  private static final String KEY_GSC_EXISTS = 
    "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.common.GscWfBaseHandlerKEY_GSC_EXISTS";

  /**
   * Session key for the cached WfSystemCheck; unlike the keys above it carries no class-name
   * prefix.
   */
  private static final String SYSTEM_CHECK_KEY = "SYSTEM_CHECK_KEY";

  public static String WFM_SYS_STATUS_PAGE = "oam/wfm/sysStatus";
  public static String WFM_LOGIN_PAGE = "oam/wfm/wfmLogin";
  public static final String WF_SYSTEM_PAGE = "sysStatus";
  public static final String WF_WORKFLOW = "WF_WORKFLOW";
  public static final String WF_STANDALONE = "WF_STANDALONE";
  public static final String CTX_TYPE_1 = "ctxType1";
  public static final String CTX_NAME_1 = "ctxName1";
  public static final String WF_STDALONE_TYPE_KEY = "oracle.apps.fnd.wf.oam.stdalone.type";
  public static final String WF_STDALONE_TYPE_IAS = "IAS";
  public static final String WF_STDALONE_TYPE_DB = "DB";

  /**
   * @param rc
   * @param attrName
   * @param attrVal
   * @return DataObject with GSC_EXISTS set to "Y" or "N".
   */
  public static DataObject getGSCData(RenderingContext rc, 
                                      String attrName, String attrVal)
  {
    // Shadows the class field so savePage receives a method-qualified name.
    final String clNm = 
      "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.common.GscWfBaseHandler.getGSCData";

    DictionaryData dictData = new DictionaryData();

    if (doesGSCExist(BajaRenderingContext.getBajaContext(rc),
                     BajaRenderingContext.getPage(rc)))
    {
      dictData.put("GSC_EXISTS", "Y");
    }
    else
    {
      dictData.put("GSC_EXISTS", "N");
    }
    OAMSupportUtil.savePage(rc, clNm, dictData);
    return dictData;
  }

  /**
   * Returns if GSC is enabled.
   * @param bc
   * @param page
   * @return boolean True if GSC is enabled. Else returns false.
   */
  public static boolean doesGSCExist(BajaContext bc, Page page)
  {
    Connection con = null;
    Boolean isGscEnabled = null;

    // Try to retrieve Cached Value

    isGscEnabled = 
        (Boolean)getSessionObject(bc, GscWfBaseHandler.KEY_GSC_EXISTS);
    // The database is queried only on a session miss, and the result is stored even when it is the
    // FALSE from a failure, so a failed check is not retried for the rest of the session.
    if (isGscEnabled == null)
    {
      try
      {
        Logger.println("Attempting To check if GSC IS ENABLED ", 0);
        // The page's "target" property names the Apps instance to connect to.
        con = 
            getAppsDatabaseConnection(bc, page.getProperty("target"));
        isGscEnabled = new Boolean(WfSystemCheck.isGSCEnabled(con));
      }
      catch (Exception e)
      {
        Logger.println("Exception occurred while trying to check if GSC is enabled.", 
                       3);
        Logger.println(e, 3);
        // Any failure, including failing to obtain a connection, is treated as GSC not enabled.
        isGscEnabled = Boolean.FALSE;
      }
      finally
      {
        try
        {
          // con is still null when getAppsDatabaseConnection itself threw, so there is nothing to
          // return.
          if (con != null)
            returnAppsDatabaseConnection(bc, con);
        }
        catch (Exception e)
        {
          Logger.println(e, 3);
        }
      }

      setSessionObject(bc, KEY_GSC_EXISTS, isGscEnabled);

    }
    return isGscEnabled == null ? false : isGscEnabled.booleanValue();

  }


  /**
   * This is used to check if Embedded Workflow is installed with OAM.
   * @param bc BajaContext (Can be obtained using BajaRenderingContext.getBajaContext(RenderingContext))
   * @return true if Login Mode is APPS or APPS_RESTRICTED. Else returns false.
   */
  public static boolean isWFEmbedded(BajaContext bc)
  {
    boolean rv = isLoginModeAppsOrRestricted(bc);

    Logger.println("GSCWFBASEHANDLER: isLoginModeAppsOrRestricted(bc) returning: " + 
                String.valueOf(rv), 0);

    return rv;
  }

  public static String getWFSAType(BajaContext bc)
  {
    ServletContext sc = null;
    // A null login mode falls through to the attribute the login handler may have placed in the
    // servlet context.
    String rv = getLoginMode(bc);

    if (rv == null)
    {
      Logger.println("GSCWFBASEHANDLER: checking for login mode in servlet context", 
                0);
      sc = (ServletContext)bc.getService(ServletContext.class, null);

      // Fall back to the login mode stored in the servlet context
      rv = 
 (String)DynUtil.getAttribute(sc, "oracle.apps.fnd.oam.sdk.common.OAMHandler.OAM_LOGIN_MODE_KEY");
    }

    // The logged label names getLoginMode even when the value came from the servlet context.
    Logger.println("GSCWFBASEHANDLER: getLoginMode(bc) returning: " + 
                String.valueOf(rv), 0);

    return rv;


  }
  public static final String IS_EMBEDDED_KEY = "IS_EMBEDDED_KEY";
  public static final String IS_STDALONE_KEY = "IS_STDALONE_KEY";
  public static final String STDALONE_TYPE_KEY = "STDALONE_TYPE_KEY";

  public static DataObject getWFInstallData(RenderingContext rc, 
                                            String attrName, String attrVal)
  {
    final String clNm =
      "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.common.GscWfBaseHandler.getWFInstallData";

    Logger.println("GSCWFBASEHANDLER: getWFInstallData() IN:", 1);
    DictionaryData dictData = new DictionaryData();
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);


    boolean isEmbedded = isWFEmbedded(bc);
    // The two flags are always complements, so pages can test either one.
    boolean isStandAlone = !isEmbedded;

    Boolean isEmbeddedVal = new Boolean(isEmbedded);
    Boolean isStandAloneVal = new Boolean(isStandAlone);

    // Only Applicable to Stand Alone Workflow

    if (isStandAlone)
    {
      // Set only for stand alone, so embedded pages find no STDALONE_TYPE_KEY entry; the value is
      // the login mode from getWFSAType.
      dictData.put(STDALONE_TYPE_KEY, getWFSAType(bc));
    }


    dictData.put(IS_EMBEDDED_KEY, isEmbeddedVal);
    dictData.put(IS_STDALONE_KEY, isStandAloneVal);


    if (DEBUG)
    {

      Logger.println("Install Info: IS_EMBEDDED: " + 
                  String.valueOf(isEmbedded), 1);
      Logger.println("Install Info: IS_STDALONE: " + 
                  String.valueOf(isStandAlone), 1);

    }

    OAMSupportUtil.savePage(rc, clNm, dictData);

    return dictData;
  }

  /**
   * Returns the version of Workflow running.
   * @param bc
   * @param con a Connection object to the workflow schema in DB.
   */
  public static String getWFVersion(BajaContext bc, Connection con) throws WfSystemCheckException
  {
    // The version comes from the session-cached WfSystemCheck, so con is used only on the first
    // call in a session.
    WfSystemCheck scObj = getSystemCheckObj(bc, con);
    return scObj.getVersion();
  }

  /**
   * Convenience method
   * @param rc
   * @return String value of Oracle Home of workflow. Null will be returned
   * if not found.
   */
  protected static String getOracleHome(RenderingContext rc)
  {
    String oh = null;

    oh = getOracleHome(BajaRenderingContext.getBajaContext(rc));

    return oh;
  }

  protected static String getOracleHome(BajaContext bc)
  {
    String oh = null;

    ServletContext sc = (ServletContext)bc.getService(ServletContext.class, 
                                                      null);
    oh = 
(String)DynUtil.getAttribute(sc, "oracle.apps.fnd.oam.sdk.common.OAMConstantsWF_ORACLE_HOME_KEY");

    if (JavaUtil.isNullOrEmpty(oh))
    {
      Logger.println("Encountered NULL ORACLE_HOME!", 1);
    }
    else
    {
      Logger.println("Found ORACLE_HOME: " + oh, 1);
    }
    return oh;
  }

  /**
   * Returns the Apps Version.
   * @param rc
   * @param con
   * @throws Exception
   */
  public static String getAppsVersion(RenderingContext rc, Connection con) throws Exception
  {
    return getAppsVersion(BajaRenderingContext.getBajaContext(rc), con);
  }

  /**
   * Returns the Apps Version.
   * @param bc
   * @param con
   * @throws Exception
   */
  public static String getAppsVersion(BajaContext bc, Connection con) throws Exception
  {
    String appsVer = null;

    // dont call routine if stand alone.
    if (isWFEmbedded(bc))
    {
      // Embedded: the Apps release is read through the inherited routine.
      appsVer = OAMHandler.getAppsVersion(con);
    }
    else
    {
      String vers = null;
      vers = GscWfBaseHandler.getWFVersion(bc, con);
      // Compares version strings lexicographically, not numerically: "2.6.3" is at least "2.6.0"
      // and maps to "11.5.0", while "2.5.9" falls to the warning.
      if (vers.compareTo("2.6.0") >= 0)
      {
        appsVer = "11.5.0";
      }
      else
      {
        // appsVer stays null in this branch, so callers must handle a null version.
        Logger.println("WARNING: Encountered Pre 2.6 Workflow Running in Stand Alone Mode", 
                3);
      }
    }
    return appsVer;

  }

  /**
   * This method will return the Apps Info associated with the currently
   * logged in user.
   * @param bc BajaContext
   * @param clNm
   * @return Will return a String array of size 2: String[0] will be appsUserName and String[1]
   * will be secGrpName.
   */
  public static String[] getAppsUserInfo(BajaContext bc, String clNm)
  {
    // Defaults used in stand-alone mode when no remote user is available.
    String[] appsUserInfo = new String[2];
    appsUserInfo[0] = "OWF_MGR"; // default;
    appsUserInfo[1] = "NONE";
    // If using Apps Mode

    if (isWFEmbedded(bc))
    {
      // Embedded mode replaces the whole array with the inherited lookup, discarding both
      // defaults.
      appsUserInfo = OAMHandler.getAppsUserInfo(bc, clNm);
    }
    else // StandAlone
    {
      HttpServletRequest request = null;
      String rName = null;
      request = bc.getServletRequest();
      if (request != null)
      {
        // The container's authenticated user name overrides only index 0; index 1 stays "NONE" in
        // stand-alone mode.
        rName = request.getRemoteUser();
        if (!JavaUtil.isNullOrEmpty(rName))
        {
          appsUserInfo[0] = rName;
        }
      }
    }
    return appsUserInfo;
  }

  public static int getAppsUserID(BajaContext bc, String client) throws Exception
  {
    // Stand-alone mode has no Apps user, so 0 is returned.
    int i = 0;
    if (GscWfBaseHandler.isWFEmbedded(bc))
    {
      i = OAMHandler.getAppsUserID(bc, client);
    }
    return i;
  }

  /**
   * Convenience overload that resolves the BajaContext from the rendering context.
   */
  public static boolean isWFEmbedded(RenderingContext rc)
  {
    return isWFEmbedded(BajaRenderingContext.getBajaContext(rc));
  }

  protected static WfSystemCheck getSystemCheckObj(BajaContext bc, 
                                                   Connection con) throws WfSystemCheckException
  {
    final String METHOD_NAME = "getSystemCheckObj";
    String logContext = OAMHandler.oamLogCntx(clNm, METHOD_NAME, bc);

    Logger.println(logContext, "In", 1);

    WfSystemCheck wfSystemCheck = null;
    try
    {
      //Check this in the session.
      wfSystemCheck = 
          (WfSystemCheck)OAMHandler.getSessionObject(bc, SYSTEM_CHECK_KEY);
      // con is used only on a miss; afterwards the stored object is reused for the session even
      // when a caller passes a different connection.
      if (wfSystemCheck == null)
      {
        wfSystemCheck = new WfSystemCheck();
        wfSystemCheck.retrieveSystemInfo(con);
        OAMHandler.setSessionObject(bc, SYSTEM_CHECK_KEY, wfSystemCheck);
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      // Any failure is rewrapped with only its message, so callers see a single exception type.
      throw new WfSystemCheckException(e.getMessage());
    }
    Logger.println(logContext, "Out", 1);
    return wfSystemCheck;
  }

  protected static String lookupMeaningForWfLookup(BajaContext bc, Page page, 
                                                   String wfLookupName, 
                                                   String wfLookupCode) throws Exception
  {
    String meaning = null;

    if (GscWfBaseHandler.isWFEmbedded(bc))
    {
      meaning = OAMHandler.lookupMeaningForWfLookup(bc, page, wfLookupName, wfLookupCode);
    }
    else
    {
      // Try the cached values first; on a miss reload them and try again.
      meaning = 
          (String)getWfLookupTypeLOVML(bc, page, wfLookupName, 
                                       false).get(wfLookupCode);
      // The forced reload bypasses a stale cache; if the code is still absent, null is returned.
      if (meaning == null)
      {
        meaning = 
            (String)(getWfLookupTypeLOVML(bc, page, wfLookupName, true).get(wfLookupCode));
      }
    }
    return meaning;
  }

  private static Hashtable getWfLookupTypeLOVML(BajaContext bc, Page page, String wfLookupName, boolean forceReload) throws Exception
  {
    Hashtable lovMLHT = null;
    String[][] lovML = null;
    String key = null;
    String meaning = null;
    Connection con = null;
    String appsName = null;
    String cacheMapKey = null;

    // The decoded "target" page property supplies the Apps instance name for the connection.
    appsName = PageUtil.getDecodedPageProperty(bc, page, "target");


    cacheMapKey = WF_LOOKUP_TYPE_LOV_ML_KEY + wfLookupName;

    lovMLHT = (Hashtable)OAMHandler.getCachedObject(bc, cacheMapKey);


    if (lovMLHT == null || forceReload == true) //If reloading, probably found missing key
    {
      // Obtained outside the try, so a failure here skips the finally block and leaves nothing to
      // return.
      con = OAMHandler.getAppsDatabaseConnection(bc, appsName);
      try
      {
      // Each returned row holds the lookup code at index 0 and its meaning at index 1.
      lovML = CpLOVUtil.getWfLookupLOV("", con, wfLookupName);
      // Initial capacity matches the row count, or 0 when the query returned null.
      lovMLHT = new Hashtable(lovML == null ? 0 : lovML.length);

      if (lovML != null && lovML.length > 0)
      {
        for (int i = 0; i < lovML.length; i++)
        {
          key = lovML[i][0];
          meaning = lovML[i][1];
          // Rows with an empty code or meaning are dropped, so looking up such a code always
          // misses and forces a reload on every request.
          if (JavaUtil.isNullOrEmpty(key) || JavaUtil.isNullOrEmpty(meaning))
            continue;
          lovMLHT.put(key, meaning);
        }
      }
      // Cache for ten minutes.
      OAMHandler.setCachedObject(bc, cacheMapKey, lovMLHT, 600000L);
      }
      finally
      {
        // The connection goes back to the pool even when the LOV query throws.
        OAMHandler.returnAppsDatabaseConnection(bc, con);
      }
    }

    return lovMLHT;
  }
}
