/*
 * Builds the data models for a page that shows knowledge-base catalog items as an HGrid tree
 * grouped by category, plus its header and a table of the page parameters. getCatalogData loads
 * the cached item list (getBObj) and the cached category type list, then prepareTreeData hangs
 * each item as a leaf under every one of its parent categories. _prepareCategoryNode builds each
 * category's ancestor chain recursively, using a cached hashtable keyed by category id so each
 * category gets one node; getCatalogData clears that hashtable before every build. doHGridEvent
 * turns the grid's expand, collapse and focus events into a client-state data proxy on the event
 * result.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.kb;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.oam.bobj.kb.CatalogCategory;
import oracle.apps.fnd.oam.bobj.kb.CatalogCategoryList;
import oracle.apps.fnd.oam.bobj.kb.CatalogCategoryTypeList;
import oracle.apps.fnd.oam.bobj.kb.CatalogKnowledgeItem;
import oracle.apps.fnd.oam.bobj.kb.KnowledgeItemList;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.SimpleTreeData;

/**
 * Model handler for a list of Knowledge repository assets for a category
 *
 */

public class KbCatalogItemsHandler extends KbBaseHandler
{
  public static final String RCS_ID =
    "$Header: KbCatalogItemsHandler.java 120.1 2005/07/15 20:01:49 devuser noship $";

  /**
   * Gates only the System.out traces in getHeaderData and getContextData; getCatalogData and
   * getBObj log through Logger regardless.
   */
  private static boolean DEBUG = false;

  /**
   * Prefix for every cache and session key below and the context for log lines; getCatalogData's
   * own clNm parameter shadows it, so that method names this field explicitly.
   */
  public static final String clNm =
    "oracle.apps.fnd.oam.servlet.ui.handlers.kb.KbCatalogItemsHandler";

  /**
   * Logging context for the reload and cache-hit messages written by getBObj.
   */
  private static final String LGCTX = "KBCIHANDLER";

  public static final String pgNm = "oam.cln.nodes";

  /**
   * Property name under which doHGridEvent stores the data proxy on the returned EventResult.
   */
  private static final String HGRID_SOURCE = "HGRID";

  //; OBJECT STORE KEYS
  private static final String SM_KEY_BOBJ =
    clNm + "SM_KEY_BOBJ";

  /**
   * Session key read as a Boolean by getBObj and removed on read, so one refresh request forces
   * exactly one reload of the item list.
   */
  public static final String SM_KEY_REFRESH =
    clNm + "SM_KEY_REFRESH";

  /**
   * A single fixed key, not combined with the category, so all category pages share one cached
   * nodes hashtable.
   */
  private static final String SM_KEY_NODES_HASH =
      clNm + "SM_KEY_NODES_HASH";

  /**
   * The category type code is appended to this, giving each category type its own cached type
   * list.
   */
  private static final String SM_KEY_CAT_TYPE =
      clNm + "SM_KEY_CAT_TYPE";

  /*; DATA OBJECT KEYS */

  //; Keys for nodes in HGrid
  public static final String KEY_DOC_ID = "doc_id";
  public static final String KEY_TYPE = "doc_type";
  public static final String KEY_ABSTRACT = "doc_abstract";
  public static final String KEY_LUD = "doc_lud";
  public static final String KEY_SCORE = "doc_score";
  /**
   * Set on a document node only when getLaunchDocURL returns a non-empty URL.
   */
  public static final String KEY_DOC_DEST = "doc_dest";
  //; node property keys
  public static final String KEY_DATA_RETRIEVED = "data_retrieved";
  /**
   * Category nodes get "N" and document nodes "Y", so the view-document link renders only on
   * leaves.
   */
  public static final String KEY_RENDER_VIEW_DOC = "renderViewDoc";
  /**
   * Holds a Boolean, and is put only when the item has a last-update-detected date; otherwise the
   * key is absent.
   */
  public static final String KEY_RENDER_NEW_ICON = "renderNewIcon";
  /**
   * Style class put on category nodes only.
   */
  public static final String KEY_STYLE_CLASS_KEY = "sc";

