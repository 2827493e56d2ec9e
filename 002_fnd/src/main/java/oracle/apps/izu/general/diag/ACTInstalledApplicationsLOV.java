package oracle.apps.izu.general.diag;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.regress.qatool.QALovAbstract;

/**
 * List of the installed applications: short name, name.
 */
public class ACTInstalledApplicationsLOV extends QALovAbstract {

    private static final String SQL =
        "select a.application_short_name, a.application_name "
        + "from fnd_application_vl a, fnd_product_installations p "
        + "where a.application_id = p.application_id and p.status in ('I', 'S') "
        + "and (upper(a.application_short_name) like upper(:1) or upper(a.application_name) like upper(:2)) "
        + "order by a.application_short_name";

    public ACTInstalledApplicationsLOV() {
    }

    public String[] getHeaders() {
        return new String[] { "Application Short Name", "Application Name" };
    }

    public String[][] getValues(Hashtable inputParams, String search) throws SQLException {
        // An empty or null search becomes %, listing every row; other text is used as given, so
        // the caller supplies any wildcard, as in FND%.
        String like = (search == null || search.length() == 0) ? "%" : search;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(SQL);
            // The same pattern is bound to both placeholders; upper() on each side makes FND% and
            // fnd% match alike.
            ps.setString(1, like);
            ps.setString(2, like);
            rs = ps.executeQuery();
            List rows = new ArrayList();
            while (rs.next())
                rows.add(new String[] { rs.getString(1), rs.getString(2) });
            // Each row is a two-element array of short name then name, in the order of getHeaders.
            return (String[][]) rows.toArray(new String[rows.size()][]);
        } finally {
            if (rs != null)
                rs.close();
            if (ps != null)
                ps.close();
            TransactionScope.releaseConnection(conn);
        }
    }
}
