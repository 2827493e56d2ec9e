// Stand-in for the outside class oracle.ewt.dTree.DTreeRange: a run of sibling items: a parent, the first index and a count.
package oracle.ewt.dTree;

public class DTreeRange {
    private final DTreeItem parent;
    private final int startIndex;
    private final int count;

    public DTreeRange(DTreeItem parent, int startIndex, int count) {
        this.parent = parent;
        this.startIndex = startIndex;
        this.count = count;
    }

    public DTreeItem getParent() {
        return parent;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getCount() {
        return count;
    }

    public DTreeItem getItem(int i) {
        return parent.getItem(startIndex + i);
    }
}
