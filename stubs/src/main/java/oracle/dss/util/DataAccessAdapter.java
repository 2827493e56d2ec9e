// Stand-in for the outside class oracle.dss.util.DataAccessAdapter: only the members this project uses; plain bodies.
package oracle.dss.util;

public class DataAccessAdapter {
    public DataAccessAdapter() {
    }
}
