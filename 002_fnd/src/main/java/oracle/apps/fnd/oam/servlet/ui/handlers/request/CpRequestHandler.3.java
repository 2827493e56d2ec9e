package oracle.apps.fnd.oam.servlet.ui.handlers.request;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.requests.details.ReqGeneralDetails;
import oracle.apps.fnd.oam.bobj.requests.details.ReqNotifyOption;
import oracle.apps.fnd.oam.bobj.requests.details.ReqNotifyOptionsList;
import oracle.apps.fnd.oam.bobj.requests.details.ReqPrinterInfo;
import oracle.apps.fnd.oam.bobj.requests.details.ReqPrinterInfoList;
import oracle.apps.fnd.oam.bobj.requests.details.ReqScheduleOptions;
import oracle.apps.fnd.oam.bobj.requests.details.RequestPrintOptions;
import oracle.apps.fnd.oam.bobj.requests.views.RequestView;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.ConcProgURLProvider;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class CpRequestHandler extends OAMHandler {

  // Parameters
  static String _hold_operation = "1";
  /**
   * Operation codes sent as the "operation" parameter of the hold ("1"), cancel, remove-hold and
   * restart links. The page that receives these links must read the same values.
   */
  static String _cancel_operation = "2";
  static String _remove_hold_operation = "3";
  static String _restart_operation = "5";

  // General PreDeteremined fields
  static String REQUEST_ID = "requestID";
  static String SPID = "SPID";
  static String AUDSID_LINK = "audsidLink";
  static String SHORT_NAME = "shortName";
  static String SESSION_ID = "sessionID";
  static String NAME = "name";
  static String RESPONSIBILITY = "responsibility";
  static String REQUESTOR = "requestor";
  static String ACTUAL_START_TIME_VALUE = "actualStartTimeValue";
  static String COMPLETE_AT_TIME_VALUE = "completedAtValue";
  static String TOTAL_WAIT_TIME_VALUE = "totalWaitTime";
  static String REQUESTED_START_TIME = "requestedStartTime";
  static String REQUESTED_START_TIME_VALUE = "requestedStartTimeValue";
  static String REASON = "reason";
  static String STATUS_TEXT = "statusText";
  static String PHASE_TEXT = "phaseText";
  static String PHASE = "phase";
  static String WAIT_TIME = "waitTime";
  static String DURATION = "duration";
  static String COMPLETEDDURATION_VALUE = "completedDurationValue";
  static String TOTAL_DURATION_VALUE = "totalDuration";
  static String DESCRIPTION_TEXT = "description";
  static String REPEAT_INTERVAL = "repeatInterval";
  static String LANGUAGE_VALUE = "languageValue";
  static String COMPLETIONTEXT_VALUE = "completionTextValue";
  static String SUBMITTED_TIME_VALUE = "submittedTimeValue";
  static String SCHEDULE_VALUE = "scheduleValue";
  static String NOTIFYLIST_VALUE = "notifyValue";
  static String PRINTTO_VALUE = "printToValue";
  static String PRIORITY_VALUE = "priorityValue";
  static String PRIORITY_NOT_EDITABLE = "isPriorityEditable";
  static String PARAMETERS_VALUE = "parametersValue";
  static String APPLICATION = "application";


  /**
   * Constant false, so the territory and numeric-character entries, with their fixed English
   * labels, are never added to a row.
   */
  private static boolean SHOW_NLS_COLUMNS = false;


  // Request list tables constants

  static String ADVANCED_REQUEST_TABLE = "advancedRequestTable";


  static String APPLICATION_FULL_NAME = "applicationFullName";
  static String CANCEL_OR_NOT = "cancelOrNot";

  static String COMPLETED_REQUEST_TABLE = "completedRequestTable";

  static String CPU_VALUE = "cpu";

  static String DIAGNOSTICS_OR_NOT = "diagnosticsOrNot";
  static String MESSAGE_LOG_OR_NOT = "messageLogOrNot";
  static String ENVIRONMENT_OR_NOT = "environmentOrNot";

  static String HOLD_OR_NOT = "holdOrNot";

  static String INACTIVE_REQUEST_TABLE = "inactiveRequestTable";

  static String LR_VALUE = "lr";

  static String MGR_LOG_OR_NOT = "managerLogOrNot";

  static String OUTPUT_LOG_OR_NOT = "outputLogOrNot";

  static String PARENT_BUTTON_LINK = "doParentRequest";
  static String PARENT_OR_NOT = "parentOrNot";
  static String PENDING_REQUEST_TABLE = "pendingRequestTable";
  static String PERFORM_CANCEL_BUTTON_LINK = "doCancel";
  static String PERFORM_DIAGNOSTIC_BUTTON_LINK = "doDiagnostics";
  static String PERFORM_MESSAGE_BUTTON_LINK = "doMessageLog";
  static String PERFORM_ENVIRONMENT_BUTTON_LINK = "doEnvironment";
  static String PERFORM_HOLD_BUTTON_LINK = "doHold";
  static String PERFORM_REMOVE_HOLD_BUTTON_LINK = "doRemoveHold";
  static String PERFORM_RQST_MGR_BUTTON_LINK = "doRqstMgrList";

  static String PGA_VALUE = "pga";
  static String PRIORITY_OR_NOT = "priorityOrNot";

  static String PR_VALUE = "pr";
  static String REMOVE_HOLD_OR_NOT = "removeHoldOrNot";
  static String RQST_LOG_OR_NOT = "requestLogOrNot";
  static String RQST_MGR_OR_NOT = "rqstMgrOrNot";
  static String RQST_POSITION = "position";
  static String RQST_POSITION_OR_NOT = "positionOrNot";
  static String RQST_TYPE = "requestType";
  static String RUNNING_REQUEST_TABLE = "runningRequestTable";
  static String SHOW_RESULT = "showResult";
  static String SUB_BUTTON_LINK = "doSubRequest" ;
  static String SUB_OR_NOT = "subOrNot" ;
  static String TOP_RUNNING_REQUEST_TABLE = "topRunningRequestTable";
  static String UGA_VALUE = "uga";


  static String REMOVE_RESTART_OR_NOT = "restartOrNot";

  static String PERFORM_RESTART_BUTTON_LINK = "doRestart";

  /**
   * Maps each request view of the list to a row of display values and
   * action links.
   *
   * @return the rows, or null when the list is null.
   */



  private static DataObject[] getRequestMappedList(
      ArrayList viewVector,
      RenderingContext rctx,
      int requestType,
      int dataCount, String criteria) throws Exception {

    // A null list yields null. An empty list yields an empty array.
    DataObject []mappedVect=null;


    if (viewVector==null)
      return mappedVect;

    int vectSize=viewVector.size();

    mappedVect=new DataObject[vectSize];

    Page page = BajaRenderingContext.getPage(rctx);
    BajaContext bctx = BajaRenderingContext.getBajaContext(rctx);

    Hashtable pageProps = new Hashtable();
    parsePageProperties(bctx,page, pageProps);

    // If the page properties carry "CR", its value becomes "r" in the copy that every action link
    // is built from. A missing key is not added. Remove-then-put has the same effect as a plain
    // put on a Hashtable.
    String qKey = "CR";
    if ( pageProps.get(qKey) != null ) {
      pageProps.remove(qKey);
      pageProps.put(qKey,"r");
    }

    RequestView requestView = null;
      // This key is sent as "target" in every link and selects the database connection for each
      // row.
      String currentAppsKey = getCurrentAppsName(bctx,page);

    for(int i = 0; i < vectSize;i++){
        requestView=(RequestView) viewVector.get(i);

        ArrayMap map = new ArrayMap(50);

        map.put(REQUEST_ID, String.valueOf(requestView.getRequestID()));

        map.put(NAME, requestView.getRequestName());

        // The concurrent program details link is added only for users who may access
        // FND_CP_CREATE_CONC_PROG.
        if (canAccessNonOAMFunction(bctx,page,"FND_CP_CREATE_CONC_PROG"))
            map.put("concurrentProgramDetails", ConcProgURLProvider.getCPDetailsURL(bctx, page, currentAppsKey, requestView.getConcurrentProgramId(), requestView.getProgramAppId()));

        map.put(STATUS_TEXT, requestView.getUserStatusMeaning());

        map.put(REASON, requestView.getReason());
        map.put(PHASE_TEXT, requestView.getUserPhaseMeaning());
        map.put(PHASE, requestView.getUserPhaseMeaning());
        map.put(REQUESTOR, requestView.getRequestor());
        if(SHOW_NLS_COLUMNS){
          map.put("LABEL_TERRITORY","Territory");
          map.put("NLSTerritory", requestView.getNLSTerritory());
          map.put("LABEL_NUMERIC_CHARACTERS","Numeric Characters");
          map.put("NLSNumericCharacters", requestView.getNLSNumericCharacters());
        }

        String userDetailsUrl=null;
        ArrayMap queryData = new ArrayMap(2);
        queryData.put("target", currentAppsKey);
        queryData.put("user", requestView.getRequestor());

        userDetailsUrl = getNavLinkURL(bctx,page,"USER_DETAILS",queryData);

        // user_url is left out when no navigation link resolves for USER_DETAILS.
        if ( userDetailsUrl != null ) {
          map.put("user_url",userDetailsUrl);
        }


        map.put(WAIT_TIME, requestView.getWaitTime());

        String requestStartTime = "";
        if (requestView.getRequestedStartTime() != null)
        requestStartTime = convertServerToUserTimezoneString(bctx,requestView.getRequestedStartTime());
        map.put(REQUESTED_START_TIME, requestStartTime);

        map.put(DURATION, requestView.getActualDuration());
        map.put(COMPLETEDDURATION_VALUE, requestView.getCompletedDuration());

        map.put(SESSION_ID, String.valueOf(requestView.getSessionID()));

        String requestDescription = requestView.getDescription();

        // A description that is null or only whitespace falls back to the program short name.
        if (requestDescription != null && requestDescription.trim().length() > 0)
          map.put(DESCRIPTION_TEXT, requestDescription);
        else
          map.put(DESCRIPTION_TEXT, requestView.getRequestShortName());

        // row_number is offset by dataCount so numbering runs on across pages. With dataCount 25,
        // the first row here gets "25", while numOfRow below stays "0".
        map.put("row_number", String.valueOf(i + dataCount));

        //
        // This is the button that needs to be hidden if the db session associated
        // with this request is already terminated.
        //


        //
        // Add DB Session link
        //
        String audsidLink = null;

        // Working link for DB Active audit session

        Hashtable sessionQPs = new Hashtable();
        sessionQPs.put("target",currentAppsKey);
        String reqIdStr = String.valueOf(requestView.getSessionID());
        sessionQPs.put("audsid", reqIdStr);

        sessionQPs.put("ctxt_name", "Request name");
        sessionQPs.put("ctxt_value", requestView.getRequestName());
        sessionQPs.put("username", requestView.getRequestor());
        sessionQPs.put("responsibility", requestView.getResponsibilityName());

        audsidLink = getNavLinkURL(bctx,page,"DB_SESSION",sessionQPs);

        try {
          // The session id is parsed back from its string form. Zero, a negative value, or text
          // that does not fit an int (for example 3000000000) leaves AUDSID_LINK out. The
          // exception is swallowed, so the row still renders without the link.
          int intSessId = Integer.parseInt(reqIdStr);
          if(intSessId > 0)
            map.put(AUDSID_LINK, audsidLink);
        }catch (Exception e){
        }

        map.put(SPID,requestView.getSPID());

        map.put(RESPONSIBILITY, requestView.getResponsibilityName());

        map.put(SHORT_NAME, requestView.getRequestShortName());

        if (canAccessNonOAMFunction(bctx,page,"FND_CP_CREATE_CONC_PROG"))
            map.put("concurrentProgramDetails", ConcProgURLProvider.getCPDetailsURL(bctx, page, currentAppsKey, requestView.getConcurrentProgramId(), requestView.getProgramAppId()));

        map.put(APPLICATION, requestView.getApplicationName());

        String mgrAppID= getDecodedPageProperty(bctx,page,"APP_ID");
        String mgrID = getDecodedPageProperty(bctx,page,"MGR_ID");


        // A connection is taken for each row just for the queue position and handed back right
        // after. Manager APP_ID and MGR_ID come from the page properties.
        Connection conn=getAppsDatabaseConnection(rctx,currentAppsKey);

        map.put(RQST_POSITION,String.valueOf(requestView.getRqstPosition(conn,mgrAppID,mgrID, requestView.getRequestID())));

        returnAppsDatabaseConnection(rctx,conn);

        //
        // Row number of the request within this list
        //

        map.put("numOfRow", String.valueOf(i));


        //
        // The priority is not editable for completed and running requests.
        //
        if ((requestView.getPhase().startsWith("C") ||
             requestView.getPhase().startsWith("R"))){ 
           map.put(PRIORITY_NOT_EDITABLE,"true");          
        }
        else { 
            map.put(PRIORITY_NOT_EDITABLE,"false");
        }
        map.put(PRIORITY_VALUE,String.valueOf(requestView.getPriority()));

        String requestedStartTimeValue = "";
        String completedAtTimeValue = "";
        String actualStartTimeValue = "";
        if (requestView.getRequestedStartTime() != null)
          requestedStartTimeValue = convertServerToUserTimezoneString( bctx,requestView.getRequestedStartTime());
        if (requestView.getStrCompletedDateTime() != null)
          completedAtTimeValue = convertServerToUserTimezoneString( bctx,requestView.getStrCompletedDateTime());
        if (requestView.getStrStartDate() != null)
          actualStartTimeValue = convertServerToUserTimezoneString(bctx,requestView.getStrStartDate());

        map.put(REQUESTED_START_TIME_VALUE, requestedStartTimeValue);
        map.put(COMPLETE_AT_TIME_VALUE, completedAtTimeValue);
        map.put(ACTUAL_START_TIME_VALUE, actualStartTimeValue);
        map.put(TOTAL_WAIT_TIME_VALUE, requestView.getTotalWaitTime());
        map.put(TOTAL_DURATION_VALUE, requestView.getTotalDuration());


        // top running requests
        if(requestType == 6){
          map.put(LR_VALUE, String.valueOf(requestView.getSession_LRs()));
          map.put(PR_VALUE, String.valueOf(requestView.getSession_PRs()));
          map.put(CPU_VALUE,String.valueOf(requestView.getCPU()));
          map.put(PGA_VALUE, String.valueOf(requestView.getPGA()));
          map.put(UGA_VALUE, String.valueOf(requestView.getUGA()));
        }
        map.put(REPEAT_INTERVAL, requestView.getRepeatInterval());

        String submittedTimeValue ="";
        if(requestView.getSubmittedTime() != null){
          submittedTimeValue = convertServerToUserTimezoneString( bctx,requestView.getSubmittedTime());
        }
        map.put(SUBMITTED_TIME_VALUE,submittedTimeValue);

        ReqGeneralDetails reqGenDetails = requestView.getGeneralDetails();

        ReqScheduleOptions scheduleOptions = requestView.getScheduleOptions();

        ReqNotifyOptionsList notifyOptions = requestView.getNotifyOptions();

        RequestPrintOptions printOptions = requestView.getPrintOptions();

        // Without general details, the only action a row can get is remove-hold. It is offered
        // when the status equals the translated "on hold" label and the phase equals the
        // translated "inactive" label, ignoring case. If either label is null, nothing is offered.
        if(reqGenDetails==null){
          if(requestView!=null) {
            String onHoldStr   = getTranslatedLabel(rctx,"LABEL_ON_HOLD");
            String inactiveStr = getTranslatedLabel(rctx,"INACTIVE");

            if(onHoldStr!=null && inactiveStr!=null && 
              onHoldStr.equalsIgnoreCase(requestView.getUserStatusMeaning()) && 
              inactiveStr.equalsIgnoreCase(requestView.getUserPhaseMeaning())){
              map.put(REMOVE_HOLD_OR_NOT,"REMOVEHOLD");
            }                     
          }
        }


        // All action flags and action links, from here to the log links, exist only when general
        // details are present. Rows without them have none of these keys.
        if(reqGenDetails!=null){
          map.put(LANGUAGE_VALUE,reqGenDetails.getLanguage());

          map.put(COMPLETIONTEXT_VALUE,reqGenDetails.getCompletionText());

          map.put(PARAMETERS_VALUE, reqGenDetails.getParameters());
          map.put(APPLICATION_FULL_NAME, reqGenDetails.getAppsFullName() );
          //the block of code has been written to show the links

          String requestSource = "";

          Hashtable requestHash = new Hashtable();
          requestHash.put("target",currentAppsKey);        
                    
          String _sourceId, _sourceType;

          // The request type selects the table id sent as "source" in the action links. Types 4
          // and any unlisted value get empty strings.
          switch (requestType) {
            case 0: // INACTIVE
              _sourceType = "INACTIVE_REQUEST";
              _sourceId = INACTIVE_REQUEST_TABLE;
              break;
            case 1: // PENDING
              _sourceType = "PENDING_REQUEST";
              _sourceId = PENDING_REQUEST_TABLE;
              break;
            case 2: // RUNNING
              _sourceType = "RUNNING_REQUEST";
              _sourceId = RUNNING_REQUEST_TABLE;
              break;
            case 3: // COMPLETED
              _sourceType = "COMPLETED_REQUEST";
              _sourceId = COMPLETED_REQUEST_TABLE;
              break;
            case 5: // Advanced Request Search
              _sourceType = "ADV_REQUEST_SEARCH";
              _sourceId = ADVANCED_REQUEST_TABLE;
              break;
            case 6: // TOP RUNNING REQUESTS
              _sourceType = "TOP_RUNNING_REQUEST";
              _sourceId = TOP_RUNNING_REQUEST_TABLE;
              break;
            default: // UNKNOWN
              _sourceType = "";
              _sourceId = "";
              break;
          }
          // Phase codes map as follows: C is completed, R or T is running, and P is pending. Any
          // other phase leaves RQST_TYPE as an empty string.
          String requestTypeValue=requestView.getPhase();
          if (requestTypeValue.equals("C")) {
            requestSource = "completed";
          }
          else if ((requestTypeValue.equals("R")) ||
            (requestTypeValue.equals("T"))) {
            requestSource = "running";
          } else if (requestTypeValue.equals("P")) {
            requestSource = "pending";
          }

          map.put(RQST_TYPE,requestSource);

          // Each flag below is set from one canPerform code. Apart from hold and remove-hold, each
          // always gets either the positive value or its NO value, so the page sees every key.
          if (reqGenDetails.canPerform(14)) {
            map.put(REMOVE_RESTART_OR_NOT, "RESTART");
          }else {
            map.put(REMOVE_RESTART_OR_NOT, "NORESTART");
          }

          // Hold takes precedence over remove-hold. When neither is allowed, neither key is set,
          // unlike the other flags, which always get a NO value.
          if (reqGenDetails.canPerform(0)) {
            map.put(HOLD_OR_NOT, "HOLD");
          }else{
            if (reqGenDetails.canPerform(1)) {
              map.put(REMOVE_HOLD_OR_NOT, "REMOVEHOLD");
            }
          }


          if (reqGenDetails.canPerform(11)) {
            map.put(PARENT_OR_NOT, "PARENT");
          } else {
            map.put(PARENT_OR_NOT, "NOPARENT");
          }

          if (reqGenDetails.canPerform(12)) {
            map.put(SUB_OR_NOT, "SUB");
          } else {
            map.put(SUB_OR_NOT, "NOSUB");
          }

          if (reqGenDetails.canPerform(2)) {
            map.put(CANCEL_OR_NOT, "CANCEL");
          } else {
            map.put(CANCEL_OR_NOT, "NOCANCEL");
          }

          if (reqGenDetails.canPerform(5)) {
            map.put(PRIORITY_OR_NOT, "PRIORITY");

          } else {
            map.put(PRIORITY_OR_NOT, "NOPRIORITY");
          }

          // Diagnostics needs both the request capability and access to the
          // OAM_REQUEST_DIAGNOSTICS function. Either one missing gives NODIAGNOSTICS.
          if (reqGenDetails.canPerform(3) && canAccessNonOAMFunction(bctx,page,"OAM_REQUEST_DIAGNOSTICS"))
            map.put(DIAGNOSTICS_OR_NOT, "DIAGNOSTICS");
          else
            map.put(DIAGNOSTICS_OR_NOT, "NODIAGNOSTICS");

          if (reqGenDetails.canPerform(9)) {
              map.put(RQST_MGR_OR_NOT, "RQSTMGR");
          }else {
            map.put(RQST_MGR_OR_NOT, "NORQSTMGR");
          }

          if (reqGenDetails.canPerform(10)) {
            map.put(RQST_POSITION_OR_NOT, "RQSTPOS");
          } else {
            map.put(RQST_POSITION_OR_NOT, "NORQSTPOS");
          }

          if (reqGenDetails.canPerform(4)) {
           map.put(ENVIRONMENT_OR_NOT, "ENVIRONMENT");

          } else {
            map.put(ENVIRONMENT_OR_NOT, "NOENVIRONMENT");
          }

          if (reqGenDetails.canPerform(6)) {
            map.put(MGR_LOG_OR_NOT, "MANAGERLOG");
          } else {
            map.put(MGR_LOG_OR_NOT, "NOMANAGERLOG");
          }

          if (reqGenDetails.canPerform(7)) {
            map.put(RQST_LOG_OR_NOT, "REQUESTLOG");
          } else {
            map.put(RQST_LOG_OR_NOT, "NOREQUESTLOG");
          }

          if (reqGenDetails.canPerform(8)) {
            map.put(OUTPUT_LOG_OR_NOT, "OUTPUTLOG");
          } else {
            map.put(OUTPUT_LOG_OR_NOT, "NOOUTPUTLOG");
          }

          // The message log likewise needs canPerform(13) together with access to
          // OAM_BF_SYSLOG_SEARCH.
          if ((reqGenDetails.canPerform(13)) && canAccessNonOAMFunction(bctx,page,"OAM_BF_SYSLOG_SEARCH")) {
            map.put(MESSAGE_LOG_OR_NOT, "MESSAGELOG");
          } else {
            map.put(MESSAGE_LOG_OR_NOT, "NOMESSAGELOG");
          }

          // Pending requests whose status reads "Scheduled" never get the manager link, even when
          // canPerform(9) allowed it. This must stay after the RQST_MGR_OR_NOT assignment above,
          // or that assignment would overwrite it. The compare is to the literal English word,
          // ignoring case, not to a translated label.
          if (requestTypeValue.equals("P") &&
            requestView.getUserStatusMeaning().equalsIgnoreCase("Scheduled")) {
            Logger.println("No manager should be show now ",3);
            map.put(RQST_MGR_OR_NOT, "NORQSTMGR");
          }


          //
          // Now, populate the parameter values in the action buttons
          //


          //
          // Following are the Action button links 
          //
          requestHash.put("requestId",String.valueOf(requestView.getRequestID()));    
          requestHash.put("shortName",String.valueOf(requestView.getRequestShortName()));    
          requestHash.put("source",_sourceId);    
          


          //
          // Parameters for the prepareHold hidden button
          //
          Hashtable requestHashForHold = (Hashtable)pageProps.clone();
          // Each action link starts from its own clone of pageProps, so per-row keys such as
          // requestId and operation never land in pageProps or in the next row's links.
          requestHashForHold.put("requestId",String.valueOf(requestView.getRequestID()));    
          requestHashForHold.put("shortName",String.valueOf(requestView.getRequestShortName()));    
          requestHashForHold.put("source",_sourceId);    
          requestHashForHold.put("operation",_hold_operation);    

          String buttonLink = generatePageURL(true, bctx, page.getName(), requestHashForHold, null, null);       
          map.put(PERFORM_HOLD_BUTTON_LINK, buttonLink  );



          //
          // Populate parameters for Remove Hold
          //
          Hashtable requestHashForRemoveHold = (Hashtable)pageProps.clone();
          requestHashForRemoveHold.put("requestId",String.valueOf(requestView.getRequestID()));    
          requestHashForRemoveHold.put("shortName",String.valueOf(requestView.getRequestShortName()));    
          requestHashForRemoveHold.put("source",_sourceId);    
          requestHashForRemoveHold.put("operation",_remove_hold_operation);    
          

          buttonLink = 
                   generatePageURL(true, bctx, page.getName(), requestHashForRemoveHold, null, null);
          map.put(PERFORM_REMOVE_HOLD_BUTTON_LINK,buttonLink);


          //
          // Populate the parameters for the Restart request
          //
          Hashtable requestHashForRestart = (Hashtable)pageProps.clone();
          requestHashForRestart.put("requestId",String.valueOf(requestView.getRequestID()));    
          requestHashForRestart.put("shortName",String.valueOf(requestView.getDescription()));    
          requestHashForRestart.put("source",_sourceId);    
          requestHashForRestart.put("operation",_restart_operation);    
          
          buttonLink = generatePageURL(true, bctx, page.getName(), requestHashForRestart, null, null);
          map.put(PERFORM_RESTART_BUTTON_LINK,buttonLink);


          //
          // Set parameters for prepareCancel button
          //

          Hashtable requestHashForCancel = (Hashtable)pageProps.clone();
          requestHashForCancel.put("operation",_cancel_operation);
          requestHashForCancel.put("requestId",String.valueOf(requestView.getRequestID()));
          requestHashForCancel.put("shortName",String.valueOf(requestView.getRequestShortName()));
          requestHashForCancel.put("source",_sourceId);

          buttonLink = generatePageURL(true, bctx, page.getName(), requestHashForCancel,null,null);
          map.put(PERFORM_CANCEL_BUTTON_LINK, buttonLink);

          // Now, complete the URL's for the performXXX pages

          String partialUrl = getNavLinkURL(bctx,page,"ADV_REQUEST_SEARCH",pageProps);


          //
          // Get the URL for the "Diagnostics" action button
          //
          String navStateStr="REQUEST_DIAGNOSTICS";

          // The diagnostics link is built from requestHash (target, requestId, shortName, source)
          // rather than from the page properties. The waiting-on list is hidden only for completed
          // requests.
          Hashtable requestHashForDiagnost = (Hashtable)requestHash.clone();
          if (requestView.getPhase().equals("C"))
            requestHashForDiagnost.put("showWaitingOnList", "false");
          else
            requestHashForDiagnost.put("showWaitingOnList", "true");


          partialUrl = getNavLinkURL(bctx,page,navStateStr,requestHashForDiagnost);
          map.put(PERFORM_DIAGNOSTIC_BUTTON_LINK, partialUrl);


          //
          // Prepare URL for the "Message Log" action button
          //

          String hrefMessageLog = "";

          navStateStr="BF_SYSLOG_SEARCH";

          // The message log search is narrowed to this request by passing its id as transid, with
          // the concurrent-program component type.
          Hashtable requestHashForBFLogSearch = (Hashtable)requestHash.clone();
          requestHashForBFLogSearch.put("target",currentAppsKey);
          requestHashForBFLogSearch.put("schmod","adv");
          requestHashForBFLogSearch.put("srch","Y");
          requestHashForBFLogSearch.put("ctype","CONCURRENT_PROGRAM");
          requestHashForBFLogSearch.put("transid",String.valueOf(requestView.getRequestID()));
        
          hrefMessageLog = getNavLinkURL(bctx,page,navStateStr,requestHashForBFLogSearch);
          map.put(PERFORM_MESSAGE_BUTTON_LINK,hrefMessageLog);


          //
          //
          // Now, the "GoTo" links
          //
          //

          partialUrl = getNavLinkURL(bctx,page,"ADV_REQUEST_SEARCH",pageProps);
          


          //
          // "Go to" link to service instance
          //
          navStateStr = "SERVICE_INSTANCE";

          Hashtable requestHashForSrvc = (Hashtable)requestHash.clone();
          requestHashForSrvc.put("service_handle","ALL");
          partialUrl = getNavLinkURL(bctx,page,navStateStr,requestHashForSrvc);
          map.put(PERFORM_RQST_MGR_BUTTON_LINK,partialUrl);


          //
          // perform "GotoParent"
          //
          if (reqGenDetails.canPerform(11))	{
            // The parent link reuses the page properties minus pid, cid, a and requestId. It then
            // sets cid to this request's id and forces showResult to "true".
            Hashtable paramValForParent = (Hashtable)pageProps.clone();
            String pageName = "ADV_REQUEST_SEARCH";
            if (paramValForParent.containsKey("pid"))
              paramValForParent.remove("pid");

            if (paramValForParent.containsKey("cid"))
              paramValForParent.remove("cid");
              
            if (paramValForParent.containsKey("a"))
              paramValForParent.remove("a");

            if (paramValForParent.containsKey("requestId"))
              paramValForParent.remove("requestId");

            // The id is passed as a String, so MessageFormat inserts it as is: 1234567 stays
            // "1234567" rather than "1,234,567".
            paramValForParent.put("topic", MessageFormat.format(getTranslatedLabel(rctx,"LABEL_PARENT_REQUEST_FOR_ID"),new String[] {String.valueOf(requestView.getRequestID())}));

				    if (paramValForParent.get(SHOW_RESULT) != null)   
					    paramValForParent.remove(SHOW_RESULT);
				    paramValForParent.put(SHOW_RESULT, "true");
          
            paramValForParent.put("cid",String.valueOf(requestView.getRequestID()));

            String nextUrl = getNavLinkURL(bctx,page,pageName,paramValForParent);
            map.put(PARENT_BUTTON_LINK, nextUrl);
          }
        
				//
				// perform "GotoSub"
				//
        if (reqGenDetails.canPerform(12))	{
					// The sub-request link clears the same keys plus "f", and sets pid to this
					// request's id instead of cid.
					Hashtable paramValForSub = (Hashtable)pageProps.clone();

          String pageName = "ADV_REQUEST_SEARCH";
          if (paramValForSub.containsKey("pid"))
  					paramValForSub.remove("pid");

          if (paramValForSub.containsKey("cid"))
  					paramValForSub.remove("cid");

				if (paramValForSub.containsKey("a"))
					paramValForSub.remove("a");

				if (paramValForSub.containsKey("requestId"))
					paramValForSub.remove("requestId");


          paramValForSub.put("topic", MessageFormat.format(getTranslatedLabel(rctx,"LABEL_SUB_REQUEST_FOR_ID"),new String[] {String.valueOf(requestView.getRequestID())}));


          if (paramValForSub.get(SHOW_RESULT) != null)   
					paramValForSub.remove(SHOW_RESULT);

            paramValForSub.put(SHOW_RESULT, "true");

					if (paramValForSub.containsKey("f"))
          paramValForSub.remove("f");

          paramValForSub.put("pid",String.valueOf(requestView.getRequestID()));
					String nextUrl = getNavLinkURL(bctx,page,pageName,paramValForSub);
          map.put(SUB_BUTTON_LINK,nextUrl);		
				}

        //
        // Perform "GotoEnv"
        //

        int spid;

        // A second connection per row is used only to look up the process id for the environment
        // link. It is returned before any URL is built.
        conn = getAppsDatabaseConnection(rctx,currentAppsKey);
        spid = RequestView.getProcessId(conn, requestView.getRequestID());
        returnAppsDatabaseConnection(rctx,conn);
        Hashtable requestHashForEnv = (Hashtable) requestHash.clone();
        requestHashForEnv.put("SPID",String.valueOf(spid));
        String serviceName = MessageFormat.format(getTranslatedLabel(rctx,"REQUEST_ID_FOR"), new String[] { String.valueOf(requestView.getRequestID()) });
        requestHashForEnv.put("NAME_SERVICE_INST",serviceName);

        partialUrl = getNavLinkURL(bctx,page,"OAM_SRVC_PROC_ENV",requestHashForEnv);
        map.put(PERFORM_ENVIRONMENT_BUTTON_LINK, partialUrl);

        setJSLinksForLog(bctx,page,map, currentAppsKey,_sourceId,requestView.getRequestID());
        }

        String scheduledStartTimeValue = "";
        // Without schedule options, SCHEDULE_VALUE is an empty string, never null.
        if(scheduleOptions!=null){
        scheduledStartTimeValue = convertServerToUserTimezoneString( bctx,scheduleOptions.getRequestedStartDate());
          map.put(SCHEDULE_VALUE, scheduledStartTimeValue);
        }
        map.put(SCHEDULE_VALUE,scheduledStartTimeValue);
        String notifyListValue = "";
        Vector notifyOptionsVect = null;

        if(notifyOptions != null){
          notifyOptionsVect = notifyOptions.getList();
          if(notifyOptionsVect != null){
              // Notify names are joined with ", ". For example, two names A and B give "A, B". A
              // missing list gives an empty string.
              for(int j=0;j<notifyOptionsVect.size();j++){
                if(j != 0)
                  notifyListValue = notifyListValue + ", ";
                ReqNotifyOption notifyOption  = (ReqNotifyOption) notifyOptionsVect.elementAt(j);
                notifyListValue = notifyListValue + notifyOption.getNotifyName() ;
              }
            }
        }
        map.put(NOTIFYLIST_VALUE,notifyListValue);
        String printToValue ="";

        Vector printerInfoVect = null;
        // Without print options, PRINTTO_VALUE is an empty string. With them, the text starts with
        // the translated style label and style.
        if(printOptions != null){

          printToValue = printToValue + getTranslatedLabel(rctx,"LABEL_STYLE") + ": " + printOptions.getPrintStyleDisplay();
          ReqPrinterInfoList list= printOptions.getPrinterInfo();
          if( list!=null)
            printerInfoVect = list.getList();
          if(printerInfoVect != null){

            for(int j=0; j<printerInfoVect.size();j++){
              if(j != 0)
                printToValue = "," + printToValue;
                ReqPrinterInfo printInfo = (ReqPrinterInfo)printerInfoVect.elementAt(j);
                printToValue = printToValue + ", " + getTranslatedLabel(rctx,"LABEL_NAME") + ": " + printInfo.getPrinterName();
                printToValue = printToValue + ", " + getTranslatedLabel(rctx,"LABEL_COPIES") + ": " + printInfo.getPrinterCopies();
                printToValue = printToValue + ", " + getTranslatedLabel(rctx,"LABEL_LANGUAGE") + ": " + printInfo.getPrinterLanguage();
            }
          }
        }
        map.put(PRINTTO_VALUE, printToValue);

        // Each row is wrapped as DictionaryData at the same index as its view, so rows keep the
        // input order.
        mappedVect[i] = new DictionaryData(map);

    }
    return mappedVect;

  }
}
