package oracle.apps.fnd.oam.servlet.ui.handlers.request;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import oracle.apps.fnd.oam.bobj.requests.diagnostics.ReqGenDiag;
import oracle.apps.fnd.oam.bobj.requests.views.RequestListWrapper;
import oracle.apps.fnd.oam.bobj.requests.views.RequestView;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;

public class CpRequestHandler extends OAMHandler
{
  //session keys telling the confirmation page/handler which operation
  //(Hold/Cancel/Remove Hold) the user requested on a Request
  static String REQUEST_OPERATION_FLAG_KEY =
      packageName + "requestOperation";

  static String REQUEST_OPERATION_MESSAGE_KEY =
      packageName + "requestOperationMessage";

  static String REQUEST_OPERATION_ID_KEY =
      packageName + "requestOperationId";
  
  static String REQUEST_OPERATION_SHORT_NAME_KEY =
      packageName + "requestOperationShortName";
  
  static String REQUEST_OPERATION_TYPE_KEY =
      packageName + "requestOperationType";
  
  static String  _hold_operation = "1";
  
  static String _cancel_operation = "2";
  
  static String _remove_hold_operation = "3";

  
  static String ADVANCED_REQUEST_TABLE = "advancedRequestTable";
  static String COMPLETED_REQUEST_TABLE = "completedRequestTable";
  static String DIAGNOSTIC_REQUEST_TABLE = "reqDiag";
  static String INACTIVE_REQUEST_TABLE = "inactiveRequestTable";
  static String PENDING_REQUEST_TABLE = "pendingRequestTable";
  static String RUNNING_REQUEST_TABLE = "runningRequestTable";
  static String TOP_RUNNING_REQUEST_TABLE = "topRunningRequestTable";
  
  
  static String SHOW_RESULT = "showResult";


  /**
   * Maps a table id to the request type codes used across this handler: inactive 0, pending 1,
   * running 2, completed 3, diagnostic 4, advanced 5, top running 6. Returns -1 for unknown ids.
   * source must not be null; the overload below checks for that.
   */
  static int getRequestType(String source)
  {
    int requestType = -1;

    if(source.equals(PENDING_REQUEST_TABLE))
      requestType = 1;

    if(source.equals(INACTIVE_REQUEST_TABLE))
      requestType = 0;

    if(source.equals(RUNNING_REQUEST_TABLE))
      requestType = 2;

    if(source.equals(TOP_RUNNING_REQUEST_TABLE))
      requestType = 6;

    if(source.equals(COMPLETED_REQUEST_TABLE))
      requestType = 3;

    if(source.equals(ADVANCED_REQUEST_TABLE))
      requestType = 5;
    
    if(source.equals(DIAGNOSTIC_REQUEST_TABLE))
      requestType = 4;

    return requestType;
  }


  static int getRequestType(BajaContext ctx, Page oPage)
  {
    String source = getDecodedPageProperty(ctx, oPage, "source");

    if(source !=null)
      return getRequestType(source);

    return -1;
  }

  static String getRequestId(BajaContext ctx, Page oPage)
  {
    return getDecodedPageProperty(ctx, oPage, "requestId");
  }


  static String getRequestShortName(BajaContext ctx, Page oPage)
  {
    return getDecodedPageProperty(ctx, oPage, "shortName");
  }


