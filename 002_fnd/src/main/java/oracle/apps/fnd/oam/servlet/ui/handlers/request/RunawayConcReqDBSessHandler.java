/*
 * Serves a page that lists the database sessions of runaway concurrent requests for one target and
 * lets the user page, sort, switch to a print view and end selected sessions after a confirmation.
 * getDataTable builds what the page renders: it finds the RunawaySessionsList cached in the HTTP
 * session under P_BOBJ plus the target, reloads its rows from the apps database, turns one block
 * (or all rows) into DataObject rows and packs them with the header, sort state and message flags
 * through getTableDataMap. The event methods only change session state that the next getDataTable
 * reads: doGo stores the start index, doSort sets the list's sort and resets that index,
 * doTogglePrint flips the print flag, and doTerminate stores the chosen SIDs and serials with a
 * confirmation prompt. doTerminateYes then ends those sessions and doTerminateCancel discards
 * them, so either must come after doTerminate.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.request;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.requests.RunawaySession;
import oracle.apps.fnd.oam.bobj.requests.RunawaySessionsList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.ConcProgURLProvider;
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
 * Every member is static, so no state is kept between requests in the handler itself; all of it
 * lives in session objects under the keys below.
 */
public class RunawayConcReqDBSessHandler extends OAMHandler {

    public static final String RCS_ID="$Header: RunawayConcReqDBSessHandler.java 120.1 2005/10/11 01:52:55 devuser noship $";

    /**
     * Prefix for the session keys that follow. For example CURRENT_BOBJ becomes this string
     * followed by ".CURRENT_BOBJ", which keeps them apart from other handlers' keys.
     */
    private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handler.request.RunawayConcReqDBSessHandler";
    /**
     * Holds the pager's first row as a String. doGo and doSort write it, getTableRows resets it to
     * "0", and getDataTable reads it back through getSTART_INDEX.
     */
    private static String START_INDEX               = clNm + ".START_INDEX";
    /**
     * Holds the session key of the list last shown, so a request that carries no target reuses
     * that list.
     */
    private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
    /**
     * A list's session key is this prefix, a dot and the target; getDataTable recovers the target
     * by cutting off this prefix's length plus one character.
     */
    private static final String P_BOBJ       = clNm + ".BOBJ";
    private static final String SORT_COL     = clNm + ".SORT_COL";
    private static final String SORT_ORDER   = clNm + ".SORT_ORDER";
    /**
     * Must equal the "source" parameter of table events; doGo and doSort ignore events from any
     * other source.
     */
    private static final String UIX_TABLE        = "runawayDBSessionTable";
    /**
     * The key has no dot before the suffix and the target or apps name is appended, so each target
     * keeps its own "true"/"false" print flag.
     */
    private static final String PRINT_DATA_KEY    = clNm + "PRINT_DATA";
    private static final String SHOW_PRINT_KEY    = clNm + "SHOW_PRINT";

    /**
     * Rows per block in the normal view; the print view uses the whole list size as the block.
     */
    private static int BLOCK_SIZE                 = 25;
    /**
     * Used both as the initial capacity of each row map and as the count handed to getSortStates.
     */
    private static int MAP_COUNT = 14;

    /**
     * While true, each method logs its entry and exit at level 0.
     */
    private static boolean DEBUG = true;
    private static final String TRUE  = "true";
    private static final String FALSE = "false";
    /**
     * Middle part of the request parameter "runawayDBSessionTable:keySID:<row>" from which
     * doTerminate reads the SID of each selected row.
     */
    private static String keySID = "keySID";
    private static String BUTTON_TEXT = "button_text";

