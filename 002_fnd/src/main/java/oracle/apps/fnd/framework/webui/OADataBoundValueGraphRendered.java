/*
 * Bound value that decides whether one graph of a graph table renders: it answers Boolean.TRUE
 * only when OAGraphDataSource reports data found for that graph's index, and Boolean.FALSE
 * otherwise, including when no rendering context is given.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.layout.OAGraphTableBean;
import oracle.cabo.ui.RenderingContext;

public class OADataBoundValueGraphRendered extends OADataBoundValue
                                   implements OAWebBeanConstants
{
  static public final String RCS_ID="$Header: OADataBoundValueGraphRendered.java 120.1 2005/06/02 17:55:48 opsuser noship $";
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private OAGraphTableBean graphTableBean;
  /**
   * Position of the graph within the graph table, passed unchanged to the data check on every
   * call.
   */
  private int              graphIndex;

  public OADataBoundValueGraphRendered(OAGraphTableBean gtbean, int index1)
  {
    super(gtbean);
    graphTableBean = gtbean;
    graphIndex = index1;
  }


    /**
     * Return whether the graph is rendered or not
     * @param context  The cabo Rendering context object
     * @return         Whether the graph is rendered
     * @see oracle.cabo.ui.RenderingContext
     */

    @Override
    public Object getValue(RenderingContext context)
    {
        // Without a context no page context can be obtained, so the graph is treated as not
        // rendered.
        if (context == null)
            return Boolean.FALSE;

        OAPageContext oapagectx = getOAPageContext(context);
        return (OAGraphDataSource.isGraphVODataFound(oapagectx, graphTableBean, graphIndex))?
               Boolean.TRUE : Boolean.FALSE;
    }

}
