/*
 * Runs the node pages of a cloning wizard for database ("D") and application ("A") tiers, on both
 * the source ("S") and target ("T") sides. Event handlers copy posted table fields back into node
 * lists, validate the target nodes, add or remove target rows, and run the choice of a primary
 * node and its merge candidates. UIX data providers turn the same lists into table rows and render
 * flags. getBObj is the hub that picks a list for each tier, side and mode: the interview's own
 * list, an editable wrapper list cached in the session per job key, or a derived primary or
 * merge-candidate list. Handlers must call a maintainFormState method first so the lists hold the
 * user's edits before validation. Errors, messages and row selections reach the renderers through
 * the page container Hashtable and one session flag.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.bobj.cln.AppNode;
import oracle.apps.fnd.oam.bobj.cln.ClnTaskInterview;
import oracle.apps.fnd.oam.bobj.cln.DbNode;
import oracle.apps.fnd.oam.bobj.cln.OAMClnActivity;
import oracle.apps.fnd.oam.bobj.cln.Port;
import oracle.apps.fnd.oam.bobj.cln.PortList;
import oracle.apps.fnd.oam.bobj.cln.SysNode;
import oracle.apps.fnd.oam.bobj.cln.SysNodeList;
import oracle.apps.fnd.oam.sdk.clninfra.ClnValidationException;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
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
import oracle.cabo.ui.data.MessageData;

/**
 * Holds only static members, so all state lives in the session, the page container or the
 * ClnTaskInterview business object. Every handler rebuilds its lists through getBObj on each
 * request rather than keeping references between calls.
 */
public class ClnNodesHandler  extends ClnBaseHandler
{
  public static final String RCS_ID =
    "$Header: ClnNodesHandler.java 120.2 2005/12/29 03:37:40 rudas noship $";
  //===========================================================================
  //* Constants
  //===========================================================================
  private static boolean DEBUG = false;
  
  /**
   * The class name is the prefix for the session and container keys below and for log context, so
   * the keys differ from those of other handlers that share the same container.
   */
  public static final String clNm = ClnNodesHandler.class.getName();
  public static final String pgNm = "oam.cln.nodes";
  
  private static String START_INDEX = pgNm + ".START_INDEX";
  
  public static final String CURRENT_BOBJ_KEY =  pgNm + ".CURRENT_BOBJ_KEY";
  private static final String P_BOBJ = pgNm + ".BOBJ";
  
  /**
   * getUixTableName joins this prefix with tier, side and mode, giving names such as
   * "TBL_A_T_EDIT". These must match the literal table names tested in doLoadDetailsPage and
   * getMappedList, and the names used on the UIX pages.
   */
  private static final String UIX_TABLE = "TBL";
  
  /**
   * These are only the base of the session keys. append adds the activity's job key, so each
   * cloning job caches its own editable wrapper list. clearCachedObjects removes the entries with
   * the same composition.
   */
  public static final String BOBJ_EDIT_DB_WRAPPER_LIST_KEY =
    clNm + "BOBJ_EDIT_DB_WRAPPER_LIST_KEY";
  public static final String BOBJ_EDIT_APP_WRAPPER_LIST_KEY =
    clNm + "BOBJ_EDIT_APP_WRAPPER_LIST_KEY";
  
  /**
   * Container flag for the two-press confirmation in doValidateTargetApps. It is present while a
   * single-target warning is pending and is removed once the user confirms or the condition no
   * longer holds.
   */
  private static final String KEY_SINGLE_TARGET_WARNING =
    clNm + "KEY_SINGLE_TARGET_WARNING";
  //Hashtable to maintain the selected db nodes of rw mode bobj
  private static final String DB_SELECTED_HASH = clNm+"DB_SELECTED_HASH" ;
  /**
   * doRemoveRows puts Boolean.TRUE under this key in the session when Remove is pressed with no
   * row selected. getDataTable reads it, shows the message, and removes it so the message appears
   * on one render only.
   */
  private static final String NO_NODE_SELECTED_KEY =
    clNm + "NO_NODE_SELECTED_KEY";
  private static int BLOCK_SIZE = 25;
  /**
   * Initial capacity of each row ArrayMap in getMappedList. Rows usually hold more entries than
   * this, so it is only a sizing hint.
   */
  private static int MAP_COUNT = 7;
  /**
   * These row keys serve two purposes: they name the fields in each rendered row DataObject, and
   * they form the middle part of posted parameter names "table:key:row", for example
   * "TBL_D_T_EDIT:sid:0" read in maintainFormStateTargetDb.
   */
  public static final String KEY_NODE = "node";
  public static final String KEY_SOURCE = "source";
  public static final String KEY_DOMAIN = "domain";
  public static final String KEY_PORT = "port";
  public static final String KEY_SID = "sid";
  public static final String KEY_SOURCE_SID = "source_sid";
  public static final String KEY_APPL_TOP_NAME = "at_name";
  public static final String KEY_SRC_APPL_TOP_NAME = "src_at_name";
  public static final String KEY_ADMIN = "admin";
  /**
   * For each tier the plain key holds the node's Y/N flag, "_i" holds the image path, "_sd" holds
   * the translated "supports" text, and "_edit" holds the flag copied from the source node that
   * controls whether the checkbox can be edited.
   */
  public static final String KEY_ADMIN_IMG  = "admin_i";
  public static final String KEY_ADMIN_SD  = "admin_sd";
  public static final String KEY_ADMIN_EDIT = "admin_edit";
  public static final String KEY_CP = "cp";
  public static final String KEY_CP_IMG  = "cp_i";
  public static final String KEY_CP_SD  = "cp_sd";
  public static final String KEY_CP_EDIT = "cp_edit";
  public static final String KEY_FORMS = "forms";
  public static final String KEY_FORMS_IMG  = "forms_i";
  public static final String KEY_FORMS_SD  = "forms_sd";
  public static final String KEY_FORMS_EDIT = "forms_edit";
  public static final String KEY_WEB = "web";
  public static final String KEY_WEB_IMG  = "web_i";
  public static final String KEY_WEB_SD  = "web_sd";
  public static final String KEY_WEB_EDIT = "web_edit";
  public static final String KEY_DETAILS_DEST = "det_dest";
  /**
   * These entries hold the keys under which the validators attach row errors to the tier's
   * MessageData. The keys are built as table name + "node"/"port"/"sid" + row index, for example
   * "TBL_D_T_EDITport1", and must match what validateTargetDbPorts and the other validators
   * produce.
   */
  public static final String KEY_NODE_VAL_ERR_KEY = "node_val_err";
  public static final String KEY_PORT_VAL_ERR_KEY = "port_val_err";
  public static final String KEY_SID_VAL_ERR_KEY = "sid_val_err";
  public static final String KEY_DB_NODE_SELECTED = "db_selected";
  public static final String KEY_APP_SRC_NODE = "app_src_node";
  public static final String KEY_APP_SRC_NODES = "app_src_nodes";
  public static final String KEY_PLATFORM = "platform";
  public static final String KEY_SOURCE_HOST_APPL_TOP_NAME = "src_host_at_name";
  public static final String KEY_MC_NODE_SELECTED = "mc_selected";             
  
  /**
   * Each tier code is appended to "CLN_" in getSupportedTierShortDesc to look up its display
   * label, for example "CLN_WEB".
   */
  public static final String TIER_ADMIN = "ADMIN";
  public static final String TIER_CP = "CP";
  public static final String TIER_FORMS = "FORMS";
  public static final String TIER_WEB = "WEB";
  
  /**
   * Extra modes understood by getBObj and getDataTable besides "RO" and "EDIT". PRIMARY gives a
   * one-node list holding the chosen primary source node, and MC gives its merge candidates.
   */
  public static final String TBL_MODE_PRIMARY = "PRIMARY";
  public static final String TBL_MODE_MC = "MC";
  
  //page properties
  public static final String PP_NODE_INDEX = "i";
  /**
   * doSelectPrimaryNode sets this page property. getNodeListPrimary and getNodeListMergeCandidates
   * read it on the merge page to rebuild the same primary and candidate lists on every request.
   */
  public static final String PP_PRIMARY_NODE_INDEX = "pi";
  /**
   * Event parameters posted by the details image link that getMappedList builds for each row: the
   * row index within the table and the table name, which doLoadDetailsPage uses to route.
   */
  public static final String EP_SEL_IMAGE_INDEX = "selImageIndex";
  public static final String EP_TBL_SOURCE = "tbl";
  
  
  /**
   * Kept as a String so it can go straight into the rendering dictionary as "maxLengthDbSid".
   * validateTargetDbSid parses it to an int for the length check.
   */
  private static final String MAX_LENGTH_DB_SID = "8";
  
  //******************************************************************************
  //* Node Attributes that need to have same values on same src host
  //* and application combinations for Two Target systems
  //******************************************************************************
  private static final Hashtable node_prop_table = new Hashtable();
  
  /**
   * Passed as compareSource to the validateAttributesOnSameHost methods. true compares each target
   * node against the source nodes, and false compares the target nodes against each other.
   */
  private static final boolean COMPARE_SOURCE_TO_TARGET    = true;
  private static final boolean COMPARE_TARGET_TO_TARGET    = false;
  
  
  //******************************************************************************
  //* Static initialiser block to fill in the node_prop_table hash table
  //******************************************************************************
  static
  {
    // Maps node attribute names to message codes used as display labels in error messages. The
    // five s_dbhome entries share one code, which is why getNodePropDispNames removes repeated
    // labels.
    node_prop_table.put("s_atName","CLN_APPL_TOP_NAME");
    node_prop_table.put("s_at","CLN_APPL_TOP_MT_PT");
    node_prop_table.put("s_at2","CLN_AUX_MT_PT_2");
    node_prop_table.put("s_at3","CLN_AUX_MT_PT_3");
    node_prop_table.put("s_at4","CLN_AUX_MT_PT_4");
    node_prop_table.put("s_com","CLN_COMMON_TOP");
    node_prop_table.put("s_jdktop","CLN_JDK_131");
    node_prop_table.put("s_tools_oh","CLN_806_OH");
    node_prop_table.put("s_weboh_oh","CLN_IAS_OH");
    node_prop_table.put("s_dbhome1","CLN_DBF_MT_PTS");
    node_prop_table.put("s_dbhome2","CLN_DBF_MT_PTS");
    node_prop_table.put("s_dbhome3","CLN_DBF_MT_PTS");
    node_prop_table.put("s_dbhome4","CLN_DBF_MT_PTS");
    node_prop_table.put("s_dbhome","CLN_DBF_MT_PTS");
    node_prop_table.put("s_db_oh","CLN_RDBMS_OH");
  }
  
  
  //===========================================================================
  //* Event Handlers
  //===========================================================================
  /**
   * Action Method representing the action defined on the
   * uix page for the Cancel button
   * @see oracle.cabo.servlet.Action
   * @param context the BajaContext of the Controller
   * @param page the Page object corresponding to the
   * page that contains the Cancel button
   * @param event PageEvent object for this event
   * @return EventResult that may indicate a next page
   * to be navigated to
   * @throws Throwable
   */
  public static EventResult doCancelMerge(BajaContext context, Page page, PageEvent event) throws Throwable
  {
    // The whole page container is cleared, which drops the typed merge name, the row selection
    // hash and any pending validation data before returning to the previous page.
    getContainer(context,page).clear();
    return goToPreviousPage(context, page, event);
  }
  
  /**
   * Action Method representing the action defined on the
   * uix page for the Merge button
   * @see oracle.cabo.servlet.Action
   * @param context the BajaContext of the Controller
   * @param page the Page object corresponding to the
   * page that contains the Merge button
   * @param event PageEvent object for this event
   * @return EventResult that may indicate a next page
   * to be navigated to
   * @throws Throwable
   */
  public static EventResult doApplyMerge(BajaContext context, Page page, PageEvent event) throws Throwable
  {
    EventResult result = null;
    
    try
    {
      Logger.println("CLNMRG: doApplyMerge: Printing Events ....",0);
      print(event);
      
      //Update and maintain the state of the various objects before navigating away
      maintainFormStateMergeAt(context, page, event);
      
      // Resolves to "TBL_A_S_MC", the merge-candidate table whose checkbox selections are read
      // next as a list of row-index strings.
      String uixTableName =  getUixTableName("A","S",TBL_MODE_MC);
      ArrayList selectedRows =
        getSelectedRowsIndexs(context, event,uixTableName);
      
      Page destination;
      
      Hashtable pageContainer = getContainer(context,page);
      
      //Verify Atleast One merge candidate is selected
      if (selectedRows.isEmpty())
      {
        // With nothing selected, the error goes into the container under VAL_ERR_KEY and the page
        // redirects to itself with its own properties. The merge name and checkbox states saved by
        // maintainFormStateMergeAt just above therefore reappear.
        Logger.println("CLNMRG: No Merge candidates selected ...",0);
        //display error message
        
        pageContainer.put("VAL_ERR_KEY",getTranslatedLabel(context,
              "CLN_VAL_ERROR_MERGE_NO_MRG_CANDIDATES"));
        
        //Redirect to the same page
        destination =
          PageUtil.generateRedirectPage(context,page.getName(),page.getProperties());
        result = new EventResult(destination);
      }
      else
      {
        /* Get the primary source node and the selected merge candidates
         * from the wrapper lists and let the primary node create the
         * merged node
         */
        SysNodeList primaryNodeWrapperList =
          getBObj(context,page,"A","S",TBL_MODE_PRIMARY);
        // The candidate list is rebuilt from the PP_PRIMARY_NODE_INDEX page property in the same
        // order used for rendering, so posted row indexes select the same nodes the user saw.
        SysNodeList mcNodesWrapperList =
          getBObj(context,page,"A","S",TBL_MODE_MC);
        // In non-express mode this is the session wrapper list. The merged node added to it
        // becomes part of the interview only when doValidateTargetApps later succeeds.
        SysNodeList targetNodesWrapperList =
          getBObj(context,page,"A","T","EDIT");
        String mergeName = event.getParameter(KEY_NODE);
        
        // getNodeListPrimary either adds one node or throws, so this check guards the get(0)
        // below.
        if (primaryNodeWrapperList.isEmpty())
        {
          throw new Exception("No Primary Node found");
        }
        
        
        AppNode primaryNode = (AppNode)primaryNodeWrapperList.get(0);
        ArrayList mcNodesList = new ArrayList();
        for (int i=0;i<selectedRows.size();i++)
        {
          // Each posted index must be a number. A NumberFormatException here is an Exception, so
          // the catch below turns it into an error page.
          int ndx = Integer.parseInt((String)selectedRows.get(i));
          mcNodesList.add(mcNodesWrapperList.get(ndx));
        }
        
        //prepare a merged node from all the selected nodes
        AppNode mergeNode =
          (AppNode)primaryNode.createMergedNode(mergeName,mcNodesList);
        
        //add merged node to target node list
        targetNodesWrapperList.addToList(mergeNode);
        
        Logger.println("CLNMRG: Created and added merged node",0);
        
        // The confirmation lists the source "host - appl top" pairs that went into the merged node
        // together with the new name (see _prepareApplyMergeConfirmMsg).
        setMessage(context,page,"confirm",_prepareApplyMergeConfirmMsg(context,page,mergeNode,mergeName),
          getTranslatedLabel(context,"CLN_MERGE_CONFIRM_MSG_TIP"));
        
        // The container is cleared only on success so that a failed attempt keeps the user's name
        // and selections for the redisplay.
        pageContainer.clear();
        result = goToPreviousPage(context,page,event);
      }
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      result = createErrorPage(context,e.getMessage());
    }
    return result;
    
  }
  
  
  /**
   * Action Method representing the action defined on the
   * uix page for Selecting a Primary Node
   * @see oracle.cabo.servlet.Action
   * @param context the BajaContext of the Controller
   * @param page the Page object corresponding to the
   * page that contains the apply button
   * @param event PageEvent object for this event
   * @return EventResult that may indicate a next page
   * to be navigated to
   * @throws Throwable
   */
  public static EventResult doSelectPrimaryNode(BajaContext context, Page page, PageEvent event) throws Throwable
  {
    EventResult result = null;
    ArrayMap params;
    
    
    // Target-table edits are written into the wrapper list first, so they survive the navigation
    // to the merge page whatever happens next.
    try
    {
      //maintain the target node changes
      maintainFormStateTargetApps(context,page,event);
      
      Logger.println("CLNMRG: doSelectPrimaryNode: Printing Events ....",0);
      print(event);
      
      
      Page destination;
      
      Hashtable pageContainer = getContainer(context,page);
      // The primary is chosen with a radio button in the read-only source apps table, posted as
      // "TBL_A_S_RO:selected". If no radio is posted, the value is null and the candidate lookup
      // throws, which leads to an error page.
      String uixTableName =  getUixTableName("A","S","RO");
      String paramName = uixTableName + ":" + "selected";
      String primaryNodeIndex = event.getParameter(paramName);
      
      //Check if any merge candidates exist for the selected primary node
      
      SysNodeList mcList = _getNodeListMergeCandidates(context,page,primaryNodeIndex);
      
      //If no Merge candidates exist, set appropriate message
      if (mcList.isEmpty())
      {
        // The primary has no merge candidates (no other source node on the same platform). The
        // message's {0} receives "host - appl top", for example "apps1 - APPL_TOP", and the page
        // redisplays.
        Logger.println("CLNMRG: doSelectPrimaryNode: VALERR - CLN_VAL_ERROR_NO_MRG_CANDIDATES_FOR_PRIMARY",
          0);
        
        String errorMsg = getTranslatedLabel(context,
          "CLN_VAL_ERROR_NO_MRG_CANDIDATES_FOR_PRIMARY");
        AppNode primaryNode = (AppNode) _getSrcNodeAtIndex(context,page,primaryNodeIndex);
        String formatArg = primaryNode.getName() + " - " + primaryNode.getApplTopName();
        Object[] objArray = { formatArg};
        
        pageContainer.put("VAL_ERR_KEY",new MessageFormat(errorMsg).format(objArray));
        //Redirect to the same page
        destination =
          PageUtil.generateRedirectPage(context,page.getName(),page.getProperties());
      }
      else
      {
        // Copies the current page properties and adds the primary index, so the merge page and
        // every later request on it can rebuild the primary and candidate lists from the page
        // alone.
        params = new ArrayMap(page.getProperties());
        
        params.put(PP_PRIMARY_NODE_INDEX,primaryNodeIndex);
        
        destination = setNavRoute(context,page,"CLN_APP_NODES_MERGE",params);
      }
      result = new EventResult(destination);
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      result = createErrorPage(context,e.getMessage());
    }
    return result;
    
  }
  
  
  
