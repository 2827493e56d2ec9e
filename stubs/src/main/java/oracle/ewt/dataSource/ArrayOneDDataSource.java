// Stand-in for the outside class oracle.ewt.dataSource.ArrayOneDDataSource: a list data source held in an array list.
package oracle.ewt.dataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ArrayOneDDataSource implements OneDDataSource {
    private final List items = new ArrayList();
    private final Vector listeners = new Vector();

    public ArrayOneDDataSource() {
    }

    public ArrayOneDDataSource(Object[] data) {
        if (data != null)
            for (int i = 0; i < data.length; i++)
                items.add(data[i]);
    }

    public ArrayOneDDataSource(int count) {
        for (int i = 0; i < count; i++)
            items.add(null);
    }

    public int getItemCount() {
        return items.size();
    }

    public Object getData(int index) {
        return items.get(index);
    }

    public void setData(int index, Object data) {
        items.set(index, data);
        fire(new OneDDataSourceEvent(this, OneDDataSourceEvent.INVALIDATE_ITEMS, index, 1));
    }

    /** Adds count empty items at index. */
    public void addItems(int index, int count) {
        for (int i = 0; i < count; i++)
            items.add(index, null);
        fire(new OneDDataSourceEvent(this, OneDDataSourceEvent.ITEMS_ADDED, index, count));
    }

    public void removeItems(int index, int count) {
        for (int i = 0; i < count; i++)
            items.remove(index);
        fire(new OneDDataSourceEvent(this, OneDDataSourceEvent.ITEMS_REMOVED, index, count));
    }

    public void addDataSourceListener(OneDDataSourceListener l) {
        listeners.addElement(l);
    }

    public void removeDataSourceListener(OneDDataSourceListener l) {
        listeners.removeElement(l);
    }

    protected void fire(OneDDataSourceEvent e) {
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++) {
            OneDDataSourceListener l = (OneDDataSourceListener) ls[i];
            if (e.getID() == OneDDataSourceEvent.ITEMS_ADDED)
                l.itemsAdded(e);
            else if (e.getID() == OneDDataSourceEvent.ITEMS_REMOVED)
                l.itemsRemoved(e);
            else
                l.invalidateItems(e);
        }
    }
}
