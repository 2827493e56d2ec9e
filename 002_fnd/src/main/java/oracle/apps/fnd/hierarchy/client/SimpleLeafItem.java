/*
 * A childless tree item built with an icon and no label; it keeps a painter that getPainter hands
 * out.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Image;

import oracle.ewt.dTree.DTreeItem;

/**
 * A tree item of a node without children.
 */
public class SimpleLeafItem extends DTreeItem
{
  public static final String RCS_ID = "$Header: SimpleLeafItem.java noship $";

  protected final TreeItemPainter m_painter;

  public SimpleLeafItem(Image icon, TreeItemPainter painter)
  {
    super(null, icon);
    m_painter = painter;
  }

  public TreeItemPainter getPainter()
  {
    return m_painter;
  }
}
