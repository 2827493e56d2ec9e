// Stand-in for the outside class oracle.ias.cache.CacheAccess: a handle on a named region of an in-process cache, held in maps.
package oracle.ias.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheAccess {
    private static final Map regions = new HashMap();

    private final String region;
    private Map objects;

    private CacheAccess(String region, Map objects) {
        this.region = region;
        this.objects = objects;
    }

    public static void defineRegion(String name) throws NullObjectNameException, ObjectExistsException, CacheNotAvailableException, CacheException {
        if (name == null)
            throw new NullObjectNameException("region name is null");
        synchronized (regions) {
            if (regions.containsKey(name))
                throw new ObjectExistsException("region " + name + " exists");
            // Each region here is a plain map inside this process, so objects never expire or
            // spill to disk, unlike the library's cache regions, which can take time-to-live and
            // disk-caching attributes.
            regions.put(name, new ConcurrentHashMap());
        }
    }

    public static CacheAccess getAccess(String name) throws CacheException {
        if (name == null)
            throw new NullObjectNameException("region name is null");
        Map m;
        synchronized (regions) {
            m = (Map) regions.get(name);
        }
        if (m == null)
            throw new CacheNotAvailableException("no region " + name);
        return new CacheAccess(name, m);
    }

    private Map objects() throws InvalidHandleException {
        if (objects == null)
            throw new InvalidHandleException("handle on " + region + " is closed");
        return objects;
    }

    public Object get(Object key) throws InvalidHandleException, ObjectNotFoundException, CacheException {
        Object v = objects().get(key);
        if (v == null)
            throw new ObjectNotFoundException(key + " not in " + region);
        return v;
    }

    /** Adds the object; ObjectExistsException when the key is taken. */
    public void put(Object key, Object value) throws ObjectExistsException, CacheException {
        if (objects().putIfAbsent(key, value) != null)
            throw new ObjectExistsException(key + " already in " + region);
    }

    public void replace(Object key, Object value) throws CacheException {
        objects().put(key, value);
    }

    /** Drops every object of the named region (kept as a region). */
    public void invalidate(String name) throws CacheNotAvailableException, CacheException {
        region(name).clear();
    }

    /** Drops the named region. */
    public void destroy(String name) throws CacheNotAvailableException, CacheException {
        synchronized (regions) {
            if (regions.remove(name) == null)
                throw new CacheNotAvailableException("no region " + name);
        }
    }

    private static Map region(String name) throws CacheNotAvailableException {
        synchronized (regions) {
            Map m = (Map) regions.get(name);
            if (m == null)
                throw new CacheNotAvailableException("no region " + name);
            return m;
        }
    }

    public void close() {
        objects = null;
    }
}
