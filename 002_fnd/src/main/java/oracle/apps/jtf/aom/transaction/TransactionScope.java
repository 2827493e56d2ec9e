/*
 * Binds one State to each thread, holding the connection, the context it came from, how many begin
 * calls are open and how many getConnection callers still hold it. begin and end nest by counting,
 * and only the end that brings the count to zero commits or, after setRollbackOnly, rolls back.
 * The connection is let go only when no scope is open and no holder remains; otherwise the last
 * end just turns auto-commit back on. Every begin needs its end and every getConnection its
 * releaseConnection, or the connection stays bound to the thread.
 */
package oracle.apps.jtf.aom.transaction;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.jtf.base.resources.Architecture;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.base.session.SessionManager;

/**
 * Thread-bound database transaction scope. Scopes nest: begin/end pairs may be called by
 * several owners on one thread, and only the end of the outermost scope commits (or rolls
 * back, when some owner called setRollbackOnly). Code inside a scope that asks for a
 * connection gets the scope's connection.
 */
public class TransactionScope {

    private static final ThreadLocal sState = new ThreadLocal();

    /**
     * depth counts open begin calls and users counts getConnection calls not yet released. ownCtx
     * is true only when the context was created here rather than taken from the session.
     */
    private static class State {
        WebAppsContext ctx;
        boolean ownCtx;
        Connection conn;
        int depth;
        int users;
        boolean rollbackOnly;
    }

    public TransactionScope() {
    }

    private static State state() {
        State s = (State) sState.get();
        if (s == null) {
            s = new State();
            sState.set(s);
        }
        return s;
    }

    /**
     * A closed or missing connection is replaced. The session's context is preferred, and a
     * context created here is kept for later reconnects.
     */
    private static Connection connect(State s) throws SQLException {
        if (s.conn == null || s.conn.isClosed()) {
            FWSession session = SessionManager.getSession();
            if (session != null) {
                s.ctx = session.getFWAppsContext();
                s.ownCtx = false;
            } else if (s.ctx == null) {
                s.ctx = Architecture.createAppsContext();
                s.ownCtx = true;
            }
            s.conn = s.ctx.getJDBCConnection();
            if (s.conn == null)
                throw new SQLException("No database connection available");
        }
        return s.conn;
    }

    /**
     * Opens a scope for owner. The outermost scope turns auto-commit off.
     */
    public static void begin(Object owner) throws SQLException {
        State s = state();
        Connection conn = connect(s);
        // Only the outermost begin resets the rollback mark and turns auto-commit off; nested
        // begins only count.
        if (s.depth == 0) {
            s.rollbackOnly = false;
            conn.setAutoCommit(false);
        }
        s.depth++;
    }

    /**
     * Closes the scope of owner; the outermost end commits, or rolls back when the scope was
     * marked rollback-only. Without an open scope (e.g. begin failed) it does nothing.
     */
    public static void end(Object owner) {
        State s = (State) sState.get();
        if (s == null || s.depth == 0)
            return;
        // Example: two begin calls leave depth 2. The first end brings it to 1 and returns, and
        // the second brings it to 0 and commits.
        s.depth--;
        if (s.depth > 0)
            return;
        try {
            if (s.conn != null) {
                if (s.rollbackOnly)
                    s.conn.rollback();
                else
                    s.conn.commit();
            }
        } catch (SQLException e) {
            throw new TxnException("Transaction end failed: " + e.getMessage(), e);
        } finally {
            // The finally block runs even when commit or rollback fails. The mark is therefore
            // cleared and the connection handed back before TxnException reaches the caller.
            s.rollbackOnly = false;
            // With holders left, the connection stays bound for their releaseConnection calls,
            // with auto-commit restored; a failure to restore it is ignored.
            if (s.users == 0) {
                release(s);
            } else {
                try {
                    s.conn.setAutoCommit(true);
                } catch (SQLException e) {
                }
            }
        }
    }

    /**
     * The connection of the current scope, or of the thread when no scope is open.
     */
    public static Connection getConnection() throws SQLException {
        State s = state();
        Connection conn = connect(s);
        // Each call raises users by one and must be matched by exactly one releaseConnection.
        s.users++;
        return conn;
    }

    /**
     * A new connection of its own, outside any scope; hand it back with releaseConnection.
     */
    public static Connection getNewConnection() throws SQLException {
        FWSession session = SessionManager.getSession();
        WebAppsContext ctx = (session != null) ? session.getFWAppsContext() : Architecture.createAppsContext();
        // The connection is not recorded in the thread's State, so releaseConnection closes it.
        return ctx.getExtraJDBCConnection();
    }

    public static boolean isRollbackOnly() {
        State s = (State) sState.get();
        return s != null && s.rollbackOnly;
    }

    public static boolean isTransactionActive() {
        State s = (State) sState.get();
        return s != null && s.depth > 0;
    }

    /**
     * Hands a connection back. The thread's connection stays open while a scope is active or
     * other callers still hold it; other connections are closed.
     */
    public static void releaseConnection(Connection conn) {
        if (conn == null)
            return;
        State s = (State) sState.get();
        // Identity comparison: only the very connection bound to the thread is counted down; any
        // other connection is closed.
        if (s != null && conn == s.conn) {
            if (s.users > 0)
                s.users--;
            if (s.depth == 0 && s.users == 0)
                release(s);
            return;
        }
        try {
            conn.close();
        } catch (SQLException e) {
        }
    }

    /**
     * Marks the open scope to roll back at its end; without an open scope there is nothing to
     * roll back.
     */
    public static void setRollbackOnly() {
        State s = (State) sState.get();
        if (s != null && s.depth > 0)
            s.rollbackOnly = true;
    }

    /**
     * Only a context created here releases its connection; the session's context keeps its own.
     * Removing the State makes the next call on this thread start from scratch.
     */
    private static void release(State s) {
        try {
            if (s.conn != null && !s.conn.isClosed())
                s.conn.setAutoCommit(true);
        } catch (SQLException e) {
        }
        if (s.ctx != null && s.ownCtx)
            s.ctx.releaseJDBCConnection();
        s.conn = null;
        s.ctx = null;
        s.ownCtx = false;
        sState.remove();
    }
}
