/*
 * Holds compile-time settings for the controller UI: sizes, delays, lookup types, lookup codes for
 * labels and tooltips, placeholder lengths, button identifiers and image file names. Only
 * RCS_ID_RECORDED and the two break button counts are computed when the class is initialized.
 * Every other field is a constant expression that Java copies into the code that reads it, so
 * changing one means recompiling its users, and reading one does not initialize this class.
 * LABEL_ERR_STRING is the marker that UIUtils repeats for missing translations and returns for
 * non-positive truncation lengths.
 */
package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;

public class UWQClientControllerConstants
{
  //--------------------------------------------------------------------------------
  //----------------------- Approot Specific Variables -----------------------------
  //------------------------------- Don't Change -----------------------------------
  //--------------------------------------------------------------------------------
  public static final String RCS_ID="$Header: UWQClientControllerConstants.java 120.1 2005/08/02 15:57:52 builder ship $";
  /**
   * The version is recorded during class initialization. Reading RCS_ID alone does not trigger
   * that, because RCS_ID is inlined; reading this field or either break button count does.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller" );

  public static final int CONTROLLER_APPLET_HEIGHT = 585;
  public static final int CONTROLLER_APPLET_WIDTH = 208;
  public static final int PLUGIN_CONTROLLER_HEIGHT = 475;
  public static final int PLUGIN_CONTROLLER_WIDTH = 192;

  public static final int CONTROLLER_HEIGHT_COLLAPSED = 123;
  /**
   * The minimized height (100) and the collapsed height (123) are separate values, not one size
   * shared by both states.
   */
  public static final int CONTROLLER_HEIGHT_MINIMIZED = 100;
  public static final int ICON_HEIGHT = 18;
  public static final int ICON_WIDTH = 17;

  public static final int    PLUGIN_ALERT_DELAY        = 350;
  public static final int    DEFAULT_TAB_FONT          = 10;
  public static final String DEFAULT_ANIMATION_IMAGE   = "ieu_anime_alarm.gif";
  /**
   * PLUGIN_LOAD_DElAY is typed long, unlike the int PLUGIN_ALERT_DELAY above it.
   */
  public static final long   PLUGIN_LOAD_DElAY         = 30000;

  // IEU Application Id
  public static final long IEU_APP_ID                  = 696;

  // Keys to obtain labels for work controller panel
  public static final String MEDIA_LBL_KEY             = "IEU_CTRL_MEDIA_LABEL";
  public static final String WORKLIST_LBL_KEY	       = "IEU_CTRL_WORKLIST_LABEL";

  // Keys to fetch toolbar labels
  public static final String WORK_BTN_KEY                 = "IEU_NW_LBL";
  /**
   * This key and the work, stop and cancel keys use short codes rather than the IEU_CTRL_ form of
   * the others, so a constant's name does not predict its value; search by value when tracing a
   * label.
   */
  public static final String RESCHEDULE_BTN_KEY           = "IEU_RW_LBL";
  public static final String STOP_BTN_KEY                 = "IEU_SW_LBL";
  public static final String CALL_BTN_KEY                 = "IEU_CTRL_NEXT_CALL_BTN";
  public static final String CANCEL_BTN_KEY               = "IEU_SM_LBL";
  public static final String BREAK_BTN_KEY                = "IEU_CTRL_BREAK_BTN";
  public static final String TITLE_KEY                    = "IEU_CTRL_TITLE";
  public static final String CTRL_MENU_KEY                = "IEU_CTRL_MENU";
  /**
   * Expand and collapse each pair a label code with its own tooltip code, separate from the
   * tooltip group further below.
   */
  public static final String EXPAND_LABEL_KEY             = "IEU_CTRL_EXP";
  public static final String EXPAND_TOOLTIP_KEY           = "IEU_CTRL_EXP_TOOLTIP";
  public static final String COLLAPSE_LABEL_KEY           = "IEU_CTRL_COLLAPSE";
  public static final String COLLAPSE_TOOLTIP_KEY         = "IEU_CTRL_COLLAPSE_TOOLTIP";
  // Menu title and keys for closing the icwork window
  public static final String MENU_TITLE_KEY         = "IEU_MENU_TITLE";
  public static final String CLOSE_ICWORK_TITLE_KEY = "IEU_CLOSE_ICWORK_TITLE";
  public static final String CLOSE_ICWORK_MESG_KEY  = "IEU_CLOSE_ICWORK_MESG";

