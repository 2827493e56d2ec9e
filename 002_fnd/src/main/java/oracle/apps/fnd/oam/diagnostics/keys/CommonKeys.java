/*
 * String constants shared by the diagnostics classes: mostly camelCase names, uppercase
 * identifiers whose value repeats the constant's own name, a few .gif file names and one resource
 * bundle class name. Nothing here is a method; other classes read the fields directly, as
 * TestCacheKey does with NULL_TEST_ERR. Each static final field set from a literal is a
 * compile-time constant that Java copies into every class that refers to it, so a changed value
 * takes effect there only after those classes are recompiled. Fields declared without final are
 * read at run time instead, and any class can reassign them for every later reader. Several
 * constants, here and in the other key classes, share one value, so they name the same entry in
 * any map keyed by these strings.
 */
package oracle.apps.fnd.oam.diagnostics.keys;

/**
 * This class contains all the static fields that are common to multiple
 * classes.
 */
public class CommonKeys
{
    public static final String RCS_ID =
            "$Header: CommonKeys.java 120.29 2011/02/08 12:38:52 asmith ship $";

    public static final String LAST_UPDATED_TIME = "lastUpdatedTime";

    public static final String SEARCH_TEXT = "searchText";
    public static final String SEARCH      = "search";

    public static final String SEARCH_CRITERIA = "searchCriteria";
    public static final String SELECTED_INDEX  = "selectedIndex";

    /**
     * The value tableData does not spell out the constant's name, so code that stores or reads
     * this entry by literal string must use tableData.
     */
    public static final String ENTIRE_TABLE_DATA = "tableData";

    public static final String CURRENT_TABLE_KEY  = "currentTable";
    public static final String PREV_PAGE_NAME     = "prevPageName";
    public static final String DEL_GROUP_NAME     = "delGroupName";
    public static final String DEL_TEST_NAME      = "delTestName";
    public static final String ALTERNATE_DESC     = "alternateDesc";
    public static final String REORDER_DIS        = "reorderDisabled";
    public static final String SORT_COLUMN        = "sortColumn";
    public static final String SORT_STATE         = "sortState";
    public static final String SORT_COLUMN_INDEX  = "sortColumnIndex";
    public static final String ASCENDING_SORT     = "ascendingSort";
    public static final String ASCENDING          = "ascending";
    public static final String DESCENDING         = "descending";
    public static final String HAS_MESSAGE        = "hasMessage";
    /**
     * Holds only the bare word type, so it addresses the same entry as any other code that stores
     * a value under type in the same map.
     */
    public static final String MESSAGE_TYPE       = "type";
    public static final String MESSAGE            = "message";
    public static final String CHOICE             = "choice";
    /**
     * The value is sequence, not the constant's name.
     */
    public static final String EXECUTION_ORDER    = "sequence";
    public static final String UNREGISTERED_APPS_LOV_URL  =
                                                  "unRegisteredAppsLovUrl";
    public static final String REGISTERED_APPS_LOV_URL = 
    	                                          "registeredAppsLovUrl";
    public static final String ROW_KEY            = "rowKey";
    public static final String SELECTED_STATE     = "selectedState";
    public static final String HGRID_DATA         = "hgridData";
    public static final String HGRID_PROXY        = "hgridProxy";

    public static final String LEADING_CONTENTS   = "leadingContents";
    public static final String TRAILING_CONTENTS  = "trailingContents";

    public static final String DISABLED           = "disabled";
    /**
     * Not final: the value is read at run time and any class can reassign it, which changes it for
     * every reader; the value starts with a capital S, unlike the camelCase values around it.
     */
    public static       String SELECTED_DATA_KEY  = "SelectedDataKey";

    /**
     * A fully qualified class name rather than a key; it begins with the same text as
     * PACKAGE_PREFIX.
     */
    public static final String RESOURCE_BUNDLE_PACKAGE =
            "oracle.apps.fnd.oam.resources.DiagnosticsResourceBundle";

    public static final String SELECTED_KEY       = "selectedKey";
    public static final String PAGE_TITLE         = "pageTitle";
    /**
     * The value is key, which differs from both ROW_KEY (rowKey) and SELECTED_KEY (selectedKey);
     * the three are separate entries.
     */
    public static final String SELECTED_ROW_KEY   = "key";
    public static final String VALUE              = "value";
    public static final String TEXT               = "text";
    public static final String INACCESSIBLE       = "inaccessible";

    public static final String SHOWWINDOW         = "ShowWindow";
    public static final String SOURCE             = "source";

