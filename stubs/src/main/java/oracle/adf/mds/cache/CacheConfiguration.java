// Stand-in for the outside class oracle.adf.mds.cache.CacheConfiguration: only the members this project uses; plain bodies.
package oracle.adf.mds.cache;

public class CacheConfiguration {
    public CacheConfiguration() {
    }
}
