// Stand-in for the outside class oracle.cabo.ui.laf.base.xhtml.FlowLayoutRenderer: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base.xhtml;

public class FlowLayoutRenderer {
    public static final Object ON_CHANGE_ATTR = null;

    public static final String SOURCE_ATTR = null;

    public FlowLayoutRenderer() {
    }
}
