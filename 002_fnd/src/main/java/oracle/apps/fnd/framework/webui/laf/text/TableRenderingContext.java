/*
 * Specializes the base XHTML table rendering context for this package and adds no behavior; the
 * constructor passes the context and table node to the superclass, and TableRenderer wraps its
 * context in one before capturing cells.
 */
package oracle.apps.fnd.framework.webui.laf.text;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class TableRenderingContext extends oracle.cabo.ui.laf.base.xhtml.TableRenderingContext
{
  public static final String RCS_ID =
    "$Header: TableRenderingContext.java 120.0 2007/04/05 20:51:47 builder1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(
      "$Header: TableRenderingContext.java 120.0 2007/04/05 20:51:47 builder1 noship $",
      "oracle.apps.fnd.framework.webui.laf.text");

  public TableRenderingContext(RenderingContext renderingContext, UINode node)
  {
    super(renderingContext,node);
  }
}
