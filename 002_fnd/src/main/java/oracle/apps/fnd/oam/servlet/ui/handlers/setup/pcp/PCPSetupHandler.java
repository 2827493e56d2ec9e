/*
 * Serves a page that shows concurrent managers as a tree grouped by service and lets the user edit
 * each manager's primary and secondary node. getConcManagerBObj loads every manager from the
 * database once and caches the list in the session under the container key plus "PCP_NODE_DATA".
 * The render-time providers build their data from that cached list: the tree, the header, the node
 * choices, the refresh time and the pending message. The event handlers first let
 * maintainFormState copy posted grid values into the cached list, and only then call doUpdateAll
 * to write it. doRefresh drops the cache so the next render reloads it, and messages pass through
 * the session to be shown once.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.setup.pcp;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.pcp.ConcManager;
import oracle.apps.fnd.oam.bobj.pcp.ConcManagerList;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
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
 * All methods are static, so they share state only through session objects whose keys are built
 * from the current container's "key" value.
 */
public class PCPSetupHandler extends OAMHandler {
  public static final String RCS_ID = "$Header: PCPSetupHandler.java 120.3.12020000.2 2014/12/29 18:00:17 devuser ship $";

  /**
   * Suffix appended to the container key to form the session key of the one pending message;
   * setMessage writes it and getMessageData reads and removes it.
   */
  private static final String PCP_MESSAGE = "PCP_MESSAGE";
  /**
   * These keys serve both as tree node properties and as the middle part of posted grid field
   * names, such as "HGA:p_node:" followed by a row index.
   */
  private static final String KEY_MANAGER_SHORT_NAME="m_sn", KEY_PRIMARY_NODE="p_node", KEY_SECONDARY_NODE="s_node";
  private static final String KEY_NODE_STYLE = "style";

  /**
   * Set to "Y" on the root node and on service group nodes only; manager leaf nodes never carry
   * it.
   */
  private static final String KEY_IS_PARENT = "is_parent";

  /**
   * HGRID_SOURCE names the EventResult property holding the grid proxy and is also the prefix of
   * posted grid field names.
   */
  private static final String ROOT = "ROOT",
    HGRID_SOURCE = "HGA";

  /***************************************************************************************************
   **
   ** Return the dataobject for the page refresh time.
   **
   ***************************************************************************************************/
  public static DataObject getPCPPageData(RenderingContext rc, String dataBinding, String property) throws Exception {
      // Stays null if any step below throws, so the binding then receives null.
      DataObject retData = null;
      try{
          BajaContext bContext = BajaRenderingContext.getBajaContext(rc);
          Page page = BajaRenderingContext.getPage(rc);
          String target = page.getProperty("target");
          // Reads the time stored by setLastUpdateDateTime, which runs when the list is loaded and
          // after a successful doSave.
          String lastUpdate = getPageLastUpdatedDateTime(bContext);
          ArrayMap dataMap = new ArrayMap(1);
          dataMap.put("pageRefreshTime", lastUpdate);
          retData =new DictionaryData(dataMap);
      }catch(Exception e){
          // On failure no refresh time data is returned
      }
      return retData;
  }

  /**
   ** doSaveNodes(BajaContext, Page, PageEvent)
   */
  public static void doSaveNodes(BajaContext bcontext, Page page, PageEvent pageEvent) throws Throwable {
      DataObject retData = null;
      Connection conn = null;
      try {
        // Unlike doSave, this does not call maintainFormState; doHGridEvent calls it first, so the
        // posted form values are in the cached list it writes.
        String target = PageUtil.getDecodedPageProperty(bcontext, page, "target");
        conn = getAppsDatabaseConnection(bcontext, target);
        ConcManagerList cmList = getConcManagerBObj(bcontext,page);
        // Writes the session-cached list, with the edits maintainFormState applied, through this
        // connection.
        cmList.doUpdateAll(conn);
        EventResult eresult = new EventResult(page);
        // Unlike doSave, the text here is fixed rather than read from the resource bundle, and the
        // refresh time is not updated.
        setMessage(bcontext,"confirmation","Updated successfully.");
      } catch(Throwable ex) {
        // Failures are logged and turned into an error message, not rethrown, so doHGridEvent
        // still builds its grid result after a failed save.
        Logger.println(new OAMException(ex.getMessage(),ex),3);
        setMessage(bcontext,"error","Could not update the node info to the database");
      }finally{
        // Runs on both paths; conn is still null if opening the connection threw.
        returnAppsDatabaseConnection(bcontext,conn);
      }

  }

