// Stand-in for the outside class oracle.cabo.ui.beans.DocumentBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class DocumentBean {
    public DocumentBean() {
    }

    public void addIndexedChild(String id) {
    }

    public void addIndexedChild(UINode node) {
    }

    public void addIndexedChild(int i, UINode uinode) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String attrName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext ctx, String attrName) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public UINode removeIndexedChild(int i) {
        return null;
    }

    public void replaceIndexedChild(int i, UINode uinode) {
    }

    public void setMetaContainer(UINode metaContainer) {
    }

    public void setNamedChild(String s, UINode uinode) {
    }
}