    /**
     * These four lowercase values differ from the uppercase STATUS_ values below; WARNING shares
     * the value warning with STATUS_WARNING_KEY.
     */
    public static final String ERROR              = "error";
    public static final String CONFIRMATION       = "confirmation";
    public static final String WARNING            = "warning";
    public static final String INFORMATION        = "information";

    /**
     * These two values contain a colon and differ from LEADING_CONTENTS and TRAILING_CONTENTS, so
     * they are separate entries.
     */
    public static final String LEADING_ITEMS      = "leading:items";
    public static final String TRAILING_ITEMS     = "trailing:items";
    /**
     * String comparison is case-sensitive, so NONE does not equal ERROR_TYPE_NONE (none).
     */
    public static final String NONE               = "NONE";
    public static final String INDEX              = "index";

    public static final String ALERT_DISABLE      = "alertDisable";
    public static final String ALERT_CHOICE       = "alertChoice";

    public static final String RENDER             = "rendered";
    public static final String COLUMN_HEADER      = "columnHeader";
    public static final String EVENT              = "event";

    /**
     * PACKAGE_PREFIX ends with a dot and GET_DATA starts with one, so they join to other name
     * parts without added separators; for example PACKAGE_PREFIX + "oam" + GET_DATA gives
     * oracle.apps.fnd.oam.getData.
     */
    public static final String PACKAGE_PREFIX = "oracle.apps.fnd.";
    public static final String GET_DATA       = ".getData";

    public static final String SEARCH_NOT_FOUND = "SEARCH_NOT_FOUND";
    public static final String UNAUTHORIZED_USER_ERROR =
                                                "UNAUTHORIZED_USER_ERROR";

    public static final String PROCESSING_KEY  = "processingKey";
    public static final String TEST_CLASS_NAME = "testClassName";

    public static final String PARSING_ERROR = "EXCEL_PARSING_ERROR";
    public static final String VIEW_IN_EXCEL = "VIEW_IN_EXCEL";

    public static final String REQUEST_NAME   = "requestName";
    public static final String SELECTED_TAB   = "SELECTED_TAB";
    public static final String DATE_FORMAT    = "dateFormat";

    /**
     * Each uppercase STATUS_ value repeats its constant's name; the lowercase STATUS_..._KEY
     * values below and the capitalized COMPLETED, ABORTED, SUCCESS and FAILURE values are
     * different strings.
     */
    public static final String STATUS_COMPLETED    = "STATUS_COMPLETED";
    public static final String STATUS_INPROGRESS   = "STATUS_INPROGRESS";
    public static final String STATUS_ABORTED      = "STATUS_ABORTED";
    public static final String STATUS_SUCCESS      = "STATUS_SUCCESS";
    public static final String STATUS_FAIL         = "STATUS_FAIL";
    public static final String STATUS_WARNING      = "STATUS_WARNING";
    public static final String CURRENT_EXECUTION   = "currentExecution";
    public static final String STATUS_NORMAL_FAIL  = "STATUS_NORMAL_FAIL";
    public static final String STATUS_SEVERE_FAIL  = "STATUS_SEVERE_FAIL";
    public static final String DATE_VALIDATER      = "dateValidater";
    public static final String DATE_TIME_FORMAT    = "dateTimeFormat";

    /**
     * These hold the same values as SELECT_LINK and VIEW_LINK further down, so both constants of
     * each pair name the same entry.
     */
    public static final String SELECT_TEST_LINK = "selectLink";
    public static final String VIEW_REPORTS_LINK = "viewLink";

    /**
     * STATUS_WARNING_KEY has the same value as WARNING, so the two cannot be kept apart in one
     * map.
     */
    public static final String STATUS_ALL_KEY      = "all";
    public static final String STATUS_SUCCESS_KEY  = "success";
    public static final String STATUS_FAILURE_KEY  = "failure";
    public static final String STATUS_WARNING_KEY  = "warning";
    public static final String STATUS_INPROGRESS_KEY   = "inProgress";
    public static final String DB_PRB              = "DB_PRB";

    public static final String HGRID_LEVEL         = "level";
    public static final String HGRID_ROOT_KEY      = "root";

    public static final String NULL_TESTINFO_ERR   = "NULL_TESTINFO_ERR";
    public static final String NULL_GROUPINFO_ERR  = "NULL_GROUPINFO_ERR";

