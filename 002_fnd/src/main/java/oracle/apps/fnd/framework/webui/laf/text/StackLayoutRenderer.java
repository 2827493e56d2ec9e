/*
 * Stacks the children vertically by writing a line break between each pair of indexed children and
 * another after the last one. With children A, B and C, the output is A, break, B, break, C,
 * break.
 */
package oracle.apps.fnd.framework.webui.laf.text;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class StackLayoutRenderer extends BaseRenderer
{
  /**
   * CVS Header - RCS file version
   */
  public static final String RCS_ID = 
    "$Header: StackLayoutRenderer.java 120.1 2005/06/03 10:44:46 relbuild noship $"; 
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
      "oracle.apps.fnd.framework.webui.laf.text");
    
  /**
   * Because this runs only between children, a single child gets just the trailing break from
   * postrender.
   */
  protected void renderBetweenIndexedChildren(
      RenderingContext context, UINode node
      ) throws IOException
  {
    // Insert a line break between the children
    TextUtils.newLine(context);
  }
  
  /**
   * The trailing break ends the stack, so whatever follows starts on a fresh line.
   */
  protected void postrender(
          RenderingContext arg,
          UINode           node
          ) throws IOException
  {
    // Add a trailing newline
    TextUtils.newLine(arg);
  }

}
