// Stand-in for the outside class oracle.cabo.ui.data.ListDataObjectList: only the members this project uses.
package oracle.cabo.ui.data;

import java.util.ArrayList;
import java.util.List;

public class ListDataObjectList implements DataObjectList {
    private final List mList;

    public ListDataObjectList() {
        mList = new ArrayList();
    }

    public ListDataObjectList(int initialCapacity) {
        mList = new ArrayList(initialCapacity);
    }

    public ListDataObjectList(List list) {
        mList = list;
    }

    public void addItem(DataObject item) {
        mList.add(item);
    }

    public DataObject getItem(int index) {
        return (DataObject) mList.get(index);
    }

    public int getLength() {
        return mList.size();
    }

    public void removeItem(int index) {
        mList.remove(index);
    }
}
