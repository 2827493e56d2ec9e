// Stand-in for the outside class oracle.ewt.event.ListenerManager: keeps a list of listeners that may change while events are sent.
package oracle.ewt.event;

import java.util.Enumeration;
import java.util.Vector;

public class ListenerManager {
    private final Vector listeners = new Vector();

    public ListenerManager() {
    }

    public synchronized void addListener(Object listener) {
        if (listener != null && !listeners.contains(listener))
            listeners.addElement(listener);
    }

    public synchronized void removeListener(Object listener) {
        listeners.removeElement(listener);
    }

    /** The listeners as they are now; later changes do not show in it. */
    public synchronized Enumeration getListeners() {
        return ((Vector) listeners.clone()).elements();
    }
}
