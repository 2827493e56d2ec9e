// Stand-in for the outside class oracle.cabo.ui.laf.base.xhtml.RepeatIdRenderingContext: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base.xhtml;

import oracle.cabo.ui.RootRenderingContext;

public class RepeatIdRenderingContext extends RootRenderingContext {
    public RepeatIdRenderingContext() {
    }
}
