// Stand-in for the outside class oracle.cabo.ui.laf.skyros.xhtml.RichInteractionsContext: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.skyros.xhtml;

import oracle.cabo.ui.RootRenderingContext;

public class RichInteractionsContext extends RootRenderingContext {
    public RichInteractionsContext() {
    }

    public boolean isColumnResizable() {
        return false;
    }

    public boolean isRichTable() {
        return false;
    }
}
