// Stand-in for the outside class oracle.ewt.dTree.DTreeDragSupport: lets items be dragged out of a tree (marks the tree as a drag source).
package oracle.ewt.dTree;

public class DTreeDragSupport {
    private final DTree tree;

    public DTreeDragSupport(DTree tree) {
        this.tree = tree;
    }
}
