// Stand-in for the outside class oracle.cabo.ui.beans.TryBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class TryBean {
    public TryBean() {
    }

    public void addIndexedChild(String docId) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int newIndex, UINode child) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String key) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String key) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode newElem) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setID(String string) {
    }

    public void setNamedChild(String childId, UINode child) {
    }

    public void setStyleClass(String styleClass) {
    }
}
