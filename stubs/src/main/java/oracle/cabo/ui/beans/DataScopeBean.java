// Stand-in for the outside class oracle.cabo.ui.beans.DataScopeBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class DataScopeBean {
    public DataScopeBean() {
    }

    public void addIndexedChild(String prefix) {
    }

    public void addIndexedChild(UINode nodeName) {
    }

    public void addIndexedChild(int index, UINode node) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String s) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, String s) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public UINode removeIndexedChild(int position) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode node) {
    }

    public void setNamedChild(String name, UINode bean) {
    }
}
