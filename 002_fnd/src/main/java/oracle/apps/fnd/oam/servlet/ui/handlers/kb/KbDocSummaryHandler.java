/*
 * Supplies the data objects for a knowledge document summary page: a header line and a dictionary
 * describing one catalog knowledge item. getDocSummary gets the item through getBObj and
 * getKnowledgeItemBObj. Those keep the item in the shared cache under a key built from the page's
 * id property, and load it from the apps database only when it is missing or the page was
 * reloaded. The summary then copies the item's id, abstract, last update date, update summary and
 * launch URL into the returned dictionary.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.kb;

import java.sql.Connection;
import java.text.MessageFormat;

import oracle.apps.fnd.oam.bobj.kb.CatalogKnowledgeItem;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class KbDocSummaryHandler extends KbBaseHandler
{
  public static final String RCS_ID = "$Header: KbDocSummaryHandler.java 120.0 2005/08/05 01:05:04 appldev noship $";
  private static     boolean DEBUG  = false;

  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.kb.KbDocSummaryHandler";

  // session object keys
  private static final String SM_KEY_BOBJ = clNm + "SM_KEY_BOBJ";
  /**
   * Prefix of the cache key; getBObjKey appends the page id to it, so each document id gets its
   * own cached item.
   */
  protected static final String KEY_KB_ACTIVITY = clNm + "KEY_KB_ACTIVITY";

  //DO keys
  public static final String KEY_DOC_ID     = "doc_id";
  public static final String KEY_TYPE       = "doc_type";
  public static final String KEY_ABSTRACT   = "doc_abstract";
  public static final String KEY_TITLE      = "title";
  public static final String KEY_LAST_UPDATED = "last_updated";
  public static final String KEY_UPDATE_SUMMARY = "updatesummary";
  public static final String KEY_LUD        = "doc_lud";
  public static final String KEY_SCORE      = "doc_score";
  public static final String KEY_DOC_DEST   = "doc_dest";
  public static final String KEY_VIEW_DOC_DEST   = "view_doc_dest";
  public static final String KEY_DATA_RETRIEVED   = "data_retrieved";
  public static final String KEY_RENDER_VIEW_DOC   = "renderViewDoc";
  public static final String KEY_RENDER_NEW_ICON   = "renderNewIcon";
  public static final String KEY_STYLE_CLASS_KEY = "sc";
  public static final String KEY_REFRESH_DEST= "refresh_dest";
  public static final String KEY_RENDER_REFRESH_ICON = "render_refresh_icon";

  //properties
  public static final String KEY_PARAM           = "param";
  public static final String KEY_VAL             = "val";
  public static final String KEY_PARAMS          = "params";

  /**
   * Builds the header by formatting the KB_DOC_SUMMARY_HEADER bundle pattern with MessageFormat.
   * Placeholder {0} receives the page's raw id property and {1} the decoded target property, and
   * the result is returned under the key header.
   */
  public static DataObject getHeaderData(RenderingContext ob, String childName,
                                         String viewName)
  {
    String _m = "getHeaderData";
    String lOamLogCntx = oamLogCntx(clNm, _m, ob);
    Logger.println(lOamLogCntx, "In", 1);
    BajaContext        lBjCntx = BajaRenderingContext.getBajaContext(ob);
    Page                   lPg = BajaRenderingContext.getPage(ob);
    String              lAppsNm = PageUtil.getDecodedPageProperty(lBjCntx, lPg, "target");
    ArrayMap lRetWth = new ArrayMap(1);
    String lHeader = oracle.apps.fnd.oam.sdk.util.BajaUtil.getResourceBundleString("KB_DOC_SUMMARY_HEADER", "oracle.apps.fnd.oam.resources.KbResourceBundle", lBjCntx);

    Object [] objs = new Object[2];
    String l = lPg.getProperty("id");
    objs[0] = l;
    objs[1] = lAppsNm;
    MessageFormat lMsgFmt = new MessageFormat(lHeader);
    String lFormattedTitle = lMsgFmt.format(objs);
    lRetWth.put("header",
                lFormattedTitle);
    DataObject lRv = new DictionaryData(lRetWth);
    return(lRv);
  }

  /**
   * Returns a dictionary of the summary fields, where KEY_TITLE carries the item's abstract. Any
   * exception while loading or reading the item is logged at level 3 and stops the filling at that
   * step, so the caller receives whatever entries were already put, possibly none.
   */
  public static DataObject getDocSummary(RenderingContext ob, String childName, String viewName)
  {
      String _m = "getDocSummary";
      String lOamLogCntx = oamLogCntx(clNm, _m, ob);
      Logger.println(lOamLogCntx, "In", 1);

      String lURL                 = null;
      BajaContext lBjCntx         = BajaRenderingContext.getBajaContext(ob);
      Page lPg                    = BajaRenderingContext.getPage(ob);
      lPg                         = PageUtil.getDecodedPage(lBjCntx, lPg);
      DictionaryData wDD          = new DictionaryData();
      try
      {
        PageUtil.getDecodedPageProperty(lBjCntx, lPg, "target");
        CatalogKnowledgeItem lBObj = getBObj(lBjCntx, lPg);

        wDD.put(KEY_DOC_ID, lBObj.getId());
        wDD.put(KEY_TITLE, lBObj.getAbstract());
        // A null last update date throws here, so the update summary and view link entries are
        // then missing from the result.
        wDD.put(KEY_LAST_UPDATED, lBObj.getLastUpdatedDate().toString());
        String lUpdateSummary = lBObj.getUpdateSummary();
        // An empty or missing update summary is replaced with the localized KB_NOT_AVAILABLE text,
        // so the field shows that text instead of nothing.
        if ( JavaUtil.isNullOrEmpty(lUpdateSummary) )
        {
            lUpdateSummary = oracle.apps.fnd.oam.sdk.util.BajaUtil.getResourceBundleString("KB_NOT_AVAILABLE", "oracle.apps.fnd.oam.resources.KbResourceBundle", lBjCntx);
        }
        wDD.put(KEY_UPDATE_SUMMARY, lUpdateSummary);

        lURL = getLaunchDocURL(lBjCntx, lPg, lBObj);
        wDD.put(KEY_VIEW_DOC_DEST, lURL);

      }
      catch(Exception ex)
      {
        Logger.println(ex, 3);
      }
      return(wDD);
  }

  // get the knowledge item for the document shown on the page
  private static CatalogKnowledgeItem getBObj(BajaContext bc, Page pg) throws Exception
  {
    String lOamLogCntx = oamLogCntx(clNm, "getBObj", bc);
    Logger.println(lOamLogCntx, "In", 1);
    CatalogKnowledgeItem lRv = getKnowledgeItemBObj(bc, pg);
    return(lRv);
  }

  /**
   * Reuses the cached item when present. On a cache miss a new item is created; on a page reload
   * the existing object is populated again in place. The apps connection for the target is
   * returned in the finally block even if populate throws. In that case nothing is recached and
   * the exception reaches the caller; otherwise the item is cached again with a 120000L timeout.
   */
  private  static CatalogKnowledgeItem getKnowledgeItemBObj(BajaContext bc,
                                                           Page pg) throws Exception
  {
    String lOamLogCntx = oamLogCntx(clNm, "getKnowledgeItemBObj", bc);
    Logger.println(lOamLogCntx, "In", 1);
    String lBOBJkey               = getBObjKey(bc, pg);
    CatalogKnowledgeItem lBObj = (CatalogKnowledgeItem)getCachedObject(bc,
                                       lBOBJkey);
    if ((lBObj == null) || isPageReloaded(bc))
    {
      String lAppsNm = pg.getProperty("target");
      if (lBObj == null)
      {
        Logger.println(lOamLogCntx, "lBObj == null", 1);
        Logger.println(lOamLogCntx, "lBOBJkey=" + lBOBJkey, 1);
        lBObj = new CatalogKnowledgeItem();
      }
      Connection lConn = getAppsDatabaseConnection(bc, lAppsNm);
      try
      {
        lBObj.populate(lConn, pg.getProperty("id"));
      }
      finally
      {
        returnAppsDatabaseConnection(bc, lConn);
      }
      setCachedObject(bc, lBOBJkey, lBObj,
                      120000L);
    }
    Logger.println(lOamLogCntx, "Out", 1);
    return lBObj;
  }

  /**
   * Builds the cache key from the page id, so id 123 gives KEY_KB_ACTIVITY followed by 123. A null
   * or empty id becomes NONE, so every page without an id shares one cached item.
   */
  private static String getBObjKey(BajaContext bc, Page pg)
  {
    String lActId = pg.getProperty("id");
    if (JavaUtil.isNullOrEmpty(lActId))
    {
      lActId = "NONE";
    }
    return(KEY_KB_ACTIVITY + lActId);
  }
}
