/*
 * Offers the applications whose id text or short name matches the search, sorted by short name, as
 * rows of id, short name and name.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * List of applications: id, short name, name.
 */
public class AppLovImpl extends QALovAbstract {

    private static final String SQL =
        "select to_char(application_id), application_short_name, application_name "
        + "from fnd_application_vl where to_char(application_id) like :1 "
        + "or upper(application_short_name) like upper(:2) order by application_short_name";

    public AppLovImpl() {
    }

    public String[] getHeaders() {
        return new String[] { "Application Id", "Short Name", "Application Name" };
    }

    public String[][] getValues(Hashtable inputParams, String search) throws SQLException {
        // An empty or null search becomes '%', which lists every application.
        return query(SQL, (search == null || search.length() == 0) ? "%" : search);
    }

    static String[][] query(String sql, String like) throws SQLException {
        // Binds the same value once per placeholder. With ':2' present, the search "FND" gives the
        // binds {"FND", "FND"}, so one term tests both columns.
        Object[] binds = sql.indexOf(":2") >= 0 ? new Object[] { like, like } : new Object[] { like };
        return Util.getTable(sql, binds);
    }
}