    public static final String RETURN_LINK_TEXT     = "returnLinkText";
    public static final String RETURN_LINK_URL      = "returnLinkURL";
    public static final String INVALID_REQUEST_NAME = "INVALID_REQUEST_NAME";
    public static final String COLUMN_DATA_FORMAT   = "columnDataFormat";
    public static final String TEXT_FORMAT          = "textFormat";
    public static final String ICON_BUTTON_FORMAT   = "iconButtonFormat";
    public static final String ORA_INSTRUCTION_TEXT = "OraInstructionText";

    public static final String JAVA_NODE            = "javaNode";

    public static final String COMMAND              = "command";
    /**
     * The value is UNEXPECTED_ERROR_MESSAGE, which differs from this constant's name and from
     * UNEXPECTED_ERROR declared near the end.
     */
    public static final String UNEXPECTED_ERROR_KEY = "UNEXPECTED_ERROR_MESSAGE";
    /**
     * The value NO_KEY differs from the constant's name.
     */
    public static final String NO_MESSAGE_KEY       = "NO_KEY";
    public static final String NODE_KEY             = "nodeKey";

    public static final String ORA_DATA_TEXT        = "OraDataText";
    public static final String NO_ROWS_MESSAGE      = "NO_ROWS_MESSAGE";
    public static final String NULL_APP_GRP_TEST_ERROR = "NULL_APP_GRP_TEST_ERROR";
    public static final String NULL_EXECUTABLE_ERR  = "NULL_EXECUTABLE_ERR";

    public static final String CONFIGURATION_LINK   = "configurationLink";


    /**
     * SELECT_LINK and VIEW_LINK repeat the values of SELECT_TEST_LINK and VIEW_REPORTS_LINK.
     */
    public static final String SELECT_LINK           = "selectLink";
    public static final String VIEW_LINK             = "viewLink";
    public static final String BATCH_EXECUTION       = "batchExecution";
    public static final String NO_DOWNLOADABLE_REPORT= "NO_DOWNLOADABLE_REPORT";
    public static final String SCHEDULED_LINK        = "scheduledLink";
    public static final String DIAG_REQ_NAME         = "diagReqName";
    public static final String REQUEST_ID            = "requestId";
    public static final String USER_NAME             = "userName";
    public static final String START_TIME            = "startTime";
    public static final String APP                   = "app";
    public static final String GROUP                 = "group";
    public static final String TEST                  = "test";
    public static final String FORMAT                = "format";

    public static final String CP_SEARCH_FROM        = "cpSearchFromDate";
    public static final String CP_SEARCH_TO          = "cpSearchToDate";
    public static final String PHASE                 = "phase";
    /**
     * Same value as ReportKeys.STATUS_KEY.
     */
    public static final String STATUS                = "status";
    public static final String REPORT_FORMAT         = "reportFormat";
    public static final String REQUEST_ID_SRCH       = "requestIdSrch";

    public static final String SIMPLE_SEARCH         = "simpleSearch";

    public static final String DIAG_RESULTS_LINK     = "diagResultsLink";
    public static final String DIAG_REQUEST_ID       = "diagRequestID";

    /**
     * STATUS_INQUEUE repeats its name in uppercase while STATUS_INQUEUE_KEY holds inQueue,
     * matching the split used by the other status constants.
     */
    public static final String STATUS_INQUEUE        = "STATUS_INQUEUE";
    public static final String STATUS_INQUEUE_KEY    = "inQueue";

    /*****  TestSet keys ****************************/
    public static final String VIEW_TESTSET_LINK     = "viewTestSetLink";
    public static final String TEST_SET_NAME         = "testSetName";
    public static final String MODE                  = "mode";
    /**
     * PREV_PAGE holds an uppercase value and differs from PREV_PAGE_NAME (prevPageName).
     */
    public static final String PREV_PAGE             = "PREV_PAGE";

    /*****  end of TestSet keys ****************************/

    public static final String GROUPS_LINK            = "groupsLink";
    public static final String TESTS_LINK             = "testsLink";

    /**
     * These three are not final, so their values are looked up at run time and a reassignment
     * anywhere changes them for every reader.
     */
    public static String ERROR_MESSAGE      = "errorMessage";
    public static String ERROR_MESSAGE_TYPE = "errorMessageType";

    public static String ERROR_TYPE_NONE    = "none";

    public static final String ROW_NUM = "rowNum";

    /**
     * Not final, like the image names below, so any class can reassign them for every reader.
     */
    public static String UPDATE_LINK = "updateLink";
    public static String DELETE_LINK = "deleteLink";

