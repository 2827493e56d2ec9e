package oracle.apps.jtf.regress.qatool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.jtf.aom.transaction.TransactionScope;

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
        return query(SQL, (search == null || search.length() == 0) ? "%" : search);
    }

    static String[][] query(String sql, String like) throws SQLException {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(sql);
            int binds = sql.indexOf(":2") >= 0 ? 2 : 1;
            for (int i = 1; i <= binds; i++)
                ps.setString(i, like);
            rs = ps.executeQuery();
            int n = rs.getMetaData().getColumnCount();
            List rows = new ArrayList();
            while (rs.next()) {
                String[] row = new String[n];
                for (int i = 0; i < n; i++)
                    row[i] = rs.getString(i + 1);
                rows.add(row);
            }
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
