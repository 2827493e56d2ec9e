// Stand-in for the outside class oracle.dss.util.DataAccess: only the members this project uses; plain bodies.
package oracle.dss.util;

public class DataAccess {
    public DataAccess() {
    }

    public Object getMemberMetadata(int index, int index2, int index3, String string) {
        return null;
    }
}
