/*
 * Drives the database session detail page. Event handlers respond to table paging and sorting,
 * session termination and trace changes. Data providers build the dictionaries the page renders
 * from. The two sides share state through session entries: a DatabaseSessionData object stored
 * under the key held in CURRENT_BOBJ, reload flags that only matter by being present, and a
 * message key that the handlers set and getMsgData reads and clears. Database work borrows a
 * connection from getAppsDatabaseConnection and gives it back with returnAppsDatabaseConnection,
 * either in a finally block or right after use.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.activity.DatabaseSessionData;
import oracle.apps.fnd.oam.bobj.activity.SessionWait;
import oracle.apps.fnd.oam.bobj.manager.views.FormRuntimeProc;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.srvc.common.OAMNumberFormatter;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.log.LogHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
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
 *   <B><font size="2">This class is responsible for package of ui handler methods 
 *     for Database Session Information page.</font></B><br><br>
 *   
 *  <b>Methods</b><br>
 *  <ul>
 *    <li> doGo	
 *       <ul>
 *         <li> in Param : event to process UIX table GO command to move to row for index specified   
 *       </ul>
 *    <li> doSort	
 *       <ul>
 *         <li> in Param : event to process UIX table sort command
 *       </ul>
 *    <li> doTerminate	
 *       <ul>
 *         <li> in Param : event to process UIX table terminate button command to display message to confirm 
 *         OK to terminate the session.
 *       </ul>
 *    <li> doTerminateCancel	
 *       <ul>
 *         <li> in Param : event to process UIX cancel button to cancel terminate the session.
 *       </ul>
 *    <li> doTerminateYes	
 *       <ul>
 *         <li> in Param : event to process UIX ok button to do terminate the session.
 *       </ul>
 *    <li> doApplyTrace	
 *       <ul>
 *         <li> in Param : event to apply trace option to session
 *       </ul>
 *    <li> getJSFunctions	
 *       <ul>
 *         <li> in Param : render context
 *         <li> return dictionary data containing javascripts functions defined in the page or required
 *         by the page
 *       </ul>
 *   </ul>
 *  <br>
 *  DatabaseSessionData Bobj is used here to fetch Database Session info of
 *  the selected audsid and is kept as session object.<br>
 *  Only a block of the session wait table is shown at a time. <br>
 *  <br>
 * 
 */
public class DatabaseSessionHandler extends OAMHandler 
{
    public static final String RCS_ID = "$Header: DatabaseSessionHandler.java 120.3.12020000.3 2012/11/26 20:19:32 devuser ship $";

/**
 * Looks up the trace file and node for the session named by the page's audsid and redirects to a
 * file viewer link for them. An absent or empty audsid is passed to both lookups as -1. A
 * non-numeric audsid makes parseInt throw, and the inner catch turns that into an error page. The
 * connection is returned in the inner finally on every path that opened it.
 */
public static EventResult viewTraceLog(BajaContext ctxt, Page page, PageEvent event) throws Throwable
{
    final String LV_DEBUG_CODE = "loadRedirectPage:Trace LOG";
    final String LV_METHOD_NAME = "oracle.apps.fnd.oam.handlers.activity.DatabaseSessionHandler";
    final String lContext = oamLogCntx(LV_METHOD_NAME, LV_DEBUG_CODE, ctxt);
    
    Logger.println(lContext, "In", 1);
    EventResult returns = null;
    
    // When doDisableEvent yields a result for the view trace function, that result is returned at
    // once, before any connection is taken.
    returns = doDisableEvent(ctxt, page, event, CF_VIEW_TRACE);
    if (returns != null) 
    {
        return returns;
    }
    Connection conn = null;
    try
    {
      try
      {
        String target = PageUtil.getDecodedProperty(ctxt, page, "target");
        conn = getAppsDatabaseConnection(ctxt, target);

        // The audsid stays a string for the header below and is parsed to an int only for the two
        // lookups.
        String audsid = page.getProperty(AUDSID);
        int am_id = -1; 
        if(audsid != null && !audsid.equals("")) {
          am_id = Integer.parseInt(audsid);
        }                 
        String filename=DatabaseSessionData.getFilename(conn,am_id); 
        String node=DatabaseSessionData.getNodeName(conn,am_id); 
        // The file header is built from the audsid string, so audsid 1234 gives the
        // TRACE_FILE_HEADER text followed by 1234.
        String query_url = LogHandler.getLinkForViewFile(ctxt, page,
            getTraceFileHeader(audsid,ctxt), "fnd_webfile.generic_trc",
            node, filename, target);
        returns = RedirectToDummyPage(query_url);
        
      }catch (Exception e) {
        Logger.println(e, 1);
        returns = createErrorPage(ctxt, e.getMessage());
      } finally {
        if (conn != null) returnAppsDatabaseConnection(ctxt, conn);
      }
    } catch (Throwable t) {
        // any other failure is swallowed and the result so far is returned
    }
    Logger.println(lContext, "Out", 1);
    return returns;
}

    /**
     * Records a new sort on the cached session data when the event comes from the session wait
     * table. The column index from the event's value parameter maps to a sort attribute through
     * getSortAttrib; for example, column 3 becomes attribute 3, the average wait. The start index
     * is reset to 0 so the sorted list is shown from its first block. Always returns null.
     */
    static public EventResult doSort(BajaContext ctxt, Page page, PageEvent event) throws Throwable
    {
        String source = null;

        String METHOD_NAME = "doSort";
        if(DEBUG)
          Logger.println("In:" + clNm + "." + METHOD_NAME, 0);

              source = event.getParameter("source");

              // Both flags hold "false", but the providers only test whether the entries exist, so
              // setting them spares the next render one refetch unless the cached list is empty or
              // the page is reloaded.
              setSessionObject(ctxt, RELOAD_DATA_KEY, FALSE);
              setSessionObject(ctxt, RELOAD_TABLE_KEY, FALSE);

              if (source.equals(UIX_TABLE))
              {
                // The value parameter must parse as an int; the state parameter decides the new
                // direction through reverseSortOrderB.
                int col = Integer.parseInt(event.getParameter("value"));
                boolean descending = reverseSortOrderB(event.getParameter("state"));
                int attrib = getSortAttrib(col);
                
                String appsName = page.getProperty("target");
                // When CURRENT_BOBJ is unset, the key falls back to P_BOBJ, a dot and the target,
                // and a fresh DatabaseSessionData is cached under it so the sort setting has an
                // object to live on.
                String currentBObj = (String)getSessionObject(ctxt, CURRENT_BOBJ);
                if (currentBObj == null) {
                    currentBObj = P_BOBJ + "." + appsName;
                    setSessionObject(ctxt, CURRENT_BOBJ, currentBObj);
                }
                DatabaseSessionData dbsess = (DatabaseSessionData)getSessionObject(ctxt, currentBObj);
                if (dbsess == null) {
                    dbsess = new DatabaseSessionData(appsName);
                    setSessionObject(ctxt, currentBObj, dbsess);
                }
                dbsess.setSort(attrib, descending);

                setSessionObject(ctxt, START_INDEX, String.valueOf(0));            
              }

        if(DEBUG)
          Logger.println("Out:" + clNm + "." + METHOD_NAME, 0);

        return null;    

    }

    /**
     * Moves the session wait table to the block whose start index the event carries in its value
     * parameter, storing it unparsed under START_INDEX for getSessionWaitTable to read. Events
     * from other sources only set the reload flags. Always returns null.
     */
    static public EventResult doGo(BajaContext ctxt, Page page, PageEvent event) throws Throwable
    {
        String source = null;

        String METHOD_NAME = "doGo";
        if(DEBUG)
          Logger.println("In:" + clNm + "." + METHOD_NAME, 0);

              source = event.getParameter("source");

              setSessionObject(ctxt, RELOAD_DATA_KEY, FALSE);
              setSessionObject(ctxt, RELOAD_TABLE_KEY, FALSE);

              if (source.equals(UIX_TABLE))
              {
                String value = event.getParameter("value");

                setSessionObject(ctxt, START_INDEX, value);
              }

        if(DEBUG)
          Logger.println("Out:" + clNm + "." + METHOD_NAME, 0);

        return null;    

    }

