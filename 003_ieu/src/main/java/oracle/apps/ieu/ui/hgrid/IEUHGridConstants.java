package oracle.apps.ieu.ui.hgrid;

import oracle.apps.fnd.common.VersionInfo;

/**
* Class for Constants
*/
public class IEUHGridConstants {
    public final static String RCS_ID = "$Header: IEUHGridConstants.java 120.0 2005/06/02 15:53:08 appldev noship $";
    /**
     * Runs recordClassVersion when the class initializes. The String constants here are
     * compile-time constants, so other classes reading them get inlined values and do not trigger
     * that initialization.
     */
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.hgrid");
    /**
    * Finger grid programmable node single click event
    */
    public final static String IEU_HGRID_SCLICK_EVT="hGridSClick";

    /**
    * Finger grid programmable refresh all method
    */
    public final static String IEU_HGRID_REFRESH_ALL = "refreshAll";

    /**
    * Finger grid programmable refresh counts of all nodes
    */
    public final static String IEU_HGRID_REFRESH_COUNT_ALL = "refreshCountAll";

    /**
    * Finger grid programmable refresh count of single node
    */
    public final static String IEU_HGRID_REFRESH_COUNT_NODE = "refreshCountNode";

    /**
    * Finger grid set data count event
    */
    public final static String IEU_HGRID_SET_COUNT_EVT="setTreeDataCount";
    /**
    * Finger grid update and paint event
    */
    public final static String IEU_HGRID_UPDATE_PAINT_EVT="updateAndPaint";
    /**
    * Finger grid add and paint event
    */
    public final static String IEU_HGRID_ADD_PAINT_EVT="addAndPaint";
    /**
    * Finger grid add event
    */
    public final static String IEU_HGRID_ADD_ROW_EVT="addRow";

    /**
    * Finger grid refresh event with data
    */
    public final static String IEU_HGRID_ADD_REFRESH_DATA_EVT="addRefreshData";
    /**
    * Finger grid set header data event
    */
    public final static String IEU_HGRID_SET_HEADER_EVT="setHeaderData";
    /**
    * Finger grid set column width data event
    */
    public final static String IEU_HGRID_SET_COLUMN_WIDTH_EVT="setColumnWidth";

    /**
    * Finger grid refresh count of a node
    */
    public final static String IEU_HGRID_REFRESH_COUNT_EVT="refreshCount";

    /**
    * Finger grid set a property
    */
    public final static String IEU_HGRID_SET_PROPERTY_EVT = "setProperty";

    /**
            * Finger grid set display style
    */
    public final static String IEU_HGRID_TOGGLE_EVT="displayStyle";

    /**
    * Finger grid event parameter - node ID
    */
    public final static String IEU_NODE_ID_PRM="NodeID";

    /**
    * Finger grid event parameter - node pid
    */
    public final static String IEU_NODE_PID_PRM="NodePID";

    /**
    * Finger grid event parameter - node label
    */
    public final static String IEU_NODE_LABEL_PRM="NodeLabel";
    /**
    * Finger grid event parameter - node weight
    */
    public final static String IEU_NODE_WEIGHT_PRM="NodeWeight";

    /**
    * Finger grid event parameter - data count
    */
    public final static String IEU_COUNT_PRM="Count";


    /**
    * Finger grid event parameter - hide node if empty
    */
    public final static String IEU_HIDE_IF_EMPTY_PRM="HideIfEmpty";

    /**
    * Finger grid event parameter - column index
    */
    public final static String IEU_COLUMN_INDEX_PRM="ColumnIndex";

    /**
    * Finger grid event parameter - column width
    */
    public final static String IEU_COLUMN_WIDTH_PRM="ColumnWidth";

    /**
    * Finger grid event parameter - header string
    */
    public final static String IEU_HEADER_STR_PRM="HeaderStr";
    /**
    * Finger grid event parameter - resource ID
    */
    public final static String IEU_RESOURCE_ID_PRM="ResourceID";
        /**
    * Finger grid event parameter - user language
    */
    public final static String IEU_USER_LANG_PRM="UserLang";
    /**
    * Finger grid event parameter - apps ID
    */
    public final static String IEU_APPS_ID_PRM="AppsID";
    /**
    * Attribute/property key for hiding work queue
    * This attribute is used to decide if the work queue should be inserted into the HGrid
    * The attribute can take the values "Y" or "N".
    */
    public final static String IEU_CLI_UI_HIDE_WORK_QUEUE="IEU_CLI_UI_HIDE_WORK_QUEUE";

