// Stand-in for the outside class oracle.sql.Datum: only the members this project uses.
package oracle.sql;

import java.sql.SQLException;

/** Base of the SQL value holders: each keeps its value as a plain Java object. */
public abstract class Datum {
    /** The value as the standard JDBC type. */
    public abstract Object toJdbc() throws SQLException;

    public String stringValue() throws SQLException {
        Object v = toJdbc();
        return v == null ? null : v.toString();
    }

    public String toString() {
        try {
            return stringValue();
        } catch (SQLException e) {
            return super.toString();
        }
    }
}
