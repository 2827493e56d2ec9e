// Stand-in for the outside class oracle.ias.cache.ObjectExistsException: only the members this project uses; plain bodies.
package oracle.ias.cache;

public class ObjectExistsException extends RuntimeException {
    public ObjectExistsException() {
    }
}
