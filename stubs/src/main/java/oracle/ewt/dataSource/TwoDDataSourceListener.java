// Stand-in for the outside class oracle.ewt.dataSource.TwoDDataSourceListener: only the members this project uses; plain bodies.
package oracle.ewt.dataSource;

public class TwoDDataSourceListener {
    public TwoDDataSourceListener() {
    }

    public void columnsAdded(TwoDDataSourceEvent e) {
    }

    public void columnsRemoved(TwoDDataSourceEvent e) {
    }

    public void invalidateCells(TwoDDataSourceEvent e) {
    }

    public void invalidateRows(TwoDDataSourceEvent e) {
    }

    public void rowsAdded(TwoDDataSourceEvent e) {
    }

    public void rowsRemoved(TwoDDataSourceEvent e) {
    }
}
