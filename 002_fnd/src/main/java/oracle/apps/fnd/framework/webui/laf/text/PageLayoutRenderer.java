/*
 * In prerender, writes the page title centered on its own line, followed by one extra line break.
 * This comes before any child content.
 */
package oracle.apps.fnd.framework.webui.laf.text;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;

public class PageLayoutRenderer extends BaseRenderer
{
  /**
   * CVS Header - RCS file version
   */
  public static final String RCS_ID = 
    "$Header: PageLayoutRenderer.java 120.1 2005/06/03 10:44:34 relbuild noship $"; 
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
      "oracle.apps.fnd.framework.webui.laf.text");
    
  protected void prerender(RenderingContext context, UINode node) 
    throws IOException 
  {
    Object text = node.getAttributeValue(context, UIConstants.TITLE_ATTR);
    // With no title attribute nothing is written, including the blank line.
    if (text != null)
    {
      context.getOutputMethod();
      TextUtils.centerLine(context, text);
      // The extra break leaves a blank line between the title and the page body.
      TextUtils.newLine(context);
    }
  }
}
