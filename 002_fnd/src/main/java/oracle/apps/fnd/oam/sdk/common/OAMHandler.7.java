package oracle.apps.fnd.oam.sdk.common;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import javax.servlet.http.HttpSession;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager;
import oracle.apps.fnd.oam.sdk.srvc.functSecurity.FunctionSecurityService;
import oracle.apps.fnd.oam.sdk.srvc.login.OAMLoginService;
import oracle.apps.fnd.oam.sdk.srvc.nav.NavManager;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.api.SelfServiceURL;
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

/**
 * Static helpers for page access checks, function-based render/disable flags, per-session page
 * lists and caches, and the javascript launch URLs used by the OAM pages.
 */
public class OAMHandler implements OAMConstants 
{
  private static NavManager sNavManager;
  public static String OAM_RB = "oracle.apps.fnd.oam.resources.OAMResourceBundle";
  
  /**
   * Returns null when required_function_name is accessible. Otherwise it returns an error page: on
   * denial, when the security lookup yields null, or on any exception.
   */
  public static EventResult doDisableEvent(BajaContext context, Page page,
                                         PageEvent event, String required_function_name)
  {
    String func = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "doDisableEvent", context);
    Logger.println(func, "In", 0);
    
    EventResult eventResult = null;
    
		String errStr = null ;
		
