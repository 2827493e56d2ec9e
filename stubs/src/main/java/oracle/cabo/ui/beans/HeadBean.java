// Stand-in for the outside class oracle.cabo.ui.beans.HeadBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class HeadBean {
    public HeadBean() {
    }

    public void addIndexedChild(String selector) {
    }

    public void addIndexedChild(UINode indexedChild) {
    }

    public void addIndexedChild(int index, UINode indexedChild) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String id) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String id) {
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

    public void replaceIndexedChild(int index, UINode replacement) {
    }

    public void setNamedChild(String selector, UINode namedChild) {
    }

    public void setTitle(String dasPageTitle) {
    }
}