    /**
     * Keys under which getMappedList stores each row's values and link URLs for the table.
     */
    private static String T_APP_NAME = "appName";
    private static String T_REQID = "requestid";
    private static String T_REQ_URL = "request_url";
    private static String T_AUDSID = "audsid";
    private static String T_SESS_URL = "session_url";
    private static String T_PROGRAM = "program";
    private static String T_PROGRAM_URL = "program_url";
    private static String T_USER = "username";
    private static String T_USER_URL = "user_url";
    private static String T_STARTTIME = "starttime";
    private static String T_PHASE = "phase";
    private static String T_STATUS = "status";
    private static String T_SPID = "spid";
    private static String T_PID = "pid";
    private static String T_SID = "sid";

    private static final String lPageKey  = "CONC_RUNAWAY_DB_SESSION";


    /**
     * SID_KEY and SERIAL_KEY hold parallel ArrayLists built by doTerminate: position i of each
     * describes the same session, and doTerminateYes depends on that pairing.
     */
    private static String SID_KEY = clNm + "terminate_sid_value";
    private static String SERIAL_KEY = clNm + "terminate_serial_value";
    private static String WARN_MSG_KEY = clNm + "warnMsg";

    /**
     * Holds the action code, TERMINATE or NOMSG. getDataTable removes it once read, so the
     * confirmation prompt appears on one render only.
     */
    private static String SHOW_MSG_KEY = clNm +  "teminate_msg";
    private static String SHOW_MSG_CONTENT = clNm +  "msg_content";
    private static String TERMINATE = "terminate";
    private static String TERMINATE_YES = "terminate_yes";
    private static String NOMSG = "noMsg";

    /**
     * Function code handed to getFunctionsCustomization.
     */
    private static final String CF_TERMINATE = "CONC_RUNAWAY_DB_SESSION.TM";
    private static final String[] sCustomFunction = {CF_TERMINATE};

    private static final int D_REQID = 0;
    private static final int D_AUDSID = 1;
    private static final int D_PROGRAM = 2;
    private static final int D_USER = 3;
    private static final int D_STARTTIME = 4;
    private static final int D_PHASE = 5;
    private static final int D_STATUS = 6;
    private static final int D_SPID = 7;
    private static final int D_PID = 8;


