// Stand-in for the outside class oracle.adf.mds.cache.CacheFactory: only the members this project uses; plain bodies.
package oracle.adf.mds.cache;

public class CacheFactory {
    public CacheFactory() {
    }
}
