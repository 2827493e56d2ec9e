// Stand-in for the outside class oracle.ewt.util.WindowUtils: only the members this project uses; plain bodies.
package oracle.ewt.util;

import java.awt.Frame;
import oracle.apps.fnd.wf.Monitor;

public class WindowUtils {
    public WindowUtils() {
    }

    public static Frame parentFrame(Monitor monitor) {
        return null;
    }
}
