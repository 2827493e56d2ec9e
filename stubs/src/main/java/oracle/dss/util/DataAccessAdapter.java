// Stand-in for the outside class oracle.dss.util.DataAccessAdapter: only the members this project uses; plain bodies.
package oracle.dss.util;

public class DataAccessAdapter implements DataAccess {
    public DataAccessAdapter() {
    }

    /** No metadata by default; data sources override this. */
    public Object getMemberMetadata(int edge, int layer, int memberIndex, String id)
        throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException {
        return null;
    }
}
