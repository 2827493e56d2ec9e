// Stand-in for the outside class oracle.jbo.common.ampool.ApplicationPool: only the members this project uses; plain bodies.
package oracle.jbo.common.ampool;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Properties;
import oracle.jbo.ApplicationModule;

public class ApplicationPool {
    public ApplicationPool() {
    }

    public SessionCookie createSessionCookie(String sessionName, String sessionCookieId, Properties sessionProps) {
        return null;
    }

    public void dumpPoolStatistics(PrintWriter out) {
    }

    public int getAvailableNumPools() {
        return 0;
    }

    public Object getConnectString() {
        return null;
    }

    public long getCreationTimeMillis(ApplicationModule amInstance) {
        return 0L;
    }

    public ApplicationModule getInstance(int index) {
        return null;
    }

    public int getInstanceCount() {
        return 0;
    }

    public Object getName() {
        return null;
    }

    public String getPoolName() {
        return null;
    }

    public Statistics getStatistics() {
        return null;
    }

    public long getTimeToCreateMillis(ApplicationModule amInstance) {
        return 0L;
    }

    public Hashtable getUserData() {
        return null;
    }

    public boolean isAvailable(ApplicationModule amInstance) {
        return false;
    }

    public void releaseApplicationModule(SessionCookie cookie, boolean isCheckIn) {
    }

    public void releaseApplicationModule(SessionCookie mCookie, int index) {
    }

    public ApplicationModule useApplicationModule(SessionCookie mCookie, boolean flag) {
        return null;
    }
}
