/*
 * Base web bean for portal UI nodes, with two ways to reach the attribute keys from
 * PortalUIConstants. Instance setters and getters store and read values on the bean itself. Static
 * getters take a RenderingContext and any UINode so renderers can query a node, and they
 * substitute defaults when a value is missing: the PortalUIConstants defaults for booleans and the
 * title, an empty string for URIs and the image path, and null for fire actions and operation
 * lists. Most instance boolean getters have no fallback, so their attribute must be set before
 * they are called.
 */
package oracle.apps.fnd.framework.configpage.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.PortalUIConstants;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.beans.BaseWebBean;

public class BasePortalUIBean extends BaseWebBean
{
  public static final String RCS_ID=
"$Header: BasePortalUIBean.java 120.1 2010/10/27 10:41:34 devuser2 noship $";

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.configpage.beans");

  /**
   * Passes namespace, local name and id unchanged to BaseWebBean; the subclasses shown pass
   * PORTAL_NAMESPACE and a null id.
   */
  public BasePortalUIBean(String namespace, String name, String id)
  {
    super(namespace, name, id);
  }

  public final void setTitle(String title) 
  {
    setAttributeValue(TITLE_ATTR, title);
  }

  /**
   * Returns null when no title is set, whereas the static getTitle returns the empty default.
   */
  public final String getTitle() 
  {
    return (String)getAttributeValue(TITLE_ATTR);
  }


  public void setShowHeader(Boolean showHeader) 
  {
    setAttributeValue(PortalUIConstants.SHOW_HEADER_ATTR, showHeader);
  }

  /**
   * The stored Boolean is unboxed with no default, so showHeader must have been set first; an
   * unset value raises NullPointerException. isShowBorder, isUserCustomizable and
   * isAdminCustomizable follow the same rule.
   */
  public boolean isShowHeader() 
  {
    return (Boolean)getAttributeValue(PortalUIConstants.SHOW_HEADER_ATTR);
  }


  public void setShowBorder(Boolean showBorder) 
  {
    setAttributeValue(PortalUIConstants.SHOW_BORDER_ATTR, showBorder);
  }

  public boolean isShowBorder() 
  {
    return (Boolean)getAttributeValue(PortalUIConstants.SHOW_BORDER_ATTR);
  }

  public void setDisclosed(Boolean disclosed) 
  {
    setAttributeValue(PortalUIConstants.DISCLOSED_ATTR, disclosed);
  }

  /**
   * The only instance boolean getter with a fallback: a missing value reads as true, matching
   * DISCLOSED_ATTR_DEFAULT_VALUE.
   */
  public boolean isDisclosed()
  {
    Object value = getAttributeValue(PortalUIConstants.DISCLOSED_ATTR);
    return (value == null) ? true: (Boolean)value; 
  }

  public void setUserCustomizable(Boolean userCustomizable) 
  {
    setAttributeValue(PortalUIConstants.USER_CUSTOMIZABLE_ATTR, 
                     userCustomizable);
  }

  public boolean isUserCustomizable()
  {
    return (Boolean)getAttributeValue(PortalUIConstants.USER_CUSTOMIZABLE_ATTR);
  }

  /**
   * Stored exactly as given, for example "add,remove"; the list is not split or checked here.
   */
  public void setUserOperations(String userOperations)
  {
    setAttributeValue(PortalUIConstants.USER_OPERATIONS_ATTR, 
                      userOperations);
  }

  public String getUserOperations()
  {
    return (String)getAttributeValue(PortalUIConstants.USER_OPERATIONS_ATTR);
  }

  public void setAdminCustomizable(Boolean adminCustomizable) 
  {
    setAttributeValue(PortalUIConstants.ADMIN_CUSTOMIZABLE_ATTR, 
                     adminCustomizable);
  }

  public boolean isAdminCustomizable()
  {
    return (Boolean)getAttributeValue(PortalUIConstants.ADMIN_CUSTOMIZABLE_ATTR);
  }


  public void setAdminOperations(String adminOperations)
  {
    setAttributeValue(PortalUIConstants.ADMIN_OPERATIONS_ATTR, 
                      adminOperations);
  }

  public String getAdminOperations()
  {
    return (String)getAttributeValue(PortalUIConstants.ADMIN_OPERATIONS_ATTR);
  }

  public final void setImagePath(String imagePath) 
  {
    setAttributeValue(PortalUIConstants.IMAGE_PATH_ATTR, imagePath);
  }

  public final String getImagePath() 
  {
    return (String)getAttributeValue(PortalUIConstants.IMAGE_PATH_ATTR);
  }

