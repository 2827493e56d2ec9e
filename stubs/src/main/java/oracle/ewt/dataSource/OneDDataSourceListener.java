// Stand-in for the outside interface oracle.ewt.dataSource.OneDDataSourceListener: told of changes to a list data source.
package oracle.ewt.dataSource;

import java.util.EventListener;

public interface OneDDataSourceListener extends EventListener {
    void itemsAdded(OneDDataSourceEvent event);

    void itemsRemoved(OneDDataSourceEvent event);

    void invalidateItems(OneDDataSourceEvent event);
}
