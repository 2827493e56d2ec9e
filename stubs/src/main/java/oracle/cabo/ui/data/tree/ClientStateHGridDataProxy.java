// Stand-in for the outside class oracle.cabo.ui.data.tree.ClientStateHGridDataProxy: only the members this project uses.
package oracle.cabo.ui.data.tree;

import java.io.Serializable;

/**
 * The expansion state of an HGrid kept on the client: the encoded state, the root and focus
 * nodes, and whether bread crumbs are shown.
 */
public class ClientStateHGridDataProxy implements HGridDataProxy, Serializable {
    private final String mState;
    private final Object mRoot;
    private final Object mNode;
    private final int[] mFocus;
    private boolean mBreadCrumbsEnabled;

    public ClientStateHGridDataProxy() {
        this(null, null, null, null);
    }

    public ClientStateHGridDataProxy(String state, String root, boolean breadCrumbsEnabled) {
        this(state, root, null, null);
        mBreadCrumbsEnabled = breadCrumbsEnabled;
    }

    public ClientStateHGridDataProxy(int[] focus) {
        this(null, null, null, focus);
    }

    public ClientStateHGridDataProxy(String state, String root) {
        this(state, root, null, null);
    }

    public ClientStateHGridDataProxy(String state, String root, Serializable node) {
        this(state, root, node, null);
    }

    public ClientStateHGridDataProxy(String state, String root, String node, boolean breadCrumbsEnabled) {
        this(state, root, node, null);
        mBreadCrumbsEnabled = breadCrumbsEnabled;
    }

    protected ClientStateHGridDataProxy(String state, Object root, Object node, int[] focus) {
        mState = state;
        mRoot = root;
        mNode = node;
        mFocus = focus;
    }

    public String getState() {
        return mState;
    }

    public Object getRoot() {
        return mRoot;
    }

    public Object getNode() {
        return mNode;
    }

    public void setBreadCrumbsEnabled(boolean enabled) {
        mBreadCrumbsEnabled = enabled;
    }
}