  /**
   * Action Method representing the action defined on the
   * uix page for the Add Rows button
   * @see oracle.cabo.servlet.Action
   * @param context the BajaContext of the Controller
   * @param page the Page object corresponding to the
   * page that contains the apply button
   * @param event PageEvent object for this event
   * @return EventResult that may indicate a next page
   * to be navigated to
   * @throws Throwable
   */
  public static EventResult doAddRows(BajaContext context, Page page, PageEvent event) throws Throwable
  {
    EventResult result = null;
    try
    {
      maintainFormStateTargetApps(context,page,event);
      
      // The value comes from the select list that prepareAppSrcNodeList builds, in the form
      // "host:appl_top".
      String srcNodeStr = event.getParameter(KEY_APP_SRC_NODE);
      //parse the node to be copied, from the string "host:appl_top"
      Logger.println("TO ADD NEW NODE LIKE: " + srcNodeStr, 0);
      
      String nodeName = "";
      String atName = "";
      if (!JavaUtil.isNullOrEmpty(srcNodeStr))
      {
        // Splits at the first colon. "apps1:AT1" gives host "apps1" and appl top "AT1", "apps1:"
        // gives an empty appl top, and a leading colon or no colon leaves both names empty for the
        // lookup below.
        int ndx = srcNodeStr.indexOf(":");
        if (ndx > 0)
        {
          nodeName = srcNodeStr.substring(0,ndx);
          if (srcNodeStr.length() > (ndx + 1))
          {
            atName = srcNodeStr.substring(ndx + 1);
          }
        }
      }
      
      Logger.println("TO ADD NEW NODE LIKE: host: " + nodeName + ", Appl_top: " +
        atName, 0);
      
      SysNodeList targetNodes = getBObj(context,page,"A","T","EDIT");
      
      //add new wrapper node to list
      SysNode selectedNode = null;
      
      // Looks up the source application node by host and appl top. A null result adds nothing, and
      // the page simply redisplays.
      selectedNode = getAppSrcNode(context,page,nodeName,atName);
      
      if (selectedNode != null)
      {
        //clone copy the selected node
        AppNode newNode = (AppNode)((AppNode)selectedNode).clone();
        //set the name to empty so that the user can edit it.
        newNode.setName("");
        
        //add the node to target node list
        targetNodes.addToList(newNode);
        
        Logger.println("ADDED NEW NODE TO TARGET LIST: ", 0);
      }
      
      // Redirects to the same page with its properties, so the table re-renders from the wrapper
      // list that now holds the new row.
      Page destination =
        PageUtil.generateRedirectPage(context,page.getName(),page.getProperties());
      result = new EventResult(destination);
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      result = createErrorPage(context,e.getMessage());
    }
    return result;
  }
  
  /**
   * Action Method representing the action defined on the
   * uix page for the Remove button
   * @see oracle.cabo.servlet.Action
   * @param context the BajaContext of the Controller
   * @param page the Page object corresponding to the
   * page that contains the apply button
   * @param event PageEvent object for this event
   * @return EventResult that may indicate a next page
   * to be navigated to
   * @throws Throwable
   */
  public static EventResult doRemoveRows(BajaContext context, Page page, PageEvent event) throws Throwable
  {
    EventResult result = null;
    
    
    try
    {
      maintainFormStateTargetApps(context,page,event);
      //remove the selected rows from the wrapper list
      SysNodeList targetNodes = getBObj(context,page,"A","T","EDIT");
      String uixTableName = getUixTableName("A","T","EDIT");
      ArrayList indiciesToDelete =
        getSelectedRowsIndexs(context, event,uixTableName);
      
      // The indexes come back sorted in ascending order. Removal runs from the highest index down,
      // so earlier removals do not shift rows still to be removed. For example, deleting rows 1
      // and 3 of five removes 3 first, and removing 1 first would have moved old row 3 to position
      // 2.
      int[] indicies = getSortedArray(indiciesToDelete);
      
      if (indicies != null)
      {
        for (int i = (indicies.length - 1); i >= 0; i--)
        {
          // The bounds check skips the -1 that getSortedArray uses for unparsable values, as well
          // as any index beyond the current list size.
          if ((indicies[i] >= 0) && (indicies[i] < targetNodes.size()))
          {
            targetNodes.getList().remove(indicies[i]);
          }
        }
      }
      
      //Check if no rows have been selected
      if (indiciesToDelete.size() <= 0)
      {
        //display message
        setSessionObject(context,NO_NODE_SELECTED_KEY,Boolean.TRUE);
      }
      
      // The page redirects to itself whether or not anything was removed. The no-selection flag
      // set above makes the next render show a message.
      Page destination =
        PageUtil.generateRedirectPage(context,page.getName(),page.getProperties());
      result = new EventResult(destination);
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      result = createErrorPage(context,e.getMessage());
    }
    return result;
    
  }
  
  
  /**
   * Turns the list of row-index strings into a sorted int array. It returns null for a null or
   * empty list, and each unparsable entry becomes -1, which sorts first. For example,
   * ["3","x","1"] gives [-1,1,3].
   */
  private static int[] getSortedArray(ArrayList list)
  {
    int[] indicies = null;
    if ((list != null) && (list.size() > 0))
    {
      Logger.println("BEFORE SORTING ARRAYLIST: ", 0);
      debugPrint(list);
      
      indicies = new int[list.size()];
      for (int i = 0; i < list.size(); i++)
      {
        try
        {
          indicies[i] = Integer.parseInt((String)list.get(i));
        }
        catch (NumberFormatException ne)
        {
          Logger.println(ne,1);
          indicies[i] = -1; //invalid no
        }
      }
      Logger.println("BEFORE SORTING INTEGERS: ", 0);
      debugPrint(indicies);
      Arrays.sort(indicies);
      Logger.println("AFTER SORTING INTEGERS: ", 0);
      debugPrint(indicies);
    }
    return indicies;
  }
  
  
  /**
   * Logs each entry of a list of row-index strings. Each element is cast to String, so the list
   * must hold only Strings.
   */
  private static void debugPrint(ArrayList list)
  {
    for (int i = 0; i < list.size(); i++)
    {
      Logger.println("PRINTING: " + (String)list.get(i), 0);
    }
  }
  
  private static void debugPrint(int[] list)
  {
    for (int i = 0; i < list.length; i++)
    {
      Logger.println("PRINTING: " + String.valueOf(list[i]), 0);
    }
  }
  
  /**
   * Action Method representing the action defined on the
   * uix page for the Image in the table
   * @see oracle.cabo.servlet.Action
   * @param context the BajaContext of the Controller
   * @param page the Page object corresponding to the
   * page that contains the apply button
   * @param event PageEvent object for this event
   * @return EventResult that may indicate a next page
   * to be navigated to
   * @throws Throwable
   */
  public static EventResult doLoadDetailsPage(BajaContext context, Page page, PageEvent event) throws Throwable
  {
    
    Logger.println("CLN NODES: PRINTING", 0);
    ArrayMap params;
    
    print(page);
    print(event);
    event.getName();
    
    //Identifying the source table to maintain the state of objects
    
    String tbl = event.getParameter(EP_TBL_SOURCE);
    // A missing table name becomes "", so the equals tests below do not fail on null. No branch
    // then matches, and the destination and side stay empty.
    if (JavaUtil.isNullOrEmpty(tbl))
    {
      Logger.println("Null Table Source", 0);
      tbl = "";
    }
    
    String uixTblName = "";
    // The form state for the table that held the clicked image is saved before leaving, so edits
    // in the target tables are not lost when the details or edit page opens.
    if (tbl.equals("TBL_D_T_EDIT") || tbl.equals("TBL_D_S_EDIT"))
    {
      maintainFormStateTargetDb(context,page,event);
    }
    else if (tbl.equals("TBL_A_T_EDIT") || tbl.equals("TBL_A_S_EDIT"))
    {
      maintainFormStateTargetApps(context,page,event);
    }
    else if (tbl.equals("TBL_A_S_MC") || tbl.equals("TBL_A_S_PRIMARY"))
    {
      // For the merge tables the selections and typed name are saved, and the table name is passed
      // on as a page property so the details page knows which table it came from.
      maintainFormStateMergeAt(context,page,event);
      uixTblName = tbl;
    }
    
    
    // The row index posted by the image link. The details page receives it as page property "i"
    // and uses it to locate the node.
    String selImgIndex = event.getParameter(EP_SEL_IMAGE_INDEX);
    
    String isExpress = isExpress(context,page) ? "Y" : "N";
    
    params = new ArrayMap(page.getProperties());
    params.put("target",page.getProperty("target"));
    params.put(PP_NODE_INDEX,selImgIndex);
    params.put("isExpress",isExpress);
    
    if (!JavaUtil.isNullOrEmpty(uixTblName))
    {
      params.put(EP_TBL_SOURCE,uixTblName);
    }
    
    // Chooses the details page from the table name. Source tables open read-only details, and
    // TBL_D_T_EDIT or TBL_A_T_EDIT open the edit pages. For example, "TBL_A_S_MC" goes to
    // CLN_APP_NODE_DETAILS with side "S", and "TBL_D_T_RO" goes to CLN_DB_NODE_DETAILS with side
    // "T".
    String destinationPage = "";
    String side = "";
    if (tbl.equals("TBL_D_S_EDIT") || tbl.equals("TBL_D_S_RO"))
    {
      destinationPage = "CLN_DB_NODE_DETAILS";
      side = "S";
    }
    else if (tbl.equals("TBL_A_S_EDIT") || tbl.equals("TBL_A_S_RO") ||
      tbl.equals("TBL_A_S_MC") || tbl.equals("TBL_A_S_PRIMARY"))
    {
      destinationPage = "CLN_APP_NODE_DETAILS";
      side = "S";
    }
    else if (tbl.equals("TBL_D_T_EDIT"))
    {
      destinationPage = "CLN_DB_NODE_EDIT";
      side = "T";
    }
    else if (tbl.equals("TBL_A_T_EDIT"))
    {
      destinationPage = "CLN_APP_NODE_EDIT";
      side = "T";
    }
    else if (tbl.equals("TBL_D_T_RO"))
    {
      destinationPage = "CLN_DB_NODE_DETAILS";
      side = "T";
    }
    else if (tbl.equals("TBL_A_T_RO"))
    {
      destinationPage = "CLN_APP_NODE_DETAILS";
      side = "T";
    }
    params.put("s",side);
    
    Page nextPage = setNavRoute(context,page,destinationPage,params);
    
    return new EventResult(nextPage);
  }
  
  
  
  
  /**
   * Copies the posted fields of the target application edit table into each node of the list
   * returned by getBObj for "A","T","EDIT", which is the session wrapper in non-express mode and
   * the interview's target list in express mode. Parameters are named "TBL_A_T_EDIT:<key>:<row>",
   * and a tier checkbox counts as "Y" when its value is non-empty and "N" otherwise.
   */
  public static void maintainFormStateTargetApps(BajaContext context,
                                                 Page page,
                                                 PageEvent event)
     throws Throwable
     {
       final String mName = "maintainFormState";
       final String lclMName = oamLogCntx(clNm,mName,context);
       Logger.println(lclMName,"In",0);
       
       getContainer(context);
       String uixTableName;
       
       //update target nodes
       SysNodeList targetNodes = getBObj(context,page,
         "A","T","EDIT");
       PageUtil.getDecodedPageProperty(context,page,"target");
       //update node if it is rendered
       uixTableName = getUixTableName("A","T","EDIT");
       
       AppNode node;
       String ad,cp,forms,web;
       
       // Every row of the list is processed using its list index, so the posted row numbers must
       // match the indexes used when the table was rendered.
       for (int i = 0;i < targetNodes.size();i++)
       {
         node = (AppNode)targetNodes.get(i);
         
         String nodeName = event.getParameter(uixTableName + ":" + KEY_NODE + ":" + String.valueOf(i));
         
         String admin = event.getParameter(uixTableName + ":" + KEY_ADMIN + ":" + String.valueOf(i));
         if (JavaUtil.isNullOrEmpty(admin))
         {
           ad = "N";
         }
         else
         {
           ad = "Y";
         }
         String cproc = event.getParameter(uixTableName + ":" + KEY_CP + ":" + String.valueOf(i));
         if (JavaUtil.isNullOrEmpty(cproc))
         {
           cp = "N";
         }
         else
         {
           cp = "Y";
         }
         String formsTier = event.getParameter(uixTableName + ":" + KEY_FORMS + ":" + String.valueOf(i));
         if (JavaUtil.isNullOrEmpty(formsTier))
         {
           forms = "N";
         }
         else
         {
           forms = "Y";
         }
         
         String webTier = event.getParameter(uixTableName + ":" + KEY_WEB + ":" + String.valueOf(i));
         if (JavaUtil.isNullOrEmpty(webTier))
         {
           web = "N";
         }
         else
         {
           web = "Y";
         }
         // The name is set even when the parameter is absent, in which case the node's name
         // becomes whatever getParameter returned for it.
         node.setName(nodeName);
         //updating the clntask interview object for contextName
         SysNodeList targetDbNodes =
           (getClnTaskInterviewBObj(context,page)).getTargetDbNodes();
         // The context name is derived from the first committed target DB node's SID and the typed
         // host. For example, SID "PROD" and host "apps1" give "PROD_apps1". Nothing changes while
         // either value is empty.
         if (!targetDbNodes.isEmpty())
         {
           String db_sid = targetDbNodes.get(0).
                           getAttributeVal("s_dbSid");
           
           if (!JavaUtil.isNullOrEmpty(db_sid) && !JavaUtil.isNullOrEmpty(nodeName))
           {
             node.setAttributeVal("s_contextname",db_sid + "_" + nodeName);
           }
           
         }
         
         // The tier flags are updated only outside express mode and when the clone type is not
         // "SS". Otherwise the posted checkboxes are ignored and the node keeps its current flags.
         if (!isExpress(context,page) && !getCloneType(context,page).equals("SS"))
         {
           node.setIsAdminSupported(ad);
           node.setIsCpSupported(cp);
           node.setIsFormsSupported(forms);
           node.setIsWebSupported(web);
         }
       }
       
       Logger.println(lclMName,"Out",0);
     }
  
