// Stand-in for the outside class oracle.cabo.ui.laf.base.xhtml.FlowLayoutRenderer: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base.xhtml;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.UIConstants;

public class FlowLayoutRenderer extends BaseRenderer {
    public static final AttributeKey ON_CHANGE_ATTR = UIConstants.ON_CHANGE_ATTR;

    public static final String SOURCE_ATTR = "source";

    public FlowLayoutRenderer() {
    }
}