  /**
   * Resolves the value through the node with the rendering context; for a node without a title
   * this returns TITLE_ATTR_DEFAULT_VALUE, not null.
   */
  public static String getTitle(RenderingContext context, UINode node)
  {
    Object value = node.getAttributeValue(context, PortalUIConstants.TITLE_ATTR);
    return (value == null) ? PortalUIConstants.TITLE_ATTR_DEFAULT_VALUE: (String)value; 
  }

  public static String getImagePath(RenderingContext context, UINode node)
  {
    Object value = node.getAttributeValue(context, PortalUIConstants.IMAGE_PATH_ATTR);
    return (value == null) ? "": (String)value;     
  }


  /**
   * A node that never set showBorder gives false, and one holding Boolean.TRUE gives true.
   */
  public static boolean hasBorder(RenderingContext context, UINode node)
  {
    Object value = node.getAttributeValue(context, PortalUIConstants.SHOW_BORDER_ATTR);
    return (value == null) ? PortalUIConstants.SHOW_BORDER_ATTR_DEFAULT_VALUE : (Boolean)value;     
  }

  /**
   * Reads the node's rendered flag rather than an attribute, so node must be a BaseMutableUINode
   * or the cast throws ClassCastException; context is not used.
   */
  public static boolean isRenderered(RenderingContext context, UINode node)
  {
    return ((BaseMutableUINode)node).isRendered();
  }

  public static boolean isDisclosed(RenderingContext context,UINode node)
  {
    // a null disclosed means they are fully expanded.
    Object value = node.getAttributeValue(context,PortalUIConstants.DISCLOSED_ATTR);
    return (value == null) ? PortalUIConstants.DISCLOSED_ATTR_DEFAULT_VALUE: (Boolean)value;
  }

  public static boolean hasHeader(RenderingContext context, UINode node)
  {
    Object value = node.getAttributeValue(context, PortalUIConstants.SHOW_HEADER_ATTR);
    return (value == null) ? PortalUIConstants.SHOW_HEADER_ATTR_DEFAULT_VALUE : (Boolean)value;
  }

  public static boolean isAdminCustomizable(RenderingContext context, UINode node)
  {
    Object value = node.getAttributeValue(context, 
                                          PortalUIConstants.ADMIN_CUSTOMIZABLE_ATTR);
    return (value == null) ? PortalUIConstants.ADMIN_CUSTOMIZABLE_ATTR_DEFAULT_VALUE: (Boolean)value;
  }

  /**
   * No default is applied, so this returns null when unset and callers must check before splitting
   * the comma-separated list; getUserOperations behaves the same way.
   */
  public static String getAdminOperations(RenderingContext context, UINode node)
  {
    Object value = node.getAttributeValue(context, 
                                          PortalUIConstants.ADMIN_OPERATIONS_ATTR);
    return (String)value;
  }

  public static String getUserOperations(RenderingContext context, UINode node)
  {
    Object value = node.getAttributeValue(context, 
                                          PortalUIConstants.USER_OPERATIONS_ATTR);
    return (String)value;
  }

  public static boolean isUserCustomizable(RenderingContext context, UINode node)
  {
    Object value = node.getAttributeValue(context, 
                                          PortalUIConstants.USER_CUSTOMIZABLE_ATTR);
    return (value == null) ? PortalUIConstants.USER_CUSTOMIZABLE_ATTR_DEFAULT_VALUE: (Boolean)value;
  }

  /**
   * Returns an empty string instead of null when no reorder URI is stored, as
   * getPersonalizationURI does.
   */
  public static String getReorderURI(RenderingContext context, UINode node)
  {
    Object value = node.getAttributeValue(context, 
                                          PortalUIConstants.REORDER_URI_ATTR);
    return (value == null) ? "": (String)value;     
  }
  
  /**
   * Returns null when no remove action is stored, so callers must check before using the
   * FireAction; getPersonalizationFireAction does the same.
   */
  public static FireAction getRemoveFireAction(RenderingContext context, UINode node)
  {
    Object value = node.getAttributeValue(context, 
                                          PortalUIConstants.REMOVE_FIRE_ACTION_ATTR);
    return (value == null) ? null: (FireAction)value;     
  }
  
  public static String getPersonalizationURI(RenderingContext context, UINode node)   
  {
    Object value = node.getAttributeValue(context, 
                                          PortalUIConstants.PERSONALIZE_URI_ATTR);
    return (value == null) ? "": (String)value;     
  }
  
  public static FireAction getPersonalizationFireAction(RenderingContext context, UINode node)
  {
    Object value = node.getAttributeValue(context, 
                                          PortalUIConstants.PERSONALIZE_FIRE_ACTION_ATTR);
    return (value == null) ? null: (FireAction)value;     
  }
  
}
