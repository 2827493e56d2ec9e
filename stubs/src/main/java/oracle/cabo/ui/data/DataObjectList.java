// Stand-in for the outside interface oracle.cabo.ui.data.DataObjectList: only the members this project uses.
package oracle.cabo.ui.data;

public interface DataObjectList {
    int getLength();

    DataObject getItem(int index);
}
