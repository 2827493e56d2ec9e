// Stand-in for the outside class oracle.ewt.dTree.DTreeRootItem: the top item of a tree, which holds the visible first-level items.
package oracle.ewt.dTree;

public class DTreeRootItem extends DTreeSimpleParent {
    public DTreeRootItem() {
        setExpanded(true);
    }

    public boolean isExpanded() {
        return true;
    }
}
