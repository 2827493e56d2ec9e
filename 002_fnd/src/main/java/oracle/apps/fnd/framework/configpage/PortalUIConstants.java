/*
 * Shared constants for the portal-style configurable page beans: attribute keys that beans store
 * and renderers read back, the default used when each attribute is unset, operation tokens,
 * render-mode property names and values, and image file names for toolbars and disclosure icons.
 * BasePortalUIBean's static getters pair each key with its matching *_DEFAULT_VALUE, so a node
 * that never set showHeader or showBorder renders with a header and without a border.
 * FlexibleContentBean reads RENDER_MODE from the rendering context under PORTAL_NAMESPACE and
 * compares it with the RENDER_MODE_* values to pick a design-time or run-time renderer.
 */
package oracle.apps.fnd.framework.configpage;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.AttributeKey;

public class PortalUIConstants
{
  /**
   * Header string that the next field registers with VersionInfo together with this package name.
   */
  public static final String RCS_ID="$Header: PortalUIConstants.java 120.1.12020000.3 2015/07/06 05:52:24 devuser1 ship $";
  /**
   * Keeping the boolean result in a static final field makes the registration call run once, when
   * the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.configpage");
    
  /**
   * Namespace passed to every bean constructor in the beans package, and also the namespace under
   * which FlexibleContentBean looks up the RENDER_MODE property on the rendering context.
   */
  public static final String PORTAL_NAMESPACE            = "http://xmlns.oracle.com/portal/ui";
  /**
   * Each key is fetched by name through AttributeKey.getAttributeKey; BasePortalUIBean.getTitle
   * reads this one and falls back to TITLE_ATTR_DEFAULT_VALUE when the node has no value.
   */
  public static final AttributeKey TITLE_ATTR            = AttributeKey.getAttributeKey("title");
  public static final AttributeKey SHOW_HEADER_ATTR      = AttributeKey.getAttributeKey("showHeader");
  public static final AttributeKey SHOW_BORDER_ATTR      = AttributeKey.getAttributeKey("showBorder");
  /**
   * Read by both isDisclosed methods in BasePortalUIBean, which turn a missing value into true,
   * the same as DISCLOSED_ATTR_DEFAULT_VALUE.
   */
  public static final AttributeKey DISCLOSED_ATTR        = AttributeKey.getAttributeKey("disclosed");
  // attribute to allow an administrator to modify the contents of the node
  public static final AttributeKey ADMIN_CUSTOMIZABLE_ATTR = AttributeKey.getAttributeKey("adminCustomizable");
  // comma separated list of an administrator operation(remove/add
  // content) permissions for the node
  public static final AttributeKey ADMIN_OPERATIONS_ATTR   = AttributeKey.getAttributeKey("adminOperations");
  // attribute to allow a user to modify the contents of the node
  public static final AttributeKey USER_CUSTOMIZABLE_ATTR  = AttributeKey.getAttributeKey("userCustomizable");
  // comma separated list of a user operations(remove/add
  // content)
  public static final AttributeKey USER_OPERATIONS_ATTR    = AttributeKey.getAttributeKey("userOperations");
  // Attribute to store the parent node
  public static final AttributeKey PARENT_NODE_ATTR        = AttributeKey.getAttributeKey("parentNodeAttr");

  // Attribute to store the base document reference
  public static final AttributeKey BASE_DOC_REF_ATTR       = AttributeKey.getAttributeKey("baseDocRefAttr");

  // Attribute to store the personalization URI
  public static final AttributeKey PERSONALIZE_URI_ATTR    = AttributeKey.getAttributeKey("personalizeURIAttr");
  
  // Attribute to store the personalization fire action
  public static final AttributeKey PERSONALIZE_FIRE_ACTION_ATTR    = AttributeKey.getAttributeKey("personalizeFireActionAttr");
  
  // Attribute to store the updateLayout URI
  public static final AttributeKey UPDATE_LAYOUT_URI_ATTR  = AttributeKey.getAttributeKey("updateLayoutURIAttr");
  
  
  // Attribute to store the reorder URI
  public static final AttributeKey REORDER_URI_ATTR        = AttributeKey.getAttributeKey("reorderURIAttr");
  
  // Attribute to store the createItem URI
  public static final AttributeKey CREATE_ITEM_URI_ATTR        = AttributeKey.getAttributeKey("createItemURIAttr");

