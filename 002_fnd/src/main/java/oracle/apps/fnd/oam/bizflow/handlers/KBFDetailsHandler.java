/*
 * Builds the data behind the business-flow detail pages and handles their events: a hierarchical
 * grid of one flow with its child flows, components and work item types, their status counts and
 * drilldown links, and editing of which children are monitored. The data methods load a BflowTree,
 * cached for status and setup views or kept in the session for edit views, and prepareFlowData
 * walks it recursively into SimpleTreeData nodes. Pending monitoring flags live in three per-type
 * association hashtables held in the container; node builders seed them, maintainFormState
 * overwrites them from posted grid rows and updateMonitoredFlags writes them to the database. A
 * session refresh flag set by doRefresh makes the next tree load go back to the database, and the
 * loader that reads the flag removes it.
 */
package oracle.apps.fnd.oam.bizflow.handlers;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bizflow.bobj.Bflow;
import oracle.apps.fnd.oam.bizflow.bobj.BflowAssoc;
import oracle.apps.fnd.oam.bizflow.bobj.BflowComponentAssoc;
import oracle.apps.fnd.oam.bizflow.bobj.BflowItemTypeAssoc;
import oracle.apps.fnd.oam.bizflow.bobj.BflowLoadException;
import oracle.apps.fnd.oam.bizflow.bobj.BflowNode;
import oracle.apps.fnd.oam.bizflow.bobj.BflowNodeList;
import oracle.apps.fnd.oam.bizflow.bobj.BflowTree;
import oracle.apps.fnd.oam.bizflow.bobj.BflowUtil;
import oracle.apps.fnd.oam.bizflow.bobj.Component;
import oracle.apps.fnd.oam.bizflow.bobj.ItemType;
import oracle.apps.fnd.oam.bobj.kb.CatalogKnowledgeItem;
import oracle.apps.fnd.oam.bobj.kb.DocURLGenerator;
import oracle.apps.fnd.oam.bobj.kb.KnowledgeItemList;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpUtil;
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

public class KBFDetailsHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: KBFDetailsHandler.java 120.2.12020000.3 2016/03/29 17:46:30 jdoe ship $";

  // --------------- Event Handler Methods start from here
  // this is used by menu item to open the knowledge window
    public static EventResult doViewKnowledge(BajaContext context,
                                              Page      page,
                                              PageEvent event) throws Throwable
  {
    // A non-null result from doDisableEvent for the CF_KNOW function ends the handler at once with
    // that result, so nothing below runs.
    EventResult result = 
      OAMHandler.doDisableEvent(context,page,event,CF_KNOW);
    if (result != null)
      return result;
    
    Connection conn = null;
    try
    {
      // The key parameter is the flow key that _createFlowNode puts into the knowledge link, and
      // the category type joins "KBF:" with the page id; for a page id of ABC the lookup uses
      // category type "KBF:ABC" and key pKey.
      String pKey = event.getParameter("key");
      String target = page.getProperty("target");
      String id = page.getProperty("id");
      String catType = "KBF:" + id;
      Logger.println("KBFDET: retrieving KB for category type: "+catType+" and category key "+pKey, 3);
      conn = getAppsDatabaseConnection(context, target);
      KnowledgeItemList kil = new KnowledgeItemList();

      // NOTE: key is the key passed in as the parameter when user clicks on knowledge image.
      kil.retrieveForCategory(conn, pKey, catType);
      // Only the first knowledge item is opened: its id and anchor go to the URL generator cached
      // by getDocURLGenerator, and the browser is redirected to the resulting document URL.
      if (!kil.isEmpty())
      {
        CatalogKnowledgeItem firstDoc = (CatalogKnowledgeItem)kil.get(0);
        DocURLGenerator docURLGen = getDocURLGenerator(context,page);
        String docURL = docURLGen.getURL(firstDoc.getId(), firstDoc.getAnchor());
        result = RedirectToDummyPage(docURL);
      }
      else
      {
        // With no matching knowledge items an info message page is shown instead; its link runs
        // window.close(), since the handler serves the window that the knowledge link opens with
        // launch_new_window.
        String msg = getTransStringKBFRB(context, page, "BF_NO_KNOWLEDGE_FOUND");
        ArrayList msgList = new ArrayList();
        msgList.add(msg);
        OAMMessages msgObj = new OAMMessages("info", msgList, "javascript:window.close()");

        result = createMessagePage(context, msgObj);
      }
      returnAppsDatabaseConnection(context, conn);
    }
    catch (Exception e)
    {
      // Exceptions and other throwables are both turned into an error page built from their
      // message, so the caller receives a page rather than a propagated error.
      Logger.println(e, 3);
      result = createErrorPage(context, e.getMessage());
    }
    catch (Throwable th)
    {
      Logger.println(new OAMException(th.getMessage(), th), 3);
      result = createErrorPage(context, th.getMessage());
    }
    return result;
  }


  // HGRID event
    public static EventResult doHGridEvent(BajaContext context,
                                           Page      page,
                                           PageEvent event)
  {
    ClientStateHGridDataProxy clientData = null;
    
    if (event != null)
    {
      String state = event.getParameter("state");
      String root = event.getParameter("root");
      String node = event.getParameter("node");
      String eventName = event.getName();
      
      // The event name picks the grid state: collapseAll and expandAll rebuild the state for root
      // with the expand flag false or true, focus rebuilds it for root alone, and any other named
      // event applies to the single node parameter. A missing event or an empty name starts from
      // an empty proxy.
      if (!JavaUtil.isNullOrEmpty(eventName))
      {
        if (eventName.equals("collapseAll"))
          clientData = new ClientStateHGridDataProxy(state, root, false);
        else if (eventName.equals("expandAll"))
          clientData = new ClientStateHGridDataProxy(state, root, true);
        else if (eventName.equals("focus"))
          clientData = new ClientStateHGridDataProxy(state, root);
        else
          clientData = 
            new ClientStateHGridDataProxy(state, root, node);
      }
      else
      {
        clientData = new ClientStateHGridDataProxy();
      }
    }
    else
    {
      clientData = new ClientStateHGridDataProxy();
    }
    
    // The proxy is returned as the HGRID property of an event result for the same page, so the
    // grid rendering reads the new expand state from it.
    EventResult eventResult = new EventResult(page);
    eventResult.setProperty("HGRID", clientData);
    return eventResult;
  }

  
    public static EventResult doRefresh(BajaContext context, 
                                      Page page,
                                      PageEvent event) throws Throwable
  {
    EventResult result = null;
    try
    {
      // Cached tree objects and the three pending association hashes are dropped first, and the
      // session refresh flag then forces the next call of getBflowTreeBObj or
      // getBflowTreeBObjForEdit to reload from the database; whichever runs first removes the flag
      // again.
      removeCachedObjects(context,page);
      // now setting a session key for refresh
      Boolean refresh = Boolean.TRUE;
      setSessionObject(context, SM_KEY_BF_REFRESH, refresh);
      
      // Navigation returns to the route of the current page name with the page's own properties,
      // so the same flow is redisplayed with freshly loaded data.
      String pageKey = getPageKey(page.getName());
      Page lPage = 
           setNavRoute(context, page, pageKey, page.getProperties());
      result = new EventResult(lPage);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      result = createErrorPage(context, e.getMessage());
    }
    catch (Throwable th)
    {
      Logger.println(new OAMException(th.getMessage(), th), 3);
      result = createErrorPage(context, th.getMessage());
    }
    return result;
  }
    
  private static EventResult loadRedirectPage(String destination, 
                                              BajaContext context, 
                                              Page page, 
                                              PageEvent event) throws Throwable
  {
        // Pushes the navigation route for destination with the key of the grid row selected in the
        // HGRID source as its properties; an exception becomes an error page and the In and Out
        // log lines bracket the call through the finally block.
        EventResult lResult = null;
        String lCategory = "oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandler";
        String lLogCntx = oamLogCntx(lCategory, "loadRedirectPage:" + destination, context);
        Logger.println(lLogCntx, "In", 1);
        try
        {
            // get navigation route from configuration file and push it onto stack
            Page loPage = setNavRoute(context, page, destination, getSelectedRowKey(context, event, HGRID_SOURCE));
            lResult = new EventResult(loPage);
        }
        catch(Exception e)
        {
            Logger.println(e, 1);
            lResult = createErrorPage(context, e.getMessage());
        }
        catch(Throwable th)
        {
            // other throwables leave the result as it is
        }
        finally
        {
            Logger.println(lLogCntx, "Out", 1);
        }
        return lResult;
   }

    /**
     * Entry point used when the page itself decides the mode: the MODE page property is read and a
     * missing or empty value falls back to status mode before delegating to the four-argument
     * getFlowData.
     */
    public static DataObject getFlowData(RenderingContext context, 
                                         String           pageKey, 
                                         String           pageName)
   {
    // the mode comes from the page, defaulting to status
    String mode = BajaRenderingContext.getPage(context).getProperty("MODE");
    if (JavaUtil.isNullOrEmpty(mode))
        mode=MODE_STATUS;
        
    return getFlowData(context,pageKey,pageName,mode);
  }

    /**
     * Setup mode is neither an edit mode nor status mode in prepareFlowData, so every child is
     * shown, whatever its monitoring flag, with the status-style node builders, and the tree is
     * loaded together with its monitoring flags.
     */
    public static DataObject getFlowDataSetupEdit(RenderingContext context, 
                                                  String           pageKey, 
                                                  String           pageName)
  {
    return getFlowData(context,pageKey,pageName,MODE_SETUP);
  }
  
    public static DataObject getFlowDataSetupRO(RenderingContext context, 
                                                String           pageKey, 
                                                String           pageName)
  {
    return getFlowData(context,pageKey,pageName,MODE_SETUP);
  }

    /**
     * Loads the tree for the page's top flow, turns it into grid nodes with prepareFlowData and
     * returns them under "nodes" with a translated "header"; status mode adds the update time and
     * four render flags. Any exception is logged and handed to getDataMap together with whatever
     * was already put into the dictionary.
     */
    public static DataObject getFlowData(RenderingContext context, 
                                         String           pageKey, 
                                         String           pageName,
                                         String           mode)
  {
    String m  = "getFlowData";
    if (DEBUG)
    {
      Logger.println("In method: " + m, 0);
    }

    Exception ex = null;
    SimpleTreeData simpleTreeData = null;
    DictionaryData dd = new DictionaryData();

    try 
    {
        BajaContext bc = BajaRenderingContext.getBajaContext(context);
        Page page = PageUtil.getDecodedPage(bc, BajaRenderingContext.getPage(context));
        String topKey = PageUtil.getDecodedPageProperty(bc, page, "id");
        // get treebean object                                    
        BflowTree theData = null;
        // if Edit mode then we have to get existing in-memory object
        
        if (JavaUtil.areEqual(mode,MODE_EDIT))
        {
          // Edit mode reads the tree that doEdit stored in the session so that the edit pages work
          // on one shared instance; every other mode goes through the cached tree of
          // getBflowTreeBObj.
          theData = getBflowTreeBObjForEdit(bc, page, mode);
        }
        else
        {
          theData = getBflowTreeBObj(bc, page, mode);
        }

        // The top flow is found by the decoded id page property; it is passed with a null parent
        // key and null monitoring flag, which marks it as the top level for the node builders.
        Bflow flow = theData.getBflow(topKey);
        simpleTreeData = 
             prepareFlowData(bc, page, flow, mode, null, null, context, pageKey, pageName);
        dd.put("header", getHeader(bc, page, flow, mode));
        dd.put("nodes", simpleTreeData);
        // The status-only keys below are absent in other modes; updateTime is put only when the
        // flow has a rollup date, after converting it from server to user time zone.
        if (mode.equals(MODE_STATUS))
        {
          Date lastUpdateDate = flow.getRollupLastUpdateDate();
          if (lastUpdateDate!=null)
            dd.put("updateTime", getDataRetrievedTime(bc, convertServerToUserTimezone(bc,lastUpdateDate)));
          
          // process the flags of custom flows
          Boolean renderKnowledgeCol = Boolean.TRUE;
          Boolean renderStatusCols = Boolean.TRUE;
          Boolean renderNoCompMappedMsg = Boolean.FALSE;
          Boolean renderEditButton = Boolean.FALSE;
          
          // Custom flows are recognised by their key prefix; for them the knowledge column is
          // hidden and the edit button shown, while seeded flows keep the knowledge column and no
          // edit button.
          if (isCustomFlow(topKey))
          {
            renderKnowledgeCol = Boolean.FALSE;
            renderEditButton = Boolean.TRUE;
          }
            
          // When the tree maps no component or work item, the status columns are hidden and a
          // message saying nothing is mapped is rendered in their place.
          if (!theData.isComponentOrWorkItemMapped())
          {
            renderStatusCols = Boolean.FALSE;
            renderNoCompMappedMsg = Boolean.TRUE;
          }
          
          dd.put("renderKnowledgeCol",renderKnowledgeCol);
          dd.put("renderStatusCols",renderStatusCols);
          dd.put("renderNoCompMappedMsg",renderNoCompMappedMsg);
          dd.put("renderEditButton",renderEditButton);
        }           
    }
    catch (Exception ze)
    {
        ex = ze;
        Logger.println(ze, 1);
        if (DEBUG)
        {
          Logger.print_stack_trace(ze);
        }
    }

    return getDataMap(ex,dd);
  }
    public static DataObject getMessageData(RenderingContext context, 
                                            String           pageKey, 
                                            String           pageName)
  {
    // Returns a one-time message for display: the text, type and tool tip are read from session
    // keys that doDelete sets, and they are removed once read so the message appears only on the
    // next rendering.
    String m=oamLogCntx(clNm,"getMessageData",context);
    Logger.println(m, "In", 1);

    Exception ex = null;
    DictionaryData dd = null;
    BajaContext bc = BajaRenderingContext.getBajaContext(context);
    Page page = PageUtil.getDecodedPage(bc, BajaRenderingContext.getPage(context));
    try
    {
      //get reference to container
      getContainer(bc);
      
      Boolean renderMsg = Boolean.FALSE;
      String msg = "";
      String msgType = "";
      String msgToolTip = "";
      // An empty or missing message leaves renderMsg false and msgText, msgType as empty strings,
      // so the page renders no message region.
      msg = (String) getSessionObject(bc,MSG_KEY);
      if (!JavaUtil.isNullOrEmpty(msg))
      {
        msgType = (String) getSessionObject(bc,MSG_TYPE_KEY);
        msgToolTip = (String) getSessionObject(bc,MSG_TOOL_TIP_KEY);
        renderMsg = Boolean.TRUE;
        // remove as message has been retrieved for display
        removeSessionObject(bc,MSG_KEY);
        removeSessionObject(bc,MSG_TYPE_KEY);
        removeSessionObject(bc,MSG_TOOL_TIP_KEY);
      }
      
      //create data to bind to JSPX
      int capacity = 10;
      ArrayMap data = new ArrayMap(capacity);
      data.put("renderMsg", renderMsg);
      data.put("msgText", msg);
      data.put("msgType", msgType);
      // The tool tip key is put only when a non-empty tool tip was stored, so the bound data has
      // no msgToolTip entry otherwise.
      if (!JavaUtil.isNullOrEmpty(msgToolTip))
      {
        data.put("msgToolTip", msgToolTip);
      }
      dd = new DictionaryData(data);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      ex = e;
    }

    DataObject dmap = getDataMap(ex,dd);
    Logger.println(m, "Out", 1);
    return dmap;
  }
  
     public static DataObject getMiscData(RenderingContext context, 
                                         String           pageKey, 
                                         String           pageName)
    {
        // Supplies the last update time recorded by setLastUpdateTime; an exception is logged but
        // the map is still returned, possibly without the updateTime entry.
        String m  = "getMiscData";
        if (DEBUG)
        {
          Logger.println("In method: " + m, 0);
        }
    
        Exception ex = null;
        DictionaryData dd = null;
        ArrayMap am = new ArrayMap();
        try 
        {
            BajaContext bc = BajaRenderingContext.getBajaContext(context);
            Page page = PageUtil.getDecodedPage(bc, BajaRenderingContext.getPage(context));
            // put last update time in amap object
            am.put("updateTime",getLastUpdateTime(bc));
        }
        catch (Exception ze)
        {
            ex = ze;
            Logger.println(ze, 1);
            if (DEBUG)
            {
              Logger.print_stack_trace(ze);
            }
        }
        dd  = new DictionaryData(am);
        return dd;
    }

    public static DataObject getHeaderData(RenderingContext context, 
                                         String           pageKey, 
                                         String           pageName)
    {
        // Builds the monitoring page header by formatting the BF_VIEW_MONITORING_HEADER pattern
        // with the decoded target as argument {0}; on failure the returned map has no header
        // entry.
        String m  = "getHeaderData";
        if (DEBUG)
        {
          Logger.println("In method: " + m, 0);
        }
    
        Exception ex = null;
        ArrayMap am = new ArrayMap();
        try 
        {
            BajaContext bc = BajaRenderingContext.getBajaContext(context);
            // get page 
            Page page = PageUtil.getDecodedPage(bc, BajaRenderingContext.getPage(context));
            // get translated message
            String target = 
                    PageUtil.getDecodedPageProperty(bc, page, "target");
            
            String msgName =  "BF_VIEW_MONITORING_HEADER";
            String msgPattern = getTransStringKBFRB(bc, page, msgName);
            Object [] msgParam = {target};
            MessageFormat formatter = new MessageFormat(msgPattern);
            String header = formatter.format(msgParam);
            
            // put header in amap object
            am.put("header", header);
        }
        catch (Exception ze)
        {
            ex = ze;
            Logger.println(ze, 1);
            if (DEBUG)
            {
              Logger.print_stack_trace(ze);
            }
        }
        return new DictionaryData(am);
    }
    private static String getHeader(BajaContext bc, 
                                    Page         page, 
                                    Bflow        flow, 
                                    String       mode)
  {
    // The edit page uses the BF_EDIT_TREE_HEADER pattern and other pages BF_TREE_HEADER; in both,
    // {0} is the flow display name and {1} the decoded target.
    String target = PageUtil.getDecodedPageProperty(bc, page, "target");
    String header;
    String msgName = isEditPage(bc,page)?"BF_EDIT_TREE_HEADER":"BF_TREE_HEADER";
    String msgPattern = getTransStringKBFRB(bc, page, msgName);
    Object [] msgParam = {flow.getFlowDisplayName(), target};
    MessageFormat formatter = new MessageFormat(msgPattern);
    header = formatter.format(msgParam);
    return header;
  }

  // returns data in the form of SimpleTreeData
    private static SimpleTreeData prepareFlowData(BajaContext bc,
                                                  Page        page,
                                                  Bflow       bflow,
                                                  String      mode,
                                                  String      pparentKey,
                                                  Boolean     pIsMonitoredForParent,
                                                  RenderingContext context, 
                                                  String           pageKey, 
                                                  String           pageName) throws Exception
  {        
      // Builds the grid subtree for one flow: the flow node comes from the create/edit or the
      // status builder, then each ordered child is added, recursing for child flows. The key of
      // this flow becomes the parent key of all its children, which the association lookups and
      // posted grid rows depend on.
      String logCntx = oamLogCntx(clNm,"prepareFlowData",bc);
      ResourceBundle bundle = 
               ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", bc.getLocaleContext().getLocale());
      String target = PageUtil.getDecodedPageProperty(bc, page, "target");
      SimpleTreeData finalLevel = new SimpleTreeData();
      // add the node to final object array array list
      String finalparentkey = bflow.getBizFlowKey();
      // Only CREATE and EDIT count as edit mode; STATUS and SETUP both use the status node
      // builders with their counts and drilldown links.
      boolean editMode=false;
      if (JavaUtil.areEqual(mode,MODE_CREATE)||JavaUtil.areEqual(mode,MODE_EDIT))
        editMode = true;
        
      finalLevel = (editMode)?
        _createFlowNodeForCreateEdit(bc, page, bflow, pparentKey, pIsMonitoredForParent, mode):
            _createFlowNode(bc, page, bflow, pparentKey, pIsMonitoredForParent, mode, context, pageKey, pageName);
      // add the children of this bflow: flows, components and work item types
      BflowNodeList nodeList = bflow.getOrderedChildren();
      for(int j=0; j<nodeList.size();j++)
      {
        BflowNode node = nodeList.get(j);
        int nodeType = node.getNodeType();
        // The monitoring flag is taken relative to this parent flow, since the same child can sit
        // under several flows with a different flag for each.
        Boolean isMonitoredForParent = new Boolean(node.isMonitored(bflow));

        switch (nodeType)
        {
        case 1: // flow
            // In status mode an unmonitored child flow is left out together with its whole
            // subtree; in every other mode all child flows are added. Node types other than 1, 2
            // and 3 match no case and are skipped.
            if (mode.equals(MODE_STATUS))
            {
                
              // only add if mon flag is true
              if (isMonitoredForParent)
              {
                finalLevel.addChild(prepareFlowData(bc, page, (Bflow)node, mode, finalparentkey, isMonitoredForParent, context, pageKey, pageName));
              }
            }
            else  // would be edit or create page 
            {
              // need to add stuff to the node
              finalLevel.addChild(prepareFlowData(bc, page, (Bflow)node, mode, finalparentkey, isMonitoredForParent, context, pageKey, pageName));
            }
          break;
                
        case 2: // component
            // Components follow the same split as flows: create/edit builder in edit modes, status
            // builder filtered by the monitoring flag in status mode, and the status builder for
            // every component in setup mode.
            if (editMode)
              finalLevel.addChild(_createComponentNodeForCreateEdit(bc, page, (Component)node, finalparentkey, isMonitoredForParent));
            else if (mode.equals(MODE_STATUS))
            {
                // only put if its flag is true
                if (isMonitoredForParent)
                {
                  finalLevel.addChild(_createComponentNode(bc, page, (Component)node, finalparentkey, isMonitoredForParent, context, pageKey, pageName));
                }
            }
            else
                finalLevel.addChild(_createComponentNode(bc, page, (Component)node, finalparentkey, isMonitoredForParent, context, pageKey, pageName));
            break;
        case 3: // work item type
            if (editMode)
              finalLevel.addChild(_createWITNodeForCreateEdit(bc, page, (ItemType)node, finalparentkey, isMonitoredForParent));
            else if (mode.equals(MODE_STATUS))
            {
                // only put if its flag is true
                if (isMonitoredForParent)
                {
                    finalLevel.addChild(_createWITNode(bc, page, (ItemType)node, finalparentkey, isMonitoredForParent, context, pageKey, pageName));
                }
            }
            else
              finalLevel.addChild(_createWITNode(bc, page, (ItemType)node, finalparentkey, isMonitoredForParent, context, pageKey, pageName));
            break;

        
        } 
        
      }
      return finalLevel;
    }
    
