// Stand-in for the outside class oracle.dss.util.EdgeOutOfRangeException: only the members this project uses; plain bodies.
package oracle.dss.util;

public class EdgeOutOfRangeException extends RuntimeException {
    public EdgeOutOfRangeException() {
    }
}