  // Attribute to store the add content URI
  public static final AttributeKey ADD_CONTENT_URI_ATTR    = AttributeKey.getAttributeKey("addContentURIAttr");
  
  // Attribute to store the remove content URI
  public static final AttributeKey REMOVE_URI_ATTR         = AttributeKey.getAttributeKey("removeURIAttr");
  
  // Attribute to store the remove fire action
  public static final AttributeKey REMOVE_FIRE_ACTION_ATTR  = AttributeKey.getAttributeKey("removeFireActionAttr");

  /**
   * Defaults that the static getters in BasePortalUIBean return when a node's attribute is null:
   * hasHeader gives true, hasBorder gives false, and isDisclosed, isAdminCustomizable and
   * isUserCustomizable give true.
   */
  public static final Boolean SHOW_HEADER_ATTR_DEFAULT_VALUE = Boolean.TRUE;
  public static final Boolean SHOW_BORDER_ATTR_DEFAULT_VALUE = Boolean.FALSE;
  public static final Boolean DISCLOSED_ATTR_DEFAULT_VALUE   = Boolean.TRUE;
  public static final Boolean RENDERED_ATTR_DEFAULT_VALUE    = Boolean.TRUE;
  public static final Boolean ADMIN_CUSTOMIZABLE_ATTR_DEFAULT_VALUE = Boolean.TRUE;
  public static final Boolean USER_CUSTOMIZABLE_ATTR_DEFAULT_VALUE  = Boolean.TRUE;

  /**
   * Tokens for the comma-separated lists held under ADMIN_OPERATIONS_ATTR and
   * USER_OPERATIONS_ATTR, so a list allowing both add and remove reads "add,remove".
   */
  public static final String ADD_CONTENT_OPERATION           = "add";
  public static final String REMOVE_CONTENT_OPERATION        = "remove";
  public static final String DISCLOSE_CONTENT_OPERATION      = "disclose";
  
  /**
   * Returned by BasePortalUIBean.getTitle when no title is set, so a renderer always receives a
   * String and never null.
   */
  public static final String TITLE_ATTR_DEFAULT_VALUE  =  "";

  public static final String EVENT_NAME                     = "portalEvent";
  
  /**
   * Name of the rendering-context property; when it is absent, FlexibleContentBean renders as if
   * it held RENDER_MODE_RUN_TIME.
   */
  public static final String RENDER_MODE                    = "renderMode";
  /**
   * Either design-time value selects the design-time renderer; the check uses equals after
   * trimming, so case must match exactly.
   */
  public static final String RENDER_MODE_LAYOUT_DESIGN_TIME = "renderModeLayoutDesignTime";
  public static final String RENDER_MODE_CONTENT_DESIGN_TIME= "renderModeContentDesignTime";
  public static final String RENDER_MODE_RUN_TIME           = "renderModeRunTime";

  /**
   * Unlike the keys above, these are plain String names; IMAGE_PATH_ATTR is the one
   * BasePortalUIBean passes to its image path accessors.
   */
  public static final String INFOCUS_WEBBEAN_ID             = "infocusWebBeanID";
  public static final String CURRENT_PAGE_URI               = "currentURI";
  public static final String RETURN_URI                     = "returnURI";
  public static final String IMAGE_PATH_ATTR                = "imagePath";
  /**
   * Toolbar icons are given as bare file names with no directory part.
   */
  public static final String ADD_CONTENT_IMAGE_NAME         = "toolbar_add_enabled.gif";
  public static final String CREATE_ITEM_IMAGE_NAME         = "toolbar_create_enabled.gif";  
  public static final String HIDE_IMAGE_NAME                = "toolbar_hideregion_enabled.gif";
  public static final String PERSONALIZE_IMAGE_NAME         = "toolbar_personalize_enabled.gif";
  public static final String UPDATE_LAYOUT_IMAGE_NAME       = "toolbar_updatelayout_enabled.gif";
  public static final String REMOVE_IMAGE_NAME              = "toolbar_remove_enabled.gif";
  public static final String SEPARATOR_IMAGE_NAME           = "toolbar_separator.gif";
  public static final String SHOW_IMAGE_NAME                = "toolbar_showregion_enabled.gif";
  public static final String SPLIT_IMAGE_NAME               = "toolbar_splitregion_enabled.gif";
  public static final String ZOOMIN_IMAGE_NAME              = "toolbar_zoomin_enabled.gif";
  public static final String ZOOMOUT_IMAGE_NAME             = "toolbar_zoomout_enabled.gif";

