// Stand-in for the outside class oracle.cabo.ui.data.DataTextNode: only the members this project uses; plain bodies.
package oracle.cabo.ui.data;

public class DataTextNode {
    public DataTextNode() {
    }

    public DataTextNode(Object object) {
    }
}
