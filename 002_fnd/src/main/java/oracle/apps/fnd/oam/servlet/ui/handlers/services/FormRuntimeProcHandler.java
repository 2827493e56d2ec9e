package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.activity.FrmSession;
import oracle.apps.fnd.oam.bobj.manager.views.FormRuntimeProc;
import oracle.apps.fnd.oam.bobj.manager.views.FormRuntimeProcList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Handler for the Forms runtime process page: static event handlers plus data providers for the
 * table, the upload region and the filter. Table state lives in the session under keys prefixed
 * with clNm, so it persists between requests.
 */
public class FormRuntimeProcHandler extends OAMHandler 
{

  public static final String RCS_ID="$Header: FormRuntimeProcHandler.java 120.2 2010/01/15 19:31:13 devuser ship $";

  // DEBUG 
  private static boolean DEBUG =  true;
  
  /**
   * This string prefixes every session key and log line of this handler. Changing it orphans any
   * state already stored in live sessions.
   */
  private static final String clNm   = "oracle.apps.fnd.oam.handlers.services.FormRuntimeProcHandler";


  // session keys for the table state
  private static String START_INDEX = clNm+".START_INDEX";
  /**
   * This key holds the session key of the current list bean, so renders without a "target"
   * property can find the last bean used.
   */
  private static final String CURRENT_BOBJ=clNm+".CURRENT_BOBJ";
  /**
   * The bean's session key is P_BOBJ + "." + appsName. getDataTable recovers appsName by dropping
   * P_BOBJ.length()+1 characters, so that format must stay the same in doSort, getDataTable and
   * this constant.
   */
  private static final String P_BOBJ=clNm+".BOBJ";

  // name to reference the table in the page file
  private static final String UIX_TABLE = "FormRuntimeProcTable";
  // same...shorter name:
  private static final String FORM_RUNTIME_PROC_TABLE = UIX_TABLE;
  private static final String FORM_RUNTIME_PROC_PAGE = UIX_TABLE;
  // page names for navigating to and from Java functions
  private static final String FORMS_PAGE_KEY="FORMS_SESSION";
  private static final String USER_DETAILS_PAGE_KEY = "USER_DETAILS";
  private static final String RUNAWAY_PROC_KEY = "FORMS_RUNAWAY_PROC";

  /**
   * The page property MGR_ID is set only when a single node is viewed. Parsed values above zero
   * select single-node mode, and -1 means all nodes.
   */
  private static final String CQID_KEY = "MGR_ID";
  
  private static String FILTER_KEY = clNm + ".FILTER_KEY";

  // number of items on a block/screen
  private static int BLOCK_SIZE = 25;

  /**
   * This value is both the initial capacity of each row map and the column count passed to
   * getSortStates.
   */
  private static int MAP_COUNT = 12;

  // sort attributes of the table fields
  private static final int D_PID = 0;
  private static final int D_NODE = 1;
  private static final int D_PORT = 2;
  private static final int D_MEM = 3; 
  private static final int D_CPU = 4;
  private static final int D_DURATION = 5;
  private static final int D_IP = 6;
  private static final int D_USER = 7;
  private static final int D_DIAG = 8;
  private static final int D_LAST_UPDATE = 9;

  /**
   * These keys hold a pending termination between doTerminate, getDataTable and doTerminateYes.
   * They are joined to clNm without a separator.
   */
  private static String PID_KEY = clNm+"terminate_pid_value";
  private static String HOST_KEY = clNm+"terminate_host_value";
  private static String WARN_MSG_KEY = clNm+"warnMsg";
  // pop-up menu msg for CANCEL & TERMINATE
  private static String SHOW_MSG_KEY = clNm+"teminate_msg";
  // message to display in (terminate=yes) page
  private static String SHOW_MSG_CONTENT = clNm+"msg_content";

  /**
   * SHOW_MSG_KEY holds TERMINATE while a confirmation is pending. getTableDataMap compares against
   * this value to choose the confirmation node.
   */
  private static String TERMINATE = "terminate";
  private static String TERMINATE_YES = "terminate_yes";
  private static String NOMSG = "noMsg";
  private static String UPDATE_TIME = "updateTime";

  private static final String lPageKey = "FORMS_RUNTIME_PROC";
  private static final String CF_UPLOAD = lPageKey +".UPLOAD";
  private static final String CF_TERMINATE = lPageKey +".TERM";

  /**
   * These are the function codes checked for function security; doUpload and doTerminate each test
   * one of them before acting.
   */
  private static final String[] sCustomFunction = { CF_UPLOAD, CF_TERMINATE };

  /**
   * This passes sCustomFunction so the page can disable the upload and terminate functions.
   */
  public static DataObject getFunctionsCustomization(RenderingContext pContext, String pDataName, String pDataAttrName)
  {
    return OAMHandler.getFunctionsCustomization(pContext, pDataName, pDataAttrName, sCustomFunction);
  }

