// Stand-in for the outside class oracle.ias.cache.CacheAccess: only the members this project uses; plain bodies.
package oracle.ias.cache;

public class CacheAccess {
    public CacheAccess() {
    }

    public void close() {
    }

    public static void defineRegion(String cacheName) throws NullObjectNameException, CacheNotAvailableException, CacheException {
    }

    public void destroy(String cacheName) throws CacheNotAvailableException, CacheException {
    }

    public Object get(Object key) throws InvalidHandleException, CacheException {
        return null;
    }

    public static CacheAccess getAccess(String cacheName) throws CacheException {
        return null;
    }

    public void invalidate(String cacheName) throws CacheNotAvailableException, CacheException {
    }

    public void put(Object key, Object value) throws CacheException {
    }

    public void replace(Object key, Object value) throws CacheException {
    }
}
