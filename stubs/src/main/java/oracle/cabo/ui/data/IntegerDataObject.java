// Stand-in for the outside class oracle.cabo.ui.data.IntegerDataObject: only the members this project uses; plain bodies.
package oracle.cabo.ui.data;

public class IntegerDataObject {
    public IntegerDataObject() {
    }

    public IntegerDataObject(int index) {
    }
}
