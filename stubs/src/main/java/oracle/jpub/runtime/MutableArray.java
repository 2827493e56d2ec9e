// Stand-in for the outside class oracle.jpub.runtime.MutableArray: only the members this project uses.
package oracle.jpub.runtime;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

/**
 * The elements behind a generated SQL collection class. Elements read from an ARRAY are turned
 * into Java values through the element factory; positions count from 0.
 */
public class MutableArray {
    private final int sqlType;
    private final ORADataFactory factory;
    private final List<Object> elements = new ArrayList<Object>();
    private ArrayDescriptor descriptor;

    public MutableArray(int sqlType, Object[] values, ORADataFactory factory) {
        this.sqlType = sqlType;
        this.factory = factory;
        if (values != null) {
            elements.addAll(java.util.Arrays.asList(values));
        }
    }

    public MutableArray(int sqlType, ARRAY array, ORADataFactory factory) throws SQLException {
        this.sqlType = sqlType;
        this.factory = factory;
        if (array != null) {
            descriptor = array.getDescriptor();
            for (Datum d : array.getOracleArray()) {
                elements.add(d == null || factory == null ? (d == null ? null : d.toJdbc()) : factory.create(d, sqlType));
            }
        }
    }

    public int length() {
        return elements.size();
    }

    public int getBaseType() {
        return sqlType;
    }

    public String getBaseTypeName() throws SQLException {
        return descriptor == null ? null : descriptor.getBaseName();
    }

    public ArrayDescriptor getDescriptor() throws SQLException {
        return descriptor;
    }

    public int sliceLength(long index, int count) {
        long left = elements.size() - index;
        return (int) Math.max(0, Math.min(count, left));
    }

    public Object getObjectArray(Object[] dest) throws SQLException {
        return getObjectArray(0, dest);
    }

    public Object getObjectArray(long index, Object[] dest) throws SQLException {
        for (int i = 0; i < dest.length; i++) {
            dest[i] = elements.get((int) index + i);
        }
        return dest;
    }

    public Object getObjectElement(long index) throws SQLException {
        return elements.get((int) index);
    }

    public void setObjectArray(Object[] values) {
        elements.clear();
        if (values != null) {
            elements.addAll(java.util.Arrays.asList(values));
        }
    }

    public void setObjectArray(Object[] values, long index) {
        for (int i = 0; i < values.length; i++) {
            setObjectElement(values[i], index + i);
        }
    }

    public void setObjectElement(Object value, long index) {
        while (elements.size() <= index) {
            elements.add(null);
        }
        elements.set((int) index, value);
    }

    public Datum toDatum(Connection c, String sqlName) throws SQLException {
        Object[] out = new Object[elements.size()];
        for (int i = 0; i < out.length; i++) {
            Object v = elements.get(i);
            out[i] = v instanceof ORAData ? ((ORAData) v).toDatum(c) : v;
        }
        if (descriptor == null || !descriptor.getName().equals(sqlName)) {
            descriptor = ArrayDescriptor.createDescriptor(sqlName, c);
        }
        return new ARRAY(descriptor, c, out);
    }
}