    /**
     * Builds the page's data object. Any exception in the main block is caught and recorded, and
     * getTableDataMap then chooses the error node instead of the table.
     */
    public static DataObject getDataTable(RenderingContext context,
                                          String instance,
                                          String leaf) {

           String lMN = "getDataTable" ;

           if (DEBUG) Logger.println("In:" + clNm + "." +lMN, 0);

           Exception er = null;
           TableData data = null;
           DataObject dont_care = null;
           String destination = "";
           String tableHeader = "";
           String errMsg =  null;
           String buttonText = null;

           RunawaySessionsList l;

           // The page is decoded before "target" is read from it.
           BajaContext ctx = BajaRenderingContext.getBajaContext(context);
           Page page = BajaRenderingContext.getPage(context);
           Page lPage = PageUtil.getDecodedPage(ctx, page);

           String target = null;




           try {

                  target = lPage.getProperty("target");

                  String sessionKey = null;
                  // A target in the request becomes the current list key. Without one, the key
                  // remembered from an earlier request is used.
                  if (target != null && !target.equals("")) {
                      sessionKey = P_BOBJ + "." + target;
                      setSessionObject(context, CURRENT_BOBJ, sessionKey);
                  } else sessionKey = (String)getSessionObject(context, CURRENT_BOBJ);

                  // With neither a target nor a remembered key, the target is passed to
                  // checkAppsName.
                  if (sessionKey == null)
                     checkAppsName(target, ctx);




                  // On a cache miss the target is rebuilt from the key and a new list is created
                  // and cached. For example, the key P_BOBJ + ".PROD" gives back "PROD".
                  l = (RunawaySessionsList)getSessionObject(context, sessionKey);
                  if (l == null){

                     target = sessionKey.substring( (P_BOBJ).length()+1 );

                     l = new RunawaySessionsList(target);
                     setSessionObject(context, sessionKey, l);
                  }

                  // Link back to this page for the list's apps name; the table uses it as its
                  // destination for navigation and sort events.
                  Hashtable emptyParams = new Hashtable();
                  emptyParams.put("target", l.getAppsName());
                  destination = PageUtil.getDestination(ctx, lPageKey,
                                               emptyParams, null);

                  int start =  getSTART_INDEX(START_INDEX, ctx);

                  // The print flag is looked up with the list's apps name appended to
                  // PRINT_DATA_KEY.
                  String printFlag = (String) getSessionObject(
                          context,
                          PRINT_DATA_KEY + l.getAppsName());

                  boolean showall = false;
                  // In print view every row is built, starting from row 1.
                  if (printFlag != null && printFlag.equals(TRUE)) {
                     start = 1;
                     showall = true;
                  }

                  // getTableRows can reset START_INDEX to "0" (empty list, refresh or reload), so
                  // the index is read again just below before TableData is built.
                  DataObject list[] = getTableRows(l, start, showall, context);


                  tableHeader = getTableHeader(target, ctx);


                  start =  getSTART_INDEX(START_INDEX, ctx);

                  // The TableData gets the rows, the start value and the total row count; the
                  // block size decides how many the pager treats as one page.
                  TableData tb = new TableData(list, start, l.size());
                  if (printFlag != null && printFlag.equals(TRUE) )
                     tb.setBlockSize(l.size() );
                  else
                     tb.setBlockSize(BLOCK_SIZE);


                  data = tb;

                  // The list's sort column and order are turned into the state that marks the
                  // sorted column in the table header.
                  dont_care = getSortStates(getSortColumn(l.getSortColumn()),
                                            JavaUtil.sortOrder(l.getSortOrder()),
                                            MAP_COUNT);


                  // The button label names the other view: in print view it offers the table,
                  // otherwise the print view.
                  ResourceBundle rb =
                     ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                              ctx.getLocaleContext().getLocale());
                  if (showall) buttonText =
                               rb.getString("SHOW_TABLE_B");
                  else buttonText = rb.getString("SHOW_PRINT_B");


           }
           catch(Exception ex) {
                // er is set here, and that alone makes getTableDataMap pick "errNode"; fields not
                // yet assigned keep their initial values.
                Logger.println("Error in " +
                               "Instance Table " + ex.getMessage() , 3);
                Logger.print_stack_trace(ex);
                er = ex;

           }

           // Message content is removed on every render; the action code is removed only if
           // present, and a missing code becomes NOMSG, so getTableDataMap never receives null.
           String actionCode = (String)getSessionObject(context, SHOW_MSG_KEY);
           String message = (String)getSessionObject(context, SHOW_MSG_CONTENT);
           removeSessionObject(context, SHOW_MSG_CONTENT);

           if (actionCode == null) actionCode = NOMSG;
           else removeSessionObject(context, SHOW_MSG_KEY);



           DictionaryData dt = getTableDataMap(er, tableHeader, destination, buttonText, dont_care,
                                                               actionCode, message, data);
           // Stores the finished data object with OAMSupportUtil under this method's full name.
           OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.request.RunawayConcReqDBSessHandler.getDataTable", dt);
           if (DEBUG) Logger.println("Out :" + clNm + "." +lMN, 0);

