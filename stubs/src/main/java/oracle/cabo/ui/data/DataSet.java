// Stand-in for the outside interface oracle.cabo.ui.data.DataSet: only the members this project uses; plain bodies.
package oracle.cabo.ui.data;

public interface DataSet extends DataObject {
    DataObject getItem(int pIndex);

    int getLength();
}
