/*
 * Reads an application's diagnostics groups and their tests from the repository tables into
 * Groups, and switches the running user and responsibility for a test. Both paths borrow a
 * connection from TransactionScope and return it in finally, and SQL errors leave as
 * FrameworkException. Group sensitivity decides whether a group is basic or advanced, a rule
 * Groups relies on through isGroupAdvanced.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.base.session.SessionManager;

/**
 * Runtime services of the diagnostics tool: the groups of an application and running as
 * another user.
 */
public class QAManager {

    /**
     * A missing sensitivity counts as 1, so such groups are basic; the order follows ordernumber.
     */
    private static final String GROUPS_SQL =
        "select groupname, nvl(sensitivity, 1) from jtf_diagnostic_group where appid = :1 order by ordernumber";
    /**
     * A test stays listed through the whole day of its end_date, since both sides are truncated to
     * the date.
     */
    private static final String TESTS_SQL =
        "select testclassname, nvl(sensitivity, 1) from jtf_diagnostic_test where appid = :1 and groupname = :2 "
        + "and (end_date is null or trunc(end_date) >= trunc(sysdate)) order by ordernumber";
    private static final String APP_ID_SQL =
        "select application_id from fnd_application where application_short_name = :1";

    public QAManager() {
    }

    /**
     * The groups of the application with their tests.
     */
    public static Groups getGroups(String appName) {
        Groups groups = new Groups();
        Connection conn = null;
        PreparedStatement ps = null;
        PreparedStatement ts = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(GROUPS_SQL);
            ps.setString(1, appName);
            // Prepared once and rebound for each group, so one statement serves the tests of every
            // group.
            ts = conn.prepareStatement(TESTS_SQL);
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    Group g = new Group(rs.getString(1), rs.getInt(2));
                    ts.setString(1, appName);
                    ts.setString(2, g.getName());
                    ResultSet trs = ts.executeQuery();
                    try {
                        while (trs.next())
                            g.addTest(trs.getString(1), trs.getInt(2));
                    } finally {
                        // Each test result set is closed before the next group's query runs on the
                        // same statement.
                        trs.close();
                    }
                    groups.add(g);
                }
            } finally {
                rs.close();
            }
        } catch (SQLException e) {
            // On failure the partly filled Groups is discarded, and only the exception reaches the
            // caller.
            throw new FrameworkException(e, "groups of " + appName);
        } finally {
            // Close errors are swallowed so that the connection is still released.
            try {
                if (ps != null)
                    ps.close();
                if (ts != null)
                    ts.close();
            } catch (SQLException e) {
            }
            TransactionScope.releaseConnection(conn);
        }
        return groups;
    }

    /** Groups of sensitivity above 1 are for advanced users. */
    public static boolean isGroupAdvanced(Group group) {
        // Null counts as not advanced.
        return group != null && group.getSensitivity() > 1;
    }

    public static void switchUserContext(String username, String appShortName) throws InadequatePrivilegeException {
        // Passing -1 skips the responsibility lookup, so only the user changes.
        switchUserContext(username, appShortName, -1);
    }

    /**
     * Makes the current framework session run as the user (with the responsibility of the
     * application when respID is not negative); a test run without a framework session (by the
     * diagnostics engine or a concurrent request) switches the context of its own thread. For an
     * unknown user the switch is refused.
     */
    public static void switchUserContext(String username, Object appShortName, int respID)
        throws InadequatePrivilegeException {
        FWSession session = SessionManager.getSession();
        // Uses the session's context when a session exists, and the current thread's context
        // otherwise.
        WebAppsContext ctx = (session != null) ? session.getFWAppsContext()
                                               : ThreadContext.getCurrent().getWebAppsContext();
        // A refused switch throws before any responsibility work, so no responsibility is set
        // after it.
        if (!ctx.createSession(username))
            throw new InadequatePrivilegeException("Cannot switch to user " + username);
        // Both a non-negative respID and an application are needed; if either is missing, the
        // responsibility is left as it was.
        if (respID >= 0 && appShortName != null) {
            Connection conn = null;
            PreparedStatement ps = null;
            ResultSet rs = null;
            try {
                conn = TransactionScope.getConnection();
                ps = conn.prepareStatement(APP_ID_SQL);
                ps.setString(1, appShortName.toString());
                rs = ps.executeQuery();
                // An unknown short name returns no row, and the responsibility is then not set,
                // with no error.
                if (rs.next())
                    ctx.setResp(rs.getInt(1), respID);
            } catch (SQLException e) {
                throw new FrameworkException(e, "application " + appShortName);
            } finally {
                try {
                    if (rs != null)
                        rs.close();
                    if (ps != null)
                        ps.close();
                } catch (SQLException e) {
                }
                TransactionScope.releaseConnection(conn);
            }
        }
    }
}
