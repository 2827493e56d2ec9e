// Stand-in for the outside class oracle.ias.cache.Cache: the in-process object cache as a whole.
package oracle.ias.cache;

public class Cache {
    private Cache() {
    }

    public static String getVersion() {
        return "stand-in (in-process map)";
    }
}
