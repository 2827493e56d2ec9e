// Stand-in for the outside class oracle.dss.util.SeriesOutOfRangeException: only the members this project uses; plain bodies.
package oracle.dss.util;

public class SeriesOutOfRangeException extends RuntimeException {
    public SeriesOutOfRangeException() {
    }
}
