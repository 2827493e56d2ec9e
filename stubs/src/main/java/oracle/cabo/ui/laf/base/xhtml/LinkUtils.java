// Stand-in for the outside class oracle.cabo.ui.laf.base.xhtml.LinkUtils: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base.xhtml;

import oracle.cabo.ui.RenderingContext;

public class LinkUtils {
    public LinkUtils() {
    }

    public static void setSelected(RenderingContext oaRenderingContext, boolean flag) {
    }
}
