/*
 * Keeps named partition values in a Hashtable; getPartitionValue returns null for a name that was
 * never set or was cleared.
 */
package oracle.apps.jtf.cache.generic;

import java.util.Hashtable;

/**
 * The user-side values of a cache context that partition cached data, e.g. the database and
 * the security group the entries belong to.
 */
public class CacheUserContext {

    private final Hashtable mPartitionValues = new Hashtable();

    public CacheUserContext() {
    }

    public Object getPartitionValue(String name) {
        return mPartitionValues.get(name);
    }

    public void setPartitionValue(String name, Object value) {
        // Setting null clears the name instead of storing it, because Hashtable refuses null
        // values.
        if (value == null)
            mPartitionValues.remove(name);
        else
            mPartitionValues.put(name, value);
    }
}
