// Stand-in for the outside class oracle.cabo.ui.partial.PartialPageUtils: only the members this project uses; plain bodies.
package oracle.cabo.ui.partial;

import java.io.IOException;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class PartialPageUtils {
    public PartialPageUtils() {
    }

    public static void forceRedirectURL(RenderingContext oaRenderingContext, String sendRedirectUrl) throws IOException {
    }

    public static void renderFullPage(RenderingContext oaRenderingContext, UINode pRootWebBean, PartialPageContext partialPageContext) {
    }

    public static void renderPartialPage(RenderingContext oaRenderingContext, UINode pRootWebBean, PartialPageContext partialPageContext) {
    }
}