  /**
   * doFilter is a handler function for the table filter.
   * It is called when a filter condition is applied to the table.
   */
  public static EventResult doFilter(BajaContext context, Page page,
                                     PageEvent event) throws Throwable
  {
    String method = "doFilter";
    
    if (DEBUG) 
      Logger.println("In:"+clNm+"."+method, 0);
    
    String filter_key = "";
    String appsName = page.getProperty("target");

    // the event is from clicking the Apply-Condition button
    String buttonName = event.getParameter("source");
    
    // the filter value
    String choice = event.getParameter("choice");
    
    // the filterString
    String filterString = event.getParameter("filterInput");
    
    // operator
    String operator = event.getParameter("operator");
    
    // mark the page so the filter condition is kept when the table is rendered

    page.setProperty("event", "doFilter");
    
    if (choice == null)
      choice = "";

    // The input is trimmed so surrounding spaces do not become part of the condition.
    if (filterString == null)
      filterString = "";
    else
      filterString = filterString.trim();

    // "0" matches the default operator shown by getFilterCondition when nothing is stored.
    if (operator == null)
      operator = "0";

    // Only the tableFilter button sets RT_FILTER. getDataTable consumes it once, so the filter is
    // applied only on the render that follows this event.
    if ("tableFilter".equals(buttonName))
    {
      setSessionObject(context,"RT_FILTER","TRUE");
      filter_key = FILTER_KEY + appsName;
    }


    
    setFILTER_CONDITION(context, filter_key, choice, filterString, operator);

    if (DEBUG)
      Logger.println("Out:"+clNm+"."+method, 0);

    return null;

  }


  /**
   * doUpload is a handler function for the upload button.
   * It is called when the upload button is clicked.
   */
  public static EventResult doUpload(BajaContext context, Page page,
                                      PageEvent event) throws Throwable
  {
    String method = "doUpload";
    
    if (DEBUG) 
      Logger.println("In:"+clNm+"."+method, 0);
 
    EventResult  result = null;
 
    // If a function security customization/restriction exists on UPLOAD function of this current context,
    // then we do not want to call the following processes/event,
    result = doDisableEvent(context, page, event, CF_UPLOAD);
    // A non-null result means the upload function is restricted. It is returned before any
    // database work is done.
    if (result != null)
      return result;
    
    Connection lConnection = null;
    String appsName = page.getProperty("target");
    
    String mgr_id = page.getProperty(CQID_KEY);
    int mgrid= -1;

    String message = "";

    try {
      
      PageUtil.getDecodedPage(context, page);
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", 
                      context.getLocaleContext().getLocale()); 
      lConnection = getAppsDatabaseConnection(context, appsName);
      
      FormRuntimeProc proc = new FormRuntimeProc();
      Vector cqid_node = null;
      String oam_node = null;
      String node_mgr = null;
            
      
      // OAM Generic Mgr for this node
      // MGR_ID is set only when a single node is viewed
      if ((mgr_id != null) && (!mgr_id.equals("")))
      {
         // A non-numeric MGR_ID throws here; the catch below turns that into an error page.
         mgrid = Integer.parseInt(mgr_id);
         // get node name from cqid
         node_mgr = proc.getNodeFromCQID(lConnection, mgrid);
      }

      // cqid's of all OAMGCS managers and corresponding nodes
      cqid_node = proc.getCQID_Node(lConnection, "OAMGCS", oam_node);

      // get cpid
      int cqid= -1;
      int cpid= -1;
      String node = null;
      Vector failed_on = new Vector();
      Vector uploading_on = new Vector();

      for (int i=0; i <cqid_node.size(); i++)
      {
        // Entries have the form "<cqid>_<node>" and are split at the first underscore. For
        // example, "1234_host_a" gives cqid 1234 and node "host_a", so node names may contain
        // underscores but the cqid part must not.
        String s = (String)cqid_node.elementAt(i);        
        cqid = Integer.parseInt(s.substring(0, s.indexOf("_")));
        node = s.substring(s.indexOf("_")+1);

        // A negative mgrid means all nodes are processed. Otherwise only the node whose name
        // matches node_mgr (ignoring case) is processed. Non-matching nodes go into neither list,
        // so they appear nowhere in the message.
        if (mgrid < 0) 
        { 
            cpid = proc.getActiveCPID(lConnection, cqid, node);
            // if the OAMGCS process is not running on this node
            // add the name of node to 'failed' list
            if (cpid == -1)
              failed_on.addElement(node);
            else
            {
              // upload succeed
              uploading_on.addElement(node);
              
              // enqueue message
              proc.enqueue_uploadMsg(lConnection, String.valueOf(mgrid), cpid, node);
            }
        } 
       
        else 
        {
          // upload for only one node instead of all nodes
          if (node.equalsIgnoreCase(node_mgr)) 
          {
            cpid = proc.getActiveCPID(lConnection, cqid, node);
            if (cpid == -1)
              failed_on.addElement(node);
            else
            {
              // upload succeed
              uploading_on.addElement(node);

              // enqueue message
              proc.enqueue_uploadMsg(lConnection, String.valueOf(mgrid), cpid, node);
            }

          }
        }
      }

      if (!uploading_on.isEmpty() )
      {
        message = "Runtime process information is being uploaded on ";
        // The list is built as "… on a, b, " and then cut at the last comma, giving "… on a, b. ".
        // This works because the text ends with a comma whenever the list is non-empty.
        for (int i=0; i< uploading_on.size(); i++)
           message += (String)uploading_on.elementAt(i)+ ", ";

        // erase "," from the last node 
        message = message.substring(0, message.lastIndexOf(",")) + ". ";

      }

      // At least one node is failed for any cause
      if (!failed_on.isEmpty() )
      {
        // This text is appended to the success text, so a mixed outcome reports both lists in one
        // message.
        message += "Failed to upload the runtime process information on ";
        for (int i=0; i< failed_on.size(); i++)
           message += (String)failed_on.elementAt(i)+ ", ";

        // erase "," from the last node 
        message = message.substring(0, message.lastIndexOf(",")) + 
                  ". Cause: OAM Generic Collection Service may not be active.";
      }
      
    
      // Both lists are empty only when no OAMGCS entries were returned (or none matched the single
      // node), so this message replaces any earlier text.
      if (uploading_on.isEmpty() && failed_on.isEmpty())
      {
        message = "Failed to upload the runtime process information. " +
                  "OAM Generic Collection Service may not be installed.";
      }


      returnAppsDatabaseConnection(context, lConnection);

      lConnection = null;
      // display message
      result = createMessagePage(context, message,
                    PageUtil.getDestination(context, page.getName(), new ArrayMap(page.getProperties()), null));

    } catch (Exception e) {
      Logger.println(e, 1);
      if (lConnection != null)
        returnAppsDatabaseConnection(context, lConnection);
      ArrayList keys = new ArrayList(); 
      keys.add(e.getMessage());
      result = createMessagePage(context, new OAMMessages("error", keys));
    }

