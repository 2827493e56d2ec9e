// Stand-in for the outside class oracle.jbo.server.OAJboViewRowImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.ClobDomain;

public class OAJboViewRowImpl implements RowImpl, AttributeList {
    public OAJboViewRowImpl() {
    }

    protected void create(AttributeList p_atts) {
    }

    public OAApplicationModuleImpl getApplicationModule() {
        return null;
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return null;
    }

    public int getAttributeCount() {
        return 0;
    }

    public int getAttributeIndexOf(String attrName) {
        return 0;
    }

    protected Object getAttributeInternal(int attrIndex) {
        return null;
    }

    public Object getAttributeInternal(String string) {
        return null;
    }

    public String[] getAttributeNames() {
        return null;
    }

    public EntityImpl getEntity(int i) {
        return null;
    }

    public AttributeDefImpl getEntityAttrForAttribute(String attrName) {
        return null;
    }

    public int getEntityCount() {
        return 0;
    }

    public Entity getEntityForAttribute(String attrName) {
        return null;
    }

    public Key getKey() {
        return null;
    }

    public ClobDomain getLongText() {
        return null;
    }

    public int getNewRowState() {
        return 0;
    }

    public int getPostState() {
        return 0;
    }

    public Object getQueryCollection(Object object) {
        return null;
    }

    public ViewObject getStructureDef() {
        return null;
    }

    public ViewObject getViewObject() {
        return null;
    }

    public void populateAttribute(int index, Object value) {
    }

    public void remove() {
    }

    public void removeAndRetain() {
    }

    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    }

    public void setAttribute(int index, Object value) {
    }

    public void setAttribute(String attrName, Object categoryId) {
    }

    protected void setAttributeInternal(int index, Object value) {
    }

    public void setAttributeInternal(String attrName, Object value) {
    }

    public void setLongText(String shortText) {
    }

    public void setLongText(ClobDomain value) {
    }

    public void setNewRowState(byte action) {
    }

    public void validate() {
    }
}
