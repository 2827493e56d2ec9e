// Stand-in for the outside class oracle.dss.util.DataMap: only the members this project uses; plain bodies.
package oracle.dss.util;

public class DataMap {
    public DataMap() {
    }

    public DataMap(String[] keys) {
    }
}
