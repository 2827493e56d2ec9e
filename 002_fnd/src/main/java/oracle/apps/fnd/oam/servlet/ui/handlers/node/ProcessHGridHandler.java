/*
 * Builds and maintains a tree of services, service instances and processes running on one node,
 * shown in an HGrid under a root node. getDataTable loads the node's active processes into a
 * cached ProcessList. getMappedTree then turns them into SimpleTreeData nodes keyed by
 * ArrayMap-derived row keys and registers each node with an HGridContainer. That container, a
 * cached-item map and the HGrid data proxy all live in the page Hashtable from getContainer, so
 * expand/collapse state and row selections persist between requests. doHGridEvent handles later
 * expand, collapse and focus events: it first folds the posted selections into the container
 * through upDateSelection, then stores a fresh ClientStateHGridDataProxy.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.node;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.manager.views.ProcessList;
import oracle.apps.fnd.oam.bobj.manager.views.ProcessView;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.container.HGridContainer;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.handlers.services.ServiceProcHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.SimpleTreeData;

/**
 * This bean is a repository of business logic for Page and Region events.
 *
 */

public class ProcessHGridHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: ProcessHGridHandler.java 120.0 2005/05/07 10:06:37 builder noship $";
  /**
   * Only gates the input-size trace printed in getMappedTree.
   */
  private static boolean DEBUG = false;
  public static final String clNm ="oracle.apps.fnd.oam.handlers.services.ProcessHGridHandler";
  public static final String pgNm = "oam.service.icm.stopTrai";
  /**
   * Key under which doHGridEvent keeps the latest proxy in the page container, in addition to the
   * hGridProxy property on the event result.
   */
  public static final String HGRID_DATA_PROXY = "HGRID_DATA_PROXY";
  private static final String P_BOBJ = pgNm+".BOBJ";
  private static final String UIX_TABLE = "D_I_TBL";
  /**
   * Suffix appended to the container's "key" entry to form the cache key for the ProcessList, so
   * each container key gets its own business object.
   */
  public static String BOBJ_KEY = "DEBUG_INFO_BOB_KEY";
  /**
   * Tree-node attribute that setBasicProperties always writes as "false".
   */
  public static String SELECTION_DISABLED = "disabled";
  // Used to attach the Service Instance name to a manager.
  public static String NAME_SERVICE_INST =  "NAME_SERVICE_INST";
  public static String MGR_ID =  "MGR_ID";
  // Used to attach the short name of a manager to it
  public static String SHORT_NAME = "SHORT_NAME";
  // Used to attach the service id and manager ids to a process
  public static String SERVICE_ID =  "SERVICE_ID";
  /**
   * Holds the same string as SERVICE_ID, so both name one map entry.
   */
  public static String PROCESS_ID =  "SERVICE_ID";
  public static String SERVICE_NAME =  "SERVICE_NAME";
  // keys in a map's internal map used for cached Objects
  public static String MNGR_LIST_FOR_NODE = "MNGR_LIST_FOR_NODE";
  public static String MNGR_LIST_FOR_SERVICE = "MNGR_LIST_FOR_SERVICE";
  public static String MNGR_FOR_SERVICE_INST = "MNGR_FOR_SERVICE_INST";
  /**
   * Container key of the ArrayMap holding the raw list under ROOT plus the SERVICES, SERVICE_INSTS
   * and PROCESSES lookups filled during tree mapping.
   */
  public static String CACHED_ITEMS = "CACHED_ITEMS";
  public static String SERVICES = "SERVICES";
  public static String SERVICE_INSTS= "SERVICE_INSTS";
  public static String PROCESSES = "PROCESSES";
  /**
   * Container entry that upDateSelection discards once a selection change is registered.
   */
  public static String SELECTED_LIST_TO_STOP = "SELECTED_LIST_TO_STOP";
  /**
   * Key of the top tree node in the HGridContainer; in the page container the same key holds the
   * built SimpleTreeData root.
   */
  public static final String ROOT            = "ROOT" ;
  /**
   * Expansion states passed to setExpandable and used as fallback arguments when the
   * HGridContainer is asked for a node's state.
   */
  public static final String EXPANDED        = "expanded" ;
  public static final String COLLAPSED       = "collapsed" ;
  /**
   * Container key of the lazily created HGridContainer that tracks node expansion and selected
   * keys.
   */
  public static String HGRID_CONTAINER = "HGRID_CONTAINER";
  private static String STATUS = "status";
  private static String ACTUAL_PROCESSES = "actualProcess";
  private static String TARGET_PROCESSES = "targetProcess";
  private static int counter = 0;
  private static final int DEFAULT_SORT_COLUMN = -1;
  private static final boolean DEFAULT_SORT_ORDER = true;
  /**
   * Page property naming the node whose active processes getDataTable loads.
   */
  public static final String PPN_NODE_NAME = "nodeName";
  /**
   * Navigation key for the per-process link built in getMappedTree.
   */
  public static final String PROCESS_PAGE_KEY = "OAM_SRVC_PROC";

  /**
   * Handles the HGrid events (expand, collapse, focus) and builds the
   * HGrid data proxy for the result.
   * @param pageCtx
   * @param page      the page object
   * @param pageEvent the page event
   */
  public static EventResult doHGridEvent(BajaContext pageCtx, Page page,
      PageEvent pageEvent)
  {
    String funNm = oamLogCntx(clNm,"doHGridEvent",pageCtx);
    //**************************************************************************
    EventResult    result     = null;
    Logger.println(funNm,"In",0);
    ClientStateHGridDataProxy nodeProxy = null;

    try
    {
        // The page container carries the HGridContainer across requests, so the state changes
        // below outlive this event.
        Hashtable container = getContainer(pageCtx);
        // pageEvent may be null; then a default proxy is created
        if (pageEvent!=null)
        {
          // Selections posted with this event are recorded before any expansion change, so
          // re-rendered nodes report them as selected.
          upDateSelection(pageCtx,pageEvent,"SRV_TBL");
          HGridContainer hGridContainer = getHGridContainer(container);
          String viewportSize = pageEvent.getParameter("state");
          String rootParam    = pageEvent.getParameter("root");
          String nodeParam    = pageEvent.getParameter("node");
          String eventName    = pageEvent.getName() ;

          // Each recognised event name builds a proxy from the client's viewport state and root. A
          // name matching none of them leaves nodeProxy null; the Hashtable put below then throws
          // NullPointerException, and the catch turns that into an error page.
          if ( eventName.equals("collapseAll"))
          {
            // The HGridContainer records the collapse for later renders. The proxy's third
            // argument false marks a collapse-all; true in the next branch marks an expand-all.
            hGridContainer.setAllNodeCollapsed() ;
            // last parameter is a flag indicating
            // the expanded state change. For expandAll/collapseAll.
            nodeProxy = new ClientStateHGridDataProxy(viewportSize,
                                                      rootParam   ,
                                                      false
                                                     );
          }
          else if ( eventName.equals("expandAll"))
          {
            hGridContainer.setAllNodeExpanded() ;
            nodeProxy = new ClientStateHGridDataProxy(viewportSize,
                                                      rootParam   ,
                                                      true
                                                     );
          }
          else if(eventName.equals("focus"))
          {
            nodeProxy = new ClientStateHGridDataProxy(viewportSize,
                                                      rootParam
                                                     );
          }
          else if ( eventName.equals("expand"))
          {
            //return a sub tree
            int opType = getNodeIndex(nodeParam);
            // The node parameter's leading index minus the root offset gives the row position in
            // the posted table. For node "5,1" and root "3", getNodeIndex returns 5 and the row
            // index is 2, and the key posted for that row is marked expanded. rootParam must be a
            // plain integer or parseInt throws.
            int startNodeIndex=opType - Integer.parseInt(rootParam);

            hGridContainer.setNodeExpanded(
                                          getSelectedKeyStr(pageCtx,
                                                            pageEvent,
                                                            startNodeIndex)
                                          );
            nodeProxy = new ClientStateHGridDataProxy(viewportSize  ,
                                                      rootParam     ,
                                                      nodeParam);
          }
        }
        else
        {
          // Without an event no state is changed and a default proxy is stored.
          nodeProxy = new ClientStateHGridDataProxy();
        }

        result = new EventResult(page);
        // The proxy is kept in the container and exposed as the hGridProxy property of the result.
        container.put(HGRID_DATA_PROXY,nodeProxy);
        result.setProperty("hGridProxy",nodeProxy);
    }
    catch(Exception e)
    {
        Logger.println(e,3);
        // Any failure, including a non-numeric parameter, returns an error page carrying the
        // exception message.
        result = createErrorPage(pageCtx,e.getMessage());
    }
    finally
    {
        Logger.println(funNm,"Out",0);
    }

    return result;
  }

  /**
   * This methods gets the destination URLs for the links from the process
   * page
   * @return A DataDictionary containing other proc link values keyed on
   *         FORMS_RP and JSRV_PROC
   */
  public static DataObject getOtherProcLink(
    RenderingContext context,
    String           bobjKey,
    String           key)
  {
    String funNm = oamLogCntx(clNm,"getOtherProcLink",context);
    Logger.println(funNm,"In",0);

    // Get the Baja context and page from the rendering context
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page        page        = BajaRenderingContext.getPage(context);

    // Get the target
    String target = page.getProperty("target");

    // Build a map
    ArrayMap linkParams = new ArrayMap(1);
    // Both links carry only the page's target property as a parameter.
    linkParams.put("target",target);

    // The link destinations are hard coded here
    String formsLink = getNavLinkURL(bajaContext,page,
    "FORMS_RUNTIME_PROC","NODE_STATUS.FORMS_RP",linkParams);
    String jServLink = getNavLinkURL(bajaContext,page,
    "JSERV_SUMM","NODE_STATUS.JSERV_PROC",linkParams);

    ArrayMap linkMap = new ArrayMap(2);
    linkMap.put("FORMS_RP",formsLink);
    linkMap.put("JSRV_PROC",jServLink);

    // The dictionary exposes the two URLs under FORMS_RP and JSRV_PROC.
    return new DictionaryData(linkMap);
  }

  /**
   * This method is the initial population for the HGrid by setting up the tree structure.
   * @param context
   * @param bobjKey
   * @param key
   * @return DictionaryData for expression binding
   */
  public static DataObject getDataTable(RenderingContext context, String bobjKey, String key)
  {
    String funNm = oamLogCntx(clNm,"getDataTable",context);
    SimpleTreeData root = null;
    Exception      ex   = null;
    Logger.println(funNm,"In",0);
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);

    try
    {
      // The states needs to be decoded
      Page page = BajaRenderingContext.getPage(context);
      // Page properties must be decoded before the nodeName and target properties are read below.
      PageUtil.decodePageProperties(bajaContext,page);
      ProcessList bObj = getBObj(bajaContext, page);

      // Populate the list with the information
      Connection appsCon = getAppsDatabaseConnection(context,bObj.getAppsName());
      try
      {
        // The cached ProcessList is refilled from the database on every call for the node named by
        // nodeName. The finally block returns the connection even when the query fails.
        bObj.populateActiveProcessListForNode(appsCon,
                                              page.getProperty(PPN_NODE_NAME));
      }
      finally
      {
        returnAppsDatabaseConnection(context, appsCon);
      }

      Hashtable container = getContainer(bajaContext);

      // Get the list from the business object
      Vector processList = bObj.getList();

      //get the flags if view auditsid or processes page should be disabled
      DataObject customzation = NodeStatusHandler.getFunctionsCustomization(context,bobjKey, key);
      // The disabled flags land in getMappedTree's showViewProc and showViewAudsid parameters, so
      // there a FALSE value means the function is enabled.
      Boolean viewProcDisabled   = (Boolean)customzation.selectValue(context, makeFunctionDisableKey(
                                                                "NODE_STATUS.VIEW_PROC"));
      Boolean viewAudsidDisabled = (Boolean) customzation.selectValue(
          context,makeFunctionDisableKey("NODE_STATUS.VIEW_AUDSID"));

      // Get the mapped tree
      root = getMappedTree(processList,
                           bajaContext,
                           page,
                           page.getProperty("target"), viewAudsidDisabled, viewProcDisabled);
      // The built root is also kept in the page container under ROOT.
      container.put(ROOT,root);

    }
    catch(Exception e)
    {
      Logger.println(e,3);
      // The exception is kept rather than rethrown. getDataMap receives both it and the root,
      // which stays null when the failure came before mapping.
      ex = e;
    }

    // Create a map with the root in it
    DataObject result = getDataMap(ex,root);

    Logger.println(funNm,"Out",0);

    return result;
  }

  /**
   * Returns a node index as an int given a simplified string.
   */
  public static int getNodeIndex(String rootParam)
  {
    // Returns -1 for a null or empty argument.
    int opType = -1;
    String indexStr = "";

    if(!JavaUtil.isNullOrEmpty(rootParam))
    {
       indexStr = rootParam ;
       int indx_ = indexStr.indexOf(",");

       // Only the part before the first comma counts: "5,1" gives 5 and "7" gives 7. A string
       // starting with a comma, or containing non-digits, makes parseInt throw
       // NumberFormatException.
       if(indx_ > 0)
         indexStr = indexStr.substring(0,indx_);

      opType = Integer.parseInt(indexStr) ;
    }

    return opType;
  }

  /**
   * Returns the cached business object, creating and caching a new one
   * when none is cached yet.
   * @param pageCtx
   * @param page
   * @return The bean used by the handler.
   * @throws Exception
   */
  protected static ProcessList getBObj(BajaContext pageCtx,
      Page page) throws Exception
  {
    String funNm = oamLogCntx(clNm,"getBObj",pageCtx);
    Logger.println(funNm,"In",0);

    Hashtable container = getContainer(pageCtx);
    // The cache key combines the container's "key" entry with BOBJ_KEY, so calls sharing a
    // container share one ProcessList.
    String bObjKey = append((String)container.get("key"), BOBJ_KEY);
    ProcessList bObj = (ProcessList) getCachedObject(pageCtx, bObjKey);

    // make sure that you are not
    // new an e-object each time
    if (bObj == null)
    {
      String target = page.getProperty("target");

      bObj = new ProcessList();

      // Update the cache so that other page will get the same data
      setCachedObject(pageCtx, bObjKey, bObj, 120000);//time is num of ms
    }

    Logger.println(funNm,"Out",0);

    return bObj;
  }

   /**
    * Creates a map tree of services to service instances to processes
    * @param resultVec
    * @param pageCtx
    * @param page
    * @param target
    * @param showViewAudsid
    * @param showViewProc
    * @return the root of the tree
    */
  private static SimpleTreeData getMappedTree(List    resultVec,
                                              BajaContext pageCtx,
                                              Page          page,
                                              String      target,
                                              Boolean showViewAudsid,
                                              Boolean showViewProc
                                              )
      {
    String  funNm = oamLogCntx(clNm,"getMappedTree",pageCtx);

    Logger.println(funNm,"In",0);
    // Locale-specific bundle that ServiceProcHandler uses when it sets each process node's
    // properties.
    Locale locale =  pageCtx.getLocaleContext().getLocale();
    ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", locale);
    int start   = 0;
    // set start and end for the data
    int end = resultVec.size() ;
    if(DEBUG) Logger.systemOutPrintln("Input List Size:" + end) ;
    SimpleTreeData serviceObj = null;
    Hashtable services = new Hashtable();
    Hashtable instances = new Hashtable();
    Hashtable container = getContainer(pageCtx);
    HGridContainer hGridContainer = getHGridContainer(container);
    SimpleTreeData dataObj = new SimpleTreeData();
    // The root is labelled from the NodeResourceBundle "SERVICES" string, and its expansion state
    // comes from the HGridContainer with EXPANDED passed as the fallback.
    setBasicProperties(dataObj,
        BajaUtil.getResourceBundleString("SERVICES", 
            "oracle.apps.fnd.oam.resources.NodeResourceBundle", pageCtx), 
        hGridContainer.getExpandedState(ROOT, EXPANDED),null,ROOT,
        hGridContainer);  
    hGridContainer.addNode(ROOT, dataObj, true);

    ArrayMap cachedItems = getCachedItemContainer(container);
    // The raw list is cached under ROOT. SERVICES is removed because upDateCacheList appends to
    // its per-service lists, which would otherwise collect duplicate views across renders;
    // SERVICE_INSTS and PROCESSES entries are overwritten per key.
    cachedItems.put(ROOT,resultVec);
    cachedItems.remove(SERVICES);
    
    SimpleTreeData insObj = null;
    for(int i = start ; i < end ; i++)
    {
        ProcessView views = (ProcessView) resultVec.get(i);
        String serviceType = views.getServiceName();
        // Keys are built from nested ArrayMaps, so a process key contains its instance fields and
        // an instance key contains its service fields. Two instances with equal manager data under
        // different services therefore get distinct keys.
        String serviceKey = toStringForRowKey(pageCtx, getServiceKey(views)); 
        String instanceKey = toStringForRowKey(pageCtx, getServiceInstKey(views)); 
        String processKey = toStringForRowKey(pageCtx, getProcessKey(views));
        // This is from the mangers of a node page.
        // the id is the serice id not the id column in fnd tables.
        
        upDateCacheList(serviceKey, 
                        instanceKey, 
                        processKey, views, container);
        // Each view becomes one leaf labelled with its manager SPID, with no expandable state set.
        SimpleTreeData depObj = new SimpleTreeData();
        setBasicProperties(depObj,
            views.getManagerSPID(), null, null, processKey,hGridContainer);
        ArrayMap paramMap = new ArrayMap(3);
        paramMap.put("target", target);
        // The link parameters carry the concurrent queue id under MGR_ID, whereas the instance key
        // stores the manager id under that name.
        paramMap.put("id", String.valueOf(views.getServiceId()));
        paramMap.put("APP_ID", String.valueOf(views.getManagerAppID()));
        paramMap.put("MGR_ID", String.valueOf(views.getConcurrentQID()));
        // The process link is set only when the VIEW_PROC disabled flag is exactly Boolean.FALSE;
        // null or TRUE leaves the leaf without a destination.
        if(Boolean.FALSE.equals(showViewProc))
        {
        depObj.setDestination(getNavLinkURL(pageCtx, page, 
            PROCESS_PAGE_KEY, "NODE_STATUS.VIEW_PROC", paramMap));  
        }
        
        hGridContainer.addNode(processKey, depObj, false);
        //set view audisid link
        ServiceProcHandler.setProcessProperties(pageCtx, page, rb, 
            depObj, views, target,showViewAudsid);
        // Grouping goes through the local instances and services tables, so input rows need not be
        // sorted. The first row seen for an instance creates it and attaches it to its service;
        // later rows only add leaves.
        insObj = (SimpleTreeData) instances.get(instanceKey);        
        if(insObj == null)
        {
          String exState = null;

          // The fallback state comes from the instance's first row: service id 0 gives expanded,
          // any other id collapsed. A new service takes the fallback of its first instance, so a
          // service whose first row has id 0 opens expanded while a later instance with id 3 opens
          // collapsed.
          if (views.getServiceId() == 0)
          {
            exState = EXPANDED;
          }
          else
          {
            exState = COLLAPSED;
          }
          String insExpState = hGridContainer.getExpandedState(instanceKey, exState);
          insObj = new SimpleTreeData();
          instances.put(instanceKey, insObj);
          setBasicProperties(insObj,
              views.getManagerName(), insExpState, null, instanceKey,hGridContainer);        
          hGridContainer.addNode(instanceKey, instanceKey, true);
          serviceObj = (SimpleTreeData) services.get(serviceKey);
          if (serviceObj ==  null)
          {
              String serExpState = hGridContainer.getExpandedState(serviceKey, exState);
              serviceObj = new SimpleTreeData();
              services.put(serviceKey, serviceObj);
              String serviceTypeString = views.getServiceName(); 
              setBasicProperties(serviceObj,
                  serviceTypeString, serExpState, null, serviceKey,hGridContainer);
              hGridContainer.addNode(serviceKey, serviceObj, true);
              serviceObj.setText(serviceTypeString);
              dataObj.addChild(serviceObj);
          }
          // Attaching happens only for a new instance, so each instance appears once under its
          // service.
          serviceObj.addChild(insObj);
        }
        insObj.addChild(depObj);
    }
               
    Logger.println(funNm,"Out",0);

    return dataObj;
  }

  /**
   * Fills the common attributes of a tree node: text, optional expandable state and style, its row
   * key, and a SELECTION_DISABLED entry that is always "false". "isSelected" becomes "true" only
   * when the HGridContainer holds the key among its selected keys, so selections survive
   * rebuilding the tree.
   */
  private static void setBasicProperties(SimpleTreeData dataObj, String text, 
      String expandable, String style, String key, HGridContainer container )
  {
    dataObj.setText(text);
    if (expandable != null)
    {
      dataObj.setExpandable(expandable);
    }
    if (style != null)
    {
    dataObj.put("style",style);
    }
    dataObj.put("key", key);
    String key_Disabled = "false";
    dataObj.put(SELECTION_DISABLED, key_Disabled);
    if (container.hasInSelectedKeys(key))
    {
      key_Disabled = "true";      
    }
    dataObj.put("isSelected", key_Disabled);       
  }  
  
  /**
   * Reads the row key posted for row i of the table named by the "source" parameter; with source
   * "SRV_TBL" and i 2, the parameter read is "SRV_TBL:key:2".
   */
  public static String getSelectedKeyStr(BajaContext pageCtx, 
      PageEvent pageEvent, int i)
  {
      String tableBase = pageEvent.getParameter("source");
      return pageEvent.getParameter(tableBase+":"+"key"+":"+ i);
  }
  
  /**
   * Returns the container's HGridContainer, creating and storing one on first use, so every caller
   * with the same container shares one expansion and selection state.
   */
  public static HGridContainer getHGridContainer(Hashtable container)
  {
    HGridContainer result = (HGridContainer)container.get(HGRID_CONTAINER);
    if (result==null)
    {
     result = new HGridContainer();
     container.put(HGRID_CONTAINER, result);
    }
    return result;      
  }
    
  /**
   * Synchronises the HGridContainer's selected keys with the posted table. Each posted row-key
   * parameter is added when its name is among the selected rows of tableBase, and removed
   * otherwise.
   */
  public static void upDateSelection(BajaContext pageCtx, PageEvent pageEvent, 
      String tableBase)  
  {
    String funNm = oamLogCntx(clNm,"upDateSelection",pageCtx);
    Logger.println(funNm,"In",0);
    Hashtable container = getContainer(pageCtx);
    HGridContainer hGridContainer = getHGridContainer(container);
    ArrayList selectedRows = null;
    ArrayMap SIDKeys = getParamsValuesByNamesAs(pageCtx, pageEvent, "key");
    selectedRows = OAMHandler.getSelectedRowsIndexs(pageCtx, pageEvent, tableBase);
    Enumeration parmKeys = SIDKeys.keys();
    boolean isSet = false;
    boolean isNeedToCleanUp = false;
    // SELECTED_LIST_TO_STOP is dropped at most once, the first time an add or remove call returns
    // true.
    if (container.get(SELECTED_LIST_TO_STOP) != null)
    {
        isNeedToCleanUp = true;            
    }
    while (parmKeys.hasMoreElements())
    {
      String paramKey = (String) parmKeys.nextElement();
      String key = (String) SIDKeys.get(paramKey);
	if (selectedRows.contains(paramKey))
      {    
            isSet = hGridContainer.addToSelectedKeys(key);
      }            
      else
      {
        isSet = hGridContainer.removeFromSelectedKeys(key);
      }             
      if (isSet && isNeedToCleanUp == true)
        {         
            isNeedToCleanUp = false;
            container.remove(SELECTED_LIST_TO_STOP);
        }
    }
    Logger.println(funNm,"Out",0);
  }
  
  /**
   * Lazily creates the ArrayMap stored under CACHED_ITEMS.
   */
  private static ArrayMap getCachedItemContainer(Hashtable container)
  {
      ArrayMap result = (ArrayMap)container.get(CACHED_ITEMS);
      if (result == null)
      {
          result = new ArrayMap();
          container.put(CACHED_ITEMS, result);
      }
      return result;
  }
  
  /**
   * Records one view in three lookups. SERVICES maps a service key to the list of all its views,
   * appended in input order. SERVICE_INSTS and PROCESSES each map a key to a single view, and the
   * last one seen wins.
   */
  private static void upDateCacheList(String serviceKey, 
                                      String serviceInsKey, 
                                      String processIdKey, 
                                      ProcessView views, 
                                      Hashtable container)
  {
      ArrayMap cachedItems = getCachedItemContainer(container);
      ArrayMap col = (ArrayMap)cachedItems.get(SERVICES);
      if (col == null)
      {
          col = new ArrayMap();
          cachedItems.put(SERVICES, col);
      }
      ArrayList qArray = (ArrayList)col.get(serviceKey);
      if (qArray == null)
      {
          qArray  = new ArrayList();
          col.put(serviceKey, qArray);
      }
      qArray.add(views);
      
      col = (ArrayMap)cachedItems.get(SERVICE_INSTS);
      if (col == null)
      {
          col = new ArrayMap();
          cachedItems.put(SERVICE_INSTS, col);
      }
      col.put(serviceInsKey, views);    
      
      col = (ArrayMap)cachedItems.get(PROCESSES);
      if (col == null)
      {
          col = new ArrayMap();
          cachedItems.put(PROCESSES, col);
      }
      col.put(processIdKey, views);   
  }
  
  /**
   * Starts from a fresh service key and adds the manager name, application id and manager id.
   */
  public static ArrayMap getServiceInstKey(ProcessView processView)
  {
     
      ArrayMap serviceIKey = getServiceKey(processView);
      serviceIKey.put(NAME_SERVICE_INST, processView.getManagerName());
      serviceIKey.put("APP_ID", String.valueOf(processView.getManagerAppID()));
      serviceIKey.put(MGR_ID,String.valueOf(processView.getManagerID()));
      return serviceIKey;
  }

  public static ArrayMap getServiceKey(ProcessView processView)
  {
      ArrayMap result = new ArrayMap();
      // SERVICE_ID holds the service type from getmServiceType, not getServiceId, stored as a
      // string.
      result.put(SERVICE_ID,String.valueOf(processView.getmServiceType()));
      result.put(SERVICE_NAME,String.valueOf(processView.getServiceName()));
      return result;
  }
  
  public static ArrayMap getProcessKey(ProcessView processView)
  {
      ArrayMap result = getServiceInstKey(processView);
      // Because PROCESS_ID is the same string as SERVICE_ID, the SPID replaces the service-type
      // value in the returned map rather than adding an entry.
      result.put(PROCESS_ID,processView.getManagerSPID());
      return result;
  }
}
