/*
 * Supplies values to CacheManager on a miss and maps business event keys to the cache keys they
 * invalidate.
 */
package oracle.apps.jtf.cache;

import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.generic.CacheContext;

/**
 * Loads the value of a key on a cache miss. Subclasses implement load(Object) and, where the
 * value depends on the request, load(Object, CacheContext).
 */
public abstract class CacheLoader {

    public CacheLoader() {
    }

    /**
     * The value of key.
     */
    public abstract Object load(Object key) throws FrameworkException;

    /**
     * The value of key in the given context; by default the same as load(key).
     */
    public Object load(Object key, CacheContext context) throws FrameworkException {
        // The default ignores the context, so only subclasses that override this method see it.
        return load(key);
    }

    /**
     * The cache keys that a business event invalidates, from the event key; by default the
     * event key itself.
     */
    public Object[] stringToKey(String eventKey, FWKCacheEvent event) {
        // A null event key gives an empty array, so handleDBEvent then removes nothing.
        return (eventKey == null) ? new Object[0] : new Object[] { eventKey };
    }
}