  public static final String REORDER_IMAGE_NAME             = "toolbar_reorder_enabled.gif";
  /**
   * The *_BIG_* names use the toolbar arrow images, while the plain MOVE_* names below use the
   * smaller shuttle and prevnext arrows.
   */
  public static final String MOVE_UP_BIG_IMAGE_NAME         = "toolbar_moveup_enabled.gif";             
  public static final String MOVE_DOWN_BIG_IMAGE_NAME       = "toolbar_movedown_enabled.gif";           
  public static final String MOVE_LEFT_BIG_IMAGE_NAME       = "toolbar_moveleft_enabled.gif";
  public static final String MOVE_RIGHT_BIG_IMAGE_NAME      = "toolbar_moveright_enabled.gif";          
  public static final String MOVE_UP_IMAGE_NAME             = "shuttle_moveup_enabled.gif";             
  public static final String MOVE_DOWN_IMAGE_NAME           = "shuttle_movedown_enabled.gif";           
  public static final String MOVE_LEFT_IMAGE_NAME           = "prevnext_smlarrowleft_enabled.gif";
  public static final String MOVE_RIGHT_IMAGE_NAME          = "prevnext_smlarrowright_enabled.gif";     
  /**
   * Look-and-feel identifier paired with its own collapsed and expanded disclosure icons, which
   * are png files rather than gif.
   */
  public static final String SKYROS_LOOK_AND_FEEL           = "skyros";
  public static final String SKYROS_DISCLOSE_IMAGE_NAME     = "disclosecollapsed_ff_ena.png";
  public static final String SKYROS_CLOSE_IMAGE_NAME        = "discloseexpanded_ff_ena.png";
  /**
   * For this look and feel the disclose and close names come without an extension, in separate
   * left-to-right and right-to-left png variants, and the image directory is the absolute path
   * RICH_LAF_IMAGE_PATH.
   */
  public static final String RICH_LAF_LOOK_AND_FEEL         = "alta";
  public static final String RICH_LAF_DISCLOSE_IMAGE_NAME   = "disclosecollapsed";
  public static final String RICH_LAF_CLOSE_IMAGE_NAME      = "discloseexpanded";
  public static final String RICH_LAF_LTR_DISCLOSE_IMAGE_NAME = "disclosecollapsed_ena.png";
  public static final String RICH_LAF_LTR_CLOSE_IMAGE_NAME    = "discloseexpanded_ena.png";
  public static final String RICH_LAF_RTL_DISCLOSE_IMAGE_NAME = "disclosecollapsed_rtl_ena.png";
  public static final String RICH_LAF_RTL_CLOSE_IMAGE_NAME    = "discloseexpanded_rtl_ena.png";
  /**
   * Ends with a slash, so a file name such as RICH_LAF_LTR_CLOSE_IMAGE_NAME can be appended
   * directly.
   */
  public static final String RICH_LAF_IMAGE_PATH              = "/OA_HTML/cabo/images/alta/";
  /**
   * The DISCLOSE_* names point at the hidden or collapsed icon and the CLOSE_* names at the shown
   * or expanded one; this gif pair carries no look-and-feel prefix.
   */
  public static final String DISCLOSE_IMAGE_NAME            = "hideshow_infohidden.gif";
  public static final String CLOSE_IMAGE_NAME               = "hideshow_infoshown.gif";
  /**
   * Enabled and disabled forms of the hide icon.
   */
  public static final String HIDE_ENABLED_IMAGE_NAME        = "deleteicon_enabled.gif";
  public static final String HIDE_DISABLED_IMAGE_NAME       = "deleteicon_disabled.gif";

  /**
   * Toolbar icons for layout editing: adding rows or columns and switching between horizontal and
   * vertical arrangement.
   */
  public static final String ADD_ROW_IMAGE_NAME             = "toolbar_addrow_enabled.gif";
  public static final String ADD_COLUMN_IMAGE_NAME          = "toolbar_addcolumn_enabled.gif";
  public static final String CHANGE_TO_HORIZONTAL_STYLE_IMAGE_NAME = "toolbar_toggletohorizontal_enabled.gif";
  public static final String CHANGE_TO_VERTICAL_STYLE_IMAGE_NAME   = "toolbar_toggletovertical_enabled.gif";
}
