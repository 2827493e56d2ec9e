// Stand-in for the outside class oracle.jbo.server.EntityCache: only the members this project uses.
package oracle.jbo.server;

public class EntityCache {
    private final EntityDefImpl mEntityDef;
    private final DBTransactionImpl mTransaction;

    public EntityCache() {
        this(null, null);
    }

    public EntityCache(EntityDefImpl def, DBTransactionImpl txn) {
        mEntityDef = def;
        mTransaction = txn;
    }

    protected void clearCache() {
        if (mTransaction != null) {
            mTransaction.cachedEntities(mEntityDef).clear();
        }
    }

    protected void closeStatements() {
    }

    public EntityDefImpl getEntityDef() {
        return mEntityDef;
    }
}
