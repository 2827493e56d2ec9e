// Stand-in for the outside class oracle.jbo.server.EntityImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import oracle.apps.fnd.server.FndDocumentsVlEOImpl;
import oracle.jbo.Key;
import oracle.jbo.ViewObject;

public class EntityImpl extends FndDocumentsVlEOImpl implements RowImpl, Entity {
    public static final byte STATUS_DELETED = 48;
    public static final byte STATUS_MODIFIED = 49;
    public static final byte STATUS_NEW = 50;

    public EntityImpl() {
    }

    public Object getAttribute(int index) {
        return null;
    }

    public DBTransaction getDBTransaction() {
        return null;
    }

    public byte getEntityState() {
        return 0;
    }

    public int getPostState() {
        return 0;
    }

    public Key getPrimaryKey() {
        return null;
    }

    public ViewObject getStructureDef() {
        return null;
    }

    public void postChanges(TransactionEvent event) {
    }
}
