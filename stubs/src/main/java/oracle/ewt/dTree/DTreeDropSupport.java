// Stand-in for the outside class oracle.ewt.dTree.DTreeDropSupport: lets items be dropped on a tree (marks the tree as a drop target).
package oracle.ewt.dTree;

public class DTreeDropSupport {
    private final DTree tree;

    public DTreeDropSupport(DTree tree) {
        this.tree = tree;
    }
}
