/*
 * Holds one FWSession per thread in a ThreadLocal. setSession is package-private, so only the
 * session package binds sessions, and passing null unbinds.
 */
package oracle.apps.jtf.base.session;

/**
 * Keeps the framework session bound to the current thread.
 */
public class SessionManager {

    private static final ThreadLocal sCurrent = new ThreadLocal();

    public SessionManager() {
    }

    /**
     * The session of the current thread, or null when none was started.
     */
    public static FWSession getSession() {
        return (FWSession) sCurrent.get();
    }

    static void setSession(FWSession session) {
        if (session == null)
            sCurrent.remove();
        else
            sCurrent.set(session);
    }
}