    /**
     * Asks for confirmation before a termination by storing the message key that getMsgData passes
     * to the page. The key is TERMINATE_PROC when the page's context name starts with "Form",
     * otherwise TERMINATE_DBSESS, which also covers a null name. The termination itself happens
     * only in doTerminateYes. A disabled terminate function short-circuits through doDisableEvent
     * before any state changes.
     */
    static public EventResult doTerminate(BajaContext ctxt, Page page, PageEvent event) throws Throwable
    {

        final String METHOD_NAME = "doTerminate";

        EventResult returns = null;

        returns = doDisableEvent(ctxt, page, event, CF_TERMINATE);
        if (returns != null) 
        {
            return returns;
        }

        if(DEBUG)
          Logger.println("In:" + clNm + "." + METHOD_NAME, 0);

          setSessionObject(ctxt, RELOAD_DATA_KEY, FALSE);
          setSessionObject(ctxt, RELOAD_TABLE_KEY, FALSE);

          String ctxt_name = page.getProperty(CTXT_NAME);

          if(ctxt_name != null && ctxt_name.startsWith("Form"))
               setSessionObject(ctxt, SHOW_MSG_KEY, TERMINATE_PROC);
          else setSessionObject(ctxt, SHOW_MSG_KEY, TERMINATE_DBSESS);

          new EventResult(page);

        if(DEBUG)
          Logger.println("Out:" + clNm + "." + METHOD_NAME, 0);

        return null;    

    }

    /**
     * Withdraws the confirmation by storing NOMSG as the message key, and sets both reload flags
     * so the redisplay keeps the cached data.
     */
    static public EventResult doTerminateCancel(BajaContext ctxt, Page page, PageEvent event) throws Throwable
    {
        String source = null;

        String METHOD_NAME = "doTerminateCancel";
        if(DEBUG)
          Logger.println("In:" + clNm + "." + METHOD_NAME, 0);

          setSessionObject(ctxt, RELOAD_DATA_KEY, FALSE);
          setSessionObject(ctxt, RELOAD_TABLE_KEY, FALSE);
          setSessionObject(ctxt, SHOW_MSG_KEY, NOMSG);
          new EventResult(page);

        if(DEBUG)
          Logger.println("Out:" + clNm + "." + METHOD_NAME, 0);

        return null;    

    }

    /**
     * Terminates the session held in the cached DatabaseSessionData and returns an information
     * page with the outcome, or an "error" message page if an exception escapes. Form sessions are
     * ended by queueing a delete message to each matching OAMGCS process. Other sessions go
     * through terminateAction with the session id, serial number and instance id. If no cached
     * object exists, nothing is terminated and null is returned once the connection has been given
     * back.
     */
    static public EventResult doTerminateYes(BajaContext ctxt, Page page, PageEvent event) throws Throwable
    {

        final String METHOD_NAME = "doTerminateYes";

        EventResult returns = null;

        if(DEBUG)
          Logger.println("In:" + clNm + "." + METHOD_NAME, 0);

        String target = null;
    // Two bundles are loaded: service texts for the form-process outcome and activity texts for
    // the database-session outcome.
    Locale l                     = ctxt.getLocaleContext().getLocale();
    ResourceBundle srvRB         = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", l);    
    ResourceBundle actRB         = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", l);    

Hashtable hTable      = null;   

          // The marker stays in the session until getDBSessionData next finds it with no reload
          // flag present and removes it.
          setSessionObject(ctxt, FOR_TERMINATE_YES_KEY, "terminate_yes");

          target = page.getProperty("target");

        String currentBObj = (String)getSessionObject(ctxt, CURRENT_BOBJ);
        if (currentBObj == null) {
            currentBObj = P_BOBJ + "." + target;
            setSessionObject(ctxt, CURRENT_BOBJ, currentBObj);
        }
        DatabaseSessionData dbsess = (DatabaseSessionData)getSessionObject(ctxt, currentBObj);         
        Connection conn = null;
        try
        {
              conn = getAppsDatabaseConnection(ctxt, target);
              // The connection is opened before the null check, so it is taken and returned even
              // when there is no cached session to terminate.
              if(dbsess != null)
              {
                  String terminate_msg = null;
                  String appsName = dbsess.getAppsName(); 
                  int audsid = dbsess.getAudsid();                    
         
                  // Form sessions are recognised by a context name starting with "Form", the same
                  // test doTerminate uses to choose its confirmation message.
                  if(dbsess.getCtxt_name().startsWith("Form"))
                  {
                     terminate_msg = srvRB.getString("TERMINATE_FORM_PROCESS_SUCCESS"); 
                    FormRuntimeProc frProc = new FormRuntimeProc();
                    String machine = dbsess.getMachine().trim();
                    // machineNoDomain keeps the text before the first dot, so "node1.dom" becomes
                    // "node1"; a name with no dot, or one starting with a dot, is kept whole.
                    String machineNoDomain = machine;
                    if(!JavaUtil.isNullOrEmpty(machineNoDomain) && machineNoDomain.indexOf(".") > 0)
                        machineNoDomain = machineNoDomain.substring(0, machineNoDomain.indexOf("."));
                    String process = dbsess.getProcess();
                    int processInt = -1;
                    // A process value with a colon after its first character is cut at the colon,
                    // and the machine used for the lookup switches to the trimmed terminal, so
                    // "12345:678" yields process 12345. A value without a colon is parsed whole,
                    // and any non-numeric text makes parseInt throw into the catch below.
                    if(process != null && !process.equals(""))
                    {
                        int index = process.indexOf(":");
                        if(index > 0) { process = process.substring(0, index);  machine = dbsess.getTerminal().trim(); }
                        processInt = Integer.parseInt(process);
                    }                    
                    // Each returned entry has the form pid, underscore, node; for example,
                    // "4021_node1" gives pid 4021 and node "node1".
                    Vector pidMachine = frProc.getActiveConcurrentProcessIDNode(conn, "OAMGCS", machine);
                    int pid = -1;
                    boolean queued = false;
                    for (int i = 0; i < pidMachine.size(); i++) 
                    { 
                        String pidStr = (String)pidMachine.elementAt(i); 
                       pid = Integer.parseInt(pidStr.substring(0, pidStr.indexOf("_")));
                        String node = pidStr.substring(pidStr.indexOf("_")+1);
                        // The node is compared, ignoring case, with the domain-free name of the
                        // session's own machine field, even when the lookup above used the
                        // terminal; each matching entry gets its own delete message.
                        if(node.equalsIgnoreCase(machineNoDomain)) 
                        {
                           frProc.enqueue_delMsg(conn, pid, processInt, node); 
                           queued = true;
                        }
                    } 
                    // The failure message is shown when no entry matched the session's node, so
                    // no delete message was queued.
                    if(!queued)
                        terminate_msg = srvRB.getString("TERMINATE_FORM_PROCESS_FAIL");
                  }
                  else 
                  {
                      int sid = dbsess.getSessionID();
                      int serial_num = dbsess.getSerialNum();
                      int instanceId = dbsess.getInst_id();                    
                      // terminateAction returns null on success, so a null result is replaced by
                      // the SUCCESS_TERMINATE text; otherwise its failure text is shown as it
                      // stands.
                      terminate_msg = terminateAction(ctxt, appsName, sid, serial_num, true, instanceId);
                      if(terminate_msg == null) terminate_msg = actRB.getString("SUCCESS_TERMINATE");    
                  }
                  // The information page offers one action, whose event is gotToPreviousPage.
                  ArrayMap actions = new ArrayMap();
                  actions.put(EVENT, "gotToPreviousPage");
                  hTable = new Hashtable();
                  hTable.put("target", target);
                  returns = createInformationPage(ctxt, page, terminate_msg, actions);
              }
          
      } catch (Exception e) {
            Logger.println(e, 1);
  
          ArrayList msgs = new ArrayList();
          msgs.add(e.getMessage());
          // Only the exception's message goes on the error page; the full exception goes to the
          // log.
          returns = createMessagePage(ctxt, new OAMMessages("error", msgs));          
      } finally {
          if (conn != null) returnAppsDatabaseConnection(ctxt, conn);
      }
      if(DEBUG)
          Logger.println("Out:" + clNm + "." + METHOD_NAME, 0);

      return returns;
     }

