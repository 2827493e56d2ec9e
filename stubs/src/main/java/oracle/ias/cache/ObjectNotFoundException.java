// Stand-in for the outside class oracle.ias.cache.ObjectNotFoundException: the object is not in the cache.
package oracle.ias.cache;

public class ObjectNotFoundException extends CacheException {
    public ObjectNotFoundException() {
    }

    public ObjectNotFoundException(String message) {
        super(message);
    }
}
