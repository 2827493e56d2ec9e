package oracle.apps.fnd.oam.servlet.ui.handlers.kb;

/**
  Contains constants which can be used across all KB UI classes like page and region Handlers.
*/
public interface KbUIConstants
{
  public static final String RCS_ID = "$Header: KbUIConstants.java 120.1 2005/06/16 18:45:34 kbdev noship $" ;
  
  /* ===================================================================== *
   * Page Parameter Names
   * ===================================================================== */
  /**
   * Page param name.
   * Category type
   */
  public static final String P_CAT_TYPE = "p_cat_type" ;
  /**
   * Page param name.
   * Category key
   */
  public static final String P_CAT_KEY = "p_cat_key" ;
  /**
   * Page parameter name.
   * This param is helpful to set the maximum number of links that will be fetched.
   */
  public static final String P_CAT_MAX_LINKS = "p_cat_max_links" ;

  /* ===================================================================== *
   * Page Event name
   * ===================================================================== */
  /**
   * Event name
   */
  public static final String E_RC_EVENT = "rc_event" ;

  /* ===================================================================== *
   * Page Event Parameter names and values
   * ===================================================================== */
  /**
   * event param name
   */
  public static final String EP_TYPE = "type" ;
  /**
   * event param value.
   */
  public static final String EP_TYPE_MORE = "more" ;
  /**
   * event param value.
   * 'link' to doc update summary.
   */
  public static final String EP_TYPE_LINK_TO_UPDATE_SUMMARY = "link_to_update_summary" ;


  /* ===================================================================== *
   * Related to searching and getting new/recently updated docs based on DLUD
   * ===================================================================== */
  /** milli-seconds in two days. */
  public static final long MS_TWO_DAYS = 2 * 24 * 60 * 60 * 1000 ;
  /** milli-seconds in one day. */
  public static final long CONST = 24 * 60 * 60 * 1000;
  public static final int SEVEN = 7 ;
  
  /* ====================================================================== *
   * Related to navigation in KB
   * ====================================================================== */
  public static final String RB = "oracle.apps.fnd.oam.resources.KbResourceBundle" ;
  public static final String KB_CATEGORY_TYPE_PAGE_KEY = "KB_CATALOG_TYPES" ;
  /**
   * Used both for navigation and for canAccessPage checks that decide whether the More link is
   * generated.
   */
  public static final String KB_CATALOG_ITEMS_PAGE_KEY = "KB_CATALOG_ITEMS" ;
  /**
   * Also checked with canAccessPage before the new-item indicator gets a link.
   */
  public static final String KB_UPDATE_SUMMARY_PAGE_KEY = "KB_UPDATE_SUMMARY" ;


  /* ====================================================================== *
   * Profile Related
   * ====================================================================== */
  public static final String PRF_OAM_KB_DOC_UPDATE_INDICATOR_DAYS = "OAM_KB_DOC_UPDATE_INDICATOR_DAYS" ;


}
