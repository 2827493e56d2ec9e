// Stand-in for the outside class oracle.sql.NUMBER: only the members this project uses.
package oracle.sql;

import java.math.BigDecimal;
import java.sql.SQLException;

/** A SQL NUMBER held as a BigDecimal. */
public class NUMBER extends Datum {
    private final BigDecimal value;

    public NUMBER() {
        this(BigDecimal.ZERO);
    }

    public NUMBER(int value) {
        this(BigDecimal.valueOf(value));
    }

    public NUMBER(long value) {
        this(BigDecimal.valueOf(value));
    }

    public NUMBER(double value) {
        this(BigDecimal.valueOf(value));
    }

    public NUMBER(BigDecimal value) {
        this.value = value == null ? BigDecimal.ZERO : value;
    }

    public NUMBER(String value) throws SQLException {
        try {
            this.value = new BigDecimal(value.trim());
        } catch (RuntimeException e) {
            throw new SQLException("Invalid number: " + value);
        }
    }

    public BigDecimal bigDecimalValue() {
        return value;
    }

    public int intValue() throws SQLException {
        return value.intValue();
    }

    public long longValue() throws SQLException {
        return value.longValue();
    }

    public double doubleValue() {
        return value.doubleValue();
    }

    public boolean isZero() {
        return value.signum() == 0;
    }

    public String stringValue() throws SQLException {
        return value.toPlainString();
    }

    public Object toJdbc() {
        return value;
    }

    public boolean equals(Object o) {
        return o instanceof NUMBER && ((NUMBER) o).value.compareTo(value) == 0;
    }

    public int hashCode() {
        return value.stripTrailingZeros().hashCode();
    }
}
