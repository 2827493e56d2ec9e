/*
 * Keeps the current servlet request in a per-thread slot for cookie reads, and binds stand-alone
 * FWSession objects through SessionManager. getURL and getUserName use the thread's session
 * context when there is one. Otherwise they build a temporary context and release its connection
 * before returning, while a session's context keeps its connection.
 */
package oracle.apps.jtf.base.session;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.jtf.base.resources.Architecture;
import oracle.apps.jtf.base.resources.FrameworkException;

/**
 * Session handling for servlets: binds the request being served and the framework session to
 * the current thread, and starts stand-alone sessions for code running outside a request.
 */
public class ServletSessionManager {

    private static final String USER_NAME_SQL = "select user_name from fnd_user where user_id = :1";

    private static final ThreadLocal sRequest = new ThreadLocal();

    public ServletSessionManager() {
    }

    /**
     * Binds the request the current thread serves; cookies are read from it.
     */
    public static void setRequest(HttpServletRequest request) {
        // A null request removes the binding, after which getCookieValue returns null.
        if (request == null)
            sRequest.remove();
        else
            sRequest.set(request);
    }

    /**
     * Starts a session for application that is not tied to a servlet request.
     */
    public static void startStandAloneSession(String application, boolean createContext) {
        FWSession session = new FWSession(application);
        // Asking for the context creates it now rather than on first use.
        if (createContext)
            session.getFWAppsContext();
        // Replaces any session already bound to this thread.
        SessionManager.setSession(session);
    }

    public static void endStandAloneSession() {
        FWSession session = SessionManager.getSession();
        // The session is unbound before its connection is released. getFWAppsContext creates a
        // context if the session had none.
        SessionManager.setSession(null);
        if (session != null) {
            WebAppsContext ctx = session.getFWAppsContext();
            if (ctx != null)
                ctx.releaseJDBCConnection();
        }
    }

    /**
     * The value of the named cookie of the current request, null if absent.
     */
    public static String getCookieValue(String name) {
        HttpServletRequest request = (HttpServletRequest) sRequest.get();
        if (request == null || request.getCookies() == null)
            return null;
        Cookie[] cookies = request.getCookies();
        // Names are compared case-sensitively and the first matching cookie wins.
        for (int i = 0; i < cookies.length; i++) {
            if (cookies[i].getName().equals(name))
                return cookies[i].getValue();
        }
        return null;
    }

    /**
     * The absolute URL of a page given relative to the HTML top of the web server.
     */
    public static String getURL(String page) {
        String agent = null;
        FWSession session = SessionManager.getSession();
        WebAppsContext ctx = (session != null) ? session.getFWAppsContext() : Architecture.createAppsContext();
        if (ctx != null && ctx.getProfileStore() != null)
            agent = ctx.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");
        if (session == null && ctx != null)
            ctx.releaseJDBCConnection();
        // Without the APPS_FRAMEWORK_AGENT profile, or without a profile store, the page is
        // returned unchanged.
        if (agent == null)
            return page;
        // Example: agent A without a trailing slash and page p.jsp give "A/OA_HTML/p.jsp"; an
        // agent already ending in a slash gets no second one.
        if (!agent.endsWith("/"))
            agent = agent + "/";
        return agent + "OA_HTML/" + page;
    }

    /**
     * The user name of the given user id.
     */
    public static String getUserName(int userId) {
        FWSession session = SessionManager.getSession();
        WebAppsContext ctx = (session != null) ? session.getFWAppsContext() : Architecture.createAppsContext();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            Connection conn = ctx.getJDBCConnection();
            ps = conn.prepareStatement(USER_NAME_SQL);
            ps.setInt(1, userId);
            rs = ps.executeQuery();
            // An unknown user id gives null.
            return rs.next() ? rs.getString(1) : null;
        } catch (SQLException e) {
            throw new FrameworkException(e, "fnd_user " + userId);
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            } catch (SQLException e) {
            }
            // Only a temporary context made for this call has its connection released.
            if (session == null && ctx != null)
                ctx.releaseJDBCConnection();
        }
    }
}
