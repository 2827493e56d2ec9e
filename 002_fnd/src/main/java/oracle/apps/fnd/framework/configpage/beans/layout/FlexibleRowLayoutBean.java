/*
 * Bean for one row of a flexible layout, registered as "flexibleRowLayout" in the portal UI
 * namespace with no id. It always renders through FlexibleRowLayoutRenderer.
 */
package oracle.apps.fnd.framework.configpage.beans.layout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.beans.BasePortalUIBean;
import oracle.apps.fnd.framework.configpage.renderer.FlexibleRowLayoutRenderer;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/*
    Represents a row of the flexible layout. A row can contain multiple cells.
 */
public class FlexibleRowLayoutBean extends BasePortalUIBean
{

  public FlexibleRowLayoutBean()
  {
    super ("http://xmlns.oracle.com/portal/ui", "flexibleRowLayout", null);
  }


  /**
   * Unlike the layout bean, this ignores renderMode, so design time and run time use the same row
   * renderer; a new instance is returned per call.
   */
  public Renderer getRenderer(RenderingContext rc, UINode uiNode)
  {
    return new FlexibleRowLayoutRenderer();
  }
  public static final String RCS_ID = "$Header: FlexibleRowLayoutBean.java 120.1 2010/10/27 10:45:05 rtaylor noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.configpage.beans.layout");


}
