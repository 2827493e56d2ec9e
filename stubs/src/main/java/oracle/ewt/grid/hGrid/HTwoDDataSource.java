// Stand-in for the outside interface oracle.ewt.grid.hGrid.HTwoDDataSource: a table data source whose rows form a tree: rows can be expanded to show their children.
package oracle.ewt.grid.hGrid;

import oracle.ewt.dataSource.TwoDDataSource;

public interface HTwoDDataSource extends TwoDDataSource {
    /** Shows the children of the visible row. */
    void expandRow(int column, int row);

    /** Hides the children of the visible row. */
    void collapseRow(int column, int row);
}
