/*
 * Holds the settings a cache component reads about itself: whether it is on, whether it stores
 * null results, whether it is distributed, preloads or keeps statistics, and two time limits in
 * seconds. Every property is a plain field with a getter and a setter. Nothing is validated or
 * derived, so callers own the meaning of each value.
 */
package oracle.apps.jtf.cache.generic;

/**
 * How a cache component keeps its entries.
 */
public class CacheComponentPolicy {

    private boolean mAllowNull;
    private boolean mDistributed;
    /**
     * The only setting that starts on. A new policy caches with no time limits, and null storage,
     * distribution, preload and statistics all off.
     */
    private boolean mEnabled = true;
    private long mIdleTime;
    private boolean mPreLoadEnabled;
    private boolean mStatisticsEnabled;
    private long mTimeToLive;

    public CacheComponentPolicy() {
    }

    /** Whether a null loaded value is cached (else it is loaded again on the next request). */
    public boolean isAllowNull() {
        return mAllowNull;
    }

    public void setAllowNull(boolean flag) {
        mAllowNull = flag;
    }

    public boolean isDistributed() {
        return mDistributed;
    }

    public void setDistributed(boolean isDistributed) {
        mDistributed = isDistributed;
    }

    /** A disabled component caches nothing: every get loads. */
    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean flag) {
        mEnabled = flag;
    }

    /** Seconds an entry may stay unused before it expires; 0 uses the global idle time. */
    public long getIdleTime() {
        return mIdleTime;
    }

    /**
     * Stored as given; no check rejects a negative value.
     */
    public void setIdleTime(long value) {
        mIdleTime = value;
    }

    public boolean isPreLoadEnabled() {
        return mPreLoadEnabled;
    }

    public void setPreLoadEnabled(boolean isPreLoadEnabled) {
        mPreLoadEnabled = isPreLoadEnabled;
    }

    public boolean isStatisticsEnabled() {
        return mStatisticsEnabled;
    }

    public void setStatisticsEnabled(boolean flag) {
        mStatisticsEnabled = flag;
    }

    /** Seconds an entry lives after it was loaded; 0 means no limit. */
    public long getTimeToLive() {
        return mTimeToLive;
    }

    public void setTimeToLive(long ttl) {
        mTimeToLive = ttl;
    }
}