    if (DEBUG)
      Logger.println("Out:"+clNm+"."+method, 0);

    return result;
  }


  /**
   * doTerminate is a handler function for the Terminate menu item.
   * It is called when Terminate is selected from the context menu
   */
  public static EventResult doTerminate(BajaContext context, Page page,
                                      PageEvent event) throws Throwable
  {
    String method = "doTerminate";
   
    if (DEBUG) 
      Logger.println("In:"+clNm+"."+method, 0);
  
    EventResult result = null;
    // If a function security customization/restriction exists on TERMINATION function of this current context,
    // then we do not want to call the following processes/event,
    result = doDisableEvent(context, page, event, CF_TERMINATE);
    if (result != null)
      return result;

    String appsName = page.getProperty("target");

    // Get the key for the selected row in the table
    ArrayMap rowKey = getSelectedRowKey(context, event, UIX_TABLE);

    // value in the key
    String pidvalue = (String)rowKey.get("pid");
    // pid and host come from the row key built in getMappedList.
    String host = (String) rowKey.get("host");     

    ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", 
                    context.getLocaleContext().getLocale()); 
    String msg = bundle.getString("WANT_TERMINATE_FORM_PROCESS");
    Object [] args={pidvalue};
    // The prompt is the bundle text followed by the pid and "?". Because the text passes through
    // MessageFormat, any apostrophes or braces in the bundle text are treated as pattern syntax.
    MessageFormat mf = new MessageFormat(msg+ "{0}" + "?");
    
    msg = mf.format(args);
    
    
    // getDataTable reads SHOW_MSG_KEY and SHOW_MSG_CONTENT on the next render to show the
    // confirmation, and doTerminateYes later reads PID_KEY and HOST_KEY.
    setSessionObject(context, PID_KEY, pidvalue);
    setSessionObject(context, HOST_KEY, host);
    setSessionObject(context, SHOW_MSG_KEY, TERMINATE);    
    setSessionObject(context, SHOW_MSG_CONTENT, msg);
    
    if (DEBUG)
      Logger.println("Out:"+clNm+"."+method, 0);      
    
    result = new EventResult(page);

    return null;

  }


