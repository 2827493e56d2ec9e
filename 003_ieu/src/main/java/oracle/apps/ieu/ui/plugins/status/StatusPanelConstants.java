/*
 * Holds the fixed values of a status panel. These are log column widths, lookup keys and types for
 * labels and tooltips, English default labels with counts derived from them, icon file names and
 * sizes, and a table mapping each status level to its icon file. The derived counts and
 * LEVEL_TABLE are not compile-time constants, so they are computed when the class initializes.
 * getLevelTable hands out the one LEVEL_TABLE that setLevelValues builds.
 */
package oracle.apps.ieu.ui.plugins.status;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

public class StatusPanelConstants
{
   public static final String RCS_ID = "$Header: StatusPanelConstants.java 120.0 2005/06/02 15:49:27 appldev noship $";
   /**
    * This runs during class initialization. Reading only compile-time constants such as
    * TIME_LABEL_KEY does not initialize the class, while touching LEVEL_TABLE or a derived count
    * does.
    */
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");
   
   // display constants
   public static final int LOG_TIME_COL_WIDTH = 68;
   public static final int LOG_LEVEL_COL_WIDTH = 35;
   public static final int LOG_ERROR_COL_WIDTH = 78;
   /**
    * This equals the number of width constants above: time, level and error.
    */
   public static final int ERROR_LOG_COLUMNS = 3;

   /**
    * The path has a slash at each end, so appending one of the image file names below gives a path
    * with no extra separator.
    */
   public static final String DEFAULT_IMAGE_DIR          = "/OA_MEDIA/";
   
   // status panel label keys
   public static final String TIME_LABEL_KEY         = "IEU_STATUS_TIME_LBL";
   public static final String LEVEL_LABEL_KEY        = "IEU_STATUS_LEVEL_LBL";
   public static final String EVENT_LABEL_KEY        = "IEU_STATUS_EVENT_LBL";
   public static final String DETAILS_LABEL_KEY      = "IEU_STATUS_DETAILS_LBL";
   public static final String CLR_LABEL_KEY          = "IEU_STATUS_CLR_LBL";
   public static final String ALL_CLR_LABEL_KEY      = "IEU_STATUS_CLR_ALL_LBL";
   
   // label default values
   public static final String DEFAULT_CLR_ENG_LABEL           = "Delete";
   public static final String DEFAULT_ALL_CLR_ENG_LABEL       = "Clear Log";
   public static final String DEFAULT_DWINDOW_CLOSEBTN_ENG_LABEL = "Close";
   public static final String DEFAULT_EVENT_LOG_ENG_LABEL     = "Event Log";
   public static final String DEFAULT_STATUS_TBL_ENG_LABEL    = "Status Table";
   
   /**
    * These counts are fixed, unlike the five below, which are derived from their English default
    * labels.
    */
   public static final int TIME_LBL_COUNT              = 4;
   public static final int LEVEL_LBL_COUNT             = 5;
   public static final int EVENT_LBL_COUNT             = 5;
   public static final int DETAILS_LBL_COUNT           = 7;
   /**
    * The count is one plus 1.3 times the default label's length, truncated. For "Delete" (6
    * characters), 1.3 * 6 = 7.8 truncates to 7, giving 8, so editing a default label changes its
    * count too.
    */
   public static final int CLR_LBL_COUNT               = 1 + (int) (1.3 * DEFAULT_CLR_ENG_LABEL.length());
   public static final int ALL_CLR_LBL_COUNT           = 1 + (int) (1.3 * DEFAULT_ALL_CLR_ENG_LABEL.length());
   public static final int DWINDOW_CLOSEBTN_LBL_COUNT  = 1 + (int) (1.3 * DEFAULT_DWINDOW_CLOSEBTN_ENG_LABEL.length());
   public static final int EVENT_LOG_LABEL_COUNT       = 1 + (int) (1.3 * DEFAULT_EVENT_LOG_ENG_LABEL.length());
   /**
    * For "Status Table" (12 characters), 1.3 * 12 = 15.6 truncates to 15, giving 16.
    */
   public static final int STATUS_TBL_LABEL_COUNT      = 1 + (int) (1.3 * DEFAULT_STATUS_TBL_ENG_LABEL.length());
   
