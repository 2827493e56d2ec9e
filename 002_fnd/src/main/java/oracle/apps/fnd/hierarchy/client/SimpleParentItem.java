/*
 * A parent tree item whose children stay unfetched until they are first needed, with an expand
 * button shown meanwhile.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Image;

/**
 * A parent item whose children are fetched when it is first expanded.
 */
public class SimpleParentItem extends TreeParentingItem
{
  public static final String RCS_ID = "$Header: SimpleParentItem.java noship $";

  /** When true, parents always show the expand button, even before their children are known. */
  public static boolean s_alwaysExpandable = true;

  public SimpleParentItem(TreeDataSource tds, Image icon, TreeItemPainter painter)
  {
    super(tds, icon, painter);
  }

  public boolean isExpandable()
  {
    // Reads as (flag && count < 0) || super: an unfetched source (-1) shows the button while this
    // class's own s_alwaysExpandable is set; otherwise the superclass decides.
    return s_alwaysExpandable && m_source.getItemCount() < 0 || super.isExpandable();
  }
}
