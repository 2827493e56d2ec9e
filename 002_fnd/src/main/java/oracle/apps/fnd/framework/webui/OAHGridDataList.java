package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.nav.OADefaultTreeBean;
import oracle.cabo.ui.RenderingContext;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

/**
 * DataObjectList for the children of a node in an OAWebBeanHGrid's
 * tree model.
 */
public class OAHGridDataList extends OAHierarchyDataList
{
  public static final String RCS_ID =
    "$Header: OAHGridDataList.java 120.15 2006/06/18 14:55:32 bwhite noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Constructor
   *
   * @param hgridBean The OAWebBeanHGrid which is using this class's
   * functionality
   * @param parentRow the parent Node of this Virtual DataObjectList
   * @param rowset the RowSet corresponding to this DataObjectList
   * @param level the hierarchy level of the parent-row of this list
   * @param selection the string indicating the parents of the parent-row
   */
  public OAHGridDataList(
    OAWebBeanHGrid hgridBean,
    Row            parentRow,
    RowSet         rowset,
    int            level,
    String         selection)
  {
    super(hgridBean, parentRow, rowset, level, selection);
    // We will have to cast a lot, so keeping a internal reference here so
    // we don't have to call the getHierarchyBean method on every child data
    // construction
    mHGridBean = hgridBean;
  }

  /**
   * Returns the hierarchy menu web bean that was used to expand
   * this node
   *
   * @param rc the current rendering or validation context
   */
  protected OADefaultTreeBean getHierarchyBean(
    RenderingContext rc)
  {
    return (OADefaultTreeBean)mHGridBean.getAttributeValue(
        rc, HGRID_HIERARCHY_BEAN_ATTR);
  }

  //------------------------  Protected Methods  ------------------------//

  /**
   * Returns a new Object of the type of internal DataObject that this
   * class represents
   */
  protected OAHierarchyData createChildDataObject(
    OAWebBean bean, RowSet rset, int level, String selection)
  {
    // Children built this way get an empty node ID.
    return new OAHGridData(mHGridBean,
                           rset,
                           level,
                           selection,
                           "");
  }

  /**
   * Returns a new Object of the type of internal DataObject that this
   * class represents
   */
  protected OAHierarchyData createChildDataObject(OAWebBean bean,
                                                  RowSet rset, int level,
                                                  String selection, String nodeId)
  {
    return new OAHGridData(mHGridBean,
                           rset,
                           level,
                           selection,
                           nodeId);
  }

  //-----------------------  Public Overrides ----------------------------//

  /**
   * Returns the length of this Tree Node List.
   * If using fetch-on-demand and the length cannot be immediately
   * determined, then the length will be reported as -1
   */
  public int getLength()
  {
    // A child count attribute, when defined on the owner row, gives the length without touching
    // the child row set.
    OADefaultTreeBean htree =
      (OADefaultTreeBean)mHGridBean.getAttributeValue(
          HGRID_HIERARCHY_BEAN_ATTR);
    String keyStr =
      ((OADefaultTreeHelper)OADefaultTreeBean.getHelper()).getTreeChildCountVOAttr(
        null, htree, mLevel);

    oracle.jbo.domain.Number subchildCount = null;

    if (keyStr != null && !"".equals(keyStr))
    {
      try
      {
        // Only NoDefException is caught. The attribute must hold an oracle.jbo.domain.Number, or
        // the cast throws.
        subchildCount = (oracle.jbo.domain.Number)mOwnerRow.getAttribute(keyStr);
      }
      catch (NoDefException ex)
      {
        // The child count attribute is not defined on the row
        subchildCount = null;
      }
    }

    if (subchildCount != null)
    {
      // intValue drops any fractional part of the count.
      return subchildCount.intValue();
    }

    // -1 is reported only for fetch-on-demand when more rows remain unfetched. The cheap checks
    // run first, and first() comes last because it moves the current row to the first row.
    if(mHGridBean.isFetchOnDemand()  &&
        mRowSet != null &&  mRowSet.getViewObject() != null
        && !mRowSet.isFetchComplete() &&
        mRowSet.hasNext() && mRowSet.first() != null)
    {
      return -1;
    }

    // Otherwise the superclass determines the length.
    return super.getLength();
  }

  //----------------------------  Instance Variables  ----------------------------//
  private OAWebBeanHGrid mHGridBean;
}
