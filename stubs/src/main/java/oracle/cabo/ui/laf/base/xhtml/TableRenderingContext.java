// Stand-in for the outside class oracle.cabo.ui.laf.base.xhtml.TableRenderingContext: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base.xhtml;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.laf.base.xhtml.table.RowData;

public class TableRenderingContext extends RenderingContext {
    public TableRenderingContext() {
    }

    public TableRenderingContext(RenderingContext renderingContext, UINode node) {
    }

    public DataObject getCurrentDataObject() {
        return null;
    }

    public RowData getRowData() {
        return null;
    }

    public static TableRenderingContext getTableRenderingContext(RenderingContext context) {
        return null;
    }

    public void setRowNumberRendered(boolean flag) {
    }
}