    /**
     * Applies the trace level chosen in the selectTrace parameter to the cached session, refreshes
     * the session's trace file name, and stores a success message for getMsgData. traceAction and
     * setFilename both run before either result is checked, and a trace error takes precedence
     * over a file name error; each produces an error page. With no option chosen, the message key
     * becomes NEED_TRACE_OPTION; with no cached object, nothing is applied. Otherwise it returns
     * null.
     */
    static public EventResult doApplyTrace(BajaContext ctxt, Page page, PageEvent event) throws Throwable
    {
        String source = null;

        final String METHOD_NAME = "doTraceOn";
        if(DEBUG)
          Logger.println("In:" + clNm + "." + METHOD_NAME, 0);

        EventResult returns = null;

        returns = doDisableEvent(ctxt, page, event, CF_APPLY);
        if (returns != null) 
        {
            return returns;
        }

            setSessionObject(ctxt, RELOAD_DATA_KEY, FALSE);
            setSessionObject(ctxt, RELOAD_TABLE_KEY, FALSE);

              String traceOption = event.getParameter("selectTrace");

              if(traceOption != null)
              {
                // The option must be numeric; its values match NORMAL_TRACE 1 through TRACE_OFF 5.
                int trace_option    = Integer.parseInt(traceOption);

                String appsName = page.getProperty("target");
                
                String currentBObj = (String)getSessionObject(ctxt, CURRENT_BOBJ);
                if (currentBObj == null) {
                    currentBObj = P_BOBJ + "." + appsName;
                    setSessionObject(ctxt, CURRENT_BOBJ, currentBObj);
                }
                DatabaseSessionData dbsess = (DatabaseSessionData)getSessionObject(ctxt, currentBObj);
                if (dbsess != null) 
                {                 
                    // The application name is taken from the cached object, replacing the page's
                    // target for the trace and file name calls.
                    appsName = dbsess.getAppsName();                    

                    int sid         = dbsess.getSessionID();
                    int serial_num  = dbsess.getSerialNum();

                    String filename = null;   

                    String error_msg = traceAction(ctxt, appsName, trace_option, sid, serial_num);

                    String filename_error_msg = setFilename(ctxt, appsName, dbsess);
         
                    if(error_msg != null)   
                      return createErrorPage(ctxt, error_msg);   
                    else if(filename_error_msg != null)
                      return createErrorPage(ctxt, filename_error_msg);   
                    else
                    {
                        ResourceBundle msgRB = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", ctxt.getLocaleContext().getLocale());
                        String successMsg = "";
                        // Turning tracing off reports no file. Each other recognised option
                        // appends the file name to its text, so a normal trace reads the
                        // NORMAL_TRACE_MSG text followed by the file name. An unrecognised number
                        // leaves the message empty.
                        if(trace_option == TRACE_OFF)
                            successMsg = msgRB.getString("TRACE_OFF");
                        else 
                        {
                           filename = dbsess.getFilename();                 
                            if(trace_option == NORMAL_TRACE)
                               successMsg                  = msgRB.getString("NORMAL_TRACE_MSG") + filename;
                            else if(trace_option == TRACE_BINDS)
                                successMsg                  = msgRB.getString("TRACE_BINDS_MSG") + filename;
                            else if(trace_option == TRACE_WAITS)
                                successMsg                  = msgRB.getString("TRACE_WAITS_MSG") + filename;
                            else if(trace_option == TRACE_ALL)
                                successMsg                  = msgRB.getString("TRACE_ALL_MSG") + filename;       
                        }                                            
                        // ACTION_MSG_KEY carries the text and SHOW_MSG_KEY the TRACE_SUCCESS
                        // marker; getMsgData reads and removes both.
                        setSessionObject(ctxt, ACTION_MSG_KEY, successMsg);
                        setSessionObject(ctxt, SHOW_MSG_KEY, TRACE_SUCCESS);
                        new EventResult(page);
                    }
                }
              }
              else
              {
                setSessionObject(ctxt, SHOW_MSG_KEY, NEED_TRACE_OPTION);
                new EventResult(page);
              }

        if(DEBUG)
          Logger.println("Out:" + clNm + "." + METHOD_NAME, 0);

        return null;    

    }

    /**
     * Supplies the page's view_trace_log JavaScript link, which points at the common redirect page
     * with the target and audsid as parameters. Missing values become "unknown" and "-1", so the
     * link is built on every render. The result has the form javascript:view_trace_log('...') with
     * the destination inside the quotes.
     */
    static public DataObject getJSFunctions(RenderingContext rc,
                                String id, String instanceId)
                                {
    BajaContext ctxt = BajaRenderingContext.getBajaContext(rc);

    Page page = BajaRenderingContext.getPage(rc);

    ArrayMap params = new ArrayMap();

    String target = page.getProperty("target");
    String audsid = page.getProperty(AUDSID);

    if(audsid == null)
      audsid = "-1";

    if(target == null)
      target = "unknown";

        params.put("target", target);
        params.put(AUDSID, audsid);    

        String viewTrace = PageUtil.getDestination(ctxt, "oam/common/redirectPage", params, null);
    String viewTraceURL = "javascript:view_trace_log('"+viewTrace+"')";

          DictionaryData jsFunctions = new DictionaryData();
          jsFunctions.put("view_trace_log", viewTraceURL);                                                      
          return jsFunctions;
        }

    /**
     * Hands the page the pending message key and any action text, removing both from the session
     * so each message shows on one render only. With no key, the entry is "noMsg", and any stored
     * action text is dropped rather than passed on.
     */
    static public DataObject getMsgData(RenderingContext rc,
                                String id, String instanceId)
    {
                ArrayMap dd = new ArrayMap();
                String msgKey = (String)getSessionObject(rc, SHOW_MSG_KEY);
                removeSessionObject(rc, SHOW_MSG_KEY);
                
                
                String actionMsg = (String)getSessionObject(rc,  ACTION_MSG_KEY);
                removeSessionObject(rc, ACTION_MSG_KEY);
                                
                if(msgKey != null)
                {
                    dd.put(SHOWMSG, msgKey);
                    if(actionMsg != null) dd.put("actionMsg", actionMsg);
                } 
                else dd.put(SHOWMSG, "noMsg");  
                

        return new DictionaryData(dd);
    }