  /**
   * Present only when isMetalinkCredConfigured returns true.
   */
  public static final String KEY_REFRESH_DEST = "refresh_dest";
  /**
   * Always put by getCatalogData, defaulting to Boolean.FALSE.
   */
  public static final String KEY_RENDER_REFRESH_ICON =
    "render_refresh_icon";

  /**
   * Put only when the user can access KB_UPDATE_SUMMARY, while the summary image key is always put
   * with either the enabled or disabled icon.
   */
  public static final String KEY_SUMMARY_DEST = "summ_dest";
  public static final String KEY_SUMMARY_IMG = "summ_img";

  /**
   * Row keys used by getContextData: the localized parameter label under param, its value under
   * val, and the row set under params.
   */
  public static final String KEY_PARAM = "param";
  public static final String KEY_VAL = "val";
  public static final String KEY_PARAMS = "params";

  /**
   * Order here fixes the row order in getContextData, and every entry needs a resource key in
   * sRbKeyHash.
   */
  public static final String[] ALL_PARAMS =
    new String [] {"p_cat_type",
                   "p_cat_key"};

  /**
   * Maps each page parameter name to the resource bundle key of its display label.
   */
  private static final Hashtable sRbKeyHash = new Hashtable();
  static {
    sRbKeyHash.put("p_cat_type", "KB_CATEGORY_TYPE");
    sRbKeyHash.put("p_cat_key", "KB_CATEGORY_KEY");
  }

  /**
   * All behavior lives in static methods; an instance carries no state of its own.
   */
  public KbCatalogItemsHandler()
  {
  }

  //; handle hGrid events ...
  // @param bajaContext Baja context
  // @param page Page
  // @param event Page event
  // @return EventResult result
  public static EventResult doHGridEvent(BajaContext bajaContext,
                                         Page page,
                                         PageEvent event)
  {
    ClientStateHGridDataProxy dp = null;
    if (event != null)
    {
      // The grid posts its serialized expand state, the root node id and, for a toggle, the fully
      // qualified id of the clicked node.
      String state = event.getParameter("state");
      String nodeId =
        event.getParameter("root");
      String fullyQualNodeId =
        event.getParameter("node");

      // collapseAll builds the proxy with false and expandAll with true, focus uses the
      // two-argument form, and any other non-empty name is treated as a single-node toggle using
      // the node parameter.
      String eventName = event.getName();
      if (!JavaUtil.isNullOrEmpty(eventName))
      {
        // Collapse/expand events
        if (eventName.equals("collapseAll"))
        {
          dp = new ClientStateHGridDataProxy(state, nodeId, false);
        }
        else if (eventName.equals("expandAll"))
        {
          dp = new ClientStateHGridDataProxy(state, nodeId, true);
        }
        else if (eventName.equals("focus"))
        {
          dp = new ClientStateHGridDataProxy(state, nodeId);
        }
        else
        { // Toggle Expand/collapse
          dp = new ClientStateHGridDataProxy(state, nodeId, fullyQualNodeId);
        }
      }
      else
      { // ;Need Data
        // No event name means the grid only needs data, so an empty proxy is used.
        dp = new ClientStateHGridDataProxy();

      }
    }
    else
    { // ;Need Data
      dp = new ClientStateHGridDataProxy();
    }

    // Result stays on the same page and carries the proxy for the HGrid to read.
    EventResult result = new EventResult(page);
    result.setProperty(HGRID_SOURCE, dp);

    return result;
  }

  /**
   *  get catalog assets
   *
   *  @param uicontext rendering context
   *  @param name modelName
   *  @param clNm baja controller name
   *
   *  @return DataObject dictionary Data
   */

