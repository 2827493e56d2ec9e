// Stand-in for the outside class oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;
import oracle.cabo.ui.RenderingContext;

public class XhtmlLafRenderer {
    public XhtmlLafRenderer() {
    }

    public static void renderScriptOnce(RenderingContext cxt, String string, Object object) throws IOException {
    }
}
