/*
 * Supplies a table bean's rows: getValue looks up the data set held in the rendering context under
 * the "oracle.apps.fnd.framework" namespace and the bean's data object name.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataSet;

class OADataBoundValueTable extends OAAbstractBoundValue
{
  public final static String RCS_ID =
    "$Header: OADataBoundValueTable.java 120.1 2005/06/02 18:39:12 userc noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OADataBoundValueTable(OATableBean wBean)
  {
    super(wBean);
  }

  public Object getValue(RenderingContext context)
  {
    String dObjectName = mOAWebBean.getDataObjectName();
    // A bean without a data object name has no data set to look up, so null is returned.
    if (dObjectName != null)
    {
      return (DataSet)context.getDataObject("oracle.apps.fnd.framework", 
                                            dObjectName);
    }
    
    return null;
  }
 
}
