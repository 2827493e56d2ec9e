/*
 * Builds the data and links for a knowledge-base resource container region, and handles the events
 * those links fire. getResourceContainerData decodes the page, gets the item list from getBObj,
 * picks a message-switcher state, and adds the doc rows and a refresh URL. getBObj reuses a cached
 * item list under a per-container key, or retrieves it again on page reload, on a one-shot refresh
 * flag in the session, or when the list is missing or empty. prepareDocList turns each item into a
 * row with its title, its link and a recently-updated image, then adds a final "More" row. Those
 * links post rc_event with a type parameter, and doRcEvent uses that type to route to the catalog
 * items page or the update summary page.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.kb;

import java.sql.Connection;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.oam.bobj.kb.CatalogKnowledgeItem;
import oracle.apps.fnd.oam.bobj.kb.KnowledgeItemList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Handler for the knowledge base resource container region.
 */
public class KbResourceContainerHandler extends KbBaseHandler
{
  public static final String RCS_ID = "$Header: KbResourceContainerHandler.java 120.1 2005/06/16 18:50:12 kbdev noship $" ;
  
  private static boolean  DEBUG = false ;

  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.kb.KbResourceContainerHandler" ;
  private static final String LGCTX = "KBRESCNT" ;
  public static final String pgNm = "oam.kb.kbResourceContainer" ;
  
  /**
   * Suffix added to the container's "key" entry to form the cache key, so each container caches
   * its own item list.
   */
  private static final String SM_KEY_BOBJ = clNm + "SM_KEY_BOBJ" ; 
  /**
   * Session key for a Boolean that forces getBObj to retrieve again. getBObj removes it after one
   * read, so a forced refresh applies to one render only.
   */
  public static final String SM_KEY_REFRESH = clNm + "SM_KEY_REFRESH" ;
  /**
   * Used when p_cat_max_links is missing or is not an integer.
   */
  private static final int DEFAULT_NUM_MAX_LINKS = 5 ;
  
  /**
   * Keys of each row dictionary that prepareDocList builds.
   */
  public static final String KEY_DOC_ID = "doc_id" ;
  public static final String KEY_DOC_TITLE = "doc_title" ;
  public static final String KEY_LUD = "doc_lud" ;
  public static final String KEY_DOC_DEST = "doc_dest" ;
  public static final String KEY_NEW_IMG = "new_img" ;
  public static final String KEY_NEW_IMG_SD = "new_img_sd" ;
  public static final String KEY_NEW_IMG_DEST = "new_img_dest" ;
  /**
   * Keys of the top-level dictionary that getResourceContainerData returns.
   */
  public static final String KEY_DOCS = "docs" ;
  public static final String KEY_DATA_RETRIEVED = "data_retrieved" ;
  public static final String KEY_RENDER_DATA_RETRIEVED = "render_data_retrieved" ;
  public static final String KEY_MSG_SWITCHER = "msg_switcher" ;
  public static final String KEY_REFRESH_DEST = "refresh_dest" ;
  
  ///styleguide - Resource Container Pattern - Resource Container pages
  //To allow customization of Resource Container pages, following function has been added.

  private static final String CF_KBRC = "INCLUDABLE.KBRC";
  /**
   * Passed to OAMHandler.getFunctionsCustomization as the functions this region allows to be
   * customized.
   */
  private static final String sCustomFunction[] = new String[] {CF_KBRC};
  private static final boolean sCustomFunctionT[] = new boolean[] {true};  

