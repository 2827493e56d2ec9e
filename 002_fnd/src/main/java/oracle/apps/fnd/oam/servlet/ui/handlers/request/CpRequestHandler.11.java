package oracle.apps.fnd.oam.servlet.ui.handlers.request;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.util.RedirectUtils;

public class CpRequestHandler extends OAMHandler {
    /**
     * Session keys for the five LOV results. Each carries the full class name as a prefix, which
     * keeps it apart from session entries stored under unprefixed names.
     */
    private static final String LOV_FULL_NAME_KEY = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.fullNameKey";
    private static final String LOV_APPLICATION_KEY = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.applicationKey";
    private static final String LOV_REQUESTOR_KEY = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.requestorKey";
    private static final String LOV_MANAGER_KEY = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.managerKey";
    private static final String LOV_RESPONSIBILITY_KEY = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.responsibilityKey";
    private static final String LOV_INPUT_SOURCE = "lis";
    /**
     * Static and mutable, so one value is shared by every session and thread that uses this class.
     */
    static boolean isInvalidRequestId = false;

    static String ACTUAL_START_TIME = "actualStartTime";
    static String ACTUAL_START_TIME_VALUE = "actualStartTimeValue";
    static String APPLICATION = "application";
    static String AUDSID_LINK = "audsidLink";
    static String COMPLETEDDURATIONTEXT = "completedDuration";
    static String COMPLETEDDURATION_VALUE = "completedDurationValue";
    static String COMPLETED_REQUEST_PAGE_KEY = "COMPLETED_REQUEST";

    static String COMPLETIONTEXT = "completionText";
    static String COMPLETIONTEXT_VALUE = "completionTextValue";

    static String DESCRIPTION_TEXT = "description";
    static String DIAG_FOR_REQUESTID = "diagForRequestId";
    static String DIAG_TEXT = "diagText";
    static String DURATION = "duration";
    static String GO_SEARCH_CRITERIA = "goSearchCriteria";
    static String LANGUAGE = "language";
    static String LANGUAGE_VALUE = "languageValue";
    static String MANAGER_LOG = "managerLog";
    static String MANAGER_LOG_URL = "managerLogURL";
    static String NAME = "name";
    static String NOTIFYLIST = "notify";
    static String NOTIFYLIST_VALUE = "notifyValue";
    static String PARAMETERS = "parameters";
    static String PARAMETERS_VALUE = "parametersValue";
    static String PENDING_REQUEST_PAGE_KEY = "PENDING_REQUEST";
    static String PHASE = "phase";
    static String PHASE_TEXT = "phaseText";
    static String PRINTTO = "printTo";
    static String PRINTTO_VALUE = "printToValue";
    static String PRIORITY = "priority";

    static String PRIORITY_VALUE = "priorityValue";
    static String PRIORITY_NOT_EDITABLE = "isPriorityEditable";
    static String REASON = "reason";
    static String REPEAT_INTERVAL = "repeatInterval";
    static String REQUESTED_START_TIME = "requestedStartTime";
    static String REQUESTED_START_TIME_VALUE = "requestedStartTimeValue";
    static String REQUESTOR = "requestor";
    static String REQUEST_ID = "requestID";
    static String REQUEST_LOG = "requestLog";
    static String REQUEST_LOG_URL = "requestLogURL";
    static String RESPONSIBILITY = "responsibility";
    static String RUNNING_REQUEST_PAGE_KEY = "RUNNING_REQUEST";
    static String SCHEDULE = "schedule";
    static String SCHEDULE_VALUE = "scheduleValue";
    static String SESSION_ID = "sessionID";
    static String SHORT_NAME = "shortName";
    static String SPID = "SPID";
    static String STATUS_TEXT = "statusText";
    static String SUBMITTED_TIME = "submittedTime";
    static String SUBMITTED_TIME_VALUE = "submittedTimeValue";
    static String TOP_RUNNING_REQUEST_PAGE_KEY = "TOP_RUNNING_REQUEST";
    static String TOTAL_DURATION_VALUE = "totalDuration";
    static String TOTAL_WAIT_TIME_VALUE = "totalWaitTime";
    static String WAIT_TIME = "waitTime";
    static String WARNING_NODE_VALUE = "warningNode";

