/*
 * Renders a separator as one line filled with the repeating pattern "- " through
 * TextUtils.fillLine. It reads no node attributes.
 */
package oracle.apps.fnd.framework.webui.laf.text;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class SeparatorRenderer implements Renderer
{
  /**
   * CVS Header - RCS file version
   */
  public static final String RCS_ID = 
    "$Header: SeparatorRenderer.java 120.1 2005/06/03 10:44:40 relbuild noship $"; 
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
      "oracle.apps.fnd.framework.webui.laf.text");

  /**
   * Every call writes the same pattern, whatever the node holds.
   */
  public void render(RenderingContext context, UINode node) 
    throws IOException
  {
    context.getOutputMethod();

    // Fill the line with a dashed pattern.
    TextUtils.fillLine(context, "- "); // NOTRANS
  }
}
