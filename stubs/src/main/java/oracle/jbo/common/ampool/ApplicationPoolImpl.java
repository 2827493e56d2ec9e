// Stand-in for the outside class oracle.jbo.common.ampool.ApplicationPoolImpl: only the members this project uses; plain bodies.
package oracle.jbo.common.ampool;

import java.io.PrintWriter;
import java.util.Hashtable;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ConnectionMetadata;

public class ApplicationPoolImpl extends ApplicationPool {
    public ApplicationPoolImpl() {
    }

    public ApplicationModule checkout() {
        return null;
    }

    protected boolean compareConnectionMetadata(ConnectionMetadata pValue, ConnectionMetadata pLookup) {
        return false;
    }

    public void dumpPoolStatistics(PrintWriter pw) {
    }

    public int getAvailableInstanceCount() {
        return 0;
    }

    public String getConnectString() {
        return null;
    }

    public long getCreationTimeMillis(ApplicationModule appModule) {
        return 0L;
    }

    public ApplicationModule getInstance(int i) {
        return null;
    }

    public int getInstanceCount() {
        return 0;
    }

    public String getName() {
        return null;
    }

    public long getTimeToCreateMillis(ApplicationModule appModule) {
        return 0L;
    }

    public Hashtable getUserData() {
        return null;
    }

    public boolean isAvailable(ApplicationModule appModule) {
        return false;
    }

    public void releaseApplicationModule(SessionCookie cookie, boolean isCheckIn) {
    }

    public void releaseApplicationModule(SessionCookie cookie, int newLevel) {
    }

    public void releaseInstance(ApplicationModule am) {
    }

    protected void resourceStateChanged(Object amInstance, byte newState, byte oldState) {
    }

    public ApplicationModule useApplicationModule(SessionCookie cookie, boolean flag) {
        return null;
    }

    public void wakeup() {
    }
}
