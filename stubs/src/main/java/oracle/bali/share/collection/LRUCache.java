// Stand-in for the outside class oracle.bali.share.collection.LRUCache: only the members this project uses.
package oracle.bali.share.collection;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map of at most the given size that drops the least recently used entry when full. */
public class LRUCache {
    private final Map mMap;

    public LRUCache(final int size) {
        mMap = new LinkedHashMap(16, 0.75f, true) {
            protected boolean removeEldestEntry(Map.Entry eldest) {
                return size() > size;
            }
        };
    }

    public synchronized void clear() {
        mMap.clear();
    }

    public synchronized Object get(Object key) {
        return mMap.get(key);
    }

    public synchronized Object put(Object key, Object value) {
        return mMap.put(key, value);
    }

    public synchronized Object remove(Object key) {
        return mMap.remove(key);
    }
}