  public static EventResult sort(BajaContext ctx,
                                  Page oPage,
                                  PageEvent oEvent)
    throws Throwable
  {
    int curSortCol       = -1;
    String sortCondition = null;
    int requestType = -1;
    int refreshRate = 0;
    String refreshRateStr = null;
    Enumeration paramNames = null;

    try
    {
      paramNames = oEvent.getParameterNames();
      String param = null;

      String nextParam = null;

      // Parameter names are matched by substring, so any name containing "source", "value" or
      // "state" counts, and the last match wins. A non-numeric "value" throws inside the try,
      // which skips the sort but still returns below.
      while(paramNames.hasMoreElements())
      {
        nextParam = (String)paramNames.nextElement();

        if(nextParam.indexOf("source") >=0)
        {
          param = oEvent.getParameter(nextParam);
          if(param !=null)
            requestType = getRequestType(param);
        }
        if(nextParam.indexOf("value") >=0)
        {
          param = oEvent.getParameter(nextParam);
          if(param !=null)
            curSortCol = Integer.parseInt(param);
        }
        if(nextParam.indexOf("state") >=0)
        {
          sortCondition = oEvent.getParameter(nextParam);
        }

      } //end while

      // Anything other than exactly "ascending" or "descending", including a missing state, sorts
      // ascending.
      if(sortCondition != null)
      {
        if(sortCondition.equals("ascending") || sortCondition.equals("descending"))
          doSort(ctx, oPage, requestType, curSortCol, sortCondition);
       else
         doSort(ctx, oPage, requestType, curSortCol, "ascending" );
      }
      else
        doSort(ctx, oPage, requestType, curSortCol, "ascending");


    }
    catch (Exception e)
    {
      Logger.println(e, 3);
    }

    // This runs even when the sort failed, so the user always gets the table's destination for the
    // type that was parsed.
    return CpRequestHandler.getDestinationWithAnchorForTable(ctx,
                                oPage,
                                requestType);

  }



  /**
   * Gives a result only for types 1, 2, 3, 5 and 6, whose list label is in the header table. Types
   * 0 and 4, and -1, return null.
   */
  private static EventResult getDestinationWithAnchorForTable(BajaContext ctx,
                                Page oPage, int requestType)
  {
    Hashtable hout = getHeader(ctx, oPage);
    String anchor = null;
    String destination = null;
    switch (requestType)
    {
    case 1:
      destination = (String) hout.get("pendingList");
      break;

    case 0:
      break;

    case 2:
     destination = (String) hout.get("runningList");
     break;

    case 6:
     destination = (String) hout.get("topRunningList");
     break;

    case 3:
     destination = (String) hout.get("completedList");
     break;

    case 5:
     destination = (String) hout.get("results");
     break;

    default:
      break;
    }

    // SHOW_RESULT has to be set before the URL is encoded, or the encoded page would not carry it.
    oPage.setProperty(SHOW_RESULT, "false");
    ctx.getPageEncoder().encodePageURL(oPage);

    if(destination != null)
      return (new EventResult(oPage));
    else
      return null;
  }