  /**
   ** doSave(BajaContext, Page, PageEvent)
   */
  public static EventResult doSave(BajaContext bcontext, Page page, PageEvent pageEvent) throws Throwable {
      EventResult result = null;
      DataObject retData = null;
      Connection conn = null;
      try {
        //Maintain the form state before you process the event further.
        maintainFormState(bcontext, page, pageEvent);
        String target = PageUtil.getDecodedPageProperty(bcontext, page, "target");
        conn = getAppsDatabaseConnection(bcontext, target);
        ConcManagerList cmList = getConcManagerBObj(bcontext,page);
        cmList.doUpdateAll(conn);
        EventResult eresult = new EventResult(page);
        String sMessage = BajaUtil.getResourceBundleString("PCP_UPDATE_CONFIRMATION","oracle.apps.fnd.oam.resources.OAMResourceBundle", bcontext);
        setMessage(bcontext,"confirmation",sMessage);
        // The refresh time changes only when the update succeeded.
        setLastUpdateDateTime(bcontext);
      } catch(Throwable ex) {
        Logger.println(new OAMException(ex.getMessage(),ex),3);
        // The value createErrorPage returns is not used here; the result built in finally is
        // returned on both paths.
        createErrorPage(bcontext,ex.getMessage());
        String sMessage = BajaUtil.getResourceBundleString("PCP_ERROR_UPDATE","oracle.apps.fnd.oam.resources.OAMResourceBundle", bcontext);
        setMessage(bcontext,"error",sMessage);
      }finally{
          returnAppsDatabaseConnection(bcontext,conn);
          // Both outcomes return a result carrying a new no-argument grid proxy under HGA, in
          // place of any grid state posted with the event.
          ClientStateHGridDataProxy hgridProxy = new ClientStateHGridDataProxy();
          result = new EventResult(page);
          result.setProperty(HGRID_SOURCE, hgridProxy);
      }
      return result;
  }


  /**
   ** getHeaderData(RenderingContext, String, String)
   */
  public static DataObject getHeaderData(RenderingContext rc,
                                   String dataBinding,
                                   String property){
    String methodname = "getHeaderData";
    ArrayMap dataMap = new ArrayMap();
    try{
      BajaContext bcontext = BajaRenderingContext.getBajaContext(rc);
      Page page = BajaRenderingContext.getPage(rc);
      page = PageUtil.getDecodedPage(bcontext,page);
      String targetName = PageUtil.getDecodedPageProperty(bcontext,page, "target");
      // MessageFormat fills {0} with the target name, so a target "PROD" yields "Parallel
      // Concurrent Programming Setup :PROD".
      String header = "Parallel Concurrent Programming Setup :{0}";
      Object[] arr = {targetName};
      MessageFormat format = new MessageFormat(header);
      header  = format.format(arr);
      dataMap.put("header",header);
    }catch(Exception e){
        // On failure the error is only logged and an empty map is returned, so the header binding
        // finds no value.
        Logger.println(e,1);
    }
    return new DictionaryData(dataMap);
  }

  /**
   ** setMessage(BajaContext, String, String)
   */
  public static void setMessage(BajaContext bcontext, String messageType, String messageText){
    Map map = getContainer(bcontext);
    String containerKey = (String) map.get("key");
    // getMessageData derives the same key the same way; both must change together or messages are
    // never found.
    String key = append(containerKey,PCP_MESSAGE);

    ArrayMap dataMap = new ArrayMap(3);
    dataMap.put("message_type",messageType);
    // getMessageData supplies "false" for this flag when nothing is pending, so the page can
    // always read render_message.
    dataMap.put("render_message","true");
    dataMap.put("message_text",messageText);
    DataObject dobj = new DictionaryData(dataMap);
    // Only one message is kept: a second call before the next render overwrites the first.
    setSessionObject(bcontext,key,dobj);
  }

