// Stand-in for the outside class oracle.ewt.lwAWT.LWDataSourceList: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT;

import java.awt.event.ItemListener;
import oracle.ewt.dataSource.ArrayOneDDataSource;

public class LWDataSourceList {
    public LWDataSourceList() {
    }

    public LWDataSourceList(ArrayOneDDataSource arrayOneDDataSource) {
    }

    public void addItemListener(ItemListener itemListener) {
    }

    public Object getDataSource() {
        return null;
    }

    public Object[] getSelectedObjects() {
        return null;
    }

    public void setMultipleMode(boolean flag) {
    }
}
