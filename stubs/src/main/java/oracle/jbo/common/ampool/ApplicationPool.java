// Stand-in for the outside interface oracle.jbo.common.ampool.ApplicationPool: only the members this project uses.
package oracle.jbo.common.ampool;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Properties;
import oracle.jbo.ApplicationModule;

public interface ApplicationPool {
    SessionCookie createSessionCookie(String applicationId, String sessionId, Properties props);

    void dumpPoolStatistics(PrintWriter out);

    int getAvailableNumPools();

    String getConnectString();

    long getCreationTimeMillis(ApplicationModule am);

    ApplicationModule getInstance(int index);

    int getInstanceCount();

    String getName();

    String getPoolName();

    Statistics getStatistics();

    long getTimeToCreateMillis(ApplicationModule am);

    Hashtable getUserData();

    boolean isAvailable(ApplicationModule am);

    void releaseApplicationModule(SessionCookie cookie, boolean checkIn);

    void releaseApplicationModule(SessionCookie cookie, int releaseFlags);

    ApplicationModule useApplicationModule(SessionCookie cookie, boolean lock);
}
