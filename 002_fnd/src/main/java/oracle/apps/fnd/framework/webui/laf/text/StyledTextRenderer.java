/*
 * Writes a node's text attribute straight to the output method with no prompt, padding or line
 * break.
 */
package oracle.apps.fnd.framework.webui.laf.text;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

public class StyledTextRenderer implements Renderer
{
  /**
   * CVS Header - RCS file version
   */
  public static final String RCS_ID = 
    "$Header: StyledTextRenderer.java 120.1 2005/06/03 10:44:52 relbuild noship $"; 
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
      "oracle.apps.fnd.framework.webui.laf.text");
    
  public void render(
    RenderingContext context, 
    UINode           node
    ) throws IOException
  {
    Object text = node.getAttributeValue(context, UIConstants.TEXT_ATTR);
    // When the text is null nothing is written, and the output method is not even fetched.
    if (text != null)
    {
      OutputMethod out = context.getOutputMethod();
      out.writeText(text);
    }
  }
}
