/*
 * Abstract callback: subclasses implement handleEvent and may report failure by throwing
 * FrameworkException.
 */
package oracle.apps.jtf.cache;

import oracle.apps.jtf.base.resources.FrameworkException;

/**
 * Receives the events of the cache components it is registered with.
 */
public abstract class FWKCacheEventListener {

    public FWKCacheEventListener() {
    }

    public abstract void handleEvent(FWKCacheEvent event) throws FrameworkException;
}
