// Stand-in for the outside class oracle.dss.util.SliceOutOfRangeException: only the members this project uses; plain bodies.
package oracle.dss.util;

public class SliceOutOfRangeException extends RuntimeException {
    public SliceOutOfRangeException() {
    }

    public SliceOutOfRangeException(int slice, int columnCount) {
    }
}