// -----------------------
  // Creates the label displayed for a bflow node.
  protected static String _createFlowNodeLabel(BajaContext  bContext,
                                               Page         page,
                                               Bflow        component)
  {
    // Formats the BF_BFLOW_NAME_LABEL pattern with the flow display name as argument {0}.
    String labelkey;
    String result;
        
    labelkey = "BF_BFLOW_NAME_LABEL";
    result = getTransStringKBFRB(bContext, page, labelkey);
    Object [] msgParam;
    MessageFormat formatter;
    // Object [] {DisplayName}
    msgParam  = new Object []{component.getFlowDisplayName()};
    formatter = new MessageFormat(result);
    result = formatter.format(msgParam);
    return result;
  }

    private static SimpleTreeData _createFlowNode(BajaContext     bContext,
                                                  Page            page,
                                                  Bflow           child,
                                                  String          pparentKey,
                                                  Boolean        pIsMonitoredForParent,
                                                  String          lmode,
                                                  RenderingContext context, 
                                                  String           pageKey, 
                                                  String           pageName) throws Exception
  {
    // Builds the status-style row for a flow: rollup counts, knowledge link, and the monitoring
    // flag with its drop down state. The function customization data decides which links the user
    // may see; a null or false value for a function path means the link is left out.
    DataObject lFuncCustomData = getFunctionsCustomization(context,pageKey,pageName);

      SimpleTreeData node = new SimpleTreeData();
      Logger.println("KBF DEBUG: Creating Flow Node for " + child.getBizFlowKey(), 0);
      // get display name
      String result = child.getFlowDisplayName();
      node.setText(result);
      
      // set the node as expandable 
      node.setExpandable("expanded");  
      String description;
            
      // Set Description
      // retrieve description and put it into the node array.
      description = child.getDescription();
      if (!JavaUtil.isNullOrEmpty(description))
          node.put(KEY_FDESC, description);

      //  count alerts 
      int ival = child.getCountAlerts();
      // Each count is put only when it is zero or more, so a negative count leaves its column
      // empty while zero still shows as "0".
      if (ival >= 0)
      {
          node.put(KEY_ALERTS, String.valueOf(ival));
      }

      // count of errored requests
      ival = child.getCountErroredRequests();
      if (ival >= 0)
      {
          node.put(KEY_ERR_REQ, String.valueOf(ival));
      }

      // count of errored work items
      ival = child.getCountErroredWorkItems();
      if (ival >= 0)
      {
          node.put(KEY_ERR_WI, String.valueOf(ival));
      }

      // count of running requests
      ival = child.getCountRunningRequests();
      if (ival >= 0)
      {
          node.put(KEY_RUNNING_REQUESTS, String.valueOf(ival));
      }

      // count of form sessions
      ival = child.getCountFormSessions();
      if (ival >= 0)
      {
          node.put(KEY_FORM_SESSIONS, String.valueOf(ival));
      }

      // count of self-service sessions
      ival = child.getCountSSFSessions();
      if (ival >= 0)
      {
          node.put(KEY_SSF_SESSIONS, String.valueOf(ival));
      }

      // count of active work items
      ival = child.getCountActiveWorkItems();
      if (ival >= 0)
      {
          node.put(KEY_ACTIVE_WI, String.valueOf(ival));
      }
      
      // bflow key
      node.put("key", child.getBizFlowKey());
      
      // parent flow key      
      if (!JavaUtil.isNullOrEmpty(pparentKey))
          node.put(KEY_PARENT_FLOW_KEY, pparentKey);

      // we need to know whether this is component or WIT
      node.put(KEY_TYPE, TYPE_BF);
      
      // add Class in order to properly render the node
        node.put(KEY_STYLE_CLASS, "OraInstructionTextStrong");

      // add short description to the node
      node.put(KEY_SHORT_DESC, 
                                createShortDescLabel(bContext, page, result));

      // The knowledge link opens a new window on the common redirect page; its unencoded event
      // kbfKnowledge and key parameter carry the flow key that doViewKnowledge reads, and target
      // and id keep the page context.
      Boolean hasAccess = (Boolean)lFuncCustomData.selectValue(context,"KBF_FLOW_DETAIL.KNOW_R");
      if( null!=hasAccess && hasAccess )
      {
        ArrayMap lParamMap = new ArrayMap();
        ArrayMap lUnEncodedParamMap = new ArrayMap();
        lUnEncodedParamMap.put("event", "kbfKnowledge");
        lUnEncodedParamMap.put("key", child.getBizFlowKey());
        lParamMap.put("target", PageUtil.getDecodedPageProperty(bContext, page, "target"));
        lParamMap.put("id", page.getProperty("id"));
        String destination = PageUtil.getDestination(bContext, "oam/common/redirectPage", lParamMap, lUnEncodedParamMap);
        destination = "javascript:launch_new_window('"+destination+"')";
        // set the destination in node
        node.put(KEY_KNOWLEDGE_DEST, destination);
        node.put(KEY_KNOWLEDGE_IMG_SRC, BajaUtil.getPathForMedia(bContext,"detailsicon_enabled.gif"));
      }  //  destination for knowledge link 

      // add enable / disable monitoring dropdown
      // if we have a parent flow key then determine
      // the mon flag of assoc table...
      Boolean mon_flag_disable = Boolean.FALSE;
      String monFlag = child.getMonitoredFlag();
      
      // The monitoring flag is null only for the top flow, which keeps its own flag; for a child
      // flow the flag is looked up in the flow association hash under "parentKey:childKey", for
      // example "P1:F2".
      if (pIsMonitoredForParent != null)
      {
        Logger.println("KBF DEBUG: pIsMonitoredForParent="+pIsMonitoredForParent.toString(), 0);
        Hashtable assocList = getAssocHash(bContext,page,TYPE_BF);
        // process bflow assoc table hash 
        BflowAssoc assocBflow = 
          (BflowAssoc)assocList.get(pparentKey+":"+child.getBizFlowKey());
          // A missing association is seeded from the tree's monitoring state for this parent and
          // stored in the hash, so later renderings and the posted form read the same value; an
          // existing one wins, which keeps edits made earlier in the session.
          if (assocBflow == null)
          {
            // create it in the hash
            monFlag = BflowUtil.convertToYNFlag(pIsMonitoredForParent);
              
        // set up new assoc object
            maintainBflowAssoc(getBflowTreeBObj(bContext, page,lmode), 
                                     child.getBizFlowKey(),pparentKey,assocList,monFlag);
          }
          else
          {
            monFlag = 
               assocBflow.getMonitoredFlag();
          }
      }
      else
      {
        Logger.println("KBF DEBUG: pIsMonitoredForParent=NULL", 0);
      }
      // put translated mon flag in the node
      String mon_flag_disp = getTransStringKBFRB(bContext, page, "BF_" + monFlag);
          
      Logger.println("Putting Monitoring flag to be " + monFlag + " for " + child.getBizFlowKey(), 0);
      node.put(KEY_MON_FLAG, monFlag);
      node.put(KEY_MON_FLAG_DISP, mon_flag_disp);

      // the drop down stays enabled for custom flows and for the top level flow
      if (isCustomFlow(child.getBizFlowKey()) || JavaUtil.isNullOrEmpty(pparentKey))
      {
        mon_flag_disable = Boolean.FALSE;
      }
      else
        mon_flag_disable = Boolean.TRUE;
        
      node.put(KEY_MON_FLAG_DISABLE, mon_flag_disable);
      // The disabled state is also stored as a string, which the grid posts back as
      // HGRID:is_disabled for the row.
      node.put(KEY_IS_DISABLED, mon_flag_disable.toString());
        
      return node;
  }

    protected static String _createComponentNodeLabel(BajaContext bContext,
                                                      Page        page,
                                                      Component   component)
  {
    String labelkey;
    String result;
        
    // Formats BF_COMP_NAME_LABEL with {0} the component display name, {1} the application display
    // name or an empty string, and {2} the component type translated through the OAM bundle key
    // "COMP_TYPE_" plus the type.
    labelkey = "BF_COMP_NAME_LABEL";
    result = getTransStringKBFRB(bContext, page, labelkey);
    String keyParam = "COMP_TYPE_"+component.getComponentType();
    String value =  getTransStringOAMRB(bContext, page, keyParam);
    String appShortName = component.getApplicationDisplayName();
    if (JavaUtil.isNullOrEmpty(appShortName))
    {
      appShortName="";
    }
    Object [] msgParam;
    MessageFormat formatter;
    // Object [] {DisplayName, AppShortName, compType}
    msgParam  = new Object [] {component.getDisplayName(), 
                               appShortName, 
                               value};
    formatter = new MessageFormat(result);
    result = formatter.format(msgParam);
    return result;
  }

  // --------------------
    private static SimpleTreeData _createComponentNode(BajaContext  bContext,
                                                       Page         page,
                                                       Component    comp,
                                                       String       parentKey,
                                                       Boolean      pIsMonitoredForParent,
                                                       RenderingContext context, 
                                                       String           pageKey, 
                                                       String           pageName)
  {
    // Builds the status-style row for a component: counts with drilldown links, a type-specific
    // link under KEY_COMP_DEST, the key and parent key, and the monitoring flag from the component
    // association hash.
    SimpleTreeData node = new SimpleTreeData();
    int ival;
    Boolean hasAccess;
    DataObject lFuncCustomData = getFunctionsCustomization(context,pageKey,pageName);
    String target = PageUtil.getDecodedPageProperty(bContext, page, "target");
    String label;
    // get display name
    label = _createComponentNodeLabel(bContext, page, comp);
    node.setText(label);
        
    // alerts             
    ival = comp.getCountAlerts();
    // Each count below follows the same pattern: a non-negative count is shown, and a drilldown
    // link is added only when the count is above zero and the matching function path returns true.
    if (ival >= 0)
    {
      node.put(KEY_ALERTS, String.valueOf(ival)); 
      if (ival>0)
      {
        hasAccess = (Boolean)lFuncCustomData.selectValue(context,"KBF_FLOW_DETAIL.SYSAL_R");
        if( null!=hasAccess && hasAccess )
        {
          node.put( KEY_ALERT_DEST, _prepareDrilldownAlerts(bContext, page, comp,CF_SYSAL));        
        }
      }
    }

    // err req
    ival = comp.getCountErroredRequests();
    if (ival >= 0)
    {
      node.put(KEY_ERR_REQ, String.valueOf(ival)); 
      if (ival>0)
      {
        hasAccess = (Boolean)lFuncCustomData.selectValue(context,"KBF_FLOW_DETAIL.ERREQ_R");
        if( null!=hasAccess && hasAccess )
        {
          node.put(KEY_REQ_DEST, _prepareDrilldownErrReq(bContext, page, comp,CF_ERREQ));
        }
      }
    }
       
   // running Requests             
    ival = comp.getCountRunningRequests();
    if (ival >= 0)
    {
      node.put(KEY_RUNNING_REQUESTS, String.valueOf(ival)); 
      if (ival>0)
      {
        hasAccess = (Boolean)lFuncCustomData.selectValue(context,"KBF_FLOW_DETAIL.REQ_R");
        if( null!=hasAccess && hasAccess )
        {
          node.put(KEY_RUNNING_REQUESTS_DEST, _prepareDrilldownRunningReq(bContext, page, comp,CF_REQ));
        }
      }
    }
       
   // form sessions             
    ival = comp.getCountFormSessions();
    if (ival >= 0)
    {
      node.put(KEY_FORM_SESSIONS, String.valueOf(ival)); 
      if (ival > 0)
        {
        hasAccess = (Boolean)lFuncCustomData.selectValue(context,"KBF_FLOW_DETAIL.FORMS_R");
        if( null!=hasAccess && hasAccess )
        {
          node.put(KEY_FORM_SESSIONS_DEST, _prepareDrilldownFormsSessions(bContext,page,comp,CF_FORMS));
        }
      }
    }

      // ssf sessions             
    ival = comp.getCountSSFSessions();
    if (ival >= 0)
    {
      node.put(KEY_SSF_SESSIONS, String.valueOf(ival)); 
      if (ival > 0)
        {
        hasAccess = (Boolean)lFuncCustomData.selectValue(context,"KBF_FLOW_DETAIL.SSF_R");
        if( null!=hasAccess && hasAccess )
        {
          // no drilldown for self-service sessions
        }
      }
    }

    // test comp type
    String lCompType = comp.getComponentType();
    Logger.println("KBFDETAIL: lCompType"+lCompType, 0);
    // The component link depends on the type: concurrent programs link to all their requests,
    // forms to their sessions and service instances to the service instance page; functions and
    // other types get no KEY_COMP_DEST.
    if (!JavaUtil.isNullOrEmpty(lCompType))
    {
      if( lCompType.equals("CONCURRENT_PROGRAM") )
      {
          hasAccess = (Boolean)lFuncCustomData.selectValue(context,"KBF_FLOW_DETAIL.REQ_R");
        if( null!=hasAccess && hasAccess )
        {
          node.put(KEY_COMP_DEST, _prepareDrilldownAllReq(bContext, page, comp,CF_REQ));
        }
      }
      else if( lCompType.equals("FORM") )
      {
        hasAccess = (Boolean)lFuncCustomData.selectValue(context,"KBF_FLOW_DETAIL.FORMS_R");
        if( null!=hasAccess && hasAccess )
        {
          node.put(KEY_COMP_DEST, _prepareDrilldownFormsSessions(bContext, page, comp,CF_FORMS));
        }
      }
      else if( lCompType.equals("FUNCTION") )
      {
        hasAccess = (Boolean)lFuncCustomData.selectValue(context,"KBF_FLOW_DETAIL.SSF_R");
        if( null!=hasAccess && hasAccess )
        {
          // no drilldown for functions
        }
      }
      else if( lCompType.equals("SERVICE_INSTANCE") )
      {
        hasAccess = (Boolean)lFuncCustomData.selectValue(context,"KBF_FLOW_DETAIL.SVCI_R");
        if( null!=hasAccess && hasAccess )
        {
          Logger.println("KBFDETAIL: hasAccess to CF_SVCI", 0);
          node.put(KEY_COMP_DEST, _prepareDrilldownSvci(bContext, page, comp,CF_SVCI));
        }
        else
        {
          Logger.println("KBFDETAIL: No Access to CF_SVCI", 0);
        }

      }
    }  //  process component type destination

    // process the component id 
    String compkey = comp.getComponentType()+":"+
                     String.valueOf(comp.getApplicationID())+":"+
                     String.valueOf(comp.getComponentID());
    node.put("key", compkey);
    
    // parent comp key      
    node.put(KEY_PARENT_FLOW_KEY, parentKey);

    // we need to know whether this is component or WIT
    node.put(KEY_TYPE, TYPE_COMP);
        
    // add Class in order to properly render the node
    node.put(KEY_STYLE_CLASS, "OraInstructionText");

    // add short description to the node
    String fdesc = createShortDescLabel(bContext, page, label);
    node.put(KEY_SHORT_DESC, fdesc);
      
    // create an assoc object and then call getMonitoredFlag
    Hashtable assocList = getAssocHash(bContext,page,TYPE_COMP);
    BflowComponentAssoc assoc =
        (BflowComponentAssoc)assocList.get(parentKey+":"+compkey);
    String monFlag="";
    if (assoc == null)
    {
      monFlag = BflowUtil.convertToYNFlag(pIsMonitoredForParent);
      maintainBflowCompAssoc(comp.getComponentType(),comp.getApplicationID(),
                             comp.getComponentID(), parentKey, assocList, monFlag);
    }
    else
    {
      monFlag = assoc.getMonitoredFlag();
    }
            
    // put translated mon flag in the node
    String mon_flag_disp = getTransStringKBFRB(bContext, page, "BF_" + monFlag);
    
    node.put(KEY_MON_FLAG, monFlag);
    node.put(KEY_MON_FLAG_DISP, mon_flag_disp);

    // the drop down is only enabled when the parent is a custom flow
    Boolean mon_flag_disable = Boolean.FALSE;
    // A component's flag can be changed only under a custom parent flow; under a seeded flow the
    // drop down is disabled.
    if (isCustomFlow(parentKey))
    {
      mon_flag_disable = Boolean.FALSE;
    }
    else
      mon_flag_disable = Boolean.TRUE;
    
    node.put(KEY_MON_FLAG_DISABLE, mon_flag_disable);
    node.put(KEY_IS_DISABLED, mon_flag_disable.toString());

    node.setExpandable("no");
    return node;    
  }
  // set up exception search navigation
   private static String _prepareDrilldownAlerts(BajaContext  pBajaContext,
                         Page         pPage,
                         Component    pComp, 
                         String pLKFFunction)
  {         
    // Builds the exception search link for a component: the search is run at once in advanced
    // mode, filtered by component name and type, with the remaining fixed values passed through
    // unchanged. The application short name is added only when the application ID is zero or more.
    String rURL = null;       
    String lTargetStr = PageUtil.getDecodedPageProperty(pBajaContext, pPage, "target");
              
    ArrayMap lPageParamArrayMap = new ArrayMap();
    lPageParamArrayMap.put( "target",  lTargetStr);
    lPageParamArrayMap.put( "srch",    "Y");
    lPageParamArrayMap.put( "schmod",  "adv");
    lPageParamArrayMap.put( "s",       "ANY");
    lPageParamArrayMap.put( "cat",     "ANY");
    lPageParamArrayMap.put( "p",       "N");
    lPageParamArrayMap.put( "c",       pComp.getComponentName());
    lPageParamArrayMap.put( "ctype",   pComp.getComponentType());          
    if (pComp.getApplicationID() >= 0) 
    {
        lPageParamArrayMap.put( "a",  pComp.getApplicationShortName());
    }
    
    rURL = getNavLinkURL(pBajaContext,pPage, "BF_EXCEP_SEARCH",pLKFFunction, lPageParamArrayMap);
    return rURL;  
  }

  // CF_BF_ERRREQ
   
    private static String _prepareDrilldownErrReq(BajaContext  pBajaContext,
                         Page         pPage,
                         Component    pComp, 
                         String pLKFFunction)
  {
    // Builds an advanced request search link for the errored requests of a component, filtered by
    // component name and, when the application ID is zero or more, the application short name; the
    // g and h values are passed as given.
    String rURL = null;
    String lTargetStr = PageUtil.getDecodedPageProperty(pBajaContext, pPage, "target");
              
    ArrayMap lPageParamArrayMap = new ArrayMap();
    lPageParamArrayMap.put( "target",  lTargetStr);
    lPageParamArrayMap.put( "showResult", "true");
    lPageParamArrayMap.put( "g", "4");
    lPageParamArrayMap.put( "h", "1");
    lPageParamArrayMap.put( "b", pComp.getComponentName());
    if (pComp.getApplicationID() >= 0) 
    {
        lPageParamArrayMap.put( "e",  pComp.getApplicationShortName());
    }
    // The topic shown on the search page is the BF_ERR_REQ_TOPIC pattern formatted with the
    // component display name as {0}.
    String topickey = "BF_ERR_REQ_TOPIC";
    String lKeyPattern = getTransStringKBFRB(pBajaContext, pPage, topickey);
    Object[] lKeyValues =  {pComp.getDisplayName()};
    MessageFormat lMessageFormat = new MessageFormat(lKeyPattern);
    String topic = lMessageFormat.format(lKeyValues);

    lPageParamArrayMap.put( "topic", topic);
    rURL = getNavLinkURL(pBajaContext, pPage, "ADV_REQUEST_SEARCH",pLKFFunction, lPageParamArrayMap);
    return rURL;
  }


  // CF_BF_RUNREQ
    private static String _prepareDrilldownRunningReq(BajaContext  pBajaContext,
                         Page         pPage,
                         Component    pComp, 
                         String pLKFFunction)
  {
    // Same request search as the errored-request link but with its own g and h values and the
    // BF_RUNNING_REQ_TOPIC pattern as topic.
    String rURL = null;
    String lTargetStr = PageUtil.getDecodedPageProperty(pBajaContext, pPage, "target");
              
    ArrayMap lPageParamArrayMap = new ArrayMap();
    lPageParamArrayMap.put( "target",  lTargetStr);
    lPageParamArrayMap.put( "showResult", "true");
    lPageParamArrayMap.put( "g", "3");
    lPageParamArrayMap.put( "h", "0");
    lPageParamArrayMap.put( "b", pComp.getComponentName());
    if (pComp.getApplicationID() >= 0) 
    {
        lPageParamArrayMap.put( "e",  pComp.getApplicationShortName());
    }

    // set the topic     
    String topickey = "BF_RUNNING_REQ_TOPIC";
    String lKeyPattern = getTransStringKBFRB(pBajaContext, pPage, topickey);
    Object[] lKeyValues =  {pComp.getDisplayName()};
    MessageFormat lMessageFormat = new MessageFormat(lKeyPattern);
    String topic = lMessageFormat.format(lKeyValues);

    lPageParamArrayMap.put( "topic", topic);
    rURL = getNavLinkURL(pBajaContext, pPage, "ADV_REQUEST_SEARCH", pLKFFunction, lPageParamArrayMap);
    return rURL;
  }

  // CF_BF_ALLREQ
    private static String _prepareDrilldownAllReq(BajaContext  pBajaContext,
                         Page         pPage,
                         Component    pComp, 
                         String pLKFFunction)
  {
    // Same request search again, with its own g and h values and the BF_ALL_REQ_TOPIC pattern; it
    // is used as the component link of concurrent programs.
    String rURL = null;
    String lTargetStr = PageUtil.getDecodedPageProperty(pBajaContext, pPage, "target");
              
    ArrayMap lPageParamArrayMap = new ArrayMap();
    lPageParamArrayMap.put( "target",  lTargetStr);
    lPageParamArrayMap.put( "showResult", "true");
    lPageParamArrayMap.put( "g", "0");
    lPageParamArrayMap.put( "h", "0");
    lPageParamArrayMap.put( "b", pComp.getComponentName());
    if (pComp.getApplicationID() >= 0) 
    {
        lPageParamArrayMap.put( "e",  pComp.getApplicationShortName());
    }

    // set the topic     
    String topickey = "BF_ALL_REQ_TOPIC";
    String lKeyPattern = getTransStringKBFRB(pBajaContext, pPage, topickey);
    Object[] lKeyValues =  {pComp.getDisplayName()};
    MessageFormat lMessageFormat = new MessageFormat(lKeyPattern);
    String topic = lMessageFormat.format(lKeyValues);

    lPageParamArrayMap.put( "topic", topic);
    rURL = getNavLinkURL(pBajaContext, pPage, "ADV_REQUEST_SEARCH",pLKFFunction, lPageParamArrayMap);
    return rURL;
  }
 // CF_BF_FORMSESS

    private static String _prepareDrilldownFormsSessions(BajaContext  pBajaContext,
                         Page         pPage,
                         Component    pComp, 
                         String pLKFFunction)
  {
    // Links to the forms session page by posting its searchFrm form with QS_Choice, QS_Operator
    // and the component display name as QS_Input, so the session list opens already searched by
    // that name.
    String rURL = null;
    String lTargetStr = PageUtil.getDecodedPageProperty(pBajaContext, pPage, "target");
              
    ArrayMap lPageParamArrayMap = new ArrayMap();
    lPageParamArrayMap.put("target" , lTargetStr);

    ArrayMap searchParams = new ArrayMap();
    String lCurrentTimeFilterValue = "0";
    searchParams.put("QS_Choice", lCurrentTimeFilterValue);        
    String lCompare = "1";
    searchParams.put("QS_Operator", lCompare);        
    String lCurrentKeywordValue = pComp.getDisplayName();
    searchParams.put("QS_Input", lCurrentKeywordValue);        
    
    rURL = OAMHandler.getNavLinkURL(pBajaContext,pPage,"FORMS_SESSION",pLKFFunction,
                                    lPageParamArrayMap, "searchFrm", searchParams); 
    return rURL;
  }

 // CF_SVCI

    private static String _prepareDrilldownSvci(BajaContext  pBajaContext,
                         Page         pPage,
                         Component    pComp, 
                         String pLKFFunction)
  {
    // Builds a link back to this detail page that fires the gotoSvci event with comp_id and
    // comp_app_id; doGotoSvci reads those two parameters and navigates to the service instance.
    // All current page properties are copied so the page context survives the round trip.
    Logger.println("KBFDETAILS: _prepareDrilldownSvci IN", 0);
    String lTargetStr = PageUtil.getDecodedPageProperty(pBajaContext, pPage, "target");
              
    ArrayMap lPageParamArrayMap = new ArrayMap(pPage.getProperties());
    ArrayMap postParams = new ArrayMap();
    postParams.put("comp_id", String.valueOf(pComp.getComponentID()));
    postParams.put("comp_app_id", String.valueOf(pComp.getApplicationID()));
    Logger.println("KBFDETAILS: _prepareDrilldownSvci OUT", 0);
    return OAMHandler.getNavLinkURL(pBajaContext,pPage,"KBF_FLOW_DETAIL",pLKFFunction,
                                    lPageParamArrayMap, "gotoSvci", postParams); 
  }

    /**
     * Builds the WF_AWI_DETAIL link for a work item type from the decoded target, the item type
     * name and its display name.
     */
    private static String _prepareDrilldownActiveWIT(BajaContext  pBajaContext,
                         Page         pPage,
                         ItemType     pItemType, 
                         String pLKFFunction)
  {
    String lTargetStr = PageUtil.getDecodedPageProperty(pBajaContext, pPage, "target");
              
    ArrayMap lPageParamArrayMap = new ArrayMap();
    lPageParamArrayMap.put( "target",  lTargetStr);
      lPageParamArrayMap.put( "wit", pItemType.getItemTypeName());
      lPageParamArrayMap.put( "name", pItemType.getItemTypeDisplayName());
    return getNavLinkURL(pBajaContext,pPage,"WF_AWI_DETAIL",
      CF_ERRWI, lPageParamArrayMap); 
  }
  
