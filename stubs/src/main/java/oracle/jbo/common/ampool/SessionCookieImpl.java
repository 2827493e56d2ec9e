// Stand-in for the outside class oracle.jbo.common.ampool.SessionCookieImpl: only the members this project uses; the module comes from the cookie's pool.
package oracle.jbo.common.ampool;

import java.util.Hashtable;
import oracle.jbo.ApplicationModule;

public class SessionCookieImpl implements SessionCookie, java.io.Serializable {
    private final Hashtable mUserData = new Hashtable();
    private final Object mSyncLock = new Object();
    private String mApplicationId;
    private String mSessionId;
    private transient ApplicationPool mPool;
    private transient ApplicationModule mApplicationModule;
    private int mPassivationId = -1;
    private boolean mReserved;

    public SessionCookieImpl() {
    }

    public SessionCookieImpl(String applicationId, String sessionId, ApplicationPool pool) {
        mApplicationId = applicationId;
        mSessionId = sessionId;
        mPool = pool;
    }

    public String getApplicationId() {
        return mApplicationId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public int getPassivationId() {
        return mPassivationId;
    }

    public void setPassivationId(int id) {
        mPassivationId = id;
    }

    public Object getSyncLock() {
        return mSyncLock;
    }

    public Hashtable getUserData() {
        return mUserData;
    }

    public boolean isApplicationModuleReserved() {
        return mReserved;
    }

    /**
     * Always false here, whatever the configuration, unlike ADF's SessionCookieImpl, which reports
     * whether failover is turned on for the pool.
     */
    public boolean isFailoverEnabled() {
        return false;
    }

    public ApplicationModule useApplicationModule() {
        return useApplicationModule(true);
    }

    public ApplicationModule useApplicationModule(boolean lock) {
        if (mApplicationModule == null && mPool != null) {
            mApplicationModule = mPool.useApplicationModule(this, lock);
        }
        mReserved = mApplicationModule != null;
        return mApplicationModule;
    }

    /**
     * The passivation id is ignored in this stub, while ADF uses it to choose which passivated
     * state to activate.
     */
    public ApplicationModule useApplicationModule(boolean lock, long passivationId) {
        return useApplicationModule(lock);
    }

    public void releaseApplicationModule(int releaseFlags) {
        if (mPool != null && mApplicationModule != null) {
            mPool.releaseApplicationModule(this, releaseFlags);
        }
        mReserved = false;
    }

    /**
     * The passivation id is ignored here too.
     */
    public void releaseApplicationModule(int releaseFlags, long passivationId) {
        releaseApplicationModule(releaseFlags);
    }

    public void resetState() {
        mApplicationModule = null;
        mReserved = false;
        mPassivationId = -1;
    }

    public void timeout() {
        releaseApplicationModule(0);
        resetState();
    }
}
