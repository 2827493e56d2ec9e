// Stand-in for the outside class oracle.cabo.ui.data.tree.ClientStateHGridDataProxy: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.tree;

import java.io.Serializable;

public class ClientStateHGridDataProxy {
    public ClientStateHGridDataProxy() {
    }

    public ClientStateHGridDataProxy(int[] focus) {
    }

    public ClientStateHGridDataProxy(String state, String root) {
    }

    public ClientStateHGridDataProxy(String state, String root, Serializable node) {
    }

    public ClientStateHGridDataProxy(String state, String root, String node, boolean flag) {
    }

    public void setBreadCrumbsEnabled(boolean flag) {
    }
}