  /**
   ** getMessageData(RenderingContext, String, String)
   */
  public static DataObject getMessageData(RenderingContext rc,
                                  String dataBinding,
                                  String property) throws Exception{
    BajaContext bcontext = BajaRenderingContext.getBajaContext(rc);
    Map map = getContainer(bcontext);
    String containerKey = (String) map.get("key");
    String key = append(containerKey,PCP_MESSAGE);
    // setMessage always stores a DictionaryData under this key, which makes the cast hold.
    DictionaryData dobj = (DictionaryData)getSessionObject(bcontext,key);
    if(dobj == null ){
      //The dobj is null, hence no message has to be rendered.
      ArrayMap amap = new ArrayMap(1);
      amap.put("render_message","false");
      dobj = new DictionaryData(amap);
    }else{
      //the dobj was found. Now render the message and
      //reset the session object.
      removeSessionObject(bcontext,key);
    }
    return dobj;
  }


  /**
   ** preparePCPData(BajaContext, Page, ConcManagerList)
   */
  private static SimpleTreeData preparePCPData(BajaContext bcontext, Page page,  ConcManagerList cmList) throws Exception {
      Locale locale = bcontext.getLocaleContext().getLocale();
      ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",locale);
      // An empty list is only logged; the root node is still returned, with no children.
      if(cmList.size() <= 0){
          //No PCP Setup was found
          Logger.println("BOBJ SIZE <= 0!!!",0);
      }
      getContainer(bcontext);
      // Group nodes are looked up by service ID, so managers sharing a service land in one group
      // whatever their list order. For example, A(service 5), B(7), C(5) give two groups, with A
      // then C under the group for 5.
      Hashtable hashTable = new Hashtable();
      String targetName = page.getProperty("target");

      SimpleTreeData rootNode = new SimpleTreeData();
      // getString throws if the key is missing from the bundle; getPCPData catches and logs that.
      rootNode.setText(rb.getString("OAMD_ALL_MANAGERS"));
      rootNode.setExpandable("collapsed");
      rootNode.put(KEY_NODE_STYLE,"OraInstructionTextStrong");
      rootNode.put(KEY_IS_PARENT,"Y");
      hashTable.put(ROOT,rootNode);
      for(int i=0;i<cmList.size();i++) {
          ConcManager cm = cmList.get(i);
          String mgrTypeKey = "MANAGER_TYPE"+(cm.getServiceID());
          SimpleTreeData groupNode = (SimpleTreeData) hashTable.get(mgrTypeKey);
          if(groupNode == null) {
              groupNode = prepareGroupNode(bcontext,page,cm);
              rootNode.addChild(groupNode);
              hashTable.put(mgrTypeKey,groupNode);
          }
          SimpleTreeData node = preparePCPNode(bcontext,page,cm);
          groupNode.addChild(node);
          hashTable.put("MANAGER_"+(cm.getManagerName()),node);
      }
      return rootNode;

  }

    /**
     ** prepareGroupNode(BajaContext, Page, ConcManager)
     */
   private static SimpleTreeData prepareGroupNode(BajaContext bcontext, Page page, ConcManager cm){
        SimpleTreeData node = new SimpleTreeData();
        // The group takes its label from the first manager met with that service ID.
        node.setText(cm.getServiceName());
        node.setExpandable("collapsed");
        node.put(KEY_NODE_STYLE,"OraInstructionTextStrong");
        node.put(KEY_IS_PARENT,"Y");
        return node;
    }

