// Stand-in for the outside class oracle.dss.util.ColumnOutOfRangeException: only the members this project uses; plain bodies.
package oracle.dss.util;

public class ColumnOutOfRangeException extends RuntimeException {
    public ColumnOutOfRangeException() {
    }

    public ColumnOutOfRangeException(int layer, int columnCount) {
    }
}