  /**
   * Handles rc_event from the links built in prepareDocList. Returns null when type is null, empty
   * or matches neither value. The two type values differ, so at most one branch runs.
   */
  public static EventResult doRcEvent(BajaContext ctx, Page pg, PageEvent evt) throws Throwable
  {
    Logger.println(LGCTX, "doRcEvent() IN", 0);
    EventResult er = null ;
    String type = evt.getParameter(EP_TYPE) ;
    Logger.println(LGCTX, "Type: " + type, 0);
    
    if (!JavaUtil.isNullOrEmpty(type))
    {
      if (type.equals(EP_TYPE_MORE))
      {
        Page actnPg = null ;
        ArrayMap nvpList = new ArrayMap() ;
        // Carries target, category type and category key forward, so the catalog items page shows
        // the same category.
        nvpList.put("target", pg.getProperty("target")) ;
        nvpList.put(P_CAT_TYPE, pg.getProperty(P_CAT_TYPE)) ;
        nvpList.put(P_CAT_KEY, pg.getProperty(P_CAT_KEY)) ;
        actnPg = setNavRoute(ctx, pg, KB_CATALOG_ITEMS_PAGE_KEY, nvpList) ;
        er = new EventResult(actnPg) ;
        Logger.println(LGCTX, "Redirecting to KB_CATALOG_ITEMS", 0);
      }
      if (type.equals(EP_TYPE_LINK_TO_UPDATE_SUMMARY))
      {
        ArrayMap nvpList = new ArrayMap() ;
        nvpList.put("target", pg.getProperty("target")) ;
        
        String pageKey = KB_UPDATE_SUMMARY_PAGE_KEY ;
        String refPgIdParam = "id" ;
        // This page property is the "id" that the update-summary URL built in prepareDocList put
        // into its name-value list.
        String refDocIdStr = pg.getProperty(refPgIdParam) ;
        nvpList.put(refPgIdParam, refDocIdStr) ;
        Page actnPg = setNavRoute(ctx, pg, pageKey, nvpList) ;
        er = new EventResult(actnPg) ;
        Logger.println(LGCTX, "Redirecting to " + pageKey, 0);
      }
    }
    Logger.println(LGCTX, "doRcEvent() OUT", 0);
    return er ;  
  }

  /**
   * Picks one of three switcher states: a failed credential check sets the render flag to false
   * and adds no docs; an empty list sets "noData" with the render flag true; otherwise "ok" adds
   * the docs and the data-retrieved summary. Any exception is logged and handed to getDataMap with
   * a null map.
   */
  public static DataObject getResourceContainerData(RenderingContext ctx, String name, String propertyPath)
  {
  	String logCntx = oamLogCntx(clNm, "getResourceContainerData", ctx) ;
  	Logger.println(logCntx, "In", 1);
    Exception pX = null ;
    DictionaryData retValue = null ;
    BajaContext bCtx = BajaRenderingContext.getBajaContext(ctx) ;
    Page pg = PageUtil.getDecodedPage(bCtx, BajaRenderingContext.getPage(ctx)) ;
  	try
    {
      getContainer(bCtx);
      String msgSwktr = null ;
      String catType = pg.getProperty(P_CAT_TYPE) ;
      // Runs before the credential check. If it throws, for example when the category type is
      // missing, no map is built at all.
      KnowledgeItemList objBOBJ = getBObj(bCtx, pg) ;

      ArrayMap retVal = new ArrayMap(2) ;      
      if (!isMetalinkCredConfigured(bCtx, pg)) 
      {
        msgSwktr = "noMetalinkCred" ;
        retVal.put(KEY_MSG_SWITCHER, msgSwktr) ;
        retVal.put(KEY_RENDER_DATA_RETRIEVED, Boolean.FALSE);
      } 
      else if (objBOBJ.isEmpty())
      {
        msgSwktr = "noData" ;
        retVal.put(KEY_MSG_SWITCHER, msgSwktr) ;
        retVal.put(KEY_RENDER_DATA_RETRIEVED, Boolean.TRUE);
      }
      else
      {
        msgSwktr = "ok" ;
        retVal.put(KEY_MSG_SWITCHER, msgSwktr) ;
        retVal.put(KEY_RENDER_DATA_RETRIEVED, Boolean.TRUE);
        retVal.put(KEY_DOCS, prepareDocList(bCtx, pg, objBOBJ)) ;
        retVal.put(KEY_DATA_RETRIEVED, prepareDataRetrieved(bCtx, pg, objBOBJ)) ;
      }
        
      // compute Refresh Button's destination
      String refreshDest = getRequestRefreshURL(bCtx, pg, catType, catType) ;
      retVal.put(KEY_REFRESH_DEST, refreshDest);

      retValue = new DictionaryData(retVal);
    }
    catch (Exception x)
    {
      Logger.println(x, 3) ;
      pX = x ;
    }
    // On an exception retValue is still null here, and getDataMap receives the exception instead.
    retValue = getDataMap(pX, retValue) ;
    OAMSupportUtil.savePage(ctx, clNm + ".getResourceContainerData", retValue) ;
  	Logger.println(logCntx, "Out", 1);
  	return retValue ;
  }
	  
