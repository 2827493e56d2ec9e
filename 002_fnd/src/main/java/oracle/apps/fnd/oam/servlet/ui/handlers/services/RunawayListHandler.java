/*
 * Serves a page that lists runaway form runtime processes for one applications target, and lets
 * the user change its thresholds or terminate processes. getDataTable builds the page data: a
 * paged table of process rows, a header, the last reload time and a message node. getProfileValues
 * reads the three threshold profiles and setProfileValues saves new ones. Termination takes two
 * requests that share session state: doTerminate stores the selected pids and hosts plus a
 * confirmation message, getDataTable reads that message once to show a confirmation node, and
 * doTerminateYes or doTerminateCancel then acts on or discards the stored lists. The RunawayList
 * object is cached in the session for each target, and START_INDEX holds the current page offset,
 * which doGo sets and a reload resets.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.manager.views.FormRuntimeProc;
import oracle.apps.fnd.oam.bobj.manager.views.NoProfileException;
import oracle.apps.fnd.oam.bobj.manager.views.RunawayList;
import oracle.apps.fnd.oam.bobj.manager.views.RunawayProcess;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.srvc.common.OAMNumberFormatter;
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
 *
 * Handler class for the Runaway Processes Page
 *
 */
public class RunawayListHandler extends OAMHandler
{

  public static final String RCS_ID=
    "$Header: RunawayListHandler.java 120.0 2005/05/07 10:01:35 builder noship $";

  /**
   * Used only as the class-name prefix in the debug log lines written on method entry and exit.
   */
  private static final String clNm = 
    "oracle.apps.fnd.oam.servlet.ui.handler.config.RunawayListHandler";
  /**
   * Session key for the table's first visible row index, stored as a String. doGo writes it,
   * getTableRows resets it to "0" on reload, and getDataTable reads it through getSTART_INDEX.
   */
  private static String START_INDEX = 
    "oracle.apps.fnd.oam.servlet.ui.handler.config.RunawayListHandler.START_INDEX";
  /**
   * Session key for the object key last built from a target, so a request whose page has no target
   * can reuse the previous one.
   */
  private static final String CURRENT_BOBJ = 
    "oracle.apps.fnd.oam.servlet.ui.handler.config.RunawayListHandler.CURRENT_BOBJ";
  /**
   * Prefix of the session key that caches a RunawayList per target. The full key is P_BOBJ + "." +
   * target, so for target "T1" getDataTable gets "T1" back with substring(P_BOBJ.length() + 1).
   */
  private static final String P_BOBJ = 
    "oracle.apps.fnd.oam.servlet.ui.handler.config.RunawayListHandler.BOBJ";
  /**
   * Table id. doTerminate also uses it as the prefix of per-row parameter names such as
   * "RunawayProcessTable:keyPid:2".
   */
  private static final String UIX_TABLE = "RunawayProcessTable";

  /**
   * Rows per page. It is passed to both list.getList and TableData.setBlockSize, so the slice
   * shown matches the table's navigation.
   */
  private static int BLOCK_SIZE = 5;
  /**
   * Initial capacity of each row map. getMappedList puts nine entries: node, cpu, duration, user,
   * ip address, port, pid, memory and key.
   */
  private static int MAP_COUNT = 9;
  /**
   * Keys under which row values are stored in each row map.
   */
  private static String T_APP_NAME = "appName";
  private static String T_PID = "processid";
  private static String T_NODE = "node";
  private static String T_USER = "username";
  private static String T_FORM = "form";
  private static String T_MEMUSAGE = "memoryusage";
  private static String T_CPUUSAGE = "cpuusage";
  private static String T_DURATION = "duration";
  private static String T_PORT = "port";
  private static String T_IPADDRESS = "ipaddress";
  /**
   * Page data key holding the time the list was last reloaded from the database.
   */
  private static String UPDATE_TIME = "updateTime";

  /**
   * Middle part of the per-row request parameter names that doTerminate reads for the pid and node
   * of each selected row.
   */
  private static String keyPid = "keyPid";
  private static String keyNode = "keyNode";

