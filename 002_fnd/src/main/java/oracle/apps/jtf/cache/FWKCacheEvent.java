/*
 * Carries one cache event as a set of fields fixed by the constructor, plus a mutable
 * name-to-value attribute table that listeners can use to pass extra data along. The event id is
 * read against the three constants below. The no-argument constructor leaves every field null and
 * the id at zero, which reads as INVALIDATE_DB_EVENT.
 */
package oracle.apps.jtf.cache;

import java.util.Hashtable;

import oracle.apps.jtf.cache.generic.CacheContext;

/**
 * An event about a cache component, handed to FWKCacheEventListener: an invalidation caused
 * by a business event (id INVALIDATE_DB_EVENT), by a key invalidation (INVALIDATE_KEY) or by
 * clearing the component (INVALIDATE_ALL).
 */
public class FWKCacheEvent {

    public static final int INVALIDATE_DB_EVENT = 0;
    public static final int INVALIDATE_KEY = 1;
    public static final int INVALIDATE_ALL = 2;

    private int mEventId;
    private Object mSource;
    private String mAppName;
    private String mComponentKey;
    private String mEventName;
    private Object mEventKey;
    private CacheContext mCacheContext;
    /**
     * A Hashtable holds no null values, so setAttribute turns a null value into a removal, and an
     * absent name then reads back as null.
     */
    private final Hashtable mAttributes = new Hashtable();

    public FWKCacheEvent() {
    }

    public FWKCacheEvent(int eventId, Object source, String appName, String componentKey,
                         String eventName, Object eventKey, CacheContext ctx) {
        mEventId = eventId;
        mSource = source;
        mAppName = appName;
        mComponentKey = componentKey;
        mEventName = eventName;
        mEventKey = eventKey;
        mCacheContext = ctx;
    }

    public String getAppName() {
        return mAppName;
    }

    public Object getAttribute(String name) {
        return mAttributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        if (value == null)
            mAttributes.remove(name);
        else
            mAttributes.put(name, value);
    }

    public CacheContext getCacheContext() {
        return mCacheContext;
    }

    public String getComponentKey() {
        return mComponentKey;
    }

    public int getEventId() {
        return mEventId;
    }

    public Object getEventKey() {
        return mEventKey;
    }

    public String getEventKeyAsString() {
        // Returns null for a null key instead of the string "null".
        return (mEventKey == null) ? null : mEventKey.toString();
    }

    public String getEventName() {
        return mEventName;
    }

    public Object getSource() {
        return mSource;
    }
}