    static int INACTIVE_MAP_COUNT = 12;
    static int PENDING_MAP_COUNT = 11;
    static int RUNNING_MAP_COUNT = 12;
    static int TOP_RUNNING_MAP_COUNT = 13;

    private static final String NLS_LANGUAGE = "NLSLanguage";
    private static final String NLS_TERRITORY = "NLSTerritory";
    private static final String NLS_NUMERIC_CHARACTERS = 
        "NLSNumericCharacters";
    private static boolean SHOW_NLS_COLUMNS = false;
    static String ADVANCED_REQUEST_TABLE = "advancedRequestTable";
    static String ADVANCED_SEARCH_DESTINATION = "advancedSearchDestination";
    static String APPLICATION_FULL_NAME = "applicationFullName";
    static String CANCELDESTINATION = "cancelDestination";
    static String CANCEL_OR_NOT = "cancelOrNot";
    static String COMPLETED_REQUEST_TABLE = "completedRequestTable";
    static String COMPLETE_AT_TIME_VALUE = "completedAtValue";
    static String CPU_VALUE = "cpu";
    static String DIAGNOSTICS_OR_NOT = "diagnosticsOrNot";
    static String MESSAGE_LOG_OR_NOT = "messageLogOrNot";
    static String DIAGNOSTIC_REQUEST_TABLE = "reqDiag";
    static String DISABLE_PERFORM_OUTPUT_LOG_BUTTON_LINK = "disableOutputLog";
    static String DURATION_VALUE = "dur";
    static String ENVIRONMENT_OR_NOT = "environmentOrNot";
    static String HOLDDESTINATION = "holdDestination";
    static String HOLD_OR_NOT = "holdOrNot";
    static String HOLD_OR_REMOVE_HOLD = "holdorRemoveHoldOperation";
    static String INACTIVE_REQUEST_TABLE = "inactiveRequestTable";
    static String LR_VALUE = "lr";
    static String MGR_LOG_OR_NOT = "managerLogOrNot";
    static String MSG_TITLE = "msgTitle";
    static String OUTPUT_LOG_OR_NOT = "outputLogOrNot";
    static String PARENT_BUTTON_LINK = "doParentRequest";
    static String PARENT_OR_NOT = "parentOrNot";
    static String PARENT_RQST_OR_NOT = "parentRequestOrNot";
    static String PENDING_NORMAL_REQUEST_TABLE = "pendingNormalRequestTable";
    static String PENDING_REQUEST_TABLE = "pendingRequestTable";
    static String PERFORM_APPLY_BUTTON_LINK = "doApply";
    static String PERFORM_CANCEL = "doCancel";
    /**
     * Same value as PERFORM_CANCEL.
     */
    static String PERFORM_CANCEL_BUTTON_LINK = "doCancel";
    static String PERFORM_DIAGNOSTIC_BUTTON_LINK = "doDiagnostics";
    static String PERFORM_MESSAGE_BUTTON_LINK = "doMessageLog";
    static String PERFORM_ENVIRONMENT_BUTTON_LINK = "doEnvironment";
    static String PERFORM_HOLD_BUTTON_LINK = "doHold";
    static String PERFORM_MANAGER_LOG_BUTTON_LINK = "doManagerLog";
    static String PERFORM_OUTPUT_LOG_BUTTON_LINK = "doOutputLog";
    static String PERFORM_REMOVE_HOLD_BUTTON_LINK = "doRemoveHold";
    static String PERFORM_REQUEST_LOG_BUTTON_LINK = "doRequestLog";
    static String PERFORM_RQST_MGR_BUTTON_LINK = "doRqstMgrList";
    static String PGA_VALUE = "pga";
    static String PRIORITY_OR_NOT = "priorityOrNot";
    static String PR_VALUE = "pr";

    static String REMOVEHOLDDESTINATION = "removeHoldDestination";
    static String REMOVE_HOLD_OR_NOT = "removeHoldOrNot";
    static String REQUEST_TABLE_NAME = "requestTableName";
    static String REQUEST_TABLE_NAVIGATOR_BLOCKSIZE = 
        "requestTableNavigatorSize";
    static String REQUEST_TABLE_NAVIGATOR_START = "requestTableNavigatorStart";
    static String RQST_LOG_OR_NOT = "requestLogOrNot";
    static String RQST_MGR_OR_NOT = "rqstMgrOrNot";
    static String RQST_POSITION = "position";
    static String RQST_POSITION_OR_NOT = "positionOrNot";
    static String RQST_TYPE = "requestType";
    static String RUNNING_REQUEST_TABLE = "runningRequestTable";
    static String SELECTED_INDEX = "selectedIndex";

