// Stand-in for the outside class oracle.cabo.servlet.ui.partial.PartialPageEventUtils: only the members this project uses; plain bodies.
package oracle.cabo.servlet.ui.partial;

import oracle.cabo.ui.partial.PartialPageContext;

public class PartialPageEventUtils {
    public PartialPageEventUtils() {
    }

    public static PartialPageContext createPartialPageContext(Object mRequest) {
        return null;
    }
}