           return dt;

    }

    /**
     * Passes the terminate function code along with the usual arguments to the shared
     * customization lookup.
     */
    public static DataObject getFunctionsCustomization(RenderingContext context,
                                                                 String instance,
                                                                 String leaf) {

          return OAMHandler.getFunctionsCustomization(context, instance, leaf, sCustomFunction);
    }

    /**
     * Packs the page data. Node choice, for example: er set gives "errNode"; no error with showMsg
     * "terminate" gives node "terminate" plus the prompt under "want_terminate"; "noMsg" gives
     * "okNode". showMsg must not be null when er is null.
     */
    public static DictionaryData getTableDataMap(Exception er,
                                                 String tableHeader,
                                                 String destination,
                                                 String buttonText,
                                                 DataObject dont_care,
                                                 String showMsg,
                                                 String message,
                                                 DataObject otherPanelData) throws NullPointerException {

           String lMN = "getTableDataMap" ;
           if (DEBUG) Logger.println("In:" + clNm + "." +lMN, 0);
           ArrayMap map = new ArrayMap(6,6);
           map.put("header", tableHeader);
           if (er != null) map.put("node", "errNode");
           else{
                if (showMsg.equals(TERMINATE)){
                    map.put("node", showMsg);
                    map.put("want_terminate", message);
                }else
                    map.put("node", "okNode");
           }
           map.put("tableDest", destination);
           map.put("currentTable", otherPanelData);
           map.put("sortState", dont_care);
           map.put(BUTTON_TEXT, buttonText);
           if (DEBUG) Logger.println("Out:" + clNm + "." +lMN, 0);
           return new DictionaryData(map);

    }


    //Start of Event Methods
    public static EventResult doGo(BajaContext ctx,
                                           Page page,
                                           PageEvent event) throws Throwable {


            String lMN = "doGo";
            if (DEBUG) Logger.println("In:" + clNm + "." +lMN, 0);

            // The source tells which component raised the event; only the runaway session table's
            // navigation is handled.
            String iden = event.getParameter("source");

            if ( iden.equals(UIX_TABLE) ){

                // The value is the new start row as a String, saved for the next getDataTable.
                String i = event.getParameter("value");
                setSessionObject(ctx, START_INDEX, i);

            }

            if (DEBUG) Logger.println("Out:" + clNm + "." +lMN, 0);

            return null;


    }


    /**
     * Applies a column sort to the cached list and shows the page again with the first block.
     */
    public static EventResult doSort(BajaContext ctx,
                                 Page page,
                                 PageEvent event) throws Throwable {

         String lMN = "doSort";
         if (DEBUG) Logger.println("In:" + clNm + "." +lMN, 0);

         RunawaySessionsList BOBJ = null;

         String iden = event.getParameter("source");

         int index = 0;

         if ( iden.equals(UIX_TABLE) ){

                // value is the clicked column index. The current state is passed through
                // reverseSortOrderB, and the result goes to setSort with the mapped column.
                index = Integer.parseInt(event.getParameter("value"));

                boolean oldSortOrder = reverseSortOrderB(event.getParameter("state"));

                // Indexes 0 to 8 map to themselves; any other index gives -1.
                int sortOrder = getSortAttrib(index);

                String target = page.getProperty("target");

                // Finds or creates the list the same way getDataTable does, building the key from
                // the page target when none is remembered.
                String sessionKey = (String)getSessionObject(ctx, CURRENT_BOBJ);

                if (sessionKey == null){
                    sessionKey = P_BOBJ + "." + target;
                    setSessionObject(ctx, CURRENT_BOBJ, sessionKey);
                }

                BOBJ = (RunawaySessionsList)getSessionObject(ctx, sessionKey);
                if (BOBJ == null){
                    BOBJ = new RunawaySessionsList(target);
                    setSessionObject(ctx, sessionKey, BOBJ);
                }

                RunawaySessionsList l = BOBJ;
                l.setSort(sortOrder, oldSortOrder);

                // Back to the start so the sorted list is shown from its first row.
                setSessionObject(ctx, START_INDEX, String.valueOf(0));
         }

         if (DEBUG) Logger.println("Out:" + clNm + "." +lMN, 0);

         return new EventResult(page);
    }


    /**
     * First step of ending sessions: collects the selected rows' SIDs and serial numbers and
     * stores a confirmation prompt for the next render.
     */
    public static EventResult doTerminate(BajaContext ctx,
                                          Page page,
                                          PageEvent event) throws Throwable {

           String lMN = "doTerminate";

           if (DEBUG) Logger.println("In:" + clNm + "." +lMN, 0);

           RunawaySessionsList BOBJ = null;

           String target = page.getProperty("target");

           String sessionKey = (String)getSessionObject(ctx, CURRENT_BOBJ);

           if (sessionKey == null){
                  sessionKey = P_BOBJ + "." + target;
                  setSessionObject(ctx, CURRENT_BOBJ, sessionKey);
           }

           BOBJ = (RunawaySessionsList)getSessionObject(ctx, sessionKey);
           if (BOBJ == null){
                  BOBJ = new RunawaySessionsList(target);
                  setSessionObject(ctx, sessionKey, BOBJ);
           }

           RunawaySessionsList l = BOBJ;
           Connection conn = null;
           // One connection serves the instance lookups below and is handed back once the loop is
           // done.
           conn = getAppsDatabaseConnection(ctx,  target);





           ArrayList names = new ArrayList();
           ArrayList sids = new ArrayList();
           String errName = "";

           // Only sessions on the same database instance as this connection are queued for ending.
           int thisdbinstid = l.getCurrentDBInstanceId(conn);
           int dbinstid;

           ArrayList serials = new ArrayList();
           // Indexes of the selected table rows, each used to build the name of that row's SID
           // parameter.
           ArrayList rows = getSelectedRowsIndexs(ctx, event, "runawayDBSessionTable");

           String tmp = "";
           int serial_number;
           for (int i = 0; i < rows.size(); i++) {

                 String index = (String)rows.get(i);
                 tmp = event.getParameter("runawayDBSessionTable:" + keySID + ":" + index);
                 if (tmp != null){
                      dbinstid = l.getDBInstanceIdForSID(conn, tmp);
                      if (dbinstid == thisdbinstid){
                              sids.add(tmp);
                              // The serial number comes from the cached list by SID and is boxed
                              // so that it stays aligned with sids.
                              serial_number = l.getSerialNoBySID(tmp);

                              serials.add(new Integer(serial_number));
                      }else{
                          // Sessions on another instance are appended to errName, e.g. "" then ",
                          // 123" then ", 123, 456"; an instance id of -1 is skipped without a
                          // note. Only whether errName is empty matters below.
                          if (dbinstid != -1)
                             errName += (", " + tmp);
                      }
                 }

           }

           returnAppsDatabaseConnection(ctx, conn);

           ResourceBundle rb =
                     ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",
                                              ctx.getLocaleContext().getLocale());

           String errMsg = null;
           // With no session on another instance the plain prompt is used; otherwise the alternate
           // prompt is formatted with the target as {0}.
           if ("".equals(errName)){
              errMsg = rb.getString("WANT_TERMINATE_DB_SESSION");
           }else{
                Object[] arguments = {target};
                String fix = rb.getString("WANT_TERMINATE_DB_SESSION_WITH_OTHER");
                MessageFormat format = new MessageFormat(fix);
                errMsg = format.format(arguments);
           }
           // These four values are what getDataTable and doTerminateYes read next; the TERMINATE
           // code makes getTableDataMap render the "terminate" node.
           setSessionObject(ctx, SID_KEY, sids);
           setSessionObject(ctx, SERIAL_KEY, serials);
           setSessionObject(ctx, SHOW_MSG_KEY, TERMINATE);
           setSessionObject(ctx, SHOW_MSG_CONTENT, errMsg);

           if (DEBUG) Logger.println("Out:" + clNm + "." +lMN, 0);

           new EventResult(page);
           return null;
    }


    /**
     * Drops the queued SIDs and serials and sets NOMSG, so the next render shows the plain table.
     */
    public static EventResult doTerminateCancel(BajaContext ctx,
                                                Page page,
                                                PageEvent event) throws Throwable {

           String lMN = "doTerminateCancel";
           Connection conn = null;

           if (DEBUG) Logger.println("In:" + clNm + "." +lMN, 0);

           removeSessionObject(ctx, SID_KEY);
           removeSessionObject(ctx, SERIAL_KEY);
           setSessionObject(ctx, SHOW_MSG_KEY, NOMSG);
           new EventResult(page);

           if (DEBUG) Logger.println("Out:" + clNm + "." +lMN, 0);

           new EventResult(page);
           return null;

    }


    /**
     * Flips the print flag for the page's target: null or "false" becomes "true", "true" becomes
     * "false", and any other value is left as it is.
     */
    public static EventResult doTogglePrint(BajaContext ctx,
                                            Page page,
                                            PageEvent event) throws Throwable {


        String lMN = "doTogglePrint";

        if (DEBUG) Logger.println("In:" + clNm + "." +lMN, 0);


        String target = page.getProperty("target");

        String key = PRINT_DATA_KEY + target;

        String printData = (String) getSessionObject(ctx, key);

        if (printData == null || printData.equals(FALSE) )
            setSessionObject(ctx, key, TRUE);
        else if (printData.equals(TRUE))
              setSessionObject(ctx, key, FALSE);


        EventResult retResult = new EventResult(page);

        if (DEBUG) Logger.println("Out:" + clNm + "." +lMN, 0);

        return retResult;
    }

    /**
     * Second step of ending sessions: ends each queued session and shows a message page that links
     * back to this page.
     */
    public static EventResult doTerminateYes(BajaContext ctx,
                                             Page page,
                                             PageEvent event) throws Throwable {

           String lMN = "doTerminateYes";

           if (DEBUG) Logger.println("In:" + clNm + "." +lMN, 0);
           EventResult retResult = new EventResult(page);
           Connection conn = null;
           conn = null;
           try {
                 ResourceBundle rb =
                     ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",
                                              ctx.getLocaleContext().getLocale());
                 String target = page.getProperty("target");
                 conn = getAppsDatabaseConnection(ctx,  target);

                 ArrayList sids = (ArrayList)getSessionObject(ctx, SID_KEY);
                 ArrayList serials = (ArrayList)getSessionObject(ctx, SERIAL_KEY);

                 // A new list object is built here just to carry out the terminations.
                 RunawaySessionsList l = new RunawaySessionsList(target);

                 boolean isSuccess = true;

                 String sid=null;
                 String serial=null;

                 // Walks the parallel SID and serial lists and stops at the first failure, so
                 // sessions after it are not tried; the message reports success only when every
                 // attempted one succeeded.
                 for (int i = 0; i < sids.size(); i++){
                       sid = (String)sids.get(i);

                       // The serial is converted only for a non-empty SID.
                       if (sid!=null && !"".equals(sid))
                           serial = ((Integer)serials.get(i)).toString();
                       isSuccess = l.terminateRunawaySession(conn, sid, serial);
                       if (!isSuccess) break;
                 }
                 String errMsg = null;
                 if (!isSuccess){
                         errMsg = rb.getString("TERMINATE_DB_SESSION_FAIL");
                 }else{
                         errMsg = rb.getString("TERMINATE_DB_SESSION_SUCCESS");

                 }


                 // doRefresh runs before the message page is made.
                 doRefresh(ctx, page, event);


                 returnAppsDatabaseConnection(ctx, conn);


                 // The message page links back to this same page with its current properties.
                 retResult = createMessagePage(ctx, errMsg,
                                PageUtil.getDestination(ctx, page.getName(), new ArrayMap(page.getProperties()), null));


          }catch(Exception e){
                 // Any failure is logged and its message shown on an error page in place of the
                 // result.
                 Logger.println(e, 1);
                        ArrayList errMsgs = new ArrayList();
                        errMsgs.add(e.getMessage());
                        OAMMessages messages = new OAMMessages("error", errMsgs);
                        retResult = createMessagePage(ctx, messages);
          }

          if (DEBUG) Logger.println("Out:" + clNm + "." +lMN, 0);

          return retResult;

    }


    //
    // Private
    //

  private static DataObject[] getMappedList(List list,
                                         RenderingContext context) throws Exception {

           // Turns the list's RunawaySession items into table rows, each a map of values and link
           // URLs. One database connection is used to look up program ids for the program links.
           String lMN = "getMappedList";

           if (DEBUG) Logger.println("In:" + clNm + "." +lMN, 0);

           BajaContext ctx = BajaRenderingContext.getBajaContext(context);
           Page page = BajaRenderingContext.getPage(context);
           String target = page.getProperty("target");

           Connection conn = null;
           conn = getAppsDatabaseConnection(context,  target);

           ArrayMap map = null;
           ArrayMap emptyParams = new ArrayMap(2,2);

           DataObject[] dataObjectArray = new DataObject[list.size()];

           try{
                for (int i = 0; i < list.size(); i++){
                    // A new map per row, so rows share no values.
                    map = new ArrayMap(MAP_COUNT);
                    RunawaySession session = (RunawaySession)list.get(i);
                    map.put(T_REQID, new Integer(session.getRequestId()) );
                    String action = "ADV_REQUEST_SEARCH";


                    // Link to the request search filtered on this row's request id, which goes
                    // under "a"; the remaining fixed values are passed as they stand.
                    emptyParams.put("target", target);
                    emptyParams.put("a", new Integer(session.getRequestId()).toString());
                    emptyParams.put("r", "0");
                    emptyParams.put("p", "0");
                    emptyParams.put("n", "0");
                    emptyParams.put("h", "0");
                    emptyParams.put("g", "0");
                    emptyParams.put("w", "0");
                    emptyParams.put("v", "0");
                    emptyParams.put("t", "0");
                    emptyParams.put("s60", "no");
                    emptyParams.put("showResult", "true");
                    // A null URL leaves the link out, so the row shows that value without a link.
                    String url = getNavLinkURL(ctx, page, action, emptyParams);
                    if (url!=null)
                        map.put(T_REQ_URL, url);

                    map.put(T_AUDSID, new Integer(session.getAUDSID()));
                    action = "DB_SESSION";


                    emptyParams.put("target", target);
                    emptyParams.put("audsid",  new Integer(session.getAUDSID()).toString());
                    url = getNavLinkURL(ctx, page, action, emptyParams);
                    if (url!=null)
                        map.put(T_SESS_URL, url);

                    map.put(T_PROGRAM, session.getProgram());


                    // The program link is added only when the user can reach
                    // FND_CP_CREATE_CONC_PROG, and needs both the program id and its application
                    // id for the request.
                    if (canAccessNonOAMFunction(ctx, page, "FND_CP_CREATE_CONC_PROG"))
                        map.put(T_PROGRAM_URL, ConcProgURLProvider.getCPDetailsURL(ctx, page, target,
                            RunawaySessionsList.getConcurrentProgramId(conn, session.getRequestId()),
                            RunawaySessionsList.getConcurrentProgramApplId(conn, session.getRequestId())) );

                    map.put(T_USER, session.getUsername());
                    action = "USER_DETAILS";


                    emptyParams.put("target", target);
                    emptyParams.put("user",   session.getUsername());
                    url = getNavLinkURL(ctx, page, action, emptyParams);
                    if (url!=null)
                        map.put(T_USER_URL, url);

                    map.put(T_STARTTIME, session.getStartTime());
                    map.put(T_PHASE, session.getPhase());
                    map.put(T_STATUS, session.getStatus());
                    map.put(T_SPID, session.getSPID());
                    map.put(T_PID, new Integer(session.getPID()));
                    map.put(T_SID, new Integer(session.getSID()) );

                    // The row key is built from the target alone.
                    ArrayMap emptyParamsRow = new ArrayMap(1,1);
                    emptyParamsRow.put("target", target);
                    map.put("key", toStringForRowKey(ctx, emptyParamsRow));
                    dataObjectArray[i] = (DataObject)new DictionaryData(map);
                }
                   returnAppsDatabaseConnection(context, conn);

           }catch(Exception e){

                // The error is only logged; the array is still returned, and rows not yet built
                // stay null.
                Logger.print_stack_trace(e);

           }

           if (DEBUG) Logger.println("Out : " + clNm + "." +lMN, 0);

           return dataObjectArray;



    }


    /**
     * Turns a clicked column index into the list's sort attribute, e.g. 3 gives 3 and 9 gives -1.
     */
    private static int getSortAttrib(int column){

            String lMN = "getSortAttrib";
            if (DEBUG) Logger.println("In:" + clNm + "." +lMN, 0);

            int sort = -1;

            switch(column) {
              case 0 : sort = 0; break;
              case 1 : sort = 1; break;
              case 2 : sort = 2; break;
              case 3 : sort = 3; break;
              case 4 : sort = 4; break;
              case 5 : sort = 5; break;
              case 6 : sort = 6; break;
              case 7 : sort = 7; break;
              case 8 : sort = 8; break;
            }
            if (DEBUG) Logger.println("Out:" + clNm + "." +lMN, 0);

            return sort;

     }

     /**
      * Same mapping as getSortAttrib, applied to the list's stored sort column when building the
      * header sort state.
      */
     private static int getSortColumn(int column){

             String lMN = "getSortColumn";
             if (DEBUG) Logger.println("In:" + clNm + "." +lMN, 0);
             int sort = -1;
             switch(column) {
               case 0 : sort = 0; break;
               case 1 : sort = 1; break;
               case 2 : sort = 2; break;
               case 3 : sort = 3; break;
               case 4 : sort = 4; break;
               case 5 : sort = 5; break;
               case 6 : sort = 6; break;
               case 7 : sort = 7; break;
               case 8 : sort = 8; break;
             }
             if (DEBUG) Logger.println("Out:" + clNm + "." +lMN, 0);

             return sort;
     }


    /**
     * Formats the RUNAWAY_SESSION_HEADER text with the given value as {0}; getDataTable passes the
     * target.
     */
    private static String getTableHeader(String dbsid, BajaContext ctx) {

             String lMN = "getTableHeader";
             if (DEBUG) Logger.println("Out: " + clNm + "." +lMN, 0);

             ResourceBundle rb =
                     ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",
                                              ctx.getLocaleContext().getLocale());
             String fix = "";
             Object arguments[]= { dbsid };
             fix = rb.getString("RUNAWAY_SESSION_HEADER");


             MessageFormat format = new MessageFormat(fix);
              if (DEBUG) Logger.println("In:" + clNm + "." +lMN, 0);

             return format.format(arguments);
    }

    /**
     * Reloads the list from the database on every render, then picks the rows to show. refreshPage
     * is checked before the reload, and its answer later decides a reset to the start.
     */
    private static DataObject[] getTableRows(RunawaySessionsList l,
                                             int index,
                                             boolean isShowAll,
                                             RenderingContext context) throws Exception{
           String lMN = "getTableRows";
           if (DEBUG) Logger.println("In:" + clNm + "." +lMN, 0);

           Connection conn = null;
           ArrayList list = null;

           boolean refresh = refreshPage(context, null);


           conn = getAppsDatabaseConnection(context,  l.getAppsName());

           l.reterieveList(conn);


           returnAppsDatabaseConnection(context, conn);



           // An empty list, a refresh or a reload sends the view back to the start: row 1 for this
           // render and "0" stored for later ones.
           if (l.isEmpty() || refresh || isPageReloaded(context)){
                 index = 1;
                 setSessionObject(context, START_INDEX, String.valueOf(0));
           }

           // In print view every row is built; otherwise the start index and BLOCK_SIZE go to
           // getList, e.g. (26, 25) for the second block.
           if (isShowAll)
              list = l.getList();
            else
              list = l.getList(index, BLOCK_SIZE);


           DataObject dataObjectArray[] = getMappedList(list, context);
           if (DEBUG) Logger.println("Out: " + clNm + "." +lMN, 0);

           return dataObjectArray;
    }


}
