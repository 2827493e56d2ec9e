// Stand-in for the outside class oracle.cabo.share.data.DataObjectList: only the members this project uses; plain bodies.
package oracle.cabo.share.data;

public class DataObjectList {
    public DataObjectList() {
    }
}
