// Stand-in for the outside interface oracle.jbo.common.ampool.SessionCookie: only the members this project uses; plain bodies.
package oracle.jbo.common.ampool;

import java.util.Hashtable;
import oracle.jbo.ApplicationModule;

public interface SessionCookie {
    default String getApplicationId() {
        return null;
    }

    default int getPassivationId() {
        return 0;
    }

    default String getSessionId() {
        return null;
    }

    default Object getSyncLock() {
        return null;
    }

    default Hashtable getUserData() {
        return null;
    }

    default boolean isApplicationModuleReserved() {
        return false;
    }

    default void releaseApplicationModule(int index) {
    }

    void resetState();

    default Object useApplicationModule() {
        return null;
    }

    default ApplicationModule useApplicationModule(boolean flag) {
        return null;
    }
}
