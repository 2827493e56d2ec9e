/*
 * Callback pair for observers told when an item is cached and when it is removed; each callback
 * receives a CacheEvent.
 */
package oracle.apps.fnd.oam.sdk.srvc.cache;

import java.util.EventListener;

public interface CacheListener extends EventListener {
    public static final String  RCS_ID = "$Header: CacheListener.java 120.0 2005/05/07 10:30:46 appldev noship $";
    void cached( CacheEvent event );
    void unCached( CacheEvent event );
}
