/*
 * Produces a generated id string for sortable headers from a fixed prefix and a counter shared by
 * every instance.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean;
import oracle.cabo.ui.RenderingContext;

class OABoundValueSortableHeaderId extends OAAbstractBoundValue
{
  public static final String RCS_ID = "$Header: OABoundValueSortableHeaderId.java 120.0 2006/08/29 04:33:06 opsuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  StringBuffer sortHeaderId = new StringBuffer("OASH___");
  private static int ctr = 0;

  OABoundValueSortableHeaderId(OASortableHeaderBean bean)
  {
    super(bean);
  }

  public Object getValue(RenderingContext ctx)
  {
    ctr++;
    // Replacing from index 6 keeps "OASH__" and appends the counter, so when ctr reaches 3 the
    // result is "OASH__3". Each call advances the counter, so repeated reads give new ids.
    return sortHeaderId.replace(6, sortHeaderId.length(), Integer.toString(ctr)).toString();
  }

}
