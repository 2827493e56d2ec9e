/*
 * Supplies responsibilities as a two-column list of values, id and name, matched against search
 * text and ordered by name.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * List of responsibilities: id, name.
 */
public class RespLovImpl extends QALovAbstract {

    private static final String SQL =
        "select to_char(responsibility_id), responsibility_name from fnd_responsibility_vl "
        + "where to_char(responsibility_id) like :1 or upper(responsibility_name) like upper(:2) "
        + "order by responsibility_name";

    public RespLovImpl() {
    }

    public String[] getHeaders() {
        return new String[] { "Responsibility Id", "Responsibility Name" };
    }

    public String[][] getValues(Hashtable inputParams, String search) throws SQLException {
        // A null or empty search becomes "%", which the like conditions match against every row;
        // the query itself runs through AppLovImpl.query.
        return AppLovImpl.query(SQL, (search == null || search.length() == 0) ? "%" : search);
    }
}
