// Stand-in for the outside class oracle.ias.cache.CacheNotAvailableException: only the members this project uses; plain bodies.
package oracle.ias.cache;

public class CacheNotAvailableException extends Exception {
    public CacheNotAvailableException() {
    }
}