    /**
     * Builds the page header from the DB_SESSION_HEADER text followed by target and audsid joined
     * by a colon, and caches it under HEADER_KEY. When either page property is missing, the cached
     * header is reused, or the NO_HEADER text if nothing is cached.
     */
    static public DataObject getHeaderData(RenderingContext rc,
                                String id, String instanceId)
                                {
    BajaContext ctxt = BajaRenderingContext.getBajaContext(rc);

    Page page = BajaRenderingContext.getPage(rc);

          ArrayMap dd = new ArrayMap();                  
          ArrayMap params = null;
          String target = page.getProperty("target");
        String audsid = page.getProperty(AUDSID);
        String header = "";

    Locale l             = ctxt.getLocaleContext().getLocale(); 
ResourceBundle actionRB      = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", l); 

               if(target != null && audsid != null)
               {                                      
                ResourceBundle lRB =  ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", ctxt.getLocaleContext().getLocale());
                String origHeader = lRB.getString("DB_SESSION_HEADER");
                Object[] messageArguments =
                  {target, audsid};
                // The bundle text becomes part of the MessageFormat pattern, so any quote or brace
                // in it is read as pattern syntax. With header text "Session ", target PROD and
                // audsid 1234, the result is "Session PROD:1234". Both arguments are strings, so
                // no number formatting applies.
                String pattern = origHeader + "{0}" + ":" + "{1}";
                MessageFormat mFormatter = new MessageFormat(pattern);
                header = mFormatter.format(messageArguments);
                setSessionObject(rc, HEADER_KEY, header);
                dd.put("header", header);     
                 
        }
        else
        {
          header = (String)getSessionObject(rc, HEADER_KEY);
          if(header == null) header = actionRB.getString("NO_HEADER");
          dd.put("header", header);                       
        }           

        return new DictionaryData(dd);
    }


//dbsess_info page event_attrib begins
static public DataObject getDBSessionData(RenderingContext pageContext,
                                                           String id, String instanceId)
{
      // Builds the detail map for the session named by the page's audsid. The cached
      // DatabaseSessionData is found or created, refreshed from the database, and its fields
      // copied under the page's keys. The "node" entry picks the region to show: okNode with data,
      // warnNode when the lookup returns -1, successNode after a termination message, and errNode
      // with errMsg on any exception.
      ArrayMap reportStatusMap = new ArrayMap(5,5);    
          Exception exception      = null;

      BajaContext ctxt = BajaRenderingContext.getBajaContext(pageContext);
      Page page = BajaRenderingContext.getPage(pageContext);

      ArrayMap params = null;

      String target = page.getProperty("target");
        String audsid = page.getProperty(AUDSID);
      String ctxt_value         = page.getProperty(CTXT_VALUE);
      String ctxt_name          = page.getProperty(CTXT_NAME);
      String username         = page.getProperty(USERNAME);
      String resp           = page.getProperty(RESP);
      String node           = null;
      int s_index         = 0;

      Connection conn         = null;
      
      boolean terminated=false;


      try
      {
            // With no target on the page, the target is taken from the text after the last dot in
            // the stored CURRENT_BOBJ key, so "...BOBJ1234.PROD" gives PROD. With no key stored,
            // the substring call throws and the catch reports errNode.
            if(target == null || target.equals(""))
                 {
                  String currentBObj = (String)getSessionObject(pageContext, CURRENT_BOBJ);

                  target = currentBObj.substring(currentBObj.lastIndexOf(".")+1);     
                  if(DEBUG) Logger.println("appsName:" + target, 0);
                 }
                 else
                 {
                     setCurrentAppsName(pageContext, target);
                      // Keys built here include the audsid, so each viewed session gets its own
                      // cached object; for example, audsid 1234 and target PROD give P_BOBJ
                      // followed by 1234.PROD.
                      String currentBObj = P_BOBJ + audsid + "." + target;
                        setSessionObject(pageContext, CURRENT_BOBJ, currentBObj);
                 }

        String currentBObj = (String)getSessionObject(pageContext, CURRENT_BOBJ);

                if (currentBObj == null) 
                        checkAppsName(target, ctxt);

        DatabaseSessionData dbsess = (DatabaseSessionData)getSessionObject(pageContext, currentBObj);

        if (dbsess == null) {
            dbsess = new DatabaseSessionData(target);
            setSessionObject(pageContext, currentBObj, dbsess);
        }

        // A non-numeric audsid throws here and ends in the error node.
        if(audsid != null) dbsess.setAudsid(Integer.parseInt(audsid));

        // Page properties arrive encoded and are decoded with PageUtil before being stored on the
        // object.
        if(ctxt_name != null) dbsess.setCtxt_name(PageUtil.decode(ctxt, ctxt_name));

        if(ctxt_value != null) dbsess.setCtxt_value(PageUtil.decode(ctxt, ctxt_value));

        if(username != null) dbsess.setUserName(PageUtil.decode(ctxt, username));

        if(resp != null) dbsess.setResponsibility(PageUtil.decode(ctxt, resp));

          // Each flag is removed when found, so it affects one render only. The reload flag is
          // checked first, so when both are set the terminate marker stays for a later render.
          int toApply = 1;
          if(getSessionObject(pageContext, RELOAD_DATA_KEY) != null)
          {
              toApply = 0;
              removeSessionObject(pageContext, RELOAD_DATA_KEY);
          }
          else if (getSessionObject(pageContext, FOR_TERMINATE_YES_KEY) != null)
          {
              removeSessionObject(pageContext, FOR_TERMINATE_YES_KEY);
          }

          // The refresh time is stamped in the user's time zone and shown as UPDATE_TIME on every
          // successful path.
          String dateNow =  geCurrentDateTimeStringInUserTZ(ctxt, page);
          dbsess.setUpdateTime(dateNow);
          s_index = 0;

          conn = getAppsDatabaseConnection(pageContext, dbsess.getAppsName());
          // A result of -1 leads to the warning or success branch below instead of the field
          // listing.
          int ok = dbsess.setSessionData(conn, dbsess.getAudsid());

          // The view trace state is looked up in the database only when the customization
          // explicitly reports the function as not disabled; a TRUE or null value keeps it "true".
          Boolean disable = (Boolean) OAMHandler.getFunctionsCustomization(pageContext, id, instanceId, new String[] {CF_VIEW_TRACE}).selectValue(pageContext, makeFunctionDisableKey(CF_VIEW_TRACE));
        String view_trace_disable = "true";
        if(Boolean.FALSE.equals(disable))
                view_trace_disable = dbsess.getView_trace_disable(conn, dbsess.getAudsid());
            Logger.println("view trace disable:" + view_trace_disable, 0);  

          boolean sameInst = DatabaseSessionData.sameInstAsOAMSession(conn, dbsess.getAudsid());
            Logger.println("This database session is connected to the same instance as the OAM session?:" + sameInst,  0);
        
        // The connection is returned here and the variable set to null, so the catch block does
        // not return it a second time.
        returnAppsDatabaseConnection(pageContext, conn);
        conn = null;
         
          reportStatusMap.put(UPDATE_TIME, dbsess.getUpdateTime());

          if(ok == -1)
          {
            // A stored success message key is consumed once; its presence turns a -1 lookup into
            // the success node instead of the FORM_NOT_EXIST warning.
            String msgKey = (String)getSessionObject(pageContext, SUCCESS_MSG_KEY);
            removeSessionObject(pageContext, SUCCESS_MSG_KEY);

            if(msgKey != null) { reportStatusMap.put("node", SUCCESS_NODE_VALUE); terminated = true; }
            else
            {
                 ResourceBundle lRB =  ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", ctxt.getLocaleContext().getLocale());

                 msgKey = lRB.getString("FORM_NOT_EXIST"); 
                 reportStatusMap.put("node", WARN_NODE_VALUE);
                 reportStatusMap.put(WARN_MSG_KEY, msgKey);      
            }
          }
          else
          {
             reportStatusMap.put("node", "okNode");  
             // Any field whose getter gives null, or -1 for the numeric ones, is shown as "Not
             // Available".
             String errorMsg = "Not Available";
             if(dbsess.getCtxt_name() != null) reportStatusMap.put(CTXT_NAME, dbsess.getCtxt_name()); 
                else reportStatusMap.put(CTXT_NAME, errorMsg); 

             if(dbsess.getCtxt_value() != null) reportStatusMap.put(CTXT_VALUE, dbsess.getCtxt_value());
                else reportStatusMap.put(CTXT_VALUE, errorMsg);

             // A user name also yields a link to the user details page that carries target and
             // user, and sets usernameRend so the page renders the name.
             if(dbsess.getUserName() != null) 
                {
                reportStatusMap.put(USERNAME, dbsess.getUserName());
                reportStatusMap.put("usernameRend", "true");

                ArrayMap apps_user_details_params = new ArrayMap(2);
                        apps_user_details_params.put("target", target);
                apps_user_details_params.put("user", dbsess.getUserName());

                        String user_details_url = getNavLinkURL(ctxt, page, USER_DETAILS_PAGE_KEY, apps_user_details_params);
                    reportStatusMap.put("user_url", user_details_url);

                }
                else reportStatusMap.put("usernameRend", "false"); //user

             if(dbsess.getResponsibility() != null) 
                { reportStatusMap.put(RESP, dbsess.getResponsibility()); reportStatusMap.put("respRend", "true"); }
                else reportStatusMap.put("respRend", "false"); // resp                                                                      

         if(dbsess.getLogonTime() != null)
                 {
                        String logon_time_UTZ = convertServerToUserTimezoneString(ctxt,dbsess.getLogonTime());
                    reportStatusMap.put(LOGON_TIME, logon_time_UTZ);
                    }
                 else reportStatusMap.put(LOGON_TIME, errorMsg);

             if(dbsess.getSessionID() != -1) reportStatusMap.put(SESSION_ID, String.valueOf(dbsess.getSessionID())); 
                else reportStatusMap.put(SESSION_ID, errorMsg);

             if(dbsess.getSerialNum() != -1) reportStatusMap.put(SERIAL_NUM, String.valueOf(dbsess.getSerialNum())); 
                else reportStatusMap.put(SERIAL_NUM, errorMsg);

             if(dbsess.getOracle_SPID() != null) reportStatusMap.put(SPID, dbsess.getOracle_SPID());
                else reportStatusMap.put(SPID, errorMsg);

             if(dbsess.getOS_PID() != -1) reportStatusMap.put(OS_PID, String.valueOf(dbsess.getOS_PID())); 
                else reportStatusMap.put(OS_PID, errorMsg);     

             if(dbsess.getUser() != null) reportStatusMap.put(USER, dbsess.getUser());
                else reportStatusMap.put(USER, errorMsg); 

             if(dbsess.getStatus() != null) reportStatusMap.put(STATUS, dbsess.getStatus());
                else reportStatusMap.put(STATUS, errorMsg); 

             // The hash is shown as given, while the SQL text link is enabled only for a hash
             // above 0; the link URL is built in either case.
             reportStatusMap.put(SQL_HASH, String.valueOf(dbsess.getSQL_hash()));

             if(dbsess.getSQL_hash() > 0) reportStatusMap.put("hash_disabled", "false"); //enable hash link
             else reportStatusMap.put("hash_disabled", "true");  

               String sql_hash_url = getSqlTextUrl(target, dbsess, ctxt, page);
             reportStatusMap.put(SQL_HASH_LINK, sql_hash_url);  

             if(dbsess.getOS_user() != null) reportStatusMap.put(OS_USER, dbsess.getOS_user());
                else reportStatusMap.put(OS_USER, errorMsg); 

             if(dbsess.getProcess() != null) reportStatusMap.put(PROCESS, dbsess.getProcess()); 
                else reportStatusMap.put(PROCESS, errorMsg);

             if(dbsess.getMachine() != null) reportStatusMap.put(MACHINE, dbsess.getMachine());
                else reportStatusMap.put(MACHINE, errorMsg); 

             if(dbsess.getTerminal() != null) reportStatusMap.put(TERMINAL, dbsess.getTerminal());
                else reportStatusMap.put(TERMINAL, errorMsg);

             if(dbsess.getModule() != null) reportStatusMap.put(MODULE, dbsess.getModule());
                else reportStatusMap.put(MODULE, errorMsg);

             if(dbsess.getAction() != null) reportStatusMap.put(ACTION, dbsess.getAction());
                else reportStatusMap.put(ACTION, errorMsg);

             if(dbsess.getModule_hash() != -1) reportStatusMap.put(MODULE_HASH, String.valueOf(dbsess.getModule_hash()));
                else reportStatusMap.put(MODULE_HASH, errorMsg); 

             if(dbsess.getProgram() != null) reportStatusMap.put(PROGRAM, dbsess.getProgram());
                else reportStatusMap.put(PROGRAM, errorMsg);

            // A session on another database instance has view trace and apply disabled, overriding
            // the lookup; a null lookup result is shown as "false", that is, enabled.
            if(!sameInst) view_trace_disable = "true"; //disable view trace

                if(view_trace_disable != null) reportStatusMap.put("view_trace_disable", view_trace_disable); 
                else reportStatusMap.put("view_trace_disable", "false");                 

            if(sameInst) reportStatusMap.put("apply_disable", "false");
            else reportStatusMap.put("apply_disable", "true");
          }                        
      }
      catch(Exception e)
      {
            Logger.println(e, 1);
            exception = e;
            // conn is non-null here only when the exception came after the connection was taken
            // but before it was returned above.
            if(conn != null)
            {
                try { returnAppsDatabaseConnection(pageContext, conn); }
                catch(Exception re) { Logger.println(re, 1); }
            }
      }
      // The error entries overwrite any node value set before the failure.
      if(exception != null)
      {
                reportStatusMap.put("node", "errNode");
                reportStatusMap.put("errMsg", exception.toString());
      }

    return new DictionaryData(reportStatusMap);
 }
 //dbsess_info page event_attrib ends



