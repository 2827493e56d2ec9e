/*
 * Gathers the string identifiers, attribute keys, event names and inline CSS fragments used by
 * code for the flexible layout bean and its row and cell beans. Like the flexible content
 * constants, it extends PortalUIConstants and holds only constants. Several of those constants are
 * assembled from others at compile time.
 */
package oracle.apps.fnd.framework.configpage;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.AttributeKey;

/*
 * Defines the various details related to the FlexibleLayout bean
 * that is used in the ConfigurableUI architecture.
 */
public class FlexibleLayoutConstants extends PortalUIConstants
{
  public static final String RCS_ID =
    "$Header: FlexibleLayoutConstants.java 120.1 2010/10/27 10:39:39 cwalker noship $";

  /**
   * Runs at class initialization, so loading this class records its version header.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.configpage");

  public static final String FLEXIBLE_LAYOUT_BEAN = "flexibleLayout";
  public static final String FLEXIBLE_ROW_LAYOUT_BEAN = "flexibleRowLayout";
  public static final String FLEXIBLE_CELL_LAYOUT_BEAN = "flexibleCellLayout";

  /**
   * Keys built at class initialization from plain attribute names such as rows and columns; unlike
   * the String constants, they are not inlined into callers.
   */
  public static final AttributeKey FLEXIBLE_LAYOUT_ROWS_ATTR =
    AttributeKey.getAttributeKey("rows");

  public static final AttributeKey FLEXIBLE_LAYOUT_COLUMNS_ATTR =
    AttributeKey.getAttributeKey("columns");

  public static final AttributeKey PREV_ROW_FLEXIBLE_LAYOUT_ID_ATTR = 
                                         AttributeKey.getAttributeKey("prevRowFlexibleLayoutIDAttr");
  
  public static final AttributeKey NEXT_ROW_FLEXIBLE_LAYOUT_ID_ATTR = 
                                         AttributeKey.getAttributeKey("nextRowFlexibleLayoutIDAttr");
  
  public static final AttributeKey PREV_COLUMN_FLEXIBLE_LAYOUT_ID_ATTR = 
                                         AttributeKey.getAttributeKey("prevColumnFlexibleLayoutIDAttr");

  public static final AttributeKey NEXT_COLUMN_FLEXIBLE_LAYOUT_ID_ATTR = 
                                         AttributeKey.getAttributeKey("nextColumnFlexibleLayoutIDAttr");

  public static final AttributeKey FLEXIBLE_LAYOUT_STYLE_ATTR = 
                                         AttributeKey.getAttributeKey("layoutStyle");
  
  public static final AttributeKey ADD_ROW_FIRE_ACTION_ATTR = 
                                         AttributeKey.getAttributeKey("addRowFireActionAttr");

  public static final AttributeKey ADD_COLUMN_FIRE_ACTION_ATTR = 
                                         AttributeKey.getAttributeKey("addColumnFireActionAttr");
  
  public static final AttributeKey CHANGE_LAYOUT_STYLE_FIRE_ACTION_ATTR =
                                         AttributeKey.getAttributeKey("ChangeLayoutStyleFireActionAttr");
  
  /**
   * Plain string names that are compile-time constants, so a class reading them keeps the old
   * value until it is recompiled.
   */
  public static final String ROW_INDEX_TO_BE_REMOVED    = "rowIndexToBeRemoved";                                       
  
  public static final String COLUMN_INDEX_TO_BE_REMOVED = "columnIndexToBeRemoved";
  
  /**
   * The value is the abbreviation fltbu, not a spelled-out name like its neighbors, and readers
   * must match that exact text.
   */
  public static final String FLEXIBLE_LAYOUT_TO_BE_UPDATED        = "fltbu";

  public static final String FLEXIBLE_LAYOUT_STYLE_VERTICAL = "vertical";

  public static final String FLEXIBLE_LAYOUT_STYLE_HORIZONTAL = "horizontal";
  
  /**
   * Defined as the vertical constant, so it equals vertical and follows that constant if it
   * changes, once dependent classes are recompiled.
   */
  public static final String FLEXIBLE_LAYOUT_STYLE_ATTR_DEFAULT_VALUE =
      FLEXIBLE_LAYOUT_STYLE_VERTICAL;
  
  public static final AttributeKey FLEXIBLE_LAYOUT_HEIGHT_ATTR =
      AttributeKey.getAttributeKey("height");
  
  public static final AttributeKey FLEXIBLE_LAYOUT_WIDTH_ATTR =
    AttributeKey.getAttributeKey("width");
  
  public static final String FLEXIBLE_LAYOUT_DISCLOSED_EVENT = 
                                               "flexibleLayoutDisclosedEvent";

  public static final String ADD_FLEXIBLE_CONTENT_EVENT = "addFlexibleContentEvent";
  
  public static final String FLEXIBLE_LAYOUT_TO_BE_REMOVED = "flexibleLayoutToBeRemoved";

  public static final String FLEXIBLE_LAYOUT_REMOVE_EVENT         = 
                                                  "flexibleLayoutRemoveEvent";

  public static final String CHILD_INDEX_BEING_RENDERED  = "childIndexBeingRendered";

  public static final String FLEXIBLE_LAYOUT_NO_RENDER_EVENT =  "flexibleLayoutNoRenderEvent";
  
  /**
   * HTML line break markup rather than plain text.
   */
  public static final String SPACER = "<br>";
  /**
   * Inline CSS for a one-pixel border with top and left in #6699cc and right and bottom in
   * #333333, joined into one string at compile time.
   */
  public static final String BORDERED_TABLE_ATTRS = 
                                    "border-left:1px #6699cc solid;" +
                                    "border-right:1px #333333 solid;" +
                                    "border-bottom:1px #333333 solid;" +
                                    "border-top:1px #6699cc solid;";

                                    /**
                                     * A single background color declaration that ends with a
                                     * semicolon like the border fragments, so these fragments can
                                     * be appended to one another.
                                     */
                                    public static final String ROW_WITH_BACKGROUND_ATTRS = "background-color:#f7f7e7;";
  public static final String ONLY_BOTTOM_BORDER_ATTRS = "border-bottom:1px #6699cc solid;"; 
  public static final String ONLY_RIGHT_BORDER_ATTRS = "border-right:1px #6699cc solid;";
  /**
   * Joins the two single-border fragments into border-bottom:1px #6699cc solid;border-right:1px
   * #6699cc solid; and stays a compile-time constant.
   */
  public static final String BOTTOM_AND_RIGHT_BORDER_ATTRS = 
                                    ONLY_BOTTOM_BORDER_ATTRS + ONLY_RIGHT_BORDER_ATTRS;

  public static final AttributeKey AVAILABLE_FLEXIBLE_CONTENTS_CHOICE_BEAN_ATTR =
  AttributeKey.getAttributeKey("availableFlexibleContentsChoiceBeanAttr");

  public static final String SELECTED_CONTENT_PARAM = "selectedcontent";
  /**
   * Separator inside the selectedcontent parameter value, so two entries a and b are written as
   * a,b.
   */
  public static final String SELECTED_CONTENT_PARAM_SEPARATOR = ",";
  /**
   * Appending this text to an id X gives X_AvailFlexContChoiceBean.
   */
  public static final String CHOICE_BEAN_ID_SUFFIEX = "_AvailFlexContChoiceBean";
  /**
   * A run of twelve underscore characters.
   */
  public static final String CHOICE_BEAN_SEPARATOR = "____________";

}
