// Stand-in for the outside class oracle.ewt.event.tracking.MouseGrabProvider: only the members this project uses; plain bodies.
package oracle.ewt.event.tracking;

import oracle.apps.fnd.hierarchy.client.TreeViewer;

public class MouseGrabProvider {
    public MouseGrabProvider() {
    }

    public void addMouseGrab(TreeViewer treeViewer) {
    }

    public void removeMouseGrab(TreeViewer treeViewer) {
    }
}
