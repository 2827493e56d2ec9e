// Stand-in for the outside class oracle.jbo.server.OracleSQLBuilderImpl: only the members this project uses.
package oracle.jbo.server;

public class OracleSQLBuilderImpl implements SQLBuilder {
    public OracleSQLBuilderImpl() {
    }

    public String getVersion() {
        return "OracleSQLBuilder";
    }

    /** Whether a value fetched again equals the value the entity holds. */
    public boolean compareFetchedValue(EntityImpl entity, AttributeDefImpl refAttribute, Object key, Object value) {
        return key == null ? value == null : key.equals(value);
    }
}