  public static DataObject getCatalogData(RenderingContext uicontext,
                                          String name, String clNm)
  {
    String methodName = "getCatalogData";
    Logger.println(oamLogCntx(KbCatalogItemsHandler.clNm, methodName, uicontext),
                   "In", 1);
    // Holds the caught exception so getDataMap receives it with whatever keys were already put
    // into docData before the failure.
    Exception ex = null;

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(uicontext);
    Page page = PageUtil.getDecodedPage(bajaContext,
                                   BajaRenderingContext.getPage(uicontext));
    DictionaryData docData = new DictionaryData();

    String target = "";
    String cat = "";

    try
    {
      target = PageUtil.getDecodedPageProperty(bajaContext, page,
                                               "target"); //; debug
      // The category type code; when it is empty getBObj throws and the method returns through the
      // catch.
      cat = page.getProperty("p_cat_type");

      getContainer(bajaContext);

      //; get catalog category list
      KnowledgeItemList catalogItemList = getBObj(bajaContext, page);

      //; Prepare category tree
      CatalogCategoryTypeList ctl =
          getCatalogCategoryTypeListBObj(bajaContext, page, cat);

      // Root label falls back to the raw type code and is replaced by the first type entry's name
      // when the list is non-empty and that name is non-empty; for example code X with type name Y
      // gives root text Y.
      String rootNodeText = cat;
      String text = "";
      if(!ctl.isEmpty()){
        text = ctl.get(0).
            getCategoryTypeName();
        if(!JavaUtil.isNullOrEmpty(text))
          rootNodeText = text;
      }

      // A new root is made on every call, so nodes from an earlier tree must not be reused under
      // it.
      SimpleTreeData rootNode = _createCategoryNode(bajaContext, page,
          rootNodeText);

      //; get nodes hash
      Hashtable treeNodesHash = getTreeNodesHash(bajaContext, page);
      // The hashtable is cached across requests; without clearing, categories would be found as
      // nodes already attached to an old root and never appear under the new one.
      treeNodesHash.clear(); //; start afresh!

      prepareTreeData(bajaContext, page, catalogItemList, treeNodesHash,
                      rootNode);

      //; return dictionary data
      docData.put("nodes", rootNode);
      // Stores what prepareDataRetrieved derives from the same item list that built the tree.
      docData.put(KEY_DATA_RETRIEVED,
                  prepareDataRetrieved(bajaContext, page, catalogItemList));

      //; Set Refresh Icon
      Boolean renderRefreshIcon = Boolean.FALSE;

      // The refresh destination is built only when this check passes, passing the category type
      // code for both category arguments.
      if(isMetalinkCredConfigured(bajaContext, page)){
        renderRefreshIcon = Boolean.TRUE;
        String refreshDest = getRequestRefreshURL(bajaContext, page, cat,
                                                  cat);
        docData.put(KEY_REFRESH_DEST, refreshDest);
      }

      docData.put(KEY_RENDER_REFRESH_ICON, renderRefreshIcon);

    }
    catch (Exception e)
    {
      // Logged at level 3 and not rethrown; the caller sees the failure only through the map built
      // by getDataMap.
      Logger.println(e, 3);
      ex = e;
    }

    return getDataMap(ex, docData);
  }

  /**
   * get catalog header data
   *
   *  @param uicontext rendering context
   *  @param name modelName
   *  @param clNm baja controller name
   *
   *  @return DataObject dictionary Data
   */

  public static DataObject getHeaderData(RenderingContext uicontext,
                                      String name, String clNm)
  {
    String methodName = "getHeaderData";
    if (DEBUG)
      Logger.systemOutPrintln("In:" + KbCatalogItemsHandler.clNm + "." + methodName);

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(uicontext);
    String headerText = null;

    // Unlike getCatalogData, the page is used without PageUtil.getDecodedPage; only the target
    // property is decoded.
    Page page = BajaRenderingContext.getPage(uicontext);
    String target = PageUtil.getDecodedPageProperty(bajaContext, page,
                                                    "target");

    ArrayMap outputMap = new ArrayMap(1);

    String message = BajaUtil.getResourceBundleString(
        "KB_EXTERNAL_RESOURCES_HEADER",
        "oracle.apps.fnd.oam.resources.KbResourceBundle", bajaContext);

    // Fills the message's first placeholder with the target; a null target is formatted by
    // MessageFormat as the text null.
    headerText = new MessageFormat(message).format(new Object[]{target});

    outputMap.put("header", headerText);

    return new DictionaryData(outputMap);
  }

