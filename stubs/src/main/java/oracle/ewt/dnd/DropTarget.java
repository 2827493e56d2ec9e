// Stand-in for the outside class oracle.ewt.dnd.DropTarget: only the members this project uses; plain bodies.
package oracle.ewt.dnd;

import oracle.apps.fnd.hierarchy.client.TreeControl;

public class DropTarget {
    public DropTarget() {
    }

    public DropTarget(TreeControl treeControl, TreeControl treeControl2) {
    }

    public void setComponent(TreeControl treeControl) {
    }
}
