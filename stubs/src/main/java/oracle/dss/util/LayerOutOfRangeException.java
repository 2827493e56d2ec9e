// Stand-in for the outside class oracle.dss.util.LayerOutOfRangeException: only the members this project uses; plain bodies.
package oracle.dss.util;

public class LayerOutOfRangeException extends RuntimeException {
    public LayerOutOfRangeException() {
    }
}
