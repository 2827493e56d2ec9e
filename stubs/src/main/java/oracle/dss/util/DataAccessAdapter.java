// Stand-in for the outside class oracle.dss.util.DataAccessAdapter (chart host): a data access with no data; data sources override it.
package oracle.dss.util;

public class DataAccessAdapter implements DataAccess {
    public DataAccessAdapter() {
    }

    /** No metadata by default; data sources override this. */
    public Object getMemberMetadata(int edge, int layer, int memberIndex, String id)
        throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException {
        return null;
    }

    public int getEdgeExtent(int edge) throws EdgeOutOfRangeException {
        return 0;
    }

    public Object getValue(int row, int column, String id) throws RowOutOfRangeException, ColumnOutOfRangeException {
        return null;
    }

    public Object getSliceLabel(int edge, int slice, String id) throws EdgeOutOfRangeException, SliceOutOfRangeException {
        return null;
    }
}
