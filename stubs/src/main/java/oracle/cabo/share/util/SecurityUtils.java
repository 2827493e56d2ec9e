// Stand-in for the outside class oracle.cabo.share.util.SecurityUtils: only the members this project uses; plain bodies.
package oracle.cabo.share.util;

import oracle.cabo.ui.RenderingContext;

public class SecurityUtils {
    public SecurityUtils() {
    }

    public static boolean isCspEnabled(RenderingContext oaRenderingContext) {
        return false;
    }
}