//event handler to call runaway proc page
public static EventResult redirectToRunawayProc(BajaContext context,
                                               Page page,
                                               PageEvent event) throws Throwable
  {
    String method = "redirectToRunawayProc";
    if (DEBUG)
      Logger.println("In:"+clNm+"."+method, 0);
 
    Page newPage = null;
    String pageKey = RUNAWAY_PROC_KEY;
    String appsName = page.getProperty("target");
    ArrayMap mapping = new ArrayMap (1);

    mapping.put("target", appsName);
    newPage = setNavRoute(context, page, pageKey, mapping);
    
    if (DEBUG) 
      Logger.println("Out:"+clNm+"."+method, 0);

    return new EventResult(newPage);
  }

  /**
   * doTerminateCancel is a handler function for the Cancel button on the
   * terminate pop-up window.
   * It removes the session objects of the pending termination.
   */
  public static EventResult doTerminateCancel(BajaContext context, Page page,
                                      PageEvent event) throws Throwable
  {
     
    EventResult result = null;
    String method = "doTerminateCancel";
    if (DEBUG) 
      Logger.println("In:"+clNm+"."+method, 0);

    // clear session objects 
    removeSessionObject(context,PID_KEY);
    removeSessionObject(context,HOST_KEY);
    // The key is set to NOMSG rather than removed; getDataTable removes any non-null value after
    // reading it.
    setSessionObject (context, SHOW_MSG_KEY, NOMSG);
 
    result = new EventResult(page);
    
    if (DEBUG) 
      Logger.println("Out:"+clNm+"."+method, 0);
    
    result = new EventResult(page);

    return null;
  }



  /**
   * doTerminateYes is a handler function for the Yes button on the 
   * terminate pop-up window.
   * It enqueues a delete message for the selected process.
   */
  public static EventResult doTerminateYes(BajaContext context, Page page,
                                      PageEvent event) throws Throwable
  {

    String method = "doTerminateYes";
    Connection lConnection = null;
    
    EventResult result = new EventResult(page);
    
    if (DEBUG) 
      Logger.println("In:"+clNm+"."+method, 0);
    try 
    {
      ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", context.getLocaleContext().getLocale());  
      lConnection = getAppsDatabaseConnection(context, page.getProperty("target"));
      String pidvalue = (String)getSessionObject(context, PID_KEY);
      int pid = -1;
      // If the session has no pid, pid stays -1 and that value is what gets enqueued.
      if (pidvalue != null && !pidvalue.equals(""))
      {
        // keep only the part of the PID before ':'
        int index = pidvalue.indexOf(":");
        // The check is index > 0, so a value starting with ':' is kept whole and parseInt throws.
        // For example, "4321:x" becomes 4321.
        if (index > 0)
          pidvalue = pidvalue.substring(0, index);
 
        pid = Integer.parseInt(pidvalue);
      }
        
      String host = (String) getSessionObject(context, HOST_KEY);      
      if (host == null) host = "";

      String message = bundle.getString("TERMINATE_FORM_PROCESS_SUCCESS");

      // get cpid list
      FormRuntimeProc procList = new FormRuntimeProc();
      // Entries have the form "<cpid>_<node>", the same format as in doUpload.
      Vector cpidList = procList.getActiveConcurrentProcessIDNode(lConnection, "OAMGCS", host);

      int cpid = -1;
      String sNode = null;

      // find the cpid for the host
      for (int i=0; i <cpidList.size(); i++)
      {
        // A delete message is enqueued for every entry whose node matches the host. cpid is set
        // only from matching entries, so the failure text appears when none matched.
        String s = (String)cpidList.elementAt(i);        
        int entryId = Integer.parseInt(s.substring(0, s.indexOf("_")));
        sNode = s.substring(s.indexOf("_")+1);

        // only the process running on the selected host is used
        if (sNode.equalsIgnoreCase(host))
        {
            cpid = entryId;
            // to enqueue delete message for this node
            procList.enqueue_delMsg(lConnection, cpid, pid, sNode);
        }
   
      }

      // If no OAMGCS process was found, return error
      if (cpid == -1) 
      {
        // This replaces the success text; the message page is still shown rather than an error.
        message = bundle.getString("TERMINATE_FORM_PROCESS_FAIL");
      }

     

      returnAppsDatabaseConnection(context, lConnection);

      lConnection = null;
      // display message
      result = createMessagePage(context, message, PageUtil.getDestination(context, page.getName(), new ArrayMap(page.getProperties()), null));
 
     } 

    catch (Exception e)
    {
      Logger.println(e, 1);
      if (lConnection != null)
        returnAppsDatabaseConnection(context, lConnection);
      ArrayList keys = new ArrayList();
      keys.add(e.getMessage());
      result = createMessagePage(context, new OAMMessages("error", keys));
    }

    if (DEBUG) 
      Logger.println("Out:"+clNm+"."+method, 0);
    
    return result;
  }

  

  /**
   * loadSessions is handler function for the "Sessions" link.
   * It is called when Sessions is selected from the context menu.
   * It navigates to the Form Session page. 
   */
  public static EventResult loadSessions(BajaContext context, Page page,
                                       PageEvent event) throws Throwable
  {
     
    String method = "loadSessions";

    if (DEBUG)
      Logger.println("In:"+clNm+"."+method, 0);
 
    Page newPage = null;
    String pageKey = FORMS_PAGE_KEY;
    newPage = setNavRoute(context, page, pageKey, getSelectedRowKey(context, event, UIX_TABLE));
    
    if (DEBUG) 
      Logger.println("Out:"+clNm+"."+method, 0);

    return new EventResult(newPage);
  }


  /**
   * doSort is a handler function for the table sort.
   * It is called when a column header is clicked on the table
   * and after sorting the page gets re-rendered
   */
  public static EventResult doSort(BajaContext context, Page page,
                                   PageEvent event) throws Throwable
  {
    String method = "doSort";
    if (DEBUG)
      Logger.println("In:"+clNm+"."+method, 0);

    EventResult result = null;

    if (event.getParameter("source").equals(UIX_TABLE))
    {
      // colNo is the clicked column index; getSortAttrib maps 0–9 to a D_ value and anything else
      // to -1.
      int colNo = Integer.parseInt(event.getParameter("value"));
      boolean isAscending = reverseSortOrderB(event.getParameter("state"));
      
      int col = getSortAttrib(colNo);
      
      String appsName = page.getProperty("target");

      // A sort can arrive before any render has set CURRENT_BOBJ, so the key and bean are created
      // here to keep the chosen order for the next render.
      String objName = (String)getSessionObject(context, CURRENT_BOBJ);
      if (objName == null)
      {
        objName = P_BOBJ + "." + appsName;
        setSessionObject(context, CURRENT_BOBJ, objName);
      }

      FormRuntimeProcList bobj = (FormRuntimeProcList)getSessionObject(context, objName);
      
      if (bobj == null)
      {
        bobj = new FormRuntimeProcList(appsName);
        setSessionObject(context, objName, bobj);
      }      

      bobj.setSort(col, isAscending);

      // in order to return to the first page
      String sK = START_INDEX;
      // Changing the order resets the view to the first block.
      setSessionObject(context, sK, String.valueOf(0));
    }

    if (DEBUG)
      Logger.println("Out:"+clNm+"."+method, 0);

    return null;
  }


  /**
   * doGo is a handler function for the "Go To Row" functionality.
   * It stores the start position of the requested block. 
   */
  public static EventResult doGo(BajaContext context, Page page,
                                 PageEvent event) throws Throwable
  {
    String method = "doGo";
    if (DEBUG)
      Logger.println("In:"+clNm+"."+method, 0);

    if (event.getParameter("source").equals(UIX_TABLE))
    {
      String val = event.getParameter("value");
      // The raw value is stored as a string and read back through getSTART_INDEX at render time.
      setSessionObject(context, START_INDEX, val);
    }

    if (DEBUG)
      Logger.println("Out:"+clNm+"."+method, 0);

    return null;
  }

  /**
   * This data provider builds the table model. Exceptions are not thrown; they are rendered
   * through the errNode branch of getTableDataMap.
   */
  public static DataObject getDataTable(RenderingContext cxt, String pn, String dan)
  {
    Logger.println("In:Get Table of Form RTProc", 3);
    String method = "getTable";
    
    if (DEBUG) 
      Logger.println("In:"+clNm+"."+method, 0);
        
    // error mesage string
    Exception errMsg = null;

    //page may be modified
    BajaContext context = BajaRenderingContext.getBajaContext(cxt);
    Page page = BajaRenderingContext.getPage(cxt);

    String tableHeader = null;
    TableData tableData = null;
    String updateTime = "";

    String tableDest = null;
    DataObject sortState = null;
    try 
    {
      String appsName =  page.getProperty("target");
      String sMgr_id = page.getProperty(CQID_KEY);
      int cqid = -1;
      if ((sMgr_id != null) && (!sMgr_id.equals("")))
         cqid = Integer.parseInt(sMgr_id);
      
      String objName = null;
      // A "target" on the page takes priority and updates CURRENT_BOBJ. Without it, the last bean
      // used in this session is reused.
      if ((appsName != null) && (!appsName.equals("") ) )
      {
        objName = P_BOBJ + "." + appsName;      
        // set CURRENT_BOBJ to be objName
        setSessionObject(cxt, CURRENT_BOBJ, objName);
      }
      else // rendering context changed...navigated away
      {
        objName = (String)getSessionObject(cxt, CURRENT_BOBJ);
      }

      if (objName == null)
        checkAppsName(appsName, context);
      
      // bean object that contains all the code required to support the table
      FormRuntimeProcList bobj = (FormRuntimeProcList)getSessionObject(cxt, objName);      

      if (bobj == null)
      {
        // This recovers appsName from the key, e.g. P_BOBJ + ".APPS" becomes "APPS".
        appsName = objName.substring(P_BOBJ.length()+1);
        if (DEBUG)
          Logger.println("appsName:"+ appsName, 0);

        bobj = new FormRuntimeProcList(appsName);
        setSessionObject(cxt, objName, bobj);
      }      
      
      String nodeName = page.getProperty("shrtNm");
      tableHeader = getTableHeader(bobj.getAppsName(), nodeName, context);

      Hashtable mapping = new Hashtable(); 
      mapping.put("target", bobj.getAppsName());
      tableDest = PageUtil.getDestination(context, FORM_RUNTIME_PROC_TABLE, mapping, null);

      // The start index is read before rows are fetched so the requested block can be sliced.
      int si = getSTART_INDEX(START_INDEX, context);
      boolean uiT = false;
      // RT_FILTER is single-use: it is removed here, and later renders retrieve the list without
      // the filter.
      if (getSessionObject(cxt, "RT_FILTER") != null)
      {
        uiT = true;
        removeSessionObject(cxt,"RT_FILTER");
      }

      String filter_key = FILTER_KEY + appsName;
      String event = page.getProperty("event");
      // Without an "event" page property the page was not reached through doFilter, so the stored
      // condition is reset to empty.
      if (event == null)
      {
        setFILTER_CONDITION(cxt, filter_key, "", "", "");
      }

      DataObject [] cm_data = getTableRows(bobj, cqid, si, uiT, cxt);
      // This is read again because getTableRows resets START_INDEX to 0 after a filter.
      si=getSTART_INDEX(START_INDEX, context);
      TableData data = new TableData(cm_data, si, bobj.size());
      data.setBlockSize(BLOCK_SIZE);
      tableData = data;

      updateTime = bobj.getUpdateTime();
      
      sortState = getSortStates(getSortColumn(bobj.getSortAttrib()), 
                                JavaUtil.sortOrder(bobj.getSortOrder()), MAP_COUNT);

    } catch (Exception e) {
    
      Logger.print_stack_trace(e);
      Logger.println(e, 1);
      errMsg = e;

    }
    
    if (DEBUG) 
      Logger.println("Out:"+clNm+"."+method, 0);

    // The message is read once and both keys are cleared, so the confirmation shows on only one
    // render.
    String showMsg = (String)getSessionObject(cxt, SHOW_MSG_KEY);
    String msg_content = (String) getSessionObject(cxt, SHOW_MSG_CONTENT); 
    removeSessionObject(cxt, SHOW_MSG_CONTENT);

 
   // This must not be null, because getTableDataMap calls showMsg.equals.
   if (showMsg == null)
      showMsg = NOMSG;
    else  
      // remove "showMsg" session object
      removeSessionObject(cxt, SHOW_MSG_KEY);
    
    DictionaryData tableMap = getTableDataMap(errMsg, tableHeader, updateTime, tableDest, tableData, sortState, showMsg, msg_content);

    // log table return
    OAMSupportUtil.savePage(cxt, "oracle.apps.fnd.oam.servlet.ui.handlers.services.FormRuntimeProcHandler.getDataTable", tableMap);

    Logger.println("Out:Get Table of Form RTProc", 3);

    return tableMap;
  }
  
  /**
   * "node" selects what the page renders: TERMINATE for the confirmation, "okNode" for the table,
   * "errNode" for the error. The table data and sort state are added only when there is no error.
   */
  public static DictionaryData getTableDataMap(Exception errMsg,
                                           String header,
                                           String updateTime, // last refresh time
                                           String tableDest,
                                           DataObject tableData,
                                           DataObject sortState,
                                           String showMsg,
                                           String wantTerminate)
                                           throws NullPointerException
  {
    ArrayMap tableMap = new ArrayMap(4, 4);
    tableMap.put("header", header);
    tableMap.put(UPDATE_TIME, updateTime);

    if (errMsg==null) 
    {
      if (showMsg.equals(TERMINATE))
      {
        tableMap.put("node", showMsg);
        tableMap.put("want_terminate", wantTerminate);
      }
      else  // showMsg not equals TERMINATE
        tableMap.put("node", "okNode");
      
      tableMap.put("tableDest", tableDest);
      tableMap.put("currentTable", tableData);
      tableMap.put("sortState", sortState);
    } 
    
    else
    { 
      tableMap.put("node", "errNode");
      String errMessage = errMsg.toString();
      tableMap.put("errMsg", errMessage);
    }
    return new DictionaryData(tableMap);
  }

  
  
  /**
   * getTableRows retrieves the runtime process list
   * and maps the current block of it to table rows
   */
  private static DataObject[] getTableRows(FormRuntimeProcList dl, int cqid,
                                           int si, boolean uiT,
                                           RenderingContext cxt) throws Exception
  {

    Page page = BajaRenderingContext.getPage(cxt);
    // The format of the currentTime string in the user's timezone
    String currentTimeS = geCurrentDateTimeStringInUserTZ(BajaRenderingContext.getBajaContext(cxt), page);


    // The list is fetched from the database on every render, and the update time records that
    // fetch.
    Connection lConnection = getAppsDatabaseConnection(cxt, dl.getAppsName());
    try
    {

    if (uiT)
    { 
      String filter_key = FILTER_KEY + dl.getAppsName();
      String[] filter = getFILTER_CONDITION(cxt, filter_key);
      dl.retrieveList(lConnection, cqid, filter[0], filter[1], filter[2]);
    }
    else
    {
      dl.retrieveList(lConnection, cqid, null, null, null);
    }

    dl.setUpdateTime(currentTimeS);
    }
    finally
    {
      returnAppsDatabaseConnection(cxt, lConnection);
    }

    if (uiT)
    {
      // A filtered fetch always starts at the first block, and that start is stored in the
      // session.
      si = 0;
      String sK = START_INDEX;
      setSessionObject(cxt, sK, String.valueOf(0));
    }

    // A start past the end falls back to 0; a start equal to the size passes through and yields an
    // empty block.
    if (si > dl.size()) 
      si = 0;

    List nodes = dl.getList(si, BLOCK_SIZE);

    return getMappedList(dl.getAppsName(), cqid, nodes, cxt, page);
    
  }
  
  
  
  public static DataObject getFormDest(RenderingContext cxt, String pn, String oId)
  {

    BajaContext context = BajaRenderingContext.getBajaContext(cxt);

    DictionaryData pageInfo = (DictionaryData) getPageURLWithPageProp(cxt, pn, oId);

    String pU =  (String)pageInfo.selectValue(cxt, "url");
    ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",
             context.getLocaleContext().getLocale()); 
    String title = bundle.getString("FORM_RUNTIME_PROC_HEADER");
    
    ArrayMap nextDestUrls = new ArrayMap(1);
    // The encoded table title is appended as a URL fragment so the browser jumps to that region.
    nextDestUrls.put("url", pU + "#" + PageUtil.encode(context, title));
    return new DictionaryData(nextDestUrls);
  }

  
  
    
    /**
     * getTableHeader returns the header of the table
     * @return header string of table
     */
    private static String getTableHeader(String appsName, String nodeName, BajaContext context)
    {
      
      String header;
      ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                                     context.getLocaleContext().getLocale());
      
      header = bundle.getString("FORM_RUNTIME_PROC_HEADER") + ": ";


      if ((nodeName != null) && (! nodeName.equals("")))
      {
        // The node-specific header replaces the generic one rather than adding to it.
        header = bundle.getString("RUNTIME_PROCESS_FOR") + nodeName + ": ";
      }

 
      Object [] args={appsName};
      // The apps name is appended via MessageFormat, e.g. "Header: " + "{0}" with "APPS" gives
      // "Header: APPS".
      MessageFormat mf = new MessageFormat(header + "{0}");   
      header = mf.format(args);

      return header;
    }
      
    /**
     * getSortColumn and getSortAttrib are inverse mappings over 0–9. Values outside that range map
     * to -1.
     */
    private static int getSortColumn(int sortAttr)
    {      
      int sAttr = -1;
      switch(sortAttr)
      {
          case D_PID: sAttr = 0; break;
          case D_NODE: sAttr = 1; break;
          case D_PORT: sAttr = 2; break;
          case D_MEM: sAttr = 3; break;
          case D_CPU: sAttr = 4; break;
          case D_DURATION: sAttr = 5; break;
          case D_IP: sAttr = 6; break;
          case D_USER: sAttr = 7; break;
          case D_DIAG: sAttr = 8; break;
          case D_LAST_UPDATE: sAttr = 9; break;
          default: break;
      }
      
      return sAttr;
    }
    
    
    private static int getSortAttrib(int sortCol)
    {
      int sAttr = -1;
      
      switch(sortCol)
      {
        case 0: sAttr = D_PID; break;
        case 1: sAttr = D_NODE; break;
        case 2: sAttr = D_PORT; break;
        case 3: sAttr = D_MEM; break;
        case 4: sAttr = D_CPU; break;
        case 5: sAttr = D_DURATION; break;
        case 6: sAttr = D_IP; break;
        case 7: sAttr = D_USER; break;
        case 8: sAttr = D_DIAG; break;
        case 9: sAttr = D_LAST_UPDATE; break;
        default: break;
      }
      
      return sAttr;
    }
  
  //returns a list of FormRuntimeProc as DataObjects
  private static DataObject[] getMappedList(String appsName, int cqid,  
                                            List nodes, RenderingContext cxt, 
                                            Page page) throws Exception
  {

    String method = "getMappedList";
    BajaContext context = BajaRenderingContext.getBajaContext(cxt);
   
    if (DEBUG) 
      Logger.println("In:"+clNm+"."+method, 0);
    
    // One DataObject is created per process in the current block, in list order.
    int i=0, sz = nodes.size();
    FormRuntimeProc proc = null;

    DataObject [] ret = new DataObject[sz];


    for (i=0; i<sz; i++)
    {
      // get the new node pointer and increment the counter
      proc = (FormRuntimeProc) nodes.get(i);
      ArrayMap mapping = new ArrayMap(MAP_COUNT);
      
      // This key is serialized into each row's key. doTerminate reads "pid" and "host" from it,
      // and the same map drives the Sessions link.
      ArrayMap key = new ArrayMap(2);
      key.put("target", appsName);
      key.put("pid", String.valueOf(proc.getPID()));
      key.put("rtiID", String.valueOf(proc.getRtiID()));
      key.put("host", String.valueOf(proc.getNodename()));

      String pid_url = getNavLinkURL(context, page, FORMS_PAGE_KEY, key);
      if (pid_url != null)
        mapping.put("pid_url", pid_url);

      
      
      mapping.put("key", toStringForRowKey(context, key));
      
      mapping.put("pid", String.valueOf(proc.getPID()));
      mapping.put("ip", proc.getClient_IP());
      mapping.put("username", proc.getUsername());

      // user details
      ArrayMap k = new ArrayMap(2);
      k.put("target", appsName);
      k.put("user", proc.getUsername());

      String userURL = getNavLinkURL(context, page, USER_DETAILS_PAGE_KEY, k);
      
      if (userURL != null) 
        mapping.put("user_url", userURL);
      

      mapping.put("node", proc.getNodename());

      // Leading and trailing spaces and a leading "A" or "a" are removed, e.g. "A9000" becomes
      // "9000".
      String port = proc.getPort().trim();
      if (port.toUpperCase().startsWith("A"))
        port = port.substring(1);
      mapping.put("port",  port);
    
      // convert the server time to the user's timezone

      mapping.put("connect_time", convertServerToUserTimezoneString(context, proc.getConnect_timestamp()));
          
      mapping.put("mem", String.valueOf(proc.getMem_usage()));
      
      mapping.put("cpu", String.valueOf(proc.getCpu_usage()));
      
      mapping.put("diagnostics", proc.getDiagnostics());
      mapping.put("duration", proc.getDuration());


      mapping.put("last_update", convertServerToUserTimezoneString(context, proc.getLast_update()));

      // The row number passed here is 1-based within the current block.
      mapping.put("select", getShortDescRowSelection(context, i+1));
      

      // hide the "Update Runtime Processes" region when viewing
      // runtime processes for a particular node
      if (cqid > 0)
         mapping.put("update_render", "false");
      else //cqid<0 means all nodes
         mapping.put("update_render", "true");

      ret[i] = new DictionaryData(mapping);
    }
                    
    if (DEBUG)
      Logger.println("Out:"+clNm+"."+method, 0);

    return ret;
  }

 
  public static DataObject getUploadData(RenderingContext cxt, String pn, String oId)
                                         throws Exception 
  {
    
    ArrayMap map = new ArrayMap(5, 5);

    BajaContext context = BajaRenderingContext.getBajaContext(cxt);
    Page page = BajaRenderingContext.getPage(cxt);
    ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", cxt.getLocaleContext().getLocale());
 
    Connection lConnection = getAppsDatabaseConnection(cxt, page.getProperty("target"));
    try
    {
    String sMgr_id = page.getProperty(CQID_KEY);
    int cqid = -1;

    // As in getDataTable, a positive MGR_ID selects single-node settings.
    if ((sMgr_id != null) && (!sMgr_id.equals("")))
       cqid = Integer.parseInt(sMgr_id);
    
    String upload_time = "";
    // This flag indicates whether to disable the upload button or 
    // not
    String b_d = "false"; 
    String node = "";

    // Whether to render the columns of upload time and 
    // upload data
    String lUploadDataRender = "false";
    // Whether to render the Update Runtime Processes column
    String lUpdateColRender  = "true";
    // Whether to render the condition filter table
    String lFilterRender     = "true";

    // settings for the level of a single node
    if (cqid > 0)
    {
      // In single-node mode the upload data columns are shown, and the update column and filter
      // are hidden.
      node = page.getProperty("node");
      lUploadDataRender = "true";
      // Update Runtime Processes is not applicable for one node
      lUpdateColRender = "false";
      lFilterRender    = "false";
    }

    
    FormRuntimeProcList list = new FormRuntimeProcList();
    list.setUploadData(lConnection, cqid);

    if (list.getUpload_time() != null)
      upload_time = convertServerToUserTimezoneString(context, list.getUpload_time());
    else 
      upload_time = bundle.getString("NOT_AVAILABLE");

    String sStatus = list.getUpload_status();
    if (sStatus==null)
      sStatus = bundle.getString("NOT_AVAILABLE");
    
    
    // When a single node is selected, disable the upload button
    // if OAMGCS is not running on that node
    FrmSession frm = new FrmSession();

    // Because of short-circuit evaluation, the OAMGCS process check runs only in single-node mode.
    if ( (cqid > 0) && (frm.getActiveConcurrentProcessID(lConnection, "OAMGCS", node) < 0) )
    {
       // CPID < 0 indicates that OAMGCS is not running
       b_d = "true";
       
       Logger.println("OAMGCS cpid < 0, the upload button is disabled.", 0);
    }

    // If a function security customization/restriction exists on UPLOAD function of this current context,
    // then we do not want to call the following processes/event,
    try
    {
      
      // If the customization lookup fails, including a missing flag, the failure is only logged
      // and the button state set above is kept.
      DataObject tmp = getFunctionsCustomization(cxt, pn, oId);
      if ( (Boolean)tmp.selectValue(cxt, makeFunctionDisableKey(CF_UPLOAD)) )
      {
        b_d = "true";
        Logger.println("The upload button is disabled due to funtion security.", 0);
      }

    }catch (Exception lEx)
     {
       Logger.println(lEx, 3);
     }

    
   
    map.put("uploadTime", upload_time);
    map.put("status", sStatus);
    map.put("b_disabled", b_d);
    map.put("updateCol_render",lUpdateColRender);
    map.put("uploadData_render",lUploadDataRender);
    map.put("filter_render", lFilterRender);
    }
    finally
    {
      returnAppsDatabaseConnection(cxt, lConnection);
    }

    DictionaryData tableMap = new DictionaryData(map);
    OAMSupportUtil.savePage(cxt, "oracle.apps.fnd.oam.servlet.ui.handlers.services.FormRuntimeProcHandler.getUploadData", tableMap);

    return tableMap;
    
  }

  public static DataObject getFilterCondition(RenderingContext cxt, String pn, String oId)
  {
    ArrayMap map = new ArrayMap(5, 5);
    String filter_key = null;
    String choice = "node";
    String filter_string = "";
    String operator = "0";
    Page page = BajaRenderingContext.getPage(cxt);
    String appsName = page.getProperty("target");
    filter_key = FILTER_KEY + appsName;

    // Defaults of "node", "" and "0" are used for any part not stored.
    String[] filterInfo = getFILTER_CONDITION(cxt, filter_key);

    if (filterInfo != null)
    {
      if (filterInfo[0] != null)
        choice = filterInfo[0];

      if (filterInfo[1] != null)
        filter_string = filterInfo[1];
        
      if (filterInfo[2] != null)
        operator = filterInfo[2];
    }


    map.put("choice", choice);
    map.put("filterInput", filter_string);
    map.put("operator", operator);

    DictionaryData tableMap = new DictionaryData(map);
    OAMSupportUtil.savePage(cxt, "oracle.apps.fnd.oam.servlet.ui.handlers.services.FormRuntimeProcHandler.getFilterCondition", tableMap);

    return tableMap;
  }

  
  // returns the text between the last space and the first ':'
   private static String getHostName(String s)
 {
   return s.substring(s.lastIndexOf(" ")+1, s.indexOf(":"));
 }
  
  
}
