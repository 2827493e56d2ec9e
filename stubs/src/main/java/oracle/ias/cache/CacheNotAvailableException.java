// Stand-in for the outside class oracle.ias.cache.CacheNotAvailableException: the cache region is not there.
package oracle.ias.cache;

public class CacheNotAvailableException extends CacheException {
    public CacheNotAvailableException() {
    }

    public CacheNotAvailableException(String message) {
        super(message);
    }
}