    /**
     * Each value is a .gif file name rather than a map key, with enabled and disabled forms of the
     * update and delete icons.
     */
    public static String UPDATE_ENABLED_IMAGE  =  "updateicon_enabled.gif";
    public static String DELETE_ENABLED_IMAGE  =  "deleteicon_enabled.gif";
    public static String UPDATE_DISABLED_IMAGE =  "updateicon_disabled.gif";
    public static String DELETE_DISABLED_IMAGE =  "deleteicon_disabled.gif";

    public static final String IMAGE_DESC = "imageDesc";
    //for icon alt text
    public static final String DELETE_DESC = "DELETE_DESC";
    public static final String UPDATE_DESC = "UPDATE_DESC";

    /**
     * These camelCase values differ from the uppercase DELETE_DESC and UPDATE_DESC values above.
     */
    public static final String  DELETE_IMAGE_DESC = "deleteImageDesc";
    public static final String  UPDATE_IMAGE_DESC = "updateImageDesc";

    public static final String ACCESS_DENIED  = "ACCESS_DENIED";
    public static final String SEEDED_DATA    = "SEEDED_DATA";


    public static final String ERR_LIST = "errorList";
    public static final String ALL_MESSAGES = "allMessages";

    public static final String RENDER_PAGE = "renderPage";
    public static final String USER_INFO = "USER_INFO";

    public static final String DATE = "date";

    public static final String MAIN_MESSAGE = "mainMessage";
    public static final String NUMBER = "number";

    public static final String VALUE_LIST_HANDLER = "VALUE_LIST_HANDLER";
    public static final String NO_RETRIEVAL_METHOD = "NO_RETRIEVAL_METHOD";

    /**
     * Unlike the other values, this one contains a space.
     */
    public static final String RANGE_CHECK = "range check";
    public static final String COMPARISON  = "comparison";
    /**
     * Same name and value as TestKeys.INVALID_TEST_TYPE.
     */
    public static final String INVALID_TEST_TYPE = "INVALID_TEST_TYPE";
    public static final String LOV_TIP = "lovTip";

    /**
     * These keys are lowercase, while COMPLETED and ABORTED below differ only in case, so
     * "completed".equals("Completed") is false and only equalsIgnoreCase matches them.
     */
    public static final String STATUS_ABORTED_KEY    = "aborted";
    public static final String STATUS_COMPLETED_KEY  = "completed";
    public static final String COMPLETED = "Completed";
    public static final String ABORTED = "Aborted";

    /**
     * Capitalized values; RESULT_WARNING (Warning) does not equal WARNING or STATUS_WARNING_KEY
     * (warning).
     */
    public static final String SUCCESS = "Success";
    public static final String FAILURE = "Failure";
    public static final String RESULT_WARNING = "Warning";

    public static final String VALID_APPS_LIST  = "validAppsList";
    public static final String SELECT_APPLICATION  = "selectApplication";
    public static final String SELECTED_APPS_CSV  = "selectedAppsCSV";
    public static final String INVALID_APP_SHORT_NAME = "invalidAppShortName";

    /**
     * Not final; VIEW_TEST_IMAGE is a .gif file name and VIEW_TEST_DESC holds an uppercase value,
     * unlike the camelCase VIEW_TEST_IMG_DESC.
     */
    public static String VIEW_TEST_IMAGE   =  "eyeglasses_24x24_transparent.gif";
    public static String VIEW_TEST_LINK  = "viewTestLink";
    public static String VIEW_TEST_IMG_DESC  =  "viewTestImgDesc";
    public static String VIEW_TEST_DESC  =  "VIEW_TEST_DESC";

    //Error message for displaying when atleast one valid application
    // is not available
    public static final String NO_VALID_APPS  = "NO_VALID_APPS";
    public static final String LOW_SENS_NO_VALID_APPS = "LOW_SENS_NO_VALID_APPS";


    public static final String VALID_APPS_RENDER = "validAppsRender";
    public static final String RENDER_CHECKBOX = "renderCheckBox";

    public static final String TEST_SET = "testSet";
    public static final String HEADER_INDEX = "headerIndex";
    /**
     * Not final; TestCacheKey's constructor passes it as the first argument of the
     * DiagnosticsException it throws when any key part is null or empty.
     */
    public static String NULL_TEST_ERR = "NULL_TEST_ERR";
    /**
     * The value matches this constant's name, unlike UNEXPECTED_ERROR_KEY.
     */
    public static final String UNEXPECTED_ERROR = "UNEXPECTED_ERROR";

}
