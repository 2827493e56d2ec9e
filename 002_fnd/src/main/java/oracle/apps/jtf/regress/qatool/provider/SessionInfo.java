/*
 * Immutable holder for the session of a diagnostics run; the no-argument constructor holds null,
 * meaning no session is open.
 */
package oracle.apps.jtf.regress.qatool.provider;

/**
 * The session a diagnostics run works in.
 */
public class SessionInfo {

    private final Object mSession;

    public SessionInfo() {
        this(null);
    }

    public SessionInfo(Object session) {
        mSession = session;
    }

    /**
     * The session object, null when no session is open.
     */
    public Object getSessionObject() {
        return mSession;
    }
}
