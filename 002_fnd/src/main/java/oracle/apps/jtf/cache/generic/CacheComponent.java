/*
 * Holds the entries of one named cache in a two-level map: first by a partition key built from the
 * context's partition values, then by cache key. A policy decides whether values are stored and
 * when they expire. Storage goes through lookup, store, remove, clear and keys, all synchronized
 * on the component, so the maps and the hit and miss counters share one lock. Expiry is checked
 * only when lookup finds an entry, so stale entries are still counted by size, keys and
 * estimateMemory until then.
 */
package oracle.apps.jtf.cache.generic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.apps.jtf.cache.CacheLoader;

/**
 * A named cache of one application: its policy, its loader, and the entries it holds, kept
 * apart per partition of the cache context.
 */
public class CacheComponent {

    /** Partition values that separate entries when the component names none of its own. */
    private static final String[] DEFAULT_PARTITIONS = { "DB_ID", "SECURITY_GROUP_ID" };

    private String mAppName;
    private String mComponentKey;
    private CacheLoader mLoader;
    private String mLoaderClassName;
    private String[] mPartitionNames;
    /**
     * addDBEventName keeps this list free of duplicates, in the order the names were first added.
     */
    private final List mDBEvents = new ArrayList();
    private final CacheComponentPolicy mPolicy = new CacheComponentPolicy();

    /** partition key -> (cache key -> Entry) */
    private final Map mPartitions = new HashMap();

    private long mHits;
    private long mMisses;

    /**
     * Times are in milliseconds. created stays fixed while lastUsed moves on each hit, so time to
     * live counts from storing and idle time counts from last use.
     */
    public static final class Entry {
        public final Object value;
        final long created;
        long lastUsed;

        Entry(Object value) {
            this.value = value;
            this.created = System.currentTimeMillis();
            this.lastUsed = this.created;
        }
    }

    public CacheComponent() {
    }

    public CacheComponentPolicy getCacheComponentPolicy() {
        return mPolicy;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String applicationShortName) {
        mAppName = applicationShortName;
    }

    public String getComponentKey() {
        return mComponentKey;
    }

    public void setComponentKey(String componentKey) {
        mComponentKey = componentKey;
    }

    public CacheLoader getLoader() {
        return mLoader;
    }

    public void setLoader(CacheLoader loader) {
        mLoader = loader;
        // A null loader also clears the recorded class name.
        mLoaderClassName = (loader == null) ? null : loader.getClass().getName();
    }

    public Object getLoaderClassName() {
        return mLoaderClassName;
    }

    public void setLoaderClassName(String className) {
        mLoaderClassName = className;
    }

    /**
     * Names of the partition values (of the context's CacheUserContext) that separate entries;
     * null for the default ones.
     */
    public void setPartitionObjects(Object partitionNames) {
        // Throws ClassCastException unless the argument is a String array or null.
        mPartitionNames = (String[]) partitionNames;
    }

    public synchronized String[] getDBEventNameList() {
        return (String[]) mDBEvents.toArray(new String[mDBEvents.size()]);
    }

    public synchronized void addDBEventName(String eventName) {
        if (!mDBEvents.contains(eventName))
            mDBEvents.add(eventName);
    }

    // ---- entry storage, used by CacheManager ----

    private Object partitionKey(CacheContext ctx) {
        // All null contexts share one partition under the empty string, kept apart from every
        // named partition.
        if (ctx == null)
            return "";
        String[] names = (mPartitionNames != null) ? mPartitionNames : DEFAULT_PARTITIONS;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < names.length; i++) {
            Object v = ctx.getCacheUserContext().getPartitionValue(names[i]);
            // With the default names, database db1 and group 0 give the key
            // DB_ID=db1;SECURITY_GROUP_ID=0; and a missing value shows as null.
            sb.append(names[i]).append('=').append(v).append(';');
        }
        return sb.toString();
    }

    private Map partition(CacheContext ctx, boolean create) {
        Object pk = partitionKey(ctx);
        Map m = (Map) mPartitions.get(pk);
        // Only store asks for creation, so lookups and removals never leave empty maps behind.
        if (m == null && create) {
            m = new HashMap();
            mPartitions.put(pk, m);
        }
        return m;
    }

    private boolean expired(Entry e, long now, long globalIdleSeconds) {
        long ttl = mPolicy.getTimeToLive();
        // Time to live is in seconds: with 60, an entry created 61000 ms ago is expired however
        // recently it was used.
        if (ttl > 0 && now - e.created > ttl * 1000L)
            return true;
        // A positive component idle time wins over the global one, and when both are zero or less
        // entries never idle out. With idle 0 and global 300, an entry unused for more than 300 s
        // expires.
        long idle = mPolicy.getIdleTime() > 0 ? mPolicy.getIdleTime() : globalIdleSeconds;
        return idle > 0 && now - e.lastUsed > idle * 1000L;
    }

    public synchronized Entry lookup(Object key, CacheContext ctx, long globalIdleSeconds) {
        Map m = partition(ctx, false);
        Entry e = (m == null) ? null : (Entry) m.get(key);
        long now = System.currentTimeMillis();
        if (e != null && expired(e, now, globalIdleSeconds)) {
            // An expired entry is dropped here and counted as a miss, the same as a key that is
            // absent.
            m.remove(key);
            e = null;
        }
        if (e != null) {
            e.lastUsed = now;
            mHits++;
        } else {
            mMisses++;
        }
        return e;
    }

    public synchronized void store(Object key, Object value, CacheContext ctx) {
        if (!mPolicy.isEnabled())
            return;
        if (value == null && !mPolicy.isAllowNull())
            return;
        // Replaces any entry under the same key, which restarts its time to live.
        partition(ctx, true).put(key, new Entry(value));
    }

    public synchronized void remove(Object key, CacheContext ctx) {
        Map m = partition(ctx, false);
        if (m != null)
            m.remove(key);
    }

    public synchronized void clear(CacheContext ctx) {
        // A null context clears every partition, unlike the other methods, where null means only
        // the shared empty-key partition.
        if (ctx == null)
            mPartitions.clear();
        else
            mPartitions.remove(partitionKey(ctx));
    }

    public synchronized Object[] keys(CacheContext ctx) {
        Map m = partition(ctx, false);
        return (m == null) ? new Object[0] : m.keySet().toArray();
    }

    public synchronized int size() {
        int n = 0;
        for (Iterator it = mPartitions.values().iterator(); it.hasNext();)
            n += ((Map) it.next()).size();
        return n;
    }

    /**
     * Approximate memory of the entries: the serialized size of keys and values (entries that
     * cannot be serialized count nothing).
     */
    public synchronized long estimateMemory() {
        long total = 0;
        for (Iterator it = mPartitions.values().iterator(); it.hasNext();) {
            Map m = (Map) it.next();
            for (Iterator e = m.entrySet().iterator(); e.hasNext();) {
                Map.Entry en = (Map.Entry) e.next();
                // Keys and values are serialized one at a time, so each count includes its own
                // stream header and the cost grows with the size of the whole cache.
                total += serializedSize(en.getKey()) + serializedSize(((Entry) en.getValue()).value);
            }
        }
        return total;
    }

    private static long serializedSize(Object o) {
        // Null fails the instanceof test and counts as zero.
        if (!(o instanceof java.io.Serializable))
            return 0;
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
            out.writeObject(o);
            out.close();
            return bytes.size();
        } catch (java.io.IOException e) {
            return 0;
        }
    }

    public synchronized long getHits() {
        return mHits;
    }

    public synchronized long getMisses() {
        return mMisses;
    }
}