  /**
   * PID_KEY and HOST_KEY hold the index-aligned pid and host lists from doTerminate. SHOW_MSG_KEY
   * holds a message type and SHOW_MSG_CONTENT holds its text, both read once by getDataTable.
   */
  private static String PID_KEY = 
    "oracle.apps.fnd.oam.servlet.ui.handler.config.RunawayListHandlerterminate_pid_value";
  private static String HOST_KEY = 
    "oracle.apps.fnd.oam.servlet.ui.handler.config.RunawayListHandlerterminate_host_value";
  private static String WARN_MSG_KEY = 
    "oracle.apps.fnd.oam.servlet.ui.handler.config.RunawayListHandlerwarnMsg";
  private static String SHOW_MSG_KEY = 
    "oracle.apps.fnd.oam.servlet.ui.handler.config.RunawayListHandlerteminate_msg";
  private static String SHOW_MSG_CONTENT = 
    "oracle.apps.fnd.oam.servlet.ui.handler.config.RunawayListHandlermsg_content";
  /**
   * Message types. getTableDataMap turns TERMINATE into a confirmation node and NOMSG into the
   * normal "okNode".
   */
  private static String TERMINATE = "terminate";
  private static String TERMINATE_YES = "terminate_yes";
  private static String NOMSG = "noMsg";

  private static boolean DEBUG=true;

  private static final String lPageKey = "FORMS_RUNAWAY_PROC";

  /**
   * Message type for missing threshold profiles. It is set both by getDataTable when
   * NoProfileException is caught and by getProfileValues when a value is null.
   */
  private static final String PROFILE_ERROR = "PROFILE_ERROR";
  private static String EVENT_KEY = 
    "oracle.apps.fnd.oam.servlet.ui.handler.config.RunawayListHandler.EVENT_KEY";

  // Custom Function
  private static final String CF_TERMINATE = "FORMS_RUNAWAY_PROC.TERM";
  /**
   * Function codes passed to getFunctionsCustomization. Each event handler also passes its own
   * code to doDisableEvent.
   */
  private static final String CF_APPLY = "FORMS_RUNAWAY_PROC.APPLY";
  private static final String[] sCustomFunction = { CF_TERMINATE, CF_APPLY };

  /**
   * Delegates to the inherited overload with both function codes of this page.
   */
  public static DataObject getFunctionsCustomization(RenderingContext rc, 
                                                     String comp, 
                                                     String id)
  {
    return getFunctionsCustomization(rc, comp, id, sCustomFunction);
  }

