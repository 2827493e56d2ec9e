// Stand-in for the outside class oracle.ewt.dTree.DTreeItem: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

import java.awt.Dimension;
import java.awt.Image;
import oracle.apps.cz.javaRenderer.UIObject_treeNode;
import oracle.apps.fnd.hierarchy.style.StyleTree;

public class DTreeItem extends UIObject_treeNode.DTreeUIObjectNode {
    public DTreeItem() {
        super((String) null, (Image) null);
    }

    public Object getIndex() {
        return null;
    }

    public DTreeItem getItem(int index) {
        return null;
    }

    public int getItemCount() {
        return 0;
    }

    public DTreeItem getParent() {
        return null;
    }

    public Dimension getSize() {
        return null;
    }

    public int getSubTreeWidth() {
        return 0;
    }

    public int getSubTreeX() {
        return 0;
    }

    public StyleTree getTree() {
        return null;
    }

    public int getX() {
        return 0;
    }

    public int getY() {
        return 0;
    }

    public boolean isExpandable() {
        return false;
    }

    public boolean isExpanded() {
        return false;
    }

    public void setExpanded(boolean flag) {
    }
}
