/*
 * Wraps the framework's stand-alone session calls for the diagnostics tool: a start, an end, and a
 * view of the current thread's session. Failures to start are turned into the tool's checked
 * exception, while end and lookup pass straight through.
 */
package oracle.apps.jtf.regress.qatool.util;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.jtf.base.session.SessionManager;
import oracle.apps.jtf.regress.qatool.provider.SessionInfo;

/**
 * Session handling of the diagnostics tool, on top of the framework's stand-alone sessions.
 */
public class ServletSessionManager {

    public ServletSessionManager() {
    }

    public static void startStandAloneSession(String application, boolean createContext)
        throws ExecutionException {
        try {
            oracle.apps.jtf.base.session.ServletSessionManager.startStandAloneSession(application, createContext);
        } catch (RuntimeException e) {
            // Only runtime failures are caught here; each becomes an ExecutionException keyed
            // SESSION_START_FAILED that carries the cause's text, so callers handle one checked
            // type.
            throw new ExecutionException("SESSION_START_FAILED", e.toString());
        }
    }

    public static void endStandAloneSession() {
        oracle.apps.jtf.base.session.ServletSessionManager.endStandAloneSession();
    }

    /**
     * The session of the current thread; its session object is null when none is open.
     */
    public static SessionInfo getSessionInfo() {
        // A new wrapper is built on each call; nothing is cached here.
        return new SessionInfo(SessionManager.getSession());
    }
}
