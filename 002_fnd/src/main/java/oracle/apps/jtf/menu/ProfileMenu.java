/*
 * Looks up, in one query, the distinct values stored for profile options whose names match
 * JTF_PROFILE%MENU%, and returns them as menu names. The connection comes from TransactionScope
 * and is handed back in every case.
 */
package oracle.apps.jtf.menu;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;

/**
 * The menus that serve as user profile menus: the menus named by values of the JTF profile
 * menu profile options.
 */
public class ProfileMenu {

    /**
     * Joins each option to its stored values on both option id and application id; rows come back
     * in no defined order.
     */
    private static final String PROFILE_MENUS_SQL =
        "select distinct v.profile_option_value from fnd_profile_options o, fnd_profile_option_values v "
        + "where o.profile_option_id = v.profile_option_id and o.application_id = v.application_id "
        + "and o.profile_option_name like :1";

    public ProfileMenu() {
    }

    public static String[] getProfileMenuNames() {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(PROFILE_MENUS_SQL);
            // The LIKE wildcards let any option name that starts with JTF_PROFILE and contains
            // MENU later on match.
            ps.setString(1, "JTF_PROFILE%MENU%");
            rs = ps.executeQuery();
            List names = new ArrayList();
            while (rs.next())
                names.add(rs.getString(1));
            return (String[]) names.toArray(new String[names.size()]);
        } catch (SQLException e) {
            // SQL failures leave as FrameworkException, which the method does not declare.
            throw new FrameworkException(e, "profile menus");
        } finally {
            // Close errors are ignored so that releasing the connection still runs.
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