// --------------------------------------------------------
    private static ArrayMap getLinkPageProp(Page page, 
                                            BajaContext context, 
                                            String compKey)
  {
    // Returns the current page properties with "top" set to the current flow id and "id" replaced
    // by the child key; the add, update and remove links use this, and getBflowToBeEdited reads
    // both values back.
    String m  = "getLinkPageProp";
    if (DEBUG)
    {
      Logger.println("In:oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandler." + m, 0);
    }
    
    ArrayMap mapEntry = PageUtil.toArrayMap(context, page);
    String top = PageUtil.getDecodedPageProperty(context, page, "id");
    mapEntry.put(KEY_TOP_LEVEL, top);
    mapEntry.put("id" , compKey);
    if (DEBUG)
    {
      Logger.println("Out:oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandler." + m, 0);
    }
    return mapEntry;
  }

    private static String createShortDescLabel(BajaContext  bContext,
                                               Page         page, 
                                               String label)
  {
        // Formats BF_SELECTION_SHORTDESC with the node label as {0}, giving the short description
        // put on each grid row.
        String lkey = "BF_SELECTION_SHORTDESC";
        String result = getTransStringKBFRB(bContext, page, lkey);
        Object [] msgParam;
        MessageFormat formatter;
        // Object [] {DisplayName}
        msgParam  = new Object [] {label};
        formatter = new MessageFormat(result);
        return formatter.format(msgParam);
  }

    protected static String _createWITNodeLabel(BajaContext  bContext,
                                               Page         page, 
                                               ItemType     witObj)
  {
    String labelkey;
    String result;
        
    // Formats BF_WIT_NAME_LABEL with the item type display name as {0}.
    labelkey = "BF_WIT_NAME_LABEL";
    result = getTransStringKBFRB(bContext, page, labelkey);

    String appShortName = witObj.getItemTypeDisplayName();
    
    Object [] msgParam;
    MessageFormat formatter;
    // Object [] {DisplayName}
    msgParam  = new Object [] {appShortName};
    formatter = new MessageFormat(result);
    result = formatter.format(msgParam);
    
    return result;
  }

  // --------------------
    private static SimpleTreeData _createWITNode(BajaContext  bContext,
                                                Page         page, 
                                                ItemType     witObj, 
                                                String       parentKey,
                                                Boolean     pIsMonitoredForParent,
                                                RenderingContext context, 
                                                String           pageKey, 
                                                String           pageName)
  {
    // Builds the status-style row for a work item type: errored and active counts with links, a
    // general link, the item type name as key, and the monitoring flag from the work item
    // association hash.
    SimpleTreeData node = new SimpleTreeData();
    Boolean hasAccess;
    DataObject lFuncCustomData = getFunctionsCustomization(context,pageKey,pageName);
    String target = PageUtil.getDecodedPageProperty(bContext, page, "target");
    int ival;
    String label;
    // get display name
    label = _createWITNodeLabel(bContext, page, witObj);
    node.setText(label);
            
    // err activities             
    ival = witObj.getCountErroredItems();
    if (ival >= 0)
    {
      node.put(KEY_ERR_WI, String.valueOf(ival)); 
      if (ival>0)
      {
        hasAccess = (Boolean)lFuncCustomData.selectValue(context,"KBF_FLOW_DETAIL.ERRWI_R");
        if( null!=hasAccess && hasAccess )
        {
          // The errored work item link goes to WF_EWI_DETAIL with the target, item type name and
          // display name.
          ArrayMap lPageParamArrayMap = new ArrayMap();
          lPageParamArrayMap.put( "target",  target);
          lPageParamArrayMap.put( "wit", witObj.getItemTypeName());
          lPageParamArrayMap.put( "name", witObj.getItemTypeDisplayName());
          String value = 
             getNavLinkURL(bContext,page, "WF_EWI_DETAIL",CF_ERRWI, lPageParamArrayMap);
          node.put(KEY_WIT_DEST, value);
        }
      }
    }

    // active activities             
    ival = witObj.getCountActiveItems();
    if (ival >= 0)
    {
      node.put(KEY_ACTIVE_WI, String.valueOf(ival)); 
      if (ival>0)
      {
        hasAccess = (Boolean)lFuncCustomData.selectValue(context,"KBF_FLOW_DETAIL.ACTWI_R");
        if( null!=hasAccess && hasAccess )
        {
          String value = _prepareDrilldownActiveWIT(bContext, page, witObj, CF_ACTWI);
          node.put(KEY_ACTIVE_WI_DEST, value);
        }
      }
    }

     // The active work item link is also put as the row's general link whenever the function
     // allows it, whatever the active count.
     hasAccess = (Boolean)lFuncCustomData.selectValue(context,"KBF_FLOW_DETAIL.ACTWI_R");
        if( null!=hasAccess && hasAccess )
        {
          String value = _prepareDrilldownActiveWIT(bContext, page, witObj, CF_ACTWI);
          node.put(KEY_COMP_DEST, value);
        }
    
    // process the witObjtype id 
    String compkey = witObj.getItemTypeName();
    node.put("key", compkey);
    // parent comp key      
    node.put(KEY_PARENT_FLOW_KEY, parentKey);

    // we need to know whether this is component or WITObj
    node.put(KEY_TYPE, TYPE_WIT);
        
    // add Class in order to properly render the node
    node.put(KEY_STYLE_CLASS, "OraInstructionText");

    // add short description to the node
    String fdesc = createShortDescLabel(bContext, page, label);
    node.put(KEY_SHORT_DESC, fdesc);

    // create an assoc object and then call getMonitoredFlag
    Hashtable assocList = getAssocHash(bContext,page,TYPE_WIT);
    BflowItemTypeAssoc assoc =
        (BflowItemTypeAssoc)assocList.get(parentKey+":"+compkey);
    String monFlag="";
    if (assoc == null)
    {
      monFlag = BflowUtil.convertToYNFlag(pIsMonitoredForParent);
      maintainBflowWitAssoc(witObj.getItemTypeName(),parentKey, assocList, monFlag);
    }
    else
    {
      monFlag = assoc.getMonitoredFlag();
    }
    // put translated mon flag in the node
    String mon_flag_disp = getTransStringKBFRB(bContext, page, "BF_" + monFlag);       
    node.put(KEY_MON_FLAG, monFlag);
    node.put(KEY_MON_FLAG_DISP, mon_flag_disp);

    // the drop down is only enabled when the parent is a custom flow
    Boolean mon_flag_disable = Boolean.FALSE;
    // As for components, the flag of a work item type can be changed only under a custom parent
    // flow.
    if (isCustomFlow(parentKey))
    {
      mon_flag_disable = Boolean.FALSE;
    }
    else
      mon_flag_disable = Boolean.TRUE;
    node.put(KEY_MON_FLAG_DISABLE, mon_flag_disable);
    node.put(KEY_IS_DISABLED, mon_flag_disable.toString());

    node.setExpandable("no");
    return node;    
  }
    /**
     * Returns the tree cached for this container, loading it from the database when none is cached
     * or a refresh was requested. Status mode loads the tree alone; other modes also load all
     * monitoring flags and record the last update time. The loaded tree is cached with a lifetime
     * of 600000.
     */
    private static BflowTree getBflowTreeBObj(BajaContext context,Page page, String mode) throws Exception
  {
    String lCategory = "oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandler";
    String lLogCntx = oamLogCntx(lCategory,"getBflowTreeBObj",context);
    Logger.println(lLogCntx, "In", 0);
    String target = PageUtil.getDecodedPageProperty(context, page, "target");
    int userId = getAppsUserID(context, target);
    String bflowId = 
            PageUtil.getDecodedPageProperty(context, page, "id");
    Logger.println(lLogCntx, "BFLOW ID: " + bflowId, 0);
    Hashtable container = getContainer(context);        
    // The cache key combines the container's own key with SM_KEY_BF_BOBJ, so removeCachedObjects
    // and this method must build it the same way.
    String bobjKey = append((String)container.get("key"), SM_KEY_BF_BOBJ);
    BflowTree theData = 
                  (BflowTree)getCachedObject(context, bobjKey);

    // Reading the refresh flag consumes it; a later load in the same session sees no flag until
    // doRefresh sets it again.
    Boolean refresh = (Boolean)
                    getSessionObject(context, SM_KEY_BF_REFRESH);
    // if not exists then refresh = FALSE
    if (refresh == null)
    {
      refresh = Boolean.FALSE;
    }
    else  // remove from session
    {
      removeSessionObject(context, SM_KEY_BF_REFRESH);
    }
    
    // The tree is reloaded unless a cached tree exists and no refresh was asked for: no cache
    // gives true, cache with refresh true gives true, cache with refresh false gives false.
    boolean refreshBflowTreeObj = !(theData != null && !refresh.booleanValue());
    if (refreshBflowTreeObj)
    {
      if (theData==null)
      {
        theData = new BflowTree();
        Logger.println("KBF DEBUG: Created new BflowTree() object", 0);
      }
        
      // The grid state kept in the container is dropped with each reload so the grid is rebuilt
      // for the fresh tree.
      container.remove(append("HGRID_SOURCE_", HGRID_SOURCE));
      
      Connection conn  = getAppsDatabaseConnection(context, target);
      if (mode.equals(MODE_STATUS))
      {
        theData.retrieveAll(conn, bflowId, userId);
        Logger.println("KBF DEBUG: called retrieveAll()", 0);
      }
      else 
      {
        // other modes also have to retrieve mon flags
        theData.retrieveAll(conn, bflowId, userId);
        theData.retrieveAllMonFlags(conn);
        Logger.println("KBF DEBUG: called retrieveAll() and retrieveAllMonFlags()", 0);
        setLastUpdateTime(context);
      }
      returnAppsDatabaseConnection(context, conn);
      setCachedObject(context, bobjKey, theData, 600000L);
    }
    Logger.println(lLogCntx, "Out", 0);
    return theData;
  }
  
  private static DocURLGenerator getDocURLGenerator(BajaContext context, Page page) throws Exception
  {
    String lCategory = "oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandler";
    // Returns the document URL generator cached under the container key, creating it with a
    // database connection on first use; the connection is returned right after construction and
    // the generator is cached with a lifetime of 600000.
    String lLogCntx = oamLogCntx(lCategory,"getDocURLGenerator",context);
    Logger.println(lLogCntx, "In", 0);
    String target = PageUtil.getDecodedPageProperty(context, page, "target");
    Connection conn;
    Hashtable container = getContainer(context);
    String bobjKey = append((String)container.get("key"), KEY_DOC_URL_GENERATOR_KEY);
    DocURLGenerator theData = (DocURLGenerator)getCachedObject(context, bobjKey);
        
    if (theData==null)
    {
        conn  = getAppsDatabaseConnection(context, target);
        theData = new DocURLGenerator(conn);
        returnAppsDatabaseConnection(context, conn);
        setCachedObject(context, bobjKey, theData, 600000L);
    }
    Logger.println(lLogCntx, "Out", 0);
    return theData;
  }
  
