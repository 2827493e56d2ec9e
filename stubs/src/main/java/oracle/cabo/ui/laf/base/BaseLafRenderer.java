// Stand-in for the outside class oracle.cabo.ui.laf.base.BaseLafRenderer: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base;

import oracle.cabo.ui.RenderingContext;

public class BaseLafRenderer {
    public BaseLafRenderer() {
    }

    public static String getAbsoluteImageURI(RenderingContext rc, String menuIconDisabled) {
        return null;
    }

    public static String getBaseImageURI(RenderingContext cContext) {
        return null;
    }

    public static String getParentFormName(RenderingContext cxt) {
        return null;
    }

    /**
     * Always false in this stub, unlike the library, which reads the screen-reader mode from the
     * context.
     */
    public static boolean isScreenReaderMode(RenderingContext rc) {
        return false;
    }
}
