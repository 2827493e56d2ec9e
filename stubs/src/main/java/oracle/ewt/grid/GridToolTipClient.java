// Stand-in for the outside class oracle.ewt.grid.GridToolTipClient: only the members this project uses; plain bodies.
package oracle.ewt.grid;

public class GridToolTipClient {
    public GridToolTipClient() {
    }

    public static Object getToolTipClient() {
        return null;
    }
}
