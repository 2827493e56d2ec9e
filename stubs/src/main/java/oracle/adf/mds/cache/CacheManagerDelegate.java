// Stand-in for the outside class oracle.adf.mds.cache.CacheManagerDelegate: only the members this project uses; plain bodies.
package oracle.adf.mds.cache;

import oracle.adf.mds.MetadataManager;

public class CacheManagerDelegate {
    public static final Object EVENT_LISTENER_FLAG = "eventListenerFlag";

    public CacheManagerDelegate() {
    }

    public CacheManagerDelegate(String s) {
    }

    public MetadataManager getMetadataManager() {
        return null;
    }

    public Object getName() {
        return null;
    }
}