 //sqlText page event_attrib begins
static public DataObject getSqlTextData(RenderingContext pageContext,
                                                           String id, String instanceId)
{
      // Loads the SQL text for the hash on the page into a fresh DatabaseSessionData that is not
      // cached, and returns it with a header and a flag for the explain plan link. A missing or
      // non-numeric hash makes Long.parseLong throw, which is reported as errNode with the plan
      // link disabled.
      ArrayMap reportStatusMap = new ArrayMap(5,5);    
          Exception exception      = null;

      BajaContext ctxt = BajaRenderingContext.getBajaContext(pageContext);
      Page page = BajaRenderingContext.getPage(pageContext);

      ArrayMap params = null;

      String target = page.getProperty("target");
        String audsid = page.getProperty(AUDSID);
        String sql_hash         = page.getProperty(SQL_HASH);

      String node           = null;
      int s_index         = 0;

      Connection conn         = null;
      
      boolean disableExplainPlan = false;


      try
      {
            checkAppsName(target, ctxt);

            DatabaseSessionData dbsess = new DatabaseSessionData(target);

        if(audsid != null) dbsess.setAudsid(Integer.parseInt(audsid));

          int ok = 0;
          conn = getAppsDatabaseConnection(pageContext, dbsess.getAppsName());
          try {
          // The connection is returned in finally before the map is built, so the text formatting
          // below works on the loaded object only.
          ok = dbsess.setSqlText(conn, Long.parseLong(sql_hash));
          } finally {
        if (conn != null) returnAppsDatabaseConnection(pageContext, conn);
          }
         
                ResourceBundle lRB =  ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", ctxt.getLocaleContext().getLocale());

                // The header is the SQLTEXT_HEADER text followed by the hash; text "SQL " and hash
                // 98765 give "SQL 98765". The hash is passed as a string, so no digit grouping is
                // added.
                String Header_1 = lRB.getString("SQLTEXT_HEADER");
                Object[] args1 = {sql_hash};
                String pattern = Header_1 + "{0}";
                MessageFormat mFormatter = new MessageFormat(pattern);
                String hv1 = mFormatter.format(args1);
                reportStatusMap.put(SQLTEXT_HEADER, hv1);      

          // A result of -1 from setSqlText shows the FORM_NOT_EXIST warning and leaves the explain
          // plan link enabled.
          if(ok == -1)
          {
                 String msgKey = lRB.getString("FORM_NOT_EXIST"); 
                 reportStatusMap.put("node", WARN_NODE_VALUE);
                 reportStatusMap.put(WARN_MSG_KEY, msgKey);                                           
          }
          else
          {
             reportStatusMap.put("node", "okNode");  
             String errorMsg = "null";

             if(dbsess.getSqlText() != null) 
             {                     
                 String st = dbsess.getSqlText().trim();
                 reportStatusMap.put(SQLTEXT, st); 
                 // The explain plan link is disabled for text starting with BEGIN or DECLARE in
                 // any letter case, and for text with "#" after its first character; "begin x;
                 // end;" and "select a#b from t" both disable it.
                 if (st.toUpperCase().startsWith("BEGIN") || st.toUpperCase().startsWith("DECLARE")
                      || st.indexOf("#") > 0) { disableExplainPlan = true;} // disable link for BEGIN vs. DECLARE vs. "#" usages for stored proc
             }
             else 
             {                     
                 // Missing text is shown as the literal "null" and disables the link.
                 reportStatusMap.put(SQLTEXT, errorMsg); disableExplainPlan = true;
             }

          }                        
      }
      catch(Exception e)
      {

            Logger.println(e, 1);
            disableExplainPlan = true;
            exception = e;
      }

            // plan_disabled is set on every path, including the error path.
            if (disableExplainPlan)  
                 reportStatusMap.put("plan_disabled", "true");
              else  
                 reportStatusMap.put("plan_disabled", "false");

      if(exception != null)
             {
                   reportStatusMap.put("node", "errNode");
                     reportStatusMap.put("errMsg", exception.toString());
             }

    return new DictionaryData(reportStatusMap);
 }
 //sqlText page event_attrib ends


//sessionWaitTable page event_attrib begins
static public DataObject getSessionWaitTable(RenderingContext rc, String id, 
                                                   String instanceId)
      {
        // Supplies one block of the session's wait events to the table, together with its header,
        // destination and sort state, through getTableDataMap. The list is fetched from the
        // database when no reload flag was present, when the cached list is empty, or when the
        // page is reloaded, and each fetch resets the start index to 0. Otherwise the block
        // starting at the stored START_INDEX is read from the cached list.
        final String METHOD_NAME = "getSessionWaitTable";
        Logger.println("In:" + clNm  + "." + METHOD_NAME, 0);

          Exception exception = null;
          Connection conn = null;

          BajaContext ctxt = BajaRenderingContext.getBajaContext(rc);
          Page page = BajaRenderingContext.getPage(rc);
          String header = null;
          DataObject cTable = null;
          TableData cData = null;
          String tableDest = null; 

          try
          {
              String target                    = page.getProperty("target");
            String audsid = page.getProperty(AUDSID);
            int s_index                    = 0;
            int toApply = 1;


            // The flag is removed on read, so it spares one fetch only.
            if(getSessionObject(rc, RELOAD_TABLE_KEY) != null)
            {
              toApply = 0;
              removeSessionObject(rc, RELOAD_TABLE_KEY);
            }

            if(target == null || target.equals(""))
              {
                  String currentBObj = (String)getSessionObject(rc, CURRENT_BOBJ);

                  target = currentBObj.substring(currentBObj.lastIndexOf(".")+1);       
                  if(DEBUG) Logger.println("appsName:" + target, 0);
              }
              else
              {
                  String currentBObj = P_BOBJ + audsid + "." + target;
                      setSessionObject(rc, CURRENT_BOBJ, currentBObj);
              }

        String currentBObj = (String)getSessionObject(rc, CURRENT_BOBJ);

                if (currentBObj == null) 
                        checkAppsName(target, ctxt);

        DatabaseSessionData dbsess = (DatabaseSessionData)getSessionObject(rc, currentBObj);

        // A newly created object gets the audsid here; one found in the session keeps the audsid
        // it already holds.
        if (dbsess == null) {
            dbsess = new DatabaseSessionData(target);
          if(audsid != null) dbsess.setAudsid(Integer.parseInt(audsid));

            setSessionObject(rc, currentBObj, dbsess);
        }

        s_index = getSTART_INDEX(START_INDEX, ctxt);
        // An empty cache or a reloaded page forces a fetch even when a reload flag was present.
        if(dbsess.isEmpty() || isPageReloaded(rc))
            toApply=1;

        if(toApply == 1)
          {

              conn = getAppsDatabaseConnection(rc, dbsess.getAppsName());
              try {
              dbsess.retrieveList(conn, dbsess.getAudsid());
              } finally {
            if (conn != null) returnAppsDatabaseConnection(rc, conn);
              }

            // After a fetch the table always restarts at its first block, whatever block doGo
            // stored.
            setSessionObject(rc, START_INDEX, String.valueOf(0));
          }
        // START_INDEX is read again because a fetch above may have reset it.
        s_index = getSTART_INDEX(START_INDEX, ctxt);

          DataObject[] rData = null;

           ArrayList current = null;
          // getList is asked for BLOCK_SIZE rows starting at s_index; TableData receives the start
          // index and the full list size alongside those rows.
          current = dbsess.getList(s_index, BLOCK_SIZE);
            rData = getMappedList(dbsess.getAppsName(), current, rc);

            // The table destination carries the target, audsid, context and user values of the
            // cached session as page parameters.
            Hashtable defaultDest = new Hashtable();
            defaultDest.put("target", dbsess.getAppsName());
            defaultDest.put(AUDSID, String.valueOf(dbsess.getAudsid()));
            defaultDest.put(CTXT_NAME, dbsess.getCtxt_name());
            defaultDest.put(CTXT_VALUE, dbsess.getCtxt_value());
            defaultDest.put(USERNAME, dbsess.getUserName());
            defaultDest.put(RESP, dbsess.getResponsibility());

            tableDest = PageUtil.getDestination(ctxt, DBSESS_PAGE, defaultDest, null);

            cData = new TableData(rData, s_index, dbsess.size());
            cData.setBlockSize(BLOCK_SIZE);
          header = getTableHeader(dbsess.getAppsName(), ctxt);
        // The stored sort attribute maps back to a column index through getSortColumn to build the
        // sort state.
        cTable = getSortStates(getSortColumn(dbsess.getSortAttrib()),
                                      JavaUtil.sortOrder(dbsess.getSortOrder()), MAP_COUNT);
          }
          catch(Exception e)
          {
          Logger.println(e, 1);
          exception = e;
          }

        if(DEBUG)
        Logger.println("Out:" + clNm  + "." + METHOD_NAME, 0);

        return getTableDataMap(exception, header, tableDest, cData, cTable);

      }

/**
 * Packs the table results for the page. When an exception is given, the map holds only node
 * errNode and errMsg. Otherwise it holds okNode with header, tableDest, currentTable and
 * sortState.
 */
static public DictionaryData getTableDataMap(Exception exception, String header, 
                                            String tableDest, DataObject cData, DataObject cTable) throws NullPointerException 
  {
      ArrayMap reportStatusMap = new ArrayMap(4,4);
    
    if(exception != null)
    {
         reportStatusMap.put("node", "errNode");
         reportStatusMap.put("errMsg", exception.toString());
    }
    else
    {
          reportStatusMap.put("node", "okNode");
          reportStatusMap.put("header", header);
          reportStatusMap.put("tableDest", tableDest);
          reportStatusMap.put("currentTable", cData);
          reportStatusMap.put("sortState", cTable);     
    }           

    return new DictionaryData(reportStatusMap);
  }
 //sessionWaitTable page event_attrib ends



private static DataObject[] getTableRows(DatabaseSessionData dbsess, int s_index, RenderingContext rc) throws Exception
  {
      // Returns the mapped block at s_index, first fetching the wait list from the database when
      // the cache is empty or the page was reloaded. Unlike getSessionWaitTable, it leaves
      // START_INDEX unchanged.
      if(!dbsess.isEmpty() && !isPageReloaded(rc))
          return getMappedList(dbsess.getAppsName(), dbsess.getList(s_index, BLOCK_SIZE), rc);

      Connection conn = null;
      conn = getAppsDatabaseConnection(rc, dbsess.getAppsName());
      dbsess.retrieveList(conn, dbsess.getAudsid());
        returnAppsDatabaseConnection(rc, conn);

      ArrayList current = dbsess.getList(s_index, BLOCK_SIZE);
      return getMappedList(dbsess.getAppsName(), current, rc);
  }