    static String SHOW_RESULT = "showResult";
    static String SUB_BUTTON_LINK = "doSubRequest";
    static String SUB_OR_NOT = "subOrNot";
    static String SUB_RQST_OR_NOT = "subRequestOrNot";
    static String TABLE_DESTINATION = "tableDestination";
    static String TOP_RUNNING_REQUEST_TABLE = "topRunningRequestTable";
    static String UGA_VALUE = "uga";

    static String REMOVE_RESTART_OR_NOT = "restartOrNot";
    static String PERFORM_RESTART_BUTTON_LINK = "doRestart";

    /**
     * Must equal this class's fully qualified name. Renaming or moving the class requires changing
     * it by hand.
     */
    public static final String clNm = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler";
    public static final String C_APPLICATION = "e";
    public static final String C_FULL_APPLICATION = "ee";
    public static final String C_APPLICATION_ID = "APP_ID";
    public static final String C_APPLICATION_STAR_ID = "APP_*ID";
    public static final String C_BUTTON_LONG = "w2";
    public static final String C_BUTTON_NO_SELECTION = "w4";
    public static final String C_BUTTON_SHORT = "w3";
    public static final String C_BUTTON_WAITING = "w1";
    public static final String C_COMP_FROM = "k";
    public static final String C_COMP_TO = "l";
    public static final String C_DESCRIPTION = "f";
    public static final String C_HEADER_NAME_KEY = "topic";
    public static final String C_L_MIN_D = "q";
    public static final String C_L_MIN_D_C = "r";
    public static final String C_MANAGER_ID = "MGR_ID";
    public static final String C_MANAGER_STAR_ID = "MGR_*ID";
    public static final String C_MANAGER_NAME = "mname";
    public static final String C_PARENT_ID = "pid";
    public static final String C_PHASE = "g";
    public static final String C_REQUESTOR = "c";
    public static final String C_USER = "cuser";
    public static final String C_REQUEST_ID = "a";
    public static final String C_RESPONSIBILITY = "d";
    public static final String C_SELECT_BUTTON = "w";
    public static final String C_SHORT_NAME = "b";
    public static final String C_FULL_NAME = "bb";
    public static final String C_STATUS = "h";
    public static final String C_SUB_FROM = "i";
    public static final String C_SUB_REQUEST_ID = "cid";
    public static final String C_SUB_TO = "j";
    public static final String C_S_MAX_D = "u";
    public static final String C_S_MAX_D_C = "v";
    public static final String C_S_MIN_W = "s";
    public static final String C_S_MIN_W_C = "t";
    public static final String C_WAITING_ON_LOCK = "c_waiting_on_lock";
    public static final String C_WF_BACKGROUD = "gg";
    public static final String C_W_MAX_W = "m";
    public static final String C_W_MAX_W_C = "n";
    public static final String C_W_MIN_W = "o";
    public static final String C_W_MIN_W_C = "p";

    /**
     * The table type codes 0 to 6 are all distinct; a new type needs a code not already taken.
     */
    public static final int ADVANCED_REQUEST_TABLE_TYPE = 5;
    public static final int COMPLETED_REQUEST_TABLE_TYPE = 3;
    public static final int DIAGNOSTIC_REQUEST_TABLE_TYPE = 4;
    public static final int INACTIVE_REQUEST_TABLE_TYPE = 0;

    /**
     * Length of map_condition. It must stay one more than the highest C_*_INDEX (28), because the
     * indices run from 0 to 28 with no gaps or repeats. Adding a condition means adding a new
     * index and raising this count.
     */
    public final static int NUM_OF_ADD_CONDITIONS = 29;
    public static final int PENDING_REQUEST_TABLE_TYPE = 1;
    public static final int RUNNING_REQUEST_TABLE_TYPE = 2;
    public static final int TOP_RUNNING_REQUEST_TABLE_TYPE = 6;

