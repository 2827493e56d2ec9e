package oracle.apps.fnd.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A hashmap implementation which is used to handling striped indexes.
 * Each domain key maps to the index of its own HashMap.
 */
public class StripedHashMap extends HashMap {
    public static final String RCS_ID =
        "$Header: StripedHashMap.java 120.2 2011/03/02 07:22:05 searchdev noship $";

    /**
     * Values stored in this map itself are decimal index strings into _maps; any other value type
     * breaks the String cast in getMap.
     */
    List _maps;
    /**
     * Only getMap adds to _maps, so _index always equals _maps.size().
     */
    int _index;

    public StripedHashMap() {
        if (_maps == null) {
            _maps = new ArrayList();
        }
    }

    /**
     * Finds hashmap associated with the given domain key, <br>
     * If found, it will call hashmap.put(key, value).
     * In case the domain key does not exists, then it creates a new hashmap
     * and associates with domain key.
     * @param domainKey this is the key under which hashmap will be managed
     * @param key the key in the value which needs to be set
     * @param value the value to associate with the key
     * @return the earlier value for the key, or null if there was none
     */
    public Object put(String domainKey, Object key, Object value) {
        // Null and empty domain keys are both rejected, so an empty string never names a domain.
        if ((domainKey == null) || ("".equals(domainKey)))
            throw new NullPointerException("Null domain found !");

        // Read before the write so the caller gets the prior value, or null.
        Object existingObj = get(domainKey, key);
        HashMap hmap = getMap(domainKey, true);
        if (hmap == null) {
            throw new NullPointerException("Could not get a map");
        }

        hmap.put(key, value);

        return existingObj;
    }

    public Object get(String domainKey, Object key) {
        if ((domainKey == null) || ("".equals(domainKey)))
            throw new NullPointerException("Null domain found !");

        HashMap hmap = getMap(domainKey, false);
        if (hmap == null)
            return null;
        return hmap.get(key);
    }

    /**
     * The domainKey is the key for the HashMap returned by this method
     * @param domainKey key for the map
     * @param createFlag if passed true then creates a map and returns it
     */
    public HashMap getMap(String domainKey, boolean createFlag) {
        HashMap hmap = null;

        // The inherited get returns the domain's index string, or null for an unknown domain;
        // get(domainKey, key) then returns null without creating a map.
        String indexStr = (String)get(domainKey);
        if ((indexStr != null) && (!"".equals(indexStr))) {
            hmap = (HashMap)_maps.get(Integer.parseInt(indexStr));
        } else if (createFlag) {
            hmap = new HashMap();
            // Appends at the end; domains "a" then "b" get "0" and "1", and a third gets "2".
            _maps.add(_index, hmap);
            super.put(domainKey, Integer.toString(_index++));
        }
        return hmap;
    }

    private int getCurrentIndex() {
        return _index;
    }
}
