/*
 * Drives a screen that compares a context file with a second copy and edits its values as a tree
 * or a table, and builds the data that screen renders. Event handlers fetch the session-held node
 * set through OAMTreeData.getNodeInfos, copy posted inputs and radio choices into its nodes, and
 * then either re-render or redirect. Saves go to a confirmation page first; the confirmed save
 * then writes through the session's AppsCtxtFiles over a pooled connection, clears that session
 * copy and rebuilds the nodes from the "row" page property. Render-time providers (getDataTable,
 * getFilterCondition, getTableHeader) read the same node set and the session keys built from clNm.
 * Handlers that apply inputs set a reload flag, and getTableRows consumes it by re-reading the
 * list with the stored filter before cutting one block of rows.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtCompFileList;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFileInfo;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFiles;
import oracle.apps.fnd.oam.bobj.adconfig.RowLockedException;
import oracle.apps.fnd.oam.bobj.adconfig.TouchedException;
import oracle.apps.fnd.oam.bobj.adconfig.WriteBackFailureException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.HGridDataProxy;

public class AppsCtxtFilesDiffHandler extends OAMHandler
{
  /**
   * Prefix for every session key below; each key is clNm plus a suffix, so RELOAD_KEY is this
   * string followed by ".RELOAD_KEY".
   */
  static String clNm = "oracle.apps.fnd.oam.handlers.context.AppsCtxtFilesDiffHandler";

  public static final String RCS_ID="$Header: AppsCtxtFilesDiffHandler.java 120.1 2005/06/08 01:40:55 devuser noship $";
  
  private static final String CURRENT_BOBJ=clNm+".CURRENT_BOBJ";
  private static String DIFF = clNm + ".DIFF";
  /**
   * Session key holding the first visible row index as a string; doGo stores the posted value,
   * while doSort and a reset in getTableRows store "0".
   */
  private static String START_INDEX = clNm + ".START_INDEX"; 
  /**
   * Session key for the filter pair stored by setFILTER_CONDITION; getFILTER_CONDITION returns it
   * as an array whose element 0 is the choice code and element 1 is the search text.
   */
  private static String FILTER_KEY = clNm + ".FILTER_KEY"; 
  /**
   * Session key whose presence, with any non-null value, tells getTableRows to re-read the list
   * before showing it.
   */
  private static String RELOAD_KEY = clNm + ".RELOAD_KEY";
  /**
   * Session key for a one-shot "TRUE" flag set by doFilter and doSearchInTable and removed by the
   * next getDataTable call.
   */
  private static String FILTER_NAME = clNm + ".FILTER_NAME";
  
  private static final String P_BOBJ=clNm+".BOBJ";
  private static final int BLOCK_SIZE = 25;   // Number of rows in retrieved data block 
  /**
   * Initial capacity for each row's ArrayMap in getMappedList; ten keys are then put into that
   * map.
   */
  private static final int MAP_COUNT = 7;
  /**
   * Component name of the table. Posted cell inputs are named "adConfigTable:<qualifier>:<name>",
   * the search fields "adConfigTable_Choice" and "adConfigTable_Input", and doGo and doSort act
   * only when the event source equals this name.
   */
  private static final String UIX_TABLE = "adConfigTable";
  private static final boolean DEBUG = false;

  /**
   * Resolves the target from the "target" page property. When the property is present, it also
   * becomes the stored current apps name; when it is absent, the stored name is used instead. The
   * method returns false only when neither source gives a value. For example, a page with target=X
   * stores X and returns true, and a page without target and no stored name returns false.
   */
  private static boolean parsePageProperty(BajaContext bajaCtx, Page page) 
  { 
       String tmp = PageUtil.getDecodedPageProperty(bajaCtx, page, "target");
       if ( tmp == null )
       {
           tmp =  getCurrentAppsName(bajaCtx); 
       }
       else
       {
           setCurrentAppsName(bajaCtx, tmp);
       }
       if ( tmp == null )
        {
           return false;
        }
      return true;
  }

  /**
   * Unwraps the rendering context into its BajaContext and Page and delegates to the overload
   * above.
   */
  private static boolean parsePageProperty(RenderingContext ctx) 
  {
    return parsePageProperty(BajaRenderingContext.getBajaContext(ctx),BajaRenderingContext.getPage(ctx));
  }

  /**
   * Rebuilds the session node set from the "row" page property and re-renders the same page, which
   * throws away unsaved edits held in that node set.
   */
  public static EventResult restoreTree(BajaContext ctx, Page page, PageEvent pageEvent) throws Throwable
  {
    OAMTreeData.restoreNodeInfos(ctx, page,
                          PageUtil.getDecodedPageProperty(ctx, page, "row"));
    return new EventResult(page);
  }

  /**
   * Turns a grid event into tree render state. collapseAll and expandAll build a proxy with every
   * node collapsed or expanded, focus builds one that changes only the focus root, and any other
   * event name toggles the node named in "node". Exceptions from this work, including from
   * updateTree, are turned into an error page that carries the exception message.
   */
  public static EventResult handleEvents(BajaContext context, Page page, 
                                         PageEvent pageEvent)
    throws Throwable
  {
    try
    {
      // Get tree data objects
      AppsCtxtNodesInfo nodes = OAMTreeData.getNodeInfos(context, page);
      // The event is recorded on the node set before any state is built, so later reads of the
      // node set see this event.
      nodes.setEventState(pageEvent);
      
      // Get tree render states and any change events
      ClientStateHGridDataProxy state = null;
      String tree = null;
      if (pageEvent != null)
      {
        String states = 
          pageEvent.getParameter("state");
        String focus = pageEvent.getParameter("root");
        String change = pageEvent.getParameter("node");
        tree = pageEvent.getParameter("source");
        String name = pageEvent.getName();
        // Support HTML grid button events
        if (name.equals("collapseAll"))
          state = new ClientStateHGridDataProxy(states, focus, false);
        else if (name.equals("expandAll"))
          state = new ClientStateHGridDataProxy(states, focus, true);
        else if (name.equals("focus"))
          state = new ClientStateHGridDataProxy(states, focus);
        else
          state = new ClientStateHGridDataProxy(states, focus, change);
      }
      else
        // Maintain current tree state
        state = new ClientStateHGridDataProxy();

      EventResult result = new EventResult(page);
      // Only an event that names its source tree gets its state saved in the node set and echoed
      // back to the client as a result property under that tree name.
      if (tree != null)
      {
        // Save tree render state
        nodes.setProxy(tree, ((HGridDataProxy) state));
        // Return tree render state to client
        result.setProperty(tree, state);
      }
      // Posted input values are applied after the state is saved, and updateTree's own result is
      // dropped because the result built here carries the tree state.
      updateTree(context, page, pageEvent);
      return result;
    }
    catch(Exception e)
    {
      return createErrorPage(context, e.getMessage());
    }
  }

  /**
   * Builds the same proxy as handleEvents but always saves it under the fixed key "tree". It
   * neither echoes the state in the result nor applies posted input values.
   */
  public static EventResult handleEvents1(BajaContext context, Page page, 
                                         PageEvent pageEvent)
    throws Throwable
  {
    try
    {
      // Get tree data objects
      AppsCtxtNodesInfo nodes = OAMTreeData.getNodeInfos(context, page);
      nodes.setEventState(pageEvent);
      
      // Get tree render states and any change events
      ClientStateHGridDataProxy state = null;
      String tree = null;
      if (pageEvent != null)
      {
        String states = 
          pageEvent.getParameter("state");
        String focus = pageEvent.getParameter("root");
        String change = pageEvent.getParameter("node");
        tree = pageEvent.getParameter("source");
        String name = pageEvent.getName();
        // Support HTML grid button events
        if (name.equals("collapseAll"))
          state = new ClientStateHGridDataProxy(states, focus, false);
        else if (name.equals("expandAll"))
          state = new ClientStateHGridDataProxy(states, focus, true);
        else if (name.equals("focus"))
          state = new ClientStateHGridDataProxy(states, focus);
        else
          state = new ClientStateHGridDataProxy(states, focus, change);
      }
      else
        // Maintain current tree state
        state = new ClientStateHGridDataProxy();

      EventResult result = new EventResult(page);
       nodes.setProxy("tree", ((HGridDataProxy) state));
      return result;
    }
    catch(Exception e)
    {
      return createErrorPage(context, e.getMessage());
    }
  }


  /**
   * Applies posted inputs before switching tabs so that edits on the current tab are kept. A
   * non-empty "tab" that isn't an integer makes Integer.parseInt throw NumberFormatException,
   * which this method doesn't catch.
   */
  public static EventResult setCurrentTab(BajaContext bajaCtx, Page page, PageEvent pageEvent) throws Throwable
  { 
    updateTree(bajaCtx, page, pageEvent);
    String tab = pageEvent.getParameter("tab"); 
    if(tab != null && tab.length() > 0)
      OAMTreeData.getNodeInfos(bajaCtx, page).setCurrentTab(Integer.parseInt(tab));
    return new EventResult(page);
  }

 /**
  * Copies posted tree inputs into the node set. A name such as "cfg_tree_:s_port:n1" splits into
  * tree "cfg", qualifier "s_port" and name "n1". The companion radio "cfg_tree_:selectButton:n1"
  * then decides the value: "3" takes the base copy's value, "2" restores the node's original
  * value, and otherwise the posted text is used. The method always sets the reload flag, even when
  * nothing was applied.
  */
 public static EventResult updateTree(BajaContext context, Page page, 
                                       PageEvent pageEvent)
    throws Throwable
  {
    /*
     * update nodes in request parameters 
     */
    AppsCtxtNodesInfo nodesInfo = OAMTreeData.getNodeInfos(context, page);
    // Without a node set or an event, no values change and the method goes straight to the reload
    // flag.
    if (nodesInfo != null && pageEvent != null)
    {
    // Enumerate event parameters
    for (Enumeration parameters = 
         pageEvent.getParameterNames(); 
         parameters != null && parameters.hasMoreElements();)
    { 
      String parameter = (String)parameters.nextElement();   
      String value = pageEvent.getParameter(parameter); 
      // Is it a tree input change?
      if (parameter != null && parameter.indexOf("_tree_:") >= 0)
      {
        // Get tree name and parameter name
        String treeName =  parameter.substring(0, parameter.indexOf("_tree_:"));
        parameter = parameter.substring(parameter.indexOf("_tree_:") + "_tree_:".length());
        // Skips names with no colon after the tree marker and names whose qualifier is empty,
        // because a colon at position 0 also fails this test.
        if(parameter.indexOf(":") <= 0)
          continue;
        // Get parameter qualifier
        String qualifier = parameter.substring(0, parameter.indexOf(":"));
        // Get node name
        String name = parameter.substring(parameter.indexOf(":") + 1);
        // if not about selectButton-- The name will be selectButton only when users select another radio button 
        if (qualifier.equalsIgnoreCase("selectButton")) continue;
        boolean foundSelectBtn = false;     
        String selectBtnName = treeName + "_tree_:" + "selectButton:" + name; 
        String btnValue = pageEvent.getParameter(selectBtnName);           
        if ((btnValue != null) )
        { 
           if (btnValue.equals("3"))
           {   // Note:3 non default , just use the baseCopyValue to set it. 
               // The value comes from the base copy for this qualifier, and the node is changed
               // only if the node set has a node for that qualifier.
               value = nodesInfo.getBaseCopyValue( context, page, qualifier);
               AppsCtxtNode curNode = nodesInfo.retrieveNode(qualifier);
               if (curNode!=null) 
               { 
                 curNode.setValue( value);
                 foundSelectBtn = true;
               }
           } 
           else  if (btnValue.equals("2"))
           {   // Note:2 non default , just use the orig Value to set it. 
             AppsCtxtNode curNode = nodesInfo.retrieveNode(qualifier);
             if(curNode!=null)       
             {
               curNode.setValue( curNode.getOrigValue());
               foundSelectBtn = true;
             }
           }
        } 
       
       // The posted text is applied when no radio was posted, when the radio holds a value other
       // than "2" or "3", or when that branch found no node.
       if (!foundSelectBtn)
       { 
       AppsCtxtNode curNode = nodesInfo.retrieveNode(qualifier);
       if ( curNode!=null)       
          curNode.setValue( value );
       }
      }
    }
    }
    // Marks the table list as stale so the next getTableRows call re-reads it with the stored
    // filter.
    setReloadPage(context);
    return returnToEventState(context, page);
  }

  /**
   * Lists the four function names whose availability the inherited overload turns into
   * customization data for this page.
   */
  public static DataObject getFunctionsCustomization(RenderingContext ctx, 
                                                   String key, String type)
  {
    String [] functions = {"AD_CONFIG_TREE.SAVE", 
                           "AD_CONFIG_TABLE.SAVE",
                           "AD_HISTORY.DELETE",
                           "AD_HISTORY.RESTORE"};
    return getFunctionsCustomization(ctx, key, type, functions);

  }

  /**
   * A non-null result from doDisableEvent for AD_CONFIG_TREE.SAVE is returned as it is and nothing
   * is applied. Otherwise the posted tree inputs go into the session nodes before the redirect to
   * the confirmation page, so the later confirmed save writes them.
   */
  public static EventResult saveTree(BajaContext ctx, Page page, PageEvent pageEvent) throws Throwable
  {
    // Check security 
    EventResult event = doDisableEvent(ctx, page, pageEvent, "AD_CONFIG_TREE.SAVE");
    if ( event != null)
      return event;
    updateTree(ctx, page, pageEvent);
    setReloadPage(ctx);  
    return _saveConfigParameters(ctx, page, pageEvent);
  }
  
  /* Redirects to the save confirmation page, passing the current page
   * as returnPage.
   */
  private static EventResult _saveConfigParameters(BajaContext ctx, Page page, 
                                                PageEvent pageEvent) 
                                                throws Throwable
  {
     String target =  page.getName();
     String confirmPage = "oam/adconfig/saveConfirmPage";
     Dictionary props = PageUtil.getDecodedPage(ctx, page).getProperties();
     Hashtable hashtable = new Hashtable();
    for (Enumeration params = props.keys(); 
             params != null && params.hasMoreElements();)   
    {
      String key = (String)params.nextElement();
      String param = (String)props.get(key);
      // Hashtable.put throws NullPointerException on a null value, which is why null properties
      // are left out.
      if(param != null)        
       hashtable.put(key, param); 
    }
    // Put last, so it replaces any returnPage the page already carried.
    hashtable.put("returnPage",target);       
     Page destPage = PageUtil.generateRedirectPage(ctx, confirmPage, hashtable);
    return new EventResult(destPage);
  }
  
 /**
  * doSave Table 
  */ 
  public static EventResult saveTable(BajaContext ctx, Page page, PageEvent pageEvent) throws Throwable
  {
   // Check security 
    EventResult event = doDisableEvent(ctx, page, pageEvent, "AD_CONFIG_TABLE.SAVE");
    if ( event != null)
      return event;
    _updateTable(ctx, page, pageEvent);
    setFILTER_CONDITION(ctx, FILTER_KEY,null,null);
    return _saveConfigParameters(ctx, page, pageEvent);
 
  }

  /**
   * trys to save a touched tree
   */
  public static EventResult saveTouchedTree(BajaContext context, Page page, 
                                    PageEvent event) throws Throwable
  {            
    String target =  page.getName();
    String confirmPage = "oam/adconfig/saveTouchedPage";
    Dictionary props = PageUtil.getDecodedPage(context, page).getProperties();
    Hashtable hashtable = new Hashtable();
    for (Enumeration params = props.keys(); 
         params != null && params.hasMoreElements();)   
    {
      String key = (String)params.nextElement(); 
      String param = (String)props.get(key);
      if(param != null)        
       hashtable.put(key, param);
    }
    Page destPage = PageUtil.generateRedirectPage(context, confirmPage, hashtable);
    return new EventResult(destPage);            
  }
  
  /**
   * do  Save tree, redirect to return page' 
   */
  public static EventResult doSaveTree(BajaContext context, Page page, 
                                    PageEvent pageEvent) throws Throwable
  {
    String decodedString = 
      PageUtil.getDecodedPageProperty(context, page, "row");
    
    // Get current tree 
    String comments = pageEvent.getParameter("comments");
    try {
        AppsCtxtNodesInfo nodesInfo = OAMTreeData.getNodeInfos(context,page);              
        AppsCtxtFileInfo fileInfo = nodesInfo.getFileInfo();
        // Comments are set on the file info taken from the node set before _saveTree writes the
        // session's AppsCtxtFiles.
        fileInfo.setComments(comments);
        _saveTree(context, page, false);        
        // clear the saved nodeInfos cached in session
        AppsCtxtFilesHandler.removeAppsCtxtFilesFromSession(context, page);
        // restore nodeInfos back to what it was
        OAMTreeData.restoreNodeInfos(context, page, decodedString);
        return doCancelSaveTree(context, page, pageEvent);
    }
    catch (TouchedException te)
    {
      return saveTouchedTree(context, page, pageEvent);
    }
    catch (WriteBackFailureException wbfe)
    {
      // clear the saved nodeInfos cached in session
      AppsCtxtFilesHandler.removeAppsCtxtFilesFromSession(context, page);

      // restore nodeInfos back to what it was
      OAMTreeData.restoreNodeInfos(context, page, decodedString);
      return createErrorPage(context, wbfe.getMessage());
    }
    catch(Exception e)
    {
       Logger.println(e,0);
       return createErrorPage(context, e.getMessage());
    }
   }
  
 
  
   /**
    * Redirects to the page named by the returnPage property. It forwards every other property and
    * drops returnPage, compared without regard to case, so the destination doesn't inherit a way
    * back to itself.
    */
   public static EventResult doCancelSaveTree(BajaContext ctx, Page page, 
                                       PageEvent pageEvent) throws Throwable
  {
    String returnPage = 
         PageUtil.getDecodedPageProperty(ctx, page, "returnPage");
    Dictionary props = PageUtil.getDecodedPage(ctx, page).getProperties();
    Hashtable hashtable = new Hashtable();
    for (Enumeration params = props.keys(); 
         params != null && params.hasMoreElements();)   
    {
      String key = (String)params.nextElement();   
      String param = (String)props.get(key);
     // Drop returnPage before forwarding
      if (!key.equalsIgnoreCase("returnPage") )
       hashtable.put(key, param);      
    }
    Page destPage = 
      PageUtil.generateRedirectPage(ctx, returnPage, hashtable);
    return new EventResult(destPage);
  }
 
  /**
   * Writes the session's context files for the target over a pooled connection, with skipDriver
   * passed through to updateAppsCtxtFile. RowLockedException becomes a plain Exception carrying
   * the translated LOCKED_MSG text. WriteBackFailureException is re-thrown with a translated
   * message, and exceptions of other types pass through unchanged.
   */
  private static void _saveTree(BajaContext context, Page page, 
                                  boolean skipDriver) throws Exception
  {
    String sid_view = PageUtil.getDecodedPageProperty(context, page, "target");
    AppsCtxtFiles fileInfo = AppsCtxtFilesHandler.getAppsCtxtFilesFromSession(context, page);
     
    Connection con = null;
    try
    {
      con = getAppsDatabaseConnection(context, sid_view);       
      fileInfo.updateAppsCtxtFile(context, page, sid_view, con, skipDriver);
    }
    catch( RowLockedException e )
    {
        String locked_msg = getTranslatedLabel(context, "AdConfigResourceBundle", "LOCKED_MSG");
        throw new Exception(locked_msg);
    }  
    catch(WriteBackFailureException wbfe)
    {
      String pattern = getTranslatedLabel(context, "AdConfigResourceBundle", "WRITE_BACK_FAILED");
      // The original failure text is put into the {0} slot of the translated pattern by
      // MessageFormat.
      String message = MessageFormat.format(pattern, wbfe.getMessage());
      throw new WriteBackFailureException(message);
    }
    finally
    {
      // The connection is returned only if it was obtained, because getAppsDatabaseConnection may
      // throw before con is set.
      if (con != null)
        returnAppsDatabaseConnection(context, con);    
    }
  }

 /**
   * do  Save tree with out confirmation message, redirect to return page' 
   */
  public static EventResult doSaveTreeWithoutConfirmation(BajaContext context, Page page, 
                                    PageEvent pageEvent) throws Throwable
  {
    String decodedString = 
      PageUtil.getDecodedPageProperty(context, page, "row");

    try{
        _saveTree(context, page, true);
        // clear the saved nodeInfos cached in session
        AppsCtxtFilesHandler.removeAppsCtxtFilesFromSession(context, page);
        // restore nodeInfos back to what it was
        OAMTreeData.restoreNodeInfos(context, page, decodedString);
        return doCancelSaveTree(context, page, pageEvent);

     }  
    catch(WriteBackFailureException wbfe)
    {
      // clear the saved nodeInfos cached in session
      AppsCtxtFilesHandler.removeAppsCtxtFilesFromSession(context, page);

      // restore nodeInfos back to what it was
      OAMTreeData.restoreNodeInfos(context, page, decodedString);
      return createErrorPage(context, wbfe.getMessage());
    }
    catch(Exception e)
    {
       Logger.println(e,0);
       return createErrorPage(context,e.getMessage());
    }
    
   }

  /**
   * Applies posted tree inputs, then redirects to the table page with target, row and
   * event=doFilter. The URL also carries a "Filter" event whose choice and filterInput come from
   * the table's search fields, so doFilter on that page stores them as the condition.
   */
  public static EventResult doSearch(BajaContext context, Page page, 
                                    PageEvent pageEvent) throws Throwable
  {
    
    String methodName = "doSearch"; 
    EventResult result = updateTree(context, page, pageEvent);  
    String bundle = "oam/adconfig/adConfigTable"; 
    Hashtable hashtable = new Hashtable();
    
    String target = PageUtil.getDecodedPageProperty(context, page, "target");
    if (target != null )
      hashtable.put("target", target);    
    hashtable.put("row",  PageUtil.getDecodedPageProperty(context, page, "row"));
    hashtable.put("event", "doFilter");
    String actEvent = "Filter";
   Hashtable eventTabe = new Hashtable();
    String compChoice = pageEvent.getParameter(UIX_TABLE+"_Choice");
    String inputVal = pageEvent.getParameter(UIX_TABLE+"_Input");
    eventTabe.put("source","tableFilter");
    eventTabe.put("choice",compChoice);
    eventTabe.put("filterInput",inputVal);
    String generatedURL = 
      PageUtil.generatePageURL(true, context, bundle, hashtable,actEvent, eventTabe);
    Page destPage = RedirectUtils.getRedirectPage(generatedURL );
    // Records the AD_CONFIG_TABLE navigation route with the same parameters, while the redirect
    // itself goes to destPage built above.
    Page page2 = setNavRoute(context, page, "AD_CONFIG_TABLE", hashtable);    
    return new EventResult(destPage);
  }

  /**
   * update only table nodes. 
   */
  public static EventResult updateTable(BajaContext context, Page page, 
                                     PageEvent pageEvent) throws Throwable
  {   
    return _updateTable(context,page,pageEvent);
  } 
  
  /**
   * Table counterpart of updateTree. "adConfigTable:s_port:n1" gives qualifier "s_port" and name
   * "n1", and its radio is "adConfigTable:selectButton:n1", with "3" meaning base copy value and
   * "2" meaning original value. Unlike updateTree, this method does not check the node set or the
   * event for null before using them.
   */
  public static EventResult _updateTable(BajaContext context, Page page, 
                                     PageEvent pageEvent) throws Exception
  {                                   
    /*
     * update nodes in request parameters 
     */
    AppsCtxtNodesInfo nodesInfo = OAMTreeData.getNodeInfos(context, page);
    // Enumerate event parameters
    for (Enumeration parameters = 
         pageEvent.getParameterNames(); 
         parameters != null && parameters.hasMoreElements();)
    { 
      String parameter = (String)parameters.nextElement();   
      String value = pageEvent.getParameter(parameter); 
      // Is it a table input change?
      if (parameter.indexOf(UIX_TABLE + ":") >= 0)
      {
        // Strip the table name prefix
        parameter = parameter.substring(parameter.indexOf(UIX_TABLE+":") + (UIX_TABLE +":").length());
        if(parameter.indexOf(":") <= 0)
          continue;
        // Get parameter qualifier
        String qualifier = parameter.substring(0, parameter.indexOf(":"));
        // Get node name
        String name = parameter.substring(parameter.indexOf(":") + 1);
        // if not about selectButton-- The name will be selectButton only when users select another radio button       
        if (qualifier.equalsIgnoreCase("selectButton")) continue;
        boolean foundSelectBtn = false;        
        String selectBtnName = UIX_TABLE + ":"+ "selectButton:" + name; 
        String btnValue = pageEvent.getParameter(selectBtnName);           
        if (btnValue != null )
        { 
           if (btnValue.equals("3"))
           {   // Note:3 non default , just use the baseCopyValue to set it. 
               value = nodesInfo.getBaseCopyValue( context, page, qualifier);
               AppsCtxtNode curNode = nodesInfo.retrieveNode(qualifier);
               if (curNode!=null) 
               { 
                 curNode.setValue( value);
                 foundSelectBtn = true;
               }
           } 
           else  if (btnValue.equals("2"))
           {   // Note:2 non default , just use the orig Value to set it. 
             AppsCtxtNode curNode = nodesInfo.retrieveNode(qualifier);
             if(curNode!=null)       
             {
               curNode.setValue( curNode.getOrigValue());
               foundSelectBtn = true;
             }
           }
        }       
       // The posted text is used when no radio was posted, when the radio holds another value, or
       // when that branch found no node.
       if (!foundSelectBtn)
       {
       AppsCtxtNode curNode = nodesInfo.retrieveNode(qualifier);
       if ( curNode!=null)       
          curNode.setValue( value );
       }    
      }
    }
    // The reload flag makes the next render re-read the list so that the edited values appear.
    setReloadPage(context);  
    return new EventResult(page);
  } 

  
 private static EventResult returnToEventState(BajaContext context, Page page)
 {
      return new EventResult(page);
 }

  /**
   * Loads the node set for the "row" page property into the session, then navigates to the tree
   * route with that target and row so the tree renders the freshly loaded data.
   */
  public static EventResult fetchAppsCtxtFile(BajaContext ctx, Page page,
                                             PageEvent pageEvent) throws Throwable
  {
    String row = 
      PageUtil.getDecodedPageProperty(ctx, page, "row");
    OAMTreeData.setNodeInfos(ctx, page, row);    
    String bundle = "AD_CONFIG_TREE";
    String action = 
      PageUtil.getDecodedPageProperty(ctx,page, "target");       
    Hashtable hashtable = new Hashtable();
    hashtable.put("target", action);
    hashtable.put("row", row);

    Page page2 =setNavRoute(ctx, page, bundle, hashtable );
    return new EventResult(page2);
  }
  
  /**
   * Looks up key in the bundle oracle.apps.fnd.oam.resources.<prop> for the user's locale.
   * ResourceBundle throws MissingResourceException when the bundle or the key is missing.
   */
  public static String getTranslatedLabel(BajaContext bCtx,String prop,String key)
  {
    Locale loc = bCtx.getLocaleContext().getLocale();
    String compURI = "oracle.apps.fnd.oam.resources."+prop ;
    ResourceBundle rb = ResourceBundle.getBundle(compURI,loc);
    return  rb.getString(key);
  }

   /**
    * Rendering-context variant that unwraps to BajaContext.
    */
   private static String getTranslatedLabel(RenderingContext ctx,String prop,String key)
  {
    return getTranslatedLabel(BajaRenderingContext.getBajaContext(ctx),prop,key);
  }

   /**
    * setSecondCopy is used when user chooses two copys
    */
   public static void setSecondCopy(BajaContext context, Page page,String sid, 
                                              Connection con,AppsCtxtNodesInfo nodesInfo,
                                              String serial_no, AppsCtxtFileInfo compFileInfo ) throws Exception
   {                                              
    AppsCtxtFileInfo fileInfo  = nodesInfo.getFileInfo();
    AppsCtxtNodesInfo baseCopyNodesInfo = null;
    fileInfo.setRefText( compFileInfo.getText()); 
    baseCopyNodesInfo = 
      OAMTreeData._createTreeData(context, page, fileInfo, true,null);            
    AppsCtxtNode rootNode = baseCopyNodesInfo.getRootNode();
    nodesInfo.setBaseCopyNodesInfo( baseCopyNodesInfo);
    nodesInfo.setAppsContextBaseCopyRootNode( rootNode);
   }

  /**
   * Render-time provider for the comparison table. It clears and later reads the node set's
   * changed state, describes the current copy, and builds the table's destination URL. It resets
   * the filter on plain navigation and, when "serial_no" is set, reads that copy from the database
   * and attaches it as the second copy. Any exception is logged and turned into an errNode map,
   * and the map is also handed to OAMSupportUtil.savePage under this method's name.
   */
  public static DataObject getDataTable(RenderingContext context, String compName,String compType)
  { 
     String methodName = "getDataTable";
     Exception exc = null;
     BajaContext bCtx = BajaRenderingContext.getBajaContext(context);
     Page page = BajaRenderingContext.getPage(context);
     String name = null;
     String updateTime = "";
     String tableDest = null;
     DataObject sortState = null;
     DataObject currentTable = null;
     String ownerName = null;
     boolean showHist = false;
     boolean changed = true;
     DataObject firstCopy = null ; 
     DataObject secondCopy = null;
    try
   {
     AppsCtxtNodesInfo nodes = OAMTreeData.getNodeInfos(bCtx, page);
     // Clears the changed state before the work below, and the value read at the end feeds the
     // "changed" entry.
     nodes.removedChanged(); 
     firstCopy = getCurrentCopy(nodes.getFileInfo(),bCtx,page); 
     //set the tableDest
     String bundle = "oam/adconfig/adFilesDiffTable"; 
     Hashtable hashtable = new Hashtable();    
     String target = PageUtil.getDecodedPageProperty(bCtx, page, "target");
     if (target != null )
       hashtable.put("target", target);        
     hashtable.put("row",  PageUtil.getDecodedPageProperty(bCtx, page, "row"));
    
     tableDest = PageUtil.generatePageURL(true,bCtx ,bundle, hashtable, null, null);
     getSTART_INDEX(START_INDEX, bCtx);
     boolean filterName = false;
     // The flag is removed as soon as it is read, so it applies to a single render.
     String strFlag = (String)getSessionObject(context,FILTER_NAME); 
     if (strFlag != null && strFlag.equals("TRUE"))
     {
       removeSessionObject(context, FILTER_NAME);
       filterName = true;
     }
     String filterStr =FILTER_KEY;           
     // doFilter and doSearchInTable set the "event" page property. Without it this is plain
     // navigation, and the stored filter is reset to an empty choice and input.
     Object sqlFilter = page.getProperty("event");          
     if(sqlFilter == null)
     {
        setFILTER_CONDITION(context,filterStr,"","");
     } 
     String serial_no = PageUtil.getDecodedPageProperty(bCtx, page, "serial_no");
     AppsCtxtFileInfo fileinfo = nodes.getFileInfo(); 
     // The connection is obtained outside the inner try, so a failure here goes to the outer catch
     // with nothing to return.
     Connection con = getAppsDatabaseConnection(bCtx,target);
     try
     {
     // create  compare copy of AppsCtxtFileInfo by reading from database  
     if (serial_no!=null && serial_no.trim().length()>0 )
     {
        AppsCtxtFileInfo compFileInfo = AppsCtxtCompFileList.readAppsCtxtFiles(bCtx,target,serial_no,con);
        secondCopy = getSecondCopy(compFileInfo,bCtx,page); 
        setSecondCopy(bCtx,page,target,con,nodes,serial_no,compFileInfo);
      
     }
     }
     finally
     {
       // Runs even when reading the compared copy fails, so the pooled connection goes back before
       // the outer catch records the error.
       returnAppsDatabaseConnection(bCtx,con);
     }
     changed = nodes.getChanged(); 
   }catch (Exception e){
         Logger.println(e,3);
         exc = e;
   }
   
   // name, currentTable and sortState are still null and updateTime is "", so the ok map holds the
   // two copies, the destination and the changed flag, with showHistory "no".
   DictionaryData map = 
         getTableDataMap(exc, name, updateTime, tableDest,
                                  ownerName,currentTable,sortState,
                                  showHist,changed,firstCopy,secondCopy);    
   OAMSupportUtil.savePage(context,
            "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtFilesDiffHandler.getDataTable", map);
    
    return map;
  }
  
  /**
   * Returns one block of BLOCK_SIZE rows starting at startIndex. When reset is asked for or the
   * list is empty, it stamps a new update time and re-reads the list, filtered only on reset with
   * a stored condition. A pending reload flag then triggers a filtered re-read and is cleared. For
   * example, with reset false, a loaded list, the reload flag set and the stored filter
   * ["2","abc"], retrieveList gets "2" and "abc" once and the flag is removed.
   */
  private static DataObject[] getTableRows(AppsCtxtNodesInfo nodes,
                                         int startIndex,
                                         boolean reset,
                                         RenderingContext context,
                                         boolean navigation)
    throws Exception
  {  
    BajaContext bCtx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);

    if (reset || nodes.isEmpty())
    {
       
      String updateTime = OAM_DATE_FORMAT.format(Calendar.getInstance().getTime()); 
      nodes.setUpdateTime(updateTime);     
      if (reset)
      {               
        // go to the first
        String[] FILTER_CONDITION = getFILTER_CONDITION(context,FILTER_KEY); 
        if (FILTER_CONDITION == null) {
           nodes.retrieveList(bCtx,page,null,null,navigation);
        } else  nodes.retrieveList(bCtx,page,FILTER_CONDITION[0],FILTER_CONDITION[1],navigation);
      }
      else 
      {
        nodes.retrieveList(bCtx,page,null,null,navigation);
      }
      if (reset)
       {
           startIndex = 0;
           // The session start index is reset too, so a later navigation event doesn't restore the
           // old position.
           setSessionObject(context, START_INDEX,String.valueOf(0));
       }
    }
   
    // Checked after the reset branch, so a reset combined with a pending reload reads the list
    // twice.
    if(getReloadPage(bCtx))
    {
      String[] FILTER_CONDITION = getFILTER_CONDITION(context,FILTER_KEY); 
      if (FILTER_CONDITION == null) 
      {
        nodes.retrieveList(bCtx,page,null,null,navigation);
      } 
      else  
        nodes.retrieveList(bCtx,page,FILTER_CONDITION[0],FILTER_CONDITION[1],navigation);
      removeReloadPage(bCtx);
    }
    return getMappedList(nodes.getList(startIndex,BLOCK_SIZE),context);
   
  }
  /**
   * Any non-null session value counts as set; the value itself is never compared.
   */
  private static boolean getReloadPage(BajaContext context)
  {
    String strFlag = (String)getSessionObject(context,RELOAD_KEY);
    if (strFlag != null)
      return true;
    else return false;
  }

  private static void removeReloadPage(BajaContext context)
  {
    String strFlag = (String)getSessionObject(context,RELOAD_KEY);
    if (strFlag != null)
      removeSessionObject(context, RELOAD_KEY);
  }
 
  /**
   * Marks the list stale; both update methods call this after applying inputs.
   */
  public static void setReloadPage (BajaContext context){
      setSessionObject(context,RELOAD_KEY,"true");
  }
   
  /**
   * Converts each row ArrayMap into a DictionaryData holding the ten keys the table binds to.
   * Other keys are dropped, keys missing from a row become null entries, and a non-String value
   * fails its cast with ClassCastException. An empty list gives an empty array.
   */
  private static DataObject[] getMappedList(List list,
                                                  RenderingContext context)
  {
    String method = "getMappedList";   
    BajaContext bCtx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    int length = list.size();
    DataObject[] map = new DataObject[length];
    for (int i = 0; i < length; i++)
    {
      ArrayMap baseMap = (ArrayMap)list.get(i);
      ArrayMap results = new ArrayMap(MAP_COUNT);   
      results.put("title",(String)baseMap.get("title"));
      results.put("desc", (String) baseMap.get("desc"));
      results.put("var_name", (String) baseMap.get("var_name"));
      results.put("value",(String)baseMap.get("value"));
      results.put("base_copy_value",(String)baseMap.get("base_copy_value"));
      results.put("orig_value",(String)baseMap.get("orig_value"));
      results.put("equals",(String)baseMap.get("equals"));
      results.put("origequals",(String)baseMap.get("origequals"));
      results.put("diffs",(String)baseMap.get("diffs"));
      results.put("style",(String)baseMap.get("style"));  
     
      map[i] = (DataObject)new DictionaryData(results); 
    }
    return map;
  }
 /**
  * Builds "<label>:<path>:<name>", and when diffs is true and the base copy's file info has a last
  * update date, it appends ":<date>". For example, label L, path /p, name f and date D give
  * "L:/p:f:D". Any exception is logged and yields "".
  */
 public static String getTableHeader(String style,BajaContext bCtx,Page page,boolean diffs )          
 {
    String header = ""; 
    String name = "";
    String version = ""; 
    String path =""; 
    try{
       
       String headerMsg = getTranslatedLabel(bCtx,"AdConfigResourceBundle","APPS_CONTEXT_CONFIG");
       String nodeName = null;
       AppsCtxtNodesInfo nodesInfo = OAMTreeData.getNodeInfos(bCtx, page);
       AppsCtxtFileInfo fileInfo = nodesInfo.getFileInfo(); 
       nodeName = fileInfo.getNodeName(); 
       path = fileInfo.getPath();         
       version = fileInfo.getVersion();
       name = fileInfo.getName();  
       if (diffs) {
        //get base copy nodeInfos
         String dateComp = null;
         AppsCtxtNodesInfo baseCopyNodes = nodesInfo.getBaseCopyNodesInfo();
         if (baseCopyNodes != null)
         {
           AppsCtxtFileInfo baseCopyfileInfo = baseCopyNodes.getFileInfo();
           if(baseCopyfileInfo != null)
            dateComp = baseCopyfileInfo.getLastUpdateDate(bCtx);  
         }
         if(dateComp!=null)
         { 
           header = headerMsg +":" +path +":" + name+":"+dateComp; 
         }
         else
           header = headerMsg +":" +path +":" + name;
       }
       else header = headerMsg +":" +path +":" + name ;
     }catch (Exception e){
           Logger.println(e,3);
           header ="";
     }
    return header;
  } 

  /**
   * Returns a link whose destination is the AD_CONFIG_FILES_TABLE navigation URL for the current
   * target and whose text is the translated APPS_CONTEXT_EDITOR label.
   */
  public static DataObject getLaunchAdConfigURL(RenderingContext context, 
                                                 String type, String compType)
  { 
    BajaContext bCtx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    DictionaryData map = new DictionaryData();
    
    String target = PageUtil.getDecodedPageProperty(bCtx, page, "target");
    String bundle = "oam/adconfig/adConfig";
    Hashtable hashtable = new Hashtable();
    hashtable.put("target", target);
    map.put("destination",  getNavLinkURL(bCtx, page,"AD_CONFIG_FILES_TABLE", hashtable));

    
    map.put("text",getTranslatedLabel(bCtx,"AdConfigResourceBundle","APPS_CONTEXT_EDITOR") );
    return map;
  }

  /**
   * Paging event: it applies the table's posted inputs, then stores the posted "value" as the new
   * start index when the event came from this table. It returns null rather than a result.
   */
  public static EventResult doGo(BajaContext context, Page page, PageEvent pageEvent) throws Throwable
  {
    String methodName = "doGo"; 
    EventResult result = updateTable(context, page, pageEvent);
    String source = pageEvent.getParameter("source");
    if (source.equals(UIX_TABLE) )
    {
      String str_startIndex = pageEvent.getParameter("value");
      
      setSessionObject(context, START_INDEX,str_startIndex ); //start index  = value
    }   
    return null;
  }
  
  /**
   * Applies posted table inputs, then sorts the node set by the column index parsed from "value",
   * in the direction derived from the posted "state" by reverseSortOrderB. The start index goes
   * back to 0 so the sorted list shows from its first row.
   */
  public static EventResult doSort(BajaContext context, Page page,
                                      PageEvent pageEvent)
    throws Throwable
  {
    String methodName = "doSort";
    EventResult result = updateTable(context,page, pageEvent);
    String source = null;
    String value = null;
    source = pageEvent.getParameter("source");
    if (source.equals(UIX_TABLE))
    {
      value = pageEvent.getParameter("value");
      int columnIndex = Integer.parseInt(value);
      boolean reverse = reverseSortOrderB(pageEvent.getParameter("state"));
      OAMTreeData.getNodeInfos(context, page).setSort(page, columnIndex, reverse);
      setSessionObject(context, START_INDEX,String.valueOf(0));
    }
    return new EventResult(page);
  } 

  /**
   * Stores a filter condition from an event's choice and filterInput. It marks the page with
   * event=doFilter so getDataTable keeps the filter instead of resetting it. A null choice or
   * input becomes "" and the input is trimmed, so choice "2" with input " abc " stores
   * ["2","abc"]. Only source "tableFilter" uses FILTER_KEY and sets FILTER_NAME; any other source
   * stores the condition under the key "".
   */
  public static EventResult doFilter(BajaContext context, Page page,
                                     PageEvent pageEvent)
    throws Throwable
  {    
    String methodName = "doFilter";
    String source =  pageEvent.getParameter("source");
    String cond = pageEvent.getParameter("choice");
    page.setProperty("event", "doFilter");
    if (cond == null) cond ="";
   // get the filterInput
    String filterInput =  pageEvent.getParameter("filterInput");
    if (filterInput == null ) filterInput ="";
    else
      filterInput = filterInput.trim();
    String filterStr = "";

    if ("tableFilter".equals(source))
    {
       setSessionObject(context, FILTER_NAME,"TRUE");
       filterStr = FILTER_KEY;
    }
    
    setFILTER_CONDITION(context,filterStr,cond,filterInput );
   
    return new EventResult(page);     
  }

  /**
   * Search button inside the table: it applies the table's edits first, then reads the table's own
   * _Choice and _Input fields and always stores them under FILTER_KEY, with the same null and trim
   * handling as doFilter.
   */
  public static EventResult doSearchInTable(BajaContext context, Page page,
                                            PageEvent pageEvent)
    throws Throwable
  { 
    
    String methodName = "doSearchInTable";
    EventResult result = updateTable(context,page, pageEvent);
    String cond = pageEvent.getParameter(UIX_TABLE+"_Choice");
    String filterInput = pageEvent.getParameter(UIX_TABLE+"_Input");
    page.setProperty("event", "doFilter");
    if (cond == null) cond ="";
    if (filterInput == null ) filterInput ="";
    else
      filterInput = filterInput.trim();
    String filterStr = "";  
    setSessionObject(context, FILTER_NAME,"TRUE");
    filterStr = FILTER_KEY; 
    setFILTER_CONDITION(context,filterStr,cond,filterInput );
    return new EventResult(page);
  }
  
 
 /**
  * Builds the filter choice list. With tag at 0, it holds five entries, with codes "0" to "4" for
  * title, variable, value, description and all; the other branch would hold only the DIFFS entry
  * with code "5". The codes are the strings stored as the filter choice and passed to
  * retrieveList.
  */
 public static DataObjectList getFilterChoices(BajaContext bCtx, boolean hasSerial)
  { 
       int tag =0; 
    final int nums =5; 
    int itemNums = nums; 
    if (tag != 0) itemNums =1; 
    DataObject[] items = new DataObject[itemNums];  
    if (tag == 0)
    { 
    int i = 0;
    ArrayMap titleImpl = new ArrayMap(2, 2);
    titleImpl.put("text",getTranslatedLabel(bCtx,"AdConfigResourceBundle","TITLE")); 
    titleImpl.put("value", "0");
    items[i++] = new DictionaryData(titleImpl);
    ArrayMap fileVarImpl = new ArrayMap(2, 2);
    fileVarImpl.put("text",getTranslatedLabel(bCtx,"AdConfigResourceBundle","OA_VAR") );
    fileVarImpl.put("value", "1"); 
    items[i++] = new DictionaryData(fileVarImpl);
    ArrayMap valueImpl = new ArrayMap(2, 2);
    valueImpl.put("text",getTranslatedLabel(bCtx,"AdConfigResourceBundle","VALUE") );
    valueImpl.put("value", "2"); 
    items[i++] = new DictionaryData(valueImpl);
    ArrayMap descImpl = new ArrayMap(2, 2);
    descImpl.put("text",getTranslatedLabel(bCtx,"AdConfigResourceBundle","DESC") );
    descImpl.put("value", "3");
    items[i++] = new DictionaryData(descImpl);
    ArrayMap allImpl = new ArrayMap(2, 2);
    allImpl.put("text",getTranslatedLabel(bCtx,"AdConfigResourceBundle","ALL" ));
    allImpl.put("value", "4");
    items[i++] = new DictionaryData(allImpl);     
    }
    else
    {
     int i = 0;
     ArrayMap diffsImpl = new ArrayMap(2, 2);
     diffsImpl.put("text",getTranslatedLabel(bCtx,"AdConfigResourceBundle","DIFFS") );
     diffsImpl.put("value", "5");
     items[i++] = new DictionaryData(diffsImpl);     
    }
    return new ArrayDataSet(items);
  }

 
  /**
   * Supplies the search region's state. The choice defaults to "0" and the input to "", both
   * overridden by a stored condition, and a null stored input keeps "". The choice list is placed
   * under "lang".
   */
  public static DataObject getFilterCondition(RenderingContext context, String type, String method)
  {
    ArrayMap results = new ArrayMap(5,5);
    String cond = "0";
    String filterInput = ""; 
    Page page = BajaRenderingContext.getPage(context);
    String filterStr = FILTER_KEY; 
    String [] FILTER_CONDITION = getFILTER_CONDITION(context,filterStr);         
    if(FILTER_CONDITION != null)
    {   
        cond=FILTER_CONDITION[0]; 
        if (FILTER_CONDITION[1]!= null) 
            filterInput =  FILTER_CONDITION[1];
    }
    results.put("choice", cond);
    results.put("filterInput",filterInput);
    boolean hasSerial = false;
    BajaContext bCtx =  BajaRenderingContext.getBajaContext(context);
    String serialNum = PageUtil.getDecodedPageProperty(bCtx, page, "serial_no"); 
    if (serialNum != null  && serialNum.trim().length()>0) hasSerial = true;
    DataObjectList filterChoices =  getFilterChoices(bCtx,hasSerial);
    results.put("lang", filterChoices) ;
    return new DictionaryData(results);
  } 
  
  /**
   * Flattens the current file's details into display strings, with a null field becoming "". Dates
   * are converted to the user's time zone, and status codes P, S and F (in any case) become
   * translated in-progress, succeeded and failed labels, while any other code is shown as it is.
   */
  private static DataObject getCurrentCopy(AppsCtxtFileInfo fileinfo, 
                                           BajaContext bCtx, Page page) throws Exception                                          
  {
    String methodName = "getCurrentCopy";
    DictionaryData results = new DictionaryData(); 
    String value = null;
    value =  fileinfo.getName();
    results.put("name",value == null? "":value);
   // for path
    value =  fileinfo.getPath();
    results.put("path", value == null? "":value);
    value =  fileinfo.getNodeName();
    results.put("node_name", value== null? "":value);
    value =  fileinfo.getVersion();
    results.put("version",value== null? "":value);            
    value = convertServerToUserTimezoneString(bCtx,fileinfo.getCreationDate());
    results.put("creation_date",value== null ? "":value);                                 
    value =  convertServerToUserTimezoneString(bCtx,fileinfo.getLastUpdateDate());
    results.put("last_update_date",value== null ? "":value);
    value =  fileinfo.getCreatedByName();
    results.put("created_by", value == null ? "":value);
    value =  fileinfo.getLastUpdatedByName();
    results.put("last_updated_by",value == null? "":value);
    value =  fileinfo.getLastUpdateLoginName();
    results.put("last_update_login",value == null? "":value);
    value = String.valueOf(fileinfo.getSerialNumber());
    results.put("serial_number",value== null? "":value);
 // getStatus()
    value = fileinfo.getStatus();
    if (value != null){
         if (value.equalsIgnoreCase("P"))
           value = getTranslatedLabel(bCtx,"AdConfigResourceBundle","WRITE_IN_PROGRESS");
         else if (value.equalsIgnoreCase("S")) 
           value = getTranslatedLabel(bCtx,"AdConfigResourceBundle","WRITE_SUCCEEDED");
         else if (value.equalsIgnoreCase("F")) 
           value =  getTranslatedLabel(bCtx,"AdConfigResourceBundle","WRITE_FAILED"); 
    }else value= "";   
    results.put("status",value== null ? "":value); 
    value =  fileinfo.getComments();
    results.put("comments" ,value== null? "":value);
    return results;  
  }

  /**
   * Same mapping as getCurrentCopy, applied to the copy read by serial number for the second
   * column of the comparison.
   */
  private static DataObject getSecondCopy(AppsCtxtFileInfo fileinfo, 
                                           BajaContext bCtx, Page page) throws Exception                                          
  {
    String methodName = "getSecondCopy";
    DictionaryData results = new DictionaryData(); 
    String value = null;
    value =  fileinfo.getName();
    results.put("name",value == null? "":value);
   // for path
    value =  fileinfo.getPath();
    results.put("path", value == null? "":value);
    value =  fileinfo.getNodeName();
    results.put("node_name", value== null? "":value);
    value =  fileinfo.getVersion();
    results.put("version",value== null? "":value);            
    value = convertServerToUserTimezoneString(bCtx,fileinfo.getCreationDate());
    results.put("creation_date",value== null ? "":value);                                 
    value =  convertServerToUserTimezoneString(bCtx,fileinfo.getLastUpdateDate());
    results.put("last_update_date",value== null ? "":value);
    value =  fileinfo.getCreatedByName();
    results.put("created_by", value == null ? "":value);
    value =  fileinfo.getLastUpdatedByName();
    results.put("last_updated_by",value == null? "":value);
    value =  fileinfo.getLastUpdateLoginName();
    results.put("last_update_login",value == null? "":value);
    value = String.valueOf(fileinfo.getSerialNumber());
    results.put("serial_number",value== null? "":value);
 // getStatus()
    value = fileinfo.getStatus();
    if (value != null){
         if (value.equalsIgnoreCase("P"))
           value = getTranslatedLabel(bCtx,"AdConfigResourceBundle","WRITE_IN_PROGRESS");
         else if (value.equalsIgnoreCase("S")) 
           value = getTranslatedLabel(bCtx,"AdConfigResourceBundle","WRITE_SUCCEEDED");
         else if (value.equalsIgnoreCase("F")) 
           value =  getTranslatedLabel(bCtx,"AdConfigResourceBundle","WRITE_FAILED"); 
    }else value= "";   
    results.put("status",value== null ? "":value); 
    value =  fileinfo.getComments();
    results.put("comments" ,value== null? "":value);
    return results;  
  }

   /**
    * Packs the render data into one map. With an exception, node is "errNode" and errMsg holds
    * exc.toString(), and no other data is added. Otherwise node is "okNode" with the header,
    * destination, table, sort state and both copies, and the two booleans become "yes" or "no".
    * updateTime is put in both cases.
    */
   public static DictionaryData getTableDataMap(Exception exc, 
                                               String name, 
                                               String updateTime, 
                                               String tableDest,  
                                               String ownerName,
                                               DataObject currentTable, 
                                               DataObject sortState, 
                                               boolean showHist, 
                                               boolean changed,
                                               DataObject firstCopy,
                                               DataObject secondCopy)
    throws NullPointerException
  {
    String methodName = "getTableDataMap";   
    ArrayMap results = new ArrayMap(4,4);  
    results.put("updateTime", updateTime);
    if(exc != null)
    {
      results.put("node", "errNode");
      results.put("errMsg", exc.toString());
    }
    else
    {
      results.put("node", "okNode");
      results.put("header",name);
      results.put("tableDest", tableDest);
      results.put("currentTable",currentTable);
      results.put("sortState",sortState);
      results.put("firstCopy", firstCopy) ;  
      results.put("secondCopy", secondCopy) ;  
      if (showHist){            
       results.put("showHistory", "yes");
      }
     else{           
       results.put("showHistory", "no");
      }
      if (changed){            
       results.put("changed", "yes");
      }
     else{           
        results.put("changed", "no");
      }
    }
     
     return new DictionaryData(results);
  }


}
