// Stand-in for the outside class oracle.ias.cache.Cache: only the members this project uses; plain bodies.
package oracle.ias.cache;

public class Cache {
    public Cache() {
    }

    public static String getVersion() {
        return null;
    }
}
