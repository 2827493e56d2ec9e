/*
 * A parent tree item that fetches its children as soon as its position is asked for, which layout
 * does. Its children are therefore known before the user expands it.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Image;
import java.awt.Point;

/**
 * A parent item whose children are fetched as soon as it is laid out
 * (becomes visible), before it is expanded.
 */
public class DeferredParentItem extends TreeParentingItem
{
  public static final String RCS_ID = "$Header: DeferredParentItem.java noship $";

  /** When true, parents always show the expand button, even before their children are known. */
  public static boolean s_alwaysExpandable = true;

  public DeferredParentItem(TreeDataSource tds, Image icon, TreeItemPainter painter)
  {
    super(tds, icon, painter);
  }

  public boolean isExpandable()
  {
    // Precedence groups this as (flag && count < 0) || super: before the fetch the count is -1, so
    // the button shows while the flag is set; after the fetch the superclass decides.
    return s_alwaysExpandable && m_source.getItemCount() < 0 || super.isExpandable();
  }

  /** The position of the item; being placed, it fetches its children. */
  public Point getLocation()
  {
    // Fetching here, before answering, is what makes layout trigger the children's fetch.
    instantiate();
    return new Point(getX(), getY());
  }
}
