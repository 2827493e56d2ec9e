/*
 * Holds the string identifiers, attribute keys and inline style text shared by code for the
 * flexible content bean. It extends PortalUIConstants, so those inherited constants are also
 * reachable through this class, and it declares only constants, with no behavior of its own.
 */
package oracle.apps.fnd.framework.configpage;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.AttributeKey;

/*
 * Defines the various details related to the FlexibleContent bean
 * that is used in the ConfigurableUI architecture.
 */
public class FlexibleContentConstants extends PortalUIConstants
{
  public static final String RCS_ID =
    "$Header: FlexibleContentConstants.java 120.1 2010/10/27 10:39:05 cwalker noship $";

  /**
   * Evaluated in static initialization, so loading this class records its version header with
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.configpage");

  /**
   * Bean names used as identifiers; as compile-time String constants they are inlined into the
   * classes that read them, which must be recompiled if a value changes.
   */
  public static final String FLEXIBLE_CONTENT_BEAN = "flexibleContent";
  public static final String FLEXIBLE_CONTENTS_NAMED_CHILD = "flexibleContents";
  public static final String FLEXIBLE_CONTENT_LIST_BEAN = "flexibleContentList";

  /**
   * AttributeKey objects are built once, at class initialization, from the given attribute names;
   * unlike the String constants, they are not inlined into callers.
   */
  public static final AttributeKey DESCRIPTION_ATTR =
    AttributeKey.getAttributeKey("description");

  public static final AttributeKey FLEXIBLE_LAYOUT_REF_ATTR =
    AttributeKey.getAttributeKey("flexibleLayoutRef");

  public static final AttributeKey MOVE_ENABLED_ATTR =
    AttributeKey.getAttributeKey("moveEnabled");

  public static final AttributeKey PREV_FLEXIBLE_CONTENT_ID_ATTR = 
                                             AttributeKey.getAttributeKey("prevFlexibleContentID");
  
  
  public static final AttributeKey NEXT_FLEXIBLE_CONTENT_ID_ATTR = 
                                             AttributeKey.getAttributeKey("nextFlexibleContentID");

  /**
   * Event names for six move directions, each value different, so the events can be told apart by
   * comparing names.
   */
  public static final String FLEXIBLE_CONTENT_MOVE_UP_EVENT        = "flexibleContentMoveUpEvent";
  public static final String FLEXIBLE_CONTENT_MOVE_DOWN_EVENT      = "flexibleContentMoveDownEvent";
  public static final String FLEXIBLE_CONTENT_MOVE_LEFT_EVENT      = "flexibleContentMoveLeftEvent";
  public static final String FLEXIBLE_CONTENT_MOVE_RIGHT_EVENT     = "flexibleContentMoveRightEvent";
  public static final String FLEXIBLE_CONTENT_MOVE_BEFORE_EVENT    = "flexibleContentMoveBeforeEvent";
  public static final String FLEXIBLE_CONTENT_MOVE_AFTER_EVENT     = "flexibleContentMoveAfterEvent";

  public static final String FLEXIBLE_CONTENT_DISCLOSED_EVENT      = 
                                               "flexibleContentDisclosedEvent";

  public static final String FLEXIBLE_CONTENT_REMOVE_EVENT         = 
                                                  "flexibleContentRemoveEvent";
  
  public static final String NEW_TARGET_FLEXIBLE_LAYOUT            = "newTargetFlexibleLayout";

  public static final AttributeKey FLEXIBLE_CONTENT_LIST_ID_ATTR =  
         AttributeKey.getAttributeKey("flexibleContentListIDAttr");

  public static final AttributeKey FLEXIBLE_CONTENT_LIST_ATTR =  
         AttributeKey.getAttributeKey("flexibleContentListAttr");

  public static final String  FLEXIBLE_CONTENT_MAP =  "FLEXIBLE_CONTENT_MAP";

  public final static String NULL_FLEXIBLE_LAYOUT_REF_VAL =
    "NullFlexibleLayoutRefVal_internal";

  /**
   * Inline CSS text holding a single background color declaration, for use as a style value rather
   * than a class name.
   */
  public static final String FLEXIBLE_CONTENT_HEADER_ROW_ATTRS =
    "background-color:#cccc99";

  public static final String FLEXIBLE_CONTENT_TO_BE_REMOVED = "flexibleContentToBeRemoved";

}
