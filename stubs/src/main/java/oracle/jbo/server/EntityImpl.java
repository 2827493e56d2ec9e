// Stand-in for the outside class oracle.jbo.server.EntityImpl: only the members this project uses; values are held in memory, no DML reaches a database.
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import oracle.jbo.AttrValException;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.StructureDef;
import org.w3c.dom.Element;

public class EntityImpl extends RowImpl implements Entity {
    public static final byte STATUS_UNMODIFIED = 1;
    public static final byte STATUS_MODIFIED = 2;
    public static final byte STATUS_DELETED = 3;
    public static final byte STATUS_DEAD = 4;

    public static final int DML_INSERT = 1;
    public static final int DML_UPDATE = 2;
    public static final int DML_DELETE = 3;

    public static final int REFRESH_UNDO_CHANGES = 2;

    private EntityDefImpl mEntityDef;
    private DBTransaction mTransaction;
    private byte mEntityState = STATUS_UNMODIFIED;
    private byte mPostState = STATUS_UNMODIFIED;
    private boolean mLocked;
    private final HashMap mOriginals = new HashMap();
    private final HashMap mAttrExceptions = new HashMap();

    public EntityImpl() {
    }

    void init(EntityDefImpl def, DBTransaction txn) {
        mEntityDef = def;
        mTransaction = txn;
    }

    protected AttributeDef[] getRowAttributeDefs() {
        return mEntityDef == null ? null : mEntityDef.getAttributeDefs();
    }

    /** Hook run when a new entity is made: takes the given values and marks it new. */
    protected void create(AttributeList values) {
        setAttributeValues(values);
        mEntityState = STATUS_NEW;
        mPostState = STATUS_NEW;
        if (mTransaction instanceof DBTransactionImpl) {
            ((DBTransactionImpl) mTransaction).addToCache(this);
        }
    }

    protected EntityDefImpl getEntityDef() {
        return mEntityDef;
    }

    public StructureDef getStructureDef() {
        return mEntityDef;
    }

    public DBTransaction getDBTransaction() {
        return mTransaction;
    }

    public EntityCache getEntityCache() {
        return new EntityCache(mEntityDef, mTransaction instanceof DBTransactionImpl ? (DBTransactionImpl) mTransaction : null);
    }

    protected EntityImpl getContainerEntity() {
        return null;
    }

    // ---- state

    public byte getEntityState() {
        return mEntityState;
    }

    public byte getPostState() {
        return mPostState;
    }

    public Key getPrimaryKey() {
        AttributeDef[] defs = getRowAttributeDefs();
        java.util.ArrayList vals = new java.util.ArrayList();
        for (int i = 0; defs != null && i < defs.length; i++) {
            if (defs[i].isPrimaryKey()) {
                vals.add(getAttributeInternal(i));
            }
        }
        return new Key(vals.toArray());
    }

    public Key getKey() {
        return getPrimaryKey();
    }

    // ---- attributes

    protected void setAttributeInternal(int index, Object value) {
        Integer k = Integer.valueOf(index);
        Object old = getAttributeInternal(index);
        if (mEntityState != STATUS_NEW && !mOriginals.containsKey(k)) {
            mOriginals.put(k, old);
        }
        super.setAttributeInternal(index, value);
        if (mEntityDef != null) {
            mEntityDef.firePropertyChange(this, index, old, value);
        }
        if (mEntityState == STATUS_UNMODIFIED) {
            mEntityState = STATUS_MODIFIED;
            mPostState = STATUS_MODIFIED;
        }
    }

    protected void populateAttribute(int index, Object value) {
        super.setAttributeInternal(index, value);
    }

    public void populateAttribute(int index, Object value, boolean sendNotification, boolean markAsChanged,
                                  boolean saveCopy) {
        if (markAsChanged) {
            setAttributeInternal(index, value);
        } else {
            populateAttribute(index, value);
        }
    }

    public void populateAttributeAsChanged(int index, Object value) {
        setAttributeInternal(index, value);
    }

    public boolean isAttributeChanged(int index) {
        return mEntityState == STATUS_NEW ? getAttributeInternal(index) != null
                : mOriginals.containsKey(Integer.valueOf(index));
    }

