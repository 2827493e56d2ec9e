// Stand-in for the outside class oracle.ewt.event.tracking.TrackingUtils: finds the mouse grab provider a component lives in.
package oracle.ewt.event.tracking;

import java.awt.Component;

public class TrackingUtils {
    private TrackingUtils() {
    }

    /** The nearest ancestor (or the component itself) that provides mouse grabs; null if none. */
    public static MouseGrabProvider getMouseGrabProvider(Component c) {
        for (Component p = c; p != null; p = p.getParent())
            if (p instanceof MouseGrabProvider)
                return (MouseGrabProvider) p;
        return null;
    }
}
