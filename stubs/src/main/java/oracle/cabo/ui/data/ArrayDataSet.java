// Stand-in for the outside class oracle.cabo.ui.data.ArrayDataSet: only the members this project uses; plain bodies.
package oracle.cabo.ui.data;

public class ArrayDataSet implements DataObject {
    public ArrayDataSet() {
    }

    public ArrayDataSet(DataObject[] data) {
    }

    public ArrayDataSet(Object[] titles, String string) {
    }

    public DataObject getItem(int i) {
        return null;
    }

    public int getLength() {
        return 0;
    }
}
