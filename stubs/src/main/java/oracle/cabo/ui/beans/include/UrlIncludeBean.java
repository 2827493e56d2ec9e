// Stand-in for the outside class oracle.cabo.ui.beans.include.UrlIncludeBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.include;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class UrlIncludeBean {
    public UrlIncludeBean() {
    }

    public void addIndexedChild(String nodeType) {
    }

    public void addIndexedChild(UINode uiNode) {
    }

    public void addIndexedChild(int index, UINode child) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean addKey) {
        return null;
    }

    public Object getAttributeValue(String name) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext renderingcontext, String s) {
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

    public void replaceIndexedChild(int index, UINode value) {
    }

    public void setNamedChild(String key, UINode value) {
    }

    public void setSource(String string) {
    }

    public void setStyleClass(String styleClass) {
    }
}
