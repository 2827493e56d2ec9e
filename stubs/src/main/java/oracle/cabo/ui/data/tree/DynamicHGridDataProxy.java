// Stand-in for the outside class oracle.cabo.ui.data.tree.DynamicHGridDataProxy: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.tree;

import java.io.Serializable;

public class DynamicHGridDataProxy extends HGridDataProxy {
    public DynamicHGridDataProxy() {
    }

    public DynamicHGridDataProxy(String[] initFocus) {
    }

    public DynamicHGridDataProxy(String state, String root) {
    }

    public DynamicHGridDataProxy(String state, String root, Serializable node) {
    }

    public DynamicHGridDataProxy(String state, String root, String node, boolean flag) {
    }

    public void setBreadCrumbsEnabled(boolean flag) {
    }
}
