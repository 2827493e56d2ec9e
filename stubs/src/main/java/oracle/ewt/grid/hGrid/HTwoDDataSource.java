// Stand-in for the outside class oracle.ewt.grid.hGrid.HTwoDDataSource: only the members this project uses; plain bodies.
package oracle.ewt.grid.hGrid;

import oracle.ewt.dataSource.TwoDDataSource;

public class HTwoDDataSource implements TwoDDataSource {
    public HTwoDDataSource() {
    }

    public void collapseRow(int row, int col) {
    }

    public void expandRow(int row, int col) {
    }
}
