// Stand-in for the outside interface oracle.jbo.common.ampool.SessionCookie: only the members this project uses.
package oracle.jbo.common.ampool;

import java.util.Hashtable;
import oracle.jbo.ApplicationModule;

public interface SessionCookie {
    String getApplicationId();

    int getPassivationId();

    String getSessionId();

    Object getSyncLock();

    Hashtable getUserData();

    boolean isApplicationModuleReserved();

    void releaseApplicationModule(int releaseFlags);

    void resetState();

    ApplicationModule useApplicationModule();

    ApplicationModule useApplicationModule(boolean lock);
}