    /**
     * Each index pairs by name with a C_ code above, e.g. C_REQUEST_ID "a" with C_REQUEST_ID_INDEX
     * 0. C_SUB_REQUEST_ID pairs with C_SUB_ID_INDEX. Codes such as C_APPLICATION_ID and
     * C_MANAGER_ID have no index.
     */
    public final static int C_APPLICATION_INDEX = 4;
    public final static int C_FULL_APPLICATION_INDEX = 27;
    public final static int C_COMP_FROM_INDEX = 10;
    public final static int C_COMP_TO_INDEX = 11;
    public final static int C_DESCRIPTION_INDEX = 5;
    public final static int C_L_MIN_D_C_INDEX = 17;
    public final static int C_L_MIN_D_INDEX = 16;
    public final static int C_PARENT_ID_INDEX = 25;
    public final static int C_PHASE_INDEX = 6;
    public final static int C_REQUESTOR_INDEX = 2;
    public final static int C_REQUEST_ID_INDEX = 0;
    public final static int C_RESPONSIBILITY_INDEX = 3;
    public final static int C_SELECT_BUTTON_INDEX = 22;
    public final static int C_SHORT_NAME_INDEX = 1;
    public final static int C_FULL_NAME_INDEX = 28;
    public final static int C_STATUS_INDEX = 7;
    public final static int C_SUB_FROM_INDEX = 8;
    public final static int C_SUB_ID_INDEX = 26;
    public final static int C_SUB_TO_INDEX = 9;
    public final static int C_S_MAX_D_C_INDEX = 21;
    public final static int C_S_MAX_D_INDEX = 20;
    public final static int C_S_MIN_W_C_INDEX = 19;
    public final static int C_S_MIN_W_INDEX = 18;
    public final static int C_WAITING_ON_LOCK_INDEX = 23;
    public final static int C_WF_BACKGROUD_INDEX = 24;
    public final static int C_W_MAX_W_C_INDEX = 13;
    public final static int C_W_MAX_W_INDEX = 12;
    public final static int C_W_MIN_W_C_INDEX = 15;
    public final static int C_W_MIN_W_INDEX = 14;
    /**
     * One-letter request status codes; main below passes several of them.
     */
    public static final String CP_RQST_STATUS_CODE_CANCELLED = "D";
    public static final String CP_RQST_STATUS_CODE_DISABLED = "U";
    public static final String CP_RQST_STATUS_CODE_ERROR = "E";
    public static final String CP_RQST_STATUS_CODE_NO_MGR = "M";
    public static final String CP_RQST_STATUS_CODE_NORMAL = "R";
    public static final String CP_RQST_STATUS_CODE_ON_HOLD = "H";
    public static final String CP_RQST_STATUS_CODE_PAUSED = "W";
    public static final String CP_RQST_STATUS_CODE_RESUMING = "B";
    public static final String CP_RQST_STATUS_CODE_SCHDLD = "I";
    public static final String CP_RQST_STATUS_CODE_STANDBY = "Q";
    public static final String CP_RQST_STATUS_CODE_SUSPENDED = "S";
    public static final String CP_RQST_STATUS_CODE_TERMINATED = "X";
    public static final String CP_RQST_STATUS_CODE_TERMINATING = "T";
    public static final String CP_RQST_STATUS_CODE_WAITING = "A";
    public static final String CP_RQST_STATUS_CODE_WARNING = "G";
    /**
     * Both dummy pages resolve to the same path.
     */
    private static final String LOG_DUMMY_PAGE = 
        "oam/common/redirectNewWindow";
    private static final String DUMMY_RQST_SBMT_PAGE = 
        "oam/common/redirectNewWindow";
    private static final String FUNC_SEC_COMPL_REQ_LOG = 
        "COMPLETED_REQUEST.REQ_LOG";
    private static final String FUNC_SEC_COMPL_REQ_OUT = 
        "COMPLETED_REQUEST.REQ_OUT";
    private static final String FUNC_SEC_RUN_REQ_LOG = 
        "RUNNING_REQUEST.REQ_LOG";
    private static final String FUNC_NAME = "f";
    /**
     * Interval units given as the string codes "0" to "3", not as amounts of time.
     */
    public static final String MINUTE = "0";
    public static final String HOUR = "1";
    public static final String DAY = "2";
    public static final String WEEK = "3";

    private static final String DATE_PATTERN = "mm/dd/yyyy";