  // Key to fetch message for indicating pending break status at work item level
  public static final String BRK_WINDOW_MEDIA_PND_STATUS = "IEU_MEDIA_PND_MESG";
  public static final String BRK_WINDOW_WORK_PND_STATUS = "IEU_WORK_PND_MESG";

  // Default label for break window buttons
  public static final String DEFAULT_BREAKOK_ENG_LABEL     = "Ok";
  /**
   * These English defaults also feed the two break button counts below, so editing them changes
   * those counts.
   */
  public static final String DEFAULT_BREAKCANCEL_ENG_LABEL = "Cancel";

  // Count of labels associated with each type for buffering
  public static final int WORK_LBL_COUNT   = 8;
  /**
   * These counts are fixed ints, unlike the two break button counts that are computed from the
   * English defaults.
   */
  public static final int CALL_LBL_COUNT   = 8;
  public static final int CANCEL_LBL_COUNT = 6;
  public static final int BREAK_LBL_COUNT  = 5;
  // Lengths scaled up from the English labels to cover languages with longer labels
  public static final int BREAK_OKBTN_LBL_COUNT     = 2 + (int)(1.3*(DEFAULT_BREAKOK_ENG_LABEL.length()));
  /**
   * With "Cancel" (6 characters): 1.3 * 6 = 7.8, cast down to 7, plus 1 gives 8. The int cast
   * truncates toward zero and does not round.
   */
  public static final int BREAK_CANCELBTN_LBL_COUNT = 1 + (int)(1.3*(DEFAULT_BREAKCANCEL_ENG_LABEL.length()));

  public static final int TITLE_LBL_COUNT       = 14;
  public static final int BREAK_TITLE_COUNT     = 6;
  public static final int CTRL_MENU_COUNT = 6;

  /**
   * Tooltip lookup codes. SUPPORT_LBL_TIP's value says CLASS rather than SUPPORT, and the
   * reschedule and stop tips use the IEU_CTRL_ form even though their button keys above do not.
   */
  public static final String MEDIA_LBL_TIP                = "IEU_CTRL_MEDIA_TIP";
  public static final String SUPPORT_LBL_TIP              = "IEU_CTRL_CLASS_TIP";
  public static final String WORK_BTN_TIP                 = "IEU_CTRL_NEXT_WORK_TIP";
  public static final String CALL_BTN_TIP                 = "IEU_CTRL_NEXT_CALL_TIP";
  public static final String CANCEL_BTN_TIP               = "IEU_CTRL_CANCEL_TIP";
  public static final String STOP_BTN_TIP                 = "IEU_CTRL_STOP_TIP";
  public static final String RESCHEDULE_BTN_TIP           = "IEU_CTRL_RESCHEDULE_TIP";
  public static final String BREAK_BTN_TIP                = "IEU_CTRL_BREAK_TIP";

  // Lookup types for controller panel and toolbar labels
  public static final String CTRL_LBL_LOOKUP_TYPE          = "IEU_CTRL_PANEL";
  public static final String TOOLBAR_LBL_LOOKUP_TYPE       = "IEU_BUTTON_LABELS";

  // Lookup type used for furnishing break reasons & other break labels
  public static final String BREAK_LOOKUP_TYPE             = "IEU_CTRL_BREAK_DIALOGUE";
  /**
   * BREAK_REASON_END carries no IEU_ prefix, unlike the other break codes here.
   */
  public static final String BREAK_REASON_LOV              = "IEU_CTRL_BREAK_REASON";
  public static final String BREAK_REASON_END              = "BREAK_REASON_END";
  public static final String BREAK_TITLE_KEY               = "IEU_BREAK_TITLE";
  public static final String BREAK_OKBTN_KEY               = "IEU_BREAK_OK_BTN";
  public static final String BREAK_CANCELBTN_KEY           = "IEU_BREAK_CANCEL_BTN";

