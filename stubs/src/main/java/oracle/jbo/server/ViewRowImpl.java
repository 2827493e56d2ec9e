// Stand-in for the outside class oracle.jbo.server.ViewRowImpl: only the members this project uses; values are held in memory.
package oracle.jbo.server;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RowSet;
import oracle.jbo.StructureDef;
import oracle.jbo.ViewObject;

public class ViewRowImpl extends RowImpl {
    private ViewObjectImpl mViewObject;
    /**
     * The entity array starts empty and nothing in this stub fills it, so getEntity always gives
     * null, getEntityCount zero and getEntityForAttribute null, unlike ADF, where an entity-based
     * view row reports the entity rows behind it.
     */
    private EntityImpl[] mEntities = new EntityImpl[0];

    public ViewRowImpl() {
    }

    void init(ViewObjectImpl vo) {
        mViewObject = vo;
    }

    /** Hook run when the row is made; subclasses set defaults here. */
    protected void create(AttributeList values) {
        setAttributeValues(values);
    }

    protected AttributeDef[] getRowAttributeDefs() {
        return mViewObject == null ? null : mViewObject.getAttributeDefs();
    }

    public ViewObject getViewObject() {
        return mViewObject;
    }

    /** The collection of fetched rows this row belongs to, in the given row set or else the view object's own. */
    public Object getQueryCollection(ViewRowSetImpl rowSet) {
        ViewRowSetImpl rs = (rowSet != null) ? rowSet : (mViewObject == null ? null : mViewObject.getDefaultRowSet());
        return (rs == null) ? null : rs.getQueryCollection();
    }

    public RowSet getRowSet() {
        return mViewObject;
    }

    public StructureDef getStructureDef() {
        return mViewObject == null ? null : mViewObject.getViewDef();
    }

    public ApplicationModule getApplicationModule() {
        return mViewObject == null ? null : mViewObject.getApplicationModule();
    }

    // ---- entities behind the row

    public EntityImpl getEntity(int index) {
        return index >= 0 && index < mEntities.length ? mEntities[index] : null;
    }

    public int getEntityCount() {
        return mEntities.length;
    }

    /** The view attribute's entity attribute, when the attribute maps to one. */
    public AttributeDefImpl getEntityAttrForAttribute(String attrName) {
        AttributeDef def = mViewObject == null ? null : mViewObject.findAttributeDef(attrName);
        if (def instanceof ViewAttributeDefImpl) {
            return ((ViewAttributeDefImpl) def).getReferenceAttribute();
        }
        return null;
    }

    public EntityImpl getEntityForAttribute(String attrName) {
        AttributeDefImpl attr = getEntityAttrForAttribute(attrName);
        for (int i = 0; attr != null && i < mEntities.length; i++) {
            if (mEntities[i] != null && mEntities[i].getEntityDef() == attr.getEntityDef()) {
                return mEntities[i];
            }
        }
        return null;
    }

    public Key getKey() {
        AttributeDef[] keys = mViewObject == null ? new AttributeDef[0] : mViewObject.getKeyAttributeDefs();
        if (keys.length == 0) {
            return super.getKey();
        }
        Object[] vals = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            vals[i] = getAttributeInternal(keys[i].getIndex());
        }
        return new Key(vals);
    }

    public void remove() {
        for (int i = 0; i < mEntities.length; i++) {
            if (mEntities[i] != null) {
                mEntities[i].remove();
            }
        }
        removeFromCollection();
    }

    public void removeFromCollection() {
        if (mViewObject != null) {
            mViewObject.removeRowFromSet(this);
        }
    }
}
