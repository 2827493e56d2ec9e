/*
 * Gives the SQL text for the id of the user making a repository change.
 */
package oracle.apps.jtf.regress.qatool.provider;

import java.sql.SQLException;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.base.session.SessionManager;

/**
 * Supplies the "last updated by" value that repository changes record.
 */
public class LastUpdatedByProvider {

    public LastUpdatedByProvider() {
    }

    /**
     * SQL text giving the id of the user making the change: the id of the user of the current
     * framework session, else the database session's applications user.
     */
    public static String getLUBFunction() throws SQLException {
        // Returns a literal id, e.g. "1234", when a framework session has a context with a
        // non-negative user id.
        FWSession session = SessionManager.getSession();
        if (session != null) {
            WebAppsContext ctx = session.getFWAppsContext();
            Integer userId = (ctx == null) ? null : ctx.getUserId();
            if (userId != null && userId.intValue() >= 0)
                return String.valueOf(userId.intValue());
        }
        // Otherwise the text names fnd_global.user_id, which is evaluated in the database session
        // the SQL runs in.
        return "fnd_global.user_id";
    }
}
