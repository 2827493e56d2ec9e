/*
 * A tree item that gets its children lazily from a data source. The constructor registers the item
 * as the source's parent. instantiate asks the source to make the children only while its item
 * count is negative, meaning not made yet. Expanding the item and reading a child link both call
 * instantiate first.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Image;

import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSimpleParent;

/**
 * A tree item whose children come from a TreeDataSource. The children are
 * made the first time they are needed (instantiate).
 */
public class TreeParentingItem extends DTreeSimpleParent
{
  public static final String RCS_ID = "$Header: TreeParentingItem.java noship $";

  protected final TreeDataSource m_source;
  protected final TreeItemPainter m_painter;

  public TreeParentingItem(TreeDataSource source, Image icon, TreeItemPainter painter)
  {
    super(null, icon);
    m_source = source;
    m_painter = painter;
    if (source != null)
      source.setParent(this);
  }

  public TreeDataSource getTreeDataSource()
  {
    return m_source;
  }

  /** Makes the child items if not made yet. */
  public void instantiate()
  {
    // A negative count marks children not yet made; once made, the count is zero or more, so
    // repeated calls do nothing.
    if (m_source != null && m_source.getItemCount() < 0)
      m_source.instantiateChildren();
  }

  /** The link to the child at the index. */
  public Object getChildLinkData(int index)
  {
    instantiate();
    return m_source == null ? null : m_source.getData(index);
  }

  public LinkData getChildLink(int index)
  {
    return (LinkData) getChildLinkData(index);
  }

  public boolean isExpandable()
  {
    // True with no source, and while the count is unknown (negative) or positive, so an item shows
    // as expandable until its source reports exactly zero children.
    return m_source == null || m_source.getItemCount() != 0;
  }

  public void setExpanded(boolean expanded)
  {
    // Children are made before the superclass expands, so they exist when the expanded item is
    // shown.
    if (expanded)
      instantiate();
    super.setExpanded(expanded);
  }

  public int getItemCount()
  {
    return super.getItemCount();
  }

  public DTreeItem getItem(int index)
  {
    return super.getItem(index);
  }

  public TreeItemPainter getPainter()
  {
    return m_painter;
  }
}
