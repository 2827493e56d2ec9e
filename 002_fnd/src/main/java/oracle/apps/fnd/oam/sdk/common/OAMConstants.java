package oracle.apps.fnd.oam.sdk.common;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Class containing constants that are used by
 * other classes in oracle.apps.fnd.oam.sdk package
 */
public interface OAMConstants
{
    /**
     * Fields of an interface are always public, static and final, so this one is visible like the
     * rest even without the public modifier.
     */
    static final String RCS_ID =
        "$Header: OAMConstants.java 120.2.12020000.4 2014/07/02 12:52:24 devuser ship $";

    // on the left nav, the link named "View Database sessions"
    public static final String CF_VIEW_DB_SESSIONS = "CUSTOM_SQL_REPORTS.VDBS";

    public static final String UNKNOWN = "unknown"; // these are case sensitive
    public static final String CABO_2_0_11 = "2.0.11";
    public static final String OAM_PP_PAGE_CATEGORY = "pageCatg"; // for Page Personalization
    public static final String OAM_PPV_PAGE_CATEGORY_SUPPORT = "support"; // for Page Personalization viewcontroller

    // Facility:
    public final static String OAM_FACILITY = "OAM:";
    // Severity:
    public final static int DEV_LEVEL = 0;
    /**
     * Level 2 is not defined; the levels rise from developer (0) to support (1) to user (3).
     */
    public final static int SUPPORT_LEVEL = 1;
    public final static int USR_LEVEL = 3;
    // Keywords:
    public final static String LOG_ERROR = "Error";
    /**
     * Paired keywords for entering and leaving a step, written next to LOG_ERROR and WARNING.
     */
    public final static String IN = "In";
    public final static String OUT = "Out";
    public final static String WARNING = "Warning";

    /**
     * 'loginmode' parameter appended to the URL
     */
    public static final String LOGIN_MODE = "loginmode";
    /**
     * 2*60*1000 = 120,000 ms; MEDIUM_LIFE is 300,000 and LONG_LIFE 600,000. All are far below the
     * int limit.
     */
    public static final int SHORT_LIFE = 2*60*1000; // 2 minutes in millisecond
    public static final int MEDIUM_LIFE = 5*60*1000; // 5 minutes in millisecond
    public static final int LONG_LIFE = 10*60*1000; // 10 minutes in millisecond

    /**
     * The key text is identical to the constant name, as with START_INDEX through DISPLAYED_ROWS.
     */
    public static final String CONTAINER_SERVICE =
        "CONTAINER_SERVICE";
    public static final String START_INDEX = "START_INDEX";
    public static final String SORT_COLUMN = "SORT_COLUMN";
    public static final String SORT_ORDER = "SORT_ORDER";
    public static final String REFRESH_LIST = "REFRESH_LIST";
    public static final String RESORT = "RESORT";
    /**
     * The key text "BOB_KEY" differs from the constant name BOBJ_KEY.
     */
    public static final String BOBJ_KEY = "BOB_KEY";

    public static final String DISPLAYED_ROWS = "DISPLAYED_ROWS";

    /**
     * Unlike most other keys here, this one contains a space.
     */
    public static final String APPLICATION_TYPES = "Application Types";

    // package Name for correct instances
    public static final String mPackageName =
        "oracle.apps.fnd.oam.handlers.";
    /**
     * Written out in full rather than built from mPackageName, so changing mPackageName leaves
     * this key and CURRENT_CREDENTIALS_KEY as they are.
     */
    public static final String CURRENT_APPS_NAME_KEY =
         "oracle.apps.fnd.oam.handlers.currentAppsName";

    public static final String CURRENT_CREDENTIALS_KEY =
        "oracle.apps.fnd.oam.handlers.currentCredentials";

    // the prefix for the key corresponding to the error message
    public static final String ERROR_MESSAGE_KEY = "errorMessageKey";
    public static final String ROW_KEY = "row";
    // the key for the "row count" information
    public static final String ROW_COUNT = "rwCnt";  // the total row count
    public static final String ALL = "ALL";
    public static final String HEADER = "header";