  /**
   * Validates the target application nodes and returns an EventResult for the same page, with
   * RESULT_CODE_KEY set to RC_SUCCESS or RC_VAL_ERROR for the caller to act on. Each check runs
   * only while no earlier one has failed, so at most one category of error is reported per submit.
   */
  public static EventResult doValidateTargetApps(BajaContext context,
                                                 Page page, PageEvent event) throws Throwable
                                                 {
                                                   final String mName = "validateTargetDb";
                                                   final String lclMName = oamLogCntx(clNm,mName,context);
                                                   Logger.println(lclMName,"In",0);
                                                   EventResult result;
                                                   
                                                   boolean hasErrors = false;
                                                   
                                                   Logger.println("NODE VALIDATE DB: printing Event",0);
                                                   print(event);
                                                   
                                                   //maintain data entered in the UI, before further processing
                                                   maintainFormStateTargetApps(context,page,event);
                                                   
                                                   Hashtable pageContainer = getContainer(context,page);
                                                   // Row-level errors are collected in the "A" tier
                                                   // MessageData held in the container.
                                                   // getErrorDataApps hands it to the page on the next
                                                   // render and then removes it.
                                                   MessageData errData = getValErrData(context,page,"A");
                                                   
                                                   // In express mode getBObj returns the interview's
                                                   // own target list for "EDIT", so
                                                   // maintainFormStateTargetApps has already written
                                                   // the edits there and nothing needs committing.
                                                   if (isExpress(context,page))
                                                   {
                                                     //Host name validation for the target nodes
                                                     if (!hasErrors && validateTargetHostNames(context,page,
                                                       errData,"A"))
                                                     {
                                                       hasErrors = true;
                                                     }
                                                     
                                                     //Target node names must differ from the source node names
                                                     if (!hasErrors && validateTargetDiffFromSource(context,
                                                       page,errData,"A"))
                                                     {
                                                       hasErrors = true;
                                                     }
                                                     if (!hasErrors && validateAttributesOnSameHostApp(context,page,COMPARE_TARGET_TO_TARGET))
                                                     {
                                                       hasErrors = true;
                                                     }
                                                   }
                                                   else  //Non Express Mode Validations
                                                   {
                                                     SysNodeList targetNodes = getBObj(context,page,"A","T","EDIT");
                                                     
                                                     try
                                                     {
                                                       // When tiers are not covered, the exception message
                                                       // is a list of tier codes after a colon, which
                                                       // _createNotAllAppTiersCoveredMessage turns into
                                                       // translated tier names.
                                                       targetNodes.validateAllAppTiersCovered();
                                                     }
                                                     catch (ClnValidationException ce)
                                                     {
                                                       hasErrors = true;
                                                       pageContainer.put("VAL_ERR_KEY",
                                                         _createNotAllAppTiersCoveredMessage(context,page,
                                                         ce.getMessage()));
                                                     }
                                                     
                                                     //HostName Validation for admin,cp, forms and web App tiers
                                                     if (!hasErrors && validateTargetHostNames(context,page,
                                                       errData,"A"))
                                                     {
                                                       hasErrors = true;
                                                     }
                                                     ClnTaskInterview iv = getClnTaskInterviewBObj(context,page);
                                                     
                                                     //Target directories must not be the same as the
                                                     //source directories on the same host
                                                     if (!hasErrors && validateAttributesOnSameHostApp(context,page,COMPARE_SOURCE_TO_TARGET))
                                                     {
                                                       hasErrors = true;
                                                     }
                                                     
                                                     //Two target nodes on the same host must not use the
                                                     //same directories
                                                     if (!hasErrors && validateAttributesOnSameHostApp(context,page,COMPARE_TARGET_TO_TARGET))
                                                     {
                                                       hasErrors = true;
                                                     }
                                                     
                                                     //Each App tier node must support at least one
                                                     //application service
                                                     if (!hasErrors)
                                                     {
                                                       try
                                                       {
                                                         targetNodes.validateAppTierSupportsAtLeasOnService();
                                                       }
                                                       catch (ClnValidationException vce)
                                                       {
                                                         hasErrors = true;
                                                         pageContainer.put("VAL_ERR_KEY",
                                                           _prepareValErrorMsgForNodesWithNoAppTierServices(context,
                                                           page,vce));
                                                       }
                                                     }
                                                     
                                                     //Only one Admin node allowed
                                                     if (!hasErrors)
                                                     {
                                                       try
                                                       {
                                                         targetNodes.validateAppTierNoMoreThanOneAdminNode();
                                                       }
                                                       catch (ClnValidationException vce)
                                                       {
                                                         hasErrors = true;
                                                         pageContainer.put("VAL_ERR_KEY",
                                                           _prepareValErrorMsgForMoreThanOneAdminNode(context,
                                                           page,vce));
                                                       }
                                                     }
                                                     
                                                     if (!hasErrors)
                                                     {
                                                       // Clone type "SM" with one target needs two submits.
                                                       // The first stores an info message and the warning
                                                       // flag, so the result is RC_VAL_ERROR. The second
                                                       // finds the flag, switches the clone type to "SS"
                                                       // and clears the flag so validation can succeed. Any
                                                       // other situation drops a leftover flag.
                                                       if (iv.getCloneType().equals("SM") && targetNodes.size() == 1)
                                                       {
                                                         //WARNING : SINGLE TARGET SELECTED
                                                         Logger.systemOutPrintln("INFO Condition matched !");
                                                         Boolean warn = (Boolean)pageContainer.
                                                                        get(KEY_SINGLE_TARGET_WARNING);
                                                         
                                                         //TRUE means already warned, ok just go ahead.
                                                         if (warn != null && warn.booleanValue())
                                                         {
                                                           Logger.systemOutPrintln("Already warned !");
                                                           //change clone type and go ahead
                                                           iv.setCloneType("SS");
                                                           pageContainer.remove(KEY_SINGLE_TARGET_WARNING);
                                                         }
                                                         else //not warned yet, give the warning
                                                         {
                                                           Logger.systemOutPrintln("Not Warned Yet preparing warning msg !");
                                                           String warnMsg = getTranslatedLabel(context,
                                                             "CLN_INFO_S_WITH_TYPE_SM");
                                                           Logger.systemOutPrintln("Warning msg: " + warnMsg);
                                                           pageContainer.put("INFO_MSG_KEY",warnMsg);
                                                           pageContainer.put(KEY_SINGLE_TARGET_WARNING,Boolean.TRUE);
                                                         }
                                                       }
                                                       else
                                                       {
                                                         if (pageContainer.get(KEY_SINGLE_TARGET_WARNING) != null)
                                                         {
                                                           pageContainer.remove(KEY_SINGLE_TARGET_WARNING);
                                                         }
                                                       }
                                                     }
                                                     
                                                     // The flag is read again after the block above,
                                                     // which may have set or removed it. A pending
                                                     // warning blocks the commit in the same way an error
                                                     // does.
                                                     Boolean warn = (Boolean)pageContainer.
                                                                    get(KEY_SINGLE_TARGET_WARNING);
                                                     
                                                     if (!hasErrors && warn == null)
                                                     {
                                                       // Commits the wrapper into the interview's target
                                                       // list, then drops the cached wrapper so the next
                                                       // getBObj call rebuilds it from the committed list.
                                                       updateAppTargetsFromWrapper(context,page);
                                                       clearCachedObjects(context,page,
                                                         BOBJ_EDIT_APP_WRAPPER_LIST_KEY);
                                                     }
                                                     
                                                   }  //End Else Condition for Express Mode
                                                   
                                                   
                                                   if (hasErrors)
                                                   {
                                                     // Falls back to the generic message only when no
                                                     // specific message was stored, so a more precise
                                                     // text set earlier is kept.
                                                     if (pageContainer.get("VAL_ERR_KEY") == null)
                                                     {
                                                       pageContainer.put("VAL_ERR_KEY",getTranslatedLabel(context,"CLN_VAL_ERR_MSG"));
                                                     }
                                                   }
                                                   
                                                   result = new EventResult(page);
                                                   Boolean warn = (Boolean)pageContainer.
                                                                  get(KEY_SINGLE_TARGET_WARNING);
                                                   // Success requires both no errors and no pending
                                                   // single-target warning. This matches the condition
                                                   // used for the commit above.
                                                   String value =
                                                     !hasErrors && warn == null ? "RC_SUCCESS" : "RC_VAL_ERROR";
                                                   result.setProperty("RESULT_CODE_KEY",value);
                                                   
                                                   Logger.println(lclMName,"Out",0);
                                                   return (result);
                                                 }
  
  /**
   * Validates the target database nodes and returns the same page with RESULT_CODE_KEY set to
   * RC_SUCCESS or RC_VAL_ERROR. In non-express mode at least one row of TBL_D_T_EDIT must be
   * selected, and on success only the selected wrapper rows become the interview's target DB
   * nodes.
   */
  public static EventResult doValidateTargetDb(BajaContext context,
                                               Page page, PageEvent event) throws Throwable
                                               {
                                                 final String mName = "validateTargetDb";
                                                 final String lclMName = oamLogCntx(clNm,mName,context);
                                                 Logger.println(lclMName,"In",0);
                                                 EventResult result;
                                                 
                                                 boolean hasErrors = false;
                                                 
                                                 Logger.println("NODE VALIDATE DB: printing Event",0);
                                                 print(event);
                                                 
                                                 //maintain data entered in the UI, before further processing
                                                 maintainFormStateTargetDb(context,page,event);
                                                 
                                                 Hashtable pageContainer = getContainer(context,page);
                                                 
                                                 // Row-level errors go into the "D" tier MessageData
                                                 // under container key "VAL_ERR_DATA_KEY_D", which
                                                 // getErrorDataDb reads and removes on render.
                                                 MessageData errData = getValErrData(context,page,"D");
                                                 
                                                 if (isExpress(context,page))
                                                 {
                                                   //Host name validation for the target nodes
                                                   hasErrors = validateTargetHostNames(context,page,
                                                     errData,"D");
                                                   
                                                   //Target node names must differ from the source node names
                                                   if (!hasErrors && validateTargetDiffFromSource(context,
                                                     page,errData,"D"))
                                                   {
                                                     hasErrors = true;
                                                   }
                                                   if (!hasErrors && validateAttributesOnSameHostDb(context,page,COMPARE_TARGET_TO_TARGET))
                                                   {
                                                     hasErrors = true;
                                                   }
                                                   if (!hasErrors)
                                                   {
                                                     //Target Db SID validation
                                                     hasErrors = validateTargetDbSid(context,page,errData);
                                                   }
                                                 }
                                                 else
                                                 {
                                                   //get the selected db node rows
                                                   ArrayList selRows = getSelectedRowsIndexs(context, event, "TBL_D_T_EDIT");
                                                   
                                                   
                                                   if (selRows == null || selRows.isEmpty())
                                                   {
                                                     hasErrors = true;
                                                     pageContainer.put("VAL_ERR_KEY",getTranslatedLabel(context,"CLN_VE_NO_TARGET_DB_NODES"));
                                                   }
                                                   
                                                   //Host name validation for the target nodes
                                                   if (!hasErrors && validateTargetHostNames(context,page,
                                                     errData,"D"))
                                                   {
                                                     hasErrors = true;
                                                   }
                                                   
                                                   if (!hasErrors)
                                                   {
                                                     //Target DB port and SID validation
                                                     boolean hasErrors1 = validateTargetDbPorts(context,page,
                                                       errData);
                                                     boolean hasErrors2 = validateTargetDbSid(context,page,errData);
                                                     if (hasErrors1 || hasErrors2)
                                                     {
                                                       hasErrors = true;
                                                       pageContainer.put("VAL_ERR_KEY",getTranslatedLabel(context,"CLN_VAL_ERR_MSG"));
                                                       Logger.println("VAL ERROR: errData size: " + errData.getLength(),0);
                                                     }
                                                   }
                                                   
                                                   //Target directories must not be the same as the
                                                   //source directories on the same host
                                                   if (validateAttributesOnSameHostDb(context,page,COMPARE_SOURCE_TO_TARGET))
                                                   {
                                                     hasErrors = true;
                                                   }
                                                   
                                                   if (!hasErrors && validateAttributesOnSameHostDb(context,page,COMPARE_TARGET_TO_TARGET))
                                                   {
                                                     hasErrors = true;
                                                   }
                                                   
                                                   if (!hasErrors)
                                                   {
                                                     // The order matters. The selected rows are committed
                                                     // first so updateDbPortInPortList reads the port of
                                                     // the new first target node, and the wrapper is
                                                     // dropped last because the commit still reads it
                                                     // through getBObj.
                                                     updateDbTargetsFromWrapper(context,page,selRows);
                                                     
                                                     //Sets the DB Port Value in the portlist
                                                     //object from the wrapper.
                                                     updateDbPortInPortList(context,page);
                                                     
                                                     //clear the db wrapper object
                                                     clearCachedObjects(context,page,
                                                       BOBJ_EDIT_DB_WRAPPER_LIST_KEY);
                                                   }
                                                 } //End If condition for Express Mode
                                                 
                                                 if (hasErrors)
                                                 {
                                                   //no exception, but has some validation errors
                                                   if (pageContainer.get("VAL_ERR_KEY") == null)
                                                   {
                                                     pageContainer.put("VAL_ERR_KEY",getTranslatedLabel(context,"CLN_VAL_ERR_MSG"));
                                                   }
                                                 }
                                                 
                                                 result = new EventResult(page);
                                                 // Unlike the application validation, there is no
                                                 // pending-warning state here, so the code depends
                                                 // only on hasErrors.
                                                 String value = hasErrors ? "RC_VAL_ERROR" : "RC_SUCCESS";
                                                 result.setProperty("RESULT_CODE_KEY",value);
                                                 
                                                 Logger.println(lclMName,"Out",0);
                                                 return (result);
                                               }
  
  
  
