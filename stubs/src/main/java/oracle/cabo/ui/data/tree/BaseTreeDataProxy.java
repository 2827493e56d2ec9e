// Stand-in for the outside class oracle.cabo.ui.data.tree.BaseTreeDataProxy: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.tree;

public class BaseTreeDataProxy implements TreeDataProxy {
    public BaseTreeDataProxy() {
    }
}