    public static final String LOV_KEY = "lovKey";
    /**
     * A negative number, so it cannot equal DEFAULT_START_INDEX (0) or DISPLAY_ROWS (5).
     */
    public static final int FETCH_ALL = -100;

    /**
     * the "" String
     */
    public static final String EMPTY_STRING = "";

    /**
     * the key for the flag indicating whether the rows should be hidden/shown
     * in a tabular current result
     */
    public static final String SHOW_HIDE_ROWS = "showHideRows";

    /**
     * the number of rows to be displayed
     * when the rows should be hidden in a tabular current result
     */
    public static final int DISPLAY_ROWS = 5;

	/**
	 * the default first row index (0-based) to be displayed in a table
	 */
    public static final int DEFAULT_START_INDEX = 0;
    /**
     * the key for the current table being displayed on the client
     */
    public static final String CURRENT_TABLE = "currentTable";
    /**
     * COLUMN, ASCENDING, DESCENDING and SORT_STATE differ from the upper-case SORT_COLUMN and
     * SORT_ORDER keys, and the two sets do not compare equal.
     */
    public static final String COLUMN = "column";
    public static final String ASCENDING = "ascending";
    public static final String DESCENDING = "descending";
    public static final String SORT_STATE = "sortState";

    /**
     * The four-letter text "null", not a null reference; it equals what String.valueOf gives for a
     * null object.
     */
    public static final String NULL = "null";
    public static final String KEY = "key";

    /**
     * the resource bundle containing the message IDs and texts
     */
    public static final String CP_SERVER_MSG =
            "oracle.apps.fnd.oam.resources.CpServerMsg";

    public static final String OAM_RRESOURCE_BUNDLE =
            "oracle.apps.fnd.oam.resources.OAMResourceBundle";

    public static final String INPUT_DATA = "inputData";
    public static final String LINK_EVENT = "link";
    public static final String SOURCE = "source";
    public static final String VALUE = "value";
    public static final String STATE = "state";
    public static final String ERROR = "error";
    public static final String URL = "url";
    public static final String PAGE_NAME = "pageName";
    public static final String CHOICE = "chc";


    public static final String EVENT = "event";
    public static final String LINK_WITH_EVENT = "linkWithEvent";

    public static final String PAGE_EVENT = "pageEvent";
    public static final String REFRESH_KEY = "refreshKey";

    /**
     * A SimpleDateFormat that several threads may format and parse with at once.
     */
    public static class SharedDateFormat extends SimpleDateFormat {
        public SharedDateFormat(String pattern) {
            super(pattern);
        }
        public synchronized StringBuffer format(Date d, StringBuffer sb, FieldPosition fp) {
            return super.format(d, sb, fp);
        }
        public synchronized Date parse(String s, ParsePosition pp) {
            return super.parse(s, pp);
        }
    }

    /**
     * Twelve-hour clock with an AM/PM marker, then month abbreviation, day, four-digit year and
     * time zone; month and marker text follow the JVM default locale because no Locale is passed.
     */
    public static final SimpleDateFormat OAM_DATE_FORMAT =
            new SharedDateFormat("hh:mm:ss aa MMM dd yyyy z");

    /**
     * Same locale rule: the month abbreviation comes from the JVM default locale.
     */
    public static final SimpleDateFormat DATE_FORMAT_MMMDDDYYYY =
            new SharedDateFormat("MMM dd yyyy");

    /**
     * the formatting of the date of a calendar
     * for display of the calendar in Cabo
     */
    public static final SimpleDateFormat CABO_CALENDAR_DATE_FORMAT =
        new SharedDateFormat("MM/dd/yy");

    /**
     * the "updateTime" key
     */
    public static final String UPDATE_TIME = "updateTime";

    /**
     * NODE_KEY takes one of the *_NODE_VALUE strings; PAGE_KEY below takes ERR_PAGE_VALUE or
     * OK_PAGE_VALUE in the same way.
     */
    public static final String NODE_KEY = "node";
    public static final String ERR_NODE_VALUE = "errNode";
    public static final String ERR_MSG_KEY = "errMsg";
    public static final String ERR_DATA = "errData";
    public static final String OK_NODE_VALUE = "okNode";
    public static final String WARN_NODE_VALUE = "warnNode";
    public static final String EMPTY_NODE_VALUE = "emptyNode";

