// Stand-in for the outside class oracle.ewt.dTree.DTreeSimpleParent: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

import java.awt.Image;
import oracle.apps.fnd.hierarchy.style.StyleTree;

public class DTreeSimpleParent {
    public DTreeSimpleParent() {
    }

    public DTreeSimpleParent(String caption, Image icon) {
    }

    public void addItem(DTreeSimpleParent m_treeNode) {
    }

    public Object getIndex() {
        return null;
    }

    public Object getLabel() throws InterruptedException {
        return null;
    }

    public StyleTree getTree() {
        return null;
    }

    public boolean isExpanded() {
        return false;
    }

    public void removeItems(Object object, int index) {
    }

    public void setExpanded(boolean flag) {
    }

    public void setIcon(Image m_icnClosedUnsatisfied) {
    }

    public void setLabel(String value) {
    }
}
