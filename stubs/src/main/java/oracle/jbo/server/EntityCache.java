// Stand-in for the outside class oracle.jbo.server.EntityCache: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class EntityCache {
    public EntityCache() {
    }

    protected void clearCache() {
    }

    protected void closeStatements() {
    }

    public EntityDefImpl getEntityDef() {
        return null;
    }
}
