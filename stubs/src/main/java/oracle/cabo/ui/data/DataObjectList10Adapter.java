// Stand-in for the outside class oracle.cabo.ui.data.DataObjectList10Adapter: only the members this project uses.
package oracle.cabo.ui.data;

/** Presents a list of the earlier data-list form as a current DataObjectList. */
public class DataObjectList10Adapter implements DataObjectList {
    private final oracle.cabo.share.data.DataObjectList mList;

    private DataObjectList10Adapter(oracle.cabo.share.data.DataObjectList list) {
        mList = list;
    }

    public static DataObjectList adapt(oracle.cabo.share.data.DataObjectList list) {
        if (list == null) {
            return null;
        }
        return (list instanceof DataObjectList) ? (DataObjectList) list : new DataObjectList10Adapter(list);
    }

    public int getLength() {
        return mList.getLength();
    }

    public DataObject getItem(int index) {
        Object item = mList.getItem(index);
        return (item instanceof DataObject) ? (DataObject) item : null;
    }
}
