/*
 * A leaf tree item for trees whose items are made as they become visible; it adds nothing to
 * SimpleLeafItem.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Image;

/**
 * A leaf item of a tree whose items are made as they become visible.
 */
public class DeferredLeafItem extends SimpleLeafItem
{
  public static final String RCS_ID = "$Header: DeferredLeafItem.java noship $";

  public DeferredLeafItem(Image icon, TreeItemPainter painter)
  {
    super(icon, painter);
  }
}