    /**
     ** addToSimpleTreeData(SimpleTreeData, String, String)
     */
    public static void addToSimpleTreeData(SimpleTreeData std,String k, String v){
        // Nothing is stored for a null tree or an empty key. A null or empty value is stored as
        // "", so a manager with no secondary node gets s_node "".
        if(std == null)
            return;
        if(JavaUtil.isNullOrEmpty(k))
            return;
        if(JavaUtil.isNullOrEmpty(v)){
            std.put(k,"");
            return;
        }
        std.put(k,v);
    }

    /**
     ** preparePCPNode(BajaContext, Page, ConcManager)
     */
    private static SimpleTreeData preparePCPNode(BajaContext bcontext, Page page, ConcManager concMgrBobj) throws Exception {
        Logger.println("ENTER->preparePCPNode",0);
        SimpleTreeData node = new SimpleTreeData();
        node.setText(concMgrBobj.getManagerName());
        node.setExpandable("no");
        addToSimpleTreeData(node,KEY_NODE_STYLE,"OraInstructionText");
        // The m_sn value is what maintainFormState later matches against posted fields to find
        // this manager's row index.
        addToSimpleTreeData(node, KEY_MANAGER_SHORT_NAME,concMgrBobj.getManagerShortName());
        addToSimpleTreeData(node, KEY_PRIMARY_NODE,concMgrBobj.getPrimarynode());
        addToSimpleTreeData(node, KEY_SECONDARY_NODE,concMgrBobj.getSecondaryNode());
        return node;
    }

    /**
     ** getPCPData(RenderingContext, String, String)
     */
    public static DataObject getPCPData(RenderingContext rc, String dataBinding, String property) {
        String methodName = "getPCPData";
        Logger.println("In method: " + methodName, 0);
        Exception ex = null;
        SimpleTreeData dataMap = null;
        DictionaryData node = new DictionaryData();
        try {
            BajaContext bcontext = BajaRenderingContext.getBajaContext(rc);
            Page page = BajaRenderingContext.getPage(rc);
            page = PageUtil.getDecodedPage(bcontext, page);
            ConcManagerList cmList = getConcManagerBObj(bcontext,page);
            dataMap = preparePCPData(bcontext, page, cmList);
            String targetName = page.getProperty("target");
            node.put("nodes",dataMap);
        } catch (Exception e) {
            // Any failure is kept and passed with the partly filled node to getDataMap, which
            // builds the returned object from both.
            ex = e;
            Logger.println(e,1);
        } 
        Logger.println("Out method: " + methodName, 0);
        return getDataMap(ex, node);
    }


  /**
   ** maintainFormState(BajaContext, Page, PageEvent)
   */
  protected static void maintainFormState(BajaContext bcontext, Page page, PageEvent pageEvent)  throws Throwable {
        String methodname = "maintainFormState";
        String logString = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",methodname,bcontext);
        Logger.println(logString,"In",0);
        getContainer(bcontext);

        ConcManagerList concManagerList = getConcManagerBObj(bcontext,page);
        String targetName = PageUtil.getDecodedPageProperty(bcontext,page,"target");
        //Retrieve the params sent in this request
        Enumeration enumeration = pageEvent.getParameterNames();
        String key=null,paramVal="";
        Hashtable htParams  = new Hashtable();
        while(enumeration.hasMoreElements()){
            key = (String)enumeration.nextElement();
            if(key.indexOf(HGRID_SOURCE+":"+KEY_MANAGER_SHORT_NAME) > -1 ){
                paramVal = pageEvent.getParameter(key);
                Logger.println("KEY PARAMS: " +key+"::"+ paramVal,0);
                if(JavaUtil.isNullOrEmpty(paramVal))
                    continue;
                htParams.put(paramVal,key);
            }
        }
        // Managers whose short name was not posted are skipped, so their cached values stay as
        // they were.
        for(int i=0;i<concManagerList.size();i++) {
            ConcManager cm = concManagerList.get(i);
            String index = (String)htParams.get(cm.getManagerShortName());
            if(JavaUtil.isNullOrEmpty(index))
                continue;
            // The index part taken from the matched field name is used to build the p_node and
            // s_node field names of the same row.
            index = getParamIndexPart(HGRID_SOURCE+":"+KEY_MANAGER_SHORT_NAME,index);
            String paramName = null;
            paramName = HGRID_SOURCE+":"+KEY_PRIMARY_NODE+":"+index;
            String primaryNode = pageEvent.getParameter(paramName);
            // A missing or empty posted value is treated as "" so it can be compared with equals.
            if(JavaUtil.isNullOrEmpty(primaryNode))
                primaryNode = "";
            paramName = HGRID_SOURCE+":"+KEY_SECONDARY_NODE+":"+index;
            String secondaryNode = pageEvent.getParameter(paramName);
            if(JavaUtil.isNullOrEmpty(secondaryNode))
                secondaryNode ="";
            Logger.println("Updating BOBJ for : "+ cm.getManagerShortName(),0);
            Logger.println("Primary Node: "+ primaryNode,0);
            Logger.println("Secondary Node: "+ secondaryNode,0);
             // The posted value is applied only when it differs from the cached one. A null cached
             // value with "" posted counts as no change, while a cached "N1" with "" posted is set
             // to "" and marks the manager changed.
             if(!primaryNode.equals(cm.getPrimarynode())){
                 if(!(cm.getPrimarynode() == null && "".equals(primaryNode))){
                  cm.setPrimarynode(primaryNode);
                  cm.setChanged(true);
                 }
             }
             if(!secondaryNode.equals(cm.getSecondaryNode())){
                 if(!(cm.getSecondaryNode() == null && "".equals(secondaryNode))){
                  cm.setSecondaryNode(secondaryNode);
                  cm.setChanged(true);
                 }
             }
        }
        Logger.println(logString,"Out",0);            
  }

