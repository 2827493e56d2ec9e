/*
 * Holds one component's usage figures, passed in by CacheManager.getCacheComponentSummaryData, and
 * hands them back through getters. The values are fixed at construction.
 */
package oracle.apps.jtf.cache;

import java.io.IOException;
import java.io.Serializable;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ReflectionException;
import javax.naming.NamingException;

/**
 * Usage figures of one cache component, as read by the monitoring console.
 */
public class CacheComponentSummary implements Serializable {

    private String mAppName;
    private String mCacheCompKey;
    private long mHits;
    private long mMisses;
    private long mNoOfObjects;
    private long mMemory;

    /**
     * The no-argument constructor leaves the names null and every count 0.
     */
    public CacheComponentSummary() {
    }

    /**
     * Arguments are taken as given, with no checks. CacheManager passes the hits, the misses, the
     * size and its memory estimate in that order.
     */
    public CacheComponentSummary(String appName, String compKey, long hits, long misses,
                                 long noOfObjects, long memory) {
        mMemory = memory;
        mAppName = appName;
        mCacheCompKey = compKey;
        mHits = hits;
        mMisses = misses;
        mNoOfObjects = noOfObjects;
    }

    public String getAppName() throws MalformedObjectNameException, NamingException, IOException,
                                      MBeanException, InstanceNotFoundException, ReflectionException {
        return mAppName;
    }

    public String getCacheCompKey() throws MalformedObjectNameException, NamingException, IOException,
                                           MBeanException, InstanceNotFoundException, ReflectionException {
        return mCacheCompKey;
    }

    /** "hits/misses". */
    public String getHitMissCount() throws MalformedObjectNameException, NamingException, IOException,
                                           MBeanException, InstanceNotFoundException, ReflectionException {
        // Example: 12 hits and 3 misses give "12/3"; with both zero the result is "0/0".
        return mHits + "/" + mMisses;
    }

    /** Approximate bytes held (serialized size of the entries). */
    public long getMemoryConsumed() throws MalformedObjectNameException, NamingException, IOException,
                                           MBeanException, InstanceNotFoundException, ReflectionException {
        return mMemory;
    }

    /**
     * Number of entries at the time of the snapshot, from the component's size.
     */
    public long getNoOfObjects() throws MalformedObjectNameException, NamingException, IOException,
                                        MBeanException, InstanceNotFoundException, ReflectionException {
        return mNoOfObjects;
    }
}
