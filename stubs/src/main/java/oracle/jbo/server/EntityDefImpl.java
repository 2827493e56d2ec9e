// Stand-in for the outside class oracle.jbo.server.EntityDefImpl: only the members this project uses.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.Iterator;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.NoDefException;
import oracle.jbo.StructureDef;
import oracle.jbo.server.util.PropertyChangeListener;

public class EntityDefImpl extends oracle.jbo.mom.DefinitionObject implements StructureDef {
    private final DefAttributes mAttrs = new DefAttributes();
    private final ArrayList mListeners = new ArrayList();
    private Class mEntityClass;
    private String mSource;
    private String mAliasName;

    public EntityDefImpl() {
    }

    public EntityDefImpl(String fullName) {
        setFullName(fullName);
    }

    public static EntityDefImpl findDefObject(String name) {
        Object def = DefAttributes.REGISTRY.get(name);
        if (!(def instanceof EntityDefImpl)) {
            throw new NoDefException("Entity definition not found: " + name);
        }
        return (EntityDefImpl) def;
    }

    protected void addPropertyChangeListener(int index, PropertyChangeListener l) {
        mListeners.add(new Object[] {Integer.valueOf(index), l});
    }

    /** Tells the listeners of an attribute that an entity changed it. */
    void firePropertyChange(EntityImpl entity, int index, Object oldValue, Object newValue) {
        for (int i = 0; i < mListeners.size(); i++) {
            Object[] entry = (Object[]) mListeners.get(i);
            if (((Integer) entry[0]).intValue() == index) {
                AttributeDefImpl def = getAttributeDefImpl(index);
                ((PropertyChangeListener) entry[1]).propertyChange(
                    new oracle.jbo.server.util.PropertyChangeEvent(entity, def == null ? null : def.getName(),
                                                                   oldValue, newValue));
            }
        }
    }

    /** Makes a new entity of this definition in the transaction, with the given key values. */
    public EntityImpl createInstance(DBTransaction txn, AttributeList values) {
        if (mEntityClass == null) {
            throw new JboException("No entity class for " + getFullName());
        }
        try {
            EntityImpl e = (EntityImpl) mEntityClass.newInstance();
            e.init(this, txn);
            e.create(values);
            return e;
        } catch (InstantiationException ex) {
            throw new JboException(ex);
        } catch (IllegalAccessException ex) {
            throw new JboException(ex);
        }
    }

    public EntityImpl findByPrimaryKey(DBTransaction txn, Key key) {
        // Looks only in the transaction's in-memory cache and gives null on a miss. The real
        // method goes on to query the database for a key it has not cached.
        return txn instanceof DBTransactionImpl ? ((DBTransactionImpl) txn).findInCache(this, key) : null;
    }

    public Iterator getAllEntityInstances(DBTransaction txn) {
        return txn instanceof DBTransactionImpl ? ((DBTransactionImpl) txn).cachedEntities(this).iterator()
                : new ArrayList().iterator();
    }

    public com.sun.java.util.collections.Iterator getAllEntityInstancesIterator(DBTransaction txn) {
        final Iterator it = getAllEntityInstances(txn);
        return new com.sun.java.util.collections.Iterator() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public Object next() {
                return it.next();
            }

            public void remove() {
                it.remove();
            }
        };
    }

    public AttributeDef findAttributeDef(String name) {
        return mAttrs.find(name);
    }

    public AttributeDef lookupAttributeDef(String name) {
        return mAttrs.find(name);
    }

    public AttributeDefImpl getAttributeDefImpl(int index) {
        return mAttrs.get(index);
    }

    public AttributeDefImpl getAttributeDefImpl(String name) {
        return mAttrs.find(name);
    }

    public AttributeDef[] getAttributeDefs() {
        return mAttrs.toArray();
    }

    public int getAttributeCount() {
        return mAttrs.size();
    }

    public int getAttributeIndexOf(String name) {
        return mAttrs.indexOf(name);
    }

    protected AttributeDefImpl getChangeIndicatorColumn() {
        // Always null in this stub, as if no attribute were marked as a change indicator.
        return null;
    }

    protected boolean hasLOBAttrs() {
        for (int i = 0; i < mAttrs.size(); i++) {
            int t = mAttrs.get(i).getSQLType();
            if (t == java.sql.Types.CLOB || t == java.sql.Types.BLOB) {
                return true;
            }
        }
        return false;
    }

    public String getAliasName() {
        return mAliasName;
    }

    public String getSource() {
        return mSource;
    }
}
