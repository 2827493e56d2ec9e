package oracle.apps.fnd.framework.personalization.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanStatic;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 *  This class specifies the override of BaseWebBean, which is base class for all Web Beans
 */
// ---------------------------------------------------------------------
// ---    Simple to override BaseWebBean (addIndexedChild() and others)
// ---------------------------------------------------------------------
class SimpleBaseWebBean extends BaseWebBean
{
  public static final String RCS_ID="$Header: SimpleBaseWebBean.java 120.1 2005/06/02 10:54:33 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  // ---------------------------------------------------------------------
  // ---    Constructor
  // ---------------------------------------------------------------------
  /**
   *  Creates the bean
   */
  public SimpleBaseWebBean(String namespace, String localName, String id)
  {
    super(namespace, localName, id);
  }

  // ---------------------------------------------------------------------
  // ---    Public SimpleBaseWebBean methods
  // ---------------------------------------------------------------------

  /**
   *  This method sets this bean as the parent of the child before adding it
   */
  public void addIndexedChild(UINode cellBean)
  {
    // The child is given this bean as its PARENT before it is added to the indexed children.
    addParentToChild(this,cellBean);
    super.addIndexedChild(cellBean);
  }

  /**
   *  This method sets this bean as the parent of the child before adding it
   */
  public void addIndexedChild(int pos, UINode cellBean)
  {
    addParentToChild(this,cellBean);
    super.addIndexedChild(pos,cellBean);
  }

  /**
   *  This method sets this bean as the parent of the child before replacing
   */
  public void replaceIndexedChild(int pos, UINode cellBean)
  {
    // Only the incoming child gets its PARENT set. The replaced child's attribute is not touched
    // here.
    addParentToChild(this,cellBean);
    super.replaceIndexedChild(pos,cellBean);
  }

  /**
   *  This method throws exception saying this operation is not supported
   */
  public void clearIndexedChildren()
  {
    // Children can only be added or replaced here, never cleared or removed. Callers get a
    // RuntimeException.
    throw new RuntimeException("clearIndexedChildren() is not supported "+
                               "in "+getClass().getName());
  }

  /**
   *  This method throws exception saying this operation is not supported
   */
  public UINode removeIndexedChild(int pos)
  {
    throw new RuntimeException("removeIndexedChild(int) is not supported "+
                               "in "+getClass().getName());
  }

  // ---------------------------------------------------------------------
  // ---    Static helper methods
  // ---------------------------------------------------------------------
  /**
   *  This is a helper method to set the parent of a mutable, non-static child
   */
  public final static void addParentToChild(UINode bean, UINode child)
  {
    // OAWebBeanStatic children and nodes that are not mutable are skipped. Only a MutableUINode
    // that is not static gets the PARENT attribute.
    if ((child instanceof OAWebBeanStatic) == false &&
        (child instanceof MutableUINode))
    {
      MutableUINode mutableChild = (MutableUINode) child;
      // The parent is stored as the child's PARENT attribute value.
      mutableChild.setAttributeValue(OAWebBeanConstants.PARENT, bean);
    }
  }
}
