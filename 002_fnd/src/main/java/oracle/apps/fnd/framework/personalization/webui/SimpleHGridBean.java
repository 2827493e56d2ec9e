package oracle.apps.fnd.framework.personalization.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.table.HGridBean;

/**
 *  This class specifies the override of HGridBean which is a Table Bean for Rich (Row Layout) Personalization
 */
class SimpleHGridBean extends HGridBean
{
  public static final String RCS_ID="$Header: SimpleHGridBean.java 120.1 2005/06/02 10:56:40 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   *  Creates the bean
   */
  public SimpleHGridBean()
  {
    super();
  }

  // ---------------------------------------------------------------------
  // ---    Public SimpleHGridBean methods
  // ---------------------------------------------------------------------

  /**
   *  This method sets this bean as the parent of the child before adding it
   */
  public void addIndexedChild(UINode cellBean)
  {
    // This uses the shared helper, so children added to this grid get their PARENT set the same
    // way as in SimpleBaseWebBean.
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
    // Clearing and removing children are not supported on this grid. Both throw a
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