    /**
     * Takes UPDATE_SUCCEED_VALUE or UPDATE_FAILED_VALUE.
     */
    public static final String UPDATE_RESULT_KEY = "updateResult";
    public static final String UPDATE_SUCCEED_VALUE = "updateSucceeded";
    public static final String UPDATE_FAILED_VALUE = "updateFailed";

    public static final String ERROR_PAGE_FILE = "oam/oamErrorPage";

    /**
     * These match Boolean.toString output, and Boolean.parseBoolean reads them back, ignoring
     * case.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";

    /**
     * this value is supossed to be filled in the request object to simulate
     * a real value.
     * Warning: A real value must follow the general rule of a component id's
     * name, that requires that it doesn't contain spaces.
     */
    public static final String NULL_VALUE = "NULL_VALUE";
    /**
     * Like NULL_VALUE, these contain no spaces, which keeps them within the component id naming
     * rule described above.
     */
    public static final String INVALID_VALUE = "INVALID_VALUE";
    public static final String NULL_SESSION = "NULL_SESSION";
    public static final String NULL_KEY = "NULL_KEY";

    public static final String WARNING_TYPE = "warning";
    /**
     * Same text as ERROR ("error"), so an equals comparison cannot tell the two keys apart.
     */
    public static final String ERROR_TYPE = "error";
    public static final String INFO_TYPE = "info";
    public static final String CONFIRMATION_TYPE = "confirmation";

    public static final String NO_VALUE = "NO_VALUE";

    public static final String DO_LOAD_EVENT = "doLoad";
    public static final String DO_LINK_EVENT = "doLink";

    public static final String GO_TO_PREVIOUS_PAGE_EVENT = "gotToPreviousPage";

    // Strings for UP and Down
    public static final String UP_STATUS = "Up";
    public static final String DOWN_STATUS = "Down";
    /**
     * Holds one non-breaking space (U+00A0), not an empty string, so it never equals EMPTY_STRING
     * and String.trim() does not remove it.
     */
    public static final String UNAVAILABLE = "\u00a0";

    /**
     * The full words and the one-letter forms are separate values, and they do not compare equal
     * to each other.
     */
    public static final String YES_TEXT = "Yes";
    public static final String NO_TEXT = "No";
    /**
     * Single letters "Y" and "N", matching the first letter of YES_TEXT and NO_TEXT.
     */
    public static final String YES_TEXT_SHORT = "Y";
    public static final String NO_TEXT_SHORT = "N";
    /**
     * ON and OFF differ from ON_TEXT and OFF_TEXT only in case, so a case-sensitive comparison
     * treats them as different values.
     */
    public static final String ON = "ON";
    public static final String OFF = "OFF";
    public static final String ON_TEXT = "On";
    public static final String OFF_TEXT = "Off";

    /**
     * Status codes run 0 to 10 with no gaps. A new status should take 11 so that every existing
     * number keeps its meaning.
     */
    public static final int STATUS_DOWN = 0;
    public static final int STATUS_WARNING = 1;
    public static final int STATUS_UP = 2;
    public static final int STATUS_NA = 3;
    public static final int STATUS_GET_ERROR = 4;
    public static final int STATUS_NOT_STARTED = 5;
    public static final int STATUS_RUNNING = 6;
    public static final int STATUS_CANCEL = 7;
    public static final int STATUS_IN_PROGRESS = 8;
    public static final int STATUS_UNMONITORED = 9;
    public static final int STATUS_CHANGED = 10;

