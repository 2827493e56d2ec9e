// Stand-in for the outside class oracle.ewt.dataSource.ArrayTwoDDataSource: only the members this project uses; plain bodies.
package oracle.ewt.dataSource;

import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;

public class ArrayTwoDDataSource extends HArrayTwoDDataSource {
    public ArrayTwoDDataSource() {
    }

    public ArrayTwoDDataSource(int nCols, int nRows) {
    }

    public void addRows(int index, int index2) {
    }
}