  /**
   * Builds the translated headers and list labels keyed by table. Each pattern gets target as {0}
   * unless noted. Single quotes in a translated label act as MessageFormat escapes.
   */
  private static Hashtable getHeader (BajaContext ctx, Page oPage)
  {
    Hashtable hout = new Hashtable();
    boolean useAnchor = true;
    String target = getDecodedPageProperty(ctx, oPage, "target");
    String stat = getDecodedPageProperty(ctx, oPage, "stat");
    String topic = getDecodedPageProperty(ctx, oPage, "topic");

    //Params for PendingRequestsHeader: String appsName
    hout.put("pendingRequests",
             MessageFormat.format(getTranslatedLabel(ctx, "PENDING_REQUESTS_HEADER"),
             target));

    //RunningRequestsHeader 1: appsName
    hout.put("runningRequests",
             MessageFormat.format(getTranslatedLabel(ctx, "RUNNING_REQUESTS_HEADER"),
             target));

    //TopRunningRequestsHeader 1: appsName
    String loadHeader = "TOP_RUNNING_REQUESTS_HEADER";
    // stat is compared case-insensitively. A null, empty or unmatched value keeps the default
    // header.
    if(stat != null && !stat.equals(""))
    {
      if(stat.equalsIgnoreCase(RequestListWrapper.LR_VALUE))
        loadHeader = "LR_TOP_RUNNING_REQUESTS_HEADER";

      if(stat.equalsIgnoreCase(RequestListWrapper.PR_VALUE))
        loadHeader = "PR_TOP_RUNNING_REQUESTS_HEADER";

      if(stat.equalsIgnoreCase(RequestListWrapper.CPU_VALUE))
        loadHeader = "CPU_TOP_RUNNING_REQUESTS_HEADER";

      if(stat.equalsIgnoreCase(RequestListWrapper.PGA_VALUE))
        loadHeader = "PGA_TOP_RUNNING_REQUESTS_HEADER";

      if(stat.equalsIgnoreCase(RequestListWrapper.UGA_VALUE))
        loadHeader = "UGA_TOP_RUNNING_REQUESTS_HEADER";

      if(stat.equalsIgnoreCase(RequestListWrapper.DURATION_VALUE))
        loadHeader = "LONGEST_TOP_RUNNING_REQUESTS_HEADER";

    }


    hout.put("topRunningRequests",
             MessageFormat.format(getTranslatedLabel(ctx,loadHeader),
             target));


    //PendingRequestChart 1: appsName
    String pendingListText = MessageFormat.format(getTranslatedLabel(ctx, "OVERVIEW_FOR_PENDING_REQUESTS_LIST"),
             target);
    hout.put("pendingChart", pendingListText);

    //PendingRequestList 1 : appsName
    pendingListText = MessageFormat.format(getTranslatedLabel(ctx, "PENDING_REQUESTS_LIST"),
             target);
    hout.put("pendingList", pendingListText);


    // Each anchor's name is the list label text itself, so it matches the label that is looked up
    // as the destination.
    if(useAnchor)
      hout.put("pendingListAnchor", "<A name=\"" + pendingListText + "\"></A>");
    else
      hout.put("pendingListAnchor", "");

    //RunningRequestChart 1 : appsName
    hout.put("runningChart", MessageFormat.format(getTranslatedLabel(ctx, "OVERVIEW_FOR_RUNNING_REQUESTS_LIST"),
             target));

    //RunningRequestList 1 : appsName
    String runningListText = MessageFormat.format(getTranslatedLabel(ctx, "RUNNING_REQUESTS_LIST"),
             target);
    hout.put("runningList", runningListText);

    if(useAnchor)
      hout.put("runningListAnchor", "<A name=\"" + runningListText + "\"></A>");
    else
      hout.put("runningListAnchor", "");

    //CompletedRequestChart 2 : Last Hour, appsName
    String lastHour = getTranslatedLabel(ctx, "LAST_HOUR");
    boolean s60 = true;
    // A missing s60, or "yes" in any case, keeps the "last hour" wording. Any other value, e.g.
    // "no", puts an empty string in {0}.
    String s60str = getDecodedPageProperty(ctx, oPage, "s60");
    if(s60str != null && !s60str.equalsIgnoreCase("yes"))
      s60 = false;

    if(!s60)
      lastHour = "";

    hout.put("completedChart",
             MessageFormat.format(getTranslatedLabel(ctx, "OVERVIEW_FOR_COMPLETED_REQUESTS_LIST"),
             lastHour, target));


    //CompletedRequestList 2 : lastHour, appsName
    String completedListText = MessageFormat.format(getTranslatedLabel(ctx, "COMPLETED_REQUESTS_LIST"),
             lastHour, target);
    hout.put("completedList", completedListText);

    if(useAnchor)
      hout.put("completedListAnchor", "<A name=\"" + completedListText + "\"></A>");
    else
      hout.put("completedListAnchor", "");

    //CompletedRequestsHeader 2 : lastHour, appsname
    hout.put("completedRequests",
             MessageFormat.format(getTranslatedLabel(ctx, "COMPLETED_REQUESTS_HEADER"),
             lastHour, target));

    //InactiveRequestList 1 : appsName
    hout.put("inactiveList", MessageFormat.format(getTranslatedLabel(ctx, "INACTIVE_REQUESTS_LIST"), target));

    MessageFormat.format(getTranslatedLabel(ctx, "LABEL_ADVANCED_SEARCH_FOR_REQUESTS"), target);

    //AdvancedRequestHeader 1: appsName
    hout.put("advancedSearchCriteria", MessageFormat.format(getTranslatedLabel(ctx, "LABEL_ADVANCED_SEARCH_FOR_REQUESTS"), target));

    String resultsStr = null;
    String labelAdvancedSearchRes = getTranslatedLabel(ctx, "LABEL_ADVANCED_SEARCH_RESULTS");
    // Without a topic, plain search results get target as {0}. With a topic, topic is {0} and
    // target is {1}.
    if(topic == null)
    {
      resultsStr = MessageFormat.format(getTranslatedLabel(ctx, "LABEL_SEARCH_RESULTS"), target);
    }
    else
    { resultsStr = MessageFormat.format(labelAdvancedSearchRes, topic, target); }

    hout.put("results", resultsStr);



    if(useAnchor)
      hout.put("resultsAnchor", "<A name=\"" +  resultsStr +"\"></A>");
    else
      hout.put("resultsAnchor", "");



    return hout;
  }




