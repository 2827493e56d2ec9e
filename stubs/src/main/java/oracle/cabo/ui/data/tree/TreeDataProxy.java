// Stand-in for the outside class oracle.cabo.ui.data.tree.TreeDataProxy: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.tree;

public class TreeDataProxy {
    public TreeDataProxy() {
    }
}
