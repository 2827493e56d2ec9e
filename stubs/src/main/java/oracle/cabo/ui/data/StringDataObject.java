// Stand-in for the outside class oracle.cabo.ui.data.StringDataObject: only the members this project uses; plain bodies.
package oracle.cabo.ui.data;

public class StringDataObject {
    public StringDataObject() {
    }

    public StringDataObject(String rowHeaderCol) {
    }
}
