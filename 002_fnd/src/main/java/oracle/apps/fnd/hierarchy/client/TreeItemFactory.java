/*
 * Turns a child link into the tree item that displays it.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.ewt.dTree.DTreeItem;

/**
 * Makes the tree item for a node.
 */
public interface TreeItemFactory
{
  DTreeItem createTreeItem(LinkData child);
}
