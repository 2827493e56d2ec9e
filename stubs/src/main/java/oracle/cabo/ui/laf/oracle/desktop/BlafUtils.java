// Stand-in for the outside class oracle.cabo.ui.laf.oracle.desktop.BlafUtils: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.oracle.desktop;

import java.io.IOException;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class BlafUtils {
    public BlafUtils() {
    }

    public static void addLib(RenderingContext cxt, String string) throws IOException {
    }

    public static String[] getPartialTargets(RenderingContext cxt, UINode node) {
        return null;
    }
}
