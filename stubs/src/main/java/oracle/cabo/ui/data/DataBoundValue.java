// Stand-in for the outside class oracle.cabo.ui.data.DataBoundValue: only the members this project uses; plain bodies.
package oracle.cabo.ui.data;

public class DataBoundValue {
    public DataBoundValue() {
    }

    public DataBoundValue(Object target) {
    }

    public DataBoundValue(String sourceName, String attrName, Object target) {
    }
}