    private static String getTableHeader(String appsName, BajaContext ctxt)
{
  // Returns the localized SESSION_WAIT_INFO text as the table header.
  ResourceBundle actionRB = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", ctxt.getLocaleContext().getLocale());
        return actionRB.getString("SESSION_WAIT_INFO");
    }

    private static String getTraceFileHeader(String appsName, BajaContext ctxt)
{
  ResourceBundle actionRB = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", ctxt.getLocaleContext().getLocale());
      
                // The argument is appended to the TRACE_FILE_HEADER text through MessageFormat, so
                // argument "1234" with header text "Trace " yields "Trace 1234".
                String origHeader = actionRB.getString("TRACE_FILE_HEADER");
                Object[] messageArguments =
                  {appsName};
                String pattern = origHeader + "{0}";
                MessageFormat mFormatter = new MessageFormat(pattern);
          return mFormatter.format(messageArguments);
        
    }

    private static int getSortColumn(int sortAttrib)
    {
      // Maps a stored sort attribute to its column index. Because D_EVENT to D_MAX_WAIT are 0 to 5
      // in the same order, each value in 0 to 5 maps to itself, and anything else gives -1.
      int sortCol = -1;

        switch(sortAttrib)
        {
          case 0:
            sortCol = D_EVENT;
            break;
          case 1:
            sortCol = D_WAIT_TIME;
            break;
          case 2:
            sortCol = D_TIMEOUTS;
            break;
          case 3:
            sortCol = D_AVE_WAIT;
            break;
          case 4:
            sortCol = D_TOTAL_WAIT;
            break;
          case 5:
            sortCol = D_MAX_WAIT;
            break;
          default:
            break;
        }       
      return sortCol;       
    }