// returns the tree kept in the session for editing,
// loading it from the database when it is missing or a refresh was requested
    private static BflowTree getBflowTreeBObjForEdit(BajaContext context,Page page, String mode) throws Exception
  {
        return getBflowTreeBObjForEdit(context,page,mode,null);
  }

    /**
     * Same load rule as getBflowTreeBObj, but the tree lives in the session under SESSION_TREE_KEY
     * plus the flow id, so it outlives the cache while editing. pTopLevel, when not null, takes
     * the place of the page's id property, which lets pages reached from the edit page find the
     * tree of the flow being edited.
     */
    private static BflowTree getBflowTreeBObjForEdit(BajaContext context,Page page, 
                                                     String mode,
                                                     String pTopLevel) throws Exception
  {
    String lCategory = "oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandler";
    String lLogCntx = oamLogCntx(lCategory,"getBflowTreeBObj",context);
    Logger.println(lLogCntx, "In", 0);
    String target = PageUtil.getDecodedPageProperty(context, page, "target");
    String bflowId = 
            pTopLevel;
    if (bflowId==null)
    {
      bflowId = 
            PageUtil.getDecodedPageProperty(context, page, "id");
      Logger.println(lLogCntx, "Got BFLOW ID from page property. ", 0);
    }
    Logger.println(lLogCntx, "BFLOW ID: " + bflowId, 0);
    Connection conn;
    Hashtable container = getContainer(context);        
    // The refresh flag is shared with getBflowTreeBObj, so whichever of the two runs first after
    // doRefresh reloads and the other reuses what it finds.
    Boolean refresh = (Boolean)
                    getSessionObject(context, SM_KEY_BF_REFRESH);
    BflowTree theData = 
        (BflowTree)getSessionObject(context, SESSION_TREE_KEY+bflowId);
    // if not exists then refresh = FALSE
    if (refresh == null)
    {
      refresh = Boolean.FALSE;
    }
    else  // remove from session
    {
      removeSessionObject(context, SM_KEY_BF_REFRESH);
    }
    
    boolean refreshBflowTreeObj = !(theData != null && !refresh.booleanValue());
    if (refreshBflowTreeObj)
    {
        if (theData==null)
      {
        theData = new BflowTree();
      }
        container.remove(append("HGRID_SOURCE_", HGRID_SOURCE));
      
      conn  = getAppsDatabaseConnection(context, target);
      int userId = getAppsUserID(context, target);
      // Unlike getBflowTreeBObj, this loader does not load monitoring flags in any mode; only
      // non-status modes record the last update time.
      if (mode.equals(MODE_STATUS))
      {
        theData.retrieveAll(conn, bflowId, userId);
      }
      else 
      {
        theData.retrieveAll(conn, bflowId, userId);
        setLastUpdateTime(context);
      }
      returnAppsDatabaseConnection(context, conn);
      setSessionObject(context, SESSION_TREE_KEY+bflowId, 
                       theData);
        
    }
    Logger.println(lLogCntx, "Out", 0);
    
    return theData;
  }

  protected static void removeCachedObjects(BajaContext context, Page page)
  {
    // Drops the cached tree, the grid state and all three pending association hashes, so
    // monitoring changes not yet written by updateMonitoredFlags are discarded.
    Hashtable container = getContainer(context);
    
    String bobjKey = append((String)container.get("key"), SM_KEY_BF_BOBJ);
    removeCachedObject(context, bobjKey);
    Logger.println("KBF DEBUG: Removed BflowTreeBObj.", 0);
    
    container.remove(append("HGRID_SOURCE_", HGRID_SOURCE));
    container.remove(append("ASSOC_HASH_", TYPE_BF));
    container.remove(append("ASSOC_HASH_", TYPE_COMP));
    container.remove(append("ASSOC_HASH_", TYPE_WIT));
  }
    
  // Used to get translated string from KBF resource bundle 
    protected static final String getTransStringKBFRB(BajaContext  context, Page page, String key)
  {
    return BajaUtil.getResourceBundleString(key, "oracle.apps.fnd.oam.bizflow.resources.KBFResourceBundle", context);
  }

  // Used to get translated string from OAM common messages resource bundle 
    protected static final String getTransStringOAMRB(BajaContext  context, Page page, String key)
  {
    return BajaUtil.getResourceBundleString(key, "oracle.apps.fnd.oam.resources.OAMResourceBundle", context);
  }
    
    protected static void updateMonitoredFlags(BajaContext  context, Page page, Connection conn) throws Exception
  {
    // Writes the pending monitoring state: the first key flow of the setup tree updates its own
    // flag, then the component, work item and flow associations are written in that order from
    // their hashes.
    BflowTree theTree = getBflowTreeBObj(context, page, MODE_SETUP);              
    theTree.getKeyFlows().get(0).updateMonitoredFlag(conn);
      
    BflowTree.updateMonitoredFlagForAssoc(conn, convert(getAssocHash(context, page, TYPE_COMP)), TYPE_COMP);
    
    BflowTree.updateMonitoredFlagForAssoc(conn, convert(getAssocHash(context, page, TYPE_WIT)), TYPE_WIT);

    BflowTree.updateMonitoredFlagForAssoc(conn, convert(getAssocHash(context, page, TYPE_BF)), TYPE_BF);
  }

    protected static int submitRefreshRequest(BajaContext  context, Page page, Connection connection) throws Exception
  {
    // Submits the FNDOAMKBFRU concurrent program of the FND application with no arguments on the
    // given connection and returns the request ID.
    CpUtil cputil = new CpUtil();
    String[] argument = new String[0];
    int requestId =
                  cputil.submitConcurrentRequest("FND", "FNDOAMKBFRU", null,
                          null, false,
                          argument, connection);
    return requestId;
  }

    private static ArrayList convert(Hashtable h)
  {
    // Returns the hashtable's values as a list in enumeration order, which is not defined; a null
    // table gives null rather than an empty list.
    ArrayList l = null;
    if (h != null)
    {
      l = new ArrayList(h.size());
      Enumeration e = h.keys();
      while (e.hasMoreElements())
      {
        l.add(h.get(e.nextElement()));
      }
    }
    return l;
  }

    protected static void maintainFormState(BajaContext context, Page page, PageEvent event) throws Throwable
    {
        // Copies the monitoring choices posted from the grid into the pending association hashes.
        // Each row posts parameters named HGRID:key, HGRID:p_key, HGRID:type, HGRID:mon_flag and
        // HGRID:is_disabled sharing one index suffix, and rows found by their key parameter drive
        // the update.
        String m = oamLogCntx(clNm,"maintainFormState", context);
        Logger.println(m, "In", 0);
        Hashtable container = getContainer(context);
	    BflowTree bflowTree = getBflowTreeBObj(context, page, MODE_SETUP);              
	    
	    Hashtable assocTypeBF = getAssocHash(context, page, TYPE_BF);
	    Hashtable assocTypeComp = getAssocHash(context, page, TYPE_COMP);
	    Hashtable assocTypeWIT = getAssocHash(context, page, TYPE_WIT);
        String target = PageUtil.getDecodedPageProperty(context, page, "target");
        Enumeration paramNames = event.getParameterNames();
        while (paramNames.hasMoreElements())
        {
            String key = (String)paramNames.nextElement();
            if (key.indexOf("HGRID:key")>-1)
            {
                // getParamIndexPart yields the row suffix of the key parameter, which is then used
                // to read the other fields of the same row.
                String index = getParamIndexPart("HGRID:key", key);
                
                String flowKey = event.getParameter(key);
                String parentKey = event.getParameter("HGRID:p_key:" + index);
                String nType = event.getParameter("HGRID:type:" + index);
                // A checked flag arrives as a non-empty parameter and an unchecked one is absent,
                // so any non-empty value counts as monitored.
                boolean mon_flag = !JavaUtil.isNullOrEmpty(event.getParameter("HGRID:mon_flag:" + index));
                String monFlag = BflowUtil.convertToYNFlag(mon_flag);
                String isDisabled = event.getParameter("HGRID:is_disabled:" + index);
                if (JavaUtil.isNullOrEmpty(isDisabled))
                // a missing flag counts as enabled
                {
                    isDisabled = Boolean.FALSE.toString();
                }
                // the same rules that decide whether the drop down is rendered enabled
                if (!JavaUtil.isNullOrEmpty(nType))
                {
                    // Flows are editable when custom or top level, components and work item types
                    // when their parent is custom; a row failing that is treated as disabled even
                    // if it posted is_disabled as false.
                    boolean editable = nType.equals(TYPE_BF) ?
                        (isCustomFlow(flowKey) || JavaUtil.isNullOrEmpty(parentKey)) :
                        isCustomFlow(parentKey);
                    if (!editable)
                    {
                        isDisabled = Boolean.TRUE.toString();
                    }
                }
                String java_false = Boolean.FALSE.toString();
                
                Logger.println("KEY PARAMS: "+nType+"::"+flowKey+"::"+parentKey, 0);
                if (!JavaUtil.isNullOrEmpty(nType))
                {
                    // Only enabled rows are applied; disabled rows and rows with no type leave
                    // their associations as they are.
                    if (nType.equals(TYPE_BF) && isDisabled.equals(java_false))
                    {
                        // call maintain method...
                        maintainBflowAssoc(bflowTree, flowKey, parentKey, assocTypeBF, monFlag);
                    }
                    else if (nType.equals(TYPE_COMP) && isDisabled.equals(java_false))
                    {
                        // get type and id
                        String compType = "";
                        int cmp_app_id = -1;
                        int comp_id = -1;
                        if (!JavaUtil.isNullOrEmpty(flowKey))
                        {
                            // The component key is split at its first and last colon; for
                            // "FORM:0:123" the type is "FORM", the application ID 0 and the
                            // component ID 123. A key without two distinct colons is skipped.
                            int i = flowKey.indexOf(":");
                            if (i>0)
                            {
                                // found 1st :
                                compType = flowKey.substring(0, i);
                                // now search for last :
                                int j = flowKey.lastIndexOf(":");
                                if (j>i)
                                {
                                    String strAppID = flowKey.substring(i+1, j);
                                    String strCompID = flowKey.substring(j+1);
                                    try 
                                    {
                                        cmp_app_id = Integer.parseInt(strAppID);
                                        comp_id = Integer.parseInt(strCompID);
                                        Logger.println("PARSED COMP KEY: "+compType+" "+cmp_app_id+" "+ comp_id, 0);
                                        maintainBflowCompAssoc(compType, cmp_app_id, comp_id, 
                                                               parentKey, assocTypeComp, monFlag);
                                    }
                                    catch (NumberFormatException nfe)
                                    {
                                        Logger.println("Error during parsing comp id/ app id", 3);
                                        Logger.println(nfe, 3);
                                    }
                                }
                            }
                        }
                     }
                    else if (nType.equals(TYPE_WIT) && isDisabled.equals(java_false))
                    {
                        // call assoc with this wit key 
                        maintainBflowWitAssoc(flowKey, parentKey, assocTypeWIT, monFlag);
                    }
                 }
            }  //  outer if
        } //  loop through all request parameters
        Logger.println(m, "Out", 0);
    }

    private static final void maintainBflowAssoc( BflowTree bflowTree,
                                                  String flowKey,
                                                 String parentKey,
                                                 Hashtable assocList,
                                                 String monFlag)
  {
    // With both keys present the association "parentKey:flowKey" is created or has its flag set;
    // with no parent the flow is the top level and its own flag is set on the Bflow in the tree,
    // if found. An empty flow key changes nothing.
    if(!(JavaUtil.isNullOrEmpty(flowKey)) && !(JavaUtil.isNullOrEmpty(parentKey)))
    {
      BflowAssoc bflowAssoc = 
        (BflowAssoc)assocList.get(parentKey+":"+flowKey);
      if (bflowAssoc == null)
      {
        bflowAssoc = new BflowAssoc(parentKey, flowKey, monFlag);
        assocList.put(parentKey+":"+flowKey, bflowAssoc);
      }
      else
      {
        bflowAssoc.setMonitoredFlag(monFlag);
      }
    }
    else
    {
      if (!JavaUtil.isNullOrEmpty(flowKey))
      { // this is top level
        Logger.println("KBF DEBUG: maintainBflowAssoc called for "+ flowKey, 0);
        Bflow bf = bflowTree.getBflow(flowKey);
        if (bf != null)
            bf.setMonitoredFlag(monFlag);
      }
    }
  }
  
    private static final void maintainBflowCompAssoc( String nType,
                                                     int cmp_app_id,
                                                     int comp_id,
                                                    String parentKey,
                                                    Hashtable assocList,
                                                     String monFlag)
  {
    // Does nothing without a parent key; otherwise the association under
    // "parentKey:type:appID:compID" is created with the flag or updated with it.
    if(!(JavaUtil.isNullOrEmpty(parentKey)))
    {
      // find out whether this assoc exists in the hash
      String assocKey = parentKey+":"+nType+":"+cmp_app_id+":"+comp_id;
      BflowComponentAssoc bflowCompAssoc = 
        (BflowComponentAssoc)assocList.get(assocKey);
      if (bflowCompAssoc==null)
      {
        bflowCompAssoc = new BflowComponentAssoc( parentKey,
                                                  nType, 
                                                  cmp_app_id,
                                                  comp_id,
                                                  monFlag);
        assocList.put(assocKey, bflowCompAssoc);
      }
      else
      {
        bflowCompAssoc.setMonitoredFlag(monFlag);
      }
    }
  }

    private static final void maintainBflowWitAssoc( String witKey,
                                           String parentKey,
                                           Hashtable assocList,
                                         String monFlag)
  {
    // Needs both the parent key and the item type key; the association under "parentKey:witKey" is
    // then created or updated.
    if (!(JavaUtil.isNullOrEmpty(parentKey)) &&
        !JavaUtil.isNullOrEmpty(witKey))
    {
      // find out whether this assoc exists in the hash
      BflowItemTypeAssoc bflowWitAssoc = 
      (BflowItemTypeAssoc)assocList.get(parentKey+":"+witKey);
      if (bflowWitAssoc==null)
      {
        bflowWitAssoc = new BflowItemTypeAssoc( parentKey, witKey, monFlag);
        assocList.put(parentKey+":"+witKey, bflowWitAssoc);
      }
      else
      {
        bflowWitAssoc.setMonitoredFlag(monFlag);
      }
    }
  }
  
    private static Hashtable getAssocHash(BajaContext context, 
                                          Page page, 
                                          String type)
  {
    // Returns the pending association hash for one type, creating an empty one in the container on
    // first use, so all builders and maintainFormState in the session share the same table per
    // type.
    Hashtable container = getContainer(context);
    String cookie = "ASSOC_HASH_";
    String key = append(cookie, type);
    Hashtable assocList = (Hashtable) container.get(key);
    if (assocList == null)
    {
      assocList = new Hashtable();
      container.put(key, assocList);
    }
    return assocList;
  }

  // create flow node for a flow in create/edit mode 
    private static SimpleTreeData _createFlowNodeHelper(BajaContext  context, 
                                                        Page page, 
                                                        Bflow child, 
                                                        String pparentKey)
    throws Exception
  {
    // Builds the part of a flow row common to the create/edit views: label, description, key,
    // parent key, type, style and short description, with no counts or monitoring flag.
    SimpleTreeData node = new SimpleTreeData();
    Logger.println("_createFlowNodeHelper KBF DEBUF: Creating Flow Node for " + child.getBizFlowKey(), 0);
     // get display name
    String result = child.getFlowDisplayName();
    node.setText(result);
    
    // set the node as expandable 
    node.setExpandable("expanded");
    
    // Set Description

    // retrieve description and put it into the node array.
    String description = child.getDescription();
    if (!JavaUtil.isNullOrEmpty(description))
        node.put(KEY_FDESC, description);

    // bflow key
    node.put("key", child.getBizFlowKey());
    
    // parent flow key      
    if (!JavaUtil.isNullOrEmpty(pparentKey))
        node.put(KEY_PARENT_FLOW_KEY, pparentKey);

    // we need to know whether this is component or WIT
    node.put(KEY_TYPE, TYPE_BF);

    // add Class in order to properly render the node
    node.put(KEY_STYLE_CLASS, "OraInstructionTextStrong");

    // add short description to the node
    node.put(KEY_SHORT_DESC, 
                              createShortDescLabel(context, page, result));
    
    return node;
  }
  
    private static SimpleTreeData _createFlowNodeForCreateEdit(BajaContext  context, 
                                                               Page page, 
                                                               Bflow child, 
                                                               String pparentKey,
                                                               Boolean pIsMonitoredForParent,
                                                               String mode)
    throws Exception
  {
    // Adds edit icons to a flow row: update and add-child icons only for custom flows, and a
    // remove icon only when the parent flow is custom.
    SimpleTreeData node = _createFlowNodeHelper(context, page, child, pparentKey);
          
    // page properties for the update, add and remove links
    ArrayMap resultPageProperties = getLinkPageProp(page, context, child.getBizFlowKey());
    String lChildFlowReferenceKey = child.getBizFlowKey();      
    if (isCustomFlow(lChildFlowReferenceKey))
    {
      // create image element update node
      String imgSrc = BajaUtil.getPathForMedia(context,"updateicon_enabled.gif");
      node.put("imgUpdate", imgSrc);
            
      String update_dest = getNavLinkURL(context, page, "KBF_CE_NAME", resultPageProperties);
      node.put("imgUpdateDest", update_dest);
    }
    // create image element add child node
    if (isCustomFlow(lChildFlowReferenceKey))
    // NOTE: add child is only allowed for custom flows
    {
      String imgSrc = BajaUtil.getPathForMedia(context,"addicon_enabled.gif");
      node.put("imgAdd", imgSrc);
            
      String add_dest = getNavLinkURL(context, page,"KBF_ADD_CHILD", resultPageProperties);
      node.put("imgAddDest", add_dest);
    }
    
    if (isCustomFlow(pparentKey))
    // REMOVE icon is allowed for members of custom flows
    {
       // create the remove icon
      String imgSrc = BajaUtil.getPathForMedia(context,"remove_enabled.gif");
      node.put("imgRemove", imgSrc);
            
      // delete page properties
      resultPageProperties.put(KEY_TYPE,TYPE_BF);
      resultPageProperties.put(PARENT_FLOW_KEY,pparentKey);
      String remove_dest = PageUtil.generatePageURL(true, context, page, "delete", resultPageProperties);
      node.put("imgRemoveDest", remove_dest);
    }
    return node;
  }
  
  // create node for a component in create/edit mode
    private static SimpleTreeData _createComponentNodeForCreateEdit(BajaContext  context,
                                                                    Page page,
                                                                    Component child, 
                                                                    String pparentKey,
                                                                    Boolean pIsMonitoredForParent)
  {
    // Adds a remove icon under a custom parent; its link passes the component ID alone as id, with
    // type, component type, application ID and names, which doDelete parses back as integers.
    SimpleTreeData node = 
            _createComponentNodeHelper(context, page, child, pparentKey);
             
    if (isCustomFlow(pparentKey))
    {
       // create the remove icon
      String imgSrc = BajaUtil.getPathForMedia(context,"remove_enabled.gif");
      node.put("imgRemove", imgSrc);
      // create the remove dest
      ArrayMap result = getLinkPageProp(page, context, String.valueOf(child.getComponentID()));
      result.put(KEY_TYPE,TYPE_COMP);
      result.put(SHORT_NAME,child.getComponentName());
      result.put(APP_SHORT_NAME,child.getApplicationShortName());
      result.put(APP_ID, String.valueOf(child.getApplicationID()));
      result.put(COMP_TYPE,child.getComponentType());
      result.put(PARENT_FLOW_KEY,pparentKey);
      String remove_dest = PageUtil.generatePageURL(true, context, page, "delete", result);
      node.put("imgRemoveDest", remove_dest);
    }
    
    return node;    
  }
  
   public static boolean isCustomFlow(String pTopFlowBfKey)
  {
    // custom flows are recognized by their key prefix
    boolean rIsCustomFlow = false;
    // A null key is not custom; otherwise the key must start with the Bflow custom prefix.
    if (pTopFlowBfKey!=null && 
        pTopFlowBfKey.startsWith(Bflow.PREFIX_CUSTOM))
    {
      rIsCustomFlow = true;
    }
    return rIsCustomFlow;
  }

    protected static boolean isEditPage(BajaContext context, Page page)
    {
        // The edit page is recognised by its page name alone.
        return page.getName().equals(KBF_FLOW_EDIT_PAGE);
    }

    // create node for a component
    private static SimpleTreeData _createComponentNodeHelper(BajaContext  context,
                                                             Page page,
                                                             Component child, 
                                                             String pparentKey)
  {
    // Builds a component row for the create/edit views with the same label, key format and short
    // description as the status row, but no counts, links or monitoring flag.
    SimpleTreeData node = new SimpleTreeData();
    String target = PageUtil.getDecodedPageProperty(context, page, "target");
    String label;
    // get display name
    label = _createComponentNodeLabel(context, page, child);
    node.setText(label);
        
    // process the component id 
    String compkey = child.getComponentType()+":"+
                     String.valueOf(child.getApplicationID())+":"+
                     String.valueOf(child.getComponentID());
    node.put("key", compkey);
    
    // parent comp key      
    node.put(KEY_PARENT_FLOW_KEY, pparentKey);

    // we need to know whether this is component or WIT
    node.put(KEY_TYPE, TYPE_COMP);
        
    // add Class in order to properly render the node
    node.put(KEY_STYLE_CLASS, "OraInstructionText");

    // add short description to the node
    String fdesc = createShortDescLabel(context, page, label);
    node.put(KEY_SHORT_DESC, fdesc);
        
    // we will make this node as not expandable 
    node.setExpandable("no");
    return node;    
  }

  // create leaf node for a work item type in create/edit mode
    private static SimpleTreeData _createWITNodeForCreateEdit(BajaContext  context,
                                                              Page         pPage, 
                                                              ItemType     child, 
                                                              String       parentKey, 
                                                              Boolean      pIsMonitoredForParent)
  {
    // Adds a remove icon under a custom parent; its link passes the item type name as id with the
    // type and parent key for doDelete.
    SimpleTreeData node = _createWITNodeHelper(context, pPage, child, parentKey);
    
    if (isCustomFlow(parentKey))
    // only delete 
    {
       // create the remove icon
      String imgSrc = BajaUtil.getPathForMedia(context,"remove_enabled.gif");
      node.put("imgRemove", imgSrc);
      // create the remove dest
      ArrayMap result = getLinkPageProp(pPage, context, child.getItemTypeName());
      result.put(KEY_TYPE,TYPE_WIT);
      result.put(PARENT_FLOW_KEY,parentKey);
      String remove_dest = PageUtil.generatePageURL(true, context, pPage, "delete", result);
      node.put("imgRemoveDest", remove_dest);
    }
          
    return node;    
  }

    private static SimpleTreeData _createWITNodeHelper(BajaContext  context, Page page, ItemType witObj, String parentKey)
  {
    // Builds a work item type row for the create/edit views with the same label and key as the
    // status row but no counts or monitoring flag.
    SimpleTreeData node = new SimpleTreeData();
    String target = PageUtil.getDecodedPageProperty(context, page, "target");
    String label;
    // get display name
    label = _createWITNodeLabel(context, page, witObj);
    node.setText(label);

    // process the witObjtype id 
    String compkey = witObj.getItemTypeName();
    node.put("key", compkey);
    
    // parent comp key      
    node.put(KEY_PARENT_FLOW_KEY, parentKey);

    // we need to know whether this is component or WITObj
    node.put(KEY_TYPE, TYPE_WIT);
        
    // add Class in order to properly render the node
    node.put(KEY_STYLE_CLASS, "OraInstructionText");

    // add short description to the node
    String fdesc = createShortDescLabel(context, page, label);
    node.put(KEY_SHORT_DESC, fdesc);

    node.setExpandable("no");
    return node;    
  }