    try
    {
      Boolean Ret[] = canAccessFunctions(context, page, 
                                                    new String[]{required_function_name});
      if (Ret == null || Ret[0]==null || !Ret[0].booleanValue())
      {
        errStr = BajaUtil.getResourceBundleString("INVALID_PAGE_ACCESS_MSG",
                                                  "oracle.apps.fnd.oam.resources.OAMResourceBundle", context);
      }
    
    }
    catch (Exception e)
    {
			// A null exception message becomes "" so the error page is still built; errStr != null
			// is the only trigger for it.
			errStr = e.getMessage();
			if ( errStr == null )
			  errStr = "";
    }
		finally
		{
      if (errStr != null)
        eventResult = OAMHandler.createErrorPage(context, errStr);
    
			Logger.println(func, "Out", 0);
      return eventResult;
		}
  }
  
  
  /**
   * Builds render/disable flags for each name in reqFuncs: "<name>_R" and "<name>_D". Returns null
   * for a null or empty array, or if anything throws.
   */
  public static DataObject getFunctionsCustomization(RenderingContext rctx, String id, String p, 
                                                        String[] reqFuncs)
  {
    String func = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "getFunctionsCustomization", rctx);
    Logger.println(func, "In", 0);
    
    Boolean falseVal = Boolean.FALSE;
    Boolean trueVal = Boolean.TRUE;
    
    DictionaryData dd = null;
    if (reqFuncs==null || reqFuncs.length<=0)
    {
      return null;
    }
    try
    {
      Page page = BajaRenderingContext.getPage(rctx);
      Boolean Ret[] = canAccessFunctions(BajaRenderingContext.getBajaContext(rctx), page, reqFuncs);
      int cnt = reqFuncs.length;
    
      // Sized for two entries per function; for example, 3 functions give 6 keys.
      ArrayMap am = new ArrayMap(cnt * 2);
    
      String nonAccessibaleFuncs =  "";
      // With no security data at all, every function is hidden and disabled.
      if (Ret == null)
      {
        for (int i=0; i<cnt; i++)
        {
          am.put(makeFunctionRenderKey(reqFuncs[i]), falseVal );
          am.put(makeFunctionDisableKey(reqFuncs[i]), trueVal );
          nonAccessibaleFuncs += (" " + reqFuncs[i]);
        }
        Logger.println(func, "No function security data found for:" + nonAccessibaleFuncs, 0);
      }
      else
      {
        for (int i=0; i<cnt; i++)
        {
          Boolean shallRender = Boolean.FALSE;
          Boolean shallDisable = Boolean.TRUE;
          
          // A null entry counts as no access. Ret is indexed up to reqFuncs.length, so it must be
          // at least that long.
          if ((Ret[i] != null) && Ret[i].booleanValue())
          {
            shallRender = Boolean.TRUE;
            shallDisable = Boolean.FALSE;
          }
          
          am.put(makeFunctionRenderKey(reqFuncs[i]), shallRender);
          am.put(makeFunctionDisableKey(reqFuncs[i]), shallDisable);
        }
      }
      
      dd = new DictionaryData( am );
    }
    catch ( Exception e)
    {
			Logger.println(e, 3);
    }
    
    Logger.println(func, "Out", 0);
		return dd;
  }
  
  /**
   * Hides and disables only when the session responsibility equals "2". Any other value, including
   * a missing one, renders and enables. If the lookup throws, the hidden/disabled defaults stay.
   */
  public static DataObject getFunctionsCustomizationForPatch(RenderingContext rctx, String id, String p)
  {
    String func = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "getFunctionsCustomizationForPatch", rctx);
    Logger.println(func, "In", 1);
    Boolean shallRender = Boolean.FALSE;
    Boolean shallDisable = Boolean.TRUE;
    
    try
    {
      String lResId = (String)getSessionObject(rctx, "oracle.apps.fnd.oam.sdk.common.OAMHandler.RESPONSIBILITY");
      Logger.println(func, "lResId:"+lResId, 1);
      if (!JavaUtil.areEqual(lResId, "2"))
      {
        shallRender = Boolean.TRUE;
        shallDisable = Boolean.FALSE;
      }
    }
    catch ( Exception e)
    {
      Logger.println(e, 3);
    }
    ArrayMap am = null;
    am = new ArrayMap(2);
    am.put("shallRender", shallRender );
    am.put("shallDisable", shallDisable );
    DictionaryData dd = new DictionaryData( am );
    Logger.println(func, "Out", 1);
    return dd;
  }

  /**
   * Checks run in this order, and the first grant wins: the session's always-allowed page names,
   * then the user's own temp directory, then the page key. A page without a key is denied. A key
   * that is not secure is allowed. If the page has fnctNm, the extended-function check is made.
   * Last comes the plain function check on the key.
   */
  public static boolean canAccessPage(BajaContext context, Page requestedPage) throws Exception
  {
    String func = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "canAccessPage", context);
    Logger.println(func, "In", 0);
  
    boolean accessible = false;
    
    
    String pname = requestedPage.getName();
    Logger.println(func, "Page Name="+pname, 0);
    
    HashMap allRespPageMap = getAllRespPages(context);
    if (allRespPageMap.containsKey(pname))
      return true;
    
      accessible = isOAMTempDirPage(context, requestedPage, pname);
      if (accessible == true)
        return true;
    
    String pkey = getPageKey(pname);
    
    Logger.println(func, "Page Key="+pkey, 0);
    // accessible is still false here, so a page with no key is denied.
    if (JavaUtil.isNullOrEmpty(pkey))
      return accessible;
    
    if (!sNavManager.isSecure(pkey))
    {
      Logger.println(func, "isSecure false - Page Name="+pname+" Key="+pkey, 0);
      return true;
    }
    
    String pfctnm = requestedPage.getProperty("fnctNm");
    if (JavaUtil.isNullOrEmpty(pfctnm))
    {
      // No extended check is made in this case; access falls through to canAccessFunctions with
      // the page key below.
      Logger.println(func, "page prop fnctNm is null. Using Page Key for Function Name:" + pkey, 0);
    }
    else
    {
      String pTarget = requestedPage.getProperty("target");
      if (JavaUtil.isNullOrEmpty(pTarget))
      {
        pTarget = getCurrentAppsName(context);
      }
      
      Connection conn = OAMHandler.getAppsDatabaseConnection(context, pTarget);
      Exception caughtException = null;
      try
      {
        FunctionSecurityService fnctSSrvc = (FunctionSecurityService)
                    getService(context, "oracle.apps.fnd.oam.sdk.srvc.functSecurity.FunctionSecurityService");
        
        String sidName = getCurrentDataBaseSID(context);
        
        accessible = fnctSSrvc.canAccessAsExtendedFunction(context, pfctnm, pkey, 
                                                                sidName, conn);
        if (accessible == false)
        {
          // For oam/oamApps only, FNDOAMLAUNCH is a second key that can grant access.
          if (pname.equals("oam/oamApps"))
          {
            accessible = fnctSSrvc.canAccessAsExtendedFunction(context, pfctnm, "FNDOAMLAUNCH", 
                                                                sidName, conn);
          }
        }
        
      }
      catch ( Exception e)
      {
        caughtException = e;
        Logger.println(e, 3);
      }
      finally
      {
        // The connection goes back before any caught exception is rethrown, so a failed check
        // never keeps it.
        OAMHandler.returnAppsDatabaseConnection(context, conn);
        if (caughtException != null)
        {
          throw caughtException;
        }
      }
    }
    
    if (accessible == false)
    {
      // A null result or a null entry leaves the page denied.
      Boolean Ret[] = canAccessFunctions(context, requestedPage,
							  	                                      new String[]{pkey});
      if (Ret != null && Ret[0]!=null)
        accessible = Ret[0].booleanValue();
    }
    
    Logger.println(func, "Out", 0);
    
    return accessible;
  }
  
  /**
   * Only files under the current user's own temp directory pass. The trailing "/" keeps prefixes
   * apart: for tmpDirName "ab", "oam/tmp/abc/x" fails and "oam/tmp/ab/x" passes.
   */
  private static boolean isOAMTempDirPage(BajaContext context, 
                                          Page activePage, String pfileName) throws Exception
  {
    boolean retVal = false;
    final String fName = "isOAMTempDirPage";
    final String func = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", fName, context);
    
    if (pfileName.startsWith("oam/tmp"))
    {
      String tmpDirName = 
          OAMSupportUtil.getTmpDirName(context, activePage);

      String lUserTempDir = "oam/tmp/" + tmpDirName + "/";
      retVal = pfileName.startsWith(lUserTempDir);
  
      Logger.println(func, "Return " + retVal +
                          "..lUserTempDir "+lUserTempDir + "..pFileName "+pfileName,
                          1);
    }
    return retVal;
  }
  
  /**
   * Returns false when the function security service is unavailable. Errors are logged and
   * rethrown after the connection is returned.
   */
  public static boolean canAccessNonOAMFunction(BajaContext context, Page activePage,
                                                        String functionName) throws Exception
  {
    String func = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "canAccessNonOAMFunction("+functionName+")", context);
    Logger.println(func, "In", 0);
    
    
    boolean retVal = false;
    
    FunctionSecurityService fnctSSrvc = (FunctionSecurityService)
    					                      getService(context, "oracle.apps.fnd.oam.sdk.srvc.functSecurity.FunctionSecurityService");
    
    if (fnctSSrvc != null)
    {
      String pTarget = activePage.getProperty("target");
      if (JavaUtil.isNullOrEmpty(pTarget))
      {
        pTarget = getCurrentAppsName(context);
      }
      
      Connection conn = OAMHandler.getAppsDatabaseConnection(context, pTarget);
      Exception caughtException = null;
      try
      {
        String sidName = getCurrentDataBaseSID(context);
        
        retVal = fnctSSrvc.canAccessNonOAMFunction(context, functionName, sidName,
                                                        conn);
        
      }
      catch ( Exception e)
      {
        caughtException = e;
        Logger.println(e, 3);
      }
      finally
      {
        OAMHandler.returnAppsDatabaseConnection(context, conn);
        if (caughtException != null)
        {
          throw caughtException;
        }
      }
    }
    
    Logger.println(func, "Out", 0);
    return retVal;
  }
  
  
  /**
   * Returns null, not an array of false, when the service is unavailable. Callers treat null as no
   * access.
   */
  private static Boolean[] canAccessFunctions(BajaContext context, Page activePage,
                                             String[] functionNames) throws Exception
  {
    String func = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "canAccessFunctions", context);
    Logger.println(func, "In", 0);
  
    Boolean retVal[] = null;
    
    FunctionSecurityService fnctSSrvc = (FunctionSecurityService)
					                      getService(context, "oracle.apps.fnd.oam.sdk.srvc.functSecurity.FunctionSecurityService");
    
    if (fnctSSrvc != null)
    {
      // The page's "target" property picks the database; when it is empty, the current apps name
      // is used.
      String pTarget = activePage.getProperty("target");
      if (JavaUtil.isNullOrEmpty(pTarget))
      {
        pTarget = getCurrentAppsName(context);
      }
      
      Connection conn = OAMHandler.getAppsDatabaseConnection(context, pTarget);
      Exception caughtException = null;
      try
      {
        String sidName = getCurrentDataBaseSID(context);
        
        retVal = fnctSSrvc.canAccessFunctions(context, functionNames, sidName,
                                                        conn);
        
      }
      catch ( Exception e)
      {
        caughtException = e;
        Logger.println(e, 3);
      }
      finally
      {
        OAMHandler.returnAppsDatabaseConnection(context, conn);
        if (caughtException != null)
        {
          throw caughtException;
        }
      }
    }
    
    Logger.println(func, "Out", 0);
		return retVal;
  }
  
  /**
   * Built once per session and stored there. Only the keys matter, because callers test with
   * containsKey and every value is null.
   */
  private static HashMap getAllRespPages(BajaContext context)
  {
    HashMap pageNames = (HashMap) 
        getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.ALL_RESP_PAGES");
    if (pageNames==null)
    {
          //Unsecure Files
          pageNames = new HashMap();
          pageNames.put("redirectURL", null);
          pageNames.put("oam/oamErrorPage", null);
          pageNames.put("oam/oamMessagePage", null);
          pageNames.put("oam/support/oamSupportFileList", null);
          pageNames.put("oam/support/oamSupportUpload", null);
          pageNames.put("oam/support/saveConfirmPage", null);
          pageNames.put("oam/support/supportConfirmPage", null);
          pageNames.put("oam/support/supportJs", null);
          pageNames.put("oam/support/tableFilter", null);          
          pageNames.put("oam/support/fileReader", null);
          pageNames.put("_ui", null); 
          setSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.ALL_RESP_PAGES", pageNames);
    }
    
    return pageNames;
  }
  
  /**
   * Built once per session; later calls return the stored list.
   */
  private static ArrayList getPatchRespPages(BajaContext context)
  {
    ArrayList pageNames = (ArrayList) 
        getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.PATCH_RESP_PAGES");
    if (pageNames==null)
    {
          // PATCH responsibility has access to only these files.
          pageNames = new ArrayList();
          pageNames.add("oam/request/advancedSearchRequests");
          pageNames.add("oam/request/requestDiagnostics");
          pageNames.add("oam/activity/userDetails");
          setSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.PATCH_RESP_PAGES", pageNames);
    }
    
    return pageNames;
  }
  
  /**
   * Page keys are resolved to file names through the nav manager. The resulting set is cached in
   * the session, so it reflects the mapping at first use.
   */
  private static HashMap getSysAdminPages(BajaContext context)
  {
    HashMap pageNames = (HashMap) 
        getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.SYS_ADMIN_PAGES");
    if (pageNames==null)
    {
          String[] pnmkeys =  new String [] 
          {
              "OAM_SRVC_CE",
              "OAM_SRVC_CE_WS",
              "OAM_SRVC_CE_RULES",
              "OAM_SRVC_CE_CONFIG_RULE",
              "OAMD_EDIT_MONITORED_LIST",
              "OAMD_UPDATE_FREQ",
              "WF_MLR_CONF_WIZ",
              "GSC_CE_WIZARD",
              "WF_GSC_MLR_CE_WIZ",
              "LM_PROD",
              "LM_LSUITE",
              "LM_LFAM",
              "LM_LPROD",
              "LM_LCON",
              "LM_LLANG",
              "BF_NOTIF_SLCT_CE",
              "BF_NOTIF_CE_A",
              "BF_NOTIF_CE"
          };
          pageNames = new HashMap();
          int l = pnmkeys.length;
          for (int i=0; i<l; i++)
          {
            String pname = sNavManager.getFileName(pnmkeys[i]);
            pageNames.put(pname, null);
          }
          setSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.SYS_ADMIN_PAGES", pageNames);
    }
    
    return pageNames;
  }
  
  /**
   * For example, "FOO" becomes "FOO_R". These keys must match what getFunctionsCustomization puts
   * in its map.
   */
  public static String makeFunctionRenderKey(String funcName)
  {
    return funcName + "_R";
  }
  public static String makeFunctionDisableKey(String funcName)
  {
    return funcName + "_D";
  }
  
  
  /**
   * Clears paging state only on a plain page request (no event) and only when the container
   * already exists. Event requests keep their start indexes.
   */
  public static void checkAndResetCache(BajaContext context, Page requestedPage, PageEvent event)
  {
    // false avoids creating a session just to clear a cache.
    HttpSession session = getSession(context, false);
    if (session == null)
    { /* nothing to destroy */
      return;
    }
    
    String cNm = createContainerKey(context); 
    ContainerManager cMgr = (ContainerManager) OAMHandler.getService(context, "oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager");
    
    if ( ContainerManager.getContainer(session, cNm, false) != null ) 
    {  
      if (event == null)
      {
        resetUICache(context, requestedPage);
      }
    }
  }
  
  
  /**
   * Removes every container entry whose key starts with the START_INDEX name, which resets table
   * paging for this container.
   */
  public static void resetUICache(BajaContext context, Page requestedPage)
  {
    HttpSession session = getSession(context, false);
    if (session == null)
    { /* nothing to destroy */
      return;
    }
    
    String cNm = createContainerKey(context); 
    ContainerManager cMgr = (ContainerManager) OAMHandler.getService(context, "oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager");
    
    Hashtable cntr = ContainerManager.getContainer(session, cNm, false);
    if ( cntr != null )
    { 
      String stIndexName = append("START_INDEX", "");
      
      // Hashtable key enumerations are not fail-fast, so removing entries inside this loop does
      // not throw.
      Enumeration e = cntr.keys();
      while ( e.hasMoreElements() )
      {
        String elemK = e.nextElement().toString();
        if (elemK.indexOf(stIndexName)==0)
        {
          cntr.remove(elemK);
        }
      }
    }
  }
  
  
  private static void resetUICache(BajaContext context)
  {
    HttpSession session = getSession(context, false);
    if (session == null)
    { /* nothing to destroy */
      return;
    }
    
    String cNm = createContainerKey(context); 
    ContainerManager cMgr = (ContainerManager) OAMHandler.getService(context, "oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager");
    
    Hashtable cntr = ContainerManager.getContainer(session, cNm, false);
    if ( cntr != null )
    { 
      String stIndexName = append("START_INDEX", "");
      
      Enumeration e = cntr.keys();
      while ( e.hasMoreElements() )
      {
        String elemK = e.nextElement().toString();
        if (elemK.indexOf(stIndexName)==0)
        {
          cntr.remove(elemK);
        }
      }
      
    }
  }
  
  
  
  protected static String getShortDescRowSelection(BajaContext bCtx, int rowIndex)
  {
    // The description is just the index as text, for example 3 gives "3".
    String retStr = String.valueOf( rowIndex );
    return retStr;
  }
  
  protected static String getShortDescRowSelection(RenderingContext rCtx, int rowIndex)
  {
    return getShortDescRowSelection(BajaRenderingContext.getBajaContext(rCtx), rowIndex);
  }
  
  
  /** 
   * return data whose "url" entry is a javascript_url_String: javascript: js_function_name(arg1,arg2,..)
   **/
  public static DataObject getGeneralReqSubmissionURIData(RenderingContext rctx, 
                                                            String id, String p)
  {
    BajaContext bCtx = BajaRenderingContext.getBajaContext(rctx);
    Page activePage = BajaRenderingContext.getPage(rctx);
    
    
    ArrayMap am = new ArrayMap(1);
    am.put("target", 
              PageUtil.getDecodedPageProperty(bCtx, activePage, "target"));
    
    ArrayMap nVParamap = new ArrayMap(1);
    nVParamap.put("event", "launchSSF");
    
    Object target = PageUtil.getDestination(bCtx, "oam/common/redirectPage", am, nVParamap );
    target = "javascript:launch_new_window('" + target + "')";
    
    DictionaryData returnedDictData = new DictionaryData();
    returnedDictData.put("url", target);
    return returnedDictData;
  }
  
  /** 
   * return String like javascript_url_String: javascript: js_function_name(arg1,arg2,..)
   **/ 
  public static String getReqSubmissionURI(BajaContext bCtx, Page activePage,
                                              String parentRid, String currentRid)
  {
    ArrayMap am = new ArrayMap(1);
    am.put("target", 
              PageUtil.getDecodedPageProperty(bCtx, activePage, "target"));
    
    ArrayMap nVParamap = new ArrayMap(1);
    nVParamap.put("event", "launchSSF");
    nVParamap.put("p", parentRid);
    nVParamap.put("pa", currentRid);
    
    Object target = PageUtil.getDestination(bCtx, "oam/common/redirectPage", am, nVParamap );
    target = "javascript:launch_new_window('" + target + "')";
    
    return (String)target;
  }
  
  
  
  /** 
   * return String like javascript_url_String: javascript: js_function_name(arg1,arg2,..)
   **/
  public static String getLaunchFunctionURI(BajaContext bCtx, Page activePage, 
                                                String functionName, ArrayMap uriParams)
  {
    ArrayMap am = new ArrayMap(1);
    am.put("target", 
              PageUtil.getDecodedPageProperty(bCtx, activePage, "target"));
    
    ArrayMap nVParamap;
    
    if (uriParams != null)
    {
      nVParamap = new ArrayMap(uriParams);
    }
    else
    {
      nVParamap = new ArrayMap(2);
    }
    
    // event and f are put last, so they replace any same-named entries from uriParams.
    nVParamap.put("event", "launchSSF");
    nVParamap.put("f", functionName);
    
    Object target = PageUtil.getDestination(bCtx, "oam/common/redirectPage", am, nVParamap );
    target = "javascript:launch_new_window('" + target + "')";
    
    return (String)target;
  }
  
  
  
  /**
   * The result, found or not, is cached in the session under "CLASS_KEY" plus the class name. A
   * class that becomes loadable later is not seen again in the same session. Only
   * ClassNotFoundException is caught; other loading errors propagate and nothing is cached.
   */
  public static boolean doesClassExist(BajaContext bCtx, Page requestedPage, 
                                                              String className)
  {
    String cNmVarKye = "CLASS_KEY" + className;
    
    Boolean clFound = (Boolean) getSessionObject(bCtx, cNmVarKye);
    if (clFound == null)
    {
        try
        {
          Logger.println("Attempting To LOAD class: " + className, 0);
          Class.forName(className);
          clFound = Boolean.TRUE;
          
          Logger.println("Class " + className +  " Found!", 3);
        }
        catch ( ClassNotFoundException ce )
        { 
          Logger.println("Class " + className +  " Not Found.", 3);
          clFound = Boolean.FALSE;
        }
        
        setSessionObject(bCtx, cNmVarKye, clFound);
    }
    
    boolean b = (clFound!=null ? clFound.booleanValue() : false);
    return b;
  }
  
  
  public static SelfServiceURL getSelfServiceURLObject(BajaContext bajaCtx, String dbName)
  {
    // The URL object follows the request locale, not a server default.
    Locale reqLoc = bajaCtx.getLocaleContext().getLocale();
    CpConnectInfo cpCInfo = getCpConnectInfoOrg(bajaCtx, dbName);
    
    SelfServiceURL nurl  = new SelfServiceURL(cpCInfo.getFunctionSecurity(), reqLoc);
    return nurl;
  }
  
  
  /**
   * With a session, the stored mode is returned, which may be null. Without one, the login service
   * is asked, and no session is created.
   */
  public static String getLoginMode(BajaContext context)
  {
    String lMode = null;
    HttpSession session = OAMHandler.getSession(context, false);
    if ( session != null)  
    {
      lMode = (String) getSessionObject(context, "oracle.apps.fnd.oam.sdk.common.OAMHandler.OAM_LOGIN_MODE_KEY");
    }
    else
    { // when session is not available
      OAMLoginService loginService = 
        (OAMLoginService) getService(context, 
                                     "oracle.apps.fnd.oam.sdk.srvc.login.OAMLoginService");
      lMode = loginService.getLoginMode(context);
    }
    
    return lMode;
  }
  
  
  /** Whether the login mode is Applications or Restricted Mode */
  public static boolean isLoginModeAppsOrRestricted(BajaContext context)
  {
    final String methodName = "isLoginModeAppsOrRestricted";
    final String func = OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", methodName, context);
    
    boolean retu = false;
    
    String lLoginMode = getLoginMode(context);
    Logger.println(func, "lLoginMode="+lLoginMode, 0);
    // Only "rm" and "sm" count; null or any other mode gives false.
    if (lLoginMode != null &&
         (lLoginMode.equals("rm") ||
          lLoginMode.equals("sm") ))
    {
      retu = true;
    }
    
    Logger.println(func, "retu="+retu, 0);
    return retu;
  }
  
  protected static String getTitleString(BajaContext bCtx, Page activePage)
  {
    String titleString = BajaUtil.getResourceBundleString("PRODUCT_TITLE_STRING", 
                                                     OAM_RB, bCtx);
    return titleString;
  }
  
  
  public static DataObject getHeadData(RenderingContext rctx, String id, String p)
  {
    Logger.println("OAMHANDLER:  getHeadData() IN", 0);
    
    BajaContext bCtx = BajaRenderingContext.getBajaContext(rctx);
    Page activePage = BajaRenderingContext.getPage(rctx);
    
    // indexOf > 0 requires the word after the first character. "oam/diagnostics/x" matches at 4
    // and gets no head data; a name starting with "diagnostics" does not match.
    if (activePage.getName().indexOf("diagnostics") > 0 )
    {
        return null;
    }
    
    if (activePage.getName().indexOf("config") > 0 )
    {
        return null;
    }
    
    if (activePage.getName().indexOf("gsc") > 0 )
    {
        return null;
    }
    
    
    DictionaryData returnedDictData = new DictionaryData();
    returnedDictData.put("title", getTitleString(bCtx, activePage));
    
    // The head data is saved for support only when a session already exists; none is created here.
    HttpSession  httpSession =  OAMHandler.getSession(rctx, false);
    if(null != httpSession)
    {
        OAMSupportUtil.savePage(rctx, "oracle.apps.fnd.oam.sdk.common.OAMHandler.getHeadData", returnedDictData);
    }
    
    Logger.println("OAMHANDLER:  getHeadData() OUT", 0);
    return returnedDictData;
  }
  
  
  public static DataObject getNoScriptData(RenderingContext rctx, String id, String p)
  {
    Logger.println("OAMHANDLER:  getNoScriptData() IN", 0);
    
    BajaContext bCtx = BajaRenderingContext.getBajaContext(rctx);
    Page activePage = BajaRenderingContext.getPage(rctx);
    String message = BajaUtil.getResourceBundleString("JS_ENABLED_REQUIRED", 
                                                      OAM_RB, bCtx);
    // The localized message is shown only to browsers with scripting off.
    String theNoScript = "<NOSCRIPT>" + message + "</NOSCRIPT>"; 
    DictionaryData returnedDictData = new DictionaryData();
    returnedDictData.put("noscript", theNoScript);
 
    HttpSession  httpSession =  OAMHandler.getSession(rctx, false);
    if(null != httpSession)
    {
        OAMSupportUtil.savePage(rctx, "oracle.apps.fnd.oam.sdk.common.OAMHandler.getNoScriptData", returnedDictData);
    }
    
    Logger.println("OAMHANDLER:  getNoScriptData() OUT", 0);
    return returnedDictData;
  }
  
  
}
