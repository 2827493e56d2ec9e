// Stand-in for the outside class oracle.bali.share.event.ListenerManager: only the members this project uses; plain bodies.
package oracle.bali.share.event;

import oracle.ewt.dataSource.OneDDataSourceListener;

public class ListenerManager {
    public ListenerManager() {
    }

    public void addListener(OneDDataSourceListener p_listener) {
    }

    public void removeListener(OneDDataSourceListener p_listener) {
    }
}