    // OAMConstants to hold status icon names
    public static final String STATUS_DOWN_GIF = "criticalind_active.gif";
    public static final String STATUS_DOWN_NO_CLICK_GIF = "criticalind_status.gif";
    public static final String STATUS_WARNING_GIF = "warningind_active.gif";
    public static final String STATUS_WARNING_NO_CLICK_GIF = "warningind_status.gif";
    public static final String STATUS_UP_GIF = "okind_active.gif";
    public static final String STATUS_UP_NO_CLICK_GIF = "okind_status.gif";
    /**
     * Same file as the UNKNOWN_IMG entry in IMAGE_LINKS.
     */
    public static final String STATUS_NA_GIF = "unknown.gif";
    /**
     * Shares its file, cancelind_status.gif, with STATUS_CANCEL_NO_CLICK_GIF, so the two states
     * look the same on screen.
     */
    public static final String STATUS_GET_ERROR_GIF = "cancelind_status.gif";

    public static final String STATUS_CANCEL_GIF = "cancelind_active.gif";
    public static final String STATUS_CANCEL_NO_CLICK_GIF = "cancelind_status.gif";

    public static final String STATUS_NOT_STARTED_GIF = "notstartedind_active.gif";
    public static final String STATUS_NOT_STARTED_NO_CLICK_GIF = "notstartedind_status.gif";
    public static final String STATUS_IN_PROGRESS_GIF = "inprogressind_active.gif";
    public static final String STATUS_UNMONITORED_GIF = "unmonitored_active.gif";
    public static final String STATUS_CHANGED_NO_CLICK_GIF = "changeditemicon_status.gif";


    public static final String STATUS_COMPLETE_GIF = "completeind_active.gif";
    public static final String STATUS_COMPLETE_NO_CLICK_GIF = "completeind_status.gif";
    public static final String STATUS_IN_PROGRESS_NO_CLICK_GIF = "inprogressind_status.gif";

    public static final String STATUS_RUNNING_GIF = "Running.gif";


    public static final String LOCK_IMG = "lock_enabled.gif";
    public static final String UNLOCK_IMG = "unlock_enabled.gif";

    public static final String RUN_IMG = "run_enabled.gif";
    public static final String RUN_DISABLED_IMG = "run_disabled.gif";

    public static final String DETAILS_IMG = "detailsicon_enabled.gif";
    public static final String DETAILS_DISABLED_IMG = "detailsicon_disabled.gif";

    public static final String GOTOTASK_ENABLED_IMG = "gototask_enabled.gif";
    public static final String GOTOTASK_DISABLED_IMG = "gototask_disabled.gif";

    public static final String ICON_ADD_ENABLED_IMG = "addicon_enabled.gif";
    public static final String ICON_DELETE__ENABLED_IMG = "deleteicon_enabled.gif";
    public static final String ICON_DELETE_DISABLED_IMG = "deleteicon_disabled.gif";
    public static final String ICON_UPDATE_ENABLED_IMG = "updateicon_enabled.gif";
    public static final String ICON_REMOVE_ENABLED_IMG = "remove_enabled.gif";
    public static final String INFO_ICON_STATUS_IMG = "infoicon_status.gif";

    public static final String SHORTCUTTODOCUMEN_ENABLED_IMG = "shortcuttodocumen_enabled.gif";
    public static final String SHORTCUTTODOCUMEN_DISABLED_IMG = "shortcuttodocumen_disabled.gif";


    public static final String REVISION_HISTORY_ENABLED_IMG = "revisionhistory_enabled.gif";

    public static final String EDIT_ITEM_IMG = "i_edit.gif";
    /**
     * Same file as ICON_UPDATE_ENABLED_IMG and the UPDATE_ENABLED_IMG entry;
     * EDIT_ITEM_DISABLED_IMG likewise matches UPDATE_DISABLED_IMG.
     */
    public static final String EDIT_ITEM_ENABLED_IMG = "updateicon_enabled.gif";
    public static final String EDIT_ITEM_DISABLED_IMG = "updateicon_disabled.gif";

    public static final String EYEGLASSES_IMG = "eyeglasses_transparent.gif";

    public static final String EYEGLASSES_DISABLED_IMG = "eyeglasses_disabled.gif";

    public static final String NEWUPDATEDITEM_STATUS_IMG = "newupdateditem_status.gif";

