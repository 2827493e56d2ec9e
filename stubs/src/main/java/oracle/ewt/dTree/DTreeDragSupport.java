// Stand-in for the outside class oracle.ewt.dTree.DTreeDragSupport: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

import oracle.apps.fnd.hierarchy.client.TreeControl;

public class DTreeDragSupport {
    public DTreeDragSupport() {
    }

    public DTreeDragSupport(TreeControl treeControl) {
    }
}
