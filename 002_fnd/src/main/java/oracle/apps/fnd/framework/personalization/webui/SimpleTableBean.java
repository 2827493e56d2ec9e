package oracle.apps.fnd.framework.personalization.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.DataObjectList;

// ---------------------------------------------------------------------
// ---    Simple to override TableBean (addIndexedChild() and others)
// ---------------------------------------------------------------------
class SimpleTableBean extends TableBean
{
  public static final String RCS_ID="$Header: SimpleTableBean.java 120.1 2005/06/02 10:56:46 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   *  Creates the bean
   */
  public SimpleTableBean(String id, DataObjectList rows)
  {
    super(id, rows);
  }

  // ---------------------------------------------------------------------
  // ---    Public SimpleTableBean methods
  // ---------------------------------------------------------------------

  /**
   *  This method sets this bean as the parent of the child before adding it
   */
  public void addIndexedChild(UINode cellBean)
  {
    // This uses the shared helper, so each child added to the table gets this table as its PARENT
    // before it is added.
    SimpleBaseWebBean.addParentToChild(this,cellBean);
    super.addIndexedChild(cellBean);
  }

  /**
   *  This method sets this bean as the parent of the child before adding it
   */
  public void addIndexedChild(int pos, UINode cellBean)
  {
    SimpleBaseWebBean.addParentToChild(this,cellBean);
    super.addIndexedChild(pos,cellBean);
  }

  /**
   *  This method sets this bean as the parent of the child before replacing
   */
  public void replaceIndexedChild(int pos, UINode cellBean)
  {
    SimpleBaseWebBean.addParentToChild(this,cellBean);
    super.replaceIndexedChild(pos,cellBean);
  }

  /**
   *  This method throws exception
   */
  public void clearIndexedChildren()
  {
    // Clearing and removing children are not supported on this table. Both throw a
    // RuntimeException.
    throw new RuntimeException("clearIndexedChildren() is not supported "+
                               "in "+getClass().getName());
  }

  /**
   *  This method throws exception
   */
  public UINode removeIndexedChild(int pos)
  {
    throw new RuntimeException("removeIndexedChild(int) is not supported "+
                               "in "+getClass().getName());
  }
}
