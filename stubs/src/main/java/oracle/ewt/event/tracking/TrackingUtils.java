// Stand-in for the outside class oracle.ewt.event.tracking.TrackingUtils: only the members this project uses; plain bodies.
package oracle.ewt.event.tracking;

import oracle.apps.fnd.hierarchy.client.TreeControl;

public class TrackingUtils {
    public TrackingUtils() {
    }

    public static MouseGrabProvider getMouseGrabProvider(TreeControl m_dtree) {
        return null;
    }
}
