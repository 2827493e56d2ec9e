// Stand-in for the outside class oracle.ewt.grid.GridToolTipClient: gives a grid's tool tip as the text of the cell under the mouse.
package oracle.ewt.grid;

import java.awt.Component;
import oracle.ewt.popup.ToolTipClient;

public class GridToolTipClient implements ToolTipClient {
    private static final GridToolTipClient INSTANCE = new GridToolTipClient();

    public GridToolTipClient() {
    }

    public static GridToolTipClient getToolTipClient() {
        return INSTANCE;
    }

    public Object getToolTipValue(Component c, int x, int y) {
        if (!(c instanceof Grid))
            return null;
        Grid g = (Grid) c;
        int row = g.getRowAt(y), col = g.getColumnAt(x);
        if (row < 0 || col < 0 || g.getDataSource() == null)
            return null;
        Object v = g.getDataSource().getData(col, row);
        return v == null ? null : v.toString();
    }
}