    private static int getSortAttrib(int sortColumn)
    {
      // Inverse of getSortColumn for the table's column index; an unknown column gives -1, which
      // doSort passes to setSort as it stands.
      int sortAttrib = -1;

        switch(sortColumn)
        {
          case D_EVENT:
            sortAttrib = 0;
            break;
          case D_WAIT_TIME:
            sortAttrib = 1;
            break;
          case D_TIMEOUTS:
            sortAttrib = 2;
            break;
          case D_AVE_WAIT:
            sortAttrib = 3;
            break;
          case D_TOTAL_WAIT:
            sortAttrib = 4;
            break;
          case D_MAX_WAIT:
            sortAttrib = 5;
            break;
          default:
            break;
        }       
      return sortAttrib;      
    }

    /**
     * Turns each SessionWait into a dictionary row with the event name and five wait figures,
     * keyed by the column names. The figures use the target's number formatter. If the formatter
     * cannot be obtained, the exception is logged and plain String.valueOf text is used instead.
     * Wait time, average and maximum are wrapped as Float, and timeouts and total wait as Integer,
     * for the formatter.
     */
    private static DataObject[] getMappedList(String appsName, List sessionWaits, RenderingContext rc)
    {
        String METHOD_NAME = "getMappedList";
        BajaContext ctxt = BajaRenderingContext.getBajaContext(rc);
        Logger.println("In:" + clNm + "." + METHOD_NAME, 0);

      int totalSize = sessionWaits.size();
      DataObject[] rData = new DataObject[totalSize];

        SessionWait sd = null;
        ArrayMap reportAttributesMap=null;

        OAMNumberFormatter oamNf = null;
        try
        {
            oamNf = OAMHandler.getOAMNumberFormatter(ctxt, appsName);
        }
        catch (Exception e) { Logger.println("No Number formatter found",0); }

      for (int i=0; i < totalSize; i++)
      {
          sd = (SessionWait) sessionWaits.get(i);

            // MAP_COUNT 6 sizes the map for the six entries added per row.
            reportAttributesMap=new ArrayMap(MAP_COUNT);
          reportAttributesMap.put(EVENT, sd.getEventName()); 

            if(oamNf == null)
            {
              reportAttributesMap.put(WAIT_TIME, String.valueOf(sd.getWaitTime()));
              reportAttributesMap.put(TIMEOUTS,  String.valueOf(sd.getTimeouts()));
              reportAttributesMap.put(AVE_WAIT,  String.valueOf(sd.getAve_wait()));     
              reportAttributesMap.put(TOTAL_WAIT, String.valueOf(sd.getTotal_wait()));         
              reportAttributesMap.put(MAX_WAIT,  String.valueOf(sd.getMax_wait())); 
            }
            else
            {
              reportAttributesMap.put(WAIT_TIME, oamNf.format(new Float(sd.getWaitTime())));
              reportAttributesMap.put(TIMEOUTS,  oamNf.format(new Integer(sd.getTimeouts())));
              reportAttributesMap.put(AVE_WAIT,  oamNf.format(new Float(sd.getAve_wait())));
              reportAttributesMap.put(TOTAL_WAIT, oamNf.format(new Integer(sd.getTotal_wait())));
              reportAttributesMap.put(MAX_WAIT,  oamNf.format(new Float(sd.getMax_wait())));                    
            }
          rData[i] = new DictionaryData(reportAttributesMap);
      }

        if(DEBUG)
        Logger.println("Out:" + clNm + "." + METHOD_NAME, 0);

      return rData;
    }

      /**
       * Builds the navigation link to the SQL details page, carrying target, audsid and SQL hash
       * as strings.
       */
      private static String getSqlTextUrl(String appsName, DatabaseSessionData dbsess, BajaContext ctxt, Page page)
    {
      ArrayMap sql_hash_params = new ArrayMap(3);
            sql_hash_params.put("target", appsName);
            sql_hash_params.put(AUDSID, String.valueOf(dbsess.getAudsid()));
      sql_hash_params.put(SQL_HASH, String.valueOf(dbsess.getSQL_hash()));

          String sql_url = getNavLinkURL(ctxt, page, SQL_HASH_PAGE_KEY, sql_hash_params);
      if(DEBUG) Logger.println("SQL text URL:" + sql_url, 0);

      return sql_url;
    }


      /**
       * Terminates the session identified by sid, serial number and instance id through a fresh
       * DatabaseSessionData. Returns null on success, or the FAIL_TERMINATE text followed by ": "
       * and the exception. The connection is returned in finally before the catch builds the
       * message.
       */
      private static String terminateAction(BajaContext ctxt, String appsName,
                                                int sid, int serial_num, boolean terminate, int insid)
    {
          String error_msg = null;

          Connection conn = null;

          try
        {
          DatabaseSessionData dbsess = new DatabaseSessionData(appsName);

          conn = getAppsDatabaseConnection(ctxt, appsName);
          try {
          dbsess.terminateSession(conn, sid, serial_num, insid);
          } finally {
        if (conn != null) returnAppsDatabaseConnection(ctxt, conn);
          }
      }
      catch(Exception e)
      {
            ResourceBundle msgRB = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", ctxt.getLocaleContext().getLocale());
        String failMsg                  = msgRB.getString("FAIL_TERMINATE");
        error_msg = failMsg + ": " + e.toString();
      }
        return error_msg;
    }


      /**
       * Applies the trace option to the session given by sid and serial number and returns null on
       * success. On failure, the message is the option's FAIL text, then ": ", then the exception
       * text, which doApplyTrace shows on its error page.
       */
      private static String traceAction(BajaContext ctxt, String appsName,
                                                int trace_option, int sid, int serial_num)
    {
          String error_msg = null;

          Connection conn = null;

          try
      {
          DatabaseSessionData dbsess = new DatabaseSessionData(appsName);
          conn = getAppsDatabaseConnection(ctxt, appsName);
          try {
          dbsess.executeTraceOption(conn, trace_option, sid, serial_num);
          } finally {
        if (conn != null) returnAppsDatabaseConnection(ctxt, conn);
          }
      }
      catch(Exception e)
      {
            ResourceBundle msgRB = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", ctxt.getLocaleContext().getLocale());                          
        // Each recognised option has its own failure text, so a failed TRACE_OFF reports
        // FAIL_TURN_OFF.
        if(trace_option == NORMAL_TRACE)
          error_msg                 = msgRB.getString("FAIL_NORMAL_TRACE");
        else if(trace_option == TRACE_BINDS)
          error_msg                 = msgRB.getString("FAIL_TRACE_BINDS");
        else if(trace_option == TRACE_WAITS)
            error_msg                   = msgRB.getString("FAIL_TRACE_WAITS");
        else if(trace_option == TRACE_ALL)
            error_msg                   = msgRB.getString("FAIL_TRACE_ALL");
        else if(trace_option == TRACE_OFF)
            error_msg                   = msgRB.getString("FAIL_TURN_OFF");
        error_msg                 = error_msg + ": " + e.toString();
      }
        return error_msg;
       
    }

