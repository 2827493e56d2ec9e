// Stand-in for the outside class oracle.ewt.grid.GridToolTipClient: gives a grid's tool tip as the text of the cell under the mouse.
package oracle.ewt.grid;

import java.awt.Component;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipSite;

public class GridToolTipClient implements ToolTipClient {
    private static final GridToolTipClient INSTANCE = new GridToolTipClient();

    public GridToolTipClient() {
    }

    public static GridToolTipClient getToolTipClient() {
        return INSTANCE;
    }

    /** The tool tip of the cell: its value here. */
    protected Object getCellToolTipValue(Grid grid, int column, int row) {
        Object v = grid.getDataSource() == null ? null : grid.getDataSource().getData(column, row);
        return v == null ? null : v.toString();
    }

    public ToolTipSite getToolTipSite(Component c, int x, int y) {
        if (!(c instanceof Grid))
            return null;
        Grid g = (Grid) c;
        int row = g.getRowAt(y), col = g.getColumnAt(x);
        if (row < 0 || col < 0)
            return null;
        Object v = getCellToolTipValue(g, col, row);
        if (v == null)
            return null;
        int cx = 0;
        for (int i = 0; i < col; i++)
            cx += g.getColumnWidth(i);
        int rh = g.getRowHeight();
        return new ToolTipSite(v, new java.awt.Rectangle(cx, (row - g.getFirstRowOnScreen()) * rh, g.getColumnWidth(col), rh));
    }
}