  /**
   * Builds size()+1 rows: one for each item, then a "More" row. For example, 5 items give an array
   * of 6, where indices 0–4 are items and index 5 is More.
   */
  private static DataObjectList prepareDocList
  (BajaContext ctx, Page pg, KnowledgeItemList bObj) throws Exception
  {
    int len = bObj.size() + 1 ;
    DataObject docLinks[] = new DataObject[len] ;
    getDocURLGenerator(ctx, pg) ;
    
    for (int i = 0; i < len; i++)
    {
      ArrayMap objCol = new ArrayMap(5) ;
      
      if (i < bObj.size())
      {
        CatalogKnowledgeItem doc = (CatalogKnowledgeItem)bObj.get(i) ;
        objCol.put(KEY_DOC_ID, doc.getId()) ;
        objCol.put(KEY_DOC_TITLE, doc.getAbstract()) ;
        
        //
        //generate the link
        //
        String docUrl = getLaunchDocURL(ctx, pg, doc) ;
        // When the URL is null or empty, KEY_DOC_DEST is left out and the row has no link.
        if ( !JavaUtil.isNullOrEmpty(docUrl) )
        {
          objCol.put(KEY_DOC_DEST, docUrl) ;
        }
        // 
        // render image
        //
        Date lastUpdDetectedDate = doc.getLastUpdateDetectedDate() ;
        if (lastUpdDetectedDate != null)
        {
          Date currentDate = new Date() ;
          pg.getProperty("target") ;
          // Example: with 7 days the threshold is 7 * 86,400,000 = 604,800,000 ms. A doc detected
          // 3 days ago (259,200,000 ms) gets the image; one detected 8 days ago does not. The cast
          // to long stops the product from overflowing int.
          int newItemIndDays = getDocUpdateIndicatorDays(ctx,pg) ; 
          long dateDiff = currentDate.getTime() - lastUpdDetectedDate.getTime() ;
          if ( dateDiff <= ((long)newItemIndDays * CONST) )
          {
            objCol.put(KEY_NEW_IMG, BajaUtil.getPathForMedia(ctx, "newupdateditem_status.gif")) ;
            objCol.put(KEY_NEW_IMG_SD, BajaUtil.getResourceBundleString("KB_NEW_OR_RECENTLY_UPDATED", RB, ctx)) ;
            //
            //generate URL for Update Summary
            //
            if (canAccessPage(ctx, pg, KB_UPDATE_SUMMARY_PAGE_KEY))
            {
              ArrayMap nvpList = new ArrayMap() ;
              nvpList.put("target", pg.getProperty("target")) ;
              
              String refPgIdParam = "id" ;
              // Uses getDocId here, while the row's KEY_DOC_ID comes from getId. doRcEvent reads
              // this value back as page property "id".
              nvpList.put(refPgIdParam, doc.getDocId()) ;
              
              //
              // - figure out event type name
              //
              ArrayMap htParams = new ArrayMap(1) ;
              htParams.put(EP_TYPE, EP_TYPE_LINK_TO_UPDATE_SUMMARY) ;
              
              // The URL targets this same page with rc_event and type link_to_update_summary, so
              // the click comes back to doRcEvent.
              String genUrl = PageUtil.generatePageURL
              (true, ctx, pg.getName(), nvpList, E_RC_EVENT, htParams) ;
              objCol.put(KEY_NEW_IMG_DEST, genUrl) ;
            }
          }
        }
      }
      else //This is last doc. put the 'more' link in for this topdoc
      {
        objCol.put(KEY_DOC_TITLE, BajaUtil.getResourceBundleString("KB_MORE", RB, ctx)) ;
        
        //
        //generate the link 'More'
        //
        if (canAccessPage(ctx, pg, KB_CATALOG_ITEMS_PAGE_KEY))
        {
          ArrayMap htParams = new ArrayMap(1) ;
          htParams.put(EP_TYPE, EP_TYPE_MORE) ;
          // Passes all current page properties, so doRcEvent can read target, category type and
          // category key back from the page.
          String genURL = PageUtil.generatePageURL
          (true, ctx,pg.getName(),pg.getProperties(), E_RC_EVENT, htParams) ;
          objCol.put(KEY_DOC_DEST, genURL) ;
        }
      }
      
      DictionaryData docLink = new DictionaryData(objCol) ;
      docLinks[i] = (DataObject)docLink ;
    }
    
    return new ArrayDataSet(docLinks);
  }
  
