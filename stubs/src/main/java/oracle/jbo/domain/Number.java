// Stand-in for the outside class oracle.jbo.domain.Number: only the members this project uses; arithmetic hands on to BigDecimal.
package oracle.jbo.domain;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.SQLException;

public class Number extends oracle.sql.NUMBER implements Comparable, java.io.Serializable {
    private final BigDecimal mValue;

    public Number() {
        this(BigDecimal.ZERO, true);
    }

    public Number(int value) {
        this(BigDecimal.valueOf(value), true);
    }

    public Number(long value) {
        this(BigDecimal.valueOf(value), true);
    }

    public Number(float value) {
        this(new BigDecimal(Float.toString(value)), true);
    }

    public Number(double value) throws SQLException {
        this(convert(Double.valueOf(value)), true);
    }

    public Number(BigDecimal value) throws SQLException {
        this(value, true);
    }

    /** The value as it is, with no conversion that could fail. */
    private Number(BigDecimal value, boolean exact) {
        super(value == null ? BigDecimal.ZERO : value);
        mValue = value == null ? BigDecimal.ZERO : value;
    }

    public Number(BigInteger value) {
        this(new BigDecimal(value), true);
    }

    public Number(String value) throws SQLException {
        this(parse(value));
    }

    private static BigDecimal parse(String value) throws SQLException {
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw new SQLException("Invalid number: " + value);
        }
    }

    public Number(Number value) {
        this(value == null ? BigDecimal.ZERO : value.mValue, true);
    }

    public Number(Object value) throws SQLException {
        this(convert(value));
    }

    private static BigDecimal convert(Object value) throws SQLException {
        try {
            return toBigDecimal(value);
        } catch (NumberFormatException e) {
            throw new SQLException("Invalid number: " + value);
        }
    }

    private static BigDecimal toBigDecimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof Number) {
            return ((Number) value).mValue;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof BigInteger) {
            return new BigDecimal((BigInteger) value);
        }
        if (value instanceof Double || value instanceof Float) {
            return new BigDecimal(value.toString());
        }
        if (value instanceof oracle.sql.NUMBER) {
            return ((oracle.sql.NUMBER) value).bigDecimalValue();
        }
        if (value instanceof java.lang.Number) {
            return BigDecimal.valueOf(((java.lang.Number) value).longValue());
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        return new BigDecimal(value.toString().trim());
    }

    private static Number of(BigDecimal value) {
        return new Number(value, true);
    }

    public Number add(Number other) {
        return of(mValue.add(other.mValue));
    }

    public Number add(int other) {
        return of(mValue.add(BigDecimal.valueOf(other)));
    }

    public boolean isZero() {
        return mValue.signum() == 0;
    }

    public BigDecimal bigDecimalValue() {
        return mValue;
    }

    public double getValue() {
        return mValue.doubleValue();
    }

    public BigDecimal getBigDecimalValue() {
        return mValue;
    }

    /**
     * Gives the decimal text in the platform charset, unlike oracle.sql.NUMBER, whose bytes are
     * Oracle's internal number encoding.
     */
    public byte[] getBytes() {
        return mValue.toString().getBytes();
    }

    public int intValue() {
        return mValue.intValue();
    }

    public long longValue() {
        return mValue.longValue();
    }

    public double doubleValue() {
        return mValue.doubleValue();
    }

    public String stringValue() {
        return toString();
    }

    public int compareTo(Object other) {
        return mValue.compareTo(toBigDecimal(other));
    }

    public int compareTo(int other) {
        return mValue.compareTo(BigDecimal.valueOf(other));
    }

    public boolean equals(Object other) {
        if (!(other instanceof Number)) {
            return false;
        }
        return mValue.compareTo(((Number) other).mValue) == 0;
    }

    public int hashCode() {
        return mValue.stripTrailingZeros().hashCode();
    }

    public String toString() {
        return mValue.signum() == 0 ? "0" : mValue.stripTrailingZeros().toPlainString();
    }
}
