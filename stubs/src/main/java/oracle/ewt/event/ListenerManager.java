// Stand-in for the outside class oracle.ewt.event.ListenerManager: only the members this project uses; plain bodies.
package oracle.ewt.event;

import java.util.Enumeration;

public class ListenerManager {
    public ListenerManager() {
    }

    public void addListener(Object listener) {
    }

    public Enumeration getListeners() {
        return null;
    }

    public void removeListener(Object listener) {
    }
}