  /**
   * Returns the catalog item list for the page's category, capped at p_cat_max_links items (5 by
   * default). Throws when no category type is given.
   */
  private static KnowledgeItemList getBObj(BajaContext ctx, Page pg) throws Exception
  {
    String logCntx = oamLogCntx(clNm, "getBObj", ctx) ;
    Logger.println(logCntx, "In", 1);
    // compute the SessionMap Key
    String target = pg.getProperty("target") ;
    Hashtable htProps = getContainer(ctx) ;
    String catType = pg.getProperty(P_CAT_TYPE) ;
    String catKey = pg.getProperty(P_CAT_KEY) ;
    String paramMaxLinks = pg.getProperty(P_CAT_MAX_LINKS) ;
    int maxNumLinks = DEFAULT_NUM_MAX_LINKS ;
    if ( JavaUtil.isNullOrEmpty(catType) )
    {
      throw ( new Exception("Unable to determine Category Type") ) ;
    }
    // Example: "10" gives 10 links; "ten" is logged and falls back to 5.
    if (!JavaUtil.isNullOrEmpty(paramMaxLinks))
    {
      try
      {
        maxNumLinks = Integer.parseInt(paramMaxLinks) ;
      }
      catch (NumberFormatException x)
      {
        Logger.println(x, 0) ;
        maxNumLinks = DEFAULT_NUM_MAX_LINKS ;
      }
    }
    // Read then removed, so a set refresh flag triggers a single retrieval.
    Boolean test = (Boolean)getSessionObject(ctx, SM_KEY_REFRESH) ;
    Boolean forceRefresh = null ;
    if (test == null)
    {
      forceRefresh = Boolean.FALSE ;
    }
    else
    {
      forceRefresh = test ;
      removeSessionObject(ctx, SM_KEY_REFRESH) ;
    }
    String key = append((String)htProps.get("key"),SM_KEY_BOBJ) ;  
    KnowledgeItemList bObj = (KnowledgeItemList)getCachedObject(ctx, key) ;
    
    // The cached list is reused only when it exists, the page was not reloaded, no refresh was
    // forced and the list is non-empty. An empty cached list is always fetched again.
    if ( (bObj == null)
          || isPageReloaded(ctx) 
          || (forceRefresh.booleanValue())
          || bObj.isEmpty()
       )
    {
      if (bObj == null)
      { 
        Logger.println("KBRC: getBObj: NULL BOBJ",0) ;
        bObj = new KnowledgeItemList() ;
      }

      //Get Connection
      Connection conn = getAppsDatabaseConnection(ctx, target) ;
      try
      {

      String categoryPath = catKey ;
      String kbCategory = catType ;
      // Newest document updates come first, on page 1, up to maxNumLinks rows, so the list holds
      // the most recently updated documents.
      String orderBy = "md.doc_last_update_date desc" ;
      int pageNum = 1 ;
      bObj.retrieveForCategoryAll(conn, categoryPath, kbCategory, orderBy, pageNum ,maxNumLinks) ;
      Logger.println("KBRC: called retrieveForCategoryAll",0) ;
      }
      finally
      {
        //Return Connection
        returnAppsDatabaseConnection(ctx, conn);
      }
    
      // Caches the newly created or refilled list under the same key, with a lifetime argument of
      // 2 * 60000L = 120000.
      setCachedObject(ctx, key, bObj, 2 * 60000L) ;
    }
    else
    {
      Logger.println("KBRC: getMetricBObj: Found existing BOBJ",0) ;
    }

    Logger.println(logCntx, "Out", 1);
    return bObj ;
  }

  // styleguide - Resource Container Pattern - Customizing Resource Container
	// Customization content is different for Resource Container
	public static DataObject getFunctionsCustomization(RenderingContext ctx, String functionType, String functionName)
	{
    // Delegates with sCustomFunction and then saves the result through savePage, as
    // getResourceContainerData does.
    DataObject data = OAMHandler.getFunctionsCustomization(ctx, functionType, functionName,sCustomFunction) ;
    OAMSupportUtil.savePage(ctx, clNm + ".getFunctionsCustomization", data) ;
  	return data;
	}
}
