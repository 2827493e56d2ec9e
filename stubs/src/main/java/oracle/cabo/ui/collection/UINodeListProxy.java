// Stand-in for the outside class oracle.cabo.ui.collection.UINodeListProxy: only the members this project uses; plain bodies.
package oracle.cabo.ui.collection;

import oracle.cabo.ui.RenderingContext;

public class UINodeListProxy {
    public UINodeListProxy() {
    }

    public int size(RenderingContext rc) {
        return 0;
    }
}
