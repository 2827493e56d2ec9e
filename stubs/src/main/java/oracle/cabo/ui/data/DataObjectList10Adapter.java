// Stand-in for the outside class oracle.cabo.ui.data.DataObjectList10Adapter: only the members this project uses; plain bodies.
package oracle.cabo.ui.data;

public class DataObjectList10Adapter {
    public DataObjectList10Adapter() {
    }

    public static DataObjectList adapt(oracle.cabo.share.data.DataObjectList children) {
        return null;
    }
}