   // String to indicate that Label is not translated
  public static final String LABEL_ERR_STRING              = "#";

  //--------------------------------------------------------------------------------
  //-------------------------------- Constants  ------------------------------------

  //--------------------------------------------------------------------------------
  public static final int BREAK_WINDOW_WIDTH    = 188;
  public static final int BREAK_WINDOW_HEIGHT   = 420;
  // Count of Break items visible at a time on Break reason Pop-up window
  public static final int VISIBLE_BRK_ITEMS_COUNT = 10;

  //--------------------------------------------------------------------------------
  // Identifiers for different buttons
  public static final int WORK_BTN_ID                         = 1;
  /**
   * Button identifiers are the distinct values 1 through 7; the expand state has an icon but no
   * identifier of its own.
   */
  public static final int CALL_BTN_ID                         = 2;
  public static final int CANCEL_BTN_ID                       = 3;
  public static final int BREAK_BTN_ID                        = 4;
  public static final int RESCHEDULE_BTN_ID                   = 5;
  public static final int STOP_BTN_ID                         = 6;
  public static final int COLLAPSE_BTN_ID                     = 7;

  //--------------------------------------------------------------------------------
  // Icon filenames
  public static final String WORK_BTN_ICON                    = "ieunxtwk.gif";
  /**
   * Icon values are bare file names with no directory part.
   */
  public static final String CALL_BTN_ICON                    = "ieunxtmd.gif";
  public static final String CANCEL_BTN_ICON                  = "ieustpmd.gif";
  public static final String BREAK_BTN_ICON                   = "ieu_brea.gif";
  public static final String RESCHEDULE_ICON                  = "ieuresch.gif";
  public static final String STOP_ICON                        = "ieustpwk.gif";
  public static final String COLLAPSE_ICON                    = "ieu_collapse_plugin.gif";
  public static final String EXPAND_ICON                      = "ieu_expand_plugin.gif";

  //--------------------------------------------------------------------------------
  // Attributes for the Reschedule Window
  public static final String RES_LOOKUP_TYPE                  = "IEU_CTRL_RESCHEDULE_DIALOGUE";
  public static final String RES_TITLE_KEY                    = "IEU_RES_WINDOW_TITLE";
  public static final String RES_GRP_LBL_KEY                  = "IEU_RESCHEDULE_GROUP_LBL";
  public static final String RES_ACTION_GRP_LBL_KEY           = "IEU_ACTION_GROUP_LBL";
  public static final String RES_AFTER_OPT_KEY                = "IEU_RES_AFTER_OPTION_LBL";
  /**
   * The hour, minute, calendar, action and button codes here drop the _KEY suffix that the title
   * and option codes carry, but their values have the same IEU_ form.
   */
  public static final String RES_AFTER_HOUR_LBL               = "IEU_RES_AFTER_HOUR_LBL";
  public static final String RES_AFTER_MIN_LBL                = "IEU_RES_AFTER_MIN_LBL";
  public static final String RES_ON_OPT_KEY                   = "IEU_RES_ON_OPTION_LBL";
  public static final String RES_CAL_BTN                      = "IEU_RES_ON_CAL_BTN";
  public static final String RES_CAL_TOOLTIP                  = "IEU_RES_ON_CAL_TOOLTIP";
  public static final String RES_NW_LBL                       = "IEU_ACTION_NW_OPTION_LBL";
  public static final String RES_EW_LBL                       = "IEU_ACTION_EW_OPTION_LBL";
  public static final String RES_OK_BTN                       = "IEU_RES_OK_BTN";
  public static final String RES_CANCEL_BTN                   = "IEU_RES_CANCEL_BTN";
  /**
   * Window sizes sit beside the codes of their own window: reschedule here, calendar and break in
   * their own groups.
   */
  public static final int    RES_WINDOW_WIDTH                 = 400;
  public static final int    RES_WINDOW_HEIGHT                = 255;