  /**
   ** getConcManagerBObj(BajaContext, Page)
   */
  private static ConcManagerList getConcManagerBObj(BajaContext bcontext, Page page) throws Exception{
      String methodname = "getConcManagerBObj";
      String logCntx = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",methodname,bcontext);
      Logger.println(logCntx,"In",1);
      ConcManagerList cmList = null;
      String target = page.getProperty("target");
      Map map = getContainer(bcontext);
      String containerKey = (String) map.get("key");
      // doRefresh removes this same key to force a reload.
      String cmListKey = append(containerKey,"PCP_NODE_DATA");
      cmList = (ConcManagerList)getSessionObject(bcontext,cmListKey);
      // The first call for a container loads all managers from the database; later calls reuse the
      // cached list, including unsaved edits.
      if(cmList == null){
          cmList = new ConcManagerList();
          Connection conn = getAppsDatabaseConnection(bcontext,target);
          cmList.retrieveAll(conn,null);
          returnAppsDatabaseConnection(bcontext,conn);
          // Records the load time shown by getPCPPageData.
          setLastUpdateDateTime(bcontext);
          setSessionObject(bcontext,cmListKey,cmList);
      }else{
          Logger.println("getConcManagerBObj: Found existing BOBJ",0);
      }
      Logger.println(logCntx,"Out",1);
      return cmList;
  }

  /**
   ** doRefresh(BajaContext, Page, PageEvent)
   */
  public static EventResult doRefresh(BajaContext bcontext, Page page, PageEvent pageEvent) throws Throwable {
      DataObject retData = null;
      Map map = getContainer(bcontext);
      String containerKey = (String) map.get("key");
      String key = append(containerKey,"PCP_NODE_DATA");
      // Dropping the cache makes the next getConcManagerBObj reload from the database, which
      // discards unsaved edits.
      removeSessionObject(bcontext,key);
      ClientStateHGridDataProxy hgridProxy = new ClientStateHGridDataProxy();
      EventResult eresult = new EventResult(page);
      eresult.setProperty(HGRID_SOURCE, hgridProxy);
      return eresult;
  }


