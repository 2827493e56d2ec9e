/*
 * Holds a flexible layout's rows, columns, style, width and height as string attributes and
 * chooses a run-time or design-time renderer from the context's render mode. Setters and instance
 * getters work on the bean's own attribute values, while the static readers take a
 * RenderingContext and any UINode, so renderers can read the same attributes plus fire actions, a
 * contents choice node and URIs. Each static reader handles a missing attribute in its own way:
 * null, "vertical" or an empty string.
 */
package oracle.apps.fnd.framework.configpage.beans.layout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.FlexibleLayoutConstants;
import oracle.apps.fnd.framework.configpage.beans.BasePortalUIBean;
import oracle.apps.fnd.framework.configpage.renderer.FlexibleLayoutRenderer;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;

/**
 * PortalUIBean
 * This component supports rendering of flexible layouts.
 * Related beans:
 *  1. FlexibleRowLayoutBean : one flexible row layout is created/rendered
 *  2. FlexibleCellLayoutBean: one flexible cell layout is created/rendered (a subclass of this bean).
 *
 */
public class FlexibleLayoutBean extends BasePortalUIBean
{
  /**
   * Lets subclasses register under their own element name; the cell bean passes
   * "flexibleCellLayout" with a null id.
   */
  public FlexibleLayoutBean(String namespace, String localName, String id)
  {
    super(namespace, localName, id);
  }

  public FlexibleLayoutBean()
  {
    // The default element is "flexibleLayout" in the portal UI namespace, with no id.
    super("http://xmlns.oracle.com/portal/ui", "flexibleLayout", null);
  }

  /**
   * Rows and columns are stored as plain strings with no parsing or range check, so whatever is
   * set reaches the renderer unchanged.
   */
  public void setRows(String rows)
  {
    setAttributeValue(FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR, rows);
  }

  public String getRows()
  {
    return (String) getAttributeValue(FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR);
  }

  public void setColumns(String columns)
  {
    setAttributeValue(FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR, columns);
  }

  public String getColumns()
  {
    return (String) getAttributeValue(FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR);
  }

  public void setLayoutStyle(String layoutStyle)
  {
    setAttributeValue(FlexibleLayoutConstants.FLEXIBLE_LAYOUT_STYLE_ATTR, layoutStyle);
  }

  public String getLayoutStyle()
  {
    return (String) getAttributeValue(FlexibleLayoutConstants.FLEXIBLE_LAYOUT_STYLE_ATTR);
  }

  public void setFlexibleLayoutWidth(String width)
  {
    setAttributeValue(FlexibleLayoutConstants.FLEXIBLE_LAYOUT_WIDTH_ATTR, width);
  }

  public String getFlexibleLayoutWidth()
  {
    return (String) getAttributeValue(FlexibleLayoutConstants.FLEXIBLE_LAYOUT_WIDTH_ATTR);
  }

  public void setFlexibleLayoutHeight(String height)
  {
    setAttributeValue(FlexibleLayoutConstants.FLEXIBLE_LAYOUT_HEIGHT_ATTR, height);
  }

  public String getFlexibleLayoutHeight()
  {
    return (String) getAttributeValue(FlexibleLayoutConstants.FLEXIBLE_LAYOUT_HEIGHT_ATTR);
  }

  /**
   * A missing renderMode property counts as run time. Only the content and layout design-time
   * modes, compared after trimming whitespace, get the dt renderer; any other string gets the
   * run-time renderer. A non-String property value would throw ClassCastException, and a new
   * renderer is created on every call.
   */
  public Renderer getRenderer(RenderingContext rc, UINode uiNode)
  {
    Object renderMode = rc.getProperty(
                        "http://xmlns.oracle.com/portal/ui", "renderMode");

    String renderModeStr = (renderMode  == null)
                           ? "renderModeRunTime"
                           :  (String) renderMode;

    if ("renderModeContentDesignTime".equals(renderModeStr.trim()) ||
        "renderModeLayoutDesignTime".equals(renderModeStr.trim()))
        return new oracle.apps.fnd.framework.configpage.renderer.dt.FlexibleLayoutRenderer();
    else
        return new FlexibleLayoutRenderer();
  }

  /**
   * Returns null when no width is set, so callers must handle a missing width; unlike getStyle
   * there is no default.
   */
  public static String getWidth(RenderingContext context, UINode node)
  {
    Object object = node.getAttributeValue(context, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_WIDTH_ATTR);

    if (object == null)
    {
      return null;
    }

    return (String) object;
  }

  public static String getHeight(RenderingContext context, UINode node)
  {
    Object object = node.getAttributeValue(context, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_HEIGHT_ATTR);

    if (object == null)
    {
      return null;
    }

    return (String) object;
  }

  /**
   * Falls back to "vertical" when no style is set, so renderers get a non-null style. For example,
   * a bean never given setLayoutStyle reports "vertical" here while getLayoutStyle returns null.
   */
  public static String getStyle(RenderingContext context, UINode node)
  {
    Object object = node.getAttributeValue(context, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_STYLE_ATTR);

    if (object == null)
    {
      return "vertical";
    }

    return (String) object;
  }

  /**
   * Returns the attribute cast to FireAction: null when absent, ClassCastException if another type
   * was stored.
   */
  public static FireAction getAddRowFireAction(
    RenderingContext context,
    UINode           node)
  {
    return (FireAction) node.getAttributeValue(context,
                                                 FlexibleLayoutConstants.ADD_ROW_FIRE_ACTION_ATTR);
  }

  public static FireAction getAddColumnFireAction(
    RenderingContext context,
    UINode           node)
  {
    return (FireAction) node.getAttributeValue(context,
                                                 FlexibleLayoutConstants.ADD_COLUMN_FIRE_ACTION_ATTR);
  }

  public static FireAction getChangeLayoutStyleFireAction(
    RenderingContext context,
    UINode           node)
  {
    return (FireAction) node.getAttributeValue(context,
       FlexibleLayoutConstants.CHANGE_LAYOUT_STYLE_FIRE_ACTION_ATTR);
  }

  /**
   * Reads the node that offers the choice of available flexible contents; null when absent.
   */
  public static UINode getListOfFlexibleContents(
    RenderingContext context,
    UINode           node)
  {
    Object object = node.getAttributeValue(context,
                      FlexibleLayoutConstants.AVAILABLE_FLEXIBLE_CONTENTS_CHOICE_BEAN_ATTR);

    if (object == null)
    {
      return null;
    }

    return (UINode) object;
  }

  /**
   * Returns an empty string rather than null when unset, so callers always receive a non-null URI
   * string.
   */
  public static String getAddContentURI(
    RenderingContext context,
    UINode           node)
  {
    Object object = node.getAttributeValue(context,
        	          FlexibleLayoutConstants.ADD_CONTENT_URI_ATTR);

    if (object == null)
    {
      return "";
    }

    return (String) object;
  }

  /**
   * Like getAddContentURI, gives "" instead of null for a missing update URI.
   */
  public static String getUpdateLayoutURI(
    RenderingContext context,
    UINode           node)
  {
    Object object = node.getAttributeValue(context,
                              FlexibleLayoutConstants.UPDATE_LAYOUT_URI_ATTR);

    if (object == null)
    {
      return "";
    }

    return (String) object;
  }
  public static final String RCS_ID = "$Header: FlexibleLayoutBean.java 120.1 2010/10/27 10:44:32 rtaylor noship $";
  /**
   * Registers RCS_ID with VersionInfo when the class is initialised; RCS_ID is a compile-time
   * constant, so it is set before this call runs.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.configpage.beans.layout");

}
