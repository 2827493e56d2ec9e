/*
 * Carries two things with a cache request: a name-keyed map of loader objects and one
 * CacheUserContext of partition values. Both are created with the context and never replaced.
 */
package oracle.apps.jtf.cache.generic;

import java.util.Hashtable;

/**
 * Context passed along with a cache request: the partition values of the user and named
 * objects that callers hand to the cache loader (and loaders hand back, e.g. exceptions).
 */
public class CacheContext {

    private final Hashtable mLoaderContext = new Hashtable();
    private final CacheUserContext mUserContext = new CacheUserContext();

    public CacheContext() {
    }

    public Object getCacheLoaderContext(String name) {
        return mLoaderContext.get(name);
    }

    public void setCacheLoaderContext(String name, Object value) {
        // A null value removes the name, since Hashtable cannot hold nulls; a later get then
        // returns null.
        if (value == null)
            mLoaderContext.remove(name);
        else
            mLoaderContext.put(name, value);
    }

    public CacheUserContext getCacheUserContext() {
        return mUserContext;
    }
}
