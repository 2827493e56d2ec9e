// Stand-in for the outside class oracle.bali.share.collection.LRUCache: only the members this project uses; plain bodies.
package oracle.bali.share.collection;

public class LRUCache {
    public LRUCache() {
    }

    public LRUCache(int cacheSize) {
    }

    public void clear() {
    }

    public Object get(Object groupingsIna) {
        return null;
    }

    public void put(Object searchCacheKey, Object result) {
    }
}
