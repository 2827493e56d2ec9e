/*
 * Node list over a data object list that can still answer size and child queries without a
 * rendering context by falling back to the sublist it was built with.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.DataObjectListNodeList;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.BoundValue;

public class OADataObjectListNodeList extends DataObjectListNodeList
{

  public final static String RCS_ID = "$Header: OADataObjectListNodeList.java 120.1 2005/06/02 19:01:30 devuser3 noship $";
  public final static boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID,
                                         "oracle.apps.fnd.framework.webui");

  /**
   * Same sublist as the one passed to the superclass, kept for use when no context is available.
   */
  private UINodeList mNodeList;

  public OADataObjectListNodeList(UINodeList subList,
                                  BoundValue fullList)
  {
    super(subList, fullList);
    mNodeList = subList;
  }

  /**
   * With a context the superclass computes the size. Without one the sublist is asked instead, and
   * with no sublist the size is zero; getUINode falls back the same way and returns null.
   */
  public int size(RenderingContext context)
  {
    if (context != null)
      return super.size(context);
    else if (mNodeList != null)
      return mNodeList.size(context);
    else
      return 0;
  }

  /**
   * Fetch one of the children nodes.
   */
  public UINode getUINode(RenderingContext context,
                          int          index)
  {
    if (context != null)
      return super.getUINode(context, index);
    else if (mNodeList != null)
      return mNodeList.getUINode(context, index);
    else
      return null;
  }

}
