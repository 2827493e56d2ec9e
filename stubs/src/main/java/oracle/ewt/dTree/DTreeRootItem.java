// Stand-in for the outside class oracle.ewt.dTree.DTreeRootItem: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

import oracle.apps.fnd.hierarchy.client.TreeParentingItem;

public class DTreeRootItem extends TreeParentingItem {
    public DTreeRootItem() {
    }

    public DTreeItem getItem(int index) {
        return null;
    }
}
