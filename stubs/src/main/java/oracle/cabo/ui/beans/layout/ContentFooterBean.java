// Stand-in for the outside class oracle.cabo.ui.beans.layout.ContentFooterBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class ContentFooterBean implements UINode {
    public ContentFooterBean() {
    }

    public void addIndexedChild(String string) {
    }

    public void addIndexedChild(UINode uINode) {
    }

    public void addIndexedChild(int i, UINode uINode) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String propertyName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String propertyName) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int i) {
        return null;
    }

    public void replaceIndexedChild(int i, UINode uINode) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setNamedChild(String key, UINode val) {
    }

    public void setStart(UINode returnNavigation) {
    }

    public void setStyleClass(String propertyName) {
    }
}
