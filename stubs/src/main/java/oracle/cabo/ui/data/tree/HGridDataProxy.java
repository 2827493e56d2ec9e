// Stand-in for the outside class oracle.cabo.ui.data.tree.HGridDataProxy: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.tree;

public class HGridDataProxy extends ClientStateHGridDataProxy {
    public HGridDataProxy() {
    }
}
