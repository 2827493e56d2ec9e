// Stand-in for the outside class oracle.bali.share.event.ListenerManager: only the members this project uses.
package oracle.bali.share.event;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

/** Keeps a list of listeners; each listener is kept once. */
public class ListenerManager {
    private final Vector mListeners = new Vector();

    public ListenerManager() {
    }

    public synchronized void addListener(EventListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.addElement(listener);
        }
    }

    public synchronized void removeListener(EventListener listener) {
        mListeners.removeElement(listener);
    }

    /** A snapshot of the listeners, or null when there are none. */
    public synchronized Enumeration getListeners() {
        return mListeners.isEmpty() ? null : ((Vector) mListeners.clone()).elements();
    }
}
