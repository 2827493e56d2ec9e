/*
 * Starts a standalone session through ServletSessionManager and then reads it back from
 * SessionManager, so the returned session is the one the manager holds for the thread right after
 * the start.
 */
package oracle.apps.jtf.servicemanager;

import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.base.session.ServletSessionManager;
import oracle.apps.jtf.base.session.SessionManager;

/**
 * Starts and ends framework sessions bound to the current thread.
 */
public class SessionService {

    public SessionService() {
    }

    /**
     * Starts a session for the application on the current thread and returns it.
     */
    public static FWSession startSession(String application, boolean createContext) {
        ServletSessionManager.startStandAloneSession(application, createContext);
        // Must run after the start call, because before it the thread may have no session.
        return SessionManager.getSession();
    }

    /**
     * Ends the session of the current thread; mode is kept for the callers' sake, every mode
     * ends the session the same way.
     */
    public static void endSession(int mode) {
        ServletSessionManager.endStandAloneSession();
    }
}
