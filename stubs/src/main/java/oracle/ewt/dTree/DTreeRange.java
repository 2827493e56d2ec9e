// Stand-in for the outside class oracle.ewt.dTree.DTreeRange: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

public class DTreeRange {
    public DTreeRange() {
    }

    public int getCount() {
        return 0;
    }

    public DTreeItem getParent() {
        return null;
    }

    public int getStartIndex() {
        return 0;
    }
}
