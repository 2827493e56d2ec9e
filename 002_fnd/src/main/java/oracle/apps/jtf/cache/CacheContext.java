/*
 * Adds nothing to the generic cache context; it only gives it a name in this package.
 */
package oracle.apps.jtf.cache;

/**
 * Cache context of the framework cache API.
 */
public class CacheContext extends oracle.apps.jtf.cache.generic.CacheContext {

    public CacheContext() {
        super();
    }
}
