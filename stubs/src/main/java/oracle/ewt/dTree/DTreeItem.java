// Stand-in for the outside class oracle.ewt.dTree.DTreeItem: one item of a tree: its label and icon, its place and size as laid out by the tree; a leaf unless a subclass gives it children.
package oracle.ewt.dTree;

import java.awt.Dimension;
import java.awt.Image;

public class DTreeItem {
    DTreeItem parent;
    DTree tree;
    int x;
    int y;
    int width;
    int height;
    int subTreeX;
    int subTreeWidth;
    private String label;
    private Image icon;
    private boolean expanded;

    public DTreeItem() {
    }

    public DTreeItem(String label, Image icon) {
        this.label = label;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        repaintTree();
    }

    public Image getIcon() {
        return icon;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
        repaintTree();
    }

    public DTreeItem getParent() {
        return parent;
    }

    public DTree getTree() {
        return tree != null ? tree : parent != null ? parent.getTree() : null;
    }

    /** This item's index among its parent's items; -1 for the root. */
    public int getIndex() {
        return parent == null ? -1 : parent.indexOf(this);
    }

    public int getItemCount() {
        return 0;
    }

    public DTreeItem getItem(int index) {
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    public int indexOf(DTreeItem item) {
        for (int i = 0; i < getItemCount(); i++)
            if (getItem(i) == item)
                return i;
        return -1;
    }

    public boolean isExpandable() {
        return getItemCount() > 0;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Expands or collapses the item, telling the tree's expansion listeners. */
    public void setExpanded(boolean expanded) {
        if (this.expanded == expanded)
            return;
        DTree t = getTree();
        if (t != null)
            t.fireExpansion(this, expanded ? DTreeEvent.ITEM_EXPANDING : DTreeEvent.ITEM_COLLAPSING);
        this.expanded = expanded;
        if (t != null) {
            t.fireExpansion(this, expanded ? DTreeEvent.ITEM_EXPANDED : DTreeEvent.ITEM_COLLAPSED);
            t.invalidateCanvas();
        }
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Dimension getSize() {
        return new Dimension(width, height);
    }

    public int getSubTreeX() {
        return subTreeX;
    }

    public int getSubTreeWidth() {
        return subTreeWidth;
    }

    protected void repaintTree() {
        DTree t = getTree();
        if (t != null)
            t.invalidateCanvas();
    }

    public String toString() {
        return label != null ? label : super.toString();
    }
}
