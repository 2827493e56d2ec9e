// Stand-in for the outside class oracle.cabo.ui.beans.layout.BulletedListBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class BulletedListBean {
    public BulletedListBean() {
    }

    public void addIndexedChild(String nodeType) {
    }

    public void addIndexedChild(UINode newChild) {
    }

    public void addIndexedChild(int position, UINode newChild) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String sAttrName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String name) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int childIndex) {
        return null;
    }

    public void replaceIndexedChild(int childIndex, UINode newChild) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setNamedChild(String name, UINode uinode) {
    }

    public void setRows(int rowCount) {
    }

    public void setStyleClass(String cssClassName) {
    }
}
