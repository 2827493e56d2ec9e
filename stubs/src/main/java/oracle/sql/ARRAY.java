// Stand-in for the outside class oracle.sql.ARRAY: only the members this project uses.
package oracle.sql;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Map;

/** A SQL collection value: a type and its elements. */
public class ARRAY extends Datum implements Array {
    private final ArrayDescriptor descriptor;
    private Object[] elements;

    /** Takes an Object[] or an array of a primitive type. */
    public ARRAY(ArrayDescriptor desc, Connection conn, Object elements) throws SQLException {
        if (desc == null) {
            throw new SQLException("Array descriptor is null");
        }
        this.descriptor = desc;
        if (elements == null) {
            this.elements = new Object[0];
        } else if (elements instanceof Object[]) {
            this.elements = ((Object[]) elements).clone();
        } else if (elements.getClass().isArray()) {
            int n = java.lang.reflect.Array.getLength(elements);
            this.elements = new Object[n];
            for (int i = 0; i < n; i++) {
                this.elements[i] = java.lang.reflect.Array.get(elements, i);
            }
        } else {
            throw new SQLException("Not an array: " + elements.getClass().getName());
        }
    }

    public ArrayDescriptor getDescriptor() {
        return descriptor;
    }

    public String getSQLTypeName() {
        return descriptor.getName();
    }

    public int length() throws SQLException {
        return elements.length;
    }

    public String getBaseTypeName() throws SQLException {
        return descriptor.getBaseName();
    }

    /**
     * Here the code is guessed from the first non-null element, and VARCHAR comes back when there
     * is none; the real class takes the element type from the descriptor.
     */
    public int getBaseType() throws SQLException {
        for (Object e : elements) {
            if (e instanceof NUMBER || e instanceof Number) {
                return java.sql.Types.NUMERIC;
            }
            if (e instanceof STRUCT) {
                return java.sql.Types.STRUCT;
            }
            if (e instanceof DATE || e instanceof java.util.Date) {
                return java.sql.Types.TIMESTAMP;
            }
            if (e != null) {
                return java.sql.Types.VARCHAR;
            }
        }
        return java.sql.Types.VARCHAR;
    }

    public Object getArray() throws SQLException {
        Object[] out = new Object[elements.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = elements[i] instanceof Datum ? ((Datum) elements[i]).toJdbc() : elements[i];
        }
        return out;
    }

    /**
     * The type map is ignored here, whereas java.sql.Array applies it to the element types.
     */
    public Object getArray(Map<String, Class<?>> map) throws SQLException {
        return getArray();
    }

    public Object getArray(long index, int count) throws SQLException {
        Object[] all = (Object[]) getArray();
        int from = (int) index - 1;
        if (from < 0 || count < 0 || from + count > all.length) {
            throw new SQLException("Invalid slice: " + index + ", " + count);
        }
        return java.util.Arrays.copyOfRange(all, from, from + count);
    }

    public Object getArray(long index, int count, Map<String, Class<?>> map) throws SQLException {
        return getArray(index, count);
    }

    /** The elements as SQL values. */
    public Datum[] getOracleArray() throws SQLException {
        Datum[] out = new Datum[elements.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = Values.toDatum(elements[i]);
        }
        return out;
    }

    public long[] getLongArray() throws SQLException {
        long[] out = new long[elements.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = number(elements[i]).longValue();
        }
        return out;
    }

    private static BigDecimal number(Object e) throws SQLException {
        if (e instanceof NUMBER) {
            return ((NUMBER) e).bigDecimalValue();
        }
        if (e instanceof BigDecimal) {
            return (BigDecimal) e;
        }
        if (e instanceof Number) {
            return BigDecimal.valueOf(((Number) e).doubleValue());
        }
        if (e == null) {
            return BigDecimal.ZERO;
        }
        return new NUMBER(e.toString()).bigDecimalValue();
    }

    /**
     * Always throws in this stub; java.sql.Array gives a result set with one row per element,
     * holding its index and value.
     */
    public ResultSet getResultSet() throws SQLException {
        throw new SQLFeatureNotSupportedException("Collection result sets are not available");
    }

    public ResultSet getResultSet(Map<String, Class<?>> map) throws SQLException {
        return getResultSet();
    }

    public ResultSet getResultSet(long index, int count) throws SQLException {
        return getResultSet();
    }

    public ResultSet getResultSet(long index, int count, Map<String, Class<?>> map) throws SQLException {
        return getResultSet();
    }

    /**
     * Later calls still run here on an empty collection, whereas java.sql.Array says any method
     * but free throws after free.
     */
    public void free() throws SQLException {
        elements = new Object[0];
    }

    public Object toJdbc() {
        return this;
    }

    public String stringValue() {
        return getSQLTypeName() + java.util.Arrays.toString(elements);
    }
}