  /**
   * Checks that the directory attributes of target application nodes differ from those of the
   * nodes they are compared with: the interview's source app nodes when compareSource is true, or
   * the target list itself otherwise. A conflict arrives as a ClnValidationException whose errors
   * map a key to comma-separated attribute names. The formatted text is appended to the existing
   * error message, and true is returned only when that text is non-empty.
   */
  private static boolean validateAttributesOnSameHostApp(BajaContext context,
                                                         Page page,
                                                         boolean compareSource)
     throws Exception
     {
       boolean hasErrors = false;
       
       getContainer(context,page);
       ClnTaskInterview iv =
         getClnTaskInterviewBObj(context,page);
       
       SysNodeList targetNodes =
         getBObj(context,page,"A","T","EDIT");
       
       SysNodeList list2 = null;
       if (compareSource == true)
       {
         list2 = iv.getSrcAppNodes();
       }
       else
       {
         list2 = targetNodes;
       }
       // Only these directory attributes are compared. Their display names in the message come
       // from node_prop_table.
       String attrNames[] =
       { "s_at", "s_at2", "s_at3","s_at4","s_com","s_tools_oh","s_weboh_oh"};
       try
       {
         ClnTaskInterview.
         validateAttrDiffForSameSrcTargetNodes(list2,targetNodes,attrNames);
       }
       catch (ClnValidationException ce)
       {
         Logger.println(ce,1);
         String errMsg = _prepareValErrorMsgForAttributesOnSameHost(context,
           page,ce,"A",compareSource);
         if (!JavaUtil.isNullOrEmpty(errMsg))
         {
           hasErrors = true;
           appendValErrorMsg(context,page,errMsg);
         }
       }
       
       return hasErrors;
     }
  
  /**
   * Runs two independent database checks, one on s_db_oh and one on the datafile mount points, and
   * catches each exception separately. The two error maps are merged so that one message covers
   * both.
   */
  private static boolean validateAttributesOnSameHostDb(BajaContext context,
                                                        Page page,
                                                        boolean compareSource)
     throws Exception
     {
       boolean hasErrors = false;
       
       getContainer(context,page);
       ClnTaskInterview iv =
         getClnTaskInterviewBObj(context,page);
       
       SysNodeList targetNodes =
         getBObj(context,page,"D","T","EDIT");
       
       ClnValidationException ce1 = null;
       ClnValidationException ce2 = null;
       
       SysNodeList list2 = null;
       if (compareSource == true)
       {
         list2 = iv.getSrcDbNodes();
       }
       else
       {
         list2 = targetNodes;
       }
       
       //Compare s_db_oh attributes
       String attrNames[] =
       { "s_db_oh" };
       try
       {
         ClnTaskInterview.
         validateAttrDiffForSameSrcTargetNodes(list2,targetNodes,attrNames);
       }
       catch (ClnValidationException ce)
       {
         Logger.println(ce,1);
         ce1 = ce;
       }
       
       try
       {
         ClnTaskInterview.
         validateDbfMtPtsSameSrcTargetNodes(list2,targetNodes);
       }
       catch (ClnValidationException ce)
       {
         Logger.println(ce,1);
         ce2 = ce;
       }
       
       if (ce1 != null || ce2 != null)
       {
         //merge the errors of both validations
         Hashtable errHash = new Hashtable();
         if (ce1 != null)
         {
           Hashtable ht = ce1.getErrors();
           if (ht != null) errHash.putAll(ht);
         }
         if (ce2 != null)
         {
           Hashtable ht = ce2.getErrors();
           if (ht != null)
           {
             // Values for the same key are joined with a comma. For example, {"h1":"s_db_oh"} and
             // {"h1":"s_dbhome1"} merge to {"h1":"s_db_oh,s_dbhome1"}, which getNodePropDispNames
             // later turns into labels.
             Enumeration keys = ht.keys();
             while (keys.hasMoreElements())
             {
               String key = (String)keys.nextElement();
               String value2 = (String)ht.get(key);
               String value1 = (String)errHash.get(key);
               if (!JavaUtil.isNullOrEmpty(value1))
               {
                 value2 = value1 + "," + value2;
               }
               errHash.put(key,value2);
             }
           }
         }
         String errMsg = _prepareValErrorMsgForAttributesOnSameHost(context,
           page,new ClnValidationException(errHash),"D",compareSource);
         if (!JavaUtil.isNullOrEmpty(errMsg))
         {
           hasErrors = true;
           appendValErrorMsg(context,page,errMsg);
         }
       }
       
       return hasErrors;
     }
  
  //Prepares the error message for all the target directories
  //which are the same on the same host
  private static String _prepareValErrorMsgForAttributesOnSameHost(BajaContext context,
                                                                   Page page,
                                                                   ClnValidationException ce,
                                                                   String tier,
                                                                   boolean isSourceComparison)
  {
    // Builds one formatted message per error key and concatenates them with no separator.
    // Hashtable enumeration gives no fixed order. A null exception or a null error map gives "".
    String errMsg = "";
    if (ce != null)
    {
      Hashtable errors = ce.getErrors();
      
      if (errors != null)
      {
        Enumeration keys = errors.keys();
        while (keys.hasMoreElements())
        {
          String errKey = (String)keys.nextElement();
          String attrNames = (String)errors.get(errKey);
          
          
          Object[] objArray = new Object[2];
          String errCode;
          
          // Express mode uses a simpler message whose arguments are the translated tier label ("A"
          // gives CLN_APPLICATIONS, "D" gives CLN_DATABASE) and the error key. Other modes name
          // the attributes and use a source or target wording chosen by isSourceComparison.
          if (isExpress(context,page))
          {
            errCode = "CLN_VE_DIR_SAME_IN_TWO_TARGETS_SIMPLE";
            String tierName = "";
            if (tier.equals("A"))
            {
              tierName = "CLN_APPLICATIONS";
            }
            else if (tier.equals("D"))
            {
              tierName = "CLN_DATABASE";
            }
            objArray[0] = getTranslatedLabel(context,tierName);
            objArray[1] = errKey;
          }
          else
          {
            if (isSourceComparison == true)
            {
              errCode =
                "CLN_VE_DIR_SAME_IN_TARGET_AS_SOURCE";
            }
            else
            {
              errCode = "CLN_VE_DIR_SAME_IN_TWO_TARGETS";
            }
            
            String nodeAttributesList = getNodePropDispNames(context,page,
              attrNames);
            
            objArray[0] = errKey;
            objArray[1] = nodeAttributesList;
          }
          
          String msg = getTranslatedLabel(context,errCode);
          
          errMsg = errMsg +
                   new MessageFormat(msg).format(objArray);
        } //End While Loop
      } //End if errors != null
    }
    return errMsg;
  }
  
  /**
   * Expects an exception message of the form "VE_NO_APPTIER_SERVICES_ON_NODES:<hosts>" and passes
   * the text after the prefix as {0} of the bundle message. For example, "...:h1,h2" gives
   * hostList "h1,h2". Any other message, or nothing after the colon, yields "".
   */
  private static String _prepareValErrorMsgForNodesWithNoAppTierServices(BajaContext context,
                                                                         Page page,
                                                                         ClnValidationException ce)
  {
    final String errCode = "VE_NO_APPTIER_SERVICES_ON_NODES";
    final String errPrefix = errCode + ":";
    String errMsg = "";
    if (ce != null)
    {
      String msg = ce.getMessage();
      if (!JavaUtil.isNullOrEmpty(msg))
      {
        if (msg.startsWith(errCode))
        {
          // The prefix length is the start of the host list, and the check that follows prevents
          // an empty substring when the message is only the prefix.
          int ndx = errPrefix.length();
          if (ndx < msg.length())
          {
            String hostList = msg.substring(ndx);
            errMsg =
              BajaUtil.getResourceBundleString("CLN_VE_NO_APPTIER_SERVICES_ON_NODES",
              "oracle.apps.fnd.oam.resources.CloningResourceBundle",
              new Object[]
              { hostList, }
              ,context);
          }
        }
      }
    }
    return errMsg;
  }
  
  /**
   * The message is translated only when the exception message starts with the expected code. The
   * bundle message takes no arguments, and any other message yields "".
   */
  private static String _prepareValErrorMsgForMoreThanOneAdminNode(BajaContext context,
                                                                   Page page,
                                                                   ClnValidationException ce)
  {
    String errCode = "VE_MORE_THAN_ONE_ADMIN_NODE";
    String errMsg = "";
    if (ce != null)
    {
      String msg = ce.getMessage();
      if (!JavaUtil.isNullOrEmpty(msg))
      {
        if (msg.startsWith(errCode))
        {
          errMsg =
            BajaUtil.getResourceBundleString("CLN_VE_MORE_THAN_ONE_ADMIN_NODE",
            "oracle.apps.fnd.oam.resources.CloningResourceBundle",
            context);
        }
      }
    }
    return errMsg;
  }
  
  
  /**
   * Formats CLN_MERGE_CONFIRM_MSG with {0} set to the source list from getSrcHostApplTopNames and
   * {1} set to the merged name. For example, "h1 - AT1, h2 - AT2" and "mrg1".
   */
  private static String _prepareApplyMergeConfirmMsg(BajaContext context,
                                                     Page page,
                                                     AppNode mergeNode,
                                                     String mergedNodeName)
  {
    String msg;
    
    String errCode = "CLN_MERGE_CONFIRM_MSG";
    msg = getTranslatedLabel(context,errCode);
    //Calculate source hostnames
    String node1 = getSrcHostApplTopNames(mergeNode);
    
    Object[] objArray = { node1, mergedNodeName};
    msg = new MessageFormat(msg).format(objArray);
    
    return msg;
  }
  
  
  /**
   * Converts a comma-separated list of attribute names into a ", "-joined list of display labels,
   * skipping a label already present. For example, "s_dbhome1,s_dbhome2,s_db_oh" gives the
   * CLN_DBF_MT_PTS label once followed by the CLN_RDBMS_OH label. An attribute with no table entry
   * yields "", which indexOf finds at position 0, so it is left out.
   */
  private static String getNodePropDispNames(BajaContext context,
                                             Page page,
                                             String nodeProps)
  {
    String nodePropsList = "";
    StringTokenizer st =
      new StringTokenizer(nodeProps,",");
    while (st.hasMoreTokens())
    {
      String attrName = st.nextToken();
      String displName = getNodePropDispName(context,page,attrName);
      //Prevents the same display name from being listed twice, as several
      //attributes map to the same display name
      if (nodePropsList.indexOf(displName) < 0)
      {
        if (!JavaUtil.isNullOrEmpty(nodePropsList))
        {
          nodePropsList = nodePropsList + ", ";
        }
        nodePropsList = nodePropsList + displName;
      }
    }
    return nodePropsList;
  }
  
  private static String getNodePropDispName(BajaContext context,
                                            Page page,
                                            String nodeProp)
  {
    // Returns "" for a null or empty name or one missing from node_prop_table, so callers never
    // receive null.
    String propDispName = "";
    String propMsgCode = "";
    if (!JavaUtil.isNullOrEmpty(nodeProp))
    {
      propMsgCode = (String)node_prop_table.get(nodeProp);
    }
    if (!JavaUtil.isNullOrEmpty(propMsgCode))
    {
      propDispName = getTranslatedLabel(context,propMsgCode);
    }
    return propDispName;
  }
  
  //Common Target Db SID validation
  private static boolean validateTargetDbSid(BajaContext context,
                                             Page page,
                                             MessageData errData)
     throws Exception
     {
       // Checks the SID of every target DB row. An empty SID passes, a SID whose first character
       // parses as a digit fails, and a SID longer than MAX_LENGTH_DB_SID fails. For example,
       // "9ABC" and the nine-character "ABCDEFGHI" both fail. Each failure is attached under
       // "TBL_D_T_EDITsid<i>", the key getMappedList puts in the row.
       boolean hasErrors = false;
       String key,errMsg;
       boolean isSID_Invalid = false;
       SysNodeList nodes = getBObj(context,page,"D","T","EDIT");
       
       String uixTableName = getUixTableName("D","T","EDIT");
       DbNode node;
       String sid = "";
       
       for (int i = 0;i < nodes.size();i++)
       {
         isSID_Invalid = false;
         node = (DbNode)nodes.get(i);
         sid = node.getSid();
         errMsg = "";
         if (!JavaUtil.isNullOrEmpty(sid))
         {
           // parseInt of this single character succeeds only for a digit, so success is what marks
           // the SID invalid. A letter or sign throws and is ignored.
           String sidFirstLetter = sid.substring(0,1);
           try
           {
             //SID starting with a number is not allowed
             Integer.parseInt(sidFirstLetter);
             isSID_Invalid = true;
             errMsg = getTranslatedLabel(context,"CLN_VE_SID_CANNOT_START_WITH_NUM");
           }
           catch (NumberFormatException ne)
           {
             //don't do anything
           }
           
           if (!isSID_Invalid)
           {
             // Reached only when the first-character test passed, so each row gets at most one SID
             // error.
             if (sid.length() > Integer.parseInt(MAX_LENGTH_DB_SID))
             {
               isSID_Invalid = true;
               errMsg = getTranslatedLabel(context,"CLN_VE_SID_MAX_8_CHARS");
             }
           }
         }
         
         if (isSID_Invalid)
         {
           hasErrors = true;
           key = uixTableName + "sid" + String.valueOf(i);
           errData.addError(key,errMsg,null);
           Logger.println("DB SID VAL ERROR: " + key + ": " + errMsg,0);
           Logger.println("ERRDATA SIZE: " + errData.getLength(),0);
         }
       }
       return hasErrors;
     }
  
