package oracle.apps.fnd.oam.servlet.ui.handlers.kb;

import java.sql.Connection;
import java.util.Date;

import oracle.apps.fnd.oam.bobj.kb.CatalogCategoryList;
import oracle.apps.fnd.oam.bobj.kb.CatalogKnowledgeItem;
import oracle.apps.fnd.oam.bobj.kb.DocURLGenerator;
import oracle.apps.fnd.oam.bobj.kb.KnowledgeItemList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.knowledgesearch.KnowledgeItem;
import oracle.apps.fnd.oam.sdk.srvc.patch.MetalinkCred;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.SubmitRequestURLProvider;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

/** 
 * Base handler class for OAM KB module.<br>
 * Contains common methods used by OAM KB handlers.
 */
public class KbBaseHandler extends OAMHandler implements KbUIConstants
{

   public static final String RCS_ID = 
   "$Header: KbBaseHandler.java 120.1 2005/06/16 17:34:59 devuser3 noship $";

   private  static boolean  DEBUG           = false;

   /**
    * Prefix for every cache and session key below, so these keys do not collide with keys from
    * other handlers.
    */
   public final static String  clNm         = "oracle.apps.fnd.oam.servlet.ui.handlers.kb.KbBaseHandler";

   /** Logging Context */
   protected final static String LGCTX      = "KBBASE";

   /* Keys for BAJI SM objects */
   private final static String SM_KEY_DOC_URL_GENERATOR = clNm + "SM_KEY_DOC_URL_GENERATOR";
   private final static String SM_KEY_METALINK_CRED = clNm + "SM_KEY_METALINK_CRED";
   private final static String SM_KEY_DUI_DAYS = clNm + "SM_KEY_DUI_DAYS";

   
   /* Session object keys */
   private final static String SM_CAN_ACCESS_PAGE_KEY = clNm + "SM_CAN_ACCESS_PAGE_KEY";

   /**
    * Program name to submit a request for KB automatic catalog (re)build.
    */
   protected final static String PROG_NAME_FNDOAMKBCRP = "FNDOAMKBCRP";
   
   // -------------------------------------------------------------------------------
   // UTILITY METHODS
   // -------------------------------------------------------------------------------   

   protected static DocURLGenerator getDocURLGenerator(BajaContext ctx,
                                                Page    pg)
    throws Exception
   {
    String  mdnm = "getDocURLGenerator";
    // This local LGCTX shadows the class constant of the same name.
    String LGCTX = oamLogCntx(clNm, mdnm, ctx);
    Logger.println(LGCTX, "In", 1);
    
    // The page's "target" property names the database that the connection is taken from.
    String target = pg.getProperty("target");
    
    // First try to see if already exists in BAJI SM....
    DocURLGenerator docURLGen = (DocURLGenerator)
       getCachedObject(ctx, SM_KEY_DOC_URL_GENERATOR);

    if (docURLGen == null)
    {
      Connection conn = getAppsDatabaseConnection(ctx, target);
      Logger.println("KBRC: getDocURLGenerator: NULL DocURLGenerator", 
               0);
      docURLGen = new DocURLGenerator(conn);
      returnAppsDatabaseConnection(ctx, conn);

      String objNm    = SM_KEY_DOC_URL_GENERATOR;
      
      // Store for 2 minutes
      setCachedObject(ctx, objNm, docURLGen, 120000L);
    }
    else
    {
      Logger.println("KBRC: getDocURLGenerator: Found existing BOBJ", 
               0);
    }
    Logger.println(LGCTX, "Out", 1);
    return docURLGen;
  }

