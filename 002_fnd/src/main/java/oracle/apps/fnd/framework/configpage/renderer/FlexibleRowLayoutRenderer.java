/*
 * Writes one HTML table row for a component and renders its indexed children inside it in order.
 * It logs the child count at verbosity 3 and brackets the row with start and end HTML comments.
 */
package oracle.apps.fnd.framework.configpage.renderer;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

public class FlexibleRowLayoutRenderer extends BaseRenderer
{

  public FlexibleRowLayoutRenderer()
  {
  }

  /**
   * Renders all indexed children of the component inside a single table row.
   */
  protected void renderContent(RenderingContext context, UINode component)
    throws IOException
  {
    OutputMethod om;
    // Per-call prefix adding the component id, used by the log line and both HTML comments.
    String _classMsg = (new StringBuffer(100)).append(this._classMsg).append(" id=").append(component.getID()).append(": ").toString();
    int length = component.getIndexedChildCount(context);
    ErrorLog errLog = context.getErrorLog();
    if(context.getErrorLog().matchesVerbosity(3))
      errLog.log((new StringBuffer(100)).append(_classMsg).append(" no. of children=").append(length).toString(), null, 3);
    // With no children the method returns before touching the output, so neither the row nor the
    // comments are written.
    if(length == 0)
      return;
    om = context.getOutputMethod();
    om.writeComment((new StringBuffer(100)).append(_classMsg).append(" render start").toString());
    // The row carries the component id and the current horizontal alignment; children are written
    // between its open and close tags with no cells added here.
    om.writeRawText("<tr id=" + component.getID() + " hAlign=\"" + RendererUtil.getHAlign(context) + "\">");
    for(int i = 0; i < length; i++)
    {
      UINode child = component.getIndexedChild(context, i);
      child.render(context);
    }

    om.writeRawText(RendererUtil.closeRowTag());
    om.writeComment((new StringBuffer(100)).append(_classMsg).append(" render end").toString());
    return;
  }

  public static final String RCS_ID = "$Header: FlexibleRowLayoutRenderer.java 120.1.12020000.2 2014/03/03 07:12:50 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FlexibleRowLayoutRenderer.java 120.1.12020000.2 2014/03/03 07:12:50 devuser ship $", "oracle.apps.fnd.framework.configpage.renderer");
  /**
   * Class-name prefix copied into each call's message.
   */
  private String _classMsg = (new StringBuffer(100)).append(getClass().getName()).toString();

}
