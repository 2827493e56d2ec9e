// Stand-in for the outside class oracle.ias.cache.CacheException: a cache operation failed.
package oracle.ias.cache;

public class CacheException extends Exception {
    public CacheException() {
    }

    public CacheException(String message) {
        super(message);
    }
}
