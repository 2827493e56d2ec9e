// Stand-in for the outside class oracle.ewt.dTree.DTreeDropSupport: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

import oracle.apps.fnd.hierarchy.client.TreeControl;

public class DTreeDropSupport {
    public DTreeDropSupport() {
    }

    public DTreeDropSupport(TreeControl treeControl) {
    }
}
