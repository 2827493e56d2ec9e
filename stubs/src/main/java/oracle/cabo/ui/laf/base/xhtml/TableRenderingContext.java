// Stand-in for the outside class oracle.cabo.ui.laf.base.xhtml.TableRenderingContext: only the members this project uses.
package oracle.cabo.ui.laf.base.xhtml;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.RenderingContextProxy;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.laf.base.xhtml.table.RowData;

/**
 * The context in which a table renders its cells: it knows the table node, the current row data
 * and whether row numbers are rendered. It is published on the outer context while the table
 * renders.
 */
public class TableRenderingContext extends RenderingContextProxy {
    private static final String NAMESPACE = "http://xmlns.oracle.com/uix/ui/table";

    private static final String KEY = "tableRenderingContext";

    private final RenderingContext mContext;

    private final UINode mTable;

    private final RowData mRowData = new RowData();

    private boolean mRowNumberRendered;

    public TableRenderingContext() {
        this(null, null);
    }

    public TableRenderingContext(RenderingContext context, UINode table) {
        mContext = context;
        mTable = table;
        if (context != null) {
            context.setProperty(NAMESPACE, KEY, this);
        }
    }

    protected RenderingContext getRenderingContext() {
        return mContext;
    }

    public DataObject getCurrentDataObject() {
        return (mContext == null) ? null : mContext.getCurrentDataObject();
    }

    public RowData getRowData() {
        return mRowData;
    }

    public static TableRenderingContext getTableRenderingContext(RenderingContext context) {
        return (context == null) ? null : (TableRenderingContext) context.getProperty(NAMESPACE, KEY);
    }

    public void setRowNumberRendered(boolean rendered) {
        mRowNumberRendered = rendered;
    }
}
