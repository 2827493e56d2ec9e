/*
 * Reads the current user's responsibility, language, default responsibility and active
 * responsibilities from the apps context of the thread's framework session. When no session is
 * bound it uses a freshly made context instead. Only getValidRespID goes to the database, through
 * a TransactionScope connection released in finally.
 */
package oracle.apps.jtf.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.Architecture;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.base.session.SessionManager;

/**
 * Preferences of the user of the current framework session.
 */
public class GeneralPreference {

    private static final String DEFAULT_RESP_PROFILE = "JTF_PROFILE_DEFAULT_RESPONSIBILITY";

    /**
     * An assignment counts while sysdate lies between its start and end dates; a null end date is
     * read as sysdate, so open-ended assignments stay valid. Ids come back as strings in ascending
     * numeric order.
     */
    private static final String VALID_RESP_SQL =
        "select to_char(responsibility_id) from fnd_user_resp_groups "
        + "where user_id = :1 and sysdate between start_date and nvl(end_date, sysdate) "
        + "order by responsibility_id";

    public GeneralPreference() {
    }

    /**
     * Without a session, every call builds a new context, so the values come from
     * Architecture.createAppsContext rather than from any user's session.
     */
    private static WebAppsContext context() {
        FWSession session = SessionManager.getSession();
        return (session != null) ? session.getFWAppsContext() : Architecture.createAppsContext();
    }

    public static String getCurrentResponsibilityIDForCurrentUser() {
        Integer resp = context().getRespId();
        // A missing id and a negative id both count as no responsibility and give null.
        return (resp == null || resp.intValue() < 0) ? null : resp.toString();
    }

    /**
     * The language code of the session.
     */
    public static String getDefaultLanguage() throws SQLException {
        return context().getCurrLangCode();
    }

    /**
     * The responsibility the user chose as default, null when none.
     */
    public static String getDefaultUserResponsibility() {
        WebAppsContext ctx = context();
        // A missing profile store means there is no default; it is not treated as an error.
        return (ctx.getProfileStore() == null) ? null : ctx.getProfileStore().getProfile(DEFAULT_RESP_PROFILE);
    }

    /**
     * Ids of the responsibilities the user holds now.
     */
    public static String[] getValidRespID() {
        WebAppsContext ctx = context();
        Integer userId = ctx.getUserId();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(VALID_RESP_SQL);
            // A null user id binds -1, which the query matches only if some user has that id.
            ps.setInt(1, userId == null ? -1 : userId.intValue());
            rs = ps.executeQuery();
            List ids = new ArrayList();
            while (rs.next())
                ids.add(rs.getString(1));
            return (String[]) ids.toArray(new String[ids.size()]);
        } catch (SQLException e) {
            throw new FrameworkException(e, "responsibilities of user " + userId);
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