  /**
   *  getContextData
   *
   *  @param uicontext rendering context
   *  @param name modelName
   *  @param clNm baja controller name
   *
   *  @return DataObject dictionary Data
   */
  public static DataObject getContextData(RenderingContext uicontext,
                                      String name, String clNm)
  {
    String methodName = "getContextData";

    if (DEBUG)
      Logger.systemOutPrintln("In:" + KbCatalogItemsHandler.clNm + "." + methodName);

    //; init variables
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(uicontext);
    Page page = BajaRenderingContext.getPage(uicontext);
    String target = PageUtil.getDecodedPageProperty(bajaContext, page,
                                                    "target"); //; debug

    //; loop through all params
    int numParams = 0;
    // First pass counts the non-empty parameters so the array can be sized exactly; it must skip
    // on the same test as the second pass or the indices would not match.
    for(int i=0; i< KbCatalogItemsHandler.ALL_PARAMS.length; i++){
      String pageParam = KbCatalogItemsHandler.ALL_PARAMS[i];
      String pageParamVal = page.getProperty(pageParam);
      if(JavaUtil.isNullOrEmpty(pageParamVal))
        continue;
      ++numParams;
    }

    //; create object that will hold all the params
    DataObject[] hashArr = new DataObject[numParams];

    //; populate the object ...
    int hashNum = 0;
    for(int i=0; i< KbCatalogItemsHandler.ALL_PARAMS.length; i++){
      String pageParam = KbCatalogItemsHandler.ALL_PARAMS[i];
      String pageParamVal = page.getProperty(pageParam);

      if(JavaUtil.isNullOrEmpty(pageParamVal))
        continue;

      ArrayMap paramMap = new ArrayMap(2);

      // Label comes from the bundle key mapped in sRbKeyHash, so the row shows a localized name
      // rather than the raw parameter name.
      paramMap.put(KEY_PARAM,
                   BajaUtil.getResourceBundleString(
                       (String) KbCatalogItemsHandler.sRbKeyHash.get(pageParam),
                       "oracle.apps.fnd.oam.resources.KbResourceBundle", bajaContext));

      paramMap.put(KEY_VAL, pageParamVal);

      // Logged at level 0 for each parameter that makes it into the table.
      Logger.println("ADDED PARAMETER: " + pageParam + " WITH VAL: " + pageParamVal,
                     0);

      hashArr[hashNum] = new DictionaryData(paramMap);
      hashNum = hashNum + 1;
    }

    // With no non-empty parameters this is an empty data set, not null.
    ArrayDataSet tbldtasr = new ArrayDataSet(hashArr);

    ArrayMap outputMap = new ArrayMap();
    outputMap.put(KEY_PARAMS, tbldtasr);

    return new DictionaryData(outputMap);

  }

  /*
   *  Prepare tree data for H-Grid
   */

  private static void prepareTreeData(BajaContext bajaContext, Page page,
                                      KnowledgeItemList catalogItems,
                                      Hashtable nodesHash,
      SimpleTreeData rootNode)
      throws Exception
  {
      //; loop through all catalog items
      //; note that some items will need to be repeated at several places
      //; hence care is taken to ensure that each category in the tree has an
      //; unique representation via nodesHash
    for (int itemCount = 0; itemCount < catalogItems.size(); itemCount++)
    {
      // Every entry must be a CatalogKnowledgeItem; any other type fails the cast and the
      // exception reaches getCatalogData's catch.
      CatalogKnowledgeItem item =
          (CatalogKnowledgeItem) catalogItems.get(itemCount);

      //; get parent list of current item
      CatalogCategoryList parents = item.getParentList();

      //; prepare item
      SimpleTreeData tdata = _prepareDocNode(bajaContext, page, item);

      //; add item as leaf node under each of its parents

      for (int parentNum = 0; parentNum < parents.size(); parentNum++)
      {
        CatalogCategory cat = parents.get(parentNum);

        //; create tree structure for current cat

        SimpleTreeData parentNode =
            KbCatalogItemsHandler._prepareCategoryNode(bajaContext, page, cat,
                                                       nodesHash, rootNode);

        //; add item to parent cat
        parentNode.addChild(tdata);
      }

    }
  }

