// Stand-in for the outside interface oracle.dss.util.DataAccess (chart host): reads the members and values of a data cube.
package oracle.dss.util;

public interface DataAccess {
    Object getMemberMetadata(int edge, int layer, int memberIndex, String id)
        throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;
}
