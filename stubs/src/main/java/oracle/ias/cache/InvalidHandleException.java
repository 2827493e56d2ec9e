// Stand-in for the outside class oracle.ias.cache.InvalidHandleException: the cache handle was closed.
package oracle.ias.cache;

public class InvalidHandleException extends CacheException {
    public InvalidHandleException() {
    }

    public InvalidHandleException(String message) {
        super(message);
    }
}
