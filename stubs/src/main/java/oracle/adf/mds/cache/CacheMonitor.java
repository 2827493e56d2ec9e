// Stand-in for the outside class oracle.adf.mds.cache.CacheMonitor: only the members this project uses; plain bodies.
package oracle.adf.mds.cache;

public class CacheMonitor {
    public CacheMonitor() {
    }
}