  /**
   * getRequestList must return a list here, since it is used without a null check. The show list
   * is cleared before the new sort condition is set and the list refreshed. Any failure goes to
   * sort, which logs it.
   */
  private static void doSort(BajaContext ctx,
                             Page oPage,
            int requestType,
            int curSortCol,
            String sortCondition) throws Exception
  {
    String appsName = null;
    RequestListWrapper rows = null;
    try {
      appsName = getCurrentAppsName(ctx, oPage);
    } catch (Exception e)
    {
      throw e;
    }
    try
    {
      rows = getRequestList(ctx, oPage, requestType);
    }
    catch (Exception e)
    {
      throw e;
    }

    rows.clearShowList();

    try
    {
      rows.setSortCondition(requestType, curSortCol, sortCondition);

      refreshList(appsName, ctx, oPage, rows, requestType);
    }
    catch (Exception e)
    {
      throw e;
    }


  }


public static EventResult removeHoldARequest(BajaContext ctx,
                                  Page oPage,
                                  PageEvent oEvent)
    throws Throwable
  {

    // Removing a hold is gated by the same HOLD read-only key as placing one. A non-null result
    // from doDisableEvent ends the event before any session value is written.
    EventResult newResult = doDisableEvent(ctx, oPage, oEvent, getReadOnlyKey(oPage, "HOLD"));
    if (newResult != null) return(newResult);

    parsePageProperty(ctx, oPage);

    String appsName = getCurrentAppsName(ctx, oPage);
    int requestId = getRequestID(oEvent);
    String shortName = getRequestShortNameFromForm(oEvent);
    int requestType = getRequestType(oEvent);

    setRemoveHoldARequest(appsName, ctx, requestId, shortName, requestType);

    return samePageWithoutEvent(ctx, oPage);

  }
    
    /**
     * Both ids must be decimal strings, or NumberFormatException reaches the caller. After the
     * restart the list for rqstType is cleared and refreshed so the table shows the new state.
     */
    public static boolean restart(
            BajaContext ctx, Page oPage, String reqstId, String reqstTyp)
            throws Throwable
    {
        boolean result = false;  
        int rqstId = Integer.parseInt(reqstId);
        
        
        String appsName = null;
        RequestListWrapper rows = null;
        
        int rqstType = Integer.parseInt(reqstTyp);
        appsName = getCurrentAppsName(ctx, oPage);
        rows = getRequestList(ctx, oPage, rqstType);
        Connection conn = getAppsDatabaseConnection(ctx, appsName);
        result = RequestView.
                        restart(conn,
                        getCpConnectInfo(ctx, appsName).clientLocale,
                        rqstId);
        returnAppsDatabaseConnection(ctx, conn);
        rows.clearShowList();
        refreshList(appsName, ctx, oPage, rows, rqstType);
        return result;
    }  
  
