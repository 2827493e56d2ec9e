package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OADefaultTreeBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataSet;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

/**
 * This is the datalist implementation for the OATreeBean.
 */
public class OATreeDataList extends OAHierarchyDataList implements DataSet
{
  public static final String RCS_ID = "$Header: OATreeDataList.java 120.9 2006/06/18 18:50:45 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Kept with its concrete type so child nodes and getHierarchyBean can return the tree bean
   * without a cast.
   */
  private OADefaultTreeBean mDefaultTreeBean;

  /**
   * Constructor
   * @param defaultTreeBean tree bean
   * @param row               row to use for name binding
   * @param rowSet            RowSet that contains the children of <code>row</code>
   * @param depth             depth of this node in the tree
   */
  public OATreeDataList(OADefaultTreeBean defaultTreeBean, Row row, RowSet rowSet,
                             int depth, String selection)
  {
    super(defaultTreeBean,row,rowSet,depth,selection);
    mDefaultTreeBean = defaultTreeBean;
  }

  protected OADefaultTreeBean getHierarchyBean(RenderingContext context)
  {
    return mDefaultTreeBean;
  }

  /**
   * Method to instantiate chlild-node data object
   */
  protected OAHierarchyData createChildDataObject(
                                      OAWebBean bean, RowSet rowSet, int depth, String selection)
  {
    // Every child row set is wrapped in an OATreeNodeData bound to this list's tree bean. The bean
    // argument is ignored.
    return (OAHierarchyData) new OATreeNodeData(mDefaultTreeBean,
                                                     rowSet,
                                                     depth,
                                                     selection);
  }

  /**
   * The fragment is ignored, so this builds the same node as the four-argument form.
   */
  protected OAHierarchyData createChildDataObject(OAWebBean bean,
                                                  RowSet rowSet,
                                                  int depth,
                                                  String selection,
                                                  String fragment)
  {
    return (OAHierarchyData) new OATreeNodeData(mDefaultTreeBean,
                                                     rowSet,
                                                     depth,
                                                     selection);
  }


  /**
   * The list itself has no values, only its items, so every key gives null here.
   */
  public Object selectValue(RenderingContext context, Object key)
  {
    // At top level there will be no value. So always return null.
    return null;
  }

}
