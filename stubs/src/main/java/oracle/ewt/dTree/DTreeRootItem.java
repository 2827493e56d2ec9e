// Stand-in for the outside interface oracle.ewt.dTree.DTreeRootItem: the top item of a tree, which holds the first-level items (implemented by tree items).
package oracle.ewt.dTree;

public interface DTreeRootItem {
    int getItemCount();

    DTreeItem getItem(int index);
}