  //Common Target DB Ports validation for multiple and single instances
  private static boolean validateTargetDbPorts(BajaContext context,
                                               Page page,
                                               MessageData errData)
     throws Exception
     {
       // Checks the s_dbport attribute of every target DB row. A value Port.getNumValue cannot
       // parse, or one that is zero or negative, is an error, attached under
       // "TBL_D_T_EDITport<i>". All rows are checked, so several row errors can appear together.
       boolean hasErrors = false;
       
       SysNodeList nodes = getBObj(context,page,"D","T","EDIT");
       
       String key,errMsg;
       String uixTableName = getUixTableName("D","T","EDIT");
       String port;
       boolean isPortInvalid = false;
       for (int i = 0;i < nodes.size();i++)
       {
         isPortInvalid = false;
         port = nodes.get(i).getAttributeVal("s_dbport");
         Logger.println("DB PORT VALIDATING: " + port,0);
         int portVal = -1;
         try
         {
           portVal = Port.getNumValue(port);
         }
         catch (NumberFormatException ne)
         {
           isPortInvalid = true;
           Logger.println(ne,0);
         }
         if (!isPortInvalid)
         {
           if (portVal <= 0)
           {
             isPortInvalid = true;
           }
         }
         
         if (isPortInvalid)
         {
           hasErrors = true;
           errMsg = getTranslatedLabel(context,"CLN_VE_INVALID_PORT_VAL");
           key = uixTableName + "port" + String.valueOf(i);
           errData.addError(key,errMsg,null);
           Logger.println("DB PORT INTVAL: " + portVal,0);
           Logger.println("DB PORT VAL ERROR: " + key + ": " + errMsg,0);
           Logger.println("ERRDATA SIZE: " + errData.getLength(),0);
         }
       }
       return hasErrors;
     }
  
  
  /**
   * Flags each target row whose name equals the host it was cloned from, ignoring case. "Host1"
   * against "HOST1" is an error. The error key "<table>node<i>" matches KEY_NODE_VAL_ERR_KEY in
   * the rendered row.
   */
  private static boolean validateTargetDiffFromSource(BajaContext context,
                                                      Page page,
                                                      MessageData errData,
                                                      String tierName)
     throws Exception
     {
       boolean hasErrors = false;
       SysNode node;
       String errMsg;
       String nodeName, sourceNodeName;
       String key;
       
       //get the tables data from the bobj
       SysNodeList nodes = getBObj(context,page,tierName,"T","EDIT");
       String uixTableName = getUixTableName(tierName,"T","EDIT");
       
       for (int i = 0;i < nodes.size();i++)
       {
         node = nodes.get(i);
         nodeName = node.getName();
         sourceNodeName = node.getClonedFrom();
         // Both names are upper-cased before comparison, so each node here needs a non-null name
         // and a non-null cloned-from value.
         if (JavaUtil.areEqual(nodeName.toUpperCase(),sourceNodeName.toUpperCase()))
         {
           hasErrors = true;
           //Target nodes can not be same as source
           errMsg =
             getTranslatedLabel(context,"CLN_VE_TARGET_NODE_SAME_AS_SOURCE");
           key = uixTableName + KEY_NODE + String.valueOf(i);
           errData.addError(key,errMsg,null);
           Logger.println("DB NODE VAL ERROR: " + key + ": " + errMsg,0);
           Logger.println("ERRDATA SIZE: " + errData.getLength(),0);
         }
       }
       return hasErrors;
     }
  
  //Common Target Host Name validations for all App tiers
  private static boolean validateTargetHostNames(BajaContext context,
                                                 Page page,
                                                 MessageData errData,
                                                 String tierName)
     throws Exception
     {
       // Calls validateName on each target node of the given tier and translates the exception
       // message as a message code with "CLN_" prepended. For example, "VE_X" becomes "CLN_VE_X",
       // and an empty message falls back to "CLN_VE_INVALID_NAME". All rows are checked.
       String key,errMsg,msgKey;
       boolean hasErrors = false;
       SysNode node;
       
       
       //get the tables data from the bobj
       SysNodeList nodes = getBObj(context,page,tierName,"T","EDIT");
       String uixTableName = getUixTableName(tierName,"T","EDIT");
       
       for (int i = 0;i < nodes.size();i++)
       {
         node = nodes.get(i);
         
         try
         {
           node.validateName();
         }
         catch (ClnValidationException ce)
         {
           hasErrors = true;
           errMsg = ce.getMessage();
           if (JavaUtil.isNullOrEmpty(errMsg))
           {
             errMsg = "VE_INVALID_NAME";
           }
           msgKey = "CLN_" + errMsg;
           errMsg = getTranslatedLabel(context,msgKey);
           key = uixTableName + KEY_NODE + String.valueOf(i);
           errData.addError(key,errMsg,null);
           Logger.println("Tier: " + tierName + " :NODE VAL ERROR: " + key + ": " + errMsg,
             0);
           Logger.println("ERRDATA SIZE: " + errData.getLength(),0);
           
         }
       }
       return hasErrors;
     }
  
  /**
   * Replaces the contents of the interview's target application list with the wrapper's nodes, in
   * wrapper order. The merged-node checks only log.
   */
  private static void updateAppTargetsFromWrapper(BajaContext context,
                                                  Page page)
     throws Exception
     {
       Logger.println("CLN: updateAppTargetsFromWrapper(): IN",0);
       SysNodeList nodes = getBObj(context,page,"A","T","EDIT");
       
       if (nodes.hasMergedNodes())
       {
         Logger.println("CLNMRG: Wrapper List has merged nodes.",0);
       }
       // The list object itself is kept and only its contents change, so other holders of the
       // interview list see the new nodes.
       SysNodeList tgtList = getAppTargetListOrg(context,page);
       tgtList.clear();
       tgtList.addToList(nodes);
       if (tgtList.hasMergedNodes())
       {
         Logger.println("CLNMRG: Original List has merged nodes.",0);
       }
       
       Logger.println("CLN: updateAppTargetsFromWrapper(): OUT",0);
     }
  
  /**
   * Copies the first target DB node's s_dbport into the interview's port list. Nothing happens
   * when there is no target node, no port list, or an empty port value.
   */
  private static void updateDbPortInPortList(BajaContext context,
                                             Page page)
     throws Exception
     {
       ClnTaskInterview iv = getClnTaskInterviewBObj(context,page);
       SysNodeList targetDbNodes = iv.getTargetDbNodes();
       if (targetDbNodes != null && targetDbNodes.size() > 0)
       {
         String dbPort = ((DbNode)targetDbNodes.get(0)).getAttributeVal("s_dbport");
         PortList pl = iv.getPorts();
         if (pl != null && !JavaUtil.isNullOrEmpty(dbPort))
         {
           pl.updatePortValue("s_dbport",dbPort,false);
         }
       }
     }
  
  /**
   * Replaces the interview's target DB nodes with the wrapper rows at the selected indexes, in
   * selection order. A null or empty selection leaves the committed list untouched, and an
   * unparsable index is skipped.
   */
  private static void updateDbTargetsFromWrapper(BajaContext context,
                                                 Page page,
                                                 ArrayList selRows)
     throws Exception
     {
       if (selRows != null && !selRows.isEmpty())
       {
         //first clear the existing list
         ClnTaskInterview iv = getClnTaskInterviewBObj(context,page);
         iv.getTargetDbNodes().clear();
         
         //get the wrapper list
         SysNodeList nodes = getBObj(context,page,"D","T","EDIT");
         
         //pick up the selected nodes and add to Target nodes list
         for (int i = 0;i < selRows.size();i++)
         {
           String indx = (String)selRows.get(i);
           int ndx = -1;
           
           try
           {
             ndx = Integer.parseInt(indx);
           }
           catch (NumberFormatException ne)
           {
             Logger.println(ne,0);
             // ignore it
           }
           if (ndx >= 0)
           {
             // The wrapper node object itself is added, so the committed list and the wrapper
             // share these nodes until clearCachedObjects drops the wrapper.
             iv.getTargetDbNodes().addToList(nodes.get(ndx));
           }
         }
       }
     }
  
  /**
   * Copies the posted fields of TBL_D_T_EDIT into each target DB node: name, SID in both the field
   * and the s_dbSid attribute, s_dbhost, and a context name such as "PROD_db1" when both values
   * are set. Domain and port are written only outside express mode. Each row's checkbox state is
   * stored under "TBL_D_T_EDIT<i>" in the selection hash so the next render shows it.
   */
  public static void maintainFormStateTargetDb(BajaContext context,
                                               Page page,
                                               PageEvent event)
     throws Throwable
     {
       final String mName = "maintainFormStateTargetDb";
       final String lclMName = oamLogCntx(clNm,mName,context);
       Logger.println(lclMName,"In",0);
       
       getContainer(context);
       String uixTableName;
       
       //update target nodes
       SysNodeList targetNodes = getBObj(context,page,
         "D","T","EDIT");
       PageUtil.getDecodedPageProperty(context,page,"target");
       //update node if it is rendered
       uixTableName = getUixTableName("D","T","EDIT");
       DbNode node;
       
       ArrayList selRows = getSelectedRowsIndexs(context, event, "TBL_D_T_EDIT");
       
       for (int i = 0;i < targetNodes.size();i++)
       {
         node = (DbNode)targetNodes.get(i);
         
         String nodeName = event.getParameter(uixTableName + ":" + KEY_NODE + ":" + String.valueOf(i));
         String dbSid = event.getParameter(uixTableName + ":" + KEY_SID + ":" + String.valueOf(i));
         String domainName = event.getParameter(uixTableName + ":" + KEY_DOMAIN + ":" + String.valueOf(i));
         String dbPort = event.getParameter(uixTableName + ":" + KEY_PORT + ":" + String.valueOf(i));
         node.setName(nodeName);
         
         node.setSid(dbSid);
         node.setAttributeVal("s_dbSid",dbSid);
         node.setAttributeVal("s_dbhost",nodeName);
         if (!JavaUtil.isNullOrEmpty(dbSid) && !JavaUtil.isNullOrEmpty(nodeName))
           node.setAttributeVal("s_contextname",dbSid + "_" + nodeName);
         if (!isExpress(context,page))
         {
           node.setAttributeVal("s_domainname",domainName);
           node.setAttributeVal("s_dbport",dbPort);
         }
         
         if (isIndexSelected(selRows,i))
         {
           setIsDbNodeSelected(context,uixTableName + String.valueOf(i),Boolean.TRUE);
         }
         else
         {
           setIsDbNodeSelected(context,uixTableName + String.valueOf(i),Boolean.FALSE);
         }
       }
       
       
       Logger.println(lclMName,"Out",0);
     }
  
  /**
   * Saves the merge page state: the checkbox of each merge-candidate row goes into the shared
   * selection hash under "TBL_A_S_MC<i>", and the typed merged name goes into the container under
   * KEY_NODE, where getMergeTargetData reads it back.
   */
  public static void maintainFormStateMergeAt(BajaContext context,
                                              Page page,
                                              PageEvent event)
     throws Throwable
     {
       final String mName = "maintainFormStateMergeAt";
       final String lclMName = oamLogCntx(clNm,mName,context);
       Logger.println(lclMName,"In",0);
       
       Hashtable pageContainer = getContainer(context);
       String uixTableName;
       
       SysNodeList mc_candidate = getBObj(context,page,
         "A","S",TBL_MODE_MC);
       PageUtil.getDecodedPageProperty(context,page,"target");
       //update node if it is rendered
       uixTableName = getUixTableName("A","S",TBL_MODE_MC);
       
       ArrayList selRows = getSelectedRowsIndexs(context, event, uixTableName);
       
       for (int i = 0; i < mc_candidate.size();i++)
       {
         if (isIndexSelected(selRows,i))
         {
           setIsDbNodeSelected(context,uixTableName + String.valueOf(i),Boolean.TRUE);
         }
         else
         {
           setIsDbNodeSelected(context,uixTableName + String.valueOf(i),Boolean.FALSE);
         }
       }
       pageContainer.put(KEY_NODE,event.getParameter(KEY_NODE));
       
       Logger.println(lclMName,"Out",0);
     }
  
  /**
   * Compares the index with each selected-row string by its decimal text, so "3" matches 3. Null
   * or empty selections match nothing.
   */
  private static boolean isIndexSelected(ArrayList selRows,int ndx)
  {
    boolean found = false;
    if (selRows != null && !selRows.isEmpty())
    {
      for (int i = 0; i < selRows.size(); i++)
      {
        String selectedRow = (String)selRows.get(i);
        if (String.valueOf(ndx).equals(selectedRow))
        {
          found = true;
          break;
        }
      }
    }
    return found;
  }
  
  //===========================================================================
  //* Data Objects
  //===========================================================================
  //Get the Data object for Src Nodes RO Table
  public static DataObject getDataTableSrcDb(RenderingContext context,
                                             String name,
                                             String visitorName)
                                             {
                                               // Each UIX data provider in this group only fixes
                                               // the tier, side and mode triple and delegates to
                                               // getDataTable, so a table's behaviour is decided
                                               // there and in getBObj.
                                               return getDataTable(context,name,visitorName,
                                                 "D","S","RO");
                                             }
  
  //Get the Data object for Target Nodes RO Table
  public static DataObject getDataTableTargetDb(RenderingContext context,
                                                String name,
                                                String visitorName)
                                                {
                                                  return getDataTable(context,name,visitorName,
                                                    "D","T","RO");
                                                }
  
  //Returns the data object of the target node table in edit mode
  public static DataObject getDataTableTargetDbEdit(RenderingContext context,
                                                    String name,
                                                    String visitorName)
                                                    {
                                                      return getDataTable(context,name,visitorName,
                                                        "D","T","EDIT");
                                                    }
  
  public static DataObject getDataTableSrcMergePrimary(RenderingContext context,
                                                       String name,
                                                       String visitorName)
                                                       {
                                                         // Renders the one-row primary table. Its node comes
                                                         // from the PP_PRIMARY_NODE_INDEX page property
                                                         // through getNodeListPrimary.
                                                         return getDataTable(context,name,visitorName,
                                                           "A","S",TBL_MODE_PRIMARY);
                                                       }
  
  //Get the Data object for the merge candidates table
  public static DataObject getDataTableSrcMergeCandidates(RenderingContext context,
                                                          String name,
                                                          String visitorName)
                                                          {
                                                            return getDataTable(context,name,visitorName,
                                                              "A","S",TBL_MODE_MC);
                                                          }
  
  
  
  //Get the Data object for Src Nodes RO Table
  public static DataObject getDataTableSrcApps(RenderingContext context,
                                               String name,
                                               String visitorName)
                                               {
                                                 return getDataTable(context,name,visitorName,
                                                   "A","S","RO");
                                               }
  //Get the Data object for Target Nodes RO Table
  public static DataObject getDataTableTargetApps(RenderingContext context,
                                                  String name,
                                                  String visitorName)
                                                  {
                                                    return getDataTable(context,name,visitorName,
                                                      "A","T","RO");
                                                  }
  
  //Returns the data object of the target node table in edit mode
  public static DataObject getDataTableTargetAppsEdit(RenderingContext context,
                                                      String name,
                                                      String visitorName)
                                                      {
                                                        return getDataTable(context,name,visitorName,
                                                          "A","T","EDIT");
                                                      }
  
  
  