    protected boolean isAttributePopulated(int index) {
        return getAttributeInternal(index) != null || mOriginals.containsKey(Integer.valueOf(index));
    }

    public Object getPostedAttribute(int index) {
        Integer k = Integer.valueOf(index);
        return mOriginals.containsKey(k) ? mOriginals.get(k) : getAttributeInternal(index);
    }

    public void registerAttributeException(AttributeDefImpl attrDef, Object value, JboException ex) {
        mAttrExceptions.put(attrDef == null ? null : attrDef.getName(), ex);
    }

    // ---- life cycle

    public void remove() {
        mEntityState = mEntityState == STATUS_NEW ? STATUS_DEAD : STATUS_DELETED;
        mPostState = mEntityState;
    }

    public void lock() {
        mLocked = true;
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    public void refresh(int refreshMode) {
        java.util.Iterator it = mOriginals.entrySet().iterator();
        while (it.hasNext()) {
            java.util.Map.Entry e = (java.util.Map.Entry) it.next();
            super.setAttributeInternal(((Integer) e.getKey()).intValue(), e.getValue());
        }
        mOriginals.clear();
        if (mEntityState == STATUS_MODIFIED || mEntityState == STATUS_DELETED) {
            mEntityState = STATUS_UNMODIFIED;
            mPostState = STATUS_UNMODIFIED;
        }
    }

    public void validate() {
        validateEntity();
    }

    /**
     * Empty in this stub. In ADF Business Components the real method runs the entity-level
     * validators declared on the definition, so validate() checks no rule here.
     */
    protected void validateEntity() {
    }

    protected boolean checkConsistency(SparseArray attrList, boolean isVersionCheck) {
        return true;
    }

    protected void doSelect(boolean lock) {
        if (lock) {
            mLocked = true;
        }
    }

    protected void prepareForDML(int operation, TransactionEvent e) {
    }

    /** Posts the entity: runs prepareForDML and doDML for its state. */
    public void postChanges(TransactionEvent e) {
        int op;
        if (mPostState == STATUS_NEW) {
            op = DML_INSERT;
        } else if (mPostState == STATUS_MODIFIED) {
            op = DML_UPDATE;
        } else if (mPostState == STATUS_DELETED) {
            op = DML_DELETE;
        } else {
            return;
        }
        try {
            prepareForDML(op, e);
            doDML(op, e);
            mPostState = STATUS_UNMODIFIED;
        } catch (RuntimeException ex) {
            handlePostChangesError();
            throw ex;
        }
    }

    /** This stand-in writes nothing to a database. */
    protected void doDML(int operation, TransactionEvent e) {
    }

    protected void doDMLWithLOBs(int operation, TransactionEvent e) {
        doDML(operation, e);
    }

    protected void handlePostChangesError() {
    }

    protected StringBuffer buildDMLStatement(int operation, AttributeDefImpl[] allAttrs, AttributeDefImpl[] changedAttrs,
                                             AttributeDefImpl[] whereAttrs, boolean batch) {
        return new StringBuffer();
    }

    protected int bindDMLStatement(int operation, PreparedStatement stmt, AttributeDefImpl[] allAttrs,
                                   AttributeDefImpl[] changedAttrs, AttributeDefImpl[] whereAttrs,
                                   com.sun.java.util.collections.HashMap bindMap, boolean batch) throws SQLException {
        return 0;
    }

    protected boolean readAttrsFromXML(Element elem, AttributeDefImpl[] attrs, int options) {
        return false;
    }

    public void beforeCommit(TransactionEvent e) {
    }

    public void afterCommit(TransactionEvent e) {
        mOriginals.clear();
        if (mEntityState == STATUS_DELETED) {
            mEntityState = STATUS_DEAD;
        } else if (mEntityState != STATUS_DEAD) {
            mEntityState = STATUS_UNMODIFIED;
        }
        mPostState = mEntityState;
    }

    public void afterRollback(TransactionEvent e) {
        refresh(REFRESH_UNDO_CHANGES);
    }
}