  //--------------------------------------------------------------------------------
  // Attributes for the Calendar Window
  public static final String CAL_LOOKUP_TYPE                  = "IEU_CTRL_CALENDAR_DIALOGUE";
  /**
   * The calendar group holds twelve month codes and seven day codes besides its title, tooltip and
   * button codes.
   */
  public static final String CAL_WINDOW_TITLE                 = "IEU_CAL_WINDOW_TITLE";
  public static final String CAL_MONTH_TOOLTIP                = "IEU_CAL_MONTH_TOOLTIP";
  public static final String CAL_YEAR_TOOLTIP                 = "IEU_CAL_YEAR_TOOLTIP";
  public static final String CAL_TIME_TOOLTIP                 = "IEU_CAL_TIME_TOOLTIP";
  public static final String CAL_MONTH_JAN                    = "IEU_CAL_MONTH_JAN";
  public static final String CAL_MONTH_FEB                    = "IEU_CAL_MONTH_FEB";
  public static final String CAL_MONTH_MAR                    = "IEU_CAL_MONTH_MAR";
  public static final String CAL_MONTH_APR                    = "IEU_CAL_MONTH_APR";
  public static final String CAL_MONTH_MAY                    = "IEU_CAL_MONTH_MAY";
  public static final String CAL_MONTH_JUN                    = "IEU_CAL_MONTH_JUN";
  public static final String CAL_MONTH_JUL                    = "IEU_CAL_MONTH_JUL";
  public static final String CAL_MONTH_AUG                    = "IEU_CAL_MONTH_AUG";
  public static final String CAL_MONTH_SEP                    = "IEU_CAL_MONTH_SEP";
  public static final String CAL_MONTH_OCT                    = "IEU_CAL_MONTH_OCT";
  public static final String CAL_MONTH_NOV                    = "IEU_CAL_MONTH_NOV";
  public static final String CAL_MONTH_DEC                    = "IEU_CAL_MONTH_DEC";
  /**
   * The day constants are named CAL_DAY_ but their values read IEU_CAL_WEEK_, so search by value
   * when tracing a day label.
   */
  public static final String CAL_DAY_SUN                      = "IEU_CAL_WEEK_SUN";
  public static final String CAL_DAY_MON                      = "IEU_CAL_WEEK_MON";
  public static final String CAL_DAY_TUE                      = "IEU_CAL_WEEK_TUE";
  public static final String CAL_DAY_WED                      = "IEU_CAL_WEEK_WED";
  public static final String CAL_DAY_THU                      = "IEU_CAL_WEEK_THU";
  public static final String CAL_DAY_FRI                      = "IEU_CAL_WEEK_FRI";
  public static final String CAL_DAY_SAT                      = "IEU_CAL_WEEK_SAT";
  public static final String CAL_OK_BTN                       = "IEU_CAL_OK_BTN";
  public static final String CAL_CANCEL_BTN                   = "IEU_CAL_CANCEL_BTN";
  public static final int    CAL_WINDOW_WIDTH                 = 335;
  public static final int    CAL_WINDOW_HEIGHT                = 258;

  //--------------------------------------------------------------------------------
  // Status labels to be identifed by label lookup mechanism
  public static final String STATUS_WAIT_LBL                  = "IEU_STATUS_WAIT_LBL";
  public static final String STATUS_IDLE_LBL                  = "IEU_STATUS_IDLE_LBL";
  public static final String STATUS_ACTIVE_LBL                = "IEU_STATUS_ACTIVE_LBL";
  public static final String STATUS_BREAK_LBL                 = "IEU_STATUS_BREAK_LBL";
  /**
   * These two break tooltip codes sit with the status labels even though their names lack the
   * STATUS_ prefix.
   */
  public static final String BREAK_LBL_TOOLTIP                = "IEU_BREAK_LBL_TOOLTIP";
  public static final String BREAK_PND_LBL_TOOLTIP            = "IEU_BREAK_PND_LBL_TOOLTIP";

  //---------------------------------------------------------------------------------

  // Minimum width to be maintained for labels and areas
  public static final int MEDIA_STATUS_MIN_WIDTH              = 100;
  public static final int BREAK_STATUS_MIN_WIDTH              = 15;
  public static final int BREAK_TIMER_MIN_WIDTH               = 55;

  //------------------------------- Don't Change -------------------------------------
  //----------------------------- End of Constants -----------------------------------
}
