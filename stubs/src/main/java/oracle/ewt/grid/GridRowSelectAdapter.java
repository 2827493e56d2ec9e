// Stand-in for the outside class oracle.ewt.grid.GridRowSelectAdapter: only the members this project uses; plain bodies.
package oracle.ewt.grid;

public class GridRowSelectAdapter {
    public GridRowSelectAdapter() {
    }
}
