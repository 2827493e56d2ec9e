/*
 * Draws a section header in prerender as a line of dashes, the header text centered, and another
 * line of dashes. All three steps go through TextUtils, and the text comes from the node's text
 * attribute.
 */
package oracle.apps.fnd.framework.webui.laf.text;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;

/**
 * Renders a header's text centered between two dashed lines.
 */
public class HeaderRenderer extends BaseRenderer
{
  /**
   * CVS Header - RCS file version
   */
  public static final String RCS_ID = 
    "$Header: HeaderRenderer.java 120.1 2005/06/03 10:44:16 relbuild noship $"; 
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
      "oracle.apps.fnd.framework.webui.laf.text");

  public void prerender(
    RenderingContext rc,
    UINode           node
    ) throws IOException 
  {
    Object text = node.getAttributeValue(rc, UIConstants.TEXT_ATTR);
    // Without text nothing is written, not even the dash lines.
    if (text != null)
    {
      rc.getOutputMethod();

      // The order matters: the dashes go above and below the centered text, framing it.
      TextUtils.fillLine(rc, "-");

      TextUtils.centerLine(rc, text);

      TextUtils.fillLine(rc, "-");
    }
  }
}
