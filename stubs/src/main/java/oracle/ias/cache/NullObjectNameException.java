// Stand-in for the outside class oracle.ias.cache.NullObjectNameException: only the members this project uses; plain bodies.
package oracle.ias.cache;

public class NullObjectNameException extends Exception {
    public NullObjectNameException() {
    }
}