   // tooltip look up keys
   public static final String CLR_TIP_KEY            = "IEU_STATUS_CLR_TIP";
   public static final String CLR_ALL_TIP_KEY        = "IEU_STATUS_CLR_ALL_TIP";
   
   //lookup type for all the status labels
   public static final String STATUS_LBL_LOOKUP_TYPE = "IEU_STATUS_PANEL";

   // status panel label keys
   public static final String MED_PROV_LABEL_KEY        = "IEU_MED_PROV_LBL";
   public static final String ACTIVITY_LABEL_KEY        = "IEU_ACTIVITY_LBL";
   public static final String CLIENT_LABEL_KEY          = "IEU_CLIENT_LBL";
   public static final String ELAPSED_LOGIN_KEY         = "IEU_ELAPSED_LOGIN_LBL";
   public static final String ELAPSED_BREAK_KEY         = "IEU_ELAPSED_BREAK_LBL";
   public static final String EVENT_LOG_LABEL_KEY       = "IEU_EVENT_LBL";
   public static final String STATUS_TBL_LABEL_KEY      = "IEU_STATUS_TBL_LBL";

   public static final String CURR_STATUS_LABEL_KEY     = "IEU_CURR_STATUS_LBL";
   public static final String DETAILS_SVRNAME_LABEL_KEY = "IEU_SVRNAME_LBL";
   public static final String DETAILS_SVRTYPE_LABEL_KEY = "IEU_SVRTYPE_LBL";
   public static final String DETAILS_HOST_LABEL_KEY    = "IEU_HOST_LBL";
   public static final String DETAILS_PORT_LABEL_KEY    = "IEU_PORT_LBL";
   public static final String DETAILS_CONN_LABEL_KEY    = "IEU_CONN_LBL";
   public static final String DETAILS_LOGGED_LBL_KEY    = "IEU_LOGGED_LBL";

   public static final String DWINDOW_TITLE_KEY         = "IEU_DWINDOW_TITLE";
   public static final String DWINDOW_CLOSEBTN_KEY      = "IEU_DWINDOW_CLOSEBTN_LBL";
   public static final String STATUS_PANEL_LOOKUP_TYPE  = "IEU_CTRL_STATUS";
   public static final String UWQEVENT_DELIMITER        = "&";

   public static final int BLANK_ROW_COUNT            = 8;
   /**
    * The level codes are also the Integer keys of LEVEL_TABLE, so a new level needs its own entry
    * in setLevelValues or a lookup for it returns null.
    */
   public static final int STATUS_LEVEL_EVENT         = 0;
   public static final int STATUS_LEVEL_ERROR         = 1;
   public static final String EVENT_IMAGE_FILENAME    = "ieu_status_info.gif";
   public static final String ERROR_IMAGE_FILENAME    = "ieu_status_error.gif";
   public static final String CLIENT_IMAGE_FILENAME   = "ieu_client.gif";
   public static final int SCALED_ICON_WIDTH          = 14;
   public static final int SCALED_ICON_HEIGHT         = 14;
   /**
    * LevelTable indexes the level to an image name to
    * use for that level's image.
    *
    * LevelTable[0] // event
    * LevelTable[1] // error
    */
   protected final static Hashtable LEVEL_TABLE = setLevelValues();
   /**
    * LEVEL_TABLE's initializer calls this once while the class initializes. Keys are Integer
    * objects, so get(new Integer(STATUS_LEVEL_ERROR)) yields ERROR_IMAGE_FILENAME, while a Long or
    * String key finds nothing.
    */
   private static Hashtable setLevelValues()
   {
      Hashtable lt = new Hashtable();
      lt.put( new Integer( STATUS_LEVEL_EVENT ), EVENT_IMAGE_FILENAME );
      lt.put( new Integer( STATUS_LEVEL_ERROR ), ERROR_IMAGE_FILENAME );

      return lt;
   }
   /**
    * This returns the shared table itself, not a copy. The field is final but its contents are
    * not, so a put or remove by any caller changes the level-to-image mapping for every caller.
    */
   public static Hashtable getLevelTable()
   {
      return LEVEL_TABLE;
   }
}
