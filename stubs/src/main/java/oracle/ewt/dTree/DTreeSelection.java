// Stand-in for the outside class oracle.ewt.dTree.DTreeSelection: which items of a tree are selected; this one holds one item.
package oracle.ewt.dTree;

import java.util.Vector;

public class DTreeSelection {
    protected final Vector items = new Vector();
    DTree tree;

    public DTreeSelection() {
    }

    protected boolean isMultiple() {
        return false;
    }

    /** Selects the item (alone, unless the selection takes many). */
    public void selectItem(DTreeItem item) {
        DTreeRangeSet old = getSelectionRanges();
        java.util.Vector before = (java.util.Vector) items.clone();
        if (!isMultiple())
            items.removeAllElements();
        if (item != null && !items.contains(item))
            items.addElement(item);
        if (!allowed(old, getSelectionRanges())) {
            items.removeAllElements();
            items.addAll(before);
            return;
        }
        changed(old);
    }

    public void clear() {
        DTreeRangeSet old = getSelectionRanges();
        items.removeAllElements();
        changed(old);
    }

    private void changed(DTreeRangeSet old) {
        if (tree != null)
            tree.selectionChanged(old, getSelectionRanges());
    }

    /** Lets the tree veto a change: true keeps it. */
    private boolean allowed(DTreeRangeSet old, DTreeRangeSet now) {
        return tree == null || tree.selectionChanging(old, now);
    }

    public boolean isSelected(DTreeItem item) {
        return items.contains(item);
    }

    /** Each selected item as a run of one. */
    public DTreeRangeSet getSelectionRanges() {
        DTreeRangeSet set = new DTreeRangeSet();
        for (int i = 0; i < items.size(); i++) {
            DTreeItem item = (DTreeItem) items.elementAt(i);
            DTreeItem parent = item.getParent();
            if (parent != null)
                set.addRange(new DTreeRange(parent, parent.indexOf(item), 1));
        }
        return set;
    }
}
