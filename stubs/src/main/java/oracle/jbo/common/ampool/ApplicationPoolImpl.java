// Stand-in for the outside class oracle.jbo.common.ampool.ApplicationPoolImpl: only the members this project uses; an in-memory pool of application modules made by class name.
package oracle.jbo.common.ampool;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ConnectionMetadata;
import oracle.jbo.JboException;

public class ApplicationPoolImpl implements ApplicationPool {
    public static final byte STATE_AVAILABLE = 0;
    public static final byte STATE_UNAVAILABLE = 1;

    private String mName;
    private String mApplicationModuleClassName;
    private String mConnectString;
    private final Hashtable mUserData = new Hashtable();
    private final ArrayList mInstances = new ArrayList();
    private final ArrayList mAvailable = new ArrayList();
    private final HashMap mCreationTimes = new HashMap();
    private final HashMap mTimesToCreate = new HashMap();
    private final HashMap mLastUse = new HashMap();
    private final HashMap mByCookie = new HashMap();
    private final Statistics mStatistics = new Statistics();

    public ApplicationPoolImpl() {
    }

    /** Sets the pool up: its name, the module class it makes and the connect string. */
    public void initialize(String name, String applicationModuleClassName, String connectString, Properties env) {
        // The env argument is ignored in this stub, while ADF's pool reads its jbo.ampool settings
        // from it.
        mName = name;
        mApplicationModuleClassName = applicationModuleClassName;
        mConnectString = connectString;
    }

    public synchronized ApplicationModule checkout() {
        ApplicationModule am;
        if (!mAvailable.isEmpty()) {
            am = (ApplicationModule) mAvailable.remove(mAvailable.size() - 1);
            mStatistics.mNumOfInstancesReused++;
        } else {
            am = createInstance();
        }
        mStatistics.mNumOfCheckouts++;
        mLastUse.put(am, Long.valueOf(System.currentTimeMillis()));
        resourceStateChanged(am, STATE_UNAVAILABLE, STATE_AVAILABLE);
        return am;
    }

    private ApplicationModule createInstance() {
        long start = System.currentTimeMillis();
        ApplicationModule am;
        try {
            am = (ApplicationModule) Class.forName(mApplicationModuleClassName).newInstance();
        } catch (Exception e) {
            mStatistics.mNumOfCheckoutFailures++;
            throw new JboException(e);
        }
        long now = System.currentTimeMillis();
        mInstances.add(am);
        mCreationTimes.put(am, Long.valueOf(now));
        mTimesToCreate.put(am, Long.valueOf(now - start));
        mStatistics.mNumOfInstanceCreations++;
        mStatistics.mMaxNumOfInstances = Math.max(mStatistics.mMaxNumOfInstances, mInstances.size());
        return am;
    }

    public synchronized void releaseInstance(ApplicationModule am) {
        if (mInstances.contains(am) && !mAvailable.contains(am)) {
            mAvailable.add(am);
            mStatistics.mNumOfCheckins++;
            mLastUse.put(am, Long.valueOf(System.currentTimeMillis()));
            resourceStateChanged(am, STATE_AVAILABLE, STATE_UNAVAILABLE);
        }
    }

    protected void resourceStateChanged(Object amInstance, byte newState, byte oldState) {
    }

    protected boolean compareConnectionMetadata(ConnectionMetadata value, ConnectionMetadata lookup) {
        return value == null ? lookup == null : value.equals(lookup);
    }

    public SessionCookie createSessionCookie(String applicationId, String sessionId, Properties props) {
        mStatistics.mNumOfSessions++;
        return new SessionCookieImpl(applicationId, sessionId, this);
    }

    public synchronized ApplicationModule useApplicationModule(SessionCookie cookie, boolean lock) {
        ApplicationModule am = (ApplicationModule) mByCookie.get(cookie);
        if (am == null) {
            am = checkout();
            mByCookie.put(cookie, am);
        }
        return am;
    }

    /**
     * The checkIn flag is ignored, so the module always returns to the available list, while ADF
     * keeps it reserved for the session when checkIn is false.
     */
    public synchronized void releaseApplicationModule(SessionCookie cookie, boolean checkIn) {
        ApplicationModule am = (ApplicationModule) mByCookie.remove(cookie);
        if (am != null) {
            releaseInstance(am);
        }
    }

    /**
     * The release flags are ignored and every release checks the module in, while in ADF the flags
     * choose a managed, unmanaged or reserved release.
     */
    public void releaseApplicationModule(SessionCookie cookie, int releaseFlags) {
        releaseApplicationModule(cookie, true);
    }

    /** Removes instances unused for longer than ten minutes. */
    public synchronized void wakeup() {
        long now = System.currentTimeMillis();
        for (int i = mAvailable.size() - 1; i >= 0; i--) {
            Object am = mAvailable.get(i);
            Long last = (Long) mLastUse.get(am);
            // The ten-minute limit is fixed in this stub, while ADF takes the idle time-out from
            // the pool's settings.
            if (last != null && now - last.longValue() > 600000L) {
                mAvailable.remove(i);
                mInstances.remove(am);
                mStatistics.mNumOfInstanceRemovals++;
                ((ApplicationModule) am).remove();
            }
        }
    }

    public synchronized Statistics getStatistics() {
        long now = System.currentTimeMillis();
        mStatistics.mResourceCount = mInstances.size();
        mStatistics.mAvailableResourceCount = mAvailable.size();
        mStatistics.mReferencedApplicationModules = mByCookie.size();
        long[] b = mStatistics.mResourceAgeHistogram.mBuckets;
        java.util.Arrays.fill(b, 0);
        for (int i = 0; i < mInstances.size(); i++) {
            Long last = (Long) mLastUse.get(mInstances.get(i));
            long age = last == null ? 0 : now - last.longValue();
            b[age < 60000L ? 0 : age < 300000L ? 1 : age < 600000L ? 2 : 3]++;
        }
        return mStatistics;
    }

    public void dumpPoolStatistics(PrintWriter out) {
        Statistics s = getStatistics();
        out.println("Pool " + mName + ": instances=" + s.mResourceCount + " available=" + s.mAvailableResourceCount
                + " checkouts=" + s.mNumOfCheckouts + " checkins=" + s.mNumOfCheckins);
        out.flush();
    }

    public int getAvailableInstanceCount() {
        return mAvailable.size();
    }

    public int getAvailableNumPools() {
        return mAvailable.size();
    }

    public String getConnectString() {
        return mConnectString;
    }

    public long getCreationTimeMillis(ApplicationModule am) {
        Long t = (Long) mCreationTimes.get(am);
        return t == null ? 0L : t.longValue();
    }

    public long getTimeToCreateMillis(ApplicationModule am) {
        Long t = (Long) mTimesToCreate.get(am);
        return t == null ? 0L : t.longValue();
    }

    public ApplicationModule getInstance(int index) {
        return (ApplicationModule) mInstances.get(index);
    }

    public int getInstanceCount() {
        return mInstances.size();
    }

    public String getName() {
        return mName;
    }

    public String getPoolName() {
        return mName;
    }

    public Hashtable getUserData() {
        return mUserData;
    }

    public boolean isAvailable(ApplicationModule am) {
        return mAvailable.contains(am);
    }
}
