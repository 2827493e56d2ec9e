package oracle.apps.fnd.framework.configpage.beans.layout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.FlexibleLayoutConstants;
import oracle.apps.fnd.framework.configpage.renderer.FlexibleCellLayoutRenderer;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 *
 * A PortalUIBean that represents a cell in a flexible layout.
 * Each cell may contain flexible layouts or flexible contents.
 * Every FlexibleCellLayoutBean should have one FlexibleRowLayoutBean as its parent
 */
public class FlexibleCellLayoutBean extends FlexibleLayoutBean
{
  public static final String RCS_ID = "$Header: FlexibleCellLayoutBean.java 120.1 2010/10/27 10:44:01 rtaylor noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.configpage.beans.layout");

  public FlexibleCellLayoutBean()
  {
    super("http://xmlns.oracle.com/portal/ui", "flexibleCellLayout", null);
  }

  /**
   * Chooses the renderer per request from the "renderMode" property. Either design-time mode gets
   * the dt cell renderer; any other value, including a missing one, gets the runtime renderer.
   */
  public Renderer getRenderer(RenderingContext rc, UINode uiNode)
  {
    Object renderMode = rc.getProperty(
                        "http://xmlns.oracle.com/portal/ui", "renderMode");

    // A missing property counts as run time. The value is trimmed before it is compared, so
    // surrounding spaces are ignored but case is not.
    String renderModeStr = (renderMode  == null)
                           ? "renderModeRunTime"
                           :  (String) renderMode;

    if ("renderModeContentDesignTime".equals(renderModeStr.trim()) ||
        "renderModeLayoutDesignTime".equals(renderModeStr.trim()))
        return new oracle.apps.fnd.framework.configpage.renderer.dt.FlexibleCellLayoutRenderer();
    else
        return new FlexibleCellLayoutRenderer();
  }

  /**
   * Returns the parent of the node's parent (the enclosing flexible layout),
   * or null if either is missing.
   */
  public static UINode getFlexibleCellLayoutParent(
     RenderingContext context,
     UINode           node)
  {
    Object p1 = node.getAttributeValue(context, FlexibleLayoutConstants.PARENT_NODE_ATTR);

    if (p1 == null)
    {
      return null;
    }

    // Both hops read PARENT_NODE_ATTR. Each stored parent must be a UINode, or the cast throws
    // ClassCastException.
    Object p2 = ((UINode) p1).getAttributeValue(context, FlexibleLayoutConstants.PARENT_NODE_ATTR);

    if (p2 == null)
    {
      return null;
    }

    return (UINode) p2;
  }
}
