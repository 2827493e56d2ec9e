// Stand-in for the outside class oracle.ias.cache.ObjectNotFoundException: only the members this project uses; plain bodies.
package oracle.ias.cache;

public class ObjectNotFoundException extends RuntimeException {
    public ObjectNotFoundException() {
    }
}