    public static final String RQST_APPLY_ADV = "ADV_REQUEST_SEARCH.APPLY";
    public static final String RQST_APPLY_DIAGNOSTICS = 
        "REQUEST_DIAGNOSTICS.APPLY";
    public static final String RQST_APPLY_INACTIVE = "INACTIVE_REQUEST.APPLY";
    public static final String RQST_APPLY_PENDING = "PENDING_REQUEST.APPLY";
    public static final String RQST_APPLY_RUNNING = "RUNNING_REQUEST.APPLY";
    public static final String RQST_CANCEL_ADV = "ADV_REQUEST_SEARCH.CANCEL";
    public static final String RQST_CANCEL_DIAGNOSTICS = 
        "REQUEST_DIAGNOSTICS.CANCEL";
    public static final String RQST_CANCEL_INACTIVE = 
        "INACTIVE_REQUEST.CANCEL";
    public static final String RQST_CANCEL_PENDING = "PENDING_REQUEST.CANCEL";
    public static final String RQST_CANCEL_RUNNING = "RUNNING_REQUEST.CANCEL";
    public static final String RQST_HOLD_ADV = "ADV_REQUEST_SEARCH.HOLD";
    public static final String RQST_HOLD_DIAGNOSTICS = 
        "REQUEST_DIAGNOSTICS.HOLD";
    public static final String RQST_HOLD_INACTIVE = "INACTIVE_REQUEST.HOLD";
    public static final String RQST_HOLD_PENDING = "PENDING_REQUEST.HOLD";
    public static final String RQST_HOLD_RUNNING = "RUNNING_REQUEST.HOLD";
    public static final String SHOW_PAGE = "showpage";
    public static final String RQST_RESTART_ADV = "ADV_REQUEST_SEARCH.RESTART";

    static class InvalidNumberException extends Exception {
        InvalidNumberException(String excStr) {
            super(excStr);
        }
    }

    /**
     * Running requests offer only cancel. The pending, inactive and diagnostics lists each hold
     * apply, cancel and hold in that order, and the advanced search list adds restart. Each entry
     * has the form PAGE.ACTION.
     */
    public static final String[] RQST_RUNNING_FUNCTIONS = 
    { CpRequestHandler.RQST_CANCEL_RUNNING };

    public static final String[] RQST_PENDING_FUNCTIONS = 
    { CpRequestHandler.RQST_APPLY_PENDING, 
      CpRequestHandler.RQST_CANCEL_PENDING, 
      CpRequestHandler.RQST_HOLD_PENDING };

    public static final String[] RQST_INACTIVE_FUNCTIONS = 
    { CpRequestHandler.RQST_APPLY_INACTIVE, 
      CpRequestHandler.RQST_CANCEL_INACTIVE, 
      CpRequestHandler.RQST_HOLD_INACTIVE };

    /**
     * Indexed by the C_*_INDEX constants, so its length comes from NUM_OF_ADD_CONDITIONS.
     */
    static int[] map_condition = new int[NUM_OF_ADD_CONDITIONS];
    public static final String[] RQST_DIAGNOSTICS_FUNCTIONS = 
    { CpRequestHandler.RQST_APPLY_DIAGNOSTICS, 
      CpRequestHandler.RQST_CANCEL_DIAGNOSTICS, 
      CpRequestHandler.RQST_HOLD_DIAGNOSTICS };

    public static final String[] RQST_ADV_FUNCTIONS = 
    { CpRequestHandler.RQST_APPLY_ADV, 
      CpRequestHandler.RQST_CANCEL_ADV, 
      CpRequestHandler.RQST_HOLD_ADV, 
      CpRequestHandler.RQST_RESTART_ADV };


