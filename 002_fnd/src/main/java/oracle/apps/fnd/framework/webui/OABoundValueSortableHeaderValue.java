/*
 * Reads a property of the table child at the index held in the rendering context's "curIndex"
 * property. The propertyIndex field selects which property: 0 gives the child's UI node name and 1
 * gives its HIDESHOW_ENABLED attribute.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.cabo.ui.RenderingContext;

class OABoundValueSortableHeaderValue extends OAAbstractBoundValue
{
  private OAWebBeanTable table;

  // 0 returns the UI node name of the current child
  // 1 returns the HIDESHOW_ENABLED value of the current child
  private int propertyIndex;

  public static final String RCS_ID = "$Header: OABoundValueSortableHeaderValue.java 120.0.12020000.5 2013/11/28 13:02:06 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  OABoundValueSortableHeaderValue(OAWebBeanTable table, int propertyIndex)
  {
    super(table);
    this.table = table;
    this.propertyIndex = propertyIndex;
  }

  public Object getValue(RenderingContext ctx)
  {
    if (propertyIndex==0)
    {
      // "curIndex" must hold an Integer when it is present. If it is absent, the method falls
      // through and returns null.
      Object cIndex = ctx.getProperty(null, "curIndex");
      if (cIndex != null )
      {
        int x = ((Integer)cIndex).intValue();
        return ((OAWebBean)table.getIndexedChild(ctx, x)).getUINodeName();
      }
    }
    else if (propertyIndex==1)
    {
      Object cIndex = ctx.getProperty(null, "curIndex");
      if (cIndex != null)
      {
        int x = ((Integer)cIndex).intValue();
        return ((OAWebBean)table.getIndexedChild(ctx, x)).getAttributeValue(ctx, HIDESHOW_ENABLED);
      }
    }
    // Reached when "curIndex" is unset or when propertyIndex is neither 0 nor 1.
    return null;
  }
}
