// Stand-in for the outside class oracle.ewt.dTree.DTree: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

import java.awt.Color;
import oracle.apps.cz.javaRenderer.UIObject_treeNode;
import oracle.ewt.painter.AbstractPainter;

public class DTree {
    public DTree() {
    }

    public void addExpansionListener(DTreeExpansionListener dTreeExpansionListener) {
    }

    public void addSelectionListener(DTreeSelectionListener dTreeSelectionListener) {
    }

    public int getActualReadingDirection() {
        return 0;
    }

    public Color getBackground() {
        return null;
    }

    public AbstractPainter getCanvasSize() {
        return null;
    }

    public int getIndentWidth() {
        return 0;
    }

    public DTreeRootItem getRoot() {
        return null;
    }

    public void setFocusedItem(UIObject_treeNode.DTreeUIObjectNode node) throws InterruptedException {
    }

    public void setRoot(DTreeSimpleRoot root) {
    }

    public void setToolTipValue(Object object) {
    }
}
