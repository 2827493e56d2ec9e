/*
 * Builds a three-level hierarchical grid of concurrent managers (node, service, service instance)
 * from which a user picks instances to stop. getDataTable reloads a cached ManagerList and hands
 * its managers to getMappedTree. getMappedTree turns them into tree rows and indexes each manager
 * by node, service and instance key in the cached items of the container from getContainer.
 * doHGridEvent handles expand, collapse and focus events, after folding the posted checkboxes into
 * the HGridContainer's selected keys through upDateSelection. getListToStop resolves those
 * selected keys into managers and keeps the result until a selection change drops it.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBase;
import oracle.apps.fnd.oam.bobj.manager.views.ManagerList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.container.HGridContainer;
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
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.SimpleTreeData;

public class ICMStopTrainSITableHandler extends OAMHandler {
  public static final String RCS_ID =
    "$Header: ICMStopTrainSITableHandler.java 120.1 2008/01/11 12:47:58 jsmith ship $";
  public static final String clNm =
    "oracle.apps.fnd.oam.handlers.services.ICMStopTrainSITableHandler";
  public static final String pgNm  = "oam.service.icm.stopTrai";
  /**
   * Container key under which doHGridEvent stores the latest grid data proxy.
   */
  public static final String HGRID_DATA_PROXY = "HGRID_DATA_PROXY";
  private static final String P_BOBJ  = pgNm + ".BOBJ";
  private static final String UIX_TABLE = "D_I_TBL";

  /**
   * Suffix appended to the container's "key" entry to form the cache key of the ManagerList in
   * getBObj.
   */
  public static String BOBJ_KEY = "DEBUG_INFO_BOB_KEY";
  /**
   * Row attribute that setBasicProperties sets to "false" on every row, so no row's checkbox is
   * disabled.
   */
  public static String SELECTION_DISABLED = "disabled";
  public static String NAME_SERVICE_INST = "NAME_SERVICE_INST";
  public static String MGR_ID = "MGR_ID";
  public static String SHORT_NAME = "SHORT_NAME";
  public static String SERVICE_ID = "SERVICE_ID";
  public static String SERVICE_NAME = "SERVICE_NAME";
  public static String MNGR_LIST_FOR_NODE = "MNGR_LIST_FOR_NODE";
  public static String MNGR_LIST_FOR_SERVICE = "MNGR_LIST_FOR_SERVICE";
  public static String MNGR_FOR_SERVICE_INST = "MNGR_FOR_SERVICE_INST";
  /**
   * Container key of the ArrayMap holding the full manager list under ROOT and the node, service
   * and instance indexes built by upDateCacheList.
   */
  public static String CACHED_ITEMS = "CACHED_ITEMS";
  public static String SERVICES = "SERVICES";
  public static String SERVICE_INSTS = "SERVICE_INSTS";
  /**
   * Container key of the computed stop list: getListToStop fills it and upDateSelection removes it
   * when the selection changes.
   */
  public static String SELECTED_LIST_TO_STOP = "SELECTED_LIST_TO_STOP";
  
  
  
  
  /**
   * Key of the top row; selecting it makes getListToStop return the whole loaded list.
   */
  public static final String ROOT = "ROOT";
  public static final String EXPANDED = "expanded";
  public static final String COLLAPSED = "collapsed";

  /**
   * Container key of the HGridContainer that keeps expanded states, rows and selected keys between
   * events.
   */
  public static String HGRID_CONTAINER = "HGRID_CONTAINER";

  /**
   * Row attribute names for the status image and the running and maximum process counts.
   */
  private static String STATUS = "status";
  private static String ACTUAL_PROCESSES = "actualProcess";
  private static String TARGET_PROCESSES = "targetProcess";

  // default values for sorting the table
  private static final int DEFAULT_SORT_COLUMN = -1;
  private static final boolean DEFAULT_SORT_ORDER =true;

  private static boolean DEBUG = false;
  
  private static int counter = 0;

  
  
  /**
   * Returns the page with a new ClientStateHGridDataProxy, also stored under HGRID_DATA_PROXY; any
   * exception is logged and turned into an error page.
   */
  public static EventResult doHGridEvent(BajaContext bajaContext, Page page, PageEvent pe){
	   final String mName =
	      oamLogCntx(clNm, "doHGridEvent", bajaContext);
	   Logger.println(mName, "In", 0);
		ClientStateHGridDataProxy gridProxy=null;
		EventResult result=null;
	    try {
	    	Hashtable container   = getContainer(bajaContext);
	    	if(pe != null) {
	    		// Selection is merged first, so checkbox changes on the posted rows are recorded
	    		// whatever the event is.
	    		upDateSelection(bajaContext, pe, "SRV_TBL");
		    	HGridContainer hgcon = getHGridContainer(container);
		    	String state =pe.getParameter("state");//Required for client-persisted state
		    	String root =pe.getParameter("root");//the initial offset of the Hybrid Grid
		    	String node =pe.getParameter("node");//what to expand
		    	String peName = pe.getName();
		    	if (peName.equals("collapseAll")) {
		    		hgcon.setAllNodeCollapsed();
		    		gridProxy=new ClientStateHGridDataProxy(state,root,false);
		        } else if (peName.equals("expandAll")) {
		        	hgcon.setAllNodeExpanded();
		        	gridProxy = new ClientStateHGridDataProxy(state,root,true);
		        } else if(peName.equals("focus")){
		          gridProxy =  new ClientStateHGridDataProxy(state,root);
		        } else if (peName.equals("expand")){
		        	// The posted node index is absolute, while row key parameters are numbered
		        	// from the grid's offset: node "7,3" with root "5" gives 7 - 5 = 2, so the key
		        	// is read from "<source>:key:2".
		        	int currentNodeExpand =getNodeIndex(node);
		        	int nodeIndexToExpand =currentNodeExpand - Integer.parseInt(root);
		        	hgcon.setNodeExpanded(getSelectedKeyStr(bajaContext, pe, nodeIndexToExpand));
		        	gridProxy = new ClientStateHGridDataProxy(state,root,node);
		        }
	    	} else {
	    		gridProxy =new ClientStateHGridDataProxy();
	    	}
	        result =  new EventResult(page);
	        container.put(HGRID_DATA_PROXY ,gridProxy);
	        result.setProperty("hGridProxy", gridProxy);
	    } catch (Exception e) {
	        Logger.println(e, 3);
	        result = createErrorPage(bajaContext,e.getMessage());
	      } finally {
	        Logger.println(mName, "Out", 0);
	        return result;
	      }	  
  }
  

  /**
   * Reloads the cached ManagerList from the database, rebuilds the tree, stores it under "ROOT" in
   * the container and adds a header. A failure is kept and passed to getDataMap with the root
   * built so far, which is null if getMappedTree never returned.
   */
  public static DataObject getDataTable(RenderingContext rContext, String a,
                                        String b) {
    final String mName =
      oamLogCntx(clNm, "getDataTable", rContext);
    Logger.println(mName, "In", 0);
    Exception portletException   = null;
    SimpleTreeData root          = null;
    BajaContext ctx = BajaRenderingContext.getBajaContext(rContext);

    try {
      Page page = BajaRenderingContext.getPage(rContext);
      
      // Runs before getBObj, which reads the page's "target" property.
      PageUtil.decodePageProperties(ctx, page);      
      //us the decoded properties...
      ManagerList bobj = getBObj(ctx, page);
      //load the latest data
      Connection dbConnection = getAppsDatabaseConnection(rContext,
                                                              bobj.getAppsName());
      // The connection is returned in finally, so a failing load still hands it back.
      try {
      bobj.populateListForSelectiveStopICM(dbConnection);   
      } finally {
      returnAppsDatabaseConnection(rContext,dbConnection);
      }

      Hashtable container = getContainer(ctx);

      root             = getMappedTree(bobj.getList(), ctx, page);
      container.put("ROOT", root); 
      
     } catch (Exception e) {
      Logger.println(e, 3);
      portletException = e;
    }
    
    DictionaryData dd =
      getDataMap(portletException, root);
   
    //Set the table header
    dd.put("header",BajaUtil.getResourceBundleString("SELECT_SRV_INST_TO_STOP", "oracle.apps.fnd.oam.resources.ServiceResourceBundle",ctx));
    Logger.println(mName, "Out", 0);

    return dd;
  }

  /**
   * Returns the number before the first comma, or the whole string parsed when there is no comma;
   * null or empty gives -1. "12,4" gives 12 and "9" gives 9, but a comma at position 0 isn't
   * stripped, so ",4" reaches parseInt whole and throws NumberFormatException.
   */
  public static int getNodeIndex(String nodeIndex) {
	  int index = -1;
	  if(! JavaUtil.isNullOrEmpty(nodeIndex)) {
		  String min =nodeIndex;
		  int loc =-1;
		  loc = nodeIndex.indexOf(",");
		  if(loc >0) {
			   min = min.substring(0,loc);
		  }
		  index= Integer.parseInt(min);		  
	  }
	 return index;
  }
  

  /**
   * Returns the ManagerList cached under the container's "key" entry plus BOBJ_KEY; when none is
   * cached it creates one for the page's "target" property and caches it with a timeout of 120000.
   * Loading its data is left to the caller.
   */
  protected static ManagerList getBObj(BajaContext ctx, Page page
                                      ) throws Exception {
    final String mName = oamLogCntx( clNm, "getBObj", ctx);
    Logger.println(mName, "In", 0);
    ManagerList bobj    = null;
    Hashtable container = getContainer(ctx);
    String mapKey           = (String)container.get("key");
    String cacheKey         = append(mapKey, BOBJ_KEY);

    bobj =(ManagerList)getCachedObject(ctx, cacheKey);
   
    if (bobj == null) {
      String appsTarget = page.getProperty("target");
      bobj          = new ManagerList(appsTarget);
      long timeout = 120000L;
      setCachedObject(ctx, cacheKey, bobj, timeout);
    }

    Logger.println(mName, "Out", 0);
    return bobj;
  }

  /**
   * Builds the tree ROOT, node, service, service instance, with one instance row per manager.
   * Service rows are made once per service key and node rows once per node key, tracked in the two
   * local tables. Each row registers in the HGridContainer under its key and takes its stored
   * expanded state, defaulting to expanded for ROOT and nodes and collapsed for services.
   */
  private static SimpleTreeData getMappedTree(List filledMngrList,
                                  BajaContext bjContext, Page page) {
    final String mName =
      oamLogCntx( clNm, "getMappedTree", bjContext);
    Logger.println(mName, "In", 0);
    int listSize = filledMngrList.size();
    if(DEBUG) {
        Logger.systemOutPrintln("Input List Size:" + listSize);
    }
    ConcManagerBase mngr;
    Hashtable serviceTypeMap = new Hashtable();
    Hashtable nodeList = new Hashtable();

    Hashtable container         = getContainer(bjContext);
    HGridContainer hgcon = getHGridContainer(container);
    String rootStyle =null;
    SimpleTreeData treeRoot = new SimpleTreeData();
    setBasicProperties(treeRoot, BajaUtil.getResourceBundleString("NODE","oracle.apps.fnd.oam.resources.OAMResourceBundle",bjContext) , hgcon.getExpandedState(ROOT, EXPANDED), rootStyle, ROOT, hgcon);
      
    hgcon.addNode(ROOT, treeRoot, true);

    ArrayMap cachedItems  = getCachedItemContainer(container);
    // The full list under ROOT serves the select-all case of getListToStop; the three indexes are
    // cleared so upDateCacheList fills them from this load alone.
    cachedItems.put(ROOT,filledMngrList);
    cachedItems.remove("nodes");
    cachedItems.remove(SERVICES);
    cachedItems.remove(SERVICE_INSTS);
    
    SimpleTreeData temp = null;
    SimpleTreeData services =null; 
    for( int i =0; i < listSize ; i++)  {
    	mngr = (ConcManagerBase)filledMngrList.get(i);
    	String nodeName = mngr.getPrimaryNode();        
        ArrayMap dummy =	getNodeKey(mngr);
        // Each key extends the previous one, so a service key contains its node and an instance
        // key contains its service; the same service on two nodes therefore gets two service rows.
        String nodeKey = OAMHandler.toStringForRowKey(bjContext,dummy);
        ArrayMap dummySRV =	getServiceKey(mngr);
        String serviceKey = OAMHandler.toStringForRowKey(bjContext,dummySRV);
        
        ArrayMap dummySI =	getServiceInstKey(mngr);
        String siKey = OAMHandler.toStringForRowKey(bjContext,dummySI);

  	    upDateCacheList(nodeKey,serviceKey,siKey,mngr,container);
        //Now to create the Tree cloud 
        // First Service Instance Tree data
        SimpleTreeData siTreeData = new SimpleTreeData();
        setBasicProperties(siTreeData, mngr.getName(), null , null, siKey, hgcon);
        hgcon.addNode(siKey, siTreeData, false);
     	int actualProcess = mngr.getRunningProcesses();
    	int targetProcess = mngr.getMaxProcesses();
    	siTreeData.put(ACTUAL_PROCESSES, String.valueOf(actualProcess));
        siTreeData.put(TARGET_PROCESSES, String.valueOf(targetProcess)); 
        // The status code is mapped to an image code once and used for both the image and its
        // short description.
        int cachedImgCode = ServiceInstHandler.getStatusImageCode(mngr.getStatusCode());
        siTreeData.put(STATUS,getStatusImage(bjContext, cachedImgCode));
        siTreeData.put("shortDesc",getStatusImageShortDesc(bjContext, cachedImgCode));
    	//Now the service Tree Data
         services = (SimpleTreeData)serviceTypeMap.get(serviceKey);
    	// A node row is looked up or created only when the service row is new: since the service
    	// key contains the node, each service row belongs to one node and is attached to it once.
    	if(services == null) { 
        	String state =hgcon.getExpandedState(serviceKey, COLLAPSED);	
            services = new SimpleTreeData();
            serviceTypeMap.put(serviceKey,services);
            String subKey =serviceKey;
            setBasicProperties(services,ServicesHandler.getModifiedServiceName(mngr.getManagerType(),mngr.getServiceName(),bjContext), state, null, subKey, hgcon);
            hgcon.addNode(subKey, services, true);
          
            temp = (SimpleTreeData)nodeList.get(nodeKey);
            if(temp == null) {
            	temp = new SimpleTreeData();           	
                String nodeStateN = hgcon.getExpandedState(nodeKey, EXPANDED);
                nodeList.put(nodeKey,temp);
                setBasicProperties(temp, nodeName, nodeStateN, null, nodeKey, hgcon);
                hgcon.addNode(nodeKey, temp, true);
                temp.setText(nodeName);
                treeRoot.addChild(temp);
            }
            temp.addChild(services);
    	}
        services.addChild(siTreeData);
    }
    Logger.println(mName, "Out", 0);
    return treeRoot;
  }  

  /**
   * Sets a row's text, key and selection attributes, with expandable state and style set only when
   * not null. isSelected is "true" only when the key is among the HGridContainer's selected keys,
   * so checked rows stay checked after a rebuild.
   */
  private static void setBasicProperties(SimpleTreeData stData,String text,String expandable,String style,String key,HGridContainer hgcon) {
	  stData.setText(text);
	  if(expandable != null) {
		  stData.setExpandable(expandable);
	  }
	  if(style != null) {
		  stData.put("style",style);
	  }
	  stData.put("key",key);
	  
	  String sd ="false";
	  stData.put(SELECTION_DISABLED,sd);
	  boolean isSelected =hgcon.hasInSelectedKeys(key);
	  if(isSelected) {
		  sd = "true";
	  }
	  stData.put("isSelected",sd);
  }
 
  /**
   * Instance key: the service key entries plus instance name, application id, manager id and short
   * name. Each call starts from a new map from getNodeKey, so these entries never land in another
   * key's map.
   */
  public static ArrayMap getServiceInstKey(ConcManagerBase mngr) { 
	  ArrayMap dummySI =	getServiceKey(mngr);
	  dummySI.put(NAME_SERVICE_INST, mngr.getName());
      dummySI.put("APP_ID",String.valueOf(mngr.getApplicationID())); 
      dummySI.put(MGR_ID,String.valueOf(mngr.getManagerID()));     
      dummySI.put(SHORT_NAME,mngr.getManagerShortName());
      return dummySI;
  }

  /**
   * Node key entries plus the manager type as SERVICE_ID and the service name.
   */
  public static ArrayMap  getServiceKey(ConcManagerBase mngr) {
	    ArrayMap dummySRV =	getNodeKey(mngr);
	    dummySRV.put(SERVICE_ID,String.valueOf(mngr.getManagerType()));     
	    dummySRV.put(SERVICE_NAME,String.valueOf(mngr.getServiceName()));
	    return dummySRV;
	    
  }

  /**
   * String.valueOf turns a null primary node into the text "null".
   */
  public static ArrayMap  getNodeKey(ConcManagerBase mngr) {
	  ArrayMap dummy =	new ArrayMap();
	  dummy.put("NODE",String.valueOf(mngr.getPrimaryNode())); 
	  return dummy;
  }
  

  
  
  /**
   * Reads the row key posted as "<source>:key:<index>", where source is the event's own "source"
   * parameter.
   */
  public static String getSelectedKeyStr(BajaContext bjContext, PageEvent pe,int nodesIndex) {
	  String sourceName = pe.getParameter("source");	
		  
	  return pe.getParameter(sourceName+":"+"key"+":"+nodesIndex);
  }
  
  
   
  
  /**
   * Creates and stores the HGridContainer on first use, so later events share the same expand and
   * selection state.
   */
  public static HGridContainer getHGridContainer(Hashtable container) {
	HGridContainer hgcon = (HGridContainer)container.get(HGRID_CONTAINER);
	if(hgcon == null ){
		hgcon = new HGridContainer();
		container.put(HGRID_CONTAINER,hgcon);
	}
	return hgcon;
  }

  /**
   * For each posted row key, adds it to the selected keys if its parameter name is among the
   * checked rows of source and removes it otherwise. Rows that weren't posted keep their earlier
   * selection.
   */
  public static void upDateSelection(BajaContext ctx,PageEvent pe,String source) {
	  final String mName = oamLogCntx(clNm, "upDateSelection", ctx);
	  Logger.println(mName, "In", 0);
	  Hashtable ht = getContainer(ctx);
	  HGridContainer hgcon = getHGridContainer(ht);	

	  ArrayMap tts =null;
	  ArrayList checkBoxList = null;
	  tts = getParamsValuesByNamesAs(ctx,pe,"key");
	  checkBoxList	= OAMHandler.getSelectedRowsIndexs(ctx,pe,source);
	  // tts maps each row parameter name to its row key
	  Enumeration en = tts.keys();

	  boolean isUpdateSelection = false;
	  int a = 0;
	  //Check is there any Cached list for Stop.
      List listForStopICM =(List)ht.get(SELECTED_LIST_TO_STOP);
      // If a cached list exists, it is dropped once the selection changes.
      if (listForStopICM != null) {
    	  // a marks a cached stop list still to be dropped; it is reset after the first removal,
    	  // so the remove runs at most once per call, and only after an add or remove returns
    	  // true.
    	  a = 1;	
      }
	  while(en.hasMoreElements()) {
		  String html = (String)en.nextElement();
		  String k    = (String)tts.get(html);
		  if(checkBoxList.contains(html)) {
			  isUpdateSelection =hgcon.addToSelectedKeys(k);
		  } else {
			  isUpdateSelection =hgcon.removeFromSelectedKeys(k);
		  }
		  // update done in selection.
		  if(isUpdateSelection && a ==1) {
			    ht.remove(SELECTED_LIST_TO_STOP);
			    a = 0;
		  }	 
	  }
	  
	  Logger.println(mName, "Out", 0);
	}

  private static ArrayMap getCachedItemContainer(Hashtable ht) {
	  ArrayMap cachedItems =(ArrayMap)ht.get(CACHED_ITEMS);
	  if(cachedItems == null) {
	  cachedItems = new ArrayMap();
	  ht.put(CACHED_ITEMS,cachedItems);
	  }
	 return cachedItems;
  }	
  
  
  /**
   * Indexes the manager three ways: appended to its node key's list in "nodes", appended to its
   * service key's list in SERVICES, and stored alone under its instance key in SERVICE_INSTS,
   * where a later manager with the same key replaces it. Maps and lists are created on first use.
   */
  private static void upDateCacheList(String k,String scKey,String siKey,ConcManagerBase m, Hashtable container) {
	   ArrayMap cachedItems = getCachedItemContainer(container);
	   ArrayMap nodesMap    = (ArrayMap)cachedItems.get("nodes");	   
	   if(nodesMap == null) {
			nodesMap = new ArrayMap();
			cachedItems.put("nodes",nodesMap);
	   }
	   ArrayList thisNodes = (ArrayList)nodesMap.get(k);
	   if(thisNodes	 == null) {
		   thisNodes = new ArrayList();
		   nodesMap.put(k,thisNodes);
	   }
	   thisNodes.add(m);
	   ArrayMap servceMap= (ArrayMap)cachedItems.get(SERVICES);
	   if(servceMap == null) {
		   servceMap = new ArrayMap();
		   cachedItems.put(SERVICES,servceMap);
	   }
	   ArrayList thisService = (ArrayList)servceMap.get(scKey);
	   if(thisService == null) {
		   thisService = new ArrayList();
		   servceMap.put(scKey,thisService);
	   }
	   thisService.add(m);
	   ArrayMap siMap=(ArrayMap)cachedItems.get(SERVICE_INSTS);	
	   if(siMap == null) {
		   siMap =new ArrayMap();
		   cachedItems.put(SERVICE_INSTS, siMap);
	   }
	   siMap.put(siKey,m);
  }
  
  /**
   * Returns the cached stop list if one exists, otherwise builds it from the selected keys and
   * caches it. Each key is tried as a service key, then a node key, then an instance key; a key
   * found nowhere is logged and skipped. With a node key and one of that node's instance keys
   * selected, the node adds its managers and the instance, already present, isn't added again.
   */
  public static List getListToStop(BajaContext ctx,Hashtable container) {
	  final String mName = oamLogCntx(clNm, "getListToStop", ctx);
	  Logger.println(mName, "In", 0);

	  List forceStopList =(List)container.get(SELECTED_LIST_TO_STOP);
	  if(forceStopList == null) {
		  ArrayMap cachedItems =getCachedItemContainer(container);
		  if(cachedItems != null) {
			  ArrayList selectedKeys= getHGridContainer(container).getSelectedKeys();
			  if(selectedKeys.contains(ROOT)) {
				  // Then add every thing to the list....
				  forceStopList =(List)cachedItems.get(ROOT);
			  } else {
				  forceStopList = new ArrayList();
				  
			      int size =  selectedKeys.size();
			      ArrayList checkList = null;
			      ArrayMap nodesMap =(ArrayMap)cachedItems.get("nodes");
			      ArrayMap servMap  =(ArrayMap)cachedItems.get(SERVICES);
			      ArrayMap siMap    =(ArrayMap)cachedItems.get(SERVICE_INSTS);
			      Logger.println(mName,"Selection Size:"+size,0);
			      for(int i =0; i <size;i++) {
			    	String obTemp = (String)selectedKeys.get(i);
			    	checkList = (ArrayList)servMap.get(obTemp); 	
			    	if(checkList == null) { 			    	
			    		checkList = (ArrayList)nodesMap.get(obTemp);
			    		if(checkList == null) {
			    			Object siObj = siMap.get(obTemp);
		    				if(siObj == null) {
		    					  Logger.println("error","No Object for key:"+obTemp,0);
		    				  }else {
		    					  if(!forceStopList.contains(siObj)) {
		    						  forceStopList.add(siObj);
		    					  }
		    				  }
			    		} else {
			    			 // Node and service lists are merged in through
			    			 // JavaUtil.mergeUniqueElements.
			    			 JavaUtil.mergeUniqueElements(forceStopList,checkList);
			    		}		    		
			    	} else {
			    		JavaUtil.mergeUniqueElements(forceStopList,checkList);
			    	} 
			      }
			  }
		  }
		  // Cached so repeated calls reuse the list until upDateSelection drops it.
		  if(forceStopList != null) {
			  container.put(SELECTED_LIST_TO_STOP, forceStopList);
		  }
	  }
	  //DebugPrint Selected Nodes
	  int siz =forceStopList.size();
	  Logger.println(mName,"Retu:Size:"+siz,0);
	  Logger.println(mName, "Out", 0);
	  return forceStopList;
  }  
}