  /**
   * Returns a JavaScript command to launch the document of the given
   * item. If no item is given returns null.
   */
  protected static String getLaunchDocURL(BajaContext ctx, Page pg, 
                                          KnowledgeItem item)
     throws Exception 
   {
    DocURLGenerator dug = getDocURLGenerator(ctx, pg);
    String launchURL = null;

    if (item != null)
    {
      launchURL = dug.getURL(item.getId());
      // A null or empty URL is returned as is. Otherwise it is wrapped as a javascript: call, e.g.
      // "x" becomes javascript:launch_new_window_x('x').
      launchURL = JavaUtil.isNullOrEmpty(launchURL) ? launchURL :
                  "javascript:launch_new_window_x('"+launchURL+"')";
    }

    return launchURL;
  }

  
  /**
   * Returns the data retrieved time, in the user's timezone, of the first
   * category of the given items that has a last update date.
   */
  protected static String prepareDataRetrieved(BajaContext ctx, Page pg, 
                                               KnowledgeItemList itemList)
    throws Exception
  {
    // Stays "" when the list is empty or no category of any item has a last update date.
    String dataTime = "";     
    
    for (int idx = 0; idx < itemList.size(); idx++)
    {
      boolean lastUpdateDateFound = false;      

      // Every element must be a CatalogKnowledgeItem, or this cast throws ClassCastException.
      CatalogKnowledgeItem item = (CatalogKnowledgeItem)itemList.get(idx);
      CatalogCategoryList ccList = item.getParentList();
     
      for (int cIdx = 0; cIdx < ccList.size(); cIdx++)
      {
        Date serverDate = ccList.get(cIdx).getLastUpdateDate();
        if (serverDate != null)
        {
          Date userDate = convertServerToUserTimezone(ctx, serverDate);
          dataTime = getDataRetrievedTime(ctx, userDate);
          lastUpdateDateFound = true;
          // The first dated category wins. Both loops stop at the first date found.
          break;
        }
      }
      if (lastUpdateDateFound) 
        break;
    }
    return dataTime;
  }
  
  /**
    * Builds the URL to submit a concurrent request that refreshes the
    * given catalog.
    * @param ctx        Baja context
    * @param pg         Page object
    * @param reqParam   Request parameter <DB target>|<Catalog Id>|
    * @param catalogName Catalog Name
    * @return String    The URL built from above params  
    */
  protected static String getRequestRefreshURL(BajaContext ctx,
                                           Page pg,
                                           String reqParam,
                                           String catalogName)
  {
    // reqParam is passed unchanged as the program's first parameter. Its expected form is <DB
    // target>|<Catalog Id>|.
    String target = pg.getProperty("target");
    ArrayMap progParams = new ArrayMap();
    // Program info
    progParams.put("programApplName", "FND");
    progParams.put("programName", PROG_NAME_FNDOAMKBCRP);
    
    // Submit info
    // The buttons are hidden
    progParams.put("gButton", "Hide");

    // Program Parameters
    // Description
    progParams.put("reqParam0", reqParam);
    progParams.put("reqDesc", 
      BajaUtil.getResourceBundleString("KB_REFRESH_CATALOG_FOR", 
                              "oracle.apps.fnd.oam.resources.KbResourceBundle", 
                              new Object[] {catalogName}, ctx));
    // Hide Program Region
    progParams.put("programRegion", "Hide");
    String progSubmitUrl = SubmitRequestURLProvider.getURL(ctx, pg, target, progParams); 
    Logger.println("KBBASE", "Prog Submit URL: "+progSubmitUrl, 0);
    return progSubmitUrl;
  }

  /**
   * Checks whether metalink credentials are correctly configured.
   */
  protected static boolean isMetalinkCredConfigured(BajaContext ctx, Page pg)
    throws Exception
  {
    // May query the database through getMetalinkCred when the cached credentials are missing or
    // incomplete.
    boolean rc = true;
    MetalinkCred metalinkCred = getMetalinkCred(ctx, pg);
    // Metalink user Id or password is not set
    if (JavaUtil.isNullOrEmpty(metalinkCred.getMetalinkUserID()) 
     || JavaUtil.isNullOrEmpty(metalinkCred.getMetalinkPassword()))
    {
      rc = false;
    }
    return rc;
  }
  
  /**
   * Retrieves Metalink credentials from DB. Obtains from BAJI, if exists.
   * Otherwise retrieves from DB and makes it as BAJI.
   */
  protected static MetalinkCred getMetalinkCred(BajaContext ctx, Page pg)
    throws Exception
  {
    MetalinkCred metalinkCred = (MetalinkCred)
      getCachedObject(ctx, SM_KEY_METALINK_CRED);

    // Credentials are fetched again when not cached, when the page is reloaded, or when the user
    // ID or password is empty. Unconfigured credentials are therefore retried on every call rather
    // than cached as empty.
    if (metalinkCred == null || isPageReloaded(ctx)
     || JavaUtil.isNullOrEmpty(metalinkCred.getMetalinkUserID())
     || JavaUtil.isNullOrEmpty(metalinkCred.getMetalinkPassword()))
    {
      String target = pg.getProperty("target");
      if (metalinkCred == null)
      {
        String appsUserInfo[] = getAppsUserInfo(ctx, target);
        // Only a new object needs the apps user; a cached one keeps its own user and only re-reads
        // its credentials.
        metalinkCred = new MetalinkCred(appsUserInfo[0]);
      }
      Connection conn = getAppsDatabaseConnection(ctx, target);
      metalinkCred.retrieveCred(conn);
      returnAppsDatabaseConnection(ctx, conn);

      String objNm = SM_KEY_METALINK_CRED;

      // Store for 10 minutes
      setCachedObject(ctx, objNm, metalinkCred, 600000L);
    }
    return metalinkCred;
  }
  
