// Stand-in for the outside class oracle.ias.cache.ObjectExistsException: the object is already in the cache.
package oracle.ias.cache;

public class ObjectExistsException extends CacheException {
    public ObjectExistsException() {
    }

    public ObjectExistsException(String message) {
        super(message);
    }
}