  //Returns dataobject for any of the node tables
  private static DataObject getDataTable(RenderingContext context,
                                         String name,
                                         String visitorName,
                                         String tierType,
                                         String node_type,
                                         String mode)
  {
    // Builds the rendering dictionary for any node table: row data from getMappedList plus flags
    // for columns, buttons and messages. If an exception occurs, the flags keep their defaults and
    // the exception goes to getTableDataMap together with a null table.
    final String mName = "getDataTable";
    final String lclMName = oamLogCntx(clNm,mName,context);
    Logger.println(lclMName,"In",1);
    
    Exception e = null;
    String errMsg = null;
    DataObject usersTableData = null;
    TableData data = null;
    int startIndex = 0;
    List resultedList = null;
    Boolean renderSourceCol = Boolean.FALSE;
    String uixTableName = "";
    String summary = "";
    
    //For Application Tier Table Characteristics
    Boolean renderRemoveButton = Boolean.FALSE; //For omitting the button, if not needed
    Boolean renderAddRowButton = Boolean.FALSE; //For omitting the button, if not needed
    Boolean renderNoNodeSelMsg = Boolean.FALSE;
    Boolean renderApplTopColDefault = Boolean.TRUE;
    Boolean renderAppsSingleSelect = Boolean.FALSE;
    Boolean renderAppsMultiSelect = Boolean.FALSE;
    Boolean renderSourceComboCol = Boolean.FALSE;
    String appsSelectMsg = "";
    String noNodeSelMsg = "";
    
    ArrayMap srcNodes = new ArrayMap(1);
    
    
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    // Page properties are read from the decoded page, so values such as PP_PRIMARY_NODE_INDEX
    // arrive in decoded form.
    Page decodedPage = PageUtil.getDecodedPage(ctx,page);
    
    try
    {
      Hashtable pageContainer = getContainer(ctx);
      SysNodeList nodes = getBObj(ctx,decodedPage,tierType,node_type,mode);
      
      uixTableName = getUixTableName(tierType,node_type,mode);
      
      summary = getTableSummary(ctx,decodedPage,tierType,node_type,mode);
      
      startIndex = getSTART_INDEX(pageContainer,uixTableName);
      
      // Takes the rows from the stored start index to the end of the list, and setting the block
      // size to the list size below shows them all as one block.
      resultedList = nodes.getList(startIndex,nodes.size());
      DataObject[] dataObjects = getMappedList(nodes,resultedList,ctx,decodedPage,
        tierType,node_type,mode);
      
      data = new TableData(dataObjects,startIndex,nodes.size());
      data.setBlockSize(nodes.size());
      
      //Table Characteristics based on the type of node being rendered
      if (node_type.equals("T"))
      {
        // Target tables show the source column and hide the default appl-top column.
        renderSourceCol = Boolean.TRUE;
        renderApplTopColDefault = Boolean.FALSE;
        
        //Set other properties based on Type of Tier being rendered
        if (tierType.equals("A"))
        {
          // In the merge flow the target apps table shows a source combo column instead of the
          // plain source column, since a merged node has several sources.
          if (isMerge(ctx,decodedPage))
          {
            renderSourceComboCol = Boolean.TRUE;
            renderSourceCol = Boolean.FALSE; //For merged case the source col. is not required
          }
          
          //Render Remove and Add buttons only for multi node targets
          if (getCloneType(ctx,decodedPage).equals("SM") ||
            getCloneType(ctx,decodedPage).equals("MM"))
          {
            // Add and Remove appear only for clone types "SM" and "MM". Only then is the
            // source-node option list for Add built.
            renderRemoveButton = Boolean.TRUE;
            renderAddRowButton = Boolean.TRUE;
            srcNodes.put(KEY_APP_SRC_NODE,prepareAppSrcNodeList(ctx,decodedPage));
          }
          
          //To render No Node Selected Message
          renderNoNodeSelMsg =
            (Boolean)getSessionObject(ctx,NO_NODE_SELECTED_KEY);
          // A null session value means no message. Otherwise the message is shown and the flag
          // removed so it appears on this render only.
          if (renderNoNodeSelMsg == null)
          {
            renderNoNodeSelMsg = Boolean.FALSE;
          }
          else
          {
            noNodeSelMsg =
              getTranslatedLabel(ctx,"CLN_NO_NODE_SELECTED");
            //Remove the renderNoNodeSelected Message, so that it is displayed once
            removeSessionObject(ctx,NO_NODE_SELECTED_KEY);
            
          }
        }
      }
      else if (((node_type.equals("S")) && (tierType.equals("A"))) &&
        (isMerge(ctx,decodedPage)))
      {
        //Render the Table differently for MergeCandidates and PrimaryNode
        // e.g. it may have Radio Button or a Select Column
        if (mode.equals(TBL_MODE_MC))
        {
          // The merge-candidate table gets a multi-select column with its instruction text.
          renderAppsMultiSelect = Boolean.TRUE;
          appsSelectMsg = getTranslatedLabel(ctx,"CLN_SELECT_NODES_TO_MERGE");
        }
        else if (isRegularWiz(ctx,decodedPage))
        {
          // In the regular wizard, station 3 shows a single-select column on the source apps table
          // for choosing the primary node.
          int st = ClnRegularWizHandler.getCurrentStation(ctx,decodedPage);
          if (st == 3)
          {
            renderAppsSingleSelect = Boolean.TRUE;
            appsSelectMsg = getTranslatedLabel(ctx,"CLN_SELECT_PRIMARY_NODE_AND");
          }
        }
      }
      
    }
    catch (Exception ee)
    {
      Logger.println(ee,3);
      e = ee;
    }
    
    DictionaryData dict = getTableDataMap(e,errMsg,data,usersTableData);
    dict.put("renderSourceCol",renderSourceCol);
    dict.put("renderApplTopCol",renderApplTopColDefault);
    dict.put("tblName",uixTableName);
    dict.put("renderRemoveButton",renderRemoveButton);
    dict.put("renderAddRowButton",renderAddRowButton);
    dict.put("renderNoNodeSelMsg",renderNoNodeSelMsg);
    dict.put("renderAppsSingleSelect",renderAppsSingleSelect);
    dict.put("renderAppsMultiSelect",renderAppsMultiSelect);
    dict.put("renderSourceComboCol",renderSourceComboCol);
    dict.put("appsSelectMsg",appsSelectMsg);
    dict.put("noNodeSelMsg",noNodeSelMsg);
    dict.put("maxLengthDbSid",MAX_LENGTH_DB_SID);
    dict.put("tblSummary",summary);
    // The option list is wrapped in a DictionaryData under KEY_APP_SRC_NODES. It is an empty map
    // when Add is not rendered.
    dict.put(KEY_APP_SRC_NODES,new DictionaryData(srcNodes));
    
    Logger.println(lclMName,"Out",1);
    return dict;
  }
  
  //Merge Candidates target region
  public static DataObject getMergeTargetData(RenderingContext context,
                                              String name,
                                              String visitorName)
                                              {
                                                // Pre-fills the merged node name with the value
                                                // maintainFormStateMergeAt saved in the container,
                                                // or "" when none exists.
                                                BajaContext ctx = BajaRenderingContext.getBajaContext(context);
                                                Page pg = BajaRenderingContext.getPage(context);
                                                Hashtable pageContainer = getContainer(ctx,pg);
                                                String mergedNodeName = (String)pageContainer.get(KEY_NODE);
                                                if (JavaUtil.isNullOrEmpty(mergedNodeName))
                                                {
                                                  mergedNodeName = "";
                                                }
                                                DictionaryData dict = new DictionaryData();
                                                dict.put(KEY_NODE,mergedNodeName);
                                                return dict;
                                              }
  
  //Application tier layout labels and display property
  public static DataObject getAppsTierLayoutData(RenderingContext context,
                                                 String name,
                                                 String visitorName)
                                                 {
                                                   // Chooses the section header and instruction text of
                                                   // the source apps region. In the merge flow the
                                                   // merge-candidate labels are used, and otherwise the
                                                   // instruction text stays empty.
                                                   BajaContext ctx = BajaRenderingContext.getBajaContext(context);
                                                   Page pg = BajaRenderingContext.getPage(context);
                                                   
                                                   String label = "";
                                                   String desc = "";
                                                   DictionaryData dict = new DictionaryData();
                                                   
                                                   if (isMerge(ctx,pg))
                                                   {
                                                     label =
                                                       getTranslatedLabel(ctx,"CLN_SRC_SYSTEM_NODE_MERGE_CANDIDATES");
                                                     desc =
                                                       getTranslatedLabel(ctx,"CLN_MERGE_CANDIDATES_INSTR_TEXT");
                                                   }
                                                   else
                                                   {
                                                     label =
                                                       getTranslatedLabel(ctx,"CLN_SOURCE_SYSTEM_NODES");
                                                     
                                                   }
                                                   dict.put("appSrcNodesSectionHeader",label);
                                                   dict.put("appSrcNodesInstrTxt",desc);
                                                   return dict;
                                                 }
  
  /**
   * Chooses the table summary label. The side selects the source or target label, but PRIMARY and
   * MC modes override it. For example, ("A","S","MC") gives CLN_SRC_SYSTEM_NODE_MERGE_CANDIDATES.
   * An unknown combination gives "".
   */
  private static String getTableSummary(BajaContext ctx,
                                        Page pg,
                                        String tierType,
                                        String nodeType,
                                        String mode)
  {
    String labelKey = "";
    String summaryTxt = "";
    
    if (nodeType.equals("S"))
    {
      labelKey = "CLN_SOURCE_SYSTEM_NODES";
    }
    else if (nodeType.equals("T"))
    {
      labelKey = "CLN_TARGET_SYSTEM_NODES";
    }
    
    if (mode.equals(TBL_MODE_PRIMARY))
    {
      labelKey = "CLN_SRC_SYSTEM_PRIMARY_NODE";
    }
    else if (mode.equals(TBL_MODE_MC))
    {
      labelKey = "CLN_SRC_SYSTEM_NODE_MERGE_CANDIDATES";
    }
    
    if (!JavaUtil.isNullOrEmpty(labelKey))
    {
      summaryTxt = getTranslatedLabel(ctx,labelKey);
    }
    return summaryTxt;
  }
  
  
  //===========================================================================
  //* Error Check Data Objects
  //===========================================================================
  /**
   * Returns MessageData for Error and Warning flags
   * This method can be used for all the pages
   * @param context rendering context.
   * @param name of the hidden field.
   * @param visitorName name of the visitor handler
   * @return dataObject
   * @see oracle.cabo.servlet.page.Action
   */
  public static DataObject getErrorDataDb(RenderingContext context,
                                          String name,
                                          String visitorName)
                                          {
                                            // The "D" and "A" tiers keep separate MessageData
                                            // objects, so errors from the database and application
                                            // validations do not mix.
                                            return getErrorData(context,name,visitorName,"D");
                                          }
  
  public static DataObject getErrorDataApps(RenderingContext context,
                                            String name,
                                            String visitorName)
                                            {
                                              return getErrorData(context,name,visitorName,"A");
                                            }
  
  
  /**
   * Returns MessageData for Error and Warning flags
   * This method can be used for all the pages
   * @param context rendering context.
   * @param name of the hidden field.
   * @param visitorName name of the visitor handler
   * @return dataObject
   * @see oracle.cabo.servlet.page.Action
   */
  private static DataObject getErrorData(RenderingContext context,
                                         String name,
                                         String visitorName,
                                         String tierName)
  {
    // Hands the tier's validation MessageData to the page and then removes it from the container,
    // so row errors appear on one render only. getValErrData creates the object if absent, so a
    // value is always present here.
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    Page pg = BajaRenderingContext.getPage(context);
    getContainer(ctx,pg);
    MessageData errData = null;
    DictionaryData usersTableData = new DictionaryData();
    
    errData = getValErrData(ctx,pg,tierName);
    Logger.println("ERR DATA LENGTH: " + errData.getLength(),0);
    if (errData != null)
    {
      Logger.println("NODES HANDLER: " + tierName +
        " Found val err string",0);
      usersTableData.put("VAL_ERR_DATA_KEY",
        errData);
    }
    else
    {
      Logger.println("Did not find validation error", 0);
    }
    removeValErrData(ctx,pg,tierName);
    return usersTableData;
  }
  
  
  /**
   * Removes error data for the hashtable
   * @param ctx BajaContext
   * @param pg Page
   * @param tier A/D
   */
  
  protected static void removeValErrData(BajaContext ctx,
                                         Page pg,
                                         String tier)
  {
    // Removes the key "VAL_ERR_DATA_KEY_" + tier, matching the key getValErrData builds.
    Hashtable pageContainer = getContainer(ctx,pg);
    pageContainer.remove("VAL_ERR_DATA_KEY_" + tier);
  }
  