    public static final String COMPOSITE_TYPE = "oracle_exchange";
    public static final String DATABASE_TYPE = "oracle_database";

    public static final String TARGET_PAGE_PROPERTY = "target";
    public static final String TARGET_TYPE_PAGE_PROPERTY = "type";

    public static final String NAME = "name";
    public static final String ID = "id";

    public static final String SERVICE_HANDLE = "service_handle";

    public static final String DEBUG_CHANGE_ACTION = "DCA";

    public static final String ALLOW_CREATE = "ac";

    public static final String ROUTE = "route";

    public static final String APP_ID = "APP_ID";
    public static final int DEFAULT_APP_ID = 0;
    public static final String TOPIC = "topic";
    public static final String HANDLE = "handle";
    public static final String SEARCH_FOR = "searchFor";

    public static final String TABLE_DEST_KEY = "tableDest";
    public static final String TS_SHORT_DESC = "select";


    public static final String FILTER = "fltr";
    public static final String FILTER_CHOICE = "choice";
    public static final String FILTER_INPUT = "filterInput";
    public static final String FILTER_OPERATOR = "operator";

    public static final String SQL_FILE_NAME = "sqlFileName";
    public static final String TABLE_NAME_KEY = "tableName";

    public static final String PAGE_KEY = "page";
    public static final String ERR_PAGE_VALUE = "errPage";
    public static final String OK_PAGE_VALUE = "okPage";

    public static final String TABLE_BLOCK = "block";
    public static final String TABLE_MIN = "min";
    public static final String TABLE_MAX = "max";
    /**
     * Same text as VALUE, so the two cannot be told apart once stored.
     */
    public static final String TABLE_VALUE = "value";

    public static final String SEARCH_PATCHES_KEY = "SEARCH_PATCHES";
    public static final String CONFIG_OVERVIEW_KEY = "CONFIG_OVERVIEW";
    public static final String MONITOR_SYSTEM_KEY = "MONITOR_SYSTEM";

    public static final String APP_SYSTEM_KEY = "APP_SYSTEM";

    public static final String WFM_PAGE_KEY = "WF_WORKFLOW";

    // Service Fulfillment Manager page
    public static final String SFM_PAGE_KEY = "SFM_CONSOLE";

    public static final String LM_PAGE_KEY = "LM_OVERVIEW";
    public static final String SERVICE_INST_PAGE_KEY = "SERVICE_INSTANCE";

    public static final String OAM_SRVC_CE_WS_PAGE_KEY = "OAM_SRVC_CE_WS";

    // page key for Production Installation
    public static final String PROD_INSTALL_KEY = "PROD_INSTALL";

    public static final String PROFILES_KEY = "PROFILES";
    public static final String INIT_PARAMS_KEY = "INIT_PARAMS";
    public static final String ICM_ENV_KEY = "ICM_ENV";

    public static final String REDIRECT_PAGE_KEY = "redPK";
    public static final String REDIRECT_PAGE_PROP = "redPProp";
    public static final String GO_TO_REDIRECT_PAGE = "goToRedirectPage";
    public static final String REMOVE_PROPERTIES = "remProp";
    /**
     * Same character as SHUTTLE_LIST_DELIM.
     */
    public static final String OAM_DELIM = ";";


    public static final String ACTION = "ACTION";

    public static final String START = "START";
    public static final String STARTED = "STARTED";
    public static final String ENDED = "ENDED";
    public static final String RE_START = "RE_START";
	public static final String STOP = "STOP";
    public static final String ABORT = "ABORT";
	public static final String VERIFY = "VERIFY";
	public static final String SUSPEND = "SUSPEND";
    public static final String RESUME = "RESUME";
    public static final String RETRY = "RETRY";

    public static final String CREATE = "CREATE";
    public static final String  CREATED = "CREATED";
    public static final String EDIT  = "EDIT";
    public static final String EDITED = "EDITED";
    public static final String DELETE = "DELETE";
    public static final String DELETED = "DELETED";