    /**
     * Refreshes the trace file name on the given object, so a later getFilename reads the new
     * value. Returns null on success, or the exception's toString on failure.
     */
    private static String setFilename(BajaContext ctxt, String appsName, DatabaseSessionData dbsess)
    {
      String error_msg = null;

          Connection conn = null;

          try
          {
            conn = getAppsDatabaseConnection(ctxt, appsName);
            try {
            dbsess.setFilename(conn);
            } finally {
          if (conn != null) returnAppsDatabaseConnection(ctxt, conn);
            }
          }
        catch(Exception e)
        {
          error_msg = e.toString();
        }
        return error_msg;
    }


    /**
     * With DEBUG true, the In and Out lines guarded by it are logged.
     */
    static private boolean DEBUG = true;

    static final private String clNm = "oracle.apps.fnd.oam.handlers.activity.DatabaseSessionHandler";

    /**
     * These session keys are prefixed with clNm; FOR_TERMINATE_YES_KEY below is stored as plain
     * "terminate_yes" instead.
     */
    static private String SHOW_MSG_KEY          = clNm + ".showMsg";
    static private String ACTION_MSG_KEY
= clNm + ".actionMsg";

    /**
     * START_INDEX holds the table's first row index as a string, written by doGo, doSort and
     * getSessionWaitTable.
     */
    static private String START_INDEX         = clNm + ".START_INDEX";
    /**
     * CURRENT_BOBJ holds the session key of the cached DatabaseSessionData, not the object itself.
     */
    static private final String CURRENT_BOBJ                                                  = clNm+".CURRENT_BOBJ";

    static private final String ATTRIBUTE_KEY                             = clNm + ".ATTRIBUTE_KEY";

    static private final String P_BOBJ                                                  = clNm+".BOBJ";

    static private final String HEADER_KEY                                        = clNm+".HEADER";

    /**
     * doSort and doGo act only on events whose source equals this table name.
     */
    static private final String UIX_TABLE = "SessionWaitTable";  

    static private final String SESSIONWAIT_TABLE = "SessionWaitTable";
    static private final String SQL_HASH_PAGE = "oam/activity/sqldetails";
    static private final String SQL_HASH_PAGE_KEY = "SQL_HASH";

    static private final String THIS_PAGE = "oam/activity/dbsess_info";  
    static private final String DBSESS_PAGE = "dbsess_info";

    static private final String SUCCESS_PAGE = "oam/activity/sessionSuccess";  
    static private final String FORMS_SESSION_PAGE = "oam/activity/forms";  

    static private final String USER_DETAILS_PAGE_KEY = "USER_DETAILS";

    /**
     * Number of wait rows shown per table block.
     */
    static private int BLOCK_SIZE                     = 5;   

    static private int MAP_COUNT = 6;

    /**
     * Column indexes of the wait table, used by getSortColumn and getSortAttrib.
     */
    static private final int D_EVENT                    = 0;   
    static private final int D_WAIT_TIME             = 1;   
  static private final int D_TIMEOUTS             = 2;   
    static private final int D_AVE_WAIT             = 3;   
    static private final int D_TOTAL_WAIT             = 4;   
  static private final int D_MAX_WAIT             = 5;   

    /**
     * Map keys for the fields of each wait table row.
     */
    static private String EVENT         = "event";
    static private String WAIT_TIME         = "wait_time";
    static private String TIMEOUTS         = "timeouts";
    static private String AVE_WAIT         = "ave_wait";
    static private String TOTAL_WAIT         = "total_wait";
    static private String MAX_WAIT         = "max_wait";

    /**
     * Keys shared by page properties and the detail map; USERNAME, RESP, CTXT_NAME, CTXT_VALUE and
     * AUDSID are also read from the page and written into the table destination.
     */
    static private String USERNAME         = "username";
    static private String RESP         = "responsibility";
    static private String LOGON_TIME         = "logon_time";
    static private String SESSION_ID         = "session_id";
    static private String SERIAL_NUM         = "serial_num";
    static private String SPID         = "oracle_spid";
    static private String OS_PID         = "os_pid";
    static private String USER         = "user";
    static private String STATUS         = "status";
           static private String SQL_HASH              = "sql_hash";
    static private String SQL_HASH_LINK              = "sql_hash_link";
    static private String OS_USER         = "os_user";
    static private String PROCESS         = "process";
    static private String MACHINE         = "machine";
    static private String TERMINAL         = "terminal";
    static private String MODULE         = "module";
    static private String ACTION         = "action";
           static private String ACTION_LINK          = "action_link";
    static private String MODULE_HASH         = "module_hash";
    static private String PROGRAM         = "program";
  static private String CTXT_NAME              = "ctxt_name";
  static private String CTXT_VALUE              = "ctxt_value";
  static private String AUDSID                    = "audsid";

    /**
     * Trace options matched against the selectTrace parameter, numbered 1 through 5.
     */
    static private int NORMAL_TRACE          = 1;
    static private int TRACE_BINDS          = 2;
    static private int TRACE_WAITS          = 3;
    static private int TRACE_ALL            = 4;
  static private int TRACE_OFF              = 5;

  /**
   * Node values and message keys that pick the region getDBSessionData shows.
   */
  static private String WARN_NODE_VALUE   = "warnNode";
  static private String WARN_MSG_KEY        = "warnMsg";
  static private String SUCCESS_NODE_VALUE   = "successNode";
  static private String SUCCESS_MSG_KEY        = "successMsg";


  /**
   * Values for the showMsg entry that getMsgData returns.
   */
  static private String SHOWMSG = "showMsg";
  static private String TERMINATE_PROC = "terminate_proc";
  static private String TERMINATE_DBSESS = "terminate_dbsess";

  /**
   * Reload flags set by the event handlers and removed by the data providers; only their presence
   * matters.
   */
  static private String RELOAD_DATA_KEY = clNm + ".reload_data";
  static private String RELOAD_TABLE_KEY = clNm + ".reload_table";
  static private String FOR_TERMINATE_YES_KEY = "terminate_yes";

  static private String FALSE = "false";

  static private String NOMSG = "noMsg";
  static private String TRACE_SUCCESS = "traceSuccess";
  static private String NEED_TRACE_OPTION = "needTraceOption";
  static private String DB_SESSIONS_FOR = "DB_SESSIONS_FOR";

  static private String SQLTEXT = "sqlText";
  static private String SQLTEXT_HEADER = "sqltext_header";

  static private String UPDATE_TIME = "updateTime";

  /**
   * Function customization keys built from lPageKey, such as "DB_SESSION.APPLY"; each is passed to
   * doDisableEvent by its handler, and the view trace key is also checked in getDBSessionData.
   */
  private static final String lPageKey = "DB_SESSION";
  private static final String CF_APPLY = lPageKey + ".APPLY";
  private static final String CF_VIEW_TRACE = lPageKey + ".VIEW_TRACE";
  private static final String CF_TERMINATE = lPageKey + ".TERMINATE";
  
  private static final String[] sCustomFunction = {CF_APPLY, CF_VIEW_TRACE, CF_TERMINATE};

  static public DataObject getFunctionsCustomization(RenderingContext pageContext, String pageKey, String instanceId)
  {
    // Reports the customization state of the three functions listed in sCustomFunction.
    return OAMHandler.getFunctionsCustomization(pageContext, pageKey, instanceId, sCustomFunction);
  }

}
