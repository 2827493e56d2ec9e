/*
 * Reads foundation data for support tests on the report's connection: product installation status,
 * schema names, profile option values and responsibility names. Single-value lookups go through
 * single, which returns the first column of the first row. single turns any SQL failure into null,
 * so callers cannot tell a missing row from an error; profile values come from
 * fnd_profile.value_specific with the same null-on-failure rule. Statements are always closed
 * here, but the connection belongs to the report and is left open.
 */
package oracle.apps.jtf.regress.qatool.fnd;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.jtf.regress.qatool.report.Report;
import oracle.apps.jtf.regress.qatool.report.ReportContext;

/**
 * Foundation helpers for support tests: product status, schema names, profile values and
 * responsibility names, read on the report's connection.
 */
public class FNDUtility {

    /**
     * The outer join on installations means a product with no installation row still gives a row,
     * with null status and patch level. The name is in the session language.
     */
    private static final String PRODUCT_STATUS_SQL =
        "select a.application_short_name, t.application_name, "
        + "decode(fpi.status, 'I', 'Installed', 'S', 'Shared', 'N', 'Not installed', fpi.status), "
        + "fpi.patch_level "
        + "from fnd_application a, fnd_application_tl t, fnd_product_installations fpi "
        + "where a.application_id = t.application_id and t.language = userenv('LANG') "
        + "and fpi.application_id(+) = a.application_id and a.application_id = :1";

    private static final String APPS_SCHEMA_SQL =
        "select oracle_username from fnd_oracle_userid where read_only_flag = 'U'";

    private static final String PRODUCT_SCHEMA_SQL =
        "select fou.oracle_username from fnd_product_installations fpi, fnd_oracle_userid fou "
        + "where fpi.oracle_id = fou.oracle_id and fpi.application_id = :1";

    /**
     * Anonymous PL/SQL block: parameter 1 receives the value, and 2 to 5 are the profile name and
     * the user, responsibility and application ids.
     */
    private static final String PROFILE_SQL =
        "begin :1 := fnd_profile.value_specific(:2, :3, :4, :5); end;";

    private static final String RESP_NAME_SQL =
        "select responsibility_name from fnd_responsibility_vl where responsibility_id = :1";

    public FNDUtility() {
    }

    public static void displayProductStatus(Report report, int[] appIds) {
        displayProductStatus(report, appIds, "Product Installation Status");
    }

    /**
     * Shows name, status and patch level of the given applications.
     */
    public static void displayProductStatus(Report report, int[] appIds, String title) {
        // The section is ended even when reading fails, and endSection also closes a table left
        // open by an error.
        report.beginSection(title);
        PreparedStatement ps = null;
        try {
            report.printTableHeader(title, new String[] { "Application", "Name", "Status", "Patch Level" });
            // One statement is prepared and re-bound for each application id; a null appIds prints
            // an empty table.
            ps = report.getConnection().prepareStatement(PRODUCT_STATUS_SQL);
            for (int i = 0; appIds != null && i < appIds.length; i++) {
                ps.setInt(1, appIds[i]);
                ResultSet rs = ps.executeQuery();
                try {
                    while (rs.next()) {
                        report.printTableRow(new String[] { rs.getString(1), rs.getString(2),
                                                            rs.getString(3), rs.getString(4) });
                    }
                } finally {
                    // Each result set is closed before the next id is bound.
                    rs.close();
                }
            }
            report.printTableClose(title);
        } catch (SQLException e) {
            report.printException(e, " while reading the product status");
        } finally {
            close(ps);
        }
        report.endSection();
    }

    public static void displayProfileValue(Report report, String profileName) {
        report.println(profileName + " = " + getProfileValue(report, profileName));
    }

    public static String getAppsSchemaName(Report report) {
        // Returns the first row's first column, or null when there is no row or the query fails.
        return single(report.getConnection(), APPS_SCHEMA_SQL, null);
    }

    public static String getProductSchemaName(Report report, int applicationId) {
        return single(report.getConnection(), PRODUCT_SCHEMA_SQL, new Integer(applicationId));
    }

    /**
     * The value of the profile for the user and responsibility the report runs for.
     */
    public static String getProfileValue(Report report, String profileName) {
        ReportContext rc = report.getReportContext();
        // Passing -1 leaves the application level out.
        return getProfileValue(report.getConnection(), profileName, rc.getUserId(),
                               rc.getResponsibilityId(), -1);
    }

    /**
     * The value of the profile at the given user, responsibility and application (a negative
     * id leaves that level out).
     */
    public static String getProfileValue(Connection connection, String profileName, int userId,
                                         int respId, int appId) {
        CallableStatement cs = null;
        try {
            cs = connection.prepareCall(PROFILE_SQL);
            cs.registerOutParameter(1, Types.VARCHAR);
            cs.setString(2, profileName);
            setId(cs, 3, userId);
            setId(cs, 4, respId);
            setId(cs, 5, appId);
            cs.execute();
            return cs.getString(1);
        } catch (SQLException e) {
            // Any SQL failure gives null, which looks the same as an unset value.
            return null;
        } finally {
            close(cs);
        }
    }

    public static String getResponsibilityName(Report report, int responsibilityId) {
        return single(report.getConnection(), RESP_NAME_SQL, new Integer(responsibilityId));
    }

    private static void setId(CallableStatement cs, int pos, int id) throws SQLException {
        // Negative ids, e.g. appId -1, are bound as NULL, so that level is not given to
        // value_specific.
        if (id < 0)
            cs.setNull(pos, Types.NUMERIC);
        else
            cs.setInt(pos, id);
    }

    /**
     * A null bind runs the statement with no parameter; otherwise the value is bound as parameter
     * 1.
     */
    private static String single(Connection conn, String sql, Integer bind) {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(sql);
            if (bind != null)
                ps.setInt(1, bind.intValue());
            rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        } catch (SQLException e) {
            return null;
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException e) {
            }
            close(ps);
        }
    }

    /**
     * Swallows close failures, so closing never replaces the result or an earlier exception.
     */
    private static void close(java.sql.Statement st) {
        try {
            if (st != null)
                st.close();
        } catch (SQLException e) {
        }
    }
}