  /**
   * Session keys are prefixed with appsName and ":" so an operation pending for one application
   * cannot overwrite another in the same session. The confirmation side reads these five values
   * together.
   */
  private static void setRemoveHoldARequest(String appsName, BajaContext ctx, int requestId,
                                        String shortName, int requestType)
  {

    String theOperation = _remove_hold_operation;
    String theMessage =
      MessageFormat.format(getTranslatedLabel(ctx, "MSG_REMOVE_HOLD_REQUEST"),
                           String.valueOf(requestId), shortName);

    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_FLAG_KEY,
                     theOperation);
    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_MESSAGE_KEY,
                     theMessage);
    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_TYPE_KEY,
                     String.valueOf(requestType));

    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_ID_KEY,
                     String.valueOf(requestId));

    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_SHORT_NAME_KEY,
                     String.valueOf(shortName));

  }




  private static void setHoldARequest(String appsName, BajaContext ctx, int requestId,
                                        String shortName, int requestType)
  {

    String theOperation = _hold_operation;
    String theMessage =
      MessageFormat.format(getTranslatedLabel(ctx, "MSG_HOLD_REQUEST"),
                           String.valueOf(requestId), shortName);

    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_FLAG_KEY,
                     theOperation);
    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_MESSAGE_KEY,
                     theMessage);
    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_TYPE_KEY,
                     String.valueOf(requestType));

    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_ID_KEY,
                     String.valueOf(requestId));

    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_SHORT_NAME_KEY,
                     String.valueOf(shortName));

  }


  /**
   * Runtime details are added to the message only for a request whose phase is "Running", ignoring
   * case. Any failure while reading them is logged and the plain message is still stored.
   */
  private static void setCancelARequest(String appsName,
                                        BajaContext ctx,
                                        int requestId,
                                        String shortName,
                                        int requestType)
  {

    String theOperation = _cancel_operation;
    String theMessage = MessageFormat.format(getTranslatedLabel(ctx, "MSG_CANCEL_REQUEST"),
                                String.valueOf(requestId), shortName);

    ReqGenDiag diag = new ReqGenDiag(requestId);
    
    Connection appsConn = null;
     
    try {
        appsConn = getAppsDatabaseConnection(ctx, appsName);
      
        // With no connection, the message stays without runtimes.
        if(appsConn != null){
          
          diag.retrieveDiagnostics(appsConn);
        
          String phase = diag.getDiagPhase();
          
            //a running request gets its actual and average runtimes appended
            if(phase != null && phase.equalsIgnoreCase("Running")) {

              diag.setActualRuntime(requestId, appsConn);
               
              String actualRuntime;
              actualRuntime = MessageFormat.format(getTranslatedLabel(ctx, "ACTUAL_RUNTIME_MSG"),
                    String.valueOf(diag.getAct_runtime()));

              // Each runtime text is joined with a single space so it reads as one message.
              theMessage += (" " + actualRuntime);
                
              diag.setRuntimes(requestId, appsConn);
              
              String aveRuntime;
              aveRuntime = MessageFormat.format(getTranslatedLabel(ctx, "AVE_RUNTIME_MSG"), 
                    String.valueOf(diag.getAve_runtime()));

               
              theMessage += (" " + aveRuntime);
                
             }
          returnAppsDatabaseConnection(ctx, appsConn);
        }
       
    } catch (Exception e) {
       Logger.println(e, 3);
    }   
    
    
    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_FLAG_KEY, theOperation);
    
    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_MESSAGE_KEY, theMessage);
    
    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_TYPE_KEY, String.valueOf(requestType));

    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_ID_KEY, String.valueOf(requestId));

    setSessionObject(ctx, appsName + ":" + REQUEST_OPERATION_SHORT_NAME_KEY, String.valueOf(shortName));

  }

  public static EventResult holdARequest(BajaContext ctx, Page oPage,
                                         PageEvent oEvent) throws Throwable
  {
    //this is an operation, disable it.
    EventResult newResult = doDisableEvent(ctx, oPage, oEvent, getReadOnlyKey(oPage, "HOLD"));
    if (newResult != null) return(newResult);
    
    parsePageProperty(ctx, oPage);

    String appsName = getCurrentAppsName(ctx, oPage);
    int requestId = getRequestID(oEvent);
    String shortName = getRequestShortNameFromForm(oEvent);
    int requestType = getRequestType(oEvent);
    
    // Writes the same five session values that setHoldARequest writes for a hold.
    String theMessage =
          MessageFormat.format(getTranslatedLabel(ctx, "MSG_HOLD_REQUEST"),
                               String.valueOf(requestId), shortName);
    
        setSessionObject(ctx, appsName + ":" +
                         REQUEST_OPERATION_FLAG_KEY,
                         _hold_operation);
        setSessionObject(ctx, appsName + ":" +
                         REQUEST_OPERATION_MESSAGE_KEY, theMessage);
    
        setSessionObject(ctx, appsName + ":" +
                         REQUEST_OPERATION_TYPE_KEY,
                         String.valueOf(requestType)); 
    
        setSessionObject(ctx, appsName + ":" +
                         REQUEST_OPERATION_ID_KEY,
                         String.valueOf(requestId));
        
        setSessionObject(ctx, appsName + ":" +
                         REQUEST_OPERATION_SHORT_NAME_KEY,                            
                         String.valueOf(shortName)); 

    return samePageWithoutEvent(ctx, oPage);
  }

   public static EventResult cancelARequest(BajaContext ctx,
                                            Page oPage,
                                            PageEvent oEvent) throws Throwable
   {
       //this is an operation, disable it.
       EventResult newResult = doDisableEvent(ctx, oPage, oEvent, getReadOnlyKey(oPage, "CANCEL"));
       if (newResult != null) return(newResult);


       parsePageProperty(ctx, oPage);

       String appsName = getCurrentAppsName(ctx, oPage);
       int requestId = getRequestID(oEvent);
       String shortName = getRequestShortNameFromForm(oEvent);
       int requestType = getRequestType(oEvent);

       setCancelARequest(appsName, ctx, requestId, shortName, requestType);

       return samePageWithoutEvent(ctx, oPage);
  }
  
  

 
 /**
  * Returns null when parsePageProperty fails, when no valid rid is found, and also after a hold is
  * recorded. doCancel instead returns the same page once it succeeds.
  */
 public static EventResult doHold(BajaContext ctx, Page oPage,
                                       PageEvent oEvent) throws Throwable
 {
         
    EventResult newResult = doDisableEvent(ctx, oPage, oEvent, getReadOnlyKey(oPage, "HOLD"));
    if (newResult != null) return(newResult);
    
    if (!parsePageProperty(ctx, oPage)) {
     
        return null;
    }

    String appsName = getCurrentAppsName(ctx, oPage);
    int requestId = getRequestIDfromIndex(oEvent);
    int requestType = getRequestType(oEvent);

    int rid = -1;
    String shortName = getRequestShortNameFromForm(oEvent);
      try {
        rid = getRequestIdFromForm(oEvent);
      } catch (Exception e) {
          Logger.println(e, 3);

      }
      // A failed lookup or parse leaves rid at -1, so nothing is written to the session.
      if(rid < 0 ) {
      
          return null;
      }  
             
   setHoldARequest(appsName, ctx, rid, shortName, requestType);
   
   return null;
     
}

  
  public static EventResult doCancel(BajaContext ctx, Page oPage,
                                       PageEvent oEvent) throws Throwable
 {
    
    EventResult newResult = doDisableEvent(ctx, oPage, oEvent, getReadOnlyKey(oPage, "CANCEL"));
    if (newResult != null) return(newResult);
    
     parsePageProperty(ctx, oPage);

    String appsName = getCurrentAppsName(ctx, oPage); 
    int requestId = getRequestIDfromIndex(oEvent);
    int requestType = getRequestType(oEvent);

    int rid = -1;
    String shortName = getRequestShortNameFromForm(oEvent);
      try {
        rid = getRequestIdFromForm(oEvent);
      } catch (Exception e) {
          Logger.println(e, 3);

      }
      // As in doHold, the cancel is recorded only for a rid of zero or more.
      if(rid < 0 ) {
          return null;
      } 
       
    setCancelARequest(appsName, ctx, rid, shortName, requestType);
    
    return samePageWithoutEvent(ctx, oPage);
       
}
  
  /**
   * Uses the event's request id, while doRqstMgrList reads it from the form. service_handle "ALL"
   * asks for every service instance.
   */
  public static EventResult performRqstMgrList(BajaContext ctx, Page oPage,
                                       PageEvent oEvent) throws Throwable
 {
     
     parsePageProperty(ctx, oPage);
    String appsName = getCurrentAppsName(ctx, oPage); 
    int requestId = getRequestID(oEvent);
    
    Page nextPage;   
    String destination = "SERVICE_INSTANCE";
    String parent_route = null;
    
    Hashtable hParams = new Hashtable();
    
    hParams.put("service_handle", "ALL");
    hParams.put("requestId", String.valueOf(requestId));
    hParams.put("target", appsName);
    
    nextPage = setNavRoute(ctx, oPage, destination, parent_route, hParams);
    

    
    return new EventResult(nextPage);
    
    
}
  public static EventResult performDiagnostics(BajaContext ctx, Page oPage,
                                       PageEvent oEvent) throws Throwable
 {
     
    parsePageProperty(ctx, oPage);
    String appsName = getCurrentAppsName(ctx, oPage);
    String showWaitingOnList = getDecodedPageProperty(ctx, oPage, "showWaitingOnList");
    int requestId = getRequestID(oEvent);
    int requestType = getRequestType(oEvent); 
    
    try
    {
      // Type 4 is the diagnostic table. It is refreshed before the move so the diagnostics page
      // shows current data. A failure is logged and the move still happens.
      RequestListWrapper diagList = getRequestList(ctx,oPage,4);
      
      if(diagList !=null) diagList.refresh();

    }
    catch (Exception e)
    {
      Logger.println(e, 3);
    }
    
    Page nextPage;   
    String destination = "REQUEST_DIAGNOSTICS";
    String parent_route = null;
    
    Hashtable hParams = new Hashtable();
    
    hParams.put("requestId", String.valueOf(requestId));
    hParams.put("target", appsName);
    // Completed requests (type 3) always hide the waiting-on list. Other types hide it only when
    // the page already said "false", and otherwise leave the parameter out.
    if(requestType ==3)
      hParams.put("showWaitingOnList", "false");
    else if (showWaitingOnList !=null && showWaitingOnList.equals("false"))
      hParams.put("showWaitingOnList", "false");
    
    nextPage = setNavRoute(ctx, oPage, destination, parent_route, hParams);
    

    
    return new EventResult(nextPage);
    
    
}

    public static EventResult doRqstMgrList(BajaContext ctx, Page oPage,
                                         PageEvent oEvent) throws Throwable {
      parsePageProperty(ctx, oPage);
            String appsName = getCurrentAppsName(ctx, oPage);
            int requestId = getRequestIDfromIndex(oEvent);
            int requestType = getRequestType(oEvent);
      
            int rid = -1;      
            try {
              rid = getRequestIdFromForm(oEvent);
            } catch (Exception e) {
                Logger.println(e, 3);

            }
            // No usable rid on the form means no move: the event returns null.
            if(rid < 0 ) {
                return null;
            } 
            
            Page nextPage;
            String destination = "SERVICE_INSTANCE";
            String parent_route = null;
            
            Hashtable hParams = new Hashtable();
          
            hParams.put("service_handle", "ALL");
            hParams.put("requestId", String.valueOf(rid));
            hParams.put("target", appsName);
            
            nextPage = setNavRoute(ctx, oPage, destination, parent_route, hParams);
            
            return new EventResult(nextPage);
    }
    
    /**
     * Reads the request id from the form row picked by the event's index. A parameter counts only
     * if its name contains "rid" and also the decimal index as a substring, so with index 1, names
     * containing 11 or 21 match too. When several match, the last one enumerated wins. Returns -1
     * when none match. A non-numeric value makes Integer.parseInt throw; callers catch that and
     * treat it as -1.
     */
    private static int getRequestIdFromForm(PageEvent oEvent) throws Throwable
    {
    
              int requestId = getRequestIDfromIndex(oEvent);
    
              int rid = -1;
              Enumeration itParams = oEvent.getParameterNames();
            
              String currentParamName = null, currentParamValue = null, param = null;
            
              while(itParams.hasMoreElements()) {
                currentParamName = (String)itParams.nextElement();
            
                // param and currentParamValue are not reset per name, so a value found earlier is
                // parsed again for every later name that contains "rid".
                if(currentParamName.indexOf("rid") >=0) {
                  if(currentParamName.indexOf(String.valueOf(requestId)) >= 0 ) //and is that a correct parameter
                    param = oEvent.getParameter(currentParamName);
                  if(param !=null) { //a correct parameter
                    currentParamValue = param;
                  }  
                  if(currentParamValue !=null) {
                    rid = Integer.parseInt(currentParamValue);
                  }  
                }
              } 
              return rid;
    }
    

    
    /**
     * Uses the same name rule as getRequestIdFromForm, with "shortName" in place of "rid". Returns
     * null when no name matches, and then the confirmation message and session value carry "null".
     */
    private static String getRequestShortNameFromForm(PageEvent oEvent) throws Throwable
    {
    
              int requestId = getRequestIDfromIndex(oEvent);
    
              String currentParamName = null;
              String shortName = null;
              Enumeration itParams = oEvent.getParameterNames();
            
              while(itParams.hasMoreElements()) {
                currentParamName = (String)itParams.nextElement();
            
                if(currentParamName.indexOf("shortName") >=0) {
                  if(currentParamName.indexOf(String.valueOf(requestId)) >= 0 ) //and is that a correct parameter
                    shortName = oEvent.getParameter(currentParamName);
                }
              } 
              return shortName;
    }
    

}