  private static SimpleTreeData _prepareCategoryNode(
                                             BajaContext bajaContext,
                                             Page page,
                                             CatalogCategory cat,
                                             Hashtable nodesHash,
                                             SimpleTreeData rootNode)
  {
   // Category identity is type plus key, so the same category reached through different items or
   // parents maps to one hashtable entry.
   String nodeId = CatalogCategory.getId(cat.getCategoryType(),
                                         cat.getCategoryKey());

   SimpleTreeData treeNode = (SimpleTreeData) nodesHash.get(nodeId);

   // Only a category not yet in the hashtable is built; later calls return the existing node, so
   // each category is added to its parents once.
   if (treeNode == null)
   {
     treeNode = _createCategoryNode(bajaContext, page, cat.getCategoryName());

     CatalogCategoryList parentList = cat.getParentList();

     //; loop through all parents
     //; note that parent list could be empty for 'root' level categories


     if (parentList.size() > 0)
     {
        for (int parCount = 0; parCount < parentList.size(); parCount++)
        {
          CatalogCategory parent = parentList.get(parCount);
          // Recursion builds or finds the parent's own chain first, so ancestors exist before this
          // node is attached to them.
          SimpleTreeData parentNode = _prepareCategoryNode(bajaContext,
              page, parent, nodesHash, rootNode);
          parentNode.addChild(treeNode);
        }
      }
      else //; when no parents, then 'treeNode' is at root
      {
        // Categories with no parents hang directly under the root built in getCatalogData.
        rootNode.addChild(treeNode);
      }
      // Registered only after it is attached to every parent.
      nodesHash.put(nodeId, treeNode);
    }

    return treeNode;
  }

  private static SimpleTreeData _createCategoryNode(BajaContext bajaContext,
      Page page, String nodeText)
  {
    SimpleTreeData node = new SimpleTreeData();
    node.setText(nodeText);

    // Category nodes start expanded so the whole tree is visible on first render.
    node.setExpandable("expanded");
    node.put(KEY_RENDER_VIEW_DOC,"N");
    node.put(KEY_STYLE_CLASS_KEY,"OraInstructionTextStrong");
    return node;
  }

  private static SimpleTreeData _prepareDocNode(BajaContext bajaContext, Page page, CatalogKnowledgeItem item)
    throws Exception
  {
    SimpleTreeData data = new SimpleTreeData();
    // Leaf text is the item's abstract.
    data.setText(item.getAbstract());

    String docId = item.getDocId();

    data.put(KEY_DOC_ID, docId);


    //; LUD
    Date lud = item.getLastUpdatedDate();
    // Date is formatted through format with the page and context; no date means no last-updated
    // key.
    if (lud != null)
      data.put(KEY_LUD, format(lud, page, bajaContext));

    //; Render NEW icon?
    Date update_date = item.getLastUpdateDetectedDate();
    if(update_date != null){
      //; Get current date ...
      Date jsd = new Date();

      String target = page.getProperty("target");

      //; Get User Pref Value ...
      int user_pref_value =
          getDocUpdateIndicatorDays(bajaContext, page);

      //; Check date diff

      if((jsd.getTime() - update_date.getTime())
         <= (user_pref_value * 24L * 60 * 60 * 1000L)){
        data.put(KEY_RENDER_NEW_ICON, Boolean.TRUE);
      }else
        data.put(KEY_RENDER_NEW_ICON, Boolean.FALSE);
    }

    //;  Doc Dest
    String launchDest = getLaunchDocURL(bajaContext, page, item);

    if (!JavaUtil.isNullOrEmpty(launchDest))
    {
      data.put(KEY_DOC_DEST, launchDest);
    }

    //;  summary image
    ArrayMap paramsMap = new ArrayMap();

    // The document id is the only parameter passed to the summary page link.
    paramsMap.put("id", item.getDocId());
    if(canAccessPage(bajaContext, page, "KB_UPDATE_SUMMARY")){
      data.put(KEY_SUMMARY_IMG,
               BajaUtil.getPathForMedia(bajaContext,
                                        "detailsicon_enabled.gif"));


      data.put(KEY_SUMMARY_DEST,
               getNavLinkURL(bajaContext, page, "KB_UPDATE_SUMMARY", null,
                             paramsMap));

    }else
      data.put(KEY_SUMMARY_IMG,
               BajaUtil.getPathForMedia(bajaContext,
                                        "detailsicon_disabled.gif"));

    // Document nodes are leaves and cannot be expanded.
    data.setExpandable("no");

    //; document nodes render the view document link
    data.put(KEY_RENDER_VIEW_DOC,"Y");

    return data;
  }

  /*; NOTE Caches
   */

