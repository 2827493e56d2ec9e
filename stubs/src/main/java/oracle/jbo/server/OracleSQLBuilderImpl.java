// Stand-in for the outside class oracle.jbo.server.OracleSQLBuilderImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class OracleSQLBuilderImpl {
    public OracleSQLBuilderImpl() {
    }

    public boolean compareFetchedValue(EntityImpl entity, AttributeDefImpl refAttribute, Object key, Object value) {
        return false;
    }
}
