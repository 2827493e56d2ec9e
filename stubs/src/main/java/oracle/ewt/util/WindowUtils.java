// Stand-in for the outside class oracle.ewt.util.WindowUtils: window helpers.
package oracle.ewt.util;

import java.awt.Component;
import java.awt.Frame;

public class WindowUtils {
    private WindowUtils() {
    }

    /** The frame the component is in; null if none. */
    public static Frame parentFrame(Component c) {
        for (Component p = c; p != null; p = p.getParent())
            if (p instanceof Frame)
                return (Frame) p;
        return null;
    }
}