    public static final String VIEW_LOG = "VIEW_LOG";
    public static final String ABORT_ALL = "ABORT_ALL";
    public static final String RETRY_ALL = "RETRY_ALL";
    public static final String SUSPEND_ALL = "SUSPEND_ALL";
    public static final String RESUME_ALL = "RESUME_ALL";

    public static final String NODE = "NODE";
    public static final String DEBUG = "DEBUG";
    public static final String PARAMETERS = "PARAMETERS";
    public static final String TARGET = "TARGET";
    public static final String ACTIVE = "ACTIVE";

    public static final String DATE = "date";
    public static final String SCHEDULE = "schedule";

    public static final String START_DAY = "startDay";
    public static final String END_DAY = "endDay";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";
    public static final String DESC = "desc";

    public static final String SUNDAY = "SUNDAY";
    public static final String MONDAY = "MONDAY";
    public static final String TUESDAY = "TUESDAY";
    public static final String WEDNESDAY = "WEDNESDAY";
    public static final String THURSDAY = "THURSDAY";
    public static final String FRIDAY = "FRIDAY";
    public static final String SATURDAY = "SATURDAY";


    public static final String DAYS = "days";
    public static final String DAY = "day";

    public static final String CODE = "code";
    public static final String HOURS = "hours";
    public static final String HOUR = "hour";
    public static final String MINUTES = "minutes";
    public static final String MINUTE = "minute";

    public static final String SUCCESS_ACT = "SUCCESS_ACT";
    public static final String SUCCESS_ACT_3PARAM = "SUCCESS_ACT_3PARAM";

    public static final String MORE_INFORMATION = "MORE_INFORMATION";
    public static final String DATABASE_RECORD_ALREADY_CHANGED = "DATABASE_RECORD_ALREADY_CHANGED";
    public static final String SHALL_CONTINUE = "SHALL_CONTINUE";
    public static final String DELETE_OBJECT = "DELETE_OBJECT";

    public static final String DUMMY_PAGE = "oam/common/redirectPage";

	public static final String EVENT_NAME_LAUNCH_REQ_SUB = "launchSSF";
	public static final String P_PROG_APPL = "pa";
	public static final String P_PROG = "p";
	public static final String P_FUNC_NAME = "f";
	public static final String P_FUNC_PARAMETERS = "fp";

	public static final String ICM_HANDLE = "FNDICM";
	public static final String CRM_HANDLE = "FNDCRM";

	// TREE-STATE INFORMATION CONSTANTS
	public static final String NODES = "nodes";
	public static final String EXPANDABLE = "expandable";
	public static final String EXPANDED = "expanded";
	public static final String COLLAPSED = "collapsed";

	// ROW-STATE INFORMATION CONSTANT
	public static final String LEADING = "leading";
	public static final String TRAILING = "trailing";

	// USED WHEN SENDING LISTS ACROSS REQUESTS
	public static final String SHUTTLE_LIST_DELIM = ";";

	// Result Codes for Bean Methods - used to determine next step in navigation
	public static final String RESULT_CODE_KEY = "RESULT_CODE_KEY";
	public static final String RC_SUCCESS = "RC_SUCCESS";
	public static final String RC_VAL_ERROR = "RC_VAL_ERROR";
	public static final String RC_ERROR = "RC_ERROR";

    /*
	** Help TOC Constants
	*/
	public static final String HELP_TOC_HTML = "oam/helpdoc/Oracle_Applications_Manager.htm";

    /*
	** SM and other login mode constants
	**
	*/
	public static final String OAM_LOGIN_MODE_APPS = "sm";
	/**
	 * The two letter modes are lower case and the other two upper case; a case-sensitive
	 * comparison must match exactly.
	 */
	public static final String OAM_LOGIN_MODE_RESTRICTED = "rm";
	public static final String OAM_LOGIN_MODE_DATABASE = "DB";
	public static final String OAM_LOGIN_MODE_IAS = "IAS";

