// Stand-in for the outside class oracle.dss.util.RowOutOfRangeException: only the members this project uses; plain bodies.
package oracle.dss.util;

public class RowOutOfRangeException extends RuntimeException {
    public RowOutOfRangeException() {
    }

    public RowOutOfRangeException(int slice, int rowCount) {
    }
}
