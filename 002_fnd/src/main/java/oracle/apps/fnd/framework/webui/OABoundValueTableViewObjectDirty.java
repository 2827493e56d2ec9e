/*
 * Bound value with no UI node that reports a table's view object as clean. getValue returns
 * Boolean.FALSE for any rendering context, including null, and the helper and row set given to the
 * constructor are kept in fields.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;
import oracle.jbo.RowSet;

public class OABoundValueTableViewObjectDirty extends OAAbstractBoundValue
{
  public static final String RCS_ID = "$Header: OABoundValueTableViewObjectDirty.java 120.0.12020000.6 2018/06/20 05:37:20 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private RowSet rSet = null;
  private OAWebBeanBaseTableHelper helper = null;

  OABoundValueTableViewObjectDirty(
    OAWebBeanBaseTableHelper helper, RowSet rSet)
  {
//  No UI node is associated with this bound value.
    super(null);
    this.rSet = rSet;
    this.helper = helper;
  }

  public Object getValue(RenderingContext rc)
  {
    return Boolean.FALSE;
   }
}
