/*
 * A tree root with no icon or painter whose children, the first level, come from a RootDataSource.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.ewt.dTree.DTreeRootItem;

/**
 * The root of a tree: its items are the first level, from a RootDataSource,
 * fetched when first needed.
 */
public class SimpleRootItem extends TreeParentingItem implements DTreeRootItem
{
  public static final String RCS_ID = "$Header: SimpleRootItem.java noship $";

  public SimpleRootItem(RootDataSource rds)
  {
    super(rds, null, null);
    // Starts expanded, so the first level shows without a click.
    setExpanded(true);
  }
}