  /**
   * Returns the MessageData for the specified tier
   * @param ctx BajaContext
   * @param pg Page
   * @return MessageData
   * @param tier A/D
   */
  protected static MessageData getValErrData(BajaContext ctx,
                                             Page pg,
                                             String tier)
  {
    // Returns the tier's MessageData from the container, creating and storing it on first use. The
    // validators of a request and the renderer of the next page therefore share one instance until
    // removeValErrData runs.
    Logger.println("NODES: IN: getValErrData",0);
    Hashtable pageContainer = getContainer(ctx,pg);
    String key = "VAL_ERR_DATA_KEY_" + tier;
    MessageData errData = (MessageData)pageContainer.get(key);
    if (errData == null)
    {
      errData = new MessageData();
      pageContainer.put(key,errData);
      Logger.println("NODES: Created new MessageData",0);
    }
    else
    {
      Logger.println("NODES: Returning existing MessageData of size: " +
        errData.getLength(),0);
    }
    Logger.println("NODES: OUT: getValErrData",0);
    return errData;
  }
  
  
  //===========================================================================
  //* Private Methods
  //===========================================================================
  private static ArrayMap getLinkPageProp(Page page,
                                          BajaContext context,
                                          SysNode node,
                                          String tier,
                                          String node_type)
  {
    // The starting properties of a row's key are the page's own properties as returned by
    // PageUtil.toArrayMap, to which getMappedList adds node-specific entries.
    final String mName = "getLinkPageProp";
    if (DEBUG)
    {
      Logger.systemOutPrintln("In:" + clNm + "." + mName);
    }
    ArrayMap properties = PageUtil.toArrayMap(context,page);
    if (DEBUG)
    {
      Logger.systemOutPrintln("Out:" + clNm + "." + mName);
    }
    return (properties);
  }
  
  
  /**
   * Builds one DictionaryData per node of aList, where row i is aList element i. Common fields are
   * name, source, domain and platform. Database rows add port, SID and source SID. Application
   * rows add appl-top names and, for each supported tier only, the flag, image and short text.
   * EDIT mode adds error keys and selection or editability data, and MC mode adds the selection
   * state.
   */
  private static DataObject[] getMappedList(SysNodeList nodeWrapperList,
                                            List aList,
                                            BajaContext context,
                                            Page page,
                                            String tier,
                                            String nodeType,
                                            String mode)
     throws Exception
     {
       final String mName = "getMappedList";
       context.getLocaleContext().getLocale();
       if (DEBUG)
       {
         Logger.systemOutPrintln("In:" + clNm + "." + mName);
       }
       int size = aList.size();
       if (DEBUG)
       {
         Logger.systemOutPrintln("Input List Size:" + size);
       }
       DataObject[] arr = new DataObject[size];
       
       SysNode node;
       
       Hashtable pageContainer = getContainer(context);
       String tableName = getUixTableName(tier,nodeType,mode);
       for (int i = 0;i < size;i++)
       {
         node = (SysNode)aList.get(i);
         ArrayMap dataObject = new ArrayMap(MAP_COUNT);
         String nodename = node.getName();
         String nodesrc = node.getClonedFrom();
         
         dataObject.put(KEY_NODE,nodename);
         dataObject.put(KEY_SOURCE,nodesrc);
         dataObject.put(KEY_DOMAIN,node.getAttributeVal("s_domainname"));
         dataObject.put(KEY_PLATFORM,node.getAttributeVal("s_platform"));
         
         if ((tier.equals("D")))
         {
           DbNode dbNode = (DbNode)node;
           dataObject.put(KEY_PORT,dbNode.getAttributeVal("s_dbport"));
           dataObject.put(KEY_SID,dbNode.getAttributeVal("s_dbSid"));
           dataObject.put(KEY_SOURCE_SID,dbNode.getClonedFromSid());
         }
         else if ((tier.equals("A")))
         {
           AppNode appNode = (AppNode)node;
           dataObject.put(KEY_APPL_TOP_NAME,appNode.getApplTopName());
           dataObject.put(KEY_SRC_APPL_TOP_NAME,appNode.getSourceApplTopName());
           dataObject.put(KEY_SOURCE_HOST_APPL_TOP_NAME,getSrcHostApplTopNames(appNode));
           // Keys for unsupported tiers are left out of the row, so the page finds no flag, image
           // or text for them.
           if (AppNode.convertYNFlag(appNode.getIsAdminSupported()))
           {
             dataObject.put(KEY_ADMIN,appNode.getIsAdminSupported());
             dataObject.put(KEY_ADMIN_IMG,
               BajaUtil.getPathForMedia(context,"completeind_status.gif"));
             dataObject.put(KEY_ADMIN_SD,getSupportedTierShortDesc(context,
               TIER_ADMIN));
           }
           if (AppNode.convertYNFlag(appNode.getIsCpSupported()))
           {
             dataObject.put(KEY_CP,appNode.getIsCpSupported());
             dataObject.put(KEY_CP_IMG,
               BajaUtil.getPathForMedia(context,"completeind_status.gif"));
             dataObject.put(KEY_CP_SD,getSupportedTierShortDesc(context,
               TIER_CP));
           }
           if (AppNode.convertYNFlag(appNode.getIsFormsSupported()))
           {
             dataObject.put(KEY_FORMS,appNode.getIsFormsSupported());
             dataObject.put(KEY_FORMS_IMG,
               BajaUtil.getPathForMedia(context,"completeind_status.gif"));
             dataObject.put(KEY_FORMS_SD,getSupportedTierShortDesc(context,
               TIER_FORMS));
           }
           if (AppNode.convertYNFlag(appNode.getIsWebSupported()))
           {
             dataObject.put(KEY_WEB,appNode.getIsWebSupported());
             dataObject.put(KEY_WEB_IMG,
               BajaUtil.getPathForMedia(context,"completeind_status.gif"));
             dataObject.put(KEY_WEB_SD,getSupportedTierShortDesc(context,
               TIER_WEB));
           }
         }
         
         // The error keys are built the same way the validators build theirs, so an error attached
         // to "TBL_D_T_EDITsid2" shows up on row 2.
         if (mode.equals("EDIT"))
         {
           dataObject.put(KEY_NODE_VAL_ERR_KEY,tableName + "node" +
             String.valueOf(i));
           dataObject.put(KEY_PORT_VAL_ERR_KEY,tableName + "port" +
             String.valueOf(i));
           dataObject.put(KEY_SID_VAL_ERR_KEY,tableName + "sid" +
             String.valueOf(i));
           if ((tier.equals("D")))
           {
             // Rows never seen before default to selected, and getIsDbNodeSelected stores that
             // default.
             dataObject.put(KEY_DB_NODE_SELECTED,
               getIsDbNodeSelected(context,tableName + String.valueOf(i)));
           }
           else if (tier.equals("A"))
           {
             // For an unmerged node, each tier's editability comes from the source node it was
             // cloned from, matched by host and source appl top. For clone type "SS", or when no
             // source node matches, the _edit keys stay absent.
             if (!((AppNode)node).isMerged())
             {
               String attEdit = ((AppNode)node).getSourceApplTopName();
               if (!getCloneType(context,page).equals("SS"))
               {
                 SysNode appSrcNode = getAppSrcNode(context,page,
                   nodesrc,attEdit);
                 if (appSrcNode != null)
                 {
                   dataObject.put(KEY_ADMIN_EDIT,
                     ((AppNode)appSrcNode).getIsAdminSupported());
                   dataObject.put(KEY_CP_EDIT,
                     ((AppNode)appSrcNode).getIsCpSupported());
                   dataObject.put(KEY_FORMS_EDIT,
                     ((AppNode)appSrcNode).getIsFormsSupported());
                   dataObject.put(KEY_WEB_EDIT,
                     ((AppNode)appSrcNode).getIsWebSupported());
                 }
               }
             }
             else
             {
               // For a merged node, a tier is editable if any node it was merged from has a source
               // node supporting that tier. For example, sources with admin only and web only make
               // admin and web editable, while cp and forms get "N".
               int adminFlag = 0;
               int cpFlag = 0;
               int formsFlag = 0;
               int webFlag = 0;
               ArrayList mergeList = ((AppNode)node).getMergedFromNodes();
               if (mergeList != null)
               {
                 for (int i1 = 0;i1 < mergeList.size();i1++)
                 {
                   AppNode mn = (AppNode)mergeList.get(i1);
                   //get the Original source node
                   AppNode appSrcNode = (AppNode)getAppSrcNode(context,page,
                     mn.getName(),mn.getApplTopName());
                   if (AppNode.convertYNFlag(appSrcNode.getIsAdminSupported()))
                   {
                     adminFlag = 1;
                     dataObject.put(KEY_ADMIN_EDIT,
                       appSrcNode.getIsAdminSupported());
                   }
                   if (AppNode.convertYNFlag(appSrcNode.getIsCpSupported()))
                   {
                     cpFlag = 1;
                     dataObject.put(KEY_CP_EDIT,appSrcNode.getIsCpSupported());
                   }
                   if (AppNode.convertYNFlag(appSrcNode.getIsFormsSupported()))
                   {
                     formsFlag = 1;
                     dataObject.put(KEY_FORMS_EDIT,
                       appSrcNode.getIsFormsSupported());
                   }
                   if (AppNode.convertYNFlag(appSrcNode.getIsWebSupported()))
                   {
                     webFlag = 1;
                     dataObject.put(KEY_WEB_EDIT,appSrcNode.getIsWebSupported());
                   }
                 }
               }
               if (adminFlag == 0)
               {
                 dataObject.put(KEY_ADMIN_EDIT,"N");
               }
               if (cpFlag == 0)
               {
                 dataObject.put(KEY_CP_EDIT,"N");
               }
               
               if (formsFlag == 0)
               {
                 dataObject.put(KEY_FORMS_EDIT,"N");
               }
               
               if (webFlag == 0)
               {
                 dataObject.put(KEY_WEB_EDIT,"N");
               }
             }
           } //ends adminTier
         }
         else if (mode.equals(TBL_MODE_MC))
         {
           dataObject.put(KEY_MC_NODE_SELECTED,
             getIsDbNodeSelected(context,tableName + String.valueOf(i)));
         }
         
         ArrayMap linkPageProperties = getLinkPageProp(page,context,node,tier,nodeType);
         linkPageProperties.put(KEY_NODE,nodename);
         linkPageProperties.put(KEY_SOURCE,nodesrc);
         if ((tier.equals("D")))
         {
           DbNode dbNode = (DbNode)node;
           linkPageProperties.put(KEY_SID,dbNode.getAttributeVal("s_dbSid"));
           linkPageProperties.put(KEY_SOURCE_SID,dbNode.getClonedFromSid());
         }
         
         // The row key encodes the page properties plus node, source and, for database rows, SID
         // and source SID, so the row can be identified from its key.
         dataObject.put("key",toStringForRowKey(context,linkPageProperties));
         
         String key = getUixTableName(tier,nodeType,mode);
         // The selection text uses the 1-based position over the whole list. With start index 5,
         // the row at i = 0 is described as row 6.
         int index = getSTART_INDEX(pageContainer,key);
         dataObject.put("select",
           getShortDescRowSelection(context,index + i + 1));
         
         String imgCmd = "detimg";
         String tableSrc = tableName;
         int postBack = 1;
         // In the regular wizard, at station 2 the read-only source DB table and at station 3 the
         // read-only source apps table post with 0 as the second submitForm argument, and report
         // their table as the EDIT variant so doLoadDetailsPage saves the matching form state.
         if (isRegularWiz(context,page))
         {
           int stationIndex =
             ClnRegularWizHandler.getTrainState(context,page).
             getCurrentStationIndex();
           
           if (stationIndex == 2)
           {
             if (tableName.equals("TBL_D_S_RO"))
             {
               postBack = 0;
               tableSrc = "TBL_D_S_EDIT";
             }
           }
           else if (stationIndex == 3)
           {
             if (tableName.equals("TBL_A_S_RO"))
             {
               postBack = 0;
               tableSrc = "TBL_A_S_EDIT";
             }
           }
           
         }
         else if ((tableName.equals("TBL_A_S_PRIMARY")) ||
           (tableName.equals("TBL_A_S_MC")))
         {
           postBack = 0;
         }
         
         dataObject.put(EP_SEL_IMAGE_INDEX,String.valueOf(i));
         dataObject.put(EP_TBL_SOURCE,tableSrc);
         
         // Builds the click handler for the details image. For row 0 of TBL_A_T_EDIT it gives
         // submitForm('wrapperForm',1,{'event':'detimg','selImageIndex':'0','tbl':'TBL_A_T_EDIT'});return
         // false, posting the values doLoadDetailsPage reads.
         String destination =
           "submitForm('wrapperForm'," + postBack + ",{'event':'" + imgCmd +
           "','" +
           EP_SEL_IMAGE_INDEX + "':'" + String.valueOf(i) + "','" +
           EP_TBL_SOURCE + "':'" + tableSrc + "'});return false";
         
         dataObject.put(KEY_DETAILS_DEST,destination);
         Logger.println("NODE: Image Dest: " + destination,0);
         
         
         arr[i] = new DictionaryData(dataObject);
       }
       if (DEBUG)
       {
         Logger.systemOutPrintln("Out:" + clNm + "." + mName);
       }
       return (arr);
     }
  
  /**
   * Lists where a node came from as "host - appl top" pairs. A merged node lists its primary first
   * and then the other merged-from nodes, skipping the primary by object identity, for example "h1
   * - AT1, h2 - AT2". Any other node gives its cloned-from host and source appl top.
   */
  protected static String getSrcHostApplTopNames(AppNode node)
  {
    String hostApplList = "";
    String name1;
    
    if (node.isMerged())
    {
      ArrayList al = node.getMergedFromNodes();
      
      //Process the primary node first
      AppNode pn = node.getMergedFromPrimary();
      name1 = pn.getName() + " - " + pn.getApplTopName();
      hostApplList = name1;
      //Process all Merge candidates
      for (int i = 0;i < al.size();i++)
      {
        pn = (AppNode)al.get(i);
        if (pn != node.getMergedFromPrimary())
        {
          name1 = pn.getName() + " - " + pn.getApplTopName();
          hostApplList = hostApplList + ", " + name1;
        }
      }
    }
    else
    {
      name1 = node.getClonedFrom() + " - " + node.getSourceApplTopName();
      hostApplList = name1;
    }
    return hostApplList;
  }
  
  /**
   * Finds a source application node by host and appl top, passing null for the middle argument. It
   * may return null, so callers such as doAddRows check the result.
   */
  private static SysNode getAppSrcNode(BajaContext ctx,
                                       Page pg,
                                       String node,
                                       String atDir)
     throws Exception
     {
       SysNode ret = null;
       SysNodeList list = getBObj(ctx,pg,"A","S","EDIT");
       ret = list.getAppNode(node,null,atDir);
       return ret;
     }
  
  //Sets the status of Nodes Selected for editing in a Hash
  private static final void setIsDbNodeSelected(BajaContext ctx,
                                                String nodeName,
                                                Boolean isSelected)
  {
    // The key is the table name plus row index, for example "TBL_A_S_MC3", so the database edit
    // table and the merge-candidate table can share one hash without clashing.
    Hashtable ht = getDbSelectedHash(ctx);
    ht.put(nodeName,isSelected);
  }
  
  
  //Check if a node is selected for Editing; defaults to selected
  private static final Boolean getIsDbNodeSelected(BajaContext ctx,
                                                   String nodeName)
  {
    Boolean isSelected;
    
    Hashtable ht = getDbSelectedHash(ctx);
    
    // An unseen key is stored as TRUE, so later reads and renders agree that the row is selected
    // until the user posts otherwise.
    isSelected = (Boolean)ht.get(nodeName);
    if (isSelected == null)
    {
      isSelected = Boolean.TRUE;
      ht.put(nodeName,isSelected);
    }
    
    return isSelected;
    
  }
  
  //Returns the hash Table that maintains the information about Db Nodes being
  // selected for Editing
  private static final Hashtable getDbSelectedHash(BajaContext ctx)
  {
    // The selection hash lives in the container under DB_SELECTED_HASH and is created on first
    // use. clearCachedObjects with no name, or a clear of the whole container, drops it and resets
    // all selections to the default.
    Hashtable pg = getContainer(ctx); //Page Container
    Hashtable dbHash = (Hashtable)pg.get(DB_SELECTED_HASH);
    if (dbHash == null)
    {
      dbHash = new Hashtable();
      pg.put(DB_SELECTED_HASH,dbHash);
    }
    
    return dbHash;
    
  }
  
  //Returns the display label for Supported Tier like "Supports Admin tier"
  // for each of the supported tier
  private static final String getSupportedTierShortDesc(BajaContext ctx,
                                                        String supportedTierCode)
  {
    // Formats CLN_SUPPORTS with {0} set to the translated tier label. For example, TIER_CP gives
    // the CLN_SUPPORTS text with the CLN_CP label inserted.
    final String msgCode = "CLN_SUPPORTS";
    String supportedTierDesc = getTranslatedLabel(ctx,msgCode);
    //get the translated label for the tier code ADMIN, CP, FORMS or WEB
    String supportedTier = getTranslatedLabel(ctx,"CLN_" + supportedTierCode);
    Object[] objArray =
    { supportedTier, };
    
    supportedTierDesc = new MessageFormat(supportedTierDesc).format(objArray);
    return supportedTierDesc;
  }
  