  private static Hashtable getTreeNodesHash(BajaContext bs, Page page)
  {
    String cacheKey = SM_KEY_NODES_HASH;

    Hashtable nodesHash = (Hashtable) getCachedObject(bs, cacheKey);
    if (nodesHash == null)
    {
      nodesHash = new Hashtable();
      // Two minutes in milliseconds; the hashtable is created and cached lazily on first use.
      long lifetime = 2L * 60 * 1000;

      setCachedObject(bs, cacheKey, nodesHash, lifetime);
    }
    return nodesHash;
  }

  private static CatalogCategoryTypeList
      getCatalogCategoryTypeListBObj(BajaContext bs, Page page, String cat)
      throws Exception
  {
    // Keyed per category type code, so each type's list is retrieved once and then cached.
    String cacheKey = SM_KEY_CAT_TYPE + cat;

    String target = page.getProperty("target");

    CatalogCategoryTypeList ctl =
        (CatalogCategoryTypeList) getCachedObject(bs, cacheKey);

    if(ctl == null){
      ctl = new CatalogCategoryTypeList();

      // The connection is for the target from the page, and the finally block returns it even when
      // retrieve throws.
      Connection dbconn = getAppsDatabaseConnection(bs, target);

      try {
        ctl.retrieve(dbconn, cat);
      } finally {
        returnAppsDatabaseConnection(bs, dbconn);
      }

      long lifetime = 2L * 60 * 1000;

      // Reached only after a successful retrieve, so a failed query leaves nothing cached.
      setCachedObject(bs, cacheKey, ctl, lifetime);
    }

    return ctl;
  }
   private static KnowledgeItemList getBObj(BajaContext bs, Page page)
    throws Exception
  {
    String methodName = "getBObj";
    String mycntx= oamLogCntx(clNm, methodName, bs);
    Logger.println(mycntx, "In", 1);

    String target = page.getProperty("target");

    //; container info used to build the BOBJ cache key
    Hashtable container = getContainer(bs);

    //; Determine category to be shown

    String cat = page.getProperty("p_cat_type");
    String catKey = page.getProperty("p_cat_key");

    // Without a category type no query is possible, so getCatalogData's catch receives this
    // exception.
    if(JavaUtil.isNullOrEmpty(cat))
      throw new Exception("Unable to determine Category Type");

    //;check for refresh request
    Boolean refResque = (Boolean)
        getSessionObject(bs, SM_KEY_REFRESH);
    if(refResque == null)
      refResque = Boolean.FALSE;
    else
      removeSessionObject(bs, SM_KEY_REFRESH);

    // Key built from the container's key plus the class-specific suffix; it does not include the
    // category code.
    String cacheKey =
      append((String) container.get("key"), SM_KEY_BOBJ);

    KnowledgeItemList catalogItemList =
      (KnowledgeItemList) getCachedObject(bs, cacheKey);

    // Re-queries when nothing is cached, the page was reloaded, a refresh was requested, or the
    // cached list is empty, so empty results are fetched again on every request.
    if( catalogItemList == null|| isPageReloaded(bs) ||
       refResque || catalogItemList.isEmpty() )
    {
      // An existing cached list object is reused for the reload; a new one is made only when none
      // was cached.
      if(catalogItemList==null)
      {
        Logger.println(LGCTX, "getBObj: NULL BOBJ", 0);
        catalogItemList  = new KnowledgeItemList();
      }

      Connection dbconn = getAppsDatabaseConnection(bs, target);

      try {
        // Fetches the items for the category key and type ordered by document last update date,
        // newest first.
        catalogItemList.retrieveForCategoryAll(dbconn, catKey, cat,
                                          "md.doc_last_update_date desc",
                                          2,
                                          -1);

        Logger.println(LGCTX, "called retrieveForCategoryAll", 0);
      } finally {
        returnAppsDatabaseConnection(bs, dbconn);
      }

      // Cached for 120000 ms, the same two minutes used by the other caches.
      setCachedObject(bs, cacheKey, catalogItemList, 120000L);
    }
    else
    {
      Logger.println(LGCTX, "getMetricBObj: Found existing BOBJ", 0);
    }

    Logger.println(mycntx, "Out", 1);

    return catalogItemList;
  }

}
