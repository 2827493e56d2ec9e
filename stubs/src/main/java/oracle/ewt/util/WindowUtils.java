// Stand-in for the outside class oracle.ewt.util.WindowUtils: only the members this project uses; plain bodies.
package oracle.ewt.util;

import java.awt.Frame;

public class WindowUtils {
    public WindowUtils() {
    }

    public static Frame parentFrame(java.awt.Component monitor) {
        return null;
    }
}
