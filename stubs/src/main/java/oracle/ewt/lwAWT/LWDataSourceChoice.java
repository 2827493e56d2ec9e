// Stand-in for the outside class oracle.ewt.lwAWT.LWDataSourceChoice: a drop-down showing the items of a data source; selection gives back the data objects.
package oracle.ewt.lwAWT;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;

public class LWDataSourceChoice extends LWChoice {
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

    public LWDataSourceChoice() {
        this(null);
    }

    public LWDataSourceChoice(OneDDataSource dataSource) {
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
        int sel = getSelectedIndex();
        removeAll();
        if (dataSource != null)
            for (int i = 0; i < dataSource.getItemCount(); i++) {
                Object o = dataSource.getData(i);
                addItem(o == null ? "" : o.toString());
            }
        if (sel >= 0 && sel < getItemCount())
            select(sel);
    }

    public Object[] getSelectedObjects() {
        int sel = getSelectedIndex();
        return sel < 0 || dataSource == null ? new Object[0] : new Object[] { dataSource.getData(sel) };
    }
}