    // array holding the names of the Help Graphics
	public final static String[][] IMAGE_LINKS =
	{
	    // { image name, file name }
	    { "HELP_IMG", "icon_help.gif" },
	    { "UNLOCK_IMG", "unlock_enabled.gif" },
	    { "LOCK_IMG", "lock_enabled.gif" },
	    { "RUN_IMG", "run_enabled.gif" },
	    { "RUN_DISABLED_IMG", "run_disabled.gif" },
	    { "RETURN_TO_PORTAL_IMG", "returntoportal.gif"},
	    { "HOME_IMG",  "icon_home.gif"},
	    { "LOGIN_KEY_IMG", "icon_key.gif" },
	    { "LOGIN_KEY_OUT_IMG", "icon_keyout.gif" },
	    { "LOGIN_IMG", "icon_login.gif" },
	    { "LOGOUT_IMG", "icon_logout.gif" },
	    { "PREFERENCES_IMG", "icon_prefs.gif" },
	    { "OAM_LOGO_IMG", "oamlogo.gif" },
	    { "WFM_LOGO_IMG", "wflogo.gif"},
	    { "SEARCH_IMG", "searchicon_enabled.gif" },
	    { "UNKNOWN_IMG", "unknown.gif" },
	    { "NOT_STARTED_IMG", "notstartedind_active.gif" },
	    { "STATUS_NOT_STARTED_IMG", "notstartedind_status.gif" },
	    { "DOWN_IMG", "criticalind_active.gif" },
	    { "DOWN_NO_CLICK_IMG", "criticalind_status.gif" },
	    { "UP_IMG", "okind_active.gif" },
	    { "UP_NO_CLICK_IMG", "okind_status.gif" },
	    { "WARNING_IMG", "warningind_active.gif" },
	    { "WARNING_NO_CLICK_IMG", "warningind_status.gif" },
	    { "CANCEL_IMG", "cancelind_active.gif" },
	    { "CANCEL_NO_CLICK_IMG", "cancelind_status.gif" },
	    { "COMPLETE_IMG", "completeind_active.gif" },
	    { "COMPLETE_NO_CLICK_IMG", "completeind_status.gif" },
	    { "EYEGLASSES_IMG", "eyeglasses_transparent.gif"},
	    { "EYEGLASSES_DISABLED_IMG", "eyeglasses_disabled.gif"},

	    { "DETAILS_IMG", "detailsicon_enabled.gif" },
	    { "DETAILS_IMG_DISABLED", "detailsicon_disabled.gif" },

	    { "INFOICON_IMG", "infoicon_status.gif" },
	    { "NOTES_IMG", "notesicon_enabled.gif" },
	    { "SHOPPING_CART_IMG", "shopping_cart.gif"},
	    { "RUNNING_IMG", "Running.gif" },

	    { "REFRESH_IMG", "refresh_enabled.gif" },
	    { "REQUIRED_IMG", "requiredicon_status.gif" },
	    { "INPROGRESS_IMG", "inprogressind_active.gif" },
	    { "INPROGRESS_NO_CLICK_IMG", "inprogressind_status.gif" },
	    { "DYNAMIC_REFRESHABLE_IMG", "inline_Dynamic_Refresh.gif" },
	    { "ORACLE_LOGO_MED_IMG", "oraclelogo_med.gif"},
	    { "OAM_LOGO_MED_IMG", "oam_slim.gif"},
	    { "OAM_LOGO_MED_RESTRICTED_MODE_IMG", "oam_slim_mode_rm.gif"},
	    { "DELETE_ENABLED_IMG", "deleteicon_enabled.gif"},
	    { "DELETE_DISABLED_IMG", "deleteicon_disabled.gif"},
	    { "UPDATE_ENABLED_IMG", "updateicon_enabled.gif" },
	    { "UPDATE_DISABLED_IMG", "updateicon_disabled.gif" },
	    { "GOTOTASK_ENABLED_IMG", "gototask_enabled.gif"},
	    { "GOTOTASK_DISABLED_IMG", "gototask_disabled.gif"},
	    { "SUBMISSION_HIST_ENABLED_IMG", "submissionhistory_enabled.gif"},
	    { "SUBMISSION_HIST_DISABLED_IMG", "submissionhistory_disabled.gif"},
	    { "SHORTCUTTODOCUMEN_ENABLED_IMG", "shortcuttodocumen_enabled.gif"},
	    { "SHORTCUTTODOCUMEN_DISABLED_IMG", "shortcuttodocumen_disabled.gif"},
	    { "REVISION_HISTORY_ENABLED_IMG", "revisionhistory_enabled.gif"},
	    { "EDIT_ITEM_IMG", "i_edit.gif" },
	    { "EDIT_ITEM_ENABLED_IMG", "updateicon_enabled.gif"},
	    { "EDIT_ITEM_DISABLED_IMG", "updateicon_disabled.gif"},
	    { "NEWUPDATEDITEM_STATUS_IMG", "newupdateditem_status.gif"},
	    { "REMOVE_ENABLED_IMG", "remove_enabled.gif"},
	    { "EYEGLASSDEATILS_IMG", "eyeglasses_24x24_transparent.gif"},
	    { "ORACLE_LOGO_LARGE", "oracle_white_logo.png" }
	};

