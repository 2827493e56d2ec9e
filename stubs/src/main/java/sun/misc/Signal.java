// Stand-in for the outside class sun.misc.Signal, compile-time only: at run time the JDK's own class, which catches OS signals, is used.
package sun.misc;

import java.util.HashMap;
import java.util.Map;

public final class Signal {
    private static final Map handlers = new HashMap();
    private final String name;

    /**
     * Any name is taken here; the JDK's constructor throws IllegalArgumentException for an unknown
     * signal name.
     */
    public Signal(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Installs the handler for the signal; returns the one it replaces. */
    public static synchronized SignalHandler handle(Signal signal, SignalHandler handler) {
        SignalHandler old = (SignalHandler) handlers.put(signal.name, handler);
        return old == null ? SignalHandler.SIG_DFL : old;
    }

    public String toString() {
        return "SIG" + name;
    }

    static final class Disposition implements SignalHandler {
        public void handle(Signal sig) {
        }
    }
}
