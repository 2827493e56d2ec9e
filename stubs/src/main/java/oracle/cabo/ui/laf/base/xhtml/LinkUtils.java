// Stand-in for the outside class oracle.cabo.ui.laf.base.xhtml.LinkUtils: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base.xhtml;

import oracle.apps.fnd.framework.webui.OARenderingContext;

public class LinkUtils {
    public LinkUtils() {
    }

    public static void setSelected(OARenderingContext oaRenderingContext, boolean flag) {
    }
}
