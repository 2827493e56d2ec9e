/*
 * Supplies a bound value for a tile bean that resolves to null on each call, so the bound
 * attribute renders without a value.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.layout.OATileBean;
import oracle.cabo.ui.RenderingContext;

public class OADataBoundValueTileOnClick extends OADataBoundValue
{
  public static final String RCS_ID = "$Header: OADataBoundValueTileOnClick.java 120.0.12020000.4 2015/04/13 07:33:06 spunam noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * The tile bean is handed to the superclass, which keeps it.
   */
  public OADataBoundValueTileOnClick(OATileBean bean)
  {
    super(bean);
  }

  public Object getValue(RenderingContext rc)
  {
    return null;
  }
}
