// Stand-in for the outside class oracle.cabo.ui.data.ArrayDataSet: only the members this project uses.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/**
 * A list of data objects held in an array; as a data object it answers for its first item.
 */
public class ArrayDataSet implements DataSet, DataObjectList {
    private final DataObject[] mData;

    public ArrayDataSet() {
        this(new DataObject[0]);
    }

    public ArrayDataSet(DataObject[] data) {
        mData = (data == null) ? new DataObject[0] : data;
    }

    /**
     * One data object per value, each answering the given key with its value.
     */
    public ArrayDataSet(Object[] values, Object key) {
        int n = (values == null) ? 0 : values.length;
        mData = new DataObject[n];
        for (int i = 0; i < n; i++) {
            DictionaryData item = new DictionaryData();
            item.put(key, values[i]);
            mData[i] = item;
        }
    }

    public DataObject getItem(int index) {
        return mData[index];
    }

    public int getLength() {
        return mData.length;
    }

    public Object selectValue(RenderingContext context, Object select) {
        return (mData.length == 0 || mData[0] == null) ? null : mData[0].selectValue(context, select);
    }
}