    /**
     * Handles a list-of-values selection. It reads the chosen entry from the session, picks its
     * description or its name, and saves that under the session key for the field named by the
     * "source" parameter. It never throws.
     */
    public static EventResult performLovUpdate(BajaContext ctx, Page page,
                                               PageEvent pageEvent) {
        String lisValue = null;
        ArrayMap lovResults = null;
        String fullName = null;
        String lovName = null;
        String sessionKeyToLovResults = null;
        String lovDesc = null;

        // Logged at level 0 on every call, before any session lookup.
        Logger.println("Lov Update Performed", 0);
        try {
            lisValue = pageEvent.getParameter("source");

            // the LOV results are reached through two session keys
            sessionKeyToLovResults = 
                    (String)getSessionObject(ctx, 
                                             OAMRequestLovHandler.CONC_RQST_LOV_WHICH_KEY);

            // The value stored under the first key is itself a session key. This lookup resolves
            // it to the key that holds the result map. A wrong type at either step throws
            // ClassCastException, which the catch below logs.
            sessionKeyToLovResults = 
                    (String)getSessionObject(ctx, sessionKeyToLovResults);
            lovResults = (ArrayMap)getSessionObject(ctx, sessionKeyToLovResults);
            if (lovResults != null) {
                lovName = (String)lovResults.get("lovName");
                lovDesc = 
                        (String)lovResults.get("lovDesc");

                // Only the fullName and application sources prefer lovDesc. Every other source,
                // and these two when lovDesc is blank, take lovName. Example: source "application"
                // with lovDesc "X" and lovName "Y" stores "X"; source "requestor" with the same
                // map stores "Y".
                if (("fullName".equals(lisValue) || 
                     "application".equals(lisValue)) && 
                    lovDesc != null && lovDesc.trim().length() > 0) {
                    fullName = lovDesc;
                } else if (lovName != null && lovName.trim().length() > 0) {
                    fullName = lovName;
                }

                // Set as soon as a result map is found, even when nothing is stored below. The
                // literal equals the value of LOV_INPUT_SOURCE.
                page.setProperty("lis", lisValue);
                // When both lovDesc and lovName are blank nothing is written, so a value saved by
                // an earlier selection under these keys stays in the session.
                if (fullName != null && fullName.trim().length() > 0) {
                    // The compared literals are distinct, so at most one of these blocks runs.
                    // "application", "requestor", "responsibility" and "mname" equal the values of
                    // APPLICATION, REQUESTOR, RESPONSIBILITY and C_MANAGER_NAME. An unrecognised
                    // source stores nothing.
                    if ("fullName".equals(lisValue)) {
                        setSessionObject(ctx, 
                                         CpRequestHandler.LOV_FULL_NAME_KEY, 
                                         fullName);
                    }
                    if ("application".equals(lisValue)) {
                        setSessionObject(ctx, 
                                         CpRequestHandler.LOV_APPLICATION_KEY, 
                                         fullName);
                    }
                    if ("requestor".equals(lisValue)) {
                        setSessionObject(ctx, 
                                         CpRequestHandler.LOV_REQUESTOR_KEY, 
                                         fullName);
                    }
                    if ("mname".equals(lisValue)) {
                        setSessionObject(ctx, 
                                         CpRequestHandler.LOV_MANAGER_KEY, 
                                         fullName);
                    }
                    if ("responsibility".equals(lisValue)) {
                        setSessionObject(ctx, 
                                         CpRequestHandler.LOV_RESPONSIBILITY_KEY, 
                                         fullName);
                    }
                }
            }

        } catch (Exception e) {
            // Every failure, including a missing or mistyped session entry, is logged at level 3
            // and swallowed. The method still returns the redirect below.
            Logger.println(e, 3);
        }
        // Returns a redirect to the current page on success and on failure alike.
        return new EventResult(RedirectUtils.getRedirectPage(ctx, page));

    }

    /**
     * Console check of getStatusConditionFromLookup over phase and status pairs, including null on
     * either side. The first exception ends all remaining cases.
     */
    public static void main(String args[]) {
        try {
            String requestStatus = "I";
            String status = "H"; //On Hold
            String value = 
                getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("I, H " + value);

            requestStatus = "I";
            status = "U"; //disabled
            value = getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("I, U " + value);

            requestStatus = "I";
            status = "M"; //no manager
            value = getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("I, M " + value);

            requestStatus = "P";
            status = "A";
            value = getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("P, A " + value);

            requestStatus = "P";
            status = "P";
            value = getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("P, P " + value);


            requestStatus = "C";
            status = "E"; //Error
            value = getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("C, E " + value);

            // Null phase with a known status.
            requestStatus = null;
            status = "B"; //Resuming 
            value = getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("null, B " + value);

            requestStatus = null;
            status = "U"; //Disabled
            value = getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("null, U " + value);

            requestStatus = "C";
            // Null status with a known phase.
            status = null;
            value = getStatusConditionFromLookup(requestStatus, status);
            Logger.systemOutPrintln("C, null " + value);

        } catch (Exception ex) {
            Logger.println(ex, 3);
        }
    }
}
