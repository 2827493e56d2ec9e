// Stand-in for the outside class oracle.jpub.runtime.MutableStruct: only the members this project uses.
package oracle.jpub.runtime;

import java.sql.Connection;
import java.sql.SQLException;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

/**
 * The attribute values behind a generated SQL object class. Values read from a STRUCT are turned
 * into Java values on first access, through the attribute's factory where one is given.
 */
public class MutableStruct {
    private final Object[] values;
    private final boolean[] converted;
    private final int[] sqlTypes;
    private final ORADataFactory[] factories;

    public MutableStruct(Object[] values, int[] sqlTypes, ORADataFactory[] factories) {
        this.values = values;
        this.converted = new boolean[values.length];
        java.util.Arrays.fill(converted, true);
        this.sqlTypes = sqlTypes;
        this.factories = factories;
    }

    public MutableStruct(STRUCT struct, int[] sqlTypes, ORADataFactory[] factories) throws SQLException {
        this.values = struct == null ? new Object[sqlTypes.length] : struct.getOracleAttributes();
        this.converted = new boolean[values.length];
        this.sqlTypes = sqlTypes;
        this.factories = factories;
    }

    public Object getAttribute(int index) throws SQLException {
        if (!converted[index]) {
            Object v = values[index];
            if (v instanceof Datum) {
                ORADataFactory f = factories == null ? null : factories[index];
                v = f != null ? f.create((Datum) v, sqlTypes[index]) : ((Datum) v).toJdbc();
            }
            values[index] = v;
            converted[index] = true;
        }
        return values[index];
    }

    public void setAttribute(int index, Object value) {
        values[index] = value;
        converted[index] = true;
    }

    public Object getOracleAttribute(int index) throws SQLException {
        return values[index];
    }

    public void setOracleAttribute(int index, Object value) {
        values[index] = value;
        converted[index] = false;
    }

    public Datum toDatum(Connection c, String sqlName) throws SQLException {
        Object[] attrs = new Object[values.length];
        for (int i = 0; i < attrs.length; i++) {
            Object v = values[i];
            attrs[i] = v instanceof ORAData ? ((ORAData) v).toDatum(c) : v;
        }
        return new STRUCT(StructDescriptor.createDescriptor(sqlName, c), c, attrs);
    }
}