	/**
	 * Plain topic identifiers. The final modifier fixes only the array reference, not its
	 * elements.
	 */
	public final static String[] HELP_TOPICS =
	{
	    "sysstatus",
	    "icmstatus",
	    "cmgrstatus",
	    "tmgrstatus",
	    "crmstatus",
	    "imonstatus",
	    "schstatus",
	    "oamcred",
	    "reqstats",
	    "reqfiles",
	    "reqdiagn",
	    "tmevent",
	    "defwshift",
	    "wshiftlov",
	    "oamgs",
	    "jobs",
	    "srvmgr",
	    "crmhist",
	    "wrkitems",

	    "allact",
	    "actact",
	    "actdist",
	    "actlist",
	    "susact",
	    "suslist",
	    "erract",
	    "errlist",
           "defact",
	    "defeng",
	    "comact",
	    "comlist",

	    "engmon",
	    "listeng",
	    "starteng",
	    "engpar",
	    "engsched",

	    "notifmon",
	    "purgeint",
	    "purgepgm",
	    "prgparam",
	    "prgsched",

	    "allreq",
	    "cmgr",
	    "genservinst",
	    "servtype",
	    "processes",
	    "requests",
	    "nodedet",
	    "nodereq",
	    "nodeserv"

	};

	/**
	 * Used with no separator as the prefix of the workflow keys below; changing it changes every
	 * key built from it.
	 */
	public static final String clNm = "oracle.apps.fnd.oam.sdk.common.OAMConstants";
	public static final String FIRST_PAGE_URL = "FIRST_PAGE_URL";
	public static final String FIRST_PAGE_NAME = "FIRST_PAGE_NAME";

	// session.connection key for reading connection info
	public static final String CONNECTION_KEY = "CONNECTION_KEY";

	// Workflow Object Constants
    public static final String WF_REP_API_CONN_INFO_KEY = clNm + "WF_REP_API_CONN_INFO_KEY";
    /**
     * The key is clNm followed directly by the suffix, giving
     * "oracle.apps.fnd.oam.sdk.common.OAMConstantsWF_ORACLE_HOME_KEY".
     */
    public static final String WF_ORACLE_HOME_KEY = clNm + "WF_ORACLE_HOME_KEY";

    public static final String WF_AWI_HEADER = "WF_AWI_HEADER";
    public static final String WF_CWI_HEADER = "WF_CWI_HEADER";
    public static final String WF_DWI_HEADER = "WF_DWI_HEADER";
    public static final String WF_EWI_HEADER = "WF_EWI_HEADER";
    public static final String WF_SWI_HEADER = "WF_SWI_HEADER";
    public static final String WF_ALL_STAGES_HEADER = "WF_ALL_STAGES_HEADER";
    public static final String WF_STAGE_SUMMARY_HEADER = "WF_STAGE_SUMMARY_HEADER";


    /*
     ** Properties File Constants
     **
     */
    public static final String OAM_PATH_CONFIG = "oamPathConfigoracle.apps.fnd.oam.servlet.ui";
}