  private static SysNodeList getDbEditWrapperList(BajaContext ctx,
                                                  Page pg)
     throws Exception
     {
       // Returns the session-cached editable database target list for this job. When none is
       // cached, it clones the source DB list and copies each committed target DB node onto the
       // clone entries with the same cloned-from host and SID. The wrapper therefore has one row
       // per source node, with earlier target values applied, and the row selection decides which
       // rows become targets.
       SysNodeList editNodeList = null;
       String mName = "getBObj";
       String lclMName = oamLogCntx(clNm,mName,ctx);
       Logger.println(lclMName,"In",0);
       
       String sessionKey =
         append(BOBJ_EDIT_DB_WRAPPER_LIST_KEY,
         getClnActivityBObj(ctx,pg,true).getJobKey());
       
       editNodeList = (SysNodeList)getSessionObject(ctx,sessionKey);
       if (editNodeList == null)
       {
         getClnTaskInterviewBObj(ctx,pg);
         // A clone is used so that editing target values in the wrapper does not change the
         // interview's source DB list itself.
         editNodeList =
           (SysNodeList)getBObj(ctx,pg,"D","S","EDIT").clone();
         
         //Get the original wrapper list and update the target
         // information in the new wrapper list object
         SysNodeList nodeWrapperList =
           getBObj(ctx,pg,"D","T","RO");
         for (int i = 0;i < nodeWrapperList.size();i++)
         {
           updateInList(editNodeList,(DbNode)nodeWrapperList.get(i));
         }
         
         //cache the edit wrapper list in the session
         setSessionObject(ctx,sessionKey,editNodeList);
       }
       Logger.println(lclMName,"Out",0);
       return editNodeList;
     }
  
  private static SysNodeList getNodeListMergeCandidates(BajaContext ctx,
                                                        Page pg)
     throws Exception
     {
       // Reads the primary index from the page property set by doSelectPrimaryNode and delegates
       // to _getNodeListMergeCandidates.
       SysNodeList ret = null;
       String mName = "getNodeListMergeCandidates";
       String lclMName = oamLogCntx(clNm,mName,ctx);
       Logger.println(lclMName,"In",0);
       
       String indx = pg.getProperty(PP_PRIMARY_NODE_INDEX);
       
       ret = _getNodeListMergeCandidates(ctx,pg,indx);
       
       Logger.println(lclMName,"Out",0);
       return ret;
     }
  
  private static SysNodeList _getNodeListMergeCandidates(BajaContext ctx,
                                                         Page pg,
                                                         String indx)
     throws Exception
     {
       // Parses the primary index, treats an unparsable value as -1, and throws unless it is a
       // valid position in the source apps list. Candidates are every other source node on the
       // same platform, in source order. For example, with four nodes, primary 1 and nodes 0 and 3
       // on its platform, candidate row 0 is source node 0 and row 1 is source node 3.
       SysNodeList allNodes,
       ret;
       SysNode primaryNode;
       ret = null;
       int ndx = -1;
       try
       {
         ndx = Integer.parseInt(indx);
       }
       catch (NumberFormatException e)
       {
         Logger.println(e,3);
       }
       
       //get the source node list that has all the nodes, including
       // the primary
       ClnTaskInterview iv = getClnTaskInterviewBObj(ctx,pg);
       allNodes = iv.getSrcAppNodes();
       //Check if a primary was selected
       if ((ndx >= 0) && (ndx < allNodes.size()))
       {
         ret = new SysNodeList();
         primaryNode = allNodes.get(ndx);
         
         //Merge candidates are all other nodes on the same platform
         // as the primary node
         for (int i = 0;i < allNodes.size();i++)
         {
           if (i != ndx && SysNode.areOnSamePlatform(primaryNode, allNodes.get(i)))
           {
             ret.addToList(allNodes.get(i));
           }
         } //End for loop
       }
       else
       {
         throw new Exception("_getNodeListMergeCandidates: Unable to determine Primary Node");
       }
       return ret;
     }
  
  private static SysNodeList getNodeListPrimary(BajaContext ctx,
                                                Page pg)
     throws Exception
     {
       // Wraps the node at the PP_PRIMARY_NODE_INDEX position in a new one-element list. An
       // invalid index makes _getSrcNodeAtIndex throw.
       SysNodeList ret = null;
       String mName = "getPrimaryNodeList";
       String lclMName = oamLogCntx(clNm,mName,ctx);
       Logger.println(lclMName,"In",0);
       
       String indx = pg.getProperty(PP_PRIMARY_NODE_INDEX);
       
       ret = new SysNodeList(1);
       ret.addToList(_getSrcNodeAtIndex(ctx,pg,indx));
       
       Logger.println(lclMName,"Out",0);
       return ret;
     }
  
  private static SysNode _getSrcNodeAtIndex(BajaContext ctx,
                                            Page pg,
                                            String indx)
     throws Exception
     {
       // Returns the source application node at the given index string. A null, unparsable or
       // out-of-range value is logged and then thrown as an Exception naming this method.
       final String mName = "_getSrcNodeAtIndex";
       final String lclMName = oamLogCntx(clNm,mName,ctx);
       Logger.println(lclMName,"In",0);
       
       SysNode selectedNode = null; SysNodeList allNodes;
       int ndx = -1;
       try
       {
         ndx = Integer.parseInt(indx);
       }
       catch (NumberFormatException e)
       {
         Logger.println(e,3);
       }
       //get the source node list that has all the nodes, including
       // the primary
       ClnTaskInterview iv = getClnTaskInterviewBObj(ctx,pg);
       allNodes = iv.getSrcAppNodes();
       //Check if a primary was selected
       if ((ndx >= 0) && (ndx < allNodes.size()))
       {
         selectedNode = allNodes.get(ndx);
       }
       else
       {
         throw new Exception("_getSrcNodeAtIndex: Unable to determine Primary Node");
       }
       
       Logger.println(lclMName,"Out",0);
       return selectedNode;
     }
  
  
  private static SysNodeList getAppEditWrapperList(BajaContext ctx,
                                                   Page pg)
     throws Exception
     {
       // Returns the session-cached editable application target list for this job. When none is
       // cached, it builds one with createExactCopy of the interview's target list and then
       // applies each original node to the copy entries with the same cloned-from host and name.
       // updateAppTargetsFromWrapper writes it back, and clearCachedObjects drops it.
       String mName = "getAppEditWrapperList";
       String lclMName = oamLogCntx(clNm,mName,ctx);
       Logger.println(lclMName,"In",0);
       
       SysNodeList editNodeList = null;
       String sessionKey =
         append(BOBJ_EDIT_APP_WRAPPER_LIST_KEY,
         getClnActivityBObj(ctx,pg,true).getJobKey());
       
       editNodeList = (SysNodeList)getSessionObject(ctx,sessionKey);
       if (editNodeList == null)
       {
         getClnTaskInterviewBObj(ctx,pg);
         SysNodeList orgList = getAppTargetListOrg(ctx,pg);
         editNodeList = orgList.createExactCopy();
         //update the target information in the new wrapper list object
         for (int i = 0;i < orgList.size();i++)
         {
           updateInList(editNodeList,(AppNode)orgList.get(i));
         }
         //cache the edit wrapper list in the session
         setSessionObject(ctx,sessionKey,editNodeList);
       }
       Logger.println(lclMName,"Out",0);
       return editNodeList;
     }
  
  
  
  private static SysNodeList getAppTargetListOrg(BajaContext ctx,
                                                 Page pg)
     throws Exception
     {
       // The committed target application list of the interview. Express-mode edits and successful
       // non-express validations both end up here.
       ClnTaskInterview iv = getClnTaskInterviewBObj(ctx,pg);
       return iv.getTargetAppNodes();
     }
  
  //Updates the original List with the target information in Wrapper list
  private static final void updateInList(SysNodeList aList,
                                         DbNode aNode)
  {
    // Applies aNode's values, through set, to every list node with the same cloned-from host and
    // cloned-from SID, not only the first. A null list or node does nothing.
    if (aList != null)
    {
      if (aNode != null)
      {
        DbNode n = null;
        for (int i = 0;i < aList.size();i++)
        {
          n = (DbNode)aList.get(i);
          if (JavaUtil.areEqual(n.getClonedFrom(),aNode.getClonedFrom()) &&
            JavaUtil.areEqual(n.getClonedFromSid(),
            aNode.getClonedFromSid()))
          {
            n.set(aNode);
          }
        }
      }
    }
  }
  
  //Updates the original List with the target information in Wrapper list
  private static final void updateInList(SysNodeList aList,
                                         AppNode aNode)
  {
    // Matching here uses the cloned-from host and the node name, so an entry whose name differs
    // from aNode's is not updated.
    if (aList != null)
    {
      if (aNode != null)
      {
        AppNode n = null;
        for (int i = 0;i < aList.size();i++)
        {
          n = (AppNode)aList.get(i);
          if (JavaUtil.areEqual(n.getClonedFrom(),aNode.getClonedFrom()) &&
            JavaUtil.areEqual(n.getName(),aNode.getName()))
          {
            n.set(aNode);
          }
        }
      }
    }
  }
  
  
  public static void clearCachedObjects(BajaContext context,
                                        Page page)
     throws Exception
     {
       // Clears both wrapper lists and the selection hash.
       clearCachedObjects(context,page,null);
     }
  
  public static void clearCachedObjects(BajaContext context,
                                        Page page,
                                        String name)
     throws Exception
     {
       // With no name, both job-keyed wrapper lists and the selection hash are removed. With a
       // name, only that job-keyed session entry goes and the selections are kept.
       Hashtable ht = getContainer(context);
       OAMClnActivity clnActivity = getClnActivityBObj(context,page,true);
       if (JavaUtil.isNullOrEmpty(name))
       {
         removeSessionObject(context,append(BOBJ_EDIT_DB_WRAPPER_LIST_KEY,
           clnActivity.getJobKey()));
         removeSessionObject(context,append(BOBJ_EDIT_APP_WRAPPER_LIST_KEY,
           clnActivity.getJobKey()));
         ht.remove(DB_SELECTED_HASH);
       }
       else
       {
         removeSessionObject(context,append(name,clnActivity.getJobKey()));
       }
     }
  
  //Creates a DataObjectList of the source application nodes.
  //Used on the "Add" event of target nodes, where the user selects
  //one source node and creates a new target node of the same type.
  
  public static DataObjectList prepareAppSrcNodeList(BajaContext context,
                                                     Page page)
     throws Exception
     {
       // Builds the Add select list from the source application nodes in source order. Each option
       // has code "host:appl_top", which doAddRows splits at the first colon, and meaning "host -
       // appl_top". A null appl-top name becomes "", giving codes such as "apps1:".
       SysNodeList srcNodes = getBObj(context,page,"A","S","EDIT");
       DataObject[] arr = new DataObject[srcNodes.size()];
       for (int i = 0;i < srcNodes.size();i++)
       {
         String name,code,meaning;
         name = ((AppNode)srcNodes.get(i)).getApplTopName();
         if (JavaUtil.isNullOrEmpty(name))
           name = "";
         code = srcNodes.get(i).getName() + ":" + name;
         meaning = srcNodes.get(i).getName() + " - " + name;
         
         ArrayMap map = new ArrayMap(2);
         map.put("code",code);
         map.put("meaning",meaning);
         
         Logger.println("ADDED SRC NODE: " + code,0);
         arr[i] = new DictionaryData(map);
         
       }
       
       return new ArrayDataSet(arr);
     }
  
  private static final String _createNotAllAppTiersCoveredMessage(BajaContext ctx,
                                                                  Page pg,
                                                                  String hashAsStringMsg)
  {
    // Converts an exception message such as "CODE:admin_tier,web_tier" into {0} of
    // CLN_VE_MISSING_APP_TIERS, giving the Admin and Web labels joined by ", ". Text before the
    // first colon is dropped, and with no colon the whole message is tokenized. An unknown token
    // adds no label but still counts, so a comma separator is still added before the next one.
    String errMsg = "";
    if (!JavaUtil.isNullOrEmpty(hashAsStringMsg))
    {
      String formatMsg = getTranslatedLabel(ctx,"CLN_VE_MISSING_APP_TIERS");
      int i = hashAsStringMsg.indexOf(":");
      String nodes = hashAsStringMsg.substring(i + 1);
      StringTokenizer st = new StringTokenizer(nodes,",");
      String tier = "",tierName = "";
      int count = 0;
      while (st.hasMoreTokens())
      {
        tier = st.nextToken();
        if (count > 0)
          tierName = tierName + ", ";
        if (tier.equals("admin_tier"))
        {
          tierName = tierName + getTranslatedLabel(ctx,"CLN_ADMIN");
        }
        else if (tier.equals("cp_tier"))
        {
          tierName = tierName + getTranslatedLabel(ctx,"CLN_CP");
        }
        else if (tier.equals("forms_tier"))
        {
          tierName = tierName + getTranslatedLabel(ctx,"CLN_FORMS");
        }
        else if (tier.equals("web_tier"))
        {
          tierName = tierName + getTranslatedLabel(ctx,"CLN_WEB");
        }
        count++;
      }
      
      Object[] o =
      { tierName, };
      
      errMsg = new MessageFormat(formatMsg).format(o);
    }
    return errMsg;
  }
  
  private static String getCloneType(BajaContext ctx,
                                     Page pg)
     throws Exception
     {
       // Reads the clone type from the interview on each call. It is never cached here, because
       // doValidateTargetApps can change it to "SS".
       ClnTaskInterview iv = getClnTaskInterviewBObj(ctx,pg);
       Logger.println("CLN TYPE: " + iv.getCloneType(),0);
       return iv.getCloneType();
     }
  
  // Returns the node list for tierType D (db) or A (apps),
  // node_type S (source) or T (target) and the given table mode
  static SysNodeList getBObj(BajaContext ctx,
                             Page pg,
                             String tierType,
                             String node_type,
                             String mode)
     throws Exception
     {
       // Routes the request. Source lists come from the interview, except that PRIMARY and MC
       // modes derive their lists from the primary index. Target "EDIT" outside express mode uses
       // the session wrapper, and every other target request gets the committed interview list. A
       // tier or side other than these codes leaves the result null.
       Logger.println(oamLogCntx(clNm,"getBObj",ctx),"In",1);
       
       SysNodeList nodeList = null;
       
       ClnTaskInterview iv = getClnTaskInterviewBObj(ctx,pg);
       
       
       if (tierType.equals("D"))
       {
         if (node_type.equals("S"))
         {
           nodeList = iv.getSrcDbNodes();
         }
         else if (node_type.equals("T"))
         {
           if (mode.equals("EDIT") && !isExpress(ctx,pg))
             nodeList = getDbEditWrapperList(ctx,pg) ;
           else
             nodeList =
               iv.getTargetDbNodes();
         }
       }
       else if (tierType.equals("A"))
       {
         if (node_type.equals("S"))
         {
           nodeList = iv.getSrcAppNodes();
           //List of eligible candidates for Primary
           if (mode.equals(TBL_MODE_PRIMARY))
           {
             nodeList = getNodeListPrimary(ctx,pg);
           }
           else if (mode.equals(TBL_MODE_MC))
           {
             //List of mergeable nodes for a primary node
             nodeList = getNodeListMergeCandidates(ctx,pg);
           }
         }
         else if (node_type.equals("T"))
         {
           if (mode.equals("EDIT") && !isExpress(ctx,pg))
           {
             nodeList = getAppEditWrapperList(ctx,pg);
           }
           else
           {
             nodeList = iv.getTargetAppNodes();
           }
         }
       }
       
       return nodeList;
       
     } //End getBObj method
  
  private static String getUixTableName(String tier,String nodeType,String mode)
  {
    // Joins the prefix, tier, side and mode with underscores. For example, ("D","T","EDIT") gives
    // "TBL_D_T_EDIT".
    return UIX_TABLE + "_" + tier + "_" + nodeType + "_" + mode;
  }
} // end class
