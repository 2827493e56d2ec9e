// Stand-in for the outside class oracle.cabo.ui.data.ChildIdDataObject: only the members this project uses; plain bodies.
package oracle.cabo.ui.data;

public class ChildIdDataObject {
    public ChildIdDataObject() {
    }

    public ChildIdDataObject(String rowHeaderColumn) {
    }
}
