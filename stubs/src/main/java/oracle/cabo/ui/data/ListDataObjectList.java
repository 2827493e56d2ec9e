// Stand-in for the outside class oracle.cabo.ui.data.ListDataObjectList: only the members this project uses; plain bodies.
package oracle.cabo.ui.data;

public class ListDataObjectList extends DataObjectList {
    public ListDataObjectList() {
    }

    public ListDataObjectList(Object size) {
    }

    public void addItem(Object dd) {
    }

    public DataObject getItem(int j) {
        return null;
    }

    public int getLength() {
        return 0;
    }

    public void removeItem(int rowNum) {
    }
}
