// Stand-in for the outside interface oracle.dss.util.DataAccess (chart host): reads the members and values of a data cube.
// Edge 0 holds the columns (groups of a chart), edge 1 the rows (its series).
package oracle.dss.util;

public interface DataAccess {
    Object getMemberMetadata(int edge, int layer, int memberIndex, String id)
        throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    /** The number of slices on an edge. */
    int getEdgeExtent(int edge) throws EdgeOutOfRangeException;

    /** The value at a row and a column. */
    Object getValue(int row, int column, String id) throws RowOutOfRangeException, ColumnOutOfRangeException;

    /** The label of a slice of an edge. */
    Object getSliceLabel(int edge, int slice, String id) throws EdgeOutOfRangeException, SliceOutOfRangeException;
}
