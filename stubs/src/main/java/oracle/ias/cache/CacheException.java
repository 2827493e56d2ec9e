// Stand-in for the outside class oracle.ias.cache.CacheException: only the members this project uses; plain bodies.
package oracle.ias.cache;

public class CacheException extends Exception {
    public CacheException() {
    }
}