    /**
    * Name of the system attribute on client that will be used to hold the
    * base part of the URL that will be used to reference resources
    * (icons, prompts etc) within the JAR files
    */
    public final static String IEU_BASE_URL="icw.base.url";

    /**
    * Property to determine if to refresh the entire HGrid
    */
    public final static String IEU_HGRID_REFRESH_FLAG = "IEU_HGRID_REFRESH_FLAG";

    /**
    * Property to determine the display type
    */
    public final static String IEU_CLI_UI_DISPLAY_STYLE = "IEU_CLI_UI_DISPLAY_STYLE";

    // Tree Structure Variable Type constants
    public final static String IEU_STRING="String";
    /**
     * Type names for tree structure variables. "NUMBER" is upper case, while the others match Java
     * type spellings.
     */
    public final static String IEU_INTEGER="int";
    public final static String IEU_LONG="long";
    public final static String IEU_BOOLEAN="boolean";
    public final static String IEU_NUMBER="NUMBER";

    public final static String HGRID_LOOKUP_TYPE = "IEU_HGRID_LBL";

    public final static String HDRMENU_REFRESH_LBL = "IEU_HDRMENU_REFRESH_LBL";
    public final static String HDRMENU_HIDECT_LBL = "IEU_HDRMENU_HIDECT_LBL";
    public final static String HDRMENU_CUSTOM_LBL = "IEU_HDRMENU_CUSTOM_LBL";
    public final static String HDRMENU_RESTORE_LBL = "IEU_HDRMENU_RESTORE_LBL";

    public final static String GRIDMENU_REFRESH_LBL = "IEU_GRIDMENU_REFRESH_LBL";
    public final static String GRIDMENU_HIDE_LBL = "IEU_GRIDMENU_HIDE_LBL";

    public final static String CUSTOMUI_FROM_HDR = "IEU_CUSTOMUI_FROM_HDR";
    public final static String CUSOTMUI_TO_HDR = "IEU_CUSTOMUI_TO_HDR";
    public final static String CUSTOMUI_TITLE = "IEU_CUSTOMUI_TITLE";
    public final static String HGRID_OK_BTN = "IEU_HGRID_OK_BTN";
    public final static String HGRID_CANCEL_BTN = "IEU_HGRID_CANCEL_BTN";

    public final static String RFRSHUI_TITLE = "IEU_RFRSHUI_TITLE";
    public final static String RFRSHUI_FULL_LBL = "IEU_RFRSHUI_FULL_LBL";
    public final static String RFRSHUI_COUNTS_LBL = "IEU_RFRSHUI_COUNTS_LBL";
    public final static String RFRSHUI_SEL_LBL = "IEU_RFRSHUI_SEL_LBL";

    /**
     * "DisplayStyle" differs only in case from IEU_HGRID_TOGGLE_EVT's value, "displayStyle", and
     * String.equals tells the two apart.
     */
    public final static String DISPLAY_STYLE = "DisplayStyle";
    /**
     * The two values DISPLAY_STYLE can take are "H" and "C".
     */
    public final static String DISPLAY_VALUE_HGRID = "H";
    public final static String DISPLAY_VALUE_CASCADE = "C";

    public final static String MENU_DEFAULT_LABEL = "IEU_MENU_DEFAULT_LABEL";
    /**
     * File name that HGridMenuWrapper.setDrawerIcon passes to ImageUtils.loadUnscaledImage.
     */
    public final static String MENU_DROP_IMAGE  = "ieu_menu_drop.gif";

    /**
     * English defaults from which the two counts below are derived. Changing either label moves
     * its count.
     */
    public final static String DEFAULT_HGRIDOK_ENG_LABEL = "Ok";
    public final static String DEFAULT_HGRIDCANCEL_ENG_LABEL = "Cancel";

    /**
     * Count is one plus 1.3 times the English length, truncated. "Ok" gives 1 + (int)(1.3 * 2) = 1
     * + 2 = 3, and "Cancel" gives 1 + (int)(1.3 * 6) = 1 + 7 = 8.
     */
    public final static int HGRID_OK_LABEL_COUNT = (1+ (int)(1.3 * DEFAULT_HGRIDOK_ENG_LABEL.length()));
    public final static int HGRID_CANCEL_LABEL_COUNT = (1+ (int)(1.3 * DEFAULT_HGRIDCANCEL_ENG_LABEL.length()));
}
