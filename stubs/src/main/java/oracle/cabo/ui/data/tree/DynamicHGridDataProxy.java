// Stand-in for the outside class oracle.cabo.ui.data.tree.DynamicHGridDataProxy: only the members this project uses.
package oracle.cabo.ui.data.tree;

import java.io.Serializable;

/** An HGrid state whose children are fetched as nodes are expanded. */
public class DynamicHGridDataProxy extends ClientStateHGridDataProxy {
    public DynamicHGridDataProxy() {
    }

    public DynamicHGridDataProxy(String[] initialFocus) {
        super(null, null, initialFocus, null);
    }

    public DynamicHGridDataProxy(String state, String root) {
        super(state, root);
    }

    public DynamicHGridDataProxy(String state, String root, Serializable node) {
        super(state, root, node);
    }

    public DynamicHGridDataProxy(String state, String root, String node, boolean breadCrumbsEnabled) {
        super(state, root, node, breadCrumbsEnabled);
    }

    public DynamicHGridDataProxy(String state, String root, boolean breadCrumbsEnabled) {
        super(state, root, breadCrumbsEnabled);
    }
}
