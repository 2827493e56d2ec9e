// Stand-in for the outside class oracle.ewt.dTree.DTreeSimpleParent: a tree item that holds its child items in a list.
package oracle.ewt.dTree;

import java.awt.Image;
import java.util.Vector;

public class DTreeSimpleParent extends DTreeItem {
    private final Vector items = new Vector();

    public DTreeSimpleParent() {
    }

    public DTreeSimpleParent(String label, Image icon) {
        super(label, icon);
    }

    public int getItemCount() {
        return items.size();
    }

    public DTreeItem getItem(int index) {
        return (DTreeItem) items.elementAt(index);
    }

    public void addItem(DTreeItem item) {
        insertItem(item, items.size());
    }

    public void insertItem(DTreeItem item, int index) {
        item.parent = this;
        items.insertElementAt(item, index);
        repaintTree();
    }

    public void removeItem(DTreeItem item) {
        if (items.removeElement(item)) {
            item.parent = null;
            repaintTree();
        }
    }

    /** Removes count items from index on. */
    public void removeItems(int index, int count) {
        for (int i = 0; i < count && index < items.size(); i++)
            ((DTreeItem) items.remove(index)).parent = null;
        repaintTree();
    }
}