  /**
   ** getNodesData(RenderingContext, String, String)
   */
  public static DataObject getNodesData(RenderingContext rc,
                                  String dataBinding,
                                  String property) throws Exception{
      BajaContext bcontext = BajaRenderingContext.getBajaContext(rc);
      Page page = BajaRenderingContext.getPage(rc);
      String target =  page.getProperty("target");
      Connection conn = getAppsDatabaseConnection(bcontext,target);	
      // Only column 0 of each returned row is used, as the node name.
      String nodes[][] = CpLOVUtil.getNodePlatLOV(null,conn);
      returnAppsDatabaseConnection(bcontext,conn);
      // One slot longer than the node list so a blank entry can go last. With 3 nodes there are 4
      // entries and the blank is at index 3, which lets the user clear a node; maintainFormState
      // then stores "".
      DataObject dataMap[] = new DataObject[nodes.length+1];
      int i=0;
      for(;i<nodes.length;i++){
          DictionaryData dd = new DictionaryData();
          dd.put("nodename",nodes[i][0]);
          dataMap[i]= dd;
      }
      //Add an empty entry to the list
      DictionaryData dd = new DictionaryData();
      dd.put("nodename","");
      // i equals nodes.length after the loop, so the blank entry fills the last slot.
      dataMap[i]= dd;
      ArrayDataSet ads = new ArrayDataSet(dataMap);
      DictionaryData dd2 = new DictionaryData();
      dd2.put("node",ads);
      return dd2;

  }
  
  /**
   ** doHGridEvent(BajaContext, Page, PageEvent)
   */
  public static EventResult doHGridEvent(BajaContext  bcontext, Page page, PageEvent pageEvent) throws Throwable {
      EventResult result = null;
      DataObject retData = null;
      ClientStateHGridDataProxy hgProxy = null;
      String eventName = null;
      if(pageEvent != null) {
          eventName = pageEvent.getName();
      }
      // For "doupdate" the posted values are copied in before saving. doSaveNodes handles its own
      // failures, so control always reaches the grid handling below.
      if("doupdate".equals(eventName)){
          maintainFormState(bcontext,page,pageEvent);
          doSaveNodes(bcontext,page,pageEvent);
      }
      try {
          if(pageEvent != null){
          String source = pageEvent.getParameter("source");
          String state = pageEvent.getParameter("state");
          String root = pageEvent.getParameter("root");
          String node = pageEvent.getParameter("node");
          result = new EventResult(page);
          String name = pageEvent.getName();
          if(!JavaUtil.isNullOrEmpty(name) ){
                      // Runs for every named event, so edits survive expand, collapse and focus.
                      // On "doupdate" it runs a second time, and because the cached values now
                      // match what was posted, nothing changes.
                      maintainFormState(bcontext,page,pageEvent);
             // The event name chooses the proxy constructor: collapseAll passes false, expandAll
             // passes true, focus passes only state and root, and any other name also passes the
             // node.
             if(name.equals("collapseAll")){
              hgProxy = new ClientStateHGridDataProxy(state,root,false);
             }else if(name.equals("expandAll")){
              hgProxy = new ClientStateHGridDataProxy(state,root,true);
             }else if(name.equals("focus")){
              hgProxy = new ClientStateHGridDataProxy(state,root);
             }else{
              hgProxy = new ClientStateHGridDataProxy(state,root,node);
             }
          }else{
              hgProxy = new ClientStateHGridDataProxy();
          }
          // The proxy is attached only when the event came from the grid; otherwise the result
          // carries no HGA property.
          if(!JavaUtil.isNullOrEmpty(source) && source.equals(HGRID_SOURCE) ){
              result.setProperty(HGRID_SOURCE, hgProxy);
          }

          }else{
              // With no event at all, a default proxy is returned under HGA.
              hgProxy = new ClientStateHGridDataProxy();
              result = new EventResult(page);
              result.setProperty(HGRID_SOURCE, hgProxy);
          }
      }catch(Exception e){
          Logger.println(e,3);
          // Exceptions and other Throwables are both logged at level 3 and replaced by an error
          // page result.
          result = createErrorPage(bcontext,e.getMessage());
      }catch(Throwable t){
          Logger.println(new OAMException(t.getMessage(),t),3);
          result = createErrorPage(bcontext,t.getMessage());
      }
      return result;
 }

}
