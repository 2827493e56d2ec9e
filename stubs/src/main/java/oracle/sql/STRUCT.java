// Stand-in for the outside class oracle.sql.STRUCT: only the members this project uses.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Struct;
import java.util.Map;

/** A SQL object value: a type name and its attribute values. */
public class STRUCT extends Datum implements Struct {
    private final StructDescriptor descriptor;
    private final Object[] attributes;

    public STRUCT(StructDescriptor desc, Connection conn, Object[] attributes) throws SQLException {
        if (desc == null) {
            throw new SQLException("Struct descriptor is null");
        }
        this.descriptor = desc;
        this.attributes = attributes == null ? new Object[0] : attributes.clone();
    }

    public String getSQLTypeName() {
        return descriptor.getName();
    }

    public Object[] getAttributes() throws SQLException {
        Object[] out = new Object[attributes.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = attributes[i] instanceof Datum ? ((Datum) attributes[i]).toJdbc() : attributes[i];
        }
        return out;
    }

    /**
     * The map is ignored in this stub; in the Oracle driver it picks custom Java classes for
     * attributes of user-defined SQL types.
     */
    public Object[] getAttributes(Map<String, Class<?>> map) throws SQLException {
        return getAttributes();
    }

    /** The attributes as SQL values. */
    public Datum[] getOracleAttributes() throws SQLException {
        Datum[] out = new Datum[attributes.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = Values.toDatum(attributes[i]);
        }
        return out;
    }

    public Object toJdbc() {
        return this;
    }

    public String stringValue() {
        return getSQLTypeName() + java.util.Arrays.toString(attributes);
    }
}
