// Stand-in for the outside class oracle.ewt.grid.hGrid.AccessibleHGrid: only the members this project uses; plain bodies.
package oracle.ewt.grid.hGrid;

import oracle.ewt.grid.Grid;

public class AccessibleHGrid {
    public AccessibleHGrid() {
    }

    public AccessibleHGrid(Grid sourceGrid) {
    }
}
