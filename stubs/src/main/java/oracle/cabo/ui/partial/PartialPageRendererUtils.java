// Stand-in for the outside class oracle.cabo.ui.partial.PartialPageRendererUtils: only the members this project uses; plain bodies.
package oracle.cabo.ui.partial;

import oracle.cabo.ui.RenderingContext;

public class PartialPageRendererUtils {
    public PartialPageRendererUtils() {
    }

    public static String encodePartialTargets(String[] targets) {
        return null;
    }

    public static boolean isPartialRenderingPass(RenderingContext cContext) {
        return false;
    }

    public static boolean supportsPartialRendering(RenderingContext oaRenderingContext) {
        return false;
    }
}