// delete an assoc from the parent/child list as well as the db
public static EventResult doDelete(BajaContext context, Page page, PageEvent event) throws Throwable
  {
    // Removes a child from a custom flow in two requests: without the confirmation page property a
    // message page asks the user, and with it the association is deleted in the database. Any
    // exception, including an unknown child type or a non-numeric ID, ends on an error page.
    EventResult eventResult = null;
    try 
    {
      print(event);
      String target =  page.getProperty("target");
                  
      String childType = event.getParameter(KEY_TYPE);
      String childType_id = event.getParameter("id");
      String parentFlowKey = event.getParameter(PARENT_FLOW_KEY);
      String pComp_type = event.getParameter(COMP_TYPE);
      String pCompAppShortName = event.getParameter(APP_SHORT_NAME);
      String pCompAppID = event.getParameter(APP_ID);
      String pCompShortName = event.getParameter(SHORT_NAME);
      String confirmed = page.getProperty("confirmation");

      // get in memory object
      BflowTree bflCache = getBflowTreeBObjForEdit(context, page, MODE_EDIT);
      Bflow parentFlow = bflCache.getBflow(parentFlowKey);
      Bflow childFlow = null;
      Component component = null;
      ItemType wit = null;
      String childName ="", parentName="";
      if (parentFlow !=null)
          parentName = parentFlow.getFlowDisplayName();
      if (JavaUtil.isNullOrEmpty(childType))
              throw new OAMException("Invalid Child Type: "+childType );
      if (childType.equals(TYPE_BF)) 
      {
        childFlow = bflCache.getBflow(childType_id);
        if (childFlow != null)
            childName  = childFlow.getFlowDisplayName();
      }
      else if (childType.equals(TYPE_COMP)) 
      {
        int compID = Integer.parseInt(childType_id);
        int appID = Integer.parseInt(pCompAppID);
        component = 
                  bflCache.getComponent(pComp_type, appID, compID);
        if (component != null)
            childName = component.getDisplayName();
      }
      else if (childType.equals(TYPE_WIT))
      {
        wit = bflCache.getItemType(childType_id);
        if (wit != null)
            childName = wit.getItemTypeDisplayName();
      }
      else 
      {
          throw new OAMException("Invalid Child Type: "+childType );
      }
      // First request: the accept link repeats this event with all child parameters and
      // confirmation set to Y, while the reject link reloads the page without it.
      if (confirmed == null)
      {
        String message ;
        // prompt user for confirmation
        ArrayList msgList = new ArrayList();
        message = getTransStringKBFRB(context, page, "BF_REMOVE_CHILD_CONFIRM");
        // show messages
        Object[] msgParam = {childName, parentName};

        MessageFormat formatter = new MessageFormat(message);
        message = formatter.format(msgParam);
        msgList.add(message);
        
        ArrayMap rejectMapEntry = new ArrayMap(page.getProperties());
        // The reject URL is generated before confirmation is put into the shared property map,
        // which is why rejecting does not trigger the deletion.
        String rejectPageURL = 
              PageUtil.generatePageURL(true, context, page.getName(), rejectMapEntry, null, null);
        rejectMapEntry.put("confirmation", "Y");
        String eventName = event.getName();
          
        ArrayMap lParamMap = new ArrayMap();
        lParamMap.put( KEY_TYPE, childType);
        lParamMap.put( "id", childType_id);
        lParamMap.put( PARENT_FLOW_KEY, parentFlowKey);
        lParamMap.put( COMP_TYPE, pComp_type);
        lParamMap.put( APP_SHORT_NAME, pCompAppShortName);
        lParamMap.put( APP_ID, pCompAppID);
        lParamMap.put( SHORT_NAME, pCompShortName);
        
        String acceptPageURL = 
              PageUtil.generatePageURL(true, context, page.getName(), rejectMapEntry, eventName, lParamMap);
        OAMMessages msgObj = new OAMMessages("info", msgList, acceptPageURL, rejectPageURL, null);
        eventResult = createMessagePage(context, msgObj);
      }
      else
      {
        // get connection
        Connection conn  = getAppsDatabaseConnection(context, target);
        try
        {
          // The association to the parent is deleted through the child object, and the sync bit of
          // the page's flow is cleared in the same transaction before the commit.
          if (childType.equals(TYPE_BF) && childFlow != null)
            childFlow.deleteAssoc(conn, parentFlow, "CUSTOM_MODE");
          else if (childType.equals(TYPE_COMP) && component != null)
            component.deleteAssoc(conn, parentFlow,"CUSTOM_MODE");
          else if (childType.equals(TYPE_WIT)&& wit != null)
            wit.deleteAssoc(conn, parentFlow, "CUSTOM_MODE");
          // clear the bflow sync bit
          Bflow.setBizFlowSyncBit(conn, page.getProperty("id"), false);
          conn.commit();
          }
          catch (BflowLoadException ble)
          {
            Logger.println(ble, 3);
            try
            {
              conn.rollback();
            }
            catch(SQLException sqle)
            {
              Logger.println("Error while attempting to rollback", 3);
              Logger.println(sqle, 3);
            }
            // After a failed load the transaction is rolled back and the error is rethrown so the
            // outer handler shows an error page.
            throw new Exception(ble.getMessage());
          }
        returnAppsDatabaseConnection(context, conn);
          //  tell the user what happened
        String message = getTransStringKBFRB(context, page, "BF_REMOVED_CHILD");
        Object[] msgParam = {childName, parentName};
        MessageFormat formatter = new MessageFormat(message);
        message = formatter.format(msgParam);

        // The edit page is reopened without the confirmation property, and the session keys set
        // here let getMessageData show the removal message once.
        ArrayMap lPageProperties = new ArrayMap(page.getProperties());
        lPageProperties.remove("confirmation");
        Page loPage = setNavRoute(context, page, KBF_FLOW_EDIT_PAGE_KEY, lPageProperties);
        setSessionObject(context, SM_KEY_REFRESH, Boolean.TRUE);
        setSessionObject(context, MSG_KEY, message);
        setSessionObject(context, MSG_TYPE_KEY, "confirmation");
        eventResult = new EventResult(loPage);
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      eventResult = createErrorPage(context, e.getMessage());
    }
    catch (Throwable th)
    {
      Logger.println(new OAMException(th.getMessage(), th), 3);
      eventResult = createErrorPage(context, th.getMessage());
    }
    return eventResult;
  }
  
  // switches the flow details into edit mode
    public static EventResult doEdit(BajaContext  context, Page page, PageEvent event) throws Throwable
  {
    // Switches to the edit page: the status tree is loaded and stored in the session under
    // SESSION_TREE_KEY plus the page id, which getFlowData in edit mode and the edit helpers then
    // read. The new page gets the same properties with MODE set to EDIT.
    EventResult result = 
              OAMHandler.doDisableEvent(context,page,event,CF_EDIT);
    if (result != null)
      return result;
    
    String logCntx = oamLogCntx(clNm,"doEdit: KBF_EDIT", context);
    Logger.println(logCntx, "In", 1);
    try
    {
      // refresh object cache as we are in edit mode
      BflowTree theTree = getBflowTreeBObj(context, page, MODE_STATUS);              
      // retrieve key parameters
      String id = page.getProperty("id");
      setSessionObject(context, SESSION_TREE_KEY+id, theTree);
      ArrayMap properties = PageUtil.toArrayMap(page);
      properties.put(PPN_MODE, MODE_EDIT);
      Page loPage = setNavRoute(context, page, KBF_FLOW_EDIT_PAGE_KEY, properties);
      result = new EventResult(loPage);
    }
    catch (Exception e)
    {
        Logger.println(e, 1);
      result = createErrorPage(context, e.getMessage());
    }
    catch (Throwable th)
    {
      // other throwables leave the result as it is
    }
    Logger.println(logCntx, "Out", 1);
    return result;
  }

 // navigates to the service instance of a component
    public static EventResult doGotoSvci(BajaContext  context, 
                                            Page page, 
                                            PageEvent event) throws Throwable
  {
    // Resolves the component posted by the gotoSvci link to its service instance: CpDbQuery
    // returns the id to show, and the SERVICE_INSTANCE route is pushed with the target and that
    // id. Missing or non-numeric IDs end on an error page.
    EventResult result = 
              OAMHandler.doDisableEvent(context,page,event,CF_SVCI);
    if (result != null)
      return result;
    String logCntx = oamLogCntx(clNm,"doGotoSvci", context);
    Logger.println(logCntx, "In", 1);
    try
    {
        String target =  PageUtil.getDecodedPageProperty(context, page, "target");
        String compId = event.getParameter(EP_COMP_ID);
        String compAppId = event.getParameter(EP_COMP_APP_ID);    
        String id = null;
        Connection conn = getAppsDatabaseConnection(context, target);
        id = CpDbQuery.queryManagerType(conn, Integer.parseInt(compAppId), Integer.parseInt(compId));
        returnAppsDatabaseConnection(context, conn);
        ArrayMap properties = new ArrayMap();
        properties.put("target", target);
        properties.put("id", id);
        Page loPage = setNavRoute(context, page, "SERVICE_INSTANCE", CF_SVCI, properties);
        result = new EventResult(loPage);
    }
    catch (Exception e)
    {
        Logger.println(e, 1);
      result = createErrorPage(context, e.getMessage());
    }
    catch (Throwable th)
    {
      // other throwables leave the result as it is
    }
    Logger.println(logCntx, "Out", 1);
    
    return result;
  }

  
  // doCancel -- do not apply the changes to the associations
  // this is called from the cancel button of edit flows window
    public static EventResult doCancel(BajaContext  context, Page page, PageEvent event) throws Throwable
  {
    // Goes back to the previous page without writing anything; the session edit tree and pending
    // hashes are left in place.
    String logCntx = oamLogCntx(clNm,"doCancel: KBF_EDIT", context);
    Logger.println(logCntx, "In", 1);

    return goToPreviousPage(context, page, event);
  }
    
    
    
  // refresh the bflow and go back to calling page
    public static EventResult doDone(BajaContext  context, Page page, PageEvent event) throws Throwable
  {
    // Ends editing: the session edit tree is removed, the flow's complete XML model is regenerated
    // for the user, and the summary page is told to refresh before returning to the previous page.
    EventResult result = 
              OAMHandler.doDisableEvent(context,page,event,CF_EDIT);
    if (result != null)
      return result;
    
    String logCntx = oamLogCntx(clNm,"doDone: KBF_EDIT", context);
    Logger.println(logCntx, "In", 1);
    try
    {
        String id = page.getProperty("id");
        // remove the edit tree from the session
        removeSessionObject(context, SESSION_TREE_KEY+id);

        String target = page.getProperty("target");
        Connection connTarget = getAppsDatabaseConnection(context, target);
        int userId = getAppsUserID(context, target);
        // this triggers the generation of complete XML for this bflow
        Logger.println(logCntx, "Refreshing Complete XML", 1);
        Bflow.refreshXMLModel(connTarget, id, userId);
        returnAppsDatabaseConnection(context, connTarget);
        
        // set the refresh bit for KBFSummary Page. 
        KBFSummaryHandler.setRefresh(context, page);
        result = goToPreviousPage(context, page, event);
    }
    catch (Exception e)
    {
        Logger.println(e, 1);
      result = createErrorPage(context, e.getMessage());
    }
    catch (Throwable th)
    {
      // other throwables leave the result as it is
    }
    Logger.println(logCntx, "Out", 1);
    return result;
  }
  // ------------------- 
  // Functions that can be used by pages accessed from Edit pages
    static BflowTree getBflowTree(BajaContext context, Page page, String type) throws Exception
  {
      // Returns the session edit tree of the flow whose id is given as type, loading it through
      // getBflowTreeBObjForEdit with that id as top level when the session has none.
      BflowTree lTree= 
         (BflowTree) getSessionObject(context,SESSION_TREE_KEY+type);
         if (lTree == null)
         {
           lTree = getBflowTreeBObjForEdit(context,page, MODE_EDIT, type);
         }
      return lTree;
  }
    
  // get the bflow object from the session
    static Bflow getBflowToBeEdited(BajaContext context,Page page)
        throws Exception
  {
     // retrieve bflow from  bflow tree object
      BflowTree theTree = getBflowTree(context, page, page.getProperty(KEY_TOP_LEVEL));              
      // The tree is found by the page's top property, set by getLinkPageProp, and the flow to edit
      // by its id property.
      return theTree.getBflow(page.getProperty("id"));
  }

  // get the bflow object from the session
    static Bflow getBflowFromTree(BajaContext context,Page page, String bfKey, String type)
        throws Exception
  {
     // retrieve bflow from  bflow tree object
      Bflow f = null;
      // Looks up a flow by key in the edit tree of the given master flow; the result is null when
      // the key is unknown.
      BflowTree theTree = getBflowTree(context, page, type);
      
      if (theTree != null)
          f = theTree.getBflow(bfKey);
      
      return f;
  }

    /**
     * Looks up a component by type, application ID and component ID in the edit tree of the given
     * master flow.
     */
    static Component getComponentFromTree(BajaContext context,Page page, String cType, int appID, int compID, String type)
        throws Exception
  {
     // retrieve component from  bflow tree object
      Component c = null;
      BflowTree theTree = getBflowTree(context, page, type);
      
      if (theTree != null)
          c = theTree.getComponent(cType, appID, compID);
      return c;
  }

    /**
     * Looks up a work item type by name in the edit tree of the given master flow.
     */
    static ItemType getItemTypeFromTree(BajaContext context,Page page, String witKey, String type)
        throws Exception
  {
     // retrieve item type from  bflow tree object
      ItemType w = null;
      BflowTree theTree = getBflowTree(context, page, type);
      
      if (theTree != null)
          w = theTree.getItemType(witKey);
      return w;
  }

    /**
     * Adds the child key under the parent key in the edit tree of the master flow, passing the
     * connection the tree may need.
     */
    static void addToTree(Connection conn, BajaContext context,Page page, 
                          String masterId, String parentKey, String childKey)
      throws Exception
  {
     // retrieve bflow tree object
      BflowTree theTree = getBflowTree(context, page, masterId);
      theTree.addToTree(conn, childKey, parentKey);
  }

    static void addToHash(BajaContext context,Page page, Object node, 
                          String masterId)
      throws Exception
  {
    // Registers a node in the edit tree by its runtime type; null and any type other than flow,
    // component or work item type are ignored.
    if (node != null)
    {
        // retrieve bflow tree object
        BflowTree theTree = getBflowTree(context, page, masterId);
        if (node instanceof Bflow)
            theTree.addToHash((Bflow) node);
        else if (node instanceof Component)
            theTree.addToHash((Component) node);
        else if (node instanceof ItemType)
            theTree.addToHash((ItemType) node);
    }        
  }

  
  // ------------------- 

  private static boolean DEBUG = false;
  /**
   * Log category used by the oamLogCntx calls in this class.
   */
  public static final String clNm = 
    "oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandler";
  protected static final String HGRID_SOURCE = "HGRID";
  /**
   * Suffix of the cache key for the tree; the container key comes first, so each container has its
   * own cached tree.
   */
  private static final String SM_KEY_BF_BOBJ = 
    "oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandlerSM_KEY_BF_BOBJ";
  /**
   * Session key of the refresh flag set by doRefresh and consumed by the two tree loaders.
   */
  public static final String SM_KEY_BF_REFRESH = 
    "oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandlerSM_KEY_BF_REFRESH";
  private static final String KEY_DOC_URL_GENERATOR_KEY = clNm+"KEY_DOC_URL_GENERATOR_KEY";
  public static final String PAGE_KEY_KBF_ADD_CHILD = "KBF_ADD_CHILD";
  private static final String KBF_FLOW_EDIT_PAGE_KEY = "KBF_EDIT";
  private static final String KEY_FNAME = "fname";
  private static final String KEY_FDESC = "fdesc";
  private static final String KEY_ALERTS = "alerts";
  private static final String KEY_ERR_REQ = "errreq";
  private static final String KEY_ERR_WI = "errwi";
  private static final String KEY_STYLE_CLASS = "styleclass";
  private static final String KEY_FLOW_KEY = "flowkey";
  private static final String KEY_SHORT_DESC = "sd";
  private static final String KEY_ALERT_DEST = "alert_dest";
  private static final String KEY_REQ_DEST = "req_dest";
  private static final String KEY_WIT_DEST = "wit_dest";
  private static final String KEY_MON_FLAG = "mon_flag";
  private static final String KEY_MON_FLAG_DISP = "mon_flag_disp";
  private static final String KEY_PARENT_FLOW_KEY = "p_key";
  private static final String KEY_TYPE = "type";
  private static final String KEY_KNOWLEDGE_DEST = "know_dest";
  private static final String KEY_KNOWLEDGE_IMG_SRC = "know_img_src";
  private static final String KEY_MON_FLAG_DISABLE = "mon_flag_disable";
  private static final String KEY_IS_DISABLED = "is_disabled";
  private static final String KEY_RUNNING_REQUESTS = "running_req";
  private static final String KEY_FORM_SESSIONS = "form_sessions";
  private static final String KEY_SSF_SESSIONS = "ssf_sessions";
  private static final String KEY_ACTIVE_WI = "active_wi";
  private static final String KEY_RUNNING_REQUESTS_DEST = "running_req_dest";
  private static final String KEY_FORM_SESSIONS_DEST = "form_sessions_dest";
  private static final String KEY_SSF_SESSIONS_DEST = "ssf_sessions_dest";
  private static final String KEY_ACTIVE_WI_DEST = "active_wi_dest";
  private static final String KEY_COMP_DEST = "comp_dest";
  public static final String KEY_TOP_LEVEL = "top";
  /**
   * These values mark the row type in grid nodes and in posted HGRID:type parameters, and also
   * name the three association hashes in the container.
   */
  private static final String TYPE_BF = "ASSOC_TYPE_BF";
  private static final String TYPE_COMP = "ASSOC_TYPE_COMP";
  private static final String TYPE_WIT = "ASSOC_TYPE_WIT";
  /**
   * Page modes: STATUS and SETUP use the status builders, CREATE and EDIT the create/edit
   * builders; EDIT alone reads the session tree.
   */
  protected static final String MODE_SETUP = "SETUP";
  protected static final String MODE_STATUS = "STATUS";
  public static final String PP_PROG_NAME = "pn";
  public static final String PP_APP_ID = "appid";
  public static final String PP_PROG_ID = "progid";
  public static final String PP_AS_NAME = "asn";
  private static final String EP_COMP_ID = "comp_id";
  private static final String EP_COMP_APP_ID = "comp_app_id";
  protected static final String MODE_CREATE = "CREATE";
  protected static final String MODE_EDIT = "EDIT";
  protected static final String PPN_MODE = "MODE";
  /**
   * Prefix of the session key of an edit tree; the flow id is appended to it.
   */
  protected static final String SESSION_TREE_KEY = 
    "oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandler.SESSION_TREE_KEY";
  protected static final String SHORT_NAME = "SHORT_NAME";
  protected static final String APP_SHORT_NAME = "APP_SHORT_NAME";
  protected static final String APP_ID = "APP_ID";
  protected static final String COMP_TYPE = "COMP_TYPE";
  protected static final String PARENT_FLOW_KEY = "PARENT_FLOW_KEY";
  protected static final String KBF_FLOW_EDIT_PAGE = "oam/bizflow/ce/editKBF";

    // Function Security variables
    private static final String KEY_FUNC_SEC_DATA = 
      "oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandlerKEY_FUNC_SEC_DATA";
  /**
   * Session keys of the one-time message that doDelete sets and getMessageData reads and removes.
   */
  public static final String MSG_KEY = 
      "oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandlerMSG_KEY";
  public static final String MSG_TYPE_KEY = 
      "oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandlerMSG_TYPE_KEY";
  public static final String MSG_TOOL_TIP_KEY = 
      "oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandlerMSG_TOOL_TIP_KEY";
  public static final String SM_KEY_REFRESH = 
      "oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandlerSM_KEY_REFRESH";
  protected static final String lPageKey = "KBF_FLOW_DETAIL";
  protected static final String CF_SYSAL = "KBF_FLOW_DETAIL.SYSAL";
  protected static final String CF_ERREQ = "KBF_FLOW_DETAIL.ERREQ";
  protected static final String CF_ERRWI = "KBF_FLOW_DETAIL.ERRWI";
  protected static final String CF_EDIT = "KBF_FLOW_DETAIL.EDIT";
  protected static final String CF_KNOW = "KBF_FLOW_DETAIL.KNOW";
  protected static final String CF_REQ = "KBF_FLOW_DETAIL.REQ";
  protected static final String CF_FORMS = "KBF_FLOW_DETAIL.FORMS";
  protected static final String CF_SSF = "KBF_FLOW_DETAIL.SSF";
  protected static final String CF_ACTWI = "KBF_FLOW_DETAIL.ACTWI";
  protected static final String CF_SVCI = "KBF_FLOW_DETAIL.SVCI";

    /**
     * Function names checked through doDisableEvent and passed to the function customization
     * lookup; the boolean array beside it has one entry for each of the ten names.
     */
    private static final String[] sCustomFunction =
      { CF_SYSAL, CF_ERREQ, CF_ERRWI, CF_EDIT, CF_KNOW, CF_REQ, CF_FORMS, CF_SSF, CF_ACTWI, CF_SVCI };
    private static final boolean[] sCustomFunctionT =
      { false, false, false, false, false, false, false, false, false, false };

    public static DataObject getFunctionsCustomization(RenderingContext context, String pageKey, String pageName)
    {
      // The customization data is cached under one fixed key with a lifetime of 600000, so the
      // page key and name of the first call decide the data until the cache entry expires.
      BajaContext lBC = BajaRenderingContext.getBajaContext(context);
      DataObject lDObj = (DataObject) getCachedObject(lBC, KEY_FUNC_SEC_DATA);
      if (lDObj == null)
      {
          lDObj = 
                 OAMHandler.getFunctionsCustomization(context, 
                                              pageKey, pageName, 
                                              sCustomFunction);
          setCachedObject(lBC, KEY_FUNC_SEC_DATA, lDObj, 
                   600000L);
      }
      return lDObj;
    }
}
