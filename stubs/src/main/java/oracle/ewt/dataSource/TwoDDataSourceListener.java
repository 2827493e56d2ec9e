// Stand-in for the outside interface oracle.ewt.dataSource.TwoDDataSourceListener: told of changes to a table data source.
package oracle.ewt.dataSource;

import java.util.EventListener;

public interface TwoDDataSourceListener extends EventListener {
    void rowsAdded(TwoDDataSourceEvent event);

    void rowsRemoved(TwoDDataSourceEvent event);

    void columnsAdded(TwoDDataSourceEvent event);

    void columnsRemoved(TwoDDataSourceEvent event);

    void invalidateRows(TwoDDataSourceEvent event);

    void invalidateCells(TwoDDataSourceEvent event);
}
