// Stand-in for the outside class oracle.ewt.dataSource.OneDDataSourceEvent: a change to a range of items of a list data source.
package oracle.ewt.dataSource;

import java.util.EventObject;

public class OneDDataSourceEvent extends EventObject {
    public static final int ITEMS_ADDED = 1001;
    public static final int ITEMS_REMOVED = 1002;
    public static final int INVALIDATE_ITEMS = 1003;

    private final int id;
    private final int start;
    private final int count;

    public OneDDataSourceEvent(Object source, int id, int start, int count) {
        super(source);
        this.id = id;
        this.start = start;
        this.count = count;
    }

    public int getID() {
        return id;
    }
}
