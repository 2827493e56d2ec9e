// Stand-in for the outside class oracle.ewt.dTree.DTreeRangeSet: the selected items of a tree as runs of siblings.
package oracle.ewt.dTree;

import java.util.Vector;

public class DTreeRangeSet {
    private final Vector ranges = new Vector();

    public DTreeRangeSet() {
    }

    public void addRange(DTreeRange range) {
        ranges.addElement(range);
    }

    public int getCount() {
        return ranges.size();
    }

    /** The first item of the first run; null when empty. */
    public DTreeItem getFirstItem() {
        return ranges.isEmpty() ? null : getRange(0).getItem(0);
    }

    public DTreeRange getRange(int i) {
        return (DTreeRange) ranges.elementAt(i);
    }
}
