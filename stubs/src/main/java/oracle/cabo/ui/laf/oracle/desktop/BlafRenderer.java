// Stand-in for the outside class oracle.cabo.ui.laf.oracle.desktop.BlafRenderer: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.oracle.desktop;

import java.io.IOException;
import oracle.cabo.ui.RenderingContext;

public class BlafRenderer {
    public BlafRenderer() {
    }

    public static boolean supportsScripting(RenderingContext cxt) throws IOException {
        return false;
    }
}
