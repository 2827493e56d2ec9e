// Stand-in for the outside class oracle.fnd.util.AppsConcurrentHashMap: a thread-safe map over java.util.concurrent that also holds null values.
package oracle.fnd.util;

import java.util.concurrent.ConcurrentHashMap;

public class AppsConcurrentHashMap extends ConcurrentHashMap {
    /** Held in place of a null value, which ConcurrentHashMap refuses. */
    private static final Object NULL = new Object();

    public AppsConcurrentHashMap() {
    }

    public AppsConcurrentHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    private static Object out(Object v) {
        return v == NULL ? null : v;
    }

    public Object get(Object key) {
        return out(super.get(key));
    }

    public Object put(Object key, Object value) {
        return out(super.put(key, value == null ? NULL : value));
    }

    public boolean containsKey(Object key) {
        return super.get(key) != null;
    }

    public Object remove(Object key) {
        return out(super.remove(key));
    }

    public boolean containsValue(Object value) {
        return super.containsValue(value == null ? NULL : value);
    }
}
