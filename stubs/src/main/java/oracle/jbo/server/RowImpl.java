// Stand-in for the outside class oracle.jbo.server.RowImpl: only the members this project uses; attribute values are held in memory.
package oracle.jbo.server;

import java.util.ArrayList;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;

public abstract class RowImpl implements Row, java.io.Serializable {
    private final ArrayList mValues = new ArrayList();
    private final ArrayList mNames = new ArrayList();
    private byte mNewRowState = STATUS_INITIALIZED;

    protected RowImpl() {
    }

    /** The definition whose attribute names this row carries; null when none is known. */
    protected AttributeDef[] getRowAttributeDefs() {
        return null;
    }

    /** Takes on the names of definition attributes added since the last call. */
    private void ensureNames() {
        AttributeDef[] defs = getRowAttributeDefs();
        for (int i = mNames.size(); defs != null && i < defs.length; i++) {
            mNames.add(defs[i].getName());
        }
    }

    private AttributeDefImpl defAt(int index) {
        AttributeDef[] defs = getRowAttributeDefs();
        return defs != null && index >= 0 && index < defs.length && defs[index] instanceof AttributeDefImpl
            ? (AttributeDefImpl) defs[index] : null;
    }

    private void ensureSize(int index) {
        while (mValues.size() <= index) {
            mValues.add(null);
        }
    }

    protected Object getAttributeInternal(int index) {
        return index >= 0 && index < mValues.size() ? mValues.get(index) : null;
    }

    protected Object getAttributeInternal(String name) {
        return getAttributeInternal(getAttributeIndexOf(name));
    }

    protected void setAttributeInternal(int index, Object value) {
        ensureSize(index);
        mValues.set(index, value);
    }

    protected void setAttributeInternal(String name, Object value) {
        int i = getAttributeIndexOf(name);
        if (i < 0) {
            mNames.add(name);
            i = mNames.size() - 1;
        }
        setAttributeInternal(i, value);
    }

    protected void populateAttribute(int index, Object value) {
        setAttributeInternal(index, value);
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return getAttributeInternal(index);
    }

    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        setAttributeInternal(index, value);
    }

    public Object getAttribute(int index) {
        try {
            return getAttrInvokeAccessor(index, defAt(index));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new oracle.jbo.JboException(e);
        }
    }

    public Object getAttribute(String name) {
        // An unknown name gives null here. ADF Business Components throws for an attribute it
        // cannot find.
        int i = getAttributeIndexOf(name);
        return i < 0 ? null : getAttribute(i);
    }

    public void setAttribute(int index, Object value) {
        try {
            setAttrInvokeAccessor(index, value, defAt(index));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new oracle.jbo.JboException(e);
        }
    }

    public void setAttribute(String name, Object value) {
        // An unknown name adds a new attribute here, rather than throwing as ADF Business
        // Components does.
        int i = getAttributeIndexOf(name);
        if (i < 0) {
            setAttributeInternal(name, value);
        } else {
            setAttribute(i, value);
        }
    }

    public int getAttributeCount() {
        ensureNames();
        return Math.max(mNames.size(), mValues.size());
    }

    public int getAttributeIndexOf(String name) {
        ensureNames();
        return mNames.indexOf(name);
    }

    public String[] getAttributeNames() {
        ensureNames();
        return (String[]) mNames.toArray(new String[mNames.size()]);
    }

    public Object[] getAttributeValues() {
        Object[] vals = new Object[getAttributeCount()];
        for (int i = 0; i < vals.length; i++) {
            vals[i] = getAttributeInternal(i);
        }
        return vals;
    }

    /** Copies the values of a name/value list into this row. */
    protected void setAttributeValues(AttributeList values) {
        if (values == null) {
            return;
        }
        String[] names = values.getAttributeNames();
        for (int i = 0; i < names.length; i++) {
            setAttribute(names[i], values.getAttribute(i));
        }
    }

    public Key getKey() {
        // Built from all attribute values. ADF Business Components uses only the key attributes.
        return new Key(getAttributeValues());
    }

    /**
     * Does nothing here. In ADF Business Components it removes the row and marks its entity for
     * deletion.
     */
    public void remove() {
    }

    public void removeAndRetain() {
        remove();
    }

    /**
     * Does nothing here. ADF Business Components takes the row out of its collection.
     */
    public void removeFromCollection() {
    }

    public byte getNewRowState() {
        return mNewRowState;
    }

    public void setNewRowState(byte state) {
        mNewRowState = state;
    }

    public void validate() {
    }
}
