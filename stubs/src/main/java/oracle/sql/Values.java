// Stand-in helper for the outside package oracle.sql: turns plain Java values into SQL values.
package oracle.sql;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Maps Java values to stub SQL values: null and Datum pass through, and any unmatched type becomes
 * CHAR text.
 */
final class Values {
    private Values() {
    }

    static Datum toDatum(Object v) throws SQLException {
        if (v == null || v instanceof Datum) {
            return (Datum) v;
        }
        if (v instanceof BigDecimal) {
            return new NUMBER((BigDecimal) v);
        }
        if (v instanceof Double || v instanceof Float) {
            return new NUMBER(((Number) v).doubleValue());
        }
        if (v instanceof Number) {
            return new NUMBER(((Number) v).longValue());
        }
        if (v instanceof Timestamp) {
            return new DATE((Timestamp) v);
        }
        if (v instanceof java.util.Date) {
            return new DATE(new Timestamp(((java.util.Date) v).getTime()));
        }
        if (v instanceof byte[]) {
            return new RAW((byte[]) v);
        }
        return new CHAR(v.toString(), null);
    }
}
