// Stand-in for the outside class oracle.ewt.lwAWT.LWDataSourceList: a list showing the items of a data source; selection gives back the data objects.
package oracle.ewt.lwAWT;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;

public class LWDataSourceList extends LWList {
    private OneDDataSource dataSource;
    private final OneDDataSourceListener watcher = new OneDDataSourceListener() {
        public void itemsAdded(OneDDataSourceEvent e) {
            reload();
        }

        public void itemsRemoved(OneDDataSourceEvent e) {
            reload();
        }

        public void invalidateItems(OneDDataSourceEvent e) {
            reload();
        }
    };

    public LWDataSourceList() {
        this(null);
    }

    public LWDataSourceList(OneDDataSource dataSource) {
        super(4, false);
        setDataSource(dataSource);
    }

    public OneDDataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(OneDDataSource dataSource) {
        if (this.dataSource != null)
            this.dataSource.removeDataSourceListener(watcher);
        this.dataSource = dataSource;
        if (dataSource != null)
            dataSource.addDataSourceListener(watcher);
        reload();
    }

    private void reload() {
        int[] sel = list.getSelectedIndexes();
        list.removeAll();
        if (dataSource != null)
            for (int i = 0; i < dataSource.getItemCount(); i++) {
                Object o = dataSource.getData(i);
                list.add(o == null ? "" : o.toString());
            }
        for (int i = 0; i < sel.length; i++)
            if (sel[i] < list.getItemCount())
                list.select(sel[i]);
    }

    public Object[] getSelectedObjects() {
        int[] sel = list.getSelectedIndexes();
        Object[] out = new Object[sel.length];
        for (int i = 0; i < sel.length; i++)
            out[i] = dataSource.getData(sel[i]);
        return out;
    }
}