  /**
   * Retrieves the value of OAM Document Update Indicator days profile 
   * option. If it is not a number, then defaults to 7, which is get 
   * stored in BAJI.
   * @param ctx Baja context
   * @param pg Page 
   */
  protected static int getDocUpdateIndicatorDays(BajaContext ctx, Page pg) 
    throws Exception 
  {
    String methodName = "getDocUpdateIndicatorDays";
    String logCntx = oamLogCntx(clNm, methodName, ctx);
    Logger.println(logCntx, "In", 0);
    
    Integer duiDays = 
       (Integer)getCachedObject(ctx, SM_KEY_DUI_DAYS);
    if (duiDays == null)
    {
      String target = pg.getProperty("target");
      Connection conn = getAppsDatabaseConnection(ctx, target);    
      String duiDaysStr = 
        CpDbQuery.getProfileOptionValue(conn, "OAM_KB_DOC_UPDATE_INDICATOR_DAYS");    
      returnAppsDatabaseConnection(ctx, conn);
   
      Logger.println(logCntx, "Fetched Profile value " +
        "OAM_KB_DOC_UPDATE_INDICATOR_DAYS: " +duiDaysStr, 0);
   
      try
      {
        // A null profile value also throws NumberFormatException here, so an unset profile falls
        // back to 7 too. Zero and negative numbers are accepted as they are.
        duiDays = new Integer(duiDaysStr);
      }
      catch (NumberFormatException nullEx)
      {
        // Default value.
        Logger.println(logCntx, "Profile set to invalid number. "+
                       "Defaulting to 7.", 0);
        duiDays = new Integer(7);
      }
      // The fallback 7 is cached as well, so a corrected profile value shows only after the
      // 10-minute expiry.
      setCachedObject(ctx, SM_KEY_DUI_DAYS, duiDays, 600000L); 
    }

    int duiDaysInt = duiDays.intValue();
    Logger.println(logCntx, "Returning value: " +duiDaysInt, 0);
    Logger.println(logCntx, "Out", 0);
    return duiDaysInt;
  }
  
  /**
   * Removes the objects cached using Baja Serve Memory.
   * <ul>
   * <li> DocURLGen
   * <li> Metalink creds
   * </ul>
   */
  protected static void removeCachedObjects(BajaContext ctx, Page pg)
  {
    // Remove DocURLGenerator
    String objNm = SM_KEY_DOC_URL_GENERATOR;
    removeCachedObject(ctx, objNm);
    
    objNm = SM_KEY_METALINK_CRED;
    removeCachedObject(ctx, objNm);
  }

  /**
   * Checks if a the current user has rights to access the given page.
   * Based on the OAM KB Page functions. 
   * Session variable + KB Function = ID in SM.
   * @param ctx Baja context
   * @param pg Page
   * @param pgFunc KB Page Function without the OAM_ prefix. Format KB_<PgUI Name>
   */
  protected static boolean canAccessPage(BajaContext ctx, Page pg, 
                                         String pgFunc)
    throws Exception
  {
    Boolean canAccessPage = (Boolean)
    getSessionObject(ctx, SM_CAN_ACCESS_PAGE_KEY+pgFunc);
    
    if (canAccessPage == null)
    {
      boolean 
      access = canAccessNonOAMFunction(ctx, pg , "OAM_"+pgFunc);
      canAccessPage = new Boolean(access);
      setSessionObject(ctx, SM_CAN_ACCESS_PAGE_KEY+pgFunc, canAccessPage);
    }
    return canAccessPage.booleanValue();
  }

}
