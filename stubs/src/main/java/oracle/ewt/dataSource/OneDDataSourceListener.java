// Stand-in for the outside class oracle.ewt.dataSource.OneDDataSourceListener: only the members this project uses; plain bodies.
package oracle.ewt.dataSource;

public class OneDDataSourceListener {
    public OneDDataSourceListener() {
    }

    public void invalidateItems(OneDDataSourceEvent event) {
    }

    public void itemsAdded(OneDDataSourceEvent event) {
    }

    public void itemsRemoved(OneDDataSourceEvent event) {
    }
}