  /**
   * All three thresholds must be non-blank. Otherwise a message page names the blank ones; if they
   * are all present they are saved and a success or failure message page returns to this page.
   */
  public static EventResult setProfileValues(BajaContext ctx, 
                                             Page page, 
                                             PageEvent ev) throws Throwable
  {

    String methodName = "setProfileValues";
    if (DEBUG)
        Logger.println("In: " + clNm + "." + methodName, 3);

    // A non-null result from doDisableEvent means this event must not proceed, so it is returned
    // unchanged.
    EventResult er = doDisableEvent(ctx, page, ev, CF_APPLY);
    if (er != null)
      return er;
    
    String APPS_NAME="";
    boolean bProfileNull = false;
    String sProfileNames="";
    ArrayList profileValues = new ArrayList();
    
    try
    {
      // The target is read from the decoded page, because the page properties may be encoded.
      Page decPage = PageUtil.getDecodedPage(ctx, page);
      APPS_NAME = decPage.getProperty("target");
      Locale locale = ctx.getLocaleContext().getLocale();
      ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", locale);

      String cpuMax = ev.getParameter("cpu_max_val");
      String memMax = ev.getParameter("mem_max_val");
      String durationMax = ev.getParameter("duration_max_val");

      // Builds a comma-separated list of blank profiles in the order memory, cpu, duration. For
      // example, blank memory and duration give "<mem label>, <duration label>": the first hit
      // assigns and later hits append ", " and a label.
      if(memMax == null || "".equals(memMax.trim()))
      {
        sProfileNames = rb.getString("RTI_MEM_MAX");
        bProfileNull = true;
      }
      if(cpuMax == null || "".equals(cpuMax.trim()))
      {
        if(bProfileNull)
          sProfileNames += ", " + rb.getString("RTI_CPU_MAX");
        else
          sProfileNames = rb.getString("RTI_CPU_MAX");
          
        bProfileNull = true;
      }
      if(durationMax == null || "".equals(durationMax.trim()))
      {
        if(bProfileNull)
          sProfileNames += ", " + rb.getString("RTI_DURATION_MAX");                  
        else
          sProfileNames = rb.getString("RTI_DURATION_MAX");                  
        
        bProfileNull = true;
      }
      if (!bProfileNull)
      {
        // The connection is handed back right after the save, before the message bundle is read.
        Connection conn= getAppsDatabaseConnection(ctx, APPS_NAME);
        boolean bSaved=RunawayList.saveProfileValues(conn, memMax, cpuMax, durationMax);
        returnAppsDatabaseConnection(ctx, conn);
        String strText="Default";
        ResourceBundle rb1 = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                                      locale);
        if (bSaved)
          strText=rb1.getString("RN_THERSHOLD_SAVE_SUCCESS");
    	else
          strText=rb1.getString("RN_THERSHOLD_SAVE_FAILURE");
          
        // The destination is built from the page name and its current properties, so the message
        // page leads back to the same page with the same target.
        er=createMessagePage(ctx, strText, PageUtil.getDestination(ctx, page.getName(), new ArrayMap(page.getProperties()),null));
      }
      else
      {
        // This message is a fixed English text and not taken from a resource bundle.
        return createMessagePage(ctx, 
                         "The profile(s) " + sProfileNames + " can not contain NULL value.", 
                         PageUtil.getDestination(ctx, page.getName(), new ArrayMap(page.getProperties()),null));          
      }
    } 
    catch (Exception e)
    {
      // Create error page  
      Logger.println(e, 1);
      // Any exception becomes an error message page that carries the exception's message, after
      // being logged at level 1.
      ArrayList al= new ArrayList();
      al.add(e.getMessage());
      er= createMessagePage( ctx, new OAMMessages("error", al));
    }

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 3);
    
    return er;
  }
  
  /**
   * Asks for confirmation before terminating the selected processes.
   * The actual removal of the Processes will be done by a Different
   * Event Handler
   */
  public static EventResult doTerminate(BajaContext ctx,
                                        Page page, PageEvent ev) 
                                        throws Throwable
  {
    String methodName="doTerminate";

    if (DEBUG)
      Logger.println("In: " + clNm+ "." + methodName, 3);

    EventResult er= doDisableEvent(ctx, page, ev, CF_TERMINATE);
    if (er != null)
      return er;

    String APPS_NAME = page.getProperty("target");
    ArrayList pidArr = new ArrayList();
    ArrayList hostArr = new ArrayList(); 
    // The selected row indexes come back as Strings and are joined into parameter names such as
    // "RunawayProcessTable:keyPid:3".
    ArrayList selectedRows= getSelectedRowsIndexs(ctx, ev, UIX_TABLE);
    String selectedRowIndex="";
    
    for(int jj=0; jj<selectedRows.size(); jj++)
    {
      selectedRowIndex = (String)selectedRows.get(jj);
      String keyPidVal = ev.getParameter(UIX_TABLE + ":" + keyPid+":"+selectedRowIndex); 
      // A pid is added only when its parameter is present.
      if (keyPidVal != null) 
        pidArr.add(keyPidVal);
      
      // Every selected row adds a host entry, "" when the parameter is absent, so the host list
      // size always equals the selection count.
      String keyHostVal = ev.getParameter(UIX_TABLE+":" + keyNode+":"+selectedRowIndex); 
      if (keyHostVal == null) 
        keyHostVal = "";

      hostArr.add(keyHostVal);
    }
    
    // An empty host list means no row was selected, so an error page is returned and no session
    // state changes.
    if (hostArr.size() ==0)
    {
      Logger.println("RunawayListHandler:Not selected", 3);
      ArrayList al= new ArrayList();
      al.add("Select the process or processes to Terminate");
      OAMMessages err= new OAMMessages("error",al);
      return createErrorPage(ctx, page, "Select the process or processes to Terminate", new ArrayMap());        
    }
    else{
      
      ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", ctx.getLocaleContext().getLocale());        
      String confirmMsg = rb.getString("WANT_TERMINATE_FORM_PROCESS");
        
      // The bundle text becomes a MessageFormat pattern with "{0}?" appended, so the result is
      // that text, then "selected", then "?". Quotes or braces in the bundle text are read as
      // pattern syntax.
      Object[] arg = {"selected"};
      MessageFormat msg = new MessageFormat(confirmMsg+"{0}"+"?");
      String subConfirmMsg = msg.format(arg);
        
      // These four session values drive the rest of the flow. getDataTable turns TERMINATE and the
      // text into a confirmation node, and doTerminateYes reads the two lists.
      setSessionObject(ctx, PID_KEY, pidArr);
      setSessionObject(ctx, HOST_KEY, hostArr);
      setSessionObject(ctx, SHOW_MSG_KEY, TERMINATE);
      setSessionObject(ctx, SHOW_MSG_CONTENT, subConfirmMsg);      
    }
    
    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);
    
    er = new EventResult(page);
    // The handler returns null. The confirmation reaches the user through the session keys set
    // above when getDataTable next runs.
    return null;
  }

  /**
   * Discards the pending termination request.
   */
  public static EventResult doTerminateCancel(BajaContext ctx, 
                                              Page page, 
                                              PageEvent ev) 
                                              throws Throwable
  {
    String methodName = "doTerminateCancel";
    EventResult er = null;

    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);
   
    // Dropping the stored lists makes a later doTerminateYes have nothing to act on. Setting NOMSG
    // makes getDataTable render the normal node.
    removeSessionObject(ctx, PID_KEY);
    removeSessionObject(ctx, HOST_KEY);

    setSessionObject(ctx, SHOW_MSG_KEY, NOMSG);    
    er = new EventResult(page);

    if (DEBUG)
      Logger.println("Out: " + clNm + "." + methodName, 3);

    return null;
  }

  /**
   * Terminates the processes stored in the session by doTerminate.
   */
  public static EventResult doTerminateYes(BajaContext ctx, 
                                           Page page, 
                                           PageEvent ev) 
                                           throws Throwable
  {
    String methodName = "doTerminateYes";

    if (DEBUG)
      Logger.println("In: " + clNm + "." + methodName, 3);

    EventResult er = new EventResult(page);
    
    try
    {
      ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", ctx.getLocaleContext().getLocale());    
      Connection conn = getAppsDatabaseConnection(ctx, page.getProperty("target"));
      ArrayList pidArr = (ArrayList)getSessionObject(ctx, PID_KEY);
      ArrayList hostArr = (ArrayList)getSessionObject(ctx, HOST_KEY);       
      // The loop runs over the pid list and reads the host at the same index, so it depends on
      // both lists being filled in step by doTerminate.
      int size = pidArr.size();
      boolean bDeleted = true;
      String messageText="";
      for (int jj=0; jj < size; jj++)
      {
        String pidValue = (String)pidArr.get(jj);
        // An empty or null pid value stays -1 and is still sent with any matching entries.
        int pid = -1;
        if(pidValue != null && !pidValue.equals(""))
        {
          // Only the part before the first colon is parsed, so "4711:x" gives 4711. A colon at
          // index 0 is kept, parseInt then throws, and the catch shows an error page.
          int ind = pidValue.indexOf(":");
          if(ind > 0)
            pidValue = pidValue.substring(0,ind);
            
          pid = Integer.parseInt(pidValue);
        }
        
        String host = (String)hostArr.get(jj);
        if(host == null)
          host = "";
        
        // The success text is reset on each pass. It is replaced by the failure text after the
        // loop if any pid found no matching entry.
        messageText=rb.getString("TERMINATE_FORM_PROCESS_SUCCESS");
        FormRuntimeProc concProc= new FormRuntimeProc();
        // Each element has the form "<entryId>_<node>". It is split at the first underscore, so
        // "12_hostA" gives entry 12 and node "hostA", and node names may contain further
        // underscores.
        Vector flowVec= concProc.getActiveConcurrentProcessIDNode(conn, "OAMGCS", host);
        int msgID=-1;
        String nodeStr=null;
        for(int i=0; i<flowVec.size(); i++)
        {
          nodeStr = (String)flowVec.elementAt(i);
          int entryID=Integer.parseInt(nodeStr.substring(0,nodeStr.indexOf("_")));
          nodeStr=nodeStr.substring(nodeStr.indexOf("_")+1);
          
          // Nodes are compared case-insensitively. Every matching entry gets a delete message
          // queued, so one pid can be sent to several entries on the same host.
          if (nodeStr.equalsIgnoreCase( host))
          {
            if (DEBUG)
              Logger.println("To terminate the PID is "+ pid + " and node name is "+ nodeStr, 3);
            
            msgID=entryID;
            concProc.enqueue_delMsg(conn, msgID, pid, nodeStr);
          }
        }
        
        // msgID is -1 when no entry's node matches the host, because it is set only from matching
        // entries.
        if (msgID==-1)
        {
          if (DEBUG)
            Logger.println("The Process with PIDs "+pid+ " and node name "+nodeStr  + 
                           "could not be terminated ", 3);
          
          bDeleted=false;
        }
        else
        {
          if (DEBUG)
            Logger.println("The Process with PIDs "+pid+ " and node name "+nodeStr  + 
                           "terminated sucessfully", 3);        
        }
      }
      
      // One unmatched process is enough to show the failure text for the whole batch.
      if (!bDeleted)
        messageText=rb.getString("TERMINATE_FORM_PROCESS_FAIL");
      
      // The connection is returned only on this path. On an exception control goes straight to the
      // catch.
      returnAppsDatabaseConnection(ctx, conn);
      er=createMessagePage(ctx, messageText, PageUtil.getDestination(ctx, page.getName(), new ArrayMap(page.getProperties()),null));
    } 
    catch (Exception e)
    {
      Logger.println(e, 1);
      ArrayList al= new ArrayList();
      al.add(e.getMessage());
      er= createMessagePage( ctx, new OAMMessages("error", al));
    }

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 3);    

    return er;
  }

  /**
   * Handles the Go Button on the Table UIXBar
   */
  public static EventResult doGo(BajaContext ctx, 
                                 Page page,
                                 PageEvent ev) throws Throwable
  {

    final String methodName = "doGo";
    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 3);

    // EVENT_KEY records that the last table event was a navigation.
    setSessionObject(ctx, EVENT_KEY, "goto");
    String tableName = ev.getParameter("source");
    // Only navigation from this table moves the page offset. The "value" parameter is the new
    // first row index, which getDataTable reads on the next render.
    if (tableName.equals("RunawayProcessTable"))
    {
      String index = ev.getParameter("value");
      setSessionObject(ctx, START_INDEX, index);
    }

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 3);
    return null;
  }

  public static DataObject getDataTable(RenderingContext rc, 
                                        String module, 
                                        String id)
  {

    String methodName = "getDataTable";

    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    Exception e1 = null;
    Object[] arg = null;
    TableData value = null;
    String updateDate = "";
    String destination = "";
    String message = "";
    String messageType = null;
    String messageContent = null;
    DictionaryData superMap = null;
    
    BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    Page decPage = PageUtil.getDecodedPage(ctx, page);
    
    try
    {
      String APPS_NAME = decPage.getProperty("target");
      String currentBOBJ = null;
      // The target comes from the page when given; otherwise the target remembered in the session
      // from an earlier render is used.
      if ((APPS_NAME == null) || (APPS_NAME.equals("")))
      {
        currentBOBJ = (String)getSessionObject(rc, CURRENT_BOBJ);
      } 
      else
      {
        currentBOBJ = P_BOBJ + "." + APPS_NAME;
        setSessionObject(rc, CURRENT_BOBJ, currentBOBJ);
      }

      // checkAppsName is reached only when no target is known from either source.
      if (null == currentBOBJ)
        checkAppsName(APPS_NAME, ctx);
        
      // The list is cached per target, so navigation reuses the rows already loaded. When it is
      // missing, a new one is created for the target recovered from the key suffix.
      RunawayList list = (RunawayList)getSessionObject(rc, currentBOBJ);
      if (list == null)
      {
        APPS_NAME = currentBOBJ.substring(P_BOBJ.length() + 1);
        list = new RunawayList(APPS_NAME);
        setSessionObject(rc, currentBOBJ, list);
      }
      
      Hashtable table = new Hashtable();
      table.put("target", list.getAppsName());
      destination = 
          PageUtil.getDestination(ctx, "FORMS_RUNAWAY_PROC", table, null);

      // getTableRows can reset START_INDEX to 0 on reload, so startIndex is read afterwards to
      // match the rows actually fetched.
      DataObject[] dataResults = 
          getTableRows(list, getSTART_INDEX(START_INDEX, ctx), rc);
      message = getTableHeader(APPS_NAME, ctx);

      updateDate = list.getUpdateTime();

      int startIndex = getSTART_INDEX(START_INDEX, ctx);
      TableData tableData = 
        new TableData(dataResults, startIndex, list.size());
      tableData.setBlockSize(BLOCK_SIZE);
      
      value = tableData;
    } 
    catch (NoProfileException pfErr)
    {
		
      // The NoProfileException is kept in e1, so getTableDataMap takes its error branch. The
      // stored PROFILE_ERROR type makes it show the profile text, with the exception message as
      // {0}.
      e1 = pfErr;
      messageType = PROFILE_ERROR;
		
      Object[] args = { e1.getMessage() };
      String msgText= ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                               rc.getLocaleContext().getLocale()).getString("NO_PROFILE_EXIST_ERR");
      MessageFormat msg= new MessageFormat(msgText);     
      String messageBody= msg.format(args);

      setSessionObject(rc, SHOW_MSG_KEY, messageType);
      setSessionObject(rc, SHOW_MSG_CONTENT, messageBody);

    } 
    catch (Exception e)
    {
      // Any other exception is kept in e1 and shown as "errNode" with its message.
      Logger.println(e.getMessage(), 3);

      e1 = e;
    }

    // Messages are shown once. The content is always removed, and the type is removed only when
    // present and defaults to NOMSG, so getTableDataMap never gets a null type from here.
    messageType = (String) getSessionObject(rc, SHOW_MSG_KEY);
    messageContent = (String) getSessionObject(rc, SHOW_MSG_CONTENT);

    removeSessionObject(rc, SHOW_MSG_CONTENT);
    if (messageType == null)
      messageType = NOMSG;
    else
      removeSessionObject(rc, SHOW_MSG_KEY);
      
    superMap =
        getTableDataMap(e1, message, destination, updateDate, value, messageType, 
                        messageContent);

    // The built data is also stored under this method's fully qualified name.
    OAMSupportUtil.savePage(rc, 
                            "oracle.apps.fnd.oam.servlet.ui.handlers.services.RunawayListHandler.getDataTable", 
                            superMap);

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);
    
    return superMap;
  }
    
  /**
   * The "node" entry selects which region the page shows. With an exception only the error entries
   * are set; without one the destination and table data are added and the message type picks
   * "want_terminate", "profile_error" or "okNode". mType must not be null, because equals is
   * called on it.
   */
  public static DictionaryData getTableDataMap(Exception e, String msg, 
                                               String destination, String updatedAt, 
                                               DataObject tabledata, String mType, 
                                               String mContent) throws NullPointerException
  {
    String methodName = "getTableDataMap";

    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 3);

    ArrayMap map = new ArrayMap(5, 5);
    map.put("header", msg);
    map.put(UPDATE_TIME, updatedAt);
    if (e != null)
    {
      if (mType.equals(PROFILE_ERROR))
      {
        map.put("node", mType);
        map.put("profile_error", mContent);
      } 
      else
      {
        map.put("node", "errNode");
        map.put("errMsg", e.getMessage());
      }
            
    } 
    else 
    {
      if (mType.equals(TERMINATE)) 
      {
        map.put("node", mType);
        map.put("want_terminate", mContent);  
      }
      else if (mType.equals(PROFILE_ERROR))
      {
        map.put("node", mType);
        map.put("profile_error", mContent);  
      }
      else
      {
        map.put("node", "okNode");
      }

      map.put("tableDest", destination);
      map.put("currentTable", tabledata);
    }
    
    if (DEBUG)
      Logger.println("Out :" + clNm + "." + methodName, 3);
    
    return new DictionaryData(map);
  }

  /**
   * makes of the Table header string
   * @param appsName
   */
  private static String getTableHeader(String appsName, BajaContext ctx)
  {
    String methodName = "getTableHeader"; 
    if (DEBUG)
      Logger.println("In:"+clNm+"."+methodName, 3);  
     
    ResourceBundle rb= ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                                               ctx.getLocaleContext().getLocale());
    // Get String with {0} has APPS Name in the string
    String str1= rb.getString("RUNAWAY_PROC");
    Object[] args={appsName};
    MessageFormat msg= new MessageFormat(str1);
    if (DEBUG)
      Logger.println("Out:"+clNm+"."+methodName, 3);  
    
    // The resource text holds {0}, which is filled with the target name.
    return msg.format(args);
  }
    
  public static DataObject getProfileValues(RenderingContext rc, String module, 
                                            String id) throws Exception
  {
    String methodName = "getProfileValues";

    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 3);

    BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    String APPS_NAME = page.getProperty("target");
    String currentBOBJ = null;
    boolean isTrueValues=true;
    String profileVals=null;
    DictionaryData dd1= new DictionaryData();   
   
    // The profile values are fetched and the connection is returned before any formatting, so
    // formatting errors cannot hold the connection.
    Connection conn=getAppsDatabaseConnection(rc, APPS_NAME);
    ArrayList val1 = RunawayList.getProfileValues(conn);    
    returnAppsDatabaseConnection(rc, conn);
    
    OAMNumberFormatter fmt=null;
    try
    {
      // Without a number formatter the values are still shown, just unformatted.
      fmt=OAMHandler.getOAMNumberFormatter(ctx, APPS_NAME);
    }
    catch (Exception e)
    {
        Logger.println(clNm+":No Number formatter found", 0);  
    }

    // The values come in the order CPU, memory, duration, and indexes beyond 2 are ignored. Each
    // non-null value is parsed as a Float before formatting, and any null value marks the profiles
    // as incomplete.
    for (int ii=0; ii < val1.size(); ii++ )
    {
      String strVal=(String)val1.get(ii);
      if (strVal==null)
      {
        isTrueValues=false;
      }
      else
      {
        String formatedVal=null;
        if (fmt!=null)
          formatedVal=fmt.format(new Float(strVal));
        else
          formatedVal=strVal;
        
        switch(ii)
        {
          case 0:
            dd1.put("RTI_CPU_MAX", formatedVal);
            profileVals = "OAM:RTI_CPU_MAX";
            break;
          case 1:
            dd1.put("RTI_MEM_MAX", formatedVal);
            profileVals += "OAM:RTI_MEM_MAX";
            break;
          case 2:
            dd1.put("RTI_DURATION_MAX", formatedVal);
            profileVals += "OAM:RTI_DURATION_MAX";
            break;
        }
      }
    }

    // When any value is missing, a PROFILE_ERROR message is stored for getDataTable to show once
    // on the same render cycle.
    if (!isTrueValues)
    {
      String messageText = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                                               rc.getLocaleContext().getLocale()).getString("NO_PROFILE_EXIST_ERR");
      Object[] args = new Object[1];
      args[0] = profileVals;
      MessageFormat msg= new MessageFormat(messageText);     
      String messageBody= msg.format(args);    
      setSessionObject(rc, SHOW_MSG_KEY, PROFILE_ERROR);    
      setSessionObject(rc, SHOW_MSG_CONTENT, messageBody);
    }
    
    if (DEBUG)
      Logger.println("Out: " + clNm + "." + methodName, 3);
    return dd1;
  }
  

  /**
   * gets the table rows, reloading the list from the database when needed
   * @param list
   * @param start
   */
  private static DataObject[] getTableRows(RunawayList list, int start, RenderingContext rc) throws Exception
  {
    String methodName = "getTableRows";

    if (DEBUG)
        Logger.println("In: " + clNm + "." + methodName, 0);

    // The list is reloaded when it is empty, when a refresh is requested or when the page is
    // reloaded.
    boolean bRefresh = refreshPage(rc, null);
    
    if (list.isEmpty() || bRefresh || isPageReloaded(rc))
    {
      String appName = list.getAppsName();
      // The update time is stamped before retrieval, and the finally block returns the connection
      // even when retrieval throws.
      list.setUpdateTime(OAM_DATE_FORMAT.format(Calendar.getInstance().getTime()));
      Connection conn= getAppsDatabaseConnection(rc, appName);
      try {
        list.reterieveList(conn);
      } finally {
        returnAppsDatabaseConnection(rc, conn);
      }
      // After a reload the view goes back to the first row, both for this call and in the session
      // for later navigation.
      start = 0;
      setSessionObject(rc, START_INDEX, String.valueOf(0));
    }
       
    // Requests BLOCK_SIZE rows beginning at start, which are mapped into one page of table rows.
    List list1 = list.getList(start, BLOCK_SIZE);       
    DataObject[] dp = getMappedList(list.getAppsName(), list1, rc);
    if (DEBUG)
        Logger.println("Out: " + clNm + "." + methodName, 0);
    
    return dp;
  }

  /**
   * Use the ArrayList of RunawayListProcess Objects
   * To create and array of Dictionary Data
   * @param appsName
   * @param al
   * @return the table rows
   */
  private static DataObject[] getMappedList(String appsName, List al, RenderingContext rc)
  {
    String methodName = "getMappedList";

    if (DEBUG)
        Logger.println("In: " + clNm + "." + methodName, 0);
    
    BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    int size = al.size();
    DataObject[] arr = new DataObject[size];
    
    for (int ii = 0;ii < size;ii++)
    {
      RunawayProcess proc = (RunawayProcess)al.get(ii);
        
      String port = proc.getPort();
      // A leading "A" is removed from the port, so "A9001" is shown as "9001".
      if (port.startsWith("A"))
        port = port.substring(1);
         
      ArrayMap amap = new ArrayMap(MAP_COUNT);
      amap.put(T_NODE, proc.getNode());
      amap.put(T_CPUUSAGE, proc.getCpuUsage());
      amap.put(T_DURATION, proc.getDuration());
      amap.put(T_USER, proc.getUsername());
      amap.put(T_IPADDRESS, proc.getIpAddress());
      amap.put(T_PORT, port);
      // The pid and memory usage are wrapped as Integer objects, while the other values go in as
      // returned by the process object.
      amap.put(T_PID, new Integer(proc.getProcessId()));
      amap.put(T_MEMUSAGE, new Integer(proc.getMemoryUsage()));
      ArrayMap transMap = new ArrayMap(2, 2);
      transMap.put("target", appsName);
      // The row key is built only from the target, so every row of one list gets the same key
      // value.
      amap.put("key", toStringForRowKey(ctx, transMap));
            
      arr[ii] = new DictionaryData(amap);
    }
    if (DEBUG)
        Logger.println("Out: " + clNm + "." + methodName, 0);
    
    return arr;
  }     
}
