// Stand-in for the outside class oracle.cabo.share.util.NamespaceMap: only the members this project uses.
package oracle.cabo.share.util;

import java.util.HashMap;
import java.util.Map;

/** Values by namespace and name. */
public class NamespaceMap {
    private final Map<String, Map<String, Object>> mMaps = new HashMap<String, Map<String, Object>>();

    public NamespaceMap() {
    }

    public synchronized Object get(String namespace, String name) {
        Map<String, Object> map = mMaps.get(namespace);
        return (map == null) ? null : map.get(name);
    }

    public synchronized void put(String namespace, String name, Object value) {
        Map<String, Object> map = mMaps.get(namespace);
        if (map == null) {
            map = new HashMap<String, Object>();
            mMaps.put(namespace, map);
        }
        map.put(name, value);
    }
}
